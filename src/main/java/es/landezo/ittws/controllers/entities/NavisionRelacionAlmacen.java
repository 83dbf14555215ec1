/*
 * Maps one row of the NavisionRelacionAlmacen table to an object the JPA provider can load and
 * store, keyed by the embedded NavisionRelacionAlmacenPK (idCentro, idAlmacen, idZona). Besides
 * the key it holds navAlmacen, a short ajustarFacturacion, and two sets of eight location columns,
 * one prefixed dev_ and one prefixed dev_tienda_. In each set, centro, almacen, zona, calle,
 * seccion and nivel are ints, and hueco and subhueco are strings. Identity, hashing and the string
 * form all depend on the key alone, so two rows with the same key but different columns compare
 * equal. The key annotation sits on a field, so the provider reads and writes fields directly
 * rather than through the accessors.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "NavisionRelacionAlmacen")
@NamedQueries({
    // Returns every row of the table with no filter or ordering; callers look it up by the name
    // NavisionRelacionAlmacen.findAll.
    @NamedQuery(name = "NavisionRelacionAlmacen.findAll", query = "SELECT n FROM NavisionRelacionAlmacen n")})
public class NavisionRelacionAlmacen implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key's three columns live in this same table row; the field is protected, so classes in
    // this package can reach it without the accessor.
    @EmbeddedId
    protected NavisionRelacionAlmacenPK navisionRelacionAlmacenPK;
    // Every non-key column is marked non-optional; the primitive ones can never be null and
    // default to 0 when unset, so the mark matters only for the five String columns.
    @Basic(optional = false)
    @Column(name = "NavAlmacen")
    private String navAlmacen;
    @Basic(optional = false)
    @Column(name = "ajustarFacturacion")
    private short ajustarFacturacion;
    @Basic(optional = false)
    @Column(name = "dev_idCentro")
    private int devidCentro;
    @Basic(optional = false)
    @Column(name = "dev_idAlmacen")
    private int devidAlmacen;
    @Basic(optional = false)
    @Column(name = "dev_idZona")
    private int devidZona;
    @Basic(optional = false)
    @Column(name = "dev_idCalle")
    private int devidCalle;
    @Basic(optional = false)
    @Column(name = "dev_idSeccion")
    private int devidSeccion;
    @Basic(optional = false)
    @Column(name = "dev_idNivel")
    private int devidNivel;
    @Basic(optional = false)
    @Column(name = "dev_idHueco")
    private String devidHueco;
    @Basic(optional = false)
    @Column(name = "dev_idSubHueco")
    private String devidSubHueco;
    // The dev_tienda_ set repeats the dev_ layout part for part and in the same order.
    @Basic(optional = false)
    @Column(name = "dev_tienda_idCentro")
    private int devtiendaidCentro;
    @Basic(optional = false)
    @Column(name = "dev_tienda_idAlmacen")
    private int devtiendaidAlmacen;
    @Basic(optional = false)
    @Column(name = "dev_tienda_idZona")
    private int devtiendaidZona;
    @Basic(optional = false)
    @Column(name = "dev_tienda_idCalle")
    private int devtiendaidCalle;
    @Basic(optional = false)
    @Column(name = "dev_tienda_idSeccion")
    private int devtiendaidSeccion;
    @Basic(optional = false)
    @Column(name = "dev_tienda_idNivel")
    private int devtiendaidNivel;
    @Basic(optional = false)
    @Column(name = "dev_tienda_idHueco")
    private String devtiendaidHueco;
    @Basic(optional = false)
    @Column(name = "dev_tienda_idSubHueco")
    private String devtiendaidSubHueco;

    // JPA needs this no-argument constructor to create instances before it fills their fields; the
    // key starts null.
    public NavisionRelacionAlmacen() {
    }

    // Sets only the key; the int and short columns stay 0 and all five String columns stay null
    // until their setters run.
    public NavisionRelacionAlmacen(NavisionRelacionAlmacenPK navisionRelacionAlmacenPK) {
        this.navisionRelacionAlmacenPK = navisionRelacionAlmacenPK;
    }

    // Arguments follow the field order exactly, so swapping two adjacent ints such as devidCalle
    // and devidSeccion still compiles but stores each value in the other column.
    public NavisionRelacionAlmacen(NavisionRelacionAlmacenPK navisionRelacionAlmacenPK, String navAlmacen, short ajustarFacturacion, int devidCentro, int devidAlmacen, int devidZona, int devidCalle, int devidSeccion, int devidNivel, String devidHueco, String devidSubHueco, int devtiendaidCentro, int devtiendaidAlmacen, int devtiendaidZona, int devtiendaidCalle, int devtiendaidSeccion, int devtiendaidNivel, String devtiendaidHueco, String devtiendaidSubHueco) {
        this.navisionRelacionAlmacenPK = navisionRelacionAlmacenPK;
        this.navAlmacen = navAlmacen;
        this.ajustarFacturacion = ajustarFacturacion;
        this.devidCentro = devidCentro;
        this.devidAlmacen = devidAlmacen;
        this.devidZona = devidZona;
        this.devidCalle = devidCalle;
        this.devidSeccion = devidSeccion;
        this.devidNivel = devidNivel;
        this.devidHueco = devidHueco;
        this.devidSubHueco = devidSubHueco;
        this.devtiendaidCentro = devtiendaidCentro;
        this.devtiendaidAlmacen = devtiendaidAlmacen;
        this.devtiendaidZona = devtiendaidZona;
        this.devtiendaidCalle = devtiendaidCalle;
        this.devtiendaidSeccion = devtiendaidSeccion;
        this.devtiendaidNivel = devtiendaidNivel;
        this.devtiendaidHueco = devtiendaidHueco;
        this.devtiendaidSubHueco = devtiendaidSubHueco;
    }

    // Builds a fresh key from the three ids, so (1, 2, 3) gives idCentro=1, idAlmacen=2, idZona=3;
    // other columns stay at their defaults.
    public NavisionRelacionAlmacen(int idCentro, int idAlmacen, int idZona) {
        this.navisionRelacionAlmacenPK = new NavisionRelacionAlmacenPK(idCentro, idAlmacen, idZona);
    }

    public NavisionRelacionAlmacenPK getNavisionRelacionAlmacenPK() {
        return navisionRelacionAlmacenPK;
    }

    // Replacing the key changes hashCode and equals, so an instance must not be re-keyed while it
    // is held in a HashSet or used as a HashMap key.
    public void setNavisionRelacionAlmacenPK(NavisionRelacionAlmacenPK navisionRelacionAlmacenPK) {
        this.navisionRelacionAlmacenPK = navisionRelacionAlmacenPK;
    }

    public String getNavAlmacen() {
        return navAlmacen;
    }

    public void setNavAlmacen(String navAlmacen) {
        this.navAlmacen = navAlmacen;
    }

    public short getAjustarFacturacion() {
        return ajustarFacturacion;
    }

    public void setAjustarFacturacion(short ajustarFacturacion) {
        this.ajustarFacturacion = ajustarFacturacion;
    }

    public int getDevidCentro() {
        return devidCentro;
    }

    public void setDevidCentro(int devidCentro) {
        this.devidCentro = devidCentro;
    }

    public int getDevidAlmacen() {
        return devidAlmacen;
    }

    public void setDevidAlmacen(int devidAlmacen) {
        this.devidAlmacen = devidAlmacen;
    }

    public int getDevidZona() {
        return devidZona;
    }

    public void setDevidZona(int devidZona) {
        this.devidZona = devidZona;
    }

    public int getDevidCalle() {
        return devidCalle;
    }

    public void setDevidCalle(int devidCalle) {
        this.devidCalle = devidCalle;
    }

    public int getDevidSeccion() {
        return devidSeccion;
    }

    public void setDevidSeccion(int devidSeccion) {
        this.devidSeccion = devidSeccion;
    }

    public int getDevidNivel() {
        return devidNivel;
    }

    public void setDevidNivel(int devidNivel) {
        this.devidNivel = devidNivel;
    }

    public String getDevidHueco() {
        return devidHueco;
    }

    public void setDevidHueco(String devidHueco) {
        this.devidHueco = devidHueco;
    }

    public String getDevidSubHueco() {
        return devidSubHueco;
    }

    public void setDevidSubHueco(String devidSubHueco) {
        this.devidSubHueco = devidSubHueco;
    }

    public int getDevtiendaidCentro() {
        return devtiendaidCentro;
    }

    public void setDevtiendaidCentro(int devtiendaidCentro) {
        this.devtiendaidCentro = devtiendaidCentro;
    }

    public int getDevtiendaidAlmacen() {
        return devtiendaidAlmacen;
    }

    public void setDevtiendaidAlmacen(int devtiendaidAlmacen) {
        this.devtiendaidAlmacen = devtiendaidAlmacen;
    }

    public int getDevtiendaidZona() {
        return devtiendaidZona;
    }

    public void setDevtiendaidZona(int devtiendaidZona) {
        this.devtiendaidZona = devtiendaidZona;
    }

    public int getDevtiendaidCalle() {
        return devtiendaidCalle;
    }

    public void setDevtiendaidCalle(int devtiendaidCalle) {
        this.devtiendaidCalle = devtiendaidCalle;
    }

    public int getDevtiendaidSeccion() {
        return devtiendaidSeccion;
    }

    public void setDevtiendaidSeccion(int devtiendaidSeccion) {
        this.devtiendaidSeccion = devtiendaidSeccion;
    }

    public int getDevtiendaidNivel() {
        return devtiendaidNivel;
    }

    public void setDevtiendaidNivel(int devtiendaidNivel) {
        this.devtiendaidNivel = devtiendaidNivel;
    }

    public String getDevtiendaidHueco() {
        return devtiendaidHueco;
    }

    public void setDevtiendaidHueco(String devtiendaidHueco) {
        this.devtiendaidHueco = devtiendaidHueco;
    }

    public String getDevtiendaidSubHueco() {
        return devtiendaidSubHueco;
    }

    public void setDevtiendaidSubHueco(String devtiendaidSubHueco) {
        this.devtiendaidSubHueco = devtiendaidSubHueco;
    }

    // A null key hashes to 0, and two entities with equal keys share a hash whatever their other
    // columns hold.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (navisionRelacionAlmacenPK != null ? navisionRelacionAlmacenPK.hashCode() : 0);
        return hash;
    }

    // A null or other-typed argument fails the instanceof test; two instances whose keys are both
    // null compare equal, and otherwise the keys' own equals decides.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NavisionRelacionAlmacen)) {
            return false;
        }
        NavisionRelacionAlmacen other = (NavisionRelacionAlmacen) object;
        // The first clause catches a null key here against a set key there; in the second, the
        // key's equals returns false for a null other key because its instanceof test rejects
        // null.
        if ((this.navisionRelacionAlmacenPK == null && other.navisionRelacionAlmacenPK != null) || (this.navisionRelacionAlmacenPK != null && !this.navisionRelacionAlmacenPK.equals(other.navisionRelacionAlmacenPK))) {
            return false;
        }
        return true;
    }

    // Shows only the class name and the key, e.g. NavisionRelacionAlmacen[
    // navisionRelacionAlmacenPK=...PK[ idCentro=1, idAlmacen=2, idZona=3 ] ].
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.NavisionRelacionAlmacen[ navisionRelacionAlmacenPK=" + navisionRelacionAlmacenPK + " ]";
    }
    
}

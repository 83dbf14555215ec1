/*
 * Maps one ClasificadorHueco row as a JPA entity whose embedded key combines idClasificador,
 * posicion, nivel and hueco. The key's idClasificador column also joins the row many-to-one to its
 * Clasificador; that join is read-only, so only the key writes the column. Besides descripcion,
 * desactivado and sscc, the row stores idCentro, idAlmacen, idZona and idCalle as plain int
 * columns with no join, so this class ties them to no other entity. equals and hashCode depend on
 * the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ClasificadorHueco")
@NamedQueries({
    // Returns every row with no filter or ordering.
    @NamedQuery(name = "ClasificadorHueco.findAll", query = "SELECT c FROM ClasificadorHueco c")
})
public class ClasificadorHueco implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key is the only state that equals and hashCode read, so set it before persisting an
    // instance or comparing it.
    @EmbeddedId
    protected ClasificadorHuecoPK clasificadorHuecoPK;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // These are plain columns: changing them updates only this row and loads no related entity.
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    // A required short column; this class does not check which values it holds.
    @Basic(optional = false)
    @Column(name = "desactivado")
    private short desactivado;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;
    // Shares idClasificador with the key. insertable=false and updatable=false keep the column
    // from being mapped twice, so pointing this at another Clasificador does not change the stored
    // idClasificador.
    @JoinColumn(name = "idClasificador", referencedColumnName = "idClasificador", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Clasificador clasificador;

    public ClasificadorHueco() {
    }

    public ClasificadorHueco(ClasificadorHuecoPK clasificadorHuecoPK) {
        this.clasificadorHuecoPK = clasificadorHuecoPK;
    }

    // Sets every required column but leaves the Clasificador relation alone; JPA fills that
    // relation when it loads the row, using the key's idClasificador.
    public ClasificadorHueco(ClasificadorHuecoPK clasificadorHuecoPK, String descripcion, int idCentro, int idAlmacen, int idZona, int idCalle, short desactivado, String sscc) {
        this.clasificadorHuecoPK = clasificadorHuecoPK;
        this.descripcion = descripcion;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.desactivado = desactivado;
        this.sscc = sscc;
    }

    // Builds the key directly. posicion and hueco are boxed Characters and may be passed as null,
    // which the key's equals and hashCode accept.
    public ClasificadorHueco(int idClasificador, Character posicion, int nivel, Character hueco) {
        this.clasificadorHuecoPK = new ClasificadorHuecoPK(idClasificador, posicion, nivel, hueco);
    }

    public ClasificadorHuecoPK getClasificadorHuecoPK() {
        return clasificadorHuecoPK;
    }

    public void setClasificadorHuecoPK(ClasificadorHuecoPK clasificadorHuecoPK) {
        this.clasificadorHuecoPK = clasificadorHuecoPK;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public short getDesactivado() {
        return desactivado;
    }

    public void setDesactivado(short desactivado) {
        this.desactivado = desactivado;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public Clasificador getClasificador() {
        return clasificador;
    }

    public void setClasificador(Clasificador clasificador) {
        this.clasificador = clasificador;
    }

    @Override
    public int hashCode() {
        // Returns the key's hash, or 0 when no key is set, which stays consistent with equals
        // below.
        int hash = 0;
        hash += (clasificadorHuecoPK != null ? clasificadorHuecoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ClasificadorHueco)) {
            return false;
        }
        ClasificadorHueco other = (ClasificadorHueco) object;
        // Two instances whose keys are both null compare equal; otherwise the result is the key's
        // own equals.
        if ((this.clasificadorHuecoPK == null && other.clasificadorHuecoPK != null) || (this.clasificadorHuecoPK != null && !this.clasificadorHuecoPK.equals(other.clasificadorHuecoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ClasificadorHueco[ clasificadorHuecoPK=" + clasificadorHuecoPK + " ]";
    }
}

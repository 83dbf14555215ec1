/*
 * JPA entity for one row of the WamasTipoEmbalaje table, keyed by a caller-assigned Integer. It
 * holds three description strings, three idEstacion columns, numeroEtiquetas and three sets of
 * counter columns: contadorInicio, contadorFinal and ultimoImpreso, plus their 1 and 2 variants.
 * It is the inverse side of a one-to-many link to RelTipoEmbalaje rows that point back through
 * their idWamasTipoEmbalaje field, and every entity operation cascades to those rows. equals,
 * hashCode and toString rest only on idWamasTipoEmbalaje.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "WamasTipoEmbalaje")
@NamedQueries({
    // findAll has no filter or ordering, so it returns every row, and its children can load when
    // the list is read.
    @NamedQuery(name = "WamasTipoEmbalaje.findAll", query = "SELECT w FROM WamasTipoEmbalaje w")})
public class WamasTipoEmbalaje implements Serializable {
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the caller must set idWamasTipoEmbalaje before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idWamasTipoEmbalaje")
    private Integer idWamasTipoEmbalaje;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "idEstacion1")
    private int idEstacion1;
    @Basic(optional = false)
    @Column(name = "idEstacion2")
    private int idEstacion2;
    @Basic(optional = false)
    @Column(name = "idEstacion3")
    private int idEstacion3;
    // The counters are plain ints. Nothing in this class keeps ultimoImpreso between
    // contadorInicio and contadorFinal, or keeps contadorInicio below contadorFinal.
    @Basic(optional = false)
    @Column(name = "contadorInicio")
    private int contadorInicio;
    @Basic(optional = false)
    @Column(name = "contadorFinal")
    private int contadorFinal;
    @Basic(optional = false)
    @Column(name = "ultimoImpreso")
    private int ultimoImpreso;
    // Stored as a short, so the value ranges from -32768 to 32767, and callers passing an int must
    // cast it to short before calling the setter.
    @Basic(optional = false)
    @Column(name = "numeroEtiquetas")
    private short numeroEtiquetas;
    // The counters with suffix 1 and suffix 2 mirror the unsuffixed set, and each is read and
    // written on its own; the class never derives one set from another.
    @Basic(optional = false)
    @Column(name = "contadorInicio1")
    private int contadorInicio1;
    @Basic(optional = false)
    @Column(name = "contadorInicio2")
    private int contadorInicio2;
    @Basic(optional = false)
    @Column(name = "contadorFinal1")
    private int contadorFinal1;
    @Basic(optional = false)
    @Column(name = "contadorFinal2")
    private int contadorFinal2;
    @Basic(optional = false)
    @Column(name = "ultimoImpreso1")
    private int ultimoImpreso1;
    @Basic(optional = false)
    @Column(name = "ultimoImpreso2")
    private int ultimoImpreso2;
    // descripcion2 is declared before descripcion1, and the full constructor takes its last two
    // parameters in that same order. Positional calls must pass descripcion2 first.
    @Basic(optional = false)
    @Column(name = "descripcion2")
    private String descripcion2;
    @Basic(optional = false)
    @Column(name = "descripcion1")
    private String descripcion1;
    // mappedBy makes RelTipoEmbalaje's idWamasTipoEmbalaje field the owner of the foreign key.
    // Adding a child to this list alone does not link it; the child's field must point back here.
    // CascadeType.ALL carries persist, merge, remove, refresh and detach to every child in the
    // list, so removing this entity removes its children as well.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idWamasTipoEmbalaje")
    private List<RelTipoEmbalaje> relTipoEmbalajeList;

    // JPA needs this constructor so it can instantiate the entity before it fills the fields.
    public WamasTipoEmbalaje() {
    }

    public WamasTipoEmbalaje(Integer idWamasTipoEmbalaje) {
        this.idWamasTipoEmbalaje = idWamasTipoEmbalaje;
    }

    // Sets every required column in declaration order. relTipoEmbalajeList stays null until the
    // provider loads it or setRelTipoEmbalajeList is called.
    public WamasTipoEmbalaje(Integer idWamasTipoEmbalaje, String descripcion, int idEstacion1, int idEstacion2, int idEstacion3, int contadorInicio, int contadorFinal, int ultimoImpreso, short numeroEtiquetas, int contadorInicio1, int contadorInicio2, int contadorFinal1, int contadorFinal2, int ultimoImpreso1, int ultimoImpreso2, String descripcion2, String descripcion1) {
        this.idWamasTipoEmbalaje = idWamasTipoEmbalaje;
        this.descripcion = descripcion;
        this.idEstacion1 = idEstacion1;
        this.idEstacion2 = idEstacion2;
        this.idEstacion3 = idEstacion3;
        this.contadorInicio = contadorInicio;
        this.contadorFinal = contadorFinal;
        this.ultimoImpreso = ultimoImpreso;
        this.numeroEtiquetas = numeroEtiquetas;
        this.contadorInicio1 = contadorInicio1;
        this.contadorInicio2 = contadorInicio2;
        this.contadorFinal1 = contadorFinal1;
        this.contadorFinal2 = contadorFinal2;
        this.ultimoImpreso1 = ultimoImpreso1;
        this.ultimoImpreso2 = ultimoImpreso2;
        this.descripcion2 = descripcion2;
        this.descripcion1 = descripcion1;
    }

    public Integer getIdWamasTipoEmbalaje() {
        return idWamasTipoEmbalaje;
    }

    public void setIdWamasTipoEmbalaje(Integer idWamasTipoEmbalaje) {
        this.idWamasTipoEmbalaje = idWamasTipoEmbalaje;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdEstacion1() {
        return idEstacion1;
    }

    public void setIdEstacion1(int idEstacion1) {
        this.idEstacion1 = idEstacion1;
    }

    public int getIdEstacion2() {
        return idEstacion2;
    }

    public void setIdEstacion2(int idEstacion2) {
        this.idEstacion2 = idEstacion2;
    }

    public int getIdEstacion3() {
        return idEstacion3;
    }

    public void setIdEstacion3(int idEstacion3) {
        this.idEstacion3 = idEstacion3;
    }

    public int getContadorInicio() {
        return contadorInicio;
    }

    public void setContadorInicio(int contadorInicio) {
        this.contadorInicio = contadorInicio;
    }

    public int getContadorFinal() {
        return contadorFinal;
    }

    public void setContadorFinal(int contadorFinal) {
        this.contadorFinal = contadorFinal;
    }

    public int getUltimoImpreso() {
        return ultimoImpreso;
    }

    public void setUltimoImpreso(int ultimoImpreso) {
        this.ultimoImpreso = ultimoImpreso;
    }

    public short getNumeroEtiquetas() {
        return numeroEtiquetas;
    }

    public void setNumeroEtiquetas(short numeroEtiquetas) {
        this.numeroEtiquetas = numeroEtiquetas;
    }

    public int getContadorInicio1() {
        return contadorInicio1;
    }

    public void setContadorInicio1(int contadorInicio1) {
        this.contadorInicio1 = contadorInicio1;
    }

    public int getContadorInicio2() {
        return contadorInicio2;
    }

    public void setContadorInicio2(int contadorInicio2) {
        this.contadorInicio2 = contadorInicio2;
    }

    public int getContadorFinal1() {
        return contadorFinal1;
    }

    public void setContadorFinal1(int contadorFinal1) {
        this.contadorFinal1 = contadorFinal1;
    }

    public int getContadorFinal2() {
        return contadorFinal2;
    }

    public void setContadorFinal2(int contadorFinal2) {
        this.contadorFinal2 = contadorFinal2;
    }

    public int getUltimoImpreso1() {
        return ultimoImpreso1;
    }

    public void setUltimoImpreso1(int ultimoImpreso1) {
        this.ultimoImpreso1 = ultimoImpreso1;
    }

    public int getUltimoImpreso2() {
        return ultimoImpreso2;
    }

    public void setUltimoImpreso2(int ultimoImpreso2) {
        this.ultimoImpreso2 = ultimoImpreso2;
    }

    public String getDescripcion2() {
        return descripcion2;
    }

    public void setDescripcion2(String descripcion2) {
        this.descripcion2 = descripcion2;
    }

    public String getDescripcion1() {
        return descripcion1;
    }

    public void setDescripcion1(String descripcion1) {
        this.descripcion1 = descripcion1;
    }

    // Returns null on an instance made through a constructor. On a loaded instance, OneToMany
    // defaults to lazy fetching, so the first access may query the database and needs an open
    // persistence context.
    public List<RelTipoEmbalaje> getRelTipoEmbalajeList() {
        return relTipoEmbalajeList;
    }

    // Replaces only this side's reference; each child's idWamasTipoEmbalaje field is left as it
    // was, and that field is the one JPA writes.
    public void setRelTipoEmbalajeList(List<RelTipoEmbalaje> relTipoEmbalajeList) {
        this.relTipoEmbalajeList = relTipoEmbalajeList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the key's hash alone (a null key gives 0), so it shifts if the key is set
        // after the instance is put in a HashSet or HashMap.
        hash += (idWamasTipoEmbalaje != null ? idWamasTipoEmbalaje.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasTipoEmbalaje)) {
            return false;
        }
        WamasTipoEmbalaje other = (WamasTipoEmbalaje) object;
        // This check fails when the keys differ or when this key is null and the other's is not;
        // instanceof has already turned away null and foreign types.
        if ((this.idWamasTipoEmbalaje == null && other.idWamasTipoEmbalaje != null) || (this.idWamasTipoEmbalaje != null && !this.idWamasTipoEmbalaje.equals(other.idWamasTipoEmbalaje))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, so id 3 prints as "...WamasTipoEmbalaje[ idWamasTipoEmbalaje=3 ]".
        return "es.landezo.ittws.controllers.entities.WamasTipoEmbalaje[ idWamasTipoEmbalaje=" + idWamasTipoEmbalaje + " ]";
    }
    
}

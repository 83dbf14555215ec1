/*
 * JPA entity for the Estacion table. It holds a database-generated key, a set of required scalar
 * columns, and three relations. Its EstacionCalle rows form a one-to-many collection owned by
 * EstacionCalle.estacion and cascaded on every operation. It has a required link to TipoEstacion
 * and an optional link to WamasZona. idCentro, idAlmacen and idZona are plain int columns, not
 * relations. equals and hashCode depend only on the generated key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "Estacion")
@NamedQueries({
    @NamedQuery(name = "Estacion.findAll", query = "SELECT e FROM Estacion e")})
public class Estacion implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idEstacion")
    private Integer idEstacion;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "codEstacion")
    private String codEstacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "ordenVisita")
    private int ordenVisita;
    @Basic(optional = false)
    @Column(name = "numPaquetesAcum")
    private int numPaquetesAcum;
    @Basic(optional = false)
    @Column(name = "bloqueado")
    private int bloqueado;
    @Basic(optional = false)
    @Column(name = "volumenMedioArticulo")
    private BigDecimal volumenMedioArticulo;
    @Basic(optional = false)
    @Column(name = "impresora")
    private int impresora;
    @Basic(optional = false)
    @Column(name = "impresora2")
    private int impresora2;
    // mappedBy makes EstacionCalle.estacion the owning side. Adding an element here writes nothing
    // by itself, because that row's key comes from its EstacionCallePK. CascadeType.ALL passes
    // persist, merge and remove on this entity to every element in the list. Removing an element
    // from the list does not delete its row, since orphan removal is not set.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "estacion")
    private List<EstacionCalle> estacionCalleList;
    @JoinColumn(name = "idTipoEstacion", referencedColumnName = "idTipoEstacion")
    @ManyToOne(optional = false)
    private TipoEstacion idTipoEstacion;
    @JoinColumn(name = "idWamasZona", referencedColumnName = "idWamasZona")
    @ManyToOne
    private WamasZona idWamasZona;

    public Estacion() {
    }

    public Estacion(Integer idEstacion) {
        this.idEstacion = idEstacion;
    }

    // Takes the scalar columns in field order and leaves all three relations null. impresora and
    // impresora2 are adjacent ints, so swapping them compiles without error.
    public Estacion(Integer idEstacion, int idCentro, int idAlmacen, String codEstacion, String descripcion, int idZona, int ordenVisita, int numPaquetesAcum, int bloqueado, BigDecimal volumenMedioArticulo, int impresora, int impresora2) {
        this.idEstacion = idEstacion;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.codEstacion = codEstacion;
        this.descripcion = descripcion;
        this.idZona = idZona;
        this.ordenVisita = ordenVisita;
        this.numPaquetesAcum = numPaquetesAcum;
        this.bloqueado = bloqueado;
        this.volumenMedioArticulo = volumenMedioArticulo;
        this.impresora = impresora;
        this.impresora2 = impresora2;
    }

    public Integer getIdEstacion() {
        return idEstacion;
    }

    public void setIdEstacion(Integer idEstacion) {
        this.idEstacion = idEstacion;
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

    public String getCodEstacion() {
        return codEstacion;
    }

    public void setCodEstacion(String codEstacion) {
        this.codEstacion = codEstacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getOrdenVisita() {
        return ordenVisita;
    }

    public void setOrdenVisita(int ordenVisita) {
        this.ordenVisita = ordenVisita;
    }

    public int getNumPaquetesAcum() {
        return numPaquetesAcum;
    }

    public void setNumPaquetesAcum(int numPaquetesAcum) {
        this.numPaquetesAcum = numPaquetesAcum;
    }

    public int getBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(int bloqueado) {
        this.bloqueado = bloqueado;
    }

    public BigDecimal getVolumenMedioArticulo() {
        return volumenMedioArticulo;
    }

    public void setVolumenMedioArticulo(BigDecimal volumenMedioArticulo) {
        this.volumenMedioArticulo = volumenMedioArticulo;
    }

    public int getImpresora() {
        return impresora;
    }

    public void setImpresora(int impresora) {
        this.impresora = impresora;
    }

    public int getImpresora2() {
        return impresora2;
    }

    public void setImpresora2(int impresora2) {
        this.impresora2 = impresora2;
    }

    public List<EstacionCalle> getEstacionCalleList() {
        // Returns the field itself, so changes made by the caller act on the mapped collection
        // directly.
        return estacionCalleList;
    }

    public void setEstacionCalleList(List<EstacionCalle> estacionCalleList) {
        this.estacionCalleList = estacionCalleList;
    }

    public TipoEstacion getIdTipoEstacion() {
        return idTipoEstacion;
    }

    public void setIdTipoEstacion(TipoEstacion idTipoEstacion) {
        this.idTipoEstacion = idTipoEstacion;
    }

    public WamasZona getIdWamasZona() {
        return idWamasZona;
    }

    public void setIdWamasZona(WamasZona idWamasZona) {
        this.idWamasZona = idWamasZona;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Same rule as the other entities: 0 for a null key, so the hash changes once the key is
        // generated.
        hash += (idEstacion != null ? idEstacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Estacion)) {
            return false;
        }
        Estacion other = (Estacion) object;
        // Equal when both keys are null or both are equal Integers; any other field difference is
        // ignored.
        if ((this.idEstacion == null && other.idEstacion != null) || (this.idEstacion != null && !this.idEstacion.equals(other.idEstacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, leaving the collection and the links untouched.
        return "es.landezo.ittws.controllers.entities.Estacion[ idEstacion=" + idEstacion + " ]";
    }
    
}

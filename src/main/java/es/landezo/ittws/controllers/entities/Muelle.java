/*
 * Maps one row of the Muelle table as a JPA entity. The row has a database-generated integer key,
 * a number, a description and a label. It has required many-to-one links to a CentroAlmacen
 * (joined on two columns), a TipoMuelle and an EstadoMuelle. Its MuellePlanificacion rows are
 * reached through a cascading one-to-many list that MuellePlanificacion owns. Equality and hashing
 * depend only on idMuelle, so two instances match once they carry the same key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "Muelle")
@NamedQueries({
    // Returns every Muelle row with no filter or ordering; callers sort or filter in memory or
    // write their own query.
    @NamedQuery(name = "Muelle.findAll", query = "SELECT m FROM Muelle m")})
public class Muelle implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY the database assigns the value on insert, so this stays null on a new instance
    // until the provider has flushed the insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idMuelle")
    private Integer idMuelle;
    @Basic(optional = false)
    @Column(name = "numeroMuelle")
    private int numeroMuelle;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "etiquetaMuelle")
    private String etiquetaMuelle;
    // Both columns are needed to match CentroAlmacen's two-part key, and optional=false means a
    // Muelle cannot be saved without one.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen")})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;
    @JoinColumn(name = "idTipoMuelle", referencedColumnName = "idTipoMuelle")
    @ManyToOne(optional = false)
    private TipoMuelle idTipoMuelle;
    @JoinColumn(name = "idEstadoMuelle", referencedColumnName = "idEstadoMuelle")
    @ManyToOne(optional = false)
    private EstadoMuelle idEstadoMuelle;
    // mappedBy points at the field idMuelle in MuellePlanificacion, so that side writes the
    // foreign key; adding a planning here without setting its idMuelle stores no link.
    // CascadeType.ALL carries persist, merge and remove to the plannings, so removing a Muelle
    // removes its plannings too.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idMuelle")
    private List<MuellePlanificacion> muellePlanificacionList;

    public Muelle() {
    }

    // Builds an instance that carries only the key, with every other field left at its default.
    public Muelle(Integer idMuelle) {
        this.idMuelle = idMuelle;
    }

    public Muelle(Integer idMuelle, int numeroMuelle, String descripcion, String etiquetaMuelle) {
        this.idMuelle = idMuelle;
        this.numeroMuelle = numeroMuelle;
        this.descripcion = descripcion;
        this.etiquetaMuelle = etiquetaMuelle;
    }

    public Integer getIdMuelle() {
        return idMuelle;
    }

    public void setIdMuelle(Integer idMuelle) {
        this.idMuelle = idMuelle;
    }

    public int getNumeroMuelle() {
        return numeroMuelle;
    }

    public void setNumeroMuelle(int numeroMuelle) {
        this.numeroMuelle = numeroMuelle;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getEtiquetaMuelle() {
        return etiquetaMuelle;
    }

    public void setEtiquetaMuelle(String etiquetaMuelle) {
        this.etiquetaMuelle = etiquetaMuelle;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    public TipoMuelle getIdTipoMuelle() {
        return idTipoMuelle;
    }

    public void setIdTipoMuelle(TipoMuelle idTipoMuelle) {
        this.idTipoMuelle = idTipoMuelle;
    }

    public EstadoMuelle getIdEstadoMuelle() {
        return idEstadoMuelle;
    }

    public void setIdEstadoMuelle(EstadoMuelle idEstadoMuelle) {
        this.idEstadoMuelle = idEstadoMuelle;
    }

    public List<MuellePlanificacion> getMuellePlanificacionList() {
        return muellePlanificacionList;
    }

    public void setMuellePlanificacionList(List<MuellePlanificacion> muellePlanificacionList) {
        this.muellePlanificacionList = muellePlanificacionList;
    }

    @Override
    public int hashCode() {
        // Only the key feeds the hash, so every instance still without a key hashes to 0.
        int hash = 0;
        hash += (idMuelle != null ? idMuelle.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Muelle)) {
            return false;
        }
        Muelle other = (Muelle) object;
        // A false result needs keys that differ, or a null key here against a set one there. Two
        // instances that both still have a null key fall through and compare equal.
        if ((this.idMuelle == null && other.idMuelle != null) || (this.idMuelle != null && !this.idMuelle.equals(other.idMuelle))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Muelle[ idMuelle=" + idMuelle + " ]";
    }
    
}

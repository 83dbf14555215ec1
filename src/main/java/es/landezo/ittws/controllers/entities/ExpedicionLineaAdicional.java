/*
 * Maps the ExpedicionLineaAdicional table to a JPA entity with a single-column primary key that
 * the database generates on insert. It holds an idArticulo string, three unit quantities,
 * fechaCreacion, a user id and referenciaenpantalla for one Expedicion. Unlike ExpedicionLinea,
 * the article is kept as a plain String column, and the Expedicion link owns a writable
 * foreign-key column. equals and hashCode use only the generated id, so their results for a new
 * instance change once the insert fills that id in.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ExpedicionLineaAdicional")
@NamedQueries({
    @NamedQuery(name = "ExpedicionLineaAdicional.findAll", query = "SELECT e FROM ExpedicionLineaAdicional e")})
public class ExpedicionLineaAdicional implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY leaves the value to the database's auto-increment column, and the provider reads it
    // back after the insert; instances made with the no-arg constructor hold null until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idExpedicionLineaAdicional")
    private Integer idExpedicionLineaAdicional;
    // Stored as a raw String rather than a many-to-one to Articulo, so this mapping makes no join
    // or existence check.
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private BigDecimal unidad3;
    // Declared non-optional here, and only the full constructor or setFechaCreacion supplies it.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "referenciaenpantalla")
    private String referenciaenpantalla;
    // Writable join column: unlike in ExpedicionLinea, setting this reference is what stores
    // idExpedicion, and optional=false declares it required.
    @JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion")
    @ManyToOne(optional = false)
    private Expedicion idExpedicion;

    public ExpedicionLineaAdicional() {
    }

    // Sets just the id, which lets a caller refer to an existing row by key; all other fields stay
    // null or 0.
    public ExpedicionLineaAdicional(Integer idExpedicionLineaAdicional) {
        this.idExpedicionLineaAdicional = idExpedicionLineaAdicional;
    }

    // Sets every scalar column including the id; the Expedicion reference is not set here and has
    // to come through setIdExpedicion.
    public ExpedicionLineaAdicional(Integer idExpedicionLineaAdicional, String idArticulo, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, Date fechaCreacion, int idUsuario, String referenciaenpantalla) {
        this.idExpedicionLineaAdicional = idExpedicionLineaAdicional;
        this.idArticulo = idArticulo;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.fechaCreacion = fechaCreacion;
        this.idUsuario = idUsuario;
        this.referenciaenpantalla = referenciaenpantalla;
    }

    public Integer getIdExpedicionLineaAdicional() {
        return idExpedicionLineaAdicional;
    }

    public void setIdExpedicionLineaAdicional(Integer idExpedicionLineaAdicional) {
        this.idExpedicionLineaAdicional = idExpedicionLineaAdicional;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(BigDecimal unidad2) {
        this.unidad2 = unidad2;
    }

    public BigDecimal getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(BigDecimal unidad3) {
        this.unidad3 = unidad3;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getReferenciaenpantalla() {
        return referenciaenpantalla;
    }

    public void setReferenciaenpantalla(String referenciaenpantalla) {
        this.referenciaenpantalla = referenciaenpantalla;
    }

    // Returns the linked Expedicion entity, not an integer; the numeric key is reached through
    // that object.
    public Expedicion getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Expedicion idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and the id's value afterwards, so id 15 hashes to 15;
        // the hash of an instance therefore changes when the insert assigns its id.
        int hash = 0;
        hash += (idExpedicionLineaAdicional != null ? idExpedicionLineaAdicional.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExpedicionLineaAdicional)) {
            return false;
        }
        ExpedicionLineaAdicional other = (ExpedicionLineaAdicional) object;
        // Compares only the generated id with Integer.equals, so rows with identical content but
        // different ids are unequal.
        if ((this.idExpedicionLineaAdicional == null && other.idExpedicionLineaAdicional != null) || (this.idExpedicionLineaAdicional != null && !this.idExpedicionLineaAdicional.equals(other.idExpedicionLineaAdicional))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ExpedicionLineaAdicional[ idExpedicionLineaAdicional=" + idExpedicionLineaAdicional + " ]";
    }
    
}

/*
 * JPA entity for one row of table ArticuloDatosPropuestos, linked one-to-one to the Articulo with
 * the same idArticulo string. The key column is mapped twice. The String field is the mapping that
 * gets written, while the articulo association reads the same column with insertable and updatable
 * false. So the key has to be set through setIdArticulo or a constructor, not through setArticulo.
 * equals and hashCode both rest only on idArticulo.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ArticuloDatosPropuestos")
@NamedQueries({
    // findAll returns every row with no ORDER BY, so callers get rows in whatever order the
    // database yields them.
    @NamedQuery(name = "ArticuloDatosPropuestos.findAll", query = "SELECT a FROM ArticuloDatosPropuestos a")})
public class ArticuloDatosPropuestos implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    // This column, and the other @Basic(optional = false) columns below, are declared non-optional
    // to the persistence provider; the four-argument constructor is the one that fills all of them
    // at once.
    @Basic(optional = false)
    @Column(name = "descripcionPropuesta")
    private String descripcionPropuesta;
    @Basic(optional = false)
    @Column(name = "unidadMinimaPropuesta")
    private BigDecimal unidadMinimaPropuesta;
    // TemporalType.TIMESTAMP stores both the date and the time of day of the java.util.Date, not
    // just the calendar date.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Shares the idArticulo column with the @Id field; because insertable and updatable are false,
    // the provider ignores this side on writes, and changing articulo alone never changes the
    // stored key.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private Articulo articulo;

    // No-argument constructor needed by JPA to build instances for rows it loads.
    public ArticuloDatosPropuestos() {
    }

    // Sets only the key; descripcionPropuesta, unidadMinimaPropuesta and fechaCreacion stay null
    // until set.
    public ArticuloDatosPropuestos(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public ArticuloDatosPropuestos(String idArticulo, String descripcionPropuesta, BigDecimal unidadMinimaPropuesta, Date fechaCreacion) {
        this.idArticulo = idArticulo;
        this.descripcionPropuesta = descripcionPropuesta;
        this.unidadMinimaPropuesta = unidadMinimaPropuesta;
        this.fechaCreacion = fechaCreacion;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getDescripcionPropuesta() {
        return descripcionPropuesta;
    }

    public void setDescripcionPropuesta(String descripcionPropuesta) {
        this.descripcionPropuesta = descripcionPropuesta;
    }

    public BigDecimal getUnidadMinimaPropuesta() {
        return unidadMinimaPropuesta;
    }

    public void setUnidadMinimaPropuesta(BigDecimal unidadMinimaPropuesta) {
        this.unidadMinimaPropuesta = unidadMinimaPropuesta;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    @Override
    public int hashCode() {
        // Returns the id's hash, or 0 for a null id, so it agrees with equals, which also looks
        // only at idArticulo; changing the id while the object sits in a hash-based set moves it
        // to a different bucket.
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloDatosPropuestos)) {
            return false;
        }
        // Only idArticulo is compared: two instances with id "A1" are equal even if their
        // descriptions differ, and two instances whose ids are both null also compare equal.
        ArticuloDatosPropuestos other = (ArticuloDatosPropuestos) object;
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so two instances with different data but the same id print the
        // same.
        return "es.landezo.ittws.controllers.entities.ArticuloDatosPropuestos[ idArticulo=" + idArticulo + " ]";
    }

}

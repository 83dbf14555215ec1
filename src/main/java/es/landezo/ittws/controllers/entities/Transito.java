/*
 * Entity for rows of the Transito table, keyed by a composite TransitoPK of article, store and
 * state, with a required decimal quantity and an optional creation timestamp. Equality and hashing
 * delegate to the key object, so two Transito instances match when their TransitoPK values match
 * field by field.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "Transito")
@NamedQueries({
    @NamedQuery(name = "Transito.findAll", query = "SELECT t FROM Transito t")})
public class Transito implements Serializable {

    private static final long serialVersionUID = 1L;
    // Embedded composite key: its three columns live in this table and together identify one row.
    @EmbeddedId
    protected TransitoPK transitoPK;
    // Required, so a null quantity is refused when the row is persisted.
    @Basic(optional = false)
    @Column(name = "unidades")
    private BigDecimal unidades;
    // TIMESTAMP keeps both the date and the time of day. The column is nullable.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;

    public Transito() {
    }

    public Transito(TransitoPK transitoPK) {
        this.transitoPK = transitoPK;
    }

    public Transito(TransitoPK transitoPK, BigDecimal unidades) {
        this.transitoPK = transitoPK;
        this.unidades = unidades;
    }

    // Builds the key from its three parts but leaves the quantity unset, so setUnidades is needed
    // before persisting.
    public Transito(String idArticulo, int tienda, int estado) {
        this.transitoPK = new TransitoPK(idArticulo, tienda, estado);
    }

    public TransitoPK getTransitoPK() {
        return transitoPK;
    }

    public void setTransitoPK(TransitoPK transitoPK) {
        this.transitoPK = transitoPK;
    }

    public BigDecimal getUnidades() {
        return unidades;
    }

    public void setUnidades(BigDecimal unidades) {
        this.unidades = unidades;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to TransitoPK.hashCode, which sums the key's parts. A null key hashes to 0.
        hash += (transitoPK != null ? transitoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Transito)) {
            return false;
        }
        Transito other = (Transito) object;
        if ((this.transitoPK == null && other.transitoPK != null) || (this.transitoPK != null && !this.transitoPK.equals(other.transitoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Transito[ transitoPK=" + transitoPK + " ]";
    }
    
}

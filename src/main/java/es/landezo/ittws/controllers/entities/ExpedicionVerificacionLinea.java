/*
 * Maps one row of the ExpedicionVerificacionLinea table as a JPA entity. Each row is identified by
 * a composite embedded key made of the verification id, the article id and the lot. The two
 * quantities unidad1 and verificado1 are required columns, and the expiry timestamp is optional.
 * The link to the parent ExpedicionVerificacion reads the key's idExpedicionVerificacion column
 * but cannot write it, so the key object decides what is stored in that column. Equality and
 * hashing use only the embedded key and delegate to ExpedicionVerificacionLineaPK.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ExpedicionVerificacionLinea")
@NamedQueries({
    // Returns every row with no filter or ordering.
    @NamedQuery(name = "ExpedicionVerificacionLinea.findAll", query = "SELECT e FROM ExpedicionVerificacionLinea e")})
public class ExpedicionVerificacionLinea implements Serializable {

    private static final long serialVersionUID = 1L;
    // The provider uses the three key columns as the entity's identity. Persisting a line whose
    // key is null, or whose parts are missing, leaves it without a usable identity.
    @EmbeddedId
    protected ExpedicionVerificacionLineaPK expedicionVerificacionLineaPK;
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "verificado1")
    private BigDecimal verificado1;
    // Because the join column cannot be inserted or updated here, the stored parent id always
    // comes from expedicionVerificacionLineaPK. Setting only this association does not move the
    // line to another parent, so keep it in step with the key.
    @JoinColumn(name = "idExpedicionVerificacion", referencedColumnName = "idExpedicionVerificacion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ExpedicionVerificacion expedicionVerificacion;

    public ExpedicionVerificacionLinea() {
    }

    public ExpedicionVerificacionLinea(ExpedicionVerificacionLineaPK expedicionVerificacionLineaPK) {
        this.expedicionVerificacionLineaPK = expedicionVerificacionLineaPK;
    }

    // Fills the key and both non-optional quantities. The expiry date and the parent association
    // stay null.
    public ExpedicionVerificacionLinea(ExpedicionVerificacionLineaPK expedicionVerificacionLineaPK, BigDecimal unidad1, BigDecimal verificado1) {
        this.expedicionVerificacionLineaPK = expedicionVerificacionLineaPK;
        this.unidad1 = unidad1;
        this.verificado1 = verificado1;
    }

    // Builds the key from its three parts. unidad1 and verificado1 stay null and must be set
    // before persisting, because both are declared non-optional.
    public ExpedicionVerificacionLinea(int idExpedicionVerificacion, String idArticulo, String lote) {
        this.expedicionVerificacionLineaPK = new ExpedicionVerificacionLineaPK(idExpedicionVerificacion, idArticulo, lote);
    }

    public ExpedicionVerificacionLineaPK getExpedicionVerificacionLineaPK() {
        return expedicionVerificacionLineaPK;
    }

    public void setExpedicionVerificacionLineaPK(ExpedicionVerificacionLineaPK expedicionVerificacionLineaPK) {
        this.expedicionVerificacionLineaPK = expedicionVerificacionLineaPK;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getVerificado1() {
        return verificado1;
    }

    public void setVerificado1(BigDecimal verificado1) {
        this.verificado1 = verificado1;
    }

    public ExpedicionVerificacion getExpedicionVerificacion() {
        return expedicionVerificacion;
    }

    public void setExpedicionVerificacion(ExpedicionVerificacion expedicionVerificacion) {
        this.expedicionVerificacion = expedicionVerificacion;
    }

    @Override
    public int hashCode() {
        // The hash comes only from the key, so a line with a null key hashes to 0. A line whose
        // key changes while it sits in a hash-based collection can no longer be found there.
        int hash = 0;
        hash += (expedicionVerificacionLineaPK != null ? expedicionVerificacionLineaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExpedicionVerificacionLinea)) {
            return false;
        }
        ExpedicionVerificacionLinea other = (ExpedicionVerificacionLinea) object;
        // Two lines with null keys count as equal, and a null key never equals a non-null one.
        // Otherwise the result is that of ExpedicionVerificacionLineaPK.equals, which compares all
        // three parts.
        if ((this.expedicionVerificacionLineaPK == null && other.expedicionVerificacionLineaPK != null) || (this.expedicionVerificacionLineaPK != null && !this.expedicionVerificacionLineaPK.equals(other.expedicionVerificacionLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ExpedicionVerificacionLinea[ expedicionVerificacionLineaPK=" + expedicionVerificacionLineaPK + " ]";
    }
    
}

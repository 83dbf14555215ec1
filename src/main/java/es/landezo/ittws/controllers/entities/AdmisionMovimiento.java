/*
 * JPA entity for a row of AdmisionMovimiento, keyed by an embedded pair of admission id and
 * movement id. Each row records a decimal unidad1, a user id and a timestamp, and links to its
 * Admision. The link reuses the idAdmision column that the key already writes, so the link is
 * read-only and the key sets the stored admission. equals, hashCode and toString use only the key,
 * so two objects with the same pair count as the same movement whatever their other fields hold.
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
@Table(name = "AdmisionMovimiento")
@NamedQueries({
    // Returns every movement of every admission, in no particular order.
    @NamedQuery(name = "AdmisionMovimiento.findAll", query = "SELECT a FROM AdmisionMovimiento a")})
public class AdmisionMovimiento implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected AdmisionMovimientoPK admisionMovimientoPK;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    // idUsuario is a primitive int, so an unset user id is 0 rather than null.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    // TIMESTAMP stores both the date and the time of day, whereas a plain DATE mapping would drop
    // the time.
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Admision admision;

    public AdmisionMovimiento() {
    }

    public AdmisionMovimiento(AdmisionMovimientoPK admisionMovimientoPK) {
        this.admisionMovimientoPK = admisionMovimientoPK;
    }

    // Fills every mapped column. admision stays null until it is set or loaded.
    public AdmisionMovimiento(AdmisionMovimientoPK admisionMovimientoPK, BigDecimal unidad1, int idUsuario, Date fecha) {
        this.admisionMovimientoPK = admisionMovimientoPK;
        this.unidad1 = unidad1;
        this.idUsuario = idUsuario;
        this.fecha = fecha;
    }

    // Builds only the key. unidad1, fecha and admision stay null, and idUsuario is 0.
    public AdmisionMovimiento(int idAdmision, int idMovimiento) {
        this.admisionMovimientoPK = new AdmisionMovimientoPK(idAdmision, idMovimiento);
    }

    public AdmisionMovimientoPK getAdmisionMovimientoPK() {
        return admisionMovimientoPK;
    }

    public void setAdmisionMovimientoPK(AdmisionMovimientoPK admisionMovimientoPK) {
        this.admisionMovimientoPK = admisionMovimientoPK;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Admision getAdmision() {
        return admision;
    }

    public void setAdmision(Admision admision) {
        this.admision = admision;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0. Otherwise the result is the key's sum of its two ids.
        hash += (admisionMovimientoPK != null ? admisionMovimientoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionMovimiento)) {
            return false;
        }
        AdmisionMovimiento other = (AdmisionMovimiento) object;
        // Equal when both keys are null or when the keys' equals holds. fecha, unidad1 and
        // idUsuario are ignored.
        if ((this.admisionMovimientoPK == null && other.admisionMovimientoPK != null) || (this.admisionMovimientoPK != null && !this.admisionMovimientoPK.equals(other.admisionMovimientoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionMovimiento[ admisionMovimientoPK=" + admisionMovimientoPK + " ]";
    }
    
}

/*
 * Maps a cantidad for one TipoPalet within one Admision, keyed by the two ids in
 * AdmisionTipoPaletPK, along with the user id and creation timestamp of the record. The Admision
 * and TipoPalet references read the key columns without writing them, so the embedded key alone
 * sets the stored link. Equality and hashing rest only on the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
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
@Table(name = "AdmisionTipoPalet")
@NamedQueries({ @NamedQuery(name = "AdmisionTipoPalet.findAll", query = "SELECT a FROM AdmisionTipoPalet a") })
public class AdmisionTipoPalet implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@EmbeddedId
    protected AdmisionTipoPaletPK admisionTipoPaletPK;
    
	@Basic(optional = false)
    @Column(name = "cantidad")
    private int cantidad;
    
	@Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    
	// TIMESTAMP stores both the date and the time of day in the column, not just the date.
	@Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    
	// To change which admission the row belongs to, assign the key, not just this reference.
	@JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Admision admision;
    
	// Likewise, the stored idTipoPalet comes from admisionTipoPaletPK, not from this reference.
	@JoinColumn(name = "idTipoPalet", referencedColumnName = "idTipoPalet", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private TipoPalet tipoPalet;

    public AdmisionTipoPalet() {
    }

    public AdmisionTipoPalet(AdmisionTipoPaletPK admisionTipoPaletPK) {
        this.admisionTipoPaletPK = admisionTipoPaletPK;
    }

    // Full constructor for a new row, taking the key plus every non-key column. The two references
    // stay null until the provider loads them or the setters fill them.
    public AdmisionTipoPalet(AdmisionTipoPaletPK admisionTipoPaletPK, int cantidad, int idUsuario, Date fechaCreacion) {
        this.admisionTipoPaletPK = admisionTipoPaletPK;
        this.cantidad = cantidad;
        this.idUsuario = idUsuario;
        this.fechaCreacion = fechaCreacion;
    }

    // Builds the key from two ids; cantidad and idUsuario are left at 0 and fechaCreacion at null
    // for the setters to fill.
    public AdmisionTipoPalet(int idAdmision, int idTipoPalet) {
        this.admisionTipoPaletPK = new AdmisionTipoPaletPK(idAdmision, idTipoPalet);
    }

    public AdmisionTipoPaletPK getAdmisionTipoPaletPK() {
        return admisionTipoPaletPK;
    }

    public void setAdmisionTipoPaletPK(AdmisionTipoPaletPK admisionTipoPaletPK) {
        this.admisionTipoPaletPK = admisionTipoPaletPK;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Admision getAdmision() {
        return admision;
    }

    public void setAdmision(Admision admision) {
        this.admision = admision;
    }

    public TipoPalet getTipoPalet() {
        return tipoPalet;
    }

    public void setTipoPalet(TipoPalet tipoPalet) {
        this.tipoPalet = tipoPalet;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The key's hash, or 0 when the key is null, matching the key-only equals.
        hash += (admisionTipoPaletPK != null ? admisionTipoPaletPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionTipoPalet)) {
            return false;
        }
        AdmisionTipoPalet other = (AdmisionTipoPalet) object;
        // Two instances with null keys are equal; otherwise both key ids must match.
        if ((this.admisionTipoPaletPK == null && other.admisionTipoPaletPK != null) || (this.admisionTipoPaletPK != null && !this.admisionTipoPaletPK.equals(other.admisionTipoPaletPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionTipoPalet[ admisionTipoPaletPK=" + admisionTipoPaletPK + " ]";
    }
    
}

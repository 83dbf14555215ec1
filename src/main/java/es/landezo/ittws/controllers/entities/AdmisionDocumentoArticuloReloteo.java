/*
 * JPA entity for the AdmisionDocumentoArticuloReloteo table, keyed by admission, article, lot and
 * purchase lot through an embedded key. It stores required creation and last-modification user ids
 * and timestamps, plus an optional purchase expiry timestamp. The Admision link is read-only and
 * mirrors the key's idAdmision column. Nothing here fills the audit fields, so callers must set
 * them before saving. Identity for equals and hashCode is the key alone.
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
@Table(name = "AdmisionDocumentoArticuloReloteo")
@NamedQueries({
    @NamedQuery(name = "AdmisionDocumentoArticuloReloteo.findAll", query = "SELECT a FROM AdmisionDocumentoArticuloReloteo a")})
public class AdmisionDocumentoArticuloReloteo implements Serializable {
    // This column is nullable, unlike the audit timestamps, and TIMESTAMP keeps both date and
    // time.
    @Column(name = "fechaCaducidadCompra")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidadCompra;
    private static final long serialVersionUID = 1L;
    // The key has no generator and must be built by the caller, for example through the
    // four-argument constructor.
    @EmbeddedId
    protected AdmisionDocumentoArticuloReloteoPK admisionDocumentoArticuloReloteoPK;
    // As a primitive int this is never null; if it is left unset, the required column receives 0
    // instead of a failed insert, and the same applies to idUsuarioUltModif.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // This Date is non-optional and must be supplied; the key-only constructors leave it null.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    @Basic(optional = false)
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    // The column is neither insertable nor updatable, so the stored admission comes from the key's
    // idAdmision. Setting a different Admision here does not change the row, so keep the two in
    // step.
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Admision admision;

    public AdmisionDocumentoArticuloReloteo() {
    }

    // Only the key is set here; the audit fields are left to their defaults.
    public AdmisionDocumentoArticuloReloteo(AdmisionDocumentoArticuloReloteoPK admisionDocumentoArticuloReloteoPK) {
        this.admisionDocumentoArticuloReloteoPK = admisionDocumentoArticuloReloteoPK;
    }

    // This covers every required column; fechaCaducidadCompra and admision stay null.
    public AdmisionDocumentoArticuloReloteo(AdmisionDocumentoArticuloReloteoPK admisionDocumentoArticuloReloteoPK, int idUsuarioCreacion, Date fechaCreacion, int idUsuarioUltModif, Date fechaUltModif) {
        this.admisionDocumentoArticuloReloteoPK = admisionDocumentoArticuloReloteoPK;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioUltModif = idUsuarioUltModif;
        this.fechaUltModif = fechaUltModif;
    }

    // The four values go straight into a new key in the same order; the audit ints stay 0 and the
    // dates stay null.
    public AdmisionDocumentoArticuloReloteo(int idAdmision, String idArticulo, String lote, String loteCompra) {
        this.admisionDocumentoArticuloReloteoPK = new AdmisionDocumentoArticuloReloteoPK(idAdmision, idArticulo, lote, loteCompra);
    }

    public AdmisionDocumentoArticuloReloteoPK getAdmisionDocumentoArticuloReloteoPK() {
        return admisionDocumentoArticuloReloteoPK;
    }

    public void setAdmisionDocumentoArticuloReloteoPK(AdmisionDocumentoArticuloReloteoPK admisionDocumentoArticuloReloteoPK) {
        this.admisionDocumentoArticuloReloteoPK = admisionDocumentoArticuloReloteoPK;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public Admision getAdmision() {
        return admision;
    }

    // This only affects the object graph in memory, since the join column is read-only.
    public void setAdmision(Admision admision) {
        this.admision = admision;
    }

    // This hashes the key alone, or returns 0 without one, matching equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (admisionDocumentoArticuloReloteoPK != null ? admisionDocumentoArticuloReloteoPK.hashCode() : 0);
        return hash;
    }

    // Only the keys are compared; audit fields, the expiry date and the admission reference play
    // no part.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionDocumentoArticuloReloteo)) {
            return false;
        }
        AdmisionDocumentoArticuloReloteo other = (AdmisionDocumentoArticuloReloteo) object;
        // When the keys differ, AdmisionDocumentoArticuloReloteoPK.equals decides the result part
        // by part.
        if ((this.admisionDocumentoArticuloReloteoPK == null && other.admisionDocumentoArticuloReloteoPK != null) || (this.admisionDocumentoArticuloReloteoPK != null && !this.admisionDocumentoArticuloReloteoPK.equals(other.admisionDocumentoArticuloReloteoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionDocumentoArticuloReloteo[ admisionDocumentoArticuloReloteoPK=" + admisionDocumentoArticuloReloteoPK + " ]";
    }

    // This can be null, because fechaCaducidadCompra is the one optional column of the entity.
    public Date getFechaCaducidadCompra() {
        return fechaCaducidadCompra;
    }

    public void setFechaCaducidadCompra(Date fechaCaducidadCompra) {
        this.fechaCaducidadCompra = fechaCaducidadCompra;
    }
    
}

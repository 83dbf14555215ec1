/*
 * Maps one seriado value recorded during an Admision for a given Articulo, keyed by the admission
 * id, article id and seriado string in AdmisionSeriadoPK, plus the movement id stored with it. The
 * named queries look up rows by any single key part or by the movement id. The Admision and
 * Articulo references read the key's own columns without writing them, so the key decides what is
 * stored. Equality and hashing use only the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "AdmisionSeriado")
@NamedQueries({
    // The findBy queries on key parts navigate through admisionSeriadoPK, so callers bind
    // idAdmision as an int and idArticulo and seriado as strings to match the key's field types.
    @NamedQuery(name = "AdmisionSeriado.findAll", query = "SELECT a FROM AdmisionSeriado a"),
    @NamedQuery(name = "AdmisionSeriado.findByIdAdmision", query = "SELECT a FROM AdmisionSeriado a WHERE a.admisionSeriadoPK.idAdmision = :idAdmision"),
    @NamedQuery(name = "AdmisionSeriado.findByIdArticulo", query = "SELECT a FROM AdmisionSeriado a WHERE a.admisionSeriadoPK.idArticulo = :idArticulo"),
    @NamedQuery(name = "AdmisionSeriado.findBySeriado", query = "SELECT a FROM AdmisionSeriado a WHERE a.admisionSeriadoPK.seriado = :seriado"),
    @NamedQuery(name = "AdmisionSeriado.findByIdMovimiento", query = "SELECT a FROM AdmisionSeriado a WHERE a.idMovimiento = :idMovimiento")})
public class AdmisionSeriado implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@EmbeddedId
    protected AdmisionSeriadoPK admisionSeriadoPK;
    
	@Basic(optional = false)
    @Column(name = "idMovimiento")
    private int idMovimiento;
    
	// Not insertable or updatable because idAdmision is already written by the embedded key;
	// setting this reference alone changes nothing in the row.
	@JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Admision admision;
    
	// Same read-only arrangement for idArticulo: the stored article id comes from
	// admisionSeriadoPK.
	@JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;

    public AdmisionSeriado() {
    }

    public AdmisionSeriado(AdmisionSeriadoPK admisionSeriadoPK) {
        this.admisionSeriadoPK = admisionSeriadoPK;
    }

    public AdmisionSeriado(AdmisionSeriadoPK admisionSeriadoPK, int idMovimiento) {
        this.admisionSeriadoPK = admisionSeriadoPK;
        this.idMovimiento = idMovimiento;
    }

    // Builds the key from its three parts; idMovimiento stays 0 until setIdMovimiento is called.
    public AdmisionSeriado(int idAdmision, String idArticulo, String seriado) {
        this.admisionSeriadoPK = new AdmisionSeriadoPK(idAdmision, idArticulo, seriado);
    }

    public AdmisionSeriadoPK getAdmisionSeriadoPK() {
        return admisionSeriadoPK;
    }

    public void setAdmisionSeriadoPK(AdmisionSeriadoPK admisionSeriadoPK) {
        this.admisionSeriadoPK = admisionSeriadoPK;
    }

    public int getIdMovimiento() {
        return idMovimiento;
    }

    public void setIdMovimiento(int idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    public Admision getAdmision() {
        return admision;
    }

    public void setAdmision(Admision admision) {
        this.admision = admision;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash, or 0 for a null key, in step with equals below.
        hash += (admisionSeriadoPK != null ? admisionSeriadoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionSeriado)) {
            return false;
        }
        AdmisionSeriado other = (AdmisionSeriado) object;
        // Instances with null keys equal each other; otherwise AdmisionSeriadoPK.equals decides on
        // all three key parts.
        if ((this.admisionSeriadoPK == null && other.admisionSeriadoPK != null) || (this.admisionSeriadoPK != null && !this.admisionSeriadoPK.equals(other.admisionSeriadoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionSeriado[ admisionSeriadoPK=" + admisionSeriadoPK + " ]";
    }
    
}

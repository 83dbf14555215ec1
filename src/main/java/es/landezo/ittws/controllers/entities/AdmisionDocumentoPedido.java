/*
 * Maps one row of the AdmisionDocumentoPedido table as a JPA entity whose identity is the
 * three-part key held in AdmisionDocumentoPedidoPK. The key's columns also back three read-only
 * many-to-one links, to Admision, AdmisionDocumento and AdmisionPedidoEntrada, so the key decides
 * which parent rows are loaded. Two one-to-many collections hold child entities whose own
 * admisionDocumentoPedido field owns the join, and all operations cascade to them. Equality and
 * hashing use only the embedded key, so set it before putting an instance in a hash-based
 * collection.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * findAll returns every row unfiltered and has no ORDER BY, so result order is not fixed.
 */
@Entity
@Table(name = "AdmisionDocumentoPedido")
@NamedQueries({
    @NamedQuery(name = "AdmisionDocumentoPedido.findAll", query = "SELECT a FROM AdmisionDocumentoPedido a")})
public class AdmisionDocumentoPedido implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected AdmisionDocumentoPedidoPK admisionDocumentoPedidoPK;
    // These four gestion columns are marked non-optional; the key-only constructors leave the two
    // strings null and the numbers at 0, so set them before persisting.
    @Basic(optional = false)
    @Column(name = "gestion_serie")
    private String gestionSerie;
    @Basic(optional = false)
    @Column(name = "gestion_numero")
    private long gestionNumero;
    @Basic(optional = false)
    @Column(name = "gestion_tipo")
    private int gestionTipo;
    @Basic(optional = false)
    @Column(name = "gestion_documentoERP")
    private String gestiondocumentoERP;
    // The child's admisionDocumentoPedido field owns this link, so adding to this list without
    // setting that field on the child writes no join; CascadeType.ALL applies persist, merge,
    // remove and refresh on this row to each listed child.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admisionDocumentoPedido")
    private List<AdmisionDocumentoArticuloNR> admisionDocumentoArticuloNRList;
    // Not insertable or updatable, so assigning this field never changes the stored idAdmision;
    // keep it consistent with the embedded key.
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Admision admision;
    @JoinColumn(name = "idAdmisionDocumento", referencedColumnName = "idAdmisionDocumento", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private AdmisionDocumento admisionDocumento;
    // This composite join reuses idAdmision with idPedidoEntrada, so one idAdmision value feeds
    // both this link and the admision link above.
    @JoinColumns({
        @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false),
        @JoinColumn(name = "idPedidoEntrada", referencedColumnName = "idPedidoEntrada", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private AdmisionPedidoEntrada admisionPedidoEntrada;
    // Same ownership and cascade rules as the NR list above.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admisionDocumentoPedido")
    private List<AdmisionDocumentoArticuloPedido> admisionDocumentoArticuloPedidoList;

    public AdmisionDocumentoPedido() {
    }

    public AdmisionDocumentoPedido(AdmisionDocumentoPedidoPK admisionDocumentoPedidoPK) {
        this.admisionDocumentoPedidoPK = admisionDocumentoPedidoPK;
    }

    public AdmisionDocumentoPedido(AdmisionDocumentoPedidoPK admisionDocumentoPedidoPK, String gestionSerie, long gestionNumero, int gestionTipo, String gestiondocumentoERP) {
        this.admisionDocumentoPedidoPK = admisionDocumentoPedidoPK;
        this.gestionSerie = gestionSerie;
        this.gestionNumero = gestionNumero;
        this.gestionTipo = gestionTipo;
        this.gestiondocumentoERP = gestiondocumentoERP;
    }

    // The int ids widen to long, so (5, 7, 3) yields a key equal to new
    // AdmisionDocumentoPedidoPK(5L, 7L, 3L).
    public AdmisionDocumentoPedido(int idAdmision, int idAdmisionDocumento, int idPedidoEntrada) {
        this.admisionDocumentoPedidoPK = new AdmisionDocumentoPedidoPK(idAdmision, idAdmisionDocumento, idPedidoEntrada);
    }

    public AdmisionDocumentoPedidoPK getAdmisionDocumentoPedidoPK() {
        return admisionDocumentoPedidoPK;
    }

    public void setAdmisionDocumentoPedidoPK(AdmisionDocumentoPedidoPK admisionDocumentoPedidoPK) {
        this.admisionDocumentoPedidoPK = admisionDocumentoPedidoPK;
    }

    public String getGestionSerie() {
        return gestionSerie;
    }

    public void setGestionSerie(String gestionSerie) {
        this.gestionSerie = gestionSerie;
    }

    public long getGestionNumero() {
        return gestionNumero;
    }

    public void setGestionNumero(long gestionNumero) {
        this.gestionNumero = gestionNumero;
    }

    public int getGestionTipo() {
        return gestionTipo;
    }

    public void setGestionTipo(int gestionTipo) {
        this.gestionTipo = gestionTipo;
    }

    public String getGestiondocumentoERP() {
        return gestiondocumentoERP;
    }

    public void setGestiondocumentoERP(String gestiondocumentoERP) {
        this.gestiondocumentoERP = gestiondocumentoERP;
    }

    public List<AdmisionDocumentoArticuloNR> getAdmisionDocumentoArticuloNRList() {
        return admisionDocumentoArticuloNRList;
    }

    public void setAdmisionDocumentoArticuloNRList(List<AdmisionDocumentoArticuloNR> admisionDocumentoArticuloNRList) {
        this.admisionDocumentoArticuloNRList = admisionDocumentoArticuloNRList;
    }

    public Admision getAdmision() {
        return admision;
    }

    public void setAdmision(Admision admision) {
        this.admision = admision;
    }

    public AdmisionDocumento getAdmisionDocumento() {
        return admisionDocumento;
    }

    public void setAdmisionDocumento(AdmisionDocumento admisionDocumento) {
        this.admisionDocumento = admisionDocumento;
    }

    public AdmisionPedidoEntrada getAdmisionPedidoEntrada() {
        return admisionPedidoEntrada;
    }

    public void setAdmisionPedidoEntrada(AdmisionPedidoEntrada admisionPedidoEntrada) {
        this.admisionPedidoEntrada = admisionPedidoEntrada;
    }

    public List<AdmisionDocumentoArticuloPedido> getAdmisionDocumentoArticuloPedidoList() {
        return admisionDocumentoArticuloPedidoList;
    }

    public void setAdmisionDocumentoArticuloPedidoList(List<AdmisionDocumentoArticuloPedido> admisionDocumentoArticuloPedidoList) {
        this.admisionDocumentoArticuloPedidoList = admisionDocumentoArticuloPedidoList;
    }

    // Hashes only the key, giving 0 for a null key, which stays consistent with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (admisionDocumentoPedidoPK != null ? admisionDocumentoPedidoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionDocumentoPedido)) {
            return false;
        }
        AdmisionDocumentoPedido other = (AdmisionDocumentoPedido) object;
        // False when exactly this key is null, or when this key is non-null and unequal; with both
        // keys null it falls through to true.
        if ((this.admisionDocumentoPedidoPK == null && other.admisionDocumentoPedidoPK != null) || (this.admisionDocumentoPedidoPK != null && !this.admisionDocumentoPedidoPK.equals(other.admisionDocumentoPedidoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionDocumentoPedido[ admisionDocumentoPedidoPK=" + admisionDocumentoPedidoPK + " ]";
    }
    
}

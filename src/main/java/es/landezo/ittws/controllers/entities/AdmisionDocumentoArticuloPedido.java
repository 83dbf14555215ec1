/*
 * JPA entity for one row of the AdmisionDocumentoArticuloPedido table, identified only by its
 * embedded four-part key (document, order, article, lot) and holding three required decimal
 * amounts: recibido, rotura and documento. It also carries three many-to-one links that overlap on
 * their columns. The links to AdmisionDocumentoArticulo and AdmisionDocumentoPedido reuse columns
 * the key or the admission link already writes, so they are read-only. Only the Admision link
 * writes its column. equals and hashCode look at the key alone, so the amounts and links never
 * affect identity, and the key must be assigned before the entity is stored or placed in a hash
 * collection.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The entity and named query both use the class name, so the JPQL in findAll refers to this
 * mapping rather than directly to the table name.
 */
@Entity
@Table(name = "AdmisionDocumentoArticuloPedido")
@NamedQueries({
    @NamedQuery(name = "AdmisionDocumentoArticuloPedido.findAll", query = "SELECT a FROM AdmisionDocumentoArticuloPedido a")})
public class AdmisionDocumentoArticuloPedido implements Serializable {

    private static final long serialVersionUID = 1L;
    // There is no generation strategy, so callers must fill all four key parts before persisting;
    // the key supplies the idAdmisionDocumento, idPedidoEntrada, idArticulo and lote columns.
    @EmbeddedId
    protected AdmisionDocumentoArticuloPedidoPK admisionDocumentoArticuloPedidoPK;
    // Each of the three amounts is declared non-optional; only the constructor with the key and
    // three BigDecimals sets them all at once.
    @Basic(optional = false)
    @Column(name = "recibido")
    private BigDecimal recibido;
    @Basic(optional = false)
    @Column(name = "rotura")
    private BigDecimal rotura;
    @Basic(optional = false)
    @Column(name = "documento")
    private BigDecimal documento;
    // These three columns are not insertable or updatable, so their stored values come from the
    // embedded key, and changing this reference alone changes nothing in the row.
    @JoinColumns({
        @JoinColumn(name = "idAdmisionDocumento", referencedColumnName = "idAdmisionDocumento", insertable = false, updatable = false),
        @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false),
        @JoinColumn(name = "lote", referencedColumnName = "lote", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private AdmisionDocumentoArticulo admisionDocumentoArticulo;
    // The embedded key has no admission column, so the reference set here is the only source of
    // the idAdmision value on insert and update.
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision")
    @ManyToOne(optional = false)
    private Admision idAdmision;
    // idAdmision is read-only here, written only through idAdmision above, while idPedidoEntrada and
    // idAdmisionDocumento come read-only from the key. Both this join and idAdmision above name
    // the same column, so the two references should point at the same admission.
    @JoinColumns({
        @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false),
        @JoinColumn(name = "idAdmisionDocumento", referencedColumnName = "idAdmisionDocumento", insertable = false, updatable = false),
        @JoinColumn(name = "idPedidoEntrada", referencedColumnName = "idPedidoEntrada", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private AdmisionDocumentoPedido admisionDocumentoPedido;

    // The JPA provider needs the no-argument constructor to build instances when loading rows.
    public AdmisionDocumentoArticuloPedido() {
    }

    // The three amounts stay null here and have to be set before a persist of a column declared
    // non-optional.
    public AdmisionDocumentoArticuloPedido(AdmisionDocumentoArticuloPedidoPK admisionDocumentoArticuloPedidoPK) {
        this.admisionDocumentoArticuloPedidoPK = admisionDocumentoArticuloPedidoPK;
    }

    // This sets every basic column, but the associations are still unset; idAdmision in particular
    // must be set before saving.
    public AdmisionDocumentoArticuloPedido(AdmisionDocumentoArticuloPedidoPK admisionDocumentoArticuloPedidoPK, BigDecimal recibido, BigDecimal rotura, BigDecimal documento) {
        this.admisionDocumentoArticuloPedidoPK = admisionDocumentoArticuloPedidoPK;
        this.recibido = recibido;
        this.rotura = rotura;
        this.documento = documento;
    }

    // The int arguments widen to the key's long fields, so (12, 7, "A1", "L3") yields a key
    // holding 12L and 7L.
    public AdmisionDocumentoArticuloPedido(int idAdmisionDocumento, int idPedidoEntrada, String idArticulo, String lote) {
        this.admisionDocumentoArticuloPedidoPK = new AdmisionDocumentoArticuloPedidoPK(idAdmisionDocumento, idPedidoEntrada, idArticulo, lote);
    }

    public AdmisionDocumentoArticuloPedidoPK getAdmisionDocumentoArticuloPedidoPK() {
        return admisionDocumentoArticuloPedidoPK;
    }

    // hashCode and equals follow the key, so replacing it while the entity sits in a HashSet or
    // HashMap leaves it under the old hash.
    public void setAdmisionDocumentoArticuloPedidoPK(AdmisionDocumentoArticuloPedidoPK admisionDocumentoArticuloPedidoPK) {
        this.admisionDocumentoArticuloPedidoPK = admisionDocumentoArticuloPedidoPK;
    }

    public BigDecimal getRecibido() {
        return recibido;
    }

    public void setRecibido(BigDecimal recibido) {
        this.recibido = recibido;
    }

    public BigDecimal getRotura() {
        return rotura;
    }

    public void setRotura(BigDecimal rotura) {
        this.rotura = rotura;
    }

    public BigDecimal getDocumento() {
        return documento;
    }

    public void setDocumento(BigDecimal documento) {
        this.documento = documento;
    }

    public AdmisionDocumentoArticulo getAdmisionDocumentoArticulo() {
        return admisionDocumentoArticulo;
    }

    // This reference should agree with the key's document, article and lot, because the row stores
    // the key's values, not this object's.
    public void setAdmisionDocumentoArticulo(AdmisionDocumentoArticulo admisionDocumentoArticulo) {
        this.admisionDocumentoArticulo = admisionDocumentoArticulo;
    }

    public Admision getIdAdmision() {
        return idAdmision;
    }

    // This setter decides which admission the row stores, and AdmisionDocumentoPedido reads the
    // same column.
    public void setIdAdmision(Admision idAdmision) {
        this.idAdmision = idAdmision;
    }

    public AdmisionDocumentoPedido getAdmisionDocumentoPedido() {
        return admisionDocumentoPedido;
    }

    public void setAdmisionDocumentoPedido(AdmisionDocumentoPedido admisionDocumentoPedido) {
        this.admisionDocumentoPedido = admisionDocumentoPedido;
    }

    // The result equals the key's hash, or 0 when there is no key, which keeps it consistent with
    // equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (admisionDocumentoArticuloPedidoPK != null ? admisionDocumentoArticuloPedidoPK.hashCode() : 0);
        return hash;
    }

    // The instanceof test rejects null and unrelated types, and it accepts subclasses; amounts and
    // associations are ignored.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionDocumentoArticuloPedido)) {
            return false;
        }
        AdmisionDocumentoArticuloPedido other = (AdmisionDocumentoArticuloPedido) object;
        // Equality is decided by the key's own equals; a non-null key compared with a null one is
        // false, because the key's equals rejects null through instanceof.
        if ((this.admisionDocumentoArticuloPedidoPK == null && other.admisionDocumentoArticuloPedidoPK != null) || (this.admisionDocumentoArticuloPedidoPK != null && !this.admisionDocumentoArticuloPedidoPK.equals(other.admisionDocumentoArticuloPedidoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The output embeds the key's toString, which lists all four key parts.
        return "es.landezo.ittws.controllers.entities.AdmisionDocumentoArticuloPedido[ admisionDocumentoArticuloPedidoPK=" + admisionDocumentoArticuloPedidoPK + " ]";
    }
    
}

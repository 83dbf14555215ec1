/*
 * JPA entity for the AdmisionDocumentoArticulo table, keyed by the embedded three-column
 * AdmisionDocumentoArticuloPK (idAdmisionDocumento, idArticulo, lote). It stores three mandatory
 * decimal quantities: documento, recibido and rotura. The links to AdmisionDocumento and Articulo
 * reuse key columns and are marked non-insertable and non-updatable, so the embedded key alone
 * writes those columns; only the Admision link writes its own column. Equality and hashing
 * delegate to the key object.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "AdmisionDocumentoArticulo")
@NamedQueries({
    @NamedQuery(name = "AdmisionDocumentoArticulo.findAll", query = "SELECT a FROM AdmisionDocumentoArticulo a")})
public class AdmisionDocumentoArticulo implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key's idAdmisionDocumento and idArticulo columns are also the join columns below.
    // Changing admisionDocumento or idArticulo without changing this key leaves the stored columns
    // as the key says.
    @EmbeddedId
    protected AdmisionDocumentoArticuloPK admisionDocumentoArticuloPK;
    @Basic(optional = false)
    @Column(name = "documento")
    private BigDecimal documento;
    @Basic(optional = false)
    @Column(name = "recibido")
    private BigDecimal recibido;
    @Basic(optional = false)
    @Column(name = "rotura")
    private BigDecimal rotura;
    // This is an inverse collection owned by
    // AdmisionDocumentoArticuloPedido.admisionDocumentoArticulo, and every operation cascades to
    // its elements. It is null on a new instance.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admisionDocumentoArticulo")
    private List<AdmisionDocumentoArticuloPedido> admisionDocumentoArticuloPedidoList;
    // This join is read-only because the embedded key already maps idAdmisionDocumento. Mapping
    // the column as writable twice would give it two owners.
    @JoinColumn(name = "idAdmisionDocumento", referencedColumnName = "idAdmisionDocumento", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private AdmisionDocumento admisionDocumento;
    // This is the only writable join here. The idAdmision column is filled from the referenced
    // Admision entity's key on insert and update.
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision")
    @ManyToOne(optional = false)
    private Admision idAdmision;
    // With no referencedColumnName, the join targets Articulo's primary key. It is read-only, so
    // the article stored is the one named in the key's idArticulo.
    @JoinColumn(name = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo idArticulo;

    public AdmisionDocumentoArticulo() {
    }

    public AdmisionDocumentoArticulo(AdmisionDocumentoArticuloPK admisionDocumentoArticuloPK) {
        this.admisionDocumentoArticuloPK = admisionDocumentoArticuloPK;
    }

    public AdmisionDocumentoArticulo(AdmisionDocumentoArticuloPK admisionDocumentoArticuloPK, BigDecimal documento, BigDecimal recibido, BigDecimal rotura) {
        this.admisionDocumentoArticuloPK = admisionDocumentoArticuloPK;
        this.documento = documento;
        this.recibido = recibido;
        this.rotura = rotura;
    }

    // This constructor builds the key from its parts. The document id is an int here, while
    // AdmisionDocumento's key is a Long, so callers narrow it.
    public AdmisionDocumentoArticulo(int idAdmisionDocumento, String idArticulo, String lote) {
        this.admisionDocumentoArticuloPK = new AdmisionDocumentoArticuloPK(idAdmisionDocumento, idArticulo, lote);
    }

    public AdmisionDocumentoArticuloPK getAdmisionDocumentoArticuloPK() {
        return admisionDocumentoArticuloPK;
    }

    public void setAdmisionDocumentoArticuloPK(AdmisionDocumentoArticuloPK admisionDocumentoArticuloPK) {
        this.admisionDocumentoArticuloPK = admisionDocumentoArticuloPK;
    }

    public BigDecimal getDocumento() {
        return documento;
    }

    public void setDocumento(BigDecimal documento) {
        this.documento = documento;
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

    public List<AdmisionDocumentoArticuloPedido> getAdmisionDocumentoArticuloPedidoList() {
        return admisionDocumentoArticuloPedidoList;
    }

    public void setAdmisionDocumentoArticuloPedidoList(List<AdmisionDocumentoArticuloPedido> admisionDocumentoArticuloPedidoList) {
        this.admisionDocumentoArticuloPedidoList = admisionDocumentoArticuloPedidoList;
    }

    public AdmisionDocumento getAdmisionDocumento() {
        return admisionDocumento;
    }

    public void setAdmisionDocumento(AdmisionDocumento admisionDocumento) {
        this.admisionDocumento = admisionDocumento;
    }

    public Admision getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(Admision idAdmision) {
        this.idAdmision = idAdmision;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    // The hash is the key's hash, or 0 when the key is null.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (admisionDocumentoArticuloPK != null ? admisionDocumentoArticuloPK.hashCode() : 0);
        return hash;
    }

    // Equality is decided by the embedded key's equals. Two instances with null keys are equal,
    // and a null or foreign-type argument gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionDocumentoArticulo)) {
            return false;
        }
        AdmisionDocumentoArticulo other = (AdmisionDocumentoArticulo) object;
        if ((this.admisionDocumentoArticuloPK == null && other.admisionDocumentoArticuloPK != null) || (this.admisionDocumentoArticuloPK != null && !this.admisionDocumentoArticuloPK.equals(other.admisionDocumentoArticuloPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionDocumentoArticulo[ admisionDocumentoArticuloPK=" + admisionDocumentoArticuloPK + " ]";
    }
    
}

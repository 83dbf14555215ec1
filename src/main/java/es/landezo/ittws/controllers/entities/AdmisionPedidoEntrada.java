/*
 * Maps one row linking an Admision to a PedidoEntrada, keyed by the pair of ids in
 * AdmisionPedidoEntradaPK, with the document series, number and type recorded for that link. The
 * two @ManyToOne references reuse the key's columns read-only, so the stored link is fixed by the
 * embedded key and not by setAdmision or setPedidoEntrada. Its AdmisionLinea and
 * AdmisionDocumentoPedido records hang off it through collections whose persistence operations
 * cascade from this entity. Equality and hashing depend only on the key, so an instance should get
 * its key before it goes into a hash-based collection.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.entities.custom.ArticuloCustom2;

import java.io.Serializable;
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
import javax.persistence.Transient;

@Entity
@Table(name = "AdmisionPedidoEntrada")
@NamedQueries({ @NamedQuery(name = "AdmisionPedidoEntrada.findAll", query = "SELECT a FROM AdmisionPedidoEntrada a") })
public class AdmisionPedidoEntrada implements Serializable {

	private static final long serialVersionUID = 1L;

	// Composite identity whose idAdmision and idPedidoEntrada columns are the same ones the join
	// columns below read, which is why those are marked not insertable and not updatable.
	@EmbeddedId
    protected AdmisionPedidoEntradaPK admisionPedidoEntradaPK;
    
    @Basic(optional = false)
    @Column(name = "serie_documento")
    private String serieDocumento;
    
    @Basic(optional = false)
    @Column(name = "numero_documento")
    private int numeroDocumento;
    
    @Basic(optional = false)
    @Column(name = "tipo_documento")
    private short tipoDocumento;
    
    // Changing this reference alone does not change the stored foreign key, which comes from
    // admisionPedidoEntradaPK.
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Admision admision;
    
    @JoinColumn(name = "idPedidoEntrada", referencedColumnName = "idPedidoEntrada", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private PedidoEntrada pedidoEntrada;
    
    // The owning side is the admisionPedidoEntrada field of AdmisionLinea; with CascadeType.ALL,
    // persisting, merging or removing this entity does the same to every line in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admisionPedidoEntrada")
    private List<AdmisionLinea> admisionLineaList;
    
    // Same cascade rule as the line list, applied to the AdmisionDocumentoPedido rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admisionPedidoEntrada")
    private List<AdmisionDocumentoPedido> admisionDocumentoPedidoList;
    
    // Marked transient, so the JPA provider does not map it as a column.
    @Transient
    private ArticuloCustom2 articulosAdmisiones;


    public AdmisionPedidoEntrada() {
    }

    // Sets only the order reference and leaves the key null, so until setAdmisionPedidoEntradaPK
    // is called hashCode returns 0 and equals matches any other instance with a null key.
    public AdmisionPedidoEntrada(PedidoEntrada pedidoEntrada) {
		super();
		this.pedidoEntrada = pedidoEntrada;
	}

	public AdmisionPedidoEntrada(AdmisionPedidoEntradaPK admisionPedidoEntradaPK) {
		super();
		this.admisionPedidoEntradaPK = admisionPedidoEntradaPK;
	}
	
	public AdmisionPedidoEntrada(AdmisionPedidoEntradaPK admisionPedidoEntradaPK, String serie_documento, int numero_documento, short tipoDocumento) {

        this.admisionPedidoEntradaPK = admisionPedidoEntradaPK;
        this.serieDocumento = serie_documento;
        this.numeroDocumento = numero_documento;
        this.tipoDocumento=tipoDocumento;
    }

    // Builds the key from raw ids, e.g. (3, 8) gives idAdmision 3 and idPedidoEntrada 8; the
    // referenced entities stay null until loaded or set.
    public AdmisionPedidoEntrada(long admision, long pedidoEntrada) {
  
        this.admisionPedidoEntradaPK = new AdmisionPedidoEntradaPK(admision, pedidoEntrada);
    }

    public AdmisionPedidoEntradaPK getAdmisionPedidoEntradaPK() {
        return admisionPedidoEntradaPK;
    }

    public void setAdmisionPedidoEntradaPK(AdmisionPedidoEntradaPK admisionPedidoEntradaPK) {
        this.admisionPedidoEntradaPK = admisionPedidoEntradaPK;
    }


    public String getSerieDocumento() {
		return serieDocumento;
	}

	public void setSerieDocumento(String serieDocumento) {
		this.serieDocumento = serieDocumento;
	}

	public int getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(int numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public short getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(short tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public Admision getAdmision() {
        return admision;
    }

    public void setAdmision(Admision admision) {
        this.admision = admision;
    }

    public PedidoEntrada getPedidoEntrada() {
        return pedidoEntrada;
    }

    public void setPedidoEntrada(PedidoEntrada pedidoEntrada) {
        this.pedidoEntrada = pedidoEntrada;
    }

	public List<AdmisionLinea> getAdmisionLineaList() {
		return admisionLineaList;
	}

	public void setAdmisionLineaList(List<AdmisionLinea> admisionLineaList) {
		this.admisionLineaList = admisionLineaList;
	}

	public List<AdmisionDocumentoPedido> getAdmisionDocumentoPedidoList() {
		return admisionDocumentoPedidoList;
	}

	public void setAdmisionDocumentoPedidoList(
			List<AdmisionDocumentoPedido> admisionDocumentoPedidoList) {
		this.admisionDocumentoPedidoList = admisionDocumentoPedidoList;
	}

	public ArticuloCustom2 getArticulosAdmisiones() {
		return articulosAdmisiones;
	}

	public void setArticulosAdmisiones(ArticuloCustom2 articulosAdmisiones) {
		this.articulosAdmisiones = articulosAdmisiones;
	}

	@Override
    public int hashCode() {
        int hash = 0;
        // The key's hash, or 0 for a null key, which keeps it consistent with equals.
        hash += (admisionPedidoEntradaPK != null ? admisionPedidoEntradaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionPedidoEntrada)) {
            return false;
        }
        AdmisionPedidoEntrada other = (AdmisionPedidoEntrada) object;
        // Two instances with null keys compare equal; a non-null key defers to
        // AdmisionPedidoEntradaPK.equals, which compares both ids.
        if ((this.admisionPedidoEntradaPK == null && other.admisionPedidoEntradaPK != null) || (this.admisionPedidoEntradaPK != null && !this.admisionPedidoEntradaPK.equals(other.admisionPedidoEntradaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionPedidoEntrada[ admisionPedidoEntradaPK=" + admisionPedidoEntradaPK + " ]";
    }
    
}

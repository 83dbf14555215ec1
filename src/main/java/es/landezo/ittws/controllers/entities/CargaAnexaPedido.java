/*
 * Maps a row of CargaAnexaPedido that ties a Carga to an outgoing order, carrying an amount, an
 * order position and an idCargaAnexa. The row is keyed by the embedded CargaAnexaPedidoPK. That
 * key's idCarga column is also the join column for the Carga relation, so the key, not the
 * relation, decides what is stored. Equality and hashing delegate to the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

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
@Table(name = "CargaAnexaPedido")
@NamedQueries({
		@NamedQuery(name = "CargaAnexaPedido.findAll", query = "SELECT c FROM CargaAnexaPedido c") })
public class CargaAnexaPedido implements Serializable {
	private static final long serialVersionUID = 1L;
	// The key holds idCarga and idPedidoSalida, and its idCarga maps to the same column the carga
	// join uses.
	@EmbeddedId
	protected CargaAnexaPedidoPK cargaAnexaPedidoPK;
	@Basic(optional = false)
	@Column(name = "importe")
	private BigDecimal importe;
	@Basic(optional = false)
	@Column(name = "orden")
	private int orden;
	@Basic(optional = false)
	@Column(name = "idCargaAnexa")
	private int idCargaAnexa;
	// With insertable and updatable false, the idCarga column is written only through the embedded
	// key. setCarga changes only the in-memory object, so the key's idCarga must be set to match
	// the intended Carga.
	@JoinColumn(name = "idCarga", referencedColumnName = "idCarga", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Carga carga;

	public CargaAnexaPedido() {
	}

	public CargaAnexaPedido(CargaAnexaPedidoPK cargaAnexaPedidoPK) {
		this.cargaAnexaPedidoPK = cargaAnexaPedidoPK;
	}

	public CargaAnexaPedido(CargaAnexaPedidoPK cargaAnexaPedidoPK,
			BigDecimal importe, int orden, int idCargaAnexa) {
		this.cargaAnexaPedidoPK = cargaAnexaPedidoPK;
		this.importe = importe;
		this.orden = orden;
		this.idCargaAnexa = idCargaAnexa;
	}

	// Builds the key from its two parts: (12, 40) gives idCarga=12 and idPedidoSalida=40. importe
	// stays null and must be set before persisting, because its column is declared non-optional.
	public CargaAnexaPedido(int idCarga, int idPedidoSalida) {
		this.cargaAnexaPedidoPK = new CargaAnexaPedidoPK(idCarga, idPedidoSalida);
	}

	public CargaAnexaPedidoPK getCargaAnexaPedidoPK() {
		return cargaAnexaPedidoPK;
	}

	public void setCargaAnexaPedidoPK(CargaAnexaPedidoPK cargaAnexaPedidoPK) {
		this.cargaAnexaPedidoPK = cargaAnexaPedidoPK;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}

	public int getIdCargaAnexa() {
		return idCargaAnexa;
	}

	public void setIdCargaAnexa(int idCargaAnexa) {
		this.idCargaAnexa = idCargaAnexa;
	}

	public Carga getCarga() {
		return carga;
	}

	public void setCarga(Carga carga) {
		this.carga = carga;
	}

	// Delegates to the key's hash, or 0 when the key is null, matching equals, which compares keys
	// only.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (cargaAnexaPedidoPK != null ? cargaAnexaPedidoPK.hashCode() : 0);
		return hash;
	}

	// Equality is decided by the composite key alone; importe, orden and carga are ignored.
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof CargaAnexaPedido)) {
			return false;
		}
		CargaAnexaPedido other = (CargaAnexaPedido) object;
		if ((this.cargaAnexaPedidoPK == null && other.cargaAnexaPedidoPK != null)
				|| (this.cargaAnexaPedidoPK != null && !this.cargaAnexaPedidoPK
						.equals(other.cargaAnexaPedidoPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.CargaAnexaPedido[ cargaAnexaPedidoPK="
				+ cargaAnexaPedidoPK + " ]";
	}

}

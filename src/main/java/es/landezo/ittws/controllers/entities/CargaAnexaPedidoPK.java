/*
 * Holds the two-column composite key (idCarga, idPedidoSalida) embedded in CargaAnexaPedido, with
 * value equality over both parts.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * JPA needs the no-arg constructor; both parts then default to 0.
 */
@Embeddable
public class CargaAnexaPedidoPK implements Serializable {
	@Basic(optional = false)
	@Column(name = "idCarga")
	private int idCarga;
	@Basic(optional = false)
	@Column(name = "idPedidoSalida")
	private int idPedidoSalida;

	public CargaAnexaPedidoPK() {
	}

	public CargaAnexaPedidoPK(int idCarga, int idPedidoSalida) {
		this.idCarga = idCarga;
		this.idPedidoSalida = idPedidoSalida;
	}

	public int getIdCarga() {
		return idCarga;
	}

	public void setIdCarga(int idCarga) {
		this.idCarga = idCarga;
	}

	public int getIdPedidoSalida() {
		return idPedidoSalida;
	}

	public void setIdPedidoSalida(int idPedidoSalida) {
		this.idPedidoSalida = idPedidoSalida;
	}

	/**
	 * The hash is the plain sum of the two parts, so (3,5) and (5,3) both hash to 8. equals still
	 * tells them apart, and equal keys always give equal sums.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += idCarga;
		hash += idPedidoSalida;
		return hash;
	}

	/**
	 * Both parts must match exactly; a null argument or another type gives false.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof CargaAnexaPedidoPK)) {
			return false;
		}
		CargaAnexaPedidoPK other = (CargaAnexaPedidoPK) object;
		if (this.idCarga != other.idCarga) {
			return false;
		}
		if (this.idPedidoSalida != other.idPedidoSalida) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.CargaAnexaPedidoPK[ idCarga="
				+ idCarga + ", idPedidoSalida=" + idPedidoSalida + " ]";
	}
}

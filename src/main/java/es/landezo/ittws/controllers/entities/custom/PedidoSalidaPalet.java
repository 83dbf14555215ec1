package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Usuario;

import java.util.Date;

/**
 * Pallet of an outgoing order, identified by its SSCC. It records which user created it, when, and
 * its location.
 */
public class PedidoSalidaPalet {
	
    private PedidoSalida pedidoSalida;
    
    /**
     * No equals or hashCode override, so two pallets with the same SSCC are different objects in
     * collections.
     */
    private String sscc;
	
    private Date fechaCreacion;
	
    private Usuario usuarioCreacion;
	
    private String ubicacion;

	/**
	 * @return the pedidoSalida
	 */
	public PedidoSalida getPedidoSalida() {
		return pedidoSalida;
	}

	/**
	 * @param pedidoSalida the pedidoSalida to set
	 */
	public void setPedidoSalida(PedidoSalida pedidoSalida) {
		this.pedidoSalida = pedidoSalida;
	}

	/**
	 * @return the sscc
	 */
	public String getSscc() {
		return sscc;
	}

	/**
	 * @param sscc the sscc to set
	 */
	public void setSscc(String sscc) {
		this.sscc = sscc;
	}

	/**
	 * @return the fechaCreacion
	 */
	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	/**
	 * @param fechaCreacion the fechaCreacion to set
	 */
	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	/**
	 * @return the usuarioCreacion
	 */
	public Usuario getUsuarioCreacion() {
		return usuarioCreacion;
	}

	/**
	 * @param usuarioCreacion the usuarioCreacion to set
	 */
	public void setUsuarioCreacion(Usuario usuarioCreacion) {
		this.usuarioCreacion = usuarioCreacion;
	}

	/**
	 * @return the ubicacion
	 */
	public String getUbicacion() {
		return ubicacion;
	}

	/**
	 * @param ubicacion the ubicacion to set
	 */
	public void setUbicacion(String ubicacion) {
		this.ubicacion = ubicacion;
	}
}

package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Usuario;

import java.util.Date;

/**
 * Records a restart of an outgoing order. It links the origin and destination warehouse and
 * center, the user and the restart date.
 */
public class PedidoSalidaReinicio {
    /**
     * Plain int, so it reads as 0 until it is assigned.
     */
    private int idPedidoSalidaReinicio;
    
    private Date fechaReinicio;
    
    private PedidoSalida pedidoSalida;
    
    /**
     * Despite the id prefix, these fields hold whole CentroAlmacen and Centro objects, not numeric
     * keys.
     */
    private CentroAlmacen idAlmacenOrigen;
    
    private Centro idCentroOrigen;
    
    private CentroAlmacen idAlmacenDestino;
    
    private Centro idCentroDestino;
    
    private Usuario usuario;

	/**
	 * @return the idPedidoSalidaReinicio
	 */
	public int getIdPedidoSalidaReinicio() {
		return idPedidoSalidaReinicio;
	}

	/**
	 * @param idPedidoSalidaReinicio the idPedidoSalidaReinicio to set
	 */
	public void setIdPedidoSalidaReinicio(int idPedidoSalidaReinicio) {
		this.idPedidoSalidaReinicio = idPedidoSalidaReinicio;
	}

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
	 * @return the usuario
	 */
	public Usuario getUsuario() {
		return usuario;
	}

	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * @return the fechaReinicio
	 */
	public Date getFechaReinicio() {
		return fechaReinicio;
	}

	/**
	 * @param fechaReinicio the fechaReinicio to set
	 */
	public void setFechaReinicio(Date fechaReinicio) {
		this.fechaReinicio = fechaReinicio;
	}

	/**
	 * @return the idCentroOrigen
	 */
	public Centro getIdCentroOrigen() {
		return idCentroOrigen;
	}

	/**
	 * @param idCentroOrigen the idCentroOrigen to set
	 */
	public void setIdCentroOrigen(Centro idCentroOrigen) {
		this.idCentroOrigen = idCentroOrigen;
	}

	/**
	 * @return the idAlmacenOrigen
	 */
	public CentroAlmacen getIdAlmacenOrigen() {
		return idAlmacenOrigen;
	}

	/**
	 * @param idAlmacenOrigen the idAlmacenOrigen to set
	 */
	public void setIdAlmacenOrigen(CentroAlmacen idAlmacenOrigen) {
		this.idAlmacenOrigen = idAlmacenOrigen;
	}

	/**
	 * @return the idCentroDestino
	 */
	public Centro getIdCentroDestino() {
		return idCentroDestino;
	}

	/**
	 * @param idCentroDestino the idCentroDestino to set
	 */
	public void setIdCentroDestino(Centro idCentroDestino) {
		this.idCentroDestino = idCentroDestino;
	}

	/**
	 * @return the idAlmacenDestino
	 */
	public CentroAlmacen getIdAlmacenDestino() {
		return idAlmacenDestino;
	}

	/**
	 * @param idAlmacenDestino the idAlmacenDestino to set
	 */
	public void setIdAlmacenDestino(CentroAlmacen idAlmacenDestino) {
		this.idAlmacenDestino = idAlmacenDestino;
	}

}

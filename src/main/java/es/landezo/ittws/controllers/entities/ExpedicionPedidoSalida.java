package es.landezo.ittws.controllers.entities;

/**
 * Relación entre un pedido de salida y el estado de su expedición.
 */
public class ExpedicionPedidoSalida {
	/**
	 * Pedido de salida asociado.
	 */
	private PedidoSalida pedidoSalida;
	
	/**
	 * Estado actual.
	 */
	private String estado;
	
	/**
	 * This class has no JPA annotations. It is a plain holder that is never persisted on its own.
	 */
	public ExpedicionPedidoSalida() {
		
	}
	
	public PedidoSalida getPedidoSalida() {
		return pedidoSalida;
	}
	
	public void setPedidoSalida(PedidoSalida pedidoSalida) {
		this.pedidoSalida = pedidoSalida;
	}
	
	public String getEstado() {
		return estado;
	}
	
	public void setEstado(String estado) {
		this.estado = estado;
	}
	
}

/*
 * Gathers ImpPedidoProveedor records together with a list of error texts. Both lists start empty,
 * so callers can add to them without a null check unless a setter has put null in.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittwsEntidades.importacion.ImpPedidoProveedor;

import java.util.ArrayList;
import java.util.List;

public class ImpPedidoProveedorExcel {
	
	private List<ImpPedidoProveedor> pedidosProveedores;
	/**
	 * Created at its declaration, while the other list is created in the constructor; either way
	 * both are non-null right after construction.
	 */
	private List<String> errores = new ArrayList<>();
	
	public ImpPedidoProveedorExcel () {
		pedidosProveedores = new ArrayList<>(); 
	}
	public List<ImpPedidoProveedor> getPedidosProveedores() {
		return pedidosProveedores;
	}
	public void setPedidosProveedores(List<ImpPedidoProveedor> pedidosProveedores) {
		this.pedidosProveedores = pedidosProveedores;
	}
	public List<String> getErrores() {
		return errores;
	}
	public void setErrores(List<String> errores) {
		this.errores = errores;
	}
	
}

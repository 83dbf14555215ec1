/*
 * Groups a CabeceraAdmision header, a list of TerceroPedidosEntrada lines and a Totalizado; all
 * three start null and nothing checks that the totals match the lines.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class EntregaProveedor {
	private CabeceraAdmision cabecera;
	private List<TerceroPedidosEntrada> lineas;
	private Totalizado totalizado;

	public CabeceraAdmision getCabecera() {
		return cabecera;
	}

	public void setCabecera(CabeceraAdmision cabecera) {
		this.cabecera = cabecera;
	}

	/**
	 * Returns the stored list itself, or null if setLineas has not run.
	 */
	public List<TerceroPedidosEntrada> getLineas() {
		return lineas;
	}

	public void setLineas(List<TerceroPedidosEntrada> lineas) {
		this.lineas = lineas;
	}

	public Totalizado getTotalizado() {
		return totalizado;
	}

	public void setTotalizado(Totalizado totalizado) {
	this.totalizado = totalizado;			
	}

	

	


	




}

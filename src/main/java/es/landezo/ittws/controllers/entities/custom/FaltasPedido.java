/*
 * Pairs one header object with a list of line objects. Both start null, and the setters keep the
 * caller's references without copying.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class FaltasPedido {
	
	private CabeceraFaltasPedido cabecera;
	
	private List<FaltasPedidoLineas> lineas;

	public CabeceraFaltasPedido getCabecera() {
		return cabecera;
	}

	public void setCabecera(CabeceraFaltasPedido cabecera) {
		this.cabecera = cabecera;
	}

	public List<FaltasPedidoLineas> getLineas() {
		return lineas;
	}

	public void setLineas(List<FaltasPedidoLineas> lineas) {
		this.lineas = lineas;
	}

}

/*
 * Couples a pallet header with its list of lines. Nothing is computed, both start null, and
 * setLineas keeps the caller's list rather than a copy.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class InformePalet {

	private CabeceraPalet cabecera;
	private List<LineasPalet> lineas;

	public InformePalet() {
		super();
	}

	public CabeceraPalet getCabecera() {
		return cabecera;
	}

	public void setCabecera(CabeceraPalet cabecera) {
		this.cabecera = cabecera;
	}

	public List<LineasPalet> getLineas() {
		return lineas;
	}

	public void setLineas(List<LineasPalet> lineas) {
		this.lineas = lineas;
	}

}

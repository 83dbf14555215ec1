/*
 * Pairs one CabeceraCarga header with a list of CargaTrackingLineas lines; both stay null until
 * their setters are called, and the list is stored and returned by reference.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class CargaTracking {

	private CabeceraCarga cabecera;
	private List<CargaTrackingLineas> lineas;
	
	public CargaTracking(){
		
	}

	public CabeceraCarga getCabecera() {
		return cabecera;
	}

	public void setCabecera(CabeceraCarga cabecera) {
		this.cabecera = cabecera;
	}

	public List<CargaTrackingLineas> getLineas() {
		return lineas;
	}

	public void setLineas(List<CargaTrackingLineas> lineas) {
		this.lineas = lineas;
	}
	
	
}

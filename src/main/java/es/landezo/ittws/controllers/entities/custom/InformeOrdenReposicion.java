/*
 * Couples one header with its list of lines. Both fields are null after construction, and the list
 * is kept by reference, so later changes by the caller are visible here.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class InformeOrdenReposicion {

	private CabeceraOrdenReposicion cabecera;
	private List<LineasOrdenReposicion> lineas;

	public InformeOrdenReposicion() {
		super();
	}

	public CabeceraOrdenReposicion getCabecera() {
		return cabecera;
	}

	public void setCabecera(CabeceraOrdenReposicion cabecera) {
		this.cabecera = cabecera;
	}

	public List<LineasOrdenReposicion> getLineas() {
		return lineas;
	}

	public void setLineas(List<LineasOrdenReposicion> lineas) {
		this.lineas = lineas;
	}

}

/*
 * Bundles a header with two lists of the same line type, one named lineas and one named
 * totalesTercero. Both lists are passed in and handed out by reference.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class InformeEnvioListadoTracking  {

	private CabeceraInformeEnvioListadoTracking cabecera;
	/**
	 * The setter keeps the caller's list itself, so later changes to that list show up here; the
	 * field is null until set.
	 */
	private List<LineasInformeEnvioListadoTracking> lineas;
	private List<LineasInformeEnvioListadoTracking> totalesTercero;

	public InformeEnvioListadoTracking() {
		super();
	}

	public CabeceraInformeEnvioListadoTracking getCabecera() {
		return cabecera;
	}

	public void setCabecera(CabeceraInformeEnvioListadoTracking cabecera) {
		this.cabecera = cabecera;
	}

	public List<LineasInformeEnvioListadoTracking> getLineas() {
		return lineas;
	}

	public void setLineas(List<LineasInformeEnvioListadoTracking> lineas) {
		this.lineas = lineas;
	}

	public List<LineasInformeEnvioListadoTracking> getTotalesTercero() {
		return totalesTercero;
	}

	public void setTotalesTercero(List<LineasInformeEnvioListadoTracking> totalesTercero) {
		this.totalesTercero = totalesTercero;
	}

}

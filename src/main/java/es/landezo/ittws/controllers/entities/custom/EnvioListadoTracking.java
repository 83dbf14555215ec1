/*
 * Pairs one tracking-list header with its list of lines for a shipment tracking query. Both start
 * null until set, and setLineas keeps the caller's list itself, so later changes to that list show
 * through.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

/**
 * Informacion de consulta de <u>listado de tracking de envio</u>
 *
 */
public class EnvioListadoTracking {
	private CabeceraEnvioListadoTracking cabecera;
	private List<LineasEnvioListadoTracking> lineas;

	/************ METODOS GET/SET ************/

	public CabeceraEnvioListadoTracking getCabecera() {
		return cabecera;
	}

	public void setCabecera(CabeceraEnvioListadoTracking cabecera) {
		this.cabecera = cabecera;
	}

	public List<LineasEnvioListadoTracking> getLineas() {
		return lineas;
	}

	public void setLineas(List<LineasEnvioListadoTracking> lineas) {
		this.lineas = lineas;
	}
}

/*
 * Groups a packing-list report header with its LineasEnvioPackingListCL lines for one shipment.
 * Both fields are null until set, and setLineas stores the caller's list itself rather than a
 * copy.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

/**
 * Informacion asociado al packing list de un envio
 * 
 *
 */
public class EnvioPackingList {
	private CabeceraInformeEnvioPackingList cabecera;
	private List<LineasEnvioPackingListCL> lineas;

	/********** METODOS GET/SET **********/

	public CabeceraInformeEnvioPackingList getCabecera() {
		return cabecera;
	}

	public void setCabecera(CabeceraInformeEnvioPackingList cabecera) {
		this.cabecera = cabecera;
	}

	public List<LineasEnvioPackingListCL> getLineas() {
		return lineas;
	}

	public void setLineas(List<LineasEnvioPackingListCL> lineas) {
		this.lineas = lineas;
	}

}

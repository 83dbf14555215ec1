/*
 * Pairs a report header with one packing-list container. Both start null and are only stored and
 * returned, never built or checked here.
 */
package es.landezo.ittws.controllers.entities.custom;

public class InformeContenedorLogistico {

	/**
	 * Returned as stored, so changes made through the returned object affect this report.
	 */
	private CabeceraInformeContenedorLogistico cabecera;
	private ContenedorLogisticoPackingList contenedorLogistico;

	public InformeContenedorLogistico() {
		super();
	}

	public CabeceraInformeContenedorLogistico getCabecera() {
		return cabecera;
	}

	public void setCabecera(CabeceraInformeContenedorLogistico cabecera) {
		this.cabecera = cabecera;
	}

	public ContenedorLogisticoPackingList getContenedorLogistico() {
		return contenedorLogistico;
	}

	public void setContenedorLogistico(ContenedorLogisticoPackingList contenedorLogistico) {
		this.contenedorLogistico = contenedorLogistico;
	}

}

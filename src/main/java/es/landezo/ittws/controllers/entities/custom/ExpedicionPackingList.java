/*
 * Pairs a header object with a list of SSCC line objects. Both fields start null, and the setters
 * keep the caller's references, so later changes to the passed list show through getLineasSscc.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class ExpedicionPackingList {

	private CabeceraExpedicionPackingList cabecera;
	private List<ExpedicionPackingListLineasSscc> lineasSscc;

	/* Getters & Setters*/
	public CabeceraExpedicionPackingList getCabecera() {
		return cabecera;
	}

	public void setCabecera(CabeceraExpedicionPackingList cabecera) {
		this.cabecera = cabecera;
	}

	public List<ExpedicionPackingListLineasSscc> getLineasSscc() {
		return lineasSscc;
	}

	public void setLineasSscc(List<ExpedicionPackingListLineasSscc> lineasSscc) {
		this.lineasSscc = lineasSscc;
	}
}

/*
 * Groups one trip with two lists of expense records, kept apart as variable and fixed costs. All
 * three stay null until set, and the getters hand back the stored list itself, so a caller adding
 * to it changes this object.
 */
package es.landezo.ittws.controllers.entities.custom.transportes;

import es.landezo.ittws.controllers.entities.VehiculoGasto;
import es.landezo.ittws.controllers.entities.VehiculoViaje;

import java.util.List;

public class ViajeCoste {
	
	private VehiculoViaje viaje;
	private List<VehiculoGasto> costesVariables; 
	private List<VehiculoGasto> costesFijos;
	
	public VehiculoViaje getViaje() {
		return viaje;
	}
	public void setViaje(VehiculoViaje viaje) {
		this.viaje = viaje;
	}
	public List<VehiculoGasto> getCostesVariables() {
		return costesVariables;
	}
	public void setCostesVariables(List<VehiculoGasto> costesVariables) {
		this.costesVariables = costesVariables;
	}
	public List<VehiculoGasto> getCostesFijos() {
		return costesFijos;
	}
	public void setCostesFijos(List<VehiculoGasto> costesFijos) {
		this.costesFijos = costesFijos;
	}	

}

/*
 * Pairs a CentroAlmacen entity with an int count of expediciones so both travel together in one
 * value. The count starts at 0 and is never computed from the entity here.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.CentroAlmacen;

public class CentroAlmacenExpediciones {
	private CentroAlmacen centroAlmacen;
	private int numeroExpediciones;
	public CentroAlmacen getCentroAlmacen() {
		return centroAlmacen;
	}
	public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
		this.centroAlmacen = centroAlmacen;
	}
	public int getNumeroExpediciones() {
		return numeroExpediciones;
	}
	public void setNumeroExpediciones(int numeroExpediciones) {
		this.numeroExpediciones = numeroExpediciones;
	}
	
	
}

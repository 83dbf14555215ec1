/*
 * Wraps a single list of lines, which stays null until setLineas stores the caller's list
 * reference.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class InformeGeneralCargas {

	private List<InformeGeneralCargasLineas> lineas;

	public InformeGeneralCargas() {
		super();
	}

	public List<InformeGeneralCargasLineas> getLineas() {
		return lineas;
	}

	public void setLineas(List<InformeGeneralCargasLineas> lineas) {
		this.lineas = lineas;
	}

}

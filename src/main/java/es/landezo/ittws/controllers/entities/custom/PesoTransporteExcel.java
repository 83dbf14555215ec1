/*
 * Pairs a list of ExpedicionContenedor entries with a list of error messages in one result object.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.ArrayList;
import java.util.List;

public class PesoTransporteExcel {

	private List<ExpedicionContenedor>	expedicionesContenedor;
	private List<String>				errores;

	/**
	 * Both lists start empty rather than null, and getters return the live lists, so callers can
	 * add to them directly; a setter given null replaces that.
	 */
	public PesoTransporteExcel() {
		this.errores = new ArrayList<String>();
		this.expedicionesContenedor = new ArrayList<ExpedicionContenedor>();
	}

	public List<ExpedicionContenedor> getExpedicionesContenedor() {
		return expedicionesContenedor;
	}

	public void setExpedicionesContenedor(List<ExpedicionContenedor> expedicionesContenedor) {
		this.expedicionesContenedor = expedicionesContenedor;
	}

	public List<String> getErrores() {
		return errores;
	}

	public void setErrores(List<String> errores) {
		this.errores = errores;
	}
}

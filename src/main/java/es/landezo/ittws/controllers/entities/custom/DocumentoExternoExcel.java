/*
 * Pairs a list of DocumentoExternoLinea rows with a list of error strings; both start empty and
 * non-null, and callers add to them through the getters.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.ArrayList;
import java.util.List;

public class DocumentoExternoExcel {
	private List<DocumentoExternoLinea> documentosExternos;
	private List<String> errores = new ArrayList<>();

	public DocumentoExternoExcel(){
		documentosExternos = new ArrayList<>();
	}

	public List<DocumentoExternoLinea> getDocumentosExternos() {
		return documentosExternos;
	}

	public void setDocumentosExternos(List<DocumentoExternoLinea> documentosExternos) {
		this.documentosExternos = documentosExternos;
	}
	public List<String> getErrores() {
		return errores;
	}
	/**
	 * Swaps the list reference itself, so a null argument makes later getErrores calls return
	 * null.
	 */
	public void setErrores(List<String> errores) {
		this.errores = errores;
	}

}

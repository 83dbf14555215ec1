/*
 * Carries document data for one idAdmision as a plain bean: a document number and date, a
 * preformatted date string, and a serieGestion and numeroGestion pair. Each accessor stores or
 * returns its field unchanged, and nothing keeps fechaDocumentoFormateada in step with
 * fechaDocumento.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

/**
 * Not Serializable and has no explicit constructor, so the implicit no-argument one leaves the
 * ints at 0 and the other fields null.
 */
public class AdmisionDocumentos {
    
    private int idAdmision;
    
    private String numeroDocumento;
    
    private Date fechaDocumento;
    
    private String fechaDocumentoFormateada;
    
    private String serieGestion;
    
    private int numeroGestion;

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public Date getFechaDocumento() {
        return fechaDocumento;
    }

    public void setFechaDocumento(Date fechaDocumento) {
        this.fechaDocumento = fechaDocumento;
    }

    public String getSerieGestion() {
        return serieGestion;
    }

    public void setSerieGestion(String serieGestion) {
        this.serieGestion = serieGestion;
    }

    public int getNumeroGestion() {
        return numeroGestion;
    }

    public void setNumeroGestion(int numeroGestion) {
        this.numeroGestion = numeroGestion;
    }

    public String getFechaDocumentoFormateada() {
        return fechaDocumentoFormateada;
    }

    public void setFechaDocumentoFormateada(String fechaDocumentoFormateada) {
        this.fechaDocumentoFormateada = fechaDocumentoFormateada;
    }
    
    
}

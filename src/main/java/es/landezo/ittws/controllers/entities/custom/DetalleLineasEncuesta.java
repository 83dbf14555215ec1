/*
 * Holds one question line as three independent strings: question, answer and remarks. No
 * constructor or check is present, so each field stays null until its setter is called.
 */
package es.landezo.ittws.controllers.entities.custom;

public class DetalleLineasEncuesta {

    private String pregunta;
    private String respuesta;
    private String observaciones;

    public String getRespuesta() {
        return respuesta;
    }

    public String getPregunta() {
        return pregunta;
    }

    public void setPregunta(String pregunta) {
        this.pregunta = pregunta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
}

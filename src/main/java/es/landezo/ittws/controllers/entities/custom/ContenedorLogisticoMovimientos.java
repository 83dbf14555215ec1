/*
 * Describes one movement of a logistic container as four text fields: a date, an origin, a
 * destination and a user name. The date is already a String, so any formatting happens before it
 * is set here.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ContenedorLogisticoMovimientos {

    /**
     * Because fecha is text, sorting these objects by it follows string order rather than time
     * order, unless the text format happens to sort chronologically.
     */
    private String fecha;
    private String origen;
    private String destino;
    private String nombreUsuario;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }
}

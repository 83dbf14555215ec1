/*
 * Carries an int id, a Date and a status text through plain getters and setters with no checks;
 * until set, id reads 0 and the other two read null.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class AdmisionExpedicionCustom {

    private int id;
    private Date fecha;
    private String textoEstado;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getTextoEstado() {
        return textoEstado;
    }

    public void setTextoEstado(String textoEstado) {
        this.textoEstado = textoEstado;
    }
}

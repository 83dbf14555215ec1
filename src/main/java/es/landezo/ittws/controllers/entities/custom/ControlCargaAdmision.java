/*
 * Records one entry as an int id, an int tipo code, a Date and a formatted text of that date, each
 * stored and returned unchanged.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ControlCargaAdmision {

    private int idCargaAdmision;
    /**
     * No allowed values are defined here. 0 is both the default and a code that can be set.
     */
    private int tipo;
    private Date fecha;
    /**
     * Set separately from fecha, so the two agree only if the caller keeps them in step.
     */
    private String fechaFormateada;

    public int getIdCargaAdmision() {
        return idCargaAdmision;
    }

    public void setIdCargaAdmision(int idCargaAdmision) {
        this.idCargaAdmision = idCargaAdmision;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getFechaFormateada() {
        return fechaFormateada;
    }

    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
    }
}

/*
 * Holds a count, a Date and an optional center id. idCentro is a boxed Integer, so it can be null,
 * unlike numIncidencias, which reads zero when unset.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class Incidencia {

    private int numIncidencias;
    private Date fecha;
    private Integer idCentro;

    public int getNumIncidencias() {
        return numIncidencias;
    }

    public void setNumIncidencias(int numIncidencias) {
        this.numIncidencias = numIncidencias;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Integer getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(Integer idCentro) {
        this.idCentro = idCentro;
    }
}

package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class Incidencia {

    private int numIncidencias;
    private Date fecha;
    private Integer idCentro;

    public void setNumIncidencias(int numIncidencias) {
        this.numIncidencias = numIncidencias;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setIdCentro(Integer idCentro) {
        this.idCentro = idCentro;
    }
}

package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ControlCargaAdmision {

    private int idCargaAdmision;
    private int tipo;
    private Date fecha;
    private String fechaFormateada;

    public void setIdCargaAdmision(int idCargaAdmision) {
        this.idCargaAdmision = idCargaAdmision;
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

    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
    }
}

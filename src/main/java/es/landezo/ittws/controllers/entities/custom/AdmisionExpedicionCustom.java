package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class AdmisionExpedicionCustom {

    private int id;
    private Date fecha;
    private String textoEstado;

    public void setId(int id) {
        this.id = id;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setTextoEstado(String textoEstado) {
        this.textoEstado = textoEstado;
    }
}

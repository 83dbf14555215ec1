package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CabeceraFaltasPedido {

    private String serie;
    private long numero;
    private Date fecha;
    private String fechaFormateada;
    private String nombreTercero;
    private String nombreCentro;

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }
}

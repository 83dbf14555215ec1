package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class RendimientoOperaciones {

    private Date fecha;
    private int operaciones;
    private int lineas;
    private double unidades;
    private double importe;

    public RendimientoOperaciones() {
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setOperaciones(int operaciones) {
        this.operaciones = operaciones;
    }

    public void setLineas(int lineas) {
        this.lineas = lineas;
    }

    public void setUnidades(double unidades) {
        this.unidades = unidades;
    }

    public void setImporte(double importe) {
        this.importe = importe;
    }

}

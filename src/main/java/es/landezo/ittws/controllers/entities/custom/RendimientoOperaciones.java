/*
 * Mutable holder for one Date, two int counts and two double amounts. It computes nothing, so each
 * value is whatever the caller last set, and a new instance starts with fecha null and every
 * number at zero.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class RendimientoOperaciones {

    private Date fecha;
    private int operaciones;
    private int lineas;
    /**
     * unidades and importe are doubles, so a decimal amount such as 0.1 is held only
     * approximately.
     */
    private double unidades;
    private double importe;

    public RendimientoOperaciones() {
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getOperaciones() {
        return operaciones;
    }

    public void setOperaciones(int operaciones) {
        this.operaciones = operaciones;
    }

    public int getLineas() {
        return lineas;
    }

    public void setLineas(int lineas) {
        this.lineas = lineas;
    }

    public double getUnidades() {
        return unidades;
    }

    public void setUnidades(double unidades) {
        this.unidades = unidades;
    }

    public double getImporte() {
        return importe;
    }

    public void setImporte(double importe) {
        this.importe = importe;
    }

}

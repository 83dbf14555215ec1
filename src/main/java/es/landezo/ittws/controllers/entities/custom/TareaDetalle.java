/*
 * Extends es.landezo.ittws.controllers.entities.TareaDetalle, the entity class with the same
 * simple name, adding five String values and one BigDecimal with plain accessors and no other
 * logic.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;

/**
 * The superclass has to be written fully qualified because this class's own simple name shadows it
 * inside this file.
 */
public class TareaDetalle extends es.landezo.ittws.controllers.entities.TareaDetalle {

    private String tipoTarea;
    private String nombreUsuario;
    private String articulo;
    private BigDecimal cantidad;
    private String carga;
    private String cargaAnt;

    /**
     * Implicitly calls the superclass's no-arg constructor first, so that constructor must exist
     * and be accessible.
     */
    public TareaDetalle() {
    }

    public String getTipoTarea() {
        return tipoTarea;
    }

    public void setTipoTarea(String tipoTarea) {
        this.tipoTarea = tipoTarea;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public String getArticulo() {
        return articulo;
    }

    public void setArticulo(String articulo) {
        this.articulo = articulo;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public String getCarga() {
        return carga;
    }

    public void setCarga(String carga) {
        this.carga = carga;
    }

    public String getCargaAnt() {
        return cargaAnt;
    }

    public void setCargaAnt(String cargaAnt) {
        this.cargaAnt = cargaAnt;
    }

}

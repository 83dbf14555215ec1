/*
 * Carries one rule record for a queue as a mutable bean whose numeric fields are all boxed Integer
 * or BigDecimal. No constructor is declared, so only Java's implicit no-argument constructor
 * exists and every field starts as null. Each getter and setter reads or writes just its own field
 * with no checks. A caller that unboxes a getter result to int therefore gets a
 * NullPointerException when that field was never set.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;

/**
 *
 * @Descripcion: Clase que define una ColaTrabajoRegla.
 */
public class ColaTrabajoRegla {

    /**
     * Because these ids are Integer, they can hold null, which lets a reader tell a missing value
     * from 0.
     */
    private Integer            idColaRegla;
    private Integer            idCola;
    private Integer            idColaTipo;
    private Integer            prioridad;
    private String             descripcion;
    private Integer            trabajos;
    /**
     * Values such as automatica and multiUsuario are stored as Integer, not boolean, and the class
     * does not restrict which numbers they take.
     */
    private Integer            automatica;
    private Integer            multiUsuario;
    private Integer            dividirPedido;
    /**
     * Stored as given; nothing here sorts rules by ordenRegla or prioridad.
     */
    private Integer            ordenRegla;
    private Integer            lineas;
    private Integer            articulos;
    private Integer            usuarios;
    private Integer            prioridadTrabajo;
    /**
     * Both totals default to null, so callers adding them need a null check or a fallback such as
     * BigDecimal.ZERO.
     */
    private BigDecimal         totalCajas;
    private BigDecimal         totalRetractiles;
    /**
     * Independent of usuarios; no code here caps usuarios at maximoUsuarios.
     */
    private Integer            maximoUsuarios;

    public Integer getIdColaRegla() {
        return idColaRegla;
    }

    public void setIdColaRegla(Integer idColaRegla) {
        this.idColaRegla = idColaRegla;
    }

    public Integer getIdCola() {
        return idCola;
    }

    public void setIdCola(Integer idCola) {
        this.idCola = idCola;
    }

    public Integer getIdColaTipo() {
        return idColaTipo;
    }

    public void setIdColaTipo(Integer idColaTipo) {
        this.idColaTipo = idColaTipo;
    }

    public Integer getPrioridad() {
        return prioridad;
    }

    /**
     * Takes an Integer, so passing null clears the value, and a literal int argument is autoboxed.
     */
    public void setPrioridad(Integer prioridad) {
        this.prioridad = prioridad;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Integer getTrabajos() {
        return trabajos;
    }

    public void setTrabajos(Integer trabajos) {
        this.trabajos = trabajos;
    }

    public Integer getAutomatica() {
        return automatica;
    }

    public void setAutomatica(Integer automatica) {
        this.automatica = automatica;
    }

    public Integer getMultiUsuario() {
        return multiUsuario;
    }

    public void setMultiUsuario(Integer multiUsuario) {
        this.multiUsuario = multiUsuario;
    }

    public Integer getDividirPedido() {
        return dividirPedido;
    }

    public void setDividirPedido(Integer dividirPedido) {
        this.dividirPedido = dividirPedido;
    }

    public Integer getOrdenRegla() {
        return ordenRegla;
    }

    public void setOrdenRegla(Integer ordenRegla) {
        this.ordenRegla = ordenRegla;
    }

    public Integer getLineas() {
        return lineas;
    }

    public void setLineas(Integer lineas) {
        this.lineas = lineas;
    }

    public Integer getArticulos() {
        return articulos;
    }

    public void setArticulos(Integer articulos) {
        this.articulos = articulos;
    }

    public Integer getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(Integer usuarios) {
        this.usuarios = usuarios;
    }

    public Integer getPrioridadTrabajo() {
        return prioridadTrabajo;
    }

    public void setPrioridadTrabajo(Integer prioridadTrabajo) {
        this.prioridadTrabajo = prioridadTrabajo;
    }

    public BigDecimal getTotalCajas() {
        return totalCajas;
    }

    public void setTotalCajas(BigDecimal totalCajas) {
        this.totalCajas = totalCajas;
    }

    public BigDecimal getTotalRetractiles() {
        return totalRetractiles;
    }

    public void setTotalRetractiles(BigDecimal totalRetractiles) {
        this.totalRetractiles = totalRetractiles;
    }

    public Integer getMaximoUsuarios() {
        return maximoUsuarios;
    }

    /**
     * Stores the Integer reference. Integer is immutable, so the caller cannot change the stored
     * value afterwards.
     */
    public void setMaximoUsuarios(Integer maximoUsuarios) {
        this.maximoUsuarios = maximoUsuarios;
    }
}

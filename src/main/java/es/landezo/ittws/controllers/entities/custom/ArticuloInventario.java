/*
 * Keeps figures for one article as mutable state: the article object, lote, fechaCaducidad,
 * ubicacion, nombreUsuario, current stock and recuento, and counts of usuarios, lineas,
 * ubicaciones and diferencias. It also holds two earlier stock/recuento/diferencia triples,
 * suffixed Ant1 and Ant2. Every method is a one-field getter or setter, so no value here is
 * computed from another and nothing checks that the values agree.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

/**
 * Defines no equals or hashCode, so instances compare by identity only.
 */
public class ArticuloInventario {
    
    /**
     * Written with its full package name because this class sits in the custom package. There, an
     * unqualified Articulo would resolve to the same-package class of that name that ArticuloHueco
     * and ArticuloImportacion use, not to this one.
     */
    private es.landezo.ittws.controllers.entities.Articulo articulo;
    /**
     * Stored exactly as given; nothing here recomputes it when stock or recuento change.
     */
    private double unidadDiferencia;
    private int lineasDiferencia;
    private int usuarios;
    private String lote;
    private double recuento;
    private double stock;
    private Date fechaCaducidad;
    private String ubicacion;
    private String nombreUsuario;
    private double stockInicial;
    private int numUbicaciones;
    private int numDiferencias;
    /**
     * The Ant1 and Ant2 triples are six independent doubles, each defaulting to 0.0. As a result,
     * an article with no earlier values set looks the same as one whose earlier values were all
     * zero.
     */
    private double stockAnt1;
    private double recuentoAnt1;
    private double diferenciaAnt1;
    private double stockAnt2;
    private double recuentoAnt2;
    private double diferenciaAnt2;

    public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
        this.articulo = articulo;
    }

    public double getUnidadDiferencia() {
        return unidadDiferencia;
    }

    public void setUnidadDiferencia(double unidadDiferencia) {
        this.unidadDiferencia = unidadDiferencia;
    }

    public int getLineasDiferencia() {
        return lineasDiferencia;
    }

    public void setLineasDiferencia(int lineasDiferencia) {
        this.lineasDiferencia = lineasDiferencia;
    }

    public int getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(int usuarios) {
        this.usuarios = usuarios;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getRecuento() {
        return recuento;
    }

    public void setRecuento(double recuento) {
        this.recuento = recuento;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public double getStockInicial() {
        return stockInicial;
    }

    public void setStockInicial(double stockInicial) {
        this.stockInicial = stockInicial;
    }

    public int getNumUbicaciones() {
        return numUbicaciones;
    }

    public void setNumUbicaciones(int numUbicaciones) {
        this.numUbicaciones = numUbicaciones;
    }

    public int getNumDiferencias() {
        return numDiferencias;
    }

    public void setNumDiferencias(int numDiferencias) {
        this.numDiferencias = numDiferencias;
    }

    public double getStockAnt1() {
        return stockAnt1;
    }

    public void setStockAnt1(double stockAnt1) {
        this.stockAnt1 = stockAnt1;
    }

    public double getRecuentoAnt1() {
        return recuentoAnt1;
    }

    public void setRecuentoAnt1(double recuentoAnt1) {
        this.recuentoAnt1 = recuentoAnt1;
    }

    public double getDiferenciaAnt1() {
        return diferenciaAnt1;
    }

    public void setDiferenciaAnt1(double diferenciaAnt1) {
        this.diferenciaAnt1 = diferenciaAnt1;
    }

    public double getStockAnt2() {
        return stockAnt2;
    }

    public void setStockAnt2(double stockAnt2) {
        this.stockAnt2 = stockAnt2;
    }

    public double getRecuentoAnt2() {
        return recuentoAnt2;
    }

    public void setRecuentoAnt2(double recuentoAnt2) {
        this.recuentoAnt2 = recuentoAnt2;
    }

    public double getDiferenciaAnt2() {
        return diferenciaAnt2;
    }

    public void setDiferenciaAnt2(double diferenciaAnt2) {
        this.diferenciaAnt2 = diferenciaAnt2;
    }
    
}

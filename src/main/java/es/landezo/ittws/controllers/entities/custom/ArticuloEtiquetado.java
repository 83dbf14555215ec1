/*
 * Holds a fully qualified entities Articulo alongside centro and idCentro, five pairs of etiquetaN
 * and etiquetadoN flags, a last-purchase date, a classification and an inclusion flag. Every
 * method just reads or writes one field. equals and hashCode are not overridden, so two instances
 * are equal only when they are the same object, and sets never merge instances that hold the same
 * article.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ArticuloEtiquetado {

    private String centro;
    /**
     * Written fully qualified because an unqualified Articulo in this package resolves to the
     * same-package class used by ArticuloCustom2. The qualified name selects the other,
     * entities-level class.
     */
    private es.landezo.ittws.controllers.entities.Articulo articulo;
    /**
     * Each etiquetaN and etiquetadoN pair is two unrelated booleans, both false by default.
     * Nothing here stops etiquetadoN from being true while etiquetaN is false, so callers must
     * keep pairs consistent.
     */
    private boolean etiqueta1;
    private boolean etiquetado1;
    private boolean etiqueta2;
    private boolean etiquetado2;
    private boolean etiqueta3;
    private boolean etiquetado3;
    private boolean etiqueta4;
    private boolean etiquetado4;
    private boolean etiqueta5;
    private boolean etiquetado5;
    /**
     * Stored as the Date reference passed in, with no copy, and null until set.
     */
    private Date fechaUltimaCompra;
    private boolean incluidoEnPedidoSalida;
    private String clasificacion;
    /**
     * Kept separately from centro. Setting one never updates the other, and idCentro reads 0 until
     * its setter runs.
     */
    private int idCentro;

    public ArticuloEtiquetado() {
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }

    public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
        this.articulo = articulo;
    }

    public boolean isEtiqueta1() {
        return etiqueta1;
    }

    public void setEtiqueta1(boolean etiqueta1) {
        this.etiqueta1 = etiqueta1;
    }

    public boolean isEtiquetado1() {
        return etiquetado1;
    }

    public void setEtiquetado1(boolean etiquetado1) {
        this.etiquetado1 = etiquetado1;
    }

    public boolean isEtiqueta2() {
        return etiqueta2;
    }

    public void setEtiqueta2(boolean etiqueta2) {
        this.etiqueta2 = etiqueta2;
    }

    public boolean isEtiquetado2() {
        return etiquetado2;
    }

    public void setEtiquetado2(boolean etiquetado2) {
        this.etiquetado2 = etiquetado2;
    }

    public boolean isEtiqueta3() {
        return etiqueta3;
    }

    public void setEtiqueta3(boolean etiqueta3) {
        this.etiqueta3 = etiqueta3;
    }

    public boolean isEtiquetado3() {
        return etiquetado3;
    }

    public void setEtiquetado3(boolean etiquetado3) {
        this.etiquetado3 = etiquetado3;
    }

    public boolean isEtiqueta4() {
        return etiqueta4;
    }

    public void setEtiqueta4(boolean etiqueta4) {
        this.etiqueta4 = etiqueta4;
    }

    public boolean isEtiquetado4() {
        return etiquetado4;
    }

    public void setEtiquetado4(boolean etiquetado4) {
        this.etiquetado4 = etiquetado4;
    }

    public boolean isEtiqueta5() {
        return etiqueta5;
    }

    public void setEtiqueta5(boolean etiqueta5) {
        this.etiqueta5 = etiqueta5;
    }

    public boolean isEtiquetado5() {
        return etiquetado5;
    }

    public void setEtiquetado5(boolean etiquetado5) {
        this.etiquetado5 = etiquetado5;
    }

    public Date getFechaUltimaCompra() {
        return fechaUltimaCompra;
    }

    public void setFechaUltimaCompra(Date fechaUltimaCompra) {
        this.fechaUltimaCompra = fechaUltimaCompra;
    }

    public boolean isIncluidoEnPedidoSalida() {
        return incluidoEnPedidoSalida;
    }

    public void setIncluidoEnPedidoSalida(boolean incluidoEnPedidoSalida) {
        this.incluidoEnPedidoSalida = incluidoEnPedidoSalida;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

}

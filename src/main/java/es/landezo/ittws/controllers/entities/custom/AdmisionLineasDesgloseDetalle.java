/*
 * Holds the per-lote figures of one record as mutable fields with plain getters and setters and no
 * logic. Quantities appear both as numbers and as separate rounded text, and the expiry date
 * appears both as a Date and as separate formatted text. Nothing here keeps any pair in step or
 * computes the menorDeUnAnio flag, so the code that fills the object is responsible for all of
 * them.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class AdmisionLineasDesgloseDetalle {

    private int idAdmision;
    private String idArticulo;
    private int idPedidoEntrada;
    private String seriePedido;
    private int numeroPedido;
    private String lote;
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    /**
     * Stored exactly as given and never computed from fechaCaducidad here; a primitive boolean, so
     * it reads false until set.
     */
    private boolean menorDeUnAnio;
    /**
     * A double, while the matching colocadas quantity below is a float, so the two figures are
     * kept at different precisions.
     */
    private double unidadesRecibidasLote;
    private String unidadesRecibidasLoteRedondeada;
    /**
     * A float keeps about seven significant digits; for example 0.1f widened to double is
     * 0.10000000149011612. A direct numeric comparison with unidadesRecibidasLote can therefore
     * differ from what the two rounded strings suggest.
     */
    private float unidadesColocadasLote;
    private String unidadesColocadasLoteRedondeada;

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public String getSeriePedido() {
        return seriePedido;
    }

    public void setSeriePedido(String seriePedido) {
        this.seriePedido = seriePedido;
    }

    public int getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(int numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getFechaCaducidadFormateada() {
        return fechaCaducidadFormateada;
    }

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    public boolean isMenorDeUnAnio() {
        return menorDeUnAnio;
    }

    public void setMenorDeUnAnio(boolean menorDeUnAnio) {
        this.menorDeUnAnio = menorDeUnAnio;
    }

    public double getUnidadesRecibidasLote() {
        return unidadesRecibidasLote;
    }

    public void setUnidadesRecibidasLote(double unidadesRecibidasLote) {
        this.unidadesRecibidasLote = unidadesRecibidasLote;
    }

    public String getUnidadesRecibidasLoteRedondeada() {
        return unidadesRecibidasLoteRedondeada;
    }

    public void setUnidadesRecibidasLoteRedondeada(String unidadesRecibidasLoteRedondeada) {
        this.unidadesRecibidasLoteRedondeada = unidadesRecibidasLoteRedondeada;
    }

    public float getUnidadesColocadasLote() {
        return unidadesColocadasLote;
    }

    public void setUnidadesColocadasLote(float unidadesColocadasLote) {
        this.unidadesColocadasLote = unidadesColocadasLote;
    }

    public String getUnidadesColocadasLoteRedondeada() {
        return unidadesColocadasLoteRedondeada;
    }

    public void setUnidadesColocadasLoteRedondeada(String unidadesColocadasLoteRedondeada) {
        this.unidadesColocadasLoteRedondeada = unidadesColocadasLoteRedondeada;
    }
}

/*
 * Describes one article line of an expedición packing list: article id and references, expiry
 * date, lot, three quantities with text forms, barcodes, order date and a list of serial entries.
 * Fields are filled one by one through setters, apart from the optional id constructor. Equality
 * and hashing use idArticulo and lote together, so the same article in two lots gives two distinct
 * lines, while repeats of one article and lot collapse into one in hash-based collections.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class LineasExpedicionPackingList {
    private String idArticulo;
    private String referencia;
    private String referenciaExterna;
    private String descripcion;
    /**
     * Expiry date as a mutable Date reference; the formatted String beside it is set separately
     * and does not follow changes to this field.
     */
    private Date   fechaCaducidad;
    private String fechaCaducidadFormateada;
    private String lote;
    /**
     * Three quantities, unidad1, pedidoUnidad1 and totalUnidad1, each with a String form; no code
     * here relates them or keeps the strings in step.
     */
    private double unidad1;
    private String unidad1Redondeada;

    private double pedidoUnidad1;
    private String pedidoUnidad1Redondeada;

    private double totalUnidad1;
    private String totalUnidad1Redondeada;
    /**
     * Three barcode Strings kept independently; none is derived from another.
     */
    private String codigoBarras;
    private String codBarrasLinea;
    private String codBarrasLegibleLinea;

    /**
     * Order date follows the same pattern as the expiry date: a Date plus a String set on its own.
     */
    private Date fechaPedido;
    private String fechaPedidoFormateada;
    
    private String idArticuloDeposito;

    /**
     * Serial entries; null until setListaSeriados is called, then stored as the given list.
     */
    private List<Seriado> listaSeriados;

    /**
     * Leaves every reference null and every number 0.0; it is needed because declaring the id
     * constructor removes the default one.
     */
    public LineasExpedicionPackingList() {

    }

    /**
     * Sets only the article id; lote stays null, so until setLote is called the line is keyed by
     * this id and a null lot.
     */
    public LineasExpedicionPackingList(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    /**
     * Stores the caller's Date object itself, so later changes the caller makes to it change this
     * line's date.
     */
    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getFechaCaducidadFormateada() {
        return fechaCaducidadFormateada;
    }

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    public String getLote() {
        return lote;
    }

    /**
     * The lot is half of the equality key; changing it while the object sits in a hash set or map
     * leaves it under its old hash.
     */
    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public String getUnidad1Redondeada() {
        return unidad1Redondeada;
    }

    public void setUnidad1Redondeada(String unidad1Redondeada) {
        this.unidad1Redondeada = unidad1Redondeada;
    }    

    public String getReferenciaExterna() {
        return referenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        this.referenciaExterna = referenciaExterna;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public List<Seriado> getListaSeriados() {
        return listaSeriados;
    }

    public void setListaSeriados(List<Seriado> listaSeriados) {
        this.listaSeriados = listaSeriados;
    }

    public String getCodBarrasLinea() {
        return codBarrasLinea;
    }

    public void setCodBarrasLinea(String codBarrasLinea) {
        this.codBarrasLinea = codBarrasLinea;
    }

    public String getCodBarrasLegibleLinea() {
        return codBarrasLegibleLinea;
    }

    public void setCodBarrasLegibleLinea(String codBarrasLegibleLinea) {
        this.codBarrasLegibleLinea = codBarrasLegibleLinea;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getFechaPedidoFormateada() {
        return fechaPedidoFormateada;
    }

    public void setFechaPedidoFormateada(String fechaPedidoFormateada) {
        this.fechaPedidoFormateada = fechaPedidoFormateada;
    }

    public String getIdArticuloDeposito() {
        return idArticuloDeposito;
    }

    public void setIdArticuloDeposito(String idArticuloDeposito) {
        this.idArticuloDeposito = idArticuloDeposito;
    }

    public double getTotalUnidad1() {
        return totalUnidad1;
    }

    public void setTotalUnidad1(double totalUnidad1) {
        this.totalUnidad1 = totalUnidad1;
    }

    public String getTotalUnidad1Redondeada() {
        return totalUnidad1Redondeada;
    }

    public void setTotalUnidad1Redondeada(String totalUnidad1Redondeada) {
        this.totalUnidad1Redondeada = totalUnidad1Redondeada;
    }

    public double getPedidoUnidad1() {
        return pedidoUnidad1;
    }

    public void setPedidoUnidad1(double pedidoUnidad1) {
        this.pedidoUnidad1 = pedidoUnidad1;
    }

    public String getPedidoUnidad1Redondeada() {
        return pedidoUnidad1Redondeada;
    }

    public void setPedidoUnidad1Redondeada(String pedidoUnidad1Redondeada) {
        this.pedidoUnidad1Redondeada = pedidoUnidad1Redondeada;
    }    

    @Override
    public int hashCode() {
        // Combines both key fields in order; with both null the result is 67 * (67 * 7) = 31423.
        int hash = 7;
        hash = 67 * hash + Objects.hashCode(this.idArticulo);
        hash = 67 * hash + Objects.hashCode(this.lote);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final LineasExpedicionPackingList other = (LineasExpedicionPackingList) obj;
        if (!Objects.equals(this.idArticulo, other.idArticulo)) {
            return false;
        }
        // The lot comparison is null-safe, so two lines with the same article and both lots null
        // are equal.
        return Objects.equals(this.lote, other.lote);
    }
}

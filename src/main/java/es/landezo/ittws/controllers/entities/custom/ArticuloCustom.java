/*
 * Carries a flat, mutable set of article, order, quantity and stock values that callers fill
 * through the no-argument constructor and setters and read back through getters. No method derives
 * one field from another. Most numbers are kept twice, as a raw value and as a separate
 * preformatted string, and nothing here keeps the two in step. Identity for equals and hashCode
 * rests on idPedidoSalida alone, so hash-based collections treat every instance with the same
 * idPedidoSalida as one element, whatever its article or amounts.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ArticuloCustom {

    private String idArticulo;
    private String referencia;
    private String descripcion;
    private Date fechaRecogida;
    /**
     * The formatted string fields, this one and the other Formateada and Formateado fields, are
     * independent of their raw counterparts. Setting fechaRecogida or unidad1 never updates the
     * text, so whoever fills the bean must set both or the two can disagree.
     */
    private String fechaRecogidaFormateada;
    private String nombreAgencia;
    /**
     * unidad1 to unidad3, servido and pendiente are float, while the totals further down are
     * double. Copying a total into one of these narrows it and can lose precision: 16777217.0
     * stored as a float reads back as 16777216.0.
     */
    private float unidad1;
    private String unidad1Formateada;
    private float unidad2;
    private String unidad2Formateada;
    private float unidad3;
    private String unidad3Formateada;
    private float servido;
    private String servidoFormateado;
    private float pendiente;
    private String pendienteFormateada;
    private String textoUnidad;
    private String observaciones;
    private String serieNumero;
    private Date fechaPedido;
    private String fechaPedidoFormateada;
    private String razonSocial;
    /**
     * Only field consulted by equals and hashCode. Being an int it defaults to 0, so every
     * instance on which it was never set compares equal to every other such instance.
     */
    private int idPedidoSalida;
    private String codigoBarras;
    /**
     * The aggregate figures are plain stored doubles and none is computed from the others here.
     * For example, totalPendiente is not kept equal to totalPedido minus totalServido unless the
     * caller sets it that way.
     */
    private double totalPedido;
    private double totalPedidoCajas;
    private double totalServido;
    private double totalServidoCajas;
    private double totalPendiente;
    private double totalPendienteCajas;
    private double totalPedidoOriginal;
    private double totalStock;
    private double totalStockCajas;
    /**
     * stockRestante and stockCajasRestante are likewise stored as given, with no check that they
     * stay within totalStock or totalStockCajas.
     */
    private double stockRestante;
    private double stockCajasRestante;
    /**
     * numPedidos and cantidadRepartida are int, unlike the double quantities around them, so a
     * fractional amount assigned here must be cast by the caller and is truncated, e.g. 2.9
     * becomes 2.
     */
    private int numPedidos;
    private int cantidadRepartida;
    private double totalKilos;
    private double totalCajas;
    private double pedido;
    private double kilos;
    private double cajas;
    private double cajasRepartidas;
    private int prioridad;
    /**
     * Several order ids travel here as one String rather than as a list. Nothing in this class
     * splits or parses it, so its format is whatever the caller writes.
     */
    private String idsPedidosSalida;
    private String lote;
    private double enviado;
    private Date fechaCaducidad;
    private String descripcion2;

    /**
     * Leaves every numeric field at 0 and every String and Date field null, so getters return null
     * or 0 until the matching setter runs.
     */
    public ArticuloCustom() {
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

    public Date getFechaRecogida() {
        return fechaRecogida;
    }

    /**
     * Stores the Date reference as passed, with no copy. A caller that later mutates that Date
     * object changes what getFechaRecogida returns; the same holds for fechaPedido and
     * fechaCaducidad.
     */
    public void setFechaRecogida(Date fechaRecogida) {
        this.fechaRecogida = fechaRecogida;
    }

    public String getFechaRecogidaFormateada() {
        return fechaRecogidaFormateada;
    }

    public void setFechaRecogidaFormateada(String fechaRecogidaFormateada) {
        this.fechaRecogidaFormateada = fechaRecogidaFormateada;
    }

    public String getNombreAgencia() {
        return nombreAgencia;
    }

    public void setNombreAgencia(String nombreAgencia) {
        this.nombreAgencia = nombreAgencia;
    }

    public float getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(float unidad1) {
        this.unidad1 = unidad1;
    }

    public float getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(float unidad2) {
        this.unidad2 = unidad2;
    }

    public float getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(float unidad3) {
        this.unidad3 = unidad3;
    }

    public float getServido() {
        return servido;
    }

    public void setServido(float servido) {
        this.servido = servido;
    }

    public float getPendiente() {
        return pendiente;
    }

    public void setPendiente(float pendiente) {
        this.pendiente = pendiente;
    }

    public String getTextoUnidad() {
        return textoUnidad;
    }

    public void setTextoUnidad(String textoUnidad) {
        this.textoUnidad = textoUnidad;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getUnidad1Formateada() {
        return unidad1Formateada;
    }

    public void setUnidad1Formateada(String unidad1Formateada) {
        this.unidad1Formateada = unidad1Formateada;
    }

    public String getUnidad2Formateada() {
        return unidad2Formateada;
    }

    public void setUnidad2Formateada(String unidad2Formateada) {
        this.unidad2Formateada = unidad2Formateada;
    }

    public String getUnidad3Formateada() {
        return unidad3Formateada;
    }

    public void setUnidad3Formateada(String unidad3Formateada) {
        this.unidad3Formateada = unidad3Formateada;
    }

    public String getServidoFormateado() {
        return servidoFormateado;
    }

    public void setServidoFormateado(String servidoFormateado) {
        this.servidoFormateado = servidoFormateado;
    }

    public String getPendienteFormateada() {
        return pendienteFormateada;
    }

    public void setPendienteFormateada(String pendienteFormateada) {
        this.pendienteFormateada = pendienteFormateada;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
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

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public double getTotalPedido() {
        return totalPedido;
    }

    public void setTotalPedido(double totalPedido) {
        this.totalPedido = totalPedido;
    }

    public double getTotalPedidoCajas() {
        return totalPedidoCajas;
    }

    public void setTotalPedidoCajas(double totalPedidoCajas) {
        this.totalPedidoCajas = totalPedidoCajas;
    }

    public double getTotalServido() {
        return totalServido;
    }

    public void setTotalServido(double totalServido) {
        this.totalServido = totalServido;
    }

    public double getTotalServidoCajas() {
        return totalServidoCajas;
    }

    public void setTotalServidoCajas(double totalServidoCajas) {
        this.totalServidoCajas = totalServidoCajas;
    }

    public double getTotalPendiente() {
        return totalPendiente;
    }

    public void setTotalPendiente(double totalPendiente) {
        this.totalPendiente = totalPendiente;
    }

    public double getTotalPendienteCajas() {
        return totalPendienteCajas;
    }

    public void setTotalPendienteCajas(double totalPendienteCajas) {
        this.totalPendienteCajas = totalPendienteCajas;
    }

    public double getTotalPedidoOriginal() {
        return totalPedidoOriginal;
    }

    public void setTotalPedidoOriginal(double totalPedidoOriginal) {
        this.totalPedidoOriginal = totalPedidoOriginal;
    }

    public double getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(double totalStock) {
        this.totalStock = totalStock;
    }

    public double getTotalStockCajas() {
        return totalStockCajas;
    }

    public void setTotalStockCajas(double totalStockCajas) {
        this.totalStockCajas = totalStockCajas;
    }

    public int getNumPedidos() {
        return numPedidos;
    }

    public void setNumPedidos(int numPedidos) {
        this.numPedidos = numPedidos;
    }

    public int getCantidadRepartida() {
        return cantidadRepartida;
    }

    public void setCantidadRepartida(int cantidadRepartida) {
        this.cantidadRepartida = cantidadRepartida;
    }

    public double getTotalKilos() {
        return totalKilos;
    }

    public void setTotalKilos(double totalKilos) {
        this.totalKilos = totalKilos;
    }

    public double getTotalCajas() {
        return totalCajas;
    }

    public void setTotalCajas(double totalCajas) {
        this.totalCajas = totalCajas;
    }

    public double getPedido() {
        return pedido;
    }

    public void setPedido(double pedido) {
        this.pedido = pedido;
    }

    public double getKilos() {
        return kilos;
    }

    public void setKilos(double kilos) {
        this.kilos = kilos;
    }

    public double getCajas() {
        return cajas;
    }

    public void setCajas(double cajas) {
        this.cajas = cajas;
    }

    public double getCajasRepartidas() {
        return cajasRepartidas;
    }

    public void setCajasRepartidas(double cajasRepartidas) {
        this.cajasRepartidas = cajasRepartidas;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public String getIdsPedidosSalida() {
        return idsPedidosSalida;
    }

    public void setIdsPedidosSalida(String idsPedidosSalida) {
        this.idsPedidosSalida = idsPedidosSalida;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getEnviado() {
        return enviado;
    }

    public void setEnviado(double enviado) {
        this.enviado = enviado;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getDescripcion2() {
        return descripcion2;
    }

    public void setDescripcion2(String descripcion2) {
        this.descripcion2 = descripcion2;
    }

    public double getStockRestante() {
        return stockRestante;
    }

    public void setStockRestante(double stockRestante) {
        this.stockRestante = stockRestante;
    }

    public double getStockCajasRestante() {
        return stockCajasRestante;
    }

    public void setStockCajasRestante(double stockCajasRestante) {
        this.stockCajasRestante = stockCajasRestante;
    }

    @Override
    public int hashCode() {
        // The hash derives from idPedidoSalida only, matching equals: 97 * 3 + id, so id 10 gives
        // 301. Large ids wrap around in int arithmetic, which still gives equal objects the same
        // hash.
        int hash = 3;
        hash = 97 * hash + this.idPedidoSalida;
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
        // getClass rather than instanceof means a subclass instance is never equal to a plain
        // ArticuloCustom, which keeps equals symmetric between the two.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ArticuloCustom other = (ArticuloCustom) obj;
        return this.idPedidoSalida == other.idPedidoSalida;
    }

}

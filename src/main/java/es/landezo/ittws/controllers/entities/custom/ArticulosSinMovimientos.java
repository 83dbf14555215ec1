/*
 * Stores one row of stock data for an item as a flat, mutable record. The last outgoing and last
 * incoming movements are each kept as a date Date, a time Date, text forms of each, and a combined
 * date-and-time String. Beside these sit text and number fields named referencia, descripcion,
 * codigoBarras, estado, familia, marcaNombre and nombreProveedor. Every field has a plain getter
 * and setter and nothing is computed or checked, so whoever fills an instance must keep the
 * related fields consistent.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

/**
 * There is no equals or hashCode override, so two instances are equal only when they are the same
 * object. Putting rows into a set, or using them as map keys, does not merge rows that share an
 * idArticulo.
 */
public class ArticulosSinMovimientos {
    private String idArticulo;
    /**
     * Because this is a primitive int, an instance whose stock was never set reports 0 rather than
     * null, and a reader cannot tell a missing stock from a real zero.
     */
    private int stock; 
    
    /**
     * Each Date has a String partner ending in Formateada, and the setters store them
     * independently. Changing the Date does not refresh its text, so the two disagree unless the
     * caller sets both.
     */
    private Date fechaUltimaSalida;
    private String fechaUltimaSalidaFormateada;
    /**
     * The last outgoing movement keeps its time in a second Date, apart from the date, and the
     * same moment is kept again as text in fechaHoraUltimaSalida.
     */
    private Date horaUltimaSalida;
    private String horaUltimaSalidaFormateada;
        
    private Date fechaUltimaEntrada;
    private String fechaUltimaEntradaFormateada;
    private Date horaUltimaEntrada;
    private String horaUltimaEntradaFormateada;
    
    private String referencia;
    private String descripcion;
    private String codigoBarras;
    
    /**
     * The numeric status and its text label are set separately, and nothing here derives
     * estadoTexto from estado.
     */
    private int estado;
    private String estadoTexto;
    
    private String familia;
    
    private String marcaNombre;
    
    private String nombreProveedor;

    /**
     * These combined date-and-time Strings duplicate the split date and time fields and their
     * formatted text. The same moment can therefore be read from three places that are not kept in
     * step.
     */
    private String fechaHoraUltimaSalida;
    private String fechaHoraUltimaEntrada;
    
    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public Date getFechaUltimaSalida() {
        return fechaUltimaSalida;
    }

    public void setFechaUltimaSalida(Date fechaUltimaSalida) {
        this.fechaUltimaSalida = fechaUltimaSalida;
    }

    public String getFechaUltimaSalidaFormateada() {
        return fechaUltimaSalidaFormateada;
    }

    public void setFechaUltimaSalidaFormateada(String fechaUltimaSalidaFormateada) {
        this.fechaUltimaSalidaFormateada = fechaUltimaSalidaFormateada;
    }

    public Date getHoraUltimaSalida() {
        return horaUltimaSalida;
    }

    public void setHoraUltimaSalida(Date horaUltimaSalida) {
        this.horaUltimaSalida = horaUltimaSalida;
    }

    public String getHoraUltimaSalidaFormateada() {
        return horaUltimaSalidaFormateada;
    }

    public void setHoraUltimaSalidaFormateada(String horaUltimaSalidaFormateada) {
        this.horaUltimaSalidaFormateada = horaUltimaSalidaFormateada;
    }

    public Date getFechaUltimaEntrada() {
        return fechaUltimaEntrada;
    }

    public void setFechaUltimaEntrada(Date fechaUltimaEntrada) {
        this.fechaUltimaEntrada = fechaUltimaEntrada;
    }

    public String getFechaUltimaEntradaFormateada() {
        return fechaUltimaEntradaFormateada;
    }

    public void setFechaUltimaEntradaFormateada(String fechaUltimaEntradaFormateada) {
        this.fechaUltimaEntradaFormateada = fechaUltimaEntradaFormateada;
    }

    public Date getHoraUltimaEntrada() {
        return horaUltimaEntrada;
    }

    public void setHoraUltimaEntrada(Date horaUltimaEntrada) {
        this.horaUltimaEntrada = horaUltimaEntrada;
    }

    public String getHoraUltimaEntradaFormateada() {
        return horaUltimaEntradaFormateada;
    }

    public void setHoraUltimaEntradaFormateada(String horaUltimaEntradaFormateada) {
        this.horaUltimaEntradaFormateada = horaUltimaEntradaFormateada;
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

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }    

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getEstadoTexto() {
        return estadoTexto;
    }

    public void setEstadoTexto(String estadoTexto) {
        this.estadoTexto = estadoTexto;
    }

    public String getFamilia() {
        return familia;
    }

    public void setFamilia(String familia) {
        this.familia = familia;
    }

    public String getMarcaNombre() {
        return marcaNombre;
    }

    public void setMarcaNombre(String marcaNombre) {
        this.marcaNombre = marcaNombre;
    }

    public String getNombreProveedor() {
        return nombreProveedor;
    }

    public void setNombreProveedor(String nombreProveedor) {
        this.nombreProveedor = nombreProveedor;
    }

    public String getFechaHoraUltimaSalida() {
        return fechaHoraUltimaSalida;
    }

    public void setFechaHoraUltimaSalida(String fechaHoraUltimaSalida) {
        this.fechaHoraUltimaSalida = fechaHoraUltimaSalida;
    }

    public String getFechaHoraUltimaEntrada() {
        return fechaHoraUltimaEntrada;
    }

    public void setFechaHoraUltimaEntrada(String fechaHoraUltimaEntrada) {
        this.fechaHoraUltimaEntrada = fechaHoraUltimaEntrada;
    }    
}

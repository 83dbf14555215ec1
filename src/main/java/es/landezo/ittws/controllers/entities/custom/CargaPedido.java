/*
 * Represents one order within a load. It holds the order number and series, order and service
 * dates, centre, customer and delivery address, an ordering value, line count, weights, volume,
 * amount, priority, seller, delivery person and pallet count. It is a plain bean whose setters
 * store values as given and whose getters return them. There is no validation and no field is
 * computed from another. Unset ints read 0, while unset Dates, Strings and BigDecimals read null.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Date;

public class CargaPedido {

    /**
     * numPedido and pedido are two independent int fields. The class defines no relation between
     * them, and setting one never changes the other.
     */
    private int numPedido;
    /**
     * Kept as text, separate from numPedido.
     */
    private String serieNumero;
    /**
     * fecha and fechaServicio are independent Date references. Nothing checks that one precedes
     * the other, and a Date the caller mutates after setting it changes the stored value.
     */
    private Date fecha;
    private Date fechaServicio;
    private int idCentro;
    private String centro;
    private String cliente;
    private String direccion;
    private String poblacion;
    private String provincia;
    /**
     * Stored as a String, so leading zeros such as in "08001" survive where an int field would
     * drop them.
     */
    private String codigoPostal;
    /**
     * Plain int with no uniqueness or range rule here. Callers that sort by it must resolve ties
     * themselves.
     */
    private int orden;
    private int numLineas;
    private int pedido;
    /**
     * Weights, volume and amount use BigDecimal, so decimals keep their exact value. For example,
     * 0.1 plus 0.2 as BigDecimal is exactly 0.3. These fields are null until set.
     */
    private BigDecimal pesoBruto;
    private BigDecimal pesoNeto;
    private BigDecimal volumen;
    private BigDecimal importe;
    /**
     * No allowed range is enforced. 0 is both the default and a value that can be set.
     */
    private int prioridad;
    private String vendedor;
    private String repartidor;
    /**
     * Set independently of any list of pallets, and nothing here keeps it in step with one.
     */
    private int numPalets;

    public int getNumPedido() {
        return numPedido;
    }

    public void setNumPedido(int numPedido) {
        this.numPedido = numPedido;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFechaServicio() {
        return fechaServicio;
    }

    public void setFechaServicio(Date fechaServicio) {
        this.fechaServicio = fechaServicio;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public int getNumLineas() {
        return numLineas;
    }

    public void setNumLineas(int numLineas) {
        this.numLineas = numLineas;
    }

    public int getPedido() {
        return pedido;
    }

    public void setPedido(int pedido) {
        this.pedido = pedido;
    }

    public BigDecimal getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public BigDecimal getPesoNeto() {
        return pesoNeto;
    }

    public void setPesoNeto(BigDecimal pesoNeto) {
        this.pesoNeto = pesoNeto;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public String getVendedor() {
        return vendedor;
    }

    public void setVendedor(String vendedor) {
        this.vendedor = vendedor;
    }

    public String getRepartidor() {
        return repartidor;
    }

    public void setRepartidor(String repartidor) {
        this.repartidor = repartidor;
    }

    public int getNumPalets() {
        return numPalets;
    }

    public void setNumPalets(int numPalets) {
        this.numPalets = numPalets;
    }
}

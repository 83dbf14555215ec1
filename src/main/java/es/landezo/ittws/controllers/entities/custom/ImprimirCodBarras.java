/*
 * Holds one record of plain values, each reachable through a getter and setter pair that only
 * reads or writes its own field. No method checks, converts or derives anything, so every field
 * keeps whatever the caller last set. Until then, fields take the Java defaults: null for the
 * String, Date and Integer fields, zero for the int and long ones. The class declares no
 * constructor, so instances come from the implicit no-argument one and are filled field by field.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ImprimirCodBarras {

    private int id;
    private String proveedor;
    private String nombreProveedor;
    /**
     * fecha and fechaFormateada are separate fields, and setting one never updates the other. Code
     * that changes the date must also set the formatted text, or the two drift apart.
     */
    private Date fecha;
    private String fechaFormateada;
    private String pedidos;
    /**
     * idDocumentacion is the only boxed Integer here, so unlike the int ids it can stay null to
     * mean no value. Unboxing it into an int while it is null throws NullPointerException.
     */
    private Integer idDocumentacion;
    private String cliente;
    private String nombreCliente;
    private String serie;
    /**
     * numero is a long while numeroDocumento is an int. Putting numero into an int needs an
     * explicit cast, and that narrowing keeps only the low 32 bits, so values above
     * Integer.MAX_VALUE come out wrong.
     */
    private long numero;
    private int idAgenciaTransporte;
    private int mensajeria;
    private String mensajeriaServicio;
    private int etiquetaCopias;
    /**
     * Kept as an opaque String; nothing here validates its content or ties it to etiquetaCopias.
     */
    private String etiquetaZpl;
    private String tracking;
    private int estado;
    private int numeroDocumento;
    private int idCentro;
    private int idAlmacen;
    private int idTipoPedido;
    private int idImpPedidoCliente;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProveedor() {
        return proveedor;
    }

    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
    }

    public String getNombreProveedor() {
        return nombreProveedor;
    }

    public void setNombreProveedor(String nombreProveedor) {
        this.nombreProveedor = nombreProveedor;
    }

    /**
     * The getter hands back the stored Date itself, not a copy, so a caller that changes it
     * through setTime also changes this object's value.
     */
    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getFechaFormateada() {
        return fechaFormateada;
    }

    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
    }

    public String getPedidos() {
        return pedidos;
    }

    public void setPedidos(String pedidos) {
        this.pedidos = pedidos;
    }

    public Integer getIdDocumentacion() {
        return idDocumentacion;
    }

    public void setIdDocumentacion(Integer idDocumentacion) {
        this.idDocumentacion = idDocumentacion;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getNombreCliente() {
        return nombreCliente;
    }

    public void setNombreCliente(String nombreCliente) {
        this.nombreCliente = nombreCliente;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public int getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(int idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public int getMensajeria() {
        return mensajeria;
    }

    public void setMensajeria(int mensajeria) {
        this.mensajeria = mensajeria;
    }

    public String getMensajeriaServicio() {
        return mensajeriaServicio;
    }

    public void setMensajeriaServicio(String mensajeriaServicio) {
        this.mensajeriaServicio = mensajeriaServicio;
    }

    public int getEtiquetaCopias() {
        return etiquetaCopias;
    }

    public void setEtiquetaCopias(int etiquetaCopias) {
        this.etiquetaCopias = etiquetaCopias;
    }

    public String getEtiquetaZpl() {
        return etiquetaZpl;
    }

    public void setEtiquetaZpl(String etiquetaZpl) {
        this.etiquetaZpl = etiquetaZpl;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(int numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public int getIdTipoPedido() {
        return idTipoPedido;
    }

    public void setIdTipoPedido(int idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
    }

    public int getIdImpPedidoCliente() {
        return idImpPedidoCliente;
    }

    public void setIdImpPedidoCliente(int idImpPedidoCliente) {
        this.idImpPedidoCliente = idImpPedidoCliente;
    }
}

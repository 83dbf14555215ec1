/*
 * Flat row describing one outbound order included in a load, gathering order, customer, shipment,
 * tracking, invoicing and cancellation data into plain fields. The 18-argument constructor fills
 * the first eighteen fields, up to serieNumero; the last seven (centro, pedido, importe,
 * numPalets, agrupacion, devolver and NoAutorizado) are reached only through setters and otherwise
 * keep Java defaults of null, 0 or false. The no-argument constructor plus setters builds it field
 * by field instead.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class PedidosIncluidosEnCarga{
	/**
	 * numPedido and the later pedido field are separate ints; setting one never changes the other.
	 */
	private int numPedido;
	private Date fechaServicio;
	private String suPedido;
	private String cliente;
	private String nombreCentroCliente;
	private Date fechaExpedicion;
	private int numExpedicion;
	private String documento;
	private String estado;
	private String tracking;
	private String agenciaTransporte;
	/**
	 * The load is held as a bare int number, not as a reference to a load object.
	 */
	private int carga;
	private Date fechaFacturacion;
	private String usuarioFacturacion;
	private Date fechaAnulacion;
	private String usuarioAnulacion;
	/**
	 * Primitive boolean, so it cannot express an unknown state; it reads false until set.
	 */
	private boolean finalizacion;
	private String serieNumero;
	private String centro;
	private int pedido;
	/**
	 * Amount kept as an int, so any fractional part has to be dropped or scaled by the caller
	 * before it is stored here.
	 */
	private int importe;
	private int numPalets;
	private String agrupacion;
	private boolean devolver;
	/**
	 * The field name starts upper-case, but bean introspection derives the property name
	 * noAutorizado from the accessors isNoAutorizado and setNoAutorizado.
	 */
	private boolean NoAutorizado;
 
	public PedidosIncluidosEnCarga() {
	}
 
	/**
	 * Arguments are assigned by position, and several neighbours share a type: suPedido, cliente
	 * and nombreCentroCliente are all String, and usuarioFacturacion sits between two Date
	 * parameters, so a swapped pair still compiles and only shows up as wrong data.
	 */
	public PedidosIncluidosEnCarga(int numPedido, Date fechaServicio, String suPedido, String cliente, String nombreCentroCliente,
                             Date fechaExpedicion, int numExpedicion, String documento, String estado, String tracking, String agenciaTransporte, int carga,
                             Date fechaFacturacion,String usuarioFacturacion,  Date fechaAnulacion, String usuarioAnulacion, boolean finalizacion, String serieNumero) {
		this.numPedido = numPedido;
		this.fechaServicio = fechaServicio;
		this.suPedido = suPedido;
		this.cliente = cliente;
                this.nombreCentroCliente = nombreCentroCliente;
		this.fechaExpedicion = fechaExpedicion;
		this.numExpedicion = numExpedicion;
		this.documento = documento;
		this.estado = estado;
                this.tracking = tracking;
                this.agenciaTransporte = agenciaTransporte;
                this.carga = carga;
            this.fechaFacturacion = fechaFacturacion;
            this.usuarioFacturacion = usuarioFacturacion;
            this.fechaAnulacion = fechaAnulacion;
            this.usuarioAnulacion = usuarioAnulacion;
            this.finalizacion = finalizacion;
            this.serieNumero = serieNumero;
	}
 
	public int getNumPedido() {
		return numPedido;
	}
        
        public void setNumPedido(int numPedido) {
            this.numPedido = numPedido;
	}
 
	public Date getFechaServicio() {
		return fechaServicio;
	}
        
        public void setFechaServicio(Date fechaServicio) {
		this.fechaServicio = fechaServicio;
	}
 
	public String getSuPedido() {
		return suPedido;
	}
        
        public void setSuPedido(String suPedido) {
		this.suPedido = suPedido;
	}
 
	public String getCliente() {
		return cliente;
	}
        
        public void setCliente(String cliente) {
		this.cliente = cliente;
	}
        
        public String getNombreCentroCliente() {
		return nombreCentroCliente;
	}
        
        public void setNombreCentroCliente(String nombreCentroCliente) {
		this.nombreCentroCliente = nombreCentroCliente;
	}
 
	public Date getFechaExpedicion() {
		return fechaExpedicion;
	}
        
        public void setFechaExpedicion(Date fechaExpedicion) {
		this.fechaExpedicion = fechaExpedicion;
	}
 
	public int getNumExpedicion() {
		return numExpedicion;
	}
        
        public void setNumExpedicion(int numExpedicion) {
		this.numExpedicion = numExpedicion;
	}
 
	public String getDocumento() {
		return documento;
	}
        
        public void setDocumento(String documento) {
		this.documento = documento;
	}
        
        public String getEstado() {
		return estado;
	}
        
        public void setEstado(String estado) {
		this.estado = estado;
	}
  
        public String getTracking() {
		return tracking;
	}
        
        public void setTracking(String tracking) {
		this.tracking = tracking;
	}
        
        public String getAgenciaTransporte() {
		return agenciaTransporte;
	}
        
        public void setAgenciaTransporte(String agenciaTransporte) {
		this.agenciaTransporte = agenciaTransporte;
	}
        
        
        public int getCarga() {
		return carga;
	}
        
        public void setCarga(int carga) {
		this.carga = carga;
	}
        
	public Date getFechaFacturacion() {
		return fechaFacturacion;
	}
        
        public void setFechaFacturacion(Date fechaFacturacion) {
		this.fechaFacturacion = fechaFacturacion;
	}
 
	public String getUsuarioFacturacion() {
		return usuarioFacturacion;
	}
        
        public void setUsuarioFacturacion(String usuarioFacturacion) {
            this.usuarioFacturacion = usuarioFacturacion;
	}
        
        public Date getFechaAnulacion() {
            return fechaAnulacion;
	}
        
        public void setFechaAnulacion(Date fechaAnulacion) {
            this.fechaAnulacion = fechaAnulacion;
	}
        
        public String getUsuarioAnulacion() {
            return usuarioAnulacion;
	}
        
        public void setUsuarioAnulacion(String usuarioAnulacion) {
            this.usuarioAnulacion = usuarioAnulacion;
	}
        
        /**
         * Boolean accessors use the is prefix, so bean-based tools expose finalizacion, devolver
         * and noAutorizado as boolean properties.
         */
        public boolean isFinalizacion() {
		return finalizacion;
	}
        
        public void setFinalizacion(boolean finalizacion) {
            this.finalizacion = finalizacion;
	}
        
        public String getSerieNumero() {
            return serieNumero;
	}
        
        public void setSerieNumero(String serieNumero) {
            this.serieNumero = serieNumero;
	}
        
        public String getCentro() {
            return centro;
	}
        
        public void setCentro(String centro) {
            this.centro = centro;
	}
        
        /**
         * Independent of getNumPedido; returns only what setPedido stored, or 0 if it was never
         * called.
         */
        public int getPedido() {
            return pedido;
	}
        
        public void setPedido(int pedido) {
            this.pedido = pedido;
	}
        
        public int getImporte() {
            return importe;
	}
        
        public void setImporte(int importe) {
            this.importe = importe;
	}
        
        /**
         * Only setNumPalets writes this, so rows built with the long constructor report 0 pallets
         * until it is called.
         */
        public int getNumPalets() {
            return numPalets;
	}
        
        public void setNumPalets(int numPalets) {
            this.numPalets = numPalets;
	}
		
        /**
         * Null unless setAgrupacion was called, since no constructor assigns it.
         */
        public String getAgrupacion() {
            return agrupacion;
	}
        
        public void setAgrupacion(String agrupacion) {
            this.agrupacion = agrupacion;
	}
        
        /**
         * Reads false unless setDevolver was called, for the same reason.
         */
        public boolean isDevolver() {
		return devolver;
	}
        
        public void setDevolver(boolean devolver) {
            this.devolver = devolver;
	}
        
        public boolean isNoAutorizado() {
		return NoAutorizado;
	}
        
        public void setNoAutorizado(boolean NoAutorizado) {
            this.NoAutorizado = NoAutorizado;
	}
}

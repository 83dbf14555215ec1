/*
 * Carries one flat row describing an expedition and its shipping state. It holds the ids of the
 * expedition, outgoing order and load, the tracking state and its text and date, and the order and
 * document numbers. It also holds the verification, closing and billing dates, the destination
 * address, the agency name and departure date, and the ERP order and shipment id. Every member is
 * a getter or setter that stores or returns the value with no conversion, so the class only moves
 * data between whoever fills it and whoever reads it.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class EstadoEnvioExpedicionesExcel {
	/**
	 * Ids are Integer wrappers, so an unset id is null rather than 0, and unboxing a null one into
	 * an int throws NullPointerException.
	 */
	private Integer idExpedicion;
	private Integer idPedidoSalida;
	private Integer idCarga;
	/**
	 * Each Date field keeps the very object passed to its setter and returns that same object, so
	 * changing a Date after setting it also changes this row.
	 */
	private Date fechaExpedicion;
	/**
	 * estadoTracking and textoEstadoTracking are separate strings with nothing keeping them in
	 * step; setting one leaves the other as it was.
	 */
	private String estadoTracking;
	private String textoEstadoTracking;
	private Date fechaEstadoTracking;
	private String tracking;
	private String serieNumeroPedido;
	private Date fechaPedido;
	private Date fechaServicio;
	private String serieNumeroDocumento;
	/**
	 * verificado is a primitive short, so unlike the Integer ids it reads 0 when never set and can
	 * never be null.
	 */
	private short verificado;
	private Date fechaVerificacion;
	private String razonSocialTercero;
	private Date fechaCierre;
	private Date fechaFacturacion;
	private String envioDestinatario;
	private String envioDireccion;
	private String envioProvincia;
	private String envioPoblacion;
	private String envioPais;
	private String suPedido;
	private String nombreAgenciaTransporte;
	private Date fechaSalidaEnvio;
	

	public Integer getIdExpedicion() {
		return idExpedicion;
	}

	public void setIdExpedicion(Integer idExpedicion) {
		this.idExpedicion = idExpedicion;
	}

	public Integer getIdPedidoSalida() {
		return idPedidoSalida;
	}

	public void setIdPedidoSalida(Integer idPedidoSalida) {
		this.idPedidoSalida = idPedidoSalida;
	}

	public Integer getIdCarga() {
		return idCarga;
	}

	public void setIdCarga(Integer idCarga) {
		this.idCarga = idCarga;
	}

	public Date getFechaExpedicion() {
		return fechaExpedicion;
	}

	public void setFechaExpedicion(Date fechaExpedicion) {
		this.fechaExpedicion = fechaExpedicion;
	}

	public String getEstadoTracking() {
		return estadoTracking;
	}

	public void setEstadoTracking(String estadoTracking) {
		this.estadoTracking = estadoTracking;
	}

	public Date getFechaEstadoTracking() {
		return fechaEstadoTracking;
	}

	public void setFechaEstadoTracking(Date fechaEstadoTracking) {
		this.fechaEstadoTracking = fechaEstadoTracking;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public String getSerieNumeroPedido() {
		return serieNumeroPedido;
	}

	public void setSerieNumeroPedido(String serieNumeroPedido) {
		this.serieNumeroPedido = serieNumeroPedido;
	}

	public Date getFechaPedido() {
		return fechaPedido;
	}

	public void setFechaPedido(Date fechaPedido) {
		this.fechaPedido = fechaPedido;
	}

	public Date getFechaServicio() {
		return fechaServicio;
	}

	public void setFechaServicio(Date fechaServicio) {
		this.fechaServicio = fechaServicio;
	}

	public String getSerieNumeroDocumento() {
		return serieNumeroDocumento;
	}

	public void setSerieNumeroDocumento(String serieNumeroDocumento) {
		this.serieNumeroDocumento = serieNumeroDocumento;
	}

	public short getVerificado() {
		return verificado;
	}

	public void setVerificado(short verificado) {
		this.verificado = verificado;
	}

	public Date getFechaVerificacion() {
		return fechaVerificacion;
	}

	public void setFechaVerificacion(Date fechaVerificacion) {
		this.fechaVerificacion = fechaVerificacion;
	}

	public String getRazonSocialTercero() {
		return razonSocialTercero;
	}

	public void setRazonSocialTercero(String razonSocialTercero) {
		this.razonSocialTercero = razonSocialTercero;
	}

	public Date getFechaCierre() {
		return fechaCierre;
	}

	public void setFechaCierre(Date fechaCierre) {
		this.fechaCierre = fechaCierre;
	}

	public Date getFechaFacturacion() {
		return fechaFacturacion;
	}

	public void setFechaFacturacion(Date fechaFacturacion) {
		this.fechaFacturacion = fechaFacturacion;
	}

	public String getEnvioDestinatario() {
		return envioDestinatario;
	}

	public void setEnvioDestinatario(String envioDestinatario) {
		this.envioDestinatario = envioDestinatario;
	}

	public String getEnvioDireccion() {
		return envioDireccion;
	}

	public void setEnvioDireccion(String envioDireccion) {
		this.envioDireccion = envioDireccion;
	}

	public String getEnvioProvincia() {
		return envioProvincia;
	}

	public void setEnvioProvincia(String envioProvincia) {
		this.envioProvincia = envioProvincia;
	}

	public String getEnvioPoblacion() {
		return envioPoblacion;
	}

	public void setEnvioPoblacion(String envioPoblacion) {
		this.envioPoblacion = envioPoblacion;
	}

	public String getEnvioPais() {
		return envioPais;
	}

	public void setEnvioPais(String envioPais) {
		this.envioPais = envioPais;
	}

	public String getSuPedido() {
		return suPedido;
	}

	public void setSuPedido(String suPedido) {
		this.suPedido = suPedido;
	}

	public String getNombreAgenciaTransporte() {
		return nombreAgenciaTransporte;
	}

	public void setNombreAgenciaTransporte(String nombreAgenciaTransporte) {
		this.nombreAgenciaTransporte = nombreAgenciaTransporte;
	}

	public Date getFechaSalidaEnvio() {
		return fechaSalidaEnvio;
	}

	public void setFechaSalidaEnvio(Date fechaSalidaEnvio) {
		this.fechaSalidaEnvio = fechaSalidaEnvio;
	}

	private String pedidoERP;
	/**
	 * idEnvio is an int here, while EnvioIttws holds its idEnvio as a long, so passing that value
	 * to setIdEnvio needs an explicit narrowing cast. For example, 2147483648L cast to int becomes
	 * -2147483648.
	 */
	private int idEnvio;

	public String getPedidoERP() {
		return pedidoERP;
	}

	public void setPedidoERP(String pedidoERP) {
		this.pedidoERP = pedidoERP;
	}

	public int getIdEnvio() {
		return idEnvio;
	}

	public void setIdEnvio(int idEnvio) {
		this.idEnvio = idEnvio;
	}

	public String getTextoEstadoTracking() {
		return textoEstadoTracking;
	}

	public void setTextoEstadoTracking(String textoEstadoTracking) {
		this.textoEstadoTracking = textoEstadoTracking;
	}

	
}

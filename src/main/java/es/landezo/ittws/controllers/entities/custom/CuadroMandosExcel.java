/*
 * Holds one flat record of values (identifiers, dates, address text, amounts, line counts and a
 * group of stock figures) behind plain JavaBeans getters and setters. No accessor validates,
 * converts or derives anything, and no field is tied to another inside the class. Whoever fills an
 * instance must set each value it needs; setting servido, for example, changes neither pedido nor
 * necesidad. Primitive fields read as 0 or false until set, while the BigDecimal, Date, String,
 * Integer and Float fields read as null. So a reader cannot tell an unset int from a real zero,
 * but can tell an unset Integer apart.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Has only the implicit no-argument constructor, so every instance starts empty and is filled one
 * value at a time through the setters.
 */
public class CuadroMandosExcel {
	
	/**
	 * An int, so a record whose id was never set reports 0 rather than null.
	 */
	private int idPedidoSalida;
	/**
	 * Kept as long, unlike idPedidoSalida, idExpedicion, idCentro and idAlmacen, which are int, so
	 * its getter and setter take and return long.
	 */
	private long idTercero;
	private String razonSocial;
	private String envioDestinatario;
	/**
	 * Every Date field here keeps the reference its setter receives and reads null until that
	 * setter runs.
	 */
	private Date fecha;
	/**
	 * pedido, servido and necesidad are independent ints with no relation enforced here. A record
	 * with pedido 10 and servido 4 still has necesidad at 0 unless it is set on its own.
	 */
	private int pedido;
	private int servido;
	private int prioridad;
	private String serieNumero;
	private String nombreAgenciaTransporte;
	private String suPedido;
	private int idExpedicion;
	private String situacion;
	private String envioDireccion;
	private String envioPoblacion;
	private String envioProvincia;
	private String envioCodigoPostal;
	private String envioTelefono;
	private String envioEmail;
	/**
	 * BigDecimal keeps the scale it is given, so 12.50 and 12.5 each come back unchanged but
	 * compare unequal under equals; use compareTo when comparing amounts.
	 */
	private BigDecimal importeTotal;
	/**
	 * A String, unlike the numeric ids, so leading zeros or letters pass through unchanged.
	 */
	private String idArticulo;
	private Date fechaCreacion;
	private int necesidad;
	private int idCentro;
	private String nombreCentro;
	private int idAlmacen;
	private String nombreAlmacen;
	private String ubicacion;
	private String formaPago;
	private Date fechaColocacion;
	/**
	 * Primitive boolean, so a record never set reads false; its getter uses the is prefix that
	 * JavaBeans tools expect for boolean properties.
	 */
	private boolean pickingInverso;
	
	/**
	 * Line counts are BigDecimal rather than int, so they read null until set and can carry a
	 * scale; nothing here checks that numLineasPendientes stays at or below numLineas.
	 */
	private BigDecimal numLineas;
	private BigDecimal numLineasPendientes;
	
	/**
	 * Each stock figure is a separate BigDecimal and no total is computed in this class. Any one
	 * left unset reads null rather than zero, so code that adds them must handle null first.
	 */
	private BigDecimal stock601;
	private BigDecimal stock602;
	private BigDecimal stock603;
	private BigDecimal stock70;
	private BigDecimal stock651;
	private BigDecimal stock652;
	private BigDecimal stock653;
	/**
	 * The field ends in an uppercase P while its setter parameter is lowercase. JavaBeans
	 * introspection derives the property name from getStock60P and setStock60P, which gives
	 * stock60P.
	 */
	private BigDecimal stock60P;
	private BigDecimal stock65P;
	private BigDecimal stock50;
	private BigDecimal stockTrendingImport;
	
	/**
	 * These four values use wrapper types, so each can be null independently, which an int or
	 * float field could not express. The Float holds single precision; 0.1f widened to double
	 * reads back as about 0.100000001.
	 */
	private Date fechaPeticionesInternet;
	private Integer centroPeticionesInternet;
	private Float unidadesPeticionesInternet;
	private Integer estadoPeticionesInternet;
	
	/**
	 * Three more nullable dates, each staying null until its own setter runs.
	 */
	private Date fechaCreacionColaTrabajo;
	private Date fechaCreacionPickingInverso;
	private Date fechaReinicio;
	
	/**
	 * Integer rather than int, so getEstado returns null for a record whose state was never set,
	 * and unboxing that into an int throws NullPointerException.
	 */
	private Integer estado;
	
	public int getIdPedidoSalida() {
		return this.idPedidoSalida;
	}
	public void setIdPedidoSalida(int idPedidoSalida) {
		this.idPedidoSalida = idPedidoSalida;
	}
	
	public long getIdTercero() {
		return this.idTercero;
	}
	public void setIdTercero(long idTercero) {
		this.idTercero = idTercero;
	}
	
	public String getRazonSocial() {
		return this.razonSocial;
	}
	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}
	
	public String getEnvioDestinatario() {
		return this.envioDestinatario;
	}
	public void setEnvioDestinatario(String envioDestinatario) {
		this.envioDestinatario = envioDestinatario;
	}
	
	public Date getFecha() {
		return this.fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	
	public int getPedido() {
		return this.pedido;
	}
	public void setPedido(int pedido) {
		this.pedido = pedido;
	}
	
	public int getServido() {
		return this.servido;
	}
	public void setServido(int servido) {
		this.servido = servido;
	}
	
	public int getPrioridad() {
		return this.prioridad;
	}
	public void setPrioridad(int prioridad) {
		this.prioridad = prioridad;
	}
	
	public String getSerieNumero() {
		return this.serieNumero;
	}
	public void setSerieNumero(String serieNumero) {
		this.serieNumero = serieNumero;
	}
	
	public String getNombreAgenciaTransporte() {
		return this.nombreAgenciaTransporte;
	}
	public void setNombreAgenciaTransporte(String nombreAgenciaTransporte) {
		this.nombreAgenciaTransporte = nombreAgenciaTransporte;
	}
	
	public String getSuPedido() {
		return this.suPedido;
	}
	public void setSuPedido(String suPedido) {
		this.suPedido = suPedido;
	}
	
	public int getIdExpedicion() {
		return this.idExpedicion;
	}
	public void setIdExpedicion(int idExpedicion) {
		this.idExpedicion = idExpedicion;
	}
	
	public String getSituacion() {
		return this.situacion;
	}
	public void setSituacion(String situacion) {
		this.situacion = situacion;
	}
	
	public String getEnvioDireccion() {
		return this.envioDireccion;
	}
	public void setEnvioDireccion(String envioDireccion) {
		this.envioDireccion = envioDireccion;
	}
	
	public String getEnvioPoblacion() {
		return this.envioPoblacion;
	}
	public void setEnvioPoblacion(String envioPoblacion) {
		this.envioPoblacion = envioPoblacion;
	}
	
	public String getEnvioProvincia() {
		return this.envioProvincia;
	}
	public void setEnvioProvincia(String envioProvincia) {
		this.envioProvincia = envioProvincia;
	}
	
	public String getEnvioCodigoPostal() {
		return this.envioCodigoPostal;
	}
	public void setEnvioCodigoPostal(String envioCodigoPostal) {
		this.envioCodigoPostal = envioCodigoPostal;
	}
	
	public String getEnvioTelefono() {
		return this.envioTelefono;
	}
	public void setEnvioTelefono(String envioTelefono) {
		this.envioTelefono = envioTelefono;
	}
	
	public String getEnvioEmail() {
		return this.envioEmail;
	}
	public void setEnvioEmail(String envioEmail) {
		this.envioEmail = envioEmail;
	}
	
	public BigDecimal getImporteTotal() {
		return this.importeTotal;
	}
	public void setImporteTotal(BigDecimal importeTotal) {
		this.importeTotal = importeTotal;
	}
	
	public String getIdArticulo() {
		return this.idArticulo;
	}
	public void setIdArticulo(String idArticulo) {
		this.idArticulo = idArticulo;
	}
	
	public Date getFechaCreacion() {
		return this.fechaCreacion;
	}
	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}
	
	public int getNecesidad() {
		return this.necesidad;
	}
	public void setNecesidad(int necesidad) {
		this.necesidad = necesidad;
	}
	
	public int getIdCentro() {
		return this.idCentro;
	}
	public void setIdCentro(int idCentro) {
		this.idCentro = idCentro;
	}
	
	public String getNombreCentro() {
		return this.nombreCentro;
	}
	public void setNombreCentro(String nombreCentro) {
		this.nombreCentro = nombreCentro;
	}
	
	public int getIdAlmacen() {
		return this.idAlmacen;
	}
	public void setIdAlmacen(int idAlmacen) {
		this.idAlmacen = idAlmacen;
	}
	
	public String getNombreAlmacen() {
		return this.nombreAlmacen;
	}
	public void setNombreAlmacen(String nombreAlmacen) {
		this.nombreAlmacen = nombreAlmacen;
	}
	
	public String getUbicacion() {
		return this.ubicacion;
	}
	public void setUbicacion(String ubicacion) {
		this.ubicacion = ubicacion;
	}
	
	public String getFormaPago() {
		return this.formaPago;
	}
	public void setFormaPago(String formaPago) {
		this.formaPago = formaPago;
	}
	
	public Date getFechaColocacion() {
		return this.fechaColocacion;
	}
	public void setFechaColocacion(Date fechaColocacion) {
		this.fechaColocacion = fechaColocacion;
	}
	
	public boolean isPickingInverso() {
		return this.pickingInverso;
	}
	public void setPickingInverso(boolean pickingInverso) {
		this.pickingInverso = pickingInverso;
	}
	public BigDecimal getNumLineas() {
		return this.numLineas;
	}
	public void setNumLineas(BigDecimal numLineas) {
		this.numLineas = numLineas;
	}
	
	public BigDecimal getNumLineasPendientes() {
		return this.numLineasPendientes;
	}
	public void setNumLineasPendientes(BigDecimal numLineasPendientes) {
		this.numLineasPendientes = numLineasPendientes;
	}
	
	public BigDecimal getStock601() {
		return this.stock601;
	}
	public void setStock601(BigDecimal stock601) {
		this.stock601 = stock601;
	}
	
	public BigDecimal getStock602() {
		return this.stock602;
	}
	public void setStock602(BigDecimal stock602) {
		this.stock602 = stock602;
	}
	
	public BigDecimal getStock603() {
		return this.stock603;
	}
	public void setStock603(BigDecimal stock603) {
		this.stock603 = stock603;
	}
	
	public BigDecimal getStock70() {
		return this.stock70;
	}
	public void setStock70(BigDecimal stock70) {
		this.stock70 = stock70;
	}
	
	public BigDecimal getStock651() {
		return this.stock651;
	}
	public void setStock651(BigDecimal stock651) {
		this.stock651 = stock651;
	}
	
	public BigDecimal getStock652() {
		return this.stock652;
	}
	public void setStock652(BigDecimal stock652) {
		this.stock652 = stock652;
	}
	
	public BigDecimal getStock653() {
		return this.stock653;
	}
	public void setStock653(BigDecimal stock653) {
		this.stock653 = stock653;
	}
	
	public BigDecimal getStock60P() {
		return this.stock60P;
	}
	public void setStock60P(BigDecimal stock60p) {
		this.stock60P = stock60p;
	}
	
	public BigDecimal getStock65P() {
		return this.stock65P;
	}
	public void setStock65P(BigDecimal stock65p) {
		this.stock65P = stock65p;
	}
	
	public BigDecimal getStock50() {
		return this.stock50;
	}
	public void setStock50(BigDecimal stock50) {
		this.stock50 = stock50;
	}
	
	public BigDecimal getStockTrendingImport() {
		return this.stockTrendingImport;
	}
	public void setStockTrendingImport(BigDecimal stockTrendingImport) {
		this.stockTrendingImport = stockTrendingImport;
	}
	
	public Date getFechaPeticionesInternet() {
		return this.fechaPeticionesInternet;
	}
	public void setFechaPeticionesInternet(Date fechaPeticionesInternet) {
		this.fechaPeticionesInternet = fechaPeticionesInternet;
	}
	
	public Integer getCentroPeticionesInternet() {
		return this.centroPeticionesInternet;
	}
	public void setCentroPeticionesInternet(Integer centroPeticionesInternet) {
		this.centroPeticionesInternet = centroPeticionesInternet;
	}
	
	public Float getUnidadesPeticionesInternet() {
		return this.unidadesPeticionesInternet;
	}
	public void setUnidadesPeticionesInternet(Float unidadesPeticionesInternet) {
		this.unidadesPeticionesInternet = unidadesPeticionesInternet;
	}
	
	public Integer getEstadoPeticionesInternet() {
		return this.estadoPeticionesInternet;
	}
	public void setEstadoPeticionesInternet(Integer estadoPeticionesInternet) {
		this.estadoPeticionesInternet = estadoPeticionesInternet;
	}
	
	public Date getFechaCreacionColaTrabajo() {
		return this.fechaCreacionColaTrabajo;
	}
	public void setFechaCreacionColaTrabajo(Date fechaCreacionColaTrabajo) {
		this.fechaCreacionColaTrabajo = fechaCreacionColaTrabajo;
	}
	
	public Date getFechaCreacionPickingInverso() {
		return this.fechaCreacionPickingInverso;
	}
	public void setFechaCreacionPickingInverso(Date fechaCreacionPickingInverso) {
		this.fechaCreacionPickingInverso = fechaCreacionPickingInverso;
	}
	
	public Date getFechaReinicio() {
		return this.fechaReinicio;
	}
	public void setFechaReinicio(Date fechaReinicio) {
		this.fechaReinicio = fechaReinicio;
	}
	
	public Integer getEstado() {
		return this.estado;
	}
	public void setEstado(Integer estado) {
		this.estado = estado;
	}
}

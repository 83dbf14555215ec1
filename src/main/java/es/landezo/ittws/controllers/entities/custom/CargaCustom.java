/*
 * Carries the data of one load as a mutable bean: four constructors fill different subsets of
 * fields, and every other field is read and written only through its plain getter and setter, with
 * no validation, derivation or link between fields. Unset fields keep Java defaults: 0 for int,
 * false for boolean, and null for Date, String, Integer, List and entity references. Lists and
 * entity objects are stored and returned as the same references, so changing a list obtained from
 * a getter changes the list held here.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Muelle;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.Transporte;

import java.util.Date;
import java.util.List;

public class CargaCustom {

	private int numFormato;
	private int numCarga;
	/**
	 * fecha and fechaFormateada are independent: setting fecha leaves fechaFormateada as it was,
	 * so anything that shows the text must set both.
	 */
	private Date fecha;
	/**
	 * numPedidos is a separate count; nothing here ties it to the size of pedidos or to the String
	 * numPedido, so each must be kept up to date by whoever fills the object.
	 */
	private int numPedidos;
	/**
	 * The estado text and the idEstadoCarga number are stored separately; changing one does not
	 * update the other.
	 */
	private String estado;
	private boolean mercanciaPeligrosa;
	private String agenciaTransporte;
	private String nombreConductor;
	private Date fechaEntrada;
	private Date fechaSalida;
	private List<PedidosIncluidosEnCarga> pedidos;
	private Date fechaEstado;
	/**
	 * idTipoCarga and tipoCargaDescripcion are likewise separate, so a new type id needs its
	 * description set as well.
	 */
	private int idTipoCarga;
	private int prioridad;
	private Tercero tercero;
	private TerceroCentro terceroCentro;
	/**
	 * The muelle entity and the int idMuelle are held separately; setting the entity leaves
	 * idMuelle at its old value, 0 if never set.
	 */
	private Muelle muelle;
	private Transporte transporte;
	private int idCentro;
	private String nombreCentro;
	private int idAlmacen;
	private String nombreAlmacen;
	private int idEstadoCarga;
	private int idMuelle;
	/**
	 * vehiculo and remolque share the Vehiculo type; only the field chosen tells them apart, so
	 * swapping setters silently swaps the roles.
	 */
	private Vehiculo vehiculo;
	private Vehiculo remolque;
	private String fechaFormateada;
	private String numPedido;
	private String suPedido;
	/**
	 * Integer rather than int, so null marks a value that was never set, whereas the int ids read
	 * 0 when unset and cannot show that difference.
	 */
	private Integer idPedidoSalida;
	private String serieNumero;
	private String textoUnidad;
	private String observaciones;
	private List<ArticuloCustom> articulos;
	private List<ArticuloPedidoSalida> articulosPedidoSalida;
	private List<TipoPalet> tiposPalet;
	private String tipoCargaDescripcion;
	private boolean facturado;
	
	/**
	 * Leaves every field at its default; values must then be filled through the setters.
	 */
	public CargaCustom(){
		
	}

	/**
	 * Sets only numCarga: new CargaCustom(7) yields numCarga 7, numPedidos 0, fecha null and
	 * pedidos null.
	 */
	public CargaCustom(int numCarga){
		this.numCarga = numCarga;
	}

	/**
	 * Attaches the four related entities only, storing the given references as they are, so null
	 * arguments leave those fields null. Parameter order is tercero, terceroCentro, muelle,
	 * transporte; the body assigns them in another order, which has no effect.
	 */
	public CargaCustom(Tercero tercero, TerceroCentro terceroCentro, Muelle muelle, Transporte transporte){
		this.tercero = tercero;
		this.muelle = muelle;
		this.transporte = transporte;
		this.terceroCentro = terceroCentro;
	}

	/**
	 * Fills the nine summary fields in parameter order; idEstadoCarga, idMuelle, pedidos, the
	 * related entities and the rest stay at their defaults.
	 */
	public CargaCustom(int numCarga, Date fecha, int numPedidos, String estado, boolean mercanciaPeligrosa, String agenciaTransporte, String nombreConductor, Date fechaEntrada, Date fechaSalida){
		this.numCarga = numCarga;
		this.fecha = fecha;
		this.numPedidos = numPedidos;
		this.estado = estado;
		this.mercanciaPeligrosa = mercanciaPeligrosa;
		this.agenciaTransporte = agenciaTransporte;
		this.nombreConductor = nombreConductor;
		this.fechaEntrada = fechaEntrada;
		this.fechaSalida = fechaSalida;
	}

	public int getNumFormato() {
		return numFormato;
	}

	public void setNumFormato(int numFormato) {
		this.numFormato = numFormato;
	}

	public int getNumCarga() {
		return numCarga;
	}

	public void setNumCarga(int numCarga) {
		this.numCarga = numCarga;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public int getNumPedidos() {
		return numPedidos;
	}

	public void setNumPedidos(int numPedidos) {
		this.numPedidos = numPedidos;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public boolean isMercanciaPeligrosa() {
		return mercanciaPeligrosa;
	}

	public void setMercanciaPeligrosa(boolean mercanciaPeligrosa) {
		this.mercanciaPeligrosa = mercanciaPeligrosa;
	}

	public String getAgenciaTransporte() {
		return agenciaTransporte;
	}

	public void setAgenciaTransporte(String agenciaTransporte) {
		this.agenciaTransporte = agenciaTransporte;
	}

	public int getIdCentro() {
		return idCentro;
	}

	public void setIdCentro(int idCentro) {
		this.idCentro = idCentro;
	}

	public String getNombreCentro() {
		return nombreCentro;
	}

	public void setNombreCentro(String nombreCentro) {
		this.nombreCentro = nombreCentro;
	}

	public int getIdAlmacen() {
		return idAlmacen;
	}

	public void setIdAlmacen(int idAlmacen) {
		this.idAlmacen = idAlmacen;
	}

	public String getNombreAlmacen() {
		return nombreAlmacen;
	}

	public void setNombreAlmacen(String nombreAlmacen) {
		this.nombreAlmacen = nombreAlmacen;
	}

	public int getIdEstadoCarga() {
		return idEstadoCarga;
	}

	public void setIdEstadoCarga(int idEstadoCarga) {
		this.idEstadoCarga = idEstadoCarga;
	}

	public int getIdMuelle() {
		return idMuelle;
	}

	public void setIdMuelle(int idMuelle) {
		this.idMuelle = idMuelle;
	}

	public String getNombreConductor() {
		return nombreConductor;
	}

	public void setNombreConductor(String nombreConductor) {
		this.nombreConductor = nombreConductor;
	}

	public Date getFechaEntrada() {
		return fechaEntrada;
	}

	public void setFechaEntrada(Date fechaEntrada) {
		this.fechaEntrada = fechaEntrada;
	}

	public Date getFechaSalida() {
		return fechaSalida;
	}

	public void setFechaSalida(Date fechaSalida) {
		this.fechaSalida = fechaSalida;
	}

	/**
	 * Returns the stored list itself, not a copy, and null when none was set, so callers must
	 * check for null before iterating.
	 */
	public List<PedidosIncluidosEnCarga> getPedidos() {
		return pedidos;
	}

	public void setPedidos(List<PedidosIncluidosEnCarga> pedidos) {
		this.pedidos = pedidos;
	}

	public Date getFechaEstado() {
		return fechaEstado;
	}

	public void setFechaEstado(Date fechaEstado) {
		this.fechaEstado = fechaEstado;
	}

	public int getIdTipoCarga() {
		return idTipoCarga;
	}

	public void setIdTipoCarga(int idTipoCarga) {
		this.idTipoCarga = idTipoCarga;
	}

	public int getPrioridad() {
		return prioridad;
	}

	public void setPrioridad(int prioridad) {
		this.prioridad = prioridad;
	}

	public Tercero getTercero() {
		return tercero;
	}

	public void setTercero(Tercero tercero) {
		this.tercero = tercero;
	}

	public TerceroCentro getTerceroCentro() {
		return terceroCentro;
	}

	public void setTerceroCentro(TerceroCentro terceroCentro) {
		this.terceroCentro = terceroCentro;
	}

	public Muelle getMuelle() {
		return muelle;
	}

	public void setMuelle(Muelle muelle) {
		this.muelle = muelle;
	}

	public Transporte getTransporte() {
		return transporte;
	}

	public void setTransporte(Transporte transporte) {
		this.transporte = transporte;
	}

	public Vehiculo getVehiculo() {
		return vehiculo;
	}

	public void setVehiculo(Vehiculo vehiculo) {
		this.vehiculo = vehiculo;
	}

	public Vehiculo getRemolque() {
		return remolque;
	}

	public void setRemolque(Vehiculo remolque) {
		this.remolque = remolque;
	}

	public String getFechaFormateada() {
		return fechaFormateada;
	}

	public void setFechaFormateada(String fechaFormateada) {
		this.fechaFormateada = fechaFormateada;
	}

	public String getNumPedido() {
		return numPedido;
	}

	public void setNumPedido(String numPedido) {
		this.numPedido = numPedido;
	}

	public String getSuPedido() {
		return suPedido;
	}

	public void setSuPedido(String suPedido) {
		this.suPedido = suPedido;
	}

	/**
	 * May return null; unboxing the result into an int throws NullPointerException when nothing
	 * was set.
	 */
	public Integer getIdPedidoSalida() {
		return idPedidoSalida;
	}

	public void setIdPedidoSalida(Integer idPedidoSalida) {
		this.idPedidoSalida = idPedidoSalida;
	}

	public String getSerieNumero() {
		return serieNumero;
	}

	public void setSerieNumero(String serieNumero) {
		this.serieNumero = serieNumero;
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

	/**
	 * articulos, articulosPedidoSalida and tiposPalet are three independent lists; setting one
	 * leaves the others untouched, and each is null until set.
	 */
	public List<ArticuloCustom> getArticulos() {
		return articulos;
	}

	public void setArticulos(List<ArticuloCustom> articulos) {
		this.articulos = articulos;
	}
	public List<ArticuloPedidoSalida> getArticulosPedidoSalida() {
		return articulosPedidoSalida;
	}

	public void setArticulosPedidoSalida(List<ArticuloPedidoSalida> articulosPedidoSalida) {
		this.articulosPedidoSalida = articulosPedidoSalida;
	}

	public List<TipoPalet> getTiposPalet() {
		return tiposPalet;
	}

	public void setTiposPalet(List<TipoPalet> tiposPalet) {
		this.tiposPalet = tiposPalet;
	}

	public String getTipoCargaDescripcion() {
		return tipoCargaDescripcion;
	}

	public void setTipoCargaDescripcion(String tipoCargaDescripcion) {
		this.tipoCargaDescripcion = tipoCargaDescripcion;
	}

	/**
	 * Reads false until setFacturado(true) is called, including for objects built by any of the
	 * constructors.
	 */
	public boolean isFacturado() {
		return facturado;
	}

	public void setFacturado(boolean facturado) {
		this.facturado = facturado;
	}
	
	
}

/*
 * Holds one row of palet data for a load as a flat mutable bean with a no-argument constructor and
 * a getter and setter per field, with no logic. Each quantity (unidad1 to unidad3, unidDescontar,
 * cajas, kilos, unid) is stored twice, as a double and as a String, and nothing here derives the
 * text from the number, so both must be set. Rows also carry ordering values, palet numbers,
 * article data and a warehouse location made of numeric ids plus String hueco and subhueco values.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CargaPaletLineas {
	/**
	 * orden, ordenPalet and numeroPalet are separate ints; none is computed from another, and each
	 * reads 0 until set.
	 */
	private int orden;
	private int idPedidoSalida;
	private Date fechaPedido;
	/**
	 * Text form of fechaPedido, set independently of it; setting the Date alone leaves this null.
	 */
	private String fechaPedidoFormateada;
	private String pedido;
	private String identificacion;
	private String razonSocial;
	private String centro;
	private String nombreCentro;
	private String nombreComercial;
	private int numeroPalet;
	private int ordenPalet;
	private String idArticulo;
	private String descripcion;
	private String referencia;
	/**
	 * The double keeps the raw quantity; the matching Redondeada String is written by callers and
	 * can disagree with it if only one of the pair is updated.
	 */
	private double unidad1;
	private String unidad1Redondeada;
	private double unidad2;
	private String unidad2Redondeada;
	private double unidad3;
	private String unidad3Redondeada;
	private double unidDescontar;
	private String unidDescontarRedondeada;
	private double cajas;
	private String cajasRedondeada;
	private double kilos;
	/**
	 * Named kilosRedondeado, not Redondeada, so its accessors are getKilosRedondeado and
	 * setKilosRedondeado; renaming either changes the property name the accessors expose.
	 */
	private String kilosRedondeado;
	private double unid;
	private String unidRedondeada;
	/**
	 * The location runs idCentro, idAlmacen, idZona, idCalle, idSeccion and idNivel as ints, each
	 * 0 when unset, then idHueco and idSubHueco as Strings, null when unset.
	 */
	private int idCentro;
	private int idAlmacen;
	private int idZona;
	private int idCalle;
	private int idSeccion;
	private int idNivel;
	private String idHueco;
	private String idSubHueco;
	/**
	 * etiquetaOrden is a String kept apart from the int orden; neither is built from the other.
	 */
	private String etiquetaOrden;
	/**
	 * Held as int, so it reads 0 when never set and zero cannot be told apart from unset.
	 */
	private int faltas;
	
	/**
	 * Builds a row with every number at 0 and every String and Date at null; values arrive only
	 * through the setters.
	 */
	public CargaPaletLineas(){
		
	}

	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}

	public int getIdPedidoSalida() {
		return idPedidoSalida;
	}

	public void setIdPedidoSalida(int idPedidoSalida) {
		this.idPedidoSalida = idPedidoSalida;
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

	public String getPedido() {
		return pedido;
	}

	public void setPedido(String pedido) {
		this.pedido = pedido;
	}

	public String getIdentificacion() {
		return identificacion;
	}

	public void setIdentificacion(String identificacion) {
		this.identificacion = identificacion;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}

	public String getCentro() {
		return centro;
	}

	public void setCentro(String centro) {
		this.centro = centro;
	}

	public String getNombreCentro() {
		return nombreCentro;
	}

	public void setNombreCentro(String nombreCentro) {
		this.nombreCentro = nombreCentro;
	}

	public String getNombreComercial() {
		return nombreComercial;
	}

	public void setNombreComercial(String nombreComercial) {
		this.nombreComercial = nombreComercial;
	}

	public int getNumeroPalet() {
		return numeroPalet;
	}

	public void setNumeroPalet(int numeroPalet) {
		this.numeroPalet = numeroPalet;
	}

	public int getOrdenPalet() {
		return ordenPalet;
	}

	public void setOrdenPalet(int ordenPalet) {
		this.ordenPalet = ordenPalet;
	}

	public String getIdArticulo() {
		return idArticulo;
	}

	public void setIdArticulo(String idArticulo) {
		this.idArticulo = idArticulo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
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

	public double getUnidad2() {
		return unidad2;
	}

	public void setUnidad2(double unidad2) {
		this.unidad2 = unidad2;
	}

	public String getUnidad2Redondeada() {
		return unidad2Redondeada;
	}

	public void setUnidad2Redondeada(String unidad2Redondeada) {
		this.unidad2Redondeada = unidad2Redondeada;
	}

	public double getUnidad3() {
		return unidad3;
	}

	public void setUnidad3(double unidad3) {
		this.unidad3 = unidad3;
	}

	public String getUnidad3Redondeada() {
		return unidad3Redondeada;
	}

	public void setUnidad3Redondeada(String unidad3Redondeada) {
		this.unidad3Redondeada = unidad3Redondeada;
	}

	public double getUnidDescontar() {
		return unidDescontar;
	}

	public void setUnidDescontar(double unidDescontar) {
		this.unidDescontar = unidDescontar;
	}

	public String getUnidDescontarRedondeada() {
		return unidDescontarRedondeada;
	}

	public void setUnidDescontarRedondeada(String unidDescontarRedondeada) {
		this.unidDescontarRedondeada = unidDescontarRedondeada;
	}

	public double getCajas() {
		return cajas;
	}

	public void setCajas(double cajas) {
		this.cajas = cajas;
	}

	public String getCajasRedondeada() {
		return cajasRedondeada;
	}

	public void setCajasRedondeada(String cajasRedondeada) {
		this.cajasRedondeada = cajasRedondeada;
	}

	public double getKilos() {
		return kilos;
	}

	public void setKilos(double kilos) {
		this.kilos = kilos;
	}

	public String getKilosRedondeado() {
		return kilosRedondeado;
	}

	public void setKilosRedondeado(String kilosRedondeado) {
		this.kilosRedondeado = kilosRedondeado;
	}

	public double getUnid() {
		return unid;
	}

	public void setUnid(double unid) {
		this.unid = unid;
	}

	public String getUnidRedondeada() {
		return unidRedondeada;
	}

	public void setUnidRedondeada(String unidRedondeada) {
		this.unidRedondeada = unidRedondeada;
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

	public int getIdCalle() {
		return idCalle;
	}

	public void setIdCalle(int idCalle) {
		this.idCalle = idCalle;
	}

	public int getIdSeccion() {
		return idSeccion;
	}

	public void setIdSeccion(int idSeccion) {
		this.idSeccion = idSeccion;
	}

	public int getIdNivel() {
		return idNivel;
	}

	public void setIdNivel(int idNivel) {
		this.idNivel = idNivel;
	}

	public String getIdHueco() {
		return idHueco;
	}

	public void setIdHueco(String idHueco) {
		this.idHueco = idHueco;
	}

	public String getIdSubHueco() {
		return idSubHueco;
	}

	public void setIdSubHueco(String idSubHueco) {
		this.idSubHueco = idSubHueco;
	}

	public String getEtiquetaOrden() {
		return etiquetaOrden;
	}

	public void setEtiquetaOrden(String etiquetaOrden) {
		this.etiquetaOrden = etiquetaOrden;
	}

	public int getFaltas() {
		return faltas;
	}

	public void setFaltas(int faltas) {
		this.faltas = faltas;
	}

	/**
	 * The accessors for idZona sit after the others, out of field order; placement has no effect
	 * on behaviour.
	 */
	public int getIdZona() {
		return idZona;
	}

	public void setIdZona(int idZona) {
		this.idZona = idZona;
	}
	
	
}

/*
 * Carries one DocumentoMovimiento as a mutable bean with a getter and setter per field. It mixes
 * numeric keys, such as idAdmision, idExpedicion and the location ids from idCentro to idSubHueco,
 * with loaded objects such as Usuario, Articulo, Expedicion, Admision, DocumentoMovimientoOrigen
 * and a Movimiento list. It also holds etiqueta, lote, caducidad and cantidad values. No method
 * links one field to another, so each must be set on its own.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.DocumentoMovimientoOrigen;

import java.util.Date;
import java.util.List;

public class DocumentoMovimiento {
	/**
	 * Declared as Integer rather than int, so a bean built with the no-arg constructor reports
	 * null here, which tells an unset id apart from a real 0.
	 */
	private Integer idDocumentoMovimiento;
	private Date fechaCreacion;
	/**
	 * Despite its id prefix, this holds a Usuario object, not a number.
	 */
	private es.landezo.ittws.controllers.entities.Usuario idUsuario;
	private Date fecha;
	private String serie;
	private int numero;
	private String ssccOrg;
	private String ssccDest;
	/**
	 * The location ids idCentro to idNivel are plain ints, so an unset one reads 0 and cannot be
	 * told apart from a stored 0; idHueco and idSubHueco are Strings and read null instead.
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
	 * idAdmision and idExpedicion are kept apart from the admision and expedicion objects below;
	 * setting one does not change the other, so both must be set if callers read both.
	 */
	private int idAdmision;
	private int idExpedicion;
	private int idOrdenReposicion;
	private String motivo;
	private int idFabricacionExterna;
	private int idCarga;
	private int idInventario;
	/**
	 * version is a short, not an int, so a caller holding an int value needs an explicit cast
	 * before calling setVersion.
	 */
	private short version;
	private int idImpPedidoCliente;
	/**
	 * idExpedicionAnt is a separate int from idExpedicion; each defaults to 0 and is written only
	 * by its own setter.
	 */
	private int idExpedicionAnt;
	private DocumentoMovimientoOrigen idDocumentoMovimientoOrigen;
	/**
	 * Stays null until setMovimientoList runs; the getter returns the stored list itself, so
	 * changes made through it are seen by every holder of this bean.
	 */
	private List<es.landezo.ittws.controllers.entities.Movimiento> movimientoList;
	private es.landezo.ittws.controllers.entities.Articulo articulo;
	private String textoUnidad;
	private String lote;
	/**
	 * etiquetaOrigen and etiquetaDestino are plain Strings separate from ssccOrg and ssccDest;
	 * nothing here copies one pair into the other.
	 */
	private String etiquetaOrigen;
	private String etiquetaDestino;
	private Date fechaCaducidad;
	/**
	 * cantidad is an int here, while DocumentoExternoLinea keeps quantities as BigDecimal, so
	 * copying a fractional quantity across must drop or round its fraction.
	 */
	private int cantidad;
	private es.landezo.ittws.controllers.entities.Expedicion expedicion;
	private Admision admision;
	private String descripcionInventario;

	/**
	 * Leaves idDocumentoMovimiento and every object, String and Date field null, and every int and
	 * short field 0.
	 */
	public DocumentoMovimiento() {
	}

	/**
	 * The int argument is autoboxed into the Integer field, so this constructor never leaves the
	 * id null.
	 */
	public DocumentoMovimiento(int idDocumentoMovimiento) {
		this.idDocumentoMovimiento = idDocumentoMovimiento;
	}

	public Integer getIdDocumentoMovimiento() {
		return idDocumentoMovimiento;
	}

	/**
	 * Accepts null, which returns the bean to the unset-id state the no-arg constructor gives.
	 */
	public void setIdDocumentoMovimiento(Integer idDocumentoMovimiento) {
		this.idDocumentoMovimiento = idDocumentoMovimiento;
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	
	public es.landezo.ittws.controllers.entities.Usuario getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(es.landezo.ittws.controllers.entities.Usuario idUsuario) {
		this.idUsuario = idUsuario;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public String getSsccOrg() {
		return ssccOrg;
	}

	public void setSsccOrg(String ssccOrg) {
		this.ssccOrg = ssccOrg;
	}

	public String getSsccDest() {
		return ssccDest;
	}

	public void setSsccDest(String ssccDest) {
		this.ssccDest = ssccDest;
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

	public int getIdZona() {
		return idZona;
	}

	public void setIdZona(int idZona) {
		this.idZona = idZona;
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

	public int getIdAdmision() {
		return idAdmision;
	}

	public void setIdAdmision(int idAdmision) {
		this.idAdmision = idAdmision;
	}

	public int getIdExpedicion() {
		return idExpedicion;
	}

	public void setIdExpedicion(int idExpedicion) {
		this.idExpedicion = idExpedicion;
	}

	public int getIdOrdenReposicion() {
		return idOrdenReposicion;
	}

	public void setIdOrdenReposicion(int idOrdenReposicion) {
		this.idOrdenReposicion = idOrdenReposicion;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public int getIdFabricacionExterna() {
		return idFabricacionExterna;
	}

	public void setIdFabricacionExterna(int idFabricacionExterna) {
		this.idFabricacionExterna = idFabricacionExterna;
	}

	public int getIdCarga() {
		return idCarga;
	}

	public void setIdCarga(int idCarga) {
		this.idCarga = idCarga;
	}

	public int getIdInventario() {
		return idInventario;
	}

	public void setIdInventario(int idInventario) {
		this.idInventario = idInventario;
	}

	public short getVersion() {
		return version;
	}

	public void setVersion(short version) {
		this.version = version;
	}

	public int getIdImpPedidoCliente() {
		return idImpPedidoCliente;
	}

	public void setIdImpPedidoCliente(int idImpPedidoCliente) {
		this.idImpPedidoCliente = idImpPedidoCliente;
	}

	public int getIdExpedicionAnt() {
		return idExpedicionAnt;
	}

	public void setIdExpedicionAnt(int idExpedicionAnt) {
		this.idExpedicionAnt = idExpedicionAnt;
	}

	public DocumentoMovimientoOrigen getIdDocumentoMovimientoOrigen() {
		return idDocumentoMovimientoOrigen;
	}

	public void setIdDocumentoMovimientoOrigen(DocumentoMovimientoOrigen idDocumentoMovimientoOrigen) {
		this.idDocumentoMovimientoOrigen = idDocumentoMovimientoOrigen;
	}

	public List<es.landezo.ittws.controllers.entities.Movimiento> getMovimientoList() {
		return movimientoList;
	}

	public void setMovimientoList(List<es.landezo.ittws.controllers.entities.Movimiento> movimientoList) {
		this.movimientoList = movimientoList;
	}

	public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
		return articulo;
	}

	public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
		this.articulo = articulo;
	}

	public String getTextoUnidad() {
		return textoUnidad;
	}

	public void setTextoUnidad(String textoUnidad) {
		this.textoUnidad = textoUnidad;
	}

	public String getLote() {
		return lote;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public Date getFechaCaducidad() {
		return fechaCaducidad;
	}

	public void setFechaCaducidad(Date fechaCaducidad) {
		this.fechaCaducidad = fechaCaducidad;
	}

	public int getCantidad() {
		return cantidad;
	}

	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}

	public String getEtiquetaOrigen() {
		return etiquetaOrigen;
	}

	public void setEtiquetaOrigen(String etiquetaOrigen) {
		this.etiquetaOrigen = etiquetaOrigen;
	}

	public String getEtiquetaDestino() {
		return etiquetaDestino;
	}

	public void setEtiquetaDestino(String etiquetaDestino) {
		this.etiquetaDestino = etiquetaDestino;
	}

	public es.landezo.ittws.controllers.entities.Expedicion getExpedicion() {
		return expedicion;
	}

	public void setExpedicion(es.landezo.ittws.controllers.entities.Expedicion expedicion) {
		this.expedicion = expedicion;
	}

	public Admision getAdmision() {
		return admision;
	}

	public void setAdmision(Admision admision) {
		this.admision = admision;
	}

	public String getDescripcionInventario() {
		return descripcionInventario;
	}

	public void setDescripcionInventario(String descripcionInventario) {
		this.descripcionInventario = descripcionInventario;
	}

}

/*
 * Holds one movement record as a mutable bean. Each private field has a plain getter that returns
 * the stored reference and a setter that overwrites it, with no validation, defaults or derived
 * values. The fields form two parallel location groups, one with the org prefix and one with the
 * dest prefix. Each group has six int levels, two String slots and three strings named after Sscc.
 * Quantities sit in three separate BigDecimal sets. Related objects such as the user, movement
 * type, article, document and admission line type are held by reference, so changes a caller makes
 * to them are seen through this object.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.TipoLineaAdmision;
import es.landezo.ittws.controllers.entities.TipoMvto;

import java.math.BigDecimal;
import java.util.Date;

public class Movimiento {

	/**
	 * Boxed, unlike the int id field, so an instance built with the no-argument constructor
	 * reports null here rather than 0. The two ids are stored apart, and setting one never changes
	 * the other.
	 */
	private Integer idMovimiento;
	private Date fechaCreacion;
	/**
	 * Despite the id prefix this holds the full user object, not a key; the same is true of
	 * idTipoMvto and idDocumentoMovimiento.
	 */
	private es.landezo.ittws.controllers.entities.Usuario idUsuario;
	private TipoMvto idTipoMvto;
	private es.landezo.ittws.controllers.entities.Articulo articulo;
	private String lote;
	/**
	 * These three BigDecimal quantities stay null until set. They are independent of the Recuento
	 * trio and of palet, cajas and unidades, and nothing in the class keeps any of them in step.
	 */
	private BigDecimal unidad1;
	private BigDecimal unidad2;
	private BigDecimal unidad3;
	private Date fechaCaducidad;
	/**
	 * The org location levels are primitive ints, so an unset level reads as 0, which cannot be
	 * told apart from a real level numbered 0. The String slots that follow read as null instead.
	 */
	private int orgidCentro;
	private int orgidAlmacen;
	private int orgidZona;
	private int orgidCalle;
	private int orgidSeccion;
	private int orgidNivel;
	private String orgidHueco;
	private String orgidSubHueco;
	private String orgSscc;
	private String orgSsccReferenciaExterna;
	private String orgSsccTipologiaPalet;
	/**
	 * Mirrors the org group field by field. The two groups are set separately, so copying one into
	 * the other has to go through every setter.
	 */
	private int destidCentro;
	private int destidAlmacen;
	private int destidZona;
	private int destidCalle;
	private int destidSeccion;
	private int destidNivel;
	private String destidHueco;
	private String destidSubHueco;
	private String destSscc;
	private String destSsccReferenciaExterna;
	private String destSsccTipologiaPalet;
	private BigDecimal unidad1Recuento;
	private BigDecimal unidad2Recuento;
	private BigDecimal unidad3Recuento;
	/**
	 * Primitive short, so it starts at 0 and can never be null.
	 */
	private short sincronizado;
	/**
	 * Stays false until setExistencia is called.
	 */
	private boolean existencia;
	private Date fechamvto;
	private int id;
	/**
	 * A long kept apart from fechaCreacion; setFechaCreacion does not update it, so a caller that
	 * changes one must also set the other if the two are to agree.
	 */
	private long idxfechaCreacion;
	private DocumentoMovimiento idDocumentoMovimiento;
	private String etiquetaOrigen;
	private String etiquetaDestino;
	private String motivoRecuento;
	private TipoLineaAdmision tipoLineaAdmision;
	private BigDecimal palet;
	private BigDecimal cajas;
	private BigDecimal unidades;

	/**
	 * Leaves every reference field null and every primitive at 0 or false.
	 */
	public Movimiento() {
	}

	/**
	 * The int argument is autoboxed into the Integer field, so this constructor never yields a
	 * null idMovimiento.
	 */
	public Movimiento(int idMovimiento) {
		this.idMovimiento = idMovimiento;
	}

	/**
	 * Returns null when the no-argument constructor was used and setIdMovimiento was never called.
	 */
	public Integer getIdMovimiento() {
		return this.idMovimiento;
	}

	public void setIdMovimiento(Integer idMovimiento) {
		this.idMovimiento = idMovimiento;
	}

	/**
	 * Returns the stored Date itself, not a copy, so mutating the result changes this record's
	 * creation date too; the other Date getters behave the same way.
	 */
	public Date getFechaCreacion() {
		return this.fechaCreacion;
	}

	/**
	 * Stores the caller's Date by reference, so later changes the caller makes to that Date show
	 * up here.
	 */
	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public es.landezo.ittws.controllers.entities.Usuario getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(es.landezo.ittws.controllers.entities.Usuario idUsuario) {
		this.idUsuario = idUsuario;
	}

	public TipoMvto getIdTipoMvto() {
		return this.idTipoMvto;
	}

	public void setIdTipoMvto(TipoMvto idTipoMvto) {
		this.idTipoMvto = idTipoMvto;
	}

	public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
		return this.articulo;
	}

	public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
		this.articulo = articulo;
	}

	public String getLote() {
		return this.lote;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public BigDecimal getUnidad1() {
		return this.unidad1;
	}

	public void setUnidad1(BigDecimal unidad1) {
		this.unidad1 = unidad1;
	}

	public BigDecimal getUnidad2() {
		return this.unidad2;
	}

	public void setUnidad2(BigDecimal unidad2) {
		this.unidad2 = unidad2;
	}

	public BigDecimal getUnidad3() {
		return this.unidad3;
	}

	public void setUnidad3(BigDecimal unidad3) {
		this.unidad3 = unidad3;
	}

	public Date getFechaCaducidad() {
		return this.fechaCaducidad;
	}

	public void setFechaCaducidad(Date fechaCaducidad) {
		this.fechaCaducidad = fechaCaducidad;
	}

	public int getOrgidCentro() {
		return this.orgidCentro;
	}

	public void setOrgidCentro(int orgidCentro) {
		this.orgidCentro = orgidCentro;
	}

	public int getOrgidAlmacen() {
		return this.orgidAlmacen;
	}

	public void setOrgidAlmacen(int orgidAlmacen) {
		this.orgidAlmacen = orgidAlmacen;
	}

	public int getOrgidZona() {
		return this.orgidZona;
	}

	public void setOrgidZona(int orgidZona) {
		this.orgidZona = orgidZona;
	}

	public int getOrgidCalle() {
		return this.orgidCalle;
	}

	public void setOrgidCalle(int orgidCalle) {
		this.orgidCalle = orgidCalle;
	}

	public int getOrgidSeccion() {
		return this.orgidSeccion;
	}

	public void setOrgidSeccion(int orgidSeccion) {
		this.orgidSeccion = orgidSeccion;
	}

	public int getOrgidNivel() {
		return this.orgidNivel;
	}

	public void setOrgidNivel(int orgidNivel) {
		this.orgidNivel = orgidNivel;
	}

	public String getOrgidHueco() {
		return this.orgidHueco;
	}

	public void setOrgidHueco(String orgidHueco) {
		this.orgidHueco = orgidHueco;
	}

	public String getOrgidSubHueco() {
		return this.orgidSubHueco;
	}

	public void setOrgidSubHueco(String orgidSubHueco) {
		this.orgidSubHueco = orgidSubHueco;
	}

	public String getOrgSscc() {
		return this.orgSscc;
	}

	public void setOrgSscc(String orgSscc) {
		this.orgSscc = orgSscc;
	}

	public String getOrgSsccReferenciaExterna() {
		return this.orgSsccReferenciaExterna;
	}

	public void setOrgSsccReferenciaExterna(String orgSsccReferenciaExterna) {
		this.orgSsccReferenciaExterna = orgSsccReferenciaExterna;
	}

	public String getOrgSsccTipologiaPalet() {
		return this.orgSsccTipologiaPalet;
	}

	public void setOrgSsccTipologiaPalet(String orgSsccTipologiaPalet) {
		this.orgSsccTipologiaPalet = orgSsccTipologiaPalet;
	}

	public int getDestidCentro() {
		return this.destidCentro;
	}

	public void setDestidCentro(int destidCentro) {
		this.destidCentro = destidCentro;
	}

	public int getDestidAlmacen() {
		return this.destidAlmacen;
	}

	public void setDestidAlmacen(int destidAlmacen) {
		this.destidAlmacen = destidAlmacen;
	}

	public int getDestidZona() {
		return this.destidZona;
	}

	public void setDestidZona(int destidZona) {
		this.destidZona = destidZona;
	}

	public int getDestidCalle() {
		return this.destidCalle;
	}

	public void setDestidCalle(int destidCalle) {
		this.destidCalle = destidCalle;
	}

	public int getDestidSeccion() {
		return this.destidSeccion;
	}

	public void setDestidSeccion(int destidSeccion) {
		this.destidSeccion = destidSeccion;
	}

	public int getDestidNivel() {
		return this.destidNivel;
	}

	public void setDestidNivel(int destidNivel) {
		this.destidNivel = destidNivel;
	}

	public String getDestidHueco() {
		return this.destidHueco;
	}

	public void setDestidHueco(String destidHueco) {
		this.destidHueco = destidHueco;
	}

	public String getDestidSubHueco() {
		return this.destidSubHueco;
	}

	public void setDestidSubHueco(String destidSubHueco) {
		this.destidSubHueco = destidSubHueco;
	}

	public String getDestSscc() {
		return this.destSscc;
	}

	public void setDestSscc(String destSscc) {
		this.destSscc = destSscc;
	}

	public String getDestSsccReferenciaExterna() {
		return this.destSsccReferenciaExterna;
	}

	public void setDestSsccReferenciaExterna(String destSsccReferenciaExterna) {
		this.destSsccReferenciaExterna = destSsccReferenciaExterna;
	}

	public String getDestSsccTipologiaPalet() {
		return this.destSsccTipologiaPalet;
	}

	public void setDestSsccTipologiaPalet(String destSsccTipologiaPalet) {
		this.destSsccTipologiaPalet = destSsccTipologiaPalet;
	}

	public BigDecimal getUnidad1Recuento() {
		return this.unidad1Recuento;
	}

	public void setUnidad1Recuento(BigDecimal unidad1Recuento) {
		this.unidad1Recuento = unidad1Recuento;
	}

	public BigDecimal getUnidad2Recuento() {
		return this.unidad2Recuento;
	}

	public void setUnidad2Recuento(BigDecimal unidad2Recuento) {
		this.unidad2Recuento = unidad2Recuento;
	}

	public BigDecimal getUnidad3Recuento() {
		return this.unidad3Recuento;
	}

	public void setUnidad3Recuento(BigDecimal unidad3Recuento) {
		this.unidad3Recuento = unidad3Recuento;
	}

	public short getSincronizado() {
		return this.sincronizado;
	}

	public void setSincronizado(short sincronizado) {
		this.sincronizado = sincronizado;
	}

	public boolean isExistencia() {
		return this.existencia;
	}

	public void setExistencia(boolean existencia) {
		this.existencia = existencia;
	}

	public Date getFechamvto() {
		return this.fechamvto;
	}

	public void setFechamvto(Date fechamvto) {
		this.fechamvto = fechamvto;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the long as stored; no conversion from fechaCreacion happens here.
	 */
	public long getIdxfechaCreacion() {
		return idxfechaCreacion;
	}

	public void setIdxfechaCreacion(long idxfechaCreacion) {
		this.idxfechaCreacion = idxfechaCreacion;
	}

	/**
	 * Returns the DocumentoMovimiento by reference, so edits to it are shared with every other
	 * holder of that object.
	 */
	public DocumentoMovimiento getIdDocumentoMovimiento() {
		return this.idDocumentoMovimiento;
	}

	public void setIdDocumentoMovimiento(DocumentoMovimiento idDocumentoMovimiento) {
		this.idDocumentoMovimiento = idDocumentoMovimiento;
	}

	public String getEtiquetaOrigen() {
		return this.etiquetaOrigen;
	}

	public void setEtiquetaOrigen(String etiquetaOrigen) {
		this.etiquetaOrigen = etiquetaOrigen;
	}

	public String getEtiquetaDestino() {
		return this.etiquetaDestino;
	}

	public void setEtiquetaDestino(String etiquetaDestino) {
		this.etiquetaDestino = etiquetaDestino;
	}

	public String getMotivoRecuento() {
		return this.motivoRecuento;
	}

	public void setMotivoRecuento(String motivoRecuento) {
		this.motivoRecuento = motivoRecuento;
	}

	public TipoLineaAdmision getTipoLineaAdmision() {
		return tipoLineaAdmision;
	}

	public void setTipoLineaAdmision(TipoLineaAdmision tipoLineaAdmision) {
		this.tipoLineaAdmision = tipoLineaAdmision;
	}

	/**
	 * palet, cajas and unidades are plain BigDecimal holders, returned as stored and null until
	 * set.
	 */
	public BigDecimal getPalet() {
		return palet;
	}

	public void setPalet(BigDecimal palet) {
		this.palet = palet;
	}

	public BigDecimal getCajas() {
		return cajas;
	}

	public void setCajas(BigDecimal cajas) {
		this.cajas = cajas;
	}

	public BigDecimal getUnidades() {
		return unidades;
	}

	public void setUnidades(BigDecimal unidades) {
		this.unidades = unidades;
	}

}

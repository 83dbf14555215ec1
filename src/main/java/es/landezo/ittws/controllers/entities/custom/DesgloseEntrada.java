/*
 * Groups one record that links a Centro, a CentroAlmacen, a PedidoEntrada, a Tercero, an Admision
 * and a creating Usuario with a documentoProveedor string, two dates, a numeric id and a manual
 * flag. Its accessors only read or write fields, so each related object is held by the reference
 * passed in and is null until set.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.Usuario;

import java.util.Date;

public class DesgloseEntrada {

	/**
	 * An int, so a record whose id was never set reports 0.
	 */
	private int idDesgloseEntrada;
	private Centro centro;
	/**
	 * Named almacen but typed CentroAlmacen, so setAlmacen takes the whole CentroAlmacen object
	 * rather than a numeric id.
	 */
	private CentroAlmacen almacen;
	private PedidoEntrada pedidoEntrada;
	private String documentoProveedor;
	private Date fechaDocumento;
	private Tercero tercero;
	private Admision admision;
	private Date fechaCreacion;
	private Usuario usuarioCreacion;
	/**
	 * Primitive boolean defaulting to false; its getter is isManual, following the JavaBeans
	 * boolean form.
	 */
	private boolean manual;

	public int getIdDesgloseEntrada() {
		return idDesgloseEntrada;
	}

	public void setIdDesgloseEntrada(int idDesgloseEntrada) {
		this.idDesgloseEntrada = idDesgloseEntrada;
	}

	public Centro getCentro() {
		return centro;
	}

	public void setCentro(Centro centro) {
		this.centro = centro;
	}

	public CentroAlmacen getAlmacen() {
		return almacen;
	}

	public void setAlmacen(CentroAlmacen almacen) {
		this.almacen = almacen;
	}

	public PedidoEntrada getPedidoEntrada() {
		return pedidoEntrada;
	}

	public void setPedidoEntrada(PedidoEntrada pedidoEntrada) {
		this.pedidoEntrada = pedidoEntrada;
	}

	public String getDocumentoProveedor() {
		return documentoProveedor;
	}

	public void setDocumentoProveedor(String documentoProveedor) {
		this.documentoProveedor = documentoProveedor;
	}

	public Date getFechaDocumento() {
		return fechaDocumento;
	}

	public void setFechaDocumento(Date fechaDocumento) {
		this.fechaDocumento = fechaDocumento;
	}

	public Tercero getTercero() {
		return tercero;
	}

	public void setTercero(Tercero tercero) {
		this.tercero = tercero;
	}

	public Admision getAdmision() {
		return admision;
	}

	public void setAdmision(Admision admision) {
		this.admision = admision;
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public Usuario getUsuarioCreacion() {
		return usuarioCreacion;
	}

	public void setUsuarioCreacion(Usuario usuarioCreacion) {
		this.usuarioCreacion = usuarioCreacion;
	}

	public boolean isManual() {
		return manual;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}

}

/*
 * Plain mutable record of one change logged against an outbound order: order id, centre,
 * warehouse, user and program label, plus two transport agency id and name pairs, one suffixed Ant
 * and one New, a creation date and its own log id. There is no logic and only the implicit
 * constructor, so int ids start at 0 and the strings and date at null until a caller sets them.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class PedidoSalidaLog {

	private int idPedidoSalidaLog;

	private Date fechaCreacion;

	private int idPedidoSalida;

	private int idCentro;

	private String nombreCentro;

	private int idAlmacen;

	private String nombreAlmacen;

	/**
	 * Each id is stored apart from its name; no setter keeps a pair consistent, so callers set
	 * both.
	 */
	private int idAgenciaTransporteAnt;

	private String nombreAgenciaTransporteAnt;

	private int idAgenciaTransporteNew;

	private String nombreAgenciaTransporteNew;

	private int idUsuario;

	private String username;

	private String programa;

	public int getIdPedidoSalidaLog() {
		return idPedidoSalidaLog;
	}

	public void setIdPedidoSalidaLog(int idPedidoSalidaLog) {
		this.idPedidoSalidaLog = idPedidoSalidaLog;
	}

	/**
	 * Returns the stored Date itself, so a caller that modifies it changes this log's timestamp
	 * too.
	 */
	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public int getIdPedidoSalida() {
		return idPedidoSalida;
	}

	public void setIdPedidoSalida(int idPedidoSalida) {
		this.idPedidoSalida = idPedidoSalida;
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

	public int getIdAgenciaTransporteAnt() {
		return idAgenciaTransporteAnt;
	}

	public void setIdAgenciaTransporteAnt(int idAgenciaTransporteAnt) {
		this.idAgenciaTransporteAnt = idAgenciaTransporteAnt;
	}

	public int getIdAgenciaTransporteNew() {
		return idAgenciaTransporteNew;
	}

	public void setIdAgenciaTransporteNew(int idAgenciaTransporteNew) {
		this.idAgenciaTransporteNew = idAgenciaTransporteNew;
	}

	public int getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(int idUsuario) {
		this.idUsuario = idUsuario;
	}

	public String getPrograma() {
		return programa;
	}

	public void setPrograma(String programa) {
		this.programa = programa;
	}

	public String getNombreCentro() {
		return nombreCentro;
	}

	public void setNombreCentro(String nombreCentro) {
		this.nombreCentro = nombreCentro;
	}

	public String getNombreAlmacen() {
		return nombreAlmacen;
	}

	public void setNombreAlmacen(String nombreAlmacen) {
		this.nombreAlmacen = nombreAlmacen;
	}

	public String getNombreAgenciaTransporteAnt() {
		return nombreAgenciaTransporteAnt;
	}

	public void setNombreAgenciaTransporteAnt(String nombreAgenciaTransporteAnt) {
		this.nombreAgenciaTransporteAnt = nombreAgenciaTransporteAnt;
	}

	public String getNombreAgenciaTransporteNew() {
		return nombreAgenciaTransporteNew;
	}

	public void setNombreAgenciaTransporteNew(String nombreAgenciaTransporteNew) {
		this.nombreAgenciaTransporteNew = nombreAgenciaTransporteNew;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}

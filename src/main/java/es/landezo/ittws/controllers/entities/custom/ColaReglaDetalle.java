/*
 * Flattens one detail row into scalar fields: ids for almacen, zona, calle, nivel, cola,
 * idColaRegla, centro and separation, some display names, an orden value and two registro keys.
 * Nothing links an id to its name, so a caller that sets idZona must also set nombreZona to keep
 * them consistent.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ColaReglaDetalle {
	
	private int idAlmacen;
	private String nombreAlmacen;
	private int idZona;
	private int idCalle;
	/**
	 * nivel is a String and idNivel is an int; they are stored separately, and either can be set
	 * without the other.
	 */
	private String nivel;
	private String nombreZona;
	private String nombreCalle;
	/**
	 * registro and claveRegistro are two distinct int fields, and setting one does not change the
	 * other.
	 */
	private int registro;
	private int idCola;
	private int idColaRegla;
	private int idNivel;
	private int idSepararPedidoSalida;
	/**
	 * orden is a plain int and this class does not implement Comparable, so sorting rows by orden
	 * needs an explicit comparator.
	 */
	private int orden;
	private int idCentro;
	private String descripcionSeparacion;
	private int claveRegistro;
	/**
	 * identidadZona is a String kept apart from both the int idZona and nombreZona.
	 */
	private String identidadZona;
	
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
	public String getNivel() {
		return nivel;
	}
	public void setNivel(String nivel) {
		this.nivel = nivel;
	}
	public String getNombreZona() {
		return nombreZona;
	}
	public void setNombreZona(String nombreZona) {
		this.nombreZona = nombreZona;
	}
	public String getNombreCalle() {
		return nombreCalle;
	}
	public void setNombreCalle(String nombreCalle) {
		this.nombreCalle = nombreCalle;
	}
	public int getRegistro() {
		return registro;
	}
	public void setRegistro(int registro) {
		this.registro = registro;
	}
	public int getIdCola() {
		return idCola;
	}
	public void setIdCola(int idCola) {
		this.idCola = idCola;
	}
	public int getIdColaRegla() {
		return idColaRegla;
	}
	public void setIdColaRegla(int idColaRegla) {
		this.idColaRegla = idColaRegla;
	}
	public int getIdNivel() {
		return idNivel;
	}
	public void setIdNivel(int idNivel) {
		this.idNivel = idNivel;
	}
	public int getIdSepararPedidoSalida() {
		return idSepararPedidoSalida;
	}
	public void setIdSepararPedidoSalida(int idSepararPedidoSalida) {
		this.idSepararPedidoSalida = idSepararPedidoSalida;
	}
	public int getOrden() {
		return orden;
	}
	public void setOrden(int orden) {
		this.orden = orden;
	}
	public int getIdCentro() {
		return idCentro;
	}
	public void setIdCentro(int idCentro) {
		this.idCentro = idCentro;
	}
	public String getDescripcionSeparacion() {
		return descripcionSeparacion;
	}
	public void setDescripcionSeparacion(String descripcionSeparacion) {
		this.descripcionSeparacion = descripcionSeparacion;
	}
	public int getClaveRegistro() {
		return claveRegistro;
	}
	/**
	 * Unset int fields read 0 here, so a 0 cannot be told apart from a missing value.
	 */
	public void setClaveRegistro(int claveRegistro) {
		this.claveRegistro = claveRegistro;
	}
	public String getIdentidadZona() {
		return identidadZona;
	}
	public void setIdentidadZona(String identidadZona) {
		this.identidadZona = identidadZona;
	}
	
	
	
}

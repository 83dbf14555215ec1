/*
 * Carries one line of a FaltasPedido: an article reference, several quantities each paired with a
 * text form, and location codes. It is a mutable bean whose methods only read or replace a field,
 * so no quantity is computed or rounded here.
 */
package es.landezo.ittws.controllers.entities.custom;

public class FaltasPedidoLineas {
	/**
	 * idArticulo is text, not a number, so leading zeros or letters are kept exactly as given.
	 */
	private String idArticulo;
	private String descripcion;
	private String referencia;
	/**
	 * Each quantity is a double with a Redondeado String beside it. The two are set separately, so
	 * until set the text is null and the double is 0, and updating one never refreshes the other.
	 * For example, setPendiente(2.5) leaves getPendienteRedondeado() returning null.
	 */
	private double pendiente;
	private	String pendienteRedondeado;
	private double recoger;
	private	String recogerRedondeado;
	private double faltasCajas;
	private	String faltasCajasRedondeado;
	private double faltasUnid;
	private	String faltasUnidRedondeado;
	private double faltasKilos;
	private	String faltasKilosRedondeado;
	/**
	 * No code here relates faltas to faltasCajas, faltasUnid or faltasKilos: it is not their sum,
	 * and its accessors sit at the end of the class.
	 */
	private double faltas;
	private	String faltasRedondeado;
	/**
	 * The location codes from idCentro to idNivel are ints that read 0 when never set, while
	 * idHueco and idSubHueco are Strings that read null.
	 */
	private int idCentro;
	private int idAlmacen;
	private int idZona;
	private int idCalle;
	private int idSeccion;
	private int idNivel;
	private String idHueco;
	private String idSubHueco;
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
	public double getPendiente() {
		return pendiente;
	}
	public void setPendiente(double pendiente) {
		this.pendiente = pendiente;
	}
	public String getPendienteRedondeado() {
		return pendienteRedondeado;
	}
	public void setPendienteRedondeado(String pendienteRedondeado) {
		this.pendienteRedondeado = pendienteRedondeado;
	}
	public double getRecoger() {
		return recoger;
	}
	public void setRecoger(double recoger) {
		this.recoger = recoger;
	}
	public String getRecogerRedondeado() {
		return recogerRedondeado;
	}
	public void setRecogerRedondeado(String recogerRedondeado) {
		this.recogerRedondeado = recogerRedondeado;
	}
	public double getFaltasCajas() {
		return faltasCajas;
	}
	public void setFaltasCajas(double faltasCajas) {
		this.faltasCajas = faltasCajas;
	}
	public String getFaltasCajasRedondeado() {
		return faltasCajasRedondeado;
	}
	public void setFaltasCajasRedondeado(String faltasCajasRedondeado) {
		this.faltasCajasRedondeado = faltasCajasRedondeado;
	}
	public double getFaltasUnid() {
		return faltasUnid;
	}
	public void setFaltasUnid(double faltasUnid) {
		this.faltasUnid = faltasUnid;
	}
	public String getFaltasUnidRedondeado() {
		return faltasUnidRedondeado;
	}
	public void setFaltasUnidRedondeado(String faltasUnidRedondeado) {
		this.faltasUnidRedondeado = faltasUnidRedondeado;
	}
	public double getFaltasKilos() {
		return faltasKilos;
	}
	public void setFaltasKilos(double faltasKilos) {
		this.faltasKilos = faltasKilos;
	}
	public String getFaltasKilosRedondeado() {
		return faltasKilosRedondeado;
	}
	public void setFaltasKilosRedondeado(String faltasKilosRedondeado) {
		this.faltasKilosRedondeado = faltasKilosRedondeado;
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
	public String getReferencia() {
		return referencia;
	}
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
	/**
	 * Returns only the faltas field; it does not add faltasCajas, faltasUnid or faltasKilos.
	 */
	public double getFaltas() {
		return faltas;
	}
	public void setFaltas(double faltas) {
		this.faltas = faltas;
	}
	public String getFaltasRedondeado() {
		return faltasRedondeado;
	}
	public void setFaltasRedondeado(String faltasRedondeado) {
		this.faltasRedondeado = faltasRedondeado;
	}
	
	

}

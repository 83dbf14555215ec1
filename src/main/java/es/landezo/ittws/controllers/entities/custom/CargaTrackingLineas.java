/*
 * Carries one flat row of values between layers and has no behaviour of its own. Each private
 * field is read and written only through its public getter and setter pair, and no method derives
 * one field from another. Numeric amounts are kept twice, once as a double and once as a
 * separately set String. A caller that changes one of the pair must set the other itself to keep
 * them in step.
 */
package es.landezo.ittws.controllers.entities.custom;

public class CargaTrackingLineas {
	/**
	 * Primitive fields start at 0 or 0.0 and String fields start null, so a reader cannot tell an
	 * unset int or double from a real zero.
	 */
	private int idExpedicion;
	private String serieNumero;
	private String suPedido;
	private String tracking;
	private int bultos;
	/**
	 * The double peso and the String pesoRedondeado are independent, and setPeso leaves
	 * pesoRedondeado untouched; the same holds for volumen, reembolso, precioUnitario and
	 * totalLinea with their String counterparts.
	 */
	private double peso;
	private String pesoRedondeado;
	private double volumen;
	private String volumenRedondeado;
	private double reembolso;
	private String reembolsoRedondeado;
	/**
	 * portes is a plain String, and no set of allowed values is checked here.
	 */
	private String portes;
	/**
	 * The six destinatario fields are all Strings, the postal code and phone included, so leading
	 * zeros and separators are stored exactly as given.
	 */
	private String destinatarioNombre;
	private String destinatarioDireccion;
	private String destinatarioPoblacion;
	private String destinatarioProvincia;
	private String destinatarioCodigoPostal;
	private String destinatarioTelefono;
	private String idArticulo;
	private String descripcion;
	/**
	 * unidades is an int, so fractional quantities cannot be stored here, unlike the double
	 * amounts.
	 */
	private int unidades;
	private double precioUnitario;
	private String precioUnitarioRedondeado;
	/**
	 * totalLinea is stored as set and nothing here multiplies unidades by precioUnitario. If a
	 * caller changes either of those, it must update totalLinea as well, for example setting 24.0
	 * after changing unidades to 3 at a precioUnitario of 8.0.
	 */
	private double totalLinea;
	private String totalLineaRedondeado;
	public int getIdExpedicion() {
		return idExpedicion;
	}
	public void setIdExpedicion(int idExpedicion) {
		this.idExpedicion = idExpedicion;
	}
	public String getSerieNumero() {
		return serieNumero;
	}
	public void setSerieNumero(String serieNumero) {
		this.serieNumero = serieNumero;
	}
	public String getSuPedido() {
		return suPedido;
	}
	public void setSuPedido(String suPedido) {
		this.suPedido = suPedido;
	}
	public String getTracking() {
		return tracking;
	}
	public void setTracking(String tracking) {
		this.tracking = tracking;
	}
	public int getBultos() {
		return bultos;
	}
	public void setBultos(int bultos) {
		this.bultos = bultos;
	}
	public double getPeso() {
		return peso;
	}
	/**
	 * Any double is accepted, including negatives and NaN, because the setter only assigns.
	 */
	public void setPeso(double peso) {
		this.peso = peso;
	}
	public String getPesoRedondeado() {
		return pesoRedondeado;
	}
	public void setPesoRedondeado(String pesoRedondeado) {
		this.pesoRedondeado = pesoRedondeado;
	}
	public double getVolumen() {
		return volumen;
	}
	public void setVolumen(double volumen) {
		this.volumen = volumen;
	}
	public String getVolumenRedondeado() {
		return volumenRedondeado;
	}
	public void setVolumenRedondeado(String volumenRedondeado) {
		this.volumenRedondeado = volumenRedondeado;
	}
	public String getPortes() {
		return portes;
	}
	public void setPortes(String portes) {
		this.portes = portes;
	}
	public String getDestinatarioNombre() {
		return destinatarioNombre;
	}
	public void setDestinatarioNombre(String destinatarioNombre) {
		this.destinatarioNombre = destinatarioNombre;
	}
	public String getDestinatarioDireccion() {
		return destinatarioDireccion;
	}
	public void setDestinatarioDireccion(String destinatarioDireccion) {
		this.destinatarioDireccion = destinatarioDireccion;
	}
	public String getDestinatarioPoblacion() {
		return destinatarioPoblacion;
	}
	public void setDestinatarioPoblacion(String destinatarioPoblacion) {
		this.destinatarioPoblacion = destinatarioPoblacion;
	}
	public String getDestinatarioProvincia() {
		return destinatarioProvincia;
	}
	public void setDestinatarioProvincia(String destinatarioProvincia) {
		this.destinatarioProvincia = destinatarioProvincia;
	}
	public String getDestinatarioCodigoPostal() {
		return destinatarioCodigoPostal;
	}
	public void setDestinatarioCodigoPostal(String destinatarioCodigoPostal) {
		this.destinatarioCodigoPostal = destinatarioCodigoPostal;
	}
	public String getDestinatarioTelefono() {
		return destinatarioTelefono;
	}
	public void setDestinatarioTelefono(String destinatarioTelefono) {
		this.destinatarioTelefono = destinatarioTelefono;
	}
	/**
	 * The reembolso pair follows the same rule as peso: setReembolso does not refresh
	 * reembolsoRedondeado.
	 */
	public double getReembolso() {
		return reembolso;
	}
	public void setReembolso(double reembolso) {
		this.reembolso = reembolso;
	}
	public String getReembolsoRedondeado() {
		return reembolsoRedondeado;
	}
	public void setReembolsoRedondeado(String reembolsoRedondeado) {
		this.reembolsoRedondeado = reembolsoRedondeado;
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
	public int getUnidades() {
		return unidades;
	}
	public void setUnidades(int unidades) {
		this.unidades = unidades;
	}
	public double getPrecioUnitario() {
		return precioUnitario;
	}
	public void setPrecioUnitario(double precioUnitario) {
		this.precioUnitario = precioUnitario;
	}
	public String getPrecioUnitarioRedondeado() {
		return precioUnitarioRedondeado;
	}
	public void setPrecioUnitarioRedondeado(String precioUnitarioRedondeado) {
		this.precioUnitarioRedondeado = precioUnitarioRedondeado;
	}
	public double getTotalLinea() {
		return totalLinea;
	}
	/**
	 * Setting totalLinea leaves totalLineaRedondeado as it was, so the two can disagree until both
	 * are set.
	 */
	public void setTotalLinea(double totalLinea) {
		this.totalLinea = totalLinea;
	}
	public String getTotalLineaRedondeado() {
		return totalLineaRedondeado;
	}
	/**
	 * totalLineaRedondeado, like the other Redondeado fields, stays null when only the matching
	 * double was set.
	 */
	public void setTotalLineaRedondeado(String totalLineaRedondeado) {
		this.totalLineaRedondeado = totalLineaRedondeado;
	}
	
	
}

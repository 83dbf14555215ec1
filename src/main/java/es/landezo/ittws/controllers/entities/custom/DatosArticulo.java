/*
 * Carries one set of item data: text codes, a run of double quantities, unit and precision
 * settings, and three parallel groups (Cajas, Capas, Palets), each made of a conversion factor, an
 * operation string and a quantity. Every accessor only reads or writes its own field, so nothing
 * is computed from anything else. Setting conversionCajas to 12 and cantidadCajas to 0 leaves
 * cantidadCajas at 0. Numbers are primitives and read 0 when unset, while strings read null.
 */
package es.landezo.ittws.controllers.entities.custom;

public class DatosArticulo {
	
	private String idArticulo;
	private String descripcion;
	private String referencia;
	private String codigoBarras;
	private String refProveedor;
	/**
	 * Quantities are double, so fractional amounts are kept, but sums such as 0.1 + 0.2 give
	 * 0.30000000000000004. Any rounding has to happen outside this class.
	 */
	private double pendiente; 
	private double recibido; 
	private double unidad1Albaran; 
	private double exceso; 
	private double devolucion; 
	private double noRecuperable; 
	private double colocado; 
	private int idUnidad; 
	/**
	 * Stored beside the quantities but never applied by any accessor here; it reads 0 when unset.
	 */
	private int decimales; 
	/**
	 * The underscore carries into getSeriado_compras and setSeriado_compras, so JavaBeans tools
	 * see the property as seriado_compras.
	 */
	private int seriado_compras;
	private double conversionCajas; 
	/**
	 * Stored as a free String; nothing here checks its value or applies it to conversionCajas or
	 * cantidadCajas, and the same holds for the Capas and Palets strings.
	 */
	private String operacionCajas; 
	private double cantidadCajas; 
	private double conversionCapas;
	private String operacionCapas; 
	private double cantidadCapas; 
	private double conversionPalets; 
	private String operacionPalets; 
	private double cantidadPalets;
	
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
	public String getCodigoBarras() {
		return codigoBarras;
	}
	public void setCodigoBarras(String codigoBarras) {
		this.codigoBarras = codigoBarras;
	}
	public String getRefProveedor() {
		return refProveedor;
	}
	public void setRefProveedor(String refProveedor) {
		this.refProveedor = refProveedor;
	}
	public double getPendiente() {
		return pendiente;
	}
	public void setPendiente(double pendiente) {
		this.pendiente = pendiente;
	}
	public double getRecibido() {
		return recibido;
	}
	public void setRecibido(double recibido) {
		this.recibido = recibido;
	}
	public double getUnidad1Albaran() {
		return unidad1Albaran;
	}
	public void setUnidad1Albaran(double unidad1Albaran) {
		this.unidad1Albaran = unidad1Albaran;
	}
	public double getExceso() {
		return exceso;
	}
	public void setExceso(double exceso) {
		this.exceso = exceso;
	}
	public double getDevolucion() {
		return devolucion;
	}
	public void setDevolucion(double devolucion) {
		this.devolucion = devolucion;
	}
	public double getNoRecuperable() {
		return noRecuperable;
	}
	public void setNoRecuperable(double noRecuperable) {
		this.noRecuperable = noRecuperable;
	}
	public double getColocado() {
		return colocado;
	}
	public void setColocado(double colocado) {
		this.colocado = colocado;
	}
	public int getIdUnidad() {
		return idUnidad;
	}
	public void setIdUnidad(int idUnidad) {
		this.idUnidad = idUnidad;
	}
	public int getDecimales() {
		return decimales;
	}
	public void setDecimales(int decimales) {
		this.decimales = decimales;
	}
	public double getConversionCajas() {
		return conversionCajas;
	}
	public void setConversionCajas(double conversionCajas) {
		this.conversionCajas = conversionCajas;
	}
	public String getOperacionCajas() {
		return operacionCajas;
	}
	public void setOperacionCajas(String operacionCajas) {
		this.operacionCajas = operacionCajas;
	}
	public double getCantidadCajas() {
		return cantidadCajas;
	}
	public void setCantidadCajas(double cantidadCajas) {
		this.cantidadCajas = cantidadCajas;
	}
	public double getConversionCapas() {
		return conversionCapas;
	}
	public void setConversionCapas(double conversionCapas) {
		this.conversionCapas = conversionCapas;
	}
	public String getOperacionCapas() {
		return operacionCapas;
	}
	public void setOperacionCapas(String operacionCapas) {
		this.operacionCapas = operacionCapas;
	}
	public double getCantidadCapas() {
		return cantidadCapas;
	}
	public void setCantidadCapas(double cantidadCapas) {
		this.cantidadCapas = cantidadCapas;
	}
	public double getConversionPalets() {
		return conversionPalets;
	}
	public void setConversionPalets(double conversionPalets) {
		this.conversionPalets = conversionPalets;
	}
	public String getOperacionPalets() {
		return operacionPalets;
	}
	public void setOperacionPalets(String operacionPalets) {
		this.operacionPalets = operacionPalets;
	}
	public double getCantidadPalets() {
		return cantidadPalets;
	}
	public void setCantidadPalets(double cantidadPalets) {
		this.cantidadPalets = cantidadPalets;
	}
	public int getSeriado_compras() {
		return seriado_compras;
	}
	public void setSeriado_compras(int seriado_compras) {
		this.seriado_compras = seriado_compras;
	}
	
}

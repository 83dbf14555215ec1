package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;

/**
 * Unlike FotoArticuloHueco, most fields start non-null: strings are empty, idArticulo is a fresh
 * Articulo and quantities are 0. Setters accept null and overwrite these defaults, so the defaults
 * are not guaranteed after construction.
 */
public class FotoStock {
    
    private String fecha ="";
    private Articulo idArticulo = new Articulo();
    /**
     * Bean-style tools derive property names from accessor names. Renaming getNAV_almacen or
     * setNAV_almacen therefore changes the name under which this value is read or written.
     */
    private String NAV_almacen = "";
    private long actividad_centro = 0;
    /**
     * centro has no initializer, so it is the only string here that starts as null.
     */
    private String centro;
    private String almacen = "";
    /**
     * Quantities are binary doubles, so sums can carry rounding error. For example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double stock = 0;
    private double playa = 0;
    private double suelo = 0;
    private double muelle = 0;
    private double rotura = 0;
    private double enviado = 0;
    private double recibido = 0;
    private double fabricado = 0;
    
	

    /**
	 * @return the fecha
	 */
	public String getFecha() {
		return fecha;
	}

	/**
	 * @param fecha the fecha to set
	 */
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	/**
	 * @return the idArticulo
	 */
	public Articulo getIdArticulo() {
		return idArticulo;
	}

	/**
	 * @param idArticulo the idArticulo to set
	 */
	public void setIdArticulo(Articulo idArticulo) {
		this.idArticulo = idArticulo;
	}

	/**
	 * @return the NAV_almacen
	 */
	public String getNAV_almacen() {
		return NAV_almacen;
	}

	/**
	 * @param NAV_almacen the NAV_almacen to set
	 */
	public void setNAV_almacen(String NAV_almacen) {
		this.NAV_almacen = NAV_almacen;
	}

	/**
	 * @return the actividad_centro
	 */
	public long getActividad_centro() {
		return actividad_centro;
	}

	/**
	 * @param actividad_centro the actividad_centro to set
	 */
	public void setActividad_centro(long actividad_centro) {
		this.actividad_centro = actividad_centro;
	}

	/**
	 * @return the centro
	 */
	public String getCentro() {
		return centro;
	}

	/**
	 * @param centro the centro to set
	 */
	public void setCentro(String centro) {
		this.centro = centro;
	}

	/**
	 * @return the almacen
	 */
	public String getAlmacen() {
		return almacen;
	}

	/**
	 * @param almacen the almacen to set
	 */
	public void setAlmacen(String almacen) {
		this.almacen = almacen;
	}

	/**
	 * @return the stock
	 */
	public double getStock() {
		return stock;
	}

	/**
	 * @param stock the stock to set
	 */
	public void setStock(double stock) {
		this.stock = stock;
	}

	/**
	 * @return the playa
	 */
	public double getPlaya() {
		return playa;
	}

	/**
	 * @param playa the playa to set
	 */
	public void setPlaya(double playa) {
		this.playa = playa;
	}

	/**
	 * @return the suelo
	 */
	public double getSuelo() {
		return suelo;
	}

	/**
	 * @param suelo the suelo to set
	 */
	public void setSuelo(double suelo) {
		this.suelo = suelo;
	}

	/**
	 * @return the muelle
	 */
	public double getMuelle() {
		return muelle;
	}

	/**
	 * @param muelle the muelle to set
	 */
	public void setMuelle(double muelle) {
		this.muelle = muelle;
	}

	/**
	 * @return the rotura
	 */
	public double getRotura() {
		return rotura;
	}

	/**
	 * @param rotura the rotura to set
	 */
	public void setRotura(double rotura) {
		this.rotura = rotura;
	}

	/**
	 * @return the enviado
	 */
	public double getEnviado() {
		return enviado;
	}

	/**
	 * @param enviado the enviado to set
	 */
	public void setEnviado(double enviado) {
		this.enviado = enviado;
	}


	/**
	 * @return the recibido
	 */
	public double getRecibido() {
		return recibido;
	}



	/**
	 * @param recibido the recibido to set
	 */
	public void setRecibido(double recibido) {
		this.recibido = recibido;
	}



	/**
	 * @return the fabricado
	 */
	public double getFabricado() {
		return fabricado;
	}



	/**
	 * @param fabricado the fabricado to set
	 */
	public void setFabricado(double fabricado) {
		this.fabricado = fabricado;
	}



	
}

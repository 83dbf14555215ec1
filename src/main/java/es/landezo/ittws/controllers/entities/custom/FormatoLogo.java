package es.landezo.ittws.controllers.entities.custom;

/**
 * Print-format and logo settings. Every field has a non-null default (empty strings and zeros), so
 * a fresh instance can be read without null checks unless a setter stores null.
 */
public class FormatoLogo {

	private String formato = "";
	private String logo = ""; 
	/**
	 * A short, so values outside -32768..32767 cannot be stored.
	 */
	private short tipologia = 0; 
	private int orden = 0; 
	private String texto1 = ""; 
	private String texto2 = ""; 
	private String texto3=""; 
	/**
	 * An int code whose meaning is not defined in this class. The default is 0.
	 */
	private int gestorDocumental = 0; 
	


	/**
	 * @return the formato
	 */
	public String getFormato() {
		return formato;
	}
	
	/**
	 * @param formato the formato to set
	 */
	public void setFormato(String formato) {
		// No null check, so this can overwrite the empty-string default with null.
		this.formato = formato;
	}
	
	/**
	 * @return the logo
	 */
	public String getLogo() {
		return logo;
	}
	
	/**
	 * @param logo the logo to set
	 */
	public void setLogo(String logo) {
		// Same as setFormato: passing null removes the empty-string default.
		this.logo = logo;
	}
	
	/**
	 * @return the tipologia
	 */
	public short getTipologia() {
		return tipologia;
	}
	
	/**
	 * @param tipologia the tipologia to set
	 */
	public void setTipologia(short tipologia) {
		this.tipologia = tipologia;
	}

	
	/**
	 * @return the orden
	 */
	public int getOrden() {
		return orden;
	}

	
	/**
	 * @param orden the orden to set
	 */
	public void setOrden(int orden) {
		this.orden = orden;
	}

	/**
	 * @return the texto1
	 */
	public String getTexto1() {
		return texto1;
	}
	
	/**
	 * @param texto1 the texto1 to set
	 */
	public void setTexto1(String texto1) {
		this.texto1 = texto1;
	}
	
	/**
	 * @return the texto2
	 */
	public String getTexto2() {
		return texto2;
	}
	
	/**
	 * @param texto2 the texto2 to set
	 */
	public void setTexto2(String texto2) {
		this.texto2 = texto2;
	}
	
	/**
	 * @return the texto3
	 */
	public String getTexto3() {
		return texto3;
	}
	
	/**
	 * @param texto3 the texto3 to set
	 */
	public void setTexto3(String texto3) {
		this.texto3 = texto3;
	}
	
	/**
	 * @return the gestorDocumental
	 */
	public int getGestorDocumental() {
		return gestorDocumental;
	}
	
	/**
	 * @param gestorDocumental the gestorDocumental to set
	 */
	public void setGestorDocumental(int gestorDocumental) {
		this.gestorDocumental = gestorDocumental;
	}

}

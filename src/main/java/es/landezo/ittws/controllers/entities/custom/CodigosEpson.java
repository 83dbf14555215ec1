/*
 * Collects fixed control character sequences as String constants for callers to insert into text
 * output. The class has no methods or state.
 */
package es.landezo.ittws.controllers.entities.custom;

public class CodigosEpson {

	/**
	 * The leading "" makes each + a String concatenation; without it, the char values would be
	 * added together as ints.
	 */
	public static final String INICIALIZAR_IMPRESORA = "" + (char) 27 + (char) 64;
	public static final String PONER_NEGRITA = "" + (char) 27 + (char) 33 + (char) 8;
	/**
	 * QUITAR_NEGRITA, QUITAR_EXPANDIDA and QUITAR_EXPANDIDA_NEGRITA are built from the same three
	 * characters, so they compare equal.
	 */
	public static final String QUITAR_NEGRITA = "" + (char) 27 + (char) 33 + (char) 0;
	public static final String PONER_EXPANDIDA = "" + (char) 27 + (char) 33 + (char) 32;
	public static final String QUITAR_EXPANDIDA = "" + (char) 27 + (char) 33 + (char) 0;
	public static final String PONER_EXPANDIDA_NEGRITA = "" + (char) 27 + (char) 33 + (char) 40;
	public static final String QUITAR_EXPANDIDA_NEGRITA = "" + (char) 27 + (char) 33 + (char) 0;
	public static final String CORTE_PAPEL = "" + (char) 27 + (char) 0x69;
}

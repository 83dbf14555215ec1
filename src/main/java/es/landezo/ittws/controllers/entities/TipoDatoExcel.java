/*
 * Holds four fixed int codes, numbered 1 to 4, for callers to compare.
 */
package es.landezo.ittws.controllers.entities;

public class TipoDatoExcel {
    
    public static final int GENERAL = 1;
    public static final int NUMERO = 2;
    public static final int DECIMAL = 3;
    public static final int FECHA = 4;
    
}

/*
 * Holds order state codes as short constants, grouped in three separate ranges: 0 to 5, 80 to 83,
 * and 99 to 100.
 */
package es.landezo.ittws.controllers.entities.custom;

public class WamasOrderEstado {

    public static final short NO_INSERTADO = 0;
    public static final short INSERTADO = 1;
    
    public static final short FINALIZADO = 2;
    public static final short PETICION_CAJA_VACIA = 3;
    public static final short CAJA_INDUCIDA = 4;
    public static final short CAJA_PICKING_INVERSO = 5;
    
    /**
     * A code not listed here, such as 6 or 84, has no named state in this class.
     */
    public static final short EN_REPARTO = 80;
    public static final short FINALIZADO_REPARTO_ASIGNANDO = 81;
    public static final short FINALIZADO_REPARTO = 82;
    public static final short FINALIZADO_INCOMPLETO_REPARTO = 83;
    
    public static final short PETICION_ABORTAR = 99;
    public static final short ABORTADO = 100;
}

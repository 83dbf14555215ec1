/*
 * Groups task type codes as plain int constants; the class is not an entity and maps to no table.
 */
package es.landezo.ittws.controllers.entities;

public class TipoTarea {
    
    /**
     * These are raw ints, so any int value compiles where one of them is expected; the sequence
     * skips 17, 19 and 20.
     */
    public static final int PICKING_INVERSO = 1;
    public static final int VERIFICACION_PEDIDO_SALIDA = 2;
    public static final int REPOSICION = 3;
    public static final int ADMISION = 4;
    public static final int PICKING_DIRECTO = 5;
    public static final int INVENTARIO = 6;
    public static final int UBICACION_MERCANCIA = 7;
    public static final int EMPIEZO_JORNADA = 8;
    public static final int FINALIZO_JORNADA = 9;
    public static final int VERIFICACION_SALIDA_PAQUETES = 10;
    public static final int CREACION_CONTENEDORES_LOGISTICOS = 11;
    public static final int SALIDA_CONTENEDORES_LOGISTICOS = 12;
    public static final int CUBICAR_CONTENEDOR_LOGISTICO = 13;
    public static final int TERMINAR_PEDIDO_PICKING_INVERSO = 14;
    public static final int CLASIFICAR_ARTICULOS = 15;
    public static final int PICKING_WAMAS = 16;
    public static final int VERIFICACION_PEDIDO_SALIDA_PDA = 18;
    public static final int VERIFICACION_PEDIDO_SALIDA_PDA_AUTOMATICA = 21;
    public static final int REPOSICION_URGENTE = 22;
    public static final int EMBALAJE = 23;
    /**
     * Stands apart from the consecutive codes above and falls outside their range.
     */
    public static final int VARIOS = 99;
}

/*
 * Groups int constants with no behaviour: one set of operation codes and a separate two-value set,
 * BLOQUEAR and DESBLOQUEAR.
 */
package es.landezo.ittws.controllers.entities;

public class TipoBloqueo {
    /**
     * The operation codes are neither contiguous nor in numeric order (5001 sits among values in
     * the tens and hundreds), so they cannot serve as array indexes or ranges, and nothing here
     * checks that a new code differs from the existing ones.
     */
    public static final int LOGIN_DISPOSITIVO = 0;
    public static final int COLA_TRABAJO = 1;
    public static final int GET_JOBS = 2;
    public static final int BORRAR_COLA_TRABAJO = 3;
    public static final int ASIGNAR_USUARIO_COLA_TRABAJO = 4;
    public static final int EMPAQUETADO = 5;
    public static final int CREAR_EXPEDICION = 6;
    public static final int BLOQUEO_CONTENEDOR = 7;
    public static final int GENERAR_CL_NUEVO = 8;
    public static final int BLOQUEO_PEDIDO_SALIDA = 9;
    public static final int ORDEN_FABRICACION = 10;
    public static final int ENVIAR_PEDIDO_PROVEEDOR = 11;
    public static final int IMPORTAR_ORDEN_NACIONALIZAR = 20;
    public static final int DAR_ENTRADA_WQ = 29;
    public static final int WAMAS_DIVIDIR_CUBETA = 30;
    public static final int LLINARES_FACTURAR_CARGA = 40;
    public static final int LLINARES_GENERARMVTOS_CARGA = 41;
    public static final int CALCULAR_REPOSICION_URGENTE = 50;
    public static final int CALCULAR_EMPAQUETADO = 51;
    public static final int CALCULAR_RECOGIDA_PI = 52;
    public static final int PROINCO_GENERARMVTOSSALIDA = 5001;
    public static final int EXPORTAR_EXPEDICION = 300;
    public static final int FACTURAR_PEDIDO_SALIDA_AGRUPADO = 301;
    public static final int PROCESAR_PEDIDO_MONOLINEA = 12;
    public static final int RECOGIDA_ORDEN_FABRICACION_ERP = 14;
    public static final int CAMBIAR_PEDIDO_CENTRO_ALMACEN = 15;
    
    /**
     * These reuse 0 and 1, the same numbers as LOGIN_DISPOSITIVO and COLA_TRABAJO, so which set an
     * int belongs to depends on where it is used.
     */
    public static final int BLOQUEAR = 0;
    public static final int DESBLOQUEAR = 1;
}

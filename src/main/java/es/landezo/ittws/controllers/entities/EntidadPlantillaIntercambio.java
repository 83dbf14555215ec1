/*
 * Fixed int codes naming kinds of exchange template entity, kept as public constants in a class
 * with no state or behaviour.
 */
package es.landezo.ittws.controllers.entities;

public class EntidadPlantillaIntercambio {
	
	public static final int PEDIDO_ENTRADA = 1;
	public static final int PEDIDO_SALIDA = 2;
	public static final int ADMISION_EXTERNA = 3;
	public static final int EXPEDICION_EXTERNA = 4;
	public static final int NUMEROS_DE_SERIE = 5;
	public static final int EXPEDICION_PACKING_LIST = 6;
	public static final int EXPEDICION_PACKING_LIST_VIGOSS = 7;
	public static final int ZONAS_TARIFAS = 8;
	public static final int TARIFAS = 9;
	public static final int ZONAS = 10;
	public static final int STOCK = 11;
	public static final int COMPRAS_TERCERO = 12;
	public static final int VENTAS_TERCERO = 13;

	/**
	 * The numbering jumps from 14 to 16; no constant here has the value 15.
	 */
	public static final int IMPORTACION_STOCK = 14;
	public static final int PESO_TRANSPORTE = 16;

}

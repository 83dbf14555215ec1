/*
 * Names 19 integer codes as compile-time constants, using each value from 0 to 18 exactly once.
 * Java inlines such constants into the code that uses them, so changing a value needs those
 * callers recompiled.
 */
package es.landezo.ittws.controllers.entities.custom;

public class FomatoImpresion {
	public static final int ALBARAN = 2;
	public static final int ALBARAN_INTERNET = 11;
	public static final int FACTURA = 17;
	public static final int FACTURA_INTERNET = 12;
	public static final int EXPEDICION_PACKING_LIST = 3;
	public static final int EXPEDICION_CONTROL = 4;
	public static final int EXPEDICION_NOTA_CARGA = 5;
	public static final int EXPEDICION_NOTA_CARGA_2 = 6;
	public static final int EXPEDICION_NOTA_CARGA_3 = 7;
	public static final int EXPEDICION_NOTA_CARGA_4 = 15;
	/**
	 * Declaration order does not follow the numbers: PEDIDO_SALIDA is 0 though it is listed
	 * mid-class.
	 */
	public static final int PEDIDO_SALIDA 	= 0;
	public static final int PEDIDO_ENTRADA	= 1;
	public static final int ENTRADA_COMPRA = 8;
	public static final int CONTROL_ENTRADA = 9;
	public static final int ORDEN_REPOSICION = 10;
	public static final int ETIQ_EXPED_LINEA = 14;
	public static final int ADMISION = 16;
	public static final int INTERNET_ETIQ_TRANSPORTE = 13;
	public static final int ETIQ_CL = 18;
}

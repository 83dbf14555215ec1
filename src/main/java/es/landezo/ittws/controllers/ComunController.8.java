package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Etiqueta;
import java.util.Map;
import lr.utiles.Fecha;

public class ComunController {

    /**
     * Computes the DUN-14 check digit of a 13-digit code. Digits in odd
     * positions are weighted by 3. Any other length yields 0.
     */
    public static int digitoControlDUN14(String codigo) {
        // A result of 0 means either a valid check digit of 0 or a code whose length is not 13.
        // Callers cannot tell these apart from the return value alone.
        int resultado = 0;

        // A null code throws NullPointerException here. A 13-character code with any non-digit
        // throws NumberFormatException in the loop below.
        if (codigo.length() == 13) {
            int suma = 0;
            String valor;
            // Positions count from 1, so the first, third, and so on up to the thirteenth
            // character get weight 3. The even positions get weight 1.
            for (int i = 1; i <= 13; i++) {
                if (i % 2 != 0) {
                    valor = codigo.substring(i - 1, i);
                    suma += 3 * Integer.parseInt(valor);
                } else {
                    valor = codigo.substring(i - 1, i);
                    suma += Integer.valueOf(valor);
                }
            }
            // This finds the digit that brings the weighted sum up to the next multiple of 10. For
            // example, for "0000000000001" the sum is 3, so the result is 10 - 3 = 7.
            resultado = 10 - suma % 10;

            // A sum that is already a multiple of 10 gives 10 above. The digit must be a single
            // figure, so that case maps to 0.
            if (resultado == 10) {
                resultado = 0;
            }
        }
        return resultado;
    }

    /**
     * Copies the label fields into the map under fixed key names, so the key strings, including
     * their case, must match what the consumer of the map expects. Existing entries with the same
     * keys are overwritten. Keys for string getters may end up holding null values.
     */
    private static void setearMapCamposEtiqueta(Map<String, String> lista, Etiqueta tbEtiqueta) {
        lista.put("ia_00", tbEtiqueta.getIa00());
        lista.put("ia_01", tbEtiqueta.getIa01());
        lista.put("ia_02", tbEtiqueta.getIa02());
        lista.put("ia_10", tbEtiqueta.getIa10());
        lista.put("ia_15", tbEtiqueta.getIa15());
        lista.put("ia_17", tbEtiqueta.getIa17());
        lista.put("ia_20", tbEtiqueta.getIa20());
        lista.put("ia_241", tbEtiqueta.getIa241());
        lista.put("ia_30", tbEtiqueta.getIa30());
        lista.put("ia_31", tbEtiqueta.getIa31());
        lista.put("ia_37", tbEtiqueta.getIa37());
        lista.put("ia_91", tbEtiqueta.getIa91());
        lista.put("ia_98", tbEtiqueta.getIa98());

        lista.put("EAN_1", tbEtiqueta.getEan1());
        lista.put("EAN_2", tbEtiqueta.getEan2());
        lista.put("EAN_3", tbEtiqueta.getEan3());
        lista.put("EAN_4", tbEtiqueta.getEan4());
        lista.put("EAN_5", tbEtiqueta.getEan5());

        lista.put("EAN_1_mostrar", tbEtiqueta.getEan1Mostrar());
        lista.put("EAN_2_mostrar", tbEtiqueta.getEan2Mostrar());
        lista.put("EAN_3_mostrar", tbEtiqueta.getEan3Mostrar());
        lista.put("EAN_4_mostrar", tbEtiqueta.getEan4Mostrar());
        lista.put("EAN_5_mostrar", tbEtiqueta.getEan5Mostrar());

        lista.put("LineaFab", tbEtiqueta.getLineaFab());
        lista.put("modelo", tbEtiqueta.getModelo());


        // Numeric getters are turned into text with String.valueOf, so every value placed in the
        // map is a String.
        lista.put("copias", String.valueOf(tbEtiqueta.getCopias()));
        lista.put("nombre_impresora", tbEtiqueta.getNombreImpresora());
        lista.put("num_bulto", String.valueOf(tbEtiqueta.getNumBulto()));
        lista.put("total_bultos", String.valueOf(tbEtiqueta.getTotalBultos()));
        lista.put("situacion", tbEtiqueta.getSituacion());
        lista.put("palet_numero", String.valueOf(tbEtiqueta.getPaletNumero()));
        // A missing date becomes an empty string rather than a null entry, so the key is always
        // present with text.
        if (tbEtiqueta.getFechaCreacionPalet() != null) {
            lista.put("fechaCreacionPalet", Fecha.formateaFecha(tbEtiqueta.getFechaCreacionPalet()));
        } else {
            lista.put("fechaCreacionPalet", "");
        }
        lista.put("idAdmision", tbEtiqueta.getIdAdmision());


        // Same rule as the pallet creation date: no date gives "".
        if (tbEtiqueta.getFechaAdmision() != null) {
            lista.put("admision_fecha", Fecha.formateaFecha(tbEtiqueta.getFechaAdmision()));
        } else {
            lista.put("admision_fecha", "");
        }
        lista.put("pedidoentrada_dvd", tbEtiqueta.getPedidoEntradaDvd());
        lista.put("pedidoentrada_pedidoERP", tbEtiqueta.getPedidoEntradaPedidoERP());
        lista.put("cb_ubicacion", tbEtiqueta.getCbUbicacion());
        lista.put("AlmacenZona", tbEtiqueta.getAlmacenZona());
        lista.put("CalleSeccion", tbEtiqueta.getCalleSeccion());
        lista.put("CalleSeccion1", tbEtiqueta.getCalleSeccion1());
        lista.put("NivelHuecoSub", tbEtiqueta.getNivelHuecoSub());
        lista.put("Hueco", tbEtiqueta.getHueco());
        lista.put("unidades", String.valueOf(tbEtiqueta.getUnidades()));
        lista.put("cajas", String.valueOf(tbEtiqueta.getCajas()));
        lista.put("litros", String.valueOf(tbEtiqueta.getLitros()));
        lista.put("kilos", String.valueOf(tbEtiqueta.getKilos()));
        lista.put("lote", tbEtiqueta.getLote());
        lista.put("tercero", tbEtiqueta.getTercero());
        lista.put("nombre_tercero", tbEtiqueta.getNombreTercero());
        lista.put("pedido", tbEtiqueta.getPedido());
        lista.put("num_recepcion", tbEtiqueta.getNumRecepcion());
        lista.put("documento", tbEtiqueta.getDocumento());
        // This is a getter value stored as returned. It does not go through Fecha.formateaFecha
        // like the pallet and admission dates.
        lista.put("fecha_documento", tbEtiqueta.getFechaDocumento());
        lista.put("texto_documento", tbEtiqueta.getTextoDocumento());

        lista.put("entrega_nombre", tbEtiqueta.getEntregaNombre());
        lista.put("entrega_direccion", tbEtiqueta.getEntregaDireccion());
        lista.put("entrega_poblacion", tbEtiqueta.getEntregaPoblacion());
        lista.put("entrega_provincia", tbEtiqueta.getEntregaProvincia());
        lista.put("entrega_CodPostal", tbEtiqueta.getEntregaCodPostal());
        lista.put("entrega_pais", tbEtiqueta.getEntregaPais());
        lista.put("entrega_telefono", tbEtiqueta.getEntregaTelefono());
        lista.put("entrega_fax", tbEtiqueta.getEntregaFax());

        lista.put("destino_nombre", tbEtiqueta.getDestinoNombre());
        lista.put("destino_direccion", tbEtiqueta.getDestinoDireccion());
        lista.put("destino_poblacion", tbEtiqueta.getDestinoPoblacion());
        lista.put("destino_provincia", tbEtiqueta.getDestinoProvincia());
        lista.put("destino_CodPostal", tbEtiqueta.getDestinoCodPostal());
        lista.put("destino_pais", tbEtiqueta.getDestinoPais());
        lista.put("destino_telefono", tbEtiqueta.getDestinoTelefono());
        lista.put("destino_fax", tbEtiqueta.getDestinoFax());

        lista.put("centro", String.valueOf(tbEtiqueta.getCentro()));
        lista.put("nombre_centro", tbEtiqueta.getNombreCentro());
        lista.put("almacen", String.valueOf(tbEtiqueta.getAlmacen()));
        lista.put("nombre_almacen", tbEtiqueta.getNombreAlmacen());

        lista.put("departamento", tbEtiqueta.getDepartamento());
        lista.put("centroCliente", tbEtiqueta.getCentroCliente());
        lista.put("serie_documento", tbEtiqueta.getSerieDocumento());
        lista.put("numero_documento", tbEtiqueta.getNumeroDocumento());
        lista.put("digitoControlVoz", String.valueOf(tbEtiqueta.getDigitoControlVoz()));
        lista.put("sscc3", tbEtiqueta.getSscc3());

        lista.put("reserva", String.valueOf(tbEtiqueta.getReserva()));
        lista.put("reserva_pedido", tbEtiqueta.getReservaPedido());
        lista.put("reserva_cliente", tbEtiqueta.getReservaCliente());
        lista.put("reserva_nombre_cliente", tbEtiqueta.getReservaNombreCliente());
        lista.put("reserva_direccion", tbEtiqueta.getReservaDireccion());
        lista.put("reserva_poblacion", tbEtiqueta.getReservaPoblacion());
        lista.put("reserva_provincia", tbEtiqueta.getReservaProvincia());
        lista.put("reserva_fecha_envio", tbEtiqueta.getReservaFechaEnvio());
        lista.put("reserva_fecha_pedido", tbEtiqueta.getReservaFechaPedido());
        lista.put("reserva_codigo_postal", tbEtiqueta.getReservaCodigoPostal());
        lista.put("reserva_bulto", tbEtiqueta.getReservaBulto());
        lista.put("reserva_su_pedido", tbEtiqueta.getReservaSuPedido());
        lista.put("reserva_pedidoERP", tbEtiqueta.getReservaPedidoERP());
        lista.put("reserva_observaciones", tbEtiqueta.getReservaObservaciones());
        lista.put("reserva_envio_obs", tbEtiqueta.getReservaEnvioObs());
        lista.put("reserva_bultos", tbEtiqueta.getReservaBultos());

        lista.put("lista_articulos_1", tbEtiqueta.getListaArticulos1());
        lista.put("lista_articulos_2", tbEtiqueta.getListaArticulos2());
        lista.put("lista_articulos_3", tbEtiqueta.getListaArticulos3());
        lista.put("lista_articulos_4", tbEtiqueta.getListaArticulos4());
        lista.put("lista_articulos_5", tbEtiqueta.getListaArticulos5());
    }
}

package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.CodigosEpson;
import es.landezo.ittws.controllers.entities.custom.EnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.LineasEnvioListadoTracking;
import es.landezo.utiles.rest.Respuesta;
import java.util.ArrayList;
import java.util.List;

public class EnvioController {
    
    /**
     * Builds the packing list ticket as printer lines; ret is always left as OK because no step
     * here reports an error.
     */
    public List<String> getImprimirPackingListEnvioTicket (EnvioListadoTracking envio, Respuesta ret) {
        String funcion = "EnvioController.getImprimirPackingListEnvioTicket";
        ret.respuestaOK();
        // Esta es la linea donde establecemos el ancho de lo que nos va a permitir imprimir la impresora
        final int caracteresMaximosPorLinea = 40; 
        final String lineaGuiones = "----------------------------------------";
        int bultos = 0;
        int lineas = 0;
        int idExpedicion = 0;
        List<String> ticket = new ArrayList<>();
        // Tres saltos de linea y despues inicializamos la impresora.
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add(CodigosEpson.INICIALIZAR_IMPRESORA);
        ticket.add(lineaGuiones);
        ticket.add("");
        ticket.add(CodigosEpson.PONER_EXPANDIDA_NEGRITA + " ** PACKING LIST ** " + CodigosEpson.QUITAR_EXPANDIDA_NEGRITA);
        String num_envio = "N. de Envio: " + envio.getCabecera().getIdEnvio();
        if (num_envio.length() > caracteresMaximosPorLinea) {
            num_envio = num_envio.substring(0, caracteresMaximosPorLinea-1);
        }
        ticket.add(num_envio);
        String fecha = "Fecha: " + envio.getCabecera().getFechaSalidaFormateada();
        if (fecha.length() > caracteresMaximosPorLinea) {
            fecha = fecha.substring(0, caracteresMaximosPorLinea-1);
        }
        ticket.add(fecha);
        String agencia = "Agencia: " + envio.getCabecera().getNombreAgencia();
        if (agencia.length() > caracteresMaximosPorLinea) {
            agencia = agencia.substring(0, caracteresMaximosPorLinea-1);
        }
        ticket.add(agencia);
        ticket.add("");
        ticket.add("Pedido          Tracking");
        ticket.add(lineaGuiones);
        // With no lines, both totals print as 0.
        if (envio.getLineas() != null && !envio.getLineas().isEmpty()) {
            for (LineasEnvioListadoTracking linea : envio.getLineas()) {
                // Only the first line of each run of equal idExpedicion is printed, so lines must
                // come grouped by expedition or the same order is listed twice; since idExpedicion
                // starts at 0, a leading line with expedition 0 is skipped.
                if (linea.getIdExpedicion() != idExpedicion) {
                    String cadena = "";
                    // An empty customer order number falls back to series/number; getSuPedido is
                    // assumed non-null.
                    if (!linea.getSuPedido().isEmpty()) {
                        cadena = linea.getSuPedido();
                    } else {
                        cadena = linea.getSerieNumero();
                    }
                    String cadenaFinal = cadena + " " + linea.getTracking();
                    // Lines wider than the printer are cut to caracteresMaximosPorLinea-1
                    // characters, as in the header lines.
                    if (cadenaFinal.length() > caracteresMaximosPorLinea) {
                        cadenaFinal = cadenaFinal.substring(0, caracteresMaximosPorLinea-1);
                    }
                    ticket.add(cadenaFinal);
                    idExpedicion = linea.getIdExpedicion();
                    lineas++;
                    // Bultos are taken from that first line only, so the other lines of the same
                    // expedition add nothing to the total.
                    bultos = bultos + linea.getTotalBultosEnviados();
                }
            }
        }
        ticket.add("");
        ticket.add("Total Pedidos: " + lineas);
        ticket.add("Total Bultos: " + bultos);
        ticket.add(lineaGuiones);
        ticket.add("");
        ticket.add("Recogido por:");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add(lineaGuiones);
        // Al final ponemos 6 saltos de linea antes del corte de papel.
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add(CodigosEpson.CORTE_PAPEL);
        // Convertimos los codigos ESC del ticket.
        ComunController.cambiarCodigosESC(ticket);
        return ticket;
    }
}

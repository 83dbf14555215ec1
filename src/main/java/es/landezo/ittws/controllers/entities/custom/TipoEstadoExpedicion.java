package es.landezo.ittws.controllers.entities.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * Numeric codes for expedition states, and a separate list of display labels for those states.
 */
public class TipoEstadoExpedicion {

    /**
     * The codes skip 3. The label list below has its own order and length, so a label's position
     * in that list is not the same as a code value.
     */
    public static final int PROCESO = 0;
    public static final int CERRADO = 1;
    public static final int ANULADO = 2;
    public static final int PENDIENTE_VERIFICAR = 4;
    public static final int DAR_SALIDA = 5;
    public static final int DAR_BAJA = 6;

    /**
     * Obtiene una lista con todos los estados que puede tener una expedición.
     *
     * @return La lista de estados de la expedición.
     */
    public static List<String> getTiposEstadoExpedicion() {
        // Builds a new mutable list on every call, so changing the returned list does not affect
        // later calls.
        List<String> estados = new ArrayList<>();
        estados.add("Proceso");
        estados.add("Pdte. Verificar");
        estados.add("Verificando");
        estados.add("Verificada");
        estados.add("Embalando");
        estados.add("Embalada");
        estados.add("Autorizada");
        estados.add("Anulada");
        estados.add("Cerrado Sin Verif.");
        return estados;
    }
}

/*
 * Prints each message after the current timestamp: logs go to standard output, errors to standard
 * error.
 */
package lr.utiles;

public class Mensajes {

    public static void log(String mensaje) {
        System.out.println(Fecha.FechaHoraLogActual() + ": " + mensaje);
    }

    public static void error(String mensaje) {
        System.err.println(Fecha.FechaHoraLogActual() + ": " + mensaje);
    }
}

package lr.utiles;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Fecha {

    // Sin fecha, texto vacío
    private static String formatea(Date fecha, String patron) {
        // A new SimpleDateFormat on each call, because an instance keeps parse state and must not
        // be shared between threads.
        return fecha == null ? "" : new SimpleDateFormat(patron).format(fecha);
    }

    // Fecha al principio del texto en el orden del patrón, con / o -; null si no lo es
    private static Date parsea(String s, String patron) {
        if (s == null) return null;
        SimpleDateFormat f = new SimpleDateFormat(patron);
        // Not lenient, so 31/02/2024 is rejected instead of rolling over into March.
        f.setLenient(false);
        try {
            // '-' becomes '/', so yyyy-MM-dd reads with the slash pattern. Parsing stops after the
            // date, so any time that follows is ignored.
            return f.parse(s.trim().replace('-', '/'));
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formateaFecha(Date fecha) { return formatea(fecha, "dd/MM/yyyy"); }

    // Texto con fecha (yyyy-MM-dd, yyyy/MM/dd o dd/MM/yyyy) a dd/MM/yyyy; "" si no es una fecha
    public static String formateaFecha(String fecha) {
        Date d = convierteFecha(fecha);
        return d == null ? "" : formateaFecha(d);
    }

    public static String formateaFechaCorta(Date fecha) { return formatea(fecha, "dd/MM/yy"); }

    public static String formateaFechaHora(Date fecha) { return formatea(fecha, "dd/MM/yyyy HH:mm:ss"); }

    public static String formateaHora(Date fecha) { return formatea(fecha, "HH:mm"); }

    public static String formateaHoraLarga(Date fecha) { return formatea(fecha, "HH:mm:ss"); }

    public static String formateaHoraLargaMilisegundos(Date fecha) { return formatea(fecha, "HH:mm:ss.SSS"); }

    // MariaDB lo lee en el texto SQL (las comillas las pone quien llama); hay quien quita las / y compara el número
    public static String formateaFechaEng(Date fecha) { return formatea(fecha, "yyyy/MM/dd"); }

    // Texto con fecha a orden inglés; "" si no es una fecha
    public static String formateaFechaEng(String fecha) {
        Date d = convierteFecha(fecha);
        return d == null ? "" : formateaFechaEng(d);
    }

    public static String formateaFechaCortaEng(Date fecha) { return formatea(fecha, "yy/MM/dd"); }

    public static String formateaFechaHoraEng(Date fecha) { return formatea(fecha, "yyyy/MM/dd HH:mm:ss"); }

    /**
     * With a null date these give only " 00:00:00" or " 23:59:59".
     */
    public static String formateaFechaHoraInicioEng(Date fecha) { return formateaFechaEng(fecha) + " 00:00:00"; }

    public static String formateaFechaHoraFinEng(Date fecha) { return formateaFechaEng(fecha) + " 23:59:59"; }

    // yyyy-MM-dd, yyyy/MM/dd o dd/MM/yyyy (la hora que siga se ignora); null si no es una fecha
    public static Date convierteFecha(String fecha) {
        // The order of the two patterns does not matter. Each one rejects the other's text:
        // 05/03/2024 read as yyyy/MM/dd has day 2024.
        Date d = parsea(fecha, "yyyy/MM/dd");
        return d != null ? d : parsea(fecha, "dd/MM/yyyy");
    }

    // Los mismos formatos: también llega aquí el texto de formateaFecha (etiquetas GS1)
    public static Date convierteFechaEng(String fecha) { return convierteFecha(fecha); }

    public static boolean fechaValidaEng(String fecha) { return convierteFechaEng(fecha) != null; }

    // Parte de fecha y parte de hora de un texto "fecha hora"
    public static String extraeFecha(String fechaHora) { return fechaHora.split(" ")[0]; }

    /**
     * With no space in the text, both extraeFecha and extraeHora return the whole text.
     */
    public static String extraeHora(String fechaHora) { return fechaHora.substring(fechaHora.indexOf(' ') + 1); }

    /**
     * Works in the default time zone. It returns a new Calendar and leaves the argument unchanged.
     */
    private static Calendar aHora(Date fecha, int h, int m, int s) {
        Calendar c = Calendar.getInstance();
        c.setTime(fecha);
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, s);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    // Copia del día a las 00:00:00 / 23:59:59
    public static Calendar fechaIni(Calendar fecha) { return aHora(fecha.getTime(), 0, 0, 0); }

    public static Calendar fechaFin(Calendar fecha) { return aHora(fecha.getTime(), 23, 59, 59); }

    public static Calendar convierteDateFinCalendar(Date fecha) { return aHora(fecha, 23, 59, 59); }

    public static Calendar hoy() { return Calendar.getInstance(); }

    public static String fecha() { return formateaFecha(new Date()); }

    // Solo dígitos: sirve de sufijo en nombres de tabla y de fichero
    public static String FechaHoraActual() { return formatea(new Date(), "yyyyMMddHHmmss"); }

    /**
     * Milliseconds are included so that log lines within the same second can be told apart.
     */
    public static String FechaHoraLogActual() { return formatea(new Date(), "dd/MM/yyyy HH:mm:ss.SSS"); }
}

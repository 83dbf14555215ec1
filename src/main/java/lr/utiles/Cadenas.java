package lr.utiles;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

public class Cadenas {

    private static String formatea(double numero, int decimales, String miles, Locale locale) {
        // Builds "#,##0.00" for formateaNumeroES with 2 decimals. With 0 or fewer decimals the
        // pattern has no decimal part.
        DecimalFormat f = new DecimalFormat(miles + "0" + (decimales > 0 ? "." + "0".repeat(decimales) : ""),
                DecimalFormatSymbols.getInstance(locale));
        // DecimalFormat rounds HALF_EVEN by default. With HALF_UP, 2.5 with 0 decimals gives "3",
        // not "2".
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(numero);
    }

    // 1234.5 con 2 decimales -> "1.234,50"
    public static String formateaNumeroES(double numero, int decimales) {
        return formatea(numero, decimales, "#,##", new Locale("es", "ES"));
    }

    // 1234.5 con 3 decimales -> "1234.500"
    public static String FormateaNumero(double numero, int decimales) {
        return formatea(numero, decimales, "", Locale.ROOT);
    }

    // Literal SQL entre comillas; null -> NULL
    public static String SQLQuoted(String s) {
        // A quote is doubled, not escaped, so O'Neil gives 'O''Neil'. A backslash is doubled so
        // the server reads it as a plain character.
        return s == null ? "NULL" : "'" + s.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    // "LIKE '%valor%'"; tipo 1 (contiene) es el único que se usa
    public static String filtroLike(String valor, int tipo) {
        return "LIKE " + SQLQuoted("%" + valor + "%");
    }

    // Con ceros a la izquierda hasta tamanio cifras
    public static String tamanioFijoNumero(long numero, int tamanio) {
        // The width counts the sign and never cuts digits: -42 with 5 gives "-0042", and 12345
        // with 3 stays "12345".
        return String.format("%0" + tamanio + "d", numero);
    }

    public static boolean esNumero(String s) {
        // Needs at least one ASCII digit and nothing else, so "", "-1" and "1.5" give false. Null
        // throws.
        return s.matches("\\d+");
    }

    // Fuera del rango de int da el extremo; defecto si no es un entero
    public static int parseInteger(String s, int defecto) {
        try {
            // The text is read as a long first, so "3000000000" gives 2147483647. Null, blank text
            // or a value past the long range gives defecto.
            return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Long.parseLong(s.trim())));
        } catch (RuntimeException e) {
            return defecto;
        }
    }

    public static long parseLong(String s, long defecto) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return defecto;
        }
    }

    public static String repeat(String s, int veces) {
        // String.repeat throws on a negative count; here a negative count gives "".
        return veces > 0 ? s.repeat(veces) : "";
    }

    // Fecha de la PDA (yyyy/MM/dd o dd/MM/yyyy) como literal SQL; null si viene vacía o no es fecha
    public static String FechaPDAToSQLFecha(String fecha) {
        Date d = Fecha.convierteFecha(fecha);
        // The unquoted word null, so it can go into the SQL text as it is.
        return d == null ? "null" : "'" + Fecha.formateaFechaEng(d) + "'";
    }
}

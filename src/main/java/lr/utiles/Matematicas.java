/*
 * Rounds doubles and floats to a given number of decimals through BigDecimal, either half up or
 * floor, and truncates doubles to long.
 */
package lr.utiles;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Matematicas {

    // NaN e infinito (divisiones por cero de quien llama) se devuelven tal cual
    private static double redondea(double numero, int decimales, RoundingMode modo) {
        // valueOf works from the shortest decimal text, so 2.675 rounds to 2.68 and not to the
        // 2.67 that its binary value would give.
        return Double.isFinite(numero) ? BigDecimal.valueOf(numero).setScale(decimales, modo).doubleValue() : numero;
    }

    public static double redondea(double numero, int decimales) {
        return redondea(numero, decimales, RoundingMode.HALF_UP);
    }

    public static float redondea(float numero, int decimales) {
        return Float.isFinite(numero)
                ? new BigDecimal(Float.toString(numero)).setScale(decimales, RoundingMode.HALF_UP).floatValue() : numero;
    }

    public static double redondeaBajo(double numero, int decimales) {
        // FLOOR rounds toward minus infinity: -1.231 with 2 decimals gives -1.24.
        return redondea(numero, decimales, RoundingMode.FLOOR);
    }

    // Quita los decimales
    public static long truncateSafely(double numero) {
        // The cast cuts toward zero: -2.7 gives -2, and NaN gives 0.
        return (long) numero;
    }
}

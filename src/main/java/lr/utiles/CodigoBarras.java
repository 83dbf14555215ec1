/*
 * Computes GS1 check digits by weighting the first n digits 3, 1, 3… starting from the rightmost.
 * The check digit is the sum's complement to ten.
 */
package lr.utiles;

public class CodigoBarras {

    // Dígito de control GS1 de los primeros n dígitos del código
    private static int digitoControl(String codigo, int n) {
        String d = codigo.length() > n ? codigo.substring(0, n) : codigo;
        int suma = 0;
        // 4 - peso switches the weight between 3 and 1. For "12" the sum is 2*3 + 1*1 = 7, so the
        // check digit is 3.
        for (int i = d.length() - 1, peso = 3; i >= 0; i--, peso = 4 - peso) {
            suma += (d.charAt(i) - '0') * peso;
        }
        return (10 - suma % 10) % 10;
    }

    public static int digitoControlEAN13(String codigo) { return digitoControl(codigo, 12); }

    public static int digitoControlDUN14(String codigo) { return digitoControl(codigo, 13); }
}

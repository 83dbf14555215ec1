package lr.utiles;

import java.io.File;

public class Ficheros {

    // Si el fichero pasa de megas MB lo renombra con la fecha y hora, y el siguiente se escribe en uno nuevo
    public static void ArchivarSiSupera(String fichero, int megas) {
        File f = new File(fichero);
        // 1024L makes the product a long, so megas of 4096 does not overflow int. A missing file
        // has length 0 and is left alone.
        if (f.length() > megas * 1024L * 1024L) {
            f.renameTo(new File(fichero + "." + Fecha.FechaHoraActual()));
        }
    }
}

/*
 * Loads every row of the Locale table as Locale entities. getLocale runs one query on the
 * connection held by the shared Configuracion and maps each row through rellenaLocale. Other
 * queries can reuse that mapper on joined results by passing a column prefix.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Locale;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LocaleController {

    /**
     * Selects all columns with no filter or ORDER BY, so the list order is whatever the database
     * returns.
     */
    private final String SQL_LOCALE = "select l.* \n"
            + "from Locale l \n";

    // <editor-fold defaultstate="collapsed" desc="ATRIBUTOS">
    private final Configuracion conf;
    // </editor-fold>

    public LocaleController(Configuracion conf) {
        this.conf = conf;

    }

    public List<Locale> getLocale() {

        List<Locale> lista = new ArrayList<>();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(SQL_LOCALE);
                ResultSet rs = st.executeQuery()) {

            while (rs.next()) {
                // An empty prefix makes the mapper read the plain column names idLocale and
                // descripcion.
                lista.add(rellenaLocale(rs, ""));
            }

        } catch (SQLException ex) {
            // On a query failure the message is only printed, and the rows collected so far are
            // returned, possibly an empty list.
            System.out.println(ex.getMessage());
        }

        return lista;

    }

    /**
     * The prefix is put before each column label, so prefix "l" reads "lidLocale" and
     * "ldescripcion". A missing column is printed and a partly filled Locale is still returned.
     */
    public static Locale rellenaLocale(ResultSet rs, String prefijo) {

        Locale locale = new Locale();

        try {

            locale.setIdLocale(rs.getString(prefijo + "idLocale"));
            locale.setDescripcion(rs.getString(prefijo + "descripcion"));

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return locale;
    }

}

/*
 * Reads the AdmisionLineaDesglose table for one desglose entry, always ignoring rows whose anulado
 * is not 0. It offers an existence check for a line key, the list of distinct parent SSCCs, and
 * the lines under one parent SSCC. The parent-SSCC list shows an empty parent as the label "Sin
 * sscc padre", and the line query turns that label back into an empty string, so a value from the
 * first list can be passed straight to the second. Every method prints an SQLException and returns
 * false or the rows collected so far.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AdmisionLineaDesglose;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.DesgloseEntradaLinea;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AdmisionLineaDesgloseController {
    /**
     * Holds the configuration that supplies the connection for every query.
     */
    private Configuracion conf;

    /*
     * Constructor por defecto de la clase de control, donde se guarda la configuración pasada por parámetro.
     *
     * @param conf	Objeto de tipo configuración
     */
    public AdmisionLineaDesgloseController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Función que indica si existe una admisión de una línea de desglose determinada.
     *
     * @param del Datos clave de la línea de desglose.
     * @return    Devuelve si existe la línea de admisión de desglose.
     */

    public boolean existeAdmisionLineaDesglose(DesgloseEntradaLinea del) {
        boolean existe = false;
        // The desglose id goes into the SQL text, while sscc, idArticulo and lote are bound in
        // that order. A match needs all four, and the first row found is enough.
        String sql = "SELECT idMovimiento FROM AdmisionLineaDesglose  WHERE idDesgloseEntrada = " + del.getDesgloseEntradaLineaPK().getIdDesgloseEntrada() + " " +
                "and sscc = ?  " +
                "and idArticulo = ? " +
                "and lote = ? " +
                "and anulado = 0";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, del.getDesgloseEntradaLineaPK().getSscc());
            st.setString(2, del.getDesgloseEntradaLineaPK().getIdArticulo());
            st.setString(3, del.getDesgloseEntradaLineaPK().getLote());

            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            // A query failure returns false, the same answer as no matching line.
            System.out.println(e.getMessage());
        }

        return existe;
    }

    public List<AdmisionLineaDesglose> getSSCCPadreLineasAdmisionDesglose(int idDesgloseEntrada, int verificado) {
        List<AdmisionLineaDesglose> lista = new ArrayList<>();
        // GROUP BY sscc_padre yields one row per parent SSCC. Only rows whose verificado equals
        // the argument exactly are counted.
        String sql = "SELECT idDesgloseEntrada, sscc_padre \n" +
                "  FROM AdmisionLineaDesglose \n" +
                "  WHERE idDesgloseEntrada = " + idDesgloseEntrada + " \n" +
                "  AND   anulado = 0 \n" +
                "  AND   verificado = " + verificado + " \n" +
                "  GROUP BY sscc_padre \n" +
                "  ORDER BY sscc_padre";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            AdmisionLineaDesglose ald;

            while (rs.next()) {
                ald = new AdmisionLineaDesglose();

                ald.setIdDesgloseEntrada(rs.getInt("idDesgloseEntrada"));

                String ssccPadre = rs.getString("sscc_padre");
                // An empty parent SSCC is shown as a label, so "" becomes "Sin sscc padre" while
                // any other value is kept as read.
                ald.setSsccPadre(ssccPadre.equals("") ? "Sin sscc padre" : ssccPadre);

                lista.add(ald);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return lista;
    }

    public List<AdmisionLineaDesglose> getLineasAdmisionDesglose(int idDesgloseEntrada, String ssccPadre, int verificado) {
        List<AdmisionLineaDesglose> lista = new ArrayList<>();
        // The argument must not be null. The label is mapped back to "" so the equality test on
        // sscc_padre finds the lines that have no parent.
        String condicionSSCCPadre = ssccPadre;
        if (condicionSSCCPadre.equals("Sin sscc padre")) {
            condicionSSCCPadre = "";
        }

        // The LEFT JOIN keeps lines whose article is missing from Articulo; for them descripcion,
        // referencia and codigo_barras come back null.
        String sql = "SELECT ALD.idDesgloseEntrada, ALD.sscc, ALD.idArticulo, A.descripcion, A.referencia, A.codigo_barras, \n" +
                "  ALD.lote, ALD.fechaCaducidad, ALD.cantidad, ALD.sscc_padre, ALD.verificado, ALD.entrada_sscc,  \n" +
                "  ALD.fechaCreacion \n" +
                "  FROM AdmisionLineaDesglose ALD \n" +
                "  LEFT JOIN Articulo A on A.idArticulo = ALD.idArticulo \n" +
                "  WHERE ALD.idDesgloseEntrada = " + idDesgloseEntrada + " \n" +
                "  AND   ALD.sscc_padre = ? \n" +
                "  AND   ALD.anulado = 0 \n" +
                "  AND   ALD.verificado = " + verificado + " \n" +
                "  ORDER BY ALD.idArticulo";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, condicionSSCCPadre);

            try (ResultSet rs = st.executeQuery()) {
                AdmisionLineaDesglose ald;

                while (rs.next()) {
                    ald = new AdmisionLineaDesglose();

                    ald.setIdDesgloseEntrada(rs.getInt("idDesgloseEntrada"));

                    // Each row is copied into a new AdmisionLineaDesglose. The article id is
                    // stored both as a plain field and inside a new Articulo that carries the
                    // joined article columns.
                    ald.setSscc(rs.getString("sscc"));

                    ald.setIdArticulo(rs.getString("idArticulo"));
                    ald.setArticulo(new Articulo(rs.getString("idArticulo")));
                    ald.getArticulo().setDescripcion(rs.getString("descripcion"));
                    ald.getArticulo().setReferencia(rs.getString("referencia"));
                    ald.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));

                    ald.setLote(rs.getString("lote"));

                    ald.setFechaCaducidad(rs.getDate("fechaCaducidad"));

                    ald.setCantidad(rs.getBigDecimal("cantidad"));

                    // The raw column value is stored here, so an empty parent stays "" rather than
                    // taking the label.
                    ald.setSsccPadre(rs.getString("sscc_padre"));

                    ald.setEntradaSscc(rs.getString("entrada_sscc"));

                    ald.setFechaCreacion(rs.getDate("fechaCreacion"));

                    lista.add(ald);
                }
            }
        } catch (SQLException e) {
            // On failure, the lines mapped before the error are still returned.
            System.out.println(e.getMessage());
        }

        return lista;
    }
}

package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoAsociado;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLogReexpedicion;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLogReexpedicionLineas;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoMovimientos;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class ContenedorLogisticoController {

    private final Configuracion conf;

    public List<ContenedorLogisticoMovimientos> getMovimientosContenedorLogistico(String idContenedorLogistico) {

        final String funcion = "ContenedorLogisticoController.getMovimientosContenedorLogistico";
        List<ContenedorLogisticoMovimientos> l = new ArrayList<>();

        try {
            // The user name falls back to the username when first name plus surnames trims to an
            // empty string. Rows are returned in chronological order.
            String sql = "SELECT Fecha, \n"
                    + Comun.huecoEditado("CLL.", "etiqueta_hueco_org", true, false, "_orig") + ", \n"
                    + Comun.huecoEditado("CLL.", "etiqueta_hueco_dest", true, false, "")
                    + ", \n       if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nomUsuario \n"
                    + " FROM ContenedorLogisticoLog CLL \n LEFT JOIN Usuario U1 ON U1.idUsuario = CLL.Usuario \n"
                    + " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n WHERE idContenedor = ?"
                    + "\n ORDER BY Fecha ;";
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoMovimientos linea = new ContenedorLogisticoMovimientos();
                        Date d = rs.getTimestamp("Fecha");
                        linea.setFecha(Fecha.formateaFechaHora(d));
                        linea.setOrigen(rs.getString("etiqueta_hueco_org"));
                        linea.setDestino(rs.getString("etiqueta_hueco_dest"));
                        linea.setNombreUsuario(rs.getString("nomUsuario"));
                        l.add(linea);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": SQLException -> " + e.getMessage());
        }

        // On an SQLException the error is only printed, and the list built so far is returned.
        // Callers cannot tell a failure from a container with no movements.
        return l;
    }

    public List<ContenedorLogisticoAsociado> getContenedoresLogisticosAsociados(String idContenedorLogistico,
            int idAgenciaTransporteTracking, String tracking,
            Date fechaTracking, short trackingAnulado) {

        final String funcion = "ContenedorLogisticoController.getContenedoresLogisticosAsociados";
        List<ContenedorLogisticoAsociado> l = new ArrayList<>();

        try {
            String sqlFechaTracking = "";

            // A null date gets its own "is null" clause because "= ?" bound to null matches no row
            // in SQL.
            if (fechaTracking != null) {
                sqlFechaTracking = "    and CL.fechaTracking = ?";
            } else {
                sqlFechaTracking = "    and CL.fechaTracking is null";
            }

            String sql = "SELECT CL.idContenedorLogistico, \n"
                    + "         ifnull(TC.nombre, T.razon_social) as nombreCliente, \n"
                    + "         if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, \n"
                    + "         count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as paquetes, \n"
                    + "         CL.tracking,CL.codigoBarras,CL.bultoNumero,CL.pesoBruto,CL.tara,CL.altura,CL.volumen,"
                    + "\n         if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, CL.codigoBulto "
                    + " \n  FROM ContenedorLogistico CL \n"
                    + "   LEFT JOIN Tercero T ON T.idTercero = CL.idTercero \n"
                    + "   LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CL.idTerceroCentro \n"
                    + "   LEFT JOIN ContenedorLogisticoLineas CLL "
                    + "ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                    + "   LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                    + "   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                    + "   LEFT JOIN  AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n"
                    + "   WHERE CL.idAgenciaTransporteTracking = " + idAgenciaTransporteTracking + " \n"
                    + "    and CL.tracking = ?\n"
                    + sqlFechaTracking + "\n"
                    + "    and CL.trackingAnulado = " + trackingAnulado + "\n"
                    + "    and CL.idContenedorLogistico <> ? \n \n"
                    + "  GROUP BY CL.idContenedorLogistico \n"
                    + "  ORDER BY CL.idContenedorLogistico ";

            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                // Placeholders are bound in the order they appear in the SQL: tracking, then the
                // date only when it has a placeholder, then the container id. The null-date clause
                // has no placeholder, so it must not consume an index.
                int i = 1;
                st.setString(i++, tracking);
                if (fechaTracking != null) {
                    // The date is bound as formatted text, not as a timestamp, so the comparison
                    // depends on the format Fecha.formateaFechaHoraEng produces.
                    st.setString(i++, Fecha.formateaFechaHoraEng(fechaTracking));
                }
                // The requested container itself is excluded, so only the other containers sharing
                // the same tracking are returned.
                st.setString(i++, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoAsociado linea = new ContenedorLogisticoAsociado();
                        linea.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        linea.setNombreCliente(rs.getString("nombreCliente"));
                        linea.setMercanciaPeligrosa(rs.getInt("mercanciaPeligrosa") == 1);
                        linea.setPaquetes(rs.getInt("paquetes"));
                        linea.setTracking(rs.getString("tracking"));
                        linea.setCodigoBarras(rs.getString("codigoBarras"));
                        linea.setBultoNumero(rs.getInt("bultoNumero"));
                        linea.setPesoBruto(rs.getDouble("pesoBruto"));
                        linea.setTara(rs.getDouble("tara"));
                        linea.setAltura(rs.getDouble("altura"));
                        linea.setVolumen(rs.getDouble("volumen"));
                        linea.setAgenciaTracking(rs.getString("agencia_tracking"));
                        linea.setCodigoBulto(rs.getString("codigoBulto"));
                        l.add(linea);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": SQLException -> " + e.getMessage());
        }

        // As above, a database error yields an empty or partial list instead of an exception.
        return l;
    }

    public List<ContenedorLogisticoLogReexpedicion> getLogReexpedicionContenedorLogistico(
            Integer envio, String idContenedorLogistico, Integer idExpedicion, String sscc) {
        List<ContenedorLogisticoLogReexpedicion> l = new ArrayList<>();

        try {
            // idEnvio_reexpedicion is the shipment currently on the container only when it differs
            // from the shipment recorded at reception; otherwise it is 0. reexpedicion is 1 only
            // when the container still exists in ContenedorLogistico, both shipment ids are
            // positive, and they differ.
            String sql = "SELECT CLR.idContenedorLogistico, CLR.fechaCreacion, CLR.idEnvio, if( TN.idEnvio is not null and CLR.idEnvio <> TN.idEnvio, TN.idEnvio, 0) as idEnvio_reexpedicion, \n"
                    + "   if( (ifnull(TN.idContenedorLogistico, '') <> '') and \n"
                    + "          (CLR.idEnvio > 0) and (TN.idEnvio > 0) and (CLR.idEnvio <> TN.idEnvio) , 1, 0) as reexpedicion \n\n"
                    + "FROM ContenedorLogisticoRecep CLR \n"
                    + "INNER JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n"
                    + "LEFT JOIN(  SELECT idContenedorLogistico, idEnvio \n"
                    + "           FROM ContenedorLogistico ) TN on TN.idContenedorLogistico = CLR.idContenedorLogistico \n"
                    + "WHERE 1 = 1 \n" + filtros("CLR", "CLLR", envio, idContenedorLogistico, idExpedicion, sscc)
                    + "\n\nGROUP BY CLR.idContenedorLogistico, CLR.idEnvio \n"
                    + "ORDER BY CLR.idContenedorLogistico ";
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                int i = 1;
                // The binding order must match the order of the clauses built by filtros:
                // container id pattern first, then SSCC pattern. Shipment and expedition are
                // written into the SQL as literals and take no placeholder. Both patterns are
                // wrapped in % so they match substrings; for example "AB" becomes "%AB%".
                if (idContenedorLogistico != null && !idContenedorLogistico.isEmpty()) {
                    st.setString(i++, "%" + idContenedorLogistico + "%");
                }
                if (sscc != null && !sscc.isEmpty()) {
                    st.setString(i++, "%" + sscc + "%");
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoLogReexpedicion c = new ContenedorLogisticoLogReexpedicion();
                        c.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        c.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                        c.setIdEnvio(rs.getInt("idEnvio"));
                        c.setIdEnvioReexpedicion(rs.getInt("idEnvio_reexpedicion"));
                        c.setReexpedicion(rs.getInt("reexpedicion"));
                        l.add(c);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Builds the optional WHERE clauses, each starting with " AND ", so they can follow "WHERE 1 =
     * 1". It returns an empty string when no filter applies. Null, zero or negative ids and null
     * or empty strings are ignored. For example, envio 5 and sscc "AB" give " AND CLR.idEnvio = 5
     * AND CLLR.sscc like ?". The caller must bind the "like" placeholders in the same order they
     * are added here.
     */
    private String filtros(String aliasCL, String aliasCLL, Integer envio, String idContenedorLogistico,
            Integer idExpedicion, String sscc) {
        String result = "";
        if (envio != null && envio > 0) {
            result += " AND " + aliasCL + ".idEnvio = " + envio;
        }

        if (idContenedorLogistico != null && !idContenedorLogistico.isEmpty()) {
            result += " AND " + aliasCL + ".idContenedorLogistico like ?";
        }

        if (idExpedicion != null && idExpedicion > 0) {
            result += " AND " + aliasCLL + ".idExpedicion = " + idExpedicion;
        }

        if (sscc != null && !sscc.isEmpty()) {
            result += " AND " + aliasCLL + ".sscc like ?";
        }

        return result;
    }

    public List<ContenedorLogisticoLogReexpedicionLineas> getLogLineasReexpedicionContenedorLogistico(String idContenedorLogistico,
            Integer idExpedicion, String sscc) {
        List<ContenedorLogisticoLogReexpedicionLineas> l = new ArrayList<>();
        try {
            String sqlExpedicion = "";
            if (idExpedicion != null && idExpedicion > 0) {
                sqlExpedicion = " AND TL.idExpedicion = " + idExpedicion;
            }

            String sqlSscc = "";
            if (sscc != null && !sscc.isEmpty()) {
                sqlSscc = " AND TL.sscc like ? ";
            }

            // The subquery is restricted to the same container as the outer WHERE, so both
            // placeholders receive the same id. Lines are matched by container, expedition and
            // SSCC, so a reception line without a matching current line gets no reexpedition.
            String sql = "SELECT TL.*, TC.idEnvio, if( TN.idEnvio is not null and TC.idEnvio <> TN.idEnvio, TN.idEnvio, '') as idEnvio_reexpedicion, \n"
                    + " \t\t if( (ifnull(TN.idContenedorLogistico, '') <> '') and \n"
                    + "            (TC.idEnvio > 0) and (TN.idEnvio > 0) and (TC.idEnvio <> TN.idEnvio) , 1, 0) as reexpedicion \n"
                    + " FROM ContenedorLogisticoRecep TC \n"
                    + " INNER JOIN ContenedorLogisticoLineasRecep TL on TL.idContenedorLogistico = TC.idContenedorLogistico \n"
                    + " LEFT JOIN(  SELECT CL.idContenedorLogistico, CLL.idExpedicion, CLL.sscc, CL.idEnvio \n"
                    + "             FROM ContenedorLogistico CL \n"
                    + "             INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                    + "             WHERE CL.idContenedorLogistico = ?"
                    + ") TN on TN.idContenedorLogistico = TL.idContenedorLogistico and \n"
                    + "                                                                                                          TN.idExpedicion = TL.idExpedicion and \n"
                    + "                                                                                                          TN.sscc = TL.sscc \n"
                    + " WHERE TC.idContenedorLogistico = ?\n"
                    + sqlExpedicion + "\n" + sqlSscc;

            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                int i = 1;
                // These first two bindings fill the subquery placeholder and then the outer WHERE
                // placeholder, in that order. The expedition filter is a literal and takes no
                // placeholder, so only the SSCC pattern may follow.
                st.setString(i++, idContenedorLogistico);
                st.setString(i++, idContenedorLogistico);
                if (sscc != null && !sscc.isEmpty()) {
                    st.setString(i++, "%" + sscc + "%");
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoLogReexpedicionLineas c = new ContenedorLogisticoLogReexpedicionLineas();
                        c.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        c.setIdExpedicion(rs.getInt("idExpedicion"));
                        c.setSscc(rs.getString("sscc"));
                        c.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                        c.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
                        c.setIdEnvio(rs.getInt("idEnvio"));
                        c.setIdEnvioReexpedicion(rs.getInt("idEnvio_reexpedicion"));
                        c.setReexpedicion(rs.getInt("reexpedicion"));
                        l.add(c);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
}

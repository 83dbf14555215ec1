/*
 * Reads packing sessions (EmpaquetadoActual rows) and their related expeditions, orders,
 * containers, pallets and log entries from a relational database through JDBC, and maps each row
 * into entity objects. Every query method gets the connection from conf at call time, prepares one
 * statement, walks the result set and fills a new list or a single object. On an SQLException the
 * method prints the message and returns what it has gathered so far: an empty or partial list, or
 * null. getEmpaquetadoDetalleColas keeps state across several statements: it creates a session
 * temporary table, may query it, and drops it in its finally block. The static rellena* helpers
 * map the current row of a result set that the caller has already positioned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.EmpaquetadoActual;
import es.landezo.ittws.controllers.entities.EmpaquetadoActualCL;
import es.landezo.ittws.controllers.entities.EmpaquetadoActualCLPK;
import es.landezo.ittws.controllers.entities.EmpaquetadoActualDetalle;
import es.landezo.ittws.controllers.entities.EmpaquetadoActualDetallePK;
import es.landezo.ittws.controllers.entities.EmpaquetadoActualLog;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Palet;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Holds no state besides the configuration, so one instance can serve many calls. Each method asks
 * conf for the connection again rather than caching it.
 */
public class EmpaquetadoController {

    /**
     * Supplies both the database connection and configuration values. getEmpaquetadoDetalleColas
     * reads tercero_preferencia_nombre from it.
     */
    private final Configuracion conf;

    public EmpaquetadoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns the packing with the given id, mapped by rellenaEmpaquetado, or null. A missing row
     * and a failed query both give null, so a caller cannot tell them apart from the result.
     */
    public EmpaquetadoActual getEmpaquetado(int idEmpaquetado) {

        EmpaquetadoActual c = null;

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select ea.* \n" +
                "from EmpaquetadoActual ea \n" +
                "where ea.idEmpaquetadoActual=? ")) {

            st.setInt(1, idEmpaquetado);

            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // Only the first row is read. The empty prefix works because "select ea.*"
                    // yields unprefixed column labels.
                    c = rellenaEmpaquetado(rs, "");
                }
            }

        } catch (SQLException e) {
            // c is still null here, so the error path returns the same value as "not found".
            System.out.println(e.getMessage());
        }

        return c;
    }

    /**
     * Lists packings of a centre whose fechaFin lies in [ini, fin], both ends included because the
     * query uses BETWEEN. An idUsuario of 0 or less disables the user filter.
     */
    public List<EmpaquetadoActual> getEmpaquetados(int idCentro, GregorianCalendar ini, GregorianCalendar fin, int idUsuario) {

        List<EmpaquetadoActual> l = new ArrayList<>();

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select ea.*\n" +
                "from EmpaquetadoActual ea \n" +
                "where ea.idCentro=? and ea.fechaFin between ? and ?" +
                (idUsuario > 0 ? " and ea.idUsuarioFin=?" : ""))) {

            st.setInt(1, idCentro);
            // The full instant, including time of day, is bound. If fin is set to midnight,
            // packings finished later that same day fall outside the range.
            st.setTimestamp(2, new java.sql.Timestamp(ini.getTimeInMillis()));
            st.setTimestamp(3, new java.sql.Timestamp(fin.getTimeInMillis()));
            if (idUsuario > 0) {
                st.setInt(4, idUsuario);
            }
            try (ResultSet rs = st.executeQuery()) {
                while(rs.next()) {
                    l.add( rellenaEmpaquetado(rs, ""));
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Returns every detail row of a packing. Each row becomes a primary key of (packing,
     * expedition, sscc) plus its creation date. The list is empty when there are no rows or the
     * query fails.
     */
    public List<EmpaquetadoActualDetalle> getEmpaquetadoDetalle(int idEmpaquetado) {

        List<EmpaquetadoActualDetalle> l = new ArrayList<>();

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select ead.* \n" +
                "from EmpaquetadoActualDetalle ead \n" +
                "where ead.idEmpaquetadoActual=? ")) {

            st.setInt(1, idEmpaquetado);

            try (ResultSet rs = st.executeQuery()) {
                while(rs.next()) {
                    l.add( rellenaEmpaquetadoDetalle(rs, ""));
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Works in two modes. When idEmpaquetado > 0, it returns one row per expedition already in
     * that packing, tagged orden 1. Otherwise it returns the expeditions that the located pallets
     * of idCentro currently belong to, filtered by the third party and its centre and tagged orden
     * 2. Rows carry only the order, third-party and centre fields that the mapping loop fills in.
     */
    public List<EmpaquetadoActualDetalle> getEmpaquetadoDetalleColas(int idEmpaquetado, int idTercero, int idTerceroCentro, int idCentro) {

        List<EmpaquetadoActualDetalle> l = new ArrayList<>();
        String sql = "";
        String tablaTemporal = "";
        PreparedStatement st = null;
        // This column name is spliced into both queries and always read back under the alias
        // nombreTercero. It is razon_social unless the configuration value
        // tercero_preferencia_nombre is 0, in which case nombre_comercial is used.
        String col_tercero_nombre = "razon_social";

        if (this.conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
            col_tercero_nombre = "nombre_comercial";
        }

        try {

            // The name takes the current time in milliseconds as its suffix. Temporary tables are
            // visible only to the session that creates them, and the finally block drops this one
            // by the same name.
            tablaTemporal = "tmp_palets" + (new Date()).getTime();

            // Builds one row per pallet sscc located in centre idCentro with a zone above 0,
            // holding its location columns and its assigned expedition. The correlated subquery
            // looks at the pallet's expedition lines in the same centre and skips estado 2. It
            // sorts estado 1 last, because if(...) yields 1 for it and 0 otherwise, then newer
            // fecha_cierre first, then lower id, and takes the first row. If a pallet is in
            // expedition A with estado 0 and expedition B with estado 1, A is chosen. The value is
            // 0 when nothing is found.
            sql = "CREATE TEMPORARY TABLE " + tablaTemporal + " \n SELECT T.sscc, T.idCentro_alt, T.idAlmacen_alt, T.idZona_alt, T.idCalle_alt, \n" +
                  "                          T.idSeccion_alt, T.idNivel_alt, T.idHueco_alt, T.idSubHueco_alt, T.fecha_ubicacion_alt, \n" +
                  "                          ifnull( ( SELECT E.idExpedicion \n" +
                  "                                    FROM ExpedicionLinea EL \n" +
                  "                                    LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion AND E.estado <> 2 \n" +
                  "                                    WHERE EL.sscc = T.sscc and E.idCentro = T.idCentro_alt \n" +
                  "                                    ORDER BY if(E.estado = 1 , 1, 0), E.fecha_cierre desc, E.idExpedicion \n" +
                  "                                    LIMIT 1 ) ,0) as idExpedicion \n" +
                  "                   FROM ( SELECT sscc, idCentro_alt, idAlmacen_alt, idZona_alt, idCalle_alt, idSeccion_alt, idNivel_alt, idHueco_alt, \n" +
                  "                                 idSubHueco_alt, fecha_ubicacion_alt \n" +
                  "                          FROM Palet \n" +
                  "                          WHERE idCentro_alt = " + idCentro + "\n" +
                  "                          AND   idZona_alt > 0 \n" +
                  "                         ) T \n" +
                  "                    GROUP BY 1 ";

            // The CREATE ... SELECT must finish before the second query, which in the second mode
            // reads from this table.
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            st.executeUpdate();

            // In the second mode, the filter ifnull(PS.idTerceroCentro,0) = idTerceroCentro means
            // that passing 0 matches orders whose centre is null or 0. Every row comes back with
            // orden 2 and idEmpaquetadoActual 0.
            if (idEmpaquetado > 0) {

                // GROUP BY EAD.idExpedicion folds the detail rows, which are keyed per sscc, into
                // one row per expedition. serie_numero is empty when numero is 0 and otherwise
                // "serie numero", so serie A with numero 15 gives "A 15". fechaservicio falls back
                // to the order date when fechaServicio is null.
                sql = " SELECT TMP1.* \n" +
                      "                          FROM ( \n" +
                      "\n" +
                      "                          SELECT 1 as orden, EAD.idExpedicion, P.idPedidoSalida, P.su_pedido, EAD.idEmpaquetadoActual, \n" +
                      "                                 if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)) as serie_numero, \n" +
                      "                                 P.fecha, ifnull(P.fechaServicio, P.fecha) as fechaservicio, \n" +
                      "                                 T.idTercero ,T." + col_tercero_nombre + "  as nombreTercero, TC.idTerceroCentro,TC.nombre as nombreTerceroCentro  \n" +
                      "\n" +
                      "                          FROM EmpaquetadoActualDetalle EAD \n" +
                      "                          INNER JOIN Expedicion E on E.idExpedicion = EAD.idExpedicion \n" +
                      "                          INNER JOIN PedidoSalida P on P.idPedidoSalida = E.idPedidoSalida \n" +
                      "                          LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
                      "                          LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and \n" +
                      "                                                        TC.idTerceroCentro = P.idTerceroCentro \n" +
                      "\n" +
                      "                          WHERE EAD.idEmpaquetadoActual = " + idEmpaquetado + " \n" +
                      "                          GROUP BY EAD.idExpedicion \n) TMP1 \n" +
                      "                          ORDER BY TMP1.orden, TMP1.idExpedicion ";

            } else {

                // idEmpaquetadoActual is returned as 0 here: this branch carries no packing id.
                sql = "SELECT 2 as orden, E.idExpedicion, PS.idPedidoSalida, PS.su_pedido, 0 as idEmpaquetadoActual, \n" +
                      "                                 if(PS.numero = 0, '', concat_ws(' ', PS.serie, PS.numero)) as serie_numero, \n" +
                      "                                 PS.fecha, ifnull(PS.fechaServicio, PS.fecha) as fechaservicio, \n" +
                      "                                 T.idTercero ,T." + col_tercero_nombre + "  as nombreTercero, TC.idTerceroCentro,TC.nombre as nombreTerceroCentro  \n" +
                      "\n" +
                      "                          FROM  " + tablaTemporal + "  TMP \n" +
                      "                          INNER JOIN Expedicion E on E.idExpedicion = TMP.idExpedicion \n" +
                      "                          INNER JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                      "                          LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n" +
                      "                          LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero and \n" +
                      "                                                        TC.idTerceroCentro = PS.idTerceroCentro \n" +
                      "\n" +
                      "                          WHERE PS.idTercero = " + idTercero + " \n" +
                      "                          AND   ifnull(PS.idTerceroCentro,0) = " + idTerceroCentro + " \n" +
                      "\n" +
                      "                          GROUP BY TMP.idExpedicion \n" +
                      "                          ORDER BY TMP.idExpedicion ";

            }

            // The statement that ran the CREATE is closed before being replaced here. The last one
            // is closed after the read below.
            st.close();
            // st now holds the mode-specific query, and it is closed after the loop below.
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            // Each row becomes a chain of new skeleton entities: detail, expedition, order, third
            // party and centre. Only the selected columns are set. getInt and getLong return 0 for
            // SQL NULL, so a missing Tercero or TerceroCentro from a LEFT JOIN shows up as id 0.
            try (ResultSet rs = st.executeQuery()) {

                while(rs.next()) {
                    EmpaquetadoActualDetalle ead = new EmpaquetadoActualDetalle();
                    // In the second mode this id is 0, so the attached EmpaquetadoActual refers to
                    // no real packing.
                    ead.setEmpaquetadoActual(new EmpaquetadoActual(rs.getInt("idEmpaquetadoActual")));
                    ead.setExpedicion(new Expedicion());
                    ead.getExpedicion().setIdExpedicion(rs.getInt("idExpedicion"));
                    ead.getExpedicion().setIdPedidoSalida( new PedidoSalida() );
                    ead.getExpedicion().getIdPedidoSalida().setIdPedidoSalida(rs.getInt("idPedidoSalida") );
                    // The serie field receives the combined "serie numero" text, not the bare
                    // series.
                    ead.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serie_numero"));
                    ead.getExpedicion().getIdPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    ead.getExpedicion().getIdPedidoSalida().setFecha(rs.getDate("fecha"));
                    ead.getExpedicion().getIdPedidoSalida().setFechaServicio(rs.getDate("fechaservicio"));
                    // JDBC matches column labels without regard to case, so "idtercero" reads the
                    // idTercero column.
                    ead.getExpedicion().getIdPedidoSalida().setIdTercero(new Tercero(rs.getLong("idtercero")));
                    // The name goes into razonSocial even when the query selected nombre_comercial
                    // instead.
                    ead.getExpedicion().getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
                    ead.getExpedicion().getIdPedidoSalida().setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                    ead.getExpedicion().getIdPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombreTerceroCentro"));

                    l.add(ead);
                }
            }

            // This closes the query statement once all rows have been read.
            st.close();


        } catch (SQLException errSql) {
            // Rows mapped before the failure stay in the returned list.
            System.out.println("getEmpaquetadoDetalleColas -> " + errSql.getMessage());
        } finally {
            // st is non-null once the CREATE statement was prepared, so the drop is attempted
            // whenever the method got that far. The DROP statement is closed once executed.
            if (st != null && !tablaTemporal.isEmpty()) {
                // A fresh statement is used because st may already be closed. A failed drop is
                // only printed and does not affect the returned list.
                try (PreparedStatement stDrop = this.conf.getConexion().getConexion().prepareStatement("DROP TEMPORARY TABLE IF EXISTS " + tablaTemporal)) {
                    stDrop.executeUpdate();
                } catch (SQLException ex) {
                    System.out.println("getEmpaquetadoDetalleColas -> " + ex.getMessage());
                }
            }
        }

        return l;
    }

    /**
     * Returns the located pallets (containers) of a centre whose assigned expedition has estado 1,
     * numero_documento > 0 and autorizado other than 2. The pallet-to-expedition choice is the
     * same ordered subquery used in getEmpaquetadoDetalleColas, here inlined as P1. When
     * idTerceroCentro > 0, only that centre filters the rows and idTercero is ignored. Otherwise
     * idTercero filters, and only orders with a null centre are kept.
     */
    public List<EmpaquetadoActualCL> getContenedoresTercero(int idTercero, int idTerceroCentro, int idCentro) {

        List<EmpaquetadoActualCL> l = new ArrayList<>();

        // The returned fragment is spliced into the select list. The mapping later reads a column
        // named ubicacion, which is the label passed here as the second argument.
        String huecoEditado = Comun.huecoEditado("P1.", "ubicacion", true, true, "");

        // The CASE turns autorizado codes into text labels. Code 99 gives an empty string, and any
        // code not listed gives NULL. The INNER JOIN to Tercero drops orders whose third party has
        // no row.
        String sql = "SELECT P1.sscc AS contenedor, PS.idTercero, PS.idTerceroCentro, PS.idPedidoSalida, PS.fecha, E.autorizado, PS.prioridad, \n" +
                huecoEditado + ", \n" +
                " E.idExpedicion, T.razon_social, \n" +
                " TC.nombre AS terceroCentro, concat_ws(' ', PS.serie, PS.numero) AS pedido, PS.pedidoERP, \n" +
                " concat_ws(' ', E.serie_documento, E.numero_documento) as documento, P1.fecha_ubicacion_alt, PS.idCentro, PS.idAlmacen, E.idCentro as centroExpedicion, E.idAlmacen as almacenExpedicion, \n" +
                " CASE E.autorizado \n" +
                "      WHEN 0  THEN 'Sin Estado'\n" +
                "      WHEN 1  THEN 'Autorizado'\n" +
                "      WHEN 2  THEN 'No Autorizado'\n" +
                "      WHEN 3  THEN 'Autoriza y con permiso de envío'\n" +
                "      WHEN 4  THEN 'Almacenaje Externo'\n" +
                "      WHEN 99 THEN '' \n" +
                " END nombreAutorizado \n" +
                " FROM ( SELECT T.sscc, T.idCentro_alt as idCentro, T.idAlmacen_alt as idAlmacen, T.idZona_alt as idZona, T.idCalle_alt as idCalle, \n" +
                "        T.idSeccion_alt as idSeccion, T.idNivel_alt as idNivel, T.idHueco_alt as idHueco, T.idSubHueco_alt as idSubHueco, T.fecha_ubicacion_alt, \n" +
                "        ifnull( ( SELECT E.idExpedicion \n" +
                "                  FROM ExpedicionLinea EL \n" +
                "                  LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion AND E.estado <> 2 \n" +
                "                  WHERE EL.sscc = T.sscc and E.idCentro = T.idCentro_alt \n" +
                "                  ORDER BY if(E.estado = 1 , 1, 0), E.fecha_cierre desc, E.idExpedicion \n" +
                "         LIMIT 1 ) ,0) as idExpedicion \n" +
                "         FROM ( SELECT sscc, idCentro_alt, idAlmacen_alt, idZona_alt, idCalle_alt, idSeccion_alt, idNivel_alt, idHueco_alt, \n" +
                "                 idSubHueco_alt, fecha_ubicacion_alt \n" +
                "                  FROM Palet \n" +
                "                  WHERE idCentro_alt = " + idCentro+ " \n" +
                "                  AND   idZona_alt > 0 \n" +
                "          ) T \n" +
                " GROUP BY 1) P1 \n" +
                " INNER JOIN Expedicion E ON E.idExpedicion = P1.idExpedicion and E.estado = 1 and E.numero_documento > 0 and E.autorizado <> 2 \n" +
                " INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                " INNER JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro\n" +
                " WHERE 1 = 1 \n";

        // With idTerceroCentro at 0 or below, rows need PS.idTerceroCentro to be NULL. An order
        // stored with centre 0 would not match, unlike the ifnull comparison used in
        // getEmpaquetadoDetalleColas.
        if (idTerceroCentro > 0) {
            sql = sql + " AND PS.idTerceroCentro = " + idTerceroCentro;
        } else {
            sql = sql + " AND PS.idTercero = " + idTercero + " AND PS.idTerceroCentro is null";
        }

        // Both resources are closed in reverse order when the block ends, whether it ends normally
        // or by exception.
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {

            while(rs.next()) {
                EmpaquetadoActualCL eacl = new EmpaquetadoActualCL();

                // The key carries only the container id, which is the pallet sscc. The packing id
                // is left unset, and the attached EmpaquetadoActual is a blank object.
                eacl.setEmpaquetadoActualCLPK(new EmpaquetadoActualCLPK());
                eacl.getEmpaquetadoActualCLPK().setIdContenedorLogistico(rs.getString("contenedor"));
                eacl.setEmpaquetadoActual(new EmpaquetadoActual());
                eacl.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                eacl.getExpedicion().setIdCentro(rs.getInt("centroExpedicion"));
                eacl.getExpedicion().setIdAlmacen(rs.getInt("almacenExpedicion"));
                eacl.getExpedicion().setAutorizado(rs.getShort("autorizado"));
                // Several expedition fields are reused for display values. textoEstadoTracking
                // gets the authorization label, textoErrorIntegracion the location text,
                // serieDocumento the "serie numero" of the document, and fechaCreacion the
                // pallet's location date.
                eacl.getExpedicion().setTextoEstadoTracking(rs.getString("nombreAutorizado"));
                eacl.getExpedicion().setTextoErrorIntegracion(rs.getString("ubicacion"));
                eacl.getExpedicion().setSerieDocumento(rs.getString("documento"));
                eacl.getExpedicion().setFechaCreacion(rs.getTimestamp("fecha_ubicacion_alt"));
                eacl.getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                eacl.getExpedicion().getIdPedidoSalida().setIdCentro(rs.getInt("idCentro"));
                eacl.getExpedicion().getIdPedidoSalida().setIdAlmacen(rs.getInt("idAlmacen"));
                eacl.getExpedicion().getIdPedidoSalida().setPrioridad(rs.getInt("prioridad"));
                // The order's serie receives concat_ws of serie and numero. concat_ws skips NULL
                // parts, so a null numero leaves just the series.
                eacl.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("pedido"));
                eacl.getExpedicion().getIdPedidoSalida().setPedidoERP(rs.getString("pedidoERP"));
                eacl.getExpedicion().getIdPedidoSalida().setFecha(rs.getDate("fecha"));

                l.add(eacl);
            }

        } catch (SQLException e) {
            System.out.println("getContenedoresTercero -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Finds an open packing (Estado 0) for a third party, or for one of its centres when
     * idTerceroCentro > 0. The third-party branch requires idTerceroCentro = 0 in the packing row.
     * Returns null when nothing matches or the query fails.
     */
    public EmpaquetadoActual getEmpaquetadoActualTercero(int idTercero, int idTerceroCentro) {
        EmpaquetadoActual ea = null;

        String sql = "SELECT EA.idEmpaquetadoActual, EA.idCentro, C.nombre AS Centro, EA.idAlmacen, concat_ws('.', EA.idAlmacen, CA.nombre) AS Almacen, EA.idTercero, \n" +
                      " T.razon_social AS Tercero, EA.fechaCreacion, EA.idUsuarioCreacion, EA.fechaInicio, EA.idUsuarioInicio, EA.fechaFin, \n" +
                      " EA.idUsuarioFin, EA.estado, EA.idTerceroCentro, TC.nombre AS nombreTerceroCentro, \n" +
                      " if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioCreacion, \n" +
                      " if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombreUsuarioInicio, \n" +
                      " if(trim(concat_ws(' ', P3.nombre, P3.apellidos)) = '', U3.username, trim(concat_ws(' ', P3.nombre, P3.apellidos))) as nombreUsuarioFin \n" +
                      " FROM EmpaquetadoActual EA \n" +
                      " LEFT JOIN Centro C ON C.idCentro = EA.idCentro \n" +
                      " LEFT JOIN CentroAlmacen CA ON CA.idCentro = EA.idCentro \n" +
                      "                           AND CA.idAlmacen = EA.idAlmacen\n" +
                      " LEFT JOIN Tercero T ON T.idTercero = EA.idTercero \n" +
                      " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = EA.idTerceroCentro \n" +
                      " LEFT JOIN Usuario U1 ON U1.idUsuario = EA.idUsuarioCreacion \n" +
                      " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona\n" +
                      " LEFT JOIN Usuario U2 ON U2.idUsuario = EA.idUsuarioInicio \n" +
                      " LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n" +
                      " LEFT JOIN Usuario U3 ON U3.idUsuario = EA.idUsuarioFin \n" +
                      " LEFT JOIN Persona P3 ON P3.idPersona = U3.idPersona \n" +
                      " LEFT JOIN EmpaquetadoActualDetalle EAD ON EAD.idEmpaquetadoActual = EA.idEmpaquetadoActual \n" +
                      " LEFT JOIN EmpaquetadoActualCL ECL ON ECL.idEmpaquetadoActual = EA.idEmpaquetadoActual \n" +
                      " WHERE EA.Estado = 0\n";

        if (idTerceroCentro > 0) {
            sql = sql + " AND EA.idTerceroCentro = " + idTerceroCentro + " \n";
        } else {
            sql = sql + " AND EA.idTercero = " + idTercero + " AND EA.idTerceroCentro = 0 \n";
        }

        // The LEFT JOINs to detail and container rows repeat each packing once per joined row.
        // Grouping on the first column, idEmpaquetadoActual, folds them back to one row per
        // packing.
        sql = sql + " GROUP BY 1";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {

            // Each row replaces ea, so when several open packings match, the last row read is
            // returned.
            while(rs.next()) {
                ea = new EmpaquetadoActual();
                ea.setIdEmpaquetadoActual(rs.getInt("idEmpaquetadoActual"));
                ea.setIdCentro(rs.getInt("idCentro"));
                ea.setIdAlmacen(rs.getInt("idAlmacen"));
                ea.setIdTercero(rs.getLong("idTercero"));
                ea.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                ea.setFechaInicio(rs.getTimestamp("fechaInicio"));
                ea.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
                ea.setIdUsuarioInicio(rs.getInt("idUsuarioInicio"));
                ea.setIdTerceroCentro(rs.getInt("idTerceroCentro"));
                ea.setNombreCentro(rs.getString("Centro"));
                ea.setNombreTercero(rs.getString("Tercero"));
                ea.setNombreTerceroCentro(rs.getString("nombreTerceroCentro"));
                ea.setNombreUsuarioInicio(rs.getString("nombreUsuarioInicio"));
            }

        } catch (SQLException e) {
            System.out.println("getEmpaquetadoActualTercero -> " + e.getMessage());
        }

        return ea;
    }

    /**
     * Returns one row per expedition in the packing. count_articulos counts the expedition lines
     * with a non-null idArticulo, across all the packing's SSCCs for that expedition. If
     * expedition 7 is packed under sscc x with 3 lines and sscc y with 2 lines, its row shows 5.
     * The INNER JOIN to ExpedicionLinea drops detail rows that have no matching line.
     */
    public List<EmpaquetadoActualDetalle> getPedidosExpedicionesEmpaquetado(int idEmpaquetadoActual) {
        List<EmpaquetadoActualDetalle> l = new ArrayList<>();

        String sql = "SELECT EAD.idEmpaquetadoActual, EAD.idExpedicion, EAD.sscc, EAD.fechaCreacion, EAD.idUsuarioCreacion, PS.pedidoERP, \n" +
                      " E.fecha_cierre AS expedicion_fecha_cierre, E.estado AS expedicion_estado, E.idPedidoSalida, PS.fecha AS pedido_fecha, \n" +
                      " CASE WHEN E.estado = 0 THEN 'En Proceso'\n" +
                      "      WHEN E.estado = 1 THEN 'Cerrado'\n" +
                      "      WHEN E.estado = 2 THEN 'Anulado'\n" +
                      "      WHEN E.estado = 4 THEN 'Pdte. Verificación'\n" +
                      "      WHEN E.estado = 5 THEN 'Picking Inv. Dar Salida'\n" +
                      "      WHEN E.estado = 6 THEN 'Picking Inv. Dar Baja'\n" +
                      " END AS texto_expedicion_estado, PS.idCentro, PS.idAlmacen, E.idCentro as centroExpedicion, E.idAlmacen as almacenExpedicion, \n" +
                      " PS.serie AS pedido_serie, PS.numero AS pedido_numero, COUNT(EL.idArticulo) AS count_articulos \n" +
                      " FROM EmpaquetadoActualDetalle EAD \n" +
                      " INNER JOIN Expedicion E ON E.idExpedicion = EAD.idExpedicion \n" +
                      " INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                      " INNER JOIN ExpedicionLinea EL ON EL.idExpedicion  = EAD.idExpedicion \n" +
                      "                              AND EL.sscc = EAD.sscc \n" +
                      " WHERE EAD.idEmpaquetadoActual = " + idEmpaquetadoActual + " \n" +
                      " GROUP BY EAD.idEmpaquetadoActual, EAD.idExpedicion;";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {

            while(rs.next()) {
                EmpaquetadoActualDetalle ead = new EmpaquetadoActualDetalle();
                ead.setEmpaquetadoActual(new EmpaquetadoActual(rs.getInt("idEmpaquetadoActual")));
                ead.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                ead.getExpedicion().setFechaCierre(rs.getTimestamp("expedicion_fecha_cierre"));
                ead.getExpedicion().setTextoEstadoTracking(rs.getString("texto_expedicion_estado"));
                // The line count is stored in numeroBultos.
                ead.getExpedicion().setNumeroBultos(rs.getInt("count_articulos"));
                ead.getExpedicion().setIdCentro(rs.getInt("centroExpedicion"));
                ead.getExpedicion().setIdAlmacen(rs.getInt("almacenExpedicion"));
                ead.getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                ead.getExpedicion().getIdPedidoSalida().setPedidoERP(rs.getString("pedidoERP"));
                ead.getExpedicion().getIdPedidoSalida().setFecha(rs.getDate("pedido_fecha"));
                ead.getExpedicion().getIdPedidoSalida().setIdCentro(rs.getInt("idCentro"));
                ead.getExpedicion().getIdPedidoSalida().setIdAlmacen(rs.getInt("idAlmacen"));
                // The sscc in this key comes from one of the grouped detail rows, not from all of
                // them.
                ead.setEmpaquetadoActualDetallePK(new EmpaquetadoActualDetallePK(rs.getInt("idEmpaquetadoActual"), rs.getInt("idExpedicion"), rs.getString("sscc")));
                l.add(ead);
            }
        } catch (SQLException e) {
            System.out.println("getPedidosExpedicionesEmpaquetado -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Returns each container of the packing with its measures, tracking data, carrier and type.
     * paquetes counts distinct (container, sscc, expedition) line combinations, so lines
     * (C1,S1,E1), (C1,S1,E1) and (C1,S2,E1) give 2. The LEFT JOINs keep a packing container even
     * when it has no ContenedorLogistico row. In that case its numeric fields read as 0 and its
     * text or decimal fields as null.
     */
    public List<EmpaquetadoActualCL> getContenedoresEmpaquetado(int idEmpaquetadoActual) {
        List<EmpaquetadoActualCL> l = new ArrayList<>();

        String sql = "SELECT EACL.idEmpaquetadoActual, EACL.idContenedorLogistico, EACL.fechaCreacion, \n" +
                      " count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as paquetes, \n" +
                      " ifnull(TC.nombre, T.razon_social) as nombreCliente, CL.tracking, CL.codigoBarras, CL.bultonumero, CL.idCentro, CL.idAlmacen, \n" +
                      " if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, CL.idAgenciaTransporteTracking, \n" +
                      " CL.pesoBruto, CL.tara, CL.altura, CL.volumen, TCL.descripcion as texto_TipoContenedorLogistico, CL.idTipoContenedorLogistico \n" +
                      " FROM EmpaquetadoActualCL EACL \n" +
                      " LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = EACL.idContenedorLogistico \n" +
                      " LEFT JOIN ContenedorLogisticoLineas CLL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                      " LEFT JOIN Tercero T ON T.idTercero = CL.idTercero \n" +
                      " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CL.idTerceroCentro \n" +
                      " LEFT JOIN AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n" +
                      " LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n" +
                      " WHERE EACL.idEmpaquetadoActual = " + idEmpaquetadoActual + " \n" +
                      " GROUP BY EACL.idEmpaquetadoActual, EACL.idContenedorLogistico";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {

            while(rs.next()) {
                EmpaquetadoActualCL eacl = new EmpaquetadoActualCL();

                eacl.setEmpaquetadoActualCLPK(new EmpaquetadoActualCLPK(rs.getInt("idEmpaquetadoActual"), rs.getString("idContenedorLogistico")));
                eacl.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                eacl.setNumero(rs.getInt("paquetes"));
                // The container id comes from EmpaquetadoActualCL, so it is set even when no
                // ContenedorLogistico row joined.
                eacl.setContenedorLogistico(new ContenedorLogistico(rs.getString("idContenedorLogistico")));
                eacl.getContenedorLogistico().setIdCentro(rs.getInt("idCentro"));
                eacl.getContenedorLogistico().setIdAlmacen(rs.getInt("idAlmacen"));
                eacl.getContenedorLogistico().setPesoBruto(rs.getBigDecimal("pesoBruto"));
                eacl.getContenedorLogistico().setTara(rs.getBigDecimal("tara"));
                eacl.getContenedorLogistico().setAltura(rs.getBigDecimal("altura"));
                eacl.getContenedorLogistico().setVolumen(rs.getBigDecimal("volumen"));
                eacl.getContenedorLogistico().setBultoNumero(rs.getInt("bultonumero"));
                eacl.getContenedorLogistico().setTracking(rs.getString("tracking"));
                eacl.getContenedorLogistico().setCodigoBarras(rs.getString("codigoBarras"));
                eacl.getContenedorLogistico().setIdAgenciaTransporteTracking(new AgenciaTransporte(rs.getInt("idAgenciaTransporteTracking")));
                eacl.getContenedorLogistico().getIdAgenciaTransporteTracking().setNombre(rs.getString("agencia_tracking"));
                eacl.getContenedorLogistico().setTipoContenedorLogistico(new TipoContenedorLogistico(rs.getInt("idTipoContenedorLogistico")));
                eacl.getContenedorLogistico().getTipoContenedorLogistico().setDescripcion(rs.getString("texto_TipoContenedorLogistico"));

                l.add(eacl);
            }

        } catch (SQLException e) {
            System.out.println("getContenedoresEmpaquetado -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Returns the log entries of a packing with the user's display name, built by the same
     * name-or-username rule as getEmpaquetadoActualTercero. The query has no ORDER BY, so the
     * order of entries is left to the database.
     */
    public List<EmpaquetadoActualLog> getLogEmpaquetado(int idEmpaquetadoActual) {

        List<EmpaquetadoActualLog> l = new ArrayList<>();

        String sql = "SELECT EAL.idEmpaquetadoActualLog, EAL.idEmpaquetadoActual, EAL.descripcion, EAL.idUsuario, EAL.fechaCreacion, \n" +
                      " if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuario \n" +
                      " FROM EmpaquetadoActualLog EAL \n" +
                      " LEFT JOIN Usuario U1 ON U1.idUsuario = EAL.idUsuario \n" +
                      " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                      " WHERE EAL.idEmpaquetadoActual = " + idEmpaquetadoActual;

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {

            while(rs.next()) {
                EmpaquetadoActualLog eal = new EmpaquetadoActualLog();

                eal.setIdEmpaquetadoActualLog(rs.getInt("idEmpaquetadoActualLog"));
                eal.setIdEmpaquetadoActual(rs.getInt("idEmpaquetadoActual"));
                eal.setDescripcion(rs.getString("descripcion"));
                eal.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                eal.setIdUsuario(rs.getInt("idUsuario"));
                eal.setNombreUsuario(rs.getString("nombreUsuario"));

                l.add(eal);
            }

        } catch (SQLException e) {
            System.out.println("getLogEmpaquetado -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Returns one Palet per distinct sscc among the expedition's lines that has a Palet row,
     * sorted by sscc. Only sscc and etiquetado are set.
     */
    public List<Palet> getPaletsExpedicionEmpaquetado(int idEmpaquetadoActual, int idExpedicion) {
        List<Palet> l = new ArrayList<>();

        // The location expression is built over the pallet's columns with the "_alt" suffix.
        String etiqueta = Comun.huecoEditado("P.", "", true, true, "_alt");

        String sql = "SELECT P.sscc, \n" +
                     " if( ifnull(" + idEmpaquetadoActual + ", 0) > 0, '', " + etiqueta + ") as etiqueta \n" +
                     " FROM ExpedicionLinea EL \n" +
                     "INNER JOIN Palet P ON P.sscc = EL.sscc \n" +
                     " WHERE EL.idExpedicion = " + idExpedicion + " \n" +
                     " GROUP BY EL.sscc \n" +
                     "ORDER BY EL.sscc";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {

            while(rs.next()) {
                Palet p = new Palet();

                p.setSscc(rs.getString("sscc"));
                p.setEtiquetado(rs.getString("etiqueta"));

                l.add(p);
            }

        } catch (SQLException e) {
            System.out.println("getPaletsExpedicionEmpaquetado -> " + e.getMessage());
        }

        return l;
    }

    /*
     *  Utilidades para rellenar las clases basicas desde un ResultSet
     */

    public static EmpaquetadoActual rellenaEmpaquetado(ResultSet rs, String prefijo) {

        // Maps the row the caller has already moved to with next(). prefijo is prepended to every
        // column label, so "x_" makes it read "x_idEmpaquetadoActual". If a read fails, the
        // setters run so far keep their values and the partly filled object is still returned.
        // Fields not read here, such as idTerceroCentro, keep their defaults.
        EmpaquetadoActual empaquetado = new EmpaquetadoActual();

        try {
            empaquetado.setIdEmpaquetadoActual(rs.getInt(prefijo + "idEmpaquetadoActual"));
            // Mixed-case labels such as "Estado" rely on JDBC's case-insensitive label lookup to
            // match columns named in lower case.
            empaquetado.setEstado(rs.getShort(prefijo + "Estado"));
            empaquetado.setFechaCreacion(rs.getTimestamp(prefijo + "FechaCreacion"));
            empaquetado.setFechaFin(rs.getTimestamp(prefijo + "FechaFin"));
            empaquetado.setFechaInicio(rs.getTimestamp(prefijo + "FechaInicio"));
            empaquetado.setIdAlmacen(rs.getInt(prefijo + "IdAlmacen"));
            empaquetado.setIdCentro(rs.getInt(prefijo + "IdCentro"));
            empaquetado.setIdTercero(rs.getInt(prefijo + "IdTercero"));
            empaquetado.setIdUsuarioCreacion(rs.getInt(prefijo + "IdUsuarioCreacion"));
            empaquetado.setIdUsuarioFin(rs.getInt(prefijo + "IdUsuarioFin"));
            empaquetado.setIdUsuarioInicio(rs.getInt(prefijo + "IdUsuarioInicio"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return empaquetado;
    }

    /**
     * Maps the current row into a detail with its composite key and creation date, using the same
     * prefix rule as rellenaEmpaquetado.
     */
    public static EmpaquetadoActualDetalle rellenaEmpaquetadoDetalle(ResultSet rs, String prefijo) {

        EmpaquetadoActualDetalle detalle = new EmpaquetadoActualDetalle();

        try {
            // The key object is created before any read, so it is non-null even when a column read
            // fails.
            detalle.setEmpaquetadoActualDetallePK(new EmpaquetadoActualDetallePK());
            detalle.getEmpaquetadoActualDetallePK().setIdEmpaquetadoActual(rs.getInt(prefijo + "idEmpaquetadoActual"));
            detalle.getEmpaquetadoActualDetallePK().setIdExpedicion(rs.getInt(prefijo + "idExpedicion"));
            detalle.getEmpaquetadoActualDetallePK().setSscc(rs.getString(prefijo + "sscc"));
            detalle.setFechaCreacion(rs.getTimestamp(prefijo + "FechaCreacion"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return detalle;
    }
}

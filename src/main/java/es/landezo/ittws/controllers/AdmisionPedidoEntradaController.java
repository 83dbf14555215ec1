/*
 * Links admissions (Admision) to inbound orders (PedidoEntrada) through the AdmisionPedidoEntrada
 * table, and builds printable label data for an admission. Each query method gets a connection
 * from the shared Configuracion, builds its SQL by concatenating the integer arguments, and maps
 * rows into AdmisionPedidoEntrada objects that hold nested Admision and PedidoEntrada objects. On
 * SQLException a query method prints the message and returns what it has so far, either a list or
 * the -1 sentinel. setAdmisionPedidoEntrada inserts a link and reports failure through a
 * Respuesta. getEtiquetaAdmision runs two queries, turns the admission row into EtiquetaAdmision
 * entries through appendEtiqueta, and passes each entry to ComunController.generaZPL to produce
 * ZPL strings.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.AdmisionPedidoEntrada;
import es.landezo.ittws.controllers.entities.AdmisionPedidoEntradaPK;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoAdmision;
import es.landezo.ittws.controllers.entities.custom.EtiquetaAdmision;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class AdmisionPedidoEntradaController {
    /**
     * Gives every method its JDBC connection through getConexion().getConexion(). It also supplies
     * the per-centre and per-warehouse setting read by the candidate-order query.
     */
    private final Configuracion conf;

    public AdmisionPedidoEntradaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Reads only the first matching row. When that row exists, it adds one AdmisionPedidoEntrada
     * with no fields set, so the list holds zero or one element and only its emptiness carries
     * meaning. An empty list means no link row exists for the order, or the query failed, because
     * the SQLException is only printed.
     */
    public List<AdmisionPedidoEntrada> getAdmisionesPedidoEntradaBorrar(int idPedidoEntrada) {
        List<AdmisionPedidoEntrada> resultado = new ArrayList<>();
        String sql = " SELECT * from AdmisionPedidoEntrada APE WHERE idPedidoEntrada = " + idPedidoEntrada;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    AdmisionPedidoEntrada ape = new AdmisionPedidoEntrada();
                    resultado.add(ape);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    /**
     * Returns one element per link row of the admission, with order header columns filled from a
     * LEFT JOIN. If the order row is missing, the order's dates and strings come back null.
     */
    public List<AdmisionPedidoEntrada> getAdmisionesPedidoEntradaAdmision(int idAdmision) {
        List<AdmisionPedidoEntrada> resultado = new ArrayList<>();
        // serienumero joins serie with a space and the number, unless numero is 0. For example,
        // serie 'A' with numero 15 gives 'A 15', and numero 0 gives just 'A'. con_desglose is 1 as
        // soon as at least one DesgloseEntrada row exists for the order.
        String sql = " SELECT AE.*, PE.fecha, PE.fecha_Entrega, \n"
                + " concat(PE.serie, if(PE.numero = 0, '', concat(' ', PE.Numero)) ) as serienumero, \n"
                + " PE.observaciones, PE.pedidoERP, PE.albaranProveedor, \n"
                + " if((SELECT count(*) FROM DesgloseEntrada WHERE idPedidoEntrada = AE.idPedidoEntrada) > 0, 1, 0) as con_desglose \n"
                + " FROM AdmisionPedidoEntrada AE \n"
                + " LEFT JOIN PedidoEntrada PE on AE.idPedidoEntrada = PE.idPedidoEntrada \n"
                + " WHERE AE.idAdmision = " + idAdmision;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    AdmisionPedidoEntrada ape = new AdmisionPedidoEntrada();
                    ape.setAdmision(new Admision(rs.getInt("idAdmision")));
                    ape.setPedidoEntrada(new PedidoEntrada(rs.getInt("idPedidoEntrada")));
                    ape.getPedidoEntrada().setFecha(rs.getDate("fecha"));
                    ape.getPedidoEntrada().setFechaEntrega(rs.getDate("fecha_Entrega"));
                    ape.getPedidoEntrada().setSerie(rs.getString("serienumero"));
                    ape.getPedidoEntrada().setObservaciones(rs.getString("observaciones"));
                    ape.getPedidoEntrada().setPedidoERP(rs.getString("pedidoERP"));
                    ape.getPedidoEntrada().setAlbaranProveedor(rs.getString("albaranProveedor"));
                    // serie_documento, numero_documento and tipo_documento come from AE.*, which
                    // are the link row's own columns, not the order's.
                    ape.setSerieDocumento(rs.getString("serie_documento"));
                    ape.setNumeroDocumento(rs.getInt("numero_documento"));
                    ape.setTipoDocumento(rs.getShort("tipo_documento"));
                    // The order's estado flag is filled from con_desglose, not from the stored
                    // PedidoEntrada.estado column. It is true when breakdown rows exist.
                    ape.getPedidoEntrada().setEstado(rs.getBoolean("con_desglose"));
                    ape.setAdmisionPedidoEntradaPK(new AdmisionPedidoEntradaPK(rs.getLong("idAdmision"), rs.getLong("idPedidoEntrada")));
                    resultado.add(ape);
                }
            }
        } catch (SQLException e) {
            System.out.println("getAdmisionesPedidoEntradaAdmision -> " + e.getMessage());
        }
        return resultado;
    }

    /**
     * Candidate open orders (estado 0) for one centre, warehouse, third party and order type, one
     * element per order.
     */
    public List<AdmisionPedidoEntrada> getAdmisionesPedidoEntradaAdmision(int idCentro, int idAlmacen, int idTercero, int idTipoPedido) {
        List<AdmisionPedidoEntrada> resultado = new ArrayList<>();
        // The constant columns let each row be mapped the same way as in the single-admission
        // overload, so every result has idAdmision 0 and a key of (0, idPedidoEntrada). In this
        // query concat('', Numero) joins serie and number with no space: serie 'A' with numero 15
        // gives 'A15'. The TMP subquery lists order ids that are already linked to an admission of
        // the same centre, warehouse and third party whose estado is neither 3 nor 4. GROUP BY 1
        // keeps each id once.
        String sql = "SELECT PE.*, 0 as idAdmision, '' as serie_documento, 0 as numero_documento, 0 as tipo_documento, \n"
                + "        concat(PE.serie, if(PE.numero = 0, '', concat('', PE.Numero)) ) as serienumero, \n"
                + "        if( (SELECT count(*) FROM DesgloseEntrada WHERE idPedidoEntrada = PE.idPedidoEntrada) > 0, 1, 0) as con_desglose \n"
                + "\n"
                + " FROM PedidoEntrada PE \n"
                + "     LEFT JOIN (SELECT APE.idPedidoEntrada \n"
                + "                FROM Admision A \n"
                + "                     LEFT JOIN AdmisionPedidoEntrada APE on A.idAdmision = APE.idAdmision \n"
                + "                     LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = APE.idPedidoEntrada \n"
                + "                WHERE A.idCentro = " + idCentro + " and \n"
                + "                      A.idAlmacen = " + idAlmacen + " and \n"
                + "                      A.Estado <> 3 and A.Estado <> 4 and  -- Terminada y Anulada\n"
                + "                      PE.idTercero = " + idTercero + "  \n"
                + "                GROUP BY 1) TMP ON TMP.idPedidoEntrada = PE.idPedidoEntrada \n"
                + "\n"
                + " WHERE PE.idCentro = " + idCentro + " and PE.idAlmacen = " + idAlmacen + " and PE.estado = 0 and \n"
                + "       PE.idTipoPedido = " + idTipoPedido + " and \n"
                + "       PE.idTercero = " + idTercero + " \n";
        // TMP is LEFT JOINed, so it only filters anything when this setting equals 1. In that
        // case, orders already attached to a live admission are dropped. For example, an order
        // linked to an admission in estado 2 is hidden when the setting is 1 and listed when it is
        // 0.
        if (conf.ConfiguracionValorInteger("admision_pedido_en_multiples_admisiones", idCentro, idAlmacen) == 1) {
            sql += "and TMP.idPedidoEntrada is null \n";
        }
        // Appended after the optional filter because GROUP BY must follow the complete WHERE
        // clause. It makes each order appear once.
        sql += "GROUP BY PE.idPedidoEntrada ";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    AdmisionPedidoEntrada ape = new AdmisionPedidoEntrada();
                    ape.setAdmision(new Admision(rs.getInt("idAdmision")));
                    ape.setPedidoEntrada(new PedidoEntrada(rs.getInt("idPedidoEntrada")));
                    ape.getPedidoEntrada().setFecha(rs.getDate("fecha"));
                    ape.getPedidoEntrada().setFechaEntrega(rs.getDate("fecha_Entrega"));
                    ape.getPedidoEntrada().setSerie(rs.getString("serienumero"));
                    ape.getPedidoEntrada().setObservaciones(rs.getString("observaciones"));
                    ape.getPedidoEntrada().setPedidoERP(rs.getString("pedidoERP"));
                    ape.getPedidoEntrada().setAlbaranProveedor(rs.getString("albaranProveedor"));
                    ape.setSerieDocumento(rs.getString("serie_documento"));
                    ape.setNumeroDocumento(rs.getInt("numero_documento"));
                    ape.setTipoDocumento(rs.getShort("tipo_documento"));
                    ape.setAdmisionPedidoEntradaPK(new AdmisionPedidoEntradaPK(rs.getLong("idAdmision"), rs.getLong("idPedidoEntrada")));
                    resultado.add(ape);
                }
            }
        } catch (SQLException e) {
            System.out.println("getAdmisionesPedidoEntradaAdmision -> " + e.getMessage());
        }
        return resultado;
    }

    /**
     * Like getAdmisionesPedidoEntradaBorrar, but counts only links whose admission estado is not
     * 3, and it still yields at most one empty element. The estado test sits in WHERE, so link
     * rows with no matching Admision are dropped as well, because NULL <> 3 is not true.
     */
    public List<AdmisionPedidoEntrada> getAdmisionesEstadoPedidoEntradaBorrar(int idPedidoEntrada) {
        List<AdmisionPedidoEntrada> resultado = new ArrayList<>();
        String sql = " select * from AdmisionPedidoEntrada APE "
                + "left join Admision A on APE.idAdmision = A.IdAdmision where idPedidoEntrada = " + idPedidoEntrada + " and A.estado <> 3 ";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    AdmisionPedidoEntrada ape = new AdmisionPedidoEntrada();
                    resultado.add(ape);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    /**
     * Lists the admissions an order is linked to. LEFT JOINs resolve user names, third party,
     * warehouse, admission type and classification. The CASE turns estado codes 0 to 4 into text,
     * and any other code yields NULL.
     */
    public List<AdmisionPedidoEntrada> getAdmisionesPedidoEntrada(int idPedidoEntrada) {
        List<AdmisionPedidoEntrada> resultado = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT A.idAdmision, U.idUsuario, "
                + "U.username AS usuario, A.fecha, T.idTercero, T.razon_social AS tercero, \n"
                + "case A.estado when 0 then 'Bloqueada' \n"
                + "when 1 then 'Creada' \n"
                + "when 2 then 'En Proceso' \n"
                + "when 3 then 'Terminada' \n"
                + "when 4 then 'Anulado' \n"
                + "end as estado, UE.username AS usuarioEstado, "
                + "fechaEstado, CA.idAlmacen, CA.nombre AS almacen, A.numBultos, \n"
                + "TA.idTipoAdmision, TA.descripcion AS tipoAdmision, UF.username AS usuarioFacturacion, "
                + "fechaFacturacion, incidencia, \n"
                + "A.idPedidoEntradaClasificacion, PEC.descripcion AS Clasificacion \n"
                + "FROM AdmisionPedidoEntrada APE \n"
                + "LEFT JOIN Admision A ON A.idAdmision = APE.idAdmision \n"
                + "LEFT JOIN Usuario U ON U.idUsuario = A.idUsuario \n"
                + "LEFT JOIN Usuario UE ON UE.idUsuario = A.idUsuarioestado \n"
                + "LEFT JOIN Usuario UF ON UF.idUsuario = A.idUsuarioFacturacion \n"
                + "LEFT JOIN Tercero T ON T.idTercero = A.idTercero \n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idAlmacen = A.idAlmacen \n"
                + "AND CA.idCentro = A.idCentro \n"
                + "LEFT JOIN TipoAdmision TA ON TA.idTipoAdmision = A.idTipoAdmision \n"
                + "LEFT JOIN PedidoEntradaClasificacion PEC ON PEC.idPedidoEntradaClasificacion = A.idPedidoEntradaClasificacion \n"
                + "WHERE APE.idPedidoEntrada = " + idPedidoEntrada)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    AdmisionPedidoEntrada ape = new AdmisionPedidoEntrada();
                    // The key takes its order id from the argument rather than the row. Every
                    // element therefore shares the same idPedidoEntrada.
                    ape.setAdmisionPedidoEntradaPK(new AdmisionPedidoEntradaPK(rs.getInt("idAdmision"), idPedidoEntrada));
                    ape.setAdmision(new Admision(rs.getInt("idAdmision")));
                    ape.getAdmision().setFecha(rs.getTimestamp("fecha"));
                    // JDBC getInt and getLong return 0 for SQL NULL. An admission with no user or
                    // no third party therefore gets id 0 here, with a null razon social.
                    ape.getAdmision().setIdUsuario(rs.getInt("idUsuario"));
                    ape.getAdmision().setIdTercero(new Tercero(rs.getLong("idTercero")));
                    ape.getAdmision().getIdTercero().setRazonSocial(rs.getString("tercero"));
                    ape.getAdmision().setIdTipoAdmision(new TipoAdmision(rs.getInt("idTipoAdmision"), rs.getString("tipoAdmision")));
                    ape.getAdmision().setFechaEstado(rs.getTimestamp("fechaEstado"));
                    ape.getAdmision().setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));
                    ape.getAdmision().setUsuarioEstado(rs.getString("usuarioEstado"));
                    ape.getAdmision().setUsuarioFacturacion(rs.getString("usuarioFacturacion"));
                    // The estado label is stored as TextoTerminado. For example, estado 2 arrives
                    // as 'En Proceso'.
                    ape.getAdmision().setTextoTerminado(rs.getString("estado"));
                    resultado.add(ape);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    /**
     * Returns the id of an admission in estado 2 that has this order linked, or -1 if there is
     * none or the query fails. With several matches the first row wins, and there is no ORDER BY,
     * so which one is not fixed.
     */
    public int getIdAdmisionFromPedidoEntrada(int idPedidoEntrada) {
        int idAdmision = -1;
        String sql = " Select A.idAdmision \n"
                + "from AdmisionPedidoEntrada APE \n"
                + "inner join Admision A on A.idAdmision = APE.idAdmision \n"
                + "where APE.idPedidoEntrada = " + idPedidoEntrada + " and A.estado = 2 \n";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    idAdmision = rs.getInt("idAdmision");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage() );
        }
        return idAdmision;
    }

    /**
     * Broader than getIdAdmisionFromPedidoEntrada: it accepts any linked admission whose estado is
     * neither 3 nor 4. According to the CASE labels in getAdmisionesPedidoEntrada, that is
     * Bloqueada, Creada or En Proceso. It still returns -1 when nothing matches.
     */
    public int getIdAdmisionFromPedidoEntradaCerrar(int idPedidoEntrada) {
        int idAdmision = -1;
        String sql = " Select APE.idAdmision \n"
                + "from AdmisionPedidoEntrada APE \n"
                + "inner join Admision A on APE.idAdmision = A.idAdmision \n"
                + "where idPedidoEntrada = " + idPedidoEntrada + " and not (A.estado in (3,4)) \n";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    idAdmision = rs.getInt("idAdmision");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return idAdmision;
    }

    /**
     * Lists open orders (estado 0) that match the four filters, minus those already listed in
     * pedidosActuales. Here con_desglose counts only breakdown rows whose idAdmision is null, so
     * breakdown rows already tied to an admission do not set the flag.
     */
    public List<AdmisionPedidoEntrada> getPedidosPendientes(int idCentro, int idAlmacen, int idTercero, int idTipoPedido, String pedidosActuales) {
        List<AdmisionPedidoEntrada> resultado = new ArrayList<>();
        String sql = "SELECT PE.idPedidoEntrada, PE.fecha, PE.fecha_Entrega, concat(PE.serie, "
                + "if(PE.numero = 0, '', concat(' ', Numero)) ) as serienumero, PE.pedidoERP, "
                + "PE.albaranProveedor,  "
                + "if((SELECT count(*) FROM DesgloseEntrada WHERE idPedidoEntrada = "
                + "PE.idPedidoEntrada and idAdmision is null) > 0, 1, 0) as con_desglose \n"
                + "FROM PedidoEntrada PE \n"
                + "WHERE PE.idCentro = " + idCentro + " \n"
                + "AND PE.idAlmacen = " + idAlmacen + " \n"
                + "AND PE.idTercero = " + idTercero + " \n"
                + "AND PE.idTipoPedido = " + idTipoPedido + " \n"
                + "AND PE.estado = 0 \n";
        // The list is inserted verbatim, so only ids, commas, quotes and parentheses are accepted
        if (pedidosActuales != null && !pedidosActuales.isEmpty() && !pedidosActuales.equals("null")
                && pedidosActuales.matches("[0-9,()'\\s]+")) {
            // pedidosActuales must bring its own parentheses. For example, "(12,15)" produces NOT
            // IN (12,15).
            sql += "AND PE.idPedidoEntrada NOT IN " + pedidosActuales;
        }
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Uses the shared row mapper, so this select list must keep every column name
                    // that rellenaPedidoEntrada reads. Each result gets key (0, idPedidoEntrada)
                    // because no admission is assigned yet.
                    AdmisionPedidoEntrada ape = new AdmisionPedidoEntrada(rellenaPedidoEntrada(rs, ""));
                    ape.setAdmisionPedidoEntradaPK(new AdmisionPedidoEntradaPK(0, rs.getInt("idPedidoEntrada")));
                    resultado.add(ape);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    /**
     * Inserts one link row. When idAdmision is 0 the admission id is taken from the object's
     * Admision; any other value overrides it. A null object, or a null nested Admision or
     * PedidoEntrada, raises an exception that the generic catch turns into an error in r. r is
     * marked as an error only on these failure paths.
     */
    public Respuesta setAdmisionPedidoEntrada(AdmisionPedidoEntrada admisionPedidoEntrada, int idAdmision) {
        String funcion = this.getClass().getName() + ".setAdmisionPedidoEntrada";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            if (admisionPedidoEntrada == null) {
                throw new Exception("Objeto Admision es nulo.");
            }
            st = conf.getConexion().getConexion().prepareStatement("insert into AdmisionPedidoEntrada(idAdmision, idPedidoEntrada) values(?, ?)", Statement.RETURN_GENERATED_KEYS);
            if (idAdmision == 0) {
                st.setInt(1, admisionPedidoEntrada.getAdmision().getIdAdmision());
            } else {                
                st.setInt(1, idAdmision);
            }
            st.setInt(2, admisionPedidoEntrada.getPedidoEntrada().getIdPedidoEntrada());
            st.executeUpdate();            
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Close failures are swallowed here, so they never change the Respuesta already built.
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException sQLException) {
            }
        }
        return r;
    }

    /**
     * Builds ZPL label strings for one admission. A first query decides whether every label is
     * marked URGENTE. A second query reads the admission row, and the labels are laid out from it
     * according to impresora, the copy counts and the two documentation flags. Errors are reported
     * through ret, and the returned list holds whatever ZPL was produced.
     */
    public List<String> getEtiquetaAdmision(long idAdmision, String formatoEtiqueta, boolean imprimirEtiquetaDocumentacion, boolean soloEtiquetaDocumentacion, String identificacionCliente, int impresora, int copias, int copiasEtiqueta, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "AdmisionPedidoEntradaController.getEtiquetaAdmision";
        String sql;
        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();
        double reservado = 0;
        String urgente = "''";
        int inicio = 0;
        int numBultos = 0;
        PreparedStatement st = null;
        ResultSet rs = null;
        List<EtiquetaAdmision> tbEtiquetasAdmision = new ArrayList<>();
        try {
            // For each reservation line of the orders linked to this admission, pendiente is the
            // reserved units minus the units already taken by other admissions. HAVING keeps only
            // positive remainders. For example, 10 reserved with 4 taken elsewhere leaves 6, so
            // reservado is 6 and the labels become URGENTE. With no rows, SUM is NULL and
            // getDouble returns 0, so the labels stay not urgent.
            sql = "SELECT sum(T.pendiente) as reservado \n"
                    + "   FROM ( SELECT APE.idAdmision, PELR1.idPedidoEntrada, PELR1.idArticulo, PELR1.serie_pedido, PELR1.numero_pedido, (PELR1.unidades_reserva - ifnull(sum(ALR.unidades),0) ) as pendiente \n"
                    + "          FROM AdmisionPedidoEntrada APE \n"
                    + "               INNER JOIN PedidoEntradaLineaReserva PELR1 ON PELR1.idPedidoEntrada = APE.idPedidoEntrada \n"
                    + "               LEFT JOIN AdmisionLineaReserva ALR ON ALR.idAdmision <> APE.idAdmision and \n"
                    + "                                                     ALR.idPedidoEntrada = PELR1.idPedidoEntrada and \n"
                    + "                                                     ALR.idArticulo = PELR1.idArticulo and \n"
                    + "                                                     ALR.serie_pedido = PELR1.serie_pedido and \n"
                    + "                                                     ALR.numero_pedido = PELR1.numero_pedido \n"
                    + "          WHERE APE.idAdmision = " + idAdmision + " \n"
                    + "          GROUP BY 1,2,3,4,5 \n"
                    + "          HAVING pendiente > 0 \n"
                    + "        ) T;";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                reservado = rs.getDouble("reservado");
            }
            // urgente is spliced into the next SELECT as a string literal, which is why it carries
            // its own quotes. The default '' yields an empty Urgente column.
            if (reservado > 0) {
                urgente = "'URGENTE'";
            }

            // Parcel 0 stands for the documentation label. inicio 0 includes it in the loops
            // below, and inicio 1 skips it.
            if (imprimirEtiquetaDocumentacion) {
                inicio = 0;
            } else {
                inicio = 1;
            }

            sql = "select A.*, T.razon_social, PEC.descripcion as texto_idPedidoEntradaClasificacion, " + urgente + " as Urgente \n"
                    + " from Admision A \n"
                    + " left join Tercero T on A.idTercero = T.idTercero \n"
                    + " LEFT JOIN PedidoEntradaClasificacion PEC ON PEC.idPedidoEntradaClasificacion = A.idPedidoEntradaClasificacion \n"
                    + " where A.idAdmision = " + idAdmision + "\n"
                    + " GROUP BY A.idAdmision;";
            // The first result set and statement are closed before their variables are reused. The
            // finally block then only has to close the second pair.
            rs.close();
            st.close();
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                numBultos = rs.getInt("numBultos");
                // With impresora 0 the loop goes upward from inicio to numBultos. The
                // documentation label and each parcel label each get copiasEtiqueta separate
                // entries with a count of 1. For example, numBultos 2, copiasEtiqueta 2 and inicio
                // 0 give entries for parcels 0, 0, 1, 1, 2, 2.
                if (impresora == 0) {
                    bucleDocumentacion:
                    for (int b = inicio; b <= numBultos; b++) {
                        if (b == 0) {
                            for (int i = 1; i <= copiasEtiqueta; i++) {
                                EtiquetaAdmision ea = AdmisionPedidoEntradaController.appendEtiqueta(rs, b, 1, ret);
                                if (!ret.correcto()) {
                                    break;
                                }
                                tbEtiquetasAdmision.add(ea);
                            }
                            // Stops the whole loop after parcel 0 when an error occurred or when
                            // only the documentation label is wanted.
                            if (ret.inCorrecto() || soloEtiquetaDocumentacion) {
                                break bucleDocumentacion;
                            }
                        } else {
                            for (int i = 1; i <= copiasEtiqueta; i++) {
                                EtiquetaAdmision ea = AdmisionPedidoEntradaController.appendEtiqueta(rs, b, 1, ret);
                                // An error here only ends this parcel's copies. The outer loop
                                // still moves on to the next parcel.
                                if (ret.correcto()) {
                                    tbEtiquetasAdmision.add(ea);
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // With any other impresora the loop goes downward from numBultos to inicio, so
                    // the documentation label comes last. That label is one entry whose count is
                    // copiasEtiqueta. For example, numBultos 3, copias 2 and inicio 0 give parcels
                    // 3, 3, 2, 2, 1, 1 and then 0.
                    bucleBultos:
                    for (int b = numBultos; b >= inicio; b--) {
                        if (b == 0) {
                            EtiquetaAdmision ea = AdmisionPedidoEntradaController.appendEtiqueta(rs, b, copiasEtiqueta, ret);
                            if (ret.correcto()) {
                                tbEtiquetasAdmision.add(ea);
                            } else {
                                break;
                            }
                        } else if (!soloEtiquetaDocumentacion) {
                            // Each parcel label is emitted copias times, each entry carrying
                            // a count of 1.
                            for (int i = 1; i <= copias; i++) {
                                EtiquetaAdmision ea = AdmisionPedidoEntradaController.appendEtiqueta(rs, b, 1, ret);
                                if (!ret.correcto()) {
                                    break;
                                }
                                tbEtiquetasAdmision.add(ea);
                            }
                            if (ret.inCorrecto()) {
                                break bucleBultos;
                            }
                        }
                    }
                }
            }

            // The same map is reused for every entry, and each put overwrites the previous label's
            // value before generaZPL is called for that entry.
            if (!tbEtiquetasAdmision.isEmpty()) {
                for (EtiquetaAdmision ea : tbEtiquetasAdmision) {
                    lista.put("CodigoBarras1", ea.getCodigoBarras1());
                    lista.put("TextoCodigoBarras1_1", ea.getTextoCodigoBarras1_1());
                    lista.put("TextoCodigoBarras1_2", ea.getTextoCodigoBarras1_2());
                    lista.put("razon_social", ea.getRazonSocial());
                    lista.put("idAdmision", ea.getIdAdmision());
                    lista.put("fecha", ea.getFecha());
                    lista.put("bulto", ea.getBulto());
                    lista.put("copias", String.valueOf(ea.getCopias()));
                    lista.put("clasificacion", ea.getClasificacion() == null ? "" : ea.getClasificacion());
                    lista.put("Urgente", ea.getUrgente());
                    lista.put("descripcion", ea.getDescripcion());
                    lista.put("observaciones", ea.getObservaciones());
                    // generaZPL receives the per-label count stored in each entry.
                    etiqueta.addAll(ComunController.generaZPL(formatoEtiqueta, lista, identificacionCliente, ea.getCopias(), "", ret));
                }
            }
        } catch (SQLException e) {
            // Only SQL errors are caught here. The message goes to standard output, to
            // conf.getMensaje and to ret, so the caller can see it.
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(AdmisionPedidoEntradaController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return etiqueta;
    }

    /**
     * Builds one label from the current row of the admission query. The barcode is "AD", then
     * idAdmision padded with leading zeros to 11 characters, then the total parcel count padded to
     * 3. For example, admission 4521 with 7 parcels gives AD00000004521007. The barcode uses the
     * total count, not numBulto, so every label of one admission carries the same barcode.
     */
    public static EtiquetaAdmision appendEtiqueta(ResultSet rs, int numBulto, int numCopias, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "AdmisionPedidoEntradaController.appendEtiqueta";
        EtiquetaAdmision etiquetaAdmision = new EtiquetaAdmision();
        try {
            int numBultos = rs.getInt("numBultos");
            String id_admision = rs.getString("idAdmision");
            if (id_admision.length() < 11) {
                id_admision = Cadenas.repeat("0", 11 - id_admision.length()) + id_admision;
            }
            String num_bultos = String.valueOf(numBultos);
            if (num_bultos.length() < 3) {
                num_bultos = Cadenas.repeat("0", 3 - num_bultos.length()) + num_bultos;
            }
            etiquetaAdmision.setCodigoBarras1("AD" + id_admision + num_bultos);
            etiquetaAdmision.setTextoCodigoBarras1_1("ADMISION N " + id_admision + " FECHA " + Fecha.formateaFechaHora(rs.getDate("fecha")));
            // numBulto 0 or below marks the documentation label. It shows a fixed text, the total
            // parcel count as bulto and the classification. Parcel labels show "Bulto n/total" and
            // an empty classification.
            if (numBulto <= 0) {
                etiquetaAdmision.setTextoCodigoBarras1_2("Etiqueta para documentación");
            } else {
                etiquetaAdmision.setTextoCodigoBarras1_2("Bulto " + numBulto + "/" + rs.getString("numBultos"));
            }

            etiquetaAdmision.setRazonSocial(rs.getString("razon_social"));

            etiquetaAdmision.setIdAdmision(id_admision);
            etiquetaAdmision.setFecha(Fecha.formateaFechaHora(rs.getDate("fecha")));
            if (numBulto <= 0) {
                etiquetaAdmision.setBulto(rs.getString("numBultos"));
            } else {
                etiquetaAdmision.setBulto(numBulto + "/" + rs.getString("numBultos"));
            }
            
            etiquetaAdmision.setCopias(numCopias);
            etiquetaAdmision.setClasificacion("");
            if (numBulto <= 0) {
                etiquetaAdmision.setClasificacion(rs.getString("texto_idPedidoEntradaClasificacion"));
            }
            // The query aliases this column as Urgente; JDBC column-label lookups ignore case, so
            // "urgente" finds it.
            etiquetaAdmision.setUrgente(rs.getString("urgente"));

            // descripcion and observaciones come from the admission's own columns selected through
            // A.*.
            etiquetaAdmision.setDescripcion(rs.getString("descripcion"));
            etiquetaAdmision.setObservaciones(rs.getString("observaciones"));
        } catch (SQLException e) {
            System.out.println(funcion + " : ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }
        return etiquetaAdmision;
    }

    /**
     * Maps the current row into a new PedidoEntrada. The row must provide idPedidoEntrada, fecha,
     * fecha_Entrega, serienumero, pedidoERP, albaranProveedor and con_desglose. If a column is
     * missing, the SQLException is printed and the fields set before it are kept.
     */
    public static PedidoEntrada rellenaPedidoEntrada(ResultSet rs, String prefijo) {
        PedidoEntrada pedidoEntrada = new PedidoEntrada();
        try {
            pedidoEntrada.setIdPedidoEntrada(rs.getInt("idPedidoEntrada"));
            pedidoEntrada.setFecha(rs.getDate("fecha"));
            pedidoEntrada.setFechaEntrega(rs.getDate("fecha_Entrega"));
            pedidoEntrada.setSerie(rs.getString("serienumero"));
            pedidoEntrada.setPedidoERP(rs.getString("pedidoERP"));
            pedidoEntrada.setAlbaranProveedor(rs.getString("albaranProveedor"));
            // estado carries con_desglose, true when the row reports breakdown lines, not the
            // order's stored estado.
            pedidoEntrada.setEstado(rs.getBoolean("con_desglose"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return pedidoEntrada;
    }
}

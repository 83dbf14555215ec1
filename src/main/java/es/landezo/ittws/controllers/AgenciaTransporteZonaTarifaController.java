/*
 * Reads and writes rows of AgenciaTransporteZonaTarifa, which link a centre, a transport zone and
 * a rate through a three-part key, and also runs a courier-choice simulation over past shipments.
 * Lookups join the centre, zone, rate, container type and courier service tables, and
 * rellenaAgenciaTransporteZonaTarifa turns each row into an object, handing the nested parts to
 * the other controllers' mappers. Every statement runs on the connection taken from the
 * Configuracion given to the constructor. In the simulation, getPedidosEnviados resets the
 * per-service counters and writes one CSV line per shipment; getAgenciasTransporteRecomendadas
 * then finishes that line and updates those shared counters.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporteZonaTarifa;
import es.landezo.ittws.controllers.entities.AgenciaTransporteZonaTarifaPK;
import es.landezo.ittws.controllers.entities.custom.MensajeriaServicioRecomendada;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.io.FileWriter;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lr.utiles.Fecha;

public class AgenciaTransporteZonaTarifaController {

    /**
     * Column list for the atzt alias; each column is renamed with the prefix "atzt" (for example
     * atztidCentro) so rellenaAgenciaTransporteZonaTarifa(rs, "atzt") can find it by label when
     * this list is concatenated with the other controllers' lists in one select.
     */
    public static String SQL_AGENCIA_TRANSPORTE_ZONA_TARIFA = "atzt.idCentro as atztidCentro,atzt.idAgenciaTransporteZona as atztidAgenciaTransporteZona,atzt.idAgenciaTransporteTarifa as atztidAgenciaTransporteTarifa,atzt.orden as atztorden,atzt.observaciones as atztobservaciones,atzt.baja as atztbaja";
    /**
     * Source of the JDBC connection; every method fetches it through
     * conf.getConexion().getConexion() at call time rather than keeping a connection of its own.
     */
    private final Configuracion conf;

    /**
     * The only usable constructor; every query needs conf, so it must be a working configuration.
     */
    public AgenciaTransporteZonaTarifaController(Configuracion conf) {
        this.conf = conf;

    }

    /**
     * Shipments assigned so far to each courier service id during one simulation run.
     * getPedidosEnviados replaces it with an empty map, and getAgenciasTransporteRecomendadas adds
     * each new service with 0 and increments the chosen one.
     */
    private HashMap<String, Integer> pedidosDeMensajerias = new HashMap<>();
    /**
     * Candidates for the shipment currently being processed, kept in query order (services with a
     * daily minimum first, then cheapest); cleared at the start of every
     * getAgenciasTransporteRecomendadas call.
     */
    private List<MensajeriaServicioRecomendada> mensajeriasRecomendadas = new ArrayList<>();
    private int row;
    private String concat;
    private MensajeriaServicioRecomendada mensajeriaMin;
    private Double min;
    private List<String> mensajeria;
    /**
     * Per-shipment flag in getAgenciasTransporteRecomendadas: true only while every candidate is
     * still under its daily minimum, which selects the maximum-checking branch.
     */
    private boolean todosBajoMinimo;
    private List<Integer> minimoMaximo;
    private int index;
    /**
     * Per-shipment flag set when a candidate has been picked inside the loops, so the fallback to
     * the first candidate runs only when neither loop picked one.
     */
    private boolean asignado;

    /**
     * Package-private no-argument constructor that always throws UnsupportedOperationException, so
     * any instance has to be built with a Configuracion.
     */
    AgenciaTransporteZonaTarifaController() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Looks up one row by its full key (centre, zone, rate) and maps it with the joined centre,
     * zone and rate data. It returns null when the argument or its key is null (the message is
     * printed), when no row matches, on an SQL error, or when the mapper rejects a row whose key
     * columns are not positive.
     */
    public AgenciaTransporteZonaTarifa getAgenciaTransporteZonaTarifa(AgenciaTransporteZonaTarifa zonaTarifa) {

        String funcion = this.getClass().getName() + ".getAgenciaTransporteZonaTarifa";
        AgenciaTransporteZonaTarifa resultado = null;

        try {
            if (zonaTarifa == null) {
                throw new Exception("Objeto AgenciaTransporteZonaTarifa es nulo.");
            } else {
                if (zonaTarifa.getAgenciaTransporteZonaTarifaPK() == null) {
                    throw new Exception("Objeto AgenciaTransporteZonaTarifaPK es nulo.");
                } else {
                    try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " + SQL_AGENCIA_TRANSPORTE_ZONA_TARIFA + ",\n"
                            + CentroController.SQL_CENTRO + ",\n"
                            + AgenciaTransporteZonaController.SQL_AGENCIA_TRANSPORTE_ZONA + ",\n"
                            + AgenciaTransporteTarifaController.SQL_AGENCIA_TRANSPORTE_TARIFA + ",\n"
                            + MensajeriaServicioController.SQL_MENSAJERIA_SERVICIO + ",\n"
                            + TipoContenedorController.SQL_TIPO_CONTENEDOR + " "
                            + "\nfrom AgenciaTransporteZonaTarifa atzt "
                            + "\nleft join Centro ce on ce.idCentro=atzt.idCentro "
                            + "\nleft join AgenciaTransporteZona atz on atz.idAgenciaTransporteZona=atzt.idAgenciaTransporteZona "
                            + "\nleft join AgenciaTransporteTarifa att on att.idAgenciaTransporteTarifa=atzt.idAgenciaTransporteTarifa "
                            + "\nleft join TipoContenedor tc on tc.idTipoContenedor=att.idTipoContenedor "
                            + "\nleft join MensajeriaServicio ms on ms.idMensajeriaServicio=att.idMensajeriaServicio "
                            + "\nwhere atzt.idCentro=? and atzt.idAgenciaTransporteZona=? and atzt.idAgenciaTransporteTarifa=?")) {
                        // Parameter positions follow the where clause: centre, then zone, then
                        // rate.
                        st.setInt(1, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdCentro());
                        st.setInt(2, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdAgenciaTransporteZona());
                        st.setInt(3, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdAgenciaTransporteTarifa());
                        try (ResultSet rs = st.executeQuery()) {
                            // Only the first matching row is mapped; any further rows are ignored.
                            if (rs.next()) {
                                resultado = rellenaAgenciaTransporteZonaTarifa(rs, "atzt");
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } catch (Exception e) {
            System.out.println(funcion + ": " + e.getMessage());
        }

        return resultado;
    }

    /**
     * Returns the highest orden stored for a centre, for example 7 when its rows hold 1, 3 and 7.
     * MAX over no rows yields SQL NULL, which getInt reads as 0, so a centre with no rows gives 0,
     * the same value returned when the query fails.
     */
    public int getAgenciaTransporteZonaTarifaOrden(int centro) {

        int orden = 0;

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select MAX(orden) as orden FROM AgenciaTransporteZonaTarifa where idCentro = ?;")) {
                st.setInt(1, centro);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        orden = rs.getInt("orden");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return orden;

    }

    /**
     * Loads every row for all centres, sorted by orden. On an SQL error the message is printed and
     * whatever was collected so far is returned. An element can be null when a stored key column
     * is not positive, because the mapper returns null for such rows.
     */
    public List<AgenciaTransporteZonaTarifa> getAgenciasTransporteZonaTarifa() {

        List<AgenciaTransporteZonaTarifa> resultado = new ArrayList<>();

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " + SQL_AGENCIA_TRANSPORTE_ZONA_TARIFA + ",\n"
                    + CentroController.SQL_CENTRO + ",\n"
                    + AgenciaTransporteZonaController.SQL_AGENCIA_TRANSPORTE_ZONA + ",\n"
                    + AgenciaTransporteTarifaController.SQL_AGENCIA_TRANSPORTE_TARIFA + ",\n"
                    + MensajeriaServicioController.SQL_MENSAJERIA_SERVICIO + ",\n"
                    + TipoContenedorController.SQL_TIPO_CONTENEDOR + " "
                    + "\nfrom AgenciaTransporteZonaTarifa atzt "
                    + "\nleft join Centro ce on ce.idCentro=atzt.idCentro "
                    + "\nleft join AgenciaTransporteZona atz on atz.idAgenciaTransporteZona=atzt.idAgenciaTransporteZona "
                    + "\nleft join AgenciaTransporteTarifa att on att.idAgenciaTransporteTarifa=atzt.idAgenciaTransporteTarifa "
                    + "\nleft join TipoContenedor tc on tc.idTipoContenedor=att.idTipoContenedor "
                    + "\nleft join MensajeriaServicio ms on ms.idMensajeriaServicio=att.idMensajeriaServicio order by orden")) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        resultado.add(rellenaAgenciaTransporteZonaTarifa(rs, "atzt"));
                    }
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return resultado;

    }

    /**
     * Same load as getAgenciasTransporteZonaTarifa but limited to one centre. The filter is on the
     * joined ce.idCentro, so rows whose centre has no matching Centro row are left out even though
     * the join is a left join. The id is bound as a string and converted by the database.
     */
    public List<AgenciaTransporteZonaTarifa> getAgenciasTransporteZonaTarifaByCenter(String idCentro) {

        List<AgenciaTransporteZonaTarifa> resultado = new ArrayList<>();

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " + SQL_AGENCIA_TRANSPORTE_ZONA_TARIFA + ",\n"
                    + CentroController.SQL_CENTRO + ",\n"
                    + AgenciaTransporteZonaController.SQL_AGENCIA_TRANSPORTE_ZONA + ",\n"
                    + AgenciaTransporteTarifaController.SQL_AGENCIA_TRANSPORTE_TARIFA + ",\n"
                    + MensajeriaServicioController.SQL_MENSAJERIA_SERVICIO + ",\n"
                    + TipoContenedorController.SQL_TIPO_CONTENEDOR + " "
                    + "\nfrom AgenciaTransporteZonaTarifa atzt "
                    + "\nleft join Centro ce on ce.idCentro=atzt.idCentro "
                    + "\nleft join AgenciaTransporteZona atz on atz.idAgenciaTransporteZona=atzt.idAgenciaTransporteZona "
                    + "\nleft join AgenciaTransporteTarifa att on att.idAgenciaTransporteTarifa=atzt.idAgenciaTransporteTarifa "
                    + "\nleft join TipoContenedor tc on tc.idTipoContenedor=att.idTipoContenedor "
                    + "\nleft join MensajeriaServicio ms on ms.idMensajeriaServicio=att.idMensajeriaServicio where ce.idCentro = ? order by orden")) {
                st.setString(1, idCentro);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        resultado.add(rellenaAgenciaTransporteZonaTarifa(rs, "atzt"));
                    }
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return resultado;

    }

    /**
     * Rows that use one rate, bound as a string and filtered on the joined
     * att.idAgenciaTransporteTarifa. There is no order by clause, so the row order is whatever the
     * database returns.
     */
    public List<AgenciaTransporteZonaTarifa> getAgenciasTransporteZonaTarifaByTarifa(String tarifa) {

        List<AgenciaTransporteZonaTarifa> resultado = new ArrayList<>();

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " + SQL_AGENCIA_TRANSPORTE_ZONA_TARIFA + ",\n"
                    + CentroController.SQL_CENTRO + ",\n"
                    + AgenciaTransporteZonaController.SQL_AGENCIA_TRANSPORTE_ZONA + ",\n"
                    + AgenciaTransporteTarifaController.SQL_AGENCIA_TRANSPORTE_TARIFA + ",\n"
                    + MensajeriaServicioController.SQL_MENSAJERIA_SERVICIO + ",\n"
                    + TipoContenedorController.SQL_TIPO_CONTENEDOR + " "
                    + "\nfrom AgenciaTransporteZonaTarifa atzt "
                    + "\nleft join Centro ce on ce.idCentro=atzt.idCentro "
                    + "\nleft join AgenciaTransporteZona atz on atz.idAgenciaTransporteZona=atzt.idAgenciaTransporteZona "
                    + "\nleft join AgenciaTransporteTarifa att on att.idAgenciaTransporteTarifa=atzt.idAgenciaTransporteTarifa "
                    + "\nleft join TipoContenedor tc on tc.idTipoContenedor=att.idTipoContenedor "
                    + "\nleft join MensajeriaServicio ms on ms.idMensajeriaServicio=att.idMensajeriaServicio where att.idAgenciaTransporteTarifa = ?")) {
                st.setString(1, tarifa);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        resultado.add(rellenaAgenciaTransporteZonaTarifa(rs, "atzt"));
                    }
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return resultado;

    }

    /**
     * Inserts one new row with all six columns taken from the argument; baja is stored as 1 or 0.
     * On success the Respuesta is returned as created. A null argument, a null key, or a row the
     * database rejects marks it with respuestaError and prints the same text.
     */
    public Respuesta setAgenciaTransporteZona(AgenciaTransporteZonaTarifa zonaTarifa) {

        String funcion = this.getClass().getName() + ".setAgenciaTransporteZonaTarifa";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            if (zonaTarifa == null) {
                throw new Exception("Objeto AgenciaTransporteZonaTarifa es nulo.");
            } else {
                if (zonaTarifa.getAgenciaTransporteZonaTarifaPK() == null) {
                    throw new Exception("Objeto AgenciaTransporteZonaTarifaPK es nulo.");
                } else {
                    st = conf.getConexion().getConexion().prepareStatement("insert into AgenciaTransporteZonaTarifa (idCentro,idAgenciaTransporteZona,idAgenciaTransporteTarifa,orden,observaciones, baja) values(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                    st.setInt(1, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdCentro());
                    st.setInt(2, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdAgenciaTransporteZona());
                    st.setInt(3, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdAgenciaTransporteTarifa());
                    st.setInt(4, zonaTarifa.getOrden());
                    st.setString(5, zonaTarifa.getObservaciones());
                    st.setInt(6, zonaTarifa.isBaja() ? 1 : 0);

                    st.executeUpdate();
                }
            }
        } catch (SQLException e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return respuesta;

    }

    /**
     * Copies every row of centroExistente into centroNuevo in a single INSERT ... SELECT, keeping
     * zone, rate, orden, observaciones and baja. INSERT IGNORE skips rows that would clash with an
     * existing unique or primary key instead of failing, so if centroNuevo already has zone 5 with
     * rate 9, that row stays as it is and the others are added.
     */
    public Respuesta duplicarAgenciasEnOtroCentro(int centroExistente, int centroNuevo) {

        String funcion = this.getClass().getName() + ".duplicarAgenciasEnOtroCentro";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("INSERT IGNORE INTO AgenciaTransporteZonaTarifa (idCentro, idAgenciaTransporteZona, idAgenciaTransporteTarifa, orden, observaciones, baja)\n"
                    + "select ? as idCentro, idAgenciaTransporteZona, idAgenciaTransporteTarifa, orden, observaciones, baja from AgenciaTransporteZonaTarifa where idCentro = ?", Statement.RETURN_GENERATED_KEYS);
            // The first placeholder is the constant centre written into the copies and the second
            // selects the source rows; swapping them would copy in the opposite direction.
            st.setInt(1, centroNuevo);
            st.setInt(2, centroExistente);

            st.executeUpdate();

        } catch (SQLException e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.err.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.err.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return respuesta;
    }

    /**
     * Changes orden, observaciones and baja of the row matched by the three-part key; the key
     * itself cannot be changed here. If no row matches, nothing is updated and the Respuesta still
     * reports success, because the update count is not checked.
     */
    public Respuesta updateAgenciaTransporteZona(AgenciaTransporteZonaTarifa zonaTarifa) {

        String funcion = this.getClass().getName() + ".updateAgenciaTransporteZonaTarifa";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            if (zonaTarifa == null) {
                throw new Exception("Objeto AgenciaTransporteZonaTarifa es nulo.");
            } else {
                if (zonaTarifa.getAgenciaTransporteZonaTarifaPK() == null) {
                    throw new Exception("Objeto AgenciaTransporteZonaTarifaPK es nulo.");
                } else {
                    st = conf.getConexion().getConexion().prepareStatement("update AgenciaTransporteZonaTarifa set orden=?, observaciones=?, baja=? where idCentro=? and idAgenciaTransporteZona=? and idAgenciaTransporteTarifa=?");
                    st.setInt(1, zonaTarifa.getOrden());
                    st.setString(2, zonaTarifa.getObservaciones());
                    st.setInt(3, zonaTarifa.isBaja() ? 1 : 0);
                    st.setInt(4, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdCentro());
                    st.setInt(5, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdAgenciaTransporteZona());
                    st.setInt(6, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdAgenciaTransporteTarifa());
                    st.executeUpdate();
                }
            }
        } catch (SQLException e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return respuesta;

    }

    /**
     * Deletes the row matched by the three-part key. A key that matches nothing is not reported as
     * an error; only a null argument, a null key or an SQL failure fills respuestaError.
     */
    public Respuesta deleteAgenciaTransporteZona(AgenciaTransporteZonaTarifa zonaTarifa) {

        String funcion = this.getClass().getName() + ".deleteAgenciaTransporteZona";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;

        try {
            if (zonaTarifa == null) {
                throw new Exception("Objeto AgenciaTransporteZonaTarifa es nulo.");
            } else {
                if (zonaTarifa.getAgenciaTransporteZonaTarifaPK() == null) {
                    throw new Exception("Objeto AgenciaTransporteZonaTarifaPK es nulo.");
                } else {
                    st = conf.getConexion().getConexion().prepareStatement("delete from AgenciaTransporteZonaTarifa where idCentro=? and idAgenciaTransporteZona=? and idAgenciaTransporteTarifa=? ");
                    st.setInt(1, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdCentro());
                    st.setInt(2, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdAgenciaTransporteZona());
                    st.setInt(3, zonaTarifa.getAgenciaTransporteZonaTarifaPK().getIdAgenciaTransporteTarifa());
                    st.executeUpdate();
                }
            }
        } catch (SQLException e) {

            respuesta.respuestaError(funcion + ": No se ha borrado la agenciaTransporteZonaTarifa seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la agenciaTransporteZonaTarifa seleccionada.\n" + e.getMessage());
        } catch (Exception e) {

            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }

        return respuesta;

    }

    /**
     * Picks one courier service for a single shipment and appends its id, rate name and cost to
     * the CSV row. It reads and updates the per-service counters in pedidosDeMensajerias, which
     * getPedidosEnviados starts anew for each run.
     */
    public void getAgenciasTransporteRecomendadas(String idCentro, String cpIni, String idPais, String pesoIni, String bultosIni, double reembolso, java.util.Date fecha, FileWriter csvWriter) throws IOException {

        // idPais and cpIni must not be null, because trim and a switch on a null string throw
        // NullPointerException. Spanish codes that lost a leading zero are padded ("8001" becomes
        // "08001"), and Portuguese codes are cut to four characters ("1000-001" becomes "1000"),
        // so they line up with the zone bounds the query compares them with. Other countries pass
        // through after trimming.
        cpIni = cpIni.trim();
        switch (idPais) {
            case "ES":
                if (cpIni.length() == 4) {
                    cpIni = "0" + cpIni;
                }
                break;
            case "PT":
                if (cpIni.length() > 4) {
                    cpIni = cpIni.substring(0, 4);
                }
                break;
        }

        try {
            // The zone subquery takes a single zone of the country whose cpIni..cpFin range holds
            // the postal code; with LIMIT 1, overlapping zones never add candidates. Each
            // candidate is a rate of that zone for the centre that is not marked baja, is valid on
            // the shipment date, and has a courier contract valid on that date. Its coste is the
            // rate price, plus the contract's costeReembolso when a cash-on-delivery amount is
            // given.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT ATT.idMensajeriaServicio, ATT.precio + if(" + reembolso + " > 0, MC.costeReembolso, 0) as coste, "
                    + "\t\tMC.minimoPedidosDiario, MC.maximoPedidosDiario, if(MC.minimoPedidosDiario > 0, 0, 1) as orden1, ATT.nombre as tarifa "
                    + " FROM AgenciaTransporteZonaTarifa ATZT "
                    + "\tINNER JOIN ( SELECT idAgenciaTransporteZona "
                    + "                 FROM AgenciaTransporteZona "
                    + "                 WHERE idPais = ? and "
                    + "                       cpIni <= ? and cpFin >= ? "
                    + "\t\t\t     LIMIT 1) Z ON Z.idAgenciaTransporteZona = ATZT.idAgenciaTransporteZona "
                    + "\tINNER JOIN AgenciaTransporteTarifa ATT ON ATT.idAgenciaTransporteTarifa = ATZT.idAgenciaTransporteTarifa and ATT.fechaIni <= '" + Fecha.formateaFechaEng(fecha) + "' and ATT.fechaFin >= '" + Fecha.formateaFechaEng(fecha) + "' "
                    + "\tINNER JOIN (SELECT * FROM MensajeriaContrato "
                    + "                WHERE fechaInicio <= '" + Fecha.formateaFechaEng(fecha) + "' and fechaFin >= '" + Fecha.formateaFechaEng(fecha) + "' "
                    + "                GROUP BY 1)  MC ON MC.idMensajeriaServicio = ATT.idMensajeriaServicio WHERE ATZT.idCentro = ? and ATZT.baja = 0 and ((ATT.pesoIni <= ? and ? < ATT.pesoFin) or ATT.pesoIni is null) and IF( " + reembolso + " > 0, IF(MC.permitirReembolso = " + 1 + ", if(MC.limiteReembolso >= " + reembolso + " or MC.conLimiteReembolso = 0, 1, 0) , 0), 1) = 1 and ((ATT.bultosIni <= ? and ? < ATT.bultosFin) or ATT.bultosIni is null) ORDER BY orden1, coste, minimoPedidosDiario;")) {
                // Bind order: country, the postal code twice (lower and upper bound), centre,
                // weight twice and parcel count twice. Weight and parcel count are bound as
                // strings and compared with half-open ranges: a rate with pesoIni 0 and pesoFin 5
                // takes 4.99 but not 5. A rate whose lower bound is null accepts any value.
                st.setString(1, idPais);
                st.setString(2, cpIni);
                st.setString(3, cpIni);
                st.setString(4, idCentro);
                st.setString(5, pesoIni);
                st.setString(6, pesoIni);
                st.setString(7, bultosIni);
                st.setString(8, bultosIni);
                try (ResultSet rs = st.executeQuery()) {
                    // Per-shipment working state is reset before reading candidates, so nothing
                    // from the previous shipment leaks into this choice.
                    mensajeriasRecomendadas.clear();
                    todosBajoMinimo = true;
                    asignado = false;
                    while (rs.next()) {
                        // A service seen for the first time gets a count of 0, so the later
                        // get(...) + 1 and the comparisons never meet a missing key;
                        // HashMap.replace changes only keys that are already present.
                        if (!pedidosDeMensajerias.containsKey(rs.getString("idMensajeriaServicio"))) {
                            pedidosDeMensajerias.put(rs.getString("idMensajeriaServicio"), 0);
                        }
                        MensajeriaServicioRecomendada msr = new MensajeriaServicioRecomendada();
                        msr.setCoste(rs.getDouble("coste"));
                        msr.setIdMensajeriaServicio(rs.getString("idMensajeriaServicio"));
                        msr.setMinimoPedidosDiarios(rs.getInt("minimoPedidosDiario"));
                        msr.setMaximoPedidosDiarios(rs.getInt("maximoPedidosDiario"));
                        msr.setTarifa(rs.getString("tarifa"));
                        
                        mensajeriasRecomendadas.add(msr);
                    }
                    if (!mensajeriasRecomendadas.isEmpty()) {
                        // A single candidate is taken whatever its minimum, maximum or current
                        // count.
                        if (mensajeriasRecomendadas.size() == 1) {
                            // Each choice appends three fields: service id, rate name and cost,
                            // with the decimal point turned into a comma, so 4.5 is written as
                            // "4,5".
                            csvWriter.append(mensajeriasRecomendadas.get(0).getIdMensajeriaServicio() + ";" + mensajeriasRecomendadas.get(0).getTarifa() + ";" + String.valueOf(mensajeriasRecomendadas.get(0).getCoste()).replace(".", ",") + ";");
                            System.out.print(mensajeriasRecomendadas.get(0).getIdMensajeriaServicio() + ";" + mensajeriasRecomendadas.get(0).getTarifa() + ";" + String.valueOf(mensajeriasRecomendadas.get(0).getCoste()).replace(".", ",") + ";");
                            pedidosDeMensajerias.replace(mensajeriasRecomendadas.get(0).getIdMensajeriaServicio(), pedidosDeMensajerias.get(mensajeriasRecomendadas.get(0).getIdMensajeriaServicio()) + 1);
                        } else {
                            // todosBajoMinimo stays true only while every candidate is still
                            // below its daily minimum. One candidate that has reached its minimum
                            // switches to the minimum-filling branch below.
                            for (MensajeriaServicioRecomendada msr : mensajeriasRecomendadas) {
                                if (msr.getMinimoPedidosDiarios() <= pedidosDeMensajerias.get(msr.getIdMensajeriaServicio())) {
                                    todosBajoMinimo = false;
                                }
                            }
                            if (todosBajoMinimo) {
                                for (MensajeriaServicioRecomendada msr : mensajeriasRecomendadas) {
                                    if (msr.getMaximoPedidosDiarios() >= pedidosDeMensajerias.get(msr.getIdMensajeriaServicio())) {
                                        csvWriter.append(msr.getIdMensajeriaServicio() + ";" + msr.getTarifa() + ";" + String.valueOf(msr.getCoste()).replace(".", ",") + ";");
                                        System.out.print(msr.getIdMensajeriaServicio() + ";" + msr.getTarifa() + ";" + String.valueOf(msr.getCoste()).replace(".", ",") + ";");
                                        pedidosDeMensajerias.replace(msr.getIdMensajeriaServicio(), pedidosDeMensajerias.get(msr.getIdMensajeriaServicio()) + 1);
                                        asignado = true;
                                        break;
                                    }
                                }
                            } else {
                                // Otherwise the first candidate, in query order, that is still
                                // under its daily minimum gets the shipment, even if a cheaper
                                // service without a minimum is listed. For example, with A
                                // (minimum 0, cost 4.5) and B (minimum 10, 3 assigned), B is
                                // chosen and goes to 4. A service whose minimum is 0 never matches
                                // this test.
                                for (MensajeriaServicioRecomendada msr : mensajeriasRecomendadas) {
                                    if (msr.getMinimoPedidosDiarios() > pedidosDeMensajerias.get(msr.getIdMensajeriaServicio())) {
                                        csvWriter.append(msr.getIdMensajeriaServicio() + ";" + msr.getTarifa() + ";" + String.valueOf(msr.getCoste()).replace(".", ",") + ";");
                                        System.out.print(msr.getIdMensajeriaServicio() + ";" + msr.getTarifa() + ";" + String.valueOf(msr.getCoste()).replace(".", ",") + ";");
                                        pedidosDeMensajerias.replace(msr.getIdMensajeriaServicio(), pedidosDeMensajerias.get(msr.getIdMensajeriaServicio()) + 1);
                                        asignado = true;
                                        break;
                                    }
                                }
                            }
                            // When neither loop picked a candidate, the first one in query order
                            // is used and counted, without checking its maximum.
                            if (!asignado) {
                                csvWriter.append(mensajeriasRecomendadas.get(0).getIdMensajeriaServicio() + ";" + mensajeriasRecomendadas.get(0).getTarifa() + ";" + String.valueOf(mensajeriasRecomendadas.get(0).getCoste()).replace(".", ",") + ";");
                                System.out.print(mensajeriasRecomendadas.get(0).getIdMensajeriaServicio() + ";" + mensajeriasRecomendadas.get(0).getTarifa() + ";" + String.valueOf(mensajeriasRecomendadas.get(0).getCoste()).replace(".", ",") + ";");
                                pedidosDeMensajerias.replace(mensajeriasRecomendadas.get(0).getIdMensajeriaServicio(), pedidosDeMensajerias.get(mensajeriasRecomendadas.get(0).getIdMensajeriaServicio()) + 1);
                            }
                        }
                    } else {
                        // With no candidate, a marker and empty fields keep the three columns
                        // aligned with the header; no counter changes.
                        csvWriter.append("SIN AGENCIA RECOMENDADA;;;");
                        System.out.print("SIN AGENCIA RECOMENDADA;;;");
                    }
                }
            }

        } catch (SQLException e) {
            // SQL errors are printed and swallowed, so the shipment's line gets no recommendation
            // fields, while an IOException from the writer propagates to the caller.
            System.out.println(e.getMessage());
        }

    }

    /**
     * Runs the simulation for shipments whose closing date and order date both fall between
     * fechaIni and fechaFin, with the end date extended to 23:59:59 so the whole last day is
     * included. The file is written and closed only when the query completes; afterwards each
     * service id is printed with the number of shipments assigned to it.
     */
    public void getPedidosEnviados(java.util.Date fechaIni, java.util.Date fechaFin) throws IOException {

        // A fresh map, so counts from an earlier run on the same instance do not shift the minimum
        // and maximum checks.
        pedidosDeMensajerias = new HashMap<>();
        row = 0;
        
        // The file is opened without append, so an existing prueba.csv is overwritten; the
        // relative name resolves against the working directory.
        FileWriter csvWriter = new FileWriter("prueba.csv");

        // No line break after the header: every data row starts with "\n", and its last fields are
        // appended by getAgenciasTransporteRecomendadas.
        csvWriter.append("su_pedido;serie;numero;fecha;envio_codigo_postal;envio_idpais;idExpedicion;fecha;idCentro;nombreCentro;cpCentro;idAgenciaTransporte;nombre;pesoBruto;bultos; ;idAgenciaRecomendada;agenciaRecomendada;precio");

        System.out.print("su_pedido;serie;numero;fecha;envio_codigo_postal;envio_idpais;idExpedicion;fecha;idCentro;nombreCentro;cpCentroidAgenciaTransporte;nombre;pesoBruto;bultos; ;idAgenciaRecomendada;agenciaRecomendada;precio");

        try {
            // One result row per shipment (GROUP BY E.idExpedicion). pesoBruto sums, over the
            // shipment's lines, unidad1 times the article's pesoBruto divided by 1000, each
            // rounded to 2 decimals; for example 3 units of 250 give 0.75. bultos counts the
            // shipment's ExpedicionContenedor rows. Conditions on ATR inside the WHERE clause drop
            // shipments that have no matching carrier, despite the left join.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT PS.idPedidoSalida, E.idExpedicion, E.idAgenciaTransporte, PS.serie, PS.numero, E.idCentro, E.idAlmacen, sum(round(EL.unidad1 * A.pesoBruto /1000,2 )) as pesoBruto, PS.envio_idpais, PS.envio_codigo_postal, PS.fecha, C.nombre as nombreCentro, C.cp as cpCentro, \n"
                    + "(SELECT count(*) FROM ExpedicionContenedor EC WHERE EC.idExpedicion = E.idExpedicion) as bultos, ATR.nombre, PS.envio_reembolso,\n"
                    + "(SELECT cpIni FROM AgenciaTransporteZona WHERE cpIni <= PS.envio_codigo_postal and cpFin >= PS.envio_codigo_postal and idPais = PS.envio_idpais LIMIT 1) as cpIni, PS.su_pedido\n"
                    + "FROM Expedicion E\n"
                    + "INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                    + "INNER JOIN ImpPedidoCliente I ON I.idPedidoSalida = PS.idPedidoSalida\n"
                    + "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion\n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo\n"
                    + "LEFT JOIN AgenciaTransporte ATR ON ATR.idAgenciaTransporte = E.idAgenciaTransporte\n"
                    + "LEFT JOIN Centro C ON C.idCentro = E.idCentro \n"
                    + "WHERE (E.idCentro > 1000 or  E.idCentro in (90,91,92) ) and E.estado = 1 and E.fecha_cierre >= '" + Fecha.formateaFechaEng(fechaIni) + "' and E.fecha_cierre <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and PS.fecha >= '" + Fecha.formateaFechaEng(fechaIni) + "' and PS.fecha <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'"
                    + " and E.tracking <> '' and ATR.recogidatienda <> 1 and ATR.mensajeria_servicio <> ''\n"
                    + "GROUP BY E.idExpedicion ORDER BY PS.fecha;")) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // Writes the first fifteen columns and a blank column. The row is left
                        // open, so the recommendation fields appended next land on the same line.
                        csvWriter.append("\n" + rs.getString("su_pedido") + ";"
                                + rs.getString("serie") + ";"
                                + rs.getString("numero") + ";"
                                + rs.getString("fecha") + ";"
                                + rs.getString("envio_codigo_postal") + ";"
                                + rs.getString("envio_idpais") + ";"
                                + rs.getString("idExpedicion") + ";"
                                + Fecha.formateaFechaEng(rs.getDate("fecha")) + ";"
                                + rs.getString("idCentro") + ";"
                                + rs.getString("nombreCentro") + ";"
                                + rs.getString("cpCentro") + ";"
                                + rs.getString("idAgenciaTransporte") + ",;"
                                + rs.getString("nombre") + ";"
                                + rs.getString("pesoBruto") + ";"
                                + rs.getString("bultos") + "; ;"
                        );

                        // Echo of the row to standard output, showing progress while the file is
                        // written.
                        System.out.print("\n" + rs.getString("su_pedido") + ";"
                                + rs.getString("serie") + ";"
                                + rs.getString("numero") + ";"
                                + Fecha.formateaFechaEng(rs.getDate("fecha")) + ";"
                                + rs.getString("envio_codigo_postal") + ";"
                                + rs.getString("envio_idpais") + ";"
                                + rs.getString("idExpedicion") + ";"
                                + rs.getString("fecha") + ";"
                                + rs.getString("idCentro") + ";"
                                + rs.getString("nombreCentro") + ";"
                                + rs.getString("cpCentro") + ";"
                                + rs.getString("idAgenciaTransporte") + ";"
                                + rs.getString("nombre") + ";"
                                + rs.getString("pesoBruto") + ";"
                                + rs.getString("bultos") + "; ;");

                        // Must run after the row is written, because it appends to the same open
                        // line. A NULL envio_reembolso reads as 0.0 through getDouble, so no
                        // cash-on-delivery cost or limit applies. The order date PS.fecha chooses
                        // which rates and contracts are valid.
                        getAgenciasTransporteRecomendadas(rs.getString("idCentro"), rs.getString("envio_codigo_postal"), rs.getString("envio_idpais"), rs.getString("pesoBruto"), rs.getString("bultos").replace(".", ","), rs.getDouble("envio_reembolso"), rs.getDate("fecha"), csvWriter);
                    }
                }
            }
            // Flushing and closing here, before the counters are printed, makes the file complete
            // once the run ends normally.
            csvWriter.flush();
            csvWriter.close();

            pedidosDeMensajerias.entrySet().forEach((entry) -> {
                System.out.println(entry.getKey() + " " + entry.getValue());
            });
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * Builds an object from one joined row using prefijo for this table's columns. It returns null
     * when any of the three key columns is not positive, which includes SQL NULL because getInt
     * reads it as 0. On an SQLException, such as a missing column label, the message is printed
     * and the object is returned as far as it was filled.
     */
    public static AgenciaTransporteZonaTarifa rellenaAgenciaTransporteZonaTarifa(ResultSet rs, String prefijo) {
        AgenciaTransporteZonaTarifa agenciaZonaTarifa = new AgenciaTransporteZonaTarifa();
        try {
            if (rs.getInt(prefijo + "idCentro") > 0
                    && rs.getInt(prefijo + "idAgenciaTransporteZona") > 0
                    && rs.getInt(prefijo + "idAgenciaTransporteTarifa") > 0) {
                AgenciaTransporteZonaTarifaPK pk = new AgenciaTransporteZonaTarifaPK(rs.getInt(prefijo + "idCentro"), rs.getInt(prefijo + "idAgenciaTransporteZona"), rs.getInt(prefijo + "idAgenciaTransporteTarifa"));
                agenciaZonaTarifa.setAgenciaTransporteZonaTarifaPK(pk);
                // The nested mappers use the fixed prefixes "ce", "atz" and "att" whatever prefijo
                // is, so any query passed here must label those tables' columns with the same
                // prefixes.
                agenciaZonaTarifa.setCentro(CentroController.rellenaCentro(rs, "ce"));
                agenciaZonaTarifa.setAgenciaTransporteZona(AgenciaTransporteZonaController.rellenaAgenciaTransporteZona(rs, "atz"));
                agenciaZonaTarifa.setAgenciaTransporteTarifa(AgenciaTransporteTarifaController.rellenaAgenciaTransporteTarifa(rs, "att"));
                agenciaZonaTarifa.setOrden(rs.getInt(prefijo + "orden"));
                agenciaZonaTarifa.setObservaciones(rs.getString(prefijo + "observaciones"));
                // getBoolean reads the stored 1 as true and 0 as false, matching the 1 or 0
                // written by the insert and update methods.
                agenciaZonaTarifa.setBaja(rs.getBoolean(prefijo + "baja"));
            } else {
                agenciaZonaTarifa = null;
            }
        } catch (SQLException e) {
            System.out.println("rellenaAgenciaTransporteZonaTarifa -> " + e.getMessage());
        }

        return agenciaZonaTarifa;
    }

    
}

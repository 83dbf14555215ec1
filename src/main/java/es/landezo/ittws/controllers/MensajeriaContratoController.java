/*
 * Reads, lists, looks up, upserts and deletes courier contract rows in the MensajeriaContrato
 * table, using the JDBC connection reached through the injected Configuracion. Every read joins
 * MensajeriaServicio and maps each row with rellenaMensajeriaContrato. That method reads contract
 * columns under a caller-given prefix and hands the joined service columns, aliased with an ms
 * prefix by MensajeriaServicioController.SQL_MENSAJERIA_SERVICIO, to
 * MensajeriaServicioController.rellenaMensajeriaServicio. Read methods print SQL errors and return
 * an empty object, a possibly partial list or -1 instead of throwing. Write methods report
 * failures through the returned Respuesta, and each method prepares and closes its own statement,
 * so calls need no set order.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MensajeriaContrato;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class MensajeriaContratoController {
    /**
     * Select-list fragment that aliases each contract column with an mc prefix, so a query joining
     * other tables can keep these names apart; the leading space lets it follow a comma or keyword
     * directly.
     */
    public static String SQL_MENSAJERIA_CONTRATO = " mc.idMensajeriaContrato as mcidMensajeriaContrato, "
            + "mc.idMensajeriaServicio as mcidMensajeriaServicio, "
            + "mc.fechaInicio as mcfechaInicio, "
            + "mc.fechaFin as mcfechaFin, "
            + "mc.conLimiteReembolso as mcconLimiteReembolso, "
            + "mc.limiteReembolso as mclimiteReembolso, "
            + "mc.minimoPedidosDiario as mcminimoPedidosDiario, "
            + "mc.maximoPedidosDiario as mcmaximoPedidosDiario, "
            + "mc.margenAnual as mcmargenAnual, "
            + "mc.objetivoPedidos as mcobjetivoPedidos, "
            + "mc.objetivoFacturacion as mcobjetivoFacturacion, "
            + "mc.tipoSeguro as mctipoSeguro, "
            + "mc.tipoSeguroValor as mctipoSeguroValor, "
            + "mc.costeReembolso as mccosteReembolso, "
            + "mc.permitirReembolso as mcpermitirReembolso, "
            + "mc.prioridad as mcprioridad";

    /**
     * Source of the database connection; every method fetches the connection from it on each call
     * rather than caching it.
     */
    private final Configuracion conf;

    public MensajeriaContratoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Looks up one contract by its key, with its service joined in; when no row matches or the
     * query fails, a blank MensajeriaContrato is returned rather than null.
     */
    public MensajeriaContrato getMensajeriaContrato(String idMensajeriaContrato) {
        MensajeriaContrato l = new MensajeriaContrato();
        try (
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select mc.*, " + MensajeriaServicioController.SQL_MENSAJERIA_SERVICIO + " from MensajeriaContrato mc left join MensajeriaServicio ms on ms.idMensajeriaServicio=mc.idMensajeriaServicio where mc.idMensajeriaContrato=? ");) {
                st.setString(1, idMensajeriaContrato);
            try (ResultSet rs = st.executeQuery();) {
                if(rs.next()) {
                    // The empty prefix works because mc.* exposes the contract columns under their
                    // own names, while the service columns come from the ms-prefixed aliases.
                    l = rellenaMensajeriaContrato(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }

    /**
     * Lists contracts together with the service and the insurance-type description; when actuales
     * is true, only contracts whose date range contains the database's current date are kept.
     */
    public List<MensajeriaContrato> getMensajeriaContratos(boolean actuales) {
        List<MensajeriaContrato> l = new ArrayList<>();
        try {
            String query = "select mc.*, ts.descripcion as descripcionSeguro, " + MensajeriaServicioController.SQL_MENSAJERIA_SERVICIO + " from MensajeriaContrato mc left join MensajeriaServicio ms on ms.idMensajeriaServicio=mc.idMensajeriaServicio "
                        + " left join TipoSeguro ts on ts.idTipoSeguro = mc.tipoSeguro ";
            // Both bounds are inclusive, so a contract that starts or ends today is included.
            if(actuales) {
                query += "where fechaInicio <= curdate() and fechaFin >= curdate()";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query)) {
                try (ResultSet rs = st.executeQuery();) {
                    while (rs.next()) {
                        MensajeriaContrato mc = rellenaMensajeriaContrato(rs, "");
                        // Only this listing joins TipoSeguro, so getMensajeriaContrato leaves the
                        // insurance description unset.
                        mc.setTipoSeguroDescripcion(rs.getString("descripcionSeguro"));
                        l.add(mc);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }

    /**
     * Devuelve un entero con el idMensajeriaContrato del contrato que coincida con los parámetros, o -1
     * si no existe
     * 
     * @param idMensajeriaServicio id de mensajeria del contrato.
     * @param fechaInicio Fecha de inicio del contrato
     * @param fechaFin Fecha de fin del contrato
     * @return idMensajeriaContrato o -1
     */
    public int comprobarMensajeriaContrato(String idMensajeriaServicio, Date fechaInicio, Date fechaFin){
        int idMensajeriaContrato = -1;

        // Looks for a contract of the given service whose start and end dates equal the given
        // dates by calendar day, ignoring any time part; the dates are written into the SQL text
        // as formatted by Fecha.formateaFechaEng, and only the service id is bound.
        String sql = "SELECT ifnull(idMensajeriaContrato,-1) as idMensajeriaContrato FROM MensajeriaContrato \n" +
                     " WHERE idMensajeriaServicio = ? "
                + "AND date(fechaInicio) = '" + Fecha.formateaFechaEng(fechaInicio) + "' \n" +
                     " AND date(fechaFin) = '" + Fecha.formateaFechaEng(fechaFin) + "'";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idMensajeriaServicio);
            try (ResultSet rs = st.executeQuery();) {
                // If several contracts match, each row overwrites the previous one, so the id from
                // the last row read is returned; with no rows the initial -1 stays.
                while (rs.next()) {
                    idMensajeriaContrato = rs.getInt("idMensajeriaContrato");
                }
            }
        } catch (SQLException e) {
            System.out.println("comprobarMensajeriaContrato -> " + e.getMessage());
        }
        return idMensajeriaContrato;
    }

    /**
     * Inserts the contract or, when its key already exists, overwrites every other column; the
     * outcome, including any error message, is carried in the returned Respuesta.
     */
    public Respuesta setMensajeriaContrato(MensajeriaContrato mc) {
        String funcion = this.getClass().getName() + ".setMensajeriaContrato";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;

        try {
            // Thrown here so that the generic catch below turns a null argument into an error
            // response instead of a NullPointerException reaching the caller.
            if (mc == null) {
                throw new Exception("Objeto MensajeriaContrato es nulo.");
            }
            st = conf.getConexion().getConexion().prepareStatement("insert into MensajeriaContrato("
                        + "idMensajeriaContrato, idMensajeriaServicio, fechaInicio, fechaFin, conLimiteReembolso, limiteReembolso, minimoPedidosDiario, maximoPedidosDiario, margenAnual, objetivoPedidos, objetivoFacturacion, tipoSeguro, tipoSeguroValor, costeReembolso, permitirReembolso, prioridad, dtoPorcentajeRappel, dtoImporteRappel, penalizacion"
                        + ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                        + " on duplicate key update "
                        + "idMensajeriaServicio=values(idMensajeriaServicio), fechaInicio=values(fechaInicio), fechaFin=values(fechaFin), conLimiteReembolso=values(conLimiteReembolso), limiteReembolso=values(limiteReembolso), minimoPedidosDiario=values(minimoPedidosDiario), maximoPedidosDiario=values(maximoPedidosDiario), margenAnual=values(margenAnual), objetivoPedidos=values(objetivoPedidos), objetivoFacturacion=values(objetivoFacturacion), tipoSeguro=values(tipoSeguro), tipoSeguroValor=values(tipoSeguroValor), costeReembolso=values(costeReembolso), permitirReembolso=values(permitirReembolso), prioridad=values(prioridad), dtoPorcentajeRappel=values(dtoPorcentajeRappel), dtoImporteRappel=values(dtoImporteRappel), penalizacion=values(penalizacion)",
                        Statement.RETURN_GENERATED_KEYS);

                if(mc.getIdMensajeriaContrato() != null ) {
                    st.setInt(1, mc.getIdMensajeriaContrato());
                }
                else {
                    // A contract without an id is sent with a NULL key, so the insert branch runs;
                    // an existing id makes the duplicate-key update branch rewrite that row.
                    st.setNull(1, java.sql.Types.NULL);
                }
                st.setString(2, mc.getIdMensajeriaServicio().getIdMensajeriaServicio());
                st.setDate(3, new java.sql.Date(mc.getFechaInicio().getTime()));
                st.setDate(4, new java.sql.Date(mc.getFechaFin().getTime()));
                st.setInt(5, mc.isConLimiteReembolso() ? 1 : 0);
                // The nullable money fields limiteReembolso, margenAnual, objetivoFacturacion,
                // costeReembolso and penalizacion are stored as 0 when unset.
                if(mc.getLimiteReembolso() != null) {
                    st.setBigDecimal(6, mc.getLimiteReembolso());
                }
                else {
                    st.setBigDecimal(6, BigDecimal.ZERO);
                }
                st.setInt(7, mc.getMinimoPedidosDiario());
                st.setInt(8, mc.getMaximoPedidosDiario());
                if(mc.getMargenAnual() != null) {
                    st.setBigDecimal(9, mc.getMargenAnual());
                }
                else {
                    st.setBigDecimal(9, BigDecimal.ZERO);
                }
                st.setInt(10, mc.getObjetivoPedidos());
                if(mc.getObjetivoFacturacion() != null) {
                    st.setBigDecimal(11, mc.getObjetivoFacturacion());
                }
                else {
                    st.setBigDecimal(11, BigDecimal.ZERO);
                }
                st.setInt(12, mc.getTipoSeguro());
                // Unlike the amounts defaulted to zero, tipoSeguroValor and the two rappel
                // discounts below are passed through as they are.
                st.setBigDecimal(13, mc.getTipoSeguroValor());
                if(mc.getCosteReembolso() != null) {
                    st.setBigDecimal(14, mc.getCosteReembolso());
                }
                else {
                    st.setBigDecimal(14, BigDecimal.ZERO);
                }
                st.setInt(15, mc.isPermitirReembolso() ? 1 : 0);
                st.setInt(16, mc.getPrioridad());
                st.setBigDecimal(17, mc.getDtoPorcentajeRappel());
                st.setBigDecimal(18, mc.getDtoImporteRappel());
                if(mc.getPenalizacion() != null) {
                    st.setBigDecimal(19, mc.getPenalizacion());
                }
                else {
                    st.setBigDecimal(19, BigDecimal.ZERO);
                }

                st.executeUpdate();

                rsKey = st.getGeneratedKeys();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Closing errors are swallowed so they cannot replace the response already built.
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rsKey != null) {
                    rsKey.close();
                }
            } catch (SQLException e) {}
        }
        return r;
    }

    /**
     * Deletes the contract by its id; a missing row is not reported, since the update count is not
     * checked.
     */
    public Respuesta deleteMensajeriaContrato(MensajeriaContrato mc) {
        String funcion = this.getClass().getName() + ".deleteMensajeriaContrato";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from MensajeriaContrato where idMensajeriaContrato=?");
            // A null contract or null id fails here with a NullPointerException, which the generic
            // catch turns into an error response.
            st.setInt(1, mc.getIdMensajeriaContrato());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la MensajeriaContrato seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la MensajeriaContrato seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {}
        }
        return r;
    }

    /**
     * Builds a contract from the current row, reading contract columns as prefijo plus the column
     * name, for example prefijo "mc" reads mcprioridad. SQL NULL numbers come back as 0 and NULL
     * flags as false. If a column is missing, the SQLException stops filling at that point and the
     * partly filled object is still returned.
     */
    public static MensajeriaContrato rellenaMensajeriaContrato(ResultSet rs, String prefijo) {
        MensajeriaContrato mc = new MensajeriaContrato();
        
        try {
            mc.setIdMensajeriaContrato(rs.getInt(prefijo+"idMensajeriaContrato"));
            // The service always comes from ms-prefixed columns whatever prefijo is, so the query
            // must select SQL_MENSAJERIA_SERVICIO alongside the contract columns.
            mc.setIdMensajeriaServicio(MensajeriaServicioController.rellenaMensajeriaServicio(rs, "ms"));
            mc.setFechaInicio(rs.getDate(prefijo+"fechaInicio"));
            mc.setFechaFin(rs.getDate(prefijo+"fechaFin"));
            mc.setConLimiteReembolso(rs.getBoolean(prefijo+"conLimiteReembolso"));
            mc.setLimiteReembolso(rs.getBigDecimal(prefijo+"limiteReembolso"));
            mc.setMinimoPedidosDiario(rs.getInt(prefijo+"minimoPedidosDiario"));
            mc.setMaximoPedidosDiario(rs.getInt(prefijo+"maximoPedidosDiario"));
            mc.setMargenAnual(rs.getBigDecimal(prefijo+"margenAnual"));
            mc.setObjetivoPedidos(rs.getInt(prefijo+"objetivoPedidos"));
            mc.setObjetivoFacturacion(rs.getBigDecimal(prefijo+"objetivoFacturacion"));
            mc.setMargenAnual(rs.getBigDecimal(prefijo+"margenAnual"));
            mc.setTipoSeguro(rs.getShort(prefijo+"tipoSeguro"));
            mc.setTipoSeguroValor(rs.getBigDecimal(prefijo+"tipoSeguroValor"));
            mc.setCosteReembolso(rs.getBigDecimal(prefijo+"costeReembolso"));
            mc.setPermitirReembolso(rs.getBoolean(prefijo+"permitirReembolso"));
            mc.setPrioridad(rs.getInt(prefijo+"prioridad"));
            mc.setDtoPorcentajeRappel(rs.getBigDecimal(prefijo+"dtoPorcentajeRappel"));
            mc.setDtoImporteRappel(rs.getBigDecimal(prefijo+"dtoImporteRappel"));
            mc.setPenalizacion(rs.getBigDecimal(prefijo+"penalizacion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return mc;
    }
}

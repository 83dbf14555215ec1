/*
 * Reads, saves and deletes transport-agency rates in the AgenciaTransporteTarifa table through
 * JDBC, using the connection that the injected Configuracion provides. The read methods join the
 * container type, courier service and agency service tables. Each row goes to
 * rellenaAgenciaTransporteTarifa, which maps either the "att"-prefixed aliases of
 * SQL_AGENCIA_TRANSPORTE_TARIFA or the plain column names into an entity. Saving inserts or
 * updates one rate and fills its precioRappel through calcularPrecioRappel, which reads the
 * discount of the courier contract active today; setAgenciaTransporteTarifaRappel recalculates
 * that column for a whole service in one statement. Most methods print SQL errors and return null,
 * an empty list or a Respuesta carrying the message instead of throwing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporteTarifa;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the Configuracion, so each method prepares its own statement on whatever
 * connection conf supplies at call time.
 */
public class AgenciaTransporteTarifaController {

    /**
     * Select-list fragment that aliases every rate column with an "att" prefix, so the joined
     * queries can reuse it and rellenaAgenciaTransporteTarifa can read it with prefijo "att". It
     * has no leading "select" or trailing comma, so callers add both. The fechaFin alias is
     * spelled attFechaFin, and getDate("attfechaFin") still finds it because JDBC matches column
     * labels without regard to case.
     */
    public static String SQL_AGENCIA_TRANSPORTE_TARIFA = "att.idAgenciaTransporteTarifa as attidAgenciaTransporteTarifa, "
    	+ "att.idMensajeriaServicio as attidMensajeriaServicio,"
    	+ "att.nombre as attnombre,"
    	+ "att.fechaIni as attfechaIni,"
    	+ "att.fechaFin as attFechaFin,"
    	+ "att.idTipoContenedor as attidTipoContenedor,"
    	+ "att.pesoIni as attpesoIni,"
    	+ "att.pesoFin as attpesoFin,"
    	+ "att.bultosIni as attbultosIni,"
    	+ "att.bultosFin as attbultosFin,"
    	+ "att.precio as attprecio,"
    	+ "att.tipoPrecio as atttipoPrecio,"
    	+ "att.factorConversion as attfactorConversion,"
    	+ "att.kiloAdicional as attkiloAdicional,"
    	+ "att.precioRappel as attprecioRappel,"
        + "att.idAgenciaTransporteServicio as attidAgenciaTransporteServicio";

    /**
     * Source of the database connection; every query goes through
     * conf.getConexion().getConexion().
     */
    private final Configuracion conf;

    public AgenciaTransporteTarifaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Always throws UnsupportedOperationException, so usable instances come only from the
     * Configuracion constructor.
     */
    AgenciaTransporteTarifaController() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /*
         MÉTODOS
     */
    public AgenciaTransporteTarifa getAgenciaTransporteTarifa(Integer id) {
        // Left joins keep the rate even when its container type, courier service or agency service
        // row is missing. The agency service name is read separately below because
        // rellenaAgenciaTransporteTarifa does not map it.
        AgenciaTransporteTarifa resultado = null;

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "select \n"
                + SQL_AGENCIA_TRANSPORTE_TARIFA + ",\n"
                + MensajeriaServicioController.SQL_MENSAJERIA_SERVICIO + ",\n"
                + TipoContenedorController.SQL_TIPO_CONTENEDOR
                + " ,"
                + " \nats.nombre as nombreAgenciaTransporteServicio \n"
                + "from AgenciaTransporteTarifa att \n"
                + "left join TipoContenedor tc on tc.idTipoContenedor=att.idTipoContenedor \n"
                + "left join MensajeriaServicio ms on ms.idMensajeriaServicio=att.idMensajeriaServicio \n"
                + "LEFT JOIN AgenciaTransporteServicio ats on ats.idAgenciaTransporteServicio = att.idAgenciaTransporteServicio \n"
                + "where att.idAgenciaTransporteTarifa=?");) {
            // A null id is unboxed here and raises NullPointerException, which leaves the method
            // because only SQLException is caught.
            st.setInt(1, id);
            try (ResultSet rs = st.executeQuery();) {

                // Only the first row is read; with no match resultado stays null.
                if (rs.next()) {
                    resultado = rellenaAgenciaTransporteTarifa(rs, "att");
                    resultado.setNombreAgenciaTransporteServicio(rs.getString("nombreAgenciaTransporteServicio"));
                }
            }
        } catch (SQLException ex) {
            // An SQL error is only printed, so the caller receives null just as for a missing
            // rate.
            System.out.println(ex.getMessage());
        }

        return resultado;
    }
    
    /**
     * Same joins as getAgenciaTransporteTarifa without the agency service table, so
     * nombreAgenciaTransporteServicio stays unset on the result. If several rates share the name,
     * the first row the database returns is used, since the query has no order by.
     */
    public AgenciaTransporteTarifa getAgenciaTransporteTarifaByNombre(String name) {
        AgenciaTransporteTarifa resultado = null;

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "select \n"
                + SQL_AGENCIA_TRANSPORTE_TARIFA + ",\n"
                + MensajeriaServicioController.SQL_MENSAJERIA_SERVICIO + ",\n"
                + TipoContenedorController.SQL_TIPO_CONTENEDOR
                + " \n"
                + "from AgenciaTransporteTarifa att \n"
                + "left join TipoContenedor tc on tc.idTipoContenedor=att.idTipoContenedor \n"
                + "left join MensajeriaServicio ms on ms.idMensajeriaServicio=att.idMensajeriaServicio \n"
                + "where att.nombre=?");) {
            st.setString(1, name);
            try (ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    resultado = rellenaAgenciaTransporteTarifa(rs, "att");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultado;
    }

    /**
     * Reads the bare table with select *, so rows are mapped with an empty prefix and the plain
     * column names match directly. The argument feeds a LIKE, so a value without % or _ matches
     * one service exactly, while wildcards select several; results are sorted by name.
     */
    public List<AgenciaTransporteTarifa> getAgenciasTransporteTarifaByMensajeriaServicio(String idMensajeriaServicio) {
        List<AgenciaTransporteTarifa> lista = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "select * from AgenciaTransporteTarifa where idMensajeriaServicio like ? order by nombre");) {
            st.setString(1, idMensajeriaServicio);
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    lista.add(rellenaAgenciaTransporteTarifa(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }

    /**
     * Lists every rate with the same joins and agency service name as getAgenciaTransporteTarifa,
     * sorted by rate name. On an SQL error the list holds only the rows added before it, usually
     * none.
     */
    public List<AgenciaTransporteTarifa> getAgenciasTransporteTarifa() {
        List<AgenciaTransporteTarifa> lista = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "select \n"
                + SQL_AGENCIA_TRANSPORTE_TARIFA + ",\n"
                + MensajeriaServicioController.SQL_MENSAJERIA_SERVICIO + ",\n"
                + TipoContenedorController.SQL_TIPO_CONTENEDOR
                + " ,"
                + " \nats.nombre as nombreAgenciaTransporteServicio \n"
                + "from AgenciaTransporteTarifa att \n"
                + "left join TipoContenedor tc on tc.idTipoContenedor=att.idTipoContenedor \n"
                + "left join MensajeriaServicio ms on ms.idMensajeriaServicio=att.idMensajeriaServicio \n"
                + "LEFT JOIN AgenciaTransporteServicio ats on ats.idAgenciaTransporteServicio = att.idAgenciaTransporteServicio \n"
                + "order by att.nombre"
        );) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    AgenciaTransporteTarifa att = rellenaAgenciaTransporteTarifa(rs, "att");
                    att.setNombreAgenciaTransporteServicio(rs.getString("nombreAgenciaTransporteServicio"));
                    lista.add(att);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }

    /**
     * Buscamos en las tarifas de un servicio las que tengan un peso apropiado
     *
     * @param peso el peso del paquete enviado
     * @param idMensajeriaServicio es el identificador del servicio
     * @return lista de las tarifas aplicables
     */
    public List<AgenciaTransporteTarifa> getAgenciasTransporteTarifaByPeso(Float peso, String idMensajeriaServicio) {
        // Builds light entities carrying only id, display name and weight bounds, not the full
        // mapping used by the other readers.
        List<AgenciaTransporteTarifa> lista = new ArrayList<>();
        try {
            // In MySQL, concat returns NULL when any argument is NULL, so a rate missing a weight
            // bound gets a null nombreConcat and falls back to its plain name. Example: pesoIni 0,
            // pesoFin 5 and nombre Base give "(0 - 5) Base".
            String sql = "select concat('(', round(att.pesoIni,0), ' - ', round(att.pesoFin,0), ') ', att.nombre) as nombreConcat, \n"
                    + "att.pesoIni, att.pesoFin, att.idAgenciaTransporteTarifa, att.nombre\n"
                    + "from AgenciaTransporteTarifa att \n";
            // Each filter is appended with a leading "AND ", and the first one is trimmed below,
            // so the filters can be combined in any subset.
            String where = "";

            // Only a finite positive weight filters; null, zero, negative, NaN or infinite weights
            // list every weight range. The weight is written into the SQL text rather than bound,
            // so it takes no parameter slot, and between makes both bounds inclusive.
            if (peso != null && !peso.isInfinite() && !peso.isNaN() && peso > 0) {
                where += "AND " + peso + " between att.pesoIni and att.pesoFin \n";
            }

            // A null or empty service id drops this filter, so rates from all services are
            // returned.
            boolean filtrarServicio = idMensajeriaServicio != null && !idMensajeriaServicio.isEmpty();
            if (filtrarServicio) {
                where += "AND att.idMensajeriaServicio = ? \n";
            }

            // substring(3) cuts the "AND" of the first clause. Example: weight 2.5 and service S1
            // give "WHERE  2.5 between att.pesoIni and att.pesoFin AND att.idMensajeriaServicio =
            // ?", ordered by pesoIni.
            if (!where.isEmpty()) {
                sql += "WHERE " + where.substring(3);
            }
            sql += "order by att.pesoIni \n";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // The service id is always parameter 1 because the weight is inlined, so this
                // index holds whichever filters are active.
                if (filtrarServicio) {
                    st.setString(1, idMensajeriaServicio);
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        AgenciaTransporteTarifa att = new AgenciaTransporteTarifa();
                        att.setIdAgenciaTransporteTarifa(rs.getInt("idAgenciaTransporteTarifa"));
                        // Prefers the bracketed weight label when concat produced one, otherwise
                        // the raw name.
                        att.setNombre(rs.getString("nombreConcat") == null ? rs.getString("nombre") : rs.getString("nombreConcat"));
                        att.setPesoIni(rs.getBigDecimal("pesoIni"));
                        att.setPesoFin(rs.getBigDecimal("pesoFin"));
                        lista.add(att);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }

    /**
     * Inserts the rate when it has no id and updates it otherwise, binding the same fifteen
     * columns in the same order in both branches. precioRappel is never taken from the argument;
     * it is recalculated from the service's current contract. On success the argument receives the
     * computed precioRappel and, on insert, its generated key. Errors, including the null check
     * below, become an error Respuesta instead of an exception.
     */
    public Respuesta setAgenciaTransporteTarifa(AgenciaTransporteTarifa tarifa) {
        String funcion = this.getClass().getName() + ".setAgenciaTransporteTarifa";
        BigDecimal precioRappel = null;
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            // A null tarifa is rejected with a plain Exception, which the generic catch turns into
            // an error response.
            if (tarifa == null) {
                throw new Exception("Objeto AgenciaTransporteTarifa es nulo.");
            }
            // A null id selects the insert branch. RETURN_GENERATED_KEYS is requested so that the
            // key assigned by the database can be copied back into the object.
            if (tarifa.getIdAgenciaTransporteTarifa() == null) {
                st = conf.getConexion().getConexion().prepareStatement(
                        "insert into AgenciaTransporteTarifa (idMensajeriaServicio,nombre,fechaIni,fechaFin,idTipoContenedor,pesoIni,pesoFin,bultosIni,bultosFin,precio,tipoPrecio,factorConversion,kiloAdicional,precioRappel, idAgenciaTransporteServicio) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);

                // Datos obligatorios
                if(tarifa.getIdMensajeriaServicio() != null && tarifa.getIdMensajeriaServicio().getIdMensajeriaServicio()!= null) {
                    st.setString(1, tarifa.getIdMensajeriaServicio().getIdMensajeriaServicio());
                } else {
                    st.setNull(1, Types.NULL);
                }
                st.setString(2, tarifa.getNombre());
                // fechaIni and fechaFin are dereferenced without a null check, so a missing date
                // raises NullPointerException, which the generic catch reports in the Respuesta.
                // Wrapping them in java.sql.Date binds them as SQL DATE values.
                st.setDate(3, new Date(tarifa.getFechaIni().getTime()));
                st.setDate(4, new Date(tarifa.getFechaFin().getTime()));
                if(tarifa.getIdTipoContenedor() != null && tarifa.getIdTipoContenedor().getIdTipoContenedor()!= null) {
                    st.setInt(5, tarifa.getIdTipoContenedor().getIdTipoContenedor());
                } else {
                    st.setNull(5, Types.NULL);
                }
                st.setBigDecimal(6, tarifa.getPesoIni());
                st.setBigDecimal(7, tarifa.getPesoFin());

                // Cajones no obligatorios
                if(tarifa.getBultosIni() != null)
                    st.setInt(8, tarifa.getBultosIni()); 
                else 
                    st.setNull(8, Types.NULL);

                if(tarifa.getBultosFin() != null)
                    st.setInt(9, tarifa.getBultosFin());
                else 
                    st.setNull(9, Types.NULL);

                // Datos obligatorios
                st.setBigDecimal(10, tarifa.getPrecio());
                st.setShort(11, tarifa.getTipoPrecio());

                // Cajón no obligatorio 
                if(tarifa.getFactorConversion() != null)
                    st.setBigDecimal(12, tarifa.getFactorConversion());
                else 
                    st.setNull(12, Types.NULL);

                // Datos obligatorios (precio rappel lo calculamos nosotros)
                st.setBigDecimal(13, tarifa.getKiloAdicional());
                // A rappel price is computed only when a courier service is set;
                // calcularPrecioRappel returns null when no contract covers today, and both cases
                // store NULL. A null precio makes it throw, which is reported as an error before
                // anything is written. Example: precio 20 with a 10 percent contract stores 18.
                if(tarifa.getIdMensajeriaServicio() != null && tarifa.getIdMensajeriaServicio().getIdMensajeriaServicio()!= null) {
                    precioRappel = calcularPrecioRappel(tarifa.getIdMensajeriaServicio().getIdMensajeriaServicio(), tarifa.getPrecio());
                    if(precioRappel != null) {
                        st.setBigDecimal(14, precioRappel);
                    } else {
                        st.setNull(14, Types.NULL);
                    }
                } else {
                    st.setNull(14, Types.NULL);
                }
                // Cajón no obligatorio
                if(tarifa.getIdAgenciaTransporteServicio() != null && tarifa.getIdAgenciaTransporteServicio() > 0)
                    st.setInt(15, tarifa.getIdAgenciaTransporteServicio());
                else
                    st.setNull(15, Types.NULL);
                // The insert must run before getGeneratedKeys, which only returns keys from a
                // statement that has executed.
                st.executeUpdate();
                rs_key = st.getGeneratedKeys();

                // The object's id and precioRappel are set only when the driver returns a key.
                if (rs_key.next()) {
                    tarifa.setIdAgenciaTransporteTarifa(rs_key.getInt(1));
                    tarifa.setPrecioRappel(precioRappel);
                }
            } else {
                // Unlike the insert, this branch binds NULL explicitly for missing weight bounds,
                // and the row is matched by the rate id bound as parameter 16.
                st = conf.getConexion().getConexion().prepareStatement(
                        "update AgenciaTransporteTarifa set idMensajeriaServicio=?,nombre=?,fechaIni=?,fechaFin=?,idTipoContenedor=?,pesoIni=?,pesoFin=?,bultosIni=?,bultosFin=?,precio=?,tipoPrecio=?,factorConversion=?,kiloAdicional=?,precioRappel=?,idAgenciaTransporteServicio=? where idAgenciaTransporteTarifa=?");
                if(tarifa.getIdMensajeriaServicio() != null && tarifa.getIdMensajeriaServicio().getIdMensajeriaServicio()!= null) {
                    st.setString(1, tarifa.getIdMensajeriaServicio().getIdMensajeriaServicio());
                } else {
                    st.setNull(1, Types.NULL);
                }
                st.setString(2, tarifa.getNombre());
                st.setDate(3, new Date(tarifa.getFechaIni().getTime()));
                st.setDate(4, new Date(tarifa.getFechaFin().getTime()));
                if(tarifa.getIdTipoContenedor() != null && tarifa.getIdTipoContenedor().getIdTipoContenedor()!= null) {
                    st.setInt(5, tarifa.getIdTipoContenedor().getIdTipoContenedor());
                } else {
                    st.setNull(5, Types.NULL);
                }
                if(tarifa.getPesoIni() != null)
                    st.setBigDecimal(6, tarifa.getPesoIni());
                else
                    st.setNull(6, Types.NULL);
                    
                if(tarifa.getPesoFin() != null)
                    st.setBigDecimal(7, tarifa.getPesoFin());
                else
                    st.setNull(7, Types.NULL);
                    
                if (tarifa.getBultosIni() == null) 
                    st.setNull(8, Types.NULL);
                else 
                    st.setInt(8, tarifa.getBultosIni());

                if (tarifa.getBultosFin() == null) 
                    st.setNull(9, Types.NULL);
                else 
                    st.setInt(9, tarifa.getBultosFin());

                // Datos obligatorios
                st.setBigDecimal(10, tarifa.getPrecio());
                st.setShort(11, tarifa.getTipoPrecio());

                 // Cajón no obligatorio
                if(tarifa.getFactorConversion()!= null)
                    st.setBigDecimal(12, tarifa.getFactorConversion());
                else 
                    st.setNull(12, Types.NULL);

                // Datos obligatorios (precio rappel lo calculamos nosotros)
                st.setBigDecimal(13, tarifa.getKiloAdicional());
                if(tarifa.getIdMensajeriaServicio() != null && tarifa.getIdMensajeriaServicio().getIdMensajeriaServicio()!= null) {
                    precioRappel = calcularPrecioRappel(tarifa.getIdMensajeriaServicio().getIdMensajeriaServicio(), tarifa.getPrecio());
                    if(precioRappel != null) {
                        st.setBigDecimal(14, precioRappel);
                    } else {
                        st.setNull(14, Types.NULL);
                    }
                } else {
                    st.setNull(14, Types.NULL);
                }
                // Cajón no obligatorio
                if(tarifa.getIdAgenciaTransporteServicio() != null && tarifa.getIdAgenciaTransporteServicio() > 0)
                    st.setInt(15, tarifa.getIdAgenciaTransporteServicio());
                else
                    st.setNull(15, Types.NULL);
                st.setInt(16, tarifa.getIdAgenciaTransporteTarifa());
                st.executeUpdate();
                // The object's precioRappel is overwritten regardless of how many rows the update
                // affected.
                tarifa.setPrecioRappel(precioRappel);
            }
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            // Closes the statement and any result sets; close failures are ignored so they cannot
            // replace the response already built.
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
            } catch (SQLException ex) {
            }
        }
        return r;
    }
    
    /**
     * Derives the discounted price from the courier contract whose fechaInicio–fechaFin range
     * contains today. If dtoPorcentajeRappel is null, the fixed dtoImporteRappel is subtracted;
     * otherwise the percentage is. Example: precio 20 with 10 percent gives 20 - (20/100)*10 = 18,
     * and with an importe of 3 gives 17.
     */
    public BigDecimal calcularPrecioRappel(String idMensajeriaServicio, BigDecimal precio) throws Exception {
        BigDecimal precioRappel = null;
        try {
            // Null arguments throw Exception out of the method, since only SQLException is caught
            // here. An SQL error or no contract active today returns null.
            if(idMensajeriaServicio == null) {
                throw new Exception("idMensajeriaServicio es nulo.");
            }
            if(precio == null) {
                throw new Exception("precio es nulo.");
            }
            // precio is concatenated into the SQL text, so only the service id is a parameter. If
            // both discount columns are NULL, the arithmetic yields NULL. LIMIT 1 without order by
            // leaves it to the database which of several overlapping contracts is used.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT if(dtoPorcentajeRappel is null, " + precio + " - dtoImporteRappel , " + precio + "-((" + precio + "/ 100) * dtoPorcentajeRappel)) as precioRappel\n" +
                "FROM MensajeriaContrato\n" +
                "WHERE idMensajeriaServicio = ?\n" +
                "AND current_date() BETWEEN fechaInicio AND fechaFin\n" +
                "LIMIT 1;");) {
                st.setString(1, idMensajeriaServicio);
                try (ResultSet rs = st.executeQuery();) {
                    if (rs.next()) {
                        precioRappel = rs.getBigDecimal("precioRappel");
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return precioRappel;
    }
    
    /**
     * Recomputes precioRappel for every rate of one courier service in a single UPDATE, from each
     * row's own precio, either as a percentage or as a fixed amount. Example: precio 50 and
     * descuento 10 give 45 when porcentaje is true and 40 when it is false; rows with NULL precio
     * get NULL.
     */
    public Respuesta setAgenciaTransporteTarifaRappel(String idMensajeriaServicio, BigDecimal descuento, boolean porcentaje) {
        String funcion = this.getClass().getName() + ".setAgenciaTransporteTarifaRappel";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (idMensajeriaServicio == null) {
                throw new Exception("idMensajeriaServicio es nulo.");
            }
            if (descuento == null) {
                throw new Exception("dtoPorcentaje es nulo.");
            }
            String sql = "UPDATE AgenciaTransporteTarifa \n" +
                    "SET precioRappel=";
            // Both variants put exactly one placeholder before the WHERE, so descuento is always
            // parameter 1 and the service id parameter 2.
            if(porcentaje) {
                sql += " precio-((precio/ 100) * ?) \n";
            } else {
                sql += " precio - ? \n";
            }
            sql += " WHERE idMensajeriaServicio=?";
            st = conf.getConexion().getConexion().prepareStatement(
                    sql, PreparedStatement.RETURN_GENERATED_KEYS);
            st.setBigDecimal(1, descuento);
            st.setString(2, idMensajeriaServicio);
            
            // The affected row count is not read, so a service with no rates still returns the
            // unchanged Respuesta.
            st.executeUpdate();
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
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
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Deletes by the rate's id alone. A null tarifa or null id raises NullPointerException, which
     * the generic catch reports. A missing row deletes nothing and still returns the unchanged
     * Respuesta.
     */
    public Respuesta deleteAgenciaTransporteTarifa(AgenciaTransporteTarifa tarifa) {
        String funcion = this.getClass().getName() + ".deleteAgenciaTransporteTarifa";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from AgenciaTransporteTarifa where idAgenciaTransporteTarifa=?");
            st.setInt(1, tarifa.getIdAgenciaTransporteTarifa());
            st.executeUpdate();
        } catch (SQLException ex) {
            // SQL failures are reported with a message saying the selected rate was not deleted,
            // followed by the driver's text.
            r.respuestaError(funcion + ": No se ha borrado la agenciaTransporteTarifa seleccionada.\n" + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado la agenciaTransporteTarifa seleccionada.\n" + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Maps one result row into a rate, reading each rate column as prefijo plus its name, while
     * the courier service and container type are always read with the fixed "ms" and "tc"
     * prefixes. Returns null when the id column reads 0 or less, which getInt also returns for SQL
     * NULL.
     */
    public static AgenciaTransporteTarifa rellenaAgenciaTransporteTarifa(ResultSet rs, String prefijo) {
        AgenciaTransporteTarifa tarifa = new AgenciaTransporteTarifa();
                
        try {
            if (rs.getInt(prefijo + "idAgenciaTransporteTarifa") > 0) {
                tarifa.setIdAgenciaTransporteTarifa(rs.getInt(prefijo + "idAgenciaTransporteTarifa"));
                tarifa.setIdMensajeriaServicio(MensajeriaServicioController.rellenaMensajeriaServicio(rs,"ms"));
                tarifa.setNombre(rs.getString(prefijo + "nombre"));
                tarifa.setFechaIni(rs.getDate(prefijo + "fechaIni"));
                tarifa.setFechaFin(rs.getDate(prefijo + "fechaFin"));
                tarifa.setIdTipoContenedor(TipoContenedorController.rellenaTipoContenedor(rs,"tc"));
                tarifa.setPesoIni(rs.getBigDecimal(prefijo + "pesoIni"));
                tarifa.setPesoFin(rs.getBigDecimal(prefijo + "pesoFin"));
                
                // getInt returns 0 for SQL NULL, so both NULL and a stored 0 become a null bound;
                // the save methods then write NULL back for it.
                if (rs.getInt(prefijo + "bultosIni") != 0) {
                    tarifa.setBultosIni(rs.getInt(prefijo + "bultosIni"));
                } else {
                    tarifa.setBultosIni(null);
                }
                
                if (rs.getInt(prefijo + "bultosFin") != 0) {
                    tarifa.setBultosFin(rs.getInt(prefijo + "bultosFin"));
                } else {
                    tarifa.setBultosFin(null);
                }
                                
                tarifa.setPrecio(rs.getBigDecimal(prefijo + "precio"));
                tarifa.setTipoPrecio(rs.getShort(prefijo + "tipoPrecio"));

                tarifa.setFactorConversion(rs.getBigDecimal(prefijo + "factorConversion"));
                tarifa.setKiloAdicional(rs.getBigDecimal(prefijo + "kiloAdicional"));
                
                // A rate without a stored rappel price reports its plain price here, so readers
                // get a price whenever precio is set.
                tarifa.setPrecioRappel(rs.getBigDecimal(prefijo + "precioRappel"));
                if(tarifa.getPrecioRappel() == null) {
                    tarifa.setPrecioRappel(tarifa.getPrecio());
                }
                // NULL arrives as 0, and the save methods bind NULL for 0 or less, so the value
                // round-trips unchanged.
                tarifa.setIdAgenciaTransporteServicio(rs.getInt(prefijo + "idAgenciaTransporteServicio"));
            } else {
                tarifa = null;
            }
        } catch (SQLException ex) {
            // On an SQL error the partly filled object is returned rather than null, so columns
            // after the failing one stay unset.
            System.out.println("rellenaAgenciaTransporteTarifa -> " + ex.getMessage());
        }

        return tarifa;
    }

}

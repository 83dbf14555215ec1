package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.ColaSerie;
import es.landezo.ittws.controllers.entities.ColaSeriePK;
import es.landezo.ittws.controllers.entities.custom.ColaAgenciaTransporte;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ColaTrabajoController {
    private final Configuracion conf;

    // <editor-fold defaultstate="collapsed" desc="Set (INSERT / UPDATE)">
    public Respuesta setCola(Cola c, String descripcionPalet, String descripcionPicking) {
        final String funcion = this.getClass().getName() + ".setCola";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;
        try {
            // A null queue becomes an error response here rather than a NullPointerException on
            // the first getter.
            if (c == null) {
                throw new Exception("Objeto Cola es nulo.");
            }
            // The column list, the 50 placeholders and the parameter indexes below must stay in
            // the same order. Adding a column means adding a placeholder, a matching "values(...)"
            // entry in the update clause and a new set call.
            String sql = "insert into Cola (idCola, idColaTipo, idCentro, idAlmacen, descripcion, prioridad, "
                    + "idUsuario, automatica, serie, lineasInicial, lineasFinal, volumenInicial, volumenFinal, "
                    + "pesoInicial, pesoFinal, prioridadAuto, idTipoPicking, transporte_auto, idSepararPedidoSalida, "
                    + "idRuta, multiusuario, urgente, dividirPedido, idColaTipoDivision, alertaPda, idPedidoSalidaClasificacion, "
                    + "idTipoOrden, cualquierUbicacion, maximoUsuario, agrupar_pedidos_tercero, idTipoEmbalaje, "
                    + "idColaIncompleto, prioridad_trabajo, circuitoCarretilla, autoasignar_usuario_pedido_cola, "
                    + "prioridadLanzado, asignarHuecoSalida, numPedidosSalida, controlUbicacionSalida, moverAutoSalida, "
                    + "preguntarOperador, divisionSinStock, quitarAutoSalida, divisionSatisfacerStock, confirmarSalida, "
                    + "idColaClasificacion, idColaServir,  mantener_usuario_cola_incompleta, multiusuario_nuevo_trabajo,idColaDestinoPorNoDivision) values"
                    + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) "
                    + "on duplicate key update idColaTipo=values(idColaTipo), idCentro=values(idCentro), "
                    + "idAlmacen=values(idAlmacen), descripcion=values(descripcion), prioridad=values(prioridad), "
                    + "idUsuario=values(idUsuario), automatica=values(automatica), serie=values(serie), "
                    + "lineasInicial=values(lineasInicial), lineasFinal=values(lineasFinal), "
                    + "volumenInicial=values(volumenInicial), volumenFinal=values(volumenFinal), "
                    + "pesoInicial=values(pesoInicial), pesoFinal=values(pesoFinal), prioridadAuto=values(prioridadAuto), "
                    + "idTipoPicking=values(idTipoPicking), transporte_auto=values(transporte_auto), "
                    + "idSepararPedidoSalida=values(idSepararPedidoSalida), idRuta=values(idRuta), "
                    + "multiusuario=values(multiusuario), urgente=values(urgente), dividirPedido=values(dividirPedido), "
                    + "idColaTipoDivision=values(idColaTipoDivision), alertaPda=values(alertaPda), "
                    + "idPedidoSalidaClasificacion=values(idPedidoSalidaClasificacion), idTipoOrden=values(idTipoOrden), "
                    + "cualquierUbicacion=values(cualquierUbicacion), maximoUsuario=values(maximoUsuario), "
                    + "agrupar_pedidos_tercero=values(agrupar_pedidos_tercero), idTipoEmbalaje=values(idTipoEmbalaje), "
                    + "idColaIncompleto=values(idColaIncompleto), prioridad_trabajo=values(prioridad_trabajo), "
                    + "circuitoCarretilla=values(circuitoCarretilla), "
                    + "autoasignar_usuario_pedido_cola=values(autoasignar_usuario_pedido_cola), "
                    + "prioridadLanzado=values(prioridadLanzado), asignarHuecoSalida=values(asignarHuecoSalida), "
                    + "numPedidosSalida=values(numPedidosSalida), controlUbicacionSalida=values(controlUbicacionSalida), "
                    + "moverAutoSalida=values(moverAutoSalida), preguntarOperador=values(preguntarOperador), "
                    + "divisionSinStock=values(divisionSinStock), quitarAutoSalida=values(quitarAutoSalida), "
                    + "divisionSatisfacerStock=values(divisionSatisfacerStock), confirmarSalida=values(confirmarSalida), "
                    + "idColaClasificacion=values(idColaClasificacion), idColaServir=values(idColaServir), "
                    + " mantener_usuario_cola_incompleta=values(mantener_usuario_cola_incompleta), "
                    + "multiusuario_nuevo_trabajo=values(multiusuario_nuevo_trabajo), idColaDestinoPorNoDivision=values(idColaDestinoPorNoDivision)";
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            // Binding NULL for the key lets the database assign the id when a new queue is
            // created.
            if (c.getIdCola() == null) {
                st.setNull(1, java.sql.Types.NULL);
            } else {
                st.setInt(1, c.getIdCola());
            }
            st.setInt(2, c.getIdColaTipo().getIdColaTipo());
            st.setInt(3, c.getCentroAlmacen().getCentroAlmacenPK().getIdCentro());
            st.setInt(4, c.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
            // Null description and serie are stored as empty strings, and null volume and weight
            // limits as zero, so these columns never receive NULL from this method.
            if (c.getDescripcion() == null) {
                st.setString(5, "");
            } else {
                st.setString(5, c.getDescripcion());
            }
            st.setInt(6, c.getPrioridad());
            st.setInt(7, c.getIdUsuario());
            // Boolean flags are stored as 1 or 0 shorts.
            st.setShort(8, ((c.getAutomatica()) ? (short) 1 : (short) 0));
            if (c.getSerie() == null) {
                st.setString(9, "");
            } else {
                st.setString(9, c.getSerie());
            }
            st.setInt(10, c.getLineasInicial());
            st.setInt(11, c.getLineasFinal());
            if (c.getVolumenInicial() == null) {
                st.setBigDecimal(12, BigDecimal.ZERO);
            } else {
                st.setBigDecimal(12, c.getVolumenInicial());
            }
            if (c.getVolumenFinal() == null) {
                st.setBigDecimal(13, BigDecimal.ZERO);
            } else {
                st.setBigDecimal(13, c.getVolumenFinal());
            }
            if (c.getPesoInicial() == null) {
                st.setBigDecimal(14, BigDecimal.ZERO);
            } else {
                st.setBigDecimal(14, c.getPesoInicial());
            }
            if (c.getPesoFinal() == null) {
                st.setBigDecimal(15, BigDecimal.ZERO);
            } else {
                st.setBigDecimal(15, c.getPesoFinal());
            }
            st.setInt(16, c.getPrioridadAuto());
            st.setInt(17, c.getIdTipoPicking());
            st.setShort(18, c.getTransporteAuto());
            st.setInt(19, c.getIdSepararPedidoSalida());
            st.setInt(20, c.getIdRuta());
            st.setShort(21, (c.getMultiusuario()) ? (short) 1 : (short) 0);
            st.setShort(22, (c.getUrgente()) ? (short) 1 : (short) 0);
            st.setShort(23, (c.getDividirPedido()) ? (short) 1 : (short) 0);
            st.setInt(24, c.getIdColaTipoDivision());
            st.setShort(25, (c.getAlertaPda()) ? (short) 1 : (short) 0);
            st.setShort(26, c.getIdPedidoSalidaClasificacion());
            st.setShort(27, c.getIdTipoOrden());
            st.setShort(28, c.getCualquierUbicacion());
            // The user limit only matters for multi-user queues. Otherwise it is forced to 1, so a
            // stored limit of, say, 5 is replaced by 1 once multiusuario is switched off.
            st.setInt(29, (c.getMultiusuario()) ? c.getMaximoUsuario() : 1);
            st.setShort(30, (c.getAgruparPedidosTercero()) ? (short) 1 : (short) 0);
            st.setInt(31, c.getIdTipoEmbalaje());
            // A new queue (null idCola) never gets an incomplete-queue link, and values of zero or
            // below are also stored as NULL instead of an id.
            if (c.getIdCola() == null || c.getIdColaIncompleto() <= 0) {
                st.setNull(32, java.sql.Types.NULL);
            } else {
                st.setInt(32, c.getIdColaIncompleto());
            }
            st.setInt(33, c.getPrioridadTrabajo());
            st.setShort(34, (c.getCircuitoCarretilla()) ? (short) 1 : (short) 0);
            // Auto-assigning a user per order is only kept when orders are grouped by third party.
            // Otherwise it is saved as 0 whatever the object says.
            if (c.getAgruparPedidosTercero()) {
                st.setShort(35, (c.getAutoasignarUsuarioPedidoCola()) ? (short) 1 : (short) 0);
            } else {
                st.setShort(35, (short) 0);
            }
            st.setShort(36, (c.getPrioridadLanzado()) ? (short) 1 : (short) 0);
            st.setShort(37, c.getAsignarHuecoSalida());
            st.setInt(38, c.getNumPedidosSalida());
            st.setInt(39, c.getControlUbicacionSalida());
            st.setShort(40, c.getMoverAutoSalida());
            st.setShort(41, c.getPreguntarOperador());
            st.setShort(42, c.getDivisionSinStock());
            st.setShort(43, c.getQuitarAutoSalida());
            st.setShort(44, c.getDivisionSatisfacerStock());
            st.setShort(45, c.getConfirmarSalida());
            st.setInt(46, c.getIdColaClasificacion());
            // Zero means no serving queue and is written as NULL.
            if (c.getIdColaServir() != 0) {
                st.setInt(47, c.getIdColaServir());
            } else {
                st.setNull(47, java.sql.Types.NULL);
            }
            st.setShort(48, c.getMantenerUsuarioColaIncompleta());
            st.setShort(49, c.getMultiusuarioNuevoTrabajo());
            st.setShort(49, c.getMultiusuarioNuevoTrabajo());
            // Only a positive destination queue id is stored. Zero or negative becomes NULL.
            if (c.getIdColaDestinoPorNoDivision() > 0) {
                st.setInt(50, c.getIdColaDestinoPorNoDivision());
            } else {
                st.setNull(50, java.sql.Types.NULL);
            }
            st.executeUpdate();
            // Division rules are only touched for queues that already have an id. A newly inserted
            // queue skips this block because its generated key is not read back into the object.
            // Division type 3 upserts two fixed rules, 1 and 99, whose descriptions come from the
            // palet and picking parameters. A null description is stored as the text "null"
            // because of String.valueOf.
            if (c.getIdColaTipoDivision() == 3 && c.getIdCola() != null) {
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaRegla(idCola, idColaRegla, paletCompleto, orden, Descripcion) \n"
                        + "VALUES(" + c.getIdCola() + ", 1, 1, 0, ?"
                        + ") \n"
                        + "ON DUPLICATE KEY UPDATE descripcion = VALUES(descripcion)", Statement.RETURN_GENERATED_KEYS);
                st.setString(1, String.valueOf(descripcionPalet));
                st.executeUpdate();
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaRegla(idCola, idColaRegla, paletCompleto, orden, Descripcion)\n"
                        + "VALUES(" + c.getIdCola() + ", 99, 99, 0, ?)\n"
                        + "ON DUPLICATE KEY UPDATE descripcion = VALUES(descripcion) ", Statement.RETURN_GENERATED_KEYS);
                st.setString(1, String.valueOf(descripcionPicking));
                st.executeUpdate();
            } else if (c.getIdColaTipoDivision() == 2 && c.getIdCola() != null) {
                st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaReglaDetalle "
                        + " WHERE idCola = " + c.getIdCola() + "\n"
                        + " and idCentro = " + c.getCentroAlmacen().getCentroAlmacenPK().getIdCentro() + " and idAlmacen = " + c.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
                st.executeUpdate();
            } else if (c.getIdColaTipoDivision() == 1 && c.getIdCola() != null) {
                st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaReglaDetalle \n"
                        + "  WHERE idCola = " + c.getIdCola() + " \n"
                        + "and idCentro = " + c.getCentroAlmacen().getCentroAlmacenPK().getIdCentro() + " and idAlmacen = " + c.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
                st.executeUpdate();
            }
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Close failures are ignored so they cannot replace the response already built.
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
            } catch (SQLException sqle) {
            }
        }
        return r;
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Delete">
    public Respuesta deleteCola(int idCola) {
        final String funcion = this.getClass().getName() + ".deleteCola";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            String sql = "DELETE FROM Cola "
                    + "WHERE idCola = ?";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, idCola);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la Cola seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Cola seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException sqle) {
            }
        }
        return r;
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="ColaSerie">
    public List<ColaSerie> getColasSerie(int idCola) {
        List<ColaSerie> l = new ArrayList<>();
        try {
            String sql = " SELECT * FROM ColaSerie "
                    + "WHERE idCola = " + idCola + " ORDER BY serie";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ColaSerie cs = new ColaSerie();
                        ColaSeriePK csPK = new ColaSeriePK(rs.getInt("idCola"), rs.getString("serie"));
                        cs.setColaSeriePK(csPK);
                        l.add(cs);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Inserts a serie for the given queue. The idCola parameter is used, not the one inside cs. A
     * duplicate serie for the same queue is reported through the constraint-violation branch as an
     * error response.
     */
    public Respuesta setColaSerie(ColaSerie cs, int idCola) {
        final String funcion = this.getClass().getName() + ".setColaSerie";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaSerie (idCola, serie) "
                    + "VALUES (?, ?) "
                    + "", PreparedStatement.RETURN_GENERATED_KEYS);
            st.setInt(1, idCola);
            st.setString(2, cs.getColaSeriePK().getSerie());
            st.executeUpdate();
            // If the driver returns a generated key, it overwrites the idCola held in the object's
            // key. With no generated key the object keeps its previous value.
            rs_key = st.getGeneratedKeys();
            if (rs_key.next()) {
                cs.getColaSeriePK().setIdCola(rs_key.getInt(1));
            }
        } catch (SQLIntegrityConstraintViolationException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (rs_key != null) {
                    rs_key.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException sqle) {
            }
        }
        return r;
    }

    /**
     * Deletes one serie of a queue using both key fields of cs. A null serie is sent as the text
     * "null" because of String.valueOf, so it matches no real row.
     */
    public Respuesta deleteColaSerie(ColaSerie cs) {
        final String funcion = this.getClass().getName() + ".deleteColaSerie";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaSerie "
                    + "WHERE idCola = " + cs.getColaSeriePK().getIdCola() + " and serie = ?");
            st.setString(1, String.valueOf(cs.getColaSeriePK().getSerie()));
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la Serie seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Serie seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException sqle) {
            }
        }
        return r;
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="ColaAgenciaTransporte">
    public List<ColaAgenciaTransporte> getColasAgenciaTransporte(int idCola) {
        List<ColaAgenciaTransporte> l = new ArrayList<>();
        try {
            // The display name falls back to razon_social when nombre is empty. Because of the
            // LEFT JOIN, a link to a missing agency still appears, with a null name.
            String sql = " SELECT CAT.*, if(A.nombre = '', A.razon_social, A.nombre) as razon_social \n"
                    + " FROM ColaAgenciaTransporte CAT \n"
                    + " LEFT JOIN AgenciaTransporte A ON A.idAgenciaTransporte = CAT.idAgenciaTransporte \n"
                    + " WHERE idCola = " + idCola + " \n"
                    + " ORDER BY razon_social, CAT.idAgenciaTransporte";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ColaAgenciaTransporte cat = new ColaAgenciaTransporte();
                        cat.setIdCola(rs.getInt("idCola"));
                        cat.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                        cat.setRazonSocial(rs.getString("razon_social"));
                        l.add(cat);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    // </editor-fold>
    public int getColaColaTrabajo(int idTrabajo) {
        int idCola = -1;
        String sql = "SELECT idCola FROM ColaTrabajo WHERE idTipoTrabajo = 2 and idTrabajo = " + idTrabajo;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        idCola = rs.getInt("idCola");
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return idCola;
    }
}

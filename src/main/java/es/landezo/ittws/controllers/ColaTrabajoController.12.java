package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.params.InsertarTrabajosEnCola;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ColaTrabajoController {
    private final Configuracion conf;

    public Respuesta recalcularTrabajoDivision(int idCentro, int idAlmacen, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        String funcion = this.getClass().getName() + ".recalcularTrabajoDivision";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        boolean errores = false;
        String sql = "SELECT idCola \n" +
                " FROM Cola \n" +
                " WHERE idCentro = " + idCentro + " and idAlmacen = " + idAlmacen + " and dividirPedido = 1";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            // The outer loop also stops once a post fails, so no later queue is processed after
            // the first error.
            while (rs.next() && !errores) {
                // Trabajos de pedido de cada cola con división de pedidos
                sql = "SELECT CT.idColaTrabajo, CT.idTrabajo, CT.prioridad, PS.serie, PS.numero \n" +
                        " FROM ColaTrabajo CT \n" +
                        " INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = CT.idTrabajo \n" +
                        " WHERE CT.idCola = " + rs.getInt("idCola") + " and CT.idTipoTrabajo = 2 \n" +
                        " ORDER BY prioridad desc ";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                // Only the inner result set is closed by this try; st is reassigned here, so the
                // finally block closes only the last statement prepared.
                try (ResultSet rs2 = st.executeQuery()) {
                    while (rs2.next() && !errores) {
                        InsertarTrabajosEnCola itec = new InsertarTrabajosEnCola();
                        itec.setLista(new ArrayList<>());
                        es.landezo.ittwsEntidades.ControlColas.ColaTrabajo ct = new es.landezo.ittwsEntidades.ControlColas.ColaTrabajo();
                        // The queue id comes from the outer result set, which is still positioned
                        // on the current queue while its jobs are read.
                        ct.setIdCola(rs.getLong("idCola"));
                        ct.setIdTipoTrabajo(2L);
                        ct.setIdTrabajo(rs2.getLong("idTrabajo"));
                        ct.setPrioridad(rs2.getLong("prioridad"));
                        ct.setMotivoLogTrabajoCola(12L);
                        itec.getLista().add(ct);
                        Peticion p = new Peticion();
                        p.setUsuario(usuario);
                        p.setPassword(password);
                        p.setMetodo("RecalcularTrabajoDivision");
                        p.setParametros(CallREST.objectToJson(itec));
                        // Each queue job is posted as its own request, so one failure stops
                        // further posts but jobs already posted stay recalculated; the returned
                        // Respuesta is the one from the last post made.
                        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
                        if (r != null) {
                            if (!r.correcto()) {
                                errores = true;
                            }
                        } else {
                            errores = true;
                        }
                    }
                }
            }
        } catch (SQLException ex) {
            // If the last post returned null, r is null here and this call throws, so the method
            // ends without returning a response.
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + ": Error al recalcular el pedido, el error indicado es:\n" + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
            } catch (SQLException ignored) {
            }
        }
        return r;
    }

    public Respuesta reservarUbicaciones(boolean clienteMPapel, int idCentro, int idAlmacen) {
        String funcion = this.getClass().getName() + ".reservarUbicaciones";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        String sql = "";
        try {
            /*
             * ----------------------------------------------------------------------------------------
             * Control de ubicaciones reservadas.
             *
             * Con clienteMPapel (no se borran las reservas):
             * 1ºa Se recorren los artículos de las reglas de orden 99 de las colas de división.
             * 1ºb Si el artículo ya tiene reserva se pasa al siguiente.
             * 1ºc Se busca un hueco libre, sin reserva ni artículo.
             * 1ºd Se reserva el hueco encontrado para el artículo.
             *
             * En otro caso:
             * 2ºa Se borran las reservas actuales del centro y almacén.
             * 2ºb Se buscan los huecos con un solo artículo.
             * 2ºc Se reserva cada hueco para su artículo.
             * ----------------------------------------------------------------------------------------
             */
            if (clienteMPapel) {
                // This branch always works on centre 1 and warehouse 1; idCentro and idAlmacen are
                // used only in the other branch. GROUP BY 1 returns each article once even if
                // several rules name it.
                sql = "SELECT CRTL.idArticulo \n" +
                        " FROM Cola C \n" +
                        " INNER JOIN ColaRegla CR ON CR.idCola = C.idCola and CR.orden = 99 \n" +
                        " INNER JOIN ColaReglaTrabajo CRT ON CR.idColaRegla = CRT.idColaRegla \n" +
                        " INNER JOIN ColaReglaTrabajoLinea CRTL ON CRT.idColaReglaTrabajo = CRTL.idColaReglaTrabajo \n" +
                        " WHERE C.idCentro = 1 and C.idAlmacen = 1 and C.dividirPedido = 1 and C.idColaTipo = 2 \n" +
                        " GROUP BY 1 ";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                // When no free location is left the article is simply left without a reservation.
                while (rs.next()) {
                    // 1ºb Si existe reserva se continúa con el siguiente artículo.
                    sql = "SELECT * FROM HuecoArticuloReservado HAR WHERE idCentro = 1 and idAlmacen = 1 and idArticulo = ?";
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.setString(1, rs.getString("idArticulo"));
                    ResultSet rs2 = st.executeQuery();
                    boolean existencias = false;
                    if (rs2.next()) {
                        existencias = true;
                    }
                    if (!existencias) {
                        // 1ºc  Buscar una ubicación libre y sin reserva
                        sql = " SELECT H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubhueco \n" +
                                " FROM Hueco H \n" +
                                " LEFT JOIN HuecoArticuloReservado HAR ON HAR.idCentro = H.idCentro and \n " +
                                " \t\t\t\t\t    HAR.idAlmacen = H.idAlmacen and \n" +
                                "                                         HAR.idZona = H.idZona and \n" +
                                "                                         HAR.idCalle = H.idCalle and \n" +
                                "                                         HAR.idSeccion = H.idSeccion and \n" +
                                "                                         HAR.idNivel = H.idNivel and  \n" +
                                "                                         HAR.idHueco = H.idHueco and  \n" +
                                "                                         HAR.idSubHueco = H.idSubHueco \n" +
                                " LEFT JOIN ArticuloHueco AH ON AH.idCentro = H.idCentro and \n" +
                                "\t\t\t\t  AH.idAlmacen = H.idAlmacen and \n " +
                                "\t\t\t\t  AH.idZona = H.idZona and \n " +
                                "\t\t\t\t  AH.idCalle = H.idCalle and \n " +
                                "\t\t\t          AH.idSeccion = H.idSeccion and \n " +
                                "\t\t\t\t  AH.idNivel = H.idNivel and \n" +
                                "\t\t\t\t  AH.idHueco = H.idHueco and \n     " +
                                "\t\t\t  AH.idSubHueco = H.idSubHueco \n" +
                                " WHERE H.idCentro = 1 and \n       H.idAlmacen = 1 and \n       H.idZona > 0 and \n       H.tipoHueco = 1 and \n       H.multiarticulo = 0 and \n       HAR.idCentro is null and \n       AH.idCentro is null and \n       H.idCalle >= 1 and H.idCalle <= 16 \n" +
                                " ORDER BY H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubhueco \n" +
                                " LIMIT 1";
                        // Each article runs this search again, so a location reserved for an
                        // earlier article in the loop is excluded by the HAR join for later ones.
                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        rs2 = st.executeQuery();
                        if (rs2.next()) {
                            // 1ºd Se ha encontrado y se hace la reserva.
                            sql = " INSERT IGNORE INTO HuecoArticuloReservado \n" +
                                    " (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, fechaCreacion, usuario) VALUES \n" +
                                    " (?, ?, ?, ?, ?, ?, ?, ?, ?, now(), 1) ";
                            st = conf.getConexion().getConexion().prepareStatement(sql);
                            st.setInt(1, rs2.getInt("idCentro"));
                            st.setInt(2, rs2.getInt("idAlmacen"));
                            st.setInt(3, rs2.getInt("idZona"));
                            st.setInt(4, rs2.getInt("idCalle"));
                            st.setInt(5, rs2.getInt("idSeccion"));
                            st.setInt(6, rs2.getInt("idNivel"));
                            st.setString(7, rs2.getString("idHueco"));
                            st.setString(8, rs2.getString("idSubHueco"));
                            st.setString(9, rs.getString("idArticulo"));
                            st.executeUpdate();
                        }
                    }
                    rs2.close();
                }
            } else {
                // The delete and the re-inserts run in one transaction, so readers never see the
                // centre and warehouse with all reservations gone, and a failure restores the
                // previous ones.
                conf.iniciarTransaccion("reservarUbicaciones");
                // 2ºa Se borran las reservas actuales.
                sql = "DELETE FROM HuecoArticuloReservado \n" +
                        " WHERE idCentro = " + idCentro + " and \n" +
                        " idAlmacen = " + idAlmacen;
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();
                // 2ºb Se buscan huecos de un solo artículo.
                sql = " SELECT H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, \n" +
                        " H.idHueco, H.idSubhueco, AH.idArticulo, count(distinct AH.idArticulo) as articulos \n" +
                        " FROM Hueco H \n" +
                        " INNER JOIN ArticuloHueco AH ON AH.idCentro = H.idCentro and \n" +
                        "                                AH.idAlmacen = H.idAlmacen and \n" +
                        "                                AH.idZona = H.idZona and \n" +
                        "                                AH.idCalle = H.idCalle and \n" +
                        "                                AH.idSeccion = H.idSeccion and \n" +
                        "                                AH.idNivel = H.idNivel and \n" +
                        "                                AH.idHueco = H.idHueco and \n" +
                        "                                AH.idSubHueco = H.idSubHueco \n" +
                        " WHERE H.idCentro = " + idCentro + " and \n" +
                        "       H.idAlmacen = " + idAlmacen + " and \n" +
                        "       H.idZona > 0 and \n" +
                        "       H.tipoHueco = 1 and \n" +
                        "       H.multiarticulo = 0 \n" +
                        " GROUP BY 1,2,3,4,5,6,7,8 \n" +
                        " HAVING articulos = 1";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                while (rs.next()) {
                    // 2ºc Se reserva cada hueco para su artículo.
                    sql = " INSERT IGNORE INTO HuecoArticuloReservado \n" +
                            " (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, fechaCreacion, usuario) VALUES \n" +
                            " (?, ?, ?, ?, ?, ?, ?, ?, ?, now(), 1) ";
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.setInt(1, rs.getInt("idCentro"));
                    st.setInt(2, rs.getInt("idAlmacen"));
                    st.setInt(3, rs.getInt("idZona"));
                    st.setInt(4, rs.getInt("idCalle"));
                    st.setInt(5, rs.getInt("idSeccion"));
                    st.setInt(6, rs.getInt("idNivel"));
                    st.setString(7, rs.getString("idHueco"));
                    st.setString(8, rs.getString("idSubHueco"));
                    st.setString(9, rs.getString("idArticulo"));
                    st.executeUpdate();
                }
                conf.commit("reservarUbicaciones");
            }
        } catch (SQLException ex) {
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + ": Error al actualizar las reservas de ubicación:\n" + ex.getMessage());
            // Both catch blocks roll back, but in the clienteMPapel branch no transaction was
            // started, so inserts made before the error stay.
            conf.rollback("reservarUbicaciones");
        } catch (Exception ex) {
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
            conf.rollback("reservarUbicaciones");
        } finally {
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
            } catch (SQLException ignored) {
            }
        }
        return r;
    }

    public Respuesta cambiarMultiusuarioTrabajo(int idColaTrabajo, short multiusuario, int idUsuario) {
        String funcion = this.getClass().getName() + ".cambiarMultiusuarioTrabajo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        int nuevoMultiusuario = 0;
        boolean existe = false;
        boolean cambio = false;
        String sql = "SELECT 1 FROM ColaTrabajo WHERE idColaTrabajo = " + idColaTrabajo;
        try {
            // Comprobar si el trabajo está en la cola.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            // The job may have been removed from the queue since the caller read it; in that case
            // nothing is changed.
            if (rs.next()) {
                existe = true;
            }

            if (existe) {
                // Se bloquea la fila de Bloqueo.
                sql = "SELECT idBloqueo FROM Bloqueo WHERE idBloqueo = 1 FOR UPDATE";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                if (rs.next()) {
                    cambio = true;
                }
                // multiusuario is the current value; 1 means the job is being switched to a single
                // user, which is refused while more than one user is assigned.
                if (cambio && multiusuario == 1) {
                    sql = "SELECT count(*) as total \n" +
                            " FROM ColaTrabajoUsuario  \n" +
                            " WHERE idColaTrabajo = " + idColaTrabajo;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    rs = st.executeQuery();
                    if (rs.next()) {
                        if (rs.getInt("total") > 1) {
                            cambio = false;
                            r.respuestaError("Hay más de un Usuario Asignado al trabajo. \n No se puede cambiar a un solo Usuario");
                        }
                    }
                }
                if (cambio) {
                    // Se invierte el indicador de multiusuario y se registra el usuario en el bloqueo
                    if (multiusuario == 0) nuevoMultiusuario = 1;
                    sql = "Update ColaTrabajo set MultiUsuario = " + nuevoMultiusuario + " where idColaTrabajo = " + idColaTrabajo;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                    sql = "UPDATE Bloqueo SET idUsuario = " + idUsuario + " WHERE idBloqueo = 1";
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                }
            } else
                r.respuestaError("El trabajo que deseaba asignar usuario ya no está en la cola");
        } catch (SQLException ex) {
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + ": No se ha modificado el multiusuario del trabajo.\n" + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
            } catch (SQLException ignored) {
            }
        }
        return r;
    }

    /**
     * prefijo is prepended to every column label so the same mapper serves queries that alias
     * these columns, for example with "ct." or an empty string.
     */
    public static es.landezo.ittws.controllers.entities.ColaTrabajo rellenaColaTrabajo(ResultSet rs, String prefijo) {
        es.landezo.ittws.controllers.entities.ColaTrabajo colaTrabajo = new es.landezo.ittws.controllers.entities.ColaTrabajo();
        try {
            colaTrabajo.setIdColaTrabajo(rs.getInt(prefijo + "idColaTrabajo"));
            colaTrabajo.setIdCola(new Cola(rs.getInt(prefijo + "idCola")));
            colaTrabajo.setIdTrabajo(rs.getInt(prefijo + "idTrabajo"));
            colaTrabajo.setIdTipoTrabajo(rs.getInt(prefijo + "idTipoTrabajo"));
            colaTrabajo.setDescripcion(rs.getString(prefijo + "descripcion"));
            // Numeric getters return 0 for SQL NULL, so a NULL user or priority reads as 0; the
            // date getters return null instead.
            colaTrabajo.setPrioridad(rs.getShort(prefijo + "prioridad"));
            colaTrabajo.setOrdenEnCola(rs.getInt(prefijo + "ordenEnCola"));
            colaTrabajo.setIdUsuarioAsignado(rs.getInt(prefijo + "idUsuarioAsignado"));
            colaTrabajo.setFechaAsignacion(rs.getDate(prefijo + "fechaAsignacion"));
            colaTrabajo.setFechaInicioTrabajo(rs.getDate(prefijo + "fechaInicioTrabajo"));
            colaTrabajo.setFechaFinTrabajo(rs.getDate(prefijo + "fechaFinTrabajo"));
            colaTrabajo.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            colaTrabajo.setIdUsuario(rs.getInt(prefijo + "idUsuario"));
            colaTrabajo.setMultiUsuario(rs.getShort(prefijo + "multiUsuario"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return colaTrabajo;
    }

    /**
     * Returns jobs from type 2 queues with order splitting in the given centre whose job id
     * matches no Expedicion row by idPedidoSalida; on a SQL error the list is returned as far as
     * it was filled.
     */
    public List<es.landezo.ittws.controllers.entities.ColaTrabajo> getColasTrabajoSinExpedicion(int idCentro) {
        String funcion = "getIdsPedidosEnColaTrabajoSinExpedicion";

        List<es.landezo.ittws.controllers.entities.ColaTrabajo> l = new ArrayList<>();
        try {
            String sql = "select ct.* from Cola c\n" +
                    "inner join ColaTrabajo ct on c.idCola=ct.idCola\n" +
                    "left join Expedicion e on e.idPedidoSalida=ct.idTrabajo\n" +
                    "where c.idCentro=? and c.idcolatipo=2 and c.dividirPedido=1 and e.idExpedicion is null";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setInt(1, idCentro);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rellenaColaTrabajo(rs, ""));
                    }
                }
            }
        } catch (SQLException ex) {
            conf.getLog().error(funcion + ": " + ex.getMessage());
        }
        return l;
    }

    /**
     * Returns each user id with a row in UsuarioDispositivo once; on a SQL error the list may be
     * empty or partial.
     */
    public List<String> getUsuariosLogeadosPDA() {
        List<String> l = new ArrayList<>();
        try {
            String sql = "SELECT distinct(idUsuario)\n" +
                    "FROM UsuarioDispositivo;";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rs.getString("idUsuario"));
                    }
                }
            }
        } catch (SQLException ex) {
            conf.getLog().error("getUsuariosLogeadosPDA: " + ex.getMessage());
        }
        return l;
    }
}

package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoPedido;
import es.landezo.ittws.controllers.entities.custom.ColaReglaDetalle;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajo;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ColaTrabajoController {
    private final Configuracion conf;

    /**
     * Deletes every ColaTrabajoUbicaciones row of the queue; deleting nothing is not an error.
     * Failures are reported through the returned Respuesta, not by throwing an exception.
     */
    public Respuesta deleteColaTrabajoUbicaciones(int idCola) {
        // The label names deleteColaReglaDetalle, so error messages carry that name rather than
        // this method's.
        String funcion = this.getClass().getName() + ".deleteColaReglaDetalle";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement(
                    "DELETE FROM ColaTrabajoUbicaciones \n" +
                            "  WHERE idCola = " + idCola
            );
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la Cola Trabajo Ubicaciones seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Cola Trabajo Ubicaciones seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            // Close errors are ignored so they cannot replace the result already recorded in r.
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ignored) {}
        }
        return r;
    }

    /**
     * Returns the detail rows of one queue rule, ordered by registro. clave_registro is always 0
     * from the query, and an SQL error yields an empty or partial list.
     */
    public List<ColaReglaDetalle> getColaReglaSeparacionPedidos(int idCola, int idColaRegla) {
        List<ColaReglaDetalle> l = new ArrayList<>();
        try {
            String sql =
                    "SELECT R.Orden, RD.idCola, RD.idColaRegla, RD.idCentro, RD.registro, RD.idAlmacen, \n" +
                            " RD.idSepararPedidoSalida, S.descripcion as descripcionSeparacion, \n" +
                            " cast(0 as decimal(15,0)) as clave_registro \n" +
                            " FROM ColaRegla R \n" +
                            " INNER JOIN ColaReglaDetalle RD on R.idCola = RD.idCola and R.idColaRegla = RD.idColaRegla \n" +
                            " INNER JOIN SepararPedidoSalida  S on S.idSepararPedidoSalida = RD.idSepararPedidoSalida \n" +
                            " WHERE R.idCola = " + idCola + " and R.idColaRegla = " + idColaRegla + "  \n" +
                            " ORDER BY RD.registro";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ColaReglaDetalle crd = new ColaReglaDetalle();
                    crd.setIdCola(rs.getInt("idCola"));
                    crd.setRegistro(rs.getInt("registro"));
                    crd.setIdCentro(rs.getInt("idCentro"));
                    crd.setIdAlmacen(rs.getInt("idAlmacen"));
                    crd.setIdColaRegla(rs.getInt("idColaRegla"));
                    crd.setIdSepararPedidoSalida(rs.getInt("idSepararPedidoSalida"));
                    crd.setOrden(rs.getInt("Orden"));
                    crd.setIdSepararPedidoSalida(rs.getInt("idSepararPedidoSalida"));
                    crd.setDescripcionSeparacion(rs.getString("descripcionSeparacion"));
                    crd.setClaveRegistro(rs.getInt("clave_registro"));
                    l.add(crd);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    public List<PedidoSalida> getPedidosSalidaAñadirColas(
            int idCentro, int idAlmacen, String fechaInicioPedido, String fechaFinPedido, String fechaInicioServicio,
            String fechaFinServicio, String direccion, String poblacion, String provincia, String codigoPostal,
            int lineasInicio, int lineasFin, int prioridadInicio, int prioridadFinal,
            double pesoInicio, double pesoFinal, double volumenInicio, double volumenFinal,
            String agencias, String rutas, String terceros, String repartidores, int urgente,
            int contado, int tipoServir, String tipoPedido, String clasificacion, String separarPedido, int idColaTipo) {
        List<PedidoSalida> l = new ArrayList<>();
        String sql = "";
        // Valores de los filtros de texto y de las listas, en el orden de sus marcadores en la consulta
        List<String> parametros = new ArrayList<>();
        try {
            String col_tercero_nombre = "razon_social";
            // A configuration value of 0 shows the trade name, and any other value shows the
            // company name; both are read into the tercero's razon social.
            if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
                col_tercero_nombre = "nombre_comercial";
            }
            // Counted per order in a subquery rather than through the main joins, so the GROUP BY
            // on order lines does not inflate it.
            String sqlCondicionVerificacionSalida = " ifnull( (SELECT count(*) as total FROM Expedicion E WHERE E.idPedidoSalida = P.idPedidoSalida and estado in (4,5,6) ), 0) as ConExpedicionesPdteVerificar, \n";
            if(idColaTipo == 7) { // Verificación salida --> Miramos pedidos en estado 4 - pdte verificar
                sqlCondicionVerificacionSalida = "ifnull( (SELECT count(*) as total FROM Expedicion E WHERE E.idPedidoSalida = P.idPedidoSalida and E.estado = 4 ), 0) as ConExpedicionesPdteVerificar, \n";
            }
            // The literal columns (nombreColaTrabajo, idCola, ordenSeleccion, seleccion) are fixed
            // placeholders read back into the entity. space(500) and 00000000 set the width of
            // those result columns.
            sql =  "SELECT P.idCentro, P.idAlmacen, P.idPedidoSalida, concat('',P.idPedidoSalida) as texto_idPedidoSalida, P.fecha, P.serie, P.numero,\n" +
                    "ifnull(P.fechaServicio, P.fecha) as fechaServicio, P.idtercero, P.idTerceroCentro, \n" +
                    "date_format(P.fecha, '%d/%m/%Y') as texto_fecha, P.franjaHorariaEntregaInicio, P.franjaHorariaEntregaFin, \n" +
                    "date_format(ifnull(P.fechaServicio, P.fecha), '%d/%m/%Y') as texto_fechaServicio, \n" +
                    "P.envio_destinatario, P.envio_personaContacto, P.envio_direccion, P.envio_poblacion, \n" +
                    "P.envio_provincia, P.envio_codigo_postal, ltrim(space(500)) as nombreColaTrabajo, 00000000 as idCola, \n" +
                    "T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombre_centro, \n" +
                    " (select ifnull(count(L.idPedidoSalida),0) FROM PedidoSalidaLinea L where L.idPedidoSalida = P.idPedidoSalida) as lineas, \n" +
                    " (select sum(if(L.unidad1 > L.serv_unidad1 , 1, 0)) FROM PedidoSalidaLinea L where L.idPedidoSalida = P.idPedidoSalida) as lineasPdtes, \n" +
                    "(select ifnull(round(sum( if( (L.unidad1 - L.serv_unidad1) > 0, L.unidad1 - L.serv_unidad1, 0) * A.PesoBruto) / 1000, 4),0) \n" +
                    " FROM PedidoSalidaLinea L \n" +
                    " INNER JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                    " where L.idPedidoSalida = P.idPedidoSalida) as TotalPeso, \n" +
                    "(select ifnull(round(sum( if( (L.unidad1 - L.serv_unidad1) > 0, L.unidad1 - L.serv_unidad1, 0) * A.Volumen) / 1000, 4),0) \n" +
                    " FROM PedidoSalidaLinea L \n" +
                    " INNER JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                    " where L.idPedidoSalida = P.idPedidoSalida) as TotalVolumen, \n" +
                    "P.prioridad as prioridadOrg, P.prioridad, P.prioridad as ordenPrioridad, P.estado, 00000000 as ordenSeleccion, \n" +
                    "P.idAgenciaTransporte, if(AT.nombre = '', AT.razon_social, AT.nombre) as nombreAgenciaTransporte, \n" +
                    "P.idRuta, R.identificacion, R.descripcion as texto_idRuta, TPS.Descripcion as texto_tipoServir, P.pedidoERP, \n" +
                    "0 as seleccion, 0 as quitarSeleccion, TP.idTipoPedido, TP.descripcion as tipoPedido,P.repartidor,\n" +
                    "if(trim(concat_ws('', PE.nombre, PE.apellidos))<> '',concat_ws('', PE.nombre, PE.apellidos),username) as nombre_repartidor, \n" +
                    "ifnull(SPS.descripcion, '') as texto_agrupacion,ifnull(PSC.descripcion,'') as clasificacion, \n" +
                    "ifnull( (SELECT count(*) as total FROM Expedicion E WHERE E.idPedidoSalida = P.idPedidoSalida and estado = 1 and numero_documento = 0), 0) as CerradoNoFacturado, \n" +
                    sqlCondicionVerificacionSalida +
                    "ifnull(max(C.idTipoCarga), 1) as idTipoCargaCalc, trim(concat(R.identificacion, '-', R.descripcion)) as nombre_ruta_mostrar \n" +
                    "FROM PedidoSalida P \n" +
                    "    LEFT JOIN PedidoSalidaLinea L ON L.idPedidoSalida = P.idPedidoSalida\n" +
                    "    LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                    "    LEFT JOIN TerceroCentro TC ON TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                    "    LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n" +
                    "    LEFT JOIN (SELECT idTrabajo FROM ColaTrabajo WHERE idTipoTrabajo = 2) TMP ON TMP.idTrabajo = P.idPedidoSalida \n" +
                    "    LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n" +
                    "    LEFT JOIN Ruta R ON R.idRuta = P.idRuta \n" +
                    "    LEFT JOIN TipoPedidoServir TPS ON TPS.idTipoPedidoServir = P.idTipoPedidoServir \n" +
                    "    LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = P.idCentro and SPS.idSepararPedidoSalida = P.idSeparacion \n" +
                    "    LEFT JOIN TipoPedido TP ON TP.idTipoPedido = P.idTipoPedido \n" +
                    "    LEFT JOIN PedidoSalidaClasificacion PSC on PSC.idPedidoSalidaClasificacion = P.idPedidoSalidaClasificacion \n" +
                    "    LEFT JOIN Usuario U on U.idUsuario = P.repartidor \n" +
                    "    LEFT JOIN Persona PE on PE.idPersona = U.idPersona \n" +
                    "    LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = P.idPedidoSalida \n" +
                    "    LEFT JOIN Carga C ON C.idCarga = CP.idCarga and not C.idEstadoCarga in (3,4) \n" +
                    "WHERE P.estado = 0 and \n" +
                    "  P.idCentro = " + idCentro + "\n" +
                    "  and P.idAlmacen = " + idAlmacen + "\n" +
                    "  and TMP.idTrabajo is null \n" +
                    "  and ifnull(C.idTipoCarga, 1) in (1,3) \n";
            if (!fechaInicioPedido.isEmpty()) {
                sql = sql + " and date(P.fecha) >= ? \n";
                parametros.add(fechaInicioPedido);
            }
            if (!fechaFinPedido.isEmpty()) {
                sql = sql + " and date(P.fecha) <= ? \n";
                parametros.add(fechaFinPedido);
            }
            if (!fechaInicioServicio.isEmpty()) {
                sql = sql + " and date(ifnull(P.fechaServicio, P.fecha)) >= ? \n";
                parametros.add(fechaInicioServicio);
            }
            if (!fechaFinServicio.isEmpty()) {
                sql = sql + " and date(ifnull(P.fechaServicio, P.fecha)) <= ? \n";
                parametros.add(fechaFinServicio);
            }
            if (direccion != null && !direccion.isEmpty()) {
                sql = sql + " and P.envio_direccion like ? \n";
                parametros.add("%" + direccion + "%");
            }
            if (poblacion != null && !poblacion.isEmpty()) {
                sql = sql + " and P.envio_poblacion like ? \n";
                parametros.add("%" + poblacion + "%");
            }
            if (provincia != null && !provincia.isEmpty()) {
                sql = sql + " and P.envio_provincia like ? \n";
                parametros.add("%" + provincia + "%");
            }
            if (codigoPostal != null && !codigoPostal.isEmpty()) {
                sql = sql + " and P.envio_codigo_postal like ? \n";
                parametros.add("%" + codigoPostal + "%");
            }
            // These list arguments and the date arguments are dereferenced without a null check,
            // so callers must pass an empty string rather than null to skip a filter.
            if (!agencias.isEmpty()) {
                sql = sql + " and P.idAgenciaTransporte in " + marcadoresLista(agencias, parametros) + " \n";
            }
            if (!rutas.isEmpty()) {
                sql = sql + " and P.idRuta in " + marcadoresLista(rutas, parametros) + " \n";
            }
            if (!terceros.isEmpty()) {
                sql = sql + " and P.idTercero in " + marcadoresLista(terceros, parametros) + " \n";
            }
            if (!repartidores.isEmpty()) {
                sql = sql + " and P.repartidor in " + marcadoresLista(repartidores, parametros) + " \n";
            }
            // Priority bounds 0 and 100 act as "no limit". Only a start above 0 or an end below
            // 100 adds a condition.
            if (prioridadInicio > 0) {
                sql = sql + " and P.prioridad >= " + prioridadInicio + " \n";
            }
            if (prioridadFinal < 100) {
                sql = sql + " and P.prioridad <= " + prioridadFinal + " \n";
            }
            if (!tipoPedido.isEmpty()) {
                sql = sql + " and P.idTipoPedido in " + marcadoresLista(tipoPedido, parametros) + " \n";
            }
            if (!clasificacion.isEmpty()) {
                sql = sql + " and ifnull(P.idPedidoSalidaClasificacion,0) in  " + marcadoresLista(clasificacion, parametros) + " \n";
            }
            if (!separarPedido.isEmpty()) {
                sql = sql + " and P.idSeparacion in " + marcadoresLista(separarPedido, parametros) + " \n";
            }
            // The same three-state rule applies to urgente, contado and tipoServir. 0 adds no
            // filter, 1 selects one side, and any other positive value selects the opposite side.
            if (urgente > 0) {
                if (urgente == 1) {
                    sql = sql + " and P.urgente = 1 \n";
                } else {
                    sql = sql + " and P.urgente = 0 \n";
                }
            }
            if (contado > 0) {
                if (contado == 1) {
                    sql = sql + " and P.contado = 1 \n";
                } else {
                    sql = sql + " and P.contado = 0 \n";
                }
            }
            if (tipoServir > 0) {
                if (tipoServir == 1) {
                    sql = sql + " and P.idTipoPedidoServir = 0 \n";
                } else {
                    sql = sql + " and P.idTipoPedidoServir <> 0 \n";
                }
            }
            // Conditions after HAVING refer to select aliases (lineas, TotalPeso,
            // ConExpedicionesPdteVerificar, idTipoCargaCalc). They must stay after GROUP BY,
            // because in WHERE those aliases do not exist.
            sql = sql + " GROUP BY P.idPedidoSalida \n" +
                    "  HAVING estado = 0 and idTipoCargaCalc = 1 \n";
            // Si es tipo cola de Verificación de salida cargamos todos los pedidos con alguna expedición en estado 4
            if(idColaTipo == 7){
                sql = sql + " and ConExpedicionesPdteVerificar > 0 \n";
            } else {
                sql = sql + " and ConExpedicionesPdteVerificar = 0 \n";
            }

            // CerradoNoFacturado counts expeditions in estado 1 with numero_documento 0. Orders
            // with such expeditions are excluded only when this identification setting matches.
            if (conf.ConfiguracionValorString("Identificacion_Cliente").equalsIgnoreCase("PROINCO")) {
                sql = sql + " and CerradoNoFacturado = 0 \n";
            }
            // A range filter applies only when its upper bound is positive; the lower bound is
            // then used as given. For example, lineasFin 0 disables the line filter whatever
            // lineasInicio is.
            if (lineasFin > 0) {
                sql = sql + " and  lineas >= " + lineasInicio + " and lineas <= " + lineasFin + " \n";
            }
            if (pesoFinal > 0) {
                sql = sql + " and TotalPeso >= " + pesoInicio + " and TotalPeso <= " + pesoFinal + " \n";
            }
            if (volumenFinal > 0) {
                sql = sql + " and TotalVolumen >= " + volumenInicio + " and TotalVolumen <= " + volumenFinal + " \n";
            }
            sql = sql + " ORDER BY ifnull(P.fechaServicio, P.fecha), P.fecha, P.prioridad DESC, P.idPedidoSalida";

            // This statement and its result set are never closed here.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            // JDBC parameter indexes start at 1, hence i + 1. Every list and text value is bound
            // as a string, in the order the filters were appended above.
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                PedidoSalida ps = new PedidoSalida();
                ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                ps.setSerie(rs.getString("serie"));
                ps.setNumero(rs.getLong("numero"));
                ps.setFecha(rs.getDate("fecha"));
                ps.setFechaServicio(rs.getDate("fechaServicio"));
                ps.setPedidoERP(rs.getString("pedidoERP"));
                // fecha and fechaServicio are read again as timestamps. The second fechaServicio
                // call overwrites the date set above with the full timestamp.
                ps.setFechaCreacion(rs.getTimestamp("fecha"));
                ps.setFechaServicio(rs.getTimestamp("fechaServicio"));
                ps.setEnvioDireccion(rs.getString("envio_direccion"));
                ps.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                ps.setEnvioProvincia(rs.getString("envio_provincia"));
                ps.setIdTipoPedido(new TipoPedido(rs.getInt("idTipoPedido")));
                ps.getIdTipoPedido().setDescripcion(rs.getString("tipoPedido"));
                ps.setIdTercero(new Tercero(rs.getLong("idTercero")));
                ps.getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
                ps.setPrioridad(rs.getInt("prioridad"));
                ps.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                ps.getIdTerceroCentro().setNombre(rs.getString("nombre_centro"));
                ps.setTotalPeso(rs.getBigDecimal("TotalPeso"));
                ps.setTotalVolumen(rs.getBigDecimal("TotalVolumen"));
                ps.setFranjaHorariaEntregaInicio(rs.getTime("franjaHorariaEntregaInicio"));
                ps.setFranjaHorariaEntregaFin(rs.getTime("franjaHorariaEntregaFin"));
                ps.setTextoAgrupacion(rs.getString("texto_agrupacion"));
                ps.setNombreRepartidor(rs.getString("nombre_repartidor"));
                ps.setIdCola(rs.getInt("idCola"));
                ps.setNombreColaTrabajo(rs.getString("nombreColaTrabajo"));
                ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
                ps.setEnviopersonaContacto(rs.getString("envio_personaContacto"));
                ps.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                ps.getIdAgenciaTransporte().setNombre(rs.getString("nombreAgenciaTransporte"));
                ps.setIdRuta(rs.getInt("idRuta"));
                ps.setNombreRuta(rs.getString("nombre_ruta_mostrar"));
                ps.setTextoTipoServicio(rs.getString("texto_tipoServir"));
                ps.setLineas(rs.getInt("lineas"));
                ps.setClasificacion(rs.getString("clasificacion"));
                ps.setLineasPendientes(rs.getInt("lineasPdtes"));
                l.add(ps);
            }
        } catch (SQLException ex) {
            // On an SQL error only the message is printed, and the rows read so far are returned,
            // possibly an empty list.
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Turns a comma-separated list into "(?, ?, ...)" and appends each value to parametros in the
     * same order, so the placeholders stay aligned with the later setString calls. One outer pair
     * of parentheses and single quotes around each item are stripped: "('A', 'B')" yields "(?, ?)"
     * with parameters A and B. An empty or blank list still yields "(?)" with one empty-string
     * parameter, which is why callers only invoke it for non-empty input.
     */
    private static String marcadoresLista(String lista, List<String> parametros) {
        String valores = lista.trim();
        if (valores.startsWith("(") && valores.endsWith(")")) {
            valores = valores.substring(1, valores.length() - 1);
        }
        StringBuilder sb = new StringBuilder("(");
        for (String valor : valores.split(",")) {
            String v = valor.trim();
            // The length check keeps a lone "'" from being cut to an empty string by substring.
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            // A length above 1 means a marker was already written after the opening parenthesis,
            // so a separator is needed.
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append("?");
            parametros.add(v);
        }
        return sb.append(")").toString();
    }

    /**
     * Lists the queues of one type for a centro and almacen, ordered by description; an SQL error
     * yields an empty or partial list.
     */
    public List<Cola> getColasAñadirTrabajos(int idColaTipo, int idCentro, int idAlmacen) {
        List<Cola> l = new ArrayList<>();
        try {
            String sql =
                    "SELECT C.idCola, C.descripcion, C.multiusuario \n" +
                            "FROM Cola C \n" +
                            "WHERE C.idColaTipo = " + idColaTipo + " and C.idCentro = " + idCentro + " and C.idAlmacen = " + idAlmacen + "\n" +
                            "ORDER BY descripcion";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Cola c = new Cola();
                    c.setIdCola(rs.getInt("idCola"));
                    c.setDescripcion(rs.getString("descripcion"));
                    c.setMultiusuario(rs.getBoolean("multiusuario"));
                    l.add(c);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Returns null when the order is in no queue. If several tipo 2 jobs match, the last row read
     * wins.
     */
    public es.landezo.ittws.controllers.entities.ColaTrabajo getColaTrabajoByPedidoSalida(int idPedidoSalida) {
        es.landezo.ittws.controllers.entities.ColaTrabajo ct = null;
        try {
            String sql =
                    " SELECT C.descripcion \n" +
                            " FROM ColaTrabajo CT \n" +
                            " LEFT JOIN Cola C ON C.idCola = CT.idCola \n" +
                            " WHERE idTipoTrabajo = 2 and idTrabajo = " + idPedidoSalida;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ct = new es.landezo.ittws.controllers.entities.ColaTrabajo();
                    ct.setDescripcion(rs.getString("descripcion"));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return ct;
    }
}

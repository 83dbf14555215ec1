package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.PedidoSalidaClasificacion;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwsEntidades.wsAlmacen.Tabla;
import es.landezo.ittwsEntidades.wsAlmacen.TablasResponse;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

public class PedidoSalidaController {

    private final Configuracion conf;

    /**
     * Lists open orders (estado 0) of a centre and warehouse that are not in PedidoInternetReserva
     * and have no expedition outside states 1 and 2. The result is sorted by date and id. Null
     * dates and non-positive numbers leave their filter out. On a database error the message is
     * printed and the rows read so far are returned.
     */
    public List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> getAsignarPedidos(int idCentro, int idAlmacen, Date fechaPedidoIni, Date fechaPedidoFin, Date fechaServicioIni, Date fechaServicioFin, int idTercero, int idTerceroCentro, String idTipoPedido, int lineasPdtesIni, int lineasPdtesFin) {
        List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> pedidos = new ArrayList<>();

        // Lines are joined before grouping, so lineasPdtes counts lines with units still to serve,
        // lineas counts lines, and tarjetasRegalo counts lines whose article type is 1. "orden"
        // keeps the priority only when it is 50 or more, otherwise 0.
        String SQL = "SELECT PS.idPedidoSalida, concat('', PS.idPedidoSalida) as texto_idPedidoSalida, PS.idCentro, PS.idAlmacen, PS.fecha, PS.fechaServicio, PS.envio_destinatario, PS.su_pedido, PS.envio_email, PS.prioridad, \n"
                + "         concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, \n"
                + "         if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n"
                + "         0 as seleccionado, \n"
                + "         sum(if(PSL.unidad1 > PSL.serv_unidad1, 1,0)) as lineasPdtes, count(PSL.idArticulo) as lineas, \n"
                + "         ifnull(SPS.descripcion, '') as texto_agrupacion, if(PS.prioridad >= 50, PS.prioridad, 0) as orden, \n"
                + "         ifnull(PS.idPedidoSalidaClasificacion,0) as idPedidoSalidaClasificacion, \n"
                + "         ifnull(PSC.descripcion,'') as Texto_Clasificacion, \n"
                + "         PS.envio_codigo_postal, PS.envio_poblacion, PS.envio_provincia, \n"
                + "         ifnull(TE.descripcion,'') as texto_idTipoEmbalaje, PS.serie, PS.centroRecogida, \n"
                + "         sum(if(ifnull(A.idTipoArticulo,0) = 1, 1, 0)) as tarjetasRegalo \n"
                + "   FROM PedidoSalida PS \n"
                + "       LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n"
                + "       LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n"
                + "       LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"
                + "       LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                + "       LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n"
                + "       LEFT JOIN PedidoInternetReserva PIR ON PIR.idPedidoSalida = PS.idPedidoSalida \n"
                + "       LEFT JOIN Expedicion E ON E.idPedidoSalida = PS.idPedidoSalida and E.idCentro = PS.idCentro and \n"
                + "                                                                          E.idAlmacen = PS.idAlmacen and \n"
                + "                                                                          not E.estado in (1,2) \n"
                + "       LEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"
                + "       LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n"
                + "   WHERE PS.idCentro = " + idCentro + " and \n"
                + "         PS.idAlmacen = " + idAlmacen + " and \n"
                + "         PS.estado = 0 and  \n"
                + "         PIR.idPedidoSalida is null and  \n"
                + "         E.idPedidoSalida is null ";

        if (fechaPedidoIni != null) {
            SQL += " and PS.fecha >= '" + Fecha.formateaFechaEng(fechaPedidoIni) + "' \n";
        }

        if (fechaPedidoFin != null) {
            SQL += " and PS.fecha <= '" + Fecha.formateaFechaEng(fechaPedidoFin) + "' \n";
        }

        if (fechaServicioIni != null) {
            SQL += " and PS.fechaServicio >= '" + Fecha.formateaFechaEng(fechaServicioIni) + "' \n";
        }

        if (fechaServicioFin != null) {
            SQL += " and PS.fechaServicio <= '" + Fecha.formateaFechaEng(fechaServicioFin) + "' \n";
        }

        // The customer centre filter applies only when a customer is also given; on its own it is
        // ignored.
        if (idTercero > 0) {
            SQL += " and PS.idTercero =" + idTercero + "\n";

            if (idTerceroCentro > 0)
            {
                SQL +=" and PS.idTerceroCentro =" +idTerceroCentro + "\n";
            }

        }
        
        List<String> tiposPedido = new ArrayList<>();
        if (idTipoPedido != null && !idTipoPedido.isEmpty()) {
            tiposPedido = valoresLista(idTipoPedido);
            // Order types are bound as parameters; the placeholder count must match the parsed
            // list, which is bound in the same order below.
            SQL += " and PS.idTipoPedido in " + marcadores(tiposPedido.size()) + "\n";
        }

        // Filters on lineasPdtes go in HAVING because it is an aggregate; "1 = 1" lets each
        // optional condition start with "and".
        SQL += "GROUP BY PS.idPedidoSalida \n"
                + " HAVING 1 = 1 \n";

        // A value of 0 or less disables either bound of the pending-lines range.
        if (lineasPdtesIni > 0) {
            SQL += "and lineasPdtes >= " + lineasPdtesIni + "\n";
        }

        if (lineasPdtesFin > 0) {
            SQL += "and lineasPdtes <= " + lineasPdtesFin + "\n";
        }

        SQL += "ORDER BY PS.fecha, PS.idPedidoSalida ";

        try {
            // The statement and result set are closed only on success; on a SQLException they are
            // left open.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(SQL);
            for (int i = 0; i < tiposPedido.size(); i++) {
                st.setString(i + 1, tiposPedido.get(i));
            }

            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida(rs.getInt("idPedidoSalida"));
                ps.setIdCentro(rs.getInt("idCentro"));
                ps.setIdAlmacen(rs.getInt("idAlmacen"));
                ps.setFecha(rs.getTimestamp("fecha"));
                ps.setFechaServicio(rs.getTimestamp("fechaServicio"));
                ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
                ps.setSuPedido(rs.getString("su_pedido"));
                ps.setEnvioEmail(rs.getString("envio_email"));
                ps.setPrioridad(rs.getInt("prioridad"));
                ps.setSerieNumero(rs.getString("serienumero"));

                // A new transport agency object is created for every row, carrying only the
                // display name: the agency's nombre, or razon_social when nombre is empty.
                ps.setIdAgenciaTransporte(new AgenciaTransporte());
                ps.getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                ps.setMetodoDePago(rs.getString("FormaDePago"));

                ps.setLineasPendientes(rs.getInt("lineasPdtes"));
                ps.setLineas(rs.getInt("lineas"));
                ps.setTextoAgrupacion(rs.getString("texto_agrupacion"));
                ps.setOrdenPalet(rs.getInt("orden"));

                ps.setIdPedidoSalidaClasificacion(new PedidoSalidaClasificacion(rs.getInt("idPedidoSalidaClasificacion"), rs.getString("Texto_Clasificacion")));

                ps.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                ps.setEnvioProvincia(rs.getString("envio_provincia"));
                ps.setTextoTipoEmbalaje(rs.getString("texto_idTipoEmbalaje"));
                ps.setSerie(rs.getString("serie"));
                ps.setCentroRecogida(rs.getString("centroRecogida"));
                ps.setTarjetasRegalo(rs.getInt("tarjetasRegalo"));

                pedidos.add(ps);
            }

            rs.close();

            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return pedidos;
    }

    /**
     * Sends the list to the remote "cambiarPedidoCentroAlmacen" method through a POST to the
     * server URL with "post" appended. The result is whatever CallREST returns for the reply.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta cambiarPedidoCentroAlmacen(List<String> lista, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta respuesta = null;

        Peticion peticion = new Peticion();
        peticion.setUsuario(usuario);
        peticion.setPassword(password);

        // Reseteo TODOS los parámetros antiguos.
        peticion.setParametros("");
        peticion.setParametro1("");
        peticion.setParametro2("");
        peticion.setParametro3("");
        peticion.setParametro4("");
        peticion.setParametro5("");
        peticion.setParametro6("");
        peticion.setParametro7("");

        // Relleno el campo de tipo List<String> con los parámetros.
        peticion.setListaparametros(lista);

        peticion.setMetodo("cambiarPedidoCentroAlmacen");

        // Llamada usando el método post.
        respuesta = CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(peticion), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return respuesta;
    }

    /**
     * The serie and numero arguments are overwritten and never sent; only idTipoPedido goes to the
     * remote call. The POST has a 120-second timeout (120 * 1000 ms). The method returns null when
     * no response is obtained.
     */
    public List<Tabla> getContadorPS(int idTipoPedido, String serie, int numero, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        List<Tabla> tablas = null;
        TablasResponse tablasResponse = null;

        Peticion peticion = new Peticion();
        String json = "";
        String funcion = "getContadorPS";
        serie = "";
        numero = 0;

        peticion.setUsuario(usuario);
        peticion.setPassword(password);
        peticion.setParametros("");
        peticion.setParametro1(String.valueOf(idTipoPedido));
        peticion.setParametro2("");
        peticion.setParametro3("");
        peticion.setParametro4("");
        peticion.setParametro5("");
        peticion.setParametro6("");
        peticion.setParametro7("");

        peticion.setMetodo(funcion);
        tablasResponse = CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(peticion), TablasResponse.class, 120 * 1000, new es.landezo.utiles.rest.Respuesta());
        if (tablasResponse != null) {
            System.out.println("No es nulo");
            tablas = tablasResponse.getTabla();
        } else {
            System.out.println("es nulo");
        }
        return tablas;
    }

    /**
     * Returns the units of an article that can still be assigned in the centre and warehouse.
     * tipoHueco is parsed by valoresLista, so it may hold several hole types.
     */
    public BigDecimal stockDisponible(String idArticulo, int idCentro, int idAlmacen, String tipoHueco) {
        BigDecimal stock = BigDecimal.ZERO;
        int bloquearHuecosConIncidencias = conf.ConfiguracionValorInteger("bloquear_huecos_con_incidencia", idCentro, idAlmacen);

        BigDecimal stockEnHuecos = BigDecimal.ZERO;
        BigDecimal stockEnPedidos = BigDecimal.ZERO;

        // Obtener stocks de huecos.
        List<String> tiposHueco = valoresLista(tipoHueco);
        // Only holes in a zone other than 0 whose hole state is 0 are counted, restricted to the
        // given hole types.
        String sql = "SELECT ifnull(sum(AH.unidad1),0) as stock \n"
                + "\n"
                + "                 FROM ArticuloHueco AH \n"
                + "\n"
                + "                 \tINNER JOIN Hueco H on H.idCentro = AH.idCentro and \n"
                + "                                         H.idAlmacen = AH.idAlmacen and \n"
                + "                                         H.idZona = AH.idZona and \n"
                + "                                         H.idCalle = AH.idCalle and \n"
                + "                                         H.idSeccion = AH.idSeccion and \n"
                + "                                         H.idNivel = AH.idNivel and \n"
                + "                                         H.idHueco = AH.idHueco and \n"
                + "                                         H.idSubHueco = AH.idSubHueco \n"
                + "\n"
                + "                 \tLEFT JOIN HuecoArticuloBloqueo HAB on HAB.idCentro = AH.idCentro and \n"
                + "                                                         HAB.idAlmacen = AH.idAlmacen and \n"
                + "                                                         HAB.idZona = AH.idZona and \n"
                + "                                                         HAB.idCalle = AH.idCalle and \n"
                + "                                                         HAB.idSeccion = AH.idSeccion and \n"
                + "                                                         HAB.idNivel = AH.idNivel and \n"
                + "                                                         HAB.idHueco = AH.idHueco and \n"
                + "                                                         HAB.idSubHueco = AH.idSubHueco and \n"
                + "                                                         HAB.idArticulo = AH.idArticulo and \n"
                + "                                                         HAB.noBloquear = 0 \n"
                + "\n"
                + "                 WHERE AH.idCentro = " + idCentro + " \n"
                + "                 and   AH.idAlmacen = " + idAlmacen + " \n"
                + "                 and   AH.idZona <> 0 \n"
                + "                 and   AH.idArticulo =  ? \n"
                + "                 and   H.tipoHueco in  " + marcadores(tiposHueco.size()) + "\n"
                + "                 and   H.idEstadoHueco = 0 ";
        // When the setting is 1, any hole with an active block row for this article (noBloquear =
        // 0) is left out of the stock; otherwise blocks are ignored.
        if (bloquearHuecosConIncidencias == 1) {
            sql += " and HAB.idCentro is null";
        }

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            for (int i = 0; i < tiposHueco.size(); i++) {
                // Index starts at 2 because parameter 1 is the article id; the hole types follow
                // in order, matching the placeholders built by marcadores.
                st.setString(i + 2, tiposHueco.get(i));
            }

            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    stockEnHuecos = rs.getBigDecimal("stock");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        // Obtener stock dedicados a pedidos.
        sql = "SELECT ifnull(sum(ifnull(PSL.unidad1 - PSL.serv_unidad1, 0)),0) as StockEnPedidos \n"
                + "                FROM ColaTrabajo CT \n"
                + "                    LEFT JOIN Cola C ON CT.idCola = C.idCola \n"
                + "                    LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = CT.idTrabajo and \n"
                + "                                                       PSL.idArticulo = ? and \n"
                + "                                                       PSL.serv_unidad1 < PSL.unidad1 \n"
                + "                WHERE C.idCentro = " + idCentro + " and \n"
                + "                      C.idAlmacen = " + idAlmacen + " and \n"
                + "                      CT.idTipoTrabajo = 2 and \n"
                + "                      PSL.idPedidoSalida is not null ";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);

            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    stockEnPedidos = rs.getBigDecimal("StockEnPedidos");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        // Available stock is stock in holes minus units still pending on queued orders, floored at
        // zero. For example, 10 in holes and 14 pending gives 0, not -4. If either query fails,
        // its value stays at zero and the other is used alone.
        stock = stockEnHuecos.subtract(stockEnPedidos);

        if (stock.compareTo(BigDecimal.ZERO) < 0) {
            stock = BigDecimal.ZERO;
        }

        return stock;
    }

    /**
     * Splits a comma-separated list such as "('A', 'B')" or "A,B" into its values. One pair of
     * outer parentheses is dropped, each value is trimmed, and matching single or double quotes
     * are removed, with '' inside single quotes collapsing to '. Null gives an empty list. An
     * empty or blank string still yields one empty value, because split always returns at least
     * one element.
     */
    private static List<String> valoresLista(String lista) {
        List<String> valores = new ArrayList<>();
        if (lista == null) {
            return valores;
        }
        String s = lista.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        for (String v : s.split(",")) {
            v = v.trim();
            if (v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\"")))) {
                v = v.substring(1, v.length() - 1).replace("''", "'");
            }
            valores.add(v);
        }
        return valores;
    }

    /**
     * Builds the IN-list of JDBC placeholders, one "?" per value, e.g. n = 3 gives "(?, ?, ?)".
     * With n = 0 it returns "(NULL)", so "x in (NULL)" matches no row instead of being invalid
     * SQL; callers must then bind no parameters for that list.
     */
    private static String marcadores(int n) {
        if (n == 0) {
            return "(NULL)";
        }
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ", ?");
        }
        return sb.append(")").toString();
    }

}

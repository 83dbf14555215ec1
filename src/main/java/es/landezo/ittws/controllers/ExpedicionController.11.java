package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLinea;
import es.landezo.ittws.controllers.entities.custom.ExpedicionEstadoTracking;
import es.landezo.ittws.controllers.entities.custom.Reserva;
import es.landezo.ittws.controllers.entities.custom.TipoPalet;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only queries about expediciones and their containers, reservas and tracking. Every method
 * builds a new list, prints any SQLException and returns whatever it has collected so far, so
 * callers get an empty or partial list on failure rather than an exception.
 */
public class ExpedicionController {

    /** Conexion BBDD */
    private final Configuracion conf;
    
    /**
     * Obtener contenedores logisticos
     * @param idExpedicion id expedicion
     * @param idEnvio id envio
     * @return list<ContenedorLogistico>
     */
    public List<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico> getContenedoresLogisticosExpedicionEnvio(int idExpedicion, int idEnvio){
        List<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico> l = new ArrayList<>();
        // One row per ContenedorLogistico of this expedicion and envio, ordered by its id.
        // mercanciaPeligrosa is 1 if at least one line's article has the flag set; a missing
        // article or flag counts as 0. The client name uses the centro's nombre and falls back to
        // the tercero's razon_social when there is no centro name.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                " SELECT CL.idContenedorLogistico, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
                "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, \n" +
                "        count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as paquetes, \n" +
                "        CL.tracking,CL.codigoBarras,CL.bultonumero,\n" +
                "        if(AT.nombre = '''',AT.razon_social, AT.nombre) as agencia_tracking, \n" +
                "        CL.pesoBruto,CL.tara,CL.altura,CL.volumen, TCL.descripcion as texto_TipoContenedorLogistico  \n\n" +
                " FROM ContenedorLogisticoLineas CLL \n" +
                " INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n\n" +
                " LEFT JOIN Tercero T ON T.idTercero = CL.idTercero \n" +
                " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CL.idTerceroCentro \n\n" +
                " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n\n" +
                " LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                " LEFT JOIN AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n" +
                " LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n\n" +
                " WHERE CLL.idExpedicion = " + idExpedicion + " \n" +
                " AND   CL.idEnvio = " + idEnvio +
                "\n \n GROUP BY CL.idContenedorLogistico \n" +
                " ORDER BY CL.idContenedorLogistico ")){
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    es.landezo.ittws.controllers.entities.custom.ContenedorLogistico cl = new es.landezo.ittws.controllers.entities.custom.ContenedorLogistico();
                    cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                    cl.setNombreCliente(rs.getString("nombreCliente"));
                    // The query yields 0 or 1, which getBoolean maps to false or true.
                    cl.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                    cl.setNumPaquetes(rs.getInt("paquetes"));
                    cl.setTracking(rs.getString("tracking"));
                    cl.setAgenciaTracking(rs.getString("agencia_tracking"));
                    // bultonumero comes back as 0 when the column is NULL, because getInt returns
                    // 0 for SQL NULL.
                    cl.setNumBultos(rs.getInt("bultonumero"));
                    cl.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                    cl.setTara(rs.getBigDecimal("tara"));
                    cl.setAltura(rs.getBigDecimal("altura"));
                    cl.setVolumen(rs.getBigDecimal("volumen"));
                    cl.setTipoContenedor(rs.getString("texto_TipoContenedorLogistico"));
                    l.add(cl);
                }
            }
        } catch (SQLException ex) {
            // The error is only printed, so an empty list can mean either no containers or a
            // failed query.
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener reservas
     * @param serie - Serie pedido salida
     * @param numero - Numero pedido salida
     * @return list<Reserva>
     */
    public List<Reserva> getReserva(String serie,long numero){
        List<Reserva> l = new ArrayList<>();
        // ubicacion is built in SQL. idCentro 0 gives 'Exterior'. idZona 0 gives almacen/word,
        // where the hueco codes MM, PP and SS map to a name, an empty code gives 'Exterior' and
        // anything else gives an empty word. Otherwise every part is left-padded with zeros and
        // cut to a fixed width: almacen 1, zona 3, calle 15, seccion 2, nivel 4, hueco 'A' and an
        // empty subhueco give "01/03/015/02/04A". A non-empty subhueco adds "/" plus its value.
        // Padding keeps only the last digits, so 123 at width 2 becomes "23".
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT H.reserva, \n" +
                "if(P.idCentro = 0, 'Exterior',\n" +
                "if(P.idZona = 0, concat_ws('/',\n" +
                "right(concat('0000',P.idAlmacen),2), \n" +
                "case P.idHueco when 'MM' then 'Muelle' \n" +
                "when 'PP' then 'Playa' \n" +
                "when 'SS' then 'Suelo' \n" +
                "when '' then 'Exterior' \n" +
                "else '' \n" +
                "end ), \n" +
                "concat( concat_ws('/', \n" +
                "right(concat('0000',P.idAlmacen),2), \n" +
                "right(concat('0000',P.idZona),2), \n" +
                "right(concat('0000',P.idCalle),3), \n" +
                "right(concat('0000',P.idSeccion),2) ), \n" +
                "'/', \n" +
                "concat(right(concat('0000',P.idNivel),2), P.idHueco), \n" +
                "if(P.idSubhueco = '', '', concat('/',P.idSubHueco)) ) ) )  as ubicacion," +
                "PL.idArticulo,PL.lote, P.sscc, PL.unidad1, if(PSL.idpedidoSalida is null,1,0) as incidencia,P.fecha_reserva,\n" +
                "       A.referencia,A.descripcion,A.codigo_barras, A.idArticulo \n" +
                "FROM Palet P \n" +
                "            INNER JOIN  PaletLinea PL on P.sscc = PL.sscc\n" +
                "            LEFT JOIN Hueco H on H.idCentro = P.idCentro and \n" +
                "                                 H.idAlmacen = P.idAlmacen and\n" +
                "                                 H.idZona = P.idZona and \n" +
                "                                 H.idCalle = P.idCalle and\n" +
                "                                 H.idSeccion = P.idSeccion and \n" +
                "                                 H.idNivel = P.idNivel and\n" +
                "                                 H.idHueco = P.idHueco and\n" +
                "                                 H.idSubHueco = P.idSubHueco \n" +
                "            LEFT JOIN PedidoSalida PS on P.serie_pedido = PS.serie and P.numero_pedido = PS.numero \n" +
                "            LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida and \n" +
                "                                               PSL.idArticulo = PL.idArticulo \n" +
                "            LEFT JOIN Articulo A on A.idArticulo = PL.idArticulo \n" +
                "WHERE PS.serie = ? AND PS.numero = " + numero + "\n" +
                "GROUP By P.sscc, PL.idArticulo ")){
            // serie is the only bound parameter; numero is already part of the SQL text.
            st.setString(1, serie);
            try(ResultSet rs= st.executeQuery()){
                while(rs.next()){
                    Reserva r = new Reserva();
                    r.setSscc(rs.getString("sscc"));
                    r.setUbicacion(rs.getString("ubicacion"));
                    // A palet with no matching Hueco row has a NULL reserva, which getBoolean
                    // reads as false.
                    r.setReserva(rs.getBoolean("reserva"));
                    r.setLote(rs.getString("lote"));
                    // unidad1 is read as an int, and NULL becomes 0.
                    r.setCantidad(rs.getInt("unidad1"));
                    r.setFechaReserva(rs.getTimestamp("fecha_reserva"));
                    r.setArticulo(rs.getString("idArticulo"));
                    r.setReferencia(rs.getString("referencia"));
                    r.setDescripcion(rs.getString("descripcion"));
                    r.setCodigoBarras(rs.getString("codigo_barras"));
                    l.add(r);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener reservas
     * @param idPedidoSalida - Id pedido salida
     * @return list<Reserva>
     */
    public List<Reserva> getReserva(int idPedidoSalida){
        List<Reserva> l = new ArrayList<>();
        // Same query as getReserva(serie, numero), but filtered by idPedidoSalida. Any change to
        // the columns or to the ubicacion format must be made in both.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT H.reserva, \n" +
                "if(P.idCentro = 0, 'Exterior',\n" +
                "if(P.idZona = 0, concat_ws('/',\n" +
                "right(concat('0000',P.idAlmacen),2), \n" +
                "case P.idHueco when 'MM' then 'Muelle' \n" +
                "when 'PP' then 'Playa' \n" +
                "when 'SS' then 'Suelo' \n" +
                "when '' then 'Exterior' \n" +
                "else '' \n" +
                "end ), \n" +
                "concat( concat_ws('/', \n" +
                "right(concat('0000',P.idAlmacen),2), \n" +
                "right(concat('0000',P.idZona),2), \n" +
                "right(concat('0000',P.idCalle),3), \n" +
                "right(concat('0000',P.idSeccion),2) ), \n" +
                "'/', \n" +
                "concat(right(concat('0000',P.idNivel),2), P.idHueco), \n" +
                "if(P.idSubhueco = '', '', concat('/',P.idSubHueco)) ) ) )  as ubicacion," +
                "PL.idArticulo,PL.lote, P.sscc, PL.unidad1, if(PSL.idpedidoSalida is null,1,0) as incidencia,P.fecha_reserva,\n" +
                "       A.referencia,A.descripcion,A.codigo_barras, A.idArticulo \n" +
                "FROM Palet P \n" +
                "            INNER JOIN  PaletLinea PL on P.sscc = PL.sscc\n" +
                "            LEFT JOIN Hueco H on H.idCentro = P.idCentro and \n" +
                "                                 H.idAlmacen = P.idAlmacen and\n" +
                "                                 H.idZona = P.idZona and \n" +
                "                                 H.idCalle = P.idCalle and\n" +
                "                                 H.idSeccion = P.idSeccion and \n" +
                "                                 H.idNivel = P.idNivel and\n" +
                "                                 H.idHueco = P.idHueco and\n" +
                "                                 H.idSubHueco = P.idSubHueco \n" +
                "            LEFT JOIN PedidoSalida PS on P.serie_pedido = PS.serie and P.numero_pedido = PS.numero \n" +
                "            LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida and \n" +
                "                                               PSL.idArticulo = PL.idArticulo \n" +
                "            LEFT JOIN Articulo A on A.idArticulo = PL.idArticulo \n" +
                "WHERE PS.idPedidoSalida = " + idPedidoSalida  + " \n" +
                "GROUP By P.sscc, PL.idArticulo ")){
            try(ResultSet rs= st.executeQuery()){
                while(rs.next()){
                    Reserva r = new Reserva();
                    r.setSscc(rs.getString("sscc"));
                    r.setUbicacion(rs.getString("ubicacion"));
                    // A NULL reserva, meaning no matching hueco, is read as false.
                    r.setReserva(rs.getBoolean("reserva"));
                    r.setLote(rs.getString("lote"));
                    r.setCantidad(rs.getInt("unidad1"));
                    r.setFechaReserva(rs.getTimestamp("fecha_reserva"));
                    r.setArticulo(rs.getString("idArticulo"));
                    r.setReferencia(rs.getString("referencia"));
                    r.setDescripcion(rs.getString("descripcion"));
                    r.setCodigoBarras(rs.getString("codigo_barras"));
                    l.add(r);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener TiposPalet
     * @param idExpedicion
     * @return list<TipoPalet>
     */
    public List<TipoPalet> getTipoPalet(int idExpedicion){
        List<TipoPalet> l = new ArrayList<>();
        // Both joins are LEFT, so an ExpedicionTipoPalet row with an unknown tipo or usuario is
        // still returned. In that case idTipoPalet reads as 0 and tipoPalet as null. nombreUsuario
        // is NULL if either nombre or apellidos is NULL, since concat propagates NULL.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT TP.idTipoPalet, TP.descripcion as tipoPalet,ETP.fechaCreacion, ETP.cantidad,\n" +
                "       concat(P.nombre, ' ', P.apellidos) as nombreUsuario \n" +
                "FROM ExpedicionTipoPalet ETP \n" +
                "  LEFT JOIN TipoPalet TP on ETP.idTipoPalet = TP.idTipoPalet \n" +
                "   LEFT JOIN Usuario U on ETP.idUsuario = U.idUsuario \n" +
                "  LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
                "  WHERE idExpedicion = " + idExpedicion)){
            try (ResultSet rs = st.executeQuery()){
                while (rs.next()){
                    TipoPalet tp = new TipoPalet();
                    tp.setIdTipoPalet(rs.getInt("idTipoPalet"));
                    tp.setTipoPalet(rs.getString("tipoPalet"));
                    tp.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    tp.setCantidad(rs.getInt("cantidad"));
                    tp.setUsuario(rs.getString("nombreUsuario"));
                    l.add(tp);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener ExpedicionEstadoTracking
     * @param idExpedicion 
     * @return list<ExpedicionEstadoTracking> 
     */
    public List<ExpedicionEstadoTracking> getExpedicionEstadoTracking(int idExpedicion){
        List<ExpedicionEstadoTracking> l = new ArrayList<>();
        // The list is ordered by fecha ascending, oldest state first. The text column is mapped to
        // descripcion.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT * \n"+
                " FROM ExpedicionEstadoTracking \n"+
                " WHERE idExpedicion = " + idExpedicion + "\n" +
                " ORDER BY fecha ")){
            try (ResultSet rs = st.executeQuery()){
                while (rs.next()){
                    ExpedicionEstadoTracking eet = new ExpedicionEstadoTracking();
                    eet.setFecha(rs.getTimestamp("fecha"));
                    eet.setEstado(rs.getInt("estado"));
                    eet.setDescripcion(rs.getString("texto"));
                    l.add(eet);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener los estados de tracking de las expediciones por IdPedidoSalida
     * @param idPedidoSalida - Id pedido salida
     * @return list<ExpedicionEstadoTracking> 
     */
    public List<ExpedicionEstadoTracking> getExpedicionEstadoTrackingByPedidoSalida(int idPedidoSalida){
        List<ExpedicionEstadoTracking> l = new ArrayList<>();
        // The states of every expedicion of the pedido are merged into one list ordered by fecha.
        // idExpedicion is set on each item so callers can tell them apart.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT EET.*\n" +
                "FROM ExpedicionEstadoTracking EET\n" +
                "INNER JOIN Expedicion E ON E.idExpedicion = EET.idExpedicion\n" +
                "WHERE E.idPedidoSalida = "+idPedidoSalida+"\n" +
                "ORDER BY fecha;")){
            try (ResultSet rs = st.executeQuery()){
                while (rs.next()){
                    ExpedicionEstadoTracking eet = new ExpedicionEstadoTracking();
                    eet.setIdExpedicion(rs.getInt("idExpedicion"));
                    eet.setFecha(rs.getTimestamp("fecha"));
                    eet.setEstado(rs.getInt("estado"));
                    eet.setDescripcion(rs.getString("texto"));
                    l.add(eet);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener contenedores unidades logisticas sin envio
     * @param idExpedicion - Id Expedicion
     * @return list<ContenedorLogisticoLinea>
     */
    public List<ContenedorLogisticoLinea> getContenedorLogisticoLineasSinEnvio(int idExpedicion){
        List<ContenedorLogisticoLinea> l = new ArrayList<>();
        // These are containers of the expedicion that have no envio assigned yet (idEnvio is
        // NULL). Unlike getContenedoresLogisticosExpedicionEnvio, paquetes counts every line here,
        // so duplicate lines are counted more than once.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT CL.idContenedorLogistico, \n" +
                "        count(CLL.idContenedorLogistico) as paquetes, \n" +
                "        CL.tracking,CL.codigoBarras,CL.bultoNumero,CL.pesoBruto,CL.tara,CL.altura,CL.volumen,\n" +
                "        if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking  \n\n" +
                " FROM ContenedorLogisticoLineas CLL \n" +
                " INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                " LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
                " LEFT JOIN  AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n\n" +
                " WHERE CLL.idExpedicion = " + idExpedicion + "\n" +
                " AND   CL.idEnvio is null \n\n" +
                " GROUP BY CL.idContenedorLogistico \n" +
                " ORDER BY CL.idContenedorLogistico ")){
            try(ResultSet rs = st.executeQuery()){
                while (rs.next()){
                    ContenedorLogisticoLinea cll = new ContenedorLogisticoLinea();
                    cll.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                    cll.setNumPaquetes(rs.getInt("paquetes"));
                    cll.setTracking(rs.getString("tracking"));
                    cll.setCodigoBarras(rs.getString("codigoBarras"));
                    // bultoNumero reads as 0 when it is NULL.
                    cll.setBultoNumero(rs.getInt("bultoNumero"));
                    cll.setAgenciaTracking(rs.getString("agencia_tracking"));
                    cll.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                    cll.setTara(rs.getBigDecimal("tara"));
                    cll.setAltura(rs.getBigDecimal("altura"));
                    cll.setVolumen(rs.getBigDecimal("volumen"));
                    l.add(cll);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
}

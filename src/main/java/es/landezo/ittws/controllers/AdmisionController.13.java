package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoAdmision;
import es.landezo.ittws.controllers.entities.custom.AdmisionCustom;
import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom2;
import es.landezo.ittws.controllers.entities.custom.CabeceraAdmision;
import es.landezo.ittws.controllers.entities.custom.EntregaProveedor;
import es.landezo.ittws.controllers.entities.custom.TerceroPedidosEntrada;
import es.landezo.ittws.controllers.entities.custom.Totalizado;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwsEntidades.wsAlmacen.Seriado;
import es.landezo.ittwsEntidades.wsAlmacen.SeriadosArticuloAdmision;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class AdmisionController {
    private final Configuracion conf;
    /**
     * These counters are only set and read through the accessors below, and nothing in this class
     * updates them.
     */
    private int admisionesCreadas;
    private int admisionesEnProceso;
    private int admisionesTerminadas;
    private int admisionesAnuladas;
    private int admisionesBloqueadas;
    
    /**
     * Reads one admision row in which the admision's own columns carry prefijo. The tipo, estado
     * and clasificacion columns are always read with the fixed prefixes "TA", "EA" and "PEC",
     * whatever prefijo is. On an SQLException the message is printed and the partly filled object
     * is returned.
     */
    public static AdmisionCustom rellenaAdmisionCustom(ResultSet rs, String prefijo){
        AdmisionCustom admisionCustom = new AdmisionCustom();
        try{
            admisionCustom.setCentroAlmacen( new CentroAlmacen(new CentroAlmacenPK(rs.getInt(prefijo + "idCentro"), rs.getInt(prefijo + "idAlmacen"))));
            admisionCustom.setIdAdmision( rs.getInt(prefijo + "idAdmision") );
            admisionCustom.setFecha( rs.getDate(prefijo + "fecha") );
            admisionCustom.setIdTipoAdmision( TipoAdmisionController.rellenaTipoAdmision(rs, "TA") );
            admisionCustom.setIdTercero(new Tercero(rs.getInt(prefijo + "idTercero")));
            admisionCustom.getIdTercero().setRazonSocial(rs.getString(prefijo + "razon_social" ));
            admisionCustom.setNumBultos( rs.getInt(prefijo + "numBultos") );
            admisionCustom.setEstado( EstadoAdmisionController.rellenaEstadoAdmision(rs, "EA") );
            admisionCustom.setFechaEstado( rs.getDate(prefijo + "fechaEstado") );
            admisionCustom.setIdUsuarioestado( rs.getInt(prefijo + "idUsuarioestado") );
            admisionCustom.setUsuarioEstado( rs.getString(prefijo + "usuarioEstado") );
            admisionCustom.setAlbaran( rs.getString(prefijo  + "albaran") );
            admisionCustom.setIdPedidoEntradaClasificacion( PedidoEntradaClasificacionController.rellenaPedidoEntradaClasificacion(rs, "PEC") );
            admisionCustom.setBloqueoVentas( rs.getBoolean(prefijo + "bloqueoVentas") );
            admisionCustom.setFacturado( rs.getBoolean(prefijo + "facturado") );
            admisionCustom.setUsuarioFacturacion( rs.getString(prefijo + "usuarioFacturacion") );
            admisionCustom.setFechaFacturacion( rs.getDate(prefijo + "fechaFacturacion") );
            admisionCustom.setIncidencia( rs.getBoolean(prefijo + "incidencia") );
            admisionCustom.setDescripcion( rs.getString(prefijo + "descripcion") );
            admisionCustom.setFechaTerminado( rs.getDate(prefijo + "fechaTerminado"));
            admisionCustom.setUsuarioFinalizadoPDA( rs.getString(prefijo + "usuarioFinalizadoPDA") );
            admisionCustom.setColaDeTrabajo( rs.getString(prefijo + "colaDeTrabajo") );
            admisionCustom.setPrioridad( rs.getShort(prefijo + "prioridad") );
            admisionCustom.setIntegracionError( rs.getBoolean(prefijo + "integracionError") );
            admisionCustom.setObservaciones( rs.getString(prefijo + "observaciones") );
            admisionCustom.setDocumentacionPDF( rs.getBoolean(prefijo + "documentacionPDF") );
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return admisionCustom;
    }
    
    /**
     * multiple, controlSeries, idMovimiento and su_pedido are read without prefijo, so the query
     * must expose them under those exact names. On an SQLException the object is returned partly
     * filled.
     */
    public static ArticuloCustom2 rellenaArticuloCustom2(ResultSet rs, String prefijo){
        ArticuloCustom2 articuloCustom = new ArticuloCustom2();
        try{
            articuloCustom.setMultiple( rs.getBoolean("multiple") );
            articuloCustom.setIdPedidoSalida( rs.getInt(prefijo + "idPedidoEntrada") );
            // Serie and numero are joined with one space, for example "A 12".
            articuloCustom.setSerieNumero( rs.getString(prefijo + "serie") + " " + rs.getInt(prefijo + "numero") );
            articuloCustom.setArticulo( new Articulo(rs.getString(prefijo + "idArticulo")) );
            articuloCustom.getArticulo().setReferencia( rs.getString(prefijo + "referencia") );
            articuloCustom.getArticulo().setDescripcion( rs.getString(prefijo + "descripcion") );
            articuloCustom.getArticulo().setCodigoBarras( rs.getString( prefijo + "codigo_barras" ) );
            articuloCustom.getArticulo().setIdArticuloDeposito( rs.getString(prefijo + "idArticuloDeposito") );
            articuloCustom.setUnidad1( rs.getFloat(prefijo + "pedido") );
            articuloCustom.setUnidad2( rs.getFloat(prefijo + "recibido") );
            articuloCustom.setUnidad3( rs.getFloat(prefijo + "recibidoAd") );
            articuloCustom.setControlSerie( rs.getInt("controlSeries") );
            articuloCustom.setIdMovimiento( rs.getInt("idMovimiento") );
            articuloCustom.setSeriadoExpresionRegular( rs.getString(prefijo + "seriado_expresion_regular") );
            articuloCustom.setSuPedido( rs.getString("su_pedido") );
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return articuloCustom;
    }

    public int getAdmisionesCreadas() {
        return admisionesCreadas;
    }

    public void setAdmisionesCreadas(int admisionesCreadas) {
        this.admisionesCreadas = admisionesCreadas;
    }

    public int getAdmisionesEnProceso() {
        return admisionesEnProceso;
    }

    public void setAdmisionesEnProceso(int admisionesEnProceso) {
        this.admisionesEnProceso = admisionesEnProceso;
    }

    public int getAdmisionesTerminadas() {
        return admisionesTerminadas;
    }

    public void setAdmisionesTerminadas(int admisionesTerminadas) {
        this.admisionesTerminadas = admisionesTerminadas;
    }

    public int getAdmisionesAnuladas() {
        return admisionesAnuladas;
    }

    public void setAdmisionesAnuladas(int admisionesAnuladas) {
        this.admisionesAnuladas = admisionesAnuladas;
    }

    public int getAdmisionesBloqueadas() {
        return admisionesBloqueadas;
    }

    public void setAdmisionesBloqueadas(int admisionesBloqueadas) {
        this.admisionesBloqueadas = admisionesBloqueadas;
    }
    
    /**
     * idAdmision travels as the fourth text parameter of the request, and the result is whatever
     * the remote call returns.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta abrirAdmision(int idAdmision, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        Peticion p = ComunController.crearPeticion(usuario, password, "abrirAdmision", "", "", String.valueOf(idAdmision),"", "", "", "", "", "");
        return ComunController.llamadaITTWS(config, p);
    }
    
    /**
     * Same request layout as abrirAdmision, with the method name "borrarAdmision".
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta borrarAdmision(int idAdmision, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        Peticion p = ComunController.crearPeticion(usuario, password, "borrarAdmision", "", "", String.valueOf(idAdmision),"", "", "", "", "", "");
        return ComunController.llamadaITTWS(config, p);
    }
    
    /**
     * On an SQLException the message is printed and the rows read so far are returned.
     */
    public List<Seriado> getSeriales(int idAdmision, String idArticulo){
        List<Seriado> l = new ArrayList<>();
        
        String sql = "SELECT ASE.seriado, S.referencia, S.referencia2, S.referencia3, ASE.idMovimiento \n" + 
                     "FROM AdmisionSeriado ASE\n" + 
                     "LEFT JOIN Seriados S ON S.seriado = ASE.seriado AND S.idArticulo = ?\n" + 
                     "WHERE ASE.idAdmision = " + idAdmision + " \n" +
                     "AND ASE.idArticulo = ?";
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
                // Parameter 1 filters the Seriados join and parameter 2 the AdmisionSeriado rows.
                // Because of the LEFT JOIN, a serial with no Seriados match is still returned,
                // with null references.
                st.setString(1, idArticulo);
                st.setString(2, idArticulo);
                ResultSet rs = st.executeQuery();
                while(rs.next()){
                    Seriado seriado = new Seriado();
                    seriado.setSeriado(rs.getString("seriado"));
                    seriado.setReferencia(rs.getString("referencia"));
                    seriado.setReferencia2(rs.getString("referencia2"));
                    seriado.setReferencia3(rs.getString("referencia3"));
                    seriado.setIdMovimiento(rs.getInt("idMovimiento"));
                    l.add(seriado);
                }
                rs.close();
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * saa is sent as JSON inside the parametros of the request, and the whole request is posted as
     * JSON to the server URL followed by "post". idTransaccion is not part of the request.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta setSeriadosArticuloAdmision(SeriadosArticuloAdmision saa, String idTransaccion, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("setSeriadosArticuloAdmision");
        p.setParametros( CallREST.objectToJson(saa) );
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta)CallREST.post(
            config.getUrlServidorJava() + "post", 
            CallREST.objectToJson(p), 
            es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        return r;
    }
    
    /**
     * Each inner list is exactly [idMovimiento, pending units], in that order.
     */
    public List<List<Integer>> getMovimientosAdmisionLinea( int idAdmision, String idArticulo ){
        List<List<Integer>> l = new ArrayList<>();
    
        // Each movement's units are unidad1 minus the serials already recorded in AdmisionSeriado
        // for that movement. For example, unidad1 5 with 2 serials gives 3, and with no serials
        // the value is unidad1 itself. Only type-2 movements of articles with controlSeries 2 are
        // included.
        String sql = 
            "SELECT M.idMovimiento, M.idArticulo, M.unidad1, A.controlSeries, M.dest_sscc, if(TMP.unidades is null, M.unidad1, M.unidad1-TMP.unidades) as unidades\n" + 
            "FROM DocumentoMovimiento DM\n" + 
            "\tINNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento and M.idTipoMvto = 2\n" +
            "    INNER JOIN Articulo A ON A.idArticulo = M.idArticulo and A.controlSeries = 2\n" + 
            "    LEFT JOIN (SELECT idMovimiento, count(idMovimiento) as unidades FROM AdmisionSeriado WHERE idAdmision = " + idAdmision + " AND idArticulo = ? GROUP BY idMovimiento) TMP ON TMP.idMovimiento = M.idMovimiento\n" + 
            "WHERE DM.idAdmision = " + idAdmision + "\n" + 
            "AND A.idArticulo = ?\n" + 
            "AND DM.idDocumentoMovimientoOrigen = 6 \n" + 
            "GROUP BY idMovimiento;";
    
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
                // The first parameter is the idArticulo in the subquery and the second is the one
                // in the WHERE clause. Both receive the same value.
                st.setString(1, idArticulo);
                st.setString(2, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    while(rs.next()){
                        List <Integer> list = new ArrayList<>();
                        list.add(rs.getInt("idMovimiento"));
                        list.add(rs.getInt("unidades"));
                        l.add(list);
                    }
                }
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    
    /**
     * ret is set to OK at the start and switched to an error only by an SQLException. The returned
     * object always has a non-null cabecera, list of lines and totalizado. After an error the list
     * holds the lines read so far, and totalizado is never filled here.
     */
    public EntregaProveedor getControlEntradaProveedor( 
        int idCentro, 
        int idAlmacen, 
        String listaTerceros, 
        String fechaInicio, 
        String fechaFin, 
        Respuesta ret ) {

        String funcion = "AdmisionController.getControlEntradaProveedor";
        
        ret.respuestaOK();
        
        String sql = "";
        PreparedStatement st = null;
        ResultSet rs = null;
        
        EntregaProveedor entregaProveedor = new EntregaProveedor();
        entregaProveedor.setCabecera(new CabeceraAdmision());
        entregaProveedor.setLineas(new ArrayList<>());
        entregaProveedor.setTotalizado(new Totalizado());
        try {
            sql = " SELECT if(trim(C.nombre) <> '', concat(C.idCentro, ' - ', C.nombre), C.idCentro) as nombre_centro \n" +
                  " FROM Centro C \n" +
                  " WHERE C.idCentro = " + idCentro;
            st = conf.getConexion().getConexion().prepareStatement( sql );
            rs = st.executeQuery();
            if (rs.next() ) {
                entregaProveedor.getCabecera().setNombreCentro( rs.getString("nombre_centro") );
            }

            if ((idAlmacen == 0 && (idCentro == 90 || idCentro == 91)) || (idAlmacen > 0 )) {

                sql = " SELECT group_concat(if(trim(CA.nombre) <> '', concat(CA.idAlmacen, ' - ', CA.nombre), CA.idAlmacen)) as nombre_almacen \n" +
                      " FROM CentroAlmacen CA\n"   +
                      " WHERE CA.idCentro = " + idCentro;

                // These almacen conditions must stay in step with the ones added to the main query
                // at the same branch.
                if (idAlmacen == 0 && (idCentro == 90 || idCentro == 91)) {
                    sql += " AND   CA.idAlmacen in (60, 65, 66) ";
                } else if (idAlmacen > 0) {
                    sql += " AND   CA.idAlmacen = " + idAlmacen;
                }

                st = conf.getConexion().getConexion().prepareStatement( sql );
                rs = st.executeQuery();
                entregaProveedor.getCabecera().setNombreAlmacen( "Todos" );
                if (rs.next()) {
                    entregaProveedor.getCabecera().setNombreAlmacen(rs.getString("nombre_almacen") );
                }
            } else {
                entregaProveedor.getCabecera().setNombreAlmacen( "Todos" );
            }

            sql = " SELECT  concat(T.idTercero, ' - ', T.razon_social) as nombre_Tercero, \n" +
                  "     if(trim(CA.nombre) <> '', concat(CA.idAlmacen, ' - ', CA.nombre), A.idAlmacen) as nombre_almacen, \n" +
                  "     if(PE.numero = 0, '', concat_ws(' ', PE.serie, PE.numero)) as serie_numero, \n" +
                  "     '' as tipo_pedido, \n" +                                        
                  "     APE.idAdmision, PE.fecha as fecha_pedido, A.fecha as fecha_entrega_real, PE.fecha_Entrega as fecha_prevista_entrega, \n" +
                  "     if( (PE.fecha_Entrega is null), 0 , DATEDIFF (date(A.fecha), PE.fecha_Entrega) )  as dias_demora \n" +
                  "\n" +
                  " FROM Admision A \n" +
                  " INNER JOIN DocumentoMovimiento DM on DM.idAdmision = A.idAdmision \n" +
                  " INNER JOIN AdmisionPedidoEntrada APE on APE.idAdmision = A.idAdmision \n" +
                  " INNER JOIN PedidoEntrada PE on PE.idPedidoEntrada = APE.idPedidoEntrada \n" +
                  " LEFT JOIN PedidoEntradaClasificacion PEC on PEC.idPedidoEntradaClasificacion = PE.idPedidoEntradaClasificacion \n" +
                  " LEFT JOIN Tercero T ON T.idTercero = A.idTercero\n" +
                  " LEFT JOIN CentroAlmacen CA on CA.idCentro = A.idCentro and \n" +
                  "                               CA.idAlmacen = A.idAlmacen \n" +
                  "\n" +
                  " WHERE A.idCentro = " + idCentro+"\n";
            if (idAlmacen == 0 && (idCentro == 90 || idCentro == 91)) {
                sql += " AND   A.idAlmacen in (60, 65, 66) \n";
            } else if (idAlmacen > 0) {
                sql += " AND   A.idAlmacen = " + idAlmacen+"\n";
            }

            // The tercero filter is parsed into bare ids so each one can be bound as a parameter.
            // For example "('12', '34')" gives ["12", "34"], which becomes the markers "?, ?".
            List<String> terceros = separaListaTerceros(listaTerceros);
            StringBuilder marcadoresTerceros = new StringBuilder();
            for (int i = 0; i < terceros.size(); i++) {
                marcadoresTerceros.append(i == 0 ? "?" : ", ?");
            }
            // If listaTerceros holds no usable id, such as "()" or "''", the list stays empty and
            // the filter reads "in (NULL)". That condition matches no row, so a non-empty but
            // blank list returns no lines rather than every tercero.
            if (terceros.isEmpty()) {
                marcadoresTerceros.append("NULL");
            }

            // Dates are compared on the day part of A.fecha only, so both ends of the range are
            // inclusive. Admisiones with estado 4 are always left out.
            sql += " AND   date(A.fecha) between " + Cadenas.SQLQuoted(fechaInicio) + " and " + Cadenas.SQLQuoted(fechaFin) + " \n" +
                   " AND   A.estado <> 4 \n" +
                   ( listaTerceros != null && !listaTerceros.isEmpty() ? " AND   A.idTercero in (" + marcadoresTerceros + ")" : "") + "\n" +
                   "\n" +
                   " ORDER BY A.idTercero, A.idAlmacen, APE.idAdmision, PE.idPedidoEntrada;";

            st = conf.getConexion().getConexion().prepareStatement( sql );
            // This uses the same condition as the one that appends the IN clause, so parameters
            // are bound only when the markers are in the SQL. Their count always equals
            // terceros.size().
            if (listaTerceros != null && !listaTerceros.isEmpty()) {
                for (int i = 0; i < terceros.size(); i++) {
                    st.setString(i + 1, terceros.get(i));
                }
            }

            rs = st.executeQuery();
            while (rs.next()) {
                TerceroPedidosEntrada linea = new TerceroPedidosEntrada();

                linea.setNombreTercero( rs.getString("nombre_Tercero"));
                linea.setNombreAlmacen( rs.getString("nombre_almacen"));

                linea.setIdAdmision(rs.getLong("idAdmision"));

                linea.setTipoPedido( rs.getString("tipo_pedido"));
                linea.setSerieNumero( rs.getString("serie_numero"));

                linea.setFechaPedido(rs.getDate("fecha_pedido"));
                linea.setFechaPedidoFormateada( Fecha.formateaFecha( linea.getFechaPedido()));

                linea.setFechaPrevistaEntrega(rs.getDate("fecha_prevista_entrega"));
                linea.setFechaPrevistaEntregaFormateada( Fecha.formateaFecha( linea.getFechaPrevistaEntrega()));

                linea.setFechaEntregaReal(rs.getDate("fecha_entrega_real"));
                linea.setFechaEntregaRealFormateada( Fecha.formateaFecha( linea.getFechaEntregaReal()));

                linea.setDiasDemora(rs.getLong("dias_demora"));

                // This runs one extra query per result row. It counts distinct articles and sums
                // unidad1 over movements of type 2 for that admision. If there are no such
                // movements, no row comes back and the reception fields keep their defaults.
                sql = " SELECT ifnull(count(distinct M.idArticulo),0) as num_lineas_recepcion, \n" +
                      "    ifnull(sum(M.unidad1),0) as unidades_recepcion, \n" +
                      "    if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuario \n" +
                      "\n" +
                      " FROM DocumentoMovimiento DM \n" +
                      " INNER JOIN Movimiento M on M.idDocumentoMovimiento = DM.idDocumentoMovimiento and \n" +
                      "                            M.idTipoMvto = 2 \n" +
                      " LEFT JOIN Usuario U1 ON U1.idUsuario = M.idUsuario \n" +
                      " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                      "\n" +
                      " WHERE DM.idAdmision = "+rs.getLong("idAdmision") +"\n"+
                      " GROUP BY DM.idAdmision ";

                ResultSet rs_aux;
                try (PreparedStatement st_aux = conf.getConexion().getConexion().prepareStatement( sql )) {
                    rs_aux = st_aux.executeQuery();
                    if (rs_aux.next() ) {
                        linea.setNumLineasRecepcion(rs_aux.getLong("num_lineas_recepcion") );
                        linea.setNumUnidadesRecepcion(rs_aux.getLong("unidades_recepcion") );
                        linea.setNumUnidadesRecepcionRedondeado( Cadenas.formateaNumeroES( linea.getNumUnidadesRecepcion(), 2 ) );
                        linea.setNombreOperarioRecepcion( rs_aux.getString("nombreUsuario"));
                    }
                }
                rs_aux.close();

                entregaProveedor.getLineas().add(linea);
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(funcion + ": " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError( funcion + ": " + e.getMessage() );
        }

        return entregaProveedor;
    }

    /**
     * Strips at most one leading "(" and one trailing ")", splits on commas, and removes one pair
     * of enclosing single quotes from each part. Empty parts are dropped, so "(7,,'9' )" gives
     * ["7", "9"]. A null input gives an empty list.
     */
    private static List<String> separaListaTerceros(String listaTerceros) {
        List<String> ids = new ArrayList<>();
        if (listaTerceros == null) {
            return ids;
        }
        String s = listaTerceros.trim();
        if (s.startsWith("(")) {
            s = s.substring(1);
        }
        if (s.endsWith(")")) {
            s = s.substring(0, s.length() - 1);
        }
        for (String parte : s.split(",")) {
            String id = parte.trim();
            // The length check keeps a lone "'" from being cut to an empty substring twice. A part
            // that is only "'" is kept as it is.
            if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
                id = id.substring(1, id.length() - 1).trim();
            }
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Lists every admision of one tercero. The estado text comes from EstadoAdmision and is null
     * when no matching row exists.
     */
    public List<Admision> getAdmisionSelection(int idTercero){
        List<Admision> l = new ArrayList<>();
        String sql = "SELECT A.idAdmision, fecha, A.idTipoAdmision, TA.descripcion as tipoAdmision, numBultos, A.estado as idEstado ,EA.descripcion as estado\n" + 
                     "FROM Admision A\n" + 
                     "LEFT JOIN TipoAdmision TA ON TA.idTipoAdmision = A.idTipoAdmision\n" +
                     "LEFT JOIN EstadoAdmision EA ON EA.idEstadoAdmision = A.estado\n" +
                     "WHERE idTercero = " + idTercero + "";
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
                try (ResultSet rs = st.executeQuery()) {
                    while(rs.next()){
                        Admision admision = new Admision();
                        admision.setIdAdmision(rs.getInt("idAdmision"));
                        admision.setFecha(rs.getDate("fecha"));
                        admision.setIdTipoAdmision(new TipoAdmision(rs.getInt("idTipoAdmision"), rs.getString("tipoAdmision")));
                        admision.setNumBultos(rs.getInt("numBultos"));
                        admision.setTexto_estado(rs.getString("estado"));
                        l.add(admision);
                    }
                }
            }
        } catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
}

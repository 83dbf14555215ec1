/*
 * Reads warehouse movement rows from the Movimiento table and its related tables over JDBC, and
 * marks movements as synchronised. Each query builds its SQL text step by step from optional
 * filters. Some values are written straight into the text. Others become ? markers, and their
 * values go into a list in the same order the markers appear, then are bound by position with
 * setString. Rows are mapped into entity objects such as Movimiento, UbicacionMercanciaPalet and
 * ArticuloRecuento. The query methods catch SQLException, print its message and return whatever
 * list they had built, so callers see failures only as short or empty results.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Carga;
import es.landezo.ittws.controllers.entities.DocumentoMovimientoOrigen;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoLineaAdmision;
import es.landezo.ittws.controllers.entities.TipoMvto;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ArticuloRecuento;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.DocumentoMovimiento;
import es.landezo.ittws.controllers.entities.custom.Movimiento;
import es.landezo.ittws.controllers.entities.custom.UbicacionMercanciaPalet;
import es.landezo.ittwscomun.Configuracion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import lr.utiles.Fecha;

/**
 * Keeps no state besides the configuration. Each method fetches the connection from it at call
 * time, so every call uses whatever connection the configuration holds at that moment.
 */
public class MovimientoController {
    /**
     * Supplies the connection wrapper through getConexion(), which is used both to create named
     * statements and to reach the underlying java.sql.Connection. It also supplies configuration
     * values such as Identificacion_Cliente.
     */
    private final Configuracion conf;
    
    public MovimientoController(Configuracion conf){
       this.conf=conf;                
    }
    
    /**
     * Turns a comma-separated list into a parenthesised group of ? markers and appends each value
     * to parametros. For example, "('A', 'B')" is trimmed, loses its outer parentheses, splits
     * into "'A'" and " 'B'", and each piece is trimmed and unquoted; the result is "(?,?)" with A
     * and B appended. A null list gives "(NULL)" and adds no value, so an IN test built on it
     * matches no row. An empty string still yields "(?)" bound to an empty value.
     */
    private static String marcadoresLista(String lista, List<String> parametros) {
        if (lista == null) {
            return "(NULL)";
        }
        String valores = lista.trim();
        // Strips the parentheses only when both ends have them, so "1,2" and "(1,2)" give the same
        // markers.
        if (valores.startsWith("(") && valores.endsWith(")")) {
            valores = valores.substring(1, valores.length() - 1);
        }
        StringBuilder marcadores = new StringBuilder("(");
        for (String valor : valores.split(",")) {
            String v = valor.trim();
            // The length test keeps a lone "'" from being cut, since cutting needs an opening and
            // a closing quote. Only one pair of surrounding quotes is removed.
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            // The builder starts as "(" with length 1, so a comma is added only from the second
            // marker on.
            if (marcadores.length() > 1) {
                marcadores.append(",");
            }
            marcadores.append("?");
            // Values are appended in the same order as their markers. The caller must call this at
            // the point where the markers enter the SQL text, or the bound values shift to the
            // wrong markers.
            parametros.add(v);
        }
        return marcadores.append(")").toString();
    }
    
    /**
     * Binds every collected value as a string at its 1-based position and runs the query. The
     * caller owns both the statement and the returned ResultSet; getInformeRecuento closes them
     * through try-with-resources.
     */
    private static ResultSet ejecutaConsulta(PreparedStatement st, List<String> parametros) throws SQLException {
        for (int i=0; i<parametros.size(); i++) {
            st.setString(i+1, parametros.get(i));
        }
        return st.executeQuery();
    }
    
    /**
     * Sets sincronizado=1 for each given movement id, running one UPDATE per id on a single
     * statement. It returns false when the wrapper gives no statement or when any update throws.
     * An empty list returns true without touching the table.
     */
    public boolean sincronizaMovimientos(List<Integer> movimientos){
        boolean ok = true;
        // The wrapper's createStatement takes a name and may return null; that case is handled
        // right below by giving up before any update runs.
        Statement st = conf.getConexion().createStatement("sincronizaMovimientos");
        if (st==null){
         return false;   
        }
        Iterator<Integer> it=movimientos.iterator();
        while (it.hasNext()){            
            String sql="UPDATE Movimiento \n"
                + " SET sincronizado=1\n"
                + " WHERE idMovimiento="+it.next();            
            try {
                st.executeUpdate(sql);                                                
            } catch (SQLException ex) {
                // A failed update is printed and recorded, but the loop goes on, so the remaining
                // ids are still updated.
                System.out.println(ex.getMessage());
                ok=false;
            }            
        }
        // An error while closing is ignored, so the result depends only on the updates.
        try { st.close(); } catch (SQLException e) { };
        return ok;
    }
    
    
    /**
     * Builds one summary per pallet in a centre and date range: when and by whom it was received
     * into location 'PP', and when and by whom it was then moved out of 'PP'. Pallets with no
     * later movement still appear, with empty placement data.
     */
    public List<UbicacionMercanciaPalet> getMovimientosRecepcionColocacion(Integer idCentro, Date fechaInicio, Date fechaFin){
        List<UbicacionMercanciaPalet> resultado=new ArrayList<UbicacionMercanciaPalet>();  
        try {
            
            // The inner query groups receipt movements by destination pallet. It keeps movements
            // of type 2 into 'PP' in the given centre whose document has an admission id above 0,
            // between 00:00:00 of the start day and 23:59:59 of the end day. The outer LEFT JOIN
            // adds movements whose origin is that same pallet at 'PP', and groups them again per
            // pallet. That gives first and last time, distinct article count and total units for
            // each phase. No ? markers are used, so nothing is bound.
            String sql="select rec.dest_sscc,rec.fechaInicioRecepcion,rec.fechaFinRecepcion,rec.articulosRecepcionados,rec.unidadesRecepcionadas, \n"
                    + "u1.idUsuario as idUsuarioRecepcion,u1.username as usernameRecepcion, \n"
                    + "min(m2.fecha_creacion) as fechaInicioColocacion, max(m2.fecha_creacion) as fechaFinColocacion, \n"
                    + "count(distinct idArticulo) as articulosColocados,sum(m2.unidad1) as unidadesColocadas, "
                    + "u2.idUsuario as idUsuarioColocacion,u2.username as usernameColocacion from \n"
                    + "(SELECT m1.dest_sscc,min(m1.fecha_creacion) as fechaInicioRecepcion,max(m1.fecha_creacion) as fechaFinRecepcion,count(distinct idArticulo) as articulosRecepcionados,sum(m1.unidad1) as unidadesRecepcionadas,m1.idUsuario \n"
                    + "FROM Movimiento m1 \n"
                    + "inner join DocumentoMovimiento dm1 on m1.idDocumentoMovimiento=dm1.idDocumentoMovimiento and dm1.idAdmision>0 \n"
                    + "where m1.dest_idCentro="+idCentro + " and m1.dest_idHueco='PP' and m1.idTipoMvto=2 and m1.fecha_creacion between '"+Fecha.formateaFechaEng(fechaInicio)+" 00:00:00' and '"+Fecha.formateaFechaEng(fechaFin)+" 23:59:59'\n"
                    + "group by m1.dest_sscc) as rec \n"
                    + "left join  Movimiento m2 on rec.dest_sscc=m2.org_sscc and m2.org_idHueco='PP' \n"
                    + "left join Usuario u1 on rec.idUsuario=u1.idusuario \n"
                    + "left join Usuario u2 on m2.idUsuario=u2.idusuario \n"
                    + "group by rec.dest_sscc;";
            
            // Both the statement and the result set are closed by try-with-resources, including
            // when mapping throws.
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery();){
                while (rs.next()) {
                    UbicacionMercanciaPalet ubicacion=new UbicacionMercanciaPalet();
                    ubicacion.setPalet(rs.getString("dest_sscc"));
                    ubicacion.setFechaInicioRecepcion(rs.getTimestamp("fechaInicioRecepcion"));
                    ubicacion.setFechaFinRecepcion(rs.getTimestamp("fechaFinRecepcion"));
                    ubicacion.setArticulosRecepcionados(rs.getInt("articulosRecepcionados"));
                    ubicacion.setUnidadesRecepcionadas(rs.getInt("unidadesRecepcionadas"));
                    // When a pallet has no placement or no matching user, the SQL values are NULL.
                    // getInt then returns 0 and getTimestamp and getString return null, so callers
                    // must treat 0 ids and null dates as "not present".
                    ubicacion.setIdUsuarioRecepcion(rs.getInt("idUsuarioRecepcion"));
                    ubicacion.setUsernameRecepcion(rs.getString("usernameRecepcion"));
                    ubicacion.setFechaInicioColocacion(rs.getTimestamp("fechaInicioColocacion"));
                    ubicacion.setFechaFinColocacion(rs.getTimestamp("fechaFinColocacion"));
                    ubicacion.setArticulosColocados(rs.getInt("articulosColocados"));
                    ubicacion.setUnidadesColocadas(rs.getInt("unidadesColocadas"));
                    ubicacion.setIdUsuarioColocacion(rs.getInt("idUsuarioColocacion"));
                    ubicacion.setUsernameColocacion(rs.getString("usernameColocacion"));
                    resultado.add(ubicacion);                
                }                
            }
            
        } catch (SQLException ex) {
            // A failure after some rows were read still returns those rows, so the list can be
            // partial.
            System.out.println(ex.getMessage());
        }
            

            return resultado;
        
    }
    
     /**
      * The session centre filter is added only when hueco is an empty string. A null hueco skips
      * both that filter and the location filter. idTipoMvto and idDocumentoMovimientoOrigen must
      * not be null. A value of -1 turns off their filter.
      */
     public List<String> getMovimientos(Integer idCentroSesion, Integer idAlmacenSesion, Date fechaInicio, Date fechaFin,
            String hueco, String idArticulo, String palet, String lote, List<String> usuariosSeleccionados,
            boolean origen, boolean destino, Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle,
            Integer idSeccion, Integer idNivel, String idHueco, String idSubhueco, Integer idTipoMvto,
            Integer idDocumentoMovimientoOrigen) throws SQLException{
        List<String> resultado=new ArrayList<>();
        try {
            // Comun.huecoEditado builds text that is placed as-is in the select list before the
            // alias etiqueta_origen. It must therefore be a valid SQL expression over the columns
            // with the given prefix. The destination label below is built the same way with the
            // M.dest_ prefix.
            String etiquetaOrigen=Comun.huecoEditado("M.org_","");
            String etiquetaDestino=Comun.huecoEditado("M.dest_","");
            String sql=
            "Select M.*, A.referencia, A.descripcion, TM.descripcion as descTipoMvto, \n"+
            "  if(ifnull(P.nombre,'') = '', U.username, concat(ifnull(P.apellidos,''), ' ', ifnull(P.nombre,''))) as nombrePersona, \n"+
            "\n"+
            "  "+etiquetaOrigen+" etiqueta_origen, \n"+
            "  "+etiquetaDestino+" etiqueta_destino, \n"+
            "\n"+
            "  DMO.descripcion as texto_OrigenDocumento, if(D.numero <= 0, '', trim(concat(D.serie, ' ', D.numero))) as serieNumeroDocumento, \n"+
            "  D.idExpedicion, D.idAdmision, D.idOrdenReposicion, \n"+
            "  if(ifnull(D.motivo, '') <> '', 1, 0) as motivo, \n"+ 
            "\n"+
            "  if(E.idExpedicion is not null, T.identificacion, TA.identificacion) as ExpedicionIdentificacion, \n"+
            "  if(E.idExpedicion is not null,concat(PS.serie, ' ', PS.numero), '') as ExpedicionSerieNumero, \n"+
            "\n"+
            "  if(E.idExpedicion is not null,PS.su_pedido, '') as ExpedicionSuPedido, \n"+
            "  if(E.idExpedicion is not null, E.idPedidoSalida, 0) as idPedidoSalida, \n"+
            "  if(E.idExpedicion is not null, ifnull(TC.nombre, T.razon_social), '') as ExpedicionNombreTercero, \n"+
            "  if(E.idExpedicion is not null, E.idCarga, 0) as idCarga, \n"+        
            "  if((M.id > 0 and (M.idTipoMvto = 3 or M.idTipoMvto = 7)),TR.descripcion,'') as textoMotivos, \n"+
            "  if(AD.idAdmision is not null, TA.identificacion, '') as AdmisionIdentificacion, \n"+
            "  if(AD.idAdmision is not null, TA.razon_social, '') as AdmisionNombreTercero, \n"+
            "  if(AD.idAdmision is not null,concat(ALR.serie_pedido, ' ', ALR.numero_pedido), '') as AdmisionReservaSerieNumero, \n"+
            "  TLA.descripcion as tipoLinea, \n"+
            "\n"+
            "  I.idInventario,D.version,I.descripcion  as descripcionInventario, \n"+
            "  D.idFabricacionExterna, \n"+
            "\n"+
            "  PSI.serie as serieImp,PSI.numero as numeroimp, PSI.fecha as fecha_imp, \n"+
            "  D.idImpPedidoCliente,D.idExpedicionAnt,D.idDocumentoMovimientoOrigen, \n"+
            "  ifnull(TCI.nombre, TI.razon_social) as ImportacionNombreTercero,TI.identificacion as ImportacionIdentificacion \n"+
            "\n"+
            "  FROM Movimiento M  \n"+
            "\t LEFT JOIN Articulo A on M.idArticulo = A.idArticulo \n"+
            "\t LEFT JOIN TipoMvto TM on M.idTipoMvto = TM.idTipoMvto \n"+
            "     LEFT JOIN TipoRecuento TR on TR.idTipoRecuento = M.id \n"+
            "\t LEFT JOIN Usuario U on M.idUsuario = U.idUsuario \n"+
            "\t LEFT JOIN Persona P on P.idPersona = U.idPersona \n"+
            "\t LEFT JOIN DocumentoMovimiento D on D.idDocumentoMovimiento = M.idDocumentoMovimiento \n"+
            "\t LEFT JOIN DocumentoMovimientoOrigen DMO on DMO.idDocumentoMovimientoOrigen = D.idDocumentoMovimientoOrigen \n"+
            "\n"+
            "     LEFT JOIN Expedicion E on E.idExpedicion = D.idExpedicion \n"+
            "     LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n"+
            "     LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n"+
            "     LEFT JOIN TerceroCentro TC on TC.idTerceroCentro = PS.idTerceroCentro \n"+
            "\n"+
            "     LEFT JOIN Admision AD on AD.idAdmision = D.idAdmision \n"+
            "     LEFT JOIN Tercero TA on TA.idTercero = AD.idTercero \n"+
            "     LEFT JOIN AdmisionLineaReserva ALR on ALR.idMovimiento = M.idMovimiento \n"+
            "     LEFT JOIN TipoLineaAdmision TLA on TLA.idTipoLineaAdmision = M.idTipoLineaAdmision \n"+
            "\n"+
            "     LEFT JOIN Inventario I on D.idInventario = I.idInventario \n"+
            "\n"+
            "     LEFT JOIN ImpPedidoCliente IP on D.idImpPedidoCliente =  IP.idImpPedidoCliente \n"+
            "     LEFT JOIN PedidoSalida PSI on IP.idPedidoSalida = PSI.idPedidoSalida \n"+
            "     LEFT JOIN Tercero TI on TI.idTercero = PSI.idTercero \n"+
            "     LEFT JOIN TerceroCentro TCI on TCI.idTerceroCentro = PSI.idTerceroCentro \n"+
            "     LEFT JOIN Hueco H ON M.org_idCentro = H.idCentro and \n"+
            "                          M.org_idAlmacen = H.idAlmacen and \n"+
            "                          M.org_idZona = H.idZona and \n"+
            "                          M.org_idCalle = H.idCalle and \n"+
            "                          M.org_idSeccion = H.idSeccion and \n"+
            "                          M.org_idNivel = H.idNivel and \n"+
            "                          M.org_idHueco = H.idHueco and \n"+
            "                          M.org_idSubHueco = H.idSubHueco \n"+
            "     LEFT JOIN Hueco H1 ON M.dest_idCentro = H1.idCentro and \n"+
            "                          M.dest_idAlmacen = H1.idAlmacen and \n"+
            "                          M.dest_idZona = H1.idZona and \n"+
            "                          M.dest_idCalle = H1.idCalle and \n"+
            "                          M.dest_idSeccion = H1.idSeccion and \n"+
            "                          M.dest_idNivel = H1.idNivel and \n"+
            "                          M.dest_idHueco = H1.idHueco and \n"+
            "                          M.dest_idSubHueco = H1.idSubHueco \n"+
            "\n"+
            "\tWHERE M.idMovimiento is not null  \n";            
            // Holds the values for the ? markers in the order their clauses are appended. Clauses
            // that write values into the text add nothing here.
            List<String> parametros=new ArrayList<>();
            if (hueco!=null && hueco.isEmpty())
            {
                // When the session warehouse is not 0, the filter also matches that warehouse id
                // exactly. A value of 0 widens the filter to the whole centre.
                if (!idAlmacenSesion.equals(0)) 
                {
                   // Besides movements leaving from or arriving at the session centre and
                   // warehouse, the third branch also takes movements whose document has origin 20
                   // and an expedition. It takes them when the expedition itself belongs to the
                   // session centre and warehouse, even if neither end of the movement does.
                   sql+="     and ( (org_idCentro = "+idCentroSesion+"  and org_idAlmacen = "+idAlmacenSesion+") or \n"+
                        "           (dest_idCentro = "+idCentroSesion+" and dest_idAlmacen = "+idAlmacenSesion+") or \n"+
                        "           (D.idDocumentoMovimientoOrigen = 20 and  not(E.idExpedicion is null) \n"+
                        "           and E.idCentro = "+ idCentroSesion + " and E.idAlmacen = " + idAlmacenSesion + ") )";                    
                } 
                else 
                {
                   sql+="     and ( (org_idCentro = "+idCentroSesion+") or \n"+
                        "        (dest_idCentro = "+idCentroSesion+" ) or \n"+
                        "        (D.idDocumentoMovimientoOrigen = 20 and  not(E.idExpedicion is null) \n"+
                        "        and E.idCentro = "+idCentroSesion+") ) ";                    
                }           
            }
            // Dates go in as quoted literals formatted by Fecha, not as markers, so they add
            // nothing to parametros. A null date leaves that end of the range open.
            if (fechaInicio!=null) {
                sql+=" and M.fecha_creacion >= '"+Fecha.formateaFechaEng(fechaInicio)+"'";                
            }
            if (fechaFin!=null){
                sql+=" and M.fecha_creacion <= '"+Fecha.formateaFechaEng(fechaFin)+"'";
            }
            if (idArticulo!=null && !idArticulo.isEmpty())
            {
                sql += " and A.idArticulo = ?";
                parametros.add(idArticulo);
            } 
            if (palet!=null && !palet.isEmpty())
            {
                // The pallet can be on either side of the movement, so the same value is bound
                // twice, once for each marker.
                sql += " and (M.org_sscc = ? or M.dest_sscc = ?) ";
                parametros.add(palet);
                parametros.add(palet);
            }
            if (lote!=null && !lote.isEmpty())
            {
                sql += " and (M.lote = ?) ";
                parametros.add(lote);
            }
            // One marker per selected user. For example, three users give "?,?,?" and three bound
            // values; the trailing comma left by the loop is cut off just below.
            if (usuariosSeleccionados!=null && !usuariosSeleccionados.isEmpty())
            {
                String preSql="";
                for (int i=0; i<usuariosSeleccionados.size(); i++) {
                    preSql=preSql.concat("?,");
                    parametros.add(usuariosSeleccionados.get(i));
                }
                if (preSql.endsWith(",")) {
                    preSql=preSql.substring(0, preSql.length()-1);
                }
                sql += "    and M.idUsuario in  ("+preSql+") \n";
            }
            if (hueco!=null && !hueco.isEmpty())
            {
                // When both flags are set, a row matches if either its origin or its destination
                // equals the full location built from idCentro through idSubhueco. When only one
                // flag is set, the centre comes from idCentroSesion instead of idCentro. When
                // neither is set, no location clause is added.
                if (origen && destino) {
                    sql += "    and \n"+
                    "    ((M.org_idCentro = "+idCentro+"\n"+
                    "      and M.org_idAlmacen = "+idAlmacen+"\n"+
                    "      and M.org_idZona = "+idZona+"\n"+
                    "      and M.org_idCalle = "+idCalle+"\n"+
                    "      and M.org_idSeccion = "+idSeccion+"\n"+
                    "      and M.org_idNivel = "+idNivel+"\n"+
                    "      and M.org_idHueco = ?\n"+
                    "      and M.org_idSubhueco = ?) \n"+
                    "      or \n"+
                    "     (M.dest_idCentro = "+idCentro+"\n"+
                    "      and M.dest_idAlmacen = "+idAlmacen+"\n"+
                    "      and M.dest_idZona = "+idZona+"\n"+
                    "      and M.dest_idCalle = "+idCalle+"\n"+
                    "      and M.dest_idSeccion = "+idSeccion+"\n"+
                    "      and M.dest_idNivel = "+idNivel+"\n"+
                    "      and M.dest_idHueco = ?\n"+
                    "      and M.dest_idSubhueco = ?)) \n";
                    // The four values follow the marker order: origin hueco, origin subhueco,
                    // destination hueco, destination subhueco.
                    parametros.add(idHueco);
                    parametros.add(idSubhueco);
                    parametros.add(idHueco);
                    parametros.add(idSubhueco);
                } else if (destino) {
                    sql += "    and \n"+
                    "    (M.dest_idCentro = "+idCentroSesion+"\n"+
                    "     and M.dest_idAlmacen = "+idAlmacen+"\n"+
                    "     and M.dest_idZona = "+idZona+"\n"+
                    "     and M.dest_idCalle = "+idCalle+"\n"+
                    "     and M.dest_idSeccion = "+idSeccion+"\n"+
                    "     and M.dest_idNivel = "+idNivel+"\n"+
                    "     and M.dest_idHueco = ?\n"+
                    "     and M.dest_idSubhueco = ?) \n";
                    parametros.add(idHueco);
                    parametros.add(idSubhueco);
                } else if (origen) {
                    sql += "    and \n"+
                    "    (M.org_idCentro = "+idCentroSesion+"\n"+
                    "     and M.org_idAlmacen = "+idAlmacen+"\n"+
                    "     and M.org_idZona = "+idZona+"\n"+
                    "     and M.org_idCalle = "+idCalle+"\n"+
                    "     and M.org_idSeccion = "+idSeccion+"\n"+
                    "     and M.org_idNivel = "+idNivel+"\n"+
                    "     and M.org_idHueco = ?\n"+
                    "     and M.org_idSubhueco = ?)\n";
                    parametros.add(idHueco);
                    parametros.add(idSubhueco);
                }
            }
            // These clauses write their values into the text and come after every marker clause,
            // so they do not affect the binding positions.
            if (!idTipoMvto.equals(-1)) {
                sql += "  and M.idTipoMvto = "+idTipoMvto+"\n";
            }
            if (!idDocumentoMovimientoOrigen.equals(-1)) {
                sql += "  and D.idDocumentoMovimientoOrigen = "+idDocumentoMovimientoOrigen+"\n";
            }
        
        // Ordering by creation time and then by id gives a stable order for movements created at
        // the same instant.
        sql+=" ORDER BY M.fecha_creacion, M.idMovimiento \n";
        // The isolation level is set on the shared connection itself. It therefore stays in effect
        // for later statements on that connection until something changes it.
        conf.getConexion().getConexion().setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
            // Binds each collected value at its 1-based position, in the order the clauses added
            // them.
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
                for (int i=0; i<parametros.size(); i++) {
                    st.setString(i+1, parametros.get(i));
                }
                try (ResultSet rs = st.executeQuery();){
                    // las filas del resultado no se leen
                    while (rs.next()) {
                    }    
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
            

            return resultado;
        
    }
    
    
    
    /**
     * Delegates to the full query with only document-level keys filled in. It passes null dates,
     * hueco "", empty filters, zero session ids, a null type list, origin 0 and document type -1.
     * The full query applies only the first non-zero key in its fixed order. For example,
     * idExpedicion 5 together with idAdmision 7 filters by expedition only.
     */
    public List<Movimiento> getMovimientosParametrosBasicos(int idExpedicion, int idInventario, int versionInventario,
            int idAdmision, int idImpPedidoCliente, int idOrdenFabricacion, int idDocumentoMovimiento,
            int idOrdenReposicion, int idCentroReposicion, int idAlmacenReposicion, int idCentroRecogida,
            int idAlmacenRecogida, int pagina ){
        
        return this.getMovimientos(idExpedicion, idInventario, versionInventario, idAdmision, idImpPedidoCliente,
                idOrdenFabricacion, idDocumentoMovimiento, idOrdenReposicion, idCentroReposicion, idAlmacenReposicion,
                idCentroRecogida, idAlmacenRecogida,
                null, null, "", "", "", "", "", false, false,
                "", "", 0, 0, 0, 0, 0, 0, "", "", null, 0, "", -1, pagina, false);
    }
    
    /**
     * Passes zero for every document key, so the full query falls through to either the
     * count-report branch or the general branch. Because hueco is "", the general branch adds the
     * session centre and warehouse filter.
     */
    public List<Movimiento> getMovimientosConsulta(String idArticulo, Date fechaIni, Date fechaFin, String palet, List<Integer> idTipoMvto, 
           String idCentro, String idAlmacen, int idCentroSesion, int idAlmacenSesion, int idZona, int idCalle, int idSeccion, int idNivel,
           String idHueco, String idSubhueco, boolean origen, boolean destino, String usuarios,String terceros, int idDocumentoMovimientoOrigen, 
           String lote, int idTipoDocumento, int pagina, boolean consultaRecuento) {
        
       return this.getMovimientos(0,0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            fechaIni, fechaFin, "",idArticulo, palet, lote,usuarios, origen, destino,
            idCentro, idAlmacen, idCentroSesion, idAlmacenSesion,  idZona, idCalle, idSeccion, idNivel,
            idHueco, idSubhueco, idTipoMvto,idDocumentoMovimientoOrigen, terceros, idTipoDocumento, pagina,consultaRecuento);
        
    }
    
    /**
     * Runs the same query as getMovimientosConsulta. When pagina is -1, the full query selects
     * only count(*), and that count is carried in the idMovimiento of the single result, so the
     * method returns the total. With any other page it returns the id of the first movement found.
     */
    public Integer getTotalMovimientos(String idArticulo, Date fechaIni, Date fechaFin, String palet, List<Integer> idTipoMvto, 
           String idCentro, String idAlmacen, int idCentroSesion, int idAlmacenSesion, int idZona, int idCalle, int idSeccion, int idNivel,
           String idHueco, String idSubhueco, boolean origen, boolean destino, String usuarios,String terceros, int idDocumentoMovimientoOrigen, 
           String lote, int idTipoDocumento, int pagina, boolean consultaRecuento) {
        
       List<Movimiento> movimientos = this.getMovimientos(0,0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            fechaIni, fechaFin, "",idArticulo, palet, lote,usuarios, origen, destino,
            idCentro, idAlmacen, idCentroSesion, idAlmacenSesion,  idZona, idCalle, idSeccion, idNivel,
            idHueco, idSubhueco, idTipoMvto,idDocumentoMovimientoOrigen, terceros, idTipoDocumento, pagina,consultaRecuento);
       
        // An empty list also comes back when the query failed, because the called method swallows
        // SQLException, so a failure reads as 0.
        if (movimientos.isEmpty()){
            return 0;
        }
        return movimientos.get(0).getIdMovimiento();
    }
    
    /**
     * Central query behind the public overloads. In the WHERE clause, at most one of these
     * applies: the document-level keys in a fixed order, the count-report filters, or the general
     * filters. It can return either full rows or a single count row, depending on pagina.
     */
    public List<Movimiento> getMovimientos(int idExpedicion, int idInventario, int versionInventario,int idAdmision, int idImpPedidoCliente, int idOrdenFabricacion, 
            int idDocumentoMovimiento, int idOrdenReposicion, int idCentroReposicion, int idAlmacenReposicion, int idCentroRecogida, int idAlmacenRecogida,
            Date fechaInicio, Date fechaFin, String hueco, String idArticulo, String palet,  String lote, String usuariosSeleccionados, 
            boolean origen, boolean destino, String idCentro, String idAlmacen,  int idCentroSesion, int idAlmacenSesion, int idZona, int idCalle, int idSeccion, int idNivel,
            String idHueco, String idSubhueco, List<Integer> idTipoMvto, int idDocumentoMovimientoOrigen, String terceros,
            int idTipoDocumento, int pagina, boolean consultaRecuento)
    {
        
        List<Movimiento> resultado = new ArrayList<Movimiento>();
        
        try {
            String etiquetaOrigen=Comun.huecoEditado("M.org_","");
            String etiquetaDestino=Comun.huecoEditado("M.dest_","");
            // This configuration value is placed in single quotes inside calls to the database
            // function etiquetaAlternativaFormateada. Those calls build the ETAF and ETAF1 columns
            // from the origin and destination location rows.
            String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");
            String sql=
            "Select ";
            List<String> parametros=new ArrayList<>();
            // With pagina -1 only count(*) is selected, aliased total. The same joins and filters
            // then yield a count, and the LIMIT below is skipped.
            if (pagina==-1)
            {
                //COUNT
                sql+=
                " count(*) as total\n";
            }
            else
            {
                // Pages after the first get an offset of pagina*10000. For example pagina 1
                // gives LIMIT 10000, 10000 and pagina 2 gives LIMIT 20000, 10000. Page 0 starts at
                // offset 0.
                if (pagina !=0)
                {
                    // From here on, pagina holds the row offset rather than the page number. For
                    // pages 0 and up, no offset equals -1, so the later checks for count mode
                    // still work.
                    pagina=pagina * 10000;
                }
                // Columns picked through if(E.idExpedicion is not null, ...) come from the
                // outgoing order when the document has an expedition, and are blank or 0
                // otherwise. ExpedicionIdentificacion falls back to the admission's third party.
                // textoMotivos is filled only for types 3 or 7 with M.id above 0, since M.id is
                // the TipoRecuento key. motivo_dm is the trimmed reason cast to char(500).
                sql+=
                " M.*,A.idArticuloDeposito, A.referencia, A.descripcion, A.codigo_Barras, TM.descripcion as descTipoMvto, \n"+
                "  if(ifnull(P.nombre,'') = '', U.username, concat(ifnull(P.apellidos,''), ' ', ifnull(P.nombre,''))) as nombrePersona, \n"+
                "  cast(etiquetaAlternativaFormateada('"+identificacion_cliente+"',H.etiquetaAlternativa) as char) as ETAF, \n"+
                "  cast(etiquetaAlternativaFormateada('"+identificacion_cliente+"',H1.etiquetaAlternativa) as char) as ETAF1, \n"+
                ""+etiquetaOrigen+" etiqueta_origen, \n"+
                ""+etiquetaDestino+" etiqueta_destino, \n"+
                "  DMO.descripcion as texto_OrigenDocumento, if(D.numero <= 0, '', trim(concat(D.serie, ' ', D.numero))) as serieNumeroDocumento, \n"+
                "  D.idExpedicion, D.idAdmision, D.idOrdenReposicion, \n"+
                "  if(ifnull(D.motivo, '') <> '', 1, 0) as motivo, \n"+ 
                " CAST( TRIM( ifnull(D.motivo, '') ) as char(500)) as motivo_dm, \n"+
                " if(E.idExpedicion is not null, T.idTercero, 0) as ExpedicionIdTercero, \n"+
                " if(E.idExpedicion is not null, T.identificacion, TA.identificacion) as ExpedicionIdentificacion, \n"+
                "  if(E.idExpedicion is not null,concat(PS.serie, ' ', PS.numero), '') as ExpedicionSerieNumero, \n"+
                "  if(E.idExpedicion is not null,PS.su_pedido, '') as ExpedicionSuPedido, \n"+
                "  if(E.idExpedicion is not null, E.idPedidoSalida, 0) as idPedidoSalida, \n"+
                "  if(E.idExpedicion is not null, ifnull(TC.nombre, T.razon_social), '') as ExpedicionNombreTercero, \n"+
                "  if(E.idExpedicion is not null, E.idCarga, 0) as idCarga, \n"+ 
                "  if((M.id > 0 and (M.idTipoMvto = 3 or M.idTipoMvto = 7)),TR.descripcion,'') as textoMotivos, \n"+
                "  if(AD.idAdmision is not null, TA.idTercero, 0) as AdmisionIdTercero, \n"+
                "  if(AD.idAdmision is not null, TA.identificacion, '') as AdmisionIdentificacion, \n"+
                "  if(AD.idAdmision is not null, TA.razon_social, '') as AdmisionNombreTercero, \n"+
                "  if(AD.idAdmision is not null,concat(ALR.serie_pedido, ' ', ALR.numero_pedido), '') as AdmisionReservaSerieNumero, \n"+
                "  TLA.idTipoLineaAdmision as idTipoLinea, TLA.descripcion as tipoLinea, \n"+
                "  I.idInventario,D.version,I.descripcion  as descripcionInventario, \n"+
                "  D.idFabricacionExterna, \n"+
                "  PSI.serie as serieImp,PSI.numero as numeroimp, PSI.fecha as fecha_imp, \n"+
                "  D.idImpPedidoCliente,D.idExpedicionAnt,D.idDocumentoMovimientoOrigen, \n"+
                "  ifnull(TCI.nombre, TI.razon_social) as ImportacionNombreTercero,TI.identificacion as ImportacionIdentificacion, \n"+
                "  ifnull(PLO.referenciaExterna,'') as referenciaExternaOrigen,ifnull(PLTO.descripcion,'') as paletTipologiaOrigen, "
                        + " ifnull(PLD.referenciaExterna,'') as referenciaExternaDestino,ifnull(PLTD.descripcion,'') as paletTipologiaDestino,\n"

                        + "  MDA.palet as palets,MDA.cajas as cajas,MDA.unidades as unidades\n";
                
            } 
            // Every join is a LEFT JOIN, so a movement is returned even with no article, document,
            // user or location row; the missing columns arrive as NULL. Location rows are matched
            // on all eight location columns, for origin (H) and destination (H1) separately. When
            // AdmisionLineaReserva, Palet or MovimientoDatosAdic holds more than one matching row,
            // the movement comes back once per match.
            sql+=
            "  FROM Movimiento M  \n"+
            "\t LEFT JOIN Articulo A on M.idArticulo = A.idArticulo \n"+
            "\t LEFT JOIN TipoMvto TM on M.idTipoMvto = TM.idTipoMvto \n"+
            "     LEFT JOIN TipoRecuento TR on TR.idTipoRecuento = M.id \n"+
            "\t LEFT JOIN Usuario U on M.idUsuario = U.idUsuario \n"+
            "\t LEFT JOIN Persona P on P.idPersona = U.idPersona \n"+
            "\t LEFT JOIN DocumentoMovimiento D on D.idDocumentoMovimiento = M.idDocumentoMovimiento \n"+
            "\t LEFT JOIN DocumentoMovimientoOrigen DMO on DMO.idDocumentoMovimientoOrigen = D.idDocumentoMovimientoOrigen \n"+
            "     LEFT JOIN Expedicion E on E.idExpedicion = D.idExpedicion \n"+
            "     LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n"+
            "     LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n"+
            "     LEFT JOIN TerceroCentro TC on TC.idTerceroCentro = PS.idTerceroCentro \n"+
            "     LEFT JOIN Admision AD on AD.idAdmision = D.idAdmision \n"+
            "     LEFT JOIN Tercero TA on TA.idTercero = AD.idTercero \n"+
            "     LEFT JOIN AdmisionLineaReserva ALR on ALR.idMovimiento = M.idMovimiento \n"+
            "     LEFT JOIN TipoLineaAdmision TLA on TLA.idTipoLineaAdmision = M.idTipoLineaAdmision \n"+
            "     LEFT JOIN Inventario I on D.idInventario = I.idInventario \n"+
            "     LEFT JOIN ImpPedidoCliente IP on D.idImpPedidoCliente =  IP.idImpPedidoCliente \n"+
            "     LEFT JOIN PedidoSalida PSI on IP.idPedidoSalida = PSI.idPedidoSalida \n"+
            "     LEFT JOIN Tercero TI on TI.idTercero = PSI.idTercero \n"+
            "     LEFT JOIN TerceroCentro TCI on TCI.idTerceroCentro = PSI.idTerceroCentro \n"+
            "     LEFT JOIN Hueco H ON M.org_idCentro = H.idCentro and \n"+
            "                          M.org_idAlmacen = H.idAlmacen and \n"+
            "                          M.org_idZona = H.idZona and \n"+
            "                          M.org_idCalle = H.idCalle and \n"+
            "                          M.org_idSeccion = H.idSeccion and \n"+
            "                          M.org_idNivel = H.idNivel and \n"+
            "                          M.org_idHueco = H.idHueco and \n"+
            "                          M.org_idSubHueco = H.idSubHueco \n"+
            "     LEFT JOIN Hueco H1 ON M.dest_idCentro = H1.idCentro and \n"+
            "                          M.dest_idAlmacen = H1.idAlmacen and \n"+
            "                          M.dest_idZona = H1.idZona and \n"+
            "                          M.dest_idCalle = H1.idCalle and \n"+
            "                          M.dest_idSeccion = H1.idSeccion and \n"+
            "                          M.dest_idNivel = H1.idNivel and \n"+
            "                          M.dest_idHueco = H1.idHueco and \n"+
            "                          M.dest_idSubHueco = H1.idSubHueco \n"+
            "      LEFT JOIN Palet PLO on PLO.sscc=org_sscc\n"+
            "      LEFT JOIN PaletTipologia PLTO on PLO.idPaletTipologia=PLTO.idPaletTipologia\n"+
            "      LEFT JOIN Palet PLD on PLD.sscc=dest_sscc\n"+
            "      LEFT JOIN PaletTipologia PLTD on PLD.idPaletTipologia=PLTD.idPaletTipologia\n"+
            "      LEFT JOIN MovimientoDatosAdic MDA on M.idMovimiento=MDA.idMovimiento\n"+
            "\tWHERE M.idMovimiento is not null \n";
            // Only the first matching branch of this chain applies. Here both the centre and the
            // warehouse must be non-zero; then only today's documents with origin 22 for that
            // centre and warehouse are kept. If either is 0, the chain moves on.
            if (idCentroReposicion!=0 && idAlmacenReposicion!=0) {
                sql +=  
                "and M.idDocumentoMovimiento in ( \n"+
                "\n"+
                "SELECT idDocumentoMovimiento \n"+
                "FROM   DocumentoMovimiento \n"+
                "WHERE  idDocumentoMovimientoOrigen = 22 AND fecha = curdate() \n"+
                "AND    idCentro = " +idCentroReposicion+ " AND idAlmacen = "+ idAlmacenReposicion + " ) \n";          
            } else if (idCentroRecogida!=0 && idAlmacenRecogida!=0){
                 // Same shape as the previous branch, but for documents with origin 26, again
                 // limited to today's date.
                 sql +=  
                "and M.idDocumentoMovimiento in ( \n"+
                "\n"+
                "SELECT idDocumentoMovimiento \n"+
                "FROM   DocumentoMovimiento \n"+
                "WHERE  idDocumentoMovimientoOrigen = 26 AND fecha = curdate() \n"+
                "AND    idCentro = " +idCentroRecogida+ " AND idAlmacen = "+ idAlmacenRecogida + " ) \n";                                      
            } else if (idInventario>0) 
            {
                // The inventory key counts only when it is positive. The version filter is added
                // only when it is positive too, so version 0 takes every version of that
                // inventory.
                sql +=" and D.idInventario = "+idInventario+" \n"; 
                if (versionInventario>0) sql +=" and D.version = "+versionInventario+" \n";
            }
            else if (idExpedicion>0)
            {
                sql +=" and D.idExpedicion = "+idExpedicion+" \n";
            }
            else if (idAdmision!=0) {
                // Unlike the inventory and expedition tests, these keys use != 0, so a negative
                // value also selects its branch and is written into the filter.
                sql +=" and D.idAdmision = "+idAdmision+" \n";
            } else if (idImpPedidoCliente!=0) {
                sql +=" and D.idImpPedidoCliente = "+idImpPedidoCliente+" \n";
            } else if(idOrdenFabricacion!=0) {
                sql +=" and D.idFabricacionExterna = "+idOrdenFabricacion+" \n";
            } else if(idDocumentoMovimiento!=0) {
                sql +=" and M.idDocumentoMovimiento = "+idDocumentoMovimiento+" \n";          
            } else if (consultaRecuento) {
                // The values "(0)" and "(-1)" mean every centre and add no clause. Otherwise the
                // list goes through marcadoresLista. For example, "(1,2)" becomes "IN (?,?)" with
                // "1" and "2" bound as strings.
                if (idCentro != null && !idCentro.isEmpty() && !idCentro.equals("(0)") && !idCentro.equals("(-1)")) {
                    sql += " and M.org_idCentro IN "+marcadoresLista(idCentro, parametros)+" \n";
                }
                if (idAlmacen != null && !idAlmacen.isEmpty() && !idAlmacen.equals("(0)") && !idAlmacen.equals("(-1)")) {
                    sql += " and M.org_idAlmacen IN "+marcadoresLista(idAlmacen, parametros)+" \n";
                }
               if (idArticulo!=null && !idArticulo.isEmpty())
               {
                sql += " AND M.idArticulo = ?";
                parametros.add(idArticulo);
               }
               
               // Both dates are always written in this branch, unlike the general branch where
               // each end is optional.
               sql+="and M.fechamvto >= '"+Fecha.formateaFechaEng(fechaInicio)+"' and M.fechamvto <= '"+Fecha.formateaFechaEng(fechaFin)+"' \n";
               
               // Type ids are joined straight into the text. For example, [3, 7] gives "IN( 3,7)".
               // A null or empty list adds no type filter.
               if (idTipoMvto != null && !idTipoMvto.isEmpty()) {
                    String sqlTipoMvto = "";
                    for(int tipo : idTipoMvto) {
                        if (sqlTipoMvto.isEmpty()) {
                            sqlTipoMvto=String.valueOf(tipo);
                        } else {
                            sqlTipoMvto+=","+tipo;
                        }
                    }
                    sql +=  "  and M.idTipoMvto IN( "+sqlTipoMvto+")\n";
               }
            } else {
            
            // General branch. The session filter is added only for an empty hueco. With a positive
            // session warehouse, centre and warehouse must match on the same side of the movement;
            // with 0 or less, only the centre is compared.
            if (hueco!=null && hueco.isEmpty()) 
            {
             if (idAlmacenSesion>0) 
             {
               sql += " and ( (org_idCentro = "+idCentroSesion+"  and org_idAlmacen = "+idAlmacenSesion+" ) or \n"+
                  "(dest_idCentro = "+idCentroSesion+" and dest_idAlmacen = "+idAlmacenSesion+" ) ) \n"; 
             }
             else {
              sql += " and ((org_idCentro = "+idCentroSesion+" ) or \n"+
                "                              + (dest_idCentro = "+idCentroSesion+" ) ) "; 
             }          
           }
           
           // This branch compares fecha_creacion with the date-and-time formatter, while the
           // count-report branch compares fechamvto with the date formatter.
           if (fechaInicio!=null) {
                sql += " and M.fecha_creacion >= '"+Fecha.formateaFechaHoraEng(fechaInicio)+"' \n";
            }
            if (fechaFin!=null){
                sql += " and M.fecha_creacion <= '"+Fecha.formateaFechaHoraEng(fechaFin)+"' \n";
            }
           if (idArticulo!=null && !idArticulo.isEmpty())
           {
            sql += " and M.idArticulo = ? \n";
            parametros.add(idArticulo);
           }
           if (palet!=null && !palet.isEmpty())
           {
            sql += " and (M.org_sscc = ? or M.dest_sscc = ? ) \n";
            parametros.add(palet);
            parametros.add(palet);
           }
           if (lote!=null && !lote.isEmpty())
           {
            sql += " and (M.lote = ? ) ";
            parametros.add(lote);
           }

           // Here the selected users arrive as one comma-separated string. For example, "4,9"
           // becomes "(?,?)" and binds "4" and "9".
           if (usuariosSeleccionados!=null && !usuariosSeleccionados.isEmpty())
           {
            sql += " and M.idUsuario in  "+marcadoresLista(usuariosSeleccionados, parametros)+" \n";
           }

           if (hueco!=null && !hueco.isEmpty())
           {

            if (origen && destino ) {
               // Each side opens with "(1=1" so the optional centre and warehouse IN clauses can
               // all start with "and". The bound values are added in text order: origin centre
               // list, origin warehouse list, origin hueco and subhueco, then the same four groups
               // for the destination.
               sql += " and \n ("+
               "(1=1";
               if (idCentro != null && !idCentro.isEmpty() && !idCentro.equals("(0)") && !idCentro.equals("(-1)")) {
                   sql += " and M.org_idCentro IN "+marcadoresLista(idCentro, parametros)+" \n";
               }
               if (idAlmacen != null && !idAlmacen.isEmpty() && !idAlmacen.equals("(0)") && !idAlmacen.equals("(-1)")) {
                   sql += " and M.org_idAlmacen IN "+marcadoresLista(idAlmacen, parametros)+" \n";
               }
               sql += " and M.org_idZona = "+idZona+" \n"+
               " and M.org_idCalle = "+idCalle+" \n"+
               " and M.org_idSeccion = "+idSeccion+" \n"+
               " and M.org_idNivel = "+idNivel+" \n"+
               " and M.org_idHueco = ? \n"+
               " and M.org_idSubhueco = ?) \n"+
               " or \n"+
            " (1=1";
               // These two values are added after the origin IN lists and before the destination
               // ones, which matches where their markers sit in the text.
               parametros.add(idHueco);
               parametros.add(idSubhueco);
               if (idCentro != null && !idCentro.isEmpty() && !idCentro.equals("(0)") && !idCentro.equals("(-1)")) {
                   sql += " and M.dest_idCentro IN "+marcadoresLista(idCentro, parametros)+" \n";
               }
               if (idAlmacen != null && !idAlmacen.isEmpty() && !idAlmacen.equals("(0)") && !idAlmacen.equals("(-1)")) {
                   sql += " and M.dest_idAlmacen IN "+marcadoresLista(idAlmacen, parametros)+" \n";
               }
               sql += "  and M.dest_idZona = "+idZona+" \n"+
               "  and M.dest_idCalle = "+idCalle+" \n"+
               "  and M.dest_idSeccion = "+idSeccion+" \n"+
               "  and M.dest_idNivel = "+idNivel+" \n"+
               "  and M.dest_idHueco = ? \n"+
               "  and M.dest_idSubhueco = ? )) \n";
               parametros.add(idHueco);
               parametros.add(idSubhueco);

            } else if (destino) {
               // With only destino set, the centre is the session centre. The warehouse clause is
               // left out when idAlmacenSesion is -1, which widens the match to any warehouse of
               // that centre.
               sql += " and \n (M.dest_idCentro = "+idCentroSesion+" \n";
               if (idAlmacenSesion!=-1) {
                   sql += " and M.dest_idAlmacen = "+idAlmacenSesion+" \n";
               }
               sql += " and M.dest_idZona = "+idZona+" \n"+
               " and M.dest_idCalle = "+idCalle+" \n"+
               " and M.dest_idSeccion = "+idSeccion+" \n"+
               " and M.dest_idNivel = "+idNivel+" \n"+
               " and M.dest_idHueco = ? \n"+
               " and M.dest_idSubhueco = ? ) \n";
               parametros.add(idHueco);
               parametros.add(idSubhueco);
               
            } else if (origen) {
               // Mirrors the destination case for the origin side, with the same -1 rule for the
               // session warehouse.
               sql += " and \n (M.org_idCentro = "+idCentroSesion+" \n";
               if (idAlmacenSesion!=-1) {
                   sql += " and M.org_idAlmacen = "+idAlmacenSesion+" \n";
               }
               sql += " and M.org_idZona = "+idZona+" \n"+
               " and M.org_idCalle = "+idCalle+" \n"+
               " and M.org_idSeccion = "+idSeccion+" \n"+
               " and M.org_idNivel = "+idNivel+" \n"+
               " and M.org_idHueco = ? \n"+
               " and M.org_idSubhueco = ? ) \n";               
               parametros.add(idHueco);
               parametros.add(idSubhueco);
            } 

           }
           // Same list building as in the count-report branch. It applies to the document-key
           // branches' fall-through only, that is, to the general branch.
           if (idTipoMvto != null && !idTipoMvto.isEmpty()) {
                String sqlTipoMvto = "";
                for(int tipo : idTipoMvto) {
                    if (sqlTipoMvto.isEmpty()) {
                        sqlTipoMvto=String.valueOf(tipo);
                    } else {
                        sqlTipoMvto+=","+tipo;
                    }
                }
                sql +=  "  and M.idTipoMvto IN( "+sqlTipoMvto+")\n";
           }

            // The value of idTipoDocumento is never written into the SQL. Any value of 0 or more
            // just switches on the restriction to documents that have an expedition and origin 2,
            // 3 or 4.
            if (idTipoDocumento>-1) sql +=   " and (D.idexpedicion<>0 and D.iddocumentomovimientoorigen in (2,3,4)) \n";

           if (idDocumentoMovimientoOrigen>0) sql +=  "  and D.idDocumentoMovimientoOrigen = "+idDocumentoMovimientoOrigen+"\n";      
           // The third-party list is expanded twice, once for each IN clause, and each call
           // appends its own copy of the values. For example, "(5,6)" binds four values: 5, 6, 5,
           // 6.
           if (terceros!=null && !terceros.isEmpty()) {
               sql+="and ((T.idTercero in "+marcadoresLista(terceros, parametros)+")";
               sql+=" or (TA.idTercero in "+marcadoresLista(terceros, parametros)+") ) \n";
           }
            }
            sql+=" ORDER BY M.fecha_creacion, M.idMovimiento \n";
            // LIMIT takes the offset computed above and a page size of 10000. In count mode no
            // LIMIT is added, so the single count row is always returned.
            if (pagina!=-1) sql+=" LIMIT "+pagina+", 10000";
            //DEBUG
            System.out.println(sql);
           
            // Binds every collected value as a string at its 1-based position, matching the order
            // the clauses were appended.
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
                for (int i=0; i<parametros.size(); i++) {
                    st.setString(i+1, parametros.get(i));
                }
              try (ResultSet rs = st.executeQuery();){
                while (rs.next()) {
                Movimiento movimiento=new Movimiento();
                // In count mode, each result row only carries the total, stored in idMovimiento;
                // getTotalMovimientos reads it from there.
                if (pagina==-1) {
                    movimiento.setIdMovimiento(rs.getInt("total"));
                }
                else
                {
                // Fields without a joined row come back as NULL. getInt turns them into 0, so
                // objects such as Expedicion, Carga, PedidoSalida and Tercero are still created,
                // with id 0 standing for "none".
                movimiento.setIdMovimiento(rs.getInt("idMovimiento"));
                movimiento.setFechamvto(rs.getTimestamp("fecha_creacion"));
                movimiento.setIdTipoMvto(new TipoMvto(rs.getInt("idTipoMvto"),rs.getString("descTipoMvto")));
                movimiento.setArticulo(new Articulo(rs.getString("idArticulo")));
                movimiento.getArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
                movimiento.getArticulo().setReferencia(rs.getString("referencia"));
                movimiento.getArticulo().setDescripcion(rs.getString("descripcion"));
                movimiento.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                movimiento.setLote(rs.getString("lote"));
                // fechaCaducidad, unidad1, lote and the sscc columns come from M.*. Any change to
                // the Movimiento columns affects these reads by name.
                movimiento.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                movimiento.setUnidad1(rs.getBigDecimal("unidad1"));                
                movimiento.setEtiquetaOrigen(rs.getString("etiqueta_origen"));
                movimiento.setOrgSscc(rs.getString("org_sscc"));
                movimiento.setOrgSsccReferenciaExterna(rs.getString("referenciaExternaOrigen"));
                movimiento.setOrgSsccTipologiaPalet(rs.getString("paletTipologiaOrigen"));
                movimiento.setEtiquetaDestino(rs.getString("etiqueta_destino"));
                movimiento.setDestSscc(rs.getString("dest_sscc"));
                movimiento.setDestSsccReferenciaExterna(rs.getString("referenciaExternaDestino"));
                movimiento.setDestSsccTipologiaPalet(rs.getString("paletTipologiaDestino"));
                movimiento.setIdUsuario(new Usuario());
                movimiento.getIdUsuario().setUsername(rs.getString("nombrePersona"));                                       
                // unidad1_recuento is also read from M.*; getBigDecimal returns null when the
                // column is NULL.
                movimiento.setUnidad1Recuento(rs.getBigDecimal("unidad1_recuento"));
                movimiento.setMotivoRecuento(rs.getString("textoMotivos"));
                movimiento.setIdDocumentoMovimiento(new DocumentoMovimiento(rs.getInt("idDocumentoMovimiento")));
                movimiento.getIdDocumentoMovimiento().setMotivo(rs.getString("motivo_dm"));
                movimiento.getIdDocumentoMovimiento().setSerie(rs.getString("serieNumeroDocumento"));                
                movimiento.getIdDocumentoMovimiento().setIdDocumentoMovimientoOrigen(new DocumentoMovimientoOrigen(rs.getInt("idDocumentoMovimientoOrigen")));                
                // The alias in the SQL is texto_OrigenDocumento. The lookup works because JDBC
                // matches column labels without regard to case.
                movimiento.getIdDocumentoMovimiento().getIdDocumentoMovimientoOrigen().setDescripcion(rs.getString("texto_origenDocumento"));   
                movimiento.getIdDocumentoMovimiento().setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                movimiento.getIdDocumentoMovimiento().getExpedicion().setIdCarga(new Carga(rs.getInt("idCarga")));
                movimiento.getIdDocumentoMovimiento().getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                movimiento.getIdDocumentoMovimiento().getExpedicion().getIdPedidoSalida().setSerie(rs.getString("ExpedicionSerieNumero"));
                movimiento.getIdDocumentoMovimiento().getExpedicion().getIdPedidoSalida().setSuPedido(rs.getString("ExpedicionSuPedido"));
                movimiento.getIdDocumentoMovimiento().getExpedicion().getIdPedidoSalida().setIdTercero(new Tercero(rs.getInt("ExpedicionIdTercero")));
                movimiento.getIdDocumentoMovimiento().getExpedicion().getIdPedidoSalida().getIdTercero().setIdentificacion(rs.getString("ExpedicionIdentificacion"));
                movimiento.getIdDocumentoMovimiento().getExpedicion().getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("ExpedicionNombreTercero"));
                movimiento.getIdDocumentoMovimiento().setAdmision(new Admision(rs.getInt("idAdmision")));
                movimiento.setTipoLineaAdmision(new TipoLineaAdmision());
                movimiento.getTipoLineaAdmision().setDescripcion(rs.getString("tipoLinea"));
                movimiento.getIdDocumentoMovimiento().getAdmision().setIdTercero(new Tercero(rs.getInt("AdmisionIdTercero")));
                movimiento.getIdDocumentoMovimiento().getAdmision().getIdTercero().setIdentificacion(rs.getString("AdmisionIdentificacion"));
                movimiento.getIdDocumentoMovimiento().getAdmision().getIdTercero().setRazonSocial(rs.getString("AdmisionNombreTercero"));
                movimiento.getIdDocumentoMovimiento().setIdOrdenReposicion(rs.getInt("idOrdenReposicion"));
                movimiento.getIdDocumentoMovimiento().setIdFabricacionExterna(rs.getInt("idFabricacionExterna"));
                movimiento.getIdDocumentoMovimiento().setIdInventario(rs.getInt("idInventario"));                
                movimiento.getIdDocumentoMovimiento().setVersion(rs.getShort("version"));
                movimiento.getIdDocumentoMovimiento().setDescripcionInventario(rs.getString("descripcionInventario"));
                                
                // These three values come from MovimientoDatosAdic. They are null when a movement
                // has no such row, since getBigDecimal returns null for SQL NULL.
                movimiento.setPalet(rs.getBigDecimal("palets"));
                movimiento.setUnidades(rs.getBigDecimal("unidades"));
                movimiento.setCajas(rs.getBigDecimal("cajas"));                
                }                
                // Rows are added in both modes; in count mode the list holds just the count
                // object.
                resultado.add(movimiento);               
            }    
          }
            }
        } catch (SQLException ex) {
            // Errors are printed and the rows mapped before the failure are still returned.
            System.out.println(ex.getMessage());
        }
            

            return resultado;
        
    }
    
    /**
     * Builds a count report per article: movements in a date range whose destination is one of the
     * given centres, optionally narrowed by warehouses, brands, families, articles and movement
     * type. Quantities are split between counts made inside an inventory and counts made outside
     * one.
     */
    public List<ArticuloRecuento> getInformeRecuento(String centros, String almacenes, Date fechaIni, Date fechaFin, String marcas, String familias, String articulos,
             int tipoMovtoOpcion, int tipoAjuste) {
        
        List<ArticuloRecuento> resultado=new ArrayList<>();
        try {
            List<String> parametros=new ArrayList<>();
            // M.unidad1 is read as the count difference: 0 counts as correct, above 0 as surplus,
            // below 0 as shortage. For example, three movements with 0, 2 and -5 give recuentos 3,
            // recuentoOk 1, one positive and one negative difference, recuentoPositivo 2,
            // recuentoNegativo -5 and totalRecuento -3. Documents with idInventario above 0 feed
            // the inv columns; 0 or less feed the man columns. A NULL idInventario falls in
            // neither group, but it still counts in the overall columns.
            String sql = "SELECT M.idArticulo, A.descripcion, A.codigo_barras, A.referencia, U.decimales, M.lote, \n"+
                        "    count(*) as recuentos,\n"+
                        "       sum(if(M.unidad1 = 0, 1, 0)) as recuentoOk, \n" +
                        "       sum(if(M.unidad1 > 0, 1, 0)) as recuentoDifPositiva, \n" +
                        "       sum(if(M.unidad1 < 0, 1, 0)) as recuentoDifNegativa,\n" +
                        "       sum(if(M.unidad1 > 0, unidad1, 0)) as recuentoPositivo, \n" +
                        "       sum(if(M.unidad1 < 0, unidad1, 0)) as recuentoNegativo,\n" +
                        "       sum(if (DM.idInventario > 0, 1, 0)) as recuentosInventario,\n" +
                        "       sum(M.unidad1) as totalRecuento, \n" +
                        "       \n" +
                        "       sum(if(DM.idInventario > 0 and M.unidad1 = 0, 1, 0)) as invRecuentoOk, \n" +
                        "       sum(if(DM.idInventario > 0 and M.unidad1 > 0, 1, 0)) as invRecuentoDifPositiva, \n" +
                        "       sum(if(DM.idInventario > 0 and M.unidad1 < 0, 1, 0)) as invRecuentoDifNegativa,\n" +
                        "       sum(if(DM.idInventario > 0 and M.unidad1 > 0, unidad1, 0)) as invRecuentoPositivo, \n" +
                        "       sum(if(DM.idInventario > 0 and M.unidad1 < 0, unidad1, 0)) as invRecuentoNegativo,\n" +
                        "       sum(if(DM.idInventario > 0 , unidad1, 0)) as invTotalRecuento,\n" +
                        "       \n" +
                        "       sum(if (DM.idInventario <= 0, 1, 0)) as recuentosManual,\n" +
                        "       sum(if(DM.idInventario <= 0 and M.unidad1 = 0, 1, 0)) as manRecuentoOk, \n" +
                        "       sum(if(DM.idInventario <= 0 and M.unidad1 > 0, 1, 0)) as manRecuentoDifPositiva, \n" +
                        "       sum(if(DM.idInventario <= 0 and M.unidad1 < 0, 1, 0)) as manRecuentoDifNegativa,\n" +
                        "       sum(if(DM.idInventario <= 0 and M.unidad1 > 0, unidad1, 0)) as manRecuentoPositivo, \n" +
                        "       sum(if(DM.idInventario <= 0 and M.unidad1 < 0, unidad1, 0)) as manRecuentoNegativo,\n" +
                        "       sum(if(DM.idInventario <= 0 , unidad1, 0)) as manTotalRecuento\n" +
                        "       \n" +
                        " FROM Movimiento M \n" +
                        "    INNER JOIN DocumentoMovimiento DM ON DM.idDocumentoMovimiento = M.idDocumentoMovimiento\n" +
                        "    LEFT JOIN Articulo A ON A.idArticulo = M.idArticulo \n" +
                        "    LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                        "WHERE M.fechamvto >= '"+Fecha.formateaFechaEng(fechaIni)+"' and M.fechamvto <= '"+Fecha.formateaFechaEng(fechaFin)+"' and M.dest_idCentro in "+marcadoresLista(centros, parametros)+"\n";
                        // List filters are appended in a fixed order: centres, warehouses, brands,
                        // families, articles. The bound values follow that order, which
                        // ejecutaConsulta relies on.
                        if(almacenes != null && !almacenes.isEmpty())
                        {
                             sql+= "AND M.dest_idAlmacen in "+marcadoresLista(almacenes, parametros)+" \n"; 
                        }
                        if(marcas != null && !marcas.isEmpty())
                        {
                             sql+= "AND A.idMarca IN "+marcadoresLista(marcas, parametros)+" \n";
                        }
                        if(familias != null && !familias.isEmpty())
                        {
                             sql+= "AND A.idFamilia IN "+marcadoresLista(familias, parametros)+" \n";
                        }
                        if(articulos != null && !articulos.isEmpty())
                        {
                             sql+= "AND M.idArticulo IN "+marcadoresLista(articulos, parametros)+" \n";
                        }
                        // Option 0 keeps type 3, option 1 keeps type 7 and option 2 keeps both.
                        // Any other value adds no type filter.
                        switch(tipoMovtoOpcion) {
                            case 0:
                                sql+= "AND M.idTipoMvto IN (3)\n";
                                break;
                            case 1:
                                sql+= "AND M.idTipoMvto IN (7)\n";
                                break;
                             case 2:
                              sql+= "AND M.idTipoMvto IN (3,7)\n";
                                break;
                            default:
                                break;
                        }
                        // Groups by the first select column, M.idArticulo, so the report gives one
                        // row per article.
                        sql+= "GROUP BY 1 \n";
                        // Filters on the grouped net difference. Option 4 keeps articles whose
                        // counts net to zero; any value outside 1 to 4 keeps every group.
                        switch(tipoAjuste) {
                            case 1:
                                sql+= "HAVING totalRecuento <> 0\n"; //Descuadres
                                break; 
                            case 2:
                                sql+= "HAVING totalRecuento > 0\n"; //Sobrantes
                                break;
                            case 3:
                                sql+= "HAVING totalRecuento < 0\n"; //Faltantes
                                break;
                             case 4:
                              sql+= "HAVING totalRecuento = 0\n";
                                break;
                            default:
                                break;
                        }
                        // Column 7 is count(*), aliased recuentos, so the articles counted most
                        // often come first.
                        sql+= "ORDER BY 7 DESC";
            
            // ejecutaConsulta binds the collected list values before running the query. The
            // statement and the result set are both closed when the loop ends or throws.
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = ejecutaConsulta(st, parametros);){
                while (rs.next()) {
                ArticuloRecuento articuloRecuento=new ArticuloRecuento();
                articuloRecuento.setIdArticulo(rs.getString("idArticulo"));
                articuloRecuento.setDescripcion(rs.getString("descripcion"));
                articuloRecuento.setCodBarras(rs.getString("codigo_barras"));
                articuloRecuento.setReferencia(rs.getString("referencia"));
                // decimales comes from the article's unit. When no unit row joins, getInt returns
                // 0.
                articuloRecuento.setNumDecimales(rs.getInt("decimales"));
                articuloRecuento.setLote(rs.getString("lote"));
                articuloRecuento.setInvRecuentoDifNegativa(rs.getInt("invRecuentoDifNegativa"));
                articuloRecuento.setInvRecuentoDifPositiva(rs.getInt("invRecuentoDifPositiva"));
                articuloRecuento.setInvRecuentoNegativo(rs.getBigDecimal("invRecuentoNegativo"));
                // The SQL alias is invRecuentoOk; reading it as invRecuentoOK works because JDBC
                // column labels are matched without regard to case. The same applies to recuentoOK
                // below.
                articuloRecuento.setInvRecuentoOK(rs.getInt("invRecuentoOK"));
                articuloRecuento.setInvRecuentoPositivo(rs.getBigDecimal("invRecuentoPositivo"));
                articuloRecuento.setInvTotalRecuento(rs.getBigDecimal("invTotalRecuento"));
                articuloRecuento.setManRecuentoDifNegativa(rs.getInt("manRecuentoDifNegativa"));
                articuloRecuento.setManRecuentoDifPositiva(rs.getInt("manRecuentoDifPositiva"));
                articuloRecuento.setManRecuentoNegativo(rs.getBigDecimal("manRecuentoNegativo"));
                articuloRecuento.setManRecuentoOk(rs.getInt("manRecuentoOk"));
                articuloRecuento.setManRecuentoPositivo(rs.getBigDecimal("manRecuentoPositivo"));
                articuloRecuento.setManTotalRecuento(rs.getBigDecimal("manTotalRecuento"));
                articuloRecuento.setRecuentoDifNegativa(rs.getInt("recuentoDifNegativa"));
                articuloRecuento.setRecuentoDifPositiva(rs.getInt("recuentoDifPositiva"));
                articuloRecuento.setRecuentoNegativo(rs.getBigDecimal("recuentoNegativo"));
                articuloRecuento.setRecuentoOK(rs.getInt("recuentoOK"));
                articuloRecuento.setRecuentoPositivo(rs.getBigDecimal("recuentoPositivo"));
                articuloRecuento.setRecuentos(rs.getInt("recuentos"));
                articuloRecuento.setRecuentosInventario(rs.getInt("recuentosInventario"));
                articuloRecuento.setRecuentosManual(rs.getInt("recuentosManual"));
                articuloRecuento.setTotalRecuento(rs.getBigDecimal("totalRecuento"));
                resultado.add(articuloRecuento);               
            }    
          }
        } catch (SQLException ex) {
            // A failure is printed, and the articles mapped so far are still returned.
            System.out.println(ex.getMessage());
        }
            

            return resultado;
        
    }
}

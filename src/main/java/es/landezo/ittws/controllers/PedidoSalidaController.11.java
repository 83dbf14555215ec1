package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.EmpresaRemitente;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.TiendaWeb;
import es.landezo.ittws.controllers.entities.custom.CabeceraFaltasPedido;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.FaltasPedido;
import es.landezo.ittws.controllers.entities.custom.FaltasPedidoLineas;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

public class PedidoSalidaController {

    private final Configuracion conf;

    public FaltasPedido getFaltasPedido(int tidPedidoSalida, int idUsuario, es.landezo.utiles.rest.Respuesta ret ) {
        String funcion = "PedidoSalidaController.getFaltasPedido";
        // The response starts out OK and is only switched to error when there are no missing rows.
        // SQL failures are logged but do not change the response.
        ret.respuestaOK();
        FaltasPedido falta = new FaltasPedido();
        
        boolean primeraVez = true;
        int idCentro = 0;
        int idCajas= 0, idKilos= 0, idUnid= 0;
        double cajas= 0, kilos= 0, unid= 0;
        double cajasUnid= 0, cajasKilos= 0, unidKilos= 0;
 
        try {
            // The centre is read separately because the location lookup filters on it. If the
            // order does not exist, idCentro stays 0.
            String sql = "SELECT idCentro FROM PedidoSalida WHERE idPedidoSalida = " + tidPedidoSalida;
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if( rs.next() ) 
                idCentro = rs.getInt("idCentro");
                
            // Averiguamos el idUnidad de cajas, unidades y kilos
            sql = "select idUnidad from Unidad where idTipoUnidad = 2";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next())
                idCajas = rs.getInt("idUnidad");
            sql = "select idUnidad from Unidad where idTipoUnidad = 4";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next())
                idUnid = rs.getInt("idUnidad");
            sql = "select idUnidad from Unidad where idTipoUnidad = 3";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next())
                idKilos = rs.getInt("idUnidad");
                    
            // The faltasCajas, faltasKilos and faltasUnid columns start out equal to faltas and
            // get replaced per line later. Location columns are zero placeholders that get filled
            // from ArticuloHueco when a slot is found. HAVING keeps only articles whose pending
            // quantity differs from what this user has already picked.
            sql = "SELECT\n" +
                    "PDTE.idArticulo, A.descripcion, A.referencia, PDTE.pendiente, STOCK.stock_recoger as recoger,\n" +
                    "       (PDTE.pendiente - ifnull(STOCK.stock_recoger, 0)) as faltas,\n" +
                    "       (PDTE.pendiente - ifnull(STOCK.stock_recoger, 0)) as faltasCajas,\n" +
                    "       (PDTE.pendiente - ifnull(STOCK.stock_recoger, 0)) as faltasKilos,\n" +
                    "       (PDTE.pendiente - ifnull(STOCK.stock_recoger, 0)) as faltasUnid,\n" +
                    "        00 as idCentro, 00 as idAlmacen,\n" +
                    "        00 as idZona, 00 as idCalle, 00 as idSeccion, 00 as idNivel,\n" +
                    "        ltrim(space(5)) as idHueco, 00 as idSubHueco,\n" +
                    "        T.razon_social as nombreTercero,\n" +
                    "        ifnull(TC.nombre, '') as nombreCentro,\n" +
                    "        PS.fecha, PS.serie, PS.numero\n" +
                    " FROM ( SELECT idArticulo, sum(unidad1 - serv_unidad1) as pendiente\n" +
                    "        FROM PedidoSalidaLinea\n" +
                    "        WHERE idPedidoSalida = " + tidPedidoSalida + " and\n" +
                    "              serv_unidad1 < unidad1 and\n" +
                    "              unidad1 > 0\n" +
                    "        GROUP BY idArticulo ) PDTE\n" +
                    "    LEFT JOIN ( SELECT idArticulo, sum(unidad1) as stock_recoger\n" +
                    "                FROM PedidoSalidaRutaOperario\n" +
                    "                WHERE idPedidoSalida = " + tidPedidoSalida + " and\n" +
                    "                      idUsuario = " + idUsuario + "\n" +
                    "                GROUP BY idArticulo ) STOCK ON STOCK.idArticulo = PDTE.idArticulo\n" +
                    "    LEFT JOIN Articulo A ON A.idArticulo = PDTE.idArticulo\n" +
                    "    LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = " + tidPedidoSalida + "\n" +
                    "    LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n" +
                    "    LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro\n" +
                    " HAVING faltas <> 0";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while( rs.next() ) {
                // The header comes from the PedidoSalida columns, which are the same on every row,
                // so it is filled only once. The line list is created here as well, so it stays
                // null when no row comes back.
                if (primeraVez) {
                    falta.setCabecera(new CabeceraFaltasPedido());
                    falta.getCabecera().setFecha(rs.getDate( "fecha"));
                    falta.getCabecera().setFechaFormateada( Fecha.formateaFecha( rs.getDate( "fecha")));
                    falta.getCabecera().setNombreCentro( rs.getString( "nombreCentro"));
                    falta.getCabecera().setNombreTercero( rs.getString( "nombreTercero"));
                    falta.getCabecera().setNumero( rs.getLong( "numero"));
                    falta.getCabecera().setSerie(rs.getString("serie"));
                    falta.setLineas(new ArrayList<>());
                    primeraVez = false;
                }
                FaltasPedidoLineas linea = new FaltasPedidoLineas();
                linea.setIdArticulo(rs.getString("idArticulo"));
                linea.setDescripcion(rs.getString("descripcion"));
                linea.setReferencia(rs.getString("referencia"));
                linea.setPendiente(rs.getDouble("pendiente"));
                linea.setPendienteRedondeado( Cadenas.formateaNumeroES( rs.getDouble("pendiente"), 2));
                linea.setRecoger(rs.getDouble("recoger"));
                linea.setRecogerRedondeado( Cadenas.formateaNumeroES( rs.getDouble("recoger"), 2));
                linea.setFaltas(rs.getDouble("faltas"));
                linea.setFaltasRedondeado( Cadenas.formateaNumeroES( rs.getDouble("faltas"), 2));
                linea.setFaltasCajas(rs.getDouble("faltasCajas"));
                linea.setFaltasCajasRedondeado(Cadenas.formateaNumeroES( rs.getDouble( "faltasCajas"), 2));
                linea.setFaltasKilos(rs.getDouble("faltasKilos"));
                linea.setFaltasKilosRedondeado(Cadenas.formateaNumeroES( rs.getDouble( "faltasKilos"), 2));
                linea.setFaltasUnid(rs.getDouble("faltasUnid"));
                linea.setFaltasUnidRedondeado(Cadenas.formateaNumeroES( rs.getDouble( "faltasUnid"), 2));
                linea.setIdCentro(rs.getInt("idCentro"));
                linea.setIdAlmacen(rs.getInt("idAlmacen"));
                linea.setIdZona(rs.getInt("idZona"));
                linea.setIdCalle(rs.getInt("idCalle"));
                linea.setIdSeccion(rs.getInt("idSeccion"));
                linea.setIdNivel(rs.getInt("idNivel"));
                linea.setIdHueco(rs.getString("idHueco"));
                linea.setIdSubHueco(rs.getString("idSubHueco"));

                falta.getLineas().add(linea);
            }    
            // No missing rows marks the response as an error. The returned object then has no
            // header and no lines.
            if( falta.getLineas() != null && !falta.getLineas().isEmpty()) {
                for(FaltasPedidoLineas linea : falta.getLineas()) {
                // Rellenamos ubicaciones           
                    sql = "SELECT AH.* \n" +
                            "FROM ArticuloHueco AH \n" +
                            " INNER JOIN Hueco H on AH.idCentro = H.idCentro and \n" +
                            "                       AH.idAlmacen = H.idAlmacen and \n" +
                            "                       AH.idZona = H.idZona and \n" +
                            "                       AH.idCalle = H.idCalle and \n" +
                            "                       AH.idSeccion = H.idSeccion and \n" +
                            "                       AH.idNivel = H.idNivel and \n" +
                            "                       AH.idHueco = H.idHueco and \n" +
                            "                       AH.idSubhueco = H.idSubhueco and \n" +
                            "                       H.tipoHueco in (2) and  -- almacenamiento\n" +
                            "                       H.idZona <> 0  -- no quiero huecos especiales\n" +
                            " LEFT JOIN Calle C ON  C.idCentro = H.idCentro and \n" +
                            "                       C.idAlmacen = H.idAlmacen and \n" +
                            "                       C.idZona = H.idZona and \n" +
                            "                       C.idCalle = H.idCalle \n" +
                            "WHERE AH.idCentro = " + idCentro + " and AH.idArticulo = ?\n" +
                            "ORDER BY ifnull(fechaCaducidad, '9999-01-01'), fechaColocacion, lote \n" +
                            "LIMIT 1";
                    st = this.conf.getConexion().getConexion().prepareStatement(sql);
                    st.setString(1, linea.getIdArticulo());
                    rs = st.executeQuery();
                    if( rs.next() ) {
                        linea.setIdCentro( rs.getInt( "idCentro"));
                        linea.setIdAlmacen( rs.getInt("idAlmacen"));
                        linea.setIdZona( rs.getInt("idZona"));
                        linea.setIdCalle( rs.getInt("idCalle"));
                        linea.setIdSeccion( rs.getInt("idSeccion"));
                        linea.setIdNivel( rs.getInt("idNivel"));
                        linea.setIdHueco( rs.getString( "idHueco"));
                        linea.setIdSubHueco( rs.getString( "idSubHueco"));
                    }

                    // The counters are reset for every line. Otherwise the previous article's
                    // conversion would leak into this one whenever the result string fails the
                    // three-part check.
                    cajas = 0; unid = 0; kilos = 0;
                    String res = Comun.conversionesLlinares(conf, linea.getIdArticulo(), linea.getFaltas(), cajas, kilos,
                            unid , idCajas, idKilos, idUnid);
                    // The conversion result is expected as "boxes#kilos#units". Any other shape
                    // leaves all three at 0, so the line shows no boxes, units or kilos.
                    if( res != null && !res.isEmpty() && res.split("#").length == 3) {
                        String[] s = res.split("#");
                        cajas = Double.parseDouble(s[0]);
                        kilos = Double.parseDouble(s[1]);
                        unid = Double.parseDouble(s[2]);
                    }
                    // This is set to the raw converted box count before the breakdown. If cajas is
                    // 0, the SQL-derived faltasCajas value is overwritten with 0.
                    linea.setFaltasCajas(cajas);
                    
                    // obtenemos las relaciones de las conversiones teniendo en cuenta que no todas las podremos obtener
                    cajasUnid = 0;  cajasKilos = 0; unidKilos = 0;
                    if( cajas != 0) {
                        // Ratios are per box: cajasUnid is units per box and cajasKilos is kilos
                        // per box. Each stays 0 when cajas is 0, which also keeps the division
                        // from running on a zero divisor.
                        cajasUnid = unid / cajas;
                        cajasKilos = kilos / cajas;
                    }
                    if( unid != 0) {
                        unidKilos = kilos / unid;
                    }
                    
                    // The shortage is broken down from the largest unit to the smallest. Whole
                    // boxes come first, and the fractional box left over is carried into units, or
                    // into kilos if there is no box-to-unit ratio. For example, 2.5 boxes at 12
                    // units per box gives 2 boxes and 6 units.
                    if( cajas != 0) {
                        linea.setFaltasCajas( Matematicas.truncateSafely(cajas));
                        linea.setFaltasCajasRedondeado(Cadenas.formateaNumeroES( linea.getFaltasCajas(), 2));
                        cajas = cajas - linea.getFaltasCajas();
                        // Whatever units or kilos the conversion returned are thrown away at this
                        // point. Only the remainder of the box truncation is carried forward.
                        unid = 0; kilos = 0;
                        if( cajasUnid != 0) {
                            unid = Matematicas.redondea(cajas * cajasUnid, 2);
                        } else if( cajasKilos != 0) {
                            kilos = Matematicas.redondea(cajas * cajasKilos, 2);
                        }
                    }

                    // This step also runs when the box step set unid from the remainder, so the
                    // whole-unit part is kept and the fractional unit goes to kilos. If unidKilos
                    // is 0, the leftover fraction of a unit is dropped and kilos ends at 0.
                    if( unid != 0) {
                        linea.setFaltasUnid( Matematicas.truncateSafely(unid));
                        linea.setFaltasUnidRedondeado(Cadenas.formateaNumeroES( linea.getFaltasUnid(), 2));
                        unid = unid - linea.getFaltasUnid();
                        kilos = 0;
                        if( unidKilos != 0) {
                            kilos = Matematicas.redondea(unid * unidKilos, 2);
                        }
                    }

                    // Kilos always gets written, even as 0. When neither boxes nor units were
                    // present, it still holds the value parsed from the conversion.
                    linea.setFaltasKilos( kilos);
                    linea.setFaltasKilosRedondeado(Cadenas.formateaNumeroES( linea.getFaltasKilos(), 2));
                }
            } else {
                ret.respuestaError( "No hay faltas en el pedido");
            }

            // Only the last statement and result set get closed here, and they are skipped if an
            // exception is thrown.
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
        }

        return falta;
    }
    
    /**
     * This returns the articles on this customer's non-PDA orders for a given date, centre and
     * warehouse. With option 0, each article appears once with litre and kilo totals. Options 1 to
     * 3 list the order lines that match a condition, and their totals are 0.
     */
    public List<Articulo> getArticulosPedidosTotalizados(
            int idCentro, 
            int idAlmacen, 
            long idTercero,
            Date fecha,
            int opcionCondicion) {
        List<Articulo> l = new ArrayList<>();
        
        String condicion = "";
        switch (opcionCondicion) {
            // Option 1 matches articles blocked for sale, either through the article flag or an
            // ArticuloBloqueoVenta row with an empty lot, but only for customers without
            // NoBloqueoVentas.
            case 1: 
                condicion = " and T.NoBloqueoVentas = 0 and (A.bloqueoVentas = 1 or ABV.idArticulo is not null)";
                break;
            case 2: 
                // Options 2 and 3 match articles that have no volume or no gross weight. That is
                // the same case the totals replace with 100.
                condicion = " and A.volumen <= 0";
                break;
            case 3: 
                condicion = " and A.pesoBruto <= 0";
                break;
            default:
                break;
        }
        
        String select = "";
        if( opcionCondicion == 0) {
            // solo se totalizan litros y kilos cuando se agrupa por artículo
            select = ",\n" +
                    "round(sum(if(T.NoBloqueoVentas = 0 and (A.bloqueoVentas = 1 or ABV.idArticulo is not null), 0, PSL.unidad1 * if(A.volumen<= 0, 100, A.volumen) / 1000 )),4)  as volumenLitros, \n" +
                    "round(sum(if(T.NoBloqueoVentas = 0 and  (A.bloqueoVentas = 1 or ABV.idArticulo is not null), 0, PSL.unidad1 * if(A.pesoBruto<= 0, 100, A.pesoBruto) / 1000)),3) as pesobrutokilos";
        } else {
            select = ",\n0 as volumenLitros, 0 as pesobrutokilos\n";
        }
        
        String sql =" SELECT PSL.idArticulo, A.descripcion, A.referencia, A.codigo_barras " +
                select + 
                " FROM PedidoSalida PS \n" +
                " LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida\n" + 
                " LEFT JOIN Articulo A on A.idArticulo = PSL.idArticulo\n";
        
        // el tercero y el bloqueo de venta solo se necesitan para las opciones que los consultan
        if( opcionCondicion == 1 || opcionCondicion == 0) {
            sql = sql +  " LEFT JOIN Tercero T on T.idTercero = PS.idTercero\n" +
                   " LEFT JOIN ArticuloBloqueoVenta ABV ON ABV.idArticulo = PSL.idArticulo and \n" +
                   "                                          ABV.idCentro = PS.idCentro and \n" +
                   "                                          ABV.lote = '' \n";
        }
        // The date is inserted through Date.toString. The comparison relies on that text matching
        // the format of the fecha column.
        sql = sql + " where PS.fecha = '" +  fecha + "' and PS.generadoPda = 0 and PS.idTercero = " + idTercero + 
                " and PS.idCentro = " + idCentro + " and PS.idAlmacen = " + idAlmacen + condicion;
        if( opcionCondicion == 0)
            sql = sql + "\n GROUP BY PSL.idArticulo";
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            while ( rs.next()) {
                Articulo a = new Articulo(rs.getString( "idArticulo"));
                a.setReferencia( rs.getString( "referencia"));
                a.setDescripcion( rs.getString( "descripcion"));
                a.setCodigoBarras( rs.getString( "codigo_barras"));
                a.setVolumen( rs.getBigDecimal( "volumenLitros"));
                a.setPesoBruto( rs.getBigDecimal( "pesobrutokilos"));
                l.add( a);
            }
        } catch (SQLException e) {
            this.conf.getLog().error(e.getMessage());
        }
        return l;
    }
    
    
    /**
     * This returns the first order that matches every filter given, or null when nothing matches
     * or the query fails. A null or empty suPedido or pedidoERP is left out, and serie and numero
     * only filter when numero is above 0.
     */
    public PedidoSalida getPedidoSalidaDetalleSuPedido(String serie, int numero, String suPedido, String pedidoERP) {
        PedidoSalida ps = null;
        
        // Null serie becomes empty so that it can be bound as the serie parameter when numero
        // filters.
        if( serie == null)
            serie = "";
        try {
            String sql = "SELECT ps.*,tipoped.descripcion as tipopeddescripcion,\n" +
                    "C.nombre as nombreCentro,\n" +
                    "CA.nombre as nombreAlmacen,\n" +
                    "ER.nombre as nombreEmpresaRemitente, \n" +
                    "P.nombre as nombrePais, \n" +
                    "AT.nombre as nombreAgenciaTransporte,\n" + 
                    "TW.nombre as nombreTiendaWeb,TW.urlPedido as urlPedido, \n" +
                    "IPCL.FormaDePago \n" + 
                    "FROM PedidoSalida ps \n" + 
                    "left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\n" + 
                    "left join Tercero ter on ps.idTercero=ter.idTercero\n" + 
                    "left join TerceroCentro terc on ps.idTerceroCentro=terc.idTerceroCentro\n" +
                    "left join Centro C on C.idCentro = ps.idCentro \n" +
                    "left join CentroAlmacen CA on CA.idCentro = ps.idCentro AND CA.idAlmacen = ps.idAlmacen \n" +
                    "left join EmpresaRemitente ER on ER.idEmpresaRemitente = ps.idEmpresaRemitente \n" +
                    "left join Pais P on P.idPais= ps.envio_idPais \n" +
                    "left join AgenciaTransporte AT on AT.idAgenciaTransporte= ps.idAgenciaTransporte \n" +
                    "left join TiendaWeb TW on TW.idTiendaWeb= ps.idTiendaWeb \n" +
                    "left join ImpPedidoCliente IPCL on IPCL.serie = ps.serie and IPCL.numero = ps.numero \n" +
                    
                    "where 1 = 1 \n";
            
            // valores de texto que se pasan como parámetros de la consulta
            List<String> parametros = new ArrayList<>();
            
            // Parameters are added in the same order as their placeholders, and the loop below
            // binds them by position starting at 1. With no filters at all, the first order
            // returned by the query is used.
            if( numero > 0) {
                sql += "AND ps.serie = ?\n"
                    +"AND ps.numero = " + numero + "\n";
                parametros.add( serie);
            }
            
            if( suPedido != null && !suPedido.isEmpty()) {
                sql += "AND ps.su_pedido = ?\n";
                parametros.add( suPedido);
            }
            
            if( pedidoERP != null && !pedidoERP.isEmpty()) {
                sql += " AND ps.pedidoERP = ?\n";
                parametros.add( pedidoERP);
            }
            
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                for( int i = 0; i < parametros.size(); i++) {
                    st.setString( i + 1, parametros.get( i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()){
                        ps = new PedidoSalida();
                        ps.setIdPedidoSalida( rs.getInt( "idPedidoSalida"));
                        ps.setSerie( rs.getString( "serie"));
                        ps.setNumero( rs.getLong( "numero"));
                        ps.setFecha( rs.getDate( "fecha"));
                        ps.setSuPedido( rs.getString( "su_pedido"));
                        ps.setPedidoERP( rs.getString( "pedidoERP"));
                        ps.setIdCentro( rs.getInt( "idCentro"));
                        ps.setNombreCentro( rs.getString("nombreCentro"));
                        ps.setIdAlmacen( rs.getInt( "idAlmacen"));
                        ps.setNombreAlmacen( rs.getString( "nombreAlmacen"));
                        ps.setIdEmpresaRemitente( new EmpresaRemitente( rs.getInt( "idEmpresaRemitente")));
                        ps.getIdEmpresaRemitente().setNombre( rs.getString("nombreEmpresaRemitente"));
                        ps.setEnvioIdpais( new Pais( rs.getString( "envio_idPais"), rs.getString( "nombrePais"), false));
                        ps.setObservaciones( rs.getString("observaciones"));
                        ps.setIdAgenciaTransporte( new AgenciaTransporte( rs.getInt( "idAgenciaTransporte")));
                        ps.getIdAgenciaTransporte().setNombre( rs.getString( "nombreAgenciaTransporte"));
                        ps.setTiendaWeb( new TiendaWeb( rs.getInt( "idTiendaWeb")));
                        ps.getTiendaWeb().setNombre( rs.getString( "nombreTiendaWeb"));
                        ps.getTiendaWeb().setUrlPedido( rs.getString( "urlPedido"));
                        if( ps.getTiendaWeb().getUrlPedido() != null) {
                            // The <ID> placeholder in the shop's order URL is replaced with the
                            // ERP order id.
                            ps.getTiendaWeb().setUrlPedido( ps.getTiendaWeb().getUrlPedido().replace( "<ID>", ps.getPedidoERP()));
                        }
                        ps.setCentroRecogida( rs.getString("centroRecogida"));
                        ps.setEnvioDestinatario( rs.getString("envio_destinatario"));
                        ps.setEnviopersonaContacto( rs.getString("envio_personaContacto"));
                        ps.setEnvioDireccion( rs.getString("envio_direccion"));
                        ps.setEnvioPoblacion( rs.getString("envio_poblacion"));
                        ps.setEnvioProvincia( rs.getString("envio_provincia"));
                        ps.setEnvioCodigoPostal( rs.getString("envio_codigo_postal"));
                        ps.setEnvioTelefono( rs.getString("envio_telefono"));
                        ps.setEnvioDni( rs.getString("envio_dni"));
                        ps.setEnvioEmail( rs.getString("envio_email"));
                        ps.setEnvioObservaciones( rs.getString( "envio_observaciones"));
                        ps.setDireccionFacturacionNombre( rs.getString( "direccionFacturacionNombre"));
                        ps.setDireccionFacturacionDomicilio( rs.getString( "direccionFacturacionDomicilio"));
                        ps.setDireccionFacturacionPoblacion( rs.getString( "direccionFacturacionPoblacion"));
                        ps.setDireccionFacturacionProvincia( rs.getString( "direccionFacturacionProvincia"));
                        ps.setDireccionFacturacionCP( rs.getString( "direccionFacturacionCP"));
                        ps.setDireccionFacturacionDni( rs.getString( "direccionFacturacionDni"));
                        ps.setDireccionFacturacionTelefono( rs.getString( "direccionFacturacionTelefono"));
                        ps.setDireccionFacturacionObservaciones( rs.getString( "direccionFacturacionObservaciones"));
                        ps.setDireccionFacturacionPerContac( rs.getString( "direccionFacturacionPerContac"));
                        
                        // The nVale field holds the payment method from ImpPedidoCliente, which is
                        // null when that import row is missing.
                        ps.setnVale( rs.getString("FormaDePago"));
                        
                        // The lines are loaded through a separate query while this result set is
                        // still open.
                        ps.setPedidoSalidaLineaList( getLineasPedidoSalida( rs.getInt("idPedidoSalida")));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println( e.getMessage());
        }
        return ps;
    }
}

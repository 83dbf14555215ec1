package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.ExpedicionContenedor;
import es.landezo.ittws.controllers.entities.custom.ExpedicionLineaLog;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

/**
 * Consultas de expediciones sobre la conexión de la configuración. Ningún método lanza
 * SQLException: el error se imprime y se devuelve la lista tal como esté en ese momento, que puede
 * estar vacía o a medias.
 */
public class ExpedicionController {

    /**
     * Fuente de la conexión JDBC que usan todas las consultas de la clase.
     */
    private final Configuracion conf;

    
    /*
    Conteo de expedicion
    */        
    public List<Integer> getTotalesExpediciones( int idCentro, int idAlmacen, int idExpedion, String idArticulo, Date fechaIni, Date fechaFin, int idAgenciaTransporte, String serie, int numero, String serieDocumento, int numeroDocumento, String suPedido, long idTercero, int idTerceroCentro, int tipoPedido, int agrupacion, int facturado, int estado)
    {
        // Cada fila leída añade cinco enteros seguidos, así que el tamaño es siempre múltiplo de
        // 5. Si no hay filas o falla la consulta, la lista queda vacía.
        List<Integer> l = new ArrayList<>();        
        String sql = "";
        //Valores de texto que se enlazan como parametros, en el orden de los '?'
        List<String> params = new ArrayList<>();
        
        //Si alguno de los campos es null, pongo un valor vacio
        if (idArticulo==null ) idArticulo="";
        // Pasar null a "" hace que las comprobaciones isEmpty de abajo traten el campo como "sin
        // filtro", igual que una cadena vacía.
        if (serie==null ) serie="";
        if (serieDocumento==null ) serieDocumento="";
        if (suPedido==null ) suPedido="";
        
        
        try
        {
            if(idExpedion > 0 ){
                // Un estado 5 o 6 cuenta a la vez en Proceso (no está en 1,2,4) y en Pendiente,
                // así que las columnas no son excluyentes. Un estado 1 con numero_documento 0
                // cuenta en Cerrada y también en no_facturado.
                sql = "SELECT sum(if( (E.estado = 1) and (E.numero_documento = 0), 1, 0 )) as no_facturado, \n" +
                    " sum(if(not E.estado in (1,2,4), 1, 0)) as Proceso, \n" +
                    " sum(if(E.estado = 1, 1, 0)) as Cerrada, \n" +
                    " sum(if(E.estado = 2, 1, 0)) as Anulada, \n" +
                    " sum(if(E.estado = 4 or E.estado = 5 or E.estado = 6, 1, 0)) as Pendiente \n" +
                    "FROM Expedicion E \n" +
                    "\tLEFT JOIN PedidoSalida PE on PE.idPedidoSalida = E.idPedidoSalida \n" +
                    "WHERE E.idExpedicion = " + idExpedion + "\n" +
                    "group by E.idExpedicion ";
            } else {
                // La columna facturado no está agregada y existe solo para que el HAVING de más
                // abajo pueda filtrar por ella.
                sql =   "SELECT sum(if( (E.estado = 1) and (E.numero_documento = 0), 1, 0 )) as no_facturado, E.estado, if((E.estado = 1) and (E.numero_documento = 0), 1, 0) as facturado, \n" +
                " sum(if(not E.estado in (1,2,4), 1, 0)) as Proceso, \n" +
                " sum(if(E.estado = 1, 1, 0)) as Cerrada, \n" +
                " sum(if(E.estado = 2, 1, 0)) as Anulada, \n" +
                " sum(if(E.estado = 4 or E.estado = 5 or E.estado = 6, 1, 0)) as Pendiente \n" +
                "FROM Expedicion E \n" +
                "\tLEFT JOIN PedidoSalida PE on PE.idPedidoSalida = E.idPedidoSalida \n" +
                "WHERE E.idCentro = " + idCentro + "  \n";

                if(idAlmacen != -1) sql += " and E.idAlmacen = " + idAlmacen + " \n";
                // Al comparar con date() se descarta la hora de creación, y ambos extremos son
                // inclusivos. El rango de fechas se aplica siempre en esta rama, así que fechaIni
                // y fechaFin son obligatorias.
                sql +=  "\tand date(E.fecha_creacion) >= '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and  date(E.fecha_creacion) <= '" + Fecha.formateaFechaHoraInicioEng(fechaFin) + "' \n";
                // 0 significa cualquier agencia.
                if(idAgenciaTransporte != 0) sql += "and ifnull(AT1.idAgenciaTransporte,0) = " + idAgenciaTransporte + " \n";
                // El número de pedido solo se filtra si también llega serie; un número sin serie
                // se ignora. La serie va como parámetro '?' y el número se concatena como entero.
                if(serie != null && !serie.isEmpty() && numero != 0) { sql += "and PE.serie = ? and PE.numero = " + numero + " \n"; params.add(serie); }
                else if(serie != null && !serie.isEmpty()) { sql += "and PE.serie = ? \n"; params.add(serie); }
                // Igual que en el pedido: numeroDocumento sin serieDocumento no filtra.
                if(serieDocumento != null && !serieDocumento.isEmpty() && numeroDocumento != 0) { sql += "and E.serie_documento = ? and E.numero_documento = " + numeroDocumento + " \n"; params.add(serieDocumento); }
                else if(serieDocumento != null && !serieDocumento.isEmpty()) { sql += "and E.serie_documento = ? \n"; params.add(serieDocumento); }
                // Cada params.add debe hacerse en el mismo punto en que se añade su '?'. Si se
                // reordenan estos bloques, los valores se enlazan a la columna equivocada.
                if(suPedido != null && !suPedido.isEmpty()) { sql += "and PE.su_pedido = ? \n"; params.add(suPedido); }
                // 0 en idTercero o idTerceroCentro significa sin filtro.
                if(idTercero != 0){sql += "and PE.idTercero = " + idTercero + " \n";}
                if(idTerceroCentro != 0){sql += "and PE.idTerceroCentro = " + idTerceroCentro + " \n";}
                // -1 significa cualquier tipo; 0 se filtra como tipo.
                if(tipoPedido != -1) sql += "and PE.idTipoPedido = " + tipoPedido + " \n";
                if(agrupacion != 0) sql += "and SPS.idSepararPedidoSalida in " + agrupacion + " \n";
                if(idArticulo != null && !idArticulo.isEmpty()) { sql += " and EL.idArticulo = ? \n"; params.add(idArticulo); }
                // -1 significa cualquier estado.
                if(estado != -1) sql += " and E.estado = '" + estado + "' \n";
                // Se agrupa por centro y el WHERE ya fija un único centro, así que normalmente
                // sale una sola fila de totales.
                sql +=  "group by E.idCentro \n";
                // facturado: 1 deja los grupos con facturado = 1, 2 los que tienen 0, y 3 los que
                // no están en estado 1 ni 2. Cualquier otro valor no filtra.
                switch (facturado) {
                case 1: 
                    sql += "HAVING facturado = 1 \n";
                    break;
                case 2: 
                    sql += "HAVING facturado = 0 \n";
                    break;
                case 3: 
                    sql += "HAVING not E.estado in (1,2) \n";
                    break;
                default:
                    break;
                }
                sql +=  "order by E.estado";
            }
                        
            // Los '?' se enlazan por posición empezando en 1, en el mismo orden en que se
            // añadieron a params.
            try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                for (int i = 0; i < params.size(); i++) st.setString(i + 1, params.get(i));
                try(ResultSet rs = st.executeQuery()) {
                    // Orden fijo por fila: Proceso, Pendiente, Cerrada, Anulada, no_facturado. Por
                    // ejemplo, con una sola fila, el índice 0 es Proceso y el 4 es no_facturado.
                    // Quien consuma la lista depende de este orden.
                    while (rs.next()) {
                        l.add(rs.getInt("Proceso"));
                        l.add(rs.getInt("Pendiente"));
                        l.add(rs.getInt("Cerrada"));
                        l.add(rs.getInt("Anulada"));
                        l.add(rs.getInt("no_facturado"));
                    }
                }
            }
            
        } catch (SQLException e) {
            // Se traga el error y se devuelve lo acumulado hasta ese momento.
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Busqueda de Stocks-Lote de un articulo de mas de un centro en una expedicion
     *
     * @param idExpedicion   Código de la Expedicion
     * @param idArticulo     Código del Articulo
     * @return Lista de lotes del articulo con sus Stocks para ese articulo
     */
    public List<ExpedicionLineaLog> getStockArticulo( int idExpedicion, String idArticulo )
    {
        List<ExpedicionLineaLog> l = new ArrayList<>();   
        try
        {
            // Las filas salen ordenadas por centro, almacén y lote, y la lista conserva ese orden.
            // Un almacén sin entrada en CentroAlmacen deja nombrealmacen a null por el LEFT JOIN.
            try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("SELECT L.lote, L.idCentro, L.idAlmacen, L.stock_total, L.stock_picking, L.stock_picking_incidencia, \n" +
                "        L.stock_picking_caducado, L.stock_almac, stock_almac_incidencia, L.stock_almac_caducado, \n" +
                "        L.stock_almac_ne, L.stockAlmac_ne_caducado, L.stock_playa, L.stock_playa_caducado, \n" +
                "        L.stock_suelo, L.stock_suelo_caducado, L.stock_reserva, L.bloqueo_venta, CA.nombre as nombrealmacen \n" +
                " FROM ExpedicionLineaLog L \n" +
                "     LEFT JOIN CentroAlmacen CA ON CA.idCentro = L.idCentro and CA.idAlmacen = L.idAlmacen \n" +
                " WHERE L.idExpedicion = " + idExpedicion + " and L.idArticulo = ? \n" +
                " ORDER BY L.idCentro, L.idAlmacen, L.lote")) {
                // idArticulo es el único parámetro enlazado; idExpedicion va concatenado como
                // entero.
                st.setString(1, idArticulo);
                try(ResultSet rs = st.executeQuery()) {
                    while(rs.next()) {
                        ExpedicionLineaLog ell = new ExpedicionLineaLog();
                        ell.setIdAlmacen(rs.getInt("idAlmacen"));
                        ell.setNombreAlmacen(rs.getString("nombrealmacen"));
                        ell.setLote(rs.getString("lote"));  
                        ell.setBloqueoVentas(rs.getBoolean("bloqueo_venta"));
                        ell.setStock(rs.getInt("stock_total"));
                        ell.setPicking(rs.getInt("stock_picking")); 
                        ell.setPickingIncidencia(rs.getInt("stock_picking_incidencia"));
                        ell.setPickingCaducado(rs.getInt("stock_picking_caducado"));
                        ell.setAlmacenamiento(rs.getInt("stock_almac"));
                        ell.setAlmacenamientoIncidencia(rs.getInt("stock_almac_incidencia"));
                        ell.setAlmacenamientoCaducado(rs.getInt("stock_almac_caducado"));
                        ell.setAlmacenamientoNE(rs.getInt("stock_almac_ne"));
                        ell.setAlmacenamientoNECaducado(rs.getInt("stockAlmac_ne_caducado"));
                        ell.setPlaya(rs.getInt("stock_playa"));
                        ell.setPlayaCaducado(rs.getInt("stock_playa_caducado"));
                        ell.setSuelo(rs.getInt("stock_suelo"));
                        ell.setSueloCaducado(rs.getInt("stock_suelo_caducado"));
                        ell.setPickingReserva(rs.getInt("stock_reserva"));
                        l.add(ell);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }   
        return l;
    }    

    /**
     * Devuelve los contenedores (SSCC) de la expedición. La primera parte del UNION recorre las
     * líneas con su contenedor si existe; la segunda añade los contenedores que no tienen ninguna
     * línea. UNION sin ALL elimina las filas idénticas entre ambas partes. Si falla la consulta,
     * devuelve la lista vacía.
     */
    public List<ExpedicionContenedor> getArticulosContenedor( int idExpedicion )
    {
        List<ExpedicionContenedor> l = new ArrayList<>();
        // huecoEditado usa la ubicación alternativa (_alt) del palet cuando este tiene centro > 0,
        // zona 0 y centro_alt > 0; en otro caso usa la ubicación principal. Con centro 0 queda
        // vacío. Con zona 0 da centro/almacén más el texto del hueco, por ejemplo centro 12,
        // almacén 3, hueco 'MM' da "0012/03/Muelle"; un hueco distinto de MM, PP o SS deja ese
        // tramo vacío. Con zona distinta de 0 se rellena con ceros a la izquierda, por ejemplo
        // centro 12, almacén 3, zona 5, calle 7, sección 1, nivel 2, hueco 'A' da
        // "0012/03/05/007/01/02A", con "/subhueco" al final si no está vacío. Un contenedor ya
        // integrado en ERP (documento no vacío y con fecha) muestra 'Integrado ERP' en vez de su
        // estadoEntrega. Un estadoEntrega fuera de 0..2 da null.
        String sql =
"( SELECT EL.sscc, EL.sscc as texto_sscc, ifnull(EC.sscc_org,'') as sscc_org, sum(EL.unidad1) as unidad1,\n" +
"          ifnull(EC.tracking,'') as tracking,  \n" +
"          ifnull(EC.codigoBarras,'') as codigoBarras, \n" + 
"          if(ifnull(PL.idCentro,0) > 0 and PL.idZona = 0 and PL.idCentro_alt > 0, \n" +
"          if(PL.idCentro_alt = 0, '',  \n" +
"          if(PL.idZona_alt = 0, concat_ws('/',\n" +
"          right(concat('0000',PL.idCentro_alt),4), \n" +
"          right(concat('0000',PL.idAlmacen_alt),2), \n" +
"          case PL.idHueco_alt when 'MM' then 'Muelle'\n" +
"          when 'PP' then 'Playa'\n" +
"          when 'SS' then 'Suelo'\n" +
"          when '' then '' \n" +
"          else ''\n" +
"          end ), \n" +
"          concat( concat_ws('/', \n" +
"          right(concat('0000',PL.idCentro_alt),4),\n" +
"          right(concat('0000',PL.idAlmacen_alt),2), \n" +
"          right(concat('0000',PL.idZona_alt),2), \n" +
"          right(concat('0000',PL.idCalle_alt),3), \n" +
"          right(concat('0000',PL.idSeccion_alt),2) ), \n" +
"          '/', \n" +
"          concat(right(concat('0000',PL.idNivel_alt),2), PL.idHueco_alt), \n" +
"          if(PL.idSubhueco_alt = '', '', concat('/',PL.idSubHueco_alt)) ) ) ) ,\n" +
"          if(PL.idCentro = 0, '',  \n" +
"          if(PL.idZona = 0, concat_ws('/',\n" +
"          right(concat('0000',PL.idCentro),4), \n" +
"          right(concat('0000',PL.idAlmacen),2), \n" +
"          case PL.idHueco when 'MM' then 'Muelle'\n" +
"          when 'PP' then 'Playa'\n" +
"          when 'SS' then 'Suelo'\n" +
"          when '' then '' \n" +
"          else ''\n" +
"          end ), \n" +
"          concat( concat_ws('/', \n" +
"          right(concat('0000',PL.idCentro),4),\n" +
"          right(concat('0000',PL.idAlmacen),2), \n" +
"          right(concat('0000',PL.idZona),2), \n" +
"          right(concat('0000',PL.idCalle),3), \n" +
"          right(concat('0000',PL.idSeccion),2) ), \n" +
"          '/', \n" +
"          concat(right(concat('0000',PL.idNivel),2), PL.idHueco), \n" +
"          if(PL.idSubhueco = '', '', concat('/',PL.idSubHueco)) ) ) ) ) as huecoEditado, \n" +
"          ltrim(space(50)) as ultimoHuecoPickingInverso, \n" +
"          ifnull(EC.etiqueta_zpl,'') as etiqueta_zpl, \n" +
"          count(distinct(concat(EL.idArticulo,EL.lote))) as articulos, \n" +
"          ifnull(EC.bultoNumero,0) as numBultos, \n" +
"          ifnull(EC.tara,0) as tara,\n" +
"          ifnull(EC.pesofinal,0) as pesoFinal, \n" +
"          ifnull(EC.pesoAgencia,0) as pesoAgencia, \n" +
"          ifnull(EC.volumen,0) as volumen,\n" +
"          ifnull(EC.alto,0) as alto, \n" +
"          ifnull(EC.largo,0) as largo, \n" +
"          ifnull(EC.ancho,0) as ancho, \n" +
"          fechaverificacion as fv,\n" +
"          concat_ws('', P.nombre, P.apellidos) as usuarioVerificacion, \n" +
"          ifnull(TE.descripcion,'') as tipoEmbalaje,   "
        + "if(EC.documentoEntregaERP is not null and EC.documentoEntregaERP <> '' and EC.fechaDocEntregaERP is not null, 'Integrado ERP', (case EC.estadoEntrega "  
        + "WHEN 0 THEN 'Pdte Recepcionar'\n" +
"\t\t\t   WHEN 1 THEN 'Recepcionado'\n" +
"                        WHEN 2 THEN 'Perdido'\n" +
"                        end)) as textoEstadoEntrega, EC.documentoEntregaERP ,EC.fechaDocEntregaERP  \n" +
"  FROM ExpedicionLinea EL \n" +
"       LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = EL.idExpedicion and \n" +
"                                           EC.sscc = EL.sscc \n" +
"       LEFT JOIN Usuario U on U.idUsuario = EC.idUsuarioVerificacion \n" +
"       LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
"       LEFT JOIN TipoEmbalaje TE on TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
"       LEFT JOIN Palet PL on PL.sscc = EL.sscc \n" +
"  WHERE EL.idExpedicion = " + idExpedicion + "\n" +
"  GROUP BY EL.sscc ) \n" +
" UNION \n" +
" ( SELECT EC.sscc, EC.sscc as texto_sscc, EC.sscc_org,sum(EL.unidad1) as unidad1, \n" +
"        EC.tracking, EC.codigoBarras, \n" +
"        if(ifnull(PL.idCentro,0) > 0 and PL.idZona = 0 and PL.idCentro_alt > 0, \n" +
"        if(PL.idCentro_alt = 0, '',  \n" +
"        if(PL.idZona_alt = 0, concat_ws('/',\n" +
"        right(concat('0000',PL.idCentro_alt),4), \n" +
"        right(concat('0000',PL.idAlmacen_alt),2), \n" +
"        case PL.idHueco_alt when 'MM' then 'Muelle'\n" +
"        when 'PP' then 'Playa'\n" +
"        when 'SS' then 'Suelo'\n" +
"        when '' then '' \n" +
"        else ''\n" +
"        end ), \n" +
"        concat( concat_ws('/', \n" +
"        right(concat('0000',PL.idCentro_alt),4),\n" +
"        right(concat('0000',PL.idAlmacen_alt),2), \n" +
"        right(concat('0000',PL.idZona_alt),2), \n" +
"        right(concat('0000',PL.idCalle_alt),3), \n" +
"        right(concat('0000',PL.idSeccion_alt),2) ), \n" +
"        '/', \n" +
"        concat(right(concat('0000',PL.idNivel_alt),2), PL.idHueco_alt), \n" +
"        if(PL.idSubhueco_alt = '', '', concat('/',PL.idSubHueco_alt)) ) ) ) ,\n" +
"        if(PL.idCentro = 0, '',  \n" +
"        if(PL.idZona = 0, concat_ws('/',\n" +
"        right(concat('0000',PL.idCentro),4), \n" +
"        right(concat('0000',PL.idAlmacen),2), \n" +
"        case PL.idHueco when 'MM' then 'Muelle'\n" +
"        when 'PP' then 'Playa'\n" +
"        when 'SS' then 'Suelo'\n" +
"        when '' then '' \n" +
"        else ''\n" +
"        end ), \n" +
"        concat( concat_ws('/', \n" +
"        right(concat('0000',PL.idCentro),4),\n" +
"        right(concat('0000',PL.idAlmacen),2), \n" +
"        right(concat('0000',PL.idZona),2), \n" +
"        right(concat('0000',PL.idCalle),3), \n" +
"        right(concat('0000',PL.idSeccion),2) ), \n" +
"        '/', \n" +
"        concat(right(concat('0000',PL.idNivel),2), PL.idHueco), \n" +
"        if(PL.idSubhueco = '', '', concat('/',PL.idSubHueco)) ) ) ) ) as huecoEditado,\n" +
"        ltrim(space(50)) as ultimoHuecoPickingInverso, \n" +
"        ifnull(EC.etiqueta_zpl,'') as etiqueta_zpl, \n" +
"        count(distinct(concat(EL.idArticulo,EL.lote))) as articulos, \n" +
"        ifnull(EC.bultoNumero,0) as numBultos, \n" +
"        ifnull(EC.tara,0) as tara,\n" +
"        ifnull(EC.pesofinal,0) as pesoFinal, \n" +
"        ifnull(EC.pesoAgencia,0) as pesoAgencia, \n" +
"        ifnull(EC.volumen,0) as volumen,\n" +
"        ifnull(EC.alto,0) as alto, \n" +
"        ifnull(EC.largo,0) as largo, \n" +
"        ifnull(EC.ancho,0) as ancho, \n" +
"        fechaverificacion as fv,\n" +
"         concat_ws('', P.nombre, P.apellidos) as usuarioVerificacion, \n" +
"        ifnull(TE.descripcion,'') as tipoEmbalaje,          "
        + "if(EC.documentoEntregaERP is not null and EC.documentoEntregaERP <> '' and EC.fechaDocEntregaERP is not null, 'Integrado ERP',(case EC.estadoEntrega "  
        + "WHEN 0 THEN 'Pdte Recepcionar'\n" +
"\t\t\t   WHEN 1 THEN 'Recepcionado'\n" +
"                        WHEN 2 THEN 'Perdido'\n" +
"                        end)) as textoEstadoEntrega, EC.documentoEntregaERP ,EC.fechaDocEntregaERP  \n" +
"   FROM ExpedicionContenedor EC \n" +
"        LEFT JOIN ExpedicionLinea EL ON EC.idExpedicion = EL.idExpedicion and \n" +
"                                     EC.sscc = EL.sscc \n" +
"        LEFT JOIN Usuario U on U.idUsuario = EC.idUsuarioVerificacion \n" +
"        LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
"        LEFT JOIN TipoEmbalaje TE on TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
"        LEFT JOIN Palet PL on PL.sscc = EC.sscc \n" +
"   WHERE EC.idExpedicion = " + idExpedicion + " and EL.idExpedicion is null \n" +
"   GROUP BY EL.sscc) ";  
            
        try
        {
            try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement (sql)) {
                try(ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ExpedicionContenedor ec = new ExpedicionContenedor();
                        ec.setSscc (rs.getString ("sscc"));  
                        ec.setHueco (rs.getString ("huecoEditado"));
                        ec.setTracking(rs.getString("tracking"));
                        ec.setCodigoBarras(rs.getString("codigoBarras"));
                        // En la segunda parte del UNION no hay líneas, así que sum(EL.unidad1) es
                        // NULL y getBigDecimal devuelve null.
                        ec.setCantidad (rs.getBigDecimal ("unidad1"));
                        // Cuenta pares artículo+lote distintos; concat con un lote NULL da NULL y
                        // ese par no se cuenta.
                        ec.setNumArticulos (rs.getInt ("articulos"));
                        ec.setBultos (rs.getInt ("numBultos"));
                        ec.setUsuarioVerificacion (rs.getString ("usuarioVerificacion"));
                        // getDate devuelve java.sql.Date, así que se pierde la hora de
                        // verificación.
                        ec.setFechaVerificacion (rs.getDate ("fv"));
                        ec.setTara (rs.getBigDecimal("tara"));
                        ec.setPeso (rs.getBigDecimal("pesoFinal"));
                        ec.setAlto (rs.getBigDecimal("alto"));
                        ec.setLargo (rs.getBigDecimal("largo"));
                        ec.setAncho (rs.getBigDecimal("ancho"));
                        ec.setVolumen (rs.getBigDecimal("volumen"));
                        ec.setTipoEmbalaje(rs.getString("tipoEmbalaje"));
                        ec.setPesoAgencia(rs.getBigDecimal("pesoAgencia"));
                        ec.setEstado(rs.getString("textoEstadoEntrega"));
                        ec.setDocumentoEntregaERP(rs.getString("documentoEntregaERP"));
                        // Aquí se usa getTimestamp para conservar la hora del documento de entrega
                        // ERP.
                        ec.setFechaDocEntregaERP(rs.getTimestamp("fechaDocEntregaERP"));
                        l.add (ec);
                    }
                }
                
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }
}

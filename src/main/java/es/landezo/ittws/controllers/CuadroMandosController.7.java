package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.StockCentros;
import es.landezo.ittws.controllers.entities.StockCentrosPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.Expedicion;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CuadroMandosController {

    private final Configuracion conf;
    
    /**
     * Lists the expeditions in states 0, 5 or 6 whose order is still in state 0, one entry per
     * expedition, oldest order date first. Errors are printed, and an empty or partial list is
     * returned instead of throwing.
     */
    public List<PedidoSalidaLinea> getPedidosPreparacion(int idTipoPedido, int idCentro, int idAlmacen){
        List<PedidoSalidaLinea> l = new ArrayList<>();
        PedidoSalidaLinea psl;
        String sql;
        String whereTipoPedido = "";
        String whereAlmacen = "";
        // The location text is built from the reserved hueco columns of PIR and given the alias
        // huecoeditado, which is read back in the row loop.
        String huecoEditado = Comun.huecoEditado("PIR.", "huecoeditado");

        // Type 1 keeps every load type except 2, type 2 keeps only load type 2, and any other
        // value applies no load-type filter.
        if (idTipoPedido == 1){
            whereTipoPedido = " and C.idTipoCarga <> 2 \n";
        }else if (idTipoPedido == 2){
            whereTipoPedido = " and C.idTipoCarga = 2 \n";
        }

        // A value of 0 or less means no almacen filter. The fragment ends in "and" because the
        // next condition follows it.
        if (idAlmacen > 0){
            whereAlmacen = "C.idAlmacen = " + idAlmacen + " and \n";
        }

        // The inner query collapses the joins to one row per expedition; the outer query then
        // joins the order lines separately, so the line counts are not multiplied by the hueco or
        // container rows. Example: an order with 3 lines, one of which has unidad1 10 and
        // serv_unidad1 4, gives lineas 3 and lineasPdtes 1.
        sql = "SELECT TMP.*, sum(if(PSL.unidad1 > PSL.serv_unidad1, 1,0)) as lineasPdtes, count(PSL.idArticulo) as lineas, 0 as estadoPedidoStock \n" +
                "FROM ( \n" +
                "SELECT E.idExpedicion, E.idCarga, PS.idPedidoSalida, PS.fecha, PS.fechaServicio,PS.envio_destinatario, PS.envio_telefono,PS.envio_email, PS.su_pedido, 0 as seleccionado, \n" +
                "if(AH.idZona = 0, null, min(AH.fechaColocacion)) as minFecha, \n" +
                "E.estado, concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, \n" +
                "if (E.estado = 5, 1, 0) as MarcaEnviado, if (E.estado = 6, 1, 0) as MarcaBaja, if (E.estado = 0, 1, 0) as MarcaPrep, \n" +
                "AT.idAgenciaTransporte, if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n" +
                "ifnull(SPS.descripcion, '') as texto_agrupacion, \n" +
                "if(C.idTipoCarga = 2, 1, 0) as PickingInverso, PIR.fechaCreacion as fechaReservaPI, \n" +
                "ifnull(PSC.descripcion,'') as Texto_Clasificacion, \n" +
                "ifnull(TE.descripcion,'') as texto_idTipoEmbalaje, \n" +
                "PS.prioridad, " + huecoEditado + ", \n" +
                "PS.fecha_creacion, TER.idTercero, TER.razon_social, PS.idCentro, PS.idAlmacen, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, \n" +
                " ifnull( count(EC.sscc), 0) as numbultos \n"+
                "FROM Expedicion E \n" +
                "INNER JOIN Carga C ON C.idCarga = E.idCarga \n" +
                "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                "LEFT JOIN PedidoInternetReserva PIR ON PIR.idExpedicion = E.idExpedicion \n" +
                "LEFT JOIN ArticuloHueco AH on AH.idCentro = PIR.idCentro and \n" +
				"AH.idAlmacen  = PIR.idAlmacen and \n" +
				"AH.idZona     = PIR.idZona and \n" +
				"AH.idCalle    = PIR.idCalle and \n" +
				"AH.idSeccion  = PIR.idSeccion and \n" +
                "AH.idNivel    = PIR.idNivel and \n" +
                "AH.idHueco    = PIR.idHueco and \n" +
				"AH.idSubHueco = PIR.idSubHueco \n" +
                "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" + 
                "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" + 
                "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" + 
                "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                " LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = E.idExpedicion \n" +
                "WHERE E.estado in (0,5,6) and \n" +
                "C.idCentro = " + idCentro + " and \n" +
                whereAlmacen +
                "PS.estado = 0 \n" +
                whereTipoPedido +
                "GROUP BY E.idExpedicion ) TMP\n" +
                "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = TMP.idPedidoSalida \n" +
                "GROUP BY TMP.idExpedicion \n" +
                "ORDER BY TMP.Fecha";

        try{
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
                while(rs.next()){
                    psl = new PedidoSalidaLinea();
                    psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                    psl.getPedidoSalida().setSerie(rs.getString("serienumero"));
                    psl.getPedidoSalida().setFecha(rs.getDate("fecha"));
                    psl.getPedidoSalida().setFechaServicio(rs.getDate("fechaServicio"));
                    psl.getPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    psl.getPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                    psl.getPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                    psl.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                    psl.getPedidoSalida().getIdExpedicion().setIdCarga(new CargaCustom(rs.getInt("idCarga")));
                    // fechaReservaPI and minFecha can be null when no reservation row or placement
                    // exists, or, for minFecha, when the hueco zone is 0.
                    psl.setUbicacion(rs.getString("huecoeditado"));
                    psl.setFechaUbicacion(rs.getTimestamp("fechaReservaPI"));
                    psl.setFechaColocacion(rs.getTimestamp("minFecha"));
                    // With no agency joined, getInt gives 0 and the name is null. An agency with
                    // an empty nombre shows razon_social instead.
                    psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                    psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                    psl.setFormaPago(rs.getString("FormaDePago")); 
                    // Both counts are stored in quantity fields: unidad1 holds the number of order
                    // lines and pendiente holds the number of lines not fully served.
                    psl.setUnidad1(rs.getBigDecimal("lineas"));
                    psl.setPendiente(rs.getBigDecimal("lineasPdtes"));
                    psl.getPedidoSalida().setTextoAgrupacion(rs.getString("texto_agrupacion"));
                    psl.getPedidoSalida().setPrioridad(rs.getInt("prioridad"));
                    psl.setPickingInverso(rs.getBoolean("PickingInverso"));
                    psl.getPedidoSalida().setClasificacion(rs.getString("Texto_Clasificacion"));
                    psl.getPedidoSalida().setTextoTipoEmbalaje(rs.getString("texto_idTipoEmbalaje"));
                    psl.setCentro(new Centro(rs.getInt("idCentro")));
                    psl.getCentro().setNombre(rs.getString("nombre_centro"));
                    // The centro and almacen come from the order, not from the load that was used
                    // in the filter.
                    psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                    psl.getPedidoSalida().setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                    // A missing Tercero row reads as 0 with getLong, so the entity is still built
                    // with id 0.
                    psl.getPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
                    psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    // The MarcaPrep column is selected but not read here. The estado value is kept
                    // as is, beside the two boolean marks.
                    psl.getPedidoSalida().setEstado(rs.getShort("estado"));
                    psl.setMarcaEnviado(rs.getBoolean("MarcaEnviado"));
                    psl.setMarcaBaja(rs.getBoolean("MarcaBaja"));
                    psl.setNumBultos(rs.getInt("numbultos"));
                    l.add(psl);
                }
            }
        }catch(SQLException e){
            // Failures are only printed, so callers cannot tell an error from an empty result.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Lists the expeditions in state 4 whose order is in state 0. minFecha here is the latest end
     * date of the type-2 task details, not the earliest placement date.
     */
    public List<PedidoSalidaLinea> getPedidosVerificacion(int idTipoPedido, int idCentro, int idAlmacen){
        List<PedidoSalidaLinea> l = new ArrayList<>();
        PedidoSalidaLinea psl;
        String sql;
        String whereTipoPedido = "";
        String whereAlmacen = "";

        // Same meaning as in getPedidosPreparacion: 1 excludes load type 2, 2 keeps only it, and
        // other values do not filter.
        if (idTipoPedido == 1){
            whereTipoPedido = " and C.idTipoCarga <> 2 \n";
        }else if (idTipoPedido == 2){
            whereTipoPedido = " and C.idTipoCarga = 2 \n";
        }

        // Only a positive almacen adds the filter. The fragment carries its own trailing "and"
        // before the centro condition.
        if (idAlmacen > 0){
            whereAlmacen = "C.idAlmacen = " + idAlmacen + " and \n";
        }

        // Same two-level shape as in preparation: grouping per expedition first keeps the
        // TareaDetalle and container joins from inflating the line counts added in the outer
        // query.
        sql = "SELECT TMP.*, sum(if(PSL.unidad1 > PSL.serv_unidad1, 1,0)) as lineasPdtes, count(PSL.idArticulo) as lineas \n" +
                "FROM ( \n" +
                "SELECT E.idExpedicion, PS.idPedidoSalida, PS.fecha, PS.fechaServicio,PS.envio_destinatario, PS.envio_telefono, PS.envio_email, PS.su_pedido, max(TD.fecha_fin) as minFecha, \n" +
                "E.estado, concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, \n" +
                "if (E.estado = 5, 1, 0) as MarcaEnviado, if (E.estado = 6, 1, 0) as MarcaBaja, if (E.estado = 0, 1, 0) as MarcaPrep, \n" +
                "AT.idAgenciaTransporte, if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n" +
                "ifnull(SPS.descripcion, '') as texto_agrupacion, \n" +
                "if(C.idTipoCarga = 2, 1, 0) as PickingInverso, \n" +
                "ifnull(PSC.descripcion,'') as Texto_Clasificacion, \n" +
                "ifnull(TE.descripcion,'') as texto_idTipoEmbalaje, \n" +
                "PS.fecha_creacion, TER.idTercero, TER.razon_social, PS.idCentro, PS.idAlmacen, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, \n" +
                "ifnull( count(EC.sscc), 0) as numbultos \n"+
                " FROM Expedicion E \n" +
                "LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
                "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                "LEFT JOIN TareaDetalle TD ON TD.idExpedicion = E.idExpedicion and \n" +
                "TD.idTareaDetalleTipo = 2 \n" +
                "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
                "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" + 
                "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" + 
                "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n" +
                "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n" + 
                "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                "LEFT JOIN Centro CE ON CE.idCentro = PS.idCentro \n" +
                " LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = E.idExpedicion \n" +
                "WHERE E.estado = 4 and \n" +
                "PS.estado = 0 and \n" +
                whereAlmacen +
                "C.idCentro = " + idCentro + " \n" +
                whereTipoPedido +
                "GROUP BY E.idExpedicion ) TMP \n" +
                "LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = TMP.idPedidoSalida \n" +
                "GROUP BY TMP.idExpedicion \n" +
                "ORDER BY TMP.Fecha";

        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery()) {

            while(rs.next()){
                psl = new PedidoSalidaLinea();
                psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                psl.getPedidoSalida().setSerie(rs.getString("serienumero"));
                psl.getPedidoSalida().setFecha(rs.getDate("fecha"));
                psl.getPedidoSalida().setFechaServicio(rs.getDate("fechaServicio"));
                psl.getPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                psl.getPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                psl.getPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                psl.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                // minFecha holds the latest fecha_fin of the verification task details, or null
                // when none exist.
                psl.setFechaColocacion(rs.getTimestamp("minFecha"));
                psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                psl.setFormaPago(rs.getString("FormaDePago")); 
                psl.setUnidad1(rs.getBigDecimal("lineas"));
                psl.setPendiente(rs.getBigDecimal("lineasPdtes"));
                psl.getPedidoSalida().setTextoAgrupacion(rs.getString("texto_agrupacion"));
                psl.setPickingInverso(rs.getBoolean("PickingInverso"));
                psl.getPedidoSalida().setClasificacion(rs.getString("Texto_Clasificacion"));
                psl.getPedidoSalida().setTextoTipoEmbalaje(rs.getString("texto_idTipoEmbalaje"));
                psl.setCentro(new Centro(rs.getInt("idCentro")));
                psl.getCentro().setNombre(rs.getString("nombre_centro"));
                psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                psl.getPedidoSalida().setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                psl.getPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
                psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                psl.setNumBultos(rs.getInt("numbultos"));
                l.add(psl);
            }
        }catch(SQLException e){
            // Failures are only printed, and the rows read so far are still returned.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns the stock total per article for a centro code. An unmapped code other than 50 falls
     * through to the unfiltered 10090 total.
     */
    public List<StockCentros> getTotalCentroArticuloPrimor(int centro) {
        List<StockCentros> l = new ArrayList<>();
        StockCentros sc;
        String sql;
        String whereAlmacen = "";
        // Translates the numeric centro code into the almacen text used by StockCentros. The break
        // statements keep each case from falling into the next one.
        switch (centro) {
            case 61:
                whereAlmacen = " and almacen = '60-1' \n";
                break;
            case 62:
                whereAlmacen = " and almacen = '60-2' \n";
                break;
            case 63:
                whereAlmacen = " and almacen = '60-3' \n";
                break;
            case 70:
                whereAlmacen = " and almacen = '70' \n";
                break;
            case 651:
                whereAlmacen = " and almacen = '65-1' \n";
                break;
            case 652:
                whereAlmacen = " and almacen = '65-2' \n";
                break;
            case 653:
                whereAlmacen = " and almacen = '65-3' \n";
                break;
            case 654:
                whereAlmacen = " and almacen = '60-P' \n";
                break;
            case 655:
                whereAlmacen = " and almacen = '65-P' \n";
                break;
        }
        // The stock total is always filtered by centro 10090. The almacen filter from the switch
        // is added only for the mapped codes; any other code sums every almacen of that centro.
        sql = "SELECT centro, sum(stock) as total, idArticulo \n" +
        "  FROM StockCentros \n" +
        "  WHERE centro = 10090 " +
        whereAlmacen +
        "  GROUP BY centro, idArticulo \n" +
        "  ORDER BY 1";

        // Code 50 replaces the StockCentros query with a sum over ArticuloHueco. It only counts
        // centro 90, almacenes 7, 8 and 9, zones other than 0 and the hueco types listed.
        if (centro == 50) {
            sql = "SELECT AH.idArticulo, sum(AH.unidad1) as total \n" +
                " FROM ArticuloHueco AH \n" +
                " LEFT JOIN Hueco H ON AH.idCentro = H.idCentro and \n" +
                "                      AH.idAlmacen = H.idAlmacen and \n" +
                "                      AH.idZona = H.idZona and \n" +
                "                      AH.idCalle = H.idCalle and \n" +
                "                      AH.idSeccion = H.idSeccion and \n" +
                "                      AH.idNivel = H.idNivel and \n" +
                "                      AH.idHueco = H.idHueco and \n" +
                "                      AH.idSubHueco = H.idSubHueco \n" +
                " WHERE \n" +
                " AH.idCentro = 90 and \n" +
                " AH.idAlmacen in(7,8,9) and \n" +
                " AH.idZona <> 0 and \n" +
                " H.tipoHueco in (1,2,5,7) \n" +
                " GROUP BY 1 \n" +
                " ORDER BY 1 ";
        }

        try{
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {

                while(rs.next()){
                    sc = new StockCentros();
                    sc.setStock(rs.getBigDecimal("total"));
                    sc.setStockCentrosPK(new StockCentrosPK());
                    // The key stores the requested code, not a centro read from the row, so every
                    // entry in the list carries the value the caller passed. The code-50 query
                    // returns no centro column, so one could not be read anyway.
                    sc.getStockCentrosPK().setCentro(centro);
                    sc.getStockCentrosPK().setIdArticulo(rs.getString("idArticulo"));
                    l.add(sc);
                }
            }
        }catch(SQLException e){
            // Errors are printed only, and the caller gets whatever rows were collected before the
            // failure.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns the union of the articles seen by getTotalCentroArticuloPrimor: those in the listed
     * StockCentros almacenes, then those in the ArticuloHueco locations used for code 50. Each
     * article appears once.
     */
    public List<String> getArticulosDistintosStockCentros() {
        List<String> l = new ArrayList<>();
        PreparedStatement st;
        ResultSet rs;
        String sql;

        sql = "SELECT distinct idArticulo\n" +
        "FROM StockCentros\n" +
        "where centro = 10090 and almacen in ('60-1','60-2','60-3','70','60-1','65-1','65-2','65-3','60-P','65-P')";

        try{
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            while(rs.next()){
                l.add(rs.getString("idArticulo"));
            }
            // The first statement is closed before the variables are reused for the second query.
            rs.close();
            st.close();

            sql = "SELECT distinct AH.idArticulo\n" +
            "FROM ArticuloHueco AH \n" +
            "LEFT JOIN Hueco H ON AH.idCentro = H.idCentro and \n" +
            "AH.idAlmacen = H.idAlmacen and \n" +
            "AH.idZona = H.idZona and \n" +
            " AH.idCalle = H.idCalle and\n" +
            "AH.idSeccion = H.idSeccion and \n" +
            "AH.idNivel = H.idNivel and \n" +
            "AH.idHueco = H.idHueco and \n" +
            "AH.idSubHueco = H.idSubHueco \n" +
            "WHERE \n" +
            "AH.idCentro = 90 and \n" +
            "AH.idAlmacen in(7,8,9) and \n" +
            "AH.idZona <> 0 and \n" +
            "H.tipoHueco in (1,2,5,7) ";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // The first list is kept in the order it was read, and each article from the second
            // query is appended only if not already present. contains is a linear scan, so this
            // step grows with the square of the number of articles.
            while(rs.next()){
                if (!l.contains(rs.getString("idArticulo"))){
                    l.add(rs.getString("idArticulo"));
                }
            }
            rs.close();
            st.close();
        }catch(SQLException e){
            // Errors are printed only, so the returned list may hold just the first query's
            // articles.
            System.out.println(e.getMessage());
        }
        return l;
    }
}

/*
 * Reads and writes inbound orders (PedidoEntrada rows) and their lines through the JDBC connection
 * that conf supplies. It also does a few lookups in related tables such as
 * MuellePlanificacionPedido, PedidoEntradaRecogida and TerceroExternoDeposito. Read methods build
 * SQL text, run it and turn each row into an entity, either with the static mappers
 * rellenaPedidoEntrada and rellenaPedidoEntradaLinea or with inline setters; several then issue
 * one more query per order for its lines through getPedidoEntradaLineas, and for admissions
 * through AdmisionController. Query failures are caught inside each method: readers print the
 * message and return what they have (a list, null, 0 or -1), while writers return a Respuesta
 * carrying the error text. setPedidoEntrada inserts or updates a header and copies a returned key
 * back into the object it was given, and the only state shared between calls is the conf field.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittws.controllers.entities.PedidoEntradaClasificacion;
import es.landezo.ittws.controllers.entities.PedidoEntradaLineaPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TerceroExternoDeposito;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.PedidoEntradaLinea;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

/**
 * Every method asks conf for the connection on each call and closes only the statements and result
 * sets it opens, never the connection itself.
 */
public class PedidoEntradaController {
     /**
      * Source of the database connection for every query, and handed to each AdmisionController
      * this class creates, so admissions are read through the same configuration.
      */
     private final Configuracion conf;

    public PedidoEntradaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Lists orders matching up to three optional filters: a date range on pe.fecha, a tercero, and
     * a serie plus number pair; with no filter at all it returns every order, open or closed. Each
     * result carries its tercero and tercero centre and, on request, its lines and admissions,
     * each fetched with further queries per order.
     */
    public List<PedidoEntrada> getPedidosEntrada(Date fechaInicio, Date fechaFin, Integer idTercero, String serie, Long numero, boolean detalleLineas, boolean detalleAdmisiones) {
        List<PedidoEntrada> l = new ArrayList<>();
        try{
            String sInicio = Fecha.formateaFechaHoraInicioEng(fechaInicio);
            String sFin = Fecha.formateaFechaHoraFinEng(fechaFin);
            // sql collects only the WHERE clause: the first filter present opens it with where and
            // the others join with and. For example idTercero 5, serie A and numero 12 with no
            // dates give " where pe.idTercero=5 and pe.serie=? and pe.numero=12".
            String sql = "";
            // The range applies only when both dates are non-null; a single date on its own adds
            // no condition. The limits come from Fecha.formateaFechaHoraInicioEng and
            // formateaFechaHoraFinEng and BETWEEN includes both ends.
            if(fechaInicio!=null && fechaFin!=null)
                sql += " where pe.fecha between '" + sInicio + "' and '" + sFin + "'";
            // The tercero id is written into the text as a number, so it adds no placeholder.
            if(idTercero!=null)                if(sql.isEmpty())                    sql+= " where pe.idTercero=" + idTercero;                else                    sql+=" and pe.idTercero=" + idTercero;
            // Serie and numero filter only together and only when serie is non-empty; serie
            // becomes the statement's single placeholder while numero is written into the text.
            if(serie!=null && !serie.isEmpty() && numero!=null)                if(sql.isEmpty())                    sql+= " where pe.serie=? and pe.numero=" + numero;                else                    sql+=" and pe.serie=? and pe.numero=" + numero;
            // TerceroController.SQL supplies the Tercero columns under the ter alias; the
            // TerceroCentro columns are listed by hand, each renamed with a terc prefix so they
            // stay apart from same-named PedidoEntrada columns in pe.* (observaciones, for one)
            // and can be read back with that prefix.
            try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement("SELECT pe.*, \n" +
TerceroController.SQL + "," + "\n" +
              " terc.idTerceroCentro as tercidTerceroCentro, terc.idTercero as tercidTercero, terc.centro as " +
              "terccentro, terc.nombre as tercnombre, terc.direccion as tercdireccion, terc.poblacion as tercpoblacion," +
              " terc.provincia as tercprovincia, terc.codigo_postal as terccodigo_postal, terc.pais as tercpais, terc." +
              "telefono_1 as terctelefono_1, terc.telefono_2 as terctelefono_2, terc.fax_1 as tercfax_1, terc.fax_2 as " +
              "tercfax_2, terc.email_1 as tercemail_1, terc.email_2 as tercemail_2, terc.codigo_chep as " +
              "terccodigo_chep, terc.cerrar_pedido as terccerrar_pedido, terc.paletPreparado as tercpaletPreparado, " +
              "terc.observaciones as tercobservaciones, terc.idTipoEmbalaje as tercidTipoEmbalaje, terc." +
              "idAgenciaTransporte as tercidAgenciaTransporte, terc.verificarPedidosSalida as " +
              "tercverificarPedidosSalida, terc.expedicion_dias_caducidad as tercexpedicion_dias_caducidad, terc." +
              "idPais as tercidPais, terc.NoPickingInverso as tercNoPickingInverso, terc.NoServirMasCantidad as " +
              "tercNoServirMasCantidad, terc.NoEmpaquetar as tercNoEmpaquetar, terc.cerrar_pedido_entrada as " +
              "terccerrar_pedido_entrada, terc.fechaCreacion as tercfechaCreacion, terc.idUsuarioCreacion as " +
              "tercidUsuarioCreacion, terc.fechaUltModif as tercfechaUltModif, terc.idUsuarioUltModif as " +
              "tercidUsuarioUltModif,terc.fechaInicioRecepcion as tercfechaInicioRecepcion,terc.fechaFinRecepcion as " +
              "tercfechaFinRecepcion,terc.responsable as tercresponsable" + "\n" +
            "FROM PedidoEntrada pe \n" +
            "left join Tercero ter on ter.idTercero=pe.idTercero " + "\n" +
            "left join TerceroCentro terc on pe.idTerceroCentro=terc.idTerceroCentro" + "\n" + sql) )
            {
                // This test must mirror the one that added pe.serie=?: binding index 1 when the
                // text has no placeholder, or leaving it unbound when it has one, makes the
                // statement fail.
                if(serie!=null && !serie.isEmpty() && numero!=null)
                    st.setString(1, serie);
                try (ResultSet rs = st.executeQuery())
                {
                    while(rs.next())
                    {
                        // rellenaPedidoEntrada maps the unprefixed pe columns together with the
                        // ter columns; the two setters after it attach the tercero and the centre
                        // read from the ter and terc prefixed columns of the same row.
                        PedidoEntrada pe = PedidoEntradaController.rellenaPedidoEntrada(rs,"");
                        pe.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
                        pe.setIdTerceroCentro(TerceroCentroController.rellenaTerceroCentro(rs, "terc"));                        
                        // Each order costs one extra query here.
                        if(detalleLineas)
                            pe.setPedidoEntradaLineaList( getPedidoEntradaLineas(pe.getIdPedidoEntrada()) ) ;
                        if(detalleAdmisiones){
                            // A new AdmisionController per row: the list from
                            // getAdmisionesByPedidoEntrada, fetched with or without lines as
                            // detalleLineas says, is passed into getAdmisionesPedidoEntrada, and
                            // what that returns becomes the order's admission list.
                            AdmisionController ctla = new AdmisionController(conf);
                            pe.setAdmisionPedidoEntradaList(ctla.getAdmisionesPedidoEntrada(pe.getIdPedidoEntrada(), ctla.getAdmisionesByPedidoEntrada(pe.getIdPedidoEntrada(), detalleLineas)));
                        }
                        l.add(pe);
                    }
                }
            }
            
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        // After a failed query the message is printed and the list holds the orders mapped before
        // the failure, possibly none, so to the caller an error looks like a short or empty
        // result.
        return l;
    }

    // Obtiene todos los pedidos de entrada que están sin cerrar
    public List<PedidoEntrada> getPedidosEntradaByTercero(int idTercero, boolean detalleLineas) {
        // Only the Tercero columns are joined, so these orders carry no tercero centre and no
        // admissions; with no ORDER BY they come in database order.
        List<PedidoEntrada> l = new ArrayList<>();
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement("SELECT pe.*, \n" +
              TerceroController.SQL + " \n" +
              "FROM PedidoEntrada pe \n" +
              "left join Tercero ter on ter.idTercero=pe.idTercero \n" +
              "where pe.idTercero=? and pe.estado=0 \n") )
            {
                st.setInt(1, idTercero);
                try (ResultSet rs = st.executeQuery())
                {
                    while(rs.next())
                    {
                        PedidoEntrada pe = PedidoEntradaController.rellenaPedidoEntrada(rs,"");                        
                        if(detalleLineas)
                            pe.setPedidoEntradaLineaList( getPedidoEntradaLineas(pe.getIdPedidoEntrada()) ) ;
                        l.add(pe);
                    }
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return l;
    }
    
    // Obtiene todos los pedidos de entrada que están sin cerrar
    public List<PedidoEntrada> getPedidosEntradaByAdmision(Integer idAdmision, boolean detalleLineas) {
        // The inner join keeps only orders linked to the admission through AdmisionPedidoEntrada,
        // and estado=0 drops closed ones; an order appears once per link row it has for that
        // admission. idAdmision must not be null, as setInt unboxes it and the
        // NullPointerException is not caught.
        List<PedidoEntrada> l = new ArrayList<>();
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement("SELECT pe.*,\n" +
              TerceroController.SQL + "\n" +
              "FROM AdmisionPedidoEntrada ape\n" +
              "inner join PedidoEntrada pe on ape.idPedidoEntrada=pe.idPedidoEntrada\n" +
              "left join Tercero ter on ter.idTercero=pe.idTercero \n" +
              "where ape.idAdmision=? and pe.estado=0 \n") )
            {
                st.setInt(1, idAdmision);
                try (ResultSet rs = st.executeQuery())
                {
                    while(rs.next())
                    {
                        PedidoEntrada pe = PedidoEntradaController.rellenaPedidoEntrada(rs,"");                        
                        if(detalleLineas)
                            pe.setPedidoEntradaLineaList( getPedidoEntradaLineas(pe.getIdPedidoEntrada()) ) ;
                        l.add(pe);
                    }
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return l;
    }
    
    /**
     * Works in two queries: the first reads the order ids planned under the given
     * MuellePlanificacion, the second loads those orders with their tercero. No lines or
     * admissions are attached.
     */
    public List<PedidoEntrada> getPedidosEntradaByMuellePlanificacion(Integer idMuellePlanificacion){
        List<Long> ids = new ArrayList<>();
        List<PedidoEntrada> l = new ArrayList<>();
        try {
            try(PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement("select idPedidoEntrada from MuellePlanificacionPedido where idMuellePlanificacion=?");){
                st2.setInt(1, idMuellePlanificacion);
                try(ResultSet rs2=st2.executeQuery();){
                    while(rs2.next())
                        ids.add(rs2.getLong("idPedidoEntrada"));
                }
            }
            //Se formatea a algo así: 1,2,3,4 para usarlo en el in

            String sqlIdsPedidoEntrada="";
            // Example: ids 7, 9 and 12 become "7,9,12". With no ids the string stays empty and the
            // second query is skipped, so an empty planning yields an empty list instead of an "in
            // ()" the database would reject.
            if(ids!=null && !ids.isEmpty()){
                String preSql="";
                for(int i =0; i < ids.size(); i++){
                    preSql = preSql.concat(ids.get(i)+",");
                }
                // The loop puts a comma after every id, so a non-empty string always ends in one
                // that has to go.
                if(preSql.endsWith(",")){
                    preSql = preSql.substring(0,preSql.length()-1);
                }
                sqlIdsPedidoEntrada =preSql;
            }            
            if(sqlIdsPedidoEntrada!=null && !sqlIdsPedidoEntrada.isEmpty()){
                try(Statement st = conf.getConexion().getConexion().createStatement();){
                    String sqlSelect = "SELECT pe.*, \n" +
                        TerceroController.SQL + " \n" +
                        "FROM PedidoEntrada pe \n" +
                        "left join Tercero ter on ter.idTercero=pe.idTercero \n" +
                        "where pe.idPedidoEntrada in ("+sqlIdsPedidoEntrada+")"; 
                    // This result set is closed by hand after the loop; if reading throws, closing
                    // the statement at the end of the try also closes it, since JDBC closes a
                    // statement's current result set with it.
                    ResultSet rs = st.executeQuery(sqlSelect);
                    while(rs.next()){
                        l.add( PedidoEntradaController.rellenaPedidoEntrada(rs, "") );
                    }
                    rs.close();
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;        
    }
    
    /**
     * Same two-step lookup as the single-argument version, but the id query also requires
     * MuellePlanificacionPedido.idTercero to match, so only that tercero's orders in the planning
     * come back.
     */
    public List<PedidoEntrada> getPedidosEntradaByMuellePlanificacion(Integer idMuellePlanificacion,long idTercero){
        List<Long> ids = new ArrayList<>();
        List<PedidoEntrada> l = new ArrayList<>();
        try {
            try(PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement("select idPedidoEntrada from MuellePlanificacionPedido where idMuellePlanificacion=? and " +
                    "idTercero=?");){
                st2.setInt(1, idMuellePlanificacion);
                st2.setLong(2, idTercero);
                try(ResultSet rs2=st2.executeQuery();){
                    while(rs2.next())
                        ids.add(rs2.getLong("idPedidoEntrada"));
                }
            }
            //Se formatea a algo así: 1,2,3,4 para usarlo en el in
            String sqlIdsPedidoEntrada="";
            if(ids!=null && !ids.isEmpty()){
                String preSql="";
                for(int i =0; i < ids.size(); i++){
                    preSql = preSql.concat(ids.get(i)+",");
                }
                if(preSql.endsWith(",")){
                    preSql = preSql.substring(0,preSql.length()-1);
                }
                sqlIdsPedidoEntrada =preSql;
            }            
            if(sqlIdsPedidoEntrada!=null && !sqlIdsPedidoEntrada.isEmpty()){
                try(Statement st = conf.getConexion().getConexion().createStatement();){
                    String sqlSelect = "SELECT pe.*, \n" +
                        TerceroController.SQL + " \n" +
                        "FROM PedidoEntrada pe \n" +
                        "left join Tercero ter on ter.idTercero=pe.idTercero \n" +
                        "where pe.idPedidoEntrada in ("+sqlIdsPedidoEntrada+")"; 
                    try(ResultSet rs = st.executeQuery(sqlSelect)){
                        while(rs.next()){
                            l.add( PedidoEntradaController.rellenaPedidoEntrada(rs, "") );
                        }
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;        
    }
    
    /**
     * Lists, line by line, how much of one article is still to be received on the open orders of a
     * centre. Each row is one PedidoEntradaLinea of that article, so an order with two such lines
     * gives two entries, and pedido, recibido and pendiente are that line's own quantities.
     */
    public List<es.landezo.ittws.controllers.entities.custom.PedidoEntrada> getPedidosPendienteRecibir(int idCentro, String idArticulo, boolean solo_pedidos_en_Admision, String lista_almacenes){
        List<es.landezo.ittws.controllers.entities.custom.PedidoEntrada> l = new ArrayList<>();
        // pendiente is clamped at zero: ordered 10 and received 4 gives 6, ordered 10 and received
        // 12 gives 0. serie_numero is empty when numero is 0, otherwise serie and numero joined by
        // a space, and it is stored in the serie field.
        String sql =             "SELECT PE.idPedidoEntrada, Date(PE.fecha) as fecha, PE.fecha_Entrega , \n" + 
              "if(PE.numero = 0, '', concat_ws(' ', PE.serie, PE.numero)) as serie_numero, \n" + 
              "T.idTercero, T.razon_social,TC.idTerceroCentro, TC.nombre as nombre_centro, TP.descripcion as desc_tipopedido, \n" + 
              "PEL.unidad1 as pedido, PEL.ent_unidad1 as recibido, \n" + 
              "if((PEL.unidad1 - PEL.ent_unidad1) < 0, 0, PEL.unidad1 - PEL.ent_unidad1) as pendiente \n" +
              "FROM PedidoEntrada PE \n";
        // With solo_pedidos_en_Admision only orders of the centre that have a line for the article
        // and an admission whose estado is neither 3 nor 4 remain. Comparing A.estado in the WHERE
        // makes an admission required despite the LEFT JOINs: with none, estado is NULL, the
        // comparison is not true and the order drops out.
        if(solo_pedidos_en_Admision) 
            sql += "INNER JOIN( SELECT PET.idPedidoEntrada \n" + 
                   "FROM PedidoEntrada PET \n" + 
                   "INNER JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PET.idPedidoEntrada \n" + 
                   "LEFT  JOIN  AdmisionPedidoEntrada APE on APE.idPedidoEntrada = PET.idPedidoEntrada   \n" + 
                   "LEFT JOIN Admision A on A.idAdmision = APE.idAdmision \n" + 
                   "WHERE A.estado <> 3 and A.estado <> 4 \n" + 
                   "and PET.idCentro = "+idCentro +"\n" + 
                   "and PEL.idArticulo = ?\n" + 
                   "GROUP BY PET.idPedidoEntrada) T on T.idPedidoEntrada = PE.idPedidoEntrada \n";
        // idCentro is written into the text; the article and the warehouses are placeholders,
        // bound below in the order they appear.
        sql+="LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n" + 
                    " LEFT JOIN Tercero T on T.idTercero = PE.idTercero \n" +
                    " LEFT JOIN TerceroCentro TC on TC.idTerceroCentro = PE.idTerceroCentro \n " +
                    "LEFT JOIN TipoPedido TP ON TP.idTipoPedido = PE.idTipoPedido \n" +
                    " WHERE PE.estado = 0 \n" + 
                    " and PE.idCentro = "+idCentro +"\n" +
                    " and PEL.idArticulo = ? \n"; 
        // lista_almacenes must not be null, as isEmpty runs before the try; an empty string means
        // no warehouse filter. Otherwise one placeholder per warehouse is added, three warehouses
        // giving "in (?,?,?)".
        List<String> almacenes = lista_almacenes.isEmpty() ? new ArrayList<>() : separaListaAlmacenes(lista_almacenes);
        if(!almacenes.isEmpty())
            sql += "and PE.idAlmacen in ("+String.join(",", Collections.nCopies(almacenes.size(), "?"))+")\n";
        
        sql += "ORDER BY PE.idPedidoEntrada ";
        try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement(sql))
        {
            // Placeholder order: the subquery's article (only with the admission filter), the main
            // article, then each warehouse. With the filter on and warehouses A and B the indexes
            // are 1 and 2 for the article, 3 and 4 for the warehouses; with it off, 1 for the
            // article, 2 and 3 for the warehouses.
            int parametro = 1;
            if(solo_pedidos_en_Admision)
                st.setString(parametro++, idArticulo);
            // parametro is not advanced here; the pre-increment in the loop steps past it before
            // the first warehouse is bound.
            st.setString(parametro, idArticulo);
            for(String almacen : almacenes)
                st.setString(++parametro, almacen);
            try (ResultSet rs = st.executeQuery())
            {
                while(rs.next())
                {
                // A custom PedidoEntrada with only the listing fields; its tercero and tercero
                // centre are bare objects holding an id and a name.
                es.landezo.ittws.controllers.entities.custom.PedidoEntrada pe = new es.landezo.ittws.controllers.entities.custom.PedidoEntrada();
                pe.setIdPedidoEntrada(rs.getInt("idPedidoEntrada"));
                pe.setFecha(rs.getDate("fecha"));
                pe.setFechaEntrega(rs.getDate("fecha_Entrega"));
                pe.setSerie(rs.getString("serie_numero"));
                pe.setIdTercero(new Tercero(rs.getLong("idTercero")));
                pe.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                pe.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                pe.getIdTerceroCentro().setNombre(rs.getString("nombre_centro"));
                pe.setDescripcionTipoPedido(rs.getString("desc_tipopedido"));
                pe.setPedido(rs.getInt("pedido"));
                pe.setRecibido(rs.getInt("recibido"));
                pe.setPendiente(rs.getInt("pendiente"));
                l.add(pe);
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return l;
    }
    
    /**
     * Totals the lines getPedidosPendienteRecibir would list without the admission option and
     * returns three values in this order: ordered, received, pending. Pending sums the clamped
     * per-line values, so it can exceed ordered minus received: lines of 10 ordered/12 received
     * and 10 ordered/4 received give 20, 16 and 6, not 4.
     */
    public List<Double> getDatosPedidosPendienteRecibir(int idCentro, String idArticulo, String lista_almacenes){
        List<Double> l = new ArrayList<>();
        String sql = "SELECT PEL.unidad1 as pedido, PEL.ent_unidad1 as recibido, \n" + 
              "if((PEL.unidad1 - PEL.ent_unidad1) < 0, 0, PEL.unidad1 - PEL.ent_unidad1) as pendiente \n" +
              "FROM PedidoEntrada PE \n";
        sql+="LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n WHERE PE.estado = 0 \n" +
                " and PE.idCentro = "+idCentro+"\n" +
                " and PEL.idArticulo = ? \n"; 
        List<String> almacenes = lista_almacenes.isEmpty() ? new ArrayList<>() : separaListaAlmacenes(lista_almacenes);
        if(!almacenes.isEmpty())
            sql += "and PE.idAlmacen in (" + String.join(",", Collections.nCopies(almacenes.size(), "?"))+")\n";        
        sql += "ORDER BY PE.idPedidoEntrada ";
        try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement(sql))
        {
            // The article takes index 1 and parametro starts at 1, so the first warehouse lands on
            // 2.
            st.setString(1, idArticulo);
            int parametro = 1;
            for(String almacen : almacenes)
                st.setString(++parametro, almacen);
            try (ResultSet rs = st.executeQuery())
            {
                double pedido = 0 ;
                double recibido = 0 ;
                double pendiente = 0;
                while(rs.next()) {
                    pedido += rs.getDouble("pedido");
                    recibido += rs.getDouble("recibido");
                    pendiente += rs.getDouble("pendiente");
                }
                // The totals are added only after the loop: with no matching lines the list holds
                // 0.0 three times, while a failed query leaves it empty.
                l.add(pedido); l.add(recibido); l.add(pendiente);
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return l;
    }

    /**
     * Turns a warehouse list written as SQL text, such as "('A1', 'B2')" or "A1,B2", into bare
     * values for placeholders. Outer parentheses are removed only when both are present; each
     * piece is trimmed and loses one pair of surrounding single quotes, so "('A1', 'B2')" gives
     * [A1, B2]. Empty pieces in the middle stay as empty strings, while trailing ones vanish
     * because String.split drops trailing empty strings: "A1,,B2" gives [A1, , B2] and "A1," gives
     * [A1].
     */
    private static List<String> separaListaAlmacenes(String lista) {
        List<String> valores = new ArrayList<>();
        String s = lista.trim();
        if(s.startsWith("(") && s.endsWith(")"))
            s = s.substring(1, s.length() - 1);
        for(String v : s.split(",")) {
            String t = v.trim();
            // The length check keeps a piece made of a single quote from reaching substring(1, 0),
            // which would throw; such a piece is kept as it is.
            if(t.length() >= 2 && t.startsWith("'") && t.endsWith("'"))
                t = t.substring(1, t.length() - 1);
            valores.add(t);
        }
        return valores;
    }

    /**
     * Obtiene el número de pedidos de entrada sin cerrar de un proveedor en particular y de una planificación en concreto. 
     * @param idMuellePlanificacion Id de la planificación.
     * @param idTercero  Id del tercero al que se le van a contar los pedidos asociados a dicha planificación. 
     * @return El número de pedidos sin cerrar que han sido planificados, asociados a una planificación y a un proveedor.
     */
    public int getCountPedidosByProveedor(Integer idMuellePlanificacion, long idTercero){
        // count(ifnull(mpp.idPedidoEntrada,null)) counts the non-null ids, the same as
        // count(mpp.idPedidoEntrada). Filtering on mpp.idMuellePlanificacion in the WHERE drops
        // orders with no planning row, so only planned orders count, once per
        // MuellePlanificacionPedido row. Returns 0 when nothing matches or the query fails.
        int res=0;
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT count(ifnull(mpp.idPedidoEntrada,null)) as n \n" +
                    "FROM PedidoEntrada pe \n" +
                    "left join Tercero ter on ter.idTercero=pe.idTercero \n" +
                    "left join MuellePlanificacionPedido mpp on mpp.idPedidoEntrada=pe.idPedidoEntrada \n" +
                    "where mpp.idMuellePlanificacion=? and pe.idTercero=? and pe.estado=0")){
                st.setInt(1, idMuellePlanificacion);
                st.setLong(2, idTercero);
                try(ResultSet rs = st.executeQuery()){
                    if(rs.next())
                        res = rs.getInt("n");
                }
            }
            
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return res;
    }
    
    /**
     * Open orders of a tercero without lines. idTercero must not be null: setInt unboxes it, and
     * the resulting NullPointerException is not a SQLException, so it leaves the method.
     */
    public List<PedidoEntrada> getPedidosEntradaByTercero(Integer idTercero) {
        List<PedidoEntrada> l = new ArrayList<>();
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement("SELECT pe.*,\n" +
              TerceroController.SQL + " \n" +
              "FROM PedidoEntrada pe \n" +
              "left join Tercero ter on ter.idTercero=pe.idTercero \n" +
              "where pe.idTercero=? and pe.estado=0") )
            {
                st.setInt(1, idTercero);
                try (ResultSet rs = st.executeQuery())
                {
                    while(rs.next())
                    {
                        l.add(PedidoEntradaController.rellenaPedidoEntrada(rs,""));
                    }
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return l;
    }

    /**
     * Open orders of a centre, always with their lines, which costs one extra query per order.
     */
    public List<PedidoEntrada> getPedidosEntradaByIdCentro(int idCentro) {
        List<PedidoEntrada> l = new ArrayList<>();
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement("SELECT pe.*,\n" +
              TerceroController.SQL + " \n" +
              "FROM PedidoEntrada pe \n" +
              "left join Tercero ter on ter.idTercero=pe.idTercero \n" +
              "where pe.idCentro=? and pe.estado=0") )
            {
                st.setInt(1, idCentro);
                try (ResultSet rs = st.executeQuery())
                {
                    while(rs.next())
                    {
                        PedidoEntrada pe = PedidoEntradaController.rellenaPedidoEntrada(rs,"");         
                        pe.setPedidoEntradaLineaList(getPedidoEntradaLineas(pe.getIdPedidoEntrada()));
                        l.add(pe);
                    }
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return l;
    }
    
    /**
     * Loads one order for an alert with its tercero name, a tercero centre name, its lines and its
     * admissions with their lines. TerceroCentro is joined by idTercero alone, so a tercero with
     * several centres yields one row per centre and only the first is read: the centre id comes
     * from pe.idTerceroCentro, the name from whichever centre row came first. Returns null when
     * the id is not found or the query fails.
     */
    public PedidoEntrada getPedidoEntradaAlerta(Integer idPedidoEntrada){
        PedidoEntrada pe = null;
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement("SELECT pe.*, t.razon_social, tc.nombre as nombreCentroTercero \n" +
                                        "FROM PedidoEntrada pe \n" +
                                        "LEFT JOIN Tercero t on t.idTercero = pe.idTercero \n" +
                                        "LEFT JOIN TerceroCentro tc on tc.idTercero = pe.idTercero \n" +
                                        "where pe.idPedidoEntrada=?") )
            {
                st.setInt(1, idPedidoEntrada);
                try (ResultSet rs = st.executeQuery())
                {
                    if(rs.next())
                    {
                        pe = PedidoEntradaController.rellenaPedidoEntrada(rs,"");
                        // The tercero set by the mapper is replaced with one holding only the id
                        // and razon_social from the t join.
                        pe.setIdTercero(new Tercero(rs.getLong("idTercero")));
                        pe.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                        pe.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                        pe.getIdTerceroCentro().setNombre(rs.getString("nombreCentroTercero"));
                        pe.setPedidoEntradaLineaList(getPedidoEntradaLineas(idPedidoEntrada));
                        AdmisionController ctl = new AdmisionController(conf);
                        pe.setAdmisionPedidoEntradaList(ctl.getAdmisionesPedidoEntrada(pe.getIdPedidoEntrada(), ctl.getAdmisionesByPedidoEntrada(pe.getIdPedidoEntrada(), true)));
                    }
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return pe;
    } 
    
    /**
     * Reads only serie and numero into an otherwise empty PedidoEntrada; null when the id does not
     * exist or the query fails.
     */
    public PedidoEntrada getSerieNumeroPedidoEntrada(Integer idPedidoEntrada){
        PedidoEntrada pe = null;
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().
                  prepareStatement("SELECT serie, numero \n" +
                               "FROM PedidoEntrada \n" +
                               "where idPedidoEntrada=?") )
            {
                st.setInt(1, idPedidoEntrada);
                try (ResultSet rs = st.executeQuery())
                {
                    if(rs.next())
                    {
                        pe = new PedidoEntrada();
                        pe.setSerie(rs.getString("serie"));
                        pe.setNumero(rs.getInt("numero"));
                    }
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return pe;
    }
    
    /**
     * This loads the header, its third party, its lines and its admissions, with admission lines
     * included.
     */
    public PedidoEntrada getPedidoEntrada(Integer idPedidoEntrada){
        // Null when no order has the id or the header query fails. getPedidoEntradaLineas catches
        // its own errors, so a failure there leaves an order with an empty or partial line list.
        PedidoEntrada pe = null;
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement("SELECT pe.*, " + TerceroController.SQL + " \n" +
                                        "FROM PedidoEntrada pe \n" +                                  
                                        "left join Tercero ter on ter.idTercero=pe.idTercero \n" +
                                        "where pe.idPedidoEntrada=?") )
            {
                st.setInt(1, idPedidoEntrada);
                try (ResultSet rs = st.executeQuery())
                {
                    if(rs.next())
                    {
                        pe = PedidoEntradaController.rellenaPedidoEntrada(rs,"");
                        pe.setPedidoEntradaLineaList(getPedidoEntradaLineas(idPedidoEntrada));
                        AdmisionController ctl = new AdmisionController(conf);
                        pe.setAdmisionPedidoEntradaList(ctl.getAdmisionesPedidoEntrada(pe.getIdPedidoEntrada(), ctl.getAdmisionesByPedidoEntrada(pe.getIdPedidoEntrada(), true)));
                    }
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return pe;
    }

    /**
     * Builds the custom PedidoEntrada used for editing: header fields, names from Tercero,
     * TerceroCentro, Centro, CentroAlmacen and TerceroExternoDeposito, the user who informed the
     * provider, and pickup data from PedidoEntradaRecogida. All joins are LEFT, so a missing
     * related row leaves names null, and ids read with getInt from a NULL column come back as 0,
     * which is what the Usuario, TerceroExternoDeposito and AgenciaTransporte objects then hold.
     * Null if the order does not exist or the query fails.
     */
    public es.landezo.ittws.controllers.entities.custom.PedidoEntrada getPedidoEntradaEdit(int idPedidoEntrada){
        es.landezo.ittws.controllers.entities.custom.PedidoEntrada pe = null;
        // estado_pedido is 'Cerrado' for estado 1 and 'Abierto' otherwise; respuesta and mensaje
        // default to empty strings through ifnull; the informing user's name joins nombre and
        // apellidos with concat_ws, which skips NULL parts.
        String sql = "SELECT P.idPedidoEntrada, P.fecha_creacion, P.idusuario, P.idTercero, P.serie, P.numero, P.fecha, \n" +
        "P.fecha_Entrega, P.estado, P.fecha_estado, P.idCentro, P.idAlmacen, P.observaciones, \n" +
        "P.bloqueado, P.idTerceroCentro, P.idTipoPedido, P.prioridad, P.idUsuarioEstado, \n" +
        "P.idUsuarioModificacion, P.fechaUltModificacion, P.idPedidoEntradaClasificacion, P.pedidoERP,  P.su_pedido , \n" +
        "P.albaranProveedor, P.dvd, P.facturaProveedor, P.idEmpresaRemitente, \n" + 	
        "P.fechaInfProveedor as tmp_fechaInfProveedor, P.idUsuarioInfProveedor as tmp_idUsuarioInfProveedor, P.idTerceroExternoDeposito, \n" +
        "concat_ws(' ', PER.nombre, PER.apellidos) as usuario_infProveedor, \n" +
        "ifnull(P.respuestaInfProveedor,'') as tmp_respuestaInfProveedor, \n" + 
        "ifnull(mensajeInfProveedor,'') as tmp_mensajeInfProveedor, \n" + 	
        "T.razon_social,T.identificacion, CA.nombre as nombre_almacen, C.nombre as nombre_centro, TC.nombre as nombre_centro_tercero, \n" +
        "if(P.estado = 1,'Cerrado','Abierto') as estado_pedido, \n" +
		"if(P.numero > 0, concat_ws('/', P.serie , P.numero), '') as serie_numero, TED.razon_social as razon_social_externo, TED.cod_proveedor as cod_proveedor_externo,\n" +
        "PERD.envio_destinatario, PERD.envio_personaContacto, PERD.envio_dni, PERD.envio_direccion, PERD.envio_provincia, PERD.envio_poblacion, PERD.envio_codigo_postal, PERD.envio_idPais, \n" +
        "PERD.envio_telefono, PERD.envio_email, PERD.idAgenciaTransporte,PERD.envio_observaciones\n" +
        "FROM PedidoEntrada P \n" +
        "LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
        "LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero \n" +
        "AND TC.idTerceroCentro = P.idTerceroCentro \n" +
        "LEFT JOIN Centro C on C.idCentro = P.idCentro \n" +
        "LEFT JOIN CentroAlmacen CA on CA.idCentro = P.idCentro \n" +
        "AND CA.idAlmacen = P.idAlmacen \n" +
        "LEFT JOIN Usuario U on U.idUsuario = P.idUsuarioInfProveedor \n" +
        "LEFT JOIN Persona PER on PER.idPersona = U.idPersona \n" +
        "LEFT JOIN TerceroExternoDeposito TED on TED.idTerceroExternoDeposito = P.idTerceroExternoDeposito \n" +
        "LEFT JOIN PedidoEntradaRecogida PERD ON PERD.idPedidoEntrada = P.idPedidoEntrada\n" +
        "WHERE P.idPedidoEntrada = " + idPedidoEntrada;
        try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement(sql))
        {
            try (ResultSet rs = st.executeQuery())
            {
                if(rs.next())
                {
                pe = new es.landezo.ittws.controllers.entities.custom.PedidoEntrada();
                pe.setIdPedidoEntrada(rs.getInt("idPedidoEntrada"));
                pe.setNombreCentro(rs.getString("nombre_centro"));
                pe.setNombreAlmacen(rs.getString("nombre_almacen"));
                pe.setEstadoPedido(rs.getString("estado_pedido"));
                pe.setIdTipoPedido(rs.getShort("idTipoPedido"));
                pe.setSerie(rs.getString("serie"));
                pe.setNumero(rs.getInt("numero"));
                pe.setPedidoERP(rs.getString("pedidoERP"));
                pe.setSuPedido(rs.getString("su_pedido"));
                pe.setFecha(rs.getDate("fecha"));
                // fecha_Entrega is read with getTimestamp so its time of day is kept; the other
                // dates come through getDate.
                pe.setFechaEntrega(rs.getTimestamp("fecha_Entrega"));
                pe.setIdPedidoEntradaClasificacion(new PedidoEntradaClasificacion(rs.getInt("idPedidoEntradaClasificacion")));
                pe.setIdTercero(new Tercero(rs.getLong("idTercero")));
                pe.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                pe.getIdTercero().setIdentificacion(rs.getString("identificacion"));
                pe.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                pe.getIdTerceroCentro().setNombre(rs.getString("nombre_centro_tercero"));
                pe.setFacturaProveedor(rs.getString("facturaProveedor"));
                pe.setAlbaranProveedor(rs.getString("albaranProveedor"));
                pe.setDvd(rs.getString("dvd"));
                pe.setIdEmpresaRemitente(rs.getInt("idEmpresaRemitente"));
                pe.setRespuestaProveedor(rs.getString("tmp_respuestaInfProveedor"));
                pe.setMensajeProveedor(rs.getString("tmp_mensajeInfProveedor"));
                pe.setObservaciones(rs.getString("observaciones"));
                pe.setFechaInfProveedor(rs.getDate("tmp_fechaInfProveedor"));
                pe.setIdUsuarioInfProveedor(new Usuario(rs.getInt("tmp_idUsuarioInfProveedor")));
                // The username field receives the person's full name built in the query, not an
                // account name.
                pe.getIdUsuarioInfProveedor().setUsername(rs.getString("usuario_infProveedor"));
                pe.setIdCentro(rs.getInt("idCentro"));   
                pe.setIdAlmacen(rs.getInt("idAlmacen"));    
                pe.setIdTerceroExternoDeposito(new TerceroExternoDeposito(rs.getInt("idTerceroExternoDeposito")));    
                pe.getIdTerceroExternoDeposito().setRazonSocial(rs.getString("razon_social_externo"));
                pe.getIdTerceroExternoDeposito().setCodProveedor(rs.getString("cod_proveedor_externo"));
                pe.setDestinatario(rs.getString("envio_destinatario"));
                pe.setPersonaContacto(rs.getString("envio_personaContacto"));
                pe.setDni(rs.getString("envio_dni"));
                pe.setDireccion(rs.getString("envio_direccion"));
                pe.setProvincia(rs.getString("envio_provincia"));
                pe.setPoblacion(rs.getString("envio_poblacion"));
                pe.setCodigoPostal(rs.getString("envio_codigo_postal"));
                pe.setIdPais(new Pais(rs.getString("envio_idPais")));
                pe.setTelefonoContacto(rs.getString("envio_telefono"));
                pe.setEmail(rs.getString("envio_email"));
                pe.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                pe.setObservacionesRecogida(rs.getString("envio_observaciones"));
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return pe;
    }
    
    /**
     * Lines of one order for editing, with article reference, description, barcode and deposit
     * code. pdteRecibir and sobrante split the difference between ordered and received into its
     * two sides: ordered 8 and received 11 gives 0 and 3, ordered 8 and received 5 gives 3 and 0.
     * obs is 1 when observaciones is non-empty and 0 when it is NULL or empty.
     */
    public List<PedidoEntradaLinea> getPedidoEntradaLineasEdit(int idPedidoEntrada){
        List<PedidoEntradaLinea> l = new ArrayList<>();
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement("SELECT L.*,A.idArticuloDeposito, A.descripcion, A.conversion1, A.conversion2, \n" + 
                                       "if(ifnull(L.observaciones,'')='', 0, 1) as obs, \n" +
                                       "A.referencia as referencia, A.codigo_Barras,  \n" +
                                       "if(L.unidad1 > L.ent_unidad1, L.unidad1 - ent_unidad1, 0) as pdteRecibir, \n" +
                                       "if(L.ent_unidad1 > L.unidad1, L.ent_unidad1 - L.unidad1, 0) as sobrante \n" +
                                       "FROM PedidoEntradaLinea L \n" +
                                       "LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                                       "WHERE L.idPedidoEntrada = " + idPedidoEntrada )
            )
            {
                try (ResultSet rs = st.executeQuery())
                {
                    while(rs.next())
                    {
                        PedidoEntradaLinea pel = new PedidoEntradaLinea();
                        // The article is built from the line's own idArticulo, so it exists even
                        // when the LEFT JOIN finds no Articulo row; only its detail fields are
                        // null then.
                        pel.setArticulo(new Articulo(rs.getString("idArticulo")));
                        pel.getArticulo().setReferencia(rs.getString("referencia"));
                        pel.getArticulo().setDescripcion(rs.getString("descripcion"));
                        pel.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                        pel.getArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
                        pel.setUnidad1(rs.getInt("unidad1"));
                        pel.setEntUnidad1(rs.getInt("ent_unidad1"));
                        pel.setPendiente(rs.getInt("pdteRecibir"));
                        pel.setSobrante(rs.getInt("sobrante"));
                        pel.setObs(rs.getShort("obs"));
                        pel.setPrioritario(rs.getBoolean("prioritario"));
                        pel.setObservaciones(rs.getString("observaciones"));
                        pel.setConfUnidad1(rs.getBigDecimal("conf_unidad1"));
                        pel.setFechaCreacion(rs.getDate("fecha_creacion"));
                        l.add(pel);
                    }
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return l;
    }
    
    /**
     * Entity lines of one order through rellenaPedidoEntradaLinea; an empty list means either no
     * lines or a failed query.
     */
    public List<es.landezo.ittws.controllers.entities.PedidoEntradaLinea> 
        getPedidoEntradaLineas(Integer idPedidoEntrada){
        List<es.landezo.ittws.controllers.entities.PedidoEntradaLinea> l = new ArrayList<>();
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement("SELECT pel.* \n" +
                                        "FROM PedidoEntradaLinea pel \n" +
                    "where pel.idPedidoEntrada=?"))
            {
                st.setInt(1, idPedidoEntrada);
                try (ResultSet rs = st.executeQuery())
                {
                    while(rs.next())
                    {
                        l.add(PedidoEntradaController.rellenaPedidoEntradaLinea(rs,""));
                    }
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return l;
    }
    
    /**
     * Finds the order whose pedidoERP equals the contract id; the id is bound as an int although
     * the mapper reads pedidoERP as a string, and only the first matching row is returned. Null
     * when nothing matches or the query fails.
     */
    public PedidoEntrada getPedidoEntradaByIdContrato(Integer idContrato) {
        PedidoEntrada l = null;
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().
                    prepareStatement("SELECT pe.*,\n" +
              TerceroController.SQL + " \n" +
              "FROM PedidoEntrada pe \n" +
              "left join Tercero ter on ter.idTercero=pe.idTercero \n" +
              "where pe.pedidoERP=?"))
            {
                st.setInt(1, idContrato);
                try (ResultSet rs = st.executeQuery())
                {
                    if(rs.next())
                    {
                        l = PedidoEntradaController.rellenaPedidoEntrada(rs,"");
                    }
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return l;
    }
    
    
    /**
     * Maps the current row's PedidoEntrada columns, each looked up as prefijo plus the column
     * name; every call in this class passes an empty prefix. The tercero is always read with the
     * fixed prefix ter, so the row needs the columns TerceroController.SQL provides. A
     * SQLException, such as a missing column, stops mapping at that setter: the message is printed
     * and the partly filled object is still returned. idTerceroCentro, su_pedido and dvd are among
     * the columns not mapped here.
     */
    public static PedidoEntrada rellenaPedidoEntrada(ResultSet rs, String prefijo) {
        PedidoEntrada pedidoEntrada = new PedidoEntrada();
        try {
            
            pedidoEntrada.setIdPedidoEntrada(rs.getInt(prefijo+"idPedidoEntrada"));
            pedidoEntrada.setFechaCreacion(rs.getDate(prefijo+"fecha_creacion"));
            pedidoEntrada.setIdusuario(rs.getInt(prefijo+"idusuario"));
            pedidoEntrada.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
            pedidoEntrada.setSerie(rs.getString(prefijo+"serie"));
            pedidoEntrada.setNumero(rs.getInt(prefijo+"numero"));
            pedidoEntrada.setFecha(rs.getDate(prefijo+"fecha"));
            pedidoEntrada.setFechaEntrega(rs.getDate(prefijo+"fecha_Entrega"));
            pedidoEntrada.setEstado(rs.getBoolean(prefijo+"estado"));
            pedidoEntrada.setFechaEstado(rs.getDate(prefijo+"fecha_estado"));
            pedidoEntrada.setIdCentro(rs.getInt(prefijo+"idCentro"));
            pedidoEntrada.setIdAlmacen(rs.getInt(prefijo+"idAlmacen"));
            pedidoEntrada.setObservaciones(rs.getString(prefijo+"observaciones"));
            pedidoEntrada.setBloqueado(rs.getShort(prefijo+"bloqueado"));
            pedidoEntrada.setIdTipoPedido(rs.getShort(prefijo+"idTipoPedido"));
            pedidoEntrada.setPrioridad(rs.getInt(prefijo+"prioridad"));
            pedidoEntrada.setIdUsuarioEstado(rs.getInt(prefijo+"idUsuarioEstado"));
            pedidoEntrada.setIdUsuarioModificacion(rs.getInt(prefijo+"idUsuarioModificacion"));
            pedidoEntrada.setFechaUltModificacion(rs.getDate(prefijo+"fechaUltModificacion"));
            pedidoEntrada.setPedidoERP(rs.getString(prefijo+"pedidoERP"));
            pedidoEntrada.setAlbaranProveedor(rs.getString(prefijo+"albaranProveedor"));
        } catch (SQLException ex) {System.out.println(ex.getMessage());}
        return pedidoEntrada;
    }

    /**
     * Maps one line row: the key object combines idPedidoEntrada and idArticulo, and the ordered
     * and received quantities stay BigDecimal. On SQLException the partly filled line is returned.
     */
    public static es.landezo.ittws.controllers.entities.PedidoEntradaLinea rellenaPedidoEntradaLinea(ResultSet rs, String prefijo) {
        es.landezo.ittws.controllers.entities.PedidoEntradaLinea pedidoEntradaLinea = new es.landezo.ittws.controllers.entities.PedidoEntradaLinea();
        try {            
            pedidoEntradaLinea.setFechaCreacion(rs.getDate(prefijo+"fecha_creacion"));    
            pedidoEntradaLinea.setIdusuario(rs.getInt(prefijo+"idusuario"));
            pedidoEntradaLinea.
                setPedidoEntradaLineaPK(new PedidoEntradaLineaPK(
                        rs.getInt(prefijo+"idPedidoEntrada"),
                        rs.getString(prefijo+"idArticulo")));
            pedidoEntradaLinea.setUnidad1(rs.getBigDecimal(prefijo+"unidad1"));
            pedidoEntradaLinea.setEntUnidad1(rs.getBigDecimal(prefijo+"ent_unidad1"));            
        } catch (SQLException ex) {System.out.println(ex.getMessage());}
        return pedidoEntradaLinea;
    }
    
    public List<es.landezo.ittws.controllers.entities.custom.PedidoEntrada> getPedidosEntradaConsulta(int idCentro, int idAlmacen, 
                int estado, Date fechaInicio, Date fechaFinal, String serie, int numero,
                int idTipoPedido, Tercero tercero, Articulo articulo, 
                int idClasificacion, Date fechaEntregaInicio, Date fechaEntregaFin,
                int idOrdenar, int idFiltro){ 
        // Passes -1 for idTipoTercero, which adds no tercero type filter.
        return getPedidosEntradaConsulta(idCentro, idAlmacen, estado, fechaInicio, fechaFinal, serie, numero, idTipoPedido, 
                tercero, articulo, idClasificacion, fechaEntregaInicio, fechaEntregaFin, idOrdenar, idFiltro, -1);
    }
    
    public List<es.landezo.ittws.controllers.entities.custom.PedidoEntrada> getPedidosEntradaConsulta(int idCentro, int idAlmacen, 
                int estado, Date fechaInicio, Date fechaFinal, String serie, int numero,
                int idTipoPedido, Tercero tercero, Articulo articulo, 
                int idClasificacion, Date fechaEntregaInicio, Date fechaEntregaFin,
                int idOrdenar, int idFiltro, int idTipoTercero){
        // Passes an empty suPedido, which adds no su_pedido filter.
        return getPedidosEntradaConsulta(idCentro, idAlmacen, estado, fechaInicio, fechaFinal, serie, numero, idTipoPedido, 
                tercero, articulo, idClasificacion, fechaEntregaInicio, fechaEntregaFin, idOrdenar, idFiltro,idTipoTercero,"");
    }
    
    public List<es.landezo.ittws.controllers.entities.custom.PedidoEntrada> getPedidosEntradaConsulta(int idCentro, int idAlmacen, 
                int estado, Date fechaInicio, Date fechaFinal, String serie, int numero,
                int idTipoPedido, Tercero tercero, Articulo articulo, 
                int idClasificacion, Date fechaEntregaInicio, Date fechaEntregaFin,
                int idOrdenar, int idFiltro, int idTipoTercero, String suPedido){ 
        // Search behind the order listing, one row per order with its counts of lines and fully
        // received lines. -1 disables the idAlmacen, estado, idTipoPedido, idClasificacion and
        // idTipoTercero filters; numero 0 disables the number; null dates, a null or blank serie
        // or suPedido, a tercero with id 0 or less and an article without id add nothing. idCentro
        // always filters.
        List<es.landezo.ittws.controllers.entities.custom.PedidoEntrada> l = new ArrayList<>();
        // Valores de texto que se pasan como parámetros, en el orden en que aparecen en la consulta
        List<String> parametros = new ArrayList<>();
        // lineas_recibidas counts lines whose received quantity reaches the ordered one; lineas
        // counts non-null PEL.idArticulo, so an order with no lines has both at 0.
        // FechaEntregaOrden replaces a missing delivery date with 9999-01-01 so such orders sort
        // after every real date.
        String sql=" SELECT P.idPedidoEntrada, P.su_pedido, if(P.numero = 0, '', concat_ws('/', P.serie, P.numero)) as serie_numero, \n" + 
                " Date(P.fecha) as fecha, P.fecha_Entrega, T.razon_social, T.identificacion, bloqueado, P.idTipoPedido, P.pedidoERP, \n" + 
                " 0 as seleccionado, if(P.estado = 1, 1, 0) as cerrado, \n" + 
                " P.estado, 0 as Seleccionado, P.idCentro, P.idAlmacen, \n" + 
                " sum(if(PEL.ent_unidad1 >= PEL.unidad1, 1, 0)) as lineas_recibidas, count(PEL.idArticulo) as lineas, \n" + 
                " ifnull(P.fecha_Entrega, '9999-01-01') as FechaEntregaOrden, TP.descripcion as desc_tipopedido, TC.nombre as nombre_centro, \n" + 
                " sum(PEL.unidad1) as TotalArticulo, sum(PEL.ent_unidad1) as TotalRecibido, \n" +
                "  P.idPedidoEntradaClasificacion, ifnull(PEC.descripcion,'') as texto_PEC, P.idTercero, P.idTerceroCentro, \n" +
                " if(P.idTerceroCentro is null, T.email_1, TC.email_1) as email, P.fechaInfProveedor, \n" +
                " if(trim(concat_ws(' ', PER.nombre, PER.apellidos)) = '', U.username,trim(concat_ws(' ', PER.nombre, PER.apellidos)) ) as usuario_infProveedor \n" +
                "";
            
        // tieneArticulo counts the order's lines for the article still short of their ordered
        // quantity, matched with LIKE so the id may carry wildcards. Its placeholder sits in the
        // SELECT list, before any in the WHERE, which is why its value goes into parametros first.
        if(articulo != null && articulo.getIdArticulo() != null){
            sql += " , ifnull((SELECT count(*) as lineas FROM PedidoEntradaLinea L \n" +
                   " WHERE L.idPedidoEntrada = P.idPedidoEntrada  and L.unidad1 > L.ent_unidad1 and L.idArticulo like ? ) \n" +
                   " ,0) as tieneArticulo ";
            parametros.add(articulo.getIdArticulo());
        } 
        
        sql += " FROM PedidoEntrada P \n" +
                " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
                " LEFT JOIN TerceroCentro TC on TC.idTerceroCentro = P.idTerceroCentro \n" +
                " LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = P.idPedidoEntrada \n" +
                " LEFT JOIN TipoPedido TP ON TP.idTipoPedido = P.idTipoPedido \n" +
                " LEFT JOIN PedidoEntradaClasificacion PEC ON PEC.idPedidoEntradaClasificacion = P.idPedidoEntradaClasificacion \n" +
                " LEFT JOIN Usuario U on U.idUsuario = P.idUsuarioInfProveedor \n" +
                " LEFT JOIN Persona PER on PER.idPersona = U.idPersona \n" +
                " WHERE P.idCentro = " + idCentro + " \n";
        if(idAlmacen != -1)
            sql += " and P.idAlmacen = " + idAlmacen + " \n";
        // Each date bound compares only the date part of the column with a literal made from
        // Fecha.formateaFechaEng plus a fixed time.
        if(fechaInicio != null)
            sql += " and date(P.fecha) >= '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' \n";
        if(fechaFinal != null)
            sql += " and date(P.fecha) <= '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' \n";        
        if(fechaEntregaInicio != null)
            sql += " and date(P.fecha_Entrega) >= '" + Fecha.formateaFechaEng(fechaEntregaInicio) + " 00:00:00' \n";
        if(fechaEntregaFin != null)
            sql += " and date(P.fecha_Entrega) <= '" + Fecha.formateaFechaEng(fechaEntregaFin) + " 23:59:59' \n";
        if(estado != -1)
            sql += " and P.estado = " + estado + " \n";
        // serie is matched with LIKE exactly as given, with no wildcards added, unlike suPedido
        // below.
        if (serie != null && !serie.trim().isEmpty()) {
            sql += " and P.serie like ? \n";
            parametros.add(serie);
        }
        if (suPedido != null && !suPedido.trim().isEmpty()) {
            sql += " and P.su_pedido like ? \n";
            // For example " 45 " is bound as "%45%".
            parametros.add("%" + suPedido.trim() + "%");
        }
        if(idTipoPedido != -1)
            sql += " and P.idTipoPedido = " + idTipoPedido + " \n";
        if(idClasificacion != -1)
            sql += " and P.idPedidoEntradaClasificacion = " + idClasificacion + " \n";
        if(numero != 0)
            sql += " and P.numero = " + numero + " \n";
        if(tercero != null && tercero.getIdTercero() > 0)
            sql += " and P.idTercero = " + tercero.getIdTercero() + " \n";
        if(idTipoTercero != -1)
            sql += " AND T.idTipoTercero = " + idTipoTercero + " \n";
        
        // One output row per order, so the idFiltro HAVING clauses work on per-order counts: 1
        // keeps orders with no fully received line, 2 those with some but not all, 3 those with
        // every line received. Four lines with two complete pass only filter 2; an order with no
        // lines has 0 of 0 and passes both 1 and 3.
        sql += " GROUP BY P.idPedidoEntrada \n";
        switch (idFiltro) {
            case 1:
                sql += " HAVING lineas_recibidas = 0 \n";
                break;
            case 2:
                sql += " HAVING lineas_recibidas < lineas and lineas_recibidas > 0 \n";
                break;
            case 3:
                sql += " HAVING lineas_recibidas >= lineas \n";
                break;
            default:
                break;
        }
        // The article condition extends the HAVING opened by idFiltro 1 to 3 with and, or opens
        // its own HAVING otherwise; this range check has to match the switch cases above or the
        // SQL gets a second HAVING or an and with no HAVING.
        if(articulo != null && articulo.getIdArticulo() != null){
            if(idFiltro >= 1 && idFiltro <= 3)
                sql += " and tieneArticulo > 0 \n";
            else
               sql += " HAVING tieneArticulo > 0 \n";
        }
        
        // idOrdenar 0 sorts by order date, 1 by delivery date with undated orders last, 2 by the
        // serie_numero text, 3 by id; any other value adds no ORDER BY. Cases 0 to 2 break ties by
        // date and id.
        switch(idOrdenar){
            case 0:
                sql += " ORDER BY date(P.fecha), P.idPedidoEntrada \n";
                break;
            case 1: 
                sql += " ORDER BY FechaEntregaOrden, date(P.fecha), P.idPedidoEntrada \n";
                break;
            case 2:
                sql += " ORDER BY serie_numero, date(P.fecha), P.idPedidoEntrada \n";
                break;
            case 3:
                sql += " ORDER BY P.idPedidoEntrada \n";
                break;
            default:
                break;
        }
                
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);)
        {
            // parametros holds the text values in placeholder order: article, then serie, then
            // suPedido, each only when its filter is on.
            for(int i = 0; i < parametros.size(); i++)
                st.setString(i + 1, parametros.get(i));
            try(ResultSet rs = st.executeQuery();)
            {
                while(rs.next())
                {
                    es.landezo.ittws.controllers.entities.custom.PedidoEntrada pe = new es.landezo.ittws.controllers.entities.custom.PedidoEntrada(rs.getInt("idPedidoEntrada"));
                    pe.setFecha(rs.getDate("fecha"));
                    pe.setFechaEntrega(rs.getDate("fecha_Entrega"));
                    pe.setSerie(rs.getString("serie_numero"));
                    pe.setIdTercero(new Tercero(rs.getLong("idTercero")));
                    pe.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    pe.getIdTercero().setIdentificacion(rs.getString("identificacion"));
                    pe.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                    pe.getIdTerceroCentro().setNombre(rs.getString("nombre_centro"));
                    // pedido and recibido receive line counts here, not quantities: the number of
                    // lines and the number fully received; serie receives the combined
                    // serie/numero text.
                    pe.setPedido(rs.getInt("lineas"));                    
                    pe.setIdTipoPedido(rs.getShort("idTipoPedido"));
                    pe.setRecibido(rs.getInt("lineas_recibidas"));
                    pe.setDescripcionTipoPedido(rs.getString("desc_tipoPedido"));
                    pe.setBloqueado(rs.getShort("bloqueado"));
                    // finalizado is true only for estado 1, through the cerrado column.
                    pe.setFinalizado(rs.getBoolean("cerrado")); 
                    pe.setIdPedidoEntradaClasificacion(new PedidoEntradaClasificacion(rs.getInt("idPedidoEntradaClasificacion"), rs.getString("texto_PEC"))); 
                    pe.setIdCentro(rs.getInt("idCentro"));
                    pe.setIdAlmacen(rs.getInt("idAlmacen"));
                    pe.setEstado(rs.getShort("estado"));
                    pe.setSuPedido(rs.getString("su_pedido"));
                    pe.setPedidoERP(rs.getString("pedidoERP"));
                    l.add(pe);
                }
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return l;
    }
    
    public List<Double> getPedidosEntradaConsultaCantidades(int idCentro, int idAlmacen, 
                int estado, Date fechaInicio, Date fechaFinal, String serie, int numero,
                int idTipoPedido, Tercero tercero, Articulo articulo, 
                int idClasificacion, Date fechaEntregaInicio, Date fechaEntregaFin,
                int idOrdenar, int idFiltro){       
        // Passes -1 for idTipoTercero, which adds no tercero type filter.
        return getPedidosEntradaConsultaCantidades(idCentro, idAlmacen, estado, fechaInicio, fechaFinal, serie, numero, idTipoPedido, tercero, articulo, idClasificacion, fechaEntregaInicio, fechaEntregaFin, idOrdenar, idFiltro, -1);
    }
    
    public List<Double> getPedidosEntradaConsultaCantidades(int idCentro, int idAlmacen, 
                int estado, Date fechaInicio, Date fechaFinal, String serie, int numero,
                int idTipoPedido, Tercero tercero, Articulo articulo, 
                int idClasificacion, Date fechaEntregaInicio, Date fechaEntregaFin,
                int idOrdenar, int idFiltro, int idTipoTercero){       
        // Passes an empty suPedido, which adds no su_pedido filter.
        return getPedidosEntradaConsultaCantidades(idCentro,idAlmacen,estado,fechaInicio,fechaFinal,serie,numero,idTipoPedido,tercero,articulo,idClasificacion,fechaEntregaInicio,fechaEntregaFin,idOrdenar,idFiltro,idTipoTercero,"");
    }
    
    public List<Double> getPedidosEntradaConsultaCantidades(int idCentro, int idAlmacen, 
                int estado, Date fechaInicio, Date fechaFinal, String serie, int numero,
                int idTipoPedido, Tercero tercero, Articulo articulo, 
                int idClasificacion, Date fechaEntregaInicio, Date fechaEntregaFin,
                int idOrdenar, int idFiltro, int idTipoTercero, String suPedido){       
        // Totals the ordered and received quantities of the orders that the same filters select in
        // getPedidosEntradaConsulta, returning ordered, received and pending in that order.
        // idOrdenar only changes row order, which the sums ignore.
        List<Double> l = new ArrayList<>();
        // Valores de texto que se pasan como parámetros, en el orden en que aparecen en la consulta
        List<String> parametros = new ArrayList<>();
        double articulos = 0;
        double recibido  = 0;
        double pendiente = 0;
        String sql=" SELECT P.idPedidoEntrada, if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)) as serie_numero, \n" + 
                   " sum(if(PEL.ent_unidad1 >= PEL.unidad1, 1, 0)) as lineas_recibidas, count(PEL.idArticulo) as lineas, \n" + 
                   " ifnull(P.fecha_Entrega, '9999-01-01') as FechaEntregaOrden, \n" + 	
                    " sum(PEL.unidad1) as TotalArticulo, sum(PEL.ent_unidad1) as TotalRecibido \n " +                  
                 "";

        if(articulo != null && articulo.getIdArticulo() != null){
            sql += " , ifnull((SELECT count(*) as lineas FROM PedidoEntradaLinea L \n" +
                   " WHERE L.idPedidoEntrada = P.idPedidoEntrada  and L.unidad1 > L.ent_unidad1 and L.idArticulo like ? ) \n" +
                   " ,0) as tieneArticulo ";
            parametros.add(articulo.getIdArticulo());
        } 
        sql += " FROM PedidoEntrada P \n" +
                " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
                " LEFT JOIN TerceroCentro TC on TC.idTerceroCentro = P.idTerceroCentro \n" +
                " LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = P.idPedidoEntrada \n" +
                " LEFT JOIN TipoPedido TP ON TP.idTipoPedido = P.idTipoPedido \n" +
                " LEFT JOIN PedidoEntradaClasificacion PEC ON PEC.idPedidoEntradaClasificacion = P.idPedidoEntradaClasificacion \n" +
                " LEFT JOIN Usuario U on U.idUsuario = P.idUsuarioInfProveedor \n" +
                " LEFT JOIN Persona PER on PER.idPersona = U.idPersona \n" +
                " WHERE P.idCentro = " + idCentro + " \n";
        if(idAlmacen != -1)
            sql += " and P.idAlmacen = " + idAlmacen + " \n";
        if(fechaInicio != null)
            sql += " and date(P.fecha) >= '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' \n";
        if(fechaFinal != null)
            sql += " and date(P.fecha) <= '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' \n";        
        if(fechaEntregaInicio != null)
            sql += " and date(P.fecha_Entrega) >= '" + Fecha.formateaFechaEng(fechaEntregaInicio) + " 00:00:00' \n";
        if(fechaEntregaFin != null)
            sql += " and date(P.fecha_Entrega) <= '" + Fecha.formateaFechaEng(fechaEntregaFin) + " 23:59:59' \n";
        if(estado != -1)
            sql += " and P.estado = " + estado + " \n";
        if (serie != null && !serie.trim().isEmpty()) {
            sql += " and P.serie like ? \n";
            parametros.add(serie);
        }
        if (suPedido != null && !suPedido.trim().isEmpty()) {
            sql += " and P.su_pedido like ? \n";
            // As in getPedidosEntradaConsulta, the su_pedido is trimmed and wrapped in "%", so any
            // order whose su_pedido contains the text matches.
            parametros.add("%" + suPedido.trim() + "%");
        }
        if(idTipoPedido != -1)
            sql += " and P.idTipoPedido = " + idTipoPedido + " \n";
        if(idClasificacion != -1)
            sql += " and P.idPedidoEntradaClasificacion = " + idClasificacion + " \n";
        if(numero != 0)
            sql += " and P.numero = " + numero + " \n";
        if(tercero != null && tercero.getIdTercero() > 0)
            sql += " and P.idTercero = " + tercero.getIdTercero() + " \n";
        if(idTipoTercero != -1)
            sql += " AND T.idTipoTercero = " + idTipoTercero + " \n";
        
        sql += " GROUP BY P.idPedidoEntrada \n";
        switch (idFiltro) {
            case 1:
                sql += " HAVING lineas_recibidas = 0 \n";
                break;
            case 2:
                sql += " HAVING lineas_recibidas < lineas and lineas_recibidas > 0 \n";
                break;
            case 3:
                sql += " HAVING lineas_recibidas >= lineas \n";
                break;
            default:
                break;
        }
        if(articulo != null && articulo.getIdArticulo() != null){
            if(idFiltro >= 1 && idFiltro <= 3)
                sql += " and tieneArticulo > 0 \n";
            else
               sql += " HAVING tieneArticulo > 0 \n";
        }
        
        switch(idOrdenar){
            case 0:
                sql += " ORDER BY date(P.fecha), P.idPedidoEntrada \n";
                break;
            case 1: 
                sql += " ORDER BY FechaEntregaOrden, date(P.fecha), P.idPedidoEntrada \n";
                break;
            case 2:
                 sql += " ORDER BY serie_numero, date(P.fecha), P.idPedidoEntrada \n";
                break;
            case 3:
                 sql += " ORDER BY P.idPedidoEntrada \n";
                break;
            default:
                break;
        }

        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);)
        {
            for(int i = 0; i < parametros.size(); i++)
                st.setString(i + 1, parametros.get(i));
            try(ResultSet rs = st.executeQuery();)
            {
                while(rs.next())
                {
                    // An order with no lines has NULL sums, which getDouble reads as 0.
                    articulos = articulos + rs.getDouble("TotalArticulo"); 
                    recibido = recibido + rs.getDouble("TotalRecibido");
                }
                // Pending is the plain difference of the totals, not clamped per line, so surplus
                // on one order offsets shortfall on another: 10 ordered/12 received and 5
                // ordered/0 received give 15, 12 and 3. If the query fails the list stays empty.
                pendiente = articulos - recibido;
                l.add(articulos);
                l.add(recibido);
                l.add(pendiente);
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return l;
    }
    
    public int getIdPedidoEntradaFromImpPedidoProveedor(int idPedidoEntrada){
        // Presence check: returns the given id when ImpPedidoProveedor has a row for it, otherwise
        // -1, which is also what a failed query returns.
        int idPedido = -1;
        String sql = " SELECT idPedidoEntrada FROM ImpPedidoProveedor WHERE idPedidoEntrada = " + idPedidoEntrada;
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);)
        {
            try(ResultSet rs = st.executeQuery();)
            {
                if(rs.next())
                    idPedido = rs.getInt("idPedidoEntrada");    
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return idPedido;
    }

    
       
    public Respuesta setPedidoEntrada(es.landezo.ittws.controllers.entities.custom.PedidoEntrada pe, int idUsuario, boolean addMode) {
        // Upserts an order header with one INSERT ... ON DUPLICATE KEY UPDATE: 32 insert
        // placeholders, then 29 update placeholders. When pe has no id the insert receives NULL,
        // and a key the driver reports afterwards is copied into pe. The Respuesta stays as
        // created on success and carries the message on any failure, including a null pe.
        String funcion = this.getClass().getName() + ".setPedidoEntrada";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        ResultSet rs=null;
        ResultSet rs_key=null;
        int ret = 0;
        try {
            
            // In addMode the MySQL session variable @idUsuario is set first; a session variable
            // stays on its connection, so it is visible to the insert that follows and to later
            // statements on that connection.
            if(addMode){                
                st = conf.getConexion().getConexion().
                  prepareStatement("SET @idUsuario = " + idUsuario);
                    ret = st.executeUpdate();                
            }
            
            st = conf.getConexion().getConexion().
                    prepareStatement(
 "insert into PedidoEntrada(idPedidoEntrada,fecha_creacion,idusuario,idTercero,serie,numero,fecha,fecha_Entrega,estado, \n" +                      
                "fecha_estado,idCentro,idAlmacen,observaciones,bloqueado,idTerceroCentro,idTipoPedido,prioridad,idUsuarioEstado,idUsuarioModificacion,fechaUltModificacion,idPedidoEntradaClasificacion, \n" +
                "pedidoERP,albaranProveedor,dvd,facturaProveedor,idEmpresaRemitente,fechaInfProveedor,idUsuarioInfProveedor,respuestaInfProveedor,mensajeInfProveedor, idTerceroExternoDeposito, su_pedido) \n" +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" +
                "on duplicate key update idTercero=?, serie=?, numero=?, fecha=?, fecha_Entrega=?, estado=?, fecha_estado=?, idCentro=?, idAlmacen=?, observaciones=?, bloqueado=?, idTerceroCentro=?, \n" +
                "idTipoPedido=?, prioridad=?, idUsuarioEstado=?, idUsuarioModificacion=?, fechaUltModificacion=?, idPedidoEntradaClasificacion=?, pedidoERP=?, albaranProveedor=?, dvd=?, \n" +
                "facturaProveedor=?, idEmpresaRemitente=?, fechaInfProveedor=?, idUsuarioInfProveedor=?, respuestaInfProveedor=?, mensajeInfProveedor=?, idTerceroExternoDeposito=?, su_pedido=?",
                            Statement.RETURN_GENERATED_KEYS);            
                        // Insert values, placeholders 1 to 32, in the column order of the INSERT
                        // list.
                        if(pe.getIdPedidoEntrada() != null){
                            st.setInt(1, pe.getIdPedidoEntrada());                            
                        } else st.setNull(1, java.sql.Types.NULL);

                        // fecha_creacion defaults to now on insert; it and idusuario are absent
                        // from the UPDATE list, so an existing order keeps its creation date and
                        // creating user.
                        if(pe.getFechaCreacion() != null){
                            st.setTimestamp(2,new Timestamp(pe.getFechaCreacion().getTime()));
                        }else st.setTimestamp(2, new Timestamp(new Date().getTime()));

                        st.setInt(3, idUsuario);
                        
                        if(pe.getIdTercero()!=null && pe.getIdTercero().getIdTercero()>0)
                            st.setLong(4, pe.getIdTercero().getIdTercero());
                        else st.setNull(4, java.sql.Types.NULL);
                        
                        // On insert a null serie is stored as an empty string, as are
                        // albaranProveedor, dvd and facturaProveedor; the update half binds NULL
                        // for these when absent.
                        if(pe.getSerie() != null){
                            st.setString(5, pe.getSerie());
                        }else st.setString(5, "");

                        st.setInt(6, pe.getNumero());

                        // A missing order date becomes the current time in both halves.
                        if(pe.getFecha() != null){
                            st.setTimestamp(7, new Timestamp(pe.getFecha().getTime()));
                        }else st.setTimestamp(7, new Timestamp(new Date().getTime()));

                        if(pe.getFechaEntrega()!=null){
                            st.setTimestamp(8, new Timestamp(pe.getFechaEntrega().getTime()));
                        }else st.setNull(8, java.sql.Types.NULL);

                        st.setShort(9, pe.getEstado());

                        if(pe.getFechaEstado() != null){
                            st.setTimestamp(10, new Timestamp(pe.getFechaEstado().getTime()));
                        }else st.setNull(10, java.sql.Types.NULL);

                        st.setInt(11, pe.getIdCentro());

                        st.setInt(12, pe.getIdAlmacen());

                        if(pe.getObservaciones() != null){
                            st.setString(13, pe.getObservaciones());
                        }else st.setNull(13, java.sql.Types.NULL);

                        st.setShort(14, pe.getBloqueado());

                        // Ids of related rows are bound only when positive and otherwise become
                        // NULL; the classification, external deposit and idEmpresaRemitente follow
                        // the same rule.
                        if(pe.getIdTerceroCentro()!=null && pe.getIdTerceroCentro().getIdTerceroCentro()!=null && pe.getIdTerceroCentro().getIdTerceroCentro()>0)
                            st.setInt(15, pe.getIdTerceroCentro().getIdTerceroCentro());
                        else st.setNull(15, java.sql.Types.NULL);

                        st.setShort(16, pe.getIdTipoPedido());

                        st.setInt(17, pe.getPrioridad());

                        // The calling user is recorded both as state user and as last modifier,
                        // and fechaUltModificacion is set to now, on insert and update alike.
                        st.setInt(18, idUsuario);

                        st.setInt(19, idUsuario);

                        st.setTimestamp(20, new Timestamp(new Date().getTime()));                        

                        if(pe.getIdPedidoEntradaClasificacion() != null && pe.getIdPedidoEntradaClasificacion().getIdPedidoEntradaClasificacion()!=null && pe.getIdPedidoEntradaClasificacion().getIdPedidoEntradaClasificacion()>0)
                            st.setInt(21, pe.getIdPedidoEntradaClasificacion().getIdPedidoEntradaClasificacion());
                        else st.setNull(21, java.sql.Types.NULL);
                        
                        if(pe.getPedidoERP() != null){
                            st.setString(22, pe.getPedidoERP());
                        }else st.setNull(22, java.sql.Types.NULL);
                        
                        if(pe.getAlbaranProveedor() != null){
                            st.setString(23, pe.getAlbaranProveedor());
                        }else st.setString(23, "");
                        
                        if(pe.getDvd() != null){
                            st.setString(24, pe.getDvd());
                        }else st.setString(24, "");
                        
                        if(pe.getFacturaProveedor() != null){
                            st.setString(25, pe.getFacturaProveedor());
                        }else st.setString(25, "");
                        
                        if(pe.getIdEmpresaRemitente() > 0){
                            st.setInt(26, pe.getIdEmpresaRemitente());
                        }else st.setNull(26, java.sql.Types.NULL);
                        
                        if(pe.getFechaInfProveedor() != null){
                            st.setTimestamp(27, new Timestamp(pe.getFechaInfProveedor().getTime()));
                        }else st.setNull(27, java.sql.Types.NULL);
                        
                        // A missing idUsuarioInfProveedor is stored as 0 rather than NULL.
                        if(pe.getIdUsuarioInfProveedor() != null && pe.getIdUsuarioInfProveedor().getIdUsuario() != null){
                            st.setInt(28, pe.getIdUsuarioInfProveedor().getIdUsuario());
                        }else st.setInt(28, 0);
                        
                        if(pe.getRespuestaProveedor() != null){
                            st.setString(29, pe.getRespuestaProveedor());
                        }else st.setNull(29, java.sql.Types.NULL);
                        
                        if(pe.getMensajeProveedor() != null){
                            st.setString(30, pe.getMensajeProveedor());
                        }else st.setNull(30, java.sql.Types.NULL);

                        if(pe.getIdTerceroExternoDeposito() != null && pe.getIdTerceroExternoDeposito().getIdTerceroExternoDeposito() != null && pe.getIdTerceroExternoDeposito().getIdTerceroExternoDeposito() > 0){
                            st.setInt(31, pe.getIdTerceroExternoDeposito().getIdTerceroExternoDeposito());
                        }else st.setNull(31, java.sql.Types.NULL);                           
                        
                        if(pe.getSuPedido()!= null){
                            st.setString(32, pe.getSuPedido());
                        }else st.setNull(32, java.sql.Types.NULL);                        
                        

    //UPDATE si ya existe
                        if(pe.getIdTercero()!=null && pe.getIdTercero().getIdTercero()>0)
                                            st.setLong(33, pe.getIdTercero().getIdTercero());
                                        else st.setNull(33, java.sql.Types.NULL);

                        // Update values, placeholders 33 to 61, follow the ON DUPLICATE KEY UPDATE
                        // list starting with idTercero just above; adding a column means extending
                        // both lists and shifting these indexes together.
                        if(pe.getSerie() != null){
                            st.setString(34, pe.getSerie());
                        }else st.setNull(34, java.sql.Types.NULL);

                        st.setInt(35, pe.getNumero());

                        if(pe.getFecha() != null){
                            st.setTimestamp(36, new Timestamp(pe.getFecha().getTime()));
                        }else st.setTimestamp(36, new Timestamp(new Date().getTime()));

                        if(pe.getFechaEntrega()!=null){
                            st.setTimestamp(37, new Timestamp(pe.getFechaEntrega().getTime()));
                        }else st.setNull(37, java.sql.Types.NULL);

                        st.setShort(38, pe.getEstado());

                        if(pe.getFechaEstado() != null){
                            st.setTimestamp(39, new Timestamp(pe.getFechaEstado().getTime()));
                        }else st.setNull(39, java.sql.Types.NULL);

                        st.setInt(40, pe.getIdCentro());

                        st.setInt(41, pe.getIdAlmacen());

                        if(pe.getObservaciones() != null){
                            st.setString(42, pe.getObservaciones());
                        }else st.setNull(42, java.sql.Types.NULL);

                        st.setShort(43, pe.getBloqueado());

                        if(pe.getIdTerceroCentro()!=null && pe.getIdTerceroCentro().getIdTerceroCentro()!=null && pe.getIdTerceroCentro().getIdTerceroCentro()>0)
                            st.setInt(44, pe.getIdTerceroCentro().getIdTerceroCentro());
                        else st.setNull(44, java.sql.Types.NULL);

                        st.setShort(45, pe.getIdTipoPedido());

                        st.setInt(46, pe.getPrioridad());

                        st.setInt(47, idUsuario);

                        st.setInt(48, idUsuario);

                        st.setTimestamp(49, new Timestamp(new Date().getTime()));  

                         if(pe.getIdPedidoEntradaClasificacion() != null && pe.getIdPedidoEntradaClasificacion().getIdPedidoEntradaClasificacion()!=null && pe.getIdPedidoEntradaClasificacion().getIdPedidoEntradaClasificacion()>0)
                            st.setInt(50, pe.getIdPedidoEntradaClasificacion().getIdPedidoEntradaClasificacion());
                        else st.setNull(50, java.sql.Types.NULL);
                        
                        if(pe.getPedidoERP() != null){
                            st.setString(51, pe.getPedidoERP());
                        }else st.setNull(51, java.sql.Types.NULL);
                        
                        if(pe.getAlbaranProveedor() != null){
                            st.setString(52, pe.getAlbaranProveedor());
                        }else st.setNull(52, java.sql.Types.NULL);
                        
                        if(pe.getDvd() != null){
                            st.setString(53, pe.getDvd());
                        }else st.setNull(53, java.sql.Types.NULL);
                        
                        if(pe.getFacturaProveedor() != null){
                            st.setString(54, pe.getFacturaProveedor());
                        }else st.setNull(54, java.sql.Types.NULL);
                        
                        if(pe.getIdEmpresaRemitente() > 0){
                            st.setInt(55, pe.getIdEmpresaRemitente());
                        }else st.setNull(55, java.sql.Types.NULL);
                        
                        if(pe.getFechaInfProveedor() != null){
                            st.setTimestamp(56, new Timestamp(pe.getFechaInfProveedor().getTime()));
                        }else st.setNull(56, java.sql.Types.NULL);
                        
                        if(pe.getIdUsuarioInfProveedor() != null && pe.getIdUsuarioInfProveedor().getIdUsuario() != null){
                            st.setInt(57, pe.getIdUsuarioInfProveedor().getIdUsuario());
                        }else st.setInt(57, 0);
                        
                        if(pe.getRespuestaProveedor() != null){
                            st.setString(58, pe.getRespuestaProveedor());
                        }else st.setNull(58, java.sql.Types.NULL);
                        
                        if(pe.getMensajeProveedor() != null){
                            st.setString(59, pe.getMensajeProveedor());
                        }else st.setNull(59, java.sql.Types.NULL);

                        if(pe.getIdTerceroExternoDeposito() != null && pe.getIdTerceroExternoDeposito().getIdTerceroExternoDeposito() != null && pe.getIdTerceroExternoDeposito().getIdTerceroExternoDeposito() > 0){
                            st.setInt(60, pe.getIdTerceroExternoDeposito().getIdTerceroExternoDeposito());
                        }else st.setNull(60, java.sql.Types.NULL);                           
                        
                        if(pe.getSuPedido()!= null){
                            st.setString(61, pe.getSuPedido());
                        }else st.setNull(61, java.sql.Types.NULL);                        

            // The affected-row count in ret is not checked; only an exception marks the Respuesta
            // as an error.
            ret = st.executeUpdate();
            rs = st.getGeneratedKeys();            
            // Copies the first returned key into pe when the driver reports one.
            if(rs.next()) pe.setIdPedidoEntrada(rs.getInt(1));
            st.close();
        
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } 
        catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }finally{
                // Runs on both paths; st and rs may already be closed, and closing a closed JDBC
                // statement or result set has no effect.
                try {
                    if(st != null) st.close();
                    if(rs != null) rs.close();
                    if(rs_key != null) rs_key.close();
                } catch (SQLException e) {}
        }
        
        return r;
        
    }
    
    /**
     * Removes every line of the order and reports only failures; an order without lines is not an
     * error.
     */
    public Respuesta deletePedidosEntradaLinea(int idPedidoEntrada){
        String funcion = this.getClass().getName() + ".deletePedidosEntradaLinea";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        ResultSet rs=null;
        ResultSet rs_key=null;
        int ret = 0;
        try {
            st = conf.getConexion().getConexion()
                    .prepareStatement("DELETE FROM PedidoEntradaLinea WHERE idPedidoEntrada = " + idPedidoEntrada);
            ret = st.executeUpdate();
            st.close();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } 
        catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }finally{
                try {
                    if(st != null) st.close();
                    if(rs != null) rs.close();
                    if(rs_key != null) rs_key.close();
                } catch (SQLException e) {}
        }
        return r;
    }
    
    /**
     * Inserts one line as a plain INSERT with the current time and the calling user. An ordered
     * quantity of 0 or less is stored as 1 (0 and -3 both become 1), and a null unidad2, unidad3,
     * ent_unidad2, ent_unidad3 or conf_unidad1 becomes 0. The order id comes from
     * pel.getPedidoEntrada(); if it or the article id is missing, NULL is bound and the table
     * decides whether the row is accepted.
     */
    public Respuesta insertarPedidoEntradaLinea(PedidoEntradaLinea pel, int idUsuario){
        String funcion = this.getClass().getName() + ".insertarPedidoEntradaLinea";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        ResultSet rs=null;
        ResultSet rs_key=null;
        int ret = 0;
        try {
            st = conf.getConexion().getConexion()
                    .prepareStatement("insert into PedidoEntradaLinea(idPedidoEntrada,idusuario,fecha_creacion,idArticulo,unidad1,unidad2,unidad3, \n" +
                        "ent_unidad1,ent_unidad2,ent_unidad3,observaciones,prioritario,conf_unidad1) \n" +
                        "values(?,?,?,?,?,?,?,?,?,?,?,?,?)"
                    );
                if(pel.getPedidoEntrada() != null && pel.getPedidoEntrada().getIdPedidoEntrada() != null){
                    st.setInt(1, pel.getPedidoEntrada().getIdPedidoEntrada());
                }else st.setNull(1, java.sql.Types.NULL);
                
                st.setInt(2, idUsuario);
                
                st.setTimestamp(3, new Timestamp(new Date().getTime()));
                
                if(pel.getArticulo() != null && pel.getArticulo().getIdArticulo() != null){
                    st.setString(4, pel.getArticulo().getIdArticulo());
                }else st.setNull(4, java.sql.Types.NULL);
                
                if(pel.getUnidad1() > 0){
                    st.setBigDecimal(5, BigDecimal.valueOf(pel.getUnidad1()));
                }else st.setBigDecimal(5, BigDecimal.ONE);
                
                if(pel.getUnidad2() != null){
                    st.setBigDecimal(6, pel.getUnidad2());
                }else st.setBigDecimal(6, BigDecimal.ZERO);
                
                if(pel.getUnidad3() != null){
                    st.setBigDecimal(7, pel.getUnidad3());
                }else st.setBigDecimal(7, BigDecimal.ZERO);

                // ent_unidad1 is always taken from the line, with no default.
                st.setBigDecimal(8, BigDecimal.valueOf(pel.getEntUnidad1()));
                
                if(pel.getEntUnidad2() != null){
                    st.setBigDecimal(9, pel.getEntUnidad2());
                }else st.setBigDecimal(9, BigDecimal.ZERO);
                
                if(pel.getEntUnidad3() != null){
                    st.setBigDecimal(10, pel.getEntUnidad3());
                }else st.setBigDecimal(10, BigDecimal.ZERO);
            
                if(pel.getObservaciones() != null){
                    st.setString(11, pel.getObservaciones());
                }else st.setNull(11, java.sql.Types.NULL);
                
                // prioritario is stored as 1 or 0.
                st.setShort(12, pel.getPrioritario() ? (short) 1 : (short) 0);

                if(pel.getConfUnidad1() != null){
                    st.setBigDecimal(13, pel.getConfUnidad1());
                }else st.setBigDecimal(13, BigDecimal.ZERO);
                
            ret = st.executeUpdate();
            st.close();
        
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } 
        catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }finally{
                try {
                    if(st != null) st.close();
                    if(rs != null) rs.close();
                    if(rs_key != null) rs_key.close();
                } catch (SQLException e) {}
        }
        return r;
    }
    
    /**
     * Inserts an external deposit for a tercero, writing the provider code both as cod_proveedor
     * and as identificacion; the returned id goes into the Respuesta's codigo.
     */
    public Respuesta insertarTerceroExternoDeposito(long idTercero, String codProveedor, String razonSocial){
        String funcion = this.getClass().getName() + ".insertarTerceroExternoDeposito";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        ResultSet rs=null;
        ResultSet rs_key=null;
        int ret = 0;
        try {
            st = conf.getConexion().getConexion()
                    .prepareStatement("insert into TerceroExternoDeposito(idTerceroExternoDeposito, idTercero, cod_proveedor, razon_social, identificacion) \n" +
                        "values(?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS
                    );                
                st.setNull(1, java.sql.Types.NULL);
                
                st.setLong(2, idTercero);
                
                st.setString(3, codProveedor);

                st.setString(4, razonSocial);

                st.setString(5, codProveedor);
                
            ret = st.executeUpdate();
            // Read before st is closed, since closing a statement also closes its generated-keys
            // result set.
            rs_key = st.getGeneratedKeys();
            if (rs_key.next())
                r.setCodigo(rs_key.getInt(1));
            st.close();
        
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } 
        catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }finally{
                try {
                    if(st != null) st.close();
                    if(rs != null) rs.close();
                    if(rs_key != null) rs_key.close();
                } catch (SQLException e) {}
        }
        return r;
    }

    /**
     * Returns the order's bloqueado value, or 0 when the order does not exist or the query fails,
     * so 0 alone does not tell these cases apart.
     */
    public int getPedidoEntradaBloqueado(int idPedidoEntrada) {
        int bloqueado = 0;
        String sql = " SELECT bloqueado from PedidoEntrada where idPedidoEntrada = " + idPedidoEntrada;
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);)
        {
            try(ResultSet rs = st.executeQuery();)
            {
                if(rs.next())
                    bloqueado = rs.getInt("bloqueado");
            }
        }
        catch (SQLException ex) {System.out.println(ex.getMessage());}
        return bloqueado;
    }

    /**
     * Reads all lines of the order sorted by ent_unidad1 descending and keeps the first, the line
     * with the most received in unit 1, ties going to whichever row the database returns first.
     * Only the three received quantities are filled; null when the order has no lines or the query
     * fails.
     */
    public es.landezo.ittws.controllers.entities.PedidoEntradaLinea getPedidoEntradaLinea(int idPedidoEntrada){
         es.landezo.ittws.controllers.entities.PedidoEntradaLinea pel = null;
         String sql = " SELECT * FROM PedidoEntradaLinea WHERE idPedidoEntrada = " + idPedidoEntrada + " ORDER BY ent_unidad1 DESC ";
         try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);)
         {
             try(ResultSet rs = st.executeQuery();)
             {
                 if(rs.next()){
                     pel = new es.landezo.ittws.controllers.entities.PedidoEntradaLinea();
                     pel.setEntUnidad1(rs.getBigDecimal("ent_unidad1"));
                     pel.setEntUnidad2(rs.getBigDecimal("ent_unidad2"));
                     pel.setEntUnidad3(rs.getBigDecimal("ent_unidad3"));
                 }
             }
         }
         catch (SQLException ex) {System.out.println(ex.getMessage());}
         return pel;
    }    
    
    /**
     * Deletes the order's lines, then its header, as two separate statements. If the first throws,
     * the header stays; if the second throws, the lines are already gone unless the connection
     * runs in a transaction the caller can roll back. An id that matches nothing deletes nothing
     * and still reports success.
     */
    public Respuesta deletePedidoEntrada(int idPedidoEntrada){
        String funcion = this.getClass().getName() + ".deletePedidoEntrada";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        ResultSet rs=null;
        ResultSet rs_key=null;
        int ret = 0;
        try {
            st = conf.getConexion().getConexion()
                    .prepareStatement(" DELETE FROM PedidoEntradaLinea WHERE idPedidoEntrada = "+ idPedidoEntrada);
            ret = st.executeUpdate();
            
            st = conf.getConexion().getConexion()
                    .prepareStatement(" DELETE FROM PedidoEntrada WHERE idPedidoEntrada = "+ idPedidoEntrada);
            ret = st.executeUpdate();            
            st.close();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } 
        catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }finally{
                try {
                    if(st != null) st.close();
                    if(rs != null) rs.close();
                    if(rs_key != null) rs_key.close();
                } catch (SQLException e) {}
        }
        return r;
    }
    
    /**
     * Marks the order closed with estado 1, the value the open-order queries here exclude through
     * estado=0, stamps fecha_estado with the database's now() and records the closing user. An id
     * that matches nothing updates no row and still reports success.
     */
    public Respuesta cerrarPedidoEntrada(int idPedidoEntrada, int idUsuario){
        String funcion = this.getClass().getName() + ".cerrarPedidoEntrada";
        Respuesta r = new Respuesta();
        PreparedStatement st=null;
        ResultSet rs=null;
        ResultSet rs_key=null;
        int ret = 0;
        try {
            st = conf.getConexion().getConexion()
                    .prepareStatement("  UPDATE PedidoEntrada SET estado = 1, \n" +
                        " fecha_estado = now(), \n" +
                        " idUsuarioEstado = " + idUsuario + " \n" +                        
                        " WHERE idPedidoentrada = " + idPedidoEntrada
                    );
            ret = st.executeUpdate();            
            st.close();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } 
        catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }finally{
                try {
                    if(st != null) st.close();
                    if(rs != null) rs.close();
                    if(rs_key != null) rs_key.close();
                } catch (SQLException e) {}
        }
        return r;
    }
    
    /**
     * Number of distinct open orders (estado 0) of the tercero; 0 also when the query fails.
     */
    public int getTotalPedidosEntradaPendientes(long idTercero) {
        int totalPedidosEntradaPendientes = 0;
        String sql = "SELECT count(distinct(idPedidoEntrada)) as totalPedidosEntradaPendientes\n" +
                    "FROM PedidoEntrada \n" +
                    "WHERE estado = 0 and idTercero = " + idTercero;
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);){
            try(ResultSet rs = st.executeQuery();){
            	if(rs.next()){
            		totalPedidosEntradaPendientes = rs.getInt("totalPedidosEntradaPendientes");
                } 
            }
        } catch (SQLException ex) {System.out.println(ex.getMessage());}
        return totalPedidosEntradaPendientes;
    }

    /**
     * Tracking code of the order's pickup in PedidoEntradaRecogida; null when there is no pickup
     * row, the column is NULL or the query fails, and with several rows only the first is read.
     */
    public String  getTrackingPedidoEntradaRecogida(long idPedidoEntrada) {
    	String tracking = null;
    	String sql = "SELECT tracking FROM PedidoEntradaRecogida where idPedidoEntrada=?";
    	try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);){
    		st.setLong(1, idPedidoEntrada);
    		try(ResultSet rs = st.executeQuery();){
    			if(rs.next())
    				tracking = rs.getString("tracking");    			
    		}
    	}catch(SQLException ex) {System.out.println("getTrackingPedidoEntradaRecogida ->"+ex.getMessage());}
		return tracking;
    }
    
    /**
     * Looks up an external deposit by provider code and tercero, the pair
     * insertarTerceroExternoDeposito writes, and fills its id, razon_social and cod_proveedor.
     * Null when nothing matches or the query fails; with several matches the first row returned
     * wins.
     */
    public TerceroExternoDeposito getTerceroExternoDeposito(String codProvedor, int idTercero){
    	TerceroExternoDeposito deposito = null;
    	String sql = "SELECT * \n"
    			+ "FROM TerceroExternoDeposito \n"
    			+ "WHERE cod_proveedor = ? and idTercero=" + idTercero;
    	try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);){
    		st.setString(1, codProvedor);
    		try(ResultSet rs = st.executeQuery();){
    			if(rs.next()){
    				deposito = new TerceroExternoDeposito(rs.getInt("idTerceroExternoDeposito"));
    				deposito.setRazonSocial(rs.getString("razon_social"));
    				deposito.setCodProveedor(rs.getString("cod_proveedor"));
    			}

    		}
    	}catch(SQLException ex) {System.out.println(ex.getMessage());}
		return deposito;
    }

}

package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloLote;
import es.landezo.ittws.controllers.entities.ArticuloLotePK;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineasPK;
import es.landezo.ittws.controllers.entities.Envio;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionContenedor;
import es.landezo.ittws.controllers.entities.ExpedicionLinea;
import es.landezo.ittws.controllers.entities.ExpedicionLineaPK;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.TipoEmbalaje;
import es.landezo.ittws.controllers.entities.custom.CabeceraInformeContenedorLogistico;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingList;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListAgenciaTransporte;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListTercero;
import es.landezo.ittws.controllers.entities.custom.InformeContenedorLogistico;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ContenedorLogisticoController {
    private final Configuracion conf;

    /**
     * Fills cl with the container header and its lines (shipment, package, order and article
     * lines) for idContenedorLogistico. If cl is null, nothing is read into it and null is
     * returned. SQL errors are printed and the partly filled cl is returned.
     */
    public ContenedorLogistico getContenedorLogisticoLineas(String idContenedorLogistico, int tipoListado, ContenedorLogistico cl, boolean completo, boolean conLote) {
        /*
        @tipoListado:
            0: líneas con datos de artículo, ordenadas por contenedor y pedido
            1: líneas con datos de artículo, ordenadas por artículo
            2: sin datos de artículo (sin referenciaArticulo, ni nombre, ni numero de unidades)
         */
        String query = "", addQuery;
        List<ArticuloLote> cadenaLotes = null;
        // Read once before the query is built, because its value is concatenated into the SQL text
        // of listings 0 and 1.
        int identificadorArticulo = getIdentificadorArticulo();
        try
        {
            if (tipoListado==0||tipoListado==1) {

                // Listings 0 and 1 group per container, shipment, SSCC and article, so unidades is
                // the sum of unit1 over all lots of that article in the package. conlote counts
                // the lines with a non-empty lot.
                query = "SELECT ifnull(CL.idEnvio,0) as idEnvio, CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, sum(if(EL.lote <> '', 1, 0)) as conlote, \n" +
                        "TCL.descripcion as TipoContenedorLogistico, CL.idTercero, CL.idTerceroCentro, \n" +
                        "T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, \n" +
                        "CLL.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n" +
                        "ifnull(EC.pesoFinal,0) as pesoBulto, \n" +
                        "if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n" +
                        "ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido,  \n" +
                        "CLL.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n" +
                        "concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, \n" +
                        "T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n" +
                        "TC.centro as TerceroCentro, ifnull(EL.idArticulo,'') as idArticulo, \n" +
                        "ifnull(sum(EL.unidad1),0) as unidades, ifnull(A.descripcion,'') as descripcion, \n" +
                        "ifnull(A.referencia,'') as referencia, \n" +
                        "if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', ifnull(EL.idArticulo,''), ifnull(A.referencia,'')) as referenciaArticulo, \n" +
                        "ifnull(A.codigo_barras,'') as codigo_barras, ifnull(A.codigoArancelario,'') as codigoArancelario \n" +
                        "FROM ContenedorLogistico CL \n" +
                        "LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n" +
                        "LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                        "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
                        "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                        "LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
                        "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                        "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                        "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                        "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
                        "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo\n" +
                        "LEFT JOIN Tercero T1 ON T1.idTercero = CL.idTercero\n" +
                        "LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CL.idTerceroCentro\n" +
                        "WHERE CL.idContenedorLogistico =?\n" +
                        "GROUP BY CL.idContenedorLogistico, CLL.idExpedicion, CLL.sscc, EL.idArticulo ";
                // Listing 0 follows container and order. Listing 1 groups visually by article
                // first.
                if (tipoListado==0)
                    query = query + " ORDER BY idContenedorLogistico, SerieNumeroPedido, idPedidoSalida, bultoNumero, sscc ";
                else
                    query = query + " ORDER BY EL.idArticulo, SerieNumeroPedido, sscc, idPedidoSalida, bultoNumero ";
            } else if (tipoListado==2) {

                // Listing 2 returns constant empty article columns so the same row-reading code
                // works for every listing, and groups only by shipment and SSCC, giving one row
                // per package.
                query = "SELECT ifnull(CL.idEnvio,0) as idEnvio, CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, 0 as conlote, \n" +
                        "TCL.descripcion as TipoContenedorLogistico, CL.idTercero, CL.idTerceroCentro, \n" +
                        "T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, \n" +
                        "CLL.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n" +
                        "ifnull(EC.pesoFinal,0) as pesoBulto, \n" +
                        "if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n" +
                        "ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido,  \n" +
                        "CLL.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n" +
                        "concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, \n" +
                        "T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n" +
                        "TC.centro as TerceroCentro, '' as idArticulo, 0 as unidades, '' as descripcion, '' as referencia, '' as referenciaArticulo,  \n" +
                        "'' as codigo_barras \n" +
                        "FROM ContenedorLogistico CL \n" +
                        "LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico\n" +
                        "LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                        "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
                        "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                        "LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
                        "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                        "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                        "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                        "LEFT JOIN Tercero T1 ON T1.idTercero = CL.idTercero \n" +
                        "LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CL.idTerceroCentro \n" +
                        "WHERE CL.idContenedorLogistico =?\n" +
                        "GROUP BY CL.idContenedorLogistico, CLL.idExpedicion, CLL.sscc \n" +
                        "ORDER BY idContenedorLogistico, SerieNumeroPedido, idPedidoSalida, bultoNumero, sscc, idExpedicion";
            }

            // Both queries bind the container id as their only parameter, so tipoListado values
            // other than 0, 1 or 2 leave the query empty and the prepare fails into the
            // SQLException handler, which returns cl unchanged.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query)) {
                st.setString(1, idContenedorLogistico);
                ResultSet rs = st.executeQuery();
                if (cl != null) {
                    if (completo)
                        ContenedorLogisticoController.rellenaContenedorLogisticoLineas(rs, "");
                    else {
                        if (rs.isFirst()) {
                            cl.setIdEnvio(new Envio());
                            cl.getIdEnvio().setIdEnvio(rs.getInt("idEnvio"));
                            cl.setTipoContenedorLogistico(new TipoContenedorLogistico());
                            cl.getTipoContenedorLogistico().setDescripcion(rs.getString("TipoContenedorLogistico"));
                            cl.setIdTercero(new Tercero());
                            cl.getIdTercero().setIdTercero(rs.getLong("idTercero"));
                            cl.getIdTercero().setRazonSocial(rs.getString("nombreTerceroCL"));
                            cl.setIdTerceroCentro(new TerceroCentro());
                            cl.getIdTerceroCentro().setIdTerceroCentro(rs.getInt("idTerceroCentro"));
                            cl.getIdTerceroCentro().setNombre(rs.getString("nombreTerceroCentroCL"));
                            cl.setTipoContenedorLogistico(new TipoContenedorLogistico());
                            cl.getTipoContenedorLogistico().setDescripcion(rs.getString("TipoContenedorLogistico"));
                            cl.setPesoBruto(rs.getBigDecimal("pesoCL"));
                            cl.setVolumen(rs.getBigDecimal("volumenCL"));
                        }
                        // Each row is one shipment/SSCC pair (and one article for listings 0 and
                        // 1). Several rows can share the same shipment and SSCC, so the line is
                        // added once and the article lines are attached to it.
                        while (rs.next()) {
                            // The lot list is reset on every row so a row without lots does not
                            // inherit the previous article's lots.
                            cadenaLotes=null;
                            ContenedorLogisticoLineasPK cllPK = new ContenedorLogisticoLineasPK();
                            cllPK.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                            cllPK.setIdExpedicion(rs.getInt("idExpedicion"));
                            cllPK.setSscc(rs.getString("sscc"));

                            ContenedorLogisticoLineas cll = new ContenedorLogisticoLineas();
                            cll.setContenedorLogisticoLineasPK(cllPK);
                            // The container line is keyed by its primary key of container,
                            // shipment and SSCC. indexOf finds a line already in the list through
                            // that key, so only the first row of a shipment/SSCC pair builds the
                            // shipment, package and order objects.
                            if (cl.getContenedorLogisticoLineasList().indexOf(cll) == -1) {
                                cll.setIdExpedicion(new Expedicion());
                                cll.getIdExpedicion().setIdExpedicion(rs.getInt("idExpedicion"));
                                cll.getIdExpedicion().setSerieDocumento(rs.getString("documentoERP"));
                                cll.getIdExpedicion().setExpedicionContenedorList(new ArrayList<>());
                                ExpedicionContenedor ec = new ExpedicionContenedor();
                                ec.setTracking(rs.getString("tracking"));
                                ec.setBultoNumero(rs.getInt("bultoNumero"));
                                ec.setPesofinal(rs.getBigDecimal("pesoBulto"));
                                ec.setVolumen(rs.getBigDecimal("volumenBulto"));
                                // The query turns a missing packaging type into an empty string,
                                // so the packaging object is created only when a description
                                // exists.
                                if (!rs.getString("tipoEmbalaje").equals("")) {
                                    ec.setIdTipoEmbalaje(new TipoEmbalaje());
                                    ec.getIdTipoEmbalaje().setDescripcion(rs.getString("tipoEmbalaje"));
                                }
                                cll.getIdExpedicion().getExpedicionContenedorList().add(ec);
                                cll.getIdExpedicion().setIdPedidoSalida(new PedidoSalida());
                                cll.getIdExpedicion().getIdPedidoSalida().setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                                cll.getIdExpedicion().getIdPedidoSalida().setSerie(rs.getString("SerieNumeroPedido"));
                                cll.getIdExpedicion().getIdPedidoSalida().setFecha(rs.getDate("fechaPedido"));
                                cll.getIdExpedicion().getIdPedidoSalida().setIdTercero(new Tercero());
                                cll.getIdExpedicion().getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
                                cll.getIdExpedicion().getIdPedidoSalida().getIdTercero().setIdentificacion(rs.getString("codigoTercero"));
                                cll.getIdExpedicion().getIdPedidoSalida().setIdTerceroCentro(new TerceroCentro());
                                cll.getIdExpedicion().getIdPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombreTerceroCentro"));
                                cll.getIdExpedicion().getIdPedidoSalida().getIdTerceroCentro().setCentro(rs.getString("TerceroCentro"));
                                cll.getIdExpedicion().setExpedicionLineaList(new ArrayList<>());
                                cl.getContenedorLogisticoLineasList().add(cll);
                            }
                            // The last lot read is the one stored in the shipment line's key. With
                            // several lots per article, the key keeps only the final one while the
                            // article keeps the full list.
                            String lote="";
                            // One extra query runs per result row when lots are requested, so the
                            // cost grows with the number of article lines in the container.
                            if (conLote) {
                                cadenaLotes = new ArrayList<ArticuloLote>();
                                addQuery = "SELECT lote, fechaCaducidad, sum(unidad1) as cantidad \n";
                                addQuery = addQuery + "FROM ExpedicionLinea \n";
                                addQuery = addQuery + "WHERE idExpedicion = ? and \n       sscc = ? and \n";
                                addQuery = addQuery + "       idArticulo = ? and \n" +
                                        "       lote <> '' \n" +
                                        "GROUP BY 1 ";

                                PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(addQuery);
                                st2.setInt(1, rs.getInt("idExpedicion"));
                                st2.setString(2, rs.getString("sscc"));
                                st2.setString(3, rs.getString("idArticulo"));
                                ResultSet rs2 = st2.executeQuery();
                                while (rs2.next()) {
                                    lote = rs2.getString("lote");
                                    ArticuloLote al = new ArticuloLote(new ArticuloLotePK(rs.getString("idArticulo"), rs2.getString("lote")));
                                    // The expiry date of the lot is stored through the
                                    // creation-date formatted setter, and that is the value the
                                    // report reads for the lot date.
                                    al.setFechaCreacionFormateada(Fecha.formateaFecha(rs2.getDate("fechaCaducidad")));
                                    cadenaLotes.add(al);
                                }
                            }
                            ExpedicionLinea el = new ExpedicionLinea();
                            el.setExpedicionLineaPK(
                                    new ExpedicionLineaPK(rs.getInt("idExpedicion"),
                                            rs.getString("idArticulo"),
                                            lote,
                                            rs.getString("sscc"),
                                            rs.getString("codigoTercero")
                                    )
                            );
                            el.setUnidad1(rs.getBigDecimal("unidades"));
                            el.setArticulo(new Articulo());
                            el.getArticulo().setIdArticulo(rs.getString("idArticulo"));
                            el.getArticulo().setDescripcion(rs.getString("descripcion"));
                            el.getArticulo().setArticuloLoteList(cadenaLotes);
                            el.getArticulo().setReferencia(rs.getString("referencia"));
                            el.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                            // Listing 2 selects no codigoArancelario column, so reading it there
                            // would throw.
                            if (tipoListado!=2)
                                el.getArticulo().setCodigoArancelario(rs.getString("codigoArancelario"));
                            // The lookup goes through indexOf again because cll may be a new probe
                            // object that was never added. The line in the list is the one already
                            // holding the shipment, and the article line must be appended there.
                            cl.getContenedorLogisticoLineasList().get(cl.getContenedorLogisticoLineasList().indexOf(cll)).getIdExpedicion().getExpedicionLineaList().add(el);
                        }
                    }
                }
                rs.close();
            }
        } catch (SQLException e) {System.out.println( e.getMessage());}
        return cl;
    }

    /*
        @tipoListado = 0: líneas del contenedor con datos de artículo
                       1: líneas ordenadas por artículo, sin lotes
                       2: sin datos de artículo
    */
    public InformeContenedorLogistico getInformeContenedorLogistico( String idContenedorLogistico, int tipoListado, boolean conLineas, Respuesta ret) {
        String funcion = "ContenedorLogisticoController.getInformeContenedorLogistico";
        ret.respuestaOK();
        InformeContenedorLogistico l = new InformeContenedorLogistico();
        l.setCabecera(new CabeceraInformeContenedorLogistico());
        l.setContenedorLogistico(new ContenedorLogisticoPackingList());
        // Stays 0 when the container does not exist, so the lot setting is then read for centre 0.
        int idCentro=0;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    "SELECT cl.idContenedorLogistico, cl.fechaCreacion, cl.fechaCierre, cl.pesoBruto, cl.volumen, cl.idCentro, \n" +
                            "cl.idTipoContenedorLogistico, tcl.descripcion,\n" +
                            "if(at.nombre = '', at.razon_social, at.nombre) as nombreAgenciaTransporte,\n" +
                            "ifnull(ter.razon_social,'') as nombreTercero\n" +
                            "FROM ContenedorLogistico cl\n" +
                            "LEFT JOIN AgenciaTransporte at ON at.idAgenciaTransporte = cl.idAgenciaTransporte\n" +
                            "LEFT JOIN TipoContenedorLogistico tcl ON tcl.idTipoContenedorLogistico = cl.idTipoContenedorLogistico\n" +
                            "LEFT JOIN Tercero ter ON ter.idTercero = cl.idTercero\n" +
                            "WHERE cl.idContenedorLogistico =?")) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    if ( rs.next() ) {
                        l.getContenedorLogistico().setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        l.getContenedorLogistico().setFechaCreacion(rs.getDate("fechaCreacion"));
                        l.getContenedorLogistico().setFechaCierre(rs.getDate("fechaCierre"));
                        l.getContenedorLogistico().setPesoBruto(rs.getDouble("pesoBruto"));
                        l.getContenedorLogistico().setVolumen(rs.getDouble("volumen"));
                        l.getContenedorLogistico().setIdTipoContenedorLogistico(new TipoContenedorLogistico());
                        l.getContenedorLogistico().getIdTipoContenedorLogistico().setIdTipoContenedorLogistico(rs.getInt("idTipoContenedorLogistico"));
                        l.getContenedorLogistico().getIdTipoContenedorLogistico().setDescripcion(rs.getString("descripcion"));
                        l.getContenedorLogistico().setIdAgenciaTransporte(new ContenedorLogisticoPackingListAgenciaTransporte());
                        l.getContenedorLogistico().getIdAgenciaTransporte().setNombre(rs.getString("nombreAgenciaTransporte"));
                        l.getContenedorLogistico().setIdTercero(new ContenedorLogisticoPackingListTercero());
                        l.getContenedorLogistico().getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
                        // The lines list exists only when the container was found. Without a
                        // container, the lines step below is skipped as well, because the second
                        // query returns no row.
                        l.getContenedorLogistico().setContenedorLogisticoLineasList(new ArrayList<>());
                        idCentro = rs.getInt("idCentro");
                    }
                }
            }
            boolean lote;
            // Lots appear on the packing list only when this centre setting equals 1. Listing 1
            // always turns them off.
            lote = conf.ConfiguracionValorInteger("packing_list_contenedor_logistico_lote", idCentro)==1;
            if (tipoListado==1) lote=false;
            try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(
                    "SELECT CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, \n" +
                            "sum(ifnull(EC.pesoFinal,0)) as peso, \n" +
                            "sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen \n" +
                            "FROM ContenedorLogistico CL \n" +
                            "LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                            "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
                            "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                            "WHERE CL.idContenedorLogistico =?\n" +
                            "GROUP BY CL.idContenedorLogistico ")) {
                st2.setString(1, idContenedorLogistico);
                try (ResultSet rs2 = st2.executeQuery()) {
                    if ( rs2.next() ) {
                        // The weight and volume shown come from the container itself, not from the
                        // package sums. The rounded text forms use two decimals in Spanish number
                        // format.
                        l.getContenedorLogistico().setPesoBruto(rs2.getDouble("pesoCL"));
                        l.getContenedorLogistico().setPesoBrutoRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("pesoCL"), 2));
                        l.getContenedorLogistico().setVolumen(rs2.getDouble("volumenCL"));
                        l.getContenedorLogistico().setVolumenRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("volumenCL"), 2));
                        // The lines step returns the report to use from here on, so l is
                        // reassigned with it.
                        if (conLineas) l = getContenedorLogisticoLineasPackingList(idContenedorLogistico, tipoListado, l, false, lote);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println( e.getMessage());
            // The error is also logged through the configuration messages with the function name
            // so it can be traced.
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return l;
    }

}

/*
 * Reads logistic containers (ContenedorLogistico rows), their package lines and related history
 * from the database through the JDBC connection held by the Configuracion given to the
 * constructor, and shapes the rows into entity and report objects. Single-container readers first
 * build a header and then hand it to getContenedorLogisticoLineas or
 * getContenedorLogisticoLineasPackingList, which fill it in place one result row at a time. Report
 * methods build a WHERE clause from the same date option (opcionEnvio) and optional filters, run
 * one aggregate query and fold consecutive rows into per-date, per-agency or per-destination
 * groups. Each method that queries catches SQLException, prints its message and returns a default
 * or partly built result instead of throwing. One method sends a request to a REST endpoint
 * instead of querying.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloLote;
import es.landezo.ittws.controllers.entities.ArticuloLotePK;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.Conductor;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoHist;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineasPK;
import es.landezo.ittws.controllers.entities.Envio;
import es.landezo.ittws.controllers.entities.EstadoContenedorLogistico;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionContenedor;
import es.landezo.ittws.controllers.entities.ExpedicionLinea;
import es.landezo.ittws.controllers.entities.ExpedicionLineaPK;
import es.landezo.ittws.controllers.entities.MensajeriaServicio;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.TipoEmbalaje;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ArticuloExpedicionLinea;
import es.landezo.ittws.controllers.entities.custom.CabeceraInformeContenedorLogistico;
import es.landezo.ittws.controllers.entities.custom.CentroContenedoresLogisticos;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoAsociado;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoBultoJSONCustom;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoExpedicionAgrupado;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoExpedicionAgrupadoLineas;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoJSONCustom;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLinea;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLogReexpedicion;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLogReexpedicionLineas;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoMovimientos;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingList;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListAgenciaTransporte;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListExpedicion;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListExpedicionContenedor;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListExpedicionLinea;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListExpedicionPedidoSalida;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListLineas;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListTercero;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoTerceroCentro;
import es.landezo.ittws.controllers.entities.custom.InformeContenedorLogistico;
import es.landezo.ittws.controllers.entities.custom.TerceroPedidoSalida;
import es.landezo.ittws.controllers.entities.custom.TipoPalet;
import es.landezo.ittws.controllers.entities.custom.TotalesFecha;
import es.landezo.ittws.controllers.entities.custom.Totalizado;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ContenedorLogisticoController {
    
    /**
     * Select-list fragment that exposes each column of a ContenedorLogistico table aliased cl
     * under a name prefixed with cl, for queries that join other tables with the same column
     * names. It only works when the FROM clause uses the alias cl, and the trailing space lets the
     * caller append the next clause directly.
     */
    public static final String SQL_CONTENEDOR_LOGISTICO = "cl.idContenedorLogistico as clidContenedorLogistico, cl.fechaCreacion as clfechaCreacion, cl.idUsuarioCreacion as clidUsuarioCreacion, cl.idAgenciaTransporte as clidAgenciaTransporte, cl.fechaCierre as clfechaCierre, cl.idUsuarioCierre as clidUsuarioCierre, cl.idEstadoContenedorLogistico as clidEstadoContenedorLogistico, cl.pesoBruto as clpesoBruto, cl.tara as cltara, cl.idCentro as clidCentro, cl.idAlmacen as clidAlmacen, cl.idCarga as clidCarga, cl.fechaCarga as clfechaCarga, cl.idUsuarioCarga as clidUsuarioCarga, cl.altura as claltura, cl.ancho as clancho, cl.largo as cllargo, cl.volumen as clvolumen, cl.idTipoContenedorLogistico as clidTipoContenedorLogistico, cl.kilosCobrar as clkilosCobrar, cl.idRuta as clidRuta, cl.idEnvio as clidEnvio, cl.fechaEnvio as clfechaEnvio, cl.idUsuarioEnvio as clidUsuarioEnvio, cl.idTercero as clidTercero, cl.idTerceroCentro as clidTerceroCentro, cl.tracking as cltrackng, cl.codigoBarras as clcodigoBarras, cl.trackingAnulado as cltrackingAnulado, cl.fechaTrackingAnulado as clfechaTrackingAnulado, cl.idAgenciaTransporteTracking as clidAgenciaTransporteTracking, cl.etiqueta_zpl as cletiqueta_zpl, cl.fechaTracking as clfechaTracking, cl.bultoNumero as clbultoNumero, cl.envio_destinatario as clenvio_destinatario, cl.envio_personaContacto as clenvio_personaContacto, cl.envio_direccion as clenvio_direccion, cl.envio_poblacion as clenvio_poblacion, cl.envio_provincia as clenvio_provincia, cl.envio_codigo_postal as clenvio_codigo_postal, cl.envio_telefono as clenvio_telefono, cl.envio_observaciones as clenvio_observaciones, cl.envio_dni as clenvio_dni, cl.envio_email as clenvio_email, cl.envio_idpais as clenvio_idpais, cl.identificacionEnvio as clidentificacionEnvio, cl.envio_reembolso as clenvio_reembolso, cl.envio_idTerceroDireccionEnvio as clenvio_idTerceroDireccionEnvio, cl.idCentro_alt as clidCentro_alt, cl.idAlmacen_alt as clidAlmacen_alt, cl.idZona_alt as clidZona_alt, cl.idCalle_alt as clidCalle_alt, cl.idSeccion_alt as clidSeccion_alt, cl.idNivel_alt as clidNivel_alt, cl.idHueco_alt as clidHueco_alt, cl.idSubHueco_alt as clidSubHueco_alt, cl.numeroBultos as clnumeroBultos, cl.numeroPalets as clnumeroPalets, cl.archivado as clarchivado, cl.fechaModificacion as clfechaModificacion, cl.idUsuarioModificicacion as clidUsuarioModificicacion, cl.numeroMediosPalets as clnumeroMediosPalets, cl.codigoBulto as clcodigoBulto, cl.fechaImpresion as clfechaImpresion, cl.idUsuarioImpresion as clidUsuarioImpresion, cl.idContenedorOrigen as clidContenedorOrigen, cl.fechaCotenedorOrigen as clfechaCotenedorOrigen, cl.idUsuarioOrigen as clidUsuarioOrigen, cl.division as cldivision, cl.idTipoPalet as clidTipoPalet ";
    // Configuración 
    private final Configuracion conf;
    
    public ContenedorLogisticoController(Configuracion conf){
        this.conf = conf;
    }

    /**
     * Loads one container with all its columns and joined records, then its package lines with
     * article data. The result is an empty ContenedorLogistico when no row matches or the query
     * fails, so callers must check the id rather than null.
     */
    public ContenedorLogistico getContenedorLogisticoCompleto(String idContenedorLogistico){
        ContenedorLogistico contenedor = new ContenedorLogistico();
        // The agency fragment is appended twice: the second copy has at. and "as at" rewritten to
        // att. and "as att", so it reads the tracking agency joined as att under distinct names.
        // The TerceroCentro fragment is rewritten from terc to tc to match the join alias used
        // below.
        try (PreparedStatement stmt = conf.getConexion().getConexion().prepareStatement("SELECT *, " + AgenciaTransporteController.SQL_AGENCIA_TRANSPORTE + ", " + AgenciaTransporteController.SQL_AGENCIA_TRANSPORTE.replace("at.", "att.").replace("as at", "as att") + ", " + TerceroCentroController.SQL.replace("terc.", "tc.").replace("as terc", "as tc") + ", " + TerceroController.sqlTercero("t")
                + "FROM ContenedorLogistico cl\n"
                + "LEFT JOIN Hueco h ON H.idHueco = cl.idHueco\n"
                + "LEFT JOIN EstadoContenedorLogistico ecl ON ecl.idEstadoContenedorLogistico = cl.idEstadoContenedorLogistico\n"
                + "LEFT JOIN Carga c ON C.idCarga = cl.idCarga\n"
                + "LEFT JOIN Envio e ON E.idEnvio = cl.idEnvio\n"
                + "LEFT JOIN Tercero t ON T.idTercero = cl.idTercero\n"
                + "LEFT JOIN TerceroCentro tc ON tc.idTerceroCentro = cl.idTerceroCentro\n"
                + "LEFT JOIN Pais p ON P.idPais = cl.idPais\n"
                + "LEFT JOIN AgenciaTransporte at ON at.idAgenciaTransporte = cl.idAgenciaTransporte\n"
                + "LEFT JOIN AgenciaTransporte att ON att.idAgenciaTransporte = cl.idAgenciaTransporteTracking\n"
                + "LEFT JOIN TerceroDireccionEnvio tde ON tde.idTerceroDireccionEnvio = cl.idTerceroDireccionEnvio\n"
                + "WHERE cl.idContenedorLogistico =?");){
            // The id is bound as a parameter, so any text is passed to the database as a value.
            stmt.setString(1, idContenedorLogistico);
            try(ResultSet rs = stmt.executeQuery()){
                if(rs.next()){
                    // Prefix "" matches the raw column names produced by SELECT *; the helper
                    // reads the joined agency, customer and address columns with its own fixed
                    // prefixes.
                    contenedor = rellenaContenedorLogistico(rs,"");
                    // The lines method calls indexOf and add on this list, so it must exist before
                    // that call.
                    contenedor.setContenedorLogisticoLineasList(new ArrayList<>());
                    // Lot detail is on only when the per-centre setting equals exactly 1; 0 or any
                    // other value turns it off.
                    boolean lote = (conf.ConfiguracionValorInteger("packing_list_contenedor_logistico_lote", rs.getInt("idCentro")) == 1);
                    // Listing type 0 orders lines by order and package; completo true keeps the
                    // lines method from overwriting the header just filled from the full row.
                    contenedor = getContenedorLogisticoLineas(idContenedorLogistico, 0,contenedor, true, lote);
                }
            }
        }catch(SQLException ex){
            // The message is only printed; the caller still receives the object built before the
            // failure.
            System.out.println(ex.getMessage());
        }
        return contenedor;
    }
    
    /**
     * Reads a light header (dates, weight, volume, type, agency name, customer name) and, when
     * conLineas is true, the package lines. tipoListado is passed through to
     * getContenedorLogisticoLineas and also decides whether lot detail is read.
     */
    public ContenedorLogistico getContenedorLogistico(String idContenedorLogistico, int tipoListado, boolean conLineas){
        ContenedorLogistico contenedor = new ContenedorLogistico();
        int idCentro = 0;
        try{
            // The agency name is the nombre column unless it is the empty string, in which case
            // razon_social is used; with no agency joined, nombre is NULL, the comparison is not
            // true and the result stays NULL.
            try(PreparedStatement stmt = conf.getConexion().getConexion().prepareStatement("SELECT cl.idContenedorLogistico, cl.fechaCreacion, cl.fechaCierre, cl.pesoBruto, cl.volumen, cl.idCentro, \n"
                    + "cl.idTipoContenedorLogistico, tcl.descripcion,\n"
                    + "if(at.nombre = '', at.razon_social, at.nombre) as nombreAgenciaTransporte,\n"
                    + "ifnull(ter.razon_social,'') as nombreTercero\n"
                    + "FROM ContenedorLogistico cl\n"
                    + "LEFT JOIN AgenciaTransporte at ON at.idAgenciaTransporte = cl.idAgenciaTransporte\n"
                    + "LEFT JOIN TipoContenedorLogistico tcl ON tcl.idTipoContenedorLogistico = cl.idTipoContenedorLogistico\n"
                    + "LEFT JOIN Tercero ter ON ter.idTercero = cl.idTercero\n"
                    + "WHERE cl.idContenedorLogistico =?");){

                stmt.setString(1, idContenedorLogistico);
                try(ResultSet rs = stmt.executeQuery()){
                    if(rs.next()){
                        contenedor.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        contenedor.setFechaCreacion(rs.getDate("fechaCreacion"));
                        contenedor.setFechaCierre(rs.getDate("fechaCierre"));
                        contenedor.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        contenedor.setVolumen(rs.getBigDecimal("volumen"));
                        // Nested objects are created here so the getters below never return null
                        // for these fields.
                        contenedor.setIdTipoContenedorLogistico(new TipoContenedorLogistico());
                        contenedor.getIdTipoContenedorLogistico().setIdTipoContenedorLogistico(rs.getInt("idTipoContenedorLogistico"));
                        contenedor.getIdTipoContenedorLogistico().setDescripcion(rs.getString("descripcion"));
                        contenedor.setIdAgenciaTransporte(new AgenciaTransporte());
                        contenedor.getIdAgenciaTransporte().setNombre(rs.getString("nombreAgenciaTransporte"));
                        contenedor.setIdTercero(new Tercero());
                        contenedor.getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
                        // An empty list is needed because the lines method searches and appends to
                        // it.
                        contenedor.setContenedorLogisticoLineasList(new ArrayList<>());
                        // When no row matches, idCentro stays 0 and the lot setting below is
                        // looked up for centre 0.
                        idCentro = rs.getInt("idCentro");
                    }
                }
            }
            // Lot detail is on only when the centre setting is exactly 1.
            boolean lote = (conf.ConfiguracionValorInteger("packing_list_contenedor_logistico_lote", idCentro) == 1);
            // Listing type 1 (lines ordered by article) never reads lots, whatever the setting
            // says.
            if(tipoListado == 1){
                lote = false;
            }
            // The aggregate adds, per package, EC.pesoFinal and a volume that is EC.volumen
            // divided by 1000000 and rounded to 4 decimals when EC.volumen is positive, else the
            // packaging type volume treated the same way; for example EC.volumen 0 and TE.volumen
            // 125000 give 0.125. GROUP BY on the container yields one row only if the container
            // exists.
            try(PreparedStatement stmtPeso = conf.getConexion().getConexion().prepareStatement("SELECT CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, \n"
                            + "sum(ifnull(EC.pesoFinal,0)) as peso, \n"
                            + "sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen \n"
                            + "FROM ContenedorLogistico CL \n"
                            + "LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                            + "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n"
                            + "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"
                            + "WHERE CL.idContenedorLogistico =?\n"
                            + "GROUP BY CL.idContenedorLogistico ");){

                stmtPeso.setString(1, idContenedorLogistico);
                try(ResultSet rsPeso = stmtPeso.executeQuery()){
                    if(rsPeso.next()){
                        // Weight and volume are taken again from the container's own stored
                        // columns (pesoCL, volumenCL).
                        contenedor.setPesoBruto(rsPeso.getBigDecimal("pesoCL"));
                        contenedor.setVolumen(rsPeso.getBigDecimal("volumenCL"));
                        // Lines are loaded only when the aggregate returned a row, that is, when
                        // the container exists.
                        if(conLineas){
                            contenedor = getContenedorLogisticoLineas(idContenedorLogistico,tipoListado, contenedor, false, lote);
                        }
                    }
                }
            }
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        return contenedor;
    }

    /**
     * Fills cl in place and returns it. For types 0 and 1 each row is one (expedition, sscc,
     * article) group; for type 2 each row is one (expedition, sscc). Rows of the same package are
     * merged into one ContenedorLogisticoLineas whose expedition holds one package entry and one
     * ExpedicionLinea per row. Only tipoListado 0, 1 and 2 build a query.
     */
    public ContenedorLogistico getContenedorLogisticoLineas(String idContenedorLogistico, int tipoListado, ContenedorLogistico cl, boolean completo, boolean conLote) {
        /*
        @tipoListado:
            0: líneas con datos de artículo, ordenadas por contenedor y pedido
            1: líneas con datos de artículo, ordenadas por artículo
            2: sin datos de artículo (sin referenciaArticulo, ni nombre, ni numero de unidades)
         */
        String query = "", addQuery;
        // Holds the lots of the current row; reset to null each row so rows read with lots off
        // never inherit a previous list.
        List<ArticuloLote> cadenaLotes = null;
        // Read once per call with its own query; the value is inlined into the SQL below.
        int identificadorArticulo = getIdentificadorArticulo();
        try
        {
            // Types 0 and 1 share the query and differ only in ORDER BY.
            if (tipoListado==0||tipoListado==1) {

                // referenciaArticulo is the article id when the setting is 0 or the article
                // reference is empty, and the reference otherwise; for example setting 1 and
                // reference "R-10" give "R-10", reference "" gives the id. unidades adds unidad1
                // over all lines of the same article in the package, so two lots of 5 units appear
                // as one row of 10.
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
                // The ORDER BY fixes the order in which packages are appended to the list: type 0
                // by order number then package number, type 1 by article first.
                if (tipoListado==0)
                    query = query + " ORDER BY idContenedorLogistico, SerieNumeroPedido, idPedidoSalida, bultoNumero, sscc ";
                else
                    query = query + " ORDER BY EL.idArticulo, SerieNumeroPedido, sscc, idPedidoSalida, bultoNumero ";
            } else if (tipoListado==2) {

                // Type 2 does not join ExpedicionLinea or Articulo and returns constants for the
                // article columns, so there is exactly one row per package; codigoArancelario is
                // not selected here, which is why it is read only for other types.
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

            // The query carries one placeholder, the container id.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query)) {
                st.setString(1, idContenedorLogistico);
                ResultSet rs = st.executeQuery();
                // With a null cl nothing is read and null is returned.
                if (cl != null) {
                    // Complete or not, the lines are read row by row below.
                    {
                        while (rs.next()) {
                            // The header is read from the first row. In complete mode the caller
                            // has already filled it from the full container row.
                            if (!completo && rs.isFirst()) {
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
                                // Weight and volume come from the container columns repeated on
                                // every row, so reading them from the first row is enough.
                                cl.setPesoBruto(rs.getBigDecimal("pesoCL"));
                                cl.setVolumen(rs.getBigDecimal("volumenCL"));
                            }
                            cadenaLotes=null;
                            // The key of a container line is container id, expedition and sscc;
                            // rows that share these values belong to the same package.
                            ContenedorLogisticoLineasPK cllPK = new ContenedorLogisticoLineasPK();
                            cllPK.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                            cllPK.setIdExpedicion(rs.getInt("idExpedicion"));
                            cllPK.setSscc(rs.getString("sscc"));

                            ContenedorLogisticoLineas cll = new ContenedorLogisticoLineas();
                            cll.setContenedorLogisticoLineasPK(cllPK);
                            // Grouping relies on ContenedorLogisticoLineas.equals treating two
                            // lines with the same key as equal, since the probe object carries
                            // only the key; on a match, the package data below is not read again.
                            if (cl.getContenedorLogisticoLineasList().indexOf(cll) == -1) {
                                cll.setIdExpedicion(new Expedicion());
                                cll.getIdExpedicion().setIdExpedicion(rs.getInt("idExpedicion"));
                                cll.getIdExpedicion().setSerieDocumento(rs.getString("documentoERP"));
                                cll.getIdExpedicion().setExpedicionContenedorList(new ArrayList<>());
                                // Each container line stands for one sscc, so its expedition gets
                                // exactly one package entry, built from the first row of that
                                // package.
                                ExpedicionContenedor ec = new ExpedicionContenedor();
                                ec.setTracking(rs.getString("tracking"));
                                ec.setBultoNumero(rs.getInt("bultoNumero"));
                                ec.setPesofinal(rs.getBigDecimal("pesoBulto"));
                                ec.setVolumen(rs.getBigDecimal("volumenBulto"));
                                // ifnull in the SQL guarantees a non-null string, so equals is
                                // never called on null; a packaging type object is attached only
                                // when a description exists.
                                if (!rs.getString("tipoEmbalaje").equals("")) {
                                    ec.setIdTipoEmbalaje(new TipoEmbalaje());
                                    ec.getIdTipoEmbalaje().setDescripcion(rs.getString("tipoEmbalaje"));
                                }
                                cll.getIdExpedicion().getExpedicionContenedorList().add(ec);
                                cll.getIdExpedicion().setIdPedidoSalida(new PedidoSalida());
                                cll.getIdExpedicion().getIdPedidoSalida().setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                                // The series field receives series and number joined by a space,
                                // for example series "A" and number 15 give "A 15"; concat_ws
                                // skips a NULL part.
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
                            // lote stays "" when lot detail is off or the article has no lots;
                            // with several lots it ends holding the last lot returned.
                            String lote="";
                            if (conLote) {
                                cadenaLotes = new ArrayList<ArticuloLote>();
                                // Lots are read with one extra query per result row, filtered by
                                // the row's expedition, sscc and article and excluding empty lots.
                                addQuery = "SELECT lote, fechaCaducidad, sum(unidad1) as cantidad \n";
                                addQuery = addQuery + "FROM ExpedicionLinea \n";
                                addQuery = addQuery + "WHERE idExpedicion = ? and \n       sscc = ? and \n";
                                addQuery = addQuery + "       idArticulo = ? and \n" +
                                        "       lote <> '' \n" +
                                        "GROUP BY 1 ";

                                try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(addQuery)) {
                                st2.setInt(1, rs.getInt("idExpedicion"));
                                st2.setString(2, rs.getString("sscc"));
                                st2.setString(3, rs.getString("idArticulo"));
                                try (ResultSet rs2 = st2.executeQuery()) {
                                while (rs2.next()) {
                                    lote = rs2.getString("lote");
                                    // Each lot becomes an ArticuloLote keyed by article and lot,
                                    // with its expiry date formatted and stored through
                                    // setFechaCreacionFormateada.
                                    ArticuloLote al = new ArticuloLote(new ArticuloLotePK(rs.getString("idArticulo"), rs2.getString("lote")));
                                    al.setFechaCreacionFormateada(Fecha.formateaFecha(rs2.getDate("fechaCaducidad")));
                                    cadenaLotes.add(al);
                                }
                                }
                                }
                            }
                            // The line key is expedition, article, lot, sscc and the order
                            // customer's identification code in the last slot.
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
                            // null when lot detail is off, otherwise the list of lots, which may
                            // be empty.
                            el.getArticulo().setArticuloLoteList(cadenaLotes);
                            el.getArticulo().setReferencia(rs.getString("referencia"));
                            el.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                            // Type 2 does not select codigoArancelario, so reading it there would
                            // fail.
                            if (tipoListado!=2)
                                el.getArticulo().setCodigoArancelario(rs.getString("codigoArancelario"));
                            // The line is added to the stored entry found by indexOf, not to the
                            // local cll, because on a repeated package the local object is a
                            // throwaway probe.
                            cl.getContenedorLogisticoLineasList().get(cl.getContenedorLogisticoLineasList().indexOf(cll)).getIdExpedicion().getExpedicionLineaList().add(el);
                        }
                    }
                }
                rs.close();
            }
        } catch (SQLException e) {System.out.println( e.getMessage());}
        // The same object passed in, now holding the header (unless completo) and the lines.
        return cl;
    }

    /*
        @tipoListado = 0: líneas del contenedor con datos de artículo
                       1: líneas ordenadas por artículo, sin lotes
                       2: sin datos de artículo
    */
    public InformeContenedorLogistico getInformeContenedorLogistico( String idContenedorLogistico, int tipoListado, boolean conLineas, Respuesta ret) {
        // Prefix for the messages logged and returned on error.
        String funcion = "ContenedorLogisticoController.getInformeContenedorLogistico";
        // ret starts as success and only turns into an error if an SQLException is caught below.
        ret.respuestaOK();
        // Header and container objects are created up front, so the caller always gets non-null
        // cabecera and contenedor even if nothing is found.
        InformeContenedorLogistico l = new InformeContenedorLogistico();
        l.setCabecera(new CabeceraInformeContenedorLogistico());
        l.setContenedorLogistico(new ContenedorLogisticoPackingList());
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
                        // getDouble turns a NULL weight or volume into 0.0.
                        l.getContenedorLogistico().setPesoBruto(rs.getDouble("pesoBruto"));
                        l.getContenedorLogistico().setVolumen(rs.getDouble("volumen"));
                        l.getContenedorLogistico().setIdTipoContenedorLogistico(new TipoContenedorLogistico());
                        l.getContenedorLogistico().getIdTipoContenedorLogistico().setIdTipoContenedorLogistico(rs.getInt("idTipoContenedorLogistico"));
                        l.getContenedorLogistico().getIdTipoContenedorLogistico().setDescripcion(rs.getString("descripcion"));
                        l.getContenedorLogistico().setIdAgenciaTransporte(new ContenedorLogisticoPackingListAgenciaTransporte());
                        l.getContenedorLogistico().getIdAgenciaTransporte().setNombre(rs.getString("nombreAgenciaTransporte"));
                        l.getContenedorLogistico().setIdTercero(new ContenedorLogisticoPackingListTercero());
                        l.getContenedorLogistico().getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
                        // An empty list so the packing-list method can search and append to it.
                        l.getContenedorLogistico().setContenedorLogisticoLineasList(new ArrayList<>());
                        // Stays 0 when the container does not exist, so the lot setting is then
                        // read for centre 0.
                        idCentro = rs.getInt("idCentro");
                    }
                }
            }
            boolean lote;
            // Lot detail is on only when the per-centre setting is exactly 1.
            lote = conf.ConfiguracionValorInteger("packing_list_contenedor_logistico_lote", idCentro)==1;
            // Listing type 1 never reads lots.
            if (tipoListado==1) lote=false;
            // Same aggregate as in getContenedorLogistico; a row comes back only for an existing
            // container.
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
                        l.getContenedorLogistico().setPesoBruto(rs2.getDouble("pesoCL"));
                        // The rounded field is the text produced by Cadenas.formateaNumeroES with
                        // 2 decimals from the same value.
                        l.getContenedorLogistico().setPesoBrutoRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("pesoCL"), 2));
                        l.getContenedorLogistico().setVolumen(rs2.getDouble("volumenCL"));
                        l.getContenedorLogistico().setVolumenRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("volumenCL"), 2));
                        // Replaces l with the object returned, which is the same instance filled
                        // with lines and totals.
                        if (conLineas) l = getContenedorLogisticoLineasPackingList(idContenedorLogistico, tipoListado, l, false, lote);
                    }
                }
            }
        } catch (SQLException e) {
            // The error is printed, logged through conf.getMensaje and stored in ret; l is still
            // returned with whatever was filled.
            System.out.println( e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return l;
    }

    /**
     * Packing-list version of getContenedorLogisticoLineas built on the custom report types.
     * Besides the lines it fills the report header with the package count and the summed weight
     * and volume. The container header is refreshed from the first row.
     */
    public InformeContenedorLogistico getContenedorLogisticoLineasPackingList( String idContenedorLogistico, int tipoListado, InformeContenedorLogistico cl, boolean completo, boolean conLote )
    {

        String query = "";
        List<ArticuloLote> cadenaLotes = null;

        // Read once per call and inlined into the SQL, choosing between article id and reference
        // for referenciaArticulo.
        int identificadorArticulo = getIdentificadorArticulo();
        int totalNumeroBultos = 0;
        // Weight and volume are added once per new package, not per article row, so two packages
        // of 2.5 and 4.0 holding three articles between them give 6.5.
        double totalPeso = 0;
        double totalVolumen = 0;

        try
        {
            // Cases 0 and 1 share the query and differ only in ORDER BY; case 2 omits article
            // data.
            switch ( tipoListado )
            {
            case 0:
            case 1:
            {
                // Same query as the non-packing version plus referenciaExterna from the Palet row
                // with the same sscc, '' when none.
                query = "SELECT ifnull(CL.idEnvio,0) as idEnvio, CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, sum(if(EL.lote <> '', 1, 0)) as conlote, \n"
                        + "TCL.descripcion as TipoContenedorLogistico, CL.idTercero, CL.idTerceroCentro, \n"
                        + "T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, \n"
                        + "CLL.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n"
                        + "ifnull(EC.pesoFinal,0) as pesoBulto, \n"
                        + "if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n"
                        + "ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido,  \n"
                        + "CLL.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n"
                        + "concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, \n"
                        + "T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n"
                        + "TC.centro as TerceroCentro, ifnull(EL.idArticulo,'') as idArticulo, \n"
                        + "ifnull(sum(EL.unidad1),0) as unidades, ifnull(A.descripcion,'') as descripcion, \n"
                        + "ifnull(A.referencia,'') as referencia, \n"
                        + "if(" + identificadorArticulo + " = 0 or ifnull(A.referencia,'')='', ifnull(EL.idArticulo,''), ifnull(A.referencia,'')) as referenciaArticulo, \n"
                        + "ifnull(A.codigo_barras,'') as codigo_barras, ifnull(A.codigoArancelario,'') as codigoArancelario, \n"
                        + "ifnull(P.referenciaExterna, '') as referenciaExterna \n"
                        + "FROM ContenedorLogistico CL \n"
                        + "LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n"
                        + "LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                        + "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n"
                        + "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"
                        + "LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n"
                        + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                        + "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
                        + "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n"
                        + "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                        + "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo\n"
                        + "LEFT JOIN Tercero T1 ON T1.idTercero = CL.idTercero\n"
                        + "LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CL.idTerceroCentro\n"
                        + "LEFT JOIN Palet P on P.sscc = CLL.sscc \n"
                        + "WHERE CL.idContenedorLogistico =?\n"
                        + "GROUP BY CL.idContenedorLogistico, CLL.idExpedicion, CLL.sscc, EL.idArticulo ";
                // Type 0 orders by order number and package; type 1 by article first, which sets
                // the order in which packages are appended.
                if ( tipoListado == 0 )
                {
                    query += " ORDER BY idContenedorLogistico, SerieNumeroPedido, idPedidoSalida, bultoNumero, sscc ";
                }
                else
                {
                    query += " ORDER BY EL.idArticulo, SerieNumeroPedido, sscc, idPedidoSalida, bultoNumero ";
                }
            }
            break;
            case 2:
            {
                // Constants stand in for all article columns, including codigoArancelario and
                // referenciaExterna, so the readers below find every column they ask for; no
                // article join means one row per package.
                query = "SELECT ifnull(CL.idEnvio,0) as idEnvio, CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, 0 as conlote, \n"
                        + "TCL.descripcion as TipoContenedorLogistico, CL.idTercero, CL.idTerceroCentro, \n"
                        + "T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, \n"
                        + "CLL.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n"
                        + "ifnull(EC.pesoFinal,0) as pesoBulto, \n"
                        + "if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n"
                        + "ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido,  \n"
                        + "CLL.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n"
                        + "concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, \n"
                        + "T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n"
                        + "TC.centro as TerceroCentro, '' as idArticulo, 0 as unidades, '' as descripcion, '' as referencia, '' as referenciaArticulo,  \n"
                        + "'' as codigo_barras, '' as codigoArancelario, '' as referenciaExterna \n"
                        + "FROM ContenedorLogistico CL \n"
                        + "LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico\n"
                        + "LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                        + "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n"
                        + "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"
                        + "LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n"
                        + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                        + "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
                        + "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n"
                        + "LEFT JOIN Tercero T1 ON T1.idTercero = CL.idTercero \n"
                        + "LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CL.idTerceroCentro \n"
                        + "WHERE CL.idContenedorLogistico =?\n"
                        + "GROUP BY CL.idContenedorLogistico, CLL.idExpedicion, CLL.sscc \n"
                        + "ORDER BY idContenedorLogistico, SerieNumeroPedido, idPedidoSalida, bultoNumero, sscc, idExpedicion";
                break;
            }
            }

            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( query ) )
            {
                st.setString( 1, idContenedorLogistico );
                try ( ResultSet rs = st.executeQuery() )
                {
                    // With a null report nothing is read and null is returned.
                    if ( cl != null )
                    {
                        // Complete or not, the lines are read row by row below.
                        {
                            while ( rs.next() )
                            {
                                // The container header is read from the first row and replaces
                                // what the caller had set, including the formatted weight and
                                // volume.
                                if ( rs.isFirst() )
                                {
                                    cl.getContenedorLogistico().setIdEnvio( new es.landezo.ittws.controllers.entities.custom.Envio() );
                                    cl.getContenedorLogistico().getIdEnvio().setIdEnvio( rs.getInt( "idEnvio" ) );
                                    cl.getContenedorLogistico().setTipoContenedorLogistico( new TipoContenedorLogistico() );
                                    cl.getContenedorLogistico().getTipoContenedorLogistico().setDescripcion( rs.getString( "TipoContenedorLogistico" ) );
                                    cl.getContenedorLogistico().setIdTercero( new ContenedorLogisticoPackingListTercero() );
                                    cl.getContenedorLogistico().getIdTercero().setIdTercero( rs.getLong( "idTercero" ) );
                                    cl.getContenedorLogistico().getIdTercero().setRazonSocial( rs.getString( "nombreTerceroCL" ) );
                                    cl.getContenedorLogistico().setIdTerceroCentro( new TerceroCentro() );
                                    cl.getContenedorLogistico().getIdTerceroCentro().setIdTerceroCentro( rs.getInt( "idTerceroCentro" ) );
                                    cl.getContenedorLogistico().getIdTerceroCentro().setNombre( rs.getString( "nombreTerceroCentroCL" ) );
                                    cl.getContenedorLogistico().setTipoContenedorLogistico( new TipoContenedorLogistico() );
                                    cl.getContenedorLogistico().getTipoContenedorLogistico().setDescripcion( rs.getString( "TipoContenedorLogistico" ) );
                                    cl.getContenedorLogistico().setPesoBruto( rs.getDouble( "pesoCL" ) );
                                    cl.getContenedorLogistico().setPesoBrutoRedondeado( Cadenas.formateaNumeroES( rs.getDouble( "pesoCL" ), 2 ) );
                                    cl.getContenedorLogistico().setVolumen( rs.getDouble( "volumenCL" ) );
                                    cl.getContenedorLogistico().setVolumenRedondeado( Cadenas.formateaNumeroES( rs.getDouble( "volumenCL" ), 2 ) );
                                }

                                cadenaLotes = null;

                                ContenedorLogisticoLineasPK cllPK = new ContenedorLogisticoLineasPK();
                                cllPK.setIdContenedorLogistico( rs.getString( "idContenedorLogistico" ) );
                                cllPK.setIdExpedicion( rs.getInt( "idExpedicion" ) );
                                cllPK.setSscc( rs.getString( "sscc" ) );

                                ContenedorLogisticoPackingListLineas cll = new ContenedorLogisticoPackingListLineas();
                                cll.setContenedorLogisticoLineasPK( cllPK );
                                // A package seen for the first time creates its line, its single
                                // package entry and its order data; later rows of the same package
                                // only add article lines.
                                if ( cl.getContenedorLogistico().getContenedorLogisticoLineasList().indexOf( cll ) == -1 )
                                {
                                    cll.setIdExpedicion( new ContenedorLogisticoPackingListExpedicion() );
                                    cll.getIdExpedicion().setIdExpedicion( rs.getInt( "idExpedicion" ) );
                                    cll.getIdExpedicion().setSerieDocumento( rs.getString( "documentoERP" ) );

                                    // Contenedores
                                    cll.getIdExpedicion().setExpedicionContenedorList( new ArrayList<ContenedorLogisticoPackingListExpedicionContenedor>() );

                                    ContenedorLogisticoPackingListExpedicionContenedor ec = new ContenedorLogisticoPackingListExpedicionContenedor();
                                    ec.setTracking( rs.getString( "tracking" ) );
                                    ec.setBultoNumero( rs.getInt( "bultoNumero" ) );
                                    ec.setPesofinal( rs.getDouble( "pesoBulto" ) );
                                    ec.setPesofinalRedondeado( Cadenas.formateaNumeroES( rs.getDouble( "pesoBulto" ), 2 ) );
                                    ec.setVolumen( rs.getDouble( "volumenBulto" ) );
                                    ec.setVolumenRedondeado( Cadenas.formateaNumeroES( rs.getDouble( "volumenBulto" ), 2 ) );
                                    if ( !rs.getString( "tipoEmbalaje" ).equals( "" ) )
                                    {
                                        ec.setIdTipoEmbalaje( new TipoEmbalaje() );
                                        ec.getIdTipoEmbalaje().setDescripcion( rs.getString( "tipoEmbalaje" ) );
                                    }

                                    // Totals are accumulated here, inside the new-package branch,
                                    // so each package counts once.
                                    totalNumeroBultos += ec.getBultoNumero();
                                    totalPeso += ec.getPesofinal();
                                    totalVolumen += ec.getVolumen();

                                    cll.getIdExpedicion().getExpedicionContenedorList().add( ec );

                                    cll.getIdExpedicion().setIdPedidoSalida( new ContenedorLogisticoPackingListExpedicionPedidoSalida() );
                                    cll.getIdExpedicion().getIdPedidoSalida().setIdPedidoSalida( rs.getInt( "idPedidoSalida" ) );
                                    cll.getIdExpedicion().getIdPedidoSalida().setSerie( rs.getString( "SerieNumeroPedido" ) );
                                    cll.getIdExpedicion().getIdPedidoSalida().setFecha( rs.getDate( "fechaPedido" ) );
                                    // Both the raw order date and its formatted text are stored.
                                    cll.getIdExpedicion().getIdPedidoSalida().setFechaFormateada( Fecha.formateaFecha( rs.getDate( "fechaPedido" ) ) );

                                    cll.getIdExpedicion().getIdPedidoSalida().setIdTercero( new TerceroPedidoSalida() );
                                    cll.getIdExpedicion().getIdPedidoSalida().getIdTercero().setRazonSocial( rs.getString( "nombreTercero" ) );
                                    cll.getIdExpedicion().getIdPedidoSalida().getIdTercero().setIdentificacion( rs.getString( "codigoTercero" ) );

                                    cll.getIdExpedicion().getIdPedidoSalida().setIdTerceroCentro( new ContenedorLogisticoTerceroCentro() );
                                    cll.getIdExpedicion().getIdPedidoSalida().getIdTerceroCentro().setNombre( rs.getString( "nombreTerceroCentro" ) );
                                    cll.getIdExpedicion().getIdPedidoSalida().getIdTerceroCentro().setCentro( rs.getString( "TerceroCentro" ) );

                                    // Lineas
                                    cll.getIdExpedicion().setExpedicionLineaList( new ArrayList<ContenedorLogisticoPackingListExpedicionLinea>() );

                                    cl.getContenedorLogistico().getContenedorLogisticoLineasList().add( cll );
                                }

                                // Linea de expedicion
                                String lote = "";
                                // Lots are read per row with their own query, as in
                                // getContenedorLogisticoLineas.
                                if ( conLote )
                                {
                                    cadenaLotes = new ArrayList<>();
                                    // lotes
                                    String addLotes = "SELECT lote, fechaCaducidad, sum(unidad1) as cantidad \n"
                                            + "FROM ExpedicionLinea \n"
                                            + "WHERE idExpedicion = ? and \n"
                                            + "       sscc = ? and \n"
                                            + "       idArticulo = ? and \n"
                                            + "       lote <> '' \n"
                                            + "GROUP BY 1 ";
                                    try ( PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement( addLotes ) )
                                    {
                                        st2.setInt( 1, rs.getInt( "idExpedicion" ) );
                                        st2.setString( 2, rs.getString( "sscc" ) );
                                        st2.setString( 3, rs.getString( "idArticulo" ) );
                                        try ( ResultSet rs2 = st2.executeQuery() )
                                        {
                                            // With several lots, lote ends as the last one and
                                            // goes into the line key below.
                                            while ( rs2.next() )
                                            {
                                                lote = rs2.getString( "lote" );
                                                ArticuloLote al = new ArticuloLote( new ArticuloLotePK( rs.getString( "idArticulo" ), rs2.getString( "lote" ) ) );
                                                al.setFechaCreacionFormateada( Fecha.formateaFecha( rs2.getDate( "fechaCaducidad" ) ) );
                                                cadenaLotes.add( al );
                                            }
                                        }
                                    }
                                }

                                ContenedorLogisticoPackingListExpedicionLinea el = new ContenedorLogisticoPackingListExpedicionLinea();
                                // Key of expedition, article, lot, sscc and the order customer's
                                // identification code.
                                el.setExpedicionLineaPK( new ExpedicionLineaPK( rs.getInt( "idExpedicion" ), rs.getString( "idArticulo" ), lote, rs.getString( "sscc" ), rs.getString( "codigoTercero" ) ) );
                                el.setUnidad1( rs.getDouble( "unidades" ) );
                                el.setUnidad1Redondeada( Cadenas.formateaNumeroES( rs.getDouble( "unidades" ), 2 ) );

                                el.setArticulo( new ArticuloExpedicionLinea() );
                                el.getArticulo().setIdArticulo( rs.getString( "idArticulo" ) );
                                el.getArticulo().setDescripcion( rs.getString( "descripcion" ) );
                                el.getArticulo().setArticuloLoteList( cadenaLotes );
                                el.getArticulo().setReferencia( rs.getString( "referencia" ) );
                                el.getArticulo().setCodigoBarras( rs.getString( "codigo_barras" ) );
                                el.getArticulo().setCodigoArancelario( rs.getString( "codigoArancelario" ) );
                                el.getArticulo().setReferenciaExterna( rs.getString( "referenciaExterna" ) );
                                // The package's packaging type, weight and volume are copied onto
                                // each article line of that package, so a package of three
                                // articles shows the same weight on all three.
                                el.getArticulo().setTipoEmbalaje( rs.getString( "tipoEmbalaje" ) );
                                el.getArticulo().setPeso( rs.getDouble( "pesoBulto" ) );
                                el.getArticulo().setPesoRedondeado( Cadenas.formateaNumeroES( rs.getDouble( "pesoBulto" ), 2 ) );
                                el.getArticulo().setVolumen( rs.getDouble( "volumenBulto" ) );
                                el.getArticulo().setVolumenRedondeado( Cadenas.formateaNumeroES( rs.getDouble( "volumenBulto" ), 2 ) );
                                if ( tipoListado != 2 )
                                {
                                    el.getArticulo().setCodigoArancelario( rs.getString( "codigoArancelario" ) );
                                }

                                // Appends to the stored line found by indexOf, since on a repeated
                                // package the local cll is only a probe.
                                cl.getContenedorLogistico().getContenedorLogisticoLineasList().get( cl.getContenedorLogistico().getContenedorLogisticoLineasList().indexOf( cll ) ).getIdExpedicion().getExpedicionLineaList().add( el );
                            }

                            // The package count is the number of distinct packages in the list;
                            // for example 3 sscc with 5 article rows in total give 3.
                            if ( cl.getContenedorLogistico() != null && cl.getContenedorLogistico().getContenedorLogisticoLineasList() != null )
                            {
                                cl.getCabecera().setTotalNumeroBultos( cl.getContenedorLogistico().getContenedorLogisticoLineasList().size() );
                            }
                            else
                            {
                                cl.getCabecera().setTotalNumeroBultos( 0 );
                            }
                            // Totals are written after the loop, so a container without lines
                            // reports 0 weight and volume.
                            cl.getCabecera().setTotalPeso( totalPeso );
                            cl.getCabecera().setTotalPesoFormateado( Cadenas.formateaNumeroES( totalPeso, 2 ) );
                            cl.getCabecera().setTotalVolumen( totalVolumen );
                            cl.getCabecera().setTotalVolumenFormateado( Cadenas.formateaNumeroES( totalVolumen, 2 ) );
                        }
                    }
                }
            }
        }
        catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return cl;
    }

    /**
     * Reads identificadorArticuloPredef from the Configuracion row with id 1; returns 0 when that
     * row is missing or the query fails, which selects the article id as reference in the line
     * queries.
     */
    public int getIdentificadorArticulo()
    {
        int identificadorArticulo = 0;
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( "SELECT identificadorArticuloPredef FROM Configuracion where idConfiguracion = 1" ) )
        {
            try ( ResultSet rs = st.executeQuery() )
            {
                if ( rs.next() )
                {
                    identificadorArticulo = rs.getInt( "identificadorArticuloPredef" );
                }
            }
        }
        catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return identificadorArticulo;
    }

    /**
     * Groups containers into one entry per run of consecutive equal centre ids, in input order.
     * The input must already be sorted by centre for each centre to appear once: centres 1, 1, 2,
     * 1 give three groups (1 with two, 2 with one, 1 with one). A null or empty list gives an
     * empty result.
     */
    public List<CentroContenedoresLogisticos> getContenedorLogisticosPorCentros( List<ContenedorLogistico> clL )
    {
        List<CentroContenedoresLogisticos> l = new ArrayList<>();

        if ( clL != null && !clL.isEmpty() )
        {
            // -1 marks that no group is open yet, so it assumes no real centre id is -1.
            int idCentroAnterior = -1;
            CentroContenedoresLogisticos ccl = new CentroContenedoresLogisticos();
            for ( ContenedorLogistico contenedorLogistico : clL )
            {
                if ( contenedorLogistico.getIdCentro() != idCentroAnterior )
                {
                    // On a change of centre the finished group is stored before a new one is
                    // started; nothing is stored on the very first container.
                    if ( idCentroAnterior != -1 )
                    {
                        l.add( ccl );
                    }
                    ccl = new CentroContenedoresLogisticos( new Centro( contenedorLogistico.getIdCentro(), contenedorLogistico.getCentroNombre() ), new ArrayList<ContenedorLogistico>() );
                }
                ccl.getContenedoresLogisticos().add( contenedorLogistico );
                idCentroAnterior = contenedorLogistico.getIdCentro();
            }
            // The last open group is stored after the loop, since no later change triggers it.
            l.add( ccl );
        }
        return l;
    }


    /**
     * Consulta por fechas y otros parámetros el detalle de los contenedores
     * logísticos pendientes o por enviar
     *
     * @param fechaIni Fecha inicial de consulta (obligatoria)
     * @param fechaFin Fecha final de consulta (obligatoria)
     * @param idCentro Identificador del centro de expedición (si es -1 no se
     * aplicará filtro)
     * @param idAlmacen Identificador del almacén (si es -1 no se aplicará
     * filtro)
     * @param idsAgenciaTransporte Identificadores de las agencias de transporte
     * (si está vacía no se aplicará filtro)
     * @param idTipoContenedorLogistico Identificador del tipo de contenedor
     * logístico (si es -1 no se aplicará filtro)
     * @param opcionEnvio Si es 0: La fecha de creación está en el rango y el
     * contenedor no tiene envío o fecha de salida, o la fecha de salida del
     * envío está en el rango. Si es 1: La fecha de salida del envío debe estar
     * en el rango de fechas. Si es 2: La fecha de creación debe estar en el
     * rango y no tiene envío o fecha de salida.
     * @param idsGrupoTerceros Identificadores de los grupos a los que pertenece
     * el tercero que es cliente final de los contenedores logísticos
     * @param idsTerceroTienda Identificadores de los clientes finales de los
     * contenedores logísticos
     * @param soloAbiertos Si es true solo se devolverán contenedores logísticos
     * en estado abierto. De lo contrario se devolverán todos
     * @return Listado de los detalles de contenedores logísticos pendientes o
     * por enviar
     */
    public List<ContenedorLogistico> getContenedorLogisticoDetalle(Date fechaIni, Date fechaFin,
            int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda, boolean soloAbiertos) {
        // Each returned item is one container; the SQL below fixes the grouping and filters.
        List<ContenedorLogistico> contenedores = new ArrayList<>();
        String sql = "";
        try {

            // The INNER JOIN to the lines drops containers with no lines, and count(*) with the
            // GROUP BY added later gives each container's line count as numeroBultos. Each
            // destination field takes the order's value when the container's is empty or NULL: an
            // empty container country returns PS.envio_idpais, and a NULL one makes the IF return
            // NULL so IFNULL supplies PS.envio_idpais.
            sql = """
                  select cl.fechaCreacion, cl.idCentro, ce.nombre as centroNombre, date(e.fechaSalida),cl.idContenedorLogistico, cl.altura,cl.ancho,cl.largo,cl.pesoBruto, e.idEnvio, e.idCentro as centroEnvio, e.idAlmacen as almacenEnvio, 
                  at.nombre, tp.descripcion, ms.descripcion as descripcionMensajeria, tcl.descripcion as descripcionTipoPalet, 
                  IFNULL(IF(cl.envio_idpais = '', PS.envio_idpais, cl.envio_idpais), PS.envio_idpais) as envio_idpais,
                  IFNULL(IF(cl.envio_provincia = '', PS.envio_provincia, cl.envio_provincia), PS.envio_provincia) as envio_provincia,
                  IFNULL(IF(cl.envio_poblacion = '', PS.envio_poblacion, cl.envio_poblacion), PS.envio_poblacion) as envio_poblacion,
                  IFNULL(IF(cl.envio_destinatario = '', PS.envio_destinatario, cl.envio_destinatario), PS.envio_destinatario) as envio_destinatario, count(*) as numeroBultos 
                  from ContenedorLogistico cl 
                  left join Envio e on e.idEnvio=cl.idEnvio 
                  left join AgenciaTransporte at on e.idAgenciaTransporte=at.idAgenciaTransporte
                  left join MensajeriaServicio ms on at.mensajeria_servicio=ms.idMensajeriaServicio
                  left join TipoPalet tp on tp.idTipoPalet = cl.idTipoPalet 
                  left join TipoContenedorLogistico tcl on tcl.idTipoContenedorLogistico = cl.idTipoContenedorLogistico
                  left join Centro ce on ce.idCentro = cl.idCentro 
                  INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = cl.idContenedorLogistico 
                  LEFT JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion
                  LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = EX.idPedidoSalida
                  """;

            // Filtra por las fechas según la opción de envío
            switch (opcionEnvio) {
                case 0 -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                case 1 -> // La fecha de salida del envío debe estar en el rango de fechas.
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";

                case 2 -> // La fecha de creación debe estar en el rango y no tiene envío o fecha de salida.
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";

                default -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
            }

            // -1 turns the centre filter off; any other value is written into the SQL as a number.
            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            // List.toString gives "[3, 7]" and substring drops the brackets, leaving "3, 7" for
            // the IN list. The list must be non-null since isEmpty is called on it.
            if (!idsAgenciaTransporte.isEmpty()) {
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }
            // Keeps containers whose customer belongs to any of the given customer groups.
            if (!idsGrupoTerceros.isEmpty()) {
                sql += """
                       and cl.idTercero IN (SELECT DISTINCT idTercero
                       FROM GrupoTerceroTercero
                       WHERE idGrupoTercero IN (""" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " ) \n";
            }
            // Estado del contenedor logístico
            if (soloAbiertos) {
                // Keeps only containers with state 0.
                sql += " AND cl.idEstadoContenedorLogistico = 0 \n";
            }

            // One row per container, ordered by centre so callers such as
            // getContenedorLogisticosPorCentros can group by centre in one pass.
            sql += "GROUP BY cl.idContenedorLogistico order by cl.idCentro";

            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try ( ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogistico cl = new ContenedorLogistico();
                        cl.setIdCentro(rs.getInt("idCentro"));
                        cl.setCentroNombre(rs.getString("centroNombre"));
                        cl.setIdEnvio(new Envio());
                        cl.getIdEnvio().setIdEnvio(rs.getInt("idEnvio"));
                        // The shipment date is read under its expression label because the select
                        // gives it no alias.
                        cl.getIdEnvio().setFechaSalida(rs.getDate("date(e.fechaSalida)"));
                        cl.getIdEnvio().setIdCentro(rs.getInt("centroEnvio"));
                        cl.getIdEnvio().setIdAlmacen(rs.getInt("almacenEnvio"));
                        cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        cl.setEnvioIdpais(new Pais());
                        cl.getEnvioIdpais().setIdPais(rs.getString("envio_idpais"));
                        cl.setEnvioProvincia(rs.getString("envio_provincia"));
                        cl.setEnvioPoblacion(rs.getString("envio_poblacion"));
                        cl.setEnvioDestinatario(rs.getString("envio_destinatario"));
                        cl.setAltura(rs.getBigDecimal("altura"));
                        cl.setAncho(rs.getBigDecimal("ancho"));
                        cl.setLargo(rs.getBigDecimal("largo"));
                        cl.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        cl.setIdAgenciaTransporte(new AgenciaTransporte());
                        cl.getIdAgenciaTransporte().setNombre(rs.getString("nombre"));
                        cl.getIdAgenciaTransporte().setIdMensajeriaServicio(new MensajeriaServicio());
                        cl.getIdAgenciaTransporte().getIdMensajeriaServicio().setDescripcion(rs.getString("descripcionMensajeria"));
                        // The TipoPalet description is carried in codigoBarras, and the container
                        // type description (selected as descripcionTipoPalet) in the type object
                        // below.
                        cl.setCodigoBarras(rs.getString("descripcion"));
                        cl.setIdTipoContenedorLogistico(new TipoContenedorLogistico());
                        cl.getIdTipoContenedorLogistico().setDescripcion(rs.getString("descripcionTipoPalet"));
                        // Each row is one container, so the pallet count is always 1 here.
                        cl.setNumeroPalets(1);
                        cl.setFechaCreacion(rs.getDate("fechaCreacion"));
                        // Number of lines of the container, from count(*) over the joined lines.
                        cl.setNumeroBultos(rs.getInt("numeroBultos"));
                        contenedores.add(cl);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return contenedores;
    }

    /**
     * Obtiene el total de contenedores logísticos pendientes o por enviar
     * cumpliendo con los filtros indicados
     *
     * @param fechaIni Fecha inicial de consulta (obligatoria)
     * @param fechaFin Fecha final de consulta (obligatoria)
     * @param idCentro Identificador del centro de expedición (si es -1 no se
     * aplicará filtro )
     * @param idAlmacen Identificador del almacén (si es -1 no se aplicará
     * filtro)
     * @param idsAgenciaTransporte Identificadores de las agencias de transporte
     * (si está vacía no se aplicará filtro)
     * @param idTipoContenedorLogistico Identificador del tipo de contenedor
     * logístico (si es -1 no se aplicará filtro)
     * @param opcionEnvio Si es 0: La fecha de creación está en el rango y el
     * contenedor no tiene envío o fecha de salida, o la fecha de salida del
     * envío está en el rango. Si es 1: La fecha de salida del envío debe estar
     * en el rango de fechas. Si es 2: La fecha de creación debe estar en el
     * rango y no tiene envío o fecha de salida.
     * @param idsGrupoTerceros Identificadores de los grupos a los que pertenece
     * el tercero que es cliente final de los contenedores logísticos
     * @param idsTerceroTienda Identificadores de los clientes finales de los
     * contenedores logísticos
     * @return Total de contenedores logísticos pendientes o por enviar
     * cumpliendo con los filtros indicados
     */
    @Deprecated
    public int getContenedorLogisticoDetalleTotal(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        // Counts containers, one per row of the container left-joined to its shipment; there is no
        // join to lines, so containers without lines count too.
        int total = 0;
        String sql = "";
        try {

            // The base WHERE already requires the creation date to be in range, and each option's
            // condition below is ANDed to it, so every option also needs the creation date in
            // range.
            sql = """
                  select count(*) as contenedores 
                  from ContenedorLogistico cl 
                  left join Envio e on e.idEnvio = cl.idEnvio 
                  where cl.fechaCreacion between '""" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";

            // Filtra por las fechas según la opción de envío
            switch (opcionEnvio) {
                case 0 -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " and ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                case 1 -> // La fecha de salida del envío debe estar en el rango de fechas.
                    sql += " and e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";

                case 2 -> // La fecha de creación debe estar en el rango y no tiene envío o fecha de salida.
                    sql += " and cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";

                default -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " and ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
            }

            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            // Filters on the shipment's agency, so containers without a shipment are left out when
            // agencies are given.
            if (!idsAgenciaTransporte.isEmpty()) {
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }
            if (!idsGrupoTerceros.isEmpty()) {
                sql += """
                       and cl.idTercero IN (SELECT DISTINCT idTercero
                       FROM GrupoTerceroTercero
                       WHERE idGrupoTercero IN (""" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try ( ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        // count(*) always returns one row, 0 when nothing matches.
                        total = rs.getInt("contenedores");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

    /**
     * Obtiene una sumatoria parcial de todos los bultos asociados a los
     * contenedores logísticos pendientes o por enviar cumpliendo con los
     * filtros indicados
     *
     * @param fechaIni Fecha inicial de consulta (obligatoria)
     * @param fechaFin Fecha final de consulta (obligatoria)
     * @param idCentro Identificador del centro de expedición (si es -1 no se
     * aplicará filtro)
     * @param idAlmacen Identificador del almacén (si es -1 no se aplicará
     * filtro)
     * @param idsAgenciaTransporte Identificadores de las agencias de transporte
     * (si está vacía no se aplicará filtro)
     * @param idTipoContenedorLogistico Identificador del tipo de contenedor
     * logístico (si es -1 no se aplicará filtro)
     * @param opcionEnvio Si es 0: La fecha de creación está en el rango y el
     * contenedor no tiene envío o fecha de salida, o la fecha de salida del
     * envío está en el rango. Si es 1: La fecha de salida del envío debe estar
     * en el rango de fechas. Si es 2: La fecha de creación debe estar en el
     * rango y no tiene envío o fecha de salida.
     * @param idsGrupoTerceros Identificadores de los grupos a los que pertenece
     * el tercero que es cliente final de los contenedores logísticos
     * @param idsTerceroTienda Identificadores de los clientes finales de los
     * contenedores logísticos
     * @return Sumatoria parcial de todos los bultos asociados a los contenedores
     * logísticos pendientes o por enviar cumpliendo con los filtros indicados
     */
    @Deprecated
    public int getContenedorLogisticoDetalleTotalBultos(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        // Sums, over the filtered containers, a correlated count of each container's lines;
        // containers with 4 and 6 lines give 10.
        int total = 0;
        String sql = "";
        try {

            // With no matching container sum returns NULL, which getInt reads as 0.
            sql = """
                  select sum((SELECT count(*) FROM ContenedorLogisticoLineas WHERE idContenedorLogistico = cl.idContenedorLogistico)) as bultos  
                  from ContenedorLogistico cl 
                  left join Envio e on e.idEnvio = cl.idEnvio 
                  """;

            // Filtra por las fechas según la opción de envío
            switch (opcionEnvio) {
                case 0 -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                case 1 -> // La fecha de salida del envío debe estar en el rango de fechas.
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";

                case 2 -> // La fecha de creación debe estar en el rango y no tiene envío o fecha de salida.
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";

                default -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
            }

            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }
            if (!idsGrupoTerceros.isEmpty()) {
                sql += """
                       and cl.idTercero IN (SELECT DISTINCT idTercero
                       FROM GrupoTerceroTercero
                       WHERE idGrupoTercero IN (""" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            // Customer ids go straight into the IN list, taken from the list's toString without
            // brackets.
            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try ( ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        total = rs.getInt("bultos");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }


    /**
     * 
     * Esta consulta cuenta los palets de un idCentro (o de todos, con -1) con una fecha
     * inicial y una fecha final, opciones varias
     * Devuelve una lista con contenedoresLogisticos que contienen una lista de contenedoreslogisticoslineas
     * que dentro de estas se almacenan el centro, el numero de bultos del centro y el numero de palets del centro
     * {nombreCentro, numero de palets}
     * @param fechaInicial
     * @param fechaFinal
     * @param idCentro 
     * @param idAlmacen 
     * @param idsAgenciaTransporte 
     * @param idTipoContenedorLogistico 
     * @param opcionEnvio 
     * @param idsGrupoTerceros 
     * @param idsTerceroTienda 
     * @param soloAbiertos 
     */
    public List<ContenedorLogistico> getContenedoresLogisticosFechaCuentaPalets(Date fechaInicial, Date fechaFinal, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda, boolean soloAbiertos) {

        // The inner query gives one row per container with its shipment date, centre and line
        // count (bultosCL); the outer query groups those rows by date, plus centre when all
        // centres are asked for, counting containers as numeroPalets and summing bultosCL as
        // numeroBultos. For example, two containers of centre 1 with 3 and 5 lines on the same
        // date give 2 pallets and 8 packages.
        List<ContenedorLogistico> l = new ArrayList<>();
        String sql = "";
        try {

            // SELECT * in the outer query also returns fechaSalida, idCentro and centroNombre of
            // the group, which the reader below uses.
            sql = "select *,count(*) as numeroPalets,sum(bultosCL) as numeroBultos \n"
                    + "from (select date(e.fechaSalida) as fechaSalida,cl.idCentro, \n"
                    + "count(*) as bultosCL, ce.nombre as centroNombre \n"
                    + "from ContenedorLogistico cl \n"
                    + "left join Envio e on e.idEnvio=cl.idEnvio \n"
                    + "left join AgenciaTransporte at on e.idAgenciaTransporte=at.idAgenciaTransporte \n"
                    + "left join MensajeriaServicio ms on at.mensajeria_servicio=ms.idMensajeriaServicio \n"
                    + "left join TipoPalet tp on tp.idTipoPalet = cl.idTipoPalet \n"
                    + "left join TipoContenedorLogistico tcl on tcl.idTipoContenedorLogistico = cl.idTipoContenedorLogistico \n"
                    + "left join Centro ce on ce.idCentro = cl.idCentro \n"
                    + "INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = cl.idContenedorLogistico \n"
                    + "LEFT JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion \n"
                    + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = EX.idPedidoSalida \n";

            switch (opcionEnvio) {
                // Option 0 keeps containers created in range without a shipment or without
                // shipment date, plus those whose shipment left in range.
                case 0:
                    /*Calculo todas las cajas que tuvieron envio en ese tiempo o cajas que se cerraron y no tienen envio*/
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' )) \n";
                    break;
                case 1:
                    /*Calculo todas las cajas que hallan tenido un envio en ese rango de tiempo*/
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' \n";
                    break;
                case 2:
                    /*Calculo todas las cajas que no hallan tenido un envio en ese rango de tiempo*/
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null) \n";
                    break;
                default:
                    /*Otro calculo el cual no debe ocurrir*/
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' ) \n";
                    break;
            }

            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " ) \n";
            }
            if (soloAbiertos) {
                // Here the open-only switch keeps containers that have a shipment or whose state
                // is not 1, a different rule from getContenedorLogisticoDetalle.
                sql += " AND (cl.idEnvio > 0 or cl.idEstadoContenedorLogistico != 1) \n";
            }

            sql += " group by cl.idContenedorLogistico) as T "
                    + "group by fechaSalida";

            // Grouping also by centre only when all centres are requested, so the per-centre
            // breakdown below has rows to fold.
            if (idCentro == -1) {
                sql += ", idCentro";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {
                // A single space cannot equal a formatted date or the "" used for a missing date,
                // so the first row always opens a group.
                String fechaAnterior = " ";
                ContenedorLogistico cl = new ContenedorLogistico();
                while (rs.next()) {
                    // With one centre each row is already one date and becomes one item.
                    if (idCentro != -1) {
                        cl = new ContenedorLogistico();
                        cl.setIdEnvio(new Envio());
                        cl.getIdEnvio().setFechaSalida(rs.getDate("fechaSalida"));
                        cl.setNumeroPalets(rs.getInt("numeroPalets"));
                        cl.setNumeroBultos(rs.getInt("numeroBultos"));
                        l.add(cl);
                    } else {

                        // All centres: rows are folded into one item per date, which needs rows of
                        // the same date to arrive one after another.
                        if (!fechaAnterior.equals(Fecha.formateaFechaCorta(rs.getDate("fechaSalida")))) {
                            // On a date change the previous item is stored, except on the first
                            // row where nothing is open yet.
                            if(!rs.isFirst()) {
                                l.add(cl);
                            }
                            cl = new ContenedorLogistico();
                            cl.setIdEnvio(new Envio());
                            cl.getIdEnvio().setFechaSalida(rs.getDate("fechaSalida"));
                            cl.setContenedorLogisticoLineasList(new ArrayList<>());
                        }
                        // The item totals add up all centres of the date; centre 1 with 2 pallets
                        // and 8 packages plus centre 2 with 1 and 3 give 3 and 11.
                        cl.setNumeroPalets(cl.getNumeroPalets() + rs.getInt("numeroPalets"));
                        cl.setNumeroBultos(cl.getNumeroBultos() + rs.getInt("numeroBultos"));

                        // Each centre of the date is kept as a line wrapping a ContenedorLogistico
                        // with that centre's own counts.
                        ContenedorLogisticoLineas cll = new ContenedorLogisticoLineas();
                        ContenedorLogistico cl2 = new ContenedorLogistico();
                        cl2.setIdCentro(rs.getInt("idCentro"));
                        cl2.setCentroNombre(rs.getString("centroNombre"));
                        cl2.setNumeroPalets(rs.getInt("numeroPalets"));
                        cl2.setNumeroBultos(rs.getInt("numeroBultos"));
                        
                        cll.setContenedorLogistico(cl2);
                        
                        cl.getContenedorLogisticoLineasList().add(cll);
                        // A NULL shipment date is remembered as "", so consecutive NULL dates fold
                        // into one item.
                        fechaAnterior = rs.getDate("fechaSalida") == null ? "" : Fecha.formateaFechaCorta(rs.getDate("fechaSalida"));
                        // The last row stores the open item, since no later change would.
                        if(rs.isLast()) {
                            l.add(cl);
                        }

                    }
                }
            }


        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Esta consulta cuenta los palets de un idCentro (o de todos, con -1) con una fecha
     * inicial y una fecha final, opciones varias
     * Devuelve el total de palets que hay en ese rango de fecha
     *
     * @deprecated Se modifica la consulta anterior con una query que calcula los bultos. 
     * 
     * @param fechaInicial
     * @param fechaFinal
     * @param idCentro
     * @param idAlmacen
     * @param idsAgenciaTransporte
     * @param idTipoContenedorLogistico
     * @param opcionEnvio
     * @param idsGrupoTerceros
     * @param idsTerceroTienda
     */
    @Deprecated
    public int getContenedoresLogisticosFechaCuentaPaletsTotal(Date fechaInicial, Date fechaFinal, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {

        // Counts matching containers with the same date options as the listing, without the INNER
        // JOIN to lines.
        int total = 0;
        String sql = "";
        try {
            // This counts rows of Envio RIGHT JOIN ContenedorLogistico, so containers without a
            // shipment are counted too, as in the sibling totals.
            sql = "select count(*) as contenedores \n"
                    + "from Envio e \n"
                    + "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    /*Calculo todas las cajas que tuvieron envio en ese tiempo o cajas que se cerraron y no tienen envio*/
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' ))";
                    break;
                case 1:
                    /*Calculo todas las cajas que hallan tenido un envio en ese rango de tiempo*/
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59'";
                    break;
                case 2:
                    /*Calculo todas las cajas que no hallan tenido un envio en ese rango de tiempo*/
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    /*Otro calculo que no debe ocurrir*/
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                // This total filters agencies on the container's own idAgenciaTransporte column,
                // not on the shipment's.
                sql += " and cl.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }


            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {

                if (rs.next()) {
                    total = rs.getInt("contenedores");
                }
            }


        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

    /**
     * Esta consulta cuenta los palets de un idCentro (o de todos, con -1) con una fecha
     * inicial y una fecha final, opciones varias
     * Devuelve el total de bultos de los palets que hay en ese rango de fecha
     *
     * @return Bultos.
     */
    public int getContenedoresLogisticosFechaCuentaPaletsTotalBultos(Date fechaInicial, Date fechaFinal, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {

        // Sums each matching container's line count through a correlated subquery; NULL from an
        // empty match is read as 0.
        int total = 0;
        String sql = "";
        try {
            sql = "select sum((select count(*) from ContenedorLogisticoLineas where idContenedorLogistico = cl.idContenedorLogistico)) as bultos  \n"
                    + "from Envio e \n"
                    + "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    // Option 0: created in range with no shipment or no shipment date, or shipment
                    // left in range.
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' ))";
                    break;
                case 1:
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59'";
                    break;
                case 2:
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    /*Otro calculo que no debe ocurrir*/
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                // Agency filter on the container's own column.
                sql += " and cl.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    total = rs.getInt("bultos");
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

    /**
     * Obtiene un listado con los contenedores logisticos separados por su correspondiente agencia de transporte
     *
     * @param fechaIni                      fecha inicial
     * @param fechaFin                      fecha final
     * @param idCentro                      id del centro
     * @param idAlmacen                     id del almacen
     * @param idsAgenciaTransporte          ids de las agencias de transporte
     * @param idTipoContenedorLogistico     id del tipo de contenedor logistico
     * @param opcionEnvio                   0.- creados sin enviar o enviados 1.- por fecha de salida 2.- creados sin enviar
     * @param idsGrupoTerceros              ids de los grupos de terceros
     * @param idsTerceroTienda              ids de los terceros tienda
     * @param soloAbiertos                  true si solo se quieren obtener los contenedores abiertos false en caso contrario
     *
     * @return un listado con los contenedores logisticos
     */
    public List<ContenedorLogistico> getContenedoresLogisticosDescripcionCuentaPalets(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda, boolean soloAbiertos) {
        // The inner query gives one row per container with a carrier key and its line count; the
        // outer query groups by that key (plus centre when all centres are asked for), counting
        // containers as pallets and summing lines as packages.
        List<ContenedorLogistico> l = new ArrayList<>();
        ContenedorLogistico cl;
        // A single space never equals a description read below ("" stands for NULL), so the first
        // row opens a group.
        String agenciaAnterior = " ";
        String sql = "";

        try {

            // The key is the messaging-service id when the agency has one, else the agency name,
            // and descripcion is the service description or the agency name alike; an agency with
            // empty service and name "X" gives "X" for both. A container without a shipment has a
            // NULL agency and both values are NULL.
            sql = "select *,"
                    + "sum(bultosCL) as numeroBultos,"
                    + "count(*) as numeroPalets from("
                    + "select if(at.mensajeria_servicio <> '',at.mensajeria_servicio,at.nombre) as mensajeria_servicio,cl.idCentro,if(at.mensajeria_servicio <> '',ms.descripcion, at.nombre) as descripcion, ce.nombre as nombreCentro, count(*) as bultosCL\n"
                    + "from ContenedorLogistico cl \n"
                    + "left join Envio e on e.idEnvio=cl.idEnvio \n"
                    + "left join AgenciaTransporte at on e.idAgenciaTransporte=at.idAgenciaTransporte \n"
                    + "left join MensajeriaServicio ms on at.mensajeria_servicio=ms.idMensajeriaServicio \n"
                    + "left join TipoPalet tp on tp.idTipoPalet = cl.idTipoPalet \n"
                    + "left join TipoContenedorLogistico tcl on tcl.idTipoContenedorLogistico = cl.idTipoContenedorLogistico \n"
                    + "left join Centro ce on ce.idCentro = cl.idCentro \n"
                    + "INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = cl.idContenedorLogistico \n"
                    + "LEFT JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion \n"
                    + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = EX.idPedidoSalida \n";

            switch (opcionEnvio) {
                case 0:
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
                    break;
                case 1:
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }

            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN ("
                        + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( "
                        + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " ) \n";
            }

            // Keeps containers with a shipment or whose state is not 1.
            if (soloAbiertos) {
                sql += " AND (cl.idEnvio > 0 or cl.idEstadoContenedorLogistico != 1) \n";
            }

            sql += "group by cl.idContenedorLogistico) as T group by mensajeria_servicio";

            // Centre is added to the grouping only when all centres are requested, to produce the
            // per-centre lines.
            if (idCentro == -1) {
                sql += ", idCentro";
            }

            try (
                    PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery();) {

                cl = new ContenedorLogistico();

                while (rs.next()) {

                    // With one centre each row is one carrier and becomes one item.
                    if (idCentro != -1) {
                        cl = new ContenedorLogistico();

                        cl.setIdEnvio(new Envio());
                        cl.getIdEnvio().setAgenciaTransporte(new AgenciaTransporte());
                        cl.getIdEnvio().getAgenciaTransporte().setIdMensajeriaServicio(new MensajeriaServicio());
                        cl.getIdEnvio().getAgenciaTransporte().getIdMensajeriaServicio().setDescripcion(rs.getString("descripcion"));
                        cl.setNumeroPalets(rs.getInt("numeroPalets"));
                        cl.setNumeroBultos(rs.getInt("numeroBultos"));

                        l.add(cl);
                    } else {
                        // Sin centro se acumula por agencia, con el desglose por centro en las lineas
                        if (!agenciaAnterior.equals(rs.getString("descripcion") == null ? "" : rs.getString("descripcion"))) {
                            // On a carrier change the previous item is stored, except on the first
                            // row.
                            if (!rs.isFirst()) {
                                l.add(cl);
                            }

                            cl = new ContenedorLogistico();

                            cl.setIdEnvio(new Envio());
                            cl.getIdEnvio().setAgenciaTransporte(new AgenciaTransporte());
                            cl.getIdEnvio().getAgenciaTransporte().setIdMensajeriaServicio(new MensajeriaServicio());
                            cl.getIdEnvio().getAgenciaTransporte().getIdMensajeriaServicio().setDescripcion(rs.getString("descripcion"));

                            cl.setContenedorLogisticoLineasList(new ArrayList<>());

                        }

                        // Item totals add up all centres of the carrier.
                        cl.setNumeroPalets(cl.getNumeroPalets() + rs.getInt("numeroPalets"));
                        cl.setNumeroBultos(cl.getNumeroBultos() + rs.getInt("numeroBultos"));

                        // Per-centre breakdown line holding that centre's own pallet and package
                        // counts.
                        ContenedorLogisticoLineas cll = new ContenedorLogisticoLineas();
                        ContenedorLogistico cl2 = new ContenedorLogistico();
                        cl2.setIdCentro(rs.getInt("idCentro"));
                        cl2.setCentroNombre(rs.getString("nombreCentro"));
                        cl2.setNumeroPalets(rs.getInt("numeroPalets"));
                        cl2.setNumeroBultos(rs.getInt("numeroBultos"));
                        cll.setContenedorLogistico(cl2);
                        cl.getContenedorLogisticoLineasList().add(cll);

                        // A NULL description is remembered as "", so consecutive NULL carriers
                        // fold into one item; the rows of one carrier must arrive together to
                        // merge.
                        agenciaAnterior = rs.getString("descripcion") == null ? "" : rs.getString("descripcion");

                        // The last row stores the open item.
                        if (rs.isLast()) {
                            l.add(cl);
                        }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Obtiene el total de contenedores logisticos
     *
     * @param fechaIni                      fecha inicial
     * @param fechaFin                      fecha final
     * @param idCentro                      id del centro
     * @param idAlmacen                     id del almacen
     * @param idsAgenciaTransporte          ids de las agencias de transporte
     * @param idTipoContenedorLogistico     id del tipo de contenedor logistico
     * @param opcionEnvio                   0.- creados sin enviar o enviados 1.- por fecha de salida 2.- creados sin enviar
     * @param idsGrupoTerceros              ids de los grupos de terceros
     * @param idsTerceroTienda              ids de los terceros tienda
     * @deprecated Este metodo solo sirve para obtener el total de los contenedores
     */
    @Deprecated
    public int getContenedoresLogisticosDescripcionCuentaPaletsTotal(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        // Counts matching containers with the listing's date options; agencies are filtered on the
        // shipment's agency.
        int total = 0;
        String sql = "";

        try {

            sql = "select count(*) as contenedores \n"
                    + "from Envio e \n"
                    + "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
                    break;
                case 1:
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }

            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN ("
                        + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( "
                        + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            try (
                    PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    total = rs.getInt("contenedores");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

    /**
     * Obtiene el total de los bultos de los contenedores logisticos
     *
     * @param fechaIni                      fecha inicial
     * @param fechaFin                      fecha final
     * @param idCentro                      id del centro
     * @param idAlmacen                     id del almacen
     * @param idsAgenciaTransporte          ids de las agencias de transporte
     * @param idTipoContenedorLogistico     id del tipo de contenedor logistico
     * @param opcionEnvio                   0.- creados sin enviar o enviados 1.- por fecha de salida 2.- creados sin enviar
     * @param idsGrupoTerceros              ids de los grupos de terceros
     * @param idsTerceroTienda              ids de los terceros tienda
     * @deprecated Este metodo solo sirve para obtener el total de bultos
     */
    @Deprecated
    public int getContenedoresLogisticosDescripcionCuentaPaletsTotalBultos(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        // Sums each matching container's line count; an empty match gives 0.
        int total = 0;
        String sql = "";

        try {

            sql = "select sum((select count(*) from ContenedorLogisticoLineas where idContenedorLogistico = cl.idContenedorLogistico)) as bultos \n"
                    + "from Envio e \n"
                    + "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
                    break;
                case 1:
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }

            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN ("
                        + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( "
                        + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    total = rs.getInt("bultos");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

    /**
     * Listado de los datos de envio de los contenedores logisticos.
     * @param fechaIni fecha inicial
     * @param fechaFin fecha final
     * @param groupByFecha agrupar por fecha
     * @param idCentro id del centro
     * @param idAlmacen id del almacen
     * @param idsAgenciaTransporte ids de las agencias de transporte
     * @param idTipoContenedorLogistico id del tipo de contenedor logistico
     * @param opcionEnvio opcion de envio
     * @param idsGrupoTerceros ids de los grupos de terceros
     * @param idsTerceroTienda ids de los terceros tienda
     * @param totalesFecha total por fecha
     * @param soloAbiertos true si solo se quieren obtener los contenedores abiertos false en caso contrario
     * @return un listado de los datos de envio de los contenedores logisticos
     */
    public List<ContenedorLogistico> getContenedoresLogisticosDatosEnvio(Date fechaIni, Date fechaFin, boolean groupByFecha, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda,
                                                                                  List<TotalesFecha> totalesFecha, boolean soloAbiertos) {
        // Groups by destination name (tipo 0) and also fills totalesFecha when grouping by date.
        return getContenedoresLogisticosDatosEnvio(0, fechaIni, fechaFin, groupByFecha,
                idCentro, idAlmacen, idsAgenciaTransporte, idTipoContenedorLogistico, opcionEnvio, idsGrupoTerceros, idsTerceroTienda, totalesFecha, soloAbiertos);
    }

    /**
     * Obtiene el total de los contenedores logisticos
     *
     * @param fechaIni                      fecha inicial
     * @param fechaFin                      fecha final
     * @param idCentro                      id del centro
     * @param idAlmacen                     id del almacen
     * @param idsAgenciaTransporte          ids de las agencias de transporte
     * @param idTipoContenedorLogistico     id del tipo de contenedor logistico
     * @param opcionEnvio                   0.- creados sin enviar o enviados 1.- por fecha de salida 2.- creados sin enviar
     * @param idsGrupoTerceros              ids de los grupos de terceros
     * @param idsTerceroTienda              ids de los terceros tienda
     * @deprecated Este metodo solo sirve para obtener el total de los contenedores
     */
    @Deprecated
    public int getContenedoresLogisticosDatosEnvioTotal(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        // Counts matching containers, with the shipment right-joined so containers without a
        // shipment are counted.
        int total = 0;

        try {
            String query = "select count(*) as contenedores \n"
                    + "from Envio e \n"
                    + "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";
            switch (opcionEnvio) {
                case 0:
                    query += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
                    break;
                case 1:
                    query += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    query += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                query += " and cl.idCentro = " + idCentro + "\n";
            }

            if (idAlmacen != -1) {
                query += " and cl.idAlmacen = " + idAlmacen + "\n";
            }

            if (!idsAgenciaTransporte.isEmpty()) {
                query += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }

            if (idTipoContenedorLogistico != -1) {
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                query += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN ("
                        + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                query += "AND cl.idTercero IN ( "
                        + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            try (
                    PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                    ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    total = rs.getInt("contenedores");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }


    /**
     * Sums the lines of the containers matching the date options and filters, through a correlated
     * count per container; NULL from an empty match is read as 0.
     */
    @Deprecated
    public int getContenedoresLogisticosDatosEnvioTotalBultos(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        int total = 0;
        try {

            // Each container contributes its own line count, so 2 containers with 3 lines each
            // give 6.
            String query = "select sum((select count(*) from ContenedorLogisticoLineas where idContenedorLogistico = cl.idContenedorLogistico)) as bultos \n" +
                    "from Envio e \n" +
                    "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    query += " where (" +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                    break;
                case 1:
                    query += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    query += " where " +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                query += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                query += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                query += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }
            if (!idsGrupoTerceros.isEmpty()) {
                query += "and cl.idTercero IN (SELECT DISTINCT idTercero\n" +
                        "FROM GrupoTerceroTercero\n" +
                        "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                query += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                 ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    total = rs.getInt("bultos");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return total;
    }

    /**
     * Groups by destination town (tipo 1); no per-date totals are collected.
     */
    public List<ContenedorLogistico> getContenedoresLogisticosDatosEnvioPoblacion(Date fechaIni, Date fechaFin, boolean groupByFecha, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda, boolean soloAbiertos) {
        return getContenedoresLogisticosDatosEnvio(1, fechaIni, fechaFin, groupByFecha, idCentro, idAlmacen, idsAgenciaTransporte, idTipoContenedorLogistico, opcionEnvio, idsGrupoTerceros, idsTerceroTienda, null, soloAbiertos);
    }

    /**
     * Counts the containers matching the date options and filters; the shipment is right-joined so
     * containers without one count too.
     */
    @Deprecated
    public int getContenedoresLogisticosDatosEnvioPoblacionTotal(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        int total = 0;
        try {
            String query = "select count(*) as contenedores \n" +
                    "from Envio e \n" +
                    "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    query += " where (" +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                    break;
                case 1:
                    query += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    query += " where " +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                query += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                query += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                query += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }
            if (!idsGrupoTerceros.isEmpty()) {
                query += "and cl.idTercero IN (SELECT DISTINCT idTercero\n" +
                        "FROM GrupoTerceroTercero\n" +
                        "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                query += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                 ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    total = rs.getInt("contenedores");
                }

            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return total;
    }

    /**
     * Sums each matching container's line count; an empty match gives 0.
     */
    @Deprecated
    public int getContenedoresLogisticosDatosEnvioPoblacionTotalBultos(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        int total = 0;
        try {
            String query = "select sum((select count(*) from ContenedorLogisticoLineas where idContenedorLogistico = cl.idContenedorLogistico)) as bultos \n" +
                    "from Envio e \n" +
                    "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    query += " where (" +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                    break;
                case 1:
                    query += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    query += " where " +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                query += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                query += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                query += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }
            if (!idsGrupoTerceros.isEmpty()) {
                query += "and cl.idTercero IN (SELECT DISTINCT idTercero\n" +
                        "FROM GrupoTerceroTercero\n" +
                        "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                query += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                 ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    total = rs.getInt("bultos");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return total;
    }

    /**
     * Returns the detail card of one container from a single grouped row, or null when the id is
     * not found or the query fails.
     */
    public es.landezo.ittws.controllers.entities.custom.ContenedorLogistico getContenedorLogisticoFicha(String idContenedorLogistico) {
        es.landezo.ittws.controllers.entities.custom.ContenedorLogistico cl = null;
        try {
            // Aggregates: numSscc counts distinct packages, numPedidos distinct orders,
            // pesoBrutoArt adds round(unidad1 * article weight / 1000, 4) over article lines (12
            // units of weight 250 give 3.0), and mercanciaPeligrosa is 1 when any article line has
            // the flag set to 1.
            String sql = "SELECT  C.*, E.descripcion as descripcionEstado, if(A.nombre = '',A.razon_social, A.nombre) as razon_social, -- Consulta\n"
                    + "if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, \n"
                    + "TC.descripcion as descripcionTipo,CE.nombre as nombre_centro, CA.nombre as nombre_almacen,\n"
                    + "UI.username as usernameCreacion, UF.username as usernameCierre, \n"
                    + "count(distinct(CLL.sscc)) as numSscc, \n"
                    + "count(distinct(EX.idPedidoSalida)) as numPedidos, sum(EC.tara) as taraSscc, sum(EC.pesofinal) as pesoBrutoSscc,  sum(round(EL.unidad1*ART.pesoBruto / 1000,4)) as pesoBrutoArt , \n"
                    + "V.matricula, EV.fechaEntrada, EV.fechaSalida,ifnull(TEC.nombre,TE.razon_social) as nombreTerceros, \n"
                    + "trim(concat_ws(' ', P.nombre, P.apellidos)) as usuarioCreacion, \n"
                    + "trim(concat_ws(' ', PF.nombre, PF.apellidos)) as usuarioCierre, \n"
                    + "C.tracking,C.codigoBarras,C.bultoNumero,CO.idConductor, CO.conductor_dni,CO.conductor_nombre,  \n"
                    + "if( sum(if(ifnull(AR.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, \n"
                    //informacion destino del envio
                    + "C.envio_destinatario,C.envio_personaContacto,C.envio_direccion,C.envio_poblacion,C.envio_provincia,\n"
                    + "C.envio_codigo_postal,C.envio_telefono,C.envio_dni,C.envio_email,C.envio_observaciones,\n"
                    + "if(PA.nombre <> '', PA.nombre,ifnull(C.envio_idPais,'')) as pais, \n"
                    + "C.numeroBultos, C.numeroPalets, C.numeroMediosPalets, \n"
                    //informacion de ubicacion del contenedor
                    + "if(C.idCentro_alt = 0, 'Exterior',  \n"
                    + "if(C.idZona_alt = 0, concat_ws('/',\n"
                    + "right(concat('0000',C.idCentro_alt),4), \n"
                    + "right(concat('0000',C.idAlmacen_alt),2), \n"
                    + "case C.idHueco_alt when 'MM' then 'Muelle'\n"
                    + "when 'PP' then 'Playa'\n"
                    + "when 'SS' then 'Suelo'\n"
                    + "when '' then 'Exterior' \n"
                    + "else ''\n"
                    + "end ), \n"
                    + "concat( concat_ws('/', \n"
                    + "right(concat('0000',C.idCentro_alt),4),\n"
                    + "right(concat('0000',C.idAlmacen_alt),2), \n"
                    + "right(concat('0000',C.idZona_alt),2), \n"
                    + "right(concat('0000',C.idCalle_alt),3), \n"
                    + "right(concat('0000',C.idSeccion_alt),2) ), \n"
                    + "'/', \n"
                    + "concat(right(concat('0000',C.idNivel_alt),2), C.idHueco_alt), \n"
                    + "if(C.idSubhueco_alt = '', '', concat('/',C.idSubHueco_alt)) ) ) )  as etiqueta_hueco,\n"
                    //descripcion del tipo de palet
                    + "TP.descripcion as descripcionPaletChep \n"
                    + ",IFNULL(IF(C.envio_direccion = '', PS.envio_direccion, C.envio_direccion), PS.envio_direccion) as envio_direccionOK \n"
                    + "FROM ContenedorLogistico C\n"
                    + "LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = C.idContenedorLogistico \n"
                    + "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                    + "LEFT JOIN Articulo ART on EL.idArticulo = ART.idArticulo \n"
                    + "LEFT JOIN ExpedicionContenedor EC on CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n"
                    + "LEFT JOIN Pais PA ON PA.idPais = C.envio_idPais \n"
                    + "LEFT JOIN  Articulo AR on AR.idArticulo = EL.idArticulo \n"
                    + "LEFT JOIN  Centro CE on C.idCentro = CE.idCentro \n"
                    + "LEFT JOIN  CentroAlmacen CA on C.idCentro = CA.idCentro and C.idAlmacen = CA.idAlmacen \n"
                    + "LEFT JOIN  Usuario U on C.idUsuarioCreacion = U.idUsuario \n"
                    + "LEFT JOIN  Persona P on P.idPersona = U.idPersona \n"
                    + "LEFT JOIN  EstadoContenedorLogistico E on C.idEstadoContenedorLogistico = E.idEstadoContenedorLogistico \t\t\t\t\t\t\t\t\t\n"
                    + "LEFT JOIN  TipoContenedorLogistico TC on C.idTipoContenedorLogistico = TC.idTipoContenedorLogistico \n"
                    + "LEFT JOIN  AgenciaTransporte A on C.idAgenciaTransporte = A.idAgenciaTransporte \n"
                    + "LEFT JOIN  AgenciaTransporte AT on C.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n"
                    + "LEFT JOIN  Usuario UI on C.idUsuarioCreacion = UI.idUsuario \n"
                    + "LEFT JOIN  Usuario UF on C.idUsuarioCierre = UF.idUsuario \n"
                    + "LEFT JOIN  Persona PF on PF.idPersona = UF.idPersona \n"
                    + "LEFT JOIN  TipoPalet TP on TP.idTipoPalet = C.idTipoPalet \n"
                    + "LEFT JOIN Envio EV ON EV.idEnvio = C.idEnvio \n"
                    + "LEFT JOIN Vehiculo V ON V.idVehiculo = EV.idVehiculo and V.tipoVehiculo = 0 \n"
                    + "LEFT JOIN Conductor CO ON CO.idConductor = EV.idConductor \n"
                    + "LEFT JOIN Tercero  TE on TE.idTercero = C.idTercero \n"
                    + "LEFT JOIN TerceroCentro TEC on TEC.idTerceroCentro = C.idTerceroCentro \n"
                    + "LEFT JOIN Expedicion EX on EX.idExpedicion = CLL.idExpedicion \n"
                    + "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida= EX.idPedidoSalida \n"
                    + "where C.idContenedorLogistico = ? \n"
                    + "GROUP BY C.idContenedorLogistico\n"
                    + "order by C.idContenedorLogistico";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        // The object is created only when a row exists, which is why null is the
                        // not-found result.
                        cl = new es.landezo.ittws.controllers.entities.custom.ContenedorLogistico();
                        cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        cl.setCentro(new Centro(rs.getInt("idCentro")));
                        cl.getCentro().setNombre(rs.getString("nombre_centro"));

                        CentroAlmacenPK caPK = new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"));
                        cl.setAlmacen(new CentroAlmacen(caPK));
                        cl.getAlmacen().setNombre(rs.getString("nombre_almacen"));

                        // getTimestamp keeps the time of day, unlike the getDate readers
                        // elsewhere.
                        cl.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                        cl.setUsuarioCreacion(new Usuario(rs.getInt("idUsuarioCreacion")));
                        cl.getUsuarioCreacion().setUsername(rs.getString("usernameCreacion"));

                        cl.setFechaCierre(rs.getTimestamp("fechaCierre"));
                        cl.setUsuarioCierre(new Usuario(rs.getInt("idUsuarioCierre")));
                        cl.getUsuarioCierre().setUsername(rs.getString("usernameCierre"));

                        cl.setEstadoContenedorLogistico(new EstadoContenedorLogistico(rs.getInt("idEstadoContenedorLogistico"), rs.getString("descripcionEstado")));
                        cl.setTipoContenedorLogistico(new TipoContenedorLogistico(rs.getInt("idTipoContenedorLogistico")));
                        cl.getTipoContenedorLogistico().setDescripcion(rs.getString("descripcionTipo"));
                        cl.setTipoPalet(new TipoPalet(rs.getInt("idTipoPalet"), rs.getString("descripcionPaletChep")));
                        cl.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                        cl.getAgenciaTransporte().setRazonSocial(rs.getString("razon_social"));
                        cl.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        cl.setNumBultos(rs.getInt("numSscc"));
                        // The package count field gets distinct sscc and the parcel count field
                        // gets the number of distinct orders.
                        cl.setNumPaquetes(rs.getInt("numPedidos"));
                        cl.setTercero(new Tercero(rs.getLong("idTercero")));
                        cl.getTercero().setRazonSocial(rs.getString("nombreTerceros"));
                        cl.setAgenciaTracking(rs.getString("agencia_tracking"));
                        cl.setTracking(rs.getString("tracking"));

                        // identificacionEnvio and the other raw container columns come from C.*.
                        cl.setIdentificacionEnvio(rs.getString("identificacionEnvio"));
                        cl.setCodigoBarras(rs.getString("codigoBarras"));
                        cl.setUbicacion(rs.getString("etiqueta_hueco"));

                        cl.setCodigoBulto(rs.getString("codigoBulto"));
                        cl.setTara(rs.getBigDecimal("tara"));
                        cl.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        cl.setAncho(rs.getBigDecimal("ancho"));
                        cl.setLargo(rs.getBigDecimal("largo"));
                        cl.setAltura(rs.getBigDecimal("altura"));
                        cl.setVolumen(rs.getBigDecimal("volumen"));
                        cl.setKilosCobrar(rs.getBigDecimal("kilosCobrar"));
                        cl.setTaraSscc(rs.getBigDecimal("taraSscc"));
                        cl.setPesoBrutoSscc(rs.getBigDecimal("pesoBrutoSscc"));
                        cl.setPesoBrutoArticulos(rs.getBigDecimal("pesoBrutoArt"));

                        cl.setEnvio(new es.landezo.ittws.controllers.entities.custom.Envio(rs.getInt("idEnvio")));
                        cl.getEnvio().setMatricula(rs.getString("matricula"));
                        cl.getEnvio().setFechaEntrada(rs.getTimestamp("fechaEntrada"));
                        cl.getEnvio().setFechaSalida(rs.getTimestamp("fechaSalida"));
                        cl.getEnvio().setConductor(new Conductor(rs.getInt("idConductor")));
                        cl.getEnvio().getConductor().setConductorDni(rs.getString("conductor_dni"));
                        cl.getEnvio().getConductor().setConductorNombre(rs.getString("conductor_nombre"));
                        //datos del destinatario
                        cl.setEnvioDestinatario(rs.getString("envio_destinatario"));
                        cl.setEnviopersonaContacto(rs.getString("envio_personaContacto"));
                        cl.setEnvioDni(rs.getString("envio_dni"));
                        // The country object holds the raw id, while its name is the joined
                        // country name or, when that name is empty or missing, the id itself.
                        cl.setEnvioPais(new Pais(rs.getString("envio_idPais")));
                        cl.getEnvioPais().setNombre(rs.getString("pais"));
                        cl.setEnvioProvincia(rs.getString("envio_provincia"));
                        cl.setEnvioPoblacion(rs.getString("envio_poblacion"));
                        cl.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                        // The address stored is the fallback value envio_direccionOK, not the raw
                        // column.
                        cl.setEnvioDireccion(rs.getString("envio_direccionOK"));
                        cl.setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
                        cl.setEnvioTelefono(rs.getString("envio_telefono"));
                        cl.setEnvioEmail(rs.getString("envio_email"));
                        cl.setEnvioObservaciones(rs.getString("envio_observaciones"));
                        cl.setFechaTracking(rs.getTimestamp("fechaTracking"));

                    }
                }
            }

        } catch (java.sql.SQLException e) {
            System.out.println(e.getMessage());
        }

        return cl;
    }

    /**
     * Returns three sums over the container's packages in this order: gross weight, article
     * weight, tara. A package row gives its pesofinal and tara and the article weight of its
     * lines; packages of 10.5 and 2.0 with tara 0.5 and 0.3 give 12.5 as the first value and 0.8
     * as the third. On failure the list may be empty.
     */
    public List<Double> getLineasContenedorLogisticoDetalle(String idContenedorLogistico) {
        List<Double> l = new ArrayList<>();
        try {
            // The INNER JOIN keeps only containers with lines, and grouping by container,
            // expedition and sscc gives one row per package.
            String sql = "SELECT \n"
                    + "EC.tara, EC.pesofinal as pesoBruto, \n"
                    + "sum(round(EL.unidad1*A.pesoBruto/1000,4)) as pesoBrutoArt \n"
                    + "FROM ContenedorLogistico C \n"
                    + "INNER JOIN ContenedorLogisticoLineas L on C.idContenedorLogistico = L.idContenedorLogistico \n"
                    + "LEFT JOIN ExpedicionContenedor EC on L.idExpedicion = EC.idExpedicion and L.sscc = EC.sscc \n"
                    + "LEFT JOIN ExpedicionLinea EL on L.idExpedicion = EL.idExpedicion and L.sscc = EL.sscc \n"
                    + "LEFT JOIN Articulo A on EL.idArticulo = A.idArticulo \n"
                    + "where C.idContenedorLogistico = ?\n"
                    + "group by L.idContenedorLogistico, L.idExpedicion, L.sscc \n"
                    + "order by L.idContenedorLogistico, L.idExpedicion, L.sscc";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    double pesoBruto = 0.0;
                    double tara = 0.0;
                    double pesoBrutoArticulo = 0.0;
                    while (rs.next()) {
                        pesoBruto += rs.getDouble("pesoBruto");
                        tara += rs.getDouble("tara");
                        pesoBrutoArticulo += rs.getDouble("pesoBrutoArt");
                    }
                    // Values are added after the loop, so a container without lines yields three
                    // zeros.
                    l.add(pesoBruto);
                    l.add(pesoBrutoArticulo);
                    l.add(tara);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Returns one item per package of the container with weights, tracking, customer, creation
     * date and user.
     */
    public List<ContenedorLogisticoLinea> getLineasContenedorLogistico(String idContenedorLogistico) {
        List<ContenedorLogisticoLinea> l = new ArrayList<>();
        try {
            // Tracking is taken from the package if non-empty, else from the transport label, else
            // from the expedition. mercanciaPeligrosa is 1 when any article line of the package
            // has the flag.
            String sql = "SELECT L.*, \n"
                    + "EC.tara, EC.pesofinal as pesoBruto, \n"
                    + "sum(round(EL.unidad1*A.pesoBruto/1000,4)) as pesoBrutoArt, \n"
                    + "trim(concat_ws(' ', PS.serie, cast(PS.numero as char(15)))) as pedido, \n"
                    + "case when ifnull(EC.tracking,'') <> '' then EC.tracking \n"
                    + "when ifnull(ET.tracking,'') <> '' then ET.tracking \n"
                    + "else E.tracking \n"
                    + "end as tracking, \n"
                    + "TE.idTercero, \n"
                    + "ifnull(TC.nombre,TE.razon_social) as nombreTerceros,  \n"
                    + "L.fechaCreacion, trim(concat_ws(' ', P.nombre, P.apellidos)) as usuarioCreacion, \n"
                    + "if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa \n"
                    + "FROM ContenedorLogistico C \n"
                    + "INNER JOIN ContenedorLogisticoLineas L on C.idContenedorLogistico = L.idContenedorLogistico \n"
                    + "LEFT JOIN ExpedicionContenedor EC on L.idExpedicion = EC.idExpedicion and L.sscc = EC.sscc \n"
                    + "LEFT JOIN ExpedicionEtiquetaTransporte ET on L.idExpedicion = ET.idExpedicion and L.sscc = ET.sscc \n"
                    + "LEFT JOIN ExpedicionLinea EL on L.idExpedicion = EL.idExpedicion and L.sscc = EL.sscc \n"
                    + "LEFT JOIN Articulo A on EL.idArticulo = A.idArticulo \n"
                    + "LEFT JOIN Expedicion E on L.idExpedicion = E.idExpedicion \n"
                    + "LEFT JOIN PedidoSalida PS on E.idPedidoSalida = PS.idPedidoSalida \n"
                    + "LEFT JOIN Tercero TE on TE.idTercero = PS.idTercero \n"
                    + "LEFT JOIN TerceroCentro  TC on TC.idTerceroCentro = PS.idTerceroCentro \n"
                    + "LEFT JOIN Usuario U on U.idUsuario = L.idusuarioCreacion \n"
                    + "left join Persona P on P.idPersona = U.idPersona \n"
                    + "where C.idContenedorLogistico = ?\n"
                    + "group by L.idContenedorLogistico, L.idExpedicion, L.sscc \n"
                    + "order by L.idContenedorLogistico, L.idExpedicion, L.sscc";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoLinea cll = new ContenedorLogisticoLinea();
                        cll.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        cll.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                        // The expedition's document field carries the order series and number, as
                        // "A 15".
                        cll.getExpedicion().setSerieDocumento(rs.getString("pedido"));
                        cll.setSscc(rs.getString("sscc"));
                        cll.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        cll.setTara(rs.getBigDecimal("tara"));
                        cll.setPesoBrutoArticulos(rs.getBigDecimal("pesoBrutoArt"));
                        cll.setTracking(rs.getString("tracking"));
                        cll.setTercero(new Tercero(rs.getLong("idTercero")));
                        cll.getTercero().setRazonSocial(rs.getString("nombreTerceros"));
                        // The line's creation date is stored as its entry date.
                        cll.setFechaEntrada(rs.getTimestamp("fechaCreacion"));
                        cll.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        cll.setUsuario(rs.getString("usuarioCreacion"));
                        l.add(cll);
                    }
                }
            }
        } catch (java.sql.SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns one item per article line of a single package, ordered by article.
     */
    public List<ContenedorLogisticoLinea> getArticulosLineasContenedorLogistico(String sscc, int idExpedicion, String idContenedorLogistico){
        List<ContenedorLogisticoLinea> l = new ArrayList<>();

        try{
            String sql = "select L.idContenedorLogistico, L.idExpedicion, L.sscc, \n" +
                    "EL.idArticulo, A.referencia, A.descripcion, A.codigo_Barras, \n" +
                    "EL.lote, EL.unidad1, EL.fechaCaducidad, \n" +
                    "round(EL.unidad1*A.pesoBruto/1000,4) as pesoBruto,A.mercanciaPeligrosa \n" +
                    "from ContenedorLogistico C \n" +
                    "inner join ContenedorLogisticoLineas L on C.idContenedorLogistico = L.idContenedorLogistico \n" +
                    "left join ExpedicionLinea EL on L.idExpedicion = EL.idExpedicion and L.sscc = EL.sscc \n" +
                    "left join Articulo A on EL.idArticulo = A.idArticulo \n" +
                    "WHERE L.sscc = ? and L.idExpedicion = ? and C.idContenedorLogistico = ?\n" +
                    "order by L.idContenedorLogistico, L.idExpedicion, L.sscc, EL.idArticulo";
            // Placeholders are bound in order sscc, expedition and container id.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                st.setInt(2, idExpedicion);
                st.setString(3, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    while(rs.next()){
                        ContenedorLogisticoLinea cll = new ContenedorLogisticoLinea();
                        cll.setArticulo(new Articulo(rs.getString("idArticulo")));
                        cll.getArticulo().setReferencia(rs.getString("referencia"));
                        cll.getArticulo().setDescripcion(rs.getString("descripcion"));
                        cll.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                        // Weight is round(unidad1 * article weight / 1000, 4); 4 units of weight
                        // 1500 give 6.0.
                        cll.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        cll.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        cll.setLote(rs.getString("lote"));
                        cll.setUnidad1(rs.getBigDecimal("unidad1"));
                        cll.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
                        l.add(cll);
                    }
                }
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Returns two sums over the article lines of one package in this order: units, then weight as
     * round(unidad1 * article weight / 1000, 4). A package without matches yields two zeros.
     */
    public List<Double> getArticulosLineasContenedorLogisticoDetail(String sscc, int idExpedicion, String idContenedorLogistico){
        List<Double> l = new ArrayList<>();

        try{
            String sql = "select \n" +
                    "EL.unidad1, \n" +
                    "round(EL.unidad1*A.pesoBruto/1000,4) as pesoBruto \n" +
                    "from ContenedorLogistico C \n" +
                    "inner join ContenedorLogisticoLineas L on C.idContenedorLogistico = L.idContenedorLogistico \n" +
                    "left join ExpedicionLinea EL on L.idExpedicion = EL.idExpedicion and L.sscc = EL.sscc \n" +
                    "left join Articulo A on EL.idArticulo = A.idArticulo \n" +
                    "WHERE L.sscc = ? and L.idExpedicion = ? and C.idContenedorLogistico = ?\n" +
                    "order by L.idContenedorLogistico, L.idExpedicion, L.sscc, EL.idArticulo";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                st.setInt(2, idExpedicion);
                st.setString(3, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    double unidades = 0d;
                    double pesoBruto = 0d;
                    while(rs.next()){
                        unidades += rs.getDouble("unidad1");
                        pesoBruto += rs.getDouble("pesoBruto");
                    }
                    l.add(unidades);
                    l.add(pesoBruto);
                }
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     *
     * @param tipo tipo de agrupamiento para lista datos envio
     *             0 -> destinatario
     *             1 -> localidad
     *             2 -> provincia
     * @param fechaIni fecha inicial del filtro
     * @param fechaFin fecha final del filtro
     * @param groupByFecha true si se debe agrupar por fechaSalida del envío, false en caso contrario
     * @param idCentro id del centro
     * @param idAlmacen id del almacén
     * @param idsAgenciaTransporte lista de ids de la agencia de transporte
     * @param idTipoContenedorLogistico id del tipo de contenedor
     * @param opcionEnvio id de opcion envio
     * @return una lista de ContenedorLogistico con los datos del envío
     */
    public List<ContenedorLogistico> getContenedoresLogisticosDatosEnvio(int tipo, Date fechaIni, Date fechaFin, boolean groupByFecha, int idCentro, int idAlmacen,
            List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda,
                                                                         List<TotalesFecha> totalesFecha, boolean soloAbiertos){
        // Copies the filtered containers into a temporary table, then groups them by destination
        // name, town or province (tipo 0, 1, 2), optionally by date and by centre. With all
        // centres, rows are folded into one item per destination and date with a per-centre
        // breakdown. When grouping by date and totalesFecha is non-null, per-date totals are
        // appended to it.
        List<ContenedorLogistico> l = new ArrayList<>();
        Statement stc = null;
        PreparedStatement st = null;
        ResultSet rs = null;

        // The table name gets the current time in milliseconds as suffix, so calls in different
        // milliseconds use different names.
        String tabla = "tmp_contenedores_logisticos" + new GregorianCalendar().getTimeInMillis();

        try {
            // The temporary table holds every column of each matching container plus the shipment
            // date as a date only.
            String querycl = "create temporary table " + tabla + " select cl.*,date(e.fechaSalida) as fechaSalida from ContenedorLogistico cl\n" +
                    "LEFT JOIN Envio e on e.idEnvio=cl.idEnvio ";

            switch (opcionEnvio){
                case 0:
                    querycl += " where ((cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))" ;
                    break;
                case 1://enviado
                    querycl += " where e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2://abierto
                    querycl +=  " where cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)" ;
                    break;
                default://todas
                    querycl += " where (cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )" ;
                    break;
            }

            if(idCentro != -1){
                querycl += " and cl.idCentro = " + idCentro + "\n" ;
            }
            if(idAlmacen != -1){
                querycl += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            // Here the id lists may be null; null or empty lists turn their filter off.
            if(idsAgenciaTransporte != null && !idsAgenciaTransporte.isEmpty()){
                querycl += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if(idTipoContenedorLogistico != -1){
                querycl += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }
            if(idsGrupoTerceros != null && !idsGrupoTerceros.isEmpty()){
                querycl += "and cl.idTercero IN (SELECT DISTINCT idTercero\n" +
                        "FROM GrupoTerceroTercero\n" +
                        "WHERE idGrupoTercero IN ("+
                        idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if(idsTerceroTienda != null && !idsTerceroTienda.isEmpty()){
                querycl += "AND cl.idTercero IN ( "+ idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " ) \n";
            }
            // Keeps containers with a shipment or whose state is not 1.
            if(soloAbiertos){
                querycl += " AND (cl.idEnvio > 0 or cl.idEstadoContenedorLogistico != 1) \n";
            }

            // This statement stays open until the finally block, where it drops the temporary
            // table.
            stc = conf.getConexion().getConexion().createStatement();
            stc.executeUpdate(querycl);

            // The inner query gives one row per container from the temporary table with its line
            // count (bultoscl) and its destination fields, each falling back to the order's value
            // and to '' at last. The INNER JOIN drops containers without lines.
            String query = "select *,count(*) as numeroPalets,sum(bultoscl) as numeroBultos from (select cl.idCentro, ce.nombre as centroNombre, cl.fechaSalida as fechaSalida,\n" +
                    " IFNULL(IF(cl.envio_idpais = '', PS.envio_idpais, cl.envio_idpais), '') as envio_idpais,\n" +
                    " IFNULL(IF(cl.envio_poblacion = '', PS.envio_poblacion, cl.envio_poblacion), '') as envio_poblacion, \n" +
                    " IFNULL(IF(cl.envio_provincia = '', PS.envio_provincia, cl.envio_provincia), '') as envio_provincia, \n" +
                    " IFNULL(IF(cl.envio_destinatario = '' , PS.envio_destinatario, cl.envio_destinatario), '') as envio_destinatario,\n" +
                    "count(*) as bultoscl \n" +
                    "from "+tabla+" as cl left join Centro ce on ce.idCentro=cl.idCentro\n" +
                    "INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = cl.idContenedorLogistico \n" +
                    "LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion\n" +
                    "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n";
            query += " GROUP BY cl.idContenedorLogistico) as TT\n";

            String nombreCampo = "";

            // Only tipo 0, 1 and 2 choose a grouping column.
            switch (tipo){
                case 0: //destinatario
                    nombreCampo = "envio_destinatario";
                    break;
                case 1: //localidad
                    nombreCampo = "envio_poblacion";
                    break;
                case 2: //provincia
                    nombreCampo = "envio_provincia";
                    break;
                default:
                    break;
            }

            // With date grouping, the same destination on two dates gives two rows.
            if(groupByFecha){
                query += "group by fechaSalida," + nombreCampo;
            }else{
                query += "group by " + nombreCampo;
            }
            // Centre is added to the grouping only when all centres are requested, to feed the
            // breakdown lines.
            if(idCentro == -1){
                query += ", idCentro" ;
            }
            // Ordering by date, destination and centre puts the rows of one group together, which
            // the fold below needs.
            query += " order by fechaSalida, "+nombreCampo+", idCentro";


            st = conf.getConexion().getConexion().prepareStatement(query);
            rs = st.executeQuery();

            ContenedorLogistico cl = new ContenedorLogistico();
            String envioAnterior = " ";
            String fechaAnterior = "";

            while (rs.next()) {
                // With one centre each row becomes one item.
                if(idCentro != -1){
                    cl = new ContenedorLogistico();
                    cl.setIdEnvio(new Envio());
                    cl.getIdEnvio().setFechaSalida(rs.getDate("fechaSalida"));
                    cl.setEnvioIdpais(new Pais());
                    cl.getEnvioIdpais().setIdPais(rs.getString("envio_idpais"));
                    cl.setEnvioPoblacion(rs.getString("envio_poblacion"));
                    cl.setEnvioProvincia(rs.getString("envio_provincia"));
                    cl.setEnvioDestinatario(rs.getString("envio_destinatario"));
                    cl.setIdCentro(rs.getInt("idCentro"));
                    cl.setCentroNombre(rs.getString("centroNombre"));
                    cl.setNumeroBultos(rs.getInt("numeroBultos"));
                    cl.setNumeroPalets(rs.getInt("numeroPalets"));
                    l.add(cl);
                }else{
                    // A new item starts when the destination (trimmed, case ignored) or the date
                    // text changes; "Madrid " and "MADRID" on the same date fold together. The SQL
                    // IFNULL keeps the destination non-null for trim.
                    if(!envioAnterior.equalsIgnoreCase(rs.getString(nombreCampo).trim()) ||
                            !fechaAnterior.equals((rs.getString("fechaSalida") == null ? "" : rs.getString("fechaSalida")))){
                        // The previous item is stored on a change, except on the first row.
                        if(!rs.isFirst()){
                            l.add(cl);
                        }
                        cl = new ContenedorLogistico();
                        cl.setIdEnvio(new Envio());
                        cl.getIdEnvio().setFechaSalida(rs.getDate("fechaSalida"));
                        cl.setEnvioIdpais(new Pais());
                        cl.getEnvioIdpais().setIdPais(rs.getString("envio_idpais"));
                        cl.setEnvioPoblacion(rs.getString("envio_poblacion"));
                        cl.setEnvioProvincia(rs.getString("envio_provincia"));
                        cl.setEnvioDestinatario(rs.getString("envio_destinatario"));
                        cl.setIdCentro(rs.getInt("idCentro"));
                        cl.setCentroNombre(rs.getString("centroNombre"));
                        cl.setContenedorLogisticoLineasList(new ArrayList<>());
                    }
                    // Item totals add up all centres of the destination and date.
                    cl.setNumeroPalets(cl.getNumeroPalets() + rs.getInt("numeroPalets"));
                    cl.setNumeroBultos(cl.getNumeroBultos() + rs.getInt("numeroBultos"));
                    if(cl.getContenedorLogisticoLineasList() == null) {
                        cl.setContenedorLogisticoLineasList(new ArrayList<>());
                    }
                    // Each centre of the group is kept as a line with its own pallet and package
                    // counts.
                    ContenedorLogisticoLineas cll = new ContenedorLogisticoLineas();
                    ContenedorLogistico cl2 = new ContenedorLogistico();
                    cl2.setIdCentro(rs.getInt("idCentro"));
                    cl2.setCentroNombre(rs.getString("centroNombre"));
                    cl2.setNumeroPalets(rs.getInt("numeroPalets"));
                    cl2.setNumeroBultos(rs.getInt("numeroBultos"));
                    cll.setContenedorLogistico(cl2);
                    cl.getContenedorLogisticoLineasList().add(cll);
                    envioAnterior = rs.getString(nombreCampo).trim();
                    fechaAnterior = (rs.getString("fechaSalida") == null ? "" : rs.getString("fechaSalida"));

                    // The last row stores the open item.
                    if(rs.isLast()){
                        l.add(cl);
                    }
                }
            }
            rs.close();
            st.close();

            // Per-date totals read the same temporary table, so they must run before the finally
            // block drops it.
            if(groupByFecha && totalesFecha != null) {
                // Totals group by date only: one row per date with its container count as pallets
                // and its summed lines as packages.
                st = conf.getConexion().getConexion().prepareStatement("SELECT idCentro, fechaSalida, count(*) as numeroPalets, sum(bultoscl) as numeroBultos \n" +
                        "FROM (SELECT idCentro, cl.fechaSalida, count(*) as bultoscl \n" +
                        "\t  FROM "+tabla+" as cl\n" +
                        "\t  INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = cl.idContenedorLogistico \n" +
                        "\t  GROUP BY cl.idContenedorLogistico) as TT\n" +
                        "GROUP BY fechaSalida \n" +
                        "ORDER BY fechaSalida, idCentro;");

                rs = st.executeQuery();
                while (rs.next()) {
                    TotalesFecha tf = new TotalesFecha();
                    tf.setFecha(rs.getDate("fechaSalida"));
                    tf.setTotal1(rs.getInt("numeroPalets"));
                    tf.setTotal2(rs.getInt("numeroBultos"));
                    totalesFecha.add((tf));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }finally {
            // The last prepared statement is closed, and the temporary table is dropped and its
            // statement closed even when an error occurred.
            conf.cerrarST(st);
            if(stc != null){
                try {
                    stc.execute("drop temporary table if exists " + tabla);
                    stc.close();
                } catch (SQLException ex) {
                    System.out.println(ex.getMessage());
                }
            }
        }
        return l;
    }

    /**
     * Obtener los contenedores logísticos agrupados por provincia
     * @param fechaIni fecha inicial del filtro
     * @param fechaFin fecha final del filtro
     * @param groupByFecha true si se debe agrupar por fechaSalida del envío, false en caso contrario
     * @param idCentro id del centro
     * @param idAlmacen id del almacén
     * @param idsAgenciaTransporte lista de ids de la agencia de transporte
     * @param idTipoContenedorLogistico id del tipo de contenedor
     * @param opcionEnvio id de opcion envio
     * @return una lista de ContenedorLogistico con los datos del envío al hacer un agrupamiento por provincia
     */
    public List<ContenedorLogistico> getContenedoresLogisticosDatosEnvioProvincia(Date fechaIni, Date fechaFin, boolean groupByFecha, int idCentro, int idAlmacen,
            List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda,
                                                                                    boolean soloAbiertos){
        // Groups by destination province (tipo 2); no per-date totals are collected.
        return getContenedoresLogisticosDatosEnvio(2, fechaIni, fechaFin, groupByFecha, idCentro, idAlmacen, idsAgenciaTransporte, idTipoContenedorLogistico,
               opcionEnvio, idsGrupoTerceros, idsTerceroTienda, null, soloAbiertos);
    }

    /**
     * Obtener el número total de contenedores logisticos agrupador por el filtro de agrupador
     * @param fechaIni fecha inicial
     * @param fechaFin fecha final
     * @param idCentro id del centro
     * @param idAlmacen id del almacén
     * @param idsAgenciaTransporte lista de ids de la agencia de transporte
     * @param idTipoContenedorLogistico id del tipo de contenedor
     * @param opcionEnvio id de la opción seleccionada para filtrar palets (1-sent, 2-open, other-all)
     * @return Obtener el número total de contenedores logisticos agrupador por el filtro de agrupador
     */
    @Deprecated
    public int getContenedoresLogisticosDatosEnvioProvinciaTotal(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen,
            List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda){
        int total = 0;
        try {
            // Counts rows from Envio right-joined to its containers, so containers without a
            // shipment count too, using the same date-option rules as the listing method.
            String query = "select count(*) as contenedores \n" +
                    "from Envio e \n" +
                    "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n" ;

            switch (opcionEnvio){
                case 0:
                    query += " where ((cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni) +
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))" ;
                    break;
                case 1:
                    query += " where e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)" ;
                    break;
                default:
                    query += " where (cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )" ;
                    break;
            }

            if(idCentro != -1){
                query += " and cl.idCentro = " + idCentro + "\n" ;
            }
            if(idAlmacen != -1){
                query += " and cl.idAlmacen = " + idAlmacen + "\n" ;
            }
            if(!idsAgenciaTransporte.isEmpty()) {
                // Agencies are filtered on the container's own column.
                query += " and cl.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if(idTipoContenedorLogistico != -1){
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }
            if(!idsGrupoTerceros.isEmpty()){
                query += "and cl.idTercero IN (SELECT DISTINCT idTercero\n" +
                        "FROM GrupoTerceroTercero\n" +
                        "WHERE idGrupoTercero IN ("+
                        idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if(!idsTerceroTienda.isEmpty()){
                query += "AND cl.idTercero IN ( "+ idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }


            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                 ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    total = rs.getInt("contenedores");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

    @Deprecated
    public int getContenedoresLogisticosDatosEnvioProvinciaTotalBultos(final Date fechaIni, final Date fechaFin,
            final int idCentro, final int idAlmacen, final List<Integer> idsAgenciaTransporte,
            final int idTipoContenedorLogistico, final int opcionEnvio, final List<Integer> idsGrupoTerceros,
            final List<Integer> idsTerceroTienda) {
        // Sums each matching container's line count; an empty match gives 0.
        int total = 0;
        try {
            String query = "select sum((select count(*) from ContenedorLogisticoLineas where idContenedorLogistico = cl.idContenedorLogistico)) as bultos \n"
                    + "from Envio e \n"
                    + "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";
            switch (opcionEnvio) {
                case 0:
                    query += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '"
                            + Fecha.formateaFechaEng(fechaFin)
                            + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"
                            + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin)
                            + " 23:59:59' ))";
                    break;
                case 1:
                    query += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '"
                            + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '"
                            + Fecha.formateaFechaEng(fechaFin)
                            + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    query += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '"
                            + Fecha.formateaFechaEng(fechaFin)
                            + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"
                            + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin)
                            + " 23:59:59' ))";
                    break;
            }

            if (idCentro != -1) {
                query += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                query += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                // Agencies are filtered on the container's own column.
                query += " and cl.idAgenciaTransporte IN ("
                        + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1)
                        + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico;
            }
            if (!idsGrupoTerceros.isEmpty()) {
                query += " and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN ("
                        + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                query += " AND cl.idTercero IN ( "
                        + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                    ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    total = rs.getInt("bultos");
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

    /**
     * Returns the container id and one entry per expedition with its package count, weight and
     * volume; the id is set even when no rows come back.
     */
    public ContenedorLogisticoJSONCustom getBultosContenedorLogisticoJSON(final String idContenedorLogistico) {
        ContenedorLogisticoJSONCustom l = new ContenedorLogisticoJSONCustom();
        try {
            // Innermost T1 has one row per article line; T2 groups by container, sscc and
            // expedition into one row per package, whose pesofinal and volume are per package; the
            // outer level groups by expedition. An expedition with packages of 2.0 and 3.5 gives
            // Bultos 2 and peso 5.5. The text after # is a MySQL comment up to the line break, so
            // those two columns are not selected. INNER JOINs leave out packages with no
            // expedition, package row or order.
            try (PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement(
                            "SELECT T2.idexpedicion, T2.serieNumeroPedido, T2.serieNumeroDcmto, count(distinct sscc) as Bultos, \n"
                                    + "        sum(pesoSSCC) as peso, sum(volumenSSCC) as volumen, T2.texto_agrupacion, \n"
                                    + "        T.razon_social as nombreTercero, T2.idContenedorLogistico, T2.fechaPedido, \n"
                                    + "        T2.serie_documento as SerieDcmto, T2.numero_documento as numeroDcmto \n"
                                    + " FROM ( SELECT T1.idContenedorLogistico, T1.sscc, T1.idExpedicion, T1.serieNumeroPedido, T1.serieNumeroDcmto, \n"
                                    + "               T1.texto_agrupacion, T1.serie_documento, T1.numero_documento, \n"
                                    + "               T1.pesofinal as pesoSSCC, \n"
                                    + "               T1.volumen as volumenSSCC, \n"
                                    + "               T1.TerceroPedido as idTercero, T1.fecha as fechaPedido \n"
                                    + "         FROM ( SELECT CL.idContenedorLogistico, CLL.sscc, CLL.idExpedicion, PS.idTercero as TerceroPedido, PS.fecha, \n"
                                    + "                       if(E.numero_documento > 0, concat_ws(' ', E.serie_documento, E.numero_documento), 'Sin Facturar') as serieNumeroDcmto, \n"
                                    + "                       ifnull(SPS.descripcion,'Por defecto') as texto_agrupacion, E.serie_documento, E.numero_documento, \n"
                                    + "                       if(PS.numero > 0, concat_ws(' ', PS.serie, PS.numero), PS.idPedidoSalida) as SerieNumeroPedido, \n"
                                    + "                       EC.pesofinal, EC.bultoNumero, #EC.volumen, TE.volumen, \n"
                                    + "                       ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0) as volumen, \n"
                                    + "                       ifnull(ROUND(EL.unidad1 * A.pesoBruto / 1000,4),0) as pesoArticulo, \n"
                                    + "                       ifnull(Round(ROUND(EL.unidad1 * A.volumen,4)/ 1000000,4),0) as volumenArticulo \n"
                                    + "                FROM ContenedorLogistico CL \n"
                                    + "                   INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                                    + "                   INNER JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n"
                                    + "                   INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and \n"
                                    + "                                                         EC.sscc = CLL.sscc \n"
                                    + "                   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"
                                    + "                   INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                                    + "                   LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                                    + "                   LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and \n"
                                    + "                                                   EL.sscc = CLL.sscc \n"
                                    + "                   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                                    + "                WHERE CL.idContenedorLogistico = ? \n"
                                    + "              ) T1 \n"
                                    + "         GROUP BY 1,2,3 ) T2 \n"
                                    + "    LEFT JOIN Tercero T ON T.idTercero = T2.idTercero \n"
                                    + " GROUP BY T2.idExpedicion \n"
                                    + " ORDER BY SerieDcmto, numeroDcmto, serieNumeroPedido ")) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    List<ContenedorLogisticoBultoJSONCustom> list = new ArrayList<>();
                    l.setIdContenedorLogistico(idContenedorLogistico);
                    while (rs.next()) {
                        // Prefix "" matches the labels of this query; the helper reads
                        // idexpedicion, Bultos, peso, volumen and the other aliases.
                        list.add(rellenaBultosContenedorLogisticoJSON(rs, ""));
                    }
                    l.setBultos(list);
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Same grouping per expedition as getBultosContenedorLogisticoJSON, plus the order's
     * destination address, with totals over all expeditions; on error r carries the message.
     */
    public ContenedorLogisticoExpedicionAgrupado getContenedorLogisticoAgrupadoExpedicion(
            final String idContenedorLogistico, final Respuesta r) {
        String funcion = "ContenedorLogisticoController.getContenedorLogisticoAgrupadoExpedicion";
        ContenedorLogisticoExpedicionAgrupado cl = new ContenedorLogisticoExpedicionAgrupado();
        cl.setTotalizado(new Totalizado());
        int numTotal = 0;
        double pesoTotal = 0.0;
        double volumenTotal = 0.0;

        try {
            // The address joins recipient, street and postcode, town, province and country name;
            // the \\n in Java becomes \n in the SQL text, which MySQL reads as a line break, so
            // the result has three lines. Missing parts become ''.
            String sql = "SELECT T2.idexpedicion, T2.serieNumeroPedido, T2.serieNumeroDcmto, count(distinct sscc) as bultos, \n"
                    + "                         sum(pesoSSCC) as peso, sum(volumenSSCC) as volumen, T2.texto_agrupacion, \n"
                    + "                         T.razon_social as nombreTercero, T2.idContenedorLogistico, T2.fechaPedido, \n"
                    + "                         T2.serie_documento as SerieDcmto, T2.numero_documento as numeroDcmto, T2.envio_direccion \n"
                    + "                  FROM ( SELECT T1.idContenedorLogistico, T1.sscc, T1.idExpedicion, T1.serieNumeroPedido, T1.serieNumeroDcmto, \n"
                    + "                                T1.texto_agrupacion, T1.serie_documento, T1.numero_documento, \n"
                    + "                                T1.pesofinal as pesoSSCC, \n"
                    + "                                T1.volumen as volumenSSCC, \n"
                    + "                                T1.TerceroPedido as idTercero, T1.fecha as fechaPedido, T1.envio_direccion \n"
                    + "                          FROM ( SELECT CL.idContenedorLogistico, CLL.sscc, CLL.idExpedicion, PS.idTercero as TerceroPedido, PS.fecha, \n"
                    + "                                        if(E.numero_documento > 0, concat_ws(' ', E.serie_documento, E.numero_documento), 'Sin Facturar') as serieNumeroDcmto, \n"
                    + "                                        ifnull(SPS.descripcion,'Por defecto') as texto_agrupacion, E.serie_documento, E.numero_documento, \n"
                    + "                                        if(PS.numero > 0, concat_ws(' ', PS.serie, PS.numero), PS.idPedidoSalida) as SerieNumeroPedido, \n"
                    + "                                        EC.pesofinal, EC.bultoNumero, #EC.volumen, TE.volumen, \n"
                    + "                                        ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0) as volumen, \n"
                    + "                                        ifnull(ROUND(EL.unidad1 * A.pesoBruto / 1000,4),0) as pesoArticulo, \n"
                    + "                                        ifnull(Round(ROUND(EL.unidad1 * A.volumen,4)/ 1000000,4),0) as volumenArticulo, \n"
                    + "                                        concat(ifnull(PS.envio_destinatario,''), '\\n', \n"
                    + "                                               ifnull(PS.envio_direccion,''), '\\n', \n"
                    + "                                               ifnull(cast(PS.envio_codigo_postal as char), ''), ' ' , ifnull(PS.envio_poblacion, ''), ' ', ifnull(PS.envio_provincia,''), ' ', ifnull(P.nombre,'') \n"
                    + "                                               ) as envio_direccion \n"
                    + "                                 FROM ContenedorLogistico CL \n"
                    + "                                    INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                    + "                                    INNER JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n"
                    + "                                    INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and \n"
                    + "                                                                          EC.sscc = CLL.sscc \n"
                    + "                                    LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"
                    + "                                    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                    + "                                    LEFT JOIN Pais P ON P.idPais = PS.envio_idPais \n"
                    + "                                    LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                    + "                                    LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and \n"
                    + "                                                                    EL.sscc = CLL.sscc \n"
                    + "                                    LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                    + "                                 WHERE CL.idContenedorLogistico = ? \n"
                    + "                               ) T1 \n"
                    + "                          GROUP BY 1,2,3 ) T2 \n"
                    + "                     LEFT JOIN Tercero T ON T.idTercero = T2.idTercero \n"
                    + "                  GROUP BY T2.idExpedicion \n"
                    + "                  ORDER BY SerieDcmto, numeroDcmto, serieNumeroPedido";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    cl.setContenedorLogisticoExpedicionAgrupadoLineasList(new ArrayList<>());

                    while (rs.next()) {
                        // The id is set on each row, so with no rows it stays unset.
                        cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));

                        ContenedorLogisticoExpedicionAgrupadoLineas cll = new ContenedorLogisticoExpedicionAgrupadoLineas();
                        cll.setBultos(rs.getInt("bultos"));
                        // Weight and volume stay as the database text except "0.0000", which
                        // becomes "0.00".
                        cll.setVolumen(rs.getString("volumen").equals("0.0000") ? "0.00" : rs.getString("volumen"));
                        cll.setPeso(rs.getString("peso").equals("0.0000") ? "0.00" : rs.getString("peso"));
                        cll.setZona(rs.getString("texto_agrupacion"));
                        cll.setNombreTercero(rs.getString("nombreTercero"));
                        cll.setFechaPedido(rs.getDate("fechaPedido"));
                        cll.setFechaPedidoFormateada(Fecha.formateaFecha(rs.getDate("fechaPedido")));
                        cll.setSerieDocumento(rs.getString("SerieDcmto"));
                        cll.setNumeroDocumento(rs.getInt("numeroDcmto"));
                        cll.setSerieNumeroPedido(rs.getString("serieNumeroPedido"));
                        cll.setIdExpedicion(rs.getInt("idexpedicion"));
                        cll.setEnvioDireccion(rs.getString("envio_direccion"));
                        cl.getContenedorLogisticoExpedicionAgrupadoLineasList().add(cll);

                        // The total adds up each expedition's bultos, so two expeditions of three
                        // packages each give 6.
                        numTotal += cll.getBultos();
                        // The text values are parsed back to numbers to build the totals.
                        pesoTotal += Double.valueOf(cll.getPeso());
                        volumenTotal += Double.valueOf(cll.getVolumen());
                    }

                    cl.getTotalizado().setTotalBultos(numTotal);
                    cl.getTotalizado().setTotalPeso(pesoTotal);
                    // Totals are stored both as numbers and as text with 2 decimals from
                    // Cadenas.formateaNumeroES.
                    cl.getTotalizado().setTotalPesoRedondeado(Cadenas.formateaNumeroES(pesoTotal, 2));
                    cl.getTotalizado().setTotalVolumen(volumenTotal);
                    cl.getTotalizado().setTotalVolumenRedondeado(Cadenas.formateaNumeroES(volumenTotal, 2));
                }
            }

        } catch (SQLException e) {
            System.out.println(funcion + ": " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": " + e.getMessage());
        }
        return cl;
    }

    /**
     * Returns one item per container of a shipment with its customer, tracking, size and package
     * data.
     */
    public List<ContenedorLogistico> getContenedoresLogisticosByEnvio(final int idEnvio) {
        List<ContenedorLogistico> l = new ArrayList<>();
        try {
            // paquetes counts distinct container, sscc and expedition combinations, that is
            // distinct packages; count(*) counts joined rows, one per article line of each package
            // and at least one for a container without lines.
            String sql = "SELECT CL.idContenedorLogistico, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n"
                    + "if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, \n"
                    + "count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as paquetes, \n"
                    + "CL.tracking,CL.codigoBarras,CL.bultoNumero,CL.pesoBruto,CL.tara,CL.altura,CL.volumen,\n"
                    + "if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, CL.codigoBulto,count(*) as numeroBultos\n"
                    + "FROM ContenedorLogistico CL \n"
                    + "LEFT JOIN Tercero T ON T.idTercero = CL.idTercero \n"
                    + "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CL.idTerceroCentro \n"
                    + "LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                    + "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                    + "LEFT JOIN  AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n"
                    + "WHERE CL.idEnvio = " + idEnvio + " \n"
                    + "GROUP BY CL.idContenedorLogistico \n"
                    + "ORDER BY CL.idContenedorLogistico;";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ContenedorLogistico cl = new ContenedorLogistico();
                    cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                    cl.setIdTercero(new Tercero());
                    cl.getIdTercero().setRazonSocial(rs.getString("nombreCliente"));
                    // Reutilizamos el campo Archivado para guardar si es peligrosa o no
                    cl.setArchivado(rs.getShort("mercanciaPeligrosa"));
                    // The medium-pallet count field holds the number of distinct packages.
                    cl.setNumeroMediosPalets(rs.getShort("paquetes"));
                    cl.setCodigoBarras(rs.getString("codigoBarras"));
                    cl.setBultoNumero(rs.getInt("bultoNumero"));
                    // Holds count(*), the joined row count described above.
                    cl.setNumeroBultos(rs.getInt("numeroBultos"));
                    cl.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                    cl.setTara(rs.getBigDecimal("tara"));
                    cl.setAltura(rs.getBigDecimal("altura"));
                    cl.setVolumen(rs.getBigDecimal("volumen"));
                    cl.setIdAgenciaTransporte(new AgenciaTransporte());
                    cl.getIdAgenciaTransporte().setNombre(rs.getString("agencia_tracking"));
                    l.add(cl);
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Devuelve una lista de contendores de logistica para reexpediciones
     * @param idEnvio
     * @param contenedor
     * @param idExpedicion
     * @param sscc
     * @return 
     */
    public List<ContenedorLogistico> getLogReexpediciones(int idEnvio, String contenedor, int idExpedicion, String sscc)
    {
        // Both halves get the same filters with their own table aliases; see
        // cargarFiltrosReexpediciones.
        List<ContenedorLogistico> l = new ArrayList<>();
        String filtroCLR = cargarFiltrosReexpediciones("CLR", "CLLR", idEnvio, contenedor, idExpedicion, sscc);
        String filtroCL = cargarFiltrosReexpediciones("CL", "CLL", idEnvio, contenedor, idExpedicion, sscc);
        
        // The first half lists received containers (orden 1, reexpedicion 0); the second lists
        // current ones (orden 2) with reexpedicion 1 when the same id also exists among received
        // containers. UNION needs both tables to expose the same number of columns in compatible
        // order. Ordering by id then orden puts the received version before the current one.
        String sql = "SELECT T.* \n" +
               "FROM ( " +
               "( SELECT CLR.*, EV.idCentro as centroEnvio, EV.idAlmacen as almacenEnvio, 1 as orden, 0 as reexpedicion \n" +
               "  FROM ContenedorLogisticoRecep CLR \n" +
               "  INNER JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" + 
               "LEFT JOIN Envio EV ON EV.idEnvio = CLR.idEnvio \n" +
               "  WHERE 1 = 1 \n" + filtroCLR + "GROUP BY CLR.idContenedorLogistico \n" +
               " ) \n" +
               "UNION \n" +
               "( SELECT CL.*, EV.idCentro as centroEnvio, EV.idAlmacen as almacenEnvio, 2 as orden, \n" +
               "         ifnull( (SELECT 1 FROM ContenedorLogisticoRecep CLR WHERE CLR.idContenedorLogistico = CL.idContenedorLogistico LIMIT 1), 0) as reexpedicion \n" +
               "  FROM ContenedorLogistico CL \n" +
               "  INNER JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" + 
               "LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio \n" +
               "  WHERE 1 = 1 \n" + filtroCL + "GROUP BY CL.idContenedorLogistico \n" +
               " ) \n" +
               "    ) T \n" +
               "ORDER BY T.idContenedorLogistico, T.orden, T.idEnvio";
       
        try(
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery())
        {
            while (rs.next())
            {
                ContenedorLogistico cl = new ContenedorLogistico();
                cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                cl.setIdCentro(rs.getInt("idCentro"));
                cl.setIdAlmacen(rs.getInt("idAlmacen"));
                cl.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                cl.setIdEnvio(new Envio(rs.getInt("idEnvio")));
                cl.getIdEnvio().setIdCentro(rs.getInt("centroEnvio"));
                cl.getIdEnvio().setIdAlmacen(rs.getInt("almacenEnvio"));
                cl.setOrden(rs.getInt("orden"));
                // 1 marks a current container that also exists among received ones.
                cl.setReexpedicion(rs.getInt("reexpedicion"));
                l.add(cl);
            }
        } 
        catch (SQLException e) 
        {
            System.out.println("getLogReexpediciones -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Devuelve las líneas de contenedores logisticos para reexpediciones
     * @param orden
     * @param idContenedorLogistico
     * @param idExpedicion
     * @param sscc
     * @return
     */
    public List<ContenedorLogisticoLineas> getLineasContenedorLogisticoReexpedicion(int orden,String idContenedorLogistico, int idExpedicion, String sscc)
    {
        List<ContenedorLogisticoLineas> l = new ArrayList<>();
        // orden 1 reads the received lines table, any other value the current one.
        String tabla = (orden == 1) ? "ContenedorLogisticoLineasRecep" : "ContenedorLogisticoLineas";
        
        // reexpedicion is 1 when the same container, expedition and sscc also exist among received
        // lines.
        String sql = "SELECT T.*, E.idCentro, E.idAlmacen, \n" +
                     "                        ifnull( (SELECT 1 \n" +
                     "                                 FROM ContenedorLogisticoLineasRecep CLLR \n" +
                     "                                 WHERE CLLR.idContenedorLogistico = T.idContenedorLogistico \n" +
                     "                                 AND   CLLR.idExpedicion = T.idExpedicion \n" +
                     "                                 AND   CLLR.sscc = T.sscc \n" +
                     "                                 LIMIT 1), 0) as reexpedicion \n" +
                     " FROM " + tabla + " T \n" +
                     " LEFT JOIN Expedicion E on E.idExpedicion = T.idExpedicion \n" +
                     " WHERE T.idContenedorLogistico = ? \n";
      
        // Expedition filters only when positive and goes into the SQL as a number.
        if (idExpedicion > 0)
            sql += " AND T.idExpedicion = " + idExpedicion + " \n";
        
        // The sscc, when given, is bound as the second parameter after the container id.
        if ((sscc!=null) && (!sscc.isEmpty()))
            sql += " AND T.sscc = ? \n";
              
        sql += " ORDER BY T.idExpedicion, T.sscc";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
        {
            st.setString(1, idContenedorLogistico);
            if ((sscc!=null) && (!sscc.isEmpty()))
                st.setString(2, sscc);

            try (ResultSet rs = st.executeQuery())
            {
                while (rs.next())
                {
                    ContenedorLogisticoLineas cll = new ContenedorLogisticoLineas();
                    cll.setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                    cll.getIdExpedicion().setIdCentro(rs.getInt("idCentro"));
                    cll.getIdExpedicion().setIdAlmacen(rs.getInt("idAlmacen"));
                    cll.setReexpedicion(rs.getBoolean("reexpedicion"));
                    cll.setContenedorLogisticoLineasPK(new ContenedorLogisticoLineasPK(rs.getString("idContenedorLogistico"), rs.getInt("idExpedicion"), rs.getString("sscc")));
                    l.add(cll);
                }
            }
        } 
        catch (SQLException e) 
        {
            System.out.println("getLineasContenedorLogisticoReexpedicion -> " + e.getMessage());
        }
        
        return l;
    }

    /**
     * Carga los filtros para las reexpediciones
     * @param tablaCL
     * @param tablaCLL
     * @param idEnvio
     * @param contenedor
     * @param idExpedicion
     * @param sscc
     * @return
     */
    public String cargarFiltrosReexpediciones(String tablaCL, String tablaCLL, int idEnvio, String contenedor, int idExpedicion, String sscc)
    {
        // Returns AND clauses to append after a WHERE that is already open, such as "WHERE 1 = 1".
        // idEnvio 7 and an sscc give " AND CL.idEnvio = 7" plus an sscc comparison on the lines
        // alias, the string values quoted with Cadenas.SQLQuoted. Zero, negative, null or empty
        // values add nothing.
        String filtro = "";
        
        if (idEnvio > 0)
            filtro += " AND " + tablaCL + ".idEnvio = " + idEnvio+ "\n";
        
        if ((contenedor != null) && (!contenedor.isEmpty()))
            filtro += " AND " + tablaCL + ".idContenedorLogistico = " + Cadenas.SQLQuoted(contenedor) + " \n";
                  
        if (idExpedicion > 0)
            filtro += " AND " + tablaCLL + ".idExpedicion = " + idExpedicion + "\n";
        
        if ((sscc != null) && (!sscc.isEmpty()))
            filtro += " AND " + tablaCLL + ".sscc = " + Cadenas.SQLQuoted(sscc) + " \n";
        
        return filtro;
    }

    /**
     * Updates the agency of the ContenedorLogistico row with the given id. It returns true whenever
     * no SQLException is thrown, even if no row was matched.
     */
    public boolean updateAgenciaTransporteContenedorLogistico(String idContenedorLogistico, int idAgenciaTransporte)
    {
        boolean ok = false;

        String sql =
            "UPDATE ContenedorLogistico \n " +
            " SET idAgenciaTransporte=" + idAgenciaTransporte +
            " WHERE idContenedorLogistico=?"
        ;

        try
        {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
            {
                st.setString(1, idContenedorLogistico);
                st.executeUpdate();
            }
            ok = true;
        }
        catch(SQLException e)
        {
            System.out.println(e.getMessage());
        }

        return ok;
    }

    /**
     * Builds a container from a row where the container columns carry prefijo, while the nested
     * readers use fixed prefixes: "" for country and hueco, "tde" for address, "at" and "att" for
     * agencies, "t" for customer and "tc" for customer centre. The row must provide all of them,
     * as the query in getContenedorLogisticoCompleto does. On an SQLException the fields set so
     * far are kept and the rest stay default.
     */
    public static ContenedorLogistico rellenaContenedorLogistico(ResultSet rs, String prefijo)
    {
        ContenedorLogistico contenedor = new ContenedorLogistico();
        try
        {
            contenedor.setIdContenedorLogistico(rs.getString(prefijo + "idContenedorLogistico"));
            contenedor.setAltura(rs.getBigDecimal(prefijo + "altura"));
            contenedor.setAncho(rs.getBigDecimal(prefijo + "ancho"));
            contenedor.setArchivado(rs.getShort(prefijo + "archivado"));
            contenedor.setBultoNumero(rs.getInt(prefijo + "bultoNumero"));
            contenedor.setCodigoBarras(rs.getString(prefijo + "codigoBarras"));
            contenedor.setEnvioCodigoPostal(rs.getString(prefijo + "envio_codigo_postal"));
            contenedor.setEnvioDestinatario(rs.getString(prefijo + "envio_destinatario"));
            contenedor.setEnvioDireccion(rs.getString(prefijo + "envio_direccion"));
            contenedor.setEnvioDni(rs.getString(prefijo + "envio_dni"));
            contenedor.setEnvioEmail(rs.getString(prefijo + "envio_email"));
            contenedor.setEnvioIdpais(PaisController.rellenaPais(rs,""));
            contenedor.setEnvioObservaciones(rs.getString(prefijo + "envio_observaciones"));
            contenedor.setEnvioPoblacion(rs.getString(prefijo + "envio_poblacion"));
            contenedor.setEnvioProvincia(rs.getString(prefijo + "envio_provincia"));
            contenedor.setEnvioReembolso(rs.getBigDecimal(prefijo + "envio_reembolso"));
            contenedor.setEnvioTelefono(rs.getString(prefijo + "envio_telefono"));
            contenedor.setEnvioidTerceroDireccionEnvio(TerceroDireccionEnvioController.rellenaTerceroDireccionEnvio(rs, "tde"));
            contenedor.setEnviopersonaContacto(rs.getString(prefijo + "envio_personaContacto"));
            contenedor.setFechaCarga(rs.getDate(prefijo + "fechaCarga"));
            contenedor.setFechaCierre(rs.getDate(prefijo + "fechaCierre"));
            contenedor.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            contenedor.setFechaEnvio(rs.getDate(prefijo + "fechaEnvio"));
            contenedor.setFechaModificacion(rs.getDate(prefijo + "fechaModificacion"));
            contenedor.setFechaTracking(rs.getDate(prefijo + "fechaTracking"));
            contenedor.setFechaTrackingAnulado(rs.getDate(prefijo + "fechaTrackingAnulado"));
            contenedor.setHueco(HuecoController.rellenaHueco(rs,""));
            contenedor.setIdAgenciaTransporte(AgenciaTransporteController.rellenaAgenciaTransporte(rs, "at"));
            contenedor.setIdAgenciaTransporteTracking(AgenciaTransporteController.rellenaAgenciaTransporte(rs, "att"));
            contenedor.setIdAlmacen(rs.getInt(prefijo + "idALmacen"));
            contenedor.setIdCentro(rs.getInt(prefijo + "idCentro"));
            contenedor.setIdContenedorLogistico(rs.getString(prefijo + "idContenedorLogistico"));
            contenedor.setIdTercero(TerceroController.rellenaTercero(rs, "t"));
            contenedor.setIdTerceroCentro(TerceroCentroController.rellenaTerceroCentro(rs, "tc"));
            contenedor.setIdUsuarioCarga(rs.getInt(prefijo + "idUsuarioCarga"));
            contenedor.setIdUsuarioCierre(rs.getInt(prefijo + "idUsuarioCierre"));
            contenedor.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            contenedor.setIdUsuarioEnvio(rs.getInt(prefijo + "idUsuarioEnvio"));
            contenedor.setIdUsuarioModificacion(rs.getInt(prefijo + "idUsuarioModificacion"));
            contenedor.setKilosCobrar(rs.getBigDecimal(prefijo + "kilosCobrar"));
            contenedor.setLargo(rs.getBigDecimal(prefijo + "largo"));
            contenedor.setNumeroBultos(rs.getInt(prefijo + "numeroBultos"));
            contenedor.setNumeroMediosPalets(rs.getInt(prefijo + "numeroMediosPalets"));
            contenedor.setNumeroPalets(rs.getInt(prefijo + "numeroPalets"));
            contenedor.setPesoBruto(rs.getBigDecimal(prefijo + "pesoBruto"));
            contenedor.setTara(rs.getBigDecimal(prefijo + "tara"));
            contenedor.setTracking(rs.getString(prefijo + "tracking"));
            contenedor.setTrackingAnulado(rs.getShort(prefijo + "trackingAnulado"));
            contenedor.setVolumen(rs.getBigDecimal(prefijo + "volumen"));
        }
        catch(SQLException e)
        {
            System.out.println(e.getMessage());
        }
        
        return contenedor;
    }

     /**
      * Builds a container line holding only its key (container, expedition, sscc) read with the
      * given prefix.
      */
     public static ContenedorLogisticoLineas rellenaContenedorLogisticoLineas(ResultSet rs, String prefijo)
    {
        ContenedorLogisticoLineas lineas = new ContenedorLogisticoLineas();
        try
        {
            ContenedorLogisticoLineasPK cllPK = new ContenedorLogisticoLineasPK();
            cllPK.setIdContenedorLogistico(rs.getString(prefijo + "idContenedorLogistico"));
            cllPK.setIdExpedicion(rs.getInt(prefijo + "idExpedicion"));
            cllPK.setSscc(rs.getString(prefijo + "sscc"));
            lineas.setContenedorLogisticoLineasPK(cllPK);
        }
        catch(SQLException e)
        {
            System.out.println(e.getMessage());
        }
        return lineas;
    }

     /**
      * Reads one expedition entry from a row of the query in getBultosContenedorLogisticoJSON
      * using its labels, with an optional prefix.
      */
     public static ContenedorLogisticoBultoJSONCustom rellenaBultosContenedorLogisticoJSON(ResultSet rs, String prefijo)
    {
        ContenedorLogisticoBultoJSONCustom bultos = new ContenedorLogisticoBultoJSONCustom();
        
        try 
        {
            bultos.setIdExpedicion(rs.getInt(prefijo+"idexpedicion"));
            bultos.setSerieNumeroPedido(rs.getString(prefijo+"serieNumeroPedido"));
            bultos.setSerieNumeroDocumento(rs.getString(prefijo+"serieNumeroDcmto"));
            bultos.setBultos(rs.getInt(prefijo+"Bultos"));
            bultos.setPeso(rs.getBigDecimal(prefijo+"peso"));
            bultos.setVolumen(rs.getBigDecimal(prefijo+"volumen"));
            bultos.setTextoAgrupacion(rs.getString(prefijo+"texto_agrupacion"));
            bultos.setNombreTercero(rs.getString(prefijo+"nombreTercero"));
            bultos.setSerieDocumento(rs.getString(prefijo+"SerieDcmto"));
            bultos.setFechaPedido(rs.getDate(prefijo+"fechaPedido"));
            bultos.setNumeroDocumento(rs.getInt(prefijo+"numeroDcmto"));
        } 
        catch(SQLException e)
        {
            System.out.println(e.getMessage());
        }
        
        return bultos;
    }

     /**
      * Sends a request named desubicarContenedorLogistico with the sscc as its only parameter, as
      * JSON to the configured server URL plus "post", and returns the reply cast to the custom
      * Respuesta type. No database access happens here.
      */
     public es.landezo.ittws.controllers.entities.custom.Respuesta desubicarContenedorLogistico(String usuario, String password, String sscc, es.landezo.ittws.controllers.entities.Configuracion config)
    {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setParametros("parametro1");
        p.setMetodo("desubicarContenedorLogistico");
        p.setParametro1(sscc);
        
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        return r;
    }

    /**
     * Función que obtiene las bajas de un contendor logistico
     * @param fechaIni
     * @param fechaFin
     * @param idUsuario
     * @return
     */
    public List<ContenedorLogisticoHist> getContenedoresLogisticosBorrados(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, int idUsuario, String idContenedorLogistico)
    {
        // Lists deletions recorded in the history table for one centre and warehouse, newest
        // first, optionally by date range, user and container id prefix.
        List<ContenedorLogisticoHist> l = new ArrayList<>();
        String col_tercero_nombre = "razon_social";
        
        // The customer name column is nombre_comercial when the setting is 0 and razon_social
        // otherwise.
        if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0)
            col_tercero_nombre = "nombre_comercial";
        
        // Only DELETE entries whose program does not start with "ittws" are kept; the user name
        // falls back to the username when the person's full name is empty.
        String sql =
            "SELECT CLH.hist_fecha, \n" +
            "                        if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario, \n" +
            "                        CLH.idContenedorLogistico, CLH.idCentro, CLH.idAlmacen, \n" +
            "                        CLH.observaciones, \n" +
            "                        T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombre_centro, \n" +
            "                        CLH.numBultos, CLH.lista_sscc \n" +
            "\n" +
            "                 FROM ContenedorLogisticoHist CLH \n" +
            "                 LEFT JOIN Usuario U on U.idUsuario = CLH.hist_usuario \n" +
            "                 LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
            "                 LEFT JOIN Tercero T on T.idTercero = CLH.idTercero \n" +
            "                 LEFT JOIN TerceroCentro TC on TC.idTercero = CLH.idTercero and \n" +
            "                                               TC.idTerceroCentro = CLH.idTerceroCentro \n" +
            "\n" +
            "                 WHERE CLH.hist_motivo = 'DELETE' \n" +
            "                 AND   CLH.hist_programa not like 'ittws%' \n" +
            "                 AND   CLH.idCentro = " + idCentro + " \n" +
            "                 AND   CLH.idAlmacen = " + idAlmacen + " \n";
        
        // Date limits compare the date part only, so both end days are included.
        if (fechaIni != null)
            sql += "AND date(CLH.hist_fecha) >= '" + Fecha.formateaFechaEng(fechaIni) + "' \n";
        
        if (fechaFin != null)
            sql += "AND date(CLH.hist_fecha) <= '" + Fecha.formateaFechaEng(fechaFin) + "' \n";
             
        if (idUsuario > 0)
            sql += " AND CLH.hist_usuario = " + idUsuario + " \n";
        
        // idContenedorLogistico must be non-null; a non-empty value is matched as a prefix, "AB"
        // becoming "AB%".
        if (!idContenedorLogistico.equals(""))
            sql += " AND CLH.idContenedorLogistico LIKE ? ";
        
        sql += "ORDER BY CLH.hist_fecha DESC";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
        {
            if (!idContenedorLogistico.equals(""))
                st.setString(1, idContenedorLogistico + "%");

            try (ResultSet rs = st.executeQuery())
            {
                while (rs.next())
                {
                    ContenedorLogisticoHist clh = new ContenedorLogisticoHist();
                    clh.setHistFecha(rs.getTimestamp("hist_fecha"));
                    clh.setHistUsuario(rs.getString("nombreUsuario"));
                    clh.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                    clh.setNombreTercero(rs.getString("nombreTercero"));
                    clh.setNombreCentroTercero(rs.getString("nombre_centro"));
                    clh.setIdCentro(rs.getInt("idCentro"));
                    clh.setIdAlmacen(rs.getInt("idAlmacen"));
                    clh.setObservaciones(rs.getString("observaciones"));
                    clh.setNumBultos(rs.getInt("numBultos"));
                    clh.setListaSscc(rs.getString("lista_sscc"));
                   
                    l.add(clh);
                }
            }
        } 
        catch (SQLException e) 
        {
            System.out.println("getContenedoresLogisticosBorrados -> " + e.getMessage());
        }
        
        return l;
    }

    /**
     * Returns [idTercero, idTerceroCentro] of the container, or an empty list when it does not
     * exist or the query fails.
     */
    public List<Long> getTercerosContenedorLogistico(String idContenedorLogistico)
    {
        List<Long> l = new ArrayList<>();
        
        try 
        {
            String sql =
            " SELECT idTercero, idTerceroCentro \n" +
            " FROM ContenedorLogistico \n" +
            " WHERE idContenedorLogistico = " + Cadenas.SQLQuoted(idContenedorLogistico)
            ;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery())
            {
                if (rs.next())
                {
                    l.add(rs.getLong("idTercero"));
                    l.add(rs.getLong("idTerceroCentro"));
                }
            }
        } 
        catch(SQLException e) 
        {
            System.out.println(e.getMessage());
        }
        
        return l;
    }

    /**
     * Lists the moves of a container from its log in time order, with origin and destination
     * labels built by Comun.huecoEditado and the user's full name or username.
     */
    public List<ContenedorLogisticoMovimientos> getMovimientosContenedorLogistico(String idContenedorLogistico) {

        final String funcion = "ContenedorLogisticoController.getMovimientosContenedorLogistico";
        List<ContenedorLogisticoMovimientos> l = new ArrayList<>();

        try {
            String sql = "SELECT Fecha, \n"
                    + Comun.huecoEditado("CLL.", "etiqueta_hueco_org", true, false, "_orig") + ", \n"
                    + Comun.huecoEditado("CLL.", "etiqueta_hueco_dest", true, false, "")
                    + ", \n       if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nomUsuario \n"
                    + " FROM ContenedorLogisticoLog CLL \n LEFT JOIN Usuario U1 ON U1.idUsuario = CLL.Usuario \n"
                    + " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n WHERE idContenedor = ?"
                    + "\n ORDER BY Fecha ;";
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoMovimientos linea = new ContenedorLogisticoMovimientos();
                        Date d = rs.getTimestamp("Fecha");
                        // The timestamp is stored as text through Fecha.formateaFechaHora.
                        linea.setFecha(Fecha.formateaFechaHora(d));
                        linea.setOrigen(rs.getString("etiqueta_hueco_org"));
                        linea.setDestino(rs.getString("etiqueta_hueco_dest"));
                        linea.setNombreUsuario(rs.getString("nomUsuario"));
                        l.add(linea);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": SQLException -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Lists other containers that share the given tracking agency, tracking number, tracking date
     * (or both NULL when fechaTracking is null) and cancelled flag, excluding the container
     * itself.
     */
    public List<ContenedorLogisticoAsociado> getContenedoresLogisticosAsociados(String idContenedorLogistico,
            int idAgenciaTransporteTracking, String tracking,
            Date fechaTracking, short trackingAnulado) {

        final String funcion = "ContenedorLogisticoController.getContenedoresLogisticosAsociados";
        List<ContenedorLogisticoAsociado> l = new ArrayList<>();

        try {
            String sqlFechaTracking = "";

            // A NULL date cannot be matched with =, so the missing-date case uses IS NULL and
            // binds no parameter.
            if (fechaTracking != null) {
                sqlFechaTracking = "    and CL.fechaTracking = ?";
            } else {
                sqlFechaTracking = "    and CL.fechaTracking is null";
            }

            String sql = "SELECT CL.idContenedorLogistico, \n"
                    + "         ifnull(TC.nombre, T.razon_social) as nombreCliente, \n"
                    + "         if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, \n"
                    + "         count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as paquetes, \n"
                    + "         CL.tracking,CL.codigoBarras,CL.bultoNumero,CL.pesoBruto,CL.tara,CL.altura,CL.volumen,"
                    + "\n         if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, CL.codigoBulto "
                    + " \n  FROM ContenedorLogistico CL \n"
                    + "   LEFT JOIN Tercero T ON T.idTercero = CL.idTercero \n"
                    + "   LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CL.idTerceroCentro \n"
                    + "   LEFT JOIN ContenedorLogisticoLineas CLL "
                    + "ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                    + "   LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                    + "   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                    + "   LEFT JOIN  AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n"
                    + "   WHERE CL.idAgenciaTransporteTracking = " + idAgenciaTransporteTracking + " \n"
                    + "    and CL.tracking = ?\n"
                    + sqlFechaTracking + "\n"
                    + "    and CL.trackingAnulado = " + trackingAnulado + "\n"
                    + "    and CL.idContenedorLogistico <> ? \n \n"
                    + "  GROUP BY CL.idContenedorLogistico \n"
                    + "  ORDER BY CL.idContenedorLogistico ";

            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                // Parameter positions move with the optional date: tracking, then the date if
                // present, then the container id to exclude.
                int i = 1;
                st.setString(i++, tracking);
                if (fechaTracking != null) {
                    // The date is bound as text produced by Fecha.formateaFechaHoraEng.
                    st.setString(i++, Fecha.formateaFechaHoraEng(fechaTracking));
                }
                st.setString(i++, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoAsociado linea = new ContenedorLogisticoAsociado();
                        linea.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        linea.setNombreCliente(rs.getString("nombreCliente"));
                        // The flag is 1 when any article line of the container is marked as
                        // dangerous goods.
                        linea.setMercanciaPeligrosa(rs.getInt("mercanciaPeligrosa") == 1);
                        linea.setPaquetes(rs.getInt("paquetes"));
                        linea.setTracking(rs.getString("tracking"));
                        linea.setCodigoBarras(rs.getString("codigoBarras"));
                        linea.setBultoNumero(rs.getInt("bultoNumero"));
                        linea.setPesoBruto(rs.getDouble("pesoBruto"));
                        linea.setTara(rs.getDouble("tara"));
                        linea.setAltura(rs.getDouble("altura"));
                        linea.setVolumen(rs.getDouble("volumen"));
                        linea.setAgenciaTracking(rs.getString("agencia_tracking"));
                        linea.setCodigoBulto(rs.getString("codigoBulto"));
                        l.add(linea);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": SQLException -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Lists received containers with the shipment they came in and, when the current container row
     * has a different shipment, that shipment as re-dispatch. Received shipment 10 with current 12
     * gives 12 and reexpedicion 1; current 10 gives 0 and 0.
     */
    public List<ContenedorLogisticoLogReexpedicion> getLogReexpedicionContenedorLogistico(
            Integer envio, String idContenedorLogistico, Integer idExpedicion, String sscc) {
        List<ContenedorLogisticoLogReexpedicion> l = new ArrayList<>();

        try {
            // reexpedicion needs the current row to exist and both shipment ids to be positive and
            // different.
            String sql = "SELECT CLR.idContenedorLogistico, CLR.fechaCreacion, CLR.idEnvio, if( TN.idEnvio is not null and CLR.idEnvio <> TN.idEnvio, TN.idEnvio, 0) as idEnvio_reexpedicion, \n"
                    + "   if( (ifnull(TN.idContenedorLogistico, '') <> '') and \n"
                    + "          (CLR.idEnvio > 0) and (TN.idEnvio > 0) and (CLR.idEnvio <> TN.idEnvio) , 1, 0) as reexpedicion \n\n"
                    + "FROM ContenedorLogisticoRecep CLR \n"
                    + "INNER JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n"
                    + "LEFT JOIN(  SELECT idContenedorLogistico, idEnvio \n"
                    + "           FROM ContenedorLogistico ) TN on TN.idContenedorLogistico = CLR.idContenedorLogistico \n"
                    + "WHERE 1 = 1 \n" + filtros("CLR", "CLLR", envio, idContenedorLogistico, idExpedicion, sscc)
                    + "\n\nGROUP BY CLR.idContenedorLogistico, CLR.idEnvio \n"
                    + "ORDER BY CLR.idContenedorLogistico ";
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                int i = 1;
                // Parameters follow the order in which filtros adds its LIKE clauses, container
                // before sscc; both are wrapped in % so they match anywhere.
                if (idContenedorLogistico != null && !idContenedorLogistico.isEmpty()) {
                    st.setString(i++, "%" + idContenedorLogistico + "%");
                }
                if (sscc != null && !sscc.isEmpty()) {
                    st.setString(i++, "%" + sscc + "%");
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoLogReexpedicion c = new ContenedorLogisticoLogReexpedicion();
                        c.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        c.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                        c.setIdEnvio(rs.getInt("idEnvio"));
                        c.setIdEnvioReexpedicion(rs.getInt("idEnvio_reexpedicion"));
                        c.setReexpedicion(rs.getInt("reexpedicion"));
                        l.add(c);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns AND clauses after an open WHERE; numbers go in as literals, while container id and
     * sscc become LIKE placeholders that the caller must bind in that order.
     */
    private String filtros(String aliasCL, String aliasCLL, Integer envio, String idContenedorLogistico,
            Integer idExpedicion, String sscc) {
        String result = "";
        if (envio != null && envio > 0) {
            result += " AND " + aliasCL + ".idEnvio = " + envio;
        }

        if (idContenedorLogistico != null && !idContenedorLogistico.isEmpty()) {
            result += " AND " + aliasCL + ".idContenedorLogistico like ?";
        }

        if (idExpedicion != null && idExpedicion > 0) {
            result += " AND " + aliasCLL + ".idExpedicion = " + idExpedicion;
        }

        if (sscc != null && !sscc.isEmpty()) {
            result += " AND " + aliasCLL + ".sscc like ?";
        }

        return result;
    }

    /**
     * Lists the received lines of one container, each compared with the same line among current
     * lines to report a different shipment as re-dispatch.
     */
    public List<ContenedorLogisticoLogReexpedicionLineas> getLogLineasReexpedicionContenedorLogistico(String idContenedorLogistico,
            Integer idExpedicion, String sscc) {
        List<ContenedorLogisticoLogReexpedicionLineas> l = new ArrayList<>();
        try {
            String sqlExpedicion = "";
            if (idExpedicion != null && idExpedicion > 0) {
                sqlExpedicion = " AND TL.idExpedicion = " + idExpedicion;
            }

            String sqlSscc = "";
            if (sscc != null && !sscc.isEmpty()) {
                sqlSscc = " AND TL.sscc like ? ";
            }

            // The subquery is limited to the same container and matches on expedition and sscc;
            // reexpedicion is 1 only when both shipments are positive and different.
            String sql = "SELECT TL.*, TC.idEnvio, if( TN.idEnvio is not null and TC.idEnvio <> TN.idEnvio, TN.idEnvio, '') as idEnvio_reexpedicion, \n"
                    + " \t\t if( (ifnull(TN.idContenedorLogistico, '') <> '') and \n"
                    + "            (TC.idEnvio > 0) and (TN.idEnvio > 0) and (TC.idEnvio <> TN.idEnvio) , 1, 0) as reexpedicion \n"
                    + " FROM ContenedorLogisticoRecep TC \n"
                    + " INNER JOIN ContenedorLogisticoLineasRecep TL on TL.idContenedorLogistico = TC.idContenedorLogistico \n"
                    + " LEFT JOIN(  SELECT CL.idContenedorLogistico, CLL.idExpedicion, CLL.sscc, CL.idEnvio \n"
                    + "             FROM ContenedorLogistico CL \n"
                    + "             INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                    + "             WHERE CL.idContenedorLogistico = ?"
                    + ") TN on TN.idContenedorLogistico = TL.idContenedorLogistico and \n"
                    + "                                                                                                          TN.idExpedicion = TL.idExpedicion and \n"
                    + "                                                                                                          TN.sscc = TL.sscc \n"
                    + " WHERE TC.idContenedorLogistico = ?\n"
                    + sqlExpedicion + "\n" + sqlSscc;

            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                int i = 1;
                // The container id fills both placeholders, first in the subquery and then in the
                // outer WHERE, before the optional sscc pattern.
                st.setString(i++, idContenedorLogistico);
                st.setString(i++, idContenedorLogistico);
                if (sscc != null && !sscc.isEmpty()) {
                    st.setString(i++, "%" + sscc + "%");
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoLogReexpedicionLineas c = new ContenedorLogisticoLogReexpedicionLineas();
                        c.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        c.setIdExpedicion(rs.getInt("idExpedicion"));
                        c.setSscc(rs.getString("sscc"));
                        c.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                        c.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
                        c.setIdEnvio(rs.getInt("idEnvio"));
                        c.setIdEnvioReexpedicion(rs.getInt("idEnvio_reexpedicion"));
                        c.setReexpedicion(rs.getInt("reexpedicion"));
                        l.add(c);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

}

package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.ArticuloLote;
import es.landezo.ittws.controllers.entities.ArticuloLotePK;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineasPK;
import es.landezo.ittws.controllers.entities.ExpedicionLineaPK;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.TipoEmbalaje;
import es.landezo.ittws.controllers.entities.custom.ArticuloExpedicionLinea;
import es.landezo.ittws.controllers.entities.custom.CentroContenedoresLogisticos;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListExpedicion;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListExpedicionContenedor;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListExpedicionLinea;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListExpedicionPedidoSalida;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListLineas;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoPackingListTercero;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoTerceroCentro;
import es.landezo.ittws.controllers.entities.custom.InformeContenedorLogistico;
import es.landezo.ittws.controllers.entities.custom.TerceroPedidoSalida;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ContenedorLogisticoController
{
    private final Configuracion conf;

    public InformeContenedorLogistico getContenedorLogisticoLineasPackingList( String idContenedorLogistico, int tipoListado, InformeContenedorLogistico cl, boolean completo, boolean conLote )
    {

        String query = "";
        List<ArticuloLote> cadenaLotes = null;

        // Read before the query is built because the value is concatenated into the SQL text, not
        // bound as a parameter.
        int identificadorArticulo = getIdentificadorArticulo();
        int totalNumeroBultos = 0;
        double totalPeso = 0;
        double totalVolumen = 0;

        try
        {
            // tipoListado 0 and 1 share the article-level query and differ only in ordering; 2 is
            // package-level. For any other value query stays empty and the prepare call receives
            // an empty statement.
            switch ( tipoListado )
            {
            case 0:
            case 1:
            {
                // Article-level listing: one row per container, expedition, SSCC and article.
                // conlote counts the grouped expedition lines that carry a non-empty lot. Package
                // volume comes from ExpedicionContenedor when it is positive, and otherwise from
                // the packaging type. Either value is divided by 1,000,000 and rounded to 4
                // decimals, so 2,500,000 becomes 2.5. referenciaArticulo falls back to idArticulo
                // when the configured identifier is 0 or the article has no reference.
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
                // Type 0 groups the output by order and package.
                if ( tipoListado == 0 )
                {
                    query += " ORDER BY idContenedorLogistico, SerieNumeroPedido, idPedidoSalida, bultoNumero, sscc ";
                }
                else
                {
                    // Type 1 orders by article first, so one package's key can reappear after
                    // other keys. The indexOf lookup below still merges those rows into the same
                    // line.
                    query += " ORDER BY EL.idArticulo, SerieNumeroPedido, sscc, idPedidoSalida, bultoNumero ";
                }
            }
            break;
            case 2:
            {
                // Package-level listing: one row per container, expedition and SSCC. Article
                // columns are constants here, so rows have the same shape as in types 0 and 1 and
                // are read by the same loop.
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

            // The single parameter is the container id used in the WHERE clause.
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( query ) )
            {
                st.setString( 1, idContenedorLogistico );
                try ( ResultSet rs = st.executeQuery() )
                {
                    // With a null report nothing is filled in, and null is returned after the
                    // query runs.
                    if ( cl != null )
                    {
                        if ( completo )
                        {
                            // Complete mode hands the whole result set to another routine. The
                            // totals and header below are then not set here.
                            rellenaContenedorLogisticoLineas( rs, "" );
                        }
                        else
                        {
                            // Container header fields are filled only when the cursor reports it
                            // is on the first row.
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

                            while ( rs.next() )
                            {
                                // Reset on every row so a line without lot lookup gets a null lot
                                // list rather than the previous row's list.
                                cadenaLotes = null;

                                ContenedorLogisticoLineasPK cllPK = new ContenedorLogisticoLineasPK();
                                cllPK.setIdContenedorLogistico( rs.getString( "idContenedorLogistico" ) );
                                cllPK.setIdExpedicion( rs.getInt( "idExpedicion" ) );
                                cllPK.setSscc( rs.getString( "sscc" ) );

                                ContenedorLogisticoPackingListLineas cll = new ContenedorLogisticoPackingListLineas();
                                cll.setContenedorLogisticoLineasPK( cllPK );
                                // A packing-list line is keyed by container, expedition and SSCC.
                                // When the result set has one row per article, several rows share
                                // the same key, so only the first row for that key builds the
                                // expedition, package and order data. Later rows only append
                                // article lines. The lookup depends on how the line class compares
                                // instances.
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

                                    // Totals grow only when a key is seen for the first time. Each
                                    // package's weight and volume is therefore counted once, even
                                    // when the package holds several articles.
                                    totalNumeroBultos += ec.getBultoNumero();
                                    totalPeso += ec.getPesofinal();
                                    totalVolumen += ec.getVolumen();

                                    cll.getIdExpedicion().getExpedicionContenedorList().add( ec );

                                    cll.getIdExpedicion().setIdPedidoSalida( new ContenedorLogisticoPackingListExpedicionPedidoSalida() );
                                    cll.getIdExpedicion().getIdPedidoSalida().setIdPedidoSalida( rs.getInt( "idPedidoSalida" ) );
                                    cll.getIdExpedicion().getIdPedidoSalida().setSerie( rs.getString( "SerieNumeroPedido" ) );
                                    cll.getIdExpedicion().getIdPedidoSalida().setFecha( rs.getDate( "fechaPedido" ) );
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
                                // One extra query per result row. It lists the lots of that
                                // article within the same expedition and SSCC, grouped by lot.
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
                                            while ( rs2.next() )
                                            {
                                                // When several lots exist, the key of the article
                                                // line keeps the last lot read. All lots stay in
                                                // cadenaLotes. Without lots the key uses an empty
                                                // string.
                                                lote = rs2.getString( "lote" );
                                                ArticuloLote al = new ArticuloLote( new ArticuloLotePK( rs.getString( "idArticulo" ), rs2.getString( "lote" ) ) );
                                                al.setFechaCreacionFormateada( Fecha.formateaFecha( rs2.getDate( "fechaCaducidad" ) ) );
                                                cadenaLotes.add( al );
                                            }
                                        }
                                    }
                                }

                                ContenedorLogisticoPackingListExpedicionLinea el = new ContenedorLogisticoPackingListExpedicionLinea();
                                // Key built from expedition, article, lot, SSCC and the customer
                                // code column.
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
                                el.getArticulo().setTipoEmbalaje( rs.getString( "tipoEmbalaje" ) );
                                el.getArticulo().setPeso( rs.getDouble( "pesoBulto" ) );
                                el.getArticulo().setPesoRedondeado( Cadenas.formateaNumeroES( rs.getDouble( "pesoBulto" ), 2 ) );
                                el.getArticulo().setVolumen( rs.getDouble( "volumenBulto" ) );
                                el.getArticulo().setVolumenRedondeado( Cadenas.formateaNumeroES( rs.getDouble( "volumenBulto" ), 2 ) );
                                // Repeats the assignment above only for the article-level
                                // listings.
                                if ( tipoListado != 2 )
                                {
                                    el.getArticulo().setCodigoArancelario( rs.getString( "codigoArancelario" ) );
                                }

                                // Looks the line up again by key rather than using cll. For a
                                // repeated key cll is a fresh object that was never added, so the
                                // article line must go to the instance already stored in the list.
                                cl.getContenedorLogistico().getContenedorLogisticoLineasList().get( cl.getContenedorLogistico().getContenedorLogisticoLineasList().indexOf( cll ) ).getIdExpedicion().getExpedicionLineaList().add( el );
                            }

                            // Number of packages shown in the header is the number of distinct
                            // container lines, not the sum of bultoNumero.
                            if ( cl.getContenedorLogistico() != null && cl.getContenedorLogistico().getContenedorLogisticoLineasList() != null )
                            {
                                cl.getCabecera().setTotalNumeroBultos( cl.getContenedorLogistico().getContenedorLogisticoLineasList().size() );
                            }
                            else
                            {
                                cl.getCabecera().setTotalNumeroBultos( 0 );
                            }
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
            // Errors are printed and the report is returned as far as it was filled, so callers
            // cannot tell a failed query from an empty container.
            System.out.println( e.getMessage() );
        }
        return cl;
    }

    /**
     * Reads the article identifier setting from configuration row 1. Returns 0 when the row is
     * missing or the query fails, which makes the listing use idArticulo as the article reference.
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
     * Splits containers into consecutive runs by centre id. Containers of one centre are grouped
     * only if they are adjacent in the input, so the input should be ordered by centre. A null or
     * empty list gives an empty result.
     */
    public List<CentroContenedoresLogisticos> getContenedorLogisticosPorCentros( List<ContenedorLogistico> clL )
    {
        List<CentroContenedoresLogisticos> l = new ArrayList<>();

        if ( clL != null && !clL.isEmpty() )
        {
            // -1 marks that no centre has been seen yet, so no group is emitted before the first
            // one starts.
            int idCentroAnterior = -1;
            CentroContenedoresLogisticos ccl = new CentroContenedoresLogisticos();
            for ( ContenedorLogistico contenedorLogistico : clL )
            {
                // A change of centre id closes the current group and starts a new one. The group
                // is named after the first container of the run.
                if ( contenedorLogistico.getIdCentro() != idCentroAnterior )
                {
                    if ( idCentroAnterior != -1 )
                    {
                        l.add( ccl );
                    }
                    ccl = new CentroContenedoresLogisticos( new Centro( contenedorLogistico.getIdCentro(), contenedorLogistico.getCentroNombre() ), new ArrayList<ContenedorLogistico>() );
                }
                ccl.getContenedoresLogisticos().add( contenedorLogistico );
                idCentroAnterior = contenedorLogistico.getIdCentro();
            }
            // The last group is never closed inside the loop, so it is added here. A non-empty
            // input always yields at least one group.
            l.add( ccl );
        }
        return l;
    }

}

/*
 * Reads and updates admission records and their linked entry orders, lines, documents, movements
 * and serials through the JDBC connection held by conf, and builds the report objects printed for
 * an admission. Most readers build SQL text, run it, and map each row with the static rellena*
 * helpers, which read columns as a prefix plus a fixed name, so query aliases and helpers must
 * stay in step. getImpresionAdmision creates eight per-call temporary tables, lets
 * calcularAdmisionUbicaciones fill the article, movement and destination tables, reads them back
 * into the printout and drops them in a finally block. repartirAdmision first undoes the previous
 * split through iniciaAdmision, then spreads received, damaged and document quantities over
 * imported order lines, or hands off to repartirAdmisionSinImportacion when the admission has no
 * imported order. Failures are mostly printed and turned into an error Respuesta, or into an empty
 * or partial result, rather than thrown.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.AdmisionDocumento;
import es.landezo.ittws.controllers.entities.AdmisionLinea;
import es.landezo.ittws.controllers.entities.AdmisionLineaReserva;
import es.landezo.ittws.controllers.entities.AdmisionLineaReservaPK;
import es.landezo.ittws.controllers.entities.AdmisionPedidoEntrada;
import es.landezo.ittws.controllers.entities.AdmisionPedidoEntradaPK;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.MovimientoDatosAdic;
import es.landezo.ittws.controllers.entities.PedidoEntradaClasificacion;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoAdmision;
import es.landezo.ittws.controllers.entities.custom.AdmisionActualColocacion;
import es.landezo.ittws.controllers.entities.custom.AdmisionColocacion;
import es.landezo.ittws.controllers.entities.custom.AdmisionConDesglose;
import es.landezo.ittws.controllers.entities.custom.AdmisionConDesgloseLineas;
import es.landezo.ittws.controllers.entities.custom.AdmisionCustom;
import es.landezo.ittws.controllers.entities.custom.AdmisionDocumentos;
import es.landezo.ittws.controllers.entities.custom.AdmisionGestion;
import es.landezo.ittws.controllers.entities.custom.AdmisionLineas;
import es.landezo.ittws.controllers.entities.custom.AdmisionLineasDesglose;
import es.landezo.ittws.controllers.entities.custom.AdmisionLineasDesgloseDetalle;
import es.landezo.ittws.controllers.entities.custom.AdmisionPedidos;
import es.landezo.ittws.controllers.entities.custom.AdmisionPendiente;
import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom2;
import es.landezo.ittws.controllers.entities.custom.CabeceraAdmision;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ControlCargaAdmision;
import es.landezo.ittws.controllers.entities.custom.DatosArticulo;
import es.landezo.ittws.controllers.entities.custom.EntregaProveedor;
import es.landezo.ittws.controllers.entities.custom.ImpresionAdmision;
import es.landezo.ittws.controllers.entities.custom.ImprimirCodBarras;
import es.landezo.ittws.controllers.entities.custom.IncidenciaAdmisionCustom;
import es.landezo.ittws.controllers.entities.custom.MovimientosEntradaArticulo;
import es.landezo.ittws.controllers.entities.custom.PedidoAdmisionLinea;
import es.landezo.ittws.controllers.entities.custom.PedidoEntrada;
import es.landezo.ittws.controllers.entities.custom.TerceroPedidosEntrada;
import es.landezo.ittws.controllers.entities.custom.Totalizado;
import es.landezo.ittws.controllers.entities.custom.TotalizadoAdmision;
import es.landezo.ittws.controllers.entities.custom.UbicacionMercanciaRecepcionada;
import es.landezo.ittwsEntidades.exportacion.LineaExportacionSGA;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwsEntidades.wsAlmacen.Seriado;
import es.landezo.ittwsEntidades.wsAlmacen.SeriadosArticuloAdmision;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

/**
 * Each instance wraps one Configuracion and five state counters. Every query goes through
 * conf.getConexion().getConexion(), so the temporary tables made in getImpresionAdmision are seen
 * by the later queries only while that call keeps handing back the same JDBC connection, since
 * MySQL temporary tables belong to the session that created them.
 */
public class AdmisionController {

    /**
     * Configuración que da acceso a la conexión con la base de datos.
     */
    private final Configuracion conf;

    /**
     * conf is stored as given; a null value only shows up as a NullPointerException at the first
     * query of any method.
     */
    public AdmisionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns every admission linked to the entry order through AdmisionPedidoEntrada, mapped by
     * rellenaAdmision with prefix "a", while the third party, centre/warehouse and type are read
     * from the fixed aliases ter, ca and tadm. With detalleLineas each admission also gets its
     * lines from getAdmisionLines, one extra query per admission. On an SQLException the message
     * is printed and the admissions read so far are returned, so an empty list can mean either no
     * link or a failed query.
     */
    public List<Admision> getAdmisionesByPedidoEntrada(int idPedidoEntrada,boolean detalleLineas){
       List<Admision> l=new ArrayList();
          try{
         // Every admission column is aliased as table alias plus column name, such as aidAdmision
         // or aestado, because rellenaAdmision reads prefijo plus the plain column name; renaming
         // a column here means renaming the alias the same way.
         try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                 "select \n"
                 + "a.idAdmision as aidAdmision,a.idUsuario as aidUsuario,a.fecha as afecha,a.idTercero as aidTercero,a.observaciones as aobservaciones,a.estado as aestado,a.idCentro as aidCentro,a.idAlmacen as aidAlmacen,a.idTransporte as aidTransporte,a.numBultos as anumBultos,a.idTransaccion as aidTransaccion,a.idUsuarioestado as aidUsuarioestado,a.fechaEstado as afechaEstado,a.idTipoAdmision as aidTipoAdmision,a.tipoCierre as atipoCierre,a.idUsuarioModificacion as aidUsuarioModificacion,a.fechaUltModificacion as afechaUltModificacion,a.bloqueoVentas as abloqueoVentas,a.idPedidoEntradaClasificacion as aidPedidoEntradaClasificacion,a.fechaFacturacion as afechaFacturacion,a.idUsuarioFacturacion as aidUsuarioFacturacion,a.incidencia as aincidencia,a.importeTransporte as aimporteTransporte,a.descripcion as adescripcion,a.prioridad as aprioridad,a.prioridadAuto as aprioridadAuto,a.terminado as aterminado,a.idUsuarioTerminado as aidUsuarioTerminado,a.fechaTerminado as afechaTerminado,a.bultosTransporte as abultosTransporte,a.integracionError as aintegracionError,a.textoErrorIntegracion as atextoErrorIntegracion ,\n"
                 + " tadm.idTipoAdmision as tadmidTipoAdmision,tadm.descripcion as tadmdescripcion ,\n"
                 + TerceroController.SQL + ",\n"
                 + CentroAlmacenController.SQL_CENTRO_ALMACEN + " "
                 + "\nfrom AdmisionPedidoEntrada ape"
                 + "\ninner join Admision a on ape.idAdmision=a.idAdmision"
                 + "\nleft join TipoAdmision tadm on a.idTipoAdmision=tadm.idTipoAdmision"
                 + "\nleft join Tercero ter on ter.idTercero=a.idTercero "
                 + "\nleft join CentroAlmacen ca on ca.idCentro=a.idCentro and ca.idAlmacen=a.idAlmacen"
                 + "\nwhere ape.idPedidoEntrada=?")) {
            st.setInt(1, idPedidoEntrada);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()){
                    // The admission columns use prefix "a" while the joined third party,
                    // centre/warehouse and type columns come in under ter, ca and tadm, the
                    // prefixes rellenaAdmision uses for those parts whatever prefix is passed.
                    Admision ad=rellenaAdmision(rs, "a");
                    // Loading lines per admission runs one more query for each admission found;
                    // callers that only need headers pass false to avoid it.
                    if (detalleLineas)
                        ad.setAdmisionLineaList(getAdmisionLineas(ad.getIdAdmision()));
                    l.add(ad);
                }
                rs.close();
                st.close();
            }
        }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
       return l;
    }    
    
    /**
     * Loads every line of the admission with its article, the article's family, brand and supplier
     * (joined as f, m and ter for the column lists taken from FamiliaController, MarcaController
     * and TerceroController), the order's series and number and su_pedido, and the line type text.
     * All joins are left joins, so a line whose article or order no longer exists still comes back
     * with empty article or order data. An SQLException prints its message and returns the lines
     * read so far.
     */
    public List<AdmisionLinea> getAdmisionLineas(Integer idAdmision){
         List<AdmisionLinea> lineas=new ArrayList();
         try {
            // serie_numero joins the order's series and number with a slash, so series "A" and
            // number 15 give "A/15"; concat_ws skips a null part instead of making the whole value
            // null.
            try (PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement(
                    "select \n"
                    + "al.idAdmision as alidAdmision,al.idPedidoEntrada as alidPedidoEntrada,al.idArticulo as alidArticulo,al.lote as allote,al.idTipoLineaAdmision as alidTipoLineaAdmision,al.fechaCaducidad as alfechaCaducidad,al.unidad1 as alunidad1,al.unidad2 as alunidad2,al.unidad3 as alunidad3,al.unidadDocumento as alunidadDocumento ,\n"
                    + FamiliaController.SQL_FAMILIA + ",\n"
                    + MarcaController.SQL_MARCA + ",\n"
                    + TerceroController.SQL
                    + ",\n"
                    + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion "
                    +",concat_ws('/', pe.serie, pe.numero) as serie_numero,pe.su_pedido "
                    + ",tla.descripcion as tipoAdmisionLinea\n"
                    + "from AdmisionLinea al \n"
                    + "left join Articulo a on a.idArticulo=al.idArticulo \n"
                    + "left join Familia f on f.idFamilia=a.idFamilia \n"
                    + "left join Marca m on m.idMarca=a.idMarca \n"
                    + "left join Tercero ter on ter.idTercero=a.idTercero \n"
                    + "left join PedidoEntrada pe on al.idPedidoEntrada=pe.idPedidoEntrada \n"
                    + "left join TipoLineaAdmision tla on al.idTipoLineaAdmision=tla.idTipoLineaAdmision \n"
                    + "where al.idAdmision=?")) {
            // idAdmision is an Integer that is unboxed here, so a null argument throws a
            // NullPointerException before the query runs, and it is not caught by the SQLException
            // handler.
            st2.setInt(1,idAdmision );

            try ( ResultSet rs2 = st2.executeQuery ()) {
                while (rs2.next()){
                    // The line fields use prefix "al" and the article fields prefix "a", matching
                    // the aliases alidAdmision and aidArticulo built in the SELECT list above.
                    AdmisionLinea al= AdmisionLineaController.rellenaAdmisionLinea(rs2, "al");
                    al.setArticulo(ArticuloController.rellenaArticulo(rs2, "a"));
                    // An empty AdmisionPedidoEntrada is attached instead of the linked record; the
                    // order's series and number, line type text and su_pedido are copied onto the
                    // line itself just below.
                    al.setAdmisionPedidoEntrada(new AdmisionPedidoEntrada());
                    al.setSerieNumero(rs2.getString("serie_numero"));
                    al.setTipoAdmisionLinea(rs2.getString("tipoAdmisionLinea"));
                    al.setSuPedido(rs2.getString("su_pedido"));
                    lineas.add(al);
                }
                rs2.close();
                st2.close();
            }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lineas;
    }

    /**
     * Returns the reservation rows of the admission, each carrying the third party of its
     * admission read under alias ter. The admission and centre columns are selected as well, but
     * only the reservation fields and the Tercero are mapped here. A null idAdmision fails on
     * unboxing at the setInt below.
     */
    public List<AdmisionLineaReserva> getAdmisionLineaReserva(Integer idAdmision) {
        List<AdmisionLineaReserva> l= new ArrayList<>();
        try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement("select \n"+
                "alr.idAdmision as alridAdmision,alr.idPedidoEntrada as alridPedidoEntrada,alr.idArticulo as alridArticulo,alr.serie_pedido as alrserie_pedido,alr.numero_pedido as alrnumero_pedido,alr.idMovimiento as alridMovimiento,alr.unidades as alrunidades "+
                ",\n"+
                "a.idAdmision as aidAdmision,a.idUsuario as aidUsuario,a.fecha as afecha,a.idTercero as aidTercero,a.observaciones as aobservaciones,a.estado as aestado,a.idCentro as aidCentro,a.idAlmacen as aidAlmacen,a.idTransporte as aidTransporte,a.numBultos as anumBultos,a.idTransaccion as aidTransaccion,a.idUsuarioestado as aidUsuarioestado,a.fechaEstado as afechaEstado,a.idTipoAdmision as aidTipoAdmision,a.tipoCierre as atipoCierre,a.idUsuarioModificacion as aidUsuarioModificacion,a.fechaUltModificacion as afechaUltModificacion,a.bloqueoVentas as abloqueoVentas,a.idPedidoEntradaClasificacion as aidPedidoEntradaClasificacion,a.fechaFacturacion as afechaFacturacion,a.idUsuarioFacturacion as aidUsuarioFacturacion,a.incidencia as aincidencia,a.importeTransporte as aimporteTransporte,a.descripcion as adescripcion,a.prioridad as aprioridad,a.prioridadAuto as aprioridadAuto,a.terminado as aterminado,a.idUsuarioTerminado as aidUsuarioTerminado,a.fechaTerminado as afechaTerminado,a.bultosTransporte as abultosTransporte,a.integracionError as aintegracionError,a.textoErrorIntegracion as atextoErrorIntegracion "+
                ",\n"+
                TerceroController.SQL+
                ",\n"+CentroAlmacenController.SQL_CENTRO_ALMACEN+" \n"+
                "from AdmisionLineaReserva alr \n"+
                "left join Admision a on a.idAdmision=alr.idAdmision \n"+
                "left join Tercero ter on ter.idTercero=a.idTercero \n"+
                "left join CentroAlmacen ca on ca.idCentro=a.idCentro and ca.idAlmacen=a.idAlmacen \n"+
                "where alr.idAdmision=?")){
            // The Integer argument is unboxed here; a null value throws a NullPointerException
            // that the SQLException handler does not catch.
            st.setInt(1, idAdmision);
            try( ResultSet rs=st.executeQuery()){
                while(rs.next()){
                    AdmisionLineaReserva alr = rellenaAdmisionLineaReserva(rs, "alr");
                    // The Tercero is that of the admission, joined through a.idTercero, not of the
                    // order; a reservation whose admission has no third party gets whatever
                    // rellenaTercero builds from null columns.
                    alr.setTercero(TerceroController.rellenaTercero(rs, "ter"));
                    l.add(alr);
                }
            }
        }catch(SQLException sqlException){
            System.out.println(sqlException.getMessage());
        }
        return l;
    }

    /**
     * Builds link objects in memory without touching the database: one per admission given, keyed
     * by that admission's id and the idPedidoEntrada passed in. An empty list gives an empty
     * result and a null list throws a NullPointerException.
     */
    public List<AdmisionPedidoEntrada> getAdmisionesPedidoEntrada(int idPedidoEntrada,List<Admision> admisiones){
        List<AdmisionPedidoEntrada> l= new ArrayList<>();
        for(Admision ad:admisiones){
            AdmisionPedidoEntrada ape=new AdmisionPedidoEntrada();
            ape.setAdmision(ad);
            // The composite key pairs each admission's own id with the same entry order id for
            // every element of the list.
            ape.setAdmisionPedidoEntradaPK(new AdmisionPedidoEntradaPK(ad.getIdAdmision(), idPedidoEntrada));
            l.add(ape);
        }
        return l;
    }

    /**
     * Searches admissions of a centre, and of one warehouse when idAlmacen is not 0, with one
     * filter family chosen by priority: numeroAdmision above 0, then the delivery note albaran,
     * then documentoERP, and only when all three are absent the dates, third party, order
     * series/number, type, classification and billed filters. Each result carries user names,
     * billed flag, queue name and classification, and the state of every row found is added to the
     * instance counters. SQL errors print the message and return what was read so far.
     */
    public List<Admision> getConsultaAdmisiones(int idCentro, int idAlmacen, Date fechaInicial, Date fechaFinal, String serie, int numero, int numeroAdmision,
            String albaran, String documentoERP, Integer idTercero, int idTipoAdmision, int clasificacion, int facturados) {
        List<Admision> l = new ArrayList<>();
        String sql;
        String sqlAlmacen;
        String sqlAlmacenPrefijo;

        // Null texts become empty strings so the isEmpty tests that choose the filter branch never
        // meet a null.
        if (serie == null) {
            serie = "";
        }
        if (albaran == null) {
            albaran = "";
        }
        if (documentoERP == null) {
            documentoERP = "";
        }

        try {
            sql = "";
            sqlAlmacen = "";
            sqlAlmacenPrefijo = "";
            // Two forms of the warehouse filter are kept: one without prefix for the PedidoEntrada
            // lookup and one with the A. prefix for queries on Admision. idAlmacen 0 means every
            // warehouse of the centre.
            if (idAlmacen != 0) {
                sqlAlmacen = " and idAlmacen=" + idAlmacen;
            }
            if (idAlmacen != 0) {
                sqlAlmacenPrefijo = " and A.idAlmacen=" + idAlmacen;
            }

            String listaIdsPedidosEntrada = "";
            String listaIdsAdmision = "";  //cadena necesaria para meter en el filtro numero de admision
            PreparedStatement st = null;
            ResultSet rs = null;

            // The order lookup runs only when no admission number is given and a series or a
            // number is. It turns series plus number into a comma list of order ids, then into a
            // comma list of admission ids of this centre and warehouse; for example orders 7 and 9
            // matching series "A" and number 15 give "7,9", and if admissions 101 and 102 link to
            // them listaIdsAdmision becomes "101,102".
            if (numeroAdmision == 0 && (!serie.isEmpty() || numero != 0)) {
                // The series is bound as parameter 1 while number, centre and warehouse are
                // written into the text; number 0 with a series still filters on numero = 0.
                sql = " SELECT group_concat(distinct idPedidoEntrada) as lista \n"
                        + " FROM PedidoEntrada \n"
                        + " WHERE serie = ? and numero = " + numero + " and idCentro = " + idCentro + sqlAlmacen;
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.setString(1, serie);
                rs = st.executeQuery();
                if (rs.next()) {
                    listaIdsPedidosEntrada = rs.getString("lista");
                    // group_concat returns NULL when no order matches; mapping it to an empty
                    // string keeps the isEmpty test below from failing.
                    if (listaIdsPedidosEntrada == null) {
                        listaIdsPedidosEntrada = "";
                    }
                }

                // The second lookup runs only when at least one order id was found, because an
                // empty IN list would make the statement invalid.
                if (!listaIdsPedidosEntrada.isEmpty()) {
                    sql = " SELECT group_concat(APE.idAdmision) as lista \n"
                            + " FROM AdmisionPedidoEntrada APE \n"
                            + " INNER JOIN Admision A ON A.idAdmision = APE.idAdmision and A.idCentro = " + idCentro + sqlAlmacenPrefijo + "\n"
                            + " WHERE APE.idPedidoEntrada in (" + listaIdsPedidosEntrada + ")";

                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    rs = st.executeQuery();
                    if (rs.next()) {
                        listaIdsAdmision = rs.getString("lista");
                    }
                }
            }

            // "0" marks that no admission list was found; the equals("0") test further down then
            // leaves the id filter out of the general search.
            if (listaIdsAdmision.isEmpty()) {
                listaIdsAdmision = "0";
            }

            // Rows are grouped by admission because the joins to AdmisionPedidoEntrada and the
            // document tables give several rows per admission. facturado is 1 when an
            // AdmisionDocumentoPedido row with a non-zero gestion_numero exists, or else when any
            // linked order row has a non-zero numero_documento, and 0 otherwise. The Bloqueado to
            // Anulado flags repeat the state as columns; FinalizadoPDA is 1 only for state 2 with
            // terminado set. The ter, ca and tadm aliases feed rellenaAdmision.
            sql = "SELECT A.idAdmision, A.idUsuario,A.idCentro,A.idAlmacen, A.fecha, A.idTercero, A.Estado, A.numBultos, A.fechaEstado, A.incidencia, A.observaciones, \n"
                    + "        T.razon_social, date(A.fecha) as fechaAdmision,  A.descripcion, \n"
                    + "        A.idTransporte,A.idTransaccion,A.idUsuarioestado,A.tipoCierre,A.idUsuarioModificacion,A.fechaUltModificacion,A.idUsuarioFacturacion,A.importeTransporte,\n"
                    + "        A.idUsuarioTerminado,A.bultosTransporte,PEC.idPedidoEntradaClasificacion as PECidPedidoEntradaClasificacion,\n"
                    + "        trim(concat_ws(' ', J.nombre, J.apellidos)) as usuario, \n"
                    + "        case A.estado when 0 then 'Bloqueada' \n"
                    + "                      when 1 then 'Creada' \n"
                    + "                      when 2 then 'En Proceso' \n"
                    + "                      when 3 then 'Terminada' \n"
                    + "                      when 4 then 'Anulado' \n"
                    + "        end as estadoAdmision, \n"
                    + "        if(ADP.idAdmision is null, if(sum(if(ifnull(APE.numero_documento,0) <> 0, 1, 0)) > 0, 1, 0), 1) as facturado, \n"
                    + "        if(A.estado = 0, 1, 0) as Bloqueado, \n"
                    + "        if(A.estado = 1, 1, 0) as Creada, \n"
                    + "        if(A.estado = 2, 1, 0) as EnProceso, \n"
                    + "        if(A.estado = 3, 1, 0) as Terminada, \n"
                    + "        if(A.estado = 4, 1, 0) as Anulado, \n"
                    + "        if(A.estado = 2 and A.terminado = 1, 1, 0) as FinalizadoPDA, \n"
                    + "        A.idTipoAdmision, TA.descripcion as texto_tipoAdmision, \n"
                    + "        A.idPedidoEntradaClasificacion, ifnull(PEC.descripcion,'') as PECdescripcion, \n"
                    + "        A.bloqueoVentas, 0 as colocado, \n"
                    + "        trim(concat_ws(' ', J2.nombre, J2.apellidos)) as usuarioEstado, \n"
                    + "        trim(concat_ws(' ', J1.nombre, J1.apellidos)) as usuarioFacturacion, A.fechaFacturacion, \n"
                    + "        0 as seleccionar, \n"
                    + "        A.prioridad, A.terminado, if(A.terminado = 1, 'Conteo Finalizado', '') as textoTerminado, \n"
                    + "        trim(concat_ws(' ', J3.nombre, J3.apellidos)) as usuarioTerminado, A.fechaTerminado, CO.descripcion as nombreCola, \n"
                    + "        A.prioridadAUTO, A.textoErrorIntegracion, A.integracionError, \n"
                    + "        (CASE WHEN A.integracionError >= 1 THEN 1 ELSE 0 END) AS integracionErrorCheck, \n"
                    + TerceroController.SQL + ",\n"
                    + CentroAlmacenController.SQL_CENTRO_ALMACEN
                    + ",\n"
                    + " tadm.idTipoAdmision as tadmidTipoAdmision,tadm.descripcion as tadmdescripcion "
                    + " \n"
                    + " FROM Admision A \n"
                    + "   LEFT JOIN AdmisionPedidoEntrada APE ON APE.idAdmision = A.idAdmision \n"
                    + "   LEFT JOIN Tercero T on T.idTercero = A.idTercero \n"
                    + "   LEFT JOIN Usuario U on U.idUsuario = A.idUsuario \n"
                    + "   LEFT JOIN Persona J on J.idPersona = U.idPersona \n"
                    + "   LEFT JOIN Usuario U1 on U1.idUsuario = A.idUsuarioFacturacion \n"
                    + "   LEFT JOIN Persona J1 on J1.idPersona = U1.idPersona \n"
                    + "   LEFT JOIN Usuario U2 on U2.idUsuario = A.idUsuarioestado \n"
                    + "   LEFT JOIN Persona J2 on J2.idPersona = U2.idPersona \n"
                    + "   LEFT JOIN Usuario U3 on U3.idUsuario = A.idUsuarioTerminado \n"
                    + "   LEFT JOIN Persona J3 on J3.idPersona = U3.idPersona \n"
                    + "   LEFT JOIN AdmisionDocumento AD ON AD.idAdmision = A.idAdmision \n"
                    + "   LEFT JOIN AdmisionDocumentoPedido ADP ON ADP.idAdmision = A.idAdmision and ADP.gestion_numero <> 0 \n"
                    + "   LEFT JOIN TipoAdmision TA ON TA.idTipoAdmision = A.idTipoAdmision \n"
                    + "   LEFT JOIN PedidoEntradaClasificacion PEC ON PEC.idPedidoEntradaClasificacion = A.idPedidoEntradaClasificacion \n"
                    + "   LEFT JOIN ColaTrabajo CT on CT.idTrabajo = A.idAdmision and CT.idTipoTrabajo = 10 \n"
                    + "   LEFT JOIN Cola CO on CO.idCola = CT.idCola \n"
                    + "   LEFT JOIN Tercero ter on ter.idTercero = A.idTercero \n"
                    + "   LEFT JOIN CentroAlmacen ca on ca.idCentro = A.idCentro and ca.idAlmacen = A.idAlmacen \n"
                    + "   LEFT JOIN TipoAdmision tadm on tadm.idTipoAdmision = A.idTipoAdmision \n"
                    + "WHERE A.idCentro = " + idCentro + sqlAlmacenPrefijo;

            // Exactly one filter family is applied: an admission number wins over everything, a
            // delivery note wins over the ERP document, and the remaining filters apply only when
            // none of the three is given.
            if (numeroAdmision > 0) {
                sql += " and A.idAdmision = " + numeroAdmision + "\n";
            } else if (!albaran.isEmpty()) {
                // The delivery note is the only value bound as a parameter; it is bound as
                // parameter 1 further down under the same condition, numeroAdmision not above 0
                // and albaran not empty, so branch and binding always agree.
                sql += " and AD.numero_documento = ?\n";
            } else if (!documentoERP.isEmpty()) {
                // The ERP reference is taken as "gestion_serie gestion_numero" from
                // AdmisionDocumentoPedido when its number is set and non-zero, otherwise as
                // "serie_documento numero_documento" from the order link when that number is
                // non-zero, otherwise an empty string; the text is cut to 500 characters and
                // matched with the clause Cadenas.filtroLike builds for documentoERP.
                sql += " and left(cast( ifnull(if((ADP.gestion_numero is null) or (ADP.gestion_numero = 0) , null, concat_ws(' ', ADP.gestion_serie, ADP.gestion_numero)), \n"
                        + "  if( (APE.numero_documento is null) or (APE.numero_documento = 0) , '', concat_ws(' ', APE.serie_documento, APE.numero_documento)) ) as char),500) " + Cadenas.filtroLike(documentoERP, 1) + "\n";
            } else {
                // Both date limits compare only the date part of A.fecha and are inclusive, so an
                // admission created late on fechaFinal is still included; each date is written in
                // the form Fecha.formateaFechaEng returns.
                if (fechaInicial != null) {
                    sql += "  and date(A.fecha) >= '" + Fecha.formateaFechaEng(fechaInicial) + "'\n";
                }
                if (fechaFinal != null) {
                    sql += " and date(A.fecha) <= '" + Fecha.formateaFechaEng(fechaFinal) + "'\n";
                }
                // A null or non-positive idTercero means any third party.
                if (idTercero != null && idTercero > 0) {
                    sql += " and A.idTercero = " + idTercero + "\n";
                }
                // Admission ids found from the order series and number narrow the general search
                // only in this branch; with a number, delivery note or ERP document filter they
                // are not used.
                if (!listaIdsAdmision.equals("0")) {
                    sql += " and A.idAdmision in (" + listaIdsAdmision + ")\n";
                }
                // idTipoAdmision 0 is a real filter value; only a negative type means any type.
                // clasificacion, by contrast, filters only when above 0.
                if (idTipoAdmision >= 0) {
                    sql += " and A.idTipoAdmision = " + idTipoAdmision + "\n";
                }
                if (clasificacion > 0) {
                    sql += " and A.idPedidoEntradaClasificacion = " + clasificacion + "\n";
                }
            }
            // Grouping by admission is required for the sum inside facturado and for the HAVING
            // clause that follows.
            sql += " GROUP BY A.idAdmision \n";

            // The billed filter applies only in the general branch: facturados 1 keeps billed
            // admissions, 2 keeps unbilled ones and any other value keeps both. HAVING is used
            // because facturado is computed from the grouped rows.
            if (numeroAdmision <= 0 && albaran.isEmpty() && documentoERP.isEmpty()) {
                switch (facturados) {
                    case 1: {
                        sql += " HAVING facturado = 1 \n";
                        break;
                    }
                    case 2: {
                        sql += " HAVING facturado = 0 \n";
                        break;
                    }
                    default: {
                        sql += "";
                        break;
                    }
                }
            }
            // Sorting by id gives the oldest admissions first whatever filter was used.
            sql += " ORDER BY idAdmision ";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // This condition mirrors the branch that added the only placeholder, so the statement
            // has exactly one parameter in that case and none otherwise.
            if (numeroAdmision <= 0 && !albaran.isEmpty()) {
                st.setString(1, albaran);
            }
            rs = st.executeQuery();
            while (rs.next()) {
                // Prefix "" makes rellenaAdmision read plain names such as idAdmision and estado
                // straight from the SELECT list, which selects them without table aliases.
                Admision a = rellenaAdmision(rs, "");
                a.setUsuario(rs.getString("usuario"));
                a.setFacturado(rs.getBoolean("facturado"));
                a.setFinalizadoPDA(rs.getInt("FinalizadoPDA"));
                a.setColocado(rs.getInt("colocado"));
                a.setUsuarioEstado(rs.getString("usuarioEstado"));
                a.setUsuarioFacturacion(rs.getString("usuarioFacturacion"));
                a.setSeleccionar(rs.getBoolean("seleccionar"));
                a.setTextoTerminado(rs.getString("textoTerminado"));
                a.setUsuarioTerminado(rs.getString("usuarioTerminado"));
                a.setNombreCola(rs.getString("nombreCola"));
                a.setIntegracionErrorCheck(rs.getString("integracionErrorCheck"));
                // The classification read by rellenaAdmision carries only the id; this replaces it
                // with the PEC columns, including PECdescripcion, so the description is available.
                a.setIdPedidoEntradaClasificacion(PedidoEntradaClasificacionController.rellenaPedidoEntradaClasificacion(rs, "PEC"));

                l.add(a);

                // Each row adds one to the counter of its state, 0 to 4 in the order of the CASE
                // above (Bloqueada, Creada, En Proceso, Terminada, Anulado); other values are not
                // counted. The counters are instance fields and are not reset here, so repeated
                // calls on one controller keep adding to them.
                switch (rs.getInt("estado")) {
                    case 0: {
                        setAdmisionesBloqueadas(getAdmisionesBloqueadas() + 1);
                        break;
                    }
                    case 1: {
                        setAdmisionesCreadas(getAdmisionesCreadas() + 1);
                        break;
                    }
                    case 2: {
                        setAdmisionesEnProceso(getAdmisionesEnProceso() + 1);
                        break;
                    }
                    case 3: {
                        setAdmisionesTerminadas(getAdmisionesTerminadas() + 1);
                        break;
                    }
                    case 4: {
                        setAdmisionesAnuladas(getAdmisionesAnuladas() + 1);
                        break;
                    }
                    default:
                        break;
                }
            }
            // These closes run only on success; after an SQLException the statement and result set
            // are left to the connection.
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns every AdmisionDocumento row of the admission, mapped by rellenaAdmisionDocumento
     * with no prefix because select * gives plain column names. An error prints its message and
     * returns what was read.
     */
    public List<AdmisionDocumento> getAdmisionesDocumento(int idAdmision) {
        List<AdmisionDocumento> l = new ArrayList<>();
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from AdmisionDocumento where idAdmision = " + idAdmision)) {
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaAdmisionDocumento(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns the order links of the admission with their ERP document series, number and type,
     * mapped from plain column names; a link with no document shows the column values as stored.
     */
    public List<AdmisionPedidoEntrada> getPedidosAdmision(int idAdmision) {
        List<AdmisionPedidoEntrada> l = new ArrayList<>();
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM AdmisionPedidoEntrada WHERE idAdmision = " + idAdmision)) {
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaAdmisionPedidoEntrada(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns the lines of one entry order, numPedido being its idPedidoEntrada, with ordered and
     * entered units and how much this admission received of each article. With estado 3 the
     * admission's own lines give recibidoAd per order and article; with any other value the
     * admission's movements of origin 6 that are not type 99 are summed per article, whatever
     * order they belong to. The colocado column is always 0 here and is not mapped.
     */
    public List<PedidoAdmisionLinea> getPedidosAdmisionLineas(int idAdmision, int numPedido, short estado) {
        List<PedidoAdmisionLinea> l = new ArrayList<>();
        String sql;

        try {

            // In state 3 the received units come from AdmisionLinea, matched on both article and
            // order, so the same article on two orders keeps separate amounts.
            if (estado == 3) {
                sql = "SELECT PEL.idPedidoEntrada, PEL.idArticulo, PEL.unidad1 as pedido, A.referencia, A.descripcion, \n"
                        + "PEL.ent_unidad1 as recibido, (ifnull(TMP.unidad1,0)) as recibidoAd\n"
                        + ", cast(0 as decimal(15,4)) as colocado \n"
                        + "FROM PedidoEntradaLinea PEL \n"
                        + "LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"
                        + "      LEFT JOIN ( SELECT idPedidoEntrada, idArticulo, sum(unidad1) as unidad1 \n"
                        + "       FROM AdmisionLinea AL \n"
                        + "       WHERE AL.idAdmision = " + idAdmision + "\n"
                        + "       GROUP BY 1,2 ) TMP ON TMP.idArticulo = PEL.idArticulo and TMP.idPedidoEntrada = PEL.idPedidoEntrada \n"
                        + "WHERE PEL.idPedidoEntrada = " + numPedido + "\n"
                        + "ORDER BY PEL.idArticulo;";
            } else {
                // Outside state 3 the received units come from the movements, matched on article
                // only, so an article ordered on two orders of the admission shows the same
                // movement total on both lines.
                sql = "SELECT PEL.idPedidoEntrada, PEL.idArticulo, PEL.unidad1 as pedido, A.referencia, A.descripcion, \n"
                        + "PEL.ent_unidad1 as recibido, (ifnull(TMP.unidad1,0)) as recibidoAd\n"
                        + ", cast(0 as decimal(15,4)) as colocado \n"
                        + "FROM PedidoEntradaLinea PEL \n"
                        + "LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"
                        + "LEFT JOIN ( SELECT M.idArticulo, sum(M.unidad1) as unidad1 \n"
                        + "                 FROM DocumentoMovimiento DM \n"
                        + "                 LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
                        + "\t\t    WHERE DM.idDocumentoMovimientoOrigen = 6 \n"
                        + "                 AND DM.idAdmision = " + idAdmision + " \n"
                        + "                 AND M.idDocumentoMovimiento is not null \n"
                        + "                 AND M.idTipoMvto <> 99 \n"
                        + "                 GROUP BY M.idArticulo ) TMP ON TMP.idArticulo = PEL.idArticulo\n"
                        + "WHERE PEL.idPedidoEntrada = " + numPedido + "\n"
                        + "ORDER BY PEL.idArticulo;";
            }

            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {

                try ( ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // rellenaPedidoAdmisionLinea reads the quantities with getInt, so decimal
                        // amounts lose their fraction.
                        l.add(rellenaPedidoAdmisionLinea(rs, ""));
                    }
                }

            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Lists the incidents of one admission in a centre and warehouse that are not cancelled,
     * oldest first. Names fall back to the username when a person's full name is blank, and the
     * third party shows razon_social unless it is empty, then nombre_comercial. numLineas counts
     * all incident lines and numLineasPendientes those in state 5; the EnProceso to Resuelta
     * columns flag states 0 to 4.
     */
    public List<IncidenciaAdmisionCustom> getIncidenciasAdmision(int idCentro, int idAlmacen, int idAdmision) {

        List<IncidenciaAdmisionCustom> incidencias = new ArrayList<>();

        try {

            // Termination and modification dates are returned as text: empty when year() of the
            // value is not above 1900, otherwise formatted day/month/two-digit year with hours,
            // minutes and seconds, so the mapper stores them as strings.
            String sql = "SELECT IA.idIncidenciaAdmision,A.idAdmision, IA.fechaCreacion,\n"
                    + "if(TE.razon_social = '', TE.nombre_comercial,TE.razon_social) as nombreTercero, \n"
                    + "if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario, \n"
                    + "if(trim(concat_ws(' ', PS.nombre, PS.apellidos)) = '', US.username, trim(concat_ws(' ', PS.nombre, PS.apellidos))) as nombreUsuarioTerminacion, \n"
                    + "if(trim(concat_ws(' ', PM.nombre, PM.apellidos)) = '', UM.username, trim(concat_ws(' ', PM.nombre, PM.apellidos))) as nombreUsuarioModificacion, \n"
                    + "IA.serie_numero,IA.num_albaran,IA.descripcion, IAE.descripcion as EstadoIncidencia,IA.idIncidenciaAdmisionEstado as estado, \n"
                    + "(SELECT  count(*) from IncidenciaAdmisionLinea \n"
                    + " WHERE idIncidenciaAdmision = IA.idIncidenciaAdmision) as numLineas, IA.automatico, \n"
                    + " if(IA.idIncidenciaAdmisionEstado = 0, 1, 0) as EnProceso, \n"
                    + " if(IA.idIncidenciaAdmisionEstado = 1, 1, 0) as primeraReclamacion, \n"
                    + " if(IA.idIncidenciaAdmisionEstado = 2, 1, 0) as segundaReclamacion, \n"
                    + " if(IA.idIncidenciaAdmisionEstado = 3, 1, 0) as NoResuelta, \n"
                    + " if(IA.idIncidenciaAdmisionEstado = 4, 1, 0) as Resuelta,\n"
                    + " if(year(IA.fechaTerminacion) <= 1900 ,'',date_format(IA.fechaTerminacion,'%d/%m/%y %H:%i:%S'))as fechaTerminacion, \n"
                    + " if(year(IA.fechaModificacion) <= 1900 ,'',date_format(IA.fechaModificacion,'%d/%m/%y %H:%i:%S'))as fechaModificacion, \n"
                    + "(SELECT  count(*) from IncidenciaAdmisionLinea IAL \n"
                    + " WHERE IAL.idIncidenciaAdmision = IA.idIncidenciaAdmision and IAL.idIncidenciaAdmisionEstado = 5) as numLineasPendientes \n"
                    + "FROM IncidenciaAdmision IA\n"
                    + "      LEFT JOIN Admision A  ON A.idAdmision = IA.idAdmision \n"
                    + "      LEFT JOIN Tercero TE on TE.idTercero = A.idTercero \n"
                    + "      LEFT JOIN Usuario U on  IA.idUsuario = U.idUsuario \n"
                    + "      LEFT JOIN Persona P on U.idPersona = P.idPersona \n"
                    + "      LEFT JOIN Usuario US on IA.idUsuarioTerminacion = US.idUsuario \n"
                    + "      LEFT JOIN Persona PS on US.idPersona = PS.idPersona \n"
                    + "      LEFT JOIN Usuario UM on IA.idUsuarioModificacion = UM.idUsuario \n"
                    + "      LEFT JOIN Persona PM on UM.idPersona = PM.idPersona  \n"
                    + "      LEFT JOIN IncidenciaAdmisionEstado IAE on IAE.idIncidenciaAdmisionEstado = IA.idIncidenciaAdmisionEstado \n"
                    + "WHERE IA.idCentro = " + idCentro + " and IA.idAlmacen = " + idAlmacen + " and anulada = 0 and IA.idAdmision = " + idAdmision + "\n"
                    + "ORDER BY IA.fechaCreacion ";

            // The statement and result set share one try-with-resources, so both are closed even
            // when mapping fails.
            try (PreparedStatement consulta = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = consulta.executeQuery();) {

                while (rs.next()) {
                    incidencias.add(rellenaIncidenciaAdmision(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return incidencias;
    }

    /**
     * Builds the printable admission: header, one AdmisionLineas per article with its lot
     * breakdown, placements and received containers, totals, supplier documents, linked orders and
     * ERP documents. It creates eight temporary tables, lets calcularAdmisionUbicaciones fill the
     * article, movement and destination ones, then reads them back; the finally block drops all
     * eight on every exit, early returns included. A non-positive idAdmision or a failed table
     * step returns null with an error in ret; an SQLException returns the object built so far with
     * the error set.
     */
    public ImpresionAdmision getImpresionAdmision(int idAdmision, int identificadorArticulo, long idUsuario, int gestorDocumental, Respuesta ret) {
        String funcion = "AdmisionController.getImpresionAdmision";
        // ret starts as OK and is only switched to an error by the checks below, so callers can
        // test it after any return.
        ret.respuestaOK();

        // Every list and sub-object is created up front, so a caller always gets non-null
        // collections even when the admission has no rows.
        ImpresionAdmision impresionAdmision = new ImpresionAdmision();
        impresionAdmision.setCabecera(new CabeceraAdmision());
        impresionAdmision.setLineas(new ArrayList<>());
        impresionAdmision.setDocumentos(new ArrayList<>());
        impresionAdmision.setPedidos(new ArrayList<>());
        impresionAdmision.setGestion(new ArrayList<>());
        impresionAdmision.setTotalizado(new TotalizadoAdmision());

        String nombreCentro = "", nombreAlmacen = "", identificacionTercero = "", razonSocial = "", textoEstado = "", fechaAdmisionFormateada = "";
        String idArticulo = "";
        boolean HayMovimientos = false, SoloUbicaciones = false, deposito = false;
        boolean primera_vez = true;
        boolean vez_primera = true;
        Date fechaIni = null, fechaFin = null, fechaAdmision = null;
        Date soloFechaAdmision = null;
        double pendiente = 0.0;
        double totalCajas= 0.0, totalCapas= 0.0, totalPalets = 0.0, totalPedido = 0.0, totalRecibido = 0.0, totalDiferencia = 0.0;
        double totalRecibidoDesglose = 0.0;
        int estado = 0, idTipoAdmision = -1, num_decimales = 0;
        int idCentro = 0;
        int idAlmacen = 0;

        // This check runs before any table is created, so the early return has nothing to drop.
        if (idAdmision <= 0) {
            ret.respuestaError(funcion + "Nº de Admisión debe ser mayor que cero");
            return null;
        }

        // The current time in milliseconds is appended to every table name so two calls in
        // different milliseconds get different names. With temporary fixed to true the suffix is
        // always kept and the tables are created as TEMPORARY, which in MySQL makes them visible
        // only to the connection that created them.
        GregorianCalendar gc = new GregorianCalendar();
        String milis = "" + gc.getTimeInMillis();
        boolean temporary = true;
        if (!temporary)
            milis = "";
        // The eight names are passed down to the create, fill, read and drop steps; every step
        // must receive the same names or it will work on a different table.
        String tabla_tbDatos = "tmp_tbDatos" + milis;
        String tabla_tbDetalle = "tmp_tbDetalle" + milis;
        String tabla_tbDestinos = "tmp_tbDestinos" + milis;
        String tabla_tbUbicacionDestino = "tmp_tbUbicacionDestino" + milis;
        String tabla_tbAdmisionSSCC = "tmp_tbAdmisionSSCC" + milis;
        String tabla_tbAdmisionColocacion = "tmp_tbAdmisionColocacion" + milis;
        String tabla_tbAdmisionDocumentos = "tmp_tbAdmisionDocumentos" + milis;
        String tabla_tbAdmisionPedidos = "tmp_tbAdmisionPedidos" + milis;

        try {
            // Each table is created in turn and the first failure stops the method with the
            // helper's message copied into ret; tables already created are dropped by the finally
            // block.
            Respuesta ret2 = crearTablaTemporalAdmisionUbicaciones_tbDatos(tabla_tbDatos, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionUbicaciones_tbDetalle(tabla_tbDetalle, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionUbicaciones_tbDestinos(tabla_tbDestinos, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionUbicaciones_tbUbicacionDestino(tabla_tbUbicacionDestino, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionUbicaciones_tbContenedoresRecepcionados(tabla_tbAdmisionSSCC, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionColocacion_tbAdmisionColocacion(tabla_tbAdmisionColocacion, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionDocumentos_tbAdmisionDocumentos(tabla_tbAdmisionDocumentos, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }
            ret2 = crearTablaTemporalAdmisionPedidos_tbAdmisionPedidos(tabla_tbAdmisionPedidos, temporary);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }

            // ** PRIMERA CONSULTA: FECHAS INICIO Y FIN DE LA ADMISIÓN **
            String sql = "SELECT max(M.fecha_creacion) as fechaFin, min(M.fecha_creacion) as fechaIni \n";
            sql += " FROM DocumentoMovimiento DM \n";
            sql += " LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n";
            sql += " WHERE DM.idDocumentoMovimientoOrigen = 6 \n";
            sql += " and   DM.idAdmision = " + idAdmision;
            // The statement is replaced several times below without being closed; only the last
            // one is closed at the end.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs_aux3 = st.executeQuery();
            // min and max over no movements give NULL, so fechaIni and fechaFin stay null when the
            // admission has no movement of origin 6; the header code below checks for that.
            if (rs_aux3.next()) {
                fechaIni = rs_aux3.getTimestamp("fechaIni");
                fechaFin = rs_aux3.getTimestamp("fechaFin");
            }

            // ** SEGUNDA CONSULTA: GENERACIÓN DE CABECERA Y TIPO DE ADMISIÓN **
            sql = " SELECT A.idAdmision, A.fecha as fecha_admision, A.estado, C.idCentro, C.nombre as nombre_centro, CA.idAlmacen, " ;
            sql+= "   CA.nombre as nombre_almacen, T.identificacion, T.razon_social, EA.descripcion as texto_estado, A.idTipoAdmision \n";
            sql += " FROM Admision A \n";
            sql += " LEFT JOIN Tercero T ON T.idTercero = A.idTercero \n";
            sql += " LEFT JOIN Centro C on C.idCentro = A.idCentro \n";
            sql += " LEFT JOIN CentroAlmacen CA on CA.idCentro = C.idCentro and CA.idAlmacen = A.idAlmacen \n";
            sql += " LEFT JOIN EstadoAdmision EA ON EA.idEstadoAdmision = A.estado \n";
            // The admission id is written into the text; a missing admission leaves every header
            // value at its initial empty or zero value.
            sql += " WHERE A.idAdmision = "+idAdmision;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs_aux3 = st.executeQuery();
            // soloFechaAdmision keeps only the date, used later for whole-day differences with the
            // orders' planned delivery dates; fechaAdmision keeps the time for the header and for
            // the one-year expiry test.
            if (rs_aux3.next()) {
                soloFechaAdmision = rs_aux3.getDate("fecha_admision");
                fechaAdmision = rs_aux3.getTimestamp("fecha_admision");
                fechaAdmisionFormateada = Fecha.formateaFechaHora(fechaAdmision);
                idCentro = rs_aux3.getInt("idCentro");
                nombreCentro = rs_aux3.getString("nombre_centro");
                idAlmacen = rs_aux3.getInt("idAlmacen");
                nombreAlmacen = rs_aux3.getString("nombre_almacen");
                identificacionTercero = rs_aux3.getString("identificacion");
                razonSocial = rs_aux3.getString("razon_social");
                textoEstado = rs_aux3.getString("texto_estado");
                estado = rs_aux3.getInt("estado");
                idTipoAdmision = rs_aux3.getInt("idTipoAdmision");
            }

            // Type 4 turns on deposito, which lists per article the SSCCs received by the
            // admission's movements further down.
            if (idTipoAdmision == 4) {
                deposito = true;
            }

            // SoloUbicaciones false makes calcularAdmisionUbicaciones also add articles that are
            // ordered but have no movements to tabla_tbDatos, so the printout lists them with
            // their outstanding units; its error message, if any, is copied into ret and the
            // method returns null.
            ret2 = calcularAdmisionUbicaciones(idAdmision, HayMovimientos, SoloUbicaciones, tabla_tbUbicacionDestino,
                    tabla_tbDatos, tabla_tbDetalle, tabla_tbDestinos, tabla_tbAdmisionColocacion);
            if (ret2.inCorrecto()) {
                ret.respuestaError(ret2.getMensaje());
                return null;
            }

            // ** CUARTA CONSULTA: GENERACIÓN DE DATA **
            String sql_tbDatos = "select * from " + tabla_tbDatos;
            // One pass per article row in tabla_tbDatos, whose primary key is idArticulo, so each
            // article appears once in the loop.
            st = conf.getConexion().getConexion().prepareStatement(sql_tbDatos);
            rs_aux3 = st.executeQuery();
            // The header fields are set again on every pass with the same values, so the header is
            // filled only when tabla_tbDatos has at least one article; an admission with no
            // movements and no ordered articles gets an empty header.
            while (rs_aux3.next()) {
                // String.format with "%,d" adds grouping separators of the default locale, so
                // 12345 prints with a separator between 12 and 345.
                impresionAdmision.getCabecera().setIdAdmision(idAdmision);
                impresionAdmision.getCabecera().setIdAdmisionFormateada(String.format("%,d", idAdmision));
                impresionAdmision.getCabecera().setFechaAdmision(fechaAdmision);
                impresionAdmision.getCabecera().setFechaAdmisionFormateada(fechaAdmisionFormateada);
                impresionAdmision.getCabecera().setIdCentro(idCentro);
                impresionAdmision.getCabecera().setNombreCentro(nombreCentro);
                impresionAdmision.getCabecera().setIdAlmacen(idAlmacen);
                impresionAdmision.getCabecera().setNombreAlmacen(nombreAlmacen);
                impresionAdmision.getCabecera().setIdentificacionTercero(identificacionTercero);
                impresionAdmision.getCabecera().setRazonSocial(razonSocial);

                String codBarras = "";
                // With gestorDocumental 0 the barcode is "EDC", zeros up to eleven digits, then
                // the id: 1234 has 4 digits, the loop adds 7 zeros and the result is
                // EDC00000001234. With 1 the code is the registration
                // ComunController.getRegistroDocumentacion returns for document type 1 and this
                // admission; other values leave it unset.
                if (vez_primera)  {
                    if (gestorDocumental == 0) {
                        if (String.valueOf(idAdmision).length() < 11) {
                            codBarras = "EDC";
                            for (int i = String.valueOf(idAdmision).length(); i < 11; i++)
                                codBarras += "0";
                        }
                        codBarras += idAdmision;
                        impresionAdmision.getCabecera().setCodigoBarras(codBarras);
                    } else if (gestorDocumental == 1){
                        // The registration call goes to the document manager on every pass of this
                        // block, with the idUsuario the caller passed.
                        codBarras = ComunController.getRegistroDocumentacion(conf, 1, idAdmision, 0, idUsuario).toString();
                        impresionAdmision.getCabecera().setCodigoBarras(codBarras);
                    }
                    primera_vez = false;
                }

                // A null start or end date leaves both the date and its formatted text unset, so
                // the report shows them empty.
                if (fechaIni == null) {
                    impresionAdmision.getCabecera().setFechaIni(null);
                } else {
                    impresionAdmision.getCabecera().setFechaIni(fechaIni);
                    impresionAdmision.getCabecera().setFechaIniFormateada(Fecha.formateaFechaHora(fechaIni));
                }
                if (fechaFin == null){
                    impresionAdmision.getCabecera().setFechaFin(null);
                } else  {
                    impresionAdmision.getCabecera().setFechaFin(fechaFin);
                    impresionAdmision.getCabecera().setFechaFinFormateada(Fecha.formateaFechaHora(fechaFin));
                }

                // The elapsed time between the first and last movement is cut to whole seconds
                // before subtracting and passed to Comun.sec_to_time_HMS; two movements 90 500 ms
                // apart give 90 seconds. Without both dates the field stays unset.
                if ((fechaIni != null) && (fechaFin != null)) {
                    long fechaIniSegundos = fechaIni.getTime() / 1000;
                    long fechaFinSegundos = fechaFin.getTime() / 1000;
                    impresionAdmision.getCabecera().setDiferenciaMinutos(Comun.sec_to_time_HMS(fechaFinSegundos - fechaIniSegundos));
                }
                impresionAdmision.getCabecera().setTextoEstado(textoEstado);
                impresionAdmision.getCabecera().setEstado(estado);

                // ** QUINTA CONSULTA: RUTINA DE LLENADO DE CONTENIDO DE LINEAS **
                AdmisionLineas linea = new AdmisionLineas();
                // Each article line starts with empty breakdown, placement and container lists, so
                // the report can iterate them even when nothing is found.
                linea.setLineasDesglose(new ArrayList<>());
                linea.setLineasColocacion(new ArrayList<>());
                linea.setLineasContenedoresRecepcionados(new ArrayList<>());
                // decimales from tabla_tbDatos sets how many decimals every quantity text of this
                // article shows.
                linea.setIdArticulo(rs_aux3.getString("idArticulo"));
                num_decimales = rs_aux3.getInt("decimales");
                idArticulo = linea.getIdArticulo();
                // identificadorArticulo 0 shows the article id in the reference column; any other
                // value shows the stored reference, which calcularAdmisionUbicaciones already
                // replaced with the id when it was empty.
                if (identificadorArticulo == 0) {
                    linea.setReferencia(idArticulo);
                } else {
                    linea.setReferencia(rs_aux3.getString("referencia"));
                }
                linea.setDescripcion(rs_aux3.getString("descripcion"));
                linea.setCodigoBarras(rs_aux3.getString("codigoBarras"));

                // The outstanding units computed by calcularAdmisionUbicaciones are shown as the
                // ordered units of the line.
                linea.setUnidadesPedidas(rs_aux3.getDouble("pendiente"));
                // "%,." plus num_decimales plus "f" formats with grouping separators and that many
                // decimals in the default locale; with 2 decimals 1234.5 gives 1,234.50 in an
                // English locale.
                linea.setUnidadesPedidasRedondeada(String.format("%,." + num_decimales + "f", rs_aux3.getDouble("pendiente")));
                linea.setUnidadesColocadas(rs_aux3.getDouble("colocado"));
                linea.setUnidadesColocadasRedondeada(String.format("%,." + num_decimales + "f", rs_aux3.getDouble("colocado")));

                linea.setUnidadesRecibidas(rs_aux3.getDouble("recibido"));
                linea.setUnidadesRecibidasRedondeada(String.format("%,." + num_decimales + "f", rs_aux3.getDouble("recibido")));

                // The difference ordered minus received is floored at 0: 10 ordered and 12
                // received show 0, 10 and 7 show 3.
                linea.setDifUnidadesPedidasRecibidas( (rs_aux3.getDouble("pendiente") - rs_aux3.getDouble("recibido")) < 0 ? 0 : rs_aux3.getDouble("pendiente") - rs_aux3.getDouble("recibido"));
                linea.setDifUnidadesPedidasRecibidasRedondeada(String.format("%,." + num_decimales + "f", linea.getDifUnidadesPedidasRecibidas()));

                // unidad1Albaran is the supplier document quantity from tabla_tbDatos; for state 3
                // it may be replaced further down by the document tables.
                linea.setUnidadesDocumento(rs_aux3.getDouble("unidad1Albaran"));
                linea.setUnidadesDocumentoRedondeada(String.format("%,." + num_decimales + "f", rs_aux3.getDouble("unidad1Albaran")));

                // Conversión de las unidades recibidas a cajas, capas y palets
                String sqlConversiones =
                        "select A.idArticulo,\n" +
                        "                      ifnull(C.conversion, 0) as conversionCajas, ifnull(C.operacion, '') as operacionCajas,\n" +
                        "                      ifnull(CA.conversion, 0) as conversionCapas, ifnull(CA.operacion, '') as operacionCapas, \n" +
                        "                      ifnull(P.conversion, 0) as conversionPalets, ifnull(P.operacion, '') as operacionPalets \n" +
                        " from Articulo A\n" +
                        " LEFT JOIN ArticuloUnidad C on C.idArticulo=A.idArticulo and C.idUnidad=2 \n"+
                        " LEFT JOIN ArticuloUnidad CA on CA.idArticulo=A.idArticulo and CA.idUnidad=7 \n"+
                        " LEFT JOIN ArticuloUnidad P on P.idArticulo=A.idArticulo and P.idUnidad=1 \n"+
                        " where A.idArticulo=?;";
                // ArticuloUnidad rows with unit ids 2, 7 and 1 give the factors for the boxes,
                // layers and pallets columns. For each, operacion "*" multiplies the received
                // units by the factor and "/" divides them, a zero factor giving 0; any other
                // operacion, including the empty text ifnull gives when no row exists, leaves the
                // quantity as it was. Example: 120 received with "/" and factor 12 gives 10 boxes,
                // shown as "10".
                try (PreparedStatement stConversiones = conf.getConexion().getConexion().prepareStatement(sqlConversiones)) {
                    stConversiones.setString(1, rs_aux3.getString("idArticulo"));
                    try (ResultSet rsConversiones = stConversiones.executeQuery()) {
                        // The query selects from Articulo by id, so it returns at most one row; an
                        // unknown article leaves all three quantities unchanged.
                        if (rsConversiones.next()) {
                            if (rsConversiones.getString("operacionCajas") != null && rsConversiones.getString("operacionCajas").equals("*")) { // CAJAS
                                linea.setCantidadCajas(linea.getUnidadesRecibidas() * rsConversiones.getDouble("conversionCajas"));
                                linea.setCantidadCajasRedondeada(String.format("%,.0f", linea.getCantidadCajas()));
                            } else if (rsConversiones.getString("operacionCajas") != null && rsConversiones.getString("operacionCajas").equals("/")) {
                                // A zero divisor is caught before dividing and sets the quantity
                                // to 0 without a formatted text, so the text field keeps its
                                // initial value.
                                if (rsConversiones.getDouble("conversionCajas") != 0.0) {
                                    linea.setCantidadCajas(linea.getUnidadesRecibidas() / rsConversiones.getDouble("conversionCajas"));
                                    linea.setCantidadCajasRedondeada(String.format("%,.0f", linea.getCantidadCajas()));
                                } else {
                                    linea.setCantidadCajas(0.0);
                                }
                            }
                            if (rsConversiones.getString("operacionCapas") != null && rsConversiones.getString("operacionCapas").equals("*")) { // capas
                                linea.setCantidadCapas(linea.getUnidadesRecibidas() * rsConversiones.getDouble("conversionCapas"));
                                linea.setCantidadCapasRedondeada(String.format("%,.0f", linea.getCantidadCapas()));
                            } else if (rsConversiones.getString("operacionCapas") != null && rsConversiones.getString("operacionCapas").equals("/")) {
                                if (rsConversiones.getDouble("conversionCapas") != 0.0) {
                                    linea.setCantidadCapas(linea.getUnidadesRecibidas() / rsConversiones.getDouble("conversionCapas"));
                                    linea.setCantidadCapasRedondeada(String.format("%,.0f", linea.getCantidadCapas()));
                                } else {
                                    linea.setCantidadCapas(0.0);
                                }
                            }
                            if (rsConversiones.getString("operacionPalets") != null && rsConversiones.getString("operacionPalets").equals("*")) { // palets
                                linea.setCantidadPalets(linea.getUnidadesRecibidas() * rsConversiones.getDouble("conversionPalets"));
                                linea.setCantidadPaletsRedondeado(String.format("%,.0f", linea.getCantidadPalets()));
                            } else if (rsConversiones.getString("operacionPalets") != null && rsConversiones.getString("operacionPalets").equals("/")) {
                                if (rsConversiones.getDouble("conversionPalets") != 0.0) {
                                    linea.setCantidadPalets(linea.getUnidadesRecibidas() / rsConversiones.getDouble("conversionPalets"));
                                    linea.setCantidadPaletsRedondeado(String.format("%,.0f", linea.getCantidadPalets()));
                                } else {
                                    linea.setCantidadPalets(0.0);
                                }
                            }
                        }
                    }
                }

                // Totals grow with every article and are written to the totalizado on every pass,
                // so it holds the final sums after the last article; the totals are shown with no
                // decimals.
                totalCajas += linea.getCantidadCajas();
                impresionAdmision.getTotalizado().setTotalCajas(totalCajas);
                impresionAdmision.getTotalizado().setTotalCajasRedondeado(String.format("%,.0f", totalCajas));
                totalCapas += linea.getCantidadCapas();
                impresionAdmision.getTotalizado().setTotalCapas(totalCapas);
                impresionAdmision.getTotalizado().setTotalCapasRedondeado(String.format("%,.0f", totalCapas));
                totalPalets += linea.getCantidadPalets();
                impresionAdmision.getTotalizado().setTotalPalets(totalPalets);
                impresionAdmision.getTotalizado().setTotalPaletsRedondeado(String.format("%,.0f", totalPalets));
                totalPedido += linea.getUnidadesPedidas();
                impresionAdmision.getTotalizado().setTotalPedido(totalPedido);
                impresionAdmision.getTotalizado().setTotalPedidoRedondeado(String.format("%,.0f", totalPedido));
                totalRecibido += linea.getUnidadesRecibidas();
                impresionAdmision.getTotalizado().setTotalRecibido(totalRecibido);
                impresionAdmision.getTotalizado().setTotalRecibidoRedondeado(String.format("%,.0f", totalRecibido));
                // The difference total is set again after the loop from the final ordered and
                // received totals, so the value built here is only the running one.
                totalDiferencia += (totalPedido - totalRecibido);
                if (totalDiferencia < 0)
                    totalDiferencia = 0.0;
                impresionAdmision.getTotalizado().setTotalDiferencia(totalDiferencia);
                impresionAdmision.getTotalizado().setTotalDiferenciaRedondeado(String.format("%,.0f", totalDiferencia));

                // *********** COLOCACION *******************
                if (deposito) {
                    // For deposit admissions the distinct SSCCs this article was received into by
                    // type-2 movements of the admission are listed, each with the external
                    // reference of the matching AdmisionPalet row when one exists, otherwise null.
                    sql = "SELECT PM.idArticulo, PM.dest_sscc, AP.referenciaExterna \n";
                    sql += " FROM ( SELECT M.idArticulo, M.dest_sscc, DM.idAdmision \n";
                    sql += "        FROM DocumentoMovimiento DM \n";
                    sql += "           LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n";
                    sql += "         WHERE DM.idDocumentoMovimientoOrigen = 6 and \n";
                    sql += "               DM.idAdmision = " + idAdmision + " and \n";
                    sql += "               M.idTipoMvto = 2 and M.dest_sscc <> '' and M.idArticulo=? \n";
                    sql += "        GROUP BY 1,2 ) PM \n";
                    sql += "   LEFT JOIN AdmisionPalet AP ON AP.idAdmision = PM.idAdmision and AP.sscc = PM.dest_sscc";
                    // The article id is bound as a parameter while the admission id is written
                    // into the text; grouping by article and SSCC keeps one entry per container.
                    try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql)) {
                        st2.setString(1, idArticulo);
                        try (ResultSet rs2 = st2.executeQuery()) {
                            while (rs2.next()) {
                                AdmisionColocacion acc = new AdmisionColocacion();
                                acc.setIdAdmision(idAdmision);
                                acc.setIdArticulo(idArticulo);
                                acc.setSscc(rs2.getString("dest_sscc"));
                                acc.setReferenciaExterna(rs2.getString("referenciaExterna"));

                                linea.getLineasContenedoresRecepcionados().add(acc);
                            }
                        }
                    }
                }

                // In state 3 the supplier document quantity of the article is rebuilt from
                // AdmisionDocumentoArticulo and AdmisionDocumentoArticuloNR. Each query groups by
                // article, so it gives at most one row, and a missing row adds nothing.
                if (estado == 3) {

                    double documento = 0;
                    // Example: 40 in AdmisionDocumentoArticulo and 5 in the not-received table
                    // give 45, which then replaces the document units of the line.
                    sql = "SELECT sum(documento) as totalDocumento \n";
                    sql += "FROM AdmisionDocumentoArticulo \n";
                    sql += "WHERE idAdmision = " + idAdmision + " and idArticulo = ? \n";
                    sql += "GROUP BY idArticulo";
                    PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql);
                    st2.setString(1, idArticulo);
                    ResultSet rs2 = st2.executeQuery();
                    if (rs2.next())
                        documento = rs2.getDouble("totalDocumento");

                    // MIRAR TAMBIEN LOS NO RECEPCIONADOS
                    sql = "SELECT sum(documento) as totalDocumento \n";
                    // The same statement variable is reused; the first statement and result set
                    // are not closed separately before being replaced.
                    sql += "FROM AdmisionDocumentoArticuloNR \n";
                    sql += "WHERE idAdmision = " + idAdmision + " and idArticulo = ? \n";
                    sql += "GROUP BY idArticulo";
                    st2 = conf.getConexion().getConexion().prepareStatement(sql);
                    st2.setString(1, idArticulo);
                    rs2 = st2.executeQuery();
                    if (rs2.next())
                        documento += rs2.getDouble("totalDocumento");

                    // solo se sustituyen las unidades de documento si son mayores que cero
                    if (documento > 0) {
                        linea.setUnidadesDocumento(documento);
                        linea.setUnidadesDocumentoRedondeada(String.format("%,." + num_decimales + "f", documento));
                    }
                    rs2.close();
                    st2.close();
                }

                // When the article has no main barcode, the smallest 13-character code in
                // CodigoBarras, compared as text by min(), is used instead; with none the barcode
                // stays empty or null.
                if ((linea.getCodigoBarras() == null) || (linea.getCodigoBarras().isEmpty())) {
                    // Grouping by article with the article bound as a parameter gives at most one
                    // row.
                    sql = "SELECT idArticulo, min(idCodBarras) as ean13 \n";
                    sql += "FROM CodigoBarras \n";
                    sql += "WHERE length(idCodBarras) = 13 and idArticulo = ? \n";
                    sql += "GROUP BY idArticulo";

                    try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql)) {
                        st2.setString(1, idArticulo);
                        try (ResultSet rs2 = st2.executeQuery()) {
                            if (rs2.next()) {
                                linea.setCodigoBarras(rs2.getString("ean13"));
                            }
                        }
                    }
                }

                // Rutina de calculo de pendiente de recibir por pedido y articulo
                String sqlAdmisionLinea = "SELECT AL.idArticulo, sum(AL.unidad1) as recibido, AL.idPedidoEntrada, PE.serie, PE.numero, PE.fecha \n";
                // One row per order of this admission that has the article, with what this
                // admission received for it on that order; each row builds the lot breakdown
                // entries for that order.
                sqlAdmisionLinea += "FROM AdmisionLinea AL \n";
                sqlAdmisionLinea += "LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = AL.idPedidoEntrada \n";
                sqlAdmisionLinea += "WHERE idAdmision = " + idAdmision + " and AL.idArticulo = ? \n";
                sqlAdmisionLinea += "GROUP BY AL.idArticulo, AL.idPedidoEntrada";
                // The admission id is written into the text and only the article is bound, so the
                // statement is prepared again for every article.
                try (PreparedStatement stAdmisionLinea = conf.getConexion().getConexion().prepareStatement(sqlAdmisionLinea)) {
                    stAdmisionLinea.setString(1, idArticulo);
                    try (ResultSet rsAdmisionLinea = stAdmisionLinea.executeQuery()) {
                        while (rsAdmisionLinea.next()) {
                            // recibido is this admission's quantity for the article on this order;
                            // it becomes the received units of every breakdown entry of the order.
                            double recibido = rsAdmisionLinea.getDouble("recibido");
                            int idPedidoEntrada = rsAdmisionLinea.getInt("idPedidoEntrada");
                            String seriePedido = rsAdmisionLinea.getString("serie");
                            int numeroPedido = rsAdmisionLinea.getInt("numero");
                            Date fechaPedido = rsAdmisionLinea.getDate("fecha");

                            // Calculo pendiente en PedidoEntradaLinea
                            String sql3 = "SELECT if(PEL.unidad1 > PEL.ent_unidad1, PEL.unidad1 - PEL.ent_unidad1, 0) as pendiente \n";
                            // The outstanding quantity of the order line is ordered minus entered,
                            // never below 0: 50 ordered and 30 entered give 20, 30 ordered and 50
                            // entered give 0.
                            sql3 += "FROM PedidoEntradaLinea PEL \n";
                            sql3 += "WHERE PEL.idPedidoEntrada = " + idPedidoEntrada + " \n";
                            sql3 += "and PEL.idArticulo = ?";
                            // When the order has no line for the article the pendiente variable
                            // keeps the value from the previous order row, since it is declared
                            // outside the loop.
                            PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement(sql3);
                            st3.setString(1, idArticulo);
                            ResultSet rs3 = st3.executeQuery();
                            if (rs3.next())
                                pendiente = rs3.getDouble("pendiente");
                            // Con estado 3 se suma lo recibido en esta admisión y en las posteriores
                            if (estado == 3) {
                                // Example in state 3: 20 outstanding on the line and 15 received
                                // on this order by this and later admissions give 35.
                                sql3 = "SELECT AL.idArticulo, sum(unidad1) as recibido \n";
                                sql3 += "FROM AdmisionLinea AL \n";
                                sql3 += "WHERE idAdmision >= " + idAdmision + " and idArticulo = ? and idPedidoEntrada = " + idPedidoEntrada + " \n";
                                sql3 += "GROUP BY AL.idArticulo ";
                                st3 = conf.getConexion().getConexion().prepareStatement(sql3);
                                st3.setString(1, idArticulo);
                                rs3 = st3.executeQuery();
                                if (rs3.next())
                                    pendiente += rs3.getDouble("recibido");
                            }

                            // This admission's lines of the article are grouped by lot and ordered
                            // by lot; fechaCaducidad is not aggregated, so its value comes from
                            // one of the group's rows.
                            sql3 = "SELECT AL.lote, AL.fechaCaducidad, sum(AL.unidad1) as unidad1 \n";
                            sql3 += "FROM AdmisionLinea AL \n";
                            sql3 += "WHERE idAdmision = " + idAdmision + " and AL.idArticulo = ?  \n";
                            sql3 += "GROUP BY AL.lote \n";
                            sql3 += "ORDER BY AL.lote";

                            st3 = conf.getConexion().getConexion().prepareStatement(sql3);
                            st3.setString(1, idArticulo);
                            rs3 = st3.executeQuery();

                            // Each lot row builds one breakdown entry and one detail, which are
                            // then merged into the line's breakdown list.
                            while (rs3.next()) {
                                // admisionDesglose
                                AdmisionLineasDesglose lineaAdmisionDesglose = new AdmisionLineasDesglose();
                                lineaAdmisionDesglose.setLineasDesgloseDetalle(new ArrayList<>());
                                lineaAdmisionDesglose.setIdAdmision(idAdmision);
                                lineaAdmisionDesglose.setIdArticulo(idArticulo);
                                lineaAdmisionDesglose.setIdPedidoEntrada(idPedidoEntrada);
                                lineaAdmisionDesglose.setSeriePedido(seriePedido);
                                lineaAdmisionDesglose.setNumeroPedido(numeroPedido);
                                lineaAdmisionDesglose.setFechaPedido(fechaPedido);
                                lineaAdmisionDesglose.setFechaPedidoFormateada(Fecha.formateaFecha(fechaPedido));
                                lineaAdmisionDesglose.setUnidadesPedidas(pendiente);
                                lineaAdmisionDesglose.setUnidadesPedidasRedondeada(String.format("%,." + num_decimales + "f", pendiente));
                                lineaAdmisionDesglose.setUnidadesRecibidas(recibido);
                                lineaAdmisionDesglose.setUnidadesRecibidasRedondeada(String.format("%,." + num_decimales + "f", recibido));

                                // The lot text decides whether the received-by-lot fields are
                                // filled; rows with an empty lot get fixed "0,00" texts in the
                                // detail below.
                                String lote = rs3.getString("lote");
                                if (lote.isEmpty()) {
                                    lineaAdmisionDesglose.setAniadirLinea(false);
                                }
                                else {
                                    lineaAdmisionDesglose.setAniadirLinea(true);
                                }
                                lineaAdmisionDesglose.setLote(lote);

                                // Fecha.formateaFecha receives the date even when it is null; the
                                // formatted text is stored as it returns it.
                                Date fechaCaducidad = rs3.getDate("fechaCaducidad");
                                String s_fechaCaducidad = Fecha.formateaFecha(fechaCaducidad);
                                if (fechaCaducidad == null) {
                                    lineaAdmisionDesglose.setAniadirLinea(false);
                                }
                                else {
                                    lineaAdmisionDesglose.setAniadirLinea(true);
                                }
                                lineaAdmisionDesglose.setFechaCaducidad(fechaCaducidad);
                                lineaAdmisionDesglose.setFechaCaducidadFormateada(s_fechaCaducidad);

                                // Received units per lot are only set for a lot with text.
                                if (!rs3.getString("lote").isEmpty()) {
                                    lineaAdmisionDesglose.setUnidadesRecibidasLote(rs3.getDouble("unidad1"));
                                    lineaAdmisionDesglose.setUnidadesRecibidasLoteRedondeada(String.format("%,." + num_decimales + "f", rs3.getDouble("unidad1")));
                                }

                                // nombreUsuarioRevision
                                String sqlUsuarioRevision = "select concat(M.idUsuario, ' - ', if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) ) as nombreUsuarioRevision, M.idUsuario, U.idUsuario\n" ;
                                // This query does not depend on the lot or the order, so it
                                // returns the same user for every breakdown entry of the
                                // admission.
                                sqlUsuarioRevision += "from  DocumentoMovimiento DM\n";
                                sqlUsuarioRevision += "inner join Movimiento M on M.idDocumentoMovimiento = DM.idDocumentoMovimiento and\n";
                                sqlUsuarioRevision += "                           M.idTipoMvto = 2 \n";
                                sqlUsuarioRevision += "inner join Usuario U on U.idUsuario = M.idUsuario\n";
                                sqlUsuarioRevision += "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n";
                                sqlUsuarioRevision += "where DM.idAdmision = " + idAdmision + "\n";
                                sqlUsuarioRevision += "group by M.idUsuario\n";
                                sqlUsuarioRevision += "order by M.idMovimiento;";

                                // Of the users of the admission's type-2 movements, grouped one
                                // row per user, only the first row in the ORDER BY idMovimiento
                                // order is kept.
                                try (PreparedStatement stUsuarioRevision = conf.getConexion().getConexion().prepareStatement(sqlUsuarioRevision);
                                    ResultSet rsUsuarioRevision = stUsuarioRevision.executeQuery()) {
                                    if (rsUsuarioRevision.next())
                                        lineaAdmisionDesglose.setNombreUsuarioRevision(rsUsuarioRevision.getString("nombreUsuarioRevision"));
                                }

                                // admisionDesgloseDetalle
                                AdmisionLineasDesgloseDetalle detalleDesglose = new AdmisionLineasDesgloseDetalle();

                                // Obtener datos necesarios para la consulta de colocado del lote en el siguiente bloque
                                detalleDesglose.setIdAdmision(idAdmision);
                                // These copies let the detail be told apart when the same lot
                                // appears under several orders.
                                detalleDesglose.setIdArticulo(idArticulo);
                                detalleDesglose.setIdPedidoEntrada(idPedidoEntrada);
                                detalleDesglose.setSeriePedido(seriePedido);
                                detalleDesglose.setNumeroPedido(numeroPedido);
                                detalleDesglose.setLote(lote);
                                detalleDesglose.setFechaCaducidad(fechaCaducidad);

                                // Si la fecha de caducidad es menor de un año desde la fecha de la admisión activamos el flag
                                if (impresionAdmision.getCabecera().getFechaAdmision() != null && detalleDesglose.getFechaCaducidad() != null) {
                                    // Calendar.getInstance uses the default time zone, so adding
                                    // 365 days follows that zone's calendar.
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(impresionAdmision.getCabecera().getFechaAdmision());
                                    cal.add(Calendar.DATE, 365); // Añadir 365 días a la fecha de admisión
                                    // before() is strict, so an expiry falling exactly 365 days
                                    // after the admission instant is not flagged; with either date
                                    // null the flag is left unset.
                                    if (detalleDesglose.getFechaCaducidad().before(cal.getTime()) ) {
                                        detalleDesglose.setMenorDeUnAnio(true);
                                    }
                                    else {
                                        detalleDesglose.setMenorDeUnAnio(false);
                                    }
                                }
                                detalleDesglose.setFechaCaducidadFormateada(s_fechaCaducidad);

                                // For a lot with text, the detail takes its received units from
                                // the lot group and its placed units from
                                // tabla_tbAdmisionColocacion. That table is written only by the
                                // branch of calcularAdmisionUbicaciones that handles movements
                                // without a destination, and the first matching row is used.
                                if (!rs3.getString("lote").isEmpty()) {
                                    detalleDesglose.setUnidadesRecibidasLote(rs3.getDouble("unidad1")); // Tambien son las recibidas...
                                    detalleDesglose.setUnidadesRecibidasLoteRedondeada(Cadenas.formateaNumeroES(rs3.getDouble("unidad1"), num_decimales));
                                    totalRecibidoDesglose = rs3.getDouble("unidad1");
                                    // totalRecibidoDesglose takes this lot's quantity; it is added
                                    // to the breakdown entry's total below only when aniadirLinea
                                    // is true.
                                    String sqlColocadosLote = "select * \n";
                                    sqlColocadosLote += "from "+ tabla_tbAdmisionColocacion+"\n";
                                    sqlColocadosLote += "where idAdmision = " + idAdmision + " and idArticulo=? \n";
                                    sqlColocadosLote += "and lote=?";

                                    // Article and lot are bound as parameters; the admission id is
                                    // written into the text.
                                    try (PreparedStatement stExisteColocado = conf.getConexion().getConexion().prepareStatement(sqlColocadosLote)) {
                                        stExisteColocado.setString(1, idArticulo);
                                        stExisteColocado.setString(2, lote);
                                        try (ResultSet rsExisteColocado = stExisteColocado.executeQuery()) {
                                            if (rsExisteColocado.next()) {
                                                detalleDesglose.setUnidadesColocadasLote(rsExisteColocado.getFloat("unidades_colocadas"));
                                                detalleDesglose.setUnidadesColocadasLoteRedondeada(String.format("%,." + num_decimales + "f", rsExisteColocado.getDouble("unidades_colocadas")));
                                            }
                                        }
                                    }
                                } else {
                                    // Lots without text show the fixed texts "0,00" for received
                                    // and placed units, whatever the locale.
                                    detalleDesglose.setUnidadesRecibidasLoteRedondeada("0,00");
                                    detalleDesglose.setUnidadesColocadasLoteRedondeada("0,00");
                                }

                                // Listas condicionales, evitando repetidos
                                int index = linea.getLineasDesglose().indexOf(lineaAdmisionDesglose);

                                // indexOf uses AdmisionLineasDesglose.equals to find an entry
                                // already in the line. A new entry is added even when aniadirLinea
                                // is false, but only gets a detail and total when it is true; an
                                // existing entry has its total raised and the detail appended.
                                // Example: lots of 4 and 6 that land on the same entry give a
                                // total of 10.
                                if (index == -1) {
                                    if (lineaAdmisionDesglose.isAniadirLinea()) {
                                        lineaAdmisionDesglose.setTotalRecibido(totalRecibidoDesglose);
                                        lineaAdmisionDesglose.setTotalRecibidoRedondeado(String.format("%,." + num_decimales + "f", totalRecibidoDesglose));
                                        lineaAdmisionDesglose.getLineasDesgloseDetalle().add(detalleDesglose);
                                    }
                                    linea.getLineasDesglose().add(lineaAdmisionDesglose);
                                } else {
                                    // The entry found in the list is updated in place; the one
                                    // just built is discarded.
                                    AdmisionLineasDesglose lineaDesglose = linea.getLineasDesglose().get(index);
                                    if (lineaAdmisionDesglose.isAniadirLinea()) {
                                        lineaDesglose.setTotalRecibido(lineaDesglose.getTotalRecibido() + totalRecibidoDesglose);
                                        lineaDesglose.setTotalRecibidoRedondeado(String.format("%,." + num_decimales + "f", lineaDesglose.getTotalRecibido()));
                                        lineaDesglose.getLineasDesgloseDetalle().add(detalleDesglose);
                                    }
                                }
                            }
                            rs3.close();
                            st3.close();
                        }
                    }
                }

                // For each movement of the article in tabla_tbDetalle, its destinations in
                // tabla_tbDestinos become AdmisionColocacion entries.
                String sqlColocacion = "SELECT * \n";
                sqlColocacion+= "FROM "+ tabla_tbDetalle+" \n";
                sqlColocacion+= "WHERE idArticulo = ?";
                try (PreparedStatement stAdmisionLineaColocacion = conf.getConexion().getConexion().prepareStatement(sqlColocacion)) {
                    stAdmisionLineaColocacion.setString(1, idArticulo);
                    try (ResultSet rsAdmisionLineaColocacion = stAdmisionLineaColocacion.executeQuery()) {
                        // idMovimiento links the detail row to the destination rows written for it
                        // by calcularAdmisionUbicaciones.
                        while (rsAdmisionLineaColocacion.next()) {
                            long idMovimiento = rsAdmisionLineaColocacion.getLong("idMovimiento");
                            // tbDestinos
                            String sqlTbDestinos = "SELECT * \n";
                            // The movement id is a long read from the table and written into the
                            // text.
                            sqlTbDestinos += "FROM "  + tabla_tbDestinos + " \n";
                            sqlTbDestinos += "WHERE idMovimiento = "+ idMovimiento;
                            try ( PreparedStatement stDestinos = conf.getConexion().getConexion().prepareStatement(sqlTbDestinos);
                                ResultSet rsDestinos = stDestinos.executeQuery()) {
                                while (rsDestinos.next()) {
                                    AdmisionColocacion tbAdmisionColocacion = new AdmisionColocacion();
                                    tbAdmisionColocacion.setIdAdmision(idAdmision);
                                    tbAdmisionColocacion.setIdArticulo(idArticulo);
                                    tbAdmisionColocacion.setLote(rsAdmisionLineaColocacion.getString("lote"));
                                    tbAdmisionColocacion.setDestino(rsDestinos.getString("destino"));
                                    tbAdmisionColocacion.setSscc(rsDestinos.getString("sscc"));
                                    tbAdmisionColocacion.setFechaCaducidad(rsAdmisionLineaColocacion.getDate("fechaCaducidad"));
                                    tbAdmisionColocacion.setFechaCaducidadFormateada(Fecha.formateaFecha(tbAdmisionColocacion.getFechaCaducidad()));

                                    // Entries equal by AdmisionColocacion.equals are merged by
                                    // adding units, so two destination rows of 3 and 5 for the
                                    // same place give one entry of 8.
                                    int index = linea.getLineasColocacion().indexOf(tbAdmisionColocacion);

                                    if (index == -1) {
                                        tbAdmisionColocacion.setUnidadesColocadas(rsDestinos.getFloat("unidad1"));
                                        tbAdmisionColocacion.setUnidadesColocadasRedondeada(String.format("%,." + num_decimales + "f", tbAdmisionColocacion.getUnidadesColocadas()));
                                        linea.getLineasColocacion().add(tbAdmisionColocacion);
                                    } else {
                                        // The existing entry is updated in place; unidad1 is read
                                        // with getFloat, so very large or very precise quantities
                                        // lose precision.
                                        tbAdmisionColocacion = linea.getLineasColocacion().get(index);
                                        tbAdmisionColocacion.setUnidadesColocadas(tbAdmisionColocacion.getUnidadesColocadas() + rsDestinos.getFloat("unidad1"));
                                        tbAdmisionColocacion.setUnidadesColocadasRedondeada(String.format("%,." + num_decimales + "f", tbAdmisionColocacion.getUnidadesColocadas()));
                                    }
                                }
                            }
                        }
                        impresionAdmision.getLineas().add(linea);
                    }
                }
            }
            // Redondeo para el totalizado
            impresionAdmision.getTotalizado().setTotalDiferencia(impresionAdmision.getTotalizado().getTotalPedido() - impresionAdmision.getTotalizado().getTotalRecibido());
            // The difference total is recomputed from the final totals and floored at 0: 100
            // ordered and 90 received give 10, 90 and 100 give 0.
            if (impresionAdmision.getTotalizado().getTotalDiferencia() < 0) {
                impresionAdmision.getTotalizado().setTotalDiferencia(0.0);
            }
            impresionAdmision.getTotalizado().setTotalDiferenciaRedondeado(String.format("%,.0f", impresionAdmision.getTotalizado().getTotalDiferencia()));
            // The header's total units are the received total without decimals.
            impresionAdmision.getCabecera().setTotalUnidadesRedondeado(String.format("%,.0f", totalRecibido));

            // tbDocumentos
            sql = "SELECT numero_documento, fecha_documento, serie_documento_entrada, numero_documento_entrada, tipo_documento_entrada \n";
            // One document entry per AdmisionDocumento row of the admission, with its number and
            // date.
            sql += "FROM AdmisionDocumento \n";
            sql += "WHERE idAdmision = " + idAdmision;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs_aux3 = st.executeQuery();
            while (rs_aux3.next()) {
                AdmisionDocumentos ad = new AdmisionDocumentos();

                ad.setIdAdmision(idAdmision);
                ad.setNumeroDocumento(rs_aux3.getString("numero_documento"));
                if (rs_aux3.getDate("fecha_documento") == null) {
                    ad.setFechaDocumento(null);
                } else {
                    ad.setFechaDocumento(rs_aux3.getDate("fecha_documento"));
                    ad.setFechaDocumentoFormateada(Fecha.formateaFecha(ad.getFechaDocumento()));
                }

                // A document's ERP series and number come from the document itself when
                // numero_documento_entrada is non-zero; otherwise the first linked order with a
                // non-zero numero_documento supplies them, and with none they stay empty and 0.
                if (rs_aux3.getInt("numero_documento_entrada") != 0) {
                    ad.setSerieGestion(rs_aux3.getString("serie_documento_entrada"));
                    ad.setNumeroGestion(rs_aux3.getInt("numero_documento_entrada"));
                } else {
                    ad.setSerieGestion("");
                    ad.setNumeroGestion(0);
                }

                // REVISAR SI ESTO PARA INFORMES...
                if (ad.getNumeroGestion() == 0) { // Obtengo los datos de los pedidos relacionados en la admision
                    // Only the first row is read, so with several invoiced orders every document
                    // without its own ERP number shows the same one.
                    String sql2 = "SELECT serie_documento, numero_documento FROM AdmisionPedidoEntrada WHERE idAdmision = " + idAdmision + " and numero_documento <> 0";
                    try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                         ResultSet rs2 = st2.executeQuery();) {
                        if (rs2.next()) {
                            ad.setSerieGestion(rs2.getString("serie_documento"));
                            ad.setNumeroGestion(rs2.getInt("numero_documento"));
                        }
                    }
                }
                impresionAdmision.getDocumentos().add(ad);
            }

            // tbPedidos
            sql = "SELECT PE.serie, PE.numero, PE.idPedidoEntrada, PE.fecha, PE.fecha_Entrega as fecha_prevista_entrega \n";
            // One entry per linked order, with its series, number, order date and planned delivery
            // date.
            sql += "FROM AdmisionPedidoEntrada APE \n";
            sql += "LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = APE.idPedidoEntrada \n";
            sql += "WHERE APE.idAdmision = " + idAdmision;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs_aux3 = st.executeQuery();
            // An order link whose order was deleted still gives an entry, with null or zero order
            // values from the left join.
            while (rs_aux3.next()) {
                AdmisionPedidos ad = new AdmisionPedidos();
                ad.setIdAdmision(idAdmision);
                ad.setIdPedidoEntrada(rs_aux3.getInt("idPedidoEntrada"));
                ad.setSeriePedido(rs_aux3.getString("serie"));
                ad.setNumeroPedido(rs_aux3.getInt("numero"));

                // Null dates leave the formatted texts unset, so the report shows them empty.
                if (rs_aux3.getDate("fecha") == null) {
                    ad.setFechaPedido(null);
                } else {
                    ad.setFechaPedido(rs_aux3.getDate("fecha"));
                    ad.setFechaPedidoFormateada(Fecha.formateaFecha(ad.getFechaPedido()));
                }

                if (rs_aux3.getDate("fecha_prevista_entrega") == null) {
                    ad.setFechaPrevista(null);
                } else {
                    ad.setFechaPrevista(rs_aux3.getDate("fecha_prevista_entrega"));
                    ad.setFechaPrevistaFormateada(Fecha.formateaFecha(ad.getFechaPrevista()));
                }

                // Calculo fecha diferencia de dias si la fecha de admision != de la fecha de entrega del pedido...
                if (soloFechaAdmision != null && rs_aux3.getDate("fecha_prevista_entrega") != null) {
                    // The planned delivery date is compared with the admission's date only: a
                    // planned date 3 days before the admission gives "3 DÍAS MÁS", 1 day before
                    // gives "1 DÍA MÁS ", 2 days after gives "2 DÍAS MENOS "; equal dates leave
                    // the text unset.
                    if (ad.getFechaPrevista().before(soloFechaAdmision)) {
                        // Date 1 occurs before Date 2
                        long diffInMillies = Math.abs(ad.getFechaPrevista().getTime() - soloFechaAdmision.getTime());
                        // TimeUnit.convert truncates, so a span of 2.9 days counts as 2.
                        long daysBetween = TimeUnit.DAYS.convert(diffInMillies, TimeUnit.MILLISECONDS);
                        if (daysBetween == 1) {
                            ad.setDiferenciaDiasEntrega("1 DÍA MÁS ");
                        } else {
                            ad.setDiferenciaDiasEntrega(daysBetween + " DÍAS MÁS");
                        }
                    } else if (ad.getFechaPrevista().after(soloFechaAdmision)) {
                        // Date 1 occurs after Date 2
                        long diffInMillies = Math.abs(ad.getFechaPrevista().getTime() - soloFechaAdmision.getTime());
                        long daysBetween = TimeUnit.DAYS.convert(diffInMillies, TimeUnit.MILLISECONDS);
                        if (daysBetween == 1) {
                            ad.setDiferenciaDiasEntrega("1 DÍA MENOS ");
                        } else {
                            ad.setDiferenciaDiasEntrega(daysBetween + " DÍAS MENOS ");
                        }
                    }
                }
                impresionAdmision.getPedidos().add(ad);
            }
            // Datos para el cabecera
            if (impresionAdmision.getPedidos() != null && !impresionAdmision.getPedidos().isEmpty()) {
                // The header's planned date and delivery difference come from the first order in
                // query order, whatever the number of orders.
                if (impresionAdmision.getPedidos().size() == 1) {
                    impresionAdmision.getCabecera().setFechaPrevistaEntregaFormateada(impresionAdmision.getPedidos().get(0).getFechaPrevistaFormateada());
                    impresionAdmision.getCabecera().setDiferenciaEntrega(impresionAdmision.getPedidos().get(0).getDiferenciaDiasEntrega());
                } else {
                    // Si hay varios pedidos se toman los datos del primero
                    impresionAdmision.getCabecera().setFechaPrevistaEntregaFormateada(impresionAdmision.getPedidos().get(0).getFechaPrevistaFormateada());
                    impresionAdmision.getCabecera().setDiferenciaEntrega(impresionAdmision.getPedidos().get(0).getDiferenciaDiasEntrega());
                }
            }

            // The first order is written as series, space, number, and each following one is
            // appended after a comma; the text becomes the header's order list.
            if (impresionAdmision.getPedidos() != null && !impresionAdmision.getPedidos().isEmpty()) {
                boolean primeraVez = true;
                String seriesNumeros = "";
                // Orders are taken in the order the query returned them, which has no ORDER BY.
                for (AdmisionPedidos pedido : impresionAdmision.getPedidos()) {
                    if (primeraVez) {
                        primeraVez = false;
                        seriesNumeros = pedido.getSeriePedido() + " " + pedido.getNumeroPedido();
                    } else {
                        seriesNumeros += "," + pedido.getSeriePedido() + pedido.getNumeroPedido();
                    }
                }
                impresionAdmision.getCabecera().setListaPedidos(seriesNumeros);
            }

            // nombreUsuarioRevision
            sql = "select concat(M.idUsuario, ' - ', if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) ) as nombreUsuarioRevision, M.idUsuario, U.idUsuario\n" ;
            // Same query as the per-lot one above; the header keeps the first revising user in
            // movement order.
            sql+= "from  DocumentoMovimiento DM\n";
            sql+= "inner join Movimiento M on M.idDocumentoMovimiento = DM.idDocumentoMovimiento and\n";
            sql+= "                           M.idTipoMvto = 2 \n";
            sql+= "inner join Usuario U on U.idUsuario = M.idUsuario\n";
            sql+= "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n";
            sql+= "where DM.idAdmision = " + idAdmision + "\n";
            sql+= "group by M.idUsuario\n";
            sql+= "order by M.idMovimiento;";

            // The previous statement and result set held in st and rs_aux3 are replaced without a
            // separate close.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs_aux3 = st.executeQuery();
            if (rs_aux3.next()) {
                impresionAdmision.getCabecera().setNombreUsuarioRevision(rs_aux3.getString("nombreUsuarioRevision"));
            }

            // tbGestión
            sql = "SELECT APE.serie_documento, APE.numero_documento \n";
            // One entry per distinct non-zero ERP document of the linked orders.
            sql += "FROM AdmisionPedidoEntrada APE \n";
            sql += "WHERE APE.idAdmision = " + idAdmision + " and APE.numero_documento <> 0 \n";
            sql += "GROUP BY APE.serie_documento, APE.numero_documento";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs_aux3 = st.executeQuery();

            // These entries are independent of the documents list above and may repeat its series
            // and numbers.
            while (rs_aux3.next()) {
                AdmisionGestion ag = new AdmisionGestion();
                ag.setIdAdmision(idAdmision);
                ag.setSerie(rs_aux3.getString("serie_documento"));
                ag.setNumero(rs_aux3.getInt("numero_documento"));
                impresionAdmision.getGestion().add(ag);
            }
            rs_aux3.close();
            st.close();

            // Cabecera, número de líneas
            if (impresionAdmision.getLineas() != null) {
                // The header's line count is the size of the lines list as built in the placement
                // loop.
                impresionAdmision.getCabecera().setNumLineas(impresionAdmision.getLineas().size());
            }

        } catch (SQLException excepcionSql) {
            // On an SQL error the partially filled printout is returned with the error in ret, and
            // conf.getMensaje receives the same text; the finally block still drops the tables.
            System.out.println(excepcionSql.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + excepcionSql.getMessage());
            ret.respuestaError(funcion + ": " + excepcionSql.getMessage());
            return impresionAdmision;
        } finally {
            // Dropping runs on every exit from the try, including the early returns inside it; the
            // Respuesta results of the drops are ignored.
            borrarTablaTemporal(tabla_tbDatos, temporary);
            borrarTablaTemporal(tabla_tbDetalle, temporary);
            borrarTablaTemporal(tabla_tbDestinos, temporary);
            borrarTablaTemporal(tabla_tbUbicacionDestino, temporary);
            borrarTablaTemporal(tabla_tbAdmisionSSCC, temporary);
            borrarTablaTemporal(tabla_tbAdmisionColocacion, temporary);
            borrarTablaTemporal(tabla_tbAdmisionDocumentos, temporary);
            borrarTablaTemporal(tabla_tbAdmisionPedidos, temporary);
        }
        // Reached only when the try finished normally; ret is still OK at this point.
        return impresionAdmision;
    }

    /**
     * Fills the caller's tables from the admission's type-2 movements of origin 6: tabla_tbDatos
     * one row per article with outstanding, received, document, excess, return, non-recoverable
     * and placed totals; tabla_tbDetalle one row per movement; tabla_tbDestinos the places each
     * movement's units ended in; tabla_tbAdmisionColocacion placed units per article, lot,
     * destination and SSCC. The tables must already exist, start empty and live on conf's
     * connection. Returns an error Respuesta on SQL failure or when the per-location step fails.
     */
    public Respuesta calcularAdmisionUbicaciones(int idAdmision, boolean HayMovimientos, boolean SoloUbicaciones, String tabla_tbUbicacionDestino, String tabla_tbDatos, String tabla_tbDetalle, String tabla_tbDestinos, String tabla_tbAdmisionColocacion) {
        String funcion = "AdmisionController.calcularAdmisionUbicaciones";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st, st2;
        ResultSet quDatos, quAux;
        DatosArticulo tbDatos; 
        MovimientosEntradaArticulo tbDetalle;
        UbicacionMercanciaRecepcionada tbDestinos;
        
        int estado = 0;
        int admision_colocado_ubicacion = 0;
        int idCentro = 0;
        int idAlmacen = 0;

        double necesidad = 0.0;
        double acumulado = 0.0;               
        String sqlExiste, sqlInsert, sqlUpdate;
        ResultSet rsExiste;
        boolean existe = false;
        String sqlAux;

        String sqlDestinosFilter;
        PreparedStatement stDestinosFilter;
        ResultSet rsDestinosFilter;
        double unidades;        
        String sqlAuxUnidad;
                
        // The list is declared but the method works entirely through the temporary tables.
        List<UbicacionMercanciaRecepcionada> lstUbicaciones = new ArrayList<>();

        try {
            // State, centre and warehouse of the admission; a missing admission leaves all three
            // at 0.
            String sqlDatos = "SELECT estado, idCentro, idAlmacen FROM Admision WHERE idAdmision = " + idAdmision;
            st = conf.getConexion().getConexion().prepareStatement(sqlDatos);
            quDatos = st.executeQuery();
            if (quDatos.next()) {
                estado = quDatos.getInt("estado");
                idCentro = quDatos.getInt("idCentro");
                idAlmacen = quDatos.getInt("idAlmacen");
            }
            
            // The configuration value admision_colocado_ubicacion for this centre and warehouse; 1
            // turns on the per-location placement step for each article.
            admision_colocado_ubicacion = conf.ConfiguracionValorInteger("admision_colocado_ubicacion", idCentro, idAlmacen);
            
            // unidad1_Admision is the AdmisionMovimiento quantity when the movement has one, else
            // the movement's own unidad1. referencia falls back to the article id when empty,
            // seriado_compras is 1 for controlSeries 2, and etiquetaHueco is the destination label
            // Comun.huecoEditadoCadenaInicial builds from the dest_ columns.
            sql = " SELECT M.*, TLA.descripcion as texto_tipoLineaAdmision, A.descripcion as descripcion_articulo, ARP.referencia as refProveedor, \n"
                + "        if(ifnull(A.referencia,'')='', A.idArticulo, A.referencia) as referencia, A.codigo_barras,  \n"
                + "        if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username , trim(concat_ws(' ', P.nombre, P.apellidos))) as texto_usuario, \n"
                + "        ifnull(AM.unidad1, M.unidad1) as unidad1_Admision, UN.idUnidad as unidad, UN.decimales as num_decimales, \n"
                + Comun.huecoEditadoCadenaInicial("M.", "etiquetaHueco", true, false, "dest_") + ", \n"
                + "        if( A.controlSeries = 2, 1, 0) as seriado_compras \n"
                + "\n FROM DocumentoMovimiento DM \n"
                + "     LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
                + "     LEFT JOIN TipoLineaAdmision TLA ON TLA.idTipoLineaAdmision = M.idTipoLineaAdmision \n"
                + "     LEFT JOIN Admision AD ON AD.idAdmision = DM.idAdmision \n"
                + "     LEFT JOIN Articulo A on A.idArticulo = M.idArticulo \n"
                + "     LEFT JOIN Unidad UN on UN.idUnidad = A.idUnidad \n"
                + "     LEFT JOIN ArticuloReferenciaProv ARP ON ARP.idArticulo = A.idArticulo and \n"
                + "                                             ARP.idTercero = AD.idTercero \n"
                + "     LEFT JOIN Hueco H ON H.idCentro = M.dest_idCentro and \n"
                + "                          H.idAlmacen = M.dest_idAlmacen and \n"
                + "                          H.idZona = M.dest_idZona and \n"
                + "                          H.idCalle = M.dest_idCalle and \n"
                + "                          H.idSeccion = M.dest_idSeccion and \n"
                + "                          H.idNivel = M.dest_idNivel and \n"
                + "                          H.idHueco = M.dest_idHueco and \n"
                + "                          H.idSubHueco = M.dest_idSubHueco \n"
                + "    LEFT JOIN Usuario U on U.idUsuario = M.idUsuario \n"
                + "    LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "    LEFT JOIN AdmisionMovimiento AM ON AM.idAdmision = DM.idAdmision and \n"
                + "                                       AM.idMovimiento = M.idMovimiento \n"
                + " WHERE DM.idDocumentoMovimientoOrigen = 6 and \n"
                + "       DM.idAdmision = " + idAdmision + " and \n"
                + "       M.idTipoMvto = 2 ";
            // No ORDER BY is given, so movements are processed in the order the server returns
            // them, which also decides which later movements each one draws from first.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            quDatos = st.executeQuery();
            // update tells whether tabla_tbDatos already has a row for the article, so the end of
            // the pass updates instead of inserting; an article with several movements is inserted
            // on its first movement and updated on the next ones.
            boolean update = false;
            // Each movement pass works on fresh DatosArticulo, detail and destination objects.
            while (quDatos.next()) {
                tbDatos = new DatosArticulo();                
                tbDetalle = new MovimientosEntradaArticulo();
                tbDestinos = new UbicacionMercanciaRecepcionada();
                
                // The article's running totals are loaded back from tabla_tbDatos so this
                // movement's quantities are added to them instead of starting from zero.
                try( PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement("select T.*, A.idUnidad as unidad, U.decimales as num_decimales \n" +
                                                                                         " FROM " + tabla_tbDatos +  " T \n" +
                                                                                         " LEFT JOIN Articulo A on A.idArticulo = T.idArticulo \n" +
                                                                                         " LEFT JOIN Unidad U on U.idUnidad = T.idUnidad \n" + 
                                                                                         " WHERE T.idArticulo = " + Cadenas.SQLQuoted(quDatos.getString("idArticulo")));
                     ResultSet rs3 = st3.executeQuery() ){
                    // Reset for every movement, since the row may exist for one article and not
                    // for the next.
                    update = false;
                    // Existing row: all totals come from the table, so the outstanding quantity is
                    // computed only once per article.
                    if (rs3.next()){                    
                        update = true;
                        tbDatos.setIdArticulo( rs3.getString("idArticulo") );
                        tbDatos.setDescripcion( rs3.getString("descripcion") );                            
                        tbDatos.setReferencia( rs3.getString("referencia") );
                        tbDatos.setCodigoBarras( rs3.getString("codigoBarras") );
                        tbDatos.setRefProveedor( rs3.getString("refProveedor") );
                        tbDatos.setPendiente( rs3.getFloat("pendiente") );
                        tbDatos.setRecibido( rs3.getFloat("recibido") );
                        tbDatos.setUnidad1Albaran( rs3.getFloat("unidad1Albaran") );
                        tbDatos.setExceso( rs3.getFloat("exceso") );
                        tbDatos.setDevolucion( rs3.getFloat("devolucion") );
                        tbDatos.setNoRecuperable( rs3.getFloat("noRecuperable") );
                        tbDatos.setColocado( rs3.getFloat("colocado") );
                        tbDatos.setIdUnidad( rs3.getInt("unidad") );   
                        tbDatos.setDecimales( rs3.getInt("num_decimales") );                        
                        tbDatos.setSeriado_compras( quDatos.getInt("seriado_compras") );

                    } else {
                        // First movement of an article: names and units come from the movement row
                        // and the outstanding quantity is computed from the order lines of all
                        // orders linked to the admission.
                        tbDatos.setIdArticulo( quDatos.getString("idArticulo") );                            
                        tbDatos.setReferencia( quDatos.getString("referencia") );
                        tbDatos.setRefProveedor( quDatos.getString("refProveedor") );
                        tbDatos.setDescripcion( quDatos.getString("descripcion_articulo") );
                        tbDatos.setCodigoBarras( quDatos.getString("codigo_barras") ); 
                        tbDatos.setIdUnidad( quDatos.getInt("unidad") );    
                        tbDatos.setDecimales( quDatos.getInt("num_decimales") );    
                        tbDatos.setSeriado_compras( quDatos.getInt("seriado_compras") );

                        // In state 3 the outstanding quantity is the full ordered total; otherwise
                        // it is the sum of ordered minus entered over lines still short. Example
                        // outside state 3: lines short by 4 and by 6 give 10.
                        sqlAux = "SELECT PEL.idArticulo, ifnull(  if( A.estado = 3, sum(PEL.unidad1), sum(PEL.unidad1 - PEL.ent_unidad1)), 0) as pendiente \n"
                            +    "FROM AdmisionPedidoEntrada APE \n"
                            +    "  INNER JOIN Admision A on A.idAdmision = APE.idAdmision \n"
                            +    "  INNER JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = APE.idPedidoEntrada \n"
                            +    "                                   and PEL.idArticulo = " + Cadenas.SQLQuoted(tbDatos.getIdArticulo()) + "\n";
                            // Outside state 3 the join keeps only lines still short, so lines
                            // entered in full or beyond add nothing.
                            if ( estado != 3) {
                               sqlAux = sqlAux + "                                   and PEL.unidad1 > PEL.ent_unidad1";
                            }
                            sqlAux = sqlAux + " WHERE APE.idAdmision = " + idAdmision + "\n"
                                            + " GROUP BY PEL.idArticulo ";
                        st2 = conf.getConexion().getConexion().prepareStatement(sqlAux);
                        quAux = st2.executeQuery();

                        if (quAux.next()) {
                            tbDatos.setPendiente( quAux.getFloat("pendiente") );
                        }
                        // In state 3, what earlier admissions (lower idAdmision) received on those
                        // orders is subtracted: 100 ordered and 30 received earlier give 70.
                        if (estado == 3) {
                            // Earlier admissions are those with a lower id; the subquery limits
                            // them to orders linked to this admission that carry the article.
                            sqlAux = "SELECT AL.idArticulo, ifnull(sum(AL.unidad1), 0) as recibido \n"
                                   + "FROM AdmisionLinea AL \n"
                                   + "   INNER JOIN ( SELECT PEL.idPedidoEntrada \n"
                                   + "                FROM AdmisionPedidoEntrada APE \n"
                                   + "                   LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = APE.idPedidoEntrada \n"
                                   + "                WHERE APE.idAdmision = " + idAdmision + " and \n"
                                   + "                      PEL.idArticulo = " + Cadenas.SQLQuoted(tbDatos.getIdArticulo()) + " ) TMP ON TMP.idPedidoEntrada = AL.idPedidoEntrada \n"
                                   + "WHERE AL.idAdmision < " + idAdmision + " \n"
                                   + "AND   AL.idArticulo = " + Cadenas.SQLQuoted(tbDatos.getIdArticulo()) + "\n"
                                   + "GROUP BY AL.idArticulo ";
                            st2 = conf.getConexion().getConexion().prepareStatement(sqlAux);
                            quAux = st2.executeQuery();
                            if (quAux.next()) {
                                tbDatos.setPendiente(tbDatos.getPendiente() - quAux.getFloat("recibido"));
                            }
                        }
                        quAux.close();
                        st2.close();
                    }
                      
                }
                // The outstanding quantity is floored at 0 on every pass, so -5 becomes 0.
                if (tbDatos.getPendiente() < 0.0) {
                    tbDatos.setPendiente(0.0);
                }
                // The received total grows by this movement's quantity: a first movement of 6 and
                // a second of 4 leave 10.
                tbDatos.setRecibido(tbDatos.getRecibido() + quDatos.getFloat("unidad1_Admision")); 
                
                
                // Recuperamos el campo de unidades en el albarán de Admision que puede estar diferente de UnidadesRecibido         
                sqlAuxUnidad =  "SELECT unidad1 \n" +
                                " FROM AdmisionLineaDocumento  \n"+  
                                " WHERE idAdmision = " + idAdmision + " and idArticulo = " + Cadenas.SQLQuoted(tbDatos.getIdArticulo());
                // The supplier document quantity is the first AdmisionLineaDocumento row of the
                // article when one exists, else the received total so far; without a document row
                // it follows recibido pass by pass.
                st2 = conf.getConexion().getConexion().prepareStatement(sqlAuxUnidad);
                quAux = st2.executeQuery();
                // quAux and st2 are reused for this lookup and stay open until the end of the
                // pass, where they are closed.
                if(!quAux.next()) {                    
                    tbDatos.setUnidad1Albaran(tbDatos.getRecibido());
                } else {
                    tbDatos.setUnidad1Albaran(quAux.getFloat("unidad1"));
                }

                // Line type 1 adds to exceso, 2 to devolucion, 3 and 4 to noRecuperable; other
                // types add to none of them but still count as received.
                if (quDatos.getInt("idTipoLineaAdmision") == 1) {
                    tbDatos.setExceso(tbDatos.getExceso() + quDatos.getFloat("unidad1_Admision"));
                }
                if (quDatos.getInt("idTipoLineaAdmision") == 2) {
                    tbDatos.setDevolucion(tbDatos.getDevolucion() + quDatos.getFloat("unidad1_Admision"));
                }
                if (quDatos.getInt("idTipoLineaAdmision") == 3
                        || quDatos.getInt("idTipoLineaAdmision") == 4) {
                    tbDatos.setNoRecuperable(tbDatos.getNoRecuperable() + quDatos.getFloat("unidad1_Admision"));
                }
                // The detail row describes this single movement; it is inserted once at the end of
                // the pass.
                tbDetalle.setIdMovimiento( quDatos.getInt("idMovimiento") );
                tbDetalle.setIdArticulo( quDatos.getString("idArticulo") );
                tbDetalle.setFecha( quDatos.getDate("fecha_creacion") );
                // The origin shown for the movement is its destination SSCC when not empty
                // (tipoOrigen 1), else the destination location label (tipoOrigen 0).
                if (quDatos.getString("dest_sscc").isEmpty() == false) {
                    tbDetalle.setTipoOrigen( 1 );
                    tbDetalle.setOrigen( quDatos.getString("dest_sscc") );
                } else {
                    tbDetalle.setTipoOrigen( 0 );
                    tbDetalle.setOrigen( quDatos.getString("etiquetaHueco") );
                } 
                tbDetalle.setLote( quDatos.getString("lote") );
                // A null expiry stays null in the object and is stored as NULL by the detail
                // insert.
                if (quDatos.getDate("fechaCaducidad") == null) {
                    tbDetalle.setFechaCaducidad(null);
                } else {
                    tbDetalle.setFechaCaducidad( quDatos.getDate("fechaCaducidad") );
                }
                // unidad1 is the admission quantity and unidad1Movimiento the movement's own
                // quantity; they differ when AdmisionMovimiento overrides it.
                tbDetalle.setUnidad1( quDatos.getFloat("unidad1_Admision") );
                tbDetalle.setUnidad1Movimiento( quDatos.getFloat("unidad1")   );
                tbDetalle.setIdTipoLineaAdmision( quDatos.getInt("idTipoLineaAdmision") );
                tbDetalle.setTextoTipoLineaAdmision( quDatos.getString("texto_tipoLineaAdmision") );
                tbDetalle.setNombreUsuario( quDatos.getString("texto_usuario") );
                // colocado starts at 0 and grows with each share assigned below.
                tbDetalle.setColocado( 0.0 );

                // Este bloque cubre el caso que no exista ubicación de destino
                if ( quDatos.getInt("dest_idCentro") == 0 ||
                     quDatos.getInt("dest_idAlmacen") == 0 ||
                     quDatos.getInt("dest_idZona") == 0) {
                    
                    // necesidad is the quantity still to place, starting at this movement's
                    // admission quantity. Later movements of the same article and lot whose origin
                    // fields equal this movement's destination fields, created after its date as
                    // Fecha.formateaFechaEng writes it and not cancelled (document origin and
                    // movement type 99 excluded), are taken in date and id order.
                    necesidad = tbDetalle.getUnidad1();
                    // Centre, warehouse and zone are written into the text; the location slot,
                    // sub-slot and SSCC strings are bound as parameters 3 to 5.
                    sqlAux = "SELECT M.*, \n"
                        + "        if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username , trim(concat_ws(' ', P.nombre, P.apellidos))) as texto_usuario, \n"
                        + Comun.huecoEditadoCadenaInicial("M.", "etiquetaHueco", true, false , "dest_") + "\n"
                        + "FROM Movimiento M \n"
                        + "INNER JOIN DocumentoMovimiento DM ON DM.idDocumentoMovimiento = M.idDocumentoMovimiento and \n"
                        + "                                     DM.idDocumentoMovimientoOrigen <> 99 \n"
                        + " LEFT JOIN Usuario U on U.idUsuario = M.idUsuario \n"
                        + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                        + " WHERE M.idArticulo = ? and \n"
                        + "       M.lote = ? and \n"
                        + "       M.org_idCentro = " + quDatos.getInt("dest_idCentro")  + " and \n"
                        + "       M.org_idAlmacen = " + quDatos.getInt("dest_idAlmacen") + " and \n"
                        + "       M.org_idZona = " + quDatos.getInt("dest_idZona") + " and \n"
                        + "       M.org_idCalle = " + quDatos.getInt("dest_idCalle") + " and \n"
                        + "       M.org_idSeccion = " + quDatos.getInt("dest_idSeccion") + " and \n"
                        + "       M.org_idNivel = " + quDatos.getInt("dest_idNivel") + " and \n"
                        + "       M.org_idHueco = ? and \n"
                        + "       M.org_idSubHueco = ? and \n"
                        + "       M.org_sscc = ? and \n"
                        + "       M.fecha_creacion > '" + Fecha.formateaFechaEng(quDatos.getDate("fecha_creacion")) + "' and \n"
                        + "       M.idTipoMvto <> 99 \n"
                        + " ORDER BY M.fecha_creacion, M.idMovimiento;";
                    // Parameters 1 and 2 are the article and lot of the received movement, so only
                    // the same lot is followed.
                    st2 = conf.getConexion().getConexion().prepareStatement(sqlAux);
                    st2.setString(1, quDatos.getString("idArticulo"));
                    st2.setString(2, quDatos.getString("lote"));
                    st2.setString(3, quDatos.getString("dest_idHueco"));
                    st2.setString(4, quDatos.getString("dest_idSubHueco"));
                    st2.setString(5, quDatos.getString("dest_sscc"));
                    quAux = st2.executeQuery();
                    // Example with necesidad 10: a later movement of 6 with nothing assigned yet
                    // gives 6, leaving 4; one of 8 with 5 already assigned gives 3, leaving 1; a
                    // third of 5 gives 1 and the loop ends.
                    while (quAux.next()) {
                        // Unidades ya asignadas a este movimiento de destino
                        unidades = 0.0;
                        
                        // Units already handed out from that later movement are summed from
                        // tabla_tbDestinos by idMovimientoDestino, so one later movement is never
                        // shared out beyond its own quantity across several received movements.
                        sqlDestinosFilter =  "SELECT * \n" +
                                             " FROM " + tabla_tbDestinos +  "\n" +
                                             " WHERE idMovimientoDestino = " + quAux.getString("idMovimiento");
                        stDestinosFilter = conf.getConexion().getConexion().prepareStatement(sqlDestinosFilter);           
                        rsDestinosFilter = stDestinosFilter.executeQuery();
                        while(rsDestinosFilter.next()){                                                        
                            unidades += rsDestinosFilter.getFloat("unidad1");                                                             
                        }
                        rsDestinosFilter.close();
                        stDestinosFilter.close();
                        
                        // A later movement already fully assigned is skipped without writing
                        // anything.
                        if (unidades < quAux.getFloat("unidad1")) {
                            unidades = quAux.getFloat("unidad1") - unidades;
                            
                            tbDestinos.setFecha( quAux.getDate("fecha_creacion") );
                            // idMovimiento records the received movement, idMovimientoDestino the
                            // later movement the units went through.
                            tbDestinos.setIdMovimiento( quDatos.getInt("idMovimiento") );
                            tbDestinos.setIdCentro( quAux.getInt("dest_idCentro") );
                            tbDestinos.setIdAlmacen( quAux.getInt("dest_idAlmacen") );
                            tbDestinos.setIdZona( quAux.getInt("dest_idZona") );
                            tbDestinos.setIdCalle( quAux.getInt("dest_idCalle") );
                            tbDestinos.setIdSeccion( quAux.getInt("dest_idSeccion") );
                            tbDestinos.setIdNivel( quAux.getInt("dest_idNivel") );
                            tbDestinos.setIdHueco( quAux.getString("dest_idHueco") );
                            tbDestinos.setIdSubHueco( quAux.getString("dest_idSubHueco") );
                            tbDestinos.setDestino( quAux.getString("etiquetaHueco") );
                            tbDestinos.setSscc( quAux.getString("dest_sscc") );
                            tbDestinos.setNombreUsuario( quAux.getString("texto_usuario") );
                            tbDestinos.setIdMovimientoDestino( quAux.getInt("idMovimiento") );

                            // The share is the smaller of the free units and the remaining need.
                            if (unidades >= necesidad) {
                                tbDestinos.setUnidad1( necesidad );
                                necesidad = 0.0;
                            } else {
                                tbDestinos .setUnidad1( unidades );
                                necesidad = necesidad - unidades;
                            }  
                  
                            // tabla_tbDestinos has one row per idMovimientoDestino: a new
                            // destination is inserted, an existing one is updated with its
                            // previous unidad1 plus the new share, and its other columns take the
                            // current values.
                            sqlExiste = "select * from " + tabla_tbDestinos + " where idMovimientoDestino = " + tbDestinos.getIdMovimientoDestino();
                            existe = false;
                            
                            try( PreparedStatement stExiste = conf.getConexion().getConexion().prepareStatement( sqlExiste ) ){
                                rsExiste = stExiste.executeQuery();
                                acumulado = 0.0;
                                if (rsExiste.next()) {
                                    acumulado = rsExiste.getFloat("unidad1");
                                    existe = true;
                                }
                            }
                            rsExiste.close();
                            // acumulado holds the stored unidad1 of the existing row and is added
                            // to the new share in the update.
                            if (!existe) {
                                sqlInsert =  "insert into " + tabla_tbDestinos + "(idMovimientoDestino,fecha,idMovimiento,idCentro,idAlmacen,idZona,idCalle,idSeccion,idNivel,idHueco,idSubHueco,destino,sscc,nombreUsuario,unidad1) \n" +
                                             "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                try( PreparedStatement stInsert = conf.getConexion().getConexion().prepareStatement( sqlInsert ) ){
                                    stInsert.setInt( 1, tbDestinos.getIdMovimientoDestino());
                                    stInsert.setDate( 2, new java.sql.Date( tbDestinos.getFecha().getTime() ));
                                    stInsert.setInt( 3, tbDestinos.getIdMovimiento());
                                    stInsert.setInt( 4, tbDestinos.getIdCentro());
                                    stInsert.setInt( 5, tbDestinos.getIdAlmacen());
                                    stInsert.setInt( 6, tbDestinos.getIdZona());
                                    stInsert.setInt( 7, tbDestinos.getIdCalle());
                                    stInsert.setInt( 8, tbDestinos.getIdSeccion());
                                    stInsert.setInt( 9, tbDestinos.getIdNivel());
                                    stInsert.setString( 10, tbDestinos.getIdHueco());
                                    stInsert.setString( 11, tbDestinos.getIdSubHueco());
                                    stInsert.setString( 12, tbDestinos.getDestino());
                                    stInsert.setString( 13, tbDestinos.getSscc());
                                    stInsert.setString( 14, tbDestinos.getNombreUsuario());
                                    stInsert.setDouble( 15, tbDestinos.getUnidad1());
                                    stInsert.executeUpdate();
                                }
                            } else {
                                // On update the row's idMovimiento changes to the current received
                                // movement, so it names the last movement that drew from this
                                // destination.
                                sqlUpdate =  "update " + tabla_tbDestinos + " set fecha=?,idMovimiento=?,idCentro=?,idAlmacen=?,idZona=?,idCalle=?,idSeccion=?,idNivel=?,idHueco=?,idSubHueco=?,destino=?,sscc=?,nombreUsuario=?,unidad1=? \n" +
                                             "where idMovimientoDestino=?";
                                try( PreparedStatement stUpdate = conf.getConexion().getConexion().prepareStatement( sqlUpdate ) ){
                                    stUpdate.setDate( 1, new java.sql.Date( tbDestinos.getFecha().getTime() ));
                                    stUpdate.setInt( 2, tbDestinos.getIdMovimiento());
                                    stUpdate.setInt( 3, tbDestinos.getIdCentro());
                                    stUpdate.setInt( 4, tbDestinos.getIdAlmacen());
                                    stUpdate.setInt( 5, tbDestinos.getIdZona());
                                    stUpdate.setInt( 6, tbDestinos.getIdCalle());
                                    stUpdate.setInt( 7, tbDestinos.getIdSeccion());
                                    stUpdate.setInt( 8, tbDestinos.getIdNivel());
                                    stUpdate.setString( 9, tbDestinos.getIdHueco());
                                    stUpdate.setString( 10, tbDestinos.getIdSubHueco());
                                    stUpdate.setString( 11, tbDestinos.getDestino());
                                    stUpdate.setString( 12, tbDestinos.getSscc());
                                    stUpdate.setString( 13, tbDestinos.getNombreUsuario());
                                    // Stored units become old plus new: 6 already there and a
                                    // share of 3 store 9.
                                    stUpdate.setDouble( 14, tbDestinos.getUnidad1() + acumulado);
                                    stUpdate.setInt( 15, tbDestinos.getIdMovimientoDestino());
                                    stUpdate.executeUpdate();
                                }
                            }
                            
                            // tabla_tbAdmisionColocacion accumulates the same share per article,
                            // lot, destination and SSCC: the first share is inserted and later
                            // ones are added to the stored unidades_colocadas.
                            boolean existeColocado = false;
                            float unidades_colocadas = 0;
                            String sqlColocadosLote= "select * \n" +
                                                     "from " + tabla_tbAdmisionColocacion + "\n" +
                                                     "where idAdmision = " + idAdmision + " and idArticulo=? \n" +                                                     
                                                     "and lote=? and destino=? and sscc=?" ; 
                            try( PreparedStatement stExisteColocado = conf.getConexion().getConexion().prepareStatement( sqlColocadosLote ) ){                    
                                stExisteColocado.setString( 1, quAux.getString("idArticulo"));
                                stExisteColocado.setString( 2, quAux.getString("lote"));
                                stExisteColocado.setString( 3, tbDestinos.getDestino());
                                stExisteColocado.setString( 4, tbDestinos.getSscc());
                                try( ResultSet rsExisteColocado = stExisteColocado.executeQuery() ){                        
                                    if(rsExisteColocado.next()){
                                        existeColocado = true;
                                        unidades_colocadas = rsExisteColocado.getFloat("unidades_colocadas");
                                    }
                                }
                            }
                            // The key columns match the table's primary key, so the lookup above
                            // finds at most one row.
                            if(!existeColocado){
                                sqlInsert =  "insert into " + tabla_tbAdmisionColocacion + "(idAdmision,idArticulo,lote,destino,sscc,fechaCaducidad,unidades_colocadas) \n" +
                                             "values(?,?,?,?,?,?,?)";
                                try( PreparedStatement stInsert = conf.getConexion().getConexion().prepareStatement( sqlInsert ) ){
                                    stInsert.setInt( 1, idAdmision);
                                    stInsert.setString( 2, quAux.getString("idArticulo")); 
                                    stInsert.setString( 3, quAux.getString("lote")); 
                                    stInsert.setString( 4, tbDestinos.getDestino());
                                    stInsert.setString( 5, tbDestinos.getSscc());
                                    // A null expiry is stored as SQL NULL; otherwise the date is
                                    // converted to java.sql.Date.
                                    if(quAux.getDate("fechaCaducidad") != null){
                                        stInsert.setDate(6, new java.sql.Date(quAux.getDate("fechaCaducidad").getTime()));
                                    } else {
                                        stInsert.setNull(6, Types.NULL);
                                    }
                                    stInsert.setDouble( 7, tbDestinos.getUnidad1());
                                    stInsert.executeUpdate();
                                }                                
                            } else {
                                // The expiry date is written only on insert and kept unchanged by
                                // later updates.
                                sqlUpdate =  "update " + tabla_tbAdmisionColocacion + " set unidades_colocadas=? \n" +
                                             "where idAdmision=? and idArticulo=? and lote=? and destino=? and sscc=? ";
                                try( PreparedStatement stUpdate = conf.getConexion().getConexion().prepareStatement( sqlUpdate ) ){
                                    stUpdate.setDouble( 1, tbDestinos.getUnidad1() + unidades_colocadas );                                    
                                    stUpdate.setInt( 2, idAdmision );
                                    stUpdate.setString( 3, quAux.getString("idArticulo"));
                                    stUpdate.setString( 4, quAux.getString("lote"));
                                    stUpdate.setString( 5, tbDestinos.getDestino());
                                    stUpdate.setString( 6, tbDestinos.getSscc());
                                    stUpdate.executeUpdate();
                                }
                            }
                                                      
                            // The movement's placed total is the sum of every share assigned in
                            // this loop.
                            tbDetalle.setColocado( tbDetalle.getColocado() + tbDestinos.getUnidad1() );
                        }
                        // Once the whole quantity is placed no further later movements are read.
                        if (necesidad <= 0.0) {
                          break;
                        }
                    }

                // Aquí la ubicación de destino está informada en el movimiento
                } else {
                    // With a destination on the movement, all its units count as placed there, in
                    // one tabla_tbDestinos row keyed by the movement's own id.
                    tbDestinos.setFecha( quDatos.getDate("fecha_creacion") );
                    tbDestinos.setIdMovimiento( quDatos.getInt("idMovimiento") );
                    tbDestinos.setIdCentro( quDatos.getInt("dest_idCentro") );
                    tbDestinos.setIdAlmacen( quDatos.getInt("dest_idAlmacen") );
                    tbDestinos.setIdZona( quDatos.getInt("dest_idZona") );
                    tbDestinos.setIdCalle( quDatos.getInt("dest_idCalle") );
                    tbDestinos.setIdSeccion( quDatos.getInt("dest_idSeccion") );
                    tbDestinos.setIdNivel( quDatos.getInt("dest_idNivel") );
                    tbDestinos.setIdHueco( quDatos.getString("dest_idHueco") );
                    tbDestinos.setIdSubHueco( quDatos.getString("dest_idSubHueco") );
                    tbDestinos.setDestino( quDatos.getString("etiquetaHueco") );
                    tbDestinos.setSscc( quDatos.getString("dest_sscc") );
                    // The full admission quantity goes to this one destination;
                    // tabla_tbAdmisionColocacion is not written in this branch.
                    tbDestinos.setUnidad1( tbDetalle.getUnidad1() );
                    tbDestinos.setNombreUsuario( quDatos.getString("texto_usuario") );
                    tbDestinos.setIdMovimientoDestino( quDatos.getInt("idMovimiento") );                    
                                                                                
                    // The movement id is both the received and the destination movement, so the
                    // primary key stays unique as long as each movement is processed once.
                    sqlInsert =  "insert into " + tabla_tbDestinos + "(idMovimientoDestino,fecha,idMovimiento,idCentro,idAlmacen,idZona,idCalle,idSeccion,idNivel,idHueco,idSubHueco,destino,sscc,nombreUsuario,unidad1) \n" +
                                 "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    try( PreparedStatement stInsert = conf.getConexion().getConexion().prepareStatement( sqlInsert ) ){
                        stInsert.setInt( 1, tbDestinos.getIdMovimientoDestino());
                        stInsert.setDate( 2, new java.sql.Date( tbDestinos.getFecha().getTime() ));
                        stInsert.setInt( 3, tbDestinos.getIdMovimiento());
                        stInsert.setInt( 4, tbDestinos.getIdCentro());
                        stInsert.setInt( 5, tbDestinos.getIdAlmacen());
                        stInsert.setInt( 6, tbDestinos.getIdZona());
                        stInsert.setInt( 7, tbDestinos.getIdCalle());
                        stInsert.setInt( 8, tbDestinos.getIdSeccion());
                        stInsert.setInt( 9, tbDestinos.getIdNivel());
                        stInsert.setString( 10, tbDestinos.getIdHueco());
                        stInsert.setString( 11, tbDestinos.getIdSubHueco());
                        stInsert.setString( 12, tbDestinos.getDestino());
                        stInsert.setString( 13, tbDestinos.getSscc());
                        stInsert.setString( 14, tbDestinos.getNombreUsuario());
                        stInsert.setDouble( 15, tbDestinos.getUnidad1());
                        stInsert.executeUpdate();
                    }
                    // The placed total of the movement equals its admission quantity in this
                    // branch.
                    tbDetalle.setColocado( tbDetalle.getColocado() + tbDestinos.getUnidad1() );
                }
                
                // Each movement gets exactly one tabla_tbDetalle row; a second insert for the same
                // idMovimiento would fail on the primary key and end the method with an error.
                String sql_insert =  "insert into " + tabla_tbDetalle + "(idMovimiento,idArticulo,fecha,tipoOrigen,origen,lote,fechaCaducidad,unidad1,unidad1Movimiento,idTipoLineaAdmision,textoTipoLineaAdmision,nombreUsuario,colocado) \n" +
                              "values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
             
                PreparedStatement st_insert = conf.getConexion().getConexion().prepareStatement( sql_insert );
                st_insert.setInt(1, tbDetalle.getIdMovimiento() );
                st_insert.setString(2, tbDetalle.getIdArticulo() );
                st_insert.setDate(3, new java.sql.Date( tbDetalle.getFecha().getTime() ));
                st_insert.setInt(4, tbDetalle.getTipoOrigen() );
                st_insert.setString(5, tbDetalle.getOrigen() );
                st_insert.setString(6, tbDetalle.getLote() );
                // A null expiry is stored as NULL.
                if (tbDetalle.getFechaCaducidad() != null) {
                    st_insert.setDate( 7, new java.sql.Date(tbDetalle.getFechaCaducidad().getTime()));
                } else {
                    st_insert.setNull(7, Types.NULL);
                }
                st_insert.setDouble(8, tbDetalle.getUnidad1() );
                st_insert.setDouble(9, tbDetalle.getUnidad1Movimiento() );
                st_insert.setInt(10, tbDetalle.getIdTipoLineaAdmision() );
                st_insert.setString(11, tbDetalle.getTextoTipoLineaAdmision() );
                st_insert.setString(12, tbDetalle.getNombreUsuario() );
                st_insert.setDouble(13, tbDetalle.getColocado() );
                st_insert.executeUpdate();
                st_insert.close();                

                // The article's placed total adds this movement's placed units.
                tbDatos.setColocado( tbDatos.getColocado() + tbDetalle.getColocado() );
                // The serial flag is refreshed from the movement row on every pass.
                tbDatos.setSeriado_compras( quDatos.getInt("seriado_compras") );

                // Insert on the article's first movement, update afterwards; null texts are stored
                // as empty strings in both cases.
                if (!update) {
                    sqlInsert =  "insert into " + tabla_tbDatos + "(idArticulo, descripcion, referencia, codigoBarras, refProveedor, pendiente, recibido, unidad1Albaran, exceso, devolucion, noRecuperable, colocado, idUnidad, decimales, seriado_compras) \n" +
                                 "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    try( PreparedStatement stInsert = conf.getConexion().getConexion().prepareStatement( sqlInsert ) ){
                        
                        stInsert.setString(1, tbDatos.getIdArticulo() );
                        // Empty strings instead of NULL keep the text columns comparable later.
                        stInsert.setString(2, tbDatos.getDescripcion() != null ? tbDatos.getDescripcion() : "" );
                        stInsert.setString(3, tbDatos.getReferencia() != null ? tbDatos.getReferencia() : "" );
                        stInsert.setString(4, tbDatos.getCodigoBarras() != null ? tbDatos.getCodigoBarras() : "" );
                        stInsert.setString(5, tbDatos.getRefProveedor() != null ? tbDatos.getRefProveedor() : "" );
                        stInsert.setDouble(6, tbDatos.getPendiente() );
                        stInsert.setDouble(7, tbDatos.getRecibido() );
                        stInsert.setDouble(8, tbDatos.getUnidad1Albaran() );
                        stInsert.setDouble(9, tbDatos.getExceso() );
                        stInsert.setDouble(10, tbDatos.getDevolucion() );
                        stInsert.setDouble(11, tbDatos.getNoRecuperable() );
                        stInsert.setDouble(12, tbDatos.getColocado() );
                        stInsert.setInt(13, tbDatos.getIdUnidad() );
                        stInsert.setInt(14, tbDatos.getDecimales() );
                        stInsert.setInt(15, tbDatos.getSeriado_compras());
                        stInsert.executeUpdate();
                    }
                } else {
                    // The update rewrites every column of the article row with the running values,
                    // keyed by idArticulo.
                    sqlUpdate = "update " + tabla_tbDatos + " set descripcion=?,referencia=?,codigoBarras=?,refProveedor=?,pendiente=?,recibido=?,unidad1Albaran=?,exceso=?,devolucion=?,noRecuperable=?,colocado=?,idUnidad=?,decimales=?,seriado_compras=? where idArticulo=?";
                    try( PreparedStatement stUpdate = conf.getConexion().getConexion().prepareStatement( sqlUpdate ) ){
                        stUpdate.setString(1, tbDatos.getDescripcion() != null ? tbDatos.getDescripcion() : "" );
                        stUpdate.setString(2, tbDatos.getReferencia() != null ? tbDatos.getReferencia() : "" );
                        stUpdate.setString(3, tbDatos.getCodigoBarras() != null ? tbDatos.getCodigoBarras() : "" );
                        stUpdate.setString(4, tbDatos.getRefProveedor() != null ? tbDatos.getRefProveedor() : "" );
                        stUpdate.setDouble(5, tbDatos.getPendiente() );
                        stUpdate.setDouble(6, tbDatos.getRecibido() );
                        stUpdate.setDouble(7, tbDatos.getUnidad1Albaran() );
                        stUpdate.setDouble(8, tbDatos.getExceso() );
                        stUpdate.setDouble(9, tbDatos.getDevolucion() );
                        stUpdate.setDouble(10, tbDatos.getNoRecuperable() );
                        stUpdate.setDouble(11, tbDatos.getColocado() );
                        stUpdate.setInt(12, tbDatos.getIdUnidad() );
                        stUpdate.setInt(13, tbDatos.getDecimales() );
                        stUpdate.setInt(14, tbDatos.getSeriado_compras());
                        stUpdate.setString(15, tbDatos.getIdArticulo());
                        stUpdate.executeUpdate();
                    }
                }
                
                // Si falla el cálculo por ubicación se deja de recorrer la admisión
                if (admision_colocado_ubicacion == 1) {
                    // With admision_colocado_ubicacion 1, calculoColocadoUbicacion rewrites the
                    // article's rows in tabla_tbUbicacionDestino on every movement pass.
                    Respuesta retUbicacion = calculoColocadoUbicacion(null, tbDatos, tabla_tbUbicacionDestino);
                    if (retUbicacion.inCorrecto()) {
                        ret.respuestaError(retUbicacion.getMensaje());
                        // A failure stores the error and leaves the movement loop, so the
                        // remaining movements and the closes of this pass are skipped.
                        break;
                    }
                }
                // Closes the statement and result set last held by quAux and st2 in this pass.
                quAux.close();
                st2.close();
            }
            quDatos.close();
            st.close();            

            // En este momento sabemos si hay datos en la lista
            String sqlAdmisiones = " select 1 from " + tabla_tbDatos;
            // A single row is enough to know whether tabla_tbDatos has any article.
            PreparedStatement stAdmisiones = conf.getConexion().getConexion().prepareStatement( sqlAdmisiones );            
            ResultSet rsAdmisiones = stAdmisiones.executeQuery();  
            // HayMovimientos records whether tabla_tbDatos received any row.
            HayMovimientos = rsAdmisiones.next();  
            stAdmisiones.close();
            rsAdmisiones.close();

            // Unless SoloUbicaciones, articles ordered on the linked orders but never counted are
            // added to tabla_tbDatos with outstanding units equal to the sum of positive
            // ordered-minus-entered differences: lines short by 4 and over by 2 give 4. Articles
            // already in the table keep their values.
            if (SoloUbicaciones == false) {
                // Grouped by article over all linked orders, so an article on two orders gets one
                // combined outstanding quantity.
                sql =  " SELECT PEL.idArticulo, sum( if( ifnull(PEL.unidad1 - PEL.ent_unidad1, 0) > 0, ifnull(PEL.unidad1 - PEL.ent_unidad1, 0), 0)) as pendiente, \n"
                     + "        A.descripcion as descripcion_articulo, A.codigo_barras, \n"
                     + "        if(ifnull(A.referencia,'')='', A.idArticulo, A.referencia) as referencia, \n"
                     + "        ARP.referencia as refProveedor, \n"
                     + "        if( A.controlSeries = 2, 1, 0) as seriado_compras, \n"
                     + "        UN.idUnidad as unidad, UN.decimales as num_decimales \n"
                     + "\n FROM AdmisionPedidoEntrada APE \n"
                     + " INNER JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = APE.idPedidoEntrada \n"
                     + " INNER JOIN Articulo A on A.idArticulo = PEL.idArticulo \n"
                     + " INNER JOIN PedidoEntrada PE on PE.idPedidoEntrada = APE.idPedidoEntrada \n"
                     + " LEFT JOIN Unidad UN on UN.idUnidad = A.idUnidad \n"
                     + " LEFT JOIN ArticuloReferenciaProv ARP ON ARP.idArticulo = A.idArticulo and ARP.idTercero = PE.idTercero \n"
                     + "\n WHERE APE.idAdmision = " + idAdmision + "\n"                     
                     + " GROUP BY PEL.idArticulo ";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                quDatos = st.executeQuery();
                while (quDatos.next()) {
                    // Rows without an article id are skipped.
                    if (quDatos.getString("idArticulo") == null) {
                        continue;
                    }
                    // The article id is quoted with Cadenas.SQLQuoted before being written into
                    // the lookup text.
                    String sqlBuscaArt = " SELECT idArticulo \n" +
                                         " FROM " + tabla_tbDatos + 
                                         "\n WHERE idArticulo = " + Cadenas.SQLQuoted(quDatos.getString("idArticulo")) ;   
                    ResultSet rsBuscaArt;
                    try( PreparedStatement stBuscaArt = conf.getConexion().getConexion().prepareStatement( sqlBuscaArt ) ){                      
                        rsBuscaArt = stBuscaArt.executeQuery();
                        // Only articles not yet in the table are inserted; the received, document,
                        // excess, return, non-recoverable and placed totals keep the values a new
                        // DatosArticulo starts with.
                        if (!rsBuscaArt.next()) {
                            tbDatos = new DatosArticulo();
                            tbDatos.setIdArticulo( quDatos.getString("idArticulo") );
                            tbDatos.setReferencia( quDatos.getString("referencia") );
                            tbDatos.setRefProveedor( quDatos.getString("refProveedor") );
                            tbDatos.setDescripcion( quDatos.getString("descripcion_articulo") );
                            tbDatos.setCodigoBarras( quDatos.getString("codigo_barras") );    
                            tbDatos.setIdUnidad( quDatos.getInt("unidad") );   
                            tbDatos.setDecimales( quDatos.getInt("num_decimales") );   
                            tbDatos.setSeriado_compras( quDatos.getInt("seriado_compras") );
                            // getFloat reads the outstanding sum, so large or very precise values
                            // lose precision.
                            tbDatos.setPendiente( quDatos.getFloat("pendiente") );
                            
                            sqlInsert =  "insert into " + tabla_tbDatos + "(idArticulo, descripcion, referencia, codigoBarras, refProveedor, pendiente, recibido, unidad1Albaran, exceso, devolucion, noRecuperable, colocado, idUnidad, decimales, seriado_compras) \n" +
                                         "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                            PreparedStatement stInsert = conf.getConexion().getConexion().prepareStatement( sqlInsert );                        
                            stInsert.setString(1, tbDatos.getIdArticulo() );
                            stInsert.setString(2, tbDatos.getDescripcion() != null ? tbDatos.getDescripcion() : "" );
                            stInsert.setString(3, tbDatos.getReferencia() != null ? tbDatos.getReferencia() : "" );
                            stInsert.setString(4, tbDatos.getCodigoBarras() != null ? tbDatos.getCodigoBarras() : "" );
                            stInsert.setString(5, tbDatos.getRefProveedor() != null ? tbDatos.getRefProveedor() : "" );
                            stInsert.setDouble(6, tbDatos.getPendiente() );
                            stInsert.setDouble(7, tbDatos.getRecibido() );
                            stInsert.setDouble(8, tbDatos.getUnidad1Albaran() );
                            stInsert.setDouble(9, tbDatos.getExceso() );
                            stInsert.setDouble(10, tbDatos.getDevolucion() );
                            stInsert.setDouble(11, tbDatos.getNoRecuperable() );
                            stInsert.setDouble(12, tbDatos.getColocado() );
                            stInsert.setInt(13, tbDatos.getIdUnidad() );
                            stInsert.setInt(14, tbDatos.getDecimales() );
                            stInsert.setInt(15, tbDatos.getSeriado_compras() );
                            stInsert.executeUpdate();
                                
                            // Utilizamos el mismo procedimiento para calcular las unidades por ubicación que ya tenemos creado
                            if ( admision_colocado_ubicacion == 1 ) {   
                                // Ordered-only articles also get their per-location rows; a
                                // failure ends this loop with the error stored.
                                Respuesta retUbicacion = calculoColocadoUbicacion(null, tbDatos, tabla_tbUbicacionDestino);
                                if (retUbicacion.inCorrecto()) {
                                    ret.respuestaError(retUbicacion.getMensaje());
                                    break;
                                }
                            }
                        }                           
                    }
                    rsBuscaArt.close();
                }
                quDatos.close();
                st.close();
            }

            // ret is OK here unless the per-location step set an error.
            return ret;

        } catch (SQLException e) {
            // Any SQL error in the steps above ends the method with the message in ret; rows
            // already written to the tables stay there.
            System.out.println(funcion + ":" + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Writes to nombreTabla one row per movement that placed the article in a location: its units,
     * the location label and the SSCC. Cancelled movements (99) are left out. A null conexion uses
     * this controller's Configuracion, whose connection holds the temporary table.
     */
    private Respuesta calculoColocadoUbicacion(Configuracion conexion, DatosArticulo tbDatos, String nombreTabla) {
        String funcion = "AdmisionController.calculoColocadoUbicacion";
        Respuesta ret = new Respuesta();
        // REPLACE keys on idMovimiento, so running it again for the same article, as the movement
        // loop does, overwrites the rows instead of duplicating them. Only movements with non-zero
        // destination centre, warehouse and zone count, whatever admission they belong to.
        String sql = "REPLACE INTO " + nombreTabla + " (idMovimiento, colocado, destino, sscc) \n"
                   + "SELECT M.idMovimiento, M.unidad1, " + Comun.huecoEditadoCadenaInicial("M.", "", true, false, "dest_") + ", ifnull(M.dest_sscc, '') \n"
                   + "FROM Movimiento M \n"
                   + "INNER JOIN DocumentoMovimiento DM ON DM.idDocumentoMovimiento = M.idDocumentoMovimiento and DM.idDocumentoMovimientoOrigen <> 99 \n"
                   + "WHERE M.idArticulo = ? and M.dest_idCentro <> 0 and M.dest_idAlmacen <> 0 and M.dest_idZona <> 0 and M.idTipoMvto <> 99";
        // A non-null conexion is used in place of conf; both callers shown pass null, so the table
        // on conf's connection is written.
        try (PreparedStatement st = (conexion != null ? conexion : conf).getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, tbDatos.getIdArticulo());
            // The number of rows written is not checked; an article with no placed movement simply
            // adds no rows.
            st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(funcion + ":" + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Creates the article table: one row per idArticulo, with decimal totals of 4 decimals.
     */
    private Respuesta crearTablaTemporalAdmisionUbicaciones_tbDatos(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionUbicaciones_tbDatos";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;
        try {
            // temporary true adds TEMPORARY to both the drop and the create, so a permanent table
            // of the same name is never dropped by mistake.
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            // Dropping first lets a name already in use on this connection be created again
            // instead of failing.
            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // The binary latin1 collation makes idArticulo comparisons exact, so articles
            // differing only in letter case or accents stay separate rows.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n idArticulo varchar(50) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n descripcion varchar(500), \n referencia varchar(500), \n codigoBarras varchar(500), \n refProveedor varchar(500), \n pendiente decimal(15,4), \n recibido decimal(15,4), \n unidad1Albaran decimal(15,4), \n exceso decimal(15,4), \n devolucion decimal(15,4), \n noRecuperable decimal(15,4), \n colocado decimal(15,4), \n estado int(11), \n idUnidad int(11), \n decimales int(11), \n seriado_compras int(3), \n PRIMARY KEY (idArticulo) ) ENGINE=MyISAM";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Creates the movement detail table, one row per idMovimiento, using the same drop-then-create
     * steps.
     */
    private Respuesta crearTablaTemporalAdmisionUbicaciones_tbDetalle(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionUbicaciones_tbDetalle";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;
        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // The primary key on idMovimiento is what makes a second detail insert for one
            // movement fail.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idMovimiento int(11), \n" +
                    "idArticulo varchar(50), \n" +
                    "fecha datetime, \n" +
                    "tipoOrigen int(11), \n" +
                    "origen varchar(500), \n" +
                    "fechaCaducidad datetime, \n" +
                    "unidad1 decimal(15,4), \n" +
                    "unidad1Movimiento decimal(15,4), \n" +
                    "idTipoLineaAdmision int(11), \n" +
                    "textoTipoLineaAdmision varchar(500), \n" +
                    "nombreUsuario varchar(500), \n" +
                    "colocado decimal(15,4), \n" +
                    "lote varchar(30), \n" +
                    "PRIMARY KEY (idMovimiento) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Creates the destination table, one row per destination movement; the slot and sub-slot codes
     * hold up to two characters.
     */
    private Respuesta crearTablaTemporalAdmisionUbicaciones_tbDestinos(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionUbicaciones_tbDestinos";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;
        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // The key is idMovimientoDestino, so each later movement has one row that accumulates
            // the shares drawn from it.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idMovimientoDestino int(11), \n" +
                    "fecha datetime, \n" +
                    "idMovimiento int(11), \n" +
                    "idCentro int(10), \n" +
                    "idAlmacen int(10), \n" +
                    "idZona int(10), \n" +
                    "idCalle int(10), \n" +
                    "idSeccion int(10), \n" +
                    "idNivel int(10), \n" +
                    "idHueco varchar(2), \n" +
                    "idSubHueco varchar(2), \n" +
                    "destino varchar(500), \n" +
                    "sscc varchar(50), \n" +
                    "nombreUsuario varchar(500), \n" +
                    "unidad1 decimal(15,4), \n" +
                    "PRIMARY KEY (idMovimientoDestino) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();


        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Creates the per-location table that calculoColocadoUbicacion fills with placed units, label
     * and SSCC per movement.
     */
    private Respuesta crearTablaTemporalAdmisionUbicaciones_tbUbicacionDestino(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionUbicaciones_tbUbicacionDestino";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;

        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // The key idMovimiento matches the REPLACE in calculoColocadoUbicacion.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idMovimiento int(11), \n" +
                    "colocado decimal(15,4), \n" +
                    "destino varchar(500), \n" +
                    "sscc varchar(50), \n" +
                    "PRIMARY KEY (idMovimiento) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Creates the received-container table, with one row per admission and article.
     */
    private Respuesta crearTablaTemporalAdmisionUbicaciones_tbContenedoresRecepcionados(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionUbicaciones_tbContenedoresRecepcionados";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;

        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // The key allows a single SSCC per article for an admission.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idAdmision int(11), \n" +
                    "idArticulo varchar(50), \n" +
                    "sscc varchar(50), \n" +
                    "referenciaExterna varchar(500), \n" +
                    "PRIMARY KEY (idAdmision,idArticulo) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Creates the placement table keyed by admission, article, lot, destination and SSCC;
     * calcularAdmisionUbicaciones adds units to a row with the same five values.
     */
    private Respuesta crearTablaTemporalAdmisionColocacion_tbAdmisionColocacion(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionColocacion_tbAdmisionColocacion";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;
        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();


            // The latin1 charset applies to the whole table, so its text comparisons follow that
            // charset's default collation.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idAdmision int(11), \n" +
                    "idArticulo varchar(50), \n" +
                    "lote varchar(30), \n" +
                    "destino varchar(500), \n" +
                    "sscc varchar(50), \n" +
                    "fechaCaducidad datetime, \n" +
                    "unidades_colocadas decimal(15,4), \n" +
                    "PRIMARY KEY (idAdmision,idArticulo,lote,destino,sscc) ) ENGINE=MyISAM CHARSET=latin1";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Creates the documents table, with one row per admission.
     */
    private Respuesta crearTablaTemporalAdmisionDocumentos_tbAdmisionDocumentos(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionDocumentos_tbAdmisionDocumentos";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;

        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // The key on idAdmision alone allows one document per admission.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idAdmision int(11), \n" +
                    "numero_documento varchar(500), \n" +
                    "fecha_documento datetime, \n" +
                    "serie_gestion varchar(500), \n" +
                    "numero_gestion int(11), \n" +
                    "PRIMARY KEY (idAdmision) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Creates the orders table, with one row per admission.
     */
    private Respuesta crearTablaTemporalAdmisionPedidos_tbAdmisionPedidos(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionPedidos_tbAdmisionPedidos";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;

        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // The key on idAdmision alone allows one order row per admission.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idAdmision int(11), \n" +
                    "idPedidoEntrada int(11), \n" +
                    "serie_pedido varchar(500), \n" +
                    "numero_pedido int(11), \n" +
                    "fecha_pedido datetime, \n" +
                    "PRIMARY KEY (idAdmision) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Drops the table if it exists, so calling it for a table never created is not an error;
     * failures are reported in the returned Respuesta.
     */
    private Respuesta borrarTablaTemporal(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.borrarTablaTemporal";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;
        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            // The TEMPORARY keyword, when set, restricts the drop to temporary tables of this
            // connection.
            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(funcion + ": " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

  /**
   * Builds the list of what an admission still has outstanding, grouped by entry order: header
   * data, then one line per article, or per order and article when formato is
   * "listadoadmisionporpedidos" (compared ignoring case), with outstanding units and, for articles
   * still short, up to ten current stock locations. idAdmision 0 returns an empty object with an
   * error in ret; SQL errors leave what was built and set the error.
   */
  public AdmisionPendiente getImpresionAdmisionPendiente(int idAdmision, String formato, int gestorDocumental, Respuesta ret) {
    String funcion = "AdmisionController.getImpresionAdmisionPendiente";

    ret.respuestaOK();

    AdmisionPendiente admision = new AdmisionPendiente();
    admision.setLineasPedido(new ArrayList<PedidoEntrada>());
    String sql;
    boolean calcularHuecos = false;
    int contador = 1;
    
    // Only 0 is rejected; a negative or unknown id runs the queries and returns an object with no
    // header data.
    if (idAdmision == 0) {
      ret.respuestaError("La admisión es null");
    }

    // The whole build is skipped when the check above set an error.
    if (ret.correcto()) {
      try {
        // Header query; the admission id is written into the text.
        sql =  "SELECT A.idAdmision, A.fecha as fecha_admision, A.estado, A.idCentro, A.idAlmacen, A.idTipoAdmision, \n"
                + "\t   C.nombre as nombre_centro, CA.nombre as nombre_almacen, TA.descripcion as TipoAdmision, \n"
                + "\t   T.identificacion, T.razon_social, EA.descripcion as texto_estado, A.observaciones, A.tipoCierre \n"
                + "FROM Admision A \n"
                + "   LEFT JOIN Tercero T ON T.idTercero = A.idTercero \n"
                + "   LEFT JOIN Centro C on C.idCentro = A.idCentro \n"
                + "   LEFT JOIN CentroAlmacen CA on CA.idCentro = C.idCentro and CA.idAlmacen = A.idAlmacen \n"
                + "   LEFT JOIN EstadoAdmision EA ON EA.idEstadoAdmision = A.estado \n"
                + "   LEFT JOIN TipoAdmision TA ON TA.idTipoAdmision = A.idTipoAdmision \n"
                + "   WHERE A.idAdmision = " + idAdmision;

        PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
        ResultSet rs = st.executeQuery();

        // A missing admission leaves the header empty but the line queries still run.
        if (rs.next()) {
          admision.setIdAdmision(idAdmision);
          admision.setFecha(rs.getTimestamp("fecha_admision"));
          admision.setFechaFormateada(Fecha.formateaFechaHora(admision.getFecha()));
          admision.setNombreProveedor(rs.getString("razon_social"));
          admision.setIdCentro(rs.getInt("idCentro"));
          admision.setNombreCentro(rs.getString("nombre_centro"));
          admision.setIdAlmacen(rs.getInt("idAlmacen"));
          admision.setNombreAlmacen(rs.getString("nombre_almacen"));
          admision.setTipo(rs.getInt("idTipoAdmision"));
          admision.setTipoAdmision(rs.getString("tipoAdmision"));
          admision.setObservaciones(rs.getString("observaciones"));

          // gestorDocumental 0 gives "AD" followed by the id as Cadenas.tamanioFijoNumero formats
          // it with size 11; 1 uses the document manager registration for the logged-in user of
          // conf; other values leave the code unset.
          if (gestorDocumental == 0) {
            admision.setCodBarras("AD" + Cadenas.tamanioFijoNumero(idAdmision, 11));
          } else if (gestorDocumental == 1) {
            // The registration uses conf's current user, unlike getImpresionAdmision, which
            // receives the user id as an argument.
            String codBarras = ComunController.getRegistroDocumentacion(conf, 1, idAdmision, 0, conf.getUsuario().getIdUsuario().intValue()).toString();
            admision.setCodBarras(codBarras);
          }

          // tipoCierre decides below which table feeds the fallback list.
          admision.setTipoCierre(rs.getInt("tipoCierre"));
          admision.setEstado(rs.getLong("estado"));
        }

        // Outstanding per article is the sum of ordered minus entered over lines still short:
        // lines short by 3 and 5 give 8; lines already complete add 0.
        sql =  "SELECT PEL.idArticulo, sum(if(PEL.unidad1 > PEL.ent_unidad1, PEL.unidad1 - PEL.ent_unidad1, 0)) as pendiente, \n"
                + "\t   A.descripcion, A.referencia, A.codigo_barras, \n"
                + "\t   PE.idPedidoEntrada, PE.serie as serie_pedido, PE.numero as numero_pedido, PE.fecha as fecha_pedido, PE.albaranProveedor, \n"
                + "\t   PE.observaciones as observaciones_pedido, PEL.observaciones as observaciones_linea \n"
                + "FROM AdmisionPedidoEntrada APE \n"
                + "\tLEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = APE.idPedidoEntrada \n"
                + "\tLEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = APE.idPedidoEntrada \n"
                + "\tLEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"
                + "WHERE APE.idAdmision = " + idAdmision + " and PEL.idPedidoEntrada is not null \n";

        // The per-order format groups by order and article, so an article on two orders gives two
        // lines; otherwise one line per article.
        if (formato.equalsIgnoreCase("listadoadmisionporpedidos")) {
          sql += "GROUP BY PE.idPedidoEntrada, PEL.idArticulo \n";
        } else {
          sql += "GROUP BY PEL.idArticulo \n";
        }

        // Ordering by order and then description keeps the lines of one order together, which the
        // grouping step below relies on.
        sql += "ORDER BY PE.idPedidoEntrada, A.descripcion ";

        st = conf.getConexion().getConexion().prepareStatement(sql);
        rs = st.executeQuery();

        // With no linked order lines the list falls back to the admission's own lines, taken from
        // AdmisionDocumentoArticuloPedido when tipoCierre is 1 and from AdmisionLinea otherwise,
        // with the same grouping choice.
        if (!rs.next()) {
          // Null texts become empty strings here; in the first query they can come back as null.
          sql = " SELECT T.idArticulo, sum( ifnull( if(PEL.unidad1 > PEL.ent_unidad1, PEL.unidad1 - PEL.ent_unidad1, 0), 0) ) as pendiente, \n"
                   + "    A.descripcion, A.referencia, A.codigo_barras, \n"
                   + "    PE.idPedidoEntrada, PE.serie as serie_pedido, PE.numero as numero_pedido, PE.fecha as fecha_pedido, PE.albaranProveedor, \n"
                   + "    ifnull(PE.observaciones, '') as observaciones_pedido, \n"
                   + "    ifnull(PEL.observaciones, '') as observaciones_linea \n"
                   + "\n FROM " + (admision.getTipoCierre() == 1 ? "AdmisionDocumentoArticuloPedido" : "AdmisionLinea") + " T \n"
                   + " LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = T.idPedidoEntrada \n"
                   + " LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n"
                   + " LEFT JOIN Articulo A ON A.idArticulo = T.idArticulo \n"
                   + "\n WHERE T.idAdmision = " + idAdmision + "\n"
                   + "\n" + (formato.equalsIgnoreCase("listadoadmisionporpedidos") ? " GROUP BY PE.idPedidoEntrada, T.idArticulo \n"
                                                                                   : " GROUP BY T.idArticulo")
                   + "\n ORDER BY PE.idPedidoEntrada, A.descripcion ";

          st = conf.getConexion().getConexion().prepareStatement(sql);
          rs = st.executeQuery();
        } else {
          // Rows were found, so the cursor goes back before the first row and the loop below reads
          // from the start.
          rs.beforeFirst();
        }

        while (rs.next()) {

          // Each row builds its own order wrapper; it is kept only when its order is not yet in
          // the list.
          PedidoEntrada lineaPedidoEntrada = new PedidoEntrada();
          lineaPedidoEntrada.setLineas(new ArrayList<AdmisionLineas>());

          AdmisionLineas linea = new AdmisionLineas();

          linea.setIdArticulo(rs.getString("idArticulo"));
          linea.setReferencia(rs.getString("referencia"));
          linea.setDescripcion(rs.getString("descripcion"));
          linea.setCodigoBarras(rs.getString("codigo_barras"));
          // Outstanding units are shown with 2 decimals by Cadenas.formateaNumeroES.
          linea.setPendiente(rs.getDouble("pendiente"));
          linea.setPendienteRedondeado(Cadenas.formateaNumeroES(rs.getDouble("pendiente"), 2));

          // Without a main barcode the smallest 13-character code of the article is used, and
          // failing that the smallest 14-character one.
          if (linea.getCodigoBarras().isEmpty()) {
            String sqlAux = "SELECT idArticulo, min(idCodBarras) as ean13 \n"
                          + "FROM CodigoBarras \n"
                          + "WHERE length(idCodBarras) = 13 and idArticulo = ?\n"
                          + "GROUP BY idArticulo";

            try (PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux)) {
              stAux.setString(1, linea.getIdArticulo());
              try (ResultSet rsAux = stAux.executeQuery()) {
                if (rsAux.next()) {
                  linea.setCodigoBarras(rsAux.getString("ean13"));
                }
              }
            }
          }

          // Runs only when the 13-character search found nothing.
          if (linea.getCodigoBarras().isEmpty()) {
            String sqlAux = "SELECT idArticulo, min(idCodBarras) as ean13 \n"
                          + "FROM CodigoBarras \n"
                          + "WHERE length(idCodBarras) = 14 and idArticulo = ?\n"
                          + "GROUP BY idArticulo";

            try (PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux)) {
              stAux.setString(1, linea.getIdArticulo());
              try (ResultSet rsAux = stAux.executeQuery()) {
                if (rsAux.next()) {
                  linea.setCodigoBarras(rsAux.getString("ean13"));
                }
              }
            }
          }

          // The order fields are copied onto the line and then onto the order wrapper below.
          linea.setIdPedidoEntrada(rs.getInt("idPedidoEntrada"));
          linea.setSeriePedido(rs.getString("serie_pedido"));
          linea.setNumeroPedido(rs.getInt("numero_pedido"));
          linea.setFechaPedido(rs.getDate("fecha_pedido"));
          linea.setFechaPedidoFormateada(Fecha.formateaFecha(linea.getFechaPedido()));
          linea.setAlbaranProveedor(rs.getString("albaranProveedor"));

          // The order's observations go to the wrapper, the line's to the line.
          String observacionesPedido = rs.getString("observaciones_pedido");

          linea.setObservacionesLinea(rs.getString("observaciones_linea"));
          linea.setContador(contador++);

          // Every line is listed; calcularHuecos is true only when the outstanding quantity is
          // above 0.
          calcularHuecos = false;
          if (rs.getFloat("pendiente") > 0) {
            lineaPedidoEntrada.getLineas().add(linea);
            calcularHuecos = true;
          } else {
            lineaPedidoEntrada.getLineas().add(linea);
          }

          if (calcularHuecos) {
            // Only lines still short get a locations list; the others keep it unset.
            linea.setLineasUbicaciones(new ArrayList<AdmisionActualColocacion>());

            // Up to ten locations of the centre holding the article, zone other than 0, one row
            // per location with summed stock; the admission's warehouse comes first, then the
            // order Comun.HuecoOrdenSQL gives.
            String sqlAux = "SELECT AH.idCentro, AH.idAlmacen, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubHueco, AH.idArticulo, sum(AH.unidad1) as stock, \n"
                    + Comun.huecoEditado("H.", "etiquetaHueco", false)
                    + "\nFROM ArticuloHueco AH \n"
                    + "  LEFT JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro and CA.idAlmacen=AH.idAlmacen \n"
                    + "  LEFT JOIN Zona Z ON Z.idCentro = AH.idCentro and \n"
                    + "                                   Z.idAlmacen=AH.idAlmacen and \n"
                    + "                                   Z.idZona=AH.idZona \n"
                    + "  LEFT JOIN Calle C ON C.idCentro = AH.idCentro and \n"
                    + "\t\t\t\t\t   C.idAlmacen = AH.idAlmacen and \n"
                    + "\t\t\t\t\t   C.idZona = AH.idZona and \n"
                    + "\t\t\t\t\t   C.idCalle = AH.idCalle \n"
                    + "  LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n"
                    + "\t\t\t\t\t   H.idAlmacen = AH.idAlmacen and \n"
                    + "\t\t\t\t\t   H.idZona = AH.idZona and \n"
                    + "\t\t\t\t\t   H.idCalle = AH.idCalle and \n"
                    + "\t\t\t\t\t   H.idSeccion = AH.idSeccion and \n"
                    + "\t\t\t\t\t   H.idNivel = AH.idNivel and \n"
                    + "\t\t\t\t\t   H.idHueco = AH.idHueco and \n"
                    + "\t\t\t\t\t   H.idSubHueco = AH.idSubHueco \n"
                    + "WHERE AH.idArticulo = ? and \n"
                    + "\t AH.idZona <> 0 and \n"
                    + "\t AH.idCentro = " + admision.getIdCentro() + " \n"
                    + "GROUP BY AH.idCentro, AH.idAlmacen, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubHueco, AH.idArticulo \n"
                    + "ORDER BY if(AH.idAlmacen = " + admision.getIdAlmacen() + ", 0, 1), \n"
                    +  Comun.HuecoOrdenSQL("H.", "C.", "Z.", "CA.", true, false, 1) + "LIMIT 10";

            // The article is bound as a parameter; centre and warehouse are written into the text.
            try (PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux)) {
              stAux.setString(1, linea.getIdArticulo());
              try (ResultSet rsAux = stAux.executeQuery()) {

                while (rsAux.next()) {
                  AdmisionActualColocacion colocacion = new AdmisionActualColocacion();

                  colocacion.setIdArticulo(linea.getIdArticulo());
                  colocacion.setEtiqueta(rsAux.getString("etiquetaHueco"));
                  colocacion.setStock(rsAux.getDouble("stock"));
                  colocacion.setStockRedondeado(Cadenas.formateaNumeroES(rsAux.getDouble("stock"), 2));

                  linea.getLineasUbicaciones().add(colocacion);
                }
              }
            }
          }

          // The wrapper takes its order data from the line just built.
          lineaPedidoEntrada.setIdPedidoEntrada(linea.getIdPedidoEntrada());
          lineaPedidoEntrada.setSerie(linea.getSeriePedido());
          lineaPedidoEntrada.setNumero(linea.getNumeroPedido());
          lineaPedidoEntrada.setFechaFormateada(linea.getFechaPedidoFormateada());
          lineaPedidoEntrada.setAlbaranProveedor(linea.getAlbaranProveedor());
          lineaPedidoEntrada.setObservaciones(observacionesPedido);

          // Lines are grouped under their order: indexOf uses PedidoEntrada.equals, a new order
          // keeps the wrapper created for this row, and an existing one receives the line while
          // this row's wrapper is dropped.
          int index = admision.getLineasPedido().indexOf(lineaPedidoEntrada);
          if (index == -1) {
            admision.getLineasPedido().add(lineaPedidoEntrada);
          } else {
            // The stored wrapper's list is created on demand before appending.
            PedidoEntrada pe = admision.getLineasPedido().get(index);

            if (pe.getLineas() == null) {
              pe.setLineas(new ArrayList<AdmisionLineas>());
            }

            pe.getLineas().add(linea);
          }
        }

        rs.close();
        st.close();

      } catch (SQLException e) {
        // The SQL error goes to stdout, to conf.getMensaje and into ret.
        System.out.println(e.getMessage());
        conf.getMensaje(funcion + ": " + "ERROR SQLException -> " + e.getMessage());
        ret.respuestaError(funcion + ": " + e.getMessage());
      }

    }

    // Returned in every case, with whatever was built.
    return admision;
  }
    
    /**
     * Función que devuelve la admisión a imprimir con desglose de documento
     * @param idAdmision
     * @param formato
     * @param gestorDocumental
     * @param ret
     * @return 
     */
    public AdmisionConDesglose getImprimirAdmisionConDesglose(int idAdmision, String formato, int gestorDocumental, Respuesta ret)
    {
        // Builds the printout of an admission together with its entry breakdown lines and, for
        // each line, up to ten current stock locations of the article.
        String funcion = "AdmisionController.getImprimirAdmisionConDesglose";
        ret.respuestaOK();

        AdmisionConDesglose admision = new AdmisionConDesglose();
        admision.setLineas(new ArrayList<>());
        int contador = 1;
        
        // Validación campos
        if(idAdmision == 0)
            ret.respuestaError("La admisión es null");
        
        // idAdmision 0 skips all queries and returns the empty object with the error set.
        if(ret.correcto()) {
            PreparedStatement st = null;
            ResultSet rs = null;
            try {
                // Grouping by admission keeps one header row; with several DesgloseEntrada rows
                // for the admission one of them supplies the breakdown id, number and date.
                String sql = "SELECT A.idAdmision, A.fecha as fecha_admision, A.estado, A.idCentro, A.idAlmacen, A.idTipoAdmision, \n" +
                             "          C.nombre as nombre_centro, CA.nombre as nombre_almacen, TA.descripcion as TipoAdmision, \n" +
                             "          T.identificacion, T.razon_social, EA.descripcion as texto_estado, A.observaciones, A.tipoCierre, \n\n" +
                             "          DE.idDesgloseEntrada, DE.documentoProveedor, DE.fechaDocumento \n\n" +
                             " FROM Admision A \n" +
                             " LEFT JOIN Tercero T ON T.idTercero = A.idTercero \n" +
                             " LEFT JOIN Centro C on C.idCentro = A.idCentro \n" +
                             " LEFT JOIN CentroAlmacen CA on CA.idCentro = C.idCentro and CA.idAlmacen = A.idAlmacen \n" +
                             " LEFT JOIN EstadoAdmision EA ON EA.idEstadoAdmision = A.estado \n" +
                             " LEFT JOIN TipoAdmision TA ON TA.idTipoAdmision = A.idTipoAdmision \n" +
                             " LEFT JOIN DesgloseEntrada DE ON DE.idAdmision = A.idAdmision \n" +
                             " WHERE A.idAdmision = " + idAdmision + "\n" +
                             " GROUP BY A.idAdmision;";

                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                if(rs.next()) {
                    admision.setIdAdmision(idAdmision);
                    admision.setFecha(rs.getTimestamp("fecha_admision"));
                    admision.setFechaFormateada(Fecha.formateaFechaHora(admision.getFecha()));
                    admision.setNombreProveedor(rs.getString("razon_social"));
                    admision.setIdCentro(rs.getInt("idCentro"));
                    admision.setNombreCentro(rs.getString("nombre_centro"));
                    admision.setIdAlmacen(rs.getInt("idAlmacen"));
                    admision.setNombreAlmacen(rs.getString("nombre_almacen"));
                    admision.setTipo(rs.getInt("idTipoAdmision"));
                    admision.setTipoAdmision(rs.getString("tipoAdmision"));
                    admision.setObservaciones(rs.getString("observaciones"));
                    // The breakdown id read here selects the lines of the second query.
                    admision.setIdDesgloseEntrada(rs.getInt("idDesgloseEntrada"));
                    admision.setDocumentoProveedor(rs.getString("documentoProveedor"));
                    admision.setFechaDocumento(rs.getDate("fechaDocumento"));
                    admision.setFechaDocumentoFormateada(Fecha.formateaFecha(rs.getDate("fechaDocumento")));
                    // Same barcode rule as getImpresionAdmisionPendiente: prefix AD with the
                    // fixed-size id, or the document manager registration.
                    if(gestorDocumental == 0) {
                        admision.setCodBarras("AD" + Cadenas.tamanioFijoNumero(idAdmision, 11));
                    } else if(gestorDocumental == 1) {
                        // Código de barras obtenido del registro en el gestor documental
                        String codBarras = ComunController.getRegistroDocumentacion(conf, 1, idAdmision, 0, conf.getUsuario().getIdUsuario().intValue()).toString();
                        admision.setCodBarras(codBarras);
                    }
                    admision.setTipoCierre(rs.getInt("tipoCierre"));
                    admision.setEstado(rs.getLong("estado"));
                }

                // Lines of that breakdown ordered by third party, order, SSCC, article, lot and
                // expiry; serie_numero is empty when the order number is 0, else series and number
                // separated by a space.
                sql = "SELECT DE.idDesgloseEntrada, DE.idPedidoEntrada, DE.idTercero, \n" +
                      "       if(PE.numero = 0, '', concat_ws(' ', PE.serie, PE.numero)) as serie_numero, \n" +
                      "       DEL.sscc, DEL.idArticulo, A.descripcion, A.referencia, A.codigo_barras, \n" +
                      "       DEL.lote, DEL.fechaCaducidad, DEL.cantidad \n" +
                      " FROM DesgloseEntrada DE \n" +
                      " LEFT JOIN DesgloseEntradaLinea DEL ON DEL.idDesgloseEntrada = DE.idDesgloseEntrada \n" +
                      " LEFT JOIN Articulo A on A.idArticulo = DEL.idArticulo \n" +
                      " LEFT JOIN PedidoEntrada PE on PE.idPedidoEntrada = DE.idPedidoEntrada \n" +
                      " WHERE DE.idDesgloseEntrada = " + admision.getIdDesgloseEntrada() + " \n" +
                      " ORDER BY DE.idDesgloseEntrada, DE.idTercero, DE.idPedidoEntrada, \n" +
                      "         DEL.sscc, DEL.idArticulo, DEL.lote, DEL.fechaCaducidad ";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();  
                while(rs.next()) {
                    // Línea desglose
                    AdmisionConDesgloseLineas linea = new AdmisionConDesgloseLineas();
                    linea.setIdDesgloseEntrada(rs.getInt("idDesgloseEntrada"));
                    linea.setIdPedidoEntrada(rs.getInt("idPedidoEntrada"));
                    linea.setIdTercero(rs.getInt("idTercero"));
                    // An order numbered 0 shows an empty series and number.
                    linea.setSerieNumero(rs.getString("serie_numero"));
                    linea.setSscc(rs.getString("sscc"));
                    linea.setIdArticulo(rs.getString("idArticulo"));
                    linea.setReferencia(rs.getString("referencia"));
                    linea.setDescripcion(rs.getString("descripcion"));
                    linea.setCodigoBarras(rs.getString("codigo_barras"));
                    linea.setLote(rs.getString("lote"));
                    linea.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                    linea.setFechaCaducidadFormateada(Fecha.formateaFecha(rs.getDate("fechaCaducidad")));
                    // Quantities are shown with 2 decimals by Cadenas.formateaNumeroES.
                    linea.setCantidad(rs.getDouble("cantidad"));
                    linea.setCantidadRedondeada(Cadenas.formateaNumeroES(rs.getDouble("cantidad"), 2));
                    
                    // Lines are numbered 1, 2, 3 in query order.
                    linea.setContador(contador); contador ++;
                    
                    // Recuperamos la posible ubicación actual del artículo
                    linea.setLineasUbicaciones(new ArrayList<>());
                    
                    // Same location search as for outstanding lines, but the order comes from the
                    // Comun.HuecoOrdenSQL variant that takes conf and the admission's centre and
                    // warehouse.
                    String sqlAux = "SELECT AH.idCentro, AH.idAlmacen, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubHueco, AH.idArticulo, sum(AH.unidad1) as stock, \n" +
                                    Comun.huecoEditado("H.", "etiquetaHueco", false) + "\n" +
                                    "FROM ArticuloHueco AH \n" +
                                    "  LEFT JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro and CA.idAlmacen=AH.idAlmacen \n" +
                                    "  LEFT JOIN Zona Z ON Z.idCentro = AH.idCentro and \n" +
                                    "                                   Z.idAlmacen=AH.idAlmacen and \n" +
                                    "                                   Z.idZona=AH.idZona \n" +
                                    "  LEFT JOIN Calle C ON C.idCentro = AH.idCentro and \n" +
                                    "\t\t\t\t\t   C.idAlmacen = AH.idAlmacen and \n" +
                                    "\t\t\t\t\t   C.idZona = AH.idZona and \n" +
                                    "\t\t\t\t\t   C.idCalle = AH.idCalle \n" +
                                    "  LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n" +
                                    "\t\t\t\t\t   H.idAlmacen = AH.idAlmacen and \n" +
                                    "\t\t\t\t\t   H.idZona = AH.idZona and \n" +
                                    "\t\t\t\t\t   H.idCalle = AH.idCalle and \n" +
                                    "\t\t\t\t\t   H.idSeccion = AH.idSeccion and \n" +
                                    "\t\t\t\t\t   H.idNivel = AH.idNivel and \n" +
                                    "\t\t\t\t\t   H.idHueco = AH.idHueco and \n" +
                                    "\t\t\t\t\t   H.idSubHueco = AH.idSubHueco \n" +
                                    "WHERE AH.idArticulo = ? and \n" +
                                    "\t AH.idZona <> 0 and \n" +
                                    "\t AH.idCentro = " + admision.getIdCentro() + " \n" +
                                    "GROUP BY AH.idCentro, AH.idAlmacen, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubHueco, AH.idArticulo \n" +
                                    "ORDER BY if(AH.idAlmacen = " + admision.getIdAlmacen() + ", 0, 1), \n" + Comun.HuecoOrdenSQL(conf, "H.", "C.", true, admision.getIdCentro(), admision.getIdAlmacen()) + "\n" +
                                    "LIMIT 10";
                    try (PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux)) {
                        stAux.setString(1, linea.getIdArticulo());
                        try (ResultSet rsAux = stAux.executeQuery()) {
                            while(rsAux.next()) {
                                AdmisionActualColocacion colocacion = new AdmisionActualColocacion();
                                colocacion.setIdArticulo(linea.getIdArticulo());
                                colocacion.setEtiqueta(rsAux.getString("etiquetaHueco"));
                                colocacion.setStock(rsAux.getDouble("stock"));
                                colocacion.setStockRedondeado(Cadenas.formateaNumeroES(rsAux.getDouble("stock"), 2));
                                linea.getLineasUbicaciones().add(colocacion);
                            }
                        }
                    }
                    
                    admision.getLineas().add(linea);
                }
                } catch (SQLException e) {
                    // The error goes to stdout, conf.getMensaje and ret; lines added before the
                    // failure stay in the result.
                    System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
                    conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
                    ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
                } finally {
                    // Only the last statement and result set assigned to st and rs are closed
                    // here.
                    try {
                        if (rs != null)
                            rs.close();
                        if (st != null)
                            st.close();
                    } catch (SQLException ex) {
                        Logger.getLogger(AdmisionController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
        }
        
        return admision;
    }
    
    /**
     * Se carga la fecha creación de la admisión o carga que se pase
     * @param numero
     * @param tipo, 0 -> carga, 1 -> admisión
     * @param ret
     * @return 
     */
    public ControlCargaAdmision getControlAdmision(int numero, int tipo, Respuesta ret)
    {
        // Reads the creation date of a load or an admission, depending on tipo.
        String funcion = "AdmisionController.getControlAdmision";
        ret.respuestaOK();
        ControlCargaAdmision cca = new ControlCargaAdmision();
        cca.setIdCargaAdmision(numero);
        cca.setTipo(tipo);
        
        try {
            String sqlAux;
            // tipo 0 reads Carga.fechaCreacion; any other value reads Admision.fecha.
            if(tipo == 0)
                sqlAux = "select fechaCreacion as fecha_creacion from Carga where idCarga = " + numero;
            else
                sqlAux = "select fecha as fecha_creacion from Admision where idAdmision = " + numero;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlAux);
                 ResultSet rs = st.executeQuery()) {
                // Only the date part is kept through getDate.
                if(rs.next()) {
                    cca.setFecha(rs.getDate("fecha_creacion"));
                    cca.setFechaFormateada(Fecha.formateaFecha(cca.getFecha()));
                } else {
                    // No row returns null with an error in ret, so callers must check ret before
                    // using the result.
                    cca = null;
                    ret.respuestaError("No existe la fecha creación de la carga/admisión");
                }
            }
        } catch (SQLException e){
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } 

        return cca;
    }
    
    /**
     * Función que devuelve el código de barras de una admisión para su impresión
     * @param idAdmision
     * @param ret
     * @return 
     */
    public ImprimirCodBarras getImprimirCodBarrasAdmision(int idAdmision, Respuesta ret)
    {
        // Returns the data printed on an admission's barcode label, with its document manager
        // registration.
        String funcion = "AdmisionController.getImprimirCodBarrasAdmision";
        ret.respuestaOK();
        ImprimirCodBarras codBarras = new ImprimirCodBarras();
        codBarras.setId(idAdmision);
        
        try {
            // pedidos lists each distinct linked order as "serie numero", or its idPedidoEntrada
            // when its number is 0, joined by commas through GROUP_CONCAT: orders A 10 and one
            // numbered 0 with id 55 give "A 10,55".
            String sqlAux = "SELECT T.identificacion, T.razon_social, A.fecha, \n" +
                            "GROUP_CONCAT(DISTINCT( if(PE.numero = 0, PE.idPedidoEntrada, concat_ws(' ', PE.serie, PE.numero)) )) as pedidos \n" +
                            "FROM Admision A \n" +
                            "LEFT JOIN Tercero T on T.idTercero = A.idTercero \n" +
                            "LEFT JOIN AdmisionPedidoEntrada AE on AE.idAdmision = A.idAdmision \n" +
                            "LEFT JOIN PedidoEntrada PE on PE.idPedidoEntrada = AE.idPedidoEntrada \n" +
                            "WHERE A.idAdmision = " + idAdmision + "\n" +
                            "GROUP BY A.idAdmision;";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlAux);
                 ResultSet rs = st.executeQuery()) {
                // With no admission row the object keeps only the id set above and no registration
                // is made.
                if(rs.next()) {
                    codBarras.setProveedor(rs.getString("identificacion"));
                    codBarras.setNombreProveedor(rs.getString("razon_social"));
                    codBarras.setFecha(rs.getDate("fecha"));
                    if(codBarras.getFecha() != null)
                        codBarras.setFechaFormateada(Fecha.formateaFecha(codBarras.getFecha()));
                    // A null list of orders stays null; the document manager registration is
                    // requested on every call for conf's current user.
                    codBarras.setPedidos(rs.getString("pedidos"));
                    
                    // Registro de la admisión en el gestor documental
                    codBarras.setIdDocumentacion(ComunController.getRegistroDocumentacion(conf, 1, idAdmision, 0, conf.getUsuario().getIdUsuario().intValue()));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        } 

        return codBarras;
    }

    /**
     * Función que devuelve la lista de admisiones de la consulta web
     * @param idCentro
     * @param idAlmacen
     * @param fechaIni
     * @param fechaFin
     * @param serie
     * @param numero
     * @param idAdmision
     * @param articulos
     * @param estados
     * @param incidencias
     * @return
     */
    public List<AdmisionCustom> getAdmisionesConsultaWeb(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, String serie, int numero, int idAdmision, String articulos, String estados, int incidencias)
    {
        // Passes idTercero 0, which the full version treats as no third-party filter.
        return getAdmisionesConsultaWeb(idCentro, idAlmacen, fechaIni, fechaFin, serie, numero, idAdmision, articulos, estados, incidencias, 0L);
    }
    
    /**
     * Función que devuelve la lista de admisiones de la consulta web
     * @param idCentro
     * @param idAlmacen
     * @param fechaIni
     * @param fechaFin
     * @param serie
     * @param numero
     * @param idAdmision
     * @param articulos
     * @param estados
     * @param incidencias
     * @param idTercero
     * @return
     */
    public List<AdmisionCustom> getAdmisionesConsultaWeb(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, String serie, int numero, int idAdmision, String articulos, String estados, int incidencias, long idTercero)
    {
        // Passes an empty suPedido, which the full version skips.
        return getAdmisionesConsultaWeb(idCentro, idAlmacen, fechaIni, fechaFin, serie, numero, idAdmision, articulos, estados, incidencias, idTercero, "");
    }
    
    /**
     * Función que devuelve la lista de admisiones de la consulta web, con el nº de pedido del usuario
     * @param idCentro
     * @param idAlmacen
     * @param fechaIni
     * @param fechaFin
     * @param serie
     * @param numero
     * @param idAdmision
     * @param articulos
     * @param estados
     * @param incidencias
     * @param idTercero
     * @param suPedido
     * @return 
     */
    public List<AdmisionCustom> getAdmisionesConsultaWeb(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, String serie, int numero, int idAdmision, String articulos, String estados, int incidencias, long idTercero, String suPedido)
    {
        // Passes origen3PL false, so no type restriction is added.
        return getAdmisionesConsultaWeb(idCentro, idAlmacen, fechaIni, fechaFin, serie, numero, idAdmision, articulos, estados, incidencias, idTercero, suPedido, false);
    }

    // Turns a comma-separated list, optionally enclosed in parentheses and with quoted items,
    // into one placeholder per item and queues the items as statement parameters
    private static String marcadores(String lista, List<String> parametros) {
        // Example: "('A', B ,\"C\")" gives "?, ?, ?" and adds A, B and C to parametros in that
        // order.
        String valores = lista.trim();
        // Only one enclosing pair of parentheses is removed, and only when both are present.
        if (valores.startsWith("(") && valores.endsWith(")")) {
            valores = valores.substring(1, valores.length() - 1);
        }
        StringBuilder sb = new StringBuilder();
        // An empty item, as in "1,,2", still adds a placeholder bound to an empty string.
        for (String valor : valores.split(",")) {
            String v = valor.trim();
            // Only one pair of matching quotes around an item is removed; quotes inside an item
            // are kept.
            if (v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\"")))) {
                v = v.substring(1, v.length() - 1);
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append("?");
            parametros.add(v);
        }
        return sb.toString();
    }

    /**
     * Web search of admissions, one row per admission: idAdmision above 0 selects that admission
     * alone (limited to types 4 and 5 when origen3PL), otherwise centre plus optional warehouse,
     * date range, su_pedido text, series pattern, number, list of states, articles, incident flag
     * and third party. Text values travel as bound parameters; numbers are written into the SQL.
     * SQL errors print the message and return what was read.
     */
    public List <AdmisionCustom> getAdmisionesConsultaWeb(int idCentro, int idAlmacen, 
			Date fechaIni, Date fechaFin, 
			String serie, int numero, int idAdmision, String articulos, 
			String estados, int incidencias, long idTercero, String suPedido,
                        boolean origen3PL ) {
        List<AdmisionCustom> l = new ArrayList<>();
        // Text values bound as statement parameters, in the order their placeholders appear
        List<String> parametros = new ArrayList<>();
        // facturado uses the same rule as getConsultaAdmisiones; documentacionPDF is 1 when a
        // non-cancelled PDF file exists for the admission in Documentacion; albaran is the single
        // document number, or "varios" when there are several.
        String sql = "SELECT AD.idCentro, AD.idAlmacen, AD.idAdmision, AD.fecha, AD.numBultos, AD.fechaEstado, AD.bloqueoVentas, AD.fechaFacturacion, AD.incidencia, AD.descripcion, AD.prioridad, AD.integracionError, AD.observaciones, AD.fechaTerminado, AD.idUsuarioestado,\n"
				+ "\t   TA.idTipoAdmision as TAidTipoAdmision, TA.descripcion as TAdescripcion,\n"
				+ "\t   TER.idTercero, TER.razon_social,\n"
				+ "\t   EA.idEstadoAdmision as EAidEstadoAdmision, EA.descripcion as EAdescripcion,\n"
				+ "\t   PEC.idPedidoEntradaClasificacion as PECidPedidoEntradaClasificacion, PEC.descripcion as PECdescripcion,\n"
				+ "       if( trim(concat_ws(' ', USFACP.nombre, USFACP.apellidos)) = '', USFAC.username ,trim(concat_ws(' ', USFACP.nombre, USFACP.apellidos))) as usuarioFacturacion,\n"
				+ "       if( trim(concat_ws(' ', USFINP.nombre, USFINP.apellidos)) = '', USFIN.username ,trim(concat_ws(' ', USFINP.nombre, USFINP.apellidos))) as usuarioFinalizadoPDA,\n"
				+ "       if( trim(concat_ws(' ', USESTP.nombre, USESTP.apellidos)) = '', USEST.username ,trim(concat_ws(' ', USESTP.nombre, USESTP.apellidos))) as usuarioEstado,\n"
				+ "        CO.descripcion as colaDeTrabajo,\n"
				+ "\t   if(ADP.idAdmision is null, if(sum(if(ifnull(APE.numero_documento,0) <> 0, 1, 0)) > 0, 1, 0), 1) as facturado,\n"
				+ "        ifnull((SELECT 1 \n"
				+ "                FROM Documentacion D \n"
				+ "\t\t   INNER JOIN DocumentacionFichero F ON F.idDocumentacion = D.idDocumentacion and \n"
				+ "\t\t\t\t\t\t\tF.anulado = 0 and \n"
				+ "\t\t\t\t\t\t\tF.extension = '.pdf' \n"
				+ "\t\t   WHERE D.idTipoDocumento = 1 -- 1- Admision\n"
				+ "\t\t   AND   D.anulado = 0 \n"
				+ "\t\t   AND   D.idTipoDocumentacion = 7 -- 7 - Documentación\n"
				+ "\t\t   AND   D.id1 = AD.idAdmision  -- Nº de Admision\n"
				+ "\t\t   LIMIT 1 ), 0) as documentacionPDF,\n"
				+ "        (SELECT if(count(idAdmisionDocumento) > 1, 'varios', numero_documento) FROM AdmisionDocumento WHERE idAdmision = AD.idAdmision) as albaran\n"
				+ "\n"
                + "FROM Admision AD\n"
                + "LEFT JOIN AdmisionPedidoEntrada      APE    ON APE.idAdmision                    = AD.idAdmision \n"
                + "LEFT JOIN PedidoEntrada \t\tPE     ON PE.idPedidoEntrada                = APE.idPedidoEntrada\n"
                + "LEFT JOIN TipoAdmision               TA     ON TA.idTipoAdmision                 = AD.idTipoAdmision\n"
                + "LEFT JOIN Tercero                    TER    ON TER.idTercero                     = AD.idTercero\n"
                + "LEFT JOIN EstadoAdmision             EA     ON EA.idEstadoAdmision               = AD.estado\n"
                + "LEFT JOIN PedidoEntradaClasificacion PEC    ON PEC.idPedidoEntradaClasificacion  = AD.idPedidoEntradaClasificacion\n"
                + "LEFT JOIN Usuario                    USFAC  ON USFAC.idUsuario                   = AD.idUsuarioFacturacion\n"
                + "LEFT JOIN Persona                    USFACP ON USFACP.idPersona                  = USFAC.idPersona\n"
                + "LEFT JOIN Usuario                    USFIN  ON USFIN.idUsuario                   = AD.idUsuarioTerminado\n"
                + "LEFT JOIN Persona                    USFINP ON USFINP.idPersona                  = USFIN.idPersona\n"
                + "LEFT JOIN Usuario                    USEST  ON USEST.idUsuario                   = AD.idUsuarioestado\n"
                + "LEFT JOIN Persona                    USESTP ON USESTP.idPersona                  = USEST.idPersona\n"
                + "LEFT JOIN ColaTrabajo \t        CT    ON CT.idTrabajo \t\t\t    = AD.idAdmision                    AND CT.idTipoTrabajo = 10 \n"
                + "LEFT JOIN Cola \t\t\tCO    ON CO.idCola \t\t\t    = CT.idCola\n"
                + "LEFT JOIN AdmisionDocumentoPedido    ADP   ON ADP.idAdmision                     = AD.idAdmision                    AND ADP.gestion_numero <> 0\n";
        // The article list is joined first, so its placeholders precede any in the WHERE, and
        // parametros receives those values first for the positional binding below to line up.
        if (articulos != null && !articulos.isEmpty() ) {
			sql += "LEFT JOIN AdmisionLinea              ADL   ON ADL.idAdmision                   = AD.idAdmision                     AND ADL.idArticulo IN ("
                                + marcadores(articulos, parametros) + ") \n";
		}
		// Exactly one of the two branches below starts the WHERE clause, so it never ends up
		// empty.
		sql += "WHERE ";
		try {
            // With an admission number the other filters are ignored, though the article join
            // still carries its placeholders, which remain bound.
            if (idAdmision > 0) 
				{
				// The id is compared with LIKE against a quoted number with no wildcards, so it
				// matches that id only.
				sql += "AD.idAdmision LIKE '" + idAdmision + "'\n";
                                if (origen3PL) {
                                       sql += " AND AD.idTipoAdmision in (4,5) \n";  // Origen 3PL
                                }
                } else {
				// The centre filter is always present in the general branch.
				sql += "AD.idCentro = " + idCentro + " \n";
                                if (origen3PL) {
                                       sql += " AND AD.idTipoAdmision in (4,5) \n";  // Origen 3PL
                                }
				// -1 means any warehouse; 0 is a real filter value.
				if (idAlmacen != -1) 
					sql += " AND AD.idAlmacen = " + idAlmacen + " \n";
				// The limits are formatted by Fecha.formateaFechaHoraInicioEng and
				// Fecha.formateaFechaHoraFinEng and compared against the full A.fecha value.
				if (fechaIni!=null) 
					sql += "AND AD.fecha >= '"+Fecha.formateaFechaHoraInicioEng(fechaIni)+"'\n";
				if (fechaFin!=null) 
					sql += "AND AD.fecha <= '"+Fecha.formateaFechaHoraFinEng(fechaFin)+"'\n";
				// su_pedido is trimmed and wrapped in % so it matches anywhere in the customer's
				// order number: "123" matches "AB-1234".
				if (suPedido != null && !suPedido.trim().isEmpty() ) {
					sql += "AND PE.su_pedido LIKE ? \n";
					parametros.add("%" + suPedido.trim() + "%");
				}
				// The series is bound as given, so % or _ typed in it act as LIKE wildcards.
				if (serie != null && !serie.isEmpty() ) {
					sql += "AND PE.serie LIKE ? \n";
					parametros.add(serie);
				}
				// A number of 0 or less means any number.
				if (numero > 0 ) 
					sql += "AND PE.numero LIKE " + numero + " \n";
				// The states list goes through marcadores, so "(1,2)" becomes two bound
				// parameters.
				if (estados != null && !estados.isEmpty() ) 
					sql += "AND AD.estado IN ("+marcadores(estados, parametros)+")\n";
				// Keeps admissions that have a line for one of the listed articles, since the join
				// only matches those articles.
				if (articulos != null && !articulos.isEmpty() ) 
					sql += "AND ADL.idPedidoEntrada IS NOT NULL \n";
				// incidencias 1 keeps admissions with an incident, 2 those without, any other
				// value both.
				switch(incidencias)
					{
					case 1: 
						sql += "AND AD.incidencia = 1 \n"; 
					break;
					case 2: 
						sql += "AND AD.incidencia = 0 \n"; 
					break;
					default: 
					break;
					}
					
				// A third party is filtered only when its id is above 0.
				if (idTercero > 0) 
					sql += "AND AD.idTercero = " + idTercero + " \n";
			}
            // Grouping by admission collapses the rows the order and article joins add, one result
            // per admission.
            sql += "GROUP BY AD.idAdmision\n";
										
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Parameters are bound as strings in list order: the i-th value fills placeholder
                // i+1.
                for (int i = 0; i < parametros.size(); i++) {
                    st.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // rellenaAdmisionCustom reads the TA, EA and PEC columns through those
                        // fixed prefixes.
                        l.add(AdmisionController.rellenaAdmisionCustom(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
	/**
	 * Same filters as getAdmisionesConsultaWeb without origen3PL, but starting from the order
	 * links and returning one row per admission, order and article, with ordered, entered and
	 * movement totals split into excess (line type 1), recoverable return (2) and breakage (3 or
	 * 4).
	 */
	public List <AdmisionPedidoEntrada> getAdmisionesConsultaWeb2(int idCentro, int idAlmacen, 
			Date fechaIni, Date fechaFin, 
			String serie, int numero, int idAdmision, String articulos, 
			String estados, int incidencias, long idTercero, String suPedido) {
        List<AdmisionPedidoEntrada> l = new ArrayList<>();
        // Text values bound as statement parameters, in the order their placeholders appear
        List<String> parametros = new ArrayList<>();
        // The movement join is on the whole admission, so each movement row repeats for every
        // order line of the group it joins with.
        String sql = "SELECT AD.idCentro, AD.idAlmacen, AD.idAdmision, AD.fecha, AD.numBultos, AD.fechaEstado, AD.bloqueoVentas, AD.fechaFacturacion, AD.incidencia, AD.descripcion as descripcionAdmision, AD.prioridad, AD.integracionError, AD.observaciones, AD.fechaTerminado, AD.idUsuarioestado,\n"
				+ "\t   TA.idTipoAdmision as TAidTipoAdmision, TA.descripcion as TAdescripcion,\n"
				+ "\t   TER.idTercero, TER.razon_social,\n"
				+ "\t   EA.idEstadoAdmision as EAidEstadoAdmision, EA.descripcion as EAdescripcion,\n"
				+ "\t   PEC.idPedidoEntradaClasificacion as PECidPedidoEntradaClasificacion, PEC.descripcion as PECdescripcion,\n"
				+ "       if( trim(concat_ws(' ', USFACP.nombre, USFACP.apellidos)) = '', USFAC.username ,trim(concat_ws(' ', USFACP.nombre, USFACP.apellidos))) as usuarioFacturacion,\n"
				+ "       if( trim(concat_ws(' ', USFINP.nombre, USFINP.apellidos)) = '', USFIN.username ,trim(concat_ws(' ', USFINP.nombre, USFINP.apellidos))) as usuarioFinalizadoPDA,\n"
				+ "       if( trim(concat_ws(' ', USESTP.nombre, USESTP.apellidos)) = '', USEST.username ,trim(concat_ws(' ', USESTP.nombre, USESTP.apellidos))) as usuarioEstado,\n"
				+ "        CO.descripcion as colaDeTrabajo,\n"
				+ "        ifnull((SELECT 1 \n"
				+ "                FROM Documentacion D \n"
				+ "\t\t   INNER JOIN DocumentacionFichero F ON F.idDocumentacion = D.idDocumentacion and \n"
				+ "\t\t\t\t\t\t\tF.anulado = 0 and \n"
				+ "\t\t\t\t\t\t\tF.extension = '.pdf' \n"
				+ "\t\t   WHERE D.idTipoDocumento = 1 -- 1- Admision\n"
				+ "\t\t   AND   D.anulado = 0 \n"
				+ "\t\t   AND   D.idTipoDocumentacion = 7 -- 7 - Documentación\n"
				+ "\t\t   AND   D.id1 = AD.idAdmision  -- Nº de Admision\n"
				+ "\t\t   LIMIT 1 ), 0) as documentacionPDF,\n"
				+ "        (SELECT if(count(idAdmisionDocumento) > 1, 'varios', numero_documento) FROM AdmisionDocumento WHERE idAdmision = AD.idAdmision) as albaran,         APE.idPedidoEntrada, \n"
				+ "         IF(COUNT(DISTINCT (PEL.idPedidoEntrada)) > 1, 1, 0) as multiple, \n"
				+ "         PE.serie, PE.numero, PE.su_pedido,PEL.idArticulo, A.idArticuloDeposito, A.referencia, A.descripcion, A.codigo_barras,\n"
				+ "         sum(PEL.unidad1) as pedido,\n"
				+ "         PEL.ent_unidad1 as recibido,\n"
				+ "         (ifnull(M.unidad1,0)) as recibidoAd,\n"
				+ "         sum(if(M.idTipoLineaAdmision = 1, M.unidad1, 0)) as exceso,\n"
				+ "         sum(if(M.idTipoLineaAdmision = 2, M.unidad1, 0)) as devolucionRecuperable,\n"
				+ "         sum(if((M.idTipoLineaAdmision = 3 or M.idTipoLineaAdmision = 4), M.unidad1, 0)) as rotura\n"

				+ "\n"
				+ "FROM AdmisionPedidoEntrada APE\n"
				+ "INNER JOIN Admision     \t\t\t AD     ON AD.idAdmision                     = APE.idAdmision \n"
				+ "LEFT JOIN PedidoEntrada \t\t\t PE     ON PE.idPedidoEntrada                = APE.idPedidoEntrada\n"
				+ "LEFT JOIN PedidoEntradaLinea \t\t PEL\tON PEL.idPedidoEntrada\t\t\t\t = PE.idPedidoEntrada\n"
				+ "LEFT JOIN TipoAdmision               TA     ON TA.idTipoAdmision                 = AD.idTipoAdmision\n"
				+ "LEFT JOIN Tercero                    TER    ON TER.idTercero                     = AD.idTercero\n"
				+ "LEFT JOIN EstadoAdmision             EA     ON EA.idEstadoAdmision               = AD.estado\n"
				+ "LEFT JOIN PedidoEntradaClasificacion PEC    ON PEC.idPedidoEntradaClasificacion  = AD.idPedidoEntradaClasificacion\n"
				+ "LEFT JOIN Usuario                    USFAC  ON USFAC.idUsuario                   = AD.idUsuarioFacturacion\n"
				+ "LEFT JOIN Persona                    USFACP ON USFACP.idPersona                  = USFAC.idPersona\n"
				+ "LEFT JOIN Usuario                    USFIN  ON USFIN.idUsuario                   = AD.idUsuarioTerminado\n"
				+ "LEFT JOIN Persona                    USFINP ON USFINP.idPersona                  = USFIN.idPersona\n"
				+ "LEFT JOIN Usuario                    USEST  ON USEST.idUsuario                   = AD.idUsuarioestado\n"
				+ "LEFT JOIN Persona                    USESTP ON USESTP.idPersona                  = USEST.idPersona\n"
				+ "LEFT JOIN ColaTrabajo \t        CT    ON CT.idTrabajo \t\t\t    = AD.idAdmision                    AND CT.idTipoTrabajo = 10 \n"
				+ "LEFT JOIN Cola \t\t\tCO    ON CO.idCola \t\t\t    = CT.idCola\n"
				+ "LEFT JOIN AdmisionDocumentoPedido    ADP   ON ADP.idAdmision                     = AD.idAdmision                    AND ADP.gestion_numero <> 0 \n"
				+ "LEFT JOIN DocumentoMovimiento DM ON DM.idAdmision = APE.idAdmision\n"
				+ "LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento\n"
				+ "LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n";
									
        // As in the other search, the article placeholders come first in parametros because the
        // join precedes the WHERE.
        if (articulos != null && !articulos.isEmpty() ) {
			sql += "LEFT JOIN AdmisionLinea              ADL   ON ADL.idAdmision                   = AD.idAdmision                     AND ADL.idArticulo IN ("
                                + marcadores(articulos, parametros) + ") \n";
		}
		sql += "WHERE ";
		try {
            if (idAdmision > 0) 
				{
				// Here the admission id is compared with equality, and the type restriction of the
				// other search does not exist.
				sql += "AD.idAdmision = " + idAdmision + "\n";
                } else {
				sql += "AD.idCentro = " + idCentro + " \n";
				if (idAlmacen != -1) 
					sql += " AND AD.idAlmacen = " + idAlmacen + " \n";
				if (fechaIni!=null) 
					sql += "AND AD.fecha >= '"+Fecha.formateaFechaHoraInicioEng(fechaIni)+"'\n";
				if (fechaFin!=null) 
					sql += "AND AD.fecha <= '"+Fecha.formateaFechaHoraFinEng(fechaFin)+"'\n";
				if (suPedido != null && !suPedido.trim().isEmpty() ) {
					sql += "AND PE.su_pedido LIKE ? \n";
					parametros.add("%" + suPedido.trim() + "%");
				}
				if (serie != null && !serie.isEmpty() ) {
					sql += "AND PE.serie LIKE ? \n";
					parametros.add(serie);
				}
				if (numero > 0 ) 
					sql += "AND PE.numero LIKE " + numero + " \n";
				if (estados != null && !estados.isEmpty() ) 
					sql += "AND AD.estado IN ("+marcadores(estados, parametros)+")\n";
				if (articulos != null && !articulos.isEmpty() ) 
					sql += "AND ADL.idPedidoEntrada IS NOT NULL \n";
				switch(incidencias)
					{
					case 1: 
						sql += "AND AD.incidencia = 1 \n"; 
					break;
					case 2: 
						sql += "AND AD.incidencia = 0 \n"; 
					break;
					default: 
					break;
					}
					
				if (idTercero > 0) 
					sql += "AND AD.idTercero = " + idTercero + " \n";
			}
            // Grouping by admission, order and article gives one row per article line of each
            // linked order.
            sql += "GROUP BY AD.idAdmision, PEL.idPedidoEntrada, PEL.idArticulo\n";
										
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                for (int i = 0; i < parametros.size(); i++) {
                    st.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // rellenaAdmisionPedidoEntrada2 reads the admission under its own alias
                        // names, such as descripcionAdmision, and the article fields under their
                        // plain names.
                        l.add(AdmisionController.rellenaAdmisionPedidoEntrada2(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
	/**
	 * Builds the counting view of an admission: one ArticuloCustom2 per order and article of the
	 * linked orders, then articles counted by type-2 movements but absent from the orders, then
	 * packaging totals per article. With terminado the received units come from AdmisionLinea per
	 * order and article; otherwise from movements of origin 6 not of type 99, summed per article.
	 */
	public List<ArticuloCustom2> getArticulosAdmision(int idAdmision, boolean terminado) {

        List<ArticuloCustom2> l = new ArrayList<>();
        // multiple is 1 when the group holds lines of more than one distinct order; rows are
        // grouped by order and article.
        String sql = "SELECT TMP.idMovimiento, IF(COUNT(DISTINCT (PEL.idPedidoEntrada)) > 1, 1, 0) as multiple, AE.idPedidoEntrada AS idPedidoEntrada, PE.su_pedido,PE.serie, PE.numero, PEL.idArticulo,A.idArticuloDeposito, A.referencia, A.descripcion,A.codigo_barras, \n"+
                     "sum(PEL.unidad1) as pedido, PEL.ent_unidad1 as recibido, (ifnull(TMP.unidad1,0)) as recibidoAd, A.controlSeries, A.seriado_expresion_regular, A.idArticuloDeposito \n"+
                     "FROM AdmisionPedidoEntrada AE \n"+
                     "LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = AE.idPedidoEntrada\n"+
                     "LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"+
                     "LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = AE.idPedidoEntrada \n"+
                     "INNER JOIN ( SELECT AE.idPedidoEntrada\n"+
                     "\t\tFROM AdmisionPedidoEntrada AE  \n"+
                     "\t\tWHERE AE.idAdmision = " + idAdmision + "\n"+
                     "\t\tGROUP BY AE.idPedidoEntrada) TMP2 ON TMP2.idPedidoEntrada = AE.idPedidoEntrada\n";
        // With terminado, received units are matched on both article and order; idMovimiento is
        // null in that case.
        if (terminado) {
            sql = sql +
                    "LEFT JOIN ( SELECT idPedidoEntrada, idArticulo, sum(unidad1) as unidad1, null as idMovimiento \n" +
                    "         FROM AdmisionLinea AL \n" +
                    "         WHERE AL.idAdmision = " + idAdmision + "\n" +
                    "         GROUP BY 1,2 ) TMP ON TMP.idArticulo = PEL.idArticulo and TMP.idPedidoEntrada = AE.idPedidoEntrada\n";
        }else {
            // Without terminado, received units are matched on article only, so the same total
            // appears on every order that has the article.
            sql = sql +
                    "LEFT JOIN ( SELECT M.idMovimiento, M.idArticulo, sum(M.unidad1) as unidad1 \n" +
                    "         FROM DocumentoMovimiento DM \n" +
                    "\t\tLEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n" +
                    "\t\tWHERE DM.idDocumentoMovimientoOrigen = 6 \n" +
                    "\t\tAND DM.idAdmision = " + idAdmision + " \n" +
                    "\t\tAND M.idDocumentoMovimiento is not null  \n" +
                    "\t\tAND M.idTipoMvto <> 99 \n" +
                    "\t\tGROUP BY M.idArticulo ) TMP ON TMP.idArticulo = PEL.idArticulo\n";

        }
        // Lines without an article are dropped and the result is ordered by order and article.
        sql = sql +
                    "WHERE PEL.idArticulo IS NOT NULL \n"+
                    "GROUP BY AE.idPedidoEntrada, PEL.idArticulo\n"+
                    "ORDER BY AE.idPedidoEntrada, PEL.idArticulo;";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
				l.add (rellenaArticuloCustom2(rs, ""));
            }
			// Counted units per article from the admission's type-2 movements, split by line type
			// as in the search; idMovimiento comes from one of the grouped movements.
			sql = "SELECT M.idMovimiento, M.idArticulo,A.idArticuloDeposito, A.referencia, A.descripcion, SUM(M.unidad1) as contado,\n" +
                    "\t\t\tsum(if(M.idTipoLineaAdmision = 1, M.unidad1, 0)) as exceso,\n" +
					"\t\t\tsum(if(M.idTipoLineaAdmision = 2, M.unidad1, 0)) as devolucionRecuperable,\n" +
					"\t\t\tsum(if((M.idTipoLineaAdmision = 3 or M.idTipoLineaAdmision = 4), M.unidad1, 0)) as rotura, A.controlSeries, A.seriado_expresion_regular \n" +
					"\t\t\tFROM DocumentoMovimiento DM\n" +
					"\t\t\tLEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento\n" +
                    "            LEFT JOIN Articulo A ON A.idArticulo = M.idArticulo \n" +
					"\t\t\tWHERE DM.idAdmision = " + idAdmision + "\n" +
					"\t\t\tAND M.idTipoMvto = 2\n" +
					"\t\t\tGROUP BY M.idArticulo;";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()) {
				//Buscar el articulo en l
				ArticuloCustom2 ac = new ArticuloCustom2(rs.getString("idArticulo"));
				// getInt truncates the quantities, so 2.5 units count as 2.
				if(l.indexOf(ac) > -1) {
					//Ya esta este articulo en el array. Solo establecemos exceso, devolución recuperable, rotura e idMovimiento
					l.get(l.indexOf(ac)).setExceso(rs.getInt("exceso"));
					l.get(l.indexOf(ac)).setDevolucionRecuperable(rs.getInt("devolucionRecuperable"));
					l.get(l.indexOf(ac)).setAveria(rs.getInt("rotura"));
					l.get(l.indexOf(ac)).setIdMovimiento(rs.getInt("idMovimiento"));
				}else {
					//El articulo aún no se ha recibido pero se ha contado. A rellenar.
					ac.getArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
					ac.getArticulo().setReferencia(rs.getString("referencia"));
					ac.getArticulo().setDescripcion(rs.getString("descripcion"));
					ac.setExceso(rs.getInt("exceso"));
					ac.setDevolucionRecuperable(rs.getInt("devolucionRecuperable"));
					ac.setAveria(rs.getInt("rotura"));
					// For articles counted but not ordered, unidad3 takes the counted units as
					// their received amount.
					ac.setUnidad3(rs.getInt("contado"));
					ac.setControlSerie(rs.getInt("controlSeries"));
					ac.setIdMovimiento(rs.getInt("idMovimiento"));
					ac.setSeriadoExpresionRegular(rs.getString("seriado_expresion_regular"));
					l.add(ac);
				}
			}
			//Buscar en los movimientos... a ver si ya tienen registrado algo
			for (ArticuloCustom2 ac : l) {
								// Sums palets, boxes and units over every movement of the article
								// in the admission, missing extra data counting as 0.
								sql="SELECT sum(ifnull(mda.palet,0)) as palets,sum(ifnull(mda.cajas,0)) as cajas,sum(ifnull(mda.unidades,0)) as unidades FROM DocumentoMovimiento dm \n" +
										"inner join Movimiento m on dm.idDocumentoMovimiento=m.idDocumentoMovimiento and m.idArticulo=?\n"+
										"left join MovimientoDatosAdic mda on m.idMovimiento=mda.idMovimiento\n"+
										"where dm.idadmision="+idAdmision+"\n";

								st = conf.getConexion().getConexion().prepareStatement(sql);
								st.setString(1, ac.getArticulo().getIdArticulo());
								rs = st.executeQuery();
								// The statement and result set are replaced for every article
								// without being closed one by one; only the last pair is closed
								// below.
								if (rs.next()) {
									ac.setPalets(rs.getInt("palets"));
									ac.setCajas(rs.getInt("cajas"));
									ac.setUnidades(rs.getInt("unidades"));
									ac.setTieneMovimiento(true);
								} else
									ac.setTieneMovimiento(false);
			}

				// Closes only the last result set and statement; an exception before this point
				// leaves them open.
				rs.close();
            st.close();
        } catch(SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
	}
	
	/**
	 * Total counted units of one article in the admission from type-2 movements; grouping by
	 * article gives at most one row, so no movement or an SQL error leaves 0.
	 */
	public double getContadoAdmisionArticulo(String idArticulo, int idAdmision) {
	    double contado = 0;

        // Only the contado column is used; the other selected columns are ignored.
        String sql = "SELECT M.idMovimiento, M.idArticulo,A.idArticuloDeposito, A.referencia, A.descripcion, SUM(M.unidad1) as contado,\n" +
                "\t\t\tsum(if(M.idTipoLineaAdmision = 1, M.unidad1, 0)) as exceso,\n" +
                "\t\t\tsum(if(M.idTipoLineaAdmision = 2, M.unidad1, 0)) as devolucionRecuperable,\n" +
                "\t\t\tsum(if((M.idTipoLineaAdmision = 3 or M.idTipoLineaAdmision = 4), M.unidad1, 0)) as rotura, A.controlSeries, A.seriado_expresion_regular \n" +
                "\t\t\tFROM DocumentoMovimiento DM\n" +
                "\t\t\tLEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento\n" +
                "            LEFT JOIN Articulo A ON A.idArticulo = M.idArticulo \n" +
                "\t\t\tWHERE DM.idAdmision = " + idAdmision + " \n" +
                "                 AND M.idArticulo = ? \n" +
                "\t\t\tAND M.idTipoMvto = 2\n" +
                "\t\t\tGROUP BY M.idArticulo;";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                // The loop adds a single value at most, because the query returns one row per
                // article.
                while (rs.next()) {
                    contado += rs.getDouble("contado");
                }
            }
        } catch(SQLException e) {
            System.out.println("getContadoAdmisionArticulo -> " + e.getMessage());
        }
	    return contado;
    }

	/**
	 * Orders linked to the admission that have a line for the article, one per order, with their
	 * ERP document text in the observaciones field.
	 */
	public List<es.landezo.ittws.controllers.entities.PedidoEntrada> getPedidosEntrada(int idAdmision, String idArticulo) {
		List<es.landezo.ittws.controllers.entities.PedidoEntrada> l = new ArrayList<>();
		// documento is the admission's ERP documents for that order (gestion series and number
		// joined without a space, several separated by commas) or else the link's series and
		// number joined the same way, empty when the number is 0.
		String sql = "SELECT PE.idPedidoEntrada, PE.serie, PE.numero, PE.fecha,\n"+
		"left(cast( ifnull(F.numero_documento, if(APE.numero_documento = 0, '', concat_ws('', APE.serie_documento, APE.numero_documento)) ) as char),500)  as documento,\n"+
		"PE.estado\n"+
		"FROM PedidoEntrada PE\n"+
	    "     LEFT JOIN AdmisionPedidoEntrada APE on APE.idPedidoEntrada = PE.idPedidoEntrada \n" +
        "     LEFT JOIN ( SELECT ADP.idPedidoEntrada, cast( group_concat(concat_ws('', ADP.gestion_serie, ADP.gestion_numero)) as char) as numero_documento \n"+
        "                 FROM AdmisionDocumentoPedido ADP \n" +
        "                 WHERE ADP.idAdmision = " + idAdmision + " and ADP.gestion_numero <> 0 \n" +
        "                 GROUP BY ADP.idPedidoEntrada ) F ON F.idPedidoEntrada = PE.idPedidoEntrada \n" +
		"INNER JOIN (\n"+
		"\tSELECT distinct(PEL.idPedidoEntrada)\n"+
		"\tFROM PedidoEntradaLinea PEL\n"+
		"\tINNER JOIN ( SELECT AE.idPedidoEntrada\n"+
		"\t\t\t\t FROM AdmisionPedidoEntrada AE  \n"+
		"\t\t\t\t WHERE AE.idAdmision = " + idAdmision + "\n"+
		"\t\t\t\t GROUP BY AE.idPedidoEntrada) TMP2 ON TMP2.idPedidoEntrada = PEL.idPedidoEntrada\n"+
		"\tWHERE idArticulo = ?) TMP ON TMP.idPedidoEntrada = PE.idPedidoEntrada\n"+
		"    GROUP BY idPedidoEntrada;";
		
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			st.setString(1, idArticulo);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					es.landezo.ittws.controllers.entities.PedidoEntrada pe = new es.landezo.ittws.controllers.entities.PedidoEntrada();
					pe.setIdPedidoEntrada(rs.getInt("idPedidoEntrada"));
					pe.setFecha(rs.getDate("fecha"));
					// The document text is carried in observaciones because the entity has no
					// dedicated field for it.
					pe.setObservaciones(rs.getString("documento"));
					// getBoolean turns the numeric order state into true for non-zero values.
					pe.setEstado(rs.getBoolean("estado"));
					pe.setSerie(rs.getString("serie"));
					pe.setNumero(rs.getInt("numero"));
					l.add(pe);
				}
			}
		} catch(SQLException e) {
		    System.out.println(e.getMessage());
		}
		
		return l;
	}
	
	/**
	 * Order lines for one article across the orders linked to the admission, with this admission's
	 * received units; terminado picks AdmisionLinea or the movements as in getArticulosAdmision.
	 */
	public List<ArticuloCustom2> getArticulos(int idAdmision, String idArticulo, boolean terminado) {
		List<ArticuloCustom2> l = new ArrayList<>();
        // multiple and idMovimiento are constant 0 and su_pedido is selected because
        // rellenaArticuloCustom2 reads those names without prefix.
        String sql = "SELECT PE.serie, PE.numero, PEL.idPedidoEntrada, PEL.idArticulo, A.referencia, A.descripcion, \n"+
		"PEL.unidad1 as pedido, PEL.ent_unidad1 as recibido, (ifnull(TMP.unidad1,0)) as recibidoAd, 0 as multiple, A.seriado_expresion_regular, A.idArticuloDeposito, A.codigo_barras, A.controlSeries, 0 as idMovimiento, PE.su_pedido \n"+
		"FROM PedidoEntradaLinea PEL \n"+
        "LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = PEL.idPedidoEntrada \n"+
        "LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"+
		"INNER JOIN (\n"+
		"\t\tSELECT AE.idPedidoEntrada\n"+
		"\t\tFROM AdmisionPedidoEntrada AE  \n"+
		"\t\tWHERE AE.idAdmision = " + idAdmision + "\n"+
		"\t\tGROUP BY AE.idPedidoEntrada\n"+
		"\t\t) TMP2 ON TMP2.idPedidoEntrada = PEL.idPedidoEntrada \n";
		// With terminado, received units are matched by article and order; otherwise by article
		// only.
		if (terminado) {
            sql = sql + 
                    " LEFT JOIN ( SELECT idPedidoEntrada, idArticulo, sum(unidad1) as unidad1 \n" + 
                    "          FROM AdmisionLinea AL \n" +
                    "          WHERE AL.idAdmision = " + idAdmision + "\n" + 
                    "          GROUP BY 1,2 ) TMP ON TMP.idArticulo = PEL.idArticulo and TMP.idPedidoEntrada = PEL.idPedidoEntrada \n";
        } else {
            sql = sql +
                    "LEFT JOIN ( SELECT M.idArticulo, sum(M.unidad1) as unidad1 \n" +
                    "\t\t   FROM DocumentoMovimiento DM \n" + 
                    "            LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n" +
                    "\t\t   WHERE DM.idDocumentoMovimientoOrigen = 6 and \n" +
                    "\t\t\t DM.idAdmision = " + idAdmision + " and \n" + 
                    "\t\t\t M.idDocumentoMovimiento is not null and \n" +
                    "\t\t\t M.idTipoMvto <> 99 \n" +
                    "\t\t   GROUP BY M.idArticulo ) TMP ON TMP.idArticulo = PEL.idArticulo \n";
        }
        // The article is the only bound parameter; the admission id is written into the
        // subqueries.
        sql = sql +
        "WHERE PEL.idArticulo = ?\n"+
        " ORDER BY PEL.idArticulo \n"
        ;

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					l.add (rellenaArticuloCustom2(rs, ""));
				}
			}
        } catch(SQLException e) {
            System.out.println(e.getMessage());
		}
		
        return l;
	}

	/**
	 * True when the admission has at least one type-2 movement in origin-6 documents; false when
	 * it has none or the query fails.
	 */
	public boolean hayMovimientosActivosAdmision(int idAdmision) {
		boolean hayMovimientos = false;
		// The first row found is enough; the movement id itself is not used.
		String sql = "SELECT M.idMovimiento \n"+
		" FROM DocumentoMovimiento DM \n"+
		" LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento\n"+
		" WHERE DM.idDocumentoMovimientoOrigen = 6 \n"+
		" AND   DM.idAdmision = " + idAdmision + 
		" AND   M.idTipoMvto = 2 ";
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			try (ResultSet rs = st.executeQuery()) {
				if (rs.next())
					hayMovimientos = true;
			}
		} catch (SQLException e) {
		    System.out.println(e.getMessage());
		}
		return hayMovimientos;
	}
	/**
	 * Inserts or updates an admission in one statement, reporting failures in the returned
	 * Respuesta. The update path changes only the listed columns, so user, date, third party,
	 * centre, warehouse and type keep their stored values; fechaUltModificacion is set to now on
	 * both paths.
	 */
	public es.landezo.ittws.controllers.entities.custom.Respuesta setAdmision(Admision admision) {
    	final String funcion = this.getClass().getName() + ".setAdmision";
		es.landezo.ittws.controllers.entities.custom.Respuesta respuesta = new es.landezo.ittws.controllers.entities.custom.Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		try {
			// A null admission is turned into an error response through the generic catch below.
			if (admision == null) {
				throw new Exception("Objeto Admision es nulo.");
			}
			// RETURN_GENERATED_KEYS asks the driver for the new id after an insert.
			st = this.conf.getConexion().getConexion().prepareStatement(
					"insert into "
							+ "Admision(idUsuario, fecha, idTercero, "
							+ "observaciones, estado, fechaEstado, idUsuarioestado, "
							+ "idCentro, idAlmacen, numBultos, idTipoAdmision, "
							+ "idUsuarioModificacion, fechaUltModificacion, bloqueoVentas, "
							+ "idPedidoEntradaClasificacion, descripcion, prioridad, desglose, idAdmision) values"
							+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
							+ " on duplicate key "
							+ "update "
							+ "observaciones=values(observaciones), "
							+ "estado=values(estado), "
							+ "fechaEstado=values(fechaEstado), "
							+ "idUsuarioestado=values(idUsuarioestado), "
							+ "numBultos=values(numBultos), "
							+ "idUsuarioModificacion=values(idUsuarioModificacion), "
							+ "fechaUltModificacion=values(fechaUltModificacion), "
							+ "bloqueoVentas=values(bloqueoVentas), "
							+ "idPedidoEntradaClasificacion=values(idPedidoEntradaClasificacion), "
							+ "descripcion=values(descripcion), "
							+ "prioridad=values(prioridad), "
							+ "desglose=values(desglose)",
					Statement.RETURN_GENERATED_KEYS);
			st.setInt(1, admision.getIdUsuario());
			// setDate sends a SQL DATE, so the time of day of fecha is not passed.
			st.setDate(2, new java.sql.Date(admision.getFecha().getTime()));
			// A null date, third party, centre/warehouse or type object throws a
			// NullPointerException here, which the generic catch turns into an error response.
			st.setLong(3, admision.getIdTercero().getIdTercero());
			st.setString(4, admision.getObservaciones());
			st.setInt(5, admision.getEstado());
			st.setDate(6, new java.sql.Date(admision.getFechaEstado().getTime()));
			st.setInt(7, admision.getIdUsuarioestado());
			st.setInt(8, admision.getCentroAlmacen().getCentroAlmacenPK()
					.getIdCentro());
			st.setInt(9, admision.getCentroAlmacen().getCentroAlmacenPK()
					.getIdAlmacen());
			st.setInt(10, admision.getNumBultos());
			st.setInt(11, admision.getIdTipoAdmision().getIdTipoAdmision());
			st.setInt(12, admision.getIdUsuarioModificacion());
			// The modification time is the application's current time, not the value held in the
			// object.
			st.setTimestamp(13, new Timestamp(new Date().getTime()));
			st.setBoolean(14, admision.getBloqueoVentas());
			// A missing classification, or one without an id, is stored as NULL.
			if (admision.getIdPedidoEntradaClasificacion() != null && 
					admision.getIdPedidoEntradaClasificacion().getIdPedidoEntradaClasificacion() != null) {
				st.setInt(15, admision.getIdPedidoEntradaClasificacion().getIdPedidoEntradaClasificacion());
			} else {
				st.setNull(15, Types.NULL);
			}
			st.setString(16, admision.getDescripcion());
			st.setInt(17, admision.getPrioridad());
			st.setBoolean(18, admision.isDesglose());
			// A null id inserts a new admission; an existing id updates its row.
			st.setObject(19, admision.getIdAdmision());
			st.executeUpdate();
			// The generated key is copied back into the admission when the driver returns one.
			rs = st.getGeneratedKeys();
			if (rs.next()) {
				admision.setIdAdmision(rs.getInt(1));
			}
		} catch (SQLException e) {
			respuesta.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			// Exceptions other than SQL ones, including the null check above and null fields, end
			// here with the same error format.
			respuesta.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			try {
				if (st != null)
					st.close();
				if (rs != null)
					rs.close();
				if (rs_key != null)
					rs_key.close();
			} catch (SQLException ex) {

			}
		}
    	return respuesta;
	}

	/**
	 * Moves an admission from state 0 to estado, stamping the server's now() and the user;
	 * failures come back in the returned Respuesta.
	 */
	public es.landezo.ittws.controllers.entities.custom.Respuesta cambiarEstadoAdmision(int idCentro, int idAlmacen, int idAdmision, int idUsuario, int estado) {
		final String funcion = this.getClass().getName() + ".bloquearAdmision";
		es.landezo.ittws.controllers.entities.custom.Respuesta respuesta = new es.landezo.ittws.controllers.entities.custom.Respuesta();

		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		
		try {
			// Zero centre, warehouse, user or admission is rejected before any SQL runs.
			if (idCentro == 0) {
				throw new Exception("No se ha especificado el idCentro.");
			}
			if (idAlmacen == 0) {
				throw new Exception("No se ha especificado el idAlmacen.");
			}
			if (idUsuario == 0) {
				throw new Exception("No se ha especificado el idUsuario.");
			} 
			if (idAdmision == 0) {
				throw new Exception("No se ha especificado el idAdmision.");
			} 
			// Only rows currently in state 0 change.
			st = this.conf.getConexion().getConexion().prepareStatement(
		"UPDATE Admision SET estado = ?, fechaEstado = now(), idUsuarioEstado = ? WHERE idCentro = ? AND idAlmacen =? AND idAdmision = ? and Estado = 0 ");
			st.setInt(1, estado);
			st.setInt(2, idUsuario);
			st.setInt(3, idCentro);
			st.setInt(4, idAlmacen);
			st.setInt(5, idAdmision);
			// The affected row count is not read, so the response is the same whether or not a row
			// changed.
			st.executeUpdate();
		} catch (SQLException e) {
			respuesta.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} catch (Exception e) {
			respuesta.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + ": " + e.getMessage());
		} finally {
			try {
				if (st != null)
					st.close();
				if (rs != null)
					rs.close();
				if (rs_key != null)
					rs_key.close();
			} catch (SQLException ex) {

			}
		}

		return respuesta;
		
	}
	/**
	 * Maps one incident row from getIncidenciasAdmision; dates arrive as text already formatted by
	 * the query. A missing column prints the SQLException and keeps the fields read so far.
	 */
	public static IncidenciaAdmisionCustom rellenaIncidenciaAdmision(ResultSet rs, String prefijo) {
		final IncidenciaAdmisionCustom obj = new IncidenciaAdmisionCustom();
		try {
			obj.setIdIncidencia(rs.getInt(prefijo + "idIncidenciaAdmision"));
			obj.setIdAdmision(rs.getInt(prefijo + "idAdmision"));
			obj.setPedido(rs.getString(prefijo + "serie_numero"));
			obj.setFechaCreacion(rs.getString(prefijo + "fechaCreacion"));
			obj.setUsuario(rs.getString(prefijo + "nombreUsuario"));
			obj.setFechaTerminacion(rs.getString(prefijo + "fechaTerminacion"));
			obj.setUsuarioTerminacion(rs.getString(prefijo + "nombreUsuarioTerminacion"));
			obj.setNumLineas(rs.getInt(prefijo + "numLineas"));
			obj.setTercero(rs.getString(prefijo + "nombreTercero"));
			obj.setAlbaran(rs.getString(prefijo + "num_albaran"));
			obj.setDescripcion(rs.getString(prefijo + "descripcion"));
			obj.setEstado(rs.getString(prefijo + "EstadoIncidencia"));
			obj.setAutomatico(rs.getBoolean(prefijo + "automatico"));
			obj.setFechaModificacion(rs.getString(prefijo + "fechaModificacion"));
			obj.setUsuarioModificacion(rs.getString(prefijo + "nombreUsuarioModificacion"));
			obj.setNumLineasPendientes(rs.getInt(prefijo + "numLineasPendientes"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	/**
	 * Maps an order link row: the admission and order are new objects holding only their ids, plus
	 * the document series, number and type.
	 */
	public static AdmisionPedidoEntrada rellenaAdmisionPedidoEntrada (ResultSet rs, String prefijo) {
		final AdmisionPedidoEntrada obj = new AdmisionPedidoEntrada();
		try {
			obj.setAdmision(new Admision());
			obj.getAdmision().setIdAdmision(rs.getInt(prefijo + "idAdmision"));
			obj.setPedidoEntrada(new es.landezo.ittws.controllers.entities.PedidoEntrada());
			obj.getPedidoEntrada().setIdPedidoEntrada(rs.getInt(prefijo + "idPedidoEntrada"));
			obj.setSerieDocumento(rs.getString(prefijo + "serie_documento"));
			obj.setNumeroDocumento(rs.getInt(prefijo + "numero_documento"));
			obj.setTipoDocumento(rs.getShort(prefijo + "tipo_documento"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	/**
	 * Maps an AdmisionDocumento row; the admission is a new object holding only its id.
	 */
	public static AdmisionDocumento rellenaAdmisionDocumento (ResultSet rs, String prefijo) {
		final AdmisionDocumento obj = new AdmisionDocumento();
		try {
			obj.setIdAdmisionDocumento(rs.getLong(prefijo + "idAdmisionDocumento"));
			obj.setIdAdmision(new Admision());
			obj.getIdAdmision().setIdAdmision(rs.getInt((prefijo + "idAdmision")));
			obj.setNumeroDocumento(rs.getString(prefijo + "numero_documento"));
			obj.setFechaDocumento(rs.getDate(prefijo + "fecha_documento"));
			obj.setObservaciones(rs.getString(prefijo + "observaciones")); 
			obj.setEstadoGestion(rs.getShort(prefijo + "estado_gestion"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}


	/**
	 * Maps one order line with received units; getInt drops decimals, so 12.75 becomes 12.
	 */
	public static PedidoAdmisionLinea rellenaPedidoAdmisionLinea (ResultSet rs, String prefijo) {
		final PedidoAdmisionLinea obj = new PedidoAdmisionLinea();
		try {
			obj.setIdArticulo(rs.getString(prefijo + "idArticulo"));
			obj.setReferencia(rs.getString(prefijo + "referencia"));
			obj.setDescripcion(rs.getString(prefijo + "descripcion"));
			// pedido, recibido and recibidoAd must be selected under those names with the given
			// prefix.
			obj.setPedido(rs.getInt(prefijo + "pedido"));
			obj.setRecibido(rs.getInt(prefijo + "recibido"));
			obj.setRecibidoAd(rs.getInt(prefijo + "recibidoAd"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	/**
	 * Maps a received-goods row with excess, recoverable, non-recoverable and placed units, all
	 * read with getInt.
	 */
	public static PedidoAdmisionLinea rellenaMercanciaRecepcionada (ResultSet rs, String prefijo) {
		final PedidoAdmisionLinea obj = new PedidoAdmisionLinea();
		try {
			obj.setIdArticulo(rs.getString(prefijo + "idArticulo"));
			obj.setReferencia(rs.getString(prefijo + "referencia"));
			obj.setDescripcion(rs.getString(prefijo + "descripcion"));
			obj.setPedido(rs.getInt(prefijo + "pedido"));
			obj.setRecibido(rs.getInt(prefijo + "recibido"));
			obj.setExceso(rs.getInt(prefijo + "exceso"));
			obj.setRecuperable(rs.getInt(prefijo + "recuperable"));
			obj.setNoRecuperable(rs.getInt(prefijo + "noRecuperable"));
			obj.setColocado(rs.getInt(prefijo + "colocado"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	/**
	 * Admission columns are read as prefijo plus name, but the Tercero, CentroAlmacen and
	 * TipoAdmision parts always use the fixed prefixes ter, ca and tadm, so a query must alias
	 * those tables that way whatever prefijo is.
	 */
	public static Admision rellenaAdmision(ResultSet rs, String prefijo) {
		final Admision obj = new Admision();
		try {
			obj.setIdAdmision(rs.getInt(prefijo + "idAdmision"));
			obj.setIdUsuario(rs.getInt(prefijo + "idUsuario"));
			obj.setFecha(rs.getTimestamp(prefijo + "fecha"));
			// rellenaTercero is always called with "ter", independent of prefijo.
			obj.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
			obj.setObservaciones(rs.getString(prefijo + "observaciones"));
			obj.setEstado(rs.getShort(prefijo + "estado"));
			obj.setCentroAlmacen(CentroAlmacenController.rellenaCentroAlmacen(rs, "ca"));
			obj.setIdTransporte(rs.getInt(prefijo + "idTransporte"));
			obj.setNumBultos(rs.getInt(prefijo + "numBultos"));
			obj.setIdTransaccion(rs.getString(prefijo + "idTransaccion"));
			obj.setIdUsuarioestado(rs.getInt(prefijo + "idUsuarioestado"));
			obj.setFechaEstado(rs.getTimestamp(prefijo + "fechaEstado"));
			obj.setIdTipoAdmision(TipoAdmisionController.rellenaTipoAdmision(rs, "tadm"));
			obj.setTipoCierre(rs.getInt(prefijo + "tipoCierre"));
			obj.setIdUsuarioModificacion(rs.getInt(prefijo + "idUsuarioModificacion"));
			obj.setFechaUltModificacion(rs.getTimestamp(prefijo + "fechaUltModificacion"));
			obj.setBloqueoVentas(rs.getBoolean(prefijo + "bloqueoVentas"));
			// The classification is only its id wrapped in a new PedidoEntradaClasificacion; a
			// NULL id is read as 0.
			obj.setIdPedidoEntradaClasificacion(new PedidoEntradaClasificacion(rs.getInt(prefijo + "idPedidoEntradaClasificacion")));
			obj.setIdUsuarioFacturacion(rs.getInt(prefijo + "idUsuarioFacturacion"));
			obj.setFechaFacturacion(rs.getTimestamp(prefijo + "fechaFacturacion"));
			obj.setIncidencia(rs.getBoolean(prefijo + "incidencia"));
			obj.setImporteTransporte(rs.getBigDecimal(prefijo + "importeTransporte"));
			obj.setDescripcion(rs.getString(prefijo + "descripcion"));
			obj.setPrioridad(rs.getShort(prefijo + "prioridad"));
			obj.setPrioridadAuto(rs.getShort(prefijo + "prioridadAuto"));
			obj.setTerminado(rs.getBoolean(prefijo + "terminado"));
			obj.setIdUsuarioTerminado(rs.getInt(prefijo + "idUsuarioTerminado"));
			obj.setFechaTerminado(rs.getTimestamp(prefijo + "fechaTerminado"));
			obj.setBultosTransporte(rs.getInt(prefijo + "bultosTransporte"));
			obj.setIntegracionError(rs.getBoolean(prefijo + "integracionError"));
			obj.setTextoErrorIntegracion(rs.getString(prefijo + "textoErrorIntegracion"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	/**
	 * Maps a reservation row; the six key columns build the composite key and unidades keeps its
	 * decimals as BigDecimal.
	 */
	public static AdmisionLineaReserva rellenaAdmisionLineaReserva(ResultSet rs, String prefijo) {
		final AdmisionLineaReserva obj = new AdmisionLineaReserva();
		try {
			final AdmisionLineaReservaPK pk = new AdmisionLineaReservaPK();
			pk.setIdAdmision(rs.getInt(prefijo + "idAdmision"));
			pk.setIdPedidoEntrada(rs.getInt(prefijo + "idPedidoEntrada"));
			pk.setIdArticulo(rs.getString(prefijo + "idArticulo"));
			pk.setSeriePedido(rs.getString(prefijo + "serie_pedido"));
			pk.setNumeroPedido(rs.getLong(prefijo + "numero_pedido"));
			pk.setIdMovimiento(rs.getInt(prefijo + "idMovimiento"));
			obj.setAdmisionLineaReservaPK(pk);
			obj.setUnidades(rs.getBigDecimal(prefijo + "unidades"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}

	/**
	 * Maps one row of getAdmisionesConsultaWeb2 into an order link holding an admission with its
	 * display fields and an ArticuloCustom2 with the article quantities.
	 */
	public static AdmisionPedidoEntrada rellenaAdmisionPedidoEntrada2(ResultSet rs, String prefijo) {
		final AdmisionPedidoEntrada obj = new AdmisionPedidoEntrada();
		try {
			obj.setAdmision(new Admision());
			obj.getAdmision().setIdAdmision(rs.getInt(prefijo+"idAdmision"));
			// getDate keeps only the date part of the admission, state and billing dates.
			obj.getAdmision().setFecha(rs.getDate(prefijo+"fecha"));
			obj.getAdmision().setIdTipoAdmision(new TipoAdmision());
			obj.getAdmision().getIdTipoAdmision().setIdTipoAdmision(rs.getInt(prefijo+"TAidTipoAdmision"));
			obj.getAdmision().getIdTipoAdmision().setDescripcion(rs.getString(prefijo+"TAdescripcion"));
			obj.getAdmision().setIdTercero(new Tercero(rs.getLong(prefijo+"idTercero")));
			obj.getAdmision().getIdTercero().setRazonSocial(rs.getString(prefijo+"razon_social"));
			// The row's numBultos goes into bultosTransporte.
			obj.getAdmision().setBultosTransporte(rs.getInt(prefijo+"numBultos"));
			obj.getAdmision().setEstado(rs.getShort(prefijo+"EAidEstadoAdmision"));
			obj.getAdmision().setTexto_estado(rs.getString(prefijo+"EAdescripcion"));
			obj.getAdmision().setFechaEstado(rs.getDate(prefijo+"fechaEstado"));
			obj.getAdmision().setUsuarioEstado(rs.getString(prefijo+"usuarioEstado"));
			obj.getAdmision().setAlbaran(rs.getString(prefijo+"albaran"));
			obj.getAdmision().setIdPedidoEntradaClasificacion(PedidoEntradaClasificacionController.rellenaPedidoEntradaClasificacion(rs, "PEC"));
			obj.getAdmision().setBloqueoVentas(rs.getBoolean(prefijo+"bloqueoVentas"));
			obj.getAdmision().setUsuarioFacturacion(rs.getString(prefijo+"usuarioFacturacion"));
			obj.getAdmision().setFechaFacturacion(rs.getDate(prefijo+"fechaFacturacion"));
			obj.getAdmision().setIncidencia(rs.getBoolean(prefijo+"incidencia"));
			obj.getAdmision().setDescripcion(rs.getString(prefijo+"descripcionAdmision"));
			obj.getAdmision().setColaDeTrabajo(rs.getString(prefijo+"colaDeTrabajo"));
			obj.setArticulosAdmisiones(new ArticuloCustom2());
			obj.getArticulosAdmisiones().setSuPedido(rs.getString(prefijo + "su_pedido"));
			obj.getArticulosAdmisiones().setArticulo(new Articulo(rs.getString(prefijo+"idArticulo")));
			obj.getArticulosAdmisiones().getArticulo().setIdArticuloDeposito(rs.getString(prefijo+"idArticuloDeposito"));
			obj.getArticulosAdmisiones().getArticulo().setReferencia(rs.getString(prefijo+"referencia"));
			obj.getArticulosAdmisiones().getArticulo().setDescripcion(rs.getString(prefijo+"descripcion"));
			obj.getArticulosAdmisiones().getArticulo().setCodigoBarras(rs.getString(prefijo+"codigo_barras"));
			obj.getArticulosAdmisiones().setUnidad1(rs.getFloat(prefijo+"pedido"));
			obj.getArticulosAdmisiones().setUnidad2(rs.getFloat(prefijo+"recibido"));
			obj.getArticulosAdmisiones().setUnidad3(rs.getFloat(prefijo+"recibidoAd"));
			obj.getArticulosAdmisiones().setExceso(rs.getInt(prefijo+"exceso"));
			obj.getArticulosAdmisiones().setDevolucionRecuperable(rs.getInt(prefijo+"devolucionRecuperable"));
			obj.getArticulosAdmisiones().setAveria(rs.getInt(prefijo+"rotura"));
			// Series and number are joined with a space: "A" and 15 give "A 15".
			obj.getArticulosAdmisiones().setSerieNumero(rs.getString(prefijo+"serie") + " " + rs.getInt(prefijo+"numero"));
			// multiple is read without the prefix, so the query must select it under that exact
			// name.
			obj.getArticulosAdmisiones().setMultiple(rs.getBoolean("multiple"));
			obj.getArticulosAdmisiones().setIdPedidoSalida(rs.getInt(prefijo+"idPedidoEntrada"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return obj;
	}
    /**
     * Per-state counters, filled by getConsultaAdmisiones: they start at 0 with the instance and
     * only grow.
     */
    private int admisionesCreadas;
    private int admisionesEnProceso;
    private int admisionesTerminadas;
    private int admisionesAnuladas;
    private int admisionesBloqueadas;
    
    /**
     * Maps one row of getAdmisionesConsultaWeb; type, state and classification are read through
     * the fixed prefixes TA, EA and PEC.
     */
    public static AdmisionCustom rellenaAdmisionCustom(ResultSet rs, String prefijo){
        AdmisionCustom admisionCustom = new AdmisionCustom();
        try{
            // The centre and warehouse become a new CentroAlmacen holding only its key.
            admisionCustom.setCentroAlmacen( new CentroAlmacen(new CentroAlmacenPK(rs.getInt(prefijo + "idCentro"), rs.getInt(prefijo + "idAlmacen"))));
            admisionCustom.setIdAdmision( rs.getInt(prefijo + "idAdmision") );
            admisionCustom.setFecha( rs.getDate(prefijo + "fecha") );
            // The TA, EA and PEC prefixes match the column aliases of the web search SELECT.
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
     * Maps an article row of the counting queries into an ArticuloCustom2 with ordered, entered
     * and received units.
     */
    public static ArticuloCustom2 rellenaArticuloCustom2(ResultSet rs, String prefijo){
        ArticuloCustom2 articuloCustom = new ArticuloCustom2();
        try{
            // multiple, controlSeries, idMovimiento and su_pedido are read without prefix, so
            // every query feeding this helper must select them under those names.
            articuloCustom.setMultiple( rs.getBoolean("multiple") );
            articuloCustom.setIdPedidoSalida( rs.getInt(prefijo + "idPedidoEntrada") );
            // Series and number are joined with a space, as in rellenaAdmisionPedidoEntrada2.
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
     * Sends the request method "abrirAdmision" with the admission id to the remote service through
     * ComunController.llamadaITTWS, using the caller's credentials and config; no local database
     * access.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta abrirAdmision(int idAdmision, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        // The id goes in the sixth argument of crearPeticion; the other optional arguments are
        // empty strings.
        Peticion p = ComunController.crearPeticion(usuario, password, "abrirAdmision", "", "", String.valueOf(idAdmision),"", "", "", "", "", "");
        return ComunController.llamadaITTWS(config, p);
    }
    
    /**
     * Sends "borrarAdmision" for the admission id to the remote service the same way as
     * abrirAdmision.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta borrarAdmision(int idAdmision, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        Peticion p = ComunController.crearPeticion(usuario, password, "borrarAdmision", "", "", String.valueOf(idAdmision),"", "", "", "", "", "");
        return ComunController.llamadaITTWS(config, p);
    }
    
    /**
     * Serial numbers recorded for the article in the admission, with the references of the
     * Seriados row for the same serial and article when one exists, else null references.
     */
    public List<Seriado> getSeriales(int idAdmision, String idArticulo){
        List<Seriado> l = new ArrayList<>();
        
        // The article is bound twice: once in the join condition and once in the WHERE.
        String sql = "SELECT ASE.seriado, S.referencia, S.referencia2, S.referencia3, ASE.idMovimiento \n" + 
                     "FROM AdmisionSeriado ASE\n" + 
                     "LEFT JOIN Seriados S ON S.seriado = ASE.seriado AND S.idArticulo = ?\n" + 
                     "WHERE ASE.idAdmision = " + idAdmision + " \n" +
                     "AND ASE.idArticulo = ?";
        try{
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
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
     * Posts the serials as JSON to the Java server URL plus "post", wrapped in a Peticion named
     * setSeriadosArticuloAdmision with the caller's user and password.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta setSeriadosArticuloAdmision(SeriadosArticuloAdmision saa, String idTransaccion, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("setSeriadosArticuloAdmision");
        // The serials object is serialised into the parameters, and the whole Peticion is
        // serialised again for the body.
        p.setParametros( CallREST.objectToJson(saa) );
        // CallREST.post converts the reply into the entity Respuesta; a new utiles Respuesta is
        // passed alongside it.
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta)CallREST.post(
            config.getUrlServidorJava() + "post", 
            CallREST.objectToJson(p), 
            es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        return r;
    }
    
    /**
     * For a serial-controlled article (controlSeries 2), lists each type-2 movement of the
     * admission as a pair [idMovimiento, units still without a serial]: unidad1 minus the
     * AdmisionSeriado rows of that movement. A movement of 10 units with 4 serials gives [id, 6];
     * with none it gives [id, 10].
     */
    public List<List<Integer>> getMovimientosAdmisionLinea( int idAdmision, String idArticulo ){
        List<List<Integer>> l = new ArrayList<>();
    
        // The article is bound in the subquery and in the WHERE; an article not under
        // controlSeries 2 returns an empty list.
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
                st.setString(1, idArticulo);
                st.setString(2, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    while(rs.next()){
                        // getInt drops decimals from both values.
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
     * Supplier delivery control report for a centre: header names, then one line per row of the
     * joined admission, movement document and linked order data, for admissions in the date range
     * that are not in state 4, optionally limited to a list of third parties. Each line carries
     * the days of delay and a second query's count of distinct articles, units received and
     * operator.
     */
    public EntregaProveedor getControlEntradaProveedor( 
        int idCentro, 
        int idAlmacen, 
        String listaTerceros, 
        String fechaInicio, 
        String fechaFin, 
        Respuesta ret ) {

        String funcion = "AdmisionController.getControlEntradaProveedor";
        
        // ret starts as OK and is set to an error only by the SQL handler.
        ret.respuestaOK();
        
        String sql = "";
        PreparedStatement st = null;
        ResultSet rs = null;
        
        EntregaProveedor entregaProveedor = new EntregaProveedor();
        entregaProveedor.setCabecera(new CabeceraAdmision());
        entregaProveedor.setLineas(new ArrayList<>());
        entregaProveedor.setTotalizado(new Totalizado());
        try {
            // The centre name is shown as "id - name", or the bare id when the name is blank.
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

                // The same warehouse rule is applied again to the main query below.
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

            // dias_demora is DATEDIFF of the admission date and the planned date: 3 days after
            // planned gives 3, 2 days early gives -2, and no planned date gives 0.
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
            // Centres 90 and 91 without a warehouse are limited to warehouses 60, 65 and 66;
            // otherwise a positive idAlmacen filters one warehouse and 0 means all.
            if (idAlmacen == 0 && (idCentro == 90 || idCentro == 91)) {
                sql += " AND   A.idAlmacen in (60, 65, 66) \n";
            } else if (idAlmacen > 0) {
                sql += " AND   A.idAlmacen = " + idAlmacen+"\n";
            }

            // One placeholder per third-party id found in the text, each bound as a string in
            // order.
            List<String> terceros = separaListaTerceros(listaTerceros);
            StringBuilder marcadoresTerceros = new StringBuilder();
            for (int i = 0; i < terceros.size(); i++) {
                marcadoresTerceros.append(i == 0 ? "?" : ", ?");
            }
            // With a non-empty list text that yields no ids, the clause becomes "in (NULL)", which
            // matches no admission.
            if (terceros.isEmpty()) {
                marcadoresTerceros.append("NULL");
            }

            // The date range is inclusive and compares only the date part; both limits are quoted
            // by Cadenas.SQLQuoted. The third-party clause is added only for a non-empty list
            // text.
            sql += " AND   date(A.fecha) between " + Cadenas.SQLQuoted(fechaInicio) + " and " + Cadenas.SQLQuoted(fechaFin) + " \n" +
                   " AND   A.estado <> 4 \n" +
                   ( listaTerceros != null && !listaTerceros.isEmpty() ? " AND   A.idTercero in (" + marcadoresTerceros + ")" : "") + "\n" +
                   "\n" +
                   " ORDER BY A.idTercero, A.idAlmacen, APE.idAdmision, PE.idPedidoEntrada;";

            st = conf.getConexion().getConexion().prepareStatement( sql );
            // Binding uses the same condition that added the clause, so the placeholder count and
            // the values agree.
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

                // Per line: distinct articles, total units and operator name of the admission's
                // type-2 movements; grouping by admission gives at most one row.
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
                    // Without movements the counts stay at their initial values.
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
     * Splits a comma list of third-party ids, optionally in parentheses and with single-quoted
     * items: " ('12', 7 ,) " gives ["12", "7"]. A null text gives an empty list.
     */
    private static List<String> separaListaTerceros(String listaTerceros) {
        List<String> ids = new ArrayList<>();
        if (listaTerceros == null) {
            return ids;
        }
        String s = listaTerceros.trim();
        // Leading "(" and trailing ")" are removed independently, so an unbalanced list is still
        // accepted.
        if (s.startsWith("(")) {
            s = s.substring(1);
        }
        if (s.endsWith(")")) {
            s = s.substring(0, s.length() - 1);
        }
        for (String parte : s.split(",")) {
            String id = parte.trim();
            // Only single quotes are removed, and the inner text is trimmed again.
            if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
                id = id.substring(1, id.length() - 1).trim();
            }
            // Empty items are dropped, so "1,,2" gives ["1", "2"].
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Admissions of one third party with their type, packages and state text; the numeric state is
     * selected but not mapped.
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

    /**
     * Returns null when an order of the admission's documents has an ImpPedidoProveedor, telling
     * repartirAdmision to split over the imported lines; otherwise returns what
     * repartirAdmisionSinImportacion builds. A failed statement creation also returns null.
     */
    private List<LineaExportacionSGA> compruebaImportacion(Admision ad, es.landezo.ittwsEntidades.Respuesta ret) {
        boolean conImportacion = false;
        Statement st;
        try {
            st = conf.getConexion().getConexion().createStatement();
        } catch (SQLException ex) {
            System.err.println("AdmisionController.repartirAdmisionSinImportacion Error al crear el Statement");
            return null;
        }
        try {
            // Existence of a single matching row is enough; errors are logged and treated as no
            // import.
            ResultSet rs = st.executeQuery("SELECT 1 FROM AdmisionDocumentoPedido ADAP\n"
                    + "INNER JOIN PedidoEntrada PE ON PE.idPedidoEntrada = ADAP.idPedidoEntrada\n"
                    + "INNER JOIN ImpPedidoProveedor IPP ON IPP.idPedidoEntrada = PE.idPedidoEntrada\n"
                    + "WHERE ADAP.idAdmision = " + ad.getIdAdmision() + "\n");
            if (rs.next()) {
                conImportacion = true;
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger(AdmisionController.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The statement is closed before the decision so the delegated split opens its own.
        conf.cerrarST(st);
        // null is the signal for the imported split; a non-null list is the finished result.
        if (conImportacion) {
            return null;
        }
        return this.repartirAdmisionSinImportacion(ad, ret);
    }

    /**
     * Undoes the admission's previous split over imported order lines before a new one is made.
     */
    private es.landezo.ittwsEntidades.Respuesta iniciaAdmision(Admision ad) {
        /*
         * Al guardar la admisión se reparten las cantidades en pedido
         * ImpPedidoProveedorLinRecibido Si se edita la admisión hay que anular
         * el reparto anterior sino se duplican las cantidades en las lineas del
         * pedido
         */
        String funcion = "Integracion.iniciaAdmision";
        // Subtracts what this admission added to each imported order line, summed per line from
        // ImpPedidoProveedorLinRecibido: two records of 3 and 4 for one line take 7 off its
        // unidades_recibidas. The records are deleted afterwards, because the subtraction reads
        // them.
        String sql = " UPDATE (SELECT idImpPedidoProveedorLin, sum(unidades_recibidas) as recibido \n"
                + "                FROM ImpPedidoProveedorLinRecibido \n"
                + "                WHERE idAdmision = " + ad.getIdAdmision()
                + " GROUP BY idImpPedidoProveedorLin ) R\n"
                + "    INNER JOIN ImpPedidoProveedorLin L ON R.idImpPedidoProveedorLin = L.idImpPedidoProveedorLin\n"
                + "SET L.unidades_recibidas = L.unidades_recibidas - R.recibido ";
        es.landezo.ittwsEntidades.Respuesta ret = conf.getConexion().executeUpdate(sql, funcion, "Error al anular el reparto de lineas de la admision.");
        // The delete runs only when the update's Respuesta has a non-zero id; otherwise that
        // Respuesta is returned as it is.
        if (ret.getId() != 0) {
            sql = " DELETE FROM ImpPedidoProveedorLinRecibido \n WHERE idAdmision = " + ad.getIdAdmision();
            ret = conf.getConexion().executeUpdate(sql, funcion, "Error al anular el reparto de lineas de la admision.");
        }

        return ret;
    }

    /**
     * Funcion que reparte las cantidades de una admisión en las diferentes
     * lineas del pedido
     *
     * @param ad Objeto admisión con todos los datos
     * @param ret respuesta con el resultado del reparto
     * @return lineas repartidas, o null si hay error
     */
    public List<LineaExportacionSGA> repartirAdmision(Admision ad, es.landezo.ittwsEntidades.Respuesta ret) {
        // Lines are collected across all document rows; each call of rellenaLineaAdmision may also
        // write to the imported order tables.
        List<LineaExportacionSGA> lineas = new ArrayList<>();
        ret.respuestaOK();
        // The undo must come first, so that the pending units read below no longer include this
        // admission's earlier split.
        es.landezo.ittwsEntidades.Respuesta ret2 = iniciaAdmision(ad);
        if (ret2.inCorrecto()) {
            ret.actualizaRespuesta(ret2);
            return null;
        }
        // lineas2 is non-null only when there is no imported order and the simple split already
        // produced the lines.
        List<LineaExportacionSGA> lineas2 = compruebaImportacion(ad, ret);
        if (ret.inCorrecto()) {
            return null;
        }
        // With a finished simple split the imported split is not run.
        if (lineas2 != null) {
            return lineas2;
        }
        //si hay importacion se reparte sobre las lineas del pedido importado.
        Statement st;
        Statement st1;
        Statement st2;
        try {
            // st1 reads the document rows and st2 the imported lines; both stay open for the whole
            // split.
            st = conf.getConexion().getConexion().createStatement();
            st1 = conf.getConexion().getConexion().createStatement();
            st2 = conf.getConexion().getConexion().createStatement();
        } catch (SQLException ex) {
            conf.getLog().log("AdmisionController.RepartirAdmision Error al crear el Statement");
            ret.respuestaError("Error al crear el Statement");
            return null;
        }

        if (ret.correcto()) {

            // One row per document, order, article and lot: received articles from
            // AdmisionDocumentoArticuloPedido, plus invoiced-but-not-received ones from
            // AdmisionDocumentoArticuloNR with an empty lot, zero received and FacturadoNoRecibido
            // equal to the document quantity. The expiry date is the latest formatted one of the
            // admission's type-2 movements for that article and lot.
            String sql = "SELECT T.*,ART.idArticuloDeposito, M.fechaCaducidad, if(T.fechaDocProveedor is null , '', date_format(T.fechaDocProveedor, '%Y/%m/%d') ) as fechaDocumentoProveedor, \n"
                    + "   if(A.fecha is null , '', date_format(A.fecha, '%Y/%m/%d') ) as fechaAdmision \n"
                    + "FROM (\n"
                    + "        (\n"
                    + "        SELECT ADAP.idArticulo, ADAP.lote, ADAP.recibido, ADAP.rotura, ADAP.documento, 0 as FacturadoNoRecibido,\n"
                    + "               AD.numero_documento as documentoProveedor, AD.fecha_documento as fechaDocProveedor, \n"
                    + "               PE.serie, PE.numero, PE.pedidoERP,PE.idTiendaWeb, IPP.tipo, ADAP.idAdmisionDocumento, ADAP.idPedidoEntrada, PE.estado as estadoPedido \n"
                    + "        FROM AdmisionDocumentoArticuloPedido ADAP\n"
                    + "            LEFT JOIN AdmisionDocumento AD on AD.idAdmision = ADAP.idAdmision and\n"
                    + "                                              AD.idAdmisionDocumento = ADAP.idAdmisionDocumento\n"
                    + "            LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = ADAP.idPedidoEntrada\n"
                    + "            LEFT JOIN ImpPedidoProveedor IPP ON IPP.idPedidoEntrada = PE.idPedidoEntrada\n"
                    + "        WHERE ADAP.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "        )\n"
                    + "        UNION ALL\n"
                    + "        (\n"
                    + "        SELECT ADAR.idArticulo, '' as lote, 0 as recibido, 0 as rotura, ADAR.documento, ADAR.documento as FacturadoNoRecibido, \n"
                    + "               AD.numero_documento as documentoProveedor, AD.fecha_documento as fechaDocProveedor, \n"
                    + "               PE.serie, PE.numero, PE.pedidoERP,PE.idTiendaWeb, IPP.tipo, ADAR.idAdmisionDocumento, ADAR.idPedidoEntrada, PE.estado as estadoPedido\n"
                    + "        FROM AdmisionDocumentoArticuloNR ADAR\n"
                    + "            LEFT JOIN AdmisionDocumento AD on AD.idAdmision = ADAR.idAdmision and\n"
                    + "                                              AD.idAdmisionDocumento = ADAR.idAdmisionDocumento\n"
                    + "            LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = ADAR.idPedidoEntrada\n"
                    + "            LEFT JOIN ImpPedidoProveedor IPP ON IPP.idPedidoEntrada = PE.idPedidoEntrada\n"
                    + "        WHERE ADAR.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "        )\n"
                    + "    ) T\n"
                    + "    LEFT JOIN ( SELECT M.idArticulo, M.lote, max(if(M.fechaCaducidad is null, '', date_format(fechaCaducidad, '%Y/%m/%d'))) as fechaCaducidad\n"
                    + "                FROM DocumentoMovimiento DM \n"
                    + "                    LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento and M.idTipoMvto = 2 \n"
                    + "                WHERE DM.idDocumentoMovimientoOrigen = 6 and DM.idAdmision = " + ad.getIdAdmision() + " \n"
                    + "                GROUP BY M.idArticulo, M.lote ) M ON M.idArticulo = T.idArticulo and M.lote = T.lote\n"
                    + "    INNER JOIN Admision A ON A.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "    INNER JOIN Articulo ART ON T.idArticulo=ART.idArticulo\n"
                    + " ORDER BY T.idAdmisionDocumento, T.idPedidoEntrada, T.idArticulo, T.lote    ";
            try (ResultSet rs = st1.executeQuery(sql)) {
                while (rs.next()) {
                    // Imported lines of the order for the article, in line order, each with its
                    // pending units floored at 0; the article is escaped for backslashes and
                    // quotes before being written into the text.
                    sql = " SELECT L.idImpPedidoProveedorLin, L.linea, L.unidades, \n"
                            + "    if (L.unidades - L.unidades_recibidas <= 0, 0, L.unidades - L.unidades_recibidas) as unidades_pendientes \n"
                            + " FROM ImpPedidoProveedor C \n"
                            + "     LEFT JOIN ImpPedidoProveedorLin L ON L.idImpPedidoProveedor = C.idImpPedidoProveedor \n"
                            + " WHERE C.idPedidoEntrada = " + rs.getInt("idPedidoEntrada") + "   and L.idImpPedidoProveedor is not null \n"
                            + "   and L.articulo = '" + String.valueOf(rs.getString("idArticulo")).replace("\\", "\\\\").replace("'", "''") + "' \n"
                            + " ORDER BY L.linea \n";
                    // repartir, repartirDoc and rotura are the received, document and damaged
                    // quantities still to hand out over the lines.
                    double repartir = rs.getDouble("recibido");
                    double repartirDoc = rs.getDouble("documento");
                    double rotura = rs.getDouble("rotura");
                    int factNoRecibido = 0;
                    // For an invoiced-but-not-received row the document quantity is spread as both
                    // received and document units, with no damage, and factNoRecibido marks the
                    // lines so their real quantities become 0.
                    if (rs.getDouble("FacturadoNoRecibido") != 0) {
                        repartir = rs.getDouble("FacturadoNoRecibido");
                        rotura = 0;
                        repartirDoc = rs.getDouble("FacturadoNoRecibido");
                        factNoRecibido = 1;
                    }
                    // The first line's ids and ordered units are kept for any remainder that does
                    // not fit.
                    long idPrimeraLineaERP = 0;
                    long idPrimeraLineaSGA = 0;
                    double unidades_pedido = 0;
                    try (ResultSet rsLinea = st2.executeQuery(sql)) {
                        while (rsLinea.next()) {
                            double unidades_linea = 0;
                            double unidades_rotura = 0;
                            double unidades_documento = 0;

                            long idLineaERP = rsLinea.getLong("linea");
                            // Set from the first line read; stays 0 when the order has no imported
                            // line for the article.
                            if (idPrimeraLineaERP == 0) {
                                idPrimeraLineaERP = idLineaERP;
                                idPrimeraLineaSGA = rsLinea.getLong("idImpPedidoProveedorLin");
                                unidades_pedido = rsLinea.getDouble("unidades");
                            }
                            // Each line takes the smaller of its pending units and what is left:
                            // pendings 5 and 8 with 10 received give 5 then 5.
                            if (repartir > 0) {
                                if (rsLinea.getDouble("unidades_pendientes") <= repartir) {
                                    unidades_linea = rsLinea.getDouble("unidades_pendientes");
                                    repartir -= unidades_linea;
                                } else {
                                    unidades_linea = repartir;
                                    repartir = 0;
                                }
                            }
                            // Damage is spread over the same pending units independently of the
                            // received units.
                            if (rotura > 0) {
                                if (rsLinea.getDouble("unidades_pendientes") <= rotura) {
                                    unidades_rotura = rsLinea.getDouble("unidades_pendientes");
                                    rotura -= unidades_rotura;
                                } else {
                                    unidades_rotura = rotura;
                                    rotura = 0;
                                }
                            }
                            // Document units follow the same rule: pendings 5 and 8 with 12
                            // document units give 5 then 7.
                            if (repartirDoc > 0) {
                                if (rsLinea.getDouble("unidades_pendientes") <= repartirDoc) {
                                    unidades_documento = rsLinea.getDouble("unidades_pendientes");
                                    repartirDoc -= unidades_documento;
                                } else {
                                    unidades_documento = repartirDoc;
                                    repartirDoc = 0;
                                }
                            }
                            // rellenaLineaAdmision also adds the line's received share to the
                            // imported line, so later rows of the same article see less pending.
                            LineaExportacionSGA l = rellenaLineaAdmision(ad, rs.getLong("idAdmisionDocumento"),
                                    rs.getLong("idPedidoEntrada"), rs.getString("documentoProveedor"), rs.getString("fechaDocumentoProveedor"),
                                    rs.getString("serie"), rs.getLong("numero"), rs.getString("pedidoERP"), rs.getInt("idTiendaWeb"), rsLinea.getLong("idImpPedidoProveedorLin"), idLineaERP,
                                    rs.getString("idArticulo"), rs.getString("idArticuloDeposito"), rs.getString("lote"),
                                    rs.getString("fechaCaducidad"), rsLinea.getDouble("unidades"), unidades_linea,
                                    unidades_rotura, unidades_documento, factNoRecibido, ret);
                            if (ret.correcto() && l != null) {
                                lineas.add(l);
                            }
                            // The loop stops once received and document units are placed; leftover
                            // damage does not keep it going.
                            if (repartir == 0 && repartirDoc == 0) {
                                break;
                            }
                        }
                    }
                    //si aun quedan unidades para repartir las apuntamos sobre la primera línea
                    if (repartir > 0 || repartirDoc > 0) {
                        // Example: 15 received over pendings 5 and 8 leaves 2, written against the
                        // first line. With no imported line at all the ids stay 0 and no imported
                        // line is updated.
                        LineaExportacionSGA l = rellenaLineaAdmision(ad, rs.getLong("idAdmisionDocumento"),
                                rs.getLong("idPedidoEntrada"), rs.getString("documentoProveedor"), rs.getString("fechaDocumentoProveedor"),
                                rs.getString("serie"), rs.getLong("numero"), rs.getString("pedidoERP"), rs.getInt("idTiendaWeb"), idPrimeraLineaSGA, idPrimeraLineaERP,
                                rs.getString("idArticulo"), rs.getString("idArticuloDeposito"), rs.getString("lote"),
                                rs.getString("fechaCaducidad"), unidades_pedido, repartir,
                                rotura, repartirDoc, factNoRecibido, ret);
                        if (ret.correcto() && l != null) {
                            // A remainder line with the same line number, article and lot as a
                            // line already collected is merged into it through sumaLinea instead
                            // of being added again.
                            boolean encontrada = false;
                            for (LineaExportacionSGA linea : lineas) {
                                if (l.getLinea() == linea.getLinea()
                                        && l.getIdArticulo().equals(linea.getIdArticulo())
                                        && l.getLote().equals(linea.getLote())) {
                                    linea.sumaLinea(l);
                                    encontrada = true;
                                }
                            }
                            if (!encontrada) {
                                lineas.add(l);
                            }
                        }
                    }
                }
            } catch (SQLException ex) {
                conf.getLog().log("Error al leer las datos de la Admision en ExportarAdmision --> " + ex.getMessage() + "\n" + sql);
                ret.respuestaError("Error al leer los datos de la Admision");
            }
        }
        // All three statements are closed whatever happened above.
        conf.cerrarST(st);
        conf.cerrarST(st1);
        conf.cerrarST(st2);
        return lineas;
    }

    /**
     * Reparte las cantidades de una admisión sin lineas de pedido importadas:
     * cada articulo y lote se apunta en una sola linea, sumando las que se
     * repiten.
     */
    public List<LineaExportacionSGA> repartirAdmisionSinImportacion(Admision ad, es.landezo.ittwsEntidades.Respuesta ret) {
        // ret is set to OK first and switched to an error only by a failure below.
        List<LineaExportacionSGA> lineas = new ArrayList<>();
        ret.respuestaOK();

        Statement st1;

        try {
            st1 = conf.getConexion().getConexion().createStatement();

        } catch (SQLException ex) {
            conf.getLog().log("Integracion.RepartirAdmision Error al crear el Statement");
            ret.respuestaError("Error al crear el Statement");
            return null;
        }

        if (ret.correcto()) {

            // Same union of received and not-received document rows as the imported split, without
            // the import type column.
            String sql = "SELECT T.*,ART.idArticuloDeposito, M.fechaCaducidad, if(T.fechaDocProveedor is null , '', date_format(T.fechaDocProveedor, '%Y/%m/%d') ) as fechaDocumentoProveedor, \n"
                    + "   if(A.fecha is null , '', date_format(A.fecha, '%Y/%m/%d') ) as fechaAdmision \n"
                    + "FROM (\n"
                    + "        (\n"
                    + "        SELECT ADAP.idArticulo, ADAP.lote, ADAP.recibido, ADAP.rotura, ADAP.documento, 0 as FacturadoNoRecibido,\n"
                    + "               AD.numero_documento as documentoProveedor, AD.fecha_documento as fechaDocProveedor, \n"
                    + "               PE.serie, PE.numero, PE.pedidoERP,PE.idTiendaWeb, ADAP.idAdmisionDocumento, ADAP.idPedidoEntrada, PE.estado as estadoPedido \n"
                    + "        FROM AdmisionDocumentoArticuloPedido ADAP\n"
                    + "            LEFT JOIN AdmisionDocumento AD on AD.idAdmision = ADAP.idAdmision and\n"
                    + "                                              AD.idAdmisionDocumento = ADAP.idAdmisionDocumento\n"
                    + "            LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = ADAP.idPedidoEntrada\n"
                    + "        WHERE ADAP.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "        )\n"
                    + "        UNION ALL\n"
                    + "        (\n"
                    + "        SELECT ADAR.idArticulo, '' as lote, 0 as recibido, 0 as rotura, ADAR.documento, ADAR.documento as FacturadoNoRecibido, \n"
                    + "               AD.numero_documento as documentoProveedor, AD.fecha_documento as fechaDocProveedor, \n"
                    + "               PE.serie, PE.numero, PE.pedidoERP,PE.idTiendaWeb, ADAR.idAdmisionDocumento, ADAR.idPedidoEntrada, PE.estado as estadoPedido\n"
                    + "        FROM AdmisionDocumentoArticuloNR ADAR\n"
                    + "            LEFT JOIN AdmisionDocumento AD on AD.idAdmision = ADAR.idAdmision and\n"
                    + "                                              AD.idAdmisionDocumento = ADAR.idAdmisionDocumento\n"
                    + "            LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = ADAR.idPedidoEntrada\n"
                    + "        WHERE ADAR.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "        )\n"
                    + "    ) T\n"
                    + "    LEFT JOIN ( SELECT M.idArticulo, M.lote, max(if(M.fechaCaducidad is null, '', date_format(fechaCaducidad, '%Y/%m/%d'))) as fechaCaducidad\n"
                    + "                FROM DocumentoMovimiento DM \n"
                    + "                    LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento and M.idTipoMvto = 2 \n"
                    + "                WHERE DM.idDocumentoMovimientoOrigen = 6 and DM.idAdmision = " + ad.getIdAdmision() + " \n"
                    + "                GROUP BY M.idArticulo, M.lote ) M ON M.idArticulo = T.idArticulo and M.lote = T.lote\n"
                    + "    INNER JOIN Admision A ON A.idAdmision = " + ad.getIdAdmision() + "\n"
                    + "    INNER JOIN Articulo ART ON T.idArticulo=ART.idArticulo\n"
                    + " ORDER BY T.idAdmisionDocumento, T.idPedidoEntrada, T.idArticulo, T.lote    ";
            System.out.println(sql);
            try (ResultSet rs = st1.executeQuery(sql)) {
                while (rs.next()) {
                    double repartir = rs.getDouble("recibido");
                    double repartirDoc = rs.getDouble("documento");
                    double rotura = rs.getDouble("rotura");
                    int factNoRecibido = 0;
                    // Invoiced-but-not-received rows swap in the document quantity, exactly as in
                    // the imported split.
                    if (rs.getDouble("FacturadoNoRecibido") != 0) {
                        repartir = rs.getDouble("FacturadoNoRecibido");
                        rotura = 0;
                        repartirDoc = rs.getDouble("FacturadoNoRecibido");
                        factNoRecibido = 1;
                    }
                    long idPrimeraLineaERP = 0;
                    long idPrimeraLineaSGA = 0;
                    double unidades_pedido = 0;
                    // Line ids are 0, so rellenaLineaAdmision writes nothing to imported order
                    // lines. Rows with the same article and lot merge: two documents of 5 and 3
                    // for one article and lot give one line of 8 through sumaLinea.
                    if (repartir > 0 || repartirDoc > 0) {
                        LineaExportacionSGA l = rellenaLineaAdmision(ad, rs.getLong("idAdmisionDocumento"),
                                rs.getLong("idPedidoEntrada"), rs.getString("documentoProveedor"), rs.getString("fechaDocumentoProveedor"),
                                rs.getString("serie"), rs.getLong("numero"), rs.getString("pedidoERP"), rs.getInt("idTiendaWeb"), idPrimeraLineaSGA, idPrimeraLineaERP,
                                rs.getString("idArticulo"), rs.getString("idArticuloDeposito"), rs.getString("lote"),
                                rs.getString("fechaCaducidad"), unidades_pedido, repartir,
                                rotura, repartirDoc, factNoRecibido, ret);
                        if (ret.correcto() && l != null) {
                            // The match compares line number, article and lot; since the line
                            // number is always 0 here, article and lot decide.
                            boolean encontrada = false;
                            for (LineaExportacionSGA linea : lineas) {
                                if (l.getLinea() == linea.getLinea()
                                        && l.getIdArticulo().equals(linea.getIdArticulo())
                                        && l.getLote().equals(linea.getLote())) {
                                    linea.sumaLinea(l);
                                    encontrada = true;
                                }
                            }
                            if (!encontrada) {
                                lineas.add(l);
                            }
                        }
                    }
                }
            } catch (SQLException ex) {
                conf.getLog().log("Error al leer las datos de la Admision en ExportarAdmision --> " + ex.getMessage() + "\n" + sql);
                ret.respuestaError("Error al leer los datos de la Admision");
            }
        }

        conf.cerrarST(st1);

        return lineas;
    }

    private LineaExportacionSGA rellenaLineaAdmision(Admision ad, long idAdmisionDocumento, long idPedidoEntrada, String documentoProveedor, String fechaDocumentoProveedor, String serie, long numero, String pedidoERP, int idTiendaWeb, long idImpPedidoProveedorLin,
            long lineaERP, String idArticulo, String idArticuloDeposito, String lote, String fechaCaducidad, double unidades_pedido, double unidades_linea, double unidades_rotura, double unidades_documento, int factNoRecibido, es.landezo.ittwsEntidades.Respuesta ret) {
        // A line is built only when received or document units are positive; damage alone gives
        // null.
        if (unidades_linea > 0 || unidades_documento > 0) {
            LineaExportacionSGA l = new LineaExportacionSGA();
            l.setIdSGA(String.valueOf(ad.getIdAdmision()));
            // documentoSGA joins admission, document and order ids with hyphens: admission 120,
            // document 3 and order 45 give "120-3-45".
            l.setDocumentoSGA(ad.getIdAdmision() + "-" + idAdmisionDocumento + "-" + idPedidoEntrada);
            l.setFechaDocumentoSGA(Fecha.formateaFechaHoraEng(ad.getFecha()));
            l.setNumeroAlbaran(documentoProveedor);
            l.setFechaAlbaran(fechaDocumentoProveedor);
            l.setSerie(serie);
            l.setNumero(numero);
            l.setIdPedidoEntrada(idPedidoEntrada);
            // idExportacion is "series-number", such as "A-15", unless the order has a pedidoERP,
            // which then replaces it.
            l.setIdExportacion(serie + "-" + numero);
            if (pedidoERP != null && !pedidoERP.isEmpty()) {
                l.setIdExportacion(pedidoERP);
            }
            l.setPedidoERP(pedidoERP);
            l.setIdTiendaWeb(idTiendaWeb);
            l.setLinea(lineaERP);
            l.setIdArticulo(idArticulo);
            l.setIdArticuloDeposito(idArticuloDeposito);
            l.setLote(lote);
            l.setFechaCaducidad(fechaCaducidad);
            l.setCantidadPedido(unidades_pedido);
            l.setCantidadAlbaran(unidades_documento);
            // Invoiced-but-not-received lines carry document units only, with real and damaged
            // quantities 0.
            if (factNoRecibido == 1) {
                l.setCantidadReal(0);
                l.setCantidadAveriada(0);
            } else {
                l.setCantidadReal(unidades_linea);
                l.setCantidadAveriada(unidades_rotura);
            }
            // Type 2 admissions always report the damaged units passed in, even for
            // invoiced-but-not-received lines.
            if (ad.getIdTipoAdmision().getIdTipoAdmision() == 2) {
                l.setCantidadAveriada(unidades_rotura);
            }
            // Type 1 admissions mark the line as a return; all others do not.
            if (ad.getIdTipoAdmision().getIdTipoAdmision() == 1) {
                l.setDevolucion(1);
            } else {
                l.setDevolucion(0);
            }

            // Only a real imported line id writes to the order tables; 0 skips both writes.
            if (idImpPedidoProveedorLin > 0l) {
                Statement st = null;
                try {
                    st = conf.getConexion().getConexion().createStatement();
                } catch (SQLException ex) {
                    conf.getLog().log("Integracion.RepartirAdmision Error al crear el Statement");
                    ret.respuestaError("Error al crear el Statement");
                    return null;
                }
                // Only the received share is added to the imported line; document and damaged
                // units are not.
                String sql = "UPDATE ImpPedidoProveedorLin SET unidades_recibidas = unidades_recibidas + " + unidades_linea + " WHERE idImpPedidoProveedorLin = " + idImpPedidoProveedorLin;
                try {
                    st.executeUpdate(sql);
                } catch (SQLException ex) {
                    conf.getLog().log("Error al actualizar las unidades entradas en el Pedido Original en ExportarAdmision --> " + ex.getMessage() + "\n" + sql);
                    ret.respuestaError("Error al leer las lineas de la Admision");
                    conf.cerrarST(st);
                    return null;
                }
                //incluir en impPedidoProveedorLinRecibido
                sql = " INSERT INTO ImpPedidoProveedorLinRecibido (idImpPedidoProveedorLin, idAdmision, lote, unidades_recibidas, fechaCaducidad) VALUES ("
                        + "?,?,?,?," + Cadenas.FechaPDAToSQLFecha(fechaCaducidad)
                        + ")  ON DUPLICATE KEY UPDATE unidades_recibidas = unidades_recibidas + VALUES(unidades_recibidas) ";
                // The record accumulates on a duplicate key, so several shares for the same line
                // and lot add up; iniciaAdmision later subtracts and deletes them.
                try (PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(sql)) {
                    ps.setLong(1, idImpPedidoProveedorLin);
                    ps.setObject(2, ad.getIdAdmision());
                    ps.setString(3, lote);
                    ps.setDouble(4, unidades_linea);
                    ps.executeUpdate();
                } catch (SQLException ex) {
                    conf.getLog().log("Error al actualizar las unidades entradas en el Pedido Original en ExportarAdmision --> " + ex.getMessage() + "\n" + sql);
                    ret.respuestaError("Error al leer las lineas de la Admision");
                    conf.cerrarST(st);
                    return null;
                }
                conf.cerrarST(st);
            }
            return l;
        } else {
            // Nothing is written and null is returned when neither quantity is positive.
            System.out.println(unidades_linea + "-->" + unidades_documento);
            return null;
        }

    }

    /**
     * Admissions of types 1 and 5 linked to entry orders, optionally of one web store, within a
     * date range and billing filter; each admission appears once per linked order because of the
     * inner join, and with detalleLineas it also gets its lines.
     */
    public List<Admision> getDevoluciones(Integer idTiendaWeb, Date fechaInicio, Date fechaFin, boolean detalleLineas, Boolean sinFacturar) {
        List<Admision> l = new ArrayList<>();
        try {
            String sql = "";
            // The date filter applies only when both limits are given; one limit alone is ignored.
            if (fechaInicio != null && fechaFin != null) {
                sql = " and a.fecha between '" + Fecha.formateaFechaHoraInicioEng(fechaInicio) + "' and '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "'";
            }
            // sinFacturar true keeps state-3 admissions without a billing date, false those with
            // one; null applies neither the billing nor the state filter.
            if (sinFacturar != null) {
                sql += " and " + (sinFacturar ? "" : "not") + " a.fechaFacturacion is null and a.estado=3 ";
            }
            // The web store placeholder is added only when idTiendaWeb is given, and it is then
            // the only parameter.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n"
                    + "a.idAdmision as aidAdmision,a.idUsuario as aidUsuario,a.fecha as afecha,a.idTercero as aidTercero,a.observaciones as aobservaciones,a.estado as aestado,a.idCentro as aidCentro,a.idAlmacen as aidAlmacen,a.idTransporte as aidTransporte,a.numBultos as anumBultos,a.idTransaccion as aidTransaccion,a.idUsuarioestado as aidUsuarioestado,a.fechaEstado as afechaEstado,a.idTipoAdmision as aidTipoAdmision,a.tipoCierre as atipoCierre,a.idUsuarioModificacion as aidUsuarioModificacion,a.fechaUltModificacion as afechaUltModificacion,a.bloqueoVentas as abloqueoVentas,a.idPedidoEntradaClasificacion as aidPedidoEntradaClasificacion,a.fechaFacturacion as afechaFacturacion,a.idUsuarioFacturacion as aidUsuarioFacturacion,a.incidencia as aincidencia,a.importeTransporte as aimporteTransporte,a.descripcion as adescripcion,a.prioridad as aprioridad,a.prioridadAuto as aprioridadAuto,a.terminado as aterminado,a.idUsuarioTerminado as aidUsuarioTerminado,a.fechaTerminado as afechaTerminado,a.bultosTransporte as abultosTransporte,a.integracionError as aintegracionError,a.textoErrorIntegracion as atextoErrorIntegracion ,\n"
                    + " tadm.idTipoAdmision as tadmidTipoAdmision,tadm.descripcion as tadmdescripcion ,\n"
                    + TerceroController.SQL + ",\n"
                    + CentroAlmacenController.SQL_CENTRO_ALMACEN + " \n"
                    + "from Admision a\n"
                    + "inner join AdmisionPedidoEntrada ape on a.idAdmision=ape.idAdmision\n"
                    + "inner join PedidoEntrada pe on ape.idPedidoEntrada=pe.idPedidoEntrada" + (idTiendaWeb != null ? " and pe.idTiendaWeb=?\n" : "\n")
                    + "left join TipoAdmision tadm on a.idTipoAdmision=tadm.idTipoAdmision\n"
                    + "left join Tercero ter on ter.idTercero=a.idTercero \n"
                    + "left join CentroAlmacen ca on ca.idCentro=a.idCentro and ca.idAlmacen=a.idAlmacen \n"
                    + "where a.idTipoAdmision in(1,5) " + sql)) {
                // The store id is the only bound parameter, matching the conditional placeholder
                // above.
                if (idTiendaWeb != null)
                    st.setInt(1, idTiendaWeb);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Admision ad = rellenaAdmision(rs, "a");
                        if (detalleLineas) {
                            ad.setAdmisionLineaList(getAdmisionLineas(ad.getIdAdmision()));
                        }
                        l.add(ad);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("getDevoluciones->" + e.getMessage());
        }
        return l;
    }

    /**
     * Sets the billing date to the server's now() and the billing user; returns false only on an
     * SQL error.
     */
    public boolean actualizafechaFacturacion(long idAdmision, int idUsuarioFacturacion) {
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Admision e \n"
                    + "SET fechaFacturacion=now(),idUsuarioFacturacion=? \n"
                    + "where e.idAdmision=?")) {
                st.setInt(1, idUsuarioFacturacion);
                st.setLong(2, idAdmision);
                st.executeUpdate();
            }
            // True even when no admission has that id, because the affected row count is not
            // checked.
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(AdmisionController.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Extra packaging data per movement of the article in the admission; movements without a
     * MovimientoDatosAdic row give zeros.
     */
    public List<MovimientoDatosAdic> getMovimientoDatosAdic(int idAdmision, String idArticulo) {
        List<MovimientoDatosAdic> l = new ArrayList<>();
        try {
            // The article is bound as a parameter in the join; the admission id is written into
            // the text.
            String sql = "SELECT m.idMovimiento, ifnull(mda.palet,0) as palets,ifnull(mda.cajas,0) as cajas,ifnull(mda.unidades,0) as unidades FROM DocumentoMovimiento dm \n"
                    + "inner join Movimiento m on dm.idDocumentoMovimiento=m.idDocumentoMovimiento and m.idArticulo=?\n"
                    + "left join MovimientoDatosAdic mda on m.idMovimiento=mda.idMovimiento\n"
                    + "where dm.idadmision=" + idAdmision;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, String.valueOf(idArticulo));
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        MovimientoDatosAdic mda = new MovimientoDatosAdic();
                        mda.setIdMovimiento(rs.getInt("idMovimiento"));
                        mda.setUnidades(rs.getBigDecimal("unidades"));
                        mda.setCajas(rs.getBigDecimal("cajas"));
                        mda.setPalet(rs.getBigDecimal("palets"));
                        l.add(mda);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("getMovimientoDatosAdic->" + e.getMessage());
        }
        return l;
    }

    /**
     * Inserts or replaces the units, boxes and pallet values of one movement's extra data; a null
     * argument is turned into an error response.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta updateMovimientoDatosAdic(MovimientoDatosAdic adic) {
        final String funcion = this.getClass().getName() + ".setPais";
        es.landezo.ittws.controllers.entities.custom.Respuesta r = new es.landezo.ittws.controllers.entities.custom.Respuesta();
        PreparedStatement st = null;
        try {
            if (adic == null) {
                throw new Exception("Objeto MovimientoDatosAdic es nulo.");
            }
            // On a duplicate key the three values are overwritten, not added.
            st = this.conf.getConexion().getConexion().prepareStatement("insert into MovimientoDatosAdic(idMovimiento,unidades,cajas,palet)\n"
                    + "VALUES(?,?,?,?)\n"
                    + "on duplicate key update\n"
                    + "unidades=VALUES(unidades),cajas=VALUES(cajas),palet=VALUES(palet)");
            st.setInt(1, adic.getIdMovimiento());
            st.setBigDecimal(2, adic.getUnidades());
            st.setBigDecimal(3, adic.getCajas());
            st.setBigDecimal(4, adic.getPalet());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * True only when the admission's desglose column equals 1; a missing admission or an SQL error
     * gives false.
     */
    public boolean tieneDesglose(long idAdmision) {
        boolean desglose = false;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT desglose \n"
                    + "FROM Admision  \n"
                    + "WHERE idAdmision = ? ")) {
                st.setLong(1, idAdmision);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        // Any value other than 1, including NULL read as 0, counts as no
                        // breakdown.
                        desglose = rs.getInt("desglose") == 1;
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("tieneDesglose -> " + ex.getMessage());
        }
        return desglose;
    }
}

/*
 * Reads manufacturing recipes and manufacturing orders from the database and turns them into
 * objects for printing: a recipe sheet, an order sheet, a traceability summary and a quality
 * checklist per lot. The report methods run a fixed series of queries in order, first the header
 * row, then raw materials, then finished products, then the auxiliary materials and costs of each
 * finished product, and fill one result object as they go. They share one connection taken from
 * the Configuracion passed to the constructor, and they move a single PreparedStatement variable
 * from query to query, closing the previous statement before preparing the next. Each report
 * method marks the Respuesta as OK before it starts and marks it as an error only when a
 * SQLException is caught; it then returns whatever had been filled up to the failure. Plain recipe
 * rows are mapped by the static rellenaFabricacion, whose column prefix lets it read either
 * unaliased columns or the aliased list in SQL_FABRICACION.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EstadoFabricacion;
import es.landezo.ittws.controllers.entities.Fabricacion;
import es.landezo.ittws.controllers.entities.FabricacionTipo;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ImpresionCostes;
import es.landezo.ittws.controllers.entities.custom.ImpresionMPPT;
import es.landezo.ittws.controllers.entities.custom.ImpresionMPPTLineas;
import es.landezo.ittws.controllers.entities.custom.ImprimirFabricacion;
import es.landezo.ittws.controllers.entities.custom.ImprimirListaCalidad;
import es.landezo.ittws.controllers.entities.custom.ImprimirTrazabilidad;
import es.landezo.ittws.controllers.entities.custom.OrdenCalidadGrupo;
import es.landezo.ittws.controllers.entities.custom.OrdenCalidadPreguntas;
import es.landezo.ittws.controllers.entities.custom.ProductoTerminado;
import es.landezo.ittws.controllers.entities.custom.TotalizadoMP;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

/**
 * Holds no state besides the configuration, so every call runs its queries afresh and the
 * controller keeps no results between calls.
 */
public class FabricacionController {

    /**
     * Select-list fragment only, with a leading space and no SELECT or FROM, so callers must put
     * it inside their own statement and alias the Fabricacion table as fab. Each alias is "fab"
     * followed by the column name, which is exactly what rellenaFabricacion builds when it is
     * called with prefijo "fab"; for example fab.idFabricacion comes back as fabidFabricacion. The
     * last four aliased columns are not read by rellenaFabricacion.
     */
    public static String SQL_FABRICACION = " fab.idFabricacion as fabidFabricacion,"
            + "fab.idFabricacionTipo as fabidFabricacionTipo,"
            + "fab.descripcion as fabdescripcion,"
            + "fab.idUsuarioCreacion as fabidUsuarioCreacion,"
            + "fab.fechaCreacion as fabfechaCreacion,"
            + "fab.idUsuarioEstado as fabidUsuarioEstado,"
            + "fab.idEstadoFabricacion as fabidEstadoFabricacion,"
            + "fab.fechaEstadoFabricacion as fabfechaEstadoFabricacion,"
            + "fab.idUsuarioModificacion as fabidUsuarioModificacion,"
            + "fab.fechaModificacion as fabfechaModificacion,"
            + "fab.idUsuarioBloqueo as fabidUsuarioBloqueo,"
            + "fab.fechaBloqueo as fabfechaBloqueo,"
            + "fab.automatica as fabautomatica,"
            + "fab.num_pedido as fabnum_pedido,"
            + "fab.idCentro as fabidCentro,"
            + "fab.idAlmacen as fabidAlmacen";

    /**
     * Source of the JDBC connection (through getConexion().getConexion()), of the error log entry
     * made by getMensaje, and of cerrarST, which the report methods call on their statement when a
     * query fails.
     */
    private final Configuracion conf;

    /**
     * The configuration must already hold a usable connection, because no method here opens or
     * checks one before preparing its statement.
     */
    public FabricacionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns an empty Fabricacion, not null, when no row has the id or when the query fails, so a
     * caller that needs to tell a real recipe apart must check the fields it gets back. The id is
     * bound as a parameter and the query selects fab.*, whose columns keep their plain names, so
     * the row is mapped with an empty prefix.
     */
    public Fabricacion getFabricacion(int id) {
        Fabricacion fabricacion = new Fabricacion();
        String sql = "select fab.* from Fabricacion fab where idFabricacion=?";

        // Both the statement and its result set are closed by try-with-resources on every path,
        // including the SQLException path.
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, id);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // At most one row is read; the placeholder object made above is replaced only
                    // when a row exists.
                    fabricacion = FabricacionController.rellenaFabricacion(rs, "");
                }
            }
        } catch (SQLException e) {
            // The error is only printed; the caller still receives the empty object created at the
            // start.
            System.out.println(e.getMessage());
        }

        return fabricacion;
    }

    /**
     * Loads every recipe row in the order the database returns it, since the query has no ORDER
     * BY. The list is never null: it is empty when the table is empty, and if a SQLException
     * occurs part way through it keeps the rows already mapped.
     */
    public List<Fabricacion> getFabricaciones() {
        List<Fabricacion> fabricaciones = new ArrayList<>();
        String sql = "select fab.* from Fabricacion fab ";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    fabricaciones.add(FabricacionController.rellenaFabricacion(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return fabricaciones;
    }
    
    /**
     * Builds the printable recipe: header, raw material lines, finished product lines, recipe-wide
     * costs, and for each finished product line its auxiliary materials and its own costs. The
     * recipe counts as advanced when it has recipe-wide costs or any per-line auxiliary material
     * or cost row. The id is placed in each SQL text as a number, and the statement variable is
     * reused: each step closes the previous statement, which under JDBC also closes the result set
     * it produced.
     */
    public ImprimirFabricacion getFormulaFabricacion(int idFabricacion, Respuesta ret) {
        String funcion = "FabricacionController.getFormulaFabricacion";
        
        ret.respuestaOK();

        // The raw material list, finished product list and product cost list are created before
        // any query runs, so they are never null even when a query returns no rows or fails;
        // costesFabricacion, by contrast, is only created once a cost row is found.
        ImprimirFabricacion imprimir = new ImprimirFabricacion();
        
        imprimir.setMateriasPrimas(new ImpresionMPPT());
        imprimir.getMateriasPrimas().setMateriasPrimasLineas(new ArrayList<ImpresionMPPTLineas>());
        
        imprimir.setProductosTerminados(new ImpresionMPPT());
        imprimir.getProductosTerminados().setMateriasPrimasLineas(new ArrayList<ImpresionMPPTLineas>());
        
        imprimir.setCostesProducto(new ArrayList<ImpresionCostes>());
        
        imprimir.setFabricacionAvanzada(false);
        // Set by the per-line auxiliary material and cost loops further down, and read afterwards
        // together with the recipe-wide costs to decide whether the recipe is advanced.
        boolean hayMaterialAuxiliarCostesProducto = false;
        
        // Guards the lazy creation of costesFabricacion, so it happens once, on the first
        // recipe-wide cost row.
        boolean primeraVez = true;
        
        PreparedStatement st = null;
        try {
            // Header query. The inner joins drop the row when the recipe has no matching type or
            // state entry.
            String sql = "SELECT F.idFabricacion, F.idFabricacionTipo, F.descripcion, FT.descripcion as fabricaciontipo_descripcion, EF.descripcion as estadofabricacion_descripcion \n" +
                         "FROM Fabricacion F \n" +
                         "INNER JOIN FabricacionTipo FT ON FT.idFabricacionTipo = F.idFabricacionTipo \n" +
                         "INNER JOIN EstadoFabricacion EF ON EF.idEstadoFabricacion = F.idEstadoFabricacion \n" +
                         "WHERE F.idFabricacion = "+idFabricacion;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            ResultSet rs = st.executeQuery();
            
            // When no row comes back, the header fields, including idFabricacion, stay unset, but
            // the later queries still run and can still fill the lines.
            if (rs.next()) {
                imprimir.setIdFabricacion(idFabricacion);
                imprimir.setIdFabricacionTipo(rs.getInt("idFabricacionTipo"));
                imprimir.setDescripcion(rs.getString("descripcion"));
                imprimir.setFabricacionTipoDescripcion(rs.getString("fabricaciontipo_descripcion"));
                imprimir.setEstadoFabricacionDescripcion(rs.getString("estadofabricacion_descripcion"));
            }
            
            // Inner joins drop material lines whose article or material type is missing; the left
            // join on Unidad lets texto_unidad be null. Lines come out grouped by idTipoMP.
            sql = "SELECT FMP.idArticulo, A.referencia, A.descripcion, FMP.cantidad, U.texto as texto_unidad, TMP.descripcion as texto_tipoMP \n" +
                  "FROM FabricacionMP FMP \n" +
                  "INNER JOIN Articulo A ON FMP.idArticulo = A.idArticulo \n" +
                  "LEFT JOIN Unidad U ON A.idUnidad = U.idUnidad \n" +
                  "INNER JOIN TipoMP TMP ON TMP.idTipoMP = FMP.idTipoMP \n" +
                  "WHERE FMP.idFabricacion = "+idFabricacion+"\n" +
                  "ORDER BY FMP.idTipoMP";
            // The statement has to be closed before the variable is reassigned, otherwise the
            // earlier statement could no longer be reached and closed.
            st.close();
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            
            while (rs.next()) {
                ImpresionMPPTLineas materiaPrima = new ImpresionMPPTLineas();
                materiaPrima.setIdArticulo(rs.getString("idArticulo"));
                materiaPrima.setReferencia(rs.getString("referencia"));
                materiaPrima.setDescripcion(rs.getString("descripcion"));
                // The float is kept for calculations and a two-decimal text form made by
                // Cadenas.formateaNumeroES is kept for printing; every numeric field in this class
                // follows the same pair pattern.
                materiaPrima.setCantidad(rs.getFloat("cantidad"));
                materiaPrima.setCantidadRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad"), 2));
                materiaPrima.setTextoUnidad(rs.getString("texto_unidad"));
                materiaPrima.setTextoTipoMP(rs.getString("texto_tipoMP"));
                
                imprimir.getMateriasPrimas().getMateriasPrimasLineas().add(materiaPrima);
            }
              
            // Finished products are ordered by linea, and that line number is what links each
            // product to its auxiliary materials and costs in the per-line queries below.
            sql = "SELECT  FPT.linea, FPT.idArticulo, A.referencia, A.descripcion, FPT.cantidad, U.texto as texto_unidad, FPT.num_envases, FPT.num_glaseos\n" +
                  "FROM FabricacionPT FPT \n" +
                  "INNER JOIN Articulo A ON FPT.idArticulo = A.idArticulo \n" +
                  "LEFT JOIN Unidad U ON A.idUnidad = U.idUnidad \n" +
                  "WHERE FPT.idFabricacion = "+idFabricacion+"\n" +
                  "ORDER BY FPT.linea";
            st.close();
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            
            while (rs.next()) {
                ImpresionMPPTLineas productosTerminados = new ImpresionMPPTLineas();
                productosTerminados.setLinea(rs.getInt("linea"));
                productosTerminados.setIdArticulo(rs.getString("idArticulo"));
                productosTerminados.setReferencia(rs.getString("referencia"));
                productosTerminados.setDescripcion(rs.getString("descripcion"));
                productosTerminados.setCantidad(rs.getFloat("cantidad"));
                productosTerminados.setCantidadRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad"), 2));
                productosTerminados.setTextoUnidad(rs.getString("texto_unidad"));
                productosTerminados.setNumEnvases(rs.getInt("num_envases"));
                productosTerminados.setNumGlaseos(rs.getInt("num_glaseos"));
                
                imprimir.getProductosTerminados().getMateriasPrimasLineas().add(productosTerminados);
            }
            
            // Only costs with linea_pt = 0 are read here, meaning costs not tied to any product
            // line. A null preguntarFab is turned into 0 by ifnull, and the rows come out with the
            // highest valor first.
            sql = "SELECT C.idCosteFabricacion, CF.descripcion, TCF.descripcion as texto_idTipoCosteFabricacion, C.valor, ifnull(C.preguntarFab, 0) as preguntarFab \n" +
                  "FROM FabricacionCostes C \n" +
                  "INNER JOIN CosteFabricacion CF ON C.idCosteFabricacion = CF.idCosteFabricacion \n" +
                  "LEFT JOIN TipoCosteFabricacion TCF ON CF.idTipoCosteFabricacion = TCF.idTipoCosteFabricacion \n" +
                  "WHERE C.idFabricacion = "+idFabricacion+"\n" +
                  "AND   C.linea_pt = 0 \n" +
                  "ORDER BY C.valor desc";
            st.close();
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            
            while (rs.next()) {
                ImpresionCostes costesFabricacion = new ImpresionCostes();
                costesFabricacion.setIdCosteFabricacion(rs.getString("idCosteFabricacion"));
                costesFabricacion.setDescripcion(rs.getString("descripcion"));
                costesFabricacion.setTextoTipoCosteFabricacion(rs.getString("texto_idTipoCosteFabricacion"));
                costesFabricacion.setValor(rs.getFloat("valor"));
                costesFabricacion.setValorRedondeado(Cadenas.formateaNumeroES(rs.getFloat("valor"), 2));
                costesFabricacion.setPreguntarFab(rs.getInt("preguntarFab"));
                
                // On the first cost row the container and its line list are created; if the query
                // returns no rows costesFabricacion stays null, which the advanced check below
                // takes into account.
                if (primeraVez) {
                    imprimir.setCostesFabricacion(new ImpresionMPPT());
                    imprimir.getCostesFabricacion().setCostesFabricacionLineas(new ArrayList<ImpresionCostes>());
                    
                    primeraVez = false;
                }
                
                // An empty totals object is attached so the printing side finds one; this method
                // puts no totals into it.
                if (imprimir.getCostesFabricacion().getTotalizadoMP() == null) {
                    imprimir.getCostesFabricacion().setTotalizadoMP(new TotalizadoMP());
                }
                
                imprimir.getCostesFabricacion().getCostesFabricacionLineas().add(costesFabricacion);
            }
            
            // Both lists were created at the start of the method, so this check passes here and
            // the loop runs once for each finished product line, running two queries per line.
            if ( imprimir.getProductosTerminados() != null 
                   && imprimir.getProductosTerminados().getMateriasPrimasLineas() != null ) {
                
                if ( !imprimir.getProductosTerminados().getMateriasPrimasLineas().isEmpty() ) {
                    for (ImpresionMPPTLineas pt: imprimir.getProductosTerminados().getMateriasPrimasLineas()) {
                        
                        // Fresh lists for every product line, so a line with no auxiliary material
                        // or cost rows still prints with empty lists rather than null ones.
                        pt.setMateriaAuxiliar(new ArrayList<ImpresionMPPTLineas>());
                        
                        pt.setCostesProducto(new ArrayList<ImpresionCostes>());
                        
                        // Auxiliary materials of this product line only, ordered by factor; the
                        // type-of-factor text may be null because of the left join.
                        sql = "SELECT FMAPT.linea_pt, FMAPT.idArticulo, A.referencia, A.descripcion, U.texto as texto_unidad, TFMAPT.descripcion as texto_tipoFactor, FMAPT.factor, \n" +
                               "FMAPT.cantidad, FMAPT.importe_unitario, FMAPT.cantidad_total, FMAPT.importe_total \n" +
                               "FROM FabricacionMAPT FMAPT \n" +
                               "INNER JOIN Articulo A ON FMAPT.idArticulo = A.idArticulo \n" +
                               "LEFT JOIN Unidad U ON A.idUnidad = U.idUnidad \n" +
                               "LEFT JOIN TipoFactorMAPT TFMAPT ON TFMAPT.idTipoFactorMAPT = FMAPT.idTipoFactorMAPT \n" +
                               "WHERE FMAPT.idFabricacion = "+idFabricacion+"\n" +
                               "AND FMAPT.linea_pt = "+pt.getLinea()+"\n" +
                               "ORDER BY FMAPT.factor";
                        st.close();
                        st = this.conf.getConexion().getConexion().prepareStatement(sql);

                        rs = st.executeQuery();
                        
                        while (rs.next()) {
                            // A single auxiliary material row on any line is enough to mark the
                            // whole recipe as advanced.
                            hayMaterialAuxiliarCostesProducto = true;
                            ImpresionMPPTLineas materiaAuxiliar = new ImpresionMPPTLineas();
                            
                            materiaAuxiliar.setLinea(rs.getInt("linea_pt"));
                            materiaAuxiliar.setIdArticulo(rs.getString("idArticulo"));
                            materiaAuxiliar.setReferencia(rs.getString("referencia"));
                            materiaAuxiliar.setDescripcion(rs.getString("descripcion"));
                            materiaAuxiliar.setTextoUnidad(rs.getString("texto_unidad"));
                            materiaAuxiliar.setTextoTipoFactor(rs.getString("texto_tipoFactor"));
                            materiaAuxiliar.setFactor(rs.getFloat("factor"));
                            materiaAuxiliar.setFactorRedondeado(Cadenas.formateaNumeroES(rs.getFloat("factor"), 2));
                            materiaAuxiliar.setCantidad(rs.getFloat("cantidad"));
                            materiaAuxiliar.setCantidadRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad"), 2));
                            materiaAuxiliar.setImporteUnitario(rs.getFloat("importe_unitario"));
                            materiaAuxiliar.setImporteUnitarioRedondeado(Cadenas.formateaNumeroES(rs.getFloat("importe_unitario"), 2));
                            materiaAuxiliar.setCantidadTotal(rs.getFloat("cantidad_total"));
                            materiaAuxiliar.setCantidadTotalRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad_total"), 2));
                            materiaAuxiliar.setImporteTotal(rs.getFloat("importe_total"));
                            materiaAuxiliar.setImporteTotalRedondeado(Cadenas.formateaNumeroES(rs.getFloat("importe_total"), 2));

                            pt.getMateriaAuxiliar().add(materiaAuxiliar);
                        }
                        
                        // Costs for this product line. Because of linea_pt <> 0, a product line
                        // numbered 0 gets no per-line costs here; rows with linea_pt 0 are the
                        // recipe-wide costs read earlier.
                        sql = "SELECT C.idCosteFabricacion, CF.descripcion, TCF.descripcion as texto_idTipoCosteFabricacion, C.valor, ifnull(C.preguntarFab, 0) as preguntarFab, C.linea_pt \n" +
                              "FROM FabricacionCostes C \n" +
                              "INNER JOIN CosteFabricacion CF ON C.idCosteFabricacion = CF.idCosteFabricacion \n" +
                              "LEFT JOIN TipoCosteFabricacion TCF ON CF.idTipoCosteFabricacion = TCF.idTipoCosteFabricacion \n" +
                              "WHERE C.idFabricacion = "+idFabricacion+"\n" +
                              "AND C.linea_pt <> 0 \n" +
                              "AND C.linea_pt = "+pt.getLinea()+"\n" +
                              "ORDER BY C.valor desc";
                        st.close();
                        st = this.conf.getConexion().getConexion().prepareStatement(sql);

                        rs = st.executeQuery();
                        
                        while (rs.next()) {
                            // Per-line cost rows also mark the recipe as advanced, in the same way
                            // as auxiliary material rows.
                            hayMaterialAuxiliarCostesProducto = true;
                            
                            ImpresionCostes costesProducto = new ImpresionCostes();
                            costesProducto.setIdCosteFabricacion(rs.getString("idCosteFabricacion"));
                            costesProducto.setDescripcion(rs.getString("descripcion"));
                            costesProducto.setTextoTipoCosteFabricacion(rs.getString("texto_idTipoCosteFabricacion"));
                            costesProducto.setValor(rs.getFloat("valor"));
                            costesProducto.setValorRedondeado(Cadenas.formateaNumeroES(rs.getFloat("valor"), 2));
                            costesProducto.setPreguntarFab(rs.getInt("preguntarFab"));
                            costesProducto.setLineaPt(rs.getInt("linea_pt"));
                            
                            pt.getCostesProducto().add(costesProducto);
                        }
                    }
                }
            }
            
            // Closes the last result set and statement; with no product lines that is the
            // recipe-wide cost query, otherwise the last line's cost query.
            rs.close();
            st.close();
            
            if ( (imprimir.getCostesFabricacion() != null 
                   && imprimir.getCostesFabricacion().getCostesFabricacionLineas() != null 
                   && !imprimir.getCostesFabricacion().getCostesFabricacionLineas().isEmpty())
                 || hayMaterialAuxiliarCostesProducto ) {
                
                imprimir.setFabricacionAvanzada(true);
            }
            
            // The flag is copied onto every product line so each line's printout can follow it
            // without going back to the parent object.
            if ( imprimir.isFabricacionAvanzada() ) {
                if ( imprimir.getProductosTerminados() != null 
                       && imprimir.getProductosTerminados().getMateriasPrimasLineas() != null ) {
                    if ( !imprimir.getProductosTerminados().getMateriasPrimasLineas().isEmpty() ) {
                        for (ImpresionMPPTLineas pt: imprimir.getProductosTerminados().getMateriasPrimasLineas()) {
                            pt.setFabricacionAvanzada(true);
                        }
                    }
                }
            }
            
        } catch (SQLException e) {
            // The statement is closed through the configuration before the error is reported;
            // result sets already read are not closed separately here.
            conf.cerrarST(st);
            System.out.println(e.getMessage());
            
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            // The error text starts with the method name and goes both to the configuration's log
            // call and to the caller's Respuesta; the partly filled object is still returned
            // below.
            ret.respuestaError(funcion + ": " + e.getMessage());
        }        

        return imprimir;
    }
    
    /**
     * Builds the printable manufacturing order: header with the users and dates of each state
     * change, consumed raw materials with totals, produced lines with totals, and, only for
     * advanced orders, order-wide costs plus each produced line's auxiliary materials and costs
     * with their own totals. Unlike the recipe print, an order counts as advanced only when its
     * tipoOrdenFabricacion equals 1, not because of the rows it holds.
     */
    public ImprimirFabricacion getOrdenFabricacion(int idOrdenFabricacion, Respuesta ret) {
        String funcion = "FabricacionController.getOrdenFabricacion";
        
        ret.respuestaOK();

        ImprimirFabricacion imprimir = new ImprimirFabricacion();

        // The materials and products containers and their totals objects are created up front, so
        // their fields are present even when the line queries return no rows.
        imprimir.setMateriasPrimas(new ImpresionMPPT());
        imprimir.getMateriasPrimas().setTotalizadoMP(new TotalizadoMP());
        imprimir.getMateriasPrimas().setMateriasPrimasLineas(new ArrayList<ImpresionMPPTLineas>());
        
        imprimir.setProductosTerminados(new ImpresionMPPT());
        imprimir.getProductosTerminados().setMateriasPrimasLineas(new ArrayList<ImpresionMPPTLineas>());
        imprimir.getProductosTerminados().setTotalizadoMP(new TotalizadoMP());
        
        imprimir.setCostesProducto(new ArrayList<ImpresionCostes>());
        
        imprimir.setFabricacionAvanzada(false);
        
        imprimir.setIdOrdenFabricacion(idOrdenFabricacion);
        
        // Running totals filled while the material and product loops run; costeTotalMP is later
        // reused as the per-product cost total inside the advanced section.
        float cantidadMP = 0f;
        float costeMP = 0f;
        float costeTotalMP = 0f;
        float totalCantidadPT = 0f;
        float totalCosteTotalPT = 0f;
        int totalNumEnvasesPT = 0;
        float costeTotalFab = 0f;
        
        // Guards the one-time creation of costesFabricacion on the first order-wide cost row.
        boolean primeraVez = true;
        
        PreparedStatement st = null;
        try {
            // serie_numero joins the trimmed series and the number with a slash, for example
            // series "A " and number 15 give "A/15". Each user name column is the person's trimmed
            // first name and surname, or the username when that is empty; concat_ws skips nulls
            // and yields an empty string when both parts are null, so a user with no linked person
            // also falls back to the username. The inner join on Fabricacion means an order whose
            // recipe row is missing returns no header.
            String sql = "SELECT O.tipoOrdenFabricacion, concat_ws('/', trim(O.serie), CAST( O.numero AS CHAR)) as serie_numero, EOF.descripcion as descripcion_Estado, \n" +
                         "O.idCentro, C.nombre as nombre_Centro, O.idAlmacen, A.nombre as nombre_Almacen, \n" +
                         "O.idFabricacion, F.descripcion as descripcion_Fabricacion, FT.descripcion as descripcion_FabricacionTipo, \n" +
                         "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioCreacion, \n" +
                         "O.fechaCreacion, \n" +
                         "if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombreUsuarioCierre, \n" +
                         "O.fechaCierre, \n" +
                         "if(trim(concat_ws(' ', P3.nombre, P3.apellidos)) = '', U3.username, trim(concat_ws(' ', P3.nombre, P3.apellidos))) as nombreUsuarioAnulacion, \n" +
                         "O.fechaAnulacion, \n" +
                         "if(trim(concat_ws(' ', P4.nombre, P4.apellidos)) = '', U4.username, trim(concat_ws(' ', P4.nombre, P4.apellidos))) as nombreUsuarioERP, \n" +
                         "O.fechaERP, O.documentoERP, \n" +
                         "if(trim(concat_ws(' ', P5.nombre, P5.apellidos)) = '', U5.username, trim(concat_ws(' ', P5.nombre, P5.apellidos))) as nombreUsuarioFinalizacion, \n" +
                         "O.fechaFinalizacion \n" +
                         "FROM OrdenFabricacion O \n" +
                         "LEFT JOIN Centro C ON C.idCentro = O.idCentro \n" +
                         "LEFT JOIN CentroAlmacen A ON A.idCentro = O.idCentro AND A.idAlmacen = O.idAlmacen \n" +
                         "INNER JOIN Fabricacion F ON F.idFabricacion = O.idFabricacion \n" +
                         "LEFT JOIN FabricacionTipo FT ON F.idFabricacionTipo = FT.idFabricacionTipo \n" +
                         "LEFT JOIN EstadoOrdenFabricacion EOF ON EOF.idEstadoOrdenFabricacion = O.idEstadoOrdenFabricacion \n" +
                         "LEFT JOIN Usuario U1 ON U1.idUsuario = O.idUsuarioCreacion \n" +
                         "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                         "LEFT JOIN Usuario U2 ON U2.idUsuario = O.idUsuarioCierre \n" +
                         "LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n" +
                         "LEFT JOIN Usuario U3 ON U3.idUsuario = O.idUsuarioAnulacion \n" +
                         "LEFT JOIN Persona P3 ON P3.idPersona = U3.idPersona \n" +
                         "LEFT JOIN Usuario U4 ON U4.idUsuario = O.idUsuarioERP \n" +
                         "LEFT JOIN Persona P4 ON P4.idPersona = U4.idPersona \n" +
                         "LEFT JOIN Usuario U5 ON U5.idUsuario = O.idUsuarioFinalizacion \n" +
                         "LEFT JOIN Persona P5 ON P5.idPersona = U5.idPersona \n" +
                         "WHERE O.idOrdenFabricacion = "+idOrdenFabricacion;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            ResultSet rs = st.executeQuery();
            
            // When no order row is found, the header fields are left unset and the line queries
            // below still run for the same id.
            if (rs.next()) {
                imprimir.setTipoOrdenFabricacion(rs.getInt("tipoOrdenFabricacion"));
                imprimir.setSerieNumero(rs.getString("serie_numero"));
                imprimir.setDescripcionEstado(rs.getString("descripcion_Estado"));
                imprimir.setIdCentro(rs.getInt("idCentro"));
                imprimir.setNombreCentro(rs.getString("nombre_Centro"));
                imprimir.setIdAlmacen(rs.getInt("idAlmacen"));
                imprimir.setNombreAlmacen(rs.getString("nombre_Almacen"));
                imprimir.setIdFabricacion(rs.getInt("idFabricacion"));
                imprimir.setDescripcion(rs.getString("descripcion_Fabricacion"));
                imprimir.setFabricacionTipoDescripcion(rs.getString("descripcion_FabricacionTipo"));
                imprimir.setNombreUsuarioCreacion(rs.getString("nombreUsuarioCreacion"));
                // Creation, closing, cancellation and ERP dates are read as dates only and
                // formatted with Fecha.formateaFecha; a null date keeps a null formatted text.
                imprimir.setFechaCreacion(rs.getDate("fechaCreacion"));
                if ( imprimir.getFechaCreacion() != null ) {
                    imprimir.setFechaCreacionFormateada(Fecha.formateaFecha(imprimir.getFechaCreacion()));
                } else {
                    imprimir.setFechaCreacionFormateada(null);
                }
                
                imprimir.setNombreUsuarioCierre(rs.getString("nombreUsuarioCierre"));
                imprimir.setFechaCierre(rs.getDate("fechaCierre"));
                if ( imprimir.getFechaCierre() != null ) {
                    imprimir.setFechaCierreFormateada(Fecha.formateaFecha(imprimir.getFechaCierre()));
                } else {
                    imprimir.setFechaCierreFormateada(null);
                }
                
                imprimir.setNombreUsuarioAnulacion(rs.getString("nombreUsuarioAnulacion"));
                imprimir.setFechaAnulacion(rs.getDate("fechaAnulacion"));
                if ( imprimir.getFechaAnulacion() != null ) {
                    imprimir.setFechaAnulacionFormateada(Fecha.formateaFecha(imprimir.getFechaAnulacion()));
                } else {
                    imprimir.setFechaAnulacionFormateada(null);
                }
                
                imprimir.setNombreUsuarioERP(rs.getString("nombreUsuarioERP"));
                imprimir.setFechaERP(rs.getDate("fechaERP"));
                if ( imprimir.getFechaERP() != null ) {
                    imprimir.setFechaERPFormateada(Fecha.formateaFecha(imprimir.getFechaERP()));
                } else {
                    imprimir.setFechaERPFormateada(null);
                }
                
                imprimir.setDocumentoERP(rs.getString("documentoERP"));
                
                imprimir.setNombreUsuarioFinalizacion(rs.getString("nombreUsuarioFinalizacion"));
                // The finalization date is read as a timestamp and formatted with
                // Fecha.formateaFechaHora, so its time of day is kept, unlike the dates above.
                imprimir.setFechaFinalizacion(rs.getTimestamp("fechaFinalizacion"));
                if ( imprimir.getFechaFinalizacion() != null ) {
                    imprimir.setFechaFinalizacionFormateada(Fecha.formateaFechaHora(imprimir.getFechaFinalizacion()));
                } else {
                    imprimir.setFechaFinalizacionFormateada(null);
                }
            }
            
            // Whatever rows the order has, only a tipoOrdenFabricacion of 1 makes it advanced;
            // this flag decides further down whether costs and auxiliary materials are read at
            // all.
            imprimir.setFabricacionAvanzada((imprimir.getTipoOrdenFabricacion() == 1 ? true : false));
            
            // left(TMP.descripcion,1) keeps only the first character of the material type text.
            // The ubicacion column is the expression returned by Comun.huecoEditado for
            // OMP.ubicacion and is read back by the name ubicacion. Lines are ordered by creation
            // time, then material type, then article description.
            sql = "SELECT OMP.idArticulo, A.referencia, A.descripcion, left(TMP.descripcion,1) as texto_tipoMP,\n" +
                  "OMP.lote, OMP.fechaCaducidad, OMP.cantidad, U.texto as texto_unidad, OMP.coste, OMP.coste_total, "+
                 Comun.huecoEditado("OMP.", "ubicacion", true)+", \n" +
                  "OMP.fechaCreacion, if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioCreacion \n" +
                  "FROM OrdenFabricacionMP OMP \n" +
                  "INNER JOIN Articulo A ON OMP.idArticulo = A.idArticulo \n" +
                  "LEFT JOIN Unidad U ON A.idUnidad = U.idUnidad \n" +
                  "INNER JOIN TipoMP TMP ON TMP.idTipoMP = OMP.idTipoMP \n" +
                  "LEFT JOIN Usuario U1 ON U1.idUsuario = OMP.idUsuarioCreacion \n" +
                  "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                  "WHERE OMP.idOrdenFabricacion = "+idOrdenFabricacion+"\n" +
                  "ORDER BY OMP.fechaCreacion, OMP.idTipoMP, A.descripcion";
            st.close();
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            
            while (rs.next()) {
                ImpresionMPPTLineas materiaPrima = new ImpresionMPPTLineas();
                materiaPrima.setIdArticulo(rs.getString("idArticulo"));
                materiaPrima.setReferencia(rs.getString("referencia"));
                materiaPrima.setDescripcion(rs.getString("descripcion"));
                materiaPrima.setTextoTipoMP(rs.getString("texto_tipoMP"));
                materiaPrima.setLote(rs.getString("lote"));
                // Expiry dates are read as dates and printed with the date-only format, while the
                // line creation time further down uses the date-and-time format.
                materiaPrima.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                if ( materiaPrima.getFechaCaducidad() != null ) {
                    materiaPrima.setFechaCaducidadFormateada(Fecha.formateaFecha(materiaPrima.getFechaCaducidad()));
                } else {
                    materiaPrima.setFechaCaducidadFormateada(null);
                }
                materiaPrima.setCantidad(rs.getFloat("cantidad"));
                // The three totals grow with each consumed line; for example lines with cantidad
                // 10.5 and 4.5 leave cantidadMP at 15.0.
                cantidadMP = cantidadMP + materiaPrima.getCantidad();
                materiaPrima.setCantidadRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad"), 2));
                materiaPrima.setTextoUnidad(rs.getString("texto_unidad"));
                materiaPrima.setCoste(rs.getFloat("coste"));
                costeMP = costeMP + materiaPrima.getCoste();
                materiaPrima.setCosteRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste"), 2));
                materiaPrima.setCosteTotal(rs.getFloat("coste_total"));
                costeTotalMP = costeTotalMP + materiaPrima.getCosteTotal();
                materiaPrima.setCosteTotalRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste_total"), 2));
                materiaPrima.setUbicacion(rs.getString("ubicacion"));
                
                materiaPrima.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                if ( materiaPrima.getFechaCreacion() != null ) {
                    materiaPrima.setFechaCreacionFormateada(Fecha.formateaFechaHora(materiaPrima.getFechaCreacion()));
                } else {
                    materiaPrima.setFechaCreacionFormateada(null);
                }
                materiaPrima.setNombreUsuarioCreacion(rs.getString("nombreUsuarioCreacion"));
                
                imprimir.getMateriasPrimas().getMateriasPrimasLineas().add(materiaPrima);
            }
            
            // Totals are written once after the loop; with no consumed lines all three are 0 and
            // their texts are the formatted zero.
            imprimir.getMateriasPrimas().getTotalizadoMP().setTotalizadoCantidad(cantidadMP);
            imprimir.getMateriasPrimas().getTotalizadoMP().setTotalizadoCantidadFormateado(Cadenas.formateaNumeroES(cantidadMP, 2));
            imprimir.getMateriasPrimas().getTotalizadoMP().setTotalizadoCoste(costeMP);
            imprimir.getMateriasPrimas().getTotalizadoMP().setTotalizadoCosteFormateado(Cadenas.formateaNumeroES(costeMP, 2));
            imprimir.getMateriasPrimas().getTotalizadoMP().setTotalizadoCosteTotal(costeTotalMP);
            imprimir.getMateriasPrimas().getTotalizadoMP().setTotalizadoCosteTotalFormateado(Cadenas.formateaNumeroES(costeTotalMP, 2));
            
            // coste_total is the modified total whenever coste_total_modificado is non-zero and
            // the stored total otherwise; for example modificado 0 with total 8.2 gives 8.2, and
            // modificado 9.0 gives 9.0. Produced lines are ordered by creation time, article and
            // lot.
            sql = "SELECT OPT.idOrdenFabricacionPT, OPT.idArticulo, A.referencia, A.descripcion, OPT.lote, OPT.fechaCaducidad, \n" +
                  "OPT.cantidad, U.texto as texto_unidad, OPT.num_envases, OPT.num_glaseos, \n" +
                  "if( OPT.coste_total_modificado <> 0, OPT.coste_total_modificado, OPT.coste_total) as coste_total,\n" +
                  ""+Comun.huecoEditado("OPT.", "ubicacion", true)+", \n" +
                  "OPT.fechaCreacion, if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioCreacion \n" +
                  "FROM OrdenFabricacionPT OPT \n" +
                  "INNER JOIN Articulo A ON OPT.idArticulo = A.idArticulo \n" +
                  "LEFT JOIN Unidad U ON A.idUnidad = U.idUnidad \n" +
                  "LEFT JOIN Usuario U1 ON U1.idUsuario = OPT.idUsuarioCreacion \n" +
                  "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                  "WHERE OPT.idOrdenFabricacion = "+idOrdenFabricacion+"\n" +
                  "ORDER BY OPT.fechaCreacion, A.idArticulo, OPT.lote";
            st.close();
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            
            while (rs.next()) {
                ImpresionMPPTLineas pt = new ImpresionMPPTLineas();
                // idOrdenFabricacionPT is kept on every line because the advanced section below
                // uses it to fetch that line's auxiliary materials and costs.
                pt.setIdOrdenFabricacionPT(rs.getInt("idOrdenFabricacionPT"));
                pt.setIdArticulo(rs.getString("idArticulo"));
                pt.setReferencia(rs.getString("referencia"));
                pt.setDescripcion(rs.getString("descripcion"));
                pt.setLote(rs.getString("lote"));
                pt.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                if ( pt.getFechaCaducidad() != null ) {
                    pt.setFechaCaducidadFormateada(Fecha.formateaFecha(pt.getFechaCaducidad()));
                } else {
                    pt.setFechaCaducidadFormateada(null);
                }
                pt.setCantidad(rs.getFloat("cantidad"));
                // Quantity, container count and total cost are summed across all produced lines;
                // glaze counts are not totalled.
                totalCantidadPT = totalCantidadPT + pt.getCantidad();
                pt.setCantidadRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad"), 2));
                pt.setTextoUnidad(rs.getString("texto_unidad"));
                pt.setNumEnvases(rs.getInt("num_envases"));
                totalNumEnvasesPT = totalNumEnvasesPT + pt.getNumEnvases();
                pt.setNumGlaseos(rs.getInt("num_glaseos"));
                pt.setCosteTotal(rs.getFloat("coste_total"));
                totalCosteTotalPT = totalCosteTotalPT + pt.getCosteTotal();
                pt.setCosteTotalRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste_total"), 2));
                pt.setUbicacion(rs.getString("ubicacion"));
                
                
                pt.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                if ( pt.getFechaCreacion() != null ) {
                    pt.setFechaCreacionFormateada(Fecha.formateaFechaHora(pt.getFechaCreacion()));
                } else {
                    pt.setFechaCreacionFormateada(null);
                }
                pt.setNombreUsuarioCreacion(rs.getString("nombreUsuarioCreacion"));
                // Each produced line carries the order's advanced flag, which at this point comes
                // only from the order type.
                pt.setFabricacionAvanzada(imprimir.isFabricacionAvanzada());
                
                imprimir.getProductosTerminados().getMateriasPrimasLineas().add(pt);
            }
            
            // The totals object created before the queries is replaced by a new one here, and only
            // the fields set below are filled.
            imprimir.getProductosTerminados().setTotalizadoMP(new TotalizadoMP());
            
            imprimir.getProductosTerminados().getTotalizadoMP().setTotalCantidadPT(totalCantidadPT);
            imprimir.getProductosTerminados().getTotalizadoMP().setTotalCantidadPTRedondeada(Cadenas.formateaNumeroES(totalCantidadPT, 2));
            imprimir.getProductosTerminados().getTotalizadoMP().setTotalNumEnvasesPT(totalNumEnvasesPT);
            imprimir.getProductosTerminados().getTotalizadoMP().setTotalCosteTotalPT(totalCosteTotalPT);
            imprimir.getProductosTerminados().getTotalizadoMP().setTotalCosteTotalPTRedondeado(Cadenas.formateaNumeroES(totalCosteTotalPT, 2));
            
            // Non-advanced orders skip this whole block, so their costesFabricacion stays null and
            // their produced lines keep null auxiliary material and cost lists.
            if ( imprimir.isFabricacionAvanzada() ) {
                // Order-wide costs are the rows with no idOrdenFabricacionPT. CosteFabricacion is
                // left joined, so a cost whose definition is missing still appears, with null
                // description and type text. The most expensive coste comes first.
                sql = "SELECT C.idCosteFabricacion, CF.descripcion, TCF.descripcion as texto_idTipoCosteFabricacion, ifnull(C.preguntarFab, 0) as preguntarFab, \n" +
                      "C.coste, C.cantidad_total, C.coste_total \n" +
                      "FROM OrdenFabricacionCostes C \n" +
                      "LEFT JOIN CosteFabricacion CF ON C.idCosteFabricacion = CF.idCosteFabricacion \n" +
                      "LEFT JOIN TipoCosteFabricacion TCF ON CF.idTipoCosteFabricacion = TCF.idTipoCosteFabricacion \n" +
                      "WHERE C.idOrdenFabricacion = "+idOrdenFabricacion+"\n" +
                      "AND   C.idOrdenFabricacionPT is null\n" +
                      "ORDER BY C.coste desc";
                st.close();
                st = this.conf.getConexion().getConexion().prepareStatement(sql);

                rs = st.executeQuery();
                
                // Records whether any order-wide cost row was read, so the totals below are set
                // only when costesFabricacion exists.
                boolean entra = false;

                while (rs.next()) {
                    entra = true;
                    
                    ImpresionCostes costesFabricacion = new ImpresionCostes();
                    costesFabricacion.setIdCosteFabricacion(rs.getString("idCosteFabricacion"));
                    costesFabricacion.setDescripcion(rs.getString("descripcion"));
                    costesFabricacion.setTextoTipoCosteFabricacion(rs.getString("texto_idTipoCosteFabricacion"));
                    costesFabricacion.setPreguntarFab(rs.getInt("preguntarFab"));
                    costesFabricacion.setCoste(rs.getFloat("coste"));
                    costesFabricacion.setCosteRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste"), 2));
                    costesFabricacion.setCantidadTotal(rs.getFloat("cantidad_total"));
                    costesFabricacion.setCantidadTotalRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad_total"), 2));
                    costesFabricacion.setCosteTotal(rs.getFloat("coste_total"));
                    // costeTotalFab adds up coste_total of the order-wide cost rows only;
                    // per-product costs are totalled separately below.
                    costeTotalFab = costeTotalFab + costesFabricacion.getCosteTotal();
                    costesFabricacion.setCosteTotalRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste_total"), 2));

                    if (primeraVez) {
                        imprimir.setCostesFabricacion(new ImpresionMPPT());
                        imprimir.getCostesFabricacion().setCostesFabricacionLineas(new ArrayList<ImpresionCostes>());

                        primeraVez = false;
                    }

                    if (imprimir.getCostesFabricacion().getTotalizadoMP() == null) {
                        imprimir.getCostesFabricacion().setTotalizadoMP(new TotalizadoMP());
                    }

                    imprimir.getCostesFabricacion().getCostesFabricacionLineas().add(costesFabricacion);
                }
                
                // The empty totals object created in the loop is replaced with one holding only
                // the order-wide cost total and its formatted text.
                if (entra) {
                    imprimir.getCostesFabricacion().setTotalizadoMP(new TotalizadoMP());
                    imprimir.getCostesFabricacion().getTotalizadoMP().setTotalizadoCosteTotal(costeTotalFab);
                    imprimir.getCostesFabricacion().getTotalizadoMP().setTotalizadoCosteTotalFormateado(Cadenas.formateaNumeroES(costeTotalFab, 2));
                }
            
                // Both lists were created at the start of the method, so this check passes; each
                // produced line then runs two queries of its own.
                if ( imprimir.getProductosTerminados() != null 
                       && imprimir.getProductosTerminados().getMateriasPrimasLineas() != null ) {
                
                    if ( !imprimir.getProductosTerminados().getMateriasPrimasLineas().isEmpty() ) {
                        for (ImpresionMPPTLineas pt: imprimir.getProductosTerminados().getMateriasPrimasLineas()) {
                            pt.setMateriaAuxiliar(new ArrayList<ImpresionMPPTLineas>());
                            
                            pt.setCostesProducto(new ArrayList<ImpresionCostes>());
                            // Each produced line gets its own totals object, filled with its
                            // auxiliary material amount and its cost total.
                            pt.setTotalizadoMP(new TotalizadoMP());
                            
                            // Both accumulators start at zero for every produced line.
                            // costeTotalMP had already been copied into the raw material totals
                            // above, so reusing the variable here leaves those totals as they
                            // were.
                            float importeTotalMP = 0f;
                            costeTotalMP = 0f;

                            // Auxiliary materials linked to this produced line, in the order they
                            // were created; the ubicacion column again comes from
                            // Comun.huecoEditado.
                            sql = "SELECT OFMAPT.idOrdenFabricacionPT, OFMAPT.idArticulo, A.referencia, A.descripcion, OFMAPT.lote, OFMAPT.fechaCaducidad, \n" +
                                 "U.texto as texto_unidad, TFMAPT.descripcion as texto_tipoFactor, OFMAPT.importe_unitario, OFMAPT.cantidad_total, OFMAPT.importe_total, \n" +
                                  ""+Comun.huecoEditado("OFMAPT.", "ubicacion", true)+"\n" +
                                 "FROM OrdenFabricacionMAPT OFMAPT \n" +
                                 "INNER JOIN Articulo A ON A.idArticulo = OFMAPT.idArticulo \n" +
                                 "LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                                 "LEFT JOIN TipoFactorMAPT TFMAPT ON TFMAPT.idTipoFactorMAPT = OFMAPT.idTipoFactorMAPT \n" +
                                 "WHERE OFMAPT.idOrdenFabricacion = "+idOrdenFabricacion+"\n" +
                                 "AND OFMAPT.idOrdenFabricacionPT = "+pt.getIdOrdenFabricacionPT()+"\n" +
                                 "ORDER BY OFMAPT.fechaCreacion";
                            st.close();
                            st = this.conf.getConexion().getConexion().prepareStatement(sql);

                            rs = st.executeQuery();

                            while (rs.next()) {
                                ImpresionMPPTLineas materiaAuxiliar = new ImpresionMPPTLineas();
                                materiaAuxiliar.setIdOrdenFabricacionPT(rs.getInt("idOrdenFabricacionPT"));
                                materiaAuxiliar.setIdArticulo(rs.getString("idArticulo"));
                                materiaAuxiliar.setReferencia(rs.getString("referencia"));
                                materiaAuxiliar.setDescripcion(rs.getString("descripcion"));
                                materiaAuxiliar.setLote(rs.getString("lote"));
                                materiaAuxiliar.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                                if ( materiaAuxiliar.getFechaCaducidad() != null ) {
                                    materiaAuxiliar.setFechaCaducidadFormateada(Fecha.formateaFecha(materiaAuxiliar.getFechaCaducidad()));
                                } else {
                                    materiaAuxiliar.setFechaCaducidadFormateada(null);
                                }
                                materiaAuxiliar.setTextoUnidad(rs.getString("texto_unidad"));
                                materiaAuxiliar.setTextoTipoFactor(rs.getString("texto_tipoFactor"));
                                materiaAuxiliar.setImporteUnitario(rs.getFloat("importe_unitario"));
                                materiaAuxiliar.setImporteUnitarioRedondeado(Cadenas.formateaNumeroES(rs.getFloat("importe_unitario"), 2));
                                materiaAuxiliar.setCantidadTotal(rs.getFloat("cantidad_total"));
                                materiaAuxiliar.setCantidadTotalRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad_total"), 2));
                                materiaAuxiliar.setImporteTotal(rs.getFloat("importe_total"));
                                // Only importe_total feeds the per-line amount; quantities and
                                // unit prices are copied without being summed.
                                importeTotalMP = importeTotalMP + materiaAuxiliar.getImporteTotal();
                                materiaAuxiliar.setImporteTotalRedondeado(Cadenas.formateaNumeroES(rs.getFloat("importe_total"), 2));
                                materiaAuxiliar.setUbicacion(rs.getString("ubicacion"));
                                materiaAuxiliar.setFabricacionAvanzada(imprimir.isFabricacionAvanzada());

                                pt.getMateriaAuxiliar().add(materiaAuxiliar);
                            }
                            
                            // Example: auxiliary rows with importe_total 3.0 and 1.5 give this
                            // produced line a totalized amount of 4.5.
                            pt.getTotalizadoMP().setTotalizadoImporteTotal(importeTotalMP);
                            pt.getTotalizadoMP().setTotalizadoImporteTotalFormateado(Cadenas.formateaNumeroES(importeTotalMP, 2));
                            
                            // Costs that belong to this produced line only; the not-null condition
                            // keeps the order-wide rows out, and the most expensive coste comes
                            // first.
                            sql = "SELECT C.idOrdenFabricacionPT, C.idCosteFabricacion, CF.descripcion, TCF.descripcion as texto_idTipoCosteFabricacion, \n" +
                                  "ifnull(C.preguntarFab, 0) as preguntarFab, C.coste, C.cantidad_total, C.coste_total \n" +
                                  "FROM OrdenFabricacionCostes C \n" +
                                  "LEFT JOIN CosteFabricacion CF ON C.idCosteFabricacion = CF.idCosteFabricacion \n" +
                                  "LEFT JOIN TipoCosteFabricacion TCF ON CF.idTipoCosteFabricacion = TCF.idTipoCosteFabricacion \n" +
                                  "WHERE C.idOrdenFabricacion = "+idOrdenFabricacion+"\n" +
                                  "AND   C.idOrdenFabricacionPT is not null \n" +
                                  "AND   C.idOrdenFabricacionPT = "+pt.getIdOrdenFabricacionPT()+"\n" +
                                  "ORDER BY C.coste desc";
                            st.close();
                            st = this.conf.getConexion().getConexion().prepareStatement(sql);

                            rs = st.executeQuery();

                            while (rs.next()) {
                                ImpresionCostes costesProducto = new ImpresionCostes();
                                costesProducto.setIdOrdenFabricacionPT(rs.getInt("idOrdenFabricacionPT"));
                                costesProducto.setIdCosteFabricacion(rs.getString("idCosteFabricacion"));
                                costesProducto.setDescripcion(rs.getString("descripcion"));
                                costesProducto.setTextoTipoCosteFabricacion(rs.getString("texto_idTipoCosteFabricacion"));
                                costesProducto.setPreguntarFab(rs.getInt("preguntarFab"));
                                costesProducto.setCoste(rs.getFloat("coste"));
                                costesProducto.setCosteRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste"), 2));
                                costesProducto.setCantidadTotal(rs.getFloat("cantidad_total"));
                                costesProducto.setCantidadTotalRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad_total"), 2));
                                costesProducto.setCosteTotal(rs.getFloat("coste_total"));
                                // The per-line cost total adds coste_total of this line's cost
                                // rows, starting again from zero for each produced line.
                                costeTotalMP = costeTotalMP + costesProducto.getCosteTotal();
                                costesProducto.setCosteTotalRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste_total"), 2));

                                pt.getCostesProducto().add(costesProducto);
                            }
                            
                            pt.getTotalizadoMP().setTotalizadoCosteTotal(costeTotalMP);
                            pt.getTotalizadoMP().setTotalizadoCosteTotalFormateado(Cadenas.formateaNumeroES(costeTotalMP, 2));
                        }
                    }
                }
            }
                        
            // Closes whichever statement ran last, which depends on whether the order is advanced
            // and whether it has produced lines.
            rs.close();
            st.close();
            
        } catch (SQLException e) {
            // Same error path as the recipe print: the statement is closed, the message is
            // printed, logged and put into the Respuesta, and the partly built object is returned.
            conf.cerrarST(st);
            System.out.println(e.getMessage());
            
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }        

        return imprimir;
    }
    
    /**
     * Builds the traceability sheet of an order: consumed materials grouped by article and lot,
     * produced lines grouped by article and lot, the closing date, the value stored in Mo_kg, the
     * packaging cost per kilo and the shrinkage percentage. Shrinkage compares the consumed
     * quantity of material type 0 with the total produced quantity, and the per-kilo packaging
     * cost divides the packaging amount by that produced quantity. Both lists are only set once
     * their first row arrives, so an order without consumed or produced lines leaves them unset.
     */
    public ImprimirTrazabilidad getTrazabilidadOrdenFabricacion(int idOrdenFabricacion, Respuesta ret) {
        String funcion = "FabricacionController.getTrazabilidadOrdenFabricacion";
        
        ret.respuestaOK();

        ImprimirTrazabilidad imprimir = new ImprimirTrazabilidad();
        
        boolean primeraVez = true;
        // Totals gathered from separate queries and combined at the end into merma and the
        // packaging cost per kilo.
        float cantidadPrincipal = 0f;
        float cantidad = 0f;
        float precioEnvase = 0f;
        
        PreparedStatement st = null;
        try {
            // One row per article and lot. fecha is the earliest creation time in the group, and
            // cantidad_principal adds only the quantities of type 0 lines. Example: a group with
            // lines of 60 (type 0) and 40 (type 2) gives cantidad 100 and cantidad_principal 60.
            // Rows are ordered by material type, then description.
            String sql = "SELECT min(fechaCreacion) as fecha, OMP.idArticulo, OMP.idTipoMp, A.referencia, A.descripcion, OMP.lote, \n" +
                         "sum(OMP.cantidad) as cantidad, U.texto as texto_unidad, sum(OMP.coste_total) as coste, sum(if(idTipoMp = 0,OMP.cantidad,0)) as cantidad_principal \n" +
                         "FROM OrdenFabricacionMP OMP \n" +
                         "INNER JOIN Articulo A ON OMP.idArticulo = A.idArticulo \n" +
                         "LEFT JOIN Unidad U ON A.idUnidad = U.idUnidad \n" +
                         "WHERE OMP.idOrdenFabricacion = "+idOrdenFabricacion+"\n" +
                         "GROUP BY OMP.idArticulo, OMP.lote \n" +
                         "ORDER BY OMP.idTipoMp, A.descripcion;";
            
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            ResultSet rs = st.executeQuery();
            
            while (rs.next()) {
                
                // The materials list is created on the first row, so it stays unset when the order
                // consumed nothing.
                if (primeraVez) {
                    imprimir.setMateriasPrimas(new ArrayList<ImpresionMPPTLineas>());
                    
                    primeraVez = false;
                }
                
                ImpresionMPPTLineas materiaPrima = new ImpresionMPPTLineas();
                materiaPrima.setFechaCreacion(rs.getTimestamp("fecha"));
                if ( materiaPrima.getFechaCreacion() != null ) {
                    materiaPrima.setFechaCreacionFormateada(Fecha.formateaFechaHora(materiaPrima.getFechaCreacion()));
                } else {
                    materiaPrima.setFechaCreacionFormateada(null);
                }
                materiaPrima.setIdArticulo(rs.getString("idArticulo"));
                materiaPrima.setIdTipoMp(rs.getInt("idTipoMp"));
                materiaPrima.setReferencia(rs.getString("referencia"));
                materiaPrima.setDescripcion(rs.getString("descripcion"));
                materiaPrima.setLote(rs.getString("lote"));
                materiaPrima.setCantidad(rs.getFloat("cantidad"));
                materiaPrima.setCantidadRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad"), 2));
                materiaPrima.setTextoUnidad(rs.getString("texto_unidad"));
                materiaPrima.setCoste(rs.getFloat("coste"));
                materiaPrima.setCosteRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste"), 2));
                materiaPrima.setCantidadPrincipal(rs.getFloat("cantidad_principal"));
                materiaPrima.setCantidadPrincipalRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad_principal"), 2));
                
                imprimir.getMateriasPrimas().add(materiaPrima);
            }
            
            // Order-wide quantity of type 0 materials, used as the base for the shrinkage below;
            // with no consumed lines the sum is SQL NULL, which getFloat reads as 0.
            sql = "SELECT sum(if(idTipoMp = 0,OMP.cantidad,0)) as cantidad_principal \n" +
                  "FROM OrdenFabricacionMP OMP \n" +
                  "WHERE OMP.idOrdenFabricacion = "+idOrdenFabricacion;
            st.close();
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            
            if (rs.next()) {
                 // cantidadPrincipal stays 0 when there is no row or the sum is null, and a zero
                 // value later turns the shrinkage calculation off.
                 cantidadPrincipal = rs.getFloat("cantidad_principal");
            }
            
            // One row per article and lot, with the latest creation time. The subquery M adds up,
            // per produced line, the auxiliary materials whose factor type is 1.
            // precio_envase_kilo divides the group's summed amount by its summed quantity, and the
            // if() returns 0 instead of dividing by zero.
            sql = "SELECT max(OPT.fechaCreacion) as fecha, OPT.idOrdenFabricacionPT, OPT.idArticulo, A.referencia, A.descripcion, OPT.lote, \n" +
                  "OPT.fechaCaducidad, sum(OPT.cantidad)as cantidad, U.texto as texto_unidad, OPT.coste_mp, OPT.coste_f, OPT.coste_pt, \n" +
                  "sum(if(OPT.coste_total_modificado > 0,OPT.coste_total_modificado,OPT.coste_total)) as coste, \n" +
                  "sum(num_envases) as envases, sum(num_glaseos) as num_glaseos, \n" +
                  "if(sum(OPT.cantidad) = 0,0,sum(M.precio_envase)/sum(OPT.cantidad)) as precio_envase_kilo, \n" +
                  "sum(OPT.coste_unitario) as coste_unitario \n" +
                  "FROM OrdenFabricacionPT OPT \n" +
                  "INNER JOIN Articulo A ON OPT.idArticulo = A.idArticulo \n" +
                  "LEFT JOIN Unidad U ON A.idUnidad = U.idUnidad \n" +
                  "LEFT JOIN (SELECT idOrdenFabricacion,idOrdenFabricacionPT, sum(importe_total) as precio_envase \n" +
                  "			FROM  OrdenFabricacionMAPT \n" +
                  "			WHERE idOrdenFabricacion = "+idOrdenFabricacion+"\n" +
                  "			AND   idTipoFactorMAPT = 1 \n" +
                  "			GROUP BY idOrdenFabricacionPT \n" +
                  "		 ) M on M.idOrdenFabricacion = OPT.idOrdenFabricacion and  M.idOrdenFabricacionPT = OPT.idOrdenFabricacionPT \n" +
                  "WHERE OPT.idOrdenFabricacion = "+idOrdenFabricacion+"\n" +
                  "GROUP BY OPT.idArticulo, OPT.lote \n" +
                  "ORDER BY A.descripcion;";
            // The grouped products query replaces the consumed-materials query on the same
            // variable; primeraVez is reset next so the products list gets its own lazy creation.
            st.close();
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            
            // Reused flag: from here it guards the creation of the finished products list instead
            // of the materials list.
            primeraVez = true;
            
            while (rs.next()) {
                
                if (primeraVez) {
                    imprimir.setProductosTerminados(new ArrayList<ProductoTerminado>());
                    
                    primeraVez = false;
                }
                
                ProductoTerminado p = new ProductoTerminado();
                
                p.setFecha(rs.getTimestamp("fecha"));
                if ( p.getFecha() != null ) {
                    p.setFechaFormateada(Fecha.formateaFechaHora(p.getFecha()));
                } else {
                    p.setFechaFormateada(null);
                }
                p.setIdOrdenFabricacionPT(rs.getInt("idOrdenFabricacionPT"));
                p.setIdArticulo(rs.getString("idArticulo"));
                p.setReferencia(rs.getString("referencia"));
                p.setDescripcion(rs.getString("descripcion"));
                p.setLote(rs.getString("lote"));
                p.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                if ( p.getFechaCaducidad() != null ) {
                    // The expiry date of a grouped product is formatted with
                    // Fecha.formateaFechaHora.
                    p.setFechaCaducidadFormateada(Fecha.formateaFechaHora(p.getFechaCaducidad()));
                } else {
                    p.setFechaCaducidadFormateada(null);
                }
                p.setCantidad(rs.getFloat("cantidad"));
                p.setCantidadRedondeada(Cadenas.formateaNumeroES(rs.getFloat("cantidad"), 2));
                p.setTextoUnidad(rs.getString("texto_unidad"));
                p.setCosteMP(rs.getFloat("coste_mp"));
                p.setCosteMPRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste_mp"), 2));
                p.setCosteF(rs.getFloat("coste_f"));
                p.setCosteFRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste_f"), 2));
                p.setCostePT(rs.getFloat("coste_pt"));
                p.setCostePTRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste_pt"), 2));
                p.setCoste(rs.getFloat("coste"));
                p.setCosteRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste"), 2));
                p.setNumEnvases(rs.getInt("envases"));
                p.setNumGlaseos(rs.getInt("num_glaseos"));
                // precio_envase_kilo is already a per-kilo figure computed in SQL for this article
                // and lot, and is 0 when the group's quantity is 0.
                p.setPrecioEnvaseKilo(rs.getFloat("precio_envase_kilo"));
                p.setPrecioEnvaseKiloRedondeado(Cadenas.formateaNumeroES(rs.getFloat("precio_envase_kilo"), 2));
                p.setCosteUnitario(rs.getFloat("coste_unitario"));
                p.setCosteUnitarioRedondeado(Cadenas.formateaNumeroES(rs.getFloat("coste_unitario"), 2));
                
                imprimir.getProductosTerminados().add(p);
            }
            
            // Order-wide totals: finished quantity, and in precio_envase_kilo the packaging amount
            // of all products, divided by the quantity below for packaging cost per kilo.
            sql = "SELECT sum(OPT.cantidad) as cantidad, \n" +
                  "sum(M.precio_envase) as precio_envase_kilo\n" +
                  "FROM OrdenFabricacionPT OPT \n" +
                  "LEFT JOIN (SELECT idOrdenFabricacion,idOrdenFabricacionPT, sum(importe_total) as precio_envase \n" +
                  "			FROM  OrdenFabricacionMAPT \n" +
                  "			WHERE idOrdenFabricacion = "+idOrdenFabricacion+"\n" +
                  "			AND   idTipoFactorMAPT = 1 \n" +
                  "			GROUP BY idOrdenFabricacionPT \n" +
                  "		  ) M on M.idOrdenFabricacion = OPT.idOrdenFabricacion and  M.idOrdenFabricacionPT = OPT.idOrdenFabricacionPT \n" +
                  "WHERE OPT.idOrdenFabricacion = "+idOrdenFabricacion;
            // The totals query has no GROUP BY, so it returns a single row even when the order has
            // no produced lines; its sums are then NULL and read as 0.
            st.close();
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            
            if (rs.next()) {
                 // cantidad is the total produced quantity of the order and precioEnvase the
                 // summed packaging amount, still not divided.
                 cantidad = rs.getFloat("cantidad");
                 precioEnvase = rs.getFloat("precio_envase_kilo");
            }
            
            // The closing date comes from the order row itself, because none of the grouped
            // queries above carry it.
            sql = "SELECT fechaCierre \n" +
                  "FROM OrdenFabricacion \n" +
                  "WHERE  idOrdenFabricacion = "+idOrdenFabricacion;
            st.close();
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            
            if (rs.next()) {
                imprimir.setFechaCierre(rs.getDate("fechaCierre"));
                if ( imprimir.getFechaCierre() != null ) {
                    imprimir.setFechaCierreFormateada(Fecha.formateaFecha(imprimir.getFechaCierre()));
                } else {
                    imprimir.setFechaCierreFormateada(null);
                }
            } else {
                imprimir.setFechaCierre(null);
                imprimir.setFechaCierreFormateada(null);
            }
            
            // Reads the order-wide cost whose cost definition has idTipologiaCosteFabricacion 1.
            // The condition on CF in the WHERE clause drops rows without a matching definition, so
            // the left join behaves as an inner one; if several rows match, only the first one
            // returned is used.
            sql = "SELECT coste \n" +
                  "FROM OrdenFabricacionCostes OFC \n" +
                  "LEFT JOIN CosteFabricacion  CF on OFC.idCosteFabricacion = CF.idCosteFabricacion \n" +
                  "WHERE OFC.idOrdenFabricacion = "+idOrdenFabricacion+" and OFC.idOrdenFabricacionPT is null and CF.idTipologiaCosteFabricacion = 1;";
            st.close();
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();

            if (rs.next()) {
                 imprimir.setMo_kg(rs.getFloat("coste"));
                 imprimir.setMo_kgRedondeada(Cadenas.formateaNumeroES(rs.getFloat("coste"), 2));
            } else {
                // With no matching cost, Mo_kg is 0 and its text is null, so the print shows an
                // empty field rather than a zero.
                imprimir.setMo_kg(0f);
                imprimir.setMo_kgRedondeada(null);
            }
            
            rs.close();
            st.close();
            
            // Example: a packaging amount of 50 over a produced quantity of 200 gives an envase_kg
            // of 0.25; with no production the value is 0 and its text null, avoiding a division by
            // zero.
            if ( cantidad > 0 ) {
                imprimir.setEnvase_kg(precioEnvase/cantidad);
                imprimir.setEnvase_kgRedondeado(Cadenas.formateaNumeroES(imprimir.getEnvase_kg(), 2));
            } else {
                imprimir.setEnvase_kg(0f);
                imprimir.setEnvase_kgRedondeado(null);
            }
            
            // merma is the share of type 0 material not found again as product: 1000 consumed and
            // 950 produced give (1000 - 950) / 1000 * 100 = 5. The text is a minus sign, the value
            // with four decimals from Cadenas.formateaNumeroES, and " %".
            if ( cantidadPrincipal > 0 ) {
                imprimir.setMerma(((cantidadPrincipal - cantidad) / cantidadPrincipal) * 100 );
                imprimir.setMermaRedondeada("-"+Cadenas.formateaNumeroES(imprimir.getMerma(), 4)+" %");
            } else {
                imprimir.setMerma(0f);
                imprimir.setMermaRedondeada(null);
            }
            
        } catch (SQLException e) {
            // The object returned after a failure holds whatever lists and values had been set
            // before the failing query.
            conf.cerrarST(st);
            System.out.println(e.getMessage());
            
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }

        return imprimir;
    }
    
    /**
     * Builds the quality checklist of one lot of an order as groups, each holding its questions
     * with their answers and notes. When no row matches it returns null and sets the Respuesta
     * error to "Sin resultados"; after a SQLException it returns the object built so far with an
     * error response. The lot is bound as a parameter, while the order id is placed in the SQL
     * text as a number.
     */
    public ImprimirListaCalidad getCalidadLote(int idOrdenFabricacion, String lote, String serieNumero, Respuesta ret) {
        String funcion = "FabricacionController.getCalidadLote";
        
        ret.respuestaOK();

        ImprimirListaCalidad imprimir = new ImprimirListaCalidad();
        
        // True until the first row arrives; after the loop it doubles as the marker that no row
        // was found.
        boolean primeraVez = true;
        
        try {
            // ORDER BY 1, 2 sorts by orden_grupo and then orden_pregunta, so groups appear in
            // their set order and the questions inside each group keep their order as they are
            // appended.
            String sql = "SELECT OC.orden_Grupo as orden_grupo, OC.orden_pregunta as orden_pregunta, OC.idOrdenFabricacion, \n" +
                         "OC.lote, OC.idFabricacion, OC.idCalidadPregunta, OC.grupo as nombre_grupo, OC.pregunta as pregunta, \n" +
                         "OC.respuesta, OC.observaciones, OC.erroneo, OC.fechaCreacion, OC.idUsuarioCreacion, \n" +
                         "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioCreacion \n" +
                         "FROM OrdenCalidad OC \n" +
                         "LEFT JOIN Usuario U1 ON U1.idUsuario = OC.idUsuarioCreacion \n" +
                         "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                         "WHERE OC.idOrdenFabricacion = "+idOrdenFabricacion+"\n" +
                         "AND   OC.lote = ?\n" +
                         "ORDER BY 1, 2";
            // The statement and the result set are closed by try-with-resources, which is why the
            // catch below has no cerrarST call.
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, lote);

                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        
                        // The group list is created on the first row only; when there are no rows
                        // it is never created, and the whole object is dropped below.
                        if (primeraVez) {
                            primeraVez = false;
                            
                            imprimir.setListaCalidad(new ArrayList<OrdenCalidadGrupo>());
                        }

                        // Every row first becomes a candidate group that carries the question
                        // fields too; they are either moved into a new group's question list or,
                        // when the group already exists, the candidate is discarded.
                        OrdenCalidadGrupo grupo = new OrdenCalidadGrupo();
                        grupo.setOrdenGrupo(rs.getInt("orden_grupo"));
                        grupo.setOrdenPregunta(rs.getInt("orden_pregunta"));
                        grupo.setObservaciones(rs.getString("observaciones"));
                        grupo.setLote(rs.getString("lote"));
                        grupo.setNombreGrupo(rs.getString("nombre_grupo"));
                        grupo.setErroneo(rs.getInt("erroneo"));
                        grupo.setFechaCreacion(rs.getDate("fechaCreacion"));
                        if ( grupo.getFechaCreacion() != null ) {
                            grupo.setFechaCreacionFormateada(Fecha.formateaFechaHora(grupo.getFechaCreacion()));
                        } else {
                            grupo.setFechaCreacionFormateada(null);
                        }
                        grupo.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
                        grupo.setNombreUsuarioCreacion(rs.getString("nombreUsuarioCreacion"));
                        grupo.setPregunta(rs.getString("pregunta"));
                        grupo.setRespuesta(rs.getString("respuesta"));

                        // Si el grupo ya existe en la lista, se le añade la pregunta; si no, se crea
                        int index = imprimir.getListaCalidad().indexOf(grupo);

                        // indexOf finds the group through OrdenCalidadGrupo.equals, so which rows
                        // are merged into one group depends on that method.
                        if (index == -1) {
                            // For a new group the row's question becomes its first entry, and
                            // pregunta and respuesta are then cleared on the group so they appear
                            // only inside the list; observaciones stays on the group as well.
                            grupo.setPreguntas(new ArrayList<OrdenCalidadPreguntas>());
                            
                            OrdenCalidadPreguntas ocp = new OrdenCalidadPreguntas();
                            ocp.setPregunta(grupo.getPregunta());
                            ocp.setRespuesta(grupo.getRespuesta());
                            ocp.setObservaciones(grupo.getObservaciones());
                            
                            grupo.getPreguntas().add(ocp);
                            
                            grupo.setPregunta(null);
                            grupo.setRespuesta(null);
                            
                            imprimir.getListaCalidad().add(grupo);
                        } else {
                            // For an existing group, only a new question entry is added; the group
                            // keeps the observaciones, erroneo flag, date and user of the first
                            // row that created it.
                            OrdenCalidadGrupo g = imprimir.getListaCalidad().get(index);
                            
                            OrdenCalidadPreguntas ocp = new OrdenCalidadPreguntas();
                            ocp.setPregunta(rs.getString("pregunta"));
                            ocp.setRespuesta(rs.getString("respuesta"));
                            ocp.setObservaciones(rs.getString("observaciones"));
                            
                            g.getPreguntas().add(ocp);
                        }
                    }
                    
                    // No rows were read: the result becomes null and the response an error, so
                    // callers have to check the Respuesta or the null before reading the list.
                    if (primeraVez) {
                        imprimir = null;
                        
                        ret.respuestaError("Sin resultados");
                    }
                }
            }
        } catch (SQLException e) {
            // Unlike the other report methods there is no statement to close here; the message is
            // printed, logged and placed in the response.
            System.out.println(e.getMessage());
            
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }

        return imprimir;
    }

    /**
     * Maps the current row of rs, without moving the cursor, into a Fabricacion by putting prefijo
     * in front of each column name: "" for queries on fab.*, or "fab" for queries that use
     * SQL_FABRICACION. It reads twelve columns, and the type and state become FabricacionTipo and
     * EstadoFabricacion objects built from their ids alone. If a column is missing, the
     * SQLException stops the mapping and the object is returned with only the fields set up to
     * that point.
     */
    public static Fabricacion rellenaFabricacion(ResultSet rs, String prefijo) {

        Fabricacion fabricacion = new Fabricacion();
        try {
            fabricacion.setIdFabricacion(rs.getInt(prefijo + "idFabricacion"));
            // Only the type id is known here; the type's description is not loaded, and the state
            // on the line below is handled the same way.
            fabricacion.setIdFabricacionTipo(new FabricacionTipo(rs.getInt(prefijo + "idFabricacionTipo")));
            fabricacion.setDescripcion(rs.getString(prefijo + "descripcion"));
            fabricacion.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            fabricacion.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            fabricacion.setIdUsuarioEstado(rs.getInt(prefijo + "idUsuarioEstado"));
            fabricacion.setIdEstadoFabricacion(new EstadoFabricacion(rs.getInt(prefijo + "idEstadoFabricacion")));
            fabricacion.setFechaEstadoFabricacion(rs.getDate(prefijo + "fechaEstadoFabricacion"));
            fabricacion.setIdUsuarioModificacion(rs.getInt(prefijo + "idUsuarioModificacion"));
            fabricacion.setFechaModificacion(rs.getDate(prefijo + "fechaModificacion"));
            fabricacion.setIdUsuarioBloqueo(rs.getInt(prefijo + "idUsuarioBloqueo"));
            fabricacion.setFechaBloqueo(rs.getDate(prefijo + "fechaBloqueo"));
        } catch (SQLException e) {
            // Errors are only printed, never passed on, so getFabricacion and getFabricaciones
            // cannot tell that a row was mapped only in part.
            System.out.println(e.getMessage());
        }

        return fabricacion;
    }
}

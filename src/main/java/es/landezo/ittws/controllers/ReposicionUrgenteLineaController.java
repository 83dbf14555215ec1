/*
 * Reads and maintains the urgent-replenishment data of a centre and warehouse over JDBC, and asks
 * a remote service to recalculate it. The read methods build SQL, map each row into entity objects
 * and return lists or single objects. On SQLException they print the message and return whatever
 * was gathered, so callers get an empty or partial result rather than an exception. The write
 * methods run parameterised INSERT IGNORE or DELETE statements and report failures through a
 * Respuesta instead of throwing. getReposicionUrgenteLinea calls
 * getUbicacionesReposicionUrgenteLinea for each line it reads, so the locations query runs once
 * per line while the outer result set is still open.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloRepoUrgente;
import es.landezo.ittws.controllers.entities.Calle;
import es.landezo.ittws.controllers.entities.CallePK;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.ReposicionUrgente;
import es.landezo.ittws.controllers.entities.ReposicionUrgenteLinea;
import es.landezo.ittws.controllers.entities.ReposicionUrgenteLineaPK;
import es.landezo.ittws.controllers.entities.ReposicionUrgenteLineaUbic;
import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittws.controllers.entities.Zona;
import es.landezo.ittws.controllers.entities.ZonaPK;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ReposicionUrgenteCallesUsuario;
import es.landezo.ittws.controllers.entities.custom.ReposicionUrgenteUsuario;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.Usuario;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state besides conf, so one instance can serve repeated calls; each database method
 * fetches its connection from conf at the moment it runs.
 */
public class ReposicionUrgenteLineaController {
    
    /**
     * Supplies the JDBC connection for every query. Methods close their statements and result sets
     * but never the connection obtained through it.
     */
    private final Configuracion conf;
    
    private final String SQL_COMPLETA_REPOSICION_URGENTE_LINEA 
    = "select * from ReposicionUrgenteLinea \n";
    
    /**
     * Column list without SELECT or FROM, for embedding in other queries that alias
     * ReposicionUrgenteLinea as rul. Every column is renamed with a rul prefix so it cannot clash
     * with joined tables. rellenaReposicionUrgenteLinea reads rows built this way when given the
     * prefix "rul". The text ends with a space and no comma, so the caller appends the rest of the
     * statement directly.
     */
    public static final String SQL_REPOSICION_URGENTE_LINEA
    = "rul.idCentro as rulidCentro, rul.idAlmacen as rulidAlmacen, rul.idArticulo as rulidArticulo, rul.cantidadReponer as rulcantidadReponer, rul.fechaInicio as rulfechaInicio, rul.fechaBloqueo as rulfechaBloqueo, rul.fechaFin as rulfechaFin, \n" +
    "rul.idUsuario as rulidUsuario, rul.ordenlista as rulordenlista, rul.recogido as rulrecogido, rul.stockPicking as rulstockPicking, rul.stockAlmacenamiento as rulstockAlmacenamiento, rul.stockSuelo as rulstockSuelo, rul.capacidadPicking as rulcapacidadPicking, \n" +
    "rul.noUbicadoPicking as rulnoUbicadoPicking, rul.minimo as rulminimo, rul.maximo as rulmaximo, rul.clasificacion as rulclasificacion, rul.necesidad as rulnecesidad, rul.enPicking as rulenPicking, rul.prioritarioReposicion as rulprioritarioReposicion, rul.idZona as rulidZona, \n" +
    "rul.idCalle as rulidCalle, rul.num_huecos_picking as rulnum_huecos_picking, rul.num_huecos_picking_vacio as rulnum_huecos_picking_vacio, rul.capacidadPickingVacio as rulcapacidadPickingvacio, rul.idCentroOrigen as rulidCentroOrigen, rul.idAlmacenOrigen as rulidAlmacenOrigen, \n" +
    "rul.idZonaOrigen as rulidZonaOrigen, rul.idCalleOrigen as rulidCalleOrigen, rul.idSeccionOrigen as rulidSeccionOrigen, rul.idNivelOrigen as rulidNivelOrigen, rul.idHuecoOrigen as rulidHuecoOrigen, rul.idSubHuecoOrigen as rulidSubHuecoOrigen ";
   
    public ReposicionUrgenteLineaController(Configuracion conf){
        this.conf = conf;
    }
    
    /**
     * Returns every line of the centre, optionally limited to one warehouse, in ordenlista order.
     * Each line carries its article, unit text, zone and street names, user display name,
     * urgent-repo category and its locations.
     */
    public List<ReposicionUrgenteLinea> getReposicionUrgenteLinea( int idCentro, int idAlmacen ){
        List<ReposicionUrgenteLinea> l = new ArrayList<>();
        
        // The usuario column prefers the trimmed "nombre apellidos" of the person. CONCAT_WS skips
        // NULL parts, so a person with only a name yields just the name. When both parts are empty
        // or there is no person row, the expression falls back to the username.
        String sql = "SELECT RUL.*,\n" +
                     "        A.descripcion, A.referencia, A.codigo_barras, A.volumen, A.pesoBruto, UNI.texto as textoUnidad, A.idArticuloRepoUrgente, \n" +
                     "        if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as usuario,\n" +
                     "        Z.nombre as nombreZona, C.nombre as nombreCalle,\n" +
                     "        0 as CantidadReponer_Cajas,\n" +
                     "        0 as recogido_Cajas,\n" +
                     "        0 as stockPicking_Cajas,\n" +
                     "        0 as stockAlmacenamiento_CAajas,\n" +
                     "        0 as capacidadPicking_Cajas,\n" +
                     "        0 as minimo_Cajas,\n" +
                     "        0 as maximo_Cajas,\n" +
                     "        0 as necesidad_Cajas,\n" +
                     "        ARU.descripcion as txt_RepoUrgente\n" +
                     "        \n" +
                     "FROM ReposicionUrgenteLinea RUL\n" +
                     "LEFT JOIN Articulo A ON A.idArticulo = RUL.idArticulo\n" +
                     "LEFT JOIN Usuario U ON U.idUsuario = RUL.idUsuario\n" +
                     "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n" +
                     "LEFT JOIN Unidad UNI ON UNI.idUnidad = A.idUnidad\n" +
                     "LEFT JOIN Calle C ON C.idCentro = RUL.idCentro and\n" +
                     "                     C.idAlmacen = RUL.idAlmacen and\n" +
                     "                     C.idZona = RUL.idZona and\n" +
                     "                     C.idCalle = RUL.idCalle\n" +
                     "LEFT JOIN Zona Z ON Z.idCentro = RUL.idCentro and\n" +
                     "                    Z.idAlmacen = RUL.idAlmacen and\n" +
                     "                    Z.idZona = RUL.idZona\n" +
                     "LEFT JOIN ArticuloRepoUrgente ARU ON ARU.idArticuloRepoUrgente = A.idArticuloRepoUrgente \n"+
                     "WHERE RUL.idCentro=" + idCentro+ " \n";
        
        // An idAlmacen of -1 leaves out the warehouse filter, so the lines of every warehouse in
        // the centre are returned.
        if ( idAlmacen != -1 ) {
            sql += " and RUL.idAlmacen="+idAlmacen+"\n";
        }
                     
        sql += "ORDER BY RUL.ordenlista;";
        
        // Centre and warehouse are concatenated into the SQL as ints, so the statement has no
        // parameters to bind before it is executed.
        try( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( sql ); ResultSet rs = st.executeQuery() ) {
            while ( rs.next() ){
                ReposicionUrgenteLinea rul = new ReposicionUrgenteLinea();
                
                rul.setIdCentroOrigen( rs.getInt("idCentro") );
                rul.setIdAlmacenOrigen( rs.getInt("idAlmacen") );
                
                rul.setOrdenlista( rs.getInt("ordenLista") );
                // The Articulo is created from the line's idArticulo, so it exists even when the
                // LEFT JOIN found no article row. In that case its descriptive fields are null.
                rul.setArticulo( new Articulo( rs.getString("idArticulo") ) );
                
                rul.getArticulo().setReferencia( rs.getString("referencia") );
                rul.getArticulo().setDescripcion( rs.getString("descripcion") );
                rul.getArticulo().setCodigoBarras( rs.getString("codigo_barras") );
                // A new Unidad holding only the display text is attached; no unit id is read from
                // the row.
                rul.getArticulo().setIdUnidad( new Unidad() );
                rul.getArticulo().getIdUnidad().setTexto( rs.getString("textoUnidad") );
                rul.getArticulo().setVolumen( rs.getBigDecimal("volumen") );
                rul.getArticulo().setPesoBruto( rs.getBigDecimal("pesoBruto") );
                rul.setCantidadReponer( rs.getBigDecimal("cantidadReponer") );
                rul.setRecogido( rs.getBigDecimal("recogido") );
                rul.setFechaBloqueo( rs.getTimestamp("fechaBloqueo") );
                rul.setFechaInicio( rs.getTimestamp("fechaInicio") );
                rul.setFechaFin( rs.getTimestamp("fechaFin") );
                rul.setStockPicking( rs.getBigDecimal("stockPicking") );
                rul.setStockAlmacenamiento( rs.getBigDecimal("stockAlmacenamiento") );
                rul.setStockSuelo( rs.getBigDecimal("stockSuelo") );
                // getInt and getShort return 0 for SQL NULL, so a missing count, zone or street
                // appears as 0 and not as null.
                rul.setNumHuecosPicking( rs.getInt("num_huecos_picking") );
                rul.setNumHuecosPickingVacio( rs.getInt("num_huecos_picking_vacio") );
                
                rul.setCapacidadPicking( rs.getBigDecimal("capacidadPicking") );
                rul.setCapacidadPickingVacio( rs.getBigDecimal("capacidadPickingVacio") );
                rul.setMinimo( rs.getBigDecimal("minimo") );
                rul.setMaximo( rs.getBigDecimal("maximo") );
                rul.setClasificacion( rs.getString("clasificacion") );
                rul.setNecesidad( rs.getBigDecimal("necesidad") );
                rul.setEnPicking( rs.getShort("enPicking") );
                rul.setPrioritarioReposicion( rs.getShort("prioritarioReposicion") );
                rul.setIdZona( rs.getInt("idZona") );
                rul.setIdCalle( rs.getInt("idCalle") );

                // When the article has no urgent-repo category, the id reads as 0 and the
                // description as null.
                rul.setArticuloRepoUrgente( new ArticuloRepoUrgente( rs.getInt("idArticuloRepoUrgente"), rs.getString("txt_RepoUrgente") ) );

                
                // Zona and Calle are always created and only their names are set, so callers can
                // read getZona().getNombre() without a null check on the object. The name itself
                // may still be null.
                rul.setZona( new Zona() );
                rul.getZona().setNombre( rs.getString("nombreZona") );
                
                rul.setCalle( new Calle() );
                rul.getCalle().setNombre( rs.getString("nombreCalle") );
                
                rul.setNombreUsuario( rs.getString("usuario") );
                
                // The key is built from the same row values. Its three parts are then used to load
                // the line's locations with one extra query per line.
                rul.setReposicionUrgenteLineaPK(  new ReposicionUrgenteLineaPK( rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getString("idArticulo") ) );
                rul.setReposicionUrgenteLineaUbicCollection( getUbicacionesReposicionUrgenteLinea( 
                        rul.getReposicionUrgenteLineaPK().getIdCentro(), 
                        rul.getReposicionUrgenteLineaPK().getIdAlmacen(), 
                        rul.getReposicionUrgenteLineaPK().getIdArticulo() ) 
                );
                
                l.add( rul );
            } 
        } catch (SQLException e ){
            System.out.println("getReposicionUrgenteLinea -> " + e.getMessage() );
        }
        
        return l;
    }
    
    /**
     * Returns the destination locations of one article's line, with stock, quantity to replenish,
     * capacity and the label of each location. It returns an empty list when there are no rows or
     * the query fails.
     */
    public List<ReposicionUrgenteLineaUbic> getUbicacionesReposicionUrgenteLinea(int idCentro, int idAlmacen, String idArticulo ){
        List<ReposicionUrgenteLineaUbic> l = new ArrayList<>();
        
        // Both helpers use the alias H, so the label expression refers to the hueco table that the
        // generated LEFT JOIN brings in for the RU rows. The suffix "_dest" is passed to the join
        // helper.
        String etiqueta = Comun.huecoEditado( "H.", "etiquetado", false );
        String leftJoinHueco = Comun.leftJoinHueco("RU", "H", "_dest");
        
        // Only idArticulo is bound as a parameter; the int ids are written into the text. The
        // row's label is read back from the column named etiquetado.
        String sql = "SELECT RU.*, " +etiqueta
                + ", \n 0 as cantidadReponer_Cajas, \n 0 as stock_Cajas, \n0 as capacidad_Cajas \n FROM ReposicionUrgenteLineaUbic RU \n" +
                leftJoinHueco +"\n" +
                             " WHERE RU.idCentro = " + idCentro + " AND\n"+
                             " RU.idAlmacen = " + idAlmacen + " and \n" +
                             " RU.idArticulo = ?";
        
        try( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( sql ) ) {
            st.setString( 1, idArticulo );
            
            try ( ResultSet rs = st.executeQuery() ) {
                while ( rs.next() ){
                    ReposicionUrgenteLineaUbic rulu = new ReposicionUrgenteLineaUbic();
                    rulu.setStock( rs.getBigDecimal("stock") );
                    rulu.setCantidadReponer( rs.getBigDecimal("cantidadReponer") );
                    rulu.setCapacidad( rs.getBigDecimal("capacidad") );
                    rulu.setEtiqueta( rs.getString("etiquetado") );
                    l.add( rulu );
                } 
            }
        } catch (SQLException e ){
            System.out.println("getUbicacionesReposicionUrgenteLinea -> " + e.getMessage() );
        }
        
        return l;
        
    }
    
    /**
     * Returns at most three numbers in this order: total quantity to replenish, total gross weight
     * and total volume. The list is empty when the centre has no lines or the query fails.
     */
    public List<Double> getTotalesReposicionUrgenteLinea( int idCentro, int idAlmacen ) {
        List<Double> l = new ArrayList<>();
        
        // Weight and volume of each line are the article's unit figures times cantidadReponer.
        String sql = "SELECT sum(A.volumen * RUL.cantidadReponer) as volumenTotal, sum(A.pesoBruto * RUL.cantidadReponer) as pesoTotal, sum(RUL.cantidadReponer) as totalReponer\n" +
                     " FROM ReposicionUrgenteLinea RUL \n"+
                     " LEFT JOIN Articulo A ON A.idArticulo = RUL.idArticulo \n" +
                     " LEFT JOIN Usuario U ON U.idUsuario = RUL.idUsuario \n" +
                     " LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" +
                     " LEFT JOIN Unidad UNI ON UNI.idUnidad = A.idUnidad \n" +
                     " LEFT JOIN Calle C ON C.idCentro = RUL.idCentro and \n" +
                     "                      C.idAlmacen = RUL.idAlmacen and \n" +
                     "                      C.idZona = RUL.idZona and \n" +
                     "                      C.idCalle = RUL.idCalle \n" +
                     " LEFT JOIN Zona Z ON Z.idCentro = RUL.idCentro and \n" +
                     "                     Z.idAlmacen = RUL.idAlmacen and \n" +
                     "                     Z.idZona = RUL.idZona \n" +
                     " LEFT JOIN ArticuloRepoUrgente ARU ON ARU.idArticuloRepoUrgente = A.idArticuloRepoUrgente \n" +
                     " WHERE RUL.idCentro = " + idCentro + " \n";
                                          
        // As in getReposicionUrgenteLinea, -1 means all warehouses of the centre.
        if ( idAlmacen != -1 ) {
            sql += " AND RUL.idAlmacen = "+ idAlmacen +" \n";
        }
     
        // With -1 the grouping is by centre only, giving a single row summed over all warehouses.
        // Otherwise both keys are fixed by the WHERE clause, so grouping by both still gives one
        // row.
        sql += " GROUP BY RUL.idCentro";
        
        if ( idAlmacen != -1 ) {
            sql += ", RUL.idAlmacen";
        }
        
        try( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( sql ); ResultSet rs = st.executeQuery() ) {
            // Only the first row is read. Without any matching line the aggregate query returns no
            // row, and the list stays empty.
            if ( rs.next() ){
                // The list order differs from the SELECT order. Example: lines with
                // cantidadReponer 3 and 5 and volumes 0.02 and 0.1 give [8, weight, 0.56].
                // getDouble turns a NULL sum, such as lines without an article, into 0.0.
                l.add( rs.getDouble("totalReponer") );
                l.add( rs.getDouble("pesoTotal") );
                l.add( rs.getDouble("volumenTotal") );
            }
        } catch (SQLException e ){
            System.out.println("getTotalesReposicionUrgenteLinea -> " + e.getMessage() );
        }
        
        return l;
    }
    
    /**
     * Lists the users assigned to urgent replenishment in one centre and warehouse. Here -1 is not
     * treated as "all warehouses"; it is compared literally.
     */
    public List<ReposicionUrgenteUsuario> getUsuariosReposicionUrgente( int idCentro, int idAlmacen ){
        String funcion = "getUsuariosReposicionUrgente";
        List<ReposicionUrgenteUsuario> l = new ArrayList<>();
        
        // Unlike the line query, nombre has no username fallback, so it can be an empty string
        // when the person has no name.
        String sql = "SELECT RUU.*, U.username, trim(CONCAT_WS(' ', P.nombre, P.apellidos)) as nombre \n" +
                     "FROM ReposicionUrgenteUsuario RUU \n"+
                     "LEFT JOIN Usuario U ON U.idUsuario = RUU.idUsuario \n" +
                     "LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" +
                     "WHERE RUU.idCentro = "+ idCentro +"\n" +
                     "AND   RUU.idAlmacen = " + idAlmacen + ";";

        try( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( sql ); ResultSet rs = st.executeQuery() ) {
            while ( rs.next() ){
                ReposicionUrgenteUsuario ruu = new ReposicionUrgenteUsuario();
                
                // Centro, CentroAlmacen and Usuario are created with their keys only. Username and
                // full name are the only extra data set on the user.
                ruu.setCentro( new Centro( rs.getInt("idCentro") ) );
                ruu.setAlmacen( new CentroAlmacen( new CentroAlmacenPK( rs.getInt("idCentro"), rs.getInt("idAlmacen") ) ) );
                ruu.setUsuario( new Usuario( rs.getInt("idUsuario") ) );
                ruu.getUsuario().setUsername( rs.getString("username") );
                ruu.getUsuario().setNombreApellidos( rs.getString("nombre") );
                
                l.add( ruu );
            } 
        } catch (SQLException e ){
            System.out.println( funcion + " -> " + e.getMessage() );
        }
        
        return l;
    }
    
    /**
     * Lists the streets assigned to one user in a centre and warehouse, each with its zone and
     * street names resolved.
     */
    public List<ReposicionUrgenteCallesUsuario> getReposicionUrgenteCallesUsuario( int idCentro, int idAlmacen, int idUsuario ){
        String funcion = "getReposicionUrgenteCallesUsuario";
        List<ReposicionUrgenteCallesUsuario> l = new ArrayList<>();
        
        // DISTINCT applies to the whole selected row, including both names, so identical
        // assignment rows collapse into one entry.
        String sql = "SELECT DISTINCT RUC.*, Z.nombre as nombreZona, C.nombre as nombreCalle \n" +
                     "FROM ReposicionUrgenteCalle RUC \n" +
                     "   LEFT JOIN Calle C ON C.idCentro = RUC.idCentro and \n" +
                     "                        C.idAlmacen = RUC.idAlmacen and \n" +
                     "                        C.idZona = RUC.idZona and \n" +
                     "                        C.idCalle = RUC.idCalle \n" +
                     "   LEFT JOIN Zona Z ON Z.idCentro = RUC.idCentro and \n" +
                     "                       Z.idAlmacen = RUC.idAlmacen and \n" +
                     "                       Z.idZona = RUC.idZona \n" +
                     "WHERE RUC.idCentro  = " + idCentro + " and RUC.idAlmacen = " + idAlmacen + " and RUC.idUsuario = " + idUsuario + ";";
        
        try( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( sql ); ResultSet rs = st.executeQuery() ) {
            while ( rs.next() ){
                ReposicionUrgenteCallesUsuario rucu = new ReposicionUrgenteCallesUsuario();
                
                rucu.setCentro( new Centro( rs.getInt("idCentro") ) );
                rucu.setAlmacen( new CentroAlmacen( new CentroAlmacenPK( rs.getInt("idCentro"), rs.getInt("idAlmacen") ) ) );
                rucu.setUsuario( new Usuario( rs.getInt("idUsuario") ) );
                // The zone and street keys are built from the row's own ids, so they are filled
                // even when the joins found no name.
                rucu.setZona( new Zona( new ZonaPK( rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idZona") ) ) );
                rucu.getZona().setNombre( rs.getString("nombreZona") );
                rucu.setCalle( new Calle( new CallePK( rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idZona"), rs.getInt("idCalle") ) ) );
                rucu.getCalle().setNombre( rs.getString("nombreCalle") );
                
                l.add( rucu );
            } 
        } catch (SQLException e ){
            System.out.println( funcion + " -> " + e.getMessage() );
        }
        
        return l;
    }
    
    /**
     * Returns the last calculation run of the centre and warehouse. When no row exists it still
     * returns an empty ReposicionUrgente, never null.
     */
    public ReposicionUrgente getDatosReposicion( int idCentro, int idAlmacen ) {
        ReposicionUrgente ru = new ReposicionUrgente();
        
        String sql = "SELECT * \n" +
                    " FROM ReposicionUrgente \n" +
                    " WHERE idCentro = " + idCentro +" \n" +
                    " AND   idAlmacen = " + idAlmacen;
                    
        try( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( sql ); ResultSet rs = st.executeQuery() ) {
            // Every row overwrites the same object, so if several rows match, the values of the
            // last one read are kept.
            while ( rs.next() ){
                ru.setFechaFinCalculo( rs.getTimestamp("fechaFinCalculo") );
                ru.setFechaInicioCalculo( rs.getTimestamp("fechaInicioCalculo") );
                ru.setIdUsuarioCalculo( rs.getInt( "idUsuarioCalculo" ) );
                
                ru.setCentroAlmacen( new CentroAlmacen( new CentroAlmacenPK( rs.getInt("idCentro"), rs.getInt("idAlmacen") ) ) );
            } 
            
        } catch (SQLException e ){
            System.out.println( "getDatosReposicion -> " + e.getMessage() );
        }
        
        return ru;
    }
    
    /**
     * Removes one street assignment for a user. The returned Respuesta is marked as an error only
     * if an exception occurs.
     */
    public Respuesta deleteReposicionUrgenteCalle( int idCentro, int idAlmacen, int idZona, int idCalle, int idUsuario ){
        String funcion = this.getClass().getName() + ".deleteReposicionUrgenteCalle";
        Respuesta r = new Respuesta();
        
        String sql = "DELETE FROM ReposicionUrgenteCalle WHERE idCentro = ? and idAlmacen = ? and idZona = ? and idCalle = ? and idUsuario = ?";
        
        PreparedStatement st = null;
        try {
            
            st = conf.getConexion().getConexion().prepareStatement( sql );
            st.setInt( 1, idCentro );
            st.setInt( 2, idAlmacen );
            st.setInt( 3, idZona );
            st.setInt( 4, idCalle );
            st.setInt( 5, idUsuario );
            // The affected row count is not checked, so deleting an assignment that does not exist
            // returns the Respuesta as created, without an error.
            st.executeUpdate();
            
        } catch (SQLException e ){
            // The SQL error is both stored in the response for the caller and printed, prefixed
            // with the class and method name.
            r.respuestaError( funcion + ": No se ha borrado la ReposicionUrgenteCalle seleccionada.\n" + e.getMessage() );                
            System.out.println( funcion + ": No se ha borrado la ReposicionUrgenteCalle seleccionada.\n" + e.getMessage() );
            
        } catch ( Exception e ) {
            r.respuestaError( funcion + ": " + e.getMessage() );
            System.out.println( funcion + " -> " + e.getMessage() );
        } finally {
            // The statement is closed in every case, and a failure while closing is ignored, so it
            // cannot replace the outcome already stored in r.
            try {
                if ( st != null ) {
                    st.close();
                }
            } catch (SQLException e) {}
        }

        return r;
    }
    
    /**
     * Removes every street assignment of the user in the centre and warehouse at once, with the
     * same error reporting as the single-street delete.
     */
    public Respuesta deleteAllReposicionUrgenteCalleByUsuario( int idCentro, int idAlmacen, int idUsuario ){
        String funcion = this.getClass().getName() + ".deleteAllReposicionUrgenteCalleByUsuario";
        Respuesta r = new Respuesta();
        
        String sql = "DELETE FROM ReposicionUrgenteCalle WHERE idCentro = ? and idAlmacen = ? and idUsuario = ?";
        
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement( sql );
            st.setInt( 1, idCentro );
            st.setInt( 2, idAlmacen );
            st.setInt( 3, idUsuario );
            st.executeUpdate();
        } catch (SQLException e ){
            r.respuestaError( funcion + ": No se ha borrado la ReposicionUrgenteCalle seleccionada.\n" + e.getMessage() );                
            System.out.println( funcion + ": No se ha borrado la ReposicionUrgenteCalle seleccionada.\n" + e.getMessage() );
        } catch ( Exception e ) {
            r.respuestaError( funcion + ": " + e.getMessage() );
            System.out.println( funcion + " -> " + e.getMessage() );
        } finally {
            try {
                if ( st != null ) {
                    st.close();
                }
            } catch (SQLException e) {}
        }

        return r;
    }
    
    /**
     * Removes the user's urgent-replenishment assignment. The user's street assignments in
     * ReposicionUrgenteCalle are left untouched.
     */
    public Respuesta deleteReposicionUrgenteUsuario( int idCentro, int idAlmacen, int idUsuario ) {
        String funcion = this.getClass().getName() + ".deleteReposicionUrgenteUsuario";
             Respuesta r = new Respuesta();
        
        String sql = "DELETE FROM ReposicionUrgenteUsuario WHERE idCentro = ? and idAlmacen = ? and idUsuario = ?";
        
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement( sql );
            st.setInt( 1, idCentro );
            st.setInt( 2, idAlmacen );
            st.setInt( 3, idUsuario );
            st.executeUpdate();
        } catch (SQLException e ){
            r.respuestaError( funcion + ": No se ha borrado la ReposicionUrgenteUsuario seleccionada.\n" + e.getMessage() );                
            System.out.println( funcion + ": No se ha borrado la ReposicionUrgenteUsuario seleccionada.\n" + e.getMessage() );
        } catch ( Exception e ) {
            r.respuestaError( funcion + ": " + e.getMessage() );
            System.out.println( funcion + " -> " + e.getMessage() );
        } finally {
            try {
                if ( st != null ) {
                    st.close();
                }
            } catch (SQLException e) {}
        }

        return r;
    }
    
    /**
     * Assigns a user to urgent replenishment in a centre and warehouse.
     */
    public Respuesta setReposicionUrgenteUsuario( int idCentro, int idAlmacen, int idUsuario ){
        String funcion = this.getClass().getName() + ".setReposicionUrgenteUsuario";
             Respuesta r = new Respuesta();
             
        // With INSERT IGNORE, a row whose key already exists is skipped without an error, so
        // calling this again for an assigned user succeeds and changes nothing.
        String sql = "INSERT IGNORE INTO ReposicionUrgenteUsuario (idCentro, idAlmacen, idUsuario) \n" +
                    "VALUES (?,?,?)";
        
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement( sql );
            st.setInt( 1, idCentro );
            st.setInt( 2, idAlmacen );
            st.setInt( 3, idUsuario );
            
            st.executeUpdate();
            
        } catch (SQLException e ){
            r.respuestaError( funcion + ": " + e.getMessage() );                
            System.out.println( funcion + ": " + e.getMessage() );
            
        } catch ( Exception e ) {
            r.respuestaError( funcion + ": " + e.getMessage() );
            System.out.println( funcion + ": " + e.getMessage() );
        } finally {
            try {
                if ( st != null ) {
                    st.close();
                }
            } catch (SQLException e) {}
        }

        return r;
    }
    
    /**
     * Assigns a street to a user. The arguments go idUsuario, idZona, idCalle, which is not the
     * order deleteReposicionUrgenteCalle takes, so check the call sites when changing either
     * method.
     */
    public Respuesta setReposicionUrgenteCalle( int idCentro, int idAlmacen, int idUsuario, int idZona, int idCalle ){
        String funcion = this.getClass().getName() + ".setReposicionUrgenteCalle";
             Respuesta r = new Respuesta();
        
        // INSERT IGNORE makes repeated assignment of the same street a silent no-op.
        String sql = "INSERT IGNORE INTO ReposicionUrgenteCalle (idCentro, idAlmacen, idUsuario, idZona, idCalle) \n" +
                    "VALUES (?,?,?,?,?)";
        
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement( sql );
            st.setInt( 1, idCentro );
            st.setInt( 2, idAlmacen );
            st.setInt( 3, idUsuario );
            st.setInt( 4, idZona );
            st.setInt( 5, idCalle );
            
            st.executeUpdate();
            
        } catch (SQLException e ){
            r.respuestaError( funcion + ": " + e.getMessage() );                
            System.out.println( funcion + ": " + e.getMessage() );
            
        } catch ( Exception e ) {
            r.respuestaError( funcion + ": " + e.getMessage() );
            System.out.println( funcion + ": " + e.getMessage() );
        } finally {
            try {
                if ( st != null ) {
                    st.close();
                }
            } catch (SQLException e) {}
        }

        return r;
    }
    
    /**
     * Builds a line from a row whose columns carry the given prefix. For example, "rul" reads
     * rulidCentro and rulcantidadReponer. Zone, street and article objects are not filled; only
     * their ids are stored.
     */
    public static ReposicionUrgenteLinea rellenaReposicionUrgenteLinea(ResultSet rs, String prefijo) {

        ReposicionUrgenteLinea p = new ReposicionUrgenteLinea();
        
        try {
            
            ReposicionUrgenteLineaPK pk = new ReposicionUrgenteLineaPK();
            pk.setIdCentro( rs.getInt( prefijo + "idCentro" ) );
            pk.setIdAlmacen( rs.getInt( prefijo + "idAlmacen" ) );
            pk.setIdArticulo( rs.getString( prefijo + "idArticulo" ) );
            p.setReposicionUrgenteLineaPK( pk );
            
            p.setCantidadReponer( rs.getBigDecimal( prefijo + "cantidadReponer" ) );
            // The three dates are read with getDate, whereas getReposicionUrgenteLinea uses
            // getTimestamp for the same fields.
            p.setFechaInicio( rs.getDate( prefijo + "fechaInicio" ) );
            p.setFechaBloqueo( rs.getDate( prefijo + "fechaBloqueo" ) );
            p.setFechaFin( rs.getDate( prefijo + "fechaFin" ) );
            p.setIdUsuario( rs.getInt( prefijo + "idUsuario" ) );
            p.setOrdenlista( rs.getInt( prefijo + "ordenlista" ) );
            p.setRecogido( rs.getBigDecimal( prefijo + "recogido" ) );
            p.setStockPicking( rs.getBigDecimal( prefijo + "stockPicking" ) );
            p.setStockAlmacenamiento( rs.getBigDecimal( prefijo + "stockAlmacenamiento" ) );
            p.setStockSuelo( rs.getBigDecimal( prefijo + "stockSuelo" ) );
            p.setCapacidadPicking( rs.getBigDecimal( prefijo + "capacidadPicking" ) );
            p.setNoUbicadoPicking( rs.getShort( prefijo + "noUbicadoPicking" ) );
            p.setMinimo( rs.getBigDecimal( prefijo + "minimo" ) );
            p.setMaximo( rs.getBigDecimal( prefijo + "maximo" ) );
            p.setClasificacion( rs.getString( prefijo + "clasificacion" ) );
            p.setNecesidad( rs.getBigDecimal( prefijo + "necesidad" ) );
            p.setEnPicking( rs.getShort( prefijo + "enPicking" ) );
            p.setPrioritarioReposicion( rs.getShort( prefijo + "prioritarioReposicion" ) );
            p.setIdZona( rs.getInt( prefijo + "idZona" ) );
            p.setIdCalle( rs.getInt(  prefijo + "idCalle" ) );
            p.setNumHuecosPicking( rs.getInt( prefijo + "num_huecos_picking" ) );
            p.setNumHuecosPickingVacio( rs.getInt( prefijo + "num_huecos_picking_vacio" ) );
            // JDBC column labels are matched case-insensitively, so this label also finds the
            // rulcapacidadPickingvacio alias written in SQL_REPOSICION_URGENTE_LINEA.
            p.setCapacidadPickingVacio( rs.getBigDecimal( prefijo + "capacidadPickingVacio" ) );
            p.setIdCentroOrigen( rs.getInt( prefijo + "idCentroOrigen" ) );
            p.setIdAlmacenOrigen( rs.getInt( prefijo + "idAlmacenOrigen" ) );
            p.setIdZonaOrigen( rs.getInt(  prefijo + "idZonaOrigen" ) );
            p.setIdCalleOrigen( rs.getInt( prefijo + "idCalleOrigen" ) );
            p.setIdSeccionOrigen( rs.getInt( prefijo + "idSeccionOrigen" ) );
            p.setIdNivelOrigen( rs.getInt( prefijo + "idNivelOrigen" ) );
            p.setIdHuecoOrigen( rs.getString( prefijo + "idHuecoOrigen" ) );
            p.setIdSubHuecoOrigen( rs.getString( prefijo + "idSubHuecoOrigen" ) );
            
        } catch (SQLException e ){
            System.out.println("rellenaReposicionUrgenteLinea -> " + e.getMessage() );
        }   
        
        return p;
    } 
    
    /**
     * Asks the remote service to recalculate urgent replenishment for a centre and warehouse. It
     * sends a JSON request and returns the service's Respuesta. It does not touch the database or
     * conf.
     */
    public Respuesta calcularReposicionUrgente( String usuario, String password, int idCentro, int idAlmacen, es.landezo.ittws.controllers.entities.Configuracion config, String ticket ){
        Respuesta r = null;
        Peticion p = new Peticion();
        
        // The fully qualified names separate this web-service ReposicionUrgente, and the
        // Configuracion parameter, from the imported entity and configuration classes of the same
        // names.
        es.landezo.ittwsEntidades.wsAlmacen.ReposicionUrgente repo = new es.landezo.ittwsEntidades.wsAlmacen.ReposicionUrgente();
        
        p.setUsuario( usuario );
        p.setPassword( password );
        
        repo.setIdAlmacen( idAlmacen );
        repo.setIdCentro( idCentro );
        
        // Parametro1 is sent as "1". The centre and warehouse travel as JSON inside parametros,
        // and the last argument is sent as the tracking value.
        p.setParametro1("1");
        
        p.setParametros( CallREST.objectToJson(repo) );
        p.setTracking( ticket );
        p.setMetodo( "ReposicionUrgenteCalcular" );
        
        // The request goes to the configured server URL with "post" appended. The reply is
        // deserialised into Respuesta and cast back to that type.
        r = (Respuesta)CallREST.post( config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta() );
        
        return r;
    }
    
    /**
     * Returns the calculation dates of the centre and warehouse, or null when there is no row or
     * the query fails. Callers must check for null, unlike with getDatosReposicion.
     */
    public ReposicionUrgente getReposicionUrgenteCentroAlmacen( int idCentro, int idAlmacen ) {
        ReposicionUrgente ru = null;
        
        String sql = "SELECT * \n" +
                     " FROM ReposicionUrgente \n" +
                     " WHERE idCentro = ? and idAlmacen = ?";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement( sql );) {
            st.setInt( 1, idCentro );
            st.setInt( 2, idAlmacen );
            
            try ( ResultSet rs = st.executeQuery() ){
                // Only the first matching row is used, and only its two calculation timestamps are
                // copied. The user and the CentroAlmacen key are not set here.
                if ( rs.next() ) {
                    ru = new ReposicionUrgente();
                    ru.setFechaFinCalculo( rs.getTimestamp("fechaFinCalculo") );
                    ru.setFechaInicioCalculo( rs.getTimestamp("fechaInicioCalculo") );
                }
            }
            
        } catch (SQLException e ){
            System.out.println( "getReposicionUrgenteCentroAlmacen -> " + e.getMessage() );
        }
        
        return ru;
    }
    
}

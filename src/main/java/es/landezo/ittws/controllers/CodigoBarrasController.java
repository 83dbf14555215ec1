/*
 * Reads, inserts and deletes rows of the CodigoBarras table through the JDBC connection obtained
 * from the Configuracion given to the constructor, and maps each row to barcode entities. Lookup
 * by barcode and lookup by article share the column list SQL_CODIGO_BARRAS, whose "cb"-prefixed
 * aliases are read back by rellenaCodigoBarras. A wider query also joins the article, brand,
 * family, depositing party and last-modifying user, and maps into the custom barcode type. Write
 * methods return a Respuesta that carries any error instead of throwing. Read methods print SQL
 * errors and return an empty object or the rows gathered so far; setCodigoBarras calls
 * compruebaSiExiste before inserting.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloGrupo;
import es.landezo.ittws.controllers.entities.CodigoBarras;
import es.landezo.ittws.controllers.entities.CodigoBarrasPK;
import es.landezo.ittws.controllers.entities.EtiquetaGrupo;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class CodigoBarrasController {
    
    /**
     * Source of the connection for every statement; each method asks it for the connection again
     * on each call.
     */
    private final Configuracion conf;
    
    /**
     * Each alias is "cb" plus the column name, so rellenaCodigoBarras(rs, "cb") finds them: prefix
     * "cb" + "cantidad" gives "cbcantidad". Any column added here needs a matching read there, and
     * queries using it must add the synchronisation columns and the "un"/"a" aliases themselves.
     */
    public static String SQL_CODIGO_BARRAS = " cb.idArticulo as cbidArticulo, cb.idCodBarras as cbidCodBarras, cb.cantidad as cbcantidad, cb.manual as cbmanual, cb.fechaCreacion as cbfechaCreacion, cb.idUsuarioCreacion as cbidUsuarioCreacion, cb.fechaUltModif as cbfechaUltModif, cb.idUsuarioUltModif as cbidUsuarioUltModif ";
    
    public CodigoBarrasController(Configuracion conf){
       this.conf = conf;
    }
    
    /**
     * Looks up one barcode by its code alone. Left joins keep the row even with no unit or
     * article, and ifnull turns a missing unit into 0 or '' for the unit mapper. The result is
     * never null: no match or an SQL error leaves a blank CodigoBarras.
     */
    public CodigoBarras getCodigoBarras(String idCodBarras){
        CodigoBarras resultado = new CodigoBarras();
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " + SQL_CODIGO_BARRAS + ", \n" +
                "ifnull(un.idUnidad, 0) as unidUnidad, ifnull(un.texto, '') as untexto, ifnull(un.idTipoUnidad, 0) as unidTipoUnidad, ifnull(un.minimo, 0) as unminimo, \n" +
                "a.referencia as areferencia, a.descripcion as adescripcion, a.codigo_barras as acodigo_barras , cb.sincronizado as cbsincronizado,\n" +
                "cb.fechaUltimaSincronizacion as cbfechaUltimaSincronizacion, cb.errorSincronizado as cberrorSincronizado\n" +
                "from CodigoBarras cb \n" +
                "left join Unidad un on un.idUnidad = cb.idUnidad \n" +
                "left join Articulo a on a.idArticulo = cb.idArticulo \n" +
                "where cb.idCodBarras=?");){
                st.setString(1, idCodBarras);
                try (ResultSet rs = st.executeQuery()){
                    // Only the first matching row is mapped, so if the same code exists under
                    // several articles the others are ignored.
                    if ( rs.next() ) {
                        resultado = rellenaCodigoBarras(rs,"cb");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }
    
    /**
     * idArticulo is appended after "in" exactly as given, so it must already be a complete
     * parenthesised SQL list, for example "('A1','A2')"; a bare id produces an SQL error, which is
     * printed and yields an empty list.
     */
    public List<CodigoBarras> getCodigoBarrasByArticulo(String idArticulo){
        List<CodigoBarras> lista = new ArrayList();
        try {
            String sql = "select " + SQL_CODIGO_BARRAS + ", \n" +
                "ifnull(un.idUnidad, 0) as unidUnidad, ifnull(un.texto, '') as untexto, ifnull(un.idTipoUnidad, 0) as unidTipoUnidad, ifnull(un.minimo, 0) as unminimo, \n" +
                "a.referencia as areferencia, a.descripcion as adescripcion, a.codigo_barras as acodigo_barras , cb.sincronizado as cbsincronizado,\n" +
                "cb.fechaUltimaSincronizacion as cbfechaUltimaSincronizacion, cb.errorSincronizado as cberrorSincronizado\n" +
                "from CodigoBarras cb \n" +
                "left join Unidad un on un.idUnidad = cb.idUnidad \n" +
                "left join Articulo a on a.idArticulo = cb.idArticulo \n" +
                "where cb.idArticulo in " + idArticulo;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);){
                try (ResultSet rs= st.executeQuery();){
                    // Every matching row becomes one entity through the shared mapper, in the
                    // order the database returns them, since this query has no ORDER BY.
                    while ( rs.next() ) {
                        lista.add(rellenaCodigoBarras(rs, "cb"));
                    }
                }
            }
        } catch (SQLException e) {
            // If the failure happens while iterating, the list keeps the rows already added before
            // it is returned.
            System.out.println(e.getMessage());
        }
        return lista;
    }
    
    /**
     * Builds the richer custom barcode view with article, brand, family, deposit party and
     * last-modifying user. With a null or empty idArticulo no filter is added and every barcode is
     * returned; otherwise the value must be a parenthesised SQL list as in
     * getCodigoBarrasByArticulo.
     */
    public List<es.landezo.ittws.controllers.entities.custom.CodigoBarras> getCodigoBarrasByIdArticulo(String idArticulo){
        List<es.landezo.ittws.controllers.entities.custom.CodigoBarras> lista = new ArrayList<>();
        
        try {
            String sql = 
                "select cb.*, \n" +
                "ifnull(un.idUnidad, 0) as unidUnidad, ifnull(un.texto, '') as untexto, ifnull(un.idTipoUnidad, 0) as unidTipoUnidad, ifnull(un.minimo, 0) as unminimo, \n" +
                "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion , \n" +
                "ifnull(m.nombre, '') as marcaNombre, ifnull(f.nombre,'') as familiaNombre, \n" +
                " if( a.packArticulo = 1, 'Kit', '') as grupo_articulo, \n" +
                " if( a.idTerceroDeposito is null, '', td.razon_social) as nombre_tercero_deposito, \n" +
                "u.idUsuario, u.username, u.idPersona, \n" +
                "pe.nombre, pe.apellidos \n" +
                "from CodigoBarras cb \n" +
                "left join Unidad un on un.idUnidad = cb.idUnidad \n" +
                "left join Usuario u on u.idUsuario = cb.idUsuarioUltModif \n" +
                "left join Persona pe on pe.idPersona = u.idPersona \n" +
                "left join Articulo a on a.idArticulo = cb.idArticulo \n" +
                "left join Marca m on a.idMarca = m.idMarca \n" +
                "left join Familia f on a.idFamilia = f.idFamilia \n" +
                "left join Tercero td ON td.idTercero = a.idTerceroDeposito \n" ;
                // The where clause is optional, so the newline after the last join and before
                // ORDER BY keeps the SQL valid in both cases.
                if(idArticulo != null && !idArticulo.isEmpty())
                    sql += "where cb.idArticulo in " + idArticulo + "\n";
                // Sorting by article then code groups all barcodes of one article together in the
                // returned list.
                sql += "ORDER BY cb.idArticulo, cb.idCodBarras";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); 
                    ResultSet rs = st.executeQuery();){

                while ( rs.next() ) {
                    es.landezo.ittws.controllers.entities.custom.CodigoBarras codigoBarras = new es.landezo.ittws.controllers.entities.custom.CodigoBarras();
                    CodigoBarrasPK codigoBarrasPK = new CodigoBarrasPK();
                    // cb.* exposes the barcode columns under their plain names, which is why these
                    // reads have no prefix, unlike the aliased article columns.
                    codigoBarrasPK.setIdArticulo(rs.getString("idArticulo"));
                    codigoBarrasPK.setIdCodBarras(rs.getString("idCodBarras"));
                    
                    
                    Articulo articulo = new Articulo();
                    articulo.setIdArticulo(rs.getString("idArticulo"));
                    articulo.setReferencia(rs.getString("areferencia"));
                    articulo.setDescripcion(rs.getString("adescripcion"));
                    // The article's barcode is taken from this row's idCodBarras rather than the
                    // article's own codigo_barras column, so each entry shows the code it was
                    // listed for.
                    articulo.setCodigoBarras(rs.getString("idCodBarras"));
                    articulo.setIdMarca( new Marca( rs.getString("aidMarca")));
                    articulo.getIdMarca().setNombre(rs.getString("marcaNombre"));
                    articulo.setIdFamilia(new Familia(rs.getString("aidFamilia")));
                    articulo.getIdFamilia().setNombre(rs.getString("familiaNombre"));
                    
                    // comprobamos si es un kit
                    articulo.setArticuloGrupo(new ArticuloGrupo());
                    articulo.getArticuloGrupo().setEtiquetaGrupo(new EtiquetaGrupo());
                    // The query yields "Kit" when packArticulo is 1 and an empty string otherwise;
                    // that text becomes the group label description.
                    articulo.getArticuloGrupo().getEtiquetaGrupo().setDescripcion(rs.getString("grupo_articulo"));
                    
                    articulo.setIdClasificacion(rs.getInt("aidClasificacion"));
                    articulo.setEtiqueta(rs.getBoolean("aetiqueta"));
                    
                    // getLong returns 0 for SQL NULL, so an article with no deposit party still
                    // gets a Tercero with id 0 and the empty name produced by the query's if().
                    articulo.setIdTerceroDeposito(new Tercero(rs.getLong("aidTerceroDeposito")));
                    articulo.getIdTerceroDeposito().setRazonSocial(rs.getString("nombre_tercero_deposito"));
                    
                    codigoBarras.setArticulo(articulo);
                    codigoBarras.setCantidad(rs.getBigDecimal("cantidad"));
                    codigoBarras.setManual(rs.getBoolean("manual"));
                    codigoBarras.setFechaCreacion(rs.getDate("fechaCreacion"));

                    // With no matching user the left join gives NULLs, and getInt turns them into
                    // 0, so a Usuario with id 0 and a Persona with id 0 are still attached.
                    Usuario u = new Usuario(rs.getInt("idUsuario"));
                    u.setUsername(rs.getString("username"));
                    u.setIdPersona(new Persona(rs.getInt("idPersona")));
                    u.getIdPersona().setNombre(rs.getString("nombre"));
                    u.getIdPersona().setApellidos(rs.getString("apellidos"));
                    codigoBarras.setIdUsuarioUltModif(u);

                    // Unit columns use the "un" prefix and were wrapped in ifnull, so the mapper
                    // sees 0 or '' when the barcode has no unit.
                    codigoBarras.setUnidad(UnidadController.rellenaUnidad(rs, "un"));

                    lista.add(codigoBarras);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return lista;
    }
    
    
    /**
     * Validates and inserts one barcode, reporting every failure through the returned Respuesta
     * instead of throwing. Checks run in order: non-null object, non-empty code, quantity of at
     * least 1, then no existing row for the same article and code.
     */
    public Respuesta setCodigoBarras(CodigoBarras cb){ 
        
        String funcion = this.getClass().getName() + ".setCodigoBarras";
        
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;
    
        
        try {
            
            // A null cb, or a null primary key object inside it, ends up in the generic Exception
            // handler, which records the message in the response.
            if(cb == null)
                throw new Exception("Objeto CodigoBarras es nulo.");
            
            if(cb.getCodigoBarrasPK().getIdCodBarras() == null || cb.getCodigoBarrasPK().getIdCodBarras().isEmpty())
                throw new NullPointerException("idCodigoBarras nulo o vacío");
            
            // compareTo returns 1 when ONE is greater than the quantity, so any value below 1 is
            // rejected: 0.5 gives 1 and is refused, while 1 gives 0 and passes. A null quantity
            // throws inside compareTo and is reported by the generic handler.
            if(BigDecimal.ONE.compareTo(cb.getCantidad()) == 1)  {
                r.setMensaje("La cantidad no puede ser 0.");
                throw new Exception("La cantidad no puede ser 0.");
            }
            
            // The existence check runs as a separate query before the insert. Because
            // compruebaSiExiste returns false on an SQL error, that case continues to the insert.
            if(compruebaSiExiste(cb.getCodigoBarrasPK().getIdArticulo(), cb.getCodigoBarrasPK().getIdCodBarras())){
                r.setMensaje("Ya existe el Código de Barras para el artículo.");
                throw new Exception("Ya existe el Código de Barras para el artículo.");
            }
            
            // Parameters 1 to 8 fill the insert columns and 9 to 13 fill the on-duplicate-key
            // update, so changing either column list means renumbering everything after it.
            st = conf.getConexion().getConexion().prepareStatement("insert into CodigoBarras (idArticulo,idCodBarras,cantidad,manual,fechaCreacion,idUsuarioCreacion,fechaUltModif,idUsuarioUltModif) values (?,?,?,?,?,?,?,?) on duplicate key update idCodBarras=?,cantidad=?,manual=?,fechaUltModif=?,idUsuarioUltModif=?", Statement.RETURN_GENERATED_KEYS);
                            
               
            st.setString(1, cb.getCodigoBarrasPK().getIdArticulo());
            st.setString(2, cb.getCodigoBarrasPK().getIdCodBarras());
            st.setBigDecimal(3, cb.getCantidad());
            // Stored as 1 or 0 rather than through setBoolean.
            st.setInt(4, (cb.getManual() ? 1 : 0));
            // A missing date is sent as SQL NULL; java.sql.Date is built from the milliseconds, so
            // only the date part is kept by the column.
            if(cb.getFechaCreacion() == null)
                st.setNull(5, Types.NULL);
            else
                st.setDate(5, new Date(cb.getFechaCreacion().getTime()));
            st.setInt(6, cb.getIdUsuarioCreacion());
            if(cb.getFechaCreacion() == null)
                st.setNull(7, Types.NULL);
            else
                st.setDate(7, new Date(cb.getFechaCreacion().getTime()));
            st.setInt(8, cb.getIdUsuarioUltModif());
            
            st.setString(9, cb.getCodigoBarrasPK().getIdCodBarras());
            st.setBigDecimal(10, cb.getCantidad());
            st.setInt(11, (cb.getManual() ? 1 : 0));
            if(cb.getFechaUltModif() == null)
                st.setNull(12, Types.NULL);
            else
                st.setDate(12, new Date(cb.getFechaUltModif().getTime()));
            st.setInt(13, cb.getIdUsuarioUltModif());
            
            // The returned row count is not checked; success is simply the absence of an
            // exception.
            st.executeUpdate();
              
        } catch (SQLException e) {
            // The function name is prefixed so the logged and returned message identify which
            // method failed.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            
        } finally {
            // The statement is closed on every path, and errors while closing are swallowed so
            // they cannot replace the response already built.
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException e) {
                
            }
        }
            
        return r;
        
    }
    
    /**
     * Deletes the row matching both key parts. Deleting a row that does not exist affects zero
     * rows and is still returned as success.
     */
    public Respuesta deleteCodigoBarras(CodigoBarras cb){
        
        String funcion = this.getClass().getName() + ".deleteCodigoBarras";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try{
            // Both article and code are required in the filter, so the same code under another
            // article is left untouched.
            st = conf.getConexion().getConexion().prepareStatement("delete from CodigoBarras where idArticulo=? and idCodBarras=?");
                st.setString(1, cb.getCodigoBarrasPK().getIdArticulo());
                st.setString(2, cb.getCodigoBarrasPK().getIdCodBarras());
                st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la CodigoBarras seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la CodigoBarras seleccionada.\n" + e.getMessage());

        } catch ( Exception e ) {
            // A null cb or null primary key fails with a NullPointerException and is reported here
            // rather than in the SQL branch.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally {
            try {
                if (st != null) st.close();
            } catch (SQLException e) {
                
            }
        }
        
        return r;
    }
    
    /**
     * Returns true when a row with this article and code exists. Only rs.next() matters, so the
     * selected columns are never read. An SQL error is printed and reported as false, meaning "not
     * found".
     */
    public boolean compruebaSiExiste(String idArticulo, String idCodigoBarras){
        boolean existe = false;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from CodigoBarras where idArticulo = ? and idCodBarras = ?");){
                st.setString(1, idArticulo);
                st.setString(2, idCodigoBarras);
                try (ResultSet rs = st.executeQuery();){
                    if ( rs.next() ) {
                        existe = true;
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return existe;
    }
    
    /**
     * Maps the current row of any result set that contains the barcode columns aliased with the
     * given prefix, plus the fixed "a"- and "un"-prefixed article and unit columns. It does not
     * advance the cursor, so the caller must already be positioned on a row.
     */
    public static CodigoBarras rellenaCodigoBarras(ResultSet rs, String prefijo){
        CodigoBarras codigoBarras = new CodigoBarras();
        try {
            CodigoBarrasPK codigoBarrasPK = new CodigoBarrasPK();
            // The article id is read twice, once for the key and once for the nested article, so
            // both always carry the same value.
            codigoBarrasPK.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            codigoBarrasPK.setIdCodBarras(rs.getString(prefijo + "idCodBarras"));
            codigoBarras.setCodigoBarrasPK(codigoBarrasPK);

            es.landezo.ittws.controllers.entities.Articulo articulo = new es.landezo.ittws.controllers.entities.Articulo();
            articulo.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            // These article aliases ignore the prefix argument, so every query that uses this
            // mapper must name them exactly areferencia, adescripcion and acodigo_barras.
            articulo.setReferencia(rs.getString("areferencia"));
            articulo.setDescripcion(rs.getString("adescripcion"));
            articulo.setCodigoBarras(rs.getString("acodigo_barras"));
            codigoBarras.setArticulo(articulo);

            codigoBarras.setCantidad(rs.getBigDecimal(prefijo + "cantidad"));
            codigoBarras.setManual(rs.getBoolean(prefijo + "manual"));
            codigoBarras.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            codigoBarras.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            codigoBarras.setFechaUltModif(rs.getDate(prefijo + "fechaUltModif"));
            codigoBarras.setIdUsuarioUltModif(rs.getInt(prefijo + "idUsuarioUltModif"));
            // The synchronisation columns are not part of SQL_CODIGO_BARRAS; callers add them
            // under the same prefix, as both queries above do.
            codigoBarras.setSincronizado(rs.getBoolean(prefijo + "sincronizado"));
            codigoBarras.setFechaUltimaSincronizacion(rs.getTimestamp(prefijo + "fechaUltimaSincronizacion"));
            codigoBarras.setErrorSincronizacion(rs.getString(prefijo + "errorSincronizado"));

            // The unit is filled from the "un"-prefixed columns regardless of the prefix passed
            // in.
            codigoBarras.setUnidad(UnidadController.rellenaUnidad(rs, "un"));

            return codigoBarras;

        } catch (SQLException e) {
            // A missing column stops the mapping at that point, and the partly filled entity is
            // still returned to the caller.
            System.out.println(e.getMessage());
        }
        return codigoBarras;

    }

}

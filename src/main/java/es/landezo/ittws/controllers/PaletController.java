/*
 * Reads and updates warehouse pallets, keyed by their sscc, together with their lines, attributes,
 * locations and shipping and intake history, through SQL run on the connection that conf supplies.
 * Other pallet operations are handed to CallREST.post as a JSON-serialised Peticion. Query methods
 * build the SQL text, bind whatever placeholders they have and map each row into entity objects,
 * partly through the static rellenaPalet, rellenaPaletLinea and rellenaPaletAtributo helpers,
 * which read columns under a prefix the caller gives. The only shared state is the final conf, so
 * methods can be called in any order. getPalet chains getPaletLineas and getPaletAtributos, and
 * getPaletExpedicion chains getUltimaExpedicion and getPaletLineasExpedicion. Most query methods
 * print an SQL error and return what they built so far, usually an empty list, an empty object,
 * false, 0 or null.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Carga;
import es.landezo.ittws.controllers.entities.Envio;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionContenedor;
import es.landezo.ittws.controllers.entities.ExpedicionContenedorPK;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.HuecoPK;
import es.landezo.ittws.controllers.entities.Palet;
import es.landezo.ittws.controllers.entities.PaletAtributo;
import es.landezo.ittws.controllers.entities.PaletLinea;
import es.landezo.ittws.controllers.entities.PaletLineaPK;
import es.landezo.ittws.controllers.entities.PaletTipologia;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaSSCCPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoPaletAtributo;
import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.CabeceraPalet;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.InformePalet;
import es.landezo.ittws.controllers.entities.custom.LineasPalet;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLineaSSCC;
import es.landezo.ittws.controllers.entities.custom.TerceroCentro;
import es.landezo.ittwsEntidades.params.ListaString;
import es.landezo.ittwsEntidades.params.Metodos;
import es.landezo.ittwsEntidades.params.RecuentoMasivo;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwsEntidades.wsAlmacen.PaletLineaMuyReducida;
import es.landezo.ittwsEntidades.wsAlmacen.PaletLineaReducida;
import es.landezo.ittwsEntidades.wsAlmacen.PaletReducido;
import es.landezo.ittwsEntidades.wsAlmacen.PaletsRespuesta;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

public class PaletController {
    
    /**
     * Source of every JDBC connection, reached as conf.getConexion().getConexion() before each
     * statement, and of configuration values, statement closing and messages. It is set once by
     * the constructor and is final, so it is the only state the methods share.
     */
    private final Configuracion conf;
    
    public PaletController(Configuracion conf){
        this.conf = conf;
    }
    
    /**
     * Looks a pallet up by sscc and, when a row is found, fills its sscc through rellenaPalet and
     * attaches its lines and attributes with two further queries on the same id. When no row
     * matches, or the lookup fails, the caller gets the empty Palet created at the start rather
     * than null, so callers must test its sscc to know whether the pallet exists.
     */
    public Palet getPalet(String id){
        Palet l = new Palet();
        // Rows whose idCentro is zero or negative count as not found here, unlike paletExiste,
        // which checks the sscc alone. desbloquearContenedor only updates rows with idCentro = 0,
        // and those are exactly the rows this lookup skips.
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("select pal.* FROM Palet pal where pal.sscc=? and pal.idCentro>0")) {
            st.setString(1, id);
            try (ResultSet rs=st.executeQuery()) {
                if(rs.next())
                {
                    l = rellenaPalet(rs, "");
                    if(l!=null){
                        // Both lists come from separate queries keyed by the same id, and each of
                        // those methods returns a non-null list even on failure, so a found pallet
                        // always has line and attribute lists.
                        l.setPaletLineaList(this.getPaletLineas(id));                            
                        l.setPaletAtributoList(this.getPaletAtributos(id));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;        
    }

    /**
     * Returns every line of the pallet, one PaletLinea per row, with its full article, family,
     * brand, owner and depositor data in one joined query. A line whose article row is missing is
     * dropped by the inner join. On failure the list holds the lines read before the error, and
     * both the message and the statement text are printed.
     */
    public List<PaletLinea> getPaletLineas(String id){
        List<PaletLinea> l = new ArrayList();
        // The last Tercero column block is the same text with "ter." and "as ter" rewritten to
        // "terd.", so its columns come out as terd-prefixed aliases. ter joins the article's owner
        // (a.idTercero) and terd its depositor (a.idTerceroDeposito).
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(""
                    + "select pall.*,"
                    + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion ,"                    
                    + FamiliaController.SQL_FAMILIA + ","
                    + MarcaController.SQL_MARCA + ","
                    + TerceroController.SQL
                    + ","
                    + TerceroController.SQL.replace("ter.","terd.").replace("as ter","as terd")
                    + " FROM PaletLinea pall INNER JOIN Articulo a ON pall.idArticulo=a.idArticulo "
                    + "left join Familia f ON a.idFamilia=f.idFamilia "
                    + "left join Marca m on a.idMarca=m.idMarca "
                    + "left join Tercero ter on ter.idTercero=a.idTercero "
                    + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito"
                    + " where pall.sscc=?")) {
            // The sscc is the only value bound; the rest of the statement is fixed text assembled
            // from the other controllers' column lists.
            st.setString(1, id);
            try (ResultSet rs=st.executeQuery()) {
                while(rs.next())
                {                        
                    // Prefix "" makes rellenaPaletLinea read sscc, idArticulo, lote, unidad1 and
                    // fechaCaducidad from the pall.* columns. It always reads the article from the
                    // a-prefixed aliases above.
                    PaletLinea pl = rellenaPaletLinea(rs, "");                        
                    // Replaces the article's depositor with a Tercero built from the terd-prefixed
                    // columns of the second Tercero join, because the ter-prefixed block describes
                    // the owner. When the article has no depositor, the left join leaves those
                    // columns null.
                    pl.getArticulo().setIdTerceroDeposito(TerceroController.rellenaTercero(rs, "terd"));                    
                    l.add(pl);                        
                }
            }
        } catch (SQLException e) {
            // Prints the statement text after the message so the query can be inspected together
            // with the error that it raised.
            System.out.println(e.getMessage());
            System.out.println(""
                    + "select pall.*,"
                    + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion ,"                    
                    + FamiliaController.SQL_FAMILIA + ","
                    + MarcaController.SQL_MARCA + ","
                    + TerceroController.SQL
                    + ","
                    + TerceroController.SQL.replace("ter.","terd.").replace("as ter","as terd")
                    + "FROM PaletLinea pall INNER JOIN Articulo a ON pall.idArticulo=a.idArticulo "
                    + "left join Familia f ON a.idFamilia=f.idFamilia "
                    + "left join Marca m on a.idMarca=m.idMarca "
                    + "left join Tercero ter on ter.idTercero=a.idTercero "
                    + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito"
                    + " where pall.sscc=?");
            
        }
        return l;        
    }
    
    /**
     * Lists the pallet's attributes joined to their type and sorted by the type description, so
     * callers get them in alphabetical order of type. An attribute whose type row is missing is
     * left out by the inner join. The list is empty when there are no attributes or the query
     * fails.
     */
    public List<PaletAtributo> getPaletAtributos(String id){
        List<PaletAtributo> l = new ArrayList();
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(""
                    + " SELECT PA.*,"
                    + "TPA.idTipoPaletAtributo as tpaidTipoPaletAtributo,TPA.descripcion as tpadescripcion \n"
                    + " FROM PaletAtributo PA \n"
                    + " INNER JOIN TipoPaletAtributo TPA on TPA.idTipoPaletAtributo = PA.idTipoPaletAtributo \n"
                    + " WHERE sscc = ?"
                    + "\n"
                    + " ORDER BY TPA.descripcion ")) {
            st.setString(1, id);
            try (ResultSet rs=st.executeQuery()) {
                while(rs.next())
                {                        
                    // rellenaPaletAtributo reads the type from the tpa-prefixed aliases whatever
                    // the prefix is, so those aliases must stay as written in the select.
                    l.add(rellenaPaletAtributo(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            
        }
        return l;        
    }
    
    /**
     * Picks one expedition for the pallet from ExpedicionLinea and returns its id. It returns 0
     * when the pallet is in no expedition with a matching state or the query fails, and
     * getPaletExpedicion treats 0 as no expedition.
     */
    public long getUltimaExpedicion(String sscc) {
        long idExpedicion = 0;
        // First row: lowest expedition in states 0,4,5,6; otherwise the highest one in state 1
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("SELECT busqueda,idExpedicion FROM\n"
                    + "(SELECT 0 as busqueda,EL.sscc, min(EL.idExpedicion) as idExpedicion \n"
                    + "FROM ExpedicionLinea EL\n"
                    + "INNER JOIN Expedicion E on EL.idExpedicion = E.idExpedicion\n"
                    + "WHERE EL.sscc = ?\n"
                    + "and E.estado in (0,4,5,6)\n"
                    + " GROUP BY EL.sscc\n"
                    + "UNION SELECT 1 as busqueda,EL.sscc, max(EL.idExpedicion) as idExpedicion  \n"
                    + "FROM ExpedicionLinea EL\n"
                    + "INNER JOIN Expedicion E on EL.idExpedicion = E.idExpedicion\n"
                    + "WHERE EL.sscc = ?\n"
                    + "and E.estado in (1)\n"
                    + " GROUP BY EL.sscc) as t ORDER BY busqueda")) {
            // The sscc appears in both halves of the union, so it is bound to both placeholders.
            st.setString(1, sscc);
            st.setString(2, sscc);
            try (ResultSet rs=st.executeQuery()) {
                // Only the first row is read. With lines in expedition 10 (state 4), 12 (state 0),
                // and 20 and 25 (both state 1), the first half yields 10 and the second 25;
                // busqueda 0 sorts first, so 10 is returned. With no line in state 0, 4, 5 or 6,
                // the result would be 25.
                if(rs.next())
                {
                    idExpedicion = rs.getLong("idExpedicion");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return idExpedicion;        
    }
    
    /**
     * Builds a Palet from the expedition chosen by getUltimaExpedicion, holding only the sscc and
     * the lines recorded in that expedition, not the pallet's current stock lines. It returns null
     * when no expedition is found, which also happens when that lookup fails.
     */
    public Palet getPaletExpedicion(String sscc) {
        long idExpedicion = getUltimaExpedicion(sscc);
        if (idExpedicion > 0) {
            Palet p = new Palet();
            p.setSscc(sscc);
            p.setPaletLineaList(getPaletLineasExpedicion(idExpedicion, sscc));
            return p;            
        } else {
            return null;
        }
    }
    
    /**
     * Returns the lines of one expedition for one pallet, one PaletLinea per article and lot, with
     * unidad1 summed over the expedition lines. For example, two lines of the same article and lot
     * with 5 and 3 units give one line of 8. The article is joined with LEFT JOIN.
     */
    public List<PaletLinea> getPaletLineasExpedicion(long idExpedicion, String sscc){
        List<PaletLinea> l = new ArrayList();
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(""
                    + " SELECT EL.idArticulo, EL.lote,EL.sscc, sum(unidad1) as unidad1,"
                    + "            ifnull(date_format(EL.fechaCaducidad, '%Y-%m-%d'),'') as fechaCaducidad, \n"
                    + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion "
                    + " FROM ExpedicionLinea EL"
                    + " LEFT JOIN Articulo a ON a.idArticulo = EL.idArticulo \n"
                    + " WHERE EL.idExpedicion = ? "
                    + " and EL.sscc = ? "
                    + " GROUP BY 1,2 ")) {
            // The expedition id and the sscc fill the two placeholders, in that order.
            st.setLong(1, idExpedicion);
            st.setString(2, sscc);
            try (ResultSet rs=st.executeQuery()) {
                while(rs.next())
                {                        
                    // conArticulo false selects ArticuloController.rellenaArticuloSimple instead
                    // of rellenaArticulo; unlike getPaletLineas, this query selects no family,
                    // brand or third-party columns.
                    l.add(rellenaPaletLinea(rs, "",false));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;        
    }
    
    /**
     * Lists the pallets of a centre that hold the given article and stand in the requested
     * warehouse or in one of its picking warehouses, one entry per pallet with location label and
     * summed units of that article. The ALMA subquery unions the picking warehouses in
     * CentroAlmacenPicking with the warehouse itself. So with warehouse 3 and picking warehouse 5,
     * pallets in both are returned, and warehouse 3 is still searched when no picking row exists.
     */
    public List<PedidoSalidaLineaSSCC> getPaletsArticuloPedidoSalidaLinea(String idArticulo, int idCentro, int idAlmacen) {
        List<PedidoSalidaLineaSSCC> l = new ArrayList();
        // The fragment from Comun.huecoEditado is placed in the select list and read back below as
        // the etiqueta column.
        String etiqueta = Comun.huecoEditado("P.", "etiqueta");
        String sql = "SELECT P.sscc, P.referenciaExterna, P.idAlmacen, " + etiqueta + ", PL.idArticulo,\n" +
                    " if( (select count(distinct PL2.idArticulo) from PaletLinea PL2 where PL2.sscc = P.sscc) > 1, 1, 0) as multiarticulo, \n" +
                    " sum(PL.unidad1) as cantidad, 0 as Seleccion \n" +
                    " FROM Palet P \n" +
                    " INNER JOIN ( SELECT idAlmacenPicking as idAlmacen \n" +
                    " FROM CentroAlmacenPicking \n" +
                    " WHERE idCentro = " + idCentro + " \n" +
                    " AND   idAlmacen = " + idAlmacen + " \n" +
                    " AND   idCentroPicking = " + idCentro + " \n" +
                    " UNION \n" +
                    " SELECT " + idAlmacen + " as idAlmacen) ALMA on P.idAlmacen = ALMA.idAlmacen \n" +
                    " INNER JOIN PaletLinea PL on PL.sscc = P.sscc \n" +
                    " INNER JOIN Articulo A on A.idArticulo = PL.idArticulo\n" +
                    " WHERE P.idCentro = " + idCentro +  " \n" +
                    " AND   PL.idArticulo = ? \n" +
                    " GROUP BY P.sscc \n" +
                    " ORDER BY P.sscc";
        // Only the article id is bound; centre and warehouse are int parameters written into the
        // text.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while(rs.next()) {
                    PedidoSalidaLineaSSCC pslSSCC = new PedidoSalidaLineaSSCC();
                    pslSSCC.setIdAlmacen(rs.getInt("idAlmacen"));
                    pslSSCC.setUbicacion(rs.getString("etiqueta"));
                    pslSSCC.setUnidad1(rs.getInt("cantidad"));
                    pslSSCC.setReferenciaExterna(rs.getString("referenciaExterna"));
                    pslSSCC.setPedidoSalidaLineaSSCCPK(new PedidoSalidaLineaSSCCPK());
                    pslSSCC.getPedidoSalidaLineaSSCCPK().setSscc(rs.getString("sscc"));
                    // The article id comes from the argument because every row matched it in the
                    // where clause, and cantidad sums only this article's lines of the pallet.
                    pslSSCC.getPedidoSalidaLineaSSCCPK().setIdArticulo(idArticulo);
                    l.add(pslSSCC);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Lists the pallets of a centre, in the requested warehouse or its picking warehouses, that
     * hold articles whose depositor is idTercero, with the article's reference and description.
     * HAVING multiarticulo = 0 keeps only pallets whose lines all share one article, so the
     * grouped idArticulo and the summed cantidad describe the whole pallet. Results are ordered by
     * article.
     */
    public List<PedidoSalidaLineaSSCC> getPaletsArticuloPedidoSalidaLineaTercero(int idTercero, int idCentro, int idAlmacen) {
        List<PedidoSalidaLineaSSCC> l = new ArrayList();
        String etiqueta = Comun.huecoEditado("P.", "etiqueta");
        String sql = "SELECT P.sscc, P.referenciaExterna, P.idAlmacen, " + etiqueta + ", PL.idArticulo,\n" +
                    " if( (select count(distinct PL2.idArticulo) from PaletLinea PL2 where PL2.sscc = P.sscc) > 1, 1, 0) as multiarticulo, \n" +
                    " sum(PL.unidad1) as cantidad, 0 as Seleccion, A.referencia, A.descripcion \n" +
                    " FROM Palet P \n" +
                    " INNER JOIN ( SELECT idAlmacenPicking as idAlmacen \n" +
                    " FROM CentroAlmacenPicking \n" +
                    " WHERE idCentro = " + idCentro + " \n" +
                    " AND   idAlmacen = " + idAlmacen + " \n" +
                    " AND   idCentroPicking = " + idCentro + " \n" +
                    " UNION \n" +
                    " SELECT " + idAlmacen + " as idAlmacen) ALMA on P.idAlmacen = ALMA.idAlmacen \n" +
                    " INNER JOIN PaletLinea PL on PL.sscc = P.sscc \n" +
                    " INNER JOIN Articulo A on A.idArticulo = PL.idArticulo\n" +
                    " WHERE P.idCentro = " + idCentro +  "\n" +
                    " AND   A.idTerceroDeposito = " + idTercero +  " \n" +
                    " GROUP BY P.sscc \n" +
                    " HAVING multiarticulo = 0 ORDER BY PL.idArticulo";
        // No placeholder is used; centre, warehouse and third party are all int values written
        // into the text.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while(rs.next()) {
                    PedidoSalidaLineaSSCC pslSSCC = new PedidoSalidaLineaSSCC();
                    pslSSCC.setIdAlmacen(rs.getInt("idAlmacen"));
                    pslSSCC.setUbicacion(rs.getString("etiqueta"));
                    pslSSCC.setUnidad1(rs.getInt("cantidad"));
                    pslSSCC.setReferenciaExterna(rs.getString("referenciaExterna"));
                    pslSSCC.setPedidoSalidaLineaSSCCPK(new PedidoSalidaLineaSSCCPK());
                    pslSSCC.getPedidoSalidaLineaSSCCPK().setSscc(rs.getString("sscc"));
                    // Unlike the single-article variant, the article id is read from the row,
                    // since each pallet may hold a different article.
                    pslSSCC.getPedidoSalidaLineaSSCCPK().setIdArticulo(rs.getString("idArticulo"));
                    pslSSCC.setReferencia(rs.getString("referencia"));
                    pslSSCC.setDescripcion(rs.getString("descripcion"));
                    l.add(pslSSCC);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Finds a pallet of the centre, in the requested warehouse or its picking warehouses, whose
     * sscc or external reference equals condicion, and returns its location, summed units, article
     * data and depositor. It returns null when nothing matches. When condicion matches several
     * pallets, each row overwrites the previous object, and the last one in idArticulo order is
     * returned.
     */
    public PedidoSalidaLineaSSCC checkExitenciaSSCC(int idCentro, int idAlmacen, String condicion) {
        PedidoSalidaLineaSSCC pslSSCC = null;
        String etiqueta = Comun.huecoEditado("P.", "etiqueta");
        String sql = "SELECT P.sscc, P.referenciaExterna, P.idAlmacen, " + etiqueta + ", PL.idArticulo,\n" +
                    " if( (select count(distinct PL2.idArticulo) from PaletLinea PL2 where PL2.sscc = P.sscc) > 1, 1, 0) as multiarticulo, \n" +
                    " sum(PL.unidad1) as cantidad, 0 as Seleccion, A.referencia, A.descripcion, A.idTerceroDeposito \n" +
                    " FROM Palet P \n" +
                    " INNER JOIN ( SELECT idAlmacenPicking as idAlmacen \n" +
                    " FROM CentroAlmacenPicking \n" +
                    " WHERE idCentro = " + idCentro + " \n" +
                    " AND   idAlmacen = " + idAlmacen + " \n" +
                    " AND   idCentroPicking = " + idCentro + " \n" +
                    " UNION \n" +
                    " SELECT " + idAlmacen + " as idAlmacen) ALMA on P.idAlmacen = ALMA.idAlmacen \n" +
                    " INNER JOIN PaletLinea PL on PL.sscc = P.sscc \n" +
                    " INNER JOIN Articulo A on A.idArticulo = PL.idArticulo\n" +
                    " WHERE P.idCentro = " + idCentro +  "\n" +
                    " AND (P.sscc = ? or P.referenciaExterna = ?) \n" +
                    " GROUP BY P.sscc \n" +
                    " ORDER BY PL.idArticulo";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // The same value is bound to both placeholders, so either identifier finds the pallet.
            st.setString(1, condicion);
            st.setString(2, condicion);
            try (ResultSet rs = st.executeQuery()) {
                while(rs.next()) {
                    pslSSCC = new PedidoSalidaLineaSSCC();
                    pslSSCC.setIdAlmacen(rs.getInt("idAlmacen"));
                    pslSSCC.setUbicacion(rs.getString("etiqueta"));
                    pslSSCC.setUnidad1(rs.getInt("cantidad"));
                    pslSSCC.setReferenciaExterna(rs.getString("referenciaExterna"));
                    pslSSCC.setPedidoSalidaLineaSSCCPK(new PedidoSalidaLineaSSCCPK());
                    pslSSCC.getPedidoSalidaLineaSSCCPK().setSscc(rs.getString("sscc"));
                    pslSSCC.getPedidoSalidaLineaSSCCPK().setIdArticulo(rs.getString("idArticulo"));
                    pslSSCC.setReferencia(rs.getString("referencia"));
                    pslSSCC.setDescripcion(rs.getString("descripcion"));
                    pslSSCC.setIdTerceroDeposito(rs.getInt("idTerceroDeposito"));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return pslSSCC;
    }
    
    /**
     * Returns one Palet, holding only its sscc, for each distinct combination of sscc, article and
     * lot found for that article in the exact location given by the Hueco's key. A pallet carrying
     * the article in two lots therefore appears twice: lots L1 and L2 on pallet A give two entries
     * with sscc A.
     */
    public List<Palet> getContenedoresArticulo(Hueco h, String idArticulo) {
        List<Palet> l = new ArrayList();
        try {
            String sql = "SELECT P.sscc, PL.idArticulo, PL.lote \n"
                    + "FROM Palet P \n"
                    + "INNER JOIN PaletLinea PL on PL.sscc = P.sscc \n"
                    + "WHERE P.idCentro = " + h.getHuecoPK().getIdCentro() + " and \n" 
                    + "P.idAlmacen = " + h.getHuecoPK().getIdAlmacen() + " and \n" 
                    + "P.idZona = " + h.getHuecoPK().getIdZona() + " and \n" 
                    + "P.idCalle = " + h.getHuecoPK().getIdCalle() + " and \n" 
                    + "P.idSeccion = " + h.getHuecoPK().getIdSeccion() + " and \n"
                    + "P.idNivel = " + h.getHuecoPK().getIdNivel() + " and \n"
                    + "P.idHueco = ? and \n"
                    + "P.idSubhueco = ? and\n"
                    + "PL.idArticulo = ?\n"
                    + "GROUP BY P.sscc, PL.idArticulo, PL.lote";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Hueco and subhueco are strings and go through placeholders, while the numeric
                // key parts were written into the text; the article id is the third placeholder.
                st.setString(1, h.getHuecoPK().getIdHueco());
                st.setString(2, h.getHuecoPK().getIdSubhueco());
                st.setString(3, idArticulo);
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    Palet p = new Palet();                    
                    p.setSscc(rs.getString("sscc"));
                    l.add(p);
                }
                rs.close();
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Lists every pallet in the exact location of the Hueco's key with its line count, a type
     * label, creation and placement dates, the placing user and the order reference. The LEFT JOIN
     * keeps pallets without lines, whose count is 0 and label 'Vaco'. The count is of lines, not
     * articles, so one article in two lots counts 2 and is labelled 'Multiproducto'.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Palet> getContenedores(Hueco h) {
        List<es.landezo.ittws.controllers.entities.custom.Palet> l = new ArrayList();
        try {
            // fecUbicacion falls back to the creation date when the placement date is null or
            // earlier than creation. An order number above 0 sets reserva to 1 and serieNumero to
            // series and number joined by a space: series A and number 15 give 'A 15'. Otherwise
            // serieNumero is ''.
            String sql = "SELECT P.*, ifnull(count(PL.sscc),0) as num_lineas, \n" +
                            "case ifnull(count(PL.sscc),0) When 0 then 'Vaco' \n" +
                            "When 1 then 'Monoproducto' \n" +
                            "else        'Multiproducto' end as texto_tipo_palet, \n" +
                            "concat(ifnull(P2.apellidos,''), ' ', ifnull(P2.Nombre,'')) as nombre_usuario, \n" +
                            "if(P.fecha_ubicacion is null or P.fecha_ubicacion < P.fecha_creacion, P.fecha_creacion, P.fecha_ubicacion) as fecUbicacion, \n" +
                            "if(P.numero_pedido > 0, 1, 0) as reserva, if(P.numero_pedido > 0, concat_ws(' ', P.serie_pedido, P.numero_pedido), '') as serieNumero \n" +
                            "FROM Palet P \n" +
                            "LEFT JOIN PaletLinea PL on PL.sscc = P.sscc \n" +
                            "LEFT JOIN Usuario U2 on U2.idUsuario = P.idUsuarioUbicacion \n" +
                            "LEFT JOIN Persona P2 on U2.idPersona = P2.idPersona \n" +
                            "WHERE P.idCentro = " + h.getHuecoPK().getIdCentro() + " and \n" +
                            "P.idAlmacen = " + h.getHuecoPK().getIdAlmacen() + " and \n" +
                            "P.idZona = " + h.getHuecoPK().getIdZona() + " and \n" +
                            "P.idCalle = " + h.getHuecoPK().getIdCalle() + " and \n" +
                            "P.idSeccion = " + h.getHuecoPK().getIdSeccion() + " and \n" +
                            "P.idNivel = " + h.getHuecoPK().getIdNivel() + " and \n" +
                            "P.idHueco = ? and \n" +
                            "P.idSubhueco = ?\n" +
                            "GROUP BY P.sscc \n";
                            // With zona 0, empty pallets are dropped. The HAVING literal must stay
                            // identical to the 'Vaco' produced by the CASE above, or nothing would
                            // be filtered.
                            if(h.getHuecoPK().getIdZona()==0){
                                sql+="HAVING texto_tipo_palet <> 'Vaco'";
                            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, h.getHuecoPK().getIdHueco());
                st.setString(2, h.getHuecoPK().getIdSubhueco());
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        es.landezo.ittws.controllers.entities.custom.Palet p = new es.landezo.ittws.controllers.entities.custom.Palet();
                        p.setSscc(rs.getString("sscc"));
                        p.setTipoPalet(rs.getString("texto_tipo_palet"));
                        p.setNumArticulos(rs.getInt("num_lineas"));
                        p.setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                        p.setFechaUbicacion(rs.getTimestamp("fecUbicacion"));
                        // The user is built from idUsuarioUbicacion, and its username is
                        // overwritten with the display name 'apellidos Nombre' from Persona, with
                        // blanks where either part is null.
                        p.setIdUsuario(new Usuario(rs.getInt("idUsuarioUbicacion")));
                        p.getIdUsuario().setUsername(rs.getString("nombre_usuario"));
                        p.setSerie(rs.getString("serieNumero"));
                        p.setSeriePedido(rs.getString("serie_pedido"));
                        p.setNumeroPedido(rs.getInt("numero_pedido"));                        
                        l.add(p);

                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
        
    }
    
    /**
     * Returns the lines of one pallet with the article's reference, description and barcode. Both
     * PL.* and A.* contain idArticulo; JDBC returns the first column with a matching label, which
     * is PL's, so the id is filled even when the article row is missing.
     */
    public List<PaletLinea> getLineasContenedores(String sscc) {
        List<PaletLinea> l = new ArrayList<>();
        try {
            String sql = "select PL.*, A.* \n" +
                            "from PaletLinea PL \n" +
                            "left join Articulo A on PL.idArticulo = A.idArticulo \n" +
                            "where sscc = ?";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        PaletLinea pl = new PaletLinea();
                        // The Articulo is keyed by the line's idArticulo and filled only with
                        // reference, description and barcode.
                        pl.setArticulo(new Articulo(rs.getString("idArticulo")));
                        pl.getArticulo().setReferencia(rs.getString("referencia"));
                        pl.getArticulo().setDescripcion(rs.getString("descripcion"));
                        pl.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                        pl.setPaletLineaPK(new PaletLineaPK());
                        pl.getPaletLineaPK().setIdArticulo(rs.getString("idArticulo"));
                        pl.getPaletLineaPK().setSscc(rs.getString("sscc"));
                        pl.getPaletLineaPK().setLote(rs.getString("lote"));
                        pl.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
                        pl.setUnidad1(rs.getBigDecimal("unidad1"));
                        l.add(pl);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Lists the sscc and creation date of the pallets of a centre and warehouse created on the day
     * of fecha. A null or empty sscc applies no sscc filter; otherwise the sscc is matched with
     * LIKE.
     */
    public List<Palet> getPalets(int idCentro, int idAlmacen, String sscc, Date fecha) {
        List<Palet> l = new ArrayList<>();
        if (sscc == null) {
            sscc = "";
        }
        
        try {
            // The same formatted date is used for both bounds; the upper bound adds 23:59:59 so
            // the whole day is covered.
            String sql = "SELECT sscc, fecha_creacion\n"
                    + "FROM Palet\n"
                    + "WHERE idCentro = " + idCentro + "\n"
                    + "AND idAlmacen = " + idAlmacen + " \n"
                    + "AND fecha_creacion BETWEEN '" + Fecha.formateaFechaEng(fecha) + "' AND '" + Fecha.formateaFechaEng(fecha) + " 23:59:59' \n";
            // The value goes through Cadenas.SQLQuoted and is used as a LIKE pattern, so a caller
            // can pass % to match part of the sscc.
            if(!sscc.isEmpty())  sql += "AND sscc like " + Cadenas.SQLQuoted(sscc) + " \n";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Palet p = new Palet();
                        p.setSscc(rs.getString("sscc"));
                        // getDate keeps only the date, so the time of creation is not returned.
                        p.setFechaCreacion(rs.getDate("fecha_creacion"));
                        l.add(p);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Builds a pallet record for display. First comes a header with centre name, formatted
     * location, location label, observations, alternative centre and warehouse, and blocking data;
     * then every line with its article and the pallet's order reference. When the sscc is unknown
     * or the first query fails, the object created below is returned with no line list set.
     */
    public es.landezo.ittws.controllers.entities.custom.Palet getPaletFicha(String sscc) {
        es.landezo.ittws.controllers.entities.custom.Palet p = new es.landezo.ittws.controllers.entities.custom.Palet();
        try {
            String sql = " SELECT P.*, C.nombre as nombre_centro, H.etiqueta, u.username, pe.nombre, pe.apellidos\n" +
                            " FROM Palet P \n" +
                            "     LEFT JOIN Centro C on C.idCentro = P.idCentro \n" +
                            "     LEFT JOIN Hueco H ON H.idCentro = P.idCentro and \n" +
                            "                          H.idAlmacen = P.idAlmacen and \n" +
                            "                          H.idZona = P.idZona and \n" +
                            "                          H.idCalle = P.idCalle and \n" +
                            "                          H.idSeccion = P.idSeccion and \n" +
                            "                          H.idNivel = P.idNivel and \n" +
                            "                          H.idHueco = P.idHueco and \n" +
                            "                          H.idSubHueco = P.idSubHueco \n"+
                            " LEFT join Usuario u ON u.idUsuario = P.idUsuarioBloqueo\n"+
                            " LEFT join Persona pe ON pe.idPersona = u.idPersona\n"+
                            " WHERE sscc = ?";
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, sscc);
            ResultSet rs = st.executeQuery();
            // Lines are read only when the header row exists, and the line list is created here,
            // just before they are added.
            if (rs.next()) {
                p = new es.landezo.ittws.controllers.entities.custom.Palet();
                p.setPaletLineaList(new ArrayList<>());
                p.setSscc(rs.getString("sscc"));
                p.setReferenciaExterna(rs.getString("referenciaExterna"));
                p.setCentroNombre(rs.getString("nombre_centro"));
                // The location is formatted from its id columns by Comun.formateaHuecoConBarras,
                // separately from the Hueco label stored in etiquetado, so the formatted text
                // exists even when the Hueco row is missing.
                p.setHuecoFormateado(Comun.formateaHuecoConBarras(rs.getInt("idAlmacen"), rs.getInt("idZona"), rs.getInt("idCalle"), rs.getInt("idSeccion"), rs.getInt("idNivel"), rs.getString("idHueco"), rs.getString("idSubHueco")));
                p.setFechaCreacion(rs.getDate("fecha_creacion")); 
                p.setEtiquetado(rs.getString("etiqueta"));
                p.setObservaciones(rs.getString("observaciones"));
                p.setHueco(new es.landezo.ittws.controllers.entities.custom.Hueco());
                p.getHueco().setHuecoPK(new HuecoPK());
                // Only the centre and warehouse of the HuecoPK are filled; the other key parts
                // reach the caller only through the formatted text.
                p.getHueco().getHuecoPK().setIdCentro(rs.getInt("idCentro"));
                p.getHueco().getHuecoPK().setIdAlmacen(rs.getInt("idAlmacen"));
                p.setIdCentroalt(rs.getInt("idCentro_alt"));
                p.setIdAlmacenalt(rs.getInt("idAlmacen_alt"));
                p.setBloqueo(rs.getInt("bloqueo"));
                p.setFechaBloqueo(rs.getTimestamp("fechaBloqueo"));
                // The blocking user text joins username, nombre and apellidos of the user in
                // idUsuarioBloqueo with single spaces.
                p.setUsuarioBloqueo(rs.getString("username")
                        +" "+rs.getString("nombre")
                        +" "+rs.getString("apellidos"));
                // Lines are ordered by article description and then id; the pallet columns
                // repeated in each row feed the per-line Palet below.
                sql = "SELECT P.sscc, L.idArticulo, L.lote, L.fechaCaducidad, L.unidad1, A.descripcion, A.referencia, A.codigo_barras, \n" +
                            "        P.serie_pedido, P.numero_pedido, P.observaciones, P.referenciaExterna \n" +
                            " FROM PaletLinea L \n" +
                            " LEFT JOIN Palet P on P.sscc = L.sscc \n" +
                            " LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                            " WHERE P.sscc = ?\n" +
                            " ORDER BY A.descripcion, L.idArticulo;";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.setString(1, sscc);
                rs = st.executeQuery();
                while(rs.next()) {
                    PaletLinea pl = new PaletLinea();
                    pl.setPaletLineaPK(new PaletLineaPK(rs.getString("sscc"), rs.getString("idArticulo"), rs.getString("lote")));
                    pl.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                    pl.setUnidad1(rs.getBigDecimal("unidad1"));
                    pl.setArticulo(new Articulo(rs.getString("idArticulo")));
                    pl.getArticulo().setDescripcion(rs.getString("descripcion"));
                    pl.getArticulo().setReferencia(rs.getString("referencia"));
                    pl.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                    // Each line carries its own Palet with the order series and number, the
                    // external reference and, in its etiquetado field, the pallet's observaciones.
                    pl.setPalet(new Palet(rs.getString("sscc")));
                    pl.getPalet().setSeriePedido(rs.getString("serie_pedido"));
                    pl.getPalet().setNumeroPedido(rs.getInt("numero_pedido"));
                    pl.getPalet().setEtiquetado(rs.getString("observaciones"));
                    pl.getPalet().setReferenciaExterna(rs.getString("referenciaExterna"));
                    p.getPaletLineaList().add(pl);
                }
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return p;
    }
    
    /**
     * Builds a printable pallet report in ordered steps on one reused statement: the three unit
     * names in Configuracion, their Unidad ids, the header, the lines, and finally each line's
     * quantities converted into the three configured units. ret is set to OK first and switched to
     * an error on an SQLException; the report built up to that point is returned either way.
     */
    public InformePalet getDetallePalet(String sscc, int identificadorArticulo, Respuesta ret) {
        String funcion = "PaletController.getDetallePalet";
        ret.respuestaOK();
        InformePalet palet = new InformePalet();
        palet.setLineas(new ArrayList());
        List<Unidad> unidades = new ArrayList();
        PreparedStatement st = null;
        try {            
            String sql = "select unidad1, unidad2, unidad3 from Configuracion";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            // The three names from the Configuracion row become both the header's unit names and
            // the Unidad list that the conversion step walks in order 1, 2, 3.
            if (rs.next()) {
                palet.setCabecera(new CabeceraPalet());
                Unidad unidad1 = new Unidad();
                unidad1.setTexto(rs.getString("unidad1"));
                palet.getCabecera().setNombreUnidad1(rs.getString("unidad1"));
                unidades.add(unidad1);
                Unidad unidad2 = new Unidad();
                unidad2.setTexto(rs.getString("unidad2"));
                palet.getCabecera().setNombreUnidad2(rs.getString("unidad2"));
                unidades.add(unidad2);
                Unidad unidad3 = new Unidad();
                unidad3.setTexto(rs.getString("unidad3"));
                palet.getCabecera().setNombreUnidad3(rs.getString("unidad3"));
                unidades.add(unidad3); 
            }
            // When Configuracion has no row, the list stays empty, and the name lookup and the id
            // fallback are skipped.
            if (!unidades.isEmpty()) {
                for (Unidad u : unidades) {
                    conf.cerrarST(st);
                    // Each name is resolved to its Unidad id by exact text; a name with no match
                    // keeps whatever id the new Unidad had.
                    st = conf.getConexion().getConexion().prepareStatement("select idUnidad from Unidad where texto=?");
                    st.setString(1, u.getTexto());
                    rs = st.executeQuery();
                    if (rs.next()) {
                        u.setIdUnidad(rs.getInt("idUnidad"));
                    }
                }
                // When the first entry's id equals 0, all three entries are replaced by the first
                // three Unidad rows in id order, ids and texts both. With fewer than three rows,
                // only that many entries change.
                if (unidades.get(0).getIdUnidad().equals(0)) {
                    sql = "select * from Unidad order by idUnidad limit 3";
                    conf.cerrarST(st);
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    rs = st.executeQuery();
                    int i = 0;
                    while (rs.next()) {
                        unidades.get(i).setIdUnidad(rs.getInt("idUnidad"));
                        unidades.get(i).setTexto(rs.getString("texto"));
                        i++;
                    }
                }
            }
            // In the header query, the LIN subquery counts distinct articles and sums units over
            // the whole pallet, and single-article pallets expose that article and total. One
            // article in lots of 10 and 5 gives 'Monoproducto' with unidad1 15, while several
            // articles give blanks and 0. The origin code maps 0 to 3 to the fixed texts in the
            // case.
            sql = "SELECT P.sscc, P.fecha_creacion, trim(concat_ws(' ', J1.nombre, J1.apellidos)) as usuario_alta, \n" +
                        Comun.huecoEditado("H.", "etiqueta", false) +
                        "\n" +
                        "        ,P.fecha_ubicacion, trim(concat_ws(' ', J2.nombre, J2.apellidos)) as usuario_ubicacion, \n" +
                        "        case P.origen when 0 then 'Sin Documento'\n" +
                        "                      when 1 then 'Fabricación'\n" +
                        "                      when 2 then 'Compra'\n" +
                        "                      when 3 then 'Venta'\n" +
                        "                      else ' ' end as texto_origen, P.origen, \n" +
                        "        if(ifnull(LIN.lineas,0) = 1, 'Monoproducto', if(ifnull(LIN.lineas,0) = 0, 'Vacío', 'Multiproducto')) as texto_tipo_palet, \n" +
                        "        if(ifnull(LIN.lineas,0) = 1, LIN.idArticulo, '') as idArticulo, \n" +
                        "        if(ifnull(LIN.lineas,0) = 1, LIN.referencia_art, '') as referencia, \n" +
                        "        if(ifnull(LIN.lineas,0) = 1, LIN.descripcion, '') as descripcion, \n" +
                        "        if(ifnull(LIN.lineas,0) = 1, LIN.unidad1, 0.0000000) as unidad1 \n" +
                        " FROM Palet P \n" +
                        "   LEFT JOIN Hueco H on H.idCentro = P.idCentro and \n" +
                        "                        H.idAlmacen = P.idAlmacen and \n" +
                        "                        H.idZona = P.idZona and \n" +
                        "                        H.idCalle = P.idCalle and \n" +
                        "                        H.idSeccion = P.idSeccion and \n" +
                        "                        H.idNivel = P.idNivel and \n" +
                        "                        H.idHueco = P.idHueco and \n" +
                        "                        H.idSubhueco = P.idSubHueco \n" +
                        "   LEFT JOIN Usuario U1 on U1.idUsuario = P.idUsuario \n" +
                        "   LEFT JOIN Persona J1 on J1.idPersona = U1.idPersona \n" +
                        "   LEFT JOIN Usuario U2 on U2.idUsuario = P.idUsuarioUbicacion \n" +
                        "   LEFT JOIN Persona J2 on J2.idPersona = U2.idPersona \n" +
                        "   LEFT JOIN (SELECT P.sscc, L.idArticulo, A.referencia as referencia_art, A.descripcion,  \n" +
                        "                     count(distinct L.idArticulo) as lineas, sum(L.unidad1) as unidad1 \n" +
                        "              FROM Palet P  \n" +
                        "                   LEFT JOIN PaletLinea L ON L.sscc = P.sscc \n" +
                        "                   LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                        "               WHERE P.sscc = ? \n" +
                        "               GROUP BY P.sscc) as LIN on LIN.sscc = P.sscc \n" +                            
                        "WHERE P.sscc = ?";
            // The sscc is bound twice, once for the LIN subquery and once for the outer where.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, sscc);
            st.setString(2, sscc);
            rs = st.executeQuery();
            // Header fields go into the cabecera created from the Configuracion row; numbers are
            // also formatted with two decimals by Cadenas.formateaNumeroES, for display next to
            // the raw values.
            while (rs.next()) { 
                palet.getCabecera().setSscc(rs.getString("sscc"));
                palet.getCabecera().setFechaCreacion(rs.getDate("fecha_creacion"));
                palet.getCabecera().setFechaCreacionFormateada(Fecha.formateaFecha(rs.getDate("fecha_creacion")));
                palet.getCabecera().setUsuarioAlta(rs.getString("usuario_alta"));
                palet.getCabecera().setFechaUbicacion(rs.getDate("fecha_ubicacion"));
                palet.getCabecera().setFechaUbicacionFormateada(Fecha.formateaFecha(rs.getDate("fecha_ubicacion")));
                palet.getCabecera().setUsuarioUbicacion(rs.getString("usuario_ubicacion"));
                palet.getCabecera().setTextoOrigen(rs.getString("texto_origen"));
                palet.getCabecera().setOrigen(rs.getInt("origen"));
                palet.getCabecera().setTextoTipoPalet(rs.getString("texto_tipo_palet"));
                palet.getCabecera().setEtiqueta(rs.getString("etiqueta"));
                palet.getCabecera().setUnidad1(rs.getDouble("unidad1"));
                palet.getCabecera().setUnidad1Redondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad1"),2));
            }
            // Lineas
            sql = "SELECT L.*, A.descripcion, \n" +
                        "        cast(0 as decimal(15,4)) as unidad1Emp, \n" +
                        "        cast(0 as decimal(15,4)) as unidad2Emp, \n" +
                        "        cast(0 as decimal(15,4)) as unidad3Emp, \n" +
                        "        if(" + identificadorArticulo + " = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia \n" +
                        "FROM PaletLinea L \n" +
                        "LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                        "WHERE L.sscc = ?";
            // In the lines query, identificadorArticulo is written into the text. A value of 0
            // always shows the article id as referencia; any other value shows the article's
            // reference unless it is missing or empty. The three unidadNEmp columns start at 0 and
            // are filled by the conversion loop.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, sscc);
            rs = st.executeQuery();
            while (rs.next()) { 
                LineasPalet linea = new LineasPalet();
                linea.setSscc(rs.getString("sscc"));
                // fecha_creacion, idUsuario and the three unit quantities come from PL.*, giving
                // one LineasPalet per PaletLinea row.
                linea.setFechaCreacion(rs.getDate("fecha_creacion"));
                linea.setFechaCreacionFormateada(Fecha.formateaFecha(rs.getDate("fecha_creacion")));
                linea.setIdUsuario(rs.getInt("idUsuario"));
                linea.setIdArticulo(rs.getString("idArticulo"));
                linea.setLote(rs.getString("lote"));
                linea.setUnidad1(rs.getDouble("unidad1"));
                linea.setUnidad1Redondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad1"),2));
                linea.setUnidad2(rs.getDouble("unidad2"));
                linea.setUnidad2Redondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad2"),2));
                linea.setUnidad3(rs.getDouble("unidad3"));
                linea.setUnidad3Redondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad3"),2));
                linea.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                linea.setFechaCaducidadFormateada(Fecha.formateaFecha(rs.getDate("fechaCaducidad")));
                linea.setDescripcion(rs.getString("descripcion"));
                linea.setReferencia(rs.getString("referencia"));
                linea.setUnidad1Emp(rs.getDouble("unidad1Emp"));
                linea.setUnidad1EmpRedondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad1Emp"),2));
                linea.setUnidad2Emp(rs.getDouble("unidad2Emp"));
                linea.setUnidad2EmpRedondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad2Emp"),2));
                linea.setUnidad3Emp(rs.getDouble("unidad3Emp"));
                linea.setUnidad3EmpRedondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad3Emp"),2));
                palet.getLineas().add(linea);
            }
            // For each line, one query reads the article's base unit and its ArticuloUnidad
            // conversion and operation for each of the three configured unit ids. The units are
            // joined with LEFT JOIN, so a missing conversion reads as null.
            if (palet.getLineas() != null && !palet.getLineas().isEmpty()) {
                for (LineasPalet p : palet.getLineas()) {
                    sql = "select A.idUnidad, \n" +
                            "U1.idUnidad as idUnidad1, U1.conversion as conversion1, U1.operacion as operacion1, \n" +
                            "U2.idUnidad as idUnidad2, U2.conversion as conversion2, U2.operacion as operacion2, \n" +
                            "U3.idUnidad as idUnidad3, U3.conversion as conversion3, U3.operacion as operacion3 \n" +
                            "from Articulo A \n" +
                            "left join ArticuloUnidad U1 on A.idArticulo = U1.idArticulo and U1.idUnidad = " + unidades.get(0).getIdUnidad() + "\n" +
                            "left join ArticuloUnidad U2 on A.idArticulo = U2.idArticulo and U2.idUnidad = " + unidades.get(1).getIdUnidad() + " \n" +
                            "left join ArticuloUnidad U3 on A.idArticulo = U3.idArticulo and U3.idUnidad = " + unidades.get(2).getIdUnidad() + " \n" +
                            "where A.idArticulo = ?";
                    // The previous statement is passed to conf.cerrarST before st is reassigned,
                    // as at every step of this method.
                    conf.cerrarST(st);
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.setString(1, p.getIdArticulo());
                    rs = st.executeQuery();
                    if (rs.next()) {
                        // i is the 1-based position of the configured unit and matches the suffix
                        // of the conversion and operacion columns. It is incremented even for
                        // units with no id, so positions stay aligned with the columns.
                        int i = 1;
                        for (Unidad u : unidades) {
                            // Units whose id is null or not above 0 are skipped, leaving that
                            // line's Emp value at the 0 from the lines query.
                            if (u.getIdUnidad() != null && u.getIdUnidad() > 0) {
                                if (rs.getInt("idUnidad") == u.getIdUnidad()) { // Unidad del articulo es la misma de la configuración
                                    switch(i) {
                                        case 1:
                                            p.setUnidad1Emp(p.getUnidad1());
                                            p.setUnidad1EmpRedondeada(Cadenas.formateaNumeroES(p.getUnidad1Emp(), 2));
                                            break;
                                        case 2:
                                            p.setUnidad2Emp(p.getUnidad2());
                                            p.setUnidad2EmpRedondeada(Cadenas.formateaNumeroES(p.getUnidad2Emp(), 2));
                                            break;
                                        default:
                                            p.setUnidad3Emp(p.getUnidad3());
                                            p.setUnidad3EmpRedondeada(Cadenas.formateaNumeroES(p.getUnidad3Emp(), 2));
                                            break;
                                    }
                                } else { // Unidad del articulo es distinta a la de la configuración
                                    if (rs.getFloat("conversion" + i) != 0) { // Esta unidad de la configuración está preparada en el articulo                               
                                        // Only the '*' operation is applied: the line's quantity
                                        // at position i times the conversion, rounded to 4
                                        // decimals and shown with 2. For example, unidad2 = 3 with
                                        // conversion2 = 12 gives unidad2Emp 36. Any other
                                        // operation leaves the 0 from the lines query.
                                        if (rs.getString("operacion" + i).equals("*")) {
                                            switch(i) {
                                                case 1:
                                                    p.setUnidad1Emp(Matematicas.redondea((p.getUnidad1() * rs.getDouble("conversion" + i)), 4));
                                                    p.setUnidad1EmpRedondeada(Cadenas.formateaNumeroES(p.getUnidad1Emp(), 2));
                                                    break;
                                                case 2:
                                                    p.setUnidad2Emp(Matematicas.redondea((p.getUnidad2() * rs.getDouble("conversion" + i)), 4));
                                                    p.setUnidad2EmpRedondeada(Cadenas.formateaNumeroES(p.getUnidad2Emp(), 2));
                                                    break;
                                                default:
                                                    p.setUnidad3Emp(Matematicas.redondea((p.getUnidad3() * rs.getDouble("conversion" + i)), 4));
                                                    p.setUnidad3EmpRedondeada(Cadenas.formateaNumeroES(p.getUnidad3Emp(), 2));
                                                    break;
                                            }
                                        }
                                    } else { // Esta unidad de la configuración no está preparada en el articulo
                                        // A null conversion reads as 0 through getFloat, so a unit
                                        // for which the article has no ArticuloUnidad row also
                                        // lands here and shows "0".
                                        switch(i) {
                                            case 1:
                                                p.setUnidad1Emp(0.0);
                                                p.setUnidad1EmpRedondeada("0");
                                                break;
                                            case 2:
                                                p.setUnidad2Emp(0.0);
                                                p.setUnidad2EmpRedondeada("0");
                                                break;
                                            default:
                                                p.setUnidad3Emp(0.0);
                                                p.setUnidad3EmpRedondeada("0");
                                                break;
                                        }
                                    }
                                }    
                            }
                            i++;
                        }
                    }
                }
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " +e.getMessage());     
        } finally {
            conf.cerrarST(st);
        }
        return palet;
    }
    
    /**
     * Lists the pallets of a centre with at least one line whose location has zona 0 and hueco
     * 'SS', one entry per pallet in sscc order with its location label.
     */
    public List<Palet> getContenedoresSuelo(int idCentro) {
        List<Palet> l = new ArrayList<>();
        String etiqueta = Comun.huecoEditado("P.", "etiqueta");
        try {
            String sql = "SELECT P.sscc," + etiqueta + " \n" +
                            " FROM Palet P \n" +
                            "INNER JOIN PaletLinea PL on PL.sscc = P.sscc \n" +
                            "WHERE idCentro = " + idCentro + " \n" +
                            " AND   idZona = 0 \n" +
                            " AND   idHueco = 'SS'\n" +
                            "GROUP BY P.sscc \n" +
                            "ORDER BY P.sscc";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Palet p = new Palet();
                        p.setSscc(rs.getString("sscc"));
                        p.setHueco(new Hueco());
                        // Only the label of the Hueco is filled; its key is left unset.
                        p.getHueco().setEtiqueta(rs.getString("etiqueta"));
                        l.add(p);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("getContenedoresSuelo -> " + e.getMessage());
        }
        return l;
    }
    /**
     * Counts, per typology, the distinct pallets holding at least one article whose depositor is
     * idTerceroDeposito; pallets without typology are reported as 'Sin tipología'. The distinct
     * subquery makes a pallet count once however many matching lines it has. Pallets P1 and P2 of
     * typology 2 and P3 with none give two rows, with counts 2 and 1.
     */
    public List<PaletTipologia> getNumeroPaletsPoprTipologia(long idTerceroDeposito){
        List<PaletTipologia> l= new ArrayList<>();
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("select ifnull(pt.descripcion,'Sin tipología') as descripcion,count(*) as numeroPalets from (select distinct p.sscc,p.idPaletTipologia from Palet p \n"
                    + "inner join PaletLinea pl on p.sscc=pl.sscc "
                    + "inner join Articulo a on pl.idArticulo=a.idArticulo and a.idTerceroDeposito=?\n"
                    + ") as ss\n"
                    + "left join PaletTipologia pt on ss.idPaletTipologia=pt.idPaletTipologia\n"
                    + "group by ss.idPaletTipologia;")) {
            st.setLong(1, idTerceroDeposito);
            try (ResultSet rs=st.executeQuery()) {
                while(rs.next()){
                    PaletTipologia pt=new PaletTipologia();
                    pt.setDescripcion(rs.getString("descripcion"));
                    // The pallet count is stored in the idPaletTipologia field, so the returned
                    // objects carry no typology id.
                    pt.setIdPaletTipologia(rs.getInt("numeroPalets"));
                    l.add(pt);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    /**
     * Search query returning one PaletLinea per pallet of the centre and warehouse, summarising
     * its type and, for single-article pallets, the article and total units. Optional filters
     * cover an article list, creation and placement date ranges, an sscc pattern, origin and type.
     * Filters are appended in statement order, and the bind loop must bind article ids first and
     * the sscc pattern last to match the placeholders.
     */
    public List<PaletLinea> getPaletsConsulta(int idCentro, int idAlmacen, String articulos, Date fechaInicio, Date fechaFin, 
            Date fechaUbiInicio, Date fechaUbiFin, String matricula, int origen, int tipoPalet) {
        List<PaletLinea> l = new ArrayList<>();
        String etiqueta = Comun.huecoEditado("H.", "etiqueta", false);
        // The client identification from configuration is written into the call to the database
        // function etiquetaAlternativaFormateada.
        String identificacionCliente = conf.ConfiguracionValorString("Identificacion_cliente");
        String sql = " SELECT P.sscc, P.fecha_creacion, trim(concat_ws(' ', J1.nombre, J1.apellidos)) as usuario_alta, P.idCentro, P.idCentro_alt, P.idAlmacen, P.idAlmacen_alt, \n" +
                        " cast(etiquetaAlternativaFormateada('" + identificacionCliente + "',H.etiquetaAlternativa) as char) as ETAF, \n" +
                        etiqueta + ", \n" +
                        " P.fecha_ubicacion, trim(concat_ws(' ', J2.nombre, J2.apellidos)) as usuario_ubicacion, \n" +
                        " case P.origen when 0 then 'Sin Documento'\n" +
                        "               when 1 then   'Fabricación '\n" +
                        "               when 2 then   'Compra'\n" +
                        "               when 3 then   'Venta'\n" +
                        "               when 100 then 'Alta' \n" +
                        "               else '' end as texto_origen, P.origen, \n" +
                        " if(ifnull(count(distinct LIN.idArticulo),0) = 1, 'Monoproducto', if(ifnull(count(distinct LIN.idArticulo),0) = 0, 'Vacío', 'Multiproducto')) as texto_tipo_palet, \n" +
                        " if(ifnull(count(distinct LIN.idArticulo),0) = 1, LIN.idArticulo, '') as idArticulo, \n" +
                        " if(ifnull(count(distinct LIN.idArticulo),0) = 1, A.referencia, '') as referencia, \n" +
                        " if(ifnull(count(distinct LIN.idArticulo),0) = 1, A.descripcion, '') as descripcion, \n" +
                        " if(ifnull(count(distinct LIN.idArticulo),0) = 1, A.codigo_barras, '') as codigoBarras, if(ifnull(count(distinct LIN.idArticulo),0) = 1, sum(LIN.unidad1), 0.0000000) as unidad1, \n" +
                        " P.serie_pedido,P.numero_pedido, ifnull(count(distinct LIN.idArticulo),0) as tipoPalet \n" +
                        " FROM Palet P \n";
        List<String> listaArticulos = new ArrayList<>();
        // An article list turns the line join into an inner join restricted to those ids, so only
        // pallets holding one of them are returned, and type, article and units come from the
        // matching lines only. separaValoresSQL splits the list and one ? is generated per value:
        // 'A','B' gives in (?,?).
        if(articulos!=null && !articulos.isEmpty()){
            listaArticulos = separaValoresSQL(articulos);
            sql +=" INNER JOIN PaletLinea LIN on P.sscc = LIN.sscc and LIN.idArticulo in (" + String.join(",", Collections.nCopies(listaArticulos.size(), "?")) + ") \n";
        }else{
            // Without a list every pallet is kept, including empty ones, which come out as
            // 'Vacío'.
            sql+=" LEFT JOIN PaletLinea LIN on P.sscc = LIN.sscc \n";
        }
        sql+=" LEFT JOIN Articulo A on A.idArticulo = LIN.idArticulo \n"  +
             " LEFT JOIN Hueco H on H.idCentro = P.idCentro and \n" +
                                "                      H.idAlmacen = P.idAlmacen and \n" +
                                "                      H.idZona = P.idZona and \n" +
                                "                      H.idCalle = P.idCalle and \n" +
                                "                      H.idSeccion = P.idSeccion and \n" +
                                "                      H.idNivel = P.idNivel and \n" +
                                "                      H.idHueco = P.idHueco and \n" +
                                "                      H.idSubhueco = P.idSubHueco \n" +
             " LEFT JOIN Usuario U1 on U1.idUsuario = P.idUsuario \n" +
             " LEFT JOIN Persona J1 on J1.idPersona = U1.idPersona \n" +
             " LEFT JOIN Usuario U2 on U2.idUsuario = P.idUsuarioUbicacion \n" +
             " LEFT JOIN Persona J2 on J2.idPersona = U2.idPersona \n" +
             " WHERE P.idCentro = " + idCentro + " and P.idAlmacen = " + idAlmacen + " \n";
        // Each date bound is inclusive of the whole day: the start is taken from 00:00:00 and the
        // end up to 23:59:59.
        if (fechaInicio != null) {
            sql += " and P.fecha_creacion >= '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' \n";
        }
        if (fechaFin != null) {
            sql += " and P.fecha_creacion <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";
        }
        if (fechaUbiInicio != null) {
            sql += " and P.fecha_ubicacion >= '" + Fecha.formateaFechaEng(fechaUbiInicio) + " 00:00:00' \n";
        }
        if (fechaUbiFin != null) {
            sql += " and P.fecha_ubicacion <= '" + Fecha.formateaFechaEng(fechaUbiFin) + " 23:59:59' \n";
        }
        // The sscc filter uses LIKE, so the value can carry wildcards; it is bound as the last
        // placeholder.
        if (matricula != null && !matricula.isEmpty()) {
            sql += " and P.sscc like ? \n";
        }
        // origen -1 disables the filter; 4 is translated to the stored code 100, shown as 'Alta',
        // and any other value is compared as given.
        if (origen != -1) {
            sql += "and P.origen = ";
            if (origen == 4) {
                sql += 100;
            } else {
                sql += origen;
            }
            sql += " \n";
        }
        sql += " GROUP BY P.sscc \n";
        // tipoPalet is the count of distinct articles. 0 and 1 keep pallets with exactly that
        // count, 2 keeps pallets with more than one, and a negative value disables the filter.
        if (tipoPalet > -1) {
            sql += " HAVING tipoPalet ";
            switch (tipoPalet) {
                case 0:
                case 1:
                    sql += " = " + tipoPalet;
                    break;
                case 2:
                    sql += " > 1";
                    break;
            }
    
        }
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // indice advances through the article ids in list order, then the sscc pattern takes
            // the next position.
            int indice = 1;
            for (String idArticulo : listaArticulos) {
                st.setString(indice++, idArticulo);
            }
            // The same condition as when the text was built decides whether the pattern is bound,
            // keeping binds and placeholders equal in number.
            if (matricula != null && !matricula.isEmpty()) {
                st.setString(indice, matricula);
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    PaletLinea pl = new PaletLinea();
                    pl.setPaletLineaPK(new PaletLineaPK());
                    pl.getPaletLineaPK().setIdArticulo(rs.getString("idArticulo"));
                    pl.getPaletLineaPK().setSscc(rs.getString("sscc"));
                    pl.setPalet(new Palet(rs.getString("sscc")));
                    pl.getPalet().setEtiquetado(rs.getString("etiqueta"));
                    pl.getPalet().setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                    pl.getPalet().setNombreUsuarioCreacion(rs.getString("usuario_alta"));
                    pl.getPalet().setFechaUbicacion(rs.getTimestamp("fecha_ubicacion"));
                    pl.getPalet().setNombreUsuarioUbicacion(rs.getString("usuario_ubicacion"));
                    pl.getPalet().setTextoOrigen(rs.getString("texto_origen"));
                    pl.getPalet().setTextoTipoPalet(rs.getString("texto_tipo_palet"));
                    pl.getPalet().setSeriePedido(rs.getString("serie_pedido"));
                    pl.getPalet().setNumeroPedido(rs.getInt("numero_pedido"));
                    pl.getPalet().setHueco(new Hueco(new HuecoPK()));
                    pl.getPalet().getHueco().getHuecoPK().setIdCentro(rs.getInt("idCentro"));
                    pl.getPalet().getHueco().getHuecoPK().setIdAlmacen(rs.getInt("idAlmacen"));
                    pl.getPalet().setIdCentroalt(rs.getInt("idCentro_alt"));
                    pl.getPalet().setIdAlmacenalt(rs.getInt("idAlmacen_alt"));
                    pl.setArticulo(new Articulo(rs.getString("idArticulo")));
                    pl.getArticulo().setDescripcion(rs.getString("descripcion"));
                    pl.getArticulo().setReferencia(rs.getString("referencia"));
                    pl.getArticulo().setCodigoBarras(rs.getString("codigoBarras"));
                    pl.setUnidad1(rs.getBigDecimal("unidad1"));
                    l.add(pl);
                }
            }
        } catch (SQLException e) {
            System.out.println("getPaletsConsulta -> " + e.getMessage());
        }
        return l;       
    }
    
    /**
     * True only when the pallet has lines of exactly one article spread over more than one lot.
     * Article X in lots L1 and L2 gives true; two articles, or one lot, give false; an unknown or
     * empty pallet gives 0 articles and false. count(distinct) ignores null lots, so lots L1 and
     * null count as one lot.
     */
    public boolean mismoArticuloVariosLotes(String sscc) {
        boolean res = false;
        try {
            String sql = "select count(distinct PL.idArticulo) as num_articulos, \n" +
                        "        count(distinct PL.lote) as num_lotes \n" +
                        "from Palet P \n" +
                        "inner join PaletLinea PL on PL.sscc = P.sscc \n" +
                        "where P.sscc = ?";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        if (rs.getInt("num_articulos") == 1 && rs.getInt("num_lotes") > 1) {
                            res = true;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return res;    
    }
    
    /**
     * Lists the expeditions the pallet was shipped in, one entry per expedition not in state 2 or
     * 6, with the order number, delivery document and state. The list can be limited to
     * expeditions created between the given days, and results are ordered by creation date.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Palet> getHistoricoSalidas(String sscc, Date fechaInicio, Date fechaFin) {
        List<es.landezo.ittws.controllers.entities.custom.Palet> l = new ArrayList<>();
        try {
            String sqlFechaInicio = "";
            if (fechaInicio != null)
                sqlFechaInicio = " and date(E.fecha_creacion) >= '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' \n";
            String sqlFechaFin = "";
            if (fechaFin != null)
                sqlFechaFin = " and date(E.fecha_creacion) <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";
            
            // albaran shows the series and number of the expedition's document when that number is
            // not 0, and falls back to the expedition id otherwise. The where test on E.estado
            // drops lines whose expedition row is missing, since a null state fails the not in
            // test.
            String sql = "SELECT L.sscc, L.idExpedicion, E.idPedidoSalida, E.fecha_creacion, E.idPedidoSalida, \n" +
                                "trim(concat_ws(' ',PS.serie, PS.numero)) as num_pedido, \n" +
                                "if(E.numero_documento <> 0, trim(concat_ws(' ',E.serie_documento, E.numero_documento)), E.idExpedicion) as albaran, E.estado, L.idArticulo,\n" +
                                "A.referencia, A.descripcion, A.codigo_barras \n" +
                            "from Palet P\n" +
                            "INNER JOIN ExpedicionLinea L on P.sscc = L.sscc\n" +
                            "LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                            "LEFT JOIN Expedicion E ON E.idExpedicion = L.idExpedicion\n" +
                            "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n" +
                            "WHERE E.estado not in(2,6) and P.sscc = ?\n" +
                            sqlFechaInicio + sqlFechaFin +
                            "GROUP BY L.sscc, L.idExpedicion \n" +
                            "ORDER BY L.sscc, E.fecha_creacion;";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        es.landezo.ittws.controllers.entities.custom.Palet palet = new es.landezo.ittws.controllers.entities.custom.Palet();
                        palet.setSscc(rs.getString("sscc"));
                        palet.setIdExpedicion(rs.getLong("idExpedicion"));
                        palet.setIdPedidoSalida(rs.getLong("idPedidoSalida"));
                        palet.setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                        palet.setPedido(rs.getString("num_pedido"));
                        palet.setAlbaran(rs.getString("albaran"));
                        palet.setEstado(rs.getShort("estado"));
                        palet.setArticulo(new Articulo(rs.getString("idArticulo")));
                        palet.getArticulo().setReferencia(rs.getString("referencia"));
                        palet.getArticulo().setDescripcion(rs.getString("descripcion"));
                        palet.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                        l.add(palet);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Lists the shipped lines of one expedition for the pallet, without grouping, with article
     * data, quantity and the user who recorded each line. The list can be limited by the
     * expedition's creation day.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Palet> getHistoricoSalidasLineas(String sscc, Long idExpedicion,  Date fechaInicio, Date fechaFin) {
        List<es.landezo.ittws.controllers.entities.custom.Palet> listaPalets = new ArrayList<>();
        try {
            String sqlFechaInicio = "";
            if (fechaInicio != null)
                sqlFechaInicio = " and date(E.fecha_creacion) >= '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' \n";
            String sqlFechaFin = "";
            if (fechaFin != null)
                sqlFechaFin = " and date(E.fecha_creacion) <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";
            
            // nombre_usuario is the person's name and surnames when the Persona has a non-empty
            // name, and the user's username otherwise.
            String sql = "SELECT EL.sscc, EL.idExpedicion, EL.idArticulo, EL.lote, EL.fechaCaducidad, EL.unidad1, A.descripcion, A.referencia, A.codigo_barras,\n" +
                            "if(ifnull(P.nombre, '') <> '', trim(concat_ws(' ', P.nombre, P.apellidos)), U.username) as nombre_usuario\n" +
                            "FROM Palet T\n" +
                            "INNER JOIN ExpedicionLinea EL on EL.sscc = T.sscc\n" +
                            "LEFT JOIN Expedicion E on E.idExpedicion = EL.idExpedicion\n" +
                            "LEFT JOIN Articulo A on A.idArticulo = EL.idArticulo\n" +
                            "LEFT JOIN Usuario U on U.idUsuario = EL.idUsuario\n" +
                            "LEFT JOIN Persona P on P.idPersona = U.idPersona\n" +
                            "WHERE T.sscc = ? and E.idExpedicion=" + idExpedicion + "\n" +
                                  sqlFechaInicio + sqlFechaFin + 
                            "ORDER BY EL.sscc, EL.idExpedicion, A.descripcion, EL.idArticulo;";                          
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        es.landezo.ittws.controllers.entities.custom.Palet pt = new es.landezo.ittws.controllers.entities.custom.Palet();
                        pt.setSscc(rs.getString("sscc"));
                        pt.setIdExpedicion(rs.getLong("idExpedicion"));
                        pt.setLote(rs.getString("lote"));
                        pt.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                        pt.setUnidad1(rs.getFloat("unidad1"));
                        pt.setArticulo(new Articulo(rs.getString("idArticulo")));
                        pt.getArticulo().setReferencia(rs.getString("referencia"));
                        pt.getArticulo().setDescripcion(rs.getString("descripcion"));
                        pt.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                        pt.setNombreUsuario(rs.getString("nombre_usuario"));
                        listaPalets.add(pt);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return listaPalets;
    }
    
    /**
     * Lists the movement documents that put stock into the pallet in the given centre and
     * warehouse, taking only documents whose idDocumentoMovimientoOrigen is 1. There is one entry
     * per document in creation order, optionally limited by the movement's creation day.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Palet> getHistoricoAltas(String sscc, int idCentro, int idAlmacen, Date fechaInicio, Date fechaFin) {
        List<es.landezo.ittws.controllers.entities.custom.Palet> listaPalets = new ArrayList<>();
        try {
            String sqlFechaInicio = "";
            if (fechaInicio != null)
                sqlFechaInicio = " and date(M.fecha_creacion) >= '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' \n";
            String sqlFechaFin = "";
            if (fechaFin != null)
                sqlFechaFin = " and date(M.fecha_creacion) <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";
            
            // dest_sscc is aliased as sscc so the mapping reads the same label as the other
            // history methods.
            String sql = "select M.dest_sscc as sscc, M.idDocumentoMovimiento, M.fecha_creacion\n" +
                            "from Palet P\n" +
                            "inner join Movimiento M on M.dest_sscc = P.sscc\n" +
                            "inner join DocumentoMovimiento D on M.idDocumentoMovimiento = D.idDocumentoMovimiento\n" +
                            "where D.idDocumentoMovimientoOrigen=1 and M.dest_idCentro = " + idCentro + " and M.dest_idAlmacen = " + idAlmacen + "\n" +
                                  "and P.sscc = ?\n" +
                                  sqlFechaInicio + sqlFechaFin +                                
                                  "group by M.dest_sscc, M.idDocumentoMovimiento\n" +
                                  "order by M.dest_sscc, M.fecha_creacion;";                                                                                                                      
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        es.landezo.ittws.controllers.entities.custom.Palet pt = new es.landezo.ittws.controllers.entities.custom.Palet();
                        pt.setSscc(rs.getString("sscc"));
                        pt.setIdDocumentoMovimiento(rs.getLong("idDocumentoMovimiento"));
                        pt.setFechaCreacion(rs.getDate("fecha_creacion"));
                        listaPalets.add(pt);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return listaPalets;
    }
    
    /**
     * Lists the movement lines of one such document for the pallet, with article data, lot,
     * expiry, quantity and the user name chosen as in getHistoricoSalidasLineas. The same centre,
     * warehouse, origin and date filters as in getHistoricoAltas apply.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Palet> getHistoricoAltasLineas(String sscc, int idCentro, int idAlmacen, Date fechaInicio, Date fechaFin, long idDocumentoMovimiento) {
        List<es.landezo.ittws.controllers.entities.custom.Palet> listaPalets = new ArrayList<>();
        try {
            String sqlFechaInicio = "";
            if (fechaInicio != null)
                sqlFechaInicio = " and date(M.fecha_creacion) >= '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' \n";
            String sqlFechaFin = "";
            if (fechaFin != null)
                sqlFechaFin = " and date(M.fecha_creacion) <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";
            
            String sql = "SELECT M.dest_sscc as sscc, M.idDocumentoMovimiento, M.idArticulo, M.lote, M.fechaCaducidad, M.unidad1, A.descripcion, A.referencia, A.codigo_barras,\n" +
                            "        if(ifnull(P.nombre, '') <> '', trim(concat_ws(' ', P.nombre, P.apellidos)), U.username) as nombre_usuario\n" +
                            "FROM Palet T\n" +
                            "INNER JOIN Movimiento M on M.dest_sscc = T.sscc\n" +
                            "INNER JOIN DocumentoMovimiento D on M.idDocumentoMovimiento = D.idDocumentoMovimiento\n" +
                            "LEFT JOIN Articulo A on A.idArticulo = M.idArticulo\n" +
                            "LEFT JOIN Usuario U on U.idUsuario = M.idUsuario\n" +
                            "LEFT JOIN Persona P on P.idPersona = U.idPersona\n" +
                            "WHERE D.idDocumentoMovimientoOrigen = 1 \n" +
                                  "AND M.dest_idCentro = " + idCentro + " AND M.dest_idAlmacen = " + idAlmacen + " AND T.sscc = ? " +
                                  "AND M.idDocumentoMovimiento = " + idDocumentoMovimiento + "\n" +
                                  sqlFechaInicio + sqlFechaFin +
                                  "ORDER BY M.dest_sscc, M.idDocumentoMovimiento, A.descripcion, M.idArticulo";                                                                                              
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        es.landezo.ittws.controllers.entities.custom.Palet pt = new es.landezo.ittws.controllers.entities.custom.Palet();
                        pt.setSscc(rs.getString("sscc"));
                        pt.setIdDocumentoMovimiento(rs.getLong("idDocumentoMovimiento"));
                        pt.setArticulo(new Articulo(rs.getString("idArticulo")));
                        pt.getArticulo().setReferencia(rs.getString("referencia"));
                        pt.getArticulo().setDescripcion(rs.getString("descripcion"));
                        pt.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                        pt.setLote(rs.getString("lote"));
                        pt.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                        pt.setUnidad1(rs.getFloat("unidad1"));
                        pt.setNombreUsuario(rs.getString("nombre_usuario"));
                        listaPalets.add(pt);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return listaPalets;
    }

    /**
     * Overwrites both the observations and the external reference of one pallet. A null
     * observation is stored as SQL NULL, while a null external reference is stored as an empty
     * string. A null sscc is rejected before any SQL, with 'SSCC es nulo.' placed in the returned
     * Respuesta. The number of updated rows is not examined, so the Respuesta changes only when an
     * exception is caught.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta setObservacionReferenciaExternaPalet(String observaciones, String referenciaExterna, String sscc) {
        String funcion = this.getClass().getName()+".setObservacionReferenciaExternaPalet";
        es.landezo.ittws.controllers.entities.custom.Respuesta r = new es.landezo.ittws.controllers.entities.custom.Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            if (sscc == null)
                throw new Exception("SSCC es nulo.");
            
            st = conf.getConexion().getConexion().prepareStatement("UPDATE Palet \n SET observaciones=?, referenciaExterna=? \n WHERE sscc=?");
            
            if (observaciones != null)
                st.setString(1, observaciones);
            else
                st.setNull(1, Types.NULL);
            
            st.setString(2, (referenciaExterna != null ? referenciaExterna : ""));
            
            st.setString(3, sscc);
            
            st.executeUpdate();
            
        } catch (SQLException e) {
            r.respuestaError(funcion+ ": " +e.getMessage());
            System.out.println(funcion+ ": " +e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion+ ": " +e.getMessage());
            System.out.println(funcion+ ": " +e.getMessage());
        } finally {
            try {
                if(st != null)          st.close();
                if(rs != null)          rs.close();
                if(rs_key != null)      rs_key.close();
            } catch(SQLException e) {
                
            }            
        }
        
        return r;
    }
    
    /**
     * Sends the placement of a pallet to the remote server instead of updating the database here.
     * sscc, location and reason travel as parametro1 to parametro3 of a ubicarContenedor Peticion,
     * which is serialised with CallREST.objectToJson and passed to CallREST.post with the server
     * URL plus "post". The result is cast to the custom Respuesta.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta ubicarContenedor(String sscc, String ubicacion, String motivo, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setParametros("");
        p.setParametro1(sscc);
        p.setParametro2(ubicacion);
        p.setParametro3(motivo);
        p.setMetodo("ubicarContenedor");
        
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta)CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());        
        
        return r;
    }
    
    /**
     * Puts a pallet back into a centre and warehouse with zona, calle, seccion and nivel at 0 and
     * clears its blocking columns, only when the row has idCentro 0 and idCentro_alt 0.
     * opcionUbicacion 1, 2 or 3 sets hueco and subhueco to 'PP', 'SS' or 'MM'; other values leave
     * them as stored. Centre 1, warehouse 3 and option 2 give 1, 3, 0, 0, 0, 0, SS, SS.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta desbloquearContenedor(String sscc, int idCentro, int idAlmacen, int opcionUbicacion) {
        String funcion = this.getClass().getName()+".desbloquearContenedor";
        es.landezo.ittws.controllers.entities.custom.Respuesta r = new es.landezo.ittws.controllers.entities.custom.Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            String sql = "UPDATE Palet SET idCentro = " + idCentro + ", \n" +
                                " idAlmacen = " + idAlmacen + ", \n" +
                                " idZona = 0, \n" +
                                " idCalle = 0,\n" +
                                " idSeccion = 0, \n" +
                                " idNivel = 0, \n";
            switch (opcionUbicacion) {
                case 1:
                    sql += " idHueco = 'PP', \n" +
                        " idSubHueco = 'PP',";
                    break;
                case 2:
                    sql += " idHueco = 'SS', \n" +
                        " idSubHueco = 'SS',";
                    break;
                case 3:
                    sql += " idHueco = 'MM', \n" +
                        " idSubHueco = 'MM',";
                    break;
            }
            // Each case ends with a comma so the blocking columns can follow directly. A pallet
            // not matching the where clause is left untouched, and the call still returns without
            // error.
            sql += " paletBloqueado = 0, \n" +
                        " fechaBloqueado = null, \n" +
                        " idUsuarioBloqueado = 0 \n" +
                        " WHERE sscc = ? and \n" +
                        " idCentro = 0 and \n" +
                        " idCentro_alt = 0";
            st = conf.getConexion().getConexion().prepareStatement(sql);            
            st.setString(1, sscc);
            st.executeUpdate();
            
        } catch (SQLException e) {
            r.respuestaError(funcion+ ": " +e.getMessage());
            System.out.println(funcion+ ": " +e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion+ ": " +e.getMessage());
            System.out.println(funcion+ ": " +e.getMessage());
        } finally {
            try {
                if(st != null)          st.close();
                if(rs != null)          rs.close();
                if(rs_key != null)      rs_key.close();
            } catch(SQLException e) {
                
            }            
        }
        
        return r;
    }
    
    /**
     * Reads only the sscc column under the given prefix. It never returns null; on an SQL error
     * the Palet comes back with no sscc.
     */
    public static Palet rellenaPalet(ResultSet rs, String prefijo){
        Palet palet = new Palet();
        try {
            palet.setSscc(rs.getString(prefijo + "sscc"));            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return palet;
    }
    
    /**
     * Uses the full article mapper by default.
     */
    public static PaletLinea rellenaPaletLinea(ResultSet rs, String prefijo){
        return rellenaPaletLinea(rs, prefijo,true);
    }
    
    /**
     * Reads the key columns, units and expiry date under the prefix. The article is always read
     * from the a-prefixed aliases, whatever the prefix, with the full or simple mapper according
     * to conArticulo. On an SQL error the line is returned with the fields set so far.
     */
    public static PaletLinea rellenaPaletLinea(ResultSet rs, String prefijo, boolean conArticulo){
        PaletLinea paletLinea = new PaletLinea();
        try {
            paletLinea.setPaletLineaPK(new PaletLineaPK(rs.getString(prefijo + "sscc"), rs.getString(prefijo + "idArticulo"), rs.getString(prefijo + "lote")));
            if(conArticulo)
                paletLinea.setArticulo(ArticuloController.rellenaArticulo(rs,"a"));
            else
                paletLinea.setArticulo(ArticuloController.rellenaArticuloSimple(rs,"a"));
            paletLinea.setUnidad1(rs.getBigDecimal(prefijo + "unidad1"));
            paletLinea.setFechaCaducidad(rs.getDate(prefijo + "fechaCaducidad"));            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return paletLinea;
    }
    
    /**
     * Reads sscc, creation date, user and value under the prefix, but the type id and description
     * always from the tpa aliases. JDBC matches column labels case-insensitively, so
     * tpaIdTipoPaletAtributo finds the alias tpaidTipoPaletAtributo.
     */
    public static PaletAtributo rellenaPaletAtributo(ResultSet rs, String prefijo){
        PaletAtributo paletAtributo = new PaletAtributo();
        try {
            paletAtributo.setSscc(new Palet(rs.getString(prefijo + "sscc")));            
            paletAtributo.setFechaCreacion(rs.getTimestamp(prefijo + "fecha_creacion"));
            paletAtributo.setIdUsuario(rs.getInt(prefijo + "idUsuario"));
            paletAtributo.setIdTipoPaletAtributo(new TipoPaletAtributo(rs.getInt("tpaIdTipoPaletAtributo"),
                    rs.getString("tpadescripcion")));
            paletAtributo.setValor(rs.getString(prefijo + "valor"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return paletAtributo;
    }
    
    /**
     * Splits an SQL-style value list into plain strings. One pair of outer parentheses is removed,
     * commas outside quotes separate values, and whitespace outside quotes is dropped.
     * Single-quoted text is kept verbatim, except that a backslash takes the next character
     * literally and a doubled quote gives one quote. ( 'A', 'O''Neil', B 2 ) gives A, O'Neil and
     * B2; null or blank input gives an empty list.
     */
    private static List<String> separaValoresSQL(String lista) {
        List<String> valores = new ArrayList<>();
        if (lista == null) {
            return valores;
        }
        String s = lista.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        StringBuilder actual = new StringBuilder();
        boolean entreComillas = false;
        boolean hayValor = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Inside quotes, commas and spaces stay part of the value; an unterminated quote takes
            // the rest of the text into the current value.
            if (entreComillas) {
                // A backslash as the last character has nothing to escape and is kept as written
                // by the final else.
                if (c == '\\' && i + 1 < s.length()) {
                    actual.append(s.charAt(++i));
                } else if (c == '\'' && i + 1 < s.length() && s.charAt(i + 1) == '\'') {
                    actual.append('\'');
                    i++;
                } else if (c == '\'') {
                    entreComillas = false;
                } else {
                    actual.append(c);
                }
            } else if (c == '\'') {
                // hayValor records that a value was started, so an empty quoted value such as ''
                // still yields one empty string.
                entreComillas = true;
                hayValor = true;
            } else if (c == ',') {
                // A comma always closes the current value, so consecutive commas produce empty
                // strings.
                valores.add(actual.toString());
                actual.setLength(0);
                hayValor = false;
            } else if (!Character.isWhitespace(c)) {
                actual.append(c);
                hayValor = true;
            }
        }
        // The last value is added when it has content or an earlier comma was seen, so 'A,' gives
        // A and an empty string, while empty input gives no values.
        if (hayValor || !valores.isEmpty()) {
            valores.add(actual.toString());
        }
        return valores;
    }
    
    /**
     * Normalises a list for an SQL in clause: each value from separaValoresSQL is trimmed and
     * parsed as an int, and the results are joined with commas, so (0, '1', ' 2 ') gives 0,1,2. A
     * value that is not an integer throws NumberFormatException. The getContenedoresExpedicion
     * methods do not catch it, since it is raised while their SQL is built.
     */
    private static String listaEnteros(String lista) {
        List<String> valores = new ArrayList<>();
        for (String v : separaValoresSQL(lista)) {
            valores.add(String.valueOf(Integer.parseInt(v.trim())));
        }
        return String.join(",", valores);
    }
    
    
    /**
     * Forwards a list to the remote method ubicarPaletAlternativoExterior. The ListaString is
     * serialised as the Peticion's parametros, and the reply from CallREST.post is cast to the
     * custom Respuesta.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta ubicarPaletAlternativoExterior(String usuario, String password, ListaString listaString, es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("ubicarPaletAlternativoExterior");
        p.setParametros(CallREST.objectToJson(listaString));
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta)CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());        
        
        
        return r;
    }
    
    /**
     * Reads the third party and third-party centre set for a centre and warehouse, with nulls
     * turned into 0. It returns null when there is no CentroAlmacen row or when anything throws,
     * since every exception is swallowed; with several rows, the last one read wins.
     */
    public TerceroCentro getComprobarTerceroDistintoDeCero(int idCentro, int idAlmacen){
        TerceroCentro t = null;
        String sql = " SELECT ifnull(idTercero,0) as idTercero, ifnull(idTerceroCentro,0) as idTerceroCentro  FROM CentroAlmacen "
                + " WHERE idCentro = " + idCentro + " and idAlmacen = " + idAlmacen;
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                t = new TerceroCentro();
                t.setIdTercero(rs.getInt("idTercero"));
                t.setIdTerceroCentro(rs.getInt("idTerceroCentro"));
            }
        } catch (Exception e) {
        }
        
        return t;
    }
    
    /**
     * Same query as the next overload, with the ERP integration filter off.
     */
    public List<ExpedicionContenedor> getContenedoresExpedicion(Date fechaExpIni,Date fechaExpFinal, Date fechaSalidaIni ,Date fechaSalidaFinal,int idTercero, int idTerceroCentro, String estadoEntrega, int idCentroOrigen, int idAlmacenOrigen) {
        return this.getContenedoresExpedicion(fechaExpIni, fechaExpFinal, fechaSalidaIni, fechaSalidaFinal, idTercero, idTerceroCentro, estadoEntrega, idCentroOrigen, idAlmacenOrigen,false);
    }
    
    /**
     * Lists containers of expeditions in state 1 for one third party, one entry per expedition and
     * sscc, ordered by third party, dispatch-or-closing date, expedition and sscc. It filters by
     * closing dates, delivery states, origin centre and warehouse, dispatch dates and optionally
     * ERP integration. The dispatch date comes from Envio through ContenedorLogisticoLineas and
     * ContenedorLogistico when an envio with fechaSalida exists; otherwise fechaOrden uses the
     * closing date.
     */
    public List<ExpedicionContenedor> getContenedoresExpedicion(Date fechaExpIni,Date fechaExpFinal, Date fechaSalidaIni ,Date fechaSalidaFinal,int idTercero, int idTerceroCentro, String estadoEntrega, int idCentroOrigen, int idAlmacenOrigen, boolean comprobarIntegradoERP) {
        List<ExpedicionContenedor> l = new ArrayList<>();          
        // textoEstadoEntrega is 'Integrado ERP' when the container has both an ERP delivery
        // document and its date, and otherwise the text for estadoEntrega 0, 1 or 2. The
        // estadoEntrega list is normalised by listaEnteros, so '0,1' becomes in (0,1).
        String sql = "SELECT E.idExpedicion, EC.sscc, T.identificacion, ifnull(TC.centro,'') as centroCliente, E.fecha_Cierre, \n" 
                + " if(PS.numero > 0, concat_ws('/', PS.serie , PS.numero), '') as serie_numero, \n"                 
                + " PS.su_pedido, T.razon_social as nombreTercero, TC.nombre as nombreCentro, \n"
                + " if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento, \n"
                + " E.idCarga, E.idPedidoSalida, EV.fechaSalida, EC.estadoEntrega, if(trim(C.nombre) <> '', concat(C.idCentro, ' - ', C.nombre), C.idCentro) as nombre_centro_expedicion ,\n"
                + " if(EC.documentoEntregaERP is not null and EC.documentoEntregaERP <> '' and EC.fechaDocEntregaERP is not null, 'Integrado ERP', (case EC.estadoEntrega WHEN 0 THEN 'Pdte Recepcionar'\n"
                + "\t\t\t   WHEN 1 THEN 'Recepcionado'\n"                
                + "                        WHEN 2 THEN 'Perdido'\n"
                + "                        end)) as textoEstadoEntrega, ifnull(EV.fechaSalida, E.fecha_cierre) as fechaOrden, EC.documentoEntregaERP, EC.fechaDocEntregaERP \n"                
                + " FROM Expedicion E\n"                 
                + " INNER JOIN Centro C ON C.idCentro = E.idCentro \n"
                + " INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion and EC.estadoEntrega in (" + listaEnteros(estadoEntrega) + ")\n" 
                + " INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida and \n"
                + "                               PS.idTercero = " + idTercero + "\n";
        // With idTerceroCentro above 0, only that centre's orders are returned; 0 or less returns
        // only orders with no centre, not all centres.
        if (idTerceroCentro > 0)
            sql += " and PS.idTerceroCentro = " + idTerceroCentro + " \n";
        else
            sql += " and PS.idTerceroCentro is null \n";
        
                
        sql += " LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n" +
                " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro\n" +
                " LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and " +
                                                            "CLL.sscc = EC.sscc \n" +
                " LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico and " +
                                                       "CL.idEnvio is not null \n" +
                " LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio and EV.fechaSalida is not null \n" +
                " WHERE E.estado = 1\n";
        // The closing date range is applied without a null check on either date.
        sql +=  " and (E.fecha_cierre >= '" + Fecha.formateaFechaEng(fechaExpIni) + " 00:00:00' and E.fecha_cierre < '" + Fecha.formateaFechaEng(fechaExpFinal) + " 23:59:59') \n";
        
        // A value of -1 or lower for centre or warehouse disables that filter.
        if (idCentroOrigen > -1) {
            sql += " and E.idCentro = " + idCentroOrigen + " \n";
        }
        if (idAlmacenOrigen > -1) {
            sql += " and E.idAlmacen = " + idAlmacenOrigen + " \n";
        }
        // Any dispatch date filter drops containers with no envio, since a null fechaSalida fails
        // the comparison; with no dispatch dates, those containers are kept.
        if (fechaSalidaIni != null && fechaSalidaFinal != null) {
            sql +=  " and (EV.fechaSalida between '" + Fecha.formateaFechaEng(fechaSalidaIni) + " 00:00:00' and '" + 
                                                       Fecha.formateaFechaEng(fechaSalidaFinal) + " 23:59:59') \n";
        } else if (fechaSalidaIni != null) {
            sql +=  " and (EV.fechaSalida >= '" + Fecha.formateaFechaEng(fechaSalidaIni) + " 00:00:00') " + " \n";
        } else if (fechaSalidaFinal != null) {
            sql +=  " and (EV.fechaSalida < '" + Fecha.formateaFechaEng(fechaSalidaFinal) + " 23:59:59') \n";
        }
        // The ERP filter repeats the condition that makes textoEstadoEntrega 'Integrado ERP', so
        // with it on, every row carries that text.
        if(comprobarIntegradoERP){
            sql +=" and EC.documentoEntregaERP is not null and EC.documentoEntregaERP <> '' and EC.fechaDocEntregaERP is not null \n";
        }
        // Grouping by expedition and sscc collapses the duplicate rows that several logistic
        // container lines or envios would produce.
        sql += " GROUP BY E.idExpedicion, EC.sscc \n ORDER BY T.idTercero,fechaOrden, E.idExpedicion, EC.sscc ";        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ExpedicionContenedor ec = new ExpedicionContenedor();
                    // Expedition and order ids are read as int.
                    ec.setExpedicionContenedorPK(new ExpedicionContenedorPK(rs.getInt("idExpedicion"), rs.getString("sscc")));
                    ec.setTercero(new Tercero());
                    ec.getTercero().setIdentificacion(rs.getString("identificacion"));
                    ec.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                    ec.getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                    // Several entity fields carry display text rather than their own data: serie
                    // holds series/number, serieDocumento holds the formatted document, and
                    // textoEstadoTracking holds the origin centre label.
                    ec.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serie_numero"));
                    ec.getExpedicion().getIdPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    ec.getTercero().setRazonSocial(rs.getString("nombreTercero"));
                    ec.setTerceroCentro(new es.landezo.ittws.controllers.entities.TerceroCentro());
                    ec.getTerceroCentro().setNombre(rs.getString("nombreCentro"));
                    ec.getExpedicion().setSerieDocumento(rs.getString("num_documento"));
                    ec.getExpedicion().setIdCarga(new Carga(rs.getInt("idCarga")));
                    ec.getExpedicion().setFechaCierre(rs.getTimestamp("fecha_Cierre"));
                    ec.setEnvio(new Envio());
                    ec.getEnvio().setFechaSalida(rs.getTimestamp("fechaSalida"));
                    ec.setTextoEstadoEntrega(rs.getString("textoEstadoEntrega"));
                    ec.setIdEstadoEntrega(rs.getInt("estadoEntrega"));
                    ec.getExpedicion().setTextoEstadoTracking(rs.getString("nombre_centro_expedicion"));
                    ec.setDocumentoEntregaERP(rs.getString("documentoEntregaERP"));
                    ec.setFechaDocEntregaERP(rs.getTimestamp("fechaDocEntregaERP"));
                    l.add(ec);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Same query as the next overload, with the ERP integration filter off.
     */
    public List<ExpedicionContenedor> getContenedoresExpedicion(Date fechaExpIni,Date fechaExpFinal, Date fechaSalidaIni ,Date fechaSalidaFinal, String estadoEntrega, int idCentroOrigen, int idAlmacenOrigen) {
        return this.getContenedoresExpedicion(fechaExpIni, fechaExpFinal, fechaSalidaIni, fechaSalidaFinal, estadoEntrega, idCentroOrigen, idAlmacenOrigen, false);
    }
    
    /**
     * Variant without a single third party. It takes the orders of every third party that appears,
     * with idTipoTercero 1, in a CentroAlmacen row with enBaja = 0, and requires the order's
     * centre and warehouse to match a CentroAlmacen of the expedition's centre. All other filters,
     * columns and mapping match the third-party overload.
     */
    public List<ExpedicionContenedor> getContenedoresExpedicion(Date fechaExpIni,Date fechaExpFinal, Date fechaSalidaIni,Date fechaSalidaFinal, String estadoEntrega, int idCentroOrigen, int idAlmacenOrigen, boolean comprobarIntegradoERP) {
        List<ExpedicionContenedor> l = new ArrayList<>();          
        // The Tercero join is inner here, so orders whose third-party row is missing are left out,
        // while the third-party overload uses LEFT JOIN.
        String sql = "SELECT E.idExpedicion, EC.sscc, T.identificacion, ifnull(TC.centro,'') as centroCliente, E.fecha_Cierre, \n" 
                + " if(PS.numero > 0, concat_ws('/', PS.serie , PS.numero), '') as serie_numero, \n"                 
                + " PS.su_pedido, T.razon_social as nombreTercero, TC.nombre as nombreCentro, \n"
                + " if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento, \n"
                + " E.idCarga, E.idPedidoSalida, EV.fechaSalida, EC.estadoEntrega, if(trim(C.nombre) <> '', concat(C.idCentro, ' - ', C.nombre), C.idCentro) as nombre_centro_expedicion,\n"
                + " if(EC.documentoEntregaERP is not null and EC.documentoEntregaERP <> '' and EC.fechaDocEntregaERP is not null, 'Integrado ERP', (case EC.estadoEntrega WHEN 0 THEN 'Pdte Recepcionar'\n"
                + "\t\t\t   WHEN 1 THEN 'Recepcionado'\n"                
                + "                        WHEN 2 THEN 'Perdido'\n"
                + "                        end)) as textoEstadoEntrega, ifnull(EV.fechaSalida, E.fecha_cierre) as fechaOrden, EC.documentoEntregaERP ,EC.fechaDocEntregaERP \n"                
                + " FROM Expedicion E\n"                 
                + " INNER JOIN Centro C ON C.idCentro = E.idCentro \n"
                + " INNER JOIN CentroAlmacen CA on  CA.idCentro = C.idCentro\n"
                + "\n"
                + " INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion and EC.estadoEntrega in " 
                        + "(" + listaEnteros(estadoEntrega) + ") \n"
                + " INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida and  CA.idCentro = PS.idCentro and CA.idAlmacen = PS.idAlmacen AND\n"
                + "                               PS.idTercero in (SELECT CAT.idTercero FROM CentroAlmacen CAT \n"
                + "                                                INNER JOIN Tercero TCA on TCA.idTercero = CAT.idTercero and TCA.idTipoTercero = 1 "
                + "                                                WHERE CAT.enBaja = 0 and CAT.idTercero is not null) \n" 
                + " INNER JOIN Tercero T ON T.idTercero = PS.idTercero\n" 
                + " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro\n" 
                + " LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and " +
                                                            "CLL.sscc = EC.sscc \n" +
                " LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico and " 
                                                                                 + "CL.idEnvio is not null \n" 
                + " LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio and EV.fechaSalida is not null \n" 
                + " WHERE E.estado = 1\n";
        sql +=  " and (E.fecha_cierre >= '" + Fecha.formateaFechaEng(fechaExpIni) + " 00:00:00' and E.fecha_cierre < '" + Fecha.formateaFechaEng(fechaExpFinal) + " 23:59:59') \n";
        
        if (idCentroOrigen > -1) {
            sql += " and E.idCentro = " + idCentroOrigen + " \n";
        }
        if (idAlmacenOrigen > -1) {
            sql += " and E.idAlmacen = " + idAlmacenOrigen + " \n";
        }
        if (fechaSalidaIni != null && fechaSalidaFinal != null) {
            sql +=  " and (EV.fechaSalida between '" + Fecha.formateaFechaEng(fechaSalidaIni) + " 00:00:00' and '" + 
                                                       Fecha.formateaFechaEng(fechaSalidaFinal) + " 23:59:59') \n";
        } else if (fechaSalidaIni != null) {
            sql +=  " and (EV.fechaSalida >= '" + Fecha.formateaFechaEng(fechaSalidaIni) + " 00:00:00') " + " \n";
        } else if (fechaSalidaFinal != null) {
            sql +=  " and (EV.fechaSalida < '" + Fecha.formateaFechaEng(fechaSalidaFinal) + " 23:59:59') \n";
        }
        if(comprobarIntegradoERP){
            sql +=" and EC.documentoEntregaERP is not null and EC.documentoEntregaERP <> '' and EC.fechaDocEntregaERP is not null \n";
        }
        sql += " GROUP BY E.idExpedicion, EC.sscc \n ORDER BY T.idTercero,fechaOrden, E.idExpedicion, EC.sscc ";        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ExpedicionContenedor ec = new ExpedicionContenedor();
                    ec.setExpedicionContenedorPK(new ExpedicionContenedorPK(rs.getInt("idExpedicion"), rs.getString("sscc")));
                    ec.setTercero(new Tercero());
                    ec.getTercero().setIdentificacion(rs.getString("identificacion"));
                    ec.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                    ec.getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                    ec.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serie_numero"));
                    ec.getExpedicion().getIdPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    ec.getTercero().setRazonSocial(rs.getString("nombreTercero"));
                    ec.setTerceroCentro(new es.landezo.ittws.controllers.entities.TerceroCentro());
                    ec.getTerceroCentro().setNombre(rs.getString("nombreCentro"));
                    ec.getExpedicion().setSerieDocumento(rs.getString("num_documento"));
                    ec.getExpedicion().setIdCarga(new Carga(rs.getInt("idCarga")));
                    ec.getExpedicion().setFechaCierre(rs.getTimestamp("fecha_Cierre"));
                    ec.setEnvio(new Envio());
                    ec.getEnvio().setFechaSalida(rs.getTimestamp("fechaSalida"));
                    ec.setTextoEstadoEntrega(rs.getString("textoEstadoEntrega"));
                    ec.setIdEstadoEntrega(rs.getInt("estadoEntrega"));
                    ec.getExpedicion().setTextoEstadoTracking(rs.getString("nombre_centro_expedicion"));
                    ec.setDocumentoEntregaERP(rs.getString("documentoEntregaERP"));
                    ec.setFechaDocEntregaERP(rs.getTimestamp("fechaDocEntregaERP"));
                    l.add(ec);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Forwards a delivery state for one pallet to the remote method setEntregadoTracking: sscc and
     * state go in parametro1 and parametro2, the constant 1 in parametro3, and the ticket as
     * tracking. The reply from CallREST.post is cast to PaletsRespuesta.
     */
    public PaletsRespuesta setEstadoCargaExpecionContenedor(int idExpedicion,String sscc,int idEstadoCarga, es.landezo.ittws.controllers.entities.Configuracion config, String usuario, String password, String ticket) {
        PaletsRespuesta r = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);        
        p.setParametro1(sscc);
        p.setParametro2(String.valueOf(idEstadoCarga));
        p.setParametro3(String.valueOf(1));
        p.setTracking(ticket);
        p.setMetodo("setEntregadoTracking");
        r = (PaletsRespuesta)CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), PaletsRespuesta.class, new Respuesta());        
        
        
        return r;
    }
    
    /**
     * Remote lookup of a pallet, unlike the database getPalet(String). buscarMuelle and lineas
     * travel as decimal strings in parametro2 and parametro3 of a getPalet request, and the reply
     * is cast to PaletsRespuesta.
     */
    public PaletsRespuesta getPalet(String usuario, String password, String sscc, int buscarMuelle, int lineas, es.landezo.ittws.controllers.entities.Configuracion config) {
        PaletsRespuesta r = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setParametro1(sscc);
        p.setParametro2(String.valueOf(buscarMuelle));
        p.setParametro3(String.valueOf(lineas));
        p.setMetodo("getPalet");
        r = (PaletsRespuesta)CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), PaletsRespuesta.class, new Respuesta());
        
        return r;
    }
    
    
    /**
     * Requests creation of a pallet with the remote method altaPalet, sending as JSON in
     * parametros a PaletReducido with the sscc as matricula, the location and empty observations.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta altaPalet(String usuario, String password, String sscc, String ubicacion, es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("altaPalet");
        
        PaletReducido palet = new PaletReducido();        
        palet.setMatricula(sscc);
        palet.setUbicacion(ubicacion);
        palet.setObservaciones("");
        
        p.setParametros(CallREST.objectToJson(palet));
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta)CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());        
                
        return r;
    }
    
    /**
     * Same remote altaPalet request, adding the typology reference and one line.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta altaPalet(String usuario, String password, String sscc, String tipologiaPalet, String hueco, PaletLineaMuyReducida plmr, es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("altaPalet");
        
        PaletReducido palet = new PaletReducido();        
        palet.setMatricula(sscc);
        palet.setUbicacion(hueco);
        palet.setObservaciones("");
        palet.setReferenciaPaletTipologia(tipologiaPalet);
        
        p.setParametros(CallREST.objectToJson(palet));
        // parametros is serialised again after the line is added. The second value overwrites the
        // first, so the request sent carries the line.
        palet.getLineas().add(plmr);
        p.setParametros(CallREST.objectToJson(palet));
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta)CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());        
                
        return r;
    }
    
    /**
     * Forwards a bulk recount to the remote server. The method name comes from
     * Metodos.setRecuentoMasivo(), and parametros holds a RecuentoMasivo with the article list,
     * origin sscc and location, reason, and recount type 0.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta recuentoMasivo(String usuario, String password, String sscc, String ubicacion, String motivo,List<PaletLineaReducida> listaArticulos,  es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo(Metodos.setRecuentoMasivo());
        
        RecuentoMasivo mas=new RecuentoMasivo();
        mas.setLista(listaArticulos);
        mas.setSsccOrigen(sscc);
        mas.setUbicacionOrigen(ubicacion);
        mas.setIdTipoRecuento(0);
        mas.setMotivo(motivo);
        
        p.setParametros(CallREST.objectToJson(mas));
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta)CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());        
                
        return r;
    }
    
    /**
     * Forwards a pallet placement with the method ubicarPalet, sending sscc, location and reason
     * inside a params Palet as JSON; ubicarContenedor sends the same three values as separate
     * parametros instead.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta ubicarPalet(String usuario, String password, String sscc, String ubicacion, String motivo, es.landezo.ittws.controllers.entities.Configuracion config){
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("ubicarPalet");
        
        es.landezo.ittwsEntidades.params.Palet palet = new es.landezo.ittwsEntidades.params.Palet();        
        palet.setSscc(sscc);
        palet.setUbicacion(ubicacion);
        palet.setMotivo(motivo);
        
        p.setParametros(CallREST.objectToJson(palet));
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta)CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());        
                
        return r;
    } 
    
    /**
     * True when any Palet row has this sscc, in any centre including 0; false when none does or
     * the query fails.
     */
    public boolean paletExiste(String sscc){
        boolean existe=false;
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("select sscc FROM Palet where sscc = ?")) {
            st.setString(1, sscc);
            try (ResultSet rs=st.executeQuery()) {
                if(rs.next())
                {
                    
                   existe=true;
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            
        }
        return existe;
    }
    
    /**
     * True when the palet exists and either has no typology while the description is empty or
     * null, or its own PaletTipologia has that description.
     */
    public boolean comprobarTipologiaPaletDes(String sscc, String descripcion){
        boolean existe=false;
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("select idPaletTipologia FROM Palet where sscc = ?")) {
            st.setString(1, sscc);
            try (ResultSet rs=st.executeQuery()) {
                if(rs.next())
                {
                    // A pallet without typology matches only an empty or null description.
                    if((rs.getString("idPaletTipologia")==null && (descripcion==null || descripcion.isEmpty()))){
                        existe=true;
                    }else{
                         // Otherwise the description must belong to the pallet's own typology. If
                         // the pallet has no typology but a description was given, getInt reads 0,
                         // so only a PaletTipologia with id 0 could match. A null description
                         // compares with = NULL and never matches.
                         try (PreparedStatement st2=conf.getConexion().getConexion().prepareStatement("select descripcion FROM PaletTipologia where descripcion = ? and idPaletTipologia = ?")) {
                             st2.setString(1, descripcion);
                             st2.setInt(2, rs.getInt("idPaletTipologia"));
                             try (ResultSet rs2 = st2.executeQuery()) {
                                 if(rs2.next()){
                                     existe=true; 
                                 }
                             }
                         }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return existe;
    }
    
    /**
     * True when the pallet stands exactly in the given location, with every key part of the Hueco
     * matching. The numeric parts are written into the text, and sscc, hueco and subhueco are
     * bound in that order.
     */
    public boolean comprobarPaletHueco(String sscc, Hueco h){
        boolean existe=false;
        String sql = "select * FROM Palet where sscc = ? and idCentro = " + h.getHuecoPK().getIdCentro() + " and " +
                                                    "idAlmacen=" + h.getHuecoPK().getIdAlmacen() + " and " +
                                                    "idZona=" + h.getHuecoPK().getIdZona() + " and " +
                                                    "idCalle=" + h.getHuecoPK().getIdCalle() + " and " +
                                                    "idSeccion=" + h.getHuecoPK().getIdSeccion() + " and " +
                                                    "idNivel=" + h.getHuecoPK().getIdNivel() + " and " +
                                                    "idHueco=? " + 
                                                    " and idSubHueco=?";
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, sscc);
            st.setString(2, h.getHuecoPK().getIdHueco());
            st.setString(3, h.getHuecoPK().getIdSubhueco());
            try (ResultSet rs=st.executeQuery()) {
                if(rs.next())
                {                        
                   existe=true;
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());            
        }
        return existe;
    }
}

/*
 * Reads admission lines from the database through JDBC and maps them into AdmisionLinea objects,
 * some with their article attached. Each query method takes the connection from the shared
 * Configuracion, prepares one statement, binds the caller's key and walks the result set. The two
 * full-detail queries build the same wide join over Articulo, Familia, Marca and two Tercero
 * aliases, then pass each row to rellenaAdmisionLinea with prefix "al" and to
 * ArticuloController.rellenaArticulo with prefix "a". Column aliases are the table alias joined to
 * the column name, and the mapping methods depend on that. SQL errors are printed and swallowed,
 * so callers get whatever was collected before the failure instead of an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AdmisionLinea;
import es.landezo.ittws.controllers.entities.AdmisionLineaPK;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state except the configuration, so one instance can serve repeated calls; each call
 * closes its own statement and result set but does not close the connection.
 */
public class AdmisionLineaController {

    
    /**
     * Selects every AdmisionLinea column under its bare name, without the prefixed aliases that
     * the full-detail queries produce.
     */
    private final String SQL_COMPLETA_ADMISION_LINEA = "select * from AdmisionLinea \n";
    /**
     * Column list for table alias al, where each output name is "al" plus the column name (al.lote
     * becomes allote), which is what rellenaAdmisionLinea(rs, "al") reads; the trailing space lets
     * a comma or FROM follow directly when it is concatenated into a larger query.
     */
    public static final String SQL_ADMISION_LINEA = "al.idAdmision as alidAdmision,al.idPedidoEntrada as alidPedidoEntrada,al.idArticulo as alidArticulo,al.lote as allote,al.idTipoLineaAdmision as alidTipoLineaAdmision,al.fechaCaducidad as alfechaCaducidad,al.unidad1 as alunidad1,al.unidad2 as alunidad2,al.unidad3 as alunidad3,al.unidadDocumento as alunidadDocumento ";
    
    /**
     * Supplies the connection; getConexion().getConexion() is evaluated on every query, so each
     * call uses whatever connection it returns at that moment.
     */
    private final Configuracion conf;

    public AdmisionLineaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns every line of the given inbound order across all admissions, each with its Articulo
     * filled from the same row; the result is empty when nothing matches or the query fails.
     */
    public List<AdmisionLinea> getAdmisionesLineaByPedidoEntrada(Integer idPedidoEntrada) {
        List<AdmisionLinea> admisiones = new ArrayList<>();

        // All joins are left joins, so a line whose article, family, brand or third party is
        // missing still appears, with those columns null; terd is a second Tercero alias for the
        // article's idTerceroDeposito, listed here so its columns do not clash with ter. This
        // select list must stay identical to the one in getAdmisionesLineas if a mapper changes.
        try (PreparedStatement st = this.conf.getConexion().getConexion()
                .prepareStatement("select \n"
                        + "al.idAdmision as alidAdmision,al.idPedidoEntrada as alidPedidoEntrada,al.idArticulo as alidArticulo,al.lote as allote,al.idTipoLineaAdmision as alidTipoLineaAdmision,"
                        + "al.fechaCaducidad as alfechaCaducidad,al.unidad1 as alunidad1,al.unidad2 as alunidad2,al.unidad3 as alunidad3,al.unidadDocumento as alunidadDocumento ,\n"
                        + FamiliaController.SQL_FAMILIA
                        + ",\n"
                        + MarcaController.SQL_MARCA
                        + ",\n"
                        + TerceroController.SQL
                        + ",\n"
                        + "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,"
                        + "terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,"
                        + "terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,"
                        + "terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep "
                        + ",\n"
                        + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion "
                        + " \n"
                        + "from AdmisionLinea al \n"
                        + "left join Articulo a on a.idArticulo=al.idArticulo \n"
                        + "left join Familia f on f.idFamilia=a.idFamilia \n"
                        + "left join Marca m on m.idMarca=a.idMarca \n"
                        + "left join Tercero ter on ter.idTercero=a.idTercero \n"
                        + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito \n"
                + "where al.idPedidoEntrada=?")) {
            // The Integer is unboxed here, so a null argument throws NullPointerException, which
            // the SQLException handler below does not catch.
            st.setInt(1, idPedidoEntrada);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Both mappers read the same current row, so they must run before the next
                    // rs.next() moves the cursor.
                    AdmisionLinea al = rellenaAdmisionLinea(rs, "al");
                    al.setArticulo(ArticuloController.rellenaArticulo(rs, "a"));
                    admisiones.add(al);
                }
            }

        } catch (SQLException sqlEx) {
            // The message is printed and the method continues, returning the lines added before
            // the error, possibly none.
            System.out.println(sqlEx.getMessage());
        }
        return admisiones;
    }
    
    /**
     * Returns lot, expiry date and the three unit quantities for one article in one admission,
     * read from AdmisionLinea when terminado is true and from the movement tables when it is
     * false. Only the lot, date and quantities of each returned object are meaningful.
     */
    public List<AdmisionLinea> getAdmisionLineas(int idAdmision, String idArticulo, boolean terminado) {

        List<AdmisionLinea> admisiones = new ArrayList<>();
        String sql = "";
        
        // Example: idAdmision 15 with terminado true yields "WHERE AL.idAdmision = 15 and
        // AL.idArticulo = ?", and the article code is bound afterwards as the only parameter.
        if (terminado)
            sql = "SELECT lote, fechaCaducidad, unidad1, unidad2, unidad3, unidadDocumento \n"
                    + "FROM AdmisionLinea AL\n"
                    + "WHERE AL.idAdmision = " + idAdmision + " and AL.idArticulo = ?;";
        else
            sql = "SELECT lote, fechaCaducidad, unidad1, unidad2, unidad3, 0 as unidadDocumento\n" 
                + "FROM DocumentoMovimiento DM \n"
                + "LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento\n"
                + "WHERE DM.idDocumentoMovimientoOrigen = 6 \n"
                + "AND DM.idAdmision = " + idAdmision + "\n"
                + "AND M.idDocumentoMovimiento IS NOT NULL \n"
                + "AND M.idTipoMvto <> 99 \n"
                + "AND M.idArticulo = ?; ";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            // Both SQL variants have exactly one placeholder, the article code; the admission id
            // is already concatenated into the text as an int.
            st.setString(1, idArticulo);
            
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {                
                    AdmisionLinea al = new AdmisionLinea();
                    // Only the lot in the key comes from the row; the other key arguments are
                    // fixed constants, so callers must not take the admission, order, article or
                    // line type from this key.
                    al.setAdmisionLineaPK(new AdmisionLineaPK(0, 0, "", rs.getString("lote"), 0));
                    al.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                    al.setUnidad1(rs.getBigDecimal("unidad1"));
                    al.setUnidad2(rs.getBigDecimal("unidad2"));
                    al.setUnidad3(rs.getBigDecimal("unidad3"));
                    // In the movement branch this is always zero, which getBigDecimal returns as a
                    // BigDecimal zero rather than null.
                    al.setUnidadDocumento(rs.getBigDecimal("unidadDocumento"));
                    admisiones.add(al);
                }
            }
        } catch (SQLException sqlEx) {
            System.out.println("getAdmisionLineas -> " + sqlEx.getMessage());
        }
        return admisiones;  
    }
    
    /**
     * Reports whether the article belongs to the admission, either as an admitted line or as a
     * line of any inbound order linked to the admission through AdmisionPedidoEntrada. It returns
     * false both when nothing matches and when the query fails.
     */
    public boolean comprobarAdmisionLinea(int idAdmision, String idArticulo) {
        boolean exist = false;
        // Left joins keep the admission row even when it has no lines or no linked orders, so the
        // OR condition can match through either branch on its own; joins can repeat rows, which
        // does not matter because only existence is checked.
        String sql = "SELECT 1 \n" +
                    "FROM Admision AD \n" +
                    " LEFT JOIN AdmisionLinea AL on AL.idAdmision = AD.idAdmision \n" +
                    " LEFT JOIN AdmisionPedidoEntrada APE on APE.idAdmision = AD.idAdmision \n" +
                    " LEFT JOIN PedidoEntradaLinea PEL on PEL.idPedidoEntrada=APE.idPedidoEntrada \n" +
                    "WHERE AD.idAdmision = " + idAdmision + " and (AL.idArticulo = ? or PEL.idArticulo = ?) ";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            // The same article code fills both placeholders, one for AdmisionLinea and one for
            // PedidoEntradaLinea.
            st.setString(1, idArticulo);
            st.setString(2, idArticulo);
            
            try (ResultSet rs = st.executeQuery()) {
                // A single row is enough, so the cursor is not read further.
                if (rs.next()) {                
                    exist = true;
                }
            }
        } catch (SQLException sqlEx) {
            System.out.println("comprobarAdmisionLinea -> " + sqlEx.getMessage());
        }
        return exist;            
    }
    
    /**
     * Returns every line of one admission with its article, using the same select and mapping as
     * getAdmisionesLineaByPedidoEntrada but filtering by idAdmision instead of the order.
     */
    public List<AdmisionLinea> getAdmisionesLineas(Integer idAdmision) {
        List<AdmisionLinea> admisiones = new ArrayList<>();

        try (PreparedStatement st = this.conf.getConexion().getConexion()
                .prepareStatement("select \n"
                        + "al.idAdmision as alidAdmision,al.idPedidoEntrada as alidPedidoEntrada,al.idArticulo as alidArticulo,al.lote as allote,al.idTipoLineaAdmision as alidTipoLineaAdmision,"
                        + "al.fechaCaducidad as alfechaCaducidad,al.unidad1 as alunidad1,al.unidad2 as alunidad2,al.unidad3 as alunidad3,al.unidadDocumento as alunidadDocumento ,\n"
                        + FamiliaController.SQL_FAMILIA
                        + ",\n"
                        + MarcaController.SQL_MARCA
                        + ",\n"
                        + TerceroController.SQL
                        + ",\n"
                        + "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,"
                        + "terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,"
                        + "terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,"
                        + "terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep "
                        + ",\n"
                        + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion "
                        + " \n"
                        + "from AdmisionLinea al \n"
                        + "left join Articulo a on a.idArticulo=al.idArticulo \n"
                        + "left join Familia f on f.idFamilia=a.idFamilia \n"
                        + "left join Marca m on m.idMarca=a.idMarca \n"
                        + "left join Tercero ter on ter.idTercero=a.idTercero \n"
                        + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito \n"
                        +"where al.idAdmision=?")) {
            // A null idAdmision throws NullPointerException on unboxing, and that exception is not
            // caught here.
            st.setInt(1, idAdmision);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    AdmisionLinea al = rellenaAdmisionLinea(rs, "al");
                    al.setArticulo(ArticuloController.rellenaArticulo(rs, "a"));
                    admisiones.add(al);
                }
            }

        } catch (SQLException sqlEx) {
            System.out.println(sqlEx.getMessage());
        }
        return admisiones;
    }


    /**
     * Builds one AdmisionLinea from the current row by reading columns named prefijo plus the
     * field name, so the query must alias them that way (prefix "al" reads alidAdmision, allote
     * and so on). It is static and does not move the cursor, so other controllers can call it on
     * their own joined result sets.
     */
    public static AdmisionLinea rellenaAdmisionLinea(ResultSet rs, String prefijo) {
        AdmisionLinea admisionLinea = new AdmisionLinea();
        try {
            AdmisionLineaPK pk = new AdmisionLineaPK();
            // getInt returns 0 for SQL NULL, so a line with no order, for example, ends up with
            // idPedidoEntrada 0 instead of null.
            pk.setIdAdmision(rs.getInt(prefijo + "idAdmision"));
            pk.setIdPedidoEntrada(rs.getInt(prefijo + "idPedidoEntrada"));
            pk.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            pk.setLote(rs.getString(prefijo + "lote"));
            pk.setIdTipoLineaAdmision(rs.getInt(prefijo + "idTipoLineaAdmision"));

            admisionLinea.setAdmisionLineaPK(pk);
            // getBigDecimal and getDate return null for SQL NULL, so the quantities and the expiry
            // date may be null.
            admisionLinea.setUnidad1(rs.getBigDecimal(prefijo + "unidad1"));
            admisionLinea.setUnidad2(rs.getBigDecimal(prefijo + "unidad2"));
            admisionLinea.setUnidad3(rs.getBigDecimal(prefijo + "unidad3"));
            admisionLinea.setUnidadDocumento(rs.getBigDecimal(prefijo + "unidadDocumento"));
            admisionLinea.setFechaCaducidad(rs.getDate(prefijo + "fechaCaducidad"));
        } catch (SQLException sqlEx) {
            // On a failure partway, the object comes back partly filled; if any key column fails,
            // the key is never set.
            System.out.println(sqlEx.getMessage());
        }
        return admisionLinea;
    }
    
}

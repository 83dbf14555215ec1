package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.AdmisionActualColocacion;
import es.landezo.ittws.controllers.entities.custom.AdmisionConDesglose;
import es.landezo.ittws.controllers.entities.custom.AdmisionConDesgloseLineas;
import es.landezo.ittws.controllers.entities.custom.AdmisionCustom;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ControlCargaAdmision;
import es.landezo.ittws.controllers.entities.custom.ImprimirCodBarras;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class AdmisionController
{
    private final Configuracion conf;
    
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
        // This method never throws SQLException. Callers must check ret.correcto(), because on
        // failure they still get a non-null AdmisionConDesglose.
        String funcion = "AdmisionController.getImprimirAdmisionConDesglose";
        ret.respuestaOK();

        AdmisionConDesglose admision = new AdmisionConDesglose();
        admision.setLineas(new ArrayList<>());
        // Gives each breakdown line a 1-based sequence number in query order. With three rows the
        // lines get 1, 2 and 3.
        int contador = 1;
        
        // Validación campos
        if(idAdmision == 0)
            ret.respuestaError("La admisión es null");
        
        // Skipped when idAdmision is 0. The caller then gets an admission with only the empty line
        // list set and ret in error.
        if(ret.correcto()) {
            PreparedStatement st = null;
            ResultSet rs = null;
            try {
                // GROUP BY A.idAdmision keeps one row even when several DesgloseEntrada rows join
                // to the admission. Only that row's breakdown is printed.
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
                // When no row matches, the header fields keep their constructed values, but the
                // second query still runs using whatever getIdDesgloseEntrada() returns.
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
                    // JDBC getInt returns 0 for SQL NULL. An admission with no DesgloseEntrada
                    // therefore filters the line query on breakdown 0.
                    admision.setIdDesgloseEntrada(rs.getInt("idDesgloseEntrada"));
                    admision.setDocumentoProveedor(rs.getString("documentoProveedor"));
                    admision.setFechaDocumento(rs.getDate("fechaDocumento"));
                    admision.setFechaDocumentoFormateada(Fecha.formateaFecha(rs.getDate("fechaDocumento")));
                    // Values other than 0 and 1 leave the barcode unset.
                    if(gestorDocumental == 0) {
                        // The barcode is "AD" followed by Cadenas.tamanioFijoNumero(idAdmision,
                        // 11), built locally without registering the document.
                        admision.setCodBarras("AD" + Cadenas.tamanioFijoNumero(idAdmision, 11));
                    } else if(gestorDocumental == 1) {
                        // Código de barras obtenido del registro en el gestor documental
                        String codBarras = ComunController.getRegistroDocumentacion(conf, 1, idAdmision, 0, conf.getUsuario().getIdUsuario().intValue()).toString();
                        admision.setCodBarras(codBarras);
                    }
                    admision.setTipoCierre(rs.getInt("tipoCierre"));
                    admision.setEstado(rs.getLong("estado"));
                }

                // serie_numero is empty when the order number is 0, otherwise "serie numero"
                // joined by a space. The ORDER BY keeps lines of the same order, SSCC and article
                // together, which also fixes the contador numbering.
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
                // Because of the LEFT JOIN, a breakdown with no lines still yields one row. Its
                // article, lot and quantity are null.
                while(rs.next()) {
                    // Línea desglose
                    AdmisionConDesgloseLineas linea = new AdmisionConDesgloseLineas();
                    linea.setIdDesgloseEntrada(rs.getInt("idDesgloseEntrada"));
                    linea.setIdPedidoEntrada(rs.getInt("idPedidoEntrada"));
                    linea.setIdTercero(rs.getInt("idTercero"));
                    linea.setSerieNumero(rs.getString("serie_numero"));
                    linea.setSscc(rs.getString("sscc"));
                    linea.setIdArticulo(rs.getString("idArticulo"));
                    linea.setReferencia(rs.getString("referencia"));
                    linea.setDescripcion(rs.getString("descripcion"));
                    linea.setCodigoBarras(rs.getString("codigo_barras"));
                    linea.setLote(rs.getString("lote"));
                    linea.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                    linea.setFechaCaducidadFormateada(Fecha.formateaFecha(rs.getDate("fechaCaducidad")));
                    // getDouble returns 0 for a null quantity. The rounded text is formatted with
                    // two decimals.
                    linea.setCantidad(rs.getDouble("cantidad"));
                    linea.setCantidadRedondeada(Cadenas.formateaNumeroES(rs.getDouble("cantidad"), 2));
                    
                    linea.setContador(contador); contador ++;
                    
                    // Recuperamos la posible ubicación actual del artículo
                    linea.setLineasUbicaciones(new ArrayList<>());
                    
                    // Lists up to 10 locations holding this article in the admission's centre,
                    // with stock as the sum of unidad1 per location. Rows with idZona 0 are
                    // excluded. Locations in the admission's own warehouse sort first, then by
                    // Comun.HuecoOrdenSQL.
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
                    // One statement per breakdown line, closed by try-with-resources before the
                    // next line is read. A query with many lines costs one extra round trip per
                    // line.
                    try (PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux)) {
                        // The article id is the only bound parameter. It is set as a string,
                        // matching how linea stores idArticulo.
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
                    
                    // A line is added only after its locations are loaded. An exception midway
                    // leaves the lines added so far in the returned object.
                    admision.getLineas().add(linea);
                }
                } catch (SQLException e) {
                    // The error is written to stdout, passed to conf.getMensaje and returned
                    // through ret. ret ends in error while admision keeps whatever was filled
                    // before the failure.
                    System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
                    conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
                    ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
                } finally {
                    // Closes only the statement and result set held at the end, which belong to
                    // the second query when it was reached. A close failure is only logged and
                    // does not change ret.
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
        // tipo 0 reads Carga.fechaCreacion. Any other value reads Admision.fecha.
        String funcion = "AdmisionController.getControlAdmision";
        ret.respuestaOK();
        ControlCargaAdmision cca = new ControlCargaAdmision();
        cca.setIdCargaAdmision(numero);
        cca.setTipo(tipo);
        
        try {
            String sqlAux;
            if(tipo == 0)
                sqlAux = "select fechaCreacion as fecha_creacion from Carga where idCarga = " + numero;
            else
                sqlAux = "select fecha as fecha_creacion from Admision where idAdmision = " + numero;
            // Statement and result set are closed automatically on both paths.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlAux);
                 ResultSet rs = st.executeQuery()) {
                if(rs.next()) {
                    // getDate keeps only the date part of the stored value.
                    cca.setFecha(rs.getDate("fecha_creacion"));
                    cca.setFechaFormateada(Fecha.formateaFecha(cca.getFecha()));
                } else {
                    // A missing row returns null with ret in error. A SQLException instead returns
                    // the object with only id and tipo set.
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
        String funcion = "AdmisionController.getImprimirCodBarrasAdmision";
        ret.respuestaOK();
        ImprimirCodBarras codBarras = new ImprimirCodBarras();
        codBarras.setId(idAdmision);
        
        try {
            // pedidos lists each distinct order once, comma separated. Orders with number 0 show
            // their idPedidoEntrada instead of "serie numero". Without linked orders the value is
            // null.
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
                // When the admission does not exist, only the id is set and ret stays OK.
                if(rs.next()) {
                    codBarras.setProveedor(rs.getString("identificacion"));
                    codBarras.setNombreProveedor(rs.getString("razon_social"));
                    codBarras.setFecha(rs.getDate("fecha"));
                    // A null date would otherwise reach the formatter, so fechaFormateada stays
                    // unset in that case.
                    if(codBarras.getFecha() != null)
                        codBarras.setFechaFormateada(Fecha.formateaFecha(codBarras.getFecha()));
                    codBarras.setPedidos(rs.getString("pedidos"));
                    
                    // Registro de la admisión en el gestor documental
                    codBarras.setIdDocumentacion(ComunController.getRegistroDocumentacion(conf, 1, idAdmision, 0, conf.getUsuario().getIdUsuario().intValue()));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            // The message returned here omits the "ERROR SQLException" prefix used by the other
            // methods.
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
        // Delegates with idTercero 0L, meaning no supplier filter as passed along the overload
        // chain.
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
        // Delegates with an empty suPedido.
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
        // Delegates with the last flag set to false. The full overload holds the query.
        return getAdmisionesConsultaWeb(idCentro, idAlmacen, fechaIni, fechaFin, serie, numero, idAdmision, articulos, estados, incidencias, idTercero, suPedido, false);
    }
}

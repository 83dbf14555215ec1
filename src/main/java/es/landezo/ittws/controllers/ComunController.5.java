package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Configuracion;
import es.landezo.ittws.controllers.entities.EtiquetasFormatos;
import es.landezo.ittws.controllers.entities.PaletLinea;
import es.landezo.ittws.controllers.entities.PaletLineaPK;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.Etiqueta;
import es.landezo.ittws.controllers.entities.custom.Expedicion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

/**
 * Builds label data for pallets by reading pallets, pallet lines, articles, orders and locations
 * straight from the database through the connection held by the configuration.
 */
public class ComunController {

    /**
     * Loads the pallets and pallet lines of an expedition, an SSCC or a list of SSCCs
     * and fills the label data for the given label format.
     */
    public static List<String>imprimirPalet(es.landezo.ittwscomun.Configuracion conf, long idExpedicion, String sscc, String modelo, List<String> listaSscc, String identificacionCliente, int identificadorArticulo, String impresora, int botonImpresora, int copias, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ComunController.imprimirPalet";
        Map<String, String>  lista = new HashMap<>();
        List<String> etiqueta = new ArrayList<>();
        List<String> etiquetas = new ArrayList<>();
        List<String> archivos = new ArrayList<>();
        List<String> tiposImpresora = new ArrayList<>();
        List<Expedicion> tbPalet = new ArrayList<>();
        List<PaletLinea> tbPaletLinea = new ArrayList<>();
        List<PaletLinea> tbPaletLineaFilter = new ArrayList<>();
        List<Etiqueta> tbEtiquetas = new ArrayList<> ();
        List<Etiqueta> tbEtiqArtPalets = new ArrayList<> ();
        List<Etiqueta> tbEtiqArtPaletsFilter = new ArrayList<> ();
        String urlServidorJava = "";
        String unidadArt = "";
        float unidades = 0;
        float cajas = 0;
        float litros = 0;
        float kilos = 0;
        int idArticuloTipoUnidad = 0;
        EtiquetasFormatos tbModelo = null;
        boolean monoProductoMultilote = false;
        String pedido = "";
        String r_serie = "";
        int r_numero = 0;
        float cantidad = 0;
        String saltoLinea = String.valueOf((char)13);
        int columna = 0;
        int registros = 0;
        int maxRegistros = 0;
        String idPais = "";
        PreparedStatement stAux = null; 
        PreparedStatement st = null; 
        PreparedStatement stAux2 = null; 
        PreparedStatement stCb = null; 
        PreparedStatement stConv = null; 
        PreparedStatement stAux3 = null; 
        PreparedStatement stAux4 = null; 
        PreparedStatement stAux5 = null; 
        ResultSet rsAux = null;
        ResultSet rs = null;
        ResultSet rsAux2 = null;
        ResultSet rsCb = null;
        ResultSet rsConv = null;
        ResultSet rsAux3 = null;
        ResultSet rsAux4 = null;
        ResultSet rsAux5 = null;
        // Rejects the call only when there is no expedition, the SSCC is blank and no format is
        // given. The sscc argument must be non-null here, because trim() is called on it.
        if (idExpedicion == 0 && sscc.trim().isEmpty() && modelo.isEmpty()) {
            if (idExpedicion != 0 && !sscc.trim().isEmpty()) {
                ret.respuestaError("No especificado el formato");
                return null;
            }
            ret.respuestaError("No especificado SSCC o expedición");
            return null;
        }
        try {
            String sql = "select url_servidor_java from Configuracion";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if(rs.next()){
                urlServidorJava = rs.getString("url_servidor_java");
            }
            
            
            // An empty format falls back to the default format code, so the format lookup below
            // always has a code to search for.
            if (modelo.isEmpty()) {
                modelo = "PL_7x2";
            }
            String sqlAux = "select codigo, descripcion, modelo, impresora, num_etiquetas, \n mostrar_ias_1, mostrar_ias_2, mostrar_ias_3, mostrar_ias_4, mostrar_ias_5, \n producto_ias_1, producto_ias_2, producto_ias_3, producto_ias_4, producto_ias_5, \n (case when impresora = 0 then 'Laser' else 'Etiquetas' end) as tipo_impresora, \n longfija \n from etiquetas_formatos \n where codigo = ?";
            stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
            stAux.setString(1, modelo);
            rsAux = stAux.executeQuery();
            // A format code missing from etiquetas_formatos ends the call with an error before any
            // pallet data is read.
            if (!rsAux.next()) {
                ret.respuestaError("No existe el formato " + modelo);
                return null;
            }
            tbModelo = new EtiquetasFormatos();
            tbModelo.setCodigo(rsAux.getString("codigo"));
            tbModelo.setDescripcion(rsAux.getString("descripcion"));
            tbModelo.setModelo(rsAux.getString("modelo"));
            tbModelo.setImpresora(rsAux.getShort("impresora"));
            tbModelo.setNumEtiquetas(rsAux.getShort("num_etiquetas"));
            tbModelo.setMostrarIAs1(rsAux.getString("mostrar_ias_1"));
            tbModelo.setMostrarIAs2(rsAux.getString("mostrar_ias_2"));
            tbModelo.setMostrarIAs3(rsAux.getString("mostrar_ias_3"));
            tbModelo.setMostrarIAs4(rsAux.getString("mostrar_ias_4"));
            tbModelo.setMostrarIAs5(rsAux.getString("mostrar_ias_5"));
            tbModelo.setProductoIAs1(rsAux.getShort("producto_ias_1"));
            tbModelo.setProductoIAs2(rsAux.getShort("producto_ias_2"));
            tbModelo.setProductoIAs3(rsAux.getShort("producto_ias_3"));
            tbModelo.setProductoIAs4(rsAux.getShort("producto_ias_4"));
            tbModelo.setProductoIAs5(rsAux.getShort("producto_ias_5"));
            tbModelo.setLongfija(rsAux.getShort("longfija"));
            
            
            etiquetas.add(tbModelo.getCodigo());
            archivos.add(tbModelo.getModelo());
            tiposImpresora.add(String.valueOf(tbModelo.getImpresora()));

            // Each label is repeated once per label on the format. For example, copias 2 with
            // num_etiquetas 3 gives 6. A count of zero or less leaves copias unchanged.
            if (tbModelo.getNumEtiquetas() > 0) {
                copias *= tbModelo.getNumEtiquetas();
            }
            // In list mode each SSCC is looked up on its own. SSCCs that return no rows add no
            // pallet, so the bundle total counts only the SSCCs that were found.
            if (listaSscc != null && !listaSscc.isEmpty()) {
                tbPalet = new ArrayList<>();
                tbPaletLinea = new ArrayList<>();
                for (String contenedor : listaSscc) {
                    // With no expedition the pallet comes from Palet and its lines from
                    // PaletLinea. Such pallets are marked with tipoPalet 1, which later turns on
                    // the admission and location lookups.
                    if (idExpedicion == 0) {
                        sqlAux = " select sscc, fecha_creacion, 1 as tipoPalet \n" +
                                    "from Palet \n" +
                                    "where sscc = ?";

                        stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                        stAux.setString(1, contenedor);
                        rsAux = stAux.executeQuery();
                        if(rsAux.next()) {
                            Expedicion e = new Expedicion();
                            e.setSscc(rsAux.getString("sscc"));
                            e.setTipoPalet(rsAux.getInt("tipoPalet"));
                            tbPalet.add(e);
                            // Lines are loaded only for SSCCs that exist in Palet, so the pallet
                            // list and the line list stay in step.
                            String sqlAux2 = "select PL.sscc, PL.idArticulo, PL.lote, PL.fechaCaducidad, \n" +
                                        "       PL.unidad1, PL.unidad2, PL.unidad3 \n" +
                                        "from PaletLinea PL \n" +
                                        "left join Articulo A on A.idArticulo = PL.idArticulo \n" +
                                        "where PL.sscc = ?";
                            stAux2 = conf.getConexion().getConexion().prepareStatement(sqlAux2);
                            stAux2.setString(1, contenedor);
                            rsAux2 = stAux2.executeQuery();
                            while (rsAux2.next()) {
                                PaletLinea palet_linea = new PaletLinea();
                                palet_linea.setPaletLineaPK(new PaletLineaPK(rsAux2.getString("sscc"),rsAux2.getString("idArticulo"),rsAux2.getString("lote")));
                                palet_linea.setArticulo(new Articulo(rsAux2.getString("idArticulo")));
                                if (rsAux2.getDate("fechaCaducidad")!= null) {
                                    palet_linea.setFechaCaducidad(rsAux2.getDate("fechaCaducidad"));
                                }
                                palet_linea.setUnidad1(rsAux2.getBigDecimal("unidad1"));
                                palet_linea.setUnidad2(rsAux2.getBigDecimal("unidad2"));
                                palet_linea.setUnidad3(rsAux2.getBigDecimal("unidad3"));
                                tbPaletLinea.add(palet_linea);
                            }
                        }  
                    } else {
                        // With an expedition, the expedition lines for that SSCC provide both the
                        // pallet and its lines. The pallet gets no tipoPalet, so its type stays at
                        // the entity default.
                        String sqlAux2 = "select EL.sscc, EL.idArticulo, EL.lote, EL.fechaCaducidad, \n" +
                                    "        EL.unidad1, EL.unidad2, EL.unidad3 \n" +
                                    " from ExpedicionLinea EL \n" +
                                    " left join Articulo A on A.idArticulo = EL.idArticulo \n" +
                                    " where EL.idExpedicion = " + idExpedicion + "\n" +
                                    " and   EL.sscc = ?";
                        stAux2 = conf.getConexion().getConexion().prepareStatement(sqlAux2);
                        stAux2.setString(1, contenedor);
                        rsAux2 = stAux2.executeQuery();
                        // The first row only proves the SSCC belongs to the expedition. The cursor
                        // is then rewound so that row is also read as a line.
                        if (rsAux2.next()) {
                            Expedicion e = new Expedicion();
                            e.setSscc(rsAux2.getString("sscc"));
                            tbPalet.add(e);
                            // beforeFirst needs a scrollable result set. It depends on the driver
                            // and statement defaults, because the statement is prepared without a
                            // result set type.
                            rsAux2.beforeFirst();
                            while (rsAux2.next()) {
                                PaletLinea palet_linea = new PaletLinea();
                                palet_linea.setPaletLineaPK(new PaletLineaPK(rsAux2.getString("sscc"),rsAux2.getString("idArticulo"), rsAux2.getString("lote")));
                                palet_linea.setArticulo(new Articulo(rsAux2.getString("idArticulo")));
                                if (rsAux2.getDate("fechaCaducidad")!= null) {
                                    palet_linea.setFechaCaducidad(rsAux2.getDate("fechaCaducidad"));
                                }
                                palet_linea.setUnidad1(rsAux2.getBigDecimal("unidad1"));
                                palet_linea.setUnidad2(rsAux2.getBigDecimal("unidad2"));
                                palet_linea.setUnidad3(rsAux2.getBigDecimal("unidad3"));
                                tbPaletLinea.add(palet_linea);
                            }
                        }
                    }
                }			
            } else {
                // -1 asks for the expedition to be found from the SSCC. An expedition whose state
                // is not 1 or 2 is preferred. Otherwise the most recently closed one in state 1 or
                // 2 is used. If neither exists, idExpedicion stays -1 and the queries below filter
                // on -1.
                if (idExpedicion == -1) {
                    sqlAux = "select E.idExpedicion \n" +
                                " from ExpedicionLinea L \n" +
                                " inner join Expedicion E on L.idExpedicion = E.idExpedicion \n" +
                                " where L.sscc = ? and E.estado not in (1,2);";
                    stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                    stAux.setString(1, sscc);
                    rsAux = stAux.executeQuery();
                    if (!rsAux.next()) {
                        String sqlAux2 = "select E.fecha_cierre, E.idExpedicion \n" +
                                            "from ExpedicionLinea L \n" +
                                            "inner join Expedicion E on L.idExpedicion = E.idExpedicion \n" +
                                            "where L.sscc = ? and E.estado in (1,2) \n" +
                                            "order by E.fecha_cierre desc, E.idExpedicion \n" +
                                            "limit 1";
                        stAux2 = conf.getConexion().getConexion().prepareStatement(sqlAux2);
                        stAux2.setString(1, sscc);
                        rsAux2 = stAux2.executeQuery();
                        if (rsAux2.next()) {
                            idExpedicion = rsAux2.getLong("idExpedicion");
                        }
                    } else {
                        idExpedicion = rsAux.getLong("idExpedicion");
                    }
                }
                // The query is chosen by mode. Mode 0 reads Palet by SSCC. An expedition with an
                // empty SSCC reads all its distinct SSCCs. An expedition with an SSCC reads just
                // that pallet within it.
                if (idExpedicion == 0) {
                    sqlAux = "select sscc, fecha_creacion, 1 as tipoPalet, idCentro, depositoAduanero \n" +
                                                " from Palet \n" +
                                                " where sscc = ?";

                } else if (sscc.isEmpty()) {
                    // Grouping by SSCC gives one pallet row per distinct SSCC, however many lines
                    // the expedition holds for it.
                    sqlAux = "select L.sscc, E.fecha_creacion, 0 as tipoPalet, E.idCentro, 0 as depositoAduanero \n" +
                                " from ExpedicionLinea L \n" +
                                " left join Expedicion E on L.idExpedicion = E.idExpedicion \n" +
                                " where L.idExpedicion = " + idExpedicion + "\n" +
                                " group by L.sscc;";
                } else {
                    sqlAux = "select L.sscc, E.fecha_creacion, 0 as tipoPalet, E.idCentro, 0 as depositoAduanero \n" +
                                " from ExpedicionLinea L \n" +
                                " left join Expedicion E on L.idExpedicion = E.idExpedicion \n" +
                                " where L.idExpedicion = " + idExpedicion + " and L.sscc = ?\n" +
                                " group by L.sscc ";
                }
                stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                // The SSCC is bound only in the modes whose query has a placeholder. The
                // whole-expedition query has none, and binding there would fail.
                if (idExpedicion == 0 || !sscc.isEmpty()) {
                    stAux.setString(1, sscc);
                }
                rsAux = stAux.executeQuery();
                while (rsAux.next()) {
                    Expedicion e = new Expedicion();
                    e.setSscc(rsAux.getString("sscc"));
                    e.setFechaCreacion(rsAux.getDate("fecha_creacion"));
                    e.setTipoPalet(rsAux.getInt("tipoPalet"));
                    e.setIdCentro(rsAux.getInt("idCentro"));
                    e.setDepositoAduanero(rsAux.getInt("depositoAduanero"));
                    tbPalet.add(e);
                }

                // Line queries follow the same three modes as the pallet query. Their parameter is
                // bound under the same condition.
                if (idExpedicion == 0) {
                    sqlAux = " select PL.sscc, PL.idArticulo, PL.lote, PL.fechaCaducidad, \n" +
                                "        PL.unidad1, PL.unidad2, PL.unidad3 \n" +
                                " from PaletLinea PL \n" +
                                " left join Articulo A on A.idArticulo = PL.idArticulo \n" +
                                " where PL.sscc = ?";
                } else if (sscc.isEmpty()) {
                    // The subquery picks the expedition's non-empty SSCCs. The outer query then
                    // returns every ExpedicionLinea row for those SSCCs, and it does not filter by
                    // idExpedicion.
                    sqlAux = "SELECT P.sscc, P.idArticulo, P.lote, P.fechaCaducidad, \n" +
                                "      P.unidad1, P.unidad2, P.unidad3 \n" +
                                " FROM ExpedicionLinea P \n" +
                                " left join Articulo A on A.idArticulo = P.idArticulo \n" +
                                " WHERE P.sscc in (SELECT sscc FROM ExpedicionLinea WHERE idExpedicion = " + idExpedicion + " and sscc <> '' GROUP BY sscc)";
                } else {
                    sqlAux = "SELECT P.sscc, P.idArticulo, P.lote, P.fechaCaducidad, \n" +
                                "      P.unidad1, P.unidad2, P.unidad3 \n" +
                                " FROM ExpedicionLinea P \n" +
                                " left join Articulo A on A.idArticulo = P.idArticulo \n" +
                                " WHERE P.sscc = ? and P.idExpedicion = " + idExpedicion;

                }
                stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                if (idExpedicion == 0 || !sscc.isEmpty()) {
                    stAux.setString(1, sscc);
                }
                rsAux = stAux.executeQuery();
                while (rsAux.next()) {
                    PaletLinea paletLinea = new PaletLinea();
                    paletLinea.setPaletLineaPK(new PaletLineaPK(rsAux.getString("sscc"), rsAux.getString("idArticulo"), rsAux.getString("lote")));
                    // Unlike the list mode, this path sets no article on the line. Later code that
                    // reads getArticulo() relies on that field being set elsewhere.
                    paletLinea.setFechaCaducidad(rsAux.getDate("fechaCaducidad"));
                    paletLinea.setUnidad1(rsAux.getBigDecimal("unidad1"));
                    paletLinea.setUnidad2(rsAux.getBigDecimal("unidad2"));
                    paletLinea.setUnidad3(rsAux.getBigDecimal("unidad3"));
                    tbPaletLinea.add(paletLinea);
                }
            }
            if(!tbPalet.isEmpty())
            {
                // Bundles are numbered from 1 in the order the pallets were loaded. totalBultos is
                // the number of pallets found, so labels read as 1 of n, 2 of n, and so on.
                int contador = 1;
                for (Expedicion palet : tbPalet) {
                   Etiqueta tbEtiqueta = new Etiqueta();
                   tbEtiqueta.setLineaFab("");
                   tbEtiqueta.setModelo(modelo);
                   tbEtiqueta.setCopias(copias);
                   tbEtiqueta.setImpresora(tbModelo.getImpresora());
                   tbEtiqueta.setNombreImpresora(impresora);
                   tbEtiqueta.setNumBulto(contador);
                   tbEtiqueta.setTotalBultos(tbPalet.size());
                   // The label's situacion holds the SSCC. It is used later to match article
                   // labels and to derive the voice check digits.
                   tbEtiqueta.setSituacion(palet.getSscc());
                   tbEtiqueta.setPaletNumero(contador);
                   tbEtiqueta.setFechaCreacionPalet(palet.getFechaCreacion());
                   tbEtiqueta.setFechaCreacionPaletFormateada(Fecha.formateaFecha(palet.getFechaCreacion()));
                   
                   // For this client identification, the pallet creation date is replaced by the
                   // admission date of the latest type-2 movement into the SSCC. The comparison
                   // ignores case. The query binds the sscc argument, not the current pallet's
                   // SSCC.
                   if (identificacionCliente.toUpperCase().equals("IROSALES")) {
                       sqlAux = "select date(A.Fecha) as fecha \n"
                            + " from Movimiento M \n"
                            + " inner join DocumentoMovimiento D on M.idDocumentoMovimiento = D.idDocumentoMovimiento \n"
                            + " inner join Admision A on D.idAdmision = A.idAdmision \n"
                            + " where M.dest_sscc = ? and M.idTipoMvto = 2 and \n"
                            + "       D.idDocumentoMovimientoOrigen = 6 and D.idAdmision <> 0 \n"
                            + " order by M.fecha_creacion desc \n"
                            + " limit 1";
                        stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                        stAux.setString(1, sscc);
                        rsAux = stAux.executeQuery();
                       if (rsAux.next()) {
                           tbEtiqueta.setFechaCreacionPalet(rsAux.getDate("fecha"));
                           tbEtiqueta.setFechaCreacionPaletFormateada(Fecha.formateaFecha(rsAux.getDate("fecha")));
                       }
                   }
                   // Admission data and location are looked up only for pallets read from Palet,
                   // which are the ones marked with tipoPalet 1.
                   if(palet.getTipoPalet() == 1) {
                       //****************** ADMISIÓN DE PALET
                       if (palet.getDepositoAduanero() != 0) {
                           sqlAux = "SELECT N.*, AD.numero_documento, AD.fecha_documento, PE.pedidoERP, ifnull(PE.dvd,'') as dvd \n" +
                               "FROM (SELECT AP.idAdmision, AP.sscc, A.fecha \n" +
                               "    FROM AdmisionPalet AP \n" +
                               "        INNER JOIN Admision A ON A.idAdmision = AP.idAdmision and \n" +
                               "                                A.idCentro = " + palet.getIdCentro() + " and \n" +
                               "                                A.fecha <= now() \n" +
                               "    WHERE AP.sscc = ? \n" +
                               "    ORDER BY AP.idAdmision DESC \n" +
                               "    LIMIT 1) N \n" +
                               "LEFT JOIN AdmisionPedidoEntrada APE ON APE.idAdmision = N.idAdmision \n" +
                               "LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = APE.idPedidoEntrada \n" +
                               "LEFT JOIN AdmisionDocumento AD ON AD.idAdmision = N.idAdmision;";
                            stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                            stAux.setString(1, palet.getSscc());
                            rsAux = stAux.executeQuery();
                           if (rsAux.next()) {
                               tbEtiqueta.setIdAdmision(rsAux.getString("idAdmision"));
                               tbEtiqueta.setFechaAdmision(rsAux.getDate("fecha"));
                               tbEtiqueta.setFechaAdmisionFormateada(Fecha.formateaFecha(rsAux.getDate("fecha")));
                               tbEtiqueta.setPedidoEntradaDvd(rsAux.getString("dvd"));
                               tbEtiqueta.setPedidoEntradaPedidoERP(rsAux.getString("pedidoERP"));
                           }
                       }
                       
                       //****************** HUECO UBICADO
                       sqlAux = "SELECT P.idCentro, P.idAlmacen, P.idZona, P.idCalle, P.idSeccion, P.idNivel, P.idHueco, P.idSubHueco, \n" +
                                "      P.fecha_ubicacion, P.idUsuarioUbicacion, \n" +
                                "      P.idCentro_alt, P.idAlmacen_alt, P.idZona_alt, P.idCalle_alt, P.idSeccion_alt, P.idNivel_alt, P.idHueco_alt, P.idSubHueco_alt, \n" +
                                "      P.fecha_ubicacion_alt, P.idUsuarioUbicacion_alt, H1.etiqueta as etiqueta1, H2.etiqueta as etiqueta2 \n" +
                                "FROM Palet P \n" +
                                Comun.leftJoinHueco("P.", "H1") + "\n" +
                                Comun.leftJoinHueco("P.", "H2", "_alt") + "\n" +
                                "WHERE P.sscc = ?";
                        stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                        stAux.setString(1, palet.getSscc());
                        rsAux = stAux.executeQuery();
                       if (rsAux.next()) {
                           // An alternate location with a centre above 0 takes precedence over the
                           // main one. When neither centre is above 0, no location fields are set.
                           if (rsAux.getInt("idCentro_alt")> 0) {
                               // The location barcode is the slot's label text prefixed with "U".
                               tbEtiqueta.setCbUbicacion("U" + rsAux.getString("etiqueta2"));
                               tbEtiqueta.setAlmacenZona(rsAux.getInt("idAlmacen_alt") + "/" + rsAux.getInt("idZona_alt") + "/");
                               tbEtiqueta.setCalleSeccion(rsAux.getInt("idCalle_alt") + "/" + rsAux.getInt("idSeccion_alt") + "/");
                               tbEtiqueta.setCalleSeccion1(rsAux.getInt("idCalle_alt") + "/" + rsAux.getInt("idSeccion_alt") + "/");
                               // An int is concatenated with a string here, not added to it. For
                               // example, level 3 and slot "05" give "305".
                               tbEtiqueta.setNivelHuecoSub(rsAux.getInt("idNivel_alt") + rsAux.getString("idHueco_alt"));
                               tbEtiqueta.setHueco(rsAux.getString("idHueco_alt"));
                           } else if (rsAux.getInt("idCentro")>0) {
                               tbEtiqueta.setCbUbicacion("U" + rsAux.getString("etiqueta1"));
                               tbEtiqueta.setAlmacenZona(rsAux.getInt("idAlmacen") + "/" + rsAux.getInt("idZona") + "/");
                               tbEtiqueta.setCalleSeccion(rsAux.getInt("idCalle") + "/" + rsAux.getInt("idSeccion") + "/");
                               tbEtiqueta.setCalleSeccion1(rsAux.getInt("idCalle") + "/" + rsAux.getInt("idSeccion") + "/");
                               tbEtiqueta.setNivelHuecoSub(rsAux.getInt("idNivel") + rsAux.getString("idHueco"));
                               tbEtiqueta.setHueco(rsAux.getString("idHueco"));
                           }
                       } 
                   }
                   
                   contador++;
                   tbEtiquetas.add(tbEtiqueta);
                   //Líneas del Palet
                   unidades = 0;
                   cajas = 0;
                   litros = 0;
                   kilos = 0;
                   
                   
                   //Filtrar las etiquetas por sscc
                   if (!tbEtiqArtPalets.isEmpty()) {
                        for (Etiqueta pl : tbEtiqArtPalets) {
                            if (pl.getSituacion().equals(tbEtiqueta.getSituacion())) {
                                tbEtiqArtPaletsFilter.add(pl);
                            }
                        }
                    }
                    // Cleared for each pallet, so only lines whose SSCC equals this pallet's SSCC
                    // are processed below.
                    tbPaletLineaFilter.clear();
                    if (!tbPaletLinea.isEmpty()) {
                        for (PaletLinea pl : tbPaletLinea) {
                            if (pl.getPaletLineaPK().getSscc().equals(palet.getSscc())) {
                                tbPaletLineaFilter.add(pl);
                            }
                        }
                    }
                   if (!tbPaletLineaFilter.isEmpty())
                   {
                       for (PaletLinea paletFilter : tbPaletLineaFilter) {
                           sqlAux = "select A.referencia, A.descripcion, A.descripcion2, A.codigo_barras, \n" +
                                    "      A.idFamilia, F.nombre as nombre_familia, A.presentacion, \n" +
                                    "      if(A.unidadPrecio = 1, C.unidad1, if(A.unidadPrecio = 2, C.unidad2, C.unidad3)) as unidad_precio, \n" +
                                    "      A.conversion1, A.conversion2 \n" +
                                    " from Articulo A \n" +
                                    " inner join Configuracion C \n" +
                                    " left join Familia F on A.idFamilia = F.idFamilia \n" +
                                    " where A.idArticulo = ?";
                           stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                           stAux.setString(1, paletFilter.getPaletLineaPK().getIdArticulo());
                           rsAux = stAux.executeQuery();
                           // A line whose article is not in Articulo produces no article label and
                           // adds nothing to the totals.
                           if (rsAux.next()) {
                               Etiqueta tbEtiqArtPalet = new Etiqueta();
                               tbEtiqArtPalet.setLineaFab(tbEtiqueta.getLineaFab());
                               tbEtiqArtPalet.setSituacion(tbEtiqueta.getSituacion());
                               tbEtiqArtPalet.setPaletNumero(tbEtiqueta.getPaletNumero());
                               tbEtiqArtPalet.setNumBulto(tbEtiqueta.getNumBulto());
                               tbEtiqArtPalet.setIdArticulo(paletFilter.getArticulo().getIdArticulo());
                               // The client reference is shown only when identificadorArticulo is
                               // 1 and the reference is non-empty. Otherwise the article id is
                               // shown.
                               if (identificadorArticulo == 1 && !rsAux.getString("referencia").isEmpty()) {
                                   tbEtiqArtPalet.setCodigo(rsAux.getString("referencia"));
                               } else {
                                   tbEtiqArtPalet.setCodigo(paletFilter.getArticulo().getIdArticulo());
                               }
                               tbEtiqArtPalet.setNombre(rsAux.getString("descripcion"));
                               tbEtiqArtPalet.setNombreAbrev(rsAux.getString("descripcion2"));
                               // Barcodes are tried in this order. First a 14-character code of
                               // unit type 1, then one of unit type 2, then the article's own code
                               // if it has 14 characters, then any 14-character code. After that
                               // comes a 13-character code, then any non-empty article code, and
                               // finally the id padded with zeros.
                               if (tbEtiqArtPalet.getCodigoBarras().isEmpty()) {

                                   String sqlCb = "SELECT CB.idCodBarras \n" +
                                                "FROM CodigoBarras CB \n" +
                                                "INNER JOIN Unidad U ON U.idUnidad = CB.idUnidad \n" +
                                                "WHERE CB.idArticulo = ? \n" +
                                                "AND   U.idTipoUnidad = 1 \n" +
                                                "AND   length(idCodBarras) = 14 \n" +
                                                "ORDER BY CB.idCodBarras \n" +
                                                "LIMIT 1";
                                    stCb = conf.getConexion().getConexion().prepareStatement(sqlCb);
                                   stCb.setString(1, paletFilter.getArticulo().getIdArticulo());
                                   rsCb = stCb.executeQuery();
                                   if (rsCb.next())
                                       tbEtiqArtPalet.setCodigoBarras(rsCb.getString("idCodBarras"));

                                   if (tbEtiqArtPalet.getCodigoBarras().isEmpty()) {
                                        sqlCb = "SELECT CB.idCodBarras \n" +
                                                "FROM CodigoBarras CB \n" +
                                                "INNER JOIN Unidad U ON U.idUnidad = CB.idUnidad \n" +
                                                "WHERE CB.idArticulo = ? \n" +
                                                "AND   U.idTipoUnidad = 2 \n" +
                                                "AND   length(idCodBarras) = 14 \n" +
                                                "ORDER BY CB.idCodBarras \n" +
                                                "LIMIT 1";
                                        stCb = conf.getConexion().getConexion().prepareStatement(sqlCb);
                                       stCb.setString(1, paletFilter.getArticulo().getIdArticulo());
                                       rsCb = stCb.executeQuery();
                                       if (rsCb.next()) {
                                           tbEtiqArtPalet.setCodigoBarras(rsCb.getString("idCodBarras"));
                                       }
                                   }
                                   if (tbEtiqArtPalet.getCodigoBarras().isEmpty()) {
                                       if (rsAux.getString("codigo_barras").length() == 14) {
                                           tbEtiqArtPalet.setCodigoBarras(rsAux.getString("codigo_barras"));
                                       } else {
                                            sqlCb = "select idCodBarras from CodigoBarras \n" +
                                                        "where idArticulo = ? \n" +
                                                        "and length(idCodBarras) = 14 ";
                                           stCb = conf.getConexion().getConexion().prepareStatement(sqlCb);
                                           stCb.setString(1, paletFilter.getArticulo().getIdArticulo());
                                           rsCb = stCb.executeQuery();
                                           if (rsCb.next()) {
                                               tbEtiqArtPalet.setCodigoBarras(rsCb.getString("idCodBarras"));
                                           }
                                       }
                                   }

                               }
                               // Reached only when no 14-character code was found. A 13-character
                               // code from the article, or else from CodigoBarras, is used next.
                               if (tbEtiqArtPalet.getCodigoBarras().isEmpty()) {
                                   if (rsAux.getString("codigo_barras").length() == 13) {
                                       tbEtiqArtPalet.setCodigoBarras(rsAux.getString("codigo_barras"));
                                   } else {
                                       String sqlCb = "select idCodBarras from CodigoBarras \n" +
                                                    "where idArticulo = ? \n" +
                                                    "and length(idCodBarras) = 13" ;                                       
                                       stCb = conf.getConexion().getConexion().prepareStatement(sqlCb);
                                       stCb.setString(1, paletFilter.getArticulo().getIdArticulo());
                                       rsCb = stCb.executeQuery();
                                       if (rsCb.next()) {
                                           tbEtiqArtPalet.setCodigoBarras(rsCb.getString("idCodBarras"));
                                       }
                                   }
                               }
                               // As a last resort the article's own code is used whatever its
                               // length. Failing that, the id is left-padded with zeros to 13
                               // characters.
                               if (tbEtiqArtPalet.getCodigoBarras().isEmpty()) {
                                   if (!rsAux.getString("codigo_barras").isEmpty()) {
                                       tbEtiqArtPalet.setCodigoBarras(rsAux.getString("codigo_barras"));
                                   } else if (!paletFilter.getArticulo().getIdArticulo().isEmpty()) {
                                       String cod = "";
                                       // For example, id "123" gives ii = 10, which yields
                                       // "0000000000123". An id of 13 characters or more gives ii
                                       // of zero or less, so the id is used unchanged.
                                       int ii = 13 - paletFilter.getArticulo().getIdArticulo().length();
                                       for (int j = 0; j < ii; j++) {
                                           cod += "0";
                                       }
                                       tbEtiqArtPalet.setCodigoBarras(cod + paletFilter.getArticulo().getIdArticulo());
                                   } else {
                                       tbEtiqArtPalet.setCodigoBarras("");
                                   }
                               }
                               // The displayed barcode is the same value as the encoded one.
                               tbEtiqArtPalet.setCodBarrasMostrar(tbEtiqArtPalet.getCodigoBarras());
                               tbEtiqArtPalet.setFamilia(rsAux.getString("idFamilia"));
                               tbEtiqArtPalet.setDenominacionFamilia(rsAux.getString("nombre_familia"));
                               tbEtiqArtPalet.setMetodoProduccion(rsAux.getString("presentacion"));
                               tbEtiqArtPalet.setTipoUnidad(rsAux.getString("unidad_precio"));
                               tbEtiqArtPalet.setLote(paletFilter.getPaletLineaPK().getLote());
                               tbEtiqArtPalet.setFechaCreacionLote(palet.getFechaCreacion());
                               tbEtiqArtPalet.setFechaCreacionLoteFormateada(Fecha.formateaFecha(palet.getFechaCreacion()));
                               tbEtiqArtPalet.setFechaCaducidad(paletFilter.getFechaCaducidad());
                               tbEtiqArtPalet.setFechaCaducidadFormateada(Fecha.formateaFecha(paletFilter.getFechaCaducidad()));
                               tbEtiqArtPalet.setFechaCaducidad2(paletFilter.getFechaCaducidad());
                               // unidad1 is the line quantity in the article's own unit. Every
                               // conversion below starts from it.
                               tbEtiqArtPalet.setUnidadPaletLinea(paletFilter.getUnidad1().floatValue());
                               
                               
                               //Unidades
                                if (identificacionCliente.equals("COREYSA")) {
                                    String sqlConv = "select U.texto \n" +
                                                    "from Articulo A \n" +
                                                    "left join Unidad U on A.idUnidad = U.idUnidad \n" +
                                                    "where A.idArticulo = ?";
                                   stConv = conf.getConexion().getConexion().prepareStatement(sqlConv);
                                   stConv.setString(1, paletFilter.getArticulo().getIdArticulo());
                                    rsConv = stConv.executeQuery();
                                    // If the article has no unit row, unidadArt keeps the value
                                    // from the previous line, or its initial empty string.
                                    if (rsConv.next()) {
                                        unidadArt = rsConv.getString("texto");
                                    }

                                   String sqlTexto = "";
                                    sqlConv = "select C.conversion, C.operacion \n" +
                                            " from Articulo A \n" +
                                            " inner join ArticuloUnidad C on A.idArticulo = C.idArticulo \n" +
                                            " left join Unidad UC on C.idUnidad = UC.idUnidad \n" +
                                            " where A.idArticulo = ? \n" ;

                                   // The quantity goes directly into the field that matches the
                                   // article's own unit. Every other field starts at 0, and a
                                   // UD.texto filter is appended for it.
                                   if (unidadArt.toLowerCase().equals("unids")) {
                                       tbEtiqArtPalet.setUnidades(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       tbEtiqArtPalet.setUnidades(0);
                                       sqlTexto += " and UD.texto = " + Cadenas.SQLQuoted("Unids");
                                   }
                                   if (unidadArt.toLowerCase().equals("cajas")) {
                                       tbEtiqArtPalet.setCajas(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       tbEtiqArtPalet.setCajas(0);
                                       sqlTexto += " and UD.texto = " + Cadenas.SQLQuoted("Cajas");
                                   }
                                   if (unidadArt.toLowerCase().equals("kilos")) {
                                       tbEtiqArtPalet.setKilos(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       tbEtiqArtPalet.setKilos(0);
                                       sqlTexto += " and UD.texto = " + Cadenas.SQLQuoted("Kilos");
                                   }
                                   if (unidadArt.toLowerCase().equals("litros")) {
                                       tbEtiqArtPalet.setLitros(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       tbEtiqArtPalet.setLitros(0);
                                       sqlTexto += " and UD.texto = " + Cadenas.SQLQuoted("Litros");
                                   }

                                   // The appended filters use the alias UD, while the query
                                   // defines only A, C and UC.
                                   sqlConv += sqlTexto;
                                   stConv = conf.getConexion().getConexion().prepareStatement(sqlConv);
                                   stConv.setString(1, paletFilter.getArticulo().getIdArticulo());
                                    rsConv = stConv.executeQuery();
                                    // Only the first conversion row is used. It is applied only to
                                    // the field of the article's own unit.
                                    if (rsConv.next()) {
                                        if (unidadArt.toLowerCase().equals("unids")) {
                                            // "*" multiplies by the factor and any other operation
                                            // divides by it, rounding to 2 decimals. For example,
                                            // 10 with "*" and 12 gives 120.00, and 10 with "/" and
                                            // 4 gives 2.50.
                                            if (rsConv.getString("operacion").equals("*")) {
                                                tbEtiqArtPalet.setUnidades(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"),2));
                                            } else {
                                               // A zero divisor leaves the value already set
                                               // instead of dividing.
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setUnidades(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"),2));
                                               }
                                            }
                                        }
                                        if (unidadArt.toLowerCase().equals("cajas")) {
                                            if (rsConv.getString("operacion").equals("*")) {
                                               tbEtiqArtPalet.setCajas(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"),2));
                                            } else {
                                                if (rsConv.getFloat("conversion") != 0) {
                                                    tbEtiqArtPalet.setCajas(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"),2));
                                                }
                                            }
                                        }
                                        if (unidadArt.toLowerCase().equals("kilos")) {
                                            if (rsConv.getString("operacion").equals("*")) {
                                                tbEtiqArtPalet.setKilos(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"),2));
                                            } else {
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setKilos(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"),2));
                                               }
                                            }
                                        }
                                        if (unidadArt.toLowerCase().equals("litros")) {
                                            if (rsConv.getString("operacion").equals("*")) {
                                               tbEtiqArtPalet.setLitros(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"),2));
                                            } else {
                                                if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setLitros(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"),2));
                                                }
                                            }
                                        }
                                    }
                                } else {
                                   String sqlConv = "SELECT U.idTipoUnidad \n" +
                                           "FROM Articulo A \n" +
                                           "LEFT JOIN Unidad U on A.idUnidad = U.idUnidad \n" +
                                           "WHERE A.idArticulo = ?";
                                   stConv = conf.getConexion().getConexion().prepareStatement(sqlConv);
                                   stConv.setString(1, paletFilter.getArticulo().getIdArticulo());
                                   rsConv = stConv.executeQuery();
                                   if (rsConv.next()) {
                                       // If the article has no unit row, the type id keeps the
                                       // previous line's value, or 0 on the first line.
                                       idArticuloTipoUnidad = rsConv.getInt("idTipoUnidad");
                                   }

                                   int p_idTipoUnidad = 0;
                                  // El tipo de unidad se pasa como parámetro en cada consulta
                                  sqlConv = "SELECT C.conversion, C.operacion, UC.decimales \n" +
                                          "FROM Articulo A \n" +
                                          "INNER join ArticuloUnidad C on A.idArticulo = C.idArticulo \n" +
                                          "INNER join Unidad UC on C.idUnidad = UC.idUnidad and UC.idTipoUnidad = ? \n" +
                                          "WHERE A.idArticulo = ?";
                                  
                                  
                                   // Unit type 4 fills units, 2 boxes, 3 kilos and 6 litres. The
                                   // article's own type takes the quantity directly. Each other
                                   // type is converted through ArticuloUnidad, rounded to that
                                   // unit's decimales, or set to 0 when no conversion exists.
                                   if (idArticuloTipoUnidad == 4) {
                                       tbEtiqArtPalet.setUnidades(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       p_idTipoUnidad = 4;
                                       stConv = conf.getConexion().getConexion().prepareStatement(sqlConv);
                                       stConv.setInt(1, p_idTipoUnidad);
                                       stConv.setString(2, paletFilter.getArticulo().getIdArticulo());
                                       rsConv = stConv.executeQuery();
                                       if (rsConv.next()) {
                                           if (rsConv.getString("operacion").equals("*")) {
                                            // For example, 10 with "*", factor 0.5 and 2 decimals
                                            // gives 5.00. With "/" and factor 4 it gives 2.50.
                                            tbEtiqArtPalet.setUnidades(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"), rsConv.getInt("decimales")));
                                           } else {
                                               // A zero factor with a divide operation leaves the
                                               // field at its entity default, because nothing sets
                                               // it.
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setUnidades(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"), rsConv.getInt("decimales")));
                                               }
                                           }
                                       } else {
                                           tbEtiqArtPalet.setUnidades(0);
                                       }
                                   }

                                   if (idArticuloTipoUnidad == 2) {
                                       tbEtiqArtPalet.setCajas(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       p_idTipoUnidad = 2;
                                       stConv = conf.getConexion().getConexion().prepareStatement(sqlConv);
                                       stConv.setInt(1, p_idTipoUnidad);
                                       stConv.setString(2, paletFilter.getArticulo().getIdArticulo());
                                       rsConv = stConv.executeQuery();
                                       if (rsConv.next()) {
                                           if (rsConv.getString("operacion").equals("*")) {
                                            tbEtiqArtPalet.setCajas(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"),rsConv.getInt("decimales")));
                                           } else {
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setCajas(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"),rsConv.getInt("decimales")));
                                               }
                                           }
                                       } else {
                                           tbEtiqArtPalet.setCajas(0);
                                       }
                                   }

                                   if (idArticuloTipoUnidad == 3) {
                                       tbEtiqArtPalet.setKilos(paletFilter.getUnidad1().floatValue());	
                                   } else {
                                       p_idTipoUnidad = 3;
                                       stConv = conf.getConexion().getConexion().prepareStatement(sqlConv);
                                       stConv.setInt(1, p_idTipoUnidad);
                                       stConv.setString(2, paletFilter.getArticulo().getIdArticulo());
                                       rsConv = stConv.executeQuery();
                                       if (rsConv.next()) {
                                           if (rsConv.getString("operacion").equals("*")) {
                                            tbEtiqArtPalet.setKilos(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"), rsConv.getInt("decimales")));
                                           } else {
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setKilos(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"), rsConv.getInt("decimales")));
                                               }
                                           }
                                       } else {
                                           tbEtiqArtPalet.setKilos(0);
                                       }
                                   }

                                   if (idArticuloTipoUnidad == 6) {
                                       tbEtiqArtPalet.setLitros(paletFilter.getUnidad1().floatValue());
                                   } else {
                                       p_idTipoUnidad = 6;
                                       stConv = conf.getConexion().getConexion().prepareStatement(sqlConv);
                                       stConv.setInt(1, p_idTipoUnidad);
                                       stConv.setString(2, paletFilter.getArticulo().getIdArticulo());
                                       rsConv = stConv.executeQuery();
                                       if (rsConv.next()) {
                                           if (rsConv.getString("operacion").equals("*")) {
                                            tbEtiqArtPalet.setLitros(Matematicas.redondea(paletFilter.getUnidad1().floatValue() * rsConv.getFloat("conversion"), rsConv.getInt("decimales") ));
                                           } else {
                                               if (rsConv.getFloat("conversion") != 0) {
                                                   tbEtiqArtPalet.setLitros(Matematicas.redondea(paletFilter.getUnidad1().floatValue() / rsConv.getFloat("conversion"), rsConv.getInt("decimales")));
                                               }
                                           }
                                       } else {
                                           tbEtiqArtPalet.setLitros(0);
                                       }
                                   }
                               }
                               		
                               // Pallet totals add every converted line of this pallet, including
                               // lines of different articles.
                               unidades += tbEtiqArtPalet.getUnidades();
                               cajas += tbEtiqArtPalet.getCajas();
                               kilos += tbEtiqArtPalet.getKilos();
                               litros += tbEtiqArtPalet.getLitros();

                               tbEtiqArtPalet.setUnidadesCaja(0);
                               // Units per box are set only when there are boxes. For example, 120
                               // units over 10 boxes gives 12.000, rounded to 3 decimals.
                               if (tbEtiqArtPalet.getCajas()!=0) {
                                  tbEtiqArtPalet.setUnidadesCaja(Matematicas.redondea(tbEtiqArtPalet.getUnidades() / tbEtiqArtPalet.getCajas(),3));
                               }
								
                               // Every weight field equals the converted kilos. No tare or
                               // correction is applied here.
                               tbEtiqArtPalet.setKilosOrigen(tbEtiqArtPalet.getKilos());										
                               tbEtiqArtPalet.setPeso(tbEtiqArtPalet.getKilos());
                               tbEtiqArtPalet.setPesoUtil(tbEtiqArtPalet.getPeso());
                               tbEtiqArtPalet.setPesoCorregido(tbEtiqArtPalet.getPeso());
								
                               // Grams are kilos × 1000. For example, 2.5 kg gives 2500.
                               tbEtiqArtPalet.setGramos(tbEtiqArtPalet.getPeso() * 1000);										
                               tbEtiqArtPalet.setGramosUtil(tbEtiqArtPalet.getPesoUtil() * 1000);
                               tbEtiqArtPalet.setGramosCorregido(tbEtiqArtPalet.getPesoCorregido() * 1000);

                               // Previous identifier values are cleared before they are refilled
                               // from this article label, using the format's fixed-length setting.
                               borrarIAs(tbEtiqArtPalet);
                               pasarIAs(tbEtiqArtPalet, identificacionCliente, tbModelo.getLongfija(), ret);
                               // An error while filling identifiers stops the remaining lines of
                               // this pallet. The article label that failed is not added.
                               if (ret.inCorrecto())
                                   break;


                               tbEtiqArtPalets.add(tbEtiqArtPalet);
                           }
                       } 
                   }
                   // Pallet totals and EAN fields are filled only while no error has been
                   // recorded.
                   if (ret.correcto()) {
                       tbEtiqueta.setUnidades(unidades);
                       tbEtiqueta.setCajas(cajas);
                       tbEtiqueta.setLitros(litros);
                       tbEtiqueta.setKilos(kilos);

                       // All five EAN values and their display texts are blanked before they are
                       // rebuilt further down.
                       for (int num_ean = 1; num_ean <= 5; num_ean++) {
                           if (num_ean == 1) {
                               tbEtiqueta.setEan1(""); 
                               tbEtiqueta.setEan1Mostrar(""); 
                           } else if (num_ean == 2) {
                               tbEtiqueta.setEan2(""); 
                               tbEtiqueta.setEan2Mostrar(""); 
                           } else if (num_ean == 3) {
                               tbEtiqueta.setEan3(""); 
                               tbEtiqueta.setEan3Mostrar(""); 
                           } else if (num_ean == 4) {
                               tbEtiqueta.setEan4(""); 
                               tbEtiqueta.setEan4Mostrar(""); 
                           } else {
                               tbEtiqueta.setEan5(""); 
                               tbEtiqueta.setEan5Mostrar(""); 
                           }
                       }

                       //***************************
                       //****** PALET MULTI LOTE ***
                       //***************************
                       monoProductoMultilote = mismoArticuloVariosLotes(conf, palet.getSscc(), ret);
                       if (ret.correcto()) {
                           // With a single article label, or one article in several lots, the
                           // first collected article label supplies the pallet label's fields. In
                           // the multi-lot case the lot reads "VARIOS".
                           if (tbEtiqArtPalets.size() == 1 || monoProductoMultilote) {
                               Etiqueta eArtPalet = tbEtiqArtPalets.get(0);
                               sustituirCamposEtiqueta(eArtPalet, tbEtiqueta);
                               if (monoProductoMultilote) {
                                   tbEtiqueta.setLote("VARIOS");
                               }
                           }

                           // Delivery fields use the order's own shipping data when non-empty,
                           // then the customer centre, then the customer. Destination fields skip
                           // the order's shipping data.
                           sqlAux = "select E.idExpedicion, E.fecha_creacion, T.cod_cliente, T.razon_social, \n" +
                                    "        concat_ws(' ', P.serie, cast(P.numero as char)) as pedido, P.fecha, P.su_pedido, \n" +
                                    "\n" +
                                    "# Datos entrega\n" +
                                    "        (case when P.envio_destinatario <> ''        then P.envio_destinatario \n" +
                                    "              when P.idTerceroCentro is not null     then TC.nombre \n" +
                                    "              else                                   T.razon_social    end) as entrega_nombre, \n" +
                                    "\n" +
                                    "        (case when P.envio_direccion <> ''           then P.envio_direccion \n" +
                                    "              when P.idTerceroCentro is not null     then TC.direccion \n" +
                                    "              else                                   T.direccion       end) as entrega_direccion, \n" +
                                    "\n" +
                                    "        (case when P.envio_poblacion <> ''           then P.envio_poblacion \n" +
                                    "              when P.idTerceroCentro is not null     then TC.poblacion \n" +
                                    "              else                                   T.poblacion       end) as entrega_poblacion, \n" +
                                    "\n" +
                                    "        (case when P.envio_provincia <> ''           then P.envio_provincia \n" +
                                    "              when P.idTerceroCentro is not null     then TC.provincia \n" +
                                    "              else                                   T.provincia       end) as entrega_provincia, \n" +
                                    "\n" +
                                    "        (case when P.envio_codigo_postal <> ''       then P.envio_codigo_postal \n" +
                                    "              when P.idTerceroCentro is not null     then TC.codigo_postal \n" +
                                    "              else                                   T.codigo_postal  end) as entrega_codigo_postal, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.pais \n" +
                                    "              else                                   T.pais            end) as entrega_pais, \n" +
                                    "\n" +
                                    "        (case when P.envio_telefono <> ''            then P.envio_telefono \n" +
                                    "              when P.idTerceroCentro is not null     then TC.telefono_1 \n" +
                                    "              else                                   T.telefono_1      end) as entrega_telefono, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.fax_1 \n" +
                                    "              else                                   T.fax_1           end) as entrega_fax, \n" +
                                    "\n" +
                                    "# Datos destino\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.nombre \n" +
                                    "              else                                   T.razon_social    end) as destino_nombre, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.direccion \n" + 
                                    "              else                                   T.direccion       end) as destino_direccion, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.poblacion \n" +
                                    "              else                                   T.poblacion       end) as destino_poblacion, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.provincia \n" +
                                    "              else                                   T.provincia       end) as destino_provincia, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.codigo_postal \n" +
                                    "              else                                   T.codigo_postal  end) as destino_codigo_postal, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.pais \n" +
                                    "              else                                   T.pais            end) as destino_pais, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.telefono_1 \n" +
                                    "              else                                   T.telefono_1      end) as destino_telefono, \n" +
                                    "\n" +
                                    "        (case when P.idTerceroCentro is not null     then TC.fax_1 \n" +
                                    "              else                                   T.fax_1           end) as destino_fax, \n" +
                                    "\n" +
                                    "#Centro, almacén\n" +
                                    "        P.idCentro, C.nombre as nombre_centro, P.idAlmacen, A.nombre as nombre_almacen, \n" +
                                    "        P.departamentoVta, E.serie_documento, E.numero_documento, ifnull(TC.centro, '') as centroCliente \n" +
                                    "\n" +
                                    " from ExpedicionLinea L \n" +
                                    " left join Expedicion E on L.idExpedicion = E.idExpedicion \n" +
                                    " left join PedidoSalida P on E.idPedidoSalida = P.idPedidoSalida "; 
                                    
                               sqlAux += "\n left join Tercero T on P.idTercero = T.idTercero \n" +
                                                    " left join TerceroCentro TC on P.idTerceroCentro = TC.idTerceroCentro \n" +
                                                    " left join Centro C on P.idCentro = C.idCentro \n" +
                                                    " left join CentroAlmacen A on P.idCentro = A.idCentro and P.idAlmacen = A.idAlmacen \n" +
                                                    "\n" +
                                                    " where L.sscc = ?";
                               // Without an expedition every expedition containing the SSCC
                               // matches. The order places the most recently closed expedition
                               // first, and only that row is read.
                               if (idExpedicion != 0) {
                                   sqlAux += " and L.idExpedicion = " + idExpedicion + "\n";
                               }
                               sqlAux += " group by L.idExpedicion \n" +
                                        " order by E.fecha_cierre DESC, L.idExpedicion DESC ";
                               stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                               stAux.setString(1, palet.getSscc());
                               rsAux = stAux.executeQuery();
                               if (rsAux.next()) {
                                   tbEtiqueta.setTercero(rsAux.getString("cod_cliente"));
                                   tbEtiqueta.setNombreTercero(rsAux.getString("razon_social"));
                                   tbEtiqueta.setPedido(rsAux.getString("pedido"));
                                   tbEtiqueta.setNumRecepcion(rsAux.getString("su_pedido"));
                                   tbEtiqueta.setDocumento(rsAux.getString("idExpedicion"));
                                   tbEtiqueta.setFechaDocumento(rsAux.getString("fecha_creacion"));
                                   tbEtiqueta.setTextoDocumento("Albarán");				
                                   tbEtiqueta.setEntregaNombre(rsAux.getString("entrega_nombre"));
                                   tbEtiqueta.setEntregaDireccion(rsAux.getString("entrega_direccion"));
                                   tbEtiqueta.setEntregaPoblacion(rsAux.getString("entrega_poblacion"));
                                   tbEtiqueta.setEntregaProvincia(rsAux.getString("entrega_provincia"));
                                   tbEtiqueta.setEntregaCodPostal(rsAux.getString("entrega_codigo_postal"));
                                   tbEtiqueta.setEntregaPais(rsAux.getString("entrega_pais"));
                                   tbEtiqueta.setEntregaTelefono(rsAux.getString("entrega_telefono"));
                                   tbEtiqueta.setEntregaFax(rsAux.getString("entrega_fax"));
                                   tbEtiqueta.setDestinoNombre(rsAux.getString("destino_nombre"));
                                   tbEtiqueta.setDestinoDireccion(rsAux.getString("destino_direccion"));
                                   tbEtiqueta.setDestinoPoblacion(rsAux.getString("destino_poblacion"));
                                   tbEtiqueta.setDestinoProvincia(rsAux.getString("destino_provincia"));
                                   tbEtiqueta.setDestinoCodPostal(rsAux.getString("destino_codigo_postal"));
                                   tbEtiqueta.setDestinoPais(rsAux.getString("destino_pais"));
                                   tbEtiqueta.setDestinoTelefono(rsAux.getString("destino_telefono"));
                                   tbEtiqueta.setDestinoFax(rsAux.getString("destino_fax"));
                                   tbEtiqueta.setCentro(rsAux.getInt("idCentro"));
                                   tbEtiqueta.setNombreCentro(rsAux.getString("nombre_centro"));
                                   tbEtiqueta.setAlmacen(rsAux.getInt("idAlmacen"));
                                   tbEtiqueta.setNombreAlmacen(rsAux.getString("nombre_almacen"));
                                   tbEtiqueta.setDepartamento(rsAux.getString("departamentoVta"));
                                   tbEtiqueta.setCentroCliente(rsAux.getString("centroCliente"));
                                   tbEtiqueta.setSerieDocumento(rsAux.getString("serie_documento"));
                                   tbEtiqueta.setNumeroDocumento(rsAux.getString("numero_documento"));
                               }

                               String cadenaDigitoControlVoz = "";
                               String cadenaSscc3 = "";
                               // The last four characters of the SSCC give the voice check digits,
                               // and their first three give sscc3. For example, "…003456" gives
                               // "3456" and "345".
                               if (tbEtiqueta.getSituacion().length() > 4) {
                                   cadenaDigitoControlVoz = tbEtiqueta.getSituacion().substring(tbEtiqueta.getSituacion().length() - 4, tbEtiqueta.getSituacion().length());
                                   cadenaSscc3 = new String(cadenaDigitoControlVoz);
                                   cadenaSscc3 = cadenaSscc3.substring(0, 3);
                               }
                               // parseInt needs the last four characters to be digits. An SSCC of
                               // four characters or fewer leaves the string empty.
                               tbEtiqueta.setDigitoControlVoz(Integer.parseInt(cadenaDigitoControlVoz));
                               tbEtiqueta.setSscc3(cadenaSscc3);

                               //Reserva
                               if ((idExpedicion < 0) && identificacionCliente.equals("PROINCO") ) {
                                   sqlAux = "SELECT serie_pedido, numero_pedido FROM Palet WHERE sscc = ?";
                                   stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                                   stAux.setString(1, palet.getSscc());
                                   rsAux = stAux.executeQuery();
                                   // A pallet without an order number above 0 gets no reservation
                                   // data.
                                   if(rsAux.next() && rsAux.getInt("numero_pedido") > 0) {
                                       pedido = rsAux.getString("serie_pedido") + "-" + rsAux.getInt("numero_pedido");

                                       r_serie = rsAux.getString("serie_pedido");
                                       r_numero = rsAux.getInt("numero_pedido");

                                       String sqlAux2 = "SELECT * FROM ImpPedidoProveedorLinReserva \n" +
                                                        "WHERE serie_pedido = ? and numero_pedido = " + r_numero + " and numeroCliente <> ''\n" +
                                                        "ORDER BY 1 DESC \n" +
                                                        "LIMIT 1";

                                       stAux2 = conf.getConexion().getConexion().prepareStatement(sqlAux2);
                                       stAux2.setString(1, r_serie);
                                       rsAux2 = stAux2.executeQuery();

                                       if(rsAux2.next()) {
                                           // The query already excludes empty customer numbers, so
                                           // a row that is found always takes this branch.
                                           if(!rsAux2.getString("numeroCliente").isEmpty()) {
                                               tbEtiqueta.setReserva(1);
                                               tbEtiqueta.setReservaPedido(pedido);
                                               tbEtiqueta.setReservaCliente(rsAux2.getString("numeroCliente"));
                                               tbEtiqueta.setReservaNombreCliente(rsAux2.getString("nombreCliente"));
                                               tbEtiqueta.setReservaDireccion(rsAux2.getString("direccion"));
                                               tbEtiqueta.setReservaPoblacion(rsAux2.getString("poblacion"));
                                               tbEtiqueta.setReservaProvincia(rsAux2.getString("provincia"));
                                               tbEtiqueta.setReservaFechaEnvio(rsAux2.getString("fechaEnvio"));
                                               tbEtiqueta.setReservaFechaPedido(rsAux2.getString("fechaPedido"));
                                               tbEtiqueta.setReservaCodigoPostal(rsAux2.getString("codigoPostal"));

                                               String sqlAux3 = "SELECT count(*) as total FROM Palet where serie_pedido = " +
                                                                "? and numero_pedido = " + r_numero;
                                               stAux3 = conf.getConexion().getConexion().prepareStatement(sqlAux3);
                                               stAux3.setString(1, r_serie);
                                               rsAux3 = stAux3.executeQuery();

                                               if(rsAux3.next()) {
                                                   // A count of 0 gives bundle "1". Any other count is
                                                   // written as the total number of bundles.
                                                   if(rsAux3.getInt("total") == 0) {
                                                       tbEtiqueta.setReservaBulto("1");
                                                   } else {
                                                       tbEtiqueta.setReservaBultos(rsAux3.getString("total"));
                                                   }
                                               }

                                           } else if (!urlServidorJava.isEmpty()) {
                                               PedidoSalidaController psController = new PedidoSalidaController(conf);
                                               Configuracion config = new Configuracion();
                                               config.setUrlServidorJava(urlServidorJava);

                                               String sqlAux3 = "SELECT count(*) as total FROM Palet where serie_pedido = " +
                                                                 "? and numero_pedido = " + r_numero;

                                               stAux3 = conf.getConexion().getConexion().prepareStatement(sqlAux3);
                                               stAux3.setString(1, r_serie);
                                               rsAux3 = stAux3.executeQuery();

                                               if(rsAux3.next()){
                                                   if(rsAux3.getInt("total") == 0) {
                                                       tbEtiqueta.setReservaBulto("1");
                                                   } else {
                                                       tbEtiqueta.setReservaBultos(rsAux3.getString("total"));
                                                   }
                                               }
                                           } else {
                                               ret.respuestaError("Url Servidor Java no configurado");
                                           }

                                           if(tbEtiqueta.getReserva() == 1){
                                               tbEtiqueta.setListaArticulos1("");
                                               tbEtiqueta.setListaArticulos2("");
                                               tbEtiqueta.setListaArticulos3("");
                                               tbEtiqueta.setListaArticulos4("");
                                               tbEtiqueta.setListaArticulos5("");
                                               columna = 1;
                                               registros = 0;
                                               maxRegistros = 8;

                                               String sqlAux3 = "SELECT idArticulo, sum(unidad1) as cantidad \n" +
                                                                           "FROM PaletLinea \n" +
                                                                           "WHERE sscc = ? \n" +
                                                                           "GROUP BY idArticulo \n" +
                                                                           "ORDER BY idArticulo";
                                               stAux3 = conf.getConexion().getConexion().prepareStatement(sqlAux3);
                                               stAux3.setString(1, palet.getSscc());
                                               rsAux3 = stAux3.executeQuery();
                                               while (rsAux3.next()) {
                                                   // Article lists hold 8 rows per column across at
                                                   // most 5 columns, which is 40 articles. Rows beyond
                                                   // that are dropped.
                                                   if (registros >= maxRegistros) {
                                                       columna += 1;
                                                       registros = 0;
                                                       if (columna > 5)
                                                           break;
                                                   }
                                                   cantidad = rsAux3.getFloat("cantidad");
                                                   // This check looks for a comma, but Java's
                                                   // String.valueOf for a float always uses a dot. The
                                                   // block then replaces the quantity with the last
                                                   // three characters of its text.
                                                   if (String.valueOf(cantidad).endsWith(",00")) {
                                                       String c = String.valueOf(cantidad);
                                                       String ss = c.substring(c.length()-3,c.length());
                                                       cantidad = Float.parseFloat(ss);
                                                   }
                                                   if (columna == 1)
                                                       tbEtiqueta.setListaArticulos1(tbEtiqueta.getListaArticulos1() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                                   else if (columna == 2)
                                                       tbEtiqueta.setListaArticulos2(tbEtiqueta.getListaArticulos2() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                                   else if (columna == 3)
                                                       tbEtiqueta.setListaArticulos3(tbEtiqueta.getListaArticulos3() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                                   else if (columna == 4)
                                                       tbEtiqueta.setListaArticulos4(tbEtiqueta.getListaArticulos4() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                                   else
                                                       tbEtiqueta.setListaArticulos5(tbEtiqueta.getListaArticulos5() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                                   registros++;
                                               }
                                           }							
                                       }
                                   }
                               }  else if (idExpedicion <= 0){
                                        
                                    String sqlAux2 = "SELECT serie_pedido, numero_pedido FROM Palet WHERE sscc = ?";
                                   stAux2 = conf.getConexion().getConexion().prepareStatement(sqlAux2);
                                   stAux2.setString(1, palet.getSscc());
                                    rsAux2 = stAux2.executeQuery();
                                    if(rsAux2.next() && rsAux2.getInt("numero_pedido") > 0) {
                                       pedido = rsAux2.getString("serie_pedido") + "-" + rsAux2.getInt("numero_pedido");

                                       r_serie = rsAux2.getString("serie_pedido");
                                       r_numero = rsAux2.getInt("numero_pedido");

                                       String sqlAux3 = "SELECT PS.idPedidoSalida, PS.idTipoPedido, PS.fecha, PS.idTercero, PS.idTerceroCentro, PS.fechaServicio, \n" +
                                                                    "        TC.nombre as nombreTerceroCentro, T.razon_social, T.nombre_comercial, T.cod_proveedor, T.cod_cliente, \n" +
                                                                    "        ifnull(PS.envio_destinatario,'') as envio_destinatario, PS.su_pedido, PS.pedidoERP,  \n" +
                                                                    "        if(trim(ifnull(PS.envio_destinatario,'')) <> '', PS.envio_direccion, if(PS.idTerceroCentro is not null, TC.direccion, T.direccion)) as direccion, \n" +
                                                                    "        if(trim(ifnull(PS.envio_destinatario,'')) <> '', PS.envio_poblacion, if(PS.idTerceroCentro is not null, TC.poblacion, T.poblacion)) as poblacion, \n" +
                                                                    "        if(trim(ifnull(PS.envio_destinatario,'')) <> '', PS.envio_provincia, if(PS.idTerceroCentro is not null, TC.provincia, T.provincia)) as provincia, \n" +
                                                                    "        if(trim(ifnull(PS.envio_destinatario,'')) <> '', PS.envio_codigo_postal, if(PS.idTerceroCentro is not null, TC.codigo_postal, T.codigo_postal)) as codigo_postal, \n" +
                                                                    "        ifnull(PS.observaciones, '') as observaciones, ifnull(PS.envio_observaciones, '') as envio_observaciones \n" +
                                                                    " FROM PedidoSalida PS \n" +
                                                                    "     LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                                                    "     LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                                                                    " WHERE PS.serie = ? and PS.numero = " + r_numero + "\n" +
                                                                    " ORDER BY 1 DESC \n" +
                                                                    " LIMIT 1 ";
                                       stAux3 = conf.getConexion().getConexion().prepareStatement(sqlAux3);
                                       stAux3.setString(1, r_serie);
                                       rsAux3 = stAux3.executeQuery();
                                       if (rsAux3.next()) {
                                           tbEtiqueta.setReserva(1);
                                           tbEtiqueta.setReservaPedido(pedido);
                                           // Order type 1 shows the supplier code and every other
                                           // type shows the customer code.
                                           if (rsAux3.getInt("idTipoPedido") != 1) {
                                               tbEtiqueta.setReservaCliente(rsAux3.getString("cod_cliente"));
                                           } else {
                                               tbEtiqueta.setReservaCliente(rsAux3.getString("cod_proveedor"));
                                           }
                                           // The customer centre name takes precedence over the
                                           // company name, and a non-empty shipping recipient
                                           // overrides both.
                                           if (rsAux3.getInt("idTerceroCentro") > 0) {
                                               tbEtiqueta.setReservaNombreCliente(rsAux3.getString("nombreTerceroCentro"));
                                           } else {
                                               tbEtiqueta.setReservaNombreCliente(rsAux3.getString("razon_social"));
                                           }
                                           if (!rsAux3.getString("envio_destinatario").isEmpty()) {
                                               tbEtiqueta.setReservaNombreCliente(rsAux3.getString("envio_destinatario"));
                                           }
                                           tbEtiqueta.setReservaDireccion(rsAux3.getString("direccion"));
                                           tbEtiqueta.setReservaPoblacion(rsAux3.getString("poblacion"));
                                           tbEtiqueta.setReservaProvincia(rsAux3.getString("provincia"));
                                           tbEtiqueta.setReservaCodigoPostal(rsAux3.getString("codigo_postal"));
                                           // The ship date is the service date when present,
                                           // otherwise the order date.
                                           if(rsAux3.getDate("fechaServicio") != null) {
                                               tbEtiqueta.setReservaFechaEnvio(Fecha.formateaFecha(rsAux3.getDate("fechaServicio")));
                                           } else {
                                               tbEtiqueta.setReservaFechaEnvio(Fecha.formateaFecha(rsAux3.getDate("fecha")));
                                           }
                                           tbEtiqueta.setReservaFechaPedido(Fecha.formateaFecha(rsAux3.getDate("fecha")));
                                           tbEtiqueta.setReservaSuPedido(rsAux3.getString("su_pedido"));
                                           tbEtiqueta.setReservaPedidoERP(rsAux3.getString("pedidoERP"));

                                           tbEtiqueta.setReservaObservaciones(rsAux3.getString("observaciones"));
                                           tbEtiqueta.setReservaEnvioObs(rsAux3.getString("envio_observaciones"));
                                           
                                           // Bundles are counted as distinct pallets of the same
                                           // order and centre that have at least one line.
                                           String sqlAux4 = "SELECT count(distinct P.sscc) as total \n" +
                                                                        "FROM Palet P \n" +
                                                                        "INNER JOIN PaletLinea PL ON PL.sscc = P.sscc \n" +
                                                                        "WHERE P.serie_pedido = ? and P.numero_pedido = " + r_numero + " \n" +
                                                                        "and P.idCentro = " + palet.getIdCentro();
                                           stAux4 = conf.getConexion().getConexion().prepareStatement(sqlAux4);
                                           stAux4.setString(1, r_serie);
                                           rsAux4 = stAux4.executeQuery();
                                           if (rsAux4.next()) {
                                               tbEtiqueta.setReservaBultos(String.valueOf(rsAux4.getInt("total")));
                                           }

                                           sqlAux4 = "SELECT P.sscc \n" +
                                                                        " FROM Palet P \n" +
                                                                        "     INNER JOIN PaletLinea PL ON PL.sscc = P.sscc \n" +
                                                                        " WHERE P.serie_pedido = ? and P.numero_pedido = " + r_numero + " \n" +
                                                                        "   and P.idCentro = " + palet.getIdCentro() + " \n" +
                                                                        " GROUP BY sscc \n" +
                                                                        " ORDER BY 1 ;";
                                           stAux4 = conf.getConexion().getConexion().prepareStatement(sqlAux4);
                                           stAux4.setString(1, r_serie);
                                           rsAux4 = stAux4.executeQuery();
                                           // The bundle number is the pallet's position among
                                           // those pallets sorted by SSCC. If the pallet is not
                                           // among them, the number equals their count.
                                           int i = 0;
                                           while (rsAux4.next()) {
                                               i++;
                                               if (rsAux4.getString("sscc").equals(palet.getSscc()))
                                                   break;
                                           }
                                           tbEtiqueta.setReservaBulto(String.valueOf(i));
                                       }
                                       if(tbEtiqueta.getReserva() == 1){
                                           tbEtiqueta.setListaArticulos1("");
                                           tbEtiqueta.setListaArticulos2("");
                                           tbEtiqueta.setListaArticulos3("");
                                           tbEtiqueta.setListaArticulos4("");
                                           tbEtiqueta.setListaArticulos5("");
                                           columna = 1;
                                           registros = 0;
                                           maxRegistros = 8;

                                           sqlAux3 = " SELECT idArticulo, sum(unidad1) as cantidad \n" +
                                                                "FROM PaletLinea \n" +
                                                                "WHERE sscc = ? \n" +
                                                                "GROUP BY idArticulo \n" +
                                                                "ORDER BY idArticulo";
                                           stAux3 = conf.getConexion().getConexion().prepareStatement(sqlAux3);
                                           stAux3.setString(1, palet.getSscc());
                                           rsAux3 = stAux3.executeQuery();
                                           while (rsAux3.next()) {
                                               if (registros >= maxRegistros) {
                                                   columna += 1;
                                                   registros = 0;
                                                   if (columna > 5)
                                                       break;
                                               }
                                               cantidad = rsAux3.getFloat("cantidad");
                                               // This check can match, because float text uses a
                                               // dot. The quantity is then replaced by the value of
                                               // its last three characters; for example, "12.00"
                                               // becomes "00", which parses as 0.0.
                                               if (String.valueOf(cantidad).endsWith(".00")) {
                                                   String c = String.valueOf(cantidad);
                                                   String cc = c.substring(c.length() - 3,c.length());
                                                   cantidad = Float.parseFloat(cc);
                                               }
                                               if (columna == 1)
                                                   tbEtiqueta.setListaArticulos1(tbEtiqueta.getListaArticulos1() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                               else if (columna == 2)
                                                   tbEtiqueta.setListaArticulos2(tbEtiqueta.getListaArticulos2() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                               else if (columna == 3)
                                                   tbEtiqueta.setListaArticulos3(tbEtiqueta.getListaArticulos3() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                               else if (columna == 4)
                                                   tbEtiqueta.setListaArticulos4(tbEtiqueta.getListaArticulos4() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                               else
                                                   tbEtiqueta.setListaArticulos5(tbEtiqueta.getListaArticulos5() + "(" + cantidad + ")" + rsAux3.getString("idArticulo") + saltoLinea);
                                               registros++;
                                           }
                                       }
                                   }
                               }

                               // Identifiers of the pallet label are refilled after all its fields
                               // are set, so they reflect the final values.
                               borrarIAs(tbEtiqueta);
                               pasarIAs(tbEtiqueta, identificacionCliente, tbModelo.getLongfija(), ret);

                               // An EAN is built only for a position whose producto_ias flag is 0.
                               for (int num_ean = 1; num_ean <= 5; num_ean++) 
                               {
                                   if (num_ean == 1) {
                                       if (tbModelo.getProductoIAs1() == 0) {
                                           construirEAN(tbEtiqueta, 1, tbModelo, ret);
                                       }
                                   } else if (num_ean == 2) {
                                       if (tbModelo.getProductoIAs2() == 0) {
                                           construirEAN(tbEtiqueta, 2, tbModelo, ret);
                                       }
                                   } else if (num_ean == 3) {
                                       if (tbModelo.getProductoIAs3() == 0) {
                                           construirEAN(tbEtiqueta, 3, tbModelo, ret);
                                       }
                                   } else if (num_ean == 4) {
                                       if (tbModelo.getProductoIAs4() == 0) {
                                           construirEAN(tbEtiqueta, 4, tbModelo, ret);
                                       }
                                   } else {
                                       if (tbModelo.getProductoIAs5() == 0) {
                                           construirEAN(tbEtiqueta, 5, tbModelo, ret);
                                       }
                                   }
                               }

                               tbEtiquetas.add(tbEtiqueta);
                       }
                   }    
                }
            }
            
            // The destination country is looked up only for a real expedition. The customer
            // centre's country takes precedence over the customer's country.
            if (idExpedicion > 0) {
                String sqlAux5 = "SELECT ifnull(ifnull(TC.idPais, T.idPais), '') as idPais \n" +
                                            "FROM Expedicion E \n" +
                                            "INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                                            "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                            "LEFT JOIN TerceroCentro TC ON TC.idTercero = PS.idTercero and \n" +
                                            "                              TC.idTerceroCentro = PS.idTerceroCentro \n" +
                                            "WHERE idExpedicion = " + idExpedicion;
                stAux5 = conf.getConexion().getConexion().prepareStatement(sqlAux5);
                rsAux5 = stAux5.executeQuery();
                if (rsAux5.next()) {
                    idPais = rsAux5.getString("idPais");
                }
            }
            // The field map is built only for label printers, meaning impresora is not 0. Zero
            // quantities are blanked so they do not print.
            if (tbModelo.getImpresora() != 0) {
                lista = new HashMap<>();
                etiqueta = new ArrayList<>();
                int i = 0;
                for (Etiqueta etiq : tbEtiquetas) {
                    i++;
                    // The map is reused for each label and cleared first, so no field leaks from
                    // the previous label.
                    lista.clear();
                    setearMapCamposEtiqueta(lista, etiq);
                    
                    if (lista.get("unidades").equals("0")) {
                        lista.put("unidades", "");
                    }
                    if (lista.get("cajas").equals("0")) {
                        lista.put("cajas", "");
                    }
                    if (lista.get("litros").equals("0")) {
                        lista.put("litros", "");
                    }
                    if (lista.get("kilos").equals("0")) {
                        lista.put("kilos", "");
                    }
                }
            }
        } catch (SQLException e) {
            // A database error is printed, stored in ret and logged. The method then still returns
            // the etiqueta list.
            System.out.println(funcion + ": " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            // Closes the last result set and statement held in each variable.
            try {
                if (rsAux != null) rsAux.close();
                if (stAux != null) stAux.close();
                if (rs != null) rs.close();
                if (st != null) st.close();
                if (rsAux2 != null) rsAux2.close();
                if (stAux2 != null) stAux2.close();
                if (rsCb != null) rsCb.close();
                if (stCb != null) stCb.close();
                if (rsConv != null) rsConv.close();
                if (stConv != null) stConv.close();
                if (rsAux3 != null) rsAux3.close();
                if (stAux3 != null) stAux3.close();
                if (rsAux4 != null) rsAux4.close();
                if (stAux4 != null) stAux4.close();
                if (rsAux5 != null) rsAux5.close();
                if (stAux5 != null) stAux5.close();
            } catch (SQLException ex) {
                Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, ex);
                ret.respuestaError(funcion + ": " + ex.getMessage());
                System.out.println(funcion + ": " + ex.getMessage());
            }
        }
        // The etiqueta list is returned. It is created empty when the format is for a label
        // printer.
        return etiqueta;
    }
    
}

package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.DatosArticulo;
import es.landezo.ittws.controllers.entities.custom.MovimientosEntradaArticulo;
import es.landezo.ittws.controllers.entities.custom.UbicacionMercanciaRecepcionada;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

/**
 *
 * CONTROLADOR DE LOGICA DE NEGOCIO PARA ADMISION
 */
public class AdmisionController {

    private final Configuracion conf;

    /**
     * Builds the admission summary into the work tables passed by name: one row per article in
     * tabla_tbDatos, one row per received movement in tabla_tbDetalle, the locations each
     * movement's goods went to in tabla_tbDestinos, and totals per article, lot, destination and
     * SSCC in tabla_tbAdmisionColocacion. Errors come back in the returned Respuesta, not as
     * exceptions.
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
                
        List<UbicacionMercanciaRecepcionada> lstUbicaciones = new ArrayList<>();

        try {
            // If the admission does not exist, estado, idCentro and idAlmacen stay 0, and the
            // configuration below is read for centre 0 and warehouse 0.
            String sqlDatos = "SELECT estado, idCentro, idAlmacen FROM Admision WHERE idAdmision = " + idAdmision;
            st = conf.getConexion().getConexion().prepareStatement(sqlDatos);
            quDatos = st.executeQuery();
            if (quDatos.next()) {
                estado = quDatos.getInt("estado");
                idCentro = quDatos.getInt("idCentro");
                idAlmacen = quDatos.getInt("idAlmacen");
            }
            
            // When this setting is 1, each article row also gets its placed units worked out per
            // location through calculoColocadoUbicacion.
            admision_colocado_ubicacion = conf.ConfiguracionValorInteger("admision_colocado_ubicacion", idCentro, idAlmacen);
            
            // Reads the movements of type 2 in documents with origin 6 for this admission. Hueco,
            // user and AdmisionMovimiento are LEFT JOINs, so a movement with none of these still
            // appears. unidad1_Admision prefers the quantity stored on AdmisionMovimiento and
            // falls back to the movement's own unidad1.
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
            st = conf.getConexion().getConexion().prepareStatement(sql);
            quDatos = st.executeQuery();
            boolean update = false;
            while (quDatos.next()) {
                tbDatos = new DatosArticulo();                
                tbDetalle = new MovimientosEntradaArticulo();
                tbDestinos = new UbicacionMercanciaRecepcionada();
                
                // An article already written to tabla_tbDatos by an earlier movement in this loop
                // is loaded from there, so its counters keep adding up across movements. The
                // update flag then makes the end of the loop update that row instead of inserting
                // a second one.
                try( PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement("select T.*, A.idUnidad as unidad, U.decimales as num_decimales \n" +
                                                                                         " FROM " + tabla_tbDatos +  " T \n" +
                                                                                         " LEFT JOIN Articulo A on A.idArticulo = T.idArticulo \n" +
                                                                                         " LEFT JOIN Unidad U on U.idUnidad = T.idUnidad \n" + 
                                                                                         " WHERE T.idArticulo = " + Cadenas.SQLQuoted(quDatos.getString("idArticulo")));
                     ResultSet rs3 = st3.executeQuery() ){
                    update = false;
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
                        // seriado_compras always comes from the current movement row, not from the
                        // stored row.
                        tbDatos.setSeriado_compras( quDatos.getInt("seriado_compras") );

                    } else {
                        tbDatos.setIdArticulo( quDatos.getString("idArticulo") );                            
                        tbDatos.setReferencia( quDatos.getString("referencia") );
                        tbDatos.setRefProveedor( quDatos.getString("refProveedor") );
                        tbDatos.setDescripcion( quDatos.getString("descripcion_articulo") );
                        tbDatos.setCodigoBarras( quDatos.getString("codigo_barras") ); 
                        tbDatos.setIdUnidad( quDatos.getInt("unidad") );    
                        tbDatos.setDecimales( quDatos.getInt("num_decimales") );    
                        tbDatos.setSeriado_compras( quDatos.getInt("seriado_compras") );

                        // For an admission in estado 3 the pending amount is the full ordered
                        // quantity. Otherwise only order lines still outstanding count, each
                        // contributing unidad1 - ent_unidad1.
                        sqlAux = "SELECT PEL.idArticulo, ifnull(  if( A.estado = 3, sum(PEL.unidad1), sum(PEL.unidad1 - PEL.ent_unidad1)), 0) as pendiente \n"
                            +    "FROM AdmisionPedidoEntrada APE \n"
                            +    "  INNER JOIN Admision A on A.idAdmision = APE.idAdmision \n"
                            +    "  INNER JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = APE.idPedidoEntrada \n"
                            +    "                                   and PEL.idArticulo = " + Cadenas.SQLQuoted(tbDatos.getIdArticulo()) + "\n";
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
                        // In estado 3, units already received for the same orders by admissions
                        // with a lower id are taken off. Example: 10 ordered and 4 received
                        // earlier gives 6 pending.
                        if (estado == 3) {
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
                // Pending never goes below zero, for example when earlier admissions received more
                // than was ordered.
                if (tbDatos.getPendiente() < 0.0) {
                    tbDatos.setPendiente(0.0);
                }
                // Every movement of the article adds its quantity to recibido, whatever its line
                // type.
                tbDatos.setRecibido(tbDatos.getRecibido() + quDatos.getFloat("unidad1_Admision")); 
                
                
                // Recuperamos el campo de unidades en el albarán de Admision que puede estar diferente de UnidadesRecibido         
                sqlAuxUnidad =  "SELECT unidad1 \n" +
                                " FROM AdmisionLineaDocumento  \n"+  
                                " WHERE idAdmision = " + idAdmision + " and idArticulo = " + Cadenas.SQLQuoted(tbDatos.getIdArticulo());
                st2 = conf.getConexion().getConexion().prepareStatement(sqlAuxUnidad);
                quAux = st2.executeQuery();
                // With no delivery note line for the article, the delivery note quantity is taken
                // to equal what has been received so far.
                if(!quAux.next()) {                    
                    tbDatos.setUnidad1Albaran(tbDatos.getRecibido());
                } else {
                    tbDatos.setUnidad1Albaran(quAux.getFloat("unidad1"));
                }

                // Line type 1 counts as excess, type 2 as return, and types 3 and 4 as
                // non-recoverable. Any other type only adds to recibido.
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
                tbDetalle.setIdMovimiento( quDatos.getInt("idMovimiento") );
                tbDetalle.setIdArticulo( quDatos.getString("idArticulo") );
                tbDetalle.setFecha( quDatos.getDate("fecha_creacion") );
                // A movement with an SSCC is recorded by its SSCC (tipoOrigen 1). Otherwise it is
                // recorded by its location label (tipoOrigen 0).
                if (quDatos.getString("dest_sscc").isEmpty() == false) {
                    tbDetalle.setTipoOrigen( 1 );
                    tbDetalle.setOrigen( quDatos.getString("dest_sscc") );
                } else {
                    tbDetalle.setTipoOrigen( 0 );
                    tbDetalle.setOrigen( quDatos.getString("etiquetaHueco") );
                } 
                tbDetalle.setLote( quDatos.getString("lote") );
                if (quDatos.getDate("fechaCaducidad") == null) {
                    tbDetalle.setFechaCaducidad(null);
                } else {
                    tbDetalle.setFechaCaducidad( quDatos.getDate("fechaCaducidad") );
                }
                tbDetalle.setUnidad1( quDatos.getFloat("unidad1_Admision") );
                tbDetalle.setUnidad1Movimiento( quDatos.getFloat("unidad1")   );
                tbDetalle.setIdTipoLineaAdmision( quDatos.getInt("idTipoLineaAdmision") );
                tbDetalle.setTextoTipoLineaAdmision( quDatos.getString("texto_tipoLineaAdmision") );
                tbDetalle.setNombreUsuario( quDatos.getString("texto_usuario") );
                tbDetalle.setColocado( 0.0 );

                // Este bloque cubre el caso que no exista ubicación de destino
                if ( quDatos.getInt("dest_idCentro") == 0 ||
                     quDatos.getInt("dest_idAlmacen") == 0 ||
                     quDatos.getInt("dest_idZona") == 0) {
                    
                    // necesidad is the quantity of this movement that has not yet been given a
                    // destination.
                    necesidad = tbDetalle.getUnidad1();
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
                    st2 = conf.getConexion().getConexion().prepareStatement(sqlAux);
                    st2.setString(1, quDatos.getString("idArticulo"));
                    st2.setString(2, quDatos.getString("lote"));
                    st2.setString(3, quDatos.getString("dest_idHueco"));
                    st2.setString(4, quDatos.getString("dest_idSubHueco"));
                    st2.setString(5, quDatos.getString("dest_sscc"));
                    quAux = st2.executeQuery();
                    while (quAux.next()) {
                        // Unidades ya asignadas a este movimiento de destino
                        unidades = 0.0;
                        
                        // Units of the later movement that earlier admission movements already
                        // claimed are summed, so only the remainder can be given to this one.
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
                        
                        // A later movement whose units are all claimed is skipped. Example: it
                        // moved 10, 6 are already claimed, so 4 are free; with a need of 5, 4 are
                        // assigned here and a need of 1 is left.
                        if (unidades < quAux.getFloat("unidad1")) {
                            unidades = quAux.getFloat("unidad1") - unidades;
                            
                            tbDestinos.setFecha( quAux.getDate("fecha_creacion") );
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

                            if (unidades >= necesidad) {
                                tbDestinos.setUnidad1( necesidad );
                                necesidad = 0.0;
                            } else {
                                tbDestinos .setUnidad1( unidades );
                                necesidad = necesidad - unidades;
                            }  
                  
                            // Only the first matching row is read. The update adds the new units
                            // to its stored unidad1 and rewrites the other columns with this
                            // movement's data.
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
                                    stUpdate.setDouble( 14, tbDestinos.getUnidad1() + acumulado);
                                    stUpdate.setInt( 15, tbDestinos.getIdMovimientoDestino());
                                    stUpdate.executeUpdate();
                                }
                            }
                            
                            // Placed quantities are kept per admission, article, lot, destination
                            // label and SSCC. A matching row has the new units added to it;
                            // otherwise a row is inserted.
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
                            if(!existeColocado){
                                sqlInsert =  "insert into " + tabla_tbAdmisionColocacion + "(idAdmision,idArticulo,lote,destino,sscc,fechaCaducidad,unidades_colocadas) \n" +
                                             "values(?,?,?,?,?,?,?)";
                                try( PreparedStatement stInsert = conf.getConexion().getConexion().prepareStatement( sqlInsert ) ){
                                    stInsert.setInt( 1, idAdmision);
                                    stInsert.setString( 2, quAux.getString("idArticulo")); 
                                    stInsert.setString( 3, quAux.getString("lote")); 
                                    stInsert.setString( 4, tbDestinos.getDestino());
                                    stInsert.setString( 5, tbDestinos.getSscc());
                                    if(quAux.getDate("fechaCaducidad") != null){
                                        stInsert.setDate(6, new java.sql.Date(quAux.getDate("fechaCaducidad").getTime()));
                                    } else {
                                        // Type code 0 is passed when the expiry date is null.
                                        stInsert.setNull(6, 0);
                                    }
                                    stInsert.setDouble( 7, tbDestinos.getUnidad1());
                                    stInsert.executeUpdate();
                                }                                
                            } else {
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
                                                      
                            // Adds the units assigned in this step to the movement's placed total.
                            tbDetalle.setColocado( tbDetalle.getColocado() + tbDestinos.getUnidad1() );
                        }
                        // Allocation stops once the whole quantity has a destination. Any need
                        // still left when the later movements run out stays without a location,
                        // and colocado ends up below unidad1.
                        if (necesidad <= 0.0) {
                          break;
                        }
                    }

                // Aquí la ubicación de destino está informada en el movimiento
                } else {
                    // With a known destination, the whole movement quantity is placed there in one
                    // row, keyed by the movement's own id.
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
                    tbDestinos.setUnidad1( tbDetalle.getUnidad1() );
                    tbDestinos.setNombreUsuario( quDatos.getString("texto_usuario") );
                    tbDestinos.setIdMovimientoDestino( quDatos.getInt("idMovimiento") );                    
                                                                                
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
                    tbDetalle.setColocado( tbDetalle.getColocado() + tbDestinos.getUnidad1() );
                }
                
                // One detail row is written per admission movement, after its destinations, so
                // that colocado already holds the allocated total.
                String sql_insert =  "insert into " + tabla_tbDetalle + "(idMovimiento,idArticulo,fecha,tipoOrigen,origen,lote,fechaCaducidad,unidad1,unidad1Movimiento,idTipoLineaAdmision,textoTipoLineaAdmision,nombreUsuario,colocado) \n" +
                              "values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
             
                PreparedStatement st_insert = conf.getConexion().getConexion().prepareStatement( sql_insert );
                st_insert.setInt(1, tbDetalle.getIdMovimiento() );
                st_insert.setString(2, tbDetalle.getIdArticulo() );
                st_insert.setDate(3, new java.sql.Date( tbDetalle.getFecha().getTime() ));
                st_insert.setInt(4, tbDetalle.getTipoOrigen() );
                st_insert.setString(5, tbDetalle.getOrigen() );
                st_insert.setString(6, tbDetalle.getLote() );
                if (tbDetalle.getFechaCaducidad() != null) {
                    st_insert.setDate( 7, new java.sql.Date(tbDetalle.getFechaCaducidad().getTime()));
                } else {
                    // Type code 0 is passed when the expiry date is null.
                    st_insert.setNull(7, 0);
                }
                st_insert.setDouble(8, tbDetalle.getUnidad1() );
                st_insert.setDouble(9, tbDetalle.getUnidad1Movimiento() );
                st_insert.setInt(10, tbDetalle.getIdTipoLineaAdmision() );
                st_insert.setString(11, tbDetalle.getTextoTipoLineaAdmision() );
                st_insert.setString(12, tbDetalle.getNombreUsuario() );
                st_insert.setDouble(13, tbDetalle.getColocado() );
                st_insert.executeUpdate();
                st_insert.close();                

                // The article's placed total adds up over all of its movements in this admission.
                tbDatos.setColocado( tbDatos.getColocado() + tbDetalle.getColocado() );
                tbDatos.setSeriado_compras( quDatos.getInt("seriado_compras") );

                // Insert on the first movement of an article and update on later ones. Null texts
                // are stored as empty strings.
                if (!update) {
                    sqlInsert =  "insert into " + tabla_tbDatos + "(idArticulo, descripcion, referencia, codigoBarras, refProveedor, pendiente, recibido, unidad1Albaran, exceso, devolucion, noRecuperable, colocado, idUnidad, decimales, seriado_compras) \n" +
                                 "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    try( PreparedStatement stInsert = conf.getConexion().getConexion().prepareStatement( sqlInsert ) ){
                        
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
                        stInsert.setInt(15, tbDatos.getSeriado_compras());
                        stInsert.executeUpdate();
                    }
                } else {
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
                    Respuesta retUbicacion = calculoColocadoUbicacion(null, tbDatos, tabla_tbUbicacionDestino);
                    if (retUbicacion.inCorrecto()) {
                        ret.respuestaError(retUbicacion.getMensaje());
                        break;
                    }
                }
                quAux.close();
                st2.close();
            }
            quDatos.close();
            st.close();            

            // En este momento sabemos si hay datos en la lista
            String sqlAdmisiones = " select 1 from " + tabla_tbDatos;
            PreparedStatement stAdmisiones = conf.getConexion().getConexion().prepareStatement( sqlAdmisiones );            
            ResultSet rsAdmisiones = stAdmisiones.executeQuery();  
            HayMovimientos = rsAdmisiones.next();  
            stAdmisiones.close();
            rsAdmisiones.close();

            // Unless only locations were asked for, articles on the admission's orders that had no
            // movement here are added, with pending set to the sum of their positive outstanding
            // quantities. Articles that are already listed are left unchanged.
            if (SoloUbicaciones == false) {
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
                    // Order lines with no article are skipped.
                    if (quDatos.getString("idArticulo") == null) {
                        continue;
                    }
                    String sqlBuscaArt = " SELECT idArticulo \n" +
                                         " FROM " + tabla_tbDatos + 
                                         "\n WHERE idArticulo = " + Cadenas.SQLQuoted(quDatos.getString("idArticulo")) ;   
                    ResultSet rsBuscaArt;
                    try( PreparedStatement stBuscaArt = conf.getConexion().getConexion().prepareStatement( sqlBuscaArt ) ){                      
                        rsBuscaArt = stBuscaArt.executeQuery();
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
                                // The newly added article rows go through the same per-location
                                // calculation, and the first failure ends the loop.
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

            return ret;

        } catch (SQLException e) {
            // SQL errors are written to standard output and returned in the Respuesta with the
            // function name in front.
            System.out.println(funcion + ":" + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

}

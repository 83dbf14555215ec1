package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittws.controllers.entities.custom.ArticuloStockCentroAlmacen;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data access for Articulo over the connection given by Configuracion. Every method catches
 * SQLException, prints it and returns what it has so far, so callers cannot tell a failure from an
 * empty result.
 */
public class ArticuloController {
    private final Configuracion conf;

    //region GET

    /* 
        Esta funcin obtiene informacin de stock.
    */
    @Deprecated
    public List<ArticuloStockCentroAlmacen> getStock(String idArticulo, int idCentro) {
        List<ArticuloStockCentroAlmacen> result = new ArrayList<>();
        String SQL = "";
        // The temporary table lives only on this connection. The millisecond suffix gives a
        // distinct name to each call on the same connection, so calls made at different times do
        // not collide.
        String tmpTabla = "tmp_articulostock_" + new Date().getTime();
        PreparedStatement ps =  null;
        ResultSet rs = null;
        try {
            // MEMORY engine with key (idArticulo, idCentro, idAlmacen): there is exactly one row
            // per almacen of the centro. Every quantity starts at 0, so columns that no later step
            // writes are returned as 0.
            SQL = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tmpTabla + 
                  " ( \n" +
                  "  idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n" +
                  "  idCentro INTEGER NOT NULL DEFAULT 0, \n" +
                  "  idAlmacen INTEGER NOT NULL DEFAULT 0, \n" +
                  "  CentroNombre varchar(200) NOT NULL DEFAULT '', \n" +
                  "  AlmacenNombre varchar(200) not null default '', \n" +
                  "  unidad1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  recibido1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  enviado1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  caducado1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  reservado1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  averia1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  exceso1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  no_colocado1 FLOAT NOT NULL DEFAULT 0, -- Stock no disponible es aquel que est en la Playa o en el Muelle o en un hueco de picking inverso (No se ha colocado para poder servirse / Se ha reservado para un pedido)\n" +
                  "  disponible1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  PRIMARY KEY (idArticulo, idCentro, idAlmacen) )  \n" +
                  "\n" +
                  "  ENGINE=MEMORY DEFAULT CHARSET=latin1;";
            ps = conf.getConexion().getConexion().prepareStatement(SQL);
            ps.executeUpdate();

            // Seeds one row per almacen of the requested centro, even where the articulo has no
            // stock. Centro 0 is always excluded, so idCentro 0 yields an empty list.
            SQL = "INSERT INTO " + tmpTabla + " (idArticulo, idCentro, idAlmacen, CentroNombre, AlmacenNombre) \n" +
                  "       select ?, C.idCentro,  A.idAlmacen, C.nombre as CentroNombre, A.nombre as AlmacenNombre \n" +
                  "       from Centro C \n" +
                  "       inner join CentroAlmacen A on A.idCentro = C.idCentro \n" +
                  "       where C.idCentro <> 0 \n" +
                  "       AND   C.idCentro = " + idCentro + ";";
            ps = conf.getConexion().getConexion().prepareStatement(SQL);
            ps.setString(1, idArticulo);
            ps.executeUpdate();

            // The inner join only touches seeded rows, so almacenes without ArticuloHueco rows
            // keep 0 in every column. noColocado counts zone 0 or tipoHueco 6. An article counts
            // as caducado diasCaducidad days before its fechaCaducidad. For example, with
            // diasCaducidad 10 it counts from 10 days before that date. idTipoAlmacen 4, 5 and 6
            // add to averia1 and 7 adds to exceso1.
            SQL = "UPDATE " + tmpTabla + " A \n" + 
                  " INNER JOIN ( SELECT AH.idArticulo, AH.idCentro, AH.idAlmacen,  sum(AH.unidad1) as unidad1, \n" + 
                  "                     sum(if(AH.idZona = 0 or H.tipoHueco = 6, AH.unidad1, 0)) as noColocado, \n" + 
                  "                     sum(if(A.controlCaducidad = 1 and -- // Artculo con control de caducidad\n" + 
                  "                            H.tipoHueco <> 6 and (AH.idZona > 0 or (AH.idZona = 0 and AH.idHueco <> 'MM')) and -- No este asignado a pedido de salida\n" + 
                  "                            if(A.diasCaducidad > 0, date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducidad * -1) DAY), AH.fechaCaducidad) <= now(), -- Est Caducado\n" + 
                  "                            AH.unidad1, 0)) as caducado, \n" + 
                  "                     sum(if(CA.idTipoAlmacen in (4,5,6), AH.unidad1, 0)) as averias, -- // 4 - Averia , 5 - Devolucion ; 6 - Devolucin no recuperable\n" + 
                  "                     sum(if(CA.idTipoAlmacen in (7), AH.unidad1, 0)) as excesos -- 7 - Excesos\n" + 
                  "              FROM ArticuloHueco AH \n" + 
                  "                 INNER JOIN CentroAlmacen CA on CA.idCentro = AH.idCentro and \n" + 
                  "                                                CA.idAlmacen = AH.idAlmacen \n" + 
                  "                 LEFT JOIN Articulo A ON A.idArticulo = AH.idArticulo \n" + 
                  "                 LEFT JOIN Hueco H ON H.idCentro = AH.idCentro\n" + 
                  "                 AND H.idAlmacen = AH.idAlmacen\n" + 
                  "                 AND H.idZona = AH.idZona\n" + 
                  "                 AND H.idCalle = AH.idCalle\n" + 
                  "                 AND H.idSeccion = AH.idSeccion\n" + 
                  "                 AND H.idNivel = AH.idNivel\n" + 
                  "                 AND H.idHueco = AH.idHueco\n" + 
                  "                 AND H.idSubhueco = AH.idSubhueco\n" + 
                  "              WHERE AH.idArticulo = ?\n" + 
                  "              AND   AH.idCentro = " + idCentro + "\n" + 
                  "              GROUP BY AH.idArticulo, AH.idCentro, AH.idAlmacen ) S ON S.idArticulo = A.idArticulo and \n" + 
                  "                                                                       S.idCentro = A.idCentro and \n" + 
                  "                                                                       S.idAlmacen = A.idAlmacen \n" + 
                  " SET A.unidad1 = S.unidad1, \n" + 
                  "     A.no_colocado1 = S.noColocado, \n" + 
                  "     A.caducado1 = S.caducado, \n" + 
                  "     A.averia1 = S.averias, \n" + 
                  "     A.exceso1 = S.excesos;";
            ps = conf.getConexion().getConexion().prepareStatement(SQL);
            ps.setString(1, idArticulo);
            ps.executeUpdate();
            
            // enviado1 is the units still to serve on open orders (estado 0). Each line gives
            // unidad1 minus serv_unidad1, floored at 0. For example, 10 ordered and 4 served gives
            // 6. The join already drops fully served lines, so the floor never changes the sum.
            SQL = "UPDATE " + tmpTabla + " A  \n" + 
                  " INNER JOIN ( SELECT PSL.idArticulo, PS.idCentro, PS.idAlmacen, \n" + 
                  "                     sum(if((PSL.unidad1 - PSL.serv_unidad1) < 0,0,PSL.unidad1 - PSL.serv_unidad1)) as unidad1 \n" + 
                  "              FROM PedidoSalida PS \n" + 
                  "                 INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida and PSL.unidad1 > PSL.serv_unidad1\n" + 
                  "              WHERE PS.estado = 0 and PS.idCentro = " + idCentro + "\n" + 
                  "              and   PSL.idArticulo = ?\n" + 
                  "              GROUP BY PS.idCentro, PS.idAlmacen, PSL.idArticulo ) TMP ON TMP.idArticulo = A.idArticulo and \n" + 
                  "                                                                          TMP.idCentro = A.idCentro and \n" + 
                  "                                                                          TMP.idAlmacen = A.idAlmacen \n" + 
                  " SET A.enviado1 = TMP.unidad1;";
            ps = conf.getConexion().getConexion().prepareStatement(SQL);
            ps.setString(1, idArticulo);
            ps.executeUpdate();            
    
            // Rows come back in whatever order the temporary table returns them. No ORDER BY is
            // applied.
            SQL = "select * from " + tmpTabla;
            ps = conf.getConexion().getConexion().prepareStatement(SQL);
            rs = ps.executeQuery();
            while (rs.next()) {                 
                ArticuloStockCentroAlmacen articuloStockCentroAlmacen  = new ArticuloStockCentroAlmacen();
                articuloStockCentroAlmacen.setIdCentro(rs.getInt("idCentro"));
                articuloStockCentroAlmacen.setIdAlmacen(rs.getInt("idAlmacen"));
                articuloStockCentroAlmacen.setNombreCentro(rs.getString("CentroNombre"));
                articuloStockCentroAlmacen.setNombreAlmacen(rs.getString("AlmacenNombre"));                 
                // The columns are FLOAT but are read with getInt, so every quantity reaches the
                // caller as an integer.
                articuloStockCentroAlmacen.setUnidad1(rs.getInt("unidad1"));
                articuloStockCentroAlmacen.setRecibido1(rs.getInt("recibido1"));
                articuloStockCentroAlmacen.setEnviado1(rs.getInt("enviado1"));
                articuloStockCentroAlmacen.setCaducado1(rs.getInt("caducado1"));
                articuloStockCentroAlmacen.setReservado1(rs.getInt("reservado1"));
                articuloStockCentroAlmacen.setAveria1(rs.getInt("averia1"));
                articuloStockCentroAlmacen.setExceso1(rs.getInt("exceso1"));
                articuloStockCentroAlmacen.setNoColocado1(rs.getInt("no_colocado1"));
                articuloStockCentroAlmacen.setDisponible1(rs.getInt("disponible1"));
                
                result.add(articuloStockCentroAlmacen);
            }
            
        } catch (SQLException e) {
            System.out.println("getStock -> " + e.getMessage());
        } finally {
            try {                
                if (rs != null)
                    rs.close();                
                // The drop runs only if at least one statement was prepared. It must run on the
                // same connection that created the table, because temporary tables are visible
                // only there.
                if (ps != null) {   
                    ps = conf.getConexion().getConexion().prepareStatement("DROP TEMPORARY TABLE IF EXISTS " + tmpTabla); 
                    ps.executeUpdate();
                    ps.close();
                }
            } catch (SQLException e) {
                System.out.println(" getStock-> " + e.getMessage());
            }
        }         
        
        return result;
    }
    //endregion
    
    public boolean articuloAsignadoAOtroIdTerceroDeposito(String idArticulo, long idTerceroDeposito) {
        // Returns true only when the articulo exists and its idTerceroDeposito is set to a
        // different value. A NULL idTerceroDeposito is replaced by the given id, so it counts as
        // the same tercero and gives false. For example, with NULL and 5, ifnull gives 5 and the
        // result is 0. An unknown idArticulo or a SQL error also gives false.
        boolean ret = false;
        try {
            String sql = "SELECT if(ifnull(idTerceroDeposito, " + idTerceroDeposito + ") = " + idTerceroDeposito + ", 0, 1) as asignadoAOtroTercero\n" +
                         "FROM Articulo \n" +
                         "WHERE idArticulo = ?;";
            
            try (PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(sql)) {
                ps.setString(1, idArticulo);
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) {
                        ret = rs.getBoolean("asignadoAOtroTercero");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());            
        }
        return ret;
    }
    
    public List<Articulo> getArticulosExportacion() {
        // An id of 0 means no tercero filter, so this export returns every articulo.
        return getArticulosExportacion(0L);
    }
    
    public List<Articulo> getArticulosExportacion(long idTercero) {
        List<Articulo> result = new ArrayList<>();
        try {
            String sql = "SELECT A.*, U.texto, T.cod_proveedor \n" +
                         "FROM Articulo A \n" +
                         "LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad\n" +
                         "LEFT JOIN Tercero T ON T.idTercero = A.idTercero\n";
            // Any idTercero of 0 or less skips the WHERE clause and exports all articulos.
            // Otherwise only articulos whose idTerceroDeposito equals the given id are returned.
            if (idTercero > 0) {
                sql += "WHERE A.idTerceroDeposito = " + idTercero;
            }
            
            try (PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        Articulo articulo = new Articulo();
                        articulo.setIdArticulo(rs.getString("idArticulo"));
                        articulo.setDescripcion(rs.getString("descripcion"));
                        // Unidad and Tercero come from LEFT JOINs. When no row matches, texto and
                        // cod_proveedor are read as null, while the ids are still set from the
                        // Articulo row.
                        articulo.setIdUnidad(new Unidad(rs.getInt("idUnidad")));
                        articulo.getIdUnidad().setTexto(rs.getString("texto"));  
                        articulo.setReferencia(rs.getString("referencia"));  
                        articulo.setCodigoBarras(rs.getString("codigo_barras"));
                        articulo.setVolumen(rs.getBigDecimal("volumen"));
                        articulo.setLargo(rs.getBigDecimal("largo"));
                        articulo.setAlto(rs.getBigDecimal("alto"));
                        articulo.setAncho(rs.getBigDecimal("ancho"));
                        articulo.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        articulo.setPesoNeto(rs.getBigDecimal("pesoNeto"));
                        articulo.setIdArticuloClasificacion(new ArticuloClasificacion(rs.getInt("idArticuloClasificacion")));
                        articulo.setControlLotes(rs.getBoolean("controlLotes"));
                        articulo.setControlCaducidad(rs.getBoolean("controlCaducidad"));
                        articulo.setEstado(rs.getShort("estado"));
                        // The getLong call returns 0 for a NULL idTercero, so an articulo without
                        // tercero gets a Tercero with id 0, not a null reference.
                        articulo.setIdTercero(new Tercero(rs.getLong("idTercero")));
                        articulo.getIdTercero().setCodProveedor(rs.getString("cod_proveedor"));
                        articulo.setIdFamilia(new Familia(rs.getString("idFamilia")));
                        articulo.setIdMarca(new Marca(rs.getString("idMarca")));                
                        articulo.setPresentacion(rs.getString("presentacion"));
                        articulo.setControlSeries(rs.getShort("controlSeries"));
                        articulo.setIdTipoPicking(rs.getInt("idTipoPicking"));
                        // This repeats the value already set above from the same column, so the
                        // result is unchanged. Likewise, controlCaducidad is set twice from the
                        // same column.
                        articulo.setIdArticuloClasificacion(new ArticuloClasificacion(rs.getInt("idArticuloClasificacion")));
                        articulo.setMinimoVentas(rs.getBigDecimal("minimoVentas"));
                        articulo.setAjustarMinimoVentas(rs.getBoolean("ajustarMinimoVentas"));
                        articulo.setMinimoCompras(rs.getBigDecimal("minimoCompras"));
                        articulo.setAjustarMinimoCompras(rs.getBoolean("ajustarMinimoCompras"));
                        articulo.setPackArticulo(rs.getShort("packArticulo"));
                        articulo.setBloqueoVentas(rs.getBoolean("bloqueoVentas"));
                        articulo.setBloqueoCompras(rs.getBoolean("bloqueoCompras"));
                        articulo.setControlCaducidad(rs.getBoolean("controlCaducidad"));
                        articulo.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));

                        result.add(articulo);
                    }
                }
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return result;
    }   
}

/*
 * Reads the lines of one inventory version from the database and returns them as InventarioLinea
 * objects, as pending and finished counts, or as the lines not yet recounted. Each method builds
 * its SQL text by appending the integer inventory id and version directly, runs it in a
 * try-with-resources on the connection obtained from conf, and maps rows by column label. On
 * SQLException the message is printed and the method returns whatever list it had built, which may
 * be empty or partial. The methods share only conf, so they can be called in any order.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.custom.InventarioLinea;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class InventarioLineaController {
    /**
     * Source of the JDBC connection through getConexion().getConexion(); set once in the
     * constructor.
     */
    private final Configuracion conf;
    
    public InventarioLineaController (Configuracion conf){
        this.conf = conf;
    }
    
    /**
     * Returns one enriched line per InventarioLinea row of the given inventory and version,
     * ordered by location key and then by article, with article data, a printable location label,
     * the user's display name, the hole's type, typology and state, and 0/1 flags.
     */
    public List<InventarioLinea> getLineasInventario (int idInventario, int version){

        List<InventarioLinea> lineas = new ArrayList<>();
        StringBuilder sbSQL = new StringBuilder();

        // IL.* supplies idArticulo, FechaInicio and FechaFin, which the mapping below reads by
        // name.
        sbSQL.append("SELECT  IL.*,ifnull(IL.idArticulo,'') as articulo,\n");
        // Zone 0 is labelled by the idHueco code alone, and any other code gives ''. Other zones
        // get a zero-padded path: idZona 3, idCalle 12, idSeccion 5, idNivel 1, idHueco 'A',
        // idSubhueco '' gives "03/012/05/01A". With idSubhueco 'B' the label is "03/012/05/01A/B".
        // right(...) keeps only the last n digits, so idCalle 1234 becomes "234".
        sbSQL.append(" if(IL.idZona = 0,  \n");
        sbSQL.append("case IL.idHueco when 'MM' then 'Muelle' \n");
        sbSQL.append("when 'PP' then 'Playa' \n");
        sbSQL.append("when 'SS' then 'Suelo' \n");
        sbSQL.append("when '' then 'Exterior' \n");
        sbSQL.append("else '' \n");
        sbSQL.append("end , \n");
        sbSQL.append("concat( concat_ws('/', \n");
        sbSQL.append("right(concat('0000',IL.idZona),2), \n");
        sbSQL.append("right(concat('0000',IL.idCalle),3), \n");
        sbSQL.append("right(concat('0000',IL.idSeccion),2) ), \n");
        sbSQL.append("'/', \n");
        sbSQL.append("concat(right(concat('0000',IL.idNivel),2), IL.idHueco), \n");
        sbSQL.append("if(IL.idSubhueco = '', '', concat('/',IL.idSubHueco)) ) ) as etiqueta,\n");
        sbSQL.append("ifnull(A.referencia,'') as referencia , \n");
        sbSQL.append("ifnull(A.codigo_Barras,'') as codigo_Barras , \n");
        // When no article row joins, the line covers the whole location and gets this fixed
        // description.
        sbSQL.append("ifnull(A.Descripcion,'Ubicacion completa') as descripcion, \n");
        // concat_ws skips nulls, so a user with no Persona row or empty names yields '' and falls
        // back to username. If there is no user at all the result is null.
        sbSQL.append("if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as usuarioLinea, \n");
        // pendiente and terminado are always complementary, and both come only from whether
        // fechaFin is set.
        sbSQL.append("if(IL.fechaFin is null, 1, 0)  as pendiente, \n");
        sbSQL.append("if(IL.fechaFin is null, 0, 1)  as terminado, \n");
        sbSQL.append("if(IL.fechaInicio is null, 0, 1) as empezado, \n");
        sbSQL.append("TH.descripcion as tipo, TI.descripcion as tipologia, EH.descripcion as estado, \n");
        // Each flag is 1 when a matching row exists. The block join also requires the line's
        // article, while the stock and reservation joins match on the location alone, so any
        // article there counts.
        sbSQL.append("if(HAB.idCentro is null, 0, 1) as articuloBloqueo, \n");
        sbSQL.append("if(AH.idCentro is null, 0 , 1) as existencia, \n");
        sbSQL.append("if(HAR.idCentro is null, 0, 1) as reservado, \n");
        sbSQL.append("H.prioritario, H.multiArticulo, H.multiLote, \n");
        sbSQL.append("0 as seleccion \n");
        sbSQL.append("FROM InventarioLinea IL \n");
        sbSQL.append("LEFT JOIN Usuario U1 ON U1.idUsuario = IL.idUsuario \n");
        sbSQL.append("LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n");
        sbSQL.append("LEFT JOIN Articulo A ON A.idArticulo = IL.idArticulo \n");
        // Hueco is matched on the full eight-part location key. The joins below chain on H's
        // columns, so a line with no matching Hueco gets null type data and 0 for the three flags.
        sbSQL.append("LEFT JOIN Hueco H ON H.idCentro = IL.idCentro AND \n");
        sbSQL.append("H.idAlmacen = IL.idAlmacen AND \n");
        sbSQL.append("H.idZona = IL.idZona AND \n");
        sbSQL.append("H.idCalle = IL.idCalle AND \n");
        sbSQL.append("H.idSeccion = IL.idSeccion AND \n");
        sbSQL.append("H.idNivel = IL.idNivel AND \n");
        sbSQL.append("H.idHueco =  IL.idHueco AND \n");
        sbSQL.append("H.idSubhueco = IL.idSubhueco \n");
        sbSQL.append("LEFT JOIN TipoHueco TH ON TH.idTipoHueco = H.tipoHueco \n");
        sbSQL.append("LEFT JOIN HuecoTipologia TI ON TI.idHuecoTipologia = H.idHuecoTipologia \n");
        sbSQL.append("LEFT JOIN EstadoHueco EH ON EH.idEstadoHueco = H.idEstadoHueco \n");
        sbSQL.append("LEFT JOIN HuecoArticuloBloqueo HAB ON HAB.idCentro = H.idCentro AND \n");
        sbSQL.append("HAB.idAlmacen = H.idAlmacen AND \n");
        sbSQL.append("HAB.idZona = H.idZona AND \n");
        sbSQL.append("HAB.idCalle = H.idCalle AND \n");
        sbSQL.append("HAB.idSeccion = H.idSeccion AND  \n");
        sbSQL.append("HAB.idNivel = H.idNivel AND \n");
        sbSQL.append("HAB.idHueco = H.idHueco AND \n");
        sbSQL.append("HAB.idSubhueco = H.idSubhueco AND \n");
        sbSQL.append("HAB.idArticulo = IL.idArticulo \n");
        sbSQL.append("LEFT JOIN HuecoArticuloReservado HAR ON HAR.idCentro = H.idCentro AND \n");
        sbSQL.append("HAR.idAlmacen = H.idAlmacen AND \n");
        sbSQL.append("HAR.idZona = H.idZona AND \n");
        sbSQL.append("HAR.idCalle = H.idCalle AND \n");
        sbSQL.append("HAR.idSeccion = H.idSeccion AND \n");
        sbSQL.append("HAR.idNivel = H.idNivel AND \n");
        sbSQL.append("HAR.idHueco = H.idHueco AND \n");
        sbSQL.append("HAR.idSubhueco = H.idSubhueco \n");
        sbSQL.append("LEFT JOIN ArticuloHueco AH ON AH.idCentro = H.idCentro AND \n");
        sbSQL.append("AH.idAlmacen = H.idAlmacen AND \n");
        sbSQL.append("AH.idZona = H.idZona AND \n");
        sbSQL.append("AH.idCalle = H.idCalle AND \n");
        sbSQL.append("AH.idSeccion = H.idSeccion AND \n");
        sbSQL.append("AH.idNivel = H.idNivel AND \n");
        sbSQL.append("AH.idHueco = H.idHueco AND \n");
        sbSQL.append("AH.idSubhueco = H.idSubhueco \n");
        // The ints are concatenated into the text, so no parameters are bound on the
        // PreparedStatement.
        sbSQL.append("WHERE IL.idInventario = ").append(idInventario).append("\n");
        sbSQL.append("AND   IL.version = ").append(version) .append("\n");
        // The reservation and stock joins can return several rows per line, and grouping by the
        // line id reduces them to one row each.
        sbSQL.append("GROUP BY IL.idInventarioLinea \n");
        sbSQL.append("ORDER BY IL.idCentro, IL.idAlmacen, IL.idZona, IL.idCalle, IL.idSeccion, IL.idNivel, IL.idHueco, IL.idSubHueco, IL.idArticulo");

        // Only the statement and result set are closed here; the connection remains with conf.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sbSQL.toString());
            ResultSet rs = st.executeQuery()) {

            while (rs.next()) {
                InventarioLinea il = new InventarioLinea();
                // idArticulo may be null for whole-location lines, so the Articulo gets a null id
                // and the 'Ubicacion completa' description.
                il.setArticulo(new Articulo(rs.getString("idArticulo")));
                il.getArticulo().setDescripcion(rs.getString("descripcion"));
                il.getArticulo().setReferencia(rs.getString("referencia"));
                il.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                il.setUbicacion(rs.getString("etiqueta"));
                il.setEstado(rs.getString("estado"));
                il.setIdHueco(rs.getString("tipo"));
                il.setTipologia(rs.getString("tipologia"));
                il.setMultiArticulo(rs.getInt("multiArticulo"));
                il.setMultiLote(rs.getInt("multiLote"));
                il.setArticuloBloqueo(rs.getInt("articuloBloqueo"));
                il.setNombreUsuario(rs.getString("usuarioLinea"));
                // JDBC column labels are case-insensitive, so "FechaInicio" matches
                // IL.fechaInicio. Either value is null when the date is not set.
                il.setFechaInicio(rs.getTimestamp("FechaInicio"));
                il.setFechaFin(rs.getTimestamp("FechaFin"));
                il.setExistencia(rs.getInt("existencia"));
                il.setReservado(rs.getInt("reservado"));
                il.setPrioritario(rs.getInt("prioritario"));
                il.setPendiente(rs.getInt("pendiente"));
                il.setTerminado(rs.getInt("terminado"));

                lineas.add(il);
            }
        } catch (SQLException sqlException) {
            // A failed query is only printed, so callers see an empty or short list and cannot
            // tell it from an inventory with no lines.
            System.out.println(sqlException.getMessage());
        }

        return lineas;
    }  
    
    /**
     * Returns [pending, finished] as two doubles, or an empty list if the query fails, because
     * both values are added only after the loop. For example, 5 lines of which 2 have fechaFin
     * give [3.0, 2.0].
     */
    public List<Double> getDatosLineasInventario(int idInventario, int version){ // 0:pendientes 1:terminados
        List<Double> datos = new ArrayList<>();
        StringBuilder sbSQL = new StringBuilder();    
        sbSQL.append("SELECT  if(IL.fechaFin is null, 1, 0)  as pendiente, \n");
        sbSQL.append("if(IL.fechaFin is null, 0, 1)  as terminado \n");
        sbSQL.append("FROM InventarioLinea IL \n");
        sbSQL.append("WHERE IL.idInventario = ").append(idInventario).append("\n");
        sbSQL.append("AND   IL.version = ").append(version).append("\n");
        // The grouping keeps one row per line, and the ordering does not affect the counts.
        sbSQL.append("GROUP BY IL.idInventarioLinea \n");
        sbSQL.append("ORDER BY IL.idCentro, IL.idAlmacen, IL.idZona, IL.idCalle, IL.idSeccion, IL.idNivel, IL.idHueco, IL.idSubHueco, IL.idArticulo");
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sbSQL.toString());
             ResultSet rs = st.executeQuery()) {
            
            double pendiente = 0;
            double terminado = 0;
            
            while (rs.next()) {
                if (rs.getInt("terminado") == 1) {
                    terminado++;
                }
                if (rs.getInt("pendiente") == 1) {
                    pendiente++;
                }
            }
            datos.add(pendiente);
            datos.add(terminado);
            
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }
        return datos;
    }
    
    /**
     * Returns the lines that are still unfinished or whose location never appears as a destination
     * in the subquery T. Only the article and location label are filled in.
     */
    public List<InventarioLinea> getInventarioNoRecontado (int idInventario, int version) {

        List<InventarioLinea> lineas = new ArrayList<>();
        StringBuilder sbSQL = new StringBuilder();

        sbSQL.append("SELECT I.*, A.referencia, A.descripcion, A.codigo_barras, 0 as seleccion,  \n");
        sbSQL.append("if(I.idZona = 0,  \n");
        sbSQL.append("case I.idHueco when 'MM' then 'Muelle' \n");
        sbSQL.append("when 'PP' then 'Playa' \n");
        sbSQL.append("when 'SS' then 'Suelo' \n");
        sbSQL.append("when '' then 'Exterior' \n");
        sbSQL.append("else '' \n");
        sbSQL.append("end , \n");
        sbSQL.append("concat( concat_ws('/', \n");
        sbSQL.append("right(concat('0000',I.idZona),2), \n");
        sbSQL.append("right(concat('0000',I.idCalle),3), \n");
        sbSQL.append("right(concat('0000',I.idSeccion),2) ), \n");
        sbSQL.append("'/', \n");
        sbSQL.append("concat(right(concat('0000',I.idNivel),2), I.idHueco), \n");
        sbSQL.append("if(I.idSubhueco = '', '', concat('/',I.idSubHueco)) ) ) as etiqueta\n");
        sbSQL.append("FROM InventarioLinea I \n");
        sbSQL.append("LEFT JOIN Articulo A on A.idArticulo = I.idArticulo \n");
        // T lists the distinct destination locations of movements with idTipoMvto 3, in documents
        // of this inventory and version whose idDocumentoMovimientoOrigen is 18. Grouping on all
        // eight columns removes duplicates, so the left join cannot multiply the lines.
        sbSQL.append("LEFT JOIN ( SELECT M.dest_idCentro, M.dest_idAlmacen, M.dest_idzona, M.dest_idCalle, \n");
        sbSQL.append("M.dest_idSeccion, M.dest_idNivel, M.dest_idHueco, M.dest_idSubHueco \n");
        sbSQL.append("FROM DocumentoMovimiento DM \n");
        sbSQL.append("INNER JOIN Movimiento M ON DM.idDocumentoMovimiento = M.idDocumentoMovimiento \n");
        sbSQL.append("WHERE M.idTipoMvto = 3 \n");
        sbSQL.append("AND DM.idInventario = ").append(idInventario).append(" \n");
        sbSQL.append("AND DM.version = ").append(version).append(" \n");
        sbSQL.append("AND DM.idDocumentoMovimientoOrigen = 18 \n");
        sbSQL.append("GROUP BY 1, 2, 3, 4, 5, 6, 7, 8 \n");
        sbSQL.append(") T on T.dest_idCentro = I.idCentro and \n");
        sbSQL.append("T.dest_idAlmacen = I.idAlmacen and \n");
        sbSQL.append("T.dest_idzona = I.idZona and \n");
        sbSQL.append("T.dest_idCalle = I.idCalle and \n");
        sbSQL.append("T.dest_idSeccion = I.idSeccion and \n");
        sbSQL.append("T.dest_idNivel = I.idNivel and \n");
        sbSQL.append("T.dest_idHueco = I.idHueco and\n");
        sbSQL.append("T.dest_idSubHueco = I.idSubhueco \n");
        sbSQL.append("WHERE I.idInventario = ").append(idInventario).append(" \n"); 
        sbSQL.append("AND   I.version = ").append(version).append(" \n"); 
        // T.dest_idCentro is null only when the left join found no matching destination, which
        // marks the location as having no such movement.
        sbSQL.append("AND   ( (I.fechaFin is null) or (T.dest_idCentro is null) ) \n");
        sbSQL.append("ORDER BY I.idCentro, I.idAlmacen, I.idZona, I.idCalle, I.idSeccion, \n");
        sbSQL.append("I.idNivel, I.idHueco, I.idSubhueco, I.idArticulo;");
        

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sbSQL.toString());
            ResultSet rs = st.executeQuery()) {

            while (rs.next()) {
                InventarioLinea il = new InventarioLinea();
                il.setArticulo(new Articulo(rs.getString("idArticulo")));
                il.getArticulo().setDescripcion(rs.getString("descripcion"));
                il.getArticulo().setReferencia(rs.getString("referencia"));
                // The label "codigo_barras" differs in case from the select list, but lookups are
                // case-insensitive.
                il.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                il.setUbicacion(rs.getString("etiqueta"));

                lineas.add(il);
            }
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }

        return lineas;
    }  
}

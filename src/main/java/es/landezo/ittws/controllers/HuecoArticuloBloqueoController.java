/*
 * Lists article blocks recorded against warehouse locations, reading either the current blocks or
 * the history table. Both queries filter by centre and warehouse and then by optional zone, aisle,
 * section, level, location, sub-location, user list and creation-date range. Integer filters and
 * dates are written into the SQL text. Location ids and user ids become "?" placeholders,
 * collected in order in a parameter list and bound as strings. Each result row is mapped into an
 * entity with its key, location label, article data, dates and user names.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.HuecoArticuloBloqueo;
import es.landezo.ittws.controllers.entities.HuecoArticuloBloqueoPK;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.HuecoArticuloBloqueoHist;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class HuecoArticuloBloqueoController {
    /**
     * Supplies the JDBC connection; each query fetches it through conf.getConexion().getConexion()
     * at the moment it runs.
     */
    private final Configuracion conf;

    public HuecoArticuloBloqueoController(
            Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Turns a comma-separated list into placeholders and appends each trimmed, non-blank value to
     * parametros in the same order. For example, "3, ,7" gives "?,?" and adds "3" and "7".
     */
    private static String marcadoresLista(String lista, List<String> parametros) {
        StringBuilder sb = new StringBuilder();
        for (String valor : lista.split(",")) {
            String v = valor.trim();
            if (v.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("?");
            parametros.add(v);
        }
        // When every entry is blank, such as "," or " ", it returns "NULL", so "usuario in (NULL)"
        // matches no row.
        return sb.length() > 0 ? sb.toString() : "NULL";
    }
    
    /**
     * Returns current blocks for one centre and warehouse; an empty list means no match or a
     * swallowed SQL error. A zero or negative numeric filter, or a null or empty text filter, is
     * not applied.
     */
    public List<HuecoArticuloBloqueo> getHuecoArticuloBloqueo(int idCentro, int idAlmacen,
            int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco, String usuarios, Date fechaIni, Date FechaFin){
        List<HuecoArticuloBloqueo> l = new ArrayList<>();
        List<String> parametros = new ArrayList<>();
        // The left join from Hueco, combined with "HAB.idCentro is not null", keeps only locations
        // that have a block row, giving one row per blocked article. The constant "seleccion"
        // column is selected but never read below.
        String sql = "SELECT H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubHueco, \n" +
                    "          A.referencia, A.descripcion, A.IdArticulo,A.codigo_barras, HAB.fechaCreacion as fecha_incidencia, H.etiqueta, \n" +
                    "          concat(ifnull(P.apellidos,''), ' ', ifnull(P.nombre,'')) as nombre_usuario, HAB.motivo, HAB.noBloquear, \n" +
                    "         " + Comun.huecoEditado("H.", " ubicacion") +
                    " , 0 as seleccion \n" +
                    "   FROM Hueco H \n" +
                    "   \t\tLEFT JOIN HuecoArticuloBloqueo HAB ON HAB.idCentro = H.idCentro and \n" +
                    "                                               HAB.idAlmacen = H.idAlmacen and \n" +
                    "                                               HAB.idZona = H.idZona and \n" +
                    "                                               HAB.idCalle = H.idCalle and \n" +
                    "                                               HAB.idSeccion = H.idSeccion and \n" +
                    "                                               HAB.idNivel = H.idNivel and \n" +
                    "                                               HAB.idHueco = H.idHueco and \n" +
                    "                                               HAB.idSubHueco = H.idSubHueco \n" +
                    "   \t    LEFT JOIN Articulo A on HAB.idArticulo = A.idArticulo \n" +
                    "   \t    LEFT JOIN Usuario U on U.idUsuario = HAB.usuario \n" +
                    "   \t    LEFT JOIN Persona P on U.idPersona = P.idPersona \n" +
                    "   WHERE HAB.idCentro is not null and \n" +
                    "         H.idcentro = " +idCentro+ " and H.idAlmacen = "+idAlmacen+" \n";

        // A value of 0 or less means "any", so, for example, idZona = 0 adds no zone condition.
        if(idZona > 0){
            sql += "and H.idZona = "+idZona+" \n";
        }

        if(idCalle > 0){
            sql += "and H.idCalle = "+idCalle+" \n";
        }

        if(idSeccion > 0){
            sql += "and H.idSeccion = "+idSeccion+" \n";
        }

        if(idNivel > 0){
            sql += "and H.idNivel = "+idNivel+" \n";
        }
        // Placeholders are appended in the same order their values enter parametros: location,
        // sub-location, then users. The binding loop depends on that order.
        if(idHueco != null && !idHueco.isEmpty()){
            sql += "and H.idHueco = ? \n";
            parametros.add(idHueco);
        }
        if(idSubHueco != null && !idSubHueco.isEmpty()){
            sql += "and H.idSubHueco = ? \n";
            parametros.add(idSubHueco);
        }
        if(usuarios != null && !usuarios.isEmpty()){
            sql += " and HAB.usuario in ("+marcadoresLista(usuarios, parametros)+") \n";        
        }

        // Both date bounds are inclusive, the end one up to 23:59:59 of its day, and are embedded
        // as text formatted by Fecha, not bound as parameters.
        if(fechaIni != null){
            sql += "and HAB.fechaCreacion  >= '"+Fecha.formateaFechaEng(fechaIni)+"' \n";
        }
        
         if(FechaFin != null){
             sql += "and HAB.fechaCreacion  <= '"+Fecha.formateaFechaHoraFinEng(FechaFin)+"' \n";
        }

        // Sorted by the raw location label and then by article, so the blocks of one location come
        // out together.
        sql += "ORDER BY H.etiqueta, A.idArticulo";

        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            // JDBC indexes are 1-based, so element i is bound to placeholder i + 1.
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            ResultSet rs = st.executeQuery();
            
            while(rs.next()){
                // Centre and warehouse come from the arguments, not from the row; the filter
                // guarantees they are the same.
                HuecoArticuloBloqueo h = new HuecoArticuloBloqueo(new HuecoArticuloBloqueoPK(idCentro, 
                                                                                             idAlmacen, 
                                                                                             rs.getInt("idZona"), 
                                                                                             rs.getInt("idCalle"), 
                                                                                             rs.getInt("idSeccion"), 
                                                                                             rs.getInt("idNivel"), 
                                                                                             rs.getString("idHueco"), 
                                                                                             rs.getString("idSubHueco"),
                                                                                             rs.getString("IdArticulo")));
                h.setHueco(new Hueco());
                // The displayed label is the "ubicacion" column built by Comun.huecoEditado, not
                // H.etiqueta.
                h.getHueco().setEtiqueta(rs.getString("ubicacion"));
                
                // Because Articulo is left-joined, a block whose article no longer exists yields
                // null id, reference, description and barcode.
                h.setArticulo(new Articulo(rs.getString("IdArticulo")));
                h.getArticulo().setReferencia(rs.getString("referencia"));
                h.getArticulo().setDescripcion(rs.getString("descripcion"));
                h.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                
                // getDate returns a java.sql.Date, so only the day of the block's creation is kept
                // here.
                h.setFechaCreacion(rs.getDate("fecha_incidencia"));
                // The name of the user who created the block is stored in the location's
                // last-modifier field. When no person matches, concat yields a single space.
                h.getHueco().setNombreUsuarioUltModif(rs.getString("nombre_usuario"));
                
                // getShort returns 0 when noBloquear is SQL NULL.
                h.setNoBloquear(rs.getShort("noBloquear"));
                h.setMotivo(rs.getString("motivo"));
                
                l.add(h);
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    
    /**
     * Returns history rows with the same filters as getHuecoArticuloBloqueo, but starting from the
     * history table, so entries survive even if their location is gone.
     */
    public List<HuecoArticuloBloqueoHist> getHuecoArticuloBloqueoHist(int idCentro, int idAlmacen,
            int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco, String usuarios, Date fechaIni, Date FechaFin){
        List<HuecoArticuloBloqueoHist> l = new ArrayList<>();
        List<String> parametros = new ArrayList<>();
        // Usuario/Persona are joined twice: U/P on HAB.usuario, who created the block, and U1/P1
        // on HAB.idUsuario, exposed as nombre_usuario_delete. noBloquear is selected but not
        // mapped below.
        String sql = "SELECT H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubHueco, \n" +
                    "          A.referencia, A.descripcion, A.IdArticulo,A.codigo_barras, HAB.fechaCreacion as fecha_incidencia, H.etiqueta, \n" +
                    "          concat(ifnull(P.apellidos,''), ' ', ifnull(P.nombre,'')) as nombre_usuario, HAB.motivo, \n" +
                    "          HAB.noBloquear, HAB.idUsuario, HAB.fecha, concat(ifnull(P1.apellidos,''), ' ', ifnull(P1.nombre,'')) as nombre_usuario_delete,\n" +
                    "          " + Comun.huecoEditado("H.", " ubicacion") +
                    " \n" +
                    "   FROM HuecoArticuloBloqueoHist HAB  \n" +
                    "   \t\tLEFT JOIN Hueco H  ON HAB.idCentro = H.idCentro and \n" +
                    "                               HAB.idAlmacen = H.idAlmacen and \n" +
                    "                               HAB.idZona = H.idZona and \n" +
                    "                               HAB.idCalle = H.idCalle and \n" +
                    "                               HAB.idSeccion = H.idSeccion and \n" +
                    "                               HAB.idNivel = H.idNivel and \n" +
                    "                               HAB.idHueco = H.idHueco and \n" +
                    "                               HAB.idSubHueco = H.idSubHueco \n" +
                    "   \t    LEFT JOIN Articulo A on HAB.idArticulo = A.idArticulo \n" +
                    "   \t    LEFT JOIN Usuario U on U.idUsuario = HAB.usuario \n" +
                    "   \t    LEFT JOIN Persona P on U.idPersona = P.idPersona \n" +
                    "   \t    LEFT JOIN Usuario U1 on U1.idUsuario = HAB.idUsuario \n" +
                    "   \t    LEFT JOIN Persona P1 on U1.idPersona = P1.idPersona \n" +
                    "   WHERE HAB.idcentro = " +idCentro+ " and HAB.idAlmacen = "+idAlmacen+" \n";

        // These filters test Hueco columns, so once one is set, history rows whose location no
        // longer matches a Hueco (all H columns NULL) are dropped.
        if(idZona > 0){
            sql += "and H.idZona = "+idZona+" \n";
        }

        if(idCalle > 0){
            sql += "and H.idCalle = "+idCalle+" \n";
        }

        if(idSeccion > 0){
            sql += "and H.idSeccion = "+idSeccion+" \n";
        }

        if(idNivel > 0){
            sql += "and H.idNivel = "+idNivel+" \n";
        }
        if(idHueco != null && !idHueco.isEmpty()){
            sql += "and H.idHueco = ? \n";
            parametros.add(idHueco);
        }
        if(idSubHueco != null && !idSubHueco.isEmpty()){
            sql += "and H.idSubHueco = ? \n";
            parametros.add(idSubHueco);
        }
        // The user filter applies to the creator of the block (HAB.usuario), not to the user in
        // HAB.idUsuario.
        if(usuarios != null && !usuarios.isEmpty()){
            sql += " and HAB.usuario in ("+marcadoresLista(usuarios, parametros)+") \n";        
        }

        if(fechaIni != null){
            sql += "and HAB.fechaCreacion  >= '"+Fecha.formateaFechaEng(fechaIni)+"' \n";
        }
        
         if(FechaFin != null){
             sql += "and HAB.fechaCreacion  <= '"+Fecha.formateaFechaHoraFinEng(FechaFin)+"' \n";
        }

        // When H is NULL the label sorts first, since NULLs come first in an ascending sort.
        sql += "ORDER BY H.etiqueta, A.idArticulo";

        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            ResultSet rs = st.executeQuery();
            
            while(rs.next()){
                // The history entity has no key constructor, so the key is set afterwards with a
                // setter.
                HuecoArticuloBloqueoHist h = new HuecoArticuloBloqueoHist();
                h.setHuecoArticuloBloqueoPK(new HuecoArticuloBloqueoPK(idCentro, 
                                                                        idAlmacen, 
                                                                        rs.getInt("idZona"), 
                                                                        rs.getInt("idCalle"), 
                                                                        rs.getInt("idSeccion"), 
                                                                        rs.getInt("idNivel"), 
                                                                        rs.getString("idHueco"), 
                                                                        rs.getString("idSubHueco"),
                                                                        rs.getString("IdArticulo")));
                
                h.setHueco(new Hueco());
                h.getHueco().setEtiqueta(rs.getString("ubicacion"));
                
                h.setArticulo(new Articulo(rs.getString("IdArticulo")));
                h.getArticulo().setReferencia(rs.getString("referencia"));
                h.getArticulo().setDescripcion(rs.getString("descripcion"));
                h.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                
                // getTimestamp keeps the time of day here, unlike getDate in the current-blocks
                // query.
                h.setFechaCreacion(rs.getTimestamp("fecha_incidencia"));
                h.setUsuarioIncidencia(rs.getString("nombre_usuario"));
                // The history row's own fecha and the user from HAB.idUsuario are exposed as the
                // block date and block user.
                h.setFechaBloqueo(rs.getTimestamp("fecha"));
                h.setUsuarioBloqueo(rs.getString("nombre_usuario_delete"));              
                
                h.setMotivo(rs.getString("motivo"));
                
                l.add(h);
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            // As above, a failure returns the partial list with the message only printed.
            System.out.println(e.getMessage());
        }
        return l;
    }

    
}

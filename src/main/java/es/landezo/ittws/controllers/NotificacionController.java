/*
 * Reads and updates rows of the Notificacion table through the JDBC connection held by the shared
 * Configuracion, turning each row into a Notificacion object. Each public method prepares one
 * statement and maps the rows it returns. On a SQLException, each logs the error and returns what
 * it had gathered so far; find returns null in that case. Once setNotificado stamps a row with the
 * database clock, that row drops out of getNotificacionesSinNotificar. getNotificacionesVentana
 * builds its query from optional filters, plus one of five related tables chosen by a numeric
 * code.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Notificacion;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TiposNotificacion;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;
import lr.utiles.Mensajes;

public class NotificacionController {
    /**
     * Supplies both the connection and the log used by every method, so all queries run on the
     * same connection.
     */
    private final Configuracion conf;
    
    public NotificacionController (Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Returns null both when no row has this key and when the query fails; callers cannot tell the
     * two apart.
     */
    public Notificacion find(long idNotificacion) { 
        Notificacion ret = null;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM Notificacion where idNotificacion=?")) {
            st.setLong(1, idNotificacion);
            
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // Called with an empty prefix because SELECT * yields plain column labels.
                    ret = fillNotificacion(rs, "", conf.getLog());
                }
            }
        } catch (SQLException ex) {
            conf.getLog().error(NotificacionController.class.getName() + ":" + ex.getMessage());
        }
        
        return ret;
    }
    
    /**
     * Obtiene las Notificaciones respecto a su id (idTercero, idAdmision)
     * @param id Id del objeto al que hacer referencia esta Notificacion
     * @return Listado de Notificaciones respecto a su id
     */
    public List<Notificacion> getNotificacionesById(int id){
        List<Notificacion> l = new ArrayList<>();
        
        // The WHERE clause keeps only types 10 and 11, so the CASE always yields 'Tercero' or
        // 'Destinatario'. The tipo column itself is not selected, so the objects carry the label
        // but not the numeric type.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT idNotificacion, case tipo when 10 then 'Tercero' \n" +
"\t\twhen 11 then 'Destinatario' \n" +
"\t\telse '' \n" +
"\t\tend as texto_tipo, notificado, id\n" +
"\t FROM Notificacion \n" +
"     WHERE tipo in (10,11)\n" +
"     AND   id =" + id)) {
            
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Notificacion n = new Notificacion();
                    
                    n.setId(rs.getInt("id"));
                    n.setIdNotificacion(rs.getLong("idNotificacion"));
                    n.setNotificado(rs.getTimestamp("notificado"));
                    n.setTipoDescripcion(rs.getString("texto_tipo"));
                    
                    l.add(n);
                }
            }
        } catch (SQLException ex) {
            conf.getLog().error(NotificacionController.class.getName() + ":" + ex.getMessage());
        }
        
        return l;
    }
    
    /**
     * A tipo of zero or less adds no type filter. For example, tipo 3 appends " and tipo=3", while
     * tipo 0 returns every row whose notificado is still null.
     */
    public List<Notificacion> getNotificacionesSinNotificar(int tipo) { 
        List<Notificacion> ret = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM Notificacion where notificado is null" + (tipo>0?" and tipo=" + tipo:""))) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ret.add(fillNotificacion(rs, "", conf.getLog()));
                }
            }
        } catch (SQLException ex) {
            conf.getLog().error(NotificacionController.class.getName() + ":" + ex.getMessage());
        }
        
        return ret;
    }
    
    /**
     * Returns true even when no row has this key, since the update count is ignored; it returns
     * false only when the statement throws.
     */
    public boolean setNotificado(long idNotificacion) { 
        boolean ok = true;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Notificacion SET notificado=NOW() where idNotificacion=?")) {
            st.setLong(1, idNotificacion);
            st.executeUpdate();
        } catch (SQLException ex) {
            conf.getLog().error(NotificacionController.class.getName() + ":" + ex.getMessage());
            ok = false;
        }
        
        return ok;
    }
    
    /**
     * The prefix is prepended to every column label, so rows whose columns are labelled with a
     * prefix can be mapped too. If any column read fails, the remaining setters are skipped, but
     * the partly filled object is still returned.
     */
    public static Notificacion fillNotificacion(ResultSet rs, String prefijo, Mensajes mensajes) {
        Notificacion o = new Notificacion();
        try {
            o.setIdNotificacion(rs.getLong(prefijo + "idNotificacion"));
            o.setId(rs.getLong(prefijo + "id"));
            o.setNotificado(rs.getTimestamp(prefijo + "notificado"));
            o.setTipo(rs.getInt(prefijo + "tipo")); 
        } catch (SQLException ex) {
            mensajes.error(NotificacionController.class.getName() + ":" + ex.getMessage());
        }
        
        return o;
    }
    
    /**
     * Matches type against tablaRelacionada and fills only the id and description of each
     * TiposNotificacion.
     */
    public List<TiposNotificacion> getTiposNotificacionByTipo(int type){
        List<TiposNotificacion> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from TiposNotificacion\n" +
                                                                                    "where tablaRelacionada =" + type)) {
            
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    TiposNotificacion tn = new TiposNotificacion();
                    tn.setIdTiposNotificacion(rs.getInt("idTiposNotificacion"));
                    tn.setDescripcion(rs.getString("descripcion"));
                    l.add(tn);
                }
            }
        } catch (SQLException ex) {
            conf.getLog().error(NotificacionController.class.getName() + ":" + ex.getMessage());
        }
        
        return l;
    }
    
    /**
     * tipos is a text list such as "(3,'5')", split by valoresLista and bound as parameters. id,
     * when not null, limits the results to one referenced row. idTablaRelacionada picks which
     * related table is joined.
     */
    public List<Notificacion> getNotificacionesVentana(Date fechaIni, Date fechaFin, String tipos, String id, int idTablaRelacionada){
        List<Notificacion> l = new ArrayList<>();
        String sqlLeftJoin = "";
        String sqlSelect = "";
        // Codes 1 to 5 each add a left join on N.id and that table's columns. Any other code joins
        // nothing and leaves the related objects unset.
        switch (idTablaRelacionada){
            case 1:
                sqlLeftJoin = "left Join Tercero T on T.idTercero = N.id \n";
                sqlSelect = "T.*,";
                break;
            case 2:
                sqlLeftJoin = "left Join Expedicion E on E.idExpedicion = N.id \n";
                sqlSelect = "E.*,";
                break;
            case 3:
                sqlLeftJoin = "left Join PedidoSalida PS on PS.idPedidoSalida = N.id \n";
                sqlSelect = "PS.*,";
                break;
            case 4:
                sqlLeftJoin = "left Join Admision A on A.idAdmision = N.id \n";
                sqlSelect = "A.*,";
                break;
            case 5:
                sqlLeftJoin = "left Join PedidoEntrada PE on PE.idPedidoEntrada = N.id \n";
                sqlSelect = "PE.*,";
                break;
        }
        // One placeholder is generated per parsed value. For example, "(3,5)" becomes "N.tipo in
        // (?,?)".
        List<String> valoresTipos = valoresLista(tipos);
        String sql= "SELECT N.*," + sqlSelect + " TN.descripcion as nombreTipo FROM Notificacion N \n" +
                    "     left join TiposNotificacion TN on TN.idTiposNotificacion = N.tipo\n" +
                    sqlLeftJoin +
                    "     WHERE N.tipo in (" + String.join(",", Collections.nCopies(valoresTipos.size(), "?")) + ")\n";
        
        // Both date bounds are inclusive and are written as literal text in the SQL. When either
        // bound is given, rows with a null notificado are excluded, because the comparison with
        // null is not true.
        if (fechaIni != null) {
            sql += " and N.notificado >= '" + Fecha.formateaFechaEng(fechaIni) + "' \n";
        }

        if (fechaFin != null) {
            sql += " and N.notificado <= '" + Fecha.formateaFechaEng(fechaFin) + "' \n";
        }
        
        if (id != null) {
            sql += " and N.id=? \n";
        }

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // Parameters are bound in placeholder order: all type values first, then id. With two
            // types, id goes to index 3.
            int indice = 1;
            for (String valor : valoresTipos) {
                st.setString(indice++, valor);
            }
            if (id != null) {
                st.setString(indice, id);
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Notificacion n = new Notificacion();
                    
                    n.setId(rs.getInt("id"));
                    n.setIdNotificacion(rs.getLong("idNotificacion"));
                    n.setNotificado(rs.getTimestamp("notificado"));
                    n.setTipoDescripcion(rs.getString("nombreTipo"));
                    n.setTipo(rs.getInt("tipo"));
                    n.setEmailTo(rs.getString("emailTO"));
                    
                    // These cases must match the join chosen above, because each one reads columns
                    // that only that join brings in. When the left join finds no related row,
                    // getInt returns 0, so the object is created with id 0.
                    switch (idTablaRelacionada){
                        case 1:
                            n.setTercero(new Tercero(rs.getInt("idTercero")));
                            n.getTercero().setRazonSocial(rs.getString("razon_social"));
                            break;
                        case 2:
                            n.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                            break;
                        case 3:
                            n.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                            break;
                        case 4:
                            n.setAdmision(new Admision(rs.getInt("idAdmision")));
                            // The related Admision also gets its centre and warehouse key from the
                            // joined columns.
                            n.getAdmision().setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"),rs.getInt("idAlmacen"))));
                            break;
                        case 5:
                            n.setPedidoEntrada(new PedidoEntrada(rs.getInt("idPedidoEntrada")));
                            break;
                    }
                    
                    l.add(n);
                }
            }
        } catch (SQLException ex) {
            conf.getLog().error(NotificacionController.class.getName() + ":" + ex.getMessage());
        }
        
        return l;
    }

    /**
     * Turns a text list into separate values. Surrounding parentheses and the single quotes around
     * each item are removed, and empty items are dropped. For example, "('A', 'B',,)" gives [A,
     * B], and null gives an empty list.
     */
    private static List<String> valoresLista(String lista) {
        List<String> valores = new ArrayList<>();
        if (lista == null) {
            return valores;
        }
        String s = lista.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        for (String v : s.split(",")) {
            v = v.trim();
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            if (!v.isEmpty()) {
                valores.add(v);
            }
        }
        return valores;
    }

}

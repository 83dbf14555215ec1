/*
 * Reads admission types from TipoAdmision, either all of them or only those used by open entry
 * orders of one centre, warehouse and tercero. Errors are printed and an empty or partial list is
 * returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoAdmision;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoAdmisionController {
    
    /**
     * PREFIJO and SQL form a select-list fragment for queries that alias TipoAdmision as tadm. It
     * expands to " tadm.idTipoAdmision as tadmidTipoAdmision,tadm.descripcion as tadmdescripcion
     * ", whose columns rellenaTipoAdmision(rs, PREFIJO) reads back.
     */
    public static final String PREFIJO="tadm";
    public static final String SQL=" "+PREFIJO+".idTipoAdmision as "+PREFIJO+"idTipoAdmision,"+
                                    PREFIJO+".descripcion as "+PREFIJO+"descripcion ";

    private final Configuracion conf;

    public TipoAdmisionController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Maps the two columns inline instead of through rellenaTipoAdmision. There is no order by, so
     * rows come back in whatever order the database gives.
     */
    public List<TipoAdmision> getTiposAdmision(){
        List<TipoAdmision> tiposAdmision = new ArrayList<>();
        String sql="SELECT * FROM TipoAdmision";
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        TipoAdmision ta = new TipoAdmision();
                        ta.setIdTipoAdmision(rs.getInt("idTipoAdmision"));
                        ta.setDescripcion(rs.getString("descripcion"));
                        tiposAdmision.add(ta);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("getTiposAdmision -> "+e.getMessage());
        }
        return tiposAdmision;
    }
    
    // Devuelve los tipos de admisión existentes dentro de los pedidos de entrada
    public List<TipoAdmision> getTiposAdmision(final int idCentro, final int idAlmacen, final long idTercero) {
        List<TipoAdmision> tiposAdmision = new ArrayList<>();
        try {
            // The ids are concatenated into the SQL text rather than bound, and as numbers they
            // render as plain digits. For example, 1, 2 and 30 give PE.idCentro = 1 AND
            // PE.idAlmacen = 2 AND PE.idTercero = 30. Grouping by idTipoPedido returns each type
            // once, however many orders with estado 0 use it, and a type with no such order is
            // absent.
            String sql = " SELECT TA.*\n"
                       + " FROM TipoAdmision TA\n"
                       + " INNER JOIN PedidoEntrada PE ON PE.idCentro = " + idCentro + " AND PE.idAlmacen = " + idAlmacen + " AND PE.idTercero = " + idTercero + " AND PE.estado = 0 AND PE.idTipoPedido = TA.idTipoAdmision\n"
                       + " GROUP BY PE.idTipoPedido;";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        tiposAdmision.add(rellenaTipoAdmision(rs, ""));
                    }
                }
            }

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return tiposAdmision;
    }
    
    public static TipoAdmision rellenaTipoAdmision(ResultSet rs, String prefijo){
        TipoAdmision tipoAdmision = new TipoAdmision();
        try {
            tipoAdmision.setIdTipoAdmision(rs.getInt(prefijo + "idTipoAdmision"));
            tipoAdmision.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tipoAdmision;
    }
    
}

/*
 * Loads web store records from the TiendaWeb table through the connection held by the
 * Configuracion given at construction. Both lookup methods run a prepared select of every column
 * and pass each row to the static rellenaTiendaWeb, which copies columns into a TiendaWeb by name.
 * The prefix argument and the SQL_TIENDAWEB column list let the same mapper read rows from queries
 * that alias the columns. Only the statement and result set are closed here, and the connection is
 * left open. SQL errors are printed and swallowed, so callers get a blank object or a list rather
 * than an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TiendaWeb;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TiendaWebController {
    
    /**
     * Select-list fragment for queries that alias TiendaWeb as tw. It renames every column that
     * rellenaTiendaWeb reads with a tw prefix, so such a row is mapped with rellenaTiendaWeb(rs,
     * "tw"). The ifnull wrappers turn NULL tracking values into empty strings and a NULL tipo into
     * -1. The plain tw.* selects below leave NULLs as they are, and getShort reads a NULL tipo as
     * 0.
     */
    public static final String SQL_TIENDAWEB="tw.idTiendaWeb as twidTiendaWeb,"+
            "tw.nombre as twnombre,"+
            "ifnull(tw.tracking_url,'') as twtracking_url,"+
            "tw.bd_url as twbd_url,"+
            "tw.bd_usuario as twbd_usuario,"+
            "tw.bd_password as twbd_password,"+
            "tw.bd_puerto as twbd_puerto,"+
            "tw.bd_nombre as twbd_nombre,"+
            "tw.bd_prefijo as twbd_prefijo,"+
            "ifnull(tw.tracking_usuario,'') as twtracking_usuario,"+
            "ifnull(tw.tracking_password, '') as twtracking_password,"+
            "ifnull(tw.tipo,-1) as twtipo,"+
            "tw.usuarioApi as twusuarioApi,"+
            "tw.passwordApi as twpasswordApi,"+
            "tw.sellerDevAuthToken as twsellerDevAuthToken,"+
            "tw.urlApi as twurlApi,"+
            "tw.locationId as twlocationId,"+
            "tw.integracionTipo as twintegracionTipo,"+
            "tw.integracionUrl as  twintegracionUrl,"+
            "tw.integracionUsuario as twintegracionUsuario,"+
            "tw.integracionPassword as twintegracionPassword,"+
            "tw.integracionEmpresa as twintegracionEmpresa";
    
    
    private final Configuracion conf;

    public TiendaWebController(Configuracion conf) {
        this.conf = conf;
    }

    
    
    /**
     * When no row matches or the query fails, the blank TiendaWeb created first is returned, never
     * null. setInt unboxes id, so a null id throws NullPointerException before any query runs.
     */
    public TiendaWeb getTiendaWeb(Integer id){
        TiendaWeb tiendaWeb = new TiendaWeb();
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select tw.* from TiendaWeb tw where tw.idTiendaWeb=?")) {
                st.setInt(1, id);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        tiendaWeb = rellenaTiendaWeb(rs, "");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tiendaWeb;
    }
    
    /**
     * A tipo above zero adds a where clause bound to it, and zero or a negative value lists every
     * store. For example, tipo 3 runs "select tw.* from TiendaWeb tw  where tw.tipo=?" with 3
     * bound. Tipo 0 runs the query unfiltered and binds nothing, which is why setInt is guarded by
     * sql being non-empty.
     */
    public List<TiendaWeb> getTiendasWeb(final int tipo){
        List<TiendaWeb> tiendasWeb = new ArrayList<>();
        String sql="";
        if(tipo>0) sql=" where tw.tipo=?";
        
        // Diagnostic prints that name which link of conf, conexion and connection is null. They
        // only write to standard output and do not return early.
        if(conf==null) System.out.println("conf");
        if(conf.getConexion()==null) System.out.println("conexionbd");
        if(conf.getConexion().getConexion() == null) System.out.println("conexion");
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select tw.* from TiendaWeb tw "+sql)) {
                if(!sql.isEmpty()) st.setInt(1, tipo);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        tiendasWeb.add(rellenaTiendaWeb(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tiendasWeb;
    }
    
    /**
     * Maps one row to a TiendaWeb, reading each column as prefijo plus its name, e.g. prefijo "tw"
     * reads "twnombre". The integracion columns are read with prefijo as well. On any
     * SQLException the partly filled object is returned and the error is only
     * printed.
     */
    public static TiendaWeb rellenaTiendaWeb(ResultSet rs, String prefijo){
        TiendaWeb tiendaWeb= new TiendaWeb();
        try {
            tiendaWeb.setIdTiendaWeb(rs.getInt(prefijo+"idTiendaWeb"));
            tiendaWeb.setNombre(rs.getString(prefijo+"nombre"));
            tiendaWeb.setTrackingUrl(rs.getString(prefijo+"tracking_url"));
            tiendaWeb.setTrackingUsuario(rs.getString(prefijo+"tracking_usuario"));
            tiendaWeb.setTrackingPassword(rs.getString(prefijo+"tracking_password"));
            tiendaWeb.setBdUrl(rs.getString(prefijo+"bd_url"));
            tiendaWeb.setBdUsuario(rs.getString(prefijo+"bd_usuario"));
            tiendaWeb.setBdPassword(rs.getString(prefijo+"bd_password"));
            tiendaWeb.setBdPuerto(rs.getInt(prefijo+"bd_puerto"));
            tiendaWeb.setBdNombre(rs.getString(prefijo+"bd_nombre"));
            tiendaWeb.setBdPrefijo(rs.getString(prefijo+"bd_prefijo"));
            tiendaWeb.setTipo(rs.getShort(prefijo+"tipo"));
            // sellerDevAuthToken, urlApi and locationId are read with the prefix as well.
            tiendaWeb.setSellerDevAuthToken(rs.getString(prefijo+"sellerDevAuthToken"));
            tiendaWeb.setUrlApi(rs.getString(prefijo+"urlApi"));
            tiendaWeb.setLocationId(rs.getString(prefijo+"locationId"));
            // usuario y contraseña de la api
            tiendaWeb.setUsuarioApi(rs.getString(prefijo+"usuarioApi"));
            tiendaWeb.setPasswordApi(rs.getString(prefijo+"passwordApi"));
            // datos de integracion
            tiendaWeb.setIntegracionTipo(rs.getString(prefijo+"integracionTipo"));
            tiendaWeb.setIntegracionUrl(rs.getString(prefijo+"integracionUrl"));
            tiendaWeb.setIntegracionUsuario(rs.getString(prefijo+"integracionUsuario"));
            tiendaWeb.setIntegracionPassword(rs.getString(prefijo+"integracionPassword"));
            tiendaWeb.setIntegracionEmpresa(rs.getString(prefijo+"integracionEmpresa"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tiendaWeb;
    }
}

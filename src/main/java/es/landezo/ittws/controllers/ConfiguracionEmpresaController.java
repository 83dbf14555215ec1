package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionEmpresa;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConfiguracionEmpresaController {

    private final Configuracion conf;

    public ConfiguracionEmpresaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtiene todas las filas de ConfiguracionEmpresa.
     * @return lista de configuraciones
     */
    public List<ConfiguracionEmpresa> getConfiguraciones(){
        List<ConfiguracionEmpresa> list = new ArrayList<>();
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from ConfiguracionEmpresa");
                ResultSet rs = st.executeQuery()){
            while(rs.next()){
                // An empty prefix reads the unqualified column names ("clave", "valorCad",
                // "valorNum") straight from "select *".
                list.add(rellenaConfiguracionEmpresa(rs, ""));
            }
        } catch (SQLException e){
            // On failure the rows read before the error are still returned, so the list may be
            // partial or empty.
            System.err.println(e.getMessage());
        }
        return list;
    }

    /**
     * Devuelve el valorCad de la clave indicada, o null si no existe.
     * @param clave clave de configuración
     * @return valor de texto de la clave
     */
    public String getIdentificacionCliente(String clave) {
        String identificacionCliente = null;
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select valorCad from ConfiguracionEmpresa where clave = ?")){
            st.setString(1, clave);
            try (ResultSet rs = st.executeQuery()){
                // Only the first matching row is used. If no row matches, or the query fails, null
                // is returned.
                if (rs.next()) {
                    identificacionCliente = rs.getString("valorCad");
                }
            }
        } catch (SQLException e){
            System.err.println(e.getMessage());
        }
        return identificacionCliente;
    }

    /**
     * Rellena la entidad ConfiguracionEmpresa desde un resultset.
     * @param rs resultset
     * @param prefijo prefijo de las columnas en el select
     * @return entidad ConfiguracionEmpresa
     */
    public static ConfiguracionEmpresa rellenaConfiguracionEmpresa(ResultSet rs, String prefijo){
        ConfiguracionEmpresa ce = new ConfiguracionEmpresa();
        try{
            // The prefix is prepended as is. With prefijo "ce." the column read is "ce.clave", so
            // a caller's select must label its columns to match.
            ce.setClave(rs.getString(prefijo+"clave"));
            ce.setValorCad(rs.getString(prefijo+"valorCad"));
            // getInt yields 0 for an SQL NULL, so a missing valorNum can't be told apart from a
            // stored zero.
            ce.setValorNum(rs.getInt(prefijo+"valorNum"));
        } catch (SQLException e){
            System.out.println(e.getMessage());
        }
        return ce;
    }
}

package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.GrupoUsuario;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase encargada de interactuar con BD para la tabla GrupoUsuario
 *
 */
public class GrupoUsuarioController {

    private final String SQL_GRUPO_USUARIO
            = " select gu.* \n"
              + " from GrupoUsuario gu "
              + " order by gu.idGrupoUsuario ";

    private final Configuracion conf;

    /**
     * Constructor de clase
     *
     * @param conf configuración
     */
    public GrupoUsuarioController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Metodo que devuelve los grupos de usuario existentes en la BD
     *
     * @return Lista de GrupoUsuario
     */
    public List<GrupoUsuario> getGrupoUsuario() {
        List<GrupoUsuario> lista = new ArrayList<GrupoUsuario>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(SQL_GRUPO_USUARIO)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rellenaGrupoUsuario(rs, ""));
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }

        return lista;
    }

    /**
     * Metodo que retorna un objeto GrupoUsuario sobre un id proporcionado
     *
     * @param idGrupoUsuario id del grupo a buscar
     * @return Objeto GrupoUsuario rellenado
     */
    public GrupoUsuario getUsuarioGrupoUsuario(int idGrupoUsuario) {
        // When no group matches the id, an empty GrupoUsuario is returned
        // instead of null, so callers cannot tell "not found" from a group holding default values.
        GrupoUsuario gu = new GrupoUsuario();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "select gu. * "
                + " from GrupoUsuario gu "
                + " WHERE idGrupoUsuario = ? "
                + " order by gu.idGrupoUsuario")) {
            st.setInt(1, idGrupoUsuario);
            try (ResultSet rs = st.executeQuery()) {
                // If duplicate rows match the id, only the last one read is kept.
                while (rs.next()) {
                    gu = rellenaGrupoUsuario(rs, "");
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }

        return gu;
    }

    /**
     * Metodo para rellenar un objeto GrupoUsuario y devolverlo
     *
     * @param rs objeto ResultSet con los datos
     * @param prefijo Prefijo para tablas relacionadas
     * @return Objeto grupo rellenado
     */
    public static GrupoUsuario rellenaGrupoUsuario(ResultSet rs, String prefijo) {
        // Any SQLException, for example a column missing from a "select gu.*" result, leaves the
        // remaining fields unset and is only printed. getShort and getInt turn SQL NULL into 0.
        GrupoUsuario grupoUsuario = new GrupoUsuario();
        try {
            grupoUsuario.setIdGrupoUsuario(rs.getInt(prefijo + "idGrupoUsuario"));
            grupoUsuario.setDescripcion(rs.getString(prefijo + "descripcion"));
            grupoUsuario.setRol(rs.getShort(prefijo + "rol"));
            grupoUsuario.setConsulta(rs.getShort(prefijo + "consulta"));
            grupoUsuario.setAcceso(rs.getInt(prefijo + "acceso"));
            grupoUsuario.setIniciarAplicacion(rs.getInt(prefijo + "iniciarAplicacion"));
            grupoUsuario.setSaltarVerificacion(rs.getShort(prefijo + "saltarVerificacion"));
            grupoUsuario.setForzarCierre(rs.getShort(prefijo + "forzarCierre"));
            grupoUsuario.setPermitidoCambioCentro(rs.getShort(prefijo + "permitidoCambioCentro"));
            grupoUsuario.setEsTransportista(rs.getShort(prefijo + "esTransportista"));
            grupoUsuario.setForzarFacturacion(rs.getShort(prefijo + "forzarFacturacion"));
            grupoUsuario.setControlCenter(rs.getShort(prefijo + "controlCenter"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return grupoUsuario;
    }

}

/*
 * Reads and updates robot state rows keyed by centre, robot number and division. Both readers map
 * rows through the public static rellenaRobotEstado, which fills the state, section, location,
 * movement flag and the current and next priority. The two updates write either the full current
 * state or only the priority, and they report success as a boolean. SQL errors are printed rather
 * than thrown.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.RobotEstado;
import es.landezo.ittws.controllers.entities.RobotEstadoPK;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RobotEstadoController {

    private final Configuracion conf;

    public RobotEstadoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * The loop keeps the last row read. With all three key columns fixed, at most one row is
     * expected. Returns null when nothing matches or the query fails.
     */
    public RobotEstado getEstado(int idCentro, int numRobot, int idDivision) {
        RobotEstado re = null;
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT re.* FROM RobotEstado re where idCentro=? and numRobot=? and idDivision=?")) {

            st.setInt(1, idCentro);
            st.setInt(2, numRobot);
            st.setInt(3, idDivision);

            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    re = rellenaRobotEstado(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return re;
    }

    /**
     * Returns the states of the robot across all its divisions, or an empty list on error.
     */
    public List<RobotEstado> getEstados(int idCentro, int numRobot) {
        List<RobotEstado> lista = new ArrayList<>();
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT re.* FROM RobotEstado re where idCentro=? and numRobot=?")) {

            st.setInt(1, idCentro);
            st.setInt(2, numRobot);

            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rellenaRobotEstado(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return lista;
    }

    /**
     * Writes estado, ubicacion, idSeccion and prioridad from the object, and stamps fechaEstado
     * with the database's now(). Returns true whenever no SQLException occurs, including when no
     * row has the given key.
     */
    public boolean update(RobotEstado re) {
        boolean ok = false;
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE RobotEstado set estado=" + re.getEstado() + ",ubicacion=?,idSeccion=" + re.getIdSeccion() + ",prioridad=" + re.getPrioridad() + ",fechaEstado=now() where idCentro=" + re.getRobotEstadoPK().getIdCentro() + " and numRobot=" + re.getRobotEstadoPK().getNumRobot() + " and idDivision=" + re.getRobotEstadoPK().getIdDivision())) {
                // The location is the only bound parameter. It is the single ? placeholder in the
                // statement.
                st.setString(1, re.getUbicacion());
                st.executeUpdate();
            }
            ok = true;
        } catch (SQLException e) {
            System.err.println("error update robot estado" + e.getMessage());
        }
        return ok;
    }

    /**
     * Copies the object's in-memory prioridadNext into the prioridad column and leaves every other
     * column unchanged. For example, an object with prioridadNext 4 sets prioridad to 4 for its
     * key.
     */
    public boolean updatePrioridad(RobotEstado re) {
        boolean ok = false;
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE RobotEstado set prioridad=" + re.getPrioridadNext() + " where idCentro=" + re.getRobotEstadoPK().getIdCentro() + " and numRobot=" + re.getRobotEstadoPK().getNumRobot() + " and idDivision=" + re.getRobotEstadoPK().getIdDivision())) {
                st.executeUpdate();
            }
            ok = true;
        } catch (SQLException e) {
            System.err.println("error update robot estado" + e.getMessage());
        }
        return ok;
    }

    /**
     * Reads the plain, unprefixed column names. If a column read fails, the exception is printed
     * and a partly filled RobotEstado is returned instead of null. getInt and getShort yield 0 for
     * NULL columns.
     */
    public static RobotEstado rellenaRobotEstado(ResultSet rs, String prefijo) {
        RobotEstado robotEstado = new RobotEstado();
        try {
            robotEstado.setRobotEstadoPK(new RobotEstadoPK(rs.getInt("idCentro"), rs.getInt("numRobot"), rs.getInt("idDivision")));
            robotEstado.setEstado(rs.getInt("estado"));
            robotEstado.setIdSeccion(rs.getInt("idSeccion"));
            robotEstado.setIdSeccionNext(rs.getInt("idSeccionNext"));
            robotEstado.setPermitidoMover(rs.getShort("permitidoMover"));
            robotEstado.setUbicacion(rs.getString("ubicacion"));
            robotEstado.setUbicacionNext(rs.getString("ubicacionNext"));
            robotEstado.setPrioridad(rs.getInt("prioridad"));
            robotEstado.setPrioridadNext(rs.getInt("prioridadNext"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return robotEstado;
    }
}

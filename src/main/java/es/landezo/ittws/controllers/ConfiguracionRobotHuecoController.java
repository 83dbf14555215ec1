/*
 * Reads and writes ConfiguracionRobotHueco rows, keyed by centre, robot number and tipo, through
 * the JDBC connection reached via the shared Configuracion. getConfiguracionRobotHueco lists one
 * robot's rows, adding the centre name, the packaging description and a display name for the tipo.
 * setConfiguracionRobotHuecoDefault inserts five starting rows for a robot, tipo 1 to 5, which
 * updateConfiguracionRobotHueco then edits one row at a time. The write methods report failures in
 * the returned Respuesta rather than throwing, while the read method prints the error and returns
 * whatever rows it had already collected.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.ConfiguracionRobot;
import es.landezo.ittws.controllers.entities.custom.ConfiguracionRobotHuecoCustom;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConfiguracionRobotHuecoController {
    /**
     * Every method asks this object for the connection again through getConexion().getConexion();
     * the methods close only their own statements and result sets, never the connection.
     */
    private Configuracion conf = null;

    public ConfiguracionRobotHuecoController (Configuracion conf) {
        this.conf = conf;
    }

    public List<ConfiguracionRobotHuecoCustom> getConfiguracionRobotHueco(int idRobot, int idCentro) {
        String sql;
        List<ConfiguracionRobotHuecoCustom> list = new ArrayList<>();

        // Both ids are ints concatenated into the SQL text. The inner joins drop any row whose
        // idCentro or idTipoEmbalaje has no match in Centro or TipoEmbalaje, so such rows never
        // reach the list.
        sql = "Select cr.*, c.nombre, tp.descripcion  From ConfiguracionRobotHueco cr\n" +
                " inner join Centro c on c.idCentro = cr.idCentro\n" +
                " inner join TipoEmbalaje tp on tp.idTipoEmbalaje = cr.idTipoEmbalaje\n" +
                " where cr.numRobot = " + idRobot +
                " and cr.idCentro =" + idCentro;

        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            // One object is built per joined row. With no matching rows the list comes back empty,
            // and an SQLException mid-loop leaves the rows added so far in the list.
            while (rs.next()) {
                ConfiguracionRobotHuecoCustom r = new ConfiguracionRobotHuecoCustom();
                r.setIdCentro(rs.getInt("idCentro"));
                r.setNumRobot(rs.getInt("numRobot"));
                r.setTipo(rs.getInt("tipo"));
                r.setIdTipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                r.setNumeroHuecos(rs.getInt("numeroHuecos"));

                // The nombre and descripcion columns come from the joined Centro and TipoEmbalaje
                // tables, not from ConfiguracionRobotHueco.
                r.setNombreCentro(rs.getString("nombre"));
                r.setNombreEmbalage(rs.getString("descripcion"));

                // The tipo column is read a second time to pick a display name. For example, tipo
                // 2 gives "Caja Plástico", and any value outside 1 to 5 leaves the name unset.
                int valor = rs.getInt("tipo");
                switch (valor){
                    case 1:
                        r.setNombre("Bolsa");
                        break;
                    case 2:
                        r.setNombre("Caja Plástico");
                        break;
                    case 3:
                        r.setNombre("Caja Carton");
                        break;
                    case 4:
                        r.setNombre("Incompletos");
                        break;
                    case 5:
                        r.setNombre("Cajas Grandes");
                        break;
                    default:
                        break;
                }

                list.add(r);
            }
        } catch (SQLException e) {
            System.out.println("getConfiguracionRobotRecogida -> " + e.getMessage());
        }
        return list;
    }

    /**
     * Crea las filas de huecos por defecto de un robot, una por cada tipo (1 a 5),
     * con el tipo de embalaje 1 y sin huecos.
     * @param crh configuración del robot
     * @return Respuesta
     */
    public Respuesta setConfiguracionRobotHuecoDefault(ConfiguracionRobot crh){
        String funcion = this.getClass().getName() + ".setConFiguracionRobotHueco";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;

        //noinspection TryFinallyCanBeTryWithResources
        try {
            // Each of the five inserts takes the centre from crh.getCentro() and the robot number
            // from its primary key. Only tipo changes, from 1 to 5; idTipoEmbalaje is always 1 and
            // numeroHuecos always 0. The method issues no rollback, so if a later insert fails,
            // the rows already inserted are not undone here.
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ConfiguracionRobotHueco (idCentro, numRobot, tipo, idTipoEmbalaje, numeroHuecos) VALUES (?, ?, ?, ?, ?)");

            st.setInt(1, crh.getCentro().getIdCentro());
            st.setInt(2, crh.getConfiguracionRobotPK().getNumRobot());
            st.setInt(3, 1);
            st.setInt(4, 1);
            st.setInt(5, 0);
            st.executeUpdate();

            // Reassigning st prepares a fresh statement for the next tipo. The same five values
            // are bound positionally in the column order of the INSERT.
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ConfiguracionRobotHueco (idCentro, numRobot, tipo, idTipoEmbalaje, numeroHuecos) VALUES (?, ?, ?, ?, ?)");

            st.setInt(1, crh.getCentro().getIdCentro());
            st.setInt(2, crh.getConfiguracionRobotPK().getNumRobot());
            st.setInt(3, 2);
            st.setInt(4, 1);
            st.setInt(5, 0);
            st.executeUpdate();

            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ConfiguracionRobotHueco (idCentro, numRobot, tipo, idTipoEmbalaje, numeroHuecos) VALUES (?, ?, ?, ?, ?)");

            st.setInt(1, crh.getCentro().getIdCentro());
            st.setInt(2, crh.getConfiguracionRobotPK().getNumRobot());
            st.setInt(3, 3);
            st.setInt(4, 1);
            st.setInt(5, 0);
            st.executeUpdate();

            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ConfiguracionRobotHueco (idCentro, numRobot, tipo, idTipoEmbalaje, numeroHuecos) VALUES (?, ?, ?, ?, ?)");

            st.setInt(1, crh.getCentro().getIdCentro());
            st.setInt(2, crh.getConfiguracionRobotPK().getNumRobot());
            st.setInt(3, 4);
            st.setInt(4, 1);
            st.setInt(5, 0);
            st.executeUpdate();

            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ConfiguracionRobotHueco (idCentro, numRobot, tipo, idTipoEmbalaje, numeroHuecos) VALUES (?, ?, ?, ?, ?)");

            st.setInt(1, crh.getCentro().getIdCentro());
            st.setInt(2, crh.getConfiguracionRobotPK().getNumRobot());
            st.setInt(3, 5);
            st.setInt(4, 1);
            st.setInt(5, 0);
            st.executeUpdate();

            // The last statement is closed here and again in finally; under JDBC, calling close on
            // a Statement that is already closed has no effect.
            st.close();

        } catch (SQLException e) {
            // SQL failures are recorded with the "Error al Crear." prefix. Any other exception is
            // caught separately, such as a NullPointerException when crh has no centre or no
            // primary key.
            r.respuestaError(funcion + ": Error al Crear.\n" + e.getMessage());
            System.out.println(funcion + ": Error al Crear.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            // Failures while closing are swallowed and leave r unchanged, so the caller sees only
            // the outcome of the statements themselves.
            try {
                if (rsKey != null) {
                    rsKey.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            }catch (SQLException ex){
                //No he podido cerrar algo de la base de datos.
            }
        }

        return r;
    }

    /**
     * Changes only idTipoEmbalaje and numeroHuecos in the single row matched by centre, robot
     * number and tipo. If no row matches, executeUpdate affects zero rows and no error is recorded
     * in r. The row normally exists after setConfiguracionRobotHuecoDefault has run for that
     * robot.
     */
    public Respuesta updateConfiguracionRobotHueco (ConfiguracionRobotHuecoCustom crh) {

        String funcion = this.getClass().getName() + ".setConFiguracionRobotHueco";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;

        //noinspection TryFinallyCanBeTryWithResources
        try {
            st = conf.getConexion().getConexion().prepareStatement("update ConfiguracionRobotHueco set idTipoEmbalaje = ?, numeroHuecos = ? where idCentro = ? and numRobot = ? and tipo = ?");

            // The parameter order must follow the placeholders: the two SET values come first,
            // then the three key columns of the WHERE clause.
            st.setInt(1, crh.getIdTipoEmbalaje());
            st.setInt(2, crh.getNumeroHuecos());
            st.setInt(3, crh.getIdCentro());
            st.setInt(4, crh.getNumRobot());
            st.setInt(5, crh.getTipo());

            st.executeUpdate();
            st.close();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": Error al Crear.\n" + e.getMessage());
            System.out.println(funcion + ": Error al Crear.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (rsKey != null) {
                    rsKey.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            }catch (SQLException ex){
                //No he podido cerrar algo de la base de datos.
            }
        }

        return r;

    }

}

/*
 * Reads and writes rows of the ConfiguracionRobotRecogida table over JDBC, using the connection
 * exposed by the Configuracion object passed to the constructor. The read method maps each row,
 * plus the joined Centro name, into a ConfiguracionRobotRecogida with nested ConfiguracionRobot,
 * Tercero and SgaExternos objects. The insert, update, delete and reorder methods take such an
 * object back and copy its fields into statement parameters. Read errors are printed and yield
 * whatever list was built so far. Write errors are printed and also recorded in the returned
 * Respuesta instead of being thrown, so callers must check that Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionRobot;
import es.landezo.ittws.controllers.entities.ConfiguracionRobotPK;
import es.landezo.ittws.controllers.entities.ConfiguracionRobotRecogida;
import es.landezo.ittws.controllers.entities.SgaExternos;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class ConfiguracionRobotRecogidaController {

    /**
     * Supplies the JDBC connection for every method, fetched anew on each call through
     * getConexion().getConexion(); only statements and result sets are closed here, never the
     * connection.
     */
    private Configuracion conf;

    public ConfiguracionRobotRecogidaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns the rows for one centre and robot, sorted by orden, with both ints placed directly
     * into the SQL text. Returns an empty list when nothing matches or when the query fails before
     * any row is read.
     */
    public List<ConfiguracionRobotRecogida> getConfiguracionRobotRecogida(int idCentro, int numRobot){
        List<ConfiguracionRobotRecogida> lista = new ArrayList<>();
        // The join to Centro supplies the nombre column read further down, while the where clause
        // filters on the cr columns.
        String sql = "  select cr.*, c.nombre From ConfiguracionRobotRecogida cr \n" +
                " Right join Centro c on c.idCentro = cr.idCentro\n" +
                " where cr.idCentro = " + idCentro + " and cr.numRobot = " +  numRobot + "\n" +
                " Order by cr.orden";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ConfiguracionRobotRecogida crr = new ConfiguracionRobotRecogida();
                    crr.setIdConfiguracionRobotRecogida(rs.getInt("idConfiguracionRobotRecogida"));
                    crr.setConfiguracionRobot(new ConfiguracionRobot());
                    crr.getConfiguracionRobot().setConfiguracionRobotPK(new ConfiguracionRobotPK());
                    crr.getConfiguracionRobot().getConfiguracionRobotPK().setIdCentro(rs.getInt("idCentro"));
                    crr.getConfiguracionRobot().getConfiguracionRobotPK().setNumRobot(rs.getInt("numRobot"));
                    crr.setOrden(rs.getInt("orden"));
                    crr.setTipo(rs.getShort("tipo"));
                    crr.setIdTercero(new Tercero());
                    // getLong returns 0 for SQL NULL, so a missing or non-positive idTercero
                    // becomes an explicit 0 on a non-null Tercero, and callers can read
                    // getIdTercero() without a null check.
                    if(rs.getLong("idTercero") > 0){
                        crr.getIdTercero().setIdTercero(rs.getLong("idTercero"));
                    }else{
                        crr.getIdTercero().setIdTercero(0L);
                    }
                    // idCentroRecogida and idAlmacenRecogida are stored on the SgaExternos as its
                    // centre and warehouse, and the write methods read them back from those same
                    // fields.
                    crr.setIdSgaExterno(new SgaExternos());
                    crr.getIdSgaExterno().setIdSgaExterno(rs.getInt("idSgaExterno"));
                    crr.getIdSgaExterno().setIdCentro(rs.getInt("idCentroRecogida"));
                    crr.getIdSgaExterno().setIdAlmacen(rs.getInt("idAlmacenRecogida"));
                    // The centre name is kept only for tipo 0 rows; for any other tipo,
                    // nombreCentro is left unset.
                    if(rs.getInt("tipo") == 0){
                        crr.setNombreCentro(rs.getString("nombre"));
                    }

                    lista.add(crr);
                }
            }
        }catch (SQLException e){
            // A failure partway through the loop returns the rows mapped before it, not an empty
            // list.
            System.out.println("getConfiguracionRobotRecogida -> " + e.getMessage());
        }
        return lista;
    }

    /**
     * Inserts a new row without idConfiguracionRobotRecogida in the column list, so the key is
     * left to the database and is not read back into crr.
     */
    public Respuesta setConfiguracionRobotRecogida(ConfiguracionRobotRecogida crr){
        final String funcion = getClass().getName() + ".setConfiguracionRobotRecogida";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            st = conf.getConexion().getConexion().
                    prepareStatement("insert into ConfiguracionRobotRecogida ( idCentro, numRobot, tipo, idTercero, idSgaExterno, idCentroRecogida, idAlmacenRecogida, orden) Values (?,?,?,?,?,?,?,?)");
            // Parameter indexes must follow the column list of the insert, from 1 for idCentro to
            // 8 for orden.
            st.setLong(1, crr.getConfiguracionRobot().getConfiguracionRobotPK().getIdCentro());
            st.setInt(2, crr.getConfiguracionRobot().getConfiguracionRobotPK().getNumRobot());
            st.setInt(3, crr.getTipo());
            // Only tipo 1 stores a tercero and an external SGA id. For any other tipo, such as 0,
            // parameters 4 and 5 are bound as NULL, but crr.getIdSgaExterno() must still be
            // non-null because parameters 6 and 7 read from it.
            if(crr.getTipo() == 1){
                st.setLong(4, crr.getIdTercero().getIdTercero());
                st.setInt(5, crr.getIdSgaExterno().getIdSgaExterno());
            }else{
                st.setNull(4, Types.INTEGER);
                st.setNull(5, Types.INTEGER);

            }

            st.setInt(6, crr.getIdSgaExterno().getIdCentro());
            st.setInt(7, crr.getIdSgaExterno().getIdAlmacen());
            st.setInt(8, crr.getOrden());

            st.executeUpdate();
        } catch (SQLException e) {
            // SQL errors and any other exception, such as a NullPointerException from a missing
            // nested object, both end up as an error message in the Respuesta.
            r.respuestaError(funcion + ": Error al actualizar.\n" + e.getMessage() );
            System.out.println(funcion + ": Error al actualizar.\n" + e.getMessage() );
            
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage() );
            System.out.println(funcion + " -> " + e.getMessage());
            
        } finally {
            // Close failures are swallowed so they cannot replace the error already recorded in r.
            try {
                if (rs_key != null) {
                    rs_key.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return  r;
    }

    /**
     * Deletes by the row id alone, ignoring the centre and robot inside crr. Deleting an id that
     * does not exist completes with no error in the Respuesta.
     */
    public Respuesta delConfiguracionRobotRecogida(ConfiguracionRobotRecogida crr){
        final String funcion = getClass().getName() + ".delConfiguracionRobotRecogida";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from ConfiguracionRobotRecogida where idConfiguracionRobotRecogida = ?");
            st.setInt(1, crr.getIdConfiguracionRobotRecogida());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": Error al actualizar.\n" + e.getMessage() );
            System.out.println(funcion + ": Error al actualizar.\n" + e.getMessage() );
            
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage() );
            System.out.println(funcion + " -> " + e.getMessage());
            
        } finally {
            try {
                if (rs_key != null) {
                    rs_key.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return r;
    }

    /**
     * Updates tipo, tercero, centre and warehouse of one row, matched by id and also by its centre
     * and robot. A crr whose ConfiguracionRobotPK differs from the stored row therefore changes
     * nothing yet still reports success. The orden and idSgaExterno columns are not touched here.
     */
    public Respuesta updateConfiguracionRobotRecogida( ConfiguracionRobotRecogida crr){
        final String funcion = getClass().getName() + ".updateConfiguracionRobotRecogida";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            st = conf.getConexion().getConexion().
                    prepareStatement(" update ConfiguracionRobotRecogida set tipo = ?, idTercero = ?, idCentroRecogida = ?, idAlmacenRecogida = ?\n" +
                                            " where idConfiguracionRobotRecogida = ? and idCentro = ? and numRobot = ?");
            st.setInt(1, crr.getTipo());
            // Unlike the insert, idTercero is always bound as a value, never NULL, whatever the
            // tipo. A Tercero built by the read method carries 0 when the column was empty.
            st.setLong(2, crr.getIdTercero().getIdTercero());
            st.setInt(3, crr.getIdSgaExterno().getIdCentro());
            // An idAlmacen of -1 is stored as 1. For example, idAlmacen -1 binds 1 to parameter 4,
            // while idAlmacen 5 binds 5.
            if(crr.getIdSgaExterno().getIdAlmacen() == -1){
                st.setInt(4, 1);
            }else {
                st.setInt(4, crr.getIdSgaExterno().getIdAlmacen());
            }
            st.setInt(5, crr.getIdConfiguracionRobotRecogida());
            st.setInt(6, crr.getConfiguracionRobot().getConfiguracionRobotPK().getIdCentro());
            st.setInt(7, crr.getConfiguracionRobot().getConfiguracionRobotPK().getNumRobot());
            st.executeUpdate();
            // The statement is closed here on success and again in finally; closing an already
            // closed JDBC statement has no effect.
            st.close();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": Error al actualizar.\n" + e.getMessage() );
            System.out.println(funcion + ": Error al actualizar.\n" + e.getMessage() );
            
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage() );
            System.out.println(funcion + " -> " + e.getMessage());
            
        } finally {
            try {
                if (rs_key != null) {
                    rs_key.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return r;
    }

    /**
     * Writes only orden for the row with crr's id. Reordering several entries takes one call per
     * entry, and each call reports in its own Respuesta.
     */
    public Respuesta changeOrder( ConfiguracionRobotRecogida crr){
        final String funcion = getClass().getName() + ".changeOrder";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            st = conf.getConexion().getConexion().
                    prepareStatement(" update ConfiguracionRobotRecogida set orden = ? where idConfiguracionRobotRecogida = ?");
            st.setInt(1, crr.getOrden());
            st.setInt(2, crr.getIdConfiguracionRobotRecogida());
            st.executeUpdate();
            st.close();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": Error al actualizar.\n" + e.getMessage() );
            System.out.println(funcion + ": Error al actualizar.\n" + e.getMessage() );
            
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage() );
            System.out.println(funcion + " -> " + e.getMessage());
            
        } finally {
            try {
                if (rs_key != null) {
                    rs_key.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return r;
    }
}

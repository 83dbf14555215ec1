/*
 * Reads and writes variable labels and their values in the EtiquetaVariable and
 * EtiquetaVariableValor tables, using the JDBC connection held by the shared Configuracion. Read
 * methods turn result rows into entities through the two static rellena helpers. Check methods
 * answer yes or no so callers can test for duplicates before saving. Write methods return a
 * Respuesta that carries an error message when the statement fails. Every method takes the
 * connection from conf on each call and closes only its own statement, never the connection.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EtiquetaVariable;
import es.landezo.ittws.controllers.entities.EtiquetaVariableValor;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class EtiquetaVariableController {

    /**
     * Holds the configuration whose connection every query uses; it is set once in the constructor
     * and never replaced.
     */
    private Configuracion conf;

    public EtiquetaVariableController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns all labels ordered by id; on a SQLException the message is printed and the rows read
     * so far are returned, so a failure can look like an empty or short list.
     */
    public List<EtiquetaVariable> getEtiquetasVariable() {
        List<EtiquetaVariable> l = new ArrayList<>();
        String sql = "SELECT * FROM EtiquetaVariable \n"
                + " ORDER BY idEtiquetaVariable";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaEtiquetaVariable(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println("getEtiquetasVariable -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Tells whether a different label already uses this name, so a rename or insert can be refused
     * before saving; a label cannot clash with itself.
     */
    public boolean comprobarExisteNombreOtraEtiquetaVariable(EtiquetaVariable ev) {
        boolean existe = false;
        // The label's own id is excluded; a new label with a null id uses -1 instead, so no stored
        // row is excluded unless one has id -1. For example, id 5 named "Color" matches only other
        // rows named "Color".
        String sql = "SELECT 1 \n"
                + "FROM EtiquetaVariable \n"
                + "WHERE nombre = ? "
                + "AND idEtiquetaVariable <> " + (ev.getIdEtiquetaVariable() != null
                ? ev.getIdEtiquetaVariable() : -1);
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, ev.getNombre());
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            // On a database error the method answers false, the same as "no other label has this
            // name".
            System.out.println("comprobarExisteNombreOtraEtiquetaVariable -> " + e.getMessage());
        }
        return existe;
    }

    /**
     * Lists every value of one label; there is no ORDER BY, so row order is whatever the database
     * returns, and errors yield the rows gathered so far.
     */
    public List<EtiquetaVariableValor> getValoresEtiquetaVariable(int idEtiquetaVariable) {
        List<EtiquetaVariableValor> l = new ArrayList<>();
        String sql = "SELECT * FROM EtiquetaVariableValor \n"
                + " WHERE idEtiquetaVariable = " + idEtiquetaVariable;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaEtiquetaVariableValor(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println("getValoresEtiquetaVariable -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Tells whether the label referenced by evv already has a value with this idValor; the label
     * comes from the nested EtiquetaVariable, whose id is appended to the query text.
     */
    public boolean comprobarExisteValorEtiquetaVariable(EtiquetaVariableValor evv) {
        boolean existe = false;
        String sql = " SELECT 1 \n"
                + " FROM EtiquetaVariableValor \n"
                + " WHERE idEtiquetaVariable = " + evv.getIdEtiquetaVariable().getIdEtiquetaVariable()
                + " and idValor = ?";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, evv.getIdValor());
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            // A database error is reported as false, which callers cannot tell apart from "not
            // found".
            System.out.println("comprobarExisteValorEtiquetaVariable -> " + e.getMessage());
        }
        return existe;
    }

    /**
     * Deletes a single label by id and reports failure through the returned Respuesta instead of
     * throwing.
     */
    public Respuesta deleteEtiquetaVariable(EtiquetaVariable ev) {
        String funcion = this.getClass().getName() + ".deleteEtiquetaVariable";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            String sql = "DELETE FROM EtiquetaVariable WHERE idEtiquetaVariable=" + ev.getIdEtiquetaVariable();
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            // SQL failures get a readable message prefixed with the class and method name, which
            // is also printed to standard output.
            r.respuestaError(funcion + ": No se ha borrado la etiqueta seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la etiqueta seleccionada.\n"
                    + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());

        } finally {

            // The statement is closed by hand because it is not opened in try-with-resources; a
            // failure while closing is ignored so it cannot replace the result already built.
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Deletes one value row by its own idEtiquetaVariableValor, leaving the label's other values
     * in place.
     */
    public Respuesta deleteEtiquetaVariableValor(EtiquetaVariableValor evv) {
        String funcion = this.getClass().getName() + ".deleteEtiquetaVariableValor";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            String sql = "DELETE FROM EtiquetaVariableValor WHERE idEtiquetaVariableValor=" + evv.getIdEtiquetaVariableValor();
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el valor seleccionado de la etiqueta.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el valor seleccionado de la etiqueta.\n"
                    + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());

        } finally {

            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Deletes every value of a label. Only the label id nested in evv is used; its other fields
     * are ignored.
     */
    public Respuesta deleteAllEtiquetaVariableValor(EtiquetaVariableValor evv) {
        String funcion = this.getClass().getName() + ".deleteAllEtiquetaVariableValor";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            // If evv has no nested label, the chained getter throws a NullPointerException, which
            // the general catch below turns into an error Respuesta.
            String sql = "DELETE FROM EtiquetaVariableValor WHERE idEtiquetaVariable=" + evv.getIdEtiquetaVariable().getIdEtiquetaVariable();
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se han borrado los valores de la etiqueta.\n" + e.getMessage());
            System.out.println(funcion + ": No se han borrado los valores de la etiqueta.\n"
                    + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());

        } finally {

            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Saves a label as an upsert: a new id inserts a row, while an id that already exists only
     * updates nombre.
     */
    public Respuesta setEtiquetaVariable(EtiquetaVariable ev) {
        String funcion = this.getClass().getName() + ".setEtiquetaVariable";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO EtiquetaVariable \n"
                    + "(idEtiquetaVariable,nombre) values(?,?) on duplicate key update nombre=values(nombre)");
            // A missing id is bound as SQL NULL rather than unboxed, because unboxing a null
            // Integer in setInt would throw.
            if (ev.getIdEtiquetaVariable() != null) {
                st.setInt(1, ev.getIdEtiquetaVariable());
            } else {
                st.setNull(1, Types.NULL);
            }
            st.setString(2, ev.getNombre());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha guardado la etiqueta.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha guardado la etiqueta.\n"
                    + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());

        } finally {

            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Saves a value with an upsert that updates only valor1 and valor2 when the key already
     * exists. For an existing row, idValor and the owning label are left as stored.
     */
    public Respuesta setEtiquetaVariableValor(EtiquetaVariableValor evv) {
        String funcion = this.getClass().getName() + ".setEtiquetaVariableValor";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO EtiquetaVariableValor \n"
                    + "(idEtiquetaVariableValor, idEtiquetaVariable,idValor, valor1, valor2) values(?,?,?,?,?) "
                    + "on duplicate key update valor1=values(valor1), valor2=values(valor2)");
            if (evv.getIdEtiquetaVariableValor() != null) {
                st.setInt(1, evv.getIdEtiquetaVariableValor());
            } else {
                st.setNull(1, Types.NULL);
            }
            // The owning label must be present with a non-null id, or unboxing throws and the
            // general catch reports the error.
            st.setInt(2, evv.getIdEtiquetaVariable().getIdEtiquetaVariable());
            st.setString(3, evv.getIdValor());
            st.setString(4, evv.getValor1());
            st.setString(5, evv.getValor2());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha guardado el valor de la etiqueta.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha guardado el valor de la etiqueta.\n"
                    + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());

        } finally {

            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Builds a label from the current row without moving the cursor. prefijo is prepended to each
     * column name, so rows whose columns carry a prefix can be read; the methods here pass an
     * empty prefix.
     */
    public static EtiquetaVariable rellenaEtiquetaVariable(ResultSet rs, String prefijo) {
        EtiquetaVariable ev = new EtiquetaVariable();
        try {
            // JDBC getInt returns 0 for SQL NULL, so a null id arrives as 0 rather than null.
            ev.setIdEtiquetaVariable(rs.getInt(prefijo + "idEtiquetaVariable"));
            ev.setNombre(rs.getString(prefijo + "nombre"));
        } catch (SQLException e) {
            // A missing column is printed and the partly filled object is still returned, so
            // callers cannot detect the failure.
            System.out.println("rellenaEtiquetaVariable -> " + e.getMessage());
        }
        return ev;
    }

    /**
     * Builds a value from the current row using the same prefix rule as rellenaEtiquetaVariable.
     */
    public static EtiquetaVariableValor rellenaEtiquetaVariableValor(ResultSet rs, String prefijo) {
        EtiquetaVariableValor evv = new EtiquetaVariableValor();
        try {
            // The owning label is built from its id alone; its name is not read from this row.
            evv.setIdEtiquetaVariable(new EtiquetaVariable(rs.getInt(prefijo + "idEtiquetaVariable")));
            evv.setIdEtiquetaVariableValor(rs.getInt(prefijo + "idEtiquetaVariableValor"));
            evv.setIdValor(rs.getString(prefijo + "idValor"));
            evv.setValor1(rs.getString(prefijo + "valor1"));
            evv.setValor2(rs.getString(prefijo + "valor2"));
        } catch (SQLException e) {
            System.out.println("rellenaEtiquetaVariableValor -> " + e.getMessage());
        }
        return evv;
    }
}

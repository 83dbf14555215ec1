package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Conductor;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ConductorController {

    private final Configuracion conf;

    public ConductorController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtiene todos los Conductores de la BD
     *
     * @return lista de {@link Conductor}
     */
    public List<Conductor> getConductores() {
        // On an SQL error only the message is printed, so the caller gets an empty or partial list
        // it cannot tell apart from having no drivers.
        List<Conductor> conductores = new ArrayList<>();

        // Rows with idConductor 0 are always left out, and results are sorted by name. The
        // constant Seleccion column is never read by rellenaConductor.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(" SELECT C.idConductor, C.conductor_dni, C.conductor_nombre, 0 as Seleccion\n"
                + "FROM Conductor C \n"
                + "WHERE C.idConductor <> 0 \n"
                + "ORDER BY C.conductor_nombre")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    conductores.add(rellenaConductor(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return conductores;
    }

    /**
     * Obtiene los Conductores de la BD, filtrados por agencia de transporte
     * si se indica una
     *
     * @return lista de {@link Conductor}
     */
    public List<Conductor> getConductores(final int idAgenciaTransporte) {
        List<Conductor> conductores = new ArrayList<>();
        String sql = "";
        try {
            sql = " SELECT C.idConductor, C.conductor_dni, C.conductor_nombre, 0 as Seleccion\n"
                    + "FROM Conductor C \n";
            // An agency id of 0 means "no filter". Any other value turns the inner join into a
            // filter that keeps only drivers linked to that agency.
            if (idAgenciaTransporte != 0) {
                sql += "INNER JOIN ConductorAgenciaTransporte CAT ON CAT.idConductor = C.idConductor and \n"
                        + "CAT.idAgenciaTransporte = " + idAgenciaTransporte + " \n";
            }
            sql += "WHERE C.idConductor <> 0 \n"
                    + "ORDER BY C.conductor_nombre";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        conductores.add(rellenaConductor(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return conductores;
    }

    public List<Conductor> getConductoresAgenciaTransporte(final int idAgenciaTransporte) {
        List<Conductor> conductores = new ArrayList<>();
        // Because this is a LEFT JOIN from the link table, a link row with no matching Conductor
        // still yields a row. rellenaConductor then gets 0 from getInt for the id and null for the
        // text columns. Unlike the other queries, driver 0 is not excluded and no order is set.
        String sql = "SELECT C.* \n "
                + "FROM ConductorAgenciaTransporte CAT \n "
                + "LEFT JOIN Conductor C on CAT.idConductor = C.idConductor \n "
                + "WHERE CAT.idAgenciaTransporte = " + idAgenciaTransporte;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    conductores.add(rellenaConductor(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return conductores;
    }

    /**
     * Comprueba si el conductor está asociado a alguna agencia de transporte
     *
     * @return true si existe alguna asociación
     */
    public boolean existeConductorAgenciaTransporte(final int idConductor) {
        boolean existe = false;
        String sql = "select * from ConductorAgenciaTransporte where idConductor=" + idConductor;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                // Only the first row is checked, so one or many links give the same true. A query
                // failure reads as false.
                if (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return existe;
    }

    /**
     * Obtiene los Conductores de la BD que no están en la lista recibida
     *
     * @param conductores identificadores separados por comas
     * @return lista de {@link Conductor}
     */
    public List<Conductor> getConductoresAgenciaTransporteNotAdd(final String conductores) {
        List<Conductor> resultado = new ArrayList<>();
        String whereConductores = "";
        // A null or empty list adds no exclusion, so every driver except id 0 comes back.
        if (conductores != null && !conductores.isEmpty()) {
            // Solo se admiten listas de identificadores numéricos
            if (!conductores.matches("\\s*-?\\d+(\\s*,\\s*-?\\d+)*\\s*")) {
                System.out.println("Lista de conductores no válida: " + conductores);
                return resultado;
            }
            whereConductores = " and C.idConductor not in (" + conductores + ")";
        }
        String sql = " SELECT C.idConductor, C.conductor_dni, C.conductor_nombre, 0 as Seleccion\n"
                + "FROM Conductor C \n"
                + "WHERE C.idConductor <> 0 " + whereConductores + " \n"
                + "ORDER BY C.conductor_nombre";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    resultado.add(rellenaConductor(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    /**
     * Borra el conductor recibido como parametro de la BD
     *
     * @param c Conductor que se quiere borrar
     * @return {@link Respuesta} Objeto que contendrá el resultado de la
     * operación
     */
    public Respuesta deleteConductor(Conductor c) {
        String funcion = this.getClass().getName() + ".deleteConductor";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            // Only the Conductor row is deleted here. Any rows that reference it in
            // ConductorAgenciaTransporte are left to the database to handle, and a refusal arrives
            // as the SQLException below.
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM Conductor where idConductor = " + c.getIdConductor());
            st.executeUpdate();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el conductor seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el conductor seleccionado.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ignored) {
            }
        }
        return r;
    }

    /**
     * Borra la asociación del conductor recibido con la agencia de transporte
     *
     * @param c Conductor que se quiere desasociar
     * @return {@link Respuesta} Objeto que contendrá el resultado de la
     * operación
     */
    public Respuesta deleteConductorAgenciaTransporte(Conductor c, int idAgenciaTransporte) {
        String funcion = this.getClass().getName() + ".deleteConductorAgenciaTransporte";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            // Both conditions are needed so that only the link to this one agency is removed and
            // the driver's other agencies remain.
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ConductorAgenciaTransporte where idAgenciaTransporte=" + idAgenciaTransporte + " and idConductor = " + c.getIdConductor());
            st.executeUpdate();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el conductor seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el conductor seleccionado.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ignored) {
            }
        }
        return r;
    }

    /**
     * Inserta, si no tiene identificador, o actualiza, si lo tiene, el conductor que se recibe 
     * como parámetro
     *
     * @param c Conductor que se quiere guardar en la BD
     * @return {@link Respuesta} Objeto que contendrá el resultado de la
     * operación
     */
    public Respuesta setConductor(final Conductor c) {
        String funcion = this.getClass().getName() + ".setConductor";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs_key = null;

        try {
            // A null id is what marks a new driver. Once the insert succeeds, the generated key is
            // written back into c, so the caller's object changes. If the driver returns no key,
            // the id stays null.
            if (c.getIdConductor() == null) { //Insert
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO Conductor \n"
                        + " (conductor_dni, conductor_nombre) values (?, ?)", Statement.RETURN_GENERATED_KEYS);

                st.setString(1, c.getConductorDni());
                st.setString(2, c.getConductorNombre());
                st.executeUpdate();
                rs_key = st.getGeneratedKeys();
                if (rs_key.next()) {
                    c.setIdConductor(rs_key.getInt(1));
                }
            } else {
                st = conf.getConexion().getConexion().prepareStatement("UPDATE Conductor \n"
                        + " set conductor_dni=?, conductor_nombre=? where idConductor=?");
                st.setString(1, c.getConductorDni());
                st.setString(2, c.getConductorNombre());
                // getIdConductor is unboxed here, which is only reached when it is not null.
                st.setInt(3, c.getIdConductor());
                st.executeUpdate();
            }
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException ignored) {
            }
        }
        return r;
    }

    /**
     * Asocia el conductor que se recibe como parámetro a la agencia de transporte
     *
     * @param c Conductor que se quiere asociar
     * @param idAgenciaTransporte agencia de transporte
     * @return {@link Respuesta} Objeto que contendrá el resultado de la
     * operación
     */
    public Respuesta addConductorAgenciaTransporte(final Conductor c, final int idAgenciaTransporte) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".addVehiculoAgenciaTransporte";
        ResultSet rs_key = null;
        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ConductorAgenciaTransporte \n"
                    + " (idAgenciaTransporte, idConductor) values (?, ?)", Statement.RETURN_GENERATED_KEYS);
            st.setInt(1, idAgenciaTransporte);
            // If c has no id yet, unboxing throws NullPointerException. The generic catch reports
            // it through the Respuesta, and nothing is inserted.
            st.setInt(2, c.getIdConductor());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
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
     * A partir de un resultset con un conductor, lo transforma en un objeto
     * {@link Conductor}
     *
     * @param rs
     * @param prefijo
     * @return
     */
    public static Conductor rellenaConductor(final ResultSet rs, final String prefijo) {
        Conductor conductor = new Conductor();
        try {
            conductor.setConductorDni(rs.getString(prefijo + "conductor_dni"));
            conductor.setIdConductor(rs.getInt(prefijo + "idConductor"));
            conductor.setConductorNombre(rs.getString(prefijo + "conductor_nombre"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return conductor;
    }
}

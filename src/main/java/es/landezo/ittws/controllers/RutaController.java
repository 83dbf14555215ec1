/*
 * Reads and writes route records through JDBC statements prepared on the connection reached
 * through the Configuracion given to the constructor. Query methods turn result rows into Ruta or
 * RutaTercero objects, and rellenaRuta maps a full route row, with an optional column-name prefix.
 * The four-argument getRutas checks that both routes exist and share a type, then copies either
 * day-specific RutaTercero lines or RutaRepartidor rows into the destination. The delete and save
 * methods report their outcome in a Respuesta. Read methods print any SQLException and return what
 * they gathered up to that point.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Ruta;
import es.landezo.ittws.controllers.entities.RutaTercero;
import es.landezo.ittws.controllers.entities.RutaTerceroPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * SQL_RUTA is only a select-list fragment, with no SELECT or FROM, and it aliases every column
 * with a leading "ru", so rows read through it have to be mapped with rellenaRuta(rs, "ru").
 */
public class RutaController {

    //SELECTS COMUNES
    public static final String SQL_RUTA = ""
            + "ru.idRuta as ruidRuta, "
            + "ru.identificacion as ruidentificacion, "
            + "ru.descripcion as rudescripcion, "
            + "ru.idTipoRuta as ruidTipoRuta, "
            + "ru.paletPreparado as rupaletPreparado,"
            + "ru.dia1 as rudia1, "
            + "ru.dia2 as rudia2, "
            + "ru.dia3 as rudia3, "
            + "ru.dia4 as rudia4, "
            + "ru.dia5 as rudia5, "
            + "ru.dia6 as rudia6, "
            + "ru.dia7 as rudia7, "
            + "ru.idRutaGrupo as ruidRutaGrupo, "
            + "ru.prioridad as ruprioridad, "
            + "ru.observaciones as ruobservaciones ";

    /**
     * Every method gets a connection through conf.getConexion().getConexion() each time it
     * prepares a statement, so the controller keeps no connection of its own.
     */
    private final Configuracion conf;

    /**
     * Only stores the configuration; no database access happens until a query method runs.
     */
    public RutaController(Configuracion conf) {
        this.conf = conf;
    }

    // **************************************************************************
    // *** R U T A S ************************************************************
    // **************************************************************************
    public List<Ruta> getRutas() {
        // The route with idRuta 0 is left out here, and rows are sorted by identificacion. The
        // constant Seleccion column is selected but never read. After an SQLException the list
        // holds the rows read before the failure.
        List<Ruta> l = new ArrayList<>();
        try (
                PreparedStatement st = this.conf.getConexion().getConexion().
                        prepareStatement("" +
                                "SELECT idRuta, identificacion, descripcion, 0 as Seleccion \n" +
                                "FROM Ruta WHERE idRuta <> 0 ORDER BY identificacion");
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                Ruta r = new Ruta();
                r.setIdRuta(rs.getInt("idRuta"));
                r.setDescripcion(rs.getString("descripcion"));
                r.setIdentificacion(rs.getString("identificacion"));

                l.add(r);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Unlike getRutas(), this does not exclude idRuta 0. It sorts by descripcion and fills only
     * the id and the description.
     */
    public List<Ruta> getDescripcionRutas() {
        List<Ruta> l = new ArrayList<>();
        try (
                PreparedStatement st = this.conf.getConexion().getConexion().
                        prepareStatement("select idRuta, descripcion from Ruta ORDER BY descripcion");
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                Ruta r = new Ruta();
                r.setIdRuta(rs.getInt("idRuta"));
                r.setDescripcion(rs.getString("descripcion"));

                l.add(r);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Only routes whose idTipoRuta is 0 or 2 are returned. Each one carries just its id and
     * description.
     */
    public List<Ruta> getRutasTipo() {
        List<Ruta> l = new ArrayList<>();
        try (
                PreparedStatement st = this.conf.getConexion().getConexion().
                        prepareStatement("" +
                                "SELECT idRuta, descripcion \n" +
                                "FROM Ruta \n" +
                                "WHERE idTipoRuta in (0, 2) \n" +
                                "ORDER BY descripcion");
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                Ruta r = new Ruta();
                r.setIdRuta(rs.getInt("idRuta"));
                r.setDescripcion(rs.getString("descripcion"));

                l.add(r);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns null when no route has this id or when the query fails. Only the first matching row
     * is read. paletPreparado and observaciones are not filled here, unlike in rellenaRuta.
     */
    public Ruta getDiasRuta(int idRuta) {
        Ruta r = null;
        try (
                PreparedStatement st = this.conf.getConexion().getConexion().
                        prepareStatement("" +
                                "SELECT * FROM Ruta \n" +
                                "WHERE idRuta = " + idRuta);
                ResultSet rs = st.executeQuery()) {
            if (rs.next()) {
                r = new Ruta();
                r.setIdRuta(rs.getInt("idRuta"));
                r.setDescripcion(rs.getString("descripcion"));
                r.setIdentificacion(rs.getString("identificacion"));
                r.setPrioridad(rs.getInt("prioridad"));
                r.setIdTipoRuta(rs.getInt("idTipoRuta"));
                r.setDia1(rs.getShort("dia1"));
                r.setDia2(rs.getShort("dia2"));
                r.setDia3(rs.getShort("dia3"));
                r.setDia4(rs.getShort("dia4"));
                r.setDia5(rs.getShort("dia5"));
                r.setDia6(rs.getShort("dia6"));
                r.setDia7(rs.getShort("dia7"));
                r.setIdRutaGrupo(rs.getInt("idRutaGrupo"));
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return r;
    }

    /**
     * Lists the lines of one route for one day. The LEFT JOINs keep a line even when its route,
     * tercero or centro row is missing; in that case the related name fields come back null.
     */
    public List<RutaTercero> getRutasTercero(int idRuta, int dia) {
        List<RutaTercero> l = new ArrayList<>();
        try (
                PreparedStatement st = this.conf.getConexion().getConexion().
                        prepareStatement("" +
                            "SELECT RT.idRuta, R.descripcion, RT.idTercero, T.identificacion, T.razon_social, RT.idTerceroCentro, TC.nombre, RT.dia, RT.orden\n" +
                            "FROM RutaTercero RT\n" +
                            "LEFT JOIN Ruta R ON R.idRuta = RT.idRuta\n" +
                            "LEFT JOIN Tercero T ON T.idTercero = RT.idTercero\n" +
                            "LEFT JOIN TerceroCentro TC ON TC.idTercero = RT.idTercero AND TC.idTerceroCentro = RT.idTerceroCentro \n" +
                            "WHERE RT.idRuta = " + idRuta + " AND RT.dia = " + dia);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                RutaTercero rt = new RutaTercero();

                // The nested Ruta carries only the id and the description from the joined Ruta
                // row.
                rt.setRuta(new Ruta(rs.getInt("idRuta")));
                rt.getRuta().setDescripcion(rs.getString("descripcion"));

                // The line's key combines four values: route, tercero, centro and day.
                rt.setRutaTerceroPK(new RutaTerceroPK(rs.getInt("idRuta"),
                        rs.getLong("idTercero"), rs.getInt("idTerceroCentro"), rs.getShort("dia")));
                rt.setOrden(rs.getInt("orden"));
                // The tercero's identificacion is read with getInt, so it is stored as a number,
                // not as text.
                rt.setIdentificacionTercero(rs.getInt("identificacion"));
                rt.setNombreTercero(rs.getString("razon_social"));
                rt.setNombreTerceroCentro(rs.getString("nombre"));

                l.add(rt);
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns an empty string when no row matches or the query fails. If several rows matched, the
     * loop would leave the last description.
     */
    public String getNombreRuta(int idRuta) {
        String nombre = "";
        try (
                PreparedStatement st = this.conf.getConexion().getConexion().
                        prepareStatement("SELECT descripcion FROM Ruta WHERE idRuta = " + idRuta);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                nombre = rs.getString("descripcion");
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return nombre;
    }

    /**
     * Each filter is added only for a non-null, non-empty argument. Values go to LIKE exactly as
     * given, so a caller that wants a partial match must supply the % wildcards itself.
     */
    public List<Ruta> getRutas(String identificacion, String descripcion) {
        List<Ruta> l = new ArrayList<>();
        try {
            // The always-true base condition lets each optional filter be appended with a plain
            // "and".
            String sql = "" +
                    "SELECT RU.*, TR.descripcion as descripcionTipoRuta \n " +
                    "FROM Ruta RU \n " +
                    "LEFT JOIN TipoRuta TR on TR.idTipoRuta = RU.idTipoRuta \n " +
                    "WHERE RU.idRuta is not null ";

            if (identificacion != null && !identificacion.isEmpty()) {
                sql += " and RU.identificacion like ? ";
            }
            if (descripcion != null && !descripcion.isEmpty()) {
                sql += " and RU.descripcion like ? ";
            }

            sql += " ORDER BY RU.descripcion ";

            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                // The counter keeps parameter indexes in the order the clauses were appended, so
                // these checks must mirror the ones above. For example, with only descripcion
                // given, it binds to index 1; with both given, identificacion binds to 1 and
                // descripcion to 2.
                int i = 1;
                if (identificacion != null && !identificacion.isEmpty()) {
                    st.setString(i++, identificacion);
                }
                if (descripcion != null && !descripcion.isEmpty()) {
                    st.setString(i, descripcion);
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // RU.* returns unaliased column names, so an empty prefix is used.
                        // descripcionTipoRuta comes from the joined TipoRuta and is null when no
                        // type row matches.
                        Ruta r = rellenaRuta(rs, "");
                        r.setDescripcionTipoRuta(rs.getString("descripcionTipoRuta"));

                        l.add(r);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Programa que copia las lineas de la ruta origen en destino gestionando las
     * que ya estan introducidas.
     *
     * Devuelve una lista vacia, o null si alguna de las rutas no existe, si no
     * son del mismo tipo o si falla la copia.
     */
    public List<Ruta> getRutas(int idRutaOrigen, int idRutaDestino, int rutaOrigenDia, int rutaDestinoDia) {
        // Copies route lines from origin to destination. Null means an origin or destination route
        // is missing, their idTipoRuta differs, or a statement failed. Otherwise the returned list is always empty,
        // and any rows already inserted stay when a later step fails.
        List<Ruta> l = new ArrayList<>();
        String sql, sqlInsert;
        // Both type ids are read and compared before anything is written, so a missing route or a
        // type mismatch returns null with the database untouched.
        int orden, idTipoRutaOrigen = 0, idTipoRutaDestino = 0;
        try {
            sql = "SELECT idTipoRuta FROM Ruta WHERE idRuta = " + idRutaOrigen;
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if (!rs.next()) {
                System.out.println("Ruta origen no existe");
                return null;
            }
            idTipoRutaOrigen = rs.getInt("idTipoRuta");

            sql = "SELECT idTipoRuta FROM Ruta WHERE idRuta = " + idRutaDestino;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (!rs.next()) {
                System.out.println("Ruta destino no existe");
                return null;
            }
            idTipoRutaDestino = rs.getInt("idTipoRuta");

            if (idTipoRutaOrigen != idTipoRutaDestino) {
                System.out.println("Las rutas seleccionadas no son del mismo tipo de Ruta. No se puede copiar");
                return null;
            }
            // Obtenemos el orden de la ultima linea del dia destino
            orden = 1;
            // For type 0 the destination day is switched on first. rutaDestinoDia becomes part of
            // the column name, so only 1 to 7 match dia1 to dia7; any other value fails the
            // UPDATE, and the method returns null. This update is not undone if a later step
            // fails.
            if (idTipoRutaOrigen == 0) {
                // Lo primero es activar el dia de la ruta distribucion
                try (
                        PreparedStatement stUpdate = this.conf.getConexion().getConexion().
                                prepareStatement("UPDATE Ruta \n" +
                                        "SET dia" + rutaDestinoDia + "=1 \n" +
                                        "WHERE idRuta="+ idRutaDestino)) {
                    stUpdate.executeUpdate();
                }
                // Una vez activado seguimos con el orden
                sql = "SELECT max(orden) as orden \n" +
                        "FROM RutaTercero RT \n" +
                        "WHERE RT.idruta = " + idRutaDestino + " and RT.dia = " + rutaDestinoDia + " \n" +
                        "ORDER BY RT.dia, RT.orden";
                st = this.conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                if (rs.next()) {
                    orden = rs.getInt("orden");
                }
                sql = "SELECT " +
                                "RT.* \n" +
                        "FROM RutaTercero RT \n" +
                        "WHERE RT.idruta = " + idRutaOrigen + " and RT.dia = " + rutaOrigenDia + " \n" +
                        "ORDER BY RT.dia, RT.orden";
                st = this.conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
            } else if (idTipoRutaOrigen == 1) {
                sql = "SELECT " +
                        "RT.* \n" +
                        "FROM RutaRepartidor RT \n" +
                        "WHERE RT.idruta = " + idRutaOrigen;
                st = this.conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
            }
            // Turns the last used order into the first free one.
            orden++;
            // Origin lines are read in dia, orden order, so they keep their relative order after
            // the destination's existing lines. For route types other than 0 and 1, neither branch
            // below acts, so nothing is copied and the empty list is returned.
            while (rs.next()) {
                if (idTipoRutaOrigen == 0) {
                    sqlInsert = "INSERT INTO RutaTercero " +
                            "(idRuta, idTercero, idTerceroCentro, dia, orden) \n" +
                            "VALUES (?,?,?,?,?)";
                    try (
                            PreparedStatement stInsert = this.conf.getConexion().getConexion().prepareStatement(sqlInsert)) {
                        stInsert.setInt(1, idRutaDestino);
                        stInsert.setInt(2, rs.getInt("idTercero"));
                        stInsert.setInt(3, rs.getInt("idTerceroCentro"));
                        stInsert.setInt(4, rutaDestinoDia);
                        stInsert.setInt(5, orden);

                        stInsert.executeUpdate();
                    }
                    // The order advances once for each inserted RutaTercero line, giving
                    // consecutive values.
                    orden++;
                } else if (idTipoRutaOrigen == 1) {
                    // INSERT IGNORE skips users the destination route already has; this is how
                    // rows already present are handled for type 1. The type 0 insert has no
                    // IGNORE, so a row the table rejects there ends in the catch and the method
                    // returns null.
                    sqlInsert = "INSERT IGNORE INTO RutaRepartidor " +
                            "(idRuta,idUsuario) \n" +
                            "VALUES (?,?)";
                    try (
                            PreparedStatement stInsert = this.conf.getConexion().getConexion().prepareStatement(sqlInsert)) {
                        stInsert.setInt(1, idRutaDestino);
                        stInsert.setInt(2, rs.getInt("idUsuario"));

                        stInsert.executeUpdate();
                    }
                }
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            // Any SQL failure at any step gives null. Rows inserted and the day activated before
            // the failure remain.
            return null;
        }
        return l;
    }

    /**
     * The prefix is put in front of every column name. With "ru" it reads "ruidRuta",
     * "ruidentificacion" and so on, which are the SQL_RUTA aliases; with "" it reads plain column
     * names. If a column is missing, the message is printed and the Ruta is returned with only the
     * fields set before that column.
     */
    public static Ruta rellenaRuta(ResultSet rs, String prefijo) {
        Ruta r = new Ruta();
        try {
            r.setIdRuta(rs.getInt(prefijo + "idRuta"));
            r.setIdentificacion(rs.getString(prefijo + "identificacion"));
            r.setDescripcion(rs.getString(prefijo + "descripcion"));
            r.setIdTipoRuta(rs.getInt(prefijo + "idTipoRuta"));
            r.setPaletPreparado(rs.getShort(prefijo + "paletPreparado"));
            r.setDia1(rs.getShort(prefijo + "dia1"));
            r.setDia2(rs.getShort(prefijo + "dia2"));
            r.setDia3(rs.getShort(prefijo + "dia3"));
            r.setDia4(rs.getShort(prefijo + "dia4"));
            r.setDia5(rs.getShort(prefijo + "dia5"));
            r.setDia6(rs.getShort(prefijo + "dia6"));
            r.setDia7(rs.getShort(prefijo + "dia7"));
            r.setIdRutaGrupo(rs.getInt(prefijo + "idRutaGrupo"));
            r.setPrioridad(rs.getInt(prefijo + "prioridad"));
            r.setObservaciones(rs.getString(prefijo + "observaciones"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return r;
    }

    /**
     * Rows in RutaTercero, RutaRepartidor and RutaCodigoPostal are deleted before the Ruta row.
     * Each statement runs on its own, so a failure partway through leaves the earlier deletes in
     * place. The Respuesta is returned as created unless respuestaError records a failure.
     */
    public Respuesta deleteRuta(Ruta ru) {
        String funcion = this.getClass().getName() + ".deleteRuta";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = this.conf.getConexion().getConexion().prepareStatement("DELETE FROM RutaTercero where idRuta=" + ru.getIdRuta());
            st.executeUpdate();
            st = this.conf.getConexion().getConexion().prepareStatement("DELETE FROM RutaRepartidor where idRuta=" + ru.getIdRuta());
            st.executeUpdate();
            st = this.conf.getConexion().getConexion().prepareStatement("DELETE FROM RutaCodigoPostal where idRuta=" + ru.getIdRuta());
            st.executeUpdate();
            st = this.conf.getConexion().getConexion().prepareStatement("DELETE FROM Ruta where idRuta=" + ru.getIdRuta());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la ruta seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la ruta seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            // A failure while closing is ignored so it cannot replace the result already recorded.
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Inserts or updates in one statement. A positive idRuta updates that route if it exists, or
     * inserts it with that id. A null or non-positive id sends NULL, which leaves the key to the
     * database. The other columns are overwritten from ru when the key already exists.
     */
    public Respuesta setRuta(Ruta ru) {
        String funcion = this.getClass().getName() + ".setRuta";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = this.conf.getConexion().getConexion().prepareStatement(
                    "INSERT INTO Ruta \n" +
                            " (idRuta,identificacion,descripcion,idTipoRuta,paletPreparado,dia1,dia2,dia3,dia4,dia5,dia6,dia7,idRutaGrupo,prioridad,observaciones) \n" +
                            " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) on duplicate key update \n" +
                            " identificacion=values(identificacion), descripcion=values(descripcion), idTipoRuta=values(idTipoRuta), paletPreparado=values(paletPreparado), \n"
                            +
                            " dia1=values(dia1), dia2=values(dia2), dia3=values(dia3), dia4=values(dia4), dia5=values(dia5), dia6=values(dia6), dia7=values(dia7), \n"
                            +
                            " idRutaGrupo=values(idRutaGrupo), prioridad=values(prioridad), observaciones=values(observaciones)",
                    PreparedStatement.RETURN_GENERATED_KEYS);
            // Both null and values of 0 or less count as a new route here.
            if (ru.getIdRuta() != null && ru.getIdRuta() > 0) {
                st.setInt(1, ru.getIdRuta());
            } else {
                st.setNull(1, Types.NULL);
            }
            st.setString(2, ru.getIdentificacion());
            st.setString(3, ru.getDescripcion());
            st.setInt(4, ru.getIdTipoRuta());
            st.setShort(5, ru.getPaletPreparado());
            st.setShort(6, ru.getDia1());
            st.setShort(7, ru.getDia2());
            st.setShort(8, ru.getDia3());
            st.setShort(9, ru.getDia4());
            st.setShort(10, ru.getDia5());
            st.setShort(11, ru.getDia6());
            st.setShort(12, ru.getDia7());
            st.setInt(13, ru.getIdRutaGrupo());
            st.setInt(14, ru.getPrioridad());
            // A null observaciones is written as SQL NULL rather than passed to setString.
            if (ru.getObservaciones() != null) {
                st.setString(15, ru.getObservaciones());
            } else {
                st.setNull(15, Types.NULL);
            }
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha guardado la ruta.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha guardado la ruta.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Returns true only when some other route already uses ru's identificacion. The route itself
     * is excluded by its id; for a route with no id yet, -1 is used, so every route is compared.
     * For example, route 7 with "R01" returns true if route 12 also has "R01", and false if only
     * route 7 has it. A failed query prints its message and returns false.
     */
    public boolean comprobarExisteIdentificacionOtraRuta(Ruta ru) {
        boolean existe = false;
        String sql =  "" +
                "SELECT 1 \n " +
                "FROM Ruta \n " +
                "WHERE identificacion = ? AND " +
                        "idRuta <> " + ((ru.getIdRuta() != null) ? ru.getIdRuta() : -1 );
        try {
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, ru.getIdentificacion());
                try (ResultSet rs = st.executeQuery()) {

                    if (rs.next()) {
                        existe = true;
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(" comprobarExisteIdentificacionOtraRuta -> " + e.getMessage());
        }

        return existe;
    }
}

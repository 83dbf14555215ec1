/*
 * Reads and writes robot configurations and each robot's divisions through JDBC, asking the shared
 * Configuracion for a connection on every call. Read methods turn result rows into entity objects,
 * either with the static rellena mappers or inline with display names joined from centre,
 * warehouse, zone, street and user tables. Write methods upsert with ON DUPLICATE KEY UPDATE and
 * report failures through a Respuesta instead of throwing. Read methods catch SQLException, print
 * the message and return whatever they had built, so a failed lookup looks like an empty result.
 * getConfiguracionRobot calls getConfiguracionRobotDivision to attach the robot's division rows.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.ConfiguracionRobot;
import es.landezo.ittws.controllers.entities.ConfiguracionRobotDivision;
import es.landezo.ittws.controllers.entities.ConfiguracionRobotDivisionPK;
import es.landezo.ittws.controllers.entities.ConfiguracionRobotPK;
import es.landezo.ittws.controllers.entities.TipoRobot;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConfiguracionRobotController {

        /**
         * The only state the controller keeps; every method asks it for the connection at call
         * time rather than holding one.
         */
        private final Configuracion conf;

        /**
         * conf must not be null: the read methods catch only SQLException, so a
         * NullPointerException from a null conf would reach the caller.
         */
        public ConfiguracionRobotController(Configuracion conf) {
                this.conf = conf;
        }

        /**
         * Never returns null. When no row matches, or the query fails before a row is read, the
         * caller gets a default ConfiguracionRobot built by the no-argument constructor. The row
         * is mapped with an empty prefix, so the plain column names from cr.* are read.
         */
        public ConfiguracionRobot getConfiguracionRobot(int idCentro, int numRobot) {

                ConfiguracionRobot l = new ConfiguracionRobot();
                try {

                        // The INNER JOIN drops a configuration whose idTipoRobot is NULL or has no
                        // TipoRobot row, so such a robot comes back as the empty default object.
                        // getConfiguracionRobotCustom uses a LEFT JOIN and still finds it.
                        PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
                                        + "SELECT cr.* , t.nombre, t.tieneDivision, t.almacenObligatorio FROM ConfiguracionRobot cr \n"
                                        + "INNER JOIN TipoRobot t on cr.idTipoRobot = t.idTipoRobot  "
                                        + "where idCentro=? and numRobot=?");

                        st.setInt(1, idCentro);
                        st.setInt(2, numRobot);

                        ResultSet rs = st.executeQuery();

                        // Only the first matching row is mapped; any further rows are ignored.
                        if (rs.next()) {
                                l = rellenaConfiguracionRobot(rs, "");
                                // rellenaConfiguracionRobot builds a TipoRobot holding only its
                                // id. These three lines add the joined type columns, and
                                // getBoolean reads a NULL flag as false.
                                l.getIdTipoRobot().setAlmacenObligatorio(rs.getBoolean("almacenObligatorio"));
                                l.getIdTipoRobot().setNombre(rs.getString("nombre"));
                                l.getIdTipoRobot().setTieneDivision(rs.getBoolean("tieneDivision"));
                                if (l != null) {
                                        // Divisions come from a second query. If it fails, that
                                        // method returns an empty list and the robot data read
                                        // above is kept.
                                        l.setConfiguracionRobotDivisionList(getConfiguracionRobotDivision(idCentro, numRobot));
                                }

                        }
                        rs.close();
                        st.close();
                } catch (SQLException e) {
                        // On failure the method still returns l, which is either the default
                        // object or one already filled from the row.
                        System.out.println(e.getMessage());
                }

                return l;

        }

        /**
         * Returns false both when no row exists and when the query fails, so a false result does
         * not prove the robot is absent.
         */
        public boolean existeConfiguracionRobot(int idCentro, int numRobot){
                boolean existe = false;
                try {

                        // SELECT 1 only tests whether a row exists; no column values are read.
                        PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
                                        + "SELECT 1 FROM ConfiguracionRobot cr \n"
                                        + "where idCentro=? and numRobot=?");

                        st.setInt(1, idCentro);
                        st.setInt(2, numRobot);

                        ResultSet rs = st.executeQuery();

                        if (rs.next()) {
                                existe = true;

                        }
                        rs.close();
                        st.close();

                } catch (SQLException e) {
                        System.out.println("existeConfiguracionRobot -> " + e.getMessage());
                }

                return existe;
        }
	
	/**
	 * Returns every division row stored for the robot, each mapped by
	 * rellenaConfiguracionRobotDivision with an empty prefix. The nested try-with-resources blocks
	 * close the result set and the statement on every path. On error the rows added before the
	 * failure stay in the list.
	 */
	public List<ConfiguracionRobotDivision> getConfiguracionRobotDivision(int idCentro, int numRobot) {

                List<ConfiguracionRobotDivision> l = new ArrayList<>();
                try {
                        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
                                        + "SELECT crd.* FROM ConfiguracionRobotDivision crd "
                                        + "where idCentro=? and numRobot=?");) {
                                st.setInt(1, idCentro);
                                st.setInt(2, numRobot);

                                try (ResultSet rs = st.executeQuery()) {

                                        // The query has no ORDER BY, so the list order is whatever
                                        // the database returns.
                                        while (rs.next()) {
                                                l.add(rellenaConfiguracionRobotDivision(rs, ""));
                                        }
                                }
                        }
                } catch (SQLException e) {
                        System.out.println(e.getMessage());
                }

                return l;

        }

        /**
         * Lists every robot type sorted by name. Failures print the message and return the rows
         * collected up to that point.
         */
        public List<TipoRobot> getTipoRobots() {

                List<TipoRobot> l = new ArrayList<>();

                String sql = " SELECT * FROM TipoRobot ORDER BY nombre ";

                try {

                        PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);

                        ResultSet rs = st.executeQuery();

                        while (rs.next()) {
                                // A NULL tieneDivision or almacenObligatorio column becomes false
                                // through getBoolean.
                                TipoRobot tr = new TipoRobot(rs.getInt("idTipoRobot"));
                                tr.setNombre(rs.getString("nombre"));
                                tr.setTieneDivision(rs.getBoolean("tieneDivision"));
                                tr.setAlmacenObligatorio(rs.getBoolean("almacenObligatorio"));
                                l.add(tr);
                        }

                        rs.close();
                        st.close();

                } catch (SQLException e) {
                        System.out.println(e.getMessage());
                }

                return l;

        }

        /**
         * Builds a summary list with optional filters: each argument greater than zero adds one
         * AND clause, and zero or a negative value leaves that column unfiltered. For example (3,
         * 0, 0) adds only "AND CR.idCentro = 3", and (0, 0, 0) returns every configured robot.
         */
        public List<es.landezo.ittws.controllers.entities.custom.ConfiguracionRobot> getConfiguracionRobots(int idCentro, int numRobot, int tipoRobot) {

                List<es.landezo.ittws.controllers.entities.custom.ConfiguracionRobot> l = new ArrayList<>();

                // The LEFT JOINs keep robots whose centre, type or warehouse has no matching row;
                // the joined names then come back null. WHERE 1 = 1 lets every optional filter
                // start with AND.
                String sql = ""
                                + "SELECT CR.idCentro, C.nombre AS nombreCentro, CR.numRobot, CR.descripcion, \n"
                                + "    CA.idAlmacen, CA.nombre AS nombreAlmacen, TR.idTipoRobot, TR.nombre AS nombreTipoRobot, \n"
                                + "    CR.reinicio \n"
                                + "    FROM ConfiguracionRobot CR \n"
                                + "    LEFT JOIN Centro C on C.idCentro = CR.idCentro \n"
                                + "    LEFT JOIN TipoRobot TR on TR.idTipoRobot = CR.idTipoRobot \n"
                                + "    LEFT JOIN CentroAlmacen CA on CA.idAlmacen = CR.idAlmacen AND \n"
                                + "    CA.idCentro = CR.idCentro \n"
                                + "    WHERE 1 = 1 \n";

                // The filter values are ints, so they are written into the SQL text as plain
                // numbers.
                if (idCentro > 0) {
                        sql += " AND CR.idCentro = " + idCentro + "\n";

                }

                if (numRobot > 0) {
                        sql += " AND CR.numRobot = " + numRobot + "\n";
                }

                if (tipoRobot > 0) {
                        sql += " AND CR.idTipoRobot  = " + tipoRobot + "\n";
                }

                try {

                        PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);

                        ResultSet rs = st.executeQuery();

                        while (rs.next()) {
                                // idCentro is read twice: once for the key here and again for the
                                // Centro object below.
                                es.landezo.ittws.controllers.entities.custom.ConfiguracionRobot robot = new es.landezo.ittws.controllers.entities.custom.ConfiguracionRobot(rs.getInt("idCentro"), rs.getInt("numRobot"));
                                robot.setDescripcion(rs.getString("descripcion"));
                                // getInt returns 0 when CR.idTipoRobot is NULL, so a robot without
                                // a type gets a TipoRobot with id 0.
                                robot.setIdTipoRobot(new TipoRobot(rs.getInt("idTipoRobot")));
                                robot.getIdTipoRobot().setNombre(rs.getString("nombreTipoRobot"));
                                // idAlmacen comes from the joined CentroAlmacen row, not from CR.
                                // A warehouse with no CentroAlmacen row for the same centre
                                // therefore reads as 0.
                                robot.setIdAlmacen(rs.getInt("idAlmacen"));
                                robot.setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                                robot.setNombreAlmacen(rs.getString("nombreAlmacen"));
                                robot.setReinicio(rs.getString("reinicio"));
                                // The isLibiao flag is true only for type id 7.
                                // getConfiguracionRobotCustom applies the same rule, so a change
                                // here must be made there too.
                                if (robot.getIdTipoRobot().getIdTipoRobot() == 7) {
                                        robot.getIdTipoRobot().setIsLibiao(true);
                                } else {
                                        robot.getIdTipoRobot().setIsLibiao(false);
                                }

                                l.add(robot);
                        }

                        rs.close();
                        st.close();

                } catch (SQLException e) {
                        System.out.println(e.getMessage());
                }

                return l;

        }

        /**
         * Loads one robot with names and audit data and returns an empty object when no row
         * matches. Unlike getConfiguracionRobot, it does not read ubicacion, usuario, password or
         * uuid, and it does not load divisions.
         */
        public es.landezo.ittws.controllers.entities.custom.ConfiguracionRobot getConfiguracionRobotCustom(int idCentro, int numRobot) {

                es.landezo.ittws.controllers.entities.custom.ConfiguracionRobot l = new es.landezo.ittws.controllers.entities.custom.ConfiguracionRobot();

                String sql = ""
                                + "SELECT CR.idCentro, C.nombre AS nombreCentro, CR.numRobot, CR.descripcion, CR.url, CR.directorioFicheros, CR.idTipoRobot, \n"
                                + "    TR.nombre AS nombreTipoRobot, CA.idAlmacen, CA.nombre AS nombreAlmacen, CR.idUsuarioCreacion, UC.username AS nombreUsuarioCreacion, \n"
                                + "    CR.fechaCreacion, CR.idUsuarioUltModif, UM.username AS nombreUsuarioUltModif, CR.fechaModificacion, CR.reinicio \n"
                                + "    FROM ConfiguracionRobot CR \n"
                                + "    LEFT JOIN TipoRobot TR ON TR.idTipoRobot = CR.idTipoRobot \n"
                                + "    LEFT JOIN Centro C on C.idCentro = CR.idCentro \n"
                                + "    LEFT JOIN CentroAlmacen CA on CA.idAlmacen = CR.idAlmacen \n"
                                + "    AND CA.idCentro = CR.idCentro \n"
                                + "    LEFT JOIN Usuario UC ON UC.idUsuario = CR.idUsuarioCreacion \n"
                                + "    LEFT JOIN Usuario UM ON UM.idUsuario = CR.idUsuarioUltModif \n"
                                + "    WHERE CR.idCentro =? \n"
                                + "    AND CR.numRobot =? ";

                try {

                        PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);

                        st.setInt(1, idCentro);
                        st.setInt(2, numRobot);

                        ResultSet rs = st.executeQuery();

                        // Only the first row is used. Without a match, l keeps whatever the
                        // no-argument constructor gave it.
                        if (rs.next()) {
                                l.setIdTipoRobot(new TipoRobot(rs.getInt("idTipoRobot")));
                                l.getIdTipoRobot().setNombre(rs.getString("nombreTipoRobot"));
                                l.setConfiguracionRobotPK(new ConfiguracionRobotPK(rs.getInt("idCentro"), rs.getInt("numRobot")));
                                l.setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                                l.setDescripcion(rs.getString("descripcion"));
                                l.setDirectorioFicheros(rs.getString("directorioFicheros"));
                                l.setUrl(rs.getString("url"));
                                // As in getConfiguracionRobots, the warehouse id comes from
                                // CentroAlmacen, so an unmatched warehouse reads as 0 while CR
                                // keeps its stored value.
                                l.setIdAlmacen(rs.getInt("idAlmacen"));
                                l.setReinicio(rs.getString("reinicio"));
                                l.setNombreAlmacen(rs.getString("nombreAlmacen"));
                                // getTimestamp returns null for a NULL date, and getInt returns 0
                                // for a missing user id.
                                l.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                                l.setNombreUsuarioCreacion(rs.getString("nombreUsuarioCreacion"));
                                l.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
                                l.setFechaModificacion(rs.getTimestamp("fechaModificacion"));
                                l.setNombreUsuarioUltModif(rs.getString("nombreUsuarioUltModif"));
                                l.setIdUsuarioUltModif(rs.getInt("idUsuarioUltModif"));
                                if (l.getIdTipoRobot().getIdTipoRobot() == 7) {
                                        l.getIdTipoRobot().setIsLibiao(true);
                                } else {
                                        l.getIdTipoRobot().setIsLibiao(false);
                                }

                        }

                        rs.close();
                        st.close();

                } catch (SQLException e) {
                        System.out.println(e.getMessage());
                }

                return l;

        }

        /**
         * Inserts or updates one robot row. On insert, creation and modification both get
         * idUsuario and the database's now(). On a duplicate key, the update list leaves out
         * idTipoRobot, idUsuarioCreacion and fechaCreacion, so an existing robot keeps its type
         * and its creation data. Returns a Respuesta that has respuestaError called on it when
         * anything fails.
         */
        public Respuesta setConfiguracionRobot(es.landezo.ittws.controllers.entities.custom.ConfiguracionRobot robot, int idUsuario) {
                // Prefixes every error message so the caller can tell which operation failed.
                String funcion = this.getClass().getName() + ".setConfiguracionRobot";

                Respuesta r = new Respuesta();
                PreparedStatement st = null;
                ResultSet rs = null;

                try {
                        //Comprobaciones
                        if (robot == null) {
                                // A null robot is not passed to the caller as an exception. The
                                // generic catch below turns it into a Respuesta error.
                                throw new Exception("Objeto ConfiguracionRobot es nulo.");
                        }

                        st = conf.getConexion().getConexion().prepareStatement("insert into ConfiguracionRobot (idCentro, numRobot, descripcion, url, directorioFicheros, idTipoRobot, idAlmacen, idUsuarioCreacion, fechaCreacion, idUsuarioUltModif, fechaModificacion, ubicacion, usuario, password, uuid, reinicio) values (?,?,?,?,?,?,?,?,now(),?,now(),?,?,?,?,?) on duplicate key update descripcion=values(descripcion), url=values(url), directorioFicheros=values(directorioFicheros), idAlmacen=values(idAlmacen),idUsuarioUltModif=values(idUsuarioUltModif), fechaModificacion=now(), ubicacion=values(ubicacion), usuario=values(usuario),password=values(password), uuid=values(uuid),reinicio=values(reinicio)", Statement.RETURN_GENERATED_KEYS);

                        // The PK, descripcion and url must be non-null. Otherwise the
                        // NullPointerException lands in the generic catch and is reported as an
                        // error with the exception's message.
                        st.setInt(1, robot.getConfiguracionRobotPK().getIdCentro());
                        st.setInt(2, robot.getConfiguracionRobotPK().getNumRobot());
                        st.setString(3, robot.getDescripcion().trim());
                        st.setString(4, robot.getUrl().trim());

                        // Optional text fields follow one pattern: null becomes SQL NULL and
                        // anything else is trimmed. For example, "  /datos " is stored as
                        // "/datos".
                        if (robot.getDirectorioFicheros() != null) {
                                st.setString(5, robot.getDirectorioFicheros().trim());
                        } else {
                                st.setNull(5, Types.NULL);
                        }

                        // A missing or non-positive type id is written as NULL. This only takes
                        // effect on insert, because the update clause does not touch idTipoRobot.
                        if (robot.getIdTipoRobot() == null || robot.getIdTipoRobot().getIdTipoRobot() == null || robot.getIdTipoRobot().getIdTipoRobot() <= 0) {
                                st.setNull(6, Types.NULL);
                        } else {
                                st.setInt(6, robot.getIdTipoRobot().getIdTipoRobot());
                        }

                        // Zero or negative becomes NULL. The 0 that getInt returns for a NULL
                        // idAlmacen is therefore written back as NULL again.
                        if (robot.getIdAlmacen() == null || robot.getIdAlmacen() <= 0) {
                                st.setNull(7, Types.NULL);
                        } else {
                                st.setInt(7, robot.getIdAlmacen());
                        }

                        // The same user fills both audit columns. On update only parameter 9 is
                        // used, because idUsuarioCreacion is not in the update list.
                        st.setInt(8, idUsuario);
                        st.setInt(9, idUsuario);

                        if (robot.getUbicacion() != null) {
                                st.setString(10, robot.getUbicacion().trim());
                        } else {
                                st.setNull(10, Types.NULL);
                        }

                        if (robot.getUsuario() != null) {
                                st.setString(11, robot.getUsuario().trim());
                        } else {
                                st.setNull(11, Types.NULL);
                        }

                        if (robot.getPassword() != null) {
                                st.setString(12, robot.getPassword().trim());
                        } else {
                                st.setNull(12, Types.NULL);
                        }

                        if (robot.getUuid() != null) {
                                st.setString(13, robot.getUuid().trim());
                        } else {
                                st.setNull(13, Types.NULL);
                        }

                        // Unlike the other optional columns, a null reinicio is stored as an empty
                        // string, not NULL.
                        st.setString(14, (robot.getReinicio()!=null) ? robot.getReinicio().trim() : "");

                        st.executeUpdate();

                } catch (SQLException e) {
                        // Both catch blocks report the same way: the message, prefixed with
                        // funcion, goes to respuestaError and to standard output.
                        r.respuestaError(funcion + ": " + e.getMessage());
                        System.out.println(funcion + ": " + e.getMessage());
                } catch (Exception e) {
                        r.respuestaError(funcion + ": " + e.getMessage());
                        System.out.println(funcion + ": " + e.getMessage());
                } finally {
                        // Errors raised while closing are ignored, so they never change the
                        // Respuesta being returned.
                        try {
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
         * Deletes the robot row for one centre and robot number. If no row matches, nothing is
         * deleted and no error is reported. This statement touches only ConfiguracionRobot;
         * division rows have their own deleteDivision.
         */
        public Respuesta deleteConfiguracionRobot(int idCentro, int numRobot) {
                String funcion = this.getClass().getName() + ".deleteConfiguracionRobot";

                Respuesta r = new Respuesta();
                PreparedStatement st = null;
                ResultSet rs = null;

                try {

                        // Both ids are ints, so they enter the SQL text as numbers.
                        st = conf.getConexion().getConexion().prepareStatement(
                                        "DELETE FROM ConfiguracionRobot \n"
                                        + "  WHERE idCentro =" + idCentro + "\n"
                                        + "    AND numRobot = " + numRobot + "\n", Statement.RETURN_GENERATED_KEYS);

                        st.executeUpdate();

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

                                if (rs != null) {
                                        rs.close();
                                }
                        } catch (SQLException e) {
                        }
                }

                return r;

        }

	/**
	 * Maps the row the cursor is on, so the caller must already have called next(). prefijo is put
	 * before each column name: with "cr_" the method reads "cr_idCentro" and so on. reinicio is
	 * read without the prefix, so a prefixed query still needs a plain reinicio column. On
	 * SQLException the fields set before the failing column stay filled.
	 */
	public static ConfiguracionRobot rellenaConfiguracionRobot(ResultSet rs, String prefijo){
		ConfiguracionRobot configuracion = new ConfiguracionRobot();

		try {
                        // Only the type id is set; the name and flags are left for the caller to
                        // fill from its own columns.
                        configuracion.setIdTipoRobot(new TipoRobot(rs.getInt(prefijo+"idTipoRobot")));
                        configuracion.setConfiguracionRobotPK(new ConfiguracionRobotPK(rs.getInt(prefijo+"idCentro"), rs.getInt(prefijo+"numRobot")));
                        configuracion.setDescripcion(rs.getString(prefijo+"descripcion"));
                        configuracion.setDirectorioFicheros(rs.getString(prefijo+"directorioFicheros"));
                        configuracion.setUrl(rs.getString(prefijo+"url"));
                        // A NULL idAlmacen becomes 0 through getInt.
                        configuracion.setIdAlmacen(rs.getInt(prefijo+"idAlmacen"));
                        configuracion.setUbicacion(rs.getString(prefijo+"ubicacion"));
                        configuracion.setUsuario(rs.getString(prefijo+"usuario"));
                        configuracion.setPassword(rs.getString(prefijo+"password"));
                        configuracion.setUuid(rs.getString(prefijo+"uuid"));
                        configuracion.setReinicio(rs.getString("reinicio"));
                } catch (SQLException e) {
                        System.err.println("ConfiguracionRobotController.rellenaConfiguracionRobot->" + e.getMessage());
                }

		return configuracion;
	}	
	
	/**
	 * Maps only the key, warehouse, street, zone and tray count of the current row. The joined
	 * names and audit fields stay unset; getDivisiones fills those.
	 */
	public static ConfiguracionRobotDivision rellenaConfiguracionRobotDivision(ResultSet rs, String prefijo){
		ConfiguracionRobotDivision division = new ConfiguracionRobotDivision();

                try {
			division.setConfiguracionRobotDivisionPK(new ConfiguracionRobotDivisionPK(rs.getInt(prefijo+"idCentro"), rs.getInt(prefijo+"numRobot"), rs.getInt(prefijo+"idDivision")));
                        division.setIdAlmacen(rs.getInt(prefijo+"idAlmacen"));
                        division.setIdCalle(rs.getInt(prefijo+"idCalle"));
                        division.setIdZona(rs.getInt(prefijo+"idZona"));
                        division.setNumeroBandejas(rs.getInt(prefijo+"numeroBandejas"));
                } catch (SQLException e) {
                        System.out.println(e.getMessage());
                }

		return division;

	}

        /**
         * Returns the robot's divisions with joined names and audit data. The ids come from CRD,
         * so they hold their stored values even when a name is null.
         */
        public List<ConfiguracionRobotDivision> getDivisiones(int idCentro, int numeroRobot) {

                List<ConfiguracionRobotDivision> l = new ArrayList<>();

                // The Calle join compares against the joined C, CA and Z columns. A street name is
                // therefore found only when the centre, warehouse and zone joins all matched;
                // otherwise calle is null.
                String sql = ""
                                + "SELECT CRD.idCentro, C.nombre AS centro, CRD.numRobot, CRD.idDivision, CRD.idAlmacen, CA.nombre AS almacen, \n"
                                + "                               CRD.idZona, Z.nombre AS zona, CRD.idCalle, CL.nombre AS calle, CRD.numeroBandejas, CRD.idUsuarioCreacion, \n"
                                + "                               UC.username AS usuarioCreacion, CRD.fechaCreacion, CRD.idUsuarioUltModif, UM.username AS usuarioUltModif, CRD.fechaModificacion \n\n"
                                + "                         FROM ConfiguracionRobotDivision CRD \n"
                                + "                           LEFT JOIN Centro C ON C.idCentro = CRD.idCentro \n"
                                + "                           LEFT JOIN CentroAlmacen CA ON CA.idAlmacen = CRD.idAlmacen \n"
                                + "                                                     AND CA.idCentro = CRD.idCentro \n"
                                + "                           LEFT JOIN Zona Z ON Z.idZona = CRD.idZona \n"
                                + "                                           AND Z.idCentro = CRD.idCentro \n"
                                + "                                           AND Z.idAlmacen = CRD.idAlmacen\n"
                                + "                           LEFT JOIN Calle CL ON CL.idCalle = CRD.idCalle \n"
                                + "                                             AND CL.idCentro = C.idCentro \n"
                                + "                                             AND CL.idAlmacen = CA.idAlmacen \n"
                                + "                                             AND CL.idZona = Z.idZona \n"
                                + "                           LEFT JOIN Usuario UC ON UC.idUsuario = CRD.idUsuarioCreacion \n"
                                + "                           LEFT JOIN Usuario UM ON UM.idUsuario = CRD.idUsuarioUltModif \n"
                                + "                         WHERE CRD.idCentro = " + idCentro + "\n"
                                + "                           AND CRD.numRobot = " + numeroRobot + "";

                try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {

                        try (ResultSet rs = st.executeQuery()) {

                                // NULL ids from CRD read as 0, and NULL dates read as null.
                                while (rs.next()) {
                                        ConfiguracionRobotDivision crd = new ConfiguracionRobotDivision();
                                        crd.setConfiguracionRobotDivisionPK(new ConfiguracionRobotDivisionPK(rs.getInt("idCentro"), rs.getInt("numRobot"), rs.getInt("idDivision")));
                                        crd.setIdAlmacen(rs.getInt("idAlmacen"));
                                        crd.setNombreAlmacen(rs.getString("almacen"));
                                        crd.setIdZona(rs.getInt("idZona"));
                                        crd.setNombreZona(rs.getString("zona"));
                                        crd.setIdCalle(rs.getInt("idCalle"));
                                        crd.setNombreCalle(rs.getString("calle"));
                                        crd.setNumeroBandejas(rs.getInt("numeroBandejas"));
                                        crd.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
                                        crd.setNombreUsuarioCreacion(rs.getString("usuarioCreacion"));
                                        crd.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                                        crd.setIdUsuarioUltModif(rs.getInt("idUsuarioUltModif"));
                                        crd.setNombreUsuarioUltModificacion(rs.getString("usuarioUltModif"));
                                        crd.setFechaModificacion(rs.getTimestamp("fechaModificacion"));

                                        l.add(crd);
                                }
                        }

                } catch (SQLException e) {
                        System.out.println(e.getMessage());
                }

                return l;

        }

        /**
         * The arguments come in the order centre, division, robot, which is not the order used by
         * the other methods. Returns false both when no row exists and when the query fails.
         */
        public boolean comprobarSiExisteDivision(int idCentro, int idDivision, int numRobot) {

                boolean exist = false;

                String sql = ""
                                + "SELECT * FROM ConfiguracionRobotDivision \n"
                                + "                   WHERE idCentro = " + idCentro + " \n"
                                + "                     AND idDivision = " + idDivision + "\n"
                                + "                     AND numRobot = " + numRobot + " ";

                try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {

                        try (ResultSet rs = st.executeQuery()) {

                                if (rs.next()) {
                                        exist = true;
                                }

                        }
                } catch (SQLException e) {
                        System.out.println(e.getMessage());
                }

                return exist;
        }

        /**
         * Inserts or updates one division keyed by centre, robot and division. Unlike
         * setConfiguracionRobot, the update overwrites idUsuarioCreacion and fechaCreacion too, so
         * the caller must pass the original creation values to keep them. fechaModificacion always
         * takes the JVM's current time, not the database's now().
         */
        public Respuesta setDivision(ConfiguracionRobotDivision crd) {

                String funcion = this.getClass().getName() + ".setDivision";

                Respuesta r = new Respuesta();
                PreparedStatement st = null;
                ResultSet rs = null;
                ResultSet rs_key = null;

                String sql = "INSERT INTO ConfiguracionRobotDivision \n"
                                + "(idCentro, numRobot, idDivision, idAlmacen, idZona, idCalle, idSeccion, numeroBandejas, idUsuarioCreacion, fechaCreacion, idUsuarioUltModif, fechaModificacion, descripcion, sorter) VALUES \n"
                                + "(    ?   ,     ?   ,      ?    ,     ?    ,    ?  ,    ?   ,     ?    ,       ?       ,         ?        ,       ?      ,         ?        ,        ?          ,     ?      ,   ?  ) \n"
                                + "ON DUPLICATE KEY UPDATE \n"
                                + "idAlmacen=VALUES(idAlmacen), \n"
                                + "idZona=VALUES(idZona), \n"
                                + "idCalle=VALUES(idCalle), \n"
                                + "idSeccion=VALUES(idSeccion), \n"
                                + "numeroBandejas=VALUES(numeroBandejas), \n"
                                + "idUsuarioCreacion=VALUES(idUsuarioCreacion), \n"
                                + "fechaCreacion=VALUES(fechaCreacion), \n"
                                + "idUsuarioUltModif=VALUES(idUsuarioUltModif), \n"
                                + "fechaModificacion=VALUES(fechaModificacion), \n"
                                + "descripcion=VALUES(descripcion), \n"
                                + "sorter=VALUES(sorter)";

                try {
                        // A missing object or key is turned into a Respuesta error by the generic
                        // catch.
                        if (crd == null || crd.getConfiguracionRobotDivisionPK() == null) {
                                throw new Exception("El objeto Division es nulo");
                        }

                        st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);

                        st.setInt(1, crd.getConfiguracionRobotDivisionPK().getIdCentro());
                        st.setInt(2, crd.getConfiguracionRobotDivisionPK().getNumRobot());
                        st.setInt(3, crd.getConfiguracionRobotDivisionPK().getIdDivision());

                        // Only null or -1 becomes NULL here. A 0 warehouse is stored as 0, unlike
                        // setConfiguracionRobot, which nulls anything zero or below.
                        if (crd.getIdAlmacen() == null || crd.getIdAlmacen() == -1) {
                                st.setNull(4, Types.NULL);
                        } else {
                                st.setInt(4, crd.getIdAlmacen());
                        }

                        // -1 is the marker for no zone; without a warehouse the zone is NULL too.
                        if (crd.getIdZona() == null || crd.getIdZona() == -1 || crd.getIdAlmacen() == null || crd.getIdAlmacen() == -1) {
                                st.setNull(5, Types.NULL);
                        } else {
                                st.setInt(5, crd.getIdZona());
                        }

                        // Only -1 is mapped to NULL; any other value, 0 included, is stored as
                        // given.
                        if (crd.getIdCalle() == -1) {
                                st.setNull(6, Types.NULL);
                        } else {
                                st.setInt(6, crd.getIdCalle());
                        }

                        // The section is taken from the attached RobotEstado, not from a field of
                        // the division. A missing RobotEstado stores NULL.
                        if (crd.getRobotEstado() == null || crd.getRobotEstado().getIdSeccion() == -1) {
                                st.setNull(7, Types.NULL);
                        } else {
                                st.setInt(7, crd.getRobotEstado().getIdSeccion());
                        }

                        // These fields and fechaCreacion must be set. A null fechaCreacion throws
                        // before the insert and is reported through the Respuesta.
                        st.setInt(8, crd.getNumeroBandejas());
                        st.setInt(9, crd.getIdUsuarioCreacion());
                        st.setTimestamp(10, new Timestamp(crd.getFechaCreacion().getTime()));
                        st.setInt(11, crd.getIdUsuarioUltModif());
                        // Each call writes its own time as the modification date, whether the row
                        // is inserted or updated.
                        st.setTimestamp(12, new Timestamp(new Date().getTime()));

                        // A null or empty descripcion is stored as an empty string. An empty
                        // sorter, below, is stored as NULL instead.
                        if (crd.getDescripcion() == null || crd.getDescripcion().isEmpty()) {
                                st.setString(13, "");
                        } else {
                                st.setString(13, crd.getDescripcion());
                        }

                        if (crd.getSorter() == null || crd.getSorter().isEmpty()) {
                                st.setNull(14, Types.NULL);
                        } else {
                                st.setString(14, crd.getSorter());
                        }

                        st.executeUpdate();

                } catch (SQLException e) {
                        r.respuestaError(funcion + ": " + e.getMessage());
                        System.out.println(funcion + ": " + e.getMessage());

                } catch (Exception e) {
                        r.respuestaError(funcion + ": " + e.getMessage());
                        System.out.println(funcion + ": " + e.getMessage());
                } finally {
                        // rs and rs_key are closed only if they were assigned; statement close
                        // errors are ignored.
                        try {
                                if (st != null) {
                                        st.close();
                                }

                                if (rs != null) {
                                        rs.close();
                                }

                                if (rs_key != null) {
                                        rs_key.close();
                                }
                        } catch (SQLException e) {
                        }
                }

                return r;

        }

        /**
         * Deletes one division by its three-part key. If no row matches, nothing happens and no
         * error is reported. A null crd or key raises NullPointerException, which the generic
         * catch reports.
         */
        public Respuesta deleteDivision(ConfiguracionRobotDivision crd) {

                String funcion = this.getClass().getName() + ".deleteDivision";

                Respuesta r = new Respuesta();
                PreparedStatement st = null;

                String sql = ""
                                + "DELETE FROM ConfiguracionRobotDivision \n"
                                + "               WHERE idCentro = ?\n"
                                + "                 AND numRobot = ? \n"
                                + "                 AND idDivision = ? ";

                try {

                        st = conf.getConexion().getConexion().prepareStatement(sql);

                        st.setInt(1, crd.getConfiguracionRobotDivisionPK().getIdCentro());
                        st.setInt(2, crd.getConfiguracionRobotDivisionPK().getNumRobot());
                        st.setInt(3, crd.getConfiguracionRobotDivisionPK().getIdDivision());

                        st.executeUpdate();

                } catch (SQLException e) {
                        // SQL failures add a note saying the selected division was not deleted.
                        // Other exceptions report only their message.
                        r.respuestaError(funcion + ": No se ha borrado la ConfiguracionRobotDivision seleccionada.\n" + e.getMessage());
                        System.out.println(funcion + ": No se ha borrado la ConfiguracionRobotDivision seleccionada.\n" + e.getMessage());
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

                // The Respuesta carries no row count, so the caller cannot tell whether a row was
                // actually removed.
                return r;

        }
	
	
}

/*
 * Reads and writes device records (Dispositivo) and user-device links in a relational database
 * over plain JDBC. Every call asks the shared Configuracion for a connection. Read methods build
 * SQL text, append optional filter clauses and map each row into entity objects. Most device rows
 * go through the static rellenaDispositivo mapper, which depends on the column aliases the queries
 * produce. Write methods (upsert, delete, lock, unlock, unassign) report failures through a
 * returned Respuesta instead of throwing, while read methods print SQL errors and return whatever
 * was collected, so a failure looks like a short or empty list. No state besides the configuration
 * is kept between calls.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.Dispositivo;
import es.landezo.ittws.controllers.entities.TipoDispositivo;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.UsuarioDispositivoAsignado;
import es.landezo.ittws.controllers.entities.custom.DispositivoLogin;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.UsuarioDispositivo;
import es.landezo.ittws.controllers.entities.custom.VersionDispositivos;
import es.landezo.ittwscomun.Configuracion;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DispositivoController {

    /**
     * Only source of database access. Each method fetches the connection through it for every
     * query and closes its own statements and result sets, but never the connection itself.
     */
    private final Configuracion conf;

    /**
     * Recibe la configuración usada para la conexión y otros procesos
     *
     * @param conf configuración con la conexión a la base de datos
     */
    public DispositivoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Lists every device with its owner's display name, type description, state label and a
     * documentation flag, without centre names. Returns an empty list if the query fails.
     */
    public List<Dispositivo> getDispositivos() {
        List<Dispositivo> lista = new ArrayList<>();
        // The Documentacion join can yield several rows per device, so GROUP BY idDispositivo
        // collapses them and sum(...) > 0 turns "at least one document" into 1. The null
        // ultAcceso_* columns exist only so that rellenaDispositivo finds every column it reads.
        // The display-name expressions fall back to username when the trimmed full name is empty.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT D.*, if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombreUsuarioLogin, \n"
                + " if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_usuario, TP.descripcion as descripcionTipoDispositivo, \n"
                + " case D.estado when 0 then 'Activo' \n"
                + " when 1 then 'Baja' \n"
                + " when 2 then 'Averiado' \n"
                + " else '' \n"
                + " end as nombre_estado, \n"
                + " if( sum( if( DOC.idDocumentacion is null, 0, 1)) > 0 , 1, 0) as tiene_documentacion, null as ultAcceso_usuario, null as ultAcceso_fecha, U2.username as UULusername \n"
                + "FROM Dispositivo D \n"
                + "LEFT JOIN Usuario U ON U.idUsuario = D.idUsuario \n"
                + "LEFT JOIN Persona P1 ON P1.idPersona = U.idPersona \n"
                + "LEFT JOIN Usuario U2 ON U2.idUsuario = D.idUsuarioLogin \n"
                + "LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n"
                + "LEFT JOIN TipoDispositivo TP ON TP.idTipoDispositivo = D.idTipoDispositivo \n"
                + "LEFT JOIN Documentacion DOC on DOC.id1 = D.idDispositivo \n"
                + "GROUP BY idDispositivo");
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                // Empty prefix because the device columns come straight from D.*. Centre and
                // warehouse names are not selected, so the two-argument overload is used and does
                // not read them.
                lista.add(rellenaDispositivo(rs, ""));
            }
        } catch (SQLException ex) {
            // The error is only printed; the caller receives the devices read before the failure,
            // possibly none.
            System.out.println(ex.getMessage());
        }
        return lista;
    }

    /**
     * Recupera las marcas de los dispositivos para un tipo de dispositivo
     *
     * @param idTipoDispositivo identificador del tipo de dispositivo del que se
     * quieren obtener las marcas (-1 para todos)
     * @return lista de marcas
     */
    public List<String> getMarcasDispositivos(int idTipoDispositivo) {
        List<String> lista = new ArrayList<>();
        try {
            // ifnull folds NULL and empty brands into a single '' entry, so "no brand" appears at
            // most once in the DISTINCT result. Example: brands 'A', NULL, 'A', '' give the list
            // ['', 'A'] in brand order.
            String sql = "SELECT DISTINCT ifnull(marca, '') as marcaDispositivo\n"
                    + "FROM Dispositivo \n";
            // -1 is the "all types" sentinel, and any other value is appended as a numeric filter.
            // With no WHERE added, the ORDER BY follows the FROM directly.
            if (idTipoDispositivo != -1) {
                sql += "WHERE idTipoDispositivo = " + idTipoDispositivo + "\n";
            }
            sql += "ORDER BY marca";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rs.getString("marcaDispositivo"));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }

    /**
     * Recupera los modelos de los dispositivos para un tipo de dispositivo y
     * marca
     *
     * @param marca marca seleccionada para obtener el modelo
     * @param idTipoDispositivo identificador del tipo de dispositivo para
     * obtener el modelo
     * @return lista de modelos
     */
    public List<String> getModelosDispositivos(String marca, int idTipoDispositivo) {
        List<String> lista = new ArrayList<>();
        // Stays null unless a placeholder is added, and binding index 1 depends on that.
        String marcaParametro = null;
        // The constant "WHERE 1 = 1" lets every optional filter below start with AND whether or
        // not earlier ones were added.
        String sql = "SELECT DISTINCT ifnull(modelo, '') as modeloDispositivo\n"
                + "FROM Dispositivo \n"
                + "WHERE 1 = 1 \n";
        if (idTipoDispositivo != -1) {
            sql += "AND idTipoDispositivo = " + idTipoDispositivo + "\n";
        }
        // A null or blank brand does not mean "any brand". It selects devices whose stored brand
        // trims to an empty string, mirroring the '' entry returned by getMarcasDispositivos.
        if (marca == null || marca.trim().isEmpty()) {
            sql += "AND trim(marca) = '' \n";
        } else if (!marca.equals("-1")) {
            sql += "AND marca = ?\n ";
            marcaParametro = marca;
        }
        sql += "ORDER BY modelo";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            if (marcaParametro != null) {
                st.setString(1, marcaParametro);
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rs.getString("modeloDispositivo"));
                }
            }
        } catch (SQLException ex) {
            System.out.println("getModelosDispositivos -> " + ex.getMessage());
        }
        return lista;
    }

    /**
     * Devuelve una lista de dispositivos según los parámetros de filtro marcas,
     * modelos, tipo de dispositivo, activo, modo debug y centro
     *
     * @param activo 0 para los dispositivos activos, 1 para los de baja o
     * averiados; cualquier otro valor no filtra por estado
     * @param marcaSeleccionada marca que se quiere filtrar
     * @param modelosSeleccionados modelos que se quieren filtrar
     * @param idTipoDispositivo identificadora del tipo de dispositivo
     * @param modoDebug modo debug del dispositivo
     * @param idCentro identificador del centro
     * @return lista de dispositivos según los parámetros
     */
    public List<Dispositivo> getDispositivosActivo(int activo, String marcaSeleccionada, List<String> modelosSeleccionados, int idTipoDispositivo, int modoDebug, int idCentro) {
        // Stays "" when the licencia table has no row with id 1 or the lookup fails, and the query
        // below is still built with that value.
        String serie = "";
        try {
            try (Statement sts = conf.getConexion().getConexion().createStatement();
                    ResultSet rs = sts.executeQuery("select serie from licencia where id=1")) {
                if (rs.next()) {
                    serie = rs.getString("serie");
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(DispositivoController.class.getName()).log(Level.SEVERE, null, ex);
        }
        List<Dispositivo> lista = new ArrayList<>();
        List<String> parametros = new ArrayList<>();
        // The inner query collapses the Documentacion and licencia_pda joins to one row per device
        // and computes aliases such as marcaDispositivo and modeloDispositivo. Those aliases
        // cannot be used in a WHERE at the same level, so the query is wrapped as TMP and the
        // filters below apply to it. The license join matches licencia_pda to a device by its
        // decrypted identificador, which supplies the last-access user and date. An empty
        // last-access date is turned into NULL so getTimestamp yields null rather than failing on
        // ''.
        String sql = "SELECT TMP.* FROM (SELECT D.*, UUL.username as UULusername, ifnull(D.marca, '') as marcaDispositivo, ifnull(D.modelo, '') as modeloDispositivo, U.username as nombreUsuario, TP.descripcion as descripcionTipoDispositivo, LP.ultAcceso_usuario, if(LP.ultAcceso_fecha = '', null, LP.ultAcceso_fecha) as ultAcceso_fecha, \n"
                + "C.nombre as nombreCentro, CA.nombre as nombreAlmacen, CL.nombre as nombreCentroLogin, CAL.nombre as nombreAlmacenLogin, if( trim(concat_ws(' ', PUA.nombre, PUA.apellidos)) = '', UA.username ,trim(concat_ws(' ', PUA.nombre, PUA.apellidos))) as usernameAsignado, \n"
                + "if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombreUsuarioLogin, \n"
                + "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_usuario, \n"
                + " case D.estado when 0 then 'Activo' \n"
                + " when 1 then 'Baja' \n"
                + " when 2 then 'Averiado' \n"
                + " else '' \n"
                + " end as nombre_estado, \n"
                + " if( sum( if( DOC.idDocumentacion is null, 0, 1)) > 0 , 1, 0) as tiene_documentacion \n"
                + "FROM Dispositivo D \n"
                + "LEFT JOIN Usuario U ON U.idUsuario = D.idUsuario \n"
                + "LEFT JOIN Persona P1 ON P1.idPersona = U.idPersona \n"
                + "LEFT JOIN Usuario U2 ON U2.idUsuario = D.idUsuarioLogin \n"
                + "LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n"
                + "LEFT JOIN TipoDispositivo TP ON TP.idTipoDispositivo = D.idTipoDispositivo \n"
                + "LEFT JOIN Centro C ON C.idCentro = D.idCentro \n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = D.idCentro and CA.idAlmacen = D.idAlmacen\n"
                + "LEFT JOIN Centro CL ON CL.idCentro = D.idCentroLogin \n"
                + "LEFT JOIN CentroAlmacen CAL ON CAL.idCentro = D.idCentroLogin and CAL.idAlmacen = D.idAlmacenLogin\n"
                + "LEFT JOIN Usuario UA ON UA.idUsuario = D.idUsuarioAsignado \n"
                + "LEFT JOIN Persona PUA ON PUA.idPersona = UA.idPersona \n"
                + "LEFT JOIN licencia_pda LP ON cast( AES_DECRYPT(LP.identificador, concat('CLAVE_SECRETA', '" + serie + "')) as char) = D.identificador \n"
                + "LEFT JOIN Documentacion DOC on DOC.id1 = D.idDispositivo \n"
                + "LEFT JOIN Usuario UUL ON UUL.idUsuario = D.idUsuarioLogin\n"
                + "GROUP BY idDispositivo) TMP \n";
        // The outer filters start from this always-true clause so each one can be appended with
        // AND.
        sql += "WHERE 1 = 1 \n";
        if (idTipoDispositivo != -1) {
            sql += "AND idTipoDispositivo = " + idTipoDispositivo + "\n";
        }
        // 0 keeps only active devices. For 1 the next block keeps both states 1 and 2 (Baja and
        // Averiado), and any other value adds no state filter.
        if (activo == 0) {
            sql += "AND estado = " + activo + "\n ";
        }
        if (activo == 1) {
            sql += "AND estado IN (1,2)\n ";
        }
        // Works on the ifnull alias, so a device with a NULL brand counts as blank here. "-1"
        // disables the filter, and null or blank selects only brandless devices.
        if (marcaSeleccionada == null || marcaSeleccionada.trim().isEmpty()) {
            sql += "AND trim(marcaDispositivo) = '' \n";
        } else if (!marcaSeleccionada.equals("-1")) {
            sql += "AND marcaDispositivo = ?\n ";
            parametros.add(marcaSeleccionada);
        }
        // The list must not be null. One placeholder is added per model and the values are queued
        // after the brand, so their order matches the placeholders. Example: brand "X" and models
        // ["M1","M2"] give "marcaDispositivo = ?" plus "IN (?,?)" and parametros [X, M1, M2],
        // bound to indexes 1, 2 and 3.
        if (!modelosSeleccionados.isEmpty()) {
            sql += "AND modeloDispositivo IN (" + String.join(",", Collections.nCopies(modelosSeleccionados.size(), "?")) + ")\n ";
            parametros.addAll(modelosSeleccionados);
        }
        // Both modoDebug and idCentro use -1 as "no filter". Other values are appended as numbers,
        // so pdaModoDebug is compared with 0 or 1.
        if (modoDebug != -1) {
            sql += "AND pdaModoDebug = " + modoDebug + " \n";
        }
        if (idCentro != -1) {
            sql += "AND idCentro = " + idCentro + " \n";
        }
        sql += " ORDER BY identificador";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // JDBC indexes start at 1, hence i + 1. Only string values are ever queued, so
            // setString fits every placeholder.
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // true because this query is the one that selects nombreCentro, nombreAlmacen,
                    // the login centre and warehouse names and usernameAsignado, all of which the
                    // mapper then reads.
                    lista.add(rellenaDispositivo(rs, "", true));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }

    /**
     * Devuelve el número de dispositivos en uso, según los parámetros de filtro
     * marcas, modelos, tipo de dispositivo, activo, modo debug y centro.
     *
     * @param activo 0 para los dispositivos activos, 1 para los de baja o
     * averiados; cualquier otro valor no filtra por estado
     * @param marcaSeleccionada marca que se quiere filtrar
     * @param modelosSeleccionados modelos que se quieren filtrar
     * @param idTipoDispositivo identificadora del tipo de dispositivo
     * @param modoDebug modo debug del dispositivo
     * @param idCentro identificador del centro
     * @return número de dispositivos en uso según los parámetros
     */
    public int getDispositivosEnUso(int activo, String marcaSeleccionada, List<String> modelosSeleccionados, int idTipoDispositivo, int modoDebug, int idCentro) {
        int dispositivosEnUso = 0;
        String serie = "";
        try {
            try (Statement sts = conf.getConexion().getConexion().createStatement();
                    ResultSet rs = sts.executeQuery("select serie from licencia where id=1")) {
                if (rs.next()) {
                    serie = rs.getString("serie");
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(DispositivoController.class.getName()).log(Level.SEVERE, null, ex);
        }
        List<String> parametros = new ArrayList<>();
        // Counts devices in use, meaning their last login is later than their last logout. If
        // either date is NULL the comparison is not true, so the device is not counted.
        String sql = "SELECT count(*) as dispositivosActivos \n"
                + "FROM Dispositivo D \n";
        sql += "WHERE fechaUltLogin > fechaUltLogout \n";
        if (idTipoDispositivo != -1) {
            sql += "AND idTipoDispositivo = " + idTipoDispositivo + "\n";
        }
        if (activo == 0) {
            sql += "AND estado = " + activo + "\n ";
        }
        if (activo == 1) {
            sql += "AND estado IN (1,2)\n ";
        }
        if (marcaSeleccionada == null || marcaSeleccionada.trim().isEmpty()) {
            // Unlike the list query, brand and model are wrapped in ifnull here because this query
            // has no aliases. A NULL brand is therefore treated as blank, which gives the same
            // matching as getDispositivosActivo.
            sql += "AND trim(ifnull(marca, '')) = '' \n";
        } else if (!marcaSeleccionada.equals("-1")) {
            sql += "AND ifnull(marca, '') = ?\n ";
            parametros.add(marcaSeleccionada);
        }
        if (!modelosSeleccionados.isEmpty()) {
            sql += "AND ifnull(modelo, '') IN (" + String.join(",", Collections.nCopies(modelosSeleccionados.size(), "?")) + ")\n ";
            parametros.addAll(modelosSeleccionados);
        }
        if (modoDebug != -1) {
            sql += "AND pdaModoDebug = " + modoDebug + "\n";
        }
        if (idCentro != -1) {
            sql += " AND idCentro = " + idCentro + " \n";
        }
        // Grouping yields one row per device, each with count 1 when idDispositivo is unique.
        // Example: three matching devices give three rows of 1, and the loop sums them to 3. No
        // match gives no rows and the result stays 0.
        sql += "GROUP BY idDispositivo \n";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
                // una fila por dispositivo: se suman los recuentos
                while (rs.next()) {
                    dispositivosEnUso += rs.getInt("dispositivosActivos");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return dispositivosEnUso;
    }

    /**
     * Devuelve una lista de versiones con los dispositivos y los usuarios que
     * los han usado. Los parámetros de filtro no se aplican a la consulta.
     *
     * @param activo no se usa
     * @param marcaSeleccionada no se usa
     * @param modelosSeleccionados no se usa
     * @param idTipoDispositivo no se usa
     * @param modoDebug no se usa
     * @param password no se usa
     * @return lista de diferentes versiones con sus dispositivos
     */
    public List<VersionDispositivos> getDispositivosPorVersion(int activo, String marcaSeleccionada, List<String> modelosSeleccionados, int idTipoDispositivo, int modoDebug, String password) {
        List<VersionDispositivos> lista = new ArrayList<>();
        // Joins each user-device login row with the user, the user's centre and warehouse, any
        // lock row for that user and the locking user's name. The version comes from licencia_pda,
        // matched on the identifier decrypted with the password from ComunController. The method's
        // filter parameters never reach this SQL.
        String sql = " SELECT UD.*, U.username, concat_ws(' ', P.nombre, P.apellidos) as nombreUsuario, L.version, \n"
                + "        concat_ws(' ', P1.nombre, P1.apellidos) as nombreUsuarioBloqueo, UDA.fecha as fechaBloqueo, \n"
                + "        if(UDA.idUsuario is null,0 , 1) as bloqueado, C.idCentro, C.nombre as nombreCentro,CA.idAlmacen, CA.nombre as nombreAlmacen \n"
                + " FROM UsuarioDispositivo UD \n"
                + "    INNER JOIN Usuario U ON U.idUsuario = UD.idUsuario \n"
                + "    LEFT JOIN Centro C ON C.idCentro = U.idCentro \n"
                + "    LEFT JOIN CentroAlmacen CA ON CA.idCentro = U.idCentro and CA.idAlmacen = U.idAlmacen \n"
                + "    LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
                + "    LEFT JOIN UsuarioDispositivoAsignado UDA ON UDA.idUsuario = UD.idUsuario \n"
                + "    LEFT JOIN Usuario U1 ON U1.idUsuario = UDA.idUsuarioBloqueo \n"
                + "    LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + "    LEFT JOIN licencia_pda L ON cast(AES_DECRYPT(L.identificador, '" + ComunController.getPassword(this.conf) + "') as char) = UD.dispositivo;";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {

            // Placeholder that the first row always replaces, so it never reaches the list itself.
            VersionDispositivos vd = new VersionDispositivos();
            UsuarioDispositivo ud;
            // Version of the previous row, used to detect where a new group starts.
            String versionAnt = null;
            while (rs.next()) {
                ud = new UsuarioDispositivo();
                ud.setBloqueado(rs.getBoolean("bloqueado"));
                ud.setDispositivo(rs.getString("dispositivo"));
                ud.setFechaBloqueo(rs.getDate("fechaBloqueo"));
                ud.setFechaLogin(rs.getDate("fecha"));
                ud.setIdAlmacen(rs.getInt("idAlmacen"));
                ud.setIdCentro(rs.getInt("idCentro"));
                ud.setNombre(rs.getString("nombreUsuario"));
                ud.setNombreAlmacen(rs.getString("nombreAlmacen"));
                ud.setNombreCentro(rs.getString("nombreCentro"));
                ud.setUsuario(rs.getString("username"));
                ud.setUsuarioAsignacion(rs.getString("nombreUsuarioBloqueo"));

                // isFirst forces a group for the first row even when its version is null.
                // Otherwise Objects.equals(null, null) would put that row into the placeholder,
                // which is not in the list. Only consecutive rows share a group, and the query has
                // no ORDER BY. Example: versions A, A, B, A give three entries, A(2), B(1) and
                // A(1).
                if (rs.isFirst() || !Objects.equals(rs.getString("version"), versionAnt)) {
                    vd = new VersionDispositivos();
                    vd.setVersion(rs.getString("version"));
                    vd.setDispositivos(new ArrayList<UsuarioDispositivo>());
                    lista.add(vd);
                }

                vd.getDispositivos().add(ud);

                // Read after the row is added so the next iteration compares against this row's
                // version, null included.
                versionAnt = rs.getString("version");
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }

    /**
     * Recupera la información del login de los dispositivos
     *
     * @param idDispositivo Identificador del dispositivo con el que se quiere
     * obtener la información del log
     * @return Lista de logs
     */
    public List<DispositivoLogin> getDispositivoLoginLog(int idDispositivo) {
        List<DispositivoLogin> lista = new ArrayList<>();
        // Returns the login history of one device, newest first by fechaCreacion. tipo 0 is
        // labelled "Log in", 1 "Log out" and anything else "No definido". Centre and warehouse
        // labels are built as "id.name", and concat returns NULL when no centre or warehouse row
        // matched.
        String sql = "SELECT DL.*, D.identificador, \n"
                + " if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuario, \n"
                + " concat(C.idCentro, '.', C.nombre) as nombre_centro, \n"
                + " concat(A.idAlmacen, '.', A.nombre) as nombre_almacen, \n"
                + " (CASE DL.tipo WHEN 0 THEN 'Log in' \n"
                + "               WHEN 1 THEN 'Log out' \n"
                + "               ELSE        'No definido' END) as nombre_tipo \n"
                + " FROM DispositivoLogin DL \n"
                + " LEFT JOIN Usuario U1 ON U1.idUsuario = DL.idUsuario \n"
                + " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + " LEFT JOIN Centro C on C.idCentro = DL.idCentro \n"
                + " LEFT JOIN CentroAlmacen A on A.idCentro = DL.idCentro and \n"
                + "                              A.idAlmacen = DL.idAlmacen \n"
                + " LEFT JOIN Dispositivo D on D.idDispositivo = DL.idDispositivo \n"
                + " WHERE DL.idDispositivo = " + idDispositivo + " \n"
                + " ORDER BY DL.fechaCreacion DESC ";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                // The log row is keyed by the device id, while the device identifier column joined
                // above is not copied into the object.
                DispositivoLogin dl = new DispositivoLogin(rs.getInt("idDispositivo"));
                dl.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                dl.setFechaLogin(rs.getTimestamp("fechaLogin"));
                dl.setFechaLogout(rs.getTimestamp("fechaLogout"));
                dl.setTipo(rs.getShort("tipo"));
                dl.setNombreTipo(rs.getString("nombre_tipo"));
                // The user object carries the display name (full name, or username when the name
                // is blank) in its username field. A NULL idUsuario becomes 0 through getInt.
                dl.setUsuario(new Usuario(rs.getInt("idUsuario")));
                dl.getUsuario().setUsername(rs.getString("nombreUsuario"));
                dl.setIdCentro(new Centro(rs.getInt("idCentro")));
                dl.getIdCentro().setNombre(rs.getString("nombre_centro"));
                // The warehouse key is built from the log row's centre and warehouse ids. NULL ids
                // become 0 because getInt returns 0 for SQL NULL.
                dl.setIdAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                dl.getIdAlmacen().setNombre(rs.getString("nombre_almacen"));
                lista.add(dl);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }

    /**
     * Inserts a device, or overwrites every listed column of the existing row when the insert hits
     * a unique key. idDispositivo is not in the column list, so it is never set from the object.
     * Errors, including a null device, come back in the Respuesta.
     */
    public Respuesta setDispositivo(Dispositivo d) {
        final String funcion = this.getClass().getName() + ".setDispositivo";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;
        try {
            // Thrown so the generic catch turns it into an error response with a readable message.
            if (d == null) {
                throw new Exception("Objeto Dispositivo es nulo.");
            }
            st = conf.getConexion().getConexion().prepareStatement(
                    "insert into Dispositivo\n"
                    + "(identificador, tipo, marca, modelo, numeroModelo, numeroSerie, fechaCompra, fechaFinGarantia, fechaFinCoberturaAmpliada, estado, observaciones, ubicacion, idUsuario, fechaUltimoEstado, idTipoDispositivo, pdaModoDebug, idCentro, idAlmacen, idUsuarioAsignado, fechaProximaRevision) \n"
                    + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) on duplicate key update identificador=values(identificador), tipo=values(tipo), marca=values(marca), modelo=values(modelo), numeroModelo=values(numeroModelo), numeroSerie=values(numeroSerie), fechaCompra=values(fechaCompra), fechaFinGarantia=values(fechaFinGarantia), fechaFinCoberturaAmpliada=values(fechaFinCoberturaAmpliada), estado=values(estado), observaciones=values(observaciones), ubicacion=values(ubicacion), idUsuario=values(idUsuario), fechaUltimoEstado=values(fechaUltimoEstado), idTipoDispositivo=values(idTipoDispositivo), pdaModoDebug=values(pdaModoDebug), idCentro=values(idCentro), idAlmacen=values(idAlmacen), idUsuarioAsignado=values(idUsuarioAsignado), fechaProximaRevision=values(fechaProximaRevision) \n",
                    Statement.RETURN_GENERATED_KEYS);
            st.setString(1, d.getIdentificador());
            st.setShort(2, d.getTipo());
            st.setString(3, d.getMarca());
            st.setString(4, d.getModelo());
            st.setString(5, d.getNumeroModelo());
            st.setString(6, d.getNumeroSerie());
            // Each optional date maps to SQL NULL when absent. java.util dates are converted
            // through getTime() to java.sql.Date, which keeps only the date part on the database
            // side.
            if (d.getFechaCompra() == null) {
                st.setNull(7, Types.NULL);
            } else {
                st.setDate(7, new Date(d.getFechaCompra().getTime()));
            }
            if (d.getFechaFinGarantia() == null) {
                st.setNull(8, Types.NULL);
            } else {
                st.setDate(8, new Date(d.getFechaFinGarantia().getTime()));
            }
            if (d.getFechaFinCoberturaAmpliada() == null) {
                st.setNull(9, Types.NULL);
            } else {
                st.setDate(9, new Date(d.getFechaFinCoberturaAmpliada().getTime()));
            }
            // A null state is stored as 0, which the queries label "Activo".
            st.setShort(10, d.getEstado() != null ? d.getEstado().shortValue() : (short) 0);
            st.setString(11, d.getObservaciones());
            st.setString(12, d.getUbicacion());
            // The owning user and the device type have no null check. A missing one raises a
            // NullPointerException, which the generic catch reports in the Respuesta.
            st.setInt(13, d.getIdUsuario().getIdUsuario());
            // A missing state date defaults to the current date of the JVM.
            if (d.getFechaUltimoEstado() == null) {
                st.setDate(14, new Date(System.currentTimeMillis()));
            } else {
                st.setDate(14, new Date(d.getFechaUltimoEstado().getTime()));
            }
            st.setInt(15, d.getIdTipoDispositivo().getIdTipoDispositivo());
            st.setBoolean(16, d.isPdaModoDebug());
            // -1 is the "no centre" marker that rellenaDispositivo produces for a NULL centre, so
            // it is written back as NULL. That keeps a read-then-save round trip from storing -1.
            // The warehouse follows the same rule.
            if (d.getIdCentro() != null && d.getIdCentro().getIdCentro() != null && d.getIdCentro().getIdCentro() != -1) {
                st.setInt(17, d.getIdCentro().getIdCentro());
            } else {
                st.setNull(17, Types.NULL);
            }
            if (d.getIdAlmacen() != null && d.getIdAlmacen().getCentroAlmacenPK() != null && d.getIdAlmacen().getCentroAlmacenPK().getIdAlmacen() != -1) {
                st.setInt(18, d.getIdAlmacen().getCentroAlmacenPK().getIdAlmacen());
            } else {
                st.setNull(18, Types.NULL);
            }
            // Any id of 0 or less means unassigned and is stored as NULL. Example: a Usuario built
            // from a NULL column gets 0 from getInt and is saved back as NULL.
            if (d.getIdUsuarioAsignado() != null && d.getIdUsuarioAsignado().getIdUsuario() != null && d.getIdUsuarioAsignado().getIdUsuario() > 0) {
                st.setInt(19, d.getIdUsuarioAsignado().getIdUsuario());
            } else {
                st.setNull(19, Types.NULL);
            }
            if (d.getFechaProximaRevision() == null) {
                st.setNull(20, Types.NULL);
            } else {
                st.setDate(20, new Date(d.getFechaProximaRevision().getTime()));
            }
            st.executeUpdate();
        } catch (SQLException sqlEx) {
            respuesta.respuestaError(funcion + ": " + sqlEx.getMessage());
            System.out.println(funcion + ": " + sqlEx.getMessage());
        } catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            // Closing errors are ignored so they cannot replace the response already built.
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
            } catch (SQLException ex) {
            }
        }
        return respuesta;
    }

    /**
     * Deletes by primary key only. A null device raises a NullPointerException that lands in the
     * generic catch, and an id with no row deletes nothing without any error.
     */
    public Respuesta deleteDispositivo(Dispositivo d) {
        final String funcion = this.getClass().getName() + ".deleteDispositivo";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from Dispositivo where idDispositivo=?");
            st.setInt(1, d.getIdDispositivo());
            st.executeUpdate();
        } catch (SQLException sqlEx) {
            respuesta.respuestaError(funcion + ": No se ha borrado la Dispositivo seleccionada.\n" + sqlEx.getMessage());
            System.out.println(funcion + ": No se ha borrado la Dispositivo seleccionada.\n" + sqlEx.getMessage());
        } catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        return respuesta;
    }

    /**
     * Indica si existe o no el dispositivo
     *
     * @param identificador indentificador del dispositivo android
     * @return true si existe, false en caso contrario
     */
    public boolean existeDispositivo(String identificador) {
        // A failed query is only printed and returns false, so a database error looks the same as
        // "not found".
        boolean existe = false;
        String sql = "SELECT 1 \n"
                + " FROM Dispositivo \n"
                + " WHERE identificador = ?";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, identificador);
            try (ResultSet rs = st.executeQuery()) {
                // Any row at all means the identifier is present. Duplicates do not change the
                // result.
                while (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException ex) {
            System.out.println("existeDispositivo -> " + ex.getMessage());
        }
        return existe;
    }

    /**
     * Convenience overload that leaves out the centre, warehouse and assigned-user names.
     */
    public static Dispositivo rellenaDispositivo(ResultSet rs, String prefijo) {
        return rellenaDispositivo(rs, prefijo, false);
    }

    /**
     * Maps the current row without moving the cursor. prefijo is prepended only to the device's
     * own columns. Computed aliases such as nombre_usuario, UULusername, nombreUsuarioLogin,
     * nombre_estado, tiene_documentacion, ultAcceso_* and the centre ids are read without it.
     * Every query that uses this mapper must therefore select all of these names. A missing column
     * throws SQLException, which is printed, and the fields after it are left unset on the
     * returned object.
     */
    public static Dispositivo rellenaDispositivo(ResultSet rs, String prefijo, boolean rellenaCentros) {
        Dispositivo dispositivo = new Dispositivo();
        try {
            dispositivo.setIdDispositivo(rs.getInt(prefijo + "idDispositivo"));
            dispositivo.setIdentificador(rs.getString(prefijo + "identificador"));
            dispositivo.setTipo(rs.getShort(prefijo + "tipo"));
            dispositivo.setMarca(rs.getString(prefijo + "marca"));
            dispositivo.setModelo(rs.getString(prefijo + "modelo"));
            dispositivo.setNumeroModelo(rs.getString(prefijo + "numeroModelo"));
            dispositivo.setNumeroSerie(rs.getString(prefijo + "numeroSerie"));
            dispositivo.setFechaCompra(rs.getDate(prefijo + "fechaCompra"));
            dispositivo.setFechaFinGarantia(rs.getDate(prefijo + "fechaFinGarantia"));
            dispositivo.setFechaFinCoberturaAmpliada(rs.getDate(prefijo + "fechaFinCoberturaAmpliada"));
            dispositivo.setEstado(rs.getShort(prefijo + "estado"));
            dispositivo.setObservaciones(rs.getString(prefijo + "observaciones"));
            dispositivo.setUbicacion(rs.getString(prefijo + "ubicacion"));
            dispositivo.setIdUsuario(new Usuario());
            dispositivo.getIdUsuario().setIdUsuario(rs.getInt(prefijo + "idUsuario"));
            // The Usuario's username gets the display name alias, not the raw username.
            dispositivo.getIdUsuario().setUsername(rs.getString("nombre_usuario"));
            dispositivo.setFechaUltimoEstado(rs.getDate(prefijo + "fechaUltimoEstado"));
            dispositivo.setIdTipoDispositivo(new TipoDispositivo());
            dispositivo.getIdTipoDispositivo().setIdTipoDispositivo(rs.getInt(prefijo + "idTipoDispositivo"));
            dispositivo.getIdTipoDispositivo().setDescripcion(rs.getString(prefijo + "descripcionTipoDispositivo"));
            dispositivo.getIdUsuario().setNumTarjeta(rs.getString("ultAcceso_usuario"));
            dispositivo.setFechaCompra(rs.getTimestamp("ultAcceso_fecha"));
            dispositivo.setUsuarioLogin(rs.getString("UULusername"));
            dispositivo.setPdaModoDebug(rs.getBoolean(prefijo + "pdaModoDebug"));
            dispositivo.setFechaUltLogin(rs.getTimestamp(prefijo + "fechaUltLogin"));
            dispositivo.setFechaUltLogout(rs.getTimestamp(prefijo + "fechaUltLogout"));
            // getInt turns SQL NULL into 0, so the string check keeps "no centre" as -1, the
            // marker setDispositivo writes back as NULL. The warehouse gets the same treatment,
            // while the login centre and warehouse below become 0 when NULL.
            dispositivo.setIdCentro(new Centro(rs.getString("idCentro") == null ? -1 : rs.getInt("idCentro")));
            dispositivo.setIdAlmacen(new CentroAlmacen(rs.getInt("idCentro"), rs.getString("idAlmacen") == null ? -1 : rs.getInt("idAlmacen")));
            dispositivo.setIdCentroLogin(new Centro(rs.getInt("idCentroLogin")));
            dispositivo.setIdAlmacenLogin(new CentroAlmacen(rs.getInt("idCentroLogin"), rs.getInt("idAlmacenLogin")));
            dispositivo.setIdUsuarioAsignado(new Usuario(rs.getInt("idUsuarioAsignado")));
            // Only the query in getDispositivosActivo selects these name columns, so only it
            // passes true.
            if (rellenaCentros) {
                dispositivo.getIdCentro().setNombre(rs.getString("nombreCentro"));
                dispositivo.getIdAlmacen().setNombre(rs.getString("nombreAlmacen"));
                dispositivo.getIdCentroLogin().setNombre(rs.getString("nombreCentroLogin"));
                dispositivo.getIdAlmacenLogin().setNombre(rs.getString("nombreAlmacenLogin"));
                dispositivo.getIdUsuarioAsignado().setUsername(rs.getString("usernameAsignado"));
            }
            // Replaces the UULusername value set above, so the final login user is the display
            // name built by the query.
            dispositivo.setUsuarioLogin(rs.getString("nombreUsuarioLogin"));
            dispositivo.setPdaModoDebug(rs.getBoolean(prefijo + "pdaModoDebug"));
            dispositivo.setFechaUltLogin(rs.getTimestamp(prefijo + "fechaUltLogin"));
            dispositivo.setFechaUltLogout(rs.getTimestamp(prefijo + "fechaUltLogout"));
            dispositivo.setFechaProximaITV(rs.getDate(prefijo + "fechaProximaITV"));
            dispositivo.setListaCorreos(rs.getString(prefijo + "listaCorreos"));
            // Label computed in SQL from estado: 0 Activo, 1 Baja, 2 Averiado, otherwise empty.
            dispositivo.setNombreEstado(rs.getString("nombre_estado"));
            dispositivo.setTieneDocumentacion(rs.getBoolean("tiene_documentacion"));
            dispositivo.setFechaProximaRevision(rs.getDate(prefijo + "fechaProximaRevision"));
            dispositivo.setVersionPDA(rs.getString(prefijo + "versionPDA"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return dispositivo;
    }

    /**
     * Devuelve una lista de dispositivos del usuario.
     *
     * @return lista de dispositivos del usuario
     */
    public List<UsuarioDispositivoAsignado> getDispositivosDelUsuario() {
        List<UsuarioDispositivoAsignado> lista = new ArrayList<>();
        // One row per login link in UsuarioDispositivo. The lock table joins on both user and
        // device, so bloqueado is 1 only when that exact pair is locked. Centre and warehouse are
        // the user's, not the device's, and concat_ws('.', id, name) gives labels like "3.North"
        // and skips NULL parts. The version comes from the Dispositivo row with the same
        // identifier.
        String sql = "SELECT UD.*, U.username, concat_ws(' ', P.nombre, P.apellidos) as nombreUsuario, D.versionPDA as version, \n"
                + "  concat_ws(' ', P1.nombre, P1.apellidos) as nombreUsuarioBloqueo, UDA.fecha as fechaBloqueo, \n"
                + "  if(UDA.idUsuario is null,0 , 1) as bloqueado, concat_ws('.', C.idCentro, C.nombre) as nombreCentro, \n"
                + "  C.idCentro as idCentro, CA.idAlmacen as idAlmacen, \n"
                + "  concat_ws('.', CA.idAlmacen, CA.nombre) as nombreAlmacen \n"
                + "  FROM UsuarioDispositivo UD \n"
                + "  INNER JOIN Usuario U ON U.idUsuario = UD.idUsuario \n"
                + "  LEFT JOIN Centro C ON C.idCentro = U.idCentro \n"
                + "  LEFT JOIN CentroAlmacen CA ON CA.idCentro = U.idCentro and CA.idAlmacen = U.idAlmacen \n"
                + "  LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
                + "  LEFT JOIN UsuarioDispositivoAsignado UDA ON UDA.idUsuario = UD.idUsuario and \n"
                + "  UDA.dispositivo = UD.dispositivo \n"
                + "  LEFT JOIN Usuario U1 ON U1.idUsuario = UDA.idUsuarioBloqueo \n"
                + "  LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + "  LEFT JOIN Dispositivo D ON D.identificador = UD.dispositivo ";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                // Each element carries a lightweight Dispositivo that only holds version, centre,
                // warehouse and the link date. Full device data is not loaded.
                UsuarioDispositivoAsignado uda = new UsuarioDispositivoAsignado(rs.getInt("idUsuario"));
                uda.setUsuario(new Usuario(rs.getInt("idUsuario")));
                uda.getUsuario().setUsername(rs.getString("username"));
                uda.getUsuario().setAdUsername(rs.getString("nombreUsuario"));
                uda.setUsuarioBloqueo(new Usuario());
                uda.getUsuarioBloqueo().setAdUsername(rs.getString("nombreUsuarioBloqueo"));
                uda.setBloqueado(rs.getBoolean("bloqueado"));
                uda.setFecha(rs.getTimestamp("fechaBloqueo"));
                uda.setIdDispositivo(new Dispositivo());
                uda.getIdDispositivo().setVersionPDA(rs.getString("version"));
                uda.getIdDispositivo().setIdCentro(new Centro(rs.getInt("idCentro")));
                uda.getIdDispositivo().getIdCentro().setNombre(rs.getString("nombreCentro"));
                uda.getIdDispositivo().setIdAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getShort("idAlmacen"))));
                uda.getIdDispositivo().getIdAlmacen().setNombre(rs.getString("nombreAlmacen"));
                uda.setDispositivo(rs.getString("dispositivo"));
                // The link's own fecha is exposed as the device's last login time.
                uda.getIdDispositivo().setFechaUltLogin(rs.getTimestamp("fecha"));
                lista.add(uda);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }

    /**
     * Devuelve una lista de dispositivos del usuario para el día de hoy
     *
     * @return lista de dispositivos del usuario
     */
    public List<UsuarioDispositivoAsignado> getDispositivosDelUsuarioHoy() {
        List<UsuarioDispositivoAsignado> lista = new ArrayList<>();
        // Same mapping as getDispositivosDelUsuario, restricted to links whose fecha falls on the
        // database server's current date, as given by date(now()). Time zone follows the server,
        // not the JVM.
        String sql = "SELECT UD.*, U.username, concat_ws(' ', P.nombre, P.apellidos) as nombreUsuario, D.versionPDA as version, \n"
                + "  concat_ws(' ', P1.nombre, P1.apellidos) as nombreUsuarioBloqueo, UDA.fecha as fechaBloqueo, \n"
                + "  if(UDA.idUsuario is null,0 , 1) as bloqueado, concat_ws('.', C.idCentro, C.nombre) as nombreCentro, \n"
                + "  concat_ws('.', CA.idAlmacen, CA.nombre) as nombreAlmacen,C.idCentro as idCentro, CA.idAlmacen as idAlmacen \n"
                + "  FROM UsuarioDispositivo UD \n"
                + "  INNER JOIN Usuario U ON U.idUsuario = UD.idUsuario \n"
                + "  LEFT JOIN Centro C ON C.idCentro = U.idCentro \n"
                + "  LEFT JOIN CentroAlmacen CA ON CA.idCentro = U.idCentro and CA.idAlmacen = U.idAlmacen \n"
                + "  LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
                + "  LEFT JOIN UsuarioDispositivoAsignado UDA ON UDA.idUsuario = UD.idUsuario and \n"
                + "  UDA.dispositivo = UD.dispositivo \n"
                + "  LEFT JOIN Usuario U1 ON U1.idUsuario = UDA.idUsuarioBloqueo \n"
                + "  LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + "  LEFT JOIN Dispositivo D ON D.identificador = UD.dispositivo \n"
                + "  WHERE date(UD.fecha) = date(now())";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                UsuarioDispositivoAsignado uda = new UsuarioDispositivoAsignado(rs.getInt("idUsuario"));
                uda.setUsuario(new Usuario(rs.getInt("idUsuario")));
                uda.getUsuario().setUsername(rs.getString("username"));
                uda.getUsuario().setAdUsername(rs.getString("nombreUsuario"));
                uda.setUsuarioBloqueo(new Usuario());
                uda.getUsuarioBloqueo().setAdUsername(rs.getString("nombreUsuarioBloqueo"));
                uda.setBloqueado(rs.getBoolean("bloqueado"));
                uda.setFecha(rs.getTimestamp("fechaBloqueo"));
                uda.setIdDispositivo(new Dispositivo());
                uda.getIdDispositivo().setVersionPDA(rs.getString("version"));
                uda.getIdDispositivo().setIdCentro(new Centro(rs.getInt("idCentro")));
                uda.getIdDispositivo().getIdCentro().setNombre(rs.getString("nombreCentro"));
                uda.getIdDispositivo().setIdAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                uda.getIdDispositivo().getIdAlmacen().setNombre(rs.getString("nombreAlmacen"));
                uda.setDispositivo(rs.getString("dispositivo"));
                uda.getIdDispositivo().setFechaUltLogin(rs.getTimestamp("fecha"));
                lista.add(uda);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }

    /**
     * Devuelve una lista de dispositivos asignados a los usuario.
     *
     * @return lista de dispositivos asignados a los usuarios
     */
    public List<UsuarioDispositivoAsignado> getDispositivosAsignadosAUsuarios() {
        List<UsuarioDispositivoAsignado> lista = new ArrayList<>();
        // Reads the lock table itself, so every row is an existing assignment and no bloqueado
        // flag is computed. Centre and warehouse names are plain names without the "id." prefix
        // used by the other two user queries.
        String sql = "SELECT UD.*, U.username, concat_ws(' ', P.nombre, P.apellidos) as nombreUsuario, D.versionPDA as version, \n"
                + "   concat_ws(' ', P1.nombre, P1.apellidos) as nombreUsuarioBloqueo,   C.nombre as nombreCentro, CA.nombre as nombreAlmacen, C.idCentro, CA.idAlmacen \n"
                + "   FROM UsuarioDispositivoAsignado UD \n"
                + "   INNER JOIN Usuario U ON U.idUsuario = UD.idUsuario \n"
                + "   LEFT JOIN Centro C ON C.idCentro = U.idCentro \n"
                + "   LEFT JOIN CentroAlmacen CA ON CA.idCentro = U.idCentro and CA.idAlmacen = U.idAlmacen \n"
                + "   LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
                + "   LEFT JOIN Usuario U1 ON U1.idUsuario = UD.idUsuarioBloqueo \n"
                + "   LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + "   LEFT JOIN Dispositivo D ON D.identificador = UD.dispositivo ";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                UsuarioDispositivoAsignado uda = new UsuarioDispositivoAsignado(rs.getInt("idUsuario"));
                uda.setUsuario(new Usuario(rs.getInt("idUsuario")));
                uda.getUsuario().setUsername(rs.getString("username"));
                uda.getUsuario().setAdUsername(rs.getString("nombreUsuario"));
                // The locking user's id comes from the lock row, and a NULL becomes 0 through
                // getInt.
                uda.setUsuarioBloqueo(new Usuario(rs.getInt("idUsuarioBloqueo")));
                uda.getUsuarioBloqueo().setAdUsername(rs.getString("nombreUsuarioBloqueo"));
                // Here fecha is the time the lock was written by bloquearDispositivo.
                uda.setFecha(rs.getTimestamp("fecha"));

                uda.setIdDispositivo(new Dispositivo());
                uda.getIdDispositivo().setVersionPDA(rs.getString("version"));
                uda.getIdDispositivo().setIdCentro(new Centro(rs.getInt("idCentro")));
                uda.getIdDispositivo().getIdCentro().setNombre(rs.getString("nombreCentro"));
                uda.getIdDispositivo().setIdAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                uda.getIdDispositivo().getIdAlmacen().setNombre(rs.getString("nombreAlmacen"));
                uda.setDispositivo(rs.getString("dispositivo"));
                lista.add(uda);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }

    /**
     * Bloquea el dispositivo para el usuario indicado en uda, guardando el
     * usuario que realiza el bloqueo.
     *
     * @param uda objeto con los datos para asignar el dispositivo al usuario
     * @param u usuario que realiza la acción
     * @return objeto respuesta con los errores que se han producido
     */
    public Respuesta bloquearDispositivo(UsuarioDispositivoAsignado uda, Usuario u) {
        // Writes or refreshes the lock row for the pair (user in uda, device identifier). On a
        // duplicate key the device, time and locking user are overwritten. The timestamp comes
        // from the database's now(), not from the JVM.
        final String funcion = this.getClass().getName() + ".bloquearDispositivo";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        try {
            if (uda == null) {
                throw new Exception("Objeto Dispositivo es nulo.");
            }
            st = conf.getConexion().getConexion().prepareStatement(
                    "insert into UsuarioDispositivoAsignado \n"
                    + "(idUsuario, dispositivo, fecha, idUsuarioBloqueo) \n"
                    + "values(?,?,now(),?) on duplicate key update dispositivo=values(dispositivo), fecha =values(fecha), idUsuarioBloqueo =values(idUsuarioBloqueo)\n",
                    Statement.RETURN_GENERATED_KEYS);
            // uda must carry a Usuario and u must not be null. Otherwise a NullPointerException is
            // reported through the generic catch.
            st.setInt(1, uda.getUsuario().getIdUsuario());
            st.setString(2, uda.getDispositivo());
            st.setInt(3, u.getIdUsuario());
            st.executeUpdate();
        } catch (SQLException sqlEx) {
            respuesta.respuestaError(funcion + ": " + sqlEx.getMessage());
            System.out.println(funcion + ": " + sqlEx.getMessage());
        } catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        return respuesta;
    }

    /**
     * Elimina el bloqueo del dispositivo para el usuario
     *
     * @param uda objeto para desbloquear el dispositivo del usuario y eliminar
     * el usuario que bloquea
     * @return objeto respuesta con errores si se producen
     */
    public Respuesta desbloquearDispositivo(UsuarioDispositivoAsignado uda) {
        // Removes only the lock row for this user and device. When no lock exists, zero rows are
        // affected and the response shows no error.
        final String funcion = this.getClass().getName() + ".desbloquearDispositivo";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        try {
            if (uda == null) {
                throw new Exception("Objeto Dispositivo es nulo.");
            }
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM UsuarioDispositivoAsignado \n"
                    + " WHERE idUsuario = ? \n"
                    + " and dispositivo = ?");
            st.setInt(1, uda.getUsuario().getIdUsuario());
            st.setString(2, uda.getDispositivo());
            st.executeUpdate();
        } catch (SQLException sqlEx) {
            respuesta.respuestaError(funcion + ": " + sqlEx.getMessage());
            System.out.println(funcion + ": " + sqlEx.getMessage());
        } catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        return respuesta;
    }

    /**
     * Elimina la relación entre usuario y dispositivo de la tabla de relación
     * entre entidades usuario dispositivo.
     *
     * @param uda Objeto Usuario Dispositivo
     * @return Error si sucede al eliminar la relación entre usuario y
     * dispositivo
     */
    public Respuesta eliminarAsignacionDelDispositivo(UsuarioDispositivoAsignado uda) {
        // Deletes the login link in UsuarioDispositivo, not the lock. A lock written by
        // bloquearDispositivo stays in UsuarioDispositivoAsignado until desbloquearDispositivo is
        // called.
        final String funcion = this.getClass().getName() + ".eliminarAsignacionDelDispositivo";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        try {
            if (uda == null) {
                throw new Exception("Objeto Dispositivo es nulo.");
            }
            // Both user id and device identifier must match, so other devices linked to the same
            // user are kept.
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM UsuarioDispositivo  \n"
                    + " WHERE idUsuario = ? \n"
                    + " and dispositivo = ?");
            st.setInt(1, uda.getUsuario().getIdUsuario());
            st.setString(2, uda.getDispositivo());
            st.executeUpdate();
        } catch (SQLException sqlEx) {
            respuesta.respuestaError(funcion + ": " + sqlEx.getMessage());
            System.out.println(funcion + ": " + sqlEx.getMessage());
        } catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        return respuesta;
    }

}

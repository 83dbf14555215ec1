/*
 * Reads and writes documentation records (Documentacion) and external documents with their lines
 * (DocumentoExterno, DocumentoExternoLinea) through the JDBC connection held by the injected
 * Configuracion. Read methods build SQL and map each row to entity objects. Documentacion rows
 * come either from the shared mapper rellenaDocumentacion or from inline mapping when the query
 * uses different column aliases. Writes use INSERT ... ON DUPLICATE KEY UPDATE, so one call both
 * creates and updates. One setDocumentacion overload skips the database and posts the record to a
 * REST server instead. No method shares mutable state beyond conf; each prepares, runs and closes
 * its own statements. Failures are printed, then either swallowed (reads return what was gathered,
 * an empty string, false or 0) or reported in the returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Documentacion;
import es.landezo.ittws.controllers.entities.PaletTipologia;
import es.landezo.ittws.controllers.entities.TipoDocumentacion;
import es.landezo.ittws.controllers.entities.TipoDocumento;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.DocumentoExterno;
import es.landezo.ittws.controllers.entities.custom.DocumentoExternoLinea;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.params.DocumentacionParams;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

/**
 * Stateless apart from the configuration, so one instance can serve many calls; each method opens
 * and closes its own statements and leaves the connection open.
 */
public class DocumentacionController {
    /**
     * Supplies the database connection through getConexion().getConexion(); every query and update
     * in this class goes through it.
     */
    private final Configuracion conf;

    public DocumentacionController(Configuracion conf) {
        this.conf = conf;
    }

    // DOCUMENTACION
    public List<Documentacion> getDocumentacion(int idOrdenReposicion) {
        // The list is created before the query so a caller always gets a list, empty if the id
        // matches nothing or the query fails.
        List<Documentacion> l = new ArrayList<Documentacion>();

        try {
            // The aliases articuloDescripcion, tipoDocumentacionDescripcion, usernameCreacion and
            // usernameUltModif must match what rellenaDocumentacion reads, or that mapper fails on
            // the first missing label. LEFT JOINs keep the record even when its article, users or
            // type are absent. The parameter is matched against D.idDocumentacion.
            String sql = "SELECT D.*, A.descripcion as articuloDescripcion, A.referencia, A.codigo_Barras, U.username as usernameCreacion, U1.username as usernameUltModif, TD.descripcion as tipoDocumentacionDescripcion \n" +
                    "FROM Documentacion D \n" +
                    "LEFT JOIN Articulo A ON A.idArticulo = D.idArticulo \n" +
                    "LEFT JOIN Usuario U ON U.idUsuario = D.idUsuario \n" +
                    "LEFT JOIN Usuario U1 ON U1.idUsuario = D.idUsuarioUltModif \n" +
                    "LEFT JOIN TipoDocumentacion TD ON TD.idTipoDocumentacion = D.idTipoDocumentacion\n" +
                    "WHERE D.idDocumentacion = " + idOrdenReposicion;

            // Both statement and result set are resources of the try, so they close even when
            // mapping throws.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    // The empty prefix is passed through; the mapper reads unprefixed column
                    // labels.
                    l.add(rellenaDocumentacion(rs, ""));
                }
            }
        } catch (SQLException e) {
            // Errors are only printed, so the caller gets the rows gathered so far, possibly none,
            // with no sign of failure.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * A value of -1 for either type id disables that filter; a null or empty items list disables
     * the article filter. Only non-annulled records created between the start of fechaInicio and
     * the end of fechaFin are returned, ordered by id.
     */
    public List<Documentacion> getDocumentaciones(Date fechaInicio, Date fechaFin, int idTipoDocumentacion, int idTipoDocumento, List<Articulo> items) {
        List<Documentacion> l = new ArrayList<Documentacion>();

        String condicionTipoDocumento = "";
        String condicionTipoDocumentacion = "";
        // With no article filter the join is LEFT, so records without an article still appear with
        // empty article fields.
        String condicionArticulo = " LEFT JOIN Articulo A on A.idArticulo = D.idArticulo ";
        List<String> articulosParam = new ArrayList<String>();

        // Condición tipoDocumentacion
        if (idTipoDocumentacion != -1) {
            // The filter goes into the INNER JOIN's ON clause; because the join is inner, a record
            // whose type differs loses its match and drops out, which has the same effect as a
            // WHERE condition.
            condicionTipoDocumentacion = " and TD.idTipoDocumentacion = " + idTipoDocumentacion;
        }

        // Condición tipoDocumento
        if (idTipoDocumento != -1) {
            condicionTipoDocumento = " and TDOC.idTipoDocumento = " + idTipoDocumento;
        }

        if (items != null && !items.isEmpty()) {
            // Si hay algún artículo, los mostramos
            condicionArticulo = " INNER JOIN Articulo A on A.idArticulo = D.idArticulo and A.idArticulo in (";
            String idsArticulo = "";
            // One placeholder is added per article and its id queued in the same order, keeping
            // placeholders and bound values aligned: for three articles the clause ends in "in
            // (?,?,?)" and the ids bind to parameters 1, 2 and 3.
            for (Articulo a : items) {
                if (!idsArticulo.isEmpty()) {
                    idsArticulo += ",";
                }
                idsArticulo += "?";
                articulosParam.add(a.getIdArticulo());
            }
            condicionArticulo += idsArticulo + ")";
        }

        // Aliases here (descripcionArticulo, descripcionTipoDocumentacion,
        // descripcionTipoDocumento) differ from those rellenaDocumentacion expects, which is why
        // rows are mapped inline below. Appending 00:00:00 and 23:59:59 makes both dates inclusive
        // whole days, e.g. 1 to 3 of a month covers three full days.
        String sql = "SELECT D.*, A.descripcion as descripcionArticulo, A.referencia, A.codigo_barras, TD.descripcion as descripcionTipoDocumentacion, TDOC.descripcion as descripcionTipoDocumento \n" +
                " FROM Documentacion D \n" +
                condicionArticulo + " \n" +
                " INNER JOIN TipoDocumentacion TD on TD.idTipoDocumentacion = D.idTipoDocumentacion " + condicionTipoDocumentacion + " \n" +
                " INNER JOIN TipoDocumento TDOC on TDOC.idTipoDocumento = D.idTipoDocumento " + condicionTipoDocumento +
                " \n WHERE D.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00'" +
                " and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and D.anulado = 0\n" +
                " ORDER BY D.idDocumentacion";
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Parameters are numbered from 1 in JDBC, hence i + 1; the only placeholders in
                // the statement are the article ones, so the count always matches.
                for (int i = 0; i < articulosParam.size(); i++) {
                    st.setString(i + 1, articulosParam.get(i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Documentacion d = new Documentacion();
                        d.setIdDocumentacion(rs.getInt("idDocumentacion"));
                        // Dates are read with getTimestamp here, keeping the time of day, whereas
                        // rellenaDocumentacion uses getDate.
                        d.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                        d.setAnulado(rs.getShort("anulado"));
                        d.setFechaAnulacion(rs.getTimestamp("fechaAnulacion"));
                        d.setDescripcion(rs.getString("descripcion"));

                        d.setId1(rs.getInt("id1"));
                        d.setId2(rs.getInt("id2"));
                        d.setObservaciones(rs.getString("observaciones"));

                        // An Articulo object is always created, even when the LEFT JOIN found
                        // none; its id and fields are then null.
                        d.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                        d.getIdArticulo().setDescripcion(rs.getString("descripcionArticulo"));
                        d.getIdArticulo().setReferencia(rs.getString("referencia"));
                        d.getIdArticulo().setCodigoBarras(rs.getString("codigo_barras"));

                        d.setIdTipoDocumentacion(new TipoDocumentacion(rs.getInt("idTipoDocumentacion")));
                        d.getIdTipoDocumentacion().setDescripcion(rs.getString("descripcionTipoDocumentacion"));
                        // Unlike rellenaDocumentacion, the document type here also gets its
                        // description from the joined TipoDocumento row.
                        d.setIdTipoDocumento(new TipoDocumento(rs.getInt("idTipoDocumento"), rs.getString("descripcionTipoDocumento")));

                        l.add(d);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * A zero id1 or id2 leaves that column unfiltered, so (1, 5, 0) returns every type-1 record
     * with id1 = 5, whatever its id2. Annulled records are included; getDocumentacionNoAnulados is
     * the variant that drops them.
     */
    public List<Documentacion> getDocumentacion(int idTipoDocumento, int id1, int id2) {
        List<Documentacion> l = new ArrayList<Documentacion>();

        try {
            String sql = "SELECT D.*, A.descripcion as articuloDescripcion, A.referencia, A.codigo_Barras, U.username as usernameCreacion, U1.username as usernameUltModif, TD.descripcion as tipoDocumentacionDescripcion \n" +
                    "FROM Documentacion D \n" +
                    "LEFT JOIN Articulo A ON A.idArticulo = D.idArticulo \n" +
                    "LEFT JOIN Usuario U ON U.idUsuario = D.idUsuario \n" +
                    "LEFT JOIN Usuario U1 ON U1.idUsuario = D.idUsuarioUltModif \n" +
                    "LEFT JOIN TipoDocumentacion TD ON TD.idTipoDocumentacion = D.idTipoDocumentacion\n" +
                    "WHERE D.idTipoDocumento = " + idTipoDocumento + " \n";
            
            // Each optional condition is appended after the mandatory type condition, so it always
            // starts with AND.
            if (id1 != 0) {
                sql += "AND D.id1 = " + id1 + " \n";
            }
            if (id2 != 0) {
                sql += "AND D.id2 = " + id2 + " \n";
            }

            // The select list repeats the aliases of the single-id lookup so the same mapper can
            // fill the objects.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaDocumentacion(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Same query and zero-means-any rules as getDocumentacion(idTipoDocumento, id1, id2), with
     * anulado = 0 added so annulled records are left out.
     */
    public List<Documentacion> getDocumentacionNoAnulados(int idTipoDocumento, int id1, int id2) {
        List<Documentacion> l = new ArrayList<Documentacion>();

        try {
            String sql = "SELECT D.*, A.descripcion as articuloDescripcion, A.referencia, A.codigo_Barras, U.username as usernameCreacion, U1.username as usernameUltModif, TD.descripcion as tipoDocumentacionDescripcion \n" +
                    "FROM Documentacion D \n" +
                    "LEFT JOIN Articulo A ON A.idArticulo = D.idArticulo \n" +
                    "LEFT JOIN Usuario U ON U.idUsuario = D.idUsuario \n" +
                    "LEFT JOIN Usuario U1 ON U1.idUsuario = D.idUsuarioUltModif \n" +
                    "LEFT JOIN TipoDocumentacion TD ON TD.idTipoDocumentacion = D.idTipoDocumentacion\n" +
                    "WHERE D.idTipoDocumento = " + idTipoDocumento + " and anulado = 0 \n";
            
            if (id1 != 0) {
                sql += "AND D.id1 = " + id1 + " \n";
            }
            if (id2 != 0) {
                sql += "AND D.id2 = " + id2 + " \n";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaDocumentacion(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Sends the record to a remote server instead of writing it locally; the other
     * setDocumentacion overload writes straight to the database. This config is the entities
     * Configuracion, used only for the server URL, not the connection-holding conf field.
     */
    public Respuesta setDocumentacion(Documentacion d, int operacion, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        // The flat parameter object replaces nulls with defaults: an empty string for text and the
        // article id, 0 for numeric ids. For example, a record without article or type is sent
        // with idArticulo "" and both type ids 0.
        DocumentacionParams docu = new DocumentacionParams();
        docu.setOperacion(operacion);
        docu.setId1(d.getId1());
        docu.setId2(d.getId2());
        docu.setDescripcion(d.getDescripcion() != null ? d.getDescripcion() : "");
        docu.setIdArticulo(d.getIdArticulo() != null ? d.getIdArticulo().getIdArticulo() : "");
        docu.setIdDocumentacion(d.getIdDocumentacion() != null ? d.getIdDocumentacion() : 0);
        docu.setIdTipoDocumentacion(d.getIdTipoDocumentacion() != null ? d.getIdTipoDocumentacion().getIdTipoDocumentacion() : 0);
        docu.setIdTipoDocumento(d.getIdTipoDocumento() != null ? d.getIdTipoDocumento().getIdTipoDocumento() : 0);
        docu.setObservaciones(d.getObservaciones() != null ? d.getObservaciones() : "");

        Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        // The operation is also stored on the caller's record, so the passed object is modified as
        // a side effect.
        d.setOperacion(operacion);
        // The parameters travel as a JSON string inside the request envelope, which is itself
        // serialised again for the POST body.
        p.setParametros(CallREST.objectToJson(docu));
        p.setParametro1("");
        p.setParametro2("");
        // The method name tells the server which handler to run for this envelope.
        p.setMetodo("setDocumentacion");
        // Posts to the configured server base URL with "post" appended, using Basic authorization
        // built from the same user and password placed in the envelope. The parsed Respuesta is
        // returned as is.
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p),
                Respuesta.class, CallREST.Authorization.BASIC,
                CallREST.generateToken(usuario, password), new es.landezo.utiles.rest.Respuesta());
        return r;
    }

    /**
     * Lists admissions in a centre and date range that have no active documentation of document
     * type 1. Each result is a Documentacion used as a carrier: id1 holds the admission id, id2
     * the centre, idDocumentacion the warehouse, fechaCreacion the admission date and
     * observaciones the state description.
     */
    public List<Documentacion> getArticulosSinDocumentacion(int idCentro, int idAlmacen, int idTipoDocumento, int idTipoDocumentacion, List<Articulo> items, Date fechaInicio, Date fechaFin) {
        List<Documentacion> l = new ArrayList<Documentacion>();

        String condicionArticulo = "";
        String whereAlmacen = "";
        String whereTipoDocumentacion = "";
        List<String> articulosParam = new ArrayList<String>();
        if (idTipoDocumentacion != -1) {
            // The column is left unqualified because it is inserted into the counting subquery,
            // where it refers to Documentacion.
            whereTipoDocumentacion = " and idTipoDocumentacion = " + idTipoDocumentacion + " ";
        }

        // Según el tipo de documento, los campos id1 e id2 hacen referencia a entidades distintas
        String sql = "";
        // Only document type 1 (admissions) has a case, so only that type builds a query.
        switch (idTipoDocumento) {
            case 1:
                // -1 means any warehouse of the centre.
                if (idAlmacen != -1) {
                    whereAlmacen = " and AD.idAlmacen = " + idAlmacen + " ";
                }
                if (items != null && !items.isEmpty()) {
                    // Joining admission lines lets the article filter work; the INNER JOIN on
                    // Articulo keeps only admissions having at least one line with a listed
                    // article.
                    condicionArticulo = " LEFT JOIN AdmisionLinea AL on AL.idAdmision = AD.idAdmision \n";
                    condicionArticulo += " INNER JOIN Articulo A on A.idArticulo = AL.idArticulo and A.idArticulo in (";
                    // Hay algún artículo, los añadimos
                    String idsArticulo = "";
                    // Placeholders and queued ids are built in the same order, so parameter i + 1
                    // below carries the id of the i-th article.
                    for (Articulo a : items) {
                        if (!idsArticulo.isEmpty()) {
                            idsArticulo += ",";
                        }
                        idsArticulo += "?";
                        articulosParam.add(a.getIdArticulo());
                    }
                    condicionArticulo += idsArticulo + ") ";
                }
                // The correlated subquery counts non-annulled documentation rows whose id1 is the
                // admission, optionally of one documentation type. When none exist the grouped
                // subquery returns no row and the column is NULL, which is why the outer filter
                // accepts NULL as well as 0. GROUP BY AD.idAdmision collapses the duplicates that
                // several matching lines would produce. Unlike getDocumentaciones, no times are
                // appended to the date bounds.
                sql = "SELECT TMP.* FROM (SELECT AD.idAdmision as id1, AD.descripcion, AD.idCentro, AD.idAlmacen, AD.fecha, AD.estado, AE.descripcion as descripcionEstado, \n" +
                        "(Select count(*) FROM Documentacion where id1 = AD.idAdmision and idTipoDocumento = 1 and anulado = 0 "
                        + whereTipoDocumentacion + " GROUP BY id1) as totalDocumentaciones \n" +
                        "FROM Admision AD \n" +
                        "LEFT JOIN EstadoAdmision AE on AE.idEstadoAdmision = AD.estado \n" + condicionArticulo + " \n" +
                        "WHERE AD.idCentro = " + idCentro + whereAlmacen +
                        " and AD.fecha between '" + Fecha.formateaFechaEng(fechaInicio) + "'" +
                        " and '" + Fecha.formateaFechaEng(fechaFin) + "' \n" +
                        "GROUP BY AD.idAdmision) TMP \n" +
                        "WHERE TMP.totalDocumentaciones is null or TMP.totalDocumentaciones = 0 \n" +
                        "ORDER BY TMP.id1";
                break;

        }

        try {
            // The article ids are the only bound parameters; centre, warehouse and type are
            // already embedded in the text.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                for (int i = 0; i < articulosParam.size(); i++) {
                    st.setString(i + 1, articulosParam.get(i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Documentacion d = new Documentacion();
                        d.setId1(rs.getInt("id1"));
                        d.setDescripcion(rs.getString("descripcion"));
                        d.setFechaCreacion(rs.getTimestamp("fecha"));
                        // The state description is carried in observaciones and the warehouse id
                        // in idDocumentacion, matching the mapping callers read back.
                        d.setObservaciones(rs.getString("descripcionEstado"));
                        d.setId2(rs.getInt("idCentro"));
                        d.setIdDocumentacion(rs.getInt("idAlmacen"));
                        l.add(d);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns every documentation type with no filter, including those flagged noUsar; callers
     * must filter on that flag themselves.
     */
    public List<TipoDocumentacion> getDocumentacionTipos() {
        List<TipoDocumentacion> l = new ArrayList<TipoDocumentacion>();

        try {
            String sql = "SELECT * \n" +
                    "FROM TipoDocumentacion ";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    // Each row goes through rellenaTipoDocumentacion, so the table must provide
                    // idTipoDocumentacion, descripcion and noUsar.
                    l.add(rellenaTipoDocumentacion(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns the description of the given document type, or an empty string both when no row
     * matches and when the query fails.
     */
    public String getTipoDocumento(int idTipoDocumento) {
        String descripcion = "";

        try {
            String sql = "SELECT * FROM TipoDocumento WHERE idTipoDocumento = " + idTipoDocumento;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                // Only the first row is read; the id is expected to identify one type.
                if (rs.next()) {
                    descripcion = rs.getString("descripcion");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return descripcion;
    }
    
    /**
     * Writes the record as one upsert: a new row is inserted, and a record whose idDocumentacion
     * already exists has every listed column overwritten, including the creating user idUsuario.
     * fechaCreacion is not in the column list, so this statement neither sets nor changes it.
     * Success is a fresh Respuesta; any failure is reported in it through respuestaError.
     */
    public Respuesta setDocumentacion(Documentacion d) {
        String funcion = getClass().getName() + ".setDocumentacion";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;

        try {
            // A null record is turned into an exception so it reaches the generic handler and
            // comes back as an error response rather than escaping.
            if (d == null) {
                throw new Exception("Objeto Documento es nulo.");
            }

            st = conf.getConexion().getConexion().prepareStatement(
                    "insert into Documentacion(idDocumentacion, idTipoDocumentacion,idTipoDocumento,id1,id2,idArticulo,descripcion,observaciones,idUsuario,idUsuarioUltModif,fechaUltModif,anulado,fechaAnulacion,idUsuarioAnulacion,escaner) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) on duplicate key update "
                    + "idTipoDocumentacion= VALUES(idTipoDocumentacion), idTipoDocumento= VALUES(idTipoDocumento), id1= VALUES(id1), "
                    + "id2= VALUES(id2), idArticulo= VALUES(idArticulo), descripcion= VALUES(descripcion), observaciones=VALUES(observaciones), "
                    + "idUsuario= VALUES(idUsuario), idUsuarioUltModif= VALUES(idUsuarioUltModif), fechaUltModif= VALUES(fechaUltModif), "
                    + "anulado= VALUES(anulado), fechaAnulacion= VALUES(fechaAnulacion), idUsuarioAnulacion = VALUES(idUsuarioAnulacion), "
                    + "escaner= VALUES(escaner)", Statement.RETURN_GENERATED_KEYS);
            // A null id is bound as SQL NULL; a non-null id that already exists sends the
            // statement into the ON DUPLICATE KEY branch and updates that row.
            if (d.getIdDocumentacion() == null) {
                st.setNull(1, Types.NULL);
            } else {
                st.setInt(1, d.getIdDocumentacion());
            }
            // Types, creating user and last-modifying user are dereferenced without checks; if any
            // is null, the NullPointerException is caught below and returned as an error, and
            // nothing is written.
            st.setInt(2, d.getIdTipoDocumentacion().getIdTipoDocumentacion());
            st.setInt(3, d.getIdTipoDocumento().getIdTipoDocumento());
            st.setInt(4, d.getId1());
            if (d.getId2() == null) {
                st.setNull(5, Types.NULL);
            } else {
                st.setInt(5, d.getId2());
            }
            // An article that is missing, has a null id or has an empty id is stored as NULL, so
            // "" never reaches the article column.
            if (d.getIdArticulo() == null || d.getIdArticulo().getIdArticulo() == null 
                    || d.getIdArticulo().getIdArticulo().isEmpty()) {
                st.setNull(6, Types.NULL);
            } else {
                st.setString(6, d.getIdArticulo().getIdArticulo());
            }
            if (d.getDescripcion() == null) {
                st.setNull(7, Types.NULL);
            } else {
                st.setString(7, d.getDescripcion());
            }
            if (d.getObservaciones() == null) {
                st.setNull(8, Types.NULL);
            } else {
                st.setString(8, d.getObservaciones());
            }
            st.setInt(9, d.getIdUsuario().getIdUsuario());
            st.setInt(10, d.getIdUsuarioUltModif().getIdUsuario());
            // Without an explicit modification time the current moment is stored, so every save
            // without one stamps the time of the call.
            if (d.getFechaUltModif() == null) {
                st.setTimestamp(11, new java.sql.Timestamp(new java.util.Date().getTime()));
            } else {
                st.setTimestamp(11, new java.sql.Timestamp(d.getFechaUltModif().getTime()));
            }
            st.setShort(12, d.getAnulado());
            // A null annulment date stays NULL, independent of the anulado flag set just above.
            if (d.getFechaAnulacion() == null) {
                st.setNull(13, Types.NULL);
            } else {
                st.setTimestamp(13, new java.sql.Timestamp(d.getFechaAnulacion().getTime()));
            }
            st.setInt(14, d.getIdUsuarioAnulacion());
            st.setShort(15, d.getEscaner());
            st.executeUpdate();
        } catch (SQLException e) {
            // SQL errors are reported with the method name prefixed, e.g.
            // "...DocumentacionController.setDocumentacion: <driver message>".
            r.respuestaError(funcion + ": " + e.getMessage());

            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Close errors are ignored so they cannot replace the response already built.
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rsKey != null) {
                    rsKey.close();
                }
            } catch (SQLException e) {
            }
        }

        return r;
    }

    /**
     * Deletes by primary key. An id that matches no row deletes nothing and still returns a
     * success response, since the affected count is not checked.
     */
    public Respuesta deleteDocumentacion(int idDocumentacion) {
        String funcion = getClass().getName() + ".deleteDocumentacion";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM Documentacion WHERE idDocumentacion = ?");
            st.setInt(1, idDocumentacion);
            st.executeUpdate();
        } catch (SQLException e) {
            // The SQL failure message carries a fixed Spanish explanation before the driver text,
            // unlike the other handler.
            r.respuestaError(funcion + ": No se ha borrado la documentacion seleccionada.\n" + e.getMessage());

            System.out.println(funcion + ": No se ha borrado la documentacion seleccionada.\n" + e.getMessage());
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

    // RELLENA
    public static Documentacion rellenaDocumentacion(ResultSet rs, String prefijo) {
        Documentacion d = new Documentacion();

        // If a column is missing, the exception stops the mapping there and the partly filled
        // object is still returned after the message is printed.
        try {
            d.setAnulado(rs.getShort("anulado"));
            d.setDescripcion(rs.getString("descripcion"));
            d.setEscaner(rs.getShort("escaner"));
            // The three dates are read with getDate, which yields java.sql.Date values, unlike
            // getDocumentaciones which keeps full timestamps.
            d.setFechaAnulacion(rs.getDate("fechaAnulacion"));
            d.setFechaCreacion(rs.getDate("fechaCreacion"));
            d.setFechaUltModif(rs.getDate("fechaUltModif"));
            d.setId1(rs.getInt("id1"));
            d.setId2(rs.getInt("id2"));

            // Article, types and users are always created as objects even when the LEFT JOINs
            // found nothing, so callers can call their getters without a null check on the object
            // itself.
            d.setIdArticulo(new Articulo(rs.getString("idArticulo")));
            d.getIdArticulo().setDescripcion(rs.getString("articuloDescripcion"));
            d.getIdArticulo().setReferencia(rs.getString("referencia"));
            d.getIdArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
            d.setIdDocumentacion(rs.getInt("idDocumentacion"));
            
            d.setIdTipoDocumentacion(new TipoDocumentacion(rs.getInt("idTipoDocumentacion")));
            d.getIdTipoDocumentacion().setDescripcion(rs.getString("tipoDocumentacionDescripcion"));
            // Only the document type id is set; its description is not selected by the queries
            // that use this mapper.
            d.setIdTipoDocumento(new TipoDocumento(rs.getInt("idTipoDocumento")));
            d.setIdUsuario(new Usuario(rs.getInt("idUsuario")));
            d.getIdUsuario().setUsername(rs.getString("usernameCreacion"));
            d.setIdUsuarioUltModif(new Usuario(rs.getInt("idUsuarioUltModif")));
            d.getIdUsuarioUltModif().setUsername(rs.getString("usernameUltModif"));
            // The annulling user is kept as a plain id, while the creating and modifying users are
            // wrapped with their usernames.
            d.setIdUsuarioAnulacion(rs.getInt("idUsuarioAnulacion"));
            d.setObservaciones(rs.getString("observaciones"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return d;
    }

    /**
     * Maps one TipoDocumentacion row; a missing column stops the mapping and returns the fields
     * read so far.
     */
    public static TipoDocumentacion rellenaTipoDocumentacion(ResultSet rs, String prefijo) {
        TipoDocumentacion d = new TipoDocumentacion();

        try {
            d.setIdTipoDocumentacion(rs.getInt("idTipoDocumentacion"));
            d.setDescripcion(rs.getString("descripcion"));
            d.setNoUsar(rs.getBoolean("noUsar"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return d;
    }

    // DOCUMENTOS EXTERNOS
    public List<DocumentoExterno> getDocumentoExterno(int idTercero, Date fechaIni, Date fechaFin, Date fechaIniImport, Date fechaFinImport, int tipo) {
        List<DocumentoExterno> l = new ArrayList<DocumentoExterno>();
        try {
            // WHERE 1=1 lets every optional condition be appended uniformly starting with AND,
            // whichever ones are present.
            String sql = "SELECT * \n" +
                    "FROM DocumentoExterno WHERE 1=1 \n";
            if (idTercero != -1) {
                sql += "and idTercero=" + idTercero + " \n";
            }
            if (fechaIni != null) {
                // Lower bounds are formatted with the Inicio formatter and upper bounds with the
                // Fin formatter from the same date utility.
                sql += "AND fecha >= '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "'\n";
            }
            if (fechaFin != null) {
                sql += "AND fecha <= '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "'\n";
            }
            if (fechaIniImport != null) {
                sql += "AND fechaImportacion >= '" + Fecha.formateaFechaHoraInicioEng(fechaIniImport) + "'\n";
            }
            if (fechaFinImport != null) {
                sql += "AND fechaImportacion <= '" + Fecha.formateaFechaHoraFinEng(fechaFinImport) + "'\n";
            }
            if (tipo != -1) {
                sql += "and tipo=" + tipo + " \n";
            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    // The third party id is passed to the constructor; the other columns are
                    // copied by setters.
                    DocumentoExterno de = new DocumentoExterno(rs.getInt("idTercero"));
                    de.setIdDocumentoExterno(rs.getInt("idDocumentoExterno"));
                    de.setIdDocumento(rs.getString("idDocumento"));
                    de.setTipo(rs.getShort("tipo"));
                    de.setFecha(rs.getTimestamp("fecha"));
                    de.setFechaPedido(rs.getTimestamp("fechaPedido"));
                    de.setFechaImportacion(rs.getTimestamp("fechaImportacion"));
                    de.setReferencia(rs.getString("referencia"));
                    de.setCodigoTercero(rs.getString("codigoTercero"));
                    de.setNombreTercero(rs.getString("nombreTercero"));
                    l.add(de);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Returns all lines of one external document, in the order the database yields them since no
     * ORDER BY is given.
     */
    public List<DocumentoExternoLinea> getDocumentoExternoLinea(int idDocumentoExterno) {
        List<DocumentoExternoLinea> l = new ArrayList<DocumentoExternoLinea>();
        try {
            String sql = "SELECT D.* FROM DocumentoExternoLinea D \n" +
                "WHERE D.idDocumentoExterno='" + idDocumentoExterno +"' \n";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); 
                    ResultSet rs = st.executeQuery()) {
                
                while (rs.next()) {
                    DocumentoExternoLinea del = new DocumentoExternoLinea();
                    del.setIdDocumentoExternoLinea(rs.getString("idDocumentoExternoLinea"));
                    del.setIdDocumentoExterno(new DocumentoExterno());
                    del.getIdDocumentoExterno().setIdDocumentoExterno(rs.getInt("idDocumentoExterno"));
                    del.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                    // The descripcion and referencia columns are copied twice, into the line's
                    // Articulo and into the line itself, so both views show the same values.
                    del.getIdArticulo().setDescripcion(rs.getString("descripcion"));
                    del.getIdArticulo().setReferencia(rs.getString("referencia"));
                    del.setDescripcion(rs.getString("descripcion"));
                    del.setReferencia(rs.getString("referencia"));
                    del.setSscc(rs.getString("sscc"));
                    // The stored tipoSSCC text is kept only as the description of a new
                    // PaletTipologia; no pallet type id is loaded.
                    del.setTipoSSCC(new PaletTipologia());
                    del.getTipoSSCC().setDescripcion(rs.getString("tipoSSCC"));
                    del.setLote(rs.getString("lote"));
                    del.setCaducidad(rs.getTimestamp("caducidad"));
                    del.setSeriado(rs.getString("seriado"));
                    del.setCantidadPedido(rs.getBigDecimal("cantidadPedido"));
                    del.setCantidad(rs.getBigDecimal("cantidad"));
                    l.add(del);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Looks up an external document by its primary key. A query failure is printed and reported as
     * false, the same as a missing row.
     */
    public boolean documentoExternoExiste(int idDocumentoExterno) {
        boolean existe = false;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select idDocumentoExterno FROM DocumentoExterno where idDocumentoExterno = ?")) {
            st.setInt(1, idDocumentoExterno);
            try (ResultSet rs = st.executeQuery()) {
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
     * Upserts an external document header. On a key conflict only dates, reference, third party
     * code and name, and idDocumento are updated; idTercero and tipo keep their stored values.
     * fechaImportacion is set to the current time on every call, both for inserts and updates.
     */
    public Respuesta setDocumentoExterno(DocumentoExterno d) {
        String funcion = getClass().getName() + ".setDocumentoExterno";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;

        try {
            if (d == null) {
                throw new Exception("Objeto DocumentoExterno es nulo.");
            }

            st = conf.getConexion().getConexion().prepareStatement(
                    "insert into DocumentoExterno(idTercero, idDocumentoExterno, tipo, fecha, fechaPedido, referencia, codigoTercero, nombreTercero,fechaImportacion,idDocumento) values(?,?,?,?,?,?,?,?,?,?) on duplicate key update \n"
                    + "fecha= VALUES(fecha), fechaPedido= VALUES(fechaPedido), referencia= VALUES(referencia), codigoTercero=VALUES(codigoTercero), nombreTercero = VALUES(nombreTercero), fechaImportacion = VALUES(fechaImportacion), idDocumento = VALUES(idDocumento)",
                    Statement.RETURN_GENERATED_KEYS);
            // A zero third party or document id is bound as NULL. A 0 returned by
            // getIdDocumentoExterno for an unknown document, stored back on the object, therefore
            // binds NULL for the key.
            if (d.getIdTercero()== 0) {
                st.setNull(1, Types.NULL);
            } else {
                st.setInt(1, d.getIdTercero());
            }
            if (d.getIdDocumentoExterno()== 0) {
                st.setNull(2, Types.NULL);
            } else {
                st.setInt(2, d.getIdDocumentoExterno());
            }
            st.setShort(3, d.getTipo());
            // Missing document and order dates default to the moment of the call rather than NULL.
            if (d.getFecha() == null) {
                st.setTimestamp(4, new java.sql.Timestamp(new java.util.Date().getTime()));
            } else {
                st.setTimestamp(4, new java.sql.Timestamp(d.getFecha().getTime()));
            }
            if (d.getFechaPedido() == null) {
                st.setTimestamp(5, new java.sql.Timestamp(new java.util.Date().getTime()));
            } else {
                st.setTimestamp(5, new java.sql.Timestamp(d.getFechaPedido().getTime()));
            }
            if (d.getReferencia() == null) {
                st.setNull(6, Types.NULL);
            } else {
                st.setString(6, d.getReferencia());
            }
            if (d.getCodigoTercero() == null) {
                st.setNull(7, Types.NULL);
            } else {
                st.setString(7, d.getCodigoTercero());
            }
            if (d.getNombreTercero() == null) {
                st.setNull(8, Types.NULL);
            } else {
                st.setString(8, d.getNombreTercero());
            }
            // The import time always comes from the clock, ignoring any value on the object.
            st.setTimestamp(9, new java.sql.Timestamp(new java.util.Date().getTime()));
            if (d.getIdDocumento() == null) {
                st.setNull(10, Types.NULL);
            } else {
                st.setString(10, d.getIdDocumento());
            }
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
                if (rsKey != null) {
                    rsKey.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Upserts one external document line. The line's descripcion and referencia columns are taken
     * from its Articulo, not from the line's own fields. On a key conflict sscc, lote and seriado
     * are absent from the update list, so they keep their stored values.
     */
    public Respuesta setDocumentoExternoLinea(DocumentoExternoLinea d) {
        String funcion = getClass().getName() + ".setDocumentoExterno";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;

        try {
            if (d == null) {
                throw new Exception("Objeto DocumentoExterno es nulo.");
            }

            st = conf.getConexion().getConexion().prepareStatement(
                    "insert into DocumentoExternoLinea(idDocumentoExterno, idDocumentoExternoLinea, idArticulo, descripcion, referencia, sscc, tipoSSCC, lote, caducidad, seriado, cantidadPedido, cantidad) values(?,?,?,?,?,?,?,?,?,?,?,?) on duplicate key update \n"
                    + "idArticulo= VALUES(idArticulo), descripcion= VALUES(descripcion), referencia= VALUES(referencia), tipoSSCC= VALUES(tipoSSCC), caducidad= VALUES(caducidad), cantidadPedido= VALUES(cantidadPedido), "
                    + "cantidad= VALUES(cantidad)",
                    Statement.RETURN_GENERATED_KEYS);
            // The parent document and the article object are dereferenced without checks; a null
            // one raises an exception that is caught and returned as an error.
            if (d.getIdDocumentoExterno().getIdDocumentoExterno()== 0) {
                st.setNull(1, Types.NULL);
            } else {
                st.setInt(1, d.getIdDocumentoExterno().getIdDocumentoExterno());
            }
            if (d.getIdDocumentoExternoLinea() == null) {
                st.setNull(2, Types.NULL);
            } else {
                st.setString(2, d.getIdDocumentoExternoLinea());
            }
            // A null or empty article id, description or reference is stored as NULL, so empty
            // strings never reach these columns.
            if (d.getIdArticulo().getIdArticulo() == null || d.getIdArticulo().getIdArticulo().isEmpty()) {
                st.setNull(3, Types.NULL);
            } else {
                st.setString(3, d.getIdArticulo().getIdArticulo());
            }
            if (d.getIdArticulo().getDescripcion() == null || d.getIdArticulo().getDescripcion().isEmpty()) {
                st.setNull(4, Types.NULL);
            } else {
                st.setString(4, d.getIdArticulo().getDescripcion());
            }
            if (d.getIdArticulo().getReferencia() == null || d.getIdArticulo().getReferencia().isEmpty()) {
                st.setNull(5, Types.NULL);
            } else {
                st.setString(5, d.getIdArticulo().getReferencia());
            }
            if (d.getSscc() == null) {
                st.setNull(6, Types.NULL);
            } else {
                st.setString(6, d.getSscc());
            }
            // Only the description of the pallet type is stored, mirroring how
            // getDocumentoExternoLinea reads it back.
            if (d.getTipoSSCC() == null) {
                st.setNull(7, Types.NULL);
            } else {
                st.setString(7, d.getTipoSSCC().getDescripcion());
            }
            if (d.getLote() == null) {
                st.setNull(8, Types.NULL);
            } else {
                st.setString(8, d.getLote());
            }
            // A missing expiry date defaults to the moment of the call instead of NULL.
            if (d.getCaducidad() == null) {
                st.setTimestamp(9, new java.sql.Timestamp(new java.util.Date().getTime()));
            } else {
                st.setTimestamp(9, new java.sql.Timestamp(d.getCaducidad().getTime()));
            }
            if (d.getSeriado() == null) {
                st.setNull(10, Types.NULL);
            } else {
                st.setString(10, d.getSeriado());
            }
            // Both quantities are bound as given, with no defaulting.
            st.setBigDecimal(11, d.getCantidadPedido());
            st.setBigDecimal(12, d.getCantidad());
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
                if (rsKey != null) {
                    rsKey.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }
    
    /**
     * Checks whether a line with this line id exists anywhere, without restricting it to one
     * parent document. Errors are reported as false.
     */
    public boolean documentoExternoLineaExiste(String idDocumentoExternoLinea) {
        boolean existe = false;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select idDocumentoExternoLinea FROM DocumentoExternoLinea where idDocumentoExternoLinea = ?")) {
            st.setString(1, idDocumentoExternoLinea);
            try (ResultSet rs = st.executeQuery()) {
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
     * Removes an external document and all of its lines. Lines are deleted first so no line is
     * left pointing at a header that is gone. The two deletes run as separate statements and
     * nothing here wraps them in a transaction.
     */
    public Respuesta deleteDocumentoExterno(DocumentoExterno de) {
        String funcion = getClass().getName() + ".deleteDocumentoExterno";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;

        try {
            // A document with no lines simply deletes zero lines and continues to the header.
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM DocumentoExternoLinea WHERE idDocumentoExterno = ?");
            st.setInt(1, de.getIdDocumentoExterno());
            st.executeUpdate();
            st.close();
            
            // The first statement is closed before being replaced; this second one is closed
            // in finally.
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM DocumentoExterno WHERE idDocumentoExterno = ?");
            st.setInt(1, de.getIdDocumentoExterno());
            // A missing header deletes nothing and the response still reports success.
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el Documento Externo seleccionado.\n" + e.getMessage());

            System.out.println(funcion + ": No se ha borrado el Documento Externo seleccionado.\n" + e.getMessage());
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
     * Deletes the lines that match the parent document together with the line id, SSCC, lot and
     * serial; every row matching all five is removed, so duplicates go together.
     */
    public Respuesta deleteDocumentoExternoLinea(DocumentoExternoLinea de) {
        String funcion = getClass().getName() + ".deleteDocumentoExternoLinea";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        // <=> is MySQL's null-safe equality: it is true when both sides are NULL, where = would
        // give unknown and match nothing.
        String sql = "DELETE FROM DocumentoExternoLinea WHERE idDocumentoExterno = ? \n" +
                "   and idDocumentoExternoLinea <=> ? \n" +
                "   and sscc <=> ? \n" +
                "   and lote <=> ? \n" +
                "   and seriado <=> ? \n";

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // Los valores nulos de idDocumentoExternoLinea, sscc, lote y seriado se comparan como NULL
            st.setString(1, String.valueOf(de.getIdDocumentoExterno().getIdDocumentoExterno()));
            st.setString(2, de.getIdDocumentoExternoLinea());
            st.setString(3, de.getSscc());
            st.setString(4, de.getLote());
            st.setString(5, de.getSeriado());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el Documento Externo Linea seleccionado.\n" + e.getMessage());

            System.out.println(funcion + ": No se ha borrado el Documento Externo Linea seleccionado.\n" + e.getMessage());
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
     * Stamps the external document's import time with the current moment. An unknown id updates no
     * row and still returns a success response.
     */
    public Respuesta updateFechaImportacion(int id) {
        String funcion = getClass().getName() + ".updateFechaImportacion";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement(
                    "update DocumentoExterno set fechaImportacion=? where idDocumentoExterno=?");

            st.setTimestamp(1, new Timestamp(new Date().getTime()));
            st.setInt(2, id);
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
                if (rsKey != null) {
                    rsKey.close();
                }
            } catch (SQLException e) {
            }
        }

        return r;
    }
    
    /**
     * Looks up a document by third party, idDocumento and tipo rather than by primary key. It
     * returns false both when none matches and when the query fails.
     */
    public boolean documentoExternoExiste(DocumentoExterno documentoExterno) {
        boolean existe = false;
        // A null idDocumento binds NULL, and NULL = NULL is not true in SQL, so such a document is
        // never found.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select idDocumentoExterno FROM DocumentoExterno where idTercero = ? and idDocumento = ? and tipo = ?")) {
            st.setInt(1, documentoExterno.getIdTercero());
            st.setString(2, documentoExterno.getIdDocumento());
            st.setShort(3, documentoExterno.getTipo());
            try (ResultSet rs = st.executeQuery()) {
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
     * Same natural-key lookup as documentoExternoExiste(DocumentoExterno), returning the primary
     * key of the first match. The result is 0 when nothing matches or the query fails, so 0 cannot
     * tell those cases apart.
     */
    public int getIdDocumentoExterno(DocumentoExterno documentoExterno) {
        int id = 0;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select idDocumentoExterno FROM DocumentoExterno where idTercero = ? and idDocumento = ? and tipo = ?")) {
            st.setInt(1, documentoExterno.getIdTercero());
            st.setString(2, documentoExterno.getIdDocumento());
            st.setShort(3, documentoExterno.getTipo());
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // Only the first matching row is used; if several share the key, the
                    // database's row order decides which id is returned.
                    id = rs.getInt("idDocumentoExterno");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return id;
    }
}

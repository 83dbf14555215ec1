/*
 * Reads, writes and deletes users as rows of the Usuario table joined to Persona, Centro,
 * CentroAlmacen, GrupoUsuario, Tercero and Equipo, and builds a label for one user. Read methods
 * either run the full joined query and map each row through rellenaUsuario, which delegates to
 * rellenaPersona, rellenaGrupoUsuario and other controllers' mappers using fixed column-alias
 * prefixes, or run light queries that fill only id, username and display name. setUsuario and
 * delUsuario turn off auto-commit on the connection obtained from the Configuracion, run several
 * statements, then commit or roll back and always restore auto-commit. SQL failures are printed
 * and the method returns its default (empty list, empty object, null, 0 or an error Respuesta)
 * instead of throwing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Equipo;
import es.landezo.ittws.controllers.entities.GrupoUsuario;
import es.landezo.ittws.controllers.entities.Municipio;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.UsuarioDefinicionPermisos;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stateless apart from the Configuracion; every method fetches the JDBC connection through
 * conf.getConexion().getConexion() on each call and closes its own statements.
 */
public class UsuarioController {
    
    /**
     * Full user SELECT with its joins but no WHERE or ORDER BY, so callers append them. Persona
     * columns get the prefix "p" and GrupoUsuario columns "gu", which is what
     * rellenaPersona(rs,"p") and rellenaGrupoUsuario(rs,"gu") expect; Usuario columns come
     * unprefixed through u.*. Only this query joins Equipo and exposes its description as
     * txt_equipo.
     */
    private final String SQL_COMPLETA_USUARIO = 
              "select u.*, \n"
            + "p.idPersona as pidPersona,"
            + "p.apellidos as papellidos, p.nombre as pnombre, p.dni as pdni, p.domicilio as pdomicilio, p.idProvincia as pidProvincia, p.idMunicipio as pidMunicipio, p.telefono as ptelefono, p.fax as pfax, p.movil as pmovil, p.email as pemail, p.cp as pcp, p.pais as ppais, e.descripcion as txt_equipo, \n"
            + CentroController.SQL_CENTRO + ",\n"
            + CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n"
            + "gu.idGrupoUsuario as guidGrupoUsuario,gu.descripcion as gudescripcion,gu.rol as gurol,gu.consulta as guconsulta,gu.acceso as guacceso,gu.iniciarAplicacion as guiniciarAplicacion,"
            + "gu.saltarVerificacion as gusaltarVerificacion,gu.forzarCierre as guforzarCierre,gu.permitidoCambioCentro as gupermitidoCambioCentro,gu.esTransportista as guesTransportista, \n"
            + TerceroController.SQL
            + "\n"
            + "from Usuario u\n"
            + "INNER join Persona p on u.idPersona=p.idPersona\n"
            + "LEFT JOIN Centro ce on ce.idCentro = u.idCentro\n"
            + "LEFT JOIN CentroAlmacen ca on ca.idCentro = u.idCentro and ca.idAlmacen = u.idAlmacen\n"
            + "LEFT JOIN GrupoUsuario gu ON gu.idGrupoUsuario = u.idGrupoUsuario\n"
            + "LEFT JOIN Tercero ter on u.idTercero=ter.idTercero\n"
            +" LEFT JOIN Equipo e ON e.idEquipo = u.idEquipo ";
            
    /**
     * Same column list as SQL_COMPLETA_USUARIO without the Equipo description, the leading
     * "select" or any FROM clause, so other queries can embed it; they must join with the same
     * aliases (u, p, ce, ca, gu, ter) for rellenaUsuario to find the columns.
     */
    public static final String SQL_USUARIO = 
              "u.*, \n"
            + "p.idPersona as pidPersona,"
            + "p.apellidos as papellidos, p.nombre as pnombre, p.dni as pdni, p.domicilio as pdomicilio, p.idProvincia as pidProvincia, p.idMunicipio as pidMunicipio, p.telefono as ptelefono, p.fax as pfax, p.movil as pmovil, p.email as pemail, p.cp as pcp, p.pais as ppais,\n"
            + CentroController.SQL_CENTRO + ",\n"
            + CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n"
            + "gu.idGrupoUsuario as guidGrupoUsuario,gu.descripcion as gudescripcion,gu.rol as gurol,gu.consulta as guconsulta,gu.acceso as guacceso,gu.iniciarAplicacion as guiniciarAplicacion,"
            + "gu.saltarVerificacion as gusaltarVerificacion,gu.forzarCierre as guforzarCierre,gu.permitidoCambioCentro as gupermitidoCambioCentro,gu.esTransportista as guesTransportista, \n"
            + TerceroController.SQL;
    
    /**
     * Source of the database connection; setUsuario and delUsuario change its auto-commit mode, so
     * they rely on every call here reaching the same connection object.
     */
    private final Configuracion conf;
    
    public UsuarioController(Configuracion conf){
        this.conf = conf;
    }
    
    /**
     * Passes an empty login, which is not "ADMIN", so service users (usuario_servicio = 1) are
     * left out of the result.
     */
    public List<Usuario> getUsuarios(){
        return getUsuarios("");
    }
    
    /**
     * Lists users with their full joined data, sorted by first name, surname and username. Service
     * users are hidden unless the login is null or equals "ADMIN" ignoring case; for example
     * "admin" upper-cases to "ADMIN" and gets every row, while "" or "juan" adds the
     * usuario_servicio = 0 filter.
     */
    public List<Usuario> getUsuarios(String usuario_login){
        
        List<Usuario> result = new ArrayList<>();
        
        try(Statement st = conf.getConexion().getConexion().createStatement(); 
            ResultSet rs = st.executeQuery(
                SQL_COMPLETA_USUARIO + 
                ((usuario_login!= null && !usuario_login.toUpperCase().equals("ADMIN")) ? " WHERE u.usuario_servicio = 0 " : "")
                + " ORDER BY pnombre, papellidos, u.username ")){
            
            while(rs.next()){
                // Prefix "" because the Usuario columns come from u.* without an alias prefix.
                Usuario u = rellenaUsuario(rs, "");
                // rellenaUsuario creates an Equipo for every user it builds, so its description
                // can be filled here from the txt_equipo column that only SQL_COMPLETA_USUARIO
                // provides.
                u.getIdEquipo().setDescripcion(rs.getString("txt_equipo"));
                // rellenaUsuario does not read impresora_transporte, so it is copied separately;
                // getUsuarioById does the same.
                u.setImpresoraTransporte(rs.getInt("impresora_transporte"));
                result.add(u);
            }
            
        }catch(SQLException ex){
            // On failure the rows mapped before the error are still returned, so an empty or short
            // list can mean either no users or a database error.
            System.out.println(ex.getMessage());
        }
        
        return result;
    }
    
    /**
     * Users of one centre, optionally narrowed to one warehouse; the ids are written into the SQL
     * text as numbers. Unlike getUsuarios(String), Equipo description and impresora_transporte are
     * not copied onto the result.
     */
    public List<Usuario> getUsuarios(int idCentro, int idAlmacen){
        
        List<Usuario> result = new ArrayList<>();
        
        try{
            String sql = SQL_COMPLETA_USUARIO + " WHERE u.idCentro = " + idCentro +"\n";
            
            // -1 means every warehouse of the centre; any other value, including 0, adds the
            // warehouse filter.
            if(idAlmacen != -1){
                sql += "and u.idAlmacen = " + idAlmacen + " \n";
            }
            // The ordering must follow the optional warehouse condition so the WHERE clause stays
            // complete before ORDER BY.
            sql += " ORDER BY pnombre, papellidos, u.username ";

            try(Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql)){
                while(rs.next()){
                    result.add(rellenaUsuario(rs,""));
                }
            }
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return result;
    }
    
    /**
     * Same result as getUsuarios(idCentro, -1): every user of the centre, whatever the warehouse.
     */
    public List<Usuario> getUsuariosCentro(int idCentro){
        List<Usuario> result = new ArrayList<>();
        
        try{
            String sql = SQL_COMPLETA_USUARIO + " WHERE u.idCentro = " + idCentro +"\n";
            sql += " ORDER BY pnombre, papellidos, u.username ";

            try(Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql)){
                while(rs.next()){
                    result.add(rellenaUsuario(rs,""));
                }
            }
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return result;
    }
    
    /**
     * Lightweight list of active users (Baja = 0) carrying only id, username and a display name.
     */
    public List<Usuario> getUsuarioBaja0(){
        List<Usuario> result = new ArrayList<>();
        
        // The display name is nombre and apellidos joined by a space and trimmed; MySQL concat_ws
        // skips NULL parts, so a user without a Persona row (left join) or with both parts empty
        // falls back to the username. The seleccion column is produced but never read.
        try(Statement st = conf.getConexion().getConexion().createStatement(); 
                ResultSet rs = st.executeQuery("SELECT U.idUsuario,  U.username as Usuario, \n"
                + "if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombre, 0 as seleccion \n"
                + "FROM Usuario U \n"
                + "LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
                + "WHERE U.baja = 0;")){
            while(rs.next()){
                
                // The Persona here is a holder for the display name only: its nombre may contain
                // the surname or the username, and its other fields stay unset.
                Usuario u = new Usuario();
                u.setIdUsuario(rs.getInt("idUsuario"));
                u.setUsername(rs.getString("Usuario"));
                Persona p = new Persona();
                p.setNombre(rs.getString("nombre"));
                u.setIdPersona(p);
                result.add(u);
            }
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return result;
    }
    
    /**
     * Looks a user up by primary key with the full join; also copies sinRendimientos and
     * impresora_transporte, which rellenaUsuario leaves out.
     */
    public Usuario getUsuarioById(Long id){
        Usuario usuario = new Usuario();
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(SQL_COMPLETA_USUARIO + "\n"
                + "where u.idUsuario=?")){
            
            st.setLong(1, id);
            try(ResultSet rs = st.executeQuery()){
                // When no row matches, or the query fails, the caller gets the blank Usuario
                // created above rather than null.
                if(rs.next()){
                    usuario = rellenaUsuario(rs, "");
                    usuario.setSinRendimientos(rs.getBoolean("sinRendimientos"));
                    usuario.setImpresoraTransporte(rs.getInt("impresora_transporte"));
                }
            }
            
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return usuario;
    }
    
    /**
     * Looks a user up by exact username; returns null when no row matches, but a blank Usuario
     * when the query itself fails, so callers can tell "not found" from an error only by that
     * difference.
     */
    public Usuario getUsuarioByUsername(String username){
        Usuario usuario = new Usuario();
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(SQL_COMPLETA_USUARIO + "\n"
                + "where u.username=?")){
            
            st.setString(1, username);
            try(ResultSet rs = st.executeQuery()){
                if(rs.next()){
                    usuario = rellenaUsuario(rs, "");
                    // Rebuilds the group from the "gu" columns after rellenaUsuario; the result is
                    // the same GrupoUsuario mapping as inside rellenaUsuario.
                    usuario.setIdGrupoUsuario(rellenaGrupoUsuario(rs, "gu"));
                }else{
                    usuario = null;
                }
            }
            
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return usuario;
    }
    
    /**
     * Lightweight user list filtered by any combination of centre, warehouse, group and team,
     * where a value of 0 or less means "no filter". idCentro and idEquipo are unboxed in the
     * comparisons, and idAlmacen too when idCentro is positive, so those must be non-null.
     */
    public List<Usuario> getUsuariosReducido(Integer idCentro, Integer idAlmacen, int idGrupoUsuario, Integer idEquipo){
        List<Usuario> result = new ArrayList<>();
        try{
            String sql = "";
            // The warehouse only counts together with a centre: idCentro 3, idAlmacen 7 gives
            // "WHERE U.idCentro = 3 AND U.idAlmacen=7", while idCentro 0, idAlmacen 7 ignores the
            // warehouse.
            if(idCentro > 0){
                sql = "WHERE U.idCentro = " + idCentro;
                if(idAlmacen > 0){
                    sql += " AND U.idAlmacen=" + idAlmacen;
                }
            }
            
            if(idGrupoUsuario > 0){
                // Starts the clause with WHERE when nothing came before, otherwise appends AND;
                // e.g. idCentro 3, group 5 yields "WHERE U.idCentro = 3 AND U.idGrupoUsuario = 5",
                // and with every filter at 0 the query has no WHERE and returns all users.
                sql+= (sql.isEmpty() ? "WHERE " : " AND") + " U.idGrupoUsuario = " + idGrupoUsuario;
            }
            
            if(idEquipo > 0){
                sql+= (sql.isEmpty() ? "WHERE " : " AND") + " U.idEquipo = " + idEquipo;
            }

            // MySQL concat returns NULL if any argument is NULL, so users without a Persona or
            // with a NULL surname get a null nombre here, unlike the concat_ws fallback used in
            // getUsuarioBaja0.
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT U.idUsuario, U.username, concat(P.nombre, ' ', P.apellidos) as nombre\n" +
                                        "FROM Usuario U\n" +
                                        "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n" + sql);
                ResultSet rs = st.executeQuery()){
            
                while(rs.next()){
                    Usuario usuario = new Usuario();
                    usuario.setIdUsuario(rs.getInt("idUsuario"));
                    usuario.setUsername(rs.getString("username"));
                    usuario.setIdPersona(new Persona());
                    usuario.getIdPersona().setNombre(rs.getString("nombre"));
                    result.add(usuario);
                }
            }
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return result;
    }
    
    /**
     * Returns a list holding only the username from the first row of the group, or null when the
     * group has no users; rows after the first are not read.
     */
    public List<String> getUsuarioByGrupoUsuario(int idGrupoUsuario){
        List<String> result = new ArrayList<>();
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select username from Usuario where idGrupoUsuario = " + idGrupoUsuario);
            ResultSet rs = st.executeQuery()){
            
            if(rs.next()){
                result.add(rs.getString("username"));
            }else{
                result = null;
            }
            
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return result;
    }
    
    /**
     * Users assigned to exactly this centre, warehouse and team. The Integer arguments are
     * concatenated into the SQL, so a null becomes the text "null" and the comparison matches no
     * row.
     */
    public List<Usuario> getUsuariosEquipo(Integer idCentro, Integer idAlmacen, Integer idEquipo){
        List<Usuario> result = new ArrayList<>();
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT U.idUsuario, U.username, concat(P.nombre, ' ', P.apellidos) as nombre\n" +
                                        "FROM Usuario U\n" +
                                        "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n" +
                                        "WHERE U.idCentro = " + idCentro + " AND U.idAlmacen = " + idAlmacen + " AND U.idEquipo = " + idEquipo);
            ResultSet rs = st.executeQuery()){
            
            while(rs.next()){
                Usuario usuario = new Usuario();
                usuario.setIdUsuario(rs.getInt("idUsuario"));
                usuario.setUsername(rs.getString("username"));
                usuario.setIdPersona(new Persona());
                usuario.getIdPersona().setNombre(rs.getString("nombre"));
                result.add(usuario);
            }
            
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return result;
    }
    
    /**
     * Users of this centre and warehouse who are not in the given team.
     */
    public List<Usuario> getUsuariosFueraEquipo(Integer idCentro, Integer idAlmacen, Integer idEquipo){
        List<Usuario> result = new ArrayList<>();
        
        // The explicit "OR U.idEquipo IS NULL" is needed because in SQL a NULL idEquipo makes "!="
        // evaluate to unknown, which would otherwise leave users without any team out of the list.
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT U.idUsuario, U.username, concat(P.nombre, ' ', P.apellidos) as nombre\n" +
                                        "FROM Usuario U\n" +
                                        "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n" +
                                        "WHERE U.idCentro = " + idCentro + " AND U.idAlmacen = " + idAlmacen + " AND (U.idEquipo != " + idEquipo + " OR U.idEquipo IS NULL);");
            ResultSet rs = st.executeQuery()){
            
            while(rs.next()){
                Usuario usuario = new Usuario();
                usuario.setIdUsuario(rs.getInt("idUsuario"));
                usuario.setUsername(rs.getString("username"));
                usuario.setIdPersona(new Persona());
                usuario.getIdPersona().setNombre(rs.getString("nombre"));
                result.add(usuario);
            }
            
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return result;
    }
    
    /**
     * Returns the user's id, or 0 when the username is unknown or the query fails.
     */
    public int getIdUsuarioByUsername(String username){
        int idUsuario = 0;
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select idUsuario from Usuario where username = ?")){
            
            st.setString(1, username);
            try(ResultSet rs = st.executeQuery()){
                if(rs.next()){
                    idUsuario = rs.getInt("idUsuario");
                }
            }
            
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return idUsuario;
    }
    
    /**
     * Maps the current row to a Usuario. prefijo is prepended only to Usuario's own columns; the
     * related objects are read with fixed prefixes p, gu, ca, ce and ter, so the row must come
     * from SQL_COMPLETA_USUARIO, SQL_USUARIO or a query with the same aliases. Returns null when
     * idUsuario is 0 or less, which includes a SQL NULL from an outer join because getInt returns
     * 0 for NULL.
     */
    public static Usuario rellenaUsuario(ResultSet rs, String prefijo){
        Usuario usuario = new Usuario();
        
        try{
            usuario.setIdUsuario(rs.getInt(prefijo + "idUsuario"));
            if(usuario.getIdUsuario() > 0){
                usuario.setAdUsername(rs.getString(prefijo + "ad_username"));
                usuario.setPassword(rs.getString(prefijo + "password"));
                // rellenaPersona returns null when the joined Persona id is 0, so idPersona can be
                // null on the result.
                usuario.setIdPersona(rellenaPersona(rs,"p"));
                usuario.setIdGrupoUsuario(rellenaGrupoUsuario(rs,"gu"));
                usuario.setCentroAlmacen(CentroAlmacenController.rellenaCentroAlmacen(rs, "ca"));
                // The centre is hung on the CentroAlmacen object, so a user whose centre/warehouse
                // pair is absent gets no centre either, even if the Centro row exists.
                if (usuario.getCentroAlmacen() != null){usuario.getCentroAlmacen().setCentro(CentroController.rellenaCentro(rs, "ce"));}
                // supervisor and externo are stored as numbers; only the value 1 means true, any
                // other value is false.
                usuario.setSupervisor(rs.getShort(prefijo + "supervisor") == 1);
                usuario.setImpresora(rs.getInt(prefijo + "impresora"));
                usuario.setImpresoraEtiqPalet(rs.getInt(prefijo + "impresora_etiq_palet"));
                usuario.setUsername(rs.getString(prefijo  + "username"));
                usuario.setNumTarjeta(rs.getString(prefijo + "numTarjeta"));
                // Reads the column named "Baja", matching the column name used in setUsuario's
                // INSERT.
                usuario.setBaja(rs.getInt(prefijo + "Baja") == 1);
                // getTimestamp returns null for a NULL date, so fechaBaja stays null for users
                // never deactivated.
                usuario.setFechaBaja(rs.getTimestamp(prefijo + "fechaBaja"));
                usuario.setFechaAlta(rs.getTimestamp(prefijo + "fechaAlta"));
                usuario.setBascula(rs.getInt(prefijo + "bascula"));
                usuario.setExterno(rs.getShort(prefijo + "externo") == 1);
                usuario.setIdLocale(rs.getString(prefijo + "idLocale"));
                // The third party is mapped only when the user references one; otherwise idTercero
                // stays unset rather than an empty object.
                if(rs.getInt(prefijo + "idTercero") > 0){
                    usuario.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
                }
                if(rs.getInt(prefijo + "idTerceroCentro") > 0){
                    // The centre of the third party is read with an empty prefix, so its columns
                    // must appear unprefixed in the row.
                    usuario.setIdTerceroCentro(TerceroCentroController.rellenaTerceroCentro(rs, ""));
                }
                usuario.setUsuarioServicio(rs.getInt(prefijo + "usuario_servicio") == 1);
                // idEquipo is read without the prefix, and an Equipo is built even when the column
                // is NULL, giving an Equipo with id 0.
                usuario.setIdEquipo(new Equipo(rs.getInt("idEquipo")));
            }else{
                usuario = null;
            }
        }catch(SQLException ex){
            // An exception midway leaves a partially filled Usuario, which is returned instead of
            // null.
            System.out.println("Rellena usuario-> " + ex.getMessage());
        }
        
        return usuario;
    }
    
    /**
     * Maps a GrupoUsuario from columns named prefijo plus field name. It always returns an object:
     * for a user with no group the left join gives NULLs, read as 0 for numbers and null for
     * descripcion.
     */
    public static GrupoUsuario rellenaGrupoUsuario(ResultSet rs, String prefijo){
        GrupoUsuario grupo = new GrupoUsuario();
        
        try{
            grupo.setIdGrupoUsuario(rs.getInt(prefijo + "idGrupoUsuario"));
            grupo.setDescripcion(rs.getString(prefijo + "descripcion"));
            grupo.setRol(rs.getShort(prefijo + "rol"));
            grupo.setConsulta(rs.getShort(prefijo + "consulta"));
            grupo.setAcceso(rs.getInt(prefijo + "acceso"));
            grupo.setIniciarAplicacion(rs.getInt(prefijo + "iniciarAplicacion"));
            grupo.setSaltarVerificacion(rs.getShort(prefijo + "saltarVerificacion"));
            grupo.setForzarCierre(rs.getShort(prefijo + "forzarCierre"));
            grupo.setPermitidoCambioCentro(rs.getShort(prefijo + "permitidoCambioCentro"));
            grupo.setEsTransportista(rs.getShort(prefijo + "esTransportista"));
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return grupo;
    }
    
    /**
     * Maps a Persona from prefixed columns; returns null when the id is 0 or less, i.e. no joined
     * Persona.
     */
    public static Persona rellenaPersona(ResultSet rs, String prefijo){
        Persona persona = new Persona();
        
        try{
            persona.setIdPersona(rs.getInt(prefijo + "idPersona"));
            if(persona.getIdPersona() > 0){
                persona.setApellidos(rs.getString(prefijo + "apellidos"));
                persona.setNombre(rs.getString(prefijo + "nombre"));
                persona.setDni(rs.getString(prefijo + "dni"));
                persona.setDomicilio(rs.getString(prefijo + "domicilio"));
                // The municipality is identified by the pair of province code and municipality
                // code, both kept as strings.
                persona.setMunicipio(new Municipio(rs.getString(prefijo + "idProvincia"), rs.getString(prefijo + "idMunicipio")));
                persona.setTelefono(rs.getString(prefijo + "telefono"));
                persona.setFax(rs.getString(prefijo + "fax"));
                persona.setMovil(rs.getString(prefijo + "movil"));
                persona.setEmail(rs.getString(prefijo + "email"));
                persona.setCp(rs.getString(prefijo + "cp"));
                persona.setPais(rs.getString(prefijo + "pais"));
            }else{
                persona = null;
            }
        }catch(SQLException ex){
            System.out.println("rellenaPersona -> " + ex.getMessage());
        }
        
        return persona;
    }
    
    /**
     * Creates or updates a user in one transaction: upserts the Persona, upserts the Usuario with
     * the Persona's id, then, if permissions are given, replaces the user's permission overrides.
     * Generated ids are written back into us, so the caller's object gains idPersona and idUsuario
     * after an insert. Any failure rolls everything back and is reported through the returned
     * Respuesta rather than thrown.
     */
    public Respuesta setUsuario(Usuario us, List<UsuarioDefinicionPermisos> permisos){
        
        String funcion = getClass().getName() + ".setUsuario";
        Respuesta respuesta = new Respuesta();
        ResultSet rs_key = null;
        
        PreparedStatement st = null;
        ResultSet rs = null;
        
        try{
            // Auto-commit is turned off before any statement so the Persona, Usuario and
            // permission writes commit or roll back together; the finally block turns it back on.
            conf.getConexion().getConexion().setAutoCommit(false);

            if(us == null){throw new Exception("Objeto Usuario es nulo.");}
            if(us.getIdPersona() == null){throw new Exception("Objeto Persona es nulo.");}
            if(us.getUsername() == null){throw new Exception("username no puede ser nulo");}
            
            // The duplicate-username check only applies to new users (null id); an existing user
            // keeps its id and the INSERT falls through to its ON DUPLICATE KEY UPDATE branch.
            if(us.getIdUsuario() == null){
                st = conf.getConexion().getConexion().prepareStatement("select 1 from Usuario where username = ?");
                st.setString(1, us.getUsername());
                rs = st.executeQuery();
                if(rs.next()){throw new Exception("El usuario " + us.getUsername() + " ya existe.");}
            }
            
            Persona p = us.getIdPersona();
            // Upsert of the Persona: with a known idPersona an existing row is updated in place,
            // with NULL the database assigns a new id. RETURN_GENERATED_KEYS asks the driver for
            // that id.
            st = conf.getConexion().getConexion().prepareStatement(
                      "insert into Persona "
                    + "(idPersona, "
                    + "     apellidos, "
                    + "     nombre, "
                    + "     dni, "
                    + "     domicilio, "
                    + "     idProvincia,  idMunicipio, "
                    + "     telefono, "
                    + "     fax, "
                    + "     movil, "
                    + "     email, "
                    + "     cp, "
                    + "     pais) "
                    + "values "
                    + " (?, "
                    + "            ?, "
                    + "             ?, "
                    + "             ?, "
                    + "         ?, "
                    + "             ?,  ?, "
                    + "             ?, "
                    + "             ?, "
                    + "             ?, "
                    + "         ?, "
                    + "             ?, "
                    + "             ?) "
                    + " on duplicate key update "
                    + " apellidos = values(apellidos), "
                    + " nombre = values(nombre), "
                    + " dni = values(dni), "
                    + " domicilio = values(domicilio), "
                    + " idProvincia = values(idProvincia), "
                    + " idMunicipio = values(idMunicipio), "
                    + " telefono = values(telefono), "
                    + " fax = values(fax), "
                    + " movil = values(movil), "
                    + " email = values(email), "
                    + " cp = values(cp), "
                    + " pais = values(pais) ", Statement.RETURN_GENERATED_KEYS);
            
            if(p.getIdPersona() == null){
                st.setNull(1, Types.NULL);
            }else{
                st.setInt(1, p.getIdPersona());
            }
            // Null text fields are stored as empty strings, so reading them back gives "" rather
            // than null.
            st.setString(2, (p.getApellidos() == null ? "" : p.getApellidos()));
            st.setString(3, (p.getNombre() == null ? "" : p.getNombre()));
            st.setString(4, (p.getDni() == null ? "" : p.getDni()));
            st.setString(5, (p.getDomicilio() == null ? "" : p.getDomicilio()));
            
            // An empty or missing province code is stored as NULL instead of "", and the
            // municipality code below follows the same rule.
            if(p.getMunicipio() == null || p.getMunicipio().getMunicipioPK() == null || p.getMunicipio().getMunicipioPK().getIdProvincia() == null || p.getMunicipio().getMunicipioPK().getIdProvincia().equals("")){
                st.setNull(6, Types.NULL);
            }else{
                st.setString(6, p.getMunicipio().getMunicipioPK().getIdProvincia());
            }
            
            if(p.getMunicipio() == null || p.getMunicipio().getMunicipioPK() == null || p.getMunicipio().getMunicipioPK().getIdMunicipio() == null || p.getMunicipio().getMunicipioPK().getIdMunicipio().equals("")){
                st.setNull(7, Types.NULL);
            }else{
                st.setString(7, p.getMunicipio().getMunicipioPK().getIdMunicipio());
            }
            
            st.setString(8, (p.getTelefono() == null ? "" : p.getTelefono()));
            st.setString(9, (p.getFax() == null ? "" : p.getFax()));
            st.setString(10, (p.getMovil() == null ? "" : p.getMovil()));
            st.setString(11, (p.getEmail() == null ? "" : p.getEmail()));
            st.setString(12, (p.getCp() == null ? "" : p.getCp()));
            st.setString(13, (p.getPais() == null ? "" : p.getPais()));
            st.executeUpdate();
            // If the driver returns a generated key, it is written into the caller's Persona so
            // the Usuario INSERT below links to it.
            rs_key = st.getGeneratedKeys();
            
            if(rs_key.next()){
                us.getIdPersona().setIdPersona(rs_key.getInt(1));
            }
            
            // Upsert of the Usuario row with its 24 parameters. On a duplicate key, username and
            // fechaAlta are not in the update list, so an existing user keeps its original
            // username and creation date.
            st = conf.getConexion().getConexion().prepareStatement(
                      "insert into Usuario "
                    + "(idUsuario, "
                    + "     username, "
                    + "     password, "
                    + "             idPersona, "
                    + "             idGrupoUsuario, "
                    + "             idCentro, "
                    + "            idAlmacen, supervisor, "
                    + "    impresora, "
                    + "    impresora_etiq_palet, "
                    + "   ad_username, "
                    + "             numTarjeta, "
                    + "             Baja, "
                    + "             fechaBaja, "
                    + " fechaAlta, "
                    + "     bascula, "
                    + "      externo, "
                    + "          idLocale, "
                    + " idTercero, "
                    + "     idTerceroCentro, "
                    + "                usuario_servicio, "
                    + " idEquipo, "
                    + " sinRendimientos,"
                    + "impresora_transporte) "
                    + "values "
                    + " (?, "
                    + "          ?, "
                    + "              ?, "
                    + "                       ?, "
                    + "               ?, "
                    + "                       ?, "
                    + "                   ?,  ?, "
                    + "              ?, "
                    + "              ?, "
                    + "                      ?, "
                    + "             ?, "
                    + "                      ?,  ?, "
                    + "               ?,  ?, "
                    + "              ?, "
                    + "             ?, "
                    + "                      ?, "
                    + " ?, "
                    + "                  ?, "
                    + "? , "
                    + "?, "
                    + "?)"
                    + " on duplicate key update "
                    + " password = values (password), "
                    + " idPersona = values(idPersona), "
                    + " idGrupoUsuario = values(idGrupoUsuario), "
                    + " idCentro = values(idCentro), "
                    + " idAlmacen = values(idAlmacen), "
                    + " supervisor = values(supervisor), "
                    + " impresora = values(impresora), "
                    + " impresora_etiq_palet = values(impresora_etiq_palet), "
                    + " ad_username = values(ad_username), "
                    + " numTarjeta = values(numTarjeta), "
                    + " Baja = values(Baja), "
                    + " fechaBaja = values(fechaBaja), "
                    + " bascula = values(bascula), "
                    + " externo = values(externo), "
                    + " idLocale = values(idLocale), "
                    + " idTercero = values(idTercero), "
                    + " idTerceroCentro = values(idTerceroCentro), "
                    + " usuario_servicio = values(usuario_servicio), "
                    + " idEquipo = values(idEquipo), "
                    + " sinRendimientos = values(sinRendimientos), "
                    + "impresora_transporte = values(impresora_transporte)", Statement.RETURN_GENERATED_KEYS);
            
            // A null id makes the database generate a new user id; otherwise the row with this id
            // is updated.
            if(us.getIdUsuario() == null){
                st.setNull(1, Types.NULL);
            }else{
                st.setInt(1, us.getIdUsuario());
            }
            st.setString(2, us.getUsername());
            st.setString(3, us.getPassword() == null ? "" : us.getPassword());
            // Falls back to Persona id 0 if no id is known at this point.
            if (us.getIdPersona() == null || us.getIdPersona().getIdPersona() == null){
               st.setInt(4, 0);
            }else{
               st.setInt(4, us.getIdPersona().getIdPersona()); 
            }
            
            if(us.getIdGrupoUsuario() == null || us.getIdGrupoUsuario().getIdGrupoUsuario() == null){
                st.setNull(5, Types.NULL);
            }else{
                st.setInt(5, us.getIdGrupoUsuario().getIdGrupoUsuario());
            }
            
            // These checks run after the Persona statement has already executed; the exception
            // still reaches the catch that rolls back, so that Persona change is undone.
            if(us.getCentroAlmacen() == null){throw new Exception("Objeto CentroAlmacen nulo.");}
            if(us.getCentroAlmacen().getCentroAlmacenPK() == null){throw new Exception("Objeto CentroAlmacenPK nulo.");}
            
            // Centre and warehouse ids of 0 or less are stored as NULL, so 0 cannot be saved as a
            // real id.
            if(us.getCentroAlmacen() == null || us.getCentroAlmacen().getCentroAlmacenPK() == null || us.getCentroAlmacen().getCentroAlmacenPK().getIdCentro() <= 0){
                st.setNull(6, Types.NULL);
            }else{
                st.setInt(6, us.getCentroAlmacen().getCentroAlmacenPK().getIdCentro());
            }
            if(us.getCentroAlmacen() == null || us.getCentroAlmacen().getCentroAlmacenPK() == null || us.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen() <= 0){
                st.setNull(7, Types.NULL);
            }else{
                st.setInt(7, us.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
            }
            
            st.setInt(8, (us.getSupervisor() ? 1 : 0));
            st.setInt(9, us.getImpresora());
            st.setInt(10, us.getImpresoraEtiqPalet());
            
            st.setString(11, us.getAdUsername() == null ? "" : us.getAdUsername());
            st.setString(12, us.getNumTarjeta() == null ? "" : us.getNumTarjeta());
            
            st.setInt(13, (us.getBaja() ? 1 : 0));
            
            // Deactivated users get their own fechaBaja, or the current time if none is set;
            // active users always get NULL, so reactivating a user clears the date.
            if(us.getBaja() && us.getFechaBaja() == null){
                st.setTimestamp(14, new Timestamp(new Date().getTime()));
            }else if(us.getBaja() && us.getFechaBaja() != null){
                st.setTimestamp(14, new Timestamp(us.getFechaBaja().getTime()));
            }else{
                st.setNull(14, Types.NULL);
            }
            
            // New users without a fechaAlta get the current time; on update this value is ignored
            // because fechaAlta is not in the update list.
            if(us.getFechaAlta() == null){
                st.setTimestamp(15, new Timestamp(new Date().getTime()));
            }else{
                st.setTimestamp(15, new Timestamp(us.getFechaAlta().getTime()));
            }
            
            st.setInt(16, us.getBascula());
            st.setInt(17, (us.getExterno() ? 1 : 0));
            
            // A missing or empty locale is saved as "es".
            if(us.getIdLocale() == null || us.getIdLocale().equals("")){
                st.setString(18, "es");
            }else{
                st.setString(18, us.getIdLocale());
            }
            
            // Third-party ids of 0 or less are stored as NULL.
            if(us.getIdTercero() == null || us.getIdTercero().getIdTercero() <= 0){
                st.setNull(19, Types.NULL);
            }else{
                st.setLong(19, us.getIdTercero().getIdTercero());
            }
            
            if(us.getIdTerceroCentro() == null || us.getIdTerceroCentro().getIdTerceroCentro() == null){
                st.setNull(20, Types.NULL);
            }else{
                st.setInt(20, us.getIdTerceroCentro().getIdTerceroCentro());
            }
            
            st.setInt(21, (us.isUsuarioServicio() ? 1 : 0));
            
            if(us.getIdEquipo() == null || us.getIdEquipo().getIdEquipo() == null){
                st.setNull(22, Types.NULL);
            }else{
                st.setInt(22, us.getIdEquipo().getIdEquipo());
            }
            
            st.setShort(23, (us.getSinRendimientos() ? (short)1 : (short)0));
            st.setInt(24, us.getImpresoraTransporte());
            
            st.executeUpdate();
            
            // After an INSERT the new user id is copied back into us; the permission statements
            // below use it, so it must be set by now.
            rs_key = st.getGeneratedKeys();
            
            if(rs_key.next()){
                us.setIdUsuario(rs_key.getInt(1));
            }
            
            // A null or empty permission list leaves the user's existing UsuarioPermisos rows
            // untouched; a non-empty list replaces them completely.
            if(permisos != null && permisos.size() > 0){
                
                // All current overrides are deleted first, so only permissions inserted in the
                // loop below remain after commit.
                st = conf.getConexion().getConexion().prepareStatement("DELETE FROM UsuarioPermisos "
                                                                        + " WHERE idUsuario = ? ");
                st.setInt(1, us.getIdUsuario());
                st.executeUpdate();
                
                UsuarioDefinicionPermisosController ctl = new UsuarioDefinicionPermisosController(conf);
                UsuarioDefinicionPermisos permiso_general = null;
                for(UsuarioDefinicionPermisos pu : permisos){
                    // Each permission is compared with its general definition looked up by campo;
                    // when no definition is found for the field it is skipped, so it is neither
                    // stored nor kept.
                    permiso_general = ctl.getPermiso(pu.getCampo());
                    boolean insertar = false;
                    
                    if(permiso_general != null){
                        
                        int valor_defecto_int;

                        // The default value is parsed as an integer for types 0 and 1; a
                        // non-numeric default counts as 0.
                        try{
                            valor_defecto_int = Integer.parseInt(permiso_general.getValorPorDefecto());
                        }catch(NumberFormatException e){
                            valor_defecto_int = 0;
                        }

                        // Only values that differ from the general default are stored as
                        // overrides. Types: 0 compares the validar flag with the default, 1
                        // compares integers, 2 compares strings, 3 stores any non-empty mvalor;
                        // any other type is never inserted.
                        switch(permiso_general.getTipoCampo()){
                            case 0: 
                                // Example: default "1" and validar true give 1 == 1, so nothing is
                                // stored; validar false gives 0 != 1 and the override is inserted.
                                insertar = (valor_defecto_int != (pu.getValidar() ? 1: 0)); break;
                            case 1:
                                int valor_usuario_int;
                                
                                try {
                                    valor_usuario_int = Integer.parseInt(pu.getValor());
                                }catch(NumberFormatException e){
                                    valor_usuario_int = 0;
                                }
                                
                                // Example: default "5" and user value "8" differ and are stored; a
                                // non-numeric user value counts as 0, so it equals a default of
                                // "0" or a non-numeric default.
                                insertar = (valor_defecto_int != valor_usuario_int);
                                break;
                            case 2:
                                String valor_defecto_string;
                                
                                try{
                                    valor_defecto_string = permiso_general.getValorPorDefecto();
                                }catch(Exception e){
                                    valor_defecto_string = "";
                                }
                                
                                String valor_usuario_string;
                                
                                try{
                                    valor_usuario_string = pu.getValor();
                                }catch(Exception e){
                                    valor_usuario_string = "";
                                }
                                
                                // Type 2 compares exactly and case-sensitively: default "A4" and
                                // user value "a4" count as different and are stored.
                                insertar = !valor_defecto_string.equals(valor_usuario_string);
                                break;
                            case 3: 
                                try{
                                    valor_usuario_string = pu.getMvalor();
                                }catch(Exception e){
                                    valor_usuario_string = "";
                                }
                                
                                // Type 3 does not consult the default at all; any non-empty mvalor
                                // is stored.
                                insertar = !valor_usuario_string.equals("");
                                break;
                        }
                        
                        // The upsert form keeps a campo repeated in the list from failing: the
                        // later entry overwrites validar, valor and mvalor of the earlier one.
                        if(insertar){
                            st = conf.getConexion().getConexion().prepareStatement(
                                      "insert into UsuarioPermisos "
                                    + " (idUsuario, "
                                    + "    campo, "
                                    + "      validar, "
                                    + "       valor, "
                                    + "     mvalor) "
                                    + "values "
                                    + " (?, "
                                    + "           ?, "
                                    + "              ?, "
                                    + "               ?, "
                                    + "           ?) "
                                    + " on duplicate key update "
                                    + " validar = values(validar), "
                                    + " valor = values(valor), "
                                    + " mvalor = values(mvalor) ");

                            st.setInt(1, us.getIdUsuario());
                            st.setString(2, pu.getCampo());
                            st.setInt(3, (pu.getValidar() ? 1 : 0));

                            // valor is only kept for types 1 and 2 and mvalor only for type 3; the
                            // unused column is written as an empty string.
                            if(permiso_general.getTipoCampo() == 1 || permiso_general.getTipoCampo() == 2){
                                st.setString(4, (pu.getValor() == null ? "" : pu.getValor()));
                            }else{
                                st.setString(4, "");
                            }

                            if(permiso_general.getTipoCampo() == 3){
                                    st.setString(5, (pu.getMvalor() == null ? "" : pu.getMvalor()));
                            }else{
                                st.setString(5, "");
                            }
                            st.executeUpdate();
                        }
                    }
                }
            }
            
            // Commit happens only after every statement has succeeded, including all permission
            // writes.
            conf.getConexion().getConexion().commit();
            
        }catch(SQLException ex){
            // SQL errors put the function name and message into the Respuesta so the caller sees
            // the failure.
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
            try{
                // Rollback undoes the Persona, Usuario and permission writes made in this call.
                conf.getConexion().getConexion().rollback();
            }catch(SQLException ex1){
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex1);
            }
        }catch(Exception ex){
            // Validation exceptions and any other runtime error land here and are rolled back the
            // same way.
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
            try{
                conf.getConexion().getConexion().rollback();
            }catch(SQLException ex1){
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex1);
            }
        }finally{
            
            try{
                // Auto-commit is restored on every path so later work on the same connection is
                // not left inside an open transaction.
                conf.getConexion().getConexion().setAutoCommit(true);
            }catch(SQLException ex){
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
            }
            
            try{
                // Close failures are ignored because the outcome is already decided in the
                // Respuesta.
                if(rs_key != null){rs_key.close();}
                if(st != null){st.close();}
                if(rs != null){rs.close();}
            }catch(SQLException ex){}
        }
        
        return respuesta;
    }
    
    /**
     * Deletes a user and its Persona in one transaction, reporting problems through the returned
     * Respuesta. getIdUsuario is compared after unboxing, so a null id ends in the generic catch
     * and yields an error Respuesta.
     */
    public Respuesta delUsuario(Usuario us){
        
        String funcion = getClass().getName() + ".delUsuario";
        Respuesta respuesta = new Respuesta();
        
        PreparedStatement st = null;
        
        try{
            conf.getConexion().getConexion().setAutoCommit(false);

            if(us == null){throw new Exception("Objeto Usuario es nulo.");}
            // Both ids must be positive; otherwise nothing is deleted and the message goes into
            // the Respuesta.
            if(us.getIdUsuario() <= 0){throw new Exception("IdUsuario <= 0");}
            if(us.getIdPersona() == null){throw new Exception("Objeto Persona es nulo.");}
            if(us.getIdPersona().getIdPersona() <= 0){throw new Exception("Persona <= 0");}
            
            // Usuario is deleted before Persona since the Usuario row points to the Persona; if
            // either delete fails both are rolled back.
            st = conf.getConexion().getConexion().prepareStatement("delete from Usuario where idUsuario = ? ");
            st.setInt(1, us.getIdUsuario());
            st.executeUpdate();
            
            st = conf.getConexion().getConexion().prepareStatement("delete from Persona where idPersona = ? ");
            st.setInt(1, us.getIdPersona().getIdPersona());
            st.executeUpdate();
            
            // Commit only after both deletes have succeeded.
            conf.getConexion().getConexion().commit();
            
        }catch(SQLException ex){
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
            try{
                conf.getConexion().getConexion().rollback();
            }catch(SQLException ex1){
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex1);
            }
        }catch(Exception ex){
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
            try{
                conf.getConexion().getConexion().rollback();
            }catch(SQLException ex1){
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex1);
            }
        }finally{
            
            try{
                conf.getConexion().getConexion().setAutoCommit(true);
            }catch(SQLException ex){
                // Auto-commit is restored whether the delete committed or rolled back.
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
            }
            
            try{
                if(st != null){st.close();}
            }catch(SQLException ex){}
        }
        
        return respuesta;
    }
    
    /**
     * Returns false only when the username exists, belongs to a service user and usuario_login is
     * not "ADMIN" ignoring case; an unknown username or a query error leaves the answer true.
     */
    public boolean usuarioPuedeModificarse(String username, String usuario_login){
        boolean puede_modificarse = true;
        
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(" select usuario_servicio "
                                                                                    + " from "
                                                                                    + " Usuario "
                                                                                    + " where username = ? ")){
            st.setString(1, username);
            
            try( ResultSet rs = st.executeQuery()){
                // Example: a service user edited with login "Admin" gives true, with login "maria"
                // gives false; a regular user is modifiable for any login.
                if(rs.next() && (rs.getInt("usuario_servicio") == 1 && !usuario_login.toUpperCase().equals("ADMIN"))){
                    puede_modificarse = false;
                }
            }
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return puede_modificarse;
    }
    
    /**
     * Returns "nombre apellidos" lines for the given user ids, each ending with a newline. The
     * order follows the database result, not the order of ids, and ids with no match simply
     * produce no line.
     */
    public List<String> getNombresByIds(List<Integer> ids){
        List<String> result = new ArrayList<>();
        
        try{
            // An empty list would produce "IN ()", which is invalid SQL, so it returns early with
            // an empty result.
            if(ids.isEmpty()){
                return result;
            }
            // The IN list is taken from List.toString minus the brackets: [4, 9, 12] becomes "4,
            // 9, 12".
            try( Statement st = conf.getConexion().getConexion().createStatement(); 
                    ResultSet rs = st.executeQuery("SELECT P.nombre, P.apellidos\n"
                + "FROM Usuario U\n"
                + "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n"
                + "WHERE idUsuario IN (" + ids.toString().substring(1, ids.toString().length() - 1) + ")")){
                while(rs.next()){
                    // A missing Persona or missing name part appears as the text "null" because
                    // the values are concatenated directly.
                    result.add(rs.getString("nombre") + " " + rs.getString("apellidos") + "\n");
                }}
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        
        return result;
    }
    
    /**
     * Returns the username and password of the user with id 1 from the almacenmpapel schema, as a
     * two-element list in that order. If that row is missing both elements keep their initial
     * empty values; on a SQL error the list is empty.
     */
    public List<String> getAdmin(){
        List<String> result = new ArrayList<>();
        String password = "";
        String username = "";
        try{
            Statement st = conf.getConexion().getConexion().createStatement();
            ResultSet rs = st.executeQuery("SELECT u.username as nombre,u.password as contraseña\n"
                                            + "FROM almacenmpapel.Usuario u\n"
                                            + "where u.idUsuario = 1");
          
            if(rs.next()){
                username = rs.getString("nombre");
                password = rs.getString("contraseña");
            }
            
            rs.close();
            st.close();
            // The username is always added first and the password second, so callers read them by
            // position.
            result.add(username);
            result.add(password);
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }
    
    /**
     * Builds label print data for one user by passing the user's fields to
     * ComunController.generaZPL with the given format, client identification and number of copies.
     * The outcome is reported through ret, which starts as OK and is switched to error when the
     * user is missing or SQL fails.
     */
    public List<String> getImprimirEtiquetaUsuario(int idUsuario, String formatoEtiqueta, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta ret){
        String funcion = "UsuarioController.getImprimirEtiquetaUsuario";
        // ret is marked OK first so the later correcto() check reflects only errors from this
        // call.
        ret.respuestaOK();          
        
        List<String> etiqueta = new ArrayList<>();
        Map<String,String> lista = new HashMap<>();
    
        PreparedStatement stAux = null;
        ResultSet rsAux = null;
        
        try{
            // The display name falls back to the username when nombre and apellidos are both empty
            // or missing, the same rule as in getUsuarioBaja0.
            String sqlAux = "SELECT U.idUsuario, U.username, U.numTarjeta, \n"
                        + "       if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario \n"
                        + "FROM Usuario U \n"
                        + "LEFT JOIN Persona P ON U.idPersona = P.idPersona \n"
                        + "WHERE U.idUsuario = " + idUsuario;
            
            stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
            rsAux = stAux.executeQuery();
            
            if (rsAux.next()){
                // The map keys are the names the label format receives the values under, so
                // renaming a key changes what the label gets.
                lista.put("idUsuario",rsAux.getString("idUsuario"));
                lista.put("username",rsAux.getString("username"));
                lista.put("Tarjeta",rsAux.getString("numTarjeta"));
                lista.put("NombreUsuario",rsAux.getString("nombreUsuario"));                
            }else{
                // An unknown user id sets the error and the check below skips label generation.
                ret.respuestaError("Usuario indicado no existe");
            }
            
            // The label is generated only while ret is still correct; generaZPL also receives ret
            // and can report its own errors there.
            if (ret.correcto()){
                etiqueta = ComunController.generaZPL(formatoEtiqueta, lista, identificacionCliente, copias, "", ret);
            }
        }
        catch(SQLException ex){
            System.out.println(funcion + ": ERROR SQLException -> " + ex.getMessage());
            // The SQL error message is also handed to the Configuracion's getMensaje besides being
            // printed and stored in ret.
            conf.getMensaje(funcion + ": ERROR SQLException -> " + ex.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + ex.getMessage());           
        }finally{
            try{
                if(rsAux != null){rsAux.close();}
                if(stAux != null){stAux.close();}
            }catch(SQLException ex){
                Logger.getLogger(UsuarioController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }       
        
        // Returns an empty list whenever the user is unknown or the query failed; otherwise
        // whatever generaZPL produced.
        return etiqueta;
    }
}

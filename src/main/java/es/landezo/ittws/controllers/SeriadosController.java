/*
 * Reads serial-number rows from the Seriados table over the JDBC connection held by the
 * Configuracion and maps them into Seriados entities with linked Articulo, Centro and Admision
 * objects. It also sends new serial lists to a remote import service as JSON. Most queries share
 * rellenaSeriado to map a row, then overwrite or add the joined columns it does not cover. Every
 * database method catches SQLException, prints its message and returns what it has built so far,
 * so callers get an empty or partial list, or false, rather than an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.Seriados;
import es.landezo.ittws.controllers.entities.SeriadosPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.wsAlmacen.ListaSeriadosArticuloAdmision;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class SeriadosController {

    /**
     * Supplies the JDBC connection that every query method prepares its statement on.
     */
    private Configuracion conf;

    public SeriadosController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Recupera todos los seriados de la BBDD
     */
    public List<Seriados> getSeriados() {
        List<Seriados> l = new ArrayList<>();

        // The joins are LEFT so serials whose article or centre row is missing still appear, with
        // null article and centre columns. A.referencia is aliased because S.* already brings a
        // referencia column of its own.
        String sql = "SELECT S.*, A.referencia as referenciaArticulo, A.descripcion, A.codigo_barras, C.nombre as nombreCentro \n"
                + " FROM Seriados S \n"
                + " LEFT JOIN Articulo A on A.idArticulo = S.idArticulo \n"
                + " LEFT JOIN Centro C on C.idCentro = S.idCentro \n"
                + " ORDER BY S.idArticulo, S.idAdmision";
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                Seriados s = rellenaSeriado(rs,"");
                // rellenaSeriado fills the article reference from the serial's own referencia
                // column; this replaces it with the article's reference from the join.
                s.getArticulo().setReferencia(rs.getString("referenciaArticulo"));
                l.add(s);
            }
        } catch (SQLException ex) {
            // On failure the rows read before the error are still returned.
            System.out.println("getSeriados -> " + ex.getMessage());
        }
        return l;
    }
    
    public List<Seriados> getSeriadosConsulta(int idCentro, String filtroArticulo, Date fechaInicio, Date fechaFin, int idAdmision, int idExpedicion, String sscc){
        List<Seriados> l = new ArrayList<>();
        // Filters other than the centre build up here so the method can tell whether any of them
        // was given.
        String where = "";
        String sql = "SELECT S.*, A.referencia as referenciaArticulo, A.descripcion, A.codigo_barras, C.nombre as nombreCentro, E.idCentro as centroExpedicion, E.idAlmacen as almacenExpedicion, \n"
                + " AD.idCentro as centroAdmision, AD.idAlmacen as almacenAdmision \n"
                + " FROM Seriados S \n"
                + " LEFT JOIN Articulo A on A.idArticulo = S.idArticulo \n"
                + " LEFT JOIN Centro C on C.idCentro = S.idCentro \n"
                + " LEFT JOIN Expedicion E on E.idExpedicion = S.idExpedicion \n"
                + " LEFT JOIN Admision AD on AD.idAdmision = S.idAdmision \n"
                + " WHERE 1 = 1 \n";
        
        // -1 means any centre. The centre filter goes straight into sql, not into where, so on its
        // own it still leaves the date range applied.
        if (idCentro != -1) {
            sql += " AND S.idCentro = " + idCentro + " \n";
        }
        
        // The text is pasted after IN unchanged, so the caller must pass a complete parenthesized
        // list such as ('A1','A2').
        if (filtroArticulo != null && !filtroArticulo.isEmpty()) {
            where += " AND S.idArticulo in " + filtroArticulo + " \n";
        }
        
        // Zero or negative ids mean no filter, here for admission and below for expedition.
        if ( idAdmision > 0) {
            where += " AND S.idAdmision = " + idAdmision;
        }
        
        if (idExpedicion > 0 ) {
            where += " AND S.idExpedicion = " + idExpedicion;
        }
        
        // The SSCC is the only bound parameter, so it is always placeholder 1.
        if ( sscc != null && !sscc.isEmpty() ) {
            where += " AND S.sscc = ? \n";
        }
        
        // Sin otros filtros se limita por el rango de fechas de entrada
        if ( where.isEmpty() ) {
            // Both days are inclusive, from 00:00:00 of the start day to 23:59:59 of the end day.
            // Example: idCentro 3 with no other filter gives the centre condition plus this range,
            // while idAdmision 5 drops the range entirely.
            sql += " AND S.fechaEntrada between '" +  Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' AND '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" + " \n";
        } else {
            sql += where;
        }
        
        sql += " ORDER BY S.idArticulo, S.idAdmision";
        
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            // Binding must follow the same test that added the placeholder, or executeQuery fails
            // on an unset parameter.
            if (sscc != null && !sscc.isEmpty()) {
                st.setString(1, sscc);
            }
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    Seriados s = rellenaSeriado(rs,"");
                    s.getArticulo().setReferencia(rs.getString("referenciaArticulo"));
                    // Admission and expedition locations come from the joins; with no matching row
                    // getInt reads the SQL NULL as 0.
                    s.getIdAdmision().setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("centroAdmision"), rs.getInt("almacenAdmision"))));
                    
                    s.setIdCentroExpedicion(rs.getInt("centroExpedicion"));
                    s.setIdAlmacenExpedicion(rs.getInt("almacenExpedicion"));
                    
                    l.add(s);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getSeriadosConsulta -> " + ex.getMessage());
        }
        
        return l;
    }
    
    /**
     * Lists the serials of one article received in one admission. Each result carries only its
     * key, an Articulo holding the article id and an Admision holding the admission id.
     */
    public List<Seriados> getSeriadosArticuloAdmision(String idArticulo, int idAdmision) {
        List<Seriados> l = new ArrayList<>();

        String sql = "SELECT * \n"
                + " FROM Seriados  \n"
                + " WHERE idAdmision = ? and idArticulo = ? \n";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            // Parameter order follows the WHERE clause: admission first, article second.
            st.setInt(1, idAdmision);
            st.setString(2, idArticulo);
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                // Mapped by hand because rellenaSeriado reads joined columns such as nombreCentro
                // that this query does not select.
                Seriados s = new Seriados();
                s.setSeriadosPK(new SeriadosPK(rs.getString("idArticulo"), rs.getString("seriado") ));
                s.setArticulo(new Articulo((rs.getString("idArticulo"))));
                s.setIdAdmision(new Admision(rs.getInt("idAdmision")));
                
                l.add(s);
            }
            
            rs.close();
            st.close();
        } catch (SQLException ex) {
            System.out.println("getSeriadosConsulta -> " + ex.getMessage());
        }
        return l;
    }
    
    
    /**
     * Maps one row onto a new Seriados, reading each column as prefijo plus its name, so a query
     * with prefixed aliases can reuse it; callers here pass an empty prefix. The row must also
     * carry nombreCentro, descripcion and codigo_barras. If a column is missing, the SQLException
     * is printed and the object is returned filled only up to that column.
     */
    public static Seriados rellenaSeriado(ResultSet rs, String prefijo) {
        Seriados s = new Seriados();
        try {
            s.setFechaEntrada(rs.getTimestamp(prefijo + "fechaEntrada"));
            // getInt gives 0 when idExpedicion is NULL, so 0 stands for no expedition.
            s.setIdExpedicion(rs.getInt(prefijo + "idExpedicion"));
            s.setReferencia(rs.getString(prefijo + "referencia"));
            s.setReferencia(rs.getString(prefijo + "referencia"));
            s.setReferencia2(rs.getString(prefijo + "referencia2"));
            s.setReferencia3(rs.getString(prefijo + "referencia3"));
            s.setSscc(rs.getString(prefijo + "sscc"));
            s.setSeriadosPK(new SeriadosPK(rs.getString(prefijo + "idArticulo"), rs.getString(prefijo + "seriado")));
            s.setIdCentro(new Centro(rs.getInt(prefijo + "idCentro"), rs.getString(prefijo + "nombreCentro")));
            s.setArticulo(new Articulo(rs.getString(prefijo + "idArticulo")));
            
            // This is the serial's referencia column, not the article's; callers that join
            // Articulo overwrite it.
            s.getArticulo().setReferencia(rs.getString(prefijo + "referencia"));
            s.getArticulo().setDescripcion(rs.getString(prefijo + "descripcion"));
            s.getArticulo().setCodigoBarras(rs.getString(prefijo + "codigo_barras"));
            
            s.setIdAdmision(new Admision(rs.getInt(prefijo + "idAdmision")));
        } catch (SQLException ex) {
            System.out.println("rellenaSeriado -> " + ex.getMessage());
        }
        return s;
    }

    /**
     * Serializes the list to JSON and posts it to the import server's importar/seriados endpoint,
     * sending user and password both in the query string and as a Basic authorization token. The
     * base URL comes from the entity Configuracion passed in, not from the one this controller
     * holds. The reply is cast to Respuesta.
     */
    public Respuesta addSeriadosArticuloAdmision(ListaSeriadosArticuloAdmision lsaa, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        String json = CallREST.objectToJson(lsaa);
        return (Respuesta) CallREST.post(config.getUrlServidorImportacion() + "importar/seriados?usuario=" + usuario + "&password=" + password,
                json,
                Respuesta.class,
                CallREST.Authorization.BASIC,
                CallREST.generateToken(usuario, password),
                new es.landezo.utiles.rest.Respuesta());
    }

    /**
     * Función encargada de comprobar si un seriado existe en Seriados.
     */
    public boolean seriadoExiste(String idSeriado) {
        // The match is on the seriado column alone, so a serial stored under any article counts.
        // One row is enough for true, and a query error also yields false.
        boolean existe = false;

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select seriado FROM Seriados where seriado = ?");) {
            st.setString(1, idSeriado);
            try (ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    existe = true;
                }
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return existe;
    }

    public List<Seriados> getSeriadosConExpedicion(int idExpedicion) {
        List<Seriados> l = new ArrayList<>();
        
        // The serial's referencia is aliased so it does not clash with the article's referencia
        // from the join. Only the selected columns are mapped; centre, admission and entry date
        // stay unset.
        String sql = "SELECT S.idArticulo, A.idArticuloDeposito, A.referencia as referenciaArticulo, A.descripcion, A.codigo_barras, \n"
                + "S.seriado, S.referencia as referenciaSeriado, S.referencia2, S.referencia3 \n"
                + "FROM Seriados S \n"
                + "LEFT JOIN Articulo A on A.idArticulo = S.idArticulo\n"
                + "WHERE idExpedicion = " + idExpedicion;
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery();
        ) {
            while (rs.next()) {
                Seriados s = new Seriados();
                s.setArticulo(new Articulo((rs.getString("idArticulo"))));
                s.setSeriadosPK(new SeriadosPK(rs.getString("idArticulo"), rs.getString("seriado")));
                s.setReferencia(rs.getString("referenciaSeriado"));
                s.setReferencia2(rs.getString("referencia2"));
                s.setReferencia3(rs.getString("referencia3"));
                s.getArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito") );
                s.getArticulo().setReferencia(rs.getString("referenciaArticulo") );
                s.getArticulo().setDescripcion(rs.getString("descripcion") );
                s.getArticulo().setCodigoBarras(rs.getString("codigo_barras") );
                
                l.add(s);
            }
        } catch (SQLException ex) {
            System.out.println("getSeriadosConExpedicion -> " + ex.getMessage());
        }

        return l;
    }
    
    public boolean comprobarSeriados(int idExpedicion){
        boolean exist = false;
        
        // SELECT 1 only tests presence: the first row decides the result, and false is also
        // returned when the query fails.
        String sql = "SELECT 1 FROM Seriados WHERE idExpedicion = "+ idExpedicion;
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery();
        ) {
            if(rs.next()){
                exist = true;
            } else {
                exist = false;
            }
            
        } catch (SQLException ex) {
            System.out.println("getSeriadosConExpedicion -> " + ex.getMessage());
        }
        
        return exist;
    }
    
}

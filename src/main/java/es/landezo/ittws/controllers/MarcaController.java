/*
 * Reads and writes rows of the Marca table over the JDBC connection reached through the shared
 * Configuracion, mapping rows into Marca objects with rellenaMarca or rellenaMarcaCompleto.
 * Readers catch SQLException, print the message and return what they had so far: an empty Marca, a
 * partial list, zero or false. Writers return a Respuesta that is left untouched on success and is
 * marked through respuestaError, with the method label and message, on any exception. setMarca
 * sets the session variable @idUsuario in a separate statement before its upsert, so the upsert
 * sees it only if both statements reach the same session.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class MarcaController {
    
    /**
     * Each method fetches the connection anew through getConexion().getConexion() and closes only
     * its own statements and result sets, never the connection.
     */
    private final Configuracion conf;

    public MarcaController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Returns a fresh empty Marca, not null, both when no row matches and when the query fails, so
     * the return value alone cannot tell the two apart.
     */
    public Marca getMarca(String idMarca) {
        Marca marca = new Marca();
            
        try {
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select m.* from Marca m where m.idMarca=?")) {
                st.setString(1, idMarca);
                try (ResultSet rs = st.executeQuery()) {
                    if(rs.next()) {
                        // The prefix is empty because m.* yields plain column names; this mapper
                        // reads fechaUltModif as a date without its time.
                        marca = rellenaMarca(rs, "");
                    }
                }
            }                 
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
            
        return marca;
    }
    
    public List<Marca> getMarcas() {
        List<Marca> marcas = new ArrayList<>();
        
        try {
            // Each if() picks the trimmed full name and falls back to username when it is blank.
            // concat_ws skips nulls, so nombre 'Ana' with null apellidos gives 'Ana'. A missing
            // Persona row gives '' and thus the username. The deposit name is '' when the brand
            // has no deposit third party.
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                      "SELECT M.*, \n"
                    + " if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioCreacion, \n"
                    + " if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombreUsuarioUltModif, \n"
                    + " if( M.idTerceroDeposito is null, '', TD.razon_social) as nombre_tercero_deposito \n"
                    + " FROM Marca M \n"
                    + " LEFT JOIN Usuario U1 ON U1.idUsuario = M.idUsuarioCreacion \n"
                    + " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                    + " LEFT JOIN Usuario U2 ON U2.idUsuario = M.idUsuarioUltModif \n"
                    + " LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n"
                    + " LEFT JOIN Tercero TD ON TD.idTercero = M.idTerceroDeposito")) {
                try (ResultSet rs = st.executeQuery()) {
                    while(rs.next()) {
                        // rellenaMarcaCompleto needs the aliased columns this query adds
                        // (nombreUsuarioCreacion, nombreUsuarioUltModif, nombre_tercero_deposito).
                        // Without them it stops at the first missing one and leaves later fields
                        // unset.
                        marcas.add(rellenaMarcaCompleto(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return marcas;    
    }
    
    /**
     * Fills only id and name, for selection lists. Every other Marca field keeps its default.
     */
    public List<Marca> getMarcasSeleccion() {
        List<Marca> marcas = new ArrayList<>();
        Marca m;
        
        String sql = "SELECT idMarca, nombre FROM Marca";
        
        try {
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while(rs.next()) {
                        m = new Marca();
                        m.setIdMarca(rs.getString("idMarca"));
                        m.setNombre(rs.getString("nombre"));
                        marcas.add(m);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return marcas;
    }
    
    public Respuesta setMarca(Marca m, int idUsuario) {
        String funcion = this.getClass().getName() + ".setMarca";
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            if (m == null) {
                throw new Exception("Objeto Marca es nulo.");
            }
            
            // A null id also throws here, from isEmpty itself, and the general catch below turns
            // it into an error Respuesta just like an empty id.
            if (m.getIdMarca().isEmpty()) {
                throw new NullPointerException("idMarca nulo o vacío");
            }
            
            // idUsuario is an int, so only digits go into the text. The first statement is closed
            // before st is reused, so the finally block only has to close the upsert.
            st = this.conf.getConexion().getConexion().prepareStatement(
                    "SET @idUsuario = " + idUsuario);
            st.executeUpdate();
            st.close();
            
            // On a new id all seven columns are written. On a duplicate key only nombre,
            // embalajeEspecial, prioritarioReposicion and stockTienda change, so the deposit
            // columns of an existing brand are never altered here. Parameters 8 to 11 repeat the
            // values of 2 to 5.
            st = this.conf.getConexion().getConexion().prepareStatement(
                        "insert into Marca(idMarca,nombre,embalajeEspecial,prioritarioReposicion, stockTienda, idTerceroDeposito, idMarcaDeposito) "
                        + "values(?,?,?,?,?,?,?) "
                        + "on duplicate key update nombre=?, embalajeEspecial=?, prioritarioReposicion=?, stockTienda=?", 
                        java.sql.Statement.RETURN_GENERATED_KEYS);
            st.setString(1, m.getIdMarca());
            st.setString(2, m.getNombre());
            // Booleans are stored as 1 or 0; stockTienda is sent as a short.
            st.setInt(3, (m.getEmbalajeEspecial()) ? 1 : 0);
            st.setInt(4, (m.getPrioritarioReposicion()) ? 1 : 0);
            st.setShort(5, (m.isStockTiendaBoolean()) ? (short)1 : (short)0);
            // A deposit third party id of zero or less means none: both deposit columns become
            // NULL, and any idMarcaDeposito is dropped. For example, id 0 with idMarcaDeposito
            // "X-3" inserts two NULLs.
            if ( m.getIdTerceroDeposito() <= 0 ) {
                st.setNull(6, Types.NULL);
                st.setNull(7, Types.NULL);
            } else {
                st.setLong(6, m.getIdTerceroDeposito());
                st.setString(7, m.getIdMarcaDeposito());
            }
            st.setString(8, m.getNombre());
            st.setInt(9, (m.getEmbalajeEspecial()) ? 1 : 0);
            st.setInt(10, (m.getPrioritarioReposicion()) ? 1 : 0);
            st.setShort(11, (m.isStockTiendaBoolean()) ? (short)1 : (short)0);
            st.executeUpdate();      
            
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " +  e.getMessage());
            System.out.println(funcion + ": " +  e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if(st != null) st.close();
                if(rs != null) rs.close();
                if(rs_key != null) rs_key.close();
            } catch (SQLException e) {
            }
        }
        
        return r;
    }  
    
    /**
     * Ensures a row exists with only the id. On a duplicate key, setting idMarca to itself changes
     * nothing, so an existing brand is left as it was. Errors carry the same ".setMarca" label as
     * setMarca.
     */
    public Respuesta setMarca2(Marca m) {
        String funcion = this.getClass().getName() + ".setMarca";
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            if (m == null) {
                throw new Exception("Objeto Marca es nulo.");
            }
            
            if (m.getIdMarca().isEmpty()) {
                throw new NullPointerException("idMarca nulo o vacío");
            }
            
            st = this.conf.getConexion().getConexion().prepareStatement(
                        "insert into Marca(idMarca) "
                        + "values(?) "
                        + "on duplicate key update idMarca=?", 
                        java.sql.Statement.RETURN_GENERATED_KEYS);
            st.setString(1, m.getIdMarca());
            st.setString(2, m.getIdMarca());
            st.executeUpdate();     
            
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " +  e.getMessage());
            System.out.println(funcion + ": " +  e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if(st != null) st.close();
                if(rs != null) rs.close();
                if(rs_key != null) rs_key.close();
            } catch (SQLException e) {
            }
        }
        
        return r;
    }   
    
    /**
     * A null Marca raises NullPointerException, which the general catch reports. An id with no
     * matching row deletes nothing and still returns an untouched Respuesta.
     */
    public Respuesta deleteMarca(Marca m) {
        String funcion = this.getClass().getName() + ".deleteMarca";
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        
        try {
            st = this.conf.getConexion().getConexion().prepareStatement("delete from Marca where idMarca=?");
            st.setString(1, m.getIdMarca());
            st.executeUpdate();
            
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la Marca seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Marca seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if(st != null) st.close();
            } catch (SQLException e) {
            }
        }
        
        return r;
    }    

    public int getContadorIdMarcaDeposito(long idTerceroDeposito) {
        int ret = 0;
        
        // Takes the text after the last '-' of each idMarca of that third party, casts it to a
        // number and sorts descending, so the first row is the highest counter. For "P-7" and
        // "P-12" this gives 12, where text order would put "7" first. An id without '-' is cast
        // whole.
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                         "SELECT CAST(substring_index(idMarca,'-',-1) as unsigned) as numerador\n"
                       + "FROM Marca\n"
                       + "WHERE idTerceroDeposito = " + idTerceroDeposito + "\n"
                       + "ORDER BY 1 DESC;")) {                      
            
            try(ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // Stays 0 when the third party has no brands or the query fails.
                    ret =  rs.getInt("numerador");
                }            
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return ret;
    }
    
    /**
     * True when some brand of that third party already uses this deposit brand code. A failed
     * query returns false, the same as "not found".
     */
    public boolean comprobarMarcaProveedorDeposito(long idTerceroDeposito, String idMarcaDeposito) {      
        boolean existe = false;
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                           "SELECT 1 \n"
                         + " FROM Marca \n"
                         + " WHERE idTerceroDeposito = " + idTerceroDeposito + " \n"
                         + " AND   idMarcaDeposito = ?")) {                      
            st.setString(1, idMarcaDeposito);
            
            try(ResultSet rs = st.executeQuery()) {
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
     * True only if a row with this id is found. Errors print and yield false.
     */
    public boolean comprobarExisteIdMarca(String idMarca) {
        boolean existe = false;
        
        String sql =               
              "SELECT 1 \n"
            + " FROM Marca "
            + " WHERE idMarca = ?";
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                sql)) {
            st.setString(1, idMarca);
            
            try(ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            System.out.println("comprobarExisteIdMarca -> " + e.getMessage());
        }
        
        return existe;
    }
    
    /**
     * Column list aliased with an "m" prefix for queries that alias Marca as m. rellenaMarca(rs,
     * "m") can read every column in it, but rellenaMarcaCompleto needs more than this list
     * provides.
     */
    public static String SQL_MARCA =
        " m.idMarca as midMarca," +
        "m.nombre as mnombre, " +
        "m.embalajeEspecial as membalajeEspecial, " +
        "m.prioritarioReposicion as mprioritarioReposicion, " +
        "m.fechaCreacion as mfechaCreacion, " +
        "m.idUsuarioCreacion as midUsuarioCreacion, " +
        "m.fechaUltModif as mfechaUltModif, " +
        "m.idUsuarioUltModif as midUsuarioUltModif, " +
        "m.protocoloEmbalajeEsp as mprotocoloEmbalajeEsp, " + 
        "m.stockTienda as mstockTienda ";

    /**
     * The prefix is prepended to each column name. An SQLException ends mapping at that column and
     * returns a partly filled Marca. stockTienda is read twice: as a short, and as a boolean that
     * is true for any nonzero value.
     */
    public static Marca rellenaMarca(ResultSet rs, String prefijo) {
        Marca marca = new Marca();
        
        try {
            marca.setIdMarca(rs.getString(prefijo + "idMarca"));
            marca.setNombre(rs.getString(prefijo + "nombre"));
            marca.setEmbalajeEspecial(rs.getBoolean(prefijo + "embalajeEspecial"));
            marca.setPrioritarioReposicion(rs.getBoolean(prefijo + "prioritarioReposicion"));
            marca.setFechaUltModif(rs.getDate(prefijo + "fechaUltModif"));
            marca.setStockTienda(rs.getShort(prefijo + "stockTienda"));
            marca.setStockTiendaBoolean(rs.getBoolean(prefijo + "stockTienda"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return marca;
    } 
    
    /**
     * Same as rellenaMarca plus creation data, users, names and deposit fields, with both dates
     * read as timestamps. The three integer ids come from getInt, which gives 0 for a NULL column.
     * So a brand with no deposit third party maps to 0, which setMarca again treats as none.
     */
    public static Marca rellenaMarcaCompleto(ResultSet rs, String prefijo) {
        Marca marca = new Marca();
        
        try {
            marca.setIdMarca(rs.getString(prefijo + "idMarca"));
            marca.setNombre(rs.getString(prefijo + "nombre"));
            marca.setEmbalajeEspecial(rs.getBoolean(prefijo + "embalajeEspecial"));
            marca.setPrioritarioReposicion(rs.getBoolean(prefijo + "prioritarioReposicion"));
            marca.setFechaUltModif(rs.getTimestamp(prefijo + "fechaUltModif"));
            marca.setFechaCreacion(rs.getTimestamp(prefijo + "fechaCreacion"));
            marca.setStockTienda(rs.getShort(prefijo + "stockTienda"));
            marca.setStockTiendaBoolean(rs.getBoolean(prefijo + "stockTienda"));
            marca.setNombreTerceroDeposito(rs.getString(prefijo + "nombre_tercero_deposito"));
            marca.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            marca.setIdUsuarioUltModif(rs.getInt(prefijo + "idUsuarioUltModif"));
            marca.setIdTerceroDeposito(rs.getInt(prefijo + "idTerceroDeposito"));
            marca.setIdMarcaDeposito(rs.getString(prefijo+"idMarcaDeposito"));
            // These names come only from the aliases built in getMarcas, so they are absent from
            // plain Marca rows.
            marca.setNombreUsuarioCreacion(rs.getString(prefijo+"nombreUsuarioCreacion"));
            marca.setNombreUsuarioModificacion(rs.getString(prefijo+"nombreUsuarioUltModif"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return marca;
    }
}

/*
 * Reads and writes the Vehiculo table and its related tables through plain JDBC: agency links in
 * VehiculoAgenciaTransporte, trips in VehiculoViaje, and expenses in VehiculoGasto grouped by
 * concept and concept group. Each method gets a connection from conf, builds its SQL, runs it, and
 * maps rows into entity objects. Read methods catch SQLException, print its message and return
 * what they have so far: an empty or partial list, zero, or an unfilled object. Write methods
 * return a Respuesta that gets respuestaError on any failure and is otherwise returned untouched.
 * Keys generated by inserts are written back into the object passed in, so callers read the new id
 * from that same object after the call.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.Vehiculo;
import es.landezo.ittws.controllers.entities.VehiculoGasto;
import es.landezo.ittws.controllers.entities.VehiculoGastoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoGastoGrupoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoViaje;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Only statements and result sets are closed in this class. The connection returned by
 * conf.getConexion().getConexion() is left open after every call.
 */
public class VehiculoController {
    /**
     * Source of the connection. Every method asks it for a connection again on each query, so the
     * class keeps no connection state of its own.
     */
    private final Configuracion conf;

    public VehiculoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns every Vehiculo row with no filter and no ORDER BY, so the row with idVehiculo 0 and
     * rows with fechaBaja set are included. The LEFT JOIN keeps vehicles without a Centro. For
     * those, getInt returns 0 for the SQL NULL idCentro, so the result is a Centro(0, null).
     */
    public List<Vehiculo> getAllVehiculos() {
        List<Vehiculo> lista = new ArrayList<>();
        
        try {
            // rellenaVehiculoCompleto reads the centre name from the column labelled nombreCentro,
            // so this alias has to stay as it is.
            String sql = "Select V.*, C.nombre as nombreCentro from Vehiculo V LEFT JOIN Centro C on C.idCentro = V.idCentro";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery();) {
                
                while (rs.next()) {
                    // Empty prefix, because V.* gives the columns their plain names.
                    lista.add(rellenaVehiculoCompleto(rs, ""));
                }
            }
        } catch (SQLException e) {
            // If a row fails, the vehicles already added are still returned. The caller cannot
            // tell this from a complete result.
            System.out.println(e.getMessage());
        }
        
        return lista;
    }
    
    /**
     * Same mapping as getAllVehiculos, but it leaves out idVehiculo 0 and any vehicle with
     * fechaBaja set, and it sorts by matricula.
     */
    public List<Vehiculo> getVehiculos() {
        List<Vehiculo> lista = new ArrayList<>();

        try {
            String sql = " SELECT V.*, C.nombre as nombreCentro \n" +
                    "FROM Vehiculo V \n" +
                    "LEFT JOIN Centro C on C.idCentro = V.idCentro \n" +
                    "WHERE V.idVehiculo <> 0 and V.fechaBaja is null \n" +
                    "ORDER BY V.matricula ";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery();) {

                while (rs.next()) {
                    lista.add(rellenaVehiculoCompleto(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return lista;
    }

    /**
     * Lighter overload that returns the custom Vehiculo with only id, matricula, type and the two
     * descriptions. An idAgenciaTransporte of 0 means no agency filter. Example: (5, 2) adds an
     * INNER JOIN that keeps only vehicles linked to agency 5, then WHERE keeps tipovehiculo 2. The
     * constant Seleccion column is selected but rellenaVehiculo does not read it.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Vehiculo> getVehiculos(int idAgenciaTransporte, int tipoVehiculo) {
        List<es.landezo.ittws.controllers.entities.custom.Vehiculo> lista = new ArrayList<>();
        String sql = "";

        try {
            sql = " SELECT V.idVehiculo, V.matricula, V.tipovehiculo, V.descripcion, VT.descripcion as descripcionTipo, 0 as Seleccion \n" +
                    "FROM Vehiculo V\n" +
                    "LEFT JOIN VehiculoTipo VT on V.tipovehiculo = VT.tipovehiculo \n";
            // The INNER JOIN drops any vehicle with no link row for this agency, so the agency id
            // in the ON clause works as a filter.
            if (idAgenciaTransporte != 0) {
                sql += "INNER JOIN VehiculoAgenciaTransporte VAT ON VAT.idVehiculo = V.idVehiculo and \n" +
                        "VAT.idAgenciaTransporte = " + idAgenciaTransporte + " \n";
            }
            // WHERE is appended after the optional JOIN so the clauses stay in valid SQL order
            // whether or not the agency branch ran.
            sql += "WHERE V.idVehiculo <> 0 and V.tipovehiculo = " + tipoVehiculo + " and V.fechaBaja is null \n" +
                    "ORDER BY V.matricula ";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery();) {

                while (rs.next()) {
                    lista.add(rellenaVehiculo(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return lista;
    }
    
    /**
     * Starts from the link table, so it returns only vehicles linked to this agency, including
     * those with fechaBaja set. A link row whose vehicle is missing still produces an entry:
     * getInt and getShort give 0 and the BigDecimal and String fields come back null. The mapping
     * is done inline because, unlike rellenaVehiculoCompleto, it also needs descripcionTipo from
     * VehiculoTipo.
     */
    public List<Vehiculo> getVehiculosAgenciaTransporte(int idAgenciaTransporte) {
        List<Vehiculo> lista = new ArrayList<>();
        String sql = "SELECT V.*, T.descripcion as descripcionTipo, C.nombre as nombreCentro \n" +
                " FROM VehiculoAgenciaTransporte VAT \n" +
                " LEFT JOIN Vehiculo V on VAT.idVehiculo = V.idVehiculo \n" +
                " LEFT JOIN VehiculoTipo T on T.tipovehiculo = V.tipovehiculo \n" +
                " LEFT JOIN Centro C on C.idCentro = V.idCentro \n" +
                " WHERE idAgenciaTransporte = " + idAgenciaTransporte;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery();) {

                while (rs.next()) {
                    Vehiculo v = new Vehiculo();
                    // JDBC matches column labels without regard to case, so "tipoVehiculo" here
                    // finds the same column that other methods read as "tipovehiculo".
                    v.setIdVehiculo(rs.getInt("idVehiculo"));
                    v.setFechaBaja(rs.getDate("fechaBaja"));
                    v.setIsotermo(rs.getShort("isotermo"));
                    v.setMatricula(rs.getString("matricula"));
                    v.setTipoVehiculo(rs.getShort("tipoVehiculo"));
                    v.setPma(rs.getBigDecimal("pma"));
                    v.setPorcVolumenUso(rs.getBigDecimal("porcVolumenUso"));
                    v.setTara(rs.getBigDecimal("tara"));
                    v.setVolumen(rs.getBigDecimal("volumen"));
                    v.setVolumenUso(rs.getBigDecimal("volumenUso"));
                    v.setDescripcionTipoVehiculo(rs.getString("descripcionTipo"));
                    v.setDescripcion(rs.getString("descripcion"));
                    // A Centro is always built. A vehicle without a centre gets id 0 and a null
                    // name.
                    v.setIdCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                    lista.add(v);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return lista;
    }
    
     /**
      * Returns active vehicles other than idVehiculo 0, leaving out the ids in a comma-separated
      * string. Example: "3, 7,12" splits into three parts, builds "not in (?,?,?)" and binds 3, 7
      * and 12 after trimming. A null or empty string means nothing is excluded. A part that is not
      * a number, such as the empty middle of "3,,7", throws NumberFormatException before the query
      * runs, so the method returns an empty list.
      */
     public List<Vehiculo> getVehiculosAgenciaTransporteNotAdd(String vehiculos) {
        List<Vehiculo> lista = new ArrayList<>();
        String whereVehiculos = "";
        // Starts as an empty array so that the binding loop below does nothing when there is no
        // exclusion list.
        String[] idsVehiculos = new String[0];
        
        if (vehiculos != null && !vehiculos.isEmpty()) {
            // String.split drops trailing empty parts, so "3,7," gives two ids and parses cleanly.
            idsVehiculos = vehiculos.split(",");
            StringBuilder marcadores = new StringBuilder();
            for (int i = 0; i < idsVehiculos.length; i++) {
                if (i > 0) {
                    marcadores.append(",");
                }
                marcadores.append("?");
            }
            // One placeholder per array element keeps the SQL and the binding loop in step.
            whereVehiculos = " and V.idVehiculo not in (" + marcadores + ")";
        }
        
        String sql = " SELECT V.idVehiculo, V.matricula, V.tipovehiculo, V.descripcion, VT.descripcion as descripcionTipo, 0 as Seleccion \n" +
                " FROM Vehiculo V\n" +
                " LEFT JOIN VehiculoTipo VT on V.tipovehiculo = VT.tipovehiculo \n" +
                " WHERE V.idVehiculo <> 0 and V.fechaBaja is null " + whereVehiculos + " \n" +
                " ORDER BY V.matricula ";

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                for (int i = 0; i < idsVehiculos.length; i++) {
                    // JDBC parameters start at 1, hence i + 1.
                    st.setInt(i + 1, Integer.parseInt(idsVehiculos[i].trim()));
                }
                try (ResultSet rs = st.executeQuery()) {

                    while (rs.next()) {
                        // Only the light fields are set here. Measurements, fechaBaja and Centro
                        // stay at the defaults of a new Vehiculo.
                        Vehiculo v = new Vehiculo();
                        v.setIdVehiculo(rs.getInt("idVehiculo"));
                        v.setMatricula(rs.getString("matricula"));
                        v.setTipoVehiculo(rs.getShort("tipovehiculo"));
                        v.setDescripcion(rs.getString("descripcion"));
                        v.setDescripcionTipoVehiculo(rs.getString("descripcionTipo"));
                        lista.add(v);
                    }
                }
            }
        } catch (SQLException | NumberFormatException e) {
            // Handles both SQL failures and a bad id in the input string. In either case no more
            // rows are added.
            System.out.println(e.getMessage());
        }

        return lista;
    }
     
    /**
     * Deletes one Vehiculo by its id. The update count is ignored, so an id that matches no row
     * still returns a Respuesta with no error. If the id is null, the SQL reads "idVehiculo =
     * null", which matches nothing. A null v throws NullPointerException, which the generic branch
     * reports. Link, trip and expense rows for the vehicle are not touched by this method.
     */
    public Respuesta deleteVehiculo(Vehiculo v) {
        String funcion = this.getClass().getName() + ".deleteVehiculo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM Vehiculo where idVehiculo = " + v.getIdVehiculo());
            st.executeUpdate();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el conductor seleccionado." + "\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el conductor seleccionado." + "\n" + e.getMessage());
            
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            
            System.out.println(funcion+" -> " + e.getMessage());
        } finally {
            // Close failures are ignored so they cannot replace the result already set in r.
            try {
                if(st!=null) st.close();
            } catch (SQLException e) {} 
        }
        
        return r;
    }
    
    /**
     * Removes only the link between this vehicle and this agency. The Vehiculo row and the
     * vehicle's links to other agencies stay. As with deleteVehiculo, a pair with no matching row
     * still returns success.
     */
    public Respuesta deleteVehiculoAgenciaTransporte(Vehiculo v, int idAgenciaTransporte) {
        String funcion = this.getClass().getName() + ".deleteVehiculoAgenciaTransporte";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM VehiculoAgenciaTransporte where idAgenciaTransporte="+ idAgenciaTransporte +" and idVehiculo = " + v.getIdVehiculo());
            st.executeUpdate();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el conductor seleccionado." + "\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el conductor seleccionado." + "\n" + e.getMessage());
            
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            
            System.out.println(funcion+" -> " + e.getMessage());
        } finally {
            try {
                if(st!=null) st.close();
            } catch (SQLException e) {} 
        }
        
        return r;
    }
    
    /**
     * Inserts when the id is null and updates otherwise. Both branches bind the same eleven values
     * in the same order. Null tara, pma, volumen, porcVolumenUso and volumenUso are stored as
     * zero, so reading them back gives 0 rather than null. A null descripcion is stored as an
     * empty string. A missing Centro, or one with id 0 or less, is stored as NULL.
     */
    public Respuesta setVehiculo(Vehiculo v) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".setVehiculo";
        PreparedStatement st = null;
        ResultSet rsClave = null;
        
        try {
            // Only a null id leads to an insert. An id of 0 takes the update branch, which changes
            // the row with idVehiculo 0 if there is one.
            if(v.getIdVehiculo() == null) {
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO Vehiculo \n"
                        + " (tipoVehiculo,matricula,fechaBaja,tara,pma,volumen,isotermo,porcVolumenUso,volumenUso,descripcion,idCentro) values (?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                st.setShort(1,v.getTipoVehiculo());
                st.setString(2,v.getMatricula());
                if (v.getFechaBaja() != null) {
                    // java.util.Date is converted through its millisecond value, because setDate
                    // needs a java.sql.Date.
                    st.setDate(3, new java.sql.Date(v.getFechaBaja().getTime()));
                } else {
                    st.setNull(3, java.sql.Types.DATE);
                }
                st.setBigDecimal(4, v.getTara() == null ? BigDecimal.ZERO : v.getTara());
                st.setBigDecimal(5, v.getPma() == null ? BigDecimal.ZERO : v.getPma());
                st.setBigDecimal(6, v.getVolumen() == null ? BigDecimal.ZERO : v.getVolumen());
                st.setShort(7, v.getIsotermo());
                st.setBigDecimal(8, v.getPorcVolumenUso() == null ? BigDecimal.ZERO : v.getPorcVolumenUso());
                st.setBigDecimal(9, v.getVolumenUso() == null ? BigDecimal.ZERO : v.getVolumenUso());
                st.setString(10,  v.getDescripcion() != null ? v.getDescripcion() : "");
                // The checks run in order, so neither getIdCentro nor its id is dereferenced when
                // it is null. Example: Centro(0, ...) fails the > 0 test and becomes NULL.
                if(v.getIdCentro() != null && v.getIdCentro().getIdCentro() != null && v.getIdCentro().getIdCentro() > 0) {
                    st.setInt(11, v.getIdCentro().getIdCentro());
                } else {
                    st.setNull(11, Types.NULL);
                }
                st.executeUpdate();
                
                // The generated id is copied into v, so the caller can use v right away, for
                // example in addVehiculoAgenciaTransporte. If no key is returned, the id stays
                // null.
                rsClave = st.getGeneratedKeys();
                if (rsClave.next()){
                    v.setIdVehiculo(rsClave.getInt(1));
                }
            } else {
                // The update rewrites every column. A field left null on v overwrites the stored
                // value with zero, an empty string or NULL instead of keeping it, so callers
                // should pass a fully loaded vehicle.
                st = conf.getConexion().getConexion().prepareStatement("UPDATE Vehiculo \n"
                        + "set tipoVehiculo=?,matricula=?,fechaBaja=?,tara=?,pma=?,volumen=?,isotermo=?,porcVolumenUso=?,volumenUso=?,descripcion=?,idCentro=? \n"
                        + "where idVehiculo=?");
                st.setShort(1,v.getTipoVehiculo());
                st.setString(2,v.getMatricula());
                if (v.getFechaBaja() != null) {
                    st.setDate(3, new java.sql.Date(v.getFechaBaja().getTime()));
                } else {
                    st.setNull(3, java.sql.Types.DATE);
                }
                st.setBigDecimal(4, v.getTara() == null ? BigDecimal.ZERO : v.getTara());
                st.setBigDecimal(5, v.getPma() == null ? BigDecimal.ZERO : v.getPma());
                st.setBigDecimal(6, v.getVolumen() == null ? BigDecimal.ZERO : v.getVolumen());
                st.setShort(7, v.getIsotermo());
                st.setBigDecimal(8, v.getPorcVolumenUso() == null ? BigDecimal.ZERO : v.getPorcVolumenUso());
                st.setBigDecimal(9, v.getVolumenUso() == null ? BigDecimal.ZERO : v.getVolumenUso());
                st.setString(10,  v.getDescripcion() != null ? v.getDescripcion() : "");
                if(v.getIdCentro() != null && v.getIdCentro().getIdCentro() != null && v.getIdCentro().getIdCentro() > 0) {
                    st.setInt(11, v.getIdCentro().getIdCentro());
                } else {
                    st.setNull(11, Types.NULL);
                }
                // The id is bound last because it fills the WHERE placeholder that follows the
                // eleven SET values.
                st.setInt(12, v.getIdVehiculo());
                st.executeUpdate();
            }
            
            
        }  catch (SQLException e){
            r.respuestaError(funcion+": " + e.getMessage());
            System.out.println(funcion+": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion+": " + e.getMessage());
            System.out.println(funcion+": " + e.getMessage());
        } finally {
            try {
                // Closing the statement also closes its generated-keys result set, and closing a
                // result set that is already closed has no effect.
                if(st!=null) st.close();
                if(rsClave != null) rsClave.close();
            } catch (SQLException e) {}
        }
        
        return r;
    }

    /**
     * Links an existing vehicle to an agency. v must already have an id, so call setVehiculo first
     * for a new vehicle. A null id fails while unboxing in setInt and is reported through the
     * generic branch. Any constraint error from the database comes back through respuestaError.
     */
    public Respuesta addVehiculoAgenciaTransporte(Vehiculo v, int idAgenciaTransporte) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".addVehiculoAgenciaTransporte";
        ResultSet rsClave = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        
        try {
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO VehiculoAgenciaTransporte \n"
                    + " (idAgenciaTransporte, idVehiculo) values (?, ?)", Statement.RETURN_GENERATED_KEYS);
            st.setInt(1, idAgenciaTransporte);
            st.setInt(2, v.getIdVehiculo());
            st.executeUpdate();
            
        } catch (SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (rsClave != null) {
                    rsClave.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {}
        }
        
        return r;
    }
     
    /**
     * True when the vehicle has at least one link row, with any agency. Only the first row is
     * checked. A query error gives false, the same result as having no link.
     */
    public boolean existeVehiculoAgenciaTransporte(int idVehiculo) {
        boolean existe = false;
        String sql = "select * from VehiculoAgenciaTransporte where idVehiculo=" + idVehiculo;
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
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
     * Static row mapper for the light Vehiculo, shared by the list queries and usable by other
     * callers. The prefix is put before every column label. Example: prefix "V_" reads
     * "V_idVehiculo" and "V_matricula". The cursor must already be on a row. If a column is
     * missing, the error is printed and the object comes back with only the fields read before the
     * failure.
     */
    public static es.landezo.ittws.controllers.entities.custom.Vehiculo rellenaVehiculo(ResultSet rs, String prefijo) {
        es.landezo.ittws.controllers.entities.custom.Vehiculo vehiculo = new es.landezo.ittws.controllers.entities.custom.Vehiculo();
        
        try {
            vehiculo.setIdVehiculo(rs.getInt(prefijo + "idVehiculo"));
            vehiculo.setMatricula(rs.getString(prefijo + "matricula"));
            vehiculo.setTipoVehiculo(rs.getShort(prefijo + "tipovehiculo"));
            vehiculo.setDescripcion(rs.getString(prefijo + "descripcion"));
            vehiculo.setDescripcionTipoVehiculo(rs.getString(prefijo + "descripcionTipo"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return vehiculo;
    }
    
    /**
     * Full row mapper. Only the first ten columns get the prefix. descripcion, idCentro and
     * nombreCentro are always read under their plain names, so a result set mapped with a
     * non-empty prefix must still offer those three columns without it.
     */
    public static Vehiculo rellenaVehiculoCompleto(ResultSet rs, String prefijo) {
        Vehiculo vehiculo = new Vehiculo();
        
        try {
            vehiculo.setIdVehiculo(rs.getInt(prefijo + "idVehiculo"));
            vehiculo.setTipoVehiculo(rs.getShort(prefijo + "tipovehiculo"));
            vehiculo.setMatricula(rs.getString(prefijo + "matricula"));
            vehiculo.setFechaBaja(rs.getDate(prefijo + "fechaBaja"));
            vehiculo.setTara(rs.getBigDecimal(prefijo + "tara"));
            vehiculo.setPma(rs.getBigDecimal(prefijo + "pma"));
            vehiculo.setVolumen(rs.getBigDecimal(prefijo + "volumen"));
            vehiculo.setIsotermo(rs.getShort(prefijo + "isotermo"));
            vehiculo.setPorcVolumenUso(rs.getBigDecimal(prefijo + "porcVolumenUso"));
            vehiculo.setVolumenUso(rs.getBigDecimal(prefijo + "volumenUso"));
            vehiculo.setDescripcion(rs.getString("descripcion"));
            // When idCentro is SQL NULL, getInt returns 0, so the Centro is always present but may
            // have id 0 and a null name.
            vehiculo.setIdCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return vehiculo;
    }
    
    /**
     * Lists a vehicle's trips in no set order. The date filter applies only when both dates are
     * non-null. With only one date, every trip is returned. The dates are passed as day strings
     * and get times added, so a trip is included only if it starts and ends within the whole first
     * and last days. A trip that crosses either boundary is left out.
     */
    public List<VehiculoViaje> getViajesVehiculo(int idVehiculo, String fechaIni, String fechaFin) {
        List<VehiculoViaje> lista = new ArrayList<>();
        String sql = "SELECT * FROM VehiculoViaje WHERE idVehiculo = " + idVehiculo + "\n";
        boolean filtroFechas = fechaIni != null && fechaFin != null;
                
        if(filtroFechas) {
            // Both placeholders are added only in the filtered case, which matches the two
            // setString calls guarded by the same flag.
            sql += "AND fechaInicio >= ? AND " + "fechaFin <= ?";
        }
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                if(filtroFechas) {
                    st.setString(1, fechaIni + " 00:00:00");
                    st.setString(2, fechaFin + " 23:59:59");
                }
                try(ResultSet rs = st.executeQuery()) {
                    while(rs.next()) {
                        VehiculoViaje vv = new VehiculoViaje();
                        // Only the vehicle id is set on the Vehiculo. Callers needing its other
                        // fields load them separately.
                        vv.setIdVehiculo(new Vehiculo(rs.getInt("idVehiculo")));
                        vv.setIdVehiculoViaje(rs.getInt("idVehiculoViaje"));
                        vv.setFechaInicio(rs.getTimestamp("fechaInicio"));
                        vv.setFechaFin(rs.getTimestamp("fechaFin"));
                        vv.setKilometros(rs.getInt("kilometros"));
                        vv.setKilos(rs.getBigDecimal("kilos"));
                        vv.setOrigen(rs.getString("origen"));
                        vv.setDestino(rs.getString("destino"));
                        vv.setCoordenadasOrigen(rs.getString("coordenadasOrigen"));
                        vv.setCoordenadasDestino(rs.getString("coordenadasDestino"));
                        lista.add(vv);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return lista;
    }
    
    /**
     * Lists a vehicle's expenses between two days. The date filter is always applied, so both
     * dates are needed. The LEFT JOINs keep expenses that have no trip, concept or user. For
     * those, getInt returns 0 for the NULL key, which produces objects with id 0 and null names,
     * for example a VehiculoViaje(0) with null origen and destino.
     */
    public List<VehiculoGasto> getVehiculoViajeGastos(int idVehiculo, String fechaIni, String fechaFin) {
        List<VehiculoGasto> lista = new ArrayList<>();
        String sql = "SELECT VG.idVehiculoGasto, VG.idVehiculo, VG.idVehiculoViaje, VV.origen, VV.destino, VGGC.idVehiculoGastoGrupoConcepto, VGGC.nombre as nombreGrupo, \n" +
                "VG.idVehiculoGastoConcepto,VGC.nombre as nombreConcepto , VG.fecha, VG.valor, VG.idUsuario ,P.nombre as nombrePersona, VG.observaciones\n" +
                "FROM VehiculoGasto VG\n" +
                "LEFT JOIN VehiculoGastoConcepto VGC ON VGC.idVehiculoGastoConcepto = VG.idVehiculoGastoConcepto\n" +
                "LEFT JOIN VehiculoGastoGrupoConcepto VGGC ON VGGC.idVehiculoGastoGrupoConcepto = VGC.idVehiculoGastoGrupoConcepto\n" +
                "LEFT JOIN VehiculoViaje VV ON VV.idVehiculoViaje = VG.idVehiculoViaje\n" +
                "LEFT JOIN Usuario U ON U.idUsuario = VG.idUsuario\n" +
                "LEFT JOIN Persona P on P.idPersona = U.idPersona\n" +
                "WHERE VG.idVehiculo =  " + idVehiculo + "\n" +
                "AND fecha between ? AND ?";
        
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Adding 00:00:00 and 23:59:59 makes BETWEEN cover the whole of both days, since
                // fecha holds a time as well.
                st.setString(1, fechaIni + " 00:00:00");
                st.setString(2, fechaFin + " 23:59:59");
                try(ResultSet rs = st.executeQuery()) {
                    while(rs.next()) {
                        VehiculoGasto vg = new VehiculoGasto();
                        vg.setIdVehiculoGasto(rs.getInt("idVehiculoGasto"));
                        vg.setIdVehiculo(new Vehiculo(rs.getInt("idVehiculo")));
                        vg.setIdUsuario(new Usuario(rs.getInt("idUsuario")));
                        vg.setIdVehiculoViaje(new VehiculoViaje(rs.getInt("idVehiculoViaje")));
                        vg.getIdVehiculoViaje().setOrigen(rs.getString("origen"));
                        vg.getIdVehiculoViaje().setDestino(rs.getString("destino"));
                        // The concept is built before its group so the chained getters on the next
                        // lines have an object to fill.
                        vg.setIdVehiculoGastoConcepto(new VehiculoGastoConcepto());
                        vg.getIdVehiculoGastoConcepto().setNombre(rs.getString("nombreConcepto"));
                        vg.getIdVehiculoGastoConcepto().setIdVehiculoGastoConcepto(rs.getInt("idVehiculoGastoConcepto"));
                        vg.getIdVehiculoGastoConcepto().setIdVehiculoGastoGrupoConcepto(new VehiculoGastoGrupoConcepto(rs.getInt("idVehiculoGastoGrupoConcepto")));
                        vg.getIdVehiculoGastoConcepto().getIdVehiculoGastoGrupoConcepto().setNombre(rs.getString("nombreGrupo"));
                        vg.setFecha(rs.getTimestamp("fecha"));
                        vg.setValor(rs.getBigDecimal("valor"));
                        vg.setObservaciones(rs.getString("observaciones"));
                        lista.add(vg);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return lista;
    }

    /**
     * Totals a vehicle's expenses per concept group of the given tipo within two days. Example:
     * values 10 and 15 in group A and 5 in group B give two entries, A 25 and B 5, in no set
     * order. The equality test on VGGC.tipo drops expenses with no concept or group, even though
     * the joins are LEFT JOINs, because a NULL tipo never matches.
     */
    public List<VehiculoGastoGrupoConcepto> getGastos(int idVehiculo, int tipo, String fechaIni, String fechaFin) {
        List<VehiculoGastoGrupoConcepto> lista = new ArrayList<>();
        String sql = "SELECT VGGC.nombre as nombreGrupo, SUM(VG.valor) as totalGasto\n" +
                "FROM VehiculoGasto VG\n" +
                "LEFT JOIN VehiculoGastoConcepto VGC ON VGC.idVehiculoGastoConcepto = VG.idVehiculoGastoConcepto\n" +
                "LEFT JOIN VehiculoGastoGrupoConcepto VGGC ON VGGC.idVehiculoGastoGrupoConcepto = VGC.idVehiculoGastoGrupoConcepto\n" +
                "WHERE idVehiculo = " + idVehiculo + "\n" +
                "AND VGGC.tipo = " + tipo + "\n" +
                "AND fecha between ? AND ?\n" +
                "GROUP BY VGGC.idVehiculoGastoGrupoConcepto";
        
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, fechaIni + " 00:00:00");
                st.setString(2, fechaFin + " 23:59:59");
                try(ResultSet rs = st.executeQuery()) {
                    while(rs.next()) {
                        VehiculoGastoGrupoConcepto vggc = new VehiculoGastoGrupoConcepto();
                        vggc.setNombre(rs.getString("nombreGrupo"));
                        // SUM comes back as a decimal but is read as a double, so it can lose
                        // precision for large or very fine values.
                        vggc.setTotalGasto(rs.getDouble("totalGasto"));
                        lista.add(vggc);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return lista;
    }
    
    /**
     * Loads one trip with its vehicle's descripcion, matricula and type description. If no row
     * matches, the object returned is the one created at the start and has no fields filled in.
     * The loop overwrites on each row, so with several matches the last one wins.
     */
    public VehiculoViaje getDatosViaje(int idViaje) {
        VehiculoViaje vv = new VehiculoViaje();
        String sql = "SELECT VV.idVehiculoViaje, V.idVehiculo, V.descripcion as nombreVehiculo, V.matricula, VT.descripcion as tipoVehiculo,\n" +
                "VV.fechaInicio, VV.fechaFin, VV.kilometros, VV.kilos, VV.origen, VV.destino, VV.coordenadasOrigen, VV.coordenadasDestino\n" +
                "FROM VehiculoViaje VV\n" +
                "LEFT JOIN Vehiculo V on V.idVehiculo = VV.idVehiculo\n" +
                "LEFT JOIN vehiculotipo VT ON VT.tipoVehiculo = V.tipoVehiculo\n" +
                "where VV.idVehiculoViaje = " + idViaje;
        
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
                while(rs.next()) {
                    vv.setIdVehiculoViaje(rs.getInt("idVehiculoViaje"));
                    // The alias tipoVehiculo here is the VehiculoTipo description, not the numeric
                    // type, so it goes into descripcionTipoVehiculo.
                    vv.setIdVehiculo(new Vehiculo(rs.getInt("idVehiculo")));
                    vv.getIdVehiculo().setDescripcion(rs.getString("nombreVehiculo"));
                    vv.getIdVehiculo().setMatricula(rs.getString("matricula"));
                    vv.getIdVehiculo().setDescripcionTipoVehiculo(rs.getString("tipoVehiculo"));
                    vv.setFechaInicio(rs.getTimestamp("fechaInicio"));
                    vv.setFechaFin(rs.getTimestamp("fechaFin"));
                    vv.setKilometros(rs.getInt("kilometros"));
                    vv.setKilos(rs.getBigDecimal("kilos"));
                    vv.setOrigen(rs.getString("origen"));
                    vv.setCoordenadasOrigen(rs.getString("coordenadasOrigen"));
                    vv.setDestino(rs.getString("destino"));
                    vv.setCoordenadasDestino(rs.getString("coordenadasDestino"));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return vv;
    }
    
    /**
     * Returns one Usuario per driver link row of the trip, but only the nested Persona is filled.
     * The Usuario's own id is not set. A link row with no matching user or person gives a
     * Persona(0) with null fields.
     */
    public List<Usuario> getConductoresViaje(int idViaje) {
        List<Usuario> lista = new ArrayList<>();
        String sql = "SELECT P.idPersona, P.dni, P.nombre, P.apellidos, P.telefono, P.email, P.pais\n" +
                "FROM VehiculoViajeConductor VVC\n" +
                "LEFT JOIN Usuario U on U.idUsuario = VVC.idUsuario\n" +
                "LEFT JOIN Persona P on P.idPersona = U.idPersona\n" +
                "WHERE idVehiculoViaje = " + idViaje;
        
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
                while(rs.next()) {
                    Usuario u = new Usuario();
                    u.setIdPersona(new Persona(rs.getInt("idPersona")));
                    u.getIdPersona().setDni(rs.getString("dni"));
                    u.getIdPersona().setNombre(rs.getString("nombre"));
                    u.getIdPersona().setApellidos(rs.getString("apellidos"));
                    u.getIdPersona().setTelefono(rs.getString("telefono"));
                    u.getIdPersona().setEmail(rs.getString("email"));
                    u.getIdPersona().setPais(rs.getString("pais"));
                    lista.add(u);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return lista;
    }
    
    /**
     * Works like getGastos but selects expenses by trip instead of by vehicle and date range.
     * Results are grouped by concept group and limited to that tipo, so expenses with no group are
     * dropped.
     */
    public List<VehiculoGastoGrupoConcepto> getGastoViaje(int idViaje, int tipoConsumo) {
        List<VehiculoGastoGrupoConcepto> lista = new ArrayList<>();
        String sql = "SELECT VGGC.nombre as nombreGrupo, SUM(VG.valor) as totalGasto\n" +
                "FROM VehiculoGasto VG\n" +
                "LEFT JOIN VehiculoGastoConcepto VGC ON VGC.idVehiculoGastoConcepto = VG.idVehiculoGastoConcepto\n" +
                "LEFT JOIN VehiculoGastoGrupoConcepto VGGC ON VGGC.idVehiculoGastoGrupoConcepto = VGC.idVehiculoGastoGrupoConcepto\n" +
                "Where idVehiculoViaje = " + idViaje + " and VGGC.tipo = " + tipoConsumo + " \n" +
                "GROUP BY VGGC.idVehiculoGastoGrupoConcepto";
        
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
                while(rs.next()) {
                    VehiculoGastoGrupoConcepto vggc = new VehiculoGastoGrupoConcepto();
                    vggc.setNombre(rs.getString("nombreGrupo"));
                    vggc.setTotalGasto(rs.getDouble("totalGasto"));
                    lista.add(vggc);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return lista;
    }
    
    /**
     * Returns the sum of all expense values for the vehicle in the range, whatever the group tipo.
     * Each row is one group's sum and the loop adds them together. Example: groups summing to 25
     * and 5 give 30. With no group filter, expenses without a group fall into a single NULL group
     * and are still counted. The ORDER BY does not change the total.
     */
    public double getTotalCostesFijosYVaribles(int idVehiculo, String fechaIni, String fechaFin) {
        double total = 0;
        String sql = "SELECT VGGC.nombre as nombreGrupo,VG.fecha, sum(VG.valor) as totalGasto\n" +
                "FROM VehiculoGasto VG\n" +
                "LEFT JOIN VehiculoGastoConcepto VGC ON VGC.idVehiculoGastoConcepto = VG.idVehiculoGastoConcepto\n" +
                "LEFT JOIN VehiculoGastoGrupoConcepto VGGC ON VGGC.idVehiculoGastoGrupoConcepto = VGC.idVehiculoGastoGrupoConcepto\n" +
                "where VG.idVehiculo = " + idVehiculo + "\n" +
                "AND fecha between ? AND ? \n" +
                "group by VGGC.idVehiculoGastoGrupoConcepto\n" +
                "ORDER BY VG.idVehiculoViaje";
        
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Unlike the other date-range methods, no time part is added here, so the caller
                // must pass the exact lower and upper bounds to compare with fecha.
                st.setString(1, fechaIni);
                st.setString(2, fechaFin);
                try(ResultSet rs = st.executeQuery()) {
                    while(rs.next()) {
                        total += rs.getDouble("totalGasto");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return total;
    }
    
    /**
     * SUM returns exactly one row, so the loop runs once. With no matching trips the SUM is NULL
     * and getInt turns it into 0. The same whole-day rule as getViajesVehiculo applies: a trip
     * counts only if it starts and ends inside the range.
     */
    public int getTotalKilometroVehiculo(int idVehiculo, String fechaIni, String fechaFin) {
        int total = 0;
        String sql = "SELECT sum(kilometros) totalKilometros FROM VehiculoViaje where idVehiculo = " + idVehiculo + "\n" +
                "AND fechaInicio >= ? AND fechaFin <= ?";
        
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, fechaIni + " 00:00:00");
                st.setString(2, fechaFin + " 23:59:59");
                try(ResultSet rs = st.executeQuery()) {
                    while(rs.next()) {
                        total += rs.getInt("totalKilometros");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return total;
    }
    
    /**
     * Upserts a trip with MySQL's ON DUPLICATE KEY UPDATE. A null id is bound as NULL, which
     * leaves the key to the database and then reads it back into vv. An id that clashes with an
     * existing key rewrites the listed columns instead. idVehiculo is not in the update list, so
     * this call cannot move a trip to another vehicle. Null fields are bound as NULL and, on
     * update, overwrite the stored values.
     */
    public Respuesta setViajes(VehiculoViaje vv) {
        String funcion = this.getClass().getName() + ".setViajes";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsClave = null;
        
        try {
            // Throwing here sends a null argument through the generic catch, so the caller gets a
            // Respuesta error instead of an exception.
            if(vv == null) {
                throw new Exception("Objeto VehiculoViaje es nulo.");
            } else {
                st = conf.getConexion().getConexion().prepareStatement("insert into VehiculoViaje(idVehiculoViaje, idVehiculo,fechaInicio, fechaFin, "
                        + "kilometros, kilos, origen, destino, coordenadasOrigen, coordenadasDestino) "
                        + "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?) "
                        + "on duplicate key update fechaInicio=values(fechaInicio), fechaFin=values(fechaFin), "
                        + "kilometros=values(kilometros), kilos=values(kilos), origen=values(origen), destino=values(destino), "
                        + "coordenadasOrigen=values(coordenadasOrigen), coordenadasDestino=values(coordenadasDestino)", Statement.RETURN_GENERATED_KEYS);
                if(vv.getIdVehiculoViaje() != null) {
                    st.setInt(1, vv.getIdVehiculoViaje());
                } else {
                    st.setNull(1, Types.NULL);
                }
                
                if(vv.getIdVehiculo() != null && vv.getIdVehiculo().getIdVehiculo() != null) {
                    st.setInt(2, vv.getIdVehiculo().getIdVehiculo());
                } else {
                    st.setNull(2, Types.NULL);
                }
                
                if(vv.getFechaInicio() != null) {
                    st.setTimestamp(3, new java.sql.Timestamp(vv.getFechaInicio().getTime()));
                } else {
                    st.setNull(3, Types.NULL);
                }
                
                if(vv.getFechaFin() != null) {
                    st.setTimestamp(4, new java.sql.Timestamp(vv.getFechaFin().getTime()));
                } else {
                    st.setNull(4, Types.NULL);
                }
                
                if(vv.getKilometros() != null) {
                    st.setInt(5, vv.getKilometros());
                } else {
                    st.setNull(5, Types.NULL);
                }
                
                if(vv.getKilos() != null) {
                    st.setBigDecimal(6, vv.getKilos());
                } else {
                    st.setNull(6, Types.NULL);
                }
                
                if(vv.getOrigen() != null) {
                    st.setString(7, vv.getOrigen());
                } else {
                    st.setNull(7, Types.NULL);
                }
                
                if(vv.getDestino() != null) {
                    st.setString(8, vv.getDestino());
                } else {
                    st.setNull(8, Types.NULL);
                }
                
                if(vv.getCoordenadasOrigen() != null) {
                    st.setString(9, vv.getCoordenadasOrigen());
                } else {
                    st.setNull(9, Types.NULL);
                }
                
                if(vv.getCoordenadasDestino() != null) {
                    st.setString(10, vv.getCoordenadasDestino());
                } else {
                    st.setNull(10, Types.NULL);
                }
                
                st.executeUpdate();
                rsClave = st.getGeneratedKeys();
                // A key is copied back only when the driver returns one, so vv holds the database
                // id after a successful insert.
                if(rsClave.next()) {
                    vv.setIdVehiculoViaje(rsClave.getInt(1));
                }
            }
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if(st!=null) st.close();
                if (rs!=null) rs.close();
                if(rsClave!=null) rsClave.close();
            } catch (SQLException e) {
            }
        }
        
        return r;
    }
    
    /**
     * Upserts an expense in the same way as setViajes. On a duplicate key only fecha, valor and
     * observaciones change. The vehicle, trip, concept and user recorded at the first insert stay
     * as they were. Each reference is bound as NULL when either the wrapper object or its id is
     * null.
     */
    public Respuesta setVehiculoGastos(VehiculoGasto vg) {
        String funcion = this.getClass().getName() + ".setVehiculoGastos";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsClave = null;
        
        try {
            if(vg == null) {
                throw new Exception("Objeto VehiculoViaje es nulo.");
            } else {
                st = conf.getConexion().getConexion().prepareStatement("insert into VehiculoGasto(idVehiculoGasto, idVehiculo, idVehiculoViaje, idVehiculoGastoConcepto, idUsuario, "
                        + "fecha, valor, observaciones) "
                        + "values(?, ?, ?, ?, ?, ?, ?, ?) "
                        + "on duplicate key update fecha=values(fecha), valor=values(valor), observaciones=values(observaciones)", Statement.RETURN_GENERATED_KEYS);
                if(vg.getIdVehiculoGasto() != null) {
                    st.setInt(1, vg.getIdVehiculoGasto());
                } else {
                    st.setNull(1, Types.NULL);
                }
                
                if(vg.getIdVehiculo() != null && vg.getIdVehiculo().getIdVehiculo() != null) {
                    st.setInt(2, vg.getIdVehiculo().getIdVehiculo());
                } else {
                    st.setNull(2, Types.NULL);
                }
                
                if(vg.getIdVehiculoViaje() != null && vg.getIdVehiculoViaje().getIdVehiculoViaje() != null) {
                    st.setInt(3, vg.getIdVehiculoViaje().getIdVehiculoViaje());
                } else {
                    st.setNull(3, Types.NULL);
                }
                
                // The concept id decides which group, and so which tipo, the expense is counted
                // under in getGastos and getGastoViaje.
                if(vg.getIdVehiculoGastoConcepto() != null && vg.getIdVehiculoGastoConcepto().getIdVehiculoGastoConcepto() != null) {
                    st.setInt(4, vg.getIdVehiculoGastoConcepto().getIdVehiculoGastoConcepto());
                } else {
                    st.setNull(4, Types.NULL);
                }
                
                if(vg.getIdUsuario() != null && vg.getIdUsuario().getIdUsuario() != null) {
                    st.setInt(5, vg.getIdUsuario().getIdUsuario());
                } else {
                    st.setNull(5, Types.NULL);
                }
                
                if(vg.getFecha() != null) {
                    st.setTimestamp(6, new java.sql.Timestamp(vg.getFecha().getTime()));
                } else {
                    st.setNull(6, Types.NULL);
                }
                
                if(vg.getValor() != null) {
                    st.setBigDecimal(7, vg.getValor());
                } else {
                    st.setNull(7, Types.NULL);
                }
                
                if(vg.getObservaciones() != null) {
                    st.setString(8, vg.getObservaciones());
                } else {
                    st.setNull(8, Types.NULL);
                }
                
                st.executeUpdate();
                rsClave = st.getGeneratedKeys();
                if(rsClave.next()) {
                    vg.setIdVehiculoGasto(rsClave.getInt(1));
                }
            }
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if(st!=null) st.close();
                if (rs!=null) rs.close();
                if(rsClave!=null) rsClave.close();
            } catch (SQLException e) {
            }
        }
        
        return r;
    }
    
    /**
     * Deletes one expense by id. The update count is ignored, so a missing or null id still
     * returns success.
     */
    public Respuesta deleteVehiculoGasto(VehiculoGasto vg) {
        String funcion = this.getClass().getName() + ".deleteVehiculoGasto";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM VehiculoGasto where idVehiculoGasto = " + vg.getIdVehiculoGasto());
            st.executeUpdate();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el gasto seleccionado." + "\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el gasto seleccionado." + "\n" + e.getMessage());
            
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            
            System.out.println(funcion+" -> " + e.getMessage());
        } finally {
            try {
                if(st!=null) st.close();
            } catch (SQLException e) {} 
        }
        
        return r;
    }
    
    /**
     * Deletes only the trip row. Expenses that point to this trip are not changed by this method.
     * A missing or null id still returns success.
     */
    public Respuesta deleteVehiculoViaje(VehiculoViaje vv) {
        String funcion = this.getClass().getName() + ".deleteVehiculoViaje";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM VehiculoViaje where idVehiculoViaje = " + vv.getIdVehiculoViaje());
            st.executeUpdate();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el viaje seleccionado." + "\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el viaje seleccionado." + "\n" + e.getMessage());
            
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            
            System.out.println(funcion+" -> " + e.getMessage());
        } finally {
            try {
                if(st!=null) st.close();
            } catch (SQLException e) {} 
        }
        
        return r;
    }
}

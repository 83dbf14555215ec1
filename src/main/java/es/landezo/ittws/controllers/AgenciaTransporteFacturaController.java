/*
 * Stores and loads carrier invoices, each a header row in AgenciaTransporteFactura plus detail
 * rows in AgenciaTransporteFacturaLinea, through JDBC statements on the connection reached via the
 * shared Configuracion. The header list query fills each header with its lines by calling the line
 * query once per header row, so one list call runs one extra query per invoice. Write methods hand
 * back a Respuesta that carries an error message when any exception occurs. Read methods only
 * print the error and return what they had (false, 0, or a list that may be partial). Inserting a
 * header does not report its new id, so a caller can look it up by documento before inserting
 * lines. Deleting headers and deleting lines are separate calls that this class never chains.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteFactura;
import es.landezo.ittws.controllers.entities.AgenciaTransporteFacturaLinea;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

/**
 * Holds no state besides the configuration; every method fetches the connection at call time and
 * closes the statements and result sets it opens, but never the connection itself.
 */
public class AgenciaTransporteFacturaController {
    /**
     * Source of the database connection for every query; assigned once by the constructor.
     */
    private Configuracion conf;

    /**
     * No null check: a null conf surfaces as a NullPointerException on the first call, which the
     * read methods let escape and the Respuesta methods turn into an error response.
     */
    public AgenciaTransporteFacturaController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * True when at least one header row has this documento. An SQLException is printed and yields
     * false, so a database failure reads the same as "not found".
     */
    public boolean existeAgenciaTransporteFactura(String documento) {
        boolean existe = false;
        
        // A null documento is looked up as the empty string, because binding SQL NULL would
        // compare with = NULL, which matches no row; headers inserted with a null documento are
        // stored as "" and are therefore found here.
        if (documento == null) {
            documento = "";
        }
        
        String sql = "SELECT documento FROM AgenciaTransporteFactura where documento = ?";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, documento);
            try (ResultSet rs = st.executeQuery()) {
                // Only existence matters, so the first row is enough.
                if (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            System.out.println("getAgenciasTransporteFactura -> " + e.getMessage());
        }
        
        return existe;
    }
    
    /**
     * Returns the id of a header with this documento, or 0 when no row matches or the query fails.
     * If several headers share the documento, the query has no ORDER BY, so which id comes back
     * depends on the database.
     */
    public int getIdAgenciaTransporteFacturaDocumento(String documento) {
        int idAgenciaTransporteFactura = 0;
        
        String sql = "SELECT idAgenciaTransporteFactura FROM AgenciaTransporteFactura where documento = ?";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, documento);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // Only the first matching row is read; any others are ignored.
                    idAgenciaTransporteFactura = rs.getInt("idAgenciaTransporteFactura");
                }
            }
        } catch (SQLException e) {
            System.out.println("getAgenciasTransporteFactura -> " + e.getMessage());
        }
        
        return idAgenciaTransporteFactura;
    }
    
    /**
     * Returns headers whose fecha falls between the start of fechaInicio and the end of fechaFin,
     * inclusive, ordered by id, each with its lines loaded. Passing the same date twice covers
     * that single whole day. An idAgenciaTransporte of -1 means all carriers.
     */
    public List<AgenciaTransporteFactura> getAgenciasTransporteFactura(Date fechaInicio, Date fechaFin, int idAgenciaTransporte) {
        List<AgenciaTransporteFactura> l = new ArrayList<>();
        String whereAgencia = "";
        
        // -1 is the only "no filter" value; any other number, 0 included, restricts the rows, e.g.
        // 3 appends " and ATF.idAgenciaTransporte = 3 ".
        if (idAgenciaTransporte != -1) {
            whereAgencia = " and ATF.idAgenciaTransporte = " + idAgenciaTransporte + " ";
        }
        
        // The date part comes from Fecha.formateaFechaEng and is padded with fixed times 00:00:00
        // and 23:59:59. nombreAgencia falls back to razon_social only when nombre is the empty
        // string; a NULL nombre stays NULL, since NULL = '' is not true. The LEFT JOIN keeps
        // invoices whose carrier row is missing, with a NULL name.
        String sql = " SELECT ATF.*, if(AT.nombre = '', AT.razon_social, AT.nombre) as nombreAgencia \n"
                + " FROM AgenciaTransporteFactura ATF \n"
                + " LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = ATF.idAgenciaTransporte \n"
                + " WHERE ATF.fecha between '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' " + whereAgencia + " \n"
                + " ORDER BY ATF.idAgenciaTransporteFactura";
        
        // Both the statement and the result set are closed by try-with-resources, even when row
        // mapping throws.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            
            while (rs.next()) {
                AgenciaTransporteFactura atf = new AgenciaTransporteFactura();
                
                atf.setIdAgenciaTransporteFactura(rs.getInt("idAgenciaTransporteFactura"));
                atf.setDocumento(rs.getString("documento"));
                // The carrier is a stub holding only its id and the display name from the query;
                // its other fields are not loaded.
                atf.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                atf.getIdAgenciaTransporte().setNombre(rs.getString("nombreAgencia"));
                // getDate keeps only the date, so any time stored in fecha is lost on read.
                atf.setFecha(rs.getDate("fecha"));
                atf.setIva(rs.getBigDecimal("iva"));
                atf.setBaseIva(rs.getBigDecimal("baseIva"));
                atf.setTotalFactura(rs.getBigDecimal("totalFactura"));
                atf.setTipoFacturacion(rs.getBigDecimal("tipoFacturacion"));
                atf.setFinanciacion(rs.getBigDecimal("financiacion"));
                atf.setProntoPago(rs.getBigDecimal("prontoPago"));
                atf.setManipulacion(rs.getBigDecimal("manipulacion"));
                // getInt maps an SQL NULL to 0, while the getBigDecimal calls around it return
                // null for NULL columns.
                atf.setBultos(rs.getInt("bultos"));
                atf.setPeso(rs.getBigDecimal("peso"));
                atf.setPesoReal(rs.getBigDecimal("pesoReal"));
                atf.setVolumen(rs.getBigDecimal("volumen"));
                atf.setVolumenReal(rs.getBigDecimal("volumenReal"));
                atf.setKilometros(rs.getBigDecimal("kilometros"));
                atf.setPalets(rs.getBigDecimal("palets"));
                atf.setCombustible(rs.getBigDecimal("combustible"));
                atf.setReferencia(rs.getString("referencia"));
                atf.setPortes(rs.getBigDecimal("portes"));
                atf.setImporteReexpedicion(rs.getBigDecimal("importeReexpedicion"));
                atf.setSeguro(rs.getBigDecimal("seguro"));
                atf.setBunker(rs.getBigDecimal("bunker"));
                atf.setOtros(rs.getBigDecimal("otros"));
                atf.setRecogido(rs.getBigDecimal("recogido"));
                atf.setRecepcion(rs.getBigDecimal("recepcion"));
                
                // Runs a second query for each header while this result set is still open. A
                // failure inside it is caught there and gives an empty list, so the header is
                // still added, just without lines.
                atf.setAgenciaTransporteFacturaLineaCollection(getLineasAgenciaTransporteFactura(rs.getInt("idAgenciaTransporteFactura")));
                
                l.add(atf);
            }
        } catch (SQLException e) {
            // The error is only printed; headers mapped before the failure are still returned.
            System.out.println("getAgenciasTransporteFactura -> " + e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Removes the header row with this id only; its lines are left in place unless
     * deleteAgenciaTransporteFacturaLinea is also called. An id with no row is not an error, so
     * the untouched Respuesta comes back.
     */
    public Respuesta deleteAgenciaTransporteFactura(int idAgenciaTransporteFactura){
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".deleteAgenciaTransporteFacturaLinea";
        PreparedStatement st = null;		
		ResultSet rs_key = null;
		ResultSet rs = null;
        
        try{
            st = conf.getConexion().getConexion().prepareStatement(
                    "DELETE FROM AgenciaTransporteFactura where idAgenciaTransporteFactura = " + idAgenciaTransporteFactura
                    ,
                    PreparedStatement.RETURN_GENERATED_KEYS);
            // The number of deleted rows is discarded, so callers cannot tell whether anything was
            // removed.
            st.executeUpdate();

        }catch(SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion+ ": "+e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion+ ": "+e.getMessage());
	}finally{
            // Close errors are swallowed so they cannot replace the result already placed in the
            // Respuesta.
            try {
                if (rs_key != null) { rs_key.close(); }
                if (st != null) { st.close(); }
                if (rs != null) { rs.close(); }
           } catch (SQLException e) { /* ignored */}
	}
        
        return r;
    }
    
    /**
     * Removes every line whose header id matches, not a single line; zero matching lines still
     * counts as success.
     */
    public Respuesta deleteAgenciaTransporteFacturaLinea(int idAgenciaTransporteFactura){
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".deleteAgenciaTransporteFacturaLinea";
        PreparedStatement st = null;		
		ResultSet rs_key = null;
		ResultSet rs = null;
        
        try{
            st = conf.getConexion().getConexion().prepareStatement(
                    "DELETE FROM AgenciaTransporteFacturaLinea where idAgenciaTransporteFactura = " + idAgenciaTransporteFactura
                    ,
                    PreparedStatement.RETURN_GENERATED_KEYS);
            // The affected-row count is discarded here as well; success is simply the absence of
            // an exception.
            st.executeUpdate();

        }catch(SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion+ ": "+e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion+ ": "+e.getMessage());
	}finally{
            try {
                if (rs_key != null) { rs_key.close(); }
                if (st != null) { st.close(); }
                if (rs != null) { rs.close(); }
           } catch (SQLException e) { /* ignored */}
	}
        
        return r;
    }
    
    /**
     * Returns all lines of one invoice in line-id order. An empty list means either that there are
     * no lines or that the query failed; the two cases are not told apart, apart from the printed
     * message.
     */
    public List<AgenciaTransporteFacturaLinea> getLineasAgenciaTransporteFactura(int idAgenciaTransporteFactura) {
        List<AgenciaTransporteFacturaLinea> l = new ArrayList<>();
        
        String sql = "SELECT * \n"
                + " FROM AgenciaTransporteFacturaLinea\n"
                + " WHERE idAgenciaTransporteFactura = " + idAgenciaTransporteFactura + " \n"
                + " ORDER BY idAgenciaTransporteFactura, idAgenciaTransporteFacturaLinea";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            
            while (rs.next()) {
                AgenciaTransporteFacturaLinea atfl = new AgenciaTransporteFacturaLinea();
                
                atfl.setIdAgenciaTransporteFacturaLinea(rs.getInt("idAgenciaTransporteFacturaLinea"));
                // The parent header is a stub holding only its id, so reading lines never loads
                // header data or loops back into the header query.
                atfl.setIdAgenciaTransporteFactura(new AgenciaTransporteFactura(rs.getInt("idAgenciaTransporteFactura")));
                atfl.setReferencia(rs.getString("referencia"));
                atfl.setReferencia2(rs.getString("referencia2"));
                atfl.setReferenciaCliente(rs.getString("referenciaCliente"));
                atfl.setFecha(rs.getDate("fecha"));
                atfl.setOrigen(rs.getString("origen"));
                atfl.setDestinatarioNombre(rs.getString("destinatarioNombre"));
                atfl.setDestinatarioDireccion(rs.getString("destinatarioDireccion"));
                atfl.setDestinatarioCp(rs.getString("destinatarioCp"));
                atfl.setDestinatarioPoblacion(rs.getString("destinatarioPoblacion"));
                atfl.setDestinatarioProvincia(rs.getString("destinatarioProvincia"));
                atfl.setDestinatarioPais(rs.getString("destinatarioPais"));
                atfl.setDescripcionRuta(rs.getString("descripcionRuta"));
                // As with headers, an SQL NULL in bultos reads back as 0.
                atfl.setBultos(rs.getInt("bultos"));
                atfl.setPalets(rs.getBigDecimal("palets"));
                atfl.setPeso(rs.getBigDecimal("peso"));
                atfl.setPesoReal(rs.getBigDecimal("pesoReal"));
                atfl.setVolumen(rs.getBigDecimal("volumen"));
                atfl.setVolumenReal(rs.getBigDecimal("volumenReal"));
                atfl.setPortes(rs.getBigDecimal("portes"));
                atfl.setSeguro(rs.getBigDecimal("seguro"));
                atfl.setDistancia(rs.getBigDecimal("distancia"));
                atfl.setCombustible(rs.getBigDecimal("combustible"));
                atfl.setComisionReembolso(rs.getBigDecimal("comisionReembolso"));
                atfl.setReexpedicion(rs.getBigDecimal("reexpedicion"));
                atfl.setTc(rs.getBigDecimal("tc"));
                atfl.setBunker(rs.getBigDecimal("bunker"));
                atfl.setOtros(rs.getBigDecimal("otros"));
                atfl.setRecogida(rs.getBigDecimal("recogida"));
                atfl.setRecepcion(rs.getBigDecimal("recepcion"));
                atfl.setBase(rs.getBigDecimal("base"));
                atfl.setBaseExenta(rs.getBigDecimal("baseExenta"));
                atfl.setIva(rs.getBigDecimal("iva"));
                atfl.setImporte(rs.getBigDecimal("importe"));
                atfl.setTotal(rs.getBigDecimal("total"));
                atfl.setProducto(rs.getString("producto"));
                atfl.setDescripcion(rs.getString("descripcion"));
                atfl.setObservaciones(rs.getString("observaciones"));
                
                l.add(atfl);
            }
        } catch (SQLException e) {
            // Lines mapped before the failure are returned; the rest are dropped.
            System.out.println("getLineasAgenciaTransporteFactura -> " + e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Inserts one header. Null numbers are stored as 0, a null documento as "", and null fecha and
     * referencia as SQL NULL. The generated id is not read back, so callers needing it can use
     * getIdAgenciaTransporteFacturaDocumento. A null carrier makes the first setter throw, which
     * comes back as an error Respuesta.
     */
    public Respuesta addAgenciaTransporteFactura(AgenciaTransporteFactura atf){
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".addAgenciaTransporteFactura";
        PreparedStatement st = null;		
		ResultSet rs_key = null;
		ResultSet rs = null;
        
        try{
            // The 27 placeholders follow the column list in order; each index in the setters below
            // must stay aligned with it.
            st = conf.getConexion().getConexion().prepareStatement(
                    "INSERT INTO AgenciaTransporteFactura \n"
                    + " (idAgenciaTransporte, documento, fecha, iva, baseIva, totalFactura, tipoFacturacion, financiacion, prontoPago, manipulacion, "
                    + " bultos, peso, pesoReal, volumen, volumenReal, kilometros, palets, combustible, referencia, portes, importeReexpedicion, "
                    + "seguro, bunker, otros,  recogido, recepcion, tipoFactura) values "
                    + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    PreparedStatement.RETURN_GENERATED_KEYS);
            // The carrier object must be non-null; only its id is stored.
            st.setInt(1, atf.getIdAgenciaTransporte().getIdAgenciaTransporte());
            st.setString(2, atf.getDocumento()!=null?atf.getDocumento():"");
            if(atf.getFecha() != null){
                // Converted to java.sql.Date from the same millisecond value; reading back through
                // getDate returns the date only.
                st.setDate(3, new java.sql.Date(atf.getFecha().getTime()));
            }else{
                st.setNull(3,java.sql.Types.NULL);
            }
            if(atf.getIva() != null){
		st.setBigDecimal(4, atf.getIva());
            }else{
                st.setBigDecimal(4, BigDecimal.ZERO);
            }
            if(atf.getBaseIva() != null){
		st.setBigDecimal(5, atf.getBaseIva());
            }else{
                st.setBigDecimal(5, BigDecimal.ZERO);
            }
            // A null totalFactura stores 0, whatever iva and prontoPago hold.
            if(atf.getTotalFactura() != null){
                // For every carrier except id 6, the stored total is totalFactura + iva, reduced
                // by the absolute value of prontoPago, since a negative discount is added and a
                // positive one subtracted. For example, 100 + 21 with prontoPago 5 gives 116, and
                // with -5 it also gives 116. Carrier 6 stores totalFactura unchanged.
                if(atf.getIdAgenciaTransporte().getIdAgenciaTransporte() != 6){
                    // A null iva or prontoPago counts as 0, as each is stored.
                    BigDecimal prontoPago = atf.getProntoPago() != null ? atf.getProntoPago() : BigDecimal.ZERO;
                    BigDecimal total = (atf.getTotalFactura().add(atf.getIva() != null ? atf.getIva() : BigDecimal.ZERO));
                    if(prontoPago.compareTo(BigDecimal.ZERO) < 0){
                        st.setBigDecimal(6, (total.add(prontoPago)));
                    }else{
                        st.setBigDecimal(6, (total.subtract(prontoPago)));
                    }
                }else{
                    st.setBigDecimal(6, (atf.getTotalFactura()));
                }

            }else{
                st.setBigDecimal(6, BigDecimal.ZERO);
            }
            
            if(atf.getTipoFacturacion() != null){
		st.setBigDecimal(7, atf.getTipoFacturacion());
            }else{
                st.setBigDecimal(7, BigDecimal.ZERO);
            }
            if(atf.getFinanciacion() != null){
		st.setBigDecimal(8, atf.getFinanciacion());
            }else{
                st.setBigDecimal(8, BigDecimal.ZERO);
            }
            if(atf.getProntoPago() != null){
		st.setBigDecimal(9, atf.getProntoPago());
            }else{
                st.setBigDecimal(9, BigDecimal.ZERO);
            }
            if(atf.getManipulacion() != null){
		st.setBigDecimal(10, atf.getManipulacion());
            }else{
                st.setBigDecimal(10, BigDecimal.ZERO);
            }
            // bultos is an object that may be null; when null, 0 is bound as a decimal into the
            // bultos column.
            if(atf.getBultos() != null){
		st.setInt(11, atf.getBultos());
            }else{
                st.setBigDecimal(11, BigDecimal.ZERO);
            }
            if(atf.getPeso() != null){
		st.setBigDecimal(12, atf.getPeso());
            }else{
                st.setBigDecimal(12, BigDecimal.ZERO);
            }
            if(atf.getPesoReal() != null){
		st.setBigDecimal(13, atf.getPesoReal());
            }else{
                st.setBigDecimal(13, BigDecimal.ZERO);
            }
            if(atf.getVolumen() != null){
		st.setBigDecimal(14, atf.getVolumen());
            }else{
                st.setBigDecimal(14, BigDecimal.ZERO);
            }
            if(atf.getVolumenReal() != null){
		st.setBigDecimal(15, atf.getVolumenReal());
            }else{
                st.setBigDecimal(15, BigDecimal.ZERO);
            }
            if(atf.getKilometros() != null){
		st.setBigDecimal(16, atf.getKilometros());
            }else{
                st.setBigDecimal(16, BigDecimal.ZERO);
            }
            if(atf.getPalets() != null){
		st.setBigDecimal(17, atf.getPalets());
            }else{
                st.setBigDecimal(17, BigDecimal.ZERO);
            }
            if(atf.getCombustible()!= null){
		st.setBigDecimal(18, atf.getCombustible());
            }else{
                st.setBigDecimal(18, BigDecimal.ZERO);
            }
            // Unlike documento, a null referencia stays SQL NULL rather than becoming "".
            if(atf.getReferencia()!= null){
		st.setString(19, atf.getReferencia());
            }else{
                st.setNull(19,java.sql.Types.NULL);
            }
            if(atf.getPortes()!= null){
		st.setBigDecimal(20, atf.getPortes());
            }else{
                st.setBigDecimal(20, BigDecimal.ZERO);
            }
            if(atf.getImporteReexpedicion()!= null){
		st.setBigDecimal(21, atf.getImporteReexpedicion());
            }else{
                st.setBigDecimal(21, BigDecimal.ZERO);
            }
            if(atf.getSeguro()!= null){
		st.setBigDecimal(22, atf.getSeguro());
            }else{
                st.setBigDecimal(22, BigDecimal.ZERO);
            }
            if(atf.getBunker()!= null){
		st.setBigDecimal(23, atf.getBunker());
            }else{
                st.setBigDecimal(23, BigDecimal.ZERO);
            }
            if(atf.getOtros()!= null){
		st.setBigDecimal(24, atf.getOtros());
            }else{
                st.setBigDecimal(24, BigDecimal.ZERO);
            }
            if(atf.getRecogido()!= null){
		st.setBigDecimal(25, atf.getRecogido());
            }else{
                st.setBigDecimal(25, BigDecimal.ZERO);
            }
            if(atf.getRecepcion()!= null){
		st.setBigDecimal(26, atf.getRecepcion());
            }else{
                st.setBigDecimal(26, BigDecimal.ZERO);
            }
            
            // tipoFactura is bound as text when present; when null, the number 0 is bound instead.
            if(atf.getTipoFactura()!= null){
		st.setString(27, atf.getTipoFactura());
            }else{
                st.setBigDecimal(27, BigDecimal.ZERO);
            }

            // The affected-row count is not checked, and on success the Respuesta is returned
            // exactly as constructed.
            st.executeUpdate();

        }catch(SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion+ ": "+e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion+ ": "+e.getMessage());
	}finally{
            try {
                if (rs_key != null) { rs_key.close(); }
                if (st != null) { st.close(); }
                if (rs != null) { rs.close(); }
           } catch (SQLException e) { /* ignored */}
	}
        
        return r;
    }
    
    /**
     * Inserts one line linked only by its header's id, which must already be known, e.g. looked up
     * by documento after addAgenciaTransporteFactura. Null text fields become "", null fecha and
     * bultos become SQL NULL, and other null numbers become 0. A null header stub throws on the
     * first setter and comes back as an error Respuesta.
     */
    public Respuesta addAgenciaTransporteFacturaLinea(AgenciaTransporteFacturaLinea atfl){
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".addAgenciaTransporteFacturaLinea";
        PreparedStatement st = null;		
		ResultSet rs_key = null;
		ResultSet rs = null;
        
        try{
            // The 38 placeholders follow the column list in order, and the setter indexes below
            // must stay aligned with it.
            st = conf.getConexion().getConexion().prepareStatement(
                    "INSERT INTO AgenciaTransporteFacturaLinea \n"
                    + " (idAgenciaTransporteFactura, referencia, referencia2, referenciaCliente, fecha, origen, destinatarioNombre, destinatarioDireccion, destinatarioCp, "
                    + " destinatarioPoblacion, destinatarioProvincia, destinatarioPais, descripcionRuta, bultos, palets, peso, pesoReal, volumen, volumenReal, portes, seguro, "
                    + " distancia, combustible, comisionReembolso, reexpedicion, tc, bunker, otros, recogida, recepcion, base, baseExenta, iva, importe, total, producto, "
                    + " descripcion, observaciones) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    PreparedStatement.RETURN_GENERATED_KEYS);
            // Only the stub's id is used; no other field of the header object is read.
            st.setInt(1, atfl.getIdAgenciaTransporteFactura().getIdAgenciaTransporteFactura());
            st.setString(2, atfl.getReferencia()!=null?atfl.getReferencia():"");
            st.setString(3, atfl.getReferencia2()!=null?atfl.getReferencia2():"");
            st.setString(4, atfl.getReferenciaCliente()!=null?atfl.getReferenciaCliente():"");
            if(atfl.getFecha() != null){
                st.setDate(5, new java.sql.Date(atfl.getFecha().getTime()));
            }else{
                st.setNull(5,java.sql.Types.NULL);
            }
            st.setString(6, atfl.getOrigen()!=null?atfl.getOrigen():"");
            st.setString(7, atfl.getDestinatarioNombre()!=null?atfl.getDestinatarioNombre():"");
            st.setString(8, atfl.getDestinatarioDireccion()!=null?atfl.getDestinatarioDireccion():"");
            st.setString(9, atfl.getDestinatarioCp()!=null?atfl.getDestinatarioCp():"");
            st.setString(10, atfl.getDestinatarioPoblacion()!=null?atfl.getDestinatarioPoblacion():"");
            st.setString(11, atfl.getDestinatarioProvincia()!=null?atfl.getDestinatarioProvincia():"");
            st.setString(12, atfl.getDestinatarioPais()!=null?atfl.getDestinatarioPais():"");
            st.setString(13, atfl.getDescripcionRuta()!=null?atfl.getDescripcionRuta():"");
            // Here a null bultos becomes SQL NULL, while the header insert stores 0; reading back
            // with getInt yields 0 in both cases.
            if(atfl.getBultos() != null){
                st.setInt(14, atfl.getBultos());
            }else{
                st.setNull(14,java.sql.Types.NULL);
            }
            if(atfl.getPalets()!= null){
		st.setBigDecimal(15, atfl.getPalets());
            }else{
                st.setBigDecimal(15, BigDecimal.ZERO);
            }
            if(atfl.getPeso()!= null){
		st.setBigDecimal(16, atfl.getPeso());
            }else{
                st.setBigDecimal(16, BigDecimal.ZERO);
            }
            if(atfl.getPesoReal()!= null){
		st.setBigDecimal(17, atfl.getPesoReal());
            }else{
                st.setBigDecimal(17, BigDecimal.ZERO);
            }
            if(atfl.getVolumen()!= null){
		st.setBigDecimal(18, atfl.getVolumen());
            }else{
                st.setBigDecimal(18, BigDecimal.ZERO);
            }
            if(atfl.getVolumenReal()!= null){
		st.setBigDecimal(19, atfl.getVolumenReal());
            }else{
                st.setBigDecimal(19, BigDecimal.ZERO);
            }
            if(atfl.getPortes()!= null){
		st.setBigDecimal(20, atfl.getPortes());
            }else{
                st.setBigDecimal(20, BigDecimal.ZERO);
            }
            if(atfl.getSeguro()!= null){
		st.setBigDecimal(21, atfl.getSeguro());
            }else{
                st.setBigDecimal(21, BigDecimal.ZERO);
            }
            if(atfl.getDistancia()!= null){
		st.setBigDecimal(22, atfl.getDistancia());
            }else{
                st.setBigDecimal(22, BigDecimal.ZERO);
            }
            if(atfl.getCombustible()!= null){
		st.setBigDecimal(23, atfl.getCombustible());
            }else{
                st.setBigDecimal(23, BigDecimal.ZERO);
            }
            if(atfl.getComisionReembolso()!= null){
		st.setBigDecimal(24, atfl.getComisionReembolso());
            }else{
                st.setBigDecimal(24, BigDecimal.ZERO);
            }
            if(atfl.getReexpedicion()!= null){
		st.setBigDecimal(25, atfl.getReexpedicion());
            }else{
                st.setBigDecimal(25, BigDecimal.ZERO);
            }
            if(atfl.getTc()!= null){
		st.setBigDecimal(26, atfl.getTc());
            }else{
                st.setBigDecimal(26, BigDecimal.ZERO);
            }
            if(atfl.getBunker()!= null){
		st.setBigDecimal(27, atfl.getBunker());
            }else{
                st.setBigDecimal(27, BigDecimal.ZERO);
            }
            if(atfl.getOtros()!= null){
		st.setBigDecimal(28, atfl.getOtros());
            }else{
                st.setBigDecimal(28, BigDecimal.ZERO);
            }
            if(atfl.getRecogida()!= null){
                st.setBigDecimal(29, atfl.getRecogida());
            }else{
                st.setBigDecimal(29, BigDecimal.ZERO);
            }
            if(atfl.getRecepcion()!= null){
                st.setBigDecimal(30, atfl.getRecepcion());
            }else{
                st.setBigDecimal(30, BigDecimal.ZERO);
            }
            if(atfl.getBase()!= null){
                st.setBigDecimal(31, atfl.getBase());
            }else{
                st.setBigDecimal(31, BigDecimal.ZERO);
            }
            if(atfl.getBaseExenta()!= null){
                st.setBigDecimal(32, atfl.getBaseExenta());
            }else{
                st.setBigDecimal(32, BigDecimal.ZERO);
            }
            if(atfl.getIva()!= null){
                st.setBigDecimal(33, atfl.getIva());
            }else{
                st.setBigDecimal(33, BigDecimal.ZERO);
            }
            if(atfl.getImporte()!= null){
                st.setBigDecimal(34, atfl.getImporte());
            }else{
                st.setBigDecimal(34, BigDecimal.ZERO);
            }
            if(atfl.getTotal()!= null){
                st.setBigDecimal(35, atfl.getTotal());
            }else{
                st.setBigDecimal(35, BigDecimal.ZERO);
            }
            // The three trailing text columns use the same null-to-empty rule as the address
            // fields above.
            st.setString(36, atfl.getProducto()!=null?atfl.getProducto():"");
            st.setString(37, atfl.getDescripcion()!=null?atfl.getDescripcion():"");
            st.setString(38, atfl.getObservaciones()!=null?atfl.getObservaciones():"");

            // Line amounts are stored as given: nothing is recomputed, and the header totals are
            // not updated to match.
            st.executeUpdate();

        }catch(SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion+ ": "+e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion+ ": "+e.getMessage());
	}finally{
            try {
                if (rs_key != null) { rs_key.close(); }
                if (st != null) { st.close(); }
                if (rs != null) { rs.close(); }
           } catch (SQLException e) { /* ignored */}
	}
        
        return r;
    }
}

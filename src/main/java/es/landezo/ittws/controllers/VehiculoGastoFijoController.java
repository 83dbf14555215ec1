/*
 * Lists, upserts and deletes fixed vehicle expenses through the connection held by a
 * Configuracion. The read merges two tables into one list of VehiculoGastoFijo. First come the
 * one-off expenses from VehiculoGasto, with their date placed in fechaInicio. Then come the rows
 * of VehiculoGastoFijo, and both queries use the same vehicle filter. Saving is a MySQL-style
 * INSERT ... ON DUPLICATE KEY UPDATE, deletion matches three ids, and both report failures through
 * a Respuesta instead of throwing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.Vehiculo;
import es.landezo.ittws.controllers.entities.VehiculoGastoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoGastoGrupoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoViaje;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.VehiculoGastoFijo;
import es.landezo.ittwscomun.Configuracion;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VehiculoGastoFijoController{

    /**
     * Set once in the constructor; each statement obtains its connection through it.
     */
    private final Configuracion conf;
    public VehiculoGastoFijoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * idVehiculo of 0 or less lists everything, and a positive value restricts both queries to
     * that vehicle. Every VehiculoGasto row comes before every VehiculoGastoFijo row. The id field
     * holds idVehiculoGasto for the first group and idVehiculoGastoFijo for the second, so one
     * number can appear twice, e.g. 7 from each table.
     */
    public List<VehiculoGastoFijo> getVehiculoGastoFijo(int idVehiculo){
        List<VehiculoGastoFijo> lista = new ArrayList<>();
        VehiculoGastoFijo vg;
        String sql = "Select vg.idVehiculoGasto, v.idVehiculo, v.descripcion, v.matricula, v.tipoVehiculo, \n" +
                "	vv.idVehiculoViaje, vv.origen, vv.destino, p.nombre as \"Usuario\", vggc.nombre as \"nombreGasto\",\n" +
                "	vggc.tipo , vg.fecha, vg.valor, vg.observaciones,vgc.idVehiculoGastoConcepto, vggc.idVehiculoGastoGrupoConcepto\n" +
                " From VehiculoGasto vg\n" +
                "	Left Join Vehiculo v on v.idVehiculo = vg.idVehiculo\n" +
                "	Left join VehiculoViaje vv on vv.idVehiculoViaje = vg.idVehiculoViaje\n" +
                "	Left join VehiculoGastoConcepto vgc on vgc.idVehiculoGastoConcepto = vg.idVehiculoGastoConcepto\n" +
                "	Left join VehiculoGastoGrupoConcepto vggc on vggc.idVehiculoGastoGrupoConcepto = vgc.idVehiculoGastoGrupoConcepto\n" +
                "	Left join Usuario u on u.idUsuario = vg.idUsuario\n" +
                "	Left join Persona p on p.idPersona = u.idPersona \n";
        if(idVehiculo > 0) {
            sql += " where v.idVehiculo =" + idVehiculo;
        }
        // One outer try covers both queries, so an SQLException in the first skips the second and
        // the list keeps only the rows read before the failure.
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery()){
                // The concept and group ids are read here as well, because deleteVehiculoGastoFijo
                // matches on idVehiculoGastoConcepto and setVehiculoGastoFijo writes it.
                while(rs.next()) {
                    vg = new VehiculoGastoFijo();
                    vg.setIdVehiculoGastoFijo(rs.getInt("idVehiculoGasto"));
                    vg.setIdVehiculo(new Vehiculo());
                    vg.getIdVehiculo().setIdVehiculo(rs.getInt("idVehiculo"));
                    vg.getIdVehiculo().setDescripcion(rs.getString("descripcion"));
                    vg.getIdVehiculo().setMatricula(rs.getString("matricula"));
                    vg.getIdVehiculo().setTipoVehiculo(rs.getShort("tipoVehiculo"));
                    vg.setIdVehiculoViaje(new VehiculoViaje());
                    vg.getIdVehiculoViaje().setIdVehiculoViaje(rs.getInt("idVehiculoViaje"));
                    vg.getIdVehiculoViaje().setOrigen(rs.getString("origen"));
                    vg.getIdVehiculoViaje().setDestino(rs.getString("destino"));
                    vg.setIdUsuario(new Usuario());
                    vg.getIdUsuario().setIdPersona(new Persona());
                    vg.getIdUsuario().getIdPersona().setNombre(rs.getString("Usuario"));
                    vg.setIdVehiculoGastoConcepto(new VehiculoGastoConcepto());
                    vg.getIdVehiculoGastoConcepto().setIdVehiculoGastoConcepto(rs.getInt("idVehiculoGastoConcepto"));
                    vg.getIdVehiculoGastoConcepto().setIdVehiculoGastoGrupoConcepto(new VehiculoGastoGrupoConcepto(rs.getInt("idVehiculoGastoGrupoConcepto")));
                    vg.getIdVehiculoGastoConcepto().getIdVehiculoGastoGrupoConcepto().setNombre(rs.getString("nombreGasto"));
                    vg.getIdVehiculoGastoConcepto().getIdVehiculoGastoGrupoConcepto().setTipo(rs.getInt("tipo"));
                    // The single expense date is stored as fechaInicio. fechaFin and periodicidad
                    // are never set on these objects, so they keep whatever defaults
                    // VehiculoGastoFijo gives them.
                    vg.setFechaInicio(rs.getDate("fecha"));
                    vg.setValor(rs.getBigDecimal("valor"));
                    vg.setObservaciones(rs.getString("observaciones"));
                    lista.add(vg);
                }
            }
            // This query has no user or trip joins, so these objects get no Usuario or
            // VehiculoViaje. The filter is appended as above, e.g. 3 adds " where v.idVehiculo
            // =3". The leading space keeps it apart from the last join, since this string has no
            // trailing newline.
            sql = "Select  vgf.idVehiculoGastoFijo, v.idVehiculo,  v.descripcion, v.matricula, v.tipoVehiculo,vgf.idVehiculoGastoConcepto, vggc.idVehiculoGastoGrupoConcepto ,vggc.nombre as \"nombreGasto\", vggc.tipo, \n" +
                    "    vgf.periodicidad, vgf.fechaInicio, vgf.fechaFin, vgf.valor, vgf.observaciones\n" +
                    " From VehiculoGastoFijo vgf\n" +
                    "     Left join Vehiculo v on v.idVehiculo = vgf.idVehiculo\n" +
                    "     Left join VehiculoGastoConcepto vgc on vgc.idVehiculoGastoConcepto = vgf.idVehiculoGastoConcepto\n" +
                    "     Left join VehiculoGastoGrupoConcepto vggc on vggc.idVehiculoGastoGrupoConcepto = vgc.idVehiculoGastoGrupoConcepto";
            if(idVehiculo > 0) {
                sql += " where v.idVehiculo =" + idVehiculo;
            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery()){
                while(rs.next()) {
                    vg = new VehiculoGastoFijo();
                    vg.setIdVehiculoGastoFijo(rs.getInt("idVehiculoGastoFijo"));
                    vg.setIdVehiculo(new Vehiculo());
                    vg.getIdVehiculo().setIdVehiculo(rs.getInt("idVehiculo"));
                    vg.getIdVehiculo().setDescripcion(rs.getString("descripcion"));
                    vg.getIdVehiculo().setMatricula(rs.getString("matricula"));
                    vg.getIdVehiculo().setTipoVehiculo(rs.getShort("tipoVehiculo"));
                    vg.setIdVehiculoGastoConcepto(new VehiculoGastoConcepto());
                    vg.getIdVehiculoGastoConcepto().setIdVehiculoGastoConcepto(rs.getInt("idVehiculoGastoConcepto"));
                    vg.getIdVehiculoGastoConcepto().setIdVehiculoGastoGrupoConcepto(new VehiculoGastoGrupoConcepto(rs.getInt("idVehiculoGastoGrupoConcepto")));
                    vg.getIdVehiculoGastoConcepto().getIdVehiculoGastoGrupoConcepto().setNombre(rs.getString("nombreGasto"));
                    vg.getIdVehiculoGastoConcepto().getIdVehiculoGastoGrupoConcepto().setTipo(rs.getInt("tipo"));
                    vg.setFechaInicio(rs.getDate("fechaInicio"));
                    vg.setFechaFin(rs.getDate("fechaFin"));
                    // getInt gives 0 when periodicidad is NULL in the table.
                    vg.setPeriodicidad(rs.getInt("periodicidad"));
                    vg.setValor(rs.getBigDecimal("valor"));
                    vg.setObservaciones(rs.getString("observaciones"));
                    lista.add(vg);
                }
            }
        } catch (SQLException e) {
            System.out.println("getVehiculoGasto -> " + e.getMessage());
        }
        return lista;
    }

    /**
     * Inserts a new row, or, when the key already exists, replaces only periodicidad, valor,
     * fechaInicio, fechaFin and observaciones; idVehiculo and idVehiculoGastoConcepto keep their
     * stored values. idVehiculo, idVehiculoGastoConcepto, fechaInicio and fechaFin must not be
     * null. If one is, the NullPointerException is caught and comes back as an error Respuesta,
     * with nothing written.
     */
    public Respuesta setVehiculoGastoFijo(VehiculoGastoFijo vgc) {
        String funcion = this.getClass().getName()+".setVehiculoGastoFijo";
        Respuesta r = new Respuesta();

        // Variables para recuperar información de la consulta a BBDD
        ResultSet rs=null ,
                rs_key=null;

        // Variable que Permitirá ejecutar cualquier sentencia SQL
        PreparedStatement st=null;

        try {
            if(vgc == null) {
                throw new Exception("El objeto Vehiculo Gasto Fijo es nulo");
            }


            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO VehiculoGastoFijo (idVehiculoGastoFijo, idVehiculo, idVehiculoGastoConcepto, periodicidad, valor, fechaInicio, fechaFin, observaciones)\n" +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?)\n" +
                    "ON DUPLICATE KEY UPDATE\n" +
                    "periodicidad = VALUES(periodicidad),\n" +
                    "valor = VALUES(valor),\n" +
                    "fechaInicio = VALUES(fechaInicio),\n" +
                    "fechaFin = VALUES(fechaFin),\n" +
                    "observaciones = VALUES(observaciones)");
            st.setInt(1, vgc.getIdVehiculoGastoFijo());
            st.setInt(2, vgc.getIdVehiculo().getIdVehiculo());
            st.setInt(3, vgc.getIdVehiculoGastoConcepto().getIdVehiculoGastoConcepto());
            st.setInt(4, vgc.getPeriodicidad());
            st.setBigDecimal(5, vgc.getValor());
            // setDate only accepts java.sql.Date, so each date is rebuilt from its millisecond
            // value returned by getTime().
            Date fechaInicioSQL = new Date(vgc.getFechaInicio().getTime());
            st.setDate(6, fechaInicioSQL);
            Date fechaFinSQL = new Date(vgc.getFechaFin().getTime());
            st.setDate(7, fechaFinSQL);
            st.setString(8, vgc.getObservaciones());
            st.executeUpdate();
        }catch (SQLException e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        }catch (Exception e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        }finally {
            try {
                if (st!=null)st.close();
                if (rs!=null)rs.close();
                if (rs_key!=null)rs_key.close();
            } catch (SQLException e)   {}
        }

        return r;
    }

    /**
     * Removes a row only when idVehiculoGastoFijo, idVehiculo and idVehiculoGastoConcepto all
     * match. An item listed from VehiculoGasto therefore deletes nothing unless a fixed expense
     * happens to have those same three ids. No match is not reported, since the row count is
     * ignored. A null argument or nested object becomes an error Respuesta.
     */
    public Respuesta deleteVehiculoGastoFijo(VehiculoGastoFijo vgc) {
        String funcion = this.getClass().getName()+".deleteVehiculoGastoFijo";
        Respuesta r = new Respuesta();

        // Variables para recuperar información de la consulta a BBDD
        ResultSet rs=null ,
                rs_key=null;

        // Variable que Permitirá ejecutar cualquier sentencia SQL
        PreparedStatement st=null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("Delete From VehiculoGastoFijo Where idVehiculoGastoFijo=? and idVehiculo =? and idVehiculoGastoConcepto=?");
            st.setInt(1, vgc.getIdVehiculoGastoFijo());
            st.setInt(2, vgc.getIdVehiculo().getIdVehiculo());
            st.setInt(3, vgc.getIdVehiculoGastoConcepto().getIdVehiculoGastoConcepto());
            st.executeUpdate();
        }catch (SQLException e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        }catch (Exception e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        }finally {
            // Errors while closing are ignored, so the Respuesta built above is what the caller
            // receives.
            try {
                if (st!=null)st.close();
                if (rs!=null)rs.close();
                if (rs_key!=null)rs_key.close();
            } catch (SQLException e)   {}
        }

        return r;
    }
}

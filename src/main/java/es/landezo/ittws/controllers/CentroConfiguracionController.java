/*
 * Reads and writes the configuration row of each centre, which holds three numbered groups of sscc
 * fields plus the email_incidencias and nombre_email_incid values. Reading is get-or-create: a
 * centre without a row first gets one inserted with only its idCentro. That way
 * setCentroConfiguracion, which only updates, has a row to change once the configuration has been
 * read. Errors are printed, and the setter also reports them through the Respuesta it returns.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroConfiguracion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CentroConfiguracionController {
    private Configuracion conf;

    public CentroConfiguracionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns the configuration of idCentro and creates it first when it is missing, so calling
     * this method can change the database. The result is never null: on a query failure it is the
     * object filled up to the point of failure, possibly still empty.
     */
    public CentroConfiguracion getCentroConfiguracion(int idCentro){
        CentroConfiguracion cc = new CentroConfiguracion();
        PreparedStatement st = null;
        ResultSet rs = null;
        boolean existe = false;
        String sql = " SELECT idCentro \n"
                   + " FROM CentroConfiguracion \n"
                   + " WHERE idCentro = " + idCentro;
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // Each statement and result set is closed before being replaced below.
            rs = st.executeQuery();
            if (rs.next()) {
                existe = true;
            }
            rs.close();
            st.close();
            // The insert sets only idCentro; the table decides the values of the other columns.
            if (!existe){
                sql = "INSERT INTO CentroConfiguracion \n"
                    + " (idCentro) VALUES (" + idCentro + ")";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();
                st.close();
            }
            // Reads the row back after the possible insert, so both paths fill cc the same way; if
            // several rows matched, the values of the last one would remain.
            sql = " SELECT * FROM CentroConfiguracion"
                + " where idCentro = " + idCentro;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                cc.setIdCentro(rs.getInt("idCentro"));
                // Only the id is set on the Centro; the centre's other data is not loaded here.
                cc.setCentro(new Centro(rs.getInt("idCentro")));
                cc.setSsccContador1(rs.getString("sscc_contador1"));
                cc.setSsccContador2(rs.getString("sscc_contador2"));
                cc.setSsccContador3(rs.getString("sscc_contador3"));
                cc.setSsccFinal1(rs.getString("sscc_final1"));
                cc.setSsccFinal2(rs.getString("sscc_final2"));
                cc.setSsccFinal3(rs.getString("sscc_final3"));
                cc.setSsccIdentificacion1(rs.getString("sscc_identificacion1"));
                cc.setSsccIdentificacion2(rs.getString("sscc_identificacion2"));
                cc.setSsccIdentificacion3(rs.getString("sscc_identificacion3"));
                cc.setSsccInicio1(rs.getString("sscc_inicio1"));
                cc.setSsccInicio2(rs.getString("sscc_inicio2"));
                cc.setSsccInicio3(rs.getString("sscc_inicio3"));
                cc.setEmailIncidencias(rs.getString("email_incidencias"));
                cc.setNombreEmailIncid(rs.getString("nombre_email_incid"));

            }
            rs.close();
            st.close();
        } catch (SQLException e) {
             System.out.println("getLogsCentro -> " + e.getMessage());
        } finally {
            // st is passed to conf.cerrarST whether or not an exception occurred, because the
            // explicit closes above are skipped when a failure happens.
            conf.cerrarST(st);
        }
        return cc;
    }

    /**
     * Updates the email and sscc settings of idCentro from cc and can clear counters: each true
     * reiniciarContador flag sets that sscc_contador column to an empty string, while the other
     * counters keep their value. The returned Respuesta carries an error message only when an
     * exception occurred. An idCentro with no row updates nothing and still returns without error,
     * a case getCentroConfiguracion avoids by creating the row.
     */
    public Respuesta setCentroConfiguracion(int idCentro, CentroConfiguracion cc,
                                            boolean reiniciarContador1, boolean reiniciarContador2,
                                            boolean reiniciarContador3){
        String funcion = this.getClass().getName() + ".setCentroConfiguracion";
        Respuesta r = new Respuesta();
        ResultSet rs = null;
        String condicionContador = "";
        // Each reset clause starts with a comma because it follows the sscc_final3 assignment.
        // With flags 1 and 3 set and centre 5, the SQL ends "sscc_final3 = ? ,sscc_contador1 = ''
        // ,sscc_contador3 = '' WHERE idCentro = 5".
        if (reiniciarContador1){
            condicionContador += ",sscc_contador1 = ''"+ " \n";
        }
        if (reiniciarContador2){
            condicionContador += ",sscc_contador2 = ''"+ " \n";
        }
        if (reiniciarContador3){
            condicionContador += ",sscc_contador3 = ''"+ " \n";
        }
        String sql = "UPDATE CentroConfiguracion \n"
                  + " SET email_incidencias = ?, \n"
                  + " nombre_email_incid = ?, \n"
                  + " sscc_identificacion1 = ?, \n"
                  + " sscc_inicio1 = ?, \n"
                  + " sscc_final1 = ?, \n"
                  + " sscc_identificacion2 = ?, \n"
                  + " sscc_inicio2 = ?, \n"
                  + " sscc_final2 = ?, \n"
                  + " sscc_identificacion3 = ?, \n"
                  + " sscc_inicio3 = ?, \n"
                  + " sscc_final3 = ? \n"
                  + condicionContador
                  + " WHERE idCentro = " + idCentro;
        ResultSet rs_key = null;
        // Ejecutar sentencia SQL
        PreparedStatement st=null;
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            // Parameter positions must follow the SET list: 1-2 are the email fields, then
            // sscc_identificacion, sscc_inicio and sscc_final of groups 1, 2 and 3 at positions
            // 3-5, 6-8 and 9-11.
            st.setString(1, String.valueOf(cc.getEmailIncidencias()));
            st.setString(2, String.valueOf(cc.getNombreEmailIncid()));
            st.setString(3, String.valueOf(cc.getSsccIdentificacion1()));
            st.setString(4, String.valueOf(cc.getSsccInicio1()));
            st.setString(5, String.valueOf(cc.getSsccFinal1()));
            st.setString(6, String.valueOf(cc.getSsccIdentificacion2()));
            st.setString(7, String.valueOf(cc.getSsccInicio2()));
            st.setString(8, String.valueOf(cc.getSsccFinal2()));
            st.setString(9, String.valueOf(cc.getSsccIdentificacion3()));
            st.setString(10, String.valueOf(cc.getSsccInicio3()));
            st.setString(11, String.valueOf(cc.getSsccFinal3()));
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally{
            // Failures while closing are ignored, so they cannot replace the Respuesta already
            // built.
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
}

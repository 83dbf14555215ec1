/*
 * Reads the single licence record and asks a remote update service for version lists. getLicencia
 * runs two queries on row id 1: first the plain serie, then every protected column decrypted in
 * the database with AES_DECRYPT. The key for each column is a fixed passphrase joined with that
 * row's own serie. getVersiones does not use the database; it sends a GET with the client
 * identification and returns the service's list only when the reply reports success.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Licencia;
import es.landezo.ittwsEntidades.wsAlmacen.Version;
import es.landezo.ittwsEntidades.wsAlmacen.VersionRespuesta;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LogVersionesController {

    private final Configuracion conf;

    public LogVersionesController(Configuracion conf) {
        this.conf = conf;
    }

    public Licencia getLicencia() {

        PreparedStatement st = null;
        ResultSet rs = null;
        // Stays null when no licence row with id 1 exists or the second query fails before filling
        // it, so callers must handle null.
        Licencia l = null;

        String sql = "";
        String serie = "";
        String password = "";
        String claveEncriptacion = "<ENCRYPTION_KEY>";

        sql = "SELECT serie FROM licencia WHERE id = 1";

        try {

            st = conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();

            if (rs.next()) {
                serie = rs.getString("serie");
            }

            //cerrar conjuntos abiertos
            rs.close();
            st.close();

            password = claveEncriptacion;

            // Each column is decrypted with concat(passphrase, serie) from the same row, then
            // cast: flags and counts to signed, dates and names to char. AES_DECRYPT yields NULL
            // when decryption fails, so the matching setter gets null. An undecryptable ult_acceso
            // becomes 1950-01-01.
            sql = "SELECT serie, licencia, \n"
                    + "                      ifnull(cast( AES_DECRYPT(ult_acceso, concat('"
                    + password + "', serie)) as DateTime ), cast('1950-01-01' as Datetime))  as  fechaultimoacceso, \n"
                    + "                      cast( AES_DECRYPT(valida, concat('" + password + "', serie)) as signed ) as valida,\n"
                    + "                      AES_DECRYPT(password, concat('" + password + "', serie)) as password,\n"
                    + "                      cast( AES_DECRYPT(permanente, concat('" + password + "', serie)) as signed ) as permanente, \n"
                    + "                      cast( AES_DECRYPT(num_puestos, concat('" + password + "', serie)) as signed ) as num_puestos, \n"
                    + "                      cast( AES_DECRYPT(instancias, concat('" + password + "', serie)) as signed ) as instancias, \n"
                    + "                      cast( AES_DECRYPT(control, concat('" + password + "', serie)) as signed ) as control, \n"
                    + "                      cast( AES_DECRYPT(fechaAlta, concat('" + password + "', serie)) as char ) as fechaAlta, \n"
                    + "                      cast( AES_DECRYPT(fechaActivacion, concat('" + password + "', serie)) as char ) as fechaActivacion, \n"
                    + "                      cast( AES_DECRYPT(licenciado_empresa, concat('" + password
                    + "', serie)) as char ) as licenciado_empresa, \n"
                    + "                      cast( AES_DECRYPT(licenciado_contacto, concat('" + password + "', serie)) as char ) as licenciado_contacto, \n"
                    + "                      cast( AES_DECRYPT(licenciasPda, concat('" + password + "', serie)) as signed ) as licenciasPda, \n"
                    + "                      cast( AES_DECRYPT(autoLicenciarPda, concat('" + password + "', serie)) as signed ) as autoLicenciarPda \n"
                    + "               FROM licencia WHERE id = 1";

            st = conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();

            // Only one row is expected because the query is fixed to id = 1.
            if (rs.next()) {
                l = new Licencia();
                l.setSerie(rs.getString("serie"));
                l.setLicencia(rs.getString("licencia"));
                // Every value is read as a string, numeric casts included, so a signed 0 arrives
                // as "0".
                l.setValida(rs.getString("valida"));
                l.setPassword(rs.getString("password"));
                l.setPermanente(rs.getString("permanente"));
                l.setNumPuestos(rs.getString("num_puestos"));
                l.setInstancias(rs.getString("instancias"));
                l.setControl(rs.getString("control"));
                l.setFechaAlta(rs.getString("fechaAlta"));
                l.setFechaActivacion(rs.getString("fechaActivacion"));
                l.setLicenciadoEmpresa(rs.getString("licenciado_empresa"));
                l.setLicenciadoContacto(rs.getString("licenciado_contacto"));
                l.setLicenciasPda(rs.getString("licenciasPda"));
                l.setAutoLicenciarPda(rs.getString("autoLicenciarPda"));

            }

            //cerrar conjuntos abiertos
            rs.close();
            st.close();

        } catch (SQLException ex) {
            // Errors are only printed; l is returned as it stood, null if the failure came before
            // the row was mapped.
            System.out.println(ex.getMessage());
        }

        return l;

    }

    /**
     * The url argument is replaced. verificar false picks one fixed update endpoint and true picks
     * the other, and metodo plus the query string are appended to it.
     */
    public List<Version> getVersiones(String version, boolean verificar, String metodo, String url, String programa) {

        List<Version> lista = new ArrayList<>();
        VersionRespuesta c = null;

        // A new Configuracion, not the field, supplies the identificacion_cliente value.
        Configuracion conf = new Configuracion();
        if (!verificar) {
            url = "http://update.example:8080/Update/webresources/";
        } else {
            url = "http://update.example:8585/Update/webresources/";
        }

        // For example, version "2.1" and programa "P" give
        // identificacion=<value>&version=2.1&pagina=&programa=P. The values are joined without URL
        // encoding, and pagina is always sent empty.
        String parametros = "identificacion=" + conf.ConfiguracionValorString("identificacion_cliente") + "&version=" + version + "&pagina=&programa=" + programa + "";

        try {

            c = CallREST.get(url + metodo + "?" + parametros, VersionRespuesta.class, 60000, new Respuesta());
            // A null reply, a reply without a status, or a status that is not correcto leaves the
            // list empty.
            if (c != null && c.getRespuesta() != null) {
                if (c.getRespuesta().correcto()) {
                    lista = c.getLista();
                }
            }

        } catch (Exception ce) {
            // Any exception, network or parsing, is printed and the empty list is returned.
            System.out.println("ERROR --> " + ce.getMessage());
        }

        return lista;

    }

}

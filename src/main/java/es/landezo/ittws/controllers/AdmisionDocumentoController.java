/*
 * Reads and writes rows of the AdmisionDocumento table through the database connection held by the
 * stored Configuracion, and builds a report of the articles received per admission between two
 * dates. The read methods put their arguments into the SQL text, map each result row onto new
 * entity objects and, on an SQLException, print the message and return the rows gathered so far.
 * The write methods report failure by calling respuestaError on the Respuesta they return, for
 * both database errors and incomplete input. Each method opens and closes its own statement. The
 * connection is taken from conf on every call and is not closed here.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.AdmisionDocumento;
import es.landezo.ittws.controllers.entities.AdmisionDocumentoArticulo;
import es.landezo.ittws.controllers.entities.AdmisionDocumentoArticuloPK;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Fecha;

public class AdmisionDocumentoController {
    /**
     * Only source of the database connection for every method; it is set once in the constructor.
     */
    private final Configuracion conf;

    /**
     * Constructor de la clase de control, donde se guarda la configuración pasada por parámetro.
     *
     * @param conf    Objeto de tipo configuración
     */
    public AdmisionDocumentoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtiene los registros de la tabla AdmisionDocumento de una admisión dada.
     * @param idAdmision    Entero con el id del registro en la admisión con la cual filtrar.
     * @return              Devuelve una lista con los elementos filtrados según el id pasado por parámetro.
     */
    public List<AdmisionDocumento> getAdmisionDocumentoAdmision(int idAdmision) {
        List<AdmisionDocumento> lista = new ArrayList<>();
        // The int is written straight into the SQL text, so the statement has no parameters to
        // bind.
        String sql = "SELECT * FROM AdmisionDocumento WHERE idAdmision = " + idAdmision;

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            AdmisionDocumento ad;

            // Each row becomes a new AdmisionDocumento whose Admision is built from its id alone;
            // no other Admision column is read.
            while (rs.next()) {
                ad = new AdmisionDocumento();
                ad.setIdAdmision(new Admision(rs.getInt("idAdmision")));
                ad.setEstadoGestion(rs.getShort("estado_gestion"));
                ad.setObservaciones(rs.getString("observaciones"));
                ad.setFechaDocumento(rs.getDate("fecha_documento"));
                ad.setIdAdmisionDocumento(rs.getLong("idAdmisionDocumento"));
                ad.setNumeroDocumento(rs.getString("numero_documento"));
                // By JDBC rules, getInt, getShort and getLong return 0 when the column is SQL
                // NULL, so a missing number and a zero look the same.
                ad.setNumeroDocumentoEntrada(rs.getInt("numero_documento_entrada"));
                ad.setTipoDocumentoEntrada(rs.getShort("tipo_documento_entrada"));
                ad.setSerieDocumentoEntrada(rs.getString("serie_documento_entrada"));

                lista.add(ad);
            }
        } catch (SQLException e) {
            // The caller gets the partial or empty list and cannot tell an error from an admission
            // with no documents.
            System.out.println("getAdmisionDocumentoAdmision -> " + e.getMessage());
        }

        return lista;
    }

    /**
     * Obtiene la numeración de documentos de una admisión dada.
     * @return              Devuelve una lista de los números de documento de la admisión.
     */
    public List<String> getNumerosDocumentoAdmision(int idAdmision) {
        List<String> lista = new ArrayList<>();
        // DISTINCT with ORDER BY returns each document number once, in database sort order; rows
        // "B2", "A1", "B2" give the list ["A1", "B2"].
        String sql = "SELECT distinct(numero_documento) as numero_documento \n" +
                     " FROM AdmisionDocumento \n" +
                     " WHERE idAdmision = " + idAdmision + " \n" +
                     "ORDER BY numero_documento";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                lista.add(rs.getString("numero_documento"));
            }
        } catch (SQLException e) {
            System.out.println("getNumerosDocumentoAdmision -> " + e.getMessage());
        }

        return lista;
    }

    /**
     * Método que guarda una AdmisionDocumento en BD.
     *
     * @param admisionDocumento Objeto AdmisionDocumento que se desea guardar.
     * @param idAdmision        ID de la Admision con que se corresponde esta AdmisionDocumento.
     * @return                  Objeto Respuesta con el resultado de la inserción en BD.
     */
    public Respuesta setAdmisionDocumento(AdmisionDocumento admisionDocumento, int idAdmision) {
        String funcion = this.getClass().getName() + ".setAdmisionDocumento";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;

        try {
            if (admisionDocumento == null) {
                throw new Exception("Objeto AdmisionDocumento es nulo.");
            }

            // MySQL "on duplicate key update" turns the insert into an update of the existing row
            // when the new values hit a unique key. No idAdmisionDocumento is bound, so that key
            // comes from the database.
            st = this.conf.getConexion().getConexion().prepareStatement(
                    "insert into AdmisionDocumento" +
                            "(idAdmision, numero_documento, fecha_documento, observaciones) " +
                            "values(?,?,?,?) " +
                            "on duplicate key update " +
                            "idAdmision=values(idAdmision), numero_documento=values(numero_documento), " +
                            "fecha_documento=values(fecha_documento), observaciones=values(observaciones)",
                    Statement.RETURN_GENERATED_KEYS);

            // A positive idAdmision argument wins over the one inside the object. For example,
            // argument 0 with an object Admision id of 15 binds 15. If neither is positive, an
            // exception is thrown and the method returns an error Respuesta without touching the
            // table.
            if (idAdmision > 0) {
                st.setInt(1, idAdmision); // ID Admision
            } else {
                if (admisionDocumento.getIdAdmision() != null
                        && admisionDocumento.getIdAdmision().getIdAdmision() != null
                        && admisionDocumento.getIdAdmision().getIdAdmision() > 0) {
                    st.setInt(1, admisionDocumento.getIdAdmision().getIdAdmision());
                } else {
                    throw new Exception("No se especifica idAdmision.");
                }
            }

            st.setString(2, admisionDocumento.getNumeroDocumento()); // Número documento
            // A null fecha documento throws here and falls into the generic Exception branch.
            // Otherwise the milliseconds are carried into a java.sql.Date for the column.
            st.setDate(3, new Date(admisionDocumento.getFechaDocumento().getTime())); // Fecha documento
            st.setString(4, admisionDocumento.getObservaciones()); // Observaciones

            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Errors while closing are ignored so that they cannot replace the result already
            // stored in r.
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
                // Nothing to do...
            }
        }

        return r;
    }

    /**
     * Borra los distintos documentos que corresponden a una admision.
     *
     * @param idAdmision        ID de la admision.
     * @return                  Objeto Respuesta con el resultado del borrado en BD.
     */
    public Respuesta deleteAdmisionDocumentos(int idAdmision) {
        String funcion = this.getClass().getName() + ".deleteAdmisionDocumentos";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;

        try {
            // Removes every row of the admission. Matching zero rows is not an error and leaves r
            // untouched.
            st = this.conf.getConexion().getConexion().prepareStatement(
                    "delete from AdmisionDocumento where idAdmision=?");

            st.setInt(1, idAdmision); // ID Admision

            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la Marca seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Marca seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
                // Nothing to do...
            }
        }

        return r;
    }

    /**
     * Builds the received-goods report. It covers only admissions whose estado is 3 and whose
     * fecha falls within the two dates, both ends included, with one entry per admission and
     * article.
     */
    public List<AdmisionDocumentoArticulo> getAdmisionDocumentoArticulo(java.util.Date fechaIni, java.util.Date fechaFin) {
        List<AdmisionDocumentoArticulo> lista = new ArrayList<>();

        // sum(ADA.recibido) adds the received quantities of all lines for the same article in the
        // same admission; lines of 10 and 5 give cantidad 15. The LEFT JOIN on Pais keeps
        // suppliers without a country, and the if() turns their missing name into an empty string.
        String sql = "SELECT A.idAdmision, A.fecha, ADA.idArticulo, ART.referencia, ART.descripcion, ADA.lote, sum(ADA.recibido) as cantidad,\n" +
                "T.identificacion as codigoProveedor, T.razon_social as NombreProveedor,\n" +
                "if(P.nombre is null, '', P.nombre) as NombrePais, T.provincia\n" +
                "FROM Admision A\n" +
                "INNER JOIN AdmisionDocumentoArticulo ADA ON ADA.idAdmision = A.idAdmision\n" +
                "INNER JOIN Articulo ART on ART.idArticulo = ADA.idArticulo\n" +
                "INNER JOIN Tercero T on T.idTercero = A.idTercero\n" +
                "LEFT JOIN Pais P on P.idPais = T.idPais\n" +
                "WHERE A.estado = 3 \n" +
                "AND A.fecha >= '" + Fecha.formateaFechaEng(fechaIni) + "' and A.fecha <= '" + Fecha.formateaFechaEng(fechaFin) + "'\n" +
                "group by  A.idAdmision, ART.idArticulo \n" +
                "ORDER BY A.idAdmision , ART.descripcion, ADA.lote, ADA.recibido desc;";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            AdmisionDocumentoArticulo ad;

            while (rs.next()) {
                ad = new AdmisionDocumentoArticulo();

                // The flat row is rebuilt as a nested graph: Admision holds a new Tercero, which
                // holds a new Pais. The article id is stored both in the primary-key object and in
                // a new Articulo. The lote goes only into the key.
                ad.setIdAdmision(new Admision(rs.getInt("idAdmision")));
                ad.getIdAdmision().setFecha(rs.getTimestamp("fecha"));
                ad.setAdmisionDocumentoArticuloPK(new AdmisionDocumentoArticuloPK());
                ad.getAdmisionDocumentoArticuloPK().setIdArticulo(rs.getString("idArticulo"));
                ad.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                ad.getIdArticulo().setReferencia(rs.getString("referencia"));
                ad.getIdArticulo().setDescripcion(rs.getString("descripcion"));
                ad.getAdmisionDocumentoArticuloPK().setLote(rs.getString("lote"));
                ad.setRecibido(rs.getBigDecimal("cantidad"));
                ad.getIdAdmision().setIdTercero(new Tercero());
                ad.getIdAdmision().getIdTercero().setIdentificacion(rs.getString("codigoProveedor"));
                ad.getIdAdmision().getIdTercero().setRazonSocial(rs.getString("NombreProveedor"));
                ad.getIdAdmision().getIdTercero().setIdPais(new Pais());
                ad.getIdAdmision().getIdTercero().getIdPais().setNombre(rs.getString("NombrePais"));
                ad.getIdAdmision().getIdTercero().setProvincia(rs.getString("provincia"));

                lista.add(ad);
            }
        } catch (SQLException e) {
            // On failure, the rows mapped before the error are still returned.
            System.out.println("getAdmisionDocumentoArticulo -> " + e.getMessage());
        }

        return lista;
    }
}

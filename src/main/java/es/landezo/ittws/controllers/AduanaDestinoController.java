/*
 * Reads and writes rows of the AduanaDestino table, each keyed by centro, país and a cpIni–cpFin
 * range, over the connection reached through the shared Configuracion. Every method prepares its
 * own statement on that connection and releases the statement and result set before returning, but
 * never closes the connection itself. Reads turn rows into AduanaDestino objects with nested
 * Centro, PK and Pais parts. Writes report failure through a Respuesta marked with respuestaError,
 * while reads fall back to an empty or partial result. Errors never propagate: each SQLException
 * is caught and printed to standard output.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AduanaDestino;
import es.landezo.ittws.controllers.entities.AduanaDestinoPK;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AduanaDestinoController {

    /**
     * Source of the JDBC connection for every query; the controller holds no other state, so one
     * instance can serve successive calls.
     */
    private final Configuracion conf;

    public AduanaDestinoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Builds the WHERE clause by appending optional filters after "1=1", so each filter can start
     * with " and" whether or not another precedes it. paises is a comma-separated list of país
     * ids, each optionally wrapped in single or double quotes. Rows come back ordered by idCentro,
     * then idPais. The list is empty if nothing matches and holds only the rows read so far if an
     * SQLException interrupts the loop.
     */
    public List<AduanaDestino> getAduanasDestinos(int idCentro, String paises) {
        List<AduanaDestino> lista = new ArrayList<>();
        String centroString = "";
        String paisString = "";
        // -1 means no filtering by centro
        if (idCentro != -1) {
            // idCentro is an int, so it goes into the SQL text directly and takes no bind
            // parameter; the país placeholders therefore start at index 1.
            centroString = " and ad.idCentro in (" + idCentro + ")";
        }
        List<String> paisList = new ArrayList<>();
        if (paises != null && !paises.isEmpty()) {
            StringBuilder placeholders = new StringBuilder();
            // Each element becomes one "?" and one bound value. For example, "'ES', \"FR\",PT"
            // yields the values ES, FR and PT and the clause " and ad.idPais in (?,?,?)".
            for (String p : paises.split(",")) {
                String v = p.trim();
                // Quotes are stripped only when the same quote character opens and closes the
                // value. The length check keeps a lone quote character from being cut down to
                // nothing; a value such as 'ES with only one quote is bound unchanged.
                if (v.length() >= 2
                        && ((v.startsWith("'") && v.endsWith("'"))
                        || (v.startsWith("\"") && v.endsWith("\"")))) {
                    v = v.substring(1, v.length() - 1);
                }
                if (placeholders.length() > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
                paisList.add(v);
            }
            paisString = " and ad.idPais in (" + placeholders + ")";
        }
        try (PreparedStatement st = conf.getConexion().getConexion().
            prepareStatement("SELECT ad.idCentro, if(ad.idCentro = 0, 'Global', c.nombre) as nombreCentro ,ad.idPais, ad.cpIni, ad.cpFin, p.nombre as nombrePais, p.UE\n FROM AduanaDestino ad \n inner join Pais p on p.idPais = ad.idPais\n inner join Centro c on c.idCentro = ad.idCentro \n WHERE 1=1" + centroString + paisString + " Order by ad.idCentro asc, ad.idPais asc")) {
            // Binds the país values in the same order their placeholders were appended.
            for (int i = 0; i < paisList.size(); i++) {
                st.setString(i + 1, paisList.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                AduanaDestino ad = new AduanaDestino();
                // The centro id is written both into the nested Centro and into the PK, so callers
                // can read it from either.
                ad.setCentro(new Centro());
                ad.getCentro().setIdCentro(rs.getInt("idCentro"));
                ad.getCentro().setNombre(rs.getString("nombreCentro"));
                ad.setAduanaDestinoPK(new AduanaDestinoPK());
                ad.getAduanaDestinoPK().setIdCentro(rs.getInt("idCentro"));
                ad.getAduanaDestinoPK().setIdPais(rs.getString("idPais"));
                ad.getAduanaDestinoPK().setCpIni(rs.getString("cpIni"));
                ad.getAduanaDestinoPK().setCpFin(rs.getString("cpFin"));
                ad.setPais(new Pais(rs.getString("idPais")));
                ad.getPais().setNombre(rs.getString("nombrePais"));
                ad.getPais().setUe(rs.getBoolean("UE"));
                lista.add(ad);
            }
            }
        } catch (SQLException e) {
            System.out.println("getAduanasDestinos -> " + e.getMessage());
        }
        return lista;
    }

    /**
     * Looks up the row that matches all four key fields of the given PK. If no row matches, or an
     * SQLException occurs, the result is a fresh, unpopulated AduanaDestino. If several rows
     * matched, the last one read would win. Only the Centro id and the PK are filled in; Pais is
     * left unset.
     */
    public AduanaDestino getAduanaDestino(AduanaDestino aduanaDestino) {
        AduanaDestino result = new AduanaDestino();

        String sql = "select * from AduanaDestino where idCentro =? and idPais =? and cpIni =? and cpFin =?";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {

            st.setInt(1, aduanaDestino.getAduanaDestinoPK().getIdCentro());
            st.setString(2, aduanaDestino.getAduanaDestinoPK().getIdPais());
            st.setString(3, aduanaDestino.getAduanaDestinoPK().getCpIni());
            st.setString(4, aduanaDestino.getAduanaDestinoPK().getCpFin());

            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    result.setCentro(new Centro(rs.getInt("idCentro")));
                    // This constructor takes its arguments in the order idCentro, cpIni, cpFin,
                    // idPais, which differs from the column order in the table.
                    result.setAduanaDestinoPK(new AduanaDestinoPK(rs.getInt("idCentro"), rs.getString("cpIni"), rs.getString("cpFin"), rs.getString("idPais")));
                }
            }
        } catch (SQLException e) {
            System.out.println("getAduanaDestino -> " + e.getMessage());
        }
        return result;
    }

    /**
     * Inserts one row from the four PK fields. The returned Respuesta is left untouched on success
     * and is marked through respuestaError, with the method name prefixed, when the insert throws.
     */
    public Respuesta setAduanaDestino(AduanaDestino ad) {
        String funcion = this.getClass().getName() + ".setAduanaDestino";

        PreparedStatement st = null;
        Respuesta r = new Respuesta();
        int ret = 0;
        // ResultSet
        ResultSet rs = null;
        ResultSet rs_key = null;
        String sql = "INSERT INTO AduanaDestino (idCentro, cpIni, cpFin, idPais)\n VALUES (?,?,?,?)";

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, ad.getAduanaDestinoPK().getIdCentro());
            st.setString(2, ad.getAduanaDestinoPK().getCpIni());
            st.setString(3, ad.getAduanaDestinoPK().getCpFin());
            st.setString(4, ad.getAduanaDestinoPK().getIdPais());

            ret = st.executeUpdate();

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
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Copies every row of centro idCentroA to centro idCentroN, keeping país and postcode range.
     * INSERT IGNORE makes the database skip rows that would clash with an existing unique key
     * instead of failing the whole copy, so the call can be repeated. Both ids are ints, so
     * concatenating them into the SQL text cannot alter the statement's shape.
     */
    public Respuesta copyNuevoCentro(int idCentroN, int idCentroA) {
        String funcion = this.getClass().getName() + ".copyNuevoCentro";
        String sql = "insert ignore into AduanaDestino (idCentro, idPais, cpIni, cpFin)\n"
                + "select " + idCentroN + ", idPais, cpIni, cpFin\n"
                + "from AduanaDestino\n"
                + "where idCentro =" + idCentroA;
        PreparedStatement st = null;
        Respuesta r = new Respuesta();
        int ret = 0;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            ret = st.executeUpdate();
            st.close();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(e.getMessage());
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
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Rewrites the row identified by adDlg's current key with all four key values from ad: bind
     * parameters 1–4 come from ad, and 5–8 from adDlg. If no row matches adDlg, nothing changes
     * and the Respuesta still reports no error.
     */
    public Respuesta updateAduanaDestino(AduanaDestino ad, AduanaDestino adDlg) {
        String funcion = this.getClass().getName() + ".updateAduanaDestino";

        PreparedStatement st = null;
        Respuesta r = new Respuesta();
        int ret = 0;
        // ResultSet
        ResultSet rs = null;
        ResultSet rs_key = null;
        String sql = "UPDATE AduanaDestino SET cpIni = ?, cpFin = ?, idCentro = ?, idPais = ? "
                + "WHERE idCentro = ? and idPais = ? and cpIni = ? and cpFin = ? ;";

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);

            st.setString(1, ad.getAduanaDestinoPK().getCpIni());
            st.setString(2, ad.getAduanaDestinoPK().getCpFin());
            st.setInt(3, ad.getAduanaDestinoPK().getIdCentro());
            st.setString(4, ad.getAduanaDestinoPK().getIdPais());
            st.setInt(5, adDlg.getAduanaDestinoPK().getIdCentro());
            st.setString(6, adDlg.getAduanaDestinoPK().getIdPais());
            st.setString(7, adDlg.getAduanaDestinoPK().getCpIni());
            st.setString(8, adDlg.getAduanaDestinoPK().getCpFin());

            ret = st.executeUpdate();
            st.close();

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
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException ex) {
            }
        }
        return r;
    }

    /**
     * Deletes the row that matches all four PK fields; deleting a row that is absent is not
     * reported as an error. An SQLException raised while closing resources is only printed, so the
     * returned Respuesta does not reflect it.
     */
    public Respuesta delAduanaDestino(AduanaDestino ad) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".delAduanaDestino";
        ResultSet rs_key = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        String sql = "Delete from AduanaDestino where idPais = ? and idCentro =? and cpIni = ? and cpFin =?";
        try {

            st = conf.getConexion().getConexion().prepareStatement(sql);

            st.setString(1, ad.getAduanaDestinoPK().getIdPais());
            st.setInt(2, ad.getAduanaDestinoPK().getIdCentro());
            st.setString(3, ad.getAduanaDestinoPK().getCpIni());
            st.setString(4, ad.getAduanaDestinoPK().getCpFin());

            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (rs_key != null) {
                    rs_key.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {
                System.out.println("error");
            }
        }
        return r;
    }

    /**
     * Returns true when at least one row matches the full key, and false when none does or when
     * the query fails. Because an error also yields false, callers cannot tell a query failure
     * from an absent row.
     */
    public boolean existAduanaDestino(AduanaDestino ad) {
        boolean exist = false;
        String sql = "select * from AduanaDestino"
                + " \n where idCentro =?"
                + " \n and idPais = ?"
                + " \n and cpIni = ?"
                + " \n and cpFin = ?"
                + " \n";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, ad.getAduanaDestinoPK().getIdCentro());
            st.setString(2, ad.getAduanaDestinoPK().getIdPais());
            st.setString(3, ad.getAduanaDestinoPK().getCpIni());
            st.setString(4, ad.getAduanaDestinoPK().getCpFin());
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    exist = true;
                }
            }
        } catch (SQLException e) {
            System.out.println("existAduanaDestino -> " + e.getMessage());
        }
        return exist;
    }

    /**
     * Returns true as soon as one row exists for idCentro, reading no further than the first row.
     * It returns false for a centro with no rows and also when the query throws.
     */
    public boolean centroConAduanas(int idCentro) {
        boolean empty = false;
        String sql = "Select 1 from AduanaDestino where idCentro = " + idCentro;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    empty = true;
                }
            }
        } catch (SQLException e) {
            System.out.println("centroConAduanas -> " + e.getMessage());
        }
        return empty;
    }
}

/*
 * Reads and writes hueco tipologia rows and their per-article links in a SQL database, using the
 * connection that the Configuracion object supplies on each call. Queries turn rows into
 * HuecoTipologia and HuecoTipologiaArticulo objects through the two static fill helpers, which
 * look up columns by a prefix plus a field name. The joined query aliases the tipologia columns
 * with "ht" through SQL_HUECO_TIPOLOGIA, so the article helper can rebuild the nested tipologia
 * from the same row. Writes return a Respuesta that carries an error message when a step fails,
 * while reads print SQL errors and return whatever they had collected.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.HuecoTipologia;
import es.landezo.ittws.controllers.entities.HuecoTipologiaArticulo;
import es.landezo.ittws.controllers.entities.HuecoTipologiaArticuloPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class HuecoTipologiaController {

    /**
     * Source of the database connection; every method asks it for the connection again, and the
     * methods here close only their own statements and result sets, never the connection itself.
     */
    private final Configuracion conf;

    /**
     * Select-list fragment that renames each tipologia column to "ht" plus its name, so ht.largo
     * is read back as htlargo; rellenaHuecoTipologia(rs, "ht") depends on these exact aliases, so
     * a field added to that helper needs its alias here too, and the query using it must name its
     * table ht.
     */
    public static final String SQL_HUECO_TIPOLOGIA
            = "ht.idHuecoTipologia as htidHuecoTipologia,"
            + "ht.descripcion as htdescripcion,"
            + "ht.orden as htorden,"
            + "ht.referenciaExterna as htreferenciaExterna, "
            + "ht.volumen as htvolumen, "
            + "ht.control as htcontrol, "
            + "ht.largo as htlargo, "
            + "ht.alto as htalto, "
            + "ht.ancho as htancho, "
            + "ht.pesoMaximo as htpesoMaximo, "
            + "ht.capacidadPalets as htcapacidadPalets ";

    public HuecoTipologiaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns every tipologia row with no ordering, filled with an empty prefix so columns are
     * read by their plain names; on an SQL error the list holds the rows read before the failure.
     */
    public List<HuecoTipologia> getHuecoTipologias() {
        List<HuecoTipologia> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("SELECT * FROM HuecoTipologia");
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                l.add(rellenaHuecoTipologia(rs, ""));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * An empty idArticulo means the query gets no WHERE clause, so this returns the links of all
     * articles.
     */
    public List<HuecoTipologiaArticulo> getHuecoTipologiaArticulos() {
        return getHuecoTipologiaArticulos("");
    }

    /**
     * The WHERE clause and its single placeholder are added under the same isEmpty test that
     * guards setString, so the placeholder count always matches the bound values; a null
     * idArticulo throws NullPointerException at isEmpty, which the SQLException catch does not
     * handle. Rows are sorted by orden and each one also carries its tipologia, read from the
     * ht-prefixed columns.
     */
    public List<HuecoTipologiaArticulo> getHuecoTipologiaArticulos(String idArticulo) {
        List<HuecoTipologiaArticulo> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("SELECT hta.*, " + SQL_HUECO_TIPOLOGIA
                        + "\nFROM HuecoTipologiaArticulo hta \n"
                        + "INNER JOIN HuecoTipologia ht ON hta.idHuecoTipologia=ht.idHuecoTipologia \n"
                        + (idArticulo.isEmpty() ? "" : "WHERE idArticulo=? ")
                        + "ORDER BY orden");) {
            if (!idArticulo.isEmpty()) {
                st.setString(1, idArticulo);
            }
            // The result set is opened in a nested try because the optional parameter must be
            // bound before the query runs.
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaHuecoTipologiaArticulo(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Reports whether any Hueco row still uses this tipologia; LIMIT 1 means at most one row comes
     * back, and an SQL error yields false.
     */
    public boolean comprobarExisteHuecoTipologiaEnHueco(int idHuecoTipologia) {
        boolean existe = false;
        String sql = ""
                + "SELECT 1 FROM Hueco "
                + "WHERE idHuecoTipologia = " + idHuecoTipologia + " "
                + "LIMIT 1";

        // The loop only sets the flag, so one returned row is enough to make the answer true.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                existe = true;
            }
        } catch (SQLException e) {
            System.out.println("comprobarExisteHuecoTipologiaEnHueco -> " + e.getMessage());
        }
        return existe;
    }

    /**
     * Same check against the article links; deleteHuecoTipologia does no such check itself, so a
     * caller can use both methods to see whether the tipologia is still referenced before deleting
     * it.
     */
    public boolean comprobarExisteHuecoTipologiaEnHuecoTipologiaArticulo(int idHuecoTipologia) {
        boolean existe = false;
        String sql = ""
                + "SELECT 1 FROM HuecoTipologiaArticulo "
                + "WHERE idHuecoTipologia = " + idHuecoTipologia + " "
                + "LIMIT 1";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                existe = true;
            }
        } catch (SQLException e) {
            System.out.println("comprobarExisteHuecoTipologiaEnHuecoTipologiaArticulo -> " + e.getMessage());
        }
        return existe;
    }

    /**
     * Deletes by id only; a null ht or a null id fails before execution and is caught by the
     * generic catch, becoming an error Respuesta rather than an exception. The affected row count
     * is not read, so deleting an id that does not exist still returns without error.
     */
    public Respuesta deleteHuecoTipologia(HuecoTipologia ht) {
        String funcion = this.getClass().getName() + ".deleteHuecoTipologia";
        // The Respuesta is returned untouched on success; only the catch blocks mark it as an
        // error.
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from HuecoTipologia where idHuecoTipologia=?");
            st.setInt(1, ht.getIdHuecoTipologia());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el HuecoTipologia seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el HuecoTipologia seleccionado.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            // Close failures are swallowed so that the Respuesta already built is still returned.
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Updates only the orden column; both ints are written straight into the SQL text, so no
     * parameters are bound, and an unknown id updates zero rows without an error being reported.
     */
    public Respuesta setHuecoTipologiaOrden(int idHuecoTipologia, int orden) {
        String funcion = this.getClass().getName() + ".setHuecoTipologia";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement(""
                    + "UPDATE HuecoTipologia \n"
                    + " SET orden=" + orden + ""
                    + " WHERE idHuecoTipologia = " + idHuecoTipologia, Statement.RETURN_GENERATED_KEYS);

            st.executeUpdate();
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
            } catch (SQLException e) {
            }
        }

        return r;
    }

    /**
     * Upsert: inserts a new tipologia or, when the key already exists, overwrites every other
     * column with the supplied values. A null ht throws a plain Exception so that the generic
     * catch turns it into an error Respuesta.
     */
    public Respuesta setHuecoTipologia(HuecoTipologia ht) {
        String funcion = this.getClass().getName() + ".setHuecoTipologia";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            if (ht == null) {
                throw new Exception("Objeto HuecoTipologia es nulo.");
            }
            st = conf.getConexion().getConexion().prepareStatement(""
                    + "insert into HuecoTipologia \n"
                    + " (idHuecoTipologia, descripcion, orden, "
                    + "volumen, control, largo, alto, ancho, pesoMaximo, "
                    + "capacidadPalets, referenciaExterna) "
                    + "values "
                    + "(?,?,?,?,?,?,?,?,?,?,?) "
                    + "on duplicate key update descripcion=VALUES(descripcion), orden=VALUES(orden), volumen=VALUES(volumen), \n"
                    + " control=VALUES(control), largo=VALUES(largo), alto=VALUES(alto), ancho=VALUES(ancho), pesoMaximo=VALUES(pesoMaximo), \n"
                    + " capacidadPalets=VALUES(capacidadPalets), referenciaExterna=VALUES(referenciaExterna)", Statement.RETURN_GENERATED_KEYS);

            // Both a null id and any id of zero or below, for example 0 or -3, are sent as SQL
            // NULL instead of a number.
            if (ht.getIdHuecoTipologia() == null || ht.getIdHuecoTipologia() <= 0) {
                st.setNull(1, java.sql.Types.NULL);
            } else {
                st.setInt(1, ht.getIdHuecoTipologia());
            }

            st.setString(2, ht.getDescripcion());
            st.setInt(3, ht.getOrden());
            // Missing measurements are stored as zero rather than NULL, so reading the row back
            // with rellenaHuecoTipologia gives 0 for a field that was never set.
            if (ht.getVolumen() != null) {
                st.setBigDecimal(4, ht.getVolumen());
            } else {
                st.setBigDecimal(4, BigDecimal.ZERO);
            }
            st.setShort(5, ht.getControl());
            if (ht.getLargo() != null) {
                st.setBigDecimal(6, ht.getLargo());
            } else {
                st.setBigDecimal(6, BigDecimal.ZERO);
            }
            if (ht.getAlto() != null) {
                st.setBigDecimal(7, ht.getAlto());
            } else {
                st.setBigDecimal(7, BigDecimal.ZERO);
            }
            if (ht.getAncho() != null) {
                st.setBigDecimal(8, ht.getAncho());
            } else {
                st.setBigDecimal(8, BigDecimal.ZERO);
            }
            if (ht.getPesoMaximo() != null) {
                st.setBigDecimal(9, ht.getPesoMaximo());
            } else {
                st.setBigDecimal(9, BigDecimal.ZERO);
            }

            st.setInt(10, ht.getCapacidadPalets());

            // Null and empty referenciaExterna are both stored as NULL, so each one reads back as
            // null.
            if (ht.getReferenciaExterna() == null || ht.getReferenciaExterna().isEmpty()) {
                st.setNull(11, java.sql.Types.NULL);
            } else {
                st.setString(11, ht.getReferenciaExterna());
            }

            st.executeUpdate();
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
            } catch (SQLException e) {
            }
        }

        return r;
    }

    /**
     * Upserts one article–tipologia link after checking its key. Both the NullPointerExceptions
     * and the plain Exceptions thrown here reach the generic catch, so the caller gets an error
     * Respuesta with the thrown message. compruebaSiExiste runs before any statement is prepared,
     * and when it reports true the write is skipped.
     */
    public Respuesta setHuecoTipologiaArticulo(HuecoTipologiaArticulo hta) {
        String funcion = this.getClass().getName() + ".setHuecoTipologiaArticulo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {

            if (hta == null) {
                throw new Exception("Objeto HuecoTipologiaArticulo es nulo.");
            }
            if (hta.getHuecoTipologiaArticuloPK() == null) {
                throw new NullPointerException("Objeto Articulo es nulo");
            }
            if (hta.getHuecoTipologiaArticuloPK().getIdArticulo() == null || hta.getHuecoTipologiaArticuloPK().getIdArticulo().isEmpty()) {
                throw new NullPointerException("idArticulo es nulo o vacío");
            }
            // With the pair already stored at orden 2, an incoming orden of 3 is rejected here,
            // while an incoming orden of 2 passes and updates the units through the upsert.
            if (compruebaSiExiste(hta.getHuecoTipologiaArticuloPK().getIdArticulo(), hta.getHuecoTipologiaArticuloPK().getIdHuecoTipologia(), hta.getOrden())) {
                r.setMensaje("Ya existe la tipología para el artículo.");
                throw new Exception("Ya existe la tipología para el artículo.");
            }

            // Eight placeholders: six for the inserted values and two in the update clause, bound
            // at positions 7 and 8; the other updated columns take their values from the insert
            // row through VALUES().
            st = conf.getConexion().getConexion().prepareStatement(""
                    + "insert into HuecoTipologiaArticulo "
                    + "(idArticulo, idHuecoTipologia, unidad1, unidad2, unidad3, orden) "
                    + "values "
                    + "(?,?,?,?,?,?) "
                    + "on duplicate key update idHuecoTipologia=?, unidad1=?, unidad2=VALUES(unidad2), unidad3=VALUES(unidad3), orden=VALUES(orden)", Statement.RETURN_GENERATED_KEYS);

            // Null units are replaced with zero on the caller's own object, so the caller sees
            // these defaults after the call.
            if (hta.getUnidad1() == null) {
                hta.setUnidad1(BigDecimal.valueOf(0));
            }
            if (hta.getUnidad2() == null) {
                hta.setUnidad2(BigDecimal.valueOf(0));
            }
            if (hta.getUnidad3() == null) {
                hta.setUnidad3(BigDecimal.valueOf(0));
            }
            st.setString(1, hta.getHuecoTipologiaArticuloPK().getIdArticulo());
            st.setInt(2, hta.getHuecoTipologiaArticuloPK().getIdHuecoTipologia());
            st.setBigDecimal(3, hta.getUnidad1());
            st.setBigDecimal(4, hta.getUnidad2());
            st.setBigDecimal(5, hta.getUnidad3());
            st.setInt(6, hta.getOrden());
            // Positions 7 and 8 repeat the values bound at positions 2 and 3, so the update clause
            // writes the same tipologia id and unidad1 that the insert would.
            st.setInt(7, hta.getHuecoTipologiaArticuloPK().getIdHuecoTipologia());
            st.setBigDecimal(8, hta.getUnidad1());

            st.executeUpdate();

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
            } catch (SQLException e) {
            }
        }

        return r;
    }

    // True when the article already has this tipologia with a different orden
    public boolean compruebaSiExiste(String idArticulo, int idHuecoTipologia, int orden) {
        boolean existe = false;

        // Only the article id is a parameter; the tipologia id is part of the SQL text, which
        // leaves a single placeholder at position 1.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
                + "select * from HuecoTipologiaArticulo "
                + "where idArticulo = ? and idHuecoTipologia = " + idHuecoTipologia + ""
        );) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery();) {
                // Only the first matching row is compared, and no matching row leaves the result
                // false.
                if (rs.next()) {
                    if (rs.getShort("orden") != orden) {
                        existe = true;
                    }
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return existe;
    }

    /**
     * Deletes by the composite key; a null hta or null key throws NullPointerException, which the
     * generic catch turns into an error Respuesta.
     */
    public Respuesta deleteHuecoTipologiaArticulo(HuecoTipologiaArticulo hta) {
        String funcion = this.getClass().getName() + ".deleteHuecoTipologiaArticulo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from HuecoTipologiaArticulo where idArticulo=? and idHuecoTipologia=?");
            st.setString(1, hta.getHuecoTipologiaArticuloPK().getIdArticulo());
            st.setInt(2, hta.getHuecoTipologiaArticuloPK().getIdHuecoTipologia());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el HuecoTipologiaArticulo seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el HuecoTipologiaArticulo seleccionado.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Lists the capacities of articles per tipologia; an id of zero or less adds no WHERE clause,
     * so every link is listed. Through the LEFT JOINs a link is kept even when its tipologia or
     * article row is missing, and then the fields from that side come back null. The aliases
     * articuloDescripcion and tipologiaDescripcion keep apart the two description columns in the
     * join.
     */
    public List<HuecoTipologiaArticulo> getArticulosCapacidadesByTipologia(int idHuecoTipologia) {
        List<HuecoTipologiaArticulo> l = new ArrayList<>();
        String sql = "SELECT A.idArticulo, A.descripcion as articuloDescripcion, A.referencia, A.codigo_Barras, HTA.unidad1, HTA.unidad2, HTA.unidad3, HTA.orden, HTA.idHuecoTipologia, HT.descripcion as tipologiaDescripcion\n"
                + "FROM HuecoTipologiaArticulo HTA\n"
                + "LEFT JOIN HuecoTipologia HT ON HT.idHuecoTipologia = HTA.idHuecoTipologia\n"
                + "LEFT JOIN Articulo A ON A.idArticulo = HTA.idArticulo\n";
        if (idHuecoTipologia > 0) {
            sql += "WHERE HTA.idHuecoTipologia = " + idHuecoTipologia;
        }

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                HuecoTipologiaArticulo hta = new HuecoTipologiaArticulo();
                // idArticulo comes from the Articulo side of the join, so a link with no matching
                // article gets a null id here and in the key built below.
                hta.setArticulo(new Articulo(rs.getString("idArticulo")));
                hta.getArticulo().setDescripcion(rs.getString("articuloDescripcion"));
                hta.getArticulo().setReferencia(rs.getString("referencia"));
                hta.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                hta.setUnidad1(rs.getBigDecimal("unidad1"));
                hta.setUnidad2(rs.getBigDecimal("unidad2"));
                hta.setUnidad3(rs.getBigDecimal("unidad3"));
                hta.setOrden(rs.getShort("orden"));
                // idHuecoTipologia comes from the link table, so it has a value even when the
                // joined tipologia row is missing.
                hta.setHuecoTipologia(new HuecoTipologia(rs.getInt("idHuecoTipologia")));
                hta.getHuecoTipologia().setDescripcion(rs.getString("tipologiaDescripcion"));
                hta.setHuecoTipologiaArticuloPK(new HuecoTipologiaArticuloPK(
                        rs.getString("idArticulo"),
                        rs.getInt("idHuecoTipologia")));

                l.add(hta);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Reads the column named prefix plus field, so "" reads plain columns and "ht" reads the
     * SQL_HUECO_TIPOLOGIA aliases. A missing column throws SQLException, which stops filling at
     * that field and returns the object with the later fields unset; getInt and getShort give 0
     * for SQL NULL.
     */
    public static HuecoTipologia rellenaHuecoTipologia(ResultSet rs, String prefijo) {
        HuecoTipologia a = new HuecoTipologia();
        try {
            a.setIdHuecoTipologia(rs.getInt(prefijo + "idHuecoTipologia"));
            a.setDescripcion(rs.getString(prefijo + "descripcion"));
            a.setOrden(rs.getShort(prefijo + "orden"));
            a.setReferenciaExterna(rs.getString(prefijo + "referenciaExterna"));
            a.setVolumen(rs.getBigDecimal(prefijo + "volumen"));
            a.setControl(rs.getShort(prefijo + "control"));
            a.setLargo(rs.getBigDecimal(prefijo + "largo"));
            a.setAlto(rs.getBigDecimal(prefijo + "alto"));
            a.setAncho(rs.getBigDecimal(prefijo + "ancho"));
            a.setPesoMaximo(rs.getBigDecimal(prefijo + "pesoMaximo"));
            a.setCapacidadPalets(rs.getInt(prefijo + "capacidadPalets"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return a;
    }

    /**
     * Fills the key, orden and unidad1 using the given prefix; unidad2 and unidad3 are not read
     * from the row.
     */
    public static HuecoTipologiaArticulo rellenaHuecoTipologiaArticulo(ResultSet rs, String prefijo) {
        HuecoTipologiaArticulo a = new HuecoTipologiaArticulo();
        try {
            a.setHuecoTipologiaArticuloPK(new HuecoTipologiaArticuloPK(rs.getString(prefijo + "idArticulo"), rs.getInt(prefijo + "idHuecoTipologia")));
            a.setOrden(rs.getShort(prefijo + "orden"));
            a.setUnidad1(rs.getBigDecimal(prefijo + "unidad1"));
            // The nested tipologia always uses the "ht" prefix, whatever prefijo is, so the row
            // must contain the SQL_HUECO_TIPOLOGIA columns; a missing one is caught inside
            // rellenaHuecoTipologia, not here.
            a.setHuecoTipologia(rellenaHuecoTipologia(rs, "ht"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return a;
    }
}

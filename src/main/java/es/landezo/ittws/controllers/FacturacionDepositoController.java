/*
 * Reads and maintains deposit billing data over JDBC: the catalog of concepts with their types and
 * subtypes, per-client price rows in FacturacionDepositoTercero, additional charges in
 * FacturacionDepositoAdicional, and the billing lines in FacturacionDeposito with their
 * synchronization stamp. Every method takes a statement from the connection held by the shared
 * Configuracion, builds its SQL, and maps each result row into entity objects, so no state passes
 * between calls besides that connection. Readers print any SQLException and still return whatever
 * they built (an empty or partial list, a blank object, null, false or zero). Writers report
 * failure through a Respuesta or a boolean. Writes use MySQL-style insert ... on duplicate key
 * update, and prices stored by setFacturacionDepositoTerceroPrecio are the ones getPrecio and
 * getFacturacionDepositoTerceroByTipo read back.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.FacturacionAdicionalDeposito;
import es.landezo.ittws.controllers.entities.FacturacionDeposito;
import es.landezo.ittws.controllers.entities.FacturacionDepositoConcepto;
import es.landezo.ittws.controllers.entities.FacturacionDepositoConceptoSubtipo;
import es.landezo.ittws.controllers.entities.FacturacionDepositoConceptoSubtipoPK;
import es.landezo.ittws.controllers.entities.FacturacionDepositoConceptoTipo;
import es.landezo.ittws.controllers.entities.FacturacionDepositoTercero;
import es.landezo.ittws.controllers.entities.FacturacionDepositoTerceroPK;
import es.landezo.ittws.controllers.entities.HuecoTipologia;
import es.landezo.ittws.controllers.entities.PaletTipologia;
import es.landezo.ittws.controllers.entities.PedidoSalidaClasificacion;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

/**
 * Holds no state of its own besides the configuration, so one instance can serve any sequence of
 * calls; each method opens and closes its own statement and result set.
 */
public class FacturacionDepositoController {

    //Variables
    private final Configuracion conf;

    //Constructor
    public FacturacionDepositoController(Configuracion conf) {
        // No check is made here, so a null configuration only fails later, on the first method
        // that asks it for a connection.
        this.conf = conf;
    }

    /**
     * Returns every concept with the names of its type and subtype. Both joins are inner, so a
     * concept whose type or subtype row is missing does not appear. The subtype join matches on
     * the pair (type id, subtype id), the same pair the PK object built below holds, so a subtype
     * id only matches under its own type.
     */
    public List<FacturacionDepositoConcepto> getFacturacionDeposito() {
        List<FacturacionDepositoConcepto> l = new ArrayList<>();
        // The joined names are aliased nombreTipo and nombreSubtipo so they do not clash with
        // FDC.nombre, which the mapping reads as the concept's own name.
        String sql = "SELECT FDC.*, FDCT.nombre as nombreTipo, FDCST.nombre as nombreSubtipo\n"
                + "FROM FacturacionDepositoConcepto FDC\n"
                + "INNER JOIN FacturacionDepositoConceptoTipo FDCT ON FDCT.idFacturacionDepositoConceptoTipo = FDC.idFacturacionDepositoConceptoTipo\n"
                + "INNER JOIN FacturacionDepositoConceptoSubtipo FDCST ON FDCST.idFacturacionDepositoConceptoSubtipo = FDC.idFacturacionDepositoConceptoSubtipo and FDCST.idFacturacionDepositoConceptoTipo=FDCT.idFacturacionDepositoConceptoTipo";
        // Try-with-resources closes the statement and result set on every path. On an SQLException
        // the message is printed and the rows mapped so far are returned, so a caller cannot tell
        // a failed query from an empty table.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                FacturacionDepositoConcepto f = new FacturacionDepositoConcepto();
                f.setIdFacturacionDepositoConcepto(rs.getInt("idFacturacionDepositoConcepto"));
                // The subtype is created around an empty PK object so the chained getter calls
                // below have a key object to fill with the type and subtype ids.
                f.setFacturacionDepositoConceptoSubtipo(new FacturacionDepositoConceptoSubtipo(new FacturacionDepositoConceptoSubtipoPK()));
                // The type id is stored twice, in the nested type object here and in the PK two
                // lines down, so both views of the subtype carry the same type.
                f.getFacturacionDepositoConceptoSubtipo().setFacturacionDepositoConceptoTipo(new FacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"), rs.getString("nombreTipo")));
                f.getFacturacionDepositoConceptoSubtipo().getFacturacionDepositoConceptoSubtipoPK().setIdFacturacionDepositoConceptoSubtipo(rs.getShort("idFacturacionDepositoConceptoSubtipo"));
                f.getFacturacionDepositoConceptoSubtipo().getFacturacionDepositoConceptoSubtipoPK().setIdFacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"));
                f.getFacturacionDepositoConceptoSubtipo().setNombre(rs.getString("nombreSubtipo"));
                f.setNombre(rs.getString("nombre"));
                f.setReferenciaERP(rs.getString("referenciaERP"));
                // Rows are added in the order the database returns them; no ORDER BY is given, so
                // callers should not rely on a particular order.
                l.add(f);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Same query and mapping as getFacturacionDeposito, narrowed to one type and subtype. Both
     * values are joined into the WHERE clause as integers, so type 1 and subType 2 produce "WHERE
     * FDC.idFacturacionDepositoConceptoTipo=1 and FDC.idFacturacionDepositoConceptoSubtipo=2"; no
     * match gives an empty list.
     */
    public List<FacturacionDepositoConcepto> getFacturacionDepositoByTypeSubType(int type, int subType) {
        List<FacturacionDepositoConcepto> l = new ArrayList<>();
        String sql = "SELECT FDC.*, FDCT.nombre as nombreTipo, FDCST.nombre as nombreSubtipo\n"
                + "FROM FacturacionDepositoConcepto FDC\n"
                + "INNER JOIN FacturacionDepositoConceptoTipo FDCT ON FDCT.idFacturacionDepositoConceptoTipo = FDC.idFacturacionDepositoConceptoTipo\n"
                + "INNER JOIN FacturacionDepositoConceptoSubtipo FDCST ON FDCST.idFacturacionDepositoConceptoSubtipo = FDC.idFacturacionDepositoConceptoSubtipo and FDCST.idFacturacionDepositoConceptoTipo=FDCT.idFacturacionDepositoConceptoTipo\n"
                + "WHERE FDC.idFacturacionDepositoConceptoTipo=" + type + " and FDC.idFacturacionDepositoConceptoSubtipo=" + subType + "\n";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            // Mapping is identical to getFacturacionDeposito; changing the entity layout means
            // editing all three concept readers alike.
            while (rs.next()) {
                FacturacionDepositoConcepto f = new FacturacionDepositoConcepto();
                f.setIdFacturacionDepositoConcepto(rs.getInt("idFacturacionDepositoConcepto"));
                f.setFacturacionDepositoConceptoSubtipo(new FacturacionDepositoConceptoSubtipo(new FacturacionDepositoConceptoSubtipoPK()));
                f.getFacturacionDepositoConceptoSubtipo().setFacturacionDepositoConceptoTipo(new FacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"), rs.getString("nombreTipo")));
                f.getFacturacionDepositoConceptoSubtipo().getFacturacionDepositoConceptoSubtipoPK().setIdFacturacionDepositoConceptoSubtipo(rs.getShort("idFacturacionDepositoConceptoSubtipo"));
                f.getFacturacionDepositoConceptoSubtipo().getFacturacionDepositoConceptoSubtipoPK().setIdFacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"));
                f.getFacturacionDepositoConceptoSubtipo().setNombre(rs.getString("nombreSubtipo"));
                f.setNombre(rs.getString("nombre"));
                f.setReferenciaERP(rs.getString("referenciaERP"));
                l.add(f);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns the billing lines whose fecha lies in the given range, optionally for one client,
     * with names, computed amount and a readable label for the classification each line was priced
     * by. A null idTercero drops the client filter and returns lines for all clients.
     */
    public List<FacturacionDeposito> getFacturacionDepositoData(Long idTercero, Date fechaIni, Date fechaFin) {
        List<FacturacionDeposito> l = new ArrayList<>();
        // importe is computed in SQL as precio*valor, so precio 2.50 and valor 4 give 10.00.
        // tipoClave chooses which catalog description, all looked up by fd.clave, is kept: 2
        // hueco, 3 palet, 4 articulo, 5 pedido salida; any other value leaves all four NULL. The
        // FacturacionDepositoTercero join supplies only fdt.orden for sorting, and matches
        // fdt.tipo against any of four id columns of the line. Both dates are formatted with
        // Fecha.formateaFechaEng and quoted into BETWEEN, which includes both ends.
        String sql = "select fd.*,ct.nombre as nombreTipo,cst.nombre as nombreSubtipo,fd.valor as valorFacturacionDeposito,fd.precio*fd.valor as importe, fd.tipoClave as tipoSubTipo , fdc.idFacturacionDepositoConcepto, ifnull(fdc.nombre,NULL) as nombreConcepto, \n"
                + "IF(fd.tipoClave = 2,TH.descripcion,NULL) as tipoHueco,\n"
                + "IF(fd.tipoClave = 4,TA.descripcion,NULL) as tipoArticulo, \n"
                + "IF(fd.tipoClave = 3,PT.descripcion,NULL)  as paletTipologia, \n"
                + "IF(fd.tipoClave = 5,PSC.descripcion,NULL)  as pedidoSalidaClasificacion, \n"
                + "T.identificacion,T.cod_cliente, T.razon_social\n"
                + "FROM FacturacionDeposito fd \n"
                + "left join FacturacionDepositoTercero fdt on fd.idTercero=fdt.idTercero and fd.idFacturacionDepositoConceptoTipo=fdt.idFacturacionDepositoConceptoTipo \n"
                + "     and fd.idFacturacionDepositoConceptoSubTipo =fdt.idFacturacionDepositoConceptoSubtipo\n"
                + "     and (fd.idFacturacionDepositoAdicional=fdt.tipo or fd.idHuecoTipologia=fdt.tipo or fd.idPaletTipologia=fdt.tipo or fd.idArticuloClasificacion=fdt.tipo)\n"
                + "inner join FacturacionDepositoConceptoTipo ct on fd.idFacturacionDepositoConceptoTipo=ct.idFacturacionDepositoConceptoTipo\n"
                + "inner join FacturacionDepositoConceptoSubtipo cst on fd.idFacturacionDepositoConceptoTipo=cst.idFacturacionDepositoConceptoTipo \n"
                + "and fd.idFacturacionDepositoConceptoSubTipo =cst.idFacturacionDepositoConceptoSubtipo \n"
                + "left join FacturacionDepositoAdicional fda on fd.idFacturacionDepositoAdicional = fda.idFacturacionDepositoAdicional \n"
                + "left join FacturacionDepositoConcepto fdc on fda.idFacturacionDepositoConcepto = fdc.idFacturacionDepositoConcepto \n"
                + "LEFT JOIN ArticuloClasificacion TA ON TA.idArticuloClasificacion = fd.clave \n"
                + "LEFT JOIN PaletTipologia PT ON PT.idPaletTipologia = fd.clave \n"
                + "LEFT JOIN HuecoTipologia TH ON TH.idHuecoTipologia = fd.clave \n"
                + "LEFT JOIN PedidoSalidaClasificacion PSC on PSC.idPedidoSalidaClasificacion = fd.clave \n"
                + "LEFT JOIN Tercero T ON T.idTercero=fd.idTercero\n"
                + "where "
                + ((idTercero != null) ? " fd.idTercero=" + idTercero + " and " : "")
                + "fd.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' \n"
                + "order by fd.fecha,fd.idFacturacionDepositoConceptoTipo,fdt.orden ";
        // As in the other readers, an SQLException is printed and the lines mapped so far are
        // returned.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                FacturacionDeposito f = new FacturacionDeposito();
                f.setIdFacturacionDeposito(rs.getLong("idFacturacionDeposito"));
                // The client comes from the left-joined Tercero row; the id is read from the line
                // itself, so a line without a matching client still keeps its id while
                // identificacion, cod_cliente and razon_social are null.
                f.setIdTercero(new Tercero());
                f.getIdTercero().setIdTercero(rs.getInt("idTercero"));
                f.getIdTercero().setIdentificacion(rs.getString("identificacion"));
                f.getIdTercero().setCodCliente(rs.getString("cod_cliente"));
                f.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                // Only the date part of fecha is kept, since getDate returns a java.sql.Date.
                f.setFecha(rs.getDate("fecha"));
                f.setFacturacionDepositoConceptoSubtipo(new FacturacionDepositoConceptoSubtipo(new FacturacionDepositoConceptoSubtipoPK()));
                f.getFacturacionDepositoConceptoSubtipo().setFacturacionDepositoConceptoTipo(new FacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"), rs.getString("nombreTipo")));
                f.getFacturacionDepositoConceptoSubtipo().getFacturacionDepositoConceptoSubtipoPK().setIdFacturacionDepositoConceptoSubtipo(rs.getShort("idFacturacionDepositoConceptoSubtipo"));
                f.getFacturacionDepositoConceptoSubtipo().getFacturacionDepositoConceptoSubtipoPK().setIdFacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"));
                f.getFacturacionDepositoConceptoSubtipo().setNombre(rs.getString("nombreSubtipo"));
                // The subtype's tipo is taken from the line's own tipoClave, aliased tipoSubTipo
                // in the query, not from the subtype table; it is the value the label switch below
                // tests.
                f.getFacturacionDepositoConceptoSubtipo().setTipo(rs.getShort("tipoSubTipo"));
                f.setPrecio(rs.getBigDecimal("precio"));
                // valorFacturacionDeposito is an alias of fd.valor, so this is the same number
                // that was multiplied into importe.
                f.setValor(rs.getBigDecimal("valorFacturacionDeposito"));
                f.setFechaSincronizacion(rs.getDate("fechaSincronizacion"));
                f.setImporte(rs.getBigDecimal("importe"));
                // The four classification references are always created; a SQL NULL id reads as 0
                // through getInt, so a line without that classification carries an object with id
                // 0 rather than null.
                f.setIdHuecoTipologia(new HuecoTipologia(rs.getInt("idHuecoTipologia")));
                f.setIdPaletTipologia(new PaletTipologia(rs.getInt("idPaletTipologia")));
                f.setIdPedidoSalidaClasificacion(new PedidoSalidaClasificacion(rs.getInt("idPedidoSalidaClasificacion")));
                f.setIdArticuloClasificacion(new ArticuloClasificacion(rs.getInt("idArticuloClasificacion")));
                // The concept comes through the chain line to additional entry to concept; a line
                // with no additional entry gets a concept with id 0 and a null name.
                f.setConcepto(new FacturacionDepositoConcepto(rs.getInt("idFacturacionDepositoConcepto")));
                f.getConcepto().setNombre(rs.getString("nombreConcepto"));
                // The label is chosen by tipoClave: 2 copies the hueco description as is, while 3,
                // 4 and 5 first test the line's own id column and use a fixed text when it is 0.
                // Example: tipoClave 3 with idPaletTipologia 0 gives "Sin Tipología"; with
                // idPaletTipologia 7 it gives the PaletTipologia description matched on fd.clave.
                // A tipoClave of 0 or less, 1, or above 5 leaves textoTipo unset.
                if (f.getFacturacionDepositoConceptoSubtipo().getTipo() > 0) {//Tendremos que poner el tipo de hueco, tipo de palet o tipo de articulo en el texto
                    switch (f.getFacturacionDepositoConceptoSubtipo().getTipo()) {
                        case 2://tipo de hueco
                            f.setTextoTipo(rs.getString("tipoHueco"));
                            break;
                        case 3:
                            if (rs.getInt("idPaletTipologia") == 0) {
                                f.setTextoTipo("Sin Tipología");
                            } else {
                                f.setTextoTipo(rs.getString("paletTipologia"));
                            }
                            break;
                        case 4:
                            if (rs.getInt("idArticuloClasificacion") == 0) {
                                f.setTextoTipo("Sin Clasificar");
                            } else {
                                f.setTextoTipo(rs.getString("tipoArticulo"));
                            }
                            break;
                        case 5:
                            if (rs.getInt("idPedidoSalidaClasificacion") == 0) {
                                f.setTextoTipo("Sin Clasificar");
                            } else {
                                f.setTextoTipo(rs.getString("pedidoSalidaClasificacion"));
                            }
                            break;
                    }
                }
                // Every line is added whether or not a label was set, so the list length always
                // equals the number of rows the query returned.
                l.add(f);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns concepts filtered by type and subtype, where -1 means "no filter" for either
     * argument. WHERE 1=1 lets each optional condition be appended with AND whether or not the
     * other one is present. Example: (-1, 3) keeps only the subtype condition and so returns
     * concepts of subtype 3 under any type, while (-1, -1) returns the whole catalog.
     */
    public List<FacturacionDepositoConcepto> getFacturacionDepositoAdicional(int idTipo, int idSubtipo) {
        List<FacturacionDepositoConcepto> l = new ArrayList<>();
        String sql = "SELECT FDC.*, FDCT.nombre as nombreTipo, FDCST.nombre as nombreSubtipo\n"
                + "FROM FacturacionDepositoConcepto FDC\n"
                + "INNER JOIN FacturacionDepositoConceptoTipo FDCT ON FDCT.idFacturacionDepositoConceptoTipo = FDC.idFacturacionDepositoConceptoTipo\n"
                + "INNER JOIN FacturacionDepositoConceptoSubtipo FDCST ON FDCST.idFacturacionDepositoConceptoSubtipo = FDC.idFacturacionDepositoConceptoSubtipo and FDCST.idFacturacionDepositoConceptoTipo = FDCT.idFacturacionDepositoConceptoTipo\n"
                + "WHERE 1=1\n";
        if (idTipo != -1) {
            sql = sql + "AND FDC.idFacturacionDepositoConceptoTipo = " + idTipo + "\n";
        }
        if (idSubtipo != -1) {
            sql = sql + "AND FDC.idFacturacionDepositoConceptoSubtipo = " + idSubtipo + " \n";
        }
        // Mapping is the same as in getFacturacionDeposito, so the returned objects carry type and
        // subtype names.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                FacturacionDepositoConcepto f = new FacturacionDepositoConcepto();
                f.setIdFacturacionDepositoConcepto(rs.getInt("idFacturacionDepositoConcepto"));
                f.setFacturacionDepositoConceptoSubtipo(new FacturacionDepositoConceptoSubtipo(new FacturacionDepositoConceptoSubtipoPK()));
                f.getFacturacionDepositoConceptoSubtipo().setFacturacionDepositoConceptoTipo(new FacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"), rs.getString("nombreTipo")));
                f.getFacturacionDepositoConceptoSubtipo().getFacturacionDepositoConceptoSubtipoPK().setIdFacturacionDepositoConceptoSubtipo(rs.getShort("idFacturacionDepositoConceptoSubtipo"));
                f.getFacturacionDepositoConceptoSubtipo().getFacturacionDepositoConceptoSubtipoPK().setIdFacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"));
                f.getFacturacionDepositoConceptoSubtipo().setNombre(rs.getString("nombreSubtipo"));
                f.setNombre(rs.getString("nombre"));
                f.setReferenciaERP(rs.getString("referenciaERP"));
                l.add(f);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Always returns a non-null object: when no row matches, or the query fails, it is a fresh
     * concept whose id and name are left unset, so callers must check the fields, not the
     * reference. Only id and name are filled; the subtype and referenciaERP stay empty. If several
     * rows matched, the last one read would win.
     */
    public FacturacionDepositoConcepto getNombreFacturacionDeposito(int idConcepto) {
        FacturacionDepositoConcepto f = new FacturacionDepositoConcepto();
        String sql = "SELECT * FROM FacturacionDepositoConcepto\n"
                + "WHERE idFacturacionDepositoConcepto = " + idConcepto + "";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                f.setIdFacturacionDepositoConcepto(rs.getInt("idFacturacionDepositoConcepto"));
                f.setNombre(rs.getString("nombre"));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return f;
    }

    /**
     * Deletes one concept by its id. The id is read while the SQL string is built, before the try,
     * so a null argument throws out of the method instead of coming back as an error Respuesta.
     * The number of deleted rows is not checked, so an id that matches nothing still returns a
     * Respuesta without an error.
     */
    public Respuesta deleteFacturacionDeposito(FacturacionDepositoConcepto f) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".deleteAdmisionDocumentos";
        String sql = "DELETE FROM FacturacionDepositoConcepto \n"
                + "WHERE (idFacturacionDepositoConcepto = '" + f.getIdFacturacionDepositoConcepto() + "')";
        PreparedStatement st = null;
        try {
            // An SQLException is reported with a "not deleted" message; any other exception gets a
            // generic one. In both cases the message goes to respuestaError and to standard
            // output, prefixed with funcion.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la facturacion seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la facturacion seleccionada.\n" + e.getMessage());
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
     * Deletes the single per-client price row identified by all four key parts, each bound as a
     * parameter. The pk is read inside the try, so a null pk ends in the generic handler and is
     * returned as an error Respuesta. tipo is bound as a string because it is a text part of the
     * key; the same column is joined against catalog and concept ids in
     * getFacturacionDepositoTerceroByTipo.
     */
    public Respuesta deleteFacturacionDepositoTercero(FacturacionDepositoTerceroPK pk) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".deleteAdmisionDocumentos";
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM FacturacionDepositoTercero \nWHERE idFacturacionDepositoConceptoTipo = ?\n"
                    + "and idFacturacionDepositoConceptoSubtipo = ?\n"
                    + "and idTercero = ?\n"
                    + "and tipo=?");
            st.setShort(1, pk.getIdFacturacionDepositoConceptoTipo());
            st.setShort(2, pk.getIdFacturacionDepositoConceptoSubtipo());
            st.setLong(3, pk.getIdTercero());
            st.setString(4, pk.getTipo());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la facturacion seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la facturacion seleccionada.\n" + e.getMessage());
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
     * Inserts or updates a concept. A null id is sent as SQL NULL, so the row is inserted without
     * an explicit key. When the id already exists, only nombre and referenciaERP are overwritten;
     * the type and subtype of an existing concept cannot be changed through this method.
     */
    public Respuesta setFacturacionDeposito(FacturacionDepositoConcepto f) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".setFacturacionDeposito";
        PreparedStatement st = null;
        String sql = "INSERT INTO FacturacionDepositoConcepto \n"
                + "(idFacturacionDepositoConcepto,idFacturacionDepositoConceptoTipo,idFacturacionDepositoConceptoSubtipo, nombre,referenciaERP) values(?,?,?,?,?) on duplicate key update "
                + "nombre=values(nombre), referenciaERP=values(referenciaERP)";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // getIdFacturacionDepositoConcepto is compared with null, so it returns an object and
            // is unboxed by setInt only when present.
            if (f.getIdFacturacionDepositoConcepto() != null) {
                st.setInt(1, f.getIdFacturacionDepositoConcepto());
            } else {
                st.setNull(1, Types.NULL);
            }
            // Type and subtype are read from the subtype's PK, not from its nested type object, so
            // callers must fill the PK; a missing subtype or PK raises an exception caught by the
            // generic handler and returned as an error Respuesta.
            st.setInt(2, f.getFacturacionDepositoConceptoSubtipo().getFacturacionDepositoConceptoSubtipoPK().getIdFacturacionDepositoConceptoTipo());
            st.setInt(3, f.getFacturacionDepositoConceptoSubtipo().getFacturacionDepositoConceptoSubtipoPK().getIdFacturacionDepositoConceptoSubtipo());
            // A null name is stored as an empty string, while a null referenciaERP is stored as
            // SQL NULL.
            st.setString(4, (f.getNombre() != null) ? f.getNombre() : "");
            if (f.getReferenciaERP() != null) {
                st.setString(5, f.getReferenciaERP());
            } else {
                st.setNull(5, Types.NULL);
            }
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha insertado la facturacion seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha insertado la facturacion seleccionada.\n" + e.getMessage());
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
     * Returns additional charges filtered by concept type and concept (-1 skips either), by date
     * range, and by client (only values above 0 filter). The type and concept conditions test
     * columns of the left-joined concept, so any such filter also drops charges whose concept row
     * is missing. Example: idTipo -1, idConcepto 7, null dates and idTercero 0 append only "AND
     * FDC.idFacturacionDepositoConcepto = 7".
     */
    public List<FacturacionAdicionalDeposito> getFacturacionAdicionalDepositoConIdConcepto(int idConcepto, int idTipo, Date startDate, Date finalDate, long idTercero) {
        List<FacturacionAdicionalDeposito> l = new ArrayList<>();
        String sql = "SELECT FAD.*, FDC.nombre, t.razon_social, u.username\n"
                + "FROM FacturacionDepositoAdicional FAD\n"
                + "LEFT JOIN FacturacionDepositoConcepto FDC on FDC.idFacturacionDepositoConcepto = FAD.idFacturacionDepositoConcepto\n"
                + "LEFT JOIN Tercero t ON t.idTercero = FAD.idTercero\n"
                + "LEFT JOIN Usuario u ON u.idUsuario = FAD.idUsuario\n"
                + "LEFT JOIN Admision a ON a.idAdmision = FAD.idAdmision\n"
                + "LEFT JOIN Expedicion e ON e.idExpedicion = FAD.idExpedicion\n"
                + "WHERE 1=1 \n";
        if (idTipo != -1) {
            sql = sql + "AND FDC.idFacturacionDepositoConceptoTipo = " + idTipo + " \n";
        }
        if (idConcepto != -1) {
            sql = sql + "AND FDC.idFacturacionDepositoConcepto = " + idConcepto + " \n";
        }
        // The date range is applied only when both ends are given; if either date is null, no date
        // condition is added and charges from all dates are returned.
        if (startDate != null && finalDate != null) {
            if (idConcepto == -1) {
                sql = sql + " AND FAD.fecha between '" + Fecha.formateaFechaEng(startDate) + "' AND '" + Fecha.formateaFechaEng(finalDate) + "' \n";
            } else {
                sql = sql + " AND FAD.fecha between '" + Fecha.formateaFechaEng(startDate) + "' AND '" + Fecha.formateaFechaEng(finalDate) + "' \n";
            }
        }
        // The client condition is appended last and without a trailing newline, which is fine
        // because nothing is added after it.
        if (idTercero > 0) {
            sql = sql + " AND FAD.idTercero = " + idTercero;
        }
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            // The variables are declared once, but each row gets new objects, so no two list
            // entries share a Tercero, Usuario, Admision or Expedicion.
            FacturacionAdicionalDeposito f;
            Tercero t;
            Usuario u;
            Admision a;
            Expedicion expedicion;
            while (rs.next()) {
                f = new FacturacionAdicionalDeposito();
                t = new Tercero();
                u = new Usuario();
                a = new Admision();
                expedicion = new Expedicion();
                // The key column is idFacturacionDepositoAdicional in the table, stored in the
                // entity field named idFacturacionAdicionalDeposito.
                f.setIdFacturacionAdicionalDeposito(rs.getInt("idFacturacionDepositoAdicional"));
                f.setIdFacturacionDepositoConcepto(new FacturacionDepositoConcepto(rs.getInt("idFacturacionDepositoConcepto"), rs.getString("nombre")));
                f.setValor(rs.getBigDecimal("valor"));
                f.setFecha(rs.getDate("fecha"));
                f.setFechaCreacion(rs.getDate("fechaCreacion"));
                // precio is read as a double, so a SQL NULL price becomes 0.0; valor keeps its
                // BigDecimal and can be null.
                f.setPrecio(rs.getDouble("precio"));
                f.setObservaciones(rs.getString("observaciones"));
                // Admission, shipment, user and client ids read as 0 when the charge has none,
                // because getInt maps SQL NULL to 0. Only the user name and the client's
                // razon_social are filled besides those ids.
                a.setIdAdmision(rs.getInt("idAdmision"));
                expedicion.setIdExpedicion(rs.getInt("idExpedicion"));
                u.setIdUsuario(rs.getInt("idUsuario"));
                u.setUsername(rs.getString("username"));
                t.setIdTercero(rs.getInt("idTercero"));
                t.setRazonSocial(rs.getString("razon_social"));
                f.setIdAdmision(a);
                f.setIdExpedicion(expedicion);
                f.setIdUsuario(u);
                f.setIdTercero(t);
                l.add(f);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Deletes one additional charge by id; deleting an id that does not exist is not reported as
     * an error, because the update count is not checked.
     */
    public Respuesta deleteFacturacionAdicionalDeposito(int idAdicional) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".deleteFacturacionAdicionalDeposito";
        String sql = "DELETE FROM FacturacionDepositoAdicional\n"
                + "WHERE (idFacturacionDepositoAdicional = '" + idAdicional + "')";
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la facturacion seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la facturacion seleccionada.\n" + e.getMessage());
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
     * Inserts or updates an additional charge. The fecha argument is stored in place of the
     * entity's own date. fechaCreacion is set by now() only on insert, since the update clause
     * leaves it out; client, admission, shipment and user are likewise kept from the first insert.
     * A null id inserts without an explicit key.
     */
    public Respuesta setFacturacionAdicionalDeposito(FacturacionAdicionalDeposito f, Date fecha) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".setFacturacionAdicionalDeposito";
        PreparedStatement st = null;
        String sql = "INSERT INTO FacturacionDepositoAdicional \n"
                + "(idFacturacionDepositoAdicional,idTercero,fecha,idFacturacionDepositoConcepto,valor,idAdmision,idExpedicion,idUsuario,fechaCreacion, precio, observaciones)\n"
                + "values(?, ?, ?, ?, ?, ?, ?, ?, now(), ?, ?)\n"
                + "on duplicate key update fecha=values(fecha), idFacturacionDepositoConcepto=values(idFacturacionDepositoConcepto), valor=values(valor), precio=values(precio), observaciones=values(observaciones)";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            if (f.getIdFacturacionAdicionalDeposito() != null) {
                st.setInt(1, f.getIdFacturacionAdicionalDeposito());
            } else {
                st.setNull(1, Types.NULL);
            }
            // A missing client, or one with an id of 0 or less, is stored as 0 rather than SQL
            // NULL.
            if (f.getIdTercero() != null && f.getIdTercero().getIdTercero() > 0) {
                st.setLong(2, f.getIdTercero().getIdTercero());
            } else {
                st.setInt(2, 0);
            }
            // fecha must be non-null: getTime on null raises an exception that the generic handler
            // turns into an error Respuesta.
            st.setDate(3, new java.sql.Date(fecha.getTime()));
            st.setInt(4, f.getIdFacturacionDepositoConcepto().getIdFacturacionDepositoConcepto());
            // A null valor defaults to 1, so a charge saved without a quantity counts once, for
            // example precio 3.0 with no valor gives a row with valor 1.
            st.setBigDecimal(5, (f.getValor() != null ? f.getValor() : BigDecimal.ONE));
            // Admission and shipment ids are stored only when present and above 0; otherwise the
            // column is set to SQL NULL, unlike the client, which falls back to 0.
            if (f.getIdAdmision() != null && f.getIdAdmision().getIdAdmision() != null && f.getIdAdmision().getIdAdmision() > 0) {
                st.setInt(6, f.getIdAdmision().getIdAdmision());
            } else {
                st.setNull(6, Types.NULL);
            }
            if (f.getIdExpedicion() != null && f.getIdExpedicion().getIdExpedicion() != null && f.getIdExpedicion().getIdExpedicion() > 0) {
                st.setInt(7, f.getIdExpedicion().getIdExpedicion());
            } else {
                st.setNull(7, Types.NULL);
            }
            // The user and the concept are required: if either object is missing, the call to its
            // getter raises an exception and nothing is written.
            st.setInt(8, f.getIdUsuario().getIdUsuario());
            st.setDouble(9, f.getPrecio());
            // Observations made only of whitespace are stored as NULL, while any other text is
            // stored untrimmed.
            if (f.getObservaciones() != null && !f.getObservaciones().trim().isEmpty()) {
                st.setString(10, f.getObservaciones());
            } else {
                st.setNull(10, Types.NULL);
            }
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha insertado la facturacion seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha insertado la facturacion seleccionada.\n" + e.getMessage());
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
     * Returns true when at least one additional charge references the given concept. LIMIT 1 makes
     * the loop run at most once; the object it builds serves only as a found flag. A failed query
     * returns false, the same answer as "no charges".
     */
    public boolean getExisteIdConcepto(int idConcepto) {
        FacturacionAdicionalDeposito f = null;
        String sql = "SELECT FAD.*, FDC.nombre\n"
                + "FROM FacturacionDepositoAdicional FAD\n"
                + "LEFT JOIN FacturacionDepositoConcepto FDC on FDC.idFacturacionDepositoConcepto = FAD.idFacturacionDepositoConcepto\n"
                + "WHERE FDC.idFacturacionDepositoConcepto = " + idConcepto + " \n"
                + "limit 1";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                f = new FacturacionAdicionalDeposito();
                f.setIdFacturacionAdicionalDeposito(rs.getInt("idFacturacionDepositoAdicional"));
                f.setIdFacturacionDepositoConcepto(new FacturacionDepositoConcepto(rs.getInt("idFacturacionDepositoConcepto"), rs.getString("nombre")));
                f.setValor(rs.getBigDecimal("valor"));
                f.setFecha(rs.getDate("fecha"));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return f == null ? false : true;
    }

    /**
     * Returns every concept type with id and name, unfiltered and in database order.
     */
    public List<FacturacionDepositoConceptoTipo> getFacturacionDepositoConceptoTipo() {
        List<FacturacionDepositoConceptoTipo> l = new ArrayList<>();
        String sql = "SELECT * FROM FacturacionDepositoConceptoTipo";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                FacturacionDepositoConceptoTipo f = new FacturacionDepositoConceptoTipo();
                f.setIdFacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"));
                f.setNombre(rs.getString("nombre"));
                l.add(f);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns the subtypes of one type. The PK and the nested type are built from the idTipo
     * argument rather than from the row, which is equivalent because the WHERE clause only lets
     * rows of that type through; the nested type carries an id but no name.
     */
    public List<FacturacionDepositoConceptoSubtipo> getFacturacionDepositoConceptoSubTipo(short idTipo) {
        List<FacturacionDepositoConceptoSubtipo> l = new ArrayList<>();
        String sql = "SELECT * FROM FacturacionDepositoConceptoSubtipo\n"
                + "WHERE idFacturacionDepositoConceptoTipo = " + idTipo + "";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                FacturacionDepositoConceptoSubtipo f = new FacturacionDepositoConceptoSubtipo();
                f.setFacturacionDepositoConceptoSubtipoPK(new FacturacionDepositoConceptoSubtipoPK(idTipo, rs.getShort("idFacturacionDepositoConceptoSubtipo")));
                f.setFacturacionDepositoConceptoTipo(new FacturacionDepositoConceptoTipo(idTipo));
                f.setNombre(rs.getString("nombre"));
                // The subtype's tipo column is the code that getFacturacionDepositoTerceroByTipo
                // switches on to choose which catalog labels a price row.
                f.setTipo(rs.getShort("tipo"));
                l.add(f);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns only the types with id 0 or id 5, with id and name;
     * getFacturacionDepositoConceptoTipoAdicionalDistinto returns the other ids.
     */
    public List<FacturacionDepositoConceptoTipo> getFacturacionDepositoConceptoTipoAdicional() {
        List<FacturacionDepositoConceptoTipo> l = new ArrayList<>();
        String sql = "SELECT * FROM FacturacionDepositoConceptoTipo\n"
                + "WHERE idFacturacionDepositoConceptoTipo = 0 or \n"
                + "idFacturacionDepositoConceptoTipo = 5";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                FacturacionDepositoConceptoTipo f = new FacturacionDepositoConceptoTipo();
                f.setIdFacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"));
                f.setNombre(rs.getString("nombre"));
                l.add(f);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns the types whose id is neither 0 nor 5, the counterpart of
     * getFacturacionDepositoConceptoTipoAdicional.
     */
    public List<FacturacionDepositoConceptoTipo> getFacturacionDepositoConceptoTipoAdicionalDistinto() {
        List<FacturacionDepositoConceptoTipo> l = new ArrayList<>();
        String sql = "SELECT * FROM FacturacionDepositoConceptoTipo\n"
                + "WHERE NOT idFacturacionDepositoConceptoTipo = 0 AND NOT \n"
                + "idFacturacionDepositoConceptoTipo = 5";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                FacturacionDepositoConceptoTipo f = new FacturacionDepositoConceptoTipo();
                f.setIdFacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"));
                f.setNombre(rs.getString("nombre"));
                l.add(f);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Inserts a per-client row with only type, subtype and client set; precio, orden and tipo are
     * left to the column defaults. The update clause only reassigns the same three inserted
     * columns, so an existing row's price, order and tipo are not touched.
     */
    public Respuesta setFacturacionDepositoTercero(long idTercero, short idConceptoTipo, short idConceptoSubtipo) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".setFacturacionAdicionalDeposito";
        PreparedStatement st = null;
        String sql = "INSERT INTO FacturacionDepositoTercero \n"
                + "(idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, idTercero)\n"
                + "values(?,?,?)\n"
                + "on duplicate key update idFacturacionDepositoConceptoTipo=values(idFacturacionDepositoConceptoTipo), idFacturacionDepositoConceptoSubtipo=values(idFacturacionDepositoConceptoSubtipo), idTercero=values(idTercero)";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setShort(1, idConceptoTipo);
            st.setShort(2, idConceptoSubtipo);
            st.setLong(3, idTercero);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha insertado la facturacion seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha insertado la facturacion seleccionada.\n" + e.getMessage());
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
     * Inserts or fully updates a per-client price row, including precio, orden and tipo. A null
     * tipo is stored as an empty string, so this key part is never NULL. Example: (12, 1, 2, 3.50,
     * 1, "7") stores price 3.50 for client 12, type 1, subtype 2 and tipo "7", the row
     * getPrecio(1, 2, 12, 7) would read.
     */
    public Respuesta setFacturacionDepositoTerceroPrecio(long idTercero, short idConceptoTipo, short idConceptoSubtipo, BigDecimal precio, int orden, String tipo) {
        Respuesta r = new Respuesta();
        String funcion = this.getClass().getName() + ".setFacturacionAdicionalDeposito";
        PreparedStatement st = null;
        String sql = "INSERT INTO FacturacionDepositoTercero \n"
                + "(idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, idTercero,precio, orden, tipo)\n"
                + "values(?,?,?,?,?,?)\n"
                + "on duplicate key update idFacturacionDepositoConceptoTipo=values(idFacturacionDepositoConceptoTipo), idFacturacionDepositoConceptoSubtipo=values(idFacturacionDepositoConceptoSubtipo), idTercero=values(idTercero), precio=values(precio), orden=values(orden), tipo=values(tipo)";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setShort(1, idConceptoTipo);
            st.setShort(2, idConceptoSubtipo);
            st.setLong(3, idTercero);
            st.setBigDecimal(4, precio);
            st.setInt(5, orden);
            st.setString(6, (tipo == null ? "" : tipo));
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha insertado la facturacion seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha insertado la facturacion seleccionada.\n" + e.getMessage());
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
     * Returns one object per per-client row holding only the type name and subtype name, with no
     * key, price or client. An idTercero of 0 drops the client filter. Both joins are left joins,
     * so rows without a matching type or subtype still appear with null names.
     */
    public List<FacturacionDepositoTercero> getFacturacionDepositoTercero(long idTercero) {
        List<FacturacionDepositoTercero> l = new ArrayList<>();
        String sql = "SELECT FDCT.nombre as nombreTipo, FDCST.nombre as nombreSubtipo\n"
                + "FROM FacturacionDepositoTercero FDT\n"
                + "LEFT JOIN FacturacionDepositoConceptoTipo FDCT ON FDCT.idFacturacionDepositoConceptoTipo = FDT.idFacturacionDepositoConceptoTipo\n"
                + "LEFT JOIN FacturacionDepositoConceptoSubtipo FDCST ON FDCST.idFacturacionDepositoConceptoSubtipo = FDT.idFacturacionDepositoConceptoSubtipo \n"
                + "and FDCST.idFacturacionDepositoConceptoTipo = FDCT.idFacturacionDepositoConceptoTipo\n"
                + "WHERE 1=1\n";
        if (idTercero != 0) {
            sql = sql + "AND FDT.idTercero = " + idTercero + "\n";
        }
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                FacturacionDepositoTercero f = new FacturacionDepositoTercero();
                FacturacionDepositoConceptoTipo fct = new FacturacionDepositoConceptoTipo();
                fct.setNombre(rs.getString("nombreTipo"));
                FacturacionDepositoConceptoSubtipo fdcst = new FacturacionDepositoConceptoSubtipo();
                fdcst.setNombre(rs.getString("nombreSubtipo"));
                f.setFacturacionDepositoConceptoSubtipo(fdcst);
                f.getFacturacionDepositoConceptoSubtipo().setFacturacionDepositoConceptoTipo(fct);
                l.add(f);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns per-client price rows with names, key, price, order and a readable label. idTercero
     * 0 means all clients and idConceptTipo -1 means all types. The subtype filter sits inside the
     * type branch, so it takes effect only when a type is also given. The GROUP BY collapses the
     * rows to one per key of type, subtype, tipo and client.
     */
    public List<FacturacionDepositoTercero> getFacturacionDepositoTerceroByTipo(long idTercero, int idConceptTipo, int idConceptoSubtipo) {
        List<FacturacionDepositoTercero> l = new ArrayList<>();
        // Here the label is chosen by the subtype table's own tipo code: 1 hueco, 2 palet, 3
        // articulo, 4 pedido salida, with 0 handled in Java as a concept name. These codes differ
        // from the tipoClave numbering used in getFacturacionDepositoData. Every catalog and the
        // concept table are joined on the same FDT.tipo value.
        String sql = "SELECT FDCT.nombre as nombreTipo, FDCST.nombre as nombreSubtipo, FDT.*, T.razon_social as nombreTercero, FDCST.tipo as tipoSubTipo , FDC.nombre as nombreConcepto, IF(FDCST.tipo = 1,TH.descripcion,NULL) as tipoHueco, \n"
                + "IF(FDCST.tipo = 3,TA.descripcion,NULL) as tipoArticulo, \n"
                + "IF(FDCST.tipo = 2,PT.descripcion,NULL)  as paletTipologia, \n"
                + "IF(FDCST.tipo = 4,PSC.descripcion,NULL)  as pedidoSalidaClasificacion \n"
                + "FROM FacturacionDepositoTercero FDT\n"
                + "LEFT JOIN FacturacionDepositoConceptoTipo FDCT ON FDCT.idFacturacionDepositoConceptoTipo = FDT.idFacturacionDepositoConceptoTipo\n"
                + "LEFT JOIN FacturacionDepositoConceptoSubtipo FDCST ON FDCST.idFacturacionDepositoConceptoSubtipo = FDT.idFacturacionDepositoConceptoSubtipo and  FDCST.idFacturacionDepositoConceptoTipo = FDCT.idFacturacionDepositoConceptoTipo \n"
                + "LEFT JOIN FacturacionDepositoConcepto FDC ON FDC.idFacturacionDepositoConcepto = FDT.tipo\n"
                + "INNER JOIN Tercero T ON T.idTercero = FDT.idTercero \n"
                + "LEFT JOIN ArticuloClasificacion TA ON TA.idArticuloClasificacion = FDT.tipo \n"
                + "LEFT JOIN PaletTipologia PT ON PT.idPaletTipologia = FDT.tipo \n"
                + "LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = FDT.tipo \n"
                + "LEFT JOIN HuecoTipologia TH ON TH.idHuecoTipologia = FDT.tipo \n"
                + "WHERE 1=1\n";
        if (idTercero != 0) {
            sql = sql + "AND FDT.idTercero = " + idTercero + "\n";
        }
        if (idConceptTipo != -1) {
            sql = sql + "AND FDT.idFacturacionDepositoConceptoTipo = " + idConceptTipo + "\n";
            if (idConceptoSubtipo != -1) {
                sql = sql + "AND FDT.idFacturacionDepositoConceptoSubtipo = " + idConceptoSubtipo + "\n";
            }
        }
        sql = sql + "group by idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo,tipo, idTercero;";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                FacturacionDepositoTercero f = new FacturacionDepositoTercero();
                FacturacionDepositoConceptoTipo fct = new FacturacionDepositoConceptoTipo();
                fct.setNombre(rs.getString("nombreTipo"));
                FacturacionDepositoConceptoSubtipo fdcst = new FacturacionDepositoConceptoSubtipo();
                fdcst.setNombre(rs.getString("nombreSubtipo"));
                f.setFacturacionDepositoConceptoSubtipo(fdcst);
                f.getFacturacionDepositoConceptoSubtipo().setFacturacionDepositoConceptoTipo(fct);
                f.getFacturacionDepositoConceptoSubtipo().setTipo(rs.getShort("tipoSubTipo"));
                // The client id is read into both the Tercero object and the PK, and the Tercero
                // gets razon_social from the inner join, so rows whose client is missing never
                // reach this point.
                f.setTercero(new Tercero(rs.getLong("idTercero")));
                f.getTercero().setRazonSocial(rs.getString("nombreTercero"));
                f.setOrden(rs.getInt("orden"));
                f.setPrecio(rs.getBigDecimal("precio"));
                f.setFacturacionDepositoTerceroPK(new FacturacionDepositoTerceroPK());
                f.getFacturacionDepositoTerceroPK().setIdTercero(rs.getLong("idTercero"));
                f.getFacturacionDepositoTerceroPK().setIdFacturacionDepositoConceptoSubtipo(rs.getShort("idFacturacionDepositoConceptoSubtipo"));
                f.getFacturacionDepositoTerceroPK().setIdFacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"));
                f.getFacturacionDepositoTerceroPK().setTipo(rs.getString("tipo"));
                // Rows whose subtype tipo is below 0 are skipped and never added. A row with no
                // matching subtype reads tipo 0 through getShort and is labelled with the concept
                // name looked up by FDT.tipo. For palet, articulo and pedido a tipo of 0 gives the
                // fixed text, for example subtype tipo 2 with FDT.tipo 0 gives "Sin Tipología".
                // Codes above 4 are added without a label.
                if (f.getFacturacionDepositoConceptoSubtipo().getTipo() > -1) {//Tendremos que poner el tipo de hueco, tipo de palet o tipo de articulo en el texto
                    switch (f.getFacturacionDepositoConceptoSubtipo().getTipo()) {
                        case 0:
                            f.setTextoTipo(rs.getString("nombreConcepto"));
                            break;
                        case 1:
                            f.setTextoTipo(rs.getString("tipoHueco"));
                            break;
                        case 2://tipo de palet
                            if (rs.getInt("tipo") == 0) {
                                f.setTextoTipo("Sin Tipología");
                            } else {
                                f.setTextoTipo(rs.getString("paletTipologia"));
                            }
                            break;
                        case 3://tipo de articulo
                            if (rs.getInt("tipo") == 0) {
                                f.setTextoTipo("Sin Clasificar");
                            } else {
                                f.setTextoTipo(rs.getString("tipoArticulo"));
                            }
                            break;
                        case 4:
                            if (rs.getInt("tipo") == 0) {
                                f.setTextoTipo("Sin Clasificar");
                            } else {
                                f.setTextoTipo(rs.getString("pedidoSalidaClasificacion"));
                            }
                            break;
                    }
                    l.add(f);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Looks up one per-client row by its full key and returns null when none matches or the query
     * fails. Only the key, orden and precio are filled; names, Tercero and label are left empty.
     * The key parts are bound as parameters, with tipo as a string as in the delete.
     */
    public FacturacionDepositoTercero getFacturacionDepositoTercero(FacturacionDepositoTerceroPK pk) {
        FacturacionDepositoTercero fdt = null;
        String sql = "SELECT FDT.*\n"
                + "FROM FacturacionDepositoTercero FDT\n"
                + "WHERE FDT.idTercero = ?\n"
                + "AND FDT.idFacturacionDepositoConceptoTipo = ?\n"
                + "AND FDT.idFacturacionDepositoConceptoSubtipo = ?\n"
                + "AND FDT.tipo = ?";
        // Only the statement is opened here; the result set gets its own try after the parameters
        // are bound, so both are closed in reverse order on every path.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            st.setLong(1, pk.getIdTercero());
            st.setShort(2, pk.getIdFacturacionDepositoConceptoTipo());
            st.setShort(3, pk.getIdFacturacionDepositoConceptoSubtipo());
            st.setString(4, pk.getTipo());
            try (ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    fdt = new FacturacionDepositoTercero();
                    fdt.setFacturacionDepositoTerceroPK(new FacturacionDepositoTerceroPK());
                    fdt.getFacturacionDepositoTerceroPK().setIdFacturacionDepositoConceptoTipo(rs.getShort("idFacturacionDepositoConceptoTipo"));
                    fdt.getFacturacionDepositoTerceroPK().setIdFacturacionDepositoConceptoSubtipo(rs.getShort("idFacturacionDepositoConceptoSubtipo"));
                    fdt.getFacturacionDepositoTerceroPK().setIdTercero(rs.getInt("idTercero"));
                    fdt.getFacturacionDepositoTerceroPK().setTipo(rs.getString("tipo"));
                    fdt.setOrden(rs.getInt("orden"));
                    fdt.setPrecio(rs.getBigDecimal("precio"));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return fdt;
    }

    /**
     * Stamps a billing line with the database's current time as fechaSincronizacion;
     * getFacturacionDepositoData reads that column back. Returns false only when an exception
     * occurs; an id that matches no line still returns true, since the update count is not
     * checked.
     */
    public boolean setFacturacionDepositoSincronizado(long idFacturacionDeposito) {
        boolean ok;
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("UPDATE FacturacionDeposito set fechaSincronizacion=now() where idfacturacionDeposito=?");
            st.setLong(1, idFacturacionDeposito);
            st.executeUpdate();
            ok = true;
        } catch (SQLException e) {
            ok = false;
            System.out.println("No se ha insertado la facturacion seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            ok = false;
            System.out.println(e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return ok;
    }

    /**
     * Returns the stored price for a client, type, subtype and tipo, with the concept id compared
     * against the tipo column. The result is 0 when no row matches, when the price is NULL
     * (getDouble maps it to 0), or when the query fails, so 0 cannot be told apart from a missing
     * price. Example: (1, 2, 15, 7) builds "... idTercero = 15 and tipo = 7" and returns the first
     * matching row's price.
     */
    public double getPrecio(int idFacturacionDepositoConceptoTipo, int idFacturacionDepositoConceptoSubtipo, int idTercero, int idFacturacionDepositoConcepto) {
        double precio = 0;
        String sql = "SELECT precio FROM FacturacionDepositoTercero\n"
                + "WHERE idFacturacionDepositoConceptoTipo = " + idFacturacionDepositoConceptoTipo + " and\n"
                + "idFacturacionDepositoConceptoSubtipo = " + idFacturacionDepositoConceptoSubtipo + " and \n"
                + "idTercero = " + idTercero + " and \n"
                + "tipo = " + idFacturacionDepositoConcepto + "";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            if (rs.next()) {
                precio = rs.getDouble("precio");
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return precio;
    }

}

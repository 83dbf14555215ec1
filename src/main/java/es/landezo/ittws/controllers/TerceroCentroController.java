/*
 * Reads and writes rows of the TerceroCentro table through the JDBC connection that Configuracion
 * supplies. Each read method runs a select and turns every row into a TerceroCentro with
 * rellenaTerceroCentro, using an empty prefix. The public SQL and PREFIJO pair lets other queries
 * select these same columns under "terc"-prefixed aliases and map them with the same method.
 * setTerceroCentro validates the object, rejects a duplicate centre code on insert, then runs one
 * MySQL-style "insert ... on duplicate key update" that either inserts or updates and writes any
 * generated id back. Read errors are only printed and give empty or partial results, while write
 * and delete errors come back inside a Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoEmbalaje;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TerceroCentroController {

    /**
     * Prefix to pass as prefijo to rellenaTerceroCentro when the row was selected with SQL,
     * because every alias in SQL is this text followed by the column name.
     */
    public static final String PREFIJO = "terc";
    /**
     * Column list with no leading "select", meant to be concatenated into a larger query; each
     * column is aliased "terc" + name, e.g. terc.centro becomes terccentro, which
     * rellenaTerceroCentro(rs, PREFIJO) then reads as PREFIJO + "centro".
     */
    public static final String SQL = " terc.idTerceroCentro as tercidTerceroCentro, terc.idTercero as tercidTercero, "
            + "terc.centro as terccentro, terc.nombre as tercnombre, terc.direccion as tercdireccion, "
            + "terc.poblacion as tercpoblacion, terc.provincia as tercprovincia, terc.codigo_postal as terccodigo_postal, "
            + "terc.pais as tercpais, terc.telefono_1 as terctelefono_1, terc.telefono_2 as terctelefono_2, "
            + "terc.fax_1 as tercfax_1, terc.fax_2 as tercfax_2, terc.email_1 as tercemail_1, terc.email_2 as tercemail_2, "
            + "terc.codigo_chep as terccodigo_chep, terc.cerrar_pedido as terccerrar_pedido, terc.paletPreparado as tercpaletPreparado, "
            + "terc.observaciones as tercobservaciones, terc.idTipoEmbalaje as tercidTipoEmbalaje, "
            + "terc.idAgenciaTransporte as tercidAgenciaTransporte, terc.verificarPedidosSalida as tercverificarPedidosSalida, "
            + "terc.expedicion_dias_caducidad as tercexpedicion_dias_caducidad, "
            + "terc.idPais as tercidPais, terc.NoPickingInverso as tercNoPickingInverso, terc.NoServirMasCantidad as tercNoServirMasCantidad, "
            + "terc.NoEmpaquetar as tercNoEmpaquetar, terc.cerrar_pedido_entrada as terccerrar_pedido_entrada, terc.fechaCreacion as tercfechaCreacion, "
            + "terc.idUsuarioCreacion as tercidUsuarioCreacion, terc.fechaUltModif as tercfechaUltModif, terc.idUsuarioUltModif as tercidUsuarioUltModif,"
            + "terc.fechaInicioRecepcion as tercfechaInicioRecepcion,"
            + "terc.fechaFinRecepcion as tercfechaFinRecepcion,"
            + "terc.responsable as tercresponsable";
    /**
     * Source of the connection; each method asks for it again on every call and closes only its
     * own statements and result sets, never the connection.
     */
    private final Configuracion conf;

    public TerceroCentroController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns every centre ordered by name; on an SQLException the message is printed and the rows
     * collected so far are returned, so an error can look like an empty or short list.
     */
    public List<TerceroCentro> getTecerosCentros() {
        List<TerceroCentro> centros = new ArrayList();

        try (Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery("select t.* from TerceroCentro t order by t.nombre asc");) {

            while (rs.next()) {
                // The prefix is empty because "select t.*" returns the plain column names; a row
                // whose idTerceroCentro is 0 or less adds a null entry, since the mapper returns
                // null for it.
                centros.add(rellenaTerceroCentro(rs, ""));
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return centros;
    }

    /**
     * Starts from a new empty TerceroCentro, so when no row matches or the query fails the caller
     * gets that empty object rather than null.
     */
    public TerceroCentro getTerceroCentroById(int id){
        TerceroCentro terceroCentro = new TerceroCentro();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select terc.* from TerceroCentro terc where idTerceroCentro=?" ) ) {

            st.setInt(1, id);

            try (ResultSet rs = st.executeQuery();) {
                // Only the first row is mapped; any further rows with the same id would be
                // ignored.
                if (rs.next()) {
                    terceroCentro = rellenaTerceroCentro(rs, "");
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return terceroCentro;
    }
      
    /**
     * idTercero is written into the SQL text instead of being bound, e.g. 42 gives "where
     * t.idTercero = 42"; errors are printed and yield the rows read so far.
     */
    public List<TerceroCentro> getCentrosByIdTercero(long idTercero) {
        List<TerceroCentro> centros = new ArrayList();

        try (Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery("select t.* "
                        + " from TerceroCentro t "
                        + " where t.idTercero = " + idTercero + " order by t.nombre asc");) {

            while (rs.next()) {
                centros.add(rellenaTerceroCentro(rs, ""));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return centros;
    }
    
    /**
     * A count query returns a single row, so the loop runs once and sets the flag when the total
     * is above zero; an SQLException also gives false, the same answer as a tercero with no
     * centres.
     */
    public boolean terceroConCentros(long idTercero){
        boolean tieneTerceros = false;
        String sql = "SELECT count(*) as total \n"
                + " FROM TerceroCentro \n"
                + " WHERE idTercero = " + idTercero;
          
        try (Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql);)  {
            while (rs.next()) {
                if(rs.getInt("total") > 0){
                    tieneTerceros = true;
                }
            }
        } catch (SQLException e) {
            System.out.println(" terceroConCentros -> " + e.getMessage());
        }

        return tieneTerceros;
    }

    /**
     * Accepts a comma-separated id list, with or without surrounding parentheses, and binds each
     * id as a parameter. Example: "(3, 7)" parses to [3, 7], builds "in (?,?)" and binds 3 to
     * parameter 1 and 7 to parameter 2. A malformed number or an empty list returns an empty
     * result without running any query.
     */
    public List<TerceroCentro> getCentrosByTerceros(String idTerceros) {
        List<TerceroCentro> centros = new ArrayList();

        List<Long> ids;
        try {
            ids = parseIdTerceros(idTerceros);
        } catch (NumberFormatException e) {
            System.out.println(e.getMessage());
            return centros;
        }

        // Without this return the query would contain "in ()", which is not valid SQL.
        if (ids.isEmpty()) {
            return centros;
        }

        // One "?" per id, joined by commas, e.g. three ids give "?,?,?".
        StringBuilder marcas = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            marcas.append((i == 0) ? "?" : ",?");
        }

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select t.* "
                        + " from TerceroCentro t "
                        + " where t.idTercero in (" + marcas + ") order by t.nombre asc");) {

            for (int i = 0; i < ids.size(); i++) {
                // JDBC parameter indexes start at 1, so id i goes to index i + 1.
                st.setLong(i + 1, ids.get(i));
            }

            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    centros.add(rellenaTerceroCentro(rs, ""));
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return centros;
    }

    /**
     * Trims the text, removes at most one leading "(" and one trailing ")", splits on commas and
     * skips blank pieces, so "( 5 , ,9 )" yields [5, 9] and null yields an empty list. A piece
     * that is not a whole number throws NumberFormatException, which the caller catches.
     */
    private static List<Long> parseIdTerceros(String idTerceros) {
        List<Long> ids = new ArrayList();
        if (idTerceros == null) {
            return ids;
        }
        String lista = idTerceros.trim();
        if (lista.startsWith("(")) {
            lista = lista.substring(1);
        }
        if (lista.endsWith(")")) {
            lista = lista.substring(0, lista.length() - 1);
        }
        for (String parte : lista.split(",")) {
            String valor = parte.trim();
            if (!valor.isEmpty()) {
                ids.add(Long.parseLong(valor));
            }
        }
        return ids;
    }

    /**
     * Builds the where clause from optional filters: idTercero of 0 or less, or a null or empty
     * centro or nombre, leaves that filter out, and "where 1 = 1" lets every filter begin with
     * "and". The index i grows only for filters that were added, so the binding checks below must
     * match the SQL conditions exactly and in the same order. Example: idTercero 0, centro "A",
     * nombre "B" gives two markers, with "%A%" at 1 and "%B%" at 2.
     */
    public List<TerceroCentro> getCentrosByIdTerceroAndNombreCentro(long idTercero, String centro, String nombre) {
        List<TerceroCentro> centros = new ArrayList();

        try {
            int i = 1;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select t.* "
                    + " from TerceroCentro t "
                    + " where 1 = 1 "
                    + ((idTercero > 0) ? " and t.idTercero = ? " : "")
                    + (((centro != null) && !centro.equals("")) ? " and t.centro like ? " : "")
                    + (((nombre != null) && !nombre.equals("")) ? " and t.nombre like ? " : "") + " order by t.nombre asc");) {

                if (idTercero > 0) {
                    st.setLong(i, idTercero);
                    i++;
                }

                if (((centro != null) && !centro.equals(""))) {
                    // Wrapping the value in % gives a contains match, and any % or _ typed by the
                    // user also acts as a wildcard.
                    st.setString(i, "%" + centro + "%");
                    i++;
                }

                if (((nombre != null) && !nombre.equals(""))) {
                    st.setString(i, "%" + nombre + "%");
                    i++;
                }

                try (ResultSet rs = st.executeQuery();) {
                    while (rs.next()) {
                        centros.add(rellenaTerceroCentro(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return centros;
    }

    /**
     * Maps the current row of rs, putting prefijo in front of every column label: "" for plain
     * selects, PREFIJO for rows selected with SQL. It returns null when idTerceroCentro is 0 or
     * less, which includes an SQL NULL id because getInt reads NULL as 0. If an SQLException
     * happens after the object is created, the message is printed and the partly filled object is
     * returned.
     */
    public static TerceroCentro rellenaTerceroCentro(ResultSet rs, String prefijo) {
        TerceroCentro terceroCentro = null;
        try {
            if (rs.getInt(prefijo + "idTerceroCentro") > 0) {
                terceroCentro = new TerceroCentro();

                terceroCentro.setIdTerceroCentro(rs.getInt(prefijo + "idTerceroCentro"));

                // Related entities are built from the id alone; no other column of those tables is
                // read here, and an id of 0 or less leaves the field unset.
                if (rs.getInt(prefijo + "idTercero") > 0) {
                    terceroCentro.setIdTercero(new Tercero(rs.getInt(prefijo + "idTercero")));
                }

                terceroCentro.setCentro(rs.getString(prefijo + "centro"));
                terceroCentro.setNombre(rs.getString(prefijo + "nombre"));
                terceroCentro.setDireccion(rs.getString(prefijo + "direccion"));
                terceroCentro.setPoblacion(rs.getString(prefijo + "poblacion"));
                terceroCentro.setProvincia(rs.getString(prefijo + "provincia"));
                terceroCentro.setCodigoPostal(rs.getString(prefijo + "codigo_postal"));
                terceroCentro.setPais(rs.getString(prefijo + "pais"));
                terceroCentro.setTelefono1(rs.getString(prefijo + "telefono_1"));
                terceroCentro.setTelefono2(rs.getString(prefijo + "telefono_2"));
                terceroCentro.setFax1(rs.getString(prefijo + "fax_1"));
                terceroCentro.setFax2(rs.getString(prefijo + "fax_2"));
                terceroCentro.setEmail1(rs.getString(prefijo + "email_1"));
                terceroCentro.setEmail2(rs.getString(prefijo + "email_2"));
                terceroCentro.setCodigoChep(rs.getString(prefijo + "codigo_chep"));
                // cerrar_pedido stays a short, while paletPreparado becomes true only for exactly
                // 1, so 0, 2 or NULL all read as false.
                terceroCentro.setCerrarPedido(rs.getShort(prefijo + "cerrar_pedido"));
                terceroCentro.setPaletPreparado((rs.getShort(prefijo + "paletPreparado") == 1));
                terceroCentro.setObservaciones(rs.getString(prefijo + "observaciones"));

                if (rs.getInt(prefijo + "idTipoEmbalaje") > 0) {
                    terceroCentro.setIdTipoEmbalaje(new TipoEmbalaje(rs.getInt(prefijo + "idTipoEmbalaje")));
                }

                if (rs.getInt(prefijo + "idAgenciaTransporte") > 0) {
                    terceroCentro.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt(prefijo + "idAgenciaTransporte")));
                }

                terceroCentro.setVerificarPedidosSalida(rs.getShort(prefijo + "verificarPedidosSalida"));
                terceroCentro.setExpedicionDiasCaducidad(rs.getInt(prefijo + "expedicion_dias_caducidad"));

                // idPais is a text key, so NULL is detected through getString returning null
                // rather than through a zero check.
                if (rs.getString(prefijo + "idPais") != null) {
                    terceroCentro.setIdPais(new Pais(rs.getString(prefijo + "idPais")));
                }

                terceroCentro.setNoPickingInverso((rs.getShort(prefijo + "noPickingInverso") == 1));
                terceroCentro.setNoServirMasCantidad(rs.getShort(prefijo + "NoServirMasCantidad"));
                terceroCentro.setNoEmpaquetar((rs.getShort(prefijo + "NoEmpaquetar") == 1));
                terceroCentro.setCerrarPedidoEntrada(rs.getShort(prefijo + "cerrar_pedido_entrada"));
                terceroCentro.setFechaCreacion(rs.getTimestamp(prefijo + "fechaCreacion"));
                terceroCentro.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
                terceroCentro.setFechaUltModif(rs.getTimestamp(prefijo + "fechaUltModif"));
                terceroCentro.setIdUsuarioUltModif(rs.getInt(prefijo + "idUsuarioUltModif"));
                // getTime reads the reception window as java.sql.Time, holding a time of day only.
                terceroCentro.setFechaInicioRecepcion(rs.getTime(prefijo + "fechaInicioRecepcion"));
                terceroCentro.setFechaFinRecepcion(rs.getTime(prefijo + "fechafinRecepcion"));
                terceroCentro.setResponsable(rs.getString(prefijo + "responsable"));
            }
        } catch (SQLException e) {
            System.out.println("Rellena TerceroCentro -> " + e.getMessage());
        }

        return terceroCentro;
    }

    /**
     * Validates tc, checks for a duplicate centre code when inserting, then runs a single upsert.
     * A null idTerceroCentro is bound as NULL so a new row is inserted, and a set id makes an
     * existing row with that key take the new values. Failures are not thrown; they are recorded
     * in the returned Respuesta through respuestaError.
     */
    public Respuesta setTerceroCentro(TerceroCentro tc) {
        String funcion = this.getClass().getName() + ".setTerceroCentro";
        Respuesta respuesta = new Respuesta();

        // Declared outside the try so finally can close them; st is reused for the duplicate check
        // and then for the upsert.
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet generatedKeys = null;

        try {
            // Validation failures are thrown as plain Exceptions so the second catch turns their
            // text into the Respuesta error.
            if (tc == null) {
                throw new Exception("Objeto TerceroCentro es nulo.");
            } else if ((tc.getIdTercero() == null) || (tc.getIdTercero().getIdTercero() <= 0)) {
                throw new Exception("Objeto Tercero es nulo ó 0.");
            } else if ((tc.getCentro() == null) || tc.getCentro().equals("")) {
                throw new Exception("Indique el valor del campo centro");
            } else {

                // The duplicate check runs only on insert and looks for a row with the same
                // idTercero and centro code; finding one stops the save with an error.
                if (tc.getIdTerceroCentro() == null) { //Inserción
                    //Comprobamos si ya existe el centro
                    st = conf.getConexion().getConexion().prepareStatement(" select 1 "
                            + " from TerceroCentro "
                            + " where idTercero = ? and "
                            + "   centro = ?");
                    st.setLong(1, tc.getIdTercero().getIdTercero());
                    st.setString(2, tc.getCentro());

                    rs = st.executeQuery();
                    if (rs.next()) {
                        throw new Exception("El Centro " + tc.getCentro() + " ya existe para el Tercero.");
                    }
                    // The check statement is closed here because st is reassigned next and finally
                    // closes only the last one; rs stays referenced and is closed again in
                    // finally, which JDBC allows.
                    rs.close();
                    st.close();
                }

                // Lists 35 columns and 35 markers in the same order, so the parameter numbers
                // below follow the column list, e.g. 9 is pais and 24 is idPais. fechaCreacion is
                // never written, and the update clause leaves out idTerceroCentro and
                // idUsuarioCreacion, so those keep their stored values on update.
                // RETURN_GENERATED_KEYS lets the new id be read back.
                st = conf.getConexion().getConexion().prepareStatement("insert into TerceroCentro ("
                        + "idTerceroCentro,"
                        + "\tidTercero,                  "
                        + "centro,"
                        + "\t\t\tnombre,"
                        + "\t\t\tdireccion,  "
                        + "poblacion,"
                        + "\t\tprovincia,                  "
                        + "codigo_postal,"
                        + "\t\tpais,"
                        + "\t\t\ttelefono_1,  "
                        + "telefono_2,"
                        + "\t\tfax_1,                      "
                        + "fax_2,"
                        + "\t\t\temail_1,"
                        + "\t\temail_2,  "
                        + "codigo_chep,"
                        + "\t\tcerrar_pedido,              "
                        + "paletPreparado,"
                        + "\t\tobservaciones,"
                        + "\t\tidTipoEmbalaje,  "
                        + "idAgenciaTransporte,"
                        + "\tverificarPedidosSalida,     "
                        + "expedicion_dias_caducidad,"
                        + "\tidPais,                 "
                        + "NoPickingInverso,  "
                        + "NoServirMasCantidad,"
                        + "\tNoEmpaquetar,               "
                        + "cerrar_pedido_entrada,"
                        + "\tidUsuarioCreacion,      "
                        + "fechaUltModif, "
                        + "idUsuarioUltModif,      "
                        + "region,                     "
                        + "fechaInicioRecepcion,       "
                        + "fechaFinRecepcion,      "
                        + "responsable ) values  ("
                        + "?,                     "
                        + "?,                          "
                        + "?,                           "
                        + "?,                     ?,   "
                        + "?,                     "
                        + "?,                          "
                        + "?,                           "
                        + "?,                     ?,   "
                        + "?,                     "
                        + "?,                          "
                        + "?,                           "
                        + "?,                     ?,   "
                        + "?,                     "
                        + "?,                          "
                        + "?,                           "
                        + "?,                     ?,   "
                        + "?,                     "
                        + "?,                          "
                        + "?,                           "
                        + "?,                     ?,   "
                        + "?,                     "
                        + "?,                          "
                        + "?,                           "
                        + "?,                     ?,   "
                        + "?,                     "
                        + "?,                          "
                        + "?,                           "
                        + "?,                     ?   )  on duplicate key update "
                        + " idTercero = values(idTercero), "
                        + " centro = values(centro), "
                        + " nombre = values(nombre), "
                        + " direccion = values(direccion), "
                        + " poblacion = values(poblacion), "
                        + " provincia = values(provincia), "
                        + " codigo_postal = values(codigo_postal), "
                        + " pais = values(pais), "
                        + " telefono_1 = values(telefono_1), "
                        + " telefono_2 = values(telefono_2), "
                        + " fax_1 = values(fax_1), "
                        + " fax_2 = values(fax_2), "
                        + " email_1 = values(email_1), "
                        + " email_2 = values(email_2), "
                        + " codigo_chep = values(codigo_chep), "
                        + " cerrar_pedido = values(cerrar_pedido), "
                        + " paletPreparado = values(paletPreparado), "
                        + " observaciones = values(observaciones), "
                        + " idTipoEmbalaje = values(idTipoEmbalaje), "
                        + " idAgenciaTransporte = values(idAgenciaTransporte), "
                        + " verificarPedidosSalida = values(verificarPedidosSalida), "
                        + " expedicion_dias_caducidad = values(expedicion_dias_caducidad), "
                        + " idPais = values(idPais), "
                        + " NoPickingInverso = values(NoPickingInverso), "
                        + " NoServirMasCantidad = values(NoServirMasCantidad), "
                        + " NoEmpaquetar = values(NoEmpaquetar), "
                        + " cerrar_pedido_entrada = values(cerrar_pedido_entrada), "
                        + " fechaUltModif = values(fechaUltModif), "
                        + " idUsuarioUltModif = values(idUsuarioUltModif), "
                        + " region = values(region), "
                        + " fechaInicioRecepcion = values(fechaInicioRecepcion), "
                        + " fechaFinRecepcion = values(fechaFinRecepcion), "
                        + "responsable = values(responsable) ", Statement.RETURN_GENERATED_KEYS);

                if (tc.getIdTerceroCentro() == null) {
                    // A NULL key lets the database assign one, which is read back after
                    // executeUpdate.
                    st.setNull(1, Types.NULL);
                } else {
                    st.setInt(1, tc.getIdTerceroCentro());
                }

                st.setLong(2, tc.getIdTercero().getIdTercero());
                st.setString(3, tc.getCentro());
                // Null text fields are stored as empty strings rather than SQL NULL.
                st.setString(4, (tc.getNombre() == null) ? "" : tc.getNombre());
                st.setString(5, (tc.getDireccion() == null) ? "" : tc.getDireccion());
                st.setString(6, (tc.getPoblacion() == null) ? "" : tc.getPoblacion());
                st.setString(7, (tc.getProvincia() == null) ? "" : tc.getProvincia());
                st.setString(8, (tc.getCodigoPostal() == null) ? "" : tc.getCodigoPostal());

                // The free-text pais column takes the Pais object's name, while its key goes to
                // parameter 24, so both columns come from the same object.
                if ((tc.getIdPais() != null) && (tc.getIdPais().getNombre() != null)) {
                    st.setString(9, tc.getIdPais().getNombre());
                } else {
                    st.setString(9, "");
                }

                st.setString(10, (tc.getTelefono1() == null) ? "" : tc.getTelefono1());
                st.setString(11, (tc.getTelefono2() == null) ? "" : tc.getTelefono2());
                st.setString(12, (tc.getFax1() == null) ? "" : tc.getFax1());
                st.setString(13, (tc.getFax2() == null) ? "" : tc.getFax2());
                st.setString(14, (tc.getEmail1() == null) ? "" : tc.getEmail1());
                st.setString(15, (tc.getEmail2() == null) ? "" : tc.getEmail2());
                st.setString(16, (tc.getCodigoChep() == null) ? "" : tc.getCodigoChep());
                st.setShort(17, tc.getCerrarPedido());
                // Booleans are written as 1 or 0, matching the == 1 test that rellenaTerceroCentro
                // uses when reading them.
                st.setInt(18, tc.getPaletPreparado() ? 1 : 0);
                st.setString(19, (tc.getObservaciones() == null) ? "" : tc.getObservaciones());

                // The foreign key is bound as NULL when either the related object or its id is
                // missing.
                if ((tc.getIdTipoEmbalaje() == null) || (tc.getIdTipoEmbalaje().getIdTipoEmbalaje() == null)) {
                    st.setNull(20, Types.NULL);
                } else {
                    st.setInt(20, tc.getIdTipoEmbalaje().getIdTipoEmbalaje());
                }

                if ((tc.getIdAgenciaTransporte() == null) || (tc.getIdAgenciaTransporte().getIdAgenciaTransporte() == null)) {
                    st.setNull(21, Types.NULL);
                } else {
                    st.setInt(21, tc.getIdAgenciaTransporte().getIdAgenciaTransporte());
                }

                st.setShort(22, tc.getVerificarPedidosSalida());
                st.setInt(23, tc.getExpedicionDiasCaducidad());

                if ((tc.getIdPais() == null) || (tc.getIdPais().getIdPais() == null)) {
                    st.setNull(24, Types.NULL);
                } else {
                    st.setString(24, tc.getIdPais().getIdPais());
                }

                st.setInt(25, (tc.getNoPickingInverso()) ? 1 : 0);
                st.setShort(26, tc.getNoServirMasCantidad());
                st.setInt(27, (tc.getNoEmpaquetar()) ? 1 : 0);
                st.setShort(28, tc.getCerrarPedidoEntrada());
                st.setInt(29, tc.getIdUsuarioCreacion());

                // Index 30 (fechaUltModif) is bound further down; the order of set calls does not
                // matter as long as every index from 1 to 35 is set before executeUpdate.
                st.setInt(31, tc.getIdUsuarioUltModif());                
                st.setString(32, (tc.getRegion() != null) ? tc.getRegion() : "");

                if (tc.getFechaInicioRecepcion() == null) {
                    // A missing reception start time defaults to the current moment; the end time
                    // below works the same way.
                    st.setTimestamp(33, new java.sql.Timestamp((new Date()).getTime()));
                } else {
                    st.setTimestamp(33, new java.sql.Timestamp((tc.getFechaInicioRecepcion()).getTime()));
                }
                if (tc.getFechaFinRecepcion() == null) {
                    st.setTimestamp(34, new java.sql.Timestamp((new Date()).getTime()));
                } else {
                    st.setTimestamp(34, new java.sql.Timestamp((tc.getFechaFinRecepcion()).getTime()));
                }

                // Unlike the other text fields, responsable is passed as it is, without replacing
                // null with an empty string.
                st.setString(35, tc.getResponsable());
                // With no fechaUltModif on the object, the current time is stored, so every insert
                // or update gets a modification stamp.
                if (tc.getFechaUltModif() == null) {
                    st.setTimestamp(30, new java.sql.Timestamp((new Date()).getTime()));
                } else {
                    st.setTimestamp(30, new java.sql.Timestamp((tc.getFechaUltModif()).getTime()));
                }
                st.executeUpdate();

                // When the driver returns a key it is copied into tc, so after an insert the
                // caller's object holds the new id.
                generatedKeys = st.getGeneratedKeys();
                if (generatedKeys.next()) {
                    tc.setIdTerceroCentro(generatedKeys.getInt(1));
                }
            }

        } catch (SQLException e) {
            // Both catches record the same "class.method: message" text in the Respuesta and print
            // it.
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Errors while closing are ignored so they cannot replace the result already built.
            try {
                if (generatedKeys != null) {
                    generatedKeys.close();
                }
                if (st != null) {
                    st.close();
                }

                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return respuesta;
    }

    /**
     * Deletes the row with tc's id; a null object or null id gives an error Respuesta, and an id
     * that matches no row is not reported as an error.
     */
    public Respuesta delTerceroCentro(TerceroCentro tc) {
        String funcion = this.getClass().getName() + ".delTerceroCentro";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;

        try {
            if ((tc == null) || (tc.getIdTerceroCentro() == null)) {
                throw new Exception("Objeto TerceroCentro es nulo.");
            } else {
                st = conf.getConexion().getConexion().prepareStatement("delete from TerceroCentro where idTerceroCentro = ? ");
                st.setInt(1, tc.getIdTerceroCentro());
                // The affected-row count is not checked, so deleting an id that does not exist
                // still returns a successful Respuesta.
                st.executeUpdate();
            }

        } catch (SQLException e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }

        return respuesta;
    }
}

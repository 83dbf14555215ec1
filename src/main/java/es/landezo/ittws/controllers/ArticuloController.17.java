package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloFoto;
import es.landezo.ittws.controllers.entities.custom.EnvioEmailVentas;
import es.landezo.ittws.controllers.entities.custom.ExpedicionLotesSeriados;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;

public class ArticuloController {
    private final Configuracion conf;

    /**
     * Recibe como parámetro un Tercero (solo por el idTercero) así como un rango de fechas.
     * Devuelve el listado de las ventas por artículo que ha tenido dicho tercero en su expediciones,
     * entre las fechas indicadas.
     * Las expediciones cobradas por reembolso también se tienen en cuenta.
     * @param idTercero
     *   idTercero (long) obligatorio
     * @param idCentro
     *   idCentro (int) obligatorio, si no es > 0 se ignorara
     * @param idAlmacen
     *   idAlmacen (int) obligatorio, si no es > 0 se ignorara
     * @param fechaInicio
     *   formatoAAAAMMDD (String) obligatorio, es la fecha de inicio
     * @param fechaFin
     *   formatoAAAAMMDD (String) obligatorio, es la fecha de fin
     * @param respuesta
     *   respuesta (Respuesta-Object) obligatorio, se almacena la respuesta
     * @return
     *   List[EnvioEmailVentas]
     */
    public List<EnvioEmailVentas> getImprimirVentasTercero(long idTercero, int idCentro, int idAlmacen, String fechaInicio, String fechaFin, es.landezo.utiles.rest.Respuesta respuesta) {
        String funcion = "ArticuloController.getImprimirVentasTercero";
        // The list is never null; it is empty when nothing matches or the query fails before any
        // row.
        List<EnvioEmailVentas> lista = new ArrayList<>();
        try {
            String sqlOrderBy = "";
            String sqlCentro = "";
            // A value of zero or less leaves the centre unfiltered, so all centres of the tercero
            // are returned.
            if (idCentro > 0) {
                sqlCentro = "and CA.idCentro = " + idCentro + "\n";
                // sqlOrderBy starts with a comma, and no ORDER BY keyword is ever added ahead of
                // it. It stays empty unless idCentro or idAlmacen is positive.
                sqlOrderBy += " , CA.idCentro ";
            }
            String sqlAlmacen = "";
            // The same rule applies to the warehouse: a value of zero or less means no warehouse
            // filter.
            if (idAlmacen > 0) {
                sqlAlmacen = "and CA.idAlmacen = " + idAlmacen + "\n";
                sqlOrderBy += " , CA.idAlmacen ";
            }
            String sql = ""
                    + "select E.idCentro, E.idAlmacen, EL.idArticulo, E.idExpedicion, A.descripcion, A.referencia, A.idArticuloDeposito, A.controlSeries, A.controlLotes,\n"
                    + "          E.fecha_cierre, \n"
                    + "          PS.envio_destinatario, PS.envio_direccion, PS.envio_codigo_postal, PS.envio_poblacion, PS.envio_provincia,\n"
                    + "          T.idTercero, T.razon_social, T.nombre_comercial, T.cod_cliente, \n"
                    + "          C.nombre as nombreCentro, CA.nombre as nombreAlmacen, \n"
                    + "          sum(EL.unidad1) as total, ifnull(EDA.reembolso, 0) as reembolso \n"
                    + "FROM Expedicion E\n"
                    + "LEFT JOIN ExpedicionDatosAdic EDA on EDA.idExpedicion = E.idExpedicion\n"
                    + "LEFT JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n"
                    + "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida\n\n"
                    + "LEFT join Articulo A on A.idArticulo = EL.idArticulo\n"
                    + "INNER JOIN Tercero T on T.idTercero = PS.idTercero\n"
                    + "INNER JOIN Centro C on C.idCentro = E.idCentro\n"
                    + "INNER JOIN CentroAlmacen CA on CA.idCentro = E.idCentro and CA.idAlmacen = E.idAlmacen\n"
                    + "WHERE E.estado = 1 and E.fecha_cierre between ? and ?\n"
                    + "         and PS.idTercero = " + idTercero + "\n"
                    + sqlCentro + "\n"
                    + sqlAlmacen + "\n"
                    + "GROUP BY 1,2,3 \n"
                    + sqlOrderBy;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Las fechas se pasan como parámetros para evitar inyección SQL
                st.setString(1, fechaInicio + " 00:00:00");
                st.setString(2, fechaFin + " 23:59:59");
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        EnvioEmailVentas p = new EnvioEmailVentas();
                        p.setIdExpedicion(rs.getLong("idExpedicion"));
                        p.setIdCentro(rs.getInt("idCentro"));
                        p.setIdAlmacen(rs.getInt("idAlmacen"));
                        p.setNombreCentro(rs.getString("nombreCentro"));
                        p.setNombreAlmacen(rs.getString("nombreAlmacen"));
                        p.setIdArticulo(rs.getString("idArticulo"));
                        p.setDescripcion(rs.getString("descripcion"));
                        p.setReferencia(rs.getString("referencia"));
                        p.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
                        p.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                        p.setEnvioDestinatario(rs.getString("envio_destinatario"));
                        p.setEnvioDireccion(rs.getString("envio_direccion"));
                        p.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                        p.setEnvioPoblacion(rs.getString("envio_poblacion"));
                        p.setEnvioProvincia(rs.getString("envio_provincia"));
                        p.setIdTercero(rs.getInt("idTercero"));
                        p.setRazonSocial(rs.getString("razon_social"));
                        p.setNombreComercial(rs.getString("nombre_comercial"));
                        p.setCodCliente(rs.getString("cod_cliente"));
                        p.setVentas(rs.getDouble("total"));
                        p.setReembolso(rs.getDouble("reembolso"));
                        p.setControlSeries(rs.getInt("controlSeries"));
                        p.setControlLotes(rs.getInt("controlLotes"));
                        // Articles with series or lot control, meaning either flag is nonzero, get
                        // one extra query each, run on the same connection while the outer result
                        // set is still open, to list the individual lines behind the summed total.
                        if (p.getControlSeries() != 0 || p.getControlLotes() != 0){
                            p.setLotesSeriados(new ArrayList<>());
                            // This query filters only by expedition and article, so it returns
                            // every matching ExpedicionLinea row, unlike the outer query which
                            // collapses them into one summed row.
                            try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement("select lote, sscc, fechaCaducidad, identificacion, unidad1 from ExpedicionLinea where idExpedicion=" + p.getIdExpedicion() + " and idArticulo=" + Cadenas.SQLQuoted(p.getIdArticulo()))) {
                                try (ResultSet rs2 = st2.executeQuery()) {
                                    while (rs2.next()) {
                                        ExpedicionLotesSeriados elt = new ExpedicionLotesSeriados();
                                        elt.setLote(rs2.getString("lote"));
                                        elt.setSscc(rs2.getString("sscc"));
                                        elt.setFechaCaducidad(rs2.getDate("fechaCaducidad"));
                                        elt.setIdentificacion(rs2.getString("identificacion"));
                                        elt.setUnidad1(rs2.getDouble("unidad1"));
                                        p.getLotesSeriados().add(elt);
                                    }
                                }
                            }
                        }
                        lista.add(p);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(funcion + ": SQLException -> " + ex.getMessage());
            respuesta.respuestaError(funcion + ": SQLException -> " + ex.getMessage());
            Logger.getLogger(ArticuloController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lista;
    }

    /**
     * Recibe el id del Articulo y devuelve los registros de foto asociados al artículo
     * @param idArticulo
     * @return 
     */
    public List<ArticuloFoto> getArticuloFotos(String idArticulo) {
        String funcion = "ArticuloController.getArticuloFotos";
        List<ArticuloFoto> photos = new ArrayList<>();

        try {
            // All columns are read; only idFoto, idArticulo and the original file name and
            // extension are mapped.
            String sql = "SELECT * \nFROM ArticuloFoto \nWHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo);
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Errors while executing or reading are caught here, so the statement is still
                // closed by the outer try-with-resources. Rows read before the failure are kept.
                try {
                    try (ResultSet rs = st.executeQuery()) {
                        while (rs.next()) {
                            ArticuloFoto af = new ArticuloFoto(rs.getInt("idFoto"));
                            af.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                            af.setNombreFicheroOriginal(rs.getString("nombreFicheroOriginal"));
                            af.setExtensionFicheroOriginal(rs.getString("extensionFicheroOriginal"));

                            photos.add(af);
                        }
                    }
                } catch (SQLException sqlError) {
                    System.out.println(funcion + ": ERROR SQLException -> " + sqlError.getMessage());
                    conf.getMensaje(funcion + ": ERROR SQLException -> " + sqlError.getMessage());
                }
            }
        } catch (SQLException ex) {
            System.out.println(funcion + ": ERROR SQLException -> " + ex.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + ex.getMessage());
        }
        return photos;
    }
}

package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class PedidoSalidaController {

    private final Configuracion conf;

    public PedidoSalidaController(Configuracion conf) {
        this.conf = conf;
    }
    public PedidoSalidaController(Configuracion conf,int idUsuario) {
        this(conf);    
        try (Statement st  = conf.getConexion().getConexion().createStatement()) {
            st.executeQuery("set @idUsuario = "+idUsuario);
        } catch (SQLException ex) {
            Logger.getLogger(PedidoSalidaController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public boolean addPedidoSalida(PedidoSalida p) {
        boolean ok = false;
        try {
            // Auto-commit is turned off so the number reservation, the order, its lines and the
            // counter update commit or roll back as one unit. The connection is left with
            // auto-commit off afterwards, which affects every later call made through the same
            // connection.
            conf.getConexion().getConexion().setAutoCommit(false);
            String serie;

            long numero;
            // The series is fixed here; the counter table is keyed by centre and series, so each
            // centre has its own sequence for this series.
            serie = "RR";
            numero = 0L;
            // Lock the numbering row of the centre and series to reserve the next order number
            try (PreparedStatement sel = conf.getConexion().getConexion().prepareStatement("SELECT numero FROM NumeracionPedidoSalida where idCentro=? and serie=? FOR UPDATE")) {
                sel.setObject(1, p.getIdCentro());
                sel.setString(2, serie);
                try (ResultSet rs = sel.executeQuery()) {
                    if (rs.next()) {
                        numero = rs.getLong("numero");
                    } else {
                        try (PreparedStatement ins = conf.getConexion().getConexion().prepareStatement("insert into NumeracionPedidoSalida(idCentro,serie,numero) VALUES(?,?,?)")) {
                            ins.setObject(1, p.getIdCentro());
                            ins.setString(2, serie);
                            ins.setLong(3, numero);
                            ins.executeUpdate();
                        }
                    }
                }
            }
            // The reserved number is one past the stored value. When no counter row existed, a row
            // with 0 was just inserted, so the first order of a series gets numero 1; for a stored
            // 41 this order gets 42.
            numero++;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                        " INSERT INTO PedidoSalida \n"
                        + " (fecha_creacion, \n"
                        + " idusuario, \n"
                        + " idTercero, \n"
                        + " idTerceroCentro, \n"
                        + " serie, \n"
                        + " numero, \n"
                        + " fecha, \n"
                        + " fechaServicio, \n"
                        + " estado, \n"
                        + " fecha_estado, \n"
                        + " idCentro, \n"
                        + " idAlmacen, \n"
                        + " observaciones, \n"
                        + " su_pedido, \n"
                        + " envio_destinatario, \n"
                        + " envio_personaContacto, \n"
                        + " envio_direccion, \n"
                        + " envio_poblacion, \n"
                        + " envio_provincia, \n"
                        + " envio_codigo_postal, \n"
                        + " envio_telefono, \n"
                        + " envio_observaciones, \n"
                        + " envio_dni, \n"
                        + " envio_email, \n"
                        + " envio_idpais, \n"
                        + " direccionFacturacionNombre, \n"
                        + " direccionFacturacionDomicilio, \n"
                        + " direccionFacturacionPoblacion, \n"
                        + " direccionFacturacionProvincia, \n"
                        + " direccionFacturacionCP, \n"
                        + " direccionFacturacionDni,  \n"
                        + " direccionFacturacionObservaciones, \n"
                        + " direccionFacturacionPerContac, \n"
                        + " direccionFacturacionTelefono, \n"
                        + " idEmpresaRemitente, \n"
                        + " pedidoDeInternet,\n"
                        + " idAgenciaTransporte,\n"
                        + " prioridad, \n"
                        + " vendedor, \n"
                        + " repartidor, \n"
                        + " idTipoPedido, \n"
                        + " idSeparacion, \n"
                        + " etiquetado, \n"
                        + " idRuta, \n"
                        + " idMuelle,\n"
                        + " idTipoEmbalaje, \n"
                        + " regalo, \n"
                        + " observacionesRegalo, \n"
                        + " pedidoERP, \n"
                        + " idTipoPedidoServir, \n"
                        + " idPedidoSalidaClasificacion) \n"
                        + " VALUES  (now(), \n"
                        + " ?, ?, ?, ?, ?, ?, ?, \n"
                        + " 0, now(), \n"
                        + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, \n"
                        + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, \n"
                        + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, \n"
                        + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, \n"
                        + " ?) \n"
                        + " ON DUPLICATE KEY UPDATE \n"
                        + " idTercero = VALUES(idTercero), \n"
                        + " idTerceroCentro = VALUES(idTerceroCentro), \n"
                        + " serie = VALUES(serie), \n"
                        + " numero = VALUES(numero), \n"
                        + " fecha = VALUES(fecha), \n"
                        + " fechaServicio = VALUES(fechaServicio), \n"
                        + " idCentro = VALUES(idCentro), \n"
                        + " idAlmacen = VALUES(idAlmacen), \n"
                        + " su_pedido = VALUES(su_pedido) , \n"
                        + " observaciones = VALUES(observaciones), \n"
                        + " envio_destinatario = VALUES(envio_destinatario), \n"
                        + " envio_personaContacto = VALUES(envio_personaContacto), \n"
                        + " envio_direccion = VALUES(envio_direccion), \n"
                        + " envio_poblacion = VALUES(envio_poblacion), \n"
                        + " envio_provincia = VALUES(envio_provincia), \n"
                        + " envio_codigo_postal = VALUES(envio_codigo_postal), \n"
                        + " envio_telefono = VALUES(envio_telefono), \n"
                        + " envio_observaciones = VALUES(envio_observaciones), \n"
                        + " envio_dni = VALUES(envio_dni), \n"
                        + " envio_email = VALUES(envio_email), \n"
                        + " envio_idpais = VALUES(envio_idpais), \n"
                        + " regalo = VALUES(regalo), \n"
                        + " observacionesRegalo = VALUES(observacionesRegalo), \n"
                        + " direccionFacturacionNombre = VALUES(direccionFacturacionNombre), \n"
                        + " direccionFacturacionDomicilio = VALUES(direccionFacturacionDomicilio), \n"
                        + " direccionFacturacionPoblacion = VALUES(direccionFacturacionPoblacion), \n"
                        + " direccionFacturacionProvincia = VALUES(direccionFacturacionProvincia), \n"
                        + " direccionFacturacionCP = VALUES(direccionFacturacionCP), \n"
                        + " direccionFacturacionDni = VALUES(direccionFacturacionDni),  \n"
                        + " direccionFacturacionObservaciones = VALUES(direccionFacturacionObservaciones), \n"
                        + " direccionFacturacionPerContac = VALUES(direccionFacturacionPerContac), \n"
                        + " direccionFacturacionTelefono = VALUES(direccionFacturacionTelefono), \n"
                        + " idEmpresaRemitente = VALUES(idEmpresaRemitente), \n"
                        + " pedidoDeInternet = VALUES(pedidoDeInternet), \n"
                        + " vendedor = VALUES(vendedor), \n"
                        + " repartidor = VALUES(repartidor), \n"
                        + " idTipoPedido = VALUES(idTipoPedido), \n"
                        + " etiquetado = VALUES(etiquetado), \n"
                        + " idRuta = VALUES(idRuta), \n"
                        + " idMuelle = VALUES(idMuelle), idTipoEmbalaje = VALUES(idTipoEmbalaje), \n"
                        + " pedidoERP = VALUES(pedidoERP), \n"
                        + " idTipoPedidoServir = VALUES(idTipoPedidoServir), \n"
                        + " idPedidoSalidaClasificacion = VALUES(idPedidoSalidaClasificacion) ", Statement.RETURN_GENERATED_KEYS
                )) {
                int i = 1;
                // Parameters are bound by a running index, so this list must follow the column
                // order of the INSERT exactly; estado and fecha_estado are fixed literals in the
                // SQL and take no parameter.
                st.setObject(i++, p.getIdusuario());
                st.setObject(i++, p.getIdTercero().getIdTercero());
                st.setObject(i++, (p.getIdTerceroCentro() != null ? p.getIdTerceroCentro().getIdTerceroCentro() : null));
                st.setString(i++, serie);
                st.setLong(i++, numero);
                st.setString(i++, Fecha.formateaFechaHoraEng(p.getFecha()));
                st.setString(i++, Fecha.formateaFechaHoraEng(p.getFechaServicio()));
                st.setObject(i++, p.getIdCentro());
                st.setObject(i++, p.getIdAlmacen());
                st.setObject(i++, p.getObservaciones());
                st.setString(i++, p.getSuPedido());
                st.setString(i++, p.getEnvioDestinatario());
                st.setString(i++, p.getEnviopersonaContacto());
                st.setString(i++, p.getEnvioDireccion());
                st.setString(i++, p.getEnvioPoblacion());
                st.setString(i++, p.getEnvioProvincia());
                st.setString(i++, p.getEnvioCodigoPostal());
                st.setString(i++, p.getEnvioTelefono());
                st.setString(i++, p.getEnvioObservaciones());
                // envio_dni is always stored as an empty string here, whatever the order carries.
                st.setString(i++, "");
                st.setString(i++, p.getEnvioEmail());
                st.setString(i++, p.getEnvioIdpais().getIdPais());
                st.setString(i++, p.getDireccionFacturacionNombre());
                st.setString(i++, p.getDireccionFacturacionDomicilio());
                st.setString(i++, p.getDireccionFacturacionPoblacion());
                st.setString(i++, p.getDireccionFacturacionProvincia());
                st.setString(i++, p.getDireccionFacturacionCP());
                st.setString(i++, p.getDireccionFacturacionDni());
                st.setString(i++, p.getDireccionFacturacionObservaciones());
                st.setString(i++, p.getDireccionFacturacionPerContac());
                // The direccionFacturacionTelefono column receives the billing observations value.
                st.setString(i++, p.getDireccionFacturacionObservaciones());
                st.setObject(i++, (p.getIdEmpresaRemitente() == null ? null : p.getIdEmpresaRemitente().getIdEmpresaRemitente()));
                st.setObject(i++, p.getPedidoDeInternet());
                // The transport agency must be set; a null agency throws NullPointerException,
                // which is not a SQLException and escapes without rollback.
                st.setObject(i++, p.getIdAgenciaTransporte().getIdAgenciaTransporte());
                st.setObject(i++, p.getPrioridad());
                st.setObject(i++, p.getVendedor());
                st.setObject(i++, p.getRepartidor());
                // A missing order type is stored as 0 rather than NULL.
                st.setObject(i++, (p.getIdTipoPedido() == null ? 0 : p.getIdTipoPedido().getIdTipoPedido()));
                st.setObject(i++, p.getIdSeparacion());
                st.setObject(i++, p.getEtiquetado());
                st.setObject(i++, p.getIdRuta());
                st.setObject(i++, p.getIdMuelle());
                st.setObject(i++, p.getIdTipoEmbalaje());
                st.setObject(i++, p.getRegalo());
                st.setObject(i++, p.getObservacionesRegalo());
                st.setObject(i++, p.getPedidoERP());
                st.setObject(i++, p.getIdTipoPedidoServir());
                st.setObject(i++, (p.getIdPedidoSalidaClasificacion()==null?null:p.getIdPedidoSalidaClasificacion().getIdPedidoSalidaClasificacion()));
                st.executeUpdate();
                // On ON DUPLICATE KEY UPDATE the generated key reported is the id of the row that
                // was inserted or updated, so the same PedidoSalida id can be returned again for
                // an existing order.
                ResultSet grs = st.getGeneratedKeys();
                if (grs.next()) {
                    p.setIdPedidoSalida(grs.getInt(1));
                }
                grs.close();
            }
            // Lines are only written when a key came back from the insert; with no generated key
            // the order id stays at its previous value and the lines are skipped, but the counter
            // is still advanced and committed.
            if (p.getIdPedidoSalida() > 0) {
                try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(
                                " INSERT INTO PedidoSalidaLinea (idPedidoSalida, idArticulo, unidad1, observaciones, prioritario, fecha_creacion) VALUES \n"
                                + " (?, ?, ?, ?, ?, ?)\n"
                                + " ON DUPLICATE KEY UPDATE unidad1 = if(modificado = 0, unidad1 + VALUES(unidad1), unidad1),                            observaciones = if(modificado = 0, concat(observaciones, char(13), VALUES(observaciones)), observaciones),                           prioritario = if(modificado = 0, VALUES(prioritario), prioritario) ")) {
                    for (PedidoSalidaLinea l : p.getPedidoSalidaLineaList()) {
                        st2.setObject(1, p.getIdPedidoSalida());
                        st2.setString(2, String.valueOf(l.getArticulo().getIdArticulo()));
                        st2.setObject(3, l.getUnidad1());
                        st2.setObject(4, l.getObservaciones());
                        st2.setObject(5, l.getPrioritario());
                        // Lines are upserted one statement per line: if the same idPedidoSalida
                        // and idArticulo already exist and the line has modificado = 0, unidad1 is
                        // added to the stored quantity and observaciones are appended after a
                        // carriage return (char 13). Lines with modificado set keep their stored
                        // values, so sending the same article twice in one order accumulates
                        // rather than duplicates.
                        st2.setString(6, Fecha.formateaFechaHoraEng(l.getFechaCreacion()));
                        st2.executeUpdate();
                    }
                }
            }
            // The counter row is written back only after the order and its lines are inserted, all
            // inside the same transaction as the FOR UPDATE read, so concurrent callers for the
            // same centre and series wait on the lock and never get the same numero. If anything
            // fails, the rollback also undoes the counter change.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("update NumeracionPedidoSalida set numero=? where idCentro=? and serie=?")) {
                st.setLong(1, numero);
                st.setObject(2, p.getIdCentro());
                st.setString(3, serie);
                st.executeUpdate();
            }
            conf.getConexion().getConexion().commit();
            ok = true;
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            try {
                conf.getConexion().getConexion().rollback();
            } catch (SQLException ex) {
                Logger.getLogger(PedidoSalidaController.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
        return ok;
    }

    /**
     * Changes only the transport agency of an existing order. The values are concatenated into the
     * SQL, so both must be numeric ids.
     */
    public boolean updateAgenciaTransportePedidoSalida(PedidoSalida p) {
        boolean ok = false;
        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            st.executeUpdate(
                    "UPDATE PedidoSalida \n"
                    + " SET idAgenciaTransporte=" + p.getIdAgenciaTransporte().getIdAgenciaTransporte()
                    + " WHERE idPedidoSalida=" + p.getIdPedidoSalida()
            );
            ok = true;
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ok;
    }

    /**
     * Sets the order state back to 0, the same state a new order is created with. Errors are only
     * printed, so the caller cannot tell whether the update happened.
     */
    public void abrirPedido(int idPedidoSalida) {
        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            st.executeUpdate("UPDATE PedidoSalida \n SET estado=0 WHERE idPedidoSalida=" + idPedidoSalida);
        } catch (SQLException e) {
            System.out.println("abrirPedido -> " + e.getMessage());
        }
    }

    /**
     * The order is located by idPedidoSalida when it is positive, otherwise by pedidoERP. Contact
     * person is cleared and all shipping fields are overwritten from the third party.
     */
    public boolean updateTercero(long idPedidoSalida, String pedidoERP, Tercero t) {
        boolean ok = false;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE PedidoSalida SET idTercero=?,envio_destinatario=?,envio_personaContacto=?,\nenvio_direccion=?,\nenvio_poblacion=?,\nenvio_provincia=?,\nenvio_codigo_postal=?,\nenvio_telefono=?,\nenvio_dni=?,\nenvio_email=?,\nenvio_idpais=?\nWHERE " + (idPedidoSalida > 0 ? "idPedidoSalida" : "pedidoERP") + " = ?")) {
            st.setLong(1, t.getIdTercero());
            st.setString(2, t.getRazonSocial());
            st.setString(3, "");
            st.setString(4, t.getDireccion());
            st.setString(5, t.getPoblacion());
            st.setString(6, t.getProvincia());
            st.setString(7, t.getCodigoPostal());
            st.setString(8, t.getTelefono1());
            st.setString(9, t.getDniCif());
            st.setString(10, t.getEmail1());
            st.setString(11, t.getIdPais() == null ? null : t.getIdPais().getIdPais());
            if (idPedidoSalida > 0) {
                st.setLong(12, idPedidoSalida);
            } else {
                st.setString(12, pedidoERP);
            }

            st.executeUpdate();
            // This query always filters by pedidoERP, even when the order was located by id, so
            // with a null pedidoERP no container is updated. It counts distinct third parties per
            // logistic container for that ERP order.
            try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement("select s.idcontenedorlogistico,s.idTercero,count(*) as c from \n"
                    + "(select cll.idcontenedorlogistico,ps.idTercero\n"
                    + "from PedidoSalida ps \n"
                    + "inner join Expedicion ex on ex.idPedidoSalida=ps.idPedidoSalida\n"
                    + "inner join ContenedorLogisticoLineas cll  on cll.idExpedicion=ex.idExpedicion \n"
                    + " where ps.pedidoERP=? \n"
                    + " group by cll.idcontenedorlogistico,ps.idTercero) as s\n"
                    + " group by s.idcontenedorlogistico;")) {
                st2.setString(1, pedidoERP);
                try (ResultSet rs = st2.executeQuery()) {
                    while (rs.next()) {
                        // A container is reassigned only when every expedition it holds belongs to
                        // a single third party (count 1); containers shared by several third
                        // parties keep their current owner.
                        if (rs.getInt("c") == 1) {
                            try (PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement("update ContenedorLogistico set idTercero=?\nwhere idcontenedorlogistico=?")) {
                                st3.setLong(1, rs.getLong("idTercero"));
                                st3.setString(2, rs.getString("idcontenedorlogistico"));
                                st3.execute();
                            }
                        }
                    }
                }
            }
            ok = true;
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ok;
    }

    /**
     * Overwrites the shipping data of one order from the third party; null phone, DNI and email
     * are stored as empty strings, while a null country is stored as NULL.
     */
    public boolean updateDatosEnvio(long idPedidoSalida, Tercero t) {
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE PedidoSalida SET envio_destinatario=?,envio_personaContacto=?,\nenvio_direccion=?,\nenvio_poblacion=?,\nenvio_provincia=?,\nenvio_codigo_postal=?,\nenvio_telefono=?,\nenvio_dni=?,\nenvio_email=?,\nenvio_idpais=?\nWHERE idPedidoSalida = ?")) {
            st.setString(1, t.getRazonSocial());
            st.setString(2, "");
            st.setString(3, t.getDireccion());
            st.setString(4, t.getPoblacion());
            st.setString(5, t.getProvincia());
            st.setString(6, t.getCodigoPostal());
            st.setString(7, t.getTelefono1() == null ? "" : t.getTelefono1());
            st.setString(8, t.getDniCif() == null ? "" : t.getDniCif());
            st.setString(9, t.getEmail1() == null ? "" : t.getEmail1());
            st.setString(10, t.getIdPais() == null ? null : t.getIdPais().getIdPais());
            st.setLong(11, idPedidoSalida);
            st.executeUpdate();
            return true;
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            return false;
        }
    }
    
 /**
  * Shortcut that calls the three-argument overload with both flags set to false.
  */
 public PedidoSalida getPedidoSalida(Integer idPedidoSalida) {
        return this.getPedidoSalida(idPedidoSalida, false,false);
    }
}

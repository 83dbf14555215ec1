/*
 * Reads and changes orders (PedidoSalida rows) and their lines over the JDBC connection held by
 * the shared Configuracion, and passes some operations to a remote server as JSON posted with
 * CallREST. Writes use prepared statements, several of them MySQL upserts (INSERT ... ON DUPLICATE
 * KEY UPDATE). Reads join each order to customer, centre, warehouse, agency, load and shipment
 * tables and copy rows into entity objects, often through the static rellena* mappers. Filtered
 * listings append SQL fragments and collect the values for their '?' marks in the same order,
 * using valoresLista and marcadores. Most methods catch SQLException, print or log it, and return
 * an empty list, null, -1 or false.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteServicio;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Carga;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.EmpresaRemitente;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionPedidoSalida;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaClasificacion;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaPK;
import es.landezo.ittws.controllers.entities.StockDisponibleCentro;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TiendaWeb;
import es.landezo.ittws.controllers.entities.TipoPedido;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.CabeceraFaltasPedido;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ExpedicionTracking;
import es.landezo.ittws.controllers.entities.custom.FaltasPedido;
import es.landezo.ittws.controllers.entities.custom.FaltasPedidoLineas;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLog;
import es.landezo.ittws.controllers.entities.custom.PedidosIncluidosEnCarga;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.TerceroPedidos;
import es.landezo.ittwsEntidades.ittws.ListaPedidoSalidaFiltroABC;
import es.landezo.ittwsEntidades.params.ListaPedidosBorrar;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwsEntidades.wsAlmacen.Tabla;
import es.landezo.ittwsEntidades.wsAlmacen.TablasResponse;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

/**
 * Keeps no state of its own besides conf. Each method asks conf for the connection when it runs,
 * so every call made through one instance shares that connection, its MySQL session variables and
 * its auto-commit setting. A method that switches auto-commit off affects any other statement run
 * on the same connection until it is switched back on.
 */
public class PedidoSalidaController {

    /**
     * Gives access to the JDBC connection, to settings read with ConfiguracionValorInteger and to
     * the log used by some methods. It is set once in the constructor and only read afterwards.
     */
    private final Configuracion conf;

    public PedidoSalidaController(Configuracion conf) {
        this.conf = conf;
    }
    public PedidoSalidaController(Configuracion conf,int idUsuario) {
        this(conf);    
        try (Statement st  = conf.getConexion().getConexion().createStatement()) {
            // executeQuery is used for a SET statement; the result is not read, and
            // try-with-resources closes the statement right after.
            st.executeQuery("set @idUsuario = "+idUsuario);
        } catch (SQLException ex) {
            // The failure is only logged at SEVERE level; the constructor does not throw, so
            // callers cannot tell that the variable is missing.
            Logger.getLogger(PedidoSalidaController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Creates an order with series RR and the next number of that series for the order's centre,
     * inserts its lines and advances the counter, all in one transaction. Returns true only after
     * the commit; a SQLException is printed and gives false after a rollback. p must carry a
     * customer, a shipping country and a transport agency, and its id is filled from the generated
     * key so the caller can use it afterwards.
     */
    public boolean addPedidoSalida(PedidoSalida p) {
        boolean ok = false;
        try {
            // Auto-commit is turned off so the number reservation, the order, its lines and the
            // counter update commit or roll back as one unit; it is turned back on at the end.
            conf.getConexion().getConexion().setAutoCommit(false);
            String serie;

            long numero;
            // The series is fixed in code; any series held in p is never read, so numbering always
            // runs on the RR counter row of the order's centre.
            serie = "RR";
            // Stays 0 when the counter row does not exist yet, so the first order of a centre gets
            // number 1 after the increment below.
            numero = 0L;
            // Lock the numbering row of the centre and series to reserve the next order number
            try (PreparedStatement sel = conf.getConexion().getConexion().prepareStatement("SELECT numero FROM NumeracionPedidoSalida where idCentro=? and serie=? FOR UPDATE")) {
                sel.setObject(1, p.getIdCentro());
                sel.setString(2, serie);
                try (ResultSet rs = sel.executeQuery()) {
                    // When the row exists, its stored value is the last number already handed out
                    // for this centre and series.
                    if (rs.next()) {
                        numero = rs.getLong("numero");
                    } else {
                        // Creates the missing counter row with 0, so the update at the end of the
                        // method always finds a row to change.
                        try (PreparedStatement ins = conf.getConexion().getConexion().prepareStatement("insert into NumeracionPedidoSalida(idCentro,serie,numero) VALUES(?,?,?)")) {
                            ins.setObject(1, p.getIdCentro());
                            ins.setString(2, serie);
                            ins.setLong(3, numero);
                            ins.executeUpdate();
                        }
                    }
                }
            }
            // Example: a stored counter of 41 gives this order number 42, and 42 is written back
            // to the counter row just before the commit.
            numero++;
            // When the new row clashes with an existing unique key, the ON DUPLICATE KEY UPDATE
            // part overwrites the listed columns instead of failing. In that case fecha_creacion,
            // idusuario, estado, fecha_estado, idAgenciaTransporte, prioridad and idSeparacion
            // keep their old values. On a real insert estado always starts at 0 and both
            // timestamps come from the database clock, not from p.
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
                // Running index of the next '?'. Each setter below must follow the order of the
                // column list, because one missing or extra call shifts every later value into the
                // wrong column.
                int i = 1;
                st.setObject(i++, p.getIdusuario());
                // The customer is required: a null getIdTercero() throws NullPointerException,
                // which is not caught here, is rolled back in the finally and reaches the caller.
                st.setObject(i++, p.getIdTercero().getIdTercero());
                // The customer centre is optional and is stored as SQL NULL when absent.
                st.setObject(i++, (p.getIdTerceroCentro() != null ? p.getIdTerceroCentro().getIdTerceroCentro() : null));
                st.setString(i++, serie);
                st.setLong(i++, numero);
                // Both dates are sent as text built by Fecha.formateaFechaHoraEng and converted by
                // the database when stored.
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
                // envio_dni is always written as an empty string; any DNI held in p is not used by
                // this method.
                st.setString(i++, "");
                st.setString(i++, p.getEnvioEmail());
                // The shipping country is dereferenced without a check, so p must carry one or the
                // whole operation is rolled back.
                st.setString(i++, p.getEnvioIdpais().getIdPais());
                st.setString(i++, p.getDireccionFacturacionNombre());
                st.setString(i++, p.getDireccionFacturacionDomicilio());
                st.setString(i++, p.getDireccionFacturacionPoblacion());
                st.setString(i++, p.getDireccionFacturacionProvincia());
                st.setString(i++, p.getDireccionFacturacionCP());
                st.setString(i++, p.getDireccionFacturacionDni());
                st.setString(i++, p.getDireccionFacturacionObservaciones());
                st.setString(i++, p.getDireccionFacturacionPerContac());
                st.setString(i++, p.getDireccionFacturacionTelefono());
                // A missing sender company is stored as NULL instead of failing.
                st.setObject(i++, (p.getIdEmpresaRemitente() == null ? null : p.getIdEmpresaRemitente().getIdEmpresaRemitente()));
                st.setObject(i++, p.getPedidoDeInternet());
                // The transport agency must be set; a null agency throws NullPointerException,
                // which is not a SQLException: it is rolled back in the finally and reaches the caller.
                st.setObject(i++, p.getIdAgenciaTransporte().getIdAgenciaTransporte());
                st.setObject(i++, p.getPrioridad());
                st.setObject(i++, p.getVendedor());
                st.setObject(i++, p.getRepartidor());
                // A missing order type is stored as 0, not as NULL.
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
                // A missing classification is stored as NULL.
                st.setObject(i++, (p.getIdPedidoSalidaClasificacion()==null?null:p.getIdPedidoSalidaClasificacion().getIdPedidoSalidaClasificacion()));
                st.executeUpdate();
                // Reads the key generated by the insert. If none comes back, p keeps the id it
                // already had, and the line step below depends on that value being positive.
                ResultSet grs = st.getGeneratedKeys();
                if (grs.next()) {
                    p.setIdPedidoSalida(grs.getInt(1));
                }
                grs.close();
            }
            // Lines are written only when the order has a positive id; the counter is advanced and
            // committed either way.
            if (p.getIdPedidoSalida() > 0) {
                // Each line is an upsert. When the line already exists and its modificado flag is
                // 0, the quantity is added (5 stored plus 3 new gives 8), the new observations are
                // appended after a carriage return and prioritario is replaced. When modificado is
                // not 0 the stored line stays unchanged; setPedidoSalidaLinea is the method that
                // sets that flag.
                try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(
                                " INSERT INTO PedidoSalidaLinea (idPedidoSalida, idArticulo, unidad1, observaciones, prioritario, fecha_creacion) VALUES \n"
                                + " (?, ?, ?, ?, ?, ?)\n"
                                + " ON DUPLICATE KEY UPDATE unidad1 = if(modificado = 0, unidad1 + VALUES(unidad1), unidad1),                            observaciones = if(modificado = 0, concat(observaciones, char(13), VALUES(observaciones)), observaciones),                           prioritario = if(modificado = 0, VALUES(prioritario), prioritario) ")) {
                    // Lines are sent with one executeUpdate each inside the same transaction, so a
                    // failure on any line rolls back the order and the counter as well.
                    for (PedidoSalidaLinea l : p.getPedidoSalidaLineaList()) {
                        st2.setObject(1, p.getIdPedidoSalida());
                        st2.setString(2, String.valueOf(l.getArticulo().getIdArticulo()));
                        st2.setObject(3, l.getUnidad1());
                        st2.setObject(4, l.getObservaciones());
                        st2.setObject(5, l.getPrioritario());
                        // Each line's creation date is formatted from the line object, not taken
                        // from the database clock like the order header.
                        st2.setString(6, Fecha.formateaFechaHoraEng(l.getFechaCreacion()));
                        st2.executeUpdate();
                    }
                }
            }
            // Writes the number used by this order back to the counter row locked at the start;
            // the row is sure to exist because it was either read or inserted above.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("update NumeracionPedidoSalida set numero=? where idCentro=? and serie=?")) {
                st.setLong(1, numero);
                st.setObject(2, p.getIdCentro());
                st.setString(3, serie);
                st.executeUpdate();
            }
            // The commit releases the counter lock and makes the order, its lines and the new
            // counter visible together.
            conf.getConexion().getConexion().commit();
            ok = true;
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            // Every path that did not reach the commit rolls the work back, including runtime
            // exceptions that were not caught above and are still travelling to the caller.
            if (!ok) {
                try {
                    conf.getConexion().getConexion().rollback();
                } catch (SQLException ex) {
                    Logger.getLogger(PedidoSalidaController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Runs on every exit path, after the commit or rollback, and receives the method name
            // as its argument.
            conf.FinalizarTransaccion("addPedidoSalida");
        }
        return ok;
    }

    /**
     * Changes only the transport agency of one order, found by its id. Both values are
     * concatenated into the SQL text; a null agency throws NullPointerException before anything
     * runs, and true is returned even when no row matched the id.
     */
    public boolean updateAgenciaTransportePedidoSalida(PedidoSalida p) {
        boolean ok = false;
        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            st.executeUpdate(
                    "UPDATE PedidoSalida \n"
                    + " SET idAgenciaTransporte=" + p.getIdAgenciaTransporte().getIdAgenciaTransporte()
                    + " WHERE idPedidoSalida=" + p.getIdPedidoSalida()
            );
            // ok only means the statement ran without SQLException; the affected-row count is not
            // checked.
            ok = true;
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ok;
    }

    /**
     * Sets the order back to estado 0. The id is concatenated, nothing is returned, and a failure
     * is only printed with the method name in front.
     */
    public void abrirPedido(int idPedidoSalida) {
        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            st.executeUpdate("UPDATE PedidoSalida \n SET estado=0 WHERE idPedidoSalida=" + idPedidoSalida);
        } catch (SQLException e) {
            System.out.println("abrirPedido -> " + e.getMessage());
        }
    }

    /**
     * Copies the customer's name, address, phone, DNI/CIF, e-mail and country into the order's
     * shipping fields and makes it the order's customer, then re-assigns the customer of logistic
     * containers. The order is found by id when idPedidoSalida is positive, otherwise by
     * pedidoERP; with 0 and a pedidoERP shared by several orders, all of them are changed. true
     * means both steps ran without SQLException.
     */
    public boolean updateTercero(long idPedidoSalida, String pedidoERP, Tercero t) {
        boolean ok = false;
        // Only the key column name is inserted into the text; the key value itself is bound as
        // parameter 12 below.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE PedidoSalida SET idTercero=?,envio_destinatario=?,envio_personaContacto=?,\nenvio_direccion=?,\nenvio_poblacion=?,\nenvio_provincia=?,\nenvio_codigo_postal=?,\nenvio_telefono=?,\nenvio_dni=?,\nenvio_email=?,\nenvio_idpais=?\nWHERE " + (idPedidoSalida > 0 ? "idPedidoSalida" : "pedidoERP") + " = ?")) {
            st.setLong(1, t.getIdTercero());
            st.setString(2, t.getRazonSocial());
            // The contact person is always cleared to an empty string, whatever the order held.
            st.setString(3, "");
            st.setString(4, t.getDireccion());
            st.setString(5, t.getPoblacion());
            st.setString(6, t.getProvincia());
            st.setString(7, t.getCodigoPostal());
            st.setString(8, t.getTelefono1());
            st.setString(9, t.getDniCif());
            st.setString(10, t.getEmail1());
            // A customer without country stores NULL in envio_idpais.
            st.setString(11, t.getIdPais() == null ? null : t.getIdPais().getIdPais());
            if (idPedidoSalida > 0) {
                st.setLong(12, idPedidoSalida);
            } else {
                st.setString(12, pedidoERP);
            }

            st.executeUpdate();
            // For every container holding shipments of orders with this pedidoERP, the inner query
            // lists each distinct (container, customer) pair and the outer one counts customers
            // per container. Example: a container with shipments of customers 7 and 9 gives c = 2
            // and is skipped; one holding only customer 7 gives c = 1 and is set to customer 7.
            try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement("select s.idcontenedorlogistico,s.idTercero,count(*) as c from \n"
                    + "(select cll.idcontenedorlogistico,ps.idTercero\n"
                    + "from PedidoSalida ps \n"
                    + "inner join Expedicion ex on ex.idPedidoSalida=ps.idPedidoSalida\n"
                    + "inner join ContenedorLogisticoLineas cll  on cll.idExpedicion=ex.idExpedicion \n"
                    + " where ps.pedidoERP=? \n"
                    + " group by cll.idcontenedorlogistico,ps.idTercero) as s\n"
                    + " group by s.idcontenedorlogistico;")) {
                // This step filters by pedidoERP even when the order above was found by id, so it
                // works on whatever orders carry the pedidoERP argument.
                st2.setString(1, pedidoERP);
                try (ResultSet rs = st2.executeQuery()) {
                    while (rs.next()) {
                        // Only containers holding a single customer are updated; with c = 1 the
                        // idTercero column can only hold that one customer.
                        if (rs.getInt("c") == 1) {
                            try (PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement("update ContenedorLogistico set idTercero=?\nwhere idcontenedorlogistico=?")) {
                                // The container id is read and bound as a string.
                                st3.setLong(1, rs.getLong("idTercero"));
                                st3.setString(2, rs.getString("idcontenedorlogistico"));
                                st3.execute();
                            }
                        }
                    }
                }
            }
            // Reached only when the update and every container update ran without SQLException.
            ok = true;
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ok;
    }

    /**
     * Overwrites the shipping block of an order with the data of a customer without changing the
     * order's customer itself. Unlike updateTercero, missing phone, DNI and e-mail become empty
     * strings instead of NULL, and the contact person is always cleared. Returns false only on a
     * SQL error.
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
            // The country is the only value here that may be stored as NULL.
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
  * Loads only the order header with its customer and customer centre, without lines or shipments.
  */
 public PedidoSalida getPedidoSalida(Integer idPedidoSalida) {
        return this.getPedidoSalida(idPedidoSalida, false,false);
    }

    /**
     * Loads one order by id, joined with its order type description, its customer (columns from
     * TerceroController.SQL) and its customer centre (the terc-prefixed aliases below). Returns
     * null when the id does not exist or a SQL error occurs. The two flags add the lines and the
     * shipments, each through further queries on the same connection.
     */
    public PedidoSalida getPedidoSalida(Integer idPedidoSalida, boolean detalleLineas, boolean detalleExpediciones) {
        PedidoSalida pedido = null;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT ps.*,tipoped.descripcion as tipopeddescripcion,\n"
                + TerceroController.SQL + ",\n"
                + " terc.idTerceroCentro as tercidTerceroCentro, terc.idTercero as tercidTercero, terc.centro as terccentro, terc.nombre as tercnombre, terc.direccion as tercdireccion, terc.poblacion as tercpoblacion, terc.provincia as tercprovincia, terc.codigo_postal as terccodigo_postal, terc.pais as tercpais, terc.telefono_1 as terctelefono_1, terc.telefono_2 as terctelefono_2, terc.fax_1 as tercfax_1, terc.fax_2 as tercfax_2, terc.email_1 as tercemail_1, terc.email_2 as tercemail_2, terc.codigo_chep as terccodigo_chep, terc.cerrar_pedido as terccerrar_pedido, terc.paletPreparado as tercpaletPreparado, terc.observaciones as tercobservaciones, terc.idTipoEmbalaje as tercidTipoEmbalaje, terc.idAgenciaTransporte as tercidAgenciaTransporte, terc.verificarPedidosSalida as tercverificarPedidosSalida, terc.expedicion_dias_caducidad as tercexpedicion_dias_caducidad, terc.idPais as tercidPais, terc.NoPickingInverso as tercNoPickingInverso, terc.NoServirMasCantidad as tercNoServirMasCantidad, terc.NoEmpaquetar as tercNoEmpaquetar, terc.cerrar_pedido_entrada as terccerrar_pedido_entrada, terc.fechaCreacion as tercfechaCreacion, terc.idUsuarioCreacion as tercidUsuarioCreacion, terc.fechaUltModif as tercfechaUltModif, terc.idUsuarioUltModif as tercidUsuarioUltModif,"
                + "terc.fechaInicioRecepcion as tercfechaInicioRecepcion,terc.fechaFinRecepcion as tercfechaFinRecepcion,terc.responsable as tercresponsable\n"
                + "FROM PedidoSalida ps \n"
                + "left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\n"
                + "left join Tercero ter on ps.idTercero=ter.idTercero\n"
                + "left join TerceroCentro terc on ps.idTerceroCentro=terc.idTerceroCentro\n"
                + "where ps.idPedidoSalida=?")) {
            // idPedidoSalida is unboxed here, so it must not be null.
            st.setInt(1, idPedidoSalida);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // The header is mapped with an empty prefix from ps.*; rellenaPedidoSalida
                    // also needs the tipopeddescripcion alias selected above.
                    pedido = rellenaPedidoSalida(rs, "");
                    // The customer and customer centre are mapped from the same row with their
                    // alias prefixes ter and terc.
                    pedido.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
                    pedido.setIdTerceroCentro(TerceroCentroController.rellenaTerceroCentro(rs, "terc"));
                    // The lines query runs while this result set is still open on the same
                    // connection.
                    if (detalleLineas) {
                        pedido.setPedidoSalidaLineaList(getLineasPedidoSalida(idPedidoSalida));
                    }
                    // Shipments come from ExpedicionController, built on the same configuration
                    // and therefore on the same connection.
                    if (detalleExpediciones) {
                        ExpedicionController ctl = new ExpedicionController(conf);
                        List<Expedicion> listaExpediciones = ctl.getExpedicionesByPedidoSalida(idPedidoSalida, true);
                        pedido.setExpedicionList(listaExpediciones);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        // null tells the caller that no order was found or that the query failed.
        return pedido;
    }

    /**
     * Shortcut without su_pedido filter; the empty string disables it, and shipments are always
     * loaded.
     */
    public List<PedidoSalida> getPedidosSalida(java.util.Date fechaInicio, java.util.Date fechaFin, Integer idTercero, String serie, Long numero, boolean detalleLineas) {
        return this.getPedidosSalida(fechaInicio, fechaFin, idTercero, serie, numero, "", detalleLineas, true);
    }

    /**
     * Shortcut that always loads shipments.
     */
    public List<PedidoSalida> getPedidosSalida(java.util.Date fechaInicio, java.util.Date fechaFin, Integer idTercero, String serie, Long numero, String su_pedido, boolean detalleLineas) {
        return this.getPedidosSalida(fechaInicio, fechaFin, idTercero, serie, numero, su_pedido, detalleLineas, true);
    }

    /**
     * Recupera los pedidos de salida que cumplen los filtros indicados.
     */
    public List<PedidoSalida> getPedidosSalida(java.util.Date fechaInicio, java.util.Date fechaFin, Integer idTercero, String serie, Long numero, String su_pedido, boolean detalleLineas, boolean detalleExpediciones) {
        // Lists orders matching optional filters: a range on ps.fecha (only when both ends are
        // given), a customer, a series with a number (only together) and su_pedido. With no filter
        // every order is returned. Each order comes with customer and customer centre, and
        // optionally its lines and shipments, fetched by further queries per order.
        List<PedidoSalida> pedidos = new ArrayList<>();
        String sInicio;
        String sFin;
        try {
            // Both limits are formatted before knowing whether they are used; they reach the SQL
            // only when neither date is null.
            sInicio = Fecha.formateaFechaHoraInicioEng(fechaInicio);
            sFin = Fecha.formateaFechaHoraFinEng(fechaFin);
            String sql = "";
            List<String> parametros = new ArrayList<>();
            // The first condition added opens the WHERE; each later one checks sql.isEmpty() to
            // choose between ' where ' and ' and '.
            if (fechaInicio != null && fechaFin != null) {
                sql = sql + " where ps.fecha between '" + sInicio + "' and '" + sFin + "'";
            }
            // idTercero is concatenated; the series and su_pedido are bound through parametros.
            if (idTercero != null) {
                if (sql.isEmpty()) {
                    sql = sql + " where ps.idTercero=" + idTercero;
                } else {
                    sql = sql + " and ps.idTercero=" + idTercero;
                }
            }
            // Example: idTercero 7, serie "A" and numero 12 give ' where ps.idTercero=7 and
            // ps.serie=? and ps.numero=12' with parametros holding "A".
            if (serie != null && !serie.isEmpty() && numero != null) {
                if (sql.isEmpty()) {
                    sql = sql + " where ps.serie=? and ps.numero=" + numero;
                } else {
                    sql = sql + " and ps.serie=? and ps.numero=" + numero;
                }
                parametros.add(serie);
            }

            // su_pedido is added after the series, so in parametros it always follows the series
            // value, matching the order of the '?' marks in the text.
            if (su_pedido != null && !su_pedido.isEmpty()) {
                if (sql.isEmpty()) {
                    sql = sql + " where ps.su_pedido=?";
                } else {
                    sql = sql + " and ps.su_pedido=?";
                }
                parametros.add(su_pedido);
            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT ps.*,tipoped.descripcion as tipopeddescripcion,"
                    + TerceroController.SQL + ",\n"
                    + " terc.idTerceroCentro as tercidTerceroCentro, terc.idTercero as tercidTercero, terc.centro as terccentro, terc.nombre as tercnombre, terc.direccion as tercdireccion, terc.poblacion as tercpoblacion, terc.provincia as tercprovincia, terc.codigo_postal as terccodigo_postal, terc.pais as tercpais, terc.telefono_1 as terctelefono_1, terc.telefono_2 as terctelefono_2, terc.fax_1 as tercfax_1, terc.fax_2 as tercfax_2, terc.email_1 as tercemail_1, terc.email_2 as tercemail_2, terc.codigo_chep as terccodigo_chep, terc.cerrar_pedido as terccerrar_pedido, terc.paletPreparado as tercpaletPreparado, terc.observaciones as tercobservaciones, terc.idTipoEmbalaje as tercidTipoEmbalaje, terc.idAgenciaTransporte as tercidAgenciaTransporte, terc.verificarPedidosSalida as tercverificarPedidosSalida, terc.expedicion_dias_caducidad as tercexpedicion_dias_caducidad, terc.idPais as tercidPais, terc.NoPickingInverso as tercNoPickingInverso, terc.NoServirMasCantidad as tercNoServirMasCantidad, terc.NoEmpaquetar as tercNoEmpaquetar, terc.cerrar_pedido_entrada as terccerrar_pedido_entrada, terc.fechaCreacion as tercfechaCreacion, terc.idUsuarioCreacion as tercidUsuarioCreacion, terc.fechaUltModif as tercfechaUltModif, terc.idUsuarioUltModif as tercidUsuarioUltModif,"
                    + "terc.fechaInicioRecepcion as tercfechaInicioRecepcion,terc.fechaFinRecepcion as tercfechaFinRecepcion,terc.responsable as tercresponsable\n"
                    + "FROM PedidoSalida ps\n"
                    + "left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\n"
                    + "left join Tercero ter on ps.idTercero=ter.idTercero\n"
                    + "left join TerceroCentro terc on ps.idTerceroCentro=terc.idTerceroCentro\n" + sql)) {
                // Every collected value is bound as a string, first '?' first.
                for (int i = 0; i < parametros.size(); i++) {
                    st.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    // For each row, rellenaPedidoSalida, the customer mapper and the customer
                    // centre mapper all read from the same result set.
                    while (rs.next()) {
                        PedidoSalida ps = rellenaPedidoSalida(rs, "");
                        ps.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
                        ps.setIdTerceroCentro(TerceroCentroController.rellenaTerceroCentro(rs, "terc"));
                        if (detalleLineas) {
                            ps.setPedidoSalidaLineaList(getLineasPedidoSalida(ps.getIdPedidoSalida()));
                        }
                        if (detalleExpediciones) {
                            // A new ExpedicionController is created for every order, and each one
                            // runs its own queries, so cost grows with the number of orders
                            // listed.
                            ExpedicionController ctl = new ExpedicionController(conf);
                            List<Expedicion> listaExpediciones = ctl.getExpedicionesByPedidoSalida(ps.getIdPedidoSalida(), true);
                            ps.setExpedicionList(listaExpediciones);
                        }
                        pedidos.add(ps);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        // On a SQL error the list holds whatever orders were added before the failure, possibly
        // none.
        return pedidos;
    }

    /**
     * Nos devuelve un pedido con los datos básicos: id, serie, número,
     * SuPedido, y la clasificación.
     */
    public PedidoSalida getPedidoSalidaBySerieNumeroSuPedido(String serie, long numero, String suPedido) {
        // Returns null when no order matches. With suPedido null the lookup uses serie as a LIKE
        // pattern plus numero; otherwise only su_pedido is used as a LIKE pattern and serie and
        // numero are ignored. Because LIKE is used, '%' or '_' inside the value act as wildcards,
        // and with no ORDER BY the row returned when several match is not fixed.
        PedidoSalida ps = null;
        String sql = "SELECT p.idPedidoSalida, p.serie, p.numero, p.su_pedido, p.idPedidoSalidaClasificacion, psc.descripcion \n"
                + "FROM PedidoSalida p \n"
                + "LEFT JOIN PedidoSalidaClasificacion psc on psc.idPedidoSalidaClasificacion = p.idPedidoSalidaClasificacion \n"
                + "WHERE ";
        if (suPedido == null) {
            sql += "serie like ? and numero = " + numero;
        } else {
            sql += "su_pedido like ?";
        }

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // The single '?' receives the series or su_pedido, whichever branch built the
            // condition.
            st.setString(1, suPedido == null ? serie : suPedido);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    ps = new PedidoSalida();
                    ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    ps.setSerie(rs.getString("serie"));
                    ps.setNumero(rs.getLong("numero"));
                    ps.setSuPedido(rs.getString("su_pedido"));
                    // Only the classification description is filled; its id is not copied into the
                    // object.
                    ps.setIdPedidoSalidaClasificacion(new PedidoSalidaClasificacion());
                    ps.getIdPedidoSalidaClasificacion().setDescripcion(rs.getString("descripcion"));
                }

            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ps;
    }


    /**
     * Obtiene las líneas de un pedido de salida
     * @param idPedidoSalida Identificador del pedido de salida
     * @return Listado de líneas del pedido de salida
     */
    public List<PedidoSalidaLinea> getLineasPedidoSalida(Integer idPedidoSalida) {
        // Lines of one order, each with every article column aliased with prefix a, plus family,
        // brand and article-customer columns from the fragments of the other controllers. An order
        // without lines or a failed query gives an empty list.
        List<PedidoSalidaLinea> res = new ArrayList<PedidoSalidaLinea>();

        try {
            // The statement is not in a try-with-resources; the finally below closes it even when
            // binding or reading fails.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT psl.*, a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion , "+FamiliaController.SQL_FAMILIA+", "+MarcaController.SQL_MARCA+","+TerceroController.SQL+"\nFROM PedidoSalidaLinea psl \nleft join Articulo a on a.idArticulo=psl.idArticulo \nleft join Familia f on f.idFamilia=a.idFamilia \nleft join Marca m on m.idMarca=a.idMarca \nleft join Tercero ter on ter.idTercero=a.idTercero \nwhere psl.idPedidoSalida=?");
            try {
                st.setInt(1, idPedidoSalida);

                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // Each row is mapped by rellenaPedidoSalidaLinea with an empty prefix,
                        // which reads the article through prefix a.
                        res.add(rellenaPedidoSalidaLinea(rs, ""));
                    }
                }
            } finally {
                st.close();
            }

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return res;
    }
    
    
    
    
    /**
     * Obtiene pedidos de salida con el estado de su expedición en un rango de fechas
     * @param fechaInicio Fecha de inicio del rango
     * @param fechaFin Fecha de fin del rango
     * @param idTercero Identificador del tercero
     * @param idAlmacen Identificador del almacén
     * @param idCentro Identificador del centro
     * @param estado Estado de la expedición
     * @return Listado de expediciones
     */
    public List<ExpedicionPedidoSalida> getPedidosByFechas(Date fechaInicio, Date fechaFin, long idTercero, int idAlmacen, int idCentro, String estado) {
        // Lists orders of one centre and warehouse whose fecha falls in the range, each paired
        // with a text status of its shipment. Because Expedicion is left joined, an order with two
        // shipments appears twice, and an order with none appears once with the status Registrado.
        // idTercero 0 or less means any customer.
        List<ExpedicionPedidoSalida> res = new ArrayList<ExpedicionPedidoSalida>();

        try {
            String finicio=Fecha.formateaFechaHoraInicioEng(fechaInicio);
            String ffin=Fecha.formateaFechaHoraFinEng(fechaFin);
            String sql="";
            // All values are concatenated into the text; the two branches differ only in the
            // customer condition.
            if (idTercero>0){
                sql+="ps.idTercero="+idTercero+" and ps.idAlmacen="+idAlmacen+" and ps.idCentro="+idCentro+" and fecha between '"+finicio+"' and '"+ffin+"'";
            }else{
                sql+="ps.idAlmacen="+idAlmacen+" and ps.idCentro="+idCentro+" and fecha between '"+finicio+"' and '"+ffin+"'";
            }

            // A null, empty or "-1" status means no status filter at all.
            if (estado!=null && !estado.isEmpty() && !estado.equals("-1")){
                // 1 (cerrado) y 2 (anulado) se filtran directamente; cualquier otro valor busca los que no son ni 1 ni 2
                if (estado.equals("1")||estado.equals("2")){
                    // Filtering on ex.estado drops orders without shipment, because a NULL estado
                    // never equals 1 or 2.
                    sql+=" and ex.estado="+estado;
                }else{
                    // en proceso: los registrados (sin expedición) no entran en esta condición de búsqueda
                   sql+=" and ex.estado<>1 and ex.estado<>2";
                }
            }           
            // The conditions are wrapped with the SELECT only at the end, so the text built above
            // must start with a plain condition and not with 'and'.
            sql="SELECT ex.estado as estado, ps.*,tipoped.descripcion as tipopeddescripcion \nFROM PedidoSalida ps left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\nLEFT JOIN Expedicion ex on ps.idPedidoSalida=ex.idPedidoSalida \nwhere "+sql;
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);

            try {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ExpedicionPedidoSalida eps = new ExpedicionPedidoSalida();
                        PedidoSalida ps = rellenaPedidoSalida(rs, "");
                        
                        eps.setPedidoSalida(ps);
                        // Example: shipment estado "0" or "4" gives "En proceso", "1" gives
                        // "Cerrado", "2" gives "Anulado", and no shipment gives "Registrado".
                        String estadoex=rs.getString("estado");
                        if (estadoex==null) eps.setEstado("Registrado");
                        else if (estadoex.equals("1")) eps.setEstado("Cerrado");
                        else if (estadoex.equals("2")) eps.setEstado("Anulado");
                        else eps.setEstado("En proceso");
                        
                        res.add(eps);
                    }
                }
            } finally {
                st.close();
            }
            

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return res;
    }
    
    
    
    
    
    /**
     * Obtiene pedidos de salida sin generación de expedición en un rango de fechas dado
     * @param fechaInicio Fecha de inicio del rango 
     * @param fechaFin Fecha de fin del rango
     * @param idAlmacen Idententificador del almacén
     * @param idCentro Identificador del centro
     * @return Listado de pedidos 
     */
    public List<PedidoSalida> getPedidosSinExpediciones(Date fechaInicio, Date fechaFin, int idAlmacen,int idCentro){
        // Returns orders in estado 1 or 2 dated within the range that have no shipment at all.
        List<PedidoSalida> res = new ArrayList<PedidoSalida>();
        try {
            String sqlCentro="";
            // The warehouse filter applies only together with a centre: idCentro 0 with idAlmacen
            // 3 adds no location filter, so orders of every centre come back.
            if (idCentro>0){
                sqlCentro=" and ps.idCentro="+idCentro;
                if (idAlmacen>0) sqlCentro+=" and ps.idAlmacen="+idAlmacen;
            }
            
            String finicio=Fecha.formateaFechaHoraInicioEng(fechaInicio);
            String ffin=Fecha.formateaFechaHoraFinEng(fechaFin);
            
            // The anti-join works because the left join leaves ex.idExpedicion NULL only for
            // orders with no matching shipment.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT ps.*,tipoped.descripcion as tipopeddescripcion \nFROM PedidoSalida ps left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\nLEFT JOIN Expedicion ex on ps.idPedidoSalida=ex.idPedidoSalida \nwhere ps.estado in(1,2) and fecha between '"+finicio+"' and '"+ffin+"' and ex.idExpedicion is null"+sqlCentro);

            try {

                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {

                        res.add(rellenaPedidoSalida(rs, ""));
                    }
                }
            } finally {
                st.close();
            }
            

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return res;
    }

    /**
     * Loads every field the order edit form shows, with display names for centre, warehouse,
     * customer, customer centre, countries, agency, agency service, route, seller, delivery person
     * and creator. Returns null when the id is not found or the query fails. The sender company
     * comes from ER.*, so its columns are read under their bare names, such as nombre, direccion
     * and cp.
     */
    public es.landezo.ittws.controllers.entities.custom.PedidoSalida getPedidoSalidaEdit(int idPedidoSalida){
        es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = null;
        String sql = "SELECT P.idPedidoSalida, P.fecha_creacion, P.idusuario, P.idTercero, P.serie, P.numero, P.fecha, \n" +
        "P.idTerceroCentro, P.fechaServicio, P.envio_destinatario, P.envio_personaContacto, P.envio_direccion, \n" +
        "P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, P.envio_telefono, P.envio_observaciones, \n" +
        "P.estado, P.fecha_estado, P.idCentro, P.idAlmacen, P.observaciones, P.su_pedido, \n" +
        "P.direccionFacturacionNombre, P.direccionFacturacionDomicilio, P.direccionFacturacionPoblacion, \n" +
        "P.direccionFacturacionProvincia, P.direccionFacturacionCP, P.direccionFacturacionDni, \n" +
        "P.direccionFacturacionObservaciones, P.direccionFacturacionPerContac, P.direccionFacturacionTelefono, P.direccionFacturacionPais, \n" +
        "P.envio_dni, P.envio_email, P.envio_idpais, P.pedidoDeInternet, \n" +
        "P.fechaMaxEntregaTercero, P.idAgenciaTransporte, P.prioridad, P.repartidor, P.vendedor, \n" +
        "P.idUsuarioEstado, P.idTipoPedido, P.numeroPalet, P.ordenPalet, P.idUsuarioModificacion, \n" +
        "P.fechaUltModificacion, P.idSeparacion, P.etiquetado, P.idRuta, P.idMuelle, P.idTipoEmbalaje, \n" +
        "P.idEstacionSalida, P.regalo, P.observacionesRegalo, P.noImportado, P.generadoPda, P.pedidoERP, \n" +
        "P.idTipoPedidoExpedicion, P.idTipoPedidoServir, P.RefCliente, P.RetiradoPor, P.NVale, P.urgente, \n" +
        "P.idPedidoSalidaClasificacion, P.franjaHorariaEntregaInicio, P.franjaHorariaEntregaFin, P.contado, \n" +
        "P.envio_reembolso, P.fecha_preparacion, P.cerradoERP as cerradoERP_tmp,  P.reserva as reserva_tmp, P.FechaInicioReserva as fechaReservaTMP, \n" +
        "T.razon_social, T.solicitar_dir_facturacion, CA.nombre as nombre_almacen, \n" +
        "TC.nombre as nombre_centro_cliente, TC.centro as idTerceroCentro_Centro, \n" +
        "C.nombre as nombre_centro, PA.nombre as nombrePais, PAF.nombre as nombrePaisFacturacion, AT.nombre as nombreAgenciaTransporte, P.importeWeb, P.idTransaccion, \n" +
        "P.envio_zonareparto, P.envio_puntoRecogida, P.envio_retorno, if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_vendedor, \n" +
        "if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombre_repartidor, \n" +
        "if(trim(concat_ws(' ', PC.nombre, PC.apellidos)) = '', UC.username, trim(concat_ws(' ', PC.nombre, PC.apellidos))) as usuario_creacion, \n" +
        "ifnull(SPS.descripcion, '') as texto_agrupacion, \n" +
        "if(P.estado = 1,'Cerrado','Abierto') as texto_estado,\n" +
        "R.descripcion as texto_idRuta, T.identificacion as identificacion, \n" +
        "if(P.numero > 0, concat_ws('/', P.serie , P.numero), '') as serie_numero, \n" +
        "if(IPC.numero_pedido_entrada > 0, concat_ws(' ', IPC.serie_pedido_entrada, IPC.numero_pedido_entrada), '') as pedido_wq, \n" +
        "P.noAutorizarEnvio as tmp_noAutorizarEnvio, P.fechaNoAutorizarEnvio as tmp_fechaNoAutoriza, \n" +
        "P.departamentoVta, P.centroRecogida, \n" +
        "ER.*, PAER.nombre as nombrePaisEmpresaRemitente, P.idAgenciaTransporteServicio, ATS.nombre as nombreAgenciaTransporteServicio\n" +
        " FROM PedidoSalida P \n" +
        "LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
        "LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
        "LEFT JOIN Centro C on C.idCentro = P.idCentro \n" +
        "LEFT JOIN CentroAlmacen CA on CA.idCentro = P.idCentro and CA.idAlmacen = P.idAlmacen \n" +
        "LEFT JOIN Pais PA on PA.idPais = P.envio_idPais \n" +
        "LEFT JOIN Pais PAF on PAF.idPais = P.direccionFacturacionPais \n" +
        "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = P.idCentro and SPS.idSepararPedidoSalida = P.idSeparacion \n" +
        "LEFT JOIN Usuario UC ON UC.idUsuario = P.idUsuario \n" +
        "LEFT JOIN Persona PC ON PC.idPersona = UC.idPersona \n" +
        "LEFT JOIN Usuario U1 ON U1.idUsuario = P.vendedor \n" +
        "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
        "LEFT JOIN Usuario U2 ON U2.idUsuario = P.repartidor \n" +
        "LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n" +
        "LEFT JOIN Ruta R ON R.idRuta = P.idRuta \n" +
        "LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = P.idAgenciaTransporte \n" +
        "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = P.idPedidoSalida \n" +
        "LEFT JOIN EmpresaRemitente ER ON ER.idEmpresaRemitente = P.idEmpresaRemitente \n" +
        "LEFT JOIN Pais PAER on ER.idPais = PAER.idPais\n"+
        "LEFT JOIN AgenciaTransporteServicio ATS ON ATS.idAgenciaTransporteServicio = P.idAgenciaTransporteServicio\n" +
        "WHERE P.idPedidoSalida = " + idPedidoSalida;
        // The id is concatenated into the SQL text; no parameter is bound.
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida();
                    ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    ps.setIdCentro(rs.getInt("idCentro"));
                    ps.setTextoCentro(rs.getString("nombre_centro"));
                    ps.setIdAlmacen(rs.getInt("idAlmacen"));
                    ps.setTextoAlmacen(rs.getString("nombre_almacen"));
                    ps.setTextoAgrupacion(rs.getString("texto_agrupacion"));
                    // texto_estado is computed in SQL: estado 1 gives 'Cerrado', any other value
                    // 'Abierto'.
                    ps.setEstado(rs.getShort("estado"));
                    ps.setTextoEstado(rs.getString("texto_estado"));
                    ps.setIdTipoPedido(new TipoPedido(rs.getInt("idTipoPedido")));
                    ps.setSerie(rs.getString("serie"));
                    ps.setNumero(rs.getLong("numero"));
                    ps.setPedidoERP(rs.getString("pedidoERP"));
                    ps.setSuPedido(rs.getString("su_pedido"));
                    ps.setFecha(rs.getTimestamp("fecha"));
                    ps.setPrioridad(rs.getInt("prioridad"));
                    ps.setPedidoDeInternet(rs.getShort("pedidoDeInternet"));
                    ps.setIdTercero(new Tercero(rs.getLong("idTercero")));
                    ps.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    ps.getIdTercero().setSolicitarDirFacturacion((rs.getBoolean("solicitar_dir_facturacion")));
                    // getInt returns 0 for a NULL idTerceroCentro, so an order without customer
                    // centre gets a TerceroCentro with id 0.
                    ps.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                    ps.getIdTerceroCentro().setNombre(rs.getString("nombre_centro_cliente"));
                    ps.setFechaServicio(rs.getTimestamp("fechaServicio"));
                    ps.setFechaMaxEntregaTercero(rs.getDate("fechaMaxEntregaTercero"));
                    ps.setFranjaHorariaEntregaInicio(rs.getTime("franjaHorariaEntregaInicio"));
                    ps.setFranjaHorariaEntregaFin(rs.getTime("franjaHorariaEntregaFin"));
                    ps.setVendedor(rs.getInt("vendedor"));
                    // nombre_vendedor, nombre_repartidor and usuario_creacion are the trimmed
                    // first name and surname of the linked person, falling back to the username
                    // when both are empty.
                    ps.setNombreVendedor(rs.getString("nombre_vendedor"));
                    ps.setRepartidor(rs.getInt("repartidor"));
                    ps.setNombreRepartidor(rs.getString("nombre_repartidor"));
                    ps.setIdRuta(rs.getInt("idRuta"));
                    ps.setNombreRuta(rs.getString("texto_idRuta"));
                    ps.setUsuarioCreacion(rs.getString("usuario_creacion"));
                    ps.setIdTipoPedidoExpedicion(rs.getInt("idTipoPedidoExpedicion"));
                    ps.setIdTipoPedidoServir(rs.getInt("idTipoPedidoServir"));
                    ps.setIdPedidoSalidaClasificacion(new PedidoSalidaClasificacion(rs.getInt("idPedidoSalidaClasificacion")));
                    // Read as a string first because getInt turns SQL NULL into 0; this keeps "no
                    // dock" distinct from dock 0.
                    if (rs.getString("idMuelle") == null) {
                        ps.setIdMuelle(null);
                    } else {
                        ps.setIdMuelle(rs.getInt("idMuelle"));
                    }
                    ps.setIdTipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                    ps.setUrgente(rs.getBoolean("urgente"));
                    ps.setContado(rs.getBoolean("contado"));
                    ps.setObservaciones(rs.getString("observaciones"));
                    ps.setObservacionesRegalo(rs.getString("observacionesRegalo"));
                    ps.setRegalo(rs.getBoolean("regalo"));
                    ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
                    ps.setEnviopersonaContacto(rs.getString("envio_personaContacto"));
                    ps.setEnvioDni(rs.getString("envio_dni"));
                    ps.setEnvioDireccion(rs.getString("envio_direccion"));
                    ps.setEnvioProvincia(rs.getString("envio_provincia"));
                    ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                    ps.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                    // The country objects are always created, with a null id when the order has
                    // none.
                    ps.setEnvioIdpais(new Pais(rs.getString("envio_idpais")));
                    ps.getEnvioIdpais().setNombre(rs.getString("nombrePais"));
                    ps.setEnvioTelefono(rs.getString("envio_telefono"));
                    ps.setEnvioEmail(rs.getString("envio_email"));
                    ps.setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
                    ps.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                    ps.getIdAgenciaTransporte().setNombre(rs.getString("nombreAgenciaTransporte"));
                    
                    ps.setNoAutorizarEnvio(rs.getInt("tmp_noAutorizarEnvio"));
                    ps.setEnvioObservaciones(rs.getString("envio_observaciones"));
                    // The EmpresaRemitente object is always built; for an order without sender
                    // company its fields come back null and its id as 0.
                    ps.setIdEmpresaRemitente(new EmpresaRemitente());
                    ps.getIdEmpresaRemitente().setIdEmpresaRemitente(rs.getInt("idEmpresaRemitente"));
                    ps.getIdEmpresaRemitente().setCif(rs.getString("cif"));
                    ps.getIdEmpresaRemitente().setNombre(rs.getString("nombre"));
                    ps.getIdEmpresaRemitente().setDireccion(rs.getString("direccion"));
                    ps.getIdEmpresaRemitente().setMunicipio(rs.getString("Municipio"));
                    ps.getIdEmpresaRemitente().setProvincia(rs.getString("provincia"));
                    ps.getIdEmpresaRemitente().setCp(rs.getString("cp"));
                    ps.getIdEmpresaRemitente().setIdPais(rs.getString("idPais"));
                    ps.getIdEmpresaRemitente().setNombrePais(rs.getString("nombrePaisEmpresaRemitente"));
                    ps.getIdEmpresaRemitente().setTelefono(rs.getString("telefono"));
                    ps.getIdEmpresaRemitente().setEmail(rs.getString("email"));
                    ps.getIdEmpresaRemitente().setIdentificacion(rs.getString("identificacion"));
                    ps.getIdEmpresaRemitente().setNombreComercial(rs.getString("nombre_comercial"));
                    ps.getIdEmpresaRemitente().setEmbalajeEspecial(rs.getShort("embalajeEspecial"));
                    ps.getIdEmpresaRemitente().setCodEmpresa(rs.getString("codEmpresa"));
                    ps.getIdEmpresaRemitente().setImprimirFactura(rs.getShort("imprimirFactura")); 
                    ps.getIdEmpresaRemitente().setImprimirAlbaran(rs.getShort("imprimirAlbaran")); 
                    ps.getIdEmpresaRemitente().setLogoFacturaZPL(rs.getString("logoFacturaZPL")); 
                    ps.getIdEmpresaRemitente().setZplFactura2(rs.getString("zplFactura2")); 
                    ps.getIdEmpresaRemitente().setZplFactura1(rs.getString("zplFactura1")); 
                    ps.setDireccionFacturacionNombre(rs.getString("direccionFacturacionNombre"));
                    ps.setDireccionFacturacionCP(rs.getString("direccionFacturacionCP"));
                    ps.setDireccionFacturacionDni(rs.getString("direccionFacturacionDni"));
                    ps.setDireccionFacturacionDomicilio(rs.getString("direccionFacturacionDomicilio"));
                    ps.setDireccionFacturacionObservaciones(rs.getString("direccionFacturacionObservaciones"));
                    ps.setDireccionFacturacionPerContac(rs.getString("direccionFacturacionPerContac"));
                    ps.setDireccionFacturacionPoblacion(rs.getString("direccionFacturacionPoblacion"));
                    ps.setDireccionFacturacionProvincia(rs.getString("direccionFacturacionProvincia"));
                    ps.setDireccionFacturacionTelefono(rs.getString("direccionFacturacionTelefono"));
                    ps.setDireccionFacturacionPais(new Pais(rs.getString("direccionFacturacionPais")));
                    ps.getDireccionFacturacionPais().setNombre(rs.getString("nombrePaisFacturacion"));  
                    ps.setIdSeparacion(rs.getInt("idSeparacion"));
                    ps.setRefCliente(rs.getString("RefCliente"));
                    ps.setRetiradoPor(rs.getString("RetiradoPor"));
                    ps.setEtiquetado(rs.getString("etiquetado"));
                    ps.setnVale(rs.getString("NVale"));
                    ps.setImporteWeb(rs.getBigDecimal("importeWeb"));
                    ps.setIdTransaccion(rs.getString("idTransaccion"));
                    ps.setEnvioPuntoRecogida(rs.getString("envio_puntoRecogida"));
                    ps.setEnvioRetorno(rs.getShort("envio_retorno"));
                    ps.setEnvioZonaReparto(rs.getString("envio_zonareparto"));
                    // pedido_wq is the series and number of the linked ImpPedidoCliente entry when
                    // that number is positive, otherwise an empty string.
                    ps.setPedidoWQ(rs.getString("pedido_wq"));
                    ps.setCentroRecogida(rs.getString("centroRecogida"));  
                    // The agency service object gets both id and name; a missing service gives id
                    // 0 and a null name.
                    ps.setIdAgenciaTransporteServicio(new AgenciaTransporteServicio(rs.getInt("idAgenciaTransporteServicio"), rs.getString("nombreAgenciaTransporteServicio")));
                }
            }
        } catch (SQLException sqle) {
            System.out.println(sqle.getMessage());
        }
        return ps;
    }
    
    /**
     * Open orders (estado 0) of a centre with a line for one article, each row giving ordered,
     * served and pending units. lista_almacenes must not be null: an empty string means any
     * warehouse, a list such as "(1,2)" restricts PS.idAlmacen. With considerar_pedidos_en_colas
     * only orders present in ColaTrabajo are kept.
     */
    public List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> getPedidosPendienteEnviar(int idCentro, String idArticulo, boolean considerar_pedidos_en_colas, String lista_almacenes) {
        List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> l = new ArrayList<>();
        // pendiente never goes below zero: ordered 5 and served 7 gives 0, not -2.
        String sql = " SELECT  PS.idPedidoSalida, PS.fecha, PS.fechaServicio, \n" +
        " concat_ws(' ', PS.serie, PS.numero) as serie_numero, PS.su_pedido, TP.idTipoPedido, TP.descripcion as tipoPedido, \n" +
        "T.idTercero, T.razon_social, TC.idTerceroCentro, TC.nombre as nombre_centro, \n" +
        "PSL.unidad1 as pedido, PSL.serv_unidad1 as servido, \n" +
        "if((PSL.unidad1 - PSL.serv_unidad1) < 0, 0, PSL.unidad1 - PSL.serv_unidad1) as pendiente \n" +
        " FROM PedidoSalida PS \n" +
        " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n" +
        " LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n" +
        " LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero and TC.idTerceroCentro = PS.idTerceroCentro \n" +
        " LEFT JOIN TipoPedido TP ON TP.idTipoPedido = PS.idTipoPedido \n";
        // The queue join is added only when the condition below needs it.
        if (considerar_pedidos_en_colas) {
            sql += "LEFT JOIN ColaTrabajo CT on CT.idTrabajo = PS.idPedidoSalida \n";
        }
        sql += " WHERE PS.estado = 0 \n" +
            "and PS.idCentro = " + idCentro + "\n" +
            " and PSL.idArticulo = ? \n";
        List<String> almacenes = new ArrayList<>();
        if (!lista_almacenes.isEmpty()) {
            almacenes = valoresLista(lista_almacenes);
            // Builds one '?' per warehouse value; for two values the text becomes 'in (?, ?)'.
            StringBuilder marcadores = new StringBuilder();
            for (int i = 0; i < almacenes.size(); i++) {
                marcadores.append(i == 0 ? "?" : ", ?");
            }
            sql += "and PS.idAlmacen in (" + marcadores + ")\n";
        }
        // Requiring a matching queue row turns the left join into a filter. The join does not
        // restrict idTipoTrabajo, so an order matching several queue rows appears once per row.
        if (considerar_pedidos_en_colas) {
            sql += "and not (CT.idTrabajo is null) \n";
        }
        sql += " ORDER BY PS.idPedidoSalida";
        
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            // The article is always parameter 1; warehouse values follow from position 2 in list
            // order.
            st.setString(1, idArticulo);
            int indice = 2;
            for (String almacen : almacenes) {
                st.setString(indice++, almacen);
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida();
                    ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    ps.setFecha(rs.getDate("fecha"));
                    ps.setFechaServicio(rs.getDate("fechaServicio"));
                    // The series field receives the combined 'serie numero' text, not the series
                    // alone.
                    ps.setSerie(rs.getString("serie_numero"));
                    ps.setSuPedido(rs.getString("su_pedido"));
                    ps.setPedido(rs.getInt("pedido"));
                    ps.setServido(rs.getInt("servido"));
                    ps.setPendiente(rs.getInt("pendiente"));
                    ps.setIdTercero(new Tercero(rs.getLong("idTercero")));
                    ps.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    ps.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                    ps.getIdTerceroCentro().setNombre(rs.getString("nombre_centro"));
                    ps.setIdTipoPedido(new TipoPedido(rs.getInt("idTipoPedido")));
                    ps.getIdTipoPedido().setDescripcion(rs.getString("tipoPedido"));
                    l.add(ps);
                }
            }
        } catch (SQLException sqle) {
            System.out.println(sqle.getMessage());
        }
        return l;
    }

    /**
     * Same filters as getPedidosPendienteEnviar, but returns only three totals over the matching
     * lines: ordered, served and pending units, in that order. Example: lines of 10 ordered/4
     * served and 5 ordered/7 served give 15, 11 and 6, because the second line's pending is
     * clamped to 0. With no matching line the result is 0, 0, 0; on a SQL error the list may be
     * empty.
     */
    public List<Double> getDatosPedidosPendienteEnviar(int idCentro,
            String idArticulo, 
            boolean considerar_pedidos_en_colas,
            String lista_almacenes) {
        List<Double> l = new ArrayList<>();
        
        String sql = " SELECT PSL.unidad1 as pedido, PSL.serv_unidad1 as servido, \n" +
"if((PSL.unidad1 - PSL.serv_unidad1) < 0, 0, PSL.unidad1 - PSL.serv_unidad1) as pendiente \n"+
 " FROM PedidoSalida PS \n" + 
 " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n";
        if (considerar_pedidos_en_colas) {
            sql = sql + "LEFT JOIN ColaTrabajo CT on CT.idTrabajo = PS.idPedidoSalida \n";
        }
        sql = sql + " WHERE PS.estado = 0 \n";
        sql = sql + "and PS.idCentro = " + idCentro + "\n";
        sql = sql + " and PSL.idArticulo = ? \n";
        List<String> almacenes = new ArrayList<>();
        if (!lista_almacenes.isEmpty()) {
            almacenes = valoresLista(lista_almacenes);
            // A non-empty string always yields at least one value from valoresLista, so marcadores
            // receives a positive count here.
            sql = sql + "and PS.idAlmacen in " + marcadores(almacenes.size()) + "\n";
        }
        if (considerar_pedidos_en_colas) {
            sql = sql + "and not (CT.idTrabajo is null) \n";
        }
        sql = sql + " ORDER BY PS.idPedidoSalida";
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idArticulo);
                for (int i = 0; i < almacenes.size(); i++) {
                    st.setString(i + 2, almacenes.get(i));
                }
                try ( ResultSet rs = st.executeQuery()) {
                    // The totals are doubles, so decimal quantities are added with floating-point
                    // precision.
                    double pedido = 0;
                    double servido = 0;
                    double pendiente = 0;
                    while ( rs.next() ) {
                        pedido += rs.getDouble("pedido");
                        servido += rs.getDouble("servido");
                        pendiente += rs.getDouble("pendiente");
                    }
                    l.add(pedido);
                    l.add(servido);
                    l.add(pendiente);
                }
            }
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }
        return l;        
    }
    
    /**
     * Candidate orders for a load: open orders of a centre and warehouse with units still to
     * serve, narrowed by optional criteria and excluding orders already held by another active
     * load. String filters must not be null; an empty string disables them. Only id, series and
     * number text, service date, customer name and customer centre name are returned, although the
     * query also computes weights, volumes and other columns.
     */
    public List<PedidosIncluidosEnCarga> getPedidosEnCarga(int idCarga,
            String cliente, String pedidos, String ruta, String pedidosEnCarga,
            Date fechaInicial, Date fechaFinal, Date fechaServ,
            String direccion, int idCentro, int idAlmacen, String repartidor,
            String poblacion,  String provincia, String codigoPostal,
            String vendedor, int lineasIni, int lineasFin, int idTercero,
            int idTerceroCentro, String filtroLinea) {
             List<PedidosIncluidosEnCarga> l = new ArrayList<>();
             String sql = "";
             List<String> params = new ArrayList<>();
             try {
                // Quantities are the remaining units per unit field (ordered minus served) summed
                // over the order's lines; weights and volume multiply the remaining first unit by
                // the article's data.
                sql = "SELECT P.idPedidoSalida, P.fecha, trim(concat_ws(' ', P.serie, P.numero)) as serie_numero, P.fechaServicio, P.idtercero, P.idTerceroCentro, 0 as orden, \n" +
" P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n" +
" sum(L.unidad1 - serv_unidad1) as unidad1, sum(L.unidad2 - serv_unidad2) as unidad2, sum(L.unidad3 - serv_unidad3) as unidad3, \n" +
" T.razon_social, TC.nombre, count(L.idPedidoSalida) as numero_lineas,\n" +
" sum( (L.unidad1 - L.serv_unidad1) * A.PesoBruto) as PesoBruto, \n" +
" sum( (L.unidad1 - L.serv_unidad1) * A.PesoNeto) as PesoNeto, \n" +
" sum( (L.unidad1 - L.serv_unidad1) * A.Volumen) as Volumen,\n" +
" if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = ' ', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_vendedor, \n" +
" if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = ' ', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombre_repartidor, \n" +
" P.prioridad, P.cerradoERP,";
                // A hard-coded cliente value switches on summed quantities from the imported order
                // lines; for any other value those three columns are 0.
                if ("ACMESUR".equals(cliente)){
                    sql = sql + "\n sum(IA.unidad1) as unidadImp1, sum(IA.unidad2) as unidadImp2, sum(IA.unidad3) as unidadImp3, ";
                }
                else{
                    sql = sql + "\n 0 as unidadImp1, 0 as unidadImp2, 0 as unidadImp3, ";
                }
                
                // seleccionado is 1 for orders whose id is in the given list. These '?' appear
                // first in the text, so their values go into params before any other.
                if (!pedidos.isEmpty()) {
                    List<String> valoresPedidos = valoresLista(pedidos);
                    sql = sql + "\n if(P.idPedidoSalida in " + marcadores(valoresPedidos.size()) + ", 1, 0) as seleccionado ";
                    params.addAll(valoresPedidos);
                }
                else {
                    sql = sql + "\n 0 as seleccionado";
                }
                sql = sql + " FROM PedidoSalida P \n" +
                     " LEFT JOIN PedidoSalidaLinea L ON L.idPedidoSalida = P.idPedidoSalida \n" +
                     " LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                     " LEFT JOIN TerceroCentro TC ON TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                     " LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n" +
                     " LEFT JOIN Usuario U1 ON U1.idUsuario = P.vendedor \n" +
                     " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                     " LEFT JOIN Usuario U2 ON U2.idUsuario = P.repartidor \n" +
                     " LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona ";
                // TMP lists orders belonging to some load of the same centre and warehouse in
                // which none of their shipments is closed or annulled; orders found there count as
                // already taken by another load.
                sql = sql + "\n LEFT JOIN (" +
                    "SELECT CP.idPedidoSalida\n FROM Carga C LEFT JOIN CargaPedido CP on C.idCarga = CP.idCarga \n" +
                    " LEFT JOIN Expedicion E ON E.idPedidoSalida = CP.idPedidoSalida and E.idCarga = C.idCarga ";
                // The hard-coded cliente value excludes only loads in state 4 from this check;
                // every other caller also excludes state 3.
                if ("ACMESUR".equals(cliente)) {
                    sql = sql + "\n WHERE C.idEstadoCarga <> 4 and";
                }
                else {
                    sql = sql + "\n WHERE C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 and";
                }
                    sql = sql + "\n C.idCentro = " + idCentro + " and C.idAlmacen = " + idAlmacen;
                // When editing a load, that load is left out so its own orders do not count as
                // taken.
                if (idCarga != 0) {
                    sql = sql + "\n and C.idCarga <> " + idCarga;
                }
                // The HAVING keeps an order only when none of its shipments for that load has
                // estado 1 or 2; ifnull treats a missing shipment as state 0. Rows with a NULL
                // order id, from loads without orders, are dropped.
                sql = sql + " group by CP.idPedidoSalida " +
"having sum(if(ifnull(E.Estado, 0) in (1,2), 1, 0)) = 0 " +
"and idPedidoSalida is not null) TMP ON TMP.idPedidoSalida = P.idPedidoSalida";
                // Route filter: a route of type 0 matches orders by customer and customer centre,
                // one of type 1 by delivery person. The route identifiers come second in params
                // because this join follows the select list in the text.
                if (!ruta.isEmpty()) {
                    List<String> valoresRuta = valoresLista(ruta);
                    params.addAll(valoresRuta);
                    sql = sql + "\n INNER JOIN (" +
"SELECT R.idTipoRuta,\n ifnull(RT.idTercero,0) as idTercero,\n ifnull(RT.idTerceroCentro,0) as idTerceroCentro,\n ifnull(RR.idUsuario,0) as Repartidor \n" +
" FROM Ruta R \n" +
" LEFT JOIN RutaTercero RT ON RT.idRuta = R.idRuta and R.idTipoRuta = 0\n" +
" LEFT JOIN RutaRepartidor RR ON RR.idRuta = R.idRuta and R.idTipoRuta = 1 \n" +
" WHERE R.identificacion in " + marcadores(valoresRuta.size()) + " and \n" +
" ( (RT.idRuta is not null and R.idTipoRuta = 0) or \n" +
" (RR.idRuta is not null and R.idTipoRuta = 1) ) \n" +
" GROUP BY 1,2,3,4) RUTA ON ( ( RUTA.idTipoRuta = 0 and\n RUTA.idTercero = P.idTercero and \n RUTA.idTerceroCentro = ifnull(P.idTerceroCentro,0) ) or \n ( RUTA.idTipoRuta = 1 and \n RUTA.Repartidor = P.repartidor ) )";
                }
                // The imported-order joins are added only for the hard-coded cliente value,
                // matching the select columns that use IA.
                if ("ACMESUR".equals(cliente)){
                    sql = sql + "\n left join ImpPedidoCliente I on P.idPedidoSalida = I.idPedidoSalida \n" +
                        " left join ImpPedidoClienteLinAgrupado IA on I.idImpPedidoCliente = IA.idimpPedidoCliente and L.idArticulo = IA.articulo";
                }
                // Centre and warehouse are concatenated; later '?' filters add their values to
                // params in the same order as they appear.
                sql = sql + " \n WHERE P.estado = 0 \n" +
                        " and P.idCentro = " + idCentro + " and P.idAlmacen = " + idAlmacen;

                // New load: only orders not flagged expedicion and not taken by another active
                // load.
                if (idCarga == 0) {
                    sql = sql + "\n and (P.expedicion = 0 and TMP.idPedidoSalida is null)";
                }
                else if (!pedidosEnCarga.isEmpty()) {
                    // Existing load with its current orders listed: orders flagged expedicion are
                    // also accepted when they are in that list.
                    List<String> valoresEnCarga = valoresLista(pedidosEnCarga);
                    sql = sql + "\n and ( P.expedicion = 0 or TMP.idPedidoSalida is null or" +
                        "(P.expedicion = 1 and P.idPedidoSalida in " + marcadores(valoresEnCarga.size()) + " )" +
                        ")";
                    params.addAll(valoresEnCarga);
                }
                else {
                    // Existing load without list: an order passes when it is not flagged or not
                    // taken by another active load.
                    sql = sql + "\n and (P.expedicion = 0  or TMP.idPedidoSalida is null)";
                }
                if (fechaInicial != null) {
                    sql = sql + "\n and date(P.fecha) >= '" + Fecha.formateaFechaEng(fechaInicial) + "'";
                }
                 if (fechaFinal != null) {
                    sql = sql + "\n and date(P.fecha) <= '" + Fecha.formateaFechaEng(fechaFinal) + "'";
                }
                // The same day is used as lower and upper bound, so this is an exact match on the
                // service date.
                if (fechaServ!= null) {
                    sql = sql + "\n and date(P.fechaServicio) >= '" + Fecha.formateaFechaEng(fechaServ) + "'";
                    sql = sql + "\n and date(P.fechaServicio) <= '" + Fecha.formateaFechaEng(fechaServ) + "'";
                }
                // Address filters are substring matches; the value is wrapped in '%' and bound,
                // never inserted into the SQL text.
                if (!direccion.isEmpty()) {
                    sql = sql + "\n and P.envio_direccion like ?";
                    params.add("%" + direccion + "%");
                }
                if (!poblacion.isEmpty()) {
                    sql = sql + "\n and P.envio_poblacion like ?";
                    params.add("%" + poblacion + "%");
                }
                if (!provincia.isEmpty()) {
                    sql = sql + "\n and  P.envio_provincia like ?";
                    params.add("%" + provincia + "%");
                }
                if (!codigoPostal.isEmpty()) {
                    sql = sql + "\n and  P.envio_codigo_postal like ?";
                    params.add("%" + codigoPostal + "%");
                }
                // Delivery person and seller accept comma-separated lists, each value becoming one
                // '?'.
                if (!repartidor.isEmpty()) {
                    List<String> valoresRepartidor = valoresLista(repartidor);
                    sql = sql + "\n  and P.repartidor in " + marcadores(valoresRepartidor.size());
                    params.addAll(valoresRepartidor);
                }
                if (!vendedor.isEmpty()) {
                    List<String> valoresVendedor = valoresLista(vendedor);
                    sql = sql + "\n  and P.vendedor in " + marcadores(valoresVendedor.size());
                    params.addAll(valoresVendedor);
                }
                // The line-count range goes into HAVING through the numero_lineas alias and only
                // when lineasIni is positive; both bounds then apply, so lineasIni 2 with
                // lineasFin 5 keeps orders with 2 to 5 lines, while lineasFin 0 keeps none.
                String lineas = "";
                if (lineasIni > 0) {
                    lineas = "\n and numero_lineas >= " + lineasIni + " and numero_lineas <= " + lineasFin;
                }
                // With a customer, the customer centre must match too; ifnull maps orders without
                // centre to 0, so idTerceroCentro 0 selects exactly those.
                if (idTercero > 0) {
                    sql = sql + "\n and P.idTercero = " + idTercero + " and ifnull(P.idTerceroCentro,0) = " + idTerceroCentro;      
                }                    
                // Orders whose three remaining quantities are all zero are dropped. filtroLinea is
                // appended as is after the HAVING condition, so it must be empty or a continuation
                // such as ' and ...'.
                sql = sql + " GROUP BY P.idPedidoSalida HAVING (unidad1 <> 0 or unidad2 <> 0 or unidad3 <> 0) "+lineas+filtroLinea;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // params already follows the order of the '?' marks in the text, so the values are
                // bound by position.
                for (int i = 0; i < params.size(); i++) st.setString(i + 1, params.get(i));
                try (ResultSet rs = st.executeQuery()) {
                while ( rs.next() ) {
                    // Only five fields are copied to each result; weights, quantities and names of
                    // seller and delivery person are not.
                    PedidosIncluidosEnCarga p = new PedidosIncluidosEnCarga();
                    p.setNumPedido(rs.getInt("idPedidoSalida"));
                    p.setSerieNumero(rs.getString("serie_numero"));
                    p.setFechaServicio(rs.getDate("fechaServicio"));
                    p.setCliente(rs.getString("razon_social"));
                    p.setNombreCentroCliente(rs.getString("nombre"));
                    l.add(p);
                }
                }
            }
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }
        return l;        
    }

	/**
	 * Recupera una lista de pedidos de salida que cumplan con las condiciones seleccionadas
	 * @param tercero Puede ser null
	 * @param terceroCentro Puede ser null
	 */
	public List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> getPedidosSalidaConsulta(int idCentro, int idAlmacen, int estado, Date fechaInicio, Date fechaFin, String serie, int numero, String suPedido, int idPedidoSalida, int idTipoPedido, Date fechaServidoInicio, Date fechaServidoFin, int ordenacion, int filtro, int idCarga, String agencias, int idAgrupacion, int idClasificacion, es.landezo.ittws.controllers.entities.Articulo articulo, es.landezo.ittws.controllers.entities.Tercero tercero, es.landezo.ittws.controllers.entities.TerceroCentro terceroCentro, String nombre, String personaContacto, String email, String telefono, String cif)
	{
		// Search behind the order list. For idCentro, idAlmacen, idTipoPedido, idAgrupacion and
		// idClasificacion, -1 means no filter; estado filters only for 0 or 1; numero 0 and null
		// or empty strings disable their filters. filtro picks a served state, ordenacion the
		// sort, and idCarga above 0 wraps the query to filter by load membership. Each order
		// appears once with line counts; strings are bound, numbers concatenated.
		java.util.List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> l = new java.util.ArrayList<>();
		//Valores de texto del filtro, en el orden de sus '?' en la consulta
		List<String> params = new ArrayList<>();
		// The customer name column depends on the setting tercero_preferencia_nombre: 0 selects
		// nombre_comercial, any other value razon_social. Only one of these two literals is placed
		// in the text.
		String col_tercero_nombre = "razon_social";
		if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) col_tercero_nombre = "nombre_comercial";
		// lineas counts the order's lines and lineas_servidas those whose served quantity reaches
		// the ordered one; FechaServicioOrden sends orders without service date to the end when
		// sorting by it.
		String sql = " SELECT TP.descripcion as tipoPedido,P.idTipoPedido,P.idPedidoSalida, concat_ws(' ', P.serie, P.numero) as serie_numero, P.fecha, P.fechaServicio, \n" +
								 " P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, T." + col_tercero_nombre + " as nombreTercero, T.idTercero, TC.idTerceroCentro, TC.nombre as nombre_centro, \n" +
								 " 0 as seleccionado, P.estado,  if(P.estado = 1, 1, 0) as cerrado, P.su_pedido, \n" +
								 " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_servidas, count(PSL.idArticulo) as lineas, \n" +
								 " ifnull(P.fechaServicio, '9999-01-01') as FechaServicioOrden, P.FechaMaxEntregaTercero, \n" +
								 " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalServido, \n" +
								 " ifnull(SPS.descripcion, '\'\'') as texto_agrupacion,PSC.descripcion as clasificacion,P.urgente, \n" + 
								 " CO.descripcion as nombreCola, ifnull(if(ifnull(AT.nombre,'') = '', AT.razon_social, AT.nombre),'') as nombreAgenciaTransporte, AT.idAgenciaTransporte, \n" +
								 " P.prioridad, P.cerradoERP, if(P.reserva in (0,2), 0, 1) as reserva, if(P.reserva in (0,2), null, P.FechaInicioReserva) as FechaInicioReserva,\n" + 
								 " concat_ws('.' , P.idCentro, CEP.nombre)  as nombre_centro_ped, P.idCentro, \n" +
								 " concat_ws('.' , P.idAlmacen, CAP.nombre) as nombre_almacen_ped, P.idAlmacen \n" +
								 " FROM PedidoSalida P \n" +
								 " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
								 " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
								 " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida \n" +
								 " LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = P.idCentro and SPS.idSepararPedidoSalida = P.idSeparacion \n" +
								 " LEFT JOIN TipoPedido TP ON TP.idTipoPedido = P.idTipoPedido \n" +
                                                                 " LEFT JOIN PedidoSalidaClasificacion PSC on PSC.idPedidoSalidaClasificacion = P.idPedidoSalidaClasificacion \n" +
                                                                 " LEFT JOIN ColaTrabajo CT on CT.idTrabajo = P.idPedidoSalida and CT.idTipoTrabajo = 2 \n" +
                                                                 " LEFT JOIN Cola CO on CO.idCola = CT.idCola \n" +
                                                                 " LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n" +
                                                                 " LEFT JOIN Centro CEP ON CEP.idCentro = P.idCentro \n" +
                                                                 " LEFT JOIN CentroAlmacen CAP ON CAP.idCentro = P.idCentro AND \n" +
                                                                 " CAP.idAlmacen = P.idAlmacen \n" +
								 " WHERE 1 = 1 \n";

		//Comprobar los campos del filtro para ir añadiendo lineas
		if (idCentro != -1) sql = sql + " and P.idCentro = " + idCentro + " \n";
		// Centre and warehouse are concatenated into the text; -1 skips each of them
		// independently.
		if (idAlmacen != -1) sql = sql + " and P.idAlmacen = " + idAlmacen + " \n";
		if (idPedidoSalida > 0) sql = sql + " and P.idPedidoSalida = " + idPedidoSalida + " \n";
		// Any estado other than 0 or 1 adds no condition.
		if (estado == 0) sql = sql + " and P.estado = 0 \n";
		else if (estado == 1) sql = sql + " and P.estado = 1 \n";
		// Order-date limits cover whole days by adding 00:00:00 and 23:59:59 to the formatted
		// dates.
		if (fechaInicio != null) sql = sql + " and P.fecha >= '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' \n";
		if (fechaFin != null) sql = sql + " and P.fecha <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";
		if (fechaServidoInicio != null) sql = sql + " and date(P.fechaServicio) >= '" + Fecha.formateaFechaEng(fechaServidoInicio) + " 00:00:00' \n";
		if (fechaServidoFin != null) sql = sql + " and date(P.fechaServicio) <= '" + Fecha.formateaFechaEng(fechaServidoFin) + " 23:59:59' \n";
		// Text filters are bound through params in the order their '?' appear; numeric filters are
		// concatenated.
		if (serie != null && !serie.isEmpty()) {
			sql = sql + " and P.serie = ? \n";
			params.add(serie);
		}
		if (numero != 0) sql = sql + " and P.numero = " + numero + " \n";
		if (suPedido != null && !suPedido.isEmpty()) {
			sql = sql + " and P.su_pedido = ? \n";
			params.add(suPedido);
		}
		// Agencies come as a comma list, optionally in parentheses and quotes; each value becomes
		// one '?', so "(3,7)" gives 'in (?,?)' and two params.
		if (agencias != null && !agencias.isEmpty()) {
			List<String> valoresAgencias = valoresLista(agencias);
			StringBuilder marcas = new StringBuilder();
			for (int i = 0; i < valoresAgencias.size(); i++) {
				if (i > 0) marcas.append(",");
				marcas.append("?");
			}
			sql = sql + " and P.idAgenciaTransporte in (" + marcas + ") \n";
			params.addAll(valoresAgencias);
		}
		if (idTipoPedido != -1) sql = sql + " and P.idTipoPedido = " + idTipoPedido + " \n";
		if (idAgrupacion != -1) sql = sql + " and SPS.idSepararPedidoSalida = " + idAgrupacion + " \n";
		if(idClasificacion != -1) sql = sql + " and PSC.idPedidoSalidaClasificacion = " + idClasificacion + " \n";
		// A customer centre filters only together with a customer whose id is above 0.
		if (tercero != null && tercero.getIdTercero() > 0) {
			sql = sql + " and P.idTercero = " + tercero.getIdTercero() + " \n";
			if (terceroCentro != null  && terceroCentro.getIdTerceroCentro() != null) {
				sql = sql + " and P.idTerceroCentro = " + terceroCentro.getIdTerceroCentro() + " \n";
			}
		}
		// This condition filters lines before grouping, so for the returned orders lineas and
		// lineas_servidas count only the lines of that article, and the served filter below judges
		// only those lines.
		if (articulo != null && articulo.getIdArticulo() != null) {
			sql = sql + " and PSL.idArticulo = ? \n";
			params.add(String.valueOf(articulo.getIdArticulo()));
		}
		// Contact filters compare the trimmed stored value for exact equality with the given text.
		if (nombre != null && !nombre.isEmpty()) {
			sql = sql + " and trim(P.envio_destinatario) = ? \n";
			params.add(nombre);
		}
		if (personaContacto != null && !personaContacto.isEmpty()) {
			sql = sql + " and trim(P.envio_personaContacto) = ? \n";
			params.add(personaContacto);
		}
		if (email != null && !email.isEmpty()) {
			sql = sql + " and trim(P.envio_email) = ? \n";
			params.add(email);
		}
		if (telefono != null && !telefono.isEmpty()) {
			sql = sql + " and trim(P.envio_telefono) = ? \n";
			params.add(telefono);
		}
		if (cif != null && !cif.isEmpty()) {
			sql = sql + " and trim(P.envio_dni) = ? \n";
			params.add(cif);
		}
		//Agrupación por pedido
		sql = sql + " GROUP BY P.idPedidoSalida \n";

		//Comprobar el campo servido para ir añadiendo los HAVING
		switch (filtro) {
			// Example: lineas 4 with lineas_servidas 0 passes here; an order with no lines also
			// has both at 0.
			case 0://no servido
				sql = sql + " HAVING lineas_servidas = 0 \n";
				break;
			// Example: 2 of 4 lines served passes; 0 or 4 of 4 does not.
			case 1://parcialmente servido
				sql = sql + " HAVING lineas_servidas < lineas and lineas_servidas > 0 \n";
				break;
			// An order with no lines has 0 >= 0 and passes here as well as in case 0.
			case 2://Servido
				sql = sql + " HAVING lineas_servidas >= lineas \n";
				break;
			default:
				break;
		}
		//Orden del listado
		switch (ordenacion) {
			// Every ordering ends with the order id, so orders with equal keys keep a fixed
			// sequence between calls.
			case 0://fecha servicio
				sql = sql + " ORDER BY FechaServicioOrden, date(P.fecha), P.idPedidoSalida \n";
				break;
			case 1://razón social
				sql = sql + " ORDER BY T.razon_social, date(P.fecha), P.idPedidoSalida \n";
				break;
			case 2://serie
				sql = sql + " ORDER BY serie_numero, date(P.fecha), P.idPedidoSalida \n";
				break;
			case 3://fecha pedido
				sql = sql + " ORDER BY date(P.fecha), P.idPedidoSalida \n";
				break;
			case 4://id
				sql = sql + " ORDER BY P.idPedidoSalida \n";
				break;
			default:
				break;
		}

		// The whole query becomes the derived table T and is joined to its loads: cargas counts
		// load links, cargaActiva those whose load is in state 0, 1 or 2 and whose shipment for
		// that load is not closed or annulled. Example: an order in two loads, one of them in
		// state 1 without shipment, gives cargas 2 and cargaActiva 1.
		if (idCarga > 0) {
			sql = " SELECT T.*, count(CP.idPedidoSalida) as cargas, \n" +
				" sum(if(C.idEstadoCarga in (0,1,2) and (not ifnull(E.estado,0) in (1,2)), 1, 0)) as cargaActiva \n" +
				" FROM (" + sql + ") T \n" + 
				" LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = T.idPedidoSalida \n" +
				" LEFT JOIN Carga C ON C.idCarga = CP.idCarga \n" +
				" LEFT JOIN Expedicion E ON E.idCarga = CP.idCarga and E.idPedidoSalida = CP.idPedidoSalida \n" +
				" GROUP BY T.idPedidoSalida \n";
			switch (idCarga) {
				case 1://no cargado
					sql = sql + " HAVING cargas = 0 \n";
					break;
				case 2://con cargas, ninguna activa
					sql = sql + " HAVING cargas > 0 and cargaActiva = 0 \n";
					break;
				case 3://con alguna carga activa
					sql = sql + " HAVING cargas > 0 and cargaActiva > 0 \n";
					break;
				case 4://cualquier carga
					sql = sql + " HAVING cargas > 0 \n";
					break;
				default:
					break;
			}
		}

		// Every param is a string, including the article id, and is bound by position.
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			for (int i = 0; i < params.size(); i++) {
				st.setString(i + 1, params.get(i));
			}
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida();
					ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
					ps.setIdCentro(rs.getInt("idCentro"));
					ps.setIdAlmacen(rs.getInt("idAlmacen"));
					ps.setFecha(rs.getDate("fecha"));
					ps.setFechaServicio(rs.getDate("fechaServicio"));
					ps.setIdTercero(new es.landezo.ittws.controllers.entities.Tercero(rs.getLong("idTercero")));
					ps.getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
					ps.setIdTerceroCentro(new es.landezo.ittws.controllers.entities.TerceroCentro(rs.getInt("idTerceroCentro")));
					ps.getIdTerceroCentro().setNombre(rs.getString("nombre_centro"));
					// As in the other listings, the series field carries the combined 'serie
					// numero' text.
					ps.setSerie(rs.getString("serie_numero"));
					ps.setTextoCentro(rs.getString("nombre_centro_ped"));
					ps.setTextoAlmacen(rs.getString("nombre_almacen_ped"));
					ps.setTextoAgrupacion(rs.getString("texto_agrupacion"));
					ps.setSuPedido(rs.getString("su_pedido"));
					ps.setLineas(rs.getInt("lineas"));
					// The count stored in servido is a number of lines, not of units.
					ps.setServido(rs.getInt("lineas_servidas"));
					ps.setCerrado(rs.getBoolean("cerrado"));
					ps.setFechaMaxEntregaTercero(rs.getDate("FechaMaxEntregaTercero"));
					// The order type object is built with both id and description from the same
					// row.
					ps.setIdTipoPedido(new es.landezo.ittws.controllers.entities.TipoPedido(rs.getInt("idTipoPedido"), rs.getString("tipoPedido")));
					ps.setClasificacion(rs.getString("clasificacion"));
					ps.setUrgente(rs.getBoolean("urgente"));
                                	ps.setIdAgenciaTransporte(new es.landezo.ittws.controllers.entities.AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                                	// The agency name, chosen in SQL as nombre or else
                                	// razon_social, is stored in razonSocial.
                                	ps.getIdAgenciaTransporte().setRazonSocial(rs.getString("nombreAgenciaTransporte"));
                                                                	ps.setNombreColaTrabajo(rs.getString("nombreCola"));
                                	ps.setPrioridad(rs.getInt("prioridad"));
					ps.setEstado(rs.getShort("estado"));
					l.add(ps);
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return l;
	}

    /**
     * Devuelve los totales de artículos y líneas de los pedidos de salida que
     * cumplen los filtros indicados.
     *
     * @param ordenacion Ordenación de los pedidos de salida (0 por prioridad,
     * 1 por cliente, 2 por pedido).
     * @param filtro 0: Pendientes. 1: Parcialmente Servidos, 2: Servidos
     * @param idCarga Filtra por pedidos cargados.
     * @param agencias filtra por agencia.
     * @return artículos, artículos servidos, artículos pendientes, líneas,
     * líneas servidas y líneas pendientes.
     */
    public List<Double> getPedidosSalidaConsultaCantidades(int idCentro, int idAlmacen, int estado, Date fechaInicio, Date fechaFin,
            String serie, int numero, String suPedido, int idPedidoSalida, int idTipoPedido, Date fechaServidoInicio, Date fechaServidoFin,
            int ordenacion, int filtro, int idCarga, String agencias, int idAgrupacion, int idClasificacion,
            Articulo articulo, Tercero tercero, TerceroCentro terceroCentro,
            String nombre, String personaContacto, String email, String telefono, String cif) {

        // Totals for the same filters as getPedidosSalidaConsulta, summed over every matching
        // order. Unlike that method, order dates are compared without an added time, agencies go
        // through marcadoresIn, and the article id is bound as an object. Example: orders with (10
        // units, 4 served, 3 lines, 1 served) and (5, 5, 2, 2) give 15, 9, 6, 5, 3, 2.
        List<Double> l = new ArrayList<>();
        // Values for the '?' marks in order of appearance, bound later with setObject so each
        // keeps its Java type.
        List<Object> params = new ArrayList<>();
        double articulos = 0, articulosServidos = 0;
        double lineas = 0, lineasServidas = 0;

        String sql = " SELECT P.idPedidoSalida, sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_servidas, count(PSL.idArticulo) as lineas, \n"
                + " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalServido, ifnull(P.fechaServicio, '9999-01-01') as FechaServicioOrden \n"
                + " FROM PedidoSalida P \n"
                + " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                + " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n"
                + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida \n"
                + " LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = P.idCentro and SPS.idSepararPedidoSalida = P.idSeparacion \n"
                + " LEFT JOIN TipoPedido TP ON TP.idTipoPedido = P.idTipoPedido \n"
                + " LEFT JOIN PedidoSalidaClasificacion PSC on PSC.idPedidoSalidaClasificacion = P.idPedidoSalidaClasificacion \n"
                + " LEFT JOIN ColaTrabajo CT on CT.idTrabajo = P.idPedidoSalida and CT.idTipoTrabajo = 2 \n"
                + " LEFT JOIN Cola CO on CO.idCola = CT.idCola \n"
                + " LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n"
                + " LEFT JOIN Centro CEP ON CEP.idCentro = P.idCentro \n"
                + " LEFT JOIN CentroAlmacen CAP ON CAP.idCentro = P.idCentro AND \n"
                + " CAP.idAlmacen = P.idAlmacen \n"
                + " WHERE 1 = 1 \n";

        if (idCentro != -1) {//Centro
            sql += " and P.idCentro = " + idCentro + " \n";
        }
        if (idAlmacen != -1) {//Almacen
            sql += " and P.idAlmacen = " + idAlmacen + " \n";
        }
        if (idPedidoSalida > 0) {
            sql += " and P.idPedidoSalida = " + idPedidoSalida + " \n";
        }
        if (estado == 0) {
            sql += " and P.estado = 0 \n";
        } else if (estado == 1) {
            sql += " and P.estado = 1 \n";
        }
        if (fechaInicio != null) {
            // Dates are formatted without a time part here, unlike getPedidosSalidaConsulta, which
            // adds 00:00:00 and 23:59:59.
            sql += " and P.fecha >= '" + Fecha.formateaFechaEng(fechaInicio) + "' \n";
        }
        if (fechaFin != null) {
            sql += " and P.fecha <= '" + Fecha.formateaFechaEng(fechaFin) + "' \n";
        }
        if (fechaServidoInicio != null) {
            sql += " and date(P.fechaServicio) >= '" + Fecha.formateaFechaEng(fechaServidoInicio) + "' \n";
        }
        if (fechaServidoFin != null) {
            sql += " and date(P.fechaServicio) <= '" + Fecha.formateaFechaEng(fechaServidoFin) + "' \n";
        }

        if (serie != null && !serie.isEmpty()) {
            sql += " and P.serie = ? \n";
            params.add(serie);
        }
        if (numero != 0) {
            sql += " and P.numero = " + numero + " \n";
        }
        if (suPedido != null && !suPedido.isEmpty()) {
            sql += " and P.su_pedido = ? \n";
            params.add(suPedido);
        }
        if (agencias != null && !agencias.isEmpty()) {
            // marcadoresIn both returns the '(?, ?)' text and appends the agency values to params,
            // so it must be called exactly where these marks appear in the text.
            sql += " and P.idAgenciaTransporte in " + marcadoresIn(agencias, params) + " \n";
        }
        if (idTipoPedido != -1) {
            sql += " and P.idTipoPedido = " + idTipoPedido + " \n";
        }
        if (idAgrupacion != -1) {
            sql += " and SPS.idSepararPedidoSalida = " + idAgrupacion + " \n";
        }
        if (idClasificacion != -1) {
            sql += " and PSC.idPedidoSalidaClasificacion = " + idClasificacion + " \n";
        }

        if (tercero != null && tercero.getIdTercero() > 0) {
            sql += " and P.idTercero = " + tercero.getIdTercero() + " \n";
            if (terceroCentro != null && terceroCentro.getIdTerceroCentro() != null) {
                sql += " and P.idTerceroCentro = " + terceroCentro.getIdTerceroCentro() + " \n";
            }
        }
        // The article id goes into params unconverted; setObject binds it with its own type.
        if (articulo != null && articulo.getIdArticulo() != null) {
            sql += " and PSL.idArticulo = ? \n";
            params.add(articulo.getIdArticulo());
        }
        if (nombre != null && !nombre.isEmpty()) {
            sql += " and trim(P.envio_destinatario) = ? \n";
            params.add(nombre);
        }
        if (personaContacto != null && !personaContacto.isEmpty()) {
            sql += " and trim(P.envio_personaContacto) = ? \n";
            params.add(personaContacto);
        }
        if (email != null && !email.isEmpty()) {
            sql += " and trim(P.envio_email) = ? \n";
            params.add(email);
        }
        if (telefono != null && !telefono.isEmpty()) {
            sql += " and trim(P.envio_telefono) = ? \n";
            params.add(telefono);
        }
        if (cif != null && !cif.isEmpty()) {
            sql += " and trim(P.envio_dni) = ? \n";
            params.add(cif);
        }
        sql += " GROUP BY P.idPedidoSalida \n";

        switch (filtro) {
            case 0://Pendientes
                sql += " HAVING lineas_servidas = 0 \n";
                break;
            case 1://Parcialmente Servidos
                sql += " HAVING lineas_servidas < lineas and lineas_servidas > 0 \n";
                break;
            case 2://Servidos
                sql += " HAVING lineas_servidas >= lineas \n";
                break;
            default:
                break;
        }
        // The sort does not change the totals; it only fixes the order of the rows read below.
        switch (ordenacion) {
            case 0://Ordeno por prioridad
                sql += " ORDER BY FechaServicioOrden, date(P.fecha), P.idPedidoSalida \n";
                break;
            case 1://Ordeno por cliente
                sql += " ORDER BY T.razon_social, date(P.fecha), P.idPedidoSalida \n";
                break;
            case 2://Ordeno por Pedido
                sql += " ORDER BY trim(concat_ws(' ', P.serie, P.numero)), date(P.fecha), P.idPedidoSalida \n";
                break;
            case 3://Ordeno por Fecha
                sql += " ORDER BY date(P.fecha), P.idPedidoSalida \n";
                break;
            case 4://Ordeno por id de pedido
                sql += " ORDER BY P.idPedidoSalida \n";
                break;
            default:
                break;
        }

        // Same wrapping as in getPedidosSalidaConsulta: load counts per order, then a HAVING
        // chosen by idCarga.
        if (idCarga > 0) {
            //Lo ejecutado hasta ahora lo lleno en el otro sql
            sql = " SELECT T.*, count(CP.idPedidoSalida) as cargas, \n"
                    + " sum(if(C.idEstadoCarga in (0,1,2) and (not ifnull(E.estado,0) in (1,2)), 1, 0)) as cargaActiva \n"
                    + " FROM (" + sql + ") T \n"
                    + " LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = T.idPedidoSalida \n"
                    + " LEFT JOIN Carga C ON C.idCarga = CP.idCarga \n"
                    + " LEFT JOIN Expedicion E ON E.idCarga = CP.idCarga and E.idPedidoSalida = CP.idPedidoSalida \n"
                    + " GROUP BY T.idPedidoSalida \n";
            switch (idCarga) {
                case 1://Pedidos en bruto
                    sql += " HAVING cargas = 0 \n";
                    break;
                case 2://Pedidos cargados cerrados
                    sql += " HAVING cargas > 0 and cargaActiva = 0 \n";
                    break;
                case 3://Pedidos cargados pendientes de cerrar
                    sql += " HAVING cargas > 0 and cargaActiva > 0 \n";
                    break;
                case 4://Pedidos cargados
                    sql += " HAVING cargas > 0 \n";
                    break;
                default:
                    break;
            }
        }

        // Any error in preparing, binding or reading leaves the list empty, since the totals are
        // added only after the loop.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                st.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    articulos += rs.getDouble("TotalArticulo");
                    articulosServidos += rs.getDouble("TotalServido");
                    // JDBC matches column labels without regard to case, so 'Lineas' reads the
                    // lineas alias.
                    lineas += rs.getDouble("Lineas");
                    lineasServidas += rs.getDouble("lineas_servidas");
                }
                // The pending values are differences of the sums, not sums of clamped values, so
                // an order served beyond its quantity lowers them.
                l.add(articulos);
                l.add(articulosServidos);
                l.add(articulos - articulosServidos);
                l.add(lineas);
                l.add(lineasServidas);
                l.add(lineas - lineasServidas);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Turns a list such as "('3', '7')" into "(?, ?)" and appends "3" and "7" to params. Outer
     * parentheses and single quotes around each value are removed and empty entries skipped, so
     * "3,,7" also gives two marks.
     */
    private static String marcadoresIn(String lista, List<Object> params) {
        String valores = lista.trim();
        if (valores.startsWith("(") && valores.endsWith(")")) {
            valores = valores.substring(1, valores.length() - 1);
        }
        StringBuilder sb = new StringBuilder("(");
        // Values are split on commas only; a comma inside quotes still splits the value.
        for (String valor : valores.split(",")) {
            String v = valor.trim();
            // Only matching single quotes are stripped; double quotes stay part of the value,
            // unlike in valoresLista.
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            // Empty entries add neither a mark nor a value, which keeps marks and params aligned.
            if (v.isEmpty()) {
                continue;
            }
            // A separator is needed only once the buffer holds more than the opening parenthesis.
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append("?");
            params.add(v);
        }
        return sb.append(")").toString();
    }

    /**
     * One entry per shipment of the order, with its load, state name, document number text,
     * tracking, agency and billing user. The agency is the shipment's own or, when it has none,
     * the order's. The order id is concatenated; an error gives the shipments read so far.
     */
    public List<Expedicion> getExpedicionPedidoSalida(int idPedidoSalida) {
        List<Expedicion> l = new ArrayList<>();
        String sql = " SELECT C.idCarga, C.fecha, EC.descripcion as texto_estado,E.idExpedicion,E.fecha_Cierre, \n"
                + " E.estado,E.fecha_creacion as fecha_expedicion,E.fecha_verificacion,E.fechaFacturacion,\n"
                + " E.idUsuarioFacturacion,concat_ws(' ', P.nombre, P.apellidos) as usuario_facturacion , \n"
                + " if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento, \n"
                + " (case ifnull(E.estado,-1) WHEN 1 THEN 'Cerrado' \n"
                + " WHEN 1 THEN 'Cerrado' \n"
                + " WHEN 0 THEN 'En proceso' \n"
                + " WHEN 2 THEN 'Anulado' \n"
                + " WHEN 4 THEN 'Pdte. Verificacin' \n"
                + " WHEN -1 THEN '' \n"
                + " ELSE 'En proceso' \n"
                + " end) as nombre_estado, count(EL.idExpedicion) as num_linea, \n"
                + " E.tracking, AT1.idAgenciaTransporte, AT1.nombre as AgenciaTransporteExpedicion, if(E.numero_documento > 0, 1, 0) as facturado, \n"
                + " ifnull(E.idCentro, C.idCentro) as idCentroExp, ifnull(E.idAlmacen, C.idAlmacen) as idAlmacenExp \n"
                + " FROM Expedicion E \n"
                + " LEFT JOIN Carga C on C.idCarga = E.idCarga \n"
                + " LEFT JOIN Usuario U on U.idUsuario = E.idUsuarioFacturacion \n"
                + " LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + " LEFT JOIN EstadoCarga EC ON EC.idEstadoCarga = C.idEstadoCarga \n"
                + " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                + " LEFT JOIN AgenciaTransporte AT1 on AT1.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) \n"
                + " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion \n"
                + " WHERE E.idPedidoSalida = " + idPedidoSalida + " \n"
                + " GROUP BY E.idExpedicion ";
        // The query has no parameters, so it runs in the resource header itself and both resources
        // close together.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                Expedicion e = new Expedicion();
                // A shipment without load still gets a Carga object, with id 0 and a null date.
                e.setIdCarga(new Carga(rs.getInt("idCarga")));
                e.getIdCarga().setFecha(rs.getTimestamp("fecha"));
                e.setTextoEstadoTracking(rs.getString("texto_estado"));
                e.setIdExpedicion(rs.getInt("idExpedicion"));
                e.setEstadoTracking(rs.getString("nombre_estado"));
                e.setFechaCierre(rs.getTimestamp("fecha_Cierre"));
                e.setFechaCreacion(rs.getTimestamp("fecha_expedicion"));
                e.setDocumentoERP(rs.getString("num_documento"));
                e.setTracking(rs.getString("tracking"));
                // The agency name goes into razonSocial, taken from the agency's nombre column.
                e.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                e.getAgenciaTransporte().setRazonSocial(rs.getString("AgenciaTransporteExpedicion"));
                e.setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));
                e.setUsuarioFacturacion(new Usuario(rs.getInt("idUsuarioFacturacion")));
                e.getUsuarioFacturacion().setUsername(rs.getString("usuario_facturacion"));
                // Centre and warehouse fall back to those of the load when the shipment has none.
                e.setIdCentro(rs.getInt("idCentroExp"));
                e.setIdAlmacen(rs.getInt("idAlmacenExp"));
                // numeroDocumento receives a 0/1 flag telling whether the shipment has a positive
                // document number, not the number itself.
                e.setNumeroDocumento(rs.getInt("facturado"));
                // numeroBultos receives the count of shipment lines.
                e.setNumeroBultos(rs.getInt("num_linea"));
                l.add(e);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Orders in a given load that contain an article. Because the WHERE tests the left-joined
     * article and load columns, orders without that article or not in that load drop out, and the
     * sums cover only that article's lines. The load id is concatenated, the article bound.
     */
    public List<PedidoSalida> getPedidosEnUnArticulo(String idArticulo, int idCarga) {
        List<PedidoSalida> l = new ArrayList<>();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT P.idPedidoSalida, P.fecha, trim(concat_ws(' ', P.serie, P.numero)) as serie_numero, P.fechaServicio, P.idtercero, P.idTerceroCentro, 0 as orden, \n"
                + "       P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n"
                + "       sum(L.unidad1 - serv_unidad1) as unidad1, sum(L.unidad2 - serv_unidad2) as unidad2, sum(L.unidad3 - serv_unidad3) as unidad3, \n"
                + "       T.razon_social, TC.nombre, count(L.idPedidoSalida) as numero_lineas, \n"
                + "       0 as seleccionado, 0000000000000.00 as importe, CP.idCarga, \n"
                + "       sum( (L.unidad1 - L.serv_unidad1) * A.PesoBruto) as PesoBruto, \n"
                + "       sum( (L.unidad1 - L.serv_unidad1) * A.PesoNeto) as PesoNeto, \n"
                + "       sum( (L.unidad1 - L.serv_unidad1) * A.Volumen) as Volumen, \n"
                + "       P.vendedor, P.repartidor, \n"
                + "       if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_vendedor, \n"
                + "       if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombre_repartidor, \n"
                + "       P.prioridad, P.cerradoERP \n"
                + "FROM PedidoSalida P \n"
                + "    LEFT JOIN PedidoSalidaLinea L ON L.idPedidoSalida = P.idPedidoSalida \n"
                + "    LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n"
                + "    LEFT JOIN TerceroCentro TC ON TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n"
                + "    LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"
                + "    LEFT JOIN Usuario U1 ON U1.idUsuario = P.vendedor \n"
                + "    LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + "    LEFT JOIN Usuario U2 ON U2.idUsuario = P.repartidor \n"
                + "    LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n"
                + "    LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = P.idPedidoSalida\n"
                + "WHERE A.idArticulo = ? AND CP.idCarga = " + idCarga + "\n"
                + "GROUP BY P.idPedidoSalida ")) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    PedidoSalida ps = new PedidoSalida();
                    ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    ps.setFecha(rs.getDate("fecha"));
                    ps.setFechaServicio(rs.getDate("fechaServicio"));
                    // Customer and customer centre objects carry only names; their ids are not
                    // set.
                    ps.setIdTercero(new Tercero());
                    ps.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    ps.setIdTerceroCentro(new TerceroCentro());
                    ps.getIdTerceroCentro().setNombre(rs.getString("nombre"));
                    // The remaining first-unit quantity is returned in the pedidoDeInternet field,
                    // read with getShort.
                    ps.setPedidoDeInternet(rs.getShort("unidad1"));
                    l.add(ps);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Maps the common order columns of the current row into a new PedidoSalida. prefijo is added
     * to every column name except tipopeddescripcion, which is read bare, so each query passed
     * here must select that alias. A missing column stops the mapping there; the error is printed
     * and the partly filled object is returned.
     */
    public static PedidoSalida rellenaPedidoSalida(ResultSet rs, String prefijo) {

        PedidoSalida ps = new PedidoSalida();
        try {
            // With prefijo "" the names are the plain PedidoSalida columns selected through ps.*
            // or P.*.
            ps.setIdPedidoSalida(rs.getInt(prefijo + "idPedidoSalida"));
            ps.setSerie(rs.getString(prefijo + "serie"));
            ps.setNumero(rs.getLong(prefijo + "numero"));
            ps.setFecha(rs.getDate(prefijo + "fecha"));
            ps.setFechaServicio(rs.getDate(prefijo + "fechaServicio"));
            ps.setPedidoERP(rs.getString(prefijo + "pedidoERP"));
            ps.setFechaCreacion(rs.getTimestamp(prefijo + "fecha_creacion"));
            ps.setFechaServicio(rs.getTimestamp(prefijo + "fechaServicio"));
            ps.setObservaciones(rs.getString(prefijo + "observaciones"));
            ps.setVendedor(rs.getInt(prefijo + "vendedor"));
            ps.setEnvioDestinatario(rs.getString(prefijo + "envio_destinatario"));
            ps.setEnvioDireccion(rs.getString(prefijo + "envio_direccion"));
            ps.setEnvioCodigoPostal(rs.getString(prefijo + "envio_codigo_postal"));
            ps.setEnvioPoblacion(rs.getString(prefijo + "envio_poblacion"));
            ps.setEnvioProvincia(rs.getString(prefijo + "envio_provincia"));
            // A country object is always attached, even when the country id is NULL.
            ps.setEnvioIdpais(new Pais(rs.getString(prefijo + "envio_idPais")));
            ps.setEnvioEmail(rs.getString(prefijo + "envio_email"));
            ps.setIdTipoPedido(new TipoPedido(rs.getInt(prefijo + "idTipoPedido")));
            ps.getIdTipoPedido().setDescripcion(rs.getString("tipopeddescripcion"));
            ps.setIdCentro(rs.getInt(prefijo + "idCentro"));
            ps.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            ps.setIdCentro(rs.getInt(prefijo + "idCentro"));
            ps.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            ps.setSuPedido(rs.getString(prefijo + "su_pedido"));
            // idTiendaWeb must be in the result set; ps.* provides it in the queries of this
            // class.
            ps.setIdTiendaWeb(rs.getInt(prefijo + "idTiendaWeb"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return ps;
    }

    /**
     * Maps a line row: key and quantities with prefijo, the article with the fixed prefix a,
     * observations and creation date by bare name. On error the partly filled line is returned.
     */
    public static PedidoSalidaLinea rellenaPedidoSalidaLinea(ResultSet rs, String prefijo) {
        PedidoSalidaLinea a = new PedidoSalidaLinea();

        try {
            // The key combines the order id and the article id read as a string.
            PedidoSalidaLineaPK pk = new PedidoSalidaLineaPK(rs.getInt(prefijo + "idPedidoSalida"), rs.getString(prefijo + "idArticulo"));
            a.setPedidoSalidaLineaPK(pk);
            // ArticuloController.rellenaArticulo reads the a-prefixed aliases, so every query
            // passed here must select article columns under that prefix.
            a.setArticulo(ArticuloController.rellenaArticulo(rs, "a"));
            a.setUnidad1(rs.getBigDecimal(prefijo + "unidad1"));
            a.setServUnidad1(rs.getBigDecimal(prefijo + "serv_unidad1"));
            a.setObservaciones(rs.getString("observaciones"));
            a.setFechaCreacion(rs.getDate("fecha_creacion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return a;
    }

    /**
     * Inserts the sales order, or updates it when its key already exists, and returns the response.
     */
    public Respuesta setPedidoSalida(es.landezo.ittws.controllers.entities.custom.PedidoSalida ps, int idUsuario, boolean addMode) {
        // Writes every column of the order in one upsert: a new row when the id is null or
        // unknown, otherwise the stored row is overwritten. Errors are stored in the returned
        // Respuesta with the method name in front and also printed. Any exception is caught, not
        // only SQL ones, so the method never throws; the caller has to inspect the Respuesta.
        String funcion = this.getClass().getName() + ".setPedidoSalida";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;
        int ret = 0;
        try {            
            
            // In add mode the MySQL session variable @idUsuario is set on the same connection
            // before the insert runs, using the int concatenated into the text.
            if (addMode) {
                st = this.conf.getConexion().getConexion().prepareStatement("SET @idUsuario = " + idUsuario);

                st.executeUpdate();
            }

            // The 90 '?' follow the column list and the setters below use fixed positions, so
            // adding a column means renumbering every later setter. On duplicate key every column
            // is replaced except idPedidoSalida, fecha_creacion, idusuario and fechaPedido.
            st = this.conf.getConexion().getConexion().prepareStatement("insert into PedidoSalida(idPedidoSalida,fecha_creacion,idusuario,idTercero,serie,numero,fecha,idTerceroCentro,fechaServicio, \n" +
"envio_destinatario,envio_personaContacto,envio_direccion,envio_poblacion,envio_provincia,envio_codigo_postal,envio_telefono,envio_observaciones,estado,fecha_estado,idCentro, \n" +
"idAlmacen,observaciones,su_pedido,expedicion,direccionFacturacionNombre,direccionFacturacionDomicilio,direccionFacturacionPoblacion,direccionFacturacionProvincia,direccionFacturacionCP, \n" +
"direccionFacturacionDni,direccionFacturacionObservaciones,direccionFacturacionPerContac,direccionFacturacionTelefono,envio_dni,envio_email,envio_idpais,idEmpresaRemitente, \n" +
"pedidoDeInternet,fechaMaxEntregaTercero,idAgenciaTransporte,prioridad,repartidor,vendedor,idUsuarioEstado,idTipoPedido,numeroPalet,ordenPalet,idUsuarioModificacion,fechaUltModificacion, \n" +
"idSeparacion,etiquetado,idRuta,idMuelle,idTipoEmbalaje,idEstacionSalida,regalo,observacionesRegalo,noImportado,generadoPda,pedidoERP,idTipoPedidoExpedicion,idTipoPedidoServir, RefCliente, \n" +
"RetiradoPor,NVale,urgente,idPedidoSalidaClasificacion,franjaHorariaEntregaInicio,franjaHorariaEntregaFin,contado,envio_reembolso,idTiendaWeb,importeWeb,fecha_preparacion,prioridadVerificar, \n" +
"reserva,FechaInicioReserva,idTransaccion,cerradoERP,fechaCerradoERP,direccionFacturacionPais,noAutorizarEnvio,fechaNoAutorizarEnvio,idUsuarioNoAutEnv,fechaPedido,envio_zonareparto,envio_retorno, envio_puntoRecogida, centroRecogida, idAgenciaTransporteServicio) \n" +
"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" +
"on duplicate key update idTercero=values(idTercero), serie=values(serie), numero=values(numero), fecha=values(fecha), idTerceroCentro=values(idTerceroCentro), fechaServicio=values(fechaServicio), envio_destinatario=values(envio_destinatario), envio_personaContacto=values(envio_personaContacto), \n" +
"envio_direccion=values(envio_direccion), envio_poblacion=values(envio_poblacion), envio_provincia=values(envio_provincia), envio_codigo_postal=values(envio_codigo_postal), envio_telefono=values(envio_telefono), envio_observaciones=values(envio_observaciones), estado=values(estado), fecha_estado=values(fecha_estado), idCentro=values(idCentro), idAlmacen=values(idAlmacen), observaciones=values(observaciones), \n" +
"su_pedido=values(su_pedido), expedicion=values(expedicion), direccionFacturacionNombre=values(direccionFacturacionNombre), direccionFacturacionDomicilio=values(direccionFacturacionDomicilio), direccionFacturacionPoblacion=values(direccionFacturacionPoblacion), direccionFacturacionProvincia=values(direccionFacturacionProvincia), direccionFacturacionCP=values(direccionFacturacionCP), \n" +
"direccionFacturacionDni=values(direccionFacturacionDni), direccionFacturacionObservaciones=values(direccionFacturacionObservaciones), direccionFacturacionPerContac=values(direccionFacturacionPerContac), direccionFacturacionTelefono=values(direccionFacturacionTelefono), envio_dni=values(envio_dni), envio_email=values(envio_email), envio_idpais=values(envio_idpais), idEmpresaRemitente=values(idEmpresaRemitente), pedidoDeInternet=values(pedidoDeInternet), \n" +
"fechaMaxEntregaTercero=values(fechaMaxEntregaTercero), idAgenciaTransporte=values(idAgenciaTransporte), prioridad=values(prioridad), repartidor=values(repartidor), vendedor=values(vendedor), idUsuarioEstado=values(idUsuarioEstado), idTipoPedido=values(idTipoPedido), numeroPalet=values(numeroPalet), ordenPalet=values(ordenPalet), idUsuarioModificacion=values(idUsuarioModificacion), fechaUltModificacion=values(fechaUltModificacion), \n" +
"idSeparacion=values(idSeparacion), etiquetado=values(etiquetado), idRuta=values(idRuta), idMuelle=values(idMuelle), idTipoEmbalaje=values(idTipoEmbalaje), idEstacionSalida=values(idEstacionSalida), regalo=values(regalo), observacionesRegalo=values(observacionesRegalo), noImportado=values(noImportado), generadoPda=values(generadoPda), pedidoERP=values(pedidoERP), idTipoPedidoExpedicion=values(idTipoPedidoExpedicion), \n" +
"idTipoPedidoServir=values(idTipoPedidoServir), RefCliente=values(RefCliente), RetiradoPor=values(RetiradoPor), NVale=values(NVale), urgente=values(urgente), idPedidoSalidaClasificacion=values(idPedidoSalidaClasificacion), franjaHorariaEntregaInicio=values(franjaHorariaEntregaInicio), franjaHorariaEntregaFin=values(franjaHorariaEntregaFin), contado=values(contado), envio_reembolso=values(envio_reembolso), \n" +
"idTiendaWeb=values(idTiendaWeb), importeWeb=values(importeWeb), fecha_preparacion=values(fecha_preparacion), prioridadVerificar=values(prioridadVerificar), reserva=values(reserva), FechaInicioReserva=values(FechaInicioReserva), idTransaccion=values(idTransaccion), cerradoERP=values(cerradoERP), fechaCerradoERP=values(fechaCerradoERP), direccionFacturacionPais=values(direccionFacturacionPais), \n" +
"noAutorizarEnvio=values(noAutorizarEnvio), fechaNoAutorizarEnvio=values(fechaNoAutorizarEnvio), idUsuarioNoAutEnv=values(idUsuarioNoAutEnv), envio_zonareparto=values(envio_zonareparto), envio_retorno=values(envio_retorno), envio_puntoRecogida=values(envio_puntoRecogida), centroRecogida=values(centroRecogida), idAgenciaTransporteServicio=values(idAgenciaTransporteServicio)");
                                
            // A null id binds SQL NULL, so the insert supplies no id of its own.
            if (ps.getIdPedidoSalida() == null){
                st.setNull(1, java.sql.Types.NULL);
            } else {
                st.setInt(1, ps.getIdPedidoSalida());
            }
            // A missing creation date becomes the current time of this JVM, not of the database.
            if (ps.getFechaCreacion() != null){
                st.setTimestamp(2, new java.sql.Timestamp(ps.getFechaCreacion().getTime()));                
            } else {
                st.setTimestamp(2, new java.sql.Timestamp(new java.util.Date().getTime()));    
            }            
            st.setInt(3, idUsuario);
            // A customer id of 0 or less is stored as NULL.
            if (ps.getIdTercero() != null && ps.getIdTercero().getIdTercero() > 0){
                st.setLong(4, ps.getIdTercero().getIdTercero());
            } else {
                st.setNull(4, java.sql.Types.NULL);
            }            
            // A null series is stored as an empty string.
            if (ps.getSerie() != null){
                st.setString(5, ps.getSerie());
            } else {
                st.setString(5, "");
            }
            // numero is written as given; this method does not draw it from the counter, unlike
            // addPedidoSalida or getContador.
            st.setLong(6, ps.getNumero());
            if (ps.getFecha() != null){
                st.setTimestamp(7, new java.sql.Timestamp(ps.getFecha().getTime()));                
            } else {
                st.setTimestamp(7, new java.sql.Timestamp(new java.util.Date().getTime()));    
            }             
            // A customer centre that is absent or not positive is stored as NULL.
            if (ps.getIdTerceroCentro() == null || ps.getIdTerceroCentro().getIdTerceroCentro() == null || ps.getIdTerceroCentro().getIdTerceroCentro() <= 0){
                st.setNull(8, java.sql.Types.NULL);
            } else {
                st.setInt(8, ps.getIdTerceroCentro().getIdTerceroCentro());
            }
             if (ps.getFechaServicio() != null){
                st.setTimestamp(9, new java.sql.Timestamp(ps.getFechaServicio().getTime()));                
            } else {
                st.setNull(9, java.sql.Types.NULL);   
            }                      
            if (ps.getEnvioDestinatario()!= null){
                st.setString(10, ps.getEnvioDestinatario());
            } else {
                st.setNull(10, java.sql.Types.NULL);
            }
            // The contact person becomes an empty string when null, while most other shipping
            // fields become NULL.
            if (ps.getEnviopersonaContacto()!= null){
                st.setString(11, ps.getEnviopersonaContacto());
            } else {
                st.setString(11, "");
            }
            if (ps.getEnvioDireccion()!= null){
                st.setString(12, ps.getEnvioDireccion());
            } else {
                st.setNull(12, java.sql.Types.NULL);
            }    
            if (ps.getEnvioPoblacion()!= null){
                st.setString(13, ps.getEnvioPoblacion());
            } else {
                st.setNull(13, java.sql.Types.NULL);
            }    
            if (ps.getEnvioProvincia()!= null){
                st.setString(14, ps.getEnvioProvincia());
            } else {
                st.setNull(14, java.sql.Types.NULL);
            }  
            if (ps.getEnvioCodigoPostal()!= null){
                st.setString(15, ps.getEnvioCodigoPostal());
            } else {
                st.setNull(15, java.sql.Types.NULL);
            }              
            if (ps.getEnvioTelefono()!= null){
                st.setString(16, ps.getEnvioTelefono());
            } else {
                st.setNull(16, java.sql.Types.NULL);
            }    
            if (ps.getEnvioObservaciones()!= null){
                st.setString(17, ps.getEnvioObservaciones());
            } else {
                st.setNull(17, java.sql.Types.NULL);
            }             
            // estado and fecha_estado come from the object and, on update, replace the stored
            // ones.
            st.setShort(18, ps.getEstado());
             if (ps.getFechaEstado() != null){
                st.setTimestamp(19, new java.sql.Timestamp(ps.getFechaEstado().getTime()));                
            } else {
                st.setNull(19, java.sql.Types.NULL);
            }                
            st.setInt(20, ps.getIdCentro());
            st.setInt(21, ps.getIdAlmacen());

            if (ps.getObservaciones()!= null){
                st.setString(22, ps.getObservaciones());
            } else {
                st.setNull(22, java.sql.Types.NULL);
            }          
            if (ps.getSuPedido()!= null){
                st.setString(23, ps.getSuPedido());
            } else {
                st.setString(23, "");
            }    
            st.setShort(24, ps.getExpedicion());
            // Missing billing fields are stored as empty strings, except the billing observations,
            // which become NULL.
            if (ps.getDireccionFacturacionNombre()!= null){
                st.setString(25, ps.getDireccionFacturacionNombre());
            } else {
                st.setString(25, "");
            }  
            if (ps.getDireccionFacturacionDomicilio()!= null){
                st.setString(26, ps.getDireccionFacturacionDomicilio());
            } else {
                st.setString(26, "");
            }  
            if (ps.getDireccionFacturacionPoblacion()!= null){
                st.setString(27, ps.getDireccionFacturacionPoblacion());
            } else {
                st.setString(27, "");
            } 
            if (ps.getDireccionFacturacionProvincia()!= null){
                st.setString(28, ps.getDireccionFacturacionProvincia());
            } else {
                st.setString(28, "");
            }              
            if (ps.getDireccionFacturacionCP()!= null){
                st.setString(29, ps.getDireccionFacturacionCP());
            } else {
                st.setString(29, "");
            }                
            if (ps.getDireccionFacturacionDni()!= null){
                st.setString(30, ps.getDireccionFacturacionDni());
            } else {
                st.setString(30, "");
            }            
            if (ps.getDireccionFacturacionObservaciones()!= null){
                st.setString(31, ps.getDireccionFacturacionObservaciones());
            } else {
                st.setNull(31, java.sql.Types.NULL);
            }                                    
            if (ps.getDireccionFacturacionPerContac()!= null){
                st.setString(32, ps.getDireccionFacturacionPerContac());
            } else {
                st.setString(32, "");
            }            
            if (ps.getDireccionFacturacionTelefono()!= null){
                st.setString(33, ps.getDireccionFacturacionTelefono());
            } else {
                st.setString(33, "");
            }   
            if (ps.getEnvioDni()!= null){
                st.setString(34, ps.getEnvioDni());
            } else {
                st.setNull(34, java.sql.Types.NULL);
            }              
            if (ps.getEnvioEmail()!= null){
                st.setString(35, ps.getEnvioEmail());
            } else {
                st.setNull(35, java.sql.Types.NULL);
            }               
            // A country object without id is stored as NULL, just like a missing object.
            if (ps.getEnvioIdpais() == null || ps.getEnvioIdpais().getIdPais() == null){
                st.setNull(36, java.sql.Types.NULL);
            } else {
                st.setString(36, ps.getEnvioIdpais().getIdPais());
            }            
            if (ps.getIdEmpresaRemitente() == null || ps.getIdEmpresaRemitente().getIdEmpresaRemitente() == null || ps.getIdEmpresaRemitente().getIdEmpresaRemitente() <= 0){
                st.setNull(37, java.sql.Types.NULL);
            } else {
                st.setInt(37, ps.getIdEmpresaRemitente().getIdEmpresaRemitente());
            }
            st.setShort(38, ps.getPedidoDeInternet());
            if (ps.getFechaMaxEntregaTercero() != null){
                st.setTimestamp(39, new java.sql.Timestamp(ps.getFechaMaxEntregaTercero().getTime()));                
            } else {
                st.setNull(39, java.sql.Types.NULL);
            }                         
            // An agency that is absent or not positive is stored as NULL.
            if (ps.getIdAgenciaTransporte() == null || ps.getIdAgenciaTransporte().getIdAgenciaTransporte() == null || ps.getIdAgenciaTransporte().getIdAgenciaTransporte() <= 0){
                st.setNull(40, java.sql.Types.NULL);
            } else {
                st.setInt(40, ps.getIdAgenciaTransporte().getIdAgenciaTransporte());
            }     
            st.setInt(41, ps.getPrioridad());
            // A missing delivery person or seller is stored as 0.
            if (ps.getRepartidor()!= null){
                st.setInt(42, ps.getRepartidor());
            } else {
                st.setInt(42, 0);
            }              
            if (ps.getVendedor()!= null){
                st.setInt(43, ps.getVendedor());
            } else {
                st.setInt(43, 0);
            }       
            st.setInt(44, ps.getIdUsuarioEstado());
            // A missing order type is stored as NULL here, while addPedidoSalida stores 0.
            if (ps.getIdTipoPedido() == null || ps.getIdTipoPedido().getIdTipoPedido() == null){
                st.setNull(45, java.sql.Types.NULL);
            } else {
                st.setInt(45, ps.getIdTipoPedido().getIdTipoPedido());
            }            
            st.setInt(46, ps.getNumeroPalet());
            st.setInt(47, ps.getOrdenPalet());
            // The modifying user is always the caller's idUsuario and the modification time is
            // always now, on insert and on update.
            st.setInt(48, idUsuario);
            st.setTimestamp(49, new java.sql.Timestamp(new java.util.Date().getTime()));  
            st.setInt(50, ps.getIdSeparacion());
            if (ps.getEtiquetado()!= null){
                st.setString(51, ps.getEtiquetado());
            } else {
                st.setString(51, "");
            }             
            if (ps.getIdRuta()!= null){
                st.setInt(52, ps.getIdRuta());
            } else {
                st.setNull(52, java.sql.Types.NULL);
            } 
            if (ps.getIdMuelle()!= null){
                st.setInt(53, ps.getIdMuelle());
            } else {
                st.setNull(53, java.sql.Types.NULL);
            }              
            // Without a positive idSeparacion the packaging type is forced to 0 whatever the
            // object holds; with one, an absent or non-positive packaging type becomes NULL.
            if (ps.getIdSeparacion() <= 0){
                st.setInt(54, 0);
            } else {
                if (ps.getIdTipoEmbalaje() == null || ps.getIdTipoEmbalaje() <= 0){
                    st.setNull(54, java.sql.Types.NULL);
                } else {
                    st.setInt(54, ps.getIdTipoEmbalaje());
                }               
            }
            if (ps.getIdEstacionSalida() == null){
                st.setNull(55, java.sql.Types.NULL);
            } else {
                st.setInt(55, ps.getIdEstacionSalida());
            }
            // Boolean flags are stored as 0 or 1.
            st.setShort(56, ps.getRegalo() ? (short) 1: (short) 0);
            if (ps.getObservacionesRegalo() == null){
                st.setNull(57, java.sql.Types.NULL);
            } else {
                st.setString(57, ps.getObservacionesRegalo());
            }                
            st.setShort(58, ps.getNoImportado());
            st.setShort(59, ps.getGeneradoPda());
            // Null text values such as pedidoERP, RefCliente, RetiradoPor and NVale become empty
            // strings.
            if (ps.getPedidoERP()== null){
                st.setString(60, "");
            } else {
                st.setString(60, ps.getPedidoERP());
            }
            st.setInt(61, ps.getIdTipoPedidoExpedicion());
            st.setInt(62, ps.getIdTipoPedidoServir());
            if (ps.getRefCliente()== null){
                st.setString(63, "");
            } else {
                st.setString(63, ps.getRefCliente());
            }              
            if (ps.getRetiradoPor()== null){
                st.setString(64, "");
            } else {
                st.setString(64, ps.getRetiradoPor());
            }            
            if (ps.getnVale()== null){
                st.setString(65, "");
            } else {
                st.setString(65, ps.getnVale());
            }    
            st.setShort(66, ps.getUrgente() ? (short) 1 : (short) 0);
            if (ps.getIdPedidoSalidaClasificacion() == null || ps.getIdPedidoSalidaClasificacion().getIdPedidoSalidaClasificacion() == null ||  ps.getIdPedidoSalidaClasificacion().getIdPedidoSalidaClasificacion() <= 0){
                st.setNull(67, java.sql.Types.NULL);
            } else {
                st.setInt(67, ps.getIdPedidoSalidaClasificacion().getIdPedidoSalidaClasificacion());
            }             
            // A missing start or end of the delivery window is stored as 00:00:00.
            if (ps.getFranjaHorariaEntregaInicio() == null){
                st.setString(68,"00:00:00");
            } else {
                st.setString(68,Fecha.formateaHoraLarga(ps.getFranjaHorariaEntregaInicio()));
            }            
            if (ps.getFranjaHorariaEntregaFin() == null){
                st.setString(69,"00:00:00");
            } else {
                st.setString(69,Fecha.formateaHoraLarga(ps.getFranjaHorariaEntregaFin()));
            }             
            st.setShort(70, ps.getContado() ? (short) 1: (short) 0);
            // Missing money amounts are stored as zero.
            if (ps.getEnvioReembolso()== null){
                st.setBigDecimal(71,BigDecimal.ZERO);
            } else {
                st.setBigDecimal(71,ps.getEnvioReembolso());
            }   
            st.setInt(72, ps.getIdTiendaWeb());
            if (ps.getImporteWeb()== null){
                st.setBigDecimal(73,BigDecimal.ZERO);
            } else {
                st.setBigDecimal(73,ps.getImporteWeb());
            }   
            if (ps.getFechaPreparacion()== null){
                st.setNull(74, java.sql.Types.NULL);
            } else {
                st.setTimestamp(74,new java.sql.Timestamp(ps.getFechaPreparacion().getTime()));
            } 
            st.setInt(75, ps.getPrioridadVerificar());
            // The reservation flag and date are written as given; the flag is not derived from the
            // date.
            st.setShort(76, ps.getReserva());
            if (ps.getFechaInicioReserva() == null){
                st.setNull(77, java.sql.Types.NULL);
            } else {
                st.setTimestamp(77,new java.sql.Timestamp(ps.getFechaInicioReserva().getTime()));
            } 
            if (ps.getIdTransaccion() == null){
                st.setString(78, "");
            } else {
                st.setString(78,ps.getIdTransaccion());
            }       
            st.setShort(79, ps.getCerradoERP());
            if (ps.getFechaCerradoERP() == null){
                st.setNull(80, java.sql.Types.NULL);
            } else {
                st.setTimestamp(80,new java.sql.Timestamp(ps.getFechaCerradoERP().getTime()));
            }         
            if (ps.getDireccionFacturacionPais() == null || ps.getDireccionFacturacionPais().getIdPais() == null){
                st.setNull(81, java.sql.Types.NULL);
            } else {
                st.setString(81,ps.getDireccionFacturacionPais().getIdPais());
            }
            st.setInt(82, ps.getNoAutorizarEnvio());
            if (ps.getFechaNoAutorizarEnvio() == null){
                st.setNull(83, java.sql.Types.NULL);
            } else {
                st.setTimestamp(83,new java.sql.Timestamp(ps.getFechaNoAutorizarEnvio().getTime()));
            }  
            // idUsuarioNoAutEnv is always written as 0.
            st.setInt(84, 0);
            if (ps.getFechaCreacion() == null){
                st.setNull(85,  java.sql.Types.NULL);            
            } else {                
                // fechaPedido is the creation date as the integer yyyyMMdd (15 March 2024 gives
                // 20240315), as getPedidosSalidaEstado searches it. Note that this branch tests the
                // raw getFechaCreacion(), so a null creation date stores NULL here even though
                // parameter 2 falls back to the current time.
                st.setInt(85, Integer.valueOf(Fecha.formateaFechaEng(ps.getFechaCreacion()).replace("/", "")));
            }
            // Missing delivery zone, pickup point and pickup centre are stored as empty strings.
            if (ps.getEnvioZonaReparto()== null){
                st.setString(86, "");
            } else {
                st.setString(86, ps.getEnvioZonaReparto());
            }   
            st.setShort(87, ps.getEnvioRetorno());
            if (ps.getEnvioPuntoRecogida()== null){
                st.setString(88, "");
            } else {
                st.setString(88, ps.getEnvioPuntoRecogida());
            }              
            if (ps.getCentroRecogida()== null){
                st.setString(89, "");
            } else {
                st.setString(89, ps.getCentroRecogida());
            }             
            // An absent or non-positive agency service is stored as NULL.
            if (ps.getIdAgenciaTransporteServicio() == null || ps.getIdAgenciaTransporteServicio().getIdAgenciaTransporteServicio()== null || ps.getIdAgenciaTransporteServicio().getIdAgenciaTransporteServicio() <= 0){
                st.setNull(90, java.sql.Types.NULL);
            } else {
                st.setInt(90, ps.getIdAgenciaTransporteServicio().getIdAgenciaTransporteServicio());
            }            
            // The affected-row count is kept in ret and not returned; the Respuesta is only
            // changed on error.
            ret = st.executeUpdate();
            st.close();

         
        } catch (SQLException e) {
            // The message is stored with respuestaError and printed; the caller has to check the
            // returned Respuesta.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Under JDBC, closing an already closed statement has no effect, so this close does
            // not conflict with the one after executeUpdate.
            try {
                if (st != null){
                    st.close();
                }
                if (rs != null){
                    rs.close();
                }
                if (rsKey != null){
                    rsKey.close();
                }
                
            } catch (SQLException e){
                
            }
        }

        return r;
    }

	/**
	 * Rewrites the shipping block of one order: recipient, contact, DNI, address, country, phone,
	 * e-mail, cash on delivery, agency, return flag, noAutorizarEnvio, delivery zone, pickup point
	 * and observations. Null values become SQL NULL, so a field missing in the object clears the
	 * stored one. The order id is concatenated; errors go into the returned Respuesta.
	 */
	public Respuesta updatePedidoSalidaEnvio(es.landezo.ittws.controllers.entities.custom.PedidoSalida ps) {
		
		String funcion=this.getClass().getName() +".updatePedidoSalidaEnvio";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;		
		String sql;
		int ret=0;
		
		try {			

			// Parameter numbers 1 to 17 follow the SET list in exactly this order.
			sql = "UPDATE PedidoSalida \n" 
					+ " SET envio_destinatario = ?, envio_personaContacto = ?, envio_dni=?, envio_direccion=?, envio_provincia=?, envio_poblacion=?, "
					+ "envio_codigo_postal=?, envio_idpais=?, envio_telefono=?, envio_email=?, envio_reembolso=?, idAgenciaTransporte=?, envio_retorno=?, noAutorizarEnvio=?, "
					+ "envio_zonareparto=?, envio_puntoRecogida=?, envio_observaciones=? "
					+ " WHERE idPedidoSalida = " + ps.getIdPedidoSalida();
			st = conf.getConexion().getConexion().prepareStatement(sql);
		
			if(ps.getEnvioDestinatario()!=null)
				st.setString(1,ps.getEnvioDestinatario());
			else
				st.setNull(1, Types.NULL);
            if(ps.getEnviopersonaContacto()!=null)
                st.setString(2,ps.getEnviopersonaContacto());
            else
                st.setNull(2, Types.NULL);
			if(ps.getEnvioDni()!=null)
				st.setString(3,ps.getEnvioDni());
			else
				st.setNull(3, Types.NULL);
			if(ps.getEnvioDireccion()!=null)
				st.setString(4,ps.getEnvioDireccion());
			else
				st.setNull(4, Types.NULL);
			if(ps.getEnvioProvincia()!=null)
				st.setString(5,ps.getEnvioProvincia());
			else
				st.setNull(5, Types.NULL);
			if(ps.getEnvioPoblacion()!=null)
				st.setString(6,ps.getEnvioPoblacion());
			else
				st.setNull(6, Types.NULL);
			if(ps.getEnvioCodigoPostal()!=null)
				st.setString(7,ps.getEnvioCodigoPostal());
			else
				st.setNull(7, Types.NULL);
			if (ps.getEnvioIdpais()!= null && ps.getEnvioIdpais().getIdPais()!=null)
				st.setString(8, ps.getEnvioIdpais().getIdPais());
			else
				st.setNull(8, Types.NULL);
			if(ps.getEnvioTelefono()!=null)
				st.setString(9,ps.getEnvioTelefono());
			else
				st.setNull(9, Types.NULL);
			if(ps.getEnvioEmail()!=null)
				st.setString(10,ps.getEnvioEmail());
			else
				st.setNull(10, Types.NULL);
			if(ps.getEnvioReembolso()!=null)
				st.setBigDecimal(11,ps.getEnvioReembolso());
			else
				st.setNull(11, Types.NULL);
			// A non-positive agency is stored as NULL.
			if(ps.getIdAgenciaTransporte()!=null && ps.getIdAgenciaTransporte().getIdAgenciaTransporte()!=null && ps.getIdAgenciaTransporte().getIdAgenciaTransporte()>0)
				st.setInt(12,ps.getIdAgenciaTransporte().getIdAgenciaTransporte());
			else
				st.setNull(12, Types.NULL);
			// envio_retorno and noAutorizarEnvio are always written as given, with no NULL case.
			st.setShort(13,ps.getEnvioRetorno());
			st.setInt(14, ps.getNoAutorizarEnvio());
			if(ps.getEnvioZonaReparto()!=null)
				st.setString(15,ps.getEnvioZonaReparto());
			else
				st.setNull(15, Types.NULL);
			if(ps.getEnvioPuntoRecogida()!=null)
				st.setString(16,ps.getEnvioPuntoRecogida());
			else
				st.setNull(16, Types.NULL);
			if(ps.getEnvioObservaciones()!=null)
				st.setString(17,ps.getEnvioObservaciones());
			else
				st.setNull(17, Types.NULL);
			ret = st.executeUpdate();
			st.close();
					
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} finally {
			
			try {
				if(st!=null){st.close();}
				if(rs!=null){rs.close();}
				if(rs_key!=null){rs_key.close();}
			} catch (SQLException e) {}		
					
		}
		return r;
	}
	
	/**
	 * Adds or replaces one order line. Unlike the merge in addPedidoSalida, an existing line gets
	 * the new quantity, priority and observations outright, records the modifying user and is
	 * marked modificado = 1, which makes later merges from addPedidoSalida leave it alone.
	 */
	public Respuesta setPedidoSalidaLinea(es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea psl) {
		
		String funcion=this.getClass().getName() +".setPedidoSalidaLinea";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;		
		String sql;
		int ret=0;
		
		try {			
			
			// The sixth '?' appears only in the update part, so the modifying user is stored only
			// when the line already existed.
			sql = "INSERT INTO PedidoSalidaLinea (idPedidoSalida, idArticulo, unidad1, observaciones, prioritario) \n"
					+ " VALUES (?,?,?,?,?)  "
					+ "ON DUPLICATE KEY UPDATE unidad1=VALUES(unidad1), prioritario=VALUES(prioritario), idUsuarioModificado=?, observaciones=VALUES(observaciones), modificado=1";

			st = conf.getConexion().getConexion().prepareStatement(sql);
		
			// The order id comes from the line's key, while the article id comes from its Articulo
			// object.
			st.setLong(1,psl.getPedidoSalidaLineaPK().getIdPedidoSalida());
			st.setString(2,psl.getArticulo().getIdArticulo());
			st.setBigDecimal(3,psl.getUnidad1());
			st.setString(4,psl.getObservaciones());
			// The priority flag is stored as 0 or 1.
			st.setShort(5,psl.getPrioritario()?(short) 1: (short) 0);
			st.setInt(6,psl.getIdUsuarioModificado());
			ret = st.executeUpdate();
			st.close();
					
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} finally {
			
			try {
				if(st!=null){st.close();}
				if(rs!=null){rs.close();}
				if(rs_key!=null){rs_key.close();}
			} catch (SQLException e) {}		
					
		}
		return r;
	}
	
	/**
	 * Deletes the line of the given order and article. No matching line is not an error; the
	 * Respuesta changes only when an exception occurs.
	 */
	public Respuesta deletePedidoSalidaLinea(es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea psl) {
		
		String funcion=this.getClass().getName() +".deletePedidoSalidaLinea";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;		
		String sql;
		int ret=0;
		
		try {			

			sql = "DELETE FROM PedidoSalidaLinea \n"
					+ " WHERE idPedidoSalida=? and idArticulo=?";
			st = conf.getConexion().getConexion().prepareStatement(sql);
		
			// The article id is taken from the line's Articulo object, not from its key.
			st.setLong(1,psl.getPedidoSalidaLineaPK().getIdPedidoSalida());
			st.setString(2,psl.getArticulo().getIdArticulo());
			ret = st.executeUpdate();
			st.close();
					
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} finally {
			
			try {
				if(st!=null){st.close();}
				if(rs!=null){rs.close();}
				if(rs_key!=null){rs_key.close();}
			} catch (SQLException e) {}		
					
		}
		return r;
	}
	
	/**
	 * Returns only estado, centre and warehouse of the order, or null when it does not exist or
	 * the query fails.
	 */
	public es.landezo.ittws.controllers.entities.custom.PedidoSalida getEstadoCentroAlmacenPedidoSalida(int idPedidoSalida) {
		es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = null;
		
		String sql="Select estado, idCentro, idAlmacen from PedidoSalida where idPedidoSalida = "+idPedidoSalida;

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida(idPedidoSalida);
				ps.setIdCentro(rs.getInt("idCentro"));
				ps.setIdAlmacen(rs.getInt("idAlmacen"));
				ps.setEstado(rs.getShort("estado"));
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return ps;
	}
	
	/**
	 * Id of one shipment of the order that is neither closed nor annulled, or -1. A NULL estado
	 * does not pass 'not estado in (1,2)', and with several open shipments the one returned is not
	 * fixed.
	 */
	public int getIdExpedicionPedidoSalida(int idPedidoSalida) {
		int idExpedicion=-1;
		
		String sql=" Select idExpedicion from Expedicion where idPedidoSalida = "+idPedidoSalida+" and not estado in (1,2)";

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				idExpedicion = rs.getInt("idExpedicion");
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return idExpedicion;
	}
	
	/**
	 * true when the first shipment row found for the order has a non-empty tracking code. The
	 * state of that shipment is not considered; no shipment or an error gives false.
	 */
	public boolean getTrackingExpedicionPedidoSalida(int idPedidoSalida) {
		String tracking=null;
		
		String sql=" Select tracking  from Expedicion where idPedidoSalida = "+idPedidoSalida;

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				tracking = rs.getString("tracking");
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return (tracking!=null && !tracking.isEmpty());
	}
	
	/**
	 * Returns the order's own id when it has a shipment that is neither closed nor annulled,
	 * otherwise -1, so it works as an existence test.
	 */
	public int getIdPedidoSalidaEstado(int idPedidoSalida) {
		int idPedidoSalidaEncontrado=-1;
		
		String sql=" Select idPedidoSalida from Expedicion where idPedidoSalida = "+idPedidoSalida+" and not estado in (1,2)";

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				idPedidoSalidaEncontrado = rs.getInt("idPedidoSalida");
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return idPedidoSalidaEncontrado;
	}
	
	/**
	 * Returns the id when an ImpPedidoCliente row points at the order, otherwise -1, including on
	 * error.
	 */
	public int getIdPedidoSalidaImpPedidoCliente(int idPedidoSalida) {
		
		int id=-1;
		
		String sql=" SELECT idPedidoSalida FROM ImpPedidoCliente WHERE idPedidoSalida = "+idPedidoSalida;

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				id = rs.getInt("idPedidoSalida");
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return id;
	}
	
	/**
	 * Returns a list with one empty PedidoSalida when the order has a shipment whose estado is
	 * neither 1 nor 2, and an empty list otherwise; only its size carries information.
	 */
	public List<PedidoSalida> getExpedicionesPedidoSalidaCerrar(int idPedidoSalida) {
		List<PedidoSalida> l=new ArrayList<>();
		
		String sql="SELECT * from Expedicion \n"
				+ " WHERE idPedidoSalida = "+ idPedidoSalida+ " \n" 
				+ " AND estado <> 1 \n" 
				+ " AND estado <> 2";

		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {

			if(rs.next()) {			
				l.add(new PedidoSalida());
			}
						
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return l;
	}
	
	/**
	 * Resets the order's expedicion flag to 0. The id is concatenated and errors are stored in the
	 * returned Respuesta.
	 */
	public Respuesta updatePedidoSalidaExpedicion(int idPedidoSalida) {
		
		String funcion=this.getClass().getName() +".updatePedidoSalidaExpedicion";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;		
		String sql;

		sql = " UPDATE PedidoSalida \n"    
				+ " SET expedicion = 0 \n"
				+ " WHERE idPedidoSalida = "+idPedidoSalida;
		
		try {			

			st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
		
			st.executeUpdate();
					
		} catch (SQLException e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion +": "+ e.getMessage());
		} finally {
			
			try {
				if(st!=null){st.close();}
				if(rs!=null){rs.close();}
				if(rs_key!=null){rs_key.close();}
			} catch (SQLException e) {}		
					
		}
		return r;
	}
	
	/**
	 * Writes envio_reembolso by concatenating the amount; a null amount becomes the SQL keyword
	 * null and clears the field. true means no SQL error, not that a row changed.
	 */
	public boolean updateReembolso(PedidoSalida p) {
		
		boolean ok=false;
		try {
			try (Statement st = conf.getConexion().getConexion().createStatement();) {
	
				st.executeUpdate("UPDATE PedidoSalida \n"
						+ " SET envio_reembolso="+p.getEnvioReembolso()+" WHERE idPedidoSalida="+p.getIdPedidoSalida());
			}
			ok=true;
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return ok;
	}

    /**
     * Sets a new first-unit quantity on one line, keeping the first quantity it ever had in
     * cantidadOriginal. Example: unidad1 10 with cantidadOriginal 0 and a new value 6 stores
     * cantidadOriginal 10 and unidad1 6; a later call with 4 leaves cantidadOriginal at 10.
     */
    public boolean updateUnidadReparto(PedidoSalidaLinea psl){
        boolean ok = false;
        BigDecimal cantidadOriginal = BigDecimal.ZERO;
        
        try {
            // The order id is concatenated and the article id bound.
            String sql = "select cantidadOriginal \n" +
                        "from PedidoSalidaLinea \n" +
                        "where idPedidoSalida="+psl.getPedidoSalidaLineaPK().getIdPedidoSalida()+""
                        + " and idArticulo=?";

           try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
              st.setString(1, psl.getPedidoSalidaLineaPK().getIdArticulo());
              try (ResultSet rs = st.executeQuery()) {
                // Without a matching line cantidadOriginal stays ZERO, and the update below then
                // matches no row.
                if (rs.next())
                    cantidadOriginal = rs.getBigDecimal("cantidadOriginal");
              }
            } 
            
            String sql2 = "";
            // A zero original means it was never saved, so the current quantity is copied in the
            // same UPDATE.
            if(cantidadOriginal.compareTo(BigDecimal.ZERO)==0){
                sql2 = "cantidadOriginal=unidad1, ";
            }
            // MySQL applies single-table SET assignments left to right, so
            // cantidadOriginal=unidad1 reads the old quantity before unidad1 is replaced.
            String sqlUpdate = "UPDATE PedidoSalidaLinea \n" +
                               " SET "+sql2 + " unidad1="+psl.getUnidad1() +"\n" +
                               " WHERE idPedidoSalida="+psl.getPedidoSalidaLineaPK().getIdPedidoSalida()+""
                                + " and idArticulo=?";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlUpdate)) {
              st.setString(1, psl.getPedidoSalidaLineaPK().getIdArticulo());
              st.executeUpdate();
            }
            ok = true;
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        return ok;
    }
    
    /**
     * Replaces the line's first-unit quantity without touching cantidadOriginal or the modificado
     * flag.
     */
    public boolean updateUnidadPedidoSalidaLinea(PedidoSalidaLinea psl){
        boolean ok = false;
        
        try {
            String sql = "UPDATE PedidoSalidaLinea \n" +
                         " SET unidad1="+psl.getUnidad1() +"\n" +
                         " WHERE idPedidoSalida="+psl.getPedidoSalidaLineaPK().getIdPedidoSalida()+""
                          + " and idArticulo=?";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, psl.getPedidoSalidaLineaPK().getIdArticulo());
                st.executeUpdate();
            }
            ok = true;
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        return ok;
    }
    
    /**
     * Orders of one customer, centre and warehouse created between two days, with their shipment.
     * The end day is extended to 23:59:59; an order with several shipments appears once per
     * shipment.
     */
    public List<PedidoSalida> getPedidosSalidaEstadoExpedicion(long idTercero, int idCentro, int idAlmacen, Date fechaIni, Date fechaFin){
        List<PedidoSalida> l = new ArrayList<>();
        String sql = "SELECT PS.estado, PS.idPedidoSalida, PS.fecha_creacion, E.idExpedicion, E.textoEstadoTracking, PS.numero, PS.serie,PS.su_pedido,PS.envio_provincia, PS.envio_poblacion, PS.envio_direccion, PS.envio_destinatario,PS.observaciones\n" +
                    "FROM PedidoSalida PS\n" +
                    "LEFT JOIN Expedicion E ON E.idPedidoSalida = PS.idPedidoSalida\n" +
                    "WHERE PS.idTercero = "+idTercero+" \n AND PS.idCentro = "+idCentro+"\nAND PS.idAlmacen = "+idAlmacen+"\n" +
                    "AND PS.fecha_creacion BETWEEN '"+Fecha.formateaFechaEng(fechaIni)+"' AND '"+Fecha.formateaFechaEng(fechaFin)+" 23:59:59'\n";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                   ResultSet rs = st.executeQuery()) {
                  while(rs.next()){
                     PedidoSalida ps = new PedidoSalida();
                     ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                     ps.setFechaCreacion(rs.getDate("fecha_creacion"));
                     // expedicion receives the shipment id; getInt gives 0 when the order has no
                     // shipment.
                     ps.setExpedicion(rs.getInt("idExpedicion"));
                     ps.setObservaciones(rs.getString("textoEstadoTracking"));
                     ps.setNumero(rs.getLong("numero"));
                     ps.setSerie(rs.getString("serie"));
                     ps.setSuPedido(rs.getString("su_pedido"));
                     ps.setEnvioProvincia(rs.getString("envio_provincia"));
                     ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                     ps.setEnvioDireccion(rs.getString("envio_direccion"));
                     ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
                     ps.setEstado(rs.getShort("estado"));
                     ps.setObservaciones(rs.getString("observaciones"));
                     // Centre and warehouse are copied from the arguments, since the query filters
                     // on them.
                     ps.setIdCentro(idCentro);
                     ps.setIdAlmacen(idAlmacen);
                     l.add(ps);
                  }
              }           
        } catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        return l; 
    } 
    
    
     /**
      * Orders of a centre and warehouse in one estado whose fechaPedido falls in the range.
      * fechaPedido holds the day as an integer yyyyMMdd, so the limits are the formatted dates
      * with '/' removed and are compared as numbers.
      */
     public List<PedidoSalida> getPedidosSalidaEstado(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, int estado){
        List<PedidoSalida> l = new ArrayList<>();
        String sql = "SELECT PS.idPedidoSalida, PS.fechaPedido, trim(concat_ws(' ', PS.serie, PS.numero)) as serie_num, PS.envio_provincia, PS.envio_poblacion, PS.envio_direccion, "
                + "PS.envio_destinatario, \nPS.idTercero, ifnull(T.razon_social, T.nombre_comercial) as nombreTienda \n"
                + "FROM PedidoSalida PS \n"
                + "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n"
                + "WHERE PS.idCentro = "+idCentro+"\n"
                + "AND PS.idAlmacen = "+idAlmacen+"\n"
                + "AND PS.fechaPedido BETWEEN "+Fecha.formateaFechaEng(fechaIni).replace("/", "")+" AND "+Fecha.formateaFechaEng(fechaFin).replace("/", "")+"\n"
                + "AND PS.estado="+estado+"\n"
                + "ORDER BY PS.fechaPedido ";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                   ResultSet rs = st.executeQuery()) {
                  while(rs.next()){
                     PedidoSalida ps = new PedidoSalida();
                     ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                     Date fecha = null;
                     // fechaPedido is read as text so it can be cut into year, month and day.
                     String fechaPedido = rs.getString("fechaPedido");
                     if (fechaPedido != null){
                     String s = "";
                        // yyyyMMdd -> yyyy-MM-dd
                        for (int i = 0; i < fechaPedido.length(); i++){
                           s += fechaPedido.charAt(i);
                           // Dashes are inserted after index 3 and after index 5: the digits
                           // 12345678 become 1234-56-78 before Fecha.convierteFechaEng parses
                           // them.
                           if (i == 3 ) s += "-";
                           if (i == 5) s+= "-";
                        }
                        // An empty fechaPedido leaves the date null.
                        if (!s.isEmpty())
                           fecha = Fecha.convierteFechaEng(s);
                     
                     }
                     ps.setFecha(fecha);
                     ps.setSerie(rs.getString("serie_num"));        
                     ps.setEnvioProvincia(rs.getString("envio_provincia"));
                     ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                     ps.setEnvioDireccion(rs.getString("envio_direccion"));
                     ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
                     ps.setIdCentro(idCentro);
                     ps.setIdAlmacen(idAlmacen);
                     ps.setIdTercero(new Tercero(rs.getLong("idTercero")));
                     // The store name is razon_social, or nombre_comercial when razon_social is
                     // NULL; an empty razon_social is kept as it is.
                     ps.getIdTercero().setRazonSocial(rs.getString("nombreTienda"));
                     l.add(ps);
                  }
              }           
        } catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        return l; 
     }   
    
    /**
     * Takes the next order number for a centre: it locks the counter row with the highest number
     * below 9999999 across all series, returns that series with the number plus one, and writes
     * the new value back. Example: rows (A, 120) and (B, 340) give series B with 341, and B's row
     * then holds 341. Returns null when the centre has no row or an error occurs; auto-commit is
     * switched on again before returning.
     */
    public PedidoSalida getContador(int idCentro) {
        
        PedidoSalida ps = null;
        String funcion = "contadorPS";
        // Locks the counter row so the next number is taken only once
        String sql = " SELECT serie, numero  FROM NumeracionPedidoSalida\n";
        // Counters at or above 9999999 are ignored, so a series that reached that value is no
        // longer chosen.
        sql += " WHERE idCentro = " + idCentro + " and numero < 9999999 \n";
        // Highest number first; on equal numbers the series sorting first wins.
        sql += " ORDER BY numero desc, serie ";
        sql += " FOR UPDATE " ;
        
        try{
            // Auto-commit must be off for FOR UPDATE to hold the lock until the commit below.
            conf.getConexion().getConexion().setAutoCommit(false);
            try(Statement st = conf.getConexion().createStatement(funcion)) {
               try(ResultSet rs = st.executeQuery(sql)){
                   if(rs.next()){
                      ps = new PedidoSalida();
                      ps.setSerie(rs.getString("serie"));
                      // The returned number is already the new one; the caller does not add 1
                      // again.
                      ps.setNumero(rs.getLong("numero") + 1);

                      // The series is quoted with Cadenas.SQLQuoted because this statement is
                      // plain text.
                      sql = " UPDATE NumeracionPedidoSalida " +
                            " SET numero = " + ps.getNumero() + " " +
                            " WHERE idCentro = " + idCentro + 
                            "    and serie = " + Cadenas.SQLQuoted(ps.getSerie());
                       try(Statement st2 = conf.getConexion().createStatement(funcion)) {
                          st2.execute(sql);
                       }
                       conf.getConexion().getConexion().commit();
                   }
               }
           }
           conf.getConexion().getConexion().commit();
       }catch (SQLException ex){
           // On error the SQL text is logged and ps is cleared, so the rollback below runs.
           conf.getLog().error(funcion + ": Error obtener n\u00famero de pedido: " + ex.getMessage() + "\nSQL-> " + sql);
           ps = null;
       }

       // Commits after success, rolls back otherwise; exceptions at this point are ignored.
       try{
            if(ps != null){
                conf.getConexion().getConexion().commit();
            } else{
                conf.getConexion().getConexion().rollback();
            }    
        }catch (SQLException ex) {
        }
        // Restores auto-commit so later statements on the shared connection commit on their own
        // again.
        try{
            conf.getConexion().getConexion().setAutoCommit(true);
        }catch (SQLException ex) {
        }
       
       return ps;
    }
    
    /**
     * Totals per customer, centre and warehouse of imported orders (with an ImpPedidoCliente row
     * and generadoPda 0) dated on the given day: order count, line count, blocked lines, articles
     * without volume or weight, litres, kilos, and the boxes and pallets they need. Each list
     * filter is skipped when empty; idCentro -1 means every centre.
     */
    public List<TerceroPedidos> getTerceroPedidosTotalizado(GregorianCalendar fecha, int idCentro, double volumenCaja, 
            double pesoCaja, double cajasPalet, List<Integer> agenciasTransporte, List<Integer> gruposTercero, List<Integer> tiendas){
        List<TerceroPedidos> l = new ArrayList<>();
        String whereCentro = "";
        String whereAgencias = "";
        String whereGrupoTerceros = "";
        String whereTiendas = "";
        
        if(idCentro!=-1){
            whereCentro = " and PS.idCentro = "+idCentro+" \n";
        }
        
        // List.toString gives '[3, 5]', which becomes '(3, 5)' for the IN clause; only integers
        // reach the text because the lists hold Integer.
        if(!agenciasTransporte.isEmpty()){
            whereAgencias = whereAgencias+ " and PS.idAgenciaTransporte IN "+agenciasTransporte.toString().replace("[", "(").replace("]", ")")+" \n";
        }

        // Group filter: customers belonging to any of the given groups.
        if(!gruposTercero.isEmpty()){
            whereGrupoTerceros = whereGrupoTerceros+ " and PS.idTercero IN (SELECT DISTINCT idTercero \n"
                    + "FROM GrupoTerceroTercero \n"
                    + "WHERE idGrupoTercero IN "+gruposTercero.toString().replace("[", "(").replace("]", ")")+") \n";
        }
        
        // Store filter: the listed customer ids directly.
        if(!tiendas.isEmpty()){
            whereTiendas = " and PS.idTercero IN "+tiendas.toString().replace("[", "(").replace("]", ")")+" \n";
        }

        // Boxes are ceil(total / box capacity), at least 1; pallets are boxes divided by boxes per
        // pallet. Example: 25 litres with volumenCaja 10 gives ceil(2.5) = 3 boxes, and with
        // cajasPalet 40 gives 0.075 pallets. A line is blocked when the customer lacks
        // NoBloqueoVentas and the article has bloqueoVentas 1 or a centre block row with empty
        // lote; blocked lines add nothing, and missing volume or weight counts as 100 per unit
        // before dividing by 1000.
        String sql = "SELECT TMP2.*, \n" +
                    " TMP2.cajasVolumen / "+cajasPalet+" as cajasPaletVolumen, \n"+
                    " TMP2.cajasPeso / "+cajasPalet+" as cajasPaletPeso \n"+
                    " FROM (SELECT TMP.*, \n"+
                    " if(ceil(TMP.volumenLitros / "+volumenCaja+" ) <= 0, 1, ceil(TMP.volumenLitros / "+volumenCaja+" )) as cajasVolumen, \n"+
                    " if(ceil(TMP.pesobrutokilos / "+pesoCaja+") <= 0, 1, ceil(TMP.pesobrutokilos / "+pesoCaja+")) as cajasPeso \n"+
                    " FROM (SELECT PS.fecha, PS.idTercero,PS.idCentro, PS.idAlmacen, T.razon_social, \n"+
                    "\t\tcount(distinct PS.idPedidoSalida) as pedidos, \n"+
                    "       round(sum(if(T.NoBloqueoVentas = 0 and (A.bloqueoVentas = 1 or ABV.idArticulo is not null), 0, \n"+
                    "            PSL.unidad1 * if(A.volumen<= 0, 100, A.volumen) / 1000 )),4)  as volumenLitros, \n"+
                    "       round(sum(if(T.NoBloqueoVentas = 0 and  (A.bloqueoVentas = 1 or ABV.idArticulo is not null), 0, \n"+
                    "            PSL.unidad1 * if(A.pesoBruto<= 0, 100, A.pesoBruto) / 1000)),3) as pesobrutokilos, \n"+
                    "       count(distinct PSL.idArticulo) as lineas, \n"+
                    "       sum(if(T.NoBloqueoVentas = 0 and (A.bloqueoVentas = 1 or ABV.idArticulo is not null), 1, 0)) as lineasBloqueadas, \n"+
                    "       sum(if(A.volumen <= 0, 1, 0)) as articulosSinVolumen, \n"+
                    "       sum(if(A.pesoBruto <= 0, 1, 0)) as articulosSinPeso, \n"+
                    "       concat(PS.idCentro, '.', C.nombre) as nombreCentro, concat(PS.idAlmacen, '.', CA.nombre) as nombreAlmacen, \n" +
                    "ifnull(if(ifnull(AT.nombre,'') = '', AT.razon_social, AT.nombre),'') as nombreAgenciaTransporte, GT.nombre as nombreGrupoTercero \n"+
                    " FROM PedidoSalida PS \n"+
                    "    INNER JOIN ImpPedidoCliente I ON I.idPedidoSalida = PS.idPedidoSalida \n"+
                    "    INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"+
                    "    INNER JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"+
                    "    INNER JOIN Tercero T ON T.idTercero = PS.idTercero \n"+
                    "    LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n"+
                    "    LEFT JOIN GrupoTerceroTercero GTT ON GTT.idTercero = PS.idTercero \n"+
                    "    LEFT JOIN GrupoTercero GT ON GT.idGrupoTercero = GTT.idGrupoTercero \n"+
                    "    LEFT JOIN ArticuloBloqueoVenta ABV ON ABV.idArticulo = PSL.idArticulo and \n" +
                    "                                          ABV.idCentro = PS.idCentro and \n" +
                    "                                          ABV.lote = '' \n"+
                    " LEFT JOIN Centro C on C.idCentro = PS.idCentro \n"+
                    " LEFT JOIN CentroAlmacen CA on CA.idCentro = PS.idCentro and CA.idAlmacen = PS.idAlmacen \n"+
                    " WHERE PS.fecha = ? and \n"+
                    "      PS.generadoPda = 0 \n" +
                     whereCentro + whereAgencias + whereGrupoTerceros + whereTiendas +
                    " GROUP BY PS.idTercero, PS.idCentro, PS.idAlmacen \n"+
                    " ORDER BY PS.idTercero) TMP ) TMP2";

        
           try{
                try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                    // The day is bound as a java.sql.Date built from the calendar and compared
                    // with PS.fecha for equality.
                    st.setDate(1, new java.sql.Date(fecha.getTimeInMillis()));

                    try(ResultSet rs = st.executeQuery()){
                        while (rs.next()) {
                          TerceroPedidos t = new TerceroPedidos();
                          t.setTercero(new Tercero());
                          t.getTercero().setIdTercero(rs.getLong("idTercero"));
                          t.getTercero().setRazonSocial(rs.getString("razon_social"));
                          // Centre and warehouse names arrive from SQL already in the form
                          // id.name.
                          t.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                          t.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                          t.getCentroAlmacen().setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                          t.setArticulosSinPeso(rs.getInt("articulosSinPeso"));
                          t.setArticulosSinVolumen(rs.getInt("articulosSinVolumen"));
                          t.setLineas(rs.getInt("lineas"));
                          t.setLineasBloqueadas(rs.getInt("lineasBloqueadas"));
                          t.setNumeroPedidos(rs.getInt("pedidos"));
                          t.setPesoBruto(rs.getDouble("pesobrutokilos"));
                          t.setVolumen(rs.getDouble("volumenLitros"));
                          t.setCajasVolumen(rs.getDouble("cajasVolumen"));
                          t.setCajasPeso(rs.getDouble("cajasPeso"));
                          t.setCajasPaletVolumen(rs.getDouble("cajasPaletVolumen"));
                          t.setCajasPaletPeso(rs.getDouble("cajasPaletPeso"));
                          t.setFecha(rs.getDate("fecha"));
                          t.setNombreAgenciaTransporte(rs.getString("nombreAgenciaTransporte"));
                          t.setNombreGrupoTercero(rs.getString("nombreGrupoTercero"));
                          l.add(t);
                        }
                    }
                }
            }catch(SQLException ex){
                // Errors go to the configuration log; the list then holds the rows read before the
                // failure.
                conf.getLog().error("getTerceroPedidosTotalizado -> + "+ex.getMessage());
            }    
        return l;
    }

    /**
     * Shortage report of an order for one operator: for each article still pending, the pending
     * quantity minus what that operator has on the route (PedidoSalidaRutaOperario), a storage
     * location to fetch it from, and the shortage split into boxes, units and kilos. ret is set OK
     * first and turned into an error when there is no shortage; SQL errors are printed and passed
     * to conf.getMensaje.
     */
    public FaltasPedido getFaltasPedido(int idPedidoSalida, int idUsuario, es.landezo.utiles.rest.Respuesta ret ) {
        String funcion = "PedidoSalidaController.getFaltasPedido";
        ret.respuestaOK();
        FaltasPedido falta = new FaltasPedido();
        
        boolean primeraVez = true;
        int idCentro = 0;
        int idCajas= 0, idKilos= 0, idUnid= 0;
        double cajas= 0, kilos= 0, unid= 0;
        double cajasUnid= 0, cajasKilos= 0, unidKilos= 0;
 
        try {
            // The order's centre limits the location search below; it stays 0 when the order is
            // not found.
            String sql = "SELECT idCentro FROM PedidoSalida WHERE idPedidoSalida = " + idPedidoSalida;
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if( rs.next() ) 
                idCentro = rs.getInt("idCentro");
                
            // Averiguamos el idUnidad de cajas, unidades y kilos
            sql = "select idUnidad from Unidad where idTipoUnidad = 2";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next())
                idCajas = rs.getInt("idUnidad");
            sql = "select idUnidad from Unidad where idTipoUnidad = 4";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next())
                idUnid = rs.getInt("idUnidad");
            sql = "select idUnidad from Unidad where idTipoUnidad = 3";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next())
                idKilos = rs.getInt("idUnidad");
                    
            // Shortage is pending minus quantity on the operator's route: 12 pending with 5 on the
            // route gives 7, and articles with nothing on the route keep the full pending amount.
            // faltasCajas, faltasKilos and faltasUnid start equal to faltas and are recomputed
            // later; the location columns are placeholders. HAVING drops articles with zero
            // shortage.
            sql = "SELECT\n" +
                    "PDTE.idArticulo, A.descripcion, A.referencia, PDTE.pendiente, STOCK.stock_recoger as recoger,\n" +
                    "       (PDTE.pendiente - ifnull(STOCK.stock_recoger, 0)) as faltas,\n" +
                    "       (PDTE.pendiente - ifnull(STOCK.stock_recoger, 0)) as faltasCajas,\n" +
                    "       (PDTE.pendiente - ifnull(STOCK.stock_recoger, 0)) as faltasKilos,\n" +
                    "       (PDTE.pendiente - ifnull(STOCK.stock_recoger, 0)) as faltasUnid,\n" +
                    "        00 as idCentro, 00 as idAlmacen,\n" +
                    "        00 as idZona, 00 as idCalle, 00 as idSeccion, 00 as idNivel,\n" +
                    "        ltrim(space(5)) as idHueco, 00 as idSubHueco,\n" +
                    "        T.razon_social as nombreTercero,\n" +
                    "        ifnull(TC.nombre, '') as nombreCentro,\n" +
                    "        PS.fecha, PS.serie, PS.numero\n" +
                    " FROM ( SELECT idArticulo, sum(unidad1 - serv_unidad1) as pendiente\n" +
                    "        FROM PedidoSalidaLinea\n" +
                    "        WHERE idPedidoSalida = " + idPedidoSalida + " and\n" +
                    "              serv_unidad1 < unidad1 and\n" +
                    "              unidad1 > 0\n" +
                    "        GROUP BY idArticulo ) PDTE\n" +
                    "    LEFT JOIN ( SELECT idArticulo, sum(unidad1) as stock_recoger\n" +
                    "                FROM PedidoSalidaRutaOperario\n" +
                    "                WHERE idPedidoSalida = " + idPedidoSalida + " and\n" +
                    "                      idUsuario = " + idUsuario + "\n" +
                    "                GROUP BY idArticulo ) STOCK ON STOCK.idArticulo = PDTE.idArticulo\n" +
                    "    LEFT JOIN Articulo A ON A.idArticulo = PDTE.idArticulo\n" +
                    "    LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = " + idPedidoSalida + "\n" +
                    "    LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n" +
                    "    LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro\n" +
                    " HAVING faltas <> 0";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while( rs.next() ) {
                // The header is filled from the first row only; every row carries the same order
                // data.
                if (primeraVez) {
                    falta.setCabecera(new CabeceraFaltasPedido());
                    falta.getCabecera().setFecha(rs.getDate( "fecha"));
                    falta.getCabecera().setFechaFormateada( Fecha.formateaFecha( rs.getDate( "fecha")));
                    falta.getCabecera().setNombreCentro( rs.getString( "nombreCentro"));
                    falta.getCabecera().setNombreTercero( rs.getString( "nombreTercero"));
                    falta.getCabecera().setNumero( rs.getLong( "numero"));
                    falta.getCabecera().setSerie(rs.getString("serie"));
                    falta.setLineas(new ArrayList<>());
                    primeraVez = false;
                }
                // Each article becomes one report line with raw values and their text rounded to
                // two decimals by Cadenas.formateaNumeroES.
                FaltasPedidoLineas linea = new FaltasPedidoLineas();
                linea.setIdArticulo(rs.getString("idArticulo"));
                linea.setDescripcion(rs.getString("descripcion"));
                linea.setReferencia(rs.getString("referencia"));
                linea.setPendiente(rs.getDouble("pendiente"));
                linea.setPendienteRedondeado( Cadenas.formateaNumeroES( rs.getDouble("pendiente"), 2));
                linea.setRecoger(rs.getDouble("recoger"));
                linea.setRecogerRedondeado( Cadenas.formateaNumeroES( rs.getDouble("recoger"), 2));
                linea.setFaltas(rs.getDouble("faltas"));
                linea.setFaltasRedondeado( Cadenas.formateaNumeroES( rs.getDouble("faltas"), 2));
                linea.setFaltasCajas(rs.getDouble("faltasCajas"));
                linea.setFaltasCajasRedondeado(Cadenas.formateaNumeroES( rs.getDouble( "faltasCajas"), 2));
                linea.setFaltasKilos(rs.getDouble("faltasKilos"));
                linea.setFaltasKilosRedondeado(Cadenas.formateaNumeroES( rs.getDouble( "faltasKilos"), 2));
                linea.setFaltasUnid(rs.getDouble("faltasUnid"));
                linea.setFaltasUnidRedondeado(Cadenas.formateaNumeroES( rs.getDouble( "faltasUnid"), 2));
                linea.setIdCentro(rs.getInt("idCentro"));
                linea.setIdAlmacen(rs.getInt("idAlmacen"));
                linea.setIdZona(rs.getInt("idZona"));
                linea.setIdCalle(rs.getInt("idCalle"));
                linea.setIdSeccion(rs.getInt("idSeccion"));
                linea.setIdNivel(rs.getInt("idNivel"));
                linea.setIdHueco(rs.getString("idHueco"));
                linea.setIdSubHueco(rs.getString("idSubHueco"));

                falta.getLineas().add(linea);
            }    
            // falta.getLineas() stays null when the query returned nothing, so both null and empty
            // mean no shortages.
            if( falta.getLineas() != null && !falta.getLineas().isEmpty()) {
                for(FaltasPedidoLineas linea : falta.getLineas()) {
                // Rellenamos ubicaciones           
                    sql = "SELECT AH.* \n" +
                            "FROM ArticuloHueco AH \n" +
                            " INNER JOIN Hueco H on AH.idCentro = H.idCentro and \n" +
                            "                       AH.idAlmacen = H.idAlmacen and \n" +
                            "                       AH.idZona = H.idZona and \n" +
                            "                       AH.idCalle = H.idCalle and \n" +
                            "                       AH.idSeccion = H.idSeccion and \n" +
                            "                       AH.idNivel = H.idNivel and \n" +
                            "                       AH.idHueco = H.idHueco and \n" +
                            "                       AH.idSubhueco = H.idSubhueco and \n" +
                            "                       H.tipoHueco in (2) and  -- almacenamiento\n" +
                            "                       H.idZona <> 0  -- no quiero huecos especiales\n" +
                            " LEFT JOIN Calle C ON  C.idCentro = H.idCentro and \n" +
                            "                       C.idAlmacen = H.idAlmacen and \n" +
                            "                       C.idZona = H.idZona and \n" +
                            "                       C.idCalle = H.idCalle \n" +
                            "WHERE AH.idCentro = " + idCentro + " and AH.idArticulo = ?\n" +
                            "ORDER BY ifnull(fechaCaducidad, '9999-01-01'), fechaColocacion, lote \n" +
                            "LIMIT 1";
                    // First storage location of the article in the order's centre: only holes of
                    // tipoHueco 2 outside zone 0, earliest expiry first with no expiry last, then
                    // placement date and lot.
                    st = this.conf.getConexion().getConexion().prepareStatement(sql);
                    st.setString(1, linea.getIdArticulo());
                    rs = st.executeQuery();
                    // Without a location the zero placeholders from the first query remain.
                    if( rs.next() ) {
                        linea.setIdCentro( rs.getInt( "idCentro"));
                        linea.setIdAlmacen( rs.getInt("idAlmacen"));
                        linea.setIdZona( rs.getInt("idZona"));
                        linea.setIdCalle( rs.getInt("idCalle"));
                        linea.setIdSeccion( rs.getInt("idSeccion"));
                        linea.setIdNivel( rs.getInt("idNivel"));
                        linea.setIdHueco( rs.getString( "idHueco"));
                        linea.setIdSubHueco( rs.getString( "idSubHueco"));
                    }

                    // The conversion results are reset before each article, so values of the
                    // previous line never carry over.
                    cajas = 0; unid = 0; kilos = 0;
                    // The result is expected as 'boxes#kilos#units' text; any other shape leaves
                    // all three at 0.
                    String res = Comun.conversionesLlinares(conf, linea.getIdArticulo(), linea.getFaltas(), cajas, kilos,
                            unid , idCajas, idKilos, idUnid);
                    if( res != null && !res.isEmpty() && res.split("#").length == 3) {
                        String[] s = res.split("#");
                        cajas = Double.parseDouble(s[0]);
                        kilos = Double.parseDouble(s[1]);
                        unid = Double.parseDouble(s[2]);
                    }
                    // The box figure is stored from the conversion before being cut into whole and
                    // fractional parts below.
                    linea.setFaltasCajas(cajas);
                    
                    // obtenemos las relaciones de las conversiones teniendo en cuenta que no todas las podremos obtener
                    cajasUnid = 0;  cajasKilos = 0; unidKilos = 0;
                    // Ratios between units are derived only from non-zero denominators; a missing
                    // conversion leaves its ratio at 0.
                    if( cajas != 0) {
                        cajasUnid = unid / cajas;
                        cajasKilos = kilos / cajas;
                    }
                    if( unid != 0) {
                        unidKilos = kilos / unid;
                    }
                    
                    // The shortage is expressed as whole boxes, and the fractional remainder is
                    // passed on as units, or as kilos when there is no unit ratio. Example, if
                    // truncateSafely drops the fraction: 2.5 boxes at 10 units per box give 2
                    // boxes and a remainder of 5 units.
                    if( cajas != 0) {
                        linea.setFaltasCajas( Matematicas.truncateSafely(cajas));
                        linea.setFaltasCajasRedondeado(Cadenas.formateaNumeroES( linea.getFaltasCajas(), 2));
                        cajas = cajas - linea.getFaltasCajas();
                        unid = 0; kilos = 0;
                        if( cajasUnid != 0) {
                            unid = Matematicas.redondea(cajas * cajasUnid, 2);
                        } else if( cajasKilos != 0) {
                            kilos = Matematicas.redondea(cajas * cajasKilos, 2);
                        }
                    }

                    // Likewise whole units are kept and the remainder of a unit becomes kilos: 5.4
                    // units at 0.5 kilos per unit would give 5 units and 0.2 kilos.
                    if( unid != 0) {
                        linea.setFaltasUnid( Matematicas.truncateSafely(unid));
                        linea.setFaltasUnidRedondeado(Cadenas.formateaNumeroES( linea.getFaltasUnid(), 2));
                        unid = unid - linea.getFaltasUnid();
                        kilos = 0;
                        if( unidKilos != 0) {
                            kilos = Matematicas.redondea(unid * unidKilos, 2);
                        }
                    }

                    // When boxes or units were found, kilos hold only what remains after them, not
                    // the full shortage weight.
                    linea.setFaltasKilos( kilos);
                    linea.setFaltasKilosRedondeado(Cadenas.formateaNumeroES( linea.getFaltasKilos(), 2));
                }
            } else {
                // The report object is still returned, with no lines and no header.
                ret.respuestaError( "No hay faltas en el pedido");
            }

            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
        }

        return falta;
    }
    
    /**
     * Article detail behind getTerceroPedidosTotalizado for one customer, centre, warehouse and
     * day. opcionCondicion 0 groups by article and totals litres and kilos the same way; 1 lists
     * blocked lines, 2 lines whose article has no volume, 3 lines whose article has no weight,
     * each one row per line with zero totals; any other value lists every line.
     */
    public List<Articulo> getArticulosPedidosTotalizados(
            int idCentro, 
            int idAlmacen, 
            long idTercero,
            Date fecha,
            int opcionCondicion) {
        List<Articulo> l = new ArrayList<>();
        
        String condicion = "";
        switch (opcionCondicion) {
            case 1: 
                condicion = " and T.NoBloqueoVentas = 0 and (A.bloqueoVentas = 1 or ABV.idArticulo is not null)";
                break;
            case 2: 
                condicion = " and A.volumen <= 0";
                break;
            case 3: 
                condicion = " and A.pesoBruto <= 0";
                break;
            default:
                break;
        }
        
        String select = "";
        // Only the grouped option computes litres and kilos; the others return constant zeros
        // under the same aliases, so the reading loop works for every option.
        if( opcionCondicion == 0) {
            // solo se totalizan litros y kilos cuando se agrupa por artículo
            select = ",\n" +
                    "round(sum(if(T.NoBloqueoVentas = 0 and (A.bloqueoVentas = 1 or ABV.idArticulo is not null), 0, PSL.unidad1 * if(A.volumen<= 0, 100, A.volumen) / 1000 )),4)  as volumenLitros, \n" +
                    "round(sum(if(T.NoBloqueoVentas = 0 and  (A.bloqueoVentas = 1 or ABV.idArticulo is not null), 0, PSL.unidad1 * if(A.pesoBruto<= 0, 100, A.pesoBruto) / 1000)),3) as pesobrutokilos";
        } else {
            select = ",\n0 as volumenLitros, 0 as pesobrutokilos\n";
        }
        
        String sql =" SELECT PSL.idArticulo, A.descripcion, A.referencia, A.codigo_barras " +
                select + 
                " FROM PedidoSalida PS \n" +
                " LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida\n" + 
                " LEFT JOIN Articulo A on A.idArticulo = PSL.idArticulo\n";
        
        // el tercero y el bloqueo de venta solo se necesitan para las opciones que los consultan
        if( opcionCondicion == 1 || opcionCondicion == 0) {
            sql = sql +  " LEFT JOIN Tercero T on T.idTercero = PS.idTercero\n" +
                   " LEFT JOIN ArticuloBloqueoVenta ABV ON ABV.idArticulo = PSL.idArticulo and \n" +
                   "                                          ABV.idCentro = PS.idCentro and \n" +
                   "                                          ABV.lote = '' \n";
        }
        // fecha is concatenated through its toString(); a java.sql.Date renders as yyyy-mm-dd, the
        // form the comparison with PS.fecha relies on. All ids are concatenated too.
        sql = sql + " where PS.fecha = '" +  fecha + "' and PS.generadoPda = 0 and PS.idTercero = " + idTercero + 
                " and PS.idCentro = " + idCentro + " and PS.idAlmacen = " + idAlmacen + condicion;
        // Without grouping, an article appears once per order line that matches.
        if( opcionCondicion == 0)
            sql = sql + "\n GROUP BY PSL.idArticulo";
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            while ( rs.next()) {
                // Volume and weight receive litres and kilos, or 0 when not grouping.
                Articulo a = new Articulo(rs.getString( "idArticulo"));
                a.setReferencia( rs.getString( "referencia"));
                a.setDescripcion( rs.getString( "descripcion"));
                a.setCodigoBarras( rs.getString( "codigo_barras"));
                a.setVolumen( rs.getBigDecimal( "volumenLitros"));
                a.setPesoBruto( rs.getBigDecimal( "pesobrutokilos"));
                l.add( a);
            }
        } catch (SQLException e) {
            this.conf.getLog().error(e.getMessage());
        }
        return l;
    }
    
    
    /**
     * Loads one order with display names and its lines, filtering optionally by series with number
     * (only when numero > 0), by su_pedido and by pedidoERP. With no filter the query has only
     * 'where 1 = 1' and the first order returned is taken. Returns null when nothing matches or
     * the query fails.
     */
    public PedidoSalida getPedidoSalidaDetalleSuPedido(String serie, int numero, String suPedido, String pedidoERP) {
        PedidoSalida ps = null;
        
        // A null series is bound as empty, so numero > 0 without series only finds orders whose
        // series is empty.
        if( serie == null)
            serie = "";
        try {
            String sql = "SELECT ps.*,tipoped.descripcion as tipopeddescripcion,\n" +
                    "C.nombre as nombreCentro,\n" +
                    "CA.nombre as nombreAlmacen,\n" +
                    "ER.nombre as nombreEmpresaRemitente, \n" +
                    "P.nombre as nombrePais, \n" +
                    "AT.nombre as nombreAgenciaTransporte,\n" + 
                    "TW.nombre as nombreTiendaWeb,TW.urlPedido as urlPedido, \n" +
                    "IPCL.FormaDePago \n" + 
                    "FROM PedidoSalida ps \n" + 
                    "left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\n" + 
                    "left join Tercero ter on ps.idTercero=ter.idTercero\n" + 
                    "left join TerceroCentro terc on ps.idTerceroCentro=terc.idTerceroCentro\n" +
                    "left join Centro C on C.idCentro = ps.idCentro \n" +
                    "left join CentroAlmacen CA on CA.idCentro = ps.idCentro AND CA.idAlmacen = ps.idAlmacen \n" +
                    "left join EmpresaRemitente ER on ER.idEmpresaRemitente = ps.idEmpresaRemitente \n" +
                    "left join Pais P on P.idPais= ps.envio_idPais \n" +
                    "left join AgenciaTransporte AT on AT.idAgenciaTransporte= ps.idAgenciaTransporte \n" +
                    "left join TiendaWeb TW on TW.idTiendaWeb= ps.idTiendaWeb \n" +
                    "left join ImpPedidoCliente IPCL on IPCL.serie = ps.serie and IPCL.numero = ps.numero \n" +
                    
                    "where 1 = 1 \n";
            
            // valores de texto que se pasan como parámetros de la consulta
            List<String> parametros = new ArrayList<>();
            
            // The series '?' is added first, then su_pedido, then pedidoERP, matching their place
            // in the text.
            if( numero > 0) {
                sql += "AND ps.serie = ?\n"
                    +"AND ps.numero = " + numero + "\n";
                parametros.add( serie);
            }
            
            if( suPedido != null && !suPedido.isEmpty()) {
                sql += "AND ps.su_pedido = ?\n";
                parametros.add( suPedido);
            }
            
            if( pedidoERP != null && !pedidoERP.isEmpty()) {
                sql += " AND ps.pedidoERP = ?\n";
                parametros.add( pedidoERP);
            }
            
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                for( int i = 0; i < parametros.size(); i++) {
                    st.setString( i + 1, parametros.get( i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()){
                        ps = new PedidoSalida();
                        ps.setIdPedidoSalida( rs.getInt( "idPedidoSalida"));
                        ps.setSerie( rs.getString( "serie"));
                        ps.setNumero( rs.getLong( "numero"));
                        ps.setFecha( rs.getDate( "fecha"));
                        ps.setSuPedido( rs.getString( "su_pedido"));
                        ps.setPedidoERP( rs.getString( "pedidoERP"));
                        ps.setIdCentro( rs.getInt( "idCentro"));
                        ps.setNombreCentro( rs.getString("nombreCentro"));
                        ps.setIdAlmacen( rs.getInt( "idAlmacen"));
                        ps.setNombreAlmacen( rs.getString( "nombreAlmacen"));
                        ps.setIdEmpresaRemitente( new EmpresaRemitente( rs.getInt( "idEmpresaRemitente")));
                        ps.getIdEmpresaRemitente().setNombre( rs.getString("nombreEmpresaRemitente"));
                        // The country object is built with id and name from this row.
                        ps.setEnvioIdpais( new Pais( rs.getString( "envio_idPais"), rs.getString( "nombrePais"), false));
                        ps.setObservaciones( rs.getString("observaciones"));
                        ps.setIdAgenciaTransporte( new AgenciaTransporte( rs.getInt( "idAgenciaTransporte")));
                        ps.getIdAgenciaTransporte().setNombre( rs.getString( "nombreAgenciaTransporte"));
                        ps.setTiendaWeb( new TiendaWeb( rs.getInt( "idTiendaWeb")));
                        ps.getTiendaWeb().setNombre( rs.getString( "nombreTiendaWeb"));
                        ps.getTiendaWeb().setUrlPedido( rs.getString( "urlPedido"));
                        // The shop's order URL template has <ID> replaced by the order's
                        // pedidoERP.
                        if( ps.getTiendaWeb().getUrlPedido() != null) {
                            ps.getTiendaWeb().setUrlPedido( ps.getTiendaWeb().getUrlPedido().replace( "<ID>", ps.getPedidoERP()));
                        }
                        ps.setCentroRecogida( rs.getString("centroRecogida"));
                        ps.setEnvioDestinatario( rs.getString("envio_destinatario"));
                        ps.setEnviopersonaContacto( rs.getString("envio_personaContacto"));
                        ps.setEnvioDireccion( rs.getString("envio_direccion"));
                        ps.setEnvioPoblacion( rs.getString("envio_poblacion"));
                        ps.setEnvioProvincia( rs.getString("envio_provincia"));
                        ps.setEnvioCodigoPostal( rs.getString("envio_codigo_postal"));
                        ps.setEnvioTelefono( rs.getString("envio_telefono"));
                        ps.setEnvioDni( rs.getString("envio_dni"));
                        ps.setEnvioEmail( rs.getString("envio_email"));
                        ps.setEnvioObservaciones( rs.getString( "envio_observaciones"));
                        ps.setDireccionFacturacionNombre( rs.getString( "direccionFacturacionNombre"));
                        ps.setDireccionFacturacionDomicilio( rs.getString( "direccionFacturacionDomicilio"));
                        ps.setDireccionFacturacionPoblacion( rs.getString( "direccionFacturacionPoblacion"));
                        ps.setDireccionFacturacionProvincia( rs.getString( "direccionFacturacionProvincia"));
                        ps.setDireccionFacturacionCP( rs.getString( "direccionFacturacionCP"));
                        ps.setDireccionFacturacionDni( rs.getString( "direccionFacturacionDni"));
                        ps.setDireccionFacturacionTelefono( rs.getString( "direccionFacturacionTelefono"));
                        ps.setDireccionFacturacionObservaciones( rs.getString( "direccionFacturacionObservaciones"));
                        ps.setDireccionFacturacionPerContac( rs.getString( "direccionFacturacionPerContac"));
                        
                        // nVale carries the payment method of the imported order joined by series
                        // and number.
                        ps.setnVale( rs.getString("FormaDePago"));
                        
                        // The lines are loaded by a second query on the same connection while this
                        // result set is still open.
                        ps.setPedidoSalidaLineaList( getLineasPedidoSalida( rs.getInt("idPedidoSalida")));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println( e.getMessage());
        }
        return ps;
    }

    /**
     * Change log of one order with user name, centre and warehouse names and the previous and new
     * agency names.
     */
    public List<PedidoSalidaLog> getPedidoSalidaLog(int idPedidoSalida) {
        List<PedidoSalidaLog> l = new ArrayList<>();

        try {
            // An agency name is its razon_social, or its identificacion when razon_social is
            // empty.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT PSL.*, U.username, C.nombre as nombreCentro, CA.nombre as nombreAlmacen, if(ATANT.razon_social = '',ATANT.identificacion,ATANT.razon_social) as nombreAgenciaTransporteAnt, if(ATNEW.razon_social = '',ATNEW.identificacion,ATNEW.razon_social) as nombreAgenciaTransporteNew\n"
                + "FROM PedidoSalidaLog PSL\n"
                + "LEFT JOIN Usuario U ON U.idUsuario = PSL.idUsuario\n"
                + "LEFT JOIN Centro C ON C.idCentro = PSL.idCentro\n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = PSL.idCentro AND CA.idAlmacen = PSL.idAlmacen\n"
                + "LEFT JOIN AgenciaTransporte ATANT ON ATANT.idAgenciaTransporte = PSL.idAgenciaTransporteAnt\n"
                + "LEFT JOIN AgenciaTransporte ATNEW ON ATNEW.idAgenciaTransporte = PSL.idAgenciaTransporteNew\n"
                + "WHERE idPedidoSalida = ?")) {
                st.setInt(1, idPedidoSalida);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        PedidoSalidaLog ps = new PedidoSalidaLog();

                        ps.setFechaCreacion(rs.getDate("fechaCreacion"));
                        ps.setIdAgenciaTransporteAnt(rs.getInt("idAgenciaTransporteAnt"));
                        ps.setIdAgenciaTransporteNew(rs.getInt("idAgenciaTransporteNew"));
                        ps.setIdAlmacen(rs.getInt("idAlmacen"));
                        ps.setIdCentro(rs.getInt("idCentro"));
                        ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                        ps.setIdPedidoSalidaLog(rs.getInt("idPedidoSalidaLog"));
                        ps.setIdUsuario(rs.getInt("idUsuario"));
                        ps.setPrograma(rs.getString("programa"));
                        ps.setUsername(rs.getString("username"));
                        ps.setNombreCentro(rs.getString("nombreCentro"));
                        ps.setNombreAlmacen(rs.getString("nombreAlmacen"));
                        ps.setNombreAgenciaTransporteAnt(rs.getString("nombreAgenciaTransporteAnt"));
                        ps.setNombreAgenciaTransporteNew(rs.getString("nombreAgenciaTransporteNew"));

                        l.add(ps);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Maps the base log columns by bare name; prefijo is not applied to any of them, and the name
     * columns are not read.
     */
    public static PedidoSalidaLog rellenaPedidoSalidaLog(ResultSet rs, String prefijo) {
        PedidoSalidaLog ps = new PedidoSalidaLog();
        try {
            ps.setFechaCreacion(rs.getDate("fechaCreacion"));
            ps.setIdAgenciaTransporteAnt(rs.getInt("idAgenciaTransporteAnt"));
            ps.setIdAgenciaTransporteNew(rs.getInt("idAgenciaTransporteNew"));
            ps.setIdAlmacen(rs.getInt("idAlmacen"));
            ps.setIdCentro(rs.getInt("idCentro"));
            ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
            ps.setIdPedidoSalidaLog(rs.getInt("idPedidoSalidaLog"));
            ps.setIdUsuario(rs.getInt("idUsuario"));
            ps.setPrograma(rs.getString("programa"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return ps;
    }
    
    /**
     * Fills a tracking URL template: [tracking], [cp] and [any] are replaced by the tracking code,
     * postal code and year, each null turned into an empty string. Example: 'n=[tracking]&c=[cp]'
     * with X1 and 12345 gives 'n=X1&c=12345'.
     */
    public static String getUrlSeguimiento(String tracking, String codigoPostal, String anio, String urlSeguimiento) {
        if (tracking == null)
            tracking = "";
        if (urlSeguimiento == null)
            urlSeguimiento = "";
        if (anio == null)
            anio = "";
        if (codigoPostal == null)
            codigoPostal = "";

        // The brackets are escaped because replaceAll takes a regular expression as its pattern.
        return urlSeguimiento.replaceAll("\\[tracking\\]", tracking).replaceAll("\\[cp\\]", codigoPostal).replaceAll("\\[any\\]", anio);
    }

    /**
     * Tracking entries of every shipment of the order, newest modification first, each with a URL
     * built from the order agency's template, the order's postal code and year, and the tracking
     * history.
     */
    public List<ExpedicionTracking> getUrlSeguimiento(int idPedidoSalida) {
        List<ExpedicionTracking> urls = new ArrayList<>();

        try {
            // The agency and its URL template come from the order, not from the shipment.
            String sql = "SELECT E.idExpedicion, E.fecha_cierre, E.tracking , PS.envio_codigo_postal as codigoPostal, year(PS.fecha) as anio, AT.url_seguimiento, if(AT.nombre = '', AT.identificacion, AT.nombre) as nombreAgenciaTransporte, E.idCentro, C.nombre as nombreCentro, E.idAlmacen, CA.nombre as nombreAlmacen, U.username,\n"
                + "(case ifnull(E.estado,-1) WHEN 1 THEN 'Cerrado' \n"
                + "WHEN 1 THEN 'Cerrado' \n"
                + "WHEN 0 THEN 'En proceso'\n"
                + "WHEN 2 THEN 'Anulado' \n"
                + "WHEN 4 THEN 'Pdte. Verificacion' \n"
                + "WHEN -1 THEN ''\n"
                + "ELSE 'En proceso'\n"
                + "end) as nombre_estado,E.textoEstadoTracking, E.fecha_ult_modif, \n"
                + "E.fecha_actualizacion_tracking \n"
                + "FROM Expedicion E\n"
                + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n"
                + "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte\n"
                + "LEFT JOIN Centro C ON C.idCentro = E.idCentro\n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = E.idCentro AND CA.idAlmacen = E.idAlmacen\n"
                + "LEFT JOIN Usuario U ON U.idUsuario = E.idUsuario\n"
                + "WHERE E.idPedidoSalida = " + idPedidoSalida + " \n"
                + "ORDER BY E.fecha_ult_modif DESC;";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    // One ExpedicionController serves every row of this result.
                    ExpedicionController ctl = new ExpedicionController(conf);

                    while (rs.next()) {
                        ExpedicionTracking et = new ExpedicionTracking();
                        et.setIdExpedicion(rs.getInt("idExpedicion"));
                        et.setAgenciaTransporte(rs.getString("nombreAgenciaTransporte"));
                        et.setTracking(rs.getString("tracking"));
                        et.setUrlTracking(getUrlSeguimiento(rs.getString("tracking"), rs.getString("codigoPostal"), rs.getString("anio"), rs.getString("url_seguimiento")));
                        // The tracking history is loaded with another query per shipment.
                        et.setLog(ctl.getExpedicionEstadoTracking(et.getIdExpedicion()));
                        et.setIdCentro(rs.getInt("idCentro"));
                        et.setNombreCentro(rs.getString("nombreCentro"));
                        et.setIdAlmacen(rs.getInt("idAlmacen"));
                        et.setNombreAlmacen(rs.getString("nombreAlmacen"));
                        et.setUsername(rs.getString("username"));
                        et.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                        et.setEstado(rs.getString("nombre_estado"));
                        et.setEstadoEnvio(rs.getString("textoEstadoTracking"));
                        et.setFechaEstado(rs.getTimestamp("fecha_ult_modif"));
                        et.setFechaActualizacionTracking(rs.getTimestamp("fecha_actualizacion_tracking"));
                        
                        urls.add(et);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return urls;
    }
    
    /**
     * Asks the remote server to unblock orders: a Peticion with the credentials, method
     * desBloquearPedidos, the orders as JSON and the order type as text is posted to the server's
     * 'post' endpoint, and the Respuesta that CallREST.post returns is handed back.
     */
    public Respuesta desbloquearPedidos(ListaPedidosBorrar pedidos, int tipoPedido, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;

        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("desBloquearPedidos");
        p.setParametro1(CallREST.objectToJson(pedidos));
        p.setParametro2(String.valueOf(tipoPedido));

        // The server URL is taken from the entity Configuracion passed in, not from the
        // controller's conf.
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return r;
    }

    /**
     * Same request as desbloquearPedidos, with method bloquearPedidos.
     */
    public Respuesta bloquearPedidos(ListaPedidosBorrar pedidos, int tipoPedido, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;

        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("bloquearPedidos");
        p.setParametro1(CallREST.objectToJson(pedidos));
        p.setParametro2(String.valueOf(tipoPedido));

        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return r;
    }
    
    /**
     * Id of the order with that series and number, or 0 when none exists or the query fails.
     */
    public int getIdPedidoSalida(String serie, int numero) {
        int idPedidoSalida = 0;
        
        try {
            // The series is bound, the number concatenated.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT idPedidoSalida FROM PedidoSalida WHERE serie = ? AND numero = " + numero)) {
                st.setString(1, serie);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        idPedidoSalida = rs.getInt("idPedidoSalida");
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return idPedidoSalida;
    }

    /**
     * One line of an order with its article, plus the order's 'serie/numero' text and the
     * customer's code and name. Returns null when the line does not exist.
     */
    public PedidoSalidaLinea getLineasPedidoSalida(Integer idPedidoSalida, String idArticulo) {
        PedidoSalidaLinea l = null;

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT psl.*, if(ps.numero > 0, concat_ws('/', ps.serie , ps.numero), '') as serie_numero, t.cod_cliente, t.razon_social, a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion , " + FamiliaController.SQL_FAMILIA + ", " + MarcaController.SQL_MARCA + "," + TerceroController.SQL + "\n"
                    + "FROM PedidoSalidaLinea psl \n"
                    + "left join Articulo a on a.idArticulo=psl.idArticulo \n"
                    + "left join Familia f on f.idFamilia=a.idFamilia \n"
                    + "left join Marca m on m.idMarca=a.idMarca \n"
                    + "left join Tercero ter on ter.idTercero=a.idTercero \n"
                    + "inner join PedidoSalida ps on ps.idPedidoSalida = psl.idPedidoSalida \n"
                    + "left join Tercero t on t.idTercero = ps.idTercero \n"
                    + "where psl.idPedidoSalida=? and psl.idArticulo=?")) {
                st.setInt(1, idPedidoSalida);
                st.setString(2, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        l = rellenaPedidoSalidaLinea(rs, "");
                        // The parent order object carries only its id, the series text and a
                        // customer with code and name.
                        l.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        // The series field holds 'serie/numero', or an empty string when the
                        // number is 0.
                        l.getPedidoSalida().setSerie(rs.getString("serie_numero"));
                        l.getPedidoSalida().setIdTercero(new Tercero());
                        l.getPedidoSalida().getIdTercero().setCodCliente(rs.getString("cod_cliente"));
                        l.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }
    
    
    /**
     * Devuelve el número de pedidos de salida pendientes de un tercero
     * @param idTercero Tercero al que le buscamos los pedidos de salida pendientes
     * @return int
     */
    public int getTotalPedidosSalidaPendientes(long idTercero)
    {
        // Number of open (estado 0) orders of a customer; 0 also when the query fails.
        int totalPedidosSalidaPendientes = 0;
        
        String sql = "SELECT count(distinct(idPedidoSalida)) as totalPedidosSalidaPendientes\n"
                + "FROM PedidoSalida \n"
                + "WHERE estado = 0 and idTercero = " + idTercero;
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
                try (ResultSet rs = st.executeQuery()){
                    if (rs.next()){
                        totalPedidosSalidaPendientes = rs.getInt("totalPedidosSalidaPendientes");
                    }
                    
                }                
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return totalPedidosSalidaPendientes;
    }
    
    /**
     * Extrae el id del pedido numérico de una cadena que contenga letras y números.
     * @param pedido cadena que contiene número de pedido más caracteres locales
     * @return Id numérico del pedido
     */
    public static long getIdPedido(String pedido){
        // Drops every leading non-digit character and parses the rest: 'PV00123' gives 123. Only
        // leading characters are removed, so whatever follows the first digit is passed to
        // Cadenas.parseLong unchanged, with 0 as its default.
        if (pedido == null) pedido = "";
        while (!pedido.isEmpty() && !Character.isDigit(pedido.charAt(0))) {
            if (pedido.length() > 1) pedido = pedido.substring(1);
            else pedido = "";
        }
        return Cadenas.parseLong(pedido, 0L);
    }
    
    
    /**
     * Devuelve los pedido de salida
     * @param idCentro Centro del stock
     * @param idAlmacen Almacen del stock
     * @return lista Lista de PedidoSalida
     */
    public List<PedidoSalida> getPedidosSalidaPendienteServir(int idCentro, int idAlmacen, boolean mostrarCerrados, GregorianCalendar ini, GregorianCalendar fin, int idClasificacion){
        // Orders of a centre and warehouse still to serve, each with its lines of which nothing is
        // served yet, sorted for repartirStock. pi is set when an internet reservation exists or
        // the order sits in a load of type 2; reservado when queued or reserved; priority comes
        // from the queue when queued. With mostrarCerrados, closed orders allowed to ship within a
        // date range, last 7 days by default, are added with both flags 0.
        List<PedidoSalida> l = new ArrayList<>();
        
        try {
            
            // TT holds one row per order with its flags and shipment count; it is joined back to
            // the order and its lines, giving one row per eligible line.
            String sql = "SELECT ps.*,tipoped.descripcion as tipopeddescripcion,ifnull(pscl.descripcion,'') as clasificacionPedido, "
                    + "TT.pi as ttpi,TT.reservado as ttreservado,TT.prioridad as ttprioridad,TT.expediciones as ttexpediciones,"
                    + "PSL.idArticulo, PSL.unidad1, PSL.serv_unidad1,a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.referencia as areferencia,a.codigo_barras as acodigo_barras,\n"
                    + TerceroController.SQL + ",\n"
                    + " terc.idTerceroCentro as tercidTerceroCentro, terc.idTercero as tercidTercero, terc.centro as terccentro, terc.nombre as tercnombre, terc.direccion as tercdireccion, terc.poblacion as tercpoblacion, terc.provincia as tercprovincia, terc.codigo_postal as terccodigo_postal, terc.pais as tercpais, terc.telefono_1 as terctelefono_1, terc.telefono_2 as terctelefono_2, terc.fax_1 as tercfax_1, terc.fax_2 as tercfax_2, terc.email_1 as tercemail_1, terc.email_2 as tercemail_2, terc.codigo_chep as terccodigo_chep, terc.cerrar_pedido as terccerrar_pedido, terc.paletPreparado as tercpaletPreparado, terc.observaciones as tercobservaciones, terc.idTipoEmbalaje as tercidTipoEmbalaje, terc.idAgenciaTransporte as tercidAgenciaTransporte, terc.verificarPedidosSalida as tercverificarPedidosSalida, terc.expedicion_dias_caducidad as tercexpedicion_dias_caducidad, terc.idPais as tercidPais, terc.NoPickingInverso as tercNoPickingInverso, terc.NoServirMasCantidad as tercNoServirMasCantidad, terc.NoEmpaquetar as tercNoEmpaquetar, terc.cerrar_pedido_entrada as terccerrar_pedido_entrada, terc.fechaCreacion as tercfechaCreacion, terc.idUsuarioCreacion as tercidUsuarioCreacion, terc.fechaUltModif as tercfechaUltModif, terc.idUsuarioUltModif as tercidUsuarioUltModif,terc.fechaInicioRecepcion as tercfechaInicioRecepcion,terc.fechaFinRecepcion as tercfechaFinRecepcion,terc.responsable as tercresponsable\n"
                    + " FROM (\n"
                    + "select TE.*,count(distinct idExpedicion) as expediciones from\n"
                    + "    (\n"
                    + "SELECT TMP1.idPedidoSalida, TMP1.pi, if(TMP1.enCola = 1 or TMP1.piU = 1, 1 , 0) as reservado, TMP1.prioridad\n"
                    + "FROM (\n"
                    + "SELECT TMP.*, if(TMP.idExpedicion is null, if( ifnull(C.idTipoCarga,0) = 2, 1, 0), 1) as pi, if(TMP.idCola is null, 0, 1) as enCola, if(TMP.idExpedicion is null, 0, 1) as piU\n"
                    + "FROM (\n"
                    + "SELECT PS.idPedidoSalida, CT.idCola, PIR.idExpedicion, PS.idCentro, PS.idAlmacen, if(CT.prioridad is null, PS.prioridad, CT.prioridad) as prioridad\n"
                    + "FROM PedidoSalida PS\n"
                    + "    LEFT JOIN ColaTrabajo CT ON CT.idTipoTrabajo = 2 and CT.idTrabajo = PS.idPedidoSalida\n"
                    + "    LEFT JOIN PedidoInternetReserva PIR ON PIR.idPedidoSalida = PS.idPedidoSalida\n"
                    + "WHERE PS.idCentro = ? and\n"
                    + "      PS.idAlmacen = ? and\n"
                    + "      PS.estado = 0\n";
            // The classification filter is concatenated and applied to open and, below, to closed
            // orders alike.
            if(idClasificacion!=-1){
                sql+= " and PS.idPedidoSalidaClasificacion = "+idClasificacion+" \n";
            }
            sql+= "      ) TMP\n"
                    + "    LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = TMP.idPedidoSalida\n"
                    + "    LEFT JOIN Carga C ON C.idCarga = CP.idCarga and C.idCentro = TMP.idCentro and C.idAlmacen = TMP.idAlmacen and C.idEstadoCarga <> 2\n"
                    + "GROUP BY TMP.idPedidoSalida\n"
                    + ") TMP1\n";
            
            // The UNION adds the closed orders; its four extra '?' come after the first two.
            if (mostrarCerrados){
                sql += "UNION\n"
                        + "\n"
                        + "SELECT TMP1.idPedidoSalida, 0 as pi, 0 as reservado, TMP1.prioridad\n"
                        + "\n"
                        + "FROM (\n"
                        + "\n"
                        + "SELECT PS.idPedidoSalida, PS.prioridad as prioridad\n"
                        + "\n"
                        + "FROM PedidoSalida PS\n"
                        + "WHERE PS.idCentro = ? and\n"
                        + "\n"
                        + "      PS.idAlmacen = ? and\n"
                        + "\n"
                        + "      PS.estado = 1 and PS.noAutorizarEnvio = 0 and PS.fecha between ? and ?\n";
                 if(idClasificacion!=-1){
                    sql+= " and PS.idPedidoSalidaClasificacion = "+idClasificacion+" \n";
                }
                sql+=") TMP1\n";
                
            }
            // expediciones counts distinct shipments of the order in any state.
            sql+=") as TE LEFT JOIN Expedicion E on TE.idPedidoSalida=E.idPedidoSalida\n"
                    + "    GROUP BY TE.idPedidoSalida\n"
                    + ")  AS TT\n"
                    + "INNER JOIN PedidoSalida ps ON ps.idPedidoSalida=TT.idPedidoSalida\n"
                    + "INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = TT.idPedidoSalida and PSL.serv_unidad1=0 and PSL.unidad1 > 0\n"
                    + "INNER JOIN Articulo a ON PSL.idArticulo=a.idArticulo\n"
                    + "left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\n"
                    + "left join PedidoSalidaClasificacion pscl on pscl.idPedidoSalidaClasificacion=ps.idPedidoSalidaClasificacion\n"
                    + "left join Tercero ter on ps.idTercero=ter.idTercero\n"
                    + "left join TerceroCentro terc on ps.idTerceroCentro=terc.idTerceroCentro\n"
                    + "left join Usuario vend on ps.vendedor=vend.idUsuario\n";
            // Service date, or order date when missing, then priority, then id: rows of one order
            // share the first two keys, so they stay adjacent, which the grouping loop below
            // needs.
            sql+= "ORDER BY if(ps.fechaServicio is null, ps.fecha, ps.fechaServicio), TT.prioridad, ps.idPedidoSalida";
            // The full SQL is printed to standard output on every call.
            System.out.println(sql);
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);
                // '?' 3 to 6 exist only in the closed-order part, so they are bound only when that
                // part was added.
                if (mostrarCerrados){
                    // Default range: from seven days ago to now.
                    if (ini == null){
                        ini = new GregorianCalendar();
                        ini.add(Calendar.DAY_OF_MONTH, -7);

                    }
                    if (fin == null) {
                        fin = new GregorianCalendar();

                    }
                    st.setInt(3, idCentro);
                    st.setInt(4, idAlmacen);
                    st.setTimestamp(5, new java.sql.Timestamp(ini.getTimeInMillis()));
                    st.setTimestamp(6, new java.sql.Timestamp(fin.getTimeInMillis()));
                    
                }
                
                
                try (ResultSet rs = st.executeQuery()){
                    int idPedidoSalida = 0;
                    PedidoSalida ps = null;
                    
                    while (rs.next()){
                        // A new order object starts whenever the id changes; further rows of the
                        // same id only add lines.
                        if (idPedidoSalida == 0 || idPedidoSalida != rs.getInt("idPedidoSalida")){
                            ps = rellenaPedidoSalida(rs, "");
                            ps.setEstado(rs.getShort("estado"));
                            ps.setIdPedidoSalidaClasificacion(new PedidoSalidaClasificacion());
                            ps.getIdPedidoSalidaClasificacion().setDescripcion(rs.getString("clasificacionPedido"));
                            // pedidoDeInternet receives the pi flag and reserva the reservado
                            // flag, which repartirStock reads.
                            ps.setPedidoDeInternet(rs.getShort("ttpi"));
                            ps.setReserva(rs.getShort("ttreservado"));
                            ps.setPrioridad(rs.getInt("ttprioridad"));
                            
                            ps.setPedidoSalidaLineaList(new ArrayList<>());
                            ps.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
                            ps.setIdTerceroCentro(TerceroCentroController.rellenaTerceroCentro(rs, "terc"));
                            // The shipment count is stored in expedicion.
                            ps.setExpedicion(rs.getInt("ttexpediciones"));
                            l.add(ps);
                        
                            
                            
                        }
                        
                        idPedidoSalida = rs.getInt("idPedidoSalida");
                        // Each line gets only the article summary, its quantity and served
                        // quantity.
                        PedidoSalidaLinea psl = new PedidoSalidaLinea(idPedidoSalida, rs.getString("idArticulo"));
                        psl.setArticulo(ArticuloController.rellenaArticuloSimple(rs, "a"));
                        psl.setUnidad1(rs.getBigDecimal("unidad1"));
                        psl.setServUnidad1(rs.getBigDecimal("serv_unidad1"));
                        ps.getPedidoSalidaLineaList().add(psl);


                    }
                }
                
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
 
        }
        
        return l;

    }
    
    /**
     * The most recently created order with that su_pedido, with only number, series and pedidoERP
     * filled, or null.
     */
    public PedidoSalida buscarPorSuPedido(String suPedido){
        PedidoSalida p = null;
        
        String sql = "SELECT  PS.numero, PS.serie, PS.pedidoERP\n" + 
                "FROM PedidoSalida PS\n" + 
                "WHERE PS.su_pedido = ? \n" + 
                "ORDER BY PS.fecha_creacion desc";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
                st.setString(1, suPedido);
                try (ResultSet rs = st.executeQuery()){
                    if (rs.next()){
                        p = new PedidoSalida();
                        p.setNumero(rs.getLong("numero"));
                        p.setSerie(rs.getString("serie"));
                        p.setPedidoERP(rs.getString("pedidoERP"));
                    }
                }
                
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            
        }
        
        return p;
    }
    
    /**
     * Simulates sharing stock between orders on a copy of the stock list. Reserved orders (reserva
     * 1) first take their pending quantities; then orders with reserva 0, in list order, get what
     * is left, recorded per line in servUnidad3, and receive totals of units and lines that could
     * be served. Example: stock 10, a reserved order pending 4 leaves 6; order A pending 5 gets 5,
     * order B pending 3 gets the last 1.
     */
    public void repartirStock(int idCentro, List<PedidoSalida> pedidos, List<StockDisponibleCentro> st){
        
        // The copies hold the same centre, article and stock value; BigDecimal is immutable, so
        // subtracting on a copy leaves the caller's entries unchanged.
        List<StockDisponibleCentro> stock = new ArrayList<>();
        
        for (StockDisponibleCentro sdc: st){
            StockDisponibleCentro s = new StockDisponibleCentro();
            s.setIdCentro(sdc.getIdCentro());
            s.setIdArticulo(sdc.getIdArticulo());
            s.setStock(sdc.getStock());
            stock.add(s);
            
        }
        
        // Reservas
        for (PedidoSalida ps : pedidos) {
            // Orders with reserva other than 0 or 1 are skipped in both passes.
            if (ps.getReserva() == 1){
                for (PedidoSalidaLinea psl : ps.getPedidoSalidaLineaList()) {
                    StockDisponibleCentro sdc = new StockDisponibleCentro();
                    sdc.setIdCentro(idCentro);
                    sdc.setIdArticulo(psl.getArticulo().getIdArticulo());
                    
                    // The probe has only centre and article set, so the match depends on how
                    // StockDisponibleCentro.equals compares entries; a line whose article is
                    // missing from the list takes no stock.
                    int indice = stock.indexOf(sdc);
                    if (indice >= 0) {
                        // Reserved lines take their pending quantity in full, and the stock is
                        // floored at zero rather than going negative.
                        BigDecimal pdte = psl.getUnidad1().subtract(psl.getServUnidad1());
                        if (psl.getUnidad1().compareTo(BigDecimal.ZERO) > 0)  stock.get(indice).setStock(stock.get(indice).getStock().subtract(pdte));
                        if (stock.get(indice).getStock().compareTo(BigDecimal.ZERO) < 0) stock.get(indice).setStock(BigDecimal.ZERO);
                        
                    }
                    
                }
            }
        }
            
        // Prints the remaining stock per article to standard output.
        for (StockDisponibleCentro s: stock){
            System.out.println(s.getIdArticulo() + "-->" + s.getIdCentro() + "-_>" + s.getStock());

        }        
        
        
        // No reservas
        for (PedidoSalida ps : pedidos) {
            if (ps.getReserva() == 0) {
                int lineasServidas = 0;
                int lineasPendientes = 0;

                double unidadesTotales = 0;
                double unidadesServidas = 0;
                double unidadesPendientes = 0;

                for (PedidoSalidaLinea psl : ps.getPedidoSalidaLineaList()) {
                    StockDisponibleCentro sdc = new StockDisponibleCentro();
                    sdc.setIdCentro(idCentro);
                    sdc.setIdArticulo(psl.getArticulo().getIdArticulo());
                    // servUnidad3 is reset first, so lines without stock entry end with 0
                    // allocated.
                    psl.setServUnidad3(BigDecimal.ZERO);
                    
                    int indice = stock.indexOf(sdc);
                    if (indice >= 0) {

                        BigDecimal pdte = psl.getUnidad1().subtract(psl.getServUnidad1());
                        if (psl.getUnidad1().compareTo(BigDecimal.ZERO)  > 0) {
                            // The allocation is the smaller of pending and remaining stock:
                            // pending 3 with 1 left gives 1.
                            if (pdte.compareTo(stock.get(indice).getStock()) > 0) pdte = stock.get(indice).getStock();
                            stock.get(indice).setStock(stock.get(indice).getStock().subtract(pdte));
                            psl.setServUnidad3(pdte);
                        }
                        
                    } 
                    
                    
                    // Total units count every line's ordered quantity, served or not.
                    unidadesTotales+=psl.getUnidad1().doubleValue();
                    // Which lines count as pending is decided by
                    // PedidoSalidaLinea.isLineaPendiente.
                    if (psl.isLineaPendiente()){
                        unidadesPendientes += psl.getUnidad1().doubleValue() - psl.getServUnidad1().doubleValue();
                        lineasPendientes++;
                        
                    }

                    // A line can be served when served plus allocated reaches the ordered
                    // quantity; only such lines add to the served units.
                    if (psl.getServUnidad1().add(psl.getServUnidad3()).compareTo(psl.getUnidad1()) >= 0){
                        unidadesServidas += psl.getServUnidad1().add(psl.getServUnidad3()).doubleValue();
                        lineasServidas++;

                    }
                }

                // These totals are written only for orders with reserva 0.
                ps.setUnidadesPendientes(unidadesPendientes);
                ps.setUnidadesPuedenServir(unidadesServidas);
                ps.setUnidadesTotales(unidadesTotales);

                ps.setLineasPendientes(lineasPendientes);
                ps.setLineasPuedenServir(lineasServidas);

            }
            
        }
        
    
    }
    
    
    /**
     * Envía al servidor la petición de ubicar la línea del pedido de salida en su etiqueta (picking inverso).
     * @param psl PedidoSalidaLinea a ubicar
     * @param tracking Tracking de la petición
     * @param usuario Usuario del servicio web
     * @param password Password del usuario del servicio web
     * @param config Configuración
     * @return Devuelve un objeto Respuesta con un código de respuesta
     */
    public Respuesta setUbicarPedidoSalidaPickingInverso(PedidoSalidaLinea psl, String tracking, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        // Asks the remote server to place the line's order on its label: parametro1 is the order
        // id, parametro2 the line's label, sent with the given tracking value.
        Respuesta r = null;
        
        es.landezo.ittwsEntidades.rest.Peticion p = new es.landezo.ittwsEntidades.rest.Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("setUbicarPedidoSalidaPickingInverso");
        p.setParametro1(String.valueOf(psl.getPedidoSalida().getIdPedidoSalida()));
        p.setParametro2(psl.getEtiqueta());
        p.setTracking(tracking);
        
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        
        return r;
    }
    
    /**
     * Imprime una o varias listas de pedidos de salida en una impresora determinada
     * @param listaPedidos Cadena con la lista de pedidos
     * @param impresora Id de la impresora en la que lo queremos imprimir
     * @param copias número de copias del documento
     * @param usuario Usuario
     * @param password Contraseña
     * @param config Configuración
     * @return Devuelve un objeto Respuesta con un código de respuesta.
     */
    public Respuesta imprimirPedidosPickingInverso(String listaPedidos, int impresora, int copias, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        // Forwards the order list, printer id and copy count as text to the remote
        // imprimirPedidosPickingInverso method.
        Respuesta r = null;
        
        es.landezo.ittwsEntidades.rest.Peticion p = new es.landezo.ittwsEntidades.rest.Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("imprimirPedidosPickingInverso");
        p.setParametro1(listaPedidos);
        p.setParametro2(String.valueOf(impresora));
        p.setParametro3(String.valueOf(copias));
        
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        
        return r;
    }
    
    /**
     * Devuelve los nombres de la clasificación ABC si posee
     * @param idPedidoSalida Id del pedido de salida
     * @return Lista de clasificaciones ABC del pedido
     */
    public List<String> getClasificacionABCPedidoSalida(int idPedidoSalida){
        // Classification values stored for the order in PedidoSalidaFiltroABC; empty when it has
        // none or the query fails.
        List<String> l = new ArrayList();
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM PedidoSalidaFiltroABC WHERE idPedidoSalida=?")) {
                st.setInt(1, idPedidoSalida);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rs.getString("clasificacion"));
                    }
                }
            }
        }
        catch (SQLException e) {
            System.out.println("getClasificacionABCPedidoSalida -> "+e.getMessage());
        }
        return l;
    }

    /**
     * Posts the ABC filter list as JSON to the remote setListaPedidoSalidaFiltroABC method. The
     * parameter named conf hides the field of the same name, so the server URL comes from the
     * argument.
     */
    public Respuesta setListaPedidoSalidaFiltroABC(ListaPedidoSalidaFiltroABC lpsfabc, String user, String pass, es.landezo.ittws.controllers.entities.Configuracion conf) {
        
        Respuesta r = null;
        
        Peticion p = new Peticion();

        p.setUsuario(user);
        p.setPassword(pass);
        p.setParametro1(CallREST.objectToJson(lpsfabc));
        p.setMetodo("setListaPedidoSalidaFiltroABC");

        r = (Respuesta) CallREST.post(conf.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return r;
    }

    /**
     * Builds a template for a new order from an existing one, with the same query as
     * getPedidoSalidaEdit. Numbering, su_pedido, service dates and the no-shipping flag are reset
     * and the date is set to now, while customer, addresses, sender, agency and other settings are
     * copied. An unknown id gives an empty template, never null.
     */
    public es.landezo.ittws.controllers.entities.custom.PedidoSalida getPedidoSalidaCopiar(int idPedido) {
        es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida();

        // The order id is concatenated into the text.
        String sql = "SELECT P.idPedidoSalida, P.fecha_creacion, P.idusuario, P.idTercero, P.serie, P.numero, P.fecha, \n"
                + "P.idTerceroCentro, P.fechaServicio, P.envio_destinatario, P.envio_personaContacto, P.envio_direccion, \n"
                + "P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, P.envio_telefono, P.envio_observaciones, \n"
                + "P.estado, P.fecha_estado, P.idCentro, P.idAlmacen, P.observaciones, P.su_pedido, \n"
                + "P.direccionFacturacionNombre, P.direccionFacturacionDomicilio, P.direccionFacturacionPoblacion, \n"
                + "P.direccionFacturacionProvincia, P.direccionFacturacionCP, P.direccionFacturacionDni, \n"
                + "P.direccionFacturacionObservaciones, P.direccionFacturacionPerContac, P.direccionFacturacionTelefono, P.direccionFacturacionPais, \n"
                + "P.envio_dni, P.envio_email, P.envio_idpais, P.pedidoDeInternet, \n"
                + "P.fechaMaxEntregaTercero, P.idAgenciaTransporte, P.prioridad, P.repartidor, P.vendedor, \n"
                + "P.idUsuarioEstado, P.idTipoPedido, P.numeroPalet, P.ordenPalet, P.idUsuarioModificacion, \n"
                + "P.fechaUltModificacion, P.idSeparacion, P.etiquetado, P.idRuta, P.idMuelle, P.idTipoEmbalaje, \n"
                + "P.idEstacionSalida, P.regalo, P.observacionesRegalo, P.noImportado, P.generadoPda, P.pedidoERP, \n"
                + "P.idTipoPedidoExpedicion, P.idTipoPedidoServir, P.RefCliente, P.RetiradoPor, P.NVale, P.urgente, \n"
                + "P.idPedidoSalidaClasificacion, P.franjaHorariaEntregaInicio, P.franjaHorariaEntregaFin, P.contado, \n"
                + "P.envio_reembolso, P.fecha_preparacion, P.cerradoERP as cerradoERP_tmp,  P.reserva as reserva_tmp, P.FechaInicioReserva as fechaReservaTMP, \n"
                + "T.razon_social, T.solicitar_dir_facturacion, CA.nombre as nombre_almacen, \n"
                + "TC.nombre as nombre_centro_cliente, TC.centro as idTerceroCentro_Centro, \n"
                + "C.nombre as nombre_centro, PA.nombre as nombrePais, PAF.nombre as nombrePaisFacturacion, AT.nombre as nombreAgenciaTransporte, P.importeWeb, P.idTransaccion, \n"
                + "P.envio_zonareparto, P.envio_puntoRecogida, P.envio_retorno, if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_vendedor, \n"
                + "if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombre_repartidor, \n"
                + "if(trim(concat_ws(' ', PC.nombre, PC.apellidos)) = '', UC.username, trim(concat_ws(' ', PC.nombre, PC.apellidos))) as usuario_creacion, \n"
                + "ifnull(SPS.descripcion, '') as texto_agrupacion, \n"
                + "if(P.estado = 1,'Cerrado','Abierto') as texto_estado,\n"
                + "R.descripcion as texto_idRuta, T.identificacion as identificacion, \n"
                + "if(P.numero > 0, concat_ws('/', P.serie , P.numero), '') as serie_numero, \n"
                + "if(IPC.numero_pedido_entrada > 0, concat_ws(' ', IPC.serie_pedido_entrada, IPC.numero_pedido_entrada), '') as pedido_wq, \n"
                + "P.noAutorizarEnvio as tmp_noAutorizarEnvio, P.fechaNoAutorizarEnvio as tmp_fechaNoAutoriza, \n"
                + "P.departamentoVta, P.centroRecogida, \n"
                + "ER.*, PAER.nombre as nombrePaisEmpresaRemitente, P.idAgenciaTransporteServicio, ATS.nombre as nombreAgenciaTransporteServicio\n"
                + " FROM PedidoSalida P \n"
                + "LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                + "LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n"
                + "LEFT JOIN Centro C on C.idCentro = P.idCentro \n"
                + "LEFT JOIN CentroAlmacen CA on CA.idCentro = P.idCentro and CA.idAlmacen = P.idAlmacen \n"
                + "LEFT JOIN Pais PA on PA.idPais = P.envio_idPais \n"
                + "LEFT JOIN Pais PAF on PAF.idPais = P.direccionFacturacionPais \n"
                + "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = P.idCentro and SPS.idSepararPedidoSalida = P.idSeparacion \n"
                + "LEFT JOIN Usuario UC ON UC.idUsuario = P.idUsuario \n"
                + "LEFT JOIN Persona PC ON PC.idPersona = UC.idPersona \n"
                + "LEFT JOIN Usuario U1 ON U1.idUsuario = P.vendedor \n"
                + "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + "LEFT JOIN Usuario U2 ON U2.idUsuario = P.repartidor \n"
                + "LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n"
                + "LEFT JOIN Ruta R ON R.idRuta = P.idRuta \n"
                + "LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = P.idAgenciaTransporte \n"
                + "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = P.idPedidoSalida \n"
                + "LEFT JOIN EmpresaRemitente ER ON ER.idEmpresaRemitente = P.idEmpresaRemitente \n"
                + "LEFT JOIN Pais PAER on ER.idPais = PAER.idPais\n"
                + "LEFT JOIN AgenciaTransporteServicio ATS ON ATS.idAgenciaTransporteServicio = P.idAgenciaTransporteServicio\n"
                + "WHERE P.idPedidoSalida = " + idPedido;

        // Taken once, so the copy's date is the moment the copy started.
        Date fechaHoraActual = new Date();

        try {

            PreparedStatement ps2 = conf.getConexion().getConexion().prepareStatement(sql);

            ResultSet rs = ps2.executeQuery();

            while (rs.next()) {
                // The copy is a new order: no id, series or number yet
                ps.setIdPedidoSalida(0);

                // Datos Mostrados en Cabecera -------------------------------------------------------------------
                ps.setIdCentro(rs.getInt("idCentro"));
                ps.setTextoCentro(rs.getString("nombre_centro"));
                ps.setIdAlmacen(rs.getInt("idAlmacen"));
                ps.setTextoAlmacen(rs.getString("nombre_almacen"));
                ps.setTextoAgrupacion(rs.getString("texto_agrupacion"));
                ps.setEstado(rs.getShort("estado"));
                ps.setTextoEstado(rs.getString("texto_estado"));
                ps.setIdTipoPedido(new TipoPedido(rs.getInt("idTipoPedido")));
                ps.setSerie("");
                ps.setNumero(0L);
                ps.setPedidoERP(rs.getString("pedidoERP"));
                ps.setSuPedido("");
                ps.setFecha(fechaHoraActual);
                // Destaca datos Destacados -----------------------------------------------------------------------
                ps.setPrioridad(rs.getInt("prioridad"));
                ps.setPedidoDeInternet(rs.getShort("pedidoDeInternet"));
                // Cliente ----------------------------------------------------------------------------------------
                ps.setIdTercero(new Tercero(rs.getLong("idTercero")));
                ps.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                ps.getIdTercero().setSolicitarDirFacturacion(rs.getBoolean("solicitar_dir_facturacion"));
                // Cliente Centro ---------------------------------------------------------------------------------
                ps.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                ps.getIdTerceroCentro().setNombre(rs.getString("nombre_centro_cliente"));
                // Service date and latest delivery date are cleared so the copy gets its own.
                ps.setFechaServicio(null);
                ps.setFechaMaxEntregaTercero(null);
                ps.setFranjaHorariaEntregaInicio(rs.getTime("franjaHorariaEntregaInicio"));
                ps.setFranjaHorariaEntregaFin(rs.getTime("franjaHorariaEntregaFin"));
                ps.setVendedor(rs.getInt("vendedor"));
                ps.setNombreVendedor(rs.getString("nombre_vendedor"));
                ps.setRepartidor(rs.getInt("repartidor"));
                ps.setNombreRepartidor(rs.getString("nombre_repartidor"));
                ps.setIdRuta(rs.getInt("idRuta"));
                ps.setNombreRuta(rs.getString("texto_idRuta"));
                ps.setUsuarioCreacion(rs.getString("usuario_creacion"));
                // Exportacion -------------------------------------------------------------------------------------
                ps.setIdTipoPedidoExpedicion(rs.getInt("idTipoPedidoExpedicion"));
                ps.setIdTipoPedidoServir(rs.getInt("idTipoPedidoServir"));
                ps.setIdPedidoSalidaClasificacion(new PedidoSalidaClasificacion(rs.getInt("idPedidoSalidaClasificacion")));
                // Asignaciones --------------------------------------------------------------------------------------
                if (rs.getString("idMuelle") == null) {
                    ps.setIdMuelle(null);
                } else {
                    ps.setIdMuelle(rs.getInt("idMuelle"));
                }
                ps.setIdTipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                ps.setUrgente(rs.getBoolean("urgente"));
                // Otros
                ps.setContado(rs.getBoolean("contado"));
                // Envio
                ps.setObservaciones(rs.getString("observaciones"));
                ps.setObservacionesRegalo(rs.getString("observacionesRegalo"));
                ps.setRegalo(rs.getBoolean("regalo"));
                ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
                ps.setEnviopersonaContacto(rs.getString("envio_personaContacto"));
                ps.setEnvioDni(rs.getString("envio_dni"));
                ps.setEnvioDireccion(rs.getString("envio_direccion"));
                ps.setEnvioProvincia(rs.getString("envio_provincia"));
                ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                ps.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                ps.setEnvioIdpais(new Pais(rs.getString("envio_idpais")));
                ps.getEnvioIdpais().setNombre(rs.getString("nombrePais"));
                ps.setEnvioTelefono(rs.getString("envio_telefono"));
                ps.setEnvioEmail(rs.getString("envio_email"));
                ps.setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
                // Only the agency id is copied, not its name.
                ps.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                // The copy always starts with shipping allowed.
                ps.setNoAutorizarEnvio(0);
                ps.setEnvioObservaciones(rs.getString("envio_observaciones"));
                ps.setIdEmpresaRemitente(new EmpresaRemitente());
                ps.getIdEmpresaRemitente().setIdEmpresaRemitente(rs.getInt("idEmpresaRemitente"));
                ps.getIdEmpresaRemitente().setNombre(rs.getString("nombre"));
                ps.getIdEmpresaRemitente().setDireccion(rs.getString("direccion"));
                ps.getIdEmpresaRemitente().setMunicipio(rs.getString("Municipio"));
                ps.getIdEmpresaRemitente().setProvincia(rs.getString("provincia"));
                ps.getIdEmpresaRemitente().setCp(rs.getString("cp"));
                ps.getIdEmpresaRemitente().setIdPais(rs.getString("idPais"));
                ps.getIdEmpresaRemitente().setNombrePais(rs.getString("nombrePaisEmpresaRemitente"));
                ps.getIdEmpresaRemitente().setTelefono(rs.getString("telefono"));
                ps.getIdEmpresaRemitente().setEmail(rs.getString("email"));
                ps.getIdEmpresaRemitente().setIdentificacion(rs.getString("identificacion"));
                ps.getIdEmpresaRemitente().setNombreComercial(rs.getString("nombre_comercial"));
                ps.getIdEmpresaRemitente().setEmbalajeEspecial(rs.getShort("embalajeEspecial"));
                ps.getIdEmpresaRemitente().setCodEmpresa(rs.getString("codEmpresa"));
                ps.getIdEmpresaRemitente().setImprimirFactura(rs.getShort("imprimirFactura"));
                ps.getIdEmpresaRemitente().setImprimirAlbaran(rs.getShort("imprimirAlbaran"));
                ps.getIdEmpresaRemitente().setLogoFacturaZPL(rs.getString("logoFacturaZPL"));
                ps.getIdEmpresaRemitente().setZplFactura2(rs.getString("zplFactura2"));
                ps.getIdEmpresaRemitente().setZplFactura1(rs.getString("zplFactura1"));

                // Direccion de Facturacion ----------------------------------------------------------------------------------------
                ps.setDireccionFacturacionNombre(rs.getString("direccionFacturacionNombre"));
                ps.setDireccionFacturacionCP(rs.getString("direccionFacturacionCP"));
                ps.setDireccionFacturacionDni(rs.getString("direccionFacturacionDni"));
                ps.setDireccionFacturacionDomicilio(rs.getString("direccionFacturacionDomicilio"));
                ps.setDireccionFacturacionObservaciones(rs.getString("direccionFacturacionObservaciones"));
                ps.setDireccionFacturacionPerContac(rs.getString("direccionFacturacionPerContac"));
                ps.setDireccionFacturacionPoblacion(rs.getString("direccionFacturacionPoblacion"));
                ps.setDireccionFacturacionProvincia(rs.getString("direccionFacturacionProvincia"));
                ps.setDireccionFacturacionTelefono(rs.getString("direccionFacturacionTelefono"));
                ps.setDireccionFacturacionPais(new Pais(rs.getString("direccionFacturacionPais")));
                ps.getDireccionFacturacionPais().setNombre(rs.getString("nombrePaisFacturacion"));
                ps.setIdSeparacion(rs.getInt("idSeparacion"));
                ps.setRefCliente(rs.getString("RefCliente"));
                ps.setRetiradoPor(rs.getString("RetiradoPor"));
                ps.setEtiquetado(rs.getString("etiquetado"));
                ps.setnVale(rs.getString("NVale"));
                ps.setImporteWeb(rs.getBigDecimal("importeWeb"));
                ps.setIdTransaccion(rs.getString("idTransaccion"));
                ps.setEnvioPuntoRecogida(rs.getString("envio_puntoRecogida"));
                ps.setEnvioRetorno(rs.getShort("envio_retorno"));
                ps.setEnvioZonaReparto(rs.getString("envio_zonareparto"));
                ps.setPedidoWQ(rs.getString("pedido_wq"));
                ps.setCentroRecogida(rs.getString("centroRecogida"));
            }

            rs.close();
            ps2.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        // Errors are printed and the template, partly filled or empty, is still returned.
        return ps;

    }

    /**
     * Orders ready to be assigned: open orders of a centre and warehouse without an internet
     * reservation and without a shipment in that centre and warehouse whose estado is other than 1
     * or 2. Optional date, customer, order type and pending-line filters apply, oldest first.
     */
    public List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> getAsignarPedidos(int idCentro, int idAlmacen, Date fechaPedidoIni, Date fechaPedidoFin, Date fechaServicioIni, Date fechaServicioFin, int idTercero, int idTerceroCentro, String idTipoPedido, int lineasPdtesIni, int lineasPdtesFin) {
        List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> pedidos = new ArrayList<>();

        // lineasPdtes counts lines not fully served; orden is the priority when it is 50 or more
        // and 0 otherwise; tarjetasRegalo counts lines whose article has idTipoArticulo 1.
        String SQL = "SELECT PS.idPedidoSalida, concat('', PS.idPedidoSalida) as texto_idPedidoSalida, PS.idCentro, PS.idAlmacen, PS.fecha, PS.fechaServicio, PS.envio_destinatario, PS.su_pedido, PS.envio_email, PS.prioridad, \n"
                + "         concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, \n"
                + "         if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n"
                + "         0 as seleccionado, \n"
                + "         sum(if(PSL.unidad1 > PSL.serv_unidad1, 1,0)) as lineasPdtes, count(PSL.idArticulo) as lineas, \n"
                + "         ifnull(SPS.descripcion, '') as texto_agrupacion, if(PS.prioridad >= 50, PS.prioridad, 0) as orden, \n"
                + "         ifnull(PS.idPedidoSalidaClasificacion,0) as idPedidoSalidaClasificacion, \n"
                + "         ifnull(PSC.descripcion,'') as Texto_Clasificacion, \n"
                + "         PS.envio_codigo_postal, PS.envio_poblacion, PS.envio_provincia, \n"
                + "         ifnull(TE.descripcion,'') as texto_idTipoEmbalaje, PS.serie, PS.centroRecogida, \n"
                + "         sum(if(ifnull(A.idTipoArticulo,0) = 1, 1, 0)) as tarjetasRegalo \n"
                + "   FROM PedidoSalida PS \n"
                + "       LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n"
                + "       LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n"
                + "       LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"
                + "       LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                + "       LEFT JOIN PedidoSalidaClasificacion PSC ON PSC.idPedidoSalidaClasificacion = PS.idPedidoSalidaClasificacion \n"
                + "       LEFT JOIN PedidoInternetReserva PIR ON PIR.idPedidoSalida = PS.idPedidoSalida \n"
                + "       LEFT JOIN Expedicion E ON E.idPedidoSalida = PS.idPedidoSalida and E.idCentro = PS.idCentro and \n"
                + "                                                                          E.idAlmacen = PS.idAlmacen and \n"
                + "                                                                          not E.estado in (1,2) \n"
                + "       LEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"
                + "       LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = PS.idTipoEmbalaje \n"
                + "   WHERE PS.idCentro = " + idCentro + " and \n"
                + "         PS.idAlmacen = " + idAlmacen + " and \n"
                + "         PS.estado = 0 and  \n"
                + "         PIR.idPedidoSalida is null and  \n"
                + "         E.idPedidoSalida is null ";

        // Date limits are compared with text formatted by Fecha.formateaFechaEng without a time
        // part.
        if (fechaPedidoIni != null) {
            SQL += " and PS.fecha >= '" + Fecha.formateaFechaEng(fechaPedidoIni) + "' \n";
        }

        if (fechaPedidoFin != null) {
            SQL += " and PS.fecha <= '" + Fecha.formateaFechaEng(fechaPedidoFin) + "' \n";
        }

        if (fechaServicioIni != null) {
            SQL += " and PS.fechaServicio >= '" + Fecha.formateaFechaEng(fechaServicioIni) + "' \n";
        }

        if (fechaServicioFin != null) {
            SQL += " and PS.fechaServicio <= '" + Fecha.formateaFechaEng(fechaServicioFin) + "' \n";
        }

        // A customer centre filters only when a customer is given.
        if (idTercero > 0) {
            SQL += " and PS.idTercero =" + idTercero + "\n";

            if (idTerceroCentro > 0)
            {
                SQL +=" and PS.idTerceroCentro =" +idTerceroCentro + "\n";
            }

        }
        
        // Order types come as a list such as "1,3", giving 'in (?, ?)'; they are the only bound
        // values, so they start at position 1.
        List<String> tiposPedido = new ArrayList<>();
        if (idTipoPedido != null && !idTipoPedido.isEmpty()) {
            tiposPedido = valoresLista(idTipoPedido);
            SQL += " and PS.idTipoPedido in " + marcadores(tiposPedido.size()) + "\n";
        }

        // HAVING 1 = 1 lets each pending-line bound be added with 'and'.
        SQL += "GROUP BY PS.idPedidoSalida \n"
                + " HAVING 1 = 1 \n";

        // Each bound applies only when positive: lineasPdtesIni 2 with lineasPdtesFin 0 keeps
        // orders with 2 or more pending lines.
        if (lineasPdtesIni > 0) {
            SQL += "and lineasPdtes >= " + lineasPdtesIni + "\n";
        }

        if (lineasPdtesFin > 0) {
            SQL += "and lineasPdtes <= " + lineasPdtesFin + "\n";
        }

        SQL += "ORDER BY PS.fecha, PS.idPedidoSalida ";

        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(SQL);
            for (int i = 0; i < tiposPedido.size(); i++) {
                st.setString(i + 1, tiposPedido.get(i));
            }

            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida(rs.getInt("idPedidoSalida"));
                ps.setIdCentro(rs.getInt("idCentro"));
                ps.setIdAlmacen(rs.getInt("idAlmacen"));
                ps.setFecha(rs.getTimestamp("fecha"));
                ps.setFechaServicio(rs.getTimestamp("fechaServicio"));
                ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
                ps.setSuPedido(rs.getString("su_pedido"));
                ps.setEnvioEmail(rs.getString("envio_email"));
                ps.setPrioridad(rs.getInt("prioridad"));
                ps.setSerieNumero(rs.getString("serienumero"));

                ps.setIdAgenciaTransporte(new AgenciaTransporte());
                ps.getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                ps.setMetodoDePago(rs.getString("FormaDePago"));

                ps.setLineasPendientes(rs.getInt("lineasPdtes"));
                ps.setLineas(rs.getInt("lineas"));
                ps.setTextoAgrupacion(rs.getString("texto_agrupacion"));
                // The orden value is stored in ordenPalet.
                ps.setOrdenPalet(rs.getInt("orden"));

                ps.setIdPedidoSalidaClasificacion(new PedidoSalidaClasificacion(rs.getInt("idPedidoSalidaClasificacion"), rs.getString("Texto_Clasificacion")));

                ps.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                ps.setEnvioProvincia(rs.getString("envio_provincia"));
                ps.setTextoTipoEmbalaje(rs.getString("texto_idTipoEmbalaje"));
                ps.setSerie(rs.getString("serie"));
                ps.setCentroRecogida(rs.getString("centroRecogida"));
                ps.setTarjetasRegalo(rs.getInt("tarjetasRegalo"));

                pedidos.add(ps);
            }

            rs.close();

            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return pedidos;
    }

    /**
     * Posts the given list to the remote cambiarPedidoCentroAlmacen method after clearing every
     * single parameter, so only the list carries data.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta cambiarPedidoCentroAlmacen(List<String> lista, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta respuesta = null;

        Peticion peticion = new Peticion();
        peticion.setUsuario(usuario);
        peticion.setPassword(password);

        // Reseteo TODOS los parámetros antiguos.
        peticion.setParametros("");
        peticion.setParametro1("");
        peticion.setParametro2("");
        peticion.setParametro3("");
        peticion.setParametro4("");
        peticion.setParametro5("");
        peticion.setParametro6("");
        peticion.setParametro7("");

        // Relleno el campo de tipo List<String> con los parámetros.
        peticion.setListaparametros(lista);

        peticion.setMetodo("cambiarPedidoCentroAlmacen");

        // Llamada usando el método post.
        respuesta = CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(peticion), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return respuesta;
    }

    /**
     * Asks the remote getContadorPS method for counter tables of an order type. The serie and
     * numero arguments are overwritten before use and are not sent. Returns null when no response
     * object comes back.
     */
    public List<Tabla> getContadorPS(int idTipoPedido, String serie, int numero, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        List<Tabla> tablas = null;
        TablasResponse tablasResponse = null;

        Peticion peticion = new Peticion();
        String json = "";
        String funcion = "getContadorPS";
        serie = "";
        numero = 0;

        peticion.setUsuario(usuario);
        peticion.setPassword(password);
        peticion.setParametros("");
        peticion.setParametro1(String.valueOf(idTipoPedido));
        peticion.setParametro2("");
        peticion.setParametro3("");
        peticion.setParametro4("");
        peticion.setParametro5("");
        peticion.setParametro6("");
        peticion.setParametro7("");

        peticion.setMetodo(funcion);
        // This call passes 120 * 1000 as an extra argument to CallREST.post.
        tablasResponse = CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(peticion), TablasResponse.class, 120 * 1000, new es.landezo.utiles.rest.Respuesta());
        // The printed text only tells whether a response object arrived.
        if (tablasResponse != null) {
            System.out.println("No es nulo");
            tablas = tablasResponse.getTabla();
        } else {
            System.out.println("es nulo");
        }
        return tablas;
    }

    /**
     * Free stock of an article in a centre and warehouse: units in holes of the given types with
     * idEstadoHueco 0 outside zone 0, minus the pending quantities of lines of orders waiting in
     * work queues (idTipoTrabajo 2) of that centre and warehouse, floored at zero. Example: 30 in
     * holes and 12 pending gives 18; 5 and 8 gives 0.
     */
    public BigDecimal stockDisponible(String idArticulo, int idCentro, int idAlmacen, String tipoHueco) {
        BigDecimal stock = BigDecimal.ZERO;
        // When the setting bloquear_huecos_con_incidencia is 1 for this centre and warehouse,
        // holes with an active block row for the article are left out.
        int bloquearHuecosConIncidencias = conf.ConfiguracionValorInteger("bloquear_huecos_con_incidencia", idCentro, idAlmacen);

        BigDecimal stockEnHuecos = BigDecimal.ZERO;
        BigDecimal stockEnPedidos = BigDecimal.ZERO;

        // Obtener stocks de huecos.
        List<String> tiposHueco = valoresLista(tipoHueco);
        // tipoHueco is a list such as "1,2"; a null list gives 'in (NULL)', which matches no hole,
        // so the hole stock is then 0.
        String sql = "SELECT ifnull(sum(AH.unidad1),0) as stock \n"
                + "\n"
                + "                 FROM ArticuloHueco AH \n"
                + "\n"
                + "                 \tINNER JOIN Hueco H on H.idCentro = AH.idCentro and \n"
                + "                                         H.idAlmacen = AH.idAlmacen and \n"
                + "                                         H.idZona = AH.idZona and \n"
                + "                                         H.idCalle = AH.idCalle and \n"
                + "                                         H.idSeccion = AH.idSeccion and \n"
                + "                                         H.idNivel = AH.idNivel and \n"
                + "                                         H.idHueco = AH.idHueco and \n"
                + "                                         H.idSubHueco = AH.idSubHueco \n"
                + "\n"
                + "                 \tLEFT JOIN HuecoArticuloBloqueo HAB on HAB.idCentro = AH.idCentro and \n"
                + "                                                         HAB.idAlmacen = AH.idAlmacen and \n"
                + "                                                         HAB.idZona = AH.idZona and \n"
                + "                                                         HAB.idCalle = AH.idCalle and \n"
                + "                                                         HAB.idSeccion = AH.idSeccion and \n"
                + "                                                         HAB.idNivel = AH.idNivel and \n"
                + "                                                         HAB.idHueco = AH.idHueco and \n"
                + "                                                         HAB.idSubHueco = AH.idSubHueco and \n"
                + "                                                         HAB.idArticulo = AH.idArticulo and \n"
                + "                                                         HAB.noBloquear = 0 \n"
                + "\n"
                + "                 WHERE AH.idCentro = " + idCentro + " \n"
                + "                 and   AH.idAlmacen = " + idAlmacen + " \n"
                + "                 and   AH.idZona <> 0 \n"
                + "                 and   AH.idArticulo =  ? \n"
                + "                 and   H.tipoHueco in  " + marcadores(tiposHueco.size()) + "\n"
                + "                 and   H.idEstadoHueco = 0 ";
        // HAB is joined only on rows with noBloquear = 0, so a NULL HAB.idCentro means no active
        // block.
        if (bloquearHuecosConIncidencias == 1) {
            sql += " and HAB.idCentro is null";
        }

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            for (int i = 0; i < tiposHueco.size(); i++) {
                // Hole types follow the article, from position 2.
                st.setString(i + 2, tiposHueco.get(i));
            }

            try (ResultSet rs = st.executeQuery()) {
                // The aggregate returns one row; ifnull turns an empty sum into 0.
                while (rs.next()) {
                    stockEnHuecos = rs.getBigDecimal("stock");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        // Obtener stock dedicados a pedidos.
        sql = "SELECT ifnull(sum(ifnull(PSL.unidad1 - PSL.serv_unidad1, 0)),0) as StockEnPedidos \n"
                + "                FROM ColaTrabajo CT \n"
                + "                    LEFT JOIN Cola C ON CT.idCola = C.idCola \n"
                + "                    LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = CT.idTrabajo and \n"
                + "                                                       PSL.idArticulo = ? and \n"
                + "                                                       PSL.serv_unidad1 < PSL.unidad1 \n"
                + "                WHERE C.idCentro = " + idCentro + " and \n"
                + "                      C.idAlmacen = " + idAlmacen + " and \n"
                + "                      CT.idTipoTrabajo = 2 and \n"
                + "                      PSL.idPedidoSalida is not null ";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);

            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    stockEnPedidos = rs.getBigDecimal("StockEnPedidos");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        // A SQL error in either query leaves that part at zero, so the result is then based on the
        // other part alone.
        stock = stockEnHuecos.subtract(stockEnPedidos);

        if (stock.compareTo(BigDecimal.ZERO) < 0) {
            stock = BigDecimal.ZERO;
        }

        return stock;
    }

    /**
     * Parses a list such as "('A', 'O''B', 3)" into A, O'B and 3: outer parentheses are removed,
     * values split on commas and trimmed, matching single or double quotes stripped, and doubled
     * single quotes turned back into one. null gives an empty list, while an empty string gives
     * one empty value. Commas inside quotes still split.
     */
    private static List<String> valoresLista(String lista) {
        List<String> valores = new ArrayList<>();
        if (lista == null) {
            return valores;
        }
        String s = lista.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        for (String v : s.split(",")) {
            v = v.trim();
            // The '' to ' replacement runs for both quote kinds, so a double-quoted value loses
            // doubled single quotes too.
            if (v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\"")))) {
                v = v.substring(1, v.length() - 1).replace("''", "'");
            }
            valores.add(v);
        }
        return valores;
    }

    /**
     * Returns n '?' marks in parentheses, such as '(?, ?, ?)' for 3. For 0 it returns '(NULL)',
     * which keeps an IN clause valid while matching no row, since nothing equals NULL.
     */
    private static String marcadores(int n) {
        if (n == 0) {
            return "(NULL)";
        }
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ", ?");
        }
        return sb.append(")").toString();
    }
}

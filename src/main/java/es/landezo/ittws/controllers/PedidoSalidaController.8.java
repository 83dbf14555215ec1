package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import lr.utiles.Fecha;

/**
 * Controller for sales orders.
 */
public class PedidoSalidaController {

    private final Configuracion conf;

    /**
     * Inserts the sales order, or updates it when its key already exists, and returns the response.
     */
    public Respuesta setPedidoSalida(es.landezo.ittws.controllers.entities.custom.PedidoSalida ps, int idUsuario, boolean addMode) {
        // The fully qualified method name prefixes every error message, so log lines and responses
        // can identify where a failure came from.
        String funcion = this.getClass().getName() + ".setPedidoSalida";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;
        int ret = 0;
        try {            
            
            if (addMode) {
                // The session variable @idUsuario is set on the shared connection only in add
                // mode. It stays set on that connection for later statements. Database-side logic
                // can read it, but it is not bound into the insert itself.
                st = this.conf.getConexion().getConexion().prepareStatement("SET @idUsuario = " + idUsuario);

                st.executeUpdate();
            }

            // The 90 placeholders map by position to the column list, in order. Any column added
            // or removed needs a matching placeholder and a matching setter index below. The ON
            // DUPLICATE KEY UPDATE list leaves out idPedidoSalida, fecha_creacion, idusuario and
            // fechaPedido. When the key already exists, those columns keep their stored values and
            // the values bound for them here are ignored.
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
                                
            // A null id binds SQL NULL for the key column, so the row is inserted without an
            // explicit id. A non-null id can hit an existing row and take the update path.
            if (ps.getIdPedidoSalida() == null){
                st.setNull(1, java.sql.Types.NULL);
            } else {
                st.setInt(1, ps.getIdPedidoSalida());
            }
            // When no creation date is given, the current time is used. On the update path this
            // value is discarded, because fecha_creacion is not in the update list.
            if (ps.getFechaCreacion() != null){
                st.setTimestamp(2, new java.sql.Timestamp(ps.getFechaCreacion().getTime()));                
            } else {
                st.setTimestamp(2, new java.sql.Timestamp(new java.util.Date().getTime()));    
            }            
            st.setInt(3, idUsuario);
            // Ids of 0 or below are treated the same as a missing reference and stored as NULL,
            // not as a zero foreign key. The same rule applies to centre, sender company,
            // transport agency, classification and agency service.
            if (ps.getIdTercero() != null && ps.getIdTercero().getIdTercero() > 0){
                st.setLong(4, ps.getIdTercero().getIdTercero());
            } else {
                st.setNull(4, java.sql.Types.NULL);
            }            
            // Text columns follow two conventions. Some store "" when absent: serie, contact
            // person, su_pedido, every billing field except observations, etiquetado, ERP fields
            // and references. Others store NULL. Keep each column's convention, because queries
            // may compare against either.
            if (ps.getSerie() != null){
                st.setString(5, ps.getSerie());
            } else {
                st.setString(5, "");
            }
            st.setLong(6, ps.getNumero());
            // A missing order date also falls back to now. Unlike fechaServicio and the other
            // optional dates, fecha never becomes NULL.
            if (ps.getFecha() != null){
                st.setTimestamp(7, new java.sql.Timestamp(ps.getFecha().getTime()));                
            } else {
                st.setTimestamp(7, new java.sql.Timestamp(new java.util.Date().getTime()));    
            }             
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
            // Country columns bind the country's id as a string. A country object without an id is
            // stored as NULL.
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
            if (ps.getIdAgenciaTransporte() == null || ps.getIdAgenciaTransporte().getIdAgenciaTransporte() == null || ps.getIdAgenciaTransporte().getIdAgenciaTransporte() <= 0){
                st.setNull(40, java.sql.Types.NULL);
            } else {
                st.setInt(40, ps.getIdAgenciaTransporte().getIdAgenciaTransporte());
            }     
            st.setInt(41, ps.getPrioridad());
            if (ps.getRepartidor()!= null){
                st.setInt(42, ps.getRepartidor());
            } else {
                // A missing delivery person or seller is stored as 0, not NULL.
                st.setInt(42, 0);
            }              
            if (ps.getVendedor()!= null){
                st.setInt(43, ps.getVendedor());
            } else {
                st.setInt(43, 0);
            }       
            st.setInt(44, ps.getIdUsuarioEstado());
            // The order type is checked only for null. Unlike the other references, a value of 0
            // or below is passed through unchanged.
            if (ps.getIdTipoPedido() == null || ps.getIdTipoPedido().getIdTipoPedido() == null){
                st.setNull(45, java.sql.Types.NULL);
            } else {
                st.setInt(45, ps.getIdTipoPedido().getIdTipoPedido());
            }            
            st.setInt(46, ps.getNumeroPalet());
            st.setInt(47, ps.getOrdenPalet());
            st.setInt(48, idUsuario);
            // fechaUltModificacion is always the current server time. Parameter 48 is always the
            // calling user. On both the insert and the update path, these record who last wrote
            // the row and when.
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
            // Without a separation (idSeparacion <= 0), idTipoEmbalaje is always stored as 0,
            // whatever packaging type the order carries. Only when a separation exists is a
            // missing or non-positive packaging type stored as NULL.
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
            // Booleans are stored as 0/1 shorts. A null Boolean here fails on unboxing and ends in
            // the generic catch below, which means nothing is written.
            st.setShort(56, ps.getRegalo() ? (short) 1: (short) 0);
            if (ps.getObservacionesRegalo() == null){
                st.setNull(57, java.sql.Types.NULL);
            } else {
                st.setString(57, ps.getObservacionesRegalo());
            }                
            st.setShort(58, ps.getNoImportado());
            st.setShort(59, ps.getGeneradoPda());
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
            // A missing delivery window start or end is stored as the text "00:00:00". When
            // present, it is formatted as a long time string, not bound as a time type.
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
            // A missing cash-on-delivery amount or web amount is stored as zero, not NULL.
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
            // idUsuarioNoAutEnv is always written as 0, even when noAutorizarEnvio or its date is
            // supplied.
            st.setInt(84, 0);
            if (ps.getFechaCreacion() == null){
                st.setNull(85,  java.sql.Types.NULL);            
            } else {                
                // Builds the integer for fechaPedido by concatenating three java.util.Date getters
                // as text. getYear() is years since 1900, getMonth() is 0-based and getDay() is
                // the day of the week (0 = Sunday), not the day of the month. For example, Friday
                // 15 March 2024 gives "124" + "2" + "5", which is 12425. The digits are not
                // zero-padded, so different dates can produce the same number. Anything that reads
                // this column must decode it the same way. Note that this branch tests the raw
                // getFechaCreacion(), so a null creation date stores NULL here even though
                // parameter 2 falls back to the current time.
                st.setInt(85, Integer.valueOf(ps.getFechaCreacion().getYear() + "" + ps.getFechaCreacion().getMonth() + "" + ps.getFechaCreacion().getDay()));
            }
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
            if (ps.getIdAgenciaTransporteServicio() == null || ps.getIdAgenciaTransporteServicio().getIdAgenciaTransporteServicio()== null || ps.getIdAgenciaTransporteServicio().getIdAgenciaTransporteServicio() <= 0){
                st.setNull(90, java.sql.Types.NULL);
            } else {
                st.setInt(90, ps.getIdAgenciaTransporteServicio().getIdAgenciaTransporteServicio());
            }            
            // The affected-row count is not reported back. The response carries no id and no
            // indication of whether a row was inserted or updated.
            ret = st.executeUpdate();
            st.close();

         
        } catch (SQLException e) {
            // SQL errors are turned into an error response prefixed with the method name, and
            // nothing is thrown to the caller. The caller has to inspect the returned Respuesta to
            // detect failure.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            // Any other exception, including a NullPointerException from a null wrapper unboxed
            // into setInt or setShort, is reported the same way. When that happens, the row is not
            // written.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Closing an already closed statement has no effect under JDBC. That makes this close
            // safe to run after the explicit close on success. Exceptions raised while closing are
            // ignored, so they never replace the response.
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
}

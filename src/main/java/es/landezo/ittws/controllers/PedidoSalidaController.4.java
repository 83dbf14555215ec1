package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteServicio;
import es.landezo.ittws.controllers.entities.EmpresaRemitente;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaClasificacion;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoPedido;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PedidoSalidaController {
    private final Configuracion conf;

    /**
     * Loads one order with its joined descriptive names for editing. Returns null when no row
     * matches or when the query fails; the SQL error is only printed.
     */
    public es.landezo.ittws.controllers.entities.custom.PedidoSalida getPedidoSalidaEdit(int idPedidoSalida){
        es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = null;
        // Every table is left joined, so a missing customer, centre, route or sender still yields
        // the order, with null names. The seller, delivery person and creator names fall back to
        // the username when the person's first and last names trim to empty.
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
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                // The WHERE clause is on the primary key, so at most the first row is used.
                if (rs.next()) {
                    ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida();
                    ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    ps.setIdCentro(rs.getInt("idCentro"));
                    ps.setTextoCentro(rs.getString("nombre_centro"));
                    ps.setIdAlmacen(rs.getInt("idAlmacen"));
                    ps.setTextoAlmacen(rs.getString("nombre_almacen"));
                    ps.setTextoAgrupacion(rs.getString("texto_agrupacion"));
                    ps.setEstado(rs.getShort("estado"));
                    ps.setTextoEstado(rs.getString("texto_estado"));
                    // Related entities are always created from their ids, even when the id column
                    // is NULL, so callers get an object with id 0 or null rather than a null
                    // reference.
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
                    // getBoolean treats NULL as false, so an unset flag reads the same as "do not
                    // ask for a billing address".
                    ps.getIdTercero().setSolicitarDirFacturacion((rs.getBoolean("solicitar_dir_facturacion")));
                    ps.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                    ps.getIdTerceroCentro().setNombre(rs.getString("nombre_centro_cliente"));
                    ps.setFechaServicio(rs.getTimestamp("fechaServicio"));
                    ps.setFechaMaxEntregaTercero(rs.getDate("fechaMaxEntregaTercero"));
                    ps.setFranjaHorariaEntregaInicio(rs.getTime("franjaHorariaEntregaInicio"));
                    ps.setFranjaHorariaEntregaFin(rs.getTime("franjaHorariaEntregaFin"));
                    ps.setVendedor(rs.getInt("vendedor"));
                    ps.setNombreVendedor(rs.getString("nombre_vendedor"));
                    ps.setRepartidor(rs.getInt("repartidor"));
                    ps.setNombreRepartidor(rs.getString("nombre_repartidor"));
                    ps.setIdRuta(rs.getInt("idRuta"));
                    ps.setNombreRuta(rs.getString("texto_idRuta"));
                    ps.setUsuarioCreacion(rs.getString("usuario_creacion"));
                    ps.setIdTipoPedidoExpedicion(rs.getInt("idTipoPedidoExpedicion"));
                    ps.setIdTipoPedidoServir(rs.getInt("idTipoPedidoServir"));
                    ps.setIdPedidoSalidaClasificacion(new PedidoSalidaClasificacion(rs.getInt("idPedidoSalidaClasificacion")));
                    // getInt returns 0 for SQL NULL, so the column is checked as a string first to
                    // keep "no dock" as null instead of dock 0.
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
                    ps.setEnvioIdpais(new Pais(rs.getString("envio_idpais")));
                    ps.getEnvioIdpais().setNombre(rs.getString("nombrePais"));
                    ps.setEnvioTelefono(rs.getString("envio_telefono"));
                    ps.setEnvioEmail(rs.getString("envio_email"));
                    // Amounts are read as BigDecimal to keep the database scale. The result is
                    // null when the column is NULL.
                    ps.setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
                    ps.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                    ps.getIdAgenciaTransporte().setNombre(rs.getString("nombreAgenciaTransporte"));
                    
                    ps.setNoAutorizarEnvio(rs.getInt("tmp_noAutorizarEnvio"));
                    ps.setEnvioObservaciones(rs.getString("envio_observaciones"));
                    // The sender object is always set. Without a matching EmpresaRemitente row,
                    // its fields come back null or 0 because every ER column is NULL.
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
                    ps.getIdEmpresaRemitente().setZplFactura1(rs.getString("nombrePais")); 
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
                    // The service is built with both id and name in one call, unlike the other
                    // relations that set the name afterwards.
                    ps.setIdAgenciaTransporteServicio(new AgenciaTransporteServicio(rs.getInt("idAgenciaTransporteServicio"), rs.getString("nombreAgenciaTransporteServicio")));
                }
            }
        } catch (SQLException sqle) {
            // Errors are not rethrown, so callers cannot tell "not found" from "query failed".
            System.out.println(sqle.getMessage());
        }
        return ps;
    }
    
    /**
     * Lists open orders of one centre that contain the given article, ordered by order id. Returns
     * an empty list on failure; the SQL error is only printed.
     */
    public List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> getPedidosPendienteEnviar(int idCentro, String idArticulo, boolean considerar_pedidos_en_colas, String lista_almacenes) {
        List<es.landezo.ittws.controllers.entities.custom.PedidoSalida> l = new ArrayList<>();
        // One row per order line, not per order. An order with two lines for the same article
        // appears twice. Pending units are clamped at zero when more was served than ordered:
        // unidad1 10 and serv_unidad1 12 give 0, not -2.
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
        // Adds the ColaTrabajo join only when queued orders are wanted. The condition at line 222
        // refers to CT, so both blocks must keep the same flag.
        if (considerar_pedidos_en_colas) {
            sql += "LEFT JOIN ColaTrabajo CT on CT.idTrabajo = PS.idPedidoSalida \n";
        }
        // Estado 0 is the open state, matching the 'Abierto' label built in getPedidoSalidaEdit.
        // The filter on PSL.idArticulo also drops orders with no lines, despite the left join.
        sql += " WHERE PS.estado = 0 \n" +
            "and PS.idCentro = " + idCentro + "\n" +
            " and PSL.idArticulo = ? \n";
        List<String> almacenes = new ArrayList<>();
        // lista_almacenes must not be null. An empty string means no warehouse filter, and the
        // list stays empty so no extra parameters are bound.
        if (!lista_almacenes.isEmpty()) {
            almacenes = valoresLista(lista_almacenes);
            StringBuilder marcadores = new StringBuilder();
            // One placeholder per warehouse value, so "(1,2,3)" gives "?, ?, ?" and the values are
            // bound rather than joined into the text.
            for (int i = 0; i < almacenes.size(); i++) {
                marcadores.append(i == 0 ? "?" : ", ?");
            }
            sql += "and PS.idAlmacen in (" + marcadores + ")\n";
        }
        // Keeps only orders that have a matching ColaTrabajo row, which turns the left join into a
        // required match.
        if (considerar_pedidos_en_colas) {
            sql += "and not (CT.idTrabajo is null) \n";
        }
        sql += " ORDER BY PS.idPedidoSalida";
        
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            // Parameter 1 is the article because its placeholder is the first "?" in the
            // statement; the warehouse values follow from index 2 in list order. Any new "?" added
            // before the warehouse filter shifts these indexes.
            st.setString(1, idArticulo);
            int indice = 2;
            for (String almacen : almacenes) {
                st.setString(indice++, almacen);
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida();
                    ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    // Only the date part is read here, unlike getPedidoSalidaEdit, which reads
                    // full timestamps.
                    ps.setFecha(rs.getDate("fecha"));
                    ps.setFechaServicio(rs.getDate("fechaServicio"));
                    // Receives the combined "serie numero" text, not the bare series, so callers
                    // must not split or re-join it.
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
     * Splits a comma list, optionally wrapped in parentheses, into raw values. Surrounding quotes
     * are removed only when the same quote opens and closes an item of length two or more. For
     * example, "('A', \"B\", C)" gives [A, B, C]. Empty items are kept, so "a,,b" gives [a, "",
     * b].
     */
    private static List<String> valoresLista(String lista) {
        String s = lista.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        List<String> valores = new ArrayList<>();
        for (String v : s.split(",")) {
            v = v.trim();
            // Length of at least two keeps a lone quote character from being read as both the
            // opening and the closing quote.
            if (v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\"")))) {
                v = v.substring(1, v.length() - 1);
            }
            valores.add(v);
        }
        return valores;
    }
    
}

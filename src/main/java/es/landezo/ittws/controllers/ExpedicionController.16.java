package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittws.controllers.entities.custom.ImpresionPackingListExpedicionCompleto;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ExpedicionController {
  private final Configuracion conf;

  public ImpresionPackingListExpedicionCompleto getImprimirPackingListZPL(Integer idExpedicion, int formatoAlbaran, String strFormatoAlbaran) {

    ImpresionPackingListExpedicionCompleto packingListExpedicionCompleta = new ImpresionPackingListExpedicionCompleto();
    packingListExpedicionCompleta.setLineasExpedicion(new ArrayList<>());

    PreparedStatement ps;
    String query;
    try {
      query = "SELECT PS.su_pedido, PS.fecha, PS.idEmpresaRemitente,  E.estado, PS.idPedidoSalida,  \n" +
        "       ER.cif as remitente_cif, ER.cp as remitente_codigo_postal, ER.nombre as remitente_nombre, \n" +
        "       ER.direccion as remitente_direccion, ER.provincia as remitente_provincia, ER.municipio as remitente_poblacion, \n" +
        "       ER.telefono as remitente_telefono, P1.nombre as remitente_nombrePais, \n" +
        "       PS.envio_destinatario, PS.envio_personaContacto, PS.envio_direccion, PS.envio_poblacion, \n" +
        "       PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_observaciones, \n" +
        "       PS.envio_dni, P.nombre as nombrePais, PS.envio_email, PS.envio_idPais, \n" +
        "       ifnull(PS.serie, '') as serie, PS.numero, PS.pedidoERP, E.idCentro, \n" +
        "       if( (ifnull(AT.recogidaTienda,0) = 1) or (PS.centroRecogida <> ''), 1, 0) as recogidaTienda, \n" +
        "       PS.direccionFacturacionNombre, PS.direccionFacturacionDomicilio, PS.direccionFacturacionPoblacion, \n" +
        "       PS.direccionFacturacionProvincia, PS.direccionFacturacionCP, PS.direccionFacturacionDni, \n" +
        "       PS.direccionFacturacionTelefono, PS.direccionFacturacionPais \n" +
        "FROM Expedicion E \n" +
        "    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
        "    LEFT JOIN EmpresaRemitente ER ON ER.idEmpresaRemitente = PS.idEmpresaRemitente \n" +
        "    LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte,PS.idAgenciaTransporte) \n" +
        "    LEFT JOIN Pais P ON P.idPais = PS.envio_idPais \n" +
        "    LEFT JOIN Pais P1 ON P1.idPais = ER.idPais \n" +
        "WHERE E.idExpedicion = " + idExpedicion;

      ps = conf.getConexion().getConexion().prepareStatement(query);
      ResultSet rs = ps.executeQuery();
      // Only the first row is read; the join is driven by E.idExpedicion, so at most one header
      // row is expected.
      if(rs.next()) {

        ImpresionPackingListExpedicionCompleto impresionCompleta = new ImpresionPackingListExpedicionCompleto();
        impresionCompleta.setSuPedido(rs.getString("su_pedido"));
        impresionCompleta.setFechaPedido(rs.getDate("fecha"));
        impresionCompleta.setFechaPedidoFormateada(Fecha.formateaFecha(rs.getDate("fecha")));
        impresionCompleta.setIdEmpresaRemitente(rs.getInt("idEmpresaRemitente"));
        impresionCompleta.setEstado(rs.getInt("estado"));
        impresionCompleta.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
        impresionCompleta.setRemitenteCif(rs.getString("remitente_cif"));
        impresionCompleta.setRemitenteCP(rs.getString("remitente_codigo_postal"));
        impresionCompleta.setRemitenteNombre(rs.getString("remitente_nombre"));
        impresionCompleta.setRemitenteDireccion(rs.getString("remitente_direccion"));
        impresionCompleta.setRemitenteProvincia(rs.getString("remitente_provincia"));
        impresionCompleta.setRemitentePoblacion(rs.getString("remitente_poblacion"));
        impresionCompleta.setRemitenteTlf(rs.getString("remitente_telefono"));
        impresionCompleta.setRemitentePais(rs.getString("remitente_nombrePais"));
        impresionCompleta.setEnvioDestinatario(rs.getString("envio_destinatario"));
        impresionCompleta.setEnvioPersonaContacto(rs.getString("envio_personaContacto"));
        impresionCompleta.setEnvioDireccion(rs.getString("envio_direccion"));
        impresionCompleta.setEnvioPoblacion(rs.getString("envio_poblacion"));
        impresionCompleta.setEnvioProvincia(rs.getString("envio_provincia"));
        impresionCompleta.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
        impresionCompleta.setEnvioTelefono(rs.getString("envio_telefono"));
        impresionCompleta.setEnvioObservaciones(rs.getString("envio_observaciones"));
        impresionCompleta.setEnvioDni(rs.getString("envio_dni"));
        impresionCompleta.setNombrePais(rs.getString("nombrePais"));
        impresionCompleta.setEnvioEmail(rs.getString("envio_email"));
        impresionCompleta.setEnvioIdPais(rs.getString("envio_idPais"));
        // serie comes back as '' instead of NULL (ifnull in the query), so an order without a
        // series concatenates to just the number rather than "null" plus the number.
        impresionCompleta.setSerieNumero(rs.getString("serie") + rs.getString("numero"));
        impresionCompleta.setSerie(rs.getString("serie"));
        impresionCompleta.setPedidoERP(rs.getString("pedidoERP"));
        impresionCompleta.setIdCentro(rs.getInt("idCentro"));
        // recogidaTienda is 1 when the carrier is flagged for store pickup or the order has a
        // non-empty pickup centre, otherwise 0.
        impresionCompleta.setRecogidaTienda(rs.getInt("recogidaTienda"));
        impresionCompleta.setDireccionFacturacionNombre(rs.getString("direccionFacturacionNombre"));
        impresionCompleta.setDireccionFacturacionDomicilio(rs.getString("direccionFacturacionDomicilio"));
        impresionCompleta.setDireccionFacturacionPoblacion(rs.getString("direccionFacturacionPoblacion"));
        impresionCompleta.setDireccionFacturacionProvincia(rs.getString("direccionFacturacionProvincia"));
        impresionCompleta.setDireccionFacturacionCP(rs.getString("direccionFacturacionCP"));
        impresionCompleta.setDireccionFacturacionDni(rs.getString("direccionFacturacionDni"));
        impresionCompleta.setDireccionFacturacionTlf(rs.getString("direccionFacturacionTelefono"));
        impresionCompleta.setDireccionFacturacionPais(rs.getString("direccionFacturacionPais"));

      } else {
        // When the expedition does not exist the method returns null, but the line query below
        // still runs for the same id before returning.
        packingListExpedicionCompleta = null;
      }

      // Lines are grouped by article and lot (columns 1 and 2), so several expedition lines for
      // the same pair add up into one row: lines of 3 and 2 units of the same article and lot give
      // enviado = 5.
      query = "SELECT EL.idArticulo, EL.lote, sum(EL.unidad1) as enviado, EL.fechaCaducidad, \n" +
        "      A.descripcion, A.referencia, A.descripcion2 \n" +
        "FROM ExpedicionLinea EL \n" +
        "   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
        "WHERE EL.idExpedicion = " + idExpedicion + "\n" +
        "GROUP BY 1, 2 \n" +
        "ORDER BY 1, 2;";
      ps = conf.getConexion().getConexion().prepareStatement(query);
      rs = ps.executeQuery();
      while(rs.next()) {

        ArticuloCustom ac = new ArticuloCustom();
        ac.setIdArticulo(rs.getString("idArticulo"));
        ac.setLote(rs.getString("lote"));
        ac.setEnviado(rs.getDouble("enviado"));
        ac.setFechaCaducidad(rs.getDate("fechaCaducidad"));
        ac.setDescripcion(rs.getString("descripcion"));
        ac.setReferencia(rs.getString("referencia"));
        ac.setDescripcion2(rs.getString("descripcion2"));

      }
      rs.close();
      ps.close();
    } catch (SQLException e) {
      System.out.println(e.getMessage());
    }

    return packingListExpedicionCompleta;
  }


  public void actualizaEstadoTracking(String su_pedido, String estado, String textoEstado) {
    PreparedStatement ps;
    long idExpedicion = 0L;
    try {
      // Picks the newest expedition of the order that has estado = 1 and a tracking state other
      // than 10, so expeditions already in tracking state 10 are never overwritten.
      ps = conf.getConexion().getConexion().prepareStatement("select idExpedicion from Expedicion e \n" +
              "inner join PedidoSalida ps on ps.idPedidoSalida=e.idPedidoSalida and e.estado=1 and e.estadoTracking<>10\n" +
              "where su_pedido=? order by e.idExpedicion desc limit 1");
      try {
        ps.setString(1, su_pedido);
        try (ResultSet rs = ps.executeQuery()) {
          if (rs.next()) idExpedicion = rs.getLong("idExpedicion");
        }
      } finally {
        ps.close();
      }
      // If no expedition matches, nothing is updated and no error is reported.
      if (idExpedicion>0) {
        // fechaActualizacionEstado is cleared on every tracking change, so whatever relies on it
        // sees the expedition as pending again.
        ps = conf.getConexion().getConexion().prepareStatement("update Expedicion e \n" +
                "SET estadoTracking =  ?,\n" +
                "textoEstadoTracking = ?,\n" +
                "fechaEstadoTracking = now(),\n" +
                "fechaActualizacionEstado = null\n" +
                "where idExpedicion=?");
        try {
          ps.setString(1, estado);
          ps.setString(2, textoEstado);
          ps.setLong(3, idExpedicion);
          ps.executeUpdate();
        } finally {
          ps.close();
        }
      }
    } catch (SQLException ex) {
      Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Shorthand that stores tipoDocumento = 0.
   */
  public boolean updateDocumentoERP(long idExpedicion, long idUsuario, String serie, int numero, String documentoERP) {
    return updateDocumentoERP(idExpedicion, idUsuario, 0, serie, numero, documentoERP);
  }
  public boolean updateDocumentoERP(long idExpedicion, long idUsuario, int tipoDocumento, String serie, int numero, String documentoERP) {
    try {
      // The same type, series and number are written both as the document and as the invoice, and
      // any previous integration error is cleared in the same update.
      PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion SET " +
              "tipo_documento = ?," +
              "serie_documento = ?," +
              "numero_documento = ?," +
              "documentoERP = ?," +
              "fechaFacturacion = if(fechaFacturacion is null or numero_factura=0, now(), fechaFacturacion), " +
              "tipo_factura = ?," +
              "serie_factura = ?," +
              "numero_factura = ?," +
              "idUsuarioFacturacion = if(idUsuarioFacturacion = 0,?, idUsuarioFacturacion), " +
              "fechaIntegracionError = null, " + // quito error si habia
              "integracionError = 0, " +
              "textoErrorIntegracion = '' " + // quito error si habia
              " WHERE idExpedicion = ?");
      try {
        st.setInt(1, tipoDocumento);
        st.setString(2, serie);
        st.setInt(3, numero);
        st.setString(4, documentoERP);
        st.setInt(5, tipoDocumento);
        st.setString(6, serie);
        st.setInt(7, numero);
        st.setLong(8, idUsuario);
        st.setLong(9, idExpedicion);
        st.executeUpdate();
      } finally {
        st.close();
      }
    } catch (SQLException ex) {
      Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    }
    return true;
  }

  public boolean updateFactura(long idExpedicion, long idUsuario, int tipo, String serie, int numero) {
    try {
      // Unlike updateDocumentoERP, this leaves the document columns and any integration error
      // untouched, and keeps an existing invoice date.
      PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion SET " +
              "tipo_factura = ?," +
              "serie_factura = ?," +
              "numero_factura = ?," +
              "fechaFacturacion = if(fechaFacturacion is null, now(), fechaFacturacion), " +
              "idUsuarioFacturacion = if(idUsuarioFacturacion = 0,?, idUsuarioFacturacion) WHERE idExpedicion = ?");
      try {
        st.setInt(1, tipo);
        st.setString(2, serie);
        st.setInt(3, numero);
        st.setLong(4, idUsuario);
        st.setLong(5, idExpedicion);
        st.executeUpdate();
      } finally {
        st.close();
      }
    } catch (SQLException ex) {
      Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    }
    return true;
  }

  public boolean deleteNumeroFactura(long idExpedicion, int autorizado) {
    try {
      // Clears the invoice and puts the document number and documentoERP back to the expedition id
      // itself, e.g. expedition 1234 gets numero_documento 1234 and documentoERP '1234'.
      PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion SET " +
              "serie_documento = ''," +
              "numero_documento = "+idExpedicion+"," +
              "tipo_factura = 0," +
              "serie_factura = ''," +
              "numero_factura = 0," +
              "documentoERP='"+idExpedicion+"'," +
              "fechaFacturacion = null, " +
              "idUsuarioFacturacion = 0," +
              "autorizado=if(autorizado=2,autorizado,?) WHERE idExpedicion = ?");
      try {
        st.setInt(1, autorizado);
        st.setLong(2, idExpedicion);
        st.executeUpdate();
      } finally {
        st.close();
      }
    } catch (SQLException ex) {
      Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    }
    return true;
  }

  public boolean updateErrorIntegracion(long idExpedicion, int idError, String error) {
    try {
      // Records the time, code and text of the failure; updateDocumentoERP resets these three
      // columns when a later integration succeeds.
      PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion SET " +
              "fechaIntegracionError = now()," +
              "textoErrorIntegracion = ?," +
              "integracionError = ? " +
              " WHERE idExpedicion = ?");
      try {
        st.setString(1, error);
        st.setInt(2, idError);
        st.setLong(3, idExpedicion);
        st.executeUpdate();
      } finally {
        st.close();
      }
    } catch (SQLException ex) {
      Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    }
    return true;
  }

  /**
   * Writes the invoice to the expedition and then, step by step, the refund and total to
   * ImpPedidoCliente, PedidoSalida and ExpedicionDatosAdic; each step runs only if the previous
   * one returned correcto(), and earlier steps are not undone when a later one fails.
   */
  public Respuesta asignarFacturaAExpedicion(int idUsuario, long idExpedicion, int tipo, String serie, long numero, String documentoERP,
                                             BigDecimal totalReembolso, int tipoFactura, String serieFactura,
                                             int numeroFactura, BigDecimal totalFactura) {
    Respuesta ret = new Respuesta();
    ret.respuestaOK();
    // Validamos
    if(idExpedicion == 0) {
      ret.respuestaError("Numero de expedicion no indicado");
      System.err.println("ExpedicionController.asignarFacturaAExpedicion: No se ha indicado nº de expedicion "+idExpedicion);
      return ret;
    }
    if(numero == 0) {
      ret.respuestaError("Numero de factura no indicado "+idExpedicion);
      System.err.println("ExpedicionController.asignarFacturaAExpedicion: No se ha indicado nº de factura para la expedicion "+idExpedicion);
      return ret;
    }
    Statement st;
    try {
      // This Statement is only used for the SELECT below; the updates go through
      // conf.getConexion().executeUpdate.
      st = conf.getConexion().getConexion().createStatement();
    } catch (SQLException ex) {
      System.err.println("ExpedicionController.asignarFacturaAExpedicion: Error al crear el Statement");
      ret.respuestaError("Error de conexion a la bd");
      return ret;
    }
    // Guardar en la tabla expediciones el numero de factura
    String sql = " UPDATE Expedicion SET tipo_documento = "+tipo+", "+
      " serie_documento = "+Cadenas.SQLQuoted(serie)+", "+
      " numero_documento = "+numero+", "+
      "tipo_factura = "+tipoFactura+", "+
      " documentoERP="+Cadenas.SQLQuoted(documentoERP)+", "+
      " serie_factura = "+Cadenas.SQLQuoted(serieFactura)+", "+
      " numero_factura = "+numeroFactura+","+
      "\tfechaFacturacion = if(fechaFacturacion is null, now(), fechaFacturacion), "+
      "\tidUsuarioFacturacion = if(idUsuarioFacturacion = 0, "+idUsuario+", idUsuarioFacturacion) "+
      " WHERE idExpedicion = "+idExpedicion;
    ret = conf.getConexion().executeUpdate(sql,"ExpedicionController.asignarFacturaAExpedicion", "Error al actualizar el numero de factura de la expedicion");
    // The follow-up steps run only when the invoice update returned a non-zero id; otherwise that
    // Respuesta is returned as it is.
    if(ret.getId() != 0) {
      // Obtener el idPedidoSalida
      sql = "SELECT idPedidoSalida FROM Expedicion WHERE idExpedicion = "+idExpedicion;
      try {
        ResultSet rs = st.executeQuery(sql);
        try {
          if(rs.next()) {
            long idPedidoSalida = rs.getLong("idPedidoSalida");
            // Se guarda el importe del reembolso en el pedido si lo hubiera
            sql = " UPDATE ImpPedidoCliente SET "+
            " destinatario_reembolso = "+totalReembolso+", "+
            "ImporteTotal = "+totalFactura+
            " WHERE idPedidoSalida = "+idPedidoSalida;
            ret = conf.getConexion().executeUpdate(sql,"ExpedicionController.asignarFacturaAExpedicion", "Error al actualizar el reembolso del pedido");
            if(ret.correcto()) {
              sql = " UPDATE PedidoSalida SET "+
              " envio_reembolso = "+totalReembolso+ // Si era importe sin IVA habria que sumar el IVA
              " WHERE idPedidoSalida = "+idPedidoSalida;
              ret = conf.getConexion().executeUpdate(sql,"ExpedicionController.asignarFacturaAExpedicion", "Error al actualizar el reembolso del pedido");
            }
            if(ret.correcto()) {
              // Inserts the expedition's extra data or, if a row already exists for that key,
              // overwrites reembolso and importeTotal.
              sql = " INSERT INTO ExpedicionDatosAdic (idExpedicion, reembolso, importeTotal) \n"+
              " VALUES ("+idExpedicion+","+totalReembolso+","+totalFactura+") \n"+
              " ON DUPLICATE KEY UPDATE reembolso = VALUES(reembolso), importeTotal = VALUES(importeTotal) ";
              ret = conf.getConexion().executeUpdate(sql,"ExpedicionController.asignarFacturaAExpedicion", "Error al actualizar el reembolso de la expedicion");
            }
          } else {
            // A missing expedition here only logs; ret still holds the successful invoice update
            // result.
            System.err.println("ExpedicionController.asignarFacturaAExpedicion: Expedicion "+idExpedicion+" con contrareembolso de "+totalReembolso+" del pedidoSalida no encontrado ????? ERROR");
          }
        } finally {
          rs.close();
        }
      } catch (SQLException e) {
        System.err.println("ExpedicionController.asignarFacturaAExpedicion: Error al actualizar el reembolso del pedido.");
        ret.respuestaError("Error al actualizar el reembolso del pedido");
      }
    }
    // Closes the Statement on every path that reaches this point after it was created, including
    // the early exit of the invoice update.
    conf.getConexion().cerrarST(st);
    return ret;
  }
}

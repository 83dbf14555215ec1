package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.AdmisionActualColocacion;
import es.landezo.ittws.controllers.entities.custom.AdmisionLineas;
import es.landezo.ittws.controllers.entities.custom.AdmisionPendiente;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.PedidoEntrada;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class AdmisionController {

  private final Configuracion conf;

  /**
   * Builds the printable pending-admission document: header data, lines grouped by incoming order,
   * and suggested storage holes for lines still pending. The outcome is reported through ret.
   */
  public AdmisionPendiente getImpresionAdmisionPendiente(int idAdmision, String formato, int gestorDocumental, Respuesta ret) {
    String funcion = "AdmisionController.getImpresionAdmisionPendiente";

    ret.respuestaOK();

    AdmisionPendiente admision = new AdmisionPendiente();
    admision.setLineasPedido(new ArrayList<PedidoEntrada>());
    String sql;
    boolean calcularHuecos = false;
    int contador = 1;
    
    // An id of 0 skips all queries, and an empty admission is returned with the error set in ret.
    if (idAdmision == 0) {
      ret.respuestaError("La admisión es null");
    }

    if (ret.correcto()) {
      try {
        sql =  "SELECT A.idAdmision, A.fecha as fecha_admision, A.estado, A.idCentro, A.idAlmacen, A.idTipoAdmision, \n"
                + "\t   C.nombre as nombre_centro, CA.nombre as nombre_almacen, TA.descripcion as TipoAdmision, \n"
                + "\t   T.identificacion, T.razon_social, EA.descripcion as texto_estado, A.observaciones, A.tipoCierre \n"
                + "FROM Admision A \n"
                + "   LEFT JOIN Tercero T ON T.idTercero = A.idTercero \n"
                + "   LEFT JOIN Centro C on C.idCentro = A.idCentro \n"
                + "   LEFT JOIN CentroAlmacen CA on CA.idCentro = C.idCentro and CA.idAlmacen = A.idAlmacen \n"
                + "   LEFT JOIN EstadoAdmision EA ON EA.idEstadoAdmision = A.estado \n"
                + "   LEFT JOIN TipoAdmision TA ON TA.idTipoAdmision = A.idTipoAdmision \n"
                + "   WHERE A.idAdmision = " + idAdmision;

        PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
        ResultSet rs = st.executeQuery();

        // With no matching admission row the header keeps its defaults, including tipoCierre,
        // which then selects AdmisionLinea in the fallback below.
        if (rs.next()) {
          admision.setIdAdmision(idAdmision);
          admision.setFecha(rs.getTimestamp("fecha_admision"));
          admision.setFechaFormateada(Fecha.formateaFechaHora(admision.getFecha()));
          admision.setNombreProveedor(rs.getString("razon_social"));
          admision.setIdCentro(rs.getInt("idCentro"));
          admision.setNombreCentro(rs.getString("nombre_centro"));
          admision.setIdAlmacen(rs.getInt("idAlmacen"));
          admision.setNombreAlmacen(rs.getString("nombre_almacen"));
          admision.setTipo(rs.getInt("idTipoAdmision"));
          admision.setTipoAdmision(rs.getString("tipoAdmision"));
          admision.setObservaciones(rs.getString("observaciones"));

          // With gestorDocumental 0 the barcode is built locally from the admission id. With 1 it
          // comes from the document registry. Any other value leaves it unset.
          if (gestorDocumental == 0) {
            admision.setCodBarras("AD" + Cadenas.tamanioFijoNumero(idAdmision, 11));
          } else if (gestorDocumental == 1) {
            String codBarras = ComunController.getRegistroDocumentacion(conf, 1, idAdmision, 0, conf.getUsuario().getIdUsuario().intValue()).toString();
            admision.setCodBarras(codBarras);
          }

          admision.setTipoCierre(rs.getInt("tipoCierre"));
          admision.setEstado(rs.getLong("estado"));
        }

        // Pending per line is ordered minus received, clamped at zero before summing. For example,
        // 10 ordered and 4 received gives 6, while 3 ordered and 5 received gives 0, not -2.
        sql =  "SELECT PEL.idArticulo, sum(if(PEL.unidad1 > PEL.ent_unidad1, PEL.unidad1 - PEL.ent_unidad1, 0)) as pendiente, \n"
                + "\t   A.descripcion, A.referencia, A.codigo_barras, \n"
                + "\t   PE.idPedidoEntrada, PE.serie as serie_pedido, PE.numero as numero_pedido, PE.fecha as fecha_pedido, PE.albaranProveedor, \n"
                + "\t   PE.observaciones as observaciones_pedido, PEL.observaciones as observaciones_linea \n"
                + "FROM AdmisionPedidoEntrada APE \n"
                + "\tLEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = APE.idPedidoEntrada \n"
                + "\tLEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = APE.idPedidoEntrada \n"
                + "\tLEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"
                + "WHERE APE.idAdmision = " + idAdmision + " and PEL.idPedidoEntrada is not null \n";

        // The pedidos listing format keeps one row per order and article. Any other format sums
        // each article across all orders of the admission.
        if (formato.equalsIgnoreCase("listadoadmisionporpedidos")) {
          sql += "GROUP BY PE.idPedidoEntrada, PEL.idArticulo \n";
        } else {
          sql += "GROUP BY PEL.idArticulo \n";
        }

        sql += "ORDER BY PE.idPedidoEntrada, A.descripcion ";

        st = conf.getConexion().getConexion().prepareStatement(sql);
        rs = st.executeQuery();

        // If the direct order query returns nothing, the lines are rebuilt from the admission's
        // own records. When tipoCierre is 1 the source is AdmisionDocumentoArticuloPedido,
        // otherwise AdmisionLinea. The missing pending quantity counts as 0.
        if (!rs.next()) {
          sql = " SELECT T.idArticulo, sum( ifnull( if(PEL.unidad1 > PEL.ent_unidad1, PEL.unidad1 - PEL.ent_unidad1, 0), 0) ) as pendiente, \n"
                   + "    A.descripcion, A.referencia, A.codigo_barras, \n"
                   + "    PE.idPedidoEntrada, PE.serie as serie_pedido, PE.numero as numero_pedido, PE.fecha as fecha_pedido, PE.albaranProveedor, \n"
                   + "    ifnull(PE.observaciones, '') as observaciones_pedido, \n"
                   + "    ifnull(PEL.observaciones, '') as observaciones_linea \n"
                   + "\n FROM " + (admision.getTipoCierre() == 1 ? "AdmisionDocumentoArticuloPedido" : "AdmisionLinea") + " T \n"
                   + " LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = T.idPedidoEntrada \n"
                   + " LEFT JOIN PedidoEntradaLinea PEL ON PEL.idPedidoEntrada = PE.idPedidoEntrada \n"
                   + " LEFT JOIN Articulo A ON A.idArticulo = T.idArticulo \n"
                   + "\n WHERE T.idAdmision = " + idAdmision + "\n"
                   + "\n" + (formato.equalsIgnoreCase("listadoadmisionporpedidos") ? " GROUP BY PE.idPedidoEntrada, T.idArticulo \n"
                                                                                   : " GROUP BY T.idArticulo")
                   + "\n ORDER BY PE.idPedidoEntrada, A.descripcion ";

          st = conf.getConexion().getConexion().prepareStatement(sql);
          rs = st.executeQuery();
        } else {
          // The emptiness test above already consumed the first row, so the cursor is rewound
          // before the loop below reads every row.
          rs.beforeFirst();
        }

        while (rs.next()) {

          PedidoEntrada lineaPedidoEntrada = new PedidoEntrada();
          lineaPedidoEntrada.setLineas(new ArrayList<AdmisionLineas>());

          AdmisionLineas linea = new AdmisionLineas();

          linea.setIdArticulo(rs.getString("idArticulo"));
          linea.setReferencia(rs.getString("referencia"));
          linea.setDescripcion(rs.getString("descripcion"));
          linea.setCodigoBarras(rs.getString("codigo_barras"));
          linea.setPendiente(rs.getDouble("pendiente"));
          linea.setPendienteRedondeado(Cadenas.formateaNumeroES(rs.getDouble("pendiente"), 2));

          if (linea.getCodigoBarras().isEmpty()) {
            // When the article has no barcode of its own, the lowest 13-digit code registered for
            // it is used instead.
            String sqlAux = "SELECT idArticulo, min(idCodBarras) as ean13 \n"
                          + "FROM CodigoBarras \n"
                          + "WHERE length(idCodBarras) = 13 and idArticulo = ?\n"
                          + "GROUP BY idArticulo";

            try (PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux)) {
              stAux.setString(1, linea.getIdArticulo());
              try (ResultSet rsAux = stAux.executeQuery()) {
                if (rsAux.next()) {
                  linea.setCodigoBarras(rsAux.getString("ean13"));
                }
              }
            }
          }

          // Second try when no 13-digit code exists: the lowest 14-digit code of the article,
          // still stored under the ean13 alias.
          if (linea.getCodigoBarras().isEmpty()) {
            String sqlAux = "SELECT idArticulo, min(idCodBarras) as ean13 \n"
                          + "FROM CodigoBarras \n"
                          + "WHERE length(idCodBarras) = 14 and idArticulo = ?\n"
                          + "GROUP BY idArticulo";

            try (PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux)) {
              stAux.setString(1, linea.getIdArticulo());
              try (ResultSet rsAux = stAux.executeQuery()) {
                if (rsAux.next()) {
                  linea.setCodigoBarras(rsAux.getString("ean13"));
                }
              }
            }
          }

          linea.setIdPedidoEntrada(rs.getInt("idPedidoEntrada"));
          linea.setSeriePedido(rs.getString("serie_pedido"));
          linea.setNumeroPedido(rs.getInt("numero_pedido"));
          linea.setFechaPedido(rs.getDate("fecha_pedido"));
          linea.setFechaPedidoFormateada(Fecha.formateaFecha(linea.getFechaPedido()));
          linea.setAlbaranProveedor(rs.getString("albaranProveedor"));

          String observacionesPedido = rs.getString("observaciones_pedido");

          linea.setObservacionesLinea(rs.getString("observaciones_linea"));
          // Numbering runs from 1 across every row of the result, regardless of which order the
          // line belongs to.
          linea.setContador(contador++);

          // Reset on every row. Each line is added whatever its pending quantity, but storage
          // locations are only looked up when pending is above zero.
          calcularHuecos = false;
          if (rs.getFloat("pendiente") > 0) {
            lineaPedidoEntrada.getLineas().add(linea);
            calcularHuecos = true;
          } else {
            lineaPedidoEntrada.getLineas().add(linea);
          }

          if (calcularHuecos) {
            linea.setLineasUbicaciones(new ArrayList<AdmisionActualColocacion>());

            String sqlAux = "SELECT AH.idCentro, AH.idAlmacen, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubHueco, AH.idArticulo, sum(AH.unidad1) as stock, \n"
                    + Comun.huecoEditado("H.", "etiquetaHueco", false)
                    + "\nFROM ArticuloHueco AH \n"
                    + "  LEFT JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro and CA.idAlmacen=AH.idAlmacen \n"
                    + "  LEFT JOIN Zona Z ON Z.idCentro = AH.idCentro and \n"
                    + "                                   Z.idAlmacen=AH.idAlmacen and \n"
                    + "                                   Z.idZona=AH.idZona \n"
                    + "  LEFT JOIN Calle C ON C.idCentro = AH.idCentro and \n"
                    + "\t\t\t\t\t   C.idAlmacen = AH.idAlmacen and \n"
                    + "\t\t\t\t\t   C.idZona = AH.idZona and \n"
                    + "\t\t\t\t\t   C.idCalle = AH.idCalle \n"
                    + "  LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n"
                    + "\t\t\t\t\t   H.idAlmacen = AH.idAlmacen and \n"
                    + "\t\t\t\t\t   H.idZona = AH.idZona and \n"
                    + "\t\t\t\t\t   H.idCalle = AH.idCalle and \n"
                    + "\t\t\t\t\t   H.idSeccion = AH.idSeccion and \n"
                    + "\t\t\t\t\t   H.idNivel = AH.idNivel and \n"
                    + "\t\t\t\t\t   H.idHueco = AH.idHueco and \n"
                    + "\t\t\t\t\t   H.idSubHueco = AH.idSubHueco \n"
                    + "WHERE AH.idArticulo = ? and \n"
                    + "\t AH.idZona <> 0 and \n"
                    + "\t AH.idCentro = " + admision.getIdCentro() + " \n"
                    + "GROUP BY AH.idCentro, AH.idAlmacen, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubHueco, AH.idArticulo \n"
                    + "ORDER BY if(AH.idAlmacen = " + admision.getIdAlmacen() + ", 0, 1), \n"
                    +  Comun.HuecoOrdenSQL("H.", "C.", "Z.", "CA.", true, false, 1) + "LIMIT 10";

            try (PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux)) {
              stAux.setString(1, linea.getIdArticulo());
              try (ResultSet rsAux = stAux.executeQuery()) {

                while (rsAux.next()) {
                  AdmisionActualColocacion colocacion = new AdmisionActualColocacion();

                  colocacion.setIdArticulo(linea.getIdArticulo());
                  colocacion.setEtiqueta(rsAux.getString("etiquetaHueco"));
                  colocacion.setStock(rsAux.getDouble("stock"));
                  colocacion.setStockRedondeado(Cadenas.formateaNumeroES(rsAux.getDouble("stock"), 2));

                  linea.getLineasUbicaciones().add(colocacion);
                }
              }
            }
          }

          lineaPedidoEntrada.setIdPedidoEntrada(linea.getIdPedidoEntrada());
          lineaPedidoEntrada.setSerie(linea.getSeriePedido());
          lineaPedidoEntrada.setNumero(linea.getNumeroPedido());
          lineaPedidoEntrada.setFechaFormateada(linea.getFechaPedidoFormateada());
          lineaPedidoEntrada.setAlbaranProveedor(linea.getAlbaranProveedor());
          lineaPedidoEntrada.setObservaciones(observacionesPedido);

          // Lines are merged into an order already in the list when indexOf finds a match under
          // PedidoEntrada.equals. A new order keeps the one-line list it was built with.
          int index = admision.getLineasPedido().indexOf(lineaPedidoEntrada);
          if (index == -1) {
            admision.getLineasPedido().add(lineaPedidoEntrada);
          } else {
            PedidoEntrada pe = (PedidoEntrada)admision.getLineasPedido().get(index);

            if (pe.getLineas() == null) {
              pe.setLineas(new ArrayList<AdmisionLineas>());
            }

            pe.getLineas().add(linea);
          }
        }

        rs.close();
        st.close();

      } catch (SQLException e) {
        System.out.println(e.getMessage());
        conf.getMensaje(funcion + ": " + "ERROR SQLException -> " + e.getMessage());
        ret.respuestaError(funcion + ": " + e.getMessage());
      }

    }

    return admision;
  }
  
}

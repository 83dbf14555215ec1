package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.EnvioEmailCompras;
import es.landezo.ittws.controllers.entities.custom.EnvioEmailStock;
import es.landezo.ittws.controllers.entities.custom.EtiquetaExpedicionLineas;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;

public class ArticuloController {
  private final Configuracion conf;

  /**
   * Returns the expedition of the given SSCC list: an open one first,
   * otherwise the most recently closed one.
   */
  public long buscarExpedicionPalet(String sscc, es.landezo.utiles.rest.Respuesta ret) {
    final String funcion = "ArticuloController.buscarExpedicionPalet";
    ret.respuestaOK();
    long result = 0;
    try {
      String sql = "SELECT E.idExpedicion \n"
              + " FROM ExpedicionLinea EL \n"
              + "      INNER JOIN Expedicion E on EL.idExpedicion = E.idExpedicion \n"
              + " WHERE EL.sscc in " + sscc + "\n"
              + "   and E.estado in (0,4,5,6) \n"
              + " ORDER BY 1 LIMIT 1 ;";
      PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
      ResultSet rs = st.executeQuery();
      if (rs.next()) {
        result = rs.getLong("idExpedicion");
      } else {
        String sql2 = "SELECT E.idExpedicion  \n"
                + "FROM ExpedicionLinea EL \n"
                + "INNER JOIN Expedicion E on EL.idExpedicion = E.idExpedicion \n"
                + "WHERE EL.sscc in " + sscc + "\n"
                + "and E.estado in (1) \n"
                + "ORDER BY E.fecha_cierre DESC \n"
                + "LIMIT 1";
        PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement(sql2);
        ResultSet rs2 = st2.executeQuery();
        if (rs2.next()) {
          result = rs2.getLong("idExpedicion");
        }
        rs2.close();
        st2.close();
      }
      rs.close();
      st.close();
    } catch (SQLException e) {
      System.out.println(e.getMessage());
      this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
      ret.respuestaError(funcion + ": " + e.getMessage());
    }
    return result;
  }

  /**
   * Builds a shipping label line from the article row; the company text and
   * the recommended price depend on the customer's identification.
   */
  private EtiquetaExpedicionLineas appendEtiqueta(int cp, ResultSet rs, ResultSet rsArt, es.landezo.utiles.rest.Respuesta r) {
    final String funcion = "ArticuloController.appendEtiqueta";
    EtiquetaExpedicionLineas ee = new EtiquetaExpedicionLineas();
    try {
      ee.setSscc(rsArt.getString("sscc"));
      ee.setIdArticulo(rsArt.getString("idArticulo"));
      ee.setLote(rsArt.getString("lote"));
      ee.setReferencia(rsArt.getString("referencia"));
      String desc = rsArt.getString("descripcion");
      if (desc.length() > 59) {
        ee.setDescripcion(desc.substring(0, 59));
      } else {
        ee.setDescripcion(desc);
      }
      if (rsArt.getFloat("pvr") != rsArt.getFloat("pvp")) {
        ee.setPvr(String.valueOf(rsArt.getFloat("pvr")));
      } else {
        ee.setPvr("");
      }
      ee.setPvp(String.valueOf(rsArt.getFloat("pvp")));
      ee.setTextoEtiqueta(rsArt.getString("textoEtiqueta"));
      ee.setCopias(String.valueOf(cp));
      ee.setEmpresa("CLIENTE_A");
      ee.setTextoPvr("P.V.R.");
      String sqlAuxArt = "SELECT codigo_barras FROM Articulo WHERE idArticulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo"));
      PreparedStatement stAuxArt = this.conf.getConexion().getConexion().prepareStatement(sqlAuxArt);
      ResultSet rsAuxArt = stAuxArt.executeQuery();
      if (rsAuxArt.next()) {
        ee.setCodigoBarras(rsAuxArt.getString("codigo_barras"));
      }
      rsAuxArt.close();
      stAuxArt.close();
      if ((rs.getString("identificacion").equals("430990042") && rsArt.getInt("idArticuloClasificacion") == 2) || rs.getString("identificacion").equals("430990041")) {
        ee.setEmpresa("");
      } else if (rs.getString("identificacion").equals("430990079") || rs.getString("identificacion").equals("430990108")
              || rs.getString("identificacion").equals("430990056") || rs.getString("identificacion").equals("430990212")) {
        ee.setEmpresa("CLIENTE_B");
      } else if (rs.getString("identificacion").equals("430990209")) {
        ee.setEmpresa("CLIENTE_C");
      } else if (rs.getString("identificacion").equals("430000696") || rs.getString("identificacion").equals("430990200") || rs.getString("identificacion").equals("430990210")
              || rs.getString("identificacion").equals("430990223") || rs.getString("identificacion").equals("430990196")) {
        ee.setTextoPvr("");
        ee.setPvr("");
        ee.setEmpresa("CLIENTE_D");
      }
    } catch (SQLException e) {
      System.out.println(e.getMessage());
      this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
      r.respuestaError(funcion + ": " + e.getMessage());
    }
    return ee;
  }

  /**
   * Return the stock of all articles whose id starts with the deposit prefix
   * of the given third party, optionally filtered by centre and warehouse.
   */
  public List<EnvioEmailStock> getImprimirStockExcel(int idTercero, int idCentro, int idAlmacen, es.landezo.utiles.rest.Respuesta r) {
    final String funcion = "ArticuloController.getImprimirStockExcel";
    String prefijoDeposito = "";
    List<EnvioEmailStock> lista = new ArrayList<>();

    String sql = "select prefijoDeposito from Tercero where idTercero = " + idTercero;
    try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
      try ( ResultSet rs = st.executeQuery()) {
        if (rs.next()) {
          prefijoDeposito = rs.getString("prefijoDeposito");
        }
      }
      if (!prefijoDeposito.isEmpty()) {

        String sqlOrderBy = "";
        String sqlCentro = "";
        if (idCentro > 0) {
          sqlCentro = "and CA.idCentro = " + idCentro;
          sqlOrderBy = sqlOrderBy + " , AH.idCentro ";
        }

        String sqlAlmacen = "";
        if (idAlmacen > 0) {
          sqlAlmacen = "and CA.idAlmacen = " + idAlmacen;
          sqlOrderBy = sqlOrderBy + " , AH.idAlmacen ";
        }

        sql = "SELECT AH.idCentro, AH.idAlmacen, AH.idArticulo, C.nombre as nombreCentro, CA.nombre as nombreAlmacen, \n"
                + "sum(AH.unidad1) as stock, CA.idTipoAlmacen, TA.descripcion as descripcionTipoAlmacen, A.descripcion, A.referencia, A.idArticuloDeposito \n"
                + "FROM ArticuloHueco AH\n"
                + "    LEFT JOIN Centro C ON C.idCentro = AH.idCentro \n"
                + "    LEFT JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro and CA.idAlmacen = AH.idAlmacen\n"
                + "    LEFT JOIN Articulo A ON A.idArticulo = AH.idArticulo\n"
                + "    LEFT JOIN TipoAlmacen TA on TA.idTipoAlmacen = CA.idTipoAlmacen \n"
                + "where AH.idArticulo like '" + prefijoDeposito + "-%'\n"
                + sqlCentro + "\n"
                + sqlAlmacen + "\n"
                + "GROUP BY 1,2,3  \n"
                + "ORDER BY CA.idTipoAlmacen " + sqlOrderBy;

        try ( PreparedStatement st1 = this.conf.getConexion().getConexion().prepareStatement(sql)) {
          try ( ResultSet rs = st1.executeQuery()) {
            while (rs.next()) {
              EnvioEmailStock p = new EnvioEmailStock();
              p.setIdCentro(rs.getInt("idCentro"));
              p.setNombreCentro(rs.getString("nombreCentro"));
              p.setIdAlmacen(rs.getInt("idAlmacen"));
              p.setNombreAlmacen(rs.getString("nombreAlmacen"));
              p.setIdArticulo(rs.getString("idArticulo"));
              p.setStock(rs.getDouble("stock"));
              p.setDescripcionTipoAlmacen(rs.getString("descripcionTipoAlmacen"));
              p.setIdTipoAlmacen(rs.getInt("idTipoAlmacen"));
              p.setDescripcion(rs.getString("descripcion"));
              p.setReferencia(rs.getString("referencia"));
              p.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
              lista.add(p);
            }
          }
        }
      }

    } catch (SQLException e) {
      System.out.println(funcion + ": SQLException -> " + e.getMessage());
      r.respuestaError(funcion + ": SQLException -> " + e.getMessage());
      Logger.getLogger(ArticuloController.class.getName()).log(Level.SEVERE, null, e);
    }
    return lista;
  }

  /**
   * Return the ZPL lines of a Code 128 product label for the given article.
   */
  public List<String> getImprimirEtiquetaProductoCode128(String idArticulo, String formato, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta r) {
    final String funcion = "ArticuloController.getImprimirEtiquetaProductoCode128";
    List<String> etiqueta = new ArrayList<>();
    Map<String, String> lista = new HashMap<>();
    try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("SELECT descripcion, codigo_barras \n"
            + "FROM Articulo \n"
            + "WHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo))) {
      try ( ResultSet rs = st.executeQuery()) {
        if (rs.next()) {
          lista.put("descripcion", rs.getString("descripcion"));

          String codBarras = rs.getString("codigo_barras");
          if (codBarras == null || codBarras.length() < 13) {
            codBarras = "";
          }
          if (codBarras.isEmpty()) {
            try ( PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement("SELECT idCodBarras \n"
                    + "FROM CodigoBarras \n"
                    + "WHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo) + " and ( length(idCodBarras) = 13 or length(idCodBarras) = 14 ) \n"
                    + "ORDER BY idCodBarras, length(idCodBarras) \n"
                    + "LIMIT 1;")) {
              try ( ResultSet rs2 = st2.executeQuery()) {
                if (rs2.next()) {
                  codBarras = rs2.getString("idCodBarras");
                }
              }
            }
          }
          if (codBarras.length() == 14) {
            String codBarrasRed = codBarras.substring(1);
            codBarras = codBarrasRed + ComunController.digitoControlEAN13(codBarrasRed);
          } else if (codBarras.isEmpty()) {
            codBarras = idArticulo;
          }

          lista.put("CodigoBarras", codBarras);
          lista.put("TextoCodigoBarras", codBarras);
          etiqueta = ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r);
        } else {
          r.respuestaError("Artículo indicado no existe (" + idArticulo + ")");
        }
      }
    } catch (SQLException e) {
      System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
      this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
      r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
    }
    return etiqueta;
  }

  /**
   * Devuelve una lista con las unidades de artículos recibidas del tercero
   * en las fechas indicadas.
   */
  public List<EnvioEmailCompras> getImprimirComprasTercero(long idTercero, int idCentro, int idAlmacen, String fechaInicio, String fechaFin, es.landezo.utiles.rest.Respuesta r) {
    final String funcion = "ArticuloController.getImprimirComprasTercero";
    List<EnvioEmailCompras> lista = new ArrayList<>();

    try {
      String sqlOrderBy = "";
      String sqlCentro = "";
      if (idCentro > 0) {
        sqlCentro = "and CA.idCentro = " + idCentro;
        sqlOrderBy = sqlOrderBy + " , CA.idCentro ";
      }

      String sqlAlmacen = "";
      if (idAlmacen > 0) {
        sqlAlmacen = "and CA.idAlmacen = " + idAlmacen;
        sqlOrderBy = sqlOrderBy + " , CA.idAlmacen ";
      }

      String sql = "SELECT AD.idCentro, AD.idAlmacen, \n"
              + "       M.idArticulo, A.descripcion, A.referencia, A.idArticuloDeposito,\n"
              + "       T.idTercero, T.razon_social, T.nombre_comercial, T.cod_cliente, \n"
              + "       C.nombre as nombreCentro, CA.nombre as nombreAlmacen, \n"
              + "       sum(M.unidad1) as total\n"
              + "FROM Admision AD\n"
              + "INNER join DocumentoMovimiento DM on DM.idAdmision = AD.idAdmision\n"
              + "INNER join Movimiento M on M.idDocumentoMovimiento = DM.idDocumentoMovimiento and M.fechamvto between " + Cadenas.SQLQuoted(fechaInicio) + " and " + Cadenas.SQLQuoted(fechaFin) + "\n"
              + "LEFT join Articulo A on A.idArticulo = M.idArticulo\n"
              + "INNER join Tercero T on T.idTercero = AD.idTercero\n"
              + "INNER join Centro C on C.idCentro = AD.idCentro\n"
              + "INNER join CentroAlmacen CA on CA.idCentro = AD.idCentro and CA.idAlmacen = AD.idAlmacen\n"
              + "WHERE ((AD.estado in (0, 1, 2) ) or (AD.estado = 3 and AD.fechaEstado between " + Cadenas.SQLQuoted(fechaInicio) + " and " + Cadenas.SQLQuoted(fechaFin) + "))\n"
              + "       and AD.idTercero = " + idTercero + "\n"
              + sqlCentro + "\n"
              + sqlAlmacen + "\n"
              + "GROUP BY 1,2,3 \n"
              + sqlOrderBy;

      try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
        try ( ResultSet rs = st.executeQuery()) {
          while (rs.next()) {
            EnvioEmailCompras p = new EnvioEmailCompras();
            p.setIdCentro(rs.getInt("idCentro"));
            p.setIdAlmacen(rs.getInt("idAlmacen"));
            p.setIdArticulo(rs.getString("idArticulo"));
            p.setDescripcion(rs.getString("descripcion"));
            p.setReferencia(rs.getString("referencia"));
            p.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
            p.setIdTercero(rs.getInt("idTercero"));
            p.setRazonSocial(rs.getString("razon_social"));
            p.setNombreComercial(rs.getString("nombre_comercial"));
            p.setCodCliente(rs.getString("cod_cliente"));
            p.setNombreCentro(rs.getString("nombreCentro"));
            p.setNombreAlmacen(rs.getString("nombreAlmacen"));
            p.setStock(rs.getDouble("total"));
            lista.add(p);
          }
        }
      }

    } catch (SQLException e) {
      System.out.println(funcion + ": SQLException -> " + e.getMessage());
      r.respuestaError(funcion + ": SQLException -> " + e.getMessage());
      Logger.getLogger(ArticuloController.class.getName()).log(Level.SEVERE, null, e);
    }
    return lista;
  }

}

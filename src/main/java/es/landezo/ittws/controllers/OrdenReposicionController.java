/*
 * Reads and writes replenishment and collection orders with JDBC, taking the connection from the
 * Configuracion given at construction on every call. create and update write the order header.
 * getOrdenReposicion loads a header and then its article and pallet lines, using the static
 * rellena* mappers. getOrdenesReposicionAñadirColas lists filtered orders that are not yet in any
 * queue, and insertOrdenRecogidaEnCola adds one of them to a queue. Two print methods build a
 * header plus lines for reports. SQL errors are mostly printed and swallowed, so callers get -1,
 * false, null, an empty object or a partial list instead of an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.OrdenReposicion;
import es.landezo.ittws.controllers.entities.OrdenReposicionArticulo;
import es.landezo.ittws.controllers.entities.OrdenReposicionArticuloPK;
import es.landezo.ittws.controllers.entities.OrdenReposicionPalet;
import es.landezo.ittws.controllers.entities.OrdenReposicionPaletPK;
import es.landezo.ittws.controllers.entities.custom.CabeceraCarga;
import es.landezo.ittws.controllers.entities.custom.CabeceraOrdenReposicion;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ImpresionCarga;
import es.landezo.ittws.controllers.entities.custom.InformeOrdenReposicion;
import es.landezo.ittws.controllers.entities.custom.LineasOrdenReposicion;
import es.landezo.ittws.controllers.entities.custom.RepartoPedidos;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.UbicacionLoteStock;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

public class OrdenReposicionController {

  /**
   * Column fragment that selects the Familia id and name under the aliases fidFamilia and fnombre,
   * for queries that join Familia under the alias f.
   */
  public static String SQL_PALET_LINEA = " f.idFamilia as fidFamilia,f.nombre as fnombre ";

  /**
   * Configuracion con la conexion a la base de datos.
   */
  private final Configuracion conf;

  /**
   * Only the configuration is stored; every method asks it for the connection again, so statements
   * here share whatever connection the configuration hands out.
   */
  public OrdenReposicionController(Configuracion conf) {
    this.conf = conf;
  }

  /**
   * Crea el objeto OrdenReposicion.
   *
   * @param or OrdenReposicion con los parametros iniciales.
   * @return Id insertado en la base de datos.
   */
  public int create(OrdenReposicion or) {
    // The id is reset to -1 before anything runs, so a failed insert, an update count of zero or a
    // missing generated key all return -1. The caller's object is mutated and keeps the new id.
    try {
      or.setIdOrdenReposicion(-1);
      try (PreparedStatement st = this.conf.getConexion().getConexion()
              .prepareStatement("insert into OrdenReposicion (descripcion,idUsuario,idCentro,idAlmacen,fechaCreacion,ssccDestino,idTipoOrden,idEstadoOrdenReposicion) values(?,?,?,?,now(),?,?,?)",
                      Statement.RETURN_GENERATED_KEYS)) {
        st.setString(1, or.getDescripcion());
        st.setInt(2, or.getIdUsuario());
        st.setInt(3, or.getIdCentro());
        st.setInt(4, or.getIdAlmacen());
        st.setString(5, or.getSsccDestino());
        st.setInt(6, or.getIdTipoOrden());
        st.setInt(7, or.getIdEstadoOrdenReposicion());
        // Keys are read only when at least one row was inserted; the first column of the first key
        // row is taken as the id.
        if (st.executeUpdate() > 0) {
          try (ResultSet rs = st.getGeneratedKeys()) {
            if (rs.next()) {
              or.setIdOrdenReposicion(rs.getInt(1));
            }
          }
        }
      }
    } catch (SQLException e) {
      // The error is only printed; because of the reset above the method then returns -1 unless
      // the id had already been read.
      System.out.println(e.getMessage());
    }
    return or.getIdOrdenReposicion();
  }

  /**
   * Actualiza el estado de la orden de reposicion.
   *
   * @param or OrdenReposicion con los datos a actualizar.
   * @return true Actualizado con exito, en caso contrario false.
   */
  public boolean update(OrdenReposicion or) {
    // Only idEstadoOrdenReposicion is written, keyed by idOrdenReposicion. The update count is
    // ignored, so true means the statement ran without error, even when no row has that id.
    try {
      try (PreparedStatement st = this.conf.getConexion().getConexion()
              .prepareStatement("update OrdenReposicion  set idEstadoOrdenReposicion=? where idOrdenReposicion=?")) {
        st.setInt(1, or.getIdEstadoOrdenReposicion());
        st.setInt(2, or.getIdOrdenReposicion());
        st.executeUpdate();
      }
      return true;
    } catch (SQLException e) {
      System.out.println(e.getMessage());
    }
    return false;
  }

  /**
   * Devuelve la OrdenReposicion con el id indicado o vacia.
   *
   * @param id Id de la orden de reposicion.
   * @return OrdenReposicion con una lista de OrdenReposicionPalet y una lista de OrdenReposicionArticulo.
   */
  public OrdenReposicion getOrdenReposicion(int id) {
    // Starts from a blank OrdenReposicion so an unknown id or an SQL error returns an empty object
    // rather than null.
    OrdenReposicion l = new OrdenReposicion();
    try {
      try (PreparedStatement st = this.conf.getConexion().getConexion()
              .prepareStatement("select orep.* FROM OrdenReposicion orep where orep.idOrdenReposicion=?")) {
        st.setInt(1, id);
        try (ResultSet rs = st.executeQuery()) {
          if (rs.next()) {
            // The empty prefix works because the query selects orep.* with unqualified column
            // names. The article and pallet lists are then loaded by two further queries while
            // this result set is still open.
            l = OrdenReposicionController.rellenaOrdenReposicion(rs, "");
            if (l != null) {
              l.setOrdenReposicionArticuloList(this.getOrdenReposicionArticulos(id));
              l.setOrdenReposicionPaletList(this.getOrdenReposicionPalets(id));
            }
          }
        }
      }
    } catch (SQLException e) {
      System.out.println(e.getMessage());
    }
    return l;
  }

  /**
   * Lista OrdenReposicionArticulo de una orden de reposición o vacio.
   *
   * @param id Id de la orden de reposicion.
   * @return Lista OrdenReposicionArticulo.
   */
  public List<OrdenReposicionArticulo> getOrdenReposicionArticulos(int id) {
    // Returns one element per article line of the order, in the order the database returns them;
    // an error midway leaves the rows read so far.
    List<OrdenReposicionArticulo> l = new ArrayList<>();
    try {
      try (PreparedStatement st = this.conf.getConexion().getConexion()
              .prepareStatement(
                      "select orepa.*,a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion ,"
                              + FamiliaController.SQL_FAMILIA + "," + MarcaController.SQL_MARCA + "," + TerceroController.SQL
                              + " FROM OrdenReposicionArticulo orepa INNER JOIN Articulo a ON orepa.idArticulo=a.idArticulo left join Familia f ON a.idFamilia=f.idFamilia left join Marca m on a.idMarca=m.idMarca left join Tercero ter on ter.idTercero=a.idTercero where orepa.idOrdenReposicion=?")) {
        // The article columns are aliased with the prefix a so that rellenaArticulo(rs, "a") in
        // rellenaOrdenReposicionArticulo can read them; the Familia, Marca and Tercero fragments
        // come from the other controllers. The INNER JOIN drops order lines whose article has no
        // Articulo row.
        st.setInt(1, id);
        try (ResultSet rs = st.executeQuery()) {
          while (rs.next()) {
            l.add(OrdenReposicionController.rellenaOrdenReposicionArticulo(rs, ""));
          }
        }
      }
    } catch (SQLException e) {
      System.out.println(e.getMessage());
    }
    return l;
  }

  /**
   * Lista OrdenReposicionPalet de una orden de reposicion o vacio.
   *
   * @param id Id de la orden de reposicion.
   * @return Lista OrdenReposicionPalet.
   */
  public List<OrdenReposicionPalet> getOrdenReposicionPalets(int id) {
    // Plain read of OrdenReposicionPalet rows without joins; each row is mapped by
    // rellenaOrdenReposicionPalet with no prefix.
    List<OrdenReposicionPalet> l = new ArrayList<>();
    try {
      try (PreparedStatement st = this.conf.getConexion().getConexion()
              .prepareStatement("select orepal.* FROM OrdenReposicionPalet orepal where orepal.idOrdenReposicion=?")) {
        st.setInt(1, id);
        try (ResultSet rs = st.executeQuery()) {
          while (rs.next()) {
            l.add(OrdenReposicionController.rellenaOrdenReposicionPalet(rs, ""));
          }
        }
      }
    } catch (SQLException e) {
      System.out.println(e.getMessage());
    }
    return l;
  }


  public List<es.landezo.ittws.controllers.entities.custom.OrdenReposicion> getOrdenesReposicionAñadirColas(int idCentro, int idAlmacen, String fechaInicio, String fechaFin, int idTipoOrden, String zonas, String calles, int lineasInicial, int lineasFin, double pesoInicial, double pesoFin, double volumenInicial, double volumenFin, int prioridadInicial, int prioridadFin) {
    // Lists orders in state 1 or 2 of type 100 or 101 for one centre and warehouse that have no
    // type 4 ColaTrabajo row linked to an existing Cola. Per-order totals come from the derived
    // table T, which aggregates OrdenReposicionHueco lines. A line counts as processed when
    // unidad1 equals recogido1. Weight and volume are the pending quantity times the article's
    // PesoBruto or Volumen, divided by 1000 and rounded to 4 decimals; for example, unidad1 10,
    // recogido1 4 and PesoBruto 250 add (10-4)*250/1000 = 1.5 to TotalPeso.
    List<es.landezo.ittws.controllers.entities.custom.OrdenReposicion> l = new ArrayList();
    String sql = "";
    // Valores de las fechas, zonas y calles, enlazados como parametros de la consulta
    List<String> parametros = new ArrayList<>();
    try {
      // idCentro and idAlmacen are ints concatenated into the text. Because T is INNER JOINed,
      // orders outside its WHERE (other centres, states or types) never reach the outer query.
      sql = "SELECT 4 as idcolatipo, 'Orden de Recogida' as descripcion, O.idOrdenReposicion as idTrabajo, \n" +
              "cast(O.idOrdenReposicion as char) as texto_idTrabajo, \n" +
              "O.fechaCreacion as fecha ,C.descripcion as nombreColaTrabajo, O.idUsuario,CT.idColaTrabajo,\n" +
              "if( trim(concat_ws(' ', PE.nombre, PE.apellidos)) = '', username ,\n" +
              "trim(concat_ws(' ', PE.nombre, PE.apellidos))) as usuarioCreacion,CT.idTipoTrabajo,\n" +
              "EOR.texto as texto_estado, 0 as asignada,0 as seleccion, 0 as quitarSeleccion,\n" +
              "O.prioridad as prioridadOrg, O.prioridad, O.prioridad as ordenPrioridad,0 as idCola, \n" +
              "(SELECT count(*) from OrdenReposicionArticulo \n" +
              "WHERE idOrdenReposicion = O.idOrdenReposicion) as articulos,TotalArticulosPendientes,\n" +
              "lineas,lineasProcesadas,numArticulo,lineasPendientes,totalArticulo,TotalRecibidoServido, \n" +
              "Z.nombre as nombreZona, CA.nombre as nombreCalle,T.totalPeso,T.totalVolumen \n" +
              "FROM OrdenReposicion O \n" +
              "LEFT JOIN Usuario U ON O.idUsuario = U.idUsuario \n" +
              "LEFT JOIN Persona PE on PE.idPersona = U.idPersona \n" +
              "LEFT JOIN EstadoOrdenReposicion EOR ON EOR.idEstadoOrdenReposicion = O.idEstadoOrdenReposicion \n" +
              "LEFT JOIN ColaTrabajo CT ON CT.idTrabajo = O.idOrdenReposicion and CT.idTipoTrabajo = 4 \n" +
              "LEFT JOIN Cola C on CT.idCola = C.idCola \n" +
              "LEFT JOIN Zona Z on Z.idCentro = O.idCentro and \n" +
              "Z.idAlmacen = O.idAlmacen and \n" +
              "Z.idZona = O.idZona \n" +
              "LEFT JOIN Calle CA on CA.idCentro = O.idCentro and \n" +
              "CA.idAlmacen = O.idAlmacen and \n" +
              "CA.idZona = O.idZona and \n" +
              "CA.idCalle = O.idCalle \n" +
              "INNER JOIN ( SELECT  O.idOrdenReposicion,sum(if(ORH.unidad1 = ORH.recogido1, 1, 0)) as lineasProcesadas, \n" +
              "count(ORH.idOrdenReposicionHueco) as lineas,\n" +
              "count(distinct(ORA.idArticulo)) as numArticulo,\n" +
              "count(ORH.idOrdenReposicionHueco)-sum(if(ORH.unidad1 = ORH.recogido1, 1, 0)) as lineasPendientes,\n" +
              "sum(ORH.unidad1)-sum(ORH.recogido1) as totalArticulosPendientes,\n" +
              "round(sum( (ORH.unidad1 - ORH.recogido1) * A.PesoBruto) / 1000, 4) as TotalPeso, \n" +
              "round(sum( (ORH.unidad1 - ORH.recogido1) * A.Volumen) / 1000, 4) as TotalVolumen, \n" +
              "sum(ORH.unidad1) as TotalArticulo, sum(ORH.recogido1) as TotalRecibidoServido \n" +
              "FROM OrdenReposicion O \n" +
              "LEFT JOIN OrdenReposicionArticulo ORA ON ORA.idOrdenReposicion = O.idOrdenReposicion \n" +
              "LEFT JOIN OrdenReposicionHueco ORH ON ORH.idOrdenReposicion = O.idOrdenReposicion and \n" +
              "ORH.idArticulo = ORA.idArticulo \n" +
              "LEFT JOIN Articulo A ON A.idArticulo = ORH.idArticulo \n" +
              "WHERE O.idCentro = " + idCentro + " and O.idAlmacen = " + idAlmacen + " and O.idEstadoOrdenReposicion in (1,2) and O.idTipoOrden in  (100,101)\n" +
              "GROUP BY O.idOrdenReposicion) T on T.idOrdenReposicion = O.idOrdenReposicion \n" +
              "WHERE C.idCola is null \n";
      // The start value is compared with the full creation timestamp. The end value is compared
      // with date(O.fechaCreacion), so an end day includes every order created during that day.
      if (!fechaInicio.isEmpty()) {
        sql += " and O.fechaCreacion >= ?\n";
        parametros.add(fechaInicio);
      }
      if (!fechaFin.isEmpty()) {
        sql += " and date(O.fechaCreacion) <= ?\n";
        parametros.add(fechaFin);
      }
      // 0 keeps both types, 100 or 101 keeps just that type, and any other value adds nothing,
      // leaving only the 100/101 restriction inside T.
      switch (idTipoOrden) {
        case 0:
          sql += " and O.idTipoOrden in  (100,101) \n";
          break;

        case 100:
          sql += " and O.idTipoOrden =  100 \n";
          break;

        case 101:
          sql += " and O.idTipoOrden =  101 \n";
          break;

        default:
          break;
      }
      // Zones and streets arrive as a list text such as "(1,2)" and are turned into one bound
      // marker per value by marcadoresLista.
      if (!zonas.isEmpty()) {
        sql += "  and O.idZona in " + marcadoresLista(zonas, parametros) + "\n";
      }
      if (!calles.isEmpty()) {
        sql += " and O.idCalle in " + marcadoresLista(calles, parametros) + "\n";
      }
      // 0 and 100 act as "no limit" values. For example, prioridadInicial 0 and prioridadFin 100
      // add no priority filter, while 5 and 100 add only prioridad >= 5.
      if (prioridadInicial > 0) {
        sql += " and O.prioridad >= " + prioridadInicial + "\n";
      }
      if (prioridadFin < 100) {
        sql += " and O.prioridad <= " + prioridadFin + "\n";
      }
      // Each range is applied only when its upper bound is positive, and both ends are inclusive;
      // the lower bound is ignored otherwise. Weight and volume compare against the
      // divided-by-1000 totals from T.
      if (lineasFin > 0) {
        sql += " and lineas >= " + lineasInicial + " and lineas <= " + lineasFin + "\n";
      }
      if (pesoFin > 0) {
        sql += " and TotalPeso >= " + pesoInicial + " and TotalPeso <= " + pesoFin + "\n";
      }
      if (volumenFin > 0) {
        sql += " and TotalVolumen >= " + volumenInicial + " and TotalVolumen <= " + volumenFin + "\n";
      }
      // Oldest orders first, with the id breaking ties between orders created at the same moment.
      sql += "ORDER BY O.fechaCreacion,  O.idOrdenReposicion";
      try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
        // Every parameter is bound as a string, including zone and street ids; JDBC indexes start
        // at 1, hence i + 1.
        for (int i = 0; i < parametros.size(); i++) {
          st.setString(i + 1, parametros.get(i));
        }
        try (ResultSet rs = st.executeQuery()) {
          while (rs.next()) {
            es.landezo.ittws.controllers.entities.custom.OrdenReposicion or = new es.landezo.ittws.controllers.entities.custom.OrdenReposicion();
            // idTrabajo is the order id under the alias the query gives it; the counts come from
            // the aggregated table T.
            or.setIdOrdenReposicion(rs.getInt("idTrabajo"));
            or.setFechaCreacion(rs.getTimestamp("fecha"));
            or.setNombreZona(rs.getString("nombreZona"));
            or.setNombreCalle(rs.getString("nombreCalle"));
            or.setArticulosPendientes(rs.getInt("TotalArticulosPendientes"));
            or.setPrioridad(rs.getInt("prioridad"));
            or.setIdUsuario(rs.getInt("idUsuario"));
            or.setNombreUsuario(rs.getString("usuarioCreacion"));
            or.setEstado(rs.getString("texto_estado"));
            or.setLineas(rs.getInt("lineas"));
            or.setLineasProcesadas(rs.getInt("lineasProcesadas"));
            or.setLineasPendientes(rs.getInt("lineasPendientes"));
            or.setNumArticulos(rs.getInt("numArticulo"));
            or.setTotalArticulos(rs.getInt("totalArticulo"));
            or.setTotalArticulosProcesados(rs.getInt("TotalRecibidoServido"));
            or.setPeso(rs.getDouble("totalPeso"));
            or.setVolumen(rs.getDouble("totalVolumen"));
            l.add(or);
          }
        }
      }
    } catch (SQLException e) {
      System.out.println(e.getMessage());
    }
    return l;
  }

  /**
   * Convierte una lista de valores con formato "(v1,v2,...)" en marcadores de parametros
   * y añade cada valor a la lista de parametros.
   */
  private static String marcadoresLista(String lista, List<String> parametros) {
    // Builds an IN list of markers from text such as "('3', 5, )". Outer parentheses are removed,
    // the rest is split on commas, each part is trimmed and stripped of surrounding single quotes,
    // and empty parts are skipped. That example yields "(?,?)" and appends "3" and "5" to
    // parametros.
    String valores = lista.trim();
    // Parentheses are removed only when both the opening and the closing one are present;
    // otherwise the text is split as given.
    if (valores.startsWith("(") && valores.endsWith(")")) {
      valores = valores.substring(1, valores.length() - 1);
    }
    StringBuilder sb = new StringBuilder("(");
    for (String v : valores.split(",")) {
      String valor = v.trim();
      // The length check keeps a lone quote from satisfying both startsWith and endsWith and then
      // failing in substring(1, 0).
      if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'")) {
        valor = valor.substring(1, valor.length() - 1);
      }
      if (valor.isEmpty()) {
        continue;
      }
      // A length above 1 means at least one marker follows the opening parenthesis, so a comma is
      // needed before the next one.
      if (sb.length() > 1) {
        sb.append(",");
      }
      sb.append("?");
      parametros.add(valor);
    }
    // With no usable values the result is "(NULL)", because an empty "IN ()" is invalid in MySQL,
    // while IN (NULL) is valid and matches no row.
    if (sb.length() == 1) {
      sb.append("NULL");
    }
    return sb.append(")").toString();
  }

  /**
   * Obtiene la cabecera de una orden de recogida.
   * @param idOrdenReposicion Entero.
   * @return OrdenReposicion o null si no existe.
   */
  public es.landezo.ittws.controllers.entities.custom.OrdenReposicion getOrdenRecogidaFicha(int idOrdenReposicion) {
    // Stays null when the order does not exist or the query fails. If the joins ever returned
    // several rows, the loop would keep the last one.
    es.landezo.ittws.controllers.entities.custom.OrdenReposicion or = null;
    try {
      // The order id is concatenated into the text. The customer and customer centre come through
      // the order's PedidoSalida, and ifnull turns missing names into empty strings. The user name
      // falls back to username when name and surnames are blank.
      String sql = "SELECT O.idOrdenReposicion, O.idCentro, O.idAlmacen, C.nombre as NombreCentro, CA.nombre as NombreAlmacen, \n" +
              "O.idUsuario, O.fechaCreacion, O.descripcion, \n" +
              "if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', username , trim(concat_ws(' ', P.nombre, P.apellidos))) as usuario, \n" +
              "E.texto as estado, \n" +
              "O.idZona, O.idCalle, O.idCarga, V.matricula, C1.conductor_nombre, TE.idTercero, TC.idTerceroCentro, \n" +
              "ifnull(TE.razon_social, '') as nombre_Tercero, \n" +
              "ifnull(TC.nombre, '') as nombre_TerceroCentro, \n" +
              "CD.nombre as nombre_centroDestino, CAD.nombre as nombre_almacenDestino FROM OrdenReposicion O \n" +
              "LEFT JOIN Centro C ON C.idCentro = O.idCentro \n" +
              "LEFT JOIN CentroAlmacen CA ON CA.idCentro = O.idCentro and \n" +
              "CA.idAlmacen = O.idAlmacen \n" +
              "LEFT JOIN Centro CD on CD.idCentro = O.idCentroDestino \n" +
              "LEFT JOIN CentroAlmacen CAD ON CAD.idCentro = O.idCentroDestino and \n" +
              "CAD.idAlmacen = O.idAlmacenDestino \n" +
              "LEFT JOIN EstadoOrdenReposicion  E on E.idEstadoOrdenReposicion = O.idEstadoOrdenReposicion \n" +
              "LEFT JOIN Usuario U on U.idUsuario = O.idUsuario \n" +
              "LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
              "LEFT JOIN Carga CAR ON CAR.idCarga = O.idCarga \n" +
              "LEFT JOIN Transporte T ON T.idTransporte = CAR.idTransporte \n" +
              "LEFT JOIN Vehiculo V on V.idVehiculo = T.idVehiculo \n" +
              "LEFT JOIN Conductor C1 on C1.idConductor = T.idConductor \n" +
              "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = O.idPedidoSalida \n" +
              "LEFT JOIN Tercero TE ON TE.idTercero = PS.idTercero \n" +
              "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
              "WHERE O.idOrdenReposicion = " + idOrdenReposicion;
      try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
        try (ResultSet rs = st.executeQuery()) {
          while (rs.next()) {
            or = new es.landezo.ittws.controllers.entities.custom.OrdenReposicion();
            or.setIdOrdenReposicion(rs.getInt("idOrdenReposicion"));
            or.setIdCentro(rs.getInt("idCentro"));
            or.setIdAlmacen(rs.getInt("idAlmacen"));
            or.setNombreCentro(rs.getString("NombreCentro"));
            or.setNombreAlmacen(rs.getString("NombreAlmacen"));
            or.setIdUsuario(rs.getInt("idUsuario"));
            or.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
            or.setDescripcion(rs.getString("descripcion"));
            or.setNombreUsuario(rs.getString("usuario"));
            or.setEstado(rs.getString("estado"));
            or.setIdZona(rs.getInt("idZona"));
            or.setIdCalle(rs.getInt("idCalle"));
            or.setIdCarga(rs.getInt("idCarga"));
            // idTercero is read as a long, unlike the other ids.
            or.setIdTercero(rs.getLong("idTercero"));
            or.setIdTerceroCentro(rs.getInt("idTerceroCentro"));
            or.setMatricula(rs.getString("matricula"));
            or.setNombreConductor(rs.getString("conductor_nombre"));
            or.setNombreTercero(rs.getString("nombre_Tercero"));
            or.setNombreTerceroCentro(rs.getString("nombre_TerceroCentro"));
            or.setNombreCentroDestino(rs.getString("nombre_centroDestino"));
            or.setNombreAlmacenDestino(rs.getString("nombre_almacenDestino"));
          }
        }
      }
    } catch (SQLException e) {
      System.out.println(e.getMessage());
    }
    return or;
  }

  /**
   * Añade una orden de recogida a una cola.
   *
   * @param ordenReposicion Rellenar min idOrdenReposicion, idCola, prioridad, multiusuario.
   * @param idUsuario  Usuario que crea el registro.
   * @param idCentro   Centro del usuario que crea el registro.
   * @return Respuesta con el resultado de la operacion.
   */
  public Respuesta insertOrdenRecogidaEnCola(es.landezo.ittws.controllers.entities.custom.OrdenReposicion ordenReposicion, int idUsuario, int idCentro) {
    // Inserts a ColaTrabajo row of job type 4 for the order. With an idCola that exists in Cola,
    // this is exactly the link that getOrdenesReposicionAñadirColas checks, so the order then
    // drops out of that list.
    final String funcion = this.getClass().getName() + ".insertOrdenRecogidaEnCola";
    Respuesta r = new Respuesta();
    PreparedStatement st = null;
    // The creation time comes from the JVM clock here, whereas create uses the database's now().
    Calendar c = Calendar.getInstance();
    Timestamp timestamp = new Timestamp(c.getTimeInMillis());
    try {
      st = this.conf.getConexion().
              getConexion().
              prepareStatement("INSERT INTO ColaTrabajo (idCola, idTrabajo, idTipoTrabajo, descripcion, prioridad, ordenEnCola, idUsuarioAsignado, fechaAsignacion, fechaInicioTrabajo, fechaFinTrabajo, fechaCreacion, idUsuario, multiUsuario, idCentro) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

      st.setInt(1, ordenReposicion.getIdCola());
      st.setInt(2, ordenReposicion.getIdOrdenReposicion());
      st.setInt(3, 4); //OrdenRecogida
      st.setString(4, ""); // descripcion
      st.setInt(5, ordenReposicion.getPrioridad());
      // New queue entries start with order 0 and no assigned user (0); the assignment and work
      // dates stay null until the job is taken.
      st.setInt(6, 0);//ordenEnCola
      st.setInt(7, 0);//idUsuarioAsignado
      st.setNull(8, Types.NULL);//fechaAsignacion
      st.setNull(9, Types.NULL);//fechaInicioTrabajo
      st.setNull(10, Types.NULL);//fechaFinTrabajo
      st.setTimestamp(11, timestamp);//fechaCreacion
      st.setInt(12, idUsuario);
      // The boolean multiusuario flag is stored as 1 or 0.
      if (ordenReposicion.getMultiusuario()) {
        st.setInt(13, 1);
      } else {
        st.setInt(13, 0);//multiUsuario
      }
      st.setInt(14, idCentro);
      st.executeUpdate();
      // The statement is closed again in finally; JDBC treats closing an already closed statement
      // as a no-op.
      st.close();
    } catch (SQLException e) {
      // SQL errors and any other exception, such as a null order, are recorded in the returned
      // Respuesta as well as printed, so the caller must check it.
      r.respuestaError(funcion + ": Error al insertar el inventario.\n" + e.getMessage());
      System.out.println(funcion + ": Error al insertar el inventario.\n" + e.getMessage());
    } catch (Exception e) {
      r.respuestaError(funcion + ": " + e.getMessage());
      System.out.println(funcion + " -> " + e.getMessage());
    } finally {
      // Errors while closing are swallowed so they cannot replace the outcome already stored in r.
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
   * Obtiene las linas de una orden de recogida.
   *
   * @param idOrden  ID de la orden de reposicion.
   * @param tipo     tipo = 0 by articulo tipo = 1 by hueco
   * @param identificacionCliente 0 identificador articulo, en otro caso referencia.
   * @param ret      Respuesta
   * @return InformeOrdenReposicion
   */
  public InformeOrdenReposicion getImprimirOrdenRecogidaGeneral(int idOrden, int tipo, int identificacionCliente, es.landezo.utiles.rest.Respuesta ret) {

    final String funcion = "OrdenReposicionController.getImprimirOrdenRecogidaGeneral";
    // The response starts as OK; the header lookup or any SQL error below switches it to an error.
    ret.respuestaOK();
    InformeOrdenReposicion orden = new InformeOrdenReposicion();
    PreparedStatement st = null;
    ResultSet rs = null;

    try {
      // primeraVez stays true only when the header query returns no row. In that case the header
      // and line list are never created, the response is marked as an error and the line query is
      // skipped.
      boolean primeraVez = true;

      // The order id is concatenated into the text. The LEFT JOINs through CargaPedido and
      // TerceroCentro can return several rows per order; only the first one is read below.
      String sql = "SELECT ORR.idOrdenReposicion, ORR.fechaCreacion, ORR.idCentro, C.nombre AS nombreCentro, ORR.idAlmacen, \n" +
              "CA.nombre AS nombreAlmacen, \n" +
              "CP.idCarga, PS.idPedidoSalida, PS.serie AS seriePedido, PS.numero AS numeroPedido, EOR.Texto AS estadoOrden, \n" +
              "T.razon_social AS nombreTercero, T.nombre_comercial AS nombreComercial, TC.centro AS nombreCentroTercero, NULL AS conductor_nombre \n" +
              "FROM OrdenReposicion ORR \n" +
              "INNER JOIN Centro C ON C.idCentro = ORR.idCentro \n" +
              "INNER JOIN CentroAlmacen CA ON CA.idCentro = ORR.idCentro AND CA.idAlmacen = ORR.idAlmacen \n" +
              "LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = ORR.idPedidoSalida \n" +
              "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = CP.idPedidoSalida \n" +
              "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
              "LEFT JOIN TerceroCentro TC ON TC.idTercero = T.idTercero \n" +
              "INNER JOIN EstadoOrdenReposicion EOR ON EOR.idEstadoOrdenReposicion = ORR.idEstadoOrdenReposicion \n" +
              "WHERE ORR.idOrdenReposicion = " + idOrden;

      st = this.conf.getConexion().getConexion().prepareStatement(sql);
      rs = st.executeQuery();

      if (rs.next()) {

        if (primeraVez) {
          orden.setCabecera(new CabeceraOrdenReposicion());
          orden.setLineas(new ArrayList<>());
          primeraVez = false;
        }
        orden.getCabecera().setIdOrdenReposicion(rs.getInt("idOrdenReposicion"));
        // getDate keeps only the date part of the creation time, both for the raw value and for
        // the formatted text.
        orden.getCabecera().setFechaCreacion(rs.getDate("fechaCreacion"));
        orden.getCabecera().setFechaCreacionFormateada(Fecha.formateaFecha(rs.getDate("fechaCreacion")));
        orden.getCabecera().setIdCentro(rs.getInt("idCentro"));
        orden.getCabecera().setNombreCentro(rs.getString("nombreCentro"));
        orden.getCabecera().setIdAlmacen(rs.getInt("idAlmacen"));
        orden.getCabecera().setNombreAlmacen(rs.getString("nombreAlmacen"));
        orden.getCabecera().setIdCarga(rs.getInt("idCarga"));
        orden.getCabecera().setIdPedidoSalida(rs.getInt("idPedidoSalida"));
        orden.getCabecera().setSeriePedido(rs.getString("seriePedido"));
        orden.getCabecera().setNumeroPedido(rs.getInt("numeroPedido"));
        orden.getCabecera().setEstadoOrden(rs.getString("estadoOrden"));
        orden.getCabecera().setNombreTercero(rs.getString("nombreTercero"));
        orden.getCabecera().setNombreComercial(rs.getString("nombreComercial"));
        orden.getCabecera().setNombreCentroTercero(rs.getString("nombreCentroTercero"));
        orden.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));

      }
      if (primeraVez) {
        ret.respuestaError("No se encontro la orden de reposicion");
      }

      // Lines are read only when the header was found and no error has been recorded.
      if (ret.correcto()) {

        // With identificacionCliente 0 the article id is shown as the reference. With any other
        // value the article's referencia is used, falling back to the id when it is null or empty:
        // value 1 with referencia '' shows idArticulo. pendiente treats nulls as 0, so unidad1 12
        // with recogido1 null gives 12.
        sql = "SELECT ORH.idOrdenReposicion, ORH.idCentro, ORH.idAlmacen, ORH.idZona, ORH.idCalle, ORH.idSeccion, ORH.idNivel, ORH.idHueco, \n" +
                "if(" + identificacionCliente + " = 0 or ifnull(A.referencia,'')='', A.idArticulo, A.referencia) as referencia, \n" +
                "ORH.idSubHueco, A.descripcion, ORH.unidad1 AS recoger, ORH.recogido1 AS recogido, A.idArticulo, \n" +
                "AHS.unidad1 AS stockActual, (ifnull(ORH.unidad1,0)  - ifnull(ORH.recogido1,0)) as pendiente, ORH.generado \n" +
                "FROM OrdenReposicionHueco ORH \n" +
                "INNER JOIN Articulo A ON A.idArticulo = ORH.idArticulo \n" +
                "LEFT JOIN ArticuloHuecoStock AHS ON AHS.idArticulo = A.idArticulo AND \n" +
                "                                     AHS.idCentro = ORH.idCentro AND \n" +
                "                                     AHS.idAlmacen = ORH.idAlmacen AND \n" +
                "                                     AHS.idZona = ORH.idZona AND \n" +
                "                                     AHS.idCalle = ORH.idCalle AND \n" +
                "                                     AHS.idSeccion = ORH.idSeccion AND \n" +
                "                                     AHS.idNivel = ORH.idNivel AND \n" +
                "                                     AHS.idHueco = ORH.idHueco AND \n" +
                "                                     AHS.idSubHueco = ORH.idSubHueco \n" +
                "WHERE ORH.idOrdenReposicion = " + idOrden + "\n";
        // tipo 0 sorts by article and then pending quantity. Any other value sorts by the stock
        // row's location, and lines with no matching ArticuloHuecoStock row sort with null
        // location keys.
        if (tipo == 0) {
          sql += "ORDER BY A.idArticulo, pendiente ";
        } else {
          sql += "ORDER BY AHS.idCentro, AHS.idAlmacen, AHS.idZona, AHS.idCalle, AHS.idSeccion, AHS.idNivel, AHS.idHueco, AHS.idSubHueco, pendiente ";
        }

        // The header result is closed before the variables are reused, since the finally block
        // only sees the last statement.
        rs.close();
        st.close();
        st = this.conf.getConexion().getConexion().prepareStatement(sql);
        rs = st.executeQuery();

        while (rs.next()) {
          LineasOrdenReposicion linea = new LineasOrdenReposicion();
          linea.setIdOrdenReposicion(rs.getInt("idOrdenReposicion"));
          linea.setIdCentro(rs.getInt("idCentro"));
          linea.setIdAlmacen(rs.getInt("idAlmacen"));
          linea.setIdZona(rs.getInt("idZona"));
          linea.setIdCalle(rs.getInt("idCalle"));
          linea.setIdSeccion(rs.getInt("idSeccion"));
          linea.setIdNivel(rs.getInt("idNivel"));
          linea.setIdHueco(rs.getString("idHueco"));
          linea.setIdSubHueco(rs.getString("idSubHueco"));
          linea.setReferencia(rs.getString("referencia"));
          linea.setDescripcion(rs.getString("descripcion"));
          linea.setRecoger(rs.getDouble("recoger"));
          // Each quantity is kept both as a double and as a text formatted with formateaNumeroES
          // to 2 decimals for printing.
          linea.setRecogerRedondeado(Cadenas.formateaNumeroES(rs.getDouble("recoger"), 2));
          linea.setRecogido(rs.getDouble("recogido"));
          linea.setRecogidoRedondeado(Cadenas.formateaNumeroES(rs.getDouble("recogido"), 2));
          linea.setIdArticulo(rs.getString("idArticulo"));
          linea.setStockActual(rs.getDouble("stockActual"));
          linea.setStockActualRedondeado(Cadenas.formateaNumeroES(rs.getDouble("stockActual"), 2));
          linea.setPendiente(rs.getDouble("pendiente"));
          linea.setPendienteRedondeado(Cadenas.formateaNumeroES(rs.getDouble("pendiente"), 2));
          linea.setGenerado(rs.getInt("generado"));

          orden.getLineas().add(linea);
        }
      }
      // Reached on both paths, so the header statement, or the line statement when it ran, is
      // closed before returning.
      rs.close();
      st.close();
    } catch (SQLException e) {
      System.out.println(e.getMessage());
      this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
      ret.respuestaError(funcion + ": " + e.getMessage());
    } finally {
      this.conf.cerrarST(st);
    }
    return orden;
  }

  /**
   * Obtiene las linas de una orden de recogida.
   *
   * @param idOrden  ID de la orden de reposicion.
   * @param tipo     tipo = 0 by articulo tipo = 1 by hueco
   * @param idCentro Centro
   * @param idAlmacen Almacen
   * @param identificacionArticulo Identificacion del articulo.
   * @param ret      Respuesta
   * @return ImpresionCarga
   */
  public ImpresionCarga getImprimirOrdenRecogidaMercancia(int idOrden, int tipo, int idCentro, int idAlmacen, int identificacionArticulo, es.landezo.utiles.rest.Respuesta ret) {

    // The response starts as OK and only an SQLException below marks it as an error.
    final String funcion = "OrdenReposicionController.getImprimirOrdenRecogidaMercancia";
    ret.respuestaOK();
    ImpresionCarga cc = new ImpresionCarga();
    PreparedStatement st = null;
    ResultSet rs = null;

    try {
      boolean primeraVez = true;
      RepartoPedidos linea;
      UbicacionLoteStock ubicacion;
      // These hold the unit ids found for idTipoUnidad 2, 4 and 3, stored under the names cajas,
      // unid and kilos; each stays 0 when no Unidad row matches. They are passed to
      // Comun.conversiones for every line.
      int idCajas = 0;
      int idUnid = 0;
      int idKilos = 0;


      double cajas = 0;
      double unid = 0;
      double kilos = 0;

      double cajasUnid = 0; // relacion entre cajas y unid para un articulo
      double cajasKilos = 0; // relacion entre cajas y kilos para un articulo
      double unidKilos = 0; // relacion entre unid y kilos para un articulo

      // Three lookups run one after another, each closing the previous result and statement before
      // preparing the next.
      String sql = "select idUnidad from Unidad where idTipoUnidad=2";
      st = this.conf.getConexion().getConexion().prepareStatement(sql);
      rs = st.executeQuery();
      if (rs.next()) {
        idCajas = rs.getInt("idUnidad");
      }

      rs.close();
      st.close();
      sql = "select idUnidad from Unidad where idTipoUnidad=4";
      st = this.conf.getConexion().getConexion().prepareStatement(sql);
      rs = st.executeQuery();
      if (rs.next()) {
        idUnid = rs.getInt("idUnidad");
      }

      rs.close();
      st.close();
      sql = "select idUnidad from Unidad where idTipoUnidad=3";
      st = this.conf.getConexion().getConexion().prepareStatement(sql);
      rs = st.executeQuery();
      if (rs.next()) {
        idKilos = rs.getInt("idUnidad");
      }

      // The order id is concatenated into the text. The customer name columns are
      // ltrim(space(250)), which is an empty string, so the header always carries blank customer
      // names.
      sql = "SELECT O.idOrdenReposicion, O.fechaCreacion, O.idCentro, O.idAlmacen, \n" +
              "        ifnull(C.nombre,'') as nombreCentro, ifnull(CA.nombre,'') as nombreAlmacen, \n" +
              "        O.idCalle, ifnull(CL.nombre,'') as nombreCalle, O.idZona, ifnull(Z.nombre,'') as nombreZona,  \n" +
              "        O.idCarga, EOR.texto as estadoOrden, T.conductor_nombre, \n" +
              "        ltrim(space(250)) as nombreTercero, ltrim(space(250)) as nombreComercial, \n" +
              "        ltrim(space(250)) as nombreCentroTercero, O.fabricacion \n" +
              "from OrdenReposicion O \n" +
              "LEFT JOIN Centro C ON C.idCentro = O.idCentro \n" +
              "LEFT JOIN CentroAlmacen CA ON CA.idCentro = O.idCentro and CA.idAlmacen = O.idAlmacen \n" +
              "LEFT JOIN Zona Z ON Z.idCentro = O.idCentro and Z.idAlmacen = O.idAlmacen and Z.idZona = O.idZona \n" +
              "LEFT JOIN Calle CL ON CL.idCentro = O.idCentro and CL.idAlmacen = O.idAlmacen and CL.idZona = O.idZona and CL.idCalle = O.idCalle \n" +
              "LEFT JOIN EstadoOrdenReposicion EOR ON EOR.idEstadoOrdenReposicion = O.idEstadoOrdenReposicion \n" +
              "left join Carga CR on O.idCarga = CR.idCarga \n" +
              "left join Transporte T on CR.idTransporte = T.idTransporte \n" +
              " where O.idOrdenReposicion = " + idOrden + "\n" +
              " order by O.idOrdenReposicion";
      // This closes the third unit lookup, which was still open while the header SQL was being
      // built.
      rs.close();
      st.close();
      st = this.conf.getConexion().getConexion().prepareStatement(sql);
      rs = st.executeQuery();
      if (rs.next()) {
        if (primeraVez) {
          cc.setCabecera(new CabeceraCarga());
          cc.setLineasRepartoPedidos(new ArrayList<>());
          primeraVez = false;
        }
        cc.getCabecera().setIdOrdenReposicion(rs.getInt("idOrdenReposicion"));
        cc.getCabecera().setFecha(rs.getDate("fechaCreacion"));
        cc.getCabecera().setFechaFormateada(Fecha.formateaFecha(rs.getDate("fechaCreacion")));
        cc.getCabecera().setIdCentro(rs.getInt("idCentro"));
        cc.getCabecera().setIdAlmacen(rs.getInt("idAlmacen"));
        cc.getCabecera().setNombreCentro(rs.getString("nombreCentro"));
        cc.getCabecera().setNombreAlmacen(rs.getString("nombreAlmacen"));
        cc.getCabecera().setIdCalle(rs.getInt("idCalle"));
        cc.getCabecera().setNombreCalle(rs.getString("nombreCalle"));
        cc.getCabecera().setIdZona(rs.getInt("idZona"));
        cc.getCabecera().setNombreZona(rs.getString("nombreZona"));
        cc.getCabecera().setIdCarga(rs.getInt("idCarga"));
        cc.getCabecera().setEstadoOrden(rs.getString("estadoOrden"));
        cc.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));
        cc.getCabecera().setNombreTercero(rs.getString("nombreTercero"));
        cc.getCabecera().setNombreComercial(rs.getString("nombreComercial"));
        cc.getCabecera().setNombreCentroTercero(rs.getString("nombreCentroTercero"));
        cc.getCabecera().setFabricacion(rs.getInt("fabricacion"));
      }

      // TMP sums type 0 hueco lines per location and article, taking the first nine columns as the
      // group key. Stock is then summed over the ArticuloHueco rows of that location and article,
      // keeping the smallest lot. ORA.* supplies the order line's unidad1, which is read as the
      // total. The three pdteUbic columns are zero placeholders that are filled in by the
      // conversion pass below.
      sql = "SELECT TMP.*, sum(AH.unidad1) as stockActual, ORA.*, min(AH.lote) as lote, \n" +
              "etiquetaFormateada(TMP.idAlmacen, TMP.idZona, TMP.idCalle, TMP.idSeccion, TMP.idNivel, TMP.idHueco, TMP.idSubHueco) as ubicacion \n" +
              "FROM (\n" +
              "select \n" +
              "ORH.idCentro, ORH.idAlmacen, ORH.idZona, ORH.idCalle, ORH.idSeccion, ORH.idNivel, ORH.idHueco, ORH.idSubHueco, ORH.idArticulo, A.descripcion, A.referencia, \n" +
              "U.texto as textoUnidad, ORH.idOrdenReposicion,\n" +
              "sum(ifnull(ORH.unidad1,0)) as pedido, sum(ifnull(ORH.recogido1,0)) as recogido,\n" +
              "sum(ifnull(ORH.unidad1,0)  - ifnull(ORH.recogido1,0)) as pdteRecoger,\n" +
              "cast(0 as decimal(15,4)) as pdteUbicCajas, \n" +
              "cast(0 as decimal(15,4)) as pdteUbicKilos, \n" +
              "cast(0 as decimal(15,4)) as pdteUbicUnid, \n" +
              "0 as faltas \n" +
              "FROM OrdenReposicionHueco ORH\n" +
              "left join OrdenReposicion O on O.idOrdenReposicion=ORH.idOrdenReposicion\n" +
              "LEFT JOIN Articulo A ON A.idArticulo = ORH.idArticulo \n" +
              "LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad\n" +
              "WHERE ORH.idOrdenReposicion=" + idOrden + " and ORH.tipo = 0 \n" +
              "GROUP BY  1,2,3,4,5,6,7,8,9 \n" +
              ") TMP\n" +
              "LEFT JOIN ArticuloHueco AH on AH.idCentro = TMP.idcentro and \n" +
              "                              AH.idAlmacen = TMP.idAlmacen and \n" +
              "                              AH.idZona = TMP.idZona and \n" +
              "                              AH.idCalle = TMP.idCalle and \n" +
              "                              AH.idSeccion = TMP.idSeccion and \n" +
              "                              AH.idNivel = TMP.idNivel and \n" +
              "                              AH.idHueco = TMP.idHueco and \n" +
              "                              AH.idSubHueco = TMP.idSubHueco and \n" +
              "                              AH.idArticulo = TMP.idArticulo\n" +
              "LEFT JOIN OrdenReposicionArticulo ORA ON ORA.idOrdenReposicion = TMP.idOrdenReposicion and ORA.idArticulo = TMP.idArticulo\n" +
              "GROUP BY 1,2,3,4,5,6,7,8,9";
      rs.close();
      st.close();

      st = this.conf.getConexion().getConexion().prepareStatement(sql);
      rs = st.executeQuery();
      while (rs.next()) {
        linea = new RepartoPedidos();
        linea.setIdArticulo(rs.getString("idArticulo"));
        linea.setReferencia(rs.getString("referencia"));
        linea.setDescripcion(rs.getString("descripcion"));

        linea.setIdAlmacen(rs.getInt("idAlmacen"));
        linea.setIdZona(rs.getInt("idZona"));
        linea.setIdCalle(rs.getInt("idCalle"));
        linea.setIdSeccion(rs.getInt("idSeccion"));
        linea.setIdNivel(rs.getInt("idNivel"));
        linea.setIdHueco(rs.getString("idHueco"));
        linea.setIdSubHueco(rs.getString("idSubHueco"));

        linea.setPdteUbicCajas(rs.getDouble("pdteUbicCajas"));
        linea.setPdteUbicCajasRedondeado(Cadenas.formateaNumeroES(rs.getDouble("pdteUbicCajas"), 2));
        linea.setPdteUbicKilos(rs.getDouble("pdteUbicKilos"));
        linea.setPdteUbicKilosRedondeado(Cadenas.formateaNumeroES(rs.getDouble("pdteUbicKilos"), 2));
        linea.setPdteUbicUnid(rs.getDouble("pdteUbicUnid"));
        linea.setPdteUbicUnidRedondeado(Cadenas.formateaNumeroES(rs.getDouble("pdteUbicUnid"), 2));
        // The quantity later split into boxes, units and kilos is the summed requested amount
        // (pedido), not the pending pdteRecoger.
        linea.setPdteUbic(rs.getDouble("pedido"));
        linea.setPdteUbicRedondeado(Cadenas.formateaNumeroES(rs.getDouble("pedido"), 2));
        linea.setTextoUnidad(rs.getString("textoUnidad"));
        linea.setLote(rs.getString("lote"));

        linea.setStockActual(rs.getDouble("stockActual"));
        linea.setStockActualRedondeado(Cadenas.formateaNumeroES(rs.getDouble("stockActual"), 2));
        linea.setTotal(rs.getDouble("unidad1"));
        linea.setTotalRedondeado(Cadenas.formateaNumeroES(rs.getDouble("unidad1"), 2));

        // With tipo 0, indexOf relies on RepartoPedidos.equals to find an earlier line it treats
        // as equal. On a match, this row adds only a location entry to that line and the new line
        // object is discarded; otherwise it becomes a new line holding one location. Any other
        // tipo keeps every row as its own line without a location list.
        if (tipo == 0) {
          int index = cc.getLineasRepartoPedidos().indexOf(linea);
          if (index == -1) {
            ubicacion = new UbicacionLoteStock();
            ubicacion.setIdArticulo(linea.getIdArticulo());
            ubicacion.setLote(linea.getLote());
            ubicacion.setStockActual(linea.getStockActual());
            ubicacion.setStockActualRedondeado(linea.getStockActualRedondeado());
            ubicacion.setTotal(linea.getPdteUbic());
            ubicacion.setTotalRedondeado(linea.getPdteUbicRedondeado());
            ubicacion.setUbicacion(rs.getString("ubicacion"));
            linea.setUbicaciones(new ArrayList<>());
            linea.getUbicaciones().add(ubicacion);
            cc.getLineasRepartoPedidos().add(linea);
          } else {
            ubicacion = new UbicacionLoteStock();
            ubicacion.setIdArticulo(linea.getIdArticulo());
            ubicacion.setLote(linea.getLote());
            ubicacion.setStockActual(linea.getStockActual());
            ubicacion.setStockActualRedondeado(linea.getStockActualRedondeado());
            ubicacion.setTotal(linea.getPdteUbic());
            ubicacion.setTotalRedondeado(Cadenas.formateaNumeroES(linea.getPdteUbic(), 2));
            ubicacion.setUbicacion(rs.getString("ubicacion"));
            RepartoPedidos rp = cc.getLineasRepartoPedidos().get(index);
            rp.getUbicaciones().add(ubicacion);
          }
        } else {
          cc.getLineasRepartoPedidos().add(linea);
        }
      }

      // Converts each line's quantity into whole boxes, then whole units, then kilos for the
      // remainder. Comun.conversiones returns "cajas#kilos#unid"; any other shape leaves all three
      // at 0. Example: 2.5 boxes, 30 kg and 25 units give ratios of 10 units and 12 kg per box and
      // 1.2 kg per unit. The boxes are truncated to 2, the 0.5 box left over becomes 5 units,
      // those 5 units leave nothing over, and the kilos end at 0.
      if (cc.getLineasRepartoPedidos() != null && !cc.getLineasRepartoPedidos().isEmpty()) {
        for (RepartoPedidos pr : cc.getLineasRepartoPedidos()) {
          cajas = 0;
          unid = 0;
          kilos = 0;
          String res = Comun.conversiones(this.conf, pr.getIdArticulo(), pr.getPdteUbic(), idCajas, idKilos, idUnid);
          if (res != null && !res.isEmpty() && res.split("#").length == 3) {
            String s[] = res.split("#");
            cajas = Double.parseDouble(s[0]);
            kilos = Double.parseDouble(s[1]);
            unid = Double.parseDouble(s[2]);
          }
          // The SQL placeholders are reset so that only the values computed below remain, even
          // when the conversion returned nothing.
          pr.setPdteUbicCajas(0);
          pr.setPdteUbicKilos(0);
          pr.setPdteUbicUnid(0);

          cajasUnid = 0; // relacion entre cajas y unid para un articulo
          cajasKilos = 0; // relacion entre cajas y kilos para un articulo
          unidKilos = 0; // relacion entre unid y kilos para un articulo

          // The ratios are taken from the full converted amounts before cajas and unid are
          // overwritten by their remainders.
          if (cajas != 0) {
            cajasUnid = unid / cajas;
            cajasKilos = kilos / cajas;
          }
          if (unid != 0) {
            unidKilos = kilos / unid;
          }
          // After the whole boxes are taken, the fractional box goes to units when a units-per-box
          // ratio exists, otherwise to kilos. When neither ratio exists, unid and kilos are zeroed
          // and no remainder is carried.
          if (cajas != 0) {
            // truncar
            pr.setPdteUbicCajas(Matematicas.truncateSafely(cajas));
            pr.setPdteUbicCajasRedondeado(Cadenas.formateaNumeroES(pr.getPdteUbicCajas(), 2));
            cajas = cajas - pr.getPdteUbicCajas();
            unid = 0;
            kilos = 0;
            if (cajasUnid != 0) {
              // redondeo a 2 decimales
              unid = Matematicas.redondea(cajas * cajasUnid, 2);
            } else if (cajasKilos != 0) {
              kilos = Matematicas.redondea(cajas * cajasKilos, 2);
            }
          }
          // unid here is either the converted units, when there were no boxes, or the units
          // derived from the box remainder. Its fraction is turned into kilos only when a
          // kilos-per-unit ratio exists.
          if (unid != 0) {
            // truncar
            pr.setPdteUbicUnid(Matematicas.truncateSafely(unid));
            pr.setPdteUbicUnidRedondeado(Cadenas.formateaNumeroES(pr.getPdteUbicUnid(), 2));
            unid = unid - pr.getPdteUbicUnid();
            kilos = 0;
            if (unidKilos != 0) {
              // redondeo a 2 decimales
              kilos = Matematicas.redondea(unid * unidKilos, 2);
            }
          }
          // gestionar resto.
          pr.setPdteUbicKilos(kilos);
          pr.setPdteUbicKilosRedondeado(Cadenas.formateaNumeroES(pr.getPdteUbicKilos(), 2));
        }
      }
      // Closes the line query; an SQLException is printed and logged through the configuration,
      // then recorded in ret while cc is still returned.
      rs.close();
      st.close();
    } catch (SQLException e) {
      System.out.println(e.getMessage());
      this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
      ret.respuestaError(funcion + ": " + e.getMessage());
    } finally {
      this.conf.cerrarST(st);
    }
    return cc;
  }

  public static OrdenReposicion rellenaOrdenReposicion(ResultSet rs, String prefijo) {
    // Maps one row to an OrdenReposicion, putting prefijo in front of each column name except
    // ssccDestino, which is read as given. Dates are read with getDate, so the time of day is
    // dropped. On an SQLException the fields set so far are kept, the error is printed, and the
    // object is still returned, never null.
    OrdenReposicion a = new OrdenReposicion();
    try {
      a.setIdOrdenReposicion(rs.getInt(prefijo + "idOrdenReposicion"));
      a.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
      a.setIdUsuario(rs.getInt(prefijo + "idUsuario"));
      a.setIdCentro(rs.getInt(prefijo + "idCentro"));
      a.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
      a.setIdEstadoOrdenReposicion(rs.getInt(prefijo + "idEstadoOrdenReposicion"));
      a.setFechaEstado(rs.getDate(prefijo + "fechaEstado"));
      a.setIdUsuarioEstado(rs.getInt(prefijo + "idUsuarioEstado"));
      // Flag-like columns are read as shorts to match the entity setters.
      a.setAsignarUsuario(rs.getShort(prefijo + "asignarUsuario"));
      a.setObservaciones(rs.getString(prefijo + "observaciones"));
      a.setIdTipoOrden(rs.getShort(prefijo + "idTipoOrden"));
      a.setPrioridad(rs.getInt(prefijo + "prioridad"));
      a.setIdZona(rs.getInt(prefijo + "idZona"));
      a.setIdCalle(rs.getInt(prefijo + "idCalle"));
      a.setIdCarga(rs.getInt(prefijo + "idCarga"));
      a.setIdCentroDestino(rs.getInt(prefijo + "idCentroDestino"));
      a.setIdAlmacenDestino(rs.getInt(prefijo + "idAlmacenDestino"));
      a.setRegularizadoVariable(rs.getShort(prefijo + "regularizadoVariable"));
      a.setRepartidoFijo(rs.getShort(prefijo + "repartidoFijo"));
      a.setCompletadasFaltas(rs.getShort(prefijo + "completadasFaltas"));
      a.setDescripcion(rs.getString(prefijo + "descripcion"));
      a.setAutomatico(rs.getShort(prefijo + "automatico"));
      a.setFabricacion(rs.getShort(prefijo + "fabricacion"));
      a.setSsccDestino(rs.getString("ssccDestino"));
    } catch (SQLException e) {
      System.out.println(e.getMessage());
    }
    return a;
  }

  /**
   * Introduce los datos en OrdenReposicionArticulo.
   *
   * @param rs     ResultSet.
   * @param prefijo Prefijo de tabla segun el query.
   * @return OrdenReposicionArticulo.
   */
  public static OrdenReposicionArticulo rellenaOrdenReposicionArticulo(ResultSet rs, String prefijo) {
    // The line's own columns use prefijo. The article is always read with the fixed prefix a, so
    // any query passed here must alias the article columns that way, as
    // getOrdenReposicionArticulos does. The order reference holds only the id, not a loaded
    // header.
    OrdenReposicionArticulo a = new OrdenReposicionArticulo();
    try {
      a.setOrdenReposicionArticuloPK(new OrdenReposicionArticuloPK(rs.getInt(prefijo + "idOrdenReposicion"), rs.getString(prefijo + "idArticulo")));
      a.setUnidad1(rs.getBigDecimal(prefijo + "unidad1"));
      a.setTipo(rs.getShort(prefijo + "tipo"));
      a.setColocadoUnidad1(rs.getBigDecimal(prefijo + "colocado_unidad1"));
      a.setMinimo(rs.getBigDecimal(prefijo + "minimo"));
      a.setMaximo(rs.getBigDecimal(prefijo + "maximo"));
      a.setArticulo(ArticuloController.rellenaArticulo(rs, "a"));
      a.setOrdenReposicion(new OrdenReposicion(Integer.valueOf(rs.getInt(prefijo + "idOrdenReposicion"))));
    } catch (SQLException e) {
      System.out.println(e.getMessage());
    }
    return a;
  }

  /**
   * Introduce los datos en OrdenReposicionPalet.
   *
   * @param rs     ResultSet.
   * @param prefijo Prefijo de tabla segun el query.
   * @return OrdenReposicionPalet.
   */
  public static OrdenReposicionPalet rellenaOrdenReposicionPalet(ResultSet rs, String prefijo) {
    // The key is the order id plus the pallet sscc; the location, article and quantity are copied
    // as they are. On error the fields already set are kept and the object is returned.
    OrdenReposicionPalet a = new OrdenReposicionPalet();
    try {
      a.setOrdenReposicionPaletPK(new OrdenReposicionPaletPK(rs.getInt(prefijo + "idOrdenReposicion"), rs.getString(prefijo + "sscc")));
      a.setIdCentro(rs.getInt(prefijo + "idCentro"));
      a.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
      a.setIdZona(rs.getInt(prefijo + "idZona"));
      a.setIdCalle(rs.getInt(prefijo + "idCalle"));
      a.setIdSeccion(rs.getInt(prefijo + "idSeccion"));
      a.setIdNivel(rs.getInt(prefijo + "idNivel"));
      a.setIdHueco(rs.getString(prefijo + "idHueco"));
      a.setIdSubHueco(rs.getString(prefijo + "idSubHueco"));
      a.setIdArticulo(rs.getString(prefijo + "idArticulo"));
      a.setUnidad1(rs.getBigDecimal(prefijo + "unidad1"));
    } catch (SQLException e) {
      System.out.println(e.getMessage());
    }
    return a;
  }
}

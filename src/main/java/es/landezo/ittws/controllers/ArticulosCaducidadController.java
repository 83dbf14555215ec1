/*
 * Builds a report of expiry-controlled articles that hold stock that is expired or close to expiry
 * by a cutoff date. getArticulos fills four MySQL temporary tables in sequence: articles, stock
 * per article, stock rows per location and lot, and the pallets on those locations. It then reads
 * the article table and, for each article, nests lots (getLotes), locations per lot
 * (getDetalleUbicaciones) and pallets per location (getPalets). The nested methods query the
 * temporary tables, so they only work while getArticulos is running, before its finally block
 * drops the tables. MySQL temporary tables are visible only to the session that created them, so
 * every conf.getConexion().getConexion() call must reach the same session.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.ArticuloHueco;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import lr.utiles.Fecha;

public class ArticulosCaducidadController {

    /**
     * Source of the database connection used by every query in this class.
     */
    private final Configuracion conf;

    public ArticulosCaducidadController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * marcas, familias, articulos and idsTerceroDeposito are pasted verbatim after IN, so each
     * must be a parenthesised SQL list such as ('A1','B2'). An estado of -1 turns off the state
     * filter. fechaFin is formatted unconditionally in several places. SQL errors are printed and
     * the list built so far is returned.
     */
    public List<Articulo> getArticulos(int idCentro, List<Integer> almacenes, String marcas, String familias,
                                       int estado, Date fechaInicial, Date fechaFin, int mostrarArticulos, String articulos, int mesesDemanda,
                                       boolean incluirPlaya, String idsTerceroDeposito, Tercero tercero) {
        List<Articulo> lista = new ArrayList<>();
        String etiqueta = Comun.huecoEditado("AH.", "etiqueta", false);
        GregorianCalendar hoy = new GregorianCalendar();
        // Calendar.MONTH is zero-based, so one is added to get months 1 to 12.
        int mesActual = hoy.get(Calendar.MONTH) + 1;
        int anioActual = hoy.get(Calendar.YEAR);
        int anio = anioActual;
        int mes;
        // Start of the demand window, at most one year back. In March (3) with mesesDemanda 5,
        // anio becomes last year and mes is 12-(5-3)=10. In August (8) with 3, anio stays the
        // current year and mes is 5. If mesesDemanda exceeds mesActual+11, mes drops to 0 or
        // below, and every month of the previous year passes the filter.
        if (mesesDemanda >= mesActual) {
            anio = anioActual - 1;
            mes = 12 - (mesesDemanda - mesActual);
        } else {
            mes = mesActual - mesesDemanda;
        }

        // Each name takes a millisecond suffix, so two calls made in different milliseconds get
        // distinct table names.
        String tablaArticulo = "tmp_cad_articulo_" + new Date().getTime();
        String tablaStock = "tmp_cad_stock_" + new Date().getTime();
        String tablaCaducidad = "tmp_caducidad_" + new Date().getTime();
        String tablaCaducidadPalet = "tmp_caducidad_palet_" + new Date().getTime();

        String sql = "";
        // Declared outside the try so the finally block can see whether any statement was prepared
        // before it tries to drop tables.
        PreparedStatement st = null;
        try {
            // One row per article (primary key idArticulo). unidad1, caducado1 and caducado2 start
            // at 0 and are filled by the later UPDATE statements.
            sql = "CREATE TEMPORARY TABLE " + tablaArticulo + " ( \n" +
                    "idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n" +
                    "descripcion varchar(600) not null default '', \n" +
                    "referencia varchar(30) not null default '', \n" +
                    "codigo_barras varchar(50) not null default '', \n" +
                    "idFamilia varchar(15) not null default '', \n" +
                    "texto_familia varchar(500) not null default '', \n" +
                    "idMarca varchar(15) not null default '', \n" +
                    "texto_marca varchar(500) not null default '', \n" +
                    "texto_estado varchar(500) not null default '', \n" +
                    "diasCaducado int(11) not null default 0, \n" +
                    "diasCaducidad int(11) not null default 0, \n" +
                    "unidad1 FLOAT NOT NULL DEFAULT 0, \n" +
                    "caducado1 FLOAT NOT NULL DEFAULT 0, \n" +
                    "caducado2 FLOAT NOT NULL DEFAULT 0, \n" +
                    "demanda FLOAT DEFAULT 0, \n" +
                    "permiteDevolucion tinyint(3) NOT NULL DEFAULT 0, \n" +
                    "idTipoAlmacen int(11) not null default 0, \n" +
                    "fechaCaducidad datetime, \n" +
                    "PRIMARY KEY (idArticulo) ) ENGINE=MyISAM";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // The demand subquery sums monthly demand per article for the centre from (anio, mes)
            // onward. When anio is the previous year, that year needs mes >= mes and the current
            // year takes any month. Joining ArticuloHueco gives several rows per article, and
            // GROUP BY A.idArticulo collapses them. MAX picks the single summed demand, and
            // fechaCaducidad comes from one of the grouped rows.
            sql = "INSERT INTO " + tablaArticulo + " " +
                    "(idArticulo, descripcion, referencia,codigo_barras, idFamilia, texto_familia, idMarca, \n" +
                    "texto_marca, texto_estado, diasCaducado, diasCaducidad, demanda, permiteDevolucion, fechaCaducidad) \n" +
                    "SELECT A.idArticulo, A.descripcion, A.referencia,A.codigo_barras, ifnull(F.idFamilia, '') as idFamilia, ifnull(F.nombre,'') as fam, \n" +
                    "ifnull(M.idMarca, '') as idMarca, ifnull(M.nombre,'') as mar, case A.estado When 0 then 'ACTIVO' \n" +
                    "When 1 then 'BAJA'\n" +
                    "When 2 then 'BAJA TRANSITORIA' \n" +
                    "else ' ' end as texto_estado, \n" +
                    "A.diasCaducado, A.diasCaducidad, MAX(ADM.demanda) as demanda, A.permiteDevolucion, AH.fechaCaducidad \n" +
                    "FROM Articulo A \n" +
                    "LEFT JOIN Familia F ON F.idFamilia = A.idFamilia \n" +
                    "LEFT JOIN Marca M ON M.idMarca = A.idMarca \n" +
                    "LEFT JOIN (SELECT ADM.idArticulo, SUM(ADM.demanda) as demanda FROM ArticuloDemandaMensual ADM WHERE ADM.idCentro = " + idCentro + " and ADM.anio >= " + anio + " and if(" + anio + "!=" + anioActual + ", if(ADM.anio = " + anio + ", ADM.mes >= " + mes + ", ADM.mes >= 1), ADM.mes >= " + mes + ") GROUP BY ADM.idArticulo) ADM ON ADM.idArticulo = A.idArticulo \n" +
                    "LEFT JOIN ArticuloHueco AH ON AH.idArticulo = A.idArticulo \n" +
                    "WHERE A.controlCaducidad = 1 \n";

            // Appended raw, so the caller supplies the parentheses and quoting.
            if (articulos != null && !articulos.isEmpty()) {
                sql += " and A.idArticulo in " + articulos + " \n";
            }

            // ifnull turns a null family into '', so a list containing '' also matches articles
            // that have no family.
            if (familias != null && !familias.isEmpty()) {
                sql += " and ifnull(A.idFamilia,'') in " + familias + " \n";
            }

            if (marcas != null && !marcas.isEmpty()) {
                sql += " and ifnull(A.idMarca,'') in " + marcas + " \n";
            }

            // States 0, 1 and 2 map to ACTIVO, BAJA and BAJA TRANSITORIA in texto_estado, and any
            // other value maps to a blank.
            if (estado != -1) {
                sql += "and A.estado = " + estado + " \n";
            }

            // Excludes the 'PP' location. Because this is a WHERE condition on a LEFT JOIN, an
            // article with no ArticuloHueco row gives NULL here and is dropped as well.
            if (!incluirPlaya) {
                sql += "and AH.idHueco != 'PP' \n";
            }

            if (fechaInicial != null) {
                sql += " and AH.fechaCaducidad >= '" + Fecha.formateaFechaEng(fechaInicial) + "' \n";
            }

            // Only an id greater than 0 filters by tercero, so a tercero with id 0 is treated like
            // null.
            if (tercero != null && tercero.getIdTercero() > 0) {
                sql += " AND A.idTercero = " + tercero.getIdTercero() + " \n";
            }

            if (idsTerceroDeposito != null && !idsTerceroDeposito.isEmpty()) {
                sql += " AND A.idTerceroDeposito IN " + idsTerceroDeposito + " \n";
            }

            sql += "GROUP BY A.idArticulo";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            //***************************************************************************************************************************************
            //* Actualizar con unidad1 de ArticuloHueco según condiciones de selección (stockActual para mostrarArticulos = todos)
            //***************************************************************************************************************************************
            sql = "CREATE TEMPORARY TABLE " + tablaStock + " ( \n" +
                    "idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n" +
                    "unidad1 FLOAT NOT NULL DEFAULT 0, \n" +
                    "PRIMARY KEY (idArticulo) \n" +
                    ") ENGINE=MyISAM";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "INSERT INTO " + tablaStock + " \n" +
                    " SELECT TCA.idArticulo, sum(AH.unidad1) as unidad1 \n" +
                    "FROM " + tablaArticulo + " TCA \n" +
                    "INNER JOIN ArticuloHueco AH ON AH.idArticulo = TCA.idArticulo \n" +
                    "WHERE AH.idCentro = " + idCentro + " \n";

            if (!incluirPlaya) {
                sql += "and AH.idHueco != 'PP' \n";
            }

            if (fechaInicial != null) {
                sql += " and AH.fechaCaducidad >= '" + Fecha.formateaFechaEng(fechaInicial) + "' \n";
            }

            if (almacenes != null && !almacenes.isEmpty()) {
                // List.toString gives "[1, 2]", and removing the first and last characters leaves
                // "1, 2" for the IN list.
                String idsAlmacenes = almacenes.toString();
                idsAlmacenes = idsAlmacenes.substring(1, idsAlmacenes.length() - 1);
                sql += " and AH.idAlmacen in (" + idsAlmacenes + ") \n";
            }
            sql += "group by TCA.idArticulo";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Articles with no matching stock row keep unidad1 at 0.
            sql = "UPDATE " + tablaArticulo + " A \n" +
                    "INNER JOIN " + tablaStock + " TCS ON TCS.idArticulo = A.idArticulo\n" +
                    "SET A.unidad1 = TCS.unidad1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            //***************************************************************************************************************************************
            //* Crear tabla temporal de stock por caducidad
            //***************************************************************************************************************************************

            sql = "CREATE TEMPORARY TABLE " + tablaCaducidad + " ( \n" +
                    "\n" +
                    "  idCentro               int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "  idAlmacen              int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "  idZona                 int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "  idCalle                int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "  idSeccion              int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "  idNivel                int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "  idHueco                char(2) NOT NULL DEFAULT '', \n" +
                    "  idSubhueco             varchar(2) NOT NULL DEFAULT '', \n" +
                    "  idArticulo             varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n" +
                    "  lote                   varchar(30) NOT NULL DEFAULT '', \n" +
                    "  fechaCaducidad         datetime DEFAULT NULL, \n" +
                    "  fechaColocacion        datetime NOT NULL DEFAULT '1900-01-01 00:00:00', \n" +
                    "  fechaUltColocacion     datetime NOT NULL DEFAULT '1900-01-01 00:00:00', \n" +
                    "  unidad1                decimal(15,4) NOT NULL DEFAULT '0.0000', \n" +
                    "  unidad2                decimal(15,4) NOT NULL DEFAULT '0.0000', \n" +
                    "  unidad3                decimal(15,4) NOT NULL DEFAULT '0.0000', \n" +
                    "  fechaUltRecuento       datetime DEFAULT NULL, \n" +
                    "  forzarRecuento         tinyint(4) NOT NULL DEFAULT '0', \n" +
                    "  fechaUltMvto           datetime NOT NULL DEFAULT '1900-01-01 00:00:00', \n" +
                    "  fechaColocacionAnt     datetime DEFAULT NULL, \n" +
                    "\n" +
                    "  fechaAvisoCaducidad    datetime DEFAULT NULL, \n" +
                    "  fechaConsideraCaducado datetime DEFAULT NULL, \n" +
                    "\n" +
                    "  OrdenCalle             int(11) NOT NULL DEFAULT '0', \n" +
                    "  OrdenHueco             int(11) NOT NULL DEFAULT '0', \n" +
                    "  tipoHueco              int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "  etiqueta               varchar(50) NOT NULL DEFAULT '', \n" +
                    "\n" +
                    "  PRIMARY KEY (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco , idSubhueco, idArticulo, lote), \n" +
                    "  KEY indice1 (idArticulo), \n" +
                    "  KEY indice2 (idArticulo, lote), \n" +
                    "  KEY indice3 (idCentro, idAlmacen ) \n" +
                    "  ) ENGINE=MyISAM ";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            //* Cargar stock por caducidad en tabla temporal
            sql = "INSERT INTO " + tablaCaducidad + " \n" +
                    "               SELECT AH.idCentro, AH.idAlmacen, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubhueco, \n" +
                    "                      AH.idArticulo, AH.lote, AH.fechaCaducidad, AH.fechaColocacion, AH.fechaUltColocacion, AH.unidad1, AH.unidad2, AH.unidad3, AH.fechaUltRecuento, \n" +
                    "                      AH.forzarRecuento, AH.fechaUltMvto, AH.fechaColocacionAnt, \n" +
                    "                      date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducado * -1) DAY) as fechaAvisoCaducidad, \n" +
                    "                      date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducidad * -1) DAY) as fechaConsideraCaducado, \n" +
                    "                      C.orden as OrdenCalle, H.orden as OrdenHueco, H.tipoHueco, \n" +
                    "                       " + etiqueta + "\n" +
                    "\n" +
                    "               FROM " + tablaArticulo + " A \n" +
                    "\n" +
                    "               INNER JOIN ArticuloHueco AH on AH.idArticulo = A.idArticulo \n" +
                    "\n" +
                    "               LEFT JOIN Calle C ON C.idCentro = AH.idCentro and \n" +
                    "                                    C.idAlmacen = AH.idAlmacen and \n" +
                    "                                    C.idZona = AH.idZona and \n" +
                    "                                    C.idCalle = AH.idCalle \n" +
                    "\n" +
                    "               LEFT JOIN Hueco H ON H.idCentro = AH.idCentro and \n" +
                    "                                    H.idAlmacen = AH.idAlmacen and \n" +
                    "                                    H.idZona = AH.idZona and \n" +
                    "                                    H.idCalle = AH.idCalle and \n" +
                    "                                    H.idSeccion = AH.idSeccion and \n" +
                    "                                    H.idNivel = AH.idNivel and \n" +
                    "                                    H.idHueco = AH.idHueco and \n" +
                    "                                    H.idSubHueco = AH.idSubHueco \n" +
                    "\n" +
                    "               WHERE AH.idCentro = " + idCentro + " \n";
            if (!incluirPlaya) {
                sql += "and AH.idHueco != 'PP' \n";
            }
            if (almacenes != null && !almacenes.isEmpty()) {
                String idsAlmacenes = almacenes.toString();
                idsAlmacenes = idsAlmacenes.substring(1, idsAlmacenes.length() - 1);
                sql += " and AH.idAlmacen in (" + idsAlmacenes + ") \n";
            }
            // Keeps a row if either shifted date is on or before fechaFin. A date is shifted only
            // when its day count is positive; otherwise the raw fechaCaducidad is compared.
            sql += "AND ( \n" +
                    "(if(A.diasCaducado > 0, \n" +
                    "date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducado * -1) DAY), \n" +
                    "AH.fechaCaducidad) <= '" + Fecha.formateaFechaEng(fechaFin) + "') \n" +
                    "OR \n" +
                    "(if(A.diasCaducidad > 0, \n" +
                    "date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducidad * -1) DAY), \n" +
                    "AH.fechaCaducidad) <= '" + Fecha.formateaFechaEng(fechaFin) + "') \n" +
                    ") \n";
            // Same comparison as the upper bound, used as a lower bound. A row passes if either
            // derived date is on or after fechaInicial.
            if (fechaInicial != null) {
                sql += "AND ( \n" +
                        "(if(A.diasCaducado > 0, \n" +
                        "date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducado * -1) DAY), \n" +
                        "AH.fechaCaducidad) >= '" + Fecha.formateaFechaEng(fechaInicial) + "') \n" +
                        "OR \n" +
                        "(if(A.diasCaducidad > 0, \n" +
                        "date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducidad * -1) DAY), \n" +
                        "AH.fechaCaducidad) >= '" + Fecha.formateaFechaEng(fechaInicial) + "') \n" +
                        ") \n";
            }
            // HAVING here refers to the select aliases, which MySQL allows without GROUP BY. Mode
            // 0 keeps rows whose expired date has been reached by fechaFin. Mode 1 keeps rows
            // whose warning date has been reached but whose expired date has not. Any other value
            // adds no filter.
            switch (mostrarArticulos) {
                case 0:
                    sql += "HAVING '" + Fecha.formateaFechaEng(fechaFin) + "' >= fechaConsideraCaducado \n";
                    break;
                case 1:
                    sql += "HAVING '" + Fecha.formateaFechaEng(fechaFin) + "' >= fechaAvisoCaducidad and '" + Fecha.formateaFechaEng(fechaFin) + "' < fechaConsideraCaducado \n";
                    break;
            }
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            //***************************************************************************************************************************************
            //* Actualizar con datos de palets
            //***************************************************************************************************************************************

            sql = " CREATE TEMPORARY TABLE " + tablaCaducidadPalet + " ( \n" +
                    "\n" +
                    "   sscc               varchar(50) NOT NULL DEFAULT '', \n" +
                    "   fecha_creacion     datetime NOT NULL DEFAULT '1900-01-01 00:00:00', \n" +
                    "   idUsuario          int(10) NOT NULL DEFAULT '0', \n" +
                    "   idArticulo         varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n" +
                    "   lote               varchar(30) NOT NULL DEFAULT '', \n" +
                    "   unidad1            decimal(15,4) NOT NULL DEFAULT '0.0000', \n" +
                    "   unidad2            decimal(15,4) NOT NULL DEFAULT '0.0000', \n" +
                    "   unidad3            decimal(15,4) NOT NULL DEFAULT '0.0000', \n" +
                    "   fechaCaducidad     datetime DEFAULT NULL, \n" +
                    "\n" +
                    "   idCentro           int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "   idAlmacen          int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "   idZona             int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "   idCalle            int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "   idSeccion          int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "   idNivel            int(10) unsigned NOT NULL DEFAULT '0', \n" +
                    "   idHueco            char(2) NOT NULL DEFAULT '', \n" +
                    "   idSubhueco         varchar(2) NOT NULL DEFAULT '', \n" +
                    "   etiqueta           varchar(50) NOT NULL DEFAULT '', \n" +
                    "\n" +
                    "   PRIMARY KEY (sscc, idArticulo , lote), \n" +
                    "   KEY indice1 (idArticulo) \n" +
                    "\n" +
                    "   ) ENGINE=MyISAM";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // The INSERT has no column list, so PL.* must supply exactly the nine columns before
            // idCentro, in the table's order. Pallets are matched to locations by all eight
            // location keys, and pallet lines by article and lot.
            sql = "INSERT INTO " + tablaCaducidadPalet + "  \n" +
                    " SELECT PL.* , H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubHueco, H.etiqueta \n" +
                    " FROM " + tablaCaducidad + " H \n" +
                    "\n" +
                    " INNER JOIN Palet P ON P.idCentro = H.idCentro and \n" +
                    "                       P.idAlmacen = H.idAlmacen and \n" +
                    "                       P.idZona = H.idZona and \n" +
                    "                       P.idCalle = H.idCalle and \n" +
                    "                       P.idSeccion = H.idSeccion and \n" +
                    "                       P.idNivel = H.idNivel and \n" +
                    "                       P.idHueco = H.idHueco and \n" +
                    "                       P.idSubHueco = H.idSubHueco \n" +
                    "\n" +
                    " INNER JOIN PaletLinea PL ON PL.sscc = P.sscc and \n" +
                    "                             PL.idArticulo = H.idArticulo and \n" +
                    "                             PL.lote = H.lote \n" +
                    "\n" +
                    " WHERE H.idCentro is not null and PL.sscc is not null";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Splits each article's selected units by fechaFin. Units whose expired date has been
            // reached go to caducado1, and the rest go to caducado2. Rows of 5 expired units and 3
            // units only in warning give caducado1 5 and caducado2 3.
            sql = "UPDATE " + tablaArticulo + " A \n" +
                    "    INNER JOIN ( SELECT idArticulo, sum(if('" + Fecha.formateaFechaEng(fechaFin) + "'  >= fechaConsideraCaducado,unidad1,0)) as unidad1, \n" +
                    "                                    sum(if('" + Fecha.formateaFechaEng(fechaFin) + "'  >= fechaConsideraCaducado, 0, unidad1)) as unidad2 \n" +
                    "                 FROM " + tablaCaducidad + " AH \n" +
                    "                 GROUP BY AH.idArticulo ) TMP ON TMP.idArticulo = A.idArticulo \n" +
                    " SET A.caducado1 = TMP.unidad1, \n" +
                    "     A.caducado2 = TMP.unidad2 ";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Removes articles that have no rows in the location table, or whose selected units
            // add up to zero.
            sql = "DELETE FROM " + tablaArticulo + " WHERE caducado1 = 0 and caducado2 = 0;";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "SELECT * FROM " + tablaArticulo + " ORDER BY idArticulo";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (ResultSet rs = st.executeQuery()) {
                Articulo articulo;
                while (rs.next()) {
                    articulo = new Articulo();

                    // Sum of each lot's units, each truncated to an int before adding, so lots of
                    // 2.5 and 2.5 give 4.
                    int cantidadRetirar = 0;

                    articulo.setIdArticulo(rs.getString("idArticulo"));
                    articulo.setDescripcion(rs.getString("descripcion"));
                    articulo.setReferencia(rs.getString("referencia"));
                    articulo.setCodigoBarras(rs.getString("codigo_barras"));
                    articulo.setDiasCaducidad(rs.getInt("diasCaducidad"));
                    articulo.setIdMarca(new Marca(rs.getString("idMarca")));
                    articulo.getIdMarca().setNombre(rs.getString("texto_marca"));
                    articulo.setIdFamilia(new Familia(rs.getString("idFamilia")));
                    articulo.getIdFamilia().setNombre(rs.getString("texto_familia"));
                    articulo.setDiasCaducado(rs.getInt("diasCaducado"));
                    articulo.setTextoEstado(rs.getString("texto_estado"));
                    articulo.setUnidad1(rs.getDouble("unidad1"));
                    articulo.setCaducado1(rs.getDouble("caducado1"));
                    articulo.setCaducado2(rs.getDouble("caducado2"));
                    articulo.setDemanda(rs.getDouble("demanda"));
                    articulo.setPermiteDevolucion(rs.getShort("permiteDevolucion") != 0);
                    // Runs three nested levels of queries per article against the temporary
                    // tables, which still exist at this point.
                    articulo.setArticuloHuecoList(getLotes(rs.getString("idArticulo"), tablaCaducidad, tablaCaducidadPalet));
                    // fechaAlta receives the fechaCaducidad that the article insert took from one
                    // of its location rows.
                    articulo.setFechaAlta(rs.getDate("fechaCaducidad"));

                    if (!articulo.getArticuloHuecoList().isEmpty()) {
                        for (ArticuloHueco articuloHueco : articulo.getArticuloHuecoList()) {
                            cantidadRetirar += articuloHueco.getUnidad1().intValue();
                        }
                    }

                    articulo.setCantidadRetirar(cantidadRetirar);

                    lista.add(articulo);
                }
            }

        } catch (SQLException e) {
            // Errors only print, so the caller gets the articles read before the failure and
            // cannot tell the result is incomplete.
            e.printStackTrace();
        } finally {
            try {
                // st is non-null once the first statement was prepared. DROP ... IF EXISTS
                // tolerates tables that were never created.
                if (st != null) {
                    sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaArticulo;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                    sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaStock;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                    sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaCaducidad;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                    sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaCaducidadPalet;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                    st.close();
                }
            } catch (SQLException e) {
                // Failures while dropping are printed, not thrown, and lista is still returned.
                System.out.println(e.getMessage());
            }
        }
        return lista;
    }

    /**
     * Groups the location rows of one article by lot and sums their units. The three date columns
     * come from one row of each group. LIKE treats any % or _ inside idArticulo as a wildcard.
     */
    private List<ArticuloHueco> getLotes(String idArticulo, String tablaCaducidad, String tablaCaducidadPalet) {
        List<ArticuloHueco> lista = new ArrayList<>();
        String sql = "SELECT AH.idArticulo, AH.lote, AH.fechaAvisoCaducidad, AH.fechaCaducidad, AH.fechaConsideraCaducado, \n" +
                "sum(unidad1) as unidad1, sum(unidad2) as unidad2, sum(unidad3) as unidad3 \n" +
                "FROM " + tablaCaducidad + " AH \n" +
                "WHERE AH.idArticulo like ? \n" +
                "GROUP BY AH.idArticulo, AH.lote \n" +
                "ORDER BY AH.idArticulo, AH.lote";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, idArticulo);
            ResultSet rs = st.executeQuery();
            ArticuloHueco articuloHueco;
            while (rs.next()) {
                articuloHueco = new ArticuloHueco();
                articuloHueco.setLote(rs.getString("lote"));
                articuloHueco.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                articuloHueco.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                articuloHueco.setFechaAvisoCaducidad(rs.getDate("fechaAvisoCaducidad"));
                articuloHueco.setFechaConsideraCaducado(rs.getDate("fechaConsideraCaducado"));
                articuloHueco.setUnidad1(rs.getBigDecimal("unidad1"));
                articuloHueco.setUnidad2(rs.getBigDecimal("unidad2"));
                articuloHueco.setUnidad3(rs.getBigDecimal("unidad3"));
                // Fills each lot with its locations, which in turn load their pallets.
                articuloHueco.setArticuloHuecoList(getDetalleUbicaciones(idArticulo, rs.getString("lote"), tablaCaducidad, tablaCaducidadPalet));
                lista.add(articuloHueco);
            }
        } catch (SQLException e) {
            // When the error message contains "exist", an ArticuloHueco(-1) entry is appended.
            // Other errors leave only the rows read so far.
            if (e.getMessage().contains("exist")) {
                lista.add(new ArticuloHueco(-1));
            }
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists each location row for an article and lot. Rows are sorted with OrdenCalle before
     * idCalle and OrdenHueco before idSeccion, so the stored orders decide the sequence within a
     * zone.
     */
    private List<ArticuloHueco> getDetalleUbicaciones(String idArticulo, String lote, String tablaCaducidad, String tablaCaducidadPalet) {
        List<ArticuloHueco> lista = new ArrayList<>();
        String sql = "SELECT AH.etiqueta, AH.idCentro, AH.idAlmacen, \n" +
                "AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubHueco, \n" +
                "AH.idArticulo, AH.Lote, AH.unidad1, AH.OrdenCalle, AH.OrdenHueco,  \n" +
                "AH.fechaColocacion, AH.fechaUltColocacion, AH.fechaAvisoCaducidad, AH.etiqueta, AH.Lote, AH.fechaCaducidad, AH.fechaConsideraCaducado  \n" +
                "FROM " + tablaCaducidad + " AH \n" +
                "WHERE AH.idArticulo like ? and AH.lote like ? \n" +
                "ORDER BY AH.idCentro, AH.idAlmacen, AH.idZona, AH.OrdenCalle, AH.idCalle, AH.OrdenHueco, AH.idSeccion, \n" +
                "AH.idNivel, AH.idHueco, AH.idSubHueco, AH.idArticulo, AH.lote";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, idArticulo);
            st.setString(2, lote);
            ResultSet rs = st.executeQuery();
            ArticuloHueco articuloHueco;
            while (rs.next()) {
                articuloHueco = new ArticuloHueco();
                articuloHueco.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                articuloHueco.setLote(rs.getString("Lote"));
                articuloHueco.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                articuloHueco.setFechaConsideraCaducado(rs.getDate("fechaConsideraCaducado"));
                articuloHueco.setUnidad1(rs.getBigDecimal("unidad1"));
                articuloHueco.setUbicacion(rs.getString("etiqueta"));
                articuloHueco.setFechaColocacion(rs.getTimestamp("fechaColocacion"));
                articuloHueco.setFechaUltColocacion(rs.getTimestamp("fechaUltColocacion"));
                articuloHueco.setFechaAvisoCaducidad(rs.getTimestamp("fechaAvisoCaducidad"));
                // Pallets are matched by the etiqueta text rather than by location keys, so two
                // locations with the same label would list the same pallets.
                articuloHueco.setArticuloHuecoList(getPalets(idArticulo, lote, rs.getString("etiqueta"), tablaCaducidadPalet));
                lista.add(articuloHueco);
            }
        } catch (SQLException e) {
            // Same marker rule as in getLotes: an "exist" error adds an ArticuloHueco(-1) entry.
            if (e.getMessage().contains("exist")) {
                lista.add(new ArticuloHueco(-1));
            }
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists the pallets (sscc and units) for one article, lot and location label, sorted by sscc.
     */
    private List<ArticuloHueco> getPalets(String idArticulo, String lote, String ubicacion, String tablaCaducidadPalet) {
        List<ArticuloHueco> lista = new ArrayList<>();
        String sql = " SELECT P.* \n" +
                "FROM " + tablaCaducidadPalet + " P \n" +
                "WHERE P.idArticulo like ? and P.lote like ? and P.etiqueta = ? \n" +
                "ORDER BY P.sscc";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, idArticulo);
            st.setString(2, lote);
            st.setString(3, ubicacion);
            ResultSet rs = st.executeQuery();
            ArticuloHueco articuloHueco;
            while (rs.next()) {
                articuloHueco = new ArticuloHueco();
                articuloHueco.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                articuloHueco.setSscc(rs.getString("sscc"));
                articuloHueco.setUnidad1(rs.getBigDecimal("unidad1"));
                lista.add(articuloHueco);
            }
        } catch (SQLException e) {
            // Same marker rule as in getLotes: an "exist" error adds an ArticuloHueco(-1) entry.
            if (e.getMessage().contains("exist")) {
                lista.add(new ArticuloHueco(-1));
            }
            e.printStackTrace();
        }
        return lista;
    }
}

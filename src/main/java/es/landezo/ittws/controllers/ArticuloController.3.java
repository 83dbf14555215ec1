package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.ArticuloGrupo;
import es.landezo.ittws.controllers.entities.EtiquetaGrupo;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Usuario;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArticuloController {
 
    private final Configuracion conf;

    public List<es.landezo.ittws.controllers.entities.custom.Articulo> getArticulosConsultaGeneral(int idCentro, int idAlmacen, String idPaisEtiquetado,
            String idArticulo, String descripcion, String referencia, String codigoBarras, String idClasificacion,
            int estado, int bloqueo, int packArticulo, String terceros, String familias, String marcas, 
            String niveles, int controlLote, int controlSeriado, int tipoArticulo, 
            int controlCaducidad, int pendienteVerificacion, int conFechaUltimaVerificacion, 
            int pesoBruto, int volumenBruto, int etiquetadoPortugues, int stock,int preventa,
             long idTerceroDeposito, String idPaisEtiqueta,int idTipoPicking,int idArticuloClasificacion,
            double minimoPesoBruto,double maximoPesoBruto) {
//stock=1 -> BUSCAR SOLO LOS QUE NO TENGAN HUECO
//stock=0 -> BUSCAR SOLO LOS QUE TENGAN MINIMO UN HUECO
        List<es.landezo.ittws.controllers.entities.custom.Articulo> articulos = new ArrayList<>();

        int calculoRanking = conf.ConfiguracionValorInteger(
                "articulo_ranking_ventas", idCentro, idAlmacen);

        // The result of this setting is compared with equals throughout, so it must not be null.
        String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");
        String having = "";
        // The temporary table name is made unique per millisecond. MySQL temporary tables exist
        // only on the connection that created it. The main query and the DROP must run on the same
        // connection returned by conf.getConexion().getConexion().
        String tmpBloqueo = "tmpBloqueo" + new Date().getTime();
        PreparedStatement sentencia=null;
        //primero generar una tabla temporal con el ultimo registro de bloqueo para cada artículo de ventas
        // para el centro que se está consultando...
        try {
                String sqltable = "CREATE TEMPORARY TABLE IF NOT EXISTS  " + tmpBloqueo + "  ( \n"
                        + "                      idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"
                        + "                        fechaUltBloqueo_V datetime DEFAULT NULL, \n"
                        + "                        usuario_ult_bloqueo int(11) NOT NULL DEFAULT 0, \n"
                        + "                        nombreUsuarioBloqueo_V varchar(151) DEFAULT NULL, \n"
                        + "                        PRIMARY KEY (idArticulo) \n"
                        + "                      ) ENGINE=MyISAM DEFAULT CHARSET=latin1 ";
                       sentencia = conf.getConexion().getConexion().prepareStatement(sqltable);
                        sentencia.executeUpdate();
                        // The inner SELECT keeps MAX(clave_registro) per article, which is the
                        // latest sales lock record for this centre. The outer join then reads that
                        // record's date and user. The user name falls back to username when the
                        // person's name is blank.
                        sqltable = " INSERT INTO " + tmpBloqueo + " \n"
                        + "                     SELECT ABVI.idArticulo, ABVI.fechaBloqueo as fechaUltBloqueo_V, \n"
                        + "                                         ABVI.idUsuarioCreacion as usuario_ult_bloqueo, \n"
                        + "                                         if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioBloqueo_V \n"
                        + "                                  FROM ( SELECT idArticulo, max(clave_registro) as clave_registro \n"
                        + "                                         FROM ArticuloBloqueoVentaHist \n"
                        + "                                         WHERE idCentro = " + idCentro + " \n"
                        + "                                         AND   fechaBloqueo is not null ";
                // This filter is an exact match on the given id. The main query later uses LIKE
                // with wildcards, and only matching articles get lock data here.
                boolean filtroArticulo = idArticulo != null && !idArticulo.trim().isEmpty();
                if (filtroArticulo) {
                    sqltable += "and idArticulo = ? \n";
                }
                sqltable += "  GROUP BY idArticulo \n"
                        + "  ) TMP \n"
                        + "  INNER JOIN ArticuloBloqueoVentaHist ABVI ON ABVI.clave_registro = TMP.clave_registro \n"
                        + "  LEFT JOIN Usuario U1 ON U1.idUsuario = ABVI.idUsuarioBloqueo \n"
                        + "  LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                        + "  GROUP BY 1 ";

                sentencia = conf.getConexion().getConexion().prepareStatement(sqltable);
                if (filtroArticulo) {
                    sentencia.setString(1, idArticulo);
                }
                sentencia.executeUpdate();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        // valores de los parametros del texto, en el orden en que aparecen en la consulta
        List<String> parametros = new ArrayList<>();
        
          // calculoRanking picks the ranking column. 0 uses alm_clasificacion and any other value
          // uses vta_clasificacion. An article with no ranking row gets 'N'. The Clasificacion
          // join below repeats this expression, so change both together.
          String sql = "SELECT A.*, "
                  +""
                  + "ifnull(M.nombre, '') as marcaNombre, ifnull(F.nombre,'') as familiaNombre, \n"
                + " case A.estado WHEN 0 THEN 'ACTIVO' \n"
                + " WHEN 1 THEN 'BAJA' \n"
                + " WHEN 2 THEN 'BAJA TRANSITORIA'\n"
                + " ELSE '' end as texto_estado, \n"
                + " ifnull(if(" + calculoRanking + " = 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') as clasificacion, \n"
                + " CASE A.packArticulo\n"
                + "  WHEN 1 THEN 'Kit'\n"
                + "  WHEN 2 THEN 'Pack'\n"
                + "  WHEN 3 THEN 'Lote'\n"
                + "  ELSE ''\n"
                + "  END as grupo_articulo, \n"
                + " if( A.idTerceroDeposito is null, '', TD.razon_social) as nombre_tercero_deposito, \n"
                + " if(A.fechaUltimaVerificacion is null, 0, 1) as tiene_fechaUltimaVerificacion, \n"
                + " if(A.pesoBruto <= 0, 0, 1) as tiene_pesoBruto, \n"
                + " if(A.volumen <= 0, 0, 1) as tiene_volumenBruto, \n"
                + " case WHEN A.controlSeries = 1 and A.idTipoArticulo = 1 THEN 'Tarjeta Regalo'\n"
                + "  WHEN A.controlSeries = 1 and A.idTipoArticulo = 2 THEN 'SmartBox'\n"
                + "  WHEN A.controlSeries = 1 THEN 'Seriado en Ventas'\n"
                + "  WHEN A.controlSeries = 2 THEN 'Lote unitario'\n"
                + "  ELSE 'No' end as txtControlSeries \n";

        // These columns exist only for the two client identifiers checked here. The same condition
        // guards the ArticuloLang joins, the HAVING aliases and the reads of these columns. All
        // four must stay in step.
        if (identificacion_cliente.equals("PRIMOR") || identificacion_cliente.equals("PRIMOR1")) {
            sql += " , if( AL_PORTUGAL.idArticulo is null , 0, 1) as etiq_portuguesa, \n"
                    + " if( AL_ITALIA.idArticulo is null , 0, 1) as etiq_italiana, \n"
                    + " if( A.etiqueta = 1, 1, 0) as etiq_europea, \n"
                    + " if( ((SELECT count(*) \n"
                    + " FROM ArticuloLang ALT \n"
                    + " WHERE ALT.idArticulo = A.idArticulo \n"
                    + " AND   ALT.etiqueta = 1) + if(A.etiqueta = 1, 1, 0) ) > 0 , 1, 0) as tiene_etiquetas, \n"
                    + " if( AL_PORTUGAL.etiqueta = 1, 1, 0) as etiquetado_port, \n"
                    + " if( AL_ITALIA.etiqueta = 1, 1, 0) as etiquetado_ita \n";
        }
        
        sql += " , ifnull(HAR.idCentro,'') as centro_reserva,ifnull(AH.idCentro,'') as centro_hueco, \n"
                + " ifnull(HAR.idAlmacen,'') as almacen_reserva,ifnull(AH.idAlmacen,'') as almacen_hueco,\n"
                 + "ifnull(H.etiqueta,'') as hueco_reservado,ifnull(H2.etiqueta,'') as hueco,  \n"
                + "ABV.fechaUltBloqueo_V, ABV.nombreUsuarioBloqueo_V, AC.descripcion as clasificacionArticulo, TP.descripcion as descripcionTipoPicking  \n";

        sql += "FROM Articulo A \n"                
                + " LEFT JOIN Marca M on A.idMarca = M.idMarca  \n"
                + " LEFT JOIN Familia F on A.idFamilia = F.idFamilia  \n"
                + " LEFT JOIN Tercero TD ON TD.idTercero = A.idTerceroDeposito \n";

        if (conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen) == 1) {
            sql += " LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n"
                    + " AR.idCentro  = " + idCentro + " \n";
        } else {
            sql += " LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n"
                    + " AR.idCentro   = " + idCentro + " and \n"
                    + " AR.idAlmacen  = " + idAlmacen + " \n";
        }

        sql += "LEFT JOIN Clasificacion C ON C.clasificacion = ifnull(if(" + calculoRanking + " = 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') \n"
            + "LEFT JOIN ArticuloClasificacion AC on AC.idArticuloClasificacion=A.idArticuloClasificacion \n"
            + "LEFT JOIN TipoPicking TP on TP.idTipoPicking=A.idTipoPicking \n";
        
                 if (identificacion_cliente.equals("PRIMOR") || identificacion_cliente.equals("PRIMOR1")) {
                    sql += " LEFT JOIN ArticuloLang AL_PORTUGAL ON AL_PORTUGAL.idArticulo = A.idArticulo \n"
                            + " AND AL_PORTUGAL.idPais = 'PT' \n"
                            + " LEFT JOIN ArticuloLang AL_ITALIA ON AL_ITALIA.idArticulo = A.idArticulo \n"
                            + "                                    AND AL_ITALIA.idPais = 'IT' \n";
                       // The values -1, -2 and ES add no join here. -1 is handled in HAVING and ES
                       // by the A.etiqueta filter in the WHERE clause. Any other country code
                       // requires an ArticuloLang row for that country.
                       if (idPaisEtiqueta != null && !idPaisEtiqueta.isEmpty() && !idPaisEtiqueta.toUpperCase().equals("ES") && !idPaisEtiqueta.equals("-2") && !idPaisEtiqueta.equals("-1")) { 
                            if (!idPaisEtiqueta.toUpperCase().equals("ES")) {
                                sql += " INNER JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and AL.idPais = ? \n";
                                parametros.add(idPaisEtiqueta);
                            } else {
                                sql += " INNER JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and AL.idPais = ? and AL.etiqueta = 1 \n";
                                parametros.add(idPaisEtiqueta);

                            }
                        }
                }

   // stock == 0 uses INNER JOIN, so only articles with at least one hueco remain. Any other value
   // uses LEFT JOIN. stock == 1 additionally filters AH.idArticulo is null further down.
   if (stock == 0) {
                sql += "INNER";
            } else {
                sql += "LEFT";
            }
            // An article with several huecos or reservations produces several rows. The GROUP BY
            // idArticulo below collapses them to one row, and the hueco columns then come from one
            // of those rows.
            sql += " JOIN ArticuloHueco AH ON AH.idArticulo = A.idArticulo\n"
            + "LEFT JOIN HuecoArticuloReservado HAR ON A.idArticulo=HAR.idArticulo\n"
            + "LEFT JOIN Hueco H ON HAR.idCentro=H.idcentro AND HAR.idalmacen=H.idAlmacen\n"
            + "AND HAR.idzona=H.idzona AND HAR.idcalle=H.idcalle AND HAR.idseccion=H.idseccion AND HAR.idhueco=H.idhueco AND HAR.idNivel=H.idnivel\n"
            + "LEFT JOIN Hueco H2 ON AH.idCentro=H2.idcentro AND AH.idalmacen=H2.idAlmacen\n"
            + "AND AH.idzona=H2.idzona AND AH.idcalle=H2.idcalle AND AH.idseccion=H2.idseccion AND\n"
            + "AH.idhueco=H2.idhueco AND AH.idNivel=H2.idnivel \n";
        
    sql += "LEFT JOIN ";
    sql += tmpBloqueo + " ABV on ABV.idArticulo = A.idArticulo \n ";
        
                sql += " where A.idArticulo is not null \n";
               //AQUI VA LOS FILTROS QUE SE ESPECIFIQUEN, SEGUN LOS CAMPOS DE ARTICULO QUE TENGAN CONDICION//
               
        if (idArticulo != null && !idArticulo.isEmpty()) {
            sql += "  and A.idArticulo like ? \n";
            parametros.add("%" + idArticulo + "%");
        }
        if (descripcion != null && !descripcion.isEmpty()) {
            sql += "  and A.descripcion like ? \n";
            parametros.add("%" + descripcion + "%");
        }
        if (referencia != null && !referencia.isEmpty()) {
            sql += "  and A.referencia like ? \n";
            parametros.add("%" + referencia + "%");
        }
        if (codigoBarras != null && !codigoBarras.isEmpty()) {
            sql += "  and A.codigo_barras like ? \n";
            parametros.add("%" + codigoBarras + "%");
        }
        // idClasificacion must not be null; "-1" disables the filter.
        if (!idClasificacion.equals("-1")) {
            sql += " and clasificacion = ? \n";
            parametros.add(idClasificacion);
        }
        // Integer filters use -1 to mean no filter. They are concatenated directly because they
        // are ints.
        if (estado != -1) {
            sql += " and A.estado = " + estado + " \n";
        }
        if (bloqueo != -1) {
            // bloqueo 1 means sales locked, 2 purchases locked, 3 both. Any other value except -1
            // adds no condition.
            switch (bloqueo) {
                case 1:
                    sql += " and A.bloqueoVentas = 1 \n";
                    break;
                case 2:
                    sql += " and A.bloqueoCompras = 1 \n";
                    break;
                case 3:
                    sql += " and A.bloqueoVentas = 1 and A.bloqueoCompras = 1 \n";
                    break;
                default:
                    break;
            }
        }
        if (packArticulo != -1) {
            sql += " and A.packArticulo = " + packArticulo + " \n";
        }

        // Labelling for ES is stored on Articulo.etiqueta itself rather than in ArticuloLang.
        if ((identificacion_cliente.equals("PRIMOR") || identificacion_cliente.equals("PRIMOR1")) && idPaisEtiqueta != null && idPaisEtiqueta.toUpperCase().equals("ES")) {
            sql += " and A.etiqueta = 1 \n";
        }

        if (terceros != null && !terceros.isEmpty()) {
            // The literal "None" selects articles with no value, and anything else is parsed as an
            // id list. The same rule applies to familias and marcas.
            if (terceros.equals("None")) {
                sql += " and A.idTerceroDeposito is  null \n";
            } else {
                sql += " and A.idTerceroDeposito in " + marcadoresLista(terceros, parametros) + " \n";
            }
        }
        if (familias != null && !familias.isEmpty()) {
            if (familias.equals("None")) {
                sql += " and A.idFamilia  is  null \n";
            } else {
                sql += " and A.idFamilia  in " + marcadoresLista(familias, parametros) + " \n";
            }
        }
        if (marcas != null && !marcas.isEmpty()) {
            if (marcas.equals("None")) {
                sql += " and A.idMarca  is  null \n";
            } else {
                sql += " and A.idMarca  in " + marcadoresLista(marcas, parametros) + " \n";
            }
        }

        if (controlLote != -1) {
            sql += " and A.controlLotes = " + controlLote + " \n";
        }

        if (controlSeriado != -1) {
            sql += " and A.controlSeries = " + controlSeriado + " \n";
        }

        // A positive value matches that type. Zero or another negative value, other than -1,
        // selects articles with no type.
        if (tipoArticulo != -1) {
            if (tipoArticulo > 0) {
                sql += " and A.idTipoArticulo = " + tipoArticulo + " \n";
            } else {
                sql += " and A.idTipoArticulo is null \n";
            }
        }

        if (controlCaducidad != -1) {
            sql += " and A.controlCaducidad = " + controlCaducidad + " \n";
        }

        if (pendienteVerificacion != -1) {
            sql += " and A.pendienteVerificar = " + pendienteVerificacion + " \n";
        }

        // 0 selects articles without a verification date, and any other value selects those with
        // one. pesoBruto and volumenBruto follow the same 0 versus non-zero rule.
        if (conFechaUltimaVerificacion != -1) {
            if (conFechaUltimaVerificacion == 0) {
                sql += " and A.fechaUltimaVerificacion is null \n";
            } else {
                sql += " and A.fechaUltimaVerificacion is not null \n";
            }
        }

        if (pesoBruto != -1) {
            if (pesoBruto == 0) {
                sql += "and A.pesoBruto = 0 \n";
            } else {
                sql += " and A.pesoBruto > 0 \n";
            }
        }

        if (volumenBruto != -1) {
            if (volumenBruto == 0) {
                sql += " and A.volumen = 0 \n";
            } else {
                sql += " and A.volumen > 0 \n";
            }
        }

        if (niveles != null && !niveles.isEmpty()) {
            sql += " and A.idNivelClasificacion   in " + marcadoresLista(niveles, parametros) + " \n";
        }
        
        // This works only together with the LEFT JOIN chosen above when stock != 0. It keeps
        // articles without any ArticuloHueco row.
        if(stock==1){
            sql+=" and AH.idArticulo is null \n";
        }
        if(preventa!=-1){
            sql+=" and A.preventa="+preventa+" \n";
        }
        // Zero, not -1, disables this filter because the id is a long.
        if(idTerceroDeposito!=0){
            sql += " AND A.idTerceroDeposito = " +idTerceroDeposito+"\n";
        }
        if(idTipoPicking!=-1){
            sql += " AND A.idTipoPicking = "+idTipoPicking+" \n";
        }
        if(idArticuloClasificacion!=-1){
            sql += " AND A.idArticuloClasificacion = "+idArticuloClasificacion+" \n";
        }
        // Each bound applies only when it is greater than 0. With 5.0 and 2.0 both are applied and
        // no article can match.
        if(minimoPesoBruto>0){
            sql += " AND A.pesoBruto >= "+minimoPesoBruto+" \n";
        }
        if(maximoPesoBruto>0){
            sql += " AND A.pesoBruto <= "+maximoPesoBruto+" \n";
        }
        // Collapses the duplicate rows from the hueco and reservation joins to one row per
        // article.
        sql += " GROUP BY idArticulo \n";  
        if (identificacion_cliente.equals("PRIMOR") || identificacion_cliente.equals("PRIMOR1")) {
            // HAVING runs after grouping and can use the select aliases tiene_etiquetas,
            // etiquetado_port and etiquetado_ita. -1 keeps only articles with no label at all.
            if (idPaisEtiqueta != null && idPaisEtiqueta.equals("-1")) {
                having += " tiene_etiquetas = 0 \n";
            }
                            
            // PT and IT are exclusive. Each is appended with "and" when the -1 condition is
            // already present.
            if (idPaisEtiquetado != null && idPaisEtiquetado.toUpperCase().equals("PT")) {
                if (!having.isEmpty()) {
                    having += " and etiquetado_port = 1 \n";
                } else {
                    having = " etiquetado_port = 1 \n";
                }
            } else if (idPaisEtiquetado != null && idPaisEtiquetado.toUpperCase().equals("IT")) {
                if (!having.isEmpty()) {
                    having += " and etiquetado_ita = 1 \n";
                } else {
                    having = " etiquetado_ita = 1 \n";
                }
            }
        }

        if (!having.isEmpty()) {
            sql += " HAVING " + having + "\n";
        }
     try {
            sentencia = conf.getConexion().getConexion().prepareStatement(sql);
            // Placeholders are 1-based, so the list index is shifted by one.
            for (int i = 0; i < parametros.size(); i++) {
                sentencia.setString(i + 1, parametros.get(i));
            }
         try(    ResultSet resultado = sentencia.executeQuery()){
            while (resultado.next()) {
                es.landezo.ittws.controllers.entities.custom.Articulo articulo = new es.landezo.ittws.controllers.entities.custom.Articulo(resultado.getString("idArticulo"));
                articulo.setDescripcion(resultado.getString("descripcion"));
                articulo.setReferencia(resultado.getString("referencia"));
                articulo.setCodigoBarras(resultado.getString("codigo_barras"));
                articulo.setIdMarca(new Marca(resultado.getString("idMarca")));
                articulo.getIdMarca().setNombre(resultado.getString("marcaNombre"));
                articulo.setIdFamilia(new Familia(resultado.getString("idFamilia")));
                articulo.getIdFamilia().setNombre(resultado.getString("familiaNombre"));
                articulo.setControlLotes(resultado.getBoolean("controlLotes"));
                articulo.setControlCaducidad(resultado.getBoolean("controlCaducidad"));
                articulo.setTxtControlSerie(resultado.getString("txtControlSeries"));
                articulo.setTextoEstado(resultado.getString("texto_estado"));
                articulo.setBloqueoVentas(resultado.getBoolean("bloqueoVentas"));
                articulo.setBloqueoCompras(resultado.getBoolean("bloqueoCompras"));
                articulo.setArticuloGrupo(new ArticuloGrupo());
                articulo.getArticuloGrupo().setEtiquetaGrupo(new EtiquetaGrupo());
                articulo.getArticuloGrupo().getEtiquetaGrupo().setDescripcion(resultado.getString("grupo_articulo"));
                articulo.setIdClasificacion(resultado.getInt("idClasificacion"));
                articulo.setTxtClasificacion(resultado.getString("clasificacion"));
                articulo.setEtiqueta(resultado.getBoolean("etiqueta"));
                articulo.setIdTerceroDeposito(new Tercero(resultado.getLong("idTerceroDeposito")));
                articulo.getIdTerceroDeposito().setRazonSocial(resultado.getString("nombre_tercero_deposito"));
                articulo.setPendienteVerificar(resultado.getBoolean("pendienteVerificar"));
                articulo.setFechaAlta(resultado.getTimestamp("FechaAlta"));
                articulo.setFechaUltimaVerificacion(resultado.getDate("fechaUltimaVerificacion"));
                articulo.setPesoBruto(resultado.getBigDecimal("pesoBruto"));
                articulo.setVolumen(resultado.getBigDecimal("volumen"));
                articulo.setDiasCaducado(resultado.getInt("centro_reserva"));
                articulo.setDiasCaducidad(resultado.getInt("centro_hueco"));
                articulo.setmPTunel(resultado.getString("hueco_reservado"));
                articulo.setmPTexto(resultado.getString("hueco"));
                articulo.setIdMPCategoriaTransporte(resultado.getInt("almacen_reserva"));
                articulo.setIdMPFormaEnvasado(resultado.getInt("almacen_hueco"));
                articulo.setIdArticuloDeposito(resultado.getString("idArticuloDeposito"));
                articulo.setPreventa(resultado.getBoolean("preventa"));
                articulo.setFechaUltBloqueoVentas(resultado.getTimestamp("fechaUltBloqueo_V"));
                articulo.setUsuarioUltBloqueoVentas(new Usuario());
                articulo.getUsuarioUltBloqueoVentas().setUsername(resultado.getString("nombreUsuarioBloqueo_V"));
                // These columns are selected only under the same client condition. Reading them
                // otherwise would throw for a missing column. tiene_etiquetas replaces the plain
                // etiqueta value set earlier.
                if (identificacion_cliente.equals("PRIMOR") || identificacion_cliente.equals("PRIMOR1")) {
                    articulo.setEtiqueta(resultado.getBoolean("tiene_etiquetas"));
                    articulo.setEtiquetaEuropea(resultado.getBoolean("etiq_europea"));
                    articulo.setEtiquetaProtuguesa(resultado.getBoolean("etiq_portuguesa"));
                    articulo.setEtiquetadoPortugues(resultado.getBoolean("etiquetado_port"));
                    articulo.setEtiquetaItaliana(resultado.getBoolean("etiq_italiana"));
                    articulo.setEtiquetadoItaliano(resultado.getBoolean("etiquetado_ita"));
                }
                articulo.setAlto(resultado.getBigDecimal("alto"));
                articulo.setAncho(resultado.getBigDecimal("ancho"));
                articulo.setLargo(resultado.getBigDecimal("largo"));
                articulo.setPesoNeto(resultado.getBigDecimal("pesoNeto"));
                articulo.setVolumenNeto(resultado.getBigDecimal("volumenNeto"));
                // getInt returns 0 for a NULL idArticuloClasificacion, so articles without one
                // still get an object.
                articulo.setIdArticuloClasificacion(new ArticuloClasificacion(resultado.getInt("idArticuloClasificacion"), 
                        resultado.getString("clasificacionArticulo")));
                articulo.setTxtTipoPicking(resultado.getString("descripcionTipoPicking"));
                articulo.setFechaUltModif(resultado.getTimestamp("FechaUltModif"));
                articulos.add(articulo);
            }
         }
        } catch (SQLException e) {
            // Errors are only printed, so a failed query returns the rows read so far, possibly
            // none.
            System.out.println("getArticulosConsultaGeneral -> " + e.getMessage());
        }finally{
             // The temporary table is dropped through the last statement on the same connection.
             // If no statement was ever prepared, nothing is dropped. The table then remains until
             // that connection closes.
             try {
            if (sentencia != null) {
                  sql = "DROP TEMPORARY TABLE IF EXISTS "+tmpBloqueo;
                   sentencia.executeUpdate(sql);
                sentencia.close();
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        }
        return articulos;
    }

    /**
     * Turns a comma-separated list into "(?, ?, ...)" and appends one value per placeholder to
     * parametros. Outer parentheses are stripped and single or double quotes are removed. Inside
     * single quotes, '' becomes '. For example "('A','O''B')" gives "(?, ?)" with values A and
     * O'B. An input of "()" still gives "(?)" bound to an empty string.
     */
    private static String marcadoresLista(String lista, List<String> parametros) {
        String contenido = lista.trim();
        if (contenido.startsWith("(") && contenido.endsWith(")")) {
            contenido = contenido.substring(1, contenido.length() - 1);
        }
        StringBuilder marcadores = new StringBuilder("(");
        // split(",") cuts inside quoted values too, so a value containing a comma becomes two
        // values.
        for (String valor : contenido.split(",")) {
            String v = valor.trim();
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1).replace("''", "'");
            } else if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                v = v.substring(1, v.length() - 1);
            }
            // A length above 1 means at least one "?" is already written, so a separator is
            // needed.
            if (marcadores.length() > 1) {
                marcadores.append(", ");
            }
            marcadores.append("?");
            parametros.add(v);
        }
        return marcadores.append(")").toString();
    }
    
}

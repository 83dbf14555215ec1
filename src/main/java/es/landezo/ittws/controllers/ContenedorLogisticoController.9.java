package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas;
import es.landezo.ittws.controllers.entities.Envio;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLinea;
import es.landezo.ittws.controllers.entities.custom.TotalesFecha;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import lr.utiles.Fecha;

public class ContenedorLogisticoController {

    private final Configuracion conf;


    /**
     * Returns one entry per expedition line of the given SSCC, expedition and container, in
     * article order.
     */
    public List<ContenedorLogisticoLinea> getArticulosLineasContenedorLogistico(String sscc, int idExpedicion, String idContenedorLogistico){
        List<ContenedorLogisticoLinea> l = new ArrayList<>();

        try{
            String sql = "select L.idContenedorLogistico, L.idExpedicion, L.sscc, \n" +
                    "EL.idArticulo, A.referencia, A.descripcion, A.codigo_Barras, \n" +
                    "EL.lote, EL.unidad1, EL.fechaCaducidad, \n" +
                    "round(EL.unidad1*A.pesoBruto/1000,4) as pesoBruto,A.mercanciaPeligrosa \n" +
                    "from ContenedorLogistico C \n" +
                    "inner join ContenedorLogisticoLineas L on C.idContenedorLogistico = L.idContenedorLogistico \n" +
                    "left join ExpedicionLinea EL on L.idExpedicion = EL.idExpedicion and L.sscc = EL.sscc \n" +
                    "left join Articulo A on EL.idArticulo = A.idArticulo \n" +
                    "WHERE L.sscc = ? and L.idExpedicion = ? and C.idContenedorLogistico = ?\n" +
                    "order by L.idContenedorLogistico, L.idExpedicion, L.sscc, EL.idArticulo";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                st.setInt(2, idExpedicion);
                st.setString(3, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    while(rs.next()){
                        ContenedorLogisticoLinea cll = new ContenedorLogisticoLinea();
                        cll.setArticulo(new Articulo(rs.getString("idArticulo")));
                        cll.getArticulo().setReferencia(rs.getString("referencia"));
                        cll.getArticulo().setDescripcion(rs.getString("descripcion"));
                        cll.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                        cll.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        cll.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        cll.setLote(rs.getString("lote"));
                        cll.setUnidad1(rs.getBigDecimal("unidad1"));
                        cll.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
                        l.add(cll);
                    }
                }
            }
        }catch(SQLException e){
            // On a SQL error the message is printed and the list built so far is returned, which
            // may be empty.
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Returns a list of two values, [total units, total gross weight], for the given SSCC,
     * expedition and container. If a SQL error occurs, the list is empty.
     */
    public List<Double> getArticulosLineasContenedorLogisticoDetail(String sscc, int idExpedicion, String idContenedorLogistico){
        List<Double> l = new ArrayList<>();

        try{
            String sql = "select \n" +
                    "EL.unidad1, \n" +
                    "round(EL.unidad1*A.pesoBruto/1000,4) as pesoBruto \n" +
                    "from ContenedorLogistico C \n" +
                    "inner join ContenedorLogisticoLineas L on C.idContenedorLogistico = L.idContenedorLogistico \n" +
                    "left join ExpedicionLinea EL on L.idExpedicion = EL.idExpedicion and L.sscc = EL.sscc \n" +
                    "left join Articulo A on EL.idArticulo = A.idArticulo \n" +
                    "WHERE L.sscc = ? and L.idExpedicion = ? and C.idContenedorLogistico = ?\n" +
                    "order by L.idContenedorLogistico, L.idExpedicion, L.sscc, EL.idArticulo";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                st.setInt(2, idExpedicion);
                st.setString(3, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    double unidades = 0d;
                    double pesoBruto = 0d;
                    while(rs.next()){
                        // getDouble returns 0 for a SQL NULL, so rows without an expedition line
                        // add nothing to the totals.
                        unidades += rs.getDouble("unidad1");
                        pesoBruto += rs.getDouble("pesoBruto");
                    }
                    // Both totals are added even when no row matched, giving [0.0, 0.0].
                    l.add(unidades);
                    l.add(pesoBruto);
                }
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     *
     * @param tipo tipo de agrupamiento para lista datos envio
     *             0 -> destinatario
     *             1 -> localidad
     *             2 -> provincia
     * @param fechaIni fecha inicial del filtro
     * @param fechaFin fecha final del filtro
     * @param groupByFecha true si se debe agrupar por fechaSalida del envío, false en caso contrario
     * @param idCentro id del centro
     * @param idAlmacen id del almacén
     * @param idsAgenciaTransporte lista de ids de la agencia de transporte
     * @param idTipoContenedorLogistico id del tipo de contenedor
     * @param opcionEnvio id de opcion envio
     * @return una lista de ContenedorLogistico con los datos del envío
     */
    public List<ContenedorLogistico> getContenedoresLogisticosDatosEnvio(int tipo, Date fechaIni, Date fechaFin, boolean groupByFecha, int idCentro, int idAlmacen,
            List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda,
                                                                         List<TotalesFecha> totalesFecha, boolean soloAbiertos){
        List<ContenedorLogistico> l = new ArrayList<>();
        Statement stc = null;

        // The millisecond suffix gives each call its own temporary table name, so overlapping
        // calls on the same connection do not collide.
        String tabla = "tmp_contenedores_logisticos" + new GregorianCalendar().getTimeInMillis();

        try {
            // The filtered containers are copied once into a temporary table, and the grouping
            // query and the date totals both read from it. The finally block drops the table.
            String querycl = "create temporary table " + tabla + " select cl.*,date(e.fechaSalida) as fechaSalida from ContenedorLogistico cl\n" +
                    "LEFT JOIN Envio e on e.idEnvio=cl.idEnvio ";

            switch (opcionEnvio){
                case 0:
                    // The end date gets 23:59:59 appended, so records from anywhere on the last
                    // day are included. Open containers are matched by creation date, and shipped
                    // ones by departure date.
                    querycl += " where ((cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))" ;
                    break;
                case 1://enviado
                    // Only containers whose shipment has a departure date in the range are kept.
                    querycl += " where e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2://abierto
                    // Only containers without a shipment, or whose shipment has no departure date,
                    // are kept, filtered by creation date.
                    querycl +=  " where cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)" ;
                    break;
                default://todas
                    querycl += " where (cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )" ;
                    break;
            }

            // A value of -1 means no filter on that field. The same applies to the other int
            // filters.
            if(idCentro != -1){
                querycl += " and cl.idCentro = " + idCentro + "\n" ;
            }
            if(idAlmacen != -1){
                querycl += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if(idsAgenciaTransporte != null && !idsAgenciaTransporte.isEmpty()){
                // List.toString gives "[3, 7]". Stripping the first and last characters leaves "3,
                // 7" for the IN clause.
                querycl += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if(idTipoContenedorLogistico != -1){
                querycl += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico;
            }
            if(idsGrupoTerceros != null && !idsGrupoTerceros.isEmpty()){
                querycl += "and cl.idTercero IN (SELECT DISTINCT idTercero\n" +
                        "FROM GrupoTerceroTercero\n" +
                        "WHERE idGrupoTercero IN ("+
                        idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if(idsTerceroTienda != null && !idsTerceroTienda.isEmpty()){
                querycl += "AND cl.idTercero IN ( "+ idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " ) \n";
            }
            if(soloAbiertos){
                // The soloAbiertos flag adds this condition on idEnvio and
                // idEstadoContenedorLogistico.
                querycl += " AND (cl.idEnvio > 0 or cl.idEstadoContenedorLogistico != 1) \n";
            }

            stc = conf.getConexion().getConexion().createStatement();
            stc.executeUpdate(querycl);

            // The inner query yields one row per container, where bultoscl is its number of lines.
            // The outer query then counts containers as numeroPalets and sums lines as
            // numeroBultos. For example, two containers with 3 and 5 lines give numeroPalets = 2
            // and numeroBultos = 8.
            String query = "select *,count(*) as numeroPalets,sum(bultoscl) as numeroBultos from (select cl.idCentro, ce.nombre as centroNombre, cl.fechaSalida as fechaSalida,\n" +
                    " IFNULL(IF(cl.envio_idpais = '', PS.envio_idpais, cl.envio_idpais), '') as envio_idpais,\n" +
                    " IFNULL(IF(cl.envio_poblacion = '', PS.envio_poblacion, cl.envio_poblacion), '') as envio_poblacion, \n" +
                    " IFNULL(IF(cl.envio_provincia = '', PS.envio_provincia, cl.envio_provincia), '') as envio_provincia, \n" +
                    " IFNULL(IF(cl.envio_destinatario = '' , PS.envio_destinatario, cl.envio_destinatario), '') as envio_destinatario,\n" +
                    "count(*) as bultoscl \n" +
                    "from "+tabla+" as cl left join Centro ce on ce.idCentro=cl.idCentro\n" +
                    "INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = cl.idContenedorLogistico \n" +
                    "LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion\n" +
                    "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n";
            query += " GROUP BY cl.idContenedorLogistico) as TT\n";

            String nombreCampo = "";

            switch (tipo){
                case 0: //destinatario
                    nombreCampo = "envio_destinatario";
                    break;
                case 1: //localidad
                    nombreCampo = "envio_poblacion";
                    break;
                case 2: //provincia
                    nombreCampo = "envio_provincia";
                    break;
                default:
                    break;
            }

            if(groupByFecha){
                query += "group by fechaSalida," + nombreCampo;
            }else{
                query += "group by " + nombreCampo;
            }
            // With no centre filter, idCentro is added to the GROUP BY, so each group is split
            // into one row per centre. The loop below merges those rows back together.
            if(idCentro == -1){
                query += ", idCentro" ;
            }
            query += " order by fechaSalida, "+nombreCampo+", idCentro";


            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
            ResultSet rs = st.executeQuery();

            ContenedorLogistico cl = new ContenedorLogistico();
            // The initial value is a single space. A trimmed column value can never equal it, so
            // the first row always starts a new group.
            String envioAnterior = " ";
            String fechaAnterior = "";

            while (rs.next()) {
                // With a single centre, each result row is already one group and is added as it
                // is.
                if(idCentro != -1){
                    cl = new ContenedorLogistico();
                    cl.setIdEnvio(new Envio());
                    cl.getIdEnvio().setFechaSalida(rs.getDate("fechaSalida"));
                    cl.setEnvioIdpais(new Pais());
                    cl.getEnvioIdpais().setIdPais(rs.getString("envio_idpais"));
                    cl.setEnvioPoblacion(rs.getString("envio_poblacion"));
                    cl.setEnvioProvincia(rs.getString("envio_provincia"));
                    cl.setEnvioDestinatario(rs.getString("envio_destinatario"));
                    cl.setIdCentro(rs.getInt("idCentro"));
                    cl.setCentroNombre(rs.getString("centroNombre"));
                    cl.setNumeroBultos(rs.getInt("numeroBultos"));
                    cl.setNumeroPalets(rs.getInt("numeroPalets"));
                    l.add(cl);
                }else{
                    // When all centres are requested, the query returns one row per centre for
                    // each group. Consecutive rows with the same grouping field (compared ignoring
                    // case and after trimming) and the same date are merged into one object. This
                    // relies on the ORDER BY putting those rows next to each other.
                    if(!envioAnterior.equalsIgnoreCase(rs.getString(nombreCampo).trim()) ||
                            !fechaAnterior.equals((rs.getString("fechaSalida") == null ? "" : rs.getString("fechaSalida")))){
                        // On the first row, cl is still the placeholder object built before the
                        // loop, so it is not added.
                        if(!rs.isFirst()){
                            l.add(cl);
                        }
                        cl = new ContenedorLogistico();
                        cl.setIdEnvio(new Envio());
                        cl.getIdEnvio().setFechaSalida(rs.getDate("fechaSalida"));
                        cl.setEnvioIdpais(new Pais());
                        cl.getEnvioIdpais().setIdPais(rs.getString("envio_idpais"));
                        cl.setEnvioPoblacion(rs.getString("envio_poblacion"));
                        cl.setEnvioProvincia(rs.getString("envio_provincia"));
                        cl.setEnvioDestinatario(rs.getString("envio_destinatario"));
                        cl.setIdCentro(rs.getInt("idCentro"));
                        cl.setCentroNombre(rs.getString("centroNombre"));
                        cl.setContenedorLogisticoLineasList(new ArrayList<>());
                    }
                    // Pallets and packages are summed across the per-centre rows of the group.
                    // Each row is also kept as a line, so the per-centre breakdown stays
                    // available.
                    cl.setNumeroPalets(cl.getNumeroPalets() + rs.getInt("numeroPalets"));
                    cl.setNumeroBultos(cl.getNumeroBultos() + rs.getInt("numeroBultos"));
                    if(cl.getContenedorLogisticoLineasList() == null) {
                        cl.setContenedorLogisticoLineasList(new ArrayList<>());
                    }
                    ContenedorLogisticoLineas cll = new ContenedorLogisticoLineas();
                    ContenedorLogistico cl2 = new ContenedorLogistico();
                    cl2.setIdCentro(rs.getInt("idCentro"));
                    cl2.setCentroNombre(rs.getString("centroNombre"));
                    cl2.setNumeroPalets(rs.getInt("numeroPalets"));
                    cl2.setNumeroBultos(rs.getInt("numeroBultos"));
                    cll.setContenedorLogistico(cl2);
                    cl.getContenedorLogisticoLineasList().add(cll);
                    envioAnterior = rs.getString(nombreCampo).trim();
                    fechaAnterior = (rs.getString("fechaSalida") == null ? "" : rs.getString("fechaSalida"));

                    // The group being built is only added when a different row follows it. The
                    // last row has nothing after it, so its group is added here.
                    if(rs.isLast()){
                        l.add(cl);
                    }
                }
            }
            rs.close();
            st.close();

            // Per-date totals are only filled when grouping by date and the caller supplies a
            // list. Rows are appended to the caller's list.
            if(groupByFecha && totalesFecha != null) {
                st = conf.getConexion().getConexion().prepareStatement("SELECT idCentro, fechaSalida, count(*) as numeroPalets, sum(bultoscl) as numeroBultos \n" +
                        "FROM (SELECT idCentro, cl.fechaSalida, count(*) as bultoscl \n" +
                        "\t  FROM "+tabla+" as cl\n" +
                        "\t  INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = cl.idContenedorLogistico \n" +
                        "\t  GROUP BY cl.idContenedorLogistico) as TT\n" +
                        "GROUP BY fechaSalida \n" +
                        "ORDER BY fechaSalida, idCentro;");

                rs = st.executeQuery();
                while (rs.next()) {
                    TotalesFecha tf = new TotalesFecha();
                    tf.setFecha(rs.getDate("fechaSalida"));
                    tf.setTotal1(rs.getInt("numeroPalets"));
                    tf.setTotal2(rs.getInt("numeroBultos"));
                    totalesFecha.add((tf));
                }
            }
        } catch (SQLException e) {
            // A SQL error is only printed. The caller receives whatever groups were built before
            // the failure.
            System.out.println(e.getMessage());
        }finally {
            // stc is only set once the temporary table statement has been created. If it is null,
            // the table was never created and there is nothing to drop.
            if(stc != null){
                try {
                    // The table is dropped even after an error, so it does not stay on a pooled
                    // connection.
                    stc.execute("drop temporary table if exists " + tabla);
                    stc.close();
                } catch (SQLException ex) {
                    System.out.println(ex.getMessage());
                }
            }
        }
        return l;
    }

    /**
     * Obtener los contenedores logísticos agrupados por provincia
     * @param fechaIni fecha inicial del filtro
     * @param fechaFin fecha final del filtro
     * @param groupByFecha true si se debe agrupar por fechaSalida del envío, false en caso contrario
     * @param idCentro id del centro
     * @param idAlmacen id del almacén
     * @param idsAgenciaTransporte lista de ids de la agencia de transporte
     * @param idTipoContenedorLogistico id del tipo de contenedor
     * @param opcionEnvio id de opcion envio
     * @return una lista de ContenedorLogistico con los datos del envío al hacer un agrupamiento por provincia
     */
    public List<ContenedorLogistico> getContenedoresLogisticosDatosEnvioProvincia(Date fechaIni, Date fechaFin, boolean groupByFecha, int idCentro, int idAlmacen,
            List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda,
                                                                                    boolean soloAbiertos){
        // Passes tipo 2, which groups by envio_provincia, and null for the totals, so no per-date
        // totals are computed.
        return getContenedoresLogisticosDatosEnvio(2, fechaIni, fechaFin, groupByFecha, idCentro, idAlmacen, idsAgenciaTransporte, idTipoContenedorLogistico,
               opcionEnvio, idsGrupoTerceros, idsTerceroTienda, null, soloAbiertos);
    }

    /**
     * Obtener el número total de contenedores logisticos agrupador por el filtro de agrupador
     * @param fechaIni fecha inicial
     * @param fechaFin fecha final
     * @param idCentro id del centro
     * @param idAlmacen id del almacén
     * @param idsAgenciaTransporte lista de ids de la agencia de transporte
     * @param idTipoContenedorLogistico id del tipo de contenedor
     * @param opcionEnvio id de la opción seleccionada para filtrar palets (1-sent, 2-open, other-all)
     * @return Obtener el número total de contenedores logisticos agrupador por el filtro de agrupador
     */
    @Deprecated
    public int getContenedoresLogisticosDatosEnvioProvinciaTotal(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen,
            List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda){
        int total = 0;
        try {
            // Counts rows from Envio left-joined to its containers, using the same date-option
            // rules as the listing method.
            String query = "select count(*) as contenedores \n" +
                    "from Envio e \n" +
                    "left join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n" ;

            switch (opcionEnvio){
                case 0:
                    query += " where ((cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni) +
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))" ;
                    break;
                case 1:
                    query += " where e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)" ;
                    break;
                default:
                    query += " where (cl.fechaCreacion between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"+ Fecha.formateaFechaEng(fechaIni)+
                            "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )" ;
                    break;
            }

            if(idCentro != -1){
                query += " and cl.idCentro = " + idCentro + "\n" ;
            }
            if(idAlmacen != -1){
                query += " and cl.idAlmacen = " + idAlmacen + "\n" ;
            }
            // Unlike the listing method, these lists are not checked for null, so callers must
            // pass non-null lists. An empty list means no filter.
            if(!idsAgenciaTransporte.isEmpty()) {
                // The agency filter here is on the container's idAgenciaTransporte, whereas the
                // listing method filters on the shipment's.
                query += " and cl.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if(idTipoContenedorLogistico != -1){
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico;
            }
            if(!idsGrupoTerceros.isEmpty()){
                query += "and cl.idTercero IN (SELECT DISTINCT idTercero\n" +
                        "FROM GrupoTerceroTercero\n" +
                        "WHERE idGrupoTercero IN ("+
                        idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if(!idsTerceroTienda.isEmpty()){
                query += "AND cl.idTercero IN ( "+ idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }


            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                 ResultSet rs = st.executeQuery();) {
                // The count query returns a single row. If a SQL error occurs, the total stays 0.
                if (rs.next()) {
                    total = rs.getInt("contenedores");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

}

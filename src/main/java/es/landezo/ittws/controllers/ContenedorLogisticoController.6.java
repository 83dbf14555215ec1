package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas;
import es.landezo.ittws.controllers.entities.Envio;
import es.landezo.ittws.controllers.entities.MensajeriaServicio;
import es.landezo.ittws.controllers.entities.custom.TotalesFecha;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

public class ContenedorLogisticoController {
    private final Configuracion conf;

    /**
     * Obtiene un listado con los contenedores logisticos separados por su correspondiente agencia de transporte
     *
     * @param fechaIni                      fecha inicial
     * @param fechaFin                      fecha final
     * @param idCentro                      id del centro
     * @param idAlmacen                     id del almacen
     * @param idsAgenciaTransporte          ids de las agencias de transporte
     * @param idTipoContenedorLogistico     id del tipo de contenedor logistico
     * @param opcionEnvio                   0.- creados sin enviar o enviados 1.- por fecha de salida 2.- creados sin enviar
     * @param idsGrupoTerceros              ids de los grupos de terceros
     * @param idsTerceroTienda              ids de los terceros tienda
     * @param soloAbiertos                  true si solo se quieren obtener los contenedores abiertos false en caso contrario
     *
     * @return un listado con los contenedores logisticos
     */
    public List<ContenedorLogistico> getContenedoresLogisticosDescripcionCuentaPalets(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda, boolean soloAbiertos) {
        List<ContenedorLogistico> l = new ArrayList<>();
        ContenedorLogistico cl;
        String agenciaAnterior = " ";
        String sql = "";

        try {

            sql = "select *,"
                    + "sum(bultosCL) as numeroBultos,"
                    + "count(*) as numeroPalets from("
                    + "select if(at.mensajeria_servicio <> '',at.mensajeria_servicio,at.nombre) as mensajeria_servicio,cl.idCentro,if(at.mensajeria_servicio <> '',ms.descripcion, at.nombre) as descripcion, ce.nombre as nombreCentro, count(*) as bultosCL\n"
                    + "from ContenedorLogistico cl \n"
                    + "left join Envio e on e.idEnvio=cl.idEnvio \n"
                    + "left join AgenciaTransporte at on e.idAgenciaTransporte=at.idAgenciaTransporte \n"
                    + "left join MensajeriaServicio ms on at.mensajeria_servicio=ms.idMensajeriaServicio \n"
                    + "left join TipoPalet tp on tp.idTipoPalet = cl.idTipoPalet \n"
                    + "left join TipoContenedorLogistico tcl on tcl.idTipoContenedorLogistico = cl.idTipoContenedorLogistico \n"
                    + "left join Centro ce on ce.idCentro = cl.idCentro \n"
                    + "INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = cl.idContenedorLogistico \n"
                    + "LEFT JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion \n"
                    + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = EX.idPedidoSalida \n";

            switch (opcionEnvio) {
                case 0:
                    // Option 0 takes containers created in the range that are not yet shipped,
                    // together with those whose departure date falls in the range. The outer
                    // brackets keep the later "and" filters applying to both branches.
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
                    break;
                case 1:
                    // The end date gets " 23:59:59" so that the whole final day falls inside the
                    // between range.
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    // Unlike option 0, this condition has no outer brackets. Any "and" filters
                    // appended later bind only to the second "or" branch, so containers created
                    // and not shipped are not filtered by them.
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            // -1 means no filter for this field. The same rule applies to almacen and tipo.
            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }

            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                // The list's toString is "[1, 2]". Removing the first and last characters leaves
                // "1, 2" for the IN clause, so an empty list must be skipped, which the isEmpty
                // check does.
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                // This clause starts without a leading space. It relies on the previous fragment
                // ending in a newline or closing bracket so the SQL tokens stay separate.
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN ("
                        + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( "
                        + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " ) \n";
            }

            if (soloAbiertos) {
                // This keeps containers that are already linked to a shipment or whose state is
                // not 1.
                sql += " AND (cl.idEnvio > 0 or cl.idEstadoContenedorLogistico != 1) \n";
            }

            // The inner query counts lines per container, which gives packages per container. The
            // outer query adds those into numeroBultos and counts containers as numeroPalets. For
            // example, containers with 4 and 6 lines give 10 packages and 2 pallets.
            sql += "group by cl.idContenedorLogistico) as T group by mensajeria_servicio";

            // Without a centre filter the grouping also splits by centre. The loop then merges
            // these rows back by description and keeps the split as lines.
            if (idCentro == -1) {
                sql += ", idCentro";
            }

            try (
                    PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery();) {

                // This placeholder is only replaced when the first row opens a new entry; it is
                // never added to the list.
                cl = new ContenedorLogistico();

                while (rs.next()) {

                    // With a centre filter, each grouped row is already one service, so it maps
                    // straight to one entry without lines.
                    if (idCentro != -1) {
                        cl = new ContenedorLogistico();

                        cl.setIdEnvio(new Envio());
                        cl.getIdEnvio().setAgenciaTransporte(new AgenciaTransporte());
                        cl.getIdEnvio().getAgenciaTransporte().setIdMensajeriaServicio(new MensajeriaServicio());
                        cl.getIdEnvio().getAgenciaTransporte().getIdMensajeriaServicio().setDescripcion(rs.getString("descripcion"));
                        cl.setNumeroPalets(rs.getInt("numeroPalets"));
                        cl.setNumeroBultos(rs.getInt("numeroBultos"));

                        l.add(cl);
                    } else {
                        // Sin centro se acumula por agencia, con el desglose por centro en las lineas
                        if (!agenciaAnterior.equals(rs.getString("descripcion") == null ? "" : rs.getString("descripcion"))) {
                            // Every change of description closes the entry being built, except on
                            // the first row, where the entry from before the loop is still empty
                            // and must not be added.
                            if (!rs.isFirst()) {
                                l.add(cl);
                            }

                            cl = new ContenedorLogistico();

                            cl.setIdEnvio(new Envio());
                            cl.getIdEnvio().setAgenciaTransporte(new AgenciaTransporte());
                            cl.getIdEnvio().getAgenciaTransporte().setIdMensajeriaServicio(new MensajeriaServicio());
                            cl.getIdEnvio().getAgenciaTransporte().getIdMensajeriaServicio().setDescripcion(rs.getString("descripcion"));

                            cl.setContenedorLogisticoLineasList(new ArrayList<>());

                        }

                        // Totals are added up over the centres of the same service. This works
                        // because a new entry starts with zero pallets and zero packages.
                        cl.setNumeroPalets(cl.getNumeroPalets() + rs.getInt("numeroPalets"));
                        cl.setNumeroBultos(cl.getNumeroBultos() + rs.getInt("numeroBultos"));

                        // Each centre becomes one line holding its own totals. For example, two
                        // centres with 3 and 5 pallets for one service give an entry of 8 pallets
                        // with two lines.
                        ContenedorLogisticoLineas cll = new ContenedorLogisticoLineas();
                        ContenedorLogistico cl2 = new ContenedorLogistico();
                        cl2.setIdCentro(rs.getInt("idCentro"));
                        cl2.setCentroNombre(rs.getString("nombreCentro"));
                        cl2.setNumeroPalets(rs.getInt("numeroPalets"));
                        cl2.setNumeroBultos(rs.getInt("numeroBultos"));
                        cll.setContenedorLogistico(cl2);
                        cl.getContenedorLogisticoLineasList().add(cll);

                        agenciaAnterior = rs.getString("descripcion") == null ? "" : rs.getString("descripcion");

                        // The last entry is added here because no later change of description will
                        // close it. This relies on a scrollable cursor supporting isLast(); an
                        // empty result never enters the loop and returns an empty list.
                        if (rs.isLast()) {
                            l.add(cl);
                        }
                    }
                }
            }
        } catch (SQLException e) {
            // SQL errors are only printed. The caller then receives whatever was collected before
            // the error, possibly an empty list.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Obtiene el total de contenedores logisticos
     *
     * @param fechaIni                      fecha inicial
     * @param fechaFin                      fecha final
     * @param idCentro                      id del centro
     * @param idAlmacen                     id del almacen
     * @param idsAgenciaTransporte          ids de las agencias de transporte
     * @param idTipoContenedorLogistico     id del tipo de contenedor logistico
     * @param opcionEnvio                   0.- creados sin enviar o enviados 1.- por fecha de salida 2.- creados sin enviar
     * @param idsGrupoTerceros              ids de los grupos de terceros
     * @param idsTerceroTienda              ids de los terceros tienda
     * @deprecated Este metodo solo sirve para obtener el total de los contenedores
     */
    @Deprecated
    public int getContenedoresLogisticosDescripcionCuentaPaletsTotal(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        int total = 0;
        String sql = "";

        try {

            // The right join keeps containers that have no shipment, so conditions on e fields see
            // null for them.
            sql = "select count(*) as contenedores \n"
                    + "from Envio e \n"
                    + "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
                    break;
                case 1:
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }

            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN ("
                        + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                // No newline follows this clause. That is fine here only because it is the last
                // fragment before the statement runs.
                sql += "AND cl.idTercero IN ( "
                        + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            try (
                    PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    total = rs.getInt("contenedores");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

    /**
     * Obtiene el total de los bultos de los contenedores logisticos
     *
     * @param fechaIni                      fecha inicial
     * @param fechaFin                      fecha final
     * @param idCentro                      id del centro
     * @param idAlmacen                     id del almacen
     * @param idsAgenciaTransporte          ids de las agencias de transporte
     * @param idTipoContenedorLogistico     id del tipo de contenedor logistico
     * @param opcionEnvio                   0.- creados sin enviar o enviados 1.- por fecha de salida 2.- creados sin enviar
     * @param idsGrupoTerceros              ids de los grupos de terceros
     * @param idsTerceroTienda              ids de los terceros tienda
     * @deprecated Este metodo solo sirve para obtener el total de bultos
     */
    @Deprecated
    public int getContenedoresLogisticosDescripcionCuentaPaletsTotalBultos(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        int total = 0;
        String sql = "";

        try {

            // The correlated subquery counts the lines of each container, and sum adds them up. If
            // no row matches, sum is NULL and getInt returns 0.
            sql = "select sum((select count(*) from ContenedorLogisticoLineas where idContenedorLogistico = cl.idContenedorLogistico)) as bultos \n"
                    + "from Envio e \n"
                    + "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
                    break;
                case 1:
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }

            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN ("
                        + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( "
                        + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    total = rs.getInt("bultos");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

    /**
     * Listado de los datos de envio de los contenedores logisticos.
     * @param fechaIni fecha inicial
     * @param fechaFin fecha final
     * @param groupByFecha agrupar por fecha
     * @param idCentro id del centro
     * @param idAlmacen id del almacen
     * @param idsAgenciaTransporte ids de las agencias de transporte
     * @param idTipoContenedorLogistico id del tipo de contenedor logistico
     * @param opcionEnvio opcion de envio
     * @param idsGrupoTerceros ids de los grupos de terceros
     * @param idsTerceroTienda ids de los terceros tienda
     * @param totalesFecha total por fecha
     * @param soloAbiertos true si solo se quieren obtener los contenedores abiertos false en caso contrario
     * @return un listado de los datos de envio de los contenedores logisticos
     */
    public List<ContenedorLogistico> getContenedoresLogisticosDatosEnvio(Date fechaIni, Date fechaFin, boolean groupByFecha, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda,
                                                                                  List<TotalesFecha> totalesFecha, boolean soloAbiertos) {
        // Delegates with 0 as the first argument and passes every other filter through unchanged.
        return getContenedoresLogisticosDatosEnvio(0, fechaIni, fechaFin, groupByFecha,
                idCentro, idAlmacen, idsAgenciaTransporte, idTipoContenedorLogistico, opcionEnvio, idsGrupoTerceros, idsTerceroTienda, totalesFecha, soloAbiertos);
    }

    /**
     * Obtiene el total de los contenedores logisticos
     *
     * @param fechaIni                      fecha inicial
     * @param fechaFin                      fecha final
     * @param idCentro                      id del centro
     * @param idAlmacen                     id del almacen
     * @param idsAgenciaTransporte          ids de las agencias de transporte
     * @param idTipoContenedorLogistico     id del tipo de contenedor logistico
     * @param opcionEnvio                   0.- creados sin enviar o enviados 1.- por fecha de salida 2.- creados sin enviar
     * @param idsGrupoTerceros              ids de los grupos de terceros
     * @param idsTerceroTienda              ids de los terceros tienda
     * @deprecated Este metodo solo sirve para obtener el total de los contenedores
     */
    @Deprecated
    public int getContenedoresLogisticosDatosEnvioTotal(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        int total = 0;

        try {
            // Same filtering as getContenedoresLogisticosDescripcionCuentaPaletsTotal, so both
            // give the same count for the same arguments.
            String query = "select count(*) as contenedores \n"
                    + "from Envio e \n"
                    + "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";
            switch (opcionEnvio) {
                case 0:
                    query += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
                    break;
                case 1:
                    query += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    query += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                query += " and cl.idCentro = " + idCentro + "\n";
            }

            if (idAlmacen != -1) {
                query += " and cl.idAlmacen = " + idAlmacen + "\n";
            }

            if (!idsAgenciaTransporte.isEmpty()) {
                query += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }

            if (idTipoContenedorLogistico != -1) {
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                query += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN ("
                        + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                query += "AND cl.idTercero IN ( "
                        + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            try (
                    PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                    ResultSet rs = st.executeQuery();) {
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

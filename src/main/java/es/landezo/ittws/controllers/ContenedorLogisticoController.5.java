package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas;
import es.landezo.ittws.controllers.entities.Envio;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

/**
 * Builds the pallet and package counting queries over ContenedorLogistico. In every method, -1 in
 * an id argument and an empty list both mean "no filter"; a null list throws before any query
 * runs.
 */
public class ContenedorLogisticoController {

    private final Configuracion conf;

    /**
     * 
     * Esta consulta cuenta los palets de un idCentro (o de todos, con -1) con una fecha
     * inicial y una fecha final, opciones varias
     * Devuelve una lista con contenedoresLogisticos que contienen una lista de contenedoreslogisticoslineas
     * que dentro de estas se almacenan el centro, el numero de bultos del centro y el numero de palets del centro
     * {nombreCentro, numero de palets}
     * @param fechaInicial
     * @param fechaFinal
     * @param idCentro 
     * @param idAlmacen 
     * @param idsAgenciaTransporte 
     * @param idTipoContenedorLogistico 
     * @param opcionEnvio 
     * @param idsGrupoTerceros 
     * @param idsTerceroTienda 
     * @param soloAbiertos 
     */
    public List<ContenedorLogistico> getContenedoresLogisticosFechaCuentaPalets(Date fechaInicial, Date fechaFinal, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda, boolean soloAbiertos) {

        List<ContenedorLogistico> l = new ArrayList<>();
        String sql = "";
        try {

            // The inner query yields one row per container (grouped by cl.idContenedorLogistico),
            // with bultosCL = its line count. The outer query then counts those rows as pallets
            // and sums bultosCL as packages, per departure day.
            sql = "select *,count(*) as numeroPalets,sum(bultosCL) as numeroBultos \n"
                    + "from (select date(e.fechaSalida) as fechaSalida,cl.idCentro, \n"
                    + "count(*) as bultosCL, ce.nombre as centroNombre \n"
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
                    /*Calculo todas las cajas que tuvieron envio en ese tiempo o cajas que se cerraron y no tienen envio*/
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' )) \n";
                    break;
                case 1:
                    /*Calculo todas las cajas que hallan tenido un envio en ese rango de tiempo*/
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' \n";
                    break;
                case 2:
                    /*Calculo todas las cajas que no hallan tenido un envio en ese rango de tiempo*/
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null) \n";
                    break;
                default:
                    /*Otro calculo el cual no debe ocurrir*/
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' ) \n";
                    break;
            }

            // In case 0 and case 1 the where clause is wrapped in parentheses, so these "and"
            // filters apply to the whole date condition. In the default branch the outer
            // parentheses are missing, so the filters bind only to the second OR operand.
            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                // List.toString() gives "[3, 7]"; cutting the first and last character leaves "3,
                // 7", which is ready to go inside IN (...). This only works because the list is
                // non-empty.
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                // The fragment starts with "and" with no leading space. It relies on the previous
                // fragment ending in "\n".
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " ) \n";
            }
            // This keeps containers that already have a shipment, or whose state id is not 1.
            if (soloAbiertos) {
                sql += " AND (cl.idEnvio > 0 or cl.idEstadoContenedorLogistico != 1) \n";
            }

            // A one-day range still covers the whole day because the upper bound gets " 23:59:59".
            // The inner group relies on MySQL-style loose grouping, since fechaSalida, idCentro
            // and centroNombre are not aggregated.
            sql += " group by cl.idContenedorLogistico) as T "
                    + "group by fechaSalida";

            // Without a centre filter, the rows are also split per centre. The loop below then
            // folds them back into one object per day.
            if (idCentro == -1) {
                sql += ", idCentro";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {
                // The seed is " " rather than "", so the first row always starts a new day group,
                // even when its date formats to "".
                String fechaAnterior = " ";
                ContenedorLogistico cl = new ContenedorLogistico();
                while (rs.next()) {
                    // With a single centre, the query already returns one row per day, so each row
                    // maps directly to one result.
                    if (idCentro != -1) {
                        cl = new ContenedorLogistico();
                        cl.setIdEnvio(new Envio());
                        cl.getIdEnvio().setFechaSalida(rs.getDate("fechaSalida"));
                        cl.setNumeroPalets(rs.getInt("numeroPalets"));
                        cl.setNumeroBultos(rs.getInt("numeroBultos"));
                        l.add(cl);
                    } else {

                        // Rows arrive ordered by day, which the group-by gives in practice. When
                        // the day changes, the finished group is flushed, except on the first row
                        // where nothing has been accumulated yet.
                        if (!fechaAnterior.equals(Fecha.formateaFechaCorta(rs.getDate("fechaSalida")))) {
                            if(!rs.isFirst()) {
                                l.add(cl);
                            }
                            cl = new ContenedorLogistico();
                            cl.setIdEnvio(new Envio());
                            cl.getIdEnvio().setFechaSalida(rs.getDate("fechaSalida"));
                            cl.setContenedorLogisticoLineasList(new ArrayList<>());
                        }
                        // The day totals add up the per-centre rows. For example, centre rows of 3
                        // and 2 pallets on the same day give 5.
                        cl.setNumeroPalets(cl.getNumeroPalets() + rs.getInt("numeroPalets"));
                        cl.setNumeroBultos(cl.getNumeroBultos() + rs.getInt("numeroBultos"));

                        // One line per centre of that day, carrying that centre's own pallet and
                        // package counts.
                        ContenedorLogisticoLineas cll = new ContenedorLogisticoLineas();
                        ContenedorLogistico cl2 = new ContenedorLogistico();
                        cl2.setIdCentro(rs.getInt("idCentro"));
                        cl2.setCentroNombre(rs.getString("centroNombre"));
                        cl2.setNumeroPalets(rs.getInt("numeroPalets"));
                        cl2.setNumeroBultos(rs.getInt("numeroBultos"));
                        
                        cll.setContenedorLogistico(cl2);
                        
                        cl.getContenedorLogisticoLineasList().add(cll);
                        // A null departure date is stored as "" so that consecutive null-date rows
                        // stay in the same group.
                        fechaAnterior = rs.getDate("fechaSalida") == null ? "" : Fecha.formateaFechaCorta(rs.getDate("fechaSalida"));
                        // The last group is flushed here, because no later day change will trigger
                        // it. isLast needs a cursor that can report its position.
                        if(rs.isLast()) {
                            l.add(cl);
                        }

                    }
                }
            }


        } catch (SQLException e) {
            // On any SQL error the message is printed and the method returns whatever was
            // collected so far, possibly an empty list.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Esta consulta cuenta los palets de un idCentro (o de todos, con -1) con una fecha
     * inicial y una fecha final, opciones varias
     * Devuelve el total de palets que hay en ese rango de fecha
     *
     * @deprecated Se modifica la consulta anterior con una query que calcula los bultos. 
     * 
     * @param fechaInicial
     * @param fechaFinal
     * @param idCentro
     * @param idAlmacen
     * @param idsAgenciaTransporte
     * @param idTipoContenedorLogistico
     * @param opcionEnvio
     * @param idsGrupoTerceros
     * @param idsTerceroTienda
     */
    @Deprecated
    public int getContenedoresLogisticosFechaCuentaPaletsTotal(Date fechaInicial, Date fechaFinal, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {

        int total = 0;
        String sql = "";
        try {
            // This counts rows of Envio LEFT JOIN ContenedorLogistico. Containers without a
            // shipment never appear, so the "idEnvio is null" branches can only match shipments
            // that have no container.
            sql = "select count(*) as contenedores \n"
                    + "from Envio e \n"
                    + "left join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    /*Calculo todas las cajas que tuvieron envio en ese tiempo o cajas que se cerraron y no tienen envio*/
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' ))";
                    break;
                case 1:
                    /*Calculo todas las cajas que hallan tenido un envio en ese rango de tiempo*/
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59'";
                    break;
                case 2:
                    /*Calculo todas las cajas que no hallan tenido un envio en ese rango de tiempo*/
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    /*Otro calculo que no debe ocurrir*/
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' )";
                    break;
            }

            // Same scoping rule as above: in the default branch these filters attach only to the
            // e.fechaSalida operand.
            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                // This filters on cl.idAgenciaTransporte, whereas the list method filters on
                // e.idAgenciaTransporte.
                sql += " and cl.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }


            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {

                // The query has no group by, so it returns a single row. When nothing matches, the
                // count is 0.
                if (rs.next()) {
                    total = rs.getInt("contenedores");
                }
            }


        } catch (SQLException e) {
            // If the query fails, 0 is returned, which cannot be told apart from "no containers".
            System.out.println(e.getMessage());
        }
        return total;
    }
    
    /**
     * Esta consulta cuenta los palets de un idCentro (o de todos, con -1) con una fecha
     * inicial y una fecha final, opciones varias
     * Devuelve el total de bultos de los palets que hay en ese rango de fecha
     *
     * @return Bultos.
     */
    public int getContenedoresLogisticosFechaCuentaPaletsTotalBultos(Date fechaInicial, Date fechaFinal, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {

        int total = 0;
        String sql = "";
        try {
            // The packages of each container are its line count, taken by a correlated subquery.
            // For example, containers with 4, 0 and 2 lines give 6. Containers with no lines add 0
            // here, unlike in the list method.
            sql = "select sum((select count(*) from ContenedorLogisticoLineas where idContenedorLogistico = cl.idContenedorLogistico)) as bultos  \n"
                    + "from Envio e \n"
                    + "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    // This case and case 1 and case 2 have no explanatory comment, but they select
                    // the same sets as in the methods above.
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' ))";
                    break;
                case 1:
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59'";
                    break;
                case 2:
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    /*Otro calculo que no debe ocurrir*/
                    sql += " where (cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaInicial) + "' and '" + Fecha.formateaFechaEng(fechaFinal) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                sql += " and cl.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }

            if (!idsGrupoTerceros.isEmpty()) {
                sql += "and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }

            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {
                // SUM over no rows is SQL NULL, which getInt reads as 0.
                if (rs.next()) {
                    total = rs.getInt("bultos");
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }
}

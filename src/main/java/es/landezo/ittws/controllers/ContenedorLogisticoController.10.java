package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoBultoJSONCustom;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoExpedicionAgrupado;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoExpedicionAgrupadoLineas;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoJSONCustom;
import es.landezo.ittws.controllers.entities.custom.Totalizado;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ContenedorLogisticoController {

    private final Configuracion conf;

    @Deprecated
    public int getContenedoresLogisticosDatosEnvioProvinciaTotalBultos(final Date fechaIni, final Date fechaFin,
            final int idCentro, final int idAlmacen, final List<Integer> idsAgenciaTransporte,
            final int idTipoContenedorLogistico, final int opcionEnvio, final List<Integer> idsGrupoTerceros,
            final List<Integer> idsTerceroTienda) {
        int total = 0;
        try {
            // The inner count runs once per container and the outer sum adds those counts, so the
            // result is the total number of lines across all matching containers. The right join
            // keeps containers that have no Envio row, which the date filters below depend on.
            String query = "select sum((select count(*) from ContenedorLogisticoLineas where idContenedorLogistico = cl.idContenedorLogistico)) as bultos \n"
                    + "from Envio e \n"
                    + "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";
            // Options 0 and default build the same filter: containers created in the range that
            // have not shipped yet, plus containers whose shipment left in the range. Option 1
            // keeps only shipped-in-range containers, and option 2 keeps only unshipped ones
            // created in the range.
            switch (opcionEnvio) {
                case 0:
                    // The start date has no time, so it starts at midnight. The end date gets "
                    // 23:59:59" appended, so the whole last day is included.
                    query += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '"
                            + Fecha.formateaFechaEng(fechaFin)
                            + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"
                            + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin)
                            + " 23:59:59' ))";
                    break;
                case 1:
                    query += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '"
                            + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '"
                            + Fecha.formateaFechaEng(fechaFin)
                            + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    query += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '"
                            + Fecha.formateaFechaEng(fechaFin)
                            + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)) or (e.fechaSalida  between '"
                            + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin)
                            + " 23:59:59' ))";
                    break;
            }

            // A value of -1 means "no filter" for the centre, warehouse and container type.
            if (idCentro != -1) {
                query += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                query += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            // List.toString gives "[3, 7]", and cutting the first and last characters leaves "3,
            // 7" for the IN list. Empty lists are skipped, since "IN ()" would not be valid SQL.
            if (!idsAgenciaTransporte.isEmpty()) {
                query += " and cl.idAgenciaTransporte IN ("
                        + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1)
                        + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico;
            }
            // Selecting containers by third-party group goes through GrupoTerceroTercero, so a
            // third party in any of the given groups matches.
            if (!idsGrupoTerceros.isEmpty()) {
                query += " and cl.idTercero IN (SELECT DISTINCT idTercero\n"
                        + "FROM GrupoTerceroTercero\n"
                        + "WHERE idGrupoTercero IN ("
                        + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                query += " AND cl.idTercero IN ( "
                        + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                    ResultSet rs = st.executeQuery()) {
                // An aggregate without GROUP BY always returns one row. When nothing matches, the
                // sum is NULL and getInt reads it as 0.
                if (rs.next()) {
                    total = rs.getInt("bultos");
                }
            }

        } catch (SQLException e) {
            // On a SQL error the message is only printed and the method returns whatever total it
            // had, which is 0.
            System.out.println(e.getMessage());
        }
        return total;
    }

    /**
     * The method returns one entry per expedition in the container, with package count, weight and
     * volume. The container id is set even when no rows come back.
     */
    public ContenedorLogisticoJSONCustom getBultosContenedorLogisticoJSON(final String idContenedorLogistico) {
        ContenedorLogisticoJSONCustom l = new ContenedorLogisticoJSONCustom();
        try {
            // In MySQL, "#" comments out the rest of the line. The "\n" at the end of each
            // fragment ends that comment, so any text added after "#EC.volumen, TE.volumen," on
            // the same line would be ignored. The volume is EC.volumen when it is above 0;
            // otherwise the packaging type's volume is used. Either value is divided by 1,000,000
            // and rounded to 4 decimals, so 250000 becomes 0.2500. The inner GROUP BY 1,2,3
            // (container, sscc, expedition) collapses the several ExpedicionLinea rows of one
            // package into a single row. Without it, the outer sums would count a package's weight
            // and volume once per article line.
            try (PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement(
                            "SELECT T2.idexpedicion, T2.serieNumeroPedido, T2.serieNumeroDcmto, count(distinct sscc) as Bultos, \n"
                                    + "        sum(pesoSSCC) as peso, sum(volumenSSCC) as volumen, T2.texto_agrupacion, \n"
                                    + "        T.razon_social as nombreTercero, T2.idContenedorLogistico, T2.fechaPedido, \n"
                                    + "        T2.serie_documento as SerieDcmto, T2.numero_documento as numeroDcmto \n"
                                    + " FROM ( SELECT T1.idContenedorLogistico, T1.sscc, T1.idExpedicion, T1.serieNumeroPedido, T1.serieNumeroDcmto, \n"
                                    + "               T1.texto_agrupacion, T1.serie_documento, T1.numero_documento, \n"
                                    + "               T1.pesofinal as pesoSSCC, \n"
                                    + "               T1.volumen as volumenSSCC, \n"
                                    + "               T1.TerceroPedido as idTercero, T1.fecha as fechaPedido \n"
                                    + "         FROM ( SELECT CL.idContenedorLogistico, CLL.sscc, CLL.idExpedicion, PS.idTercero as TerceroPedido, PS.fecha, \n"
                                    + "                       if(E.numero_documento > 0, concat_ws('' '', E.serie_documento, E.numero_documento), 'Sin Facturar') as serieNumeroDcmto, \n"
                                    + "                       ifnull(SPS.descripcion,'Por defecto') as texto_agrupacion, E.serie_documento, E.numero_documento, \n"
                                    + "                       if(PS.numero > 0, concat_ws('' '', PS.serie, PS.numero), PS.idPedidoSalida) as SerieNumeroPedido, \n"
                                    + "                       EC.pesofinal, EC.bultoNumero, #EC.volumen, TE.volumen, \n"
                                    + "                       ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0) as volumen, \n"
                                    + "                       ifnull(ROUND(EL.unidad1 * A.pesoBruto / 1000,4),0) as pesoArticulo, \n"
                                    + "                       ifnull(Round(ROUND(EL.unidad1 * A.volumen,4)/ 1000000,4),0) as volumenArticulo \n"
                                    + "                FROM ContenedorLogistico CL \n"
                                    + "                   INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                                    + "                   INNER JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n"
                                    + "                   INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and \n"
                                    + "                                                         EC.sscc = CLL.sscc \n"
                                    + "                   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"
                                    + "                   INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                                    + "                   LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                                    + "                   LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and \n"
                                    + "                                                   EL.sscc = CLL.sscc \n"
                                    + "                   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                                    + "                WHERE CL.idContenedorLogistico = ? \n"
                                    + "              ) T1 \n"
                                    + "         GROUP BY 1,2,3 ) T2 \n"
                                    + "    LEFT JOIN Tercero T ON T.idTercero = T2.idTercero \n"
                                    + " GROUP BY T2.idExpedicion \n"
                                    + " ORDER BY SerieDcmto, numeroDcmto, serieNumeroPedido ")) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    List<ContenedorLogisticoBultoJSONCustom> list = new ArrayList<>();
                    // The id is set before reading, so an empty container still comes back with
                    // its id and an empty list.
                    l.setIdContenedorLogistico(idContenedorLogistico);
                    while (rs.next()) {
                        list.add(rellenaBultosContenedorLogisticoJSON(rs, ""));
                    }
                    l.setBultos(list);
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * This builds the same per-expedition rows as above, plus a delivery address block and totals.
     * Errors are reported through r, and the partly filled object is still returned.
     */
    public ContenedorLogisticoExpedicionAgrupado getContenedorLogisticoAgrupadoExpedicion(
            final String idContenedorLogistico, final Respuesta r) {
        String funcion = "ContenedorLogisticoController.getContenedorLogisticoAgrupadoExpedicion";
        ContenedorLogisticoExpedicionAgrupado cl = new ContenedorLogisticoExpedicionAgrupado();
        // The Totalizado object is created up front, so callers always get a non-null one, even
        // after an SQL error.
        cl.setTotalizado(new Totalizado());
        int numTotal = 0;
        double pesoTotal = 0.0;
        double volumenTotal = 0.0;

        try {
            // The address joins the recipient, the street, and the postcode with town, province
            // and country, split by line breaks. Each part is wrapped in ifnull so one missing
            // field does not make the whole concat NULL.
            String sql = "SELECT T2.idexpedicion, T2.serieNumeroPedido, T2.serieNumeroDcmto, count(distinct sscc) as bultos, \n"
                    + "                         sum(pesoSSCC) as peso, sum(volumenSSCC) as volumen, T2.texto_agrupacion, \n"
                    + "                         T.razon_social as nombreTercero, T2.idContenedorLogistico, T2.fechaPedido, \n"
                    + "                         T2.serie_documento as SerieDcmto, T2.numero_documento as numeroDcmto, T2.envio_direccion \n"
                    + "                  FROM ( SELECT T1.idContenedorLogistico, T1.sscc, T1.idExpedicion, T1.serieNumeroPedido, T1.serieNumeroDcmto, \n"
                    + "                                T1.texto_agrupacion, T1.serie_documento, T1.numero_documento, \n"
                    + "                                T1.pesofinal as pesoSSCC, \n"
                    + "                                T1.volumen as volumenSSCC, \n"
                    + "                                T1.TerceroPedido as idTercero, T1.fecha as fechaPedido, T1.envio_direccion \n"
                    + "                          FROM ( SELECT CL.idContenedorLogistico, CLL.sscc, CLL.idExpedicion, PS.idTercero as TerceroPedido, PS.fecha, \n"
                    + "                                        if(E.numero_documento > 0, concat_ws(' ', E.serie_documento, E.numero_documento), 'Sin Facturar') as serieNumeroDcmto, \n"
                    + "                                        ifnull(SPS.descripcion,'Por defecto') as texto_agrupacion, E.serie_documento, E.numero_documento, \n"
                    + "                                        if(PS.numero > 0, concat_ws(' ', PS.serie, PS.numero), PS.idPedidoSalida) as SerieNumeroPedido, \n"
                    + "                                        EC.pesofinal, EC.bultoNumero, #EC.volumen, TE.volumen, \n"
                    + "                                        ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0) as volumen, \n"
                    + "                                        ifnull(ROUND(EL.unidad1 * A.pesoBruto / 1000,4),0) as pesoArticulo, \n"
                    + "                                        ifnull(Round(ROUND(EL.unidad1 * A.volumen,4)/ 1000000,4),0) as volumenArticulo, \n"
                    + "                                        concat(ifnull(PS.envio_destinatario,''), '\\n', \n"
                    + "                                               ifnull(PS.envio_direccion,''), '\\n', \n"
                    + "                                               ifnull(cast(PS.envio_codigo_postal as char), ''), ' ' , ifnull(PS.envio_poblacion, ''), ' ', ifnull(PS.envio_provincia,''), ' ', ifnull(P.nombre,'') \n"
                    + "                                               ) as envio_direccion \n"
                    + "                                 FROM ContenedorLogistico CL \n"
                    + "                                    INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                    + "                                    INNER JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n"
                    + "                                    INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and \n"
                    + "                                                                          EC.sscc = CLL.sscc \n"
                    + "                                    LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"
                    + "                                    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                    + "                                    LEFT JOIN Pais P ON P.idPais = PS.envio_idPais \n"
                    + "                                    LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                    + "                                    LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and \n"
                    + "                                                                    EL.sscc = CLL.sscc \n"
                    + "                                    LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                    + "                                 WHERE CL.idContenedorLogistico = ? \n"
                    + "                               ) T1 \n"
                    + "                          GROUP BY 1,2,3 ) T2 \n"
                    + "                     LEFT JOIN Tercero T ON T.idTercero = T2.idTercero \n"
                    + "                  GROUP BY T2.idExpedicion \n"
                    + "                  ORDER BY SerieDcmto, numeroDcmto, serieNumeroPedido";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    // The list is created only after the query has run. If the query fails, the
                    // list stays as it was before.
                    cl.setContenedorLogisticoExpedicionAgrupadoLineasList(new ArrayList<>());

                    while (rs.next()) {
                        // Every row carries the same container id, so overwriting it on each row
                        // is harmless. With no rows it is never set.
                        cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));

                        ContenedorLogisticoExpedicionAgrupadoLineas cll = new ContenedorLogisticoExpedicionAgrupadoLineas();
                        cll.setBultos(rs.getInt("bultos"));
                        // The exact match on "0.0000" relies on the query rounding to 4 decimals.
                        // Any other zero spelling would pass through unchanged.
                        cll.setVolumen(rs.getString("volumen").equals("0.0000") ? "0.00" : rs.getString("volumen"));
                        cll.setPeso(rs.getString("peso").equals("0.0000") ? "0.00" : rs.getString("peso"));
                        cll.setZona(rs.getString("texto_agrupacion"));
                        cll.setNombreTercero(rs.getString("nombreTercero"));
                        cll.setFechaPedido(rs.getDate("fechaPedido"));
                        cll.setFechaPedidoFormateada(Fecha.formateaFecha(rs.getDate("fechaPedido")));
                        cll.setSerieDocumento(rs.getString("SerieDcmto"));
                        cll.setNumeroDocumento(rs.getInt("numeroDcmto"));
                        cll.setSerieNumeroPedido(rs.getString("serieNumeroPedido"));
                        cll.setIdExpedicion(rs.getInt("idexpedicion"));
                        cll.setEnvioDireccion(rs.getString("envio_direccion"));
                        cl.getContenedorLogisticoExpedicionAgrupadoLineasList().add(cll);

                        // This counts expedition rows, not packages. A container with two
                        // expeditions of three packages each gives 2 here, even though the rows
                        // hold 6 bultos in total.
                        numTotal++;
                        // The peso and volumen strings are parsed back with Double.valueOf, so
                        // they must stay in dot-decimal form. Only the Redondeado totals below go
                        // through Cadenas.formateaNumeroES.
                        pesoTotal += Double.valueOf(cll.getPeso());
                        volumenTotal += Double.valueOf(cll.getVolumen());
                    }

                    cl.getTotalizado().setTotalBultos(numTotal);
                    cl.getTotalizado().setTotalPeso(pesoTotal);
                    cl.getTotalizado().setTotalPesoRedondeado(Cadenas.formateaNumeroES(pesoTotal, 2));
                    cl.getTotalizado().setTotalVolumen(volumenTotal);
                    cl.getTotalizado().setTotalVolumenRedondeado(Cadenas.formateaNumeroES(volumenTotal, 2));
                }
            }

        } catch (SQLException e) {
            System.out.println(funcion + ": " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": " + e.getMessage());
        }
        return cl;
    }

    /**
     * The method returns one entry per container in the shipment, ordered by container id. On an
     * SQL error it prints the message and returns the rows read so far.
     */
    public List<ContenedorLogistico> getContenedoresLogisticosByEnvio(final int idEnvio) {
        List<ContenedorLogistico> l = new ArrayList<>();
        try {
            // mercanciaPeligrosa is 1 when at least one article in the container is flagged, and 0
            // otherwise, including when the container has no lines. paquetes counts distinct
            // container, sscc and expedition combinations. numeroBultos is count(*) over the
            // joined rows, so it grows with each article line. If the agency's nombre is an empty
            // string, razon_social is used instead. The client name prefers the third-party
            // centre's name over the third party's company name.
            String sql = "SELECT CL.idContenedorLogistico, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n"
                    + "if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, \n"
                    + "count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as paquetes, \n"
                    + "CL.tracking,CL.codigoBarras,CL.bultoNumero,CL.pesoBruto,CL.tara,CL.altura,CL.volumen,\n"
                    + "if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, CL.codigoBulto,count(*) as numeroBultos\n"
                    + "FROM ContenedorLogistico CL \n"
                    + "LEFT JOIN Tercero T ON T.idTercero = CL.idTercero \n"
                    + "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CL.idTerceroCentro \n"
                    + "LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                    + "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                    + "LEFT JOIN  AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n"
                    + "WHERE CL.idEnvio = " + idEnvio + " \n"
                    + "GROUP BY CL.idContenedorLogistico \n"
                    + "ORDER BY CL.idContenedorLogistico;";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ContenedorLogistico cl = new ContenedorLogistico();
                    cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                    cl.setIdTercero(new Tercero());
                    cl.getIdTercero().setRazonSocial(rs.getString("nombreCliente"));
                    // Reutilizamos el campo Archivado para guardar si es peligrosa o no
                    cl.setArchivado(rs.getShort("mercanciaPeligrosa"));
                    // The number of distinct packages is stored in the NumeroMediosPalets field.
                    cl.setNumeroMediosPalets(rs.getShort("paquetes"));
                    cl.setCodigoBarras(rs.getString("codigoBarras"));
                    cl.setBultoNumero(rs.getInt("bultoNumero"));
                    cl.setNumeroBultos(rs.getInt("numeroBultos"));
                    cl.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                    cl.setTara(rs.getBigDecimal("tara"));
                    cl.setAltura(rs.getBigDecimal("altura"));
                    cl.setVolumen(rs.getBigDecimal("volumen"));
                    // The agency returned here is the tracking agency, not the container's own
                    // transport agency, and only its name is filled.
                    cl.setIdAgenciaTransporte(new AgenciaTransporte());
                    cl.getIdAgenciaTransporte().setNombre(rs.getString("agencia_tracking"));
                    l.add(cl);
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

}

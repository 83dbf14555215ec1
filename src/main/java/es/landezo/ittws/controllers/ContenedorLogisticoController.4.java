package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.Envio;
import es.landezo.ittws.controllers.entities.MensajeriaServicio;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

/**
 * Every query here is built by concatenating text in a fixed order: select, then one WHERE from
 * the date switch, then the optional filters that each start with AND, and last any GROUP BY or
 * ORDER BY.
 */
public class ContenedorLogisticoController {

    // Configuración 
    private final Configuracion conf;

    /**
     * Consulta por fechas y otros parámetros el detalle de los contenedores
     * logísticos pendientes o por enviar
     *
     * @param fechaIni Fecha inicial de consulta (obligatoria)
     * @param fechaFin Fecha final de consulta (obligatoria)
     * @param idCentro Identificador del centro de expedición (si es -1 no se
     * aplicará filtro)
     * @param idAlmacen Identificador del almacén (si es -1 no se aplicará
     * filtro)
     * @param idsAgenciaTransporte Identificadores de las agencias de transporte
     * (si está vacía no se aplicará filtro)
     * @param idTipoContenedorLogistico Identificador del tipo de contenedor
     * logístico (si es -1 no se aplicará filtro)
     * @param opcionEnvio Si es 0: La fecha de creación está en el rango y el
     * contenedor no tiene envío o fecha de salida, o la fecha de salida del
     * envío está en el rango. Si es 1: La fecha de salida del envío debe estar
     * en el rango de fechas. Si es 2: La fecha de creación debe estar en el
     * rango y no tiene envío o fecha de salida.
     * @param idsGrupoTerceros Identificadores de los grupos a los que pertenece
     * el tercero que es cliente final de los contenedores logísticos
     * @param idsTerceroTienda Identificadores de los clientes finales de los
     * contenedores logísticos
     * @param soloAbiertos Si es true solo se devolverán contenedores logísticos
     * en estado abierto. De lo contrario se devolverán todos
     * @return Listado de los detalles de contenedores logísticos pendientes o
     * por enviar
     */
    public List<ContenedorLogistico> getContenedorLogisticoDetalle(Date fechaIni, Date fechaFin,
            int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda, boolean soloAbiertos) {
        // If the query fails, an empty or partly filled list is returned, never null.
        List<ContenedorLogistico> contenedores = new ArrayList<>();
        String sql = "";
        try {

            // The INNER JOIN on the lines drops containers that have no lines. Each remaining
            // container yields one row per line until the GROUP BY collapses them. The
            // IFNULL(IF(...)) pairs keep the container's own address field. They fall back to the
            // order's field when that value is NULL or an empty string.
            sql = """
                  select cl.fechaCreacion, cl.idCentro, ce.nombre as centroNombre, date(e.fechaSalida),cl.idContenedorLogistico, cl.altura,cl.ancho,cl.largo,cl.pesoBruto, e.idEnvio, e.idCentro as centroEnvio, e.idAlmacen as almacenEnvio, 
                  at.nombre, tp.descripcion, ms.descripcion as descripcionMensajeria, tcl.descripcion as descripcionTipoPalet, 
                  IFNULL(IF(cl.envio_idpais = '', PS.envio_idpais, cl.envio_idpais), PS.envio_idpais) as envio_idpais,
                  IFNULL(IF(cl.envio_provincia = '', PS.envio_provincia, cl.envio_provincia), PS.envio_provincia) as envio_provincia,
                  IFNULL(IF(cl.envio_poblacion = '', PS.envio_poblacion, cl.envio_poblacion), PS.envio_poblacion) as envio_poblacion,
                  IFNULL(IF(cl.envio_destinatario = '', PS.envio_destinatario, cl.envio_destinatario), PS.envio_destinatario) as envio_destinatario, count(*) as numeroBultos 
                  from ContenedorLogistico cl 
                  left join Envio e on e.idEnvio=cl.idEnvio 
                  left join AgenciaTransporte at on e.idAgenciaTransporte=at.idAgenciaTransporte
                  left join MensajeriaServicio ms on at.mensajeria_servicio=ms.idMensajeriaServicio
                  left join TipoPalet tp on tp.idTipoPalet = cl.idTipoPalet 
                  left join TipoContenedorLogistico tcl on tcl.idTipoContenedorLogistico = cl.idTipoContenedorLogistico
                  left join Centro ce on ce.idCentro = cl.idCentro 
                  INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = cl.idContenedorLogistico 
                  LEFT JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion
                  LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = EX.idPedidoSalida
                  """;

            // Filtra por las fechas según la opción de envío
            switch (opcionEnvio) {
                // The OR branch is wrapped in outer parentheses. This makes the AND filters
                // appended later apply to both alternatives, not only to the second one.
                case 0 -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                // Containers with no shipment have a NULL e.fechaSalida, so they never match this
                // option.
                case 1 -> // La fecha de salida del envío debe estar en el rango de fechas.
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";

                case 2 -> // La fecha de creación debe estar en el rango y no tiene envío o fecha de salida.
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";

                // Any value other than 1 or 2 behaves exactly like option 0.
                default -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
            }

            // Every branch of the switch has already emitted a WHERE, so this and the following
            // filters can safely start with AND. Keep that order if the date clause changes.
            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            // Empty lists are skipped because "IN ()" is not valid SQL.
            if (!idsAgenciaTransporte.isEmpty()) {
                // List.toString gives "[3, 7, 12]". The substring removes the first and last
                // character to leave "3, 7, 12", which goes directly inside IN (...).
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }
            // A container matches when its tercero belongs to any of the given groups. Combined
            // with idsTerceroTienda, both conditions must hold.
            if (!idsGrupoTerceros.isEmpty()) {
                sql += """
                       and cl.idTercero IN (SELECT DISTINCT idTercero
                       FROM GrupoTerceroTercero
                       WHERE idGrupoTercero IN (""" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " ) \n";
            }
            // Estado del contenedor logístico
            if (soloAbiertos) {
                // Only state 0 is treated as open.
                sql += " AND cl.idEstadoContenedorLogistico = 0 \n";
            }

            // The grouping turns the line rows back into one row per container. As a result,
            // count(*) is the number of lines, which is read as numeroBultos. The address fields
            // taken from PedidoSalida come from one of the grouped lines.
            sql += "GROUP BY cl.idContenedorLogistico order by cl.idCentro";

            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try ( ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogistico cl = new ContenedorLogistico();
                        cl.setIdCentro(rs.getInt("idCentro"));
                        cl.setCentroNombre(rs.getString("centroNombre"));
                        cl.setIdEnvio(new Envio());
                        // When the container has no shipment, getInt returns 0 for the NULL
                        // idEnvio. A missing shipment therefore reads as id 0 inside a non-null
                        // Envio object.
                        cl.getIdEnvio().setIdEnvio(rs.getInt("idEnvio"));
                        // The column is looked up by the literal expression text, because the
                        // select gives date(e.fechaSalida) no alias. Renaming or aliasing it in
                        // the query means changing this label too.
                        cl.getIdEnvio().setFechaSalida(rs.getDate("date(e.fechaSalida)"));
                        cl.getIdEnvio().setIdCentro(rs.getInt("centroEnvio"));
                        cl.getIdEnvio().setIdAlmacen(rs.getInt("almacenEnvio"));
                        cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        cl.setEnvioIdpais(new Pais());
                        cl.getEnvioIdpais().setIdPais(rs.getString("envio_idpais"));
                        cl.setEnvioProvincia(rs.getString("envio_provincia"));
                        cl.setEnvioPoblacion(rs.getString("envio_poblacion"));
                        cl.setEnvioDestinatario(rs.getString("envio_destinatario"));
                        cl.setAltura(rs.getBigDecimal("altura"));
                        cl.setAncho(rs.getBigDecimal("ancho"));
                        cl.setLargo(rs.getBigDecimal("largo"));
                        cl.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        cl.setIdAgenciaTransporte(new AgenciaTransporte());
                        cl.getIdAgenciaTransporte().setNombre(rs.getString("nombre"));
                        cl.getIdAgenciaTransporte().setIdMensajeriaServicio(new MensajeriaServicio());
                        cl.getIdAgenciaTransporte().getIdMensajeriaServicio().setDescripcion(rs.getString("descripcionMensajeria"));
                        // The "descripcion" label resolves to tp.descripcion, the pallet type
                        // description, which is stored as the bar code. The other description
                        // columns are aliased so they do not collide with it.
                        cl.setCodigoBarras(rs.getString("descripcion"));
                        cl.setIdTipoContenedorLogistico(new TipoContenedorLogistico());
                        cl.getIdTipoContenedorLogistico().setDescripcion(rs.getString("descripcionTipoPalet"));
                        // Each row is exactly one container after the grouping, so the pallet
                        // count is always 1.
                        cl.setNumeroPalets(1);
                        cl.setFechaCreacion(rs.getDate("fechaCreacion"));
                        cl.setNumeroBultos(rs.getInt("numeroBultos"));
                        contenedores.add(cl);
                    }
                }
            }
        } catch (SQLException e) {
            // SQL errors are only printed. Callers cannot tell a failure from an empty result.
            System.out.println(e.getMessage());
        }
        return contenedores;
    }

    /**
     * Obtiene el total de contenedores logísticos pendientes o por enviar
     * cumpliendo con los filtros indicados
     *
     * @param fechaIni Fecha inicial de consulta (obligatoria)
     * @param fechaFin Fecha final de consulta (obligatoria)
     * @param idCentro Identificador del centro de expedición (si es -1 no se
     * aplicará filtro )
     * @param idAlmacen Identificador del almacén (si es -1 no se aplicará
     * filtro)
     * @param idsAgenciaTransporte Identificadores de las agencias de transporte
     * (si está vacía no se aplicará filtro)
     * @param idTipoContenedorLogistico Identificador del tipo de contenedor
     * logístico (si es -1 no se aplicará filtro)
     * @param opcionEnvio Si es 0: La fecha de creación está en el rango y el
     * contenedor no tiene envío o fecha de salida, o la fecha de salida del
     * envío está en el rango. Si es 1: La fecha de salida del envío debe estar
     * en el rango de fechas. Si es 2: La fecha de creación debe estar en el
     * rango y no tiene envío o fecha de salida.
     * @param idsGrupoTerceros Identificadores de los grupos a los que pertenece
     * el tercero que es cliente final de los contenedores logísticos
     * @param idsTerceroTienda Identificadores de los clientes finales de los
     * contenedores logísticos
     * @return Total de contenedores logísticos pendientes o por enviar
     * cumpliendo con los filtros indicados
     */
    @Deprecated
    public int getContenedorLogisticoDetalleTotal(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        // If the query fails or returns no row, the result is 0.
        int total = 0;
        String sql = "";
        try {

            // This base WHERE already requires the creation date to be in range, and the switch
            // below is ANDed onto it. For option 1, both the creation date and the departure date
            // must be in range. For option 0 and the default, the part of the OR based on
            // departure date still needs the creation date in range.
            sql = """
                  select count(*) as contenedores 
                  from ContenedorLogistico cl 
                  left join Envio e on e.idEnvio = cl.idEnvio 
                  where cl.fechaCreacion between '""" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";

            // Filtra por las fechas según la opción de envío
            switch (opcionEnvio) {
                // Wrapped in parentheses so the OR stays inside this condition and does not weaken
                // the base creation-date filter.
                case 0 -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " and ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                case 1 -> // La fecha de salida del envío debe estar en el rango de fechas.
                    sql += " and e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";

                case 2 -> // La fecha de creación debe estar en el rango y no tiene envío o fecha de salida.
                    sql += " and cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";

                default -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " and ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
            }

            // Appended with AND, relying on the WHERE written in the base query.
            if (idCentro != -1) {
                sql += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                sql += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            // Same bracket stripping as in the detail query: "[3, 7]" becomes "3, 7".
            if (!idsAgenciaTransporte.isEmpty()) {
                sql += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                sql += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico + "\n";
            }
            if (!idsGrupoTerceros.isEmpty()) {
                sql += """
                       and cl.idTercero IN (SELECT DISTINCT idTercero
                       FROM GrupoTerceroTercero
                       WHERE idGrupoTercero IN (""" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                // This is the last fragment, so no trailing newline is needed before the query
                // runs.
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try ( ResultSet rs = st.executeQuery()) {
                    // count(*) always returns one row, so this branch is taken whenever the query
                    // succeeds.
                    if (rs.next()) {
                        total = rs.getInt("contenedores");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

    /**
     * Obtiene una sumatoria parcial de todos los bultos asociados a los
     * contenedores logísticos pendientes o por enviar cumpliendo con los
     * filtros indicados
     *
     * @param fechaIni Fecha inicial de consulta (obligatoria)
     * @param fechaFin Fecha final de consulta (obligatoria)
     * @param idCentro Identificador del centro de expedición (si es -1 no se
     * aplicará filtro)
     * @param idAlmacen Identificador del almacén (si es -1 no se aplicará
     * filtro)
     * @param idsAgenciaTransporte Identificadores de las agencias de transporte
     * (si está vacía no se aplicará filtro)
     * @param idTipoContenedorLogistico Identificador del tipo de contenedor
     * logístico (si es -1 no se aplicará filtro)
     * @param opcionEnvio Si es 0: La fecha de creación está en el rango y el
     * contenedor no tiene envío o fecha de salida, o la fecha de salida del
     * envío está en el rango. Si es 1: La fecha de salida del envío debe estar
     * en el rango de fechas. Si es 2: La fecha de creación debe estar en el
     * rango y no tiene envío o fecha de salida.
     * @param idsGrupoTerceros Identificadores de los grupos a los que pertenece
     * el tercero que es cliente final de los contenedores logísticos
     * @param idsTerceroTienda Identificadores de los clientes finales de los
     * contenedores logísticos
     * @return Sumatoria parcial de todos los bultos asociados a los contenedores
     * logísticos pendientes o por enviar cumpliendo con los filtros indicados
     */
    @Deprecated
    public int getContenedorLogisticoDetalleTotalBultos(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        // If the query fails, or no container matches, the result is 0.
        int total = 0;
        String sql = "";
        try {

            // The correlated subquery counts the lines of each container without joining them.
            // This keeps one row per container, so the sum is not multiplied by the line count. A
            // container with no lines adds 0.
            sql = """
                  select sum((SELECT count(*) FROM ContenedorLogisticoLineas WHERE idContenedorLogistico = cl.idContenedorLogistico)) as bultos  
                  from ContenedorLogistico cl 
                  left join Envio e on e.idEnvio = cl.idEnvio 
                  """;

            // Filtra por las fechas según la opción de envío
            switch (opcionEnvio) {
                // The parentheses keep the OR contained, so the AND filters appended later
                // restrict the whole date condition.
                case 0 -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                case 1 -> // La fecha de salida del envío debe estar en el rango de fechas.
                    sql += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";

                case 2 -> // La fecha de creación debe estar en el rango y no tiene envío o fecha de salida.
                    sql += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and (cl.idEnvio is null or e.fechaSalida is null)";

                default -> // La fecha de creación está en el rango y el contenedor no tiene envío o fecha de salida,
                    // o la fecha de salida del envío está en el rango.
                    sql += " where ((cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' "
                            + "and (cl.idEnvio is null or e.fechaSalida is null))"
                            + " or (e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";
            }

            // The switch always writes a WHERE, so these filters can begin with AND.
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
                sql += """
                       and cl.idTercero IN (SELECT DISTINCT idTercero
                       FROM GrupoTerceroTercero
                       WHERE idGrupoTercero IN (""" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                sql += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }
            // When nothing matches, SUM returns NULL, and getInt reads that NULL as 0.
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try ( ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        total = rs.getInt("bultos");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

}

package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.custom.Incidencia;
import es.landezo.ittws.controllers.entities.custom.IncidenciaAgrupada;
import es.landezo.ittws.controllers.entities.custom.IncidenciaAgrupadaDetalle;
import es.landezo.ittws.controllers.entities.custom.IncidenciaAgrupadaUsuario;
import es.landezo.ittws.controllers.entities.custom.IncidenciaDetalleExpedicion;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

/**
 * Clase controladora de la entidad Expedicion
 *
 */
public class ExpedicionController
{

    private final Configuracion conf;

    /**
     * Counts log lines per calendar day of their creation date for one centre, newest day first.
     * Days with no lines are absent rather than returned with zero. This method filters on the
     * log's own creation date, while the other queries here filter on the expedition's close date.
     */
    public List<Incidencia> getIncidenciasExpedicion( Date fechaInicio, Date fechaFin, Integer idCentro )
    {
        List<Incidencia> l = new ArrayList<>();
        // Every method here catches SQLException, prints only its message and returns whatever was
        // collected so far. An empty list can therefore mean either no data or a failed query.
        try ( Statement st = this.conf.getConexion().getConexion().createStatement() )
        {
            String sql = "select count(*) as incidencias, date(fechaCreacion) as fecha \n"
                + "from ExpedicionLineaLog \n"
                + "where idCentro=" + idCentro + " and date(fechaCreacion) between '" + Fecha.formateaFechaEng( fechaInicio ) + "' and '" + Fecha.formateaFechaEng( fechaFin ) + "' \n"
                + "group by date(fechaCreacion) \n"
                + "order by date(fechaCreacion) desc";
            try ( ResultSet rs = st.executeQuery( sql ) )
            {
                while ( rs.next() )
                {
                    Incidencia i = new Incidencia();
                    i.setNumIncidencias( rs.getInt( "incidencias" ) );
                    i.setFecha( rs.getDate( "fecha" ) );
                    i.setIdCentro( idCentro );
                    l.add( i );
                }
            }
        } catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return l;
    }

    /**
     * Returns one row per article for expeditions closed in the range. The inner query first
     * reduces the data to one row per expedition and article, and the outer query then folds those
     * rows per article.
     */
    public List<IncidenciaAgrupada> getIncidenciasExpedicionAgrupadas( Date fechaInicio, Date fechaFin, Integer idCentro, Integer idUsuario )
    {
        List<IncidenciaAgrupada> l = new ArrayList<>();
        try
        {
            String sqlUsuario = "";
            // A null idUsuario leaves the query unfiltered by user.
            if ( idUsuario != null )
            {
                sqlUsuario = " and ell.idUsuario=" + idUsuario;
            }
            try ( Statement st = this.conf.getConexion().getConexion().createStatement() )
            {
                // unidades_disponibles caps each expedition's unserved units at the stock
                // available for it before summing. For example, with 5 unserved and 3 available it
                // adds 3, and with 2 unserved and 3 available it adds 2.
                String sql = "select r.idArticulo,a.descripcion, a.referencia, a.codigo_barras,\n"
                    + "sum(r.unidad_no_servido) as unidades_no_servidas, \n"
                    + "sum(if(r.unidad_no_servido>r.stock_disponible,r.stock_disponible,r.unidad_no_servido))  as unidades_disponibles, \n"
                    + "min(r.stock_playa)+min(r.stock_suelo)+min(r.stock_almac_ne)  as unidades_no_disponibles_min, \n"
                    + "max(r.stock_playa)+max(r.stock_suelo)+max(r.stock_almac_ne)  as unidades_no_disponibles_max, \n"
                    + "min(r.stock_playa)  as unidades_playa, \n"
                    + "min(r.stock_suelo)  as unidades_suelo, \n"
                    + "min(r.stock_almac_ne)  as unidades_almac_ne, \n"
                    + "min(r.stock_reserva)  as unidades_reserva \n"
                    + "from \n"
                    + "(SELECT ell.idArticulo,(unidad_pedido-unidad_servido) as unidad_no_servido, sum(if(opcion_picking=1,stock_picking+stock_almac,stock_picking)) as stock_disponible, \n"
                    + "sum(stock_playa) as stock_playa, \n"
                    + "sum(stock_suelo) as stock_suelo, \n"
                    + "sum(stock_almac_ne) as stock_almac_ne, \n"
                    + "sum(stock_reserva) as stock_reserva \n"
                    + "FROM Expedicion e \n"
                    + "inner join ExpedicionLineaLog ell on e.idExpedicion=ell.idExpedicion \n"
                    + "where e.idCentro=" + idCentro + " and e.fecha_cierre between '"
                    + Fecha.formateaFechaEng( fechaInicio ) + " 00:00:00' and '" + Fecha.formateaFechaEng( fechaFin ) + " 23:59:59' \n"
                    + sqlUsuario + "\n"
                    + "group by ell.idExpedicion,ell.idArticulo) as r \n"
                    + "inner join Articulo a on r.idArticulo=a.idArticulo \n"
                    + "group by r.idArticulo \n"
                    + "order by r.idArticulo";
                try ( ResultSet rs = st.executeQuery( sql ) )
                {
                    while ( rs.next() )
                    {
                        IncidenciaAgrupada ia = new IncidenciaAgrupada();
                        // The article id is stored both inside the Articulo object and on the row
                        // itself, and the description is stored the same way.
                        ia.setArticulo( new Articulo( rs.getString( "idArticulo" ) ) );
                        ia.getArticulo().setDescripcion( rs.getString( "descripcion" ) );
                        ia.getArticulo().setReferencia( rs.getString( "referencia" ) );
                        ia.getArticulo().setCodigoBarras( rs.getString( "codigo_barras" ) );
                        ia.setIdArticulo( rs.getString( "idArticulo" ) );
                        ia.setDescripcion( rs.getString( "descripcion" ) );
                        // getFloat and getInt return 0 for SQL NULL, so a missing sum reads as
                        // zero units.
                        ia.setUnidadesNoServidas( rs.getFloat( "unidades_no_servidas" ) );
                        ia.setUnidadesDisponibles( rs.getFloat( "unidades_disponibles" ) );
                        ia.setUnidadesNoDisponiblesMin( rs.getFloat( "unidades_no_disponibles_min" ) );
                        ia.setUnidadesNoDisponiblesMax( rs.getFloat( "unidades_no_disponibles_max" ) );

                        ia.setUnidadesPlaya( rs.getFloat( "unidades_playa" ) );
                        ia.setUnidadesSuelo( rs.getFloat( "unidades_suelo" ) );
                        ia.setUnidadesAlmacNe( rs.getFloat( "unidades_almac_ne" ) );
                        ia.setUnidadesReserva( rs.getFloat( "unidades_reserva" ) );

                        l.add( ia );
                    }
                }
            }
        } catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return l;
    }

    /**
     * Returns one row per expedition for a single article, using the same per-expedition figures
     * that the grouped query aggregates. The article id goes in as a bind parameter, while the
     * centre and dates are inlined.
     */
    public List<IncidenciaAgrupadaDetalle> getIncidenciasExpedicionDetalleAgrupadas( Date fechaInicio, Date fechaFin, Integer idCentro, String idArticulo )
    {
        List<IncidenciaAgrupadaDetalle> l = new ArrayList<>();
        try
        {
            String sql = "SELECT e.fecha_cierre,e.idExpedicion,ps.serie,ps.numero,(unidad_pedido-unidad_servido) as unidad_no_servido, sum(if(opcion_picking=1,stock_picking+stock_almac,stock_picking)) as stock_disponible, \n"
                + "sum(stock_playa) as stock_playa, \n"
                + "sum(stock_suelo) as stock_suelo, \n"
                + "sum(stock_almac_ne) as stock_almac_ne, \n"
                + "sum(stock_reserva) as stock_reserva \n"
                + "FROM Expedicion e \n"
                + "inner join ExpedicionLineaLog ell on e.idExpedicion=ell.idExpedicion \n"
                + "left join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida \n"
                + "where e.idCentro=" + idCentro + " and e.fecha_cierre between '" + Fecha.formateaFechaEng( fechaInicio )
                + " 00:00:00' and '" + Fecha.formateaFechaEng( fechaFin ) + " 23:59:59' "
                + "and ell.idArticulo=?\n"
                + "group by e.idExpedicion";
            try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement( sql ) )
            {
                // The article id is bound as parameter 1, which is the only ? in the query.
                st.setString( 1, idArticulo );
                try ( ResultSet rs = st.executeQuery() )
                {
                    while ( rs.next() )
                    {
                        IncidenciaAgrupadaDetalle iad = new IncidenciaAgrupadaDetalle();

                        iad.setFechaCierre( rs.getTimestamp( "fecha_cierre" ) );
                        iad.setIdExpedicion( rs.getInt( "idExpedicion" ) );
                        iad.setSerie( rs.getString( "serie" ) );
                        iad.setNumero( rs.getInt( "numero" ) );
                        iad.setUnidadNoServido( rs.getFloat( "unidad_no_servido" ) );
                        iad.setStockDisponible( rs.getFloat( "stock_disponible" ) );
                        iad.setStockPlaya( rs.getFloat( "stock_playa" ) );
                        iad.setStockSuelo( rs.getFloat( "stock_suelo" ) );
                        iad.setStockAlmacenNe( rs.getFloat( "stock_almac_ne" ) );
                        iad.setStockReserva( rs.getFloat( "stock_reserva" ) );

                        l.add( iad );
                    }
                }
            }
        } catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return l;
    }

    /**
     * Unlike the per-expedition query, this one has no GROUP BY. It yields one row per log line of
     * the given expedition and article, each carrying its warehouse id.
     */
    public List<IncidenciaDetalleExpedicion> getIncidenciasDetalleAgrupadasByExpedicion( Date fechaInicio, Date fechaFin, Integer idCentro, String idArticulo, Integer idExpedicion )
    {
        List<IncidenciaDetalleExpedicion> l = new ArrayList<>();
        try
        {
            String sql = "SELECT e.idAlmacen,(unidad_pedido-unidad_servido) as unidad_no_servido, if(opcion_picking=1,stock_picking+stock_almac,stock_picking) as stock_disponible, \n"
                + "stock_playa, \n"
                + "stock_suelo, \n"
                + "stock_almac_ne, \n"
                + "stock_reserva \n"
                + "FROM Expedicion e \n"
                + "inner join ExpedicionLineaLog ell on e.idExpedicion=ell.idExpedicion \n"
                + "where e.idCentro=" + idCentro + " and e.fecha_cierre between '" + Fecha.formateaFechaEng( fechaInicio )
                + " 00:00:00' and '" + Fecha.formateaFechaEng( fechaFin ) + " 23:59:59' "
                + "and ell.idArticulo=?"
                + " and e.idExpedicion=" + idExpedicion;
            try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement( sql ) )
            {
                st.setString( 1, idArticulo );
                try ( ResultSet rs = st.executeQuery() )
                {
                    while ( rs.next() )
                    {
                        IncidenciaDetalleExpedicion ide = new IncidenciaDetalleExpedicion();

                        ide.setIdAlmacen( rs.getInt( "idAlmacen" ) );
                        ide.setUnidadesNoServido( rs.getFloat( "unidad_no_servido" ) );
                        ide.setStockDisponible( rs.getFloat( "stock_disponible" ) );
                        ide.setStockPlaya( rs.getFloat( "stock_playa" ) );
                        ide.setStockSuelo( rs.getFloat( "stock_suelo" ) );
                        ide.setStockAlmacNe( rs.getFloat( "stock_almac_ne" ) );
                        ide.setStockReserva( rs.getFloat( "stock_reserva" ) );

                        l.add( ide );
                    }
                }
            }
        } catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return l;
    }

    /**
     * Groups by user the incidences of expeditions closed in the range. The centre is filtered on
     * the log line, not on the expedition.
     */
    public List<IncidenciaAgrupadaUsuario> getIncidenciasExpedicionAgrupadasUsuario( Date fechaInicio, Date fechaFin, Integer idCentro )
    {

        List<IncidenciaAgrupadaUsuario> l = new ArrayList<>();
        try
        {
            try ( Statement st = this.conf.getConexion().getConexion().createStatement() )
            {
                // Counting distinct expedition and article pairs makes repeated log lines for the
                // same article in one expedition count once per user. The inner join on Usuario
                // drops lines whose user does not exist.
                String sql = "select count(distinct ell.idExpedicion,ell.idArticulo) as incidencias, ell.idUsuario, u.username, pe.nombre, pe.apellidos \n"
                    + "from ExpedicionLineaLog ell \n"
                    + "inner join Expedicion e on ell.idExpedicion=e.idExpedicion \n"
                    + "inner join Usuario u on u.idUsuario=ell.idUsuario \n"
                    + "left join Persona pe on pe.idPersona=u.idPersona \n"
                    + "where ell.idCentro=" + idCentro + " and e.fecha_cierre between '" + Fecha.formateaFechaEng( fechaInicio )
                    + " 00:00:00' and '" + Fecha.formateaFechaEng( fechaFin ) + " 23:59:59' \n"
                    + "group by ell.idUsuario";
                try ( ResultSet rs = st.executeQuery( sql ) )
                {
                    while ( rs.next() )
                    {
                        IncidenciaAgrupadaUsuario iau = new IncidenciaAgrupadaUsuario();
                        iau.setIncidencias( rs.getInt( "incidencias" ) );
                        iau.setIdUsuario( rs.getInt( "idUsuario" ) );
                        iau.setNombre( rs.getString( "nombre" ) );
                        iau.setApellidos( rs.getString( "apellidos" ) );
                        iau.setUsername( rs.getString( "username" ) );
                        l.add( iau );
                    }
                }
            }
        } catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return l;
    }

}

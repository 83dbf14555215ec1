/*
 * Computes per-day billing quantities for warehouse depositors and stores them in
 * FacturacionDeposito, using the JDBC connection supplied by the Configuracion. Each public getter
 * runs one SQL query over a date range and turns every result row into a FacturacionDepositoLinea,
 * FacturacionDepositoLineam or ExpedicionTransporte, usually copying one of the counted figures
 * into valor according to a subtipo code. calculaFacturacion drives the write path: it deletes the
 * range's unsynchronised rows, reads every concept configured in FacturacionDepositoTercero, and
 * calculaConcepto routes each one by tipo and subtipo to a getter and then to an insert helper.
 * The insert helpers write one row per line whose valor is above zero. An SQLException is printed
 * to standard error and not rethrown, so a getter returns the rows gathered up to that point,
 * possibly none.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.FacturacionDepositoConceptoSubtipo;
import es.landezo.ittws.controllers.entities.FacturacionDepositoConceptoSubtipoPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.depositos.ExpedicionTransporte;
import es.landezo.ittws.controllers.entities.custom.depositos.FacturacionDepositoLinea;
import es.landezo.ittws.controllers.entities.custom.depositos.FacturacionDepositoLineam;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Fecha;

/**
 * Holds no state besides the configuration. Every method that touches the database fetches the
 * connection through conf.getConexion().getConexion() at call time and closes only the statements
 * it prepares, never the connection itself.
 */
public class Facturacion3plController {

    /**
     * Source of the shared connection; the deletes, reads and inserts of one calculaFacturacion
     * run all go through whatever connection this object hands out.
     */
    private final Configuracion conf;

    public Facturacion3plController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Devuelve las expediciones entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @return lista con las expediciones
     */
    public List<ExpedicionTransporte> getExpediciones(GregorianCalendar ini, GregorianCalendar fin) {
        // Passing 0 as idTerceroDeposito makes the three-argument version leave out the
        // ps.idTercero filter, so expeditions of every depositor in the range are returned.
        return getExpediciones(ini, fin, 0);
    }

    /**
     * Devuelve las expediciones entre dos fechas para un depositante concreto o todos si idTerceroDeposito es 0
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTerceroDeposito código del depositante; si es 0 se devuelven los datos de todos los depositantes
     * @return lista con las expediciones
     */
    public List<ExpedicionTransporte> getExpediciones(GregorianCalendar ini, GregorianCalendar fin, long idTerceroDeposito) {
        // Starts empty and is returned as it stands if the query fails, so an empty list can mean
        // either no expeditions or an SQL error.
        List<ExpedicionTransporte> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // Builds one row per closed expedition (estado 1) whose fecha_cierre lies in the
            // range. fechaEnvio is fecha_cierre when sinControlEnvio is 1 and
            // fecha_recogida_agencia otherwise. pesoArticulos uses the article's pesoBruto when it
            // is above 0, else the depositor's pesoMedioArticulo, times unidad1, divided by 1000
            // and rounded to four places: pesoBruto 0, pesoMedioArticulo 250 and 4 units give 1000
            // / 1000 = 1.0000. bultos counts distinct container SSCCs and articulos distinct
            // article ids.
            String sql = "select e.fecha_cierre,if(e.sinControlEnvio=1,e.fecha_cierre,e.fecha_recogida_agencia) as fechaEnvio,e.idExpedicion,t.identificacion,t.cod_cliente,count(*) as lineas,\n"
                    + "count(distinct(el.idArticulo)) as articulos, \n"
                    + "count(distinct(ec.sscc)) as bultos, \n"
                    + "ifnull(eda.pesoVolumetricoAgencia,0) as pesoVolumetricoAgencia,\n"
                    + "Round(sum(if(a.pesoBruto>0,a.pesoBruto,ifnull(t.pesoMedioArticulo,0))*el.unidad1) / 1000,4) as pesoArticulos,\n"
                    + "sum(el.unidad1) as unidades,\n"
                    + "sum(ec.pesofinal) as pesoContenedores,\n"
                    + "sum(a.volumen) as volumenArticulos,\n"
                    + "sum(ec.volumen) as volumenContenedores,\n"
                    + "ps.idAgenciaTransporteServicio,\n"
                    + "ps.envio_idpais,ps.envio_codigo_postal,ps.envio_reembolso,\n"
                    + "ps.idPedidoSalida,\n"
                    + "psc.descripcion as clasificacionPedido,ps.su_pedido,\n"
                    + "ifnull(te.descripcion,'') as embalaje,ifnull(ps.idAgenciaTransporteServicio,'') as idAgenciaTransporteServicio,ifnull(e.tracking,'') as tracking,ifnull(at.cuentaExterna,0) as cuentaExterna, \n"
                    + "ifnull(at.mensajeria_servicio,'') as mensajeriaServicio, \n"
                    + "ifnull(ats.nombre,'') as nombreAgenciaTransporteServicio, \n"
                    + "ifnull( (SELECT if( te.largo*te.alto*te.ancho = 0, 0 , Round(((te.largo*te.alto*te.ancho*167) / 1000000) + (te.peso / 1000) , 4)) as pesoVolumetrico \n"
                    + "         FROM TipoEmbalaje te \n"
                    + "         INNER JOIN Articulo a on a.idArticulo = te.idArticulo and a.idTerceroDeposito is not null\n"
                    + "         WHERE a.idTerceroDeposito = ps.idTercero\n"
                    + "         ORDER BY te.idTipoEmbalaje LIMIT 1), 0) as pesoVolumetrico, \n"
                    + "ifnull(eda.pesoVolumetrico, 0) as pesoVolumetricoAgencia, e.tracking, t.idTercero, t.razon_social \n"
                    + "from Expedicion e \n"
                    + "inner join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida \n"
                    + "inner join Tercero t on ps.idTercero=t.idTercero\n"
                    + "inner join ExpedicionLinea el on e.idExpedicion=el.idExpedicion\n"
                    + "inner join ExpedicionContenedor ec on el.sscc=ec.sscc\n"
                    + "left join ExpedicionDatosAdic eda on e.idExpedicion=eda.idExpedicion\n"
                    + "inner join Articulo a on el.idArticulo=a.idArticulo\n"
                    + "left join TipoEmbalaje te on ec.idTipoEmbalaje=te.idTipoEmbalaje\n"
                    + "left join AgenciaTransporte at on at.idAgenciaTransporte=e.idAgenciaTransporte\n"
                    + "left join AgenciaTransporteServicio ats on ats.idAgenciaTransporteServicio = ps.idAgenciaTransporteServicio \n"
                    + "left join PedidoSalidaClasificacion psc on psc.idPedidoSalidaClasificacion=ps.idPedidoSalidaClasificacion \n"
                    + "where e.estado=1 and e.fecha_cierre between ? and ? \n";
            // The optional depositor filter adds a third placeholder; the binding below tests the
            // same condition, and the two must stay in step or execution fails with a parameter
            // count mismatch.
            if (idTerceroDeposito > 0) {
                sql = sql + " and ps.idTercero = ? \n";
            }
            // Grouping by idExpedicion collapses the line and container join rows, so the counts
            // and sums above are per expedition.
            sql = sql + "group by e.idExpedicion";
            st = conf.getConexion().getConexion().prepareStatement(sql);

            // The calendars are bound as exact timestamps with no rounding to whole days, so the
            // between test ends at fin's precise instant, unlike the billing getters that pass
            // their bounds through Fecha.
            st.setTimestamp(1, new Timestamp(ini.getTimeInMillis()));
            st.setTimestamp(2, new Timestamp(fin.getTimeInMillis()));
            if (idTerceroDeposito > 0) {
                st.setLong(3, idTerceroDeposito);
            }
            System.out.println(sql);
            // The result set is closed by try-with-resources before the finally block closes the
            // statement.
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ExpedicionTransporte d = new ExpedicionTransporte();
                    // The Tercero attached to each expedition is a fresh object carrying only the
                    // id and razon_social read from this row.
                    d.setIdTercero(new Tercero());
                    d.getIdTercero().setIdTercero(rs.getInt("idTercero"));
                    d.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    d.setFecha(rs.getTimestamp("fecha_cierre"));
                    d.setFechaEnvio(rs.getTimestamp("fechaEnvio"));
                    d.setIdExpedicion(rs.getString("idExpedicion"));
                    d.setIdentificacionCliente(rs.getString("identificacion"));
                    d.setCodCliente(rs.getString("cod_cliente"));
                    d.setNumLineas(rs.getInt("lineas"));
                    d.setNumArticulos(rs.getInt("articulos"));
                    d.setBultos(rs.getInt("bultos"));
                    // Weights and volumes stay BigDecimal here, keeping the four decimal places
                    // produced by the Round in the query.
                    d.setPesoArticulos(rs.getBigDecimal("pesoArticulos"));
                    d.setPesoContenedores(rs.getBigDecimal("pesoContenedores"));
                    d.setVolumenArticulos(rs.getBigDecimal("volumenArticulos"));
                    d.setVolumenContenedores(rs.getBigDecimal("volumenContenedores"));
                    d.setCantidad(rs.getBigDecimal("unidades"));
                    d.setIdAgenciaTransporteServicio(rs.getString("idAgenciaTransporteServicio"));
                    d.setIdPais(rs.getString("envio_idPais"));
                    d.setCp(rs.getString("envio_codigo_postal"));
                    d.setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
                    d.setIdPedidoSalida(rs.getLong("idPedidoSalida"));
                    d.setSuPedido(rs.getString("su_pedido"));
                    d.setTipoEmbalaje(rs.getString("embalaje"));
                    d.setTracking(rs.getString("tracking"));
                    d.setAgenciaCuentaExterna(rs.getBoolean("cuentaExterna"));
                    // Both select items aliased pesoVolumetricoAgencia are wrapped in ifnull(...,
                    // 0), so this value is never null; pesoVolumetrico is set only when it is
                    // above zero and otherwise keeps whatever the ExpedicionTransporte holds by
                    // default.
                    if (rs.getBigDecimal("pesoVolumetricoAgencia").compareTo(BigDecimal.ZERO) > 0) {
                        d.setPesoVolumetrico(rs.getBigDecimal("pesoVolumetricoAgencia"));
                    }
                    // Comes from the packaging subquery: the first TipoEmbalaje by id tied to an
                    // article of the order's depositor, with largo*alto*ancho*167/1000000 plus
                    // peso/1000 rounded to four places, 0 when the dimensions multiply to 0, and 0
                    // when no such packaging exists. For 40, 30 and 20 with peso 500:
                    // 24000*167/1000000 = 4.008, plus 0.5, gives 4.508.
                    d.setPesoMedioVolumetrico(rs.getBigDecimal("pesoVolumetrico"));
                    d.setMensajeriaServicio(rs.getString("mensajeriaServicio"));
                    d.setNombreAgenciaTransporteServicio(rs.getString("nombreAgenciaTransporteServicio"));
                    d.setCanalPedido(rs.getString("clasificacionPedido"));
                    // Unlike setPesoVolumetrico above, this copies the agency figure even when it
                    // is zero.
                    d.setPesoVolumetricoAgencia(rs.getBigDecimal("pesoVolumetricoAgencia"));
                    d.setTracking(rs.getString("tracking"));
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            // Only the statement is closed; the connection belongs to conf and stays open for
            // later calls.
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve los huecos ocupados por día para un depositante entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @param reservados true para contar solo los huecos reservados
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getHuecosOcupados(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo, boolean reservados) {
        // Each line is one day. valor is chosen by subtipo: 1 and 2 picking, 3 and 4 storage, 5 reverse
        // picking, 6 other, 9 the sum.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        // Declared outside the try so the finally block can close it, and so the catch can print
        // it; it is null there if prepareStatement itself failed.
        PreparedStatement st = null;
        try {
            // The inner query groups by day and the full location key (centro, almacen, zona,
            // calle, seccion, nivel, hueco, subhueco), so a hueco holding several articles counts
            // once per day. The outer query then counts huecos per tipoHueco: 1 goes to picking, 2
            // and 5 to almacenamiento, 6 to picking inverso and any other value to otros. A day
            // with huecos of tipo 1, 1, 5 and 7 gives 2, 1, 0 and 1. fah.idZona>0 leaves out zone
            // 0, which the palet methods read.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,   \n"
                    + "   sum(if(t.tipoHueco=1,1,0)) as huecosPicking,\n"
                    + "   sum(if(t.tipoHueco=2 or t.tipoHueco=5,1,0)) as huecosAlmacenamiento,\n"
                    + "    sum(if(t.tipoHueco=6,1,0)) as huecosPickingInverso,\n"
                    + "    sum(if(t.tipoHueco!=1 and t.tipoHueco!=2 and t.tipoHueco!=5 and t.tipoHueco!=6,1,0)) as otrosHuecos\n"
                    + "	from(\n"
                    + "	select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,h.tipoHueco\n"
                    + "	from Dias d \n"
                    + "	inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + (reservados ? " inner join HuecoArticuloReservado har on fah.idcentro=har.idcentro and fah.idAlmacen=har.idalmacen and fah.idzona=har.idzona and fah.idcalle=har.idcalle and fah.idseccion=har.idseccion and fah.idNivel=har.idNivel and fah.idhueco=har.idhueco and fah.idSubhueco=har.idsubhueco\n" : "")
                    + " inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "	inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "	where d.fecha between ? and ? and a.idTerceroDeposito=? and fah.idZona>0\n"
                    + "	group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco) as t\n"
                    + "	group by t.fecha;");

            // The bounds filter Dias.fecha, and Dias is inner-joined to the daily photo, so a day
            // with no matching occupied hueco produces no line at all rather than a line with
            // zeros.
            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            // Filters by the article's idTerceroDeposito, so a hueco counts for the depositor
            // owning the stored article.
            st.setLong(3, idTercero);
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    d.setPicking(rs.getDouble("huecosPicking"));
                    d.setAlmacenamiento(rs.getDouble("huecosAlmacenamiento"));
                    d.setPickingInverso(rs.getDouble("huecosPickingInverso"));
                    d.setOtros(rs.getDouble("otrosHuecos"));
                    // For a subtipo not listed, valor is left untouched by this method.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 1:
                        case 2:
                            d.setValor(d.getPicking());
                            break;
                        case 3:
                        case 4:
                            d.setValor(d.getAlmacenamiento());
                            break;
                        case 5:
                            d.setValor(d.getPickingInverso());
                            break;
                        case 6:
                            d.setValor(d.getOtros());
                            break;
                        case 9:
                            // Subtipo 9 adds all four counts, so 2, 1, 0 and 1 give a valor of 4.
                            d.setValor(d.getPicking() + d.getAlmacenamiento() + d.getPickingInverso() + d.getOtros());
                            break;
                    }
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve los huecos ocupados por día para un depositante y una tipología de hueco entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @param reservados true para contar solo los huecos reservados
     * @param idHuecoTipologia código de la tipología del hueco
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getHuecosOcupadosPorTipologiaHueco(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo, boolean reservados, long idHuecoTipologia) {
        // Same result shape as getHuecosOcupados, restricted to huecos of one tipología and
        // stamped with that tipología as the line id.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // Adds h.idHuecoTipologia=? as a fourth placeholder; the reservados switch works as in
            // getHuecosOcupados, keeping only huecos with a matching HuecoArticuloReservado row
            // when true, and a hueco with several reservation rows still counts once thanks to the
            // inner grouping.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,   \n"
                    + "   sum(if(t.tipoHueco=1,1,0)) as huecosPicking,\n"
                    + "   sum(if(t.tipoHueco=2 or t.tipoHueco=5,1,0)) as huecosAlmacenamiento,\n"
                    + "    sum(if(t.tipoHueco=6,1,0)) as huecosPickingInverso,\n"
                    + "    sum(if(t.tipoHueco!=1 and t.tipoHueco!=2 and t.tipoHueco!=5 and t.tipoHueco!=6,1,0)) as otrosHuecos\n"
                    + "	from(\n"
                    + "	select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,h.tipoHueco\n"
                    + "	from Dias d \n"
                    + "	inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + (reservados ? " inner join HuecoArticuloReservado har on fah.idcentro=har.idcentro and fah.idAlmacen=har.idalmacen and fah.idzona=har.idzona and fah.idcalle=har.idcalle and fah.idseccion=har.idseccion and fah.idNivel=har.idNivel and fah.idhueco=har.idhueco and fah.idSubhueco=har.idsubhueco\n" : "")
                    + " inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "	inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "	left join ArticuloClasificacion ac on a.idArticuloClasificacion=ac.idArticuloClasificacion\n"
                    + "	where d.fecha between ? and ? and a.idTerceroDeposito=? and fah.idZona>0\n"
                    + " and h.idHuecoTipologia=?\n"
                    + "	group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco) as t\n"
                    + "	group by t.fecha;");

            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            st.setLong(3, idTercero);
            // Always bound, so the tipología must be given; 0 simply matches huecos whose
            // tipología column equals 0, not those without one.
            st.setLong(4, idHuecoTipologia);
            System.out.println(st);
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    d.setPicking(rs.getDouble("huecosPicking"));
                    d.setAlmacenamiento(rs.getDouble("huecosAlmacenamiento"));
                    d.setPickingInverso(rs.getDouble("huecosPickingInverso"));
                    d.setOtros(rs.getDouble("otrosHuecos"));
                    // The tipología becomes the line id so that insertaFacturacion, called with
                    // tipo 1, can store it in idHuecoTipologia; it is only stored when above 0.
                    d.setId((int) idHuecoTipologia);
                    // Subtipo 19 adds only picking and almacenamiento, leaving picking inverso and
                    // otros out: 3 picking and 5 storage huecos give 8. Other subtipos leave valor
                    // untouched.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 11:
                            d.setValor(d.getPicking());
                            break;
                        case 13:
                            d.setValor(d.getAlmacenamiento());
                            break;
                        case 19:
                            d.setValor(d.getPicking() + d.getAlmacenamiento());
                            break;
                    }
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve los huecos ocupados por día para un depositante y una clasificación de artículo entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @param idClasificacionArticulo código de la clasificación de artículo
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getHuecosOcupadosClasificacionArticulo(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo, long idClasificacionArticulo) {
        // Counts occupied huecos per day for the articles of one classification, or of no
        // classification when the id is 0.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // With id 0 the filter is a.idArticuloClasificacion is null and no placeholder is
            // added; any other id adds a fourth placeholder. The null branch has no trailing
            // newline, but the next fragment starts with a tab, so the words stay apart.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,   \n"
                    + "   sum(if(t.tipoHueco=1,1,0)) as huecosPicking,\n"
                    + "   sum(if(t.tipoHueco=2 or t.tipoHueco=5,1,0)) as huecosAlmacenamiento,\n"
                    + "    sum(if(t.tipoHueco=6,1,0)) as huecosPickingInverso,\n"
                    + "    sum(if(t.tipoHueco!=1 and t.tipoHueco!=2 and t.tipoHueco!=5 and t.tipoHueco!=6,1,0)) as otrosHuecos\n"
                    + "	from(\n"
                    + "	select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,h.tipoHueco\n"
                    + "	from Dias d \n"
                    + "	inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + " inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "	inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "	left join ArticuloClasificacion ac on a.idArticuloClasificacion=ac.idArticuloClasificacion\n"
                    + "	where d.fecha between ? and ? and a.idTerceroDeposito=? and fah.idZona>0\n"
                    + (idClasificacionArticulo == 0 ? "and a.idArticuloClasificacion is null" : "and a.idArticuloClasificacion=?\n")
                    + "	group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco) as t\n"
                    + "	group by t.fecha;");

            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            st.setLong(3, idTercero);
            // A negative id takes the placeholder branch of the query yet skips this binding, so
            // execution throws an SQLException and an empty list comes back.
            if (idClasificacionArticulo > 0) {
                st.setLong(4, idClasificacionArticulo);
            }
            System.out.println(st);
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    d.setPicking(rs.getDouble("huecosPicking"));
                    d.setAlmacenamiento(rs.getDouble("huecosAlmacenamiento"));
                    d.setPickingInverso(rs.getDouble("huecosPickingInverso"));
                    d.setOtros(rs.getDouble("otrosHuecos"));
                    // The id is copied even when 0; insertaFacturacion only stores ids above 0, so
                    // lines for unclassified articles are written without a classification.
                    d.setId((int) idClasificacionArticulo);
                    // Subtipos 81, 83, 85 and 86 pick picking, almacenamiento, picking inverso and
                    // otros respectively; other values leave valor untouched.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 81:
                            d.setValor(d.getPicking());
                            break;
                        case 83:
                            d.setValor(d.getAlmacenamiento());
                            break;
                        case 85:
                            d.setValor(d.getPickingInverso());
                            break;
                        case 86:
                            d.setValor(d.getOtros());
                            break;
                    }
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve los palets ocupados por día para un depositante entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getPaletsOcupadosEspeciales(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo) {
        // Counts pallets per day in zone 0 locations, split by the hueco code of the location.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // Only zone 0 is read and Hueco is not joined. The inner grouping includes sscc, so
            // each pallet in a location counts once per day; the outer sums count rows whose
            // idHueco is 'PP', 'SS' or 'MM' into playa, suelo and muelle. SSCCs A and B in 'PP'
            // and C in 'MM' give 2, 0 and 1; zone 0 rows with any other idHueco are counted in
            // none of the three.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,   \n"
                    + "   sum(if(t.idHueco='PP',1,0)) as paletsPlaya,\n"
                    + "   sum(if(t.idHueco='SS',1,0)) as paletsSuelo,\n"
                    + "    sum(if(t.idHueco='MM',1,0)) as paletsMuelle\n"
                    + "	from(\n"
                    + "	select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.sscc\n"
                    + "	from Dias d \n"
                    + "	inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + "	inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "	where d.fecha between ? and ? and a.idTerceroDeposito=? and fah.idZona=0\n"
                    + "	group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.sscc) as t\n"
                    + "	group by t.fecha;");

            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            st.setLong(3, idTercero);
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    d.setPlaya(rs.getDouble("paletsPlaya"));
                    d.setSuelo(rs.getDouble("paletsSuelo"));
                    d.setMuelle(rs.getDouble("paletsMuelle"));
                    // Subtipos 20, 21 and 22 take playa, suelo and muelle; other values leave
                    // valor untouched.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 20:
                            d.setValor(d.getPlaya());
                            break;
                        case 21:
                            d.setValor(d.getSuelo());
                            break;
                        case 22:
                            d.setValor(d.getMuelle());
                            break;
                    }
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve los palets ocupados por día para un depositante en una tipología de palet entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idPaletTipologia código de la tipología de palet
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getPaletsOcupadosPorTipologia(GregorianCalendar ini, GregorianCalendar fin, long idTercero, long idPaletTipologia) {
        // Counts pallets per day for one pallet tipología across every zone, with valor set
        // straight from the count regardless of any subtipo.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // Palet is inner-joined by sscc, so photo rows whose sscc has no Palet row are
            // dropped. palets is count(*) over the inner rows, one per location, sscc and
            // tipología, so a pallet counts once per location per day; there is no idZona filter
            // here. A tipología of 0 means is null and adds no placeholder.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,t.idPaletTipologia,count(*) as palets,   \n"
                    + "   sum(if(t.idHueco='PP',1,0)) as paletsPlaya,\n"
                    + "   sum(if(t.idHueco='SS',1,0)) as paletsSuelo,\n"
                    + "    sum(if(t.idHueco='MM',1,0)) as paletsMuelle\n"
                    + "	from(\n"
                    + "	select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.sscc,p.idPaletTipologia\n"
                    + "	from Dias d \n"
                    + "	inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + "	inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "	inner join Palet p on p.sscc=fah.sscc\n"
                    + "	where d.fecha between ? and ? and a.idTerceroDeposito=? "
                    + (idPaletTipologia == 0 ? "and p.idPaletTipologia is null" : "and p.idPaletTipologia=?\n")
                    + "	group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.sscc,p.idPaletTipologia) as t\n"
                    + "	group by t.fecha;");
            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            st.setLong(3, idTercero);
            // Guarded by > 0 while the query text tests == 0, so a negative tipología leaves a
            // placeholder unbound and the query fails into the catch.
            if (idPaletTipologia > 0) {
                st.setLong(4, idPaletTipologia);
            }
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    d.setPlaya(rs.getDouble("paletsPlaya"));
                    d.setSuelo(rs.getDouble("paletsSuelo"));
                    d.setMuelle(rs.getDouble("paletsMuelle"));
                    // Read from the row rather than from the argument; for the null tipología case
                    // getInt returns 0, which insertaFacturacion then treats as no tipología.
                    d.setId(rs.getInt("idPaletTipologia"));
                    // valor is the total count across all locations, not only the 'PP', 'SS' and
                    // 'MM' figures set just above.
                    d.setValor(rs.getDouble("palets"));
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve los huecos (artículos en huecos) ocupados por día para un depositante entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getHuecosArticulosOcupados(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo) {
        // Counts occupied hueco-article pairs per day, split by tipoHueco like getHuecosOcupados.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // Unlike getHuecosOcupados, the inner grouping also includes idArticulo, so a hueco
            // holding two different articles counts twice: a tipo 1 hueco with articles X and Y
            // adds 2 to huecosPicking.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,   \n"
                    + "   sum(if(t.tipoHueco=1,1,0)) as huecosPicking,\n"
                    + "   sum(if(t.tipoHueco=2 or t.tipoHueco=5,1,0)) as huecosAlmacenamiento,\n"
                    + "    sum(if(t.tipoHueco=6,1,0)) as huecosPickingInverso,\n"
                    + "    sum(if(t.tipoHueco!=1 and t.tipoHueco!=2 and t.tipoHueco!=5 and t.tipoHueco!=6,1,0)) as otrosHuecos\n"
                    + "	from(\n"
                    + "     select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,h.tipoHueco, fah.idArticulo\n"
                    + "     from Dias d \n"
                    + "         inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + "         inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "         inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "     where d.fecha between ? and ? and a.idTerceroDeposito=? and fah.idZona>0 \n"
                    + "     group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.idArticulo) as t\n"
                    + "	group by t.fecha;");

            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            st.setLong(3, idTercero);
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    d.setPicking(rs.getDouble("huecosPicking"));
                    d.setAlmacenamiento(rs.getDouble("huecosAlmacenamiento"));
                    d.setPickingInverso(rs.getDouble("huecosPickingInverso"));
                    d.setOtros(rs.getDouble("otrosHuecos"));
                    // Subtipos 31, 33, 35 and 36 take picking, almacenamiento, picking inverso and
                    // otros; other values leave valor untouched.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 31:
                            d.setValor(d.getPicking());
                            break;
                        case 33:
                            d.setValor(d.getAlmacenamiento());
                            break;
                        case 35:
                            d.setValor(d.getPickingInverso());
                            break;
                        case 36:
                            d.setValor(d.getOtros());
                            break;
                    }
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve los artículos diferentes ocupados por día para un depositante entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getArticulosDiferentes(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo) {
        // Counts, per day, how many distinct articles of the depositor are stored in locations
        // present in Hueco, with no zone filter.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // The inner query lists each location-article pair per day and the outer
            // count(distinct idArticulo) collapses them, so an article stored in three huecos
            // counts once: articles X in three huecos and Y in one give 2.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,count(distinct idArticulo) as articulos\n"
                    + "	from(\n"
                    + "	select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.idArticulo\n"
                    + "	from Dias d \n"
                    + "	inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + " inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "	inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "	where d.fecha between ? and ? and a.idTerceroDeposito=?\n"
                    + "	group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.idArticulo) as t\n"
                    + "	group by t.fecha;");

            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            st.setLong(3, idTercero);
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    // valor is the distinct article count; no subtipo choice is made here.
                    d.setValor(rs.getDouble("articulos"));
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve los artículos diferentes ocupados por día de un tipo concreto para un depositante entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @param tipoHueco tipo de hueco
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getArticulosDiferentesPorTipoHueco(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo, int tipoHueco) {
        // Same count as getArticulosDiferentes restricted to huecos of one tipoHueco;
        // calculaConceptoAlmacenaje calls it with 1 for subtipo 61.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // h.tipoHueco=? narrows the inner pairs before counting, so an article held in both a
            // tipo 1 and a tipo 2 hueco counts once when asking for tipo 1.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,count(distinct idArticulo) as articulos\n"
                    + "	from(\n"
                    + "	select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.idArticulo\n"
                    + "	from Dias d \n"
                    + "	inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + " inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "	inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "	where d.fecha between ? and ? and a.idTerceroDeposito=? and h.tipoHueco=?\n"
                    + "	group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.idArticulo) as t\n"
                    + "	group by t.fecha;");

            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            st.setLong(3, idTercero);
            st.setInt(4, tipoHueco);
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    d.setValor(rs.getDouble("articulos"));
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve los artículos diferentes ocupados por día de una clasificación de artículo para un depositante entre dos
     * fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @param idClasificacionArticulo código de clasificacón de artículo
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getArticulosDiferentesClasificacionArticulo(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo, long idClasificacionArticulo) {
        // Counts distinct articles per day for one article classification, or for unclassified
        // articles when the id is 0, and stamps the classification as the line id.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // The classification filter follows the same rule as the other classification getters:
            // 0 becomes is null with no placeholder, any other id adds a fourth placeholder.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,count(distinct idArticulo) as articulos\n"
                    + "	from(\n"
                    + "	select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.idArticulo\n"
                    + "	from Dias d \n"
                    + "	inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + " inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "	inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "	left join ArticuloClasificacion ac on a.idArticuloClasificacion=ac.idArticuloClasificacion\n"
                    + "	where d.fecha between ? and ? and a.idTerceroDeposito=?\n"
                    + (idClasificacionArticulo == 0 ? "and a.idArticuloClasificacion is null" : "and a.idArticuloClasificacion=?\n")
                    + "	group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.idArticulo) as t\n"
                    + "	group by t.fecha;");

            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            st.setLong(3, idTercero);
            // A negative id leaves the placeholder unbound and the query fails into the catch,
            // returning an empty list.
            if (idClasificacionArticulo > 0) {
                st.setLong(4, idClasificacionArticulo);
            }
            System.out.println(st);
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    d.setValor(rs.getDouble("articulos"));
                    // Stored later in idArticuloClasificacion only when above 0, because
                    // calculaConceptoAlmacenaje passes tipo from the configuration to
                    // insertaFacturacion.
                    d.setId((int) idClasificacionArticulo);
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve las unidades almacenadas por día para un depositante entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getUnidadesAlmacenadas(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo) {
        // Sums stored units per day by tipoHueco, for articles that have no TipoEmbalaje row.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // The inner query sums fah.cantidad per location and day, then the outer query adds
            // those sums by tipoHueco group, with the same 1 / 2 and 5 / 6 / rest split as the
            // hueco counts: a tipo 1 hueco holding 10 and 5 units adds 15 to unidadesPicking. The
            // derived table e lists articles owning any TipoEmbalaje row, and the e.idArticulo is
            // null test keeps only articles absent from it.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,   \n"
                    + "   sum(if(t.tipoHueco=1,t.cantidad,0)) as unidadesPicking,\n"
                    + "   sum(if(t.tipoHueco=2 or t.tipoHueco=5,t.cantidad,0)) as unidadesAlmacenamiento,\n"
                    + "    sum(if(t.tipoHueco=6,t.cantidad,0)) as unidadesPickingInverso,\n"
                    + "   sum(if(t.tipoHueco<>1 and t.tipoHueco<>2 and t.tipoHueco<>5 and t.tipoHueco<>6,t.cantidad,0)) as unidadesResto\n"
                    + "	from(\n"
                    + "     select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,sum(fah.cantidad) as cantidad, h.tipoHueco\n"
                    + "     from Dias d \n"
                    + "         inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + "         inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "         inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "         left join (SELECT idArticulo FROM TipoEmbalaje where idArticulo is not null GROUP BY idArticulo ) e ON e.idArticulo = a.idArticulo \n"
                    + "     where d.fecha between ? and ? and a.idTerceroDeposito=? and fah.idZona>0 \n"
                    + "        and e.idArticulo is null \n"
                    + "     group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco) as t\n"
                    + "	group by t.fecha");

            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            st.setLong(3, idTercero);
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    d.setPicking(rs.getDouble("unidadesPicking"));
                    d.setAlmacenamiento(rs.getDouble("unidadesAlmacenamiento"));
                    d.setPickingInverso(rs.getDouble("unidadesPickingInverso"));
                    d.setOtros(rs.getDouble("unidadesResto"));
                    // Subtipos 41, 43, 45 and 46 take picking, almacenamiento, picking inverso and
                    // the rest; other values leave valor untouched.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 41:
                            d.setValor(d.getPicking());
                            break;
                        case 43:
                            d.setValor(d.getAlmacenamiento());
                            break;
                        case 45:
                            d.setValor(d.getPickingInverso());
                            break;
                        case 46:
                            d.setValor(d.getOtros());
                            break;
                    }
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve las unidades almacenadas de palets por día para un depositante entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getUnidadesAlmacenadasEspeciales(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo) {
        // Sums stored units per day in zone 0 locations by hueco code, again only for articles
        // without any TipoEmbalaje row.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // Unlike getPaletsOcupadosEspeciales, this joins Hueco, so zone 0 photo rows need a
            // matching Hueco to count. Quantities are summed per location first and then added
            // into playa, suelo or muelle by idHueco 'PP', 'SS' or 'MM'; locations with any other
            // code add to none of them.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,   \n"
                    + "   sum(if(t.idHueco='PP',t.cantidad,0)) as paletsPlaya,\n"
                    + "   sum(if(t.idHueco='SS',t.cantidad,0)) as paletsSuelo,\n"
                    + "   sum(if(t.idHueco='MM',t.cantidad,0)) as paletsMuelle\n"
                    + "	from(\n"
                    + "     select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,sum(fah.cantidad) as cantidad, h.tipoHueco\n"
                    + "     from Dias d \n"
                    + "         inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + "         inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "         inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "         left join (SELECT idArticulo FROM TipoEmbalaje where idArticulo is not null GROUP BY idArticulo ) e ON e.idArticulo = a.idArticulo \n"
                    + "     where d.fecha between ? and ? and a.idTerceroDeposito=? and fah.idZona=0\n"
                    + "       and e.idArticulo is null \n"
                    + "     group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco) as t\n"
                    + "	group by t.fecha");

            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            st.setLong(3, idTercero);
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    d.setPlaya(rs.getDouble("paletsPlaya"));
                    d.setSuelo(rs.getDouble("paletsSuelo"));
                    d.setMuelle(rs.getDouble("paletsMuelle"));
                    // Subtipos 47, 48 and 49 take playa, suelo and muelle; other values leave
                    // valor untouched.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 47:
                            d.setValor(d.getPlaya());
                            break;
                        case 48:
                            d.setValor(d.getSuelo());
                            break;
                        case 49:
                            d.setValor(d.getMuelle());
                            break;
                    }
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve las unidades almacenadas de una clasificación de artículo por día para un depositante entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @param idClasificacionArticulo código de la clasificación de artículo
     * @return lista de objetos con el id en caso de buscar por tipología de hueco o clasificacion de artículo, la fecha
     * y la cantidad en el resto de casos
     */
    public List<FacturacionDepositoLinea> getUnidadesAlmacenadasClasificacionArticulo(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo,
            long idClasificacionArticulo) {
        // Sums stored units by tipoHueco for one article classification, or for unclassified
        // articles when the id is 0, with the same TipoEmbalaje exclusion as
        // getUnidadesAlmacenadas.
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // The classification text is appended after the e.idArticulo is null test; with id 0
            // it adds no placeholder, otherwise a fourth one.
            st = conf.getConexion().getConexion().prepareStatement("select t.fecha,   \n"
                    + "   sum(if(t.tipoHueco=1,t.cantidad,0)) as unidadesPicking,\n"
                    + "   sum(if(t.tipoHueco=2 or t.tipoHueco=5,t.cantidad,0)) as unidadesAlmacenamiento,\n"
                    + "    sum(if(t.tipoHueco=6,t.cantidad,0)) as unidadesPickingInverso,\n"
                    + "   sum(if(t.tipoHueco<>1 and t.tipoHueco<>2 and t.tipoHueco<>5 and t.tipoHueco<>6,t.cantidad,0)) as unidadesResto\n"
                    + "	from(\n"
                    + "     select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,sum(fah.cantidad) as cantidad, h.tipoHueco\n"
                    + "     from Dias d \n"
                    + "         inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + "         inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "         inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "         left join (SELECT idArticulo FROM TipoEmbalaje where idArticulo is not null GROUP BY idArticulo ) e ON e.idArticulo = a.idArticulo \n"
                    + "     where d.fecha between ? and ? and a.idTerceroDeposito=? and fah.idZona>0 \n"
                    + "        and e.idArticulo is null \n"
                    + (idClasificacionArticulo == 0 ? "and a.idArticuloClasificacion is null" : "and a.idArticuloClasificacion=?\n")
                    + "     group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco) as t\n"
                    + "	group by t.fecha");

            st.setDate(1, new java.sql.Date(ini.getTimeInMillis()));
            st.setDate(2, new java.sql.Date(fin.getTimeInMillis()));
            st.setLong(3, idTercero);
            // Guarded by > 0 while the query tests == 0, so a negative id leaves a placeholder
            // unbound and the query fails into the catch.
            if (idClasificacionArticulo > 0) {
                st.setLong(4, idClasificacionArticulo);
            }
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea d = new FacturacionDepositoLinea();
                    d.setFecha(rs.getDate("fecha"));
                    d.setPicking(rs.getDouble("unidadesPicking"));
                    d.setAlmacenamiento(rs.getDouble("unidadesAlmacenamiento"));
                    d.setPickingInverso(rs.getDouble("unidadesPickingInverso"));
                    d.setOtros(rs.getDouble("unidadesResto"));
                    d.setId((int) idClasificacionArticulo);
                    // Subtipo 50 totals the four groups, so 10 picking, 20 storage, 0 reverse
                    // picking and 5 other units give 35; 51, 53, 55 and 56 take one group each.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 50:
                            d.setValor(d.getPicking() + d.getAlmacenamiento() + d.getPickingInverso() + d.getOtros());
                            break;
                        case 51:
                            d.setValor(d.getPicking());
                            break;
                        case 53:
                            d.setValor(d.getAlmacenamiento());
                            break;
                        case 55:
                            d.setValor(d.getPickingInverso());
                            break;
                        case 56:
                            d.setValor(d.getOtros());
                            break;
                    }
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve las unidades de entradas de un tipo de admisión por día y cliente entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param tipoAdmision código de tipo de admisión
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @return lista con los valores por día
     */
    public List<FacturacionDepositoLineam> getEntradasUnidades(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int tipoAdmision, int idFacturacionDepositoConceptoSubtipo) {
        // Holds one line per creation day of the movements, filled from the admission query below.
        List<FacturacionDepositoLineam> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // Reads movements of idTipoMvto 2 belonging to admissions in estado 3 of the given
            // tipo whose fechaEstado lies in the range, for articles of the depositor. Grouping is
            // by the date of m.fecha_creacion, so a day key follows the movement's creation date,
            // not the admission's fechaEstado. unidades, cajas and palets add MovimientoDatosAdic
            // values, treating a missing row as 0.
            st = conf.getConexion().getConexion().prepareStatement("select date(m.fecha_creacion) as fecha, \n"
                    + "count(distinct dest_sscc) as numeroSSCC,\n"
                    + "count(distinct m.idArticulo) as articulos,\n"
                    + "sum(unidad1) as cantidad,\n"
                    + "sum(ifnull(mda.unidades,0)) as unidades,\n"
                    + "sum(ifnull(mda.cajas,0)) as cajas,\n"
                    + "sum(ifnull(mda.palet,0)) as palets,\n"
                    + "if(ifnull(c.conversion,0)=0,0, ceil(if(c.conversion='*',sum(m.unidad1)*c.conversion,sum(m.unidad1) /c.conversion))) as cantidadPalets,\n"
                    + "if(ifnull(c2.conversion,0)=0,0, ceil(if(c.conversion='*',sum(m.unidad1)*c2.conversion,sum(m.unidad1)/c2.conversion))) as cantidadCajas\n"
                    + "from Admision ad\n"
                    + "inner join DocumentoMovimiento dm on dm.idAdmision=ad.idAdmision\n"
                    + "inner join Movimiento m on m.idDocumentoMovimiento=dm.idDocumentoMovimiento\n"
                    + "inner join Articulo a on a.idArticulo=m.idArticulo\n"
                    + "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=1 group by au.idArticulo) as c on a.idArticulo=c.idArticulo\n"
                    + "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=2 group by au.idArticulo) as c2 on a.idArticulo=c2.idArticulo\n"
                    + "left join MovimientoDatosAdic mda on m.idMovimiento=mda.idMovimiento \n"
                    + "where ad.fechaEstado between ? and ?  and a.idTerceroDeposito=? and m.idTipoMvto=2 and ad.estado=3  and ad.idTipoAdmision=?\n"
                    + "group by 1");
            // The bounds go through Fecha.fechaIni and Fecha.fechaFin, so the last day is whole.
            st.setTimestamp(1, new java.sql.Timestamp(Fecha.fechaIni(ini).getTimeInMillis()));
            st.setTimestamp(2, new java.sql.Timestamp(Fecha.fechaFin(fin).getTimeInMillis()));
            // Filters by the article's idTerceroDeposito, whereas getEntradas filters by the
            // admission's own idTercero.
            st.setLong(3, idTercero);
            st.setInt(4, tipoAdmision);

            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLineam d = new FacturacionDepositoLineam();
                    d.setFecha(rs.getDate("fecha"));
                    // The counts are read as int and the unit sum as double; the conversion
                    // columns cantidadPalets and cantidadCajas are only read for subtipos 8 and 9.
                    d.setNumeroSSCC(rs.getInt("numeroSSCC"));
                    d.setArticulos(rs.getInt("articulos"));
                    d.setCantidad(rs.getDouble("cantidad"));
                    d.setUnidades(rs.getInt("unidades"));
                    d.setCajas(rs.getInt("cajas"));
                    d.setPalets(rs.getInt("palets"));
                    // Subtipo 1 is absent here because calculaConceptoEntrada sends it to
                    // getEntradas instead; values outside 2 to 9 leave valor untouched.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 2:
                            d.setValor(d.getNumeroSSCC());
                            break;
                        case 3:
                            d.setValor(d.getArticulos());
                            break;
                        case 4:
                            d.setValor(d.getUnidades());
                            break;
                        case 5:
                            d.setValor(d.getCajas());
                            break;
                        case 6:
                            d.setValor(d.getPalets());
                            break;
                        case 7:
                            d.setValor(d.getCantidad());
                            break;
                        case 8:
                            d.setValor(rs.getDouble("cantidadPalets"));
                            break;
                        case 9:
                            d.setValor(rs.getDouble("cantidadCajas"));
                            break;
                    }
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve las unidades de entradas de una clasificación de artículo por día y cliente entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param tipoAdmision código de tipo de admisión
     * @param idFacturacionDepositoConceptoSubtipo tipo de concepto de facturación
     * @param idClasificacionArticulo código de clasificación del artículo
     * @return lista con los valores por día
     */
    public List<FacturacionDepositoLineam> getEntradasUnidadesClasificacionArticulo(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int tipoAdmision, int idFacturacionDepositoConceptoSubtipo, long idClasificacionArticulo) {
        // Same figures as getEntradasUnidades for the articles of one classification, or for
        // unclassified articles when the id is 0, stamped with the classification as the line id.
        List<FacturacionDepositoLineam> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // The classification text adds a fifth placeholder unless the id is 0, in which case
            // it tests is null.
            st = conf.getConexion().getConexion().prepareStatement("select date(m.fecha_creacion) as fecha, \n"
                    + "count(distinct dest_sscc) as numeroSSCC,\n"
                    + "count(distinct m.idArticulo) as articulos,\n"
                    + "sum(unidad1) as cantidad,\n"
                    + "sum(ifnull(mda.unidades,0)) as unidades,\n"
                    + "sum(ifnull(mda.cajas,0)) as cajas,\n"
                    + "sum(ifnull(mda.palet,0)) as palets,\n"
                    + "if(ifnull(c.conversion,0)=0,0, ceil(if(c.conversion='*',sum(m.unidad1)*c.conversion,sum(m.unidad1) /c.conversion))) as cantidadPalets,\n"
                    + "if(ifnull(c2.conversion,0)=0,0, ceil(if(c.conversion='*',sum(m.unidad1)*c2.conversion,sum(m.unidad1)/c2.conversion))) as cantidadCajas\n"
                    + "from Admision ad\n"
                    + "inner join DocumentoMovimiento dm on dm.idAdmision=ad.idAdmision\n"
                    + "inner join Movimiento m on m.idDocumentoMovimiento=dm.idDocumentoMovimiento\n"
                    + "inner join Articulo a on a.idArticulo=m.idArticulo\n"
                    + "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=1 group by au.idArticulo) as c on a.idArticulo=c.idArticulo\n"
                    + "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=2 group by au.idArticulo) as c2 on a.idArticulo=c2.idArticulo\n"
                    + "left join MovimientoDatosAdic mda on m.idMovimiento=mda.idMovimiento \n"
                    + "where ad.fechaEstado between ? and ?  and a.idTerceroDeposito=? and m.idTipoMvto=2 and ad.estado=3  and ad.idTipoAdmision=?\n"
                    + (idClasificacionArticulo == 0 ? "and a.idArticuloClasificacion is null\n" : "and a.idArticuloClasificacion=?\n")
                    + "group by 1");
            st.setTimestamp(1, new java.sql.Timestamp(Fecha.fechaIni(ini).getTimeInMillis()));
            st.setTimestamp(2, new java.sql.Timestamp(Fecha.fechaFin(fin).getTimeInMillis()));
            st.setLong(3, idTercero);
            st.setInt(4, tipoAdmision);
            // A negative id keeps the fifth placeholder in the query but skips this binding, so
            // execution fails into the catch.
            if (idClasificacionArticulo > 0) {
                st.setLong(5, idClasificacionArticulo);
            }

            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLineam d = new FacturacionDepositoLineam();
                    d.setFecha(rs.getDate("fecha"));
                    d.setNumeroSSCC(rs.getInt("numeroSSCC"));
                    d.setArticulos(rs.getInt("articulos"));
                    d.setCantidad(rs.getDouble("cantidad"));
                    d.setUnidades(rs.getInt("unidades"));
                    d.setCajas(rs.getInt("cajas"));
                    d.setPalets(rs.getInt("palets"));
                    // The id is copied onto the line, but insertaFacturacionm ignores line ids and
                    // stores only the id it is given when tipo is 4.
                    d.setId((int) idClasificacionArticulo);
                    // Subtipos 52 to 59 mirror 2 to 9 of getEntradasUnidades;
                    // calculaConceptoEntrada only routes 57 here.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 52:
                            d.setValor(d.getNumeroSSCC());
                            break;
                        case 53:
                            d.setValor(d.getArticulos());
                            break;
                        case 54:
                            d.setValor(d.getUnidades());
                            break;
                        case 55:
                            d.setValor(d.getCajas());
                            break;
                        case 56:
                            d.setValor(d.getPalets());
                            break;
                        case 57:
                            d.setValor(d.getCantidad());
                            break;
                        case 58:
                            d.setValor(rs.getDouble("cantidadPalets"));
                            break;
                        case 59:
                            d.setValor(rs.getDouble("cantidadCajas"));
                            break;
                    }
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Devuelve las admisiones por día entre dos fechas
     *
     * @param ini fecha de inicio
     * @param fin fecha de fin
     * @param idTercero código del depositante
     * @param tipoAdmision código de tipo de admisión
     * @return lista con el número de admisiones por día
     */
    public List<FacturacionDepositoLineam> getEntradas(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int tipoAdmision) {
        // Counts finished admissions per day, with valor equal to that count.
        List<FacturacionDepositoLineam> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // Only admissions in estado 3 of the given tipo count, filtered by the admission's
            // idTercero, and they are grouped by the date of fechaEstado.
            st = conf.getConexion().getConexion().prepareStatement("select date(ad.fechaEstado) as fecha, \n"
                    + "count(*) as admisiones\n"
                    + "from Admision ad \n"
                    + "where ad.fechaEstado between ? and ? and ad.idTercero=? and ad.idTipoAdmision=? and ad.estado=3 \n"
                    + "group by 1");
            st.setTimestamp(1, new java.sql.Timestamp(Fecha.fechaIni(ini).getTimeInMillis()));
            st.setTimestamp(2, new java.sql.Timestamp(Fecha.fechaFin(fin).getTimeInMillis()));
            st.setLong(3, idTercero);
            st.setInt(4, tipoAdmision);

            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLineam d = new FacturacionDepositoLineam();
                    d.setFecha(rs.getDate("fecha"));
                    d.setCantidad(rs.getDouble("admisiones"));
                    // The count is kept in both cantidad and valor, so insertaFacturacionm writes
                    // it as the billed quantity.
                    d.setValor(d.getCantidad());
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Aggregates closed expeditions per day of fecha_cierre for one depositor. With tipo 4 the
     * order classification id filters the orders: id above 0 keeps that classification, 0 or below
     * keeps orders with none; any other tipo applies no classification filter.
     */
    public List<FacturacionDepositoLineam> getExpedicionesUnidades(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int idFacturacionDepositoConceptoSubtipo, long tipo, long id) {
        List<FacturacionDepositoLineam> l = new ArrayList<>();

        PreparedStatement st = null;
        try {
            // articulos counts distinct expedition and article pairs, so one article shipped in
            // two expeditions on the same day counts 2. expediciones and numeroSSCC count distinct
            // expeditions and container SSCCs.
            st = conf.getConexion().getConexion().prepareStatement("select \n"
                    + "date(e.fecha_cierre) as fecha,\n"
                    + "count(distinct(e.idExpedicion)) as expediciones, \n"
                    + "count(distinct(ec.sscc)) as numeroSSCC, \n"
                    + "count(distinct(concat(el.idExpedicion,'|#',el.idArticulo))) as articulos, \n"
                    + "sum(el.unidad1) as unidades,\n"
                    + "if(ifnull(c.conversion,0)=0,0, ceil(if(c.conversion='*',sum(el.unidad1)*c.conversion,sum(el.unidad1) /c.conversion))) as cantidadPalets,\n"
                    + "if(ifnull(c2.conversion,0)=0,0, ceil(if(c.conversion='*',sum(el.unidad1)*c2.conversion,sum(el.unidad1)/c2.conversion))) as cantidadCajas,\n"
                    + "sum(a.pesoBruto) as pesoArticulos,\n"
                    + "sum(ec.pesofinal) as pesoContenedores,\n"
                    + "sum(a.volumen) as volumenArticulos,\n"
                    + "sum(ec.volumen) as volumenContenedores\n"
                    + "from Expedicion e\n"
                    + "inner join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida\n"
                    + "inner join ExpedicionLinea el on e.idExpedicion=el.idExpedicion\n"
                    + "inner join ExpedicionContenedor ec on el.sscc=ec.sscc\n"
                    + "inner join Articulo a on el.idArticulo=a.idArticulo\n"
                    + "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=1 group by au.idArticulo) as c on a.idArticulo=c.idArticulo\n"
                    + "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=2 group by au.idArticulo) as c2 on a.idArticulo=c2.idArticulo\n"
                    + "where e.estado=1 and e.fecha_cierre between ? and ? and ps.idTercero=? \n"
                    + (tipo == 4 && id <= 0 ? " and ps.idPedidoSalidaClasificacion is null" : "")
                    + (tipo == 4 && id > 0 ? " and ps.idPedidoSalidaClasificacion = " + id : "")
                    + " group by 1");
            // Unlike getExpediciones, the bounds pass through Fecha.fechaIni and Fecha.fechaFin
            // before being bound.
            st.setTimestamp(1, new java.sql.Timestamp(Fecha.fechaIni(ini).getTimeInMillis()));
            st.setTimestamp(2, new java.sql.Timestamp(Fecha.fechaFin(fin).getTimeInMillis()));
            st.setLong(3, idTercero);

            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLineam d = new FacturacionDepositoLineam();
                    d.setFecha(rs.getDate("fecha"));
                    d.setAdmisionesExpediones(rs.getInt("expediciones"));
                    d.setNumeroSSCC(rs.getInt("numeroSSCC"));
                    d.setArticulos(rs.getInt("articulos"));
                    d.setUnidades(rs.getInt("unidades"));
                    d.setPesoArticulos(rs.getDouble("pesoArticulos"));
                    d.setPesoContenedores(rs.getDouble("pesoContenedores"));
                    d.setVolumenArticulos(rs.getDouble("volumenArticulos"));
                    d.setVolumenContenedores(rs.getDouble("volumenContenedores"));
                    // cajas and palets hold the computed cantidadCajas and cantidadPalets columns,
                    // read as int.
                    d.setCajas(rs.getInt("cantidadCajas"));
                    d.setPalets(rs.getInt("cantidadPalets"));
                    // calculaConceptoSalida sends subtipos 1, 2, 4 and 5 here; 8 and 9 are mapped
                    // but not routed by it, and other values leave valor untouched.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 1:
                            d.setValor(d.getAdmisionesExpediones());
                            break;
                        case 2:
                            d.setValor(d.getNumeroSSCC());
                            break;
                        case 4:
                            d.setValor(d.getArticulos());
                            break;
                        case 5:
                            d.setValor(d.getUnidades());
                            break;
                        case 8:
                            d.setValor(d.getPalets());
                            break;
                        case 9:
                            d.setValor(d.getCajas());
                            break;
                    }
                    l.add(d);
                }
            }

        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return l;
    }

    /**
     * Lists the manual extra charges of one depositor and concept dated within the range, each
     * with its own id, value and price.
     */
    public List<FacturacionDepositoLinea> getFacturacionAdicional(GregorianCalendar ini, GregorianCalendar fin, long idTercero, long idFacturacionDepositoConcepto) {
        List<FacturacionDepositoLinea> l = new ArrayList<>();

        // The statement is opened in try-with-resources, so unlike most getters it needs no
        // finally block.
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT FAD.idFacturacionDepositoAdicional,FAD.fecha,FDC.idFacturacionDepositoConceptoTipo,FDC.idFacturacionDepositoConceptoSubtipo,FAD.valor,ifnull(FAD.precio,0) as precio,FAD.observaciones\n"
                + "FROM FacturacionDepositoAdicional FAD\n"
                + "LEFT JOIN FacturacionDepositoConcepto FDC on FDC.idFacturacionDepositoConcepto = FAD.idFacturacionDepositoConcepto\n"
                + "WHERE FAD.fecha between ? AND ? AND FAD.idTercero = ? and FAD.idFacturacionDepositoConcepto=?")) {
            st.setTimestamp(1, new Timestamp(Fecha.fechaIni(ini).getTimeInMillis()));
            st.setTimestamp(2, new Timestamp(Fecha.fechaIni(fin).getTimeInMillis()));
            st.setLong(3, idTercero);
            st.setLong(4, idFacturacionDepositoConcepto);
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLinea f = new FacturacionDepositoLinea();
                    f.setConcepto(new FacturacionDepositoConceptoSubtipo());
                    // The concept is a left join, so for a charge without a matching
                    // FacturacionDepositoConcepto row both getShort calls return 0 and the key
                    // becomes tipo 0, subtipo 0.
                    f.getConcepto().setFacturacionDepositoConceptoSubtipoPK(new FacturacionDepositoConceptoSubtipoPK(rs.getShort("idFacturacionDepositoConceptoTipo"), rs.getShort("idFacturacionDepositoConceptoSubtipo")));
                    f.setFecha(rs.getDate("fecha"));
                    // The charge's own id is kept as the line id, which
                    // insertaFacturacionAdicional stores as idFacturacionDepositoAdicional.
                    f.setId(rs.getInt("idFacturacionDepositoAdicional"));
                    f.setValor(rs.getDouble("valor"));
                    // precio comes from ifnull(FAD.precio, 0), so it is 0 rather than null when no
                    // price was recorded.
                    f.setPrecio(rs.getBigDecimal("precio"));
                    l.add(f);
                }
            }
        } catch (SQLException ex) {
            // Only the message is printed; the statement is not available here because it belongs
            // to the try-with-resources header.
            System.err.println(ex.getMessage());
        }
        return l;
    }

    public void calculaFacturacion(GregorianCalendar ini, GregorianCalendar fin) {
        // Two statements are held at once: std for the delete and st for the concept list, each
        // closed in the finally block.
        PreparedStatement st = null, std = null;
        try {
            // Before recalculating, removes the range's rows that have not been synchronised yet,
            // so re-running the same period does not duplicate them. Rows that already have
            // fechaSincronizacion are kept and are not recalculated away.
            std = conf.getConexion().getConexion().prepareStatement("delete from FacturacionDeposito where fechaSincronizacion is null and fecha between ? and ?");
            std.setTimestamp(1, new Timestamp(Fecha.fechaIni(ini).getTimeInMillis()));
            std.setTimestamp(2, new Timestamp(Fecha.fechaFin(fin).getTimeInMillis()));
            System.out.println(std);
            std.execute();
            // Lists every configured concept per depositor with its subtipo. FDT.tipo comes back
            // as id, the tipología or classification key for concepts that use one, and the
            // subtipo's ST.tipo comes back as tipo, or -1 when null. Sorting by idTercero and
            // orden processes each depositor's concepts together in their configured order.
            String sql = "SELECT FDT.idFacturacionDepositoConceptoTipo, FDT.idFacturacionDepositoConceptoSubtipo, FDT.idTercero, \n"
                    + "     FDT.tipo as id, FDT.orden, FDT.precio, ifnull(ST.tipo,-1) as tipo\n"
                    + " FROM FacturacionDepositoTercero FDT \n"
                    + "	INNER JOIN FacturacionDepositoConceptoSubtipo ST ON ST.idFacturacionDepositoConceptoTipo = FDT.idFacturacionDepositoConceptoTipo and\n"
                    + "                                                        ST.idFacturacionDepositoConceptoSubtipo = FDT.idFacturacionDepositoConceptoSubtipo\n"
                    + " ORDER BY FDT.idTercero, FDT.orden, FDT.idFacturacionDepositoConceptoTipo, FDT.idFacturacionDepositoConceptoSubtipo, tipo";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            System.out.println(st);

            // Each configuration row is calculated and inserted while this result set is still
            // open, on the same connection.
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Passes the row's price unchanged, so every line a concept produces is
                    // written with the configured price, except additional charges, which carry
                    // their own.
                    calculaConcepto(ini, fin, rs.getInt("idTercero"), rs.getInt("idFacturacionDepositoConceptoTipo"), rs.getInt("idFacturacionDepositoConceptoSubtipo"), rs.getLong("tipo"), rs.getBigDecimal("precio"), rs.getLong("id"));
                }
            }
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(st);
        } finally {
            // Closed separately from st so a failure closing one does not skip closing the other.
            if (std != null) {
                try {
                    std.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Routes one configured concept by its tipo: 0 to additional charges, 1 to storage, 2 and 4 to
     * entries with admission tipo 4 and 5 respectively, 3 to exits. Any other tipo produces
     * nothing. For example, tipo 4 with subtipo 3 ends in getEntradasUnidades with tipoAdmision 5
     * and valor taken from the article count.
     */
    private void calculaConcepto(GregorianCalendar ini, GregorianCalendar fin, int idTercero, int idFacturacionDepositoConceptoTipo, int idFacturacionDepositoConceptoSubtipo, long tipo, BigDecimal precio, long id) {
        System.out.println(idTercero + " " + idFacturacionDepositoConceptoTipo + " " + idFacturacionDepositoConceptoSubtipo + " " + tipo + " precio " + precio);
        switch (idFacturacionDepositoConceptoTipo) {
            case 0:
                calculaConceptoAdicional(ini, fin, idTercero, id);
                break;
            case 1:
                calculaConceptoAlmacenaje(ini, fin, idTercero, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio, id);
                break;
            case 2:
                calculaConceptoEntrada(ini, fin, idTercero, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, 4, precio, id);
                break;
            case 3:
                calculaConceptoSalida(ini, fin, idTercero, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio, id);
                break;
            case 4:
                calculaConceptoEntrada(ini, fin, idTercero, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, 5, precio, id);
                break;
        }
    }

    /**
     * For additional charges the configured id is the FacturacionDepositoConcepto key, and each
     * charge found is inserted with its own price rather than the configured one.
     */
    private void calculaConceptoAdicional(GregorianCalendar ini, GregorianCalendar fin, int idTercero, long idFacturacionDepositoConcepto) {
        List<FacturacionDepositoLinea> l = getFacturacionAdicional(ini, fin, idTercero, idFacturacionDepositoConcepto);
        insertaFacturacionAdicional(idTercero, l);
    }

    /**
     * Maps a storage subtipo to the getter that computes it; each branch inserts the returned
     * lines with the configured tipo and price, and a subtipo not listed inserts nothing.
     */
    private void calculaConceptoAlmacenaje(GregorianCalendar ini, GregorianCalendar fin, int idTercero, int idFacturacionDepositoConceptoTipo, int idFacturacionDepositoConceptoSubtipo, long tipo, BigDecimal precio, long id) {
        List<FacturacionDepositoLinea> l;
        switch (idFacturacionDepositoConceptoSubtipo) {
            case 1:
            case 3:
            case 5:
            case 6:                //Huecos
                // reservados false counts every occupied hueco.
                l = getHuecosOcupados(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo, false);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            // Subtipos 2 and 4 count only reserved huecos, as picking and storage respectively.
            case 2:
            case 4:
                l = getHuecosOcupados(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo, true);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            case 11:       //Huecos por Tipologia
            case 13:
            case 19:
                // The configured id is the hueco tipología; with tipo 1 in the configuration,
                // insertaFacturacion stores it in idHuecoTipologia.
                l = getHuecosOcupadosPorTipologiaHueco(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo, false, id);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            case 20:       //Palets ocupados en tipologias especiales --> Huecos especiales
            case 21:
            case 22:
                l = getPaletsOcupadosEspeciales(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            case 29:       //Palets ocupados por tipologia de palet
                // The configured id is the pallet tipología, 0 meaning pallets without one; valor
                // is the total pallet count.
                l = getPaletsOcupadosPorTipologia(ini, fin, idTercero, id);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            case 31:
            case 33:
            case 35:
            case 36:                //Huecos ocupados por artículo
                l = getHuecosArticulosOcupados(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            case 41:
            case 43:
            case 45:
            case 46:                //Unidades Almacenadas
                // Only articles without a TipoEmbalaje row contribute units in this group and the
                // next two.
                l = getUnidadesAlmacenadas(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            case 47:
            case 48:
            case 49:                //Unidades Almacenadas para tipologias especiales --> zonas especiales
                l = getUnidadesAlmacenadasEspeciales(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            case 50:
            case 51:
            case 53:
            case 55:
            case 56:                //Unidades Almacenadas por clasificacion de articulos
                // The configured id is the article classification, 0 for unclassified articles.
                l = getUnidadesAlmacenadasClasificacionArticulo(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo, id);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            case 60:                //Artículos diferentes
                l = getArticulosDiferentes(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            case 61:                //Artículos diferentes por tipo hueco
                // Hueco tipo 1 is fixed here; the configured id is not used.
                l = getArticulosDiferentesPorTipoHueco(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo, 1);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            case 63:                //Artículos diferentes por clasificacion articulo
                l = getArticulosDiferentesClasificacionArticulo(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo, id);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
            case 81:              //Huecos ocupados por clasificacion de articulo
            case 83:
            case 85:
            case 86:
                l = getHuecosOcupadosClasificacionArticulo(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo, id);
                insertaFacturacion(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio);
                break;
        }
    }

    /**
     * Maps an entry subtipo to its getter; tipoAdmision is 4 or 5 depending on the concept tipo
     * chosen by calculaConcepto.
     */
    private void calculaConceptoEntrada(GregorianCalendar ini, GregorianCalendar fin, int idTercero, int idFacturacionDepositoConceptoTipo, int idFacturacionDepositoConceptoSubtipo, long tipo, int tipoAdmision, BigDecimal precio, long id) {
        List<FacturacionDepositoLineam> l;
        switch (idFacturacionDepositoConceptoSubtipo) {
            case 1:
                l = getEntradas(ini, fin, idTercero, tipoAdmision);
                // tipo -1 and id 0 mean insertaFacturacionm writes no order classification.
                insertaFacturacionm(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, -1, precio, 0);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                l = getEntradasUnidades(ini, fin, idTercero, tipoAdmision, idFacturacionDepositoConceptoSubtipo);
                insertaFacturacionm(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, -1, precio, 0);
                break;
            case 57:               //unidades por clasificacion articulo
                l = getEntradasUnidadesClasificacionArticulo(ini, fin, idTercero, tipoAdmision, idFacturacionDepositoConceptoSubtipo, id);
                // Here tipo and id go through, but insertaFacturacionm only uses id when tipo is 4
                // and id is above 0.
                insertaFacturacionm(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio, id);
                break;
            case 101:
            case 102:
            case 103:
            case 107:               //Documentos externos
                // Document tipo 0 selects entry documents; getDocumentosExternos sets valor for
                // 102, 103 and 107 only.
                l = getDocumentosExternos(ini, fin, idTercero, 0, idFacturacionDepositoConceptoSubtipo);
                insertaFacturacionm(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, 0, precio, id);
                break;
        }
    }

    /**
     * Maps an exit subtipo to its getter; tipo and id reach getExpedicionesUnidades, where tipo 4
     * filters by order classification.
     */
    private void calculaConceptoSalida(GregorianCalendar ini, GregorianCalendar fin, int idTercero, int idFacturacionDepositoConceptoTipo, int idFacturacionDepositoConceptoSubtipo, long tipo, BigDecimal precio, long id) {
        List<FacturacionDepositoLineam> l;
        switch (idFacturacionDepositoConceptoSubtipo) {
            case 1:
            case 2:
            case 4:
            case 5:
                l = getExpedicionesUnidades(ini, fin, idTercero, idFacturacionDepositoConceptoSubtipo, tipo, id);
                insertaFacturacionm(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, tipo, precio, id);
                break;
            case 101:
            case 102:
            case 105:               //Documentos externos
                // Document tipo 1 selects exit documents; getDocumentosExternos sets no valor for
                // 101 and 105.
                l = getDocumentosExternos(ini, fin, idTercero, 1, idFacturacionDepositoConceptoSubtipo);
                insertaFacturacionm(idTercero, l, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, 0, precio, id);
                break;
        }
    }

    /**
     * Writes each additional charge with its own concept key, date, id and price; a null entry or
     * a valor of zero or less is skipped.
     */
    private void insertaFacturacionAdicional(int idTercero, List<FacturacionDepositoLinea> l) {
        for (FacturacionDepositoLinea f : l) {
            if (f != null && f.getValor() > 0) {
                System.out.println("Inserta facturacion adicional" + idTercero + " " + f.getConcepto().getFacturacionDepositoConceptoSubtipoPK().getIdFacturacionDepositoConceptoTipo() + " " + f.getConcepto().getFacturacionDepositoConceptoSubtipoPK().getIdFacturacionDepositoConceptoSubtipo() + " " + f.getId());
                // The charge id goes in as idFacturacionDepositoAdicional, so the row gets
                // tipoClave 1 and clave equal to that id.
                insertaFacturacion(idTercero, f.getFecha(), f.getConcepto().getFacturacionDepositoConceptoSubtipoPK().getIdFacturacionDepositoConceptoTipo(), f.getConcepto().getFacturacionDepositoConceptoSubtipoPK().getIdFacturacionDepositoConceptoSubtipo(), f.getId(), null, null, null, null, f.getPrecio(), f.getValor());
            }
        }
    }

    /**
     * Writes each line whose valor is above zero; tipo picks the column that takes the line id: 1
     * idHuecoTipologia, 2 idPaletTipologia, 3 idArticuloClasificacion, and only when the id is
     * above 0. With tipo 3 and line id 7 the row gets idArticuloClasificacion 7, tipoClave 4 and
     * clave 7; tipo -1 or any other value stores none.
     */
    private void insertaFacturacion(int idTercero, List<FacturacionDepositoLinea> l, int idFacturacionDepositoConceptoTipo, int idFacturacionDepositoConceptoSubtipo, long tipo, BigDecimal precio) {
        System.out.println("Inserta facturacion " + idTercero + " " + idFacturacionDepositoConceptoTipo + " " + idFacturacionDepositoConceptoSubtipo + " " + tipo);
        for (FacturacionDepositoLinea f : l) {
            if (f != null && f.getValor() > 0) {
                insertaFacturacion(idTercero, f.getFecha(), idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, null, tipo == 1 && f.getId() > 0 ? f.getId() : null, tipo == 2 && f.getId() > 0 ? f.getId() : null, tipo == 3 && f.getId() > 0 ? f.getId() : null, null, precio, f.getValor());
            }
        }
    }

    /**
     * Line ids are not used here; only the configured id is stored, as
     * idPedidoSalidaClasificacion, and only when tipo is 4 and id is above 0.
     */
    private void insertaFacturacionm(int idTercero, List<FacturacionDepositoLineam> l, int idFacturacionDepositoConceptoTipo, int idFacturacionDepositoConceptoSubtipo, long tipo, BigDecimal precio, long id) {
        System.out.println("Inserta facturacion " + idTercero + " " + idFacturacionDepositoConceptoTipo + " " + idFacturacionDepositoConceptoSubtipo + " " + tipo + " " + id);
        for (FacturacionDepositoLineam f : l) {
            if (f != null && f.getValor() > 0) {
                insertaFacturacion(idTercero, f.getFecha(), idFacturacionDepositoConceptoTipo,
                        idFacturacionDepositoConceptoSubtipo, null, null, null, null, tipo == 4 && id > 0 ? id : null, precio, f.getValor());
            }
        }
    }

    /**
     * Inserts one FacturacionDeposito row with a fresh statement per call; the nullable keys
     * choose tipoClave and clave.
     */
    private void insertaFacturacion(int idTercero, java.util.Date fecha, int idFacturacionDepositoConceptoTipo, int idFacturacionDepositoConceptoSubtipo, Integer idFacturacionDepositoAdicional,
            Integer idHuecoTipologia, Integer idPaletTipologia, Integer idArticuloClasificacion, Long idPedidoSalidaClasificacion, BigDecimal precio, double valor) {
        // Zero or negative values are never written, even if a caller forgets to check.
        if (valor <= 000) {
            return;
        }
        PreparedStatement ste = null;
        try {
            ste = conf.getConexion().getConexion().prepareStatement("INSERT INTO FacturacionDeposito(idTercero,fecha,idFacturacionDepositoConceptoTipo,idFacturacionDepositoConceptoSubtipo,"
                    + "tipoClave,clave,idFacturacionDepositoAdicional,idHuecoTipologia,idPaletTipologia,idArticuloClasificacion,precio,valor,idPedidoSalidaClasificacion) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");

            ste.setInt(1, idTercero);
            // A null fecha throws NullPointerException here, which the SQLException handler does
            // not catch.
            ste.setDate(2, new java.sql.Date(fecha.getTime()));
            ste.setInt(3, idFacturacionDepositoConceptoTipo);
            ste.setInt(4, idFacturacionDepositoConceptoSubtipo);
            // Defaults to tipoClave 0 and clave 0. Each non-null key below overwrites both, in
            // order adicional (1), hueco tipología (2), palet tipología (3), article
            // classification (4) and order classification (5), so the last non-null one wins:
            // hueco tipología 3 with classification 8 gives tipoClave 4 and clave 8, while both
            // own columns are still filled.
            ste.setInt(5, 0);
            ste.setInt(6, 0);
            if (idFacturacionDepositoAdicional != null) {
                ste.setInt(5, 1);
                ste.setInt(6, idFacturacionDepositoAdicional);
                ste.setInt(7, idFacturacionDepositoAdicional);
            } else {
                ste.setNull(7, Types.INTEGER);
            }
            if (idHuecoTipologia != null) {
                ste.setInt(5, 2);
                ste.setInt(6, idHuecoTipologia);
                ste.setInt(8, idHuecoTipologia);
            } else {
                ste.setNull(8, Types.INTEGER);
            }
            if (idPaletTipologia != null) {
                ste.setInt(5, 3);
                ste.setInt(6, idPaletTipologia);
                ste.setInt(9, idPaletTipologia);
            } else {
                ste.setNull(9, Types.INTEGER);
            }
            if (idArticuloClasificacion != null) {
                ste.setInt(5, 4);
                ste.setInt(6, idArticuloClasificacion);
                ste.setInt(10, idArticuloClasificacion);
            } else {
                ste.setNull(10, Types.INTEGER);
            }
            // precio and valor are always bound; valor is the only quantity column and precio is
            // passed through as given.
            ste.setBigDecimal(11, precio);
            ste.setDouble(12, valor);
            if (idPedidoSalidaClasificacion != null) {
                ste.setInt(5, 5);
                ste.setLong(6, idPedidoSalidaClasificacion);
                ste.setLong(13, idPedidoSalidaClasificacion);
            } else {
                ste.setNull(13, Types.INTEGER);
            }
            // The statement is closed in the finally block whether or not the insert succeeds; a
            // failed insert is printed and skipped, so the caller moves on to the next line.
            ste.execute();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
            System.err.println(ste);
        } finally {
            if (ste != null) {
                try {
                    ste.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Facturacion3plController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Counts external documents per day of de.fecha for one depositor and document tipo, which is
     * 0 when called for entries and 1 for exits.
     */
    public List<FacturacionDepositoLineam> getDocumentosExternos(GregorianCalendar ini, GregorianCalendar fin, long idTercero, int tipo, int idFacturacionDepositoConceptoSubtipo) {
        List<FacturacionDepositoLineam> l = new ArrayList<>();
        // Lines are inner-joined, so a document with no lines is not counted. numeroSSCC,
        // articulos and cantidad cover the lines of all documents on that day.
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select date(de.fecha) as fecha, \n"
                + "count(distinct de.idDocumentoExterno) as numeroDocumentos,\n"
                + "count(distinct del.sscc) as numeroSSCC,\n"
                + "count(distinct del.idArticulo) as articulos,\n"
                + "sum(del.cantidad) as cantidad\n"
                + "from DocumentoExterno de\n"
                + "inner join DocumentoExternoLinea del on de.idDocumentoExterno=del.idDocumentoExterno\n"
                + "where de.fecha between ? and ?  and de.idTercero=? and de.tipo=?\n"
                + "group by 1")) {
            st.setTimestamp(1, new java.sql.Timestamp(Fecha.fechaIni(ini).getTimeInMillis()));
            st.setTimestamp(2, new java.sql.Timestamp(Fecha.fechaFin(fin).getTimeInMillis()));
            st.setLong(3, idTercero);
            st.setInt(4, tipo);

            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    FacturacionDepositoLineam d = new FacturacionDepositoLineam();
                    // The document count is kept in the admissions/expeditions field, but no
                    // subtipo here takes it as valor.
                    d.setAdmisionesExpediones(rs.getInt("numeroDocumentos"));
                    d.setFecha(rs.getDate("fecha"));
                    d.setNumeroSSCC(rs.getInt("numeroSSCC"));
                    d.setArticulos(rs.getInt("articulos"));
                    d.setCantidad(rs.getDouble("cantidad"));
                    // Subtipos 102, 103 and 107 take the SSCC count, the article count and the
                    // summed quantity; other values leave valor untouched.
                    switch (idFacturacionDepositoConceptoSubtipo) {
                        case 102:
                            d.setValor(d.getNumeroSSCC());
                            break;
                        case 103:
                            d.setValor(d.getArticulos());
                            break;
                        case 107:
                            d.setValor(d.getCantidad());
                            break;
                    }
                    l.add(d);
                }
            }
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }
        return l;
    }
}

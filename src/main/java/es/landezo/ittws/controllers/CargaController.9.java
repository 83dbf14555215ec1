package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittws.controllers.entities.custom.CabeceraCarga;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ImpresionCarga;
import es.landezo.ittws.controllers.entities.custom.ResumenArticulos;
import es.landezo.ittws.controllers.entities.custom.TotalizadoResumenCarga;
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
import lr.utiles.Matematicas;

public class CargaController {
    private final Configuracion conf;

    public ImpresionCarga getResumenCarga(int idCarga, String listaIdCarga, int tipo, int identificadorArticulo,
            String identificacionCliente, Respuesta ret) {
        final String funcion = "CargaController.getResumenCarga";
        PreparedStatement st;
        ResultSet rs;
        String sql;

        ret.respuestaOK();
        ImpresionCarga cc = new ImpresionCarga();
        cc.setTotalizado(new TotalizadoResumenCarga());

        boolean primeraVez = true;
        List<Unidad> unidades = new ArrayList<>();
        double cajas = 0, unid = 0, kilos = 0;
        double cajasUnid = 0, cajasKilos = 0, unidKilos = 0;
        double totalUnidad1 = 0, totalUnidad2 = 0, totalUnidad3 = 0;
        boolean temporary = true;
        // The millisecond suffix gives each call its own table name; two calls in the same
        // millisecond on one connection would share it, and the drop below would remove the other
        // call's data.
        String nombre_tabla = "tmpImpLinea" + new Date().getTime();
        String temp = "";
        if (temporary) {
            temp = "temporary";
        }
        try {
            // Rejects an unparseable list up front so the caller gets an error response;
            // whereCarga alone would turn it into "in (null)" and return an empty summary with an
            // OK status.
            if ((idCarga <= 0) && (listaIdCarga != null) && (!listaIdCarga.isEmpty()) &&
                    (normalizaListaIdCarga(listaIdCarga) == null)) {
                throw new SQLException("Lista de cargas no válida");
            }

            // 0- Recuperar las unidades
            sql = "select * from Unidad order by idUnidad limit 3";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                Unidad unidad = new Unidad();
                // For this client only rows whose text is Cajas, Unid or Kilos get an id and text;
                // any other row is still added, but with neither set. This keeps three entries in
                // the list while leaving the unknown ones without an id, which stops the unit
                // conversion below.
                if(identificacionCliente.equals("LLINARES")) {
                    switch (rs.getString("texto")) {
                        case "Cajas":
                            unidad.setIdUnidad(rs.getInt("idUnidad"));
                            unidad.setTexto(rs.getString("texto"));
                            break;
                        case "Unid":
                            unidad.setIdUnidad(rs.getInt("idUnidad"));
                            unidad.setTexto(rs.getString("texto"));
                            break;
                        case "Kilos":
                            unidad.setIdUnidad(rs.getInt("idUnidad"));
                            unidad.setTexto(rs.getString("texto"));
                            break;
                        default:
                            break;
                    }
                }else{
                    unidad.setIdUnidad(rs.getInt("idUnidad"));
                    unidad.setTexto(rs.getString("texto"));
                }
                unidades.add(unidad);
            }

            // 1- Crear tabla temporal
            sql = "drop " + temp + " table if exists " + nombre_tabla;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "create " + temp + " table if not exists " + nombre_tabla +
                    " ( \n" +
                    "idPedidoSalida   int(11) not null default 0, \n" +
                    "articulo         varchar(20) not null default '', \n" +
                    "unidades         decimal(15,4) not null default 0, \n" +
                    "unidad1          decimal(15,4) not null default 0, \n" +
                    "unidad2          decimal(15,4) not null default 0, \n" +
                    "unidad3          decimal(15,4) not null default 0, \n" +
                    "primary key      (idPedidoSalida, articulo) \n" +
                    ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // 2- Recuperar las líneas salida las carga
            sql = "insert into " + nombre_tabla + " \n" +
                    "select P.idPedidoSalida, L.articulo, \n" +
                    "sum(L.unidades) as unidades, \n" +
                    "sum(case when " + Cadenas.SQLQuoted(unidades.get(0).getTexto()) + " = 'Cajas' then L.unidad1 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(0).getTexto()) + " = 'Unid' then L.unidad2 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(0).getTexto()) + " = 'Kilos' then L.unidad3 \n" +
                    "     else 0 end) as unidad1, \n" +
                    "sum(case when " + Cadenas.SQLQuoted(unidades.get(1).getTexto()) + " = 'Cajas' then L.unidad1 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(1).getTexto()) + " = 'Unid' then L.unidad2 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(1).getTexto()) + " = 'Kilos' then L.unidad3 \n" +
                    "     else 0 end) as unidad2, \n" +
                    "sum(case when " + Cadenas.SQLQuoted(unidades.get(2).getTexto()) + " = 'Cajas' then L.unidad1 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(2).getTexto()) + " = 'Unid' then L.unidad2 \n" +
                    "         when " + Cadenas.SQLQuoted(unidades.get(2).getTexto()) + " = 'Kilos' then L.unidad3 \n" +
                    "     else 0 end) as unidad3 \n" +
                    "from Carga C \n" +
                    "inner join ( \n" +
                    "     select idCarga, idPedidoSalida from CargaPedido " + whereCarga("", idCarga, listaIdCarga) +
                    "\n" +
                    "     union \n" +
                    "     select idCarga, idPedidoSalida from CargaAnexaPedido " +
                    whereCarga("", idCarga, listaIdCarga) +
                    "\n" +
                    "         ) P on C.idCarga = P.idCarga \n" +
                    "inner join ImpPedidoCliente I on P.idPedidoSalida = I.idPedidoSalida \n" +
                    "inner join ImpPedidoClienteLin L on I.idImpPedidoCliente = L.idimpPedidoCliente \n" +
                    "left join Articulo A on L.articulo = A.idArticulo \n" +
                    whereCarga("C", idCarga, listaIdCarga) +
                    "\n" +
                    "group by P.idPedidoSalida, L.articulo";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // 3- Terminar de recuperar los datos
            sql = "select C.idCarga, C.fecha, C.idCentro, C.idAlmacen, TR.matricula, \n" +
                    "if(CO.idConductor is null, TR.conductor_nombre, CO.conductor_nombre) as conductor_nombre, \n" +
                    "count(distinct(CP.idPedidoSalida)) as numPedidos, \n" +
                    "\n" +
                    "CP.idPedidoSalida, P.fecha as fechaPedido, \n" +
                    "ltrim(concat_ws(' ', P.serie, cast(P.numero as char))) as pedido, \n" +
                    "T.idTercero,T.identificacion, T.razon_social, TC.centro, TC.nombre as nombre_centro, T.nombre_comercial, \n" +
                    "P.prioridad, CP.orden,\n" +
                    "\n" +
                    "L.idArticulo, A.descripcion, L.observaciones as obsLinea, \n" +
                    "sum(if(IL.idPedidoSalida is null, if(" + unidades.get(0).getIdUnidad() + " = A.idUnidad, L.unidad1, 0), IL.unidad1)) as unidad1,\n" +
                    "sum(if(IL.idPedidoSalida is null, if(" + unidades.get(1).getIdUnidad() + " = A.idUnidad, L.unidad1, 0), IL.unidad2)) as unidad2,\n" +
                    "sum(if(IL.idPedidoSalida is null, if(" + unidades.get(2).getIdUnidad() + " = A.idUnidad, L.unidad1, 0), IL.unidad3)) as unidad3,\n" +
                    "if(P.idAlmacen = 50,'Artículos de cortes','Fresco') as tipo_articulo,\n" +
                    "cast(0 as unsigned) as idCalle,\n" +
                    "0 as seleccion,\n";
            // Types 6 and 7 prefer the weighed quantities from the expedition joined below as LP,
            // and fall back to the order line quantity when an article has no weighing.
            if ((tipo == 6) || (tipo == 7)) {
                sql += "sum(ifnull(LP.unidad1,L.unidad1)) as unidades \n";
            } else {
                sql += "sum(L.unidad1) as unidades \n";
            }
            sql += "from Carga C " +
                    "inner join (" +
                    "         select idCarga, idPedidoSalida, orden from CargaPedido " + whereCarga("", idCarga, listaIdCarga) +
                    "\n" +
                    "         union \n" +
                    "         select idCarga, idPedidoSalida, orden from CargaAnexaPedido " +
                    whereCarga("", idCarga, listaIdCarga) +
                    "\n" +
                    "             ) CP on C.idCarga = CP.idCarga " +
                    "inner join PedidoSalida P on CP.idPedidoSalida = P.idPedidoSalida \n" +
                    "inner join PedidoSalidaLinea L on P.idPedidoSalida = L.idPedidoSalida \n" +
                    "left join " + nombre_tabla +
                    " IL on L.idPedidoSalida = IL.idPedidoSalida and L.idArticulo = IL.articulo \n" +
                    "left join Articulo A on L.idArticulo = A.idArticulo \n" +
                    "left join Tercero T on P.idTercero = T.idTercero \n" +
                    "left join TerceroCentro TC on P.idTerceroCentro = TC.idTerceroCentro \n" +
                    "left join Transporte TR on C.idTransporte = TR.idTransporte \n" +
                    "left join Conductor CO on TR.idConductor = CO.idConductor \n";
            // Collects weighed quantities for the loads and their annexed loads, summed per order
            // and article, so at most one LP row matches each order line.
            if ((tipo == 6) || (tipo == 7)) {
                sql += " left join ( \n" +
                        "select E.idPedidoSalida, P.idArticulo, sum(P.unidad1) as unidad1 \n" +
                        "from ( \n" +
                        "     select idCarga from Carga " + whereCarga("", idCarga, listaIdCarga) + "\n" +
                        "     union \n" +
                        "     select idCargaAnexa as idCarga from CargaAnexaPedido " +
                        whereCarga("", idCarga, listaIdCarga) + " group by 1 \n" +
                        "     ) C \n" +
                        "inner join Expedicion E on C.idCarga = E.idCarga \n" +
                        "inner join ExpedicionLineaPesada P on E.idExpedicion = P.idExpedicion \n" +
                        "group by 1,2 \n" +
                        "     ) LP on L.idPedidoSalida = LP.idPedidoSalida and L.idArticulo = LP.idArticulo \n";
            }
            // Every filter added below starts with "and", so it depends on this clause having
            // produced a "where". With no load given there is no "where", and the first added
            // filter leaves the SQL invalid.
            sql += whereCarga("C", idCarga, listaIdCarga);

            if ((tipo == 1) || (tipo == 4)) { // Con peso variable
                sql += " and A.pesoVariable = 1 \n";
            } else if ((tipo == 2) || (tipo == 5)) { // Sin peso variable
                sql += " and A.pesoVariable = 0 \n";
            }

            if ((tipo == 6) || (tipo == 7)) {
                sql += " and ((P.idAlmacen = 50) or A.idArticuloClasificacion in (1, 2)) \n";
            }

            // The tipo value picks the grouping: 0 to 2 by article, 3 to 5 by order and article, 6
            // by party and article, and 7 by order and article without ordering. Any other value
            // adds no group by, so the aggregates collapse everything into a single row.
            if ((tipo >= 0) && (tipo <= 2)) { // Resumen por artículo
                sql += " group by L.idArticulo \n order by C.idCarga, CP.orden, CP.idPedidoSalida, L.idArticulo ";
            } else if ((tipo >= 3) && (tipo <= 5)) { // Resumen por pedidos
                sql += " group by CP.idPedidoSalida, L.idArticulo \n" +
                        "order by C.idCarga, CP.orden, CP.idPedidoSalida, idCalle ";
            } else if (tipo == 6) { // Resumen por tercero
                sql += " group by T.idTercero, L.idArticulo ";
            } else if (tipo == 7) {
                sql += "group by CP.idPedidoSalida, L.idArticulo";
            }

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                ResumenArticulos ra = new ResumenArticulos();

                // The header is filled from the first row only, so the lines list stays null when
                // the query returns nothing, and the check below skips the conversion and totals.
                if (primeraVez) {
                    cc.setCabecera(new CabeceraCarga());
                    cc.getCabecera().setTipo(tipo);
                    cc.setLineasResumen(new ArrayList<>());

                    cc.getCabecera().setIdCarga(rs.getInt("idCarga"));
                    cc.getCabecera().setFecha(rs.getDate("fecha"));
                    if (cc.getCabecera().getFecha() != null) {
                        cc.getCabecera().setFechaFormateada(Fecha.formateaFecha(cc.getCabecera().getFecha()));
                    }
                    cc.getCabecera().setMatricula((rs.getString("matricula") != null) ?
                            rs.getString("matricula").trim() : null);
                    cc.getCabecera().setConductorNombre((rs.getString("conductor_nombre") != null) ?
                            rs.getString("conductor_nombre").trim() : null);
                    cc.getCabecera().setNombreUnidad1(unidades.get(0).getTexto());
                    cc.getCabecera().setNombreUnidad2(unidades.get(1).getTexto());
                    cc.getCabecera().setNombreUnidad3(unidades.get(2).getTexto());

                    // Only the first line gets unit names; later lines leave them unset.
                    ra.setNombreUnidad1(unidades.get(0).getTexto());
                    ra.setNombreUnidad2(unidades.get(1).getTexto());
                    ra.setNombreUnidad3(unidades.get(2).getTexto());

                    primeraVez = false;
                }
                ra.setIdCarga(rs.getInt("idCarga"));
                ra.setFecha(rs.getDate("fecha"));
                if (ra.getFecha() != null) {
                    ra.setFechaFormateada(Fecha.formateaFecha(ra.getFecha()));
                }
                ra.setIdCentro(rs.getInt("idCentro"));
                ra.setIdAlmacen(rs.getInt("idAlmacen"));
                ra.setMatricula(rs.getString("matricula"));
                ra.setConductorNombre((rs.getString("conductor_nombre") != null) ?
                        rs.getString("conductor_nombre").trim() : null);
                ra.setNumPedidos(rs.getInt("numPedidos"));
                ra.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                ra.setFechaPedido(rs.getDate("fechaPedido"));
                if (ra.getFechaPedido() != null) {
                    ra.setFechaPedidoFormateada(Fecha.formateaFecha(ra.getFechaPedido()));
                }
                ra.setPedido(rs.getString("pedido"));
                ra.setIdTercero(rs.getLong("idTercero"));
                ra.setIdentificacion(rs.getString("identificacion"));
                ra.setRazonSocial(rs.getString("razon_social"));
                ra.setCentro(rs.getString("centro"));
                ra.setNombreCentro(rs.getString("nombre_centro"));
                ra.setNombreComercial(rs.getString("nombre_comercial"));
                ra.setPrioridad(rs.getInt("prioridad"));
                ra.setOrden(rs.getInt("orden"));
                ra.setIdArticulo(rs.getString("idArticulo"));
                ra.setDescripcion(rs.getString("descripcion"));
                ra.setObsLinea(rs.getString("obsLinea"));
                ra.setUnidad1(rs.getDouble("unidad1"));
                ra.setUnidad1Redondeada(Cadenas.formateaNumeroES(ra.getUnidad1(), 2));
                ra.setUnidad2(rs.getDouble("unidad2"));
                ra.setUnidad2Redondeada(Cadenas.formateaNumeroES(ra.getUnidad2(), 2));
                ra.setUnidad3(rs.getDouble("unidad3"));
                ra.setUnidad3Redondeada(Cadenas.formateaNumeroES(ra.getUnidad3(), 2));
                ra.setTipoArticulo(rs.getString("tipo_articulo"));
                ra.setIdCalle(rs.getInt("idCalle"));
                ra.setSeleccion(rs.getInt("seleccion"));
                ra.setUnidades(rs.getDouble("unidades"));
                ra.setUnidadesRedondeada(Cadenas.formateaNumeroES(ra.getUnidades(), 2));

                cc.getLineasResumen().add(ra);
            }

            if ((cc.getLineasResumen() != null) && (!cc.getLineasResumen().isEmpty())) {
                for (ResumenArticulos ra : cc.getLineasResumen()) {
                    // Recuperar la calle del hueco en el que está reservado el artículo
                    if ((tipo >= 3) && (tipo <= 5)) {
                        sql = "select R.idCalle \n" +
                                "from HuecoArticuloReservado R \n" +
                                "inner join Hueco H on R.idCentro = H.idCentro and \n" +
                                "                     R.idAlmacen = H.idAlmacen and \n" +
                                "                     R.idZona = H.idZona and \n" +
                                "                     R.idCalle = H.idCalle and \n" +
                                "                     R.idSeccion = H.idSeccion and \n" +
                                "                     R.idNivel = H.idNivel and \n" +
                                "                     R.idHueco = H.idHueco and \n" +
                                "                     R.idSubhueco = H.idSubhueco \n" +
                                "where R.idArticulo = ? and \n" +
                                "     R.idCentro = " + ra.getIdCentro() + " and \n" +
                                "     H.tipoHueco = 1";
                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        st.setString(1, ra.getIdArticulo());
                        rs = st.executeQuery();
                        if (rs.next()) {
                            ra.setIdCalle(rs.getInt("idCalle"));
                        }
                    }

                    // Conversión de unidades
                    cajas = 0;
                    unid = 0;
                    kilos = 0;
                    // Conversion and totals run only when all three units have an id. For this
                    // client, any unit not named Cajas, Unid or Kilos has no id, so the quantities
                    // keep their query values and are left out of the totals.
                    if ((unidades.size() == 3) && (unidades.get(0).getIdUnidad() != null) &&
                            (unidades.get(1).getIdUnidad() != null) && (unidades.get(2).getIdUnidad() != null)) {
                        // The result is read as three numbers separated by "#" in the order boxes,
                        // kilos, units. Any other shape leaves all three at 0, which clears the
                        // line's quantities.
                        String res = Comun.conversionesLlinares(conf, ra.getIdArticulo(), ra.getUnidades(),
                                cajas, kilos, unid, unidades.get(2).getIdUnidad(),
                                unidades.get(1).getIdUnidad(), unidades.get(0).getIdUnidad());
                        if ((res != null) && (!res.isEmpty()) && (res.split("#").length == 3)) {
                            String[] s = res.split("#");
                            cajas = Double.parseDouble(s[0]);
                            kilos = Double.parseDouble(s[1]);
                            unid = Double.parseDouble(s[2]);
                        }
                        // Resets the query quantities, because the split below rebuilds the line
                        // from the converted amounts.
                        ra.setUnidad1(0.0);
                        ra.setUnidad1Redondeada(null);
                        ra.setUnidad2(0.0);
                        ra.setUnidad2Redondeada(null);
                        ra.setUnidad3(0.0);
                        ra.setUnidad3Redondeada(null);

                        // Determinar las equivalencias entre unidades
                        cajasUnid = 0;
                        cajasKilos = 0;
                        unidKilos = 0;
                        // These ratios come from the full amounts before the split, e.g. 2.5
                        // boxes, 30 units and 15 kilos give 12 units per box and 0.5 kilos per
                        // unit.
                        if (cajas != 0) {
                            cajasUnid = unid / cajas;
                            cajasKilos = kilos / cajas;
                        }
                        if (unid != 0) {
                            unidKilos = kilos / unid;
                        }
                        // Whole boxes go to unit 1 and the fraction moves to the next unit. With
                        // 2.5 boxes at 12 units per box, that gives 2 boxes and 6 units. Kilos are
                        // used only when there is no units-per-box ratio.
                        if (cajas != 0) {
                            ra.setUnidad1(Matematicas.truncateSafely(cajas));
                            ra.setUnidad1Redondeada(Cadenas.formateaNumeroES(ra.getUnidad1(), 2));
                            cajas -= ra.getUnidad1();
                            unid = 0;
                            kilos = 0;
                            if (cajasUnid != 0) {
                                unid = Matematicas.redondea(cajas * cajasUnid, 2);
                            } else if (cajasKilos != 0) {
                                kilos = Matematicas.redondea(cajas * cajasKilos, 2);
                            }
                        }
                        // Whole units go to unit 2 and the remaining fraction becomes kilos in
                        // unit 3. With 6.5 units at 0.5 kilos per unit, that gives 6 units and
                        // 0.25 kilos. When no units are left, kilos keep the value from the box
                        // step or the raw conversion.
                        if (unid != 0) {
                            ra.setUnidad2(Matematicas.truncateSafely(unid));
                            ra.setUnidad2Redondeada(Cadenas.formateaNumeroES(ra.getUnidad2(), 2));
                            unid -= ra.getUnidad2();
                            kilos = 0;
                            if (unidKilos != 0) {
                                kilos = Matematicas.redondea(unid * unidKilos, 2);
                            }
                        }
                        ra.setUnidad3(kilos);
                        ra.setUnidad3Redondeada(Cadenas.formateaNumeroES(ra.getUnidad3(), 2));

                        // Totalizado
                        totalUnidad1 = totalUnidad1 + ra.getUnidad1();
                        totalUnidad2 = totalUnidad2 + ra.getUnidad2();
                        totalUnidad3 = totalUnidad3 + ra.getUnidad3();
                    }
                }

                cc.getTotalizado().setTotalUnidad1(totalUnidad1);
                cc.getTotalizado().setTotalUnidad1Redondeada(Cadenas.formateaNumeroES(totalUnidad1, 2));
                cc.getTotalizado().setTotalUnidad2(totalUnidad2);
                cc.getTotalizado().setTotalUnidad2Redondeada(Cadenas.formateaNumeroES(totalUnidad2, 2));
                cc.getTotalizado().setTotalUnidad3(totalUnidad3);
                cc.getTotalizado().setTotalUnidad3Redondeada(Cadenas.formateaNumeroES(totalUnidad3, 2));

            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
            return cc;
        } finally {
            // The temporary table is dropped on success and on error alike.
            borrarTablaTemporal(nombre_tabla, temporary);
        }

        return cc;
    }

    /**
     * Builds the where clause that limits a query to one load or a list of loads. A positive
     * idCarga wins over the list; with neither, it returns an empty string and the query is not
     * filtered by load at all.
     */
    private String whereCarga(String alias, int idCarga, String listaIdCarga) {
        String salida = "";

        if ((alias != null) && (!alias.isEmpty())) {
            alias += ".";
        }

        if (idCarga > 0) {
            salida = " where " + alias + "idCarga=" + idCarga;
        } else if ((listaIdCarga != null) && (!listaIdCarga.isEmpty())) {
            String lista = normalizaListaIdCarga(listaIdCarga);
            // An unparseable list gives "in (null)", which matches no row, so a bad list yields an
            // empty result instead of broken SQL.
            salida = " where " + alias + "idCarga in " + ((lista != null) ? lista : "(null)");
        }

        return salida;
    }

    /**
     * Rebuilds a comma-separated id list as a SQL "in" list of longs, e.g. " 4, 7 " or "(4,7)"
     * becomes "(4,7)". Returns null if any item is not a whole number, including an empty item
     * from "4,,7" or a trailing comma, since split with limit -1 keeps empty trailing parts.
     */
    private static String normalizaListaIdCarga(String listaIdCarga) {
        String s = listaIdCarga.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        StringBuilder sb = new StringBuilder("(");
        // The -1 limit keeps empty trailing items so a list like "3," is rejected rather than
        // silently shortened.
        for (String parte : s.split(",", -1)) {
            long valor;
            try {
                valor = Long.parseLong(parte.trim());
            } catch (NumberFormatException e) {
                return null;
            }
            // A length above 1 means at least one value follows the opening parenthesis, so a
            // separator is needed.
            if (sb.length() > 1) {
                sb.append(",");
            }
            sb.append(valor);
        }
        return sb.append(")").toString();
    }
}

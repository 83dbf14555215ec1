package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.CabeceraCarga;
import es.landezo.ittws.controllers.entities.custom.CargaPesoVariableLineas;
import es.landezo.ittws.controllers.entities.custom.ImpresionCarga;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class CargaController {
    private final Configuracion conf;

    /**
     * Builds the packing list of a load, keeping only lines whose article has variable weight. ret
     * is set to OK first and only switched to error on SQLException. The ImpresionCarga is
     * returned in every case, so after an error it can hold the lines read before the failure.
     */
    public ImpresionCarga getPackingListCargaPesoVariable(int idCarga, int identificadorArticulo, Respuesta ret) {
        String funcion = "CargaController.getPackingListCargaPesoVariable";

        ret.respuestaOK();
        ImpresionCarga impresion = new ImpresionCarga();
        Date fechaInicioCarga = null;
        Date fechaFinCarga = null;
        int PedidosErroneos = 0;
        int num_pedidos = 0;
        boolean primeraVez = true;

        try {
            // The now() dates, the 000000000 counters and the zero taras are placeholder columns
            // that fix the shape of each row; their real values are filled in by the later
            // queries. When identificadorArticulo is 0, or the article has no referencia, the
            // article id is shown as the reference. The filter on A.pesoVariable = 1 drops orders
            // with no such lines, so a load with none returns no rows.
            String sql = "SELECT C.idCarga, C.fecha, P.idPedidoSalida, trim(concat(P.serie,' ', P.numero)) as serie_numero, CP.orden, P.su_pedido, \n" +
                    "T.razon_social, TC.nombre, \n" +
                    "A.descripcion, L.idArticulo, \n" +
                    "L.unidad1, L.unidad2, L.unidad3, \n" +
                    "L.serv_unidad1, L.serv_unidad2, L.serv_unidad3, \n" +
                    "if(" + identificadorArticulo + " = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, \n" +
                    "(L.unidad1 -  L.serv_unidad1) as pndte_unidad1, (L.unidad2 -  L.serv_unidad2) as pndte_unidad2, \n" +
                    "(L.unidad3 -  L.serv_unidad3) as pndte_unidad3, L.observaciones as obs_lineas, P.observaciones as obs_pedido, \n" +
                    "TR.fecha_recogida, AT.razon_social as nombre_agencia, \n" +
                    "now() as fechaInicioCarga, now() as fechaFinCarga, \n" +
                    "000000000 as PedidosErroneos, \n" +
                    "000000000 as PedidosEnLaCarga, \n" +
                    "CO.conductor_dni, CO.conductor_nombre, P.fecha as fechaPedido, 0000000000.000 as tara1, 0000000000.000 as tara2 \n" +
                    "FROM Carga C \n" +
                    "LEFT JOIN Transporte TR on TR.idTransporte = C.idTransporte \n" +
                    "LEFT JOIN Conductor CO on CO.idConductor = TR.idConductor \n" +
                    "LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte \n" +
                    "INNER JOIN ( select idCarga, idPedidoSalida, orden from CargaPedido where idCarga = " + idCarga + ") CP ON CP.idCarga = C.idCarga \n" +
                    "LEFT JOIN PedidoSalida P ON P.idPedidoSalida = CP.idPedidoSalida \n" +
                    "LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                    "LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                    "LEFT JOIN PedidoSalidaLinea L on L.idPedidoSalida = P.idPedidoSalida \n" +
                    "LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                    "WHERE C.idCarga = " + idCarga + " and A.pesoVariable = 1 \n" +
                    "ORDER BY CP.orden, CP.idPedidoSalida, L.idArticulo;";

            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();

            while (rs.next()) {
                // Header data is common to every row, so it is taken from the first row only.
                if (primeraVez) {
                    //Primera Vez -> Rellenamos el objeto cabecera con los datos de la carga (son comunes a las distintas lineas/pedidos)
                    impresion.setCabecera(new CabeceraCarga());
                    impresion.setLineas(new ArrayList<>());

                    impresion.getCabecera().setIdCarga(rs.getInt("idCarga"));

                    impresion.getCabecera().setFecha(rs.getDate("fecha"));
                    if (impresion.getCabecera().getFecha() != null) {
                        impresion.getCabecera().setFechaFormateada(Fecha.formateaFecha(rs.getDate("fecha")));
                    }

                    // At this point these come from the now() placeholders, so the header shows
                    // the query time. The real first and last movement dates are set only on each
                    // line, further down.
                    impresion.getCabecera().setFechaInicioCarga(rs.getDate("fechaInicioCarga"));
                    if (impresion.getCabecera().getFechaInicioCarga() != null) {
                        impresion.getCabecera().setFechaInicioCargaFormateada(Fecha.formateaFecha(rs.getDate("fechaInicioCarga")));
                    }

                    impresion.getCabecera().setFechaFinCarga(rs.getDate("fechaFinCarga"));
                    if (impresion.getCabecera().getFechaFinCarga() != null) {
                        impresion.getCabecera().setFechaFinCargaFormateada(Fecha.formateaFecha(rs.getDate("fechaFinCarga")));
                    }

                    // With rows present, the header keeps the placeholder zeros. The computed
                    // counts reach the header only through the empty-result branch below.
                    impresion.getCabecera().setPedidosErroneos(rs.getInt("PedidosErroneos"));
                    impresion.getCabecera().setPedidosEnLaCarga(rs.getInt("PedidosEnLaCarga"));
                    impresion.getCabecera().setConductorDni(rs.getString("conductor_dni"));
                    impresion.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));

                    primeraVez = false;
                }

                //por cada pasada, rellena el objeto linea
                CargaPesoVariableLineas linea = new CargaPesoVariableLineas();

                linea.setSerieNumero(rs.getString("serie_numero"));

                linea.setFechaPedido(rs.getDate("fechaPedido"));
                if (linea.getFechaPedido() != null) {
                    linea.setFechaPedidoFormateada(Fecha.formateaFecha(rs.getDate("fechaPedido")));
                }
                linea.setRazonSocial(rs.getString("razon_social"));
                linea.setIdArticulo(rs.getString("idArticulo"));
                linea.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                linea.setDescripcion(rs.getString("descripcion"));
                linea.setUnidad1(rs.getDouble("unidad1"));
                linea.setUnidad1Redondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad1"), 2));
                linea.setUnidad2(rs.getDouble("unidad2"));
                linea.setUnidad2Redondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad2"), 2));
                linea.setUnidad3(rs.getDouble("unidad3"));
                linea.setUnidad3Redondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad3"), 2));
                linea.setServUnidad1(rs.getDouble("serv_unidad1"));
                linea.setServUnidad1Redondeada(Cadenas.formateaNumeroES(rs.getDouble("serv_unidad1"), 2));
                linea.setTara1(rs.getDouble("tara1"));
                linea.setTara1Redondeada(Cadenas.formateaNumeroES(rs.getDouble("tara1"), 2));
                linea.setTara2(rs.getDouble("tara2"));
                linea.setTara2Redondeada(Cadenas.formateaNumeroES(rs.getDouble("tara2"), 2));

                linea.setReferencia(rs.getString("referencia"));

                // The taras are still the zero placeholders here. The gross weight is recomputed
                // after the real taras are read.
                linea.setKgBruto(linea.getServUnidad1() + linea.getTara1() + linea.getTara2());
                linea.setKgBrutoRedondeado(Cadenas.formateaNumeroES(linea.getKgBruto(), 2));

                impresion.getLineas().add(linea);
            }

            //Averiguacion de la fecha de inicio de la carga y la final
            //Primera y ultima fecha_creacion de los movimientos de la carga
            sql = "SELECT min(M.fecha_creacion) as FechaInicio, max(M.fecha_creacion) as FechaFinal \n" +
                    "FROM (SELECT E.idExpedicion \n" +
                    "\t  FROM ( \n" +
                    "\t\t   select idCarga, idPedidoSalida from CargaPedido where idCarga = " + idCarga + "\n" +
                    "\t\t   ) CP \n" +
                    "\t\t   INNER JOIN Expedicion E ON E.idCarga = CP.idCarga and E.idPedidoSalida = CP.idPedidoSalida \n" +
                    "\t  ) E \n" +
                    "LEFT JOIN DocumentoMovimiento DM ON DM.idExpedicion = E.idExpedicion \n" +
                    "LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento;";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            if (rs.next()) {
                fechaInicioCarga = rs.getDate("FechaInicio");
                fechaFinCarga = rs.getDate("FechaFinal");

            }

            //Averiguacion: pedidos erroneos en la carga.
            //compara unidad1 de cada linea del pedido con lo servido; fuera de un margen del 25% (o sin servir) hay incidencia
            sql = "SELECT count(distinct(I.idPedidoSalida)) as PedidosErroneos \n" +
                    "FROM (SELECT CP.idPedidoSalida, PSL.idArticulo, PSL.unidad1, sum(Round(ifnull(ELP.unidad1,EL.unidad1),3)) as servido, \n" +
                    "\t\t\t\tcase when EL.idArticulo is null then 1 \n" +
                    "\t\t\t\t\t when A.pesoVariable = 0 then 0 \n" +
                    "\t\t\t\t\t when ( Round(PSL.unidad1,3) - Round( PSL.unidad1 * 0.25,3) > sum(Round(ifnull(ELP.unidad1,EL.unidad1),3)) ) then 1 \n" +
                    "\t\t\t\t\t when ( Round(PSL.unidad1,3) + Round( PSL.unidad1 * 0.25,3) < sum(Round(ifnull(ELP.unidad1, EL.unidad1),3)) ) then 1 \n" +
                    "\t\t\t\t\t else 0 end as incidencia \n" +
                    "\t  FROM ( \n" +
                    "\t\t   select idCarga, idPedidoSalida from CargaPedido where idCarga = " + idCarga + " \n" +
                    "\t\t   ) CP \n" +
                    "\t\t\tLEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = CP.idPedidoSalida \n" +
                    "\t\t\tLEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n" +
                    "\t\t\tLEFT JOIN Expedicion E ON E.idCarga = CP.idCarga and E.idPedidoSalida = CP.idPedidoSalida \n" +
                    "\t\t\tLEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and \n" +
                    "\t\t\t\t\t\t\t\t\t\t\tEL.idArticulo = PSL.idArticulo and \n" +
                    "\t\t\t\t\t\t\t\t\t\t\tA.pesoVariable <> 1 \n" +
                    "\t\t\tLEFT JOIN ExpedicionLineaPesada ELP ON ELP.idExpedicion = E.idExpedicion and \n" +
                    "\t\t\t\t\t\t\t\t\t\t\t\t   ELP.idArticulo = PSL.idArticulo and \n" +
                    "\t\t\t\t\t\t\t\t\t\t\t\t   A.pesoVariable = 1 \n" +
                    "\t\tWHERE PSL.idPedidoSalida is not null \n" +
                    "\t\tGROUP BY CP.idPedidoSalida, PSL.idArticulo, PSL.unidad1 ) I \n" +
                    "where I.incidencia = 1;";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            if (rs.next()) {
                PedidosErroneos = rs.getInt("PedidosErroneos");
            }

            //Numero de pedidos en la carga
            sql = "Select count(*) as total \n" +
                    "from ( \n" +
                    "     select idPedidoSalida from CargaPedido where idCarga = " + idCarga + " \n" +
                    "     ) CP ";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            if (rs.next()) {
                num_pedidos = rs.getInt("total");
            }

            //si no devuelve nada, inicializo la cabecera
            if (impresion.getCabecera() == null) {
                impresion.setCabecera(new CabeceraCarga());
                impresion.getCabecera().setPedidosEnLaCarga(num_pedidos);
                impresion.getCabecera().setPedidosErroneos(PedidosErroneos);
            }

            //completo cada linea: fecha inicio, fecha fin, pedidos, unidad2 y 3, tara

            if (impresion.getLineas() != null && !impresion.getLineas().isEmpty()) {
                for (CargaPesoVariableLineas linea : impresion.getLineas()) {
                    // Reset for every line, so a line with no expedition data ends with zero taras
                    // and zero served.
                    float tara_1 = 0;
                    float tara_2 = 0;
                    float unidad_1 = 0;

                    // Every line gets the same load-wide dates and counters.
                    if (fechaInicioCarga == null) {
                        linea.setFechaInicioCarga(null);
                        linea.setFechaInicioCargaFormateada(null);
                    } else {
                        linea.setFechaInicioCarga(fechaInicioCarga);
                        linea.setFechaInicioCargaFormateada(Fecha.formateaFecha(fechaInicioCarga));
                    }

                    if (fechaFinCarga == null) {
                        linea.setFechaFinCarga(null);
                        linea.setFechaFinCargaFormateada(null);
                    } else {
                        linea.setFechaFinCarga(fechaFinCarga);
                        linea.setFechaFinCargaFormateada(Fecha.formateaFecha(fechaFinCarga));
                    }

                    linea.setPedidosErroneos(PedidosErroneos);
                    linea.setPedidosEnLaCarga(num_pedidos);

                    //Situo Unidad2 y 3
                    sql = "SELECT SUM(L.unidad1) as unidad1, SUM(L.unidad2) as unidad2 \n" +
                            "FROM PedidoSalida PS \n" +
                            "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                            "LEFT JOIN ImpPedidoClienteLin L ON L.idImpPedidoCliente = IPC.idImpPedidoCliente \n" +
                            "WHERE PS.idPedidoSalida = " + linea.getIdPedidoSalida() + " and L.articulo = ?";


                    st = this.conf.getConexion().getConexion().prepareStatement(sql);
                    st.setString(1, linea.getIdArticulo());
                    rs = st.executeQuery();

                    if (rs.next()) {
                        linea.setUnidad2(rs.getFloat("unidad1"));
                        linea.setUnidad2Redondeada(Cadenas.formateaNumeroES(linea.getUnidad2(), 2));
                        linea.setUnidad3(rs.getFloat("unidad2"));
                        linea.setUnidad3Redondeada(Cadenas.formateaNumeroES(linea.getUnidad3(), 2));
                    }

                    //recupero tara
                    sql = "SELECT EL.idArticulo, sum(EL.tara1 * tara1_unid) as tara1, sum(EL.tara2 * tara2_unid) as tara2, sum(EL.unidad1) as unidad1 \n" +
                            "FROM Expedicion E \n" +
                            "INNER JOIN ExpedicionLineaPesada EL ON EL.idExpedicion = E.idExpedicion and EL.idArticulo = ? \n" +
                            "WHERE E.idCarga = " + idCarga + " and E.idPedidoSalida = " + linea.getIdPedidoSalida() + " \n" +
                            "GROUP BY EL.idArticulo";
                    st = this.conf.getConexion().getConexion().prepareStatement(sql);
                    st.setString(1, linea.getIdArticulo());
                    rs = st.executeQuery();

                    if (rs.next()) {
                        tara_1 = rs.getFloat("tara1");
                        tara_2 = rs.getFloat("tara2");
                        unidad_1 = rs.getFloat("unidad1");
                    } else {
                        //si no hay datos con la anterior query, hay que lanzar la segunda
                        String sql2 = "SELECT sum(EL.tara1 * tara1_unid) as tara1, sum(EL.tara2 * tara2_unid) as tara2, sum(EL.unidad1) as unidad1 \n" +
                                "FROM Expedicion E \n" +
                                "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion \n" +
                                "WHERE E.idCarga = " + idCarga + " and E.idPedidoSalida = " + linea.getIdPedidoSalida() + " and EL.idArticulo = ?";
                        try (PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement(sql2)) {
                            st2.setString(1, linea.getIdArticulo());
                            try (ResultSet rs2 = st2.executeQuery()) {
                                if (rs2.next()) {
                                    tara_1 = rs2.getFloat("tara1");
                                    tara_2 = rs2.getFloat("tara2");
                                    unidad_1 = rs2.getFloat("unidad1");
                                }
                            }
                        }
                    }

                    // These overwrite the served quantity and taras read by the first query with
                    // the amounts actually shipped in this load.
                    linea.setTara1(tara_1);
                    linea.setTara1Redondeada(Cadenas.formateaNumeroES(tara_1, 2));
                    linea.setTara2(tara_2);
                    linea.setTara2Redondeada(Cadenas.formateaNumeroES(tara_2, 2));
                    linea.setServUnidad1(unidad_1);
                    linea.setServUnidad1Redondeada(Cadenas.formateaNumeroES(unidad_1, 2));

                    // The gross weight is served plus both taras. For example, 100 served with
                    // taras of 2.5 and 1.5 gives 104,00.
                    linea.setKgBruto(linea.getServUnidad1() + linea.getTara1() + linea.getTara2());
                    linea.setKgBrutoRedondeado(Cadenas.formateaNumeroES(linea.getKgBruto(), 2));
                }
            }

            rs.close();
            st.close();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }

        return impresion;
    }
}

package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.CabeceraEnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.EnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.LineasEnvioListadoTracking;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class EnvioController {
    private final Configuracion conf;   

    /**
     * Builds the printable tracking listing for one envío: a header with sender, vehicle and
     * totals, plus one line per package. Problems are reported through ret, never thrown. The
     * returned object always has a non-null line list, but its header is set only when the envío
     * passes both checks below.
     */
    public EnvioListadoTracking getImprimirEnvioListadoTracking(Integer idEnvio, Respuesta ret) {
        String funcion = "EnvioController.getImprimirEnvioListadoTracking";
        // Starts as OK. Each later error overwrites this, and ret.correcto() is read again before
        // the header counters are set.
        ret.respuestaOK();

        EnvioListadoTracking envioTracking = new EnvioListadoTracking();
        // The line list exists from the start, so callers can iterate it even when an error leaves
        // it empty.
        envioTracking.setLineas(new ArrayList<>());

        // These lists stay null unless the envío passes validation. The counters at the end test
        // for null for that reason.
        List<Integer> listaExpediciones = null;
        List<Integer> listaExpedicionesIncompletas = null;
       
        // Declared outside the try so the finally block can close the statement and result set
        // last assigned to these variables.
        PreparedStatement stPesoTeorico = null;
        ResultSet rsPesoTeorico = null;

        try{
            // Datos de cabecera del envío
            String sqlCabecera = "SELECT E.idEnvio, E.fechaCreacion, E.fechaEntrada, E.fechaSalida, V.matricula, \n"+
                        "ifnull(CO.conductor_dni, '') as conductor_dni, ifnull(CO.conductor_nombre, '') as conductor_nombre, ifnull(A.razon_social, '') as nombreAgenciaTransporte, A.dni_cif, \n"+
                        "ifnull(E.idAgenciaTransporte,0) as idAgenciaTransporte, A.mensajeria_codigoAgencia as codigoRemitente, \n"+
                        "ER.nombre, ER.direccion, ER.municipio,ER.provincia, ER.cp, ER.telefono, ifnull(ER.email, '') as email, ER.cif, \n"+
                        "ifnull(A.contenidoEnvio,'') as contenidoEnvio, if(ifnull(A.mensajeria_servicio, '') = '', 1, 0) as medios_propios, "+
                        "E.usuarioCargador, E.numero_precinto, \n"+
                        "if( trim(concat_ws(' ', PE.nombre, PE.apellidos)) = '', U.username , trim(concat_ws(' ', PE.nombre, PE.apellidos))) as texto_usuario, \n"+
                        "if(C.nombre = '', concat('Centro ' , C.idCentro), concat(C.idCentro, '.', C.nombre)) as nombre_centro \n"+
                        "FROM Envio E \n"+
                        "LEFT JOIN AgenciaTransporte A ON A.idAgenciaTransporte = E.idAgenciaTransporte \n"+
                        "LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n"+
                        "LEFT JOIN Conductor CO ON CO.idConductor = E.idConductor \n"+
                        "LEFT JOIN EmpresaRemitente ER ON ER.idEmpresaRemitente = A.idEmpresaRemitente \n"+
                        "LEFT JOIN Centro C ON C.idCentro = E.idCentro \n"+
                        "LEFT JOIN Usuario U on U.idUsuario = E.usuarioCargador \n"+
                        "LEFT JOIN Persona PE on PE.idPersona = U.idPersona \n"+
                        "WHERE E.idEnvio = "+idEnvio;

            // Only the header statement and its result set are in try-with-resources; the
            // statements opened inside are closed by hand further down.
            try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlCabecera);
                ){
                try(ResultSet rs = st.executeQuery();) {
                    if(rs.next()){
                        // The order of the checks sets the message. With no entry date or no
                        // agency (idAgenciaTransporte is turned into 0 by ifnull), the envío is
                        // not a transport one. Only after that is a missing departure date
                        // reported.
                        if(rs.getTimestamp("fechaEntrada") == null ||  rs.getInt("idAgenciaTransporte") == 0){
                            ret.respuestaError("Envío nº " + idEnvio + " no es un envío de transporte.");

                        }else if(rs.getTimestamp("fechaSalida") == null ){
                            ret.respuestaError("Envío nº " + idEnvio + " no tiene fecha de salida. Hay que dar salida al envío antes de imprimir el listado definitivo.");

                        } else {
                            // Both lists are created only on this branch. They hold distinct
                            // idExpedicion values, positive for untracked lines and negative for
                            // tracking groups.
                            listaExpediciones = new ArrayList();
                            listaExpedicionesIncompletas = new ArrayList();

                            envioTracking.setCabecera(new CabeceraEnvioListadoTracking());
                            envioTracking.getCabecera().setIdEnvio(idEnvio);
                            envioTracking.getCabecera().setNombreAgencia(rs.getString("nombreAgenciaTransporte"));
                            envioTracking.getCabecera().setCifAgencia(rs.getString("dni_cif"));
                            envioTracking.getCabecera().setFechaSalida(rs.getTimestamp("fechaSalida"));
                            // The formatted date is derived from the value just stored, so
                            // fechaSalida must be set first.
                            envioTracking.getCabecera().setFechaSalidaFormateada(Fecha.formateaFechaHora(envioTracking.getCabecera().getFechaSalida()));
                            envioTracking.getCabecera().setNombreConductor(rs.getString("conductor_nombre"));
                            envioTracking.getCabecera().setDniConductor(rs.getString("conductor_dni"));
                            envioTracking.getCabecera().setMatriculaVehiculo(rs.getString("matricula"));

                            //Datos del remitente
                            envioTracking.getCabecera().setRemitenteNombre(rs.getString("nombre"));
                            envioTracking.getCabecera().setRemitenteDireccion(rs.getString("direccion"));
                            envioTracking.getCabecera().setRemitentePoblacion(rs.getString("municipio"));
                            envioTracking.getCabecera().setRemitenteProvincia(rs.getString("provincia"));
                            envioTracking.getCabecera().setRemitenteCodigoPostal(rs.getString("cp"));
                            envioTracking.getCabecera().setRemitenteTelefono(rs.getString("telefono"));
                            envioTracking.getCabecera().setRemitenteEmail(rs.getString("email"));
                            envioTracking.getCabecera().setRemitenteCodigo(rs.getString("codigoRemitente"));
                            envioTracking.getCabecera().setRemitenteCif(rs.getString("cif"));

                            envioTracking.getCabecera().setTipoMercancia(rs.getString("contenidoEnvio"));
                            // The query returns "1" when the agency has no messaging service (null
                            // or empty) and "0" otherwise, so any non-empty service means not own
                            // means.
                            envioTracking.getCabecera().setMediosPropios( rs.getString("medios_propios").equals("1") ? true : false);
                            envioTracking.getCabecera().setContenidoEnvio(rs.getString("contenidoEnvio"));
                            envioTracking.getCabecera().setUsuarioCargador(rs.getString("usuarioCargador"));
                            envioTracking.getCabecera().setNombreUsuarioCargador(rs.getString("texto_usuario"));
                            envioTracking.getCabecera().setNumeroPrecinto(rs.getString("numero_precinto"));
                            envioTracking.getCabecera().setNombreCentro(rs.getString("nombre_centro"));

                            //Cabecera de envio de transportistas

                            //Primero obtengo los ContenedorLogistico (bultos) que hay en el envio, totales da igual que tengan line o no
                            String sqlResumen = "SELECT count(*) as numContenedoresNormales \n" +
                                        "FROM ContenedorLogistico CL \n" +
                                        "WHERE CL.idEnvio = "+idEnvio+" and CL.idContenedorLogistico not like 'E%'";
                            // Counts containers of this envío, with or without lines. Ids starting
                            // with 'E' are left out of the count.
                            PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sqlResumen);
                            ResultSet rs2 = st2.executeQuery();
                            if(rs2.next()){
                                envioTracking.getCabecera().setClTotalEnviados(rs2.getInt("numContenedoresNormales"));
                            }
                            // Continuo con las líneas de reexpedición
                            sqlResumen = "SELECT count(*) as numContenedoresNormales \n" +
                                        "FROM ContenedorLogisticoRecep \n" +
                                        "WHERE idEnvio = "+idEnvio+" and idContenedorLogistico not like 'E%';";
                            // Adds the containers from the reception table, again skipping ids
                            // starting with 'E', so the total covers both tables.
                            st2 = conf.getConexion().getConexion().prepareStatement(sqlResumen);
                            rs2 = st2.executeQuery();
                            if(rs2.next()){
                                // Example: 12 normal containers plus 3 reception containers give a
                                // total of 15 sent.
                                int suma = envioTracking.getCabecera().getClTotalEnviados()+rs2.getInt("numContenedoresNormales");
                                envioTracking.getCabecera().setClTotalEnviados(suma);
                            }

                            //obtengo los pesos y volumenes
                            sqlResumen = "SELECT Round(sum( ifnull( CL.pesoBruto, 0)),2) as CL_TotalPeso, Round(sum( ifnull( CL.volumen, 0)),2) as CL_TotalVolumen \n" +
                                        "FROM ContenedorLogistico CL \n" +
                                        "WHERE CL.idEnvio = "+idEnvio;
                            st2 = conf.getConexion().getConexion().prepareStatement(sqlResumen);
                            rs2 = st2.executeQuery();
                            if(rs2.next()){
                                envioTracking.getCabecera().setClTotalPeso(rs2.getFloat("CL_TotalPeso"));
                                // The formatted text is set only for a non-zero total. A zero
                                // total leaves it at whatever the header object starts with.
                                if(envioTracking.getCabecera().getClTotalPeso()!=0){
                                    envioTracking.getCabecera().setClTotalPesoRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getClTotalPeso(),2));
                                }

                                envioTracking.getCabecera().setClTotalVolumen(rs2.getFloat("CL_TotalVolumen"));
                                if(envioTracking.getCabecera().getClTotalVolumen()!=0){
                                    envioTracking.getCabecera().setClTotalVolumenRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getClTotalVolumen(), 2));
                                }
                            }

                            //Los mismos datos pero para ContenedorLogisticoRecep
                           sqlResumen = "SELECT Round(sum( ifnull( pesoBruto, 0)),2) as CL_TotalPeso, \n" +
                                        "       Round(sum( ifnull( volumen, 0)),2) as CL_TotalVolumen \n" +
                                        "FROM ContenedorLogisticoRecep \n" +
                                        "WHERE idEnvio = "+idEnvio;
                            st2 = conf.getConexion().getConexion().prepareStatement(sqlResumen);
                            rs2 = st2.executeQuery();
                            if(rs2.next()){
                                // Example: 120.50 kg from ContenedorLogistico plus 30.25 kg from
                                // ContenedorLogisticoRecep gives 150.75, shown as "150,75".
                                double totalPeso = envioTracking.getCabecera().getClTotalPeso()+rs2.getDouble("CL_TotalPeso");
                                envioTracking.getCabecera().setClTotalPeso(totalPeso);
                                if(envioTracking.getCabecera().getClTotalPeso()!=0){
                                    envioTracking.getCabecera().setClTotalPesoRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getClTotalPeso(),2));
                                }

                                double totalVolumen = envioTracking.getCabecera().getClTotalVolumen()+rs2.getFloat("CL_TotalVolumen");
                                envioTracking.getCabecera().setClTotalVolumen(totalVolumen);
                                if(envioTracking.getCabecera().getClTotalVolumen()!=0){
                                    envioTracking.getCabecera().setClTotalVolumenRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getClTotalVolumen(),2));
                                }
                            }

                            // The Rl totals are built up row by row in both loops below, so they
                            // must start at zero here.
                            envioTracking.getCabecera().setRlTotalBultosEnviados(0);
                            envioTracking.getCabecera().setRlTotalPeso(0);
                            envioTracking.getCabecera().setRlTotalVolumen(0);

                            //Línea de envío. Primero los que no tienen tracking
                            envioTracking.getCabecera().setRlTotalEnvios(0);
                            envioTracking.getCabecera().setRlTotalEnviosIncompletos(0);

                            // Only the last statement and result set held in st2 and rs2 are
                            // closed here.
                            rs2.close();
                            st2.close();

                            // Untracked packages (container tracking = '') from both the dispatch
                            // and the reception tables, one row per expedición and sscc. UNION
                            // drops rows that are identical in both branches. The result is
                            // ordered by expedición and package number, so lines of the same
                            // expedición come out together.
                            String sqlLineasSinTracking = "SELECT T.* \n" +
                                    "     FROM ( \n" +
                                    "     SELECT CLL.idExpedicion, (select count(*) FROM ExpedicionContenedor EC2 WHERE EC2.idExpedicion = CLL.idExpedicion) as totalBultosExp, \n" +
                                    "            SS.totalBultosEnviados, EC.bultoNumero, EC.tracking, EC.codigoBarras, EC.sscc, \n" +
                                    "            ifnull( if( ifnull(EC.pesofinal,0) <= 0, ifnull(sum(Round(EL.unidad1 * A.pesoBruto / 1000, 2)), 0) , ifnull(Round(EC.pesofinal,2),0)),0)  as pesoBulto, -- Peso en Kg (en articulo esta en gramos y pasamos a Kg)\n" +
                            
                                    "            ifnull( if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TEM.volumen / 1000000,2),0), ifnull(Round(EC.volumen / 1000000,2),0) ),0) as volumenBulto, -- Volumen en m3 \n" +
                                    "            PS.idPedidoSalida, PS.serie, PS.numero, PS.fecha, PS.envio_destinatario, PS.envio_direccion, PS.envio_poblacion, PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, \n" +
                                    "            PS.envio_email, PS.envio_observaciones, PS.su_pedido, PS.idAlmacen, PS.idTercero, PS.idTerceroCentro, \n" +
                                    "            TE.razon_social, IPC.destinatario_reembolso, IPC.ImporteTotal as ImporteTotalFactura, EX.serie_documento, EX.numero_documento, \n" +
                                    "            ifnull(EDA.pesoVolumetrico, 0) as peso_volumetrico, \n" +
                                    "            P.referenciaExterna, \n" +
                                    "            count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as num_paquetes, \n" +
                                    "            if(TEM.idTipoEmbalaje is null, '', TEM.descripcion) as descripcion_TipoContenedorLogistico \n" +
                                    "       FROM ContenedorLogistico CL \n" +
                                    "       LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                                    "       LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and  EC.sscc = CLL.sscc \n" +
                                    "       LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
                                    "       LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                                    "       LEFT JOIN TipoEmbalaje TEM ON TEM.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                                    "       LEFT JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion \n" +
                                    "       LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = EX.idPedidoSalida \n" +
                                    "       LEFT JOIN Tercero TE ON TE.idTercero = PS.idTercero \n" +
                                    "       LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = EX.idPedidoSalida \n" +
                                    "       LEFT JOIN  (SELECT CLL1.idExpedicion, count(*) as totalBultosEnviados \n" +
                                    "                   FROM ContenedorLogistico CL1 \n" +
                                    "                   LEFT JOIN ContenedorLogisticoLineas CLL1 ON CLL1.idContenedorLogistico = CL1.idContenedorLogistico \n" +
                                    "                   WHERE CL1.idEnvio = "+idEnvio+" and CL1.tracking = ''  \n" +
                                    "                   GROUP BY 1) SS ON SS.idExpedicion = CLL.idExpedicion \n" +
                                    "       LEFT JOIN ExpedicionDatosAdic EDA on EDA.idExpedicion = EX.idExpedicion \n" +
                                    "       LEFT JOIN Palet P on P.sscc = EC.sscc  \n" +
                                    "       WHERE CL.idEnvio = "+idEnvio+" and CL.tracking = '' \n" +
                                    "       GROUP BY CLL.idExpedicion, CLL.sscc \n" +
                                    "    UNION \n" +
                                    "     SELECT CLLR.idExpedicion, (select count(*) FROM ExpedicionContenedor EC2 WHERE EC2.idExpedicion = CLLR.idExpedicion) as totalBultosExp, \n" +
                                    "            SS.totalBultosEnviados, EC.bultoNumero, EC.tracking, EC.codigoBarras, EC.sscc, \n" +
                                    "            ifnull( if( ifnull(EC.pesofinal,0) <= 0, ifnull(sum(Round(EL.unidad1 * A.pesoBruto / 1000, 2)), 0) , ifnull(Round(EC.pesofinal,2),0)),0)  as pesoBulto, -- Peso en Kg (en articulo esta en gramos y pasamos a Kg)\n" +
                            
                                    "            ifnull( if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TEM.volumen / 1000000,2),0), ifnull(Round(EC.volumen / 1000000,2),0) ),0) as volumenBulto, -- Volumen en m3\n" +
                                    "            PS.idPedidoSalida, PS.serie, PS.numero, PS.fecha, PS.envio_destinatario, PS.envio_direccion, PS.envio_poblacion, PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, \n" +
                                    "            PS.envio_email, PS.envio_observaciones, PS.su_pedido, PS.idAlmacen, PS.idTercero, PS.idTerceroCentro, \n" +
                                    "            TE.razon_social, IPC.destinatario_reembolso, IPC.ImporteTotal as ImporteTotalFactura, EX.serie_documento, EX.numero_documento, \n" +
                                    "            ifnull(EDA.pesoVolumetrico, 0) as pesoVolumetrico, P.referenciaExterna, \n" +
                                    "            count(distinct concat(CLLR.idContenedorLogistico,CLLR.sscc,CLLR.idExpedicion)) as num_paquetes, \n" +
                                    "            if(TEM.idTipoEmbalaje is null, '', TEM.descripcion) as descripcion_TipoContenedorLogistico \n" +
                                    "       FROM ContenedorLogisticoRecep CLR \n" +
                                    "       LEFT JOIN ContenedorLogisticoLineasRecep CLLR ON CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
                                    "       LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and  EC.sscc = CLLR.sscc \n" +
                                    "       LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLLR.idExpedicion and EL.sscc = CLLR.sscc \n" +
                                    "       LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                                    "       LEFT JOIN TipoEmbalaje TEM ON TEM.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                                    "       LEFT JOIN Expedicion EX ON EX.idExpedicion = CLLR.idExpedicion \n" +
                                    "       LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = EX.idPedidoSalida \n" +
                                    "       LEFT JOIN Tercero TE ON TE.idTercero = PS.idTercero \n" +
                                    "       LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = EX.idPedidoSalida \n" +
                                    "       LEFT JOIN  (SELECT CLLR1.idExpedicion, count(*) as totalBultosEnviados \n" +
                                    "                   FROM ContenedorLogisticoRecep CLR1 \n" +
                                    "                   LEFT JOIN ContenedorLogisticoLineasRecep CLLR1 ON CLLR1.idContenedorLogistico = CLR1.idContenedorLogistico \n" +
                                    "                   WHERE CLR1.idEnvio = "+idEnvio+" and CLR1.tracking = ''  \n" +
                                    "                   GROUP BY 1) SS ON SS.idExpedicion = CLLR.idExpedicion \n" +
                                    "       LEFT JOIN ExpedicionDatosAdic EDA on EDA.idExpedicion = EX.idExpedicion \n" +
                                    "       LEFT JOIN Palet P on P.sscc = EC.sscc \n" +
                                    "       WHERE CLR.idEnvio = "+idEnvio+" and CLR.tracking = ''\n" +
                                    "       GROUP BY CLLR.idExpedicion, CLLR.sscc \n" +
                                    ") T  -- fin del FROM\n" +
                                    "ORDER BY T.idExpedicion, T.bultoNumero";


                            PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement(sqlLineasSinTracking);
                            ResultSet rs3 = st3.executeQuery();
                            while(rs3.next()){
                                LineasEnvioListadoTracking linea = new LineasEnvioListadoTracking();

                                // Serie and number are shown only for a positive order number. An
                                // empty serie with number 15 gives " 15", which trims to "15".
                                if(rs3.getLong("numero")>0){
                                    String serieNumero = rs3.getString("serie")+" "+rs3.getLong("numero");
                                    linea.setSerieNumero(serieNumero.trim());
                                }else{
                                    linea.setSerieNumero("");
                                }

                                linea.setSuPedido(rs3.getString("su_pedido"));
                                linea.setIdAlmacen(rs3.getLong("idAlmacen"));
                                linea.setIdTercero(rs3.getLong("idTercero"));
                                linea.setIdTerceroCentro(rs3.getLong("idTerceroCentro"));

                                linea.setIdExpedicion(rs3.getInt("idExpedicion"));
                                linea.setTotalBultosExp(rs3.getInt("totalBultosExp"));
                                linea.setTotalBultosEnviados(rs3.getInt("totalBultosEnviados"));
                                linea.setBultoNumero(rs3.getInt("bultoNumero"));
                                linea.setTracking(rs3.getString("tracking"));
                                // When there is no tracking and no barcode, the sscc is printed as
                                // the barcode.
                                if((linea.getTracking()==null || linea.getTracking().isEmpty()) &&
                                        (rs3.getString("codigoBarras")==null || rs3.getString("codigoBarras").isEmpty())){
                                    linea.setCodigoBarras(rs3.getString("sscc"));
                                }else{
                                    linea.setCodigoBarras(rs3.getString("codigoBarras"));
                                }
                                linea.setPesoBulto(rs3.getFloat("pesoBulto"));
                                if(linea.getPesoBulto()!=0){
                                    linea.setPesoBultoRedondeado(Cadenas.formateaNumeroES(linea.getPesoBulto(),2));
                                }else{
                                    // Unlike the header totals, line values always get text, with
                                    // "0" for zero.
                                    linea.setPesoBultoRedondeado("0");
                                }
                                // Peso teorico
                                String sql6 = "  select sum(if (TMP.pesofinal = 0 or (TMP.pesoFinal=1 or TMP.pesoManual = 0), TMP.pesoTeorico, TMP.pesoFinal)) as pesoTeorico\n" +
                                                    " from (\n"+
                                                    " SELECT \n"+
                                                    "    (ifnull(sum(round(EL.unidad1*ifnull(A.pesoBruto,0)/1000,3)) + Round(ifnull(TE.peso,0)/1000,3), 0 + Round(ifnull(TE.peso,0)/1000,3))) as pesoTeorico, EC.pesofinal, EC.pesoManual\n" +
                                                    "    FROM ExpedicionContenedor EC \n"+
                                                    "\tLEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = EC.idExpedicion and EL.sscc = EC.sscc \n"+
                                                    "     LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"+
                                                    "     LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"+
                                                    "  WHERE EC.idExpedicion = "+rs3.getInt("idExpedicion")+" and (EC.volumetriaManual = 0 or EC.pesoManual = 1) \n"+
                                                    " GROUP BY EC.sscc \n"+
                                                    " ) TMP";
                                // Runs once per result row, so an expedición with several packages
                                // repeats the same query. Each run replaces the statement held in
                                // stPesoTeorico.
                                stPesoTeorico = conf.getConexion().getConexion().prepareStatement (sql6);
                                rsPesoTeorico = stPesoTeorico.executeQuery  ();
                                if(rsPesoTeorico.next ()) {
                                    linea.setPesoTeorico(rsPesoTeorico.getDouble("pesoTeorico"));
                                }

                                // With no matching containers, the sum is null, read as 0, and the
                                // formatted text is left unset.
                                if (linea.getPesoTeorico () != 0) {
                                    linea.setPesoTeoricoRedondeado (Cadenas.formateaNumeroES (linea.getPesoTeorico (), 2));
                                }

                                linea.setVolumenBulto(rs3.getFloat("volumenBulto"));
                                if(linea.getVolumenBulto() != 0){
                                    linea.setVolumenBultoRedondeado(Cadenas.formateaNumeroES(linea.getVolumenBulto(),2));
                                }else{
                                    linea.setVolumenBultoRedondeado("0");
                                }
                                linea.setDestinatarioNombre(rs3.getString("envio_destinatario"));
                                // When the order has no delivery name, the customer's company name
                                // is used.
                                if(linea.getDestinatarioNombre()==null || linea.getDestinatarioNombre().isEmpty()){
                                        linea.setDestinatarioNombre(rs3.getString("razon_social"));
                                }
                                linea.setDestinatarioDireccion(rs3.getString("envio_direccion"));
                                linea.setDestinatarioPoblacion(rs3.getString("envio_poblacion"));
                                linea.setDestinatarioProvincia(rs3.getString("envio_provincia"));
                                linea.setDestinatarioCodigoPostal(rs3.getString("envio_codigo_postal"));
                                linea.setDestinatarioTelefono(rs3.getString("envio_telefono"));
                                linea.setDestinatarioEmail(rs3.getString("envio_email"));
                                // The refund is read from the same column as totalReembolso below.
                                linea.setReembolso( rs3.getFloat("destinatario_reembolso"));
                                linea.setPortes("Pagados");
                                linea.setPesoVolumetrico(rs3.getDouble("peso_volumetrico"));
                                // Formatted only when positive, so 0 or a negative value leaves
                                // the text unset.
                                if(linea.getPesoVolumetrico()>0){
                                    linea.setPesoVolumetricoRedondeado(Cadenas.formateaNumeroES(linea.getPesoVolumetrico(),2));
                                }
                                // When the expedición has no document serie, the order id is shown
                                // in its place.
                                if( rs3.getString("serie_documento") == null || rs3.getString("serie_documento").isEmpty()){
                                    linea.setSerieDocumento(rs3.getString("idPedidoSalida"));
                                }else{
                                    linea.setSerieDocumento(rs3.getString("serie_documento"));
                                }
                                linea.setNumeroDocumento(rs3.getInt("numero_documento"));
                                linea.setTotalFactura(rs3.getFloat("ImporteTotalFactura"));
                                linea.setTotalReembolso( rs3.getFloat("destinatario_reembolso"));
                                linea.setDescripcionTipoContenedorLogistico(rs3.getString("descripcion_TipoContenedorLogistico"));

                                //Calculo el total de lineas que lleva el envío
                                if(listaExpediciones.indexOf(rs3.getInt("idExpedicion")) == -1){
                                    listaExpediciones.add(rs3.getInt("idExpedicion"));
                                }
                                //Calculo el total de líneas incompletas
                                if(listaExpedicionesIncompletas.indexOf(rs3.getInt("idExpedicion")) == -1){
                                    // An expedición is incomplete when fewer of its containers
                                    // went in this envío than it has. A null totalBultosEnviados
                                    // reads as 0, so it also counts as incomplete.
                                    if(rs3.getInt("totalBultosEnviados") != rs3.getInt("totalBultosExp")){
                                        listaExpedicionesIncompletas.add(rs3.getInt("idExpedicion"));
                                    }
                                }

                                // Each row is one package, so the package count goes up by one and
                                // the weight and volume of that package are added.
                                envioTracking.getCabecera().setRlTotalBultosEnviados(envioTracking.getCabecera().getRlTotalBultosEnviados()+1);
                                envioTracking.getCabecera().setRlTotalPeso(envioTracking.getCabecera().getRlTotalPeso()+ rs3.getFloat("pesoBulto"));
                                if(envioTracking.getCabecera().getRlTotalPeso()!=0){
                                    envioTracking.getCabecera().setRlTotalPesoRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getRlTotalPeso(),2));
                                }
                                envioTracking.getCabecera().setRlTotalVolumen(envioTracking.getCabecera().getRlTotalVolumen()+rs3.getFloat("volumenBulto"));
                                if(envioTracking.getCabecera().getRlTotalVolumen()!=0){
                                    envioTracking.getCabecera().setRlTotalVolumenRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getRlTotalVolumen(),2));
                                }

                                // Overwritten on every row, so the header keeps the value from the
                                // last line read.
                                envioTracking.getCabecera().setReferenciaExterna(rs3.getString("referenciaExterna"));
                                envioTracking.getLineas().add(linea);
                            }
                            rs3.close();
                            st3.close();


                            // Each tracking group decrements this counter, so groups count as
                            // separate expediciones in the lists without clashing with real
                            // positive ids.
                            Integer idExpedicion = -1;  //Los id de las líneas de envío del listado hasta ahora es imposible, es idExpedicion. Los pongo en negativo.
                            // One row per tracked shipment, keyed by date, tracking code and
                            // cancelled flag, from both tables, ordered by tracking date. Agency
                            // and container come from whichever row the grouping keeps.
                            String sqlLineasConTracking =   "SELECT T.* \n" +
                                                            "   FROM ( \n" +
                                                            "   SELECT CL.fechaTracking, CL.tracking, CL.trackingAnulado, CL.idContenedorLogistico, CL.idAgenciaTransporteTracking \n" +
                                                            "   FROM ContenedorLogistico CL \n" +
                                                            "   WHERE CL.idEnvio = "+idEnvio+" and CL.tracking <> '' \n" +
                                                            "   GROUP BY 1,2,3 \n"+
                                                            "  UNION \n" +
                                                            "   SELECT fechaTracking, tracking, trackingAnulado, idContenedorLogistico, idAgenciaTransporteTracking \n" +
                                                            "   FROM ContenedorLogisticoRecep  \n" +
                                                            "   WHERE idEnvio = "+idEnvio+" and tracking <> '' \n" +
                                                            "   GROUP BY 1,2,3 \n"+
                                                            "  ) T \n" +
                                                            "ORDER BY 1;";


                            PreparedStatement st4 = conf.getConexion().getConexion().prepareStatement(sqlLineasConTracking);
                            ResultSet rs4 = st4.executeQuery();
                            while(rs4.next()){
                                //Miramos si es reexpedición
                                //Cogemos los totales
                                int totalBultos = 0;
                                int enEnvio = 0;
                                int idPedidoSalida = 0;
                                String contenedor1 = "";

                                // Totals for the same tracking key (agency, code, date, cancelled
                                // flag) across all envíos. enEnvio counts only the containers in
                                // this envío. Example: 3 packages under one tracking code with 2
                                // in this envío make the group incomplete.
                                String sqlContenedoresTotales = "SELECT count(distinct CL.idContenedorLogistico) as totalBultos, count(distinct if(CL.idEnvio = "+idEnvio+", CL.idContenedorLogistico, null)) as enEnvio, \n" +
                                     "min(E.idPedidoSalida) as idPedidoSalida, max(if(CL.bultoNumero = 1, CL.idContenedorLogistico, '')) as contenedor1 \n"+
                                        "FROM ContenedorLogistico CL \n" +
                                        "LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                                        "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
                                        "LEFT JOIN Expedicion E ON E.idExpedicion = EC.idExpedicion \n" +
                                        "WHERE CL.idAgenciaTransporteTracking = "+rs4.getInt("idAgenciaTransporteTracking")+" \n" +
                                        "and CL.tracking = ? \n" +
                                        "and CL.fechaTracking = '"+Fecha.formateaFechaHoraEng(rs4.getTimestamp("fechaTracking"))+"' \n"+
                                        "and CL.trackingAnulado = "+rs4.getInt("trackingAnulado");

                                PreparedStatement st5 = conf.getConexion().getConexion().prepareStatement(sqlContenedoresTotales);
                                // The tracking code is the only bound parameter. The date is
                                // written in as text in the format produced by
                                // formateaFechaHoraEng.
                                st5.setString(1, rs4.getString("tracking"));
                                ResultSet rs5 = st5.executeQuery();
                                if(rs5.next()){
                                    totalBultos = rs5.getInt("totalBultos");
                                    enEnvio = rs5.getInt("enEnvio");
                                    idPedidoSalida = rs5.getInt("idPedidoSalida");
                                    contenedor1 = rs5.getString("contenedor1");
                                }

                                //Ahora las líneas de recepción que estén asociada a esta expedición
                                String sqlReexpedicion = "SELECT count(distinct CLR.idContenedorLogistico) as totalBultos, \n" +
                                        "       count(distinct if(CLR.idEnvio = "+idEnvio+", CLR.idContenedorLogistico, null)) as enEnvio, \n" +
                                        "       min(E.idPedidoSalida) as idPedidoSalida, \n"+
                                        "       max(if(CLR.bultoNumero = 1, CLR.idContenedorLogistico, '')) as contenedor1 \n"+
                                        "FROM ContenedorLogisticoRecep CLR \n" +
                                        "LEFT JOIN ContenedorLogisticoLineasRecep CLLR ON CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
                                        "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and EC.sscc = CLLR.sscc \n" +
                                        "LEFT JOIN Expedicion E ON E.idExpedicion = EC.idExpedicion \n" +
                                        "WHERE CLR.idAgenciaTransporteTracking = "+rs4.getInt("idAgenciaTransporteTracking")+" \n" +
                                        "and CLR.tracking = ? \n" +
                                        "and CLR.fechaTracking = '"+Fecha.formateaFechaHoraEng(rs4.getTimestamp("fechaTracking"))+"' \n"+
                                        "and CLR.trackingAnulado = "+rs4.getInt("trackingAnulado");

                                // Reception containers with the same key are added to the counts.
                                st5 = conf.getConexion().getConexion().prepareStatement(sqlReexpedicion);
                                st5.setString(1, rs4.getString("tracking"));
                                rs5 = st5.executeQuery();
                                if( rs5.next() ){
                                    totalBultos += rs5.getInt("totalBultos");
                                    enEnvio += rs5.getInt("enEnvio");
                                    // The order id and first container are replaced only when the
                                    // reception side gives a positive id or a non-empty container.
                                    // Otherwise the dispatch values are kept.
                                    if(rs5.getInt("idPedidoSalida")>0){
                                        idPedidoSalida = rs5.getInt("idPedidoSalida");
                                    }
                                    if(rs5.getString("contenedor1") != null && !rs5.getString("contenedor1").isEmpty()){
                                        contenedor1 = rs5.getString("contenedor1");
                                    }
                                }
                                // The containers of this group that belong to this envío, from
                                // both tables, joined to the single order found above. Invoice,
                                // refund and volumetric weight are fixed at 0.
                                String sqlContenedorLogistico = "SELECT T.* \n" +
                                      "   FROM ( \n" +
                                      "    SELECT CL.idContenedorLogistico, CL.identificacionEnvio,CL.bultoNumero, CL.tracking, CL.codigoBarras, CL.pesoBruto, CL.volumen, \n" +
                                      "           CL.envio_destinatario, CL.envio_personaContacto, CL.envio_direccion, CL.envio_poblacion, CL.envio_provincia, CL.envio_codigo_postal, CL.envio_telefono, CL.envio_email, \n" +
                                      "           PS.serie as serie_pedido, PS.numero as numero_pedido, PS.idPedidoSalida, PS.idAlmacen, PS.idTercero, PS.idTerceroCentro, \n" +
                                      "           if(T.idTercero is null, '', T.cod_cliente ) as cod_cliente, \n" +
                                      "           if(TCL.idTipoContenedorLogistico is null, '', TCL.descripcion) as descripcion_TipoContenedorLogistico, \n" +
                                      "           0 as ImporteTotalFactura, 0 as destinatario_reembolso, 0 as pesoVolumetrico, \n" +
                                      "           (SELECT count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) \n" +
                                      "            FROM ContenedorLogisticoLineas CLL \n" +
                                      "            WHERE CLL.idContenedorLogistico = CL.idContenedorLogistico) as num_paquetes \n" +
                                      "    \n" +
                                      "    FROM ContenedorLogistico CL \n" +
                                      "    LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida =  "+idPedidoSalida+"\n"+
                                      "    LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                      "    LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n" +
                                      "    WHERE CL.idEnvio = "+idEnvio+" \n" +
                                      "    and CL.idAgenciaTransporteTracking = "+rs4.getInt("idAgenciaTransporteTracking")+" \n" +
                                      "    and CL.tracking = ? \n" +
                                      "    and CL.fechaTracking = '"+Fecha.formateaFechaHoraEng(rs4.getTimestamp("fechaTracking"))+"' \n" +
                                      "    and CL.trackingAnulado = "+rs4.getInt("trackingAnulado")+" \n"+
                                      "\n" +
                                      "   UNION \n" +
                                      "    SELECT CLR.idContenedorLogistico, CLR.identificacionEnvio, CLR.bultoNumero, CLR.tracking, CLR.codigoBarras, CLR.pesoBruto, CLR.volumen, \n" +
                                      "           CLR.envio_destinatario, CLR.envio_personaContacto, CLR.envio_direccion, CLR.envio_poblacion, CLR.envio_provincia, CLR.envio_codigo_postal, CLR.envio_telefono, CLR.envio_email,\n" +
                                      "           PS.serie as serie_pedido, PS.numero as numero_pedido, PS.idPedidoSalida, PS.idAlmacen, PS.idTercero, PS.idTerceroCentro, \n" +
                                      "           if(T.idTercero is null, '', T.cod_cliente ) as cod_cliente, \n" +
                                      "           if(TCL.idTipoContenedorLogistico is null, '', TCL.descripcion) as descripcion_TipoContenedorLogistico, \n" +
                                      "           0 as ImporteTotalFactura, 0 as destinatario_reembolso, \n" +
                                      "           0 as pesoVolumetrico, \n" +
                                      "           (SELECT count(distinct concat(CLLR.idContenedorLogistico,CLLR.sscc,CLLR.idExpedicion)) \n" +
                                      "            FROM ContenedorLogisticoLineasRecep CLLR \n" +
                                      "            WHERE CLLR.idContenedorLogistico = CLR.idContenedorLogistico) as num_paquetes \n" +
                                      "    \n" +
                                      "    FROM ContenedorLogisticoRecep CLR \n" +
                                      "    LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = "+idPedidoSalida+" \n" +
                                      "    LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                      "    LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CLR.idTipoContenedorLogistico \n" +
                                      "    WHERE CLR.idEnvio = "+idEnvio+" \n" +
                                      "    and CLR.idAgenciaTransporteTracking = "+rs4.getInt("idAgenciaTransporteTracking")+" \n" +
                                      "    and CLR.tracking = ? \n" +
                                      "    and CLR.fechaTracking = '"+Fecha.formateaFechaHoraEng(rs4.getTimestamp("fechaTracking"))+"' \n" +
                                      "    and CLR.trackingAnulado = "+rs4.getInt("trackingAnulado")+" \n"+
                                      ") T \n" +
                                      "ORDER BY T.bultoNumero";

                                st5 = conf.getConexion().getConexion().prepareStatement(sqlContenedorLogistico);
                                // The query has one placeholder per union branch, so the tracking
                                // code is bound twice.
                                st5.setString(1, rs4.getString("tracking"));
                                st5.setString(2, rs4.getString("tracking"));
                                rs5 = st5.executeQuery();
                                while( rs5.next() ){
                                    LineasEnvioListadoTracking linea = new LineasEnvioListadoTracking();

                                    // Every container of one tracking group shares the same
                                    // negative id.
                                    linea.setIdExpedicion(idExpedicion);
                                    // All lines of the group show the group's first container.
                                    linea.setCl(contenedor1);
                                    // Without a positive order number, the order id is shown
                                    // instead of serie and number.
                                    if(rs5.getLong("numero_pedido")>0){
                                        String serieNumero = rs5.getString("serie_pedido")+" "+rs5.getString("numero_pedido");
                                        linea.setSerieNumero(serieNumero.trim());
                                    }else{
                                        linea.setSerieNumero(rs5.getString("idPedidoSalida"));
                                    }
                                    linea.setIdAlmacen(rs5.getLong("idAlmacen"));
                                    linea.setIdTercero(rs5.getLong("idTercero"));
                                    linea.setIdTerceroCentro(rs5.getLong("idTerceroCentro"));
                                    // For tracked lines, this field holds the container's shipment
                                    // identification rather than the customer order reference.
                                    linea.setSuPedido(rs5.getString("identificacionEnvio"));

                                    linea.setTotalBultosExp(totalBultos);
                                    linea.setTotalBultosEnviados(enEnvio);
                                    linea.setBultoNumero(rs5.getInt("bultoNumero"));
                                    linea.setTracking(rs5.getString("tracking"));
                                    // When a container has neither tracking nor barcode, its own
                                    // id is used as the barcode.
                                    if(rs5.getString("tracking").isEmpty() && rs5.getString("codigoBarras").isEmpty()){
                                        linea.setCodigoBarras(rs5.getString("idContenedorLogistico"));
                                    }else{
                                        linea.setCodigoBarras(rs5.getString("codigoBarras"));
                                    }
                                    linea.setPesoBulto(rs5.getFloat("pesoBruto"));
                                    if(linea.getPesoBulto()!=0){
                                        linea.setPesoBultoRedondeado(Cadenas.formateaNumeroES(linea.getPesoBulto(),2));
                                    }

                                    // Theoretical weight for this one container, summed over the
                                    // expedición and sscc pairs it holds, with the same
                                    // final-weight rule as for untracked lines.
                                    String sql6 = " select sum(if (TMP.pesofinal = 0 or (TMP.pesoFinal=1 or TMP.pesoManual = 0), TMP.pesoTeorico, TMP.pesoFinal)) as pesoTeorico\n" +
                                                        " from (\n"+
                                                        " SELECT EC.idExpedicion, EC.sscc, (ifnull(sum(round(EL.unidad1*ifnull(A.pesoBruto,0)/1000,3)) + Round(ifnull(TE.peso,0)/1000,3), 0 + Round(ifnull(TE.peso,0)/1000,3))) as pesoTeorico,  EC.pesofinal, EC.pesoManual\n"+
                                                        "    FROM ContenedorLogisticoLineas CLL \n" +
                                                        "    inner join ExpedicionContenedor EC on EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc\n" +
                                                        " \tLEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = EC.idExpedicion and EL.sscc = EC.sscc \n"+
                                                        "     LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"+
                                                        "     LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"+
                                                        "  WHERE CLL.idContenedorLogistico = ? and (EC.volumetriaManual = 0 or EC.pesoManual = 1) \n"+
                                                        " GROUP BY 1, 2\n"+
                                                        " ) TMP;";


                                    stPesoTeorico = conf.getConexion().getConexion().prepareStatement (sql6);
                                    // A container with no lines gives a null sum, read as 0.
                                    stPesoTeorico.setString(1, rs5.getString("idContenedorLogistico"));
                                    rsPesoTeorico = stPesoTeorico.executeQuery  ();
                                    if(rsPesoTeorico.next ()) {
                                        linea.setPesoTeorico(rsPesoTeorico.getDouble("pesoTeorico"));
                                    }

                                    if (linea.getPesoTeorico () != 0) {
                                        linea.setPesoTeoricoRedondeado (Cadenas.formateaNumeroES (linea.getPesoTeorico (), 2));
                                    }

                                    // Unlike untracked lines, no formatted volume text is set
                                    // here.
                                    linea.setVolumenBulto(rs5.getFloat("volumen"));
                                    linea.setDescripcionTipoContenedorLogistico(rs5.getString("descripcion_TipoContenedorLogistico"));
                                    linea.setDestinatarioCodigo(rs5.getString("cod_cliente"));
                                    linea.setDestinatarioNombre(rs5.getString("envio_destinatario"));
                                    // When the container has no recipient name, the contact person
                                    // is used.
                                    if(linea.getDestinatarioNombre().isEmpty()){
                                        linea.setDestinatarioNombre(rs5.getString("envio_personaContacto"));
                                    }
                                    linea.setDestinatarioDireccion(rs5.getString("envio_direccion"));
                                    linea.setDestinatarioPoblacion(rs5.getString("envio_poblacion"));
                                    linea.setDestinatarioProvincia(rs5.getString("envio_provincia"));
                                    linea.setDestinatarioCodigoPostal(rs5.getString("envio_codigo_postal"));
                                    linea.setDestinatarioTelefono(rs5.getString("envio_telefono"));
                                    linea.setDestinatarioEmail(rs5.getString("envio_email"));
                                    // Tracked lines never carry a refund.
                                    linea.setReembolso(0);
                                    linea.setPortes("Pagados");
                                    linea.setPesoVolumetrico(rs5.getDouble("pesoVolumetrico"));
                                    if(linea.getPesoVolumetrico()>0){
                                        linea.setPesoVolumetricoRedondeado(Cadenas.formateaNumeroES(linea.getPesoVolumetrico(),2));
                                    }
                                    linea.setNumPaquetes(rs5.getInt("num_paquetes"));
                                    linea.setTotalFactura(rs5.getFloat("ImporteTotalFactura"));
                                    linea.setTotalReembolso(rs5.getFloat("destinatario_reembolso"));

                                    // The negative group id is added once per group, whatever its
                                    // number of containers.
                                    if(listaExpediciones.indexOf(idExpedicion) == -1){
                                        listaExpediciones.add(idExpedicion);
                                    }
                                    //Calculo el total de líneas incompletas
                                    if(listaExpedicionesIncompletas.indexOf(idExpedicion) == -1){
                                        // The same incomplete test as for untracked lines, using
                                        // the group totals from both tables.
                                        if(totalBultos != enEnvio){
                                            listaExpedicionesIncompletas.add(idExpedicion);
                                        }
                                    }

                                    // The package's own stored gross weight and volume are added
                                    // to the header totals.
                                    envioTracking.getCabecera().setRlTotalBultosEnviados(envioTracking.getCabecera().getRlTotalBultosEnviados()+1);
                                    envioTracking.getCabecera().setRlTotalPeso(envioTracking.getCabecera().getRlTotalPeso()+ linea.getPesoBulto());
                                    if(envioTracking.getCabecera().getRlTotalPeso()!=0){
                                        envioTracking.getCabecera().setRlTotalPesoRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getRlTotalPeso(),2));
                                    }
                                    envioTracking.getCabecera().setRlTotalVolumen(envioTracking.getCabecera().getRlTotalVolumen() + linea.getVolumenBulto());
                                    if(envioTracking.getCabecera().getRlTotalVolumen()!=0){
                                        envioTracking.getCabecera().setRlTotalVolumenRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getRlTotalVolumen(),2));
                                    }


                                    envioTracking.getLineas().add(linea);
                                }
                                rs5.close();
                                st5.close();

                                // Decremented after each group, including groups that return no
                                // container rows.
                                idExpedicion--;
                            }
                            rs4.close();
                            st4.close();
                        }

                        // Counts are set only when no validation error was recorded, since the
                        // header and lists exist only on that path.
                        if(ret.correcto()){
                            envioTracking.getCabecera().setRlTotalEnvios(listaExpediciones == null ? 0 : listaExpediciones.size());
                            envioTracking.getCabecera().setRlTotalEnviosIncompletos(listaExpedicionesIncompletas == null ? 0 : listaExpedicionesIncompletas.size());
                        }

                    } else {
                        ret.respuestaError("Envío nº " + idEnvio + " no existe");
                    }
                }
            }
        }catch(SQLException sqlError){
            System.out.println(sqlError.getMessage());
            conf.getMensaje(funcion+": ERROR SQLException -> "+sqlError.getMessage());
            ret.respuestaError(funcion+": "+sqlError.getMessage());
            
        } finally{
            // Closes only the theoretical-weight statement and result set last assigned. A failure
            // while closing is logged and not reported to the caller.
            try {
                if(rsPesoTeorico != null) rsPesoTeorico.close(); 
                if(stPesoTeorico !=null) stPesoTeorico.close(); 
            } catch (SQLException ex) {
                Logger.getLogger(EnvioController.class.getName()).log(Level.SEVERE, null, ex);
            } 
        }

        return envioTracking;
    }
}

/*
 * Reads shipment (Envio) data from the database and turns it into edit views, search lists,
 * container and SSCC lists, printable listings and yes/no checks. It also forwards state changes,
 * invoicing and deletion to a remote server as REST posts. The only shared state is the
 * Configuracion given to the constructor; every query uses its connection, and each method
 * prepares and closes its own statements. Most queries add a UNION over the Recep container
 * tables, whose rows are flagged as reexpedition. The report methods set the Respuesta they
 * receive to OK first and switch it to error on validation or SQL failure, and the ticket method
 * prints the object built by getImprimirEnvioListadoTracking.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Conductor;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.EnvioEstado;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.CabeceraEnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.CabeceraInformeEnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.CabeceraInformeEnvioPackingList;
import es.landezo.ittws.controllers.entities.custom.CodigosEpson;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLinea;
import es.landezo.ittws.controllers.entities.custom.DatosEmpresa;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittws.controllers.entities.custom.EnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.EnvioPackingList;
import es.landezo.ittws.controllers.entities.custom.InformeEnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.LineasDetalleEnvioPackingList;
import es.landezo.ittws.controllers.entities.custom.LineasEnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.LineasEnvioPackingListCL;
import es.landezo.ittws.controllers.entities.custom.LineasInformeEnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.LineasPedidoSsccEnvioPackingList;
import es.landezo.ittws.controllers.entities.custom.Vehiculo;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class EnvioController {

    /**
     * Supplies the JDBC connection through conf.getConexion().getConexion(), the message sink
     * getMensaje, configuration values and the statement closer cerrarST. Every database method
     * goes through it, and it is the only state this controller keeps between calls.
     */
    private final Configuracion conf;

    /**
     * Only stores the configuration; no statement is prepared here, so the connection is first
     * used when a method runs its first query.
     */
    public EnvioController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtener el envio concreto con su vehiculo y conductor
     * @param idEnvio idEnvio
     * @return el envio concreto, o null si no existe o falla la consulta
     */
    public Envio getEnvioEdit(int idEnvio) {
        // Stays null unless the query returns a row. It is also returned as null when an
        // SQLException is caught, because the exception is only printed, so the caller cannot tell
        // a missing shipment from a failed query.
        Envio en = null;
        // The int id is appended to the SQL text. The LEFT JOINs keep the shipment row when no
        // vehicle or driver is linked; matricula, conductor_dni and conductor_nombre then come
        // back as SQL NULL.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(" SELECT E.idEnvio, E.fechaEntrada, E.fechaSalida, E.idCentro, E.idAlmacen, E.usuarioCargador, E.numero_precinto, \n"
                + "E.idAgenciaTransporte, E.idVehiculo,E.idConductor, E.idMuelle,  \n"
                + "V.matricula, CO.conductor_dni, CO.conductor_nombre,E.idRuta,E.dia, \n"
                + "E.codigoSeguimiento, E.propuestaAuto \n"
                + "FROM Envio E \n"
                + "LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n"
                + "LEFT JOIN Conductor CO ON CO.idConductor = E.idConductor \n"
                + "WHERE E.idEnvio = " + idEnvio)) {
            // The filter is on the shipment key, so only the first row is read and any further row
            // would be ignored.
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    en = new Envio();
                    en.setIdEnvio(rs.getInt("idEnvio"));
                    en.setFechaEntrada(rs.getTimestamp("fechaEntrada"));
                    en.setFechaSalida(rs.getTimestamp("fechaSalida"));
                    en.setIdCentro(rs.getInt("idCentro"));
                    en.setIdAlmacen(rs.getInt("idAlmacen"));
                    en.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                    // Vehiculo and Conductor objects are created even when the shipment has none:
                    // getInt maps SQL NULL to 0, so a shipment without a vehicle yields
                    // Vehiculo(0) with a null matricula, and likewise for the driver.
                    en.setVehiculo(new Vehiculo(rs.getInt("idVehiculo")));
                    en.getVehiculo().setMatricula(rs.getString("matricula"));
                    en.setConductor(new Conductor(rs.getInt("idConductor")));
                    en.getConductor().setConductorDni(rs.getString("conductor_dni"));
                    en.getConductor().setConductorNombre(rs.getString("conductor_nombre"));
                    en.setIdMuelle(rs.getInt("idMuelle"));
                    en.setIdRuta(rs.getInt("idRuta"));
                    // getShort maps a NULL dia to 0, the same value getEnvios shows as an empty
                    // weekday text.
                    en.setDia(rs.getShort("dia"));
                    en.setCodigoSeguimiento(rs.getString("codigoSeguimiento"));
                    // The propuestaAuto column fills the automatico property; getBoolean turns
                    // NULL into false.
                    en.setAutomatico(rs.getBoolean("propuestaAuto"));
                    en.setUsuarioCargador(rs.getString("usuarioCargador"));
                    en.setNumeroPrecinto(rs.getString("numero_precinto"));
                }
            }
        } catch (SQLException e) {
            // The message goes only to standard output; the caller sees nothing but the null
            // result.
            System.out.println(e.getMessage());
        }
        return en;
    }   

    /**
     * Builds the tracking listing of one dispatched shipment in two passes: first one line per
     * expedition and SSCC found in containers without tracking, then one group of lines per
     * tracking label, keyed by agency, tracking, tracking date and annulled flag. The header
     * gathers agency, driver, vehicle, sender and container totals. Validation errors and SQL
     * failures are reported through ret; the returned object has a lines list in every case, and
     * its header is created only after validation passes.
     */
    public EnvioListadoTracking getImprimirEnvioListadoTracking(Integer idEnvio, Respuesta ret) {
        String funcion = "EnvioController.getImprimirEnvioListadoTracking";
        // ret starts as OK; each later failure turns it into an error, and the final shipment
        // counts are written only while it is still OK.
        ret.respuestaOK();

        EnvioListadoTracking envioTracking = new EnvioListadoTracking();
        // The lines list exists from the start, so a caller gets an empty list rather than null
        // when the shipment fails validation or a query fails.
        envioTracking.setLineas(new ArrayList<>());

        // Expedition ids already seen, and those whose sent bulk count differs from their total.
        // Both stay null on the error paths, which the final count step checks for.
        List<Integer> listaExpediciones = null;
        List<Integer> listaExpedicionesIncompletas = null;
       
        // Declared outside the try so the finally block can close whatever statement or result set
        // each variable holds last; stPesoTeorico and rsPesoTeorico are replaced for every listing
        // line.
        PreparedStatement stPesoTeorico = null;
        ResultSet rsPesoTeorico = null;
        PreparedStatement st3 = null;
        PreparedStatement st4 = null;
        PreparedStatement st5 = null;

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

            // The header query returns at most one row. ifnull turns missing driver, agency and
            // email values into empty strings and a missing agency id into 0; medios_propios is 1
            // when the agency has no messaging service; texto_usuario is the loader's trimmed full
            // name, or the username when that is blank; nombre_centro is 'Centro ' plus the id
            // when the centre name is empty, otherwise id, a dot and name, so centre 3 named Norte
            // gives '3.Norte'.
            try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlCabecera);
                ){
                try(ResultSet rs = st.executeQuery();) {
                    // No row means the id does not exist, which the outer else reports.
                    if(rs.next()){
                        // The transport check comes first: a shipment without an entry date, or
                        // whose agency id came back as 0 (a NULL agency included, through ifnull),
                        // is rejected before its exit date is looked at.
                        if(rs.getTimestamp("fechaEntrada") == null ||  rs.getInt("idAgenciaTransporte") == 0){
                            ret.respuestaError("Envío nº " + idEnvio + " no es un envío de transporte.");

                        }else if(rs.getTimestamp("fechaSalida") == null ){
                            ret.respuestaError("Envío nº " + idEnvio + " no tiene fecha de salida. Hay que dar salida al envío antes de imprimir el listado definitivo.");

                        } else {
                            // Created only on the accepted path. From here on they hold expedition
                            // ids: real ones, which are positive, and tracking-group ids, which
                            // are negative.
                            listaExpediciones = new ArrayList();
                            listaExpedicionesIncompletas = new ArrayList();

                            // The header object is created here and nowhere else in this method,
                            // after both validation checks have passed.
                            envioTracking.setCabecera(new CabeceraEnvioListadoTracking());
                            envioTracking.getCabecera().setIdEnvio(idEnvio);
                            envioTracking.getCabecera().setNombreAgencia(rs.getString("nombreAgenciaTransporte"));
                            envioTracking.getCabecera().setCifAgencia(rs.getString("dni_cif"));
                            envioTracking.getCabecera().setFechaSalida(rs.getTimestamp("fechaSalida"));
                            // fechaSalida cannot be null here because the previous branch rejected
                            // that case, so the formatter receives a timestamp.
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
                            // The sender code is the agency's mensajeria_codigoAgencia, aliased
                            // codigoRemitente in the header query.
                            envioTracking.getCabecera().setRemitenteCodigo(rs.getString("codigoRemitente"));
                            envioTracking.getCabecera().setRemitenteCif(rs.getString("cif"));

                            // tipoMercancia and contenidoEnvio both receive the same
                            // contenidoEnvio column, already defaulted to an empty string in SQL.
                            envioTracking.getCabecera().setTipoMercancia(rs.getString("contenidoEnvio"));
                            // The flag is computed in SQL as 1 or 0 and compared here as the
                            // string '1'.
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
                            // st2 and rs2 are reused for four summary queries in a row; each pair
                            // is closed just before the variables are reassigned. Containers whose
                            // id starts with E are left out of this count; elsewhere in this class
                            // an id made of 'E' and the shipment id marks the shipment's own
                            // container.
                            PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sqlResumen);
                            ResultSet rs2 = st2.executeQuery();
                            if(rs2.next()){
                                // count(*) without GROUP BY returns exactly one row, so this
                                // branch runs even for a shipment with no containers, storing 0.
                                envioTracking.getCabecera().setClTotalEnviados(rs2.getInt("numContenedoresNormales"));
                            }
                            // Continuo con las líneas de reexpedición
                            sqlResumen = "SELECT count(*) as numContenedoresNormales \n" +
                                        "FROM ContenedorLogisticoRecep \n" +
                                        "WHERE idEnvio = "+idEnvio+" and idContenedorLogistico not like 'E%';";
                            rs2.close();
                            st2.close();
                            st2 = conf.getConexion().getConexion().prepareStatement(sqlResumen);
                            rs2 = st2.executeQuery();
                            if(rs2.next()){
                                // Adds the reexpedition containers of the same shipment, again
                                // leaving out ids starting with E: 3 normal and 2 reexpedition
                                // containers give a total of 5.
                                int suma = envioTracking.getCabecera().getClTotalEnviados()+rs2.getInt("numContenedoresNormales");
                                envioTracking.getCabecera().setClTotalEnviados(suma);
                            }

                            //obtengo los pesos y volumenes
                            sqlResumen = "SELECT Round(sum( ifnull( CL.pesoBruto, 0)),2) as CL_TotalPeso, Round(sum( ifnull( CL.volumen, 0)),2) as CL_TotalVolumen \n" +
                                        "FROM ContenedorLogistico CL \n" +
                                        "WHERE CL.idEnvio = "+idEnvio;
                            rs2.close();
                            st2.close();
                            st2 = conf.getConexion().getConexion().prepareStatement(sqlResumen);
                            rs2 = st2.executeQuery();
                            if(rs2.next()){
                                // Round(...,2) in SQL already limits the sum to two decimals. The
                                // formatted text is set only for a nonzero weight, so a shipment
                                // without weights keeps whatever default the header holds.
                                envioTracking.getCabecera().setClTotalPeso(rs2.getFloat("CL_TotalPeso"));
                                if(envioTracking.getCabecera().getClTotalPeso()!=0){
                                    envioTracking.getCabecera().setClTotalPesoRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getClTotalPeso(),2));
                                }

                                // Volume follows the same rule: stored as read, formatted only
                                // when nonzero.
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
                            rs2.close();
                            st2.close();
                            st2 = conf.getConexion().getConexion().prepareStatement(sqlResumen);
                            rs2 = st2.executeQuery();
                            if(rs2.next()){
                                // Adds the reexpedition weight to the normal one and reformats the
                                // total: 12.5 normal plus 3.25 reexpedition gives 15.75, formatted
                                // by Cadenas.formateaNumeroES with two decimals.
                                double totalPeso = envioTracking.getCabecera().getClTotalPeso()+rs2.getDouble("CL_TotalPeso");
                                envioTracking.getCabecera().setClTotalPeso(totalPeso);
                                if(envioTracking.getCabecera().getClTotalPeso()!=0){
                                    envioTracking.getCabecera().setClTotalPesoRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getClTotalPeso(),2));
                                }

                                // Same accumulation for volume; the formatted text is refreshed
                                // only when the running total is nonzero.
                                double totalVolumen = envioTracking.getCabecera().getClTotalVolumen()+rs2.getFloat("CL_TotalVolumen");
                                envioTracking.getCabecera().setClTotalVolumen(totalVolumen);
                                if(envioTracking.getCabecera().getClTotalVolumen()!=0){
                                    envioTracking.getCabecera().setClTotalVolumenRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getClTotalVolumen(),2));
                                }
                            }

                            // The rl totals describe the listing lines; they start at 0 and both
                            // line loops add one bulk, its weight and its volume per line.
                            envioTracking.getCabecera().setRlTotalBultosEnviados(0);
                            envioTracking.getCabecera().setRlTotalPeso(0);
                            envioTracking.getCabecera().setRlTotalVolumen(0);

                            //Línea de envío. Primero los que no tienen tracking
                            envioTracking.getCabecera().setRlTotalEnvios(0);
                            // Placeholders only: the real shipment and incomplete counts are
                            // written after both loops from the sizes of the two expedition lists.
                            envioTracking.getCabecera().setRlTotalEnviosIncompletos(0);

                            // The last statement and result set held in st2 and rs2 are closed
                            // here; the earlier ones were closed before each reuse.
                            rs2.close();
                            st2.close();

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


                            // One row per expedition and SSCC in this shipment's untracked
                            // containers, from both tables, ordered by expedition then bulk
                            // number. pesoBulto is the stored final weight when above 0, else the
                            // sum of unidad1 × article pesoBruto / 1000: two lines of 10 units at
                            // 250 give 2.5 each, 5.0 in all. volumenBulto divides the stored or
                            // packaging volume by 1,000,000: 48000 gives 0.05. totalBultosExp
                            // counts every ExpedicionContenedor row of the expedition,
                            // totalBultosEnviados only the lines in this shipment's untracked
                            // containers.
                            st3 = conf.getConexion().getConexion().prepareStatement(sqlLineasSinTracking);
                            // A UNION takes its column names from its first SELECT, so rows of the
                            // reexpedition branch are also read through the peso_volumetrico
                            // alias.
                            ResultSet rs3 = st3.executeQuery();
                            while(rs3.next()){
                                LineasEnvioListadoTracking linea = new LineasEnvioListadoTracking();

                                // A positive order number is shown as series, space and number,
                                // trimmed so an empty series leaves just the number: series A and
                                // number 15 give 'A 15', an empty series gives '15'. Rows without
                                // an order number get an empty string.
                                if(rs3.getLong("numero")>0){
                                    String serieNumero = rs3.getString("serie")+" "+rs3.getLong("numero");
                                    linea.setSerieNumero(serieNumero.trim());
                                }else{
                                    linea.setSerieNumero("");
                                }

                                // Order identifiers come from PedidoSalida; getLong reads a
                                // missing order's ids as 0.
                                linea.setSuPedido(rs3.getString("su_pedido"));
                                linea.setIdAlmacen(rs3.getLong("idAlmacen"));
                                linea.setIdTercero(rs3.getLong("idTercero"));
                                linea.setIdTerceroCentro(rs3.getLong("idTerceroCentro"));

                                linea.setIdExpedicion(rs3.getInt("idExpedicion"));
                                // totalBultosExp and totalBultosEnviados feed the
                                // incomplete-expedition check below; a NULL from the subquery join
                                // reads as 0.
                                linea.setTotalBultosExp(rs3.getInt("totalBultosExp"));
                                linea.setTotalBultosEnviados(rs3.getInt("totalBultosEnviados"));
                                linea.setBultoNumero(rs3.getInt("bultoNumero"));
                                linea.setTracking(rs3.getString("tracking"));
                                // When the bulk has neither tracking nor barcode, its SSCC is
                                // printed as the barcode so the line still carries an identifier.
                                if((linea.getTracking()==null || linea.getTracking().isEmpty()) &&
                                        (rs3.getString("codigoBarras")==null || rs3.getString("codigoBarras").isEmpty())){
                                    linea.setCodigoBarras(rs3.getString("sscc"));
                                }else{
                                    linea.setCodigoBarras(rs3.getString("codigoBarras"));
                                }
                                // A zero bulk weight is shown as the literal '0' rather than left
                                // unset.
                                linea.setPesoBulto(rs3.getFloat("pesoBulto"));
                                if(linea.getPesoBulto()!=0){
                                    linea.setPesoBultoRedondeado(Cadenas.formateaNumeroES(linea.getPesoBulto(),2));
                                }else{
                                    linea.setPesoBultoRedondeado("0");
                                }
                                // Peso teorico
                                String sqlPesoTeorico = "  select sum(if (TMP.pesofinal = 0 or (TMP.pesoFinal=1 or TMP.pesoManual = 0), TMP.pesoTeorico, TMP.pesoFinal)) as pesoTeorico\n" +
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
                                // Closes the previous line's theoretical-weight query before the
                                // variables are reused, so only one such statement is open at a
                                // time.
                                if(rsPesoTeorico != null) rsPesoTeorico.close();
                                if(stPesoTeorico != null) stPesoTeorico.close();
                                // The theoretical weight covers the whole expedition, not just
                                // this bulk, so all lines of one expedition get the same value.
                                // Per SSCC with volumetriaManual 0 or pesoManual 1, article
                                // unidad1 × pesoBruto / 1000 is added to packaging weight / 1000;
                                // with no article rows the sum is NULL and only the packaging
                                // weight remains. pesofinal replaces it when it is neither 0 nor 1
                                // and pesoManual is not 0. Example: 4 units at 500 plus packaging
                                // 300 give 2.0 + 0.3 = 2.3.
                                stPesoTeorico = conf.getConexion().getConexion().prepareStatement (sqlPesoTeorico);
                                rsPesoTeorico = stPesoTeorico.executeQuery  ();
                                // The outer SUM has no GROUP BY, so one row comes back; its value
                                // is NULL when no SSCC qualifies, which getDouble reads as 0.
                                if(rsPesoTeorico.next ()) {
                                    linea.setPesoTeorico(rsPesoTeorico.getDouble("pesoTeorico"));
                                }

                                // Unlike the bulk weight, a zero theoretical weight leaves the
                                // formatted text unset instead of '0'.
                                if (linea.getPesoTeorico () != 0) {
                                    linea.setPesoTeoricoRedondeado (Cadenas.formateaNumeroES (linea.getPesoTeorico (), 2));
                                }

                                // Volume gets the same treatment as weight: a zero volume is
                                // printed as '0'.
                                linea.setVolumenBulto(rs3.getFloat("volumenBulto"));
                                if(linea.getVolumenBulto() != 0){
                                    linea.setVolumenBultoRedondeado(Cadenas.formateaNumeroES(linea.getVolumenBulto(),2));
                                }else{
                                    linea.setVolumenBultoRedondeado("0");
                                }
                                linea.setDestinatarioNombre(rs3.getString("envio_destinatario"));
                                // When the order has no shipping recipient name, the customer's
                                // razon_social from Tercero is used instead.
                                if(linea.getDestinatarioNombre()==null || linea.getDestinatarioNombre().isEmpty()){
                                        linea.setDestinatarioNombre(rs3.getString("razon_social"));
                                }
                                // Address, town, province, postcode, phone and email all come from
                                // the order's envio_ columns with no fallback.
                                linea.setDestinatarioDireccion(rs3.getString("envio_direccion"));
                                linea.setDestinatarioPoblacion(rs3.getString("envio_poblacion"));
                                linea.setDestinatarioProvincia(rs3.getString("envio_provincia"));
                                linea.setDestinatarioCodigoPostal(rs3.getString("envio_codigo_postal"));
                                linea.setDestinatarioTelefono(rs3.getString("envio_telefono"));
                                linea.setDestinatarioEmail(rs3.getString("envio_email"));
                                // reembolso and totalReembolso both come from the invoice import's
                                // destinatario_reembolso, and portes is set to 'Pagados' for every
                                // untracked line.
                                linea.setReembolso( rs3.getFloat("destinatario_reembolso"));
                                linea.setPortes("Pagados");
                                // The query defaults a missing volumetric weight to 0, and the
                                // formatted text is only set for positive values.
                                linea.setPesoVolumetrico(rs3.getDouble("peso_volumetrico"));
                                if(linea.getPesoVolumetrico()>0){
                                    linea.setPesoVolumetricoRedondeado(Cadenas.formateaNumeroES(linea.getPesoVolumetrico(),2));
                                }
                                // Without an invoice series the order id is printed in its place,
                                // so the document column is not left empty for unbilled orders.
                                if( rs3.getString("serie_documento") == null || rs3.getString("serie_documento").isEmpty()){
                                    linea.setSerieDocumento(rs3.getString("idPedidoSalida"));
                                }else{
                                    linea.setSerieDocumento(rs3.getString("serie_documento"));
                                }
                                // getInt reads a missing document number as 0.
                                linea.setNumeroDocumento(rs3.getInt("numero_documento"));
                                // The invoice total comes from ImpPedidoCliente.ImporteTotal, read
                                // as float.
                                linea.setTotalFactura(rs3.getFloat("ImporteTotalFactura"));
                                linea.setTotalReembolso( rs3.getFloat("destinatario_reembolso"));
                                linea.setDescripcionTipoContenedorLogistico(rs3.getString("descripcion_TipoContenedorLogistico"));

                                //Calculo el total de lineas que lleva el envío
                                if(listaExpediciones.indexOf(rs3.getInt("idExpedicion")) == -1){
                                    listaExpediciones.add(rs3.getInt("idExpedicion"));
                                }
                                //Calculo el total de líneas incompletas
                                if(listaExpedicionesIncompletas.indexOf(rs3.getInt("idExpedicion")) == -1){
                                    if(rs3.getInt("totalBultosEnviados") != rs3.getInt("totalBultosExp")){
                                        listaExpedicionesIncompletas.add(rs3.getInt("idExpedicion"));
                                    }
                                }

                                // Each line counts as one bulk. Weight and volume are added from
                                // the raw query columns and the formatted totals are refreshed per
                                // line, so after the loop they match the final sums when those are
                                // nonzero.
                                envioTracking.getCabecera().setRlTotalBultosEnviados(envioTracking.getCabecera().getRlTotalBultosEnviados()+1);
                                envioTracking.getCabecera().setRlTotalPeso(envioTracking.getCabecera().getRlTotalPeso()+ rs3.getFloat("pesoBulto"));
                                if(envioTracking.getCabecera().getRlTotalPeso()!=0){
                                    envioTracking.getCabecera().setRlTotalPesoRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getRlTotalPeso(),2));
                                }
                                envioTracking.getCabecera().setRlTotalVolumen(envioTracking.getCabecera().getRlTotalVolumen()+rs3.getFloat("volumenBulto"));
                                if(envioTracking.getCabecera().getRlTotalVolumen()!=0){
                                    envioTracking.getCabecera().setRlTotalVolumenRedondeado(Cadenas.formateaNumeroES(envioTracking.getCabecera().getRlTotalVolumen(),2));
                                }

                                // The header keeps a single referenciaExterna, overwritten on
                                // every line, so the value of the last line read is the one kept.
                                envioTracking.getCabecera().setReferenciaExterna(rs3.getString("referenciaExterna"));
                                envioTracking.getLineas().add(linea);
                            }
                            // Closed as soon as this pass ends; the finally block closes st3
                            // again, and closing an already closed JDBC statement has no effect.
                            rs3.close();
                            st3.close();


                            // Each tracking group gets its own value, -1 for the first, -2 for the
                            // second and so on, so groups stay apart from each other and from the
                            // positive expedition ids, both in the two lists and in the ticket.
                            Integer idExpedicion = -1;  //Los id de las líneas de envío del listado hasta ahora es imposible, es idExpedicion. Los pongo en negativo.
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


                            // One row per tracking label from both container tables of this
                            // shipment, grouped by tracking date, tracking and annulled flag and
                            // ordered by tracking date. The container id and agency are not
                            // grouped, so each row carries those of one container of the label;
                            // the agency is then used to find all containers of the label.
                            st4 = conf.getConexion().getConexion().prepareStatement(sqlLineasConTracking);
                            ResultSet rs4 = st4.executeQuery();
                            while(rs4.next()){
                                //Miramos si es reexpedición
                                //Cogemos los totales
                                int totalBultos = 0;
                                // totalBultos counts all containers carrying this label and
                                // enEnvio those in this shipment; idPedidoSalida and contenedor1
                                // identify the label's order and first bulk. All four restart for
                                // each label.
                                int enEnvio = 0;
                                int idPedidoSalida = 0;
                                String contenedor1 = "";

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

                                // Counts containers with the same agency, tracking, tracking date
                                // and annulled flag across all shipments, so a label split over
                                // several shipments shows up: 3 containers, 2 of them here, give
                                // totalBultos 3 and enEnvio 2. contenedor1 is the container with
                                // bultoNumero 1, since max() over '' and that id returns the id.
                                // The tracking is bound as a parameter; the date is compared as
                                // text in the format of Fecha.formateaFechaHoraEng.
                                st5 = conf.getConexion().getConexion().prepareStatement(sqlContenedoresTotales);
                                st5.setString(1, rs4.getString("tracking"));
                                ResultSet rs5 = st5.executeQuery();
                                // Aggregates without GROUP BY return one row, so these values are
                                // read even when nothing matches; the counts are then 0.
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

                                // Closes the normal-table query before st5 and rs5 are reused for
                                // the reexpedition totals.
                                rs5.close();
                                st5.close();
                                st5 = conf.getConexion().getConexion().prepareStatement(sqlReexpedicion);
                                st5.setString(1, rs4.getString("tracking"));
                                rs5 = st5.executeQuery();
                                if( rs5.next() ){
                                    // Reexpedition counts add to the normal ones: 2 of 3 normal
                                    // plus 1 of 1 reexpedition gives 3 of 4. The order id and
                                    // first container are replaced only by a positive or non-empty
                                    // reexpedition value, so an empty reexpedition side keeps the
                                    // normal ones.
                                    totalBultos += rs5.getInt("totalBultos");
                                    enEnvio += rs5.getInt("enEnvio");
                                    if(rs5.getInt("idPedidoSalida")>0){
                                        idPedidoSalida = rs5.getInt("idPedidoSalida");
                                    }
                                    if(rs5.getString("contenedor1") != null && !rs5.getString("contenedor1").isEmpty()){
                                        contenedor1 = rs5.getString("contenedor1");
                                    }
                                }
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

                                // Lists every container of this shipment carrying the label, from
                                // both tables, ordered by bulk number. All rows join the single
                                // order id found above rather than their own lines, so they share
                                // the same order data; invoice amount, refund and volumetric
                                // weight are fixed at 0. The two '?' are the tracking value for
                                // each UNION branch.
                                rs5.close();
                                st5.close();
                                st5 = conf.getConexion().getConexion().prepareStatement(sqlContenedorLogistico);
                                // Both placeholders receive the same tracking value, one per
                                // branch of the UNION.
                                st5.setString(1, rs4.getString("tracking"));
                                st5.setString(2, rs4.getString("tracking"));
                                rs5 = st5.executeQuery();
                                while( rs5.next() ){
                                    LineasEnvioListadoTracking linea = new LineasEnvioListadoTracking();

                                    // All containers of the label share the group's negative id,
                                    // so the ticket prints the label once.
                                    linea.setIdExpedicion(idExpedicion);
                                    // cl holds the label's first-bulk container found above, the
                                    // same for every line of the group.
                                    linea.setCl(contenedor1);
                                    // With a positive order number the line shows series and
                                    // number, as in 'A 15'; otherwise it shows the order id as
                                    // text, which is NULL when no order was found.
                                    if(rs5.getLong("numero_pedido")>0){
                                        String serieNumero = rs5.getString("serie_pedido")+" "+rs5.getString("numero_pedido");
                                        linea.setSerieNumero(serieNumero.trim());
                                    }else{
                                        linea.setSerieNumero(rs5.getString("idPedidoSalida"));
                                    }
                                    // Warehouse and customer ids come from the shared order, so
                                    // they repeat across the group.
                                    linea.setIdAlmacen(rs5.getLong("idAlmacen"));
                                    linea.setIdTercero(rs5.getLong("idTercero"));
                                    linea.setIdTerceroCentro(rs5.getLong("idTerceroCentro"));
                                    // For tracked containers the customer order field is filled
                                    // from the container's identificacionEnvio, not from the
                                    // order.
                                    linea.setSuPedido(rs5.getString("identificacionEnvio"));

                                    // Totals of the whole label, not of this container, so every
                                    // line of the group repeats the same pair and the incomplete
                                    // check below uses them.
                                    linea.setTotalBultosExp(totalBultos);
                                    linea.setTotalBultosEnviados(enEnvio);
                                    linea.setBultoNumero(rs5.getInt("bultoNumero"));
                                    linea.setTracking(rs5.getString("tracking"));
                                    // When tracking and barcode are both empty, the container id
                                    // stands in as the barcode.
                                    if(rs5.getString("tracking").isEmpty() && rs5.getString("codigoBarras").isEmpty()){
                                        linea.setCodigoBarras(rs5.getString("idContenedorLogistico"));
                                    }else{
                                        linea.setCodigoBarras(rs5.getString("codigoBarras"));
                                    }
                                    // The bulk weight here is the container's gross weight; a zero
                                    // leaves the formatted text unset, unlike untracked lines,
                                    // which print '0'.
                                    linea.setPesoBulto(rs5.getFloat("pesoBruto"));
                                    if(linea.getPesoBulto()!=0){
                                        linea.setPesoBultoRedondeado(Cadenas.formateaNumeroES(linea.getPesoBulto(),2));
                                    }

                                    // Theoretical weight per container this time: the lines of
                                    // ContenedorLogisticoLineas for the container bound to the
                                    // single '?' are summed per expedition and SSCC with the same
                                    // article, packaging and pesofinal rules as the expedition
                                    // query above.
                                    String sqlPesoTeorico = " select sum(if (TMP.pesofinal = 0 or (TMP.pesoFinal=1 or TMP.pesoManual = 0), TMP.pesoTeorico, TMP.pesoFinal)) as pesoTeorico\n" +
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


                                    // Releases the previous theoretical-weight statement before
                                    // one is built for this container.
                                    if(rsPesoTeorico != null) rsPesoTeorico.close();
                                    if(stPesoTeorico != null) stPesoTeorico.close();
                                    stPesoTeorico = conf.getConexion().getConexion().prepareStatement (sqlPesoTeorico);
                                    // The container id comes from the current row, so each
                                    // container gets its own theoretical weight.
                                    stPesoTeorico.setString(1, rs5.getString("idContenedorLogistico"));
                                    rsPesoTeorico = stPesoTeorico.executeQuery  ();
                                    if(rsPesoTeorico.next ()) {
                                        linea.setPesoTeorico(rsPesoTeorico.getDouble("pesoTeorico"));
                                    }

                                    if (linea.getPesoTeorico () != 0) {
                                        linea.setPesoTeoricoRedondeado (Cadenas.formateaNumeroES (linea.getPesoTeorico (), 2));
                                    }

                                    // Tracked lines store the container volume without a formatted
                                    // text.
                                    linea.setVolumenBulto(rs5.getFloat("volumen"));
                                    linea.setDescripcionTipoContenedorLogistico(rs5.getString("descripcion_TipoContenedorLogistico"));
                                    linea.setDestinatarioCodigo(rs5.getString("cod_cliente"));
                                    linea.setDestinatarioNombre(rs5.getString("envio_destinatario"));
                                    // An empty recipient name falls back to the container's
                                    // contact person.
                                    if(linea.getDestinatarioNombre().isEmpty()){
                                        linea.setDestinatarioNombre(rs5.getString("envio_personaContacto"));
                                    }
                                    linea.setDestinatarioDireccion(rs5.getString("envio_direccion"));
                                    linea.setDestinatarioPoblacion(rs5.getString("envio_poblacion"));
                                    linea.setDestinatarioProvincia(rs5.getString("envio_provincia"));
                                    linea.setDestinatarioCodigoPostal(rs5.getString("envio_codigo_postal"));
                                    linea.setDestinatarioTelefono(rs5.getString("envio_telefono"));
                                    linea.setDestinatarioEmail(rs5.getString("envio_email"));
                                    // Tracked lines carry no refund and are marked as paid
                                    // carriage.
                                    linea.setReembolso(0);
                                    linea.setPortes("Pagados");
                                    // The query fixes pesoVolumetrico at 0 for tracked containers,
                                    // so the formatted text is not set here.
                                    linea.setPesoVolumetrico(rs5.getDouble("pesoVolumetrico"));
                                    if(linea.getPesoVolumetrico()>0){
                                        linea.setPesoVolumetricoRedondeado(Cadenas.formateaNumeroES(linea.getPesoVolumetrico(),2));
                                    }
                                    // num_paquetes counts distinct container, SSCC and expedition
                                    // combinations in the container's lines.
                                    linea.setNumPaquetes(rs5.getInt("num_paquetes"));
                                    linea.setTotalFactura(rs5.getFloat("ImporteTotalFactura"));
                                    linea.setTotalReembolso(rs5.getFloat("destinatario_reembolso"));

                                    // The negative group id counts once as a shipment, and it is
                                    // incomplete when the label's containers are not all in this
                                    // shipment.
                                    if(listaExpediciones.indexOf(idExpedicion) == -1){
                                        listaExpediciones.add(idExpedicion);
                                    }
                                    //Calculo el total de líneas incompletas
                                    if(listaExpedicionesIncompletas.indexOf(idExpedicion) == -1){
                                        if(totalBultos != enEnvio){
                                            listaExpedicionesIncompletas.add(idExpedicion);
                                        }
                                    }

                                    // Running totals add this container's weight and volume as
                                    // stored on the line.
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
                                // Closes the container statement before the next label reuses st5.
                                rs5.close();
                                st5.close();

                                // The next label gets the next lower id.
                                idExpedicion--;
                            }
                            // Closed on the normal path; finally closes st4 again, which has no
                            // effect on a closed statement.
                            rs4.close();
                            st4.close();
                        }

                        // Shipment counts come from the sizes of the de-duplicated lists; on the
                        // error branches ret is not OK, so nothing is written and the null lists
                        // are never read.
                        if(ret.correcto()){
                            envioTracking.getCabecera().setRlTotalEnvios(listaExpediciones == null ? 0 : listaExpediciones.size());
                            envioTracking.getCabecera().setRlTotalEnviosIncompletos(listaExpedicionesIncompletas == null ? 0 : listaExpedicionesIncompletas.size());
                        }

                    } else {
                        // Raised when the header query returned no row at all.
                        ret.respuestaError("Envío nº " + idEnvio + " no existe");
                    }
                }
            }
        }catch(SQLException sqlError){
            // An SQL failure is printed, passed to conf.getMensaje with the method name, and
            // copied into ret; the partly filled listing is still returned.
            System.out.println(sqlError.getMessage());
            conf.getMensaje(funcion+": ERROR SQLException -> "+sqlError.getMessage());
            ret.respuestaError(funcion+": "+sqlError.getMessage());
            
        } finally{
            // Closes the statements and result set last assigned to these variables. A failure
            // while closing is logged and not reported to the caller.
            try {
                if(st3 != null) st3.close();
                if(st4 != null) st4.close();
                if(st5 != null) st5.close();
                if(rsPesoTeorico != null) rsPesoTeorico.close(); 
                if(stPesoTeorico !=null) stPesoTeorico.close(); 
            } catch (SQLException ex) {
                Logger.getLogger(EnvioController.class.getName()).log(Level.SEVERE, null, ex);
            } 
        }

        // Returned on every path, so callers need ret.correcto() before relying on the header.
        return envioTracking;
    }
    
    /**
     * Turns a tracking listing, as built by getImprimirEnvioListadoTracking, into the text lines
     * of a 40-column receipt: printer start, header, one line per order or tracking group, totals,
     * a signature area and a paper cut. It reads no database and only sets ret to OK. Only
     * consecutive lines with the same idExpedicion are merged, so the lines are expected grouped
     * by that id, as the listing queries order them.
     */
    public List<String> getImprimirPackingListEnvioTicket (EnvioListadoTracking envio, Respuesta ret) {
        String funcion = "EnvioController.getImprimirPackingListEnvioTicket";
        ret.respuestaOK();
        // Esta es la linea donde establecemos el ancho de lo que nos va a permitir imprimir la impresora
        final int caracteresMaximosPorLinea = 40; 
        // Forty dashes, matching the character width set above.
        final String lineaGuiones = "----------------------------------------";
        // bultos and lineas are the totals printed at the foot; idExpedicion remembers the group
        // of the previous line.
        int bultos = 0;
        int lineas = 0;
        // Starts at 0, which no listing line carries (orders are positive, tracking groups
        // negative), so the first line opens a group.
        int idExpedicion = 0;
        List<String> ticket = new ArrayList<>();
        // Tres saltos de linea y despues inicializamos la impresora.
        ticket.add("");
        ticket.add("");
        ticket.add("");
        // The printer initialisation code follows the three blank lines.
        ticket.add(CodigosEpson.INICIALIZAR_IMPRESORA);
        ticket.add(lineaGuiones);
        ticket.add("");
        // The title is wrapped in the printer's expanded-bold on and off codes.
        ticket.add(CodigosEpson.PONER_EXPANDIDA_NEGRITA + " ** PACKING LIST ** " + CodigosEpson.QUITAR_EXPANDIDA_NEGRITA);
        String num_envio = "N. de Envio: " + envio.getCabecera().getIdEnvio();
        // Text longer than the width is cut to caracteresMaximosPorLinea - 1 characters: a
        // 45-character string keeps its first 39.
        if (num_envio.length() > caracteresMaximosPorLinea) {
            num_envio = num_envio.substring(0, caracteresMaximosPorLinea-1);
        }
        ticket.add(num_envio);
        String fecha = "Fecha: " + envio.getCabecera().getFechaSalidaFormateada();
        if (fecha.length() > caracteresMaximosPorLinea) {
            fecha = fecha.substring(0, caracteresMaximosPorLinea-1);
        }
        // The date line prints the formatted exit date, cut to the width like the other header
        // lines.
        ticket.add(fecha);
        String agencia = "Agencia: " + envio.getCabecera().getNombreAgencia();
        if (agencia.length() > caracteresMaximosPorLinea) {
            agencia = agencia.substring(0, caracteresMaximosPorLinea-1);
        }
        ticket.add(agencia);
        ticket.add("");
        // Column heading for the order lines that follow.
        ticket.add("Pedido          Tracking");
        ticket.add(lineaGuiones);
        // A missing or empty line list prints no order lines, and both totals are 0.
        if (envio.getLineas() != null && !envio.getLineas().isEmpty()) {
            for (LineasEnvioListadoTracking linea : envio.getLineas()) {
                // Only the first line of each group is printed; later lines of the same group are
                // skipped.
                if (linea.getIdExpedicion() != idExpedicion) {
                    String cadena = "";
                    // An empty or null customer order number falls back to series/number.
                    if (linea.getSuPedido() != null && !linea.getSuPedido().isEmpty()) {
                        cadena = linea.getSuPedido();
                    } else {
                        cadena = linea.getSerieNumero();
                    }
                    // Order reference and tracking are joined by one space, so 'P-100' and '1Z99'
                    // give 'P-100 1Z99', then cut to the width like the header lines.
                    String cadenaFinal = cadena + " " + linea.getTracking();
                    if (cadenaFinal.length() > caracteresMaximosPorLinea) {
                        cadenaFinal = cadenaFinal.substring(0, caracteresMaximosPorLinea-1);
                    }
                    ticket.add(cadenaFinal);
                    idExpedicion = linea.getIdExpedicion();
                    // lineas counts printed groups, which the foot shows as orders.
                    lineas++;
                    // A group's bulks are taken once, from its first line's totalBultosEnviados:
                    // the untracked count of the expedition, or for a tracking group the number of
                    // the label's containers in this shipment. Groups with 2 and 3 give 5.
                    bultos = bultos + linea.getTotalBultosEnviados();
                }
            }
        }
        ticket.add("");
        ticket.add("Total Pedidos: " + lineas);
        ticket.add("Total Bultos: " + bultos);
        ticket.add(lineaGuiones);
        ticket.add("");
        // 'Recogido por:' is followed by eight blank lines as room for a signature before the
        // closing dashes.
        ticket.add("Recogido por:");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add(lineaGuiones);
        // Al final ponemos 6 saltos de linea antes del corte de papel.
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        ticket.add("");
        // The paper cut code ends the ticket after the six blank lines.
        ticket.add(CodigosEpson.CORTE_PAPEL);
        // Convertimos los codigos ESC del ticket.
        ComunController.cambiarCodigosESC(ticket);
        return ticket;
    }
    
	/**
	 * Builds the shipment report: a header with vehicle, driver, agency and formatted dates, one
	 * line per expedition with bulks, weight and volume, and totals per customer. An unknown
	 * shipment, or one without container data, is reported through ret; the report is returned in
	 * every case, with its header and both lists created up front.
	 */
	public InformeEnvioListadoTracking getImprimirInformeEnvio(Integer idEnvio, Respuesta ret){
		
        String funcion = "EnvioController.getImprimirInformeEnvio";
        ret.respuestaOK();

        InformeEnvioListadoTracking envio = new InformeEnvioListadoTracking();
        envio.setCabecera(new CabeceraInformeEnvioListadoTracking());
        envio.setLineas(new ArrayList<LineasInformeEnvioListadoTracking>());
        envio.setTotalesTercero(new ArrayList<LineasInformeEnvioListadoTracking>());
        // Sum of the distinct SSCCs of every expedition line; it becomes the header's bulk total
        // after the loop.
        int numBultos = 0;
        
        try {
        	
			// Cabecera
			String sqlCabecera = "SELECT E.idEnvio, V.matricula, C.conductor_dni, C.conductor_nombre, \n" + 
						"                        if(ifnull(AT.nombre,'') = '', AT.razon_social, AT.nombre) as nombreAgencia, \n" + 
						"                        E.fechaEntrada, E.fechaSalida \n" + 
						"                 FROM Envio E \n" + 
						"                   LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = E.idAgenciaTransporte \n" + 
						"                   LEFT JOIN Conductor C ON C.idConductor = E.idConductor \n" + 
						"                   LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n" + 
						"                 WHERE idEnvio = " + idEnvio;
			// The agency name is its nombre, or razon_social when nombre is NULL or empty; the
			// shipment id is appended to the SQL text.
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlCabecera)) {
				try (ResultSet rs = st.executeQuery()) {
					if (rs.next()) {
						envio.getCabecera().setIdEnvio(rs.getInt("idEnvio"));
						envio.getCabecera().setMatricula(rs.getString("matricula"));
						envio.getCabecera().setConductorDni(rs.getString("conductor_dni"));
						envio.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));
						envio.getCabecera().setNombreAgencia(rs.getString("nombreAgencia"));
						envio.getCabecera().setFechaEntrada(rs.getTimestamp("fechaEntrada"));
						envio.getCabecera().setFechaSalida(rs.getTimestamp("fechaSalida"));

						// Dates are formatted only when present, so a shipment not yet entered or
						// dispatched keeps its formatted fields unset.
						if (envio.getCabecera().getFechaEntrada() != null) {
							envio.getCabecera().setFechaEntradaFormateada(Fecha.formateaFechaHora(envio.getCabecera().getFechaEntrada()));
						}
						if (envio.getCabecera().getFechaSalida() != null) {
							envio.getCabecera().setFechaSalidaFormateada(Fecha.formateaFechaHora(envio.getCabecera().getFechaSalida()));
						}
					} else {
						// The message uses Unicode escapes for its accented letters.
						ret.respuestaError("N\u00famero de env\u00edo indicado no existe");
					}
				}
			}

        	// Expedition lines and totals are read only for an existing shipment.
        	if (ret.correcto()) {
        	    // Expediciones
				String sqlLineas = "SELECT T2.idexpedicion, T2.serieNumeroPedido, T2.serieNumeroDcmto, count(distinct sscc) as Bultos, \n" +
						"        sum(pesoSSCC) as peso, sum(volumenSSCC) as volumen, T2.texto_agrupacion, \n" +
						"        T.razon_social as nombreTercero, T2.idContenedorLogistico, T2.fechaPedido, \n" +
						"        T2.serie_documento as SerieDcmto, T2.numero_documento as numeroDcmto \n" +
						"FROM ( SELECT T1.idContenedorLogistico, T1.sscc, T1.idExpedicion, T1.serieNumeroPedido, T1.serieNumeroDcmto, \n" +
						"               T1.texto_agrupacion, T1.serie_documento, T1.numero_documento, \n" +
						"               T1.pesofinal as pesoSSCC, \n" +
						"               T1.volumen as volumenSSCC, \n" +
						"               T1.TerceroPedido as idTercero, T1.fecha as fechaPedido \n" +
						"         FROM ( SELECT CL.idContenedorLogistico, CLL.sscc, CLL.idExpedicion,  PS.idTercero as TerceroPedido, PS.fecha, \n" +
						"                       if(E.numero_documento > 0, concat_ws(' ', E.serie_documento, E.numero_documento), 'Sin Facturar') as serieNumeroDcmto, \n" +
						"                       ifnull(SPS.descripcion,'Por defecto') as texto_agrupacion, E.serie_documento, E.numero_documento, \n" +
						"                       if(PS.numero > 0, concat_ws(' ', PS.serie, PS.numero), PS.idPedidoSalida) as SerieNumeroPedido, \n" +
						"                       EC.pesofinal, EC.bultoNumero, \n" +
						"                       ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0) as volumen, \n" +
						"                       ifnull(ROUND(EL.unidad1 * A.pesoBruto / 1000,4),0) as pesoArticulo, \n" + 
						"                       ifnull(Round(ROUND(EL.unidad1 * A.volumen,4)/ 1000000,4),0) as volumenArticulo \n" +
						"                FROM ContenedorLogistico CL \n" +
						"                   INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
						"                   INNER JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
						"                   INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
						"                   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
						"                   INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
						"                   LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
						"                   LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and EL.sscc = CLL.sscc \n" +
						"                   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
						"                WHERE CL.idEnvio = " + idEnvio + "\n" +
						" UNION \n" +
						"                SELECT CLR.idContenedorLogistico, CLLR.sscc, CLLR.idExpedicion,  PS.idTercero as TerceroPedido, PS.fecha, \n" +
						"                       if(E.numero_documento > 0, concat_ws(' ', E.serie_documento, E.numero_documento), 'Sin Facturar') as serieNumeroDcmto, \n" +
						"                       ifnull(SPS.descripcion,'Por defecto') as texto_agrupacion, E.serie_documento, E.numero_documento, \n" +
						"                       if(PS.numero > 0, concat_ws(' ', PS.serie, PS.numero), PS.idPedidoSalida) as SerieNumeroPedido, \n" +
						"                       EC.pesofinal, EC.bultoNumero, \n" +
						"                       ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0) as volumen, \n" +
						"                       ifnull(ROUND(EL.unidad1 * A.pesoBruto / 1000,4),0) as pesoArticulo, \n" +
						"                       ifnull(Round(ROUND(EL.unidad1 * A.volumen,4)/ 1000000,4),0) as volumenArticulo \n" +
						"                FROM ContenedorLogisticoRecep CLR \n" +
						"                   INNER JOIN ContenedorLogisticoLineasRecep CLLR ON CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
						"                   INNER JOIN Expedicion E ON E.idExpedicion = CLLR.idExpedicion \n" +
						"                   INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and EC.sscc = CLLR.sscc \n" +
						"                   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
						"                   INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
						"                   LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
						"                   LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and EL.sscc = CLLR.sscc \n" +
						"                   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
						"                WHERE CLR.idEnvio = " + idEnvio + "\n" +
						"              ) T1 \n" +
						"         GROUP BY 1,2,3 ) T2 \n" +
						"    LEFT JOIN Tercero T ON T.idTercero = T2.idTercero \n" +
						" GROUP BY T2.idExpedicion \n" +
						" ORDER BY SerieDcmto, numeroDcmto, serieNumeroPedido";

				// Set on the first expedition row; if it stays false the report ends with an error
				// after the totals query.
				boolean tieneLineas = false;
				// Rows come from both container tables; INNER JOINs keep only containers with
				// lines whose expedition has an order. They are first reduced to one row per
				// container, SSCC and expedition, then grouped per expedition. Bultos counts
				// distinct SSCCs; peso sums pesofinal and volumen the stored or packaging volume /
				// 1,000,000 to four decimals. Unbilled expeditions show 'Sin Facturar', orders
				// without a separation rule 'Por defecto'. SSCCs weighing 4.2 and 3.1 give peso
				// 7.3 and Bultos 2.
				PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sqlLineas);
				ResultSet rs2 = st2.executeQuery();
				while (rs2.next()) {
					tieneLineas = true;
					LineasInformeEnvioListadoTracking linea = new LineasInformeEnvioListadoTracking();
					linea.setIdExpedicion(rs2.getInt("idexpedicion"));
					linea.setSerieNumeroPedido(rs2.getString("serieNumeroPedido"));
					linea.setSerieNumeroDcmto(rs2.getString("serieNumeroDcmto"));
					linea.setBultos(rs2.getInt("Bultos"));
					// Bulk count across expeditions: lines with 2, 1 and 4 SSCCs give 7.
					numBultos = numBultos + linea.getBultos();

					linea.setPeso(rs2.getDouble("peso"));
					if (linea.getPeso() != 0) {
						linea.setPesoRedondeado(Cadenas.formateaNumeroES(linea.getPeso(), 2));
					}  else {
						// Zero weight and volume are shown as '0' so the report never leaves those
						// cells unset.
						linea.setPesoRedondeado("0");
					}
					linea.setVolumen(rs2.getDouble("volumen"));
					if (linea.getVolumen() != 0) {
						linea.setVolumenRedondeado(Cadenas.formateaNumeroES(linea.getVolumen(), 2));
					} else {
						linea.setVolumenRedondeado("0");
					}

					linea.setTextoAgrupacion(rs2.getString("texto_agrupacion"));
					// nombreTercero is the razon_social of the order's customer, NULL when the
					// customer row is missing.
					linea.setNombreTercero(rs2.getString("nombreTercero"));
					// idContenedorLogistico is not grouped, so it holds one of the expedition's
					// containers.
					linea.setIdContenedorLogistico(rs2.getString("idContenedorLogistico"));

					// getDate gives the order date, which is formatted only when present.
					linea.setFechaPedido(rs2.getDate("fechaPedido"));
					if (linea.getFechaPedido() != null) {
						linea.setFechaPedidoFormateada(Fecha.formateaFecha(linea.getFechaPedido()));
					}
					// Series and number of the invoice are kept apart as well, matching the ORDER
					// BY of the query.
					linea.setSerieDcmto(rs2.getString("SerieDcmto"));
					linea.setNumeroDcmto(rs2.getInt("numeroDcmto"));

					// Also adds one per line, but the total is replaced after the loop by
					// numBultos.
					envio.getCabecera().setTotalBultos(envio.getCabecera().getTotalBultos() + 1 );
					// Weight and volume totals add each expedition's sums, and their formatted
					// texts are refreshed only while nonzero.
					envio.getCabecera().setTotalPeso(envio.getCabecera().getTotalPeso() + linea.getPeso());
					if (envio.getCabecera().getTotalPeso() != 0) {
						envio.getCabecera().setTotalPesoRedondeado(Cadenas.formateaNumeroES(envio.getCabecera().getTotalPeso(), 2));
					} 
					envio.getCabecera().setTotalVolumen(envio.getCabecera().getTotalVolumen() + linea.getVolumen());
					if (envio.getCabecera().getTotalVolumen() != 0) {
						envio.getCabecera().setTotalVolumenRedondeado(Cadenas.formateaNumeroES(envio.getCabecera().getTotalVolumen(), 2));
					}

					envio.getLineas().add(linea);
				}

				// The final bulk total is the SSCC sum, not the number of expedition lines: for
				// lines with 2, 1 and 4 SSCCs it is 7 instead of 3.
				envio.getCabecera().setTotalBultos(numBultos);

				// Totales
				String sqlTotales = "SELECT T2.idexpedicion, T2.serieNumeroPedido, T2.serieNumeroDcmto, count(distinct sscc) as Bultos, \n" +
						"\tsum(pesoSSCC) as peso, sum(volumenSSCC) as volumen, T2.texto_agrupacion, \n" +
						"\tT.idTercero, T.razon_social as nombreTercero, count(distinct T2.idContenedorLogistico) as num_contenedores_logisticos, T2.fechaPedido, \n" +
						"\tT2.serie_documento as SerieDcmto, T2.numero_documento as numeroDcmto \n" +
						"FROM ( SELECT T1.idContenedorLogistico, T1.sscc, T1.idExpedicion, T1.serieNumeroPedido, T1.serieNumeroDcmto, \n" +
						"\t\t   T1.texto_agrupacion, T1.serie_documento, T1.numero_documento, \n" +
						"\t\t   T1.pesofinal as pesoSSCC, \n" +
						"\t\t   T1.volumen as volumenSSCC, \n" +
						"\t\t   T1.TerceroPedido as idTercero, T1.fecha as fechaPedido \n" +
						"\t FROM ( SELECT CL.idContenedorLogistico, CLL.sscc, CLL.idExpedicion,  PS.idTercero as TerceroPedido, PS.fecha, \n" +
						"\t\t\t\t   if(E.numero_documento > 0, concat_ws(' ', E.serie_documento, E.numero_documento), 'Sin Facturar') as serieNumeroDcmto, \n" +
						"\t\t\t\t   ifnull(SPS.descripcion,'Por defecto') as texto_agrupacion, E.serie_documento, E.numero_documento, \n" +
						"\t\t\t\t   if(PS.numero > 0, concat_ws(' ', PS.serie, PS.numero), PS.idPedidoSalida) as SerieNumeroPedido, \n" +
						"\t\t\t\t   EC.pesofinal, EC.bultoNumero, \n" +
						"\t\t\t\t   ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0) as volumen,\n" +
						"\t\t\t\t   ifnull(ROUND(EL.unidad1 * A.pesoBruto / 1000,4),0) as pesoArticulo,\n" +
						"\t\t\t\t   ifnull(Round(ROUND(EL.unidad1 * A.volumen,4)/ 1000000,4),0) as volumenArticulo \n" +
						"\t\t\tFROM ContenedorLogistico CL \n" +
						"\t\t\t   INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
						"\t\t\t   INNER JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
						"\t\t\t   INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
						"\t\t\t   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
						"\t\t\t   INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
						"\t\t\t   LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
						"\t\t\t   LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion and EL.sscc = CLL.sscc \n" +
						"\t\t\t   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
						"\t\t\tWHERE CL.idEnvio = " + idEnvio + " \n" +
						"\t\t  ) T1 \n" +
						"\t GROUP BY 1,2,3 ) T2 \n" +
						"LEFT JOIN Tercero T ON T.idTercero = T2.idTercero \n" +
						"GROUP BY T.idTercero\n" +
						"ORDER BY SerieDcmto, numeroDcmto, serieNumeroPedido;";

				// The totals query reduces rows the same way but reads only the
				// ContenedorLogistico branch and groups per customer, adding
				// num_contenedores_logisticos as that customer's distinct containers. The previous
				// pair is closed first because st2 and rs2 are reused.
				rs2.close();
				st2.close();
				st2 = conf.getConexion().getConexion().prepareStatement(sqlTotales);
				rs2 = st2.executeQuery();
				while (rs2.next()) {
					// Each totals row is one customer; expedition fields are left unset.
					LineasInformeEnvioListadoTracking lineaTotales = new LineasInformeEnvioListadoTracking();
					lineaTotales.setBultos(rs2.getInt("Bultos"));

					lineaTotales.setPeso(rs2.getDouble("peso"));
					if (lineaTotales.getPeso() != 0) {
						lineaTotales.setPesoRedondeado(Cadenas.formateaNumeroES(lineaTotales.getPeso(), 2));
					}  else {
						lineaTotales.setPesoRedondeado("0");
					}
					lineaTotales.setVolumen(rs2.getDouble("volumen"));
					if (lineaTotales.getVolumen() != 0) {
						lineaTotales.setVolumenRedondeado(Cadenas.formateaNumeroES(lineaTotales.getVolumen(), 2));
					} else {
						lineaTotales.setVolumenRedondeado("0");
					}

					// getLong turns a NULL customer id into 0.
					lineaTotales.setIdTercero(rs2.getLong("idTercero"));
					lineaTotales.setNombreTercero(rs2.getString("nombreTercero"));
					lineaTotales.setNumContenedoresLogisticos(rs2.getInt("num_contenedores_logisticos"));

					envio.getTotalesTercero().add(lineaTotales);
				}

				// Reported after both queries, so the header and any customer totals already read
				// stay in the returned report.
				if (!tieneLineas) {
					ret.respuestaError("No existen datos de contenedores para el env\u00edo");
				}

				rs2.close();
				st2.close();
			}
        
        } catch (SQLException e) {
            // On an SQL failure the message is printed, passed to conf.getMensaje and copied into
            // ret; the partially built report is returned.
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
		    ret.respuestaError(funcion + ": " + e.getMessage());
        }

        return envio;
    }

    /**
     * Builds the SQL text of a count(distinct ...) expression giving how many units of container
     * type tipo a shipment holds. Tracked containers other than the shipment's own one count once
     * each, keyed 'id-0'; SSCCs in the own container or in untracked containers count once each by
     * packaging type, keyed 'sscc-1'. The suffixes keep a container id and an SSCC of equal text
     * apart. Aliases and tipo are pasted in as given, so the caller's FROM must define them and E;
     * container C1 plus SSCCs S1 and S2 give 3.
     */
    public String CalculaTipo(String CL_alias, String CLR_alias, String CLL_alias, String CLLR_alias, 
								String TCL_alias, String TCLR_alias, String TE_alias, String TER_alias,
								String tipo) {
        // Overwritten below before it is returned.
        String ret = "";

		// Contenedores logisticos del tipo indicado, distintos del contenedor del envio y con tracking
		String A1 = " ( ifnull(" + TCL_alias + ".idTipoContenedor, -1) = " + tipo + " and " + CL_alias + ".idContenedorLogistico <> concat('E', E.idEnvio) and " + CL_alias + ".tracking <> '')";
		// Same test on the reexpedition container and its type alias.
		String A2 = " ( ifnull(" + TCLR_alias + ".idTipoContenedor, -1) = " + tipo + " and " + CLR_alias + ".idContenedorLogistico <> concat('E', E.idEnvio) and " + CLR_alias + ".tracking <> '')";

			// Se cuentan agrupando por contenedor logistico + "-0"
		String B = " concat( ifnull(" + CL_alias + ".idContenedorLogistico," + CLR_alias + ".idContenedorLogistico), '-0')";

		// Contenedor del envio o sin tracking
		String C1 = " ( ifnull(" + TE_alias + ".idTipoContenedor, -1) = " + tipo + " and (" + CL_alias + ".idContenedorLogistico = concat('E', E.idEnvio) or " + CL_alias +".tracking = ''))";
		// Reexpedition counterpart of C1, using the reexpedition packaging type.
		String C2 = " ( ifnull(" + TER_alias + ".idTipoContenedor, -1) = " + tipo + " and (" + CLR_alias + ".idContenedorLogistico = concat('E', E.idEnvio) or " + CLR_alias +".tracking = ''))";

			// Se cuentan agrupando por sscc + "-1"
		String D = " concat( ifnull(" + CLL_alias + ".sscc, " + CLLR_alias + ".sscc), '-1')";

		// The tracked-container test is evaluated first, so a row matching A1 or A2 is not also
		// counted by SSCC; rows matching neither give NULL, which count(distinct) ignores.
		ret = " count(distinct if(" + A1 + " or " + A2 + "," + B + ",if(" + C1 + " or " + C2 + ", " + D + ", null)))"; 
		
        return ret;
	}

	/**
	 * Builds the packing list: header with agency data, bulk and expedition counts and per-type
	 * counts, then containers with their SSCCs and, for tipoListado 0, the article lines of each
	 * SSCC; tipoListado 1 lists SSCCs without articles and any other value is an error. Final
	 * queries adjust container weights or grand totals. Statements are closed as they are
	 * replaced, and the last one in finally.
	 */
	public EnvioPackingList getImprimirEnvioPackingList(Integer idEnvio, int tipoListado, Respuesta ret) {
		String funcion = "EnvioController.getImprimirEnvioPackingList";
		ret.respuestaOK();
		EnvioPackingList envio = new EnvioPackingList();
		envio.setCabecera(new CabeceraInformeEnvioPackingList());
		envio.setLineas(new ArrayList<>());
		
		// Shared by every query of the method so the finally block can hand the last statement to
		// conf.cerrarST.
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			ConfiguracionController ctlConfiguracion = new ConfiguracionController(conf);
			DatosEmpresa dt = ctlConfiguracion.getDatosEmpresa();
			// Pasted into the line queries: when it is 0, or the article has no reference,
			// referenciaArticulo shows the article id instead of the reference.
			int identificadorArticulo = dt.getIdentificadorArticulo();
			
			ConfiguracionEmpresaController ctlConfiguracionEmpresa = new ConfiguracionEmpresaController(conf);
			// True only for one configured client identification; together with tipoListado 1 it
			// selects how the grand totals are recomputed at the end.
			boolean PRIMOR_INTERNET = ctlConfiguracionEmpresa.getIdentificacionCliente("identificacion_cliente").equals("PRIMOR");
			
			// Type counts 0, 1 and 2, built with the aliases the header query below defines.
			String calcula_tipo0 = CalculaTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "0");
			String calcula_tipo1 = CalculaTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "1");
            String calcula_tipo2 = CalculaTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "2");
			
			String sqlCabecera = "SELECT E.idEnvio, V.matricula, C.conductor_dni, C.conductor_nombre, \n" +
			                     "        if(ifnull(AT.nombre,'') = '', AT.razon_social, AT.nombre) as nombreAgencia, \n" +
			                     "        E.fechaEntrada, E.fechaSalida, AT.direccion, AT.poblacion, AT.provincia, \n" +
                                 "        AT.codigo_postal, AT.dni_cif, AT.razon_social, \n\n" +
			                     "        (sum(if( CL.tracking = '', 1, 0)) + (select count(*) from ContenedorLogistico CLA where CLA.idEnvio = E.idEnvio and CLA.tracking <> '')) as total_bultos_envio, \n" +
			                     "        count(distinct CLL.idExpedicion) as total_expediciones_envio, \n" +
			                     "        0 as total_peso, 0 as total_volumen, \n\n" +
			                     calcula_tipo0 + " as tipo0, \n" +
			                     calcula_tipo1 + " as tipo1, \n" +
			                     calcula_tipo2 + " as tipo2 \n\n" +
			                     "FROM Envio E \n" +
			                     "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = E.idAgenciaTransporte \n" +
			                     "LEFT JOIN Conductor C ON C.idConductor = E.idConductor \n" +
			                     "LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n\n" +
			                     "LEFT JOIN ContenedorLogistico CL ON CL.idEnvio = E.idEnvio \n" +
			                     "LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
			                     "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc and CL.tracking = ''\n" +
			                     "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
			                     "LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n\n" +
			                     "LEFT JOIN ContenedorLogisticoRecep CLR ON CLR.idEnvio = E.idEnvio \n" +
			                     "LEFT JOIN ContenedorLogisticoLineasRecep CLLR ON CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
			                     "LEFT JOIN ExpedicionContenedor ECR ON ECR.idExpedicion = CLLR.idExpedicion and ECR.sscc = CLLR.sscc and CLR.tracking = ''\n" +
			                     "LEFT JOIN TipoEmbalaje TER ON TER.idTipoEmbalaje = ECR.idTipoEmbalaje \n" +
			                     "LEFT JOIN TipoContenedorLogistico TCLR ON TCLR.idTipoContenedorLogistico = CLR.idTipoContenedorLogistico \n" +
			                     "WHERE E.idEnvio = " + idEnvio + " \n" +
			                     "GROUP BY E.idEnvio";
			
			// Joins every container and SSCC of both tables to the shipment and groups on it,
			// giving at most one row. total_bultos_envio adds untracked joined rows to a subquery
			// count of tracked containers; total_expediciones_envio counts distinct expeditions of
			// the normal table. Packaging types are joined only for untracked containers, which is
			// what the SSCC branch of CalculaTipo counts. total_peso and total_volumen are fixed
			// at 0 and not read.
			st = conf.getConexion().getConexion().prepareStatement(sqlCabecera);
			
			rs = st.executeQuery();
			// No row means the shipment does not exist.
			if (rs.next()) {
				envio.getCabecera().setIdEnvio(rs.getLong("idEnvio"));
				envio.getCabecera().setMatricula(rs.getString("matricula"));
				envio.getCabecera().setConductorDni(rs.getString("conductor_dni"));
				envio.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));
				envio.getCabecera().setNombreAgencia(rs.getString("nombreAgencia"));
				envio.getCabecera().setFechaEntrada(rs.getTimestamp("fechaEntrada"));
				if(envio.getCabecera().getFechaEntrada() != null) {
					envio.getCabecera().setFechaEntradaFormateada(Fecha.formateaFechaHora(envio.getCabecera().getFechaEntrada()));
				}
				// The exit date is formatted only when present, like the entry date.
				envio.getCabecera().setFechaSalida(rs.getTimestamp("fechaSalida"));
				if(envio.getCabecera().getFechaSalida() != null) {
					envio.getCabecera().setFechaSalidaFormateada(Fecha.formateaFechaHora(envio.getCabecera().getFechaSalida()));
				}
				envio.getCabecera().setDireccion(rs.getString("direccion"));
				envio.getCabecera().setPoblacion(rs.getString("poblacion"));
				envio.getCabecera().setProvincia(rs.getString("provincia"));
				envio.getCabecera().setCodigoPostal(rs.getString("codigo_postal"));
				envio.getCabecera().setDniCif(rs.getString("dni_cif"));
				envio.getCabecera().setRazonSocial(rs.getString("razon_social"));
				// The three CalculaTipo counts for container types 0, 1 and 2.
				envio.getCabecera().setTipo0(rs.getInt("tipo0"));
				envio.getCabecera().setTipo1(rs.getInt("tipo1"));
				envio.getCabecera().setTipo2(rs.getInt("tipo2"));
				envio.getCabecera().setTotalNumeroExpediciones(rs.getLong("total_expediciones_envio"));
				// Provisional: after the line loop the bulk total is replaced by the number of
				// rows read.
				envio.getCabecera().setTotalNumeroBultos(rs.getLong("total_bultos_envio"));
			} else {
				ret.respuestaError("Número de envío indicado no existe");
			}
			// Closed before st and rs are reused for the line query.
			rs.close();
			st.close();
			
			if (ret.correcto()) { // Antes de ejecutar la sentencia de las líneas, se comprueba el tipo de listado que se debe realizar
				String sentencia = "";
				if(tipoListado == 0) { // Sale el detalle de los pedidos
					// One row per container, expedition, SSCC and article from both tables, for
					// containers that have lines. unidades sums unidad1; pesoArticulo and
					// volumenArticulo are total units times the article's gross weight or volume,
					// divided by 1000 later. The ORDER BY keeps the rows of a container together
					// and, inside it, the rows of an SSCC, which the grouping loop below relies
					// on.
					sentencia = "SELECT T.* \n" +
   		                "FROM (SELECT ifnull(CL.idEnvio,0) as idEnvio, CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, TCL.descripcion as TipoContenedorLogistico, CL.idTercero, CL.idTerceroCentro, \n" +
   		                "T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, CLL.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n" +
   		                "ifnull(EC.pesoFinal,0) as pesoBulto, if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n" +
   		                "ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido,  CLL.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n" +
   		                "concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n" +
   		                "TC.centro as TerceroCentro, ifnull(EL.idArticulo,'') as idArticulo, ifnull(sum(EL.unidad1),0) as unidades, ifnull(A.descripcion,'') as descripcion, \n" +
   		                "ifnull(A.referencia,'') as referencia, \n" +
   		                "if("+ identificadorArticulo +" = 0 or ifnull(A.referencia,'')='', ifnull(EL.idArticulo,''), ifnull(A.referencia,'')) as referenciaArticulo, \n" +
   		                "PS.su_pedido, sum(EL.unidad1) * A.pesoBruto as pesoArticulo, sum(EL.unidad1) * A.volumen as volumenArticulo, \n" +
   		                "ifnull(EL.lote, '') as lote, EL.fechaCaducidad \n" +
   		                "FROM ContenedorLogistico CL \n" +
   		                "LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n" +
   		                "LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
   		                "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
   		                "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
   		                "LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
   		                "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
   		                "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
   		                "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
   		                "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
   		                "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
   		                "LEFT JOIN Tercero T1 ON T1.idTercero = CL.idTercero \n" +
   		                "LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CL.idTerceroCentro \n" +
   		                "WHERE CL.idEnvio = " + idEnvio + " and CLL.idContenedorLogistico is not null \n" +
                                "GROUP BY CL.idContenedorLogistico, CLL.idExpedicion, CLL.sscc, EL.idArticulo \n" +
   		                "UNION \n" +
   		                "SELECT ifnull(CLR.idEnvio,0) as idEnvio, CLR.idContenedorLogistico, CLR.pesoBruto as pesoCL, CLR.volumen as volumenCL, \n" +
   		                "TCL.descripcion as TipoContenedorLogistico, CLR.idTercero, CLR.idTerceroCentro, \n" +
   		                "T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, \n" +
   		                "CLLR.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n" +
   		                "ifnull(EC.pesoFinal,0) as pesoBulto, \n" +
   		                "if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n" +
   		                "ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido, \n" +
   		                "CLLR.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n" +
   		                "concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, \n" +
   		                "T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n" +
   		                "TC.centro as TerceroCentro, ifnull(EL.idArticulo,'') as idArticulo, \n" +
   		                "ifnull(sum(EL.unidad1),0) as unidades, ifnull(A.descripcion,'') as descripcion, \n" +
   		                "ifnull(A.referencia,'') as referencia, \n" +
      	                "if("+ identificadorArticulo +" = 0 or ifnull(A.referencia,'')='', ifnull(EL.idArticulo,''), ifnull(A.referencia,'')) as referenciaArticulo, \n" +
   		                "PS.su_pedido, sum(EL.unidad1) * A.pesoBruto as pesoArticulo, sum(EL.unidad1) * A.volumen as volumenArticulo, \n" +
   		                "ifnull(EL.lote, '') as lote, EL.fechaCaducidad \n" +
   		                "FROM ContenedorLogisticoRecep CLR \n" +
   		                "LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CLR.idTipoContenedorLogistico \n" +
   		                "LEFT JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
   		                "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and EC.sscc = CLLR.sscc \n" +
   		                "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
   		                "LEFT JOIN Expedicion E ON E.idExpedicion = CLLR.idExpedicion \n" +
   		                "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
   		                "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
   		                "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
   		                "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLLR.idExpedicion and EL.sscc = CLLR.sscc \n" +
   		                "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
   		                "LEFT JOIN Tercero T1 ON T1.idTercero = CLR.idTercero \n" +
   		                "LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CLR.idTerceroCentro \n" +
   		                "WHERE CLR.idEnvio = " + idEnvio + " and CLLR.idContenedorLogistico is not null \n" +
                                "GROUP BY CLR.idContenedorLogistico, CLLR.idExpedicion, CLLR.sscc, EL.idArticulo \n" +
                                ") T \n" +
                                "ORDER BY idContenedorLogistico, sscc, SerieNumeroPedido, idPedidoSalida, bultoNumero, idArticulo"; 
				} else if(tipoListado == 1) { // Sale el detalle de los contenedores por pedido
					// Same columns as the detail query so one reading loop serves both, but
					// article fields are blank or 0 and rows are per container, expedition and
					// SSCC, still ordered so containers and SSCCs stay together.
					sentencia = "SELECT T.* \n" +
                                "FROM (\n" +
                                "SELECT ifnull(CL.idEnvio,0) as idEnvio, CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, \n" +
                                "\t  TCL.descripcion as TipoContenedorLogistico, CL.idTercero, CL.idTerceroCentro, \n" +
                                "\t  T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, \n" +
                                "\t  CLL.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n" +
                                "\t  ifnull(EC.pesoFinal,0) as pesoBulto, \n" +
                                "\t  if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n" +
                                "\t  ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido,  \n" +
                                "\t  CLL.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n" +
                                "\t  concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, \n" +
                                "\t  T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n" +
                                "\t  TC.centro as TerceroCentro, '' as idArticulo, 0 as unidades, '' as descripcion, '' as referencia, '' as referenciaArticulo,  \n" +
                                "\t  PS.su_pedido, 0 as pesoArticulo, 0 as volumenArticulo, '' as lote, null as fechaCaducidad \n" +
                                "FROM ContenedorLogistico CL \n" +                                
                                "   LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n" +
                                "   LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                                "   LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
                                "   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                                "   LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
                                "   LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                                "   LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                "   LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                                "   LEFT JOIN Tercero T1 ON T1.idTercero = CL.idTercero \n" +
                                "   LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CL.idTerceroCentro \n" +
                                "WHERE CL.idEnvio = " + idEnvio + " and CLL.idContenedorLogistico is not null \n" +
                                "GROUP BY CL.idContenedorLogistico, CLL.idExpedicion, CLL.sscc \n" +
                                "UNION \n" +
                                "SELECT ifnull(CLR.idEnvio,0) as idEnvio, CLR.idContenedorLogistico, CLR.pesoBruto as pesoCL, CLR.volumen as volumenCL, \n" +
                                "   TCL.descripcion as TipoContenedorLogistico, CLR.idTercero, CLR.idTerceroCentro, \n" +
                                "   T1.razon_social as nombreTerceroCL, TC1.nombre as nombreTerceroCentroCL, \n" +
                                "   CLLR.sscc, ifnull(EC.tracking,'') as tracking, ifnull(EC.bultoNumero,0) as bultoNumero, \n" +
                                "   ifnull(EC.pesoFinal,0) as pesoBulto, \n" +
                                "   if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ) as volumenBulto, \n" +
                                "   ifnull(TE.descripcion,'') as tipoEmbalaje, PS.fecha as fechaPedido, \n" +
                                "   CLLR.idExpedicion, E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) as SerieNumeroPedido, \n" +
                                "   concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, \n" +
                                "   T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, T.identificacion as codigoTercero, \n" +
                                "   TC.centro as TerceroCentro, '' as idArticulo, 0 as unidades, '' as descripcion, '' as referencia, '' as referenciaArticulo, \n" +
                                "   PS.su_pedido,0 as pesoArticulo, 0 as volumenArticulo, '' as lote, null as fechaCaducidad  \n" +
                                "FROM ContenedorLogisticoRecep CLR \n" +
                                "   LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CLR.idTipoContenedorLogistico \n" +
                                "   LEFT JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
                                "   LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and EC.sscc = CLLR.sscc \n" +
                                "   LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                                "   LEFT JOIN Expedicion E ON E.idExpedicion = CLLR.idExpedicion \n" +
                                "   LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                                "   LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                                "   LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                                "   LEFT JOIN Tercero T1 ON T1.idTercero = CLR.idTercero \n" +
                                "   LEFT JOIN TerceroCentro TC1 ON TC1.idTerceroCentro = CLR.idTerceroCentro \n" +
                                "WHERE CLR.idEnvio = " + idEnvio + " and CLLR.idContenedorLogistico is not null \n" +
                                "GROUP BY CLR.idContenedorLogistico, CLLR.idExpedicion, CLLR.sscc \n" +
                                ") T \n" +
                                "ORDER BY idContenedorLogistico, sscc, SerieNumeroPedido, idPedidoSalida, bultoNumero, idExpedicion"; 
				} else {
					// Any tipoListado other than 0 or 1 stops here with an error, leaving the
					// header filled.
					ret.respuestaError("Opción no disponible");
				}
				if (ret.correcto()){		
					st = conf.getConexion().getConexion().prepareStatement(sentencia);
					rs = st.executeQuery();
					// numeroBultosTotal grows by one per result row and
					// numeroContenedoresLogisticosTotal by one per new container. The CL
					// accumulators hold the running theoretical weight and volume of the current
					// container, the SSCC ones those of the current SSCC, and the Total ones the
					// grand sums.
					int numeroBultosTotal = 0;
					int numeroContenedoresLogisticosTotal = 0;
					double pesoTeoricoTotal = 0;
					double volumenTeoricoTotal = 0;
					double pesoTeoricoCL = 0;
					double volumenTeoricoCL = 0;
					double pesoTeoricoSSCC = 0;
					double volumenTeoricoSSCC = 0;
					int indiceCL = -1;
					int indiceSscc = -1;
					String contenedorLogistico = "";
					
					while(rs.next()) {	
						// Built from the container id as a lookup key; it becomes the real entry
						// when the container is new.
						LineasEnvioPackingListCL lineaCL = new LineasEnvioPackingListCL(rs.getString("idContenedorLogistico"));
						// The lookup finds an existing container only when an instance built from
						// the same idContenedorLogistico compares equal to one already in the
						// list. Both queries order by idContenedorLogistico and then sscc, so all
						// rows for one container arrive together. That is why the running
						// container accumulators are reset only here.
						indiceCL = envio.getLineas().indexOf(lineaCL);
						if(indiceCL == -1) {
						    // First row of a container: counts it and resets every running sum
						    // before the entry is filled.
						    numeroContenedoresLogisticosTotal++;
						    contenedorLogistico = rs.getString("idContenedorLogistico");
						    pesoTeoricoCL = 0;
						    volumenTeoricoCL = 0;
						    pesoTeoricoSSCC = 0;
						    volumenTeoricoSSCC = 0;
						    
						    lineaCL.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
						    lineaCL.setPesoCL(rs.getDouble("pesoCL"));
						    // The container's own gross weight and volume are formatted even when
						    // 0.
						    lineaCL.setPesoCLRedondeado(Cadenas.formateaNumeroES(lineaCL.getPesoCL(), 2));
						    lineaCL.setVolumenCL(rs.getDouble("volumenCL"));
							lineaCL.setVolumenCLRedondeado(Cadenas.formateaNumeroES(lineaCL.getVolumenCL(), 2));
						    lineaCL.setTipoContenedorLogistico(rs.getString("TipoContenedorLogistico"));
							// The container takes the order customer's name from its first row;
							// the container's own customer columns are selected but not read here.
							lineaCL.setNombreTercero(rs.getString("nombreTercero"));
							numeroBultosTotal++;
							
							lineaCL.setListaPedidosSscc(new ArrayList<>());
							
							// The container's first SSCC is created from the same row.
							LineasPedidoSsccEnvioPackingList lineaSscc = new LineasPedidoSsccEnvioPackingList(rs.getString("sscc"));
							lineaSscc.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
							lineaSscc.setTipoEmbalaje(rs.getString("tipoEmbalaje"));
							lineaSscc.setPesoBulto(rs.getDouble("pesoBulto"));
							// The container's theoretical weight starts from this first SSCC's
							// pesoBulto, which is its pesoFinal or 0.
							pesoTeoricoCL = lineaSscc.getPesoBulto();
							lineaSscc.setPesoBultoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getPesoBulto(), 2));
							lineaSscc.setVolumenBulto(rs.getDouble("volumenBulto"));
							// The theoretical volume likewise starts from the first SSCC's volume.
							volumenTeoricoCL = lineaSscc.getVolumenBulto();
							lineaSscc.setVolumenBultoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getVolumenBulto(), 2));
							lineaSscc.setNombreTercero(rs.getString("nombreTercero"));
							lineaSscc.setSerieNumeroPedido(rs.getString("SerieNumeroPedido"));
							lineaSscc.setFechaPedido(rs.getDate("fechaPedido"));
							if(lineaSscc.getFechaPedido() != null) {
								lineaSscc.setFechaPedidoFormateada(Fecha.formateaFecha(lineaSscc.getFechaPedido()));
							}
							lineaSscc.setDocumentoERP(rs.getString("documentoERP"));

							lineaCL.getListaPedidosSscc().add(lineaSscc);
						    // The SSCC line count is refreshed after each addition.
						    lineaCL.setNumLineasListaPedidosSscc(lineaCL.getListaPedidosSscc().size());

							// The SSCC's detail list starts with the article of this same row.
							lineaSscc.setListaDetalle(new ArrayList<>());

							LineasDetalleEnvioPackingList lineaDetalle = new LineasDetalleEnvioPackingList();
							lineaDetalle.setUnidades(rs.getInt("unidades"));
							lineaDetalle.setDescripcion(rs.getString("descripcion"));
							lineaDetalle.setReferencia(rs.getString("referencia"));
							lineaDetalle.setReferenciaArticulo(rs.getString("referenciaArticulo"));
							// Divides the query's units × article weight by 1000: 6 units at 250
							// give 1500, shown as 1.5. Volume is divided the same way.
							lineaDetalle.setPesoArticulo(rs.getDouble("pesoArticulo")/1000);
							lineaDetalle.setVolumenArticulo(rs.getDouble("volumenArticulo")/1000);
							lineaDetalle.setLote(rs.getString("lote"));
							lineaDetalle.setFechaCaducidad(rs.getDate("fechaCaducidad"));
							lineaDetalle.setFechaCaducidadFormateada(Fecha.formateaFecha(rs.getDate("fechaCaducidad")));
							
							// The first detail line of an SSCC starts the SSCC accumulators.
							// Later rows for the same SSCC add to them.
							pesoTeoricoSSCC = lineaDetalle.getPesoArticulo();
							lineaSscc.setPesoBultoTeorico(pesoTeoricoSSCC);
							lineaSscc.setPesoBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getPesoBultoTeorico(), 2));
							volumenTeoricoSSCC = lineaDetalle.getVolumenArticulo();
							lineaSscc.setVolumenBultoTeorico(volumenTeoricoSSCC);
							lineaSscc.setVolumenBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getVolumenBultoTeorico(), 2));
							lineaSscc.getListaDetalle().add(lineaDetalle);
														
							// The container's theoretical values so far are those of its first
							// SSCC.
							lineaCL.setPesoCLTeorico(pesoTeoricoCL);
							lineaCL.setPesoCLTeoricoRedondeado(Cadenas.formateaNumeroES(lineaCL.getPesoCLTeorico(), 2));
							lineaCL.setVolumenCLTeorico(volumenTeoricoCL);
							lineaCL.setVolumenClTeoricoRedondeado(Cadenas.formateaNumeroES(lineaCL.getVolumenCLTeorico(), 2));
							// The grand totals take the container's first SSCC here; each further
							// SSCC is added in the branch below.
							pesoTeoricoTotal += lineaCL.getPesoCLTeorico();
							volumenTeoricoTotal += lineaCL.getVolumenCLTeorico();
							
							envio.getLineas().add(lineaCL);		
						} else {
							// Row of a container already listed; it counts as a bulk even when it
							// only adds another article to a known SSCC.
							numeroBultosTotal++;
							lineaCL = envio.getLineas().get(indiceCL);
							
							LineasPedidoSsccEnvioPackingList lineaSscc = new LineasPedidoSsccEnvioPackingList(rs.getString("sscc"));
							// Finds an SSCC of this container through equals on an object built
							// from the sscc.
							indiceSscc = lineaCL.getListaPedidosSscc().indexOf(lineaSscc);
							if(indiceSscc == -1) {
								// A new SSCC inside a known container raises the container's bulk
								// count.
								lineaCL.setTotalBultos(lineaCL.getTotalBultos() + 1);
								// The container weight and volume are read again from this row,
								// which carries the same container values.
								lineaCL.setPesoCL(rs.getDouble("pesoCL"));
								lineaCL.setPesoCLRedondeado(Cadenas.formateaNumeroES(lineaCL.getPesoCL(), 2));
								lineaCL.setVolumenCL(rs.getDouble("volumenCL"));
								lineaCL.setVolumenCLRedondeado(Cadenas.formateaNumeroES(lineaCL.getVolumenCL(), 2));
								
								lineaSscc.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
								lineaSscc.setSscc(rs.getString("sscc"));
								lineaSscc.setTipoEmbalaje(rs.getString("tipoEmbalaje"));
								lineaSscc.setPesoBulto(lineaSscc.getPesoBulto() + rs.getDouble("pesoBulto"));
								// The container's theoretical weight adds each new SSCC: 4.0 then
								// 2.5 gives 6.5, stored and reformatted below.
								pesoTeoricoCL += lineaSscc.getPesoBulto();
								lineaSscc.setPesoBultoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getPesoBulto(), 2));
								lineaSscc.setVolumenBulto(lineaSscc.getVolumenBulto() + rs.getDouble("volumenBulto"));
								volumenTeoricoCL += lineaSscc.getVolumenBulto();
								lineaSscc.setVolumenBultoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getVolumenBulto(), 2));
								lineaSscc.setNombreTercero(rs.getString("nombreTercero"));
								lineaSscc.setSerieNumeroPedido(rs.getString("SerieNumeroPedido"));
								lineaSscc.setFechaPedido(rs.getDate("fechaPedido"));
								if(lineaSscc.getFechaPedido() != null) {
									lineaSscc.setFechaPedidoFormateada(Fecha.formateaFecha(lineaSscc.getFechaPedido()));
								}
								lineaSscc.setDocumentoERP(rs.getString("documentoERP"));
								// Guards against a container entry whose SSCC list was never
								// created.
								if(lineaCL.getListaPedidosSscc() == null) {
									lineaCL.setListaPedidosSscc(new ArrayList<>());
								}
								lineaCL.setPesoCLTeorico(pesoTeoricoCL);
								lineaCL.setPesoCLTeoricoRedondeado(Cadenas.formateaNumeroES(lineaCL.getPesoCLTeorico(), 2));
								lineaCL.setVolumenCLTeorico(volumenTeoricoCL);
								lineaCL.setVolumenClTeoricoRedondeado(Cadenas.formateaNumeroES(lineaCL.getVolumenCLTeorico(), 2));
								lineaCL.getListaPedidosSscc().add(lineaSscc);
							    lineaCL.setNumLineasListaPedidosSscc(lineaCL.getListaPedidosSscc().size());
								// New SSCCs add their weight and volume to the grand totals.
								pesoTeoricoTotal += lineaSscc.getPesoBulto();
								volumenTeoricoTotal += lineaSscc.getVolumenBulto();
								
								LineasDetalleEnvioPackingList lineaDetalle = new LineasDetalleEnvioPackingList();
								lineaDetalle.setUnidades(rs.getInt("unidades"));
								lineaDetalle.setDescripcion(rs.getString("descripcion"));
								lineaDetalle.setReferencia(rs.getString("referencia"));
								lineaDetalle.setReferenciaArticulo(rs.getString("referenciaArticulo"));
								lineaDetalle.setPesoArticulo(rs.getDouble("pesoArticulo")/1000);
								lineaDetalle.setVolumenArticulo(rs.getDouble("volumenArticulo")/1000);
								lineaDetalle.setLote(rs.getString("lote"));
								lineaDetalle.setFechaCaducidad(rs.getDate("fechaCaducidad"));
								lineaDetalle.setFechaCaducidadFormateada(Fecha.formateaFecha(rs.getDate("fechaCaducidad")));

								// A new SSCC inside the same container restarts the SSCC
								// accumulators from its first detail line.
								pesoTeoricoSSCC = lineaDetalle.getPesoArticulo();
								lineaSscc.setPesoBultoTeorico(pesoTeoricoSSCC);
								lineaSscc.setPesoBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getPesoBultoTeorico(), 2));
								volumenTeoricoSSCC = lineaDetalle.getVolumenArticulo();
								lineaSscc.setVolumenBultoTeorico(volumenTeoricoSSCC);
								lineaSscc.setVolumenBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getVolumenBultoTeorico(), 2));
								
								// Creates the detail list on the first article of this SSCC.
								if(lineaSscc.getListaDetalle() == null) {
									lineaSscc.setListaDetalle(new ArrayList<>());
								}
								lineaSscc.getListaDetalle().add(lineaDetalle);
							} else {
								// Another article of a known SSCC: only the detail list and the
								// SSCC's theoretical sums change; articles of 1.5 and 0.8 give
								// 2.3.
								lineaSscc = lineaCL.getListaPedidosSscc().get(indiceSscc);
								LineasDetalleEnvioPackingList lineaDetalle = new LineasDetalleEnvioPackingList();
								lineaDetalle.setUnidades(rs.getInt("unidades"));
								lineaDetalle.setDescripcion(rs.getString("descripcion"));
								lineaDetalle.setReferencia(rs.getString("referencia"));
								lineaDetalle.setReferenciaArticulo(rs.getString("referenciaArticulo"));
								lineaDetalle.setPesoArticulo(rs.getDouble("pesoArticulo")/1000);
								lineaDetalle.setVolumenArticulo(rs.getDouble("volumenArticulo")/1000);
								lineaDetalle.setLote(rs.getString("lote"));
								lineaDetalle.setFechaCaducidad(rs.getDate("fechaCaducidad"));
								lineaDetalle.setFechaCaducidadFormateada(Fecha.formateaFecha(rs.getDate("fechaCaducidad")));

								pesoTeoricoSSCC += lineaDetalle.getPesoArticulo();
								lineaSscc.setPesoBultoTeorico(pesoTeoricoSSCC);
								lineaSscc.setPesoBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getPesoBultoTeorico(), 2));
								volumenTeoricoSSCC += lineaDetalle.getVolumenArticulo();
								lineaSscc.setVolumenBultoTeorico(volumenTeoricoSSCC);
								lineaSscc.setVolumenBultoTeoricoRedondeado(Cadenas.formateaNumeroES(lineaSscc.getVolumenBultoTeorico(), 2));
								lineaSscc.getListaDetalle().add(lineaDetalle);
							}
						}
					}

					// Closed before the final adjustment queries reuse st and rs.
					rs.close();
					st.close();

					// Adjustments run only when at least one container was listed.
					if(envio.getLineas() != null && !envio.getLineas().isEmpty()) {
					    // For that client and tipoListado 1, the grand totals are replaced by a
					    // per-container sum: a container adds its own gross weight or volume when
					    // above 0, else the sum of its SSCCs' pesoFinal or volume. Container A
					    // with 20 and container B with 0 but SSCCs of 3 and 4 give 27.
					    if(PRIMOR_INTERNET && tipoListado == 1) {
					        String sqlFinal = " SELECT T.idEnvio, \n" +
                            "                sum(if(T.pesoCL > 0, T.pesoCL, T.peso)) as total_peso, \n" +
                            "                sum(if(T.volumenCL > 0, T.volumenCL, T.volumen)) as total_volumen \n\n" +
                            " FROM ( \n" +
                            " \n" +
                            " SELECT CL.idEnvio, CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, \n" +
                            "        sum(ifnull(EC.pesoFinal,0)) as peso, \n" +
                            "        sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen \n" +
                            " FROM ContenedorLogistico CL \n" +
                            " LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                            " LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
                            " LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                            " WHERE CL.idEnvio = " + idEnvio + " and CLL.idContenedorLogistico is not null \n" +
                            " GROUP BY CL.idContenedorLogistico \n\n" +
                            " UNION \n\n" +
                            " SELECT CLR.idEnvio, CLR.idContenedorLogistico, CLR.pesoBruto as pesoCL, CLR.volumen as volumenCL, \n" +
                            "        sum(ifnull(EC.pesoFinal,0)) as peso, \n" +
                            "        sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen \n" +
                            " FROM ContenedorLogisticoRecep CLR \n" +
                            " LEFT JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
                            " LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and EC.sscc = CLLR.sscc \n" +
                            " LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
                            " WHERE CLR.idEnvio = " + idEnvio + " and CLLR.idContenedorLogistico is not null \n" +
                            " GROUP BY CLR.idContenedorLogistico \n" +
                                                        " ) T \n" +
                                                        " GROUP BY idEnvio ";

                        st = conf.getConexion().getConexion().prepareStatement(sqlFinal);
                        
                        rs = st.executeQuery();
                        // The query groups by shipment, so at most one row; with none, the loop
                        // totals stay.
                        if(rs.next()) {
                            pesoTeoricoTotal = rs.getDouble("total_peso");
                            volumenTeoricoTotal = rs.getDouble("total_volumen");
                        }      
                        
                        rs.close();
                        st.close();
                                                         
					    } else {
	                        // In every other case the grand totals stay as computed in the loop,
	                        // and this query yields per container its stored gross weight and
	                        // volume next to its SSCC sums.
	                        String sqlFinal = "SELECT T.* \n" +
	                                        "FROM ( \n" +
	                                        "    SELECT CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, \n" +
	                                        "            sum(ifnull(EC.pesoFinal,0)) as peso, \n" +
	                                        "            sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen \n" +
	                                        "    FROM ContenedorLogistico CL \n" +
	                                        "         LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
	                                        "         LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
	                                        "         LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
	                                        "    WHERE CL.idEnvio = " + idEnvio + " and CLL.idContenedorLogistico is not null \n" +
	                                        "    GROUP BY CL.idContenedorLogistico \n" +
	                                        "    UNION \n" +
	                                        "    SELECT CLR.idContenedorLogistico, CLR.pesoBruto as pesoCL, CLR.volumen as volumenCL, \n" +
	                                        "            sum(ifnull(EC.pesoFinal,0)) as peso, \n" +
	                                        "            sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen \n" +
	                                        "    FROM ContenedorLogisticoRecep CLR \n" +
	                                        "         LEFT JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
	                                        "         LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLLR.idExpedicion and EC.sscc = CLLR.sscc \n" +
	                                        "         LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
	                                        "    WHERE CLR.idEnvio = " + idEnvio + " and CLLR.idContenedorLogistico is not null \n" +
	                                        "    GROUP BY CLR.idContenedorLogistico \n" +
	                                        ") T \n" +
	                                        "GROUP BY T.idContenedorLogistico"; 

	                            
                        st = conf.getConexion().getConexion().prepareStatement(sqlFinal);
                        
                        rs = st.executeQuery();
                        
                        while(rs.next()) {
                            double peso = 0;
                            double volumen = 0;
                            
                            // A container weight is replaced only when the stored one is exactly 0
                            // and its SSCCs add up to something positive; the same rule applies to
                            // volume on its own.
                            if(rs.getDouble("pesoCL") == 0 && rs.getDouble("peso") > 0) {
                                peso = rs.getDouble("peso");
                            }
                            
                            if(rs.getDouble("volumenCL") == 0 && rs.getDouble("volumen") > 0) {
                                volumen = rs.getDouble("volumen");
                            }
                            
                            if(peso > 0 || volumen > 0) {
                                if(envio.getLineas() != null && !envio.getLineas().isEmpty()) {
                                    // The matching entry is found by comparing container ids: C1
                                    // stored at 0 with SSCCs of 2.5 and 1.5 shows 4.0.
                                    for(LineasEnvioPackingListCL l : envio.getLineas()) {
                                        if(l.getIdContenedorLogistico().equals(rs.getString("idContenedorLogistico"))) {
                                            // Solo se sustituyen los valores de cabecera cuando son 0
                                            if(peso > 0) {
                                                l.setPesoCL(peso);
                                                l.setPesoCLRedondeado(Cadenas.formateaNumeroES(l.getPesoCL(), 2));
                                            }
                                            if(volumen > 0) {
                                                l.setVolumenCL(volumen);
                                                l.setVolumenCLRedondeado(Cadenas.formateaNumeroES(l.getVolumenCL(), 2));
                                            }
                                        }
                                    }
                                } 
                            } 
                        }
                        
                        rs.close();
                        st.close();
					    }
					}
	
					// Replaces the header query's bulk total with the number of line rows read.
					envio.getCabecera().setTotalNumeroBultos(numeroBultosTotal);
					envio.getCabecera().setTotalContenedoresLogisticos(numeroContenedoresLogisticosTotal);
					// Grand theoretical totals are formatted with two decimals even when 0.
					envio.getCabecera().setTotalPesoTeorico(pesoTeoricoTotal);
					envio.getCabecera().setTotalPesoTeoricoFormateado(Cadenas.formateaNumeroES(envio.getCabecera().getTotalPesoTeorico(), 2));
					envio.getCabecera().setTotalVolumenTeorico(volumenTeoricoTotal);
					envio.getCabecera().setTotalVolumenTeoricoFormateado(Cadenas.formateaNumeroES(envio.getCabecera().getTotalVolumenTeorico(), 2));
				}
		   }
		} catch (SQLException e) {
			// An SQL failure is printed, passed to conf.getMensaje and copied into ret; the
			// partial packing list is returned.
			System.out.println(e.getMessage());
			conf.getMensaje(funcion + ": ERROR SQLException -> "+e.getMessage());
			ret.respuestaError(funcion + ": " + e.getMessage());
		} finally {
			// conf.cerrarST receives the statement last assigned to st.
			conf.cerrarST(st);
		}
		return envio;
	}

    /**
     * Search listing of shipments. Centre and warehouse apply whenever positive; a positive
     * idEnvio then replaces every other filter, otherwise dates, container, agency, order,
     * barcode, vehicle, driver and state are added as given. Text filters go in as '?' parameters,
     * numbers and dates are written into the SQL. One Envio per shipment is returned in id order;
     * on an SQL error the message is printed and the list built so far is returned.
     */
    public List<Envio> getEnvios(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, int idEnvio, String contenedorLogistico, Integer agenciaTransporte, String serie, int numero, String suPedido, String tracking, String codigoBarras, String matricula, String dni, String conductor, int idEnvioEstado) {
        // Null text filters become empty strings so the isEmpty checks below treat them as absent.
        if (contenedorLogistico == null) contenedorLogistico = "";
        if (agenciaTransporte == null) agenciaTransporte = 0;
        if (serie == null) serie = "";
        if (suPedido == null) suPedido = "";
        if (tracking == null) tracking = "";
        if (codigoBarras == null) codigoBarras = "";
        if (matricula == null) matricula = "";
        if (dni == null) dni = "";
        if (conductor == null) conductor = "";
        List<Envio> l = new ArrayList<>();
        // valores de los parámetros de la consulta, en el orden de sus '?'
        List<String> params = new ArrayList<>();

        // The inner query joins each shipment to its containers, lines, packaging, articles,
        // proposals, users and orders and groups per shipment. pedido_con_obs counts container
        // lines whose order has non-empty observaciones. The type counts come from calcularTipo
        // with the aliases defined here. totalPeso uses the container id of the grouped row: if it
        // contains an E, the sum of EC.pesoFinal, otherwise that container's gross weight;
        // totalVolumen follows the same rule.
        String sql = "SELECT TMP.*, ifnull((SELECT count(*) FROM ContenedorLogistico CL\n"
                + "         LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                + "         LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n"
                + "         LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida WHERE CL.idEnvio = TMP.idEnvio and PS.observaciones is not null and PS.observaciones <> '' GROUP BY CL.idEnvio),0) as pedido_con_obs \n"
                + " FROM(SELECT E.idEnvio, E.fechaEntrada, E.fechaSalida, E.idCentro, E.idAlmacen, E.idEnvioEstado, E.usuarioCargador, E.numero_precinto, \n"
                + "E.idAgenciaTransporte, E.idVehiculo, V.matricula, E.idConductor, AT.email, AT.email_envioDatos, \n"
                + "C.nombre as nombreCentro, CA.nombre as nombreAlmacen, CO.conductor_dni, CO.conductor_nombre, \n"
                + "count(distinct if(CL.idContenedorLogistico is null and CLR.idContenedorLogistico is null, null,  concat(ifnull(CL.idContenedorLogistico, ''), ifnull(CLR.idContenedorLogistico,'')))) as contenedores, \n"
                + "(count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) + \n"
                + " count(distinct concat(CLLR.idContenedorLogistico,CLLR.sscc,CLLR.idExpedicion))) as paquetes, \n"
                + "ifnull(M.descripcion,'') as texto_idMuelle, EE.descripcion as descripcionEnvioEstado,\n"
                + "if(AT.nombre = '', AT.razon_social, AT.nombre) as nombre_agencia, \n"
                + "if(E.idEnvioEstado = 0, 1, 0) as EnProceso, \n"
                + "if(E.idEnvioEstado = 1, 1, 0) as Terminada, \n"
                + "if(E.idEnvioEstado = 2, 1, 0) as Anulada, \n"
                + "if( ( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) + sum(if(ifnull(AR.mercanciaPeligrosa,0) = 1, 1, 0)) ) > 0, 1, 0) as mercanciaPeligrosa, \n"
                + "ifnull(E.fechaSalida, ifnull(E.fechaEntrada, E.fechaCreacion)) as fechaEnvio,\n"
                + "if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username , trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuarioEnvio, \n"
                + "E.fechaUsuarioEnvioDatos, E.automatico, E.idRuta,E.dia,\n"
                + "R.descripcion as ruta, \n"
                + "case E.dia  \n"
                + "     WHEN 1 THEN 'Lunes' \n"
                + "\tWHEN 2 THEN 'Martes' \n"
                + "     WHEN 3 THEN 'Miercoles' \n"
                + "     WHEN 4 THEN 'Jueves' \n"
                + "     WHEN 5 THEN 'Viernes' \n"
                + "     WHEN 6 THEN 'Sabado' \n"
                + "     WHEN 7 THEN 'Domingo' \n"
                + "     ELSE '' END as texto_dia, \n"
                + "if( (PCCL.idContenedorLogistico is not null) or (PCB.idExpedicion is not null), 1, 0) as en_propuesta, \n"
                + "E.codigoSeguimiento,\n"
                + "if( trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username , trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioEstado, \n"
                + calcularTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "0") + " as tipo0 , \n"
                + calcularTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "1") + " as tipo1 , \n"
                + calcularTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "2") + " as tipo2 , \n"
                + "E.fecha_Notificado_ERP, E.idUsuario_Notificado_ERP, \n"
                + "if( trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username , trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombreUsuarioNotifERP, \n"
                + "ifnull(MS.enviodiferido, 0) as enviodiferido, AT.mensajeria_servicio, \n"
                + "if( (sum(if( ifnull(EX.numero_documento,  0) <= 0, 1, 0)) +  \n"
                + "sum(if( ifnull(EXR.numero_documento, 0) <= 0, 1, 0))) > 0, 1, 0 ) as expediciones_sin_facturar, E.fechaVerificacion, \n"
                + "if( trim(concat_ws(' ', P3.nombre, P3.apellidos)) = '', U3.username , trim(concat_ws(' ', P3.nombre, P3.apellidos))) as nombreUsuarioVerificacion, \n"
                + "ifnull(if(instr(CL.idContenedorLogistico, 'E'),sum(EC.pesoFinal),CL.pesoBruto),0) as totalPeso,\n"
                + "ifnull(if(instr(CL.idContenedorLogistico, 'E'),sum(EC.volumen),CL.volumen),0) as totalVolumen, \n"
                + "ifnull(sum(round(EL.unidad1*A.pesoBruto / 1000,3)) + ifnull(TE.peso,0),0) as pesoTeorico,\n"
                + "ifnull(sum(round(EL.unidad1*A.volumen / 1000,3)) + ifnull(TE.volumen,0),0) as volumenTeorico \n"
                + " FROM Envio E \n"
                + "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = E.idAgenciaTransporte \n"
                + "LEFT JOIN MensajeriaServicio MS ON MS.idMensajeriaServicio = AT.mensajeria_servicio \n"
                + "LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n"
                + "LEFT JOIN Conductor CO ON CO.idConductor = E.idConductor \n"
                + "LEFT JOIN ContenedorLogistico CL ON CL.idEnvio = E.idEnvio \n"
                + "LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                + "LEFT JOIN ContenedorLogisticoRecep CLR ON CLR.idEnvio = E.idEnvio \n"
                + "LEFT JOIN ContenedorLogisticoLineasRecep CLLR ON CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n"
                + "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc and CL.tracking = '' \n"
                + "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"
                + "LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n"
                + "LEFT JOIN ExpedicionContenedor ECR ON ECR.idExpedicion = CLLR.idExpedicion and ECR.sscc = CLLR.sscc and CLR.tracking = '' \n"
                + "LEFT JOIN TipoEmbalaje TER ON TER.idTipoEmbalaje = ECR.idTipoEmbalaje \n"
                + "LEFT JOIN TipoContenedorLogistico TCLR ON TCLR.idTipoContenedorLogistico = CLR.idTipoContenedorLogistico \n"
                + "LEFT JOIN Muelle M ON M.idCentro = E.idCentro and M.idAlmacen = E.idAlmacen and M.idMuelle = E.idMuelle \n"
                + "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                + "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                + "LEFT JOIN ExpedicionLinea ELR ON ELR.idExpedicion = CLLR.idExpedicion and ELR.sscc = CLLR.sscc \n"
                + "LEFT JOIN Articulo AR ON AR.idArticulo = ELR.idArticulo \n"
                + "LEFT JOIN Usuario U ON U.idUsuario = E.idUsuarioEnvioDatos \n"
                + "LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
                + "LEFT JOIN EnvioEstado EE on EE.idEnvioEstado = E.idEnvioEstado \n"
                + "LEFT JOIN Ruta R on R.idRuta = E.idRuta \n"
                + "LEFT JOIN PropuestaCargaCL PCCL ON PCCL.idEnvio = E.idEnvio and PCCL.idContenedorLogistico = CL.idContenedorLogistico \n"
                + "LEFT JOIN PropuestaCargaBulto PCB ON PCB.idEnvio = E.idEnvio and PCB.idExpedicion = CLL.idExpedicion and PCB.sscc = CLL.sscc \n"
                + "LEFT JOIN Usuario U1 ON U1.idUsuario = E.idUsuarioEstado \n"
                + "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + "LEFT JOIN Usuario U2 ON U2.idUsuario = E.idUsuario_Notificado_ERP \n"
                + "LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n"
                + "LEFT JOIN Usuario U3 ON U3.idUsuario = E.idUsuarioVerificacion \n"
                + "LEFT JOIN Persona P3 ON P3.idPersona = U3.idPersona \n"
                + "LEFT JOIN Expedicion EX on EX.idExpedicion = EC.idExpedicion \n"
                + "LEFT JOIN Expedicion EXR on EXR.idExpedicion = ECR.idExpedicion \n"
                + "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = EX.idPedidoSalida \n"
                + "LEFT JOIN PedidoSalida PSR on PSR.idPedidoSalida = EXR.idPedidoSalida \n"
                + "LEFT JOIN Centro C ON C.idCentro = E.idCentro\n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = E.idCentro AND CA.idAlmacen = E.idAlmacen\n"
                + "WHERE 1 = 1 \n";

        // Centre and warehouse filters apply even when a specific shipment id is given.
        if (idCentro > 0) {
            sql += "AND E.idCentro = " + idCentro + "\n";
        }
        if (idAlmacen > 0) {
            sql += "AND E.idAlmacen = " + idAlmacen + "\n";
        }

        // A specific id skips every remaining filter.
        if (idEnvio > 0) {
            sql += "and E.idEnvio = " + idEnvio + " \n";
        } else {
            if (fechaIni != null) {
                // Dates bound fechaEntrada by whole days: from midnight of fechaIni to 23:59:59 of
                // fechaFin.
                sql += "and E.fechaEntrada >= '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' \n";
            }

            if (fechaFin != null) {
                sql += "and E.fechaEntrada <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";
            }

            if (!contenedorLogistico.isEmpty()) {
                // Each text filter adds one '?' for the normal table and one for the reexpedition
                // table and pushes its value twice in the same order, keeping params aligned with
                // the placeholders.
                sql += " and ( (CL.idContenedorLogistico = ?) or (CLR.idContenedorLogistico = ?) ) \n";
                params.add(contenedorLogistico);
                params.add(contenedorLogistico);
            }

            if (agenciaTransporte > 0) {
                sql += "and E.idAgenciaTransporte = " + agenciaTransporte + "\n";
            }

            if (!serie.isEmpty()) {
                sql += " AND ( (PS.serie = ?) or (PSR.serie = ?) ) \n";
                params.add(serie);
                params.add(serie);
            }

            if (numero > 0) {
                // The order number is tested on both the normal and the reexpedition order.
                sql += " AND ( (PS.numero = " + numero + ") or (PSR.numero = " + numero + ") ) \n";
            }

            if (!suPedido.isEmpty()) {
                sql += " AND ( (PS.su_pedido = ?) or (PSR.su_pedido = ?) ) \n";
                params.add(suPedido);
                params.add(suPedido);
            }

            if (!codigoBarras.isEmpty()) {
                sql += " AND ( (EC.codigoBarras = ?) or (ECR.codigoBarras = ?) )\n";
                params.add(codigoBarras);
                params.add(codigoBarras);
            }

            if (!matricula.isEmpty()) {
                // Only vehicles with tipoVehiculo 1 are searched by licence plate.
                sql += "and E.idVehiculo in ( SELECT idVehiculo FROM Vehiculo WHERE tipoVehiculo = 1 and matricula = ? ) \n";
                params.add(matricula);
            }

            // With both DNI and name, the driver matches on either; the name is a substring
            // search, so 'GAR' becomes '%GAR%'.
            if (!dni.isEmpty() || !conductor.isEmpty()) {
                sql += "and E.idConductor in ( SELECT idConductor FROM Conductor WHERE \n";
                if (!dni.isEmpty() && !conductor.isEmpty()) {
                    sql += "CO.conductor_dni = ? or CO.conductor_nombre like ? ) \n";
                    params.add(dni);
                    params.add("%" + conductor + "%");
                } else if (!dni.isEmpty()) {
                    sql += "CO.conductor_dni = ? ) \n";
                    params.add(dni);
                } else {
                    sql += "CO.conductor_nombre like ? ) \n";
                    params.add("%" + conductor + "%");
                }
            }

            // -1 stands for any state; 0 and above select that state.
            if (idEnvioEstado > -1) {
                sql += "AND E.idEnvioEstado = " + idEnvioEstado + "\n";
            }

        }

        // Grouping per shipment makes each Envio one row; the inner SELECT is closed as TMP for
        // the outer observations count.
        sql += "GROUP BY E.idEnvio \n"
                + "ORDER BY E.idEnvio) TMP";

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            // Parameters are bound in the order they were appended, all as strings.
            for (int i = 0; i < params.size(); i++) {
                st.setString(i + 1, params.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Envio envio = new Envio();
                    envio.setIdEnvio(rs.getInt("idEnvio"));
                    envio.setFechaEntrada(rs.getTimestamp("fechaEntrada"));
                    envio.setFechaSalida(rs.getTimestamp("fechaSalida"));
                    envio.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                    envio.setAgenciaTransporte(rs.getString("nombre_agencia"));
                    // Vehiculo and Conductor are created without ids; only plate and driver data
                    // are filled.
                    envio.setVehiculo(new Vehiculo());
                    envio.getVehiculo().setMatricula(rs.getString("matricula"));
                    envio.setConductor(new Conductor());
                    envio.getConductor().setConductorDni(rs.getString("conductor_dni"));
                    envio.getConductor().setConductorNombre(rs.getString("conductor_nombre"));
                    envio.setMuelle(rs.getString("texto_idMuelle"));
                    // contenedores counts distinct pairs of normal and reexpedition container ids
                    // joined to the shipment, ignoring rows with neither; paquetes adds the
                    // distinct container, SSCC and expedition combinations of each table.
                    envio.setContenedores(rs.getInt("contenedores"));
                    envio.setPaquetes(rs.getInt("paquetes"));
                    // 1 when any article in either table is flagged as dangerous goods.
                    envio.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                    envio.setAutomatico(rs.getBoolean("automatico"));
                    envio.setUsuarioEnvio(rs.getString("nombreUsuarioEnvio"));
                    // fechaEnvio is the exit date, else the entry date, else the creation date,
                    // read as a date.
                    envio.setFechaEnvio(rs.getDate("fechaEnvio"));
                    envio.setIdRuta(rs.getInt("idRuta"));
                    envio.setRuta(rs.getString("ruta"));
                    envio.setUsuarioEstado(rs.getString("nombreUsuarioEstado"));
                    envio.setDia(rs.getShort("dia"));
                    // texto_dia names the weekday for dia 1 to 7 and is empty for any other value.
                    envio.setTextoDia(rs.getString("texto_dia"));
                    // 1 when the grouped row found a load proposal for its container or its bulk.
                    envio.setPropuesta(rs.getBoolean("en_propuesta"));
                    envio.setCodigoSeguimiento(rs.getString("codigoSeguimiento"));
                    // datos del calculo del tipo de contenedor logístico
                    envio.setTipoBulto(rs.getInt("tipo2"));
                    envio.setTipoMedioPalet(rs.getInt("tipo1"));
                    // tipo2, tipo1 and tipo0 fill the bulk, half-pallet and pallet counts.
                    envio.setTipoPalet(rs.getInt("tipo0"));
                    envio.setEnvioDiferido(rs.getInt("enviodiferido"));
                    // pesoBruto and volumen receive the theoretical values, article lines plus a
                    // packaging value; the Real fields receive totalPeso and totalVolumen.
                    envio.setPesoBruto(rs.getBigDecimal("pesoTeorico"));
                    envio.setVolumen(rs.getBigDecimal("volumenTeorico"));
                    envio.setPesoBrutoReal(rs.getBigDecimal("totalPeso"));
                    envio.setVolumenReal(rs.getBigDecimal("totalVolumen"));
                    // 1 when any joined EX or EXR row has a missing document number or one not
                    // above 0; EX and EXR are reached through EC and ECR, which are joined only
                    // for untracked containers.
                    envio.setExpedicionesSinFacturar(rs.getBoolean("expediciones_sin_facturar"));
                    // pedido_con_obs is a count, so any positive value means at least one order
                    // has observations.
                    envio.setTieneObservaciones(rs.getInt("pedido_con_obs") > 0);
                    envio.setIdCentro(rs.getInt("idCentro"));
                    envio.setIdAlmacen(rs.getInt("idAlmacen"));
                    envio.setNombreCentro(rs.getString("nombreCentro"));
                    envio.setNombreAlmacen(rs.getString("nombreAlmacen"));
                    // The state object carries both the id and its description from EnvioEstado.
                    envio.setEnvioEstado(new EnvioEstado(rs.getInt("idEnvioEstado"), rs.getString("descripcionEnvioEstado")));
                    envio.setUsuarioCargador(rs.getString("usuarioCargador"));
                    envio.setNumeroPrecinto(rs.getString("numero_precinto"));
                    envio.setUsuarioVerificacion(rs.getString("nombreUsuarioVerificacion"));
                    envio.setFechaVerificacion(rs.getTimestamp("fechaVerificacion"));
                    l.add(envio);
                }
            }
        } catch (SQLException e) {
            // The error is only printed; the caller receives the list built so far.
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Retorna las unidades logisticas (SSCC) de los contenedores logisticos de un envio
     * @param idEnvio identificador del envio
     * @return Lista de unidades logisticas de los contenedores logisticos del envio
     */
    public List<ContenedorLogisticoLinea> getSSCCEnvio(int idEnvio) {
        // The container list comes from ContenedorLogisticoController; its ids are bound as
        // parameters, not read by the SQL itself.
        ContenedorLogisticoController ctl = new ContenedorLogisticoController(conf);
        List<ContenedorLogistico> idsContenedoresLogisticos = ctl.getContenedoresLogisticosByEnvio(idEnvio);

        List<ContenedorLogisticoLinea> l = new ArrayList<ContenedorLogisticoLinea>();
        String ids = "";

        if (idsContenedoresLogisticos != null && !idsContenedoresLogisticos.isEmpty()) {
            /*
             * Genero un marcador por cada identificador de contenedor logistico.
             */
            for (ContenedorLogistico contenedoresLogistico : idsContenedoresLogisticos) {
                ids += "?, ";
            }
            // Removes the trailing comma and space: three containers give '?, ?, ?, ' and then
            // '(?, ?, ?)'.
            ids = "(" + ids.substring(0, ids.length() - 2) + ")";

            String sql = " SELECT T.* \n" +
                    " FROM ( \n" +
                    "  SELECT if(CLR.idContenedorLogistico is not null, 1, 0) as reexpedicion, \n" +
                    "        CLL.idContenedorLogistico, CLL.sscc, CLL.fechaCreacion, CLL.idUsuarioCreacion,\n" +
                    "        CLL.idExpedicion, E.idPedidoSalida, concat_ws('',PS.serie, PS.numero) as serieNumero, \n" +
                    "        if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario, \n" +
                    "        EC.codigoBarras, EC.tracking, ifnull(SPS.descripcion, '') as texto_agrupacion, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
                    "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, PS.envio_reembolso, \n" +
                    "        if( E.numero_documento > 0, 1, 0) as expedicion_facturada, \n" +
                    "        if(ifnull(PS.observaciones,'') <> '', 1, 0) as pedido_con_obs, \n" +
                    "        PS.su_pedido, ifnull(PS.observaciones,'') as observaciones, T.idTercero \n" +
                    " FROM ContenedorLogisticoLineas CLL \n" +
                    "     LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
                    "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "     LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion and \n" +
                    "                                          EC.sscc = CLL.sscc \n" +
                    "     LEFT JOIN Usuario U ON U.idUsuario = CLL.idUsuarioCreacion \n" +
                    "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" +
                    "  LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                    "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                    "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
                    "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                    "    LEFT JOIN ContenedorLogisticoRecep CLR ON CLR.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                    "\n WHERE CLL.idContenedorLogistico IN " + ids +
                    "\n GROUP BY CLL.sscc \n" +
                    " UNION \n" +
                    "  SELECT 1 as reexpedicion, \n" +
                    "        CLLR.idContenedorLogistico, CLLR.sscc, CLLR.fechaCreacion, CLLR.idUsuarioCreacion, \n" +
                    "        CLLR.idExpedicion, E.idPedidoSalida, concat_ws('',PS.serie, PS.numero) as serieNumero, \n" +
                    "        if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario, \n" +
                    "        EC.codigoBarras, EC.tracking, ifnull(SPS.descripcion, '') as texto_agrupacion, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
                    "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, PS.envio_reembolso, \n" +
                    "        if( E.numero_documento > 0, 1, 0) as expedicion_facturada, \n" +
                    "        if(ifnull(PS.observaciones,'') <> '', 1, 0) as pedido_con_obs, \n" +
                    "        PS.su_pedido, ifnull(PS.observaciones,'') as observaciones, T.idTercero \n" +
                    " FROM ContenedorLogisticoLineasRecep CLLR \n" +
                    "     LEFT JOIN Expedicion E ON E.idExpedicion = CLLR.idExpedicion \n" +
                    "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "     LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion and \n" +
                    "                                          EC.sscc = CLLR.sscc \n" +
                    "     LEFT JOIN Usuario U ON U.idUsuario = CLLR.idUsuarioCreacion \n" +
                    "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" +
                    "  LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                    "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                    "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLLR.idExpedicion and EL.sscc = CLLR.sscc \n" +
                    "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                    " WHERE CLLR.idContenedorLogistico IN " + ids +
                    "\n GROUP BY CLLR.sscc \n" +
                    "\n ) T \n" +
                    " GROUP BY T.sscc \n" +
                    " ORDER BY T.sscc ;";

            // Returns rows for the SSCCs of the given containers from both line tables, ordered by
            // SSCC. Normal lines get reexpedicion 1 when a reexpedition container has the same id;
            // reexpedition lines get 1. The outer GROUP BY keeps one row per SSCC.
            // mercanciaPeligrosa is 1 when any article line of the SSCC is flagged.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Los identificadores se enlazan dos veces: una por cada parte del UNION
                int indice = 1;
                for (int parte = 0; parte < 2; parte++) {
                    for (ContenedorLogistico contenedoresLogistico : idsContenedoresLogisticos) {
                        // String.valueOf turns the id, whatever its type, into the text bound to
                        // each placeholder.
                        st.setString(indice++, String.valueOf(contenedoresLogistico.getIdContenedorLogistico()));
                    }
                }

                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoLinea cll = new ContenedorLogisticoLinea();
                        cll.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        cll.setSscc(rs.getString("sscc"));
                        cll.setTracking(rs.getString("tracking"));
                        cll.setCodigoBarras(rs.getString("codigoBarras"));
                        // Expedicion and PedidoSalida are built from their ids only; a missing
                        // order reads as id 0.
                        cll.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                        cll.getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        // The serie field receives series and number joined with no separator:
                        // series A and number 15 give 'A15'.
                        cll.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serieNumero"));
                        cll.getExpedicion().getIdPedidoSalida().setObservaciones(rs.getString("observaciones"));
                        cll.setUsuario(rs.getString("nombreUsuario"));
                        cll.setAgrupacion(rs.getString("texto_agrupacion"));
                        cll.setFechaEntrada(rs.getTimestamp("fechaCreacion"));
                        // nombreCliente is the customer centre's name, or the customer's
                        // razon_social when there is none.
                        cll.setTercero(new Tercero(rs.getLong("idTercero")));
                        cll.getTercero().setRazonSocial(rs.getString("nombreCliente"));
                        cll.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        // The order's envio_reembolso is stored through setUnidad1.
                        cll.setUnidad1(rs.getBigDecimal("envio_reembolso"));
                        cll.setReexpedicion(rs.getBoolean("reexpedicion"));
                        cll.setTieneObservaciones(rs.getBoolean("pedido_con_obs"));
                        l.add(cll);
                    }
                }
            } catch (SQLException e) {
                // The failure is only printed; rows read before it stay in the list.
                System.out.println("getSSCCEnvio ->" + e.getMessage());
            }
        }
        else {
            // No containers means no query and an empty list.
            System.out.println("getSSCCEnvio -> No se han especificado idsContenedoresLogisticos");
        }

        return l;
    }


    /**
     * Same SSCC listing for containers the caller already holds, given as the custom
     * ContenedorLogistico type; a null or empty list prints a message and returns an empty list.
     */
    public List<ContenedorLogisticoLinea> getSSCCEnvio(List<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico> idsContenedoresLogisticos) {
        List<ContenedorLogisticoLinea> l = new ArrayList<ContenedorLogisticoLinea>();
        String ids = "";

        if (idsContenedoresLogisticos != null && !idsContenedoresLogisticos.isEmpty()) {
            /*
             * Genero un marcador por cada identificador de contenedor logistico.
             */
            for (es.landezo.ittws.controllers.entities.custom.ContenedorLogistico contenedoresLogistico : idsContenedoresLogisticos) {
                ids += "?, ";
            }
            // One placeholder per container, wrapped in parentheses; the same group appears in
            // both UNION branches.
            ids = "(" + ids.substring(0, ids.length() - 2) + ")";

            String sql = " SELECT T.* \n" +
                    " FROM ( \n" +
                    "  SELECT if(CLR.idContenedorLogistico is not null, 1, 0) as reexpedicion, \n" +
                    "        CLL.idContenedorLogistico, CLL.sscc, CLL.fechaCreacion, CLL.idUsuarioCreacion,\n" +
                    "        CLL.idExpedicion, E.idPedidoSalida, concat_ws('',PS.serie, PS.numero) as serieNumero, \n" +
                    "        if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario, \n" +
                    "        EC.codigoBarras, EC.tracking, ifnull(SPS.descripcion, '') as texto_agrupacion, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
                    "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, PS.envio_reembolso, \n" +
                    "        if( E.numero_documento > 0, 1, 0) as expedicion_facturada, \n" +
                    "        if(ifnull(PS.observaciones,'') <> '', 1, 0) as pedido_con_obs, \n" +
                    "        PS.su_pedido, ifnull(PS.observaciones,'') as observaciones, T.idTercero \n" +
                    " FROM ContenedorLogisticoLineas CLL \n" +
                    "     LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
                    "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "     LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion and \n" +
                    "                                          EC.sscc = CLL.sscc \n" +
                    "     LEFT JOIN Usuario U ON U.idUsuario = CLL.idUsuarioCreacion \n" +
                    "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" +
                    "  LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                    "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                    "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
                    "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                    "    LEFT JOIN ContenedorLogisticoRecep CLR ON CLR.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                    "\n WHERE CLL.idContenedorLogistico IN " + ids +
                    "\n GROUP BY CLL.sscc \n" +
                    " UNION \n" +
                    "  SELECT 1 as reexpedicion, \n" +
                    "        CLLR.idContenedorLogistico, CLLR.sscc, CLLR.fechaCreacion, CLLR.idUsuarioCreacion, \n" +
                    "        CLLR.idExpedicion, E.idPedidoSalida, concat_ws('',PS.serie, PS.numero) as serieNumero, \n" +
                    "        if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario, \n" +
                    "        EC.codigoBarras, EC.tracking, ifnull(SPS.descripcion, '') as texto_agrupacion, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
                    "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, PS.envio_reembolso, \n" +
                    "        if( E.numero_documento > 0, 1, 0) as expedicion_facturada, \n" +
                    "        if(ifnull(PS.observaciones,'') <> '', 1, 0) as pedido_con_obs, \n" +
                    "        PS.su_pedido, ifnull(PS.observaciones,'') as observaciones, T.idTercero \n" +
                    " FROM ContenedorLogisticoLineasRecep CLLR \n" +
                    "     LEFT JOIN Expedicion E ON E.idExpedicion = CLLR.idExpedicion \n" +
                    "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                    "     LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion and \n" +
                    "                                          EC.sscc = CLLR.sscc \n" +
                    "     LEFT JOIN Usuario U ON U.idUsuario = CLLR.idUsuarioCreacion \n" +
                    "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" +
                    "  LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                    "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                    "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLLR.idExpedicion and EL.sscc = CLLR.sscc \n" +
                    "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                    " WHERE CLLR.idContenedorLogistico IN " + ids +
                    "\n GROUP BY CLLR.sscc \n" +
                    "\n ) T \n" +
                    " GROUP BY T.sscc \n" +
                    " ORDER BY T.sscc ;";

            // Same query text as the id-based overload, so the results differ only by which
            // containers are passed in.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Los identificadores se enlazan dos veces: una por cada parte del UNION
                int indice = 1;
                for (int parte = 0; parte < 2; parte++) {
                    for (es.landezo.ittws.controllers.entities.custom.ContenedorLogistico contenedoresLogistico : idsContenedoresLogisticos) {
                        // Binds every container id twice, first for the normal branch, then for
                        // the reexpedition branch.
                        st.setString(indice++, String.valueOf(contenedoresLogistico.getIdContenedorLogistico()));
                    }
                }

                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoLinea cll = new ContenedorLogisticoLinea();
                        cll.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        cll.setSscc(rs.getString("sscc"));
                        cll.setTracking(rs.getString("tracking"));
                        cll.setCodigoBarras(rs.getString("codigoBarras"));
                        cll.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                        cll.getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        cll.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serieNumero"));
                        cll.getExpedicion().getIdPedidoSalida().setObservaciones(rs.getString("observaciones"));
                        cll.setUsuario(rs.getString("nombreUsuario"));
                        cll.setAgrupacion(rs.getString("texto_agrupacion"));
                        cll.setFechaEntrada(rs.getTimestamp("fechaCreacion"));
                        cll.setTercero(new Tercero(rs.getLong("idTercero")));
                        cll.getTercero().setRazonSocial(rs.getString("nombreCliente"));
                        cll.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        cll.setUnidad1(rs.getBigDecimal("envio_reembolso"));
                        cll.setReexpedicion(rs.getBoolean("reexpedicion"));
                        cll.setTieneObservaciones(rs.getBoolean("pedido_con_obs"));
                        l.add(cll);
                    }
                }
            } catch (SQLException e) {
                System.out.println("getSSCCEnvio ->" + e.getMessage());
            }
        }
        else {
            System.out.println("getSSCCEnvio -> No se han especificado idsContenedoresLogisticos");
        }

        return l;
    }

    /**
     * One entry per container of the shipment from both tables, with customer, dangerous-goods
     * flag, package count, tracking data, weights and an observations flag. Reexpedition
     * containers get reexpedicion 1, and the outer GROUP BY keeps one row per container id. On an
     * SQL error the message is printed and the list read so far is returned.
     */
    public List<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico> getContenedoresLogisticoEnvio(int idEnvio) {
        List<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico> l = new ArrayList<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico>();
        String sql;

        // paquetes counts distinct container, SSCC and expedition combinations; agencia_tracking
        // is the tracking agency's nombre, or its razon_social when nombre is empty.
        sql = "SELECT T.* \n" +
              " FROM ( \n" +
              " SELECT 0 as reexpedicion, CL.idContenedorLogistico, ifnull(TC.nombre, T.razon_social) as nombreCliente,\n" +
              "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, \n" +
              "        count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as paquetes, \n" +
              "        CL.tracking,CL.codigoBarras,CL.bultoNumero,CL.pesoBruto,CL.tara,CL.altura,CL.volumen,\n" +
              "        if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, CL.codigoBulto, \n" +
              "        if( sum(if(ifnull(PS.observaciones,'') <> '', 1, 0)) > 0, 1, 0) as pedido_con_obs, T.idTercero \n" +
              " FROM ContenedorLogistico CL \n" +
              "  LEFT JOIN Tercero T ON T.idTercero = CL.idTercero \n" +
              "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CL.idTerceroCentro \n" +
              "  LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
              "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
              "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
              "  LEFT JOIN AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n" +
              "  LEFT JOIN Expedicion E on E.idExpedicion = CLL.idExpedicion \n" +
              "  LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
              " WHERE CL.idEnvio = "+ idEnvio +"\n" +
              " GROUP BY CL.idContenedorLogistico \n" +
              " UNION \n" +
              "   SELECT 1 as reexpedicion, CLR.idContenedorLogistico, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
              "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa,\n" +
              "        count(distinct concat(CLLR.idContenedorLogistico,CLLR.sscc,CLLR.idExpedicion)) as paquetes, \n" +
              "        CLR.tracking,CLR.codigoBarras,CLR.bultoNumero,CLR.pesoBruto,CLR.tara,CLR.altura,CLR.volumen,\n" +
              "        if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, CLR.codigoBulto, \n" +
              "        if( sum(if(ifnull(PS.observaciones, '') <> '', 1, 0)) > 0, 1, 0) as pedido_con_obs, T.idTercero\n" +
              "  FROM ContenedorLogisticoRecep CLR \n" +
              "  LEFT JOIN Tercero T ON T.idTercero = CLR.idTercero \n" +
              "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CLR.idTerceroCentro \n" +
              "  LEFT JOIN ContenedorLogisticoLineasRecep CLLR ON CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
              "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLLR.idExpedicion and EL.sscc = CLLR.sscc \n" +
              "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
              "  LEFT JOIN  AgenciaTransporte AT on CLR.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n" +
              "  LEFT JOIN Expedicion E on E.idExpedicion = CLLR.idExpedicion \n" +
              "  LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
              " WHERE CLR.idEnvio = "+ idEnvio +"\n" +
              " GROUP BY CLR.idContenedorLogistico \n" +
              " \n" +
              " ) T \n" +
              " \n" +
              " GROUP BY T.idContenedorLogistico \n" +
              " ORDER BY T.idContenedorLogistico; ";

        try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql) ){
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    es.landezo.ittws.controllers.entities.custom.ContenedorLogistico cl = new es.landezo.ittws.controllers.entities.custom.ContenedorLogistico();
                    cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                    cl.setTercero(new Tercero());
                    // The customer id and name are set only when idTercero is not NULL; otherwise
                    // the entry holds an empty Tercero.
                    if (rs.getString("idTercero") != null) { cl.getTercero().setIdTercero(rs.getLong("idTercero")); cl.getTercero().setRazonSocial(rs.getString("nombreCliente"));}
                    cl.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                    cl.setTracking(rs.getString("tracking"));
                    cl.setCodigoBarras(rs.getString("codigoBarras"));
                    // bultoNumero fills numBultos.
                    cl.setNumBultos(rs.getInt("bultoNumero"));
                    cl.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                    cl.setTara(rs.getBigDecimal("tara"));
                    cl.setAltura(rs.getBigDecimal("altura"));
                    cl.setVolumen(rs.getBigDecimal("volumen"));
                    cl.setAgenciaTracking(rs.getString("agencia_tracking"));
                    cl.setCodigoBulto(rs.getString("codigoBulto"));
                    cl.setNumPaquetes(rs.getInt("paquetes"));
                    // getBoolean reads the 0/1 flags computed in the query.
                    cl.setReexpedicion(rs.getBoolean("reexpedicion"));
                    cl.setTieneObservaciones(rs.getBoolean("pedido_con_obs"));
                    l.add(cl);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getSSCCEnvio ->" + ex.getMessage());
        }

        return l;
    }

    // Builds a SQL expression that counts the distinct containers (or loose SSCCs) of the given container type
    private String calcularTipo(String CL_alias, String CLR_alias, String CLL_alias, String CLLR_alias, String TCL_alias, String TCLR_alias, String TE_alias, String TER_alias, String tipo){
        String result = "";
        // Produces the same expression as CalculaTipo for the same arguments; getEnvios uses this
        // private copy and the packing list the public one.
        String A1 = " ( ifnull("+TCL_alias+".idTipoContenedor,-1) = "+ tipo +" and "+CL_alias+".idContenedorLogistico <> concat('E', E.idEnvio) and "+ CL_alias +".tracking <> '' ) ";
        String A2 = " ( ifnull("+TCLR_alias+".idTipoContenedor,-1) = "+ tipo +" and "+CLR_alias+".idContenedorLogistico <> concat('E', E.idEnvio) and "+ CLR_alias +".tracking <> '' ) ";
        String B  = " concat( ifnull("+ CL_alias +".idContenedorLogistico, "+ CLR_alias +".idContenedorLogistico) , '-0') ";
        String C1 = " ( ifnull( "+ TE_alias +".idTipoContenedor,-1) = "+ tipo +" and ("+ CL_alias +".idContenedorLogistico = concat('E', E.idEnvio) or "+ CL_alias +".tracking = '') ) ";
        String C2 = " ( ifnull( "+ TER_alias +".idTipoContenedor,-1) = "+ tipo +" and ("+ CLR_alias +".idContenedorLogistico = concat('E', E.idEnvio) or "+ CLR_alias +".tracking = '') ) ";
        String D  = " concat( ifnull( "+ CLL_alias +".sscc, "+ CLLR_alias +".sscc) , '-1') ";

        // Tracked containers are tested first and SSCCs second; rows matching neither give NULL
        // and are not counted.
        result = " count(distinct if( "+ A1 +" or "+ A2 +", "+ B +",  if( "+ C1 +" or "+ C2 +", "+ D +" , null) ) ) ";

        return result;
    }

    /**
     * Returns every row of EnvioEstado; with no ORDER BY the order is the database's.
     */
    public List<EnvioEstado> getEnvioEstados() {
        List<EnvioEstado> l = new ArrayList<EnvioEstado>();

        String sql = "SELECT * FROM EnvioEstado";
        try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql) ){
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    EnvioEstado ee = new EnvioEstado();
                    ee.setIdEnvioEstado(rs.getInt("idEnvioEstado"));
                    ee.setDescripcion(rs.getString("descripcion"));
                    l.add(ee);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getEnvioEstados ->" + ex.getMessage());
        }
        return l;
    }

    /**
     * Asks the remote server to change the shipment's state: the credentials, the method name
     * cambiarEstadoEnvio, and the id and option as strings go into a Peticion, which is serialized
     * to JSON and posted to the configured server URL plus 'post'.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta cambiarEstadoEnvio(String usuario, String password, long idEnvio, int opcion, es.landezo.ittws.controllers.entities.Configuracion config){
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("cambiarEstadoEnvio");
        p.setParametro1(String.valueOf(idEnvio));
        p.setParametro2(String.valueOf(opcion));
        // The expected response class and a utility Respuesta are passed to CallREST.post, and the
        // result is cast to the custom Respuesta type.
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta) CallREST.post(config.getUrlServidorJava()+"post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        return r;
    }

    /**
     * Same remote call with method facturarEnvio and only the shipment id as parameter.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta facturarEnvio(long idEnvio, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("facturarEnvio");
        p.setParametro1(String.valueOf(idEnvio));
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta) CallREST.post(config.getUrlServidorJava()+"post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        return r;
    }

    /**
     * Same remote call with method delEnvio; the deletion happens on the server, not through this
     * controller's connection.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta delEnvio(String usuario, String password, long idEnvio, es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("delEnvio");
        p.setParametro1(String.valueOf(idEnvio));
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta) CallREST.post(config.getUrlServidorJava()+"post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        return r;
    }

    /**
     * Returns the agency's email_envioDatos, an empty string when the agency does not exist, or
     * null when the column is NULL.
     */
    public String getCorreoEnvio(int idAgenciaTransporte) {
        String email = "";
        String sql = "SELECT email_envioDatos FROM AgenciaTransporte WHERE idAgenciaTransporte = "+ idAgenciaTransporte;
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    email = rs.getString("email_envioDatos");
                }
            }
        } catch (SQLException ex) {
            System.out.println("getCorreoEnvio ->" + ex.getMessage());
        }
        return email;
    }

    /**
     * Lists the expeditions in the shipment's normal containers with estado 1, no document number
     * above 0 and a non-blank integration error, one per expedition in id order, with the trimmed
     * error text.
     */
    public List<Expedicion> getIncidenciasExpedicionesFacturar(int idEnvio) {
        List<Expedicion> l = new ArrayList<Expedicion>();
        String sql = "SELECT EX.idExpedicion , trim(EX.textoErrorIntegracion) as textoErrorIntegracion \n" +
                     " FROM Envio E \n" +
                     " INNER JOIN ContenedorLogistico CL ON CL.idEnvio = E.idEnvio \n" +
                     " INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                     " INNER JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion \n" +
                     " WHERE E.idEnvio = "+ idEnvio +" \n" +
                     " AND   EX.estado = 1 \n" +
                     " AND   EX.numero_documento <= 0 \n" +
                     " AND   trim(EX.textoErrorIntegracion) <> ''  \n" +
                     " GROUP BY EX.idExpedicion \n" +
                     " ORDER BY EX.idExpedicion";

        try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Expedicion expedicion = new Expedicion(rs.getInt("idExpedicion"));
                    expedicion.setTextoErrorIntegracion(rs.getString("textoErrorIntegracion"));
                    l.add(expedicion);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getIncidenciasExpedicionesFacturar ->" + ex.getMessage());
        }
        return l;
    }

    /**
     * Obtiene el número de reexpediciones de un envío
     * @param idEnvio Identificador del envío
     * @return Número de reexpediciones en el envío
     */

    public int getTotalReexpediciones(int idEnvio) {
        // Starts at 0 and stays 0 when an SQL error occurs before any row is read.
        int reexpediciones = 0;
        // Quoted, comma-separated container ids gathered from the first query.
        String contenedoresLogisticos = "";
        // Kept outside the try so the finally block can close the last pair.
        PreparedStatement st = null;
        ResultSet rs = null;

        // Listado de los contenedores incluidos en el envío. Una vez obtenidos obtenemos las líneas que contiene cada uno de ellos
        String sql = "SELECT T.* \n " +
                "FROM ( \n " +
                "SELECT 0 as reexpedicion, CL.idContenedorLogistico \n " +
                "FROM ContenedorLogistico CL \n " +
                " LEFT JOIN Tercero T ON T.idTercero = CL.idTercero \n " +
                " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CL.idTerceroCentro \n " +
                " LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n " +
                " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n " +
                " LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n " +
                " LEFT JOIN AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n " +
                " LEFT JOIN Expedicion E on E.idExpedicion = CLL.idExpedicion \n " +
                " LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n " +
                "WHERE CL.idEnvio = " + idEnvio + "\n " +
                "GROUP BY CL.idContenedorLogistico \n " +
                "UNION \n " +
                "  SELECT 1 as reexpedicion, CLR.idContenedorLogistico \n " +
                " FROM ContenedorLogisticoRecep CLR \n " +
                " LEFT JOIN Tercero T ON T.idTercero = CLR.idTercero \n " +
                " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CLR.idTerceroCentro \n " +
                " LEFT JOIN ContenedorLogisticoLineasRecep CLLR ON CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n " +
                " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLLR.idExpedicion and EL.sscc = CLLR.sscc \n " +
                " LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n " +
                " LEFT JOIN  AgenciaTransporte AT on CLR.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n " +
                " LEFT JOIN Expedicion E on E.idExpedicion = CLLR.idExpedicion \n " +
                " LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n " +
                "WHERE CLR.idEnvio = " + idEnvio + "\n " +
                "GROUP BY CLR.idContenedorLogistico \n " +
                "\n ) T \n \n " +
                "GROUP BY T.idContenedorLogistico \n " +
                "ORDER BY T.idContenedorLogistico; ";

        try {
            // The first query lists each container of the shipment once, with reexpedicion 1 for
            // those in the reexpedition table.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            while (rs.next()) {
                // Suma las reexpediciones de cada contenedor y guarda su identificador
                reexpediciones = reexpediciones + rs.getInt("reexpedicion");
                // Builds 'C1','C2', and the trailing comma is dropped before use, giving
                // ('C1','C2').
                contenedoresLogisticos += "'" + rs.getString("idContenedorLogistico") + "',";
            }


            // The second count runs only when containers exist and none came from the reexpedition
            // table: a shipment with two reexpedition containers returns 2 at once.
            if (!contenedoresLogisticos.isEmpty() && reexpediciones == 0) {
                contenedoresLogisticos = "(" + contenedoresLogisticos.substring(0, contenedoresLogisticos.length() - 1) + ")";


                // Contabilizamos las líneas de los contenedores del envío que constan como reexpedidas
                sql = " SELECT T.* \n" +
                        " FROM ( \n" +
                        "  SELECT if(CLR.idContenedorLogistico is not null, 1, 0) as reexpedicion, \n" +
                        "        CLL.idContenedorLogistico, CLL.sscc \n" +
                        " FROM ContenedorLogisticoLineas CLL \n" +
                        "     LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n" +
                        "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                        "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                        "     LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion and \n" +
                        "                                          EC.sscc = CLL.sscc \n" +
                        "     LEFT JOIN Usuario U ON U.idUsuario = CLL.idUsuarioCreacion \n" +
                        "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" +
                        "  LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                        "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                        "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
                        "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                        "    LEFT JOIN ContenedorLogisticoRecep CLR ON CLR.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                        "\n WHERE CLL.idContenedorLogistico IN " + contenedoresLogisticos + "\n " +
                        "GROUP BY CLL.sscc \n " +
                        "UNION \n" +
                        "  SELECT 1 as reexpedicion, \n" +
                        "        CLLR.idContenedorLogistico, CLLR.sscc \n" +
                        " FROM ContenedorLogisticoLineasRecep CLLR \n" +
                        "     LEFT JOIN Expedicion E ON E.idExpedicion = CLLR.idExpedicion \n" +
                        "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                        "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                        "     LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion and \n" +
                        "                                          EC.sscc = CLLR.sscc \n" +
                        "     LEFT JOIN Usuario U ON U.idUsuario = CLLR.idUsuarioCreacion \n" +
                        "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" +
                        "  LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n" +
                        "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n" +
                        "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLLR.idExpedicion and EL.sscc = CLLR.sscc \n" +
                        "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                        " WHERE CLLR.idContenedorLogistico IN " + contenedoresLogisticos + "\n " +
                        "GROUP BY CLLR.sscc \n" +
                        "\n ) T \n" +
                        " GROUP BY T.sscc \n" +
                        " ORDER BY T.sscc ";

                // Closed before st and rs are reused.
                rs.close();
                st.close();

                // Counts per SSCC of those containers: normal lines count 1 when a reexpedition
                // container has the same id, and reexpedition lines count 1.
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();

                while (rs.next()) {
                    reexpediciones = reexpediciones + rs.getInt("reexpedicion");
                }
            }

            // The finally block closes them again; closing an already closed JDBC statement or
            // result set has no effect.
            rs.close();
            st.close();

        } catch (SQLException e) {
            System.out.println("getTotalReexpediciones ->" + e.getMessage());
        } finally {
            try {

                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }

            } catch (SQLException ex) {
                System.out.println("getTotalReexpediciones ->" + ex.getMessage());
            }
        }

        return reexpediciones;
    }


    /**
     * Comprueba si alguna expedición del envío tiene solo parte de sus contenedores enviados
     * @param idEnvio Identificador del envío
     * @return true si alguna expedición tiene contenedores enviados y otros sin enviar, false en otro caso
     */
    public boolean checkEnvioStockEnviado(int idEnvio) {
        boolean result = false;
        boolean tpv = false;
        // Client flag compared with a fixed identification value; it decides whether tipo 4 orders
        // are skipped.
        boolean proinco = conf.ConfiguracionValorString("identificacion_cliente").equals("PROINCO");

        // Expediciones de los contenedores del envío con estado 1 o 4 y sin número de documento
        String sql = " SELECT EX.idExpedicion, EX.estado, EX.idPedidoSalida, EX.idCarga, PS.idTipoPedido, I.tipo, PS.pedidoERP \n" +
                " FROM Envio E \n" +
                " INNER JOIN ContenedorLogistico CL ON CL.idEnvio = E.idEnvio \n" +
                " INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                " INNER JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion \n" +
                " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = EX.idPedidoSalida \n" +
                " LEFT JOIN ImpPedidoCliente I ON I.idPedidoSalida = PS.idPedidoSalida \n" +
                " WHERE E.idEnvio = " + idEnvio + " \n" +
                " AND EX.estado in (1,4) \n" +
                " AND EX.numero_documento <= 0 \n" +
                " GROUP BY EX.idExpedicion \n" +
                "ORDER BY EX.idExpedicion;";

        try {
            int contenedoresTotal;
            int contenedoresEnviados;

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs1 = st.executeQuery()) {
                // Each expedition the first query returns is examined; the loop goes on after a
                // partial one is found.
                while (rs1.next()) {

                    // Reset for every expedition.
                    tpv = false;
                    // Si es pedido de TPV no se comprueba su stock
                    if (proinco && rs1.getInt("tipo") == 4 || rs1.getInt("tipo") == 5) {
                        tpv = true;
                    }

                    // Comprobamos contenedores de la expedición introducidos en el envío
                    if (rs1.getInt("idTipoPedido") == 0 && !tpv) {
                        contenedoresTotal = 0;
                        contenedoresEnviados = 0;

                        // The expedition's SSCCs are the union of those in ExpedicionContenedor
                        // and ExpedicionLinea, duplicates removed; enviado is 1 only when a
                        // container line for the SSCC sits in a container of this shipment.
                        sql = " SELECT EC.sscc, if(CLL.sscc is null, 0, if(CL.idEnvio is null, 0, 1) ) as enviado \n" +
                                " FROM ( SELECT distinct sscc \n" +
                                " FROM ExpedicionContenedor \n" +
                                " WHERE idExpedicion = " + rs1.getInt("idExpedicion") + " \n" +
                                " UNION \n" +
                                " SELECT distinct sscc \n" +
                                " FROM ExpedicionLinea \n" +
                                " WHERE idExpedicion = " + rs1.getInt("idExpedicion") + " ) EC \n" +
                                " LEFT JOIN  ContenedorLogisticoLineas CLL ON CLL.idExpedicion = " + rs1.getInt("idExpedicion") + " and CLL.sscc = EC.sscc " +
                                " LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico and \n" +
                                " CL.idEnvio = " + idEnvio + ";";

                        try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql);
                             ResultSet rs2 = st2.executeQuery()) {
                            while (rs2.next()) {
                                contenedoresTotal++;

                                if (rs2.getInt("enviado") == 1) {
                                    contenedoresEnviados++;
                                }
                            }
                        }

                        // Partial when some but not all SSCCs are in the shipment: 2 of 4 sets
                        // result, while 0 of 4 or 4 of 4 do not.
                        if (contenedoresTotal > 0 && contenedoresTotal != contenedoresEnviados) {
                            if (contenedoresEnviados > 0) {
                                result = true;
                            }
                        }
                    }
                }
            }

        } catch (SQLException e) {
            System.out.println("checkEnvioStockEnviado ->" + e.getMessage());
        }

        return result;
    }


    /**
     * Comprueba si un envío está pendiente de facturar alguna de sus expediciones
     * @param idEnvio Identificador del envío
     * @return true si hay pendiente alguna expedición, false en otro caso
     */
    public boolean checkEnvioSinFacturar(int idEnvio) {
        boolean result = false;

        // Expediciones con cargas incluidas en el envío aún no facturadas
        String sql = " SELECT count(distinct EX.idExpedicion) as no_facturadas \n" +
                " FROM Envio E \n" +
                " INNER JOIN ContenedorLogistico CL ON CL.IdEnvio = E.IdEnvio \n" +
                " INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                " INNER JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion \n" +
                " WHERE E.idEnvio = " + idEnvio + " \n" +
                " AND EX.estado in (1,4) \n" +
                " AND EX.numero_documento <= 0 ;";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            if (rs.next()) {
                if (rs.getInt("no_facturadas") > 0) {
                    result = true;
                }
            }
        } catch (SQLException e) {
            System.out.println("checkEnvioSinFacturar ->" + e.getMessage());
        }

        return result;
    }

    /**
     * Obtiene un listado de idsEnvio de una agencia de transporte en un rango de fechas de salida
     * @param fechaInicio Fecha de inicio del rango a incluir
     * @param fechaFin Fecha final del rango a incluir
     * @param idAgenciaTransporte Identificador de la agencia de transporte seleccionada
     * @return Listado de idsEnvio válidos
     */
    public List<Integer> getEnviosByAgenciaTransporteAndFecha(Date fechaInicio, Date fechaFin, int idAgenciaTransporte) {

        String funcion = "EnvioController.getEnviosByAgenciaTransporteAndFecha";
        List<Integer> idsEnvio = new ArrayList<>();

        // Shipments of one agency whose exit date, compared as a date, lies between the two bounds
        // inclusive; GROUP BY keeps each id once, in ascending order. On an SQL error the message
        // is printed and the ids read so far are returned.
        String sql = "SELECT idEnvio\n" +
                " FROM Envio \n" +
                " WHERE date(fechaSalida) >= " + Cadenas.SQLQuoted(Fecha.formateaFechaEng(fechaInicio)) + " and date(fechaSalida) <= " + Cadenas.SQLQuoted(Fecha.formateaFechaEng(fechaFin)) + "\n" +
                " AND idAgenciaTransporte = " + idAgenciaTransporte + "\n" +
                " GROUP BY idEnvio \n" +
                " ORDER BY idEnvio ";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                idsEnvio.add(rs.getInt("idEnvio"));
            }
        } catch (SQLException e) {
            System.out.println(funcion + " -> " + e.getMessage());
        }

        return idsEnvio;
    }

}

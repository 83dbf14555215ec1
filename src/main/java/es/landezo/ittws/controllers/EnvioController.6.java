package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Conductor;
import es.landezo.ittws.controllers.entities.EnvioEstado;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittws.controllers.entities.custom.Vehiculo;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

public class EnvioController {


    private final Configuracion conf;

    public List<Envio> getEnvios(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, int idEnvio, String contenedorLogistico, Integer agenciaTransporte, String serie, int numero, String suPedido, String tracking, String codigoBarras, String matricula, String dni, String conductor, int idEnvioEstado) {
        // Null text filters are turned into empty strings and a null agency into 0 so the filter
        // checks below can use isEmpty() and > 0 without null checks; empty or zero means the
        // filter is not applied.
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

        // The outer query wraps the grouped shipment list to add pedido_con_obs, the number of
        // sales orders with non-empty observations for that shipment; ifnull turns "no such
        // orders" into 0.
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
                + "if( trim(concat_ws('', P.nombre, P.apellidos)) = '', U.username , trim(concat_ws('', P.nombre, P.apellidos))) as nombreUsuarioEnvio, \n"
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
                + "if( trim(concat_ws('', P1.nombre, P1.apellidos)) = '', U1.username , trim(concat_ws('', P1.nombre, P1.apellidos))) as nombreUsuarioEstado, \n"
                + calcularTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "0") + " as tipo0 , \n"
                + calcularTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "1") + " as tipo1 , \n"
                + calcularTipo("CL", "CLR", "CLL", "CLLR", "TCL", "TCLR", "TE", "TER", "2") + " as tipo2 , \n"
                + "E.fecha_Notificado_ERP, E.idUsuario_Notificado_ERP, \n"
                + "if( trim(concat_ws('', P2.nombre, P2.apellidos)) = '', U2.username , trim(concat_ws('', P2.nombre, P2.apellidos))) as nombreUsuarioNotifERP, \n"
                + "ifnull(MS.enviodiferido, 0) as enviodiferido, AT.mensajeria_servicio, \n"
                + "if( (sum(if( ifnull(EX.numero_documento,  0) <= 0, 1, 0)) +  \n"
                + "sum(if( ifnull(EXR.numero_documento, 0) <= 0, 1, 0))) > 0, 1, 0 ) as expediciones_sin_facturar, E.fechaVerificacion, \n"
                + "if( trim(concat_ws('', P3.nombre, P3.apellidos)) = '', U3.username , trim(concat_ws('', P3.nombre, P3.apellidos))) as nombreUsuarioVerificacion, \n"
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

        // Numeric filters are only applied when positive; a value of 0 or below returns all
        // centres, warehouses, agencies or numbers.
        if (idCentro > 0) {
            sql += "AND E.idCentro = " + idCentro + "\n";
        }
        if (idAlmacen > 0) {
            sql += "AND E.idAlmacen = " + idAlmacen + "\n";
        }

        // When a specific idEnvio is given, every other filter except centre and warehouse is
        // ignored, including dates, state and the text fields.
        if (idEnvio > 0) {
            sql += "and E.idEnvio = " + idEnvio + " \n";
        } else {
            if (fechaIni != null) {
                // Dates are written as literal text covering whole days: fechaIni from 00:00:00
                // and fechaFin up to 23:59:59, both on fechaEntrada, not on the derived
                // fechaEnvio.
                sql += "and E.fechaEntrada >= '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' \n";
            }

            if (fechaFin != null) {
                sql += "and E.fechaEntrada <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";
            }

            if (!contenedorLogistico.isEmpty()) {
                // Each text filter that tests both the expedition side and the reception side adds
                // two placeholders and therefore pushes the same value twice.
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
                // Only vehicles with tipoVehiculo = 1 are matched by plate, so a plate registered
                // under another type gives no results.
                sql += "and E.idVehiculo in ( SELECT idVehiculo FROM Vehiculo WHERE tipoVehiculo = 1 and matricula = ? ) \n";
                params.add(matricula);
            }

            // Both dni and conductor filters go into one subquery joined with OR, so a match on
            // either one is enough when both are given.
            if (!dni.isEmpty() || !conductor.isEmpty()) {
                sql += "and E.idConductor in ( SELECT idConductor FROM Conductor WHERE \n";
                if (!dni.isEmpty() && !conductor.isEmpty()) {
                    sql += "CO.conductor_dni = ? or CO.conductor_nombre like ? ) \n";
                    params.add(dni);
                    // The driver name is matched as a substring: "Ana" becomes the pattern
                    // "%Ana%".
                    params.add("%" + conductor + "%");
                } else if (!dni.isEmpty()) {
                    sql += "CO.conductor_dni = ? ) \n";
                    params.add(dni);
                } else {
                    sql += "CO.conductor_nombre like ? ) \n";
                    params.add("%" + conductor + "%");
                }
            }

            // The state filter uses -1 as "any state", because 0 is a real state value (in
            // process), unlike the other id filters, where 0 means no filter.
            if (idEnvioEstado > -1) {
                sql += "AND E.idEnvioEstado = " + idEnvioEstado + "\n";
            }

        }

        // Grouping by idEnvio collapses the row fan-out from the container, line and article joins
        // into one row per shipment; the counts use distinct and the outer query only adds the
        // observations count, so the result holds one Envio per shipment.
        sql += "GROUP BY E.idEnvio \n"
                + "ORDER BY E.idEnvio) TMP";

        // The parameter list is filled in the same order the '?' placeholders are appended to the
        // SQL, so index i+1 binds the i-th value; adding a filter with placeholders must push its
        // values at the same point the text is appended.
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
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
                    envio.setVehiculo(new Vehiculo());
                    envio.getVehiculo().setMatricula(rs.getString("matricula"));
                    envio.setConductor(new Conductor());
                    envio.getConductor().setConductorDni(rs.getString("conductor_dni"));
                    envio.getConductor().setConductorNombre(rs.getString("conductor_nombre"));
                    envio.setMuelle(rs.getString("texto_idMuelle"));
                    envio.setContenedores(rs.getInt("contenedores"));
                    envio.setPaquetes(rs.getInt("paquetes"));
                    envio.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                    envio.setAutomatico(rs.getBoolean("automatico"));
                    envio.setUsuarioEnvio(rs.getString("nombreUsuarioEnvio"));
                    // fechaEnvio falls back from fechaSalida to fechaEntrada to fechaCreacion in
                    // SQL, and is read as a date without its time part.
                    envio.setFechaEnvio(rs.getDate("fechaEnvio"));
                    envio.setIdRuta(rs.getInt("idRuta"));
                    envio.setRuta(rs.getString("ruta"));
                    envio.setUsuarioEstado(rs.getString("nombreUsuarioEstado"));
                    envio.setDia(rs.getShort("dia"));
                    envio.setTextoDia(rs.getString("texto_dia"));
                    envio.setPropuesta(rs.getBoolean("en_propuesta"));
                    envio.setCodigoSeguimiento(rs.getString("codigoSeguimiento"));
                    // datos del calculo del tipo de contenedor logístico
                    envio.setTipoBulto(rs.getInt("tipo2"));
                    envio.setTipoMedioPalet(rs.getInt("tipo1"));
                    envio.setTipoPalet(rs.getInt("tipo0"));
                    envio.setEnvioDiferido(rs.getInt("enviodiferido"));
                    // The theoretical weight and volume come from line units times article data
                    // divided by 1000 and rounded to 3 decimals, plus the packaging type values;
                    // the "real" ones come from the containers themselves.
                    envio.setPesoBruto(rs.getBigDecimal("pesoTeorico"));
                    envio.setVolumen(rs.getBigDecimal("volumenTeorico"));
                    envio.setPesoBrutoReal(rs.getBigDecimal("totalPeso"));
                    envio.setVolumenReal(rs.getBigDecimal("totalVolumen"));
                    envio.setExpedicionesSinFacturar(rs.getBoolean("expediciones_sin_facturar"));
                    // Any count above zero marks the shipment as having orders with observations.
                    envio.setTieneObservaciones(rs.getInt("pedido_con_obs") > 0);
                    envio.setIdCentro(rs.getInt("idCentro"));
                    envio.setIdAlmacen(rs.getInt("idAlmacen"));
                    envio.setNombreCentro(rs.getString("nombreCentro"));
                    envio.setNombreAlmacen(rs.getString("nombreAlmacen"));
                    envio.setEnvioEstado(new EnvioEstado(rs.getInt("idEnvioEstado"), rs.getString("descripcionEnvioEstado")));
                    envio.setUsuarioCargador(rs.getString("usuarioCargador"));
                    envio.setNumeroPrecinto(rs.getString("numero_precinto"));
                    envio.setUsuarioVerificacion(rs.getString("nombreUsuarioVerificacion"));
                    envio.setFechaVerificacion(rs.getTimestamp("fechaVerificacion"));
                    l.add(envio);
                }
            }
        } catch (SQLException e) {
            // On a database error the message is printed and whatever rows were already read are
            // returned, so the caller cannot tell a failure from an empty or partial result.
            System.out.println(e.getMessage());
        }

        return l;
    }
}

package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.Conductor;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.Envio;
import es.landezo.ittws.controllers.entities.EstadoContenedorLogistico;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLinea;
import es.landezo.ittws.controllers.entities.custom.TipoPalet;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ContenedorLogisticoController {

    private final Configuracion conf;

    /**
     * Loads the detail record of one logistic container, joining its lines, shipment, vehicle,
     * driver, users, agency and recipient data. Returns null when no container has this id, and
     * also when the query throws an SQLException.
     */
    public es.landezo.ittws.controllers.entities.custom.ContenedorLogistico getContenedorLogisticoFicha(String idContenedorLogistico) {
        es.landezo.ittws.controllers.entities.custom.ContenedorLogistico cl = null;
        try {
            // Every join is a LEFT JOIN, so a container with no lines, shipment or agency still
            // yields a row, with NULL in the joined columns. GROUP BY C.idContenedorLogistico
            // collapses the joined rows into one row per container. Counts use distinct values, so
            // each SSCC and each outgoing order is counted once however many article lines it has.
            String sql = "SELECT  C.*, E.descripcion as descripcionEstado, if(A.nombre = '',A.razon_social, A.nombre) as razon_social, -- Consulta\n"
                    + "if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, \n"
                    + "TC.descripcion as descripcionTipo,CE.nombre as nombre_centro, CA.nombre as nombre_almacen,\n"
                    + "UI.username as usernameCreacion, UF.username as usernameCierre, \n"
                    + "count(distinct(CLL.sscc)) as numSscc, \n"
                    + "count(distinct(EX.idPedidoSalida)) as numPedidos, sum(EC.tara) as taraSscc, sum(EC.pesofinal) as pesoBrutoSscc,  sum(round(EL.unidad1*ART.pesoBruto / 1000,4)) as pesoBrutoArt , \n"
                    + "V.matricula, EV.fechaEntrada, EV.fechaSalida,ifnull(TEC.nombre,TE.razon_social) as nombreTerceros, \n"
                    + "trim(concat_ws(' ', P.nombre, P.apellidos)) as usuarioCreacion, \n"
                    + "trim(concat_ws(' ', PF.nombre, PF.apellidos)) as usuarioCierre, \n"
                    + "C.tracking,C.codigoBarras,C.bultoNumero,CO.idConductor, CO.conductor_dni,CO.conductor_nombre,  \n"
                    + "if( sum(if(ifnull(AR.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, \n"
                    //informacion destino del envio
                    + "C.envio_destinatario,C.envio_personaContacto,C.envio_direccion,C.envio_poblacion,C.envio_provincia,\n"
                    + "C.envio_codigo_postal,C.envio_telefono,C.envio_dni,C.envio_email,C.envio_observaciones,\n"
                    + "if(PA.nombre <> '', PA.nombre,ifnull(C.envio_idPais,'')) as pais, \n"
                    + "C.numeroBultos, C.numeroPalets, C.numeroMediosPalets, \n"
                    //informacion de ubicacion del contenedor
                    + "if(C.idCentro_alt = 0, 'Exterior',  \n"
                    + "if(C.idZona_alt = 0, concat_ws('/',\n"
                    + "right(concat('0000',C.idCentro_alt),4), \n"
                    + "right(concat('0000',C.idAlmacen_alt),2), \n"
                    + "case C.idHueco_alt when 'MM' then 'Muelle'\n"
                    + "when 'PP' then 'Playa'\n"
                    + "when 'SS' then 'Suelo'\n"
                    + "when '' then 'Exterior' \n"
                    + "else ''\n"
                    + "end ), \n"
                    + "concat( concat_ws('/', \n"
                    + "right(concat('0000',C.idCentro_alt),4),\n"
                    + "right(concat('0000',C.idAlmacen_alt),2), \n"
                    + "right(concat('0000',C.idZona_alt),2), \n"
                    + "right(concat('0000',C.idCalle_alt),3), \n"
                    + "right(concat('0000',C.idSeccion_alt),2) ), \n"
                    + "'/', \n"
                    + "concat(right(concat('0000',C.idNivel_alt),2), C.idHueco_alt), \n"
                    + "if(C.idSubhueco_alt = '', '', concat('/',C.idSubHueco_alt)) ) ) )  as etiqueta_hueco,\n"
                    //descripcion del tipo de palet
                    + "TP.descripcion as descripcionPaletChep \n"
                    + ",IFNULL(IF(C.envio_direccion = '', PS.envio_direccion, C.envio_direccion), PS.envio_direccion) as envio_direccionOK \n"
                    + "FROM ContenedorLogistico C\n"
                    + "LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = C.idContenedorLogistico \n"
                    + "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                    + "LEFT JOIN Articulo ART on EL.idArticulo = ART.idArticulo \n"
                    + "LEFT JOIN ExpedicionContenedor EC on CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n"
                    + "LEFT JOIN Pais PA ON PA.idPais = C.envio_idPais \n"
                    + "LEFT JOIN  Articulo AR on AR.idArticulo = EL.idArticulo \n"
                    + "LEFT JOIN  Centro CE on C.idCentro = CE.idCentro \n"
                    + "LEFT JOIN  CentroAlmacen CA on C.idCentro = CA.idCentro and C.idAlmacen = CA.idAlmacen \n"
                    + "LEFT JOIN  Usuario U on C.idUsuarioCreacion = U.idUsuario \n"
                    + "LEFT JOIN  Persona P on P.idPersona = U.idPersona \n"
                    + "LEFT JOIN  EstadoContenedorLogistico E on C.idEstadoContenedorLogistico = E.idEstadoContenedorLogistico \t\t\t\t\t\t\t\t\t\n"
                    + "LEFT JOIN  TipoContenedorLogistico TC on C.idTipoContenedorLogistico = TC.idTipoContenedorLogistico \n"
                    + "LEFT JOIN  AgenciaTransporte A on C.idAgenciaTransporte = A.idAgenciaTransporte \n"
                    + "LEFT JOIN  AgenciaTransporte AT on C.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n"
                    + "LEFT JOIN  Usuario UI on C.idUsuarioCreacion = UI.idUsuario \n"
                    + "LEFT JOIN  Usuario UF on C.idUsuarioCierre = UF.idUsuario \n"
                    + "LEFT JOIN  Persona PF on PF.idPersona = UF.idPersona \n"
                    + "LEFT JOIN  TipoPalet TP on TP.idTipoPalet = C.idTipoPalet \n"
                    + "LEFT JOIN Envio EV ON EV.idEnvio = C.idEnvio \n"
                    + "LEFT JOIN Vehiculo V ON V.idVehiculo = EV.idVehiculo and V.tipoVehiculo = 0 \n"
                    + "LEFT JOIN Conductor CO ON CO.idConductor = EV.idConductor \n"
                    + "LEFT JOIN Tercero  TE on TE.idTercero = C.idTercero \n"
                    + "LEFT JOIN TerceroCentro TEC on TEC.idTerceroCentro = C.idTerceroCentro \n"
                    + "LEFT JOIN Expedicion EX on EX.idExpedicion = CLL.idExpedicion \n"
                    + "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida= EX.idPedidoSalida \n"
                    + "where C.idContenedorLogistico = ? \n"
                    + "GROUP BY C.idContenedorLogistico\n"
                    + "order by C.idContenedorLogistico";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    // The grouped query returns at most one row for a single id, so only that row
                    // is read.
                    if (rs.next()) {
                        cl = new es.landezo.ittws.controllers.entities.custom.ContenedorLogistico();
                        cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        // ResultSet.getInt and getLong return 0 for SQL NULL, so related objects
                        // whose join found nothing are built with id 0 rather than left null.
                        cl.setCentro(new Centro(rs.getInt("idCentro")));
                        cl.getCentro().setNombre(rs.getString("nombre_centro"));

                        CentroAlmacenPK caPK = new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"));
                        cl.setAlmacen(new CentroAlmacen(caPK));
                        cl.getAlmacen().setNombre(rs.getString("nombre_almacen"));

                        cl.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                        cl.setUsuarioCreacion(new Usuario(rs.getInt("idUsuarioCreacion")));
                        cl.getUsuarioCreacion().setUsername(rs.getString("usernameCreacion"));

                        cl.setFechaCierre(rs.getTimestamp("fechaCierre"));
                        cl.setUsuarioCierre(new Usuario(rs.getInt("idUsuarioCierre")));
                        cl.getUsuarioCierre().setUsername(rs.getString("usernameCierre"));

                        // The state description comes from the LEFT JOIN and is null when the
                        // state id has no match.
                        cl.setEstadoContenedorLogistico(new EstadoContenedorLogistico(rs.getInt("idEstadoContenedorLogistico"), rs.getString("descripcionEstado")));
                        cl.setTipoContenedorLogistico(new TipoContenedorLogistico(rs.getInt("idTipoContenedorLogistico")));
                        cl.getTipoContenedorLogistico().setDescripcion(rs.getString("descripcionTipo"));
                        cl.setTipoPalet(new TipoPalet(rs.getInt("idTipoPalet"), rs.getString("descripcionPaletChep")));
                        cl.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                        cl.getAgenciaTransporte().setRazonSocial(rs.getString("razon_social"));
                        cl.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        cl.setNumBultos(rs.getInt("numSscc"));
                        cl.setNumPaquetes(rs.getInt("numPedidos"));
                        cl.setTercero(new Tercero(rs.getLong("idTercero")));
                        cl.getTercero().setRazonSocial(rs.getString("nombreTerceros"));
                        cl.setAgenciaTracking(rs.getString("agencia_tracking"));
                        cl.setTracking(rs.getString("tracking"));

                        cl.setIdentificacionEnvio(rs.getString("identificacionEnvio"));
                        cl.setCodigoBarras(rs.getString("codigoBarras"));
                        cl.setUbicacion(rs.getString("etiqueta_hueco"));

                        cl.setCodigoBulto(rs.getString("codigoBulto"));
                        cl.setTara(rs.getBigDecimal("tara"));
                        cl.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        cl.setAncho(rs.getBigDecimal("ancho"));
                        cl.setLargo(rs.getBigDecimal("largo"));
                        cl.setAltura(rs.getBigDecimal("altura"));
                        cl.setVolumen(rs.getBigDecimal("volumen"));
                        cl.setKilosCobrar(rs.getBigDecimal("kilosCobrar"));
                        cl.setTaraSscc(rs.getBigDecimal("taraSscc"));
                        cl.setPesoBrutoSscc(rs.getBigDecimal("pesoBrutoSscc"));
                        cl.setPesoBrutoArticulos(rs.getBigDecimal("pesoBrutoArt"));

                        cl.setEnvio(new es.landezo.ittws.controllers.entities.custom.Envio(rs.getInt("idEnvio")));
                        cl.getEnvio().setMatricula(rs.getString("matricula"));
                        cl.getEnvio().setFechaEntrada(rs.getTimestamp("fechaEntrada"));
                        cl.getEnvio().setFechaSalida(rs.getTimestamp("fechaSalida"));
                        cl.getEnvio().setConductor(new Conductor(rs.getInt("idConductor")));
                        cl.getEnvio().getConductor().setConductorDni(rs.getString("conductor_dni"));
                        cl.getEnvio().getConductor().setConductorNombre(rs.getString("conductor_nombre"));
                        //datos del destinatario
                        cl.setEnvioDestinatario(rs.getString("envio_destinatario"));
                        cl.setEnviopersonaContacto(rs.getString("envio_personaContacto"));
                        cl.setEnvioDni(rs.getString("envio_dni"));
                        cl.setEnvioPais(new Pais(rs.getString("envio_idPais")));
                        cl.getEnvioPais().setNombre(rs.getString("pais"));
                        cl.setEnvioProvincia(rs.getString("envio_provincia"));
                        cl.setEnvioPoblacion(rs.getString("envio_poblacion"));
                        cl.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                        // The address is taken from the fallback column, not from the raw
                        // envio_direccion column.
                        cl.setEnvioDireccion(rs.getString("envio_direccionOK"));
                        cl.setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
                        cl.setEnvioTelefono(rs.getString("envio_telefono"));
                        cl.setEnvioEmail(rs.getString("envio_email"));
                        cl.setEnvioObservaciones(rs.getString("envio_observaciones"));
                        cl.setFechaTracking(rs.getTimestamp("fechaTracking"));

                    }
                }
            }

        } catch (java.sql.SQLException e) {
            // The error is only printed. The caller receives null, exactly as for an unknown id.
            System.out.println(e.getMessage());
        }

        return cl;
    }

    /**
     * Returns three weight totals for the container, in this fixed order: gross weight, gross
     * weight from articles, tare. Callers read them by position. The list is empty when an
     * SQLException occurs.
     */
    public List<Double> getLineasContenedorLogisticoDetalle(String idContenedorLogistico) {
        List<Double> l = new ArrayList<>();
        try {
            // The INNER JOIN with the lines means a container without lines gives no rows.
            // Grouping by container, expedition and SSCC yields one row per SSCC, with the article
            // weights summed per SSCC.
            String sql = "SELECT \n"
                    + "EC.tara, EC.pesofinal as pesoBruto, \n"
                    + "sum(round(EL.unidad1*A.pesoBruto/1000,4)) as pesoBrutoArt \n"
                    + "FROM ContenedorLogistico C \n"
                    + "INNER JOIN ContenedorLogisticoLineas L on C.idContenedorLogistico = L.idContenedorLogistico \n"
                    + "LEFT JOIN ExpedicionContenedor EC on L.idExpedicion = EC.idExpedicion and L.sscc = EC.sscc \n"
                    + "LEFT JOIN ExpedicionLinea EL on L.idExpedicion = EL.idExpedicion and L.sscc = EL.sscc \n"
                    + "LEFT JOIN Articulo A on EL.idArticulo = A.idArticulo \n"
                    + "where C.idContenedorLogistico = ?\n"
                    + "group by L.idContenedorLogistico, L.idExpedicion, L.sscc \n"
                    + "order by L.idContenedorLogistico, L.idExpedicion, L.sscc";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    // The totals start at 0, so with no rows the result is [0.0, 0.0, 0.0] rather
                    // than an empty list.
                    double pesoBruto = 0.0;
                    double tara = 0.0;
                    double pesoBrutoArticulo = 0.0;
                    while (rs.next()) {
                        // getDouble returns 0 for SQL NULL, so an SSCC with no
                        // ExpedicionContenedor or no articles adds nothing to the totals.
                        pesoBruto += rs.getDouble("pesoBruto");
                        tara += rs.getDouble("tara");
                        pesoBrutoArticulo += rs.getDouble("pesoBrutoArt");
                    }
                    // The insertion order defines the positions callers rely on. Reordering these
                    // three calls changes the meaning of every index.
                    l.add(pesoBruto);
                    l.add(pesoBrutoArticulo);
                    l.add(tara);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Returns one line per SSCC in the container, ordered by expedition and then SSCC. The list is
     * empty when the container has no lines or when an SQLException occurs.
     */
    public List<ContenedorLogisticoLinea> getLineasContenedorLogistico(String idContenedorLogistico) {
        List<ContenedorLogisticoLinea> l = new ArrayList<>();
        try {
            // Tracking precedence is the container-level tracking of the SSCC first, then the
            // transport label tracking, then the expedition tracking. Empty strings and NULL both
            // count as missing. The order reference is the series and number of the outgoing order
            // joined with a space and trimmed, so a missing series leaves only the number.
            String sql = "SELECT L.*, \n"
                    + "EC.tara, EC.pesofinal as pesoBruto, \n"
                    + "sum(round(EL.unidad1*A.pesoBruto/1000,4)) as pesoBrutoArt, \n"
                    + "trim(concat_ws(' ', PS.serie, cast(PS.numero as char(15)))) as pedido, \n"
                    + "case when ifnull(EC.tracking,'') <> '' then EC.tracking \n"
                    + "when ifnull(ET.tracking,'') <> '' then ET.tracking \n"
                    + "else E.tracking \n"
                    + "end as tracking, \n"
                    + "TE.idTercero, \n"
                    + "ifnull(TC.nombre,TE.razon_social) as nombreTerceros,  \n"
                    + "L.fechaCreacion, trim(concat_ws(' ', P.nombre, P.apellidos)) as usuarioCreacion, \n"
                    + "if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa \n"
                    + "FROM ContenedorLogistico C \n"
                    + "INNER JOIN ContenedorLogisticoLineas L on C.idContenedorLogistico = L.idContenedorLogistico \n"
                    + "LEFT JOIN ExpedicionContenedor EC on L.idExpedicion = EC.idExpedicion and L.sscc = EC.sscc \n"
                    + "LEFT JOIN ExpedicionEtiquetaTransporte ET on L.idExpedicion = ET.idExpedicion and L.sscc = ET.sscc \n"
                    + "LEFT JOIN ExpedicionLinea EL on L.idExpedicion = EL.idExpedicion and L.sscc = EL.sscc \n"
                    + "LEFT JOIN Articulo A on EL.idArticulo = A.idArticulo \n"
                    + "LEFT JOIN Expedicion E on L.idExpedicion = E.idExpedicion \n"
                    + "LEFT JOIN PedidoSalida PS on E.idPedidoSalida = PS.idPedidoSalida \n"
                    + "LEFT JOIN Tercero TE on TE.idTercero = PS.idTercero \n"
                    + "LEFT JOIN TerceroCentro  TC on TC.idTerceroCentro = PS.idTerceroCentro \n"
                    + "LEFT JOIN Usuario U on U.idUsuario = L.idusuarioCreacion \n"
                    + "left join Persona P on P.idPersona = U.idPersona \n"
                    + "where C.idContenedorLogistico = ?\n"
                    + "group by L.idContenedorLogistico, L.idExpedicion, L.sscc \n"
                    + "order by L.idContenedorLogistico, L.idExpedicion, L.sscc";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idContenedorLogistico);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ContenedorLogisticoLinea cll = new ContenedorLogisticoLinea();
                        cll.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        cll.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                        // The order reference built in the query is stored as the expedition's
                        // document series.
                        cll.getExpedicion().setSerieDocumento(rs.getString("pedido"));
                        cll.setSscc(rs.getString("sscc"));
                        cll.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        cll.setTara(rs.getBigDecimal("tara"));
                        cll.setPesoBrutoArticulos(rs.getBigDecimal("pesoBrutoArt"));
                        cll.setTracking(rs.getString("tracking"));
                        cll.setTercero(new Tercero(rs.getLong("idTercero")));
                        cll.getTercero().setRazonSocial(rs.getString("nombreTerceros"));
                        // The line's creation date is stored as its entry date.
                        cll.setFechaEntrada(rs.getTimestamp("fechaCreacion"));
                        cll.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        cll.setUsuario(rs.getString("usuarioCreacion"));
                        l.add(cll);
                    }
                }
            }
        } catch (java.sql.SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
}

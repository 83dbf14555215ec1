package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.AdmisionDocumento;
import es.landezo.ittws.controllers.entities.AdmisionPedidoEntrada;
import es.landezo.ittws.controllers.entities.custom.PedidoAdmisionLinea;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class AdmisionController {

    private final Configuracion conf; //Configuración de la aplicación

    public List<Admision> getConsultaAdmisiones(int idCentro, int idAlmacen, Date fechaInicial, Date fechaFinal, String serie, int numero, int numeroAdmision,
            String albaran, String documentoERP, Integer idTercero, int idTipoAdmision, int clasificacion, int facturados) {
        List<Admision> l = new ArrayList<>();
        String sql;
        String sqlAlmacen;
        String sqlAlmacenPrefijo;

        if (serie == null) {
            serie = "";
        }
        if (albaran == null) {
            albaran = "";
        }
        if (documentoERP == null) {
            documentoERP = "";
        }

        try {
            sql = "";
            sqlAlmacen = "";
            sqlAlmacenPrefijo = "";
            if (idAlmacen != 0) {
                sqlAlmacen = " and idAlmacen=" + idAlmacen;
            }
            if (idAlmacen != 0) {
                sqlAlmacenPrefijo = " and A.idAlmacen=" + idAlmacen;
            }

            String listaIdsPedidosEntrada = "";
            String listaIdsAdmision = "";  //cadena necesaria para meter en el filtro numero de admision
            PreparedStatement st = null;
            ResultSet rs = null;

            if (numeroAdmision == 0 && (!serie.isEmpty() || numero != 0)) {
                sql = " SELECT group_concat(distinct idPedidoEntrada) as lista \n"
                        + " FROM PedidoEntrada \n"
                        + " WHERE serie = ? and numero = " + numero + " and idCentro = " + idCentro + sqlAlmacen;
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.setString(1, serie);
                rs = st.executeQuery();
                if (rs.next()) {
                    listaIdsPedidosEntrada = rs.getString("lista");
                    if (listaIdsPedidosEntrada == null) {
                        listaIdsPedidosEntrada = "";
                    }
                }

                if (!listaIdsPedidosEntrada.isEmpty()) {
                    sql = " SELECT group_concat(APE.idAdmision) as lista \n"
                            + " FROM AdmisionPedidoEntrada APE \n"
                            + " INNER JOIN Admision A ON A.idAdmision = APE.idAdmision and A.idCentro = " + idCentro + sqlAlmacenPrefijo + "\n"
                            + " WHERE APE.idPedidoEntrada in (" + listaIdsPedidosEntrada + ")";

                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    rs = st.executeQuery();
                    if (rs.next()) {
                        listaIdsAdmision = rs.getString("lista");
                    }
                }
            }

            if (listaIdsAdmision.isEmpty()) {
                listaIdsAdmision = "0";
            }

            sql = "SELECT A.idAdmision, A.idUsuario,A.idCentro,A.idAlmacen, A.fecha, A.idTercero, A.Estado, A.numBultos, A.fechaEstado, A.incidencia, A.observaciones, \n"
                    + "        T.razon_social, date(A.fecha) as fechaAdmision,  A.descripcion, \n"
                    + "        A.idTransporte,A.idTransaccion,A.idUsuarioestado,A.tipoCierre,A.idUsuarioModificacion,A.fechaUltModificacion,A.idUsuarioFacturacion,A.importeTransporte,\n"
                    + "        A.idUsuarioTerminado,A.bultosTransporte,PEC.idPedidoEntradaClasificacion as PECidPedidoEntradaClasificacion,\n"
                    + "        trim(concat_ws('' '', J.nombre, J.apellidos)) as usuario, \n"
                    + "        case A.estado when 0 then 'Bloqueada' \n"
                    + "                      when 1 then 'Creada' \n"
                    + "                      when 2 then 'En Proceso' \n"
                    + "                      when 3 then 'Terminada' \n"
                    + "                      when 4 then 'Anulado' \n"
                    + "        end as estadoAdmision, \n"
                    + "        if(ADP.idAdmision is null, if(sum(if(ifnull(APE.numero_documento,0) <> 0, 1, 0)) > 0, 1, 0), 1) as facturado, \n"
                    + "        if(A.estado = 0, 1, 0) as Bloqueado, \n"
                    + "        if(A.estado = 1, 1, 0) as Creada, \n"
                    + "        if(A.estado = 2, 1, 0) as EnProceso, \n"
                    + "        if(A.estado = 3, 1, 0) as Terminada, \n"
                    + "        if(A.estado = 4, 1, 0) as Anulado, \n"
                    + "        if(A.estado = 2 and A.terminado = 1, 1, 0) as FinalizadoPDA, \n"
                    + "        A.idTipoAdmision, TA.descripcion as texto_tipoAdmision, \n"
                    + "        A.idPedidoEntradaClasificacion, ifnull(PEC.descripcion,'') as PECdescripcion, \n"
                    + "        A.bloqueoVentas, 0 as colocado, \n"
                    + "        trim(concat_ws('', J2.nombre, J2.apellidos)) as usuarioEstado, \n"
                    + "        trim(concat_ws('', J1.nombre, J1.apellidos)) as usuarioFacturacion, A.fechaFacturacion, \n"
                    + "        0 as seleccionar, \n"
                    + "        A.prioridad, A.terminado, if(A.terminado = 1, 'Conteo Finalizado', '') as textoTerminado, \n"
                    + "        trim(concat_ws('', J3.nombre, J3.apellidos)) as usuarioTerminado, A.fechaTerminado, CO.descripcion as nombreCola, \n"
                    + "        A.prioridadAUTO, A.textoErrorIntegracion, A.integracionError, \n"
                    + "        (CASE WHEN A.integracionError >= 1 THEN 1 ELSE 0 END) AS integracionErrorCheck, \n"
                    + "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo,\n"
                    + CentroAlmacenController.SQL_CENTRO_ALMACEN
                    + ",\n"
                    + " tadm.idTipoAdmision as tadmidTipoAdmision,tadm.descripcion as tadmdescripcion "
                    + " \n"
                    + " FROM Admision A \n"
                    + "   LEFT JOIN AdmisionPedidoEntrada APE ON APE.idAdmision = A.idAdmision \n"
                    + "   LEFT JOIN Tercero T on T.idTercero = A.idTercero \n"
                    + "   LEFT JOIN Usuario U on U.idUsuario = A.idUsuario \n"
                    + "   LEFT JOIN Persona J on J.idPersona = U.idPersona \n"
                    + "   LEFT JOIN Usuario U1 on U1.idUsuario = A.idUsuarioFacturacion \n"
                    + "   LEFT JOIN Persona J1 on J1.idPersona = U1.idPersona \n"
                    + "   LEFT JOIN Usuario U2 on U2.idUsuario = A.idUsuarioestado \n"
                    + "   LEFT JOIN Persona J2 on J2.idPersona = U2.idPersona \n"
                    + "   LEFT JOIN Usuario U3 on U3.idUsuario = A.idUsuarioTerminado \n"
                    + "   LEFT JOIN Persona J3 on J3.idPersona = U3.idPersona \n"
                    + "   LEFT JOIN AdmisionDocumento AD ON AD.idAdmision = A.idAdmision \n"
                    + "   LEFT JOIN AdmisionDocumentoPedido ADP ON ADP.idAdmision = A.idAdmision and ADP.gestion_numero <> 0 \n"
                    + "   LEFT JOIN TipoAdmision TA ON TA.idTipoAdmision = A.idTipoAdmision \n"
                    + "   LEFT JOIN PedidoEntradaClasificacion PEC ON PEC.idPedidoEntradaClasificacion = A.idPedidoEntradaClasificacion \n"
                    + "   LEFT JOIN ColaTrabajo CT on CT.idTrabajo = A.idAdmision and CT.idTipoTrabajo = 10 \n"
                    + "   LEFT JOIN Cola CO on CO.idCola = CT.idCola \n"
                    + "   LEFT JOIN Tercero ter on ter.idTercero = A.idTercero \n"
                    + "   LEFT JOIN CentroAlmacen ca on ca.idCentro = A.idCentro and ca.idAlmacen = A.idAlmacen \n"
                    + "   LEFT JOIN TipoAdmision tadm on tadm.idTipoAdmision = A.idTipoAdmision \n"
                    + "WHERE A.idCentro = " + idCentro + sqlAlmacenPrefijo;

            if (numeroAdmision > 0) {
                sql += " and A.idAdmision = " + numeroAdmision + "\n";
            } else if (!albaran.isEmpty()) {
                sql += " and AD.numero_documento = ?\n";
            } else if (!documentoERP.isEmpty()) {
                sql += " and left(cast( ifnull(if((ADP.gestion_numero is null) or (ADP.gestion_numero = 0) , null, concat_ws('' '', ADP.gestion_serie, ADP.gestion_numero)), \n"
                        + "  if( (APE.numero_documento is null) or (APE.numero_documento = 0) , '', concat_ws('' '', APE.serie_documento, APE.numero_documento)) ) as char),500) " + Cadenas.filtroLike(documentoERP, 1) + "\n";
            } else {
                if (fechaInicial != null) {
                    sql += "  and date(A.fecha) >= '" + Fecha.formateaFechaEng(fechaInicial) + "'\n";
                }
                if (fechaFinal != null) {
                    sql += " and date(A.fecha) <= '" + Fecha.formateaFechaEng(fechaFinal) + "'\n";
                }
                if (idTercero != null && idTercero > 0) {
                    sql += " and A.idTercero = " + idTercero + "\n";
                }
                if (!listaIdsAdmision.equals("0")) {
                    sql += " and A.idAdmision in (" + listaIdsAdmision + ")\n";
                }
                if (idTipoAdmision >= 0) {
                    sql += " and A.idTipoAdmision = " + idTipoAdmision + "\n";
                }
                if (clasificacion > 0) {
                    sql += " and A.idPedidoEntradaClasificacion = " + clasificacion + "\n";
                }
            }
            sql += " GROUP BY A.idAdmision \n";

            if (numeroAdmision <= 0 && albaran.isEmpty() && documentoERP.isEmpty()) {
                switch (facturados) {
                    case 1: {
                        sql += " HAVING facturado = 1 \n";
                        break;
                    }
                    case 2: {
                        sql += " HAVING facturado = 0 \n";
                        break;
                    }
                    default: {
                        sql += "";
                        break;
                    }
                }
            }
            sql += " ORDER BY idAdmision ";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            if (numeroAdmision <= 0 && !albaran.isEmpty()) {
                st.setString(1, albaran);
            }
            rs = st.executeQuery();
            while (rs.next()) {
                Admision a = rellenaAdmision(rs, "");
                a.setUsuario(rs.getString("usuario"));
                a.setFacturado(rs.getBoolean("facturado"));
                a.setFinalizadoPDA(rs.getInt("FinalizadoPDA"));
                a.setColocado(rs.getInt("colocado"));
                a.setUsuarioEstado(rs.getString("usuarioEstado"));
                a.setUsuarioFacturacion(rs.getString("usuarioFacturacion"));
                a.setSeleccionar(rs.getBoolean("seleccionar"));
                a.setTextoTerminado(rs.getString("textoTerminado"));
                a.setUsuarioTerminado(rs.getString("usuarioTerminado"));
                a.setNombreCola(rs.getString("nombreCola"));
                a.setIntegracionErrorCheck(rs.getString("integracionErrorCheck"));
                a.setIdPedidoEntradaClasificacion(PedidoEntradaClasificacionController.rellenaPedidoEntradaClasificacion(rs, "PEC"));

                l.add(a);

                switch (rs.getInt("estado")) {
                    case 0: {
                        setAdmisionesBloqueadas(getAdmisionesBloqueadas() + 1);
                        break;
                    }
                    case 1: {
                        setAdmisionesCreadas(getAdmisionesCreadas() + 1);
                        break;
                    }
                    case 2: {
                        setAdmisionesEnProceso(getAdmisionesEnProceso() + 1);
                        break;
                    }
                    case 3: {
                        setAdmisionesTerminadas(getAdmisionesTerminadas() + 1);
                        break;
                    }
                    case 4: {
                        setAdmisionesAnuladas(getAdmisionesAnuladas() + 1);
                        break;
                    }
                    default:
                        break;
                }
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    public List<AdmisionDocumento> getAdmisionesDocumento(int idAdmision) {
        List<AdmisionDocumento> l = new ArrayList<>();
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from AdmisionDocumento where idAdmision = " + idAdmision)) {
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaAdmisionDocumento(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    public List<AdmisionPedidoEntrada> getPedidosAdmision(int idAdmision) {
        List<AdmisionPedidoEntrada> l = new ArrayList<>();
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM AdmisionPedidoEntrada WHERE idAdmision = " + idAdmision)) {
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaAdmisionPedidoEntrada(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    public List<PedidoAdmisionLinea> getPedidosAdmisionLineas(int idAdmision, int numPedido, short estado) {
        List<PedidoAdmisionLinea> l = new ArrayList<>();
        String sql;

        try {

            if (estado == 3) {
                sql = "SELECT PEL.idPedidoEntrada, PEL.idArticulo, PEL.unidad1 as pedido, A.referencia, A.descripcion, \n"
                        + "PEL.ent_unidad1 as recibido, (ifnull(TMP.unidad1,0)) as recibidoAd\n"
                        + ", cast(0 as decimal(15,4)) as colocado \n"
                        + "FROM PedidoEntradaLinea PEL \n"
                        + "LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"
                        + "      LEFT JOIN ( SELECT idPedidoEntrada, idArticulo, sum(unidad1) as unidad1 \n"
                        + "       FROM AdmisionLinea AL \n"
                        + "       WHERE AL.idAdmision = " + idAdmision + "\n"
                        + "       GROUP BY 1,2 ) TMP ON TMP.idArticulo = PEL.idArticulo and TMP.idPedidoEntrada = PEL.idPedidoEntrada \n"
                        + "WHERE PEL.idPedidoEntrada = " + numPedido + "\n"
                        + "ORDER BY PEL.idArticulo;";
            } else {
                sql = "SELECT PEL.idPedidoEntrada, PEL.idArticulo, PEL.unidad1 as pedido, A.referencia, A.descripcion, \n"
                        + "PEL.ent_unidad1 as recibido, (ifnull(TMP.unidad1,0)) as recibidoAd\n"
                        + ", cast(0 as decimal(15,4)) as colocado \n"
                        + "FROM PedidoEntradaLinea PEL \n"
                        + "LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"
                        + "LEFT JOIN ( SELECT M.idArticulo, sum(M.unidad1) as unidad1 \n"
                        + "                 FROM DocumentoMovimiento DM \n"
                        + "                 LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
                        + "\t\t    WHERE DM.idDocumentoMovimientoOrigen = 6 \n"
                        + "                 AND DM.idAdmision = " + idAdmision + " \n"
                        + "                 AND M.idDocumentoMovimiento is not null \n"
                        + "                 AND M.idTipoMvto <> 99 \n"
                        + "                 GROUP BY M.idArticulo ) TMP ON TMP.idArticulo = PEL.idArticulo\n"
                        + "WHERE PEL.idPedidoEntrada = " + numPedido + "\n"
                        + "ORDER BY PEL.idArticulo;";
            }

            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {

                try ( ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rellenaPedidoAdmisionLinea(rs, ""));
                    }
                }

            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

}

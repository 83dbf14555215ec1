package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.AdmisionLineaReserva;
import es.landezo.ittws.controllers.entities.AdmisionPedidoEntrada;
import es.landezo.ittws.controllers.entities.AdmisionPedidoEntradaPK;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds admission entities from database rows, mapping joined columns back onto the entity
 * objects by their alias prefix.
 */
public class AdmisionController{


    private final Configuracion conf;

    /**
     * Returns the reservation lines of one admission, with their third party attached. No rows
     * gives an empty list. A null idAdmision throws NullPointerException when unboxed for setInt;
     * that exception is not caught here.
     */
    public List<AdmisionLineaReserva> getAdmisionLineaReserva(Integer idAdmision) {
        List<AdmisionLineaReserva> l= new ArrayList<>();
        // Each column alias is its table alias followed by the column name (alr, a, ter). The
        // joined tables share names such as idAdmision, observaciones and estado, so the prefix
        // keeps them apart. The fill methods read columns by that prefix, so renaming an alias
        // means changing the prefix passed below. The left joins keep a line even when its
        // Admision, Tercero or CentroAlmacen row is missing; those columns then read as null.
        try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement("select \n"+
                "alr.idAdmision as alridAdmision,alr.idPedidoEntrada as alridPedidoEntrada,alr.idArticulo as alridArticulo,alr.serie_pedido as alrserie_pedido,alr.numero_pedido as alrnumero_pedido,alr.idMovimiento as alridMovimiento,alr.unidades as alrunidades "+
                ",\n"+
                "a.idAdmision as aidAdmision,a.idUsuario as aidUsuario,a.fecha as afecha,a.idTercero as aidTercero,a.observaciones as aobservaciones,a.estado as aestado,a.idCentro as aidCentro,a.idAlmacen as aidAlmacen,a.idTransporte as aidTransporte,a.numBultos as anumBultos,a.idTransaccion as aidTransaccion,a.idUsuarioestado as aidUsuarioestado,a.fechaEstado as afechaEstado,a.idTipoAdmision as aidTipoAdmision,a.tipoCierre as atipoCierre,a.idUsuarioModificacion as aidUsuarioModificacion,a.fechaUltModificacion as afechaUltModificacion,a.bloqueoVentas as abloqueoVentas,a.idPedidoEntradaClasificacion as aidPedidoEntradaClasificacion,a.fechaFacturacion as afechaFacturacion,a.idUsuarioFacturacion as aidUsuarioFacturacion,a.incidencia as aincidencia,a.importeTransporte as aimporteTransporte,a.descripcion as adescripcion,a.prioridad as aprioridad,a.prioridadAuto as aprioridadAuto,a.terminado as aterminado,a.idUsuarioTerminado as aidUsuarioTerminado,a.fechaTerminado as afechaTerminado,a.bultosTransporte as abultosTransporte,a.integracionError as aintegracionError,a.textoErrorIntegracion as atextoErrorIntegracion "+
                ",\n"+
                "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo"+
                ",\n"+CentroAlmacenController.SQL_CENTRO_ALMACEN+" \n"+
                "from AdmisionLineaReserva alr \n"+
                "left join Admision a on a.idAdmision=alr.idAdmision \n"+
                "left join Tercero ter on ter.idTercero=a.idTercero \n"+
                "left join CentroAlmacen ca on ca.idCentro=a.idCentro and ca.idAlmacen=a.idAlmacen \n"+
                "where alr.idAdmision=?")){
            // The single parameter binds the where clause on alr.idAdmision.
            st.setInt(1, idAdmision);
            try( ResultSet rs=st.executeQuery()){
                while(rs.next()){
                    // The "alr" prefix must match the aliases of the AdmisionLineaReserva columns
                    // in the select list.
                    AdmisionLineaReserva alr = rellenaAdmisionLineaReserva(rs, "alr");
                    alr.setTercero(TerceroController.rellenaTercero(rs, "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo"));
                    l.add(alr);
                }
            }
        }catch(SQLException sqlException){
            // The error is only printed, so a caller cannot tell a failed query from an admission
            // with no lines. Lines read before the failure stay in the returned list.
            System.out.println(sqlException.getMessage());
        }
        return l;
    }

    /**
     * Wraps each admission in a link to the given entry order without touching the database. The
     * output keeps the input order, one entry per admission. An empty list gives an empty result,
     * a repeated admission gives a repeated entry, and a null list throws NullPointerException.
     */
    public List<AdmisionPedidoEntrada> getAdmisionesPedidoEntrada(int idPedidoEntrada,List<Admision> admisiones){
        List<AdmisionPedidoEntrada> l= new ArrayList<>();
        for(Admision ad:admisiones){
            AdmisionPedidoEntrada ape=new AdmisionPedidoEntrada();
            ape.setAdmision(ad);
            // The key pairs the admission id with the order id, in that order, so every entry
            // shares the same idPedidoEntrada.
            ape.setAdmisionPedidoEntradaPK(new AdmisionPedidoEntradaPK(ad.getIdAdmision(), idPedidoEntrada));
            l.add(ape);
        }
        return l;
    }

}

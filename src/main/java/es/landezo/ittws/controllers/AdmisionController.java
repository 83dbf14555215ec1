package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.AdmisionLinea;
import es.landezo.ittws.controllers.entities.AdmisionPedidoEntrada;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads admissions and their lines from the database using the connection held by conf; each
 * query's column aliases carry a table prefix so shared fill helpers can read them.
 */
public class AdmisionController {

    private final Configuracion conf;

    /**
     * Returns every admission linked to the given inbound order through AdmisionPedidoEntrada. On
     * a SQLException the message is printed and the rows read so far are returned, so an error can
     * yield an empty or partial list rather than an exception.
     */
    public List<Admision> getAdmisionesByPedidoEntrada(int idPedidoEntrada,boolean detalleLineas){
       List<Admision> l=new ArrayList();
          try{
         // Columns are aliased with prefixes such as "a", "tadm" and "ter" because rellenaAdmision
         // reads them by prefix plus column name; renaming an alias here breaks the mapping.
         try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                 "select \n"
                 + "a.idAdmision as aidAdmision,a.idUsuario as aidUsuario,a.fecha as afecha,a.idTercero as aidTercero,a.observaciones as aobservaciones,a.estado as aestado,a.idCentro as aidCentro,a.idAlmacen as aidAlmacen,a.idTransporte as aidTransporte,a.numBultos as anumBultos,a.idTransaccion as aidTransaccion,a.idUsuarioestado as aidUsuarioestado,a.fechaEstado as afechaEstado,a.idTipoAdmision as aidTipoAdmision,a.tipoCierre as atipoCierre,a.idUsuarioModificacion as aidUsuarioModificacion,a.fechaUltModificacion as afechaUltModificacion,a.bloqueoVentas as abloqueoVentas,a.idPedidoEntradaClasificacion as aidPedidoEntradaClasificacion,a.fechaFacturacion as afechaFacturacion,a.idUsuarioFacturacion as aidUsuarioFacturacion,a.incidencia as aincidencia,a.importeTransporte as aimporteTransporte,a.descripcion as adescripcion,a.prioridad as aprioridad,a.prioridadAuto as aprioridadAuto,a.terminado as aterminado,a.idUsuarioTerminado as aidUsuarioTerminado,a.fechaTerminado as afechaTerminado,a.bultosTransporte as abultosTransporte,a.integracionError as aintegracionError,a.textoErrorIntegracion as atextoErrorIntegracion ,\n"
                 + " tadm.idTipoAdmision as tadmidTipoAdmision,tadm.descripcion as tadmdescripcion ,\n"
                 + "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo,\n"
                 + CentroAlmacenController.SQL_CENTRO_ALMACEN + " "
                 + "\nfrom AdmisionPedidoEntrada ape"
                 + "\ninner join Admision a on ape.idAdmision=a.idAdmision"
                 + "\nleft join TipoAdmision tadm on a.idTipoAdmision=tadm.idTipoAdmision"
                 + "\nleft join Tercero ter on ter.idTercero=a.idTercero "
                 + "\nleft join CentroAlmacen ca on ca.idCentro=a.idCentro and ca.idAlmacen=a.idAlmacen"
                 + "\nwhere ape.idPedidoEntrada=?")) {
            // The only bound parameter is the inbound order id in the where clause.
            st.setInt(1, idPedidoEntrada);
            try (ResultSet rs = st.executeQuery()) {
                // An admission linked to the order several times in AdmisionPedidoEntrada appears
                // once per link, since no distinct is applied.
                while (rs.next()){
                    // The prefix "a" must match the aliases of the Admision columns selected
                    // above.
                    Admision ad=rellenaAdmision(rs, "a");
                    // When detalleLineas is true, each admission issues one more query for its
                    // lines, so the number of queries grows with the number of admissions
                    // returned.
                    if (detalleLineas)
                        ad.setAdmisionLineaList(getAdmisionLineas(ad.getIdAdmision()));
                    l.add(ad);
                }
                // Both resources are also closed by the try-with-resources blocks; closing them
                // here happens before those automatic closes.
                rs.close();
                st.close();
            }
        }
        } catch (SQLException ex) {
            // Errors are only printed, so callers cannot tell a failed query from an order with no
            // admissions.
            System.out.println(ex.getMessage());
        }
       return l;
    }    
    
    /**
     * Returns the lines of one admission with article, family, brand, owner, order and line type
     * data. Prints the error and returns what was read on a SQLException.
     */
    public List<AdmisionLinea> getAdmisionLineas(Integer idAdmision){
         List<AdmisionLinea> lineas=new ArrayList();
         try {
            // The join chain is all left joins, so a line is still returned when its article,
            // order or line type is missing; the related columns then come back null.
            try (PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement(
                    "select \n"
                    + "al.idAdmision as alidAdmision,al.idPedidoEntrada as alidPedidoEntrada,al.idArticulo as alidArticulo,al.lote as allote,al.idTipoLineaAdmision as alidTipoLineaAdmision,al.fechaCaducidad as alfechaCaducidad,al.unidad1 as alunidad1,al.unidad2 as alunidad2,al.unidad3 as alunidad3,al.unidadDocumento as alunidadDocumento ,\n"
                    + FamiliaController.SQL_FAMILIA + ",\n"
                    + MarcaController.SQL_MARCA + ",\n"
                    + "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo"
                    + ",\n"
                    + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion "
                    +",concat_ws('/', pe.serie, pe.numero) as serie_numero,pe.su_pedido "
                    + ",tla.descripcion as tipoAdmisionLinea\n"
                    + "from AdmisionLinea al \n"
                    + "left join Articulo a on a.idArticulo=al.idArticulo \n"
                    + "left join Familia f on f.idFamilia=a.idFamilia \n"
                    + "left join Marca m on m.idMarca=a.idMarca \n"
                    + "left join Tercero ter on ter.idTercero=a.idTercero \n"
                    + "left join PedidoEntrada pe on al.idPedidoEntrada=pe.idPedidoEntrada \n"
                    + "left join TipoLineaAdmision tla on al.idTipoLineaAdmision=tla.idTipoLineaAdmision \n"
                    + "where al.idAdmision=?")) {
            // idAdmision is an Integer and is unboxed here, so a null argument throws a
            // NullPointerException, which the SQLException handler does not catch.
            st2.setInt(1,idAdmision );

            try ( ResultSet rs2 = st2.executeQuery ()) {
                while (rs2.next()){
                    // The prefix "al" selects the AdmisionLinea columns; the article below uses
                    // "a", which in this query means Articulo, not Admision.
                    AdmisionLinea al= AdmisionLineaController.rellenaAdmisionLinea(rs2, "al");
                    // The article is filled from the same row, relying on the "a" aliases of the
                    // Articulo columns.
                    al.setArticulo(ArticuloController.rellenaArticulo(rs2, "a"));
                    // The line gets a new, empty AdmisionPedidoEntrada; no link data from the row
                    // is copied into it.
                    al.setAdmisionPedidoEntrada(new AdmisionPedidoEntrada());
                    // serie_numero comes from concat_ws with '/', which skips null parts, so a row
                    // with serie 'A' and numero 12 gives "A/12" and a null serie gives just "12".
                    // It is null when no order matches the join.
                    al.setSerieNumero(rs2.getString("serie_numero"));
                    // tipoAdmisionLinea and su_pedido are plain aliases without a prefix and are
                    // read by those exact names.
                    al.setTipoAdmisionLinea(rs2.getString("tipoAdmisionLinea"));
                    al.setSuPedido(rs2.getString("su_pedido"));
                    lineas.add(al);
                }
                rs2.close();
                st2.close();
            }
            }
        } catch (SQLException ex) {
            // As in the header query, errors are printed only and an empty or partial list is
            // returned.
            System.out.println(ex.getMessage());
        }
        return lineas;
    }
}

package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ExpedicionPedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;


/**
 * Controlador de los pedidos de salida
 */
public class PedidoSalidaController {

    private final Configuracion conf;


    /**
     * Obtiene las líneas de un pedido de salida
     * @param idPedidoSalida Identificador del pedido de salida
     * @return Listado de líneas del pedido de salida
     */
    public List<PedidoSalidaLinea> getLineasPedidoSalida(Integer idPedidoSalida) {
        List<PedidoSalidaLinea> res = new ArrayList<PedidoSalidaLinea>();

        try {
            // The article, familia, marca and tercero columns get prefixes ("a", "ter" and the
            // ones in the shared SQL fragments) so that they do not clash with the
            // PedidoSalidaLinea columns from psl.*. The LEFT JOINs keep a línea even when its
            // artículo is missing. The ter join uses the artículo's idTercero, not the pedido's.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT psl.*, a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion , "+FamiliaController.SQL_FAMILIA+", "+MarcaController.SQL_MARCA+","+"ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo"+"\nFROM PedidoSalidaLinea psl \nleft join Articulo a on a.idArticulo=psl.idArticulo \nleft join Familia f on f.idFamilia=a.idFamilia \nleft join Marca m on m.idMarca=a.idMarca \nleft join Tercero ter on ter.idTercero=a.idTercero \nwhere psl.idPedidoSalida=?");
            try {
                // setInt unboxes the id, so a null idPedidoSalida throws NullPointerException,
                // which is not caught by the SQLException handler.
                st.setInt(1, idPedidoSalida);

                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // An empty prefix is passed because the psl.* columns come back without
                        // aliases.
                        PedidoSalidaLinea linea = rellenaPedidoSalidaLinea(rs, "");
                        res.add(linea);
                    }
                }
            } finally {
                // The statement is closed even if binding or reading fails; the result set is
                // closed by the try-with-resources before this.
                st.close();
            }

        } catch (SQLException ex) {
            // A SQL error is only printed, so the caller gets the rows read so far, or an empty
            // list; an error cannot be told apart from a pedido with no líneas.
            System.out.println(ex.getMessage());
        }
        return res;
    }
    
    
    
    
    /**
     * Obtiene pedidos de salida con el estado de su expedición en un rango de fechas
     * @param fechaInicio Fecha de inicio del rango
     * @param fechaFin Fecha de fin del rango
     * @param idTercero Identificador del tercero
     * @param idAlmacen Identificador del almacén
     * @param idCentro Identificador del centro
     * @param estado Estado de la expedición
     * @return Listado de expediciones
     */
    public List<ExpedicionPedidoSalida> getPedidosByFechas(Date fechaInicio, Date fechaFin, long idTercero, int idAlmacen, int idCentro, String estado) {
        List<ExpedicionPedidoSalida> res = new ArrayList<ExpedicionPedidoSalida>();

        try {
            // The start date is formatted as the beginning of its day and the end date as the end
            // of its day, so the BETWEEN bounds cover both whole days.
            String finicio=Fecha.formateaFechaHoraInicioEng(fechaInicio);
            String ffin=Fecha.formateaFechaHoraFinEng(fechaFin);
            String sql="";
            // With no tercero (idTercero 0 or less), the query covers every tercero of the almacén
            // and centro. Almacén and centro are always filtered here, even when they are 0,
            // unlike getPedidosSinExpediciones.
            if (idTercero>0){
                sql+="ps.idTercero="+idTercero+" and ps.idAlmacen="+idAlmacen+" and ps.idCentro="+idCentro+" and fecha between '"+finicio+"' and '"+ffin+"'";
            }else{
                sql+="ps.idAlmacen="+idAlmacen+" and ps.idCentro="+idCentro+" and fecha between '"+finicio+"' and '"+ffin+"'";
            }

            // Both null and "" mean no estado filter, and so does "-1". With this filter active,
            // any other value is treated as "in process".
            if (estado!=null && !estado.isEmpty() && !estado.equals("-1")){
                // 1 (cerrado) y 2 (anulado) se filtran directamente; cualquier otro valor busca los que no son ni 1 ni 2
                if (estado.equals("1")||estado.equals("2")){
                    sql+=" and ex.estado="+estado;
                }else{
                    // en proceso: los registrados (sin expedición) no entran en esta condición de búsqueda
                   sql+=" and ex.estado<>1 and ex.estado<>2";
                }
            }           
            // The JOIN to Expedicion is a LEFT JOIN, so pedidos with no expedición still appear
            // with ex.estado null; but any ex.estado filter added above drops them, because a
            // comparison with null is never true.
            sql="SELECT ex.estado as estado, ps.*,tipoped.descripcion as tipopeddescripcion \nFROM PedidoSalida ps left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\nLEFT JOIN Expedicion ex on ps.idPedidoSalida=ex.idPedidoSalida \nwhere "+sql;
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);

            try {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ExpedicionPedidoSalida eps = new ExpedicionPedidoSalida();
                        PedidoSalida ps = rellenaPedidoSalida(rs, "");
                        
                        eps.setPedidoSalida(ps);
                        // The result set holds both ex.estado (aliased as estado) and ps.*
                        // columns; if PedidoSalida also has an estado column, the lookup by name
                        // may match either one, depending on the driver.
                        String estadoex=rs.getString("estado");
                        // A null estado means the LEFT JOIN found no Expedicion row. The codes 1
                        // and 2 map to Cerrado and Anulado, and every other value counts as En
                        // proceso, matching the filter built above.
                        if (estadoex==null) eps.setEstado("Registrado");
                        else if (estadoex.equals("1")) eps.setEstado("Cerrado");
                        else if (estadoex.equals("2")) eps.setEstado("Anulado");
                        else eps.setEstado("En proceso");
                        
                        res.add(eps);
                    }
                }
            } finally {
                st.close();
            }
            

        } catch (SQLException ex) {
            // As elsewhere, a failure produces a partial or empty list instead of an exception.
            System.out.println(ex.getMessage());
        }
        return res;
    }
    
    
    
    
    
    /**
     * Obtiene pedidos de salida sin generación de expedición en un rango de fechas dado
     * @param fechaInicio Fecha de inicio del rango 
     * @param fechaFin Fecha de fin del rango
     * @param idAlmacen Idententificador del almacén
     * @param idCentro Identificador del centro
     * @return Listado de pedidos 
     */
    public List<PedidoSalida> getPedidosSinExpediciones(Date fechaInicio, Date fechaFin, int idAlmacen,int idCentro){
        List<PedidoSalida> res = new ArrayList<PedidoSalida>();
        try {
            String sqlCentro="";
            // The almacén filter is added only when a centro is given. With idCentro 0 or less, no
            // centro or almacén filter applies even if idAlmacen is positive; for example,
            // idCentro=0 with idAlmacen=5 searches every almacén.
            if (idCentro>0){
                sqlCentro=" and ps.idCentro="+idCentro;
                if (idAlmacen>0) sqlCentro+=" and ps.idAlmacen="+idAlmacen;
            }
            
            String finicio=Fecha.formateaFechaHoraInicioEng(fechaInicio);
            String ffin=Fecha.formateaFechaHoraFinEng(fechaFin);
            
            // Only pedidos with ps.estado 1 or 2 are returned, and "ex.idExpedicion is null" keeps
            // only those with no matching Expedicion row. The fecha bounds are concatenated into
            // the text rather than bound as parameters.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT ps.*,tipoped.descripcion as tipopeddescripcion \nFROM PedidoSalida ps left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\nLEFT JOIN Expedicion ex on ps.idPedidoSalida=ex.idPedidoSalida \nwhere ps.estado in(1,2) and fecha between '"+finicio+"' and '"+ffin+"' and ex.idExpedicion is null"+sqlCentro);

            try {

                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {

                        PedidoSalida ps = rellenaPedidoSalida(rs, "");
                        res.add(ps);
                    }
                }
            } finally {
                st.close();
            }
            

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return res;
    }


}

package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.TipoCarga;
import es.landezo.ittws.controllers.entities.Transporte;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.EtiquetaCarga;
import es.landezo.ittws.controllers.entities.custom.LineaPedido;
import es.landezo.ittws.controllers.entities.custom.PedidosIncluidosEnCarga;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CargaController {
    /**
     * Indica la configuración que se usará para operar en el controlador, básicamente
     * los parámetros de conexión a la base de datos.
     */
    private final Configuracion conf;

    public List<String> getImprimirEtiquetaCarga(long idCarga, String formato, String identificacionCliente, int copias,
                                                 Respuesta r) {

        final String funcion = "CargaController.getImprimirEtiquetaCarga";
        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();
        EtiquetaCarga tbEtiquetasCarga = null;

        String idCargaFormateado = "";

        // Gestionamos el numero de carga para mostrar con 9 digitos
        int length = String.valueOf(idCarga).length();

        // Left-pads the load number with zeros to 9 digits, e.g. idCarga 1234 gives "000001234";
        // an id of 9 or more digits is left unpadded, and a negative id keeps its minus sign after
        // the zeros.
        for (int i = length; i < 9; i++)
            idCargaFormateado = idCargaFormateado + 0;

        idCargaFormateado = idCargaFormateado + idCarga;

        try {
            // The id is a long, so concatenating it into the query can only add digits and a sign.
            // The LEFT JOINs keep the load when it has no transport or agency, in which case
            // razon_social and NombreAgencia are null.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    "SELECT C.idCarga, C.fecha, AT.razon_social \n" +
                            " FROM Carga C \n" +
                            "     LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n" +
                            "     LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = T.idAgenciaTransporte \n" +
                            " WHERE C.idCarga = " + idCarga)) {
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        tbEtiquetasCarga = new EtiquetaCarga();
                        tbEtiquetasCarga.setNombreAgencia(rs.getString("razon_social"));
                        // NumeroCarga is the unpadded id as read from the row, so it differs from
                        // the barcode text whenever the id has fewer than 9 digits.
                        tbEtiquetasCarga.setNumeroCarga(rs.getString("idCarga").trim());
                        // The barcode and its printed text are built from the padded id, not from
                        // the value read back, so both read "C" plus 9 digits, e.g. "C000001234".
                        tbEtiquetasCarga.setCodigoBarras("C" + idCargaFormateado);
                        tbEtiquetasCarga.setTextoCodigoBarras("C" + idCargaFormateado);
                    }
                }
            }

            // When no load has this id, no label is generated and the returned list stays empty,
            // without any error set on r.
            if (tbEtiquetasCarga != null) {

                lista.put("NombreAgencia", tbEtiquetasCarga.getNombreAgencia());
                lista.put("NumeroCarga", tbEtiquetasCarga.getNumeroCarga());
                lista.put("CodigoBarras", tbEtiquetasCarga.getCodigoBarras());
                lista.put("TextoCodigoBarras", tbEtiquetasCarga.getTextoCodigoBarras());
                lista.put("Copias", String.valueOf(copias));

                // The map keys are the field names passed to generaZPL together with the format;
                // renaming a key changes which value reaches the label.
                etiqueta = ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r);
            }

        } catch (SQLException e) {
            // On a SQL error the message goes to stdout, to the configuration and to the response,
            // and the method still returns the label list, which is empty when the error comes
            // before generation.
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }
        return etiqueta;
    }

    /**
     * Builds a TipoCarga from the current row, with column names taken as prefijo plus the field
     * name, so one result set can hold several aliased entities. A SQL error is only printed, and
     * the object is returned with whatever fields were set before it.
     */
    public static TipoCarga rellenaTipoCarga(ResultSet rs, String prefijo) {
        TipoCarga tipoCarga = new TipoCarga();
        try {
            tipoCarga.setIdTipoCarga(rs.getInt(prefijo + "idTipoCarga"));
            tipoCarga.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tipoCarga;
    }

    /**
     * Fills a CargaCustom from the current row using prefijo plus each column name. Any SQL error,
     * such as a missing column, stops filling at that point and returns the partial object.
     */
    public static CargaCustom rellenaCargaCustom(ResultSet rs, String prefijo) {
        CargaCustom cargaCustom = new CargaCustom();
        try {
            cargaCustom.setIdCentro(rs.getInt(prefijo + "idCentro"));
            cargaCustom.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            cargaCustom.setAgenciaTransporte(rs.getString(prefijo + "nombre_agencia"));
            cargaCustom.setEstado(rs.getString(prefijo + "texto_estado"));
            cargaCustom.setFecha(rs.getDate(prefijo + "fecha"));
            cargaCustom.setFechaEntrada(rs.getDate(prefijo + "fechaEntrada"));
            cargaCustom.setFechaSalida(rs.getDate(prefijo + "fechaSalida"));
            cargaCustom.setNumCarga(rs.getInt(prefijo + "idCarga"));
            cargaCustom.setNumPedidos(rs.getInt(prefijo + "num_pedidos"));
            // A new Transporte is always created, so getTransporte() is never null afterwards,
            // even when matricula and conductor_nombre are null.
            cargaCustom.setTransporte(new Transporte());
            cargaCustom.getTransporte().setMatricula(rs.getString(prefijo + "matricula"));
            cargaCustom.getTransporte().setConductorNombre(rs.getString(prefijo + "conductor_nombre"));
            cargaCustom.setIdEstadoCarga(rs.getInt(prefijo + "idEstadoCarga"));

            // Any nonzero value means true; SQL NULL reads as 0 and so becomes false. The same
            // rule applies to facturado.
            if (rs.getShort(prefijo + "mercanciaPeligrosa") == 0)
                cargaCustom.setMercanciaPeligrosa(false);
            else
                cargaCustom.setMercanciaPeligrosa(true);

            if (rs.getShort(prefijo + "facturado") == 0)
                cargaCustom.setFacturado(false);
            else
                cargaCustom.setFacturado(true);

            cargaCustom.setTipoCargaDescripcion(rs.getString(prefijo + "text_TipoCarga"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return cargaCustom;
    }

    /**
     * Fills a PedidosIncluidosEnCarga from the current row; column names are prefijo plus the
     * suffix, and the casing of the suffixes must match the query aliases the driver resolves.
     */
    public static PedidosIncluidosEnCarga rellenaPedidosIncluidosEnCarga(ResultSet rs, String prefijo) {
        PedidosIncluidosEnCarga pedidosIncluidos = new PedidosIncluidosEnCarga();
        try {
            pedidosIncluidos.setAgenciaTransporte(rs.getString(prefijo + "AgenciaTransporteExpedicion"));
            pedidosIncluidos.setCarga(rs.getInt(prefijo + "idcarga"));
            pedidosIncluidos.setCliente(rs.getString(prefijo + "nombre_cliente"));
            pedidosIncluidos.setDocumento(rs.getString(prefijo + "num_documento"));
            pedidosIncluidos.setEstado(rs.getString(prefijo + "texto_estado"));
            pedidosIncluidos.setFechaAnulacion(rs.getDate(prefijo + "fechaAnulacion"));
            pedidosIncluidos.setFechaExpedicion(rs.getDate(prefijo + "fecha_expedicion"));
            pedidosIncluidos.setFechaFacturacion(rs.getDate(prefijo + "fechaFacturacion"));
            pedidosIncluidos.setFechaServicio(rs.getDate(prefijo + "fechaServicio"));
            pedidosIncluidos.setNombreCentroCliente(rs.getString(prefijo + "nombre_cliente_centro"));
            pedidosIncluidos.setNumExpedicion(rs.getInt(prefijo + "idExpedicion"));
            pedidosIncluidos.setNumPedido(rs.getInt(prefijo + "idPedidoSalida"));
            pedidosIncluidos.setSerieNumero(rs.getString(prefijo + "serie_numero"));
            pedidosIncluidos.setSuPedido(rs.getString(prefijo + "su_pedido"));
            pedidosIncluidos.setTracking(rs.getString(prefijo + "tracking"));
            pedidosIncluidos.setUsuarioAnulacion(rs.getString(prefijo + "usuario_anulacion"));
            pedidosIncluidos.setUsuarioFacturacion(rs.getString(prefijo + "usuario_facturacion"));
            pedidosIncluidos.setAgrupacion(rs.getString(prefijo + "texto_agrupacion"));

            if (rs.getInt(prefijo + "noAutorizarEnvio") == 0)
                pedidosIncluidos.setNoAutorizado(false);
            else
                pedidosIncluidos.setNoAutorizado(true);

            if (rs.getInt(prefijo + "devolucion") == 0)
                pedidosIncluidos.setDevolver(false);
            else
                pedidosIncluidos.setDevolver(true);

            // Finalizacion is true whenever the state text contains "Cerrado" anywhere. If
            // texto_estado is null this throws a NullPointerException, which is not caught here.
            if(rs.getString(prefijo + "texto_estado").contains("Cerrado"))
                pedidosIncluidos.setFinalizacion(true);
            else
                pedidosIncluidos.setFinalizacion(false);
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return pedidosIncluidos;
    }

    /**
     * Fills a LineaPedido and an Articulo built from the same idArticulo, descripcion and
     * referencia columns, so both hold the same values. Only codigo_Barras is exclusive to the
     * article.
     */
    public static LineaPedido rellenaLineaPedido(ResultSet rs, String prefijo) {
        LineaPedido lineaPedido = new LineaPedido();
        try {
            lineaPedido.setDescripcion(rs.getString(prefijo + "descripcion"));
            lineaPedido.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            lineaPedido.setMercanciaPeligrosa(rs.getBoolean(prefijo + "mercanciaPeligrosa"));
            lineaPedido.setPedido(rs.getInt(prefijo + "unidad1"));
            lineaPedido.setServido(rs.getInt(prefijo + "serv_unidad1"));
            lineaPedido.setReferencia(rs.getString(prefijo + "referencia"));

            lineaPedido.setArticulo(new Articulo(rs.getString(prefijo + "idArticulo")));
            lineaPedido.getArticulo().setDescripcion(rs.getString(prefijo + "descripcion"));
            lineaPedido.getArticulo().setReferencia(rs.getString(prefijo + "referencia"));
            lineaPedido.getArticulo().setCodigoBarras(rs.getString(prefijo + "codigo_Barras"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return lineaPedido;
    }
}

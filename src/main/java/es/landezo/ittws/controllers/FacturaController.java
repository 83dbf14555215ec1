/*
 * Builds a print-ready Factura from an invoice TFactura and an expedition id, using the database
 * connection held in Configuracion. The single public method copies the invoice totals, adding an
 * ES-formatted text copy of each. It then adds order, sender and shipping data read for the
 * expedition, and lets the invoice's own emisor and cliente data win over the database values.
 * Each non-gift line gets its article and family text from the database, while all gift lines are
 * merged into one discount line. SQL errors are reported through the Respuesta argument, and the
 * partly filled Factura is still returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Factura;
import es.landezo.ittwsEntidades.impresion.TFactura;
import es.landezo.ittwsEntidades.impresion.TFacturaBase;
import es.landezo.ittwsEntidades.impresion.TFacturaLinea;
import es.landezo.ittwsEntidades.impresion.TUnidad;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class FacturaController {
    /**
     * Supplies both the database connection used by every query and the message sink used when an
     * SQL error is logged.
     */
    private final Configuracion conf;

    public FacturaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Devuelve  todos los datos necesarios para imprimir la factura indicada en TFactura
     *
     * @param idExpedicion Expedición de la que se obtienen los datos del pedido
     * @param f   La factura a imprimir
     * @param ret Valor de retorno del método
     * @return Factura listo para imprimir
     */
    public Factura getImprimirFactura(int idExpedicion, TFactura f, Respuesta ret) {
        // Prefix for the error texts written to the log and to ret, so that a failure can be
        // traced to this method.
        String funcion = "FacturaController.getImprimirFactura";
        // ret starts as OK and is switched to error only by the SQLException handler, so callers
        // must check ret as well as the returned object.
        ret.respuestaOK();
        Factura factura = new Factura();

        //Rellenar la factura con los objetos recibidos
        factura.setSerie(f.getSerie());
        factura.setNumero(f.getNumero());
        factura.setFecha(f.getFecha());
        factura.setTotalFactura(f.getTotalFactura());
        // Each total is kept twice: as the raw number and as a string formatted by
        // Cadenas.formateaNumeroES with 2 decimals for printing.
        factura.setTotalFacturaRedondeada(Cadenas.formateaNumeroES(f.getTotalFactura(), 2));
        factura.setTotalBruto(f.getTotalBruto());
        factura.setTotalBrutoRedondeado(Cadenas.formateaNumeroES(f.getTotalBruto(), 2));
        factura.setTotalExento(f.getTotalExento());
        factura.setTotalExentoRedondeado(Cadenas.formateaNumeroES(f.getTotalExento(), 2));
        factura.setTotalAPagar(f.getTotalAPagar());
        factura.setTotalAPagarRedondeado(Cadenas.formateaNumeroES(f.getTotalAPagar(), 2));
        factura.setObservaciones(f.getObservaciones());
        factura.setFormaPago(f.getFormaPago());
        factura.setTotalGastosEnvio(f.getTotalGastosEnvio());
        factura.setTotalGastosEnvioRedondeado(Cadenas.formateaNumeroES(f.getTotalGastosEnvio(), 2));
        // The discount is stored with its sign flipped, so a totalDescuentos of 5.0 prints as
        // -5.0.
        factura.setDescuentoPromocional(f.getTotalDescuentos() * (-1.0));
        factura.setDescuentoPromocionalRedondeado(Cadenas.formateaNumeroES(factura.getDescuentoPromocional(), 2));

        factura.setEmisor(f.getEmisor());
        factura.setCliente(f.getCliente());
        factura.setEnvio(f.getEnvio());

        factura.setNombrePlataforma(f.getNombrePlataforma());
        factura.setImportePlataforma(f.getImportePlataforma());
        factura.setImportePlataformaRedondeado(Cadenas.formateaNumeroES(f.getImportePlataforma(), 2));

        // These stay empty unless the expedition row is found, and are only applied when the
        // invoice has envio data.
        String nombrePais = "";
        String idPaisEnvio = "";

        PreparedStatement st = null;
        ResultSet rs = null;

        //Amplía con más información relativa al origen del documento
        try {
            // The LEFT JOINs keep the row even when the order has no sender company or country,
            // which leaves those columns null. The INNER JOIN drops the row when the expedition
            // has no PedidoSalida, which leaves every order field unset.
            String sql = "SELECT PS.su_pedido, PS.fecha, PS.idEmpresaRemitente, \n" +
                    "        ER.cif as remitente_cif, ER.cp as remitente_codigo_postal, ER.nombre as remitente_nombre, \n" +
                    "        ER.direccion as remitente_direccion, ER.provincia as remitente_provincia, ER.municipio as remitente_poblacion, \n" +
                    "        ER.telefono as remitente_telefono, E.serie_documento, E.numero_documento,  \n" +
                    "        ER.idPais, P1.nombre as remitente_nombrePais, \n" +
                    "        PS.envio_destinatario, PS.envio_personaContacto, PS.envio_direccion, PS.envio_poblacion, \n" +
                    "        PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_observaciones, \n" +
                    "        PS.envio_dni, P.nombre as nombrePais, PS.envio_email, PS.envio_idPais \n" +
                    " FROM Expedicion E \n" +
                    "     INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "     LEFT JOIN EmpresaRemitente ER ON ER.idEmpresaRemitente = PS.idEmpresaRemitente \n" +
                    "     LEFT JOIN Pais P ON P.idPais = PS.envio_idPais \n" +
                    "     LEFT JOIN Pais P1 ON P1.idPais = ER.idPais \n" +
                    " WHERE E.idExpedicion = " + idExpedicion;
            st = conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();

            // Only the first row is read, and if no row comes back, the order, sender and shipping
            // fields keep their defaults.
            if (rs.next()) {
                factura.setSuPedido(rs.getString("su_pedido"));
                factura.setFechaPedido(rs.getDate("fecha"));
                factura.setFechaPedidoFormateada(Fecha.formateaFecha(rs.getDate("fecha")));
                factura.setEmpIdEmpresaRemitente(rs.getInt("idEmpresaRemitente"));
                factura.setEmpCifDni(rs.getString("remitente_cif"));
                factura.setEmpNombre(rs.getString("remitente_nombre"));
                factura.setEmpDireccion(rs.getString("remitente_direccion"));
                factura.setEmpProvincia(rs.getString("remitente_provincia"));

                // The match uses a trimmed exact comparison, so " Malaga " is replaced with the
                // accented form but "malaga" or "MALAGA" is not.
                if ((factura.getEmpProvincia() != null) && (factura.getEmpProvincia().trim().equals("Malaga"))) {
                    factura.setEmpProvincia("Málaga");
                }

                factura.setEmpPoblacion(rs.getString("remitente_poblacion"));

                if ((factura.getEmpPoblacion() != null) && (factura.getEmpPoblacion().trim().equals("Malaga"))) {
                    factura.setEmpPoblacion("Málaga");
                }

                factura.setEmpCodigoPostal(rs.getString("remitente_codigo_postal"));
                factura.setEmpTelefono(rs.getString("remitente_telefono"));
                factura.setEmpNombrePais(rs.getString("remitente_nombrePais"));
                factura.setSerieDocumento(rs.getString("serie_documento"));
                factura.setNumeroDocumento(rs.getInt("numero_documento"));

                nombrePais = rs.getString("nombrePais");
                idPaisEnvio = rs.getString("envio_idPais");

                // The shipping address from the order is used only when the invoice carries envio
                // data. Otherwise the Env fields stay unset even though the row has them.
                if (f.getEnvio() != null) {
                    factura.setEnvCifDni(rs.getString("envio_dni"));
                    factura.setEnvNombre(rs.getString("envio_destinatario"));
                    factura.setEnvDireccion(rs.getString("envio_direccion"));
                    factura.setEnvPoblacion(rs.getString("envio_poblacion"));
                    factura.setEnvProvincia(rs.getString("envio_provincia"));
                    factura.setEnvCodigoPostal(rs.getString("envio_codigo_postal"));
                    factura.setEnvTelefono(rs.getString("envio_telefono"));
                    factura.setEnvNombrePais(nombrePais);
                    factura.setEnvIdPais(idPaisEnvio);
                }
            }

            //Si la factura tiene los datos, sobreescribir el emisor
            if ((f.getEmisor() != null) && (f.getEmisor().getNombre() != null) && (!f.getEmisor().getNombre().isEmpty())) {
                factura.setEmpCifDni(f.getEmisor().getCif_dni());
                factura.setEmpNombre(f.getEmisor().getNombre());
                factura.setEmpNombreComercial(f.getEmisor().getNombre_comercial());
                factura.setEmpDireccion(f.getEmisor().getDireccion());
                factura.setEmpPoblacion(f.getEmisor().getPoblacion());
                factura.setEmpProvincia(f.getEmisor().getProvincia());
                factura.setEmpCodigoPostal(f.getEmisor().getCodigo_postal());
                factura.setEmpTelefono(f.getEmisor().getTelefono());
                factura.setEmpNombrePais(f.getEmisor().getPais());
            }

            //Si la factura tiene los datos, sobreescribir el cliente
            if (f.getCliente() != null) {
                factura.setFactCifDni(f.getCliente().getCif_dni());
                factura.setFactNombre(f.getCliente().getNombre());
                factura.setFactNombreComercial(f.getCliente().getNombre_comercial());
                factura.setFactDireccion(f.getCliente().getDireccion());
                factura.setFactPoblacion(f.getCliente().getPoblacion());
                factura.setFactProvincia(f.getCliente().getProvincia());
                factura.setFactCodigoPostal(f.getCliente().getCodigo_postal());
                factura.setFactTelefono(f.getCliente().getTelefono());
                factura.setFactNombrePais(f.getCliente().getPais());
            }

            //Si hay líneas, enriquecer y rellenar el informe
            if ((f.getLineas() != null) && (!f.getLineas().isEmpty())) {
                // Lines are rebuilt into a new list rather than reused, so the printed lines carry
                // extra text and formatting without changing the incoming TFactura.
                factura.setLineas(new ArrayList<>());

                for(TFacturaLinea linea : f.getLineas()) {

                    TFacturaLinea facturaLinea = new TFacturaLinea();

                    //Líneas que no son regalo
                    if (linea.getRegalo()==0) {

                        facturaLinea.setNumero(f.getNumero());
                        facturaLinea.setNumeroLinea(linea.getNumeroLinea());
                        facturaLinea.setCodigo(linea.getCodigo());
                        facturaLinea.setTexto(linea.getTexto());
                        facturaLinea.setTextoAmpliado(linea.getTextoAmpliado());

                        sql = "SELECT A.descripcion, F.nombre \n" +
                                "FROM Articulo A \n" +
                                "LEFT JOIN Familia F ON F.idFamilia = A.idFamilia \n" +
                                "WHERE A.idArticulo = ?";
                        // The previous result set and statement are closed before reuse, because
                        // each line runs its own lookup on the same two variables.
                        rs.close();
                        st.close();
                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        // The article key is the line's codigo passed as a string parameter.
                        st.setString(1, String.valueOf(linea.getCodigo()));

                        rs = st.executeQuery();

                        if (rs.next()) {
                            facturaLinea.setDescripcion(rs.getString("descripcion"));
                            facturaLinea.setDescripcionFamilia(rs.getString("nombre"));
                        }

                        // If the article is not found or has no description, the line's own texto
                        // is used. The same fallback applies to the family name, so an unknown
                        // article shows texto in both places.
                        if ((facturaLinea.getDescripcion() == null) || (facturaLinea.getDescripcion().isEmpty())) {
                            facturaLinea.setDescripcion(linea.getTexto());
                        }

                        if ((facturaLinea.getDescripcionFamilia() == null) || (facturaLinea.getDescripcionFamilia().isEmpty())) {
                            facturaLinea.setDescripcionFamilia(linea.getTexto());
                        }

                        facturaLinea.setUnidades(new TUnidad());

                        facturaLinea.getUnidades().setUnidad1(linea.getUnidades().getUnidad1());
                        // Only unidad1 gets a formatted copy, with 0 decimals, while unidad2 and
                        // unidad3 are copied raw.
                        facturaLinea.setUnidadRedondeada(Cadenas.formateaNumeroES(linea.getUnidades().getUnidad1(), 0));
                        facturaLinea.getUnidades().setUnidad2(linea.getUnidades().getUnidad2());
                        facturaLinea.getUnidades().setUnidad3(linea.getUnidades().getUnidad3());

                        facturaLinea.setPrecio(linea.getPrecio());
                        facturaLinea.setPrecioRedondeado(Cadenas.formateaNumeroES(linea.getPrecio(), 2));
                        facturaLinea.setDescuento(linea.getDescuento());
                        facturaLinea.setImporte(linea.getImporte());
                        facturaLinea.setImporteRedondeado(Cadenas.formateaNumeroES(linea.getImporte(), 2));

                        factura.getLineas().add(facturaLinea);

                    } else {                        //Se agrupan los regalos en una sola línea
                        // A probe line carrying numeroLinea 9999999 is searched for with
                        // List.indexOf. Whether it matches the existing gift line depends on
                        // TFacturaLinea.equals.
                        TFacturaLinea t = new TFacturaLinea();
                        t.setNumeroLinea((long)9999999);
                        int index = factura.getLineas().indexOf(t);

                        // The first gift line creates the merged line with zero units, price and
                        // discount. Its importe becomes 0 plus that gift's importe, and its codigo
                        // comes from this first gift.
                        if (index == -1) {
                            facturaLinea.setNumero((long)9999999);
                            facturaLinea.setNumeroLinea((long)9999999);
                            facturaLinea.setCodigo(linea.getCodigo());
                            facturaLinea.setTexto("Descuento Promocional 1");
                            facturaLinea.setTextoAmpliado("Descuento Promocional 1");
                            facturaLinea.setDescripcion("Descuento Promocional 1");

                            facturaLinea.setUnidades(new TUnidad());

                            facturaLinea.getUnidades().setUnidad1((double)0);
                            facturaLinea.getUnidades().setUnidad2((double)0);
                            facturaLinea.getUnidades().setUnidad3((double)0);

                            facturaLinea.setPrecio((double)0);
                            facturaLinea.setDescuento((double)0);
                            facturaLinea.setImporte((double)0);

                            facturaLinea.setImporte(facturaLinea.getImporte() + linea.getImporte());
                            facturaLinea.setImporteRedondeado(Cadenas.formateaNumeroES(facturaLinea.getImporte(), 2));

                            factura.getLineas().add(facturaLinea);
                        } else {
                            // Later gifts only add their importe to the merged line and reformat
                            // it. For example, gifts of -3.0 and -2.0 give a single line with
                            // importe -5.0.
                            TFacturaLinea t2 = factura.getLineas().get(index);
                            t2.setImporte(t2.getImporte() + linea.getImporte());
                            t2.setImporteRedondeado(Cadenas.formateaNumeroES(t2.getImporte(), 2));
                        }
                    }
                }
            }

            //Si hay bases de impuestos
            if ((f.getBases() != null) && (!f.getBases().isEmpty())) {
                // Tax bases are copied field by field into new TFacturaBase objects, with no
                // formatted text versions.
                factura.setBases(new ArrayList<>());

                for(TFacturaBase base : f.getBases()) {

                    TFacturaBase facturaIva = new TFacturaBase();

                    facturaIva.setBase(base.getBase());
                    facturaIva.setIva(base.getIva());
                    facturaIva.setImporteIva(base.getImporteIva());
                    facturaIva.setRecargo(base.getRecargo());
                    facturaIva.setImporteRecargo(base.getImporteRecargo());

                    factura.getBases().add(facturaIva);
                }
            }


            // These closes cover the normal path, and the finally block also runs afterward.
            rs.close();
            st.close();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        } finally {
            // Each close has its own try, so a failure closing rs still lets st be closed.
            // Failures here are only printed and do not change ret.
            try {
                if (rs != null) rs.close();
            } catch (SQLException e) {
                System.out.println(e.getMessage());
            }
            try {
                if (st != null) st.close();
            } catch (SQLException e) {
                System.out.println(e.getMessage());
            }
        }

        // The result is returned on both the success and the SQL error path, so ret is what tells
        // the two apart.
        return factura;
    }

}

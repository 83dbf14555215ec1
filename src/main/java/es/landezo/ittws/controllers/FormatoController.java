/*
 * Resolves which print template to use for a document type, and which label model and printer to
 * use for a label code, from configuration tables read through the shared Configuracion
 * connection. getFormato picks a column of the single Configuracion row with idConfiguracion 1 and
 * returns a lowercase template name without ".rpt", or "" when it cannot resolve one.
 * getEtiquetaFormato fills an EtiquetasFormatos from etiquetas_formatos and reports success or
 * error through the Respuesta the caller passes in.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EtiquetasFormatos;
import es.landezo.ittws.controllers.entities.custom.FomatoImpresion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import lr.utiles.Cadenas;

public class FormatoController {

    private final Configuracion conf;

    public FormatoController(Configuracion conf) {
        this.conf = conf;
    }

    public String getFormato(int formato) {
        String ret = "";
        String funcion = "FormatoController.getFormato";
        String sql = "";
        Statement st;
        // The Statement is created in its own try so that a failure returns "" at once, and the
        // later finally only has to close a Statement that exists.
        try {
            st = conf.getConexion().getConexion().createStatement();
        }
        catch (SQLException ex) {
            System.out.println(funcion + ": Error al crear el Statement");
            return ret;
        }
        try {
            // Each FomatoImpresion code maps to one column of Configuracion. Any other code
            // selects the literal '' instead, so the query still runs and the empty check below
            // makes the method return "".
            sql = " SELECT ";
            if (formato == FomatoImpresion.ALBARAN) {
                sql += "formato_exp_albaran";
            }
            else if (formato == FomatoImpresion.ALBARAN_INTERNET) {
                sql += "formato_internet_albaran";
            }
            //FORMATO -> 17 --> FACTURA EXPEDICIONES
            else if (formato == FomatoImpresion.FACTURA) {
                sql += "formato_exp_factura";
            }
            else if (formato == FomatoImpresion.FACTURA_INTERNET) {
                sql += "formato_internet_factura";
            }
            else if (formato == FomatoImpresion.EXPEDICION_PACKING_LIST) {
                sql += "formato_exp_packingList";
            }
            else if (formato == FomatoImpresion.EXPEDICION_CONTROL) {
                sql += "formato_exp_control";
            }
            else if (formato == FomatoImpresion.EXPEDICION_NOTA_CARGA) {
                sql += "formato_exp_nota_carga";
            }
            else if (formato == FomatoImpresion.EXPEDICION_NOTA_CARGA_2) {
                sql += "formato_exp_nota_carga2";
            }
            else if (formato == FomatoImpresion.EXPEDICION_NOTA_CARGA_3) {
                sql += "formato_exp_nota_carga3";
            }
            else if (formato == FomatoImpresion.EXPEDICION_NOTA_CARGA_4) {
                sql += "formato_exp_nota_carga4";
            }
            else if (formato == FomatoImpresion.PEDIDO_SALIDA) {
                sql += "formato_pedido_salida";
            }
            else if (formato == FomatoImpresion.PEDIDO_ENTRADA) {
                sql += "formato_pedido_entrada";
            }
            else if (formato == FomatoImpresion.ENTRADA_COMPRA) {
                sql += "formato_entrada_compra";
            }
            else if (formato == FomatoImpresion.CONTROL_ENTRADA) {
                sql += "formato_control_entrada";
            }
            else if (formato == FomatoImpresion.ORDEN_REPOSICION) {
                sql += "formato_orden_reposicion";
            }
            else if (formato == FomatoImpresion.ETIQ_EXPED_LINEA) {
                sql += "formato_etiq_exped_linea";
            }
            else if (formato == FomatoImpresion.ADMISION) {
                sql += "formato_admision";
            }
            else if (formato == FomatoImpresion.INTERNET_ETIQ_TRANSPORTE) {
                sql += "formato_internet_etiq_transporte";
            }
            else if (formato == FomatoImpresion.ETIQ_CL) {
                sql += "formato_etiq_cl";
            }
            else
                sql +=  "''";

            // Only the Configuracion row with idConfiguracion 1 is read; if it is missing,
            // rs.next() is false and "" is returned.
            sql += " as formato "
                    + " FROM Configuracion "
                    + " WHERE idConfiguracion = 1 ";

            try (ResultSet rs = st.executeQuery(sql);) {
                if( rs.next() ) {
                    if( rs.getString("formato") != null && !rs.getString("formato").trim().isEmpty() ) {
                        // Lowercasing first lets the ".rpt" removal also catch ".RPT", e.g. "
                        // Albaran.RPT " becomes " albaran.rpt ", then " albaran ", then "albaran"
                        // after trim.
                        ret = rs.getString("formato").toLowerCase().replace(".rpt", "").trim();
                    }
                }
            }
        }
        catch (SQLException ex) {
            // Only the generated SQL is printed, not the exception, so the failing statement can
            // be checked while the caller still receives "".
            System.out.println(funcion + ": Error al buscar el formato en el nuevo sistema de impresión JASPER. SQL -> " + sql);
        }
        finally {
            try {
                st.close();
            }
            catch (SQLException ex) {
                System.out.println(funcion + ": Error al cerrar el Statement");
            }
        }

        return ret;
    }

    public EtiquetasFormatos getEtiquetaFormato( String codigo, Respuesta ret ) {

        EtiquetasFormatos etiquetaFormato = new EtiquetasFormatos();
        String funcion = "FormatoController.getEtiquetaFormato";
        // The Respuesta starts as OK and is switched to an error only by the SQLException branch,
        // so a missing code still reports success.
        ret.respuestaOK();

        try {
            String sqlFormatoEtiqueta = "SELECT modelo, impresora FROM etiquetas_formatos WHERE codigo = " + Cadenas.SQLQuoted(codigo);
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlFormatoEtiqueta);
            ResultSet rs = st.executeQuery();

            // Only the first matching row is used; if none matches, modelo and impresora keep the
            // defaults of a new EtiquetasFormatos.
            if( rs.next() ) {                                
                etiquetaFormato.setModelo(rs.getString("modelo"));
                etiquetaFormato.setImpresora(rs.getShort("impresora"));
            }

            rs.close();
            st.close();
        }
        catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }

        return etiquetaFormato;

    }    
}

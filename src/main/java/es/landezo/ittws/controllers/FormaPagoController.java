/*
 * Reads payment methods from the FormaPago table, either one by id or all of them, using the
 * shared Configuracion connection. Both queries map rows through rellenaFormaPago, which
 * SQL_FORMA_PAGO also serves through the "fp" prefix, e.g. "fp" + "descripcion". Failures are only
 * printed, leaving an empty object or list.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.FormaPago;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FormaPagoController {

    /**
     * The trailing space lets the caller append the next SQL clause directly after the list.
     */
    public static final String SQL_FORMA_PAGO = "fp.idFormaPago as fpidFormaPago,"
            + "fp.descripcion as fpdescripcion,"
            + "fp.referenciaExterna as fpreferenciaExterna ";

    private final Configuracion conf;

    public FormaPagoController(Configuracion conf) {
        this.conf = conf;
    }

    public FormaPago getTipoLiquidacion(Integer idFormaPago) {
        FormaPago formaPago = new FormaPago();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from "
                + "FormaPago "
                + "where idFormaPago=?");) {
            // idFormaPago must not be null: setInt unboxes it, and only SQLException is caught
            // here.
            st.setInt(1, idFormaPago);
            try (ResultSet rs = st.executeQuery();) {
                // When no row matches, the default FormaPago from the constructor is returned
                // instead of null.
                if (rs.next()) {
                    formaPago = rellenaFormaPago(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return formaPago;
    }

    public List<FormaPago> getFormasPago() {
        List<FormaPago> formasPago = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from FormaPago");) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    formasPago.add(rellenaFormaPago(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return formasPago;
    }

    public static FormaPago rellenaFormaPago(ResultSet rs, String prefijo) {
        FormaPago formaPago = new FormaPago();
        try {
            // An SQLException on a column leaves that field and the ones after it at their
            // defaults while the object is still returned.
            formaPago.setIdFormaPago(rs.getInt(prefijo + "idFormaPago"));
            formaPago.setDescripcion(rs.getString(prefijo + "descripcion"));
            formaPago.setReferenciaExterna(rs.getString(prefijo + "referenciaExterna"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return formaPago;
    }

}

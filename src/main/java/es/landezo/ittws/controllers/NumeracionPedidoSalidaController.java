/*
 * Hands out the next number for a given centre and series. It reads the stored value with a row
 * lock and writes the incremented value back in one transaction on the shared connection. It
 * returns 0 when no row exists or when any SQL step fails, and a failure rolls the transaction
 * back.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NumeracionPedidoSalidaController {
    private final Configuracion conf;

    public NumeracionPedidoSalidaController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * For example, a stored value of 41 makes the method save and return 42.
     */
    public long getContador(int idCentro, String serie) {
        long ret = 0;
        PreparedStatement st = null;
        PreparedStatement stUpdate = null;
        
        try {
            // Auto-commit is switched off so that the FOR UPDATE lock is held until the update is
            // committed; concurrent callers for the same centre and series wait instead of reading
            // the same number.
            conf.getConexion().getConexion().setAutoCommit(false);
            st = conf.getConexion().getConexion().prepareStatement("SELECT numero FROM NumeracionPedidoSalida WHERE idCentro = ? and serie=? FOR UPDATE");
            st.setInt(1, idCentro);
            st.setString(2, serie);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    ret = rs.getLong("numero") + 1;
                }
            }
            
            // ret stays 0 when no row matches, so nothing is written and the caller receives 0.
            if (ret > 0) {
                stUpdate = conf.getConexion().getConexion().prepareStatement("UPDATE NumeracionPedidoSalida SET numero = ? WHERE idCentro = ? and serie=?");
                stUpdate.setLong(1, ret);
                stUpdate.setInt(2, idCentro);
                stUpdate.setString(3, serie);
                stUpdate.execute();
            }
            // Restoring auto-commit commits the locked read and the update together
            conf.getConexion().getConexion().setAutoCommit(true);
        } catch (SQLException ex) {
            // After the rollback, auto-commit is switched back on so the shared connection returns
            // to its usual mode for later statements.
            Logger.getLogger(NumeracionPedidoSalidaController.class.getName()).log(Level.SEVERE, null, ex);
            ret = 0;
            try {
                conf.getConexion().getConexion().rollback();
                conf.getConexion().getConexion().setAutoCommit(true);
            } catch (SQLException e) {}
        } finally {
            // The statements are closed by hand here because they are not opened in
            // try-with-resources.
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {}
            try {
                if (stUpdate != null) {
                    stUpdate.close();
                }
            } catch (SQLException e) {}
        }
        
        return ret;
    }
}

/*
 * Pairs a list of PedidoSalida records with a list of error strings. Both start as empty
 * ArrayLists, so callers can add to them without a null check. Getters return the live lists, not
 * copies, and setters replace them outright.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.ArrayList;
import java.util.List;

public class PedidoSalidaExcel {
    
    private List<PedidoSalida> pedidosSalida;
    private List<String> errores;

    public PedidoSalidaExcel() {
        this.pedidosSalida = new ArrayList<>();
        this.errores = new ArrayList<>();
    }

    public List<PedidoSalida> getPedidosSalida() {
        return pedidosSalida;
    }

    public void setPedidosSalida(List<PedidoSalida> pedidosSalida) {
        this.pedidosSalida = pedidosSalida;
    }

    public List<String> getErrores() {
        return errores;
    }

    public void setErrores(List<String> errores) {
        this.errores = errores;
    }
}

/*
 * Holds one line's Articulo and three BigDecimal quantities behind plain getters and setters. None
 * is computed from another, so pendiente is not kept equal to unidad1 minus servido unless the
 * caller sets it that way. All three quantities start null.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;

public class PedidoEntradaSalidaLinea {
    
    private es.landezo.ittws.controllers.entities.Articulo articulo;
    private BigDecimal servido;
    private BigDecimal pendiente;
    private BigDecimal unidad1;
    
    public void PedidoEntradaSalidaLinea(){
        
    }

    public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
        this.articulo = articulo;
    }

    public BigDecimal getServido() {
        return servido;
    }

    public void setServido(BigDecimal servido) {
        this.servido = servido;
    }

    public BigDecimal getPendiente() {
        return pendiente;
    }

    public void setPendiente(BigDecimal pendiente) {
        this.pendiente = pendiente;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    

}

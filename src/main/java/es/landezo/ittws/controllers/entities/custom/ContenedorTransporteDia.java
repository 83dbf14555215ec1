/*
 * Pairs one day with a list of TipoContenedorTransporte, using plain getters and setters with no
 * checks, so either field may be null.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.TipoContenedorTransporte;

import java.util.Date;
import java.util.List;

public class ContenedorTransporteDia {
  
    /**
     * The Date is stored and returned as the same reference, so changing it elsewhere changes this
     * holder too.
     */
    private Date dia;
    private List<TipoContenedorTransporte> tiposContenedor;

    public Date getDia() {
        return dia;
    }

    public void setDia(Date dia) {
        this.dia = dia;
    }

    public List<TipoContenedorTransporte> getTiposContenedor() {
        return tiposContenedor;
    }

    public void setTiposContenedor(List<TipoContenedorTransporte> tiposContenedor) {
        this.tiposContenedor = tiposContenedor;
    }        
    
}

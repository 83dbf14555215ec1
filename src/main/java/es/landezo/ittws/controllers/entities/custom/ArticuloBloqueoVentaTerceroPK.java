/*
 * Groups a Centro, a Tercero and an Articulo reference as a three-part key with plain accessors.
 * It does not override equals or hashCode, so two instances holding the same three entities are
 * equal only if they are the same object.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.Tercero;

public class ArticuloBloqueoVentaTerceroPK {

    private Centro idCentro;
    private Tercero idTercero;
    private Articulo idArticulo;

    public Centro getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(Centro idCentro) {
        this.idCentro = idCentro;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }
}

/*
 * Groups a Centro, a CentroAlmacen and a Usuario into one mutable object. Nothing is checked, so
 * the three references may be null, which is their default, or unrelated to each other.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;

public class ReposicionUrgenteUsuario {

    private Centro centro;
    private CentroAlmacen almacen;
    /**
     * Usuario has no import, so it resolves to a class in this same package.
     */
    private Usuario usuario;

    public ReposicionUrgenteUsuario() {
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public CentroAlmacen getAlmacen() {
        return almacen;
    }

    public void setAlmacen(CentroAlmacen almacen) {
        this.almacen = almacen;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

}

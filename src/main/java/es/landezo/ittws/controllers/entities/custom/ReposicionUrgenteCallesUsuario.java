/*
 * Groups the centre, warehouse, user, zone and street objects for one assignment into a single
 * mutable holder. Each setter stores the reference given, and each getter returns it unchanged.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Calle;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;

public class ReposicionUrgenteCallesUsuario
{
    private Centro centro;
    private CentroAlmacen almacen;
    private Usuario usuario;
    /**
     * The fully qualified type makes this field the entities Zona without needing an import.
     */
    private es.landezo.ittws.controllers.entities.Zona zona;
    private Calle calle;

    /**
     * All five references start null until their setters are called.
     */
    public ReposicionUrgenteCallesUsuario() {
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

    public es.landezo.ittws.controllers.entities.Zona getZona() {
        return zona;
    }

    public void setZona(es.landezo.ittws.controllers.entities.Zona zona) {
        this.zona = zona;
    }

    public Calle getCalle() {
        return calle;
    }

    public void setCalle(Calle calle) {
        this.calle = calle;
    }

}

/*
 * Holds a date with four integer counts in plain fields that start at null or 0. The Date is
 * stored by reference, so mutating the passed Date later changes what getFecha returns.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ExpedicionesGrafica {
    private Date fecha;
    private int expediciones;
    /**
     * Nothing ties enPlazo and fueraDePlazo to expediciones: with expediciones at 5, both may be
     * set to 4 and the object still holds those values.
     */
    private int enPlazo;
    private int fueraDePlazo;
    private int incidencias;

    /* Getter - Setter*/
    public Date getFecha()
    {
        return this.fecha;
    }
    public void setFecha(Date fecha){
        this.fecha = fecha;
    }

    public int getExpediciones(){
        return this.expediciones;
    }
    public void setExpediciones(int expediciones){
        this.expediciones = expediciones;
    }

    public int getEnPlazo(){
        return this.enPlazo;
    }

    public void setEnPlazo(int enPlazo){
        this.enPlazo = enPlazo;
    }

    public int getFueraDePlazo(){
        return this.fueraDePlazo;
    }
    public void setFueraDePlazo(int fueraDePlazo){
        this.fueraDePlazo = fueraDePlazo;
    }

    public int getIncidencias(){
        return this.incidencias;
    }
    public void setIncidencias(int incidencias){
        this.incidencias = incidencias;
    }
}

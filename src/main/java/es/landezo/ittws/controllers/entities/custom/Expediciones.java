/*
 * Pairs a date with an integer count in a mutable holder. The Date is stored by reference, so
 * changing the passed Date afterwards also changes what getFecha returns.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class Expediciones {
    private Date fecha;
    private int expediciones;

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
}

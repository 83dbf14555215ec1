/*
 * Holds counters for one operadorLogistico and derives a single percentage from them on demand.
 * getNivelServicio computes enPlazo over expediciones at each call instead of reading a stored
 * field, so it always reflects the latest setter calls.
 */
package es.landezo.ittws.controllers.entities.custom;

public class KPIExpedicionesMensajeria {
    
    /**
     * entregados, noEntregados, fueraPlazo and incidencias are stored only; they never enter
     * getNivelServicio.
     */
    private String operadorLogistico;
    private int expediciones;
    private int entregados;
    private int noEntregados;
    private int fueraPlazo;
    private int enPlazo;
    private int incidencias;

    public String getOperadorLogistico() {
        return operadorLogistico;
    }

    public void setOperadorLogistico(String operadorLogistico) {
        this.operadorLogistico = operadorLogistico;
    }

    public int getExpediciones() {
        return expediciones;
    }

    public void setExpediciones(int expediciones) {
        this.expediciones = expediciones;
    }

    public int getEntregados() {
        return entregados;
    }

    public void setEntregados(int entregados) {
        this.entregados = entregados;
    }

    public int getNoEntregados() {
        return noEntregados;
    }

    public void setNoEntregados(int noEntregados) {
        this.noEntregados = noEntregados;
    }

    public int getFueraPlazo() {
        return fueraPlazo;
    }

    public void setFueraPlazo(int fueraPlazo) {
        this.fueraPlazo = fueraPlazo;
    }

    public int getEnPlazo() {
        return enPlazo;
    }

    public void setEnPlazo(int enPlazo) {
        this.enPlazo = enPlazo;
    }
    
    /**
     * Worked in double arithmetic. For example, enPlazo 45 and expediciones 60 give
     * 4500 / 60 = 75.0, while 7 and 9 give 700 / 9 = 77.77... With no expediciones it returns 0.
     */
    public double getNivelServicio() {
        if (this.getExpediciones() == 0) {
            return 0.0;
        }
        // Nothing caps or checks the ratio: enPlazo 70 against expediciones 60 gives 116.66...,
        // and a negative expediciones flips the sign.
        return (this.getEnPlazo() * 100.0 / this.getExpediciones());
    }

    public int getIncidencias() {
        return incidencias;
    }

    public void setIncidencias(int incidencias) {
        this.incidencias = incidencias;
    }
    
}

/*
 * Carries one work-queue entry as five long fields: the queue, the job type, the job, a priority
 * and a log reason, each with a plain getter and setter. All five start at 0. Nothing here orders
 * entries by prioridad or checks that the ids refer to existing records.
 */
package es.landezo.ittwsEntidades.ControlColas;

public class ColaTrabajo {

    private long idCola;
    private long idTipoTrabajo;
    private long idTrabajo;
    private long prioridad;
    private long motivoLogTrabajoCola;

    public long getIdCola() {
        return idCola;
    }

    public void setIdCola(long idCola) {
        this.idCola = idCola;
    }

    public long getIdTipoTrabajo() {
        return idTipoTrabajo;
    }

    public void setIdTipoTrabajo(long idTipoTrabajo) {
        this.idTipoTrabajo = idTipoTrabajo;
    }

    public long getIdTrabajo() {
        return idTrabajo;
    }

    public void setIdTrabajo(long idTrabajo) {
        this.idTrabajo = idTrabajo;
    }

    public long getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(long prioridad) {
        this.prioridad = prioridad;
    }

    public long getMotivoLogTrabajoCola() {
        return motivoLogTrabajoCola;
    }

    public void setMotivoLogTrabajoCola(long motivoLogTrabajoCola) {
        this.motivoLogTrabajoCola = motivoLogTrabajoCola;
    }
}

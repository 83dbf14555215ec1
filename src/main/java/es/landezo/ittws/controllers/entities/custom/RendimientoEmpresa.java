/*
 * Holds one task's name, worker count and elapsed seconds for a company performance view.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.RendimientoController;

public class RendimientoEmpresa {

    private String tarea;
    private int numOperarios;
    private int seg;

    public String getTarea() {
        return tarea;
    }

    public void setTarea(String tarea) {
        this.tarea = tarea;
    }

    public int getNumOperarios() {
        return numOperarios;
    }

    public void setNumOperarios(int numOperarios) {
        this.numOperarios = numOperarios;
    }

    public int getSeg() {
        return seg;
    }

    public void setSeg(int seg) {
        this.seg = seg;
    }
    
    /**
     * Computed on every call from seg through RendimientoController.sec_to_time. No text is
     * cached, so setSeg takes effect at once.
     */
    public String getTiempo() {
        return RendimientoController.sec_to_time(seg);
    }

}

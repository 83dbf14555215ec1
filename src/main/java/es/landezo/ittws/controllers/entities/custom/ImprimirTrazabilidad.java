/*
 * Carries two lists and three numeric values, each number paired with a String version, through
 * getters and setters that only store and return fields. The numbers and their strings are
 * independent fields: setting mo_kg, envase_kg or merma never updates the matching rounded text,
 * so whoever fills the object must set both.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class ImprimirTrazabilidad {

    /**
     * Both lists are kept by reference, so changes the caller makes to them after setting show up
     * here, and an unset list stays null.
     */
    private List<ImpresionMPPTLineas> materiasPrimas;
    private List<ProductoTerminado> productosTerminados;
    private Date fechaCierre;
    private String fechaCierreFormateada;
    /**
     * Stored as float, which keeps about seven significant digits, so 0.1f is held as
     * 0.100000001490116… rather than exactly 0.1. The rounded String sits in a separate field that
     * nothing here fills.
     */
    private float mo_kg;
    private String mo_kgRedondeada;
    private float envase_kg;
    private String envase_kgRedondeado;
    private float merma;
    private String mermaRedondeada;

    public List<ImpresionMPPTLineas> getMateriasPrimas() {
        return materiasPrimas;
    }

    public void setMateriasPrimas(List<ImpresionMPPTLineas> materiasPrimas) {
        this.materiasPrimas = materiasPrimas;
    }

    public List<ProductoTerminado> getProductosTerminados() {
        return productosTerminados;
    }

    public void setProductosTerminados(List<ProductoTerminado> productosTerminados) {
        this.productosTerminados = productosTerminados;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public String getFechaCierreFormateada() {
        return fechaCierreFormateada;
    }

    public void setFechaCierreFormateada(String fechaCierreFormateada) {
        this.fechaCierreFormateada = fechaCierreFormateada;
    }

    public float getMo_kg() {
        return mo_kg;
    }

    public void setMo_kg(float mo_kg) {
        this.mo_kg = mo_kg;
    }

    public String getMo_kgRedondeada() {
        return mo_kgRedondeada;
    }

    public void setMo_kgRedondeada(String mo_kgRedondeada) {
        this.mo_kgRedondeada = mo_kgRedondeada;
    }

    public float getEnvase_kg() {
        return envase_kg;
    }

    public void setEnvase_kg(float envase_kg) {
        this.envase_kg = envase_kg;
    }

    public String getEnvase_kgRedondeado() {
        return envase_kgRedondeado;
    }

    public void setEnvase_kgRedondeado(String envase_kgRedondeado) {
        this.envase_kgRedondeado = envase_kgRedondeado;
    }

    public float getMerma() {
        return merma;
    }

    public void setMerma(float merma) {
        this.merma = merma;
    }

    public String getMermaRedondeada() {
        return mermaRedondeada;
    }

    public void setMermaRedondeada(String mermaRedondeada) {
        this.mermaRedondeada = mermaRedondeada;
    }
}

/*
 * Joins a TotalizadoMP summary with two line lists: one of ImpresionMPPTLineas and one of
 * ImpresionCostes cost lines. All three start null. The setters keep the caller's references as
 * given, so the lists are shared with the caller, not copied.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class ImpresionMPPT {

    private TotalizadoMP totalizadoMP;
    private List<ImpresionMPPTLineas> materiasPrimasLineas;
    private List<ImpresionCostes> costesFabricacionLineas;

    public TotalizadoMP getTotalizadoMP() {
        return totalizadoMP;
    }

    public void setTotalizadoMP(TotalizadoMP totalizadoMP) {
        this.totalizadoMP = totalizadoMP;
    }

    public List<ImpresionMPPTLineas> getMateriasPrimasLineas() {
        return materiasPrimasLineas;
    }

    public void setMateriasPrimasLineas(List<ImpresionMPPTLineas> materiasPrimasLineas) {
        this.materiasPrimasLineas = materiasPrimasLineas;
    }

    public List<ImpresionCostes> getCostesFabricacionLineas() {
        return costesFabricacionLineas;
    }

    public void setCostesFabricacionLineas(List<ImpresionCostes> costesFabricacionLineas) {
        this.costesFabricacionLineas = costesFabricacionLineas;
    }

}

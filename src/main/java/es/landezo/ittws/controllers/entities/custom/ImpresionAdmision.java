/*
 * Groups the parts of one admission document into a single object: a CabeceraAdmision header, four
 * separate line lists and a TotalizadoAdmision totals object, each read and written through its
 * own getter and setter. Nothing here computes or checks anything. A caller has to set each part
 * before it is read, because a part that is never set stays null.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class ImpresionAdmision {

    private CabeceraAdmision cabecera;

    /**
     * The setters keep the list reference they are given rather than a copy, so later changes to
     * that list by the caller show through the getter.
     */
    private List<AdmisionLineas> lineas;
    
    private List<AdmisionDocumentos> documentos;

    private List<AdmisionPedidos> pedidos;

    private List<AdmisionGestion> gestion;

    private TotalizadoAdmision totalizado;

    public CabeceraAdmision getCabecera() {
        return cabecera;
    }

    public void setCabecera(CabeceraAdmision cabecera) {
        this.cabecera = cabecera;
    }

    public List<AdmisionLineas> getLineas() {
        return lineas;
    }

    public void setLineas(List<AdmisionLineas> lineas) {
        this.lineas = lineas;
    }

    public List<AdmisionDocumentos> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(List<AdmisionDocumentos> documentos) {
        this.documentos = documentos;
    }

    public List<AdmisionPedidos> getPedidos() {
        return pedidos;
    }

    public void setPedidos(List<AdmisionPedidos> pedidos) {
        this.pedidos = pedidos;
    }
    
    public List<AdmisionGestion> getGestion() {
        return gestion;
    }

    public void setGestion(List<AdmisionGestion> gestion) {
        this.gestion = gestion;
    }

    public TotalizadoAdmision getTotalizado() {
        return totalizado;
    }

    public void setTotalizado(TotalizadoAdmision totalizado) {
        this.totalizado = totalizado;
    }
    
}

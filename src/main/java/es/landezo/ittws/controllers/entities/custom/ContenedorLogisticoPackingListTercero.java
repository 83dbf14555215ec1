package es.landezo.ittws.controllers.entities.custom;

/**
 * Minimal third party view: id plus company name, nothing else.
 */
public class ContenedorLogisticoPackingListTercero {

    /**
     * long rather than int, unlike the other ids in these classes; defaults to 0 when unset.
     */
    private long idTercero;
    private String razonSocial;

    /**
     * @return the razonSocial
     */
    public String getRazonSocial() {
        return razonSocial;
    }

    /**
     * @return the idTercero
     */
    public long getIdTercero() {
        return idTercero;
    }

    /**
     * @param idTercero the idTercero to set
     */
    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    /**
     * @param razonSocial the razonSocial to set
     */
    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }
}

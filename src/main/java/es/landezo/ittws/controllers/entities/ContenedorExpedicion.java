package es.landezo.ittws.controllers.entities;

/**
 * Plain holder, not a JPA entity. It groups an sscc code with its Hueco and ContenedorLogistico.
 * Nothing here links or checks the three fields, so any of them may be null.
 */
public class ContenedorExpedicion {
    
    private String sscc;
    
    private Hueco hueco;
    
    private ContenedorLogistico contenedorLogistico;

    /**
     * @return the sscc
     */
    public String getSscc() {
        return sscc;
    }

    /**
     * @param sscc the sscc to set
     */
    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    /**
     * @return the hueco
     */
    public Hueco getHueco() {
        return hueco;
    }

    /**
     * @param hueco the hueco to set
     */
    public void setHueco(Hueco hueco) {
        this.hueco = hueco;
    }

    /**
     * @return the contenedorLogistico
     */
    public ContenedorLogistico getContenedorLogistico() {
        return contenedorLogistico;
    }

    /**
     * @param contenedorLogistico the contenedorLogistico to set
     */
    public void setContenedorLogistico(ContenedorLogistico contenedorLogistico) {
        this.contenedorLogistico = contenedorLogistico;
    }
}

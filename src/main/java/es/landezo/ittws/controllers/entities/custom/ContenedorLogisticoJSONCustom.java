/*
 * Pairs a container identifier with a list of ContenedorLogisticoBultoJSONCustom entries. The
 * no-argument constructor leaves both fields null, while the two-argument one stores the given
 * references as they are, so the list is shared with the caller rather than copied.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class ContenedorLogisticoJSONCustom {

    private String idContenedorLogistico;
    private List<ContenedorLogisticoBultoJSONCustom> bultos;

    public ContenedorLogisticoJSONCustom() {
    }

    public ContenedorLogisticoJSONCustom(String idContenedorLogistico, List<ContenedorLogisticoBultoJSONCustom> bultos) {
        this.idContenedorLogistico = idContenedorLogistico;
        this.bultos = bultos;
    }

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public List<ContenedorLogisticoBultoJSONCustom> getBultos() {
        return bultos;
    }

    public void setBultos(List<ContenedorLogisticoBultoJSONCustom> bultos) {
        this.bultos = bultos;
    }
}

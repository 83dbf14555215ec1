/*
 * Groups one Centro entity with a list of ContenedorLogistico entities. It is built either empty
 * through the no-argument constructor or filled through the two-argument one.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Centro;

import java.util.List;

public class CentroContenedoresLogisticos {
    /**
     * Despite its name, idCentro holds a whole Centro object rather than a numeric key.
     */
    private Centro idCentro;
    private List<es.landezo.ittws.controllers.entities.ContenedorLogistico> contenedoresLogisticos;

    /**
     * Leaves both fields null until the setters run, so callers must handle a null list.
     */
    public CentroContenedoresLogisticos() {
    }

    /**
     * Both arguments are stored by reference. Later changes to the passed list therefore show
     * through getContenedoresLogisticos, and the getter hands back that same list.
     */
    public CentroContenedoresLogisticos(Centro idCentro, List<es.landezo.ittws.controllers.entities.ContenedorLogistico> contenedoresLogisticos){
        this.idCentro = idCentro;
        this.contenedoresLogisticos = contenedoresLogisticos;
    }

    public Centro getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(Centro idCentro) {
        this.idCentro = idCentro;
    }

    public List<es.landezo.ittws.controllers.entities.ContenedorLogistico> getContenedoresLogisticos() {
        return contenedoresLogisticos;
    }

    public void setContenedoresLogisticos(List<es.landezo.ittws.controllers.entities.ContenedorLogistico> contenedoresLogisticos) {
        this.contenedoresLogisticos = contenedoresLogisticos;
    }
}

/*
 * Groups a list of ArticuloCargaLineas under one idOrdenReposicion plus a preformatted creation
 * date text. Equality and hashing depend on idOrdenReposicion alone, so collections and lookups
 * treat two instances with the same id as one entry whatever their lines hold.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class ArticuloCarga {

    private int idOrdenReposicion;
    private String fechaCreacionFormateada;
    /**
     * Stored by reference and null until set; callers adding lines to the returned list change
     * this object directly.
     */
    private List<ArticuloCargaLineas> articulosCargaLineas;

    public int getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(int idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public String getFechaCreacionFormateada() {
        return fechaCreacionFormateada;
    }

    public void setFechaCreacionFormateada(String fechaCreacionFormateada) {
        this.fechaCreacionFormateada = fechaCreacionFormateada;
    }

    public List<ArticuloCargaLineas> getArticulosCargaLineas() {
        return articulosCargaLineas;
    }

    public void setArticulosCargaLineas(List<ArticuloCargaLineas> articulosCargaLineas) {
        this.articulosCargaLineas = articulosCargaLineas;
    }

    // Lines are grouped by idOrdenReposicion (indexOf in the callers)
    @Override
    public int hashCode() {
        // Returning the id itself keeps hashCode consistent with equals. For example, two
        // instances with idOrdenReposicion 42 but different line lists both hash to 42 and compare
        // equal. Changing the id after insertion into a hash-based set or map leaves the entry
        // stored under its old hash.
        return idOrdenReposicion;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requiring the exact same runtime class means a subclass instance is never equal to an
        // ArticuloCarga, even with the same id, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Only the id is compared; fechaCreacionFormateada and the lines are ignored, so indexOf
        // on a list returns the first entry with a matching id.
        return idOrdenReposicion == ((ArticuloCarga) obj).idOrdenReposicion;
    }
}

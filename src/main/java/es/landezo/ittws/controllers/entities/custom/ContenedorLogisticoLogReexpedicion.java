/*
 * Log header for one container, holding its identifier, creation date, shipment numbers and a list
 * of ContenedorLogisticoLogReexpedicionLineas. Equality and hashing depend on
 * idContenedorLogistico alone, so in a HashSet or as a HashMap key two logs for the same container
 * collapse into one whatever their dates or lines.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ContenedorLogisticoLogReexpedicion {

    private String idContenedorLogistico;
    private Date fechaCreacion;
    private int idEnvio;
    private int idEnvioReexpedicion;
    private int reexpedicion;
    private List<ContenedorLogisticoLogReexpedicionLineas> lineas;

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(int idEnvio) {
        this.idEnvio = idEnvio;
    }

    public int getIdEnvioReexpedicion() {
        return idEnvioReexpedicion;
    }

    public void setIdEnvioReexpedicion(int idEnvioReexpedicion) {
        this.idEnvioReexpedicion = idEnvioReexpedicion;
    }

    public int getReexpedicion() {
        return reexpedicion;
    }

    public void setReexpedicion(int reexpedicion) {
        this.reexpedicion = reexpedicion;
    }

    public List<ContenedorLogisticoLogReexpedicionLineas> getLineas() {
        return lineas;
    }

    public void setLineas(List<ContenedorLogisticoLogReexpedicionLineas> lineas) {
        this.lineas = lineas;
    }

    @Override
    public int hashCode() {
        // Seed 5 times 31 plus the identifier's hash; a null identifier hashes to 0, giving 155
        // for every such log. Changing the identifier after inserting the object into a hashed
        // collection leaves it in the wrong bucket.
        int hash = 5;
        hash = 31 * hash + Objects.hashCode(this.idContenedorLogistico);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so a subclass instance never equals this class even with the
        // same identifier; two logs whose identifiers are both null are equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ContenedorLogisticoLogReexpedicion other = (ContenedorLogisticoLogReexpedicion) obj;
        return Objects.equals(this.idContenedorLogistico, other.idContenedorLogistico);
    }

}

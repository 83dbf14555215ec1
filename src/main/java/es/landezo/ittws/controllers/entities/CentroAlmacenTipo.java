package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "CentroAlmacenTipo")
@XmlRootElement
@NamedQueries({
    // Callers must bind the :idCentroAlmacenTipo and :descripcion parameters by exactly these
    // names; findByDescripcion matches with = and may return several rows.
    @NamedQuery(name = "CentroAlmacenTipo.findAll", query = "SELECT c FROM CentroAlmacenTipo c"),
    @NamedQuery(name = "CentroAlmacenTipo.findByIdCentroAlmacenTipo", query = "SELECT c FROM CentroAlmacenTipo c WHERE c.idCentroAlmacenTipo = :idCentroAlmacenTipo"),
    @NamedQuery(name = "CentroAlmacenTipo.findByDescripcion", query = "SELECT c FROM CentroAlmacenTipo c WHERE c.descripcion = :descripcion")})
public class CentroAlmacenTipo implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idCentroAlmacenTipo")
    private Integer idCentroAlmacenTipo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public CentroAlmacenTipo() {
    }

    // Leaves descripcion null even though the column is non-optional, so it must be set before the
    // row is persisted.
    public CentroAlmacenTipo(Integer idCentroAlmacenTipo) {
        this.idCentroAlmacenTipo = idCentroAlmacenTipo;
    }

    public CentroAlmacenTipo(Integer idCentroAlmacenTipo, String descripcion) {
        this.idCentroAlmacenTipo = idCentroAlmacenTipo;
        this.descripcion = descripcion;
    }

    public Integer getIdCentroAlmacenTipo() {
        return idCentroAlmacenTipo;
    }

    public void setIdCentroAlmacenTipo(Integer idCentroAlmacenTipo) {
        this.idCentroAlmacenTipo = idCentroAlmacenTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching equals, which treats two id-less instances as equal.
        int hash = 0;
        hash += (idCentroAlmacenTipo != null ? idCentroAlmacenTipo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Two instances without an id compare as equal
        if (!(object instanceof CentroAlmacenTipo)) {
            return false;
        }
        CentroAlmacenTipo other = (CentroAlmacenTipo) object;
        // When this id is set and the other's id is null, Integer.equals(null) returns false. For
        // example, ids 5 and 5 give true whatever the descriptions are.
        if ((this.idCentroAlmacenTipo == null && other.idCentroAlmacenTipo != null) || (this.idCentroAlmacenTipo != null && !this.idCentroAlmacenTipo.equals(other.idCentroAlmacenTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed; descripcion is left out of the text.
        return "es.landezo.ittws.controllers.entities.CentroAlmacenTipo[ idCentroAlmacenTipo=" + idCentroAlmacenTipo + " ]";
    }
    
}

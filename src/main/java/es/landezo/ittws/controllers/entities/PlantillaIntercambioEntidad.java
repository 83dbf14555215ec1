/*
 * Maps the PlantillaIntercambioEntidad table: a template entity type with an integer id, a name
 * and a type code. The id is an application-assigned key, since no generation strategy is
 * declared. The entity is the inverse side of a one-to-many to PlantillaIntercambio, whose field
 * named idPlantillaIntercambioEntidad owns the foreign key. That list is left out of XML output.
 * Equality, hashing and toString depend on the id alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "PlantillaIntercambioEntidad")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "PlantillaIntercambioEntidad.findAll", query = "SELECT p FROM PlantillaIntercambioEntidad p"),
    @NamedQuery(name = "PlantillaIntercambioEntidad.findByIdPlantillaIntercambioEntidad", query = "SELECT p FROM PlantillaIntercambioEntidad p WHERE p.idPlantillaIntercambioEntidad = :idPlantillaIntercambioEntidad"),
    @NamedQuery(name = "PlantillaIntercambioEntidad.findByNombre", query = "SELECT p FROM PlantillaIntercambioEntidad p WHERE p.nombre = :nombre"),
    @NamedQuery(name = "PlantillaIntercambioEntidad.findByTipo", query = "SELECT p FROM PlantillaIntercambioEntidad p WHERE p.tipo = :tipo")})
public class PlantillaIntercambioEntidad implements Serializable {

    private static final long serialVersionUID = 1L;
    // Boxed and without a generated-value annotation, so the caller must set it before persisting;
    // a new instance from the no-argument constructor has a null id.
    @Id
    @Basic(optional = false)
    @Column(name = "idPlantillaIntercambioEntidad")
    private Integer idPlantillaIntercambioEntidad;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "tipo")
    private Short tipo;
    // Inverse side: adding to or removing from this list alone does not write the foreign key; the
    // owning PlantillaIntercambio side must change for the database to reflect it.
    @OneToMany(mappedBy = "idPlantillaIntercambioEntidad")
    private List<PlantillaIntercambio> plantillaIntercambioList;

    public PlantillaIntercambioEntidad() {
    }

    public PlantillaIntercambioEntidad(Integer idPlantillaIntercambioEntidad) {
        this.idPlantillaIntercambioEntidad = idPlantillaIntercambioEntidad;
    }

    public Integer getIdPlantillaIntercambioEntidad() {
        return idPlantillaIntercambioEntidad;
    }

    public void setIdPlantillaIntercambioEntidad(Integer idPlantillaIntercambioEntidad) {
        this.idPlantillaIntercambioEntidad = idPlantillaIntercambioEntidad;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    // Excluded from JAXB binding, so XML output of this entity carries no template list.
    @XmlTransient
    public List<PlantillaIntercambio> getPlantillaIntercambioList() {
        return plantillaIntercambioList;
    }

    public void setPlantillaIntercambioList(List<PlantillaIntercambio> plantillaIntercambioList) {
        this.plantillaIntercambioList = plantillaIntercambioList;
    }

    // Integer.hashCode returns the value itself, so id 7 hashes to 7 and a null id to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idPlantillaIntercambioEntidad != null ? idPlantillaIntercambioEntidad.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PlantillaIntercambioEntidad)) {
            return false;
        }
        PlantillaIntercambioEntidad other = (PlantillaIntercambioEntidad) object;
        // Two instances with null ids compare equal; otherwise the boxed ids are compared by
        // value, not by reference.
        if ((this.idPlantillaIntercambioEntidad == null && other.idPlantillaIntercambioEntidad != null) || (this.idPlantillaIntercambioEntidad != null && !this.idPlantillaIntercambioEntidad.equals(other.idPlantillaIntercambioEntidad))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id.
        return "es.landezo.ittws.controllers.entities.PlantillaIntercambioEntidad[ idPlantillaIntercambioEntidad=" + idPlantillaIntercambioEntidad + " ]";
    }
    
}

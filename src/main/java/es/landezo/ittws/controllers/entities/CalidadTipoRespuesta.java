/*
 * Maps the CalidadTipoRespuesta table: an id, an optional description and the CalidadPregunta rows
 * that point at this type. The id has no generator, so callers must set it before persisting.
 * Equality and hashing use only that id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "CalidadTipoRespuesta")
@NamedQueries({
    @NamedQuery(name = "CalidadTipoRespuesta.findAll", query = "SELECT c FROM CalidadTipoRespuesta c")})
public class CalidadTipoRespuesta implements Serializable {
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue here, so the value comes from whoever builds the object, for
    // example through the one-argument constructor or setIdCalidadTipoRespuesta.
    @Id
    @Basic(optional = false)
    @Column(name = "idCalidadTipoRespuesta")
    private Integer idCalidadTipoRespuesta;
    // Without optional = false, the description column may be null.
    @Column(name = "descripcion")
    private String descripcion;
    // CalidadPregunta owns the foreign key through its idCalidadTipoRespuesta field.
    // CascadeType.ALL passes persist, merge, remove and refresh from this type to each question in
    // the list, so removing a type also removes its questions.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idCalidadTipoRespuesta")
    private List<CalidadPregunta> calidadPreguntaList;

    public CalidadTipoRespuesta() {
    }

    public CalidadTipoRespuesta(Integer idCalidadTipoRespuesta) {
        this.idCalidadTipoRespuesta = idCalidadTipoRespuesta;
    }

    public Integer getIdCalidadTipoRespuesta() {
        return idCalidadTipoRespuesta;
    }

    public void setIdCalidadTipoRespuesta(Integer idCalidadTipoRespuesta) {
        this.idCalidadTipoRespuesta = idCalidadTipoRespuesta;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<CalidadPregunta> getCalidadPreguntaList() {
        return calidadPreguntaList;
    }

    public void setCalidadPreguntaList(List<CalidadPregunta> calidadPreguntaList) {
        this.calidadPreguntaList = calidadPreguntaList;
    }

    @Override
    public int hashCode() {
        // Hash of the id, or 0 while the id is null, kept in step with equals.
        int hash = 0;
        hash += (idCalidadTipoRespuesta != null ? idCalidadTipoRespuesta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CalidadTipoRespuesta)) {
            return false;
        }
        CalidadTipoRespuesta other = (CalidadTipoRespuesta) object;
        // The ids are Integer objects, so they are compared with equals rather than ==; two null
        // ids count as equal.
        if ((this.idCalidadTipoRespuesta == null && other.idCalidadTipoRespuesta != null) || (this.idCalidadTipoRespuesta != null && !this.idCalidadTipoRespuesta.equals(other.idCalidadTipoRespuesta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CalidadTipoRespuesta[ idCalidadTipoRespuesta=" + idCalidadTipoRespuesta + " ]";
    }
    
}

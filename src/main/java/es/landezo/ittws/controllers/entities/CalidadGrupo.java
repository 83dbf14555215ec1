/*
 * JPA entity for the "CalidadGrupo" table: an ordered group, with orden and descripcion, that owns
 * a list of CalidadPregunta rows. The database generates idCalidadGrupo on insert. The question
 * list is mapped by the idCalidadGrupo field on CalidadPregunta, and every persistence operation
 * cascades from a group to its questions. equals and hashCode use the generated id only, so a
 * group has no stable identity until it has been inserted.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "CalidadGrupo")
@NamedQueries({
    @NamedQuery(name = "CalidadGrupo.findAll", query = "SELECT c FROM CalidadGrupo c")})
public class CalidadGrupo implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the id during the insert; before that, the field is null
    // on a new instance.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idCalidadGrupo")
    private Integer idCalidadGrupo;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // mappedBy makes CalidadPregunta.idCalidadGrupo the owning side, so the foreign key is written
    // from each question, not from this list. CascadeType.ALL carries persist, merge, remove,
    // refresh and detach on to the questions.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idCalidadGrupo")
    private List<CalidadPregunta> calidadPreguntaList;

    public CalidadGrupo() {
    }

    public CalidadGrupo(Integer idCalidadGrupo) {
        this.idCalidadGrupo = idCalidadGrupo;
    }

    // Used with a known id; a new group to be inserted would normally leave the id null for the
    // database to fill.
    public CalidadGrupo(Integer idCalidadGrupo, int orden, String descripcion) {
        this.idCalidadGrupo = idCalidadGrupo;
        this.orden = orden;
        this.descripcion = descripcion;
    }

    public Integer getIdCalidadGrupo() {
        return idCalidadGrupo;
    }

    public void setIdCalidadGrupo(Integer idCalidadGrupo) {
        this.idCalidadGrupo = idCalidadGrupo;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // Returns the field itself, not a copy; on an instance built by these constructors it stays
    // null until set.
    public List<CalidadPregunta> getCalidadPreguntaList() {
        return calidadPreguntaList;
    }

    public void setCalidadPreguntaList(List<CalidadPregunta> calidadPreguntaList) {
        this.calidadPreguntaList = calidadPreguntaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // While the id is still null (not yet inserted), every such group hashes to 0.
        hash += (idCalidadGrupo != null ? idCalidadGrupo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CalidadGrupo)) {
            return false;
        }
        CalidadGrupo other = (CalidadGrupo) object;
        // Two unsaved groups with null ids compare as equal, whatever their orden or descripcion.
        if ((this.idCalidadGrupo == null && other.idCalidadGrupo != null) || (this.idCalidadGrupo != null && !this.idCalidadGrupo.equals(other.idCalidadGrupo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CalidadGrupo[ idCalidadGrupo=" + idCalidadGrupo + " ]";
    }
    
}

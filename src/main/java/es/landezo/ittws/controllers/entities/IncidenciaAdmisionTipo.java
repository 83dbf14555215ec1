/*
 * Maps the IncidenciaAdmisionTipo table to a JPA entity with a caller-assigned id, two required
 * descriptions, the id of a tipologia and the IncidenciaAdmisionLinea rows that reference this
 * tipo. The tipologia is kept as a bare int column rather than a relation, so loading a tipo never
 * joins or fetches an IncidenciaAdmisionTipologia. Equality, hashing and toString depend only on
 * the id. No generation strategy is declared, so the id must be set before the entity is
 * persisted.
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
@Table(name = "IncidenciaAdmisionTipo")
@NamedQueries(@NamedQuery(name = "IncidenciaAdmisionTipo.findAll", query = "SELECT i FROM IncidenciaAdmisionTipo i"))
public class IncidenciaAdmisionTipo implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idIncidenciaAdmisionTipo")
    private Integer idIncidenciaAdmisionTipo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    /**
     * This is a primitive int, so it defaults to 0 when the object is built with the no-argument
     * or id-only constructor. That 0 is written on insert unless the setter or the four-argument
     * constructor supplies another value.
     */
    @Basic(optional = false)
    @Column(name = "idIncidenciaAdmisionTipologia")
    private int idIncidenciaAdmisionTipologia;
    /**
     * The Java name descripcion2 maps to the column descripcion_2; JPQL queries use the field name
     * and native SQL uses the column name.
     */
    @Basic(optional = false)
    @Column(name = "descripcion_2")
    private String descripcion2;
    /**
     * This is the inverse side, keyed by the idIncidenciaAdmisionTipo attribute of
     * IncidenciaAdmisionLinea. Cascade ALL carries persist, merge and remove from this tipo to the
     * listed lines, so removing a tipo also removes the lines held in this list.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idIncidenciaAdmisionTipo")
    private List<IncidenciaAdmisionLinea> incidenciaAdmisionLineaList;

    public IncidenciaAdmisionTipo() {
    }

    public IncidenciaAdmisionTipo(Integer idIncidenciaAdmisionTipo) {
        this.idIncidenciaAdmisionTipo = idIncidenciaAdmisionTipo;
    }

    public IncidenciaAdmisionTipo(Integer idIncidenciaAdmisionTipo, String descripcion, int idIncidenciaAdmisionTipologia, String descripcion2) {
        this.idIncidenciaAdmisionTipo = idIncidenciaAdmisionTipo;
        this.descripcion = descripcion;
        this.idIncidenciaAdmisionTipologia = idIncidenciaAdmisionTipologia;
        this.descripcion2 = descripcion2;
    }

    public Integer getIdIncidenciaAdmisionTipo() {
        return idIncidenciaAdmisionTipo;
    }

    public void setIdIncidenciaAdmisionTipo(Integer idIncidenciaAdmisionTipo) {
        this.idIncidenciaAdmisionTipo = idIncidenciaAdmisionTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdIncidenciaAdmisionTipologia() {
        return idIncidenciaAdmisionTipologia;
    }

    public void setIdIncidenciaAdmisionTipologia(int idIncidenciaAdmisionTipologia) {
        this.idIncidenciaAdmisionTipologia = idIncidenciaAdmisionTipologia;
    }

    public String getDescripcion2() {
        return descripcion2;
    }

    public void setDescripcion2(String descripcion2) {
        this.descripcion2 = descripcion2;
    }

    public List<IncidenciaAdmisionLinea> getIncidenciaAdmisionLineaList() {
        return incidenciaAdmisionLineaList;
    }

    public void setIncidenciaAdmisionLineaList(List<IncidenciaAdmisionLinea> incidenciaAdmisionLineaList) {
        this.incidenciaAdmisionLineaList = incidenciaAdmisionLineaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Id 12 hashes to 12, and a null id hashes to 0.
        hash += (idIncidenciaAdmisionTipo != null ? idIncidenciaAdmisionTipo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaAdmisionTipo)) {
            return false;
        }
        IncidenciaAdmisionTipo other = (IncidenciaAdmisionTipo) object;
        // Two ids that are both null count as equal, so two unsaved tipos with no id match each
        // other.
        if ((this.idIncidenciaAdmisionTipo == null && other.idIncidenciaAdmisionTipo != null) || (this.idIncidenciaAdmisionTipo != null && !this.idIncidenciaAdmisionTipo.equals(other.idIncidenciaAdmisionTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.IncidenciaAdmisionTipo[ idIncidenciaAdmisionTipo=" + idIncidenciaAdmisionTipo + " ]";
    }
    
}

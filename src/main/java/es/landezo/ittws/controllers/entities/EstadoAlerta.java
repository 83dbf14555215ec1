/*
 * Maps the EstadoAlerta table, an integer key and a required description, and links each row to
 * the Alerta rows that refer to it. The Alerta side owns the link through its idEstadoAlerta
 * attribute; this class only mirrors it as a list. Persistence operations applied to an
 * EstadoAlerta cascade to the alerts in that list. Equality and hashing use the key alone.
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
@Table(name = "EstadoAlerta")
@NamedQueries({
    @NamedQuery(name = "EstadoAlerta.findAll", query = "SELECT e FROM EstadoAlerta e")})
public class EstadoAlerta implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadoAlerta")
    private Integer idEstadoAlerta;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // mappedBy makes the Alerta field idEstadoAlerta the owner, so changing only this list writes
    // no foreign key. CascadeType.ALL passes persist, merge, remove, refresh and detach on to
    // every listed Alerta, so removing a status removes its alerts too.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEstadoAlerta")
    private List<Alerta> alertaList;

    public EstadoAlerta() {
    }

    public EstadoAlerta(Integer idEstadoAlerta) {
        this.idEstadoAlerta = idEstadoAlerta;
    }

    public EstadoAlerta(Integer idEstadoAlerta, String descripcion) {
        this.idEstadoAlerta = idEstadoAlerta;
        this.descripcion = descripcion;
    }

    public Integer getIdEstadoAlerta() {
        return idEstadoAlerta;
    }

    public void setIdEstadoAlerta(Integer idEstadoAlerta) {
        this.idEstadoAlerta = idEstadoAlerta;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // Returns the field itself, so changes made through the returned list change this entity's
    // collection.
    public List<Alerta> getAlertaList() {
        return alertaList;
    }

    public void setAlertaList(List<Alerta> alertaList) {
        this.alertaList = alertaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash ignores alertaList, so filling or emptying the list never changes the hash of
        // an entity held in a set.
        hash += (idEstadoAlerta != null ? idEstadoAlerta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoAlerta)) {
            return false;
        }
        EstadoAlerta other = (EstadoAlerta) object;
        // The alert list and descripcion are left out; only idEstadoAlerta decides equality.
        if ((this.idEstadoAlerta == null && other.idEstadoAlerta != null) || (this.idEstadoAlerta != null && !this.idEstadoAlerta.equals(other.idEstadoAlerta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the class name and key only, so the linked alerts are not loaded just to build
        // this text.
        return "es.landezo.ittws.controllers.entities.EstadoAlerta[ idEstadoAlerta=" + idEstadoAlerta + " ]";
    }
    
}

/*
 * Maps the AlertaLogTipo lookup table: a caller-assigned key, a required description, an
 * idEstadoAlerta number and the list of AlertaLog rows that reference each type. Equality and
 * hashing use only the key.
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
@Table(name = "AlertaLogTipo")
@NamedQueries({
    @NamedQuery(name = "AlertaLogTipo.findAll", query = "SELECT a FROM AlertaLogTipo a")})
public class AlertaLogTipo implements Serializable {
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the caller must set the key, for example through the one- or
    // three-argument constructor, before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idAlertaLogTipo")
    private Integer idAlertaLogTipo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Plain int column, not an association: it holds a number, loads no EstadoAlerta object, and
    // as a primitive starts at 0.
    @Basic(optional = false)
    @Column(name = "idEstadoAlerta")
    private int idEstadoAlerta;
    // Inverse side of AlertaLog.idAlertaLogTipo; with CascadeType.ALL, removing a type through the
    // EntityManager also removes every log in this list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAlertaLogTipo")
    private List<AlertaLog> alertaLogList;

    public AlertaLogTipo() {
    }

    public AlertaLogTipo(Integer idAlertaLogTipo) {
        this.idAlertaLogTipo = idAlertaLogTipo;
    }

    public AlertaLogTipo(Integer idAlertaLogTipo, String descripcion, int idEstadoAlerta) {
        this.idAlertaLogTipo = idAlertaLogTipo;
        this.descripcion = descripcion;
        this.idEstadoAlerta = idEstadoAlerta;
    }

    public Integer getIdAlertaLogTipo() {
        return idAlertaLogTipo;
    }

    public void setIdAlertaLogTipo(Integer idAlertaLogTipo) {
        this.idAlertaLogTipo = idAlertaLogTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdEstadoAlerta() {
        return idEstadoAlerta;
    }

    public void setIdEstadoAlerta(int idEstadoAlerta) {
        this.idEstadoAlerta = idEstadoAlerta;
    }

    public List<AlertaLog> getAlertaLogList() {
        return alertaLogList;
    }

    public void setAlertaLogList(List<AlertaLog> alertaLogList) {
        this.alertaLogList = alertaLogList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The key's hash, or 0 without a key; key 3 hashes to 3.
        hash += (idAlertaLogTipo != null ? idAlertaLogTipo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AlertaLogTipo)) {
            return false;
        }
        AlertaLogTipo other = (AlertaLogTipo) object;
        // Compares keys only, so two instances with null keys compare equal.
        if ((this.idAlertaLogTipo == null && other.idAlertaLogTipo != null) || (this.idAlertaLogTipo != null && !this.idAlertaLogTipo.equals(other.idAlertaLogTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AlertaLogTipo[ idAlertaLogTipo=" + idAlertaLogTipo + " ]";
    }
    
}

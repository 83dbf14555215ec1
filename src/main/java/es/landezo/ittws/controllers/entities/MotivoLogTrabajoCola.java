/*
 * Maps a row of MotivoLogTrabajoCola, with a caller-assigned id and a required name, to a JPA
 * entity holding the LogTrabajoCola entries linked through their idMotivoLogTrabajoCola field.
 * Equality and hashing use the id alone.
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
@Table(name = "MotivoLogTrabajoCola")
@NamedQueries({
    @NamedQuery(name = "MotivoLogTrabajoCola.findAll", query = "SELECT m FROM MotivoLogTrabajoCola m")})
public class MotivoLogTrabajoCola implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generator is declared, so the caller assigns this id before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idMotivoLogTrabajoCola")
    private Integer idMotivoLogTrabajoCola;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // CascadeType.ALL passes persist, merge, remove, refresh and detach on to every listed entry,
    // so removing a motive also removes its log entries; as the inverse side, adding to this list
    // alone does not set an entry's link column.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idMotivoLogTrabajoCola")
    private List<LogTrabajoCola> logTrabajoColaList;

    public MotivoLogTrabajoCola() {
    }

    public MotivoLogTrabajoCola(Integer idMotivoLogTrabajoCola) {
        this.idMotivoLogTrabajoCola = idMotivoLogTrabajoCola;
    }

    public MotivoLogTrabajoCola(Integer idMotivoLogTrabajoCola, String nombre) {
        this.idMotivoLogTrabajoCola = idMotivoLogTrabajoCola;
        this.nombre = nombre;
    }

    public Integer getIdMotivoLogTrabajoCola() {
        return idMotivoLogTrabajoCola;
    }

    public void setIdMotivoLogTrabajoCola(Integer idMotivoLogTrabajoCola) {
        this.idMotivoLogTrabajoCola = idMotivoLogTrabajoCola;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public List<LogTrabajoCola> getLogTrabajoColaList() {
        return logTrabajoColaList;
    }

    public void setLogTrabajoColaList(List<LogTrabajoCola> logTrabajoColaList) {
        this.logTrabajoColaList = logTrabajoColaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode is the value itself, so id 3 hashes to 3, and a null id gives 0.
        hash += (idMotivoLogTrabajoCola != null ? idMotivoLogTrabajoCola.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MotivoLogTrabajoCola)) {
            return false;
        }
        MotivoLogTrabajoCola other = (MotivoLogTrabajoCola) object;
        // Integer.equals compares values, so two distinct Integer objects holding 3 still match.
        if ((this.idMotivoLogTrabajoCola == null && other.idMotivoLogTrabajoCola != null) || (this.idMotivoLogTrabajoCola != null && !this.idMotivoLogTrabajoCola.equals(other.idMotivoLogTrabajoCola))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so the log entry list is never touched.
        return "es.landezo.ittws.controllers.entities.MotivoLogTrabajoCola[ idMotivoLogTrabajoCola=" + idMotivoLogTrabajoCola + " ]";
    }
}

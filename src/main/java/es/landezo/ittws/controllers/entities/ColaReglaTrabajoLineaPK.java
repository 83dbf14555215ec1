/*
 * Composite primary key embedded in ColaReglaTrabajoLinea, pairing an int idColaReglaTrabajo with
 * a String idArticulo, both mapped as non-optional columns. JPA uses equals and hashCode on this
 * object to match rows in the persistence context, so both fields take part in each of them, and
 * an embedded id must be Serializable.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ColaReglaTrabajoLineaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idColaReglaTrabajo")
    private int idColaReglaTrabajo;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    public ColaReglaTrabajoLineaPK() {
    }

    public ColaReglaTrabajoLineaPK(int idColaReglaTrabajo, String idArticulo) {
        this.idColaReglaTrabajo = idColaReglaTrabajo;
        this.idArticulo = idArticulo;
    }

    public int getIdColaReglaTrabajo() {
        return idColaReglaTrabajo;
    }

    public void setIdColaReglaTrabajo(int idColaReglaTrabajo) {
        this.idColaReglaTrabajo = idColaReglaTrabajo;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the int id plus the string's hash; for example, id 7 with a null idArticulo
        // hashes to 7. A large sum wraps around as int overflow.
        hash += idColaReglaTrabajo;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaReglaTrabajoLineaPK)) {
            return false;
        }
        ColaReglaTrabajoLineaPK other = (ColaReglaTrabajoLineaPK) object;
        if (this.idColaReglaTrabajo != other.idColaReglaTrabajo) {
            return false;
        }
        // A null idArticulo matches only another null; otherwise String.equals compares the two
        // codes exactly, case included.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaReglaTrabajoLineaPK[ idColaReglaTrabajo=" + idColaReglaTrabajo + ", idArticulo=" + idArticulo + " ]";
    }
    
}

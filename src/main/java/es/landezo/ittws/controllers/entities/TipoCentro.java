/*
 * Maps the TipoCentro table to a JPA entity with an integer key and a required description, and
 * declares a named query that loads every row in no stated order. Equality and hashing depend on
 * the key alone, so a new instance and a loaded one with the same id compare equal.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TipoCentro")
@NamedQueries({
    @NamedQuery(name = "TipoCentro.findAll", query = "SELECT t FROM TipoCentro t")})
public class TipoCentro implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key is not generated, so the caller assigns it through the one-argument constructor or
    // the setter before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoCentro")
    private Integer idTipoCentro;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoCentro() {
    }

    public TipoCentro(Integer idTipoCentro) {
        this.idTipoCentro = idTipoCentro;
    }

    public Integer getIdTipoCentro() {
        return idTipoCentro;
    }

    public void setIdTipoCentro(Integer idTipoCentro) {
        this.idTipoCentro = idTipoCentro;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, otherwise the Integer hash, which is the id value
        // itself, so id 7 hashes to 7.
        return idTipoCentro != null ? idTipoCentro.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoCentro)) {
            return false;
        }
        TipoCentro other = (TipoCentro) object;
        return this.idTipoCentro == null ? other.idTipoCentro == null : this.idTipoCentro.equals(other.idTipoCentro);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoCentro[ idTipoCentro=" + idTipoCentro + " ]";
    }

}

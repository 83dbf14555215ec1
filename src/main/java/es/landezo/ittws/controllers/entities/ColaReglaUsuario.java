/*
 * JPA entity for a row of table ColaReglaUsuario, keyed by three ints, idCola, idColaRegla and
 * idUsuario, held in ColaReglaUsuarioPK. The parent ColaRegla is joined by the pair idCola and
 * idColaRegla, so the parent itself has a two-column key. Both join columns are filled from the
 * embedded key, and identity, hashing and text form delegate to that key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ColaReglaUsuario")
@NamedQueries({
    @NamedQuery(name = "ColaReglaUsuario.findAll", query = "SELECT c FROM ColaReglaUsuario c")})
public class ColaReglaUsuario implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ColaReglaUsuarioPK colaReglaUsuarioPK;
    // Both join columns are read-only here and take their values from the embedded key. Their
    // names must match the referenced key columns of ColaRegla, or the join fails.
    @JoinColumns({
        @JoinColumn(name = "idCola", referencedColumnName = "idCola", insertable = false, updatable = false),
        @JoinColumn(name = "idColaRegla", referencedColumnName = "idColaRegla", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private ColaRegla colaRegla;

    public ColaReglaUsuario() {
    }

    public ColaReglaUsuario(ColaReglaUsuarioPK colaReglaUsuarioPK) {
        this.colaReglaUsuarioPK = colaReglaUsuarioPK;
    }

    // Builds the three-part key; colaRegla stays null until it is set or loaded.
    public ColaReglaUsuario(int idCola, int idColaRegla, int idUsuario) {
        this.colaReglaUsuarioPK = new ColaReglaUsuarioPK(idCola, idColaRegla, idUsuario);
    }

    public ColaReglaUsuarioPK getColaReglaUsuarioPK() {
        return colaReglaUsuarioPK;
    }

    public void setColaReglaUsuarioPK(ColaReglaUsuarioPK colaReglaUsuarioPK) {
        this.colaReglaUsuarioPK = colaReglaUsuarioPK;
    }

    public ColaRegla getColaRegla() {
        return colaRegla;
    }

    public void setColaRegla(ColaRegla colaRegla) {
        this.colaRegla = colaRegla;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0.
        hash += (colaReglaUsuarioPK != null ? colaReglaUsuarioPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaReglaUsuario)) {
            return false;
        }
        ColaReglaUsuario other = (ColaReglaUsuario) object;
        // Keys that are both null compare equal; otherwise the three ids in ColaReglaUsuarioPK
        // decide.
        if ((this.colaReglaUsuarioPK == null && other.colaReglaUsuarioPK != null) || (this.colaReglaUsuarioPK != null && !this.colaReglaUsuarioPK.equals(other.colaReglaUsuarioPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaReglaUsuario[ colaReglaUsuarioPK=" + colaReglaUsuarioPK + " ]";
    }
    
}

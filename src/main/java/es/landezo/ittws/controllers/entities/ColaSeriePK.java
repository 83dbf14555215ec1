/*
 * Composite primary key embedded in a JPA entity, pairing the integer idCola with the serie
 * string, both non-nullable columns. equals and hashCode combine the two fields, so keys built
 * from the same pair match in hash-based collections and in the persistence context's identity
 * lookups.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ColaSeriePK  implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCola")
    private int idCola;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;

    /**
     * JPA needs this no-argument constructor to create the embeddable before it fills the fields.
     */
    public ColaSeriePK() {
    }

    public ColaSeriePK(int idCola, String serie) {
        this.idCola = idCola;
        this.serie = serie;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    @Override
    public int hashCode() {
        // Adds idCola to the string's hash, wrapping on int overflow. For example, idCola 3 with
        // serie "A" (hash 65) gives 68, and a null serie adds 0.
        int hash = 0;
        hash += idCola;
        hash += (serie != null ? serie.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaSeriePK)) {
            return false;
        }
        ColaSeriePK other = (ColaSeriePK) object;
        if (this.idCola != other.idCola) {
            return false;
        }
        // A null serie matches only another null serie; otherwise String.equals decides.
        if ((this.serie == null && other.serie != null) || (this.serie != null && !this.serie.equals(other.serie))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaSeriePK[ idCola=" + idCola + ", serie=" + serie + " ]";
    }
    
}

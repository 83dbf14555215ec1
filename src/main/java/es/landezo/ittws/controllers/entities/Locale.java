/*
 * Maps the Locale table to a JPA entity keyed by a string idLocale with a description. It shares
 * its simple name with java.util.Locale, so code using both must refer to one by its full name.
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
@Table(name = "Locale")
@NamedQueries({
    @NamedQuery(name = "Locale.findAll", query = "SELECT l FROM Locale l")})
public class Locale implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idLocale")
    private String idLocale;
    @Column(name = "descripcion")
    private String descripcion;

    public Locale() {
    }

    public String getIdLocale() {
        return idLocale;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setIdLocale(String idLocale) {
        this.idLocale = idLocale;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // The key is a String, so hashing and equality go by text and are case-sensitive: an id
        // differing only in case is another entity.
        return (idLocale != null ? idLocale.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Locale)) {
            return false;
        }
        Locale other = (Locale) object;
        // Two instances with null idLocale are equal, as are any two with the same text.
        return this.idLocale == null ? other.idLocale == null : this.idLocale.equals(other.idLocale);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Locale[ idLocale=" + idLocale + " ]";
    }

}

/*
 * Maps the Logo table to a JPA entity keyed by the string nombre, with one more string column,
 * cadena64; identity is the name alone.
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
@Table(name = "Logo")
@NamedQueries({
    @NamedQuery(name = "Logo.findAll", query = "SELECT l FROM Logo l")})
public class Logo implements Serializable {
    private static final long serialVersionUID = 1L;
    // Because nombre is the key, changing it changes which row the instance stands for and what
    // equals and hashCode return.
    @Id
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "cadena64")
    private String cadena64;

    public Logo() {
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCadena64() {
        return cadena64;
    }

    public void setCadena64(String cadena64) {
        this.cadena64 = cadena64;
    }

    @Override
    public int hashCode() {
        // A change to nombre changes this hash, so an instance should not be renamed while it sits
        // in a HashSet or serves as a HashMap key.
        return (nombre != null ? nombre.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Logo)) {
            return false;
        }
        Logo other = (Logo) object;
        return this.nombre == null ? other.nombre == null : this.nombre.equals(other.nombre);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Logo[ nombre=" + nombre + " ]";
    }

}

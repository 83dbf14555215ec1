/*
 * Maps a row of the Contador table to a JPA entity holding a caller-assigned Integer key and an
 * int numero. equals, hashCode and toString use only idContador, so two instances with the same
 * key compare equal whatever numero holds.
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
@Table(name = "Contador")
@NamedQueries({
    @NamedQuery(name = "Contador.findAll", query = "SELECT c FROM Contador c")})
public class Contador implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator: the key must be set through setIdContador before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idContador")
    private Integer idContador;
    // Primitive, so it starts at 0 on a new instance and never reads as null. Its value is
    // whatever setNumero last stored.
    @Column(name = "numero")
    private int numero;

    public Contador() {
    }

    public Integer getIdContador() {
        return idContador;
    }

    public void setIdContador(Integer idContador) {
        this.idContador = idContador;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idContador != null ? idContador.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Contador)) {
            return false;
        }
        Contador other = (Contador) object;
        if ((this.idContador == null && other.idContador != null) || (this.idContador != null && !this.idContador.equals(other.idContador))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Contador[ idContador=" + idContador + " ]";
    }

}

/*
 * Maps the TipoSeguro table as a JPA entity whose Short key the database generates on insert, with
 * a required description and a query for all rows. Equality and hashing follow the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TipoSeguro")
@NamedQueries({
    @NamedQuery(name = "TipoSeguro.findAll", query = "SELECT t FROM TipoSeguro t")})
public class TipoSeguro implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the id stays null from construction until the insert runs, and the
    // provider then fills it; no constructor takes an id.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTipoSeguro")
    private Short idTipoSeguro;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoSeguro() {
    }

    public Short getIdTipoSeguro() {
        return idTipoSeguro;
    }

    public void setIdTipoSeguro(Short idTipoSeguro) {
        this.idTipoSeguro = idTipoSeguro;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // Before the insert the null id gives 0; once assigned, id 12 gives 12, because a Short
        // hashes to its own value.
        return idTipoSeguro != null ? idTipoSeguro.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoSeguro)) {
            return false;
        }
        TipoSeguro other = (TipoSeguro) object;
        // Two unsaved instances both have null ids and so compare equal.
        return this.idTipoSeguro == null ? other.idTipoSeguro == null : this.idTipoSeguro.equals(other.idTipoSeguro);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoSeguro[ idTipoSeguro=" + idTipoSeguro + " ]";
    }

}

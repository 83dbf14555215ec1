/*
 * Maps the TipoDocumento table as a JPA entity with a caller-assigned integer key and a required
 * description, plus a named query that returns all rows in no stated order. Equality and hash use
 * only the key.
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
@Table(name = "TipoDocumento")
@NamedQueries({
    @NamedQuery(name = "TipoDocumento.findAll", query = "SELECT t FROM TipoDocumento t")})
public class TipoDocumento implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoDocumento")
    private Integer idTipoDocumento;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoDocumento() {
    }

    public TipoDocumento(Integer idTipoDocumento) {
        this.idTipoDocumento = idTipoDocumento;
    }

    // Fills both non-optional columns in one step; the one-argument form leaves descripcion null,
    // so it has to be set before the row is written.
    public TipoDocumento(Integer idTipoDocumento, String descripcion) {
        this.idTipoDocumento = idTipoDocumento;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoDocumento() {
        return idTipoDocumento;
    }

    public void setIdTipoDocumento(Integer idTipoDocumento) {
        this.idTipoDocumento = idTipoDocumento;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        return idTipoDocumento != null ? idTipoDocumento.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        // A null argument fails the instanceof test, so equals(null) returns false rather than
        // throwing.
        if (!(object instanceof TipoDocumento)) {
            return false;
        }
        TipoDocumento other = (TipoDocumento) object;
        // When both ids are null the objects are equal; otherwise the ids must match by value,
        // e.g. two instances with id 3 are equal even if their descriptions differ.
        return this.idTipoDocumento == null ? other.idTipoDocumento == null : this.idTipoDocumento.equals(other.idTipoDocumento);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoDocumento[ idTipoDocumento=" + idTipoDocumento + " ]";
    }

}

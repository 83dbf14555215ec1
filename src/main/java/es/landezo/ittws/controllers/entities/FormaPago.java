/*
 * Maps the FormaPago table to a JPA entity holding an integer key, a description and an external
 * reference, with a named query that loads every row. Identity rests on the key alone: hashCode
 * and equals read only idFormaPago, so two instances with the same key are equal whatever their
 * other fields hold.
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
@Table(name = "FormaPago")
@NamedQueries({
    // FormaPago.findAll is looked up by this name through the persistence provider; it selects
    // every row with no filter or ordering.
    @NamedQuery(name = "FormaPago.findAll", query = "SELECT f FROM FormaPago f")})
public class FormaPago implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idFormaPago")
    private Integer idFormaPago;
    @Column(name = "descripcion")
    private String descripcion;
    @Column(name = "referenciaExterna")
    private String referenciaExterna;

    public FormaPago() {
    }

    public Integer getIdFormaPago() {
        return idFormaPago;
    }

    public void setIdFormaPago(Integer idFormaPago) {
        this.idFormaPago = idFormaPago;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getReferenciaExterna() {
        return referenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        this.referenciaExterna = referenciaExterna;
    }

    @Override
    public int hashCode() {
        // A null key yields 0, so every instance still without a key lands in the same hash
        // bucket.
        return (idFormaPago != null ? idFormaPago.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FormaPago)) {
            return false;
        }
        FormaPago other = (FormaPago) object;
        // Two instances whose keys are both null count as equal, and the instanceof check lets a
        // subclass instance equal this one.
        return this.idFormaPago == null ? other.idFormaPago == null : this.idFormaPago.equals(other.idFormaPago);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.FormaPago[ idFormaPago=" + idFormaPago + " ]";
    }

}

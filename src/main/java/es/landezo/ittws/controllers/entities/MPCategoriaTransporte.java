/*
 * Maps the MPCategoriaTransporte table to a JPA entity with an integer key, a description and a
 * decimal multiplicador. Accessors expose all three fields, the named query returns every row
 * unfiltered, and equals and hashCode depend solely on the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "MPCategoriaTransporte")
@NamedQueries({
    // The JPQL names the entity, not the table; callers run it by looking up this query name.
    @NamedQuery(name = "MPCategoriaTransporte.findAll", query = "SELECT m FROM MPCategoriaTransporte m")})
public class MPCategoriaTransporte implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idMPCategoriaTransporte")
    private Integer idMPCategoriaTransporte;
    @Column(name = "descripcion")
    private String descripcion;
    // Held as BigDecimal so the stored value keeps its exact decimal digits; the entity never
    // multiplies anything itself and leaves a null multiplicador as null.
    @Column(name = "multiplicador")
    private BigDecimal multiplicador;

    public MPCategoriaTransporte() {
    }

    public Integer getIdMPCategoriaTransporte() {
        return idMPCategoriaTransporte;
    }

    public void setIdMPCategoriaTransporte(Integer idMPCategoriaTransporte) {
        this.idMPCategoriaTransporte = idMPCategoriaTransporte;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public BigDecimal getMultiplicador() {
        return multiplicador;
    }

    public void setMultiplicador(BigDecimal multiplicador) {
        this.multiplicador = multiplicador;
    }

    @Override
    public int hashCode() {
        return (idMPCategoriaTransporte != null ? idMPCategoriaTransporte.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MPCategoriaTransporte)) {
            return false;
        }
        MPCategoriaTransporte other = (MPCategoriaTransporte) object;
        // Two categories with the same key are equal even if their multiplicador values differ.
        return this.idMPCategoriaTransporte == null ? other.idMPCategoriaTransporte == null : this.idMPCategoriaTransporte.equals(other.idMPCategoriaTransporte);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MPCategoriaTransporte[ idMPCategoriaTransporte=" + idMPCategoriaTransporte + " ]";
    }

}

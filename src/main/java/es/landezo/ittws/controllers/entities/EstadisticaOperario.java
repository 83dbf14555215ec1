/*
 * Maps each row of the EstadisticaOperario table to a JPA entity with an integer key and three
 * required columns: a text description and two decimal amounts. A persistence provider builds
 * instances through the no-argument constructor and fills the fields itself. The named query
 * findAll loads every row. Identity, hashing and the text form all depend on the key alone, so
 * entities with the same key count as the same object in sets and maps.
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
@Table(name = "EstadisticaOperario")
@NamedQueries({
    // findAll has no WHERE clause, so it returns every row; on an empty table it returns an empty
    // list.
    @NamedQuery(name = "EstadisticaOperario.findAll", query = "SELECT e FROM EstadisticaOperario e")})
public class EstadisticaOperario implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key is not generated, so a caller must set it, through a constructor or the setter,
    // before the entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadisticaOperario")
    private Integer idEstadisticaOperario;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // BigDecimal keeps the stored decimal digits exactly, with no binary floating-point rounding,
    // for both valor and horas.
    @Basic(optional = false)
    @Column(name = "valor")
    private BigDecimal valor;
    @Basic(optional = false)
    @Column(name = "horas")
    private BigDecimal horas;

    public EstadisticaOperario() {
    }

    public EstadisticaOperario(Integer idEstadisticaOperario) {
        this.idEstadisticaOperario = idEstadisticaOperario;
    }

    // Fills every required column at once; no argument is checked for null here.
    public EstadisticaOperario(Integer idEstadisticaOperario, String descripcion, BigDecimal valor, BigDecimal horas) {
        this.idEstadisticaOperario = idEstadisticaOperario;
        this.descripcion = descripcion;
        this.valor = valor;
        this.horas = horas;
    }

    public Integer getIdEstadisticaOperario() {
        return idEstadisticaOperario;
    }

    public void setIdEstadisticaOperario(Integer idEstadisticaOperario) {
        this.idEstadisticaOperario = idEstadisticaOperario;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public BigDecimal getHoras() {
        return horas;
    }

    public void setHoras(BigDecimal horas) {
        this.horas = horas;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the key's own hash: an id of 7 hashes to 7, and a missing id hashes to 0.
        hash += (idEstadisticaOperario != null ? idEstadisticaOperario.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadisticaOperario)) {
            return false;
        }
        EstadisticaOperario other = (EstadisticaOperario) object;
        // Only the keys are compared, so two instances with id 7 are equal even if their valor or
        // horas differ.
        if ((this.idEstadisticaOperario == null && other.idEstadisticaOperario != null) || (this.idEstadisticaOperario != null && !this.idEstadisticaOperario.equals(other.idEstadisticaOperario))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name and the key, for example "...EstadisticaOperario[
        // idEstadisticaOperario=7 ]", and no other column.
        return "es.landezo.ittws.controllers.entities.EstadisticaOperario[ idEstadisticaOperario=" + idEstadisticaOperario + " ]";
    }
    
}

/*
 * Maps one row of the TipoPicking table to a JPA entity holding a required id, description and
 * tolerance percentage, with a named query that loads every row. Identity rests on the primary key
 * alone: hashCode and equals read only idTipoPicking, so two instances with the same id count as
 * the same element in sets and maps whatever their other fields hold.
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
@Table(name = "TipoPicking")
@NamedQueries({
    @NamedQuery(name = "TipoPicking.findAll", query = "SELECT t FROM TipoPicking t")})
public class TipoPicking implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoPicking")
    private Integer idTipoPicking;
    // The column is declared required, but the no-argument and id-only constructors still leave
    // this field null until a setter or the full constructor fills it.
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Kept as BigDecimal so the stored decimal is held exactly instead of passing through binary
    // floating point.
    @Basic(optional = false)
    @Column(name = "porcTolerancia")
    private BigDecimal porcTolerancia;

    public TipoPicking() {
    }

    // Setting only the key is enough for equals and hashCode to match a loaded instance with the
    // same id.
    public TipoPicking(Integer idTipoPicking) {
        this.idTipoPicking = idTipoPicking;
    }

    public TipoPicking(Integer idTipoPicking, String descripcion, BigDecimal porcTolerancia) {
        this.idTipoPicking = idTipoPicking;
        this.descripcion = descripcion;
        this.porcTolerancia = porcTolerancia;
    }

    public Integer getIdTipoPicking() {
        return idTipoPicking;
    }

    public void setIdTipoPicking(Integer idTipoPicking) {
        this.idTipoPicking = idTipoPicking;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public BigDecimal getPorcTolerancia() {
        return porcTolerancia;
    }

    public void setPorcTolerancia(BigDecimal porcTolerancia) {
        this.porcTolerancia = porcTolerancia;
    }

    @Override
    public int hashCode() {
        // The result is the Integer's hash, which is its own value, so id 7 gives 7; a null id
        // gives 0.
        int hash = 0;
        hash += (idTipoPicking != null ? idTipoPicking.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoPicking)) {
            return false;
        }
        TipoPicking other = (TipoPicking) object;
        if ((this.idTipoPicking == null && other.idTipoPicking != null) || (this.idTipoPicking != null && !this.idTipoPicking.equals(other.idTipoPicking))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so id 3 ends in "[ idTipoPicking=3 ]".
        return "es.landezo.ittws.controllers.entities.TipoPicking[ idTipoPicking=" + idTipoPicking + " ]";
    }
    
}

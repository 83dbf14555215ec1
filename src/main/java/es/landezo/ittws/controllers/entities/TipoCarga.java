/*
 * Maps the TipoCarga table as a plain pair of a caller-assigned id and a required description. It
 * has a findAll named query and no relations to other entities, and equals, hashCode and toString
 * use the id only.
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
@Table(name = "TipoCarga")
@NamedQueries({
    @NamedQuery(name = "TipoCarga.findAll", query = "SELECT t FROM TipoCarga t")})
public class TipoCarga implements Serializable {
    private static final long serialVersionUID = 1L;
    // The id is not generated, so it must be set before persisting, for example with either
    // constructor that takes arguments.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoCarga")
    private Integer idTipoCarga;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoCarga() {
    }

    public TipoCarga(Integer idTipoCarga) {
        this.idTipoCarga = idTipoCarga;
    }

    public TipoCarga(Integer idTipoCarga, String descripcion) {
        this.idTipoCarga = idTipoCarga;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoCarga() {
        return idTipoCarga;
    }

    public void setIdTipoCarga(Integer idTipoCarga) {
        this.idTipoCarga = idTipoCarga;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0 and a set id hashes to its int value, which keeps hashCode
        // consistent with the id-only equals below.
        hash += (idTipoCarga != null ? idTipoCarga.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoCarga)) {
            return false;
        }
        TipoCarga other = (TipoCarga) object;
        // Returns false when one id is null and the other is not, or when both are set and differ.
        // Two instances that both lack an id count as equal.
        if ((this.idTipoCarga == null && other.idTipoCarga != null) || (this.idTipoCarga != null && !this.idTipoCarga.equals(other.idTipoCarga))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoCarga[ idTipoCarga=" + idTipoCarga + " ]";
    }
    
}

/*
 * Two-part composite key, embeddable in a JPA entity, that identifies a contract line by contract
 * id and article id. Equality and hashing use exactly these two fields, so they stay consistent
 * with each other.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.jetbrains.annotations.NotNull;

@Embeddable
public class ContratoLineaPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idContrato")
    @NotNull
    private int idContrato;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    @NotNull
    private String idArticulo;

    /**
     * JPA needs this no-argument constructor to create the key before it populates the fields.
     */
    public ContratoLineaPK() {
    }

    public ContratoLineaPK(int idContrato, String idArticulo) {
        this.idContrato = idContrato;
        this.idArticulo = idArticulo;
    }

    public int getIdContrato() {
        return idContrato;
    }

    /**
     * Changing a field after the key has been put in a hash-based collection moves its hash, and
     * the stored entry can no longer be found.
     */
    public void setIdContrato(int idContrato) {
        this.idContrato = idContrato;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the contract id plus the article's string hash, or plus 0 when the article
        // is null. For example, id 7 with a null article hashes to 7.
        hash += idContrato;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);

        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ContratoLineaPK)) {
            return false;
        }
        ContratoLineaPK other = (ContratoLineaPK) object;
        if (this.idContrato != other.idContrato) {
            return false;
        }
        // Two null articles count as equal, while a null on just one side makes the keys unequal.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittstocksservicios.bd.ContratoLineaPK[ idContrato=" + idContrato + ", idArticulo=" + idArticulo + " ]";
    }

}

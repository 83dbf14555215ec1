/*
 * Embeddable composite key made of an int idGrupo and a String idArticulo, both mapped as required
 * columns. equals and hashCode compare both parts, so two keys match only when the group number
 * and the article string are both equal.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloGrupoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idGrupo")
    private int idGrupo;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    /**
     * No-argument constructor that JPA needs to instantiate the embeddable.
     */
    public ArticuloGrupoPK() {
    }

    public ArticuloGrupoPK(int idGrupo, String idArticulo) {
        this.idGrupo = idGrupo;
        this.idArticulo = idArticulo;
    }

    public int getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(int idGrupo) {
        this.idGrupo = idGrupo;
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
        hash += idGrupo;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloGrupoPK)) {
            return false;
        }
        ArticuloGrupoPK other = (ArticuloGrupoPK) object;
        if (this.idGrupo != other.idGrupo) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloGrupoPK[ idGrupo=" + idGrupo + ", idArticulo=" + idArticulo + " ]";
    }

}

/*
 * Composite key of three required string columns, idArticulo, variable and idPais, embedded as an
 * entity identifier. Its value equality covers all three parts, so a key that differs only in
 * idPais is a separate identity. JPA fills it through the no-arg constructor and setters, and
 * callers can use the three-argument constructor.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ArticuloEtiquetaPK implements Serializable {

    /**
     * Every part is declared non-optional, but nothing in this class stops a field from being set
     * to null.
     */
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "variable")
    private String variable;
    @Basic(optional = false)
    @Column(name = "idPais")
    private String idPais;

    public ArticuloEtiquetaPK() {
    }

    public ArticuloEtiquetaPK(String idArticulo, String variable, String idPais) {
        this.idArticulo = idArticulo;
        this.variable = variable;
        this.idPais = idPais;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getVariable() {
        return variable;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    public String getIdPais() {
        return idPais;
    }

    public void setIdPais(String idPais) {
        this.idPais = idPais;
    }

    @Override
    public int hashCode() {
        // Null parts add 0, and adding the string hashes wraps on int overflow. Because addition
        // ignores order, swapping values between parts gives the same hash, and equals separates
        // those keys.
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (variable != null ? variable.hashCode() : 0);
        hash += (idPais != null ? idPais.hashCode() : 0);

        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloEtiquetaPK)) {
            return false;
        }
        ArticuloEtiquetaPK other = (ArticuloEtiquetaPK) object;
        // Null matches only null. Otherwise String.equals decides, so case and whitespace
        // differences make the keys unequal.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.variable == null && other.variable != null) || (this.variable != null && !this.variable.equals(other.variable))) {
            return false;
        }
        if ((this.idPais == null && other.idPais != null) || (this.idPais != null && !this.idPais.equals(other.idPais))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloEtiquetaPK[ idArticulo=" + idArticulo + ", variable=" + variable + ", idPais=" + idPais + " ]";
    }
}

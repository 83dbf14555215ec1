/*
 * Composite primary key made of five required columns: serie, numero, idTipoDocumento,
 * tipoContable and numeroLinea. It is Serializable and overrides equals and hashCode over all five
 * values, which JPA needs for composite keys so that rows can be matched by value. With the
 * no-argument constructor, the two int parts start at 0 and the three String parts start at null.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class LinPedPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    @Basic(optional = false)
    @Column(name = "numero")
    private int numero;
    @Basic(optional = false)
    @Column(name = "idTipoDocumento")
    private String idTipoDocumento;
    @Basic(optional = false)
    @Column(name = "tipoContable")
    private String tipoContable;
    @Basic(optional = false)
    @Column(name = "numeroLinea")
    private int numeroLinea;

    public LinPedPK() {
    }

    /**
     * Sets all five key parts at once; no part is checked, so a null String is stored as given.
     */
    public LinPedPK(String serie, int numero, String idTipoDocumento, String tipoContable, int numeroLinea) {
        this.serie = serie;
        this.numero = numero;
        this.idTipoDocumento = idTipoDocumento;
        this.tipoContable = tipoContable;
        this.numeroLinea = numeroLinea;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public String getIdTipoDocumento() {
        return idTipoDocumento;
    }

    public void setIdTipoDocumento(String idTipoDocumento) {
        this.idTipoDocumento = idTipoDocumento;
    }

    public String getTipoContable() {
        return tipoContable;
    }

    public void setTipoContable(String tipoContable) {
        this.tipoContable = tipoContable;
    }

    public int getNumeroLinea() {
        return numeroLinea;
    }

    public void setNumeroLinea(int numeroLinea) {
        this.numeroLinea = numeroLinea;
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the five parts with plain int addition, which wraps on overflow. The
        // sum ignores order, so numero 5 with numeroLinea 1 hashes the same as numero 1 with
        // numeroLinea 5; equals still tells them apart field by field.
        int hash = 0;
        hash += (serie != null ? serie.hashCode() : 0);
        hash += numero;
        hash += (idTipoDocumento != null ? idTipoDocumento.hashCode() : 0);
        hash += (tipoContable != null ? tipoContable.hashCode() : 0);
        hash += numeroLinea;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof LinPedPK)) {
            return false;
        }
        LinPedPK other = (LinPedPK) object;
        // Strings are compared with equals, and null only matches null: null against null passes,
        // while null against a value fails.
        if ((this.serie == null && other.serie != null) || (this.serie != null && !this.serie.equals(other.serie))) {
            return false;
        }
        if (this.numero != other.numero) {
            return false;
        }
        if ((this.idTipoDocumento == null && other.idTipoDocumento != null) || (this.idTipoDocumento != null && !this.idTipoDocumento.equals(other.idTipoDocumento))) {
            return false;
        }
        if ((this.tipoContable == null && other.tipoContable != null) || (this.tipoContable != null && !this.tipoContable.equals(other.tipoContable))) {
            return false;
        }
        if (this.numeroLinea != other.numeroLinea) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.LinPedPK[ serie=" + serie + ", numero=" + numero + ", idTipoDocumento=" + idTipoDocumento + ", tipoContable=" + tipoContable + ", numeroLinea=" + numeroLinea + " ]";
    }
    
}

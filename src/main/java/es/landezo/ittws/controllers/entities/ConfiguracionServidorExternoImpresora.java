/*
 * Maps ConfiguracionServidorExternoImpresora rows: an Integer printer key plus a description and a
 * printer name, all marked required. Objects are built empty for the provider, with only the key,
 * or with all three columns. The getters and setters copy values without checks, and hashCode and
 * equals use only the key.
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
@Table(name = "ConfiguracionServidorExternoImpresora")
@NamedQueries({
    // findAll has no ORDER BY, so rows come back in whatever order the database returns them.
    @NamedQuery(name = "ConfiguracionServidorExternoImpresora.findAll", query = "SELECT c FROM ConfiguracionServidorExternoImpresora c")})
public class ConfiguracionServidorExternoImpresora implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generated value is declared, so the caller supplies the key before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "impresora")
    private Integer impresora;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "NombreImpresora")
    private String nombreImpresora;

    public ConfiguracionServidorExternoImpresora() {
    }

    public ConfiguracionServidorExternoImpresora(Integer impresora) {
        this.impresora = impresora;
    }

    public ConfiguracionServidorExternoImpresora(Integer impresora, String descripcion, String nombreImpresora) {
        this.impresora = impresora;
        this.descripcion = descripcion;
        this.nombreImpresora = nombreImpresora;
    }

    public Integer getImpresora() {
        return impresora;
    }

    public void setImpresora(Integer impresora) {
        this.impresora = impresora;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getNombreImpresora() {
        return nombreImpresora;
    }

    public void setNombreImpresora(String nombreImpresora) {
        this.nombreImpresora = nombreImpresora;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, which agrees with equals treating two null keys as equal; key 12
        // hashes to 12.
        hash += (impresora != null ? impresora.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionServidorExternoImpresora)) {
            return false;
        }
        ConfiguracionServidorExternoImpresora other = (ConfiguracionServidorExternoImpresora) object;
        // The instanceof check above also accepts subclass instances, and once it passes only the
        // key is compared.
        if ((this.impresora == null && other.impresora != null) || (this.impresora != null && !this.impresora.equals(other.impresora))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionServidorExternoImpresora[ impresora=" + impresora + " ]";
    }
    
}

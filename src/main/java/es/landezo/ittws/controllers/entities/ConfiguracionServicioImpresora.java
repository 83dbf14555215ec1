/*
 * Maps one printer row of ConfiguracionServicioImpresora, keyed by the Integer impresora column,
 * with a name, a type id and two more required columns, impresoraExt and impresoraServicio.
 * Identity rests on the key alone. The constructors that take arguments set at most the key, name
 * and type id. impresoraExt and impresoraServicio are reached only through their setters, which
 * are declared after toString.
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
@Table(name = "ConfiguracionServicioImpresora")
@NamedQueries({
    @NamedQuery(name = "ConfiguracionServicioImpresora.findAll", query = "SELECT c FROM ConfiguracionServicioImpresora c")})
public class ConfiguracionServicioImpresora implements Serializable {
    // Field order has no effect on the mapping: these two columns are declared before the key, yet
    // they map the same way as the rest.
    @Basic(optional = false)
    @Column(name = "impresoraExt")
    private int impresoraExt;
    @Basic(optional = false)
    @Column(name = "ImpresoraServicio")
    private String impresoraServicio;
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "impresora")
    private Integer impresora;
    @Basic(optional = false)
    @Column(name = "NombreImpresora")
    private String nombreImpresora;
    @Basic(optional = false)
    @Column(name = "idTipoImpresora")
    private int idTipoImpresora;

    public ConfiguracionServicioImpresora() {
    }

    public ConfiguracionServicioImpresora(Integer impresora) {
        this.impresora = impresora;
    }

    // Leaves impresoraExt at 0 and impresoraServicio null, so both need their setters called
    // before persisting to meet optional = false.
    public ConfiguracionServicioImpresora(Integer impresora, String nombreImpresora, int idTipoImpresora) {
        this.impresora = impresora;
        this.nombreImpresora = nombreImpresora;
        this.idTipoImpresora = idTipoImpresora;
    }

    public Integer getImpresora() {
        return impresora;
    }

    public void setImpresora(Integer impresora) {
        this.impresora = impresora;
    }

    public String getNombreImpresora() {
        return nombreImpresora;
    }

    public void setNombreImpresora(String nombreImpresora) {
        this.nombreImpresora = nombreImpresora;
    }

    public int getIdTipoImpresora() {
        return idTipoImpresora;
    }

    public void setIdTipoImpresora(int idTipoImpresora) {
        this.idTipoImpresora = idTipoImpresora;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The key's own value is the hash, so printer 7 hashes to 7 and an unset key to 0.
        hash += (impresora != null ? impresora.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionServicioImpresora)) {
            return false;
        }
        ConfiguracionServicioImpresora other = (ConfiguracionServicioImpresora) object;
        // Compares only the key. Name, type and the two extra columns never affect equality, so
        // two printers with key 7 are equal even if their names differ.
        if ((this.impresora == null && other.impresora != null) || (this.impresora != null && !this.impresora.equals(other.impresora))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionServicioImpresora[ impresora=" + impresora + " ]";
    }

    public int getImpresoraExt() {
        return impresoraExt;
    }

    public void setImpresoraExt(int impresoraExt) {
        this.impresoraExt = impresoraExt;
    }

    public String getImpresoraServicio() {
        return impresoraServicio;
    }

    public void setImpresoraServicio(String impresoraServicio) {
        this.impresoraServicio = impresoraServicio;
    }
    
}

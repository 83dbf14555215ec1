/*
 * Maps the TerceroConfiguracionERP table, holding type, url, usuario, password and empresa strings
 * keyed by idTercero, so there is at most one row per idTercero value. The key has no generation
 * strategy, so its value comes from the row itself. Only the five string columns have accessors,
 * and equality, hashing and toString go by the key alone.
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
@Table(name = "TerceroConfiguracionERP")
@NamedQueries({
    @NamedQuery(name = "TerceroConfiguracionERP.findAll", query = "SELECT t FROM TerceroConfiguracionERP t")})
public class TerceroConfiguracionERP implements Serializable {
    private static final long serialVersionUID = 1L;
    // Without @GeneratedValue, the key is not created on insert. It is a Long here, unlike the
    // Integer keys of the other entities in this package.
    @Id
    @Basic(optional = false)
    @Column(name = "idTercero")
    private Long idTercero;
    @Column(name = "tipo")
    private String tipo;
    @Column(name = "url")
    private String url;
    @Column(name = "usuario")
    private String usuario;
    // Held and returned exactly as given; this class applies no transformation.
    @Column(name = "password")
    private String password;
    @Column(name = "empresa")
    private String empresa;

    public TerceroConfiguracionERP() {
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    @Override
    public int hashCode() {
        // A Long key of 7 hashes to 7, and a null key hashes to 0.
        return (idTercero != null ? idTercero.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TerceroConfiguracionERP)) {
            return false;
        }
        TerceroConfiguracionERP other = (TerceroConfiguracionERP) object;
        // Two instances with null keys compare equal; otherwise the Long values must match.
        return this.idTercero == null ? other.idTercero == null : this.idTercero.equals(other.idTercero);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroConfiguracionERP[ idTercero=" + idTercero + " ]";
    }
    
}

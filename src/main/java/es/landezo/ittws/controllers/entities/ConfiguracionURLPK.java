/*
 * Four-column composite key for ConfiguracionURL. hashCode and equals combine all four parts, so
 * identity depends on each of them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ConfiguracionURLPK implements Serializable {
    /**
     * Each part is required. In an object from the no-argument constructor the primitives default
     * to 0 and the String to null.
     */
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;
    @Basic(optional = false)
    @Column(name = "url_servicio")
    private String urlServicio;
    @Basic(optional = false)
    @Column(name = "debug")
    private short debug;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;

    public ConfiguracionURLPK() {
    }

    public ConfiguracionURLPK(short tipo, String urlServicio, short debug, int idCentro) {
        this.tipo = tipo;
        this.urlServicio = urlServicio;
        this.debug = debug;
        this.idCentro = idCentro;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    public String getUrlServicio() {
        return urlServicio;
    }

    public void setUrlServicio(String urlServicio) {
        this.urlServicio = urlServicio;
    }

    public short getDebug() {
        return debug;
    }

    public void setDebug(short debug) {
        this.debug = debug;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Sums the parts, with the shorts widened to int before adding, and wraps on overflow. For
        // tipo 1, debug 0, idCentro 5 and a URL whose hashCode is h, the result is h + 6.
        hash += tipo;
        hash += (urlServicio != null ? urlServicio.hashCode() : 0);
        hash += debug;
        hash += idCentro;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionURLPK)) {
            return false;
        }
        ConfiguracionURLPK other = (ConfiguracionURLPK) object;
        if (this.tipo != other.tipo) {
            return false;
        }
        // Two null URLs are equal, while a null URL and a non-null URL differ in either order.
        if ((this.urlServicio == null && other.urlServicio != null) || (this.urlServicio != null && !this.urlServicio.equals(other.urlServicio))) {
            return false;
        }
        if (this.debug != other.debug) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints all four parts after the fully qualified class name, which is a literal.
        return "es.landezo.ittws.controllers.entities.ConfiguracionURLPK[ tipo=" + tipo + ", urlServicio=" + urlServicio + ", debug=" + debug + ", idCentro=" + idCentro + " ]";
    }
    
}

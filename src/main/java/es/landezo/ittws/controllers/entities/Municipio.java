/*
 * Maps the Municipio table to a JPA entity keyed by the composite MunicipioPK of idProvincia and
 * idMunicipio, with a name and a read-only link to its Provincia. The two-string constructor
 * builds the key directly, and equals and hashCode delegate to that key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "Municipio")
@NamedQueries({
    @NamedQuery(name = "Municipio.findAll", query = "SELECT m FROM Municipio m")})
public class Municipio implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected MunicipioPK municipioPK;
    @Column(name = "nombre")
    private String nombre;
    // The link shares the idProvincia column with the key and is neither inserted nor updated
    // through it, so the stored value comes from municipioPK; setProvincia only changes the loaded
    // object.
    @JoinColumn(name = "idProvincia", referencedColumnName = "idProvincia", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Provincia provincia;

    public Municipio() {
    }

    // Builds the key from both ids; nombre and provincia stay null until set.
    public Municipio(String idProvincia, String idMunicipio) {
        this.municipioPK = new MunicipioPK(idProvincia, idMunicipio);
    }

    public MunicipioPK getMunicipioPK() {
        return municipioPK;
    }

    public void setMunicipioPK(MunicipioPK municipioPK) {
        this.municipioPK = municipioPK;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Provincia getProvincia() {
        return provincia;
    }

    public void setProvincia(Provincia provincia) {
        this.provincia = provincia;
    }

    @Override
    public int hashCode() {
        // An instance made with the no-argument constructor has no key and hashes to 0.
        return (municipioPK != null ? municipioPK.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Municipio)) {
            return false;
        }
        Municipio other = (Municipio) object;
        return this.municipioPK == null ? other.municipioPK == null : this.municipioPK.equals(other.municipioPK);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Municipio[ municipioPK=" + municipioPK + " ]";
    }

}

/*
 * Maps rows of the licencia_pda table, keyed by an identificador string that the caller supplies.
 * Five required text columns sit beside the key, along with an optional large-text observaciones
 * and an optional Short autolicenciado. Dates are kept as Strings, and equality, hashing and
 * toString use only the identificador.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "licencia_pda")
@NamedQueries({@NamedQuery(name = "LicenciaPda.findAll", query = "SELECT l FROM LicenciaPda l")})
public class LicenciaPda implements Serializable {
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the identificador must be set before persisting, and two
    // rows cannot share it.
    @Id
    @Basic(optional = false)
    @Column(name = "identificador")
    private String identificador;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // version here is an ordinary String column, not a @Version field, so the provider does not
    // use it for locking.
    @Basic(optional = false)
    @Column(name = "version")
    private String version;
    @Basic(optional = false)
    @Column(name = "fechaAlta")
    private String fechaAlta;
    // The explicit column names map ultAccesousuario and ultAccesofecha to ultAcceso_usuario and
    // ultAcceso_fecha.
    @Basic(optional = false)
    @Column(name = "ultAcceso_usuario")
    private String ultAccesousuario;
    @Basic(optional = false)
    @Column(name = "ultAcceso_fecha")
    private String ultAccesofecha;
    // @Lob lets observaciones hold text longer than an ordinary string column; it has no
    // optional=false, so it may be null.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // As a wrapper Short, null here means that no value was stored, which is distinct from 0.
    @Column(name = "autolicenciado")
    private Short autolicenciado;

    public LicenciaPda() {
    }

    public LicenciaPda(String identificador) {
        this.identificador = identificador;
    }

    // Sets the key and all five required columns; observaciones and autolicenciado stay null,
    // which their mappings allow.
    public LicenciaPda(String identificador, String descripcion, String version, String fechaAlta, String ultAccesousuario, String ultAccesofecha) {
        this.identificador = identificador;
        this.descripcion = descripcion;
        this.version = version;
        this.fechaAlta = fechaAlta;
        this.ultAccesousuario = ultAccesousuario;
        this.ultAccesofecha = ultAccesofecha;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(String fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public String getUltAccesousuario() {
        return ultAccesousuario;
    }

    public void setUltAccesousuario(String ultAccesousuario) {
        this.ultAccesousuario = ultAccesousuario;
    }

    public String getUltAccesofecha() {
        return ultAccesofecha;
    }

    public void setUltAccesofecha(String ultAccesofecha) {
        this.ultAccesofecha = ultAccesofecha;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public Short getAutolicenciado() {
        return autolicenciado;
    }

    public void setAutolicenciado(Short autolicenciado) {
        this.autolicenciado = autolicenciado;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the identificador's String hash, or 0 for a null key.
        hash += (identificador != null ? identificador.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof LicenciaPda)) {
            return false;
        }
        LicenciaPda other = (LicenciaPda) object;
        // The string comparison is case-sensitive: identical identifiers are equal, two null keys
        // also compare equal, and every other field is ignored.
        if ((this.identificador == null && other.identificador != null) || (this.identificador != null && !this.identificador.equals(other.identificador))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.LicenciaPda[ identificador=" + identificador + " ]";
    }
    
}

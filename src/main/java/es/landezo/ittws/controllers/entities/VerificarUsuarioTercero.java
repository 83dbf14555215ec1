/*
 * JPA entity for table VerificarUsuarioTercero, whose key is the composite
 * VerificarUsuarioTerceroPK built from a centre, a warehouse, a third-party id and a type. Each
 * row also records a user id and a required timestamp. Equality and hashing are delegated entirely
 * to the embedded key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "VerificarUsuarioTercero")
@NamedQueries({
    @NamedQuery(name = "VerificarUsuarioTercero.findAll", query = "SELECT v FROM VerificarUsuarioTercero v")})
public class VerificarUsuarioTercero implements Serializable {
    private static final long serialVersionUID = 1L;
    // An embedded composite key with no generator, so the caller fills all parts of the key before
    // persist. Two rows with the same four values collide on the primary key.
    @EmbeddedId
    protected VerificarUsuarioTerceroPK verificarUsuarioTerceroPK;
    // A plain int column with no relation mapped, so JPA does not check the value against any user
    // entity.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;

    public VerificarUsuarioTercero() {
    }

    public VerificarUsuarioTercero(VerificarUsuarioTerceroPK verificarUsuarioTerceroPK) {
        this.verificarUsuarioTerceroPK = verificarUsuarioTerceroPK;
    }

    // The only constructor that sets every mapped column.
    public VerificarUsuarioTercero(VerificarUsuarioTerceroPK verificarUsuarioTerceroPK, int idUsuario, Date fecha) {
        this.verificarUsuarioTerceroPK = verificarUsuarioTerceroPK;
        this.idUsuario = idUsuario;
        this.fecha = fecha;
    }

    // Builds the key from its four parts but leaves idUsuario at 0 and fecha null. Because fecha
    // is declared non-optional, it must be set before saving.
    public VerificarUsuarioTercero(int idCentro, int idAlmacen, long idTercero, short tipo) {
        this.verificarUsuarioTerceroPK = new VerificarUsuarioTerceroPK(idCentro, idAlmacen, idTercero, tipo);
    }

    public VerificarUsuarioTerceroPK getVerificarUsuarioTerceroPK() {
        return verificarUsuarioTerceroPK;
    }

    public void setVerificarUsuarioTerceroPK(VerificarUsuarioTerceroPK verificarUsuarioTerceroPK) {
        this.verificarUsuarioTerceroPK = verificarUsuarioTerceroPK;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    // Adds the embedded key's hashCode to 0, so the result is exactly that key's hash, or 0 when
    // the key is null.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (verificarUsuarioTerceroPK != null ? verificarUsuarioTerceroPK.hashCode() : 0);
        return hash;
    }

    // Equal exactly when the embedded keys are equal by VerificarUsuarioTerceroPK.equals.
    // idUsuario and fecha play no part in the comparison.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof VerificarUsuarioTercero)) {
            return false;
        }
        VerificarUsuarioTercero other = (VerificarUsuarioTercero) object;
        if ((this.verificarUsuarioTerceroPK == null && other.verificarUsuarioTerceroPK != null) || (this.verificarUsuarioTerceroPK != null && !this.verificarUsuarioTerceroPK.equals(other.verificarUsuarioTerceroPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.VerificarUsuarioTercero[ verificarUsuarioTerceroPK=" + verificarUsuarioTerceroPK + " ]";
    }
    
}

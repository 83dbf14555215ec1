/*
 * Maps the UsuarioDispositivoAsignado table as a JPA entity keyed by user id, holding a
 * dispositivo string, an optional timestamp and three relations: the owning Usuario, an optional
 * usuarioBloqueo and the Dispositivo found by its identificador. Two columns each back both a
 * plain field and a read-only relation, so writes go through the plain fields while those
 * relations are only read. A transient flag sits alongside and is never stored.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "UsuarioDispositivoAsignado")
@NamedQueries({
    @NamedQuery(name = "UsuarioDispositivoAsignado.findAll", query = "SELECT u FROM UsuarioDispositivoAsignado u")})
public class UsuarioDispositivoAsignado implements Serializable {
    private static final long serialVersionUID = 1L;
    // Set through the one-argument constructor or by the provider; the class has no setter for it,
    // and equals and hashCode rely on it.
    @Id
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private Integer idUsuario;
    // This string is what gets written to the dispositivo column; setIdDispositivo does not change
    // the column because that relation is mapped with insertable and updatable false.
    @Basic(optional = false)
    @Column(name = "dispositivo")
    private String dispositivo;
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private Usuario usuario;
    // Unlike the other two relations this one is writable and, being a plain ManyToOne, may be
    // null, leaving idUsuarioBloqueo empty.
    @JoinColumn(name = "idUsuarioBloqueo", referencedColumnName = "idUsuario")
    @ManyToOne
    private Usuario usuarioBloqueo;
    @JoinColumn(name = "dispositivo", referencedColumnName = "identificador", insertable = false, updatable = false)
    @ManyToOne
    private Dispositivo idDispositivo;
    // Not a column: set from the lock lookup in the queries.
    @Transient
    private boolean bloqueado;

    public UsuarioDispositivoAsignado() {
    }

    public UsuarioDispositivoAsignado(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getDispositivo() {
        return dispositivo;
    }

    public void setDispositivo(String dispositivo) {
        this.dispositivo = dispositivo;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Usuario getUsuarioBloqueo() {
        return usuarioBloqueo;
    }

    public void setUsuarioBloqueo(Usuario usuarioBloqueo) {
        this.usuarioBloqueo = usuarioBloqueo;
    }

    public Dispositivo getIdDispositivo() {
        return idDispositivo;
    }

    public void setIdDispositivo(Dispositivo idDispositivo) {
        this.idDispositivo = idDispositivo;
    }

    // Returns false unless setBloqueado was called on this instance, since the field starts false
    // and is never loaded from the table.
    public boolean isBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(boolean bloqueado) {
        this.bloqueado = bloqueado;
    }

    @Override
    public int hashCode() {
        return idUsuario != null ? idUsuario.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof UsuarioDispositivoAsignado)) {
            return false;
        }
        UsuarioDispositivoAsignado other = (UsuarioDispositivoAsignado) object;
        return this.idUsuario == null ? other.idUsuario == null : this.idUsuario.equals(other.idUsuario);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.UsuarioDispositivoAsignado[ idUsuario=" + idUsuario + " ]";
    }

}

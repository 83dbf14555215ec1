/*
 * JPA entity for the UsuarioPermisos table: one user's value for one permission field. The row is
 * keyed by the embedded UsuarioPermisosPK, which the (int, String) constructor builds from the
 * user id and campo. The link to Usuario reuses the idUsuario column read-only, so the key, not
 * the usuario field, decides which column value is written. Usuario.usuarioPermisosList is the
 * inverse side, and equals and hashCode use only the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "UsuarioPermisos")
@NamedQueries({
    @NamedQuery(name = "UsuarioPermisos.findAll", query = "SELECT u FROM UsuarioPermisos u")})
public class UsuarioPermisos implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	// Composite key object; the idUsuario column is written from it, which is why the usuario link
	// below is not insertable.
	@EmbeddedId
    protected UsuarioPermisosPK usuarioPermisosPK;
    // Non-optional short column; a primitive, so it stores 0 when never set.
    @Basic(optional = false)
    @Column(name = "validar")
    private short validar;
    @Column(name = "valor")
    private String valor;
    // Large text value kept next to the shorter 'valor' column.
    @Lob
    @Column(name = "mvalor")
    private String mvalor;
    // insertable and updatable are false: the link only reads the idUsuario column. Pointing it at
    // another Usuario does not change the stored user; the key must change instead, and both
    // should name the same user.
    @JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Usuario usuario;

    public UsuarioPermisos() {
    }

    public UsuarioPermisos(UsuarioPermisosPK usuarioPermisosPK) {
        this.usuarioPermisosPK = usuarioPermisosPK;
    }

    public UsuarioPermisos(UsuarioPermisosPK usuarioPermisosPK, short validar) {
        this.usuarioPermisosPK = usuarioPermisosPK;
        this.validar = validar;
    }

    // Builds the key from raw values and leaves usuario null; the link is filled when the entity
    // is read back from the database.
    public UsuarioPermisos(int idUsuario, String campo) {
        this.usuarioPermisosPK = new UsuarioPermisosPK(idUsuario, campo);
    }

    public UsuarioPermisosPK getUsuarioPermisosPK() {
        return usuarioPermisosPK;
    }

    public void setUsuarioPermisosPK(UsuarioPermisosPK usuarioPermisosPK) {
        this.usuarioPermisosPK = usuarioPermisosPK;
    }

    public short getValidar() {
        return validar;
    }

    public void setValidar(short validar) {
        this.validar = validar;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getMvalor() {
        return mvalor;
    }

    public void setMvalor(String mvalor) {
        this.mvalor = mvalor;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to UsuarioPermisosPK.hashCode, and a null key gives 0.
        hash += (usuarioPermisosPK != null ? usuarioPermisosPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof UsuarioPermisos)) {
            return false;
        }
        UsuarioPermisos other = (UsuarioPermisos) object;
        // Two rows are equal when their keys are equal under UsuarioPermisosPK.equals; two null
        // keys also count as equal.
        if ((this.usuarioPermisosPK == null && other.usuarioPermisosPK != null) || (this.usuarioPermisosPK != null && !this.usuarioPermisosPK.equals(other.usuarioPermisosPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.UsuarioPermisos[ usuarioPermisosPK=" + usuarioPermisosPK + " ]";
    }
    
}

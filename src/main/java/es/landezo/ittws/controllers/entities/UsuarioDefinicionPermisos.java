/*
 * JPA entity for the UsuarioDefinicionPermisos table: one row defines each permission field, keyed
 * by its name (campo), with a type code, a default value, a supervisor value, a description and a
 * group flag. The key is a natural String that the application assigns; it is not generated. Rows
 * in UsuarioPermisos share the same campo value as part of their composite key. The fields
 * validar, valor and mvalor mirror the per-user values held there, and equals and hashCode use
 * campo alone.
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
@Table(name = "UsuarioDefinicionPermisos")
@NamedQueries({
    @NamedQuery(name = "UsuarioDefinicionPermisos.findAll", query = "SELECT u FROM UsuarioDefinicionPermisos u")})
public class UsuarioDefinicionPermisos implements Serializable {
	
	private static final long serialVersionUID = 1L;
    // No @GeneratedValue, so campo must be set (for example through a constructor) before the
    // entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "campo")
    private String campo;
    @Basic(optional = false)
    @Column(name = "tipo_campo")
    private short tipoCampo;
    @Basic(optional = false)
    @Column(name = "valor_por_defecto")
    private String valorPorDefecto;
    // Large text column (@Lob) that is also non-optional.
    @Basic(optional = false)
    @Lob
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "valor_supervisor")
    private String valorSupervisor;
    // Group flag stored as a short code rather than a boolean.
    @Basic(optional = false)
    @Column(name = "permitido_grupo")
    private short permitidoGrupo;
    
    // These three fields have no mapping annotations. Because @Id sits on a field, JPA uses field
    // access and, by default, treats them as persistent columns named after the fields.
    private boolean validar;
    private String valor;
    private String mvalor;

    public UsuarioDefinicionPermisos() {
    }

    public UsuarioDefinicionPermisos(String campo) {
        this.campo = campo;
    }

    // Fills every annotated column; validar, valor and mvalor keep their defaults (false, null,
    // null).
    public UsuarioDefinicionPermisos(String campo, short tipoCampo, String valorPorDefecto, String descripcion, String valorSupervisor, short permitidoGrupo) {
        this.campo = campo;
        this.tipoCampo = tipoCampo;
        this.valorPorDefecto = valorPorDefecto;
        this.descripcion = descripcion;
        this.valorSupervisor = valorSupervisor;
        this.permitidoGrupo = permitidoGrupo;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public short getTipoCampo() {
        return tipoCampo;
    }

    public void setTipoCampo(short tipoCampo) {
        this.tipoCampo = tipoCampo;
    }

    public String getValorPorDefecto() {
        return valorPorDefecto;
    }

    public void setValorPorDefecto(String valorPorDefecto) {
        this.valorPorDefecto = valorPorDefecto;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getValorSupervisor() {
        return valorSupervisor;
    }

    public void setValorSupervisor(String valorSupervisor) {
        this.valorSupervisor = valorSupervisor;
    }

    public short getPermitidoGrupo() {
        return permitidoGrupo;
    }

    public void setPermitidoGrupo(short permitidoGrupo) {
        this.permitidoGrupo = permitidoGrupo;
    }

    // The hash is campo's String hash, or 0 when campo is null, which stays consistent with equals
    // below.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (campo != null ? campo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof UsuarioDefinicionPermisos)) {
            return false;
        }
        UsuarioDefinicionPermisos other = (UsuarioDefinicionPermisos) object;
        // Uses case-sensitive String.equals on campo: "A" and "a" are different definitions, while
        // two null keys count as equal.
        if ((this.campo == null && other.campo != null) || (this.campo != null && !this.campo.equals(other.campo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.UsuarioDefinicionPermisos[ campo=" + campo + " ]";
    }

	public boolean getValidar() {
		return validar;
	}

	public void setValidar(boolean validar) {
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
    
}

/*
 * Maps table GrupoUsuario to a JPA entity made mostly of required numeric flag and setting
 * columns, plus a required description and a list of Usuario rows that point back to the group.
 * The key is not generated, so callers assign idGrupoUsuario before persisting. The list is the
 * inverse side of a one-to-many owned by the idGrupoUsuario field of Usuario, so the link is
 * stored through each Usuario and not through this list. Equality and hashing use only the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "GrupoUsuario")
@NamedQueries({
    // Only a find-all named query is declared for this entity.
    @NamedQuery(name = "GrupoUsuario.findAll", query = "SELECT g FROM GrupoUsuario g")})
public class GrupoUsuario implements Serializable {
    // Primitive short fields such as this one default to 0 in a new Java instance, and
    // optional=false marks the column as required.
    @Basic(optional = false)
    @Column(name = "responsable")
    private short responsable;
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue here: the key comes from the caller, through a constructor or
    // setIdGrupoUsuario, and must be set before the entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idGrupoUsuario")
    private Integer idGrupoUsuario;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "rol")
    private short rol;
    @Basic(optional = false)
    @Column(name = "consulta")
    private short consulta;
    // acceso and iniciarAplicacion are int columns while the other flags are short. Changing a
    // field's Java type changes the range its column values must fit; a short tops out at 32767.
    @Basic(optional = false)
    @Column(name = "acceso")
    private int acceso;
    @Basic(optional = false)
    @Column(name = "iniciarAplicacion")
    private int iniciarAplicacion;
    @Basic(optional = false)
    @Column(name = "saltarVerificacion")
    private short saltarVerificacion;
    @Basic(optional = false)
    @Column(name = "forzarCierre")
    private short forzarCierre;
    @Basic(optional = false)
    @Column(name = "permitidoCambioCentro")
    private short permitidoCambioCentro;
    @Basic(optional = false)
    @Column(name = "esTransportista")
    private short esTransportista;
    // This is the inverse side: mappedBy names the field on Usuario that holds the foreign key.
    // Adding a Usuario to this list without setting that Usuario's idGrupoUsuario is not written
    // to the database. On a freshly constructed instance the list is null until it is set or
    // loaded.
    @OneToMany(mappedBy = "idGrupoUsuario")
    private List<Usuario> usuarioList;
    @Basic(optional = false)
    @Column(name = "forzarFacturacion")
    private short forzarFacturacion;
    @Basic(optional = false)
    @Column(name = "controlCenter")
    private short controlCenter;

    public GrupoUsuario() {
    }

    public GrupoUsuario(Integer idGrupoUsuario) {
        this.idGrupoUsuario = idGrupoUsuario;
    }

    // Fills the key, the description and eight flag or setting values. responsable,
    // forzarFacturacion and controlCenter are not parameters and stay 0, and usuarioList stays
    // null, until their setters run.
    public GrupoUsuario(Integer idGrupoUsuario, String descripcion, short rol, short consulta, int acceso, int iniciarAplicacion, short saltarVerificacion, short forzarCierre, short permitidoCambioCentro, short esTransportista) {
        this.idGrupoUsuario = idGrupoUsuario;
        this.descripcion = descripcion;
        this.rol = rol;
        this.consulta = consulta;
        this.acceso = acceso;
        this.iniciarAplicacion = iniciarAplicacion;
        this.saltarVerificacion = saltarVerificacion;
        this.forzarCierre = forzarCierre;
        this.permitidoCambioCentro = permitidoCambioCentro;
        this.esTransportista = esTransportista;
    }

    public Integer getIdGrupoUsuario() {
        return idGrupoUsuario;
    }

    public void setIdGrupoUsuario(Integer idGrupoUsuario) {
        this.idGrupoUsuario = idGrupoUsuario;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getRol() {
        return rol;
    }

    public void setRol(short rol) {
        this.rol = rol;
    }

    public short getConsulta() {
        return consulta;
    }

    public void setConsulta(short consulta) {
        this.consulta = consulta;
    }

    public int getAcceso() {
        return acceso;
    }

    public void setAcceso(int acceso) {
        this.acceso = acceso;
    }

    public int getIniciarAplicacion() {
        return iniciarAplicacion;
    }

    public void setIniciarAplicacion(int iniciarAplicacion) {
        this.iniciarAplicacion = iniciarAplicacion;
    }

    public short getSaltarVerificacion() {
        return saltarVerificacion;
    }

    public void setSaltarVerificacion(short saltarVerificacion) {
        this.saltarVerificacion = saltarVerificacion;
    }

    public short getForzarCierre() {
        return forzarCierre;
    }

    public void setForzarCierre(short forzarCierre) {
        this.forzarCierre = forzarCierre;
    }

    public short getPermitidoCambioCentro() {
        return permitidoCambioCentro;
    }

    public void setPermitidoCambioCentro(short permitidoCambioCentro) {
        this.permitidoCambioCentro = permitidoCambioCentro;
    }

    public short getEsTransportista() {
        return esTransportista;
    }

    public void setEsTransportista(short esTransportista) {
        this.esTransportista = esTransportista;
    }

    public List<Usuario> getUsuarioList() {
        return usuarioList;
    }

    public void setUsuarioList(List<Usuario> usuarioList) {
        this.usuarioList = usuarioList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Key 12 hashes to 12; a null key hashes to 0.
        hash += (idGrupoUsuario != null ? idGrupoUsuario.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GrupoUsuario)) {
            return false;
        }
        GrupoUsuario other = (GrupoUsuario) object;
        // Fails only when one key is null and the other is not, or when both are set and differ.
        // Groups with equal keys match whatever their flags, description or user list hold.
        if ((this.idGrupoUsuario == null && other.idGrupoUsuario != null) || (this.idGrupoUsuario != null && !this.idGrupoUsuario.equals(other.idGrupoUsuario))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.GrupoUsuario[ idGrupoUsuario=" + idGrupoUsuario + " ]";
    }

    // These accessors and the two pairs after them cover the three columns the full constructor
    // leaves at 0.
    public short getForzarFacturacion() {
        return forzarFacturacion;
    }

    public void setForzarFacturacion(short forzarFacturacion) {
        this.forzarFacturacion = forzarFacturacion;
    }

    public short getControlCenter() {
        return controlCenter;
    }

    public void setControlCenter(short controlCenter) {
        this.controlCenter = controlCenter;
    }

    public short getResponsable() {
        return responsable;
    }

    public void setResponsable(short responsable) {
        this.responsable = responsable;
    }
    
}

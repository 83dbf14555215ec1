/*
 * Maps the Familia table to a JPA entity keyed by a caller-assigned string, holding a name,
 * creation and last-change audit data, and two columns, idTerceroDeposito and idFamiliaDeposito,
 * that refer to other records by value only. Three fields have no column: they are display names
 * that the loading code fills after a query. Equality and hashing use idFamilia alone, and because
 * this key is set before persisting and not generated, an instance's hash stays the same across
 * the insert.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "Familia")
@NamedQueries({
    @NamedQuery(name = "Familia.findAll", query = "SELECT f FROM Familia f")})
public class Familia implements Serializable {
    private static final long serialVersionUID = 1L;
    // A String key with no generator: the caller chooses idFamilia and must set it before
    // persisting, and key comparisons are case-sensitive because String.equals is used.
    @Id
    @Basic(optional = false)
    @Column(name = "idFamilia")
    private String idFamilia;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    // Declared as a Long rather than a primitive, so null stays null in the column, unlike
    // idUsuarioCreacion and idUsuarioUltModif, which default to 0.
    @Column(name = "idTerceroDeposito")
    private Long idTerceroDeposito;
    @Column(name = "idFamiliaDeposito")
    private String idFamiliaDeposito;

    // This and the two user-name fields are @Transient: JPA never saves or loads them, so they are
    // null after each query until the caller resolves them, though they are kept through Java
    // serialization.
    @Transient
    private String nombreTerceroDeposito;
    @Transient
    private String nombreUsuarioCreacion;
    @Transient
    private String nombreUsuarioModificacion;

    public Familia() {
    }

    public Familia(String idFamilia) {
        this.idFamilia = idFamilia;
    }

    public Familia(String idFamilia, String nombre) {
        this.idFamilia = idFamilia;
        this.nombre = nombre;
    }

    public String getIdFamilia() {
        return idFamilia;
    }

    public void setIdFamilia(String idFamilia) {
        this.idFamilia = idFamilia;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public Long getIdTerceroDeposito() {
        return idTerceroDeposito;
    }

    public void setIdTerceroDeposito(Long idTerceroDeposito) {
        this.idTerceroDeposito = idTerceroDeposito;
    }

    public String getIdFamiliaDeposito() {
        return idFamiliaDeposito;
    }

    public void setIdFamiliaDeposito(String idFamiliaDeposito) {
        this.idFamiliaDeposito = idFamiliaDeposito;
    }

    public void setNombreTerceroDeposito(String nombreTerceroDeposito) {
        this.nombreTerceroDeposito = nombreTerceroDeposito;
    }

    public String getNombreTerceroDeposito() {
        return nombreTerceroDeposito;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public String getNombreUsuarioModificacion() {
        return nombreUsuarioModificacion;
    }

    public void setNombreUsuarioModificacion(String nombreUsuarioModificacion) {
        this.nombreUsuarioModificacion = nombreUsuarioModificacion;
    }

    // Returns the key's hash directly, or 0 for a null key, so it stays equal for equal keys and
    // matches equals below.
    @Override
    public int hashCode() {
        return (idFamilia != null ? idFamilia.hashCode() : 0);
    }

    // Returns false for other types and for null; two families with null keys are equal, otherwise
    // the keys are compared exactly with String.equals, so "A1" and "a1" are different.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Familia)) {
            return false;
        }
        Familia other = (Familia) object;
        return this.idFamilia == null ? other.idFamilia == null : this.idFamilia.equals(other.idFamilia);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Familia[ idFamilia=" + idFamilia + " ]";
    }

}

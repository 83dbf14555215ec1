/*
 * JPA entity for the "BloqueoOrdenReposicion" table, keyed by idUsuario. Each row links one user
 * to an idOrdenReposicion, an idOrdenReposicionHueco and a fecha timestamp. The named query
 * BloqueoOrdenReposicion.findAll reads every row. Because idUsuario is the primary key, the table
 * can hold only one such row per user. equals and hashCode use idUsuario alone, so the order,
 * hueco and date never affect identity.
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

@Entity
@Table(name = "BloqueoOrdenReposicion")
@NamedQueries({
    @NamedQuery(name = "BloqueoOrdenReposicion.findAll", query = "SELECT b FROM BloqueoOrdenReposicion b")})
public class BloqueoOrdenReposicion implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key is the user id rather than the order id, so a second row for the same user would
    // clash with the first.
    @Id
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private Integer idUsuario;
    @Basic(optional = false)
    @Column(name = "idOrdenReposicion")
    private int idOrdenReposicion;
    @Basic(optional = false)
    @Column(name = "idOrdenReposicionHueco")
    private int idOrdenReposicionHueco;
    // TemporalType.TIMESTAMP stores both date and time of day, not just the calendar date.
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;

    public BloqueoOrdenReposicion() {
    }

    // Only the key is set; both order ids stay 0 and fecha stays null until set through the
    // setters.
    public BloqueoOrdenReposicion(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    // The Date is stored by reference, so later changes to the caller's Date object also change
    // this entity's fecha.
    public BloqueoOrdenReposicion(Integer idUsuario, int idOrdenReposicion, int idOrdenReposicionHueco, Date fecha) {
        this.idUsuario = idUsuario;
        this.idOrdenReposicion = idOrdenReposicion;
        this.idOrdenReposicionHueco = idOrdenReposicionHueco;
        this.fecha = fecha;
    }

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public int getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(int idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public int getIdOrdenReposicionHueco() {
        return idOrdenReposicionHueco;
    }

    public void setIdOrdenReposicionHueco(int idOrdenReposicionHueco) {
        this.idOrdenReposicionHueco = idOrdenReposicionHueco;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null idUsuario hashes to 0; otherwise the hash equals the user id itself, for example
        // 7 hashes to 7.
        hash += (idUsuario != null ? idUsuario.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof BloqueoOrdenReposicion)) {
            return false;
        }
        BloqueoOrdenReposicion other = (BloqueoOrdenReposicion) object;
        // Two instances that both have a null idUsuario compare as equal.
        if ((this.idUsuario == null && other.idUsuario != null) || (this.idUsuario != null && !this.idUsuario.equals(other.idUsuario))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.BloqueoOrdenReposicion[ idUsuario=" + idUsuario + " ]";
    }
    
}

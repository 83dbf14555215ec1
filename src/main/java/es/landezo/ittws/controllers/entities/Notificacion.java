/*
 * Maps a row of the Notificacion table: which kind of record was notified (tipo), that record's
 * key (id), when the notice went out and to which address. The key declares no generation
 * strategy, so the caller assigns idNotificacion before a new row is persisted. The fields marked
 * @Transient are never read from or written to the table; they start null on each instance and
 * hold only what code outside this class puts there after loading. Equality and hashing use
 * idNotificacion alone.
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
@Table(name = "Notificacion")
@NamedQueries({
    @NamedQuery(name = "Notificacion.findAll", query = "SELECT n FROM Notificacion n")})
public class Notificacion implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idNotificacion")
    private Long idNotificacion;
    // A primitive long, so an unset value reads as 0 rather than null; which table the number
    // refers to depends on tipo.
    @Column(name = "id")
    private long id;
    // Also primitive, so a new instance starts with tipo 0 until it is set.
    @Column(name = "tipo")
    private int tipo;
    // TIMESTAMP keeps both the date and the time of day of the notification.
    @Column(name = "notificado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date notificado;
    @Column(name = "emailTO")
    private String emailTo;

    // Filled from joins by the caller; "id" points to one of these depending on tipo.
    @Transient
    private String tipoDescripcion;
    @Transient
    private Tercero tercero;
    @Transient
    private Expedicion expedicion;
    @Transient
    private PedidoSalida pedidoSalida;
    @Transient
    private Admision admision;
    @Transient
    private PedidoEntrada pedidoEntrada;

    // The only constructor, left empty for the persistence provider; the key therefore has to be
    // set through setIdNotificacion.
    public Notificacion() {
    }

    public Long getIdNotificacion() {
        return idNotificacion;
    }

    public void setIdNotificacion(Long idNotificacion) {
        this.idNotificacion = idNotificacion;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public Date getNotificado() {
        return notificado;
    }

    public void setNotificado(Date notificado) {
        this.notificado = notificado;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    public String getTipoDescripcion() {
        return tipoDescripcion;
    }

    public void setTipoDescripcion(String tipoDescripcion) {
        this.tipoDescripcion = tipoDescripcion;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public Expedicion getExpedicion() {
        return expedicion;
    }

    public void setExpedicion(Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    public PedidoSalida getPedidoSalida() {
        return pedidoSalida;
    }

    public void setPedidoSalida(PedidoSalida pedidoSalida) {
        this.pedidoSalida = pedidoSalida;
    }

    public Admision getAdmision() {
        return admision;
    }

    public void setAdmision(Admision admision) {
        this.admision = admision;
    }

    public PedidoEntrada getPedidoEntrada() {
        return pedidoEntrada;
    }

    public void setPedidoEntrada(PedidoEntrada pedidoEntrada) {
        this.pedidoEntrada = pedidoEntrada;
    }

    @Override
    public int hashCode() {
        // Only the key takes part, so filling the transient holders or changing emailTo does not
        // move an instance already stored in a hash set.
        return (idNotificacion != null ? idNotificacion.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Notificacion)) {
            return false;
        }
        Notificacion other = (Notificacion) object;
        // Equal keys mean equal notifications even when tipo, id or emailTo differ; two instances
        // with null keys are also equal.
        return this.idNotificacion == null ? other.idNotificacion == null : this.idNotificacion.equals(other.idNotificacion);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Notificacion[ idNotificacion=" + idNotificacion + " ]";
    }

}

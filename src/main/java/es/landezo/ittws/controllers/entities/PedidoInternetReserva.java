/*
 * JPA entity for the PedidoInternetReserva table, identified by idPedidoSalida. It is linked
 * one-to-one to a PedidoSalida through that same column, to an Expedicion through the idExpedicion
 * column, and to a Hueco through eight columns. The plain idPedidoSalida field is what writes the
 * key column; the pedidoSalida association only reads it. equals and hashCode use idPedidoSalida
 * alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PedidoInternetReserva")
@NamedQueries({@NamedQuery(name = "PedidoInternetReserva.findAll", query = "SELECT p FROM PedidoInternetReserva p")})
public class PedidoInternetReserva implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private Integer idPedidoSalida;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // This join column repeats the @Id column, so it is marked read-only with insertable=false and
    // updatable=false. Otherwise the same column would have two writable mappings, which JPA
    // providers generally reject.
    @JoinColumn(name = "idPedidoSalida", referencedColumnName = "idPedidoSalida", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private PedidoSalida pedidoSalida;
    // This field holds the Expedicion entity itself, not a number. The idExpedicion column is
    // written from that entity's referenced idExpedicion value.
    @JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion")
    @OneToOne(optional = false)
    private Expedicion idExpedicion;
    // The Hueco is matched on all eight columns together, so every one of them has to agree with
    // the referenced Hueco. The local idSubHueco column points at idSubhueco on the target side.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro")
        , @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen")
        , @JoinColumn(name = "idZona", referencedColumnName = "idZona")
        , @JoinColumn(name = "idCalle", referencedColumnName = "idCalle")
        , @JoinColumn(name = "idSeccion", referencedColumnName = "idSeccion")
        , @JoinColumn(name = "idNivel", referencedColumnName = "idNivel")
        , @JoinColumn(name = "idHueco", referencedColumnName = "idHueco")
        , @JoinColumn(name = "idSubHueco", referencedColumnName = "idSubhueco")})
    @OneToOne(optional = false)
    private Hueco hueco;

    public PedidoInternetReserva() {
    }

    // Sets only the key. pedidoSalida, idExpedicion and hueco are declared non-optional but stay
    // null until their setters are called.
    public PedidoInternetReserva(Integer idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public Integer getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(Integer idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public PedidoSalida getPedidoSalida() {
        return pedidoSalida;
    }

    public void setPedidoSalida(PedidoSalida pedidoSalida) {
        this.pedidoSalida = pedidoSalida;
    }

    public Expedicion getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Expedicion idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public Hueco getHueco() {
        return hueco;
    }

    public void setHueco(Hueco hueco) {
        this.hueco = hueco;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hashes idPedidoSalida only, in line with equals; a null key gives 0.
        hash += (idPedidoSalida != null ? idPedidoSalida.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PedidoInternetReserva)) {
            return false;
        }
        PedidoInternetReserva other = (PedidoInternetReserva) object;
        // Compares idPedidoSalida alone, null-safely. Two instances with the same key are equal
        // whatever their associations or fechaCreacion hold.
        if ((this.idPedidoSalida == null && other.idPedidoSalida != null) || (this.idPedidoSalida != null && !this.idPedidoSalida.equals(other.idPedidoSalida))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PedidoInternetReserva[ idPedidoSalida=" + idPedidoSalida + " ]";
    }
    
}

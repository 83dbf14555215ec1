/*
 * Maps one row of the Reserva table as a JPA entity. The row holds reserved and assigned unit
 * quantities, audit data for creation and last change, and links to a CentroAlmacen and a
 * PedidoSalidaLinea. The persistence provider fills and writes the fields through the annotations,
 * so callers set the non-optional columns before persisting. Identity for equals and hashCode
 * comes from idReserva alone, which the database assigns on insert. The named query
 * Reserva.findAll loads every row with no filter.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "Reserva")
@NamedQueries({
        @NamedQuery(name = "Reserva.findAll", query = "SELECT r FROM Reserva r") })
public class Reserva implements Serializable {
    private static final long serialVersionUID = 1L;
    // The IDENTITY strategy leaves this null on a new instance until the insert generates it, so
    // code that reads the id must run after the entity has been persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idReserva")
    private Integer idReserva;
    // BigDecimal keeps fractional unit counts as exact decimals. Both quantity columns are
    // non-optional and start as null, so each must be set before the entity is written.
    @Basic(optional = false)
    @Column(name = "unidadesReservadas")
    private BigDecimal unidadesReservadas;
    @Basic(optional = false)
    @Column(name = "unidadesAsignadas")
    private BigDecimal unidadesAsignadas;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // This is a short column, not a boolean. Being primitive, it holds 0 on a new instance unless
    // a setter changes it.
    @Basic(optional = false)
    @Column(name = "conUbicaciones")
    private short conUbicaciones;
    // FechaReserva is the only scalar column here without @Basic(optional = false), so it may stay
    // null, and no constructor sets it.
    @Column(name = "FechaReserva")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaReserva;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    @Basic(optional = false)
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    // Two columns, idCentro and idAlmacen, key this reference and must match the composite key of
    // CentroAlmacen. As a plain @ManyToOne the link may be left null.
    @JoinColumns({
            @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
            @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen") })
    @ManyToOne
    private CentroAlmacen centroAlmacen;
    // optional = false makes this link required, so every Reserva must reference a
    // PedidoSalidaLinea identified by idPedidoSalida and idArticulo together.
    @JoinColumns({
            @JoinColumn(name = "idPedidoSalida", referencedColumnName = "idPedidoSalida"),
            @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo") })
    @ManyToOne(optional = false)
    private PedidoSalidaLinea pedidoSalidaLinea;

    // JPA uses this no-argument constructor when it builds instances from query results.
    public Reserva() {
    }

    public Reserva(Integer idReserva) {
        this.idReserva = idReserva;
    }

    // Sets every non-optional scalar column but leaves fechaReserva and both relations unset.
    // pedidoSalidaLinea still has to be assigned before persisting.
    public Reserva(Integer idReserva, BigDecimal unidadesReservadas, BigDecimal unidadesAsignadas, int idUsuarioCreacion, Date fechaCreacion, short conUbicaciones, int idUsuarioUltModif, Date fechaUltModif) {
        this.idReserva = idReserva;
        this.unidadesReservadas = unidadesReservadas;
        this.unidadesAsignadas = unidadesAsignadas;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaCreacion = fechaCreacion;
        this.conUbicaciones = conUbicaciones;
        this.idUsuarioUltModif = idUsuarioUltModif;
        this.fechaUltModif = fechaUltModif;
    }

    public Integer getIdReserva() {
        return idReserva;
    }

    public void setIdReserva(Integer idReserva) {
        this.idReserva = idReserva;
    }

    public BigDecimal getUnidadesReservadas() {
        return unidadesReservadas;
    }

    public void setUnidadesReservadas(BigDecimal unidadesReservadas) {
        this.unidadesReservadas = unidadesReservadas;
    }

    public BigDecimal getUnidadesAsignadas() {
        return unidadesAsignadas;
    }

    public void setUnidadesAsignadas(BigDecimal unidadesAsignadas) {
        this.unidadesAsignadas = unidadesAsignadas;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public short getConUbicaciones() {
        return conUbicaciones;
    }

    public void setConUbicaciones(short conUbicaciones) {
        this.conUbicaciones = conUbicaciones;
    }

    public Date getFechaReserva() {
        return fechaReserva;
    }

    public void setFechaReserva(Date fechaReserva) {
        this.fechaReserva = fechaReserva;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    public PedidoSalidaLinea getPedidoSalidaLinea() {
        return pedidoSalidaLinea;
    }

    public void setPedidoSalidaLinea(PedidoSalidaLinea pedidoSalidaLinea) {
        this.pedidoSalidaLinea = pedidoSalidaLinea;
    }

    // The hash comes only from idReserva and is 0 while the id is null, which keeps it in line
    // with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idReserva != null ? idReserva.hashCode() : 0);
        return hash;
    }

    // Compares only idReserva, so two instances with id 5 are equal even when their quantities
    // differ. Any argument that is not a Reserva, null included, yields false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Reserva)) {
            return false;
        }
        Reserva other = (Reserva) object;
        if ((this.idReserva == null && other.idReserva != null) || (this.idReserva != null && !this.idReserva.equals(other.idReserva))) {
            return false;
        }
        return true;
    }

    // Prints the qualified class name and the id only, and traverses neither relation.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Reserva[ idReserva=" + idReserva + " ]";
    }
    
}

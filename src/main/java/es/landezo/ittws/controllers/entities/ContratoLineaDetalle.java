/*
 * Maps a ContratoLineaDetalle row, keyed by contract, article, sscc and lote in
 * ContratoLineaDetallePK. As in ContratoLinea, the contract id inside the key doubles as a
 * read-only join to Contrato, and equality and hashing read only the key. Two optional columns
 * hold an output order id and an output timestamp. getFechaCaducidadFormateada renders the expiry
 * date as dd/MM/yyyy text and returns an empty string when there is no date.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

import org.jetbrains.annotations.NotNull;

@Entity
@Table(name = "ContratoLineaDetalle")
@XmlRootElement
@NamedQueries({
        // The key-part queries navigate through contratoLineaDetallePK. findByFechaCaducidad
        // compares against a column mapped with TemporalType.DATE, while findByCantidad and
        // findByPeso use plain equality on the numeric columns.
        @NamedQuery(name = "ContratoLineaDetalle.findAll", query = "SELECT c FROM ContratoLineaDetalle c"),
        @NamedQuery(name = "ContratoLineaDetalle.findByIdContrato", query = "SELECT c FROM ContratoLineaDetalle c WHERE c.contratoLineaDetallePK.idContrato = :idContrato"),
        @NamedQuery(name = "ContratoLineaDetalle.findByIdArticulo", query = "SELECT c FROM ContratoLineaDetalle c WHERE c.contratoLineaDetallePK.idArticulo = :idArticulo"),
        @NamedQuery(name = "ContratoLineaDetalle.findBySscc", query = "SELECT c FROM ContratoLineaDetalle c WHERE c.contratoLineaDetallePK.sscc = :sscc"),
        @NamedQuery(name = "ContratoLineaDetalle.findByLote", query = "SELECT c FROM ContratoLineaDetalle c WHERE c.contratoLineaDetallePK.lote = :lote"),
        @NamedQuery(name = "ContratoLineaDetalle.findByFechaCaducidad", query = "SELECT c FROM ContratoLineaDetalle c WHERE c.fechaCaducidad = :fechaCaducidad"),
        @NamedQuery(name = "ContratoLineaDetalle.findByCantidad", query = "SELECT c FROM ContratoLineaDetalle c WHERE c.cantidad = :cantidad"),
        @NamedQuery(name = "ContratoLineaDetalle.findByPeso", query = "SELECT c FROM ContratoLineaDetalle c WHERE c.peso = :peso") })
public class ContratoLineaDetalle implements Serializable {

    // Integer rather than int, so a null column value can be held; an int field could not
    // represent it.
    @Column(name = "idPedidoSalida")
    private Integer idPedidoSalida;
    // TIMESTAMP keeps both date and time, unlike fechaCaducidad, which is mapped as DATE.
    @Column(name = "fechaSalida")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaSalida;
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ContratoLineaDetallePK contratoLineaDetallePK;
    // TemporalType.DATE persists only the calendar date, so any time-of-day part is dropped on
    // write.
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.DATE)
    private Date fechaCaducidad;
    // Non-optional for JPA. The key-only constructors leave cantidad and peso null, so both must
    // be set before persisting.
    @Basic(optional = false)
    @Column(name = "cantidad")
    @NotNull
    private BigDecimal cantidad;
    @Basic(optional = false)
    @Column(name = "peso")
    @NotNull
    private BigDecimal peso;
    // Read-only join: the idContrato column is written through the embedded key, so setContrato
    // alone does not change which contract the row belongs to.
    @JoinColumn(name = "idContrato", referencedColumnName = "idContrato", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Contrato contrato;
    // Has no mapping annotations, so JPA's default field mapping applies to it.
    private boolean seleccionado;

    public ContratoLineaDetalle() {
    }

    public ContratoLineaDetalle(ContratoLineaDetallePK contratoLineaDetallePK) {
        this.contratoLineaDetallePK = contratoLineaDetallePK;
    }

    public ContratoLineaDetalle(ContratoLineaDetallePK contratoLineaDetallePK, BigDecimal cantidad, BigDecimal peso) {
        this.contratoLineaDetallePK = contratoLineaDetallePK;
        this.cantidad = cantidad;
        this.peso = peso;
    }

    // Builds the four-part key. Quantity, weight, dates and order id stay unset.
    public ContratoLineaDetalle(int idContrato, String idArticulo, String sscc, String lote) {
        this.contratoLineaDetallePK = new ContratoLineaDetallePK(idContrato, idArticulo, sscc, lote);
    }

    public ContratoLineaDetallePK getContratoLineaDetallePK() {
        return contratoLineaDetallePK;
    }

    public void setContratoLineaDetallePK(ContratoLineaDetallePK contratoLineaDetallePK) {
        this.contratoLineaDetallePK = contratoLineaDetallePK;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public Contrato getContrato() {
        return contrato;
    }

    public void setContrato(Contrato contrato) {
        this.contrato = contrato;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, which is consistent with equals treating two null keys as equal.
        hash += (contratoLineaDetallePK != null ? contratoLineaDetallePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ContratoLineaDetalle)) {
            return false;
        }
        ContratoLineaDetalle other = (ContratoLineaDetalle) object;
        // Returns false when only this key is null or when the keys differ. A null argument is
        // already rejected by instanceof.
        if ((this.contratoLineaDetallePK == null && other.contratoLineaDetallePK != null)
                || (this.contratoLineaDetallePK != null && !this.contratoLineaDetallePK.equals(other.contratoLineaDetallePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittstocksservicios.bd.ContratoLineaDetalle[ contratoLineaDetallePK=" + contratoLineaDetallePK + " ]";
    }

    public boolean isSeleccionado() {
        return seleccionado;
    }

    public void setSeleccionado(boolean seleccionado) {
        this.seleccionado = seleccionado;
    }

    public Integer getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(Integer idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public Date getFechaSalida() {
        return fechaSalida;
    }

    public void setFechaSalida(Date fechaSalida) {
        this.fechaSalida = fechaSalida;
    }

    public String getFechaCaducidadFormateada() {
        if (fechaCaducidad != null){
            // Timestamp is a subclass of Date, so SimpleDateFormat formats it like any Date, using
            // the same instant in milliseconds.
            Timestamp sq = new Timestamp(fechaCaducidad.getTime());
            // A new formatter is created on each call because SimpleDateFormat is not thread-safe
            // to share. It uses the JVM default time zone, pads day and month to two digits and
            // prints a four-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            return sdf.format(sq);
        }else{
            // A null expiry date yields an empty string rather than null, so callers can
            // concatenate or print the result without a null check.
            return "";
        }
    }
}

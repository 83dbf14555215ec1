/*
 * JPA entity for the PedidoInternetLectura table. Each row holds idUsuario, idArticulo,
 * idPedidoSalida, a read timestamp, a quantity, masivo, idCentro and idAlmacen. Only idUsuario is
 * annotated @Id, so the persistence context identifies instances by that single column. equals and
 * hashCode also compare only that column, so two objects with the same idUsuario but a different
 * article or quantity count as the same entity. The named query findAll returns every row of the
 * table.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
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
@Table(name = "PedidoInternetLectura")
@NamedQueries({@NamedQuery(name = "PedidoInternetLectura.findAll", query = "SELECT p FROM PedidoInternetLectura p")})
public class PedidoInternetLectura implements Serializable {
    private static final long serialVersionUID = 1L;
    // This is the only identity column: find, merge and the persistence context's identity map all
    // work from this value alone.
    @Id
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private Integer idUsuario;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private int idPedidoSalida;
    // TIMESTAMP keeps both the date and the time of day when the java.util.Date is mapped to the
    // column.
    @Basic(optional = false)
    @Column(name = "fecha_lectura")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaLectura;
    // BigDecimal carries the column's exact decimal value, so quantities are not rounded the way
    // floating-point values would be.
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    // masivo is mapped as a short rather than a boolean, so whatever numeric value the column
    // holds is passed through unchanged.
    @Basic(optional = false)
    @Column(name = "masivo")
    private short masivo;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;

    // JPA uses this constructor to create instances when it loads rows.
    public PedidoInternetLectura() {
    }

    // Sets only the key. The other columns, all declared non-optional, stay null or zero until the
    // setters fill them.
    public PedidoInternetLectura(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public PedidoInternetLectura(Integer idUsuario, String idArticulo, int idPedidoSalida, Date fechaLectura, BigDecimal cantidad, short masivo, int idCentro, int idAlmacen) {
        this.idUsuario = idUsuario;
        this.idArticulo = idArticulo;
        this.idPedidoSalida = idPedidoSalida;
        this.fechaLectura = fechaLectura;
        this.cantidad = cantidad;
        this.masivo = masivo;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
    }

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public Date getFechaLectura() {
        return fechaLectura;
    }

    public void setFechaLectura(Date fechaLectura) {
        this.fechaLectura = fechaLectura;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public short getMasivo() {
        return masivo;
    }

    public void setMasivo(short masivo) {
        this.masivo = masivo;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    @Override
    public int hashCode() {
        // The hash comes only from idUsuario, matching equals; a null key hashes to 0.
        int hash = 0;
        hash += (idUsuario != null ? idUsuario.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PedidoInternetLectura)) {
            return false;
        }
        PedidoInternetLectura other = (PedidoInternetLectura) object;
        // Compares idUsuario alone, null-safely. Two new instances whose key is still null
        // therefore compare equal.
        if ((this.idUsuario == null && other.idUsuario != null) || (this.idUsuario != null && !this.idUsuario.equals(other.idUsuario))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, not the other fields.
        return "es.landezo.ittws.controllers.entities.PedidoInternetLectura[ idUsuario=" + idUsuario + " ]";
    }
    
}

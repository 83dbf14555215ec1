/*
 * JPA entity for PedidoSalidaRutaOperario rows, each tied to one PedidoSalidaRuta, one Articulo
 * and one Hueco through an eleven-column embedded key. The key columns double as the join columns
 * of those three many-to-one relations, which are mapped read-only. As a result, the key alone
 * decides what is written, and the relation fields only reflect it once loaded or set. Besides the
 * key, the entity holds two required BigDecimal quantities and a required short reserva. Equality
 * and hashing use only the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "PedidoSalidaRutaOperario")
@NamedQueries({
    // Returns every row with no filter or ordering.
    @NamedQuery(name = "PedidoSalidaRutaOperario.findAll", query = "SELECT p FROM PedidoSalidaRutaOperario p")})
public class PedidoSalidaRutaOperario implements Serializable {
    private static final long serialVersionUID = 1L;
    // Holds the route ids, the article id and eight location values. Every relation below reads
    // its columns from these fields.
    @EmbeddedId
    protected PedidoSalidaRutaOperarioPK pedidoSalidaRutaOperarioPK;
    // unidad1 and recogido1 map to non-optional columns. With the no-argument or key-only
    // constructors they stay null and must be set before persisting.
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "recogido1")
    private BigDecimal recogido1;
    // As a primitive short, reserva is 0 unless it is set, so it never persists as null.
    @Basic(optional = false)
    @Column(name = "reserva")
    private short reserva;
    // The two-column join matches PedidoSalidaRutaPK and is the side the route's mappedBy list
    // refers to. Since it is neither insertable nor updatable, the link is written through
    // idPedidoSalida and idUsuario in the key.
    @JoinColumns({
        @JoinColumn(name = "idPedidoSalida", referencedColumnName = "idPedidoSalida", insertable = false, updatable = false),
        @JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private PedidoSalidaRuta pedidoSalidaRuta;
    // Linked through idArticulo in the key; setting articulo does not change that column.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // The eight location columns come from the key, so a row points to the Hueco whose key matches
    // those values, whatever object is assigned here.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
        @JoinColumn(name = "idZona", referencedColumnName = "idZona", insertable = false, updatable = false),
        @JoinColumn(name = "idCalle", referencedColumnName = "idCalle", insertable = false, updatable = false),
        @JoinColumn(name = "idSeccion", referencedColumnName = "idSeccion", insertable = false, updatable = false),
        @JoinColumn(name = "idNivel", referencedColumnName = "idNivel", insertable = false, updatable = false),
        @JoinColumn(name = "idHueco", referencedColumnName = "idHueco", insertable = false, updatable = false),
        @JoinColumn(name = "idSubHueco", referencedColumnName = "idSubhueco", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private Hueco hueco;

    public PedidoSalidaRutaOperario() {
    }

    public PedidoSalidaRutaOperario(PedidoSalidaRutaOperarioPK pedidoSalidaRutaOperarioPK) {
        this.pedidoSalidaRutaOperarioPK = pedidoSalidaRutaOperarioPK;
    }

    // Supplies the key together with every non-optional non-key column.
    public PedidoSalidaRutaOperario(PedidoSalidaRutaOperarioPK pedidoSalidaRutaOperarioPK, BigDecimal unidad1, BigDecimal recogido1, short reserva) {
        this.pedidoSalidaRutaOperarioPK = pedidoSalidaRutaOperarioPK;
        this.unidad1 = unidad1;
        this.recogido1 = recogido1;
        this.reserva = reserva;
    }

    // Forwards the eleven values positionally to the key's constructor, in the same order. The
    // quantities stay null and the relations stay unset.
    public PedidoSalidaRutaOperario(int idPedidoSalida, int idUsuario, String idArticulo, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco) {
        this.pedidoSalidaRutaOperarioPK = new PedidoSalidaRutaOperarioPK(idPedidoSalida, idUsuario, idArticulo, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco);
    }

    public PedidoSalidaRutaOperarioPK getPedidoSalidaRutaOperarioPK() {
        return pedidoSalidaRutaOperarioPK;
    }

    public void setPedidoSalidaRutaOperarioPK(PedidoSalidaRutaOperarioPK pedidoSalidaRutaOperarioPK) {
        this.pedidoSalidaRutaOperarioPK = pedidoSalidaRutaOperarioPK;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getRecogido1() {
        return recogido1;
    }

    public void setRecogido1(BigDecimal recogido1) {
        this.recogido1 = recogido1;
    }

    public short getReserva() {
        return reserva;
    }

    public void setReserva(short reserva) {
        this.reserva = reserva;
    }

    public PedidoSalidaRuta getPedidoSalidaRuta() {
        return pedidoSalidaRuta;
    }

    public void setPedidoSalidaRuta(PedidoSalidaRuta pedidoSalidaRuta) {
        this.pedidoSalidaRuta = pedidoSalidaRuta;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Hueco getHueco() {
        return hueco;
    }

    public void setHueco(Hueco hueco) {
        this.hueco = hueco;
    }

    @Override
    public int hashCode() {
        // Delegates to the key's hash, or returns 0 when there is no key.
        int hash = 0;
        hash += (pedidoSalidaRutaOperarioPK != null ? pedidoSalidaRutaOperarioPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoSalidaRutaOperario)) {
            return false;
        }
        PedidoSalidaRutaOperario other = (PedidoSalidaRutaOperario) object;
        // Only the key decides equality. Two rows for the same route, article and location compare
        // equal even if their quantities differ.
        if ((this.pedidoSalidaRutaOperarioPK == null && other.pedidoSalidaRutaOperarioPK != null) || (this.pedidoSalidaRutaOperarioPK != null && !this.pedidoSalidaRutaOperarioPK.equals(other.pedidoSalidaRutaOperarioPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PedidoSalidaRutaOperario[ pedidoSalidaRutaOperarioPK=" + pedidoSalidaRutaOperarioPK + " ]";
    }
    
}

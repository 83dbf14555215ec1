/*
 * Maps the MuellePlanificacionProveedor row that ties one MuellePlanificacion to one Tercero. The
 * row is keyed by an embedded two-part key and holds optional per-supplier package, pallet, weight
 * and volume figures. Through the MuellePlanificacionPedido join table, which is keyed by both
 * parts of that key, it owns a many-to-many list of PedidoEntrada. The two many-to-one links reuse
 * the key columns read-only, so the embedded key alone decides which planning and supplier are
 * stored.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "MuellePlanificacionProveedor")
@NamedQueries({
    @NamedQuery(name = "MuellePlanificacionProveedor.findAll", query = "SELECT m FROM MuellePlanificacionProveedor m")})
public class MuellePlanificacionProveedor implements Serializable {
    private static final long serialVersionUID = 1L;
    // Not generated, so both parts must be set, through a constructor or setter, before the entity
    // is persisted.
    @EmbeddedId
    protected MuellePlanificacionProveedorPK muellePlanificacionProveedorPK;
    @Column(name = "numeroBultos")
    private Integer numeroBultos;
    @Column(name = "numeroPalets")
    private Integer numeroPalets;
    @Column(name = "peso")
    private BigDecimal peso;
    @Column(name = "volumen")
    private BigDecimal volumen;
    // With no mappedBy this side owns the join table. Each linked order writes a row of idTercero
    // and idMuellePlanificacion, taken from this entity's key columns, plus idPedidoEntrada.
    @JoinTable(name = "MuellePlanificacionPedido", joinColumns = {
        @JoinColumn(name = "idTercero", referencedColumnName = "idTercero"),
        @JoinColumn(name = "idMuellePlanificacion", referencedColumnName = "idMuellePlanificacion")}, inverseJoinColumns = {
        @JoinColumn(name = "idPedidoEntrada", referencedColumnName = "idPedidoEntrada")})
    @ManyToMany
    private List<PedidoEntrada> pedidoEntradaList;
    // insertable and updatable are false because the key writes this column. Setting
    // muellePlanificacion alone changes nothing stored, so keep it matching the key's
    // idMuellePlanificacion.
    @JoinColumn(name = "idMuellePlanificacion", referencedColumnName = "idMuellePlanificacion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private MuellePlanificacion muellePlanificacion;
    // Read-only for the same reason; the stored idTercero comes from the key, so keep this object
    // and the key consistent.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Tercero tercero;
    // Having no annotation, JPA's default field mapping treats this as a persistent basic
    // attribute, stored in a column named numPedidos.
    private int numPedidos;

    public MuellePlanificacionProveedor() {
    }

    public MuellePlanificacionProveedor(MuellePlanificacionProveedorPK muellePlanificacionProveedorPK) {
        this.muellePlanificacionProveedorPK = muellePlanificacionProveedorPK;
    }

    // Builds the key from the planning id and supplier id; the int and long types match
    // MuellePlanificacionProveedorPK.
    public MuellePlanificacionProveedor(int idMuellePlanificacion, long idTercero) {
        this.muellePlanificacionProveedorPK = new MuellePlanificacionProveedorPK(idMuellePlanificacion, idTercero);
    }

    public MuellePlanificacionProveedorPK getMuellePlanificacionProveedorPK() {
        return muellePlanificacionProveedorPK;
    }

    public void setMuellePlanificacionProveedorPK(MuellePlanificacionProveedorPK muellePlanificacionProveedorPK) {
        this.muellePlanificacionProveedorPK = muellePlanificacionProveedorPK;
    }

    public Integer getNumeroBultos() {
        return numeroBultos;
    }

    public void setNumeroBultos(Integer numeroBultos) {
        this.numeroBultos = numeroBultos;
    }

    public Integer getNumeroPalets() {
        return numeroPalets;
    }

    public void setNumeroPalets(Integer numeroPalets) {
        this.numeroPalets = numeroPalets;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public List<PedidoEntrada> getPedidoEntradaList() {
        return pedidoEntradaList;
    }

    public void setPedidoEntradaList(List<PedidoEntrada> pedidoEntradaList) {
        this.pedidoEntradaList = pedidoEntradaList;
    }

    public MuellePlanificacion getMuellePlanificacion() {
        return muellePlanificacion;
    }

    public void setMuellePlanificacion(MuellePlanificacion muellePlanificacion) {
        this.muellePlanificacion = muellePlanificacion;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hashCode, and a null key gives 0.
        hash += (muellePlanificacionProveedorPK != null ? muellePlanificacionProveedorPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MuellePlanificacionProveedor)) {
            return false;
        }
        MuellePlanificacionProveedor other = (MuellePlanificacionProveedor) object;
        // Equality rests on the key's equals, which compares both numeric parts; two instances
        // with null keys compare equal.
        if ((this.muellePlanificacionProveedorPK == null && other.muellePlanificacionProveedorPK != null) || (this.muellePlanificacionProveedorPK != null && !this.muellePlanificacionProveedorPK.equals(other.muellePlanificacionProveedorPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MuellePlanificacionProveedor[ muellePlanificacionProveedorPK=" + muellePlanificacionProveedorPK + " ]";
    }

    public int getNumPedidos() {
        return numPedidos;
    }

    public void setNumPedidos(int numPedidos) {
        this.numPedidos = numPedidos;
    }
}

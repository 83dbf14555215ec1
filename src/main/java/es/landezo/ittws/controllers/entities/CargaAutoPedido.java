/*
 * Maps one row of the CargaAutoPedido table to a JPA entity keyed by idPedidoSalida, with every
 * other column marked non-optional. The mapping annotations sit on the fields, so the persistence
 * provider reads and writes the fields directly rather than going through the getters and setters.
 * The named query loads every row. equals, hashCode and toString all depend only on the key, so
 * two instances with the same idPedidoSalida act as the same object whatever their other values.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "CargaAutoPedido")
@NamedQueries({
    // The query has no filter and no ORDER BY, so callers get every row in whatever order the
    // database returns them.
    @NamedQuery(name = "CargaAutoPedido.findAll", query = "SELECT c FROM CargaAutoPedido c")})
public class CargaAutoPedido implements Serializable {
    private static final long serialVersionUID = 1L;
    // As a primitive int, this field holds 0 on a new instance until it is set, and that 0 is what
    // gets written if it is never assigned.
    @Basic(optional = false)
    @Column(name = "idRepartidor")
    private int idRepartidor;
    @Basic(optional = false)
    @Column(name = "repartidor")
    private int repartidor;
    // There is no @GeneratedValue here, so the application must set this key before persisting. It
    // is an Integer so that it can stay null on an instance that has no key yet.
    @Id
    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private Integer idPedidoSalida;
    @Basic(optional = false)
    @Column(name = "numLineas")
    private int numLineas;
    // Unlike the primitive columns, the BigDecimal and String columns start as null. The no-arg
    // and key-only constructors therefore leave them null despite optional = false.
    @Basic(optional = false)
    @Column(name = "pesoBruto")
    private BigDecimal pesoBruto;
    @Basic(optional = false)
    @Column(name = "pesoNeto")
    private BigDecimal pesoNeto;
    @Basic(optional = false)
    @Column(name = "dia")
    private short dia;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    // This column and paletPreparado are stored as short numbers, not as booleans like servir,
    // conObservaciones and nuevo.
    @Basic(optional = false)
    @Column(name = "posiblePaletPreparado")
    private short posiblePaletPreparado;
    @Basic(optional = false)
    @Column(name = "paletPreparado")
    private short paletPreparado;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private BigDecimal unidad3;
    @Basic(optional = false)
    @Column(name = "servir")
    private boolean servir;
    @Basic(optional = false)
    @Column(name = "conObservaciones")
    private boolean conObservaciones;
    @Basic(optional = false)
    @Column(name = "nuevo")
    private boolean nuevo;
    @Basic(optional = false)
    @Column(name = "idRuta")
    private int idRuta;
    @Basic(optional = false)
    @Column(name = "ordenRuta")
    private int ordenRuta;
    @Basic(optional = false)
    @Column(name = "ordenPp")
    private int ordenPp;
    @Basic(optional = false)
    @Column(name = "identificacionRuta")
    private String identificacionRuta;

    // JPA uses this no-argument constructor to create instances when it loads rows.
    public CargaAutoPedido() {
    }

    // Only the key is set here: the int and short fields stay 0, the booleans stay false, and the
    // BigDecimal and String fields stay null.
    public CargaAutoPedido(Integer idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    // Each argument is copied straight into its field with no checks, so any null BigDecimal or
    // String passed in is kept as null.
    public CargaAutoPedido(Integer idPedidoSalida, int idRepartidor, int repartidor, int numLineas, BigDecimal pesoBruto, BigDecimal pesoNeto, short dia, int orden, short posiblePaletPreparado, short paletPreparado, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, boolean servir, boolean conObservaciones, boolean nuevo, int idRuta, int ordenRuta, int ordenPp, String identificacionRuta) {
        this.idPedidoSalida = idPedidoSalida;
        this.idRepartidor = idRepartidor;
        this.repartidor = repartidor;
        this.numLineas = numLineas;
        this.pesoBruto = pesoBruto;
        this.pesoNeto = pesoNeto;
        this.dia = dia;
        this.orden = orden;
        this.posiblePaletPreparado = posiblePaletPreparado;
        this.paletPreparado = paletPreparado;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.servir = servir;
        this.conObservaciones = conObservaciones;
        this.nuevo = nuevo;
        this.idRuta = idRuta;
        this.ordenRuta = ordenRuta;
        this.ordenPp = ordenPp;
        this.identificacionRuta = identificacionRuta;
    }

    // Because access is by field, the provider does not call these accessors, and renaming them
    // does not change the column mapping.
    public int getIdRepartidor() {
        return idRepartidor;
    }

    public void setIdRepartidor(int idRepartidor) {
        this.idRepartidor = idRepartidor;
    }

    public int getRepartidor() {
        return repartidor;
    }

    public void setRepartidor(int repartidor) {
        this.repartidor = repartidor;
    }

    public Integer getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(Integer idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public int getNumLineas() {
        return numLineas;
    }

    public void setNumLineas(int numLineas) {
        this.numLineas = numLineas;
    }

    public BigDecimal getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public BigDecimal getPesoNeto() {
        return pesoNeto;
    }

    public void setPesoNeto(BigDecimal pesoNeto) {
        this.pesoNeto = pesoNeto;
    }

    public short getDia() {
        return dia;
    }

    public void setDia(short dia) {
        this.dia = dia;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public short getPosiblePaletPreparado() {
        return posiblePaletPreparado;
    }

    public void setPosiblePaletPreparado(short posiblePaletPreparado) {
        this.posiblePaletPreparado = posiblePaletPreparado;
    }

    public short getPaletPreparado() {
        return paletPreparado;
    }

    public void setPaletPreparado(short paletPreparado) {
        this.paletPreparado = paletPreparado;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(BigDecimal unidad2) {
        this.unidad2 = unidad2;
    }

    public BigDecimal getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(BigDecimal unidad3) {
        this.unidad3 = unidad3;
    }

    public boolean getServir() {
        return servir;
    }

    public void setServir(boolean servir) {
        this.servir = servir;
    }

    public boolean getConObservaciones() {
        return conObservaciones;
    }

    public void setConObservaciones(boolean conObservaciones) {
        this.conObservaciones = conObservaciones;
    }

    public boolean getNuevo() {
        return nuevo;
    }

    public void setNuevo(boolean nuevo) {
        this.nuevo = nuevo;
    }

    public int getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(int idRuta) {
        this.idRuta = idRuta;
    }

    public int getOrdenRuta() {
        return ordenRuta;
    }

    public void setOrdenRuta(int ordenRuta) {
        this.ordenRuta = ordenRuta;
    }

    public int getOrdenPp() {
        return ordenPp;
    }

    public void setOrdenPp(int ordenPp) {
        this.ordenPp = ordenPp;
    }

    public String getIdentificacionRuta() {
        return identificacionRuta;
    }

    public void setIdentificacionRuta(String identificacionRuta) {
        this.identificacionRuta = identificacionRuta;
    }

    @Override
    public int hashCode() {
        // The hash is the key's hash, or 0 when the key is null. For example, key 42 gives 42,
        // since Integer.hashCode returns the value itself. Changing the key with setIdPedidoSalida
        // while the object sits in a hash-based collection leaves it stored under the old hash.
        int hash = 0;
        hash += (idPedidoSalida != null ? idPedidoSalida.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is also false for null, so equals(null) returns false without a null check.
        if (!(object instanceof CargaAutoPedido)) {
            return false;
        }
        CargaAutoPedido other = (CargaAutoPedido) object;
        // Only the keys are compared. Keys 7 and 7 are equal even if pesoBruto differs, and two
        // instances whose keys are both null are also equal.
        if ((this.idPedidoSalida == null && other.idPedidoSalida != null) || (this.idPedidoSalida != null && !this.idPedidoSalida.equals(other.idPedidoSalida))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is shown, and it prints as null when it is unset.
        return "es.landezo.ittws.controllers.entities.CargaAutoPedido[ idPedidoSalida=" + idPedidoSalida + " ]";
    }
    
}

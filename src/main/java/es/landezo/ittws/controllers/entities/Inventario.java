/*
 * Maps one row of the Inventario table to a JPA entity. It holds idCentro, idAlmacen, the creating
 * user and time, descripcion, idInventarioTipoUbicacion, version, ciego and mvtoExterno columns.
 * It links to one required EstadoInventario and holds two child collections, InventarioDetalle and
 * InventarioLinea, and every JPA operation on this entity cascades to them. The database generates
 * the id, and equals and hashCode use it alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "Inventario")
@NamedQueries({
    @NamedQuery(name = "Inventario.findAll", query = "SELECT i FROM Inventario i") })
public class Inventario implements Serializable {

    // mvtoExterno is required by the mapping but left out of every constructor, so it stays 0
    // until setMvtoExterno is called.
    @Basic(optional = false)
    @Column(name = "mvtoExterno")
    private short mvtoExterno;
    private static final long serialVersionUID = 1L;

    // With IDENTITY the database assigns the id on insert. Before that the id is null, so hashCode
    // returns 0 and equals matches only other instances with a null id.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idInventario")
    private Integer idInventario;

    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;

    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;

    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;

    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;

    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    @Basic(optional = false)
    @Column(name = "idInventarioTipoUbicacion")
    private int idInventarioTipoUbicacion;

    // This is a plain short column without @Version, so the persistence provider neither checks
    // nor increments it. Its range is -32768 to 32767, and any increase has to be made by the
    // caller.
    @Basic(optional = false)
    @Column(name = "version")
    private short version;

    // Integer rather than int, and not marked non-optional, so this field and
    // fechaEstadoModificado may be null, which is their value on every newly constructed instance.
    @Column(name = "idUsuarioEstadoModificado")
    private Integer idUsuarioEstadoModificado;

    @Column(name = "fechaEstadoModificado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEstadoModificado;

    // The column is named Ciego while the field is lower-case; the @Column name, not the field
    // name, is what SQL uses.
    @Basic(optional = false)
    @Column(name = "Ciego")
    private int ciego;

    // A required many-to-one link that no constructor sets, so it must be assigned with
    // setIdEstadoInventario before the row can be inserted.
    @JoinColumn(name = "idEstadoInventario", referencedColumnName = "idEstadoInventario")
    @ManyToOne(optional = false)
    private EstadoInventario idEstadoInventario;

    // The InventarioDetalle side owns this link through its inventario field, so the foreign key
    // is written from there. CascadeType.ALL carries persist, merge, remove, refresh and detach
    // from this entity to each detail in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "inventario")
    private List<InventarioDetalle> inventarioDetalleList;

    // Owned by a field named idInventario on the line entity, and it also cascades every
    // operation. Neither list is initialised here, so on a new instance both getters return null
    // until a list is set or the provider loads one.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idInventario")
    private List<InventarioLinea> inventarioLineaList;

    public Inventario() {
    }

    public Inventario(final Integer idInventario) {
        this.idInventario = idInventario;
    }

    // Sets every required scalar column except mvtoExterno and no relation, so the
    // EstadoInventario link and both lists stay null.
    public Inventario(final Integer idInventario, final int idCentro, final int idAlmacen, final int idUsuarioCreacion,
        final Date fechaCreacion, final String descripcion, final int idInventarioTipoUbicacion, final short version,
        final int ciego) {
        this.idInventario = idInventario;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaCreacion = fechaCreacion;
        this.descripcion = descripcion;
        this.idInventarioTipoUbicacion = idInventarioTipoUbicacion;
        this.version = version;
        this.ciego = ciego;
    }

    public Integer getIdInventario() {
        return idInventario;
    }

    public void setIdInventario(final Integer idInventario) {
        this.idInventario = idInventario;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(final int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(final int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(final int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(final Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(final String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdInventarioTipoUbicacion() {
        return idInventarioTipoUbicacion;
    }

    public void setIdInventarioTipoUbicacion(final int idInventarioTipoUbicacion) {
        this.idInventarioTipoUbicacion = idInventarioTipoUbicacion;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(final short version) {
        this.version = version;
    }

    public Integer getIdUsuarioEstadoModificado() {
        return idUsuarioEstadoModificado;
    }

    public void setIdUsuarioEstadoModificado(final Integer idUsuarioEstadoModificado) {
        this.idUsuarioEstadoModificado = idUsuarioEstadoModificado;
    }

    public Date getFechaEstadoModificado() {
        return fechaEstadoModificado;
    }

    public void setFechaEstadoModificado(final Date fechaEstadoModificado) {
        this.fechaEstadoModificado = fechaEstadoModificado;
    }

    public int getCiego() {
        return ciego;
    }

    public void setCiego(final int ciego) {
        this.ciego = ciego;
    }

    public EstadoInventario getIdEstadoInventario() {
        return idEstadoInventario;
    }

    public void setIdEstadoInventario(final EstadoInventario idEstadoInventario) {
        this.idEstadoInventario = idEstadoInventario;
    }

    public List<InventarioDetalle> getInventarioDetalleList() {
        return inventarioDetalleList;
    }

    public void setInventarioDetalleList(final List<InventarioDetalle> inventarioDetalleList) {
        this.inventarioDetalleList = inventarioDetalleList;
    }

    public List<InventarioLinea> getInventarioLineaList() {
        return inventarioLineaList;
    }

    public void setInventarioLineaList(final List<InventarioLinea> inventarioLineaList) {
        this.inventarioLineaList = inventarioLineaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idInventario != null ? idInventario.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Inventario)) {
            return false;
        }
        final Inventario other = (Inventario) object;
        if ((this.idInventario == null && other.idInventario != null)
            || (this.idInventario != null && !this.idInventario.equals(other.idInventario))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Inventario[ idInventario=" + idInventario + " ]";
    }

    public short getMvtoExterno() {
        return mvtoExterno;
    }

    public void setMvtoExterno(final short mvtoExterno) {
        this.mvtoExterno = mvtoExterno;
    }

}

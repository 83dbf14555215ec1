/*
 * Maps one row of the OrdenReposicion table as a JPA entity. It holds the order's scalar columns
 * and five relationships. Four one-to-many child collections cascade every entity operation from
 * the order to its rows. A many-to-many list of Usuario entities is kept through the
 * OrdenReposicionUsuario join table, which this class owns. The database-generated
 * idOrdenReposicion is the only value that equals, hashCode and toString read, so an order's
 * identity rests on that column alone.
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
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "OrdenReposicion")
@NamedQueries({
    // Returns every order with no filter or ordering, so callers that want a subset must write
    // their own query.
    @NamedQuery(name = "OrdenReposicion.findAll", query = "SELECT o FROM OrdenReposicion o")})
public class OrdenReposicion implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database identity column assigns this key on insert, so it is null until the order has
    // been written. Until then hashCode returns 0; afterwards it returns the id's value.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idOrdenReposicion")
    private Integer idOrdenReposicion;
    // Stored with both date and time; the column is required, and the no-arg constructor leaves
    // this null, so it must be set before the order is persisted.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Primitive int columns such as this one default to 0 when never set, so an unset value is
    // written as 0 rather than rejected as a missing value.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idEstadoOrdenReposicion")
    private int idEstadoOrdenReposicion;
    @Basic(optional = false)
    @Column(name = "fechaEstado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEstado;
    @Basic(optional = false)
    @Column(name = "idUsuarioEstado")
    private int idUsuarioEstado;
    @Basic(optional = false)
    @Column(name = "asignarUsuario")
    private short asignarUsuario;
    // Mapped as a large text object; unlike most columns it is nullable, and the full constructor
    // does not set it.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    @Basic(optional = false)
    @Column(name = "idTipoOrden")
    private short idTipoOrden;
    @Basic(optional = false)
    @Column(name = "prioridad")
    private int prioridad;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    @Basic(optional = false)
    @Column(name = "idCarga")
    private int idCarga;
    @Basic(optional = false)
    @Column(name = "idCentroDestino")
    private int idCentroDestino;
    @Basic(optional = false)
    @Column(name = "idAlmacenDestino")
    private int idAlmacenDestino;
    @Basic(optional = false)
    @Column(name = "regularizadoVariable")
    private short regularizadoVariable;
    @Basic(optional = false)
    @Column(name = "repartidoFijo")
    private short repartidoFijo;
    @Basic(optional = false)
    @Column(name = "completadasFaltas")
    private short completadasFaltas;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "automatico")
    private short automatico;
    // A Short wrapper, unlike the other short columns, so this column can hold null and read back
    // as null; the primitive fields cannot represent null.
    @Column(name = "fabricacion")
    private Short fabricacion;
    // Nullable and left unset by the full constructor.
    @Column(name = "ssccDestino")
    private String ssccDestino;
    // This side owns the join table, so rows in OrdenReposicionUsuario are added or removed to
    // match this list when the order is flushed. There is no cascade here, so each Usuario in the
    // list must already exist as an entity.
    @JoinTable(name = "OrdenReposicionUsuario", joinColumns = {
        @JoinColumn(name = "idOrdenReposicion", referencedColumnName = "idOrdenReposicion")}, inverseJoinColumns = {
        @JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario")})
    @ManyToMany
    private List<Usuario> usuarioList;
    // With cascade ALL, persisting, merging, refreshing or removing the order is applied to each
    // hueco in this list. The child's idOrdenReposicion field owns the foreign key, so setting
    // that field, not adding to this list, is what links a row in the database.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idOrdenReposicion")
    private List<OrdenReposicionHueco> ordenReposicionHuecoList;
    // Cascades every operation to the pedido-carga rows; their ordenReposicion field owns the
    // link, so that field must point at this order for a row to be stored against it.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ordenReposicion")
    private List<OrdenReposicionPedidoCarga> ordenReposicionPedidoCargaList;
    // In OrdenReposicionArticulo the order join column is read-only, and the stored order id comes
    // from each line's embedded key. A line added here therefore needs its key's idOrdenReposicion
    // set to this order's id, which exists only after insert.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ordenReposicion")
    private List<OrdenReposicionArticulo> ordenReposicionArticuloList;
    // Cascades every operation to the palet rows, which are linked through their own
    // ordenReposicion field.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ordenReposicion")
    private List<OrdenReposicionPalet> ordenReposicionPaletList;

    // Needed by JPA to build instances when loading rows; every field keeps its default, with
    // references null and primitives 0.
    public OrdenReposicion() {
    }

    // Sets only the key, which is enough to compare against loaded orders, because equals and
    // hashCode read nothing else.
    public OrdenReposicion(Integer idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    // Fills every column marked non-optional. The observaciones, fabricacion and ssccDestino
    // columns and all five relationship lists stay null.
    public OrdenReposicion(Integer idOrdenReposicion, Date fechaCreacion, int idUsuario, int idCentro, int idAlmacen, int idEstadoOrdenReposicion, Date fechaEstado, int idUsuarioEstado, short asignarUsuario, short idTipoOrden, int prioridad, int idZona, int idCalle, int idCarga, int idCentroDestino, int idAlmacenDestino, short regularizadoVariable, short repartidoFijo, short completadasFaltas, String descripcion, short automatico) {
        this.idOrdenReposicion = idOrdenReposicion;
        this.fechaCreacion = fechaCreacion;
        this.idUsuario = idUsuario;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idEstadoOrdenReposicion = idEstadoOrdenReposicion;
        this.fechaEstado = fechaEstado;
        this.idUsuarioEstado = idUsuarioEstado;
        this.asignarUsuario = asignarUsuario;
        this.idTipoOrden = idTipoOrden;
        this.prioridad = prioridad;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idCarga = idCarga;
        this.idCentroDestino = idCentroDestino;
        this.idAlmacenDestino = idAlmacenDestino;
        this.regularizadoVariable = regularizadoVariable;
        this.repartidoFijo = repartidoFijo;
        this.completadasFaltas = completadasFaltas;
        this.descripcion = descripcion;
        this.automatico = automatico;
    }

    public Integer getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(Integer idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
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

    public int getIdEstadoOrdenReposicion() {
        return idEstadoOrdenReposicion;
    }

    public void setIdEstadoOrdenReposicion(int idEstadoOrdenReposicion) {
        this.idEstadoOrdenReposicion = idEstadoOrdenReposicion;
    }

    public Date getFechaEstado() {
        return fechaEstado;
    }

    public void setFechaEstado(Date fechaEstado) {
        this.fechaEstado = fechaEstado;
    }

    public int getIdUsuarioEstado() {
        return idUsuarioEstado;
    }

    public void setIdUsuarioEstado(int idUsuarioEstado) {
        this.idUsuarioEstado = idUsuarioEstado;
    }

    public short getAsignarUsuario() {
        return asignarUsuario;
    }

    public void setAsignarUsuario(short asignarUsuario) {
        this.asignarUsuario = asignarUsuario;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getIdTipoOrden() {
        return idTipoOrden;
    }

    public void setIdTipoOrden(short idTipoOrden) {
        this.idTipoOrden = idTipoOrden;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public int getIdCentroDestino() {
        return idCentroDestino;
    }

    public void setIdCentroDestino(int idCentroDestino) {
        this.idCentroDestino = idCentroDestino;
    }

    public int getIdAlmacenDestino() {
        return idAlmacenDestino;
    }

    public void setIdAlmacenDestino(int idAlmacenDestino) {
        this.idAlmacenDestino = idAlmacenDestino;
    }

    public short getRegularizadoVariable() {
        return regularizadoVariable;
    }

    public void setRegularizadoVariable(short regularizadoVariable) {
        this.regularizadoVariable = regularizadoVariable;
    }

    public short getRepartidoFijo() {
        return repartidoFijo;
    }

    public void setRepartidoFijo(short repartidoFijo) {
        this.repartidoFijo = repartidoFijo;
    }

    public short getCompletadasFaltas() {
        return completadasFaltas;
    }

    public void setCompletadasFaltas(short completadasFaltas) {
        this.completadasFaltas = completadasFaltas;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getAutomatico() {
        return automatico;
    }

    public void setAutomatico(short automatico) {
        this.automatico = automatico;
    }

    public Short getFabricacion() {
        return fabricacion;
    }

    public void setFabricacion(Short fabricacion) {
        this.fabricacion = fabricacion;
    }

    public String getSsccDestino() {
        return ssccDestino;
    }

    public void setSsccDestino(String ssccDestino) {
        this.ssccDestino = ssccDestino;
    }

    public List<Usuario> getUsuarioList() {
        return usuarioList;
    }

    public void setUsuarioList(List<Usuario> usuarioList) {
        this.usuarioList = usuarioList;
    }

    public List<OrdenReposicionHueco> getOrdenReposicionHuecoList() {
        return ordenReposicionHuecoList;
    }

    public void setOrdenReposicionHuecoList(List<OrdenReposicionHueco> ordenReposicionHuecoList) {
        this.ordenReposicionHuecoList = ordenReposicionHuecoList;
    }

    public List<OrdenReposicionPedidoCarga> getOrdenReposicionPedidoCargaList() {
        return ordenReposicionPedidoCargaList;
    }

    public void setOrdenReposicionPedidoCargaList(List<OrdenReposicionPedidoCarga> ordenReposicionPedidoCargaList) {
        this.ordenReposicionPedidoCargaList = ordenReposicionPedidoCargaList;
    }

    public List<OrdenReposicionArticulo> getOrdenReposicionArticuloList() {
        return ordenReposicionArticuloList;
    }

    public void setOrdenReposicionArticuloList(List<OrdenReposicionArticulo> ordenReposicionArticuloList) {
        this.ordenReposicionArticuloList = ordenReposicionArticuloList;
    }

    public List<OrdenReposicionPalet> getOrdenReposicionPaletList() {
        return ordenReposicionPaletList;
    }

    public void setOrdenReposicionPaletList(List<OrdenReposicionPalet> ordenReposicionPaletList) {
        this.ordenReposicionPaletList = ordenReposicionPaletList;
    }

    @Override
    public int hashCode() {
        // Starts at 0 and adds the id's Integer hash, which is its int value: id 42 gives 42, and
        // a null id gives 0. This keeps the hash consistent with equals, which also looks only at
        // the id.
        int hash = 0;
        hash += (idOrdenReposicion != null ? idOrdenReposicion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof OrdenReposicion)) {
            // The instanceof test also returns false for a null argument.
            return false;
        }
        OrdenReposicion other = (OrdenReposicion) object;
        // Returns false when only this id is null or when the ids differ by Integer.equals; every
        // other column and all relationship lists are ignored.
        if ((this.idOrdenReposicion == null && other.idOrdenReposicion != null) || (this.idOrdenReposicion != null && !this.idOrdenReposicion.equals(other.idOrdenReposicion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so building the string reads none of the relationship lists.
        return "es.landezo.ittws.controllers.entities.OrdenReposicion[ idOrdenReposicion=" + idOrdenReposicion + " ]";
    }
    
}

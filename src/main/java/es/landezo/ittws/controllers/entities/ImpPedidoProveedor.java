/*
 * Maps a row of the ImpPedidoProveedor table through JPA. Each row is a header record with a
 * database-generated integer id, many required fields, optional dates and two large text columns.
 * It holds a one-to-many collection of ImpPedidoProveedorLin rows and cascades every entity
 * operation to them, while the foreign key is kept on the line side. Three extra string fields,
 * nombreCentro, nombreAlmacen and estado, carry no mapping annotations. Identity rests only on
 * idImpPedidoProveedor, so two instances match when their ids match, whatever their other fields
 * hold.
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
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ImpPedidoProveedor")
@NamedQueries({
    // findAll returns every header, with no filter and no ORDER BY. Lines are not joined in;
    // OneToMany fetches lazily by default, so each list loads when it is first accessed.
    @NamedQuery(name = "ImpPedidoProveedor.findAll", query = "SELECT i FROM ImpPedidoProveedor i")})
public class ImpPedidoProveedor implements Serializable {
    // dvd, facturaProveedor and refProveedor are non-optional, but the sixteen-argument
    // constructor does not take them, so they stay null until their setters are called.
    @Basic(optional = false)
    @Column(name = "dvd")
    private String dvd;
    @Basic(optional = false)
    @Column(name = "facturaProveedor")
    private String facturaProveedor;
    @Basic(optional = false)
    @Column(name = "refProveedor")
    private String refProveedor;
    // A fixed serialVersionUID keeps serialized instances readable after field changes that Java
    // serialization treats as compatible.
    private static final long serialVersionUID = 1L;
    // With IDENTITY, the database assigns the id when the row is inserted. Until then the field is
    // null, which matters to equals and hashCode below.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idImpPedidoProveedor")
    private Integer idImpPedidoProveedor;
    // tipo, importado and idTipoPedido are stored as short, and this class applies no range or
    // value check to them.
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    @Basic(optional = false)
    @Column(name = "numero")
    private long numero;
    // TIMESTAMP keeps both the date and the time of day, here and in fechaImportacion,
    // fechaCreacion and fechaEntrega.
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Basic(optional = false)
    @Column(name = "proveedor")
    private String proveedor;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "importado")
    private short importado;
    // fechaImportacion has no optional=false, so it may be null. The same holds for fechaEntrega,
    // erroresImportacion and observaciones.
    @Column(name = "fecha_importacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaImportacion;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // @Lob maps this text to a large-object column rather than an ordinary string column;
    // observaciones is mapped the same way.
    @Lob
    @Column(name = "ErroresImportacion")
    private String erroresImportacion;
    @Basic(optional = false)
    @Column(name = "idPedidoEntrada")
    private int idPedidoEntrada;
    @Basic(optional = false)
    @Column(name = "empresa")
    private String empresa;
    @Column(name = "fecha_Entrega")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEntrega;
    @Basic(optional = false)
    @Column(name = "idTipoPedido")
    private short idTipoPedido;
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    @Basic(optional = false)
    @Column(name = "pedidoERP")
    private String pedidoERP;
    @Basic(optional = false)
    @Column(name = "albaranProveedor")
    private String albaranProveedor;
    @Basic(optional = false)
    @Column(name = "idPedidoEntradaClasificacion")
    private int idPedidoEntradaClasificacion;
    // mappedBy names the field on ImpPedidoProveedorLin that holds the foreign key, so that side
    // owns the link. Adding a line to this list does not set its key; the line's
    // idimpPedidoProveedor must point back to this header. CascadeType.ALL passes persist, merge,
    // remove, refresh and detach on to every listed line. The field is never initialised, so it is
    // null on an instance built with new.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idimpPedidoProveedor")
    private List<ImpPedidoProveedorLin> impPedidoProveedorLinList;
	
    // These fields have no mapping annotations, and access is field-based because @Id sits on a
    // field. Under JPA defaults, an un-annotated, non-transient field is a persistent basic
    // attribute mapped to a column with its own name.
    private String nombreCentro;
    private String nombreAlmacen;
    private String estado;

	public ImpPedidoProveedor() {
    }

    public ImpPedidoProveedor(Integer idImpPedidoProveedor) {
        // Sets only the id; every other field keeps its Java default, null for objects and 0 for
        // numbers.
        this.idImpPedidoProveedor = idImpPedidoProveedor;
    }

    public ImpPedidoProveedor(Integer idImpPedidoProveedor, short tipo, String serie, long numero, Date fecha, String proveedor, int idCentro, int idAlmacen, short importado, Date fechaCreacion, int idPedidoEntrada, String empresa, short idTipoPedido, String pedidoERP, String albaranProveedor, int idPedidoEntradaClasificacion) {
        // Sets sixteen mapped fields. It leaves the line list, the two optional dates, the two
        // @Lob texts and nombreCentro, nombreAlmacen and estado at null.
        this.idImpPedidoProveedor = idImpPedidoProveedor;
        this.tipo = tipo;
        this.serie = serie;
        this.numero = numero;
        this.fecha = fecha;
        this.proveedor = proveedor;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.importado = importado;
        this.fechaCreacion = fechaCreacion;
        this.idPedidoEntrada = idPedidoEntrada;
        this.empresa = empresa;
        this.idTipoPedido = idTipoPedido;
        this.pedidoERP = pedidoERP;
        this.albaranProveedor = albaranProveedor;
        this.idPedidoEntradaClasificacion = idPedidoEntradaClasificacion;
    }

    public Integer getIdImpPedidoProveedor() {
        return idImpPedidoProveedor;
    }

    public void setIdImpPedidoProveedor(Integer idImpPedidoProveedor) {
        // Changing the id of an instance held in a hash-based collection changes its hashCode, so
        // the collection can no longer find it.
        this.idImpPedidoProveedor = idImpPedidoProveedor;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getProveedor() {
        return proveedor;
    }

    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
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

    public short getImportado() {
        return importado;
    }

    public void setImportado(short importado) {
        this.importado = importado;
    }

    public Date getFechaImportacion() {
        return fechaImportacion;
    }

    public void setFechaImportacion(Date fechaImportacion) {
        this.fechaImportacion = fechaImportacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getErroresImportacion() {
        return erroresImportacion;
    }

    public void setErroresImportacion(String erroresImportacion) {
        this.erroresImportacion = erroresImportacion;
    }

    public int getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public Date getFechaEntrega() {
        return fechaEntrega;
    }

    public void setFechaEntrega(Date fechaEntrega) {
        this.fechaEntrega = fechaEntrega;
    }

    public short getIdTipoPedido() {
        return idTipoPedido;
    }

    public void setIdTipoPedido(short idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getPedidoERP() {
        return pedidoERP;
    }

    public void setPedidoERP(String pedidoERP) {
        this.pedidoERP = pedidoERP;
    }

    public String getAlbaranProveedor() {
        return albaranProveedor;
    }

    public void setAlbaranProveedor(String albaranProveedor) {
        this.albaranProveedor = albaranProveedor;
    }

    public int getIdPedidoEntradaClasificacion() {
        return idPedidoEntradaClasificacion;
    }

    public void setIdPedidoEntradaClasificacion(int idPedidoEntradaClasificacion) {
        this.idPedidoEntradaClasificacion = idPedidoEntradaClasificacion;
    }

    public List<ImpPedidoProveedorLin> getImpPedidoProveedorLinList() {
        // Returns the field itself, not a copy, so changes made through the returned list reach
        // the mapped collection.
        return impPedidoProveedorLinList;
    }

    public void setImpPedidoProveedorLinList(List<ImpPedidoProveedorLin> impPedidoProveedorLinList) {
        this.impPedidoProveedorLinList = impPedidoProveedorLinList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the id's Integer hash, which equals the int value, or 0 when the id is null;
        // for id 42 the result is 42.
        hash += (idImpPedidoProveedor != null ? idImpPedidoProveedor.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoProveedor)) {
            return false;
        }
        ImpPedidoProveedor other = (ImpPedidoProveedor) object;
        // Instances are equal when both ids are null or both are equal Integers. Any two headers
        // not yet inserted therefore compare equal, and an inserted header never equals one not
        // yet inserted.
        if ((this.idImpPedidoProveedor == null && other.idImpPedidoProveedor != null) || (this.idImpPedidoProveedor != null && !this.idImpPedidoProveedor.equals(other.idImpPedidoProveedor))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so it never touches the line collection and cannot cause it to load.
        return "es.landezo.ittws.controllers.entities.ImpPedidoProveedor[ idImpPedidoProveedor=" + idImpPedidoProveedor + " ]";
    }

    /**
     * @return the dvd
     */
    public String getDvd() {
        return dvd;
    }

    /**
     * @param dvd the dvd to set
     */
    public void setDvd(String dvd) {
        this.dvd = dvd;
    }

    /**
     * @return the facturaProveedor
     */
    public String getFacturaProveedor() {
        return facturaProveedor;
    }

    /**
     * @param facturaProveedor the facturaProveedor to set
     */
    public void setFacturaProveedor(String facturaProveedor) {
        this.facturaProveedor = facturaProveedor;
    }

    /**
     * @return the refProveedor
     */
    public String getRefProveedor() {
        return refProveedor;
    }

    /**
     * @param refProveedor the refProveedor to set
     */
    public void setRefProveedor(String refProveedor) {
        this.refProveedor = refProveedor;
    }

    /**
     * @return the nombreCentro
     */
    public String getNombreCentro() {
        return nombreCentro;
    }

    /**
     * @param nombreCentro the nombreCentro to set
     */
    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    /**
     * @return the nombreAlmacen
     */
    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    /**
     * @param nombreAlmacen the nombreAlmacen to set
     */
    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    /**
     * @return the estado
     */
    public String getEstado() {
        return estado;
    }

    /**
     * @param estado the estado to set
     */
    public void setEstado(String estado) {
        this.estado = estado;
    }
    
}

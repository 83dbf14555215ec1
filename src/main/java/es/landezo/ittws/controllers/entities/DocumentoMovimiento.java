/*
 * Maps one row of the DocumentoMovimiento table to a JPA entity holding creation data, serie and
 * numero, the sscc_org and sscc_dest strings, and a block of required integer and string id
 * columns. Each document is tied to one DocumentoMovimientoOrigen through a required many-to-one
 * link. It also owns a list of Movimiento rows whose own field holds the foreign key. Fields are
 * reached only through paired getters and setters, and hashing and equality rest solely on the
 * database-generated key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "DocumentoMovimiento")
@NamedQueries({
    // findAll loads every row with no WHERE or ORDER BY, so the whole table is read and the result
    // order is left to the database.
    @NamedQuery(name = "DocumentoMovimiento.findAll", query = "SELECT d FROM DocumentoMovimiento d")})
public class DocumentoMovimiento implements Serializable {
    // A fixed serial version lets instances serialized before a compatible change to the fields
    // still deserialize.
    private static final long serialVersionUID = 1L;
    // The key stays null until the entity is persisted, because IDENTITY has the database fill it
    // in on insert; the provider then writes the generated value back into this field.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idDocumentoMovimiento")
    private Integer idDocumentoMovimiento;
    // Required column; TemporalType.TIMESTAMP keeps both the date and the time of day, and only
    // the long constructor sets it.
    @Basic(optional = false)
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // This is a primitive int, so an unset value is stored as 0 rather than null; the same holds
    // for every int and short field in this class.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    // Nullable timestamp: it lacks optional=false and no constructor sets it, so it stays null
    // unless setFecha is called.
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    // Required string; the no-argument and key-only constructors leave it null, so it must be set
    // before the row is written.
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    @Basic(optional = false)
    @Column(name = "numero")
    private int numero;
    @Basic(optional = false)
    @Column(name = "sscc_org")
    private String ssccOrg;
    @Basic(optional = false)
    @Column(name = "sscc_dest")
    private String ssccDest;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    @Basic(optional = false)
    @Column(name = "idSeccion")
    private int idSeccion;
    @Basic(optional = false)
    @Column(name = "idNivel")
    private int idNivel;
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Basic(optional = false)
    @Column(name = "idSubHueco")
    private String idSubHueco;
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private int idAdmision;
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;
    @Basic(optional = false)
    @Column(name = "idOrdenReposicion")
    private int idOrdenReposicion;
    // @Lob maps motivo to a large-object column; it is optional and set only through setMotivo.
    @Lob
    @Column(name = "motivo")
    private String motivo;
    @Basic(optional = false)
    @Column(name = "idFabricacionExterna")
    private int idFabricacionExterna;
    @Basic(optional = false)
    @Column(name = "idCarga")
    private int idCarga;
    @Basic(optional = false)
    @Column(name = "idInventario")
    private int idInventario;
    // Despite its name this field carries no @Version, so it is an ordinary column that JPA writes
    // exactly as set, with no optimistic locking based on it.
    @Basic(optional = false)
    @Column(name = "version")
    private short version;
    @Basic(optional = false)
    @Column(name = "idImpPedidoCliente")
    private int idImpPedidoCliente;
    @Basic(optional = false)
    @Column(name = "idExpedicionAnt")
    private int idExpedicionAnt;
    // Required link: the join column idDocumentoMovimientoOrigen in this table refers to the
    // same-named key column of DocumentoMovimientoOrigen. No constructor sets it, so
    // setIdDocumentoMovimientoOrigen must be called before persisting.
    @JoinColumn(name = "idDocumentoMovimientoOrigen", referencedColumnName = "idDocumentoMovimientoOrigen")
    @ManyToOne(optional = false)
    private DocumentoMovimientoOrigen idDocumentoMovimientoOrigen;
    // Inverse side: Movimiento's idDocumentoMovimiento field owns the foreign key, so adding to
    // this list alone writes nothing, and each Movimiento must point back here. CascadeType.ALL
    // carries persist, merge, remove, refresh and detach to every listed Movimiento, so removing
    // this document removes them too.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idDocumentoMovimiento")
    private List<Movimiento> movimientoList;

    // JPA needs this no-argument constructor to build instances when loading rows.
    public DocumentoMovimiento() {
    }

    // Builds an instance holding only the key, for example to compare with equals or to set as a
    // link; every other field keeps its default.
    public DocumentoMovimiento(Integer idDocumentoMovimiento) {
        this.idDocumentoMovimiento = idDocumentoMovimiento;
    }

    // Sets every column marked optional=false; fecha, motivo, the origin link and the Movimiento
    // list are left null for the caller to fill in.
    public DocumentoMovimiento(Integer idDocumentoMovimiento, Date fechaCreacion, int idUsuario, String serie, int numero, String ssccOrg, String ssccDest, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco, int idAdmision, int idExpedicion, int idOrdenReposicion, int idFabricacionExterna, int idCarga, int idInventario, short version, int idImpPedidoCliente, int idExpedicionAnt) {
        this.idDocumentoMovimiento = idDocumentoMovimiento;
        this.fechaCreacion = fechaCreacion;
        this.idUsuario = idUsuario;
        this.serie = serie;
        this.numero = numero;
        this.ssccOrg = ssccOrg;
        this.ssccDest = ssccDest;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubHueco = idSubHueco;
        this.idAdmision = idAdmision;
        this.idExpedicion = idExpedicion;
        this.idOrdenReposicion = idOrdenReposicion;
        this.idFabricacionExterna = idFabricacionExterna;
        this.idCarga = idCarga;
        this.idInventario = idInventario;
        this.version = version;
        this.idImpPedidoCliente = idImpPedidoCliente;
        this.idExpedicionAnt = idExpedicionAnt;
    }

    public Integer getIdDocumentoMovimiento() {
        return idDocumentoMovimiento;
    }

    public void setIdDocumentoMovimiento(Integer idDocumentoMovimiento) {
        this.idDocumentoMovimiento = idDocumentoMovimiento;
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

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public String getSsccOrg() {
        return ssccOrg;
    }

    public void setSsccOrg(String ssccOrg) {
        this.ssccOrg = ssccOrg;
    }

    public String getSsccDest() {
        return ssccDest;
    }

    public void setSsccDest(String ssccDest) {
        this.ssccDest = ssccDest;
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

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public String getIdHueco() {
        return idHueco;
    }

    public void setIdHueco(String idHueco) {
        this.idHueco = idHueco;
    }

    public String getIdSubHueco() {
        return idSubHueco;
    }

    public void setIdSubHueco(String idSubHueco) {
        this.idSubHueco = idSubHueco;
    }

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public int getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(int idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public int getIdFabricacionExterna() {
        return idFabricacionExterna;
    }

    public void setIdFabricacionExterna(int idFabricacionExterna) {
        this.idFabricacionExterna = idFabricacionExterna;
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public int getIdInventario() {
        return idInventario;
    }

    public void setIdInventario(int idInventario) {
        this.idInventario = idInventario;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public int getIdImpPedidoCliente() {
        return idImpPedidoCliente;
    }

    public void setIdImpPedidoCliente(int idImpPedidoCliente) {
        this.idImpPedidoCliente = idImpPedidoCliente;
    }

    public int getIdExpedicionAnt() {
        return idExpedicionAnt;
    }

    public void setIdExpedicionAnt(int idExpedicionAnt) {
        this.idExpedicionAnt = idExpedicionAnt;
    }

    public DocumentoMovimientoOrigen getIdDocumentoMovimientoOrigen() {
        return idDocumentoMovimientoOrigen;
    }

    public void setIdDocumentoMovimientoOrigen(DocumentoMovimientoOrigen idDocumentoMovimientoOrigen) {
        this.idDocumentoMovimientoOrigen = idDocumentoMovimientoOrigen;
    }

    // Returns the list field itself, so changes made to it change the entity's collection; it is
    // null on a newly built instance until setMovimientoList is called.
    public List<Movimiento> getMovimientoList() {
        return movimientoList;
    }

    public void setMovimientoList(List<Movimiento> movimientoList) {
        this.movimientoList = movimientoList;
    }

    // The hash is the key's hash, or 0 when there is no key; an Integer hashes to its own value,
    // so key 42 gives 42. The result changes when persisting assigns the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idDocumentoMovimiento != null ? idDocumentoMovimiento.hashCode() : 0);
        return hash;
    }

    // Only the key is compared, so two instances with the same key are equal whatever their other
    // fields hold. Null, or any object that is not a DocumentoMovimiento, gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DocumentoMovimiento)) {
            return false;
        }
        DocumentoMovimiento other = (DocumentoMovimiento) object;
        // Traced: keys 5 and 5 reach true; 5 and 6 fail the second test; null and 6 fail the first
        // test; null and null pass both tests and return true.
        if ((this.idDocumentoMovimiento == null && other.idDocumentoMovimiento != null) || (this.idDocumentoMovimiento != null && !this.idDocumentoMovimiento.equals(other.idDocumentoMovimiento))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name and the key, e.g. "...DocumentoMovimiento[
        // idDocumentoMovimiento=7 ]", with "null" in place of the number before the key is
        // assigned.
        return "es.landezo.ittws.controllers.entities.DocumentoMovimiento[ idDocumentoMovimiento=" + idDocumentoMovimiento + " ]";
    }
    
}

/*
 * Maps the Marca table, keyed by a string idMarca, with required flags, counters, and creation and
 * last-change audit columns, plus a nullable deposit third party and deposit brand. It is the
 * inverse side of two many-to-many links, both through a marcaList field on WamasAgrupacionZona
 * and WamasAgrupacionZonaMarca, and of a one-to-many link from Articulo's idMarca. Four transient
 * fields carry values that callers fill in after loading, and nothing in the class derives them
 * from the persisted columns. Equality and hashing use idMarca alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "Marca")
@NamedQueries({
    @NamedQuery(name = "Marca.findAll", query = "SELECT m FROM Marca m")})
public class Marca implements Serializable {
    // Primitive fields such as this one cannot hold null, which matches their non-optional
    // mapping; an unset instance holds false or 0.
    @Basic(optional = false)
    @Column(name = "embalajeEspecial")
    private boolean embalajeEspecial;
    @Basic(optional = false)
    @Column(name = "prioritarioReposicion")
    private boolean prioritarioReposicion;
    // Uses the wrapper type because this column has no optional=false mapping, so null is a valid
    // stored value.
    @Column(name = "idTerceroDeposito")
    private Long idTerceroDeposito;
    @Column(name = "idMarcaDeposito")
    private String idMarcaDeposito;
    // Stored as a short; the transient stockTiendaBoolean is a separate field, and the class never
    // derives it from this value or writes it back here.
    @Basic(optional = false)
    @Column(name = "stockTienda")
    private short stockTienda;
    // TIMESTAMP keeps both the date and the time of day when the Date is written and read.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    @Basic(optional = false)
    @Column(name = "protocoloEmbalajeEsp")
    private short protocoloEmbalajeEsp;
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idMarca")
    private String idMarca;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // Both many-to-many lists are inverse sides owned by a marcaList field in the other entity, so
    // the join rows change only through that field.
    @ManyToMany(mappedBy = "marcaList")
    private List<WamasAgrupacionZona> wamasAgrupacionZonaList;
    @ManyToMany(mappedBy = "marcaList")
    private List<WamasAgrupacionZonaMarca> wamasAgrupacionZonaMarcaList;
    // This is the inverse of Articulo's idMarca reference; the foreign key lives in the Articulo
    // table.
    @OneToMany(mappedBy = "idMarca")
    private List<Articulo> articuloList;

    // These four fields are marked transient for JPA, so field access does not treat them as
    // columns.
    @Transient
    private boolean stockTiendaBoolean;
    // Filled only by callers; the provider neither loads nor saves it, so a freshly loaded Marca
    // has null here.
    @Transient
    private String nombreUsuarioCreacion;
    @Transient
    private String nombreUsuarioModificacion;
    @Transient
    private String nombreTerceroDeposito;


    public Marca() {
    }

    public Marca(String idMarca) {
        this.idMarca = idMarca;
    }
    
    // Sets every persisted field except stockTienda, idTerceroDeposito and idMarcaDeposito, which
    // keep 0, null and null; the transient fields also stay unset.
    public Marca(Date fechaCreacion, int idUsuarioCreacion, Date fechaUltModif, int idUsuarioUltModif, short protocoloEmbalajeEsp, String idMarca, String nombre, boolean embalajeEspecial, boolean prioritarioReposicion, List<WamasAgrupacionZona> wamasAgrupacionZonaList, List<WamasAgrupacionZonaMarca> wamasAgrupacionZonaMarcaList, List<Articulo> articuloList) {
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaUltModif = fechaUltModif;
        this.idUsuarioUltModif = idUsuarioUltModif;
        this.protocoloEmbalajeEsp = protocoloEmbalajeEsp;
        this.idMarca = idMarca;
        this.nombre = nombre;
        this.embalajeEspecial = embalajeEspecial;
        this.prioritarioReposicion = prioritarioReposicion;
        // The lists are stored by reference, so later changes to the caller's lists show through
        // this entity.
        this.wamasAgrupacionZonaList = wamasAgrupacionZonaList;
        this.wamasAgrupacionZonaMarcaList = wamasAgrupacionZonaMarcaList;
        this.articuloList = articuloList;
    }

    public String getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(String idMarca) {
        this.idMarca = idMarca;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public List<WamasAgrupacionZona> getWamasAgrupacionZonaList() {
        return wamasAgrupacionZonaList;
    }

    public void setWamasAgrupacionZonaList(List<WamasAgrupacionZona> wamasAgrupacionZonaList) {
        this.wamasAgrupacionZonaList = wamasAgrupacionZonaList;
    }

    public List<WamasAgrupacionZonaMarca> getWamasAgrupacionZonaMarcaList() {
        return wamasAgrupacionZonaMarcaList;
    }

    public void setWamasAgrupacionZonaMarcaList(List<WamasAgrupacionZonaMarca> wamasAgrupacionZonaMarcaList) {
        this.wamasAgrupacionZonaMarcaList = wamasAgrupacionZonaMarcaList;
    }

    public List<Articulo> getArticuloList() {
        return articuloList;
    }

    public void setArticuloList(List<Articulo> articuloList) {
        this.articuloList = articuloList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Only idMarca feeds the hash; for example, the id "M1" hashes like the string "M1", and
        // null hashes to 0.
        hash += (idMarca != null ? idMarca.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Marca)) {
            return false;
        }
        Marca other = (Marca) object;
        // Compares ids with String.equals, so case matters: "m1" and "M1" are different brands.
        if ((this.idMarca == null && other.idMarca != null) || (this.idMarca != null && !this.idMarca.equals(other.idMarca))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Marca[ idMarca=" + idMarca + " ]";
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public short getProtocoloEmbalajeEsp() {
        return protocoloEmbalajeEsp;
    }

    public void setProtocoloEmbalajeEsp(short protocoloEmbalajeEsp) {
        this.protocoloEmbalajeEsp = protocoloEmbalajeEsp;
    }

    public short getStockTienda() {
        return stockTienda;
    }

    public void setStockTienda(short stockTienda) {
        this.stockTienda = stockTienda;
    }

    // Returns the transient flag as last set by setStockTiendaBoolean, which is false on a freshly
    // loaded entity, whatever stockTienda holds.
    public boolean isStockTiendaBoolean() {
        return stockTiendaBoolean;
    }

    public void setStockTiendaBoolean(boolean stockTiendaBoolean) {
        this.stockTiendaBoolean = stockTiendaBoolean;
    }

    public String getIdMarcaDeposito() {
        return idMarcaDeposito;
    }

    public void setIdMarcaDeposito(String idMarcaDeposito) {
        this.idMarcaDeposito = idMarcaDeposito;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    public String getNombreUsuarioModificacion() {
        return nombreUsuarioModificacion;
    }

    public void setNombreUsuarioModificacion(String nombreUsuarioModificacion) {
        this.nombreUsuarioModificacion = nombreUsuarioModificacion;
    }

    public String getNombreTerceroDeposito() {
        return nombreTerceroDeposito;
    }

    public void setNombreTerceroDeposito(String nombreTerceroDeposito) {
        this.nombreTerceroDeposito = nombreTerceroDeposito;
    }

    public boolean getEmbalajeEspecial() {
        return embalajeEspecial;
    }

    public void setEmbalajeEspecial(boolean embalajeEspecial) {
        this.embalajeEspecial = embalajeEspecial;
    }

    public boolean getPrioritarioReposicion() {
        return prioritarioReposicion;
    }

    public void setPrioritarioReposicion(boolean prioritarioReposicion) {
        this.prioritarioReposicion = prioritarioReposicion;
    }

    // Returns null when the column is NULL, so unboxing the result into a long without a check
    // throws NullPointerException.
    public Long getIdTerceroDeposito() {
        return idTerceroDeposito;
    }

    // Takes a primitive long and autoboxes it, so this setter cannot put back the null value that
    // the field may hold after loading.
    public void setIdTerceroDeposito(long idTerceroDeposito) {
        this.idTerceroDeposito = idTerceroDeposito;
    }
}

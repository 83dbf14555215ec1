/*
 * JPA entity for table FotoStockSGA, with one row per combination of centre, warehouse, timestamp,
 * article and lot held in the embedded FotoStockSGAPK. Each row also has nine required BigDecimal
 * quantity columns and a creation timestamp. A read-only many-to-one link to CentroAlmacen reuses
 * the key's idCentro and idAlmacen columns. Four transient fields let callers attach a comparison
 * value, a flag, an Articulo and a list of rows of the same type without touching the table.
 * Identity rests on the key alone, and @XmlRootElement lets JAXB marshal instances as XML.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "FotoStockSGA")
@XmlRootElement
@NamedQueries({
    // There is one named query per column; each binds a single named parameter and matches by
    // equality, reaching key columns through the fotoStockSGAPK path. So findByFecha and
    // findByFechaCreacion match only the exact timestamp, not a day range.
    @NamedQuery(name = "FotoStockSGA.findAll", query = "SELECT f FROM FotoStockSGA f"),
    @NamedQuery(name = "FotoStockSGA.findByIdCentro", query = "SELECT f FROM FotoStockSGA f WHERE f.fotoStockSGAPK.idCentro = :idCentro"),
    @NamedQuery(name = "FotoStockSGA.findByIdAlmacen", query = "SELECT f FROM FotoStockSGA f WHERE f.fotoStockSGAPK.idAlmacen = :idAlmacen"),
    @NamedQuery(name = "FotoStockSGA.findByFecha", query = "SELECT f FROM FotoStockSGA f WHERE f.fotoStockSGAPK.fecha = :fecha"),
    @NamedQuery(name = "FotoStockSGA.findByIdArticulo", query = "SELECT f FROM FotoStockSGA f WHERE f.fotoStockSGAPK.idArticulo = :idArticulo"),
    @NamedQuery(name = "FotoStockSGA.findByLote", query = "SELECT f FROM FotoStockSGA f WHERE f.fotoStockSGAPK.lote = :lote"),
    @NamedQuery(name = "FotoStockSGA.findByStock", query = "SELECT f FROM FotoStockSGA f WHERE f.stock = :stock"),
    @NamedQuery(name = "FotoStockSGA.findByPlaya", query = "SELECT f FROM FotoStockSGA f WHERE f.playa = :playa"),
    @NamedQuery(name = "FotoStockSGA.findBySuelo", query = "SELECT f FROM FotoStockSGA f WHERE f.suelo = :suelo"),
    @NamedQuery(name = "FotoStockSGA.findByMuelle", query = "SELECT f FROM FotoStockSGA f WHERE f.muelle = :muelle"),
    @NamedQuery(name = "FotoStockSGA.findByRotura", query = "SELECT f FROM FotoStockSGA f WHERE f.rotura = :rotura"),
    @NamedQuery(name = "FotoStockSGA.findByEnviado", query = "SELECT f FROM FotoStockSGA f WHERE f.enviado = :enviado"),
    @NamedQuery(name = "FotoStockSGA.findByRecibido", query = "SELECT f FROM FotoStockSGA f WHERE f.recibido = :recibido"),
    @NamedQuery(name = "FotoStockSGA.findByFabricadoConsumido", query = "SELECT f FROM FotoStockSGA f WHERE f.fabricadoConsumido = :fabricadoConsumido"),
    @NamedQuery(name = "FotoStockSGA.findByFabricadoProducido", query = "SELECT f FROM FotoStockSGA f WHERE f.fabricadoProducido = :fabricadoProducido"),
    @NamedQuery(name = "FotoStockSGA.findByFechaCreacion", query = "SELECT f FROM FotoStockSGA f WHERE f.fechaCreacion = :fechaCreacion")})
public class FotoStockSGA implements Serializable {

    private static final long serialVersionUID = 1L;
    // Embedded composite key; its five parts are declared in FotoStockSGAPK and mapped as columns
    // of this same table.
    @EmbeddedId
    protected FotoStockSGAPK fotoStockSGAPK;
    // The quantity columns from here down to fabricadoProducido are all declared non-optional, so
    // the mapping expects each to be non-null when the row is written.
    @Basic(optional = false)
    @Column(name = "stock")
    private BigDecimal stock;
    @Basic(optional = false)
    @Column(name = "playa")
    private BigDecimal playa;
    @Basic(optional = false)
    @Column(name = "suelo")
    private BigDecimal suelo;
    @Basic(optional = false)
    @Column(name = "muelle")
    private BigDecimal muelle;
    @Basic(optional = false)
    @Column(name = "rotura")
    private BigDecimal rotura;
    @Basic(optional = false)
    @Column(name = "enviado")
    private BigDecimal enviado;
    @Basic(optional = false)
    @Column(name = "recibido")
    private BigDecimal recibido;
    @Basic(optional = false)
    @Column(name = "fabricadoConsumido")
    private BigDecimal fabricadoConsumido;
    @Basic(optional = false)
    @Column(name = "fabricadoProducido")
    private BigDecimal fabricadoProducido;
    // Mapped with TIMESTAMP precision; it is separate from the key's fecha, and nothing in this
    // class fills it automatically.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Both join columns are insertable=false and updatable=false because idCentro and idAlmacen
    // are already written through the embedded key. Setting centroAlmacen therefore never alters
    // those columns, and the key itself must hold the wanted CentroAlmacen's ids.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;
    
    // Fields from here on are transient, so the persistence provider does not map them to
    // columns; they are filled by callers, not by the named
    // queries.
    @Transient
    private BigDecimal stockERP;
    // conDiferencia defaults to false; nothing in this class derives it from stock or stockERP, so
    // it holds only what a caller passed to its setter.
    @Transient
    private boolean conDiferencia;
    // Caller-supplied Articulo with no link in this class to the key's idArticulo; equals,
    // hashCode and toString all ignore it.
    @Transient
    private Articulo articulo;
    // Rows of the same type kept by reference exactly as given; the list is excluded from
    // equality, hashing and toString.
    @Transient
    private List<FotoStockSGA> detalle;

    public FotoStockSGA() {
    }

    public FotoStockSGA(FotoStockSGAPK fotoStockSGAPK) {
        this.fotoStockSGAPK = fotoStockSGAPK;
    }

    // Sets the key and every mapped column, but leaves centroAlmacen null and all transient fields
    // at their defaults.
    public FotoStockSGA(FotoStockSGAPK fotoStockSGAPK, BigDecimal stock, BigDecimal playa, BigDecimal suelo, BigDecimal muelle, BigDecimal rotura, BigDecimal enviado, BigDecimal recibido, BigDecimal fabricadoConsumido, BigDecimal fabricadoProducido, Date fechaCreacion) {
        this.fotoStockSGAPK = fotoStockSGAPK;
        this.stock = stock;
        this.playa = playa;
        this.suelo = suelo;
        this.muelle = muelle;
        this.rotura = rotura;
        this.enviado = enviado;
        this.recibido = recibido;
        this.fabricadoConsumido = fabricadoConsumido;
        this.fabricadoProducido = fabricadoProducido;
        this.fechaCreacion = fechaCreacion;
    }

    // Builds the key from its five parts; all quantity columns and fechaCreacion stay null and
    // must be set before the row is written.
    public FotoStockSGA(int idCentro, int idAlmacen, Date fecha, String idArticulo, String lote) {
        this.fotoStockSGAPK = new FotoStockSGAPK(idCentro, idAlmacen, fecha, idArticulo, lote);
    }

    public FotoStockSGAPK getFotoStockSGAPK() {
        return fotoStockSGAPK;
    }

    public void setFotoStockSGAPK(FotoStockSGAPK fotoStockSGAPK) {
        this.fotoStockSGAPK = fotoStockSGAPK;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getPlaya() {
        return playa;
    }

    public void setPlaya(BigDecimal playa) {
        this.playa = playa;
    }

    public BigDecimal getSuelo() {
        return suelo;
    }

    public void setSuelo(BigDecimal suelo) {
        this.suelo = suelo;
    }

    public BigDecimal getMuelle() {
        return muelle;
    }

    public void setMuelle(BigDecimal muelle) {
        this.muelle = muelle;
    }

    public BigDecimal getRotura() {
        return rotura;
    }

    public void setRotura(BigDecimal rotura) {
        this.rotura = rotura;
    }

    public BigDecimal getEnviado() {
        return enviado;
    }

    public void setEnviado(BigDecimal enviado) {
        this.enviado = enviado;
    }

    public BigDecimal getRecibido() {
        return recibido;
    }

    public void setRecibido(BigDecimal recibido) {
        this.recibido = recibido;
    }

    public BigDecimal getFabricadoConsumido() {
        return fabricadoConsumido;
    }

    public void setFabricadoConsumido(BigDecimal fabricadoConsumido) {
        this.fabricadoConsumido = fabricadoConsumido;
    }

    public BigDecimal getFabricadoProducido() {
        return fabricadoProducido;
    }

    public void setFabricadoProducido(BigDecimal fabricadoProducido) {
        this.fabricadoProducido = fabricadoProducido;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    // Returns the CentroAlmacen loaded by the provider; ManyToOne defaults to eager fetching in
    // JPA, so it normally arrives with the row.
    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }
    
    // Nothing in this class sets stockERP or compares it with stock; it starts as null.
    public BigDecimal getStockERP() {
        return stockERP;
    }

    public void setStockERP(BigDecimal stockERP) {
        this.stockERP = stockERP;
    }

    public boolean isConDiferencia() {
        return conDiferencia;
    }

    public void setConDiferencia(boolean conDiferencia) {
        this.conDiferencia = conDiferencia;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash comes from the key alone, so changing quantities or transient fields after
        // adding an instance to a HashSet leaves it findable, while changing the key does not.
        hash += (fotoStockSGAPK != null ? fotoStockSGAPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FotoStockSGA)) {
            return false;
        }
        FotoStockSGA other = (FotoStockSGA) object;
        // Null keys match only null keys; otherwise FotoStockSGAPK.equals decides, comparing its
        // five mapped parts.
        if ((this.fotoStockSGAPK == null && other.fotoStockSGAPK != null) || (this.fotoStockSGAPK != null && !this.fotoStockSGAPK.equals(other.fotoStockSGAPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.FotoStockSGA[ fotoStockSGAPK=" + fotoStockSGAPK + " ]";
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    // Returns the same list reference that was set, or null if the setter was never called.
    public List<FotoStockSGA> getDetalle() {
        return detalle;
    }

    public void setDetalle(List<FotoStockSGA> detalle) {
        this.detalle = detalle;
    }
    
}

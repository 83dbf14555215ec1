/*
 * Maps one row of ReposicionUrgenteLinea, identified by a ReposicionUrgenteLineaPK built from
 * idCentro, idAlmacen and idArticulo. Besides its own columns of quantities, stock and capacity
 * figures, timestamps and a group of Origen location ids, each line belongs to one
 * ReposicionUrgente through idCentro and idAlmacen. Each line also owns a collection of
 * ReposicionUrgenteLineaUbic rows that cascade with it. The fields articulo, articuloRepoUrgente,
 * zona, calle and nombreUsuario carry no mapping annotations and are reached only through their
 * accessors. Equality and hashing delegate to the key object.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "ReposicionUrgenteLinea")
@NamedQueries({
    // Returns every line with no filter or ordering; callers that want lines in ordenlista
    // sequence have to sort them themselves.
    @NamedQuery(name = "ReposicionUrgenteLinea.findAll", query = "SELECT r FROM ReposicionUrgenteLinea r")})
@SuppressWarnings("PersistenceUnitPresent")
public class ReposicionUrgenteLinea implements Serializable {
    // CascadeType.ALL passes persist, merge, remove, refresh and detach from this line on to each
    // child in the collection. Because of mappedBy, the child's reposicionUrgenteLinea field owns
    // the foreign key. Adding a child here without setting that field on the child does not link
    // it in the database.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "reposicionUrgenteLinea")
    private Collection<ReposicionUrgenteLineaUbic> reposicionUrgenteLineaUbicCollection;

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ReposicionUrgenteLineaPK reposicionUrgenteLineaPK;
    // Every field marked optional = false maps to a non-nullable column. The primitive ints and
    // shorts start at 0, while BigDecimal and String fields start at null until a constructor or
    // setter fills them.
    @Basic(optional = false)
    @Column(name = "cantidadReponer")
    private BigDecimal cantidadReponer;
    // The three timestamps have no optional flag, so they may stay null. TemporalType.TIMESTAMP
    // keeps the time of day as well as the date.
    @Column(name = "fechaInicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;
    @Column(name = "fechaBloqueo")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaBloqueo;
    @Column(name = "fechaFin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFin;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "ordenlista")
    private int ordenlista;
    @Basic(optional = false)
    @Column(name = "recogido")
    private BigDecimal recogido;
    @Basic(optional = false)
    @Column(name = "stockPicking")
    private BigDecimal stockPicking;
    @Basic(optional = false)
    @Column(name = "stockAlmacenamiento")
    private BigDecimal stockAlmacenamiento;
    @Basic(optional = false)
    @Column(name = "stockSuelo")
    private BigDecimal stockSuelo;
    @Basic(optional = false)
    @Column(name = "capacidadPicking")
    private BigDecimal capacidadPicking;
    // noUbicadoPicking, enPicking and prioritarioReposicion are held as short values, not
    // booleans, so whatever number the column stores comes back unchanged.
    @Basic(optional = false)
    @Column(name = "noUbicadoPicking")
    private short noUbicadoPicking;
    @Basic(optional = false)
    @Column(name = "minimo")
    private BigDecimal minimo;
    @Basic(optional = false)
    @Column(name = "maximo")
    private BigDecimal maximo;
    @Basic(optional = false)
    @Column(name = "clasificacion")
    private String clasificacion;
    @Basic(optional = false)
    @Column(name = "necesidad")
    private BigDecimal necesidad;
    @Basic(optional = false)
    @Column(name = "enPicking")
    private short enPicking;
    @Basic(optional = false)
    @Column(name = "prioritarioReposicion")
    private short prioritarioReposicion;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    // The Java names differ from the underscored column names: JPQL must use numHuecosPicking and
    // numHuecosPickingVacio, while native SQL uses num_huecos_picking and
    // num_huecos_picking_vacio.
    @Basic(optional = false)
    @Column(name = "num_huecos_picking")
    private int numHuecosPicking;
    @Basic(optional = false)
    @Column(name = "num_huecos_picking_vacio")
    private int numHuecosPickingVacio;
    @Basic(optional = false)
    @Column(name = "capacidadPickingVacio")
    private BigDecimal capacidadPickingVacio;
    // The Origen group, six ints plus the two string hole ids, is separate from the line's own
    // idZona and idCalle. No constructor sets it, so it reads 0 or null until its setters are
    // called.
    @Basic(optional = false)
    @Column(name = "idCentroOrigen")
    private int idCentroOrigen;
    @Basic(optional = false)
    @Column(name = "idAlmacenOrigen")
    private int idAlmacenOrigen;
    @Basic(optional = false)
    @Column(name = "idZonaOrigen")
    private int idZonaOrigen;
    @Basic(optional = false)
    @Column(name = "idCalleOrigen")
    private int idCalleOrigen;
    @Basic(optional = false)
    @Column(name = "idSeccionOrigen")
    private int idSeccionOrigen;
    @Basic(optional = false)
    @Column(name = "idNivelOrigen")
    private int idNivelOrigen;
    @Basic(optional = false)
    @Column(name = "idHuecoOrigen")
    private String idHuecoOrigen;
    @Basic(optional = false)
    @Column(name = "idSubHuecoOrigen")
    private String idSubHuecoOrigen;
    // Marked neither insertable nor updatable, so JPA never writes idCentro or idAlmacen from this
    // association; those columns get their values only from other mappings of the same columns.
    // Setting a different ReposicionUrgente here therefore has no effect on the stored row.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private ReposicionUrgente reposicionUrgente;

    // These five fields have no column or join annotations and no constructor fills them; they
    // hold whatever a caller last passed to their setters.
    private Articulo articulo;
    private ArticuloRepoUrgente articuloRepoUrgente;
    private Zona zona;
    private Calle calle;
    private String nombreUsuario;

    public ReposicionUrgenteLinea() {
    }

    public ReposicionUrgenteLinea(ReposicionUrgenteLineaPK reposicionUrgenteLineaPK) {
        this.reposicionUrgenteLineaPK = reposicionUrgenteLineaPK;
    }

    // Fills the key and seventeen mandatory columns. The other non-optional fields,
    // numHuecosPicking, numHuecosPickingVacio, capacidadPickingVacio and the whole Origen group,
    // keep 0 or null. They need their setters before the row is written, and all three timestamps
    // stay null.
    public ReposicionUrgenteLinea(ReposicionUrgenteLineaPK reposicionUrgenteLineaPK, BigDecimal cantidadReponer, int idUsuario, int ordenlista, BigDecimal recogido, BigDecimal stockPicking, BigDecimal stockAlmacenamiento, BigDecimal stockSuelo, BigDecimal capacidadPicking, short noUbicadoPicking, BigDecimal minimo, BigDecimal maximo, String clasificacion, BigDecimal necesidad, short enPicking, short prioritarioReposicion, int idZona, int idCalle) {
        this.reposicionUrgenteLineaPK = reposicionUrgenteLineaPK;
        this.cantidadReponer = cantidadReponer;
        this.idUsuario = idUsuario;
        this.ordenlista = ordenlista;
        this.recogido = recogido;
        this.stockPicking = stockPicking;
        this.stockAlmacenamiento = stockAlmacenamiento;
        this.stockSuelo = stockSuelo;
        this.capacidadPicking = capacidadPicking;
        this.noUbicadoPicking = noUbicadoPicking;
        this.minimo = minimo;
        this.maximo = maximo;
        this.clasificacion = clasificacion;
        this.necesidad = necesidad;
        this.enPicking = enPicking;
        this.prioritarioReposicion = prioritarioReposicion;
        this.idZona = idZona;
        this.idCalle = idCalle;
    }

    // Sets only the key, so every other column keeps its default of 0 or null.
    public ReposicionUrgenteLinea(int idCentro, int idAlmacen, String idArticulo) {
        this.reposicionUrgenteLineaPK = new ReposicionUrgenteLineaPK(idCentro, idAlmacen, idArticulo);
    }

    public ReposicionUrgenteLineaPK getReposicionUrgenteLineaPK() {
        return reposicionUrgenteLineaPK;
    }

    public void setReposicionUrgenteLineaPK(ReposicionUrgenteLineaPK reposicionUrgenteLineaPK) {
        this.reposicionUrgenteLineaPK = reposicionUrgenteLineaPK;
    }

    public BigDecimal getCantidadReponer() {
        return cantidadReponer;
    }

    public void setCantidadReponer(BigDecimal cantidadReponer) {
        this.cantidadReponer = cantidadReponer;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaBloqueo() {
        return fechaBloqueo;
    }

    public void setFechaBloqueo(Date fechaBloqueo) {
        this.fechaBloqueo = fechaBloqueo;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public int getOrdenlista() {
        return ordenlista;
    }

    public void setOrdenlista(int ordenlista) {
        this.ordenlista = ordenlista;
    }

    public BigDecimal getRecogido() {
        return recogido;
    }

    public void setRecogido(BigDecimal recogido) {
        this.recogido = recogido;
    }

    public BigDecimal getStockPicking() {
        return stockPicking;
    }

    public void setStockPicking(BigDecimal stockPicking) {
        this.stockPicking = stockPicking;
    }

    public BigDecimal getStockAlmacenamiento() {
        return stockAlmacenamiento;
    }

    public void setStockAlmacenamiento(BigDecimal stockAlmacenamiento) {
        this.stockAlmacenamiento = stockAlmacenamiento;
    }

    public BigDecimal getStockSuelo() {
        return stockSuelo;
    }

    public void setStockSuelo(BigDecimal stockSuelo) {
        this.stockSuelo = stockSuelo;
    }

    public BigDecimal getCapacidadPicking() {
        return capacidadPicking;
    }

    public void setCapacidadPicking(BigDecimal capacidadPicking) {
        this.capacidadPicking = capacidadPicking;
    }

    public short getNoUbicadoPicking() {
        return noUbicadoPicking;
    }

    public void setNoUbicadoPicking(short noUbicadoPicking) {
        this.noUbicadoPicking = noUbicadoPicking;
    }

    public BigDecimal getMinimo() {
        return minimo;
    }

    public void setMinimo(BigDecimal minimo) {
        this.minimo = minimo;
    }

    public BigDecimal getMaximo() {
        return maximo;
    }

    public void setMaximo(BigDecimal maximo) {
        this.maximo = maximo;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public BigDecimal getNecesidad() {
        return necesidad;
    }

    public void setNecesidad(BigDecimal necesidad) {
        this.necesidad = necesidad;
    }

    public short getEnPicking() {
        return enPicking;
    }

    public void setEnPicking(short enPicking) {
        this.enPicking = enPicking;
    }

    public short getPrioritarioReposicion() {
        return prioritarioReposicion;
    }

    public void setPrioritarioReposicion(short prioritarioReposicion) {
        this.prioritarioReposicion = prioritarioReposicion;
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

    public ReposicionUrgente getReposicionUrgente() {
        return reposicionUrgente;
    }

    public void setReposicionUrgente(ReposicionUrgente reposicionUrgente) {
        this.reposicionUrgente = reposicionUrgente;
    }

    public int getNumHuecosPicking() {
        return numHuecosPicking;
    }

    public void setNumHuecosPicking(int numHuecosPicking) {
        this.numHuecosPicking = numHuecosPicking;
    }

    public int getNumHuecosPickingVacio() {
        return numHuecosPickingVacio;
    }

    public void setNumHuecosPickingVacio(int numHuecosPickingVacio) {
        this.numHuecosPickingVacio = numHuecosPickingVacio;
    }

    public BigDecimal getCapacidadPickingVacio() {
        return capacidadPickingVacio;
    }

    public void setCapacidadPickingVacio(BigDecimal capacidadPickingVacio) {
        this.capacidadPickingVacio = capacidadPickingVacio;
    }

    public int getIdCentroOrigen() {
        return idCentroOrigen;
    }

    public void setIdCentroOrigen(int idCentroOrigen) {
        this.idCentroOrigen = idCentroOrigen;
    }

    public int getIdAlmacenOrigen() {
        return idAlmacenOrigen;
    }

    public void setIdAlmacenOrigen(int idAlmacenOrigen) {
        this.idAlmacenOrigen = idAlmacenOrigen;
    }

    public int getIdZonaOrigen() {
        return idZonaOrigen;
    }

    public void setIdZonaOrigen(int idZonaOrigen) {
        this.idZonaOrigen = idZonaOrigen;
    }

    public int getIdCalleOrigen() {
        return idCalleOrigen;
    }

    public void setIdCalleOrigen(int idCalleOrigen) {
        this.idCalleOrigen = idCalleOrigen;
    }

    public int getIdSeccionOrigen() {
        return idSeccionOrigen;
    }

    public void setIdSeccionOrigen(int idSeccionOrigen) {
        this.idSeccionOrigen = idSeccionOrigen;
    }

    public int getIdNivelOrigen() {
        return idNivelOrigen;
    }

    public void setIdNivelOrigen(int idNivelOrigen) {
        this.idNivelOrigen = idNivelOrigen;
    }

    public String getIdHuecoOrigen() {
        return idHuecoOrigen;
    }

    public void setIdHuecoOrigen(String idHuecoOrigen) {
        this.idHuecoOrigen = idHuecoOrigen;
    }

    public String getIdSubHuecoOrigen() {
        return idSubHuecoOrigen;
    }

    public void setIdSubHuecoOrigen(String idSubHuecoOrigen) {
        this.idSubHuecoOrigen = idSubHuecoOrigen;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public ArticuloRepoUrgente getArticuloRepoUrgente() {
        return articuloRepoUrgente;
    }

    public void setArticuloRepoUrgente(ArticuloRepoUrgente articuloRepoUrgente) {
        this.articuloRepoUrgente = articuloRepoUrgente;
    }

    public Zona getZona() {
        return zona;
    }

    public void setZona(Zona zona) {
        this.zona = zona;
    }

    public Calle getCalle() {
        return calle;
    }

    public void setCalle(Calle calle) {
        this.calle = calle;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash depends only on the key: a line without a key hashes to 0, and changing the key
        // after the line is placed in a hash-based collection makes it hard to find there.
        hash += (reposicionUrgenteLineaPK != null ? reposicionUrgenteLineaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ReposicionUrgenteLinea)) {
            return false;
        }
        ReposicionUrgenteLinea other = (ReposicionUrgenteLinea) object;
        // Two lines that both lack a key compare equal, since neither test fails. Otherwise the
        // result is the key's own field-by-field comparison, so every non-key column is ignored.
        if ((this.reposicionUrgenteLineaPK == null && other.reposicionUrgenteLineaPK != null) || (this.reposicionUrgenteLineaPK != null && !this.reposicionUrgenteLineaPK.equals(other.reposicionUrgenteLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name and the key's own toString, not the line's other
        // columns.
        return "es.landezo.ittws.controllers.entities.ReposicionUrgenteLinea[ reposicionUrgenteLineaPK=" + reposicionUrgenteLineaPK + " ]";
    }

    // @XmlTransient keeps this collection out of JAXB XML output for the line, so child rows that
    // point back through reposicionUrgenteLinea are not written as part of it.
    @XmlTransient
    public Collection<ReposicionUrgenteLineaUbic> getReposicionUrgenteLineaUbicCollection() {
        return reposicionUrgenteLineaUbicCollection;
    }

    // Replaces the collection reference as a whole. With no orphanRemoval on the mapping, children
    // dropped this way are not deleted from the database, and cascade then applies only to the new
    // collection's elements.
    public void setReposicionUrgenteLineaUbicCollection(Collection<ReposicionUrgenteLineaUbic> reposicionUrgenteLineaUbicCollection) {
        this.reposicionUrgenteLineaUbicCollection = reposicionUrgenteLineaUbicCollection;
    }
}

/*
 * Maps one row of the InventarioLinea table to a JPA entity. Each row holds a line's location
 * keys, an article key, an optional user, timestamps and a required link to its parent Inventario.
 * Identity and equality rest only on the database-generated idInventarioLinea, so a new instance
 * has no identity until it is inserted. Six further fields carry no mapping annotations and hold
 * article, location, name and timing values that callers fill through setters; nothing in the
 * class computes them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The findAll named query loads every row with no filter or ordering; callers run it by name
 * through an EntityManager.
 */
@Entity
@Table(name = "InventarioLinea")
@NamedQueries({@NamedQuery(name = "InventarioLinea.findAll", query = "SELECT i FROM InventarioLinea i")})
public class InventarioLinea implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY the database column generates the key, so the field stays null on a new
    // instance until the insert runs and the provider writes the key back.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idInventarioLinea")
    private Integer idInventarioLinea;
    // This is a plain required column: without @Version the provider neither increments nor checks
    // it, so it changes only when a caller sets it.
    @Basic(optional = false)
    @Column(name = "version")
    private short version;
    // The int keys from idCentro to idNivel are required columns; as primitives they read 0 on a
    // fresh instance rather than null, so an unset key is stored as 0.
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
    // idHueco, idSubHueco and idArticulo are required String columns; optional=false marks them
    // non-null in the mapping, but as references they can still hold null in memory, unlike the
    // int keys.
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Basic(optional = false)
    @Column(name = "idSubHueco")
    private String idSubHueco;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    // Unlike the columns above, idUsuario is a nullable Integer, so a line can be stored with no
    // user.
    @Column(name = "idUsuario")
    private Integer idUsuario;
    // The four date columns are optional and stored as TIMESTAMP, which keeps both the date and
    // the time of day.
    @Column(name = "FechaInicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;
    @Column(name = "FechaFin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFin;
    @Column(name = "FechaLectura")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaLectura;
    @Column(name = "FechaBloqueo")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaBloqueo;
    // Each line must point at exactly one Inventario: optional=false forbids a null parent, and
    // the foreign key column idInventario is matched against the parent's idInventario column. The
    // field holds the parent entity itself, not a number.
    @JoinColumn(name = "idInventario", referencedColumnName = "idInventario")
    @ManyToOne(optional = false)
    private Inventario idInventario;
    // These fields carry no annotations, and with field access (implied by @Id on a field) JPA
    // treats non-static, non-transient fields as persistent by default.
    private String articulo;
    private String ubicacion;
    private String nombre;
    private String tiempoLinea;
    // These fields start at 0.0 and 0; no method here derives them from the timestamps, so they
    // hold whatever a caller last set.
    private double finalizadoLinea;
    private long segundosLinea;

    public InventarioLinea() {
    }

    // Builds an instance that holds only the key; every other field keeps its default of 0 or
    // null.
    public InventarioLinea(Integer idInventarioLinea) {
        this.idInventarioLinea = idInventarioLinea;
    }

    // Sets the id and every required scalar column but not the parent Inventario. Because that
    // relation is not optional, the parent must still be supplied through setIdInventario before
    // persisting.
    public InventarioLinea(Integer idInventarioLinea, short version, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco, String idArticulo) {
        this.idInventarioLinea = idInventarioLinea;
        this.version = version;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubHueco = idSubHueco;
        this.idArticulo = idArticulo;
    }

    public Integer getIdInventarioLinea() {
        return idInventarioLinea;
    }

    public void setIdInventarioLinea(Integer idInventarioLinea) {
        this.idInventarioLinea = idInventarioLinea;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short version) {
        this.version = version;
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

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public Date getFechaLectura() {
        return fechaLectura;
    }

    public void setFechaLectura(Date fechaLectura) {
        this.fechaLectura = fechaLectura;
    }

    public Date getFechaBloqueo() {
        return fechaBloqueo;
    }

    public void setFechaBloqueo(Date fechaBloqueo) {
        this.fechaBloqueo = fechaBloqueo;
    }

    public Inventario getIdInventario() {
        return idInventario;
    }

    public void setIdInventario(Inventario idInventario) {
        this.idInventario = idInventario;
    }

    @Override
    public int hashCode() {
        // The hash comes from the id alone, or 0 when the id is null, which keeps it consistent
        // with equals; it changes from 0 to the id's hash once the database assigns the id.
        int hash = 0;
        hash += (idInventarioLinea != null ? idInventarioLinea.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof InventarioLinea)) {
            return false;
        }
        InventarioLinea other = (InventarioLinea) object;
        // Trace: ids 5 and 5 are equal, 5 and 7 differ, and null and 5 differ. Two instances whose
        // ids are both null pass both tests and compare equal. Any other type, or null, has
        // already failed the instanceof check.
        if ((this.idInventarioLinea == null && other.idInventarioLinea != null) || (this.idInventarioLinea != null && !this.idInventarioLinea.equals(other.idInventarioLinea))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the fully qualified class name and the id, for example ...InventarioLinea[
        // idInventarioLinea=12 ], so no other field appears.
        return "es.landezo.ittws.controllers.entities.InventarioLinea[ idInventarioLinea=" + idInventarioLinea + " ]";
    }

    /**
     * @return the tiempoLinea
     */
    public String getTiempoLinea() {
        return tiempoLinea;
    }

    /**
     * @param tiempoLinea the tiempoLinea to set
     */
    public void setTiempoLinea(String tiempoLinea) {
        this.tiempoLinea = tiempoLinea;
    }

    /**
     * @return the nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * @param nombre the nombre to set
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * @return the ubicacion
     */
    public String getUbicacion() {
        return ubicacion;
    }

    /**
     * @param ubicacion the ubicacion to set
     */
    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    /**
     * @return the articulo
     */
    public String getArticulo() {
        return articulo;
    }

    /**
     * @param articulo the articulo to set
     */
    public void setArticulo(String articulo) {
        this.articulo = articulo;
    }

    /**
     * @return the finalizadoLinea
     */
    public double getFinalizadoLinea() {
        return finalizadoLinea;
    }

    /**
     * @param finalizadoLinea the finalizadoLinea to set
     */
    public void setFinalizadoLinea(double finalizadoLinea) {
        this.finalizadoLinea = finalizadoLinea;
    }

    /**
     * @return the segundosLinea
     */
    public long getSegundosLinea() {
        return segundosLinea;
    }

    /**
     * @param segundosLinea the segundosLinea to set
     */
    public void setSegundosLinea(long segundosLinea) {
        this.segundosLinea = segundosLinea;
    }
    
}

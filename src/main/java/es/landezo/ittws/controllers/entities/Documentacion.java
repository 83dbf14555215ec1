/*
 * Maps one row of the Documentacion table to a JPA entity that JAXB can also write as an XML root
 * element. The key is generated by the database. Plain columns are held as wrappers, primitives or
 * Dates, while the article, the creating user, the last-modifying user and the two type links load
 * as many-to-one entity references. Callers find rows through the named queries and read or change
 * state through the getters and setters. equals and hashCode look only at idDocumentacion, so two
 * instances count as the same entity when their keys match.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "Documentacion")
@XmlRootElement
@NamedQueries({
    // Each query matches one attribute by equality and binds a parameter of the same name; findAll
    // takes none. Where the attribute is a relation, as with idArticulo, idUsuario or
    // idUsuarioUltModif, the bound value must be the related entity, not its numeric key.
    // idUsuarioAnulacion is held as an int, so its query takes a plain number.
    @NamedQuery(name = "Documentacion.findAll", query = "SELECT d FROM Documentacion d"),
    @NamedQuery(name = "Documentacion.findByIdDocumentacion", query = "SELECT d FROM Documentacion d WHERE d.idDocumentacion = :idDocumentacion"),
    @NamedQuery(name = "Documentacion.findById1", query = "SELECT d FROM Documentacion d WHERE d.id1 = :id1"),
    @NamedQuery(name = "Documentacion.findById2", query = "SELECT d FROM Documentacion d WHERE d.id2 = :id2"),
    @NamedQuery(name = "Documentacion.findByIdArticulo", query = "SELECT d FROM Documentacion d WHERE d.idArticulo = :idArticulo"),
    @NamedQuery(name = "Documentacion.findByDescripcion", query = "SELECT d FROM Documentacion d WHERE d.descripcion = :descripcion"),
    @NamedQuery(name = "Documentacion.findByFechaCreacion", query = "SELECT d FROM Documentacion d WHERE d.fechaCreacion = :fechaCreacion"),
    @NamedQuery(name = "Documentacion.findByIdUsuario", query = "SELECT d FROM Documentacion d WHERE d.idUsuario = :idUsuario"),
    @NamedQuery(name = "Documentacion.findByIdUsuarioUltModif", query = "SELECT d FROM Documentacion d WHERE d.idUsuarioUltModif = :idUsuarioUltModif"),
    @NamedQuery(name = "Documentacion.findByFechaUltModif", query = "SELECT d FROM Documentacion d WHERE d.fechaUltModif = :fechaUltModif"),
    @NamedQuery(name = "Documentacion.findByAnulado", query = "SELECT d FROM Documentacion d WHERE d.anulado = :anulado"),
    @NamedQuery(name = "Documentacion.findByFechaAnulacion", query = "SELECT d FROM Documentacion d WHERE d.fechaAnulacion = :fechaAnulacion"),
    @NamedQuery(name = "Documentacion.findByIdUsuarioAnulacion", query = "SELECT d FROM Documentacion d WHERE d.idUsuarioAnulacion = :idUsuarioAnulacion"),
    @NamedQuery(name = "Documentacion.findByEscaner", query = "SELECT d FROM Documentacion d WHERE d.escaner = :escaner")})
public class Documentacion implements Serializable {
    private final static long serialVersionUID = 1L;
    // IDENTITY leaves the key to the database: it stays null on a new instance until the insert
    // runs, and then the provider fills it in.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idDocumentacion")
    private Integer idDocumentacion;
    @Column(name = "id1")
    private Integer id1;
    @Column(name = "id2")
    private Integer id2;
    // With no optional flag, the link defaults to optional, so a row may have no article, unlike
    // the user and type links marked optional=false.
    @JoinColumn(name = "idArticulo")
    @ManyToOne
    private Articulo idArticulo;
    @Column(name = "descripcion")
    private String descripcion;
    // @Lob maps the notes to a large text column rather than a size-limited string.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // Required column stored with both date and time, so it must be set before the entity is
    // persisted.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @JoinColumn(name = "idUsuario")
    @ManyToOne(optional = false)
    private Usuario idUsuario;
    @JoinColumn(name = "idUsuarioUltModif")
    @ManyToOne(optional = false)
    private Usuario idUsuarioUltModif;
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    // A primitive short cannot be null, so a new instance holds 0 here until it is set, and the
    // required column always receives a value.
    @Basic(optional = false)
    @Column(name = "anulado")
    private short anulado;
    @Column(name = "fechaAnulacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAnulacion;
    // The cancelling user is stored as a raw int, not joined as a Usuario like the users above. It
    // reads 0 when never set.
    @Basic(optional = false)
    @Column(name = "idUsuarioAnulacion")
    private int idUsuarioAnulacion;
    @Basic(optional = false)
    @Column(name = "escaner")
    private short escaner;
    // referencedColumnName names the key column in the target table. Both type links are required,
    // and the seven-argument constructor sets neither of them.
    @JoinColumn(name = "idTipoDocumentacion", referencedColumnName = "idTipoDocumentacion")
    @ManyToOne(optional = false)
    private TipoDocumentacion idTipoDocumentacion;
    @JoinColumn(name = "idTipoDocumento", referencedColumnName = "idTipoDocumento")
    @ManyToOne(optional = false)
    private TipoDocumento idTipoDocumento;
    // Carries no mapping annotation, so how it is stored falls to JPA defaults for an unannotated
    // entity field.
    private int operacion;

    public Documentacion() {
    }

    // Holds only the key, for example to stand for an existing row or to compare against one
    // through equals.
    public Documentacion(Integer idDocumentacion) {
        this.idDocumentacion = idDocumentacion;
    }

    // Sets only the documentation type; every other field keeps its default: null for references
    // and wrappers, 0 for primitives.
    public Documentacion(TipoDocumentacion idTipoDocumentacion) {
        this.idTipoDocumentacion = idTipoDocumentacion;
    }

    // Fills the key, the required creation date, both user links, the two flags and the cancelling
    // user. The two required type links are not set here and must be set before a persist.
    public Documentacion(Integer idDocumentacion, Date fechaCreacion, Usuario idUsuario, Usuario idUsuarioUltModif, short anulado, int idUsuarioAnulacion, short escaner) {
        this.idDocumentacion = idDocumentacion;
        this.fechaCreacion = fechaCreacion;
        this.idUsuario = idUsuario;
        this.idUsuarioUltModif = idUsuarioUltModif;
        this.anulado = anulado;
        this.idUsuarioAnulacion = idUsuarioAnulacion;
        this.escaner = escaner;
    }

    public Integer getIdDocumentacion() {
        return idDocumentacion;
    }

    public void setIdDocumentacion(Integer idDocumentacion) {
        this.idDocumentacion = idDocumentacion;
    }

    public Integer getId1() {
        return id1;
    }

    public void setId1(Integer id1) {
        this.id1 = id1;
    }

    public Integer getId2() {
        return id2;
    }

    public void setId2(Integer id2) {
        this.id2 = id2;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Usuario getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Usuario idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Usuario getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(Usuario idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public short getAnulado() {
        return anulado;
    }

    public void setAnulado(short anulado) {
        this.anulado = anulado;
    }

    public Date getFechaAnulacion() {
        return fechaAnulacion;
    }

    public void setFechaAnulacion(Date fechaAnulacion) {
        this.fechaAnulacion = fechaAnulacion;
    }

    public int getIdUsuarioAnulacion() {
        return idUsuarioAnulacion;
    }

    public void setIdUsuarioAnulacion(int idUsuarioAnulacion) {
        this.idUsuarioAnulacion = idUsuarioAnulacion;
    }

    public short getEscaner() {
        return escaner;
    }

    public void setEscaner(short escaner) {
        this.escaner = escaner;
    }

    public TipoDocumentacion getIdTipoDocumentacion() {
        return idTipoDocumentacion;
    }

    public void setIdTipoDocumentacion(TipoDocumentacion idTipoDocumentacion) {
        this.idTipoDocumentacion = idTipoDocumentacion;
    }

    public TipoDocumento getIdTipoDocumento() {
        return idTipoDocumento;
    }

    public void setIdTipoDocumento(TipoDocumento idTipoDocumento) {
        this.idTipoDocumento = idTipoDocumento;
    }

    public int getOperacion() {
        return operacion;
    }

    public void setOperacion(int operacion) {
        this.operacion = operacion;
    }
    
    // The hash comes from the key alone, so it agrees with equals. For example, idDocumentacion 42
    // gives Integer 42's hash, 42, and a null key gives 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idDocumentacion != null ? idDocumentacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Documentacion)) {
            return false;
        }
        // instanceof has already turned away null and other types, so this cast cannot fail.
        Documentacion other = (Documentacion) object;
        // The result is false when this key is null but the other's is set, or when this key is
        // set and differs from the other's. For example, 5 against 7 or 5 against null both return
        // false, while 5 against 5 falls through to true.
        if ((this.idDocumentacion == null && other.idDocumentacion != null) || (this.idDocumentacion != null && !this.idDocumentacion.equals(other.idDocumentacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the qualified class name and the key only, so a new, unsaved instance shows
        // idDocumentacion=null.
        return "es.landezo.ittws.controllers.entities.Documentacion[ idDocumentacion=" + idDocumentacion + " ]";
    }
    
}

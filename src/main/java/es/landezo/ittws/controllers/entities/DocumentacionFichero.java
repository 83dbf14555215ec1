/*
 * Maps one row of the DocumentacionFichero table, each tied to exactly one Documentacion, to a JPA
 * entity that JAXB can also write as an XML root element. The key comes from the database, and
 * name and extension are plain strings. Every user reference here is a raw int column rather than
 * a joined entity, so the only relation is the required many-to-one link to the parent
 * Documentacion. Named queries select by single attributes, and equals and hashCode compare only
 * idDocumentacionFichero.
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
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "DocumentacionFichero")
@XmlRootElement
@NamedQueries({
    // Each query is an equality match on one attribute with a same-named parameter. Because the
    // user columns here are ints, their queries take plain numbers, not Usuario entities. None of
    // these queries filters on the parent idDocumentacion.
    @NamedQuery(name = "DocumentacionFichero.findAll", query = "SELECT d FROM DocumentacionFichero d"),
    @NamedQuery(name = "DocumentacionFichero.findByIdDocumentacionFichero", query = "SELECT d FROM DocumentacionFichero d WHERE d.idDocumentacionFichero = :idDocumentacionFichero"),
    @NamedQuery(name = "DocumentacionFichero.findByNombre", query = "SELECT d FROM DocumentacionFichero d WHERE d.nombre = :nombre"),
    @NamedQuery(name = "DocumentacionFichero.findByExtension", query = "SELECT d FROM DocumentacionFichero d WHERE d.extension = :extension"),
    @NamedQuery(name = "DocumentacionFichero.findByFechaCreacion", query = "SELECT d FROM DocumentacionFichero d WHERE d.fechaCreacion = :fechaCreacion"),
    @NamedQuery(name = "DocumentacionFichero.findByIdUsuario", query = "SELECT d FROM DocumentacionFichero d WHERE d.idUsuario = :idUsuario"),
    @NamedQuery(name = "DocumentacionFichero.findByAnulado", query = "SELECT d FROM DocumentacionFichero d WHERE d.anulado = :anulado"),
    @NamedQuery(name = "DocumentacionFichero.findByFechaUltModif", query = "SELECT d FROM DocumentacionFichero d WHERE d.fechaUltModif = :fechaUltModif"),
    @NamedQuery(name = "DocumentacionFichero.findByFechaAnulacion", query = "SELECT d FROM DocumentacionFichero d WHERE d.fechaAnulacion = :fechaAnulacion"),
    @NamedQuery(name = "DocumentacionFichero.findByIdUsuarioUltModif", query = "SELECT d FROM DocumentacionFichero d WHERE d.idUsuarioUltModif = :idUsuarioUltModif"),
    @NamedQuery(name = "DocumentacionFichero.findByIdUsuarioAnulacion", query = "SELECT d FROM DocumentacionFichero d WHERE d.idUsuarioAnulacion = :idUsuarioAnulacion"),
    @NamedQuery(name = "DocumentacionFichero.findByEstado", query = "SELECT d FROM DocumentacionFichero d WHERE d.estado = :estado")})
public class DocumentacionFichero implements Serializable {
    private final static long serialVersionUID = 1L;
    // IDENTITY means the key stays null on a new instance and is filled in by the provider when
    // the database insert runs.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idDocumentacionFichero")
    private Integer idDocumentacionFichero;
    // Name and extension carry no optional flag, so either may be null.
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "extension")
    private String extension;
    // Required timestamp with date and time; it must be set before persisting.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Stored as a bare int, not a Usuario reference, and it holds 0 until set.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    // A primitive short, so this required column gets 0 unless a value is set.
    @Basic(optional = false)
    @Column(name = "anulado")
    private short anulado;
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    @Column(name = "fechaAnulacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAnulacion;
    // The last-modifying and cancelling users are bare ints like idUsuario, each 0 by default, so
    // every insert writes a number into these required columns.
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    @Basic(optional = false)
    @Column(name = "idUsuarioAnulacion")
    private int idUsuarioAnulacion;
    // A primitive short state column, 0 until set.
    @Basic(optional = false)
    @Column(name = "estado")
    private short estado;
    // The foreign key column idDocumentacion references the parent's key column. No cascade is
    // declared, so the parent must already be persisted, with its generated key, before this row
    // is inserted.
    @JoinColumn(name = "idDocumentacion", referencedColumnName = "idDocumentacion")
    @ManyToOne(optional = false)
    private Documentacion idDocumentacion;

    public DocumentacionFichero() {
    }

    // Holds only the key, for example to stand for or compare against an existing row.
    public DocumentacionFichero(Integer idDocumentacionFichero) {
        this.idDocumentacionFichero = idDocumentacionFichero;
    }

    // Fills the key and every required column except the parent link, which must be set through
    // setIdDocumentacion before persisting.
    public DocumentacionFichero(Integer idDocumentacionFichero, Date fechaCreacion, int idUsuario, short anulado, int idUsuarioUltModif, int idUsuarioAnulacion, short estado) {
        this.idDocumentacionFichero = idDocumentacionFichero;
        this.fechaCreacion = fechaCreacion;
        this.idUsuario = idUsuario;
        this.anulado = anulado;
        this.idUsuarioUltModif = idUsuarioUltModif;
        this.idUsuarioAnulacion = idUsuarioAnulacion;
        this.estado = estado;
    }

    public Integer getIdDocumentacionFichero() {
        return idDocumentacionFichero;
    }

    public void setIdDocumentacionFichero(Integer idDocumentacionFichero) {
        this.idDocumentacionFichero = idDocumentacionFichero;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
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

    public short getAnulado() {
        return anulado;
    }

    public void setAnulado(short anulado) {
        this.anulado = anulado;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public Date getFechaAnulacion() {
        return fechaAnulacion;
    }

    public void setFechaAnulacion(Date fechaAnulacion) {
        this.fechaAnulacion = fechaAnulacion;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public int getIdUsuarioAnulacion() {
        return idUsuarioAnulacion;
    }

    public void setIdUsuarioAnulacion(int idUsuarioAnulacion) {
        this.idUsuarioAnulacion = idUsuarioAnulacion;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public Documentacion getIdDocumentacion() {
        return idDocumentacion;
    }

    public void setIdDocumentacion(Documentacion idDocumentacion) {
        this.idDocumentacion = idDocumentacion;
    }

    // The hash uses the key alone, so it agrees with equals; key 7 gives 7, and a null key gives
    // 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idDocumentacionFichero != null ? idDocumentacionFichero.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DocumentacionFichero)) {
            return false;
        }
        // instanceof has already turned away null and other types, so this cast cannot fail.
        DocumentacionFichero other = (DocumentacionFichero) object;
        // The result is false when only the other key is set, or when this key is set and differs
        // from the other's. For example, 3 against 4 or 3 against null returns false, and 3
        // against 3 returns true.
        if ((this.idDocumentacionFichero == null && other.idDocumentacionFichero != null) || (this.idDocumentacionFichero != null && !this.idDocumentacionFichero.equals(other.idDocumentacionFichero))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints a class label and the key only; a new, unsaved instance shows
        // idDocumentacionFichero=null.
        return "es.landezo.ittws.controllers.DocumentacionFichero[ idDocumentacionFichero=" + idDocumentacionFichero + " ]";
    }
    
}

/*
 * Maps a row of the ArticuloDocumento table to a JPA entity: file names and extensions, notes,
 * creation and annulment data, and two required many-to-one links to ArticuloDocumentoTipo and
 * Articulo. Identity rests only on idArticuloDocumento, which equals, hashCode and toString read
 * while ignoring every other field. The key has no generator, so callers set it before persisting.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ArticuloDocumento")
@NamedQueries({
    // Callers run it by the name ArticuloDocumento.findAll. With no WHERE or ORDER BY it returns
    // every row, annulled ones included, in whatever order the database yields.
    @NamedQuery(name = "ArticuloDocumento.findAll", query = "SELECT a FROM ArticuloDocumento a")})
public class ArticuloDocumento implements Serializable {
    // Fixed at 1, so Java serialization does not reject a stream just because fields were added to
    // or removed from this class.
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idArticuloDocumento")
    private Integer idArticuloDocumento;
    // A plain column with no @Version annotation, so JPA does not use it for optimistic locking.
    // It holds whatever setVersion last stored.
    @Column(name = "version")
    private int version;
    @Column(name = "nombreFichero")
    private String nombreFichero;
    @Column(name = "extension")
    private String extension;
    @Column(name = "observaciones")
    private String observaciones;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Primitive ints such as this one and idUsuarioAnulacion cannot hold null. On a new instance
    // they are 0 and are written as 0 unless set.
    @Column(name = "idUsuario")
    private int idUsuario;
    // Starts false. Nothing in this class ties it to fechaAnulacion or idUsuarioAnulacion, so a
    // caller that annuls a document sets all three itself.
    @Column(name = "anulado")
    private boolean anulado;
    @Column(name = "fechaAnulacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAnulacion;
    @Column(name = "idUsuarioAnulacion")
    private int idUsuarioAnulacion;
    @Column(name = "idArticuloDocumentoVersion")
    private int idArticuloDocumentoVersion;
    @Column(name = "nombreFichero2")
    private String nombreFichero2;
    @Column(name = "extension2")
    private String extension2;
    // optional=false marks the link as required, so the document type must be a non-null
    // ArticuloDocumentoTipo when persisting. The join column is written from this field.
    @JoinColumn(name = "idArticuloDocumentoTipo", referencedColumnName = "idArticuloDocumentoTipo")
    @ManyToOne(optional = false)
    private ArticuloDocumentoTipo idArticuloDocumentoTipo;
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo")
    @ManyToOne(optional = false)
    private Articulo idArticulo;

    // JPA needs this no-argument constructor to build instances for loaded rows. Fields start at
    // Java defaults.
    public ArticuloDocumento() {
    }

    public Integer getIdArticuloDocumento() {
        return idArticuloDocumento;
    }

    public void setIdArticuloDocumento(Integer idArticuloDocumento) {
        this.idArticuloDocumento = idArticuloDocumento;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getNombreFichero() {
        return nombreFichero;
    }

    public void setNombreFichero(String nombreFichero) {
        this.nombreFichero = nombreFichero;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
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

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public boolean getAnulado() {
        return anulado;
    }

    public void setAnulado(boolean anulado) {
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

    public int getIdArticuloDocumentoVersion() {
        return idArticuloDocumentoVersion;
    }

    public void setIdArticuloDocumentoVersion(int idArticuloDocumentoVersion) {
        this.idArticuloDocumentoVersion = idArticuloDocumentoVersion;
    }

    public String getNombreFichero2() {
        return nombreFichero2;
    }

    public void setNombreFichero2(String nombreFichero2) {
        this.nombreFichero2 = nombreFichero2;
    }

    public String getExtension2() {
        return extension2;
    }

    public void setExtension2(String extension2) {
        this.extension2 = extension2;
    }

    public ArticuloDocumentoTipo getIdArticuloDocumentoTipo() {
        return idArticuloDocumentoTipo;
    }

    public void setIdArticuloDocumentoTipo(ArticuloDocumentoTipo idArticuloDocumentoTipo) {
        this.idArticuloDocumentoTipo = idArticuloDocumentoTipo;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idArticuloDocumento != null ? idArticuloDocumento.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloDocumento)) {
            return false;
        }
        ArticuloDocumento other = (ArticuloDocumento) object;
        if ((this.idArticuloDocumento == null && other.idArticuloDocumento != null) || (this.idArticuloDocumento != null && !this.idArticuloDocumento.equals(other.idArticuloDocumento))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloDocumento[ idArticuloDocumento=" + idArticuloDocumento + " ]";
    }

}

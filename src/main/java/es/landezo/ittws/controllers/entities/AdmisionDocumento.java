/*
 * JPA entity for the AdmisionDocumento table. Its key comes from the database's identity column,
 * and it has a mandatory many-to-one link to Admision. It also holds two one-to-many collections,
 * AdmisionDocumentoPedido and AdmisionDocumentoArticulo, whose foreign keys are owned by each
 * child's admisionDocumento field, and every entity operation cascades to them. The scalar fields
 * mirror the non-null columns, except observaciones, which may be null. Equality and hashing rest
 * only on the generated key, so two unsaved instances compare as equal until the database assigns
 * their ids.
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

/**
 * The findAll named query returns every row with no ordering. Callers reach it by the name
 * "AdmisionDocumento.findAll".
 */
@Entity
@Table(name = "AdmisionDocumento")
@NamedQueries({
    @NamedQuery(name = "AdmisionDocumento.findAll", query = "SELECT a FROM AdmisionDocumento a")})
public class AdmisionDocumento implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database produces the key when the row is inserted, so a newly constructed instance
    // holds null here until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAdmisionDocumento")
    private Long idAdmisionDocumento;
    @Basic(optional = false)
    @Column(name = "numero_documento")
    private String numeroDocumento;
    @Basic(optional = false)
    @Column(name = "fecha_documento")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaDocumento;
    // A large text column. It is the only scalar column not declared non-optional, so null is
    // allowed.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // Because this is a primitive short, an instance that never has it set still writes 0 rather
    // than null. The same holds for the other primitive columns below.
    @Basic(optional = false)
    @Column(name = "estado_gestion")
    private short estadoGestion;
    @Basic(optional = false)
    @Column(name = "serie_documento_entrada")
    private String serieDocumentoEntrada;
    @Basic(optional = false)
    @Column(name = "numero_documento_entrada")
    private int numeroDocumentoEntrada;
    @Basic(optional = false)
    @Column(name = "tipo_documento_entrada")
    private short tipoDocumentoEntrada;
    // This side is the inverse of the relation. Adding an element only to this list does not set
    // the child's foreign key; the child's admisionDocumento field must point back here.
    // CascadeType.ALL passes persist, merge, remove, refresh and detach on this entity to each
    // element. On a freshly constructed instance the list is null.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admisionDocumento")
    private List<AdmisionDocumentoPedido> admisionDocumentoPedidoList;
    // Despite its name, this field holds the whole Admision entity, joined on the idAdmision
    // column. With optional=false it must be non-null when the row is written.
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision")
    @ManyToOne(optional = false)
    private Admision idAdmision;
    // This is the same inverse, cascade-all arrangement as the pedido list, owned by
    // AdmisionDocumentoArticulo.admisionDocumento.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admisionDocumento")
    private List<AdmisionDocumentoArticulo> admisionDocumentoArticuloList;

    public AdmisionDocumento() {
    }

    // This constructor sets only the key. It is enough for equals/hashCode comparisons, because
    // those look at nothing else.
    public AdmisionDocumento(Long idAdmisionDocumento) {
        this.idAdmisionDocumento = idAdmisionDocumento;
    }

    public AdmisionDocumento(Long idAdmisionDocumento, String numeroDocumento, Date fechaDocumento) {
        this.idAdmisionDocumento = idAdmisionDocumento;
        this.numeroDocumento = numeroDocumento;
        this.fechaDocumento = fechaDocumento;
    }

    // This constructor fills every non-optional scalar column. The mandatory idAdmision link still
    // has to be set separately before persisting.
    public AdmisionDocumento(Long idAdmisionDocumento, String numeroDocumento, Date fechaDocumento, short estadoGestion, String serieDocumentoEntrada, int numeroDocumentoEntrada, short tipoDocumentoEntrada) {
        this.idAdmisionDocumento = idAdmisionDocumento;
        this.numeroDocumento = numeroDocumento;
        this.fechaDocumento = fechaDocumento;
        this.estadoGestion = estadoGestion;
        this.serieDocumentoEntrada = serieDocumentoEntrada;
        this.numeroDocumentoEntrada = numeroDocumentoEntrada;
        this.tipoDocumentoEntrada = tipoDocumentoEntrada;
    }

    public Long getIdAdmisionDocumento() {
        return idAdmisionDocumento;
    }

    public void setIdAdmisionDocumento(Long idAdmisionDocumento) {
        this.idAdmisionDocumento = idAdmisionDocumento;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public Date getFechaDocumento() {
        return fechaDocumento;
    }

    public void setFechaDocumento(Date fechaDocumento) {
        this.fechaDocumento = fechaDocumento;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getEstadoGestion() {
        return estadoGestion;
    }

    public void setEstadoGestion(short estadoGestion) {
        this.estadoGestion = estadoGestion;
    }

    public String getSerieDocumentoEntrada() {
        return serieDocumentoEntrada;
    }

    public void setSerieDocumentoEntrada(String serieDocumentoEntrada) {
        this.serieDocumentoEntrada = serieDocumentoEntrada;
    }

    public int getNumeroDocumentoEntrada() {
        return numeroDocumentoEntrada;
    }

    public void setNumeroDocumentoEntrada(int numeroDocumentoEntrada) {
        this.numeroDocumentoEntrada = numeroDocumentoEntrada;
    }

    public short getTipoDocumentoEntrada() {
        return tipoDocumentoEntrada;
    }

    public void setTipoDocumentoEntrada(short tipoDocumentoEntrada) {
        this.tipoDocumentoEntrada = tipoDocumentoEntrada;
    }

    public List<AdmisionDocumentoPedido> getAdmisionDocumentoPedidoList() {
        return admisionDocumentoPedidoList;
    }

    public void setAdmisionDocumentoPedidoList(List<AdmisionDocumentoPedido> admisionDocumentoPedidoList) {
        this.admisionDocumentoPedidoList = admisionDocumentoPedidoList;
    }

    // Returns the related Admision entity, not a numeric id.
    public Admision getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(Admision idAdmision) {
        this.idAdmision = idAdmision;
    }

    public List<AdmisionDocumentoArticulo> getAdmisionDocumentoArticuloList() {
        return admisionDocumentoArticuloList;
    }

    public void setAdmisionDocumentoArticuloList(List<AdmisionDocumentoArticulo> admisionDocumentoArticuloList) {
        this.admisionDocumentoArticuloList = admisionDocumentoArticuloList;
    }

    // The hash is the key's hash, or 0 while the key is null. For example, every unsaved instance
    // hashes to 0 and lands in the same bucket.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idAdmisionDocumento != null ? idAdmisionDocumento.hashCode() : 0);
        return hash;
    }

    // Equality compares only the keys, and null is not a match for a non-null key. For example,
    // two unsaved instances (both null) are equal, while null versus 7 is not. A null or
    // non-AdmisionDocumento argument fails the instanceof test and gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionDocumento)) {
            return false;
        }
        AdmisionDocumento other = (AdmisionDocumento) object;
        if ((this.idAdmisionDocumento == null && other.idAdmisionDocumento != null) || (this.idAdmisionDocumento != null && !this.idAdmisionDocumento.equals(other.idAdmisionDocumento))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name with the key only. Related entities are not shown,
        // so printing does not walk the collections.
        return "es.landezo.ittws.controllers.entities.AdmisionDocumento[ idAdmisionDocumento=" + idAdmisionDocumento + " ]";
    }
    
}

/*
 * Maps one row of the DesgloseEntrada table as a JPA entity that can also be marshalled as an XML
 * root element, holding a header that owns a set of DesgloseEntradaLinea rows. The database
 * assigns the id on insert, and equals and hashCode depend only on that id, so an instance's
 * identity changes once it is persisted. Persist, merge and remove cascade from the header to its
 * lines. The lines themselves hold the foreign key, so each line must carry this header's id in
 * its own key. The named queries give one lookup per column, each comparing that column with a
 * parameter of the same name.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "DesgloseEntrada")
@XmlRootElement
@NamedQueries({
    // Each query is run through EntityManager.createNamedQuery and binds a parameter named after
    // the attribute it compares, for example setParameter("manual", (short) 1) for findByManual.
    @NamedQuery(name = "DesgloseEntrada.findAll", query = "SELECT d FROM DesgloseEntrada d"),
    @NamedQuery(name = "DesgloseEntrada.findByIdDesgloseEntrada", query = "SELECT d FROM DesgloseEntrada d WHERE d.idDesgloseEntrada = :idDesgloseEntrada"),
    @NamedQuery(name = "DesgloseEntrada.findByDocumentoProveedor", query = "SELECT d FROM DesgloseEntrada d WHERE d.documentoProveedor = :documentoProveedor"),
    @NamedQuery(name = "DesgloseEntrada.findByFechaDocumento", query = "SELECT d FROM DesgloseEntrada d WHERE d.fechaDocumento = :fechaDocumento"),
    @NamedQuery(name = "DesgloseEntrada.findByFechaCreacion", query = "SELECT d FROM DesgloseEntrada d WHERE d.fechaCreacion = :fechaCreacion"),
    @NamedQuery(name = "DesgloseEntrada.findByIdUsuarioCreacion", query = "SELECT d FROM DesgloseEntrada d WHERE d.idUsuarioCreacion = :idUsuarioCreacion"),
    @NamedQuery(name = "DesgloseEntrada.findByFechaUltModificacion", query = "SELECT d FROM DesgloseEntrada d WHERE d.fechaUltModificacion = :fechaUltModificacion"),
    @NamedQuery(name = "DesgloseEntrada.findByResumido", query = "SELECT d FROM DesgloseEntrada d WHERE d.resumido = :resumido"),
    @NamedQuery(name = "DesgloseEntrada.findByManual", query = "SELECT d FROM DesgloseEntrada d WHERE d.manual = :manual")})
public class DesgloseEntrada implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY means the value comes from the database column, so a header built with the no-arg
    // constructor has a null id until the insert runs on persist.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idDesgloseEntrada")
    private Integer idDesgloseEntrada;
    // Non-optional, so the provider rejects a persist while this is null.
    @Basic(optional = false)
    @Column(name = "documentoProveedor")
    private String documentoProveedor;
    // TIMESTAMP keeps both the date and the time of day rather than the date alone.
    @Column(name = "fechaDocumento")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaDocumento;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // A primitive int, so it can never be null and reads as 0 if no setter or constructor assigned
    // it.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Column(name = "fechaUltModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModificacion;
    // Primitive short like manual below, so both default to 0 and findByResumido must bind a short
    // value for the comparison to match.
    @Basic(optional = false)
    @Column(name = "resumido")
    private short resumido;
    @Basic(optional = false)
    @Column(name = "manual")
    private short manual;
    // Optional association, so a null value leaves the idAdmision column null.
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision")
    @ManyToOne
    private Admision idAdmision;
    // The CentroAlmacen key spans two columns, and both join columns must match it together;
    // optional=false means this must be set before persisting.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen")})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;
    // Optional like idAdmision; null leaves idPedidoEntrada empty.
    @JoinColumn(name = "idPedidoEntrada", referencedColumnName = "idPedidoEntrada")
    @ManyToOne
    private PedidoEntrada idPedidoEntrada;
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTercero;
    // mappedBy makes this the inverse side: adding a line here does not write any foreign key,
    // while the cascade still persists, merges or removes every line held in the collection.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "desgloseEntrada")
    private Collection<DesgloseEntradaLinea> desgloseEntradaLineaCollection;
    
    private String usuarioCreacion;

    // JPA and JAXB both create instances through this no-arg constructor before filling the
    // fields.
    public DesgloseEntrada() {
    }

    // Sets only the key, so equals and hashCode already work against stored rows while every other
    // field stays unset.
    public DesgloseEntrada(Integer idDesgloseEntrada) {
        this.idDesgloseEntrada = idDesgloseEntrada;
    }

    // Fills the non-optional scalar columns, but centroAlmacen is also required and must still be
    // set before persisting.
    public DesgloseEntrada(Integer idDesgloseEntrada, String documentoProveedor, int idUsuarioCreacion, short resumido, short manual) {
        this.idDesgloseEntrada = idDesgloseEntrada;
        this.documentoProveedor = documentoProveedor;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.resumido = resumido;
        this.manual = manual;
    }

    public Integer getIdDesgloseEntrada() {
        return idDesgloseEntrada;
    }

    public void setIdDesgloseEntrada(Integer idDesgloseEntrada) {
        this.idDesgloseEntrada = idDesgloseEntrada;
    }

    public String getDocumentoProveedor() {
        return documentoProveedor;
    }

    public void setDocumentoProveedor(String documentoProveedor) {
        this.documentoProveedor = documentoProveedor;
    }

    public Date getFechaDocumento() {
        return fechaDocumento;
    }

    public void setFechaDocumento(Date fechaDocumento) {
        this.fechaDocumento = fechaDocumento;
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

    public Date getFechaUltModificacion() {
        return fechaUltModificacion;
    }

    public void setFechaUltModificacion(Date fechaUltModificacion) {
        this.fechaUltModificacion = fechaUltModificacion;
    }

    public short getResumido() {
        return resumido;
    }

    public void setResumido(short resumido) {
        this.resumido = resumido;
    }

    public short getManual() {
        return manual;
    }

    public void setManual(short manual) {
        this.manual = manual;
    }

    public Admision getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(Admision idAdmision) {
        this.idAdmision = idAdmision;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    public PedidoEntrada getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(PedidoEntrada idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    // Each line also exposes its header through getDesgloseEntrada, so excluding the lines here
    // keeps XML marshalling from recursing from header to lines and back.
    @XmlTransient
    public Collection<DesgloseEntradaLinea> getDesgloseEntradaLineaCollection() {
        return desgloseEntradaLineaCollection;
    }

    public void setDesgloseEntradaLineaCollection(Collection<DesgloseEntradaLinea> desgloseEntradaLineaCollection) {
        this.desgloseEntradaLineaCollection = desgloseEntradaLineaCollection;
    }

    public String getUsuarioCreacion() {
        return usuarioCreacion;
    }

    public void setUsuarioCreacion(String usuarioCreacion) {
        this.usuarioCreacion = usuarioCreacion;
    }
    
    @Override
    public int hashCode() {
        // Only the id feeds the hash, so every header with a null id hashes to 0, and the hash
        // changes once the database assigns an id.
        int hash = 0;
        hash += (idDesgloseEntrada != null ? idDesgloseEntrada.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DesgloseEntrada)) {
            return false;
        }
        DesgloseEntrada other = (DesgloseEntrada) object;
        // Traced: ids 5 and 5 are equal, 5 and null are not, and two headers whose ids are both
        // null pass both tests and reach true.
        if ((this.idDesgloseEntrada == null && other.idDesgloseEntrada != null) || (this.idDesgloseEntrada != null && !this.idDesgloseEntrada.equals(other.idDesgloseEntrada))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so headers that differ in other fields look the same in logs.
        return "es.landezo.ittws.controllers.entities.DesgloseEntrada[ idDesgloseEntrada=" + idDesgloseEntrada + " ]";
    }
    
}

/*
 * Maps one row of the Seriados table, identified by an article id and a seriado string held
 * together in SeriadosPK. Besides an entry timestamp, sscc, three reference strings and an
 * optional idExpedicion, each row links to an Articulo, a Centro and an Admision. The named
 * queries other than findAll each filter on one column, reaching the key parts through the
 * embedded seriadosPK path. Identity comes only from the key, and @XmlRootElement lets JAXB
 * marshal an instance as a root element.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "Seriados")
@XmlRootElement
@NamedQueries({
    // Key columns are reached as s.seriadosPK.idArticulo and s.seriadosPK.seriado, since JPQL sees
    // them only through the embedded id field; each query expects a named parameter of the same
    // name as its column.
    @NamedQuery(name = "Seriados.findAll", query = "SELECT s FROM Seriados s"),
    @NamedQuery(name = "Seriados.findByIdArticulo", query = "SELECT s FROM Seriados s WHERE s.seriadosPK.idArticulo = :idArticulo"),
    @NamedQuery(name = "Seriados.findBySeriado", query = "SELECT s FROM Seriados s WHERE s.seriadosPK.seriado = :seriado"),
    @NamedQuery(name = "Seriados.findByFechaEntrada", query = "SELECT s FROM Seriados s WHERE s.fechaEntrada = :fechaEntrada"),
    @NamedQuery(name = "Seriados.findBySscc", query = "SELECT s FROM Seriados s WHERE s.sscc = :sscc"),
    @NamedQuery(name = "Seriados.findByReferencia", query = "SELECT s FROM Seriados s WHERE s.referencia = :referencia"),
    @NamedQuery(name = "Seriados.findByReferencia2", query = "SELECT s FROM Seriados s WHERE s.referencia2 = :referencia2"),
    @NamedQuery(name = "Seriados.findByReferencia3", query = "SELECT s FROM Seriados s WHERE s.referencia3 = :referencia3"),
    @NamedQuery(name = "Seriados.findByIdExpedicion", query = "SELECT s FROM Seriados s WHERE s.idExpedicion = :idExpedicion")})
public class Seriados implements Serializable {

    private static final long serialVersionUID = 1L;
    // Placing the id annotation on a field gives the entity field access, so JPA reads and writes
    // these fields directly rather than through the getters.
    @EmbeddedId
    protected SeriadosPK seriadosPK;
    // TIMESTAMP keeps both date and time; the getter hands out this same Date object, so changing
    // it alters the entity's state.
    @Column(name = "fechaEntrada")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEntrada;
    @Column(name = "sscc")
    private String sscc;
    @Column(name = "referencia")
    private String referencia;
    @Column(name = "referencia2")
    private String referencia2;
    @Column(name = "referencia3")
    private String referencia3;
    // Integer rather than int so that a row without a value reads back as null instead of 0.
    @Column(name = "idExpedicion")
    private Integer idExpedicion;
    // Read-only view of idArticulo: the column is written from seriadosPK and setArticulo never
    // changes it, so both have to name the same article.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // Unlike the Articulo mapping this join column is writable, so the Centro set here supplies
    // the stored idCentro; the field holds the entity, not the number.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro")
    @ManyToOne(optional = false)
    private Centro idCentro;
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision")
    @ManyToOne(optional = false)
    private Admision idAdmision;
    
    // Carrying no annotation, these two fields are still persistent under JPA defaults and map to
    // columns named after them; being int, they read 0 when never set.
    private int idCentroExpedicion;
    private int idAlmacenExpedicion;
    
    public Seriados() {
    }

    public Seriados(SeriadosPK seriadosPK) {
        this.seriadosPK = seriadosPK;
    }

    public Seriados(String idArticulo, String seriado) {
        this.seriadosPK = new SeriadosPK(idArticulo, seriado);
    }

    public SeriadosPK getSeriadosPK() {
        return seriadosPK;
    }

    public void setSeriadosPK(SeriadosPK seriadosPK) {
        this.seriadosPK = seriadosPK;
    }

    public Date getFechaEntrada() {
        return fechaEntrada;
    }

    public void setFechaEntrada(Date fechaEntrada) {
        this.fechaEntrada = fechaEntrada;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getReferencia2() {
        return referencia2;
    }

    public void setReferencia2(String referencia2) {
        this.referencia2 = referencia2;
    }

    public String getReferencia3() {
        return referencia3;
    }

    public void setReferencia3(String referencia3) {
        this.referencia3 = referencia3;
    }

    public Integer getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Integer idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Centro getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(Centro idCentro) {
        this.idCentro = idCentro;
    }


    public Admision getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(Admision idAdmision) {
        this.idAdmision = idAdmision;
    }

    public int getIdCentroExpedicion() {
        return idCentroExpedicion;
    }

    public void setIdCentroExpedicion(int idCentroExpedicion) {
        this.idCentroExpedicion = idCentroExpedicion;
    }

    public int getIdAlmacenExpedicion() {
        return idAlmacenExpedicion;
    }

    public void setIdAlmacenExpedicion(int idAlmacenExpedicion) {
        this.idAlmacenExpedicion = idAlmacenExpedicion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to SeriadosPK, which sums its strings' hashes; a null key yields 0.
        hash += (seriadosPK != null ? seriadosPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Seriados)) {
            return false;
        }
        Seriados other = (Seriados) object;
        // Both keys null counts as equal; otherwise SeriadosPK.equals compares idArticulo and
        // seriado.
        if ((this.seriadosPK == null && other.seriadosPK != null) || (this.seriadosPK != null && !this.seriadosPK.equals(other.seriadosPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Seriados[ seriadosPK=" + seriadosPK + " ]";
    }
    
}

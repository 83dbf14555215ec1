/*
 * Maps a row of the AdmisionLineaDesglose table as a JPA entity with a single Integer id,
 * idMovimiento, and plain columns for the admission, breakdown entry, sscc fields, article, lot,
 * quantity, two short flags and two timestamps. @XmlRootElement lets JAXB marshal an instance as
 * an XML root element. A named query is declared for each of the thirteen mapped columns, each
 * matching that column by equality, plus findAll. The articulo field is not persisted and is only
 * set through its setter. Equality and hashing use only idMovimiento.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "AdmisionLineaDesglose")
@XmlRootElement
@NamedQueries({
    // Each findBy query takes one parameter named after its field and compares with =, so a null
    // parameter matches no rows and findByFechaCaducidad or findByFechaCreacion needs the exact
    // stored timestamp.
    @NamedQuery(name = "AdmisionLineaDesglose.findAll", query = "SELECT a FROM AdmisionLineaDesglose a"),
    @NamedQuery(name = "AdmisionLineaDesglose.findByIdMovimiento", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.idMovimiento = :idMovimiento"),
    @NamedQuery(name = "AdmisionLineaDesglose.findByIdAdmision", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.idAdmision = :idAdmision"),
    @NamedQuery(name = "AdmisionLineaDesglose.findByIdDesgloseEntrada", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.idDesgloseEntrada = :idDesgloseEntrada"),
    @NamedQuery(name = "AdmisionLineaDesglose.findBySscc", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.sscc = :sscc"),
    @NamedQuery(name = "AdmisionLineaDesglose.findByIdArticulo", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.idArticulo = :idArticulo"),
    @NamedQuery(name = "AdmisionLineaDesglose.findByLote", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.lote = :lote"),
    @NamedQuery(name = "AdmisionLineaDesglose.findByFechaCaducidad", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.fechaCaducidad = :fechaCaducidad"),
    @NamedQuery(name = "AdmisionLineaDesglose.findByCantidad", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.cantidad = :cantidad"),
    @NamedQuery(name = "AdmisionLineaDesglose.findBySsccPadre", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.ssccPadre = :ssccPadre"),
    @NamedQuery(name = "AdmisionLineaDesglose.findByEntradaSscc", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.entradaSscc = :entradaSscc"),
    @NamedQuery(name = "AdmisionLineaDesglose.findByVerificado", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.verificado = :verificado"),
    @NamedQuery(name = "AdmisionLineaDesglose.findByAnulado", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.anulado = :anulado"),
    @NamedQuery(name = "AdmisionLineaDesglose.findByFechaCreacion", query = "SELECT a FROM AdmisionLineaDesglose a WHERE a.fechaCreacion = :fechaCreacion")})
public class AdmisionLineaDesglose implements Serializable {

    private static final long serialVersionUID = 1L;
    // idMovimiento is the sole primary key and no generation strategy is declared, so the caller
    // assigns it before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idMovimiento")
    private Integer idMovimiento;
    // idAdmision and idDesgloseEntrada are plain int columns rather than relationships, so loading
    // this row loads no related entity.
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private int idAdmision;
    @Basic(optional = false)
    @Column(name = "idDesgloseEntrada")
    private int idDesgloseEntrada;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    // fechaCaducidad and fechaCreacion are the two columns not marked non-optional, and both store
    // date and time.
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    @Basic(optional = false)
    @Column(name = "sscc_padre")
    private String ssccPadre;
    @Basic(optional = false)
    @Column(name = "entrada_sscc")
    private String entradaSscc;
    // As primitive shorts, verificado and anulado default to 0 when an instance comes from the
    // no-arg or id-only constructor.
    @Basic(optional = false)
    @Column(name = "verificado")
    private short verificado;
    @Basic(optional = false)
    @Column(name = "anulado")
    private short anulado;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // articulo is transient, so the persistence provider does not map it to any column or
    // relationship.
    @Transient
    private Articulo articulo;

    public AdmisionLineaDesglose() {
    }

    // Every other field keeps its default: null for objects, 0 for the int and short columns.
    public AdmisionLineaDesglose(Integer idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    // Sets every non-optional column; fechaCaducidad, fechaCreacion and articulo stay null.
    public AdmisionLineaDesglose(Integer idMovimiento, int idAdmision, int idDesgloseEntrada, String sscc, String idArticulo, String lote, BigDecimal cantidad, String ssccPadre, String entradaSscc, short verificado, short anulado) {
        this.idMovimiento = idMovimiento;
        this.idAdmision = idAdmision;
        this.idDesgloseEntrada = idDesgloseEntrada;
        this.sscc = sscc;
        this.idArticulo = idArticulo;
        this.lote = lote;
        this.cantidad = cantidad;
        this.ssccPadre = ssccPadre;
        this.entradaSscc = entradaSscc;
        this.verificado = verificado;
        this.anulado = anulado;
    }

    public Integer getIdMovimiento() {
        return idMovimiento;
    }

    public void setIdMovimiento(Integer idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public int getIdDesgloseEntrada() {
        return idDesgloseEntrada;
    }

    public void setIdDesgloseEntrada(int idDesgloseEntrada) {
        this.idDesgloseEntrada = idDesgloseEntrada;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public String getSsccPadre() {
        return ssccPadre;
    }

    public void setSsccPadre(String ssccPadre) {
        this.ssccPadre = ssccPadre;
    }

    public String getEntradaSscc() {
        return entradaSscc;
    }

    public void setEntradaSscc(String entradaSscc) {
        this.entradaSscc = entradaSscc;
    }

    public short getVerificado() {
        return verificado;
    }

    public void setVerificado(short verificado) {
        this.verificado = verificado;
    }

    public short getAnulado() {
        return anulado;
    }

    public void setAnulado(short anulado) {
        this.anulado = anulado;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    /**
     * @return the articulo
     */
    public Articulo getArticulo() {
        // Returns null until setArticulo is called on this instance, since nothing loads it from
        // the database.
        return this.articulo;
    }

    /**
     * @param articulo the articulo to set
     */
    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    // Integer.hashCode is the int value itself, so idMovimiento 42 hashes to 42, and a null id
    // hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idMovimiento != null ? idMovimiento.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionLineaDesglose)) {
            return false;
        }
        AdmisionLineaDesglose other = (AdmisionLineaDesglose) object;
        // Unequal when exactly this id is null or Integer.equals reports a difference; two null
        // ids compare equal.
        if ((this.idMovimiento == null && other.idMovimiento != null) || (this.idMovimiento != null && !this.idMovimiento.equals(other.idMovimiento))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so two rows with the same idMovimiento print identically whatever
        // their other fields hold.
        return "es.landezo.ittws.controllers.entities.AdmisionLineaDesglose[ idMovimiento=" + idMovimiento + " ]";
    }
    
}

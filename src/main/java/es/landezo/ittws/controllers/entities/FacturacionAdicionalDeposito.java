/*
 * JPA entity for an extra charge row in FacturacionAdicionalDeposito. Each charge requires a
 * Tercero and can also point to an Admision, Expedicion, Usuario and FacturacionDepositoConcepto.
 * The @XmlRootElement annotation lets JAXB marshal it as a top-level XML element. The generated
 * integer key alone drives equals and hashCode.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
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
@Table(name = "FacturacionAdicionalDeposito")
@XmlRootElement
@NamedQueries({
    // findByFecha matches the stored day exactly, and findByValor uses exact numeric equality on
    // valor, so 10.5 and 10.50 may not match depending on the database comparison.
    @NamedQuery(name = "FacturacionAdicionalDeposito.findAll", query = "SELECT f FROM FacturacionAdicionalDeposito f"),
    @NamedQuery(name = "FacturacionAdicionalDeposito.findByIdFacturacionAdicionalDeposito", query = "SELECT f FROM FacturacionAdicionalDeposito f WHERE f.idFacturacionAdicionalDeposito = :idFacturacionAdicionalDeposito"),
    @NamedQuery(name = "FacturacionAdicionalDeposito.findByFecha", query = "SELECT f FROM FacturacionAdicionalDeposito f WHERE f.fecha = :fecha"),
    @NamedQuery(name = "FacturacionAdicionalDeposito.findByValor", query = "SELECT f FROM FacturacionAdicionalDeposito f WHERE f.valor = :valor")})
public class FacturacionAdicionalDeposito implements Serializable {

    // TIMESTAMP keeps the time of day, whereas fecha below is mapped as DATE and keeps only the
    // day.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
   
    private Date fechaCreacion;
    // optional=false marks this link as required, so every charge must belong to a Tercero; the
    // other links here may be null.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne(optional = false)
   
    private Tercero idTercero;
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision")
    @ManyToOne
   
    private Admision idAdmision;
    @JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion")
    @ManyToOne
   
    private Expedicion idExpedicion;
    @JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario")
    @ManyToOne
   
    private Usuario idUsuario;
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the key on insert, so it stays null until the entity is
    // flushed.
    @Id
    
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
   
    @Column(name = "idFacturacionAdicionalDeposito")
    private Integer idFacturacionAdicionalDeposito;
    @Column(name = "fecha")
    @Temporal(TemporalType.DATE)
   
    private Date fecha;
    @Column(name = "valor")
   
    private BigDecimal valor;
    // Owning side of the collection held by FacturacionDepositoConcepto; setting this field is
    // what writes the idFacturacionDepositoConcepto column.
    @JoinColumn(name = "idFacturacionDepositoConcepto", referencedColumnName = "idFacturacionDepositoConcepto")
    @ManyToOne
   
    private FacturacionDepositoConcepto idFacturacionDepositoConcepto;
    // This field has no annotations, so default JPA field mapping applies; being a primitive
    // double it starts at 0.0 and cannot hold null.
    private double precio;
    // Also unannotated, so it is mapped by default to a column of the same name.
    private String observaciones;

    public FacturacionAdicionalDeposito() {
    }

    public FacturacionAdicionalDeposito(Integer idFacturacionAdicionalDeposito) {
        this.idFacturacionAdicionalDeposito = idFacturacionAdicionalDeposito;
    }

    public Integer getIdFacturacionAdicionalDeposito() {
        return idFacturacionAdicionalDeposito;
    }

    public void setIdFacturacionAdicionalDeposito(Integer idFacturacionAdicionalDeposito) {
        this.idFacturacionAdicionalDeposito = idFacturacionAdicionalDeposito;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public FacturacionDepositoConcepto getIdFacturacionDepositoConcepto() {
        return idFacturacionDepositoConcepto;
    }

    public void setIdFacturacionDepositoConcepto(FacturacionDepositoConcepto idFacturacionDepositoConcepto) {
        this.idFacturacionDepositoConcepto = idFacturacionDepositoConcepto;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A charge with no key yet hashes to 0.
        hash += (idFacturacionAdicionalDeposito != null ? idFacturacionAdicionalDeposito.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FacturacionAdicionalDeposito)) {
            return false;
        }
        FacturacionAdicionalDeposito other = (FacturacionAdicionalDeposito) object;
        // Compares only the keys: 3 and 3 give true, 3 and 4 give false, and two unsaved charges
        // with null keys count as equal.
        if ((this.idFacturacionAdicionalDeposito == null && other.idFacturacionAdicionalDeposito != null) || (this.idFacturacionAdicionalDeposito != null && !this.idFacturacionAdicionalDeposito.equals(other.idFacturacionAdicionalDeposito))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.FacturacionAdicionalDeposito[ idFacturacionAdicionalDeposito=" + idFacturacionAdicionalDeposito + " ]";
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public Admision getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(Admision idAdmision) {
        this.idAdmision = idAdmision;
    }

    public Expedicion getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Expedicion idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public Usuario getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Usuario idUsuario) {
        this.idUsuario = idUsuario;
    }
    
}

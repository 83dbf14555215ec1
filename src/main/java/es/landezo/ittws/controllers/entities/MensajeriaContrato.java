/*
 * Maps one row of the MensajeriaContrato table to a JPA entity, which the persistence provider
 * fills and writes through its annotated fields and which JAXB can also marshal as an XML root
 * element. Each contract points to one MensajeriaServicio through the idMensajeriaServicio join
 * column. The named queries look rows up by id, by exact start or end timestamp, by the
 * refund-limit flag or amount, and by the daily order bounds. Equality and hashing rest on the
 * database-generated id alone, so an instance's hash code changes from 0 once the id is assigned
 * on insert.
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
@Table(name = "MensajeriaContrato")
@XmlRootElement
@NamedQueries({
    // Each query binds a named parameter spelled like the field it filters, and a caller must set
    // that exact name; findAll has no ORDER BY, so row order is whatever the database returns.
    @NamedQuery(name = "MensajeriaContrato.findAll", query = "SELECT m FROM MensajeriaContrato m"),
    @NamedQuery(name = "MensajeriaContrato.findByIdMensajeriaContrato", query = "SELECT m FROM MensajeriaContrato m WHERE m.idMensajeriaContrato = :idMensajeriaContrato"),
    @NamedQuery(name = "MensajeriaContrato.findByFechaInicio", query = "SELECT m FROM MensajeriaContrato m WHERE m.fechaInicio = :fechaInicio"),
    @NamedQuery(name = "MensajeriaContrato.findByFechaFin", query = "SELECT m FROM MensajeriaContrato m WHERE m.fechaFin = :fechaFin"),
    @NamedQuery(name = "MensajeriaContrato.findByConLimiteReembolso", query = "SELECT m FROM MensajeriaContrato m WHERE m.conLimiteReembolso = :conLimiteReembolso"),
    @NamedQuery(name = "MensajeriaContrato.findByLimiteReembolso", query = "SELECT m FROM MensajeriaContrato m WHERE m.limiteReembolso = :limiteReembolso"),
    @NamedQuery(name = "MensajeriaContrato.findByMinimoPedidosDiario", query = "SELECT m FROM MensajeriaContrato m WHERE m.minimoPedidosDiario = :minimoPedidosDiario"),
    @NamedQuery(name = "MensajeriaContrato.findByMaximoPedidosDiario", query = "SELECT m FROM MensajeriaContrato m WHERE m.maximoPedidosDiario = :maximoPedidosDiario")
})
public class MensajeriaContrato implements Serializable {

    // Primitive fields marked optional = false can never be null; on a new instance they start as
    // false or 0, and those defaults are written if no setter or constructor changes them.
    @Basic(optional = false)
    @Column(name = "conLimiteReembolso")
    private boolean conLimiteReembolso;
    // Unlike the primitives, this required BigDecimal starts as null and no constructor sets it,
    // so it has to come through its setter before the row is stored.
    @Basic(optional = false)
    @Column(name = "tipoSeguroValor")
    private BigDecimal tipoSeguroValor;
    @Basic(optional = false)
    @Column(name = "permitirReembolso")
    private boolean permitirReembolso;
    @Basic(optional = false)
    @Column(name = "prioridad")
    private int prioridad;
    // Without optional = false this column accepts null, as do the two rappel discount fields
    // further down.
    @Column(name = "penalizacion")
    private BigDecimal penalizacion;
    @Basic(optional = false)
    @Column(name = "margenAnual")
    private BigDecimal margenAnual;
    @Basic(optional = false)
    @Column(name = "objetivoPedidos")
    private int objetivoPedidos;
    @Basic(optional = false)
    @Column(name = "objetivoFacturacion")
    private BigDecimal objetivoFacturacion;
    @Basic(optional = false)
    @Column(name = "tipoSeguro")
    private short tipoSeguro;
    private static final long serialVersionUID = 1L;
    // The database assigns this key through an identity column on insert, so it stays null on a
    // new instance until the provider persists and flushes it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idMensajeriaContrato")
    private Integer idMensajeriaContrato;
    @Basic(optional = false)
    @Column(name = "fechaInicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;
    @Basic(optional = false)
    @Column(name = "fechaFin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFin;
    @Basic(optional = false)
    @Column(name = "limiteReembolso")
    private BigDecimal limiteReembolso;
    @Basic(optional = false)
    @Column(name = "minimoPedidosDiario")
    private int minimoPedidosDiario;
    @Basic(optional = false)
    @Column(name = "maximoPedidosDiario")
    private int maximoPedidosDiario;
    @Basic(optional = false)
    @Column(name = "costeReembolso")
    private BigDecimal costeReembolso;
    @Column(name = "dtoPorcentajeRappel")
    private BigDecimal dtoPorcentajeRappel;
    @Column(name = "dtoImporteRappel")
    private BigDecimal dtoImporteRappel;
    // Owning side of the link: the join column is written from this field, so a contract is
    // attached to a service by setting it here rather than by adding to the service's contract
    // collection. It holds the whole service entity, not just its key.
    @JoinColumn(name = "idMensajeriaServicio", referencedColumnName = "idMensajeriaServicio")
    @ManyToOne
    private MensajeriaServicio idMensajeriaServicio;
    // With no mapping annotation, JPA's defaults still treat this field as persistent, mapped to a
    // column named after the field.
    private String tipoSeguroDescripcion;

    public MensajeriaContrato() {
    }

    // Sets only the key, leaving every other field null, false or 0; useful for building an
    // instance around a key that already exists.
    public MensajeriaContrato(Integer idMensajeriaContrato) {
        this.idMensajeriaContrato = idMensajeriaContrato;
    }

    // Sets ten fields; tipoSeguro, tipoSeguroValor, margenAnual, objetivoPedidos,
    // objetivoFacturacion and the service link stay at null or 0 until their setters are called.
    public MensajeriaContrato(Integer idMensajeriaContrato, Date fechaInicio, Date fechaFin, boolean conLimiteReembolso, BigDecimal limiteReembolso, int minimoPedidosDiario, int maximoPedidosDiario, BigDecimal costeReembolso, boolean permitirReembolso, int prioridad) {
        this.idMensajeriaContrato = idMensajeriaContrato;
        this.fechaInicio = fechaInicio;
        this.fechaFin = fechaFin;
        this.conLimiteReembolso = conLimiteReembolso;
        this.limiteReembolso = limiteReembolso;
        this.minimoPedidosDiario = minimoPedidosDiario;
        this.maximoPedidosDiario = maximoPedidosDiario;
        this.costeReembolso = costeReembolso;
        this.permitirReembolso = permitirReembolso;
        this.prioridad = prioridad;
    }

    public Integer getIdMensajeriaContrato() {
        return idMensajeriaContrato;
    }

    public void setIdMensajeriaContrato(Integer idMensajeriaContrato) {
        this.idMensajeriaContrato = idMensajeriaContrato;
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

    public BigDecimal getLimiteReembolso() {
        return limiteReembolso;
    }

    public void setLimiteReembolso(BigDecimal limiteReembolso) {
        this.limiteReembolso = limiteReembolso;
    }

    public int getMinimoPedidosDiario() {
        return minimoPedidosDiario;
    }

    public void setMinimoPedidosDiario(int minimoPedidosDiario) {
        this.minimoPedidosDiario = minimoPedidosDiario;
    }

    public int getMaximoPedidosDiario() {
        return maximoPedidosDiario;
    }

    public void setMaximoPedidosDiario(int maximoPedidosDiario) {
        this.maximoPedidosDiario = maximoPedidosDiario;
    }

    public MensajeriaServicio getIdMensajeriaServicio() {
        return idMensajeriaServicio;
    }

    // Changing the service here changes which row the join column points to on the next flush; the
    // service's own contract collection is not updated by this call.
    public void setIdMensajeriaServicio(MensajeriaServicio idMensajeriaServicio) {
        this.idMensajeriaServicio = idMensajeriaServicio;
    }

    public BigDecimal getCosteReembolso() {
        return costeReembolso;
    }

    public void setCosteReembolso(BigDecimal costeReembolso) {
        this.costeReembolso = costeReembolso;
    }

    public BigDecimal getDtoPorcentajeRappel() {
        return dtoPorcentajeRappel;
    }

    public void setDtoPorcentajeRappel(BigDecimal dtoPorcentajeRappel) {
        this.dtoPorcentajeRappel = dtoPorcentajeRappel;
    }

    public BigDecimal getDtoImporteRappel() {
        return dtoImporteRappel;
    }

    public void setDtoImporteRappel(BigDecimal dtoImporteRappel) {
        this.dtoImporteRappel = dtoImporteRappel;
    }

    @Override
    public int hashCode() {
        // Depends only on the id: Integer.hashCode returns the value itself, so id 42 gives 42,
        // and an instance without an id gives 0.
        int hash = 0;
        hash += (idMensajeriaContrato != null ? idMensajeriaContrato.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MensajeriaContrato)) {
            return false;
        }
        MensajeriaContrato other = (MensajeriaContrato) object;
        // Contracts with the same id, say both 42, are equal whatever their other fields hold,
        // while 42 against a null id are not.
        if ((this.idMensajeriaContrato == null && other.idMensajeriaContrato != null) || (this.idMensajeriaContrato != null && !this.idMensajeriaContrato.equals(other.idMensajeriaContrato))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Reads only the id, so printing a contract never touches its service link.
        return "es.landezo.ittws.controllers.entities.MensajeriaContrato[ idMensajeriaContrato=" + idMensajeriaContrato + " ]";
    }

    public BigDecimal getMargenAnual() {
        return margenAnual;
    }

    public void setMargenAnual(BigDecimal margenAnual) {
        this.margenAnual = margenAnual;
    }

    public int getObjetivoPedidos() {
        return objetivoPedidos;
    }

    public void setObjetivoPedidos(int objetivoPedidos) {
        this.objetivoPedidos = objetivoPedidos;
    }

    public BigDecimal getObjetivoFacturacion() {
        return objetivoFacturacion;
    }

    public void setObjetivoFacturacion(BigDecimal objetivoFacturacion) {
        this.objetivoFacturacion = objetivoFacturacion;
    }

    public short getTipoSeguro() {
        return tipoSeguro;
    }

    public void setTipoSeguro(short tipoSeguro) {
        this.tipoSeguro = tipoSeguro;
    }

    public String getTipoSeguroDescripcion() {
        return tipoSeguroDescripcion;
    }

    public void setTipoSeguroDescripcion(String tipoSeguroDescripcion) {
        this.tipoSeguroDescripcion = tipoSeguroDescripcion;
    }

    public boolean isConLimiteReembolso() {
        return conLimiteReembolso;
    }

    public void setConLimiteReembolso(boolean conLimiteReembolso) {
        this.conLimiteReembolso = conLimiteReembolso;
    }

    public BigDecimal getTipoSeguroValor() {
        return tipoSeguroValor;
    }

    public void setTipoSeguroValor(BigDecimal tipoSeguroValor) {
        this.tipoSeguroValor = tipoSeguroValor;
    }

    public boolean isPermitirReembolso() {
        return permitirReembolso;
    }

    public void setPermitirReembolso(boolean permitirReembolso) {
        this.permitirReembolso = permitirReembolso;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public BigDecimal getPenalizacion() {
        return penalizacion;
    }

    public void setPenalizacion(BigDecimal penalizacion) {
        this.penalizacion = penalizacion;
    }
}

/*
 * JPA entity for a row in the FacturacionDeposito table, keyed by a database-generated Long. Each
 * row holds a day, a type string, a price and a value. It must reference a concept subtype through
 * a two-column foreign key and a Tercero, and it may reference article, slot, pallet and
 * outbound-order classifications. Three extra fields, concepto, textoTipo and importe, have no
 * mapping annotations. Equality and hashing depend only on the key and accept only instances of
 * exactly this class.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "FacturacionDeposito")
@NamedQueries({
    // Returns every row in no guaranteed order.
    @NamedQuery(name = "FacturacionDeposito.findAll", query = "SELECT f FROM FacturacionDeposito f")})
public class FacturacionDeposito implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idFacturacionDeposito")
    private Long idFacturacionDeposito;
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.DATE)
    private Date fecha;
    @Column(name = "tipo")
    private String tipo;
    @Column(name = "precio")
    private BigDecimal precio;
    @Column(name = "valor")
    private BigDecimal valor;
    // Unlike fecha, this column keeps the full timestamp.
    @Column(name = "fechaSincronizacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaSincronizacion;
    // Both columns together must match the key pair of one FacturacionDepositoConceptoSubtipo row;
    // optional=false marks the subtype as required.
    @JoinColumns({
        @JoinColumn(name = "idFacturacionDepositoConceptoTipo", referencedColumnName = "idFacturacionDepositoConceptoTipo"),
        @JoinColumn(name = "idFacturacionDepositoConceptoSubtipo", referencedColumnName = "idFacturacionDepositoConceptoSubtipo")})
    @ManyToOne(optional = false)
    private FacturacionDepositoConceptoSubtipo facturacionDepositoConceptoSubtipo;
    // Required link; the classification links below may be null.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne(optional = false)
    private Tercero idTercero;
    @JoinColumn(name = "idArticuloClasificacion", referencedColumnName = "idArticuloClasificacion")
    @ManyToOne
    private ArticuloClasificacion idArticuloClasificacion;
    @JoinColumn(name = "idHuecoTipologia", referencedColumnName = "idHuecoTipologia")
    @ManyToOne
    private HuecoTipologia idHuecoTipologia;
    @JoinColumn(name = "idPaletTipologia", referencedColumnName = "idPaletTipologia")
    @ManyToOne
    private PaletTipologia idPaletTipologia;
    @JoinColumn(name = "idPedidoSalidaClasificacion", referencedColumnName = "idPedidoSalidaClasificacion")
    @ManyToOne
    private PedidoSalidaClasificacion idPedidoSalidaClasificacion;

    private FacturacionDepositoConcepto concepto;

    // Has no annotations, so default JPA field mapping applies to it.
    private String textoTipo;
    
    // Also unannotated and mapped by default; it is kept separately from precio and valor, and
    // nothing in this class derives it from them.
    private BigDecimal importe;
    public Long getIdFacturacionDeposito() {
        return idFacturacionDeposito;
    }

    public void setIdFacturacionDeposito(Long idFacturacionDeposito) {
        this.idFacturacionDeposito = idFacturacionDeposito;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public Date getFechaSincronizacion() {
        return fechaSincronizacion;
    }

    public void setFechaSincronizacion(Date fechaSincronizacion) {
        this.fechaSincronizacion = fechaSincronizacion;
    }

    public FacturacionDepositoConceptoSubtipo getFacturacionDepositoConceptoSubtipo() {
        return facturacionDepositoConceptoSubtipo;
    }

    public void setFacturacionDepositoConceptoSubtipo(FacturacionDepositoConceptoSubtipo facturacionDepositoConceptoSubtipo) {
        this.facturacionDepositoConceptoSubtipo = facturacionDepositoConceptoSubtipo;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public ArticuloClasificacion getIdArticuloClasificacion() {
        return idArticuloClasificacion;
    }

    public void setIdArticuloClasificacion(ArticuloClasificacion idArticuloClasificacion) {
        this.idArticuloClasificacion = idArticuloClasificacion;
    }

    public HuecoTipologia getIdHuecoTipologia() {
        return idHuecoTipologia;
    }

    public void setIdHuecoTipologia(HuecoTipologia idHuecoTipologia) {
        this.idHuecoTipologia = idHuecoTipologia;
    }

    public PaletTipologia getIdPaletTipologia() {
        return idPaletTipologia;
    }

    public void setIdPaletTipologia(PaletTipologia idPaletTipologia) {
        this.idPaletTipologia = idPaletTipologia;
    }

    public FacturacionDepositoConcepto getConcepto() {
        return concepto;
    }

    public void setConcepto(FacturacionDepositoConcepto concepto) {
        this.concepto = concepto;
    }

    public String getTextoTipo() {
        return textoTipo;
    }

    public void setTextoTipo(String textoTipo) {
        this.textoTipo = textoTipo;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public PedidoSalidaClasificacion getIdPedidoSalidaClasificacion() {
        return idPedidoSalidaClasificacion;
    }

    public void setIdPedidoSalidaClasificacion(PedidoSalidaClasificacion idPedidoSalidaClasificacion) {
        this.idPedidoSalidaClasificacion = idPedidoSalidaClasificacion;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // With the seed 3, the result is 17 * 3 + Objects.hashCode(id): a null key gives 51, and
        // key 10L gives 51 + 10 = 61.
        hash = 17 * hash + Objects.hashCode(this.idFacturacionDeposito);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // getClass() rather than instanceof, so an instance of a subclass never equals an instance
        // of this class, even with the same key.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FacturacionDeposito other = (FacturacionDeposito) obj;
        // Objects.equals treats two null keys as equal, so two unsaved rows compare equal.
        return Objects.equals(this.idFacturacionDeposito, other.idFacturacionDeposito);
    }

}

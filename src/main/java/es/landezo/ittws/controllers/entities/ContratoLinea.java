/*
 * Maps a ContratoLinea row keyed by ContratoLineaPK, whose idContrato also joins to Contrato
 * through a read-only many-to-one. The named queries filter either on key parts or on quantity,
 * received quantity and weight, each binding the parameter named after the colon. Besides the
 * mapped columns, the entity carries seleccionado, descripcionArticulo, referenciaArticulo and
 * idArticulo, which have no mapping annotations, so JPA's default mapping applies to them.
 * @XmlRootElement lets JAXB marshal an instance as a root element. Equality and hashing depend
 * only on the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

import org.jetbrains.annotations.NotNull;

@Entity
@Table(name = "ContratoLinea")
@XmlRootElement
@NamedQueries({
        // findByIdContrato and findByIdArticulo navigate into the embedded key. findByCantidad,
        // findByCantidadRecepcionada and findByPeso compare the bound value with = and offer no
        // range form.
        @NamedQuery(name = "ContratoLinea.findAll", query = "SELECT c FROM ContratoLinea c"),
        @NamedQuery(name = "ContratoLinea.findByIdContrato", query = "SELECT c FROM ContratoLinea c WHERE c.contratoLineaPK.idContrato = :idContrato"),
        @NamedQuery(name = "ContratoLinea.findByIdArticulo", query = "SELECT c FROM ContratoLinea c WHERE c.contratoLineaPK.idArticulo = :idArticulo"),
        @NamedQuery(name = "ContratoLinea.findByCantidad", query = "SELECT c FROM ContratoLinea c WHERE c.cantidad = :cantidad"),
        @NamedQuery(name = "ContratoLinea.findByCantidadRecepcionada", query = "SELECT c FROM ContratoLinea c WHERE c.cantidadRecepcionada = :cantidadRecepcionada"),
        @NamedQuery(name = "ContratoLinea.findByPeso", query = "SELECT c FROM ContratoLinea c WHERE c.peso = :peso") })
public class ContratoLinea implements Serializable {

    // Has no optional flag, so the column accepts null and the field may be null after loading.
    @Column(name = "importeKgQuincena")
    private BigDecimal importeKgQuincena;
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ContratoLineaPK contratoLineaPK;
    // optional = false is the JPA non-null rule here. The key-only constructors leave cantidad and
    // peso null, so both must be set before persisting.
    @Basic(optional = false)
    @Column(name = "cantidad")
    @NotNull
    private BigDecimal cantidad;
    // Nullable; it stays null until set or loaded.
    @Column(name = "cantidadRecepcionada")
    private BigDecimal cantidadRecepcionada;
    @Basic(optional = false)
    @Column(name = "peso")
    @NotNull
    private BigDecimal peso;
    // Read-only: the idContrato column is written through the embedded key, so setContrato by
    // itself does not re-point the stored row.
    @JoinColumn(name = "idContrato", referencedColumnName = "idContrato", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Contrato contrato;
    private boolean seleccionado;
    private String descripcionArticulo;
    private String referenciaArticulo;
    // Separate from the idArticulo inside contratoLineaPK; setting one does not change the other.
    // findByIdArticulo filters on the key's copy, not this one.
    private String idArticulo;

    public ContratoLinea() {
    }

    public ContratoLinea(ContratoLineaPK contratoLineaPK) {
        this.contratoLineaPK = contratoLineaPK;
    }

    public ContratoLinea(ContratoLineaPK contratoLineaPK, BigDecimal cantidad, BigDecimal peso) {
        this.contratoLineaPK = contratoLineaPK;
        this.cantidad = cantidad;
        this.peso = peso;
    }

    // Builds the key from a contract id and an article id. The standalone idArticulo field and the
    // required cantidad and peso stay null.
    public ContratoLinea(int idContrato, String idArticulo) {
        this.contratoLineaPK = new ContratoLineaPK(idContrato, idArticulo);
    }

    public ContratoLineaPK getContratoLineaPK() {
        return contratoLineaPK;
    }

    public void setContratoLineaPK(ContratoLineaPK contratoLineaPK) {
        this.contratoLineaPK = contratoLineaPK;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getCantidadRecepcionada() {
        return cantidadRecepcionada;
    }

    public void setCantidadRecepcionada(BigDecimal cantidadRecepcionada) {
        this.cantidadRecepcionada = cantidadRecepcionada;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public Contrato getContrato() {
        return contrato;
    }

    public void setContrato(Contrato contrato) {
        this.contrato = contrato;
    }


    @Override
    public int hashCode() {
        int hash = 0;
        // A null key yields 0, so all keyless instances share one hash value.
        hash += (contratoLineaPK != null ? contratoLineaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ContratoLinea)) {
            return false;
        }
        ContratoLinea other = (ContratoLinea) object;
        // Returns false when only this key is null or when the keys differ. Two null keys count as
        // equal, and a null argument fails the instanceof test above.
        if ((this.contratoLineaPK == null && other.contratoLineaPK != null)
                || (this.contratoLineaPK != null && !this.contratoLineaPK.equals(other.contratoLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittstocksservicios.bd.ContratoLinea[ contratoLineaPK=" + contratoLineaPK + " ]";
    }

    public boolean isSeleccionado() {
        return seleccionado;
    }

    public void setSeleccionado(boolean seleccionado) {
        this.seleccionado = seleccionado;
    }

    public String getDescripcionArticulo() {
        return descripcionArticulo;
    }

    public void setDescripcionArticulo(String descripcionArticulo) {
        this.descripcionArticulo = descripcionArticulo;
    }

    public BigDecimal getImporteKgQuincena() {
        return importeKgQuincena;
    }

    public void setImporteKgQuincena(BigDecimal importeKgQuincena) {
        this.importeKgQuincena = importeKgQuincena;
    }

    public String getReferenciaArticulo() {
        return referenciaArticulo;
    }

    public void setReferenciaArticulo(String referenciaArticulo) {
        this.referenciaArticulo = referenciaArticulo;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

}

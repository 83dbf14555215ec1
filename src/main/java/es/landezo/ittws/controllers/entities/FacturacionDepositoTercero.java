/*
 * Maps each FacturacionDepositoTercero row as a JPA entity keyed by a four-part embedded key: the
 * subtype's two ids, a Tercero id and a tipo string. The key columns double as foreign keys, so
 * the subtipo and tercero relations are read-only views resolved from the key; to repoint a row,
 * change the key. Each row carries orden and precio, plus textoTipo. equals and hashCode use the
 * key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "FacturacionDepositoTercero")
@NamedQueries({
    // Loads every row of the table without filtering or ordering.
    @NamedQuery(name = "FacturacionDepositoTercero.findAll", query = "SELECT f FROM FacturacionDepositoTercero f")})
public class FacturacionDepositoTercero implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected FacturacionDepositoTerceroPK facturacionDepositoTerceroPK;
    // Both orden and precio are nullable wrappers. precio is a BigDecimal, so amounts keep their
    // exact decimal scale instead of being rounded as a double would be.
    @Column(name = "orden")
    private Integer orden;
    @Column(name = "precio")
    private BigDecimal precio;
    // Both join columns are read-only because the embedded key already writes the same columns, so
    // setting a subtype with different ids does not change the stored row. optional=false tells
    // JPA a matching subtype is required.
    @JoinColumns({
        @JoinColumn(name = "idFacturacionDepositoConceptoTipo", referencedColumnName = "idFacturacionDepositoConceptoTipo", insertable = false, updatable = false),
        @JoinColumn(name = "idFacturacionDepositoConceptoSubtipo", referencedColumnName = "idFacturacionDepositoConceptoSubtipo", insertable = false, updatable = false)
    })
    @ManyToOne(optional = false)
    private FacturacionDepositoConceptoSubtipo facturacionDepositoConceptoSubtipo;
    // Same read-only arrangement for the Tercero link: the idTercero key part is what gets stored.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Tercero tercero;
    // Carries no mapping annotation, so standard JPA defaults apply to it unless the persistence
    // setup says otherwise.
    private String textoTipo;

    public FacturacionDepositoTercero() {
    }

    public FacturacionDepositoTercero(FacturacionDepositoTerceroPK facturacionDepositoTerceroPK) {
        this.facturacionDepositoTerceroPK = facturacionDepositoTerceroPK;
    }

    // idTercero arrives as an int and widens to the key's long field. tipo becomes the fourth key
    // part and is unrelated to the textoTipo field.
    public FacturacionDepositoTercero(short idFacturacionDepositoConceptoTipo, short idFacturacionDepositoConceptoSubtipo, int idTercero, String tipo) {
        this.facturacionDepositoTerceroPK = new FacturacionDepositoTerceroPK(idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, idTercero, tipo);
    }

    public FacturacionDepositoTerceroPK getFacturacionDepositoTerceroPK() {
        return facturacionDepositoTerceroPK;
    }

    public void setFacturacionDepositoTerceroPK(FacturacionDepositoTerceroPK facturacionDepositoTerceroPK) {
        this.facturacionDepositoTerceroPK = facturacionDepositoTerceroPK;
    }

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public FacturacionDepositoConceptoSubtipo getFacturacionDepositoConceptoSubtipo() {
        return facturacionDepositoConceptoSubtipo;
    }

    public void setFacturacionDepositoConceptoSubtipo(FacturacionDepositoConceptoSubtipo facturacionDepositoConceptoSubtipo) {
        this.facturacionDepositoConceptoSubtipo = facturacionDepositoConceptoSubtipo;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public String getTextoTipo() {
        return textoTipo;
    }

    public void setTextoTipo(String textoTipo) {
        this.textoTipo = textoTipo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses the key's hash, or 0 when no key is set; the key class defines how its four parts
        // combine.
        hash += (facturacionDepositoTerceroPK != null ? facturacionDepositoTerceroPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FacturacionDepositoTercero)) {
            return false;
        }
        FacturacionDepositoTercero other = (FacturacionDepositoTercero) object;
        // Only the key is compared, so differences in orden, precio or textoTipo do not matter,
        // and two keyless instances compare equal.
        if ((this.facturacionDepositoTerceroPK == null && other.facturacionDepositoTerceroPK != null) || (this.facturacionDepositoTerceroPK != null && !this.facturacionDepositoTerceroPK.equals(other.facturacionDepositoTerceroPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Output depends entirely on the key's toString.
        return "es.landezo.ittws.controllers.entities.FacturacionDepositoTercero[ facturacionDepositoTerceroPK=" + facturacionDepositoTerceroPK + " ]";
    }

}

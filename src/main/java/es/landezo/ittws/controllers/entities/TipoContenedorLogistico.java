/*
 * Maps the TipoContenedorLogistico table as a row keyed by the caller. Each row holds a
 * description, three BigDecimal dimensions, two optional BigDecimal base values, two short
 * columns, an anulado flag and a many-to-one link to a TipoContenedor. That link is the owning
 * side for tipoContenedorLogisticoCollection in TipoContenedor, so setIdTipoContenedor is what
 * writes the foreign key column. Equality and hashing use only idTipoContenedorLogistico; every
 * other field is plain state read and written through getters and setters.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TipoContenedorLogistico")
@NamedQueries({
    @NamedQuery(name = "TipoContenedorLogistico.findAll", query = "SELECT t FROM TipoContenedorLogistico t")
    })
public class TipoContenedorLogistico implements Serializable {
    // This is a non-optional column that no constructor fills, so setAltura has to be called
    // before the row is persisted.
    @Basic(optional = false)
    @Column(name = "altura")
    private BigDecimal altura;
    // As a primitive short it cannot be null and starts at 0 until it is set.
    @Basic(optional = false)
    @Column(name = "verifVolumetria")
    private short verifVolumetria;
    @Basic(optional = false)
    @Column(name = "anulado")
    private boolean anulado;
    // It is set only through setPesoTeorico; the six-argument constructor leaves it at 0.
    @Basic(optional = false)
    @Column(name = "pesoTeorico")
    private short pesoTeorico;
    // Unlike the other numeric columns, baseAltura and basePeso carry no optional=false, so both
    // may be null.
    @Column(name = "baseAltura")
    private BigDecimal baseAltura;
    @Column(name = "basePeso")
    private BigDecimal basePeso;
    // Holds the whole parent TipoContenedor entity. JPA stores that entity's idTipoContenedor key
    // in this table's idTipoContenedor column, and a null reference leaves the column null.
    @JoinColumn(name = "idTipoContenedor", referencedColumnName = "idTipoContenedor")
    @ManyToOne
    private TipoContenedor idTipoContenedor;
    private static final long serialVersionUID = 1L;
    // No generator is declared, so callers supply the key, as the two id-taking constructors do.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoContenedorLogistico")
    private Integer idTipoContenedorLogistico;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "ancho")
    private BigDecimal ancho;
    @Basic(optional = false)
    @Column(name = "largo")
    private BigDecimal largo;

    public TipoContenedorLogistico() {
    }

    public TipoContenedorLogistico(Integer idTipoContenedorLogistico) {
        this.idTipoContenedorLogistico = idTipoContenedorLogistico;
    }

    // Fills description, ancho, largo, verifVolumetria and anulado. It does not touch altura,
    // pesoTeorico, baseAltura, basePeso or the parent link, which stay null or 0 until their
    // setters run.
    public TipoContenedorLogistico(Integer idTipoContenedorLogistico, String descripcion, BigDecimal ancho, BigDecimal largo, short verifVolumetria, boolean anulado) {
        this.idTipoContenedorLogistico = idTipoContenedorLogistico;
        this.descripcion = descripcion;
        this.ancho = ancho;
        this.largo = largo;
        this.verifVolumetria = verifVolumetria;
        this.anulado = anulado;
    }

    public Integer getIdTipoContenedorLogistico() {
        return idTipoContenedorLogistico;
    }

    public void setIdTipoContenedorLogistico(Integer idTipoContenedorLogistico) {
        this.idTipoContenedorLogistico = idTipoContenedorLogistico;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public BigDecimal getLargo() {
        return largo;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode returns the value itself, so id 40 gives 40 and an instance with a null
        // id gives 0.
        hash += (idTipoContenedorLogistico != null ? idTipoContenedorLogistico.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoContenedorLogistico)) {
            return false;
        }
        TipoContenedorLogistico other = (TipoContenedorLogistico) object;
        // Compares ids only: 40 and 40 are equal even if their dimensions differ, 40 and 41 are
        // not, and a null id matches only another null id.
        if ((this.idTipoContenedorLogistico == null && other.idTipoContenedorLogistico != null) || (this.idTipoContenedorLogistico != null && !this.idTipoContenedorLogistico.equals(other.idTipoContenedorLogistico))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoContenedorLogistico[ idTipoContenedorLogistico=" + idTipoContenedorLogistico + " ]";
    }

    public TipoContenedor getIdTipoContenedor() {
        return idTipoContenedor;
    }

    // For a managed entity, changing the parent here is what moves the row to another
    // TipoContenedor at flush time. This call does not update the parent's inverse collection.
    public void setIdTipoContenedor(TipoContenedor idTipoContenedor) {
        this.idTipoContenedor = idTipoContenedor;
    }

    public BigDecimal getBaseAltura() {
        return baseAltura;
    }

    public void setBaseAltura(BigDecimal baseAltura) {
        this.baseAltura = baseAltura;
    }

    public BigDecimal getBasePeso() {
        return basePeso;
    }

    public void setBasePeso(BigDecimal basePeso) {
        this.basePeso = basePeso;
    }

    public BigDecimal getAltura() {
        return altura;
    }

    public void setAltura(BigDecimal altura) {
        this.altura = altura;
    }

    public short getVerifVolumetria() {
        return verifVolumetria;
    }

    public void setVerifVolumetria(short verifVolumetria) {
        this.verifVolumetria = verifVolumetria;
    }

    public boolean getAnulado() {
        return anulado;
    }

    public void setAnulado(boolean anulado) {
        this.anulado = anulado;
    }

    public short getPesoTeorico() {
        return pesoTeorico;
    }

    public void setPesoTeorico(short pesoTeorico) {
        this.pesoTeorico = pesoTeorico;
    }

}

/*
 * Maps one row of ImpArticuloUnidad. For a pair of idImpArticulo and unidad held in
 * ImpArticuloUnidadPK, it stores a decimal conversion, a single-character operacion and the
 * decimals largo, alto, ancho, volumen and peso. The class only carries these values: it never
 * works out volumen from the three dimensions and never applies conversion or operacion. Any
 * relation among them must be kept by the code that fills the object. Identity for equals and
 * hashCode comes from the key alone, so two rows with the same key but different measurements are
 * equal.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ImpArticuloUnidad")
@NamedQueries({
    // Loads every row of the table with no filter or ordering.
    @NamedQuery(name = "ImpArticuloUnidad.findAll", query = "SELECT i FROM ImpArticuloUnidad i")})
public class ImpArticuloUnidad implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ImpArticuloUnidadPK impArticuloUnidadPK;
    // All seven value columns are marked non-optional, so an instance built with only a key needs
    // every one of them set before it is persisted.
    @Basic(optional = false)
    @Column(name = "conversion")
    private BigDecimal conversion;
    @Basic(optional = false)
    @Column(name = "operacion")
    private Character operacion;
    @Basic(optional = false)
    @Column(name = "largo")
    private BigDecimal largo;
    @Basic(optional = false)
    @Column(name = "alto")
    private BigDecimal alto;
    @Basic(optional = false)
    @Column(name = "ancho")
    private BigDecimal ancho;
    @Basic(optional = false)
    @Column(name = "volumen")
    private BigDecimal volumen;
    @Basic(optional = false)
    @Column(name = "peso")
    private BigDecimal peso;

    public ImpArticuloUnidad() {
    }

    public ImpArticuloUnidad(ImpArticuloUnidadPK impArticuloUnidadPK) {
        this.impArticuloUnidadPK = impArticuloUnidadPK;
    }

    // Stores each argument as given with no checks, so nulls or mismatched dimensions pass
    // straight through to the entity.
    public ImpArticuloUnidad(ImpArticuloUnidadPK impArticuloUnidadPK, BigDecimal conversion, Character operacion, BigDecimal largo, BigDecimal alto, BigDecimal ancho, BigDecimal volumen, BigDecimal peso) {
        this.impArticuloUnidadPK = impArticuloUnidadPK;
        this.conversion = conversion;
        this.operacion = operacion;
        this.largo = largo;
        this.alto = alto;
        this.ancho = ancho;
        this.volumen = volumen;
        this.peso = peso;
    }

    // Builds only the key from the two strings; every value field stays null.
    public ImpArticuloUnidad(String idImpArticulo, String unidad) {
        this.impArticuloUnidadPK = new ImpArticuloUnidadPK(idImpArticulo, unidad);
    }

    public ImpArticuloUnidadPK getImpArticuloUnidadPK() {
        return impArticuloUnidadPK;
    }

    public void setImpArticuloUnidadPK(ImpArticuloUnidadPK impArticuloUnidadPK) {
        this.impArticuloUnidadPK = impArticuloUnidadPK;
    }

    public BigDecimal getConversion() {
        return conversion;
    }

    public void setConversion(BigDecimal conversion) {
        this.conversion = conversion;
    }

    public Character getOperacion() {
        return operacion;
    }

    public void setOperacion(Character operacion) {
        this.operacion = operacion;
    }

    public BigDecimal getLargo() {
        return largo;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public BigDecimal getAlto() {
        return alto;
    }

    public void setAlto(BigDecimal alto) {
        this.alto = alto;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Only the key feeds the hash, so editing the measurements of an instance already in a
        // hash-based collection does not move it.
        hash += (impArticuloUnidadPK != null ? impArticuloUnidadPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpArticuloUnidad)) {
            return false;
        }
        ImpArticuloUnidad other = (ImpArticuloUnidad) object;
        if ((this.impArticuloUnidadPK == null && other.impArticuloUnidadPK != null) || (this.impArticuloUnidadPK != null && !this.impArticuloUnidadPK.equals(other.impArticuloUnidadPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints just the key; none of the seven measurement values appear.
        return "es.landezo.ittws.controllers.entities.ImpArticuloUnidad[ impArticuloUnidadPK=" + impArticuloUnidadPK + " ]";
    }
    
}

/*
 * Maps the Seccion table, a section of a warehouse street. It is identified by the embedded
 * SeccionPK and holds level, slot and sub-slot counts, a name, a position, a maximum weight and an
 * optional alternative label. The owning Calle is joined read-only through four columns. The
 * section owns two one-to-many collections, Hueco and HuecoCustom, each mapped back by a seccion
 * field and cascading every operation. Equality and hashing use only the key.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.entities.custom.HuecoCustom;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "Seccion")
@NamedQueries({
    @NamedQuery(name = "Seccion.findAll", query = "SELECT s FROM Seccion s")})
public class Seccion implements Serializable {

    // Lacks optional=false, unlike the other scalar columns here, so it may be null.
    @Column(name = "etiquetaAlternativa")
    private String etiquetaAlternativa;
    // The HuecoCustom side owns the relationship through its seccion field. CascadeType.ALL makes
    // persist, merge, remove, refresh and detach on a Seccion apply to every element.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "seccion")
    private Collection<es.landezo.ittws.controllers.entities.custom.HuecoCustom> huecoCustomCollection;
    // Declared non-optional, but none of the constructors set it, so it must be set before an
    // insert.
    @Basic(optional = false)
    @Column(name = "pesoMaximo")
    private BigDecimal pesoMaximo;
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected SeccionPK seccionPK;
    @Basic(optional = false)
    @Column(name = "numNiveles")
    private int numNiveles;
    @Basic(optional = false)
    @Column(name = "numHuecos")
    private int numHuecos;
    @Basic(optional = false)
    @Column(name = "numSubhuecos")
    private int numSubhuecos;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "posicion")
    private int posicion;
    // All four join columns are read-only, so this relation never writes them and setCalle alone
    // does not move the section. Their values come from the columns shared with the embedded key,
    // built from the same ids in the five-int constructor.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
        @JoinColumn(name = "idZona", referencedColumnName = "idZona", insertable = false, updatable = false),
        @JoinColumn(name = "idCalle", referencedColumnName = "idCalle", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private Calle calle;
    // Also cascades all operations. Removing a Seccion therefore removes its Hueco rows as well as
    // its HuecoCustom rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "seccion")
    private List<Hueco> huecoList;
    
    public Seccion() {
    }

    public Seccion(SeccionPK seccionPK) {
        this.seccionPK = seccionPK;
    }

    // Sets the non-optional columns except pesoMaximo. Both collections stay null until they are
    // set or loaded by the provider.
    public Seccion(SeccionPK seccionPK, int numNiveles, int numHuecos, int numSubhuecos, String nombre, int posicion) {
        this.seccionPK = seccionPK;
        this.numNiveles = numNiveles;
        this.numHuecos = numHuecos;
        this.numSubhuecos = numSubhuecos;
        this.nombre = nombre;
        this.posicion = posicion;
    }

    // Builds the key from five ids, in the order centre, warehouse, zone, street, section. No
    // scalar column is filled.
    public Seccion(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion) {
        this.seccionPK = new SeccionPK(idCentro, idAlmacen, idZona, idCalle, idSeccion);
    }

    public SeccionPK getSeccionPK() {
        return seccionPK;
    }

    public void setSeccionPK(SeccionPK seccionPK) {
        this.seccionPK = seccionPK;
    }

    public int getNumNiveles() {
        return numNiveles;
    }

    public void setNumNiveles(int numNiveles) {
        this.numNiveles = numNiveles;
    }

    public int getNumHuecos() {
        return numHuecos;
    }

    public void setNumHuecos(int numHuecos) {
        this.numHuecos = numHuecos;
    }

    public int getNumSubhuecos() {
        return numSubhuecos;
    }

    public void setNumSubhuecos(int numSubhuecos) {
        this.numSubhuecos = numSubhuecos;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getPosicion() {
        return posicion;
    }

    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }

    public Calle getCalle() {
        return calle;
    }

    public void setCalle(Calle calle) {
        this.calle = calle;
    }

    public List<Hueco> getHuecoList() {
        return huecoList;
    }

    public void setHuecoList(List<Hueco> huecoList) {
        this.huecoList = huecoList;
    }

    public BigDecimal getPesoMaximo() {
        return pesoMaximo;
    }

    public void setPesoMaximo(BigDecimal pesoMaximo) {
        this.pesoMaximo = pesoMaximo;
    }
    
    // Uses only the key's hash, or 0 when the key is null.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (seccionPK != null ? seccionPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Seccion)) {
            return false;
        }
        Seccion other = (Seccion) object;
        // Equal when both keys are null or when SeccionPK.equals holds.
        if ((this.seccionPK == null && other.seccionPK != null) || (this.seccionPK != null && !this.seccionPK.equals(other.seccionPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Seccion[ seccionPK=" + seccionPK + " ]";
    }

    // Keeps this collection out of JAXB XML binding. huecoList has no such marker, so it is
    // treated differently when a Seccion is marshalled.
    @XmlTransient
    public Collection<HuecoCustom> getHuecoCustomCollection() {
        return huecoCustomCollection;
    }

    public void setHuecoCustomCollection(Collection<HuecoCustom> huecoCustomCollection) {
        this.huecoCustomCollection = huecoCustomCollection;
    }

    public String getEtiquetaAlternativa() {
        return etiquetaAlternativa;
    }

    public void setEtiquetaAlternativa(String etiquetaAlternativa) {
        this.etiquetaAlternativa = etiquetaAlternativa;
    }
}

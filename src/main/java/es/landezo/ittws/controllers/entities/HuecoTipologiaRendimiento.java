/*
 * Maps the HuecoTipologiaRendimiento table: a row with a database-generated integer id, a required
 * description and five required BigDecimal ponderacion columns. Three one-to-many collections
 * point back at it from Hueco, HuecoCustom and RendimientoPorTipologia. All three are the inverse
 * side, so their foreign keys are written from the child entities, and only the
 * RendimientoPorTipologia list cascades entity operations. Equality and hashing use only the id,
 * which stays null on a new instance until the database assigns it on insert.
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
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Entity class HuecoTipologiaRendimiento
 */
@Entity
@Table(name = "HuecoTipologiaRendimiento")
@NamedQueries({
    // Named query that loads every row without filtering or ordering.
    @NamedQuery(name = "HuecoTipologiaRendimiento.findAll", query = "SELECT h FROM HuecoTipologiaRendimiento h")})
public class HuecoTipologiaRendimiento implements Serializable {

    // Inverse side, mapped by the idHuecoTipologiaRendimiento field of HuecoCustom; adding to this
    // collection does not set that field, so the link has to be set on each HuecoCustom.
    @OneToMany(mappedBy = "idHuecoTipologiaRendimiento")
    private Collection<HuecoCustom> huecoCustomCollection;

    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database assigns this value on insert, so an instance built
    // with the no-argument constructor has a null id until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idHuecoTipologiaRendimiento")
    private Integer idHuecoTipologiaRendimiento;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "ponderacionExpedicion")
    private BigDecimal ponderacionExpedicion;
    @Basic(optional = false)
    @Column(name = "ponderacionUbicacion")
    private BigDecimal ponderacionUbicacion;
    @Basic(optional = false)
    @Column(name = "ponderacionReposicion")
    private BigDecimal ponderacionReposicion;
    @Basic(optional = false)
    @Column(name = "ponderacionInventario")
    private BigDecimal ponderacionInventario;
    @Basic(optional = false)
    @Column(name = "ponderacionPickInv")
    private BigDecimal ponderacionPickInv;
    // Inverse side, owned by the idHuecoTipologiaRendimiento field of Hueco; with no cascade,
    // persisting or removing this entity does not persist or remove the Hueco rows.
    @OneToMany(mappedBy = "idHuecoTipologiaRendimiento")
    private List<Hueco> huecoList;
    // CascadeType.ALL carries persist, merge, remove, refresh and detach to each
    // RendimientoPorTipologia in this list, whose huecoTipologiaRendimiento field owns the foreign
    // key; removing this entity removes them too.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "huecoTipologiaRendimiento")
    private List<RendimientoPorTipologia> rendimientoPorTipologiaList;

    public HuecoTipologiaRendimiento() {
    }

    public HuecoTipologiaRendimiento(Integer idHuecoTipologiaRendimiento) {
        this.idHuecoTipologiaRendimiento = idHuecoTipologiaRendimiento;
    }

    // Assigns all seven basic columns at once; descripcion and the five BigDecimal values map to
    // columns declared non-optional, so all six should be supplied.
    public HuecoTipologiaRendimiento(Integer idHuecoTipologiaRendimiento, String descripcion, BigDecimal ponderacionExpedicion, BigDecimal ponderacionUbicacion, BigDecimal ponderacionReposicion, BigDecimal ponderacionInventario, BigDecimal ponderacionPickInv) {
        this.idHuecoTipologiaRendimiento = idHuecoTipologiaRendimiento;
        this.descripcion = descripcion;
        this.ponderacionExpedicion = ponderacionExpedicion;
        this.ponderacionUbicacion = ponderacionUbicacion;
        this.ponderacionReposicion = ponderacionReposicion;
        this.ponderacionInventario = ponderacionInventario;
        this.ponderacionPickInv = ponderacionPickInv;
    }

    public Integer getIdHuecoTipologiaRendimiento() {
        return idHuecoTipologiaRendimiento;
    }

    public void setIdHuecoTipologiaRendimiento(Integer idHuecoTipologiaRendimiento) {
        this.idHuecoTipologiaRendimiento = idHuecoTipologiaRendimiento;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public BigDecimal getPonderacionExpedicion() {
        return ponderacionExpedicion;
    }

    public void setPonderacionExpedicion(BigDecimal ponderacionExpedicion) {
        this.ponderacionExpedicion = ponderacionExpedicion;
    }

    public BigDecimal getPonderacionUbicacion() {
        return ponderacionUbicacion;
    }

    public void setPonderacionUbicacion(BigDecimal ponderacionUbicacion) {
        this.ponderacionUbicacion = ponderacionUbicacion;
    }

    public BigDecimal getPonderacionReposicion() {
        return ponderacionReposicion;
    }

    public void setPonderacionReposicion(BigDecimal ponderacionReposicion) {
        this.ponderacionReposicion = ponderacionReposicion;
    }

    public BigDecimal getPonderacionInventario() {
        return ponderacionInventario;
    }

    public void setPonderacionInventario(BigDecimal ponderacionInventario) {
        this.ponderacionInventario = ponderacionInventario;
    }

    public BigDecimal getPonderacionPickInv() {
        return ponderacionPickInv;
    }

    public void setPonderacionPickInv(BigDecimal ponderacionPickInv) {
        this.ponderacionPickInv = ponderacionPickInv;
    }

    public List<Hueco> getHuecoList() {
        return huecoList;
    }

    public void setHuecoList(List<Hueco> huecoList) {
        this.huecoList = huecoList;
    }

    public List<RendimientoPorTipologia> getRendimientoPorTipologiaList() {
        return rendimientoPorTipologiaList;
    }

    public void setRendimientoPorTipologiaList(List<RendimientoPorTipologia> rendimientoPorTipologiaList) {
        this.rendimientoPorTipologiaList = rendimientoPorTipologiaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses the id's hash, which for an Integer is its value (id 42 gives 42), or 0 before the
        // id is generated; a new instance put in a hash-based set before insert lands in a
        // different bucket once its id is assigned.
        hash += (idHuecoTipologiaRendimiento != null ? idHuecoTipologiaRendimiento.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HuecoTipologiaRendimiento)) {
            return false;
        }
        HuecoTipologiaRendimiento other = (HuecoTipologiaRendimiento) object;
        // Two instances that both lack an id compare equal, and one with an id never equals one
        // without.
        if ((this.idHuecoTipologiaRendimiento == null && other.idHuecoTipologiaRendimiento != null) || (this.idHuecoTipologiaRendimiento != null && !this.idHuecoTipologiaRendimiento.equals(other.idHuecoTipologiaRendimiento))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.HuecoTipologiaRendimiento[ idHuecoTipologiaRendimiento=" + idHuecoTipologiaRendimiento + " ]";
    }

    // @XmlTransient on the getter keeps this collection out of JAXB-produced XML, while huecoList
    // and rendimientoPorTipologiaList carry no such marker.
    @XmlTransient
    public Collection<HuecoCustom> getHuecoCustomCollection() {
        return huecoCustomCollection;
    }

    public void setHuecoCustomCollection(Collection<HuecoCustom> huecoCustomCollection) {
        this.huecoCustomCollection = huecoCustomCollection;
    }
    
}

/*
 * Maps one row of PeticionesInternet through JPA, keyed by the seven-part embedded
 * PeticionesInternetPK. Each row carries units, a processed marker, a creation timestamp and an
 * article description. The convenience constructor builds the key from its parts. equals and
 * hashCode delegate wholly to that key, so two objects with equal key fields are the same entity
 * whatever their other values.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PeticionesInternet")
@NamedQueries({
    // Loads every row with no filter or ordering.
    @NamedQuery(name = "PeticionesInternet.findAll", query = "SELECT p FROM PeticionesInternet p")})
public class PeticionesInternet implements Serializable {
    private static final long serialVersionUID = 1L;

    // As with any @EmbeddedId, the key's columns are stored in this same row rather than in a
    // separate table.
    @EmbeddedId
    protected PeticionesInternetPK peticionesInternetPK;
    
    @Column(name = "unidades")
    private Float unidades;
    @Column(name = "procesado")
    private Integer procesado;
    // Declared non-optional, yet the key-only constructors leave it null. Only the two-argument
    // constructor and the setter fill it.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    
    // This field carries no mapping annotation, so under JPA defaults it is persisted to a column
    // named after the field.
    private String descripcionArticulo;

    public PeticionesInternet() {
    }

    public PeticionesInternet(PeticionesInternetPK peticionesInternetPK) {
        this.peticionesInternetPK = peticionesInternetPK;
    }

    public PeticionesInternet(PeticionesInternetPK peticionesInternetPK, Date fechaCreacion) {
        this.peticionesInternetPK = peticionesInternetPK;
        this.fechaCreacion = fechaCreacion;
    }
    
    // Wraps the seven key values, in the same order, in a new PeticionesInternetPK. unidades,
    // procesado and fechaCreacion stay null.
    public PeticionesInternet(Date fecha, 
                int idCentro, 
                String idArticulo, 
                String serie,
                int documento,
                int linea,
                int orden) {
        this.peticionesInternetPK =  new PeticionesInternetPK(fecha, 
                                        idCentro, 
                                        idArticulo, 
                                        serie,
                                        documento,
                                        linea,
                                        orden);
    }

    public PeticionesInternetPK getPeticionesInternetPK() {
        return peticionesInternetPK;
    }

    public void setPeticionesInternetPK(PeticionesInternetPK peticionesInternetPK) {
        this.peticionesInternetPK = peticionesInternetPK;
    }

    public Float getUnidades() {
        return unidades;
    }

    public void setUnidades(Float unidades) {
        this.unidades = unidades;
    }

    public Integer getProcesado() {
        return procesado;
    }

    public void setProcesado(Integer procesado) {
        this.procesado = procesado;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash and gives 0 when no key is set.
        hash += (peticionesInternetPK != null ? peticionesInternetPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PeticionesInternet)) {
            return false;
        }
        PeticionesInternet other = (PeticionesInternet) object;
        // Equality is decided by PeticionesInternetPK.equals alone, and two entities whose keys
        // are both null compare equal.
        if ((this.peticionesInternetPK == null && other.peticionesInternetPK != null) || (this.peticionesInternetPK != null && !this.peticionesInternetPK.equals(other.peticionesInternetPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PeticionesInternet[ peticionesInternetPK=" + peticionesInternetPK + " ]";
    }

    public String getDescripcionArticulo() {
        return descripcionArticulo;
    }

    public void setDescripcionArticulo(String descripcionArticulo) {
        this.descripcionArticulo = descripcionArticulo;
    }
    
}

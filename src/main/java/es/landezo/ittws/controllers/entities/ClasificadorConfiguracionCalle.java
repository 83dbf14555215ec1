/*
 * Maps one ClasificadorConfiguracionCalle row as a JPA entity keyed by an embedded key of four
 * ints: idCentro, idAlmacen, idZona and idCalle. Besides the key, the row has a required
 * porcOcupacion decimal and a required prioritario short. The same four key columns also join the
 * row one-to-one to a Calle. That join is read-only, so only the embedded key decides the stored
 * values. equals and hashCode read only the key, so the key must be set before an instance goes
 * into a hash-based collection.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name="ClasificadorConfiguracionCalle")
@NamedQueries({
	// Returns every row with no filter or ordering, so callers that need a stable order must sort
	// the result themselves.
	@NamedQuery(name = "ClasificadorConfiguracionCalle.findAll", query = "SELECT c FROM ClasificadorConfiguracionCalle c")
})

public class ClasificadorConfiguracionCalle implements Serializable {

    private static final long serialVersionUID = 1L;
    
    // Owns the four key columns, so replacing it changes which row the entity refers to and,
    // through the shared join columns, which Calle it loads.
    @EmbeddedId
    protected ClasificadorConfiguracionCallePK clasificadorConfiguracionCallePK;
    
    @Basic(optional = false)
    @Column(name = "porcOcupacion")
    private BigDecimal porcOcupacion;
    
    @Basic(optional = false)
    @Column(name = "prioritario")
    private short prioritario;
    
    // All four join columns are insertable=false and updatable=false because the embedded key
    // already maps them; without that JPA would see each column mapped twice. Setting calle
    // therefore never changes the stored key.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
        @JoinColumn(name = "idZona", referencedColumnName = "idZona", insertable = false, updatable = false),
        @JoinColumn(name = "idCalle", referencedColumnName = "idCalle", insertable = false, updatable = false)
    })
    @OneToOne(optional = false)
    private Calle calle;
    
// JPA needs this no-argument constructor to create the entity before it fills the fields from a
// row.
public ClasificadorConfiguracionCalle() {
    }

    public ClasificadorConfiguracionCalle(ClasificadorConfiguracionCallePK clasificadorConfiguracionCallePK) {
        this.clasificadorConfiguracionCallePK = clasificadorConfiguracionCallePK;
    }

    // Sets both required columns along with the key; the other constructors leave porcOcupacion
    // null and prioritario at 0.
    public ClasificadorConfiguracionCalle(ClasificadorConfiguracionCallePK clasificadorConfiguracionCallePK, BigDecimal porcOcupacion, short prioritario) {
        this.clasificadorConfiguracionCallePK = clasificadorConfiguracionCallePK;
        this.porcOcupacion = porcOcupacion;
        this.prioritario = prioritario;
    }

    // Builds the key from its four parts; for example (1, 2, 3, 4) gives a key whose toString
    // shows idCentro=1, idAlmacen=2, idZona=3, idCalle=4.
    public ClasificadorConfiguracionCalle(int idCentro, int idAlmacen, int idZona, int idCalle) {
        this.clasificadorConfiguracionCallePK = new ClasificadorConfiguracionCallePK(idCentro, idAlmacen, idZona, idCalle);
    }

    public ClasificadorConfiguracionCallePK getClasificadorConfiguracionCallePK() {
        return clasificadorConfiguracionCallePK;
    }

    public void setClasificadorConfiguracionCallePK(ClasificadorConfiguracionCallePK clasificadorConfiguracionCallePK) {
        this.clasificadorConfiguracionCallePK = clasificadorConfiguracionCallePK;
    }

    public BigDecimal getPorcOcupacion() {
        return porcOcupacion;
    }

    public void setPorcOcupacion(BigDecimal porcOcupacion) {
        this.porcOcupacion = porcOcupacion;
    }

    public short getPrioritario() {
        return prioritario;
    }
    
    public void setPrioritario(short prioritario) {
        this.prioritario = prioritario;
    }
    
    public Calle getCalle() {
        return calle;
    }

    public void setCalle(Calle calle) {
        this.calle = calle;
    }

    @Override
    public int hashCode() {
        // The hash is the key's hash, or 0 when no key is set, which stays consistent with equals
        // because equals also looks only at the key.
        int hash = 0;
        hash += (clasificadorConfiguracionCallePK != null ? clasificadorConfiguracionCallePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ClasificadorConfiguracionCalle)) {
            return false;
        }
        ClasificadorConfiguracionCalle other = (ClasificadorConfiguracionCalle) object;
        // Returns false if only this key is null or if the keys differ. When both keys are null it
        // falls through to true, so two instances without keys compare equal.
        if ((this.clasificadorConfiguracionCallePK == null && other.clasificadorConfiguracionCallePK != null) || (this.clasificadorConfiguracionCallePK != null && !this.clasificadorConfiguracionCallePK.equals(other.clasificadorConfiguracionCallePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ClasificadorConfiguracionCalle[ clasificadorConfiguracionCallePK=" + clasificadorConfiguracionCallePK + " ]";
    }

}

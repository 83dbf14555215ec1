/*
 * Maps each row of the ExistenciaArticulo table to a JPA entity: a composite ExistenciaArticuloPK
 * key, embedded in the entity, plus one required BigDecimal, existencia. Equality, hashing and
 * toString rely only on the key object, so existencia never affects them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ExistenciaArticulo")
@NamedQueries({
    @NamedQuery(name = "ExistenciaArticulo.findAll", query = "SELECT e FROM ExistenciaArticulo e")
})
public class ExistenciaArticulo implements Serializable { 
    private static final long serialVersionUID = 1L;

    // The embedded key maps its fields to columns of this table and is the sole input to equals
    // and hashCode.
    @EmbeddedId
    protected ExistenciaArticuloPK existenciaArticuloPK;

    // BigDecimal keeps the stored decimal value exact. The column is required, so it must be
    // non-null when the row is written.
    @Basic(optional = false)
    @Column(name = "existencia")
    private BigDecimal existencia;

    public ExistenciaArticulo() {
    }

    public ExistenciaArticulo(ExistenciaArticuloPK existenciaArticuloPK) {
        this.existenciaArticuloPK = existenciaArticuloPK;
    }

    public ExistenciaArticulo(ExistenciaArticuloPK existenciaArticuloPK, BigDecimal existencia) {
        this.existenciaArticuloPK = existenciaArticuloPK;
        this.existencia = existencia;
    }

    // Builds the key from fecha, idCentro, idAlmacen and idArticulo, passed on in that order;
    // existencia is left null.
    public ExistenciaArticulo(Date fecha, int idCentro, int idAlmacen, String idArticulo) {
        this.existenciaArticuloPK = new ExistenciaArticuloPK(fecha, idCentro, idAlmacen, idArticulo);
    }

    public ExistenciaArticuloPK getExistenciaArticuloPK() {
        return existenciaArticuloPK;
    }

    // Changing the key changes hashCode, so avoid it while the entity is in a hash-based set or
    // map.
    public void setExistenciaArticuloPK(ExistenciaArticuloPK existenciaArticuloPK) {
        this.existenciaArticuloPK = existenciaArticuloPK;
    }

    public BigDecimal getExistencia() {
        return existencia;
    }

    public void setExistencia(BigDecimal existencia) {
        this.existencia = existencia;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash of the key object, or 0 when the key is null.
        hash += (existenciaArticuloPK != null ? existenciaArticuloPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExistenciaArticulo)) {
            return false;
        }
        ExistenciaArticulo other = (ExistenciaArticulo) object;
        // Returns false if exactly one key is null or the key objects differ. Instances with no
        // key at all are treated as equal.
        if ((this.existenciaArticuloPK == null && other.existenciaArticuloPK != null) || (this.existenciaArticuloPK != null && !this.existenciaArticuloPK.equals(other.existenciaArticuloPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, through its own toString, or "null" when it is missing.
        return "es.landezo.ittws.controllers.entities.ExistenciaArticulo[ existenciaArticuloPK=" + existenciaArticuloPK + " ]";
    }

}

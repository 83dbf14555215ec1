/*
 * Maps each row of the ExistenciaArticuloHueco table to a JPA entity: a composite
 * ExistenciaArticuloHuecoPK key, embedded in the entity, plus one required BigDecimal, existencia.
 * equals, hashCode and toString work from the key object alone, so existencia never takes part in
 * identity.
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
@Table(name = "ExistenciaArticuloHueco")
@NamedQueries({
    @NamedQuery(name = "ExistenciaArticuloHueco.findAll", query = "SELECT e FROM ExistenciaArticuloHueco e")
})
public class ExistenciaArticuloHueco implements Serializable {
    private static final long serialVersionUID = 1L;

    // The embedded key maps its fields to columns of this table and is the only state that
    // equality and hashing read.
    @EmbeddedId
    protected ExistenciaArticuloHuecoPK existenciaArticuloHuecoPK;

    // Required decimal column, kept as BigDecimal so the value is exact; it must be non-null when
    // the row is written.
    @Basic(optional = false)
    @Column(name = "existencia")
    private BigDecimal existencia;

    public ExistenciaArticuloHueco() {
    }

    public ExistenciaArticuloHueco(ExistenciaArticuloHuecoPK existenciaArticuloHuecoPK) {
        this.existenciaArticuloHuecoPK = existenciaArticuloHuecoPK;
    }

    public ExistenciaArticuloHueco(ExistenciaArticuloHuecoPK existenciaArticuloHuecoPK, BigDecimal existencia) {
        this.existenciaArticuloHuecoPK = existenciaArticuloHuecoPK;
        this.existencia = existencia;
    }

    // Passes all eleven key parts, from fecha through lote, to the key constructor in the same
    // order. Swapping two of the int or String arguments still compiles and silently builds a
    // different key. existencia is left null.
    public ExistenciaArticuloHueco(Date fecha, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco, String idArticulo, String lote) {
        this.existenciaArticuloHuecoPK = new ExistenciaArticuloHuecoPK(fecha, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, idArticulo, lote);
    }

    public ExistenciaArticuloHuecoPK getExistenciaArticuloHuecoPK() {
        return existenciaArticuloHuecoPK;
    }

    // Replacing the key changes hashCode, so don't do it while the entity is held in a hash-based
    // collection.
    public void setExistenciaArticuloHuecoPK(ExistenciaArticuloHuecoPK existenciaArticuloHuecoPK) {
        this.existenciaArticuloHuecoPK = existenciaArticuloHuecoPK;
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
        hash += (existenciaArticuloHuecoPK != null ? existenciaArticuloHuecoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExistenciaArticuloHueco)) {
            return false;
        }
        ExistenciaArticuloHueco other = (ExistenciaArticuloHueco) object;
        // Returns false when exactly one key is null or the key objects are not equal. Two
        // instances without a key compare equal.
        if ((this.existenciaArticuloHuecoPK == null && other.existenciaArticuloHuecoPK != null) || (this.existenciaArticuloHuecoPK != null && !this.existenciaArticuloHuecoPK.equals(other.existenciaArticuloHuecoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the key through its own toString, or "null" when the key is missing.
        return "es.landezo.ittws.controllers.entities.ExistenciaArticuloHueco[ existenciaArticuloHuecoPK=" + existenciaArticuloHuecoPK + " ]";
    }

}

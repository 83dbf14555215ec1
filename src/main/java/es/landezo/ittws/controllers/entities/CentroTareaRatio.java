/*
 * Maps CentroTareaRatio rows, keyed by a centre and a task type through the embedded
 * CentroTareaRatioPK. Each row holds a lines-per-hour target and a limit value as BigDecimal. Both
 * key columns also serve as read-only joins to Centro and TareaTipo, so the key fields decide
 * which rows those relations point at. XmlRootElement lets JAXB marshal the entity as an XML root
 * element. Equality and hashing follow the embedded key only.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "CentroTareaRatio")
@XmlRootElement
@NamedQueries({
    // Key parts are reached through centroTareaRatioPK. findByLineasHoraObjetivo matches the
    // target value, and no named query filters on lineasHoraObjetivoLimite.
    @NamedQuery(name = "CentroTareaRatio.findAll", query = "SELECT c FROM CentroTareaRatio c")
    , @NamedQuery(name = "CentroTareaRatio.findByIdCentro", query = "SELECT c FROM CentroTareaRatio c WHERE c.centroTareaRatioPK.idCentro = :idCentro")
    , @NamedQuery(name = "CentroTareaRatio.findByIdTareaTipo", query = "SELECT c FROM CentroTareaRatio c WHERE c.centroTareaRatioPK.idTareaTipo = :idTareaTipo")
    , @NamedQuery(name = "CentroTareaRatio.findByLineasHoraObjetivo", query = "SELECT c FROM CentroTareaRatio c WHERE c.lineasHoraObjetivo = :lineasHoraObjetivo")})
public class CentroTareaRatio implements Serializable {

    // Neither ratio column is marked non-optional, so both lineasHoraObjetivoLimite and
    // lineasHoraObjetivo may be null; code reading them must handle that case.
    @Column(name = "lineasHoraObjetivoLimite")
    private BigDecimal lineasHoraObjetivoLimite;

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected CentroTareaRatioPK centroTareaRatioPK;
    
    @Column(name = "lineasHoraObjetivo")
    private BigDecimal lineasHoraObjetivo;
    
    // Both relations reuse key columns and are read-only. To change the centre or task type,
    // change the matching part of centroTareaRatioPK; reassigning centro or tareaTipo has no
    // effect on the stored row.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro centro;
    
    @JoinColumn(name = "idTareaTipo", referencedColumnName = "idTareaTipo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private TareaTipo tareaTipo;

    public CentroTareaRatio() {
    }

    public CentroTareaRatio(CentroTareaRatioPK centroTareaRatioPK) {
        this.centroTareaRatioPK = centroTareaRatioPK;
    }
    
    // Builds the key from raw ids. For example, (2, 9) creates idCentro 2 and idTareaTipo 9, and
    // both ratio values stay null.
    public CentroTareaRatio(int idCentro, int idTareaTipo) {
        this.centroTareaRatioPK = new CentroTareaRatioPK(idCentro, idTareaTipo);
    }

    public CentroTareaRatioPK getCentroTareaRatioPK() {
        return centroTareaRatioPK;
    }

    public void setCentroTareaRatioPK(CentroTareaRatioPK centroTareaRatioPK) {
        this.centroTareaRatioPK = centroTareaRatioPK;
    }

    public BigDecimal getLineasHoraObjetivo() {
        return lineasHoraObjetivo;
    }

    public void setLineasHoraObjetivo(BigDecimal lineasHoraObjetivo) {
        this.lineasHoraObjetivo = lineasHoraObjetivo;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public TareaTipo getTareaTipo() {
        return tareaTipo;
    }

    public void setTareaTipo(TareaTipo tareaTipo) {
        this.tareaTipo = tareaTipo;
    }

    // Uses the embedded key's hash, so entities with equal keys hash alike. A null key gives 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (centroTareaRatioPK != null ? centroTareaRatioPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CentroTareaRatio)) {
            return false;
        }
        CentroTareaRatio other = (CentroTareaRatio) object;
        // Two entities are equal when both keys are null; otherwise their keys are compared with
        // CentroTareaRatioPK.equals. The ratios and relations are ignored.
        if ((this.centroTareaRatioPK == null && other.centroTareaRatioPK != null) || (this.centroTareaRatioPK != null && !this.centroTareaRatioPK.equals(other.centroTareaRatioPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.CentroTareaRatio[ centroTareaRatioPK=" + centroTareaRatioPK + " ]";
    }

    public BigDecimal getLineasHoraObjetivoLimite() {
        return lineasHoraObjetivoLimite;
    }

    public void setLineasHoraObjetivoLimite(BigDecimal lineasHoraObjetivoLimite) {
        this.lineasHoraObjetivoLimite = lineasHoraObjetivoLimite;
    }

}

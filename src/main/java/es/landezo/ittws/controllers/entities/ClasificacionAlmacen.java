/*
 * Maps one row of the ClasificacionAlmacen table under a composite key of idCentro, idAlmacen and
 * clasificacion, with a required diasInventarioContinuo and optional order, percentage and day
 * limits, and ties each row to a CentroAlmacen. The embedded key writes the idCentro and idAlmacen
 * columns, while the CentroAlmacen link reads the same columns but never writes them, so the
 * caller must keep the two consistent. equals, hashCode and toString delegate to the key object.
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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ClasificacionAlmacen")
@NamedQueries({
    @NamedQuery(name = "ClasificacionAlmacen.findAll", query = "SELECT c FROM ClasificacionAlmacen c")})
public class ClasificacionAlmacen implements Serializable {
    
    private static final long serialVersionUID = 1L;
    // The embedded key supplies the idCentro, idAlmacen and clasificacion values on insert; there
    // is no generator, so it must be set before persisting.
    @EmbeddedId
    protected ClasificacionAlmacenPK clasificacionAlmacenPK;
    // Only this value is required; the fields below are Integer or BigDecimal, so unlike the
    // matching int fields in Clasificacion they may be null here.
    @Basic(optional = false)
    @Column(name = "diasInventarioContinuo")
    private int diasInventarioContinuo;
    @Column(name = "Orden")
    private Integer orden;
    @Column(name = "Porcentaje")
    private BigDecimal porcentaje;
    
    @Column(name = "minimoDiasPicking")
    private Integer minimoDiasPicking;
    @Column(name = "maximoDiasPicking")
    private Integer maximoDiasPicking;
    
    @Column(name = "minimoDiasAlmacenamiento")
    private Integer minimoDiasAlmacenamiento;
    @Column(name = "maximoDiasAlmacenamiento")
    private Integer maximoDiasAlmacenamiento;
    
    // insertable and updatable are false because the same two columns are already written through
    // the embedded key; changing centroAlmacen therefore does not change the stored idCentro or
    // idAlmacen, and the key must name the same pair as the linked CentroAlmacen.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
        , @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;

    public ClasificacionAlmacen() {
    }

    // Sets only the key; diasInventarioContinuo stays 0, and the nullable fields and centroAlmacen
    // stay null.
    public ClasificacionAlmacen(ClasificacionAlmacenPK clasificacionAlmacenPK) {
        this.clasificacionAlmacenPK = clasificacionAlmacenPK;
    }

    public ClasificacionAlmacen(ClasificacionAlmacenPK clasificacionAlmacenPK, int diasInventarioContinuo) {
        this.clasificacionAlmacenPK = clasificacionAlmacenPK;
        this.diasInventarioContinuo = diasInventarioContinuo;
    }

    // Builds the key from its three parts, e.g. (1, 2, "A") gives a key equal to new
    // ClasificacionAlmacenPK(1, 2, "A"); every value field and centroAlmacen are left unset.
    public ClasificacionAlmacen(int idCentro, int idAlmacen, String clasificacion) {
        this.clasificacionAlmacenPK = new es.landezo.ittws.controllers.entities.ClasificacionAlmacenPK(idCentro, idAlmacen, clasificacion);
    }

    public ClasificacionAlmacenPK getClasificacionAlmacenPK() {
        return clasificacionAlmacenPK;
    }

    // Replacing the key of an instance already held in a hash set or map changes its hash, because
    // hashCode follows the key.
    public void setClasificacionAlmacenPK(ClasificacionAlmacenPK clasificacionAlmacenPK) {
        this.clasificacionAlmacenPK = clasificacionAlmacenPK;
    }

    public int getDiasInventarioContinuo() {
        return diasInventarioContinuo;
    }

    public void setDiasInventarioContinuo(int diasInventarioContinuo) {
        this.diasInventarioContinuo = diasInventarioContinuo;
    }

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }

    public BigDecimal getPorcentaje() {
        return porcentaje;
    }

    public void setPorcentaje(BigDecimal porcentaje) {
        this.porcentaje = porcentaje;
    }

    public Integer getMinimoDiasPicking() {
        return minimoDiasPicking;
    }

    public void setMinimoDiasPicking(Integer minimoDiasPicking) {
        this.minimoDiasPicking = minimoDiasPicking;
    }

    public Integer getMaximoDiasPicking() {
        return maximoDiasPicking;
    }

    public void setMaximoDiasPicking(Integer maximoDiasPicking) {
        this.maximoDiasPicking = maximoDiasPicking;
    }

    public Integer getMinimoDiasAlmacenamiento() {
        return minimoDiasAlmacenamiento;
    }

    public void setMinimoDiasAlmacenamiento(Integer minimoDiasAlmacenamiento) {
        this.minimoDiasAlmacenamiento = minimoDiasAlmacenamiento;
    }

    public Integer getMaximoDiasAlmacenamiento() {
        return maximoDiasAlmacenamiento;
    }

    public void setMaximoDiasAlmacenamiento(Integer maximoDiasAlmacenamiento) {
        this.maximoDiasAlmacenamiento = maximoDiasAlmacenamiento;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    // Uses the key's sum-based hash, or 0 when no key is set; e.g. key (1, 2, "A") gives 68.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (clasificacionAlmacenPK != null ? clasificacionAlmacenPK.hashCode() : 0);
        return hash;
    }

    // Two rows are equal when their keys are equal part by part; both keys null also counts as
    // equal, and a null argument fails the instanceof test and gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ClasificacionAlmacen)) {
            return false;
        }
        ClasificacionAlmacen other = (ClasificacionAlmacen) object;
        if ((this.clasificacionAlmacenPK == null && other.clasificacionAlmacenPK != null) || (this.clasificacionAlmacenPK != null && !this.clasificacionAlmacenPK.equals(other.clasificacionAlmacenPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Relies on the key's toString, so the output lists idCentro, idAlmacen and clasificacion
        // but none of the values.
        return "es.landezo.ittws.controllers.entities.ClasificacionAlmacen[ clasificacionAlmacenPK=" + clasificacionAlmacenPK + " ]";
    }
    
}

/*
 * Maps the FabricacionCalidad table, which pairs a manufacturing record with a quality question
 * and stores a required default answer for that pair. The composite embedded key holds both ids.
 * The two many-to-one associations read those same columns read-only, so the key decides which
 * Fabricacion and CalidadPregunta a row points to. Equality and hashing use only the embedded key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "FabricacionCalidad")
@NamedQueries({
    // Returns every pairing row with no filter.
    @NamedQuery(name = "FabricacionCalidad.findAll", query = "SELECT f FROM FabricacionCalidad f")})
public class FabricacionCalidad implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key is the pair of idFabricacion and idCalidadPregunta, so each question can appear only
    // once per manufacturing record.
    @EmbeddedId
    protected FabricacionCalidadPK fabricacionCalidadPK;
    @Basic(optional = false)
    @Column(name = "respuesta_por_defecto")
    private String respuestaPorDefecto;
    // Not insertable and not updatable, so the stored idFabricacion always comes from
    // fabricacionCalidadPK. This reference and the key must name the same record, and the same
    // holds for calidadPregunta below.
    @JoinColumn(name = "idFabricacion", referencedColumnName = "idFabricacion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Fabricacion fabricacion;
    @JoinColumn(name = "idCalidadPregunta", referencedColumnName = "idCalidadPregunta", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private CalidadPregunta calidadPregunta;

    public FabricacionCalidad() {
    }

    public FabricacionCalidad(FabricacionCalidadPK fabricacionCalidadPK) {
        this.fabricacionCalidadPK = fabricacionCalidadPK;
    }

    // Sets the key and the required default answer. Both associations stay null until set or
    // loaded.
    public FabricacionCalidad(FabricacionCalidadPK fabricacionCalidadPK, String respuestaPorDefecto) {
        this.fabricacionCalidadPK = fabricacionCalidadPK;
        this.respuestaPorDefecto = respuestaPorDefecto;
    }

    // Builds the key from the two ids. respuestaPorDefecto stays null and must be set before
    // persisting, because the column is non-optional.
    public FabricacionCalidad(int idFabricacion, int idCalidadPregunta) {
        this.fabricacionCalidadPK = new FabricacionCalidadPK(idFabricacion, idCalidadPregunta);
    }

    public FabricacionCalidadPK getFabricacionCalidadPK() {
        return fabricacionCalidadPK;
    }

    public void setFabricacionCalidadPK(FabricacionCalidadPK fabricacionCalidadPK) {
        this.fabricacionCalidadPK = fabricacionCalidadPK;
    }

    public String getRespuestaPorDefecto() {
        return respuestaPorDefecto;
    }

    public void setRespuestaPorDefecto(String respuestaPorDefecto) {
        this.respuestaPorDefecto = respuestaPorDefecto;
    }

    public Fabricacion getFabricacion() {
        return fabricacion;
    }

    public void setFabricacion(Fabricacion fabricacion) {
        this.fabricacion = fabricacion;
    }

    public CalidadPregunta getCalidadPregunta() {
        return calidadPregunta;
    }

    public void setCalidadPregunta(CalidadPregunta calidadPregunta) {
        this.calidadPregunta = calidadPregunta;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0. Otherwise the result is whatever FabricacionCalidadPK.hashCode
        // gives.
        hash += (fabricacionCalidadPK != null ? fabricacionCalidadPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FabricacionCalidad)) {
            return false;
        }
        FabricacionCalidad other = (FabricacionCalidad) object;
        // Two rows with null keys count as equal, and a null key never equals a non-null one.
        // Otherwise FabricacionCalidadPK.equals decides.
        if ((this.fabricacionCalidadPK == null && other.fabricacionCalidadPK != null) || (this.fabricacionCalidadPK != null && !this.fabricacionCalidadPK.equals(other.fabricacionCalidadPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.FabricacionCalidad[ fabricacionCalidadPK=" + fabricacionCalidadPK + " ]";
    }
    
}

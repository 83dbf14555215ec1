/*
 * Maps CentroContadores rows, each identified by a composite key of idCentro and identificador
 * held in an embedded CentroContadoresPK, so one centre can own many counter rows. Each row
 * carries one SSCC group of identification, start, end and counter strings, plus a numeric counter
 * type, a reutilizable flag and a description. The named queries filter on every column and reach
 * the key parts through the centroContadoresPK path. The idCentro key column also joins to Centro.
 * Equality, hashing and toString rely on the embedded key alone.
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
@Table(name = "CentroContadores")
@NamedQueries({
    // JPQL has no direct idCentro attribute on this entity, so key columns are addressed through
    // the embedded key, as in c.centroContadoresPK.idCentro. findByIdCentro therefore returns
    // every counter row of one centre.
    @NamedQuery(name = "CentroContadores.findAll", query = "SELECT c FROM CentroContadores c"),
    @NamedQuery(name = "CentroContadores.findByIdCentro", query = "SELECT c FROM CentroContadores c WHERE c.centroContadoresPK.idCentro = :idCentro"),
    @NamedQuery(name = "CentroContadores.findByIdentificador", query = "SELECT c FROM CentroContadores c WHERE c.centroContadoresPK.identificador = :identificador"),
    @NamedQuery(name = "CentroContadores.findBySsccIdentificacion", query = "SELECT c FROM CentroContadores c WHERE c.ssccIdentificacion = :ssccIdentificacion"),
    @NamedQuery(name = "CentroContadores.findBySsccInicio", query = "SELECT c FROM CentroContadores c WHERE c.ssccInicio = :ssccInicio"),
    @NamedQuery(name = "CentroContadores.findBySsccFinal", query = "SELECT c FROM CentroContadores c WHERE c.ssccFinal = :ssccFinal"),
    @NamedQuery(name = "CentroContadores.findBySsccContador", query = "SELECT c FROM CentroContadores c WHERE c.ssccContador = :ssccContador"),
    @NamedQuery(name = "CentroContadores.findByTipoContador", query = "SELECT c FROM CentroContadores c WHERE c.tipoContador = :tipoContador"),
    @NamedQuery(name = "CentroContadores.findByReutilizable", query = "SELECT c FROM CentroContadores c WHERE c.reutilizable = :reutilizable"),
    @NamedQuery(name = "CentroContadores.findByDescripcion", query = "SELECT c FROM CentroContadores c WHERE c.descripcion = :descripcion")})
public class CentroContadores implements Serializable {

    private static final long serialVersionUID = 1L;
    // Composite primary key, which must be set before persisting. Replacing it through
    // setCentroContadoresPK changes the results of equals and hashCode.
    @EmbeddedId
    protected CentroContadoresPK centroContadoresPK;
    @Basic(optional = false)
    @Column(name = "sscc_identificacion")
    private String ssccIdentificacion;
    @Basic(optional = false)
    @Column(name = "sscc_inicio")
    private String ssccInicio;
    @Basic(optional = false)
    @Column(name = "sscc_final")
    private String ssccFinal;
    @Basic(optional = false)
    @Column(name = "sscc_contador")
    private String ssccContador;
    // tipoContador and reutilizable are primitive shorts. They default to 0 when never assigned
    // and can never be null, so their non-optional mapping is met even when they are left unset.
    @Basic(optional = false)
    @Column(name = "tipoContador")
    private short tipoContador;
    @Basic(optional = false)
    @Column(name = "reutilizable")
    private short reutilizable;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Many rows can point at the same Centro. The join column is the idCentro key column and is
    // marked read-only, so the stored centre comes from centroContadoresPK, not from this
    // reference.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro centro;

    public CentroContadores() {
    }

    // Sets only the key. The non-optional string fields remain null and must be set before the row
    // is persisted.
    public CentroContadores(CentroContadoresPK centroContadoresPK) {
        this.centroContadoresPK = centroContadoresPK;
    }

    public CentroContadores(CentroContadoresPK centroContadoresPK, String ssccIdentificacion, String ssccInicio, String ssccFinal, String ssccContador, short tipoContador, short reutilizable, String descripcion) {
        this.centroContadoresPK = centroContadoresPK;
        this.ssccIdentificacion = ssccIdentificacion;
        this.ssccInicio = ssccInicio;
        this.ssccFinal = ssccFinal;
        this.ssccContador = ssccContador;
        this.tipoContador = tipoContador;
        this.reutilizable = reutilizable;
        this.descripcion = descripcion;
    }

    // Builds the embedded key from raw ids. For example, (4, 2) creates a CentroContadoresPK with
    // idCentro 4 and identificador 2, leaving the other fields at their defaults.
    public CentroContadores(int idCentro, int identificador) {
        this.centroContadoresPK = new CentroContadoresPK(idCentro, identificador);
    }

    public CentroContadoresPK getCentroContadoresPK() {
        return centroContadoresPK;
    }

    public void setCentroContadoresPK(CentroContadoresPK centroContadoresPK) {
        this.centroContadoresPK = centroContadoresPK;
    }

    public String getSsccIdentificacion() {
        return ssccIdentificacion;
    }

    public void setSsccIdentificacion(String ssccIdentificacion) {
        this.ssccIdentificacion = ssccIdentificacion;
    }

    public String getSsccInicio() {
        return ssccInicio;
    }

    public void setSsccInicio(String ssccInicio) {
        this.ssccInicio = ssccInicio;
    }

    public String getSsccFinal() {
        return ssccFinal;
    }

    public void setSsccFinal(String ssccFinal) {
        this.ssccFinal = ssccFinal;
    }

    public String getSsccContador() {
        return ssccContador;
    }

    public void setSsccContador(String ssccContador) {
        this.ssccContador = ssccContador;
    }

    public short getTipoContador() {
        return tipoContador;
    }

    public void setTipoContador(short tipoContador) {
        this.tipoContador = tipoContador;
    }

    public short getReutilizable() {
        return reutilizable;
    }

    public void setReutilizable(short reutilizable) {
        this.reutilizable = reutilizable;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    // Delegates to CentroContadoresPK.hashCode, so two entities with equal keys hash alike. A null
    // key yields 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (centroContadoresPK != null ? centroContadoresPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CentroContadores)) {
            return false;
        }
        CentroContadores other = (CentroContadores) object;
        // Two entities are equal when both keys are null, or when the keys match under
        // CentroContadoresPK.equals. The SSCC strings, counter fields and centro are ignored.
        if ((this.centroContadoresPK == null && other.centroContadoresPK != null) || (this.centroContadoresPK != null && !this.centroContadoresPK.equals(other.centroContadoresPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CentroContadores[ centroContadoresPK=" + centroContadoresPK + " ]";
    }
    
}

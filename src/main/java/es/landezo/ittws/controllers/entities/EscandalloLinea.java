/*
 * JPA entity for the EscandalloLinea table, with one row per line. Each row has a
 * database-generated key, a required decimal UnidadesMetros column, and two required many-to-one
 * links to Escandallo and EscandalloMaterial through their foreign key columns. Identity in equals
 * and hashCode rests only on the generated key, so it behaves differently before and after the row
 * is inserted.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "EscandalloLinea")
@NamedQueries({
    // Selects every row with no filter or ordering.
    @NamedQuery(name = "EscandalloLinea.findAll", query = "SELECT e FROM EscandalloLinea e")})
public class EscandalloLinea implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idEscandalloLinea")
    private Integer idEscandalloLinea;
    @Basic(optional = false)
    @Column(name = "UnidadesMetros")
    private BigDecimal unidadesMetros;
    @JoinColumn(name = "idEscandallo", referencedColumnName = "idEscandallo")
    @ManyToOne(optional = false)
    private Escandallo idEscandallo;
    @JoinColumn(name = "idEscandalloMaterial", referencedColumnName = "idEscandalloMaterial")
    @ManyToOne(optional = false)
    private EscandalloMaterial idEscandalloMaterial;

    public EscandalloLinea() {
    }

    // Sets only the key and leaves both required links null, so set them before persisting.
    public EscandalloLinea(Integer idEscandalloLinea) {
        this.idEscandalloLinea = idEscandalloLinea;
    }

    public EscandalloLinea(Integer idEscandalloLinea, BigDecimal unidadesMetros) {
        this.idEscandalloLinea = idEscandalloLinea;
        this.unidadesMetros = unidadesMetros;
    }

    public Integer getIdEscandalloLinea() {
        return idEscandalloLinea;
    }

    public void setIdEscandalloLinea(Integer idEscandalloLinea) {
        this.idEscandalloLinea = idEscandalloLinea;
    }

    public BigDecimal getUnidadesMetros() {
        return unidadesMetros;
    }

    public void setUnidadesMetros(BigDecimal unidadesMetros) {
        this.unidadesMetros = unidadesMetros;
    }

    public Escandallo getIdEscandallo() {
        return idEscandallo;
    }

    public void setIdEscandallo(Escandallo idEscandallo) {
        this.idEscandallo = idEscandallo;
    }

    public EscandalloMaterial getIdEscandalloMaterial() {
        return idEscandalloMaterial;
    }

    public void setIdEscandalloMaterial(EscandalloMaterial idEscandalloMaterial) {
        this.idEscandalloMaterial = idEscandalloMaterial;
    }

    @Override
    public int hashCode() {
        // Null key hashes to 0 and an assigned key hashes to its Integer hash, so the hash changes
        // on insert; keep instances out of hash collections until the key is set.
        int hash = 0;
        hash += (idEscandalloLinea != null ? idEscandalloLinea.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EscandalloLinea)) {
            return false;
        }
        EscandalloLinea other = (EscandalloLinea) object;
        // Two instances with null keys count as equal, while key 5 against null does not; the
        // instanceof test also accepts subclasses.
        if ((this.idEscandalloLinea == null && other.idEscandalloLinea != null) || (this.idEscandalloLinea != null && !this.idEscandalloLinea.equals(other.idEscandalloLinea))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so no linked entity is read.
        return "es.landezo.ittws.controllers.entities.EscandalloLinea[ idEscandalloLinea=" + idEscandalloLinea + " ]";
    }
    
}

/*
 * Maps one AduanaDestino row whose whole content is its four-part key of idCentro, cpIni, cpFin
 * and idPais, held in AduanaDestinoPK. The named queries select rows by any one key part. The
 * Centro and Pais references read the idCentro and idPais key columns without writing them, so the
 * key alone decides the stored values. Equality and hashing use only the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "AduanaDestino")
@NamedQueries({
    // Each findBy query binds one parameter against a single field of the embedded key, so a
    // lookup by idPais, for instance, can return many rows.
    @NamedQuery(name = "AduanaDestino.findAll", query = "SELECT a FROM AduanaDestino a"),
    @NamedQuery(name = "AduanaDestino.findByIdCentro", query = "SELECT a FROM AduanaDestino a WHERE a.aduanaDestinoPK.idCentro = :idCentro"),
    @NamedQuery(name = "AduanaDestino.findByCpIni", query = "SELECT a FROM AduanaDestino a WHERE a.aduanaDestinoPK.cpIni = :cpIni"),
    @NamedQuery(name = "AduanaDestino.findByCpFin", query = "SELECT a FROM AduanaDestino a WHERE a.aduanaDestinoPK.cpFin = :cpFin"),
    @NamedQuery(name = "AduanaDestino.findByIdPais", query = "SELECT a FROM AduanaDestino a WHERE a.aduanaDestinoPK.idPais = :idPais")})
public class AduanaDestino implements Serializable {
	
	// Not insertable or updatable because idCentro is written through aduanaDestinoPK; setCentro
	// changes only the loaded object, not the row.
	@JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Centro centro;

	// Same for idPais: setPais does not alter the stored country id, which comes from the key.
	@JoinColumn(name = "idPais", referencedColumnName = "idPais", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Pais pais;

	private static final long serialVersionUID = 1L;
	
	@EmbeddedId
    protected AduanaDestinoPK aduanaDestinoPK;

    public AduanaDestino() {
    }

    public AduanaDestino(AduanaDestinoPK aduanaDestinoPK) {
        this.aduanaDestinoPK = aduanaDestinoPK;
    }

    // Passes the four parts straight to the AduanaDestinoPK constructor in the same order.
    public AduanaDestino(int idCentro, String cpIni, String cpFin, String idPais) {
        this.aduanaDestinoPK = new AduanaDestinoPK(idCentro, cpIni, cpFin, idPais);
    }

    public AduanaDestinoPK getAduanaDestinoPK() {
        return aduanaDestinoPK;
    }

    public void setAduanaDestinoPK(AduanaDestinoPK aduanaDestinoPK) {
        this.aduanaDestinoPK = aduanaDestinoPK;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The key's hash, or 0 for a null key, so it agrees with equals.
        hash += (aduanaDestinoPK != null ? aduanaDestinoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AduanaDestino)) {
            return false;
        }
        AduanaDestino other = (AduanaDestino) object;
        // Instances with null keys are equal to each other; otherwise AduanaDestinoPK.equals
        // decides.
        if ((this.aduanaDestinoPK == null && other.aduanaDestinoPK != null) || (this.aduanaDestinoPK != null && !this.aduanaDestinoPK.equals(other.aduanaDestinoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AduanaDestino[ aduanaDestinoPK=" + aduanaDestinoPK + " ]";
    }

	public Centro getCentro() {
		return centro;
	}

	public void setCentro(Centro centro) {
		this.centro = centro;
	}

	public Pais getPais() {
		return pais;
	}

	public void setPais(Pais pais) {
		this.pais = pais;
	}

}

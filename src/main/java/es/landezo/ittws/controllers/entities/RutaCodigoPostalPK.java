/*
 * Composite identifier embedded in RutaCodigoPostal, made of a route id, a postal code string and
 * a short day value. All three columns are declared non-optional. Equality compares every field,
 * and hashCode adds them together, so it stays consistent with equals.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class RutaCodigoPostalPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idRuta")
    private int idRuta;
    @Basic(optional = false)
    @Column(name = "codigo_postal")
    private String codigoPostal;
    @Basic(optional = false)
    @Column(name = "dia")
    private short dia;

    public RutaCodigoPostalPK() {
    }

    public RutaCodigoPostalPK(int idRuta, String codigoPostal, short dia) {
        this.idRuta = idRuta;
        this.codigoPostal = codigoPostal;
        this.dia = dia;
    }

    public int getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(int idRuta) {
        this.idRuta = idRuta;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public short getDia() {
        return dia;
    }

    public void setDia(short dia) {
        this.dia = dia;
    }

    /**
     * Sums the three parts with plain int addition, which wraps silently on overflow. For example,
     * idRuta 3 with codigoPostal null and dia 2 gives 0 + 3 + 0 + 2 = 5. Keys whose parts add up
     * to the same total collide but still differ under equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idRuta;
        hash += (codigoPostal != null ? codigoPostal.hashCode() : 0);
        hash += dia;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RutaCodigoPostalPK)) {
            return false;
        }
        RutaCodigoPostalPK other = (RutaCodigoPostalPK) object;
        // Compares the cheap primitive fields first and the string last. A null codigoPostal
        // equals only another null codigoPostal.
        if (this.idRuta != other.idRuta) {
            return false;
        }
        if ((this.codigoPostal == null && other.codigoPostal != null) || (this.codigoPostal != null && !this.codigoPostal.equals(other.codigoPostal))) {
            return false;
        }
        if (this.dia != other.dia) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RutaCodigoPostalPK[ idRuta=" + idRuta + ", codigoPostal=" + codigoPostal + ", dia=" + dia + " ]";
    }
    
}

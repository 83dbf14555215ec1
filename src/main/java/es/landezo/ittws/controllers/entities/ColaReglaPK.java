/*
 * Holds the two-int composite key embedded in ColaRegla and compares it by value, so two keys with
 * the same idCola and idColaRegla count as the same rule.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clase que contiene la clave primaria de la entidad cola regla
 */
@Embeddable
public class ColaReglaPK implements Serializable {

	/**
	 * Both parts are required primitives and default to 0 when built with the no-argument
	 * constructor.
	 */
	@Basic(optional = false)
    @Column(name = "idCola")
    private int idCola;
    @Basic(optional = false)
    @Column(name = "idColaRegla")
    private int idColaRegla;

    public ColaReglaPK() {
    }

    public ColaReglaPK(int idCola, int idColaRegla) {
        this.idCola = idCola;
        this.idColaRegla = idColaRegla;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
    }

    public int getIdColaRegla() {
        return idColaRegla;
    }

    public void setIdColaRegla(int idColaRegla) {
        this.idColaRegla = idColaRegla;
    }

    /**
     * Sum of both ids: (3, 7) and (7, 3) both hash to 10, and equals separates them; overflow
     * wraps silently.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idCola;
        hash += idColaRegla;
        return hash;
    }

    /**
     * Equal only when idCola and idColaRegla both match; null or another type gives false.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaReglaPK)) {
            return false;
        }
        ColaReglaPK other = (ColaReglaPK) object;
        if (this.idCola != other.idCola) {
            return false;
        }
        if (this.idColaRegla != other.idColaRegla) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaReglaPK[ idCola=" + idCola + ", idColaRegla=" + idColaRegla + " ]";
    }
}

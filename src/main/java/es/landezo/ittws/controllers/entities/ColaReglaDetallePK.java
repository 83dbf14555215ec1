/*
 * Holds the three-int composite key embedded in ColaReglaDetalle, compared field by field so JPA
 * and hash-based collections treat keys with the same three numbers as one.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clase que contiene la clave primaria de la entidad cola regla detalle
 */
@Embeddable
public class ColaReglaDetallePK implements Serializable {

	/**
	 * All three parts are required primitives, so a key from the no-argument constructor is (0, 0,
	 * 0) until its setters run.
	 */
	@Basic(optional = false)
    @Column(name = "idCola")
    private int idCola;
    @Basic(optional = false)
    @Column(name = "idColaRegla")
    private int idColaRegla;
    @Basic(optional = false)
    @Column(name = "registro")
    private int registro;

    /**
     * JPA builds the embeddable through this constructor before filling its fields.
     */
    public ColaReglaDetallePK() {
    }

    public ColaReglaDetallePK(int idCola, int idColaRegla, int registro) {
        this.idCola = idCola;
        this.idColaRegla = idColaRegla;
        this.registro = registro;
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

    public int getRegistro() {
        return registro;
    }

    public void setRegistro(int registro) {
        this.registro = registro;
    }

    /**
     * Plain sum of the three ids: (3, 7, 2) and (2, 7, 3) both give 12, and equals then tells them
     * apart; large ids wrap around in int arithmetic without error.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idCola;
        hash += idColaRegla;
        hash += registro;
        return hash;
    }

    /**
     * Compares the parts in order and returns at the first difference; a null argument fails the
     * instanceof test and gives false.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaReglaDetallePK)) {
            return false;
        }
        ColaReglaDetallePK other = (ColaReglaDetallePK) object;
        if (this.idCola != other.idCola) {
            return false;
        }
        if (this.idColaRegla != other.idColaRegla) {
            return false;
        }
        if (this.registro != other.registro) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaReglaDetallePK[ idCola=" + idCola + ", idColaRegla=" + idColaRegla + ", registro=" + registro + " ]";
    }
}

/*
 * Composite identifier embedded in RutaTercero, made of an int route id, a long third-party id, an
 * int centre id and a short day. All four columns are declared non-optional. equals compares each
 * field exactly, and hashCode sums them, so equal keys always hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class RutaTerceroPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idRuta")
    private int idRuta;
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;
    @Basic(optional = false)
    @Column(name = "idTerceroCentro")
    private int idTerceroCentro;
    @Basic(optional = false)
    @Column(name = "dia")
    private short dia;

    public RutaTerceroPK() {
    }

    public RutaTerceroPK(int idRuta, long idTercero, int idTerceroCentro, short dia) {
        this.idRuta = idRuta;
        this.idTercero = idTercero;
        this.idTerceroCentro = idTerceroCentro;
        this.dia = dia;
    }

    public int getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(int idRuta) {
        this.idRuta = idRuta;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public int getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(int idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public short getDia() {
        return dia;
    }

    public void setDia(short dia) {
        this.dia = dia;
    }

    /**
     * Plain int sum, which wraps on overflow. For example, idRuta 1, idTercero 10, idTerceroCentro
     * 2 and dia 3 give 16. Because addition ignores order, (1, 2, …) and (2, 1, …) with the rest
     * equal collide, though equals still tells them apart.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idRuta;
        // The cast keeps only the low 32 bits of the long. An idTercero of 4294967297 contributes
        // 1, the same as an idTercero of 1.
        hash += (int) idTercero;
        hash += idTerceroCentro;
        hash += dia;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RutaTerceroPK)) {
            return false;
        }
        RutaTerceroPK other = (RutaTerceroPK) object;
        if (this.idRuta != other.idRuta) {
            return false;
        }
        // Compares the full 64-bit value, unlike hashCode's truncated form.
        if (this.idTercero != other.idTercero) {
            return false;
        }
        if (this.idTerceroCentro != other.idTerceroCentro) {
            return false;
        }
        if (this.dia != other.dia) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RutaTerceroPK[ idRuta=" + idRuta + ", idTercero=" + idTercero + ", idTerceroCentro=" + idTerceroCentro + ", dia=" + dia + " ]";
    }
    
}

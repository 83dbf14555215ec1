/*
 * Holds the four columns that together identify an AgenciaTransporteMensajeria row: the agency id,
 * a short code type and two code strings. Equality compares all four values, and the hash adds
 * them so that equal keys give equal hashes.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AgenciaTransporteMensajeriaPK implements Serializable {
    /**
     * Also the value written to the idAgenciaTransporte column of the owning row, since that
     * entity's agency join is read-only.
     */
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporte")
    private int idAgenciaTransporte;
    @Basic(optional = false)
    @Column(name = "tipo_codigo")
    private short tipoCodigo;
    @Basic(optional = false)
    @Column(name = "codigo")
    private String codigo;
    @Basic(optional = false)
    @Column(name = "codigo2")
    private String codigo2;

    public AgenciaTransporteMensajeriaPK() {
    }

    /**
     * Stores the four values as given, without checks; the strings may be null here even though
     * their columns are marked not optional.
     */
    public AgenciaTransporteMensajeriaPK(int idAgenciaTransporte, short tipoCodigo, String codigo, String codigo2) {
        this.idAgenciaTransporte = idAgenciaTransporte;
        this.tipoCodigo = tipoCodigo;
        this.codigo = codigo;
        this.codigo2 = codigo2;
    }

    public int getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(int idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public short getTipoCodigo() {
        return tipoCodigo;
    }

    public void setTipoCodigo(short tipoCodigo) {
        this.tipoCodigo = tipoCodigo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo2() {
        return codigo2;
    }

    public void setCodigo2(String codigo2) {
        this.codigo2 = codigo2;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Plain int sum of the parts, wrapping on overflow; for example (5, 2, null, null) gives 5
        // + 2 = 7, and (2, 5, null, null) also gives 7, which equals still tells apart.
        hash += idAgenciaTransporte;
        hash += tipoCodigo;
        hash += (codigo != null ? codigo.hashCode() : 0);
        hash += (codigo2 != null ? codigo2.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteMensajeriaPK)) {
            return false;
        }
        AgenciaTransporteMensajeriaPK other = (AgenciaTransporteMensajeriaPK) object;
        // The int and the short are compared by value; the strings below are compared by equals,
        // with null matching only null.
        if (this.idAgenciaTransporte != other.idAgenciaTransporte) {
            return false;
        }
        if (this.tipoCodigo != other.tipoCodigo) {
            return false;
        }
        // Case-sensitive match: codigo "A" and "a" make different keys.
        if ((this.codigo == null && other.codigo != null) || (this.codigo != null && !this.codigo.equals(other.codigo))) {
            return false;
        }
        if ((this.codigo2 == null && other.codigo2 != null) || (this.codigo2 != null && !this.codigo2.equals(other.codigo2))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteMensajeriaPK[ idAgenciaTransporte=" + idAgenciaTransporte + ", tipoCodigo=" + tipoCodigo + ", codigo=" + codigo + ", codigo2=" + codigo2 + " ]";
    }
    
}

/*
 * Holds the eleven columns that together identify one RecogidaUrgenteLinea row and is embedded in
 * that entity as its composite key. Every column is mapped as non-optional; seven are ints and
 * idHueco, idSubhueco and idArticulo are Strings. equals compares all eleven values and hashCode
 * sums them, so equal keys always produce equal hashes, which entity identity and hash-based
 * collections rely on.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class RecogidaUrgenteLineaPK implements Serializable {

    /**
     * The field names match the JPQL paths in RecogidaUrgenteLinea's named queries, such as
     * r.recogidaUrgenteLineaPK.idCentro, so renaming a field requires editing those queries.
     */
    @Basic(optional = false)
    @Column(name = "idRecogidaUrgente")
    private int idRecogidaUrgente;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    @Basic(optional = false)
    @Column(name = "idSeccion")
    private int idSeccion;
    @Basic(optional = false)
    @Column(name = "idNivel")
    private int idNivel;
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Basic(optional = false)
    @Column(name = "idSubhueco")
    private String idSubhueco;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "diasMinimoCaducidad")
    private int diasMinimoCaducidad;

    /**
     * Used by JPA when loading; the int fields start at 0 and the String fields at null.
     */
    public RecogidaUrgenteLineaPK() {
    }

    /**
     * RecogidaUrgenteLinea's eleven-argument constructor passes its values in this same order.
     */
    public RecogidaUrgenteLineaPK(int idRecogidaUrgente, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubhueco, String idArticulo, int diasMinimoCaducidad) {
        this.idRecogidaUrgente = idRecogidaUrgente;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubhueco = idSubhueco;
        this.idArticulo = idArticulo;
        this.diasMinimoCaducidad = diasMinimoCaducidad;
    }

    public int getIdRecogidaUrgente() {
        return idRecogidaUrgente;
    }

    /**
     * Changing any field changes the hash code, so do not modify a key while it, or the entity
     * holding it, sits in a hash-based collection.
     */
    public void setIdRecogidaUrgente(int idRecogidaUrgente) {
        this.idRecogidaUrgente = idRecogidaUrgente;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public String getIdHueco() {
        return idHueco;
    }

    public void setIdHueco(String idHueco) {
        this.idHueco = idHueco;
    }

    public String getIdSubhueco() {
        return idSubhueco;
    }

    public void setIdSubhueco(String idSubhueco) {
        this.idSubhueco = idSubhueco;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getDiasMinimoCaducidad() {
        return diasMinimoCaducidad;
    }

    public void setDiasMinimoCaducidad(int diasMinimoCaducidad) {
        this.diasMinimoCaducidad = diasMinimoCaducidad;
    }

    /**
     * Adds the seven ints, the three String hashes (0 for null) and diasMinimoCaducidad, letting
     * int overflow wrap silently. Example: int fields 1 to 7, null Strings and diasMinimoCaducidad
     * 0 give 28. Because it is a sum, keys that only swap values between int fields (idZona 3 and
     * idCalle 4 versus 4 and 3) share a hash, and equals then tells them apart.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idRecogidaUrgente;
        hash += idCentro;
        hash += idAlmacen;
        hash += idZona;
        hash += idCalle;
        hash += idSeccion;
        hash += idNivel;
        hash += (idHueco != null ? idHueco.hashCode() : 0);
        hash += (idSubhueco != null ? idSubhueco.hashCode() : 0);
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += diasMinimoCaducidad;
        return hash;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch; a null
     * argument fails instanceof and yields false.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RecogidaUrgenteLineaPK)) {
            return false;
        }
        RecogidaUrgenteLineaPK other = (RecogidaUrgenteLineaPK) object;
        if (this.idRecogidaUrgente != other.idRecogidaUrgente) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if (this.idZona != other.idZona) {
            return false;
        }
        if (this.idCalle != other.idCalle) {
            return false;
        }
        if (this.idSeccion != other.idSeccion) {
            return false;
        }
        if (this.idNivel != other.idNivel) {
            return false;
        }
        // The same pattern is used for each String: both null counts as a match, one null as a
        // mismatch, otherwise String.equals decides, which is case-sensitive.
        if ((this.idHueco == null && other.idHueco != null) || (this.idHueco != null && !this.idHueco.equals(other.idHueco))) {
            return false;
        }
        if ((this.idSubhueco == null && other.idSubhueco != null) || (this.idSubhueco != null && !this.idSubhueco.equals(other.idSubhueco))) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if (this.diasMinimoCaducidad != other.diasMinimoCaducidad) {
            return false;
        }
        return true;
    }

    /**
     * Lists all eleven fields; a null String prints as null.
     */
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RecogidaUrgenteLineaPK[ idRecogidaUrgente=" + idRecogidaUrgente + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idZona=" + idZona + ", idCalle=" + idCalle + ", idSeccion=" + idSeccion + ", idNivel=" + idNivel + ", idHueco=" + idHueco + ", idSubhueco=" + idSubhueco + ", idArticulo=" + idArticulo + ", diasMinimoCaducidad=" + diasMinimoCaducidad + " ]";
    }

}

/*
 * Embeddable eleven-column primary key. It begins with idCentro, idAlmacen and idArticulo, the
 * columns shared with the owning line, followed by eight columns whose names end in _dest. Every
 * column is marked non-optional; idArticulo, idHuecodest and idSubhuecodest are strings and the
 * other eight are ints. equals compares each field and hashCode sums them, so equal keys always
 * hash alike, which JPA needs for entity identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ReposicionUrgenteLineaUbicPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    /**
     * The Java field names drop the underscore of their columns, so idCentrodest maps to
     * idCentro_dest. JPQL uses the field names and SQL uses the column names.
     */
    @Basic(optional = false)
    @Column(name = "idCentro_dest")
    private int idCentrodest;
    @Basic(optional = false)
    @Column(name = "idAlmacen_dest")
    private int idAlmacendest;
    @Basic(optional = false)
    @Column(name = "idZona_dest")
    private int idZonadest;
    @Basic(optional = false)
    @Column(name = "idCalle_dest")
    private int idCalledest;
    @Basic(optional = false)
    @Column(name = "idSeccion_dest")
    private int idSecciondest;
    @Basic(optional = false)
    @Column(name = "idNivel_dest")
    private int idNiveldest;
    /**
     * idHuecodest and idSubhuecodest are strings, so values such as "01" and "1" form different
     * keys.
     */
    @Basic(optional = false)
    @Column(name = "idHueco_dest")
    private String idHuecodest;
    @Basic(optional = false)
    @Column(name = "idSubhueco_dest")
    private String idSubhuecodest;

    /**
     * JPA uses this no-argument constructor. The ints start at 0 and the strings at null until
     * they are set.
     */
    public ReposicionUrgenteLineaUbicPK() {
    }

    /**
     * The owning entity's eleven-argument constructor passes its arguments straight through in
     * this order. The eight int parameters can be transposed without any compile error.
     */
    public ReposicionUrgenteLineaUbicPK(int idCentro, int idAlmacen, String idArticulo, int idCentrodest, int idAlmacendest, int idZonadest, int idCalledest, int idSecciondest, int idNiveldest, String idHuecodest, String idSubhuecodest) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idArticulo = idArticulo;
        this.idCentrodest = idCentrodest;
        this.idAlmacendest = idAlmacendest;
        this.idZonadest = idZonadest;
        this.idCalledest = idCalledest;
        this.idSecciondest = idSecciondest;
        this.idNiveldest = idNiveldest;
        this.idHuecodest = idHuecodest;
        this.idSubhuecodest = idSubhuecodest;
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

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdCentrodest() {
        return idCentrodest;
    }

    public void setIdCentrodest(int idCentrodest) {
        this.idCentrodest = idCentrodest;
    }

    public int getIdAlmacendest() {
        return idAlmacendest;
    }

    public void setIdAlmacendest(int idAlmacendest) {
        this.idAlmacendest = idAlmacendest;
    }

    public int getIdZonadest() {
        return idZonadest;
    }

    public void setIdZonadest(int idZonadest) {
        this.idZonadest = idZonadest;
    }

    public int getIdCalledest() {
        return idCalledest;
    }

    public void setIdCalledest(int idCalledest) {
        this.idCalledest = idCalledest;
    }

    public int getIdSecciondest() {
        return idSecciondest;
    }

    public void setIdSecciondest(int idSecciondest) {
        this.idSecciondest = idSecciondest;
    }

    public int getIdNiveldest() {
        return idNiveldest;
    }

    public void setIdNiveldest(int idNiveldest) {
        this.idNiveldest = idNiveldest;
    }

    public String getIdHuecodest() {
        return idHuecodest;
    }

    public void setIdHuecodest(String idHuecodest) {
        this.idHuecodest = idHuecodest;
    }

    public String getIdSubhuecodest() {
        return idSubhuecodest;
    }

    public void setIdSubhuecodest(String idSubhuecodest) {
        this.idSubhuecodest = idSubhuecodest;
    }

    @Override
    public int hashCode() {
        // Sums the eight ints and the hashes of the three strings, counting a null string as 0,
        // and int overflow wraps. Example: ints 1, 2, 1, 2, 3, 4, 5, 6 with all strings null give
        // 24. Swapping idZonadest 3 with idCalledest 4 still gives 24, so equals settles such
        // collisions.
        int hash = 0;
        hash += idCentro;
        hash += idAlmacen;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += idCentrodest;
        hash += idAlmacendest;
        hash += idZonadest;
        hash += idCalledest;
        hash += idSecciondest;
        hash += idNiveldest;
        hash += (idHuecodest != null ? idHuecodest.hashCode() : 0);
        hash += (idSubhuecodest != null ? idSubhuecodest.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Returns false for null, since instanceof is false for null, and for objects of any other
        // type.
        if (!(object instanceof ReposicionUrgenteLineaUbicPK)) {
            return false;
        }
        ReposicionUrgenteLineaUbicPK other = (ReposicionUrgenteLineaUbicPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        // Each string field treats two nulls as equal and a single null as a mismatch. Non-null
        // values compare with String.equals, so case and trailing spaces matter.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        // The destination fields are checked after the line fields. The order changes only which
        // mismatch returns first, not the result.
        if (this.idCentrodest != other.idCentrodest) {
            return false;
        }
        if (this.idAlmacendest != other.idAlmacendest) {
            return false;
        }
        if (this.idZonadest != other.idZonadest) {
            return false;
        }
        if (this.idCalledest != other.idCalledest) {
            return false;
        }
        if (this.idSecciondest != other.idSecciondest) {
            return false;
        }
        if (this.idNiveldest != other.idNiveldest) {
            return false;
        }
        if ((this.idHuecodest == null && other.idHuecodest != null) || (this.idHuecodest != null && !this.idHuecodest.equals(other.idHuecodest))) {
            return false;
        }
        if ((this.idSubhuecodest == null && other.idSubhuecodest != null) || (this.idSubhuecodest != null && !this.idSubhuecodest.equals(other.idSubhuecodest))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists all eleven fields and prints null strings as null. The owning entity's toString
        // embeds this text through string concatenation.
        return "es.landezo.ittws.controllers.entities.ReposicionUrgenteLineaUbicPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idArticulo=" + idArticulo + ", idCentrodest=" + idCentrodest + ", idAlmacendest=" + idAlmacendest + ", idZonadest=" + idZonadest + ", idCalledest=" + idCalledest + ", idSecciondest=" + idSecciondest + ", idNiveldest=" + idNiveldest + ", idHuecodest=" + idHuecodest + ", idSubhuecodest=" + idSubhuecodest + " ]";
    }
    
}

/*
 * Holds the composite primary key embedded in PeticionesInternet: a timestamp, a centre id, an
 * article id, a series, a document number, a line and an order value. Every field is required by
 * its mapping. equals compares all seven fields, while hashCode sums their hashes, so equal keys
 * always produce equal hash values, as persistence contexts and hash-based collections require.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Declares no serialVersionUID, so the JVM computes the serialized form's version id from the
 * class structure.
 */
@Embeddable
public class PeticionesInternetPK implements Serializable {
    /**
     * Stored with TIMESTAMP precision, so both the date and the time of day take part in the key.
     */
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    @Basic(optional = false)
    @Column(name = "documento")
    private int documento;
    @Basic(optional = false)
    @Column(name = "linea")
    private int linea;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;

    /**
     * JPA needs this no-argument constructor to instantiate the key when it loads rows; the fields
     * stay at null or 0.
     */
    public PeticionesInternetPK() {
    }

    /**
     * Takes the parts in the same order as the entity's convenience constructor, which passes its
     * arguments straight here.
     */
    public PeticionesInternetPK(Date fecha, 
                int idCentro, 
                String idArticulo, 
                String serie,
                int documento,
                int linea,
                int orden) {
        this.fecha = fecha;
        this.idCentro = idCentro;
        this.idArticulo = idArticulo;
        this.serie = serie;
        this.documento = documento;
        this.linea = linea;
        this.orden = orden;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getDocumento() {
        return documento;
    }

    public void setDocumento(int documento) {
        this.documento = documento;
    }

    public int getLinea() {
        return linea;
    }

    public void setLinea(int linea) {
        this.linea = linea;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    @Override
    public int hashCode() {
        // A plain sum of field hashes that wraps around on int overflow. For example, with a null
        // date and null strings, idCentro 1, documento 2, linea 3 and orden 4 give 10. Swapping
        // linea and orden also gives 10, and equals then tells the two keys apart.
        int hash = 0;
        hash += (fecha != null ? fecha.hashCode() : 0);
        hash += idCentro;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (serie != null ? serie.hashCode() : 0);
        hash += documento;
        hash += linea;
        hash += orden;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PeticionesInternetPK)) {
            return false;
        }
        PeticionesInternetPK other = (PeticionesInternetPK) object;
        // Reference fields are compared with a null-safe equals, so a null in both keys counts as
        // a match. Primitive fields are compared with !=.
        if ((this.fecha == null && other.fecha != null) || (this.fecha != null && !this.fecha.equals(other.fecha))) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.serie == null && other.serie != null) || (this.serie != null && !this.serie.equals(other.serie))) {
            return false;
        }
        if (this.documento != other.documento) {
            return false;
        }
        if (this.linea != other.linea) {
            return false;
        }
        if (this.orden != other.orden) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PeticionesInternetPK[ fecha=" + fecha + ", idCentro=" + idCentro + ", idArticulo=" + idArticulo + ", serie=" + serie + ", documento=" + documento + ", linea=" + linea + ", orden=" + orden + " ]";
    }
    
}

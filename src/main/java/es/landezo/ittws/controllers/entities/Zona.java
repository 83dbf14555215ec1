/*
 * Maps the Zona table as a JPA entity whose key is the embedded three-part ZonaPK, with a nombre,
 * an idTipoZona number, the integers orden, ordenExpedicion and ordenColocacion, and a required
 * link to CentroAlmacen. The link reuses two key columns read-only, so the key object decides what
 * is stored and the relation only reflects it. Equality and hashing delegate to ZonaPK.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "Zona")
@NamedQueries({
    @NamedQuery(name = "Zona.findAll", query = "SELECT z FROM Zona z")})
public class Zona implements Serializable {
    private static final long serialVersionUID = 1L;
    // Replaced whole by setZonaPK; getZonaPK returns the same ZonaPK object, not a copy.
    @EmbeddedId
    protected ZonaPK zonaPK;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // Primitive int columns start at 0 on a new instance, so an unset idTipoZona or orden is saved
    // as 0, not null.
    @Basic(optional = false)
    @Column(name = "idTipoZona")
    private int idTipoZona;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    @Basic(optional = false)
    @Column(name = "ordenExpedicion")
    private int ordenExpedicion;
    @Basic(optional = false)
    @Column(name = "ordenColocacion")
    private int ordenColocacion;
    // idCentro and idAlmacen are also parts of ZonaPK; marking them insertable and updatable false
    // leaves the key as their only writer, so setCentroAlmacen alone does not change them.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;

    public Zona() {
    }

    public Zona(ZonaPK zonaPK) {
        this.zonaPK = zonaPK;
    }

    // Builds the key in the same order ZonaPK takes it: new Zona(1, 2, 5) means idCentro 1,
    // idAlmacen 2, idZona 5.
    public Zona(int idCentro, int idAlmacen, int idZona) {
        this.zonaPK = new ZonaPK(idCentro, idAlmacen, idZona);
    }

    public ZonaPK getZonaPK() {
        return zonaPK;
    }

    public void setZonaPK(ZonaPK zonaPK) {
        this.zonaPK = zonaPK;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getIdTipoZona() {
        return idTipoZona;
    }

    public void setIdTipoZona(int idTipoZona) {
        this.idTipoZona = idTipoZona;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public int getOrdenExpedicion() {
        return ordenExpedicion;
    }

    public void setOrdenExpedicion(int ordenExpedicion) {
        this.ordenExpedicion = ordenExpedicion;
    }

    public int getOrdenColocacion() {
        return ordenColocacion;
    }

    public void setOrdenColocacion(int ordenColocacion) {
        this.ordenColocacion = ordenColocacion;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    @Override
    public int hashCode() {
        // A null key gives 0; otherwise ZonaPK's sum of its three ids, so key (1, 2, 5) hashes to
        // 8.
        return zonaPK != null ? zonaPK.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Zona)) {
            return false;
        }
        Zona other = (Zona) object;
        return this.zonaPK == null ? other.zonaPK == null : this.zonaPK.equals(other.zonaPK);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Zona[ zonaPK=" + zonaPK + " ]";
    }

}

/*
 * Maps the RutaTercero table, which places a third party's centre on a route for a given day with
 * an ordering number. The row is identified by RutaTerceroPK, made of route id, third-party id,
 * centre id and day. The Ruta is joined read-only through idRuta. Four further fields carry
 * identification and name data without mapping annotations. Equality and hashing use only the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "RutaTercero")
@NamedQueries({
    @NamedQuery(name = "RutaTercero.findAll", query = "SELECT r FROM RutaTercero r")})
public class RutaTercero implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected RutaTerceroPK rutaTerceroPK;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    // Not insertable or updatable, so the idRuta column comes from the embedded key. Changing ruta
    // without changing the key leaves the stored route unchanged.
    @JoinColumn(name = "idRuta", referencedColumnName = "idRuta", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Ruta ruta;
    // This field and the three below it have no annotations. Under field access, JPA's defaults
    // map each to a basic column of the same name.
    private int identificacionTercero;
    private String nombreTercero;
    private String nombreTerceroCentro;
    private String centro;

    public RutaTercero() {
    }

    public RutaTercero(RutaTerceroPK rutaTerceroPK) {
        this.rutaTerceroPK = rutaTerceroPK;
    }

    public RutaTercero(RutaTerceroPK rutaTerceroPK, int orden) {
        this.rutaTerceroPK = rutaTerceroPK;
        this.orden = orden;
    }

    // idTercero is a long while the other ids are ints, matching the key's field types. orden is
    // left at 0 by this constructor.
    public RutaTercero(int idRuta, long idTercero, int idTerceroCentro, short dia) {
        this.rutaTerceroPK = new RutaTerceroPK(idRuta, idTercero, idTerceroCentro, dia);
    }

    public RutaTerceroPK getRutaTerceroPK() {
        return rutaTerceroPK;
    }

    public void setRutaTerceroPK(RutaTerceroPK rutaTerceroPK) {
        this.rutaTerceroPK = rutaTerceroPK;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public Ruta getRuta() {
        return ruta;
    }

    public void setRuta(Ruta ruta) {
        this.ruta = ruta;
    }

    public int getIdentificacionTercero() {
        return identificacionTercero;
    }

    public void setIdentificacionTercero(int identificacionTercero) {
        this.identificacionTercero = identificacionTercero;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getNombreTerceroCentro() {
        return nombreTerceroCentro;
    }

    public void setNombreTerceroCentro(String nombreTerceroCentro) {
        this.nombreTerceroCentro = nombreTerceroCentro;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }

    // Delegates to the key's hash, or returns 0 when there is no key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (rutaTerceroPK != null ? rutaTerceroPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RutaTercero)) {
            return false;
        }
        RutaTercero other = (RutaTercero) object;
        // Equal when both keys are null or when RutaTerceroPK.equals holds for the two keys.
        if ((this.rutaTerceroPK == null && other.rutaTerceroPK != null) || (this.rutaTerceroPK != null && !this.rutaTerceroPK.equals(other.rutaTerceroPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RutaTercero[ rutaTerceroPK=" + rutaTerceroPK + " ]";
    }
}

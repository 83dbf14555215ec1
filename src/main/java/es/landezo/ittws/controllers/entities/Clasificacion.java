/*
 * Maps one row of the Clasificacion table, keyed by the clasificacion string, with an order, day
 * limits, a percentage and a diasInventarioContinuo count, and links it many-to-many with
 * PedidoSalida through the PedidoSalidaFiltroABC join table. Only a findAll query is declared. As
 * in the other entities here, equals, hashCode and toString rest on the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "Clasificacion")
@NamedQueries({
    @NamedQuery(name = "Clasificacion.findAll", query = "SELECT c FROM Clasificacion c")})
public class Clasificacion implements Serializable {    
    // All five int fields are primitive and non-optional, so they read 0 until set and are never
    // null.
    @Basic(optional = false)
    @Column(name = "Orden")
    private int orden;
    
    @Basic(optional = false)
    @Column(name = "minimoDiasPicking")
    private int minimoDiasPicking;
    @Basic(optional = false)
    @Column(name = "maximoDiasPicking")
    private int maximoDiasPicking;
    @Basic(optional = false)
    @Column(name = "minimoDiasAlmacenamiento")
    private int minimoDiasAlmacenamiento;
    @Basic(optional = false)
    @Column(name = "maximoDiasAlmacenamiento")
    private int maximoDiasAlmacenamiento;
    
    // Because this side declares the join table, it owns the link: entries added to or removed
    // from this collection are what the provider writes to PedidoSalidaFiltroABC, pairing this
    // row's clasificacion with each idPedidoSalida. A ManyToMany is loaded lazily by default.
    @JoinTable(name = "PedidoSalidaFiltroABC", joinColumns = {
        @JoinColumn(name = "clasificacion", referencedColumnName = "clasificacion")}, inverseJoinColumns = {
        @JoinColumn(name = "idPedidoSalida", referencedColumnName = "idPedidoSalida")})
    @ManyToMany
    private Collection<PedidoSalida> pedidoSalidaCollection;
    
    private static final long serialVersionUID = 1L;
    // The string key has no generator, so the caller must set it before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "clasificacion")
    private String clasificacion;
    @Basic(optional = false)
    @Column(name = "diasInventarioContinuo")
    private int diasInventarioContinuo;
    // Porcentaje is the only mapped value here without optional=false, so it may be null.
    @Column(name = "Porcentaje")
    private BigDecimal porcentaje;

    public Clasificacion() {
    }

    public Clasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    // Sets the key and the required day count; orden and the four day limits stay 0 and porcentaje
    // stays null.
    public Clasificacion(String clasificacion, int diasInventarioContinuo) {
        this.clasificacion = clasificacion;
        this.diasInventarioContinuo = diasInventarioContinuo;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public int getDiasInventarioContinuo() {
        return diasInventarioContinuo;
    }

    public void setDiasInventarioContinuo(int diasInventarioContinuo) {
        this.diasInventarioContinuo = diasInventarioContinuo;
    }

    public BigDecimal getPorcentaje() {
        return porcentaje;
    }

    public void setPorcentaje(BigDecimal porcentaje) {
        this.porcentaje = porcentaje;
    }

    // Null key gives 0, otherwise String.hashCode; e.g. key "A" hashes to 65.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (clasificacion != null ? clasificacion.hashCode() : 0);
        return hash;
    }

    // Keys are compared with String.equals, so "a" and "A" are different rows; a null argument
    // fails the instanceof test and gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Clasificacion)) {
            return false;
        }
        Clasificacion other = (Clasificacion) object;
        if ((this.clasificacion == null && other.clasificacion != null) || (this.clasificacion != null && !this.clasificacion.equals(other.clasificacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Clasificacion[ clasificacion=" + clasificacion + " ]";
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    // The int field is boxed on return, so this getter and the three below never return null even
    // though their type allows it.
    public Integer getMinimoDiasPicking() {
        return minimoDiasPicking;
    }

    // Unboxing a null argument into the int field throws NullPointerException; the same holds for
    // the three setters below.
    public void setMinimoDiasPicking(Integer minimoDiasPicking) {
        this.minimoDiasPicking = minimoDiasPicking;
    }

    public Integer getMaximoDiasPicking() {
        return maximoDiasPicking;
    }

    public void setMaximoDiasPicking(Integer maximoDiasPicking) {
        this.maximoDiasPicking = maximoDiasPicking;
    }

    public Integer getMinimoDiasAlmacenamiento() {
        return minimoDiasAlmacenamiento;
    }

    public void setMinimoDiasAlmacenamiento(Integer minimoDiasAlmacenamiento) {
        this.minimoDiasAlmacenamiento = minimoDiasAlmacenamiento;
    }

    public Integer getMaximoDiasAlmacenamiento() {
        return maximoDiasAlmacenamiento;
    }

    public void setMaximoDiasAlmacenamiento(Integer maximoDiasAlmacenamiento) {
        this.maximoDiasAlmacenamiento = maximoDiasAlmacenamiento;
    }

    // @XmlTransient keeps the collection out of JAXB output, so marshalling a Clasificacion does
    // not follow the link into PedidoSalida rows.
    @XmlTransient
    public Collection<PedidoSalida> getPedidoSalidaCollection() {
        return pedidoSalidaCollection;
    }

    public void setPedidoSalidaCollection(Collection<PedidoSalida> pedidoSalidaCollection) {
        this.pedidoSalidaCollection = pedidoSalidaCollection;
    }
    
}

/*
 * Maps one rule of a queue: a row of table ColaRegla keyed by the idCola/idColaRegla pair held in
 * ColaReglaPK, with its order, description, flags and links to the queue, an optional
 * ArticuloClasificacion and three child collections. The user, detail and work children own the
 * foreign keys through their own colaRegla field, and every JPA operation on a rule cascades to
 * them. Identity, hashing and toString rest only on colaReglaPK, so the key should be set before
 * an instance is compared or put in a hash-based collection.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Entidad que representa la tabla cola regla
 */
@Entity
@Table(name = "ColaRegla")
@NamedQueries({
    // Returns every rule of every queue, unfiltered and, with no ORDER BY, in no guaranteed order.
    @NamedQuery(name = "ColaRegla.findAll", query = "SELECT c FROM ColaRegla c")
})
public class ColaRegla implements Serializable {

    private static final long serialVersionUID = 1L;
    // Composite key; its idCola column is also the join column of cola, so this key is the only
    // place that column gets written.
    @EmbeddedId
    protected ColaReglaPK colaReglaPK;
    // Required sort position of the rule; this class checks neither its range nor its uniqueness.
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "paletCompleto")
    private short paletCompleto;
    @Basic(optional = false)
    @Column(name = "desactivado")
    private boolean desactivado;
    // mappedBy means ColaReglaUsuario holds the foreign key, so an element added here is stored as
    // linked only if its colaRegla also points to this rule; the list is null on an instance built
    // with new until set.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "colaRegla")
    private List<ColaReglaUsuario> colaReglaUsuarioList;
    // Read-only view of the owning queue: insertable and updatable are false because idCola is
    // written through colaReglaPK, so the stored idCola follows the key and not this reference.
    @JoinColumn(name = "idCola", referencedColumnName = "idCola", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Cola cola;
    // Optional reference; a null value stores null in column idArticuloClasificacion.
    @JoinColumn(name = "idArticuloClasificacion", referencedColumnName = "idArticuloClasificacion")
    @ManyToOne
    private ArticuloClasificacion idArticuloClasificacion;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "colaRegla")
    private List<ColaReglaDetalle> colaReglaDetalleList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "colaRegla")
    private List<ColaReglaTrabajo> colaReglaTrabajoList;
    // These three fields carry no annotations, so JPA maps them by default to columns of the same
    // names; as primitives they read false or 0 until set.
    private boolean avisoConsolidar;
    private boolean circuitoCarretilla;
    private int prioridadLanzado;

    public ColaRegla() {
    }

    public ColaRegla(ColaReglaPK colaReglaPK) {
        this.colaReglaPK = colaReglaPK;
    }

    // Fills the key and the columns marked optional=false; relations, lists and the three
    // unannotated fields keep their defaults.
    public ColaRegla(ColaReglaPK colaReglaPK, int orden, String descripcion, short paletCompleto, boolean desactivado) {
        this.colaReglaPK = colaReglaPK;
        this.orden = orden;
        this.descripcion = descripcion;
        this.paletCompleto = paletCompleto;
        this.desactivado = desactivado;
    }

    // Builds the key from the two numbers, e.g. (3, 7) gives ColaReglaPK[ idCola=3, idColaRegla=7
    // ].
    public ColaRegla(int idCola, int idColaRegla) {
        this.colaReglaPK = new ColaReglaPK(idCola, idColaRegla);
    }

    public ColaReglaPK getColaReglaPK() {
        return colaReglaPK;
    }

    public void setColaReglaPK(ColaReglaPK colaReglaPK) {
        this.colaReglaPK = colaReglaPK;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getPaletCompleto() {
        return paletCompleto;
    }

    public void setPaletCompleto(short paletCompleto) {
        this.paletCompleto = paletCompleto;
    }

    public boolean getDesactivado() {
        return desactivado;
    }

    public void setDesactivado(boolean desactivado) {
        this.desactivado = desactivado;
    }

    public List<ColaReglaUsuario> getColaReglaUsuarioList() {
        return colaReglaUsuarioList;
    }

    public void setColaReglaUsuarioList(List<ColaReglaUsuario> colaReglaUsuarioList) {
        this.colaReglaUsuarioList = colaReglaUsuarioList;
    }

    public Cola getCola() {
        return cola;
    }

    public void setCola(Cola cola) {
        this.cola = cola;
    }

    public ArticuloClasificacion getIdArticuloClasificacion() {
        return idArticuloClasificacion;
    }

    public void setIdArticuloClasificacion(ArticuloClasificacion idArticuloClasificacion) {
        this.idArticuloClasificacion = idArticuloClasificacion;
    }

    public List<ColaReglaDetalle> getColaReglaDetalleList() {
        return colaReglaDetalleList;
    }

    public void setColaReglaDetalleList(List<ColaReglaDetalle> colaReglaDetalleList) {
        this.colaReglaDetalleList = colaReglaDetalleList;
    }

    public List<ColaReglaTrabajo> getColaReglaTrabajoList() {
        return colaReglaTrabajoList;
    }

    public void setColaReglaTrabajoList(List<ColaReglaTrabajo> colaReglaTrabajoList) {
        this.colaReglaTrabajoList = colaReglaTrabajoList;
    }

    public boolean isAvisoConsolidar() {
        return avisoConsolidar;
    }

    public void setAvisoConsolidar(boolean avisoConsolidar) {
        this.avisoConsolidar = avisoConsolidar;
    }

    public boolean isCircuitoCarretilla() {
        return circuitoCarretilla;
    }

    public void setCircuitoCarretilla(boolean circuitoCarretilla) {
        this.circuitoCarretilla = circuitoCarretilla;
    }

    public int getPrioridadLanzado() {
        return prioridadLanzado;
    }

    public void setPrioridadLanzado(int prioridadLanzado) {
        this.prioridadLanzado = prioridadLanzado;
    }

    // Delegates to the key's hash, or 0 when the key is null; key (3, 7) sums to 10 in
    // ColaReglaPK, so the rule hashes to 10.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (colaReglaPK != null ? colaReglaPK.hashCode() : 0);
        return hash;
    }

    // Two rules match when their keys are equal or both null; orden, descripcion and every other
    // field are ignored, and null or a non-ColaRegla argument gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaRegla)) {
            return false;
        }
        ColaRegla other = (ColaRegla) object;
        if ((this.colaReglaPK == null && other.colaReglaPK != null) || (this.colaReglaPK != null && !this.colaReglaPK.equals(other.colaReglaPK))) {
            return false;
        }
        return true;
    }

    // Prints only the key, e.g. es.landezo.ittws.controllers.entities.ColaRegla[
    // colaReglaPK=es.landezo.ittws.controllers.entities.ColaReglaPK[ idCola=3, idColaRegla=7 ] ].
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaRegla[ colaReglaPK=" + colaReglaPK + " ]";
    }
}

/*
 * Maps one detail row of a queue rule: table ColaReglaDetalle, keyed by idCola, idColaRegla and a
 * registro number in ColaReglaDetallePK, with a required level, an optional idCalle and optional
 * links to a SepararPedidoSalida and a Zona. The parent ColaRegla lists these rows in
 * colaReglaDetalleList and cascades its operations to them, while the parent's two columns in this
 * row are written through the key. Equality and hashing depend on the key alone.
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

/**
 * Entidad que representa la tabla de cola regla detalle
 */
@Entity
@Table(name = "ColaReglaDetalle")
@NamedQueries({
    @NamedQuery(name = "ColaReglaDetalle.findAll", query = "SELECT c FROM ColaReglaDetalle c")
})
public class ColaReglaDetalle implements Serializable {

   
	private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ColaReglaDetallePK colaReglaDetallePK;
    // Integer wrapper, so a missing idCalle reads as null; idNivel below is a required primitive
    // and reads 0 when never set.
    @Column(name = "idCalle")
    private Integer idCalle;
    @Basic(optional = false)
    @Column(name = "idNivel")
    private int idNivel;
    // Parent rule joined on the first two key columns; insertable and updatable are false because
    // colaReglaDetallePK already writes them, so the stored parent follows the key, not this
    // reference.
    @JoinColumns({
        @JoinColumn(name = "idCola", referencedColumnName = "idCola", insertable = false, updatable = false),
        @JoinColumn(name = "idColaRegla", referencedColumnName = "idColaRegla", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private ColaRegla colaRegla;
    // Optional reference over the two-column key of SepararPedidoSalida; idCentro is also the
    // first column of the zona reference, so both references read that one column of the row.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idSepararPedidoSalida", referencedColumnName = "idSepararPedidoSalida")})
    @ManyToOne
    private SepararPedidoSalida separarPedidoSalida;
    // Optional three-column reference to Zona on idCentro, idAlmacen and idZona.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen"),
        @JoinColumn(name = "idZona", referencedColumnName = "idZona")})
    @ManyToOne
    private Zona zona;

    public ColaReglaDetalle() {
    }

    public ColaReglaDetalle(ColaReglaDetallePK colaReglaDetallePK) {
        this.colaReglaDetallePK = colaReglaDetallePK;
    }

    // Sets the key and the one required non-key column; idCalle and every relation stay null.
    public ColaReglaDetalle(ColaReglaDetallePK colaReglaDetallePK, int idNivel) {
        this.colaReglaDetallePK = colaReglaDetallePK;
        this.idNivel = idNivel;
    }

    // Builds the key in argument order, e.g. (3, 7, 2) gives idCola=3, idColaRegla=7, registro=2.
    public ColaReglaDetalle(int idCola, int idColaRegla, int registro) {
        this.colaReglaDetallePK = new ColaReglaDetallePK(idCola, idColaRegla, registro);
    }

    public ColaReglaDetallePK getColaReglaDetallePK() {
        return colaReglaDetallePK;
    }

    public void setColaReglaDetallePK(ColaReglaDetallePK colaReglaDetallePK) {
        this.colaReglaDetallePK = colaReglaDetallePK;
    }

    public Integer getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(Integer idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public ColaRegla getColaRegla() {
        return colaRegla;
    }

    public void setColaRegla(ColaRegla colaRegla) {
        this.colaRegla = colaRegla;
    }

    public SepararPedidoSalida getSepararPedidoSalida() {
        return separarPedidoSalida;
    }

    public void setSepararPedidoSalida(SepararPedidoSalida separarPedidoSalida) {
        this.separarPedidoSalida = separarPedidoSalida;
    }

    public Zona getZona() {
        return zona;
    }

    public void setZona(Zona zona) {
        this.zona = zona;
    }

    // Key hash, or 0 with no key; key (3, 7, 2) makes this 12.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (colaReglaDetallePK != null ? colaReglaDetallePK.hashCode() : 0);
        return hash;
    }

    // Equal when keys are equal or both null; null or another class gives false, and non-key
    // fields are ignored.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ColaReglaDetalle)) {
            return false;
        }
        ColaReglaDetalle other = (ColaReglaDetalle) object;
        if ((this.colaReglaDetallePK == null && other.colaReglaDetallePK != null) || (this.colaReglaDetallePK != null && !this.colaReglaDetallePK.equals(other.colaReglaDetallePK))) {
            return false;
        }
        return true;
    }

    // Prints only the key, so two rows with equal keys print alike.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaReglaDetalle[ colaReglaDetallePK=" + colaReglaDetallePK + " ]";
    }
}

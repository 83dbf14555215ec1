/*
 * Maps a row of the Calle table, identified by an embedded CallePK made of idCentro, idAlmacen,
 * idZona and idCalle. Besides its own numeric and text columns, it links up to the Zona it belongs
 * to and down to its Seccion list, one ClasificadorConfiguracionCalle and one EstacionCalle. The
 * other side owns each of those three links, and they are cascaded from here. The first three key
 * parts double as the Zona foreign key, so the embedded key, not the zona field, decides what is
 * written to those columns. Equality and hashing delegate to the key.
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
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "Calle")
@NamedQueries({
    @NamedQuery(name = "Calle.findAll", query = "SELECT c FROM Calle c")})
public class Calle implements Serializable {

    private static final long serialVersionUID = 1L;
    // The embedded key holds all four id columns. There is no generator, so it must be set through
    // a constructor or setCallePK before persisting.
    @EmbeddedId
    protected CallePK callePK;
    @Basic(optional = false)
    @Column(name = "numSecciones")
    private int numSecciones;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "etiqueta")
    private String etiqueta;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    @Basic(optional = false)
    @Column(name = "idSepararPedidoSalida")
    private int idSepararPedidoSalida;
    @Basic(optional = false)
    @Column(name = "ordenColocacion")
    private int ordenColocacion;
    // mappedBy = calle means the related entity stores the key columns. Cascading ALL persists and
    // removes it together with this row.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "calle")
    private ClasificadorConfiguracionCalle clasificadorConfiguracionCalle;
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "calle")
    private EstacionCalle estacionCalle;
    // Each Seccion holds the foreign key in its calle field. With CascadeType.ALL, removing a
    // Calle removes its sections too.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "calle")
    private List<Seccion> seccionList;
    // insertable and updatable are false because idCentro, idAlmacen and idZona are already mapped
    // through callePK. Those columns are therefore written only from the key, so setZona changes
    // the object graph but not the stored values.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
        @JoinColumn(name = "idZona", referencedColumnName = "idZona", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private Zona zona;

    public Calle() {
    }

    public Calle(CallePK callePK) {
        this.callePK = callePK;
    }

    public Calle(CallePK callePK, int numSecciones, String nombre, String etiqueta, int orden, int idSepararPedidoSalida, int ordenColocacion) {
        this.callePK = callePK;
        this.numSecciones = numSecciones;
        this.nombre = nombre;
        this.etiqueta = etiqueta;
        this.orden = orden;
        this.idSepararPedidoSalida = idSepararPedidoSalida;
        this.ordenColocacion = ordenColocacion;
    }

    // Convenience constructor: Calle(1, 2, 3, 4) builds the key idCentro=1, idAlmacen=2, idZona=3,
    // idCalle=4. Every other column stays at its default, 0 or null, and no Zona is linked.
    public Calle(int idCentro, int idAlmacen, int idZona, int idCalle) {
        this.callePK = new CallePK(idCentro, idAlmacen, idZona, idCalle);
    }

    public CallePK getCallePK() {
        return callePK;
    }

    public void setCallePK(CallePK callePK) {
        this.callePK = callePK;
    }

    public int getNumSecciones() {
        return numSecciones;
    }

    public void setNumSecciones(int numSecciones) {
        this.numSecciones = numSecciones;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public int getIdSepararPedidoSalida() {
        return idSepararPedidoSalida;
    }

    public void setIdSepararPedidoSalida(int idSepararPedidoSalida) {
        this.idSepararPedidoSalida = idSepararPedidoSalida;
    }

    public int getOrdenColocacion() {
        return ordenColocacion;
    }

    public void setOrdenColocacion(int ordenColocacion) {
        this.ordenColocacion = ordenColocacion;
    }

    public ClasificadorConfiguracionCalle getClasificadorConfiguracionCalle() {
        return clasificadorConfiguracionCalle;
    }

    public void setClasificadorConfiguracionCalle(ClasificadorConfiguracionCalle clasificadorConfiguracionCalle) {
        this.clasificadorConfiguracionCalle = clasificadorConfiguracionCalle;
    }

    public EstacionCalle getEstacionCalle() {
        return estacionCalle;
    }

    public void setEstacionCalle(EstacionCalle estacionCalle) {
        this.estacionCalle = estacionCalle;
    }

    public List<Seccion> getSeccionList() {
        return seccionList;
    }

    public void setSeccionList(List<Seccion> seccionList) {
        this.seccionList = seccionList;
    }

    public Zona getZona() {
        return zona;
    }

    public void setZona(Zona zona) {
        this.zona = zona;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to CallePK.hashCode, which sums the four ids; a Calle with no key hashes to 0.
        hash += (callePK != null ? callePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Calle)) {
            return false;
        }
        Calle other = (Calle) object;
        // Compares the embedded keys with CallePK.equals, so two streets match only when all four
        // ids match. Two streets whose keys are both null count as equal.
        if ((this.callePK == null && other.callePK != null) || (this.callePK != null && !this.callePK.equals(other.callePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Calle[ callePK=" + callePK + " ]";
    }
    
}

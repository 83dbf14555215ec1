/*
 * Maps the TipoContenedorTransporte table as a JPA entity whose Integer key the database generates
 * on insert. Each row has an optional name, a stored container count and a cascading one-to-many
 * list of ContenedorTransporteCustom rows. equals and hashCode depend only on that generated key.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.entities.custom.ContenedorTransporteCustom;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "TipoContenedorTransporte")
@NamedQueries({
    @NamedQuery(name = "TipoContenedorTransporte.findAll", query = "SELECT t FROM TipoContenedorTransporte t")
    })
public class TipoContenedorTransporte implements Serializable {
    
    private static final long serialVersionUID = 1L;
    // With IDENTITY the database column assigns the key, so it is filled in only after the insert
    // runs and stays null on a new instance until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTipoContenedorTransporte")
    private Integer idTipoContenedorTransporte;
    @Column(name = "nombre")
    private String nombre;
    // CascadeType.ALL carries persist, merge, remove, refresh and detach to every item in the
    // list. The items' own idTipoContenedorTransporte attribute owns the link, so each item must
    // point back to this instance for the relation to be stored.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoContenedorTransporte")
    private List<ContenedorTransporteCustom> contenedorTransporteList;
    // It has no @Column or @Transient, so under field access JPA maps it by default to a column
    // named numeroContenedores. As a primitive int it starts at 0.
    private int numeroContenedores;

    public TipoContenedorTransporte() {
    }

    public TipoContenedorTransporte(Integer idTipoContenedorTransporte) {
        this.idTipoContenedorTransporte = idTipoContenedorTransporte;
    }

    public Integer getIdTipoContenedorTransporte() {
        return idTipoContenedorTransporte;
    }

    public void setIdTipoContenedorTransporte(Integer idTipoContenedorTransporte) {
        this.idTipoContenedorTransporte = idTipoContenedorTransporte;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public List<ContenedorTransporteCustom> getContenedorTransporteList() {
        return contenedorTransporteList;
    }

    public void setContenedorTransporteList(List<ContenedorTransporteCustom> contenedorTransporteList) {
        this.contenedorTransporteList = contenedorTransporteList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An id of 3 hashes to 3, and a null id, as on an instance not yet persisted, hashes to 0.
        hash += (idTipoContenedorTransporte != null ? idTipoContenedorTransporte.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoContenedorTransporte)) {
            return false;
        }
        TipoContenedorTransporte other = (TipoContenedorTransporte) object;
        // Only the id is compared, so two unsaved instances, both with null ids, come out equal,
        // while ids 3 and 4 do not.
        if ((this.idTipoContenedorTransporte == null && other.idTipoContenedorTransporte != null) || (this.idTipoContenedorTransporte != null && !this.idTipoContenedorTransporte.equals(other.idTipoContenedorTransporte))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.TipoContenedorTransporte[ idTipoContenedorTransporte=" + idTipoContenedorTransporte + " ]";
    }

    public int getNumeroContenedores() {
        return numeroContenedores;
    }

    public void setNumeroContenedores(int numeroContenedores) {
        this.numeroContenedores = numeroContenedores;
    }
    
}

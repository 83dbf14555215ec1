/*
 * Eleven-field composite key embedded by PedidoSalidaRutaOperario. It holds a route's order and
 * user ids, an article id, and a location given by six ints and two strings. Every field maps to a
 * non-optional column. equals compares all eleven fields and hashCode sums their contributions, so
 * keys built from the same values are interchangeable in maps, in sets and in the persistence
 * context.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PedidoSalidaRutaOperarioPK implements Serializable {
    /**
     * Together with idUsuario, this matches the two columns of PedidoSalidaRutaPK that the
     * entity's route join reads.
     */
    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private int idPedidoSalida;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    /**
     * idCentro through idSubHueco form the eight columns of the entity's Hueco join.
     */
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
    @Column(name = "idSubHueco")
    private String idSubHueco;

    /**
     * No-argument constructor for JPA. The ints start at 0 and the strings start null.
     */
    public PedidoSalidaRutaOperarioPK() {
    }

    /**
     * Parameter order matters because PedidoSalidaRutaOperario passes its arguments positionally.
     * Swapping two int arguments still compiles but builds a key for a different location.
     */
    public PedidoSalidaRutaOperarioPK(int idPedidoSalida, int idUsuario, String idArticulo, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco) {
        this.idPedidoSalida = idPedidoSalida;
        this.idUsuario = idUsuario;
        this.idArticulo = idArticulo;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubHueco = idSubHueco;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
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

    public String getIdSubHueco() {
        return idSubHueco;
    }

    public void setIdSubHueco(String idSubHueco) {
        this.idSubHueco = idSubHueco;
    }

    @Override
    public int hashCode() {
        // Adds the nine ints and the hashes of the three strings, treating null as 0. For example,
        // ids 10, 2, then 1, 1, 1, 3, 2, 4 for centro through nivel, with all strings null, hash
        // to 24. The int sum wraps silently on overflow, which hashCode permits.
        int hash = 0;
        hash += idPedidoSalida;
        hash += idUsuario;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += idCentro;
        hash += idAlmacen;
        hash += idZona;
        hash += idCalle;
        hash += idSeccion;
        hash += idNivel;
        hash += (idHueco != null ? idHueco.hashCode() : 0);
        hash += (idSubHueco != null ? idSubHueco.hashCode() : 0);

        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoSalidaRutaOperarioPK)) {
            return false;
        }
        PedidoSalidaRutaOperarioPK other = (PedidoSalidaRutaOperarioPK) object;
        // Checks run in field order and return false at the first difference. Ints compare by
        // value.
        if (this.idPedidoSalida != other.idPedidoSalida) {
            return false;
        }
        if (this.idUsuario != other.idUsuario) {
            return false;
        }
        // A null string matches only null; otherwise String.equals decides, so case matters.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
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
        // The same null-aware rule applies to idHueco and idSubHueco.
        if ((this.idHueco == null && other.idHueco != null) || (this.idHueco != null && !this.idHueco.equals(other.idHueco))) {
            return false;
        }
        if ((this.idSubHueco == null && other.idSubHueco != null) || (this.idSubHueco != null && !this.idSubHueco.equals(other.idSubHueco))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists all eleven fields; null strings print as "null".
        return "es.landezo.ittws.controllers.entities.PedidoSalidaRutaOperarioPK[ idPedidoSalida=" + idPedidoSalida + ", idUsuario=" + idUsuario + ", idArticulo=" + idArticulo + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idZona=" + idZona + ", idCalle=" + idCalle + ", idSeccion=" + idSeccion + ", idNivel=" + idNivel + ", idHueco=" + idHueco + ", idSubHueco=" + idSubHueco + " ]";
    }
    
}

/*
 * Maps the SgaExternos table, whose rows are keyed by a single Integer idSgaExterno and store an
 * idCentro, an idAlmacen, their descriptions, a URL, a user name and password, a playa value and a
 * short tipo. Rows of ConfiguracionRobotRecogida point here through their idSgaExterno field, and
 * this side exposes them as a list. Identity depends only on idSgaExterno, through equals and
 * hashCode.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "SgaExternos")
@NamedQueries({
    @NamedQuery(name = "SgaExternos.findAll", query = "SELECT s FROM SgaExternos s")})
public class SgaExternos implements Serializable {

    // Owned by the idSgaExterno field of ConfiguracionRobotRecogida, so only that side writes the
    // foreign key; with no cascade, persisting or removing this row leaves those rows untouched.
    @OneToMany(mappedBy = "idSgaExterno")
    private List<ConfiguracionRobotRecogida> configuracionRobotRecogidaList;
    private static final long serialVersionUID = 1L;
    // Assigned by the caller: with no generation strategy, the id has to be set before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idSgaExterno")
    private Integer idSgaExterno;
    // idCentro and idAlmacen are plain int columns with no mapped relation, so JPA performs no
    // join for them.
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "URL")
    private String url;
    @Basic(optional = false)
    @Column(name = "DescripcionCentro")
    private String descripcionCentro;
    @Basic(optional = false)
    @Column(name = "DescripcionAlmacen")
    private String descripcionAlmacen;
    @Basic(optional = false)
    @Column(name = "usuario")
    private String usuario;
    @Basic(optional = false)
    @Column(name = "password")
    private String password;
    @Basic(optional = false)
    @Column(name = "playa")
    private String playa;
    // Not set by any constructor, so it holds 0 until setTipo runs; the column is non-optional, so
    // that 0 is what gets stored.
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;

    // Required by JPA for loading rows; every field starts null or 0.
    public SgaExternos() {
    }

    public SgaExternos(Integer idSgaExterno) {
        this.idSgaExterno = idSgaExterno;
    }

    // Fills every column except tipo; on a new instance the ConfiguracionRobotRecogida list stays
    // null until a setter assigns it.
    public SgaExternos(Integer idSgaExterno, int idCentro, int idAlmacen, String url, String descripcionCentro, String descripcionAlmacen, String usuario, String password, String playa) {
        this.idSgaExterno = idSgaExterno;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.url = url;
        this.descripcionCentro = descripcionCentro;
        this.descripcionAlmacen = descripcionAlmacen;
        this.usuario = usuario;
        this.password = password;
        this.playa = playa;
    }

    public Integer getIdSgaExterno() {
        return idSgaExterno;
    }

    public void setIdSgaExterno(Integer idSgaExterno) {
        this.idSgaExterno = idSgaExterno;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescripcionCentro() {
        return descripcionCentro;
    }

    public void setDescripcionCentro(String descripcionCentro) {
        this.descripcionCentro = descripcionCentro;
    }

    public String getDescripcionAlmacen() {
        return descripcionAlmacen;
    }

    public void setDescripcionAlmacen(String descripcionAlmacen) {
        this.descripcionAlmacen = descripcionAlmacen;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPlaya() {
        return playa;
    }

    public void setPlaya(String playa) {
        this.playa = playa;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id, as on an instance built with the no-argument constructor, hashes to 0.
        hash += (idSgaExterno != null ? idSgaExterno.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SgaExternos)) {
            return false;
        }
        SgaExternos other = (SgaExternos) object;
        // Two instances with null ids compare equal; otherwise Integer.equals compares the values,
        // so equal numbers in distinct Integer objects still match.
        if ((this.idSgaExterno == null && other.idSgaExterno != null) || (this.idSgaExterno != null && !this.idSgaExterno.equals(other.idSgaExterno))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.SgaExternos[ idSgaExterno=" + idSgaExterno + " ]";
    }

    public List<ConfiguracionRobotRecogida> getConfiguracionRobotRecogidaList() {
        return configuracionRobotRecogidaList;
    }

    public void setConfiguracionRobotRecogidaList(List<ConfiguracionRobotRecogida> configuracionRobotRecogidaList) {
        this.configuracionRobotRecogidaList = configuracionRobotRecogidaList;
    }
    
}

/*
 * Maps key-value settings from ConfiguracionValores, keyed by the String clave. Each row stores a
 * text value, a numeric value and a tipoCampo short. It also holds four shorts, visibleEnCentro,
 * visibleEnAlmacen, visibleEnArticulo and visibleEnEmpresa, which this class only carries and
 * never reads. Equality and hashing use clave alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ConfiguracionValores")
@NamedQueries({
    // findAll returns every setting and no query here filters by clave, so a single setting can be
    // fetched with EntityManager.find using the String key.
    @NamedQuery(name = "ConfiguracionValores.findAll", query = "SELECT c FROM ConfiguracionValores c")})
public class ConfiguracionValores implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key is supplied by the caller and compared with String.equals. Case and surrounding
    // spaces therefore make distinct keys: "Clave" and "clave" are two objects as far as this
    // class is concerned.
    @Id
    @Basic(optional = false)
    @Column(name = "clave")
    private String clave;
    @Basic(optional = false)
    @Column(name = "valorCad")
    private String valorCad;
    // descripcion is the only column here without optional = false, and it is marked @Lob. It may
    // be null, and the eight-argument constructor leaves it out.
    @Lob
    @Column(name = "descripcion")
    private String descripcion;
    // tipoCampo and valorNum sit alongside valorCad, and nothing in this class decides which of
    // the values applies.
    @Basic(optional = false)
    @Column(name = "tipo_campo")
    private short tipoCampo;
    @Basic(optional = false)
    @Column(name = "valorNum")
    private int valorNum;
    @Basic(optional = false)
    @Column(name = "visibleEnCentro")
    private short visibleEnCentro;
    @Basic(optional = false)
    @Column(name = "visibleEnAlmacen")
    private short visibleEnAlmacen;
    @Basic(optional = false)
    @Column(name = "visibleEnArticulo")
    private short visibleEnArticulo;
    @Basic(optional = false)
    @Column(name = "visibleEnEmpresa")
    private short visibleEnEmpresa;

    public ConfiguracionValores() {
    }

    public ConfiguracionValores(String clave) {
        this.clave = clave;
    }

    // Sets every required column in field order. The four trailing visibility arguments share the
    // short type, so passing them in the wrong order still compiles.
    public ConfiguracionValores(String clave, String valorCad, short tipoCampo, int valorNum, short visibleEnCentro, short visibleEnAlmacen, short visibleEnArticulo, short visibleEnEmpresa) {
        this.clave = clave;
        this.valorCad = valorCad;
        this.tipoCampo = tipoCampo;
        this.valorNum = valorNum;
        this.visibleEnCentro = visibleEnCentro;
        this.visibleEnAlmacen = visibleEnAlmacen;
        this.visibleEnArticulo = visibleEnArticulo;
        this.visibleEnEmpresa = visibleEnEmpresa;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getValorCad() {
        return valorCad;
    }

    public void setValorCad(String valorCad) {
        this.valorCad = valorCad;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getTipoCampo() {
        return tipoCampo;
    }

    public void setTipoCampo(short tipoCampo) {
        this.tipoCampo = tipoCampo;
    }

    public int getValorNum() {
        return valorNum;
    }

    public void setValorNum(int valorNum) {
        this.valorNum = valorNum;
    }

    public short getVisibleEnCentro() {
        return visibleEnCentro;
    }

    public void setVisibleEnCentro(short visibleEnCentro) {
        this.visibleEnCentro = visibleEnCentro;
    }

    public short getVisibleEnAlmacen() {
        return visibleEnAlmacen;
    }

    public void setVisibleEnAlmacen(short visibleEnAlmacen) {
        this.visibleEnAlmacen = visibleEnAlmacen;
    }

    public short getVisibleEnArticulo() {
        return visibleEnArticulo;
    }

    public void setVisibleEnArticulo(short visibleEnArticulo) {
        this.visibleEnArticulo = visibleEnArticulo;
    }

    public short getVisibleEnEmpresa() {
        return visibleEnEmpresa;
    }

    public void setVisibleEnEmpresa(short visibleEnEmpresa) {
        this.visibleEnEmpresa = visibleEnEmpresa;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // String.hashCode depends only on content, so two objects with key "a" hash alike, and an
        // unset key hashes to 0.
        hash += (clave != null ? clave.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionValores)) {
            return false;
        }
        ConfiguracionValores other = (ConfiguracionValores) object;
        if ((this.clave == null && other.clave != null) || (this.clave != null && !this.clave.equals(other.clave))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionValores[ clave=" + clave + " ]";
    }
    
}

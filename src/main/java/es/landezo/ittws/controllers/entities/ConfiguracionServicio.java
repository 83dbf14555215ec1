/*
 * Maps one row of the ConfiguracionServicio table, keyed by an Integer id. Each row holds label
 * model names, a printer and a copy count as shorts, and strings for the service machine, URL and
 * executable path. The findAll named query loads every row, and the getters and setters copy
 * values without any checks. Identity is the id alone: hashCode and equals ignore every other
 * column, so two objects with the same id but different settings count as equal.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ConfiguracionServicio")
@NamedQueries({
    // The query is looked up by the name "ConfiguracionServicio.findAll", and its JPQL names the
    // entity class rather than the table, so renaming the class means changing both strings.
    @NamedQuery(name = "ConfiguracionServicio.findAll", query = "SELECT c FROM ConfiguracionServicio c")})
public class ConfiguracionServicio implements Serializable {
    // Serialized instances stay readable as long as this stays 1; changing it makes earlier
    // serialized forms fail to deserialize.
    private static final long serialVersionUID = 1L;
    // No @GeneratedValue is declared, so the caller must set the id before the object is
    // persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idConfiguracionServicio")
    private Integer idConfiguracionServicio;
    // Every column below carries optional = false, which JPA treats as a hint that the value may
    // not be null. The one-argument constructor still leaves them null or 0 until they are set.
    @Basic(optional = false)
    @Column(name = "modelo_etiq_palet")
    private String modeloEtiqPalet;
    @Basic(optional = false)
    @Column(name = "impresora_etiq_palet")
    private short impresoraEtiqPalet;
    @Basic(optional = false)
    @Column(name = "copias_etiq_palet")
    private short copiasEtiqPalet;
    @Basic(optional = false)
    @Column(name = "equipo_servicio")
    private String equipoServicio;
    @Basic(optional = false)
    @Column(name = "url_servicio")
    private String urlServicio;
    @Basic(optional = false)
    @Column(name = "path_exe_servicio")
    private String pathExeServicio;
    @Basic(optional = false)
    @Column(name = "modelo_etiq_art_exp")
    private String modeloEtiqArtExp;
    @Basic(optional = false)
    @Column(name = "modelo_etiq_hueco")
    private String modeloEtiqHueco;
    @Basic(optional = false)
    @Column(name = "modelo_etiq_palet_mono")
    private String modeloEtiqPaletMono;

    public ConfiguracionServicio() {
    }

    // Builds an object that carries only the key; the strings stay null and the shorts stay 0.
    public ConfiguracionServicio(Integer idConfiguracionServicio) {
        this.idConfiguracionServicio = idConfiguracionServicio;
    }

    // Sets every column in one call, with arguments in field order. The printer and copy-count
    // shorts sit side by side, so swapping them still compiles.
    public ConfiguracionServicio(Integer idConfiguracionServicio, String modeloEtiqPalet, short impresoraEtiqPalet, short copiasEtiqPalet, String equipoServicio, String urlServicio, String pathExeServicio, String modeloEtiqArtExp, String modeloEtiqHueco, String modeloEtiqPaletMono) {
        this.idConfiguracionServicio = idConfiguracionServicio;
        this.modeloEtiqPalet = modeloEtiqPalet;
        this.impresoraEtiqPalet = impresoraEtiqPalet;
        this.copiasEtiqPalet = copiasEtiqPalet;
        this.equipoServicio = equipoServicio;
        this.urlServicio = urlServicio;
        this.pathExeServicio = pathExeServicio;
        this.modeloEtiqArtExp = modeloEtiqArtExp;
        this.modeloEtiqHueco = modeloEtiqHueco;
        this.modeloEtiqPaletMono = modeloEtiqPaletMono;
    }

    public Integer getIdConfiguracionServicio() {
        return idConfiguracionServicio;
    }

    public void setIdConfiguracionServicio(Integer idConfiguracionServicio) {
        this.idConfiguracionServicio = idConfiguracionServicio;
    }

    public String getModeloEtiqPalet() {
        return modeloEtiqPalet;
    }

    public void setModeloEtiqPalet(String modeloEtiqPalet) {
        this.modeloEtiqPalet = modeloEtiqPalet;
    }

    public short getImpresoraEtiqPalet() {
        return impresoraEtiqPalet;
    }

    public void setImpresoraEtiqPalet(short impresoraEtiqPalet) {
        this.impresoraEtiqPalet = impresoraEtiqPalet;
    }

    public short getCopiasEtiqPalet() {
        return copiasEtiqPalet;
    }

    public void setCopiasEtiqPalet(short copiasEtiqPalet) {
        this.copiasEtiqPalet = copiasEtiqPalet;
    }

    public String getEquipoServicio() {
        return equipoServicio;
    }

    public void setEquipoServicio(String equipoServicio) {
        this.equipoServicio = equipoServicio;
    }

    public String getUrlServicio() {
        return urlServicio;
    }

    public void setUrlServicio(String urlServicio) {
        this.urlServicio = urlServicio;
    }

    public String getPathExeServicio() {
        return pathExeServicio;
    }

    public void setPathExeServicio(String pathExeServicio) {
        this.pathExeServicio = pathExeServicio;
    }

    public String getModeloEtiqArtExp() {
        return modeloEtiqArtExp;
    }

    public void setModeloEtiqArtExp(String modeloEtiqArtExp) {
        this.modeloEtiqArtExp = modeloEtiqArtExp;
    }

    public String getModeloEtiqHueco() {
        return modeloEtiqHueco;
    }

    public void setModeloEtiqHueco(String modeloEtiqHueco) {
        this.modeloEtiqHueco = modeloEtiqHueco;
    }

    public String getModeloEtiqPaletMono() {
        return modeloEtiqPaletMono;
    }

    public void setModeloEtiqPaletMono(String modeloEtiqPaletMono) {
        this.modeloEtiqPaletMono = modeloEtiqPaletMono;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode returns the value itself, so id 5 hashes to 5 and a null id to 0. An
        // object added to a hash set before its id is assigned sits under the old hash and is not
        // found after the id changes.
        hash += (idConfiguracionServicio != null ? idConfiguracionServicio.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionServicio)) {
            return false;
        }
        ConfiguracionServicio other = (ConfiguracionServicio) object;
        // Two objects with null ids are equal. A null id never equals a set one in either
        // direction: this side null fails the first clause, and other side null makes
        // Integer.equals return false.
        if ((this.idConfiguracionServicio == null && other.idConfiguracionServicio != null) || (this.idConfiguracionServicio != null && !this.idConfiguracionServicio.equals(other.idConfiguracionServicio))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionServicio[ idConfiguracionServicio=" + idConfiguracionServicio + " ]";
    }
    
}

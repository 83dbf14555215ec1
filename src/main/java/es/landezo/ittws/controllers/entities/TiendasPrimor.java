package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Maps a store table in which each row, keyed by idTienda, holds a store's name, address parts,
 * phone, razonSocial, cif, cod_cliente and a separarMarca short. The key has no generation
 * strategy, so callers assign it with setIdTienda. Identity, hashing and toString depend on that
 * key only.
 */
@Entity
@Table(name = "TiendasPrimor")
@NamedQueries({
    @NamedQuery(name = "TiendasPrimor.findAll", query = "SELECT t FROM TiendasPrimor t")})
public class TiendasPrimor implements Serializable {
    private static final long serialVersionUID = 1L;
    // Without @GeneratedValue, the database does not produce this key, so setIdTienda must supply
    // it before a new row is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idTienda")
    private Integer idTienda;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "direccion")
    private String direccion;
    // The postal code column is named cp here, not codigo_postal as in the address entities, and
    // the field name follows the column.
    @Column(name = "cp")
    private String cp;
    @Column(name = "poblacion")
    private String poblacion;
    @Column(name = "provincia")
    private String provincia;
    @Column(name = "telefono")
    private String telefono;
    @Column(name = "razonSocial")
    private String razonSocial;
    @Column(name = "cif")
    private String cif;
    @Column(name = "cod_cliente")
    private String codCliente;
    // A primitive short that starts at 0 and is stored as given, so it cannot hold a database
    // NULL.
    @Column(name = "separarMarca")
    private short separarMarca;

    public TiendasPrimor() {
    }

    public Integer getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(Integer idTienda) {
        this.idTienda = idTienda;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public short getSepararMarca() {
        return separarMarca;
    }

    public void setSepararMarca(short separarMarca) {
        this.separarMarca = separarMarca;
    }

    @Override
    public int hashCode() {
        // A null idTienda hashes to 0, and idTienda 25 hashes to 25.
        return (idTienda != null ? idTienda.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TiendasPrimor)) {
            return false;
        }
        TiendasPrimor other = (TiendasPrimor) object;
        // Two stores are equal exactly when their keys are equal, including the case where both
        // keys are null.
        return this.idTienda == null ? other.idTienda == null : this.idTienda.equals(other.idTienda);
    }

    @Override
    public String toString() {
        // Prints the qualified class name with the key, for example idTienda=25.
        return "es.landezo.ittws.controllers.entities.TiendasPrimor[ idTienda=" + idTienda + " ]";
    }
    
}

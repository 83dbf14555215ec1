/*
 * Maps a row of the Persona table: surnames, name, dni, address and contact details held as plain
 * text columns, plus a link to a Municipio. The key is generated by the database on insert, while
 * the Municipio link is written through two foreign-key columns at once. The provider fills the
 * fields on load and callers edit them through setters; equals and hashCode look only at
 * idPersona, so edits to any other field never change an instance's identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "Persona")
@NamedQueries({
    @NamedQuery(name = "Persona.findAll", query = "SELECT p FROM Persona p")})
public class Persona implements Serializable {
    private static final long serialVersionUID = 1L;
    // Generated by the database through IDENTITY; it stays null on a new instance until the insert
    // has run.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idPersona")
    private Integer idPersona;
    @Column(name = "apellidos")
    private String apellidos;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "dni")
    private String dni;
    @Column(name = "domicilio")
    private String domicilio;
    @Column(name = "telefono")
    private String telefono;
    @Column(name = "fax")
    private String fax;
    @Column(name = "movil")
    private String movil;
    @Column(name = "email")
    private String email;
    @Column(name = "cp")
    private String cp;
    @Column(name = "pais")
    private String pais;
    // The referenced Municipio is identified by the pair idProvincia and idMunicipio, so both
    // columns of this row together select one Municipio; setting the field to null writes null
    // into both. As a @ManyToOne it is fetched eagerly by default, so loading a Persona also loads
    // its Municipio.
    @JoinColumns({
        @JoinColumn(name = "idProvincia", referencedColumnName = "idProvincia"),
        @JoinColumn(name = "idMunicipio", referencedColumnName = "idMunicipio")})
    @ManyToOne
    private Municipio municipio;

    public Persona() {
    }

    // Sets only the key and leaves every other column null, which suits building a reference to a
    // stored person.
    public Persona(Integer idPersona) {
        this.idPersona = idPersona;
    }

    public Integer getIdPersona() {
        return idPersona;
    }

    public void setIdPersona(Integer idPersona) {
        this.idPersona = idPersona;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getDomicilio() {
        return domicilio;
    }

    public void setDomicilio(String domicilio) {
        this.domicilio = domicilio;
    }

    public Municipio getMunicipio() {
        return municipio;
    }

    public void setMunicipio(Municipio municipio) {
        this.municipio = municipio;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getMovil() {
        return movil;
    }

    public void setMovil(String movil) {
        this.movil = movil;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, the same as any other unsaved Persona.
        return (idPersona != null ? idPersona.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Persona)) {
            return false;
        }
        Persona other = (Persona) object;
        // A null key matches only another null key; a set key is compared by value, so two
        // separately boxed 5s are equal.
        return this.idPersona == null ? other.idPersona == null : this.idPersona.equals(other.idPersona);
    }

    @Override
    public String toString() {
        // Prints only the key with the fully qualified class name, so none of the name, dni or
        // contact fields appear where toString is logged.
        return "es.landezo.ittws.controllers.entities.Persona[ idPersona=" + idPersona + " ]";
    }

}

/*
 * Maps each row of the Pais table to a persistent entity keyed by the string idPais, holding its
 * name, English name and a required UE flag. The collection fields are the inverse sides of
 * relations owned by other entities, so the foreign keys live in those tables and filling these
 * lists alone writes nothing. Three of those relations cascade every entity operation from the
 * country to its children, and the rest leave the children untouched. Identity, hashing and the
 * text form all depend only on idPais.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "Pais")
@NamedQueries({
    // Returns every country row with no ordering, so callers that need a stable order must sort
    // the result themselves.
    @NamedQuery(name = "Pais.findAll", query = "SELECT p FROM Pais p")
})
public class Pais implements Serializable {
    
    // With CascadeType.ALL, persisting, merging or removing a Pais does the same to every
    // AduanaDestino in this list; the owning side is the pais field in AduanaDestino.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "pais")
    private List<AduanaDestino> aduanaDestinoList;
    
    // There is no cascade here, so removing a Pais leaves these rows pointing at a country that no
    // longer exists unless they are handled first.
    @OneToMany(mappedBy = "idPais")
    private List<TerceroExternoDeposito> terceroExternoDepositoList;
    
    // Declared non-optional and primitive, so an unset value is stored as false rather than null.
    @Basic(optional = false)
    @Column(name = "UE")
    private boolean ue;
    
    @Basic(optional = false)
    @Column(name = "nombreEng")
    private String nombreEng;
    
    @OneToMany(mappedBy = "idPais")
    private Collection<Centro> centroCollection;
    
    @OneToMany(mappedBy = "idPais")
    private Collection<AgenciaTransporteZona> agenciaTransporteZonaCollection;
    private static final long serialVersionUID = 1L;
    // The string primary key is assigned by callers and not generated, so it must be set before
    // persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idPais")
    private String idPais;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    
    // Unlike its siblings, this relation is owned by a field named grupajeIdpais in
    // AgenciaTransporte, not by one named idPais.
    @OneToMany(mappedBy = "grupajeIdpais")
    private Collection<AgenciaTransporte> agenciaTransporteCollection;
    
    @OneToMany(mappedBy = "idPais")
    private List<TerceroCentro> terceroCentroList;
    
    @OneToMany(mappedBy = "envioIdpais")
    private List<PedidoSalida> pedidoSalidaList;
    
    @OneToMany(mappedBy = "idpais")
    private List<TerceroDireccionEnvio> terceroDireccionEnvioList;
    
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "pais")
    private List<ArticuloLang> articuloLangList;
    
    @OneToMany(mappedBy = "envioIdpais")
    private List<ContenedorLogistico> contenedorLogisticoList;
    
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idPais")
    private List<AgenciaTransporteZonasReparto> agenciaTransporteZonasRepartoList;
    
    @OneToMany(mappedBy = "idPais")
    private List<Tercero> terceroList;

    public Pais() {
    }

    // Builds an instance carrying only the key, leaving the name null and the UE flag false.
    public Pais(String idPais) {
        this.idPais = idPais;
    }

    // Sets the key and two of the three non-optional columns; nombreEng stays null and must be
    // assigned before persisting.
    public Pais(String idPais, String nombre, boolean ue) {
        this.idPais = idPais;
        this.nombre = nombre;
        this.ue = ue;
    }

    public String getIdPais() {
        return idPais;
    }

    public void setIdPais(String idPais) {
        this.idPais = idPais;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public List<TerceroCentro> getTerceroCentroList() {
        return terceroCentroList;
    }

    public void setTerceroCentroList(List<TerceroCentro> terceroCentroList) {
        this.terceroCentroList = terceroCentroList;
    }

    public List<PedidoSalida> getPedidoSalidaList() {
        return pedidoSalidaList;
    }

    public void setPedidoSalidaList(List<PedidoSalida> pedidoSalidaList) {
        this.pedidoSalidaList = pedidoSalidaList;
    }

    public List<TerceroDireccionEnvio> getTerceroDireccionEnvioList() {
        return terceroDireccionEnvioList;
    }

    public void setTerceroDireccionEnvioList(List<TerceroDireccionEnvio> terceroDireccionEnvioList) {
        this.terceroDireccionEnvioList = terceroDireccionEnvioList;
    }

    public List<ArticuloLang> getArticuloLangList() {
        return articuloLangList;
    }

    public void setArticuloLangList(List<ArticuloLang> articuloLangList) {
        this.articuloLangList = articuloLangList;
    }

    public List<ContenedorLogistico> getContenedorLogisticoList() {
        return contenedorLogisticoList;
    }

    public void setContenedorLogisticoList(List<ContenedorLogistico> contenedorLogisticoList) {
        this.contenedorLogisticoList = contenedorLogisticoList;
    }

    public List<AgenciaTransporteZonasReparto> getAgenciaTransporteZonasRepartoList() {
        return agenciaTransporteZonasRepartoList;
    }

    public void setAgenciaTransporteZonasRepartoList(List<AgenciaTransporteZonasReparto> agenciaTransporteZonasRepartoList) {
        this.agenciaTransporteZonasRepartoList = agenciaTransporteZonasRepartoList;
    }

    public List<Tercero> getTerceroList() {
        return terceroList;
    }

    public void setTerceroList(List<Tercero> terceroList) {
        this.terceroList = terceroList;
    }

    @Override
    public int hashCode() {
        // The sum starting at zero reduces to the key's own hash, or 0 for a null key; for idPais
        // "ES" it is 69*31+83 = 2222. This keeps equal instances on equal hashes.
        int hash = 0;
        hash += (idPais != null ? idPais.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Pais)) {
            // A null argument or any non-Pais value ends here, because instanceof is false for
            // null.
            return false;
        }
        Pais other = (Pais) object;
        // Two instances are equal when both keys are null or when the keys match by String.equals,
        // so "ES" and "es" differ.
        if ((this.idPais == null && other.idPais != null) || (this.idPais != null && !this.idPais.equals(other.idPais))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name with the key, for example
        // "es.landezo.ittws.controllers.entities.Pais[ idPais=ES ]", and prints "null" for an
        // unset key.
        return "es.landezo.ittws.controllers.entities.Pais[ idPais=" + idPais + " ]";
    }

    // XmlTransient on this getter and on the next two collection getters keeps them out of JAXB
    // XML output; the List-typed getters carry no such mark.
    @XmlTransient
    public Collection<AgenciaTransporteZona> getAgenciaTransporteZonaCollection() {
        return agenciaTransporteZonaCollection;
    }

    public void setAgenciaTransporteZonaCollection(Collection<AgenciaTransporteZona> agenciaTransporteZonaCollection) {
        this.agenciaTransporteZonaCollection = agenciaTransporteZonaCollection;
    }

    @XmlTransient
    public Collection<Centro> getCentroCollection() {
        return centroCollection;
    }

    public void setCentroCollection(Collection<Centro> centroCollection) {
        this.centroCollection = centroCollection;
    }

    @XmlTransient
    public Collection<AgenciaTransporte> getAgenciaTransporteCollection() {
        return agenciaTransporteCollection;
    }

    public void setAgenciaTransporteCollection(Collection<AgenciaTransporte> agenciaTransporteCollection) {
        this.agenciaTransporteCollection = agenciaTransporteCollection;
    }

    public String getNombreEng() {
        return nombreEng;
    }

    public void setNombreEng(String nombreEng) {
        this.nombreEng = nombreEng;
    }

    public boolean isUe() {
        return ue;
    }

    public void setUe(boolean ue) {
        this.ue = ue;
    }

    public List<TerceroExternoDeposito> getTerceroExternoDepositoList() {
        return terceroExternoDepositoList;
    }

    public void setTerceroExternoDepositoList(List<TerceroExternoDeposito> terceroExternoDepositoList) {
        this.terceroExternoDepositoList = terceroExternoDepositoList;
    }

    public List<AduanaDestino> getAduanaDestinoList() {
        return aduanaDestinoList;
    }

    public void setAduanaDestinoList(List<AduanaDestino> aduanaDestinoList) {
        this.aduanaDestinoList = aduanaDestinoList;
    }

}

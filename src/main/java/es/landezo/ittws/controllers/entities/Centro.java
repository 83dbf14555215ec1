/*
 * Maps one row of the Centro table as a JPA entity. It carries the centre's name, address and
 * contact strings, two short flags, audit users and timestamps, and many-to-one links to its type,
 * group, country, sender company and pickup agency. Most collection fields are the inverse side of
 * child entities that point back through their own centro or idCentro field. Identity is the
 * idCentro value alone: equals and hashCode compare nothing else, so two instances with the same
 * id are interchangeable in sets and maps whatever their other fields hold.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "Centro")
@NamedQueries({
    // Centro.findAll has no WHERE or ORDER BY, so it loads every row in whatever order the
    // database returns; callers that need a sort must apply it themselves.
    @NamedQuery(name = "Centro.findAll", query = "SELECT c FROM Centro c")})
public class Centro implements Serializable {

    // With mappedBy, the foreign key lives on the child side, so adding an element to this list
    // writes nothing unless the child's centro field is also set. CascadeType.ALL makes persist,
    // merge, remove and refresh of this Centro flow to every element in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centro")
     private List<CentroContadores> centroContadoresList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centro")
    private List<AduanaDestino> aduanaDestinoList;

    // This collection has no cascade, so persisting, merging or removing a Centro leaves these
    // vehicles untouched; they must be handled through their own entity.
    @OneToMany(mappedBy = "idCentro")
    private Collection<Vehiculo> vehiculoCollection;

    // The child side links back through its idCentro field, not through centro as most siblings
    // do, and cascades all operations like them.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idCentro")
    private Collection<Seriados> seriadosCollection;

    // This is a plain @ManyToOne without optional=false, so the idAgenciaRecogidaTienda column may
    // stay null.
    @JoinColumn(name = "idAgenciaRecogidaTienda", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne
    private AgenciaTransporte idAgenciaRecogidaTienda;

    // optional=false means the provider expects a TipoCentro here, so it must be set before the
    // entity is persisted.
    @JoinColumn(name = "idTipoCentro", referencedColumnName = "idTipoCentro")
    @ManyToOne(optional = false)
    private TipoCentro idTipoCentro;

    // Primitive short, so a newly built Centro holds 0 until it is set or loaded; it can never be
    // null.
    @Basic(optional = false)
    @Column(name = "reinicio")
    private short reinicio;
    @Basic(optional = false)
    @Column(name = "Empresa")
    private String empresa;
    // Stored as a short column; it is a separate field from the boolean baja further down, and
    // nothing in this class copies one into the other.
    @Basic(optional = false)
    @Column(name = "enBaja")
    private short enBaja;

    @JoinColumn(name = "idGrupoCentro", referencedColumnName = "idGrupoCentro")
    @ManyToOne
    private GrupoCentro idGrupoCentro;

    @Basic(optional = false)
    @Column(name = "direccion")
    private String direccion;

    @Basic(optional = false)
    @Column(name = "cp")
    private String cp;

    @Basic(optional = false)
    @Column(name = "poblacion")
    private String poblacion;

    @Basic(optional = false)
    @Column(name = "provincia")
    private String provincia;

    @Basic(optional = false)
    @Column(name = "telefono")
    private String telefono;

    @Basic(optional = false)
    @Column(name = "email")
    private String email;

    // Optional link; a null idPais writes a null idPais column.
    @JoinColumn(name = "idPais", referencedColumnName = "idPais")
    @ManyToOne
    private Pais idPais;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centro")
    private Collection<AgenciaTransporteZonaTarifa> agenciaTransporteZonaTarifaCollection;
    @JoinColumn(name = "idEmpresaRemitente", referencedColumnName = "idEmpresaRemitente")
    @ManyToOne
    private EmpresaRemitente idEmpresaRemitente;
    // Inverse side of AgenciaTransporte.idCentro with no cascade. It is a separate mapping from
    // idAgenciaRecogidaTienda, which is a single agency referenced from this row.
    @OneToMany(mappedBy = "idCentro")
    private List<AgenciaTransporte> agenciaTransporteList;
    // Primitive int audit field, so it defaults to 0 when never assigned.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // TIMESTAMP keeps both date and time; the column is not marked optional=false, so it may be
    // null.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;

    // Fixed version for Java serialization of Centro instances.
    private static final long serialVersionUID = 1L;
    // The key has no @GeneratedValue, so the caller must assign idCentro before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idCentro")
    private Integer idCentro;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centro")
    private List<ConfiguracionRobot> configuracionRobotList;

    // One-to-one inverse side: the CentroConfiguracion row owns the join through its centro field,
    // and all operations cascade to it.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "centro")
    private CentroConfiguracion centroConfiguracion;

    @OneToOne(cascade = CascadeType.ALL, mappedBy = "centro")
    private ConfiguracionCentroPicking configuracionCentroPicking;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centro")
    private List<ConfiguracionCentro> configuracionCentroList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centro")
    private List<SepararPedidoSalida> separarPedidoSalidaList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centro")
    private List<ArticuloBloqueoVenta> articuloBloqueoVentaList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centro")
    private List<CentroAlmacen> centroAlmacenList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centro")
    private List<ConfiguracionBascula> configuracionBasculaList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centro")
    private List<ArticuloRankingCentro> articuloRankingCentroList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centro")
    private List<ClasificacionCentro> clasificacionCentroList;

    @Basic(optional = false)
    @Column(name = "destinatario")
    private String destinatario;
    @Basic(optional = false)
    @Column(name = "personaContacto")
    private String personaContacto;
    
    // These booleans have no mapping annotation. Because @Id sits on a field, JPA uses field
    // access and maps them as basic persistent attributes by default. This class never derives
    // them from reinicio or enBaja.
    private boolean reinicioBoolean;
    private boolean baja;

    // JPA needs a no-argument constructor to build instances when loading rows.
    public Centro() {
    }

    // Builds an instance holding only the key, with every other field null or zero; equals treats
    // it as the same centre as a fully loaded one with that id.
    public Centro(Integer idCentro) {
        this.idCentro = idCentro;
    }

    public Centro(Integer idCentro, String nombre) {
        this.idCentro = idCentro;
        this.nombre = nombre;
    }

    public Integer getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(Integer idCentro) {
        this.idCentro = idCentro;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    // Getters return the field itself, not a copy, so changes made through the returned list act
    // on this entity's own list.
    public List<ConfiguracionRobot> getConfiguracionRobotList() {
        return configuracionRobotList;
    }

    public void setConfiguracionRobotList(List<ConfiguracionRobot> configuracionRobotList) {
        this.configuracionRobotList = configuracionRobotList;
    }

    public CentroConfiguracion getCentroConfiguracion() {
        return centroConfiguracion;
    }

    public void setCentroConfiguracion(CentroConfiguracion centroConfiguracion) {
        this.centroConfiguracion = centroConfiguracion;
    }

    public ConfiguracionCentroPicking getConfiguracionCentroPicking() {
        return configuracionCentroPicking;
    }

    public void setConfiguracionCentroPicking(ConfiguracionCentroPicking configuracionCentroPicking) {
        this.configuracionCentroPicking = configuracionCentroPicking;
    }

    public List<ConfiguracionCentro> getConfiguracionCentroList() {
        return configuracionCentroList;
    }

    public void setConfiguracionCentroList(List<ConfiguracionCentro> configuracionCentroList) {
        this.configuracionCentroList = configuracionCentroList;
    }

    public List<SepararPedidoSalida> getSepararPedidoSalidaList() {
        return separarPedidoSalidaList;
    }

    public void setSepararPedidoSalidaList(List<SepararPedidoSalida> separarPedidoSalidaList) {
        this.separarPedidoSalidaList = separarPedidoSalidaList;
    }

    public List<ArticuloBloqueoVenta> getArticuloBloqueoVentaList() {
        return articuloBloqueoVentaList;
    }

    public void setArticuloBloqueoVentaList(List<ArticuloBloqueoVenta> articuloBloqueoVentaList) {
        this.articuloBloqueoVentaList = articuloBloqueoVentaList;
    }

    public List<CentroAlmacen> getCentroAlmacenList() {
        return centroAlmacenList;
    }

    public void setCentroAlmacenList(List<CentroAlmacen> centroAlmacenList) {
        this.centroAlmacenList = centroAlmacenList;
    }

    public List<ConfiguracionBascula> getConfiguracionBasculaList() {
        return configuracionBasculaList;
    }

    public void setConfiguracionBasculaList(List<ConfiguracionBascula> configuracionBasculaList) {
        this.configuracionBasculaList = configuracionBasculaList;
    }


    public List<ArticuloRankingCentro> getArticuloRankingCentroList() {
        return articuloRankingCentroList;
    }

    public void setArticuloRankingCentroList(List<ArticuloRankingCentro> articuloRankingCentroList) {
        this.articuloRankingCentroList = articuloRankingCentroList;
    }

    public List<ClasificacionCentro> getClasificacionCentroList() {
        return clasificacionCentroList;
    }

    public void setClasificacionCentroList(List<ClasificacionCentro> clasificacionCentroList) {
        this.clasificacionCentroList = clasificacionCentroList;
    }

    @Override
    public int hashCode() {
        // The hash is the id's hash, or 0 when the id is null; for example, idCentro 7 gives 7.
        int hash = 0;
        hash += (idCentro != null ? idCentro.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Centro)) {
            // instanceof is false for null, so equals(null) also returns false here.
            return false;
        }
        Centro other = (Centro) object;
        // Returns false only when exactly one id is null or both ids are set and differ. When both
        // ids are null the method returns true, so two unsaved instances count as equal; ids 5 and
        // 5 are equal, 5 and 6 are not.
        if ((this.idCentro == null && other.idCentro != null) || (this.idCentro != null && !this.idCentro.equals(other.idCentro))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key appears in the text, which keeps lazy collections from being touched when
        // an instance is logged.
        return "es.landezo.ittws.controllers.entities.Centro[ idCentro=" + idCentro + " ]";
    }


    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public EmpresaRemitente getIdEmpresaRemitente() {
        return idEmpresaRemitente;
    }

    public void setIdEmpresaRemitente(EmpresaRemitente idEmpresaRemitente) {
        this.idEmpresaRemitente = idEmpresaRemitente;
    }

    public List<AgenciaTransporte> getAgenciaTransporteList() {
        return agenciaTransporteList;
    }

    public void setAgenciaTransporteList(List<AgenciaTransporte> agenciaTransporteList) {
        this.agenciaTransporteList = agenciaTransporteList;
    }

    // @XmlTransient keeps this collection out of JAXB XML output and input.
    @XmlTransient
    public Collection<AgenciaTransporteZonaTarifa> getAgenciaTransporteZonaTarifaCollection() {
        return agenciaTransporteZonaTarifaCollection;
    }

    public void setAgenciaTransporteZonaTarifaCollection(Collection<AgenciaTransporteZonaTarifa> agenciaTransporteZonaTarifaCollection) {
        this.agenciaTransporteZonaTarifaCollection = agenciaTransporteZonaTarifaCollection;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Pais getIdPais() {
        return idPais;
    }

    public void setIdPais(Pais idPais) {
        this.idPais = idPais;
    }

    public short getReinicio() {
        return reinicio;
    }

    public void setReinicio(short reinicio) {
        this.reinicio = reinicio;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public short getEnBaja() {
        return enBaja;
    }

    public void setEnBaja(short enBaja) {
        this.enBaja = enBaja;
    }

    public GrupoCentro getIdGrupoCentro() {
        return idGrupoCentro;
    }

    public void setIdGrupoCentro(GrupoCentro idGrupoCentro) {
        this.idGrupoCentro = idGrupoCentro;
    }

    public TipoCentro getIdTipoCentro() {
        return idTipoCentro;
    }

    public void setIdTipoCentro(TipoCentro idTipoCentro) {
        this.idTipoCentro = idTipoCentro;
    }

    public AgenciaTransporte getIdAgenciaRecogidaTienda() {
        return idAgenciaRecogidaTienda;
    }

    public void setIdAgenciaRecogidaTienda(AgenciaTransporte idAgenciaRecogidaTienda) {
        this.idAgenciaRecogidaTienda = idAgenciaRecogidaTienda;
    }

    // Returns the boolean field only; it does not read the short reinicio value.
    public boolean isReinicioBoolean() {
        return reinicioBoolean;
    }

    public void setReinicioBoolean(boolean reinicioBoolean) {
        this.reinicioBoolean = reinicioBoolean;
    }

    public boolean isBaja() {
        return baja;
    }

    public void setBaja(boolean baja) {
        this.baja = baja;
    }

    // Excluded from XML binding like the tariff zone collection above.
    @XmlTransient
    public Collection<Seriados> getSeriadosCollection() {
        return seriadosCollection;
    }

    public void setSeriadosCollection(Collection<Seriados> seriadosCollection) {
        this.seriadosCollection = seriadosCollection;
    }

    // Excluded from XML binding; this collection does not cascade.
    @XmlTransient
    public Collection<Vehiculo> getVehiculoCollection() {
        return vehiculoCollection;
    }

    public void setVehiculoCollection(Collection<Vehiculo> vehiculoCollection) {
        this.vehiculoCollection = vehiculoCollection;
    }

    public String getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(String destinatario) {
        this.destinatario = destinatario;
    }

    public String getPersonaContacto() {
        return personaContacto;
    }

    public void setPersonaContacto(String personaContacto) {
        this.personaContacto = personaContacto;
    }

    public List<AduanaDestino> getAduanaDestinoList() {
        return aduanaDestinoList;
    }

    public void setAduanaDestinoList(List<AduanaDestino> aduanaDestinoList) {
        this.aduanaDestinoList = aduanaDestinoList;
    }

    // Returns the cascaded counter list directly; it is null until set or loaded by the provider.
    public List<CentroContadores> getCentroContadoresList() {
        return centroContadoresList;
    }

    public void setCentroContadoresList(List<CentroContadores> centroContadoresList) {
        this.centroContadoresList = centroContadoresList;
    }
    
}

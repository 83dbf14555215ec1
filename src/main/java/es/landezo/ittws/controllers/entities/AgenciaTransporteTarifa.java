/*
 * Maps one row of the AgenciaTransporteTarifa table to a JPA entity that is also bound to XML. It
 * holds a named rate with a validity date range, weight and package-count ranges, a price and its
 * type. It also holds optional links to a messaging service and a container type, plus the zone
 * rates that point back at it. Named queries select all rows or match one column by exact
 * equality. Identity rests only on the generated id, so equals and hashCode treat unsaved
 * instances alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "AgenciaTransporteTarifa")
@XmlRootElement
@NamedQueries({
    // Each query below compares one column with = against its parameter; none takes a range, and
    // precioRappel, kiloAdicional and the service columns have no query of their own.
    @NamedQuery(name = "AgenciaTransporteTarifa.findAll", query = "SELECT a FROM AgenciaTransporteTarifa a")
    ,
    @NamedQuery(name = "AgenciaTransporteTarifa.findByIdAgenciaTransporteTarifa", query = "SELECT a FROM AgenciaTransporteTarifa a WHERE a.idAgenciaTransporteTarifa = :idAgenciaTransporteTarifa")
    ,
    @NamedQuery(name = "AgenciaTransporteTarifa.findByNombre", query = "SELECT a FROM AgenciaTransporteTarifa a WHERE a.nombre = :nombre")
    ,
    @NamedQuery(name = "AgenciaTransporteTarifa.findByFechaIni", query = "SELECT a FROM AgenciaTransporteTarifa a WHERE a.fechaIni = :fechaIni")
    ,
    @NamedQuery(name = "AgenciaTransporteTarifa.findByFechaFin", query = "SELECT a FROM AgenciaTransporteTarifa a WHERE a.fechaFin = :fechaFin")
    ,
    @NamedQuery(name = "AgenciaTransporteTarifa.findByPesoIni", query = "SELECT a FROM AgenciaTransporteTarifa a WHERE a.pesoIni = :pesoIni")
    ,
    @NamedQuery(name = "AgenciaTransporteTarifa.findByPesoFin", query = "SELECT a FROM AgenciaTransporteTarifa a WHERE a.pesoFin = :pesoFin")
    ,
    @NamedQuery(name = "AgenciaTransporteTarifa.findByBultosIni", query = "SELECT a FROM AgenciaTransporteTarifa a WHERE a.bultosIni = :bultosIni")
    ,
    @NamedQuery(name = "AgenciaTransporteTarifa.findByBultosFin", query = "SELECT a FROM AgenciaTransporteTarifa a WHERE a.bultosFin = :bultosFin")
    ,
    @NamedQuery(name = "AgenciaTransporteTarifa.findByPrecio", query = "SELECT a FROM AgenciaTransporteTarifa a WHERE a.precio = :precio")
    ,
    @NamedQuery(name = "AgenciaTransporteTarifa.findByTipoPrecio", query = "SELECT a FROM AgenciaTransporteTarifa a WHERE a.tipoPrecio = :tipoPrecio")
    ,
    @NamedQuery(name = "AgenciaTransporteTarifa.findByFactorConversion", query = "SELECT a FROM AgenciaTransporteTarifa a WHERE a.factorConversion = :factorConversion")})
public class AgenciaTransporteTarifa implements Serializable {
    // These fields carry no optional = false, so they may stay null in the row.
    @Column(name = "precioRappel")
    private BigDecimal precioRappel;
    @Column(name = "bultosIni")
    private Integer bultosIni;
    @Column(name = "bultosFin")
    private Integer bultosFin;
    @Column(name = "kiloAdicional")
    private BigDecimal kiloAdicional;
    // Inverse side of the link: the foreign key lives on AgenciaTransporteZonaTarifa's
    // agenciaTransporteTarifa field, and CascadeType.ALL carries persist, merge and remove from
    // this rate to its zone rates.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "agenciaTransporteTarifa")
    private Collection<AgenciaTransporteZonaTarifa> agenciaTransporteZonaTarifaCollection;

    private static final long serialVersionUID = 1L;
    // The database assigns this value on insert, so it stays null on new instances until they are
    // persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporteTarifa")
    private Integer idAgenciaTransporteTarifa;

    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // TemporalType.DATE stores only the calendar day, so any time of day set on fechaIni or
    // fechaFin is not kept.
    @Basic(optional = false)
    @Column(name = "fechaIni")
    @Temporal(TemporalType.DATE)
    private Date fechaIni;
    @Basic(optional = false)
    @Column(name = "fechaFin")
    @Temporal(TemporalType.DATE)
    private Date fechaFin;
    // Weight bounds are required BigDecimal values; nothing in the class compares pesoIni with
    // pesoFin.
    @Basic(optional = false)
    @Column(name = "pesoIni")
    private BigDecimal pesoIni;
    @Basic(optional = false)
    @Column(name = "pesoFin")
    private BigDecimal pesoFin;

    // Required price, stored as BigDecimal to keep exact decimal digits.
    @Basic(optional = false)
    @Column(name = "precio")
    private BigDecimal precio;
    // A primitive short, so a row always has a value and a new instance starts at 0.
    @Basic(optional = false)
    @Column(name = "tipoPrecio")
    private short tipoPrecio;
    @Column(name = "factorConversion")
    private BigDecimal factorConversion;
    // Holds the related entity, not a number, joined through the idMensajeriaServicio column; the
    // relation, like the container type below, may be null.
    @JoinColumn(name = "idMensajeriaServicio", referencedColumnName = "idMensajeriaServicio")
    @ManyToOne
    private MensajeriaServicio idMensajeriaServicio;
    @JoinColumn(name = "idTipoContenedor", referencedColumnName = "idTipoContenedor")
    @ManyToOne
    private TipoContenedor idTipoContenedor;
    // A plain integer column rather than a relationship, so setting it loads no related entity.
    @Column(name = "idAgenciaTransporteServicio")
    private Integer idAgenciaTransporteServicio;
    // No annotation, so JPA's defaults still persist it as a basic field with a column named after
    // the field.
    private String nombreAgenciaTransporteServicio;

    public AgenciaTransporteTarifa() {
    }

    // Sets only the id, leaving every other field null or 0.
    public AgenciaTransporteTarifa(Integer idAgenciaTransporteTarifa) {
        this.idAgenciaTransporteTarifa = idAgenciaTransporteTarifa;
    }

    // The int package counts are boxed into the Integer fields; factorConversion, kiloAdicional,
    // precioRappel, the relations and the service fields stay unset.
    public AgenciaTransporteTarifa(Integer idAgenciaTransporteTarifa, String nombre, Date fechaIni, Date fechaFin, BigDecimal pesoIni, BigDecimal pesoFin, int bultosIni, int bultosFin, BigDecimal precio, short tipoPrecio) {
        this.idAgenciaTransporteTarifa = idAgenciaTransporteTarifa;
        this.nombre = nombre;
        this.fechaIni = fechaIni;
        this.fechaFin = fechaFin;
        this.pesoIni = pesoIni;
        this.pesoFin = pesoFin;
        this.bultosIni = bultosIni;
        this.bultosFin = bultosFin;
        this.precio = precio;
        this.tipoPrecio = tipoPrecio;
    }

    public Integer getIdAgenciaTransporteTarifa() {
        return idAgenciaTransporteTarifa;
    }

    public void setIdAgenciaTransporteTarifa(Integer idAgenciaTransporteTarifa) {
        this.idAgenciaTransporteTarifa = idAgenciaTransporteTarifa;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Date getFechaIni() {
        return fechaIni;
    }

    public void setFechaIni(Date fechaIni) {
        this.fechaIni = fechaIni;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public BigDecimal getPesoIni() {
        return pesoIni;
    }

    public void setPesoIni(BigDecimal pesoIni) {
        this.pesoIni = pesoIni;
    }

    public BigDecimal getPesoFin() {
        return pesoFin;
    }

    public void setPesoFin(BigDecimal pesoFin) {
        this.pesoFin = pesoFin;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public short getTipoPrecio() {
        return tipoPrecio;
    }

    public void setTipoPrecio(short tipoPrecio) {
        this.tipoPrecio = tipoPrecio;
    }

    public BigDecimal getFactorConversion() {
        return factorConversion;
    }

    public void setFactorConversion(BigDecimal factorConversion) {
        this.factorConversion = factorConversion;
    }

    public MensajeriaServicio getIdMensajeriaServicio() {
        return idMensajeriaServicio;
    }

    public void setIdMensajeriaServicio(MensajeriaServicio idMensajeriaServicio) {
        this.idMensajeriaServicio = idMensajeriaServicio;
    }

    public TipoContenedor getIdTipoContenedor() {
        return idTipoContenedor;
    }

    public void setIdTipoContenedor(TipoContenedor idTipoContenedor) {
        this.idTipoContenedor = idTipoContenedor;
    }

    // Uses only the id: a null id gives 0, and the value changes once the database assigns the id.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idAgenciaTransporteTarifa != null ? idAgenciaTransporteTarifa.hashCode() : 0);
        return hash;
    }

    // Matches on the id alone: two instances with null ids are equal, and two with the same id are
    // equal whatever their other fields hold.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteTarifa)) {
            return false;
        }
        AgenciaTransporteTarifa other = (AgenciaTransporteTarifa) object;
        if ((this.idAgenciaTransporteTarifa == null && other.idAgenciaTransporteTarifa != null) || (this.idAgenciaTransporteTarifa != null && !this.idAgenciaTransporteTarifa.equals(other.idAgenciaTransporteTarifa))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so instances with different rates but the same id look alike here.
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteTarifa[ idAgenciaTransporteTarifa=" + idAgenciaTransporteTarifa + " ]";
    }

    // XmlTransient leaves the zone-rate collection out of XML output, so marshalling a rate does
    // not walk into its zone rates.
    @XmlTransient
    public Collection<AgenciaTransporteZonaTarifa> getAgenciaTransporteZonaTarifaCollection() {
        return agenciaTransporteZonaTarifaCollection;
    }

    public void setAgenciaTransporteZonaTarifaCollection(Collection<AgenciaTransporteZonaTarifa> agenciaTransporteZonaTarifaCollection) {
        this.agenciaTransporteZonaTarifaCollection = agenciaTransporteZonaTarifaCollection;
    }

    // Package-count bounds are Integer and may be null, unlike the int parameters the full
    // constructor takes.
    public Integer getBultosIni() {
        return bultosIni;
    }

    public void setBultosIni(Integer bultosIni) {
        this.bultosIni = bultosIni;
    }

    public Integer getBultosFin() {
        return bultosFin;
    }

    public void setBultosFin(Integer bultosFin) {
        this.bultosFin = bultosFin;
    }

    public BigDecimal getKiloAdicional() {
        return kiloAdicional;
    }

    public void setKiloAdicional(BigDecimal kiloAdicional) {
        this.kiloAdicional = kiloAdicional;
    }

    // This int overload always throws; the BigDecimal setter above is the one that stores pesoIni.
    public void setPesoIni(int pesoIni) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public BigDecimal getPrecioRappel() {
        return precioRappel;
    }

    public void setPrecioRappel(BigDecimal precioRappel) {
        this.precioRappel = precioRappel;
    }

    public Integer getIdAgenciaTransporteServicio() {
        return idAgenciaTransporteServicio;
    }

    public void setIdAgenciaTransporteServicio(Integer idAgenciaTransporteServicio) {
        this.idAgenciaTransporteServicio = idAgenciaTransporteServicio;
    }

    // The value lives only in this field as a String; nothing in the class derives it from
    // idAgenciaTransporteServicio.
    public String getNombreAgenciaTransporteServicio() {
        return nombreAgenciaTransporteServicio;
    }

    public void setNombreAgenciaTransporteServicio(String nombreAgenciaTransporteServicio) {
        this.nombreAgenciaTransporteServicio = nombreAgenciaTransporteServicio;
    }
    
    

}

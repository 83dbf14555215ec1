/*
 * Maps one transport agency invoice header to the AgenciaTransporteFactura table through JPA, and
 * can also be written as XML. Each named query returns the invoices whose single column equals the
 * bound parameter. Every constructor calls settearCampos, which sets all BigDecimal fields and
 * bultos to zero, so that add() can later fold the values of invoice lines into these running
 * totals. The lines link back to this invoice through their own idAgenciaTransporteFactura field,
 * and persist, merge and remove cascade to them. Equality and hashing use only the generated
 * identifier.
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

/**
 * Facturas de las agencias de transporte.
 *
 */
@Entity
@Table(name = "AgenciaTransporteFactura")
@XmlRootElement
@NamedQueries({
        // Each query compares one mapped field with an equally named parameter, with one
        // exception: findByTipofacturacion binds :tipofacturacion in lower case while the field is
        // tipoFacturacion. Callers must use the parameter spelling given in the query string.
        @NamedQuery(name = "AgenciaTransporteFactura.findAll",
                    query = "SELECT a FROM AgenciaTransporteFactura a"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByIdAgenciaTransporteFactura",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.idAgenciaTransporteFactura = :idAgenciaTransporteFactura"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByDocumento",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.documento = :documento"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByFecha",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.fecha = :fecha"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByIva",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.iva = :iva"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByBaseIva",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.baseIva = :baseIva"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByTotalFactura",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.totalFactura = :totalFactura"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByTipofacturacion",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.tipoFacturacion = :tipofacturacion"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByFinanciacion",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.financiacion = :financiacion"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByProntoPago",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.prontoPago = :prontoPago"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByManipulacion",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.manipulacion = :manipulacion"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByBultos",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.bultos = :bultos"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByPeso",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.peso = :peso"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByPesoReal",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.pesoReal = :pesoReal"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByVolumen",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.volumen = :volumen"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByVolumenReal",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.volumenReal = :volumenReal"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByKilometros",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.kilometros = :kilometros"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByPalets",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.palets = :palets"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByCombustible",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.combustible = :combustible"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByReferencia",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.referencia = :referencia"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByPortes",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.portes = :portes"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByImporteReexpedicion",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.importeReexpedicion = :importeReexpedicion"),
        @NamedQuery(name = "AgenciaTransporteFactura.findBySeguro",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.seguro = :seguro"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByBunker",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.bunker = :bunker"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByOtros",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.otros = :otros"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByRecogido",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.recogido = :recogido"),
        @NamedQuery(name = "AgenciaTransporteFactura.findByRecepcion",
                    query = "SELECT a FROM AgenciaTransporteFactura a WHERE a.recepcion = :recepcion") })
public class AgenciaTransporteFactura implements Serializable {
    /** Serial uid */
    private static final long serialVersionUID = 1L;

    /** Identificador de la factura */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporteFactura")
    private Integer idAgenciaTransporteFactura;

    /** Documento */
    @Basic(optional = false)
    @Column(name = "documento")
    private String documento;

    /** Fecha factura */
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.DATE)
    private Date fecha;

    /** IVA total */
    @Basic(optional = false)
    @Column(name = "iva")
    private BigDecimal iva;

    /** Base IVA total */
    @Basic(optional = false)
    @Column(name = "baseIva")
    private BigDecimal baseIva;

    /** Total de la factura */
    @Basic(optional = false)
    @Column(name = "totalFactura")
    private BigDecimal totalFactura;

    /** Tipo facturación */
    @Column(name = "tipofacturacion")
    private BigDecimal tipoFacturacion;

    /** Financiación */
    @Column(name = "financiacion")
    private BigDecimal financiacion;

    /** Pronto pago */
    @Column(name = "prontoPago")
    private BigDecimal prontoPago;

    /** Manipulación */
    @Column(name = "manipulacion")
    private BigDecimal manipulacion;

    /** Bultos */
    @Column(name = "bultos")
    private Integer bultos;

    /** Peso */
    @Column(name = "peso")
    private BigDecimal peso;

    /** Peso real */
    @Column(name = "pesoReal")
    private BigDecimal pesoReal;

    /** Volumen */
    @Column(name = "volumen")
    private BigDecimal volumen;

    /** Volumen real */
    @Column(name = "volumenReal")
    private BigDecimal volumenReal;

    /** Kilómetros */
    @Column(name = "kilometros")
    private BigDecimal kilometros;

    /** Palets */
    @Column(name = "palets")
    private BigDecimal palets;

    /** Combustible */
    @Column(name = "combustible")
    private BigDecimal combustible;

    /** Referencia */
    @Column(name = "referencia")
    private String referencia;

    /** Portes */
    @Column(name = "portes")
    private BigDecimal portes;

    /** Importe reexpedición */
    @Column(name = "importeReexpedicion")
    private BigDecimal importeReexpedicion;

    /** Seguro */
    @Column(name = "seguro")
    private BigDecimal seguro;

    /** Bunker */
    @Column(name = "bunker")
    private BigDecimal bunker;

    /** Otros */
    @Column(name = "otros")
    private BigDecimal otros;

    /** Recogido */
    @Column(name = "recogido")
    private BigDecimal recogido;

    /** Recepción */
    @Column(name = "recepcion")
    private BigDecimal recepcion;

    /** Líneas */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAgenciaTransporteFactura")
    private Collection<AgenciaTransporteFacturaLinea> agenciaTransporteFacturaLineaCollection;

    /** Referencia a la agencia de transporte */
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne(optional = false)
    private AgenciaTransporte idAgenciaTransporte;

    /** Tipo factura */
    @Column(name = "tipoFactura")
    private String tipoFactura;

    /** Constructor vacío */
    public AgenciaTransporteFactura() {
        // JPA needs this no-argument constructor to build instances. The zero defaults set here
        // hold only until the provider copies the loaded column values over them.
        settearCampos();
    }

    /** Constructor con identificador */
    public AgenciaTransporteFactura(Integer idAgenciaTransporteFactura) {
        // settearCampos never touches the identifier, so here the order of these two lines makes
        // no difference.
        this.idAgenciaTransporteFactura = idAgenciaTransporteFactura;
        settearCampos();
    }

    /** Constructor requerido */
    public AgenciaTransporteFactura(Integer idAgenciaTransporteFactura, String documento, Date fecha, BigDecimal iva,
            BigDecimal baseIva, BigDecimal totalFactura) {
        // Defaults must be applied first, because settearCampos also sets iva, baseIva and
        // totalFactura. If it ran after the assignments below, the values passed in would be reset
        // to zero.
        settearCampos();
        this.idAgenciaTransporteFactura = idAgenciaTransporteFactura;
        this.documento = documento;
        this.fecha = fecha;
        this.iva = iva;
        this.baseIva = baseIva;
        this.totalFactura = totalFactura;
    }

    /*
     * GETTER || SETTER
     */

    public Integer getIdAgenciaTransporteFactura() {
        return idAgenciaTransporteFactura;
    }

    // The value is normally produced by the database (IDENTITY). Since hashCode and equals read
    // only this field, changing it while the entity sits in a hash-based collection leaves it
    // stored under the old hash.
    public void setIdAgenciaTransporteFactura(Integer idAgenciaTransporteFactura) {
        this.idAgenciaTransporteFactura = idAgenciaTransporteFactura;
    }

    public String getDocumento() {
        return documento;
    }

    // The documento column is declared non-optional, and settearCampos leaves it null, so it must
    // be set before the entity is persisted.
    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public Date getFecha() {
        return fecha;
    }

    // The field is mapped as TemporalType.DATE, so any time of day in the given Date is not kept
    // in the column.
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public BigDecimal getIva() {
        return iva;
    }

    public void setIva(BigDecimal iva) {
        this.iva = iva;
    }

    public BigDecimal getBaseIva() {
        return baseIva;
    }

    public void setBaseIva(BigDecimal baseIva) {
        this.baseIva = baseIva;
    }

    public BigDecimal getTotalFactura() {
        return totalFactura;
    }

    public void setTotalFactura(BigDecimal totalFactura) {
        this.totalFactura = totalFactura;
    }

    public BigDecimal getTipoFacturacion() {
        return tipoFacturacion;
    }

    // This value is stored in the lower-case column tipofacturacion. add() leaves it unchanged, so
    // only this setter or a load from the database changes it.
    public void setTipoFacturacion(BigDecimal tipoFacturacion) {
        this.tipoFacturacion = tipoFacturacion;
    }

    public BigDecimal getFinanciacion() {
        return financiacion;
    }

    public void setFinanciacion(BigDecimal financiacion) {
        this.financiacion = financiacion;
    }

    public BigDecimal getProntoPago() {
        return prontoPago;
    }

    public void setProntoPago(BigDecimal prontoPago) {
        this.prontoPago = prontoPago;
    }

    public BigDecimal getManipulacion() {
        return manipulacion;
    }

    public void setManipulacion(BigDecimal manipulacion) {
        this.manipulacion = manipulacion;
    }

    // bultos is the only Integer measure. All the other amounts and measures are BigDecimal, and
    // add() sums it by unboxing rather than through BigDecimal.add.
    public Integer getBultos() {
        return bultos;
    }

    public void setBultos(Integer bultos) {
        this.bultos = bultos;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getPesoReal() {
        return pesoReal;
    }

    public void setPesoReal(BigDecimal pesoReal) {
        this.pesoReal = pesoReal;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getVolumenReal() {
        return volumenReal;
    }

    public void setVolumenReal(BigDecimal volumenReal) {
        this.volumenReal = volumenReal;
    }

    public BigDecimal getKilometros() {
        return kilometros;
    }

    public void setKilometros(BigDecimal kilometros) {
        this.kilometros = kilometros;
    }

    public BigDecimal getPalets() {
        return palets;
    }

    public void setPalets(BigDecimal palets) {
        this.palets = palets;
    }

    public BigDecimal getCombustible() {
        return combustible;
    }

    public void setCombustible(BigDecimal combustible) {
        this.combustible = combustible;
    }

    // referencia is a free String that add() does not touch and settearCampos does not default, so
    // it stays null until set.
    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public BigDecimal getPortes() {
        return portes;
    }

    public void setPortes(BigDecimal portes) {
        this.portes = portes;
    }

    public BigDecimal getImporteReexpedicion() {
        return importeReexpedicion;
    }

    public void setImporteReexpedicion(BigDecimal importeReexpedicion) {
        this.importeReexpedicion = importeReexpedicion;
    }

    public BigDecimal getSeguro() {
        return seguro;
    }

    public void setSeguro(BigDecimal seguro) {
        this.seguro = seguro;
    }

    public BigDecimal getBunker() {
        return bunker;
    }

    public void setBunker(BigDecimal bunker) {
        this.bunker = bunker;
    }

    public BigDecimal getOtros() {
        return otros;
    }

    public void setOtros(BigDecimal otros) {
        this.otros = otros;
    }

    public BigDecimal getRecogido() {
        return recogido;
    }

    public void setRecogido(BigDecimal recogido) {
        this.recogido = recogido;
    }

    public BigDecimal getRecepcion() {
        return recepcion;
    }

    public void setRecepcion(BigDecimal recepcion) {
        this.recepcion = recepcion;
    }

    // @XmlTransient keeps the lines out of XML output. Each line refers back to this invoice, so
    // including them would make the object graph circular.
    @XmlTransient
    public Collection<AgenciaTransporteFacturaLinea> getAgenciaTransporteFacturaLineaCollection() {
        return agenciaTransporteFacturaLineaCollection;
    }

    // The relation is mappedBy the line's idAgenciaTransporteFactura, so a line is saved against
    // this invoice only when its own back reference is set. Placing it in this collection alone
    // does not do that, though cascade ALL does make persist and remove reach it.
    public void setAgenciaTransporteFacturaLineaCollection(
            Collection<AgenciaTransporteFacturaLinea> agenciaTransporteFacturaLineaCollection) {
        this.agenciaTransporteFacturaLineaCollection = agenciaTransporteFacturaLineaCollection;
    }

    public AgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    // The many-to-one is declared non-optional, so an invoice must have its agency set before it
    // is persisted.
    public void setIdAgenciaTransporte(AgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    // tipoFactura is a String and is not set by settearCampos, so it is null until a caller
    // assigns it.
    public String getTipoFactura() {
        return tipoFactura;
    }

    public void setTipoFactura(String tipoFactura) {
        this.tipoFactura = tipoFactura;
    }

    @Override
    public int hashCode() {
        // Uses only the identifier. Every instance whose id is still null hashes to 0, and one
        // with id 7 hashes to Integer.valueOf(7).hashCode(), which is 7.
        int hash = 0;
        hash += (idAgenciaTransporteFactura != null ? idAgenciaTransporteFactura.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteFactura)) {
            // A null argument also ends up here, because instanceof is false for null.
            return false;
        }
        AgenciaTransporteFactura other = (AgenciaTransporteFactura) object;
        // Returns false only when exactly one id is null or the two ids differ. Trace: ids 5 and 5
        // give true, 5 and 6 give false, null and 5 give false, and null and null give true. So
        // two invoices that have not been saved yet compare equal.
        if ((this.idAgenciaTransporteFactura == null && other.idAgenciaTransporteFactura != null)
                || (this.idAgenciaTransporteFactura != null && !this.idAgenciaTransporteFactura
                        .equals(other.idAgenciaTransporteFactura))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the identifier is printed, so two unsaved invoices print identically, with "null"
        // as the id.
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteFactura[ idAgenciaTransporteFactura="
                + idAgenciaTransporteFactura + " ]";
    }

    /**
     * Suma otra linea
     * 
     * @param atfl
     *            Linea factura agencia transporte
     */
    public void add(AgenciaTransporteFacturaLinea atfl) {
        // A null line is ignored. For each non-null value on the line, the matching header total
        // is replaced by the sum. Values are taken from getTotal into totalFactura, from
        // getDistancia into kilometros, from getImporte into importeReexpedicion and from
        // getRecogida into recogido. iva, baseIva, tipoFacturacion, financiacion, prontoPago,
        // manipulacion and the text fields are never changed here. The method expects every
        // accumulated field to be non-null, as settearCampos leaves them.
        if (atfl != null) {
            if (atfl.getBultos() != null) {
                // This updates the field directly rather than through setBultos, unboxing both
                // Integers. For example, 3 on the invoice plus 2 on the line leaves 5, and a null
                // line count leaves it unchanged.
                bultos += atfl.getBultos();
            }
            if (atfl.getTotal() != null) {
                // BigDecimal is immutable, so add returns a new value that must be stored back.
                // The result scale is the larger of the two scales: 10.5 plus 4.25 gives 14.75.
                setTotalFactura(totalFactura.add(atfl.getTotal()));
            }
            if (atfl.getPeso() != null) {
                setPeso(peso.add(atfl.getPeso()));
            }
            if (atfl.getPesoReal() != null) {
                setPesoReal(pesoReal.add(atfl.getPesoReal()));
            }
            if (atfl.getVolumen() != null) {
                setVolumen(volumen.add(atfl.getVolumen()));
            }
            if (atfl.getVolumenReal() != null) {
                setVolumenReal(volumenReal.add(atfl.getVolumenReal()));
            }
            if (atfl.getDistancia() != null) {
                // The line's distance is summed into kilometros. Lines with distances 12.0 and 8.5
                // leave kilometros at 20.5 when it started from zero.
                setKilometros(kilometros.add(atfl.getDistancia()));
            }
            if (atfl.getPalets() != null) {
                setPalets(palets.add(atfl.getPalets()));
            }
            if (atfl.getCombustible() != null) {
                setCombustible(combustible.add(atfl.getCombustible()));
            }
            if (atfl.getPortes() != null) {
                setPortes(portes.add(atfl.getPortes()));
            }
            if (atfl.getImporte() != null) {
                // The line's generic importe is what accumulates into the reexpedition amount. The
                // line total goes to totalFactura above instead.
                setImporteReexpedicion(importeReexpedicion.add(atfl.getImporte()));
            }
            if (atfl.getSeguro() != null) {
                setSeguro(seguro.add(atfl.getSeguro()));
            }
            if (atfl.getBunker() != null) {
                setBunker(bunker.add(atfl.getBunker()));
            }
            if (atfl.getOtros() != null) {
                setOtros(otros.add(atfl.getOtros()));
            }
            if (atfl.getRecogida() != null) {
                // The line's recogida accumulates into the header field recogido, the only place
                // where the two names differ by their last letter.
                setRecogido(recogido.add(atfl.getRecogida()));
            }
            if (atfl.getRecepcion() != null) {
                // recepcion is the last total that add() folds in.
                setRecepcion(recepcion.add(atfl.getRecepcion()));
            }
        }
    }

    /**
     * Setea los campos que necesitan un valor por defecto.
     */
    private void settearCampos() {
        // Zero rather than null is required for each field that add() accumulates, because add
        // calls BigDecimal.add or Integer arithmetic on them without a null check. The fields left
        // null here are identifier, documento, fecha, referencia, tipoFactura, the line collection
        // and the agency.
        iva = BigDecimal.ZERO;
        baseIva = BigDecimal.ZERO;
        totalFactura = BigDecimal.ZERO;
        tipoFacturacion = BigDecimal.ZERO;
        manipulacion = BigDecimal.ZERO;
        financiacion = BigDecimal.ZERO;
        prontoPago = BigDecimal.ZERO;
        // bultos is an Integer, so the literal 0 is autoboxed. An Integer starting at zero lets
        // the += in add() unbox without failing.
        bultos = 0;
        peso = BigDecimal.ZERO;
        pesoReal = BigDecimal.ZERO;
        volumen = BigDecimal.ZERO;
        volumenReal = BigDecimal.ZERO;
        kilometros = BigDecimal.ZERO;
        palets = BigDecimal.ZERO;
        combustible = BigDecimal.ZERO;
        portes = BigDecimal.ZERO;
        importeReexpedicion = BigDecimal.ZERO;
        seguro = BigDecimal.ZERO;
        bunker = BigDecimal.ZERO;
        otros = BigDecimal.ZERO;
        recogido = BigDecimal.ZERO;
        recepcion = BigDecimal.ZERO;
    }

}

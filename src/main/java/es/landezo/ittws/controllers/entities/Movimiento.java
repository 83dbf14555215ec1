/*
 * Maps one row of the Movimiento table to a JPA entity. Each row has a database-generated key,
 * creation and movement timestamps, an article and lote, three unidad quantities with three
 * recuento counterparts, and two parallel groups of location columns prefixed org_ and dest_. Each
 * Movimiento belongs to one DocumentoMovimiento through a required many-to-one link and may have
 * one MovimientoDatosAdic, whose row is keyed by this entity's idMovimiento. The key is only known
 * after insert, so the Movimiento has to be inserted before the MovimientoDatosAdic key can be
 * copied from it. Equality, hashing and toString rest only on idMovimiento.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The mapping annotations sit on the fields, so the JPA provider reads and writes state through
 * the fields directly and does not go through the getters and setters below.
 */
@Entity
@Table(name = "Movimiento")
@NamedQueries({
    // The only named query in this class; it loads every row with no filter and no ORDER BY, so
    // callers get rows in whatever order the database returns.
    @NamedQuery(name = "Movimiento.findAll", query = "SELECT m FROM Movimiento m")
})
public class Movimiento implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves key generation to the database column, so idMovimiento stays null on a new
    // instance until its row is inserted, and hashCode and equals change along with it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idMovimiento")
    private Integer idMovimiento;
    // optional = false marks these columns as required in the mapping. Primitive fields can never
    // be null, but Date, String and BigDecimal fields can, so callers must fill them before
    // persisting.
    @Basic(optional = false)
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "idTipoMvto")
    private int idTipoMvto;
    // idArticulo is a String, unlike the other id-named columns here, which are ints.
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    // The unidad and recuento quantities are BigDecimal, so compare them with compareTo when scale
    // may differ: 2.0 and 2.00 are not equal under equals but compare as 0.
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private BigDecimal unidad3;
    // fechaCaducidad has no optional = false, so the mapping allows null, and the full constructor
    // leaves it unset.
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    // Starts the org_ group: six int columns from centro to nivel, then two required String
    // columns for hueco and subhueco, then an optional sscc.
    @Basic(optional = false)
    @Column(name = "org_idCentro")
    private int orgidCentro;
    @Basic(optional = false)
    @Column(name = "org_idAlmacen")
    private int orgidAlmacen;
    @Basic(optional = false)
    @Column(name = "org_idZona")
    private int orgidZona;
    @Basic(optional = false)
    @Column(name = "org_idCalle")
    private int orgidCalle;
    @Basic(optional = false)
    @Column(name = "org_idSeccion")
    private int orgidSeccion;
    @Basic(optional = false)
    @Column(name = "org_idNivel")
    private int orgidNivel;
    @Basic(optional = false)
    @Column(name = "org_idHueco")
    private String orgidHueco;
    @Basic(optional = false)
    @Column(name = "org_idSubHueco")
    private String orgidSubHueco;
    // orgSscc and destSscc are the only location columns without optional = false, and the full
    // constructor takes neither.
    @Column(name = "org_sscc")
    private String orgSscc;
    // The dest_ group repeats the org_ group column for column in type and order. The full
    // constructor takes the dest_ values right after the org_ ones, so a call that swaps the two
    // groups still compiles.
    @Basic(optional = false)
    @Column(name = "dest_idCentro")
    private int destidCentro;
    @Basic(optional = false)
    @Column(name = "dest_idAlmacen")
    private int destidAlmacen;
    @Basic(optional = false)
    @Column(name = "dest_idZona")
    private int destidZona;
    @Basic(optional = false)
    @Column(name = "dest_idCalle")
    private int destidCalle;
    @Basic(optional = false)
    @Column(name = "dest_idSeccion")
    private int destidSeccion;
    @Basic(optional = false)
    @Column(name = "dest_idNivel")
    private int destidNivel;
    @Basic(optional = false)
    @Column(name = "dest_idHueco")
    private String destidHueco;
    @Basic(optional = false)
    @Column(name = "dest_idSubHueco")
    private String destidSubHueco;
    @Column(name = "dest_sscc")
    private String destSscc;
    @Basic(optional = false)
    @Column(name = "unidad1_recuento")
    private BigDecimal unidad1Recuento;
    @Basic(optional = false)
    @Column(name = "unidad2_recuento")
    private BigDecimal unidad2Recuento;
    @Basic(optional = false)
    @Column(name = "unidad3_recuento")
    private BigDecimal unidad3Recuento;
    @Basic(optional = false)
    @Column(name = "idTipoLineaAdmision")
    private int idTipoLineaAdmision;
    // sincronizado is a short rather than a boolean, so the column can hold values other than 0
    // and 1, while existencia below is a true boolean.
    @Basic(optional = false)
    @Column(name = "sincronizado")
    private short sincronizado;
    @Basic(optional = false)
    @Column(name = "existencia")
    private boolean existencia;
    // fechamvto is a separate timestamp from fechaCreacion, and nothing in this class ties the two
    // together.
    @Basic(optional = false)
    @Column(name = "fechamvto")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechamvto;
    // The column named id is a plain int, not the primary key; getId returns this column, while
    // the entity key is idMovimiento.
    @Basic(optional = false)
    @Column(name = "id")
    private int id;
    // Nothing in this class derives idxfechaCreacion from fechaCreacion, so callers set each one
    // on its own.
    @Basic(optional = false)
    @Column(name = "idx_fechaCreacion")
    private long idxfechaCreacion;
    // This field holds the DocumentoMovimiento entity, not a number; the join column
    // idDocumentoMovimiento stores that entity's key. optional = false declares the link required,
    // so set it before persisting.
    @JoinColumn(name = "idDocumentoMovimiento", referencedColumnName = "idDocumentoMovimiento")
    @ManyToOne(optional = false)
    private DocumentoMovimiento idDocumentoMovimiento;
    // This is the inverse side of the one-to-one: MovimientoDatosAdic.movimiento owns the mapping,
    // so assigning only this field writes no link. CascadeType.ALL carries persist, merge, remove,
    // refresh and detach on this Movimiento over to the attached MovimientoDatosAdic, whose
    // idMovimiento must already hold this entity's key.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "movimiento")
    private MovimientoDatosAdic movimientoDatosAdic;

    // JPA needs this no-argument constructor to create instances when it loads rows.
    public Movimiento() {
    }

    // Sets only the key and leaves every other field at its Java default: null, 0 or false.
    public Movimiento(Integer idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    // Fills every column declared optional = false, in field declaration order. fechaCaducidad,
    // orgSscc, destSscc and both relationships stay unset, so they need their setters.
    public Movimiento(Integer idMovimiento, Date fechaCreacion, int idUsuario, int idTipoMvto, String idArticulo, String lote, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, int orgidCentro, int orgidAlmacen, int orgidZona, int orgidCalle, int orgidSeccion, int orgidNivel, String orgidHueco, String orgidSubHueco, int destidCentro, int destidAlmacen, int destidZona, int destidCalle, int destidSeccion, int destidNivel, String destidHueco, String destidSubHueco, BigDecimal unidad1Recuento, BigDecimal unidad2Recuento, BigDecimal unidad3Recuento, int idTipoLineaAdmision, short sincronizado, boolean existencia, Date fechamvto, int id, long idxfechaCreacion) {
        this.idMovimiento = idMovimiento;
        this.fechaCreacion = fechaCreacion;
        this.idUsuario = idUsuario;
        this.idTipoMvto = idTipoMvto;
        this.idArticulo = idArticulo;
        this.lote = lote;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.orgidCentro = orgidCentro;
        this.orgidAlmacen = orgidAlmacen;
        this.orgidZona = orgidZona;
        this.orgidCalle = orgidCalle;
        this.orgidSeccion = orgidSeccion;
        this.orgidNivel = orgidNivel;
        this.orgidHueco = orgidHueco;
        this.orgidSubHueco = orgidSubHueco;
        this.destidCentro = destidCentro;
        this.destidAlmacen = destidAlmacen;
        this.destidZona = destidZona;
        this.destidCalle = destidCalle;
        this.destidSeccion = destidSeccion;
        this.destidNivel = destidNivel;
        this.destidHueco = destidHueco;
        this.destidSubHueco = destidSubHueco;
        this.unidad1Recuento = unidad1Recuento;
        this.unidad2Recuento = unidad2Recuento;
        this.unidad3Recuento = unidad3Recuento;
        this.idTipoLineaAdmision = idTipoLineaAdmision;
        this.sincronizado = sincronizado;
        this.existencia = existencia;
        this.fechamvto = fechamvto;
        this.id = id;
        this.idxfechaCreacion = idxfechaCreacion;
    }

    public Integer getIdMovimiento() {
        return idMovimiento;
    }

    // Changing the key changes the instance's identity for equals and hashCode.
    public void setIdMovimiento(Integer idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public int getIdTipoMvto() {
        return idTipoMvto;
    }

    public void setIdTipoMvto(int idTipoMvto) {
        this.idTipoMvto = idTipoMvto;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(BigDecimal unidad2) {
        this.unidad2 = unidad2;
    }

    public BigDecimal getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(BigDecimal unidad3) {
        this.unidad3 = unidad3;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public int getOrgidCentro() {
        return orgidCentro;
    }

    public void setOrgidCentro(int orgidCentro) {
        this.orgidCentro = orgidCentro;
    }

    public int getOrgidAlmacen() {
        return orgidAlmacen;
    }

    public void setOrgidAlmacen(int orgidAlmacen) {
        this.orgidAlmacen = orgidAlmacen;
    }

    public int getOrgidZona() {
        return orgidZona;
    }

    public void setOrgidZona(int orgidZona) {
        this.orgidZona = orgidZona;
    }

    public int getOrgidCalle() {
        return orgidCalle;
    }

    public void setOrgidCalle(int orgidCalle) {
        this.orgidCalle = orgidCalle;
    }

    public int getOrgidSeccion() {
        return orgidSeccion;
    }

    public void setOrgidSeccion(int orgidSeccion) {
        this.orgidSeccion = orgidSeccion;
    }

    public int getOrgidNivel() {
        return orgidNivel;
    }

    public void setOrgidNivel(int orgidNivel) {
        this.orgidNivel = orgidNivel;
    }

    public String getOrgidHueco() {
        return orgidHueco;
    }

    public void setOrgidHueco(String orgidHueco) {
        this.orgidHueco = orgidHueco;
    }

    public String getOrgidSubHueco() {
        return orgidSubHueco;
    }

    public void setOrgidSubHueco(String orgidSubHueco) {
        this.orgidSubHueco = orgidSubHueco;
    }

    public String getOrgSscc() {
        return orgSscc;
    }

    public void setOrgSscc(String orgSscc) {
        this.orgSscc = orgSscc;
    }

    public int getDestidCentro() {
        return destidCentro;
    }

    public void setDestidCentro(int destidCentro) {
        this.destidCentro = destidCentro;
    }

    public int getDestidAlmacen() {
        return destidAlmacen;
    }

    public void setDestidAlmacen(int destidAlmacen) {
        this.destidAlmacen = destidAlmacen;
    }

    public int getDestidZona() {
        return destidZona;
    }

    public void setDestidZona(int destidZona) {
        this.destidZona = destidZona;
    }

    public int getDestidCalle() {
        return destidCalle;
    }

    public void setDestidCalle(int destidCalle) {
        this.destidCalle = destidCalle;
    }

    public int getDestidSeccion() {
        return destidSeccion;
    }

    public void setDestidSeccion(int destidSeccion) {
        this.destidSeccion = destidSeccion;
    }

    public int getDestidNivel() {
        return destidNivel;
    }

    public void setDestidNivel(int destidNivel) {
        this.destidNivel = destidNivel;
    }

    public String getDestidHueco() {
        return destidHueco;
    }

    public void setDestidHueco(String destidHueco) {
        this.destidHueco = destidHueco;
    }

    public String getDestidSubHueco() {
        return destidSubHueco;
    }

    public void setDestidSubHueco(String destidSubHueco) {
        this.destidSubHueco = destidSubHueco;
    }

    public String getDestSscc() {
        return destSscc;
    }

    public void setDestSscc(String destSscc) {
        this.destSscc = destSscc;
    }

    public BigDecimal getUnidad1Recuento() {
        return unidad1Recuento;
    }

    public void setUnidad1Recuento(BigDecimal unidad1Recuento) {
        this.unidad1Recuento = unidad1Recuento;
    }

    public BigDecimal getUnidad2Recuento() {
        return unidad2Recuento;
    }

    public void setUnidad2Recuento(BigDecimal unidad2Recuento) {
        this.unidad2Recuento = unidad2Recuento;
    }

    public BigDecimal getUnidad3Recuento() {
        return unidad3Recuento;
    }

    public void setUnidad3Recuento(BigDecimal unidad3Recuento) {
        this.unidad3Recuento = unidad3Recuento;
    }

    public int getIdTipoLineaAdmision() {
        return idTipoLineaAdmision;
    }

    public void setIdTipoLineaAdmision(int idTipoLineaAdmision) {
        this.idTipoLineaAdmision = idTipoLineaAdmision;
    }

    public short getSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(short sincronizado) {
        this.sincronizado = sincronizado;
    }

    public boolean getExistencia() {
        return existencia;
    }

    public void setExistencia(boolean existencia) {
        this.existencia = existencia;
    }

    public Date getFechamvto() {
        return fechamvto;
    }

    public void setFechamvto(Date fechamvto) {
        this.fechamvto = fechamvto;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getIdxfechaCreacion() {
        return idxfechaCreacion;
    }

    public void setIdxfechaCreacion(long idxfechaCreacion) {
        this.idxfechaCreacion = idxfechaCreacion;
    }

    // Returns the parent DocumentoMovimiento entity; many-to-one defaults to eager fetching, so it
    // is loaded together with the row.
    public DocumentoMovimiento getIdDocumentoMovimiento() {
        return idDocumentoMovimiento;
    }

    // This side owns the join column, so the new document is written on the next flush.
    public void setIdDocumentoMovimiento(DocumentoMovimiento idDocumentoMovimiento) {
        this.idDocumentoMovimiento = idDocumentoMovimiento;
    }

    public MovimientoDatosAdic getMovimientoDatosAdic() {
        return movimientoDatosAdic;
    }

    // Sets only the inverse side; for the link to be stored, the MovimientoDatosAdic also needs
    // setMovimiento and an idMovimiento equal to this key.
    public void setMovimientoDatosAdic(MovimientoDatosAdic movimientoDatosAdic) {
        this.movimientoDatosAdic = movimientoDatosAdic;
    }

    @Override
    public int hashCode() {
        // The hash is the Integer hash of idMovimiento, or 0 when that is null. For key 42 it is 0
        // before insert and 42 after, so it changes once the database assigns the key.
        int hash = 0;
        hash += (idMovimiento != null ? idMovimiento.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Movimiento)) {
            // instanceof is false for null and for unrelated types, so both cases end here.
            return false;
        }
        Movimiento other = (Movimiento) object;
        // Returns false when exactly one key is null or when both are set but differ. Other
        // columns play no part, so two instances with key 7 are equal whatever else they hold.
        if ((this.idMovimiento == null && other.idMovimiento != null) || (this.idMovimiento != null && !this.idMovimiento.equals(other.idMovimiento))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name and key, for example ...Movimiento[ idMovimiento=7
        // ]; an instance not yet inserted shows idMovimiento=null.
        return "es.landezo.ittws.controllers.entities.Movimiento[ idMovimiento=" + idMovimiento + " ]";
    }
    
}

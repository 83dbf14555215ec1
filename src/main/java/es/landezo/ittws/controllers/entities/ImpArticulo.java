/*
 * Maps one row of the ImpArticulo table to a JPA entity keyed by the string idImpArticulo. Most of
 * its columns are non-null strings, shorts, ints and BigDecimals, plus one large-object text
 * column. Persistence reads and writes the annotated fields directly. The getters and setters only
 * pass values through, with no checks or conversions. Related ImpArticuloEscandallo rows hang off
 * impArticuloEscandalloList, which this side does not own but to which it cascades every entity
 * operation. equals and hashCode use idImpArticulo alone, so the key must be assigned before
 * instances are compared or placed in hash-based collections.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ImpArticulo")
@NamedQueries({
    // The findAll query selects every row with no ORDER BY, so callers get rows in whatever order
    // the database returns them.
    @NamedQuery(name = "ImpArticulo.findAll", query = "SELECT i FROM ImpArticulo i")})
public class ImpArticulo implements Serializable {
    // Inverse side of the link: mappedBy names the impArticulo field of ImpArticuloEscandallo, so
    // that field decides the foreign key, and adding an element here without setting its back
    // reference stores no link. CascadeType.ALL passes persist, merge, remove, refresh and detach
    // on to every child in the list, so removing this entity also removes its children. A
    // one-to-many is fetched lazily by JPA default.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "impArticulo")
    private List<ImpArticuloEscandallo> impArticuloEscandalloList;
    // Fixed at 1, so serialized instances stay readable as long as the field layout remains
    // compatible; change it only when older streams must be rejected.
    private static final long serialVersionUID = 1L;
    // Placing @Id on a field makes the provider use field access for the whole entity. It reads
    // and writes these fields directly and never calls the getters or setters, which is why a
    // getter such as getMPClase need not match its field mPClase.
    @Id
    @Basic(optional = false)
    @Column(name = "idImpArticulo")
    private String idImpArticulo;
    // optional = false tells the provider and schema generation that each of these columns is
    // non-null. It only constrains the reference-typed fields, since the short and int fields can
    // never hold null.
    @Basic(optional = false)
    @Column(name = "referencia")
    private String referencia;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "descripcionReducida")
    private String descripcionReducida;
    @Basic(optional = false)
    @Column(name = "unidad")
    private String unidad;
    // These values are stored as short rather than boolean, so values other than 0 and 1 pass
    // through unchanged; nothing in this class restricts their range.
    @Basic(optional = false)
    @Column(name = "controlLotes")
    private short controlLotes;
    @Basic(optional = false)
    @Column(name = "controlCaducidad")
    private short controlCaducidad;
    @Basic(optional = false)
    @Column(name = "controlSeries")
    private short controlSeries;
    @Basic(optional = false)
    @Column(name = "presentacion")
    private String presentacion;
    @Basic(optional = false)
    @Column(name = "estado")
    private short estado;
    // Field codigoBarras maps to column codigo_barras, as abc does to ABC and familia to Familia,
    // so JPQL must use the field names while native SQL uses the column names.
    @Basic(optional = false)
    @Column(name = "codigo_barras")
    private String codigoBarras;
    @Basic(optional = false)
    @Column(name = "Familia")
    private String familia;
    @Basic(optional = false)
    @Column(name = "Marca")
    private String marca;
    @Basic(optional = false)
    @Column(name = "proveedor_habitual")
    private String proveedorHabitual;
    @Basic(optional = false)
    @Column(name = "etiqueta")
    private short etiqueta;
    @Basic(optional = false)
    @Column(name = "pesovariable")
    private short pesovariable;
    // No precision or scale is declared on the BigDecimal columns, so how many digits are kept is
    // decided by the database column definition, not by this mapping.
    @Basic(optional = false)
    @Column(name = "pesoBruto")
    private BigDecimal pesoBruto;
    @Basic(optional = false)
    @Column(name = "pesoNeto")
    private BigDecimal pesoNeto;
    @Basic(optional = false)
    @Column(name = "largo")
    private BigDecimal largo;
    @Basic(optional = false)
    @Column(name = "alto")
    private BigDecimal alto;
    @Basic(optional = false)
    @Column(name = "ancho")
    private BigDecimal ancho;
    @Basic(optional = false)
    @Column(name = "mercanciaPeligrosa")
    private short mercanciaPeligrosa;
    // The int columns read as 0 when never set, because primitives cannot hold null, so an unset
    // value looks the same as an explicit 0.
    @Basic(optional = false)
    @Column(name = "MPClase")
    private int mPClase;
    @Basic(optional = false)
    @Column(name = "MPGrupoEmbalaje")
    private int mPGrupoEmbalaje;
    @Basic(optional = false)
    @Column(name = "MPCategoriaTransporte")
    private int mPCategoriaTransporte;
    @Basic(optional = false)
    @Column(name = "MPCodigoUN")
    private int mPCodigoUN;
    @Basic(optional = false)
    @Column(name = "descripcionUN")
    private String descripcionUN;
    @Basic(optional = false)
    @Column(name = "MPPeso")
    private BigDecimal mPPeso;
    @Basic(optional = false)
    @Column(name = "volumen")
    private BigDecimal volumen;
    // idTipoPicking and idArticuloClasificacion are plain int columns rather than relationships,
    // so this mapping declares no join or foreign key for them.
    @Basic(optional = false)
    @Column(name = "idTipoPicking")
    private int idTipoPicking;
    @Basic(optional = false)
    @Column(name = "MPFormaEnvasado")
    private int mPFormaEnvasado;
    @Basic(optional = false)
    @Column(name = "MPClaseDivision")
    private String mPClaseDivision;
    @Basic(optional = false)
    @Column(name = "MPTexto")
    private String mPTexto;
    @Basic(optional = false)
    @Column(name = "MPTunel")
    private String mPTunel;
    @Basic(optional = false)
    @Column(name = "idArticuloClasificacion")
    private int idArticuloClasificacion;
    // This is the only scalar column without optional = false, so it may be null. @Lob maps it to
    // a large-object type, and no constructor sets it, so it stays null until
    // setDescripcionAmpliada is called.
    @Lob
    @Column(name = "descripcionAmpliada")
    private String descripcionAmpliada;
    @Basic(optional = false)
    @Column(name = "minimoVentas")
    private BigDecimal minimoVentas;
    @Basic(optional = false)
    @Column(name = "minimoCompras")
    private BigDecimal minimoCompras;
    @Basic(optional = false)
    @Column(name = "ajustarMinimoVentas")
    private short ajustarMinimoVentas;
    @Basic(optional = false)
    @Column(name = "ajustarMinimoCompras")
    private short ajustarMinimoCompras;
    @Basic(optional = false)
    @Column(name = "packArticulo")
    private short packArticulo;
    @Basic(optional = false)
    @Column(name = "bloqueoVentas")
    private short bloqueoVentas;
    @Basic(optional = false)
    @Column(name = "bloqueoCompras")
    private short bloqueoCompras;
    @Basic(optional = false)
    @Column(name = "codigoArancelario")
    private String codigoArancelario;
    @Basic(optional = false)
    @Column(name = "ABC")
    private String abc;

    // JPA uses this constructor to create instances before filling their fields; reference fields
    // start null and numeric primitives start at 0.
    public ImpArticulo() {
    }

    // Sets only the key; the reference-typed columns marked optional = false stay null and must be
    // filled before the entity is persisted.
    public ImpArticulo(String idImpArticulo) {
        this.idImpArticulo = idImpArticulo;
    }

    // Fills every mapped scalar column except descripcionAmpliada, leaving the child list unset,
    // with arguments in the same order as the field declarations. Many adjacent parameters share a
    // type, such as the three control shorts or the four MP ints, so swapping two of them still
    // compiles.
    public ImpArticulo(String idImpArticulo, String referencia, String descripcion, String descripcionReducida, String unidad, short controlLotes, short controlCaducidad, short controlSeries, String presentacion, short estado, String codigoBarras, String familia, String marca, String proveedorHabitual, short etiqueta, short pesovariable, BigDecimal pesoBruto, BigDecimal pesoNeto, BigDecimal largo, BigDecimal alto, BigDecimal ancho, short mercanciaPeligrosa, int mPClase, int mPGrupoEmbalaje, int mPCategoriaTransporte, int mPCodigoUN, String descripcionUN, BigDecimal mPPeso, BigDecimal volumen, int idTipoPicking, int mPFormaEnvasado, String mPClaseDivision, String mPTexto, String mPTunel, int idArticuloClasificacion, BigDecimal minimoVentas, BigDecimal minimoCompras, short ajustarMinimoVentas, short ajustarMinimoCompras, short packArticulo, short bloqueoVentas, short bloqueoCompras, String codigoArancelario, String abc) {
        this.idImpArticulo = idImpArticulo;
        this.referencia = referencia;
        this.descripcion = descripcion;
        this.descripcionReducida = descripcionReducida;
        this.unidad = unidad;
        this.controlLotes = controlLotes;
        this.controlCaducidad = controlCaducidad;
        this.controlSeries = controlSeries;
        this.presentacion = presentacion;
        this.estado = estado;
        this.codigoBarras = codigoBarras;
        this.familia = familia;
        this.marca = marca;
        this.proveedorHabitual = proveedorHabitual;
        this.etiqueta = etiqueta;
        this.pesovariable = pesovariable;
        this.pesoBruto = pesoBruto;
        this.pesoNeto = pesoNeto;
        this.largo = largo;
        this.alto = alto;
        this.ancho = ancho;
        this.mercanciaPeligrosa = mercanciaPeligrosa;
        this.mPClase = mPClase;
        this.mPGrupoEmbalaje = mPGrupoEmbalaje;
        this.mPCategoriaTransporte = mPCategoriaTransporte;
        this.mPCodigoUN = mPCodigoUN;
        this.descripcionUN = descripcionUN;
        this.mPPeso = mPPeso;
        this.volumen = volumen;
        this.idTipoPicking = idTipoPicking;
        this.mPFormaEnvasado = mPFormaEnvasado;
        this.mPClaseDivision = mPClaseDivision;
        this.mPTexto = mPTexto;
        this.mPTunel = mPTunel;
        this.idArticuloClasificacion = idArticuloClasificacion;
        this.minimoVentas = minimoVentas;
        this.minimoCompras = minimoCompras;
        this.ajustarMinimoVentas = ajustarMinimoVentas;
        this.ajustarMinimoCompras = ajustarMinimoCompras;
        this.packArticulo = packArticulo;
        this.bloqueoVentas = bloqueoVentas;
        this.bloqueoCompras = bloqueoCompras;
        this.codigoArancelario = codigoArancelario;
        this.abc = abc;
    }

    // Returns the primary key that equals and hashCode depend on.
    public String getIdImpArticulo() {
        return idImpArticulo;
    }

    // hashCode is derived from this value alone, so changing the key of an instance already held
    // in a HashSet, or used as a HashMap key, leaves it filed under its old hash and lookups no
    // longer find it.
    public void setIdImpArticulo(String idImpArticulo) {
        this.idImpArticulo = idImpArticulo;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcionReducida() {
        return descripcionReducida;
    }

    public void setDescripcionReducida(String descripcionReducida) {
        this.descripcionReducida = descripcionReducida;
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public short getControlLotes() {
        return controlLotes;
    }

    public void setControlLotes(short controlLotes) {
        this.controlLotes = controlLotes;
    }

    public short getControlCaducidad() {
        return controlCaducidad;
    }

    public void setControlCaducidad(short controlCaducidad) {
        this.controlCaducidad = controlCaducidad;
    }

    public short getControlSeries() {
        return controlSeries;
    }

    public void setControlSeries(short controlSeries) {
        this.controlSeries = controlSeries;
    }

    public String getPresentacion() {
        return presentacion;
    }

    public void setPresentacion(String presentacion) {
        this.presentacion = presentacion;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getFamilia() {
        return familia;
    }

    public void setFamilia(String familia) {
        this.familia = familia;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getProveedorHabitual() {
        return proveedorHabitual;
    }

    public void setProveedorHabitual(String proveedorHabitual) {
        this.proveedorHabitual = proveedorHabitual;
    }

    public short getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(short etiqueta) {
        this.etiqueta = etiqueta;
    }

    public short getPesovariable() {
        return pesovariable;
    }

    public void setPesovariable(short pesovariable) {
        this.pesovariable = pesovariable;
    }

    public BigDecimal getPesoBruto() {
        return pesoBruto;
    }

    // Keeps the caller's reference; BigDecimal is immutable, so later arithmetic by the caller
    // cannot change the value held here.
    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public BigDecimal getPesoNeto() {
        return pesoNeto;
    }

    public void setPesoNeto(BigDecimal pesoNeto) {
        this.pesoNeto = pesoNeto;
    }

    public BigDecimal getLargo() {
        return largo;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public BigDecimal getAlto() {
        return alto;
    }

    public void setAlto(BigDecimal alto) {
        this.alto = alto;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public short getMercanciaPeligrosa() {
        return mercanciaPeligrosa;
    }

    public void setMercanciaPeligrosa(short mercanciaPeligrosa) {
        this.mercanciaPeligrosa = mercanciaPeligrosa;
    }

    // The getter names use the MP capitalization rather than the mP field prefix, so JavaBeans
    // introspection reports the property as MPClase. That matters to frameworks binding by
    // property name, but not to JPA, which uses the fields.
    public int getMPClase() {
        return mPClase;
    }

    public void setMPClase(int mPClase) {
        this.mPClase = mPClase;
    }

    public int getMPGrupoEmbalaje() {
        return mPGrupoEmbalaje;
    }

    public void setMPGrupoEmbalaje(int mPGrupoEmbalaje) {
        this.mPGrupoEmbalaje = mPGrupoEmbalaje;
    }

    public int getMPCategoriaTransporte() {
        return mPCategoriaTransporte;
    }

    public void setMPCategoriaTransporte(int mPCategoriaTransporte) {
        this.mPCategoriaTransporte = mPCategoriaTransporte;
    }

    public int getMPCodigoUN() {
        return mPCodigoUN;
    }

    public void setMPCodigoUN(int mPCodigoUN) {
        this.mPCodigoUN = mPCodigoUN;
    }

    public String getDescripcionUN() {
        return descripcionUN;
    }

    public void setDescripcionUN(String descripcionUN) {
        this.descripcionUN = descripcionUN;
    }

    public BigDecimal getMPPeso() {
        return mPPeso;
    }

    public void setMPPeso(BigDecimal mPPeso) {
        this.mPPeso = mPPeso;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public int getIdTipoPicking() {
        return idTipoPicking;
    }

    public void setIdTipoPicking(int idTipoPicking) {
        this.idTipoPicking = idTipoPicking;
    }

    public int getMPFormaEnvasado() {
        return mPFormaEnvasado;
    }

    public void setMPFormaEnvasado(int mPFormaEnvasado) {
        this.mPFormaEnvasado = mPFormaEnvasado;
    }

    public String getMPClaseDivision() {
        return mPClaseDivision;
    }

    public void setMPClaseDivision(String mPClaseDivision) {
        this.mPClaseDivision = mPClaseDivision;
    }

    public String getMPTexto() {
        return mPTexto;
    }

    public void setMPTexto(String mPTexto) {
        this.mPTexto = mPTexto;
    }

    public String getMPTunel() {
        return mPTunel;
    }

    public void setMPTunel(String mPTunel) {
        this.mPTunel = mPTunel;
    }

    public int getIdArticuloClasificacion() {
        return idArticuloClasificacion;
    }

    public void setIdArticuloClasificacion(int idArticuloClasificacion) {
        this.idArticuloClasificacion = idArticuloClasificacion;
    }

    // May return null, since this large-object column is not marked non-optional and no
    // constructor assigns it.
    public String getDescripcionAmpliada() {
        return descripcionAmpliada;
    }

    public void setDescripcionAmpliada(String descripcionAmpliada) {
        this.descripcionAmpliada = descripcionAmpliada;
    }

    public BigDecimal getMinimoVentas() {
        return minimoVentas;
    }

    public void setMinimoVentas(BigDecimal minimoVentas) {
        this.minimoVentas = minimoVentas;
    }

    public BigDecimal getMinimoCompras() {
        return minimoCompras;
    }

    public void setMinimoCompras(BigDecimal minimoCompras) {
        this.minimoCompras = minimoCompras;
    }

    public short getAjustarMinimoVentas() {
        return ajustarMinimoVentas;
    }

    public void setAjustarMinimoVentas(short ajustarMinimoVentas) {
        this.ajustarMinimoVentas = ajustarMinimoVentas;
    }

    public short getAjustarMinimoCompras() {
        return ajustarMinimoCompras;
    }

    public void setAjustarMinimoCompras(short ajustarMinimoCompras) {
        this.ajustarMinimoCompras = ajustarMinimoCompras;
    }

    public short getPackArticulo() {
        return packArticulo;
    }

    public void setPackArticulo(short packArticulo) {
        this.packArticulo = packArticulo;
    }

    public short getBloqueoVentas() {
        return bloqueoVentas;
    }

    public void setBloqueoVentas(short bloqueoVentas) {
        this.bloqueoVentas = bloqueoVentas;
    }

    public short getBloqueoCompras() {
        return bloqueoCompras;
    }

    public void setBloqueoCompras(short bloqueoCompras) {
        this.bloqueoCompras = bloqueoCompras;
    }

    public String getCodigoArancelario() {
        return codigoArancelario;
    }

    public void setCodigoArancelario(String codigoArancelario) {
        this.codigoArancelario = codigoArancelario;
    }

    public String getAbc() {
        return abc;
    }

    public void setAbc(String abc) {
        this.abc = abc;
    }

    // Returns the list object itself, not a copy, so changes made through it alter this entity's
    // collection. On an instance built with new, it is null until a list is set, because the field
    // has no initializer.
    public List<ImpArticuloEscandallo> getImpArticuloEscandalloList() {
        return impArticuloEscandalloList;
    }

    // Replaces the whole collection, and cascades act on whatever elements it holds at flush. Each
    // child's impArticulo field must still point to this entity for the link to be stored.
    public void setImpArticuloEscandalloList(List<ImpArticuloEscandallo> impArticuloEscandalloList) {
        this.impArticuloEscandalloList = impArticuloEscandalloList;
    }

    // Uses the String hash of idImpArticulo, or 0 for a null key, so two instances with equal ids
    // always hash alike, as equals requires.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idImpArticulo != null ? idImpArticulo.hashCode() : 0);
        return hash;
    }

    // Because of instanceof, a null argument returns false, and subclasses such as
    // provider-generated proxies can compare equal. Only the key is compared, so two instances
    // with the same id but different column values are equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpArticulo)) {
            return false;
        }
        ImpArticulo other = (ImpArticulo) object;
        if ((this.idImpArticulo == null && other.idImpArticulo != null) || (this.idImpArticulo != null && !this.idImpArticulo.equals(other.idImpArticulo))) {
            return false;
        }
        return true;
    }

    // Prints the fully qualified class name and the key only, so calling it never touches the
    // child collection or any other column.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpArticulo[ idImpArticulo=" + idImpArticulo + " ]";
    }
    
}

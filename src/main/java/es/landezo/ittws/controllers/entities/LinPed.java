/*
 * Maps one row of the LinPed table to a JPA entity whose identity is a five-part embedded key
 * (serie, numero, idTipoDocumento, tipoContable, numeroLinea) held in a LinPedPK. The remaining
 * fields mirror table columns one to one. Nullable strings and an Integer sit beside primitive
 * float amounts that the mapping declares non-optional. Named queries filter on any single column,
 * key parts included. The class computes nothing: every amount is stored and returned exactly as a
 * caller sets it. Equality, hashing and the text form depend only on the key, so two instances
 * with the same key count as the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "LinPed")
@XmlRootElement
@NamedQueries({
    // Each named query returns every row whose one attribute equals the named parameter, and it is
    // run by name through EntityManager.createNamedQuery with setParameter using the same name.
    // Key columns are reached through the linPedPK path, for example l.linPedPK.numeroLinea, so
    // these names must match the LinPedPK fields. The float filters such as findByPvp compare
    // exact stored values, so 1.1f finds only rows holding that same float.
    @NamedQuery(name = "LinPed.findAll", query = "SELECT l FROM LinPed l"),
    @NamedQuery(name = "LinPed.findBySerie", query = "SELECT l FROM LinPed l WHERE l.linPedPK.serie = :serie"),
    @NamedQuery(name = "LinPed.findByNumero", query = "SELECT l FROM LinPed l WHERE l.linPedPK.numero = :numero"),
    @NamedQuery(name = "LinPed.findByIdTipoDocumento", query = "SELECT l FROM LinPed l WHERE l.linPedPK.idTipoDocumento = :idTipoDocumento"),
    @NamedQuery(name = "LinPed.findByTipoContable", query = "SELECT l FROM LinPed l WHERE l.linPedPK.tipoContable = :tipoContable"),
    @NamedQuery(name = "LinPed.findByNumeroLinea", query = "SELECT l FROM LinPed l WHERE l.linPedPK.numeroLinea = :numeroLinea"),
    @NamedQuery(name = "LinPed.findBySinCargo", query = "SELECT l FROM LinPed l WHERE l.sinCargo = :sinCargo"),
    @NamedQuery(name = "LinPed.findByIdArticulo", query = "SELECT l FROM LinPed l WHERE l.idArticulo = :idArticulo"),
    @NamedQuery(name = "LinPed.findByIdTipoIva", query = "SELECT l FROM LinPed l WHERE l.idTipoIva = :idTipoIva"),
    @NamedQuery(name = "LinPed.findByIdTipoDevolucion", query = "SELECT l FROM LinPed l WHERE l.idTipoDevolucion = :idTipoDevolucion"),
    @NamedQuery(name = "LinPed.findByPvpTarifa", query = "SELECT l FROM LinPed l WHERE l.pvpTarifa = :pvpTarifa"),
    @NamedQuery(name = "LinPed.findByPvp", query = "SELECT l FROM LinPed l WHERE l.pvp = :pvp"),
    @NamedQuery(name = "LinPed.findByPvpNeto", query = "SELECT l FROM LinPed l WHERE l.pvpNeto = :pvpNeto"),
    @NamedQuery(name = "LinPed.findByPvpMinimo", query = "SELECT l FROM LinPed l WHERE l.pvpMinimo = :pvpMinimo"),
    @NamedQuery(name = "LinPed.findByUnid1", query = "SELECT l FROM LinPed l WHERE l.unid1 = :unid1"),
    @NamedQuery(name = "LinPed.findByUnid2", query = "SELECT l FROM LinPed l WHERE l.unid2 = :unid2"),
    @NamedQuery(name = "LinPed.findByUnid3", query = "SELECT l FROM LinPed l WHERE l.unid3 = :unid3"),
    @NamedQuery(name = "LinPed.findByBruto", query = "SELECT l FROM LinPed l WHERE l.bruto = :bruto"),
    @NamedQuery(name = "LinPed.findByIdPromocionPrecio", query = "SELECT l FROM LinPed l WHERE l.idPromocionPrecio = :idPromocionPrecio"),
    @NamedQuery(name = "LinPed.findByPromocionPrecio", query = "SELECT l FROM LinPed l WHERE l.promocionPrecio = :promocionPrecio"),
    @NamedQuery(name = "LinPed.findByIdPromocionImporte", query = "SELECT l FROM LinPed l WHERE l.idPromocionImporte = :idPromocionImporte"),
    @NamedQuery(name = "LinPed.findByPromocionImporte", query = "SELECT l FROM LinPed l WHERE l.promocionImporte = :promocionImporte"),
    @NamedQuery(name = "LinPed.findByImportePromocionImporte", query = "SELECT l FROM LinPed l WHERE l.importePromocionImporte = :importePromocionImporte"),
    @NamedQuery(name = "LinPed.findByIdPromocionPorcentaje", query = "SELECT l FROM LinPed l WHERE l.idPromocionPorcentaje = :idPromocionPorcentaje"),
    @NamedQuery(name = "LinPed.findByPromocionPorcentaje", query = "SELECT l FROM LinPed l WHERE l.promocionPorcentaje = :promocionPorcentaje"),
    @NamedQuery(name = "LinPed.findByImportePromocionPorcentaje", query = "SELECT l FROM LinPed l WHERE l.importePromocionPorcentaje = :importePromocionPorcentaje"),
    @NamedQuery(name = "LinPed.findByIdDescuentoImporte", query = "SELECT l FROM LinPed l WHERE l.idDescuentoImporte = :idDescuentoImporte"),
    @NamedQuery(name = "LinPed.findByDescuentoImporte", query = "SELECT l FROM LinPed l WHERE l.descuentoImporte = :descuentoImporte"),
    @NamedQuery(name = "LinPed.findByImporteDescuentoImporte", query = "SELECT l FROM LinPed l WHERE l.importeDescuentoImporte = :importeDescuentoImporte"),
    @NamedQuery(name = "LinPed.findByIdDescuentoPorcentaje", query = "SELECT l FROM LinPed l WHERE l.idDescuentoPorcentaje = :idDescuentoPorcentaje"),
    @NamedQuery(name = "LinPed.findByDescuentoPorcentaje", query = "SELECT l FROM LinPed l WHERE l.descuentoPorcentaje = :descuentoPorcentaje"),
    @NamedQuery(name = "LinPed.findByImporteDescuentoPorcentaje", query = "SELECT l FROM LinPed l WHERE l.importeDescuentoPorcentaje = :importeDescuentoPorcentaje"),
    @NamedQuery(name = "LinPed.findByIdDescuentoPorcentaje1", query = "SELECT l FROM LinPed l WHERE l.idDescuentoPorcentaje1 = :idDescuentoPorcentaje1"),
    @NamedQuery(name = "LinPed.findByDescuentoPorcentaje1", query = "SELECT l FROM LinPed l WHERE l.descuentoPorcentaje1 = :descuentoPorcentaje1"),
    @NamedQuery(name = "LinPed.findByImporteDescuentoPorcentaje1", query = "SELECT l FROM LinPed l WHERE l.importeDescuentoPorcentaje1 = :importeDescuentoPorcentaje1"),
    @NamedQuery(name = "LinPed.findByNeto", query = "SELECT l FROM LinPed l WHERE l.neto = :neto"),
    @NamedQuery(name = "LinPed.findByIdObservaciones", query = "SELECT l FROM LinPed l WHERE l.idObservaciones = :idObservaciones"),
    @NamedQuery(name = "LinPed.findByObservaciones", query = "SELECT l FROM LinPed l WHERE l.observaciones = :observaciones"),
    @NamedQuery(name = "LinPed.findByIdTipoUnidad", query = "SELECT l FROM LinPed l WHERE l.idTipoUnidad = :idTipoUnidad"),
    @NamedQuery(name = "LinPed.findByPorcentajeTipoContable", query = "SELECT l FROM LinPed l WHERE l.porcentajeTipoContable = :porcentajeTipoContable"),
    @NamedQuery(name = "LinPed.findByIdTarifa", query = "SELECT l FROM LinPed l WHERE l.idTarifa = :idTarifa"),
    @NamedQuery(name = "LinPed.findByIdPromocionMercancia", query = "SELECT l FROM LinPed l WHERE l.idPromocionMercancia = :idPromocionMercancia"),
    @NamedQuery(name = "LinPed.findByMercanciaEntrego", query = "SELECT l FROM LinPed l WHERE l.mercanciaEntrego = :mercanciaEntrego"),
    @NamedQuery(name = "LinPed.findByMercanciaCobro", query = "SELECT l FROM LinPed l WHERE l.mercanciaCobro = :mercanciaCobro"),
    @NamedQuery(name = "LinPed.findByMercanciaSinCargo", query = "SELECT l FROM LinPed l WHERE l.mercanciaSinCargo = :mercanciaSinCargo"),
    @NamedQuery(name = "LinPed.findByIdPromocionEspecial", query = "SELECT l FROM LinPed l WHERE l.idPromocionEspecial = :idPromocionEspecial"),
    @NamedQuery(name = "LinPed.findByMercanciaEspecialEntrego", query = "SELECT l FROM LinPed l WHERE l.mercanciaEspecialEntrego = :mercanciaEspecialEntrego"),
    @NamedQuery(name = "LinPed.findByMercanciaEspecialCobro", query = "SELECT l FROM LinPed l WHERE l.mercanciaEspecialCobro = :mercanciaEspecialCobro"),
    @NamedQuery(name = "LinPed.findByMercanciaEspecialArticulo", query = "SELECT l FROM LinPed l WHERE l.mercanciaEspecialArticulo = :mercanciaEspecialArticulo"),
    @NamedQuery(name = "LinPed.findByMercanciaEspecialSinCargo", query = "SELECT l FROM LinPed l WHERE l.mercanciaEspecialSinCargo = :mercanciaEspecialSinCargo")})
public class LinPed implements Serializable {
    // Fixed serialization version for Serializable; keep it unchanged unless old serialized
    // instances should stop deserializing.
    private static final long serialVersionUID = 1L;
    // The embedded key is the whole identity of the row, and it is the only value read by
    // hashCode, equals and toString below.
    @EmbeddedId
    protected LinPedPK linPedPK;
    // Declared as Integer, so unlike the float columns it can hold null when the column is empty;
    // callers unboxing it to int get a NullPointerException in that case.
    @Column(name = "sinCargo")
    private Integer sinCargo;
    // None of the String columns carries optional=false, so each may be null both in memory and in
    // the table.
    @Column(name = "idArticulo")
    private String idArticulo;
    @Column(name = "idTipoIva")
    private String idTipoIva;
    @Column(name = "idTipoDevolucion")
    private String idTipoDevolucion;
    // The optional=false columns are primitive floats, which can never be null in Java and start
    // at 0.0f, so any such field a caller never sets is written as zero rather than left empty.
    @Basic(optional = false)
    @Column(name = "pvpTarifa")
    private float pvpTarifa;
    @Basic(optional = false)
    @Column(name = "pvp")
    private float pvp;
    @Basic(optional = false)
    @Column(name = "pvpNeto")
    private float pvpNeto;
    @Basic(optional = false)
    @Column(name = "pvpMinimo")
    private float pvpMinimo;
    // The three unid columns are stored independently; nothing in this class relates them to one
    // another or to the price fields.
    @Basic(optional = false)
    @Column(name = "unid1")
    private float unid1;
    @Basic(optional = false)
    @Column(name = "unid2")
    private float unid2;
    @Basic(optional = false)
    @Column(name = "unid3")
    private float unid3;
    // bruto is kept only as given: no code here recomputes it from pvp and the unid values, so a
    // caller that changes those must update it too.
    @Basic(optional = false)
    @Column(name = "bruto")
    private float bruto;
    // From here the promotion and discount data comes in groups: a nullable String id followed by
    // one or two non-optional floats that belong to it. The mapping does not tie the String to its
    // floats, so a null id can sit beside non-zero amounts.
    @Column(name = "idPromocionPrecio")
    private String idPromocionPrecio;
    @Basic(optional = false)
    @Column(name = "promocionPrecio")
    private float promocionPrecio;
    @Column(name = "idPromocionImporte")
    private String idPromocionImporte;
    @Basic(optional = false)
    @Column(name = "promocionImporte")
    private float promocionImporte;
    @Basic(optional = false)
    @Column(name = "importePromocionImporte")
    private float importePromocionImporte;
    @Column(name = "idPromocionPorcentaje")
    private String idPromocionPorcentaje;
    @Basic(optional = false)
    @Column(name = "promocionPorcentaje")
    private float promocionPorcentaje;
    @Basic(optional = false)
    @Column(name = "importePromocionPorcentaje")
    private float importePromocionPorcentaje;
    @Column(name = "idDescuentoImporte")
    private String idDescuentoImporte;
    @Basic(optional = false)
    @Column(name = "descuentoImporte")
    private float descuentoImporte;
    @Basic(optional = false)
    @Column(name = "importeDescuentoImporte")
    private float importeDescuentoImporte;
    @Column(name = "idDescuentoPorcentaje")
    private String idDescuentoPorcentaje;
    @Basic(optional = false)
    @Column(name = "descuentoPorcentaje")
    private float descuentoPorcentaje;
    @Basic(optional = false)
    @Column(name = "importeDescuentoPorcentaje")
    private float importeDescuentoPorcentaje;
    // The names ending in 1 form a second, separate set of percentage-discount columns with the
    // same shape as the set above; the two sets are mapped to different columns and never combined
    // here.
    @Column(name = "idDescuentoPorcentaje1")
    private String idDescuentoPorcentaje1;
    @Basic(optional = false)
    @Column(name = "descuentoPorcentaje1")
    private float descuentoPorcentaje1;
    @Basic(optional = false)
    @Column(name = "importeDescuentoPorcentaje1")
    private float importeDescuentoPorcentaje1;
    // neto is a plain stored value like bruto; no code here derives it from the discounts or
    // promotions above it.
    @Basic(optional = false)
    @Column(name = "neto")
    private float neto;
    @Column(name = "idObservaciones")
    private String idObservaciones;
    @Column(name = "observaciones")
    private String observaciones;
    @Column(name = "idTipoUnidad")
    private String idTipoUnidad;
    // A non-optional float, unlike the String ids around it, so it is zero when never set.
    @Basic(optional = false)
    @Column(name = "porcentajeTipoContable")
    private float porcentajeTipoContable;
    @Column(name = "idTarifa")
    private String idTarifa;
    // The mercancia group follows the same pattern: a nullable promotion id with three
    // non-optional float amounts.
    @Column(name = "idPromocionMercancia")
    private String idPromocionMercancia;
    @Basic(optional = false)
    @Column(name = "mercanciaEntrego")
    private float mercanciaEntrego;
    @Basic(optional = false)
    @Column(name = "mercanciaCobro")
    private float mercanciaCobro;
    @Basic(optional = false)
    @Column(name = "mercanciaSinCargo")
    private float mercanciaSinCargo;
    // The especial group repeats that pattern but also holds a String column,
    // mercanciaEspecialArticulo, between its float amounts.
    @Column(name = "idPromocionEspecial")
    private String idPromocionEspecial;
    @Basic(optional = false)
    @Column(name = "mercanciaEspecialEntrego")
    private float mercanciaEspecialEntrego;
    @Basic(optional = false)
    @Column(name = "mercanciaEspecialCobro")
    private float mercanciaEspecialCobro;
    @Column(name = "mercanciaEspecialArticulo")
    private String mercanciaEspecialArticulo;
    @Basic(optional = false)
    @Column(name = "mercanciaEspecialSinCargo")
    private float mercanciaEspecialSinCargo;
    
    // No-argument constructor used when the persistence provider or JAXB creates instances; the
    // key stays null until set, and every float starts at 0.0f.
    public LinPed() {
    }
    
    // Sets only the key; the floats stay 0.0f and the Strings and sinCargo stay null, which is
    // what gets written if the instance is persisted without further setters.
    public LinPed(LinPedPK linPedPK) {
        this.linPedPK = linPedPK;
    }
    
    // Takes the key plus a value for every column marked optional=false, in the order the fields
    // are declared. It leaves all String fields and sinCargo null. With 27 float arguments of one
    // type, a swapped argument compiles without error, so the order must be checked against the
    // parameter names.
    public LinPed(LinPedPK linPedPK, float pvpTarifa, float pvp, float pvpNeto, float pvpMinimo, float unid1, float unid2, float unid3, float bruto, float promocionPrecio, float promocionImporte, float importePromocionImporte, float promocionPorcentaje, float importePromocionPorcentaje, float descuentoImporte, float importeDescuentoImporte, float descuentoPorcentaje, float importeDescuentoPorcentaje, float descuentoPorcentaje1, float importeDescuentoPorcentaje1, float neto, float porcentajeTipoContable, float mercanciaEntrego, float mercanciaCobro, float mercanciaSinCargo, float mercanciaEspecialEntrego, float mercanciaEspecialCobro, float mercanciaEspecialSinCargo) {
        this.linPedPK = linPedPK;
        this.pvpTarifa = pvpTarifa;
        this.pvp = pvp;
        this.pvpNeto = pvpNeto;
        this.pvpMinimo = pvpMinimo;
        this.unid1 = unid1;
        this.unid2 = unid2;
        this.unid3 = unid3;
        this.bruto = bruto;
        this.promocionPrecio = promocionPrecio;
        this.promocionImporte = promocionImporte;
        this.importePromocionImporte = importePromocionImporte;
        this.promocionPorcentaje = promocionPorcentaje;
        this.importePromocionPorcentaje = importePromocionPorcentaje;
        this.descuentoImporte = descuentoImporte;
        this.importeDescuentoImporte = importeDescuentoImporte;
        this.descuentoPorcentaje = descuentoPorcentaje;
        this.importeDescuentoPorcentaje = importeDescuentoPorcentaje;
        this.descuentoPorcentaje1 = descuentoPorcentaje1;
        this.importeDescuentoPorcentaje1 = importeDescuentoPorcentaje1;
        this.neto = neto;
        this.porcentajeTipoContable = porcentajeTipoContable;
        this.mercanciaEntrego = mercanciaEntrego;
        this.mercanciaCobro = mercanciaCobro;
        this.mercanciaSinCargo = mercanciaSinCargo;
        this.mercanciaEspecialEntrego = mercanciaEspecialEntrego;
        this.mercanciaEspecialCobro = mercanciaEspecialCobro;
        this.mercanciaEspecialSinCargo = mercanciaEspecialSinCargo;
    }
    
    // Builds the key from its five parts, passed to LinPedPK in the order serie, numero,
    // idTipoDocumento, tipoContable, numeroLinea; no other field is set.
    public LinPed(String serie, int numero, String idTipoDocumento, String tipoContable, int numeroLinea) {
        this.linPedPK = new LinPedPK(serie, numero, idTipoDocumento, tipoContable, numeroLinea);
    }
    
    // Returns the key object itself, so changes made to it through this reference change this
    // entity's identity as seen by equals and hashCode.
    public es.landezo.ittws.controllers.entities.LinPedPK getLinPedPK() {
        return linPedPK;
    }
    
    // Replacing the key changes hashCode and equals, so an instance already stored in a HashSet or
    // used as a HashMap key would no longer be found there after this call.
    public void setLinPedPK(es.landezo.ittws.controllers.entities.LinPedPK linPedPK) {
        this.linPedPK = linPedPK;
    }
    
    // May return null, since sinCargo is the only numeric field held as a wrapper type.
    public Integer getSinCargo() {
        return sinCargo;
    }
    
    public void setSinCargo(Integer sinCargo) {
        this.sinCargo = sinCargo;
    }
    
    public String getIdArticulo() {
        return idArticulo;
    }
    
    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }
    
    public String getIdTipoIva() {
        return idTipoIva;
    }
    
    public void setIdTipoIva(String idTipoIva) {
        this.idTipoIva = idTipoIva;
    }
    
    public String getIdTipoDevolucion() {
        return idTipoDevolucion;
    }
    
    public void setIdTipoDevolucion(String idTipoDevolucion) {
        this.idTipoDevolucion = idTipoDevolucion;
    }
    
    // The float getters and setters from here on pass values through unchanged, with no rounding,
    // range check or recalculation of dependent amounts.
    public float getPvpTarifa() {
        return pvpTarifa;
    }
    
    public void setPvpTarifa(float pvpTarifa) {
        this.pvpTarifa = pvpTarifa;
    }
    
    public float getPvp() {
        return pvp;
    }
    
    public void setPvp(float pvp) {
        this.pvp = pvp;
    }
    
    public float getPvpNeto() {
        return pvpNeto;
    }
    
    public void setPvpNeto(float pvpNeto) {
        this.pvpNeto = pvpNeto;
    }
    
    public float getPvpMinimo() {
        return pvpMinimo;
    }
    
    public void setPvpMinimo(float pvpMinimo) {
        this.pvpMinimo = pvpMinimo;
    }
    
    public float getUnid1() {
        return unid1;
    }
    
    public void setUnid1(float unid1) {
        this.unid1 = unid1;
    }
    
    public float getUnid2() {
        return unid2;
    }
    
    public void setUnid2(float unid2) {
        this.unid2 = unid2;
    }
    
    public float getUnid3() {
        return unid3;
    }
    
    public void setUnid3(float unid3) {
        this.unid3 = unid3;
    }
    
    public float getBruto() {
        return bruto;
    }
    
    public void setBruto(float bruto) {
        this.bruto = bruto;
    }
    
    public String getIdPromocionPrecio() {
        return idPromocionPrecio;
    }
    
    public void setIdPromocionPrecio(String idPromocionPrecio) {
        this.idPromocionPrecio = idPromocionPrecio;
    }
    
    public float getPromocionPrecio() {
        return promocionPrecio;
    }
    
    public void setPromocionPrecio(float promocionPrecio) {
        this.promocionPrecio = promocionPrecio;
    }
    
    public String getIdPromocionImporte() {
        return idPromocionImporte;
    }
    
    public void setIdPromocionImporte(String idPromocionImporte) {
        this.idPromocionImporte = idPromocionImporte;
    }
    
    public float getPromocionImporte() {
        return promocionImporte;
    }
    
    public void setPromocionImporte(float promocionImporte) {
        this.promocionImporte = promocionImporte;
    }
    
    public float getImportePromocionImporte() {
        return importePromocionImporte;
    }
    
    public void setImportePromocionImporte(float importePromocionImporte) {
        this.importePromocionImporte = importePromocionImporte;
    }
    
    public String getIdPromocionPorcentaje() {
        return idPromocionPorcentaje;
    }
    
    public void setIdPromocionPorcentaje(String idPromocionPorcentaje) {
        this.idPromocionPorcentaje = idPromocionPorcentaje;
    }
    
    public float getPromocionPorcentaje() {
        return promocionPorcentaje;
    }
    
    public void setPromocionPorcentaje(float promocionPorcentaje) {
        this.promocionPorcentaje = promocionPorcentaje;
    }
    
    public float getImportePromocionPorcentaje() {
        return importePromocionPorcentaje;
    }
    
    public void setImportePromocionPorcentaje(float importePromocionPorcentaje) {
        this.importePromocionPorcentaje = importePromocionPorcentaje;
    }
    
    public String getIdDescuentoImporte() {
        return idDescuentoImporte;
    }
    
    public void setIdDescuentoImporte(String idDescuentoImporte) {
        this.idDescuentoImporte = idDescuentoImporte;
    }
    
    public float getDescuentoImporte() {
        return descuentoImporte;
    }
    
    public void setDescuentoImporte(float descuentoImporte) {
        this.descuentoImporte = descuentoImporte;
    }
    
    public float getImporteDescuentoImporte() {
        return importeDescuentoImporte;
    }
    
    public void setImporteDescuentoImporte(float importeDescuentoImporte) {
        this.importeDescuentoImporte = importeDescuentoImporte;
    }
    
    public String getIdDescuentoPorcentaje() {
        return idDescuentoPorcentaje;
    }
    
    public void setIdDescuentoPorcentaje(String idDescuentoPorcentaje) {
        this.idDescuentoPorcentaje = idDescuentoPorcentaje;
    }
    
    public float getDescuentoPorcentaje() {
        return descuentoPorcentaje;
    }
    
    public void setDescuentoPorcentaje(float descuentoPorcentaje) {
        this.descuentoPorcentaje = descuentoPorcentaje;
    }
    
    public float getImporteDescuentoPorcentaje() {
        return importeDescuentoPorcentaje;
    }
    
    public void setImporteDescuentoPorcentaje(float importeDescuentoPorcentaje) {
        this.importeDescuentoPorcentaje = importeDescuentoPorcentaje;
    }
    
    public String getIdDescuentoPorcentaje1() {
        return idDescuentoPorcentaje1;
    }
    
    public void setIdDescuentoPorcentaje1(String idDescuentoPorcentaje1) {
        this.idDescuentoPorcentaje1 = idDescuentoPorcentaje1;
    }
    
    public float getDescuentoPorcentaje1() {
        return descuentoPorcentaje1;
    }
    
    public void setDescuentoPorcentaje1(float descuentoPorcentaje1) {
        this.descuentoPorcentaje1 = descuentoPorcentaje1;
    }
    
    public float getImporteDescuentoPorcentaje1() {
        return importeDescuentoPorcentaje1;
    }
    
    public void setImporteDescuentoPorcentaje1(float importeDescuentoPorcentaje1) {
        this.importeDescuentoPorcentaje1 = importeDescuentoPorcentaje1;
    }
    
    // Returns the stored value, not a total worked out from the line's other amounts.
    public float getNeto() {
        return neto;
    }
    
    public void setNeto(float neto) {
        this.neto = neto;
    }
    
    public String getIdObservaciones() {
        return idObservaciones;
    }
    
    public void setIdObservaciones(String idObservaciones) {
        this.idObservaciones = idObservaciones;
    }
    
    // The free-text value is returned as stored and may be null; its id in idObservaciones is a
    // separate column.
    public String getObservaciones() {
        return observaciones;
    }
    
    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
    
    public String getIdTipoUnidad() {
        return idTipoUnidad;
    }
    
    public void setIdTipoUnidad(String idTipoUnidad) {
        this.idTipoUnidad = idTipoUnidad;
    }
    
    public float getPorcentajeTipoContable() {
        return porcentajeTipoContable;
    }
    
    public void setPorcentajeTipoContable(float porcentajeTipoContable) {
        this.porcentajeTipoContable = porcentajeTipoContable;
    }
    
    public String getIdTarifa() {
        return idTarifa;
    }
    
    public void setIdTarifa(String idTarifa) {
        this.idTarifa = idTarifa;
    }
    
    public String getIdPromocionMercancia() {
        return idPromocionMercancia;
    }
    
    public void setIdPromocionMercancia(String idPromocionMercancia) {
        this.idPromocionMercancia = idPromocionMercancia;
    }
    
    public float getMercanciaEntrego() {
        return mercanciaEntrego;
    }
    
    public void setMercanciaEntrego(float mercanciaEntrego) {
        this.mercanciaEntrego = mercanciaEntrego;
    }
    
    public float getMercanciaCobro() {
        return mercanciaCobro;
    }
    
    public void setMercanciaCobro(float mercanciaCobro) {
        this.mercanciaCobro = mercanciaCobro;
    }
    
    public float getMercanciaSinCargo() {
        return mercanciaSinCargo;
    }
    
    public void setMercanciaSinCargo(float mercanciaSinCargo) {
        this.mercanciaSinCargo = mercanciaSinCargo;
    }
    
    public String getIdPromocionEspecial() {
        return idPromocionEspecial;
    }
    
    public void setIdPromocionEspecial(String idPromocionEspecial) {
        this.idPromocionEspecial = idPromocionEspecial;
    }
    
    public float getMercanciaEspecialEntrego() {
        return mercanciaEspecialEntrego;
    }
    
    public void setMercanciaEspecialEntrego(float mercanciaEspecialEntrego) {
        this.mercanciaEspecialEntrego = mercanciaEspecialEntrego;
    }
    
    public float getMercanciaEspecialCobro() {
        return mercanciaEspecialCobro;
    }
    
    public void setMercanciaEspecialCobro(float mercanciaEspecialCobro) {
        this.mercanciaEspecialCobro = mercanciaEspecialCobro;
    }
    
    // The one String in the especial group, so unlike its neighbours it may return null.
    public String getMercanciaEspecialArticulo() {
        return mercanciaEspecialArticulo;
    }
    
    public void setMercanciaEspecialArticulo(String mercanciaEspecialArticulo) {
        this.mercanciaEspecialArticulo = mercanciaEspecialArticulo;
    }
    
    public float getMercanciaEspecialSinCargo() {
        return mercanciaEspecialSinCargo;
    }
    
    // This is the last column setter; like the others it stores the value without touching any
    // related field.
    public void setMercanciaEspecialSinCargo(float mercanciaEspecialSinCargo) {
        this.mercanciaEspecialSinCargo = mercanciaEspecialSinCargo;
    }
    
    // Uses only the key, which matches equals: instances with equal keys get equal hashes. With a
    // null key the result is 0, so every instance without a key falls into the same hash bucket.
    @Override
    public int hashCode() {
        // Starting from 0 and adding the key's hash gives just linPedPK.hashCode(), for example 42
        // when the key hashes to 42.
        int hash = 0;
        hash += (linPedPK != null ? linPedPK.hashCode() : 0);
        return hash;
    }
    
    // Compares by key only, so two instances with the same key but different amounts are equal.
    // Any object that is not a LinPed, null included, is unequal by the instanceof check.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof LinPed)) {
            return false;
        }
        LinPed other = (LinPed) object;
        // Trace: this key null and other key non-null gives false; this key non-null hands the
        // comparison to LinPedPK.equals, which decides the result; both keys null passes this test
        // and returns true.
        if ((this.linPedPK == null && other.linPedPK != null) || (this.linPedPK != null && !this.linPedPK.equals(other.linPedPK))) {
            return false;
        }
        return true;
    }
    
    // Prints only the fully qualified class name and the key's own toString, for example
    // "linPedPK=null" when no key is set; none of the amounts appear in the text.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.LinPed[ linPedPK=" + linPedPK + " ]";
    }
    
}

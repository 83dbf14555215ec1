/*
 * Holds the filters and options of one stock query request: location and article selectors, a set
 * of boolean switches, unit settings and several free-text strings. Numeric ids start at 0, three
 * int options start at -1, every String starts empty, and every boolean except agrupadoLote starts
 * false. A new instance therefore carries only these defaults. Nothing here validates or combines
 * fields; the consumer decides how each value affects the query.
 */
package es.landezo.ittws.controllers.parameters.consultaStock;

import java.io.Serializable;

public class PConsultaStockIN implements Serializable {

    /**
     * Zero, not -1, is the default for these ids, so code reading them cannot tell an explicit 0
     * from an unset value.
     */
    private int idCentro = 0;
    private int idAlmacen = 0;
    private String idArticulo = "";
    private String referencia = "";
    private String descripcion = "";
    private String lote = "";
    private String codigoBarras = "";
    /**
     * All of these switches default to false, so a caller must turn each one on explicitly.
     */
    private boolean quitarArticulosSinStock = false;
    private boolean controlLotes = false;
    private boolean controlCaducidad = false;
    private boolean previstoServirSoloColaTrabajo = false;
    private boolean previstoRecibirSoloAdmision = false;
    private boolean noColocadoConsideraDisponible = false;
    /**
     * This is only a flag; no conversion happens in this class.
     */
    private boolean conversion = false;
    /**
     * The unit fields have different defaults: idUnidad and cantidadUnidad start at 0, while
     * condicionUnidad starts at -1. A consumer can therefore tell an untouched condicionUnidad
     * from one explicitly set to 0.
     */
    private int idUnidad = 0;
    private int condicionUnidad = -1;
    private double cantidadUnidad = 0;
    /**
     * Defaults to -1, the same as controlSeries, which keeps the untouched value apart from the 0
     * used by the id fields.
     */
    private int estado = -1;
    /**
     * Held as single strings despite their plural names. This class does not split or check their
     * content, and each defaults to empty.
     */
    private String familias = "";
    private String marcas = "";
    private String almacenes = "";
    private String tiposHueco = "";
    private String clasificaciones = "";
    private int controlSeries = -1;
    /**
     * Declared without an initialiser but set to empty strings in the constructor. They stay
     * non-null on any instance built with new until a setter stores null.
     */
    private String terceros;
    private String idArticulos;
    private String terceroDeposito;
    private String terceroSecundario;
    /**
     * Package-private rather than private, so classes in this package can read or write it without
     * the accessors. It defaults to true, the same default as the flag of the same name in
     * PConsultaStockOUT.
     */
    boolean agrupadoLote = true;

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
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

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public boolean isQuitarArticulosSinStock() {
        return quitarArticulosSinStock;
    }

    public void setQuitarArticulosSinStock(boolean quitarArticulosSinStock) {
        this.quitarArticulosSinStock = quitarArticulosSinStock;
    }

    public boolean isControlLotes() {
        return controlLotes;
    }

    public void setControlLotes(boolean controlLotes) {
        this.controlLotes = controlLotes;
    }

    public boolean isControlCaducidad() {
        return controlCaducidad;
    }

    public void setControlCaducidad(boolean controlCaducidad) {
        this.controlCaducidad = controlCaducidad;
    }

    public boolean isPrevistoServirSoloColaTrabajo() {
        return previstoServirSoloColaTrabajo;
    }

    public void setPrevistoServirSoloColaTrabajo(boolean previstoServirSoloColaTrabajo) {
        this.previstoServirSoloColaTrabajo = previstoServirSoloColaTrabajo;
    }

    public boolean isPrevistoRecibirSoloAdmision() {
        return previstoRecibirSoloAdmision;
    }

    public void setPrevistoRecibirSoloAdmision(boolean previstoRecibirSoloAdmision) {
        this.previstoRecibirSoloAdmision = previstoRecibirSoloAdmision;
    }

    public boolean isNoColocadoConsideraDisponible() {
        return noColocadoConsideraDisponible;
    }

    public void setNoColocadoConsideraDisponible(boolean noColocadoConsideraDisponible) {
        this.noColocadoConsideraDisponible = noColocadoConsideraDisponible;
    }

    public boolean isConversion() {
        return conversion;
    }

    public void setConversion(boolean conversion) {
        this.conversion = conversion;
    }

    public int getIdUnidad() {
        return idUnidad;
    }

    public void setIdUnidad(int idUnidad) {
        this.idUnidad = idUnidad;
    }

    public int getCondicionUnidad() {
        return condicionUnidad;
    }

    public void setCondicionUnidad(int condicionUnidad) {
        this.condicionUnidad = condicionUnidad;
    }

    public double getCantidadUnidad() {
        return cantidadUnidad;
    }

    public void setCantidadUnidad(double cantidadUnidad) {
        this.cantidadUnidad = cantidadUnidad;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getFamilias() {
        return familias;
    }

    public void setFamilias(String familias) {
        this.familias = familias;
    }

    public String getMarcas() {
        return marcas;
    }

    public void setMarcas(String marcas) {
        this.marcas = marcas;
    }

    public String getAlmacenes() {
        return almacenes;
    }

    public void setAlmacenes(String almacenes) {
        this.almacenes = almacenes;
    }

    public String getTiposHueco() {
        return tiposHueco;
    }

    public void setTiposHueco(String tiposHueco) {
        this.tiposHueco = tiposHueco;
    }

    public String getClasificaciones() {
        return clasificaciones;
    }

    public void setClasificaciones(String clasificaciones) {
        this.clasificaciones = clasificaciones;
    }

    public int getControlSeries() {
        return controlSeries;
    }

    public void setControlSeries(int controlSeries) {
        this.controlSeries = controlSeries;
    }

    /**
     * These accessors wrap the package-private flag and behave the same as reading or writing the
     * field directly.
     */
    public boolean isAgrupadoLote() {
        return agrupadoLote;
    }

    public void setAgrupadoLote(boolean agrupadoLote) {
        this.agrupadoLote = agrupadoLote;
    }

    /**
     * Sets only the four strings that have no initialiser. The field initialisers above have
     * already run by the time this body executes.
     */
    public PConsultaStockIN() {
        terceros = "";
        idArticulos = "";
        terceroDeposito = "";
        terceroSecundario = "";
    }

    public String getTerceros() {
        return terceros;
    }

    public void setTerceros(String terceros) {
        this.terceros = terceros;
    }

    public String getIdArticulos() {
        return idArticulos;
    }

    public void setIdArticulos(String idArticulos) {
        this.idArticulos = idArticulos;
    }

    public String getTerceroDeposito() {
        return terceroDeposito;
    }

    public void setTerceroDeposito(String terceroDeposito) {
        this.terceroDeposito = terceroDeposito;
    }

    public String getTerceroSecundario() {
        return terceroSecundario;
    }

    public void setTerceroSecundario(String terceroSecundario) {
        this.terceroSecundario = terceroSecundario;
    }
}

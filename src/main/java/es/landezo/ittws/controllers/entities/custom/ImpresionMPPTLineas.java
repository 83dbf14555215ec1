/*
 * Holds one printable line: reference and description strings, float amounts, unit and type
 * labels, lot, dates and a creation user, plus nested lists for auxiliary lines and costs. Most
 * numbers are stored twice, as a float and as a String in a matching ...Redondeada or
 * ...Redondeado field, and no setter touches the other field of its pair, so the class neither
 * rounds nor formats anything. Dates likewise have a separate ...Formateada text field.
 * materiaAuxiliar holds further ImpresionMPPTLineas, so a line can contain sub-lines to whatever
 * depth the caller builds.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class ImpresionMPPTLineas {

    /**
     * idArticulo is a String, unlike the int ids further down such as idOrdenFabricacionPT and
     * idTipoMp.
     */
    private String idArticulo;
    private String referencia;
    private String descripcion;
    /**
     * Amounts are float, which keeps about seven significant decimal digits: for example 16777217
     * is stored as 16777216, and 0.1f is really 0.100000001490116..., so values summed into these
     * fields can drift from exact decimals.
     */
    private float cantidad;
    /**
     * cantidadRedondeada is text supplied by the caller; setCantidad does not refresh it, so after
     * changing cantidad the caller must also set this string or the two will disagree.
     */
    private String cantidadRedondeada;
    private String textoUnidad;
    private String textoTipoMP;
    /**
     * linea, numEnvases and numGlaseos are ints with no range check and default to 0.
     */
    private int linea;
    private int numEnvases;
    private int numGlaseos;
    /**
     * materiaAuxiliar is typed as a list of this same class, so each entry may carry its own
     * materiaAuxiliar; a recursive walk must stop at null or empty lists, and it ends only if the
     * caller never places a line inside its own list.
     */
    private List<ImpresionMPPTLineas> materiaAuxiliar;
    /**
     * costesProducto is stored by reference and is null until set; ImpresionCostes resolves from
     * this same package, since no import names it.
     */
    private List<ImpresionCostes> costesProducto;
    private String textoTipoFactor;
    /**
     * factor and factorRedondeado pair the same way as cantidad; textoTipoFactor is an independent
     * label string.
     */
    private float factor;
    private String factorRedondeado;
    /**
     * The importe, cantidadTotal and coste fields are stored, not computed: setting cantidad to 2
     * and importeUnitario to 3.5 does not make importeTotal 7.0; it keeps whatever value was last
     * set.
     */
    private float importeUnitario;
    private String importeUnitarioRedondeado;
    private float cantidadTotal;
    private String cantidadTotalRedondeada;
    private float importeTotal;
    private String importeTotalRedondeado;
    /**
     * fabricacionAvanzada is a primitive boolean, so it is false until set; its getter uses the
     * JavaBeans is-prefix, which gives a property named fabricacionAvanzada.
     */
    private boolean fabricacionAvanzada;
    private String lote;
    /**
     * fechaCaducidad is a Date held by reference and fechaCaducidadFormateada is separate text, so
     * changing either leaves the other untouched.
     */
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    private float coste;
    private String costeRedondeado;
    private float costeTotal;
    private String costeTotalRedondeado;
    private String ubicacion;
    /**
     * fechaCreacion and fechaCreacionFormateada follow the same rule, and nombreUsuarioCreacion is
     * plain text with no link to any user object.
     */
    private Date fechaCreacion;
    private String fechaCreacionFormateada;
    private String nombreUsuarioCreacion;
    private int idOrdenFabricacionPT;
    /**
     * totalizadoMP is a single TotalizadoMP object, null until set, and this class does not link
     * it to the per-line values.
     */
    private TotalizadoMP totalizadoMP;
    private int idTipoMp;
    /**
     * cantidadPrincipal and its text field are a second quantity pair, independent of cantidad and
     * cantidadRedondeada.
     */
    private float cantidadPrincipal;
    private String cantidadPrincipalRedondeada;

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

    public float getCantidad() {
        return cantidad;
    }

    public void setCantidad(float cantidad) {
        this.cantidad = cantidad;
    }

    public String getCantidadRedondeada() {
        return cantidadRedondeada;
    }

    public void setCantidadRedondeada(String cantidadRedondeada) {
        this.cantidadRedondeada = cantidadRedondeada;
    }

    public String getTextoUnidad() {
        return textoUnidad;
    }

    public void setTextoUnidad(String textoUnidad) {
        this.textoUnidad = textoUnidad;
    }

    public String getTextoTipoMP() {
        return textoTipoMP;
    }

    public void setTextoTipoMP(String textoTipoMP) {
        this.textoTipoMP = textoTipoMP;
    }

    public int getLinea() {
        return linea;
    }

    public void setLinea(int linea) {
        this.linea = linea;
    }

    public int getNumEnvases() {
        return numEnvases;
    }

    public void setNumEnvases(int numEnvases) {
        this.numEnvases = numEnvases;
    }

    public int getNumGlaseos() {
        return numGlaseos;
    }

    public void setNumGlaseos(int numGlaseos) {
        this.numGlaseos = numGlaseos;
    }

    public List<ImpresionMPPTLineas> getMateriaAuxiliar() {
        return materiaAuxiliar;
    }

    public void setMateriaAuxiliar(List<ImpresionMPPTLineas> materiaAuxiliar) {
        this.materiaAuxiliar = materiaAuxiliar;
    }

    public List<ImpresionCostes> getCostesProducto() {
        return costesProducto;
    }

    public void setCostesProducto(List<ImpresionCostes> costesProducto) {
        this.costesProducto = costesProducto;
    }

    public String getTextoTipoFactor() {
        return textoTipoFactor;
    }

    public void setTextoTipoFactor(String textoTipoFactor) {
        this.textoTipoFactor = textoTipoFactor;
    }

    public float getFactor() {
        return factor;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public String getFactorRedondeado() {
        return factorRedondeado;
    }

    public void setFactorRedondeado(String factorRedondeado) {
        this.factorRedondeado = factorRedondeado;
    }

    public float getImporteUnitario() {
        return importeUnitario;
    }

    public void setImporteUnitario(float importeUnitario) {
        this.importeUnitario = importeUnitario;
    }

    public String getImporteUnitarioRedondeado() {
        return importeUnitarioRedondeado;
    }

    public void setImporteUnitarioRedondeado(String importeUnitarioRedondeado) {
        this.importeUnitarioRedondeado = importeUnitarioRedondeado;
    }

    public float getCantidadTotal() {
        return cantidadTotal;
    }

    public void setCantidadTotal(float cantidadTotal) {
        this.cantidadTotal = cantidadTotal;
    }

    public String getCantidadTotalRedondeada() {
        return cantidadTotalRedondeada;
    }

    public void setCantidadTotalRedondeada(String cantidadTotalRedondeada) {
        this.cantidadTotalRedondeada = cantidadTotalRedondeada;
    }

    public float getImporteTotal() {
        return importeTotal;
    }

    public void setImporteTotal(float importeTotal) {
        this.importeTotal = importeTotal;
    }

    public String getImporteTotalRedondeado() {
        return importeTotalRedondeado;
    }

    public void setImporteTotalRedondeado(String importeTotalRedondeado) {
        this.importeTotalRedondeado = importeTotalRedondeado;
    }

    public boolean isFabricacionAvanzada() {
        return fabricacionAvanzada;
    }

    public void setFabricacionAvanzada(boolean fabricacionAvanzada) {
        this.fabricacionAvanzada = fabricacionAvanzada;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getFechaCaducidadFormateada() {
        return fechaCaducidadFormateada;
    }

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    public float getCoste() {
        return coste;
    }

    public void setCoste(float coste) {
        this.coste = coste;
    }

    public String getCosteRedondeado() {
        return costeRedondeado;
    }

    public void setCosteRedondeado(String costeRedondeado) {
        this.costeRedondeado = costeRedondeado;
    }

    public float getCosteTotal() {
        return costeTotal;
    }

    public void setCosteTotal(float costeTotal) {
        this.costeTotal = costeTotal;
    }

    public String getCosteTotalRedondeado() {
        return costeTotalRedondeado;
    }

    public void setCosteTotalRedondeado(String costeTotalRedondeado) {
        this.costeTotalRedondeado = costeTotalRedondeado;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getFechaCreacionFormateada() {
        return fechaCreacionFormateada;
    }

    public void setFechaCreacionFormateada(String fechaCreacionFormateada) {
        this.fechaCreacionFormateada = fechaCreacionFormateada;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    public int getIdOrdenFabricacionPT() {
        return idOrdenFabricacionPT;
    }

    public void setIdOrdenFabricacionPT(int idOrdenFabricacionPT) {
        this.idOrdenFabricacionPT = idOrdenFabricacionPT;
    }

    public TotalizadoMP getTotalizadoMP() {
        return totalizadoMP;
    }

    public void setTotalizadoMP(TotalizadoMP totalizadoMP) {
        this.totalizadoMP = totalizadoMP;
    }

    public int getIdTipoMp() {
        return idTipoMp;
    }

    public void setIdTipoMp(int idTipoMp) {
        this.idTipoMp = idTipoMp;
    }

    public float getCantidadPrincipal() {
        return cantidadPrincipal;
    }

    public void setCantidadPrincipal(float cantidadPrincipal) {
        this.cantidadPrincipal = cantidadPrincipal;
    }

    public String getCantidadPrincipalRedondeada() {
        return cantidadPrincipalRedondeada;
    }

    public void setCantidadPrincipalRedondeada(String cantidadPrincipalRedondeada) {
        this.cantidadPrincipalRedondeada = cantidadPrincipalRedondeada;
    }
}

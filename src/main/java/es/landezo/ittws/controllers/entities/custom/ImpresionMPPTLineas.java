package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class ImpresionMPPTLineas {

    private String idArticulo;
    private String referencia;
    private String descripcion;
    private float cantidad;
    private String cantidadRedondeada;
    private String textoUnidad;
    private String textoTipoMP;
    private int linea;
    private int numEnvases;
    private int numGlaseos;
    private List<ImpresionMPPTLineas> materiaAuxiliar;
    private List<ImpresionCostes> costesProducto;
    private String textoTipoFactor;
    private float factor;
    private String factorRedondeado;
    private float importeUnitario;
    private String importeUnitarioRedondeado;
    private float cantidadTotal;
    private String cantidadTotalRedondeada;
    private float importeTotal;
    private String importeTotalRedondeado;
    private boolean fabricacionAvanzada;
    private String lote;
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    private float coste;
    private String costeRedondeado;
    private float costeTotal;
    private String costeTotalRedondeado;
    private String ubicacion;
    private Date fechaCreacion;
    private String fechaCreacionFormateada;
    private String nombreUsuarioCreacion;
    private int idOrdenFabricacionPT;
    private TotalizadoMP totalizadoMP;
    private int idTipoMp;
    private float cantidadPrincipal;
    private String cantidadPrincipalRedondeada;

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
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

    public void setCantidadRedondeada(String cantidadRedondeada) {
        this.cantidadRedondeada = cantidadRedondeada;
    }

    public void setTextoUnidad(String textoUnidad) {
        this.textoUnidad = textoUnidad;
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

    public void setTextoTipoFactor(String textoTipoFactor) {
        this.textoTipoFactor = textoTipoFactor;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setFactorRedondeado(String factorRedondeado) {
        this.factorRedondeado = factorRedondeado;
    }

    public void setImporteUnitario(float importeUnitario) {
        this.importeUnitario = importeUnitario;
    }

    public void setImporteUnitarioRedondeado(String importeUnitarioRedondeado) {
        this.importeUnitarioRedondeado = importeUnitarioRedondeado;
    }

    public void setCantidadTotal(float cantidadTotal) {
        this.cantidadTotal = cantidadTotal;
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

    public void setImporteTotalRedondeado(String importeTotalRedondeado) {
        this.importeTotalRedondeado = importeTotalRedondeado;
    }

    public void setFabricacionAvanzada(boolean fabricacionAvanzada) {
        this.fabricacionAvanzada = fabricacionAvanzada;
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

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    public float getCoste() {
        return coste;
    }

    public void setCoste(float coste) {
        this.coste = coste;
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

    public void setCosteTotalRedondeado(String costeTotalRedondeado) {
        this.costeTotalRedondeado = costeTotalRedondeado;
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

    public void setFechaCreacionFormateada(String fechaCreacionFormateada) {
        this.fechaCreacionFormateada = fechaCreacionFormateada;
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

    public void setIdTipoMp(int idTipoMp) {
        this.idTipoMp = idTipoMp;
    }

    public void setCantidadPrincipal(float cantidadPrincipal) {
        this.cantidadPrincipal = cantidadPrincipal;
    }

    public void setCantidadPrincipalRedondeada(String cantidadPrincipalRedondeada) {
        this.cantidadPrincipalRedondeada = cantidadPrincipalRedondeada;
    }
}

/*
 * Holds the data for one outbound order line as a mutable bean. Fields are read and written
 * through plain getter and setter pairs: setters do no checks or conversions, and getters return
 * exactly what was last stored. Lists and referenced entities are kept by reference, so a caller
 * that changes a returned list or entity changes this line as well. Equality and hashing ignore
 * every field except the id returned by the article's getIdArticulo, so a HashSet or HashMap
 * treats all lines with the same article id as one entry. Set the article before the line goes
 * into a hashed collection, and leave it unchanged while it is there.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaPK;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaReserva;
import es.landezo.ittws.controllers.entities.PeticionesInternet;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class PedidoSalidaLinea {

    /**
     * The only protected field, so subclasses and classes in this package can reach it directly.
     * Equality ignores it, so two lines with different keys but the same article id still compare
     * equal.
     */
    protected PedidoSalidaLineaPK pedidoSalidaLineaPK;
    /**
     * These six quantities are stored as given and stay null until set. Nothing in this class
     * relates the unidad values to the servUnidad values or computes one from another.
     */
    private BigDecimal unidad1;
    private BigDecimal unidad2;
    private BigDecimal unidad3;
    private BigDecimal servUnidad1;
    private BigDecimal servUnidad2;
    private BigDecimal servUnidad3;
    private String observaciones;
    private boolean prioritario;
    private short modificado;
    private int idUsuarioModificado;
    private Date fechaCreacion;
    /**
     * Null until setReservaList is called, because the class never creates an empty list, so
     * callers must handle null. The same holds for the two lists that follow and for
     * lineasDetalle.
     */
    private List<es.landezo.ittws.controllers.entities.Reserva> reservaList;
    /**
     * The only field that equals and hashCode read: its getIdArticulo value alone decides whether
     * two lines are the same.
     */
    private es.landezo.ittws.controllers.entities.Articulo articulo;
    private PedidoSalida pedidoSalida;
    private List<PedidoSalidaLineaSSCC> pedidoSalidaLineaSSCCList;
    private List<PedidoSalidaLineaReserva> pedidoSalidaLineaReservaList;
    private String textoTipoPicking;
    /**
     * Held as a nullable BigDecimal, while the stock figures that follow are primitive doubles;
     * nothing here computes it from them.
     */
    private BigDecimal pendiente;
    /**
     * This double and the double, int and short fields after it start at zero, and the booleans
     * start at false, so an unset value cannot be told from a real zero. The BigDecimal, Date,
     * String and object fields start as null instead.
     */
    private double stockDisponible;
    private short obs;
    private short bloqueoVenta;
    private double falta;
    private double stockPicking;
    private double stockAlmacenamiento;
    private double stockAlmaNoExpedicion;
    private double suceptibleRecoger;
    private double otrosAlmacenes;
    private double noUbicado;
    /**
     * Stored separately from falta; no code here keeps the two in step or derives one from the
     * other.
     */
    private double faltasStock;
    private double stockBloqueado;
    private double previstoRecibir;
    /**
     * Plain int counters, set from outside and never incremented or checked by this class.
     */
    private int noServido;
    private int servidoParcial;
    private Centro centro;
    private String ubicacion;
    private String formaPago;
    private Date fechaColocacion;
    /**
     * Independent of stockPickingInverso and fechaUltimaColocacionPickingInverso: setting this
     * flag does not change them or require them.
     */
    private boolean pickingInverso;
    private CentroAlmacen centroAlmacen;
    private ArticuloClasificacion clasificacion;
    private Envio envio;
    private Date fechaUbicacion;
    private double necesario;
    private String textoEstadoArticulo;
    /**
     * A separate String rather than a value read from clasificacion, so the two can disagree
     * unless whoever fills the line sets both.
     */
    private String nombreClasificacion;
    private double stockPickingInverso;
    private double stockAlmacen;
    private Date fechaUltimaColocacionAlmacen;
    private Date fechaUltimaColocacionPickingInverso;
    private boolean marcaBaja;
    private boolean marcaEnviado;
    /**
     * These stock values are BigDecimal and therefore null until set, unlike the double stock
     * figures above; nothing here sums them or derives one from another.
     */
    private BigDecimal stock601;
    private BigDecimal stock602;
    private BigDecimal stock603;
    private BigDecimal stock70;
    private BigDecimal stock651;
    private BigDecimal stock652;
    private BigDecimal stock653;
    private BigDecimal stock60P;
    private BigDecimal stock65P;
    private BigDecimal stock50;
    private BigDecimal stockTrendingImport;
    /**
     * Stored as set: this class does not compute it from quantities, prices or detail lines.
     */
    private BigDecimal importeTotal;
    private PeticionesInternet peticionesInternet;
    /**
     * Kept apart from peticionesInternet and not read from it, so each must be filled on its own.
     */
    private String estadoPeticiones;
    private BigDecimal pesoTeorico;
    private BigDecimal volumenTeorico;
    private BigDecimal pesoBruto;
    /**
     * cajas and kilos are BigDecimal and can be null or fractional, while numBultos is an int that
     * defaults to 0.
     */
    private BigDecimal cajas;
    private BigDecimal kilos;
    /**
     * These four values are single Strings rather than lists. This class does no splitting or
     * joining, so any separator format is decided by the code that fills them.
     */
    private String listaPedidosId;
    private String listaPedidos;
    private String listaTerceros;
    private String listaTerceroCentros;
    private String etiqueta;
    private String etiquetaOrden;
    private String etaf;
    private int numBultos;
    /**
     * Independent of lineasDetalle: no code here sets it when detail lines are stored or checks it
     * before they are read.
     */
    private boolean detalleLinea;
    
    private List<PedidoSalidaLineaDetalleCustom> lineasDetalle;

    /**
     * Leaves every field at its Java default, including a null key and article. Such a line hashes
     * to 679 and equals any other line of this class whose article is missing or has a null id.
     */
    public PedidoSalidaLinea() {
    }

    /**
     * Sets only the key and leaves the article null, so equality still depends on the article set
     * later, not on this key.
     */
    public PedidoSalidaLinea(PedidoSalidaLineaPK pedidoSalidaLineaPK) {
        this.pedidoSalidaLineaPK = pedidoSalidaLineaPK;
    }

    public PedidoSalidaLineaPK getPedidoSalidaLineaPK() {
        return pedidoSalidaLineaPK;
    }

    public void setPedidoSalidaLineaPK(PedidoSalidaLineaPK pedidoSalidaLineaPK) {
        this.pedidoSalidaLineaPK = pedidoSalidaLineaPK;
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

    public BigDecimal getServUnidad1() {
        return servUnidad1;
    }

    public void setServUnidad1(BigDecimal servUnidad1) {
        this.servUnidad1 = servUnidad1;
    }

    public BigDecimal getServUnidad2() {
        return servUnidad2;
    }

    public void setServUnidad2(BigDecimal servUnidad2) {
        this.servUnidad2 = servUnidad2;
    }

    public BigDecimal getServUnidad3() {
        return servUnidad3;
    }

    public void setServUnidad3(BigDecimal servUnidad3) {
        this.servUnidad3 = servUnidad3;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    /**
     * Uses the get prefix, unlike the other boolean accessors here, which use is. Callers and
     * anything that finds properties by accessor name must use this name.
     */
    public boolean getPrioritario() {
        return prioritario;
    }

    public void setPrioritario(boolean prioritario) {
        this.prioritario = prioritario;
    }

    public short getModificado() {
        return modificado;
    }

    public void setModificado(short modificado) {
        this.modificado = modificado;
    }

    public int getIdUsuarioModificado() {
        return idUsuarioModificado;
    }

    public void setIdUsuarioModificado(int idUsuarioModificado) {
        this.idUsuarioModificado = idUsuarioModificado;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through it
     * changes this line; the result may be null.
     */
    public List<es.landezo.ittws.controllers.entities.Reserva> getReservaList() {
        return reservaList;
    }

    public void setReservaList(List<es.landezo.ittws.controllers.entities.Reserva> reservaList) {
        this.reservaList = reservaList;
    }

    public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
        return articulo;
    }

    /**
     * Changes the value that hashCode and equals read. Called while the line is in a HashSet or is
     * a HashMap key, it leaves the entry filed under its old hash, where lookups no longer find
     * it.
     */
    public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
        this.articulo = articulo;
    }

    public PedidoSalida getPedidoSalida() {
        return pedidoSalida;
    }

    public void setPedidoSalida(PedidoSalida pedidoSalida) {
        this.pedidoSalida = pedidoSalida;
    }

    public List<PedidoSalidaLineaSSCC> getPedidoSalidaLineaSSCCList() {
        return pedidoSalidaLineaSSCCList;
    }

    public void setPedidoSalidaLineaSSCCList(List<PedidoSalidaLineaSSCC> pedidoSalidaLineaSSCCList) {
        this.pedidoSalidaLineaSSCCList = pedidoSalidaLineaSSCCList;
    }

    /**
     * Returns the stored list reference, which may be null, and callers share it with this line.
     */
    public List<PedidoSalidaLineaReserva> getPedidoSalidaLineaReservaList() {
        return pedidoSalidaLineaReservaList;
    }

    public void setPedidoSalidaLineaReservaList(List<PedidoSalidaLineaReserva> pedidoSalidaLineaReservaList) {
        this.pedidoSalidaLineaReservaList = pedidoSalidaLineaReservaList;
    }

    public String getTextoTipoPicking() {
        return textoTipoPicking;
    }

    public void setTextoTipoPicking(String textoTipoPicking) {
        this.textoTipoPicking = textoTipoPicking;
    }

    public BigDecimal getPendiente() {
        return pendiente;
    }

    public void setPendiente(BigDecimal pendiente) {
        this.pendiente = pendiente;
    }

    public double getStockDisponible() {
        return stockDisponible;
    }

    public void setStockDisponible(double stockDisponible) {
        this.stockDisponible = stockDisponible;
    }

    public short getObs() {
        return obs;
    }

    public void setObs(short obs) {
        this.obs = obs;
    }

    public short getBloqueoVenta() {
        return bloqueoVenta;
    }

    public void setBloqueoVenta(short bloqueoVenta) {
        this.bloqueoVenta = bloqueoVenta;
    }

    public double getFalta() {
        return falta;
    }

    public void setFalta(double falta) {
        this.falta = falta;
    }

    public double getStockPicking() {
        return stockPicking;
    }

    public void setStockPicking(double stockPicking) {
        this.stockPicking = stockPicking;
    }

    public double getStockAlmacenamiento() {
        return stockAlmacenamiento;
    }

    public void setStockAlmacenamiento(double stockAlmacenamiento) {
        this.stockAlmacenamiento = stockAlmacenamiento;
    }

    public double getStockAlmaNoExpedicion() {
        return stockAlmaNoExpedicion;
    }

    public void setStockAlmaNoExpedicion(double stockAlmaNoExpedicion) {
        this.stockAlmaNoExpedicion = stockAlmaNoExpedicion;
    }

    public double getSuceptibleRecoger() {
        return suceptibleRecoger;
    }

    public void setSuceptibleRecoger(double suceptibleRecoger) {
        this.suceptibleRecoger = suceptibleRecoger;
    }

    public double getOtrosAlmacenes() {
        return otrosAlmacenes;
    }

    public void setOtrosAlmacenes(double otrosAlmacenes) {
        this.otrosAlmacenes = otrosAlmacenes;
    }

    public double getNoUbicado() {
        return noUbicado;
    }

    public void setNoUbicado(double noUbicado) {
        this.noUbicado = noUbicado;
    }

    public double getFaltasStock() {
        return faltasStock;
    }

    public void setFaltasStock(double faltasStock) {
        this.faltasStock = faltasStock;
    }

    public double getStockBloqueado() {
        return stockBloqueado;
    }

    public void setStockBloqueado(double stockBloqueado) {
        this.stockBloqueado = stockBloqueado;
    }

    public double getPrevistoRecibir() {
        return previstoRecibir;
    }

    public void setPrevistoRecibir(double previstoRecibir) {
        this.previstoRecibir = previstoRecibir;
    }

    public int getNoServido() {
        return noServido;
    }

    public void setNoServido(int noServido) {
        this.noServido = noServido;
    }

    public int getServidoParcial() {
        return servidoParcial;
    }

    public void setServidoParcial(int servidoParcial) {
        this.servidoParcial = servidoParcial;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(String formaPago) {
        this.formaPago = formaPago;
    }

    public Date getFechaColocacion() {
        return fechaColocacion;
    }

    public void setFechaColocacion(Date fechaColocacion) {
        this.fechaColocacion = fechaColocacion;
    }

    public boolean isPickingInverso() {
        return pickingInverso;
    }

    public void setPickingInverso(boolean pickingInverso) {
        this.pickingInverso = pickingInverso;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    public ArticuloClasificacion getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(ArticuloClasificacion clasificacion) {
        this.clasificacion = clasificacion;
    }

    public Envio getEnvio() {
        return envio;
    }

    public void setEnvio(Envio envio) {
        this.envio = envio;
    }

    public Date getFechaUbicacion() {
        return fechaUbicacion;
    }

    public void setFechaUbicacion(Date fechaUbicacion) {
        this.fechaUbicacion = fechaUbicacion;
    }

    public double getNecesario() {
        return necesario;
    }

    public void setNecesario(double necesario) {
        this.necesario = necesario;
    }

    public String getTextoEstadoArticulo() {
        return textoEstadoArticulo;
    }

    public void setTextoEstadoArticulo(String textoEstadoArticulo) {
        this.textoEstadoArticulo = textoEstadoArticulo;
    }

    public String getNombreClasificacion() {
        return nombreClasificacion;
    }

    public void setNombreClasificacion(String nombreClasificacion) {
        this.nombreClasificacion = nombreClasificacion;
    }

    public double getStockPickingInverso() {
        return stockPickingInverso;
    }

    public void setStockPickingInverso(double stockPickingInverso) {
        this.stockPickingInverso = stockPickingInverso;
    }

    public double getStockAlmacen() {
        return stockAlmacen;
    }

    public void setStockAlmacen(double stockAlmacen) {
        this.stockAlmacen = stockAlmacen;
    }

    public Date getFechaUltimaColocacionAlmacen() {
        return fechaUltimaColocacionAlmacen;
    }

    public void setFechaUltimaColocacionAlmacen(Date fechaUltimaColocacionAlmacen) {
        this.fechaUltimaColocacionAlmacen = fechaUltimaColocacionAlmacen;
    }

    public Date getFechaUltimaColocacionPickingInverso() {
        return fechaUltimaColocacionPickingInverso;
    }

    public void setFechaUltimaColocacionPickingInverso(Date fechaUltimaColocacionPickingInverso) {
        this.fechaUltimaColocacionPickingInverso = fechaUltimaColocacionPickingInverso;
    }

    public boolean isMarcaBaja() {
        return marcaBaja;
    }

    public void setMarcaBaja(boolean marcaBaja) {
        this.marcaBaja = marcaBaja;
    }

    public boolean isMarcaEnviado() {
        return marcaEnviado;
    }

    public void setMarcaEnviado(boolean marcaEnviado) {
        this.marcaEnviado = marcaEnviado;
    }

    public BigDecimal getStock601() {
        return stock601;
    }

    public void setStock601(BigDecimal stock601) {
        this.stock601 = stock601;
    }

    public BigDecimal getStock602() {
        return stock602;
    }

    public void setStock602(BigDecimal stock602) {
        this.stock602 = stock602;
    }

    public BigDecimal getStock603() {
        return stock603;
    }

    public void setStock603(BigDecimal stock603) {
        this.stock603 = stock603;
    }

    public BigDecimal getStock70() {
        return stock70;
    }

    public void setStock70(BigDecimal stock70) {
        this.stock70 = stock70;
    }

    public BigDecimal getStock651() {
        return stock651;
    }

    public void setStock651(BigDecimal stock651) {
        this.stock651 = stock651;
    }

    public BigDecimal getStock652() {
        return stock652;
    }

    public void setStock652(BigDecimal stock652) {
        this.stock652 = stock652;
    }

    public BigDecimal getStock653() {
        return stock653;
    }

    public void setStock653(BigDecimal stock653) {
        this.stock653 = stock653;
    }

    public BigDecimal getStock60P() {
        return stock60P;
    }

    public void setStock60P(BigDecimal stock60P) {
        this.stock60P = stock60P;
    }

    public BigDecimal getStock65P() {
        return stock65P;
    }

    public void setStock65P(BigDecimal stock65P) {
        this.stock65P = stock65P;
    }

    public BigDecimal getStock50() {
        return stock50;
    }

    public void setStock50(BigDecimal stock50) {
        this.stock50 = stock50;
    }

    public BigDecimal getStockTrendingImport() {
        return stockTrendingImport;
    }

    public void setStockTrendingImport(BigDecimal stockTrendingImport) {
        this.stockTrendingImport = stockTrendingImport;
    }

    public BigDecimal getImporteTotal() {
        return importeTotal;
    }

    public void setImporteTotal(BigDecimal importeTotal) {
        this.importeTotal = importeTotal;
    }

    public PeticionesInternet getPeticionesInternet() {
        return peticionesInternet;
    }

    public void setPeticionesInternet(PeticionesInternet peticionesInternet) {
        this.peticionesInternet = peticionesInternet;
    }
    
    /**
     * Returns only what setEstadoPeticiones stored, whatever peticionesInternet holds.
     */
    public String getEstadoPeticiones() {
        return estadoPeticiones;
    }

    public void setEstadoPeticiones(String estadoPeticiones) {
        this.estadoPeticiones = estadoPeticiones;
    }

    public BigDecimal getPesoTeorico() {
        return pesoTeorico;
    }

    public void setPesoTeorico(BigDecimal pesoTeorico) {
        this.pesoTeorico = pesoTeorico;
    }

    public BigDecimal getVolumenTeorico() {
        return volumenTeorico;
    }

    public void setVolumenTeorico(BigDecimal volumenTeorico) {
        this.volumenTeorico = volumenTeorico;
    }

    public BigDecimal getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public BigDecimal getCajas() {
        return cajas;
    }

    public void setCajas(BigDecimal cajas) {
        this.cajas = cajas;
    }

    public BigDecimal getKilos() {
        return kilos;
    }

    public void setKilos(BigDecimal kilos) {
        this.kilos = kilos;
    }

    public String getListaPedidosId() {
        return listaPedidosId;
    }

    public void setListaPedidosId(String listaPedidosId) {
        this.listaPedidosId = listaPedidosId;
    }
    
    public String getListaPedidos() {
        return listaPedidos;
    }

    public void setListaPedidos(String listaPedidos) {
        this.listaPedidos = listaPedidos;
    }

    public String getListaTerceros() {
        return listaTerceros;
    }

    public void setListaTerceros(String listaTerceros) {
        this.listaTerceros = listaTerceros;
    }

    public String getListaTerceroCentros() {
        return listaTerceroCentros;
    }

    public void setListaTerceroCentros(String listaTerceroCentros) {
        this.listaTerceroCentros = listaTerceroCentros;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public String getEtiquetaOrden() {
        return etiquetaOrden;
    }

    public void setEtiquetaOrden(String etiquetaOrden) {
        this.etiquetaOrden = etiquetaOrden;
    }

    public String getEtaf() {
        return etaf;
    }

    public void setEtaf(String etaf) {
        this.etaf = etaf;
    }

    public int getNumBultos() {
        return numBultos;
    }

    public void setNumBultos(int numBultos) {
        this.numBultos = numBultos;
    }

    /**
     * Returns the stored list reference, so detail rows added through it appear here too; null
     * until setLineasDetalle is called.
     */
    public List<PedidoSalidaLineaDetalleCustom> getLineasDetalle() {
        return lineasDetalle;
    }

    /**
     * Stores the given list as is, without copying it or updating detalleLinea.
     */
    public void setLineasDetalle(List<PedidoSalidaLineaDetalleCustom> lineasDetalle) {
        this.lineasDetalle = lineasDetalle;
    }

    public boolean isDetalleLinea() {
        return detalleLinea;
    }

    public void setDetalleLinea(boolean detalleLinea) {
        this.detalleLinea = detalleLinea;
    }

    /**
     * Built from the article id alone. For an id whose hashCode is h, the result is 97 * 7 + h =
     * 679 + h in int arithmetic, wrapping on overflow. A missing article gives
     * Objects.hashCode(null) = 0, so 679. This keeps equal lines on equal hashes.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        // With no article, the ternary passes the null article itself, which has the same effect
        // as a null id. getIdArticulo is called only when articulo is non-null.
        hash = 97 * hash + Objects.hashCode(this.articulo == null ? this.articulo : this.articulo.getIdArticulo());
        return hash;
    }

    /**
     * Two lines are equal when they are of exactly the same class and their article ids match.
     * Key, quantities, pedidoSalida and all other fields are ignored, so lines with different keys
     * for the same article id compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Because this compares getClass rather than using instanceof, a subclass instance never
        // equals a plain PedidoSalidaLinea, even with the same article id, and equals stays
        // symmetric across the hierarchy.
        if (getClass() != obj.getClass()) {
            return false;
        }
        
        // The cast cannot fail here, because the classes were just checked to be identical.
        final PedidoSalidaLinea other = (PedidoSalidaLinea) obj;
        // Returns false when the article ids differ. A line without an article counts as having a
        // null id, matching hashCode, so a.equals(b) and b.equals(a) always agree.
        if (!Objects.equals(this.articulo == null ? null : this.articulo.getIdArticulo(), other.articulo == null ? null : other.articulo.getIdArticulo())) {
            return false;
        }
        // Reached when the article ids match, a missing article counting as a null id.
        return true;
    }
}

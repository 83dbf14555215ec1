/*
 * Mutable record of one article's stock in a centre and warehouse, with many BigDecimal quantity
 * fields, a set of int fields suffixed with 1 whose getters are deprecated, and both an Articulo
 * reference and a String article id whose getter is deprecated. Identity is narrow: equals and
 * hashCode look only at idCentro, idAlmacen and articulo, so two objects with different names or
 * quantities still compare equal when those three match. Instances therefore work as hash keys
 * only while those three fields stay unchanged after insertion.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Entidad que representa el stock de un artículo en un almacen y en un centro.
 *
 */
public class ArticuloStockCentroAlmacen {

    /**
     * El nombre del centro
     */
    private String nombreCentro;
    /**
     * El nombre del almacen
     */
    private String nombreAlmacen;
    /**
     * El stock del articulo
     */
    private BigDecimal stock;
    /**
     * El stock no disponible
     */
    private BigDecimal noDisponible;
    /**
     * Stock previsto a recibir
     */
    private BigDecimal previstoRecibir;
    /**
     * Stock previsto a servir
     */
    private BigDecimal previstoServir;
    /**
     * El stock caducao del producto
     */
    private BigDecimal caducado;
    /**
     * El stock reservado
     */
    private BigDecimal reservado;
    /**
     * El stock disponible
     */
    private BigDecimal disponible;
    /**
     * La cantidad de articulo no colocado
     */
    private BigDecimal noColocado;
    /**
     * Cantidad de articulo averiado
     */
    private BigDecimal averiado;
    /**
     * Cantidao de articulo en exceso
     */
    private BigDecimal exceso;
    /**
     * ID del centro del stock
     */
    private int idCentro;
    /**
     * El ID del almacen del stock
     */
    private int idAlmacen;
    private int unidad1;
    private int recibido1;
    private int enviado1;
    private int caducado1;
    private int averia1;
    private int exceso1;
    /**
     * Cantidad de articulo no colocado
     */
    private int noColocado1;
    /**
     * Cantidad de articulo disponible
     */
    private int disponible1;
    /**
     * Cantidad de articulo reservado
     */
    private int reservado1;
    /**
     * El articulo del cual se compone el stock
     */
    private Articulo articulo;

    /**
     * Unit as a String, separate from the int unidad1; neither is derived from the other.
     */
    private String unidad;
    /**
     * El ID del articulo del cual se compone el stock
     */
    private String idArticulo;

    /**
     * Cantidad de unidades ubicadas
     */
    private BigDecimal stockUbicado;
    /**
     * Cantidad de stock que se encuentra en playa
     */
    private BigDecimal stockPlaya;
    /**
     * Cantidad de stock que se encuentra en suelo
     */
    private BigDecimal stockSuelo;
    /**
     * Cantidad de stock que se encuentra en muelle
     */
    private BigDecimal stockMuelle;
    /**
     * Cantidad de productos pendientes de servir
     */
    private BigDecimal udsPdteServir;
    /**
     * Cantitdad de unidades de productos pendientes de recibir
     */
    private BigDecimal udsPdteRecibir;
    /**
     * Cantidad de unidades de productos pendientes de contar
     */
    private BigDecimal udsPdteContar;
    /**
     * Cantidad de stock pendiente de recibir en admision
     */
    private BigDecimal udsPdteRecibirAdmision;
    /**
     * Cantidad de unidades contadas
     */
    private BigDecimal udsContadas;
    /**
     * Cantidad de unidades reservadas
     */
    private BigDecimal udsReservadas;
    /**
     * Cantidad de devoluciones del articulo en el almacen
     */
    private BigDecimal udsDevolucion;
    /**
     * Cantidad de unidades pendientes de servir de una cola
     */
    private BigDecimal udsPdteServirCola;

    /**
     * Leaves every BigDecimal, String and articulo null and every int 0; two objects built this
     * way and never filled are equal under equals.
     */
    public ArticuloStockCentroAlmacen() {
    }

    /**
     * Sets only these eight fields, with caducado before disponible and no reservado argument; the
     * ids stay 0 and articulo null, so all objects made only through this constructor compare
     * equal and share one hash code whatever names or quantities they carry, until the ids or
     * articulo are set.
     */
    public ArticuloStockCentroAlmacen(String nombreCentro, String nombreAlmacen, BigDecimal stock, BigDecimal noDisponible, BigDecimal previstoRecibir, BigDecimal previstoServir, BigDecimal caducado, BigDecimal disponible) {
        this.nombreCentro = nombreCentro;
        this.nombreAlmacen = nombreAlmacen;
        this.stock = stock;
        this.noDisponible = noDisponible;
        this.previstoRecibir = previstoRecibir;
        this.previstoServir = previstoServir;
        this.caducado = caducado;
        this.disponible = disponible;
    }

    /* GETTERS Y SETTERS */

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getNoDisponible() {
        return noDisponible;
    }

    public void setNoDisponible(BigDecimal noDisponible) {
        this.noDisponible = noDisponible;
    }

    public BigDecimal getPrevistoRecibir() {
        return previstoRecibir;
    }

    public void setPrevistoRecibir(BigDecimal previstoRecibir) {
        this.previstoRecibir = previstoRecibir;
    }

    public BigDecimal getPrevistoServir() {
        return previstoServir;
    }

    public void setPrevistoServir(BigDecimal previstoServir) {
        this.previstoServir = previstoServir;
    }

    public BigDecimal getCaducado() {
        return caducado;
    }

    public void setCaducado(BigDecimal caducado) {
        this.caducado = caducado;
    }

    public BigDecimal getReservado() {
        return reservado;
    }

    public void setReservado(BigDecimal reservado) {
        this.reservado = reservado;
    }

    public BigDecimal getDisponible() {
        return disponible;
    }

    public void setDisponible(BigDecimal disponible) {
        this.disponible = disponible;
    }

    /**
     * idCentro and idAlmacen feed equals and hashCode; changing them on an object already stored
     * in a HashSet or used as a HashMap key leaves it in the bucket for its old hash, so lookups
     * stop finding it.
     */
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

    /**
     * Only the getter is deprecated, so writing through setUnidad1 raises no deprecation warning
     * while reading it back does; the same holds for the other int fields with suffix 1.
     */
    @Deprecated
    public int getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(int unidad1) {
        this.unidad1 = unidad1;
    }

    @Deprecated
    public int getRecibido1() {
        return recibido1;
    }

    public void setRecibido1(int recibido1) {
        this.recibido1 = recibido1;
    }

    @Deprecated
    public int getEnviado1() {
        return enviado1;
    }

    public void setEnviado1(int enviado1) {
        this.enviado1 = enviado1;
    }

    @Deprecated
    public int getCaducado1() {
        return caducado1;
    }

    public void setCaducado1(int caducado1) {
        this.caducado1 = caducado1;
    }

    @Deprecated
    public int getAveria1() {
        return averia1;
    }

    public void setAveria1(int averia1) {
        this.averia1 = averia1;
    }

    @Deprecated
    public int getExceso1() {
        return exceso1;
    }

    public void setExceso1(int exceso1) {
        this.exceso1 = exceso1;
    }

    @Deprecated
    public int getNoColocado1() {
        return noColocado1;
    }

    public void setNoColocado1(int noColocado1) {
        this.noColocado1 = noColocado1;
    }

    @Deprecated
    public int getDisponible1() {
        return disponible1;
    }

    public void setDisponible1(int disponible1) {
        this.disponible1 = disponible1;
    }

    @Deprecated
    public int getReservado1() {
        return reservado1;
    }

    public void setReservado1(int reservado1) {
        this.reservado1 = reservado1;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    /**
     * articulo is the third identity field; replacing it changes equality and the hash code, with
     * the same caveat for objects already held in hashed collections.
     */
    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    /**
     * idArticulo is not part of equals or hashCode, so two objects with different idArticulo
     * values but the same articulo, centre and warehouse are equal.
     */
    @Deprecated
    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public BigDecimal getStockUbicado() {
        return stockUbicado;
    }

    public void setStockUbicado(BigDecimal stockUbicado) {
        this.stockUbicado = stockUbicado;
    }

    public BigDecimal getStockPlaya() {
        return stockPlaya;
    }

    public void setStockPlaya(BigDecimal stockPlaya) {
        this.stockPlaya = stockPlaya;
    }

    public BigDecimal getStockSuelo() {
        return stockSuelo;
    }

    public void setStockSuelo(BigDecimal stockSuelo) {
        this.stockSuelo = stockSuelo;
    }

    public BigDecimal getStockMuelle() {
        return stockMuelle;
    }

    public void setStockMuelle(BigDecimal stockMuelle) {
        this.stockMuelle = stockMuelle;
    }

    public BigDecimal getUdsPdteServir() {
        return udsPdteServir;
    }

    public void setUdsPdteServir(BigDecimal udsPdteServir) {
        this.udsPdteServir = udsPdteServir;
    }

    public BigDecimal getUdsPdteRecibir() {
        return udsPdteRecibir;
    }

    public void setUdsPdteRecibir(BigDecimal udsPdteRecibir) {
        this.udsPdteRecibir = udsPdteRecibir;
    }

    public BigDecimal getUdsPdteContar() {
        return udsPdteContar;
    }

    public void setUdsPdteContar(BigDecimal udsPdteContar) {
        this.udsPdteContar = udsPdteContar;
    }

    public BigDecimal getUdsPdteRecibirAdmision() {
        return udsPdteRecibirAdmision;
    }

    public void setUdsPdteRecibirAdmision(BigDecimal udsPdteRecibirAdmision) {
        this.udsPdteRecibirAdmision = udsPdteRecibirAdmision;
    }

    public BigDecimal getUdsContadas() {
        return udsContadas;
    }

    public void setUdsContadas(BigDecimal udsContadas) {
        this.udsContadas = udsContadas;
    }

    public BigDecimal getUdsReservadas() {
        return udsReservadas;
    }

    public void setUdsReservadas(BigDecimal udsReservadas) {
        this.udsReservadas = udsReservadas;
    }

    public BigDecimal getUdsDevolucion() {
        return udsDevolucion;
    }

    public void setUdsDevolucion(BigDecimal udsDevolucion) {
        this.udsDevolucion = udsDevolucion;
    }

    public BigDecimal getUdsPdteServirCola() {
        return udsPdteServirCola;
    }

    public void setUdsPdteServirCola(BigDecimal udsPdteServirCola) {
        this.udsPdteServirCola = udsPdteServirCola;
    }

    public BigDecimal getNoColocado() {
        return noColocado;
    }

    public void setNoColocado(BigDecimal noColocado) {
        this.noColocado = noColocado;
    }

    public BigDecimal getAveriado() {
        return averiado;
    }

    public void setAveriado(BigDecimal averiado) {
        this.averiado = averiado;
    }

    public BigDecimal getExceso() {
        return exceso;
    }

    public void setExceso(BigDecimal exceso) {
        this.exceso = exceso;
    }

    /**
     * Combines the three identity fields with seed 5 and multiplier 83 in int arithmetic, which
     * wraps on overflow. Example: idCentro 1, idAlmacen 2, articulo null gives 83*5+1 = 416, then
     * 83*416+2 = 34530, then 83*34530+0 = 2865990.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        // Each step multiplies the previous value before adding, so field order matters: idCentro
        // 1 and idAlmacen 2 give 34530 after two steps, while 2 and 1 give 83*417+1 = 34612.
        hash = 83 * hash + this.idCentro;
        hash = 83 * hash + this.idAlmacen;
        // Objects.hashCode returns 0 for a null articulo, so the method never throws on it; for a
        // non-null value the result depends on Articulo's own hashCode.
        hash = 83 * hash + Objects.hashCode(this.articulo);
        return hash;
    }

    /**
     * Compares the same three fields as hashCode, so equal objects get equal hashes as long as
     * Articulo's equals and hashCode agree; every quantity and name field is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses an exact class comparison rather than instanceof, so a subclass instance is never
        // equal to a plain ArticuloStockCentroAlmacen even with the same fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ArticuloStockCentroAlmacen other = (ArticuloStockCentroAlmacen) obj;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        // Objects.equals treats two null articulos as equal and a null versus a non-null one as
        // different, without throwing.
        if (!Objects.equals(this.articulo, other.articulo)) {
            return false;
        }
        return true;
    }

}

/*
 * Holds one row of article, location and stock data: three parallel sets of V1/V2/V3 figures,
 * dates, user ids and counts, all filled and read through plain getters and setters. Equality and
 * hashing use only the article and the location fields. Two rows that share those fields but
 * differ in lote, version, dates or any figure therefore count as the same object in sets and
 * maps. No setter validates or derives anything. Every field keeps the Java default of zero or
 * null until it is set.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.Objects;

public class InventarioExcel {
    
    /**
     * idMovimiento is a long and takes no part in equals or hashCode, so two rows with different
     * values here still compare equal when their article and location match.
     */
    private long idMovimiento;
    /**
     * idArticulo is the only non-location field in the equality key; Objects.hashCode and
     * Objects.equals accept it as null.
     */
    private String idArticulo;
    private String referencia;
    private String descripcion;
    private String codigoBarras;
    /**
     * version is an int here and is left out of equality, so it cannot tell two rows apart.
     */
    private int version;
    private String lote;
    /**
     * Date fields are held by reference: getters return the stored object and setters keep the
     * caller's object, so mutating either one afterwards changes this row too.
     */
    private Date fechaCaducidad;
    /**
     * idCentro through idSubHueco, together with idArticulo, are the nine fields that equals and
     * hashCode read; changing which fields are in that set means editing both methods together.
     */
    private int idCentro;
    private int idAlmacen;
    private int idZona;
    private int idCalle;
    private int idSeccion;
    private int idNivel;
    private String idHueco;
    private String idSubHueco;
    /**
     * The stock, difference, count and total figures are float, so they carry about seven
     * significant digits; each is set independently and nothing here computes diferencia from
     * stockInicial and recuento.
     */
    private float stockInicialV1;
    private float stockInicialV2;
    private float stockInicialV3;
    private float diferenciaV1;
    private float diferenciaV2;
    private float diferenciaV3;
    private float recuentoV1;
    private float recuentoV2;
    private float recuentoV3;
    /**
     * The user ids are plain ints, so an unset user reads as 0 rather than null.
     */
    private int idUsuarioV1;
    private int idUsuarioV2;
    private int idUsuarioV3;
    private Date fechaInicio;
    private Date fechaFin;
    private int idTipoHueco;
    private String descripcionTipoHueco;
    private float totalEntradaV1;
    private float totalEntradaV2;
    private float totalEntradaV3;
    private float totalSalidaV1;
    private float totalSalidaV2;
    private float totalSalidaV3;
    /**
     * huecosPicking and huecosAlmacenamiento are stored counts; this class never recomputes them
     * from other fields.
     */
    private int huecosPicking;
    private int huecosAlmacenamiento;
    /**
     * ubicacion is a standalone String; it is neither assembled from the separate location ids nor
     * compared in equals.
     */
    private String ubicacion;
    /**
     * decimales is stored only; no method in this class applies it to the float figures.
     */
    private int decimales;

    public long getIdMovimiento() {
        return idMovimiento;
    }

    public void setIdMovimiento(long idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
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

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public String getIdHueco() {
        return idHueco;
    }

    public void setIdHueco(String idHueco) {
        this.idHueco = idHueco;
    }

    public String getIdSubHueco() {
        return idSubHueco;
    }

    public void setIdSubHueco(String idSubHueco) {
        this.idSubHueco = idSubHueco;
    }

    public float getStockInicialV1() {
        return stockInicialV1;
    }

    public void setStockInicialV1(float stockInicialV1) {
        this.stockInicialV1 = stockInicialV1;
    }

    public float getStockInicialV2() {
        return stockInicialV2;
    }

    public void setStockInicialV2(float stockInicialV2) {
        this.stockInicialV2 = stockInicialV2;
    }

    public float getStockInicialV3() {
        return stockInicialV3;
    }

    public void setStockInicialV3(float stockInicialV3) {
        this.stockInicialV3 = stockInicialV3;
    }

    public float getDiferenciaV1() {
        return diferenciaV1;
    }

    public void setDiferenciaV1(float diferenciaV1) {
        this.diferenciaV1 = diferenciaV1;
    }

    public float getDiferenciaV2() {
        return diferenciaV2;
    }

    public void setDiferenciaV2(float diferenciaV2) {
        this.diferenciaV2 = diferenciaV2;
    }

    public float getDiferenciaV3() {
        return diferenciaV3;
    }

    public void setDiferenciaV3(float diferenciaV3) {
        this.diferenciaV3 = diferenciaV3;
    }

    public float getRecuentoV1() {
        return recuentoV1;
    }

    public void setRecuentoV1(float recuentoV1) {
        this.recuentoV1 = recuentoV1;
    }

    public float getRecuentoV2() {
        return recuentoV2;
    }

    public void setRecuentoV2(float recuentoV2) {
        this.recuentoV2 = recuentoV2;
    }

    public float getRecuentoV3() {
        return recuentoV3;
    }

    public void setRecuentoV3(float recuentoV3) {
        this.recuentoV3 = recuentoV3;
    }

    public int getIdUsuarioV1() {
        return idUsuarioV1;
    }

    public void setIdUsuarioV1(int idUsuarioV1) {
        this.idUsuarioV1 = idUsuarioV1;
    }

    public int getIdUsuarioV2() {
        return idUsuarioV2;
    }

    public void setIdUsuarioV2(int idUsuarioV2) {
        this.idUsuarioV2 = idUsuarioV2;
    }

    public int getIdUsuarioV3() {
        return idUsuarioV3;
    }

    public void setIdUsuarioV3(int idUsuarioV3) {
        this.idUsuarioV3 = idUsuarioV3;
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

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public int getIdTipoHueco() {
        return idTipoHueco;
    }

    public void setIdTipoHueco(int idTipoHueco) {
        this.idTipoHueco = idTipoHueco;
    }

    public String getDescripcionTipoHueco() {
        return descripcionTipoHueco;
    }

    public void setDescripcionTipoHueco(String descripcionTipoHueco) {
        this.descripcionTipoHueco = descripcionTipoHueco;
    }

    public float getTotalEntradaV1() {
        return totalEntradaV1;
    }

    public void setTotalEntradaV1(float totalEntradaV1) {
        this.totalEntradaV1 = totalEntradaV1;
    }

    public float getTotalSalidaV1() {
        return totalSalidaV1;
    }

    public void setTotalSalidaV1(float totalSalidaV1) {
        this.totalSalidaV1 = totalSalidaV1;
    }

    public float getTotalEntradaV2() {
        return totalEntradaV2;
    }

    public void setTotalEntradaV2(float totalEntradaV2) {
        this.totalEntradaV2 = totalEntradaV2;
    }

    public float getTotalEntradaV3() {
        return totalEntradaV3;
    }

    public void setTotalEntradaV3(float totalEntradaV3) {
        this.totalEntradaV3 = totalEntradaV3;
    }

    public float getTotalSalidaV2() {
        return totalSalidaV2;
    }

    public void setTotalSalidaV2(float totalSalidaV2) {
        this.totalSalidaV2 = totalSalidaV2;
    }

    public float getTotalSalidaV3() {
        return totalSalidaV3;
    }

    public void setTotalSalidaV3(float totalSalidaV3) {
        this.totalSalidaV3 = totalSalidaV3;
    }

    public int getHuecosPicking() {
        return huecosPicking;
    }

    public void setHuecosPicking(int huecosPicking) {
        this.huecosPicking = huecosPicking;
    }

    public int getHuecosAlmacenamiento() {
        return huecosAlmacenamiento;
    }

    public void setHuecosAlmacenamiento(int huecosAlmacenamiento) {
        this.huecosAlmacenamiento = huecosAlmacenamiento;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public int getDecimales() {
        return decimales;
    }

    public void setDecimales(int decimales) {
        this.decimales = decimales;
    }

    
    
    /**
     * Folds the nine key fields in the same set equals uses, multiplying by 97 at each step and
     * letting int overflow wrap. Example: starting at 5, a null idArticulo adds
     * Objects.hashCode(null) = 0, giving 485; then idCentro 1 gives 97*485 + 1 = 47046, and so on.
     * Since the setters can change these fields, a row altered while it sits in a HashSet or
     * HashMap stays filed under its old hash and is no longer found by lookups.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 97 * hash + Objects.hashCode(this.idArticulo);
        hash = 97 * hash + this.idCentro;
        hash = 97 * hash + this.idAlmacen;
        hash = 97 * hash + this.idZona;
        hash = 97 * hash + this.idCalle;
        hash = 97 * hash + this.idSeccion;
        hash = 97 * hash + this.idNivel;
        hash = 97 * hash + Objects.hashCode(this.idHueco);
        hash = 97 * hash + Objects.hashCode(this.idSubHueco);
        return hash;
    }

    /**
     * Checks identity first, then rejects null and any object whose runtime class differs, so a
     * subclass instance never equals an InventarioExcel even with matching fields. The six int ids
     * are compared before the three strings. Objects.equals treats two nulls as equal, so rows
     * with idHueco and idSubHueco both unset still match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // The getClass comparison above guarantees this cast cannot throw ClassCastException.
        final InventarioExcel other = (InventarioExcel) obj;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if (this.idZona != other.idZona) {
            return false;
        }
        if (this.idCalle != other.idCalle) {
            return false;
        }
        if (this.idSeccion != other.idSeccion) {
            return false;
        }
        if (this.idNivel != other.idNivel) {
            return false;
        }
        if (!Objects.equals(this.idArticulo, other.idArticulo)) {
            return false;
        }
        if (!Objects.equals(this.idHueco, other.idHueco)) {
            return false;
        }
        // Reaching this line means all eight earlier fields matched, so idSubHueco alone decides
        // the result.
        return Objects.equals(this.idSubHueco, other.idSubHueco);
    }
    
}

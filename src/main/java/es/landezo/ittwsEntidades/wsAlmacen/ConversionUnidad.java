/*
 * Describes one unit conversion: the unit's long id, name and long type, a double conversion
 * factor and a text operacion, which this class stores without interpreting.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

public class ConversionUnidad {

    private long idUnidad;
    private String nombreUnidad;
    private long tipoUnidad;
    /**
     * The factor is a double, so non-integral ratios are kept; nothing here applies it or checks
     * it for zero.
     */
    private double conversion;
    private String operacion;

    public long getIdUnidad() {
        return idUnidad;
    }

    public void setIdUnidad(long idUnidad) {
        this.idUnidad = idUnidad;
    }

    public String getNombreUnidad() {
        return nombreUnidad;
    }

    public void setNombreUnidad(String nombreUnidad) {
        this.nombreUnidad = nombreUnidad;
    }

    public long getTipoUnidad() {
        return tipoUnidad;
    }

    public void setTipoUnidad(long tipoUnidad) {
        this.tipoUnidad = tipoUnidad;
    }

    public double getConversion() {
        return conversion;
    }

    public void setConversion(double conversion) {
        this.conversion = conversion;
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(String operacion) {
        this.operacion = operacion;
    }
}

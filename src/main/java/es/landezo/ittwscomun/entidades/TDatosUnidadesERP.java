/*
 * Groups two parallel sets of unit data, the Caja fields and the Ret fields. Each set holds a long
 * id, a long type id, a name and a double conversion factor.
 */
package es.landezo.ittwscomun.entidades;

public class TDatosUnidadesERP {

    private long idUnidadCaja;
    private long idTipoUnidadCaja;
    private String nombreUnidadCaja;
    /**
     * The conversion factors are doubles that are 0.0 until set. A caller that multiplies by an
     * unset one gets zero, and dividing by it gives Infinity or NaN under Java's floating-point
     * rules.
     */
    private double conversionCaja;
    /**
     * The Ret group repeats the Caja group field for field, with no shared type between them.
     */
    private long idUnidadRet;
    private long idTipoUnidadRet;
    private String nombreUnidadRet;
    private double conversionRet;

    public long getIdUnidadCaja() {
        return idUnidadCaja;
    }

    public void setIdUnidadCaja(long idUnidadCaja) {
        this.idUnidadCaja = idUnidadCaja;
    }

    public long getIdTipoUnidadCaja() {
        return idTipoUnidadCaja;
    }

    public void setIdTipoUnidadCaja(long idTipoUnidadCaja) {
        this.idTipoUnidadCaja = idTipoUnidadCaja;
    }

    public String getNombreUnidadCaja() {
        return nombreUnidadCaja;
    }

    public void setNombreUnidadCaja(String nombreUnidadCaja) {
        this.nombreUnidadCaja = nombreUnidadCaja;
    }

    public double getConversionCaja() {
        return conversionCaja;
    }

    public void setConversionCaja(double conversionCaja) {
        this.conversionCaja = conversionCaja;
    }

    public long getIdUnidadRet() {
        return idUnidadRet;
    }

    public void setIdUnidadRet(long idUnidadRet) {
        this.idUnidadRet = idUnidadRet;
    }

    public long getIdTipoUnidadRet() {
        return idTipoUnidadRet;
    }

    public void setIdTipoUnidadRet(long idTipoUnidadRet) {
        this.idTipoUnidadRet = idTipoUnidadRet;
    }

    public String getNombreUnidadRet() {
        return nombreUnidadRet;
    }

    public void setNombreUnidadRet(String nombreUnidadRet) {
        this.nombreUnidadRet = nombreUnidadRet;
    }

    public double getConversionRet() {
        return conversionRet;
    }

    public void setConversionRet(double conversionRet) {
        this.conversionRet = conversionRet;
    }
}

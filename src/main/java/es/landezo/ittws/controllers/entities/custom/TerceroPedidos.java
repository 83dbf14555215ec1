package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.Tercero;

import java.util.Date;

/**
 * Holds order totals for one third party and centre-warehouse pair: number of orders, volume,
 * gross weight, lines and blocked lines, counts of articles lacking volume or weight, box figures
 * by volume and weight in two variants, plus a date and display names for the transport agency and
 * the third-party group. It has no constructor or logic; every value is set by whoever builds the
 * summary.
 */
public class TerceroPedidos {

    /**
     * Entity references are stored as given and stay null until set; nothing here checks them.
     */
    private Tercero tercero;
    private CentroAlmacen centroAlmacen;
    /**
     * Counters are int and default to 0, so an unset count reads the same as a real zero.
     */
    private int numeroPedidos;
    /**
     * Volume, weight and box figures are double, wider than the float sums used by
     * SepararPedidoSalida, so values copied between the two lose precision in that direction.
     */
    private double volumen;
    private double pesoBruto;
    private int lineas;
    private int lineasBloqueadas;
    /**
     * Counts of articles without volume or weight show how many items the volume and weight totals
     * could not include.
     */
    private int articulosSinVolumen;
    private int articulosSinPeso;
    private double cajasVolumen;
    private double cajasPeso;
    private double cajasPaletVolumen;
    private double cajasPaletPeso;
    /**
     * The Date is kept by reference; the setter assigns the caller's object, so later changes to
     * that object show up here.
     */
    private Date fecha;
    /**
     * Names are plain strings for display, separate from the tercero reference, so nothing keeps
     * them in step with it.
     */
    private String nombreAgenciaTransporte;
    private String nombreGrupoTercero;

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    public int getNumeroPedidos() {
        return numeroPedidos;
    }

    public void setNumeroPedidos(int numeroPedidos) {
        this.numeroPedidos = numeroPedidos;
    }

    public double getVolumen() {
        return volumen;
    }

    public void setVolumen(double volumen) {
        this.volumen = volumen;
    }

    public double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public int getLineas() {
        return lineas;
    }

    public void setLineas(int lineas) {
        this.lineas = lineas;
    }

    public int getLineasBloqueadas() {
        return lineasBloqueadas;
    }

    public void setLineasBloqueadas(int lineasBloqueadas) {
        this.lineasBloqueadas = lineasBloqueadas;
    }

    public int getArticulosSinVolumen() {
        return articulosSinVolumen;
    }

    public void setArticulosSinVolumen(int articulosSinVolumen) {
        this.articulosSinVolumen = articulosSinVolumen;
    }

    public int getArticulosSinPeso() {
        return articulosSinPeso;
    }

    public void setArticulosSinPeso(int articulosSinPeso) {
        this.articulosSinPeso = articulosSinPeso;
    }

    public double getCajasVolumen() {
        return cajasVolumen;
    }

    public void setCajasVolumen(double cajasVolumen) {
        this.cajasVolumen = cajasVolumen;
    }

    public double getCajasPeso() {
        return cajasPeso;
    }

    public void setCajasPeso(double cajasPeso) {
        this.cajasPeso = cajasPeso;
    }

    public double getCajasPaletVolumen() {
        return cajasPaletVolumen;
    }

    public void setCajasPaletVolumen(double cajasPaletVolumen) {
        this.cajasPaletVolumen = cajasPaletVolumen;
    }

    public double getCajasPaletPeso() {
        return cajasPaletPeso;
    }

    public void setCajasPaletPeso(double cajasPaletPeso) {
        this.cajasPaletPeso = cajasPaletPeso;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getNombreAgenciaTransporte() {
        return nombreAgenciaTransporte;
    }

    public void setNombreAgenciaTransporte(String nombreAgenciaTransporte) {
        this.nombreAgenciaTransporte = nombreAgenciaTransporte;
    }

    public String getNombreGrupoTercero() {
        return nombreGrupoTercero;
    }

    public void setNombreGrupoTercero(String nombreGrupoTercero) {
        this.nombreGrupoTercero = nombreGrupoTercero;
    }
    
}

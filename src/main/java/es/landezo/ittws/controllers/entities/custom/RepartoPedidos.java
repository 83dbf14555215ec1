/*
 * Carries one article's row of quantities, locations and load details as a mutable bean, with
 * every field set and read through its own accessor and no checks or derived values. Each numeric
 * quantity is paired with a separate String field ending in Redondeado. Nothing here computes that
 * String, so whoever fills the object must set both to keep them consistent. Equality and hashing
 * look only at idArticulo, so instances that differ in lot, location or quantities still count as
 * the same entry in sets and maps.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class RepartoPedidos
{
	/**
	 * This is the only field used by equals and hashCode, so two objects with the same value, or
	 * both null, are treated as one whatever else they hold.
	 */
	private String idArticulo;
	/**
	 * Raw quantity; the Redondeado String after it is an independent field, so setting this one
	 * leaves the text unchanged until setPendienteRedondeado is also called.
	 */
	private double pendiente;
    private String pendienteRedondeado;
	/**
	 * The palet and camion figures repeat the double-plus-text pattern of pendiente, and each pair
	 * is updated separately.
	 */
	private double pendientePalet;
	private String pendientePaletRedondeado;
	private double pendienteCamion;
	private String pendienteCamionRedondeado;
	/**
	 * recoger and its text follow the same pairing, and no accessor here relates recoger to
	 * pendiente or stockActual.
	 */
	private double recoger;
	private String recogerRedondeado;
	private String referencia;
	/**
	 * faltas is kept alongside the per-unit faltas fields further down; none of them is summed or
	 * checked against the others in this class.
	 */
	private double faltas;
	private String faltasRedondeado;
	private String descripcion;
	private int idCarga;
	private String nombreTercero;
	private String nombreCentro;
	private String conductorNombre;
	private String matricula;
	/**
	 * fecha holds the Date reference passed to setFecha, not a copy, while fechaFormateada is a
	 * separate String that is not rebuilt when fecha changes.
	 */
	private Date fecha;
	private String fechaFormateada;
	/**
	 * Numeric location identifiers default to 0 when never set, as Java int fields do, so 0 cannot
	 * be told apart from unset.
	 */
	private int idCentro;
	private int idAlmacen;
	private int idZona;
	private int idCalle;
	private int idSeccion;
	private int idNivel;
	/**
	 * idHueco and idSubHueco are Strings rather than ints, so they default to null instead of 0.
	 */
	private String idHueco;
	private String idSubHueco;
	/**
	 * Three parallel shortage figures by cajas, kilos and unid, each with its own text field.
	 */
	private double faltasCajas;
	private String faltasCajasRedondeado;
	private double faltasKilos;
	private String faltasKilosRedondeado;
	private double faltasUnid;
	private String faltasUnidRedondeado;
	/**
	 * pdteUbic comes in the same three units plus an untyped pdteUbic below, and the class keeps
	 * no link between them.
	 */
	private double pdteUbicCajas;
	private String pdteUbicCajasRedondeado;
	private double pdteUbicUnid;
	private String pdteUbicUnidRedondeado;
	private double pdteUbicKilos;
	private String pdteUbicKilosRedondeado;
	private double pdteUbic;
	private String pdteUbicRedondeado;
	/**
	 * Plain text with no tie to the numeric fields; nothing here selects it from them.
	 */
	private String textoUnidad;
	private String lote;
	private double stockActual;
	private String stockActualRedondeado;
	/**
	 * total is not computed from any other field; a caller must set it.
	 */
	private double total;
	private String totalRedondeado;

    /**
     * Holds the List reference given to setUbicaciones and stays null until set. Changes made
     * through either reference show in both.
     */
    private List<UbicacionLoteStock> ubicaciones;


	/**
	 * Leaves every double at 0.0, every int at 0 and every reference, including ubicaciones, at
	 * null.
	 */
	public RepartoPedidos() {
	}

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public double getPendiente() {
        return pendiente;
    }

    public void setPendiente(double pendiente) {
        this.pendiente = pendiente;
    }

    public String getPendienteRedondeado() {
        return pendienteRedondeado;
    }

    public void setPendienteRedondeado(String pendienteRedondeado) {
        this.pendienteRedondeado = pendienteRedondeado;
    }

    public double getPendientePalet() {
        return pendientePalet;
    }

    public void setPendientePalet(double pendientePalet) {
        this.pendientePalet = pendientePalet;
    }

    public String getPendientePaletRedondeado() {
        return pendientePaletRedondeado;
    }

    public void setPendientePaletRedondeado(String pendientePaletRedondeado) {
        this.pendientePaletRedondeado = pendientePaletRedondeado;
    }

    public double getPendienteCamion() {
        return pendienteCamion;
    }

    public void setPendienteCamion(double pendienteCamion) {
        this.pendienteCamion = pendienteCamion;
    }

    public String getPendienteCamionRedondeado() {
        return pendienteCamionRedondeado;
    }

    public void setPendienteCamionRedondeado(String pendienteCamionRedondeado) {
        this.pendienteCamionRedondeado = pendienteCamionRedondeado;
    }

    public double getRecoger() {
        return recoger;
    }

    public void setRecoger(double recoger) {
        this.recoger = recoger;
    }

    public String getRecogerRedondeado() {
        return recogerRedondeado;
    }

    public void setRecogerRedondeado(String recogerRedondeado) {
        this.recogerRedondeado = recogerRedondeado;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public double getFaltas() {
        return faltas;
    }

    public void setFaltas(double faltas) {
        this.faltas = faltas;
    }

    public String getFaltasRedondeado() {
        return faltasRedondeado;
    }

    public void setFaltasRedondeado(String faltasRedondeado) {
        this.faltasRedondeado = faltasRedondeado;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getConductorNombre() {
        return conductorNombre;
    }

    public void setConductorNombre(String conductorNombre) {
        this.conductorNombre = conductorNombre;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getFechaFormateada() {
        return fechaFormateada;
    }

    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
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

    public double getFaltasCajas() {
        return faltasCajas;
    }

    public void setFaltasCajas(double faltasCajas) {
        this.faltasCajas = faltasCajas;
    }

    public String getFaltasCajasRedondeado() {
        return faltasCajasRedondeado;
    }

    public void setFaltasCajasRedondeado(String faltasCajasRedondeado) {
        this.faltasCajasRedondeado = faltasCajasRedondeado;
    }

    public double getFaltasKilos() {
        return faltasKilos;
    }

    public void setFaltasKilos(double faltasKilos) {
        this.faltasKilos = faltasKilos;
    }

    public String getFaltasKilosRedondeado() {
        return faltasKilosRedondeado;
    }

    public void setFaltasKilosRedondeado(String faltasKilosRedondeado) {
        this.faltasKilosRedondeado = faltasKilosRedondeado;
    }

    public double getFaltasUnid() {
        return faltasUnid;
    }

    public void setFaltasUnid(double faltasUnid) {
        this.faltasUnid = faltasUnid;
    }

    public String getFaltasUnidRedondeado() {
        return faltasUnidRedondeado;
    }

    public void setFaltasUnidRedondeado(String faltasUnidRedondeado) {
        this.faltasUnidRedondeado = faltasUnidRedondeado;
    }

    public double getPdteUbicCajas() {
        return pdteUbicCajas;
    }

    public void setPdteUbicCajas(double pdteUbicCajas) {
        this.pdteUbicCajas = pdteUbicCajas;
    }

    public String getPdteUbicCajasRedondeado() {
        return pdteUbicCajasRedondeado;
    }

    public void setPdteUbicCajasRedondeado(String pdteUbicCajasRedondeado) {
        this.pdteUbicCajasRedondeado = pdteUbicCajasRedondeado;
    }

    public double getPdteUbicUnid() {
        return pdteUbicUnid;
    }

    public void setPdteUbicUnid(double pdteUbicUnid) {
        this.pdteUbicUnid = pdteUbicUnid;
    }

    public String getPdteUbicUnidRedondeado() {
        return pdteUbicUnidRedondeado;
    }

    public void setPdteUbicUnidRedondeado(String pdteUbicUnidRedondeado) {
        this.pdteUbicUnidRedondeado = pdteUbicUnidRedondeado;
    }

    public double getPdteUbicKilos() {
        return pdteUbicKilos;
    }

    public void setPdteUbicKilos(double pdteUbicKilos) {
        this.pdteUbicKilos = pdteUbicKilos;
    }

    public String getPdteUbicKilosRedondeado() {
        return pdteUbicKilosRedondeado;
    }

    public void setPdteUbicKilosRedondeado(String pdteUbicKilosRedondeado) {
        this.pdteUbicKilosRedondeado = pdteUbicKilosRedondeado;
    }

    public double getPdteUbic() {
        return pdteUbic;
    }

    public void setPdteUbic(double pdteUbic) {
        this.pdteUbic = pdteUbic;
    }

    public String getPdteUbicRedondeado() {
        return pdteUbicRedondeado;
    }

    public void setPdteUbicRedondeado(String pdteUbicRedondeado) {
        this.pdteUbicRedondeado = pdteUbicRedondeado;
    }

    public String getTextoUnidad() {
        return textoUnidad;
    }

    public void setTextoUnidad(String textoUnidad) {
        this.textoUnidad = textoUnidad;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getStockActual() {
        return stockActual;
    }

    public void setStockActual(double stockActual) {
        this.stockActual = stockActual;
    }

    public String getStockActualRedondeado() {
        return stockActualRedondeado;
    }

    public void setStockActualRedondeado(String stockActualRedondeado) {
        this.stockActualRedondeado = stockActualRedondeado;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing elements alters this object's
     * contents; returns null if never set.
     */
    public List<UbicacionLoteStock> getUbicaciones() {
        return ubicaciones;
    }

    public void setUbicaciones(List<UbicacionLoteStock> ubicaciones) {
        this.ubicaciones = ubicaciones;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getTotalRedondeado() {
        return totalRedondeado;
    }

    public void setTotalRedondeado(String totalRedondeado) {
        this.totalRedondeado = totalRedondeado;
    }

    /**
     * The hash depends on idArticulo alone, matching equals. Changing idArticulo while the object
     * sits in a HashSet or as a HashMap key leaves it under its old bucket.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        // Worked example: for idArticulo "A" the result is 37 * 3 + 65 = 176; for a null
        // idArticulo Objects.hashCode gives 0, so the result is 111.
        hash = 37 * hash + Objects.hashCode(this.idArticulo);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so an instance of a subclass never equals a
        // RepartoPedidos, even with the same idArticulo.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final RepartoPedidos other = (RepartoPedidos) obj;
        // Objects.equals treats two null ids as equal and avoids calling equals on a null field.
        return Objects.equals(this.idArticulo, other.idArticulo);
    }

}

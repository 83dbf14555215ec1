/*
 * Describes one storage location in a stock result, from centre and warehouse ids down to the
 * hueco and subhueco identifiers. It also carries a quantity, flags, date-named text fields and
 * descriptive texts, and nests the pallets and lots found there plus a single lot record. All
 * collections and nested objects are created at construction, so a new instance has no nulls.
 * Nothing is derived: unidad1 is not summed from the pallet or lot lists.
 */
package es.landezo.ittws.controllers.parameters.consultaStock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PConsultaStockUbicacion implements Serializable {

    /**
     * Numeric coordinates default to 0 and string identifiers to empty, so an unfilled location
     * reads as all zeros rather than null.
     */
    private int idCentro = 0;
    private int idAlmacen = 0;
    private int idZona = 0;
    private int idCalle = 0;
    private int idSeccion = 0;
    private int idNivel = 0;
    private String idHueco = "";
    private String idSubhueco = "";
    private String etiqueta = "";
    private double unidad1 = 0;
    private boolean prioritario = false;
    /**
     * These fields have no access modifier, so classes in the same package can change them
     * directly and bypass the setters.
     */
    String fechaColocacion = "";
    String fechaColocacionAnt = "";
    String fechaUltColocacion = "";
    String textoTipoHueco = "";
    String texto_EstadoHueco = "";
    boolean incidencia = false;
    String nombreAlmacen = "";
    /**
     * Starts with a capital letter, unlike the other fields. The accessors isReserva and
     * setReserva still read and write it.
     */
    boolean Reserva = false;
    String huecoTipologia = "";
    double capacidad = 0;
    /**
     * There are three nested holders: a pallet list, a lot list and one separate lot. The single
     * lot is not an entry of the list unless a caller puts it there.
     */
    private List<PConsultaStockPalet> lista_palet = new ArrayList<PConsultaStockPalet>();
    private List<PConsultaStockLote> lista_lotes = new ArrayList<PConsultaStockLote>();
    /**
     * Built eagerly, which also builds an article inside the lot. Nothing here points the lot back
     * at this location.
     */
    private PConsultaStockLote lote = new PConsultaStockLote();

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public boolean isPrioritario() {
        return prioritario;
    }

    public void setPrioritario(boolean prioritario) {
        this.prioritario = prioritario;
    }

    public String getFechaColocacion() {
        return fechaColocacion;
    }

    public void setFechaColocacion(String fechaColocacion) {
        this.fechaColocacion = fechaColocacion;
    }

    public String getFechaColocacionAnt() {
        return fechaColocacionAnt;
    }

    public void setFechaColocacionAnt(String fechaColocacionAnt) {
        this.fechaColocacionAnt = fechaColocacionAnt;
    }

    public String getFechaUltColocacion() {
        return fechaUltColocacion;
    }

    public void setFechaUltColocacion(String fechaUltColocacion) {
        this.fechaUltColocacion = fechaUltColocacion;
    }

    public String getTextoTipoHueco() {
        return textoTipoHueco;
    }

    public void setTextoTipoHueco(String textoTipoHueco) {
        this.textoTipoHueco = textoTipoHueco;
    }

    public String getTexto_EstadoHueco() {
        return texto_EstadoHueco;
    }

    public void setTexto_EstadoHueco(String texto_EstadoHueco) {
        this.texto_EstadoHueco = texto_EstadoHueco;
    }

    public boolean isIncidencia() {
        return incidencia;
    }

    public void setIncidencia(boolean incidencia) {
        this.incidencia = incidencia;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public boolean isReserva() {
        return Reserva;
    }

    public void setReserva(boolean Reserva) {
        this.Reserva = Reserva;
    }

    public String getHuecoTipologia() {
        return huecoTipologia;
    }

    public void setHuecoTipologia(String huecoTipologia) {
        this.huecoTipologia = huecoTipologia;
    }

    public double getCapacidad() {
        return capacidad;
    }

    public void setCapacidad(double capacidad) {
        this.capacidad = capacidad;
    }

    /**
     * Returns the stored list itself, so edits made by the caller are seen by every holder of this
     * location.
     */
    public List<PConsultaStockPalet> getLista_palet() {
        return lista_palet;
    }

    public void setLista_palet(List<PConsultaStockPalet> lista_palet) {
        this.lista_palet = lista_palet;
    }

    public List<PConsultaStockLote> getLista_lotes() {
        return lista_lotes;
    }

    public void setLista_lotes(List<PConsultaStockLote> lista_lotes) {
        this.lista_lotes = lista_lotes;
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

    public String getIdSubhueco() {
        return idSubhueco;
    }

    public void setIdSubhueco(String idSubhueco) {
        this.idSubhueco = idSubhueco;
    }

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    /**
     * Never null unless setLote(null) is called. Unlike the article list getter in
     * PConsultaStockOUT, there is no lazy re-creation here.
     */
    public PConsultaStockLote getLote() {
        return lote;
    }

    public void setLote(PConsultaStockLote lote) {
        this.lote = lote;
    }
}

/*
 * Mutable snapshot of a logistic container for a packing list: creation and closing data, user and
 * location ids, totals for weight, volume and packages, the list of
 * ContenedorLogisticoPackingListLineas, and linked objects of the types TipoContenedorLogistico,
 * ContenedorLogisticoPackingListAgenciaTransporte, ContenedorLogisticoPackingListTercero, Envio
 * and TerceroCentro. It is filled and read only through plain getters and setters; raw values and
 * their text copies are separate fields, so the code that populates it sets both and keeps them in
 * step.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;

import java.util.Date;
import java.util.List;

public class ContenedorLogisticoPackingList {

    private String idContenedorLogistico;
    /**
     * Each date has a text companion, fechaCreacionFormateada and fechaCierreFormateada; setting
     * the Date does not refresh the text, and a null Date is accepted.
     */
    private Date fechaCreacion;
    private String fechaCreacionFormateada;
    /**
     * Primitive int ids default to 0, so an object built without them reports idUsuarioCreacion,
     * idCentro, idAlmacen and the other int ids as 0 rather than null.
     */
    private int idUsuarioCreacion;
    private Date fechaCierre;
    private String fechaCierreFormateada;
    private int idUsuarioCierre;
    /**
     * Weight is a double, so if a caller adds 0.1 and 0.2 the stored total would be
     * 0.30000000000000004; pesoBrutoRedondeado carries the display text instead and is set
     * separately.
     */
    private double pesoBruto;
    private String pesoBrutoRedondeado;
    private int idCentro;
    private int idAlmacen;
    private int idUsuarioCarga;
    /**
     * Same raw-versus-text split as the weight: volumenRedondeado is not derived from this value
     * here.
     */
    private double volumen;
    private String volumenRedondeado;
    private int idUsuarioEnvio;
    /**
     * Stored as short, not boolean, so any value in the short range is accepted and its meaning is
     * up to the callers; it defaults to 0, as does archivado below.
     */
    private short trackingAnulado;
    /**
     * bultoNumero and numeroBultos are independent ints; nothing here checks one against the other
     * or against the size of the line list.
     */
    private int bultoNumero;
    private int numeroBultos;
    private int numeroPalets;
    private short archivado;
    private int idUsuarioModificacion;
    private int numeroMediosPalets;
    /**
     * The setter stores the list reference as given and the getter returns it as is, so callers
     * share and can mutate it; it is null until set.
     */
    private List<ContenedorLogisticoPackingListLineas> contenedorLogisticoLineasList;
    /**
     * Two fields of the same TipoContenedorLogistico type, idTipoContenedorLogistico and
     * tipoContenedorLogistico, each with its own accessors; setting one leaves the other
     * untouched, so code that reads one must be fed by code that sets that same one.
     */
    private TipoContenedorLogistico idTipoContenedorLogistico;
    /**
     * Despite the id prefix, these fields hold whole objects rather than numeric keys, so their
     * getters return objects that may be null.
     */
    private ContenedorLogisticoPackingListAgenciaTransporte idAgenciaTransporte;
    private ContenedorLogisticoPackingListTercero idTercero;
    /**
     * Envio is not imported, so it resolves to a class named Envio in this custom package.
     */
    private Envio idEnvio;
    private TipoContenedorLogistico tipoContenedorLogistico;
    /**
     * Written with its full package because TerceroCentro comes from the entities package and is
     * not imported here.
     */
    private es.landezo.ittws.controllers.entities.TerceroCentro idTerceroCentro;

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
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

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public String getFechaCierreFormateada() {
        return fechaCierreFormateada;
    }

    public void setFechaCierreFormateada(String fechaCierreFormateada) {
        this.fechaCierreFormateada = fechaCierreFormateada;
    }

    public int getIdUsuarioCierre() {
        return idUsuarioCierre;
    }

    public void setIdUsuarioCierre(int idUsuarioCierre) {
        this.idUsuarioCierre = idUsuarioCierre;
    }

    public double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public String getPesoBrutoRedondeado() {
        return pesoBrutoRedondeado;
    }

    public void setPesoBrutoRedondeado(String pesoBrutoRedondeado) {
        this.pesoBrutoRedondeado = pesoBrutoRedondeado;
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

    public int getIdUsuarioCarga() {
        return idUsuarioCarga;
    }

    public void setIdUsuarioCarga(int idUsuarioCarga) {
        this.idUsuarioCarga = idUsuarioCarga;
    }

    public double getVolumen() {
        return volumen;
    }

    public void setVolumen(double volumen) {
        this.volumen = volumen;
    }

    public String getVolumenRedondeado() {
        return volumenRedondeado;
    }

    public void setVolumenRedondeado(String volumenRedondeado) {
        this.volumenRedondeado = volumenRedondeado;
    }

    public int getIdUsuarioEnvio() {
        return idUsuarioEnvio;
    }

    public void setIdUsuarioEnvio(int idUsuarioEnvio) {
        this.idUsuarioEnvio = idUsuarioEnvio;
    }

    public short getTrackingAnulado() {
        return trackingAnulado;
    }

    public void setTrackingAnulado(short trackingAnulado) {
        this.trackingAnulado = trackingAnulado;
    }

    public int getBultoNumero() {
        return bultoNumero;
    }

    public void setBultoNumero(int bultoNumero) {
        this.bultoNumero = bultoNumero;
    }

    public int getNumeroBultos() {
        return numeroBultos;
    }

    public void setNumeroBultos(int numeroBultos) {
        this.numeroBultos = numeroBultos;
    }

    public int getNumeroPalets() {
        return numeroPalets;
    }

    public void setNumeroPalets(int numeroPalets) {
        this.numeroPalets = numeroPalets;
    }

    public short getArchivado() {
        return archivado;
    }

    public void setArchivado(short archivado) {
        this.archivado = archivado;
    }

    public int getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }

    public void setIdUsuarioModificacion(int idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
    }

    public int getNumeroMediosPalets() {
        return numeroMediosPalets;
    }

    public void setNumeroMediosPalets(int numeroMediosPalets) {
        this.numeroMediosPalets = numeroMediosPalets;
    }

    public List<ContenedorLogisticoPackingListLineas> getContenedorLogisticoLineasList() {
        return contenedorLogisticoLineasList;
    }

    public void setContenedorLogisticoLineasList(List<ContenedorLogisticoPackingListLineas> contenedorLogisticoLineasList) {
        this.contenedorLogisticoLineasList = contenedorLogisticoLineasList;
    }

    public TipoContenedorLogistico getIdTipoContenedorLogistico() {
        return idTipoContenedorLogistico;
    }

    public void setIdTipoContenedorLogistico(TipoContenedorLogistico idTipoContenedorLogistico) {
        this.idTipoContenedorLogistico = idTipoContenedorLogistico;
    }

    public ContenedorLogisticoPackingListAgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(ContenedorLogisticoPackingListAgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public ContenedorLogisticoPackingListTercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(ContenedorLogisticoPackingListTercero idTercero) {
        this.idTercero = idTercero;
    }

    public Envio getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(Envio idEnvio) {
        this.idEnvio = idEnvio;
    }

    public TipoContenedorLogistico getTipoContenedorLogistico() {
        return tipoContenedorLogistico;
    }

    public void setTipoContenedorLogistico(TipoContenedorLogistico tipoContenedorLogistico) {
        this.tipoContenedorLogistico = tipoContenedorLogistico;
    }

    public es.landezo.ittws.controllers.entities.TerceroCentro getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(es.landezo.ittws.controllers.entities.TerceroCentro idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

}

/*
 * Holds the header data of one shipment as a mutable bean: shipment id, agency, dates, driver and
 * vehicle, centre, sender details, goods fields, loader, seal and reference, plus two sets of
 * totals prefixed cl and rl. Each accessor reads or writes one field directly, with no checks or
 * conversion. Numeric totals and their rounded String forms are set separately, so nothing here
 * keeps them in agreement.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CabeceraEnvioListadoTracking {

    /**
     * Boxed Integer, unlike the int ids in the other headers, so it is null until set; unboxing it
     * into an int while it is null throws NullPointerException.
     */
    private Integer idEnvio;
    private String nombreAgencia;
    /**
     * Stored as given; no format check is done on this or on the other identity strings.
     */
    private String cifAgencia;
    /**
     * Paired with fechaSalidaFormateada; setting one does not change the other.
     */
    private Date fechaSalida;
    private String fechaSalidaFormateada;
    private String nombreConductor;
    private String dniConductor;
    private String matriculaVehiculo;
    private String nombreCentro;
    /**
     * The sender fields are nine independent Strings, remitenteCif among them; none is checked or
     * derived from another.
     */
    private String remitenteNombre;
    private String remitenteDireccion;
    private String remitentePoblacion;
    private String remitenteProvincia;
    private String remitenteCodigoPostal;
    private String remitenteTelefono;
    private String remitenteEmail;
    private String remitenteCodigo;
    private String remitenteCif;
    private String tipoMercancia;
    /**
     * Primitive boolean, so it reads false until set, and an unset value looks the same as an
     * explicit false; its getter uses the is prefix.
     */
    private boolean mediosPropios;
    private String contenidoEnvio;
    /**
     * Two separate strings for the loader; setting one does not fill the other.
     */
    private String usuarioCargador;
    private String nombreUsuarioCargador;
    private String numeroPrecinto;
    private String referenciaExterna;
    /**
     * The cl totals form one group: a count, plus a weight and a volume, each double having its
     * own rounded String that is set apart.
     */
    private int clTotalEnviados;
    /**
     * Starts at 0.0; the class never sums it from any list, so it holds whatever the caller last
     * set.
     */
    private double clTotalPeso;
    /**
     * Text companion of clTotalPeso; it is not recomputed when clTotalPeso changes, so both
     * setters must be called to keep them matching.
     */
    private String clTotalPesoRedondeado;
    private double clTotalVolumen;
    private String clTotalVolumenRedondeado;
    /**
     * The rl totals follow the shape of the cl group but add counts of envios and of incomplete
     * envios; the class checks no relation between these counts.
     */
    private int rlTotalBultosEnviados;
    private double rlTotalPeso;
    private String rlTotalPesoRedondeado;
    private double rlTotalVolumen;
    private String rlTotalVolumenRedondeado;
    /**
     * This field does not bound rlTotalEnviosIncompletos; nothing stops that count from exceeding
     * this one.
     */
    private int rlTotalEnvios;
    /**
     * Zero until set, like every primitive total here.
     */
    private int rlTotalEnviosIncompletos;

    /**
     * May return null when setIdEnvio was never called or was called with null.
     */
    public Integer getIdEnvio() {
        return idEnvio;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setIdEnvio(Integer idEnvio) {
        this.idEnvio = idEnvio;
    }

    public String getNombreAgencia() {
        return nombreAgencia;
    }

    public void setNombreAgencia(String nombreAgencia) {
        this.nombreAgencia = nombreAgencia;
    }

    public String getCifAgencia() {
        return cifAgencia;
    }

    public void setCifAgencia(String cifAgencia) {
        this.cifAgencia = cifAgencia;
    }

    /**
     * Returns the stored Date itself, not a copy, so edits made to it change the bean's value.
     */
    public Date getFechaSalida() {
        return fechaSalida;
    }

    /**
     * Keeps the caller's reference; later changes to that Date object appear here.
     */
    public void setFechaSalida(Date fechaSalida) {
        this.fechaSalida = fechaSalida;
    }

    public String getFechaSalidaFormateada() {
        return fechaSalidaFormateada;
    }

    public void setFechaSalidaFormateada(String fechaSalidaFormateada) {
        this.fechaSalidaFormateada = fechaSalidaFormateada;
    }

    public String getNombreConductor() {
        return nombreConductor;
    }

    public void setNombreConductor(String nombreConductor) {
        this.nombreConductor = nombreConductor;
    }

    public String getDniConductor() {
        return dniConductor;
    }

    public void setDniConductor(String dniConductor) {
        this.dniConductor = dniConductor;
    }

    public String getMatriculaVehiculo() {
        return matriculaVehiculo;
    }

    public void setMatriculaVehiculo(String matriculaVehiculo) {
        this.matriculaVehiculo = matriculaVehiculo;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getRemitenteNombre() {
        return remitenteNombre;
    }

    public void setRemitenteNombre(String remitenteNombre) {
        this.remitenteNombre = remitenteNombre;
    }

    public String getRemitenteDireccion() {
        return remitenteDireccion;
    }

    public void setRemitenteDireccion(String remitenteDireccion) {
        this.remitenteDireccion = remitenteDireccion;
    }

    public String getRemitentePoblacion() {
        return remitentePoblacion;
    }

    public void setRemitentePoblacion(String remitentePoblacion) {
        this.remitentePoblacion = remitentePoblacion;
    }

    public String getRemitenteProvincia() {
        return remitenteProvincia;
    }

    public void setRemitenteProvincia(String remitenteProvincia) {
        this.remitenteProvincia = remitenteProvincia;
    }

    public String getRemitenteCodigoPostal() {
        return remitenteCodigoPostal;
    }

    public void setRemitenteCodigoPostal(String remitenteCodigoPostal) {
        this.remitenteCodigoPostal = remitenteCodigoPostal;
    }

    public String getRemitenteTelefono() {
        return remitenteTelefono;
    }

    public void setRemitenteTelefono(String remitenteTelefono) {
        this.remitenteTelefono = remitenteTelefono;
    }

    public String getRemitenteEmail() {
        return remitenteEmail;
    }

    public void setRemitenteEmail(String remitenteEmail) {
        this.remitenteEmail = remitenteEmail;
    }

    public String getRemitenteCodigo() {
        return remitenteCodigo;
    }

    public void setRemitenteCodigo(String remitenteCodigo) {
        this.remitenteCodigo = remitenteCodigo;
    }

    public String getRemitenteCif() {
        return remitenteCif;
    }

    public void setRemitenteCif(String remitenteCif) {
        this.remitenteCif = remitenteCif;
    }

    public String getTipoMercancia() {
        return tipoMercancia;
    }

    public void setTipoMercancia(String tipoMercancia) {
        this.tipoMercancia = tipoMercancia;
    }

    public boolean isMediosPropios() {
        return mediosPropios;
    }

    public void setMediosPropios(boolean mediosPropios) {
        this.mediosPropios = mediosPropios;
    }

    public String getContenidoEnvio() {
        return contenidoEnvio;
    }

    public void setContenidoEnvio(String contenidoEnvio) {
        this.contenidoEnvio = contenidoEnvio;
    }

    public String getUsuarioCargador() {
        return usuarioCargador;
    }

    public void setUsuarioCargador(String usuarioCargador) {
        this.usuarioCargador = usuarioCargador;
    }

    public String getNombreUsuarioCargador() {
        return nombreUsuarioCargador;
    }

    public void setNombreUsuarioCargador(String nombreUsuarioCargador) {
        this.nombreUsuarioCargador = nombreUsuarioCargador;
    }

    public String getNumeroPrecinto() {
        return numeroPrecinto;
    }

    public void setNumeroPrecinto(String numeroPrecinto) {
        this.numeroPrecinto = numeroPrecinto;
    }

    public String getReferenciaExterna() {
        return referenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        this.referenciaExterna = referenciaExterna;
    }

    public int getClTotalEnviados() {
        return clTotalEnviados;
    }

    public void setClTotalEnviados(int clTotalEnviados) {
        this.clTotalEnviados = clTotalEnviados;
    }

    public double getClTotalPeso() {
        return clTotalPeso;
    }

    /**
     * Does not touch clTotalPesoRedondeado; the text keeps its old value.
     */
    public void setClTotalPeso(double clTotalPeso) {
        this.clTotalPeso = clTotalPeso;
    }

    public String getClTotalPesoRedondeado() {
        return clTotalPesoRedondeado;
    }

    /**
     * Takes any string, even one that does not match clTotalPeso.
     */
    public void setClTotalPesoRedondeado(String clTotalPesoRedondeado) {
        this.clTotalPesoRedondeado = clTotalPesoRedondeado;
    }

    public double getClTotalVolumen() {
        return clTotalVolumen;
    }

    /**
     * Does not update clTotalVolumenRedondeado, which must be set on its own.
     */
    public void setClTotalVolumen(double clTotalVolumen) {
        this.clTotalVolumen = clTotalVolumen;
    }

    public String getClTotalVolumenRedondeado() {
        return clTotalVolumenRedondeado;
    }

    public void setClTotalVolumenRedondeado(String clTotalVolumenRedondeado) {
        this.clTotalVolumenRedondeado = clTotalVolumenRedondeado;
    }

    public int getRlTotalBultosEnviados() {
        return rlTotalBultosEnviados;
    }

    public void setRlTotalBultosEnviados(int rlTotalBultosEnviados) {
        this.rlTotalBultosEnviados = rlTotalBultosEnviados;
    }

    public double getRlTotalPeso() {
        return rlTotalPeso;
    }

    /**
     * Leaves rlTotalPesoRedondeado unchanged; set both to keep them in step.
     */
    public void setRlTotalPeso(double rlTotalPeso) {
        this.rlTotalPeso = rlTotalPeso;
    }

    public String getRlTotalPesoRedondeado() {
        return rlTotalPesoRedondeado;
    }

    public void setRlTotalPesoRedondeado(String rlTotalPesoRedondeado) {
        this.rlTotalPesoRedondeado = rlTotalPesoRedondeado;
    }

    public double getRlTotalVolumen() {
        return rlTotalVolumen;
    }

    /**
     * Leaves rlTotalVolumenRedondeado unchanged until its own setter runs.
     */
    public void setRlTotalVolumen(double rlTotalVolumen) {
        this.rlTotalVolumen = rlTotalVolumen;
    }

    public String getRlTotalVolumenRedondeado() {
        return rlTotalVolumenRedondeado;
    }

    public void setRlTotalVolumenRedondeado(String rlTotalVolumenRedondeado) {
        this.rlTotalVolumenRedondeado = rlTotalVolumenRedondeado;
    }

    /**
     * Returns 0 if never set.
     */
    public int getRlTotalEnvios() {
        return rlTotalEnvios;
    }

    public void setRlTotalEnvios(int rlTotalEnvios) {
        this.rlTotalEnvios = rlTotalEnvios;
    }

    public int getRlTotalEnviosIncompletos() {
        return rlTotalEnviosIncompletos;
    }

    /**
     * Any int is accepted, including a negative number or a value above rlTotalEnvios.
     */
    public void setRlTotalEnviosIncompletos(int rlTotalEnviosIncompletos) {
        this.rlTotalEnviosIncompletos = rlTotalEnviosIncompletos;
    }
}

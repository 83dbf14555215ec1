/*
 * Flat data holder for one shipment row, filled and read only through its getters and setters,
 * with no logic of its own. Several facts are stored twice: a numeric id beside a text field
 * (dock, route, agency, state), and a count under two names (containers, packages). The driver
 * appears both as separate strings and as a nested object. Each setter assigns only its own field,
 * so nothing keeps these pairs in step: whoever fills the object must set both sides when both are
 * read later. Unset primitives read as 0 or false, and unset object fields read as null.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Conductor;
import es.landezo.ittws.controllers.entities.EnvioEstado;
import java.math.BigDecimal;
import java.util.Date;

public class Envio {

    /**
     * The only field the int constructor sets. After new Envio(7), every other int field reads 0
     * and every object field reads null.
     */
    private int idEnvio;
    /**
     * Date fields hold the caller's object by reference because the setter only assigns it. A
     * later change to that Date, for example through setTime, shows up here too.
     */
    private Date fechaSalida;
    /**
     * Numeric state id, kept apart from the envioEstado object further down. Setting one does not
     * update the other.
     */
    private int idEnvioEstado;
    private Date fechaEntrada;
    /**
     * Agency name as text. idAgenciaTransporte holds a separate number that is not derived from
     * it.
     */
    private String agenciaTransporte;
    private String matricula;
    /**
     * Its accessors are named getDNIConductor and setDNIConductor, not after the field. Tools that
     * find properties from accessor names therefore see a name built from DNIConductor. The value
     * is independent of the conductor object below.
     */
    private String dniConductor;
    private String nombreConductor;
    /**
     * Numeric dock id. The muelle string field holds the dock as text, and the two are set
     * separately.
     */
    private int idMuelle;
    /**
     * Independent of the contenedores field. Both are plain ints, so a caller may fill one and
     * leave the other at 0.
     */
    private int numContenedores;
    /**
     * Independent of the paquetes field in the same way as the container counts: nothing copies
     * one into the other.
     */
    private int numPaquetes;
    private boolean mercanciaPeligrosa;
    private int idCentro;
    private int idAlmacen;
    private int idAgenciaTransporte;
    /**
     * Null until setVehiculo is called; the setter stores the reference it is given.
     */
    private Vehiculo vehiculo;
    /**
     * Driver as an object, alongside the dniConductor and nombreConductor strings. Filling one
     * does not fill the other.
     */
    private Conductor conductor;
    /**
     * Numeric route id. The ruta string is a separate field that callers must set on their own.
     */
    private int idRuta;
    /**
     * Stored as a short, so the setter needs an explicit cast from int, as in setDia((short) 3).
     * textoDia holds text separately and is not derived from this value.
     */
    private short dia;
    private String codigoSeguimiento;
    /**
     * Boxed Boolean, unlike the other flags, so it has three states: null (not set), TRUE and
     * FALSE.
     */
    private Boolean automatico;
    private String usuarioCargador;
    private String numeroPrecinto;
    private String muelle;
    private int contenedores;
    private int paquetes;
    private String usuarioEnvio;
    private Date fechaEnvio;
    private String ruta;
    private String usuarioEstado;
    private String textoDia;
    private boolean propuesta;
    private int tipoBulto;
    private int tipoMedioPalet;
    private int tipoPalet;
    private int envioDiferido;
    /**
     * The four BigDecimal measures are null until set, not zero. Estimated and real values are
     * independent fields, and no arithmetic links them.
     */
    private BigDecimal pesoBruto;
    private BigDecimal volumen;
    private BigDecimal pesoBrutoReal;
    private BigDecimal volumenReal;
    private boolean expedicionesSinFacturar;
    private boolean tieneObservaciones;
    private String nombreCentro;
    private String nombreAlmacen;
    private EnvioEstado envioEstado;
    private String usuarioVerificacion;
    private Date fechaVerificacion;

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public Envio() {
    }

    /**
     * Sets only idEnvio; every other field keeps its default.
     */
    public Envio(int idEnvio) {
        this.idEnvio = idEnvio;
    }

    public int getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(int idEnvio) {
        this.idEnvio = idEnvio;
    }

    public Date getFechaSalida() {
        return fechaSalida;
    }

    public void setFechaSalida(Date fechaSalida) {
        this.fechaSalida = fechaSalida;
    }

    public int getIdEnvioEstado() {
        return idEnvioEstado;
    }

    public void setIdEnvioEstado(int idEnvioEstado) {
        this.idEnvioEstado = idEnvioEstado;
    }

    public Date getFechaEntrada() {
        return fechaEntrada;
    }

    public void setFechaEntrada(Date fechaEntrada) {
        this.fechaEntrada = fechaEntrada;
    }

    public String getAgenciaTransporte() {
        return agenciaTransporte;
    }

    public void setAgenciaTransporte(String agenciaTransporte) {
        this.agenciaTransporte = agenciaTransporte;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    /**
     * The getter name differs from the field name dniConductor; see the field for the effect on
     * property naming.
     */
    public String getDNIConductor() {
        return dniConductor;
    }

    public void setDNIConductor(String dniConductor) {
        this.dniConductor = dniConductor;
    }

    public String getNombreConductor() {
        return nombreConductor;
    }

    public void setNombreConductor(String nombreConductor) {
        this.nombreConductor = nombreConductor;
    }

    public int getIdMuelle() {
        return idMuelle;
    }

    public void setIdMuelle(int idMuelle) {
        this.idMuelle = idMuelle;
    }

    public int getNumContenedores() {
        return numContenedores;
    }

    public void setNumContenedores(int numContenedores) {
        this.numContenedores = numContenedores;
    }

    public int getNumPaquetes() {
        return numPaquetes;
    }

    public void setNumPaquetes(int numPaquetes) {
        this.numPaquetes = numPaquetes;
    }

    public boolean isMercanciaPeligrosa() {
        return mercanciaPeligrosa;
    }

    public void setMercanciaPeligrosa(boolean mercanciaPeligrosa) {
        this.mercanciaPeligrosa = mercanciaPeligrosa;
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

    public int getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(int idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public Vehiculo getVehiculo() {
        return vehiculo;
    }

    public void setVehiculo(Vehiculo vehiculo) {
        this.vehiculo = vehiculo;
    }

    public Conductor getConductor() {
        return conductor;
    }

    public void setConductor(Conductor conductor) {
        this.conductor = conductor;
    }

    public int getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(int idRuta) {
        this.idRuta = idRuta;
    }

    public short getDia() {
        return dia;
    }

    public void setDia(short dia) {
        this.dia = dia;
    }

    public String getCodigoSeguimiento() {
        return codigoSeguimiento;
    }

    public void setCodigoSeguimiento(String codigoSeguimiento) {
        this.codigoSeguimiento = codigoSeguimiento;
    }

    /**
     * Can return null. Assigning the result to a primitive boolean then throws
     * NullPointerException during unboxing.
     */
    public Boolean getAutomatico() {
        return automatico;
    }

    public void setAutomatico(Boolean automatico) {
        this.automatico = automatico;
    }

    public String getUsuarioCargador() {
        return usuarioCargador;
    }

    public void setUsuarioCargador(String usuarioCargador) {
        this.usuarioCargador = usuarioCargador;
    }

    public String getNumeroPrecinto() {
        return numeroPrecinto;
    }

    public void setNumeroPrecinto(String numeroPrecinto) {
        this.numeroPrecinto = numeroPrecinto;
    }

    public String getMuelle() {
        return muelle;
    }

    public void setMuelle(String muelle) {
        this.muelle = muelle;
    }

    public int getContenedores() {
        return contenedores;
    }

    public void setContenedores(int contenedores) {
        this.contenedores = contenedores;
    }

    public int getPaquetes() {
        return paquetes;
    }

    public void setPaquetes(int paquetes) {
        this.paquetes = paquetes;
    }

    public String getUsuarioEnvio() {
        return usuarioEnvio;
    }

    public void setUsuarioEnvio(String usuarioEnvio) {
        this.usuarioEnvio = usuarioEnvio;
    }

    public Date getFechaEnvio() {
        return fechaEnvio;
    }

    public void setFechaEnvio(Date fechaEnvio) {
        this.fechaEnvio = fechaEnvio;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getUsuarioEstado() {
        return usuarioEstado;
    }

    public void setUsuarioEstado(String usuarioEstado) {
        this.usuarioEstado = usuarioEstado;
    }

    public String getTextoDia() {
        return textoDia;
    }

    public void setTextoDia(String textoDia) {
        this.textoDia = textoDia;
    }

    public boolean isPropuesta() {
        return propuesta;
    }

    public void setPropuesta(boolean propuesta) {
        this.propuesta = propuesta;
    }

    public int getTipoBulto() {
        return tipoBulto;
    }

    public void setTipoBulto(int tipoBulto) {
        this.tipoBulto = tipoBulto;
    }

    public int getTipoMedioPalet() {
        return tipoMedioPalet;
    }

    public void setTipoMedioPalet(int tipoMedioPalet) {
        this.tipoMedioPalet = tipoMedioPalet;
    }

    public int getTipoPalet() {
        return tipoPalet;
    }

    public void setTipoPalet(int tipoPalet) {
        this.tipoPalet = tipoPalet;
    }

    public int getEnvioDiferido() {
        return envioDiferido;
    }

    public void setEnvioDiferido(int envioDiferido) {
        this.envioDiferido = envioDiferido;
    }

    public BigDecimal getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getPesoBrutoReal() {
        return pesoBrutoReal;
    }

    public void setPesoBrutoReal(BigDecimal pesoBrutoReal) {
        this.pesoBrutoReal = pesoBrutoReal;
    }

    public BigDecimal getVolumenReal() {
        return volumenReal;
    }

    public void setVolumenReal(BigDecimal volumenReal) {
        this.volumenReal = volumenReal;
    }

    public boolean isExpedicionesSinFacturar() {
        return expedicionesSinFacturar;
    }

    public void setExpedicionesSinFacturar(boolean expedicionesSinFacturar) {
        this.expedicionesSinFacturar = expedicionesSinFacturar;
    }

    public boolean isTieneObservaciones() {
        return tieneObservaciones;
    }

    public void setTieneObservaciones(boolean tieneObservaciones) {
        this.tieneObservaciones = tieneObservaciones;
    }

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

    public EnvioEstado getEnvioEstado() {
        return envioEstado;
    }

    public void setEnvioEstado(EnvioEstado envioEstado) {
        this.envioEstado = envioEstado;
    }

    public String getUsuarioVerificacion() {
        return usuarioVerificacion;
    }

    public void setUsuarioVerificacion(String usuarioVerificacion) {
        this.usuarioVerificacion = usuarioVerificacion;
    }

    public Date getFechaVerificacion() {
        return fechaVerificacion;
    }

    public void setFechaVerificacion(Date fechaVerificacion) {
        this.fechaVerificacion = fechaVerificacion;
    }
}

/*
 * Holds one container record as plain mutable state. Each private field has one getter that
 * returns it and one setter that overwrites it, with no checks, conversion or logic, so values
 * come out exactly as they went in. The fields mix scalars (dates, counts, BigDecimal measures,
 * shipping-address strings) with references to other entity objects such as Usuario, Centro and
 * Carga, and to Envio and TipoPalet, which resolve from this same package because they are not
 * imported. No field is derived from another and no setter touches a second field, so calls may
 * come in any order and the last value set wins.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Carga;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas;
import es.landezo.ittws.controllers.entities.EstadoContenedorLogistico;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TerceroDireccionEnvio;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.Usuario;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance holds Java defaults: null
 * for every object field, 0 for int and short fields, and false for boolean ones. An unset count
 * therefore reads as a real zero.
 */
public class ContenedorLogistico {

    /**
     * The identifier is kept as a String, and no format or non-null rule is enforced here.
     */
    private String idContenedorLogistico;
    /**
     * Creation, closing, loading, sending and modification are each stored as a separate Date and
     * Usuario pair. Because they are set independently, a Date may be filled while its Usuario
     * stays null, and the reverse can also happen.
     */
    private Date fechaCreacion;
    private Usuario usuarioCreacion;
    private Date fechaCierre;
    private Usuario usuarioCierre;
    private String nombreCliente;
    /**
     * This is a primitive boolean, so a value that was never set cannot be told apart from an
     * explicit false.
     */
    private boolean mercanciaPeligrosa;
    /**
     * numPaquetes, numBultos and bultoNumero are three separate ints. Setting one does not change
     * the others.
     */
    private int numPaquetes;
    /**
     * The tracking text and the agencia text live alongside the agenciaTransporteTracking object.
     * Nothing keeps the String and the object in agreement, so a caller that changes one must
     * update the other itself.
     */
    private String tracking;
    private String agenciaTracking;
    private int numBultos;
    /**
     * The weight and size measures are BigDecimal and stay null until set, so arithmetic on them
     * needs a null check first. Compare them with compareTo rather than equals, because equals
     * also compares scale: 1.0 and 1.00 are not equal under equals, but compareTo returns 0 for
     * them.
     */
    private BigDecimal pesoBruto;
    private BigDecimal tara;
    private BigDecimal altura;
    private BigDecimal volumen;
    /**
     * tipoContenedor is a free String, while tipoContenedorLogistico further down is an entity
     * reference. The two are stored independently.
     */
    private String tipoContenedor;
    private String codigoBarras;
    private Centro centro;
    private CentroAlmacen almacen;
    private Date fechaCarga;
    private Usuario usuarioCarga;
    private BigDecimal ancho;
    private BigDecimal largo;
    /**
     * kilosCobrar is its own field and is not computed from pesoBruto, volumen or the dimensions.
     * Whoever sets those must also set this value if it should follow them.
     */
    private BigDecimal kilosCobrar;
    /**
     * Unlike the int counters, idRuta is an Integer and may be null. Unboxing it to int while it
     * is null throws NullPointerException.
     */
    private Integer idRuta;
    private Date fechaEnvio;
    private Usuario usuarioEnvio;
    /**
     * The tracking-cancelled marker is a short rather than a boolean, and the setter accepts any
     * short value, not only 0 and 1. Its Date sibling on the next line is set separately.
     */
    private short trackingAnulado;
    private Date fechaTrackingAnulado;
    /**
     * The label text is kept whole in one String, with no size limit applied here.
     */
    private String etiquetaZpl;
    private Date fechaTracking;
    /**
     * These shipping-address strings are a flat copy, separate from the envioTerceroDireccionEnvio
     * and envioPais references. Changing the referenced address object does not refresh these
     * strings.
     */
    private String envioDestinatario;
    private String enviopersonaContacto;
    private String envioDireccion;
    private String envioPoblacion;
    private String envioProvincia;
    private String envioCodigoPostal;
    private String envioTelefono;
    private String envioObservaciones;
    private String envioDni;
    private String envioEmail;
    private String identificacionEnvio;
    /**
     * The reimbursement amount is null until set, which is different from an explicit
     * BigDecimal.ZERO.
     */
    private BigDecimal envioReembolso;
    private int bultoNumero;
    /**
     * archivado, like trackingAnulado, is a short. It starts at 0 on a new instance, and any short
     * value is accepted.
     */
    private short archivado;
    private Date fechaModificacion;
    private Usuario usuarioModificacion;
    /**
     * This counter is a primitive int, so it reads 0 when it was never assigned.
     */
    private int numeroMediosPalets;
    /**
     * The list is held by reference and stays null until set. The getter hands back that same
     * list, so additions or removals made through it, or through the caller's original list, show
     * up in this object.
     */
    private List<ContenedorLogisticoLineas> contenedorLogisticoLineasList;
    private AgenciaTransporte agenciaTransporte;
    private Hueco hueco;
    private EstadoContenedorLogistico estadoContenedorLogistico;
    private Carga carga;
    private Envio envio;
    private Tercero tercero;
    private TerceroCentro terceroCentro;
    private Pais envioPais;
    /**
     * This agency reference is separate from agenciaTransporte above. The two may point to
     * different objects or one may be null.
     */
    private AgenciaTransporte agenciaTransporteTracking;
    private TerceroDireccionEnvio envioTerceroDireccionEnvio;
    private TipoContenedorLogistico tipoContenedorLogistico;
    private TipoPalet tipoPalet;
    private String ubicacion;
    private String codigoBulto;
    /**
     * The Sscc weights and pesoBrutoArticulos are stored next to pesoBruto and tara without any
     * sum or check between them. For example, tara 10 and pesoBrutoArticulos 90 do not set
     * pesoBruto to 100.
     */
    private BigDecimal taraSscc;
    private BigDecimal pesoBrutoSscc;
    private BigDecimal pesoBrutoArticulos;
    /**
     * reexpedicion and tieneObservaciones default to false. Neither is derived from other fields.
     */
    private boolean reexpedicion;
    private boolean tieneObservaciones;

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public String getNombreCliente() {
        return nombreCliente;
    }

    public void setNombreCliente(String nombreCliente) {
        this.nombreCliente = nombreCliente;
    }

    public boolean isMercanciaPeligrosa() {
        return mercanciaPeligrosa;
    }

    public void setMercanciaPeligrosa(boolean mercanciaPeligrosa) {
        this.mercanciaPeligrosa = mercanciaPeligrosa;
    }

    public int getNumPaquetes() {
        return numPaquetes;
    }

    public void setNumPaquetes(int numPaquetes) {
        this.numPaquetes = numPaquetes;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getAgenciaTracking() {
        return agenciaTracking;
    }

    public void setAgenciaTracking(String agenciaTracking) {
        this.agenciaTracking = agenciaTracking;
    }

    public int getNumBultos() {
        return numBultos;
    }

    public void setNumBultos(int numBultos) {
        this.numBultos = numBultos;
    }

    public BigDecimal getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public BigDecimal getTara() {
        return tara;
    }

    public void setTara(BigDecimal tara) {
        this.tara = tara;
    }

    public BigDecimal getAltura() {
        return altura;
    }

    public void setAltura(BigDecimal altura) {
        this.altura = altura;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public String getTipoContenedor() {
        return tipoContenedor;
    }

    public void setTipoContenedor(String tipoContenedor) {
        this.tipoContenedor = tipoContenedor;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    /**
     * The stored Date itself is returned, and Date is mutable. A caller that calls setTime on the
     * result changes this object's value; the same holds for the other Date getters.
     */
    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    /**
     * The caller's Date instance is stored as it is, so later changes the caller makes to that
     * instance show up here.
     */
    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Usuario getUsuarioCreacion() {
        return usuarioCreacion;
    }

    public void setUsuarioCreacion(Usuario usuarioCreacion) {
        this.usuarioCreacion = usuarioCreacion;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public Usuario getUsuarioCierre() {
        return usuarioCierre;
    }

    public void setUsuarioCierre(Usuario usuarioCierre) {
        this.usuarioCierre = usuarioCierre;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public CentroAlmacen getAlmacen() {
        return almacen;
    }

    public void setAlmacen(CentroAlmacen almacen) {
        this.almacen = almacen;
    }

    public Date getFechaCarga() {
        return fechaCarga;
    }

    public void setFechaCarga(Date fechaCarga) {
        this.fechaCarga = fechaCarga;
    }

    public Usuario getUsuarioCarga() {
        return usuarioCarga;
    }

    public void setUsuarioCarga(Usuario usuarioCarga) {
        this.usuarioCarga = usuarioCarga;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public BigDecimal getLargo() {
        return largo;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public BigDecimal getKilosCobrar() {
        return kilosCobrar;
    }

    public void setKilosCobrar(BigDecimal kilosCobrar) {
        this.kilosCobrar = kilosCobrar;
    }

    public Integer getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(Integer idRuta) {
        this.idRuta = idRuta;
    }

    public Date getFechaEnvio() {
        return fechaEnvio;
    }

    public void setFechaEnvio(Date fechaEnvio) {
        this.fechaEnvio = fechaEnvio;
    }

    public Usuario getUsuarioEnvio() {
        return usuarioEnvio;
    }

    public void setUsuarioEnvio(Usuario usuarioEnvio) {
        this.usuarioEnvio = usuarioEnvio;
    }

    /**
     * The raw short is returned. Treating it as a flag means the caller decides what nonzero
     * means.
     */
    public short getTrackingAnulado() {
        return trackingAnulado;
    }

    public void setTrackingAnulado(short trackingAnulado) {
        this.trackingAnulado = trackingAnulado;
    }

    public Date getFechaTrackingAnulado() {
        return fechaTrackingAnulado;
    }

    public void setFechaTrackingAnulado(Date fechaTrackingAnulado) {
        this.fechaTrackingAnulado = fechaTrackingAnulado;
    }

    public String getEtiquetaZpl() {
        return etiquetaZpl;
    }

    public void setEtiquetaZpl(String etiquetaZpl) {
        this.etiquetaZpl = etiquetaZpl;
    }

    public Date getFechaTracking() {
        return fechaTracking;
    }

    public void setFechaTracking(Date fechaTracking) {
        this.fechaTracking = fechaTracking;
    }

    public String getEnvioDestinatario() {
        return envioDestinatario;
    }

    public void setEnvioDestinatario(String envioDestinatario) {
        this.envioDestinatario = envioDestinatario;
    }

    public String getEnviopersonaContacto() {
        return enviopersonaContacto;
    }

    public void setEnviopersonaContacto(String enviopersonaContacto) {
        this.enviopersonaContacto = enviopersonaContacto;
    }

    public String getEnvioDireccion() {
        return envioDireccion;
    }

    public void setEnvioDireccion(String envioDireccion) {
        this.envioDireccion = envioDireccion;
    }

    public String getEnvioPoblacion() {
        return envioPoblacion;
    }

    public void setEnvioPoblacion(String envioPoblacion) {
        this.envioPoblacion = envioPoblacion;
    }

    public String getEnvioProvincia() {
        return envioProvincia;
    }

    public void setEnvioProvincia(String envioProvincia) {
        this.envioProvincia = envioProvincia;
    }

    public String getEnvioCodigoPostal() {
        return envioCodigoPostal;
    }

    public void setEnvioCodigoPostal(String envioCodigoPostal) {
        this.envioCodigoPostal = envioCodigoPostal;
    }

    public String getEnvioTelefono() {
        return envioTelefono;
    }

    public void setEnvioTelefono(String envioTelefono) {
        this.envioTelefono = envioTelefono;
    }

    public String getEnvioObservaciones() {
        return envioObservaciones;
    }

    public void setEnvioObservaciones(String envioObservaciones) {
        this.envioObservaciones = envioObservaciones;
    }

    public String getEnvioDni() {
        return envioDni;
    }

    public void setEnvioDni(String envioDni) {
        this.envioDni = envioDni;
    }

    public String getEnvioEmail() {
        return envioEmail;
    }

    public void setEnvioEmail(String envioEmail) {
        this.envioEmail = envioEmail;
    }

    public String getIdentificacionEnvio() {
        return identificacionEnvio;
    }

    public void setIdentificacionEnvio(String identificacionEnvio) {
        this.identificacionEnvio = identificacionEnvio;
    }

    public BigDecimal getEnvioReembolso() {
        return envioReembolso;
    }

    public void setEnvioReembolso(BigDecimal envioReembolso) {
        this.envioReembolso = envioReembolso;
    }

    public int getBultoNumero() {
        return bultoNumero;
    }

    public void setBultoNumero(int bultoNumero) {
        this.bultoNumero = bultoNumero;
    }

    public short getArchivado() {
        return archivado;
    }

    /**
     * Any short is stored, including negative values, because no range check is applied.
     */
    public void setArchivado(short archivado) {
        this.archivado = archivado;
    }

    public Date getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Date fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public Usuario getUsuarioModificacion() {
        return usuarioModificacion;
    }

    public void setUsuarioModificacion(Usuario usuarioModificacion) {
        this.usuarioModificacion = usuarioModificacion;
    }

    public int getNumeroMediosPalets() {
        return numeroMediosPalets;
    }

    public void setNumeroMediosPalets(int numeroMediosPalets) {
        this.numeroMediosPalets = numeroMediosPalets;
    }

    /**
     * The result may be null on an instance whose list was never set, so iterate only after a null
     * check.
     */
    public List<ContenedorLogisticoLineas> getContenedorLogisticoLineasList() {
        return contenedorLogisticoLineasList;
    }

    /**
     * Passing null clears the lines. Passing a list shares it rather than copying it.
     */
    public void setContenedorLogisticoLineasList(List<ContenedorLogisticoLineas> contenedorLogisticoLineasList) {
        this.contenedorLogisticoLineasList = contenedorLogisticoLineasList;
    }

    public AgenciaTransporte getAgenciaTransporte() {
        return agenciaTransporte;
    }

    public void setAgenciaTransporte(AgenciaTransporte agenciaTransporte) {
        this.agenciaTransporte = agenciaTransporte;
    }

    public Hueco getHueco() {
        return hueco;
    }

    public void setHueco(Hueco hueco) {
        this.hueco = hueco;
    }

    public EstadoContenedorLogistico getEstadoContenedorLogistico() {
        return estadoContenedorLogistico;
    }

    public void setEstadoContenedorLogistico(EstadoContenedorLogistico estadoContenedorLogistico) {
        this.estadoContenedorLogistico = estadoContenedorLogistico;
    }

    public Carga getCarga() {
        return carga;
    }

    public void setCarga(Carga carga) {
        this.carga = carga;
    }

    /**
     * Returns the Envio reference, which is independent of the flat envio* strings and of
     * identificacionEnvio.
     */
    public Envio getEnvio() {
        return envio;
    }

    public void setEnvio(Envio envio) {
        this.envio = envio;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public TerceroCentro getTerceroCentro() {
        return terceroCentro;
    }

    public void setTerceroCentro(TerceroCentro terceroCentro) {
        this.terceroCentro = terceroCentro;
    }

    public Pais getEnvioPais() {
        return envioPais;
    }

    public void setEnvioPais(Pais envioPais) {
        this.envioPais = envioPais;
    }

    public AgenciaTransporte getAgenciaTransporteTracking() {
        return agenciaTransporteTracking;
    }

    public void setAgenciaTransporteTracking(AgenciaTransporte agenciaTransporteTracking) {
        this.agenciaTransporteTracking = agenciaTransporteTracking;
    }

    public TerceroDireccionEnvio getEnvioTerceroDireccionEnvio() {
        return envioTerceroDireccionEnvio;
    }

    public void setEnvioTerceroDireccionEnvio(TerceroDireccionEnvio envioTerceroDireccionEnvio) {
        this.envioTerceroDireccionEnvio = envioTerceroDireccionEnvio;
    }

    public TipoContenedorLogistico getTipoContenedorLogistico() {
        return tipoContenedorLogistico;
    }

    public void setTipoContenedorLogistico(TipoContenedorLogistico tipoContenedorLogistico) {
        this.tipoContenedorLogistico = tipoContenedorLogistico;
    }

    public TipoPalet getTipoPalet() {
        return tipoPalet;
    }

    public void setTipoPalet(TipoPalet tipoPalet) {
        this.tipoPalet = tipoPalet;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getCodigoBulto() {
        return codigoBulto;
    }

    public void setCodigoBulto(String codigoBulto) {
        this.codigoBulto = codigoBulto;
    }

    public BigDecimal getTaraSscc() {
        return taraSscc;
    }

    /**
     * The Sscc tara is a separate value; setting it leaves tara unchanged.
     */
    public void setTaraSscc(BigDecimal taraSscc) {
        this.taraSscc = taraSscc;
    }

    public BigDecimal getPesoBrutoSscc() {
        return pesoBrutoSscc;
    }

    public void setPesoBrutoSscc(BigDecimal pesoBrutoSscc) {
        this.pesoBrutoSscc = pesoBrutoSscc;
    }

    public BigDecimal getPesoBrutoArticulos() {
        return pesoBrutoArticulos;
    }

    /**
     * The article weight is stored as given, and pesoBruto is not recalculated from it.
     */
    public void setPesoBrutoArticulos(BigDecimal pesoBrutoArticulos) {
        this.pesoBrutoArticulos = pesoBrutoArticulos;
    }

    public boolean isReexpedicion() {
        return reexpedicion;
    }

    public void setReexpedicion(boolean reexpedicion) {
        this.reexpedicion = reexpedicion;
    }

    /**
     * This flag does not track envioObservaciones: setting observation text leaves it false until
     * it is set explicitly.
     */
    public boolean isTieneObservaciones() {
        return tieneObservaciones;
    }

    public void setTieneObservaciones(boolean tieneObservaciones) {
        this.tieneObservaciones = tieneObservaciones;
    }
}

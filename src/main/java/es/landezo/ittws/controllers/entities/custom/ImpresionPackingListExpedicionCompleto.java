/*
 * Holds, as one flat mutable object, sender, billing and delivery strings, document numbers and
 * dates, transport and driver strings, per-item strings and quantities, weights, barcodes, and
 * three lists of Usuario, UbicacionAlternativa and ArticuloCustom. Every field is private and is
 * reached only through its own accessors, which store or return the value with no check,
 * conversion or copy. Dates appear both as Date fields and as ...Formateada strings, and unit
 * quantities both as doubles and as ...Redondeada strings, and no accessor updates the other field
 * of a pair. Fields left unset read as null for references and 0 or 0.0 for numbers.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class ImpresionPackingListExpedicionCompleto {

    /**
     * The remitente fields are seven independent strings, plus remitenteTlf and idEmpresaRemitente
     * declared near the end; none is derived from idEmpresaRemitente inside this class, so each
     * must be set on its own.
     */
    private String remitenteNombre;
    private String remitenteDireccion;
    private String remitentePoblacion;
    private String remitenteProvincia;
    private String remitenteCP;
    private String remitenteCif;
    private String remitentePais;
    /**
     * serieNumero is one string, while serie, serieDocumento and numeroDocumento are held
     * separately further down; setting the parts does not build serieNumero, nor the reverse.
     */
    private String serieNumero;
    /**
     * fechaPedidoFormateada is text; the Date fechaPedido near the end is a different field, so a
     * caller that sets only one leaves the other null.
     */
    private String fechaPedidoFormateada;
    /**
     * suPedido is a free string, separate from pedidoERP and referenciaExterna, which are also
     * unchecked strings.
     */
    private String suPedido;
    /**
     * The direccionFacturacion strings form one block and the envio strings below form another;
     * nothing copies one into the other, so when both should show the same values the caller must
     * fill both.
     */
    private String direccionFacturacionDni;
    private String direccionFacturacionNombre;
    private String direccionFacturacionDomicilio;
    private String direccionFacturacionPoblacion;
    private String direccionFacturacionProvincia;
    private String direccionFacturacionCP;
    private String direccionFacturacionTlf;
    private String direccionFacturacionPais;
    /**
     * envioEmail and envioIdPais, declared near the end, are further strings with the envio prefix
     * and are set like the rest of this block.
     */
    private String envioDni;
    private String envioDestinatario;
    private String envioDireccion;
    private String envioPoblacion;
    private String envioProvincia;
    private String envioCodigoPostal;
    private String envioTelefono;
    /**
     * nombrePais is text of its own; envioIdPais and remitentePais are other strings, and nothing
     * here maps one to another.
     */
    private String nombrePais;
    /**
     * numeroAlbaran is an int, so 0 is both its default and a storable value; fechaAlbaran is a
     * Date held by reference and fechaAlbaranFormateada is independent text.
     */
    private int numeroAlbaran;
    private Date fechaAlbaran;
    private String fechaAlbaranFormateada;
    private Date fechaServicio;
    private String fechaServicioFormateada;
    /**
     * refCarga and estado are plain ints; this class accepts any int for them, negative ones
     * included.
     */
    private int refCarga;
    private int estado;
    /**
     * observaciones, envioPersonaContacto, envioObservaciones and observacionesTransporte are four
     * separate free-text strings, each null until set.
     */
    private String observaciones;
    private String envioPersonaContacto;
    private String envioObservaciones;
    /**
     * identificacion, dniCif, envioDni, direccionFacturacionDni and conductorDni are five separate
     * strings; none is checked here or copied from another.
     */
    private String identificacion;
    /**
     * idTercero is an int, while codCliente and codigoNtraIdentif are strings; the class holds all
     * three without relating them, and razonSocial and nombreComercial are likewise independent.
     */
    private int idTercero;
    private String razonSocial;
    private String nombreComercial;
    /**
     * direccion, poblacion, provincia, codigoPostal, telefono1 and email_1 are a third block of
     * such strings, separate from both the remitente and the envio blocks.
     */
    private String direccion;
    private String poblacion;
    private String provincia;
    private String codigoPostal;
    private String telefono1;
    private String email_1;
    /**
     * idArticulo and idArticuloDeposito are strings, not ints, so leading zeros or letters are
     * kept exactly as given; referencia and descripcion are separate text.
     */
    private String idArticulo;
    private String idArticuloDeposito;
    private String dniCif;
    private String referencia;
    private String descripcion;
    /**
     * lote, seriado and sscc are single strings held once on this object, each null until set and
     * with no format or length check.
     */
    private String lote;
    private String seriado;
    private String sscc;
    /**
     * fechaCaducidad is held by reference, so mutating the Date passed to setFechaCaducidad later
     * also changes what getFechaCaducidad returns; fechaCaducidadFormateada does not follow such
     * changes.
     */
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    private String tracking;
    /**
     * idTipoPedido is an int with no check; a value that was never set reads as 0.
     */
    private int idTipoPedido;
    /**
     * unidad1 to unidad3 are doubles, each paired with a ...Redondeada string; the setters never
     * touch the paired string, so after setUnidad1(2.5) getUnidad1Redondeada still returns its
     * earlier text or null.
     */
    private double unidad1;
    private String unidad1Redondeada;
    private double unidad2;
    private String unidad2Redondeada;
    private double unidad3;
    private String unidad3Redondeada;
    /**
     * The total fields are stored, not summed: setting unidad1 to 1.5 does not change
     * totalUnidad1. Doubles also carry binary rounding, so a value computed as 0.1 + 0.2 is held
     * as 0.30000000000000004, while the paired text field keeps exactly the string that was set.
     */
    private double totalUnidad1;
    private String totalUnidad1Redondeada;
    private double totalUnidad2;
    private String totalUnidad2Redondeada;
    private double totalUnidad3;
    private String totalUnidad3Redondeada;
    /**
     * conductorDni, conductorNombre, matricula, matriculaRemolque and nombreAgenciaTransporte are
     * plain strings with no validation here.
     */
    private String conductorDni;
    private String conductorNombre;
    private String matricula;
    private String matriculaRemolque;
    private String nombreAgenciaTransporte;
    private String observacionesTransporte;
    private String codigoBarras;
    /**
     * serieDocumento, numeroDocumento and documento are held separately, and documento is not
     * composed from the other two here; for example, setting serieDocumento to "A" and
     * numeroDocumento to 15 leaves documento unchanged.
     */
    private String serieDocumento;
    private int numeroDocumento;
    private String documento;
    /**
     * bultos is an int with no range check; 0 is its default.
     */
    private int bultos;
    private String codCliente;
    private String codigoNtraIdentif;
    /**
     * idPedidoSalida is an int id, 0 until set; pedidoUnidad1 is a double without a matching
     * ...Redondeada text field, unlike unidad1 to unidad3.
     */
    private int idPedidoSalida;
    private double pedidoUnidad1;
    private String pedidoERP;
    /**
     * pesoSsccTeorico and pesoSscc are two separate doubles; the class does not compare them or
     * compute a difference, so any check between them is up to callers.
     */
    private double pesoSsccTeorico;
    private double pesoSscc;
    private String referenciaExterna;
    /**
     * codBarrasLinea and codBarrasLegibleLinea are an independent pair, distinct from codigoBarras
     * above; setting one does not derive the other.
     */
    private String codBarrasLinea;
    private String codBarrasLegibleLinea;
    /**
     * fechaPedido is a Date stored by reference, while fechaPedidoFormateada near the top is its
     * own string.
     */
    private Date fechaPedido;
    /**
     * The three lists are stored by reference and are null until set; each getter returns the same
     * list object, so changes made through the returned list show up on this object and the other
     * way round.
     */
    private List<Usuario> usuariosExpedicion;
    /**
     * UbicacionAlternativa and ArticuloCustom resolve from this same package, since no import
     * names them; the lists' contents are not checked here.
     */
    private List<UbicacionAlternativa> listaUbicacionesAlternativas;
    private List<ArticuloCustom> lineasExpedicion;
    /**
     * idEmpresaRemitente is an int that defaults to 0, and this class does not link it to the
     * remitente strings.
     */
    private int idEmpresaRemitente;
    private String remitenteTlf;
    private String envioEmail;
    private String envioIdPais;
    private String serie;
    private int idCentro;
    /**
     * recogidaTienda is an int rather than a boolean, so any int is stored as given and 0 is the
     * default; code that tests it must decide how to treat values other than 0 and 1.
     */
    private int recogidaTienda;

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

    public String getRemitenteCP() {
        return remitenteCP;
    }

    public void setRemitenteCP(String remitenteCP) {
        this.remitenteCP = remitenteCP;
    }

    public String getRemitenteCif() {
        return remitenteCif;
    }

    public void setRemitenteCif(String remitenteCif) {
        this.remitenteCif = remitenteCif;
    }

    public String getRemitentePais() {
        return remitentePais;
    }

    public void setRemitentePais(String remitentePais) {
        this.remitentePais = remitentePais;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public String getFechaPedidoFormateada() {
        return fechaPedidoFormateada;
    }

    public void setFechaPedidoFormateada(String fechaPedidoFormateada) {
        this.fechaPedidoFormateada = fechaPedidoFormateada;
    }

    public String getSuPedido() {
        return suPedido;
    }

    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }

    public String getDireccionFacturacionDni() {
        return direccionFacturacionDni;
    }

    public void setDireccionFacturacionDni(String direccionFacturacionDni) {
        this.direccionFacturacionDni = direccionFacturacionDni;
    }

    public String getDireccionFacturacionNombre() {
        return direccionFacturacionNombre;
    }

    public void setDireccionFacturacionNombre(String direccionFacturacionNombre) {
        this.direccionFacturacionNombre = direccionFacturacionNombre;
    }

    public String getDireccionFacturacionDomicilio() {
        return direccionFacturacionDomicilio;
    }

    public void setDireccionFacturacionDomicilio(String direccionFacturacionDomicilio) {
        this.direccionFacturacionDomicilio = direccionFacturacionDomicilio;
    }

    public String getDireccionFacturacionPoblacion() {
        return direccionFacturacionPoblacion;
    }

    public void setDireccionFacturacionPoblacion(String direccionFacturacionPoblacion) {
        this.direccionFacturacionPoblacion = direccionFacturacionPoblacion;
    }

    public String getDireccionFacturacionProvincia() {
        return direccionFacturacionProvincia;
    }

    public void setDireccionFacturacionProvincia(String direccionFacturacionProvincia) {
        this.direccionFacturacionProvincia = direccionFacturacionProvincia;
    }

    public String getDireccionFacturacionCP() {
        return direccionFacturacionCP;
    }

    public void setDireccionFacturacionCP(String direccionFacturacionCP) {
        this.direccionFacturacionCP = direccionFacturacionCP;
    }

    public String getDireccionFacturacionTlf() {
        return direccionFacturacionTlf;
    }

    public void setDireccionFacturacionTlf(String direccionFacturacionTlf) {
        this.direccionFacturacionTlf = direccionFacturacionTlf;
    }

    public String getDireccionFacturacionPais() {
        return direccionFacturacionPais;
    }

    public void setDireccionFacturacionPais(String direccionFacturacionPais) {
        this.direccionFacturacionPais = direccionFacturacionPais;
    }

    public String getEnvioDni() {
        return envioDni;
    }

    public void setEnvioDni(String envioDni) {
        this.envioDni = envioDni;
    }

    public String getEnvioDestinatario() {
        return envioDestinatario;
    }

    public void setEnvioDestinatario(String envioDestinatario) {
        this.envioDestinatario = envioDestinatario;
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

    public String getNombrePais() {
        return nombrePais;
    }

    public void setNombrePais(String nombrePais) {
        this.nombrePais = nombrePais;
    }

    public int getNumeroAlbaran() {
        return numeroAlbaran;
    }

    public void setNumeroAlbaran(int numeroAlbaran) {
        this.numeroAlbaran = numeroAlbaran;
    }

    public Date getFechaAlbaran() {
        return fechaAlbaran;
    }

    public void setFechaAlbaran(Date fechaAlbaran) {
        this.fechaAlbaran = fechaAlbaran;
    }

    public String getFechaAlbaranFormateada() {
        return fechaAlbaranFormateada;
    }

    public void setFechaAlbaranFormateada(String fechaAlbaranFormateada) {
        this.fechaAlbaranFormateada = fechaAlbaranFormateada;
    }

    public Date getFechaServicio() {
        return fechaServicio;
    }

    public String getFechaServicioFormateada() {
        return fechaServicioFormateada;
    }

    public void setFechaServicioFormateada(String fechaServicioFormateada) {
        this.fechaServicioFormateada = fechaServicioFormateada;
    }

    public int getRefCarga() {
        return refCarga;
    }

    public void setRefCarga(int refCarga) {
        this.refCarga = refCarga;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getEnvioPersonaContacto() {
        return envioPersonaContacto;
    }

    public void setEnvioPersonaContacto(String envioPersonaContacto) {
        this.envioPersonaContacto = envioPersonaContacto;
    }

    public String getEnvioObservaciones() {
        return envioObservaciones;
    }

    public void setEnvioObservaciones(String envioObservaciones) {
        this.envioObservaciones = envioObservaciones;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public int getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getNombreComercial() {
        return nombreComercial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getTelefono1() {
        return telefono1;
    }

    public void setTelefono1(String telefono1) {
        this.telefono1 = telefono1;
    }

    /**
     * In JavaBeans terms these accessor names make the property email_1, underscore included, so
     * renaming them changes that property name.
     */
    public String getEmail_1() {
        return email_1;
    }

    public void setEmail_1(String email_1) {
        this.email_1 = email_1;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getIdArticuloDeposito() {
        return idArticuloDeposito;
    }

    public void setIdArticuloDeposito(String idArticuloDeposito) {
        this.idArticuloDeposito = idArticuloDeposito;
    }

    public String getDniCif() {
        return dniCif;
    }

    public void setDniCif(String dniCif) {
        this.dniCif = dniCif;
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

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getSeriado() {
        return seriado;
    }

    public void setSeriado(String seriado) {
        this.seriado = seriado;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getFechaCaducidadFormateada() {
        return fechaCaducidadFormateada;
    }

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public int getIdTipoPedido() {
        return idTipoPedido;
    }

    public void setIdTipoPedido(int idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
    }

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public String getUnidad1Redondeada() {
        return unidad1Redondeada;
    }

    public void setUnidad1Redondeada(String unidad1Redondeada) {
        this.unidad1Redondeada = unidad1Redondeada;
    }

    public double getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(double unidad2) {
        this.unidad2 = unidad2;
    }

    public String getUnidad2Redondeada() {
        return unidad2Redondeada;
    }

    public void setUnidad2Redondeada(String unidad2Redondeada) {
        this.unidad2Redondeada = unidad2Redondeada;
    }

    public double getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(double unidad3) {
        this.unidad3 = unidad3;
    }

    public String getUnidad3Redondeada() {
        return unidad3Redondeada;
    }

    public void setUnidad3Redondeada(String unidad3Redondeada) {
        this.unidad3Redondeada = unidad3Redondeada;
    }

    public double getTotalUnidad1() {
        return totalUnidad1;
    }

    public void setTotalUnidad1(double totalUnidad1) {
        this.totalUnidad1 = totalUnidad1;
    }

    public String getTotalUnidad1Redondeada() {
        return totalUnidad1Redondeada;
    }

    public void setTotalUnidad1Redondeada(String totalUnidad1Redondeada) {
        this.totalUnidad1Redondeada = totalUnidad1Redondeada;
    }

    public double getTotalUnidad2() {
        return totalUnidad2;
    }

    public void setTotalUnidad2(double totalUnidad2) {
        this.totalUnidad2 = totalUnidad2;
    }

    public String getTotalUnidad2Redondeada() {
        return totalUnidad2Redondeada;
    }

    public void setTotalUnidad2Redondeada(String totalUnidad2Redondeada) {
        this.totalUnidad2Redondeada = totalUnidad2Redondeada;
    }

    public double getTotalUnidad3() {
        return totalUnidad3;
    }

    public void setTotalUnidad3(double totalUnidad3) {
        this.totalUnidad3 = totalUnidad3;
    }

    public String getTotalUnidad3Redondeada() {
        return totalUnidad3Redondeada;
    }

    public void setTotalUnidad3Redondeada(String totalUnidad3Redondeada) {
        this.totalUnidad3Redondeada = totalUnidad3Redondeada;
    }

    public String getConductorDni() {
        return conductorDni;
    }

    public void setConductorDni(String conductorDni) {
        this.conductorDni = conductorDni;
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

    public String getMatriculaRemolque() {
        return matriculaRemolque;
    }

    public void setMatriculaRemolque(String matriculaRemolque) {
        this.matriculaRemolque = matriculaRemolque;
    }

    public String getNombreAgenciaTransporte() {
        return nombreAgenciaTransporte;
    }

    public void setNombreAgenciaTransporte(String nombreAgenciaTransporte) {
        this.nombreAgenciaTransporte = nombreAgenciaTransporte;
    }

    public String getObservacionesTransporte() {
        return observacionesTransporte;
    }

    public void setObservacionesTransporte(String observacionesTransporte) {
        this.observacionesTransporte = observacionesTransporte;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getSerieDocumento() {
        return serieDocumento;
    }

    public void setSerieDocumento(String serieDocumento) {
        this.serieDocumento = serieDocumento;
    }

    public int getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(int numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public int getBultos() {
        return bultos;
    }

    public void setBultos(int bultos) {
        this.bultos = bultos;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getCodigoNtraIdentif() {
        return codigoNtraIdentif;
    }

    public void setCodigoNtraIdentif(String codigoNtraIdentif) {
        this.codigoNtraIdentif = codigoNtraIdentif;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public double getPedidoUnidad1() {
        return pedidoUnidad1;
    }

    public void setPedidoUnidad1(double pedidoUnidad1) {
        this.pedidoUnidad1 = pedidoUnidad1;
    }

    public String getPedidoERP() {
        return pedidoERP;
    }

    public void setPedidoERP(String pedidoERP) {
        this.pedidoERP = pedidoERP;
    }

    public double getPesoSsccTeorico() {
        return pesoSsccTeorico;
    }

    public void setPesoSsccTeorico(double pesoSsccTeorico) {
        this.pesoSsccTeorico = pesoSsccTeorico;
    }

    public double getPesoSscc() {
        return pesoSscc;
    }

    public void setPesoSscc(double pesoSscc) {
        this.pesoSscc = pesoSscc;
    }

    public String getReferenciaExterna() {
        return referenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        this.referenciaExterna = referenciaExterna;
    }

    public String getCodBarrasLinea() {
        return codBarrasLinea;
    }

    public void setCodBarrasLinea(String codBarrasLinea) {
        this.codBarrasLinea = codBarrasLinea;
    }

    public String getCodBarrasLegibleLinea() {
        return codBarrasLegibleLinea;
    }

    public void setCodBarrasLegibleLinea(String codBarrasLegibleLinea) {
        this.codBarrasLegibleLinea = codBarrasLegibleLinea;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public List<Usuario> getUsuariosExpedicion() {
        return usuariosExpedicion;
    }

    public void setUsuariosExpedicion(List<Usuario> usuariosExpedicion) {
        this.usuariosExpedicion = usuariosExpedicion;
    }

    public List<UbicacionAlternativa> getListaUbicacionesAlternativas() {
        return listaUbicacionesAlternativas;
    }

    public void setListaUbicacionesAlternativas(List<UbicacionAlternativa> listaUbicacionesAlternativas) {
        this.listaUbicacionesAlternativas = listaUbicacionesAlternativas;
    }

    public List<ArticuloCustom> getLineasExpedicion() {
        return lineasExpedicion;
    }

    /**
     * Keeps the list passed in rather than a copy, so a caller that later clears its own list also
     * empties the lines held here.
     */
    public void setLineasExpedicion(List<ArticuloCustom> lineasExpedicion) {
        this.lineasExpedicion = lineasExpedicion;
    }

    public int getIdEmpresaRemitente() {
        return idEmpresaRemitente;
    }

    public void setIdEmpresaRemitente(int idEmpresaRemitente) {
        this.idEmpresaRemitente = idEmpresaRemitente;
    }

    public String getRemitenteTlf() {
        return remitenteTlf;
    }

    public void setRemitenteTlf(String remitenteTlf) {
        this.remitenteTlf = remitenteTlf;
    }

    public String getEnvioEmail() {
        return envioEmail;
    }

    public void setEnvioEmail(String envioEmail) {
        this.envioEmail = envioEmail;
    }

    public String getEnvioIdPais() {
        return envioIdPais;
    }

    public void setEnvioIdPais(String envioIdPais) {
        this.envioIdPais = envioIdPais;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getRecogidaTienda() {
        return recogidaTienda;
    }

    public void setRecogidaTienda(int recogidaTienda) {
        this.recogidaTienda = recogidaTienda;
    }
}

/*
 * Data holder for one printed label, with only field storage and plain accessors. It groups
 * printer settings, package and pallet numbers, storage location, article data, batch dates,
 * several EAN slots, delivery and destination addresses, reservation data and a block of fields
 * named by number. Text fields start as empty strings. Date fields start as null and numeric
 * fields as 0, so an unset number cannot be told apart from a real 0. Each setter assigns only its
 * own field, so derived or formatted copies must be filled by the caller.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

/**
 * Label data; text fields start empty because callers test them with isEmpty() before setting them.
 */
public class Etiqueta {

    /**
     * The empty-string default holds only until a setter runs. Setters accept null, and once null
     * is stored, an isEmpty() call on the getter's result throws NullPointerException.
     */
    private String lineaFab = "";
    private String modelo = "";
    /**
     * Plain int with no check. The default is 0, and negative counts are stored as given.
     */
    private int copias;
    /**
     * Stored as a short, range -32768 to 32767. nombreImpresora is a separate text field that is
     * not looked up from this number.
     */
    private short impresora;
    private String nombreImpresora = "";
    /**
     * numBulto and totalBultos are independent ints. Nothing checks that numBulto stays within
     * 1..totalBultos, so a label with bulto 5 of 3 is accepted.
     */
    private int numBulto;
    private int totalBultos;
    private String situacion = "";
    /**
     * Int counter with a default of 0, which cannot be told apart from an explicit pallet number
     * 0.
     */
    private int paletNumero;
    /**
     * The Date and its formatted string are separate fields. Setting the Date leaves
     * fechaCreacionPaletFormateada as "" until it is set too. The Date starts as null while the
     * string starts as "".
     */
    private Date fechaCreacionPalet;
    private String fechaCreacionPaletFormateada = "";
    /**
     * A String id, unlike the int ids elsewhere. fechaAdmision is a Date with its own formatted
     * companion, and the two are filled separately.
     */
    private String idAdmision = "";
    private Date fechaAdmision;
    private String fechaAdmisionFormateada = "";
    /**
     * Two separate order references for the incoming order. Each defaults to "" and is set on its
     * own.
     */
    private String pedidoEntradaDvd = "";
    private String pedidoEntradaPedidoERP = "";
    /**
     * The location barcode string is stored whole. The zone, street-section, level and gap fields
     * below are separate strings; none is split from it or combined into it.
     */
    private String cbUbicacion = "";
    private String almacenZona = "";
    private String calleSeccion = "";
    private String calleSeccion1 = "";
    private String nivelHuecoSub = "";
    private String hueco = "";
    /**
     * Article id, code, name and short name are four independent strings. Setting one does not
     * fill the others.
     */
    private String idArticulo = "";
    private String codigo = "";
    private String nombre = "";
    private String nombreAbrev = "";
    /**
     * The barcode value and its display form in codBarrasMostrar are stored separately. Changing
     * one leaves the other as it was.
     */
    private String codigoBarras = "";
    private String familia = "";
    private String denominacionFamilia = "";
    private String metodoProduccion = "";
    private String tipoUnidad = "";
    /**
     * Batch text. Its creation and expiry dates follow as Date fields, each paired with a
     * formatted string that must be set separately.
     */
    private String lote = "";
    private Date fechaCreacionLote;
    private String fechaCreacionLoteFormateada = "";
    /**
     * Two expiry Dates. Only the first has a formatted companion string, so fechaCaducidad2 has no
     * text form stored here.
     */
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada = "";
    private Date fechaCaducidad2;
    /**
     * The quantity fields are single-precision floats, exact only up to about seven significant
     * digits. For example, 16777217 is stored as 16777216, and 0.1 is not exact.
     */
    private float unidadPaletLinea;
    private float unidades;
    private float cajas;
    private float kilos;
    private float litros;
    private float unidadesCaja;
    /**
     * peso, pesoUtil and pesoCorregido are three independent floats. None is computed from the
     * others, so a corrected weight stays 0 unless it is set.
     */
    private float peso;
    private float pesoUtil;
    private float pesoCorregido;
    /**
     * There are five EAN slots, each with a display companion suffixed Mostrar. Setting ean1 does
     * not change ean1Mostrar, so callers fill both when both are printed.
     */
    private String ean1 = "";
    private String ean1Mostrar = "";
    private String ean2 = "";
    private String ean2Mostrar = "";
    private String ean3 = "";
    private String ean3Mostrar = "";
    private String ean4 = "";
    private String ean4Mostrar = "";
    private String ean5 = "";
    private String ean5Mostrar = "";
    /**
     * Third-party code and name are independent strings, both defaulting to "".
     */
    private String tercero = "";
    private String nombreTercero = "";
    private String pedido = "";
    private String numRecepcion = "";
    private String documento = "";
    /**
     * A String, unlike the label's other dates, which are Date objects with separate formatted
     * strings. Whatever text the caller supplies is stored unchanged.
     */
    private String fechaDocumento = "";
    private String textoDocumento = "";
    /**
     * The delivery block (entrega) has eight address fields. A separate eight-field destination
     * block (destino) follows, and nothing copies values between the two.
     */
    private String entregaNombre = "";
    private String entregaDireccion = "";
    private String entregaPoblacion = "";
    private String entregaProvincia = "";
    private String entregaCodPostal = "";
    private String entregaPais = "";
    private String entregaTelefono = "";
    private String entregaFax = "";
    private String destinoNombre = "";
    private String destinoDireccion = "";
    private String destinoPoblacion = "";
    private String destinoProvincia = "";
    private String destinoCodPostal = "";
    private String destinoPais = "";
    private String destinoTelefono = "";
    private String destinoFax = "";
    /**
     * Centre and warehouse are int ids with separate name strings. An id of 0 with an empty name
     * is the unset state.
     */
    private int centro;
    private String nombreCentro = "";
    private int almacen;
    private String nombreAlmacen = "";
    private String departamento = "";
    private String centroCliente = "";
    private String serieDocumento = "";
    private String numeroDocumento = "";
    /**
     * Int with a default of 0, so an unset value reads the same as a real 0.
     */
    private int digitoControlVoz;
    private String sscc3 = "";
    /**
     * The int reserva sits apart from the reserva-prefixed strings that follow. Those strings hold
     * dates, package numbers and addresses as text, unlike numBulto and totalBultos, which are
     * ints.
     */
    private int reserva;
    private String reservaPedido = "";
    private String reservaCliente = "";
    private String reservaNombreCliente = "";
    private String reservaDireccion = "";
    private String reservaPoblacion = "";
    private String reservaProvincia = "";
    private String reservaFechaEnvio = "";
    private String reservaFechaPedido = "";
    private String reservaCodigoPostal = "";
    private String reservaBulto = "";
    private String reservaBultos = "";
    /**
     * Five fixed article-list slots. Any content beyond five must be placed by the caller; there
     * is no collection here.
     */
    private String listaArticulos1 = "";
    private String listaArticulos2 = "";
    private String listaArticulos3 = "";
    private String listaArticulos4 = "";
    private String listaArticulos5 = "";
    private String reservaSuPedido = "";
    private String reservaPedidoERP = "";
    private String reservaObservaciones = "";
    private String reservaEnvioObs = "";
    /**
     * A block of fourteen string fields named by number, from ia00 to ia241. Each starts as "" and
     * has its own accessors, and none is derived from another field.
     */
    private String ia00 = "";
    private String ia01 = "";
    private String ia02 = "";
    private String ia10 = "";
    private String ia15 = "";
    private String ia17 = "";
    private String ia20 = "";
    private String ia21 = "";
    private String ia30 = "";
    private String ia31 = "";
    private String ia37 = "";
    private String ia91 = "";
    private String ia98 = "";
    private String ia241 = "";
    /**
     * Plain int with a default of 0 and no check.
     */
    private int variante;
    private String numeroSerie = "";
    private String codBarrasMostrar = "";
    /**
     * The gram fields are floats independent of kilos and kilosOrigen. No conversion runs between
     * them, so setting kilos to 2 leaves gramos at 0.
     */
    private float gramos;
    private float gramosCorregido;
    private float gramosUtil;
    private float kilosOrigen;

    public String getLineaFab() {
        return lineaFab;
    }

    public void setLineaFab(String lineaFab) {
        this.lineaFab = lineaFab;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public int getCopias() {
        return copias;
    }

    public void setCopias(int copias) {
        this.copias = copias;
    }

    /**
     * Returns a short, so assigning it to an int widens without loss.
     */
    public short getImpresora() {
        return impresora;
    }

    /**
     * Takes a short, so an int argument needs a cast, for example setImpresora((short) 3). Casting
     * an int beyond 32767 wraps around.
     */
    public void setImpresora(short impresora) {
        this.impresora = impresora;
    }

    public String getNombreImpresora() {
        return nombreImpresora;
    }

    public void setNombreImpresora(String nombreImpresora) {
        this.nombreImpresora = nombreImpresora;
    }

    public int getNumBulto() {
        return numBulto;
    }

    public void setNumBulto(int numBulto) {
        this.numBulto = numBulto;
    }

    public int getTotalBultos() {
        return totalBultos;
    }

    public void setTotalBultos(int totalBultos) {
        this.totalBultos = totalBultos;
    }

    public String getSituacion() {
        return situacion;
    }

    public void setSituacion(String situacion) {
        this.situacion = situacion;
    }

    public int getPaletNumero() {
        return paletNumero;
    }

    public void setPaletNumero(int paletNumero) {
        this.paletNumero = paletNumero;
    }

    /**
     * Returns the stored Date object itself. Changing it through setTime also changes this label's
     * value.
     */
    public Date getFechaCreacionPalet() {
        return fechaCreacionPalet;
    }

    /**
     * Stores the caller's Date reference, not a copy. The formatted string field is not updated.
     */
    public void setFechaCreacionPalet(Date fechaCreacionPalet) {
        this.fechaCreacionPalet = fechaCreacionPalet;
    }

    public String getFechaCreacionPaletFormateada() {
        return fechaCreacionPaletFormateada;
    }

    public void setFechaCreacionPaletFormateada(String fechaCreacionPaletFormateada) {
        this.fechaCreacionPaletFormateada = fechaCreacionPaletFormateada;
    }

    public String getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(String idAdmision) {
        this.idAdmision = idAdmision;
    }

    public Date getFechaAdmision() {
        return fechaAdmision;
    }

    public void setFechaAdmision(Date fechaAdmision) {
        this.fechaAdmision = fechaAdmision;
    }

    public String getFechaAdmisionFormateada() {
        return fechaAdmisionFormateada;
    }

    public void setFechaAdmisionFormateada(String fechaAdmisionFormateada) {
        this.fechaAdmisionFormateada = fechaAdmisionFormateada;
    }

    public String getPedidoEntradaDvd() {
        return pedidoEntradaDvd;
    }

    public void setPedidoEntradaDvd(String pedidoEntradaDvd) {
        this.pedidoEntradaDvd = pedidoEntradaDvd;
    }

    public String getPedidoEntradaPedidoERP() {
        return pedidoEntradaPedidoERP;
    }

    public void setPedidoEntradaPedidoERP(String pedidoEntradaPedidoERP) {
        this.pedidoEntradaPedidoERP = pedidoEntradaPedidoERP;
    }

    public String getCbUbicacion() {
        return cbUbicacion;
    }

    public void setCbUbicacion(String cbUbicacion) {
        this.cbUbicacion = cbUbicacion;
    }

    public String getAlmacenZona() {
        return almacenZona;
    }

    public void setAlmacenZona(String almacenZona) {
        this.almacenZona = almacenZona;
    }

    public String getCalleSeccion() {
        return calleSeccion;
    }

    public void setCalleSeccion(String calleSeccion) {
        this.calleSeccion = calleSeccion;
    }

    public String getCalleSeccion1() {
        return calleSeccion1;
    }

    public void setCalleSeccion1(String calleSeccion1) {
        this.calleSeccion1 = calleSeccion1;
    }

    public String getNivelHuecoSub() {
        return nivelHuecoSub;
    }

    public void setNivelHuecoSub(String nivelHuecoSub) {
        this.nivelHuecoSub = nivelHuecoSub;
    }

    public String getHueco() {
        return hueco;
    }

    public void setHueco(String hueco) {
        this.hueco = hueco;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombreAbrev() {
        return nombreAbrev;
    }

    public void setNombreAbrev(String nombreAbrev) {
        this.nombreAbrev = nombreAbrev;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getFamilia() {
        return familia;
    }

    public void setFamilia(String familia) {
        this.familia = familia;
    }

    public String getDenominacionFamilia() {
        return denominacionFamilia;
    }

    public void setDenominacionFamilia(String denominacionFamilia) {
        this.denominacionFamilia = denominacionFamilia;
    }

    public String getMetodoProduccion() {
        return metodoProduccion;
    }

    public void setMetodoProduccion(String metodoProduccion) {
        this.metodoProduccion = metodoProduccion;
    }

    public String getTipoUnidad() {
        return tipoUnidad;
    }

    public void setTipoUnidad(String tipoUnidad) {
        this.tipoUnidad = tipoUnidad;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCreacionLote() {
        return fechaCreacionLote;
    }

    public void setFechaCreacionLote(Date fechaCreacionLote) {
        this.fechaCreacionLote = fechaCreacionLote;
    }

    public String getFechaCreacionLoteFormateada() {
        return fechaCreacionLoteFormateada;
    }

    public void setFechaCreacionLoteFormateada(String fechaCreacionLoteFormateada) {
        this.fechaCreacionLoteFormateada = fechaCreacionLoteFormateada;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    /**
     * Returns "" until its setter runs, even when fechaCaducidad holds a date.
     */
    public String getFechaCaducidadFormateada() {
        return fechaCaducidadFormateada;
    }

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    /**
     * Null until set. It has no formatted companion.
     */
    public Date getFechaCaducidad2() {
        return fechaCaducidad2;
    }

    public void setFechaCaducidad2(Date fechaCaducidad2) {
        this.fechaCaducidad2 = fechaCaducidad2;
    }

    public float getUnidadPaletLinea() {
        return unidadPaletLinea;
    }

    public void setUnidadPaletLinea(float unidadPaletLinea) {
        this.unidadPaletLinea = unidadPaletLinea;
    }

    public float getUnidades() {
        return unidades;
    }

    public void setUnidades(float unidades) {
        this.unidades = unidades;
    }

    public float getCajas() {
        return cajas;
    }

    public void setCajas(float cajas) {
        this.cajas = cajas;
    }

    public float getKilos() {
        return kilos;
    }

    public void setKilos(float kilos) {
        this.kilos = kilos;
    }

    public float getLitros() {
        return litros;
    }

    public void setLitros(float litros) {
        this.litros = litros;
    }

    public float getUnidadesCaja() {
        return unidadesCaja;
    }

    public void setUnidadesCaja(float unidadesCaja) {
        this.unidadesCaja = unidadesCaja;
    }

    public float getPeso() {
        return peso;
    }

    public void setPeso(float peso) {
        this.peso = peso;
    }

    public float getPesoUtil() {
        return pesoUtil;
    }

    public void setPesoUtil(float pesoUtil) {
        this.pesoUtil = pesoUtil;
    }

    public float getPesoCorregido() {
        return pesoCorregido;
    }

    public void setPesoCorregido(float pesoCorregido) {
        this.pesoCorregido = pesoCorregido;
    }

    /**
     * Returns "" before any set, and returns null if null was passed to setEan1.
     */
    public String getEan1() {
        return ean1;
    }

    public void setEan1(String ean1) {
        this.ean1 = ean1;
    }

    public String getEan1Mostrar() {
        return ean1Mostrar;
    }

    public void setEan1Mostrar(String ean1Mostrar) {
        this.ean1Mostrar = ean1Mostrar;
    }

    public String getEan2() {
        return ean2;
    }

    public void setEan2(String ean2) {
        this.ean2 = ean2;
    }

    public String getEan2Mostrar() {
        return ean2Mostrar;
    }

    public void setEan2Mostrar(String ean2Mostrar) {
        this.ean2Mostrar = ean2Mostrar;
    }

    public String getEan3() {
        return ean3;
    }

    public void setEan3(String ean3) {
        this.ean3 = ean3;
    }

    public String getEan3Mostrar() {
        return ean3Mostrar;
    }

    public void setEan3Mostrar(String ean3Mostrar) {
        this.ean3Mostrar = ean3Mostrar;
    }

    public String getEan4() {
        return ean4;
    }

    public void setEan4(String ean4) {
        this.ean4 = ean4;
    }

    public String getEan4Mostrar() {
        return ean4Mostrar;
    }

    public void setEan4Mostrar(String ean4Mostrar) {
        this.ean4Mostrar = ean4Mostrar;
    }

    public String getEan5() {
        return ean5;
    }

    public void setEan5(String ean5) {
        this.ean5 = ean5;
    }

    public String getEan5Mostrar() {
        return ean5Mostrar;
    }

    public void setEan5Mostrar(String ean5Mostrar) {
        this.ean5Mostrar = ean5Mostrar;
    }

    public String getTercero() {
        return tercero;
    }

    public void setTercero(String tercero) {
        this.tercero = tercero;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public String getNumRecepcion() {
        return numRecepcion;
    }

    public void setNumRecepcion(String numRecepcion) {
        this.numRecepcion = numRecepcion;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getFechaDocumento() {
        return fechaDocumento;
    }

    public void setFechaDocumento(String fechaDocumento) {
        this.fechaDocumento = fechaDocumento;
    }

    public String getTextoDocumento() {
        return textoDocumento;
    }

    public void setTextoDocumento(String textoDocumento) {
        this.textoDocumento = textoDocumento;
    }

    public String getEntregaNombre() {
        return entregaNombre;
    }

    public void setEntregaNombre(String entregaNombre) {
        this.entregaNombre = entregaNombre;
    }

    public String getEntregaDireccion() {
        return entregaDireccion;
    }

    public void setEntregaDireccion(String entregaDireccion) {
        this.entregaDireccion = entregaDireccion;
    }

    public String getEntregaPoblacion() {
        return entregaPoblacion;
    }

    public void setEntregaPoblacion(String entregaPoblacion) {
        this.entregaPoblacion = entregaPoblacion;
    }

    public String getEntregaProvincia() {
        return entregaProvincia;
    }

    public void setEntregaProvincia(String entregaProvincia) {
        this.entregaProvincia = entregaProvincia;
    }

    public String getEntregaCodPostal() {
        return entregaCodPostal;
    }

    public void setEntregaCodPostal(String entregaCodPostal) {
        this.entregaCodPostal = entregaCodPostal;
    }

    public String getEntregaPais() {
        return entregaPais;
    }

    public void setEntregaPais(String entregaPais) {
        this.entregaPais = entregaPais;
    }

    public String getEntregaTelefono() {
        return entregaTelefono;
    }

    public void setEntregaTelefono(String entregaTelefono) {
        this.entregaTelefono = entregaTelefono;
    }

    public String getEntregaFax() {
        return entregaFax;
    }

    public void setEntregaFax(String entregaFax) {
        this.entregaFax = entregaFax;
    }

    public String getDestinoNombre() {
        return destinoNombre;
    }

    public void setDestinoNombre(String destinoNombre) {
        this.destinoNombre = destinoNombre;
    }

    public String getDestinoDireccion() {
        return destinoDireccion;
    }

    public void setDestinoDireccion(String destinoDireccion) {
        this.destinoDireccion = destinoDireccion;
    }

    public String getDestinoPoblacion() {
        return destinoPoblacion;
    }

    public void setDestinoPoblacion(String destinoPoblacion) {
        this.destinoPoblacion = destinoPoblacion;
    }

    public String getDestinoProvincia() {
        return destinoProvincia;
    }

    public void setDestinoProvincia(String destinoProvincia) {
        this.destinoProvincia = destinoProvincia;
    }

    public String getDestinoCodPostal() {
        return destinoCodPostal;
    }

    public void setDestinoCodPostal(String destinoCodPostal) {
        this.destinoCodPostal = destinoCodPostal;
    }

    public String getDestinoPais() {
        return destinoPais;
    }

    public void setDestinoPais(String destinoPais) {
        this.destinoPais = destinoPais;
    }

    public String getDestinoTelefono() {
        return destinoTelefono;
    }

    public void setDestinoTelefono(String destinoTelefono) {
        this.destinoTelefono = destinoTelefono;
    }

    public String getDestinoFax() {
        return destinoFax;
    }

    public void setDestinoFax(String destinoFax) {
        this.destinoFax = destinoFax;
    }

    public int getCentro() {
        return centro;
    }

    public void setCentro(int centro) {
        this.centro = centro;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public int getAlmacen() {
        return almacen;
    }

    public void setAlmacen(int almacen) {
        this.almacen = almacen;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getDepartamento() {
        return departamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public String getCentroCliente() {
        return centroCliente;
    }

    public void setCentroCliente(String centroCliente) {
        this.centroCliente = centroCliente;
    }

    public String getSerieDocumento() {
        return serieDocumento;
    }

    public void setSerieDocumento(String serieDocumento) {
        this.serieDocumento = serieDocumento;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    /**
     * Returns 0 both when the value was never set and when it was set to 0.
     */
    public int getDigitoControlVoz() {
        return digitoControlVoz;
    }

    public void setDigitoControlVoz(int digitoControlVoz) {
        this.digitoControlVoz = digitoControlVoz;
    }

    public String getSscc3() {
        return sscc3;
    }

    public void setSscc3(String sscc3) {
        this.sscc3 = sscc3;
    }

    public int getReserva() {
        return reserva;
    }

    public void setReserva(int reserva) {
        this.reserva = reserva;
    }

    public String getReservaPedido() {
        return reservaPedido;
    }

    public void setReservaPedido(String reservaPedido) {
        this.reservaPedido = reservaPedido;
    }

    public String getReservaCliente() {
        return reservaCliente;
    }

    public void setReservaCliente(String reservaCliente) {
        this.reservaCliente = reservaCliente;
    }

    public String getReservaNombreCliente() {
        return reservaNombreCliente;
    }

    public void setReservaNombreCliente(String reservaNombreCliente) {
        this.reservaNombreCliente = reservaNombreCliente;
    }

    public String getReservaDireccion() {
        return reservaDireccion;
    }

    public void setReservaDireccion(String reservaDireccion) {
        this.reservaDireccion = reservaDireccion;
    }

    public String getReservaPoblacion() {
        return reservaPoblacion;
    }

    public void setReservaPoblacion(String reservaPoblacion) {
        this.reservaPoblacion = reservaPoblacion;
    }

    public String getReservaProvincia() {
        return reservaProvincia;
    }

    public void setReservaProvincia(String reservaProvincia) {
        this.reservaProvincia = reservaProvincia;
    }

    public String getReservaFechaEnvio() {
        return reservaFechaEnvio;
    }

    public void setReservaFechaEnvio(String reservaFechaEnvio) {
        this.reservaFechaEnvio = reservaFechaEnvio;
    }

    public String getReservaFechaPedido() {
        return reservaFechaPedido;
    }

    public void setReservaFechaPedido(String reservaFechaPedido) {
        this.reservaFechaPedido = reservaFechaPedido;
    }

    public String getReservaCodigoPostal() {
        return reservaCodigoPostal;
    }

    public void setReservaCodigoPostal(String reservaCodigoPostal) {
        this.reservaCodigoPostal = reservaCodigoPostal;
    }

    public String getReservaBulto() {
        return reservaBulto;
    }

    public void setReservaBulto(String reservaBulto) {
        this.reservaBulto = reservaBulto;
    }

    public String getReservaBultos() {
        return reservaBultos;
    }

    public void setReservaBultos(String reservaBultos) {
        this.reservaBultos = reservaBultos;
    }

    public String getListaArticulos1() {
        return listaArticulos1;
    }

    public void setListaArticulos1(String listaArticulos1) {
        this.listaArticulos1 = listaArticulos1;
    }

    public String getListaArticulos2() {
        return listaArticulos2;
    }

    public void setListaArticulos2(String listaArticulos2) {
        this.listaArticulos2 = listaArticulos2;
    }

    public String getListaArticulos3() {
        return listaArticulos3;
    }

    public void setListaArticulos3(String listaArticulos3) {
        this.listaArticulos3 = listaArticulos3;
    }

    public String getListaArticulos4() {
        return listaArticulos4;
    }

    public void setListaArticulos4(String listaArticulos4) {
        this.listaArticulos4 = listaArticulos4;
    }

    public String getListaArticulos5() {
        return listaArticulos5;
    }

    public void setListaArticulos5(String listaArticulos5) {
        this.listaArticulos5 = listaArticulos5;
    }

    public String getReservaSuPedido() {
        return reservaSuPedido;
    }

    public void setReservaSuPedido(String reservaSuPedido) {
        this.reservaSuPedido = reservaSuPedido;
    }

    public String getReservaPedidoERP() {
        return reservaPedidoERP;
    }

    public void setReservaPedidoERP(String reservaPedidoERP) {
        this.reservaPedidoERP = reservaPedidoERP;
    }

    public String getReservaObservaciones() {
        return reservaObservaciones;
    }

    public void setReservaObservaciones(String reservaObservaciones) {
        this.reservaObservaciones = reservaObservaciones;
    }

    public String getReservaEnvioObs() {
        return reservaEnvioObs;
    }

    public void setReservaEnvioObs(String reservaEnvioObs) {
        this.reservaEnvioObs = reservaEnvioObs;
    }

    public String getIa00() {
        return ia00;
    }

    public void setIa00(String ia00) {
        this.ia00 = ia00;
    }

    public String getIa01() {
        return ia01;
    }

    public void setIa01(String ia01) {
        this.ia01 = ia01;
    }

    public String getIa02() {
        return ia02;
    }

    public void setIa02(String ia02) {
        this.ia02 = ia02;
    }

    public String getIa10() {
        return ia10;
    }

    public void setIa10(String ia10) {
        this.ia10 = ia10;
    }

    public String getIa15() {
        return ia15;
    }

    public void setIa15(String ia15) {
        this.ia15 = ia15;
    }

    public String getIa17() {
        return ia17;
    }

    public void setIa17(String ia17) {
        this.ia17 = ia17;
    }

    public String getIa20() {
        return ia20;
    }

    public void setIa20(String ia20) {
        this.ia20 = ia20;
    }

    public String getIa21() {
        return ia21;
    }

    public void setIa21(String ia21) {
        this.ia21 = ia21;
    }

    public String getIa30() {
        return ia30;
    }

    public void setIa30(String ia30) {
        this.ia30 = ia30;
    }

    public String getIa31() {
        return ia31;
    }

    public void setIa31(String ia31) {
        this.ia31 = ia31;
    }

    public String getIa37() {
        return ia37;
    }

    public void setIa37(String ia37) {
        this.ia37 = ia37;
    }

    public String getIa91() {
        return ia91;
    }

    public void setIa91(String ia91) {
        this.ia91 = ia91;
    }

    public String getIa98() {
        return ia98;
    }

    public void setIa98(String ia98) {
        this.ia98 = ia98;
    }

    /**
     * Defaults to "" like the other numbered fields, and is independent of them.
     */
    public String getIa241() {
        return ia241;
    }

    public void setIa241(String ia241) {
        this.ia241 = ia241;
    }

    public int getVariante() {
        return variante;
    }

    public void setVariante(int variante) {
        this.variante = variante;
    }

    public String getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    public String getCodBarrasMostrar() {
        return codBarrasMostrar;
    }

    public void setCodBarrasMostrar(String codBarrasMostrar) {
        this.codBarrasMostrar = codBarrasMostrar;
    }

    public float getGramos() {
        return gramos;
    }

    public void setGramos(float gramos) {
        this.gramos = gramos;
    }

    public float getGramosCorregido() {
        return gramosCorregido;
    }

    public void setGramosCorregido(float gramosCorregido) {
        this.gramosCorregido = gramosCorregido;
    }

    public float getGramosUtil() {
        return gramosUtil;
    }

    public void setGramosUtil(float gramosUtil) {
        this.gramosUtil = gramosUtil;
    }

    public float getKilosOrigen() {
        return kilosOrigen;
    }

    /**
     * Sets only kilosOrigen. kilos and the gram fields keep their earlier values.
     */
    public void setKilosOrigen(float kilosOrigen) {
        this.kilosOrigen = kilosOrigen;
    }
}

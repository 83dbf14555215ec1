/*
 * Carries the data of one palet, identified by its sscc string, as a mutable bean. It holds
 * creation, location, block, print and reservation details, and an alternative location given as
 * separate alt-suffixed integer and string fields. It also holds a Hueco, its PaletLinea list, and
 * display strings such as the centro name and formatted hueco. Values pass unchanged through
 * getter and setter pairs and nothing is computed from other fields; for example, huecoFormateado
 * and numArticulos hold only what a caller set and are not kept in step with hueco or
 * paletLineaList.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.PaletLinea;
import es.landezo.ittws.controllers.entities.PaletTipologia;
import es.landezo.ittws.controllers.entities.Usuario;

import java.util.Date;
import java.util.List;

/**
 * Neither constructor sets more than sscc. Every int, long, short and float field therefore starts
 * at 0, and every reference field, including all Date fields and the list, starts at null.
 */
public class Palet {
    private String sscc;
    /**
     * Date is mutable and is stored and returned as the same object, so changing a date obtained
     * from a getter changes this palet too.
     */
    private Date fechaCreacion;
    /**
     * Holds a Usuario object. The other user fields differ in type: idUsuarioUbicacion and
     * idUsuarioBloqueado are plain ints, while nombreUsuario and usuarioBloqueo are strings.
     */
    private Usuario idUsuario;
    private short origen;
    private Date fechaUbicacion;
    private int idUsuarioUbicacion;
    private String serie;
    /**
     * serie and numero are separate fields; nothing here joins them into one value.
     */
    private long numero;
    private short paletNoReutilizable;
    /**
     * paletBloqueado, fechaBloqueado and idUsuarioBloqueado form one group, and bloqueo,
     * fechaBloqueo and usuarioBloqueo form another. The class does not link them, so setting one
     * group leaves the other unchanged.
     */
    private short paletBloqueado;
    private Date fechaBloqueado;
    private int idUsuarioBloqueado;
    private String etiquetado;
    private Date fechaImpresion;
    /**
     * The alt-suffixed fields repeat the centro, almacen, zona, calle, seccion, nivel, hueco and
     * subhueco breakdown that the replenishment classes use. Because the numeric ones are
     * primitives, an unset alternative location reads as all zeros rather than null.
     */
    private int idCentroalt;
    private int idAlmacenalt;
    private int idZonaalt;
    private int idCallealt;
    private int idSeccionalt;
    private int idNivelalt;
    private String idHuecoalt;
    private String idSubHuecoalt;
    private Date fechaUbicacionAlt;
    private int idUsuarioUbicacionalt;
    private String seriePedido;
    /**
     * numeroPedido is an int while numero is a long. Assigning numero to it needs an explicit
     * cast, which drops the high bits of any value outside the int range.
     */
    private int numeroPedido;
    private Date fechaReserva;
    private int idUsuarioReserva;
    /**
     * No import names Hueco, so it resolves to a Hueco class in this same custom package.
     */
    private Hueco hueco;
    /**
     * The getter returns this very list and the setter keeps the list passed in, so adding or
     * removing lines through either changes this palet. The list is null until set.
     */
    private List<PaletLinea> paletLineaList;
    private String tipoPalet;
    private int numArticulos;
    private String referenciaExterna;
    private String centroNombre;
    private String huecoFormateado;
    /**
     * Holds a PaletTipologia object, kept apart from the tipoPalet string; the class does not
     * derive one from the other.
     */
    private PaletTipologia idPaletTipologia;
    private String pedido;
    private String albaran;
    /**
     * Stored as a raw short with no named values in this class; a new palet starts at 0.
     */
    private short estado;
    /**
     * idExpedicion and idPedidoSalida are boxed Longs, so they can be null, unlike
     * idDocumentoMovimiento. Unboxing a null value into a long throws a NullPointerException.
     */
    private Long idExpedicion;
    private Long idPedidoSalida;
    private String lote;
    private Date fechaCaducidad;
    /**
     * Held as a float. Moving it to or from the BigDecimal unidad1 of the replenishment classes
     * needs an explicit conversion, and a float keeps decimal fractions only approximately.
     */
    private float unidad1;
    private long idDocumentoMovimiento;
    private Articulo articulo;
    private String nombreUsuario;
    private String observaciones;
    private int bloqueo;
    private Date fechaBloqueo;
    private String usuarioBloqueo;

    /**
     * This form leaves even sscc null.
     */
    public Palet() {
    }

    /**
     * Sets only sscc, with no check for null or format.
     */
    public Palet(String sscc) {
        this.sscc = sscc;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Usuario getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Usuario idUsuario) {
        this.idUsuario = idUsuario;
    }

    public short getOrigen() {
        return origen;
    }

    public void setOrigen(short origen) {
        this.origen = origen;
    }

    public Date getFechaUbicacion() {
        return fechaUbicacion;
    }

    public void setFechaUbicacion(Date fechaUbicacion) {
        this.fechaUbicacion = fechaUbicacion;
    }

    public int getIdUsuarioUbicacion() {
        return idUsuarioUbicacion;
    }

    public void setIdUsuarioUbicacion(int idUsuarioUbicacion) {
        this.idUsuarioUbicacion = idUsuarioUbicacion;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public short getPaletNoReutilizable() {
        return paletNoReutilizable;
    }

    public void setPaletNoReutilizable(short paletNoReutilizable) {
        this.paletNoReutilizable = paletNoReutilizable;
    }

    public short getPaletBloqueado() {
        return paletBloqueado;
    }

    public void setPaletBloqueado(short paletBloqueado) {
        this.paletBloqueado = paletBloqueado;
    }

    public Date getFechaBloqueado() {
        return fechaBloqueado;
    }

    public void setFechaBloqueado(Date fechaBloqueado) {
        this.fechaBloqueado = fechaBloqueado;
    }

    public int getIdUsuarioBloqueado() {
        return idUsuarioBloqueado;
    }

    public void setIdUsuarioBloqueado(int idUsuarioBloqueado) {
        this.idUsuarioBloqueado = idUsuarioBloqueado;
    }

    public String getEtiquetado() {
        return etiquetado;
    }

    public void setEtiquetado(String etiquetado) {
        this.etiquetado = etiquetado;
    }

    public Date getFechaImpresion() {
        return fechaImpresion;
    }

    public void setFechaImpresion(Date fechaImpresion) {
        this.fechaImpresion = fechaImpresion;
    }

    public int getIdCentroalt() {
        return idCentroalt;
    }

    public void setIdCentroalt(int idCentroalt) {
        this.idCentroalt = idCentroalt;
    }

    public int getIdAlmacenalt() {
        return idAlmacenalt;
    }

    public void setIdAlmacenalt(int idAlmacenalt) {
        this.idAlmacenalt = idAlmacenalt;
    }

    public int getIdZonaalt() {
        return idZonaalt;
    }

    public void setIdZonaalt(int idZonaalt) {
        this.idZonaalt = idZonaalt;
    }

    public int getIdCallealt() {
        return idCallealt;
    }

    public void setIdCallealt(int idCallealt) {
        this.idCallealt = idCallealt;
    }

    public int getIdSeccionalt() {
        return idSeccionalt;
    }

    public void setIdSeccionalt(int idSeccionalt) {
        this.idSeccionalt = idSeccionalt;
    }

    public int getIdNivelalt() {
        return idNivelalt;
    }

    public void setIdNivelalt(int idNivelalt) {
        this.idNivelalt = idNivelalt;
    }

    public String getIdHuecoalt() {
        return idHuecoalt;
    }

    public void setIdHuecoalt(String idHuecoalt) {
        this.idHuecoalt = idHuecoalt;
    }

    public String getIdSubHuecoalt() {
        return idSubHuecoalt;
    }

    public void setIdSubHuecoalt(String idSubHuecoalt) {
        this.idSubHuecoalt = idSubHuecoalt;
    }

    public Date getFechaUbicacionAlt() {
        return fechaUbicacionAlt;
    }

    public void setFechaUbicacionAlt(Date fechaUbicacionAlt) {
        this.fechaUbicacionAlt = fechaUbicacionAlt;
    }

    public int getIdUsuarioUbicacionalt() {
        return idUsuarioUbicacionalt;
    }

    public void setIdUsuarioUbicacionalt(int idUsuarioUbicacionalt) {
        this.idUsuarioUbicacionalt = idUsuarioUbicacionalt;
    }

    public String getSeriePedido() {
        return seriePedido;
    }

    public void setSeriePedido(String seriePedido) {
        this.seriePedido = seriePedido;
    }

    public int getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(int numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    public Date getFechaReserva() {
        return fechaReserva;
    }

    public void setFechaReserva(Date fechaReserva) {
        this.fechaReserva = fechaReserva;
    }

    public int getIdUsuarioReserva() {
        return idUsuarioReserva;
    }

    public void setIdUsuarioReserva(int idUsuarioReserva) {
        this.idUsuarioReserva = idUsuarioReserva;
    }

    public Hueco getHueco() {
        return hueco;
    }

    /**
     * Replaces the Hueco reference without touching the alt-suffixed fields or huecoFormateado.
     */
    public void setHueco(Hueco hueco) {
        this.hueco = hueco;
    }

    public List<PaletLinea> getPaletLineaList() {
        return paletLineaList;
    }

    public void setPaletLineaList(List<PaletLinea> paletLineaList) {
        this.paletLineaList = paletLineaList;
    }

    public String getTipoPalet() {
        return tipoPalet;
    }

    public void setTipoPalet(String tipoPalet) {
        this.tipoPalet = tipoPalet;
    }

    public int getNumArticulos() {
        return numArticulos;
    }

    public void setNumArticulos(int numArticulos) {
        this.numArticulos = numArticulos;
    }

    public String getReferenciaExterna() {
        return referenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        this.referenciaExterna = referenciaExterna;
    }

    public String getCentroNombre() {
        return centroNombre;
    }

    public void setCentroNombre(String centroNombre) {
        this.centroNombre = centroNombre;
    }

    public String getHuecoFormateado() {
        return huecoFormateado;
    }

    public void setHuecoFormateado(String huecoFormateado) {
        this.huecoFormateado = huecoFormateado;
    }

    public PaletTipologia getIdPaletTipologia() {
        return idPaletTipologia;
    }

    public void setIdPaletTipologia(PaletTipologia idPaletTipologia) {
        this.idPaletTipologia = idPaletTipologia;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public String getAlbaran() {
        return albaran;
    }

    public void setAlbaran(String albaran) {
        this.albaran = albaran;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public Long getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Long idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public Long getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(Long idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public float getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(float unidad1) {
        this.unidad1 = unidad1;
    }

    public long getIdDocumentoMovimiento() {
        return idDocumentoMovimiento;
    }

    public void setIdDocumentoMovimiento(long idDocumentoMovimiento) {
        this.idDocumentoMovimiento = idDocumentoMovimiento;
    }

    /**
     * A single Articulo reference kept apart from paletLineaList; no code here relates the two.
     */
    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getBloqueo() {
        return bloqueo;
    }

    /**
     * Accepts any int; no range is enforced.
     */
    public void setBloqueo(int bloqueo) {
        this.bloqueo = bloqueo;
    }

    public Date getFechaBloqueo() {
        return fechaBloqueo;
    }

    public void setFechaBloqueo(Date fechaBloqueo) {
        this.fechaBloqueo = fechaBloqueo;
    }

    public String getUsuarioBloqueo() {
        return usuarioBloqueo;
    }

    public void setUsuarioBloqueo(String usuarioBloqueo) {
        this.usuarioBloqueo = usuarioBloqueo;
    }
}

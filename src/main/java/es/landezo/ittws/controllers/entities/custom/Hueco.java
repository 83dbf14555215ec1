/*
 * Carries the state of one storage slot as a mutable bean: its key, flags, dates, labels and
 * ordering values, the related preference, reservation, block, article, order, container, pallet
 * and stock-limit records, its section and typology-performance objects, and display names for
 * warehouse, zone, street and level. Each getter returns its field and each setter replaces it, so
 * the object keeps no rule between fields. A caller that changes one value, such as the typology
 * id, must update any related value, such as the typology-performance object, itself. With no
 * declared constructor, every reference field starts null and every primitive starts at zero or
 * false.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.ArticuloHueco;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.HuecoArticuloBloqueo;
import es.landezo.ittws.controllers.entities.HuecoArticuloPreferente;
import es.landezo.ittws.controllers.entities.HuecoArticuloPrereserva;
import es.landezo.ittws.controllers.entities.HuecoArticuloReservado;
import es.landezo.ittws.controllers.entities.HuecoArticuloStockMaximo;
import es.landezo.ittws.controllers.entities.HuecoPK;
import es.landezo.ittws.controllers.entities.HuecoTipologiaRendimiento;
import es.landezo.ittws.controllers.entities.Palet;
import es.landezo.ittws.controllers.entities.PedidoInternetReserva;
import es.landezo.ittws.controllers.entities.PedidoSalidaRutaOperario;
import es.landezo.ittws.controllers.entities.Seccion;

import java.util.Date;
import java.util.List;

/**
 * Separate type from es.landezo.ittws.controllers.entities.Hueco. HuecoArticuloBloqueoHist in
 * this package imports that one, so its hueco field cannot hold this class. No accessor here
 * copies, validates or derives a value.
 */
public class Hueco {


	private short soloConsulta;
	/**
	 * huecoPK is the only protected field, so subclasses and classes in this package can read or
	 * replace the key without going through setHuecoPK.
	 */
	protected HuecoPK huecoPK;

    private boolean multiArticulo;
    private boolean multiLote;
    private int tipoHueco;
    /**
     * idEstadoHueco, idHuecoTipologia and idOrdenReposicion are Integer and can be null, unlike
     * tipoHueco, which reads 0 when unset. Unboxing one of them into an int throws
     * NullPointerException when it is null.
     */
    private Integer idEstadoHueco;
    private Integer idHuecoTipologia;
    /**
     * The Date fields keep the reference they are given, so a caller that later mutates that Date
     * also changes this slot's dates.
     */
    private Date fechaCreacion;
    private Date fechaUltModif;
    /**
     * usuarioUltModif is an int user id, and fechaUltModif is set separately; nothing here updates
     * one when the other changes.
     */
    private int usuarioUltModif;
    private String etiqueta;
    private Date fechaUltMovimiento;
    private Integer idOrdenReposicion;
    private String etiquetaAlternativa;
    /**
     * digitoControlVoz is a long that reads 0 until set, so a stored 0 cannot be told apart from
     * an unset value.
     */
    private long digitoControlVoz;
    private int orden;
    /**
     * prioritario, reserva and verificacion, like soloConsulta, are short values rather than
     * booleans, so any number is stored as given and callers decide how to read it.
     */
    private short prioritario;
    private short reserva;
    private int idHuecoPosicion;
     private short verificacion;
    /**
     * orden and ordenColocacion are separate ints with no link between them, and both read 0 until
     * set.
     */
    private int ordenColocacion;
    /**
     * The list fields start as null, not empty, so callers must check for null before iterating.
     * The setter stores the caller's list itself, so a later change made through either reference
     * is seen through both.
     */
    private List<HuecoArticuloPreferente> huecoArticuloPreferenteList;
    /**
     * The reserved, pre-reserved and internet-order reservation records are single object fields,
     * not lists, so each slot holds one reference of each kind.
     */
    private HuecoArticuloReservado huecoArticuloReservado;
    private HuecoArticuloPrereserva huecoArticuloPrereserva;
    private List<HuecoArticuloBloqueo> huecoArticuloBloqueoList;
    private List<ArticuloHueco> articuloHuecoList;
    private PedidoInternetReserva pedidoInternetReserva;
    private List<PedidoSalidaRutaOperario> pedidoSalidaRutaOperarioList;
    private List<ContenedorLogistico> contenedorLogisticoList;
    /**
     * Palet here is the imported es.landezo.ittws.controllers.entities.Palet, a different type
     * from the Palet held in FotoArticuloHueco.sscc.
     */
    private List<Palet> paletList;
    /**
     * The Seccion object and the name strings below are set independently. nombreAlmacen,
     * nombreZona, nombreCalle and nivel can therefore differ from the section the slot points to
     * unless the caller fills them from it.
     */
    private Seccion seccion;
    /**
     * Despite its id prefix this field holds a HuecoTipologiaRendimiento object, kept apart from
     * the Integer idHuecoTipologia above.
     */
    private HuecoTipologiaRendimiento idHuecoTipologiaRendimiento;
    private List<HuecoArticuloStockMaximo> huecoArticuloStockMaximoList;
    private String nombreAlmacen;
    private String nombreZona;
    private String nombreCalle;
    private String nivel;

    /**
     * soloConsulta is read and written as a raw short; no method here interprets it.
     */
    public short getSoloConsulta() {
                return soloConsulta;
        }

        public void setSoloConsulta(short soloConsulta) {
                this.soloConsulta = soloConsulta;
        }

	public HuecoPK getHuecoPK() {
		return huecoPK;
	}

	public void setHuecoPK(HuecoPK huecoPK) {
		this.huecoPK = huecoPK;
	}

	public boolean isMultiArticulo() {
		return multiArticulo;
	}

	public void setMultiArticulo(boolean multiArticulo) {
		this.multiArticulo = multiArticulo;
	}

	public boolean isMultiLote() {
		return multiLote;
	}

	public void setMultiLote(boolean multiLote) {
		this.multiLote = multiLote;
	}

	public int getTipoHueco() {
		return tipoHueco;
	}

	public void setTipoHueco(int tipoHueco) {
		this.tipoHueco = tipoHueco;
	}

	public Integer getIdEstadoHueco() {
		return idEstadoHueco;
	}

	public void setIdEstadoHueco(Integer idEstadoHueco) {
		this.idEstadoHueco = idEstadoHueco;
	}

	public Integer getIdHuecoTipologia() {
		return idHuecoTipologia;
	}

	public void setIdHuecoTipologia(Integer idHuecoTipologia) {
		this.idHuecoTipologia = idHuecoTipologia;
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public Date getFechaUltModif() {
		return fechaUltModif;
	}

	public void setFechaUltModif(Date fechaUltModif) {
		this.fechaUltModif = fechaUltModif;
	}

	public int getUsuarioUltModif() {
		return usuarioUltModif;
	}

	public void setUsuarioUltModif(int usuarioUltModif) {
		this.usuarioUltModif = usuarioUltModif;
	}

	public String getEtiqueta() {
		return etiqueta;
	}

	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}

	public Date getFechaUltMovimiento() {
		return fechaUltMovimiento;
	}

	public void setFechaUltMovimiento(Date fechaUltMovimiento) {
		this.fechaUltMovimiento = fechaUltMovimiento;
	}

	

	public Integer getIdOrdenReposicion() {
		return idOrdenReposicion;
	}

	public void setIdOrdenReposicion(Integer idOrdenReposicion) {
		this.idOrdenReposicion = idOrdenReposicion;
	}

	public String getEtiquetaAlternativa() {
		return etiquetaAlternativa;
	}

	public void setEtiquetaAlternativa(String etiquetaAlternativa) {
		this.etiquetaAlternativa = etiquetaAlternativa;
	}

	public long getDigitoControlVoz() {
		return digitoControlVoz;
	}

	public void setDigitoControlVoz(long digitoControlVoz) {
		this.digitoControlVoz = digitoControlVoz;
	}

	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}

	public short getPrioritario() {
		return prioritario;
	}

	public void setPrioritario(short prioritario) {
		this.prioritario = prioritario;
	}

	public short getReserva() {
		return reserva;
	}

	public void setReserva(short reserva) {
		this.reserva = reserva;
	}

	public int getIdHuecoPosicion() {
		return idHuecoPosicion;
	}

	public void setIdHuecoPosicion(int idHuecoPosicion) {
		this.idHuecoPosicion = idHuecoPosicion;
	}

	public short getVerificacion() {
		return verificacion;
	}

	public void setVerificacion(short verificacion) {
		this.verificacion = verificacion;
	}

	public int getOrdenColocacion() {
		return ordenColocacion;
	}

	public void setOrdenColocacion(int ordenColocacion) {
		this.ordenColocacion = ordenColocacion;
	}

	public List<HuecoArticuloPreferente> getHuecoArticuloPreferenteList() {
		return huecoArticuloPreferenteList;
	}

	public void setHuecoArticuloPreferenteList(List<HuecoArticuloPreferente> huecoArticuloPreferenteList) {
		this.huecoArticuloPreferenteList = huecoArticuloPreferenteList;
	}

	public HuecoArticuloReservado getHuecoArticuloReservado() {
		return huecoArticuloReservado;
	}

	public void setHuecoArticuloReservado(HuecoArticuloReservado huecoArticuloReservado) {
		this.huecoArticuloReservado = huecoArticuloReservado;
	}

	public HuecoArticuloPrereserva getHuecoArticuloPrereserva() {
		return huecoArticuloPrereserva;
	}

	public void setHuecoArticuloPrereserva(HuecoArticuloPrereserva huecoArticuloPrereserva) {
		this.huecoArticuloPrereserva = huecoArticuloPrereserva;
	}

	public List<HuecoArticuloBloqueo> getHuecoArticuloBloqueoList() {
		return huecoArticuloBloqueoList;
	}

	public void setHuecoArticuloBloqueoList(List<HuecoArticuloBloqueo> huecoArticuloBloqueoList) {
		this.huecoArticuloBloqueoList = huecoArticuloBloqueoList;
	}

	public List<ArticuloHueco> getArticuloHuecoList() {
		return articuloHuecoList;
	}

	public void setArticuloHuecoList(List<ArticuloHueco> articuloHuecoList) {
		this.articuloHuecoList = articuloHuecoList;
	}

	public PedidoInternetReserva getPedidoInternetReserva() {
		return pedidoInternetReserva;
	}

	public void setPedidoInternetReserva(PedidoInternetReserva pedidoInternetReserva) {
		this.pedidoInternetReserva = pedidoInternetReserva;
	}

	public List<PedidoSalidaRutaOperario> getPedidoSalidaRutaOperarioList() {
		return pedidoSalidaRutaOperarioList;
	}

	public void setPedidoSalidaRutaOperarioList(List<PedidoSalidaRutaOperario> pedidoSalidaRutaOperarioList) {
		this.pedidoSalidaRutaOperarioList = pedidoSalidaRutaOperarioList;
	}

	public List<ContenedorLogistico> getContenedorLogisticoList() {
		return contenedorLogisticoList;
	}

	public void setContenedorLogisticoList(List<ContenedorLogistico> contenedorLogisticoList) {
		this.contenedorLogisticoList = contenedorLogisticoList;
	}

	/**
	 * Returns the stored list itself, or null if setPaletList was never called.
	 */
	public List<Palet> getPaletList() {
		return paletList;
	}

	public void setPaletList(List<Palet> paletList) {
		this.paletList = paletList;
	}

	public Seccion getSeccion() {
		return seccion;
	}

	public void setSeccion(Seccion seccion) {
		this.seccion = seccion;
	}

	public HuecoTipologiaRendimiento getIdHuecoTipologiaRendimiento() {
		return idHuecoTipologiaRendimiento;
	}

	public void setIdHuecoTipologiaRendimiento(HuecoTipologiaRendimiento idHuecoTipologiaRendimiento) {
		this.idHuecoTipologiaRendimiento = idHuecoTipologiaRendimiento;
	}

	public List<HuecoArticuloStockMaximo> getHuecoArticuloStockMaximoList() {
		return huecoArticuloStockMaximoList;
	}

	public void setHuecoArticuloStockMaximoList(List<HuecoArticuloStockMaximo> huecoArticuloStockMaximoList) {
		this.huecoArticuloStockMaximoList = huecoArticuloStockMaximoList;
	}

	

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getNombreZona() {
        return nombreZona;
    }

    public void setNombreZona(String nombreZona) {
        this.nombreZona = nombreZona;
    }

    public String getNombreCalle() {
        return nombreCalle;
    }

    public void setNombreCalle(String nombreCalle) {
        this.nombreCalle = nombreCalle;
    }

    public String getNivel() {
        return nivel;
    }

    /**
     * nivel is a String here, while FotoArticuloHueco keeps its level as the int idNivel.
     */
    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

   
    
}

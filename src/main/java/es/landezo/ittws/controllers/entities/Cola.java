/*
 * JPA entity for a row of table Cola, a queue record with many configuration columns (boolean
 * flags, short and int codes, numeric totals) plus links to other entities. The database generates
 * idCola on insert, and equals, hashCode and toString depend on that id alone. The queue owns its
 * user, series, rule and work rows through mappedBy lists with full cascading. It owns its
 * transport-agency links through a join table. A mandatory queue type and a mandatory
 * centre/warehouse pair are loaded as many-to-one references. Apart from the id-only constructor
 * and the long constructor, the fields are filled through getters and setters, one pair per field.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "Cola")
@NamedQueries({
    // Returns every queue with no ORDER BY, so the database decides the order of the results.
    @NamedQuery(name = "Cola.findAll", query = "SELECT c FROM Cola c")})
public class Cola implements Serializable {
    // The flags are primitive booleans, so a new instance holds false until a setter or the long
    // constructor sets it; optional = false on a primitive only repeats that the column can't be
    // null.
    @Basic(optional = false)
    @Column(name = "automatica")
    private boolean automatica;
    @Basic(optional = false)
    @Column(name = "multiusuario")
    private boolean multiusuario;
    @Basic(optional = false)
    @Column(name = "urgente")
    private boolean urgente;
    @Basic(optional = false)
    @Column(name = "dividirPedido")
    private boolean dividirPedido;
    @Basic(optional = false)
    @Column(name = "alertaPda")
    private boolean alertaPda;
    @Basic(optional = false)
    @Column(name = "agrupar_pedidos_tercero")
    private boolean agruparPedidosTercero;
    @Basic(optional = false)
    @Column(name = "autoasignar_usuario_pedido_cola")
    private boolean autoasignarUsuarioPedidoCola;
    @Basic(optional = false)
    @Column(name = "circuitoCarretilla")
    private boolean circuitoCarretilla;
    @Basic(optional = false)
    @Column(name = "prioridadLanzado")
    private boolean prioridadLanzado;
    // From here on, several settings are short or int codes and not booleans, so they can hold
    // more than two states; the long constructor sets none of them, so they start at 0.
    @Basic(optional = false)
    @Column(name = "asignarHuecoSalida")
    private short asignarHuecoSalida;
    @Basic(optional = false)
    @Column(name = "numPedidosSalida")
    private int numPedidosSalida;
    @Basic(optional = false)
    @Column(name = "controlUbicacionSalida")
    private int controlUbicacionSalida;
    @Basic(optional = false)
    @Column(name = "moverAutoSalida")
    private short moverAutoSalida;
    @Basic(optional = false)
    @Column(name = "preguntarOperador")
    private short preguntarOperador;  
    @Basic(optional = false)
    @Column(name = "divisionSinStock")
    private short divisionSinStock;
    @Basic(optional = false)
    @Column(name = "quitarAutoSalida")
    private short quitarAutoSalida;
    @Basic(optional = false)
    @Column(name = "divisionSatisfacerStock")
    private short divisionSatisfacerStock;
    @Basic(optional = false)
    @Column(name = "confirmarSalida")
    private short confirmarSalida;
    // Unlike the primitive fields, these BigDecimal columns are marked non-optional yet begin as
    // null. No constructor sets them, so only setCantidadInicial and setCantidadFinal give them a
    // value.
    @Basic(optional = false)
    @Column(name = "cantidadInicial")
    private BigDecimal cantidadInicial;
    @Basic(optional = false)
    @Column(name = "cantidadFinal")
    private BigDecimal cantidadFinal;
    // A separate column from prioridad (short) and prioridadAuto (int); each of the three is read
    // and written only through its own getter and setter.
    @Basic(optional = false)
    @Column(name = "prioridad_trabajo")
    private int prioridadTrabajo;
    // Read-only self reference: the queues whose idColaIncompleto column holds this queue's idCola;
    // the column itself is written through the plain int field.
    @OneToMany
    @JoinColumn(name = "idColaIncompleto", referencedColumnName = "idCola", insertable = false, updatable = false)
    private Collection<Cola> colaCollection;
    // A fixed version id keeps serialized instances compatible as long as the field layout stays
    // the same.
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves the id null until the row is inserted, and the database then supplies the
    // value. Because equals and hashCode use only this field, the results of both calls change at
    // that moment.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idCola")
    private Integer idCola;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "prioridad")
    private short prioridad;
    // This is the only timestamp column, and it isn't marked non-optional. TIMESTAMP keeps both
    // date and time, and no constructor sets it, so it stays null unless setFechaCreacion is
    // called.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Held as a plain int column, not as a relationship, so setting it neither checks nor loads
    // any user row.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    // The initial/final pairs for lines, volume and weight are all set by the long constructor;
    // the BigDecimal ones may hold null from the id-only constructor.
    @Basic(optional = false)
    @Column(name = "lineasInicial")
    private int lineasInicial;
    @Basic(optional = false)
    @Column(name = "lineasFinal")
    private int lineasFinal;
    @Basic(optional = false)
    @Column(name = "volumenInicial")
    private BigDecimal volumenInicial;
    @Basic(optional = false)
    @Column(name = "volumenFinal")
    private BigDecimal volumenFinal;
    @Basic(optional = false)
    @Column(name = "pesoInicial")
    private BigDecimal pesoInicial;
    @Basic(optional = false)
    @Column(name = "pesoFinal")
    private BigDecimal pesoFinal;
    @Basic(optional = false)
    @Column(name = "prioridadAuto")
    private int prioridadAuto;
    @Basic(optional = false)
    @Column(name = "idTipoPicking")
    private int idTipoPicking;
    @Basic(optional = false)
    @Column(name = "transporte_auto")
    private short transporteAuto;
    @Basic(optional = false)
    @Column(name = "idSepararPedidoSalida")
    private int idSepararPedidoSalida;
    // Like idUsuario, this id and the ones that follow are stored as raw numbers, with no mapped
    // relationship behind them.
    @Basic(optional = false)
    @Column(name = "idRuta")
    private int idRuta;
    @Basic(optional = false)
    @Column(name = "idColaTipoDivision")
    private int idColaTipoDivision;
    @Basic(optional = false)
    @Column(name = "idTipoEmbalaje")
    private int idTipoEmbalaje;
    // As a primitive int this column always receives a number, 0 if nothing was set, and that
    // number is what colaCollection is matched against.
    @Basic(optional = false)
    @Column(name = "idColaIncompleto")
    private int idColaIncompleto;
    @Basic(optional = false)
    @Column(name = "idPedidoSalidaClasificacion")
    private short idPedidoSalidaClasificacion;
    @Basic(optional = false)
    @Column(name = "idTipoOrden")
    private short idTipoOrden;
    @Basic(optional = false)
    @Column(name = "cualquierUbicacion")
    private short cualquierUbicacion;
    @Basic(optional = false)
    @Column(name = "maximoUsuario")
    private int maximoUsuario;
    // Cola owns this many-to-many, so adding or removing agencies in the list of a managed queue
    // writes or deletes rows in ColaAgenciaTransporte on flush. With no cascade, the agencies
    // themselves must already exist.
    @JoinTable(name = "ColaAgenciaTransporte", joinColumns = {
        @JoinColumn(name = "idCola", referencedColumnName = "idCola")}, inverseJoinColumns = {
        @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")})
    @ManyToMany
    private List<AgenciaTransporte> agenciaTransporteList;
    // mappedBy makes ColaUsuario.cola the owning side: to link a child, set its cola field,
    // because adding it to this list alone writes no foreign key. CascadeType.ALL spreads persist,
    // merge, remove, refresh and detach from the queue to its listed children.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "cola")
    private List<ColaUsuario> colaUsuarioList;
    // Same ownership and cascading as colaUsuarioList, with ColaSerie.cola as the owning field.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "cola")
    private List<ColaSerie> colaSerieList;
    // Same ownership and cascading as colaUsuarioList, with ColaRegla.cola as the owning field.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "cola")
    private List<ColaRegla> colaReglaList;
    // Despite the id-style name, this holds the ColaTipo entity itself. optional = false means
    // every queue must reference a type, and the provider may use an inner join to load it.
    @JoinColumn(name = "idColaTipo", referencedColumnName = "idColaTipo")
    @ManyToOne(optional = false)
    private ColaTipo idColaTipo;
    // The centre and warehouse are joined through two foreign-key columns at once, idCentro and
    // idAlmacen, which must match the composite key of CentroAlmacen together.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen")})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;
    // Here the owning field in ColaTrabajo is named idCola and holds the Cola reference, unlike
    // the other child lists that use cola; removing a queue cascades to its work rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idCola")
    private List<ColaTrabajo> colaTrabajoList;
    // These fields have no annotations, but under JPA defaults they are still persistent basic
    // attributes, mapped to columns with the same names as the fields.
    private int idColaClasificacion;
    private int idColaServir;
    private short mantenerUsuarioColaIncompleta;
    private short multiusuarioNuevoTrabajo;
    private int idColaDestinoPorNoDivision;
    

    // Used by JPA when it builds instances from query results; every field keeps its Java default.
    public Cola() {
    }

    // Sets only the key, which is enough for equals, hashCode and toString. Every other field
    // stays at its default: false, 0 or null.
    public Cola(Integer idCola) {
        this.idCola = idCola;
    }

    // Sets the key, description, priority, the pair totals, the routing and type ids, and some of
    // the flags. Fields it doesn't take, among them circuitoCarretilla, prioridadLanzado, the
    // cantidad values and the relationship lists, keep their defaults.
    public Cola(Integer idCola, String descripcion, short prioridad, int idUsuario, boolean automatica, String serie, int lineasInicial, int lineasFinal, BigDecimal volumenInicial, BigDecimal volumenFinal, BigDecimal pesoInicial, BigDecimal pesoFinal, int prioridadAuto, int idTipoPicking, short transporteAuto, int idSepararPedidoSalida, int idRuta, boolean multiusuario, boolean urgente, boolean dividirPedido, int idColaTipoDivision, boolean alertaPda, short idPedidoSalidaClasificacion, short idTipoOrden, short cualquierUbicacion, int maximoUsuario) {
        this.idCola = idCola;
        this.descripcion = descripcion;
        this.prioridad = prioridad;
        this.idUsuario = idUsuario;
        this.automatica = automatica;
        this.serie = serie;
        this.lineasInicial = lineasInicial;
        this.lineasFinal = lineasFinal;
        this.volumenInicial = volumenInicial;
        this.volumenFinal = volumenFinal;
        this.pesoInicial = pesoInicial;
        this.pesoFinal = pesoFinal;
        this.prioridadAuto = prioridadAuto;
        this.idTipoPicking = idTipoPicking;
        this.transporteAuto = transporteAuto;
        this.idSepararPedidoSalida = idSepararPedidoSalida;
        this.idRuta = idRuta;
        this.multiusuario = multiusuario;
        this.urgente = urgente;
        this.dividirPedido = dividirPedido;
        this.idColaTipoDivision = idColaTipoDivision;
        this.alertaPda = alertaPda;
        this.idPedidoSalidaClasificacion = idPedidoSalidaClasificacion;
        this.idTipoOrden = idTipoOrden;
        this.cualquierUbicacion = cualquierUbicacion;
        this.maximoUsuario = maximoUsuario;
    }

    public Integer getIdCola() {
        return idCola;
    }

    public void setIdCola(Integer idCola) {
        this.idCola = idCola;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(short prioridad) {
        this.prioridad = prioridad;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getLineasInicial() {
        return lineasInicial;
    }

    public void setLineasInicial(int lineasInicial) {
        this.lineasInicial = lineasInicial;
    }

    public int getLineasFinal() {
        return lineasFinal;
    }

    public void setLineasFinal(int lineasFinal) {
        this.lineasFinal = lineasFinal;
    }

    public BigDecimal getVolumenInicial() {
        return volumenInicial;
    }

    public void setVolumenInicial(BigDecimal volumenInicial) {
        this.volumenInicial = volumenInicial;
    }

    public BigDecimal getVolumenFinal() {
        return volumenFinal;
    }

    public void setVolumenFinal(BigDecimal volumenFinal) {
        this.volumenFinal = volumenFinal;
    }

    public BigDecimal getPesoInicial() {
        return pesoInicial;
    }

    public void setPesoInicial(BigDecimal pesoInicial) {
        this.pesoInicial = pesoInicial;
    }

    public BigDecimal getPesoFinal() {
        return pesoFinal;
    }

    public void setPesoFinal(BigDecimal pesoFinal) {
        this.pesoFinal = pesoFinal;
    }

    public int getPrioridadAuto() {
        return prioridadAuto;
    }

    public void setPrioridadAuto(int prioridadAuto) {
        this.prioridadAuto = prioridadAuto;
    }

    public int getIdTipoPicking() {
        return idTipoPicking;
    }

    public void setIdTipoPicking(int idTipoPicking) {
        this.idTipoPicking = idTipoPicking;
    }

    public short getTransporteAuto() {
        return transporteAuto;
    }

    public void setTransporteAuto(short transporteAuto) {
        this.transporteAuto = transporteAuto;
    }

    public int getIdSepararPedidoSalida() {
        return idSepararPedidoSalida;
    }

    public void setIdSepararPedidoSalida(int idSepararPedidoSalida) {
        this.idSepararPedidoSalida = idSepararPedidoSalida;
    }

    public int getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(int idRuta) {
        this.idRuta = idRuta;
    }

    public int getIdColaTipoDivision() {
        return idColaTipoDivision;
    }

    public void setIdColaTipoDivision(int idColaTipoDivision) {
        this.idColaTipoDivision = idColaTipoDivision;
    }

    public short getIdPedidoSalidaClasificacion() {
        return idPedidoSalidaClasificacion;
    }

    public void setIdPedidoSalidaClasificacion(short idPedidoSalidaClasificacion) {
        this.idPedidoSalidaClasificacion = idPedidoSalidaClasificacion;
    }

    public short getIdTipoOrden() {
        return idTipoOrden;
    }

    public void setIdTipoOrden(short idTipoOrden) {
        this.idTipoOrden = idTipoOrden;
    }

    public short getCualquierUbicacion() {
        return cualquierUbicacion;
    }

    public void setCualquierUbicacion(short cualquierUbicacion) {
        this.cualquierUbicacion = cualquierUbicacion;
    }

    public int getMaximoUsuario() {
        return maximoUsuario;
    }

    public void setMaximoUsuario(int maximoUsuario) {
        this.maximoUsuario = maximoUsuario;
    }

    // Returns the field's own list, so changes made to it act on this entity's relationship
    // directly.
    public List<AgenciaTransporte> getAgenciaTransporteList() {
        return agenciaTransporteList;
    }

    public void setAgenciaTransporteList(List<AgenciaTransporte> agenciaTransporteList) {
        this.agenciaTransporteList = agenciaTransporteList;
    }

    // The same live list; to add a child, also set the child's cola, or the link is lost on flush.
    public List<ColaUsuario> getColaUsuarioList() {
        return colaUsuarioList;
    }

    public void setColaUsuarioList(List<ColaUsuario> colaUsuarioList) {
        this.colaUsuarioList = colaUsuarioList;
    }

    public List<ColaSerie> getColaSerieList() {
        return colaSerieList;
    }

    public void setColaSerieList(List<ColaSerie> colaSerieList) {
        this.colaSerieList = colaSerieList;
    }

    public List<ColaRegla> getColaReglaList() {
        return colaReglaList;
    }

    public void setColaReglaList(List<ColaRegla> colaReglaList) {
        this.colaReglaList = colaReglaList;
    }

    // Returns the loaded ColaTipo entity, not a numeric id, despite the getter's name.
    public ColaTipo getIdColaTipo() {
        return idColaTipo;
    }

    public void setIdColaTipo(ColaTipo idColaTipo) {
        this.idColaTipo = idColaTipo;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    public List<ColaTrabajo> getColaTrabajoList() {
        return colaTrabajoList;
    }

    public void setColaTrabajoList(List<ColaTrabajo> colaTrabajoList) {
        this.colaTrabajoList = colaTrabajoList;
    }

    public boolean getAgruparPedidosTercero() {
        return agruparPedidosTercero;
    }

    public void setAgruparPedidosTercero(boolean agruparPedidosTercero) {
        this.agruparPedidosTercero = agruparPedidosTercero;
    }

    public int getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(int idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public int getIdColaIncompleto() {
        return idColaIncompleto;
    }

    public void setIdColaIncompleto(int idColaIncompleto) {
        this.idColaIncompleto = idColaIncompleto;
    }

    // The hash depends only on idCola and is 0 while the id is null, so it changes once the
    // database assigns the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idCola != null ? idCola.hashCode() : 0);
        return hash;
    }

    // Identity is judged by idCola alone, so any two instances that both still have a null id
    // count as equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Cola)) {
            return false;
        }
        Cola other = (Cola) object;
        if ((this.idCola == null && other.idCola != null) || (this.idCola != null && !this.idCola.equals(other.idCola))) {
            return false;
        }
        return true;
    }

    // Prints only the class name and id, so calling it never touches the mapped relationships.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Cola[ idCola=" + idCola + " ]";
    }

    public BigDecimal getCantidadInicial() {
        return cantidadInicial;
    }

    public void setCantidadInicial(BigDecimal cantidadInicial) {
        this.cantidadInicial = cantidadInicial;
    }

    public BigDecimal getCantidadFinal() {
        return cantidadFinal;
    }

    public void setCantidadFinal(BigDecimal cantidadFinal) {
        this.cantidadFinal = cantidadFinal;
    }

    public boolean getAutoasignarUsuarioPedidoCola() {
        return autoasignarUsuarioPedidoCola;
    }

    public void setAutoasignarUsuarioPedidoCola(boolean autoasignarUsuarioPedidoCola) {
        this.autoasignarUsuarioPedidoCola = autoasignarUsuarioPedidoCola;
    }

    public int getPrioridadTrabajo() {
        return prioridadTrabajo;
    }

    public void setPrioridadTrabajo(int prioridadTrabajo) {
        this.prioridadTrabajo = prioridadTrabajo;
    }

    // Excluding the getter from JAXB keeps the self-referencing collection out of XML output, so
    // marshalling one queue doesn't walk into the other queues that point at it.
    @XmlTransient
    public Collection<Cola> getColaCollection() {
        return colaCollection;
    }

    public void setColaCollection(Collection<Cola> colaCollection) {
        this.colaCollection = colaCollection;
    }

    // The boolean accessors use a get prefix rather than is; JavaBeans accepts either form for a
    // primitive boolean.
    public boolean getAutomatica() {
        return automatica;
    }

    public void setAutomatica(boolean automatica) {
        this.automatica = automatica;
    }

    public boolean getMultiusuario() {
        return multiusuario;
    }

    public void setMultiusuario(boolean multiusuario) {
        this.multiusuario = multiusuario;
    }

    public boolean getUrgente() {
        return urgente;
    }

    public void setUrgente(boolean urgente) {
        this.urgente = urgente;
    }

    public boolean getDividirPedido() {
        return dividirPedido;
    }

    public void setDividirPedido(boolean dividirPedido) {
        this.dividirPedido = dividirPedido;
    }

    public boolean getAlertaPda() {
        return alertaPda;
    }

    public void setAlertaPda(boolean alertaPda) {
        this.alertaPda = alertaPda;
    }

    public boolean getCircuitoCarretilla() {
        return circuitoCarretilla;
    }

    public void setCircuitoCarretilla(boolean circuitoCarretilla) {
        this.circuitoCarretilla = circuitoCarretilla;
    }

    public boolean getPrioridadLanzado() {
        return prioridadLanzado;
    }

    public void setPrioridadLanzado(boolean prioridadLanzado) {
        this.prioridadLanzado = prioridadLanzado;
    }

    public short getAsignarHuecoSalida() {
        return asignarHuecoSalida;
    }

    public void setAsignarHuecoSalida(short asignarHuecoSalida) {
        this.asignarHuecoSalida = asignarHuecoSalida;
    }

    public int getNumPedidosSalida() {
        return numPedidosSalida;
    }

    public void setNumPedidosSalida(int numPedidosSalida) {
        this.numPedidosSalida = numPedidosSalida;
    }

    public int getControlUbicacionSalida() {
        return controlUbicacionSalida;
    }

    public void setControlUbicacionSalida(int controlUbicacionSalida) {
        this.controlUbicacionSalida = controlUbicacionSalida;
    }

    public short getMoverAutoSalida() {
        return moverAutoSalida;
    }

    public void setMoverAutoSalida(short moverAutoSalida) {
        this.moverAutoSalida = moverAutoSalida;
    }

    public short getPreguntarOperador() {
        return preguntarOperador;
    }

    public void setPreguntarOperador(short preguntarOperador) {
        this.preguntarOperador = preguntarOperador;
    }

    public short getDivisionSinStock() {
        return divisionSinStock;
    }

    public void setDivisionSinStock(short divisionSinStock) {
        this.divisionSinStock = divisionSinStock;
    }

    public short getQuitarAutoSalida() {
        return quitarAutoSalida;
    }

    public void setQuitarAutoSalida(short quitarAutoSalida) {
        this.quitarAutoSalida = quitarAutoSalida;
    }

    public short getDivisionSatisfacerStock() {
        return divisionSatisfacerStock;
    }

    public void setDivisionSatisfacerStock(short divisionSatisfacerStock) {
        this.divisionSatisfacerStock = divisionSatisfacerStock;
    }

    public short getConfirmarSalida() {
        return confirmarSalida;
    }

    public void setConfirmarSalida(short confirmarSalida) {
        this.confirmarSalida = confirmarSalida;
    }

    // These accessors serve the unannotated fields, whose columns default to the field names.
    public int getIdColaClasificacion() {
        return idColaClasificacion;
    }

    public void setIdColaClasificacion(int idColaClasificacion) {
        this.idColaClasificacion = idColaClasificacion;
    }

    public int getIdColaServir() {
        return idColaServir;
    }

    public void setIdColaServir(int idColaServir) {
        this.idColaServir = idColaServir;
    }

    public short getMantenerUsuarioColaIncompleta() {
        return mantenerUsuarioColaIncompleta;
    }

    public void setMantenerUsuarioColaIncompleta(short mantenerUsuarioColaIncompleta) {
        this.mantenerUsuarioColaIncompleta = mantenerUsuarioColaIncompleta;
    }

    public short getMultiusuarioNuevoTrabajo() {
        return multiusuarioNuevoTrabajo;
    }

    public void setMultiusuarioNuevoTrabajo(short multiusuarioNuevoTrabajo) {
        this.multiusuarioNuevoTrabajo = multiusuarioNuevoTrabajo;
    }

    // Like the other unannotated fields, this id is a primitive int and reads 0 until
    // setIdColaDestinoPorNoDivision is called or a loaded row supplies a value.
    public int getIdColaDestinoPorNoDivision() {
        return idColaDestinoPorNoDivision;
    }

    public void setIdColaDestinoPorNoDivision(int idColaDestinoPorNoDivision) {
        this.idColaDestinoPorNoDivision = idColaDestinoPorNoDivision;
    }
    
    
}

/*
 * Maps a row of the Tercero table, a business party with identification, address, contact details,
 * customer and supplier codes, and many flags, counters and times held as columns. Four @ManyToOne
 * fields link to other entities through single foreign-key columns, terceroCentroList holds the
 * TerceroCentro rows whose idTercero field points back here, and wamasAgrupacionZonaMarcaList is a
 * many-to-many list. The key is a primitive long generated by the database, and equals and
 * hashCode depend on it alone. Each getter and setter reads or writes exactly one field, so values
 * that belong together, such as the audit pairs, are kept in step by the caller.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "Tercero")
@NamedQueries({
    @NamedQuery(name = "Tercero.findAll", query = "SELECT t FROM Tercero t")})
public class Tercero implements Serializable {
    private static final long serialVersionUID = 1L;
    // As a primitive long the key cannot be null, so a new Tercero holds 0 until the insert runs
    // and the provider writes the generated value back.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;
    // identificacion and dniCif are separate columns; no method here copies one into the other.
    @Column(name = "identificacion")
    private String identificacion;
    @Column(name = "razon_social")
    private String razonSocial;
    @Column(name = "nombre_comercial")
    private String nombreComercial;
    @Column(name = "direccion")
    private String direccion;
    @Column(name = "poblacion")
    private String poblacion;
    // provincia and pais are plain text here, separate from the idPais link further down; setting
    // one leaves the other as it was.
    @Column(name = "provincia")
    private String provincia;
    @Column(name = "codigo_postal")
    private String codigoPostal;
    @Column(name = "pais")
    private String pais;
    // The numbered phone, fax and email pairs are independent columns, and either one of a pair
    // may be null.
    @Column(name = "telefono_1")
    private String telefono1;
    @Column(name = "telefono_2")
    private String telefono2;
    @Column(name = "fax_1")
    private String fax1;
    @Column(name = "fax_2")
    private String fax2;
    @Column(name = "email_1")
    private String email1;
    @Column(name = "email_2")
    private String email2;
    // codCliente and codProveedor are stored as given; esCliente and esProveedor below are not
    // derived from them.
    @Column(name = "cod_cliente")
    private String codCliente;
    @Column(name = "cod_proveedor")
    private String codProveedor;
    @Column(name = "codigo_chep")
    private String codigoChep;
    // Every primitive boolean flag in this class starts false on a new instance, so a new Tercero
    // has each option off until its setter is called.
    @Column(name = "solicitar_dir_facturacion")
    private boolean solicitarDirFacturacion;
    @Column(name = "dni_cif")
    private String dniCif;
    @Column(name = "cerrar_pedido")
    private boolean cerrarPedido;
    @Column(name = "paletPreparado")
    private boolean paletPreparado;
    @Column(name = "observaciones")
    private String observaciones;
    // Holds the whole TipoEmbalaje entity; the idTipoEmbalaje column is filled from that entity's
    // idTipoEmbalaje and is null when the field is null.
    @JoinColumn(name = "idTipoEmbalaje", referencedColumnName = "idTipoEmbalaje")
    @ManyToOne
    private TipoEmbalaje idTipoEmbalaje;
    // Same single-column link as above, written to idAgenciaTransporte from the referenced
    // AgenciaTransporte.
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne
    private AgenciaTransporte idAgenciaTransporte;
    @Column(name = "verificarPedidosSalida")
    private boolean verificarPedidosSalida;
    // Every int and short field here starts at 0 on a new instance, so an unset limit reads as 0
    // rather than as missing.
    @Column(name = "diasMinimoCaducidadEnvio")
    private int diasMinimoCaducidadEnvio;
    @Column(name = "codigo_ntra_identif")
    private String codigoNtraIdentif;
    @Column(name = "expedicion_dias_caducidad")
    private int expedicionDiasCaducidad;
    // The idPais column is filled from the referenced Pais; the text field pais above stays
    // independent of it.
    @JoinColumn(name = "idPais", referencedColumnName = "idPais")
    @ManyToOne
    private Pais idPais;
    @Column(name = "NoPickingInverso")
    private boolean noPickingInverso;
    // A raw short code; textoEstado further down is a separate field, and setting one does not
    // update the other.
    @Column(name = "estado")
    private short estado;
    @Column(name = "NoServirMasCantidad")
    private boolean noServirMasCantidad;
    @Column(name = "NoEmpaquetar")
    private boolean noEmpaquetar;
    @Column(name = "NoBloqueoVentas")
    private boolean noBloqueoVentas;
    @Column(name = "cerrar_pedido_entrada")
    private boolean cerrarPedidoEntrada;
    // TIMESTAMP keeps date and time; fechaCreacion with idUsuarioCreacion, and fechaUltModif with
    // idUsuarioUltModif, change only through their setters, as nothing in this class stamps them.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    // Links the party to a TipoTercero through the idTipoTercero column, null when the field is
    // null.
    @JoinColumn(name = "idTipoTercero", referencedColumnName = "idTipoTercero")
    @ManyToOne
    private TipoTercero idTipoTercero;
    @Column(name = "region")
    private String region;
    // Held as a short, so values other than 0 and 1 pass through unchanged.
    @Column(name = "supervisor")
    private short supervisor;
    // TIME keeps only the time of day, so the date part of the Date handed to the setter is
    // dropped when the row is saved; the same holds for fechaFinRecepcion.
    @Column(name = "fechaInicioRecepcion")
    @Temporal(TemporalType.TIME)
    private Date fechaInicioRecepcion;
    @Column(name = "fechaFinRecepcion")
    @Temporal(TemporalType.TIME)
    private Date fechaFinRecepcion;
    @Column(name = "responsable")
    private String responsable;
    @Column(name = "prefijoDeposito")
    private String prefijoDeposito;
    // BigDecimal keeps the column's exact decimal value and is null when the column is null.
    @Column(name = "pesoMedioArticulo")
    private BigDecimal pesoMedioArticulo;
    @Column(name = "contenidoEnvio")
    private String contenidoEnvio;
    // A short rather than a boolean, so more than two states can be stored; emailNotificar is a
    // separate text column and is not checked here.
    @Column(name = "notificarTercero")
    private short notificarTercero;
    @Column(name = "emailNotificar")
    private String emailNotificar;
    // Inverse side owned by the idTercero field of TerceroCentro: adding an item to this list
    // alone writes nothing, and the link is stored only once that TerceroCentro's idTercero is
    // set. As a @OneToMany it is fetched lazily by default.
    @OneToMany(mappedBy = "idTercero")
    private List<TerceroCentro> terceroCentroList;
    // Owning side of WamasAgrupacionZonaMarca.terceroList; the join table is not named in the code.
    @ManyToMany
    private List<WamasAgrupacionZonaMarca> wamasAgrupacionZonaMarcaList;
    // These five fields carry no mapping annotations and no method here fills them from estado,
    // idTipoTercero or the codes above; they hold only what callers set.
    private String textoEstado;
    private boolean esCliente;
    private boolean esProveedor;
    private boolean deposito;
    private boolean activado;

    public Tercero() {
    }

    // Sets only the key, with every other field at its default, which suits building a reference
    // to a stored party.
    public Tercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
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

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getTelefono1() {
        return telefono1;
    }

    public void setTelefono1(String telefono1) {
        this.telefono1 = telefono1;
    }

    public String getTelefono2() {
        return telefono2;
    }

    public void setTelefono2(String telefono2) {
        this.telefono2 = telefono2;
    }

    public String getFax1() {
        return fax1;
    }

    public void setFax1(String fax1) {
        this.fax1 = fax1;
    }

    public String getFax2() {
        return fax2;
    }

    public void setFax2(String fax2) {
        this.fax2 = fax2;
    }

    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getCodProveedor() {
        return codProveedor;
    }

    public void setCodProveedor(String codProveedor) {
        this.codProveedor = codProveedor;
    }

    public String getCodigoChep() {
        return codigoChep;
    }

    public void setCodigoChep(String codigoChep) {
        this.codigoChep = codigoChep;
    }

    // The mapped boolean getters use the get prefix while the five unannotated flags further down
    // use is; JavaBeans introspection accepts both forms for a primitive boolean.
    public boolean getSolicitarDirFacturacion() {
        return solicitarDirFacturacion;
    }

    public void setSolicitarDirFacturacion(boolean solicitarDirFacturacion) {
        this.solicitarDirFacturacion = solicitarDirFacturacion;
    }

    public String getDniCif() {
        return dniCif;
    }

    public void setDniCif(String dniCif) {
        this.dniCif = dniCif;
    }

    public boolean getCerrarPedido() {
        return cerrarPedido;
    }

    public void setCerrarPedido(boolean cerrarPedido) {
        this.cerrarPedido = cerrarPedido;
    }

    public boolean getPaletPreparado() {
        return paletPreparado;
    }

    public void setPaletPreparado(boolean paletPreparado) {
        this.paletPreparado = paletPreparado;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public TipoEmbalaje getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(TipoEmbalaje idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public AgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(AgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public boolean getVerificarPedidosSalida() {
        return verificarPedidosSalida;
    }

    public void setVerificarPedidosSalida(boolean verificarPedidosSalida) {
        this.verificarPedidosSalida = verificarPedidosSalida;
    }

    public int getDiasMinimoCaducidadEnvio() {
        return diasMinimoCaducidadEnvio;
    }

    public void setDiasMinimoCaducidadEnvio(int diasMinimoCaducidadEnvio) {
        this.diasMinimoCaducidadEnvio = diasMinimoCaducidadEnvio;
    }

    public String getCodigoNtraIdentif() {
        return codigoNtraIdentif;
    }

    public void setCodigoNtraIdentif(String codigoNtraIdentif) {
        this.codigoNtraIdentif = codigoNtraIdentif;
    }

    public int getExpedicionDiasCaducidad() {
        return expedicionDiasCaducidad;
    }

    public void setExpedicionDiasCaducidad(int expedicionDiasCaducidad) {
        this.expedicionDiasCaducidad = expedicionDiasCaducidad;
    }

    public Pais getIdPais() {
        return idPais;
    }

    public void setIdPais(Pais idPais) {
        this.idPais = idPais;
    }

    public boolean getNoPickingInverso() {
        return noPickingInverso;
    }

    public void setNoPickingInverso(boolean noPickingInverso) {
        this.noPickingInverso = noPickingInverso;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public boolean getNoServirMasCantidad() {
        return noServirMasCantidad;
    }

    public void setNoServirMasCantidad(boolean noServirMasCantidad) {
        this.noServirMasCantidad = noServirMasCantidad;
    }

    public boolean getNoEmpaquetar() {
        return noEmpaquetar;
    }

    public void setNoEmpaquetar(boolean noEmpaquetar) {
        this.noEmpaquetar = noEmpaquetar;
    }

    public boolean getNoBloqueoVentas() {
        return noBloqueoVentas;
    }

    public void setNoBloqueoVentas(boolean noBloqueoVentas) {
        this.noBloqueoVentas = noBloqueoVentas;
    }

    public boolean getCerrarPedidoEntrada() {
        return cerrarPedidoEntrada;
    }

    public void setCerrarPedidoEntrada(boolean cerrarPedidoEntrada) {
        this.cerrarPedidoEntrada = cerrarPedidoEntrada;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public TipoTercero getIdTipoTercero() {
        return idTipoTercero;
    }

    public void setIdTipoTercero(TipoTercero idTipoTercero) {
        this.idTipoTercero = idTipoTercero;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public short getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(short supervisor) {
        this.supervisor = supervisor;
    }

    public Date getFechaInicioRecepcion() {
        return fechaInicioRecepcion;
    }

    public void setFechaInicioRecepcion(Date fechaInicioRecepcion) {
        this.fechaInicioRecepcion = fechaInicioRecepcion;
    }

    public Date getFechaFinRecepcion() {
        return fechaFinRecepcion;
    }

    public void setFechaFinRecepcion(Date fechaFinRecepcion) {
        this.fechaFinRecepcion = fechaFinRecepcion;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public String getPrefijoDeposito() {
        return prefijoDeposito;
    }

    public void setPrefijoDeposito(String prefijoDeposito) {
        this.prefijoDeposito = prefijoDeposito;
    }

    public BigDecimal getPesoMedioArticulo() {
        return pesoMedioArticulo;
    }

    public void setPesoMedioArticulo(BigDecimal pesoMedioArticulo) {
        this.pesoMedioArticulo = pesoMedioArticulo;
    }

    public String getContenidoEnvio() {
        return contenidoEnvio;
    }

    public void setContenidoEnvio(String contenidoEnvio) {
        this.contenidoEnvio = contenidoEnvio;
    }

    public short getNotificarTercero() {
        return notificarTercero;
    }

    public void setNotificarTercero(short notificarTercero) {
        this.notificarTercero = notificarTercero;
    }

    public String getEmailNotificar() {
        return emailNotificar;
    }

    public void setEmailNotificar(String emailNotificar) {
        this.emailNotificar = emailNotificar;
    }

    // Returns the field's own list, not a copy, so changes made through it act on this entity's
    // collection.
    public List<TerceroCentro> getTerceroCentroList() {
        return terceroCentroList;
    }

    // Replacing the list does not change the idTercero of the TerceroCentro items, which is what
    // the database stores.
    public void setTerceroCentroList(List<TerceroCentro> terceroCentroList) {
        this.terceroCentroList = terceroCentroList;
    }

    public String getTextoEstado() {
        return textoEstado;
    }

    public void setTextoEstado(String textoEstado) {
        this.textoEstado = textoEstado;
    }

    public boolean isEsCliente() {
        return esCliente;
    }

    public void setEsCliente(boolean esCliente) {
        this.esCliente = esCliente;
    }

    public boolean isEsProveedor() {
        return esProveedor;
    }

    public void setEsProveedor(boolean esProveedor) {
        this.esProveedor = esProveedor;
    }

    public boolean isDeposito() {
        return deposito;
    }

    public void setDeposito(boolean deposito) {
        this.deposito = deposito;
    }

    public boolean isActivado() {
        return activado;
    }

    public void setActivado(boolean activado) {
        this.activado = activado;
    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits: id 7 hashes to 7, while 4294967297 (2^32 + 1) hashes to
        // 1, the same as id 1; equals then compares the full long and keeps the two apart.
        return (int) idTercero;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Tercero)) {
            return false;
        }
        Tercero other = (Tercero) object;
        // Compares the primitive keys with ==, so two new instances both still at 0 compare equal
        // until their inserts assign keys.
        return this.idTercero == other.idTercero;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Tercero[ idTercero=" + idTercero + " ]";
    }
    
}

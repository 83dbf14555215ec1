/*
 * JPA entity for a row of the Usuario table: a user account with its login data, status flags,
 * printer and scale numbers, and links to many related entities. The database generates the key,
 * and equals and hashCode use only that key. Most collections and one-to-one links are inverse
 * sides ('mappedBy'), so the other entity's field holds the foreign key. The links marked
 * CascadeType.ALL pass persist, merge and remove on to their children. UsuarioPermisos keeps the
 * per-field permission values, and UsuarioActivo wraps a Usuario for activity reporting.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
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
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "Usuario")
@NamedQueries({
    // Named query that returns every Usuario row, with no filter or ordering.
    @NamedQuery(name = "Usuario.findAll", query = "SELECT u FROM Usuario u")})
public class Usuario implements Serializable {
    // Non-optional flag column; as a primitive it is false until set, so a new instance persists
    // false rather than null.
    @Basic(optional = false)
    @Column(name = "supervisor")
    private boolean supervisor;
    @Basic(optional = false)
    @Column(name = "Baja")
    
    private boolean baja;
    @Basic(optional = false)
    @Column(name = "externo")
	private boolean externo;
    @Basic(optional = false)
    @Column(name = "sinRendimientos")
	private boolean sinRendimientos;
    // Owning side of the link to Equipo: the idEquipo column is written from this field, and a
    // null value stores a null foreign key.
    @JoinColumn(name = "idEquipo", referencedColumnName = "idEquipo")
    @ManyToOne
    private Equipo idEquipo;
    // Inverse side: FacturacionAdicionalDeposito.idUsuario owns the foreign key, so adding to this
    // list alone writes nothing. Unlike the lists below, this link has no cascade.
    @OneToMany(mappedBy = "idUsuario")
    private List<FacturacionAdicionalDeposito> facturacionAdicionalDepositoList;
    
	private static final long serialVersionUID = 1L;
    // The database assigns the value on insert (IDENTITY), so it is null on a new instance until
    // it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private Integer idUsuario;
    @Basic(optional = false)
    @Column(name = "username")
    private String username;
    @Basic(optional = false)
    @Column(name = "password")
    private String password;
    // Printer number as a primitive int, stored as 0 when never set.
    @Basic(optional = false)
    @Column(name = "impresora")
    private int impresora;
    
	@Basic(optional = false)
    @Column(name = "impresora_etiq_palet")
    private int impresoraEtiqPalet;
    
	@Basic(optional = false)
    @Column(name = "ad_username")
    private String adUsername;
    @Basic(optional = false)
    @Column(name = "numTarjeta")
    private String numTarjeta;
    // Nullable timestamp, so both date and time are stored.
    @Column(name = "fechaBaja")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaBaja;
    @Column(name = "fechaAlta")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAlta;
    @Basic(optional = false)
    @Column(name = "bascula")
    private int bascula;
    @Basic(optional = false)
    @Column(name = "idLocale")
    private String idLocale;
    // Inverse side of a many-to-many; the join table is declared on OrdenReposicion.usuarioList,
    // and only changes made there are persisted.
    @ManyToMany(mappedBy = "usuarioList")
    private List<OrdenReposicion> ordenReposicionList;
    // CascadeType.ALL: persisting, merging or removing this Usuario does the same to every
    // PedidoSalidaRuta in the list, which that entity links back through its 'usuario' field.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "usuario")
    private List<PedidoSalidaRuta> pedidoSalidaRutaList;
    // Composite foreign key: idCentro and idAlmacen together match CentroAlmacen's two key
    // columns. Each column is paired with the referenced column of the same name.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen")})
    @ManyToOne
    private CentroAlmacen centroAlmacen;
    // Mandatory link (optional = false): the provider expects a Persona here, even though the
    // constructors below never set it.
    @JoinColumn(name = "idPersona", referencedColumnName = "idPersona")
    @ManyToOne(optional = false)
    private Persona idPersona;
    @JoinColumn(name = "idGrupoUsuario", referencedColumnName = "idGrupoUsuario")
    @ManyToOne
    private GrupoUsuario idGrupoUsuario;
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTercero;
    @JoinColumn(name = "idTerceroCentro", referencedColumnName = "idTerceroCentro")
    @ManyToOne
    private TerceroCentro idTerceroCentro;
    // Per-field permission rows; UsuarioPermisos.usuario maps the foreign key, and the cascade
    // removes these rows with the Usuario.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "usuario")
    private List<UsuarioPermisos> usuarioPermisosList;
    // One-to-one inverse side owned by UsuarioDispositivo.usuario; the cascade passes persist and
    // remove on to it.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "usuario")
    private UsuarioDispositivo usuarioDispositivo;
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "usuario")
	private UsuarioDispositivoAsignado usuarioDispositivoAsignado;
    // Owned by Rendimiento.idUsuario; cascade ALL means removing the Usuario also removes its
    // Rendimiento rows held in this list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idUsuario")
    private List<Rendimiento> rendimientoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idUsuario")
    private List<RendimientoPorTipologia> rendimientoPorTipologiaList;

    // Non-optional flag that the full constructor leaves at false.
    @Basic(optional = false)
    @Column(name = "usuario_servicio")
    private boolean usuarioServicio;
    
    @Basic(optional = false)
    @Column(name = "impresora_transporte")
    private int impresoraTransporte;



    // No-argument constructor that JPA needs to build instances when loading rows.
    public Usuario() { }

    // Builds an instance that carries only the key, for example to compare with equals or to point
    // at an existing row.
    public Usuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    // Sets most non-optional columns but not sinRendimientos, usuarioServicio or
    // impresoraTransporte, which stay false or 0, nor the mandatory idPersona link.
    public Usuario(Integer idUsuario, String username, String password, 
    		boolean supervisor, int impresora,int impresoraEtiqPalet, String adUsername, 
    		String numTarjeta, boolean baja, int bascula, boolean externo, String idLocale) {
        this.idUsuario = idUsuario;
        this.username = username;
        this.password = password;
        this.supervisor = supervisor;
        this.impresora = impresora;
        this.impresoraEtiqPalet = impresoraEtiqPalet;
        this.adUsername = adUsername;
        this.numTarjeta = numTarjeta;
        this.baja = baja;
        this.bascula = bascula;
        this.externo = externo;
        this.idLocale = idLocale;
    }

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getImpresora() {
        return impresora;
    }

    public void setImpresora(int impresora) {
        this.impresora = impresora;
    }


    public int getImpresoraEtiqPalet() {
		return impresoraEtiqPalet;
	}

	public void setImpresoraEtiqPalet(int impresoraEtiqPalet) {
		this.impresoraEtiqPalet = impresoraEtiqPalet;
	}

	public String getAdUsername() {
		return adUsername;
	}

	public void setAdUsername(String adUsername) {
		this.adUsername = adUsername;
	}




	public String getNumTarjeta() {
        return numTarjeta;
    }

    public void setNumTarjeta(String numTarjeta) {
        this.numTarjeta = numTarjeta;
    }

    public Date getFechaBaja() {
        return fechaBaja;
    }

    public void setFechaBaja(Date fechaBaja) {
        this.fechaBaja = fechaBaja;
    }

    public Date getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(Date fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public int getBascula() {
        return bascula;
    }

    public void setBascula(int bascula) {
        this.bascula = bascula;
    }

    public String getIdLocale() {
        return idLocale;
    }

    public void setIdLocale(String idLocale) {
        this.idLocale = idLocale;
    }

    public List<OrdenReposicion> getOrdenReposicionList() {
        return ordenReposicionList;
    }

    public void setOrdenReposicionList(List<OrdenReposicion> ordenReposicionList) {
        this.ordenReposicionList = ordenReposicionList;
    }

    public List<PedidoSalidaRuta> getPedidoSalidaRutaList() {
        return pedidoSalidaRutaList;
    }

    public void setPedidoSalidaRutaList(List<PedidoSalidaRuta> pedidoSalidaRutaList) {
        this.pedidoSalidaRutaList = pedidoSalidaRutaList;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    public Persona getIdPersona() {
        return idPersona;
    }

    public void setIdPersona(Persona idPersona) {
        this.idPersona = idPersona;
    }

    public GrupoUsuario getIdGrupoUsuario() {
        return idGrupoUsuario;
    }

    public void setIdGrupoUsuario(GrupoUsuario idGrupoUsuario) {
        this.idGrupoUsuario = idGrupoUsuario;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public TerceroCentro getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(TerceroCentro idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public List<UsuarioPermisos> getUsuarioPermisosList() {
        return usuarioPermisosList;
    }

    public void setUsuarioPermisosList(List<UsuarioPermisos> usuarioPermisosList) {
        this.usuarioPermisosList = usuarioPermisosList;
    }

    public UsuarioDispositivo getUsuarioDispositivo() {
		return usuarioDispositivo;
	}

	public void setUsuarioDispositivo(UsuarioDispositivo usuarioDispositivo) {
		this.usuarioDispositivo = usuarioDispositivo;
	}

	public UsuarioDispositivoAsignado getUsuarioDispositivoAsignado() {
		return usuarioDispositivoAsignado;
	}

	public void setUsuarioDispositivoAsignado(UsuarioDispositivoAsignado usuarioDispositivoAsignado) {
		this.usuarioDispositivoAsignado = usuarioDispositivoAsignado;
	}

	public List<Rendimiento> getRendimientoList() {
		return rendimientoList;
	}

	public void setRendimientoList(List<Rendimiento> rendimientoList) {
		this.rendimientoList = rendimientoList;
	}

	public List<RendimientoPorTipologia> getRendimientoPorTipologiaList() {
		return rendimientoPorTipologiaList;
	}

	public void setRendimientoPorTipologiaList(List<RendimientoPorTipologia> rendimientoPorTipologiaList) {
		this.rendimientoPorTipologiaList = rendimientoPorTipologiaList;
	}

    // The hash depends only on idUsuario: an id of 7 gives 7 (Integer.hashCode returns the value),
    // and a null id gives 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idUsuario != null ? idUsuario.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Usuario)) {
            return false;
        }
        Usuario other = (Usuario) object;
        // Compares ids only: two instances with id 7 are equal whatever their other fields hold,
        // and two instances that both have null ids are equal too.
        if ((this.idUsuario == null && other.idUsuario != null) || (this.idUsuario != null && !this.idUsuario.equals(other.idUsuario))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the fully qualified class name and the id; no other field appears.
        return "es.landezo.ittws.controllers.entities.Usuario[ idUsuario=" + idUsuario + " ]";
    }

	public boolean isUsuarioServicio() {
		return usuarioServicio;
	}

	public void setUsuarioServicio(boolean usuarioServicio) {
		this.usuarioServicio = usuarioServicio;
	}

	// Boolean getter named with 'get' instead of 'is', like the other flag getters below.
	public boolean getSupervisor() {
		return supervisor;
	}

	public void setSupervisor(boolean supervisor) {
		this.supervisor = supervisor;
	}

	public boolean getBaja() {
		return baja;
	}

	public void setBaja(boolean baja) {
		this.baja = baja;
	}

	public boolean getExterno() {
		return externo;
	}

	public void setExterno(boolean externo) {
		this.externo = externo;
	}

	public boolean getSinRendimientos() {
		return sinRendimientos;
	}

	public void setSinRendimientos(boolean sinRendimientos) {
		this.sinRendimientos = sinRendimientos;
	}

	public Equipo getIdEquipo() {
		return idEquipo;
	}

	public void setIdEquipo(Equipo idEquipo) {
		this.idEquipo = idEquipo;
	}

	public List<FacturacionAdicionalDeposito> getFacturacionAdicionalDepositoList() {
		return facturacionAdicionalDepositoList;
	}

	public void setFacturacionAdicionalDepositoList(List<FacturacionAdicionalDeposito> facturacionAdicionalDepositoList) {
		this.facturacionAdicionalDepositoList = facturacionAdicionalDepositoList;
	}

	public int getImpresoraTransporte() {
		return impresoraTransporte;
	}

	public void setImpresoraTransporte(int impresoraTransporte) {
		this.impresoraTransporte = impresoraTransporte;
	}
	
	

    
}

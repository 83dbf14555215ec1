/*
 * Maps one row of the AgenciaTransporteTercero table, which pairs an AgenciaTransporte with a
 * Tercero and stores the mensajeria settings for that pair. Its identity is the embedded
 * AgenciaTransporteTerceroPK. The two id columns in that key are also the join columns of the two
 * many-to-one links, so the key decides which rows those links load. The other members are plain
 * accessors over column values, plus two fields that carry no mapping annotation. Equality and
 * hashing go only through the key, so two instances with the same pair of ids count as the same
 * row whatever their other values.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The single named query loads every row with no filter or ordering. To get one pairing, look it
 * up by its embedded key instead.
 */
@Entity
@Table(name = "AgenciaTransporteTercero")
@NamedQueries({
    @NamedQuery(name = "AgenciaTransporteTercero.findAll", query = "SELECT a FROM AgenciaTransporteTercero a") })
public class AgenciaTransporteTercero implements Serializable {
	private static final long serialVersionUID = 1L;
	// Composite key holding idAgenciaTransporte and idTercero. It is the only state that equals,
	// hashCode and toString read, and the no-argument constructor leaves it null until it is set.
	@EmbeddedId
	protected AgenciaTransporteTerceroPK agenciaTransporteTerceroPK;
	// The short flag and every String column below except mensajeriaUsuarioAgencia are declared
	// non-optional. An instance built with only a key must have them filled before it is
	// persisted.
	@Basic(optional = false)
    @Column(name = "mensajeria")
    private short mensajeria;
	@Basic(optional = false)
    @Column(name = "mensajeria_usuario")
	private String mensajeriaUsuario;
	@Basic(optional = false)
    @Column(name = "mensajeria_password")
    private String mensajeriaPassword;
	@Basic(optional = false)
    @Column(name = "mensajeria_identificacionCliente")
    private String mensajeriaidentificacionCliente;
	@Basic(optional = false)
    @Column(name = "mensajeria_numeroCuenta")
    private String mensajerianumeroCuenta;
	@Basic(optional = false)
    @Column(name = "mensajeria_codigoAgencia")
    private String mensajeriacodigoAgencia;
	@Basic(optional = false)
    @Column(name = "mensajeria_tipoServicio")
    private String mensajeriatipoServicio;
	@Basic(optional = false)
    @Column(name = "mensajeria_servicio")
    private String mensajeriaServicio;	
	@Basic(optional = false)
    @Column(name = "mensajeria_tipoServicioRetorno")
    private String mensajeriatipoServicioRetorno;
	@Basic(optional = false)
    @Column(name = "mensajeria_tipoServicioPeligroso")
    private String mensajeriatipoServicioPeligroso;
    @Basic(optional = false)
    @Column(name = "mensajeria_CodEstacionOrigen")
    private String mensajeriaCodEstacionOrigen;
    @Basic(optional = false)
    @Column(name = "mensajeria_CodIndentificacion")
    private String mensajeriaCodIndentificacion;
	@Basic(optional = false)
	@Column(name = "mensajeria_codigoRemitente")
	private String mensajeriacodigoRemitente;
	// Carries only @Column, so unlike the other string columns it is left optional and may stay
	// null.
	@Column(name = "mensajeria_usuario_agencia")
	private String mensajeriaUsuarioAgencia;

	// Both links are marked insertable and updatable false because the id columns are written
	// through the embedded key. Calling setAgenciaTransporte or setTercero therefore does not
	// change which row is stored, and the caller must keep the key and the linked objects pointing
	// at the same ids.
	@JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private AgenciaTransporte agenciaTransporte;
	// Same read-only pattern as above: idTercero here is the same column as the long idTercero
	// inside the key.
	@JoinColumn(name = "idTercero", referencedColumnName = "idTercero", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Tercero tercero;
	// Has no mapping annotation. No constructor, equals or hashCode touches it, so it is reached
	// only through its getter and setter.
	private MensajeriaServicio identificacionMensajeriaServicio;
	// Kept apart from the short mensajeria: neither setter updates the other, so a caller that
	// uses both has to keep them in step.
	private boolean mensajeriaBoolean;
	
	public AgenciaTransporteTercero() {
	}
	
	// Sets only the key. Every other field keeps its default of null, 0 or false until set.
	public AgenciaTransporteTercero(AgenciaTransporteTerceroPK agenciaTransporteTerceroPK) {
		this.agenciaTransporteTerceroPK = agenciaTransporteTerceroPK;
	}	
	
	// Fills the key and all fourteen column values. The two linked objects and
	// identificacionMensajeriaServicio stay null, and mensajeriaBoolean stays false.
	public AgenciaTransporteTercero(AgenciaTransporteTerceroPK agenciaTransporteTerceroPK, short mensajeria, String mensajeriaUsuario, String mensajeriaPassword,String mensajeriaidentificacionCliente, String mensajerianumeroCuenta, String mensajeriacodigoAgencia, String mensajeriatipoServicio, String mensajeriaServicio, String mensajeriatipoServicioRetorno, String mensajeriatipoServicioPeligroso, String mensajeriaCodEstacionOrigen, String mensajeriaCodIndentificacion, String mensajeriacodigoRemitente, String mensajeriaUsuarioAgencia) {
		this.agenciaTransporteTerceroPK = agenciaTransporteTerceroPK;
		this.mensajeria = mensajeria;
		this.mensajeriaUsuario = mensajeriaUsuario;
		this.mensajeriaPassword = mensajeriaPassword;
		this.mensajeriaidentificacionCliente = mensajeriaidentificacionCliente;
		this.mensajerianumeroCuenta = mensajerianumeroCuenta;
		this.mensajeriacodigoAgencia = mensajeriacodigoAgencia;
		this.mensajeriatipoServicio = mensajeriatipoServicio;
		this.mensajeriaServicio = mensajeriaServicio;
		this.mensajeriatipoServicioRetorno = mensajeriatipoServicioRetorno;
		this.mensajeriatipoServicioPeligroso = mensajeriatipoServicioPeligroso;
		this.mensajeriaCodEstacionOrigen = mensajeriaCodEstacionOrigen;
		this.mensajeriaCodIndentificacion = mensajeriaCodIndentificacion;
		this.mensajeriacodigoRemitente = mensajeriacodigoRemitente;
		this.mensajeriaUsuarioAgencia = mensajeriaUsuarioAgencia;
	}
	
	// Builds a new key from the two ids, so (2, 15L) yields a key equal to any other built from 2
	// and 15. The mapped columns stay unset.
	public AgenciaTransporteTercero(int idAgenciaTransporte, long idTercero) {
		this.agenciaTransporteTerceroPK = new AgenciaTransporteTerceroPK(idAgenciaTransporte, idTercero);
	}
	
	public AgenciaTransporteTerceroPK getAgenciaTransporteTerceroPK() {
		return agenciaTransporteTerceroPK;
	}

	// Replacing the key changes the results of equals and hashCode. Remove an instance from any
	// hash-based set or map before calling this, and add it back afterwards.
	public void setAgenciaTransporteTerceroPK(AgenciaTransporteTerceroPK agenciaTransporteTerceroPK) {
		this.agenciaTransporteTerceroPK = agenciaTransporteTerceroPK;
	}

	public short getMensajeria() {
		return mensajeria;
	}

	public void setMensajeria(short mensajeria) {
		this.mensajeria = mensajeria;
	}
	
	public boolean getMensajeriaBoolean() {
		return mensajeriaBoolean;
	}

	public void setMensajeriaBoolean(boolean mensajeriaBoolean) {
		this.mensajeriaBoolean = mensajeriaBoolean;
	}

	public String getMensajeriaUsuario() {
		return mensajeriaUsuario;
	}

	public void setMensajeriaUsuario(String mensajeriaUsuario) {
		this.mensajeriaUsuario = mensajeriaUsuario;
	}
	
	public String getMensajeriaPassword() {
		return mensajeriaPassword;
	}

	public void setMensajeriaPassword(String mensajeriaPassword) {
		this.mensajeriaPassword = mensajeriaPassword;
	}
	
	public String getMensajeriaidentificacionCliente() {
		return mensajeriaidentificacionCliente;
	}

	public void setMensajeriaidentificacionCliente(String mensajeriaidentificacionCliente) {
		this.mensajeriaidentificacionCliente = mensajeriaidentificacionCliente;
	}

	public String getMensajerianumeroCuenta() {
		return mensajerianumeroCuenta;
	}

	public void setMensajerianumeroCuenta(String mensajerianumeroCuenta) {
		this.mensajerianumeroCuenta = mensajerianumeroCuenta;
	}

	public String getMensajeriacodigoAgencia() {
		return mensajeriacodigoAgencia;
	}

	public void setMensajeriacodigoAgencia(String mensajeriacodigoAgencia) {
		this.mensajeriacodigoAgencia = mensajeriacodigoAgencia;
	}

	public String getMensajeriatipoServicio() {
		return mensajeriatipoServicio;
	}

	public void setMensajeriatipoServicio(String mensajeriatipoServicio) {
		this.mensajeriatipoServicio = mensajeriatipoServicio;
	}
	
	public String getMensajeriaServicio() {
		return mensajeriaServicio;
	}

	public void setMensajeriaServicio(String mensajeriaServicio) {
		this.mensajeriaServicio = mensajeriaServicio;
	}

	public String getMensajeriatipoServicioRetorno() {
		return mensajeriatipoServicioRetorno;
	}

	public void setMensajeriatipoServicioRetorno(String mensajeriatipoServicioRetorno) {
		this.mensajeriatipoServicioRetorno = mensajeriatipoServicioRetorno;
	}

	public String getMensajeriatipoServicioPeligroso() {
		return mensajeriatipoServicioPeligroso;
	}

	public void setMensajeriatipoServicioPeligroso(String mensajeriatipoServicioPeligroso) {
		this.mensajeriatipoServicioPeligroso = mensajeriatipoServicioPeligroso;
	}
	
	public String getMensajeriaCodEstacionOrigen() {
		return mensajeriaCodEstacionOrigen;
	}

	public void setMensajeriaCodEstacionOrigen(String mensajeriaCodEstacionOrigen) {
		this.mensajeriaCodEstacionOrigen = mensajeriaCodEstacionOrigen;
	}
	
	public String getMensajeriaCodIndentificacion() {
		return mensajeriaCodIndentificacion;
	}

	public void setMensajeriaCodIndentificacion(String mensajeriaCodIndentificacion) {
		this.mensajeriaCodIndentificacion = mensajeriaCodIndentificacion;
	}
	
	public String getMensajeriacodigoRemitente() {
		return mensajeriacodigoRemitente;
	}

	public void setMensajeriacodigoRemitente(String mensajeriacodigoRemitente) {
		this.mensajeriacodigoRemitente = mensajeriacodigoRemitente;
	}
	
	public String getMensajeriaUsuarioAgencia() {
		return mensajeriaUsuarioAgencia;
	}

	public void setMensajeriaUsuarioAgencia(String mensajeriaUsuarioAgencia) {
		this.mensajeriaUsuarioAgencia = mensajeriaUsuarioAgencia;
	}
	
	public AgenciaTransporte getAgenciaTransporte() {
		return agenciaTransporte;
	}

	public void setAgenciaTransporte(AgenciaTransporte agenciaTransporte) {
		this.agenciaTransporte = agenciaTransporte;
	}


	public Tercero getTercero() {
		return tercero;
	}

	public void setTercero(Tercero tercero) {
		this.tercero = tercero;
	}

	
	/**
	 * @return the identificacionMensajeriaServicio
	 */
	public MensajeriaServicio getIdentificacionMensajeriaServicio() {
		return identificacionMensajeriaServicio;
	}

	/**
	 * @param identificacionMensajeriaServicio the identificacionMensajeriaServicio to set
	 */
	public void setIdentificacionMensajeriaServicio(
			MensajeriaServicio identificacionMensajeriaServicio) {
		this.identificacionMensajeriaServicio = identificacionMensajeriaServicio;
	}

	// Delegates to the key's hash, or returns 0 when the key is null, which keeps it consistent
	// with equals below.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (agenciaTransporteTerceroPK != null ? agenciaTransporteTerceroPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof AgenciaTransporteTercero)) {
			return false;
		}
		AgenciaTransporteTercero other = (AgenciaTransporteTercero) object;
		// Returns false only when exactly one side lacks a key or both keys differ. When both keys
		// are null the method falls through and reports the two instances equal.
		if ((this.agenciaTransporteTerceroPK == null && other.agenciaTransporteTerceroPK != null)
				|| (this.agenciaTransporteTerceroPK != null && !this.agenciaTransporteTerceroPK
						.equals(other.agenciaTransporteTerceroPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints the qualified class name with the key's own toString nested inside, e.g.
		// ...AgenciaTransporteTercero[ agenciaTransporteTerceroPK=...AgenciaTransporteTerceroPK[
		// idAgenciaTransporte=2, idTercero=15 ] ].
		return "es.landezo.ittws.controllers.entities.AgenciaTransporteTercero[ agenciaTransporteTerceroPK="
				+ agenciaTransporteTerceroPK + " ]";
	}
}

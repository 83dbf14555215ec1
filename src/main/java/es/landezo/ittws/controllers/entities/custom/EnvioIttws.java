/*
 * Holds the data of one shipment as a mutable bean, each field read and written through its own
 * getter and setter pair. The data covers the ids of centre, warehouse, transport agency, dock,
 * state and route, the driver and vehicle strings, the counts of containers and packages, and a
 * few int markers. No method computes or checks anything, so each value comes back exactly as the
 * last setter call put it in. Fields that are never set keep Java defaults: 0 for the numeric ones
 * and null for the strings.
 */
package es.landezo.ittws.controllers.entities.custom;

/**
 * Informacion de un envio.
 *
 */
public class EnvioIttws {
	
	/**
	 * Fields are protected rather than private, so subclasses and other classes in this package
	 * can read or change them directly without going through the setters.
	 */
	protected long idEnvio;
	protected long idCentro;
	protected long idAlmacen;
	/**
	 * Both dates are kept as plain strings with no parsing or validation, so their format is
	 * whatever the caller supplies, and comparing two of them compares text, not time.
	 */
	protected String fechaEntrada;
	protected String fechaSalida;
	protected long idAgenciaTransporte;
	protected String nombreAgencia;
	protected String conductorDni;
	protected String conductorNombre;
	protected String matricula;
	protected long idMuelle;
	protected String nombreMuelle;
	/**
	 * Both counts are long and unchecked, so a negative or zero value is stored and returned as
	 * given.
	 */
	protected long numeroContenedores;
	protected long numeroBultos;
	protected long idEnvioEstado;
	protected long idRuta;
	protected long dia;
	protected String nombreRuta;
	/**
	 * iniciado, conPropuesta and propuestaAuto are ints, not booleans, and nothing here limits
	 * them to particular values, so any int a caller sets is kept unchanged.
	 */
	protected int iniciado;
	protected int conPropuesta;
	protected String codigoSeguimiento;
	protected int propuestaAuto;
	protected String usuarioCargador;
	protected String numeroPrecinto;
	
	/**
	 * No-argument constructor; every field starts at its default until a setter runs.
	 */
	public EnvioIttws() {
	}
	
	public EnvioIttws(long idEnvio) {
		
	}

	public long getIdEnvio() {
		return idEnvio;
	}

	public void setIdEnvio(long idEnvio) {
		this.idEnvio = idEnvio;
	}

	public long getIdCentro() {
		return idCentro;
	}

	public void setIdCentro(long idCentro) {
		this.idCentro = idCentro;
	}

	public long getIdAlmacen() {
		return idAlmacen;
	}

	public void setIdAlmacen(long idAlmacen) {
		this.idAlmacen = idAlmacen;
	}

	public String getFechaEntrada() {
		return fechaEntrada;
	}

	public void setFechaEntrada(String fechaEntrada) {
		this.fechaEntrada = fechaEntrada;
	}

	public String getFechaSalida() {
		return fechaSalida;
	}

	public void setFechaSalida(String fechaSalida) {
		this.fechaSalida = fechaSalida;
	}

	public long getIdAgenciaTransporte() {
		return idAgenciaTransporte;
	}

	public void setIdAgenciaTransporte(long idAgenciaTransporte) {
		this.idAgenciaTransporte = idAgenciaTransporte;
	}

	public String getNombreAgencia() {
		return nombreAgencia;
	}

	public void setNombreAgencia(String nombreAgencia) {
		this.nombreAgencia = nombreAgencia;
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

	public long getIdMuelle() {
		return idMuelle;
	}

	public void setIdMuelle(long idMuelle) {
		this.idMuelle = idMuelle;
	}

	public String getNombreMuelle() {
		return nombreMuelle;
	}

	public void setNombreMuelle(String nombreMuelle) {
		this.nombreMuelle = nombreMuelle;
	}

	public long getNumeroContenedores() {
		return numeroContenedores;
	}

	public void setNumeroContenedores(long numeroContenedores) {
		this.numeroContenedores = numeroContenedores;
	}

	public long getNumeroBultos() {
		return numeroBultos;
	}

	public void setNumeroBultos(long numeroBultos) {
		this.numeroBultos = numeroBultos;
	}

	public long getIdEnvioEstado() {
		return idEnvioEstado;
	}

	public void setIdEnvioEstado(long idEnvioEstado) {
		this.idEnvioEstado = idEnvioEstado;
	}

	public long getIdRuta() {
		return idRuta;
	}

	public void setIdRuta(long idRuta) {
		this.idRuta = idRuta;
	}

	public long getDia() {
		return dia;
	}

	public void setDia(long dia) {
		this.dia = dia;
	}

	public String getNombreRuta() {
		return nombreRuta;
	}

	public void setNombreRuta(String nombreRuta) {
		this.nombreRuta = nombreRuta;
	}

	public int getIniciado() {
		return iniciado;
	}

	public void setIniciado(int iniciado) {
		this.iniciado = iniciado;
	}

	public int getConPropuesta() {
		return conPropuesta;
	}

	public void setConPropuesta(int conPropuesta) {
		this.conPropuesta = conPropuesta;
	}

	public String getCodigoSeguimiento() {
		return codigoSeguimiento;
	}

	public void setCodigoSeguimiento(String codigoSeguimiento) {
		this.codigoSeguimiento = codigoSeguimiento;
	}

	public int getPropuestaAuto() {
		return propuestaAuto;
	}

	public void setPropuestaAuto(int propuestaAuto) {
		this.propuestaAuto = propuestaAuto;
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
	
}

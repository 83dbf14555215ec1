/*
 * Holds one incidence row tied to an admission as a flat, mutable bean. Callers either pass all
 * sixteen values positionally to the full constructor, or build an empty instance and fill it
 * through setters, then read the values back through getters. No method computes, converts or
 * validates anything. Every date is kept as a String exactly as supplied, while counts and the
 * flag are stored as primitives.
 */
package es.landezo.ittws.controllers.entities.custom;

public class IncidenciaAdmisionCustom {

	/**
	 * Primitive int, so an instance built with the no-argument constructor reports 0 here rather
	 * than an absent value; idAdmision, numLineas and numLineasPendientes behave the same way.
	 */
	private int idIncidencia;
	private int idAdmision;
	private String pedido;
	/**
	 * Kept as text rather than a date type, so two values compare by string content unless the
	 * caller parses them first.
	 */
	private String fechaCreacion;
	private String usuario;
	private String fechaTerminacion;
	private String usuarioTerminacion;
	private int numLineas;
	private String tercero;
	private String albaran;
	private String descripcion;
	private String estado;
	/**
	 * Defaults to false when the no-argument constructor is used.
	 */
	private boolean automatico;
	private String  fechaModificacion;
	private String usuarioModificacion;
	/**
	 * Stored independently of numLineas; nothing here keeps it at or below that count.
	 */
	private int numLineasPendientes;

	/**
	 * Leaves every String field null, every int at 0 and automatico false.
	 */
	public IncidenciaAdmisionCustom() {

	}

	/**
	 * Parameters are assigned one-to-one in field order. Because many adjacent parameters are
	 * Strings, swapping two of them at a call site still compiles and silently stores values in
	 * the wrong fields, for example passing usuario where fechaCreacion is expected.
	 */
	public IncidenciaAdmisionCustom(int idIncidencia, int idAdmision, String pedido, String fechaCreacion,
			String usuario, String fechaTerminacion, String usuarioTerminacion, int numLineas, String tercero,
			String albaran, String descripcion, String estado, boolean automatico, String fechaModificacion,
			String usuarioModificacion, int numLineasPendientes) {
		super();
		this.idIncidencia = idIncidencia;
		this.idAdmision = idAdmision;
		this.pedido = pedido;
		this.fechaCreacion = fechaCreacion;
		this.usuario = usuario;
		this.fechaTerminacion = fechaTerminacion;
		this.usuarioTerminacion = usuarioTerminacion;
		this.numLineas = numLineas;
		this.tercero = tercero;
		this.albaran = albaran;
		this.descripcion = descripcion;
		this.estado = estado;
		this.automatico = automatico;
		this.fechaModificacion = fechaModificacion;
		this.usuarioModificacion = usuarioModificacion;
		this.numLineasPendientes = numLineasPendientes;
	}

	public int getIdIncidencia() {
		return idIncidencia;
	}

	public void setIdIncidencia(int idIncidencia) {
		this.idIncidencia = idIncidencia;
	}

	public int getIdAdmision() {
		return idAdmision;
	}

	public void setIdAdmision(int idAdmision) {
		this.idAdmision = idAdmision;
	}

	public String getPedido() {
		return pedido;
	}

	public void setPedido(String pedido) {
		this.pedido = pedido;
	}

	public String getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(String fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getFechaTerminacion() {
		return fechaTerminacion;
	}

	public void setFechaTerminacion(String fechaTerminacion) {
		this.fechaTerminacion = fechaTerminacion;
	}

	public String getUsuarioTerminacion() {
		return usuarioTerminacion;
	}

	public void setUsuarioTerminacion(String usuarioTerminacion) {
		this.usuarioTerminacion = usuarioTerminacion;
	}

	public int getNumLineas() {
		return numLineas;
	}

	public void setNumLineas(int numLineas) {
		this.numLineas = numLineas;
	}

	public String getTercero() {
		return tercero;
	}

	public void setTercero(String tercero) {
		this.tercero = tercero;
	}

	public String getAlbaran() {
		return albaran;
	}

	public void setAlbaran(String albaran) {
		this.albaran = albaran;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public boolean isAutomatico() {
		return automatico;
	}

	public void setAutomatico(boolean automatico) {
		this.automatico = automatico;
	}

	public String getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(String fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	public String getUsuarioModificacion() {
		return usuarioModificacion;
	}

	public void setUsuarioModificacion(String usuarioModificacion) {
		this.usuarioModificacion = usuarioModificacion;
	}

	public int getNumLineasPendientes() {
		return numLineasPendientes;
	}

	public void setNumLineasPendientes(int numLineasPendientes) {
		this.numLineasPendientes = numLineasPendientes;
	}

}

/*
 * Holds one user's activity state for reporting and is not a JPA entity: the user, the current
 * task type, an active flag, the time of the last movement and counters of active and inactive
 * seconds. Callers fill it through the setters. The derived getters format the counters through
 * RendimientoController.sec_to_time and build a display name from the user's Persona.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.RendimientoController;

import java.util.Date;

public class UsuarioActivo {

	private Usuario usuario;
	private TareaTipo tarea;
	private boolean activo;
	private Date fechaUltimoMovimiento;
	/**
	 * Raw seconds; getTiempoActivo and getTiempoInactivo turn them into text and leave them
	 * unchanged.
	 */
	private long segundosActivos;
	private long segundosInactivos;
	
	public Usuario getUsuario() {
		return usuario;
	}
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	public TareaTipo getTarea() {
		return tarea;
	}
	public void setTarea(TareaTipo tarea) {
		this.tarea = tarea;
	}
	public boolean isActivo() {
		return activo;
	}
	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public Date getFechaUltimoMovimiento() {
		return fechaUltimoMovimiento;
	}
	public void setFechaUltimoMovimiento(Date fechaUltimoMovimiento) {
		this.fechaUltimoMovimiento = fechaUltimoMovimiento;
	}
 
	public long getSegundosActivos() {
		return segundosActivos;
	}
	public void setSegundosActivos(long segundosActivos) {
		this.segundosActivos = segundosActivos;
	}
	public long getSegundosInactivos() {
		return segundosInactivos;
	}
	public void setSegundosInactivos(long segundosInactivos) {
		this.segundosInactivos = segundosInactivos;
	}
	
	/**
	 * Formatting is done entirely by the static RendimientoController.sec_to_time; this class adds
	 * no rounding or units.
	 */
	public String getTiempoActivo() {
		return RendimientoController.sec_to_time(this.segundosActivos);
	}
	public String getTiempoInactivo() {
		return RendimientoController.sec_to_time(this.segundosInactivos);
	}
	
	/**
	 * A missing user or Persona gives "". A null first name adds nothing, and the surname gets a
	 * leading space only when it is present. Example: "Ana" and "Ruiz" give "Ana Ruiz", and a null
	 * first name with "Ruiz" gives " Ruiz".
	 */
	public String getNombreUsuario() {
		if (usuario==null || usuario.getIdPersona()==null)
			return "";
		return 
				(usuario.getIdPersona().getNombre()==null?"":usuario.getIdPersona().getNombre()) +
				(usuario.getIdPersona().getApellidos()==null?"":" " + usuario.getIdPersona().getApellidos());
	}
	
}

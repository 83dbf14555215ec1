/*
 * Groups a list of per-user UsuariosRendimientoTotal entries with one DatosRendimiento per task
 * category and an overall total, serving as a plain holder for group figures. The category fields
 * are only stored and returned: none is computed from the list here. Unlike in
 * UsuariosRendimientoTotal, these getters never create a value, so each stays null until its
 * setter is called. The only derived value is the user count, taken from the list size.
 */
package es.landezo.ittws.controllers.entities;

import java.util.List;

public class UsuariosRendimientoTotalizado {
	/**
	 * Held by reference: the constructor and the setter keep the caller's list itself, so later
	 * additions or removals on that list show up here, including in getNumeroUsuarios.
	 */
	private List<UsuariosRendimientoTotal> usuariosTotalizados;

	/**
	 * Group figures supplied by callers; nothing in this class keeps them consistent with
	 * usuariosTotalizados.
	 */
	private DatosRendimiento pickingTotal;
	private DatosRendimiento pickingInversoTotal;
	private DatosRendimiento wamasTotal;
	private DatosRendimiento admisionTotal;
	private DatosRendimiento ubicacionTotal;
	private DatosRendimiento reposicionTotal;
	private DatosRendimiento reposicionUrgenteTotal;
	private DatosRendimiento verificacionTotal;
	private DatosRendimiento inventarioTotal;
	private DatosRendimiento clasificacionPickInvTotal;
	private DatosRendimiento variosTotal;
	private DatosRendimiento variosNCTotal;
	private DatosRendimiento contenedoresLogisticosTotal;
	private DatosRendimiento total;

	/**
	 * Leaves the list null, and getNumeroUsuarios then reports 0.
	 */
	public UsuariosRendimientoTotalizado(){}
	
	public UsuariosRendimientoTotalizado(List<UsuariosRendimientoTotal> usuariosTotalizados) {
		super();
		this.usuariosTotalizados = usuariosTotalizados;
	}

	public List<UsuariosRendimientoTotal> getUsuariosTotalizados() {
		return usuariosTotalizados;
	}

	public void setUsuariosTotalizados(List<UsuariosRendimientoTotal> usuariosTotalizados) {
		this.usuariosTotalizados = usuariosTotalizados;
	}

	/**
	 * Treats a null list as empty: a null or empty list gives 0, and a list of three entries gives
	 * 3.
	 */
	public int getNumeroUsuarios() {
		return (usuariosTotalizados==null)?0:usuariosTotalizados.size();
	}

	/**
	 * Returns null when unset, since this class does no lazy creation, so callers must check
	 * before reading its figures.
	 */
	public DatosRendimiento getPickingTotal() {
		return pickingTotal;
	}

	public void setPickingTotal(DatosRendimiento pickingTotal) {
		this.pickingTotal = pickingTotal;
	}

	public DatosRendimiento getPickingInversoTotal() {
		return pickingInversoTotal;
	}

	public void setPickingInversoTotal(DatosRendimiento pickingInversoTotal) {
		this.pickingInversoTotal = pickingInversoTotal;
	}

	public DatosRendimiento getWamasTotal() {
		return wamasTotal;
	}

	public void setWamasTotal(DatosRendimiento wamasTotal) {
		this.wamasTotal = wamasTotal;
	}

	public DatosRendimiento getAdmisionTotal() {
		return admisionTotal;
	}

	public void setAdmisionTotal(DatosRendimiento admisionTotal) {
		this.admisionTotal = admisionTotal;
	}

	public DatosRendimiento getUbicacionTotal() {
		return ubicacionTotal;
	}

	public void setUbicacionTotal(DatosRendimiento ubicacionTotal) {
		this.ubicacionTotal = ubicacionTotal;
	}

	public DatosRendimiento getReposicionTotal() {
		return reposicionTotal;
	}

	public void setReposicionTotal(DatosRendimiento reposicionTotal) {
		this.reposicionTotal = reposicionTotal;
	}

	public DatosRendimiento getReposicionUrgenteTotal() {
		return reposicionUrgenteTotal;
	}

	public void setReposicionUrgenteTotal(DatosRendimiento reposicionUrgenteTotal) {
		this.reposicionUrgenteTotal = reposicionUrgenteTotal;
	}

	public DatosRendimiento getVerificacionTotal() {
		return verificacionTotal;
	}

	public void setVerificacionTotal(DatosRendimiento verificacionTotal) {
		this.verificacionTotal = verificacionTotal;
	}

	public DatosRendimiento getInventarioTotal() {
		return inventarioTotal;
	}

	public void setInventarioTotal(DatosRendimiento inventarioTotal) {
		this.inventarioTotal = inventarioTotal;
	}

	public DatosRendimiento getClasificacionPickInvTotal() {
		return clasificacionPickInvTotal;
	}

	public void setClasificacionPickInvTotal(DatosRendimiento clasificacionPickInvTotal) {
		this.clasificacionPickInvTotal = clasificacionPickInvTotal;
	}

	public DatosRendimiento getVariosTotal() {
		return variosTotal;
	}

	public void setVariosTotal(DatosRendimiento variosTotal) {
		this.variosTotal = variosTotal;
	}

	public DatosRendimiento getVariosNCTotal() {
		return variosNCTotal;
	}

	public void setVariosNCTotal(DatosRendimiento variosNCTotal) {
		this.variosNCTotal = variosNCTotal;
	}

	/**
	 * The overall total is likewise only stored and never summed from the category fields or from
	 * the listed users.
	 */
	public DatosRendimiento getTotal() {
		return total;
	}

	public void setTotal(DatosRendimiento total) {
		this.total = total;
	}

	/**
	 * Returns null until set, like every other DatosRendimiento getter of this class.
	 */
	public DatosRendimiento getContenedoresLogisticosTotal() {
		return contenedoresLogisticosTotal;
	}

	public void setContenedoresLogisticosTotal(DatosRendimiento contenedoresLogisticosTotal) {
		this.contenedoresLogisticosTotal = contenedoresLogisticosTotal;
	}	
}

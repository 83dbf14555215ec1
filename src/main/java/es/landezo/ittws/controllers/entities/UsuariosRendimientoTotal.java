/*
 * Holds one user's performance figures as per-category DatosRendimiento totals plus an overall
 * total, alongside identity, team, centre and date fields. Most category getters build and keep a
 * default-constructed DatosRendimiento on first read, so callers can accumulate into them without
 * null checks. asignaPuntuacion reads ten of those categories and stores a seconds-weighted
 * average score in puntuacion, which reflects the data only as of its last call. Equality and
 * hashing use idUsuario alone, and three static comparators order entries by a date from the
 * overall total, by the entry's own id converted to a Date, or by centre id.
 */
package es.landezo.ittws.controllers.entities;

import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

import lr.utiles.Fecha;

public class UsuariosRendimientoTotal {
	private String idUsuario;
	private String username;
	private String nombreUsuario;
	/**
	 * Category totals: every getter for these fields except getContenedoresLogisticosTotal fills a
	 * null field on first read, so merely reading one changes the object's state.
	 */
	private DatosRendimiento pickingTotal;
	private DatosRendimiento pickingInversoTotal;
	private DatosRendimiento wamasTotal;
	private DatosRendimiento admisionTotal;
	private DatosRendimiento ubicacionTotal;
	private DatosRendimiento reposicionTotal;
	private DatosRendimiento reposicionUrgenteTotal;
	private DatosRendimiento verificacionTotal;
	/**
	 * Not lazily created, so getContenedoresLogisticosTotal returns null until a value is set, and
	 * asignaPuntuacion leaves it out of the score.
	 */
	private DatosRendimiento contenedoresLogisticosTotal;
	private DatosRendimiento inventarioTotal;
	private DatosRendimiento clasificacionPickInvTotal;
	private DatosRendimiento variosTotal;
	private DatosRendimiento variosNCTotal;
	/**
	 * Overall total, lazily created like the categories; asignaPuntuacion ignores it, while
	 * FechaComparator takes its sort key from the getIdUsuario value of this object.
	 */
	private DatosRendimiento total;	
	/**
	 * Remains 0 until asignaPuntuacion or setPuntuacion runs, and is not refreshed when category
	 * totals change afterwards.
	 */
	private float puntuacion;
	private String totalTarea;
	private Date fecha;
	private String tipologia;
	private double mediaSegundosEntreTareas;
	private String nombreEquipo;
	private Centro centro;
	private Date fechaAlta;
	
	/**
	 * Leaves every field null or zero; the lazy getters supply the category totals when they are
	 * first read.
	 */
	public UsuariosRendimientoTotal(){}
	
	/**
	 * nombreEquipo stays null with this constructor; use the four-argument one or setNombreEquipo
	 * to set it.
	 */
	public UsuariosRendimientoTotal(String idUsuario, String nombreUsuario, String username) {
		this.idUsuario=idUsuario;
		this.nombreUsuario=nombreUsuario;
		this.username=username;
	}

	public UsuariosRendimientoTotal(String idUsuario, String nombreUsuario, String username, String nombreEquipo) {
		this.idUsuario=idUsuario;
		this.nombreUsuario=nombreUsuario;
		this.username=username;
		this.nombreEquipo=nombreEquipo;
	}

	public String getIdUsuario() {
		return idUsuario;
	}
	public void setIdUsuario(String idUsuario) {
		this.idUsuario = idUsuario;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getNombreUsuario() {
		return nombreUsuario;
	}
	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}
	/**
	 * Creates the instance once and keeps it, so later calls return the same object and changes
	 * made through it persist in this entry.
	 */
	public DatosRendimiento getPickingTotal() {
		if (pickingTotal==null){
			pickingTotal = new DatosRendimiento();
		}
		return pickingTotal;
	}
	public void setPickingTotal(DatosRendimiento pickingTotal) {
		this.pickingTotal = pickingTotal;
	}
	public DatosRendimiento getPickingInversoTotal() {
		if (pickingInversoTotal==null){
			pickingInversoTotal = new DatosRendimiento();
		}
		return pickingInversoTotal;
	}
	public void setPickingInversoTotal(DatosRendimiento pickingInversoTotal) {
		this.pickingInversoTotal = pickingInversoTotal;
	}
	public DatosRendimiento getWamasTotal() {
		if (wamasTotal==null){
			wamasTotal = new DatosRendimiento();
		}
		return wamasTotal;
	}
	public void setWamasTotal(DatosRendimiento wamasTotal) {
		this.wamasTotal = wamasTotal;
	}
	public DatosRendimiento getAdmisionTotal() {
		if (admisionTotal==null){
			admisionTotal = new DatosRendimiento();
		}
		return admisionTotal;
	}
	public void setAdmisionTotal(DatosRendimiento admisionTotal) {
		this.admisionTotal = admisionTotal;
	}
	public DatosRendimiento getUbicacionTotal() {
		if (ubicacionTotal==null){
			ubicacionTotal = new DatosRendimiento();
		}
		return ubicacionTotal;
	}
	public void setUbicacionTotal(DatosRendimiento ubicacionTotal) {
		this.ubicacionTotal = ubicacionTotal;
	}
	public DatosRendimiento getReposicionTotal() {
		if (reposicionTotal==null){
			reposicionTotal = new DatosRendimiento();
		}
		return reposicionTotal;
	}
	public void setReposicionTotal(DatosRendimiento reposicionTotal) {
		this.reposicionTotal = reposicionTotal;
	}
	public DatosRendimiento getReposicionUrgenteTotal() {
		if (reposicionUrgenteTotal==null){
			reposicionUrgenteTotal = new DatosRendimiento();
		}
		return reposicionUrgenteTotal;
	}
	public void setReposicionUrgenteTotal(DatosRendimiento reposicionUrgenteTotal) {
		this.reposicionUrgenteTotal = reposicionUrgenteTotal;
	}
	public DatosRendimiento getVerificacionTotal() {
		if (verificacionTotal==null){
			verificacionTotal = new DatosRendimiento();
		}
		return verificacionTotal;
	}
	public void setVerificacionTotal(DatosRendimiento verificacionTotal) {
		this.verificacionTotal = verificacionTotal;
	}
	public DatosRendimiento getInventarioTotal() {
		if (inventarioTotal==null){
			inventarioTotal = new DatosRendimiento();
		}
		return inventarioTotal;
	}
	public void setInventarioTotal(DatosRendimiento inventarioTotal) {
		this.inventarioTotal = inventarioTotal;
	}
	public DatosRendimiento getClasificacionPickInvTotal() {
		if (clasificacionPickInvTotal==null){
			clasificacionPickInvTotal = new DatosRendimiento();
		}
		return clasificacionPickInvTotal;
	}
	public void setClasificacionPickInvTotal(DatosRendimiento clasificacionPickInvTotal) {
		this.clasificacionPickInvTotal = clasificacionPickInvTotal;
	}
	/**
	 * Lazy like the category getters, which lets FechaComparator read the total of an entry that
	 * never had one assigned.
	 */
	public DatosRendimiento getTotal() {
		if (total==null){
			total = new DatosRendimiento();
		}
		return total;
	}
	public void setTotal(DatosRendimiento total) {
		this.total = total;
	}

	public DatosRendimiento getVariosTotal() {
		if (variosTotal==null){
			variosTotal = new DatosRendimiento();
		}
		return variosTotal;
	}

	public void setVariosTotal(DatosRendimiento variosTotal) {
		this.variosTotal = variosTotal;
	}

	public DatosRendimiento getVariosNCTotal() {
		if (variosNCTotal==null){
			variosNCTotal = new DatosRendimiento();
		}
		return variosNCTotal;
	}

	public void setVariosNCTotal(DatosRendimiento variosNCTotal) {
		this.variosNCTotal = variosNCTotal;
	}

	/**
	 * Returns the field as is, possibly null, unlike most other DatosRendimiento getters here.
	 */
	public DatosRendimiento getContenedoresLogisticosTotal() {
		return contenedoresLogisticosTotal;
	}

	public void setContenedoresLogisticosTotal(DatosRendimiento contenedoresLogisticosTotal) {
		this.contenedoresLogisticosTotal = contenedoresLogisticosTotal;
	}

	public String getTotalTarea() {
		return totalTarea;
	}

	public void setTotalTarea(String totalTarea) {
		this.totalTarea = totalTarea;
	}

	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getTipologia() {
		return tipologia;
	}

	public void setTipologia(String tipologia) {
		this.tipologia = tipologia;
	}

	public double getMediaSegundosEntreTareas() {
		return mediaSegundosEntreTareas;
	}

	public void setMediaSegundosEntreTareas(double mediaSegundosEntreTareas) {
		this.mediaSegundosEntreTareas = mediaSegundosEntreTareas;
	}

	public String getNombreEquipo() {
		return nombreEquipo;
	}

	public void setNombreEquipo(String nombreEquipo) {
		this.nombreEquipo = nombreEquipo;
	}

	public Centro getCentro() {
		return centro;
	}

	public void setCentro(Centro centro) {
		this.centro = centro;
	}

	public Date getFechaAlta() {
		return fechaAlta;
	}

	public void setFechaAlta(Date fechaAlta) {
		this.fechaAlta = fechaAlta;
	}

	/**
	 * Computes sum(puntuacion × segundos) / sum(segundos) over ten categories: picking, picking
	 * inverso, admision, wamas, ubicacion, reposicion, reposicion urgente, verificacion,
	 * inventario and clasificacion. Example: picking scoring 10 over 100 s and ubicacion scoring 4
	 * over 300 s, all others at 0 s, gives (1000 + 1200) / 400 = 5.5. Varios, varios NC,
	 * contenedores logisticos and the overall total do not count. Reading through the getters
	 * creates any missing category objects as a side effect.
	 */
	public void asignaPuntuacion() {
		float segundos = (getPickingTotal().getSegundos()+getPickingInversoTotal().getSegundos()+getAdmisionTotal().getSegundos()+getWamasTotal().getSegundos()+getUbicacionTotal().getSegundos()+getReposicionTotal().getSegundos()+getReposicionUrgenteTotal().getSegundos()+getInventarioTotal().getSegundos()+getClasificacionPickInvTotal().getSegundos()+getVerificacionTotal().getSegundos());
		// A zero or negative seconds sum sets the score to 0; with zero seconds the float division
		// would produce NaN instead.
		if (segundos > 0){
			float puntos = 
					 ((getPickingTotal().getPuntuacion()*getPickingTotal().getSegundos())
					+ (getPickingInversoTotal().getPuntuacion()*getPickingInversoTotal().getSegundos()) 
					+ (getAdmisionTotal().getPuntuacion()*getAdmisionTotal().getSegundos())
					+ (getWamasTotal().getPuntuacion()*getWamasTotal().getSegundos())
					+ (getUbicacionTotal().getPuntuacion()*getUbicacionTotal().getSegundos())
					+ (getReposicionTotal().getPuntuacion()*getReposicionTotal().getSegundos())
					+ (getReposicionUrgenteTotal().getPuntuacion()*getReposicionUrgenteTotal().getSegundos())
					+ (getVerificacionTotal().getPuntuacion()*getVerificacionTotal().getSegundos())
					+ (getInventarioTotal().getPuntuacion()*getInventarioTotal().getSegundos())
					+ (getClasificacionPickInvTotal().getPuntuacion()*getClasificacionPickInvTotal().getSegundos()))
					/ segundos;
			puntuacion=puntos;
		} else {
			puntuacion=0;
		}
	}
	
	/**
	 * Uses only idUsuario, matching equals, so entries for one user with different fecha or centro
	 * share a hash and collapse into one element of a hash-based set.
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		hash = 67 * hash + Objects.hashCode(this.idUsuario);
		return hash;
	}

	public float getPuntuacion() {
		return puntuacion;
	}

	public void setPuntuacion(float puntuacion) {
		this.puntuacion = puntuacion;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match is required, so an instance of a subclass never equals an instance of
		// this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final UsuariosRendimientoTotal other = (UsuariosRendimientoTotal) obj;
		if (!Objects.equals(this.idUsuario, other.idUsuario)) {
			return false;
		}
		return true;
	}

	/**
	 * comparator para ordenar porfecha ascendente
	 */
	public static Comparator<UsuariosRendimientoTotal> FechaComparator = new Comparator<UsuariosRendimientoTotal>() {

		@Override
		public int compare(UsuariosRendimientoTotal e1, UsuariosRendimientoTotal e2) {
			// Reads the total through the lazy getter, so a user with no total assigned gets an
			// empty one. The date in getIdUsuario on that total is compared as yyyy/MM/dd text,
			// so day-first dates sort chronologically; a null key stays null.
			String f = e1.getTotal().getIdUsuario();
			f = f == null ? null : Fecha.formateaFechaEng(f);
			String f2 = e2.getTotal().getIdUsuario();
			f2 = f2 == null ? null : Fecha.formateaFechaEng(f2);
			// Stays 0 when either key is null, so an entry without that date ranks equal to any
			// other entry.
			int compare = 0;
			if (f != null && f2 != null){
				compare = (f.compareTo(f2));
			}
			return compare;
		}

	};	
	
	/**
	 * comparator para ordenar porfecha ascendente
	 */
	public static Comparator<UsuariosRendimientoTotal> FechaComparator2 = new Comparator<UsuariosRendimientoTotal>() {

		@Override
		public int compare(UsuariosRendimientoTotal e1, UsuariosRendimientoTotal e2) {
			// Unlike FechaComparator, this reads each entry's own idUsuario rather than its
			// total's, converts it with Fecha.convierteFecha and orders the resulting Dates
			// chronologically.
			Date d1 = Fecha.convierteFecha(e1.getIdUsuario());
			Date d2 = Fecha.convierteFecha(e2.getIdUsuario());
			// Left at 0 when either conversion yields null, ranking that entry equal to the other.
			int compare = 0;
			if (d1 != null && d2 != null){
				compare = (d1.compareTo(d2));
			}
			return compare;
		}
	};

	/**
	 * comparator para ordenar por centro
	 */
	public static Comparator<UsuariosRendimientoTotal> CentroComparator = new Comparator<UsuariosRendimientoTotal>() {

		@Override
		public int compare(UsuariosRendimientoTotal e1, UsuariosRendimientoTotal e2) {
			// getCentro is not lazy, so every compared entry needs a centro set or this line
			// throws NullPointerException; a null centre id instead yields 0 through the check
			// below.
			Integer f = e1.getCentro().getIdCentro();
			Integer f2 = e2.getCentro().getIdCentro();
			int compare = 0;
			if (f != null && f2 != null){
				compare = (f.compareTo(f2));
			}
			return compare;
		}

	};

}

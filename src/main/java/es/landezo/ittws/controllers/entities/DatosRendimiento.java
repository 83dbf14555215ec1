/*
 * Holds one user's performance figures: seconds worked, lines, units, seconds between tasks and a
 * weighting factor. From these it derives lines per hour, units per line and a score. add() merges
 * another record into this one to build a running total. While doing so it keeps a separate mean
 * of the per-record rates and rebuilds the time strings through RendimientoController.sec_to_time.
 * asignaPuntuacion then rates the merged figures against a reference rate.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.RendimientoController;

import lr.utiles.Matematicas;

public class DatosRendimiento {

	private String idUsuario;
	private String username;
	private String nombreUsuario;
	private String tiempo;
	/**
	 * The counters start at 0, so a total built through add() can use += safely. add() reads
	 * segundos, numeroLineas, numeroLineasTotales, lineasSinServir and unidades on this side
	 * without a null check, so they must not be null when add() is called.
	 */
	private Integer segundos = 0;
	private Integer numeroLineas = 0;
	private Integer numeroLineasTotales = 0;
	private Float unidades = 0f;
	private Float cantidadConversion = 0f;
	private String almacen;
	private String serie;
	private String numero;
	private Integer lineasSinServir = 0;
	private String tiempoEntreTareas;
	private long segundosEntreTareas = 0;
	// para el calculo de la media de lineas por hora
	private int operaciones = 0;
	/**
	 * This is the sum of the per-record rates collected by add(). Dividing it by operaciones gives
	 * the mean of those rates, which differs from total lines over total time.
	 */
	private Float acumuladoLineasPorHora = 0f;
	// totales
	private Float lineasPorHoraTotal = 0f;
	private Float unidadesPorLineaTotal = 0f;
	private String tiempoTotal;

	/**
	 * Set only by asignaPuntuacion.
	 */
	private float puntuacion;
	
	/**
	 * The default of 1 leaves rates unweighted unless a weighting is supplied.
	 */
	private float ponderacion = 1f;
	
	/**
	 * Decides whether the lines-per-hour methods multiply by ponderacion.
	 */
	private boolean mostrarPonderacion;
	
	private Float lineasHoraRef;
	private Float nponderacion;
	
	private String totalTarea;
	private int totalSegundos;
	private double minutosTotal;
	
	private Double lineasHoraObjetivo;
	
	private double mediaSegundosEntreTareas;
	
	private int numeroTareas;
	
	public DatosRendimiento() {
	}
	
	public DatosRendimiento(boolean mostrarPonderacion) {
		super();
		this.mostrarPonderacion = mostrarPonderacion;
	}
	
	public DatosRendimiento(boolean mostrarPonderacion, float ponderacionUsuario) {
		super();
		this.mostrarPonderacion = mostrarPonderacion;
		this.ponderacion = ponderacionUsuario;
	}

	/**
	 * Copies the figures and the weighting from UsuarioRendimiento. lineasHoraRef stays null, and
	 * the accumulators for the mean start at 0.
	 */
	public DatosRendimiento(UsuarioRendimiento ur,
			boolean mostrarPonderacion) {
		super();
		this.idUsuario = ur.getIdUsuario();
		this.username = ur.getUsername();
		this.nombreUsuario = ur.getNombreUsuario();
		this.tiempo = ur.getTiempo();
		this.segundos = ur.getSegundos();
		this.numeroLineas = ur.getNumeroLineas();
		this.numeroLineasTotales = ur.getNumeroLineasTotales();
		this.unidades = ur.getUnidades();
		this.cantidadConversion = ur.getCantidadConversion();
		this.almacen = ur.getAlmacen();
		this.serie = ur.getSerie();
		this.numero = ur.getNumero();
		this.lineasSinServir = ur.getLineasSinServir();
		this.tiempoEntreTareas = ur.getTiempoEntreTareas();
		this.segundosEntreTareas = ur.getSegundosEntreTareas();
		this.mostrarPonderacion = mostrarPonderacion;
		this.ponderacion = ur.getPonderacion();
		this.lineasHoraObjetivo = ur.getLineasHoraObjetivo();
		this.numeroTareas = ur.getTotalTareas();
	}

	/**
	 * Same as the previous constructor, but it also stores the reference rate lineasHoraRef.
	 */
	public DatosRendimiento(UsuarioRendimiento ur,
			boolean mostrarPonderacion, Float lineasHoraRef) {
		super();
		this.idUsuario = ur.getIdUsuario();
		this.username = ur.getUsername();
		this.nombreUsuario = ur.getNombreUsuario();
		this.tiempo = ur.getTiempo();
		this.segundos = ur.getSegundos();
		this.numeroLineas = ur.getNumeroLineas();
		this.numeroLineasTotales = ur.getNumeroLineasTotales();
		this.unidades = ur.getUnidades();
		this.cantidadConversion = ur.getCantidadConversion();
		this.almacen = ur.getAlmacen();
		this.serie = ur.getSerie();
		this.numero = ur.getNumero();
		this.lineasSinServir = ur.getLineasSinServir();
		this.tiempoEntreTareas = ur.getTiempoEntreTareas();
		this.segundosEntreTareas = ur.getSegundosEntreTareas();
		this.mostrarPonderacion = mostrarPonderacion;
		this.ponderacion = ur.getPonderacion();
		this.lineasHoraRef = lineasHoraRef;
		this.lineasHoraObjetivo = ur.getLineasHoraObjetivo();
		this.numeroTareas = ur.getTotalTareas();
	}

	/**
	 * Takes the figures directly. ponderacion stays 1, and cantidadConversion and
	 * lineasHoraObjetivo keep their defaults.
	 */
	public DatosRendimiento(
			String idUsuario, 
			String username, 
			String nombreUsuario, 
			String tiempo,
			Integer segundos, 
			Integer numeroLineas, 
			Integer numeroLineasTotales, 
			Float unidades,
			Float lineasPorMinuto, 
			String almacen, 
			String serie, 
			String numero,
			Integer lineasSinServir, 
			String tiempoEntreTareas,
			long segundosEntreTareas,
			boolean mostrarPonderacion) {
		super();
		this.idUsuario = idUsuario;
		this.username = username;
		this.nombreUsuario = nombreUsuario;
		this.tiempo = tiempo;
		this.segundos = segundos;
		this.numeroLineas = numeroLineas;
		this.numeroLineasTotales = numeroLineasTotales;
		this.unidades = unidades;
		this.almacen = almacen;
		this.serie = serie;
		this.numero = numero;
		this.lineasSinServir = lineasSinServir;
		this.tiempoEntreTareas = tiempoEntreTareas;
		this.segundosEntreTareas = segundosEntreTareas;
		this.mostrarPonderacion = mostrarPonderacion;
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
	
	public String getTiempoTotal() {
		return tiempoTotal;
	}
	
	public void setTiempoTotal(String tiempoTotal) {
		this.tiempoTotal = tiempoTotal;
	}

	public Float getUnidadesPorLineaTotal() {
		return unidadesPorLineaTotal;
	}

	public void setUnidadesPorLineaTotal(Float unidadesPorLineaTotal) {
		this.unidadesPorLineaTotal = unidadesPorLineaTotal;
	}

	public Float getLineasPorHoraTotal() {
		return lineasPorHoraTotal;
	}

	public void setLineasPorHoraTotal(Float lineasPorHoraTotal) {
		this.lineasPorHoraTotal = lineasPorHoraTotal;
	}

	public Integer getNumeroLineas() {
		return numeroLineas;
	}

	public void setNumeroLineas(Integer numeroLineas) {
		this.numeroLineas = numeroLineas;
	}

	public String getTiempo() {
		return tiempo;
	}

	public void setTiempo(String tiempo) {
		this.tiempo = tiempo;
	}

	public Float getUnidades() {
		return unidades;
	}

	public void setUnidades(Float unidades) {
		this.unidades = unidades;
	}

	public Float getCantidadConversion() {
		return cantidadConversion;
	}

	public void setCantidadConversion(Float cantidadConversion) {
		this.cantidadConversion = cantidadConversion;
	}

	public float getPuntuacion() {
		return puntuacion;
	}

	public void setPuntuacion(float puntuacion) {
		this.puntuacion = puntuacion;
	}

	/**
	 * The rate is lines divided by hours, times the weighting when it is shown. For example, 30
	 * lines in 1800 s give 30 / 0.5 = 60, and with a weighting of 1.2 that becomes 72. The early
	 * return of 0 covers null values or both counts being zero.
	 */
	public Float getLineasPorHora() {
		if(getNumeroLineas() == null || getSegundos() == null) return new Float(0);
		if (getNumeroLineas() == 0 && getSegundos() == 0)
			return new Float(0);
		float p = 1f;
		if(mostrarPonderacion) p = getPonderacion();
		return (getNumeroLineas() / (getSegundos() / 3600f)) * p;
	}
	
	/**
	 * Rates another record: it uses dr's lines, seconds and weighting, but this object's
	 * mostrarPonderacion flag. It returns 0 whenever dr has 0 seconds, so add() never accumulates
	 * a rate for a record with no time.
	 */
	public Float getLineasPorHora(DatosRendimiento dr) {
		if(dr.getNumeroLineas() == null || dr.getSegundos() == null) return new Float(0);
		if (dr.getSegundos() == 0)
			return new Float(0);
		float p = 1f;
		if(mostrarPonderacion) p = dr.getPonderacion();
		return (dr.getNumeroLineas() / (dr.getSegundos() / 3600f)) * p;
	}

	/**
	 * Passes the rate from getLineasPorHora, together with 2, to Matematicas.redondea.
	 */
	public Float getLineasPorHora2Dec() {
		return Matematicas.redondea(getLineasPorHora(), 2);
	}

	/**
	 * This is the mean of the rates added so far. For example, records at 60 and 120 lines/h give
	 * 180 / 2 = 90. It returns 0 until add() has counted a record with lines.
	 */
	public Float getMediaLineasPorHora() {
		if (operaciones > 0)
			return acumuladoLineasPorHora / operaciones;
		return 0f;
	}
	
	/**
	 * A non-zero objective takes precedence. Otherwise the result is the same mean as
	 * getMediaLineasPorHora, returned as a double.
	 */
	public double getMediaRatio() {
		if(lineasHoraObjetivo != null && lineasHoraObjetivo != 0) return lineasHoraObjetivo;
		if (operaciones > 0)
			return acumuladoLineasPorHora / operaciones;
		return 0;
	}

	/**
	 * Returns 0 when a value is null or when both values are 0. Otherwise it divides units by
	 * lines, so 50 units over 10 lines give 5.
	 */
	public Float getUnidadesPorLinea() {
		if(getNumeroLineas() == null || getUnidades() == null) return new Float(0);
		if (getNumeroLineas() == 0 && getUnidades() == 0)
			return new Float(0);
		return getUnidades() / getNumeroLineas();
	}

	/**
	 * A null seconds value reads as 0, so callers never unbox null through this getter.
	 */
	public Integer getSegundos() {
		return segundos == null ? 0 : segundos;
	}

	public void setSegundos(Integer segundos) {
		this.segundos = segundos;
	}

	public String getAlmacen() {
		return almacen;
	}

	public void setAlmacen(String almacen) {
		this.almacen = almacen;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public Integer getLineasSinServir() {
		return lineasSinServir;
	}

	public void setLineasSinServir(Integer lineasSinServir) {
		this.lineasSinServir = lineasSinServir;
	}

	public Integer getNumeroLineasTotales() {
		return numeroLineasTotales;
	}

	public void setNumeroLineasTotales(
			Integer numeroLineasTotales) {
		this.numeroLineasTotales = numeroLineasTotales;
	}

	public String getTiempoEntreTareas() {
		return tiempoEntreTareas;
	}

	public void setTiempoEntreTareas(String tiempoEntreTareas) {
		this.tiempoEntreTareas = tiempoEntreTareas;
	}

	public long getSegundosEntreTareas() {
		return segundosEntreTareas;
	}

	public void setSegundosEntreTareas(long segundosEntreTareas) {
		this.segundosEntreTareas = segundosEntreTareas;
	}

	public Double getLineasHoraObjetivo() {
		return lineasHoraObjetivo;
	}

	public void setLineasHoraObjetivo(Double lineasHoraObjetivo) {
		this.lineasHoraObjetivo = lineasHoraObjetivo;
	}
	

	public double getMediaSegundosEntreTareas() {
		return mediaSegundosEntreTareas;
	}

	public void setMediaSegundosEntreTareas(double mediaSegundosEntreTareas) {
		this.mediaSegundosEntreTareas = mediaSegundosEntreTareas;
	}

	public int getNumeroTareas() {
		return numeroTareas;
	}

	public void setNumeroTareas(int numeroTareas) {
		this.numeroTareas = numeroTareas;
	}

	/**
	 * Merges dr into this running total, and does nothing when dr is null. Null counters in dr
	 * count as 0.
	 */
	public void add(DatosRendimiento dr) {
		if (dr != null) {
			this.segundos += dr.getSegundos() == null ? 0 : dr.getSegundos();
			this.numeroLineas += dr.getNumeroLineas() == null ? 0 : dr
					.getNumeroLineas();
			this.numeroLineasTotales += dr.getNumeroLineasTotales() == null ? 0 : dr
					.getNumeroLineasTotales();
			this.lineasSinServir += dr.getLineasSinServir() == null ? 0 : dr
					.getLineasSinServir();
			// Only records that have lines add to the rate mean, so a record with no lines does
			// not pull the average down.
			if (dr.getNumeroLineas() != null && dr.getNumeroLineas() > 0) {
				this.acumuladoLineasPorHora += this.getLineasPorHora(dr);
				this.operaciones++;
			}
			this.segundosEntreTareas += dr.getSegundosEntreTareas();
			this.unidades += dr.getUnidades() == null ? 0 : dr.getUnidades();

			// The time strings are rebuilt from the new totals on every call. tiempoTotal covers
			// the working seconds plus the seconds between tasks.
			this.tiempo = RendimientoController.sec_to_time(segundos);
			this.tiempoEntreTareas = RendimientoController
					.sec_to_time(segundosEntreTareas);
			tiempoTotal = RendimientoController
					.sec_to_time(segundos + segundosEntreTareas);
			
			// The first non-null objective among the merged records is kept, and later ones are
			// ignored.
			if(this.lineasHoraObjetivo == null) this.lineasHoraObjetivo = dr.getLineasHoraObjetivo();
		}
	}

	/**
	 * Score = lines × (own rate − reference rate) × share of the total time. For example, 100
	 * lines at 70 against a reference of 60, over 1800 of 3600 s, give 100 × 10 × 0.5 = 500. A
	 * rate below the reference gives a negative score, and a total of 0 seconds gives 0.
	 */
	public void asignaPuntuacion(float lineasPorHoraTotal, float segundosTotal) {
		if (segundosTotal > 0)
			puntuacion = numeroLineas
					* (getLineasPorHora() - lineasPorHoraTotal)
					* segundos / segundosTotal;
		else
			puntuacion = 0;
	}

	public float getPonderacion() {
		return ponderacion;
	}

	public void setPonderacion(float ponderacion) {
		this.ponderacion = ponderacion;
	}

	public Float getLineasHoraRef() {
		return lineasHoraRef;
	}

	public void setLineasHoraRef(Float lineasHoraRef) {
		this.lineasHoraRef = lineasHoraRef;
	}

	public Float getNponderacion() {
		return nponderacion;
	}

	public void setNponderacion(Float nponderacion) {
		this.nponderacion = nponderacion;
	}

	public String getTotalTarea() {
		return totalTarea;
	}

	public void setTotalTarea(String totalTarea) {
		this.totalTarea = totalTarea;
	}

	public int getTotalSegundos() {
		return totalSegundos;
	}

	public void setTotalSegundos(int totalSegundos) {
		this.totalSegundos = totalSegundos;
	}
	
	public double getMinutosTotal() {
		return minutosTotal;
	}
	
	public void setMinutosTotal(double minutosTotal) {
		this.minutosTotal = minutosTotal;
	}

}

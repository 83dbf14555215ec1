/*
 * Holds one user's performance figures (lines, seconds, units, task counts, meal-break data and
 * report values) and derives rates from them: lines per minute, lines per hour with optional
 * weighting, units per line and minutes per line. Records are folded together with add or
 * sumaConMedia, which sum the counters and rebuild the time text through
 * RendimientoController.sec_to_time. equals and hashCode rest on idUsuario alone, while compareTo
 * and the static comparators order records by the derived rates. getLineasPorMinuto writes
 * normalized and computed values back into fields, so reading it changes state that later calls
 * see.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.RendimientoController;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class UsuarioRendimiento implements Comparable<UsuarioRendimiento>{
    private long idTarea;
    private int idTareaTipo;
    private String idUsuario;
    private String username;
    private String nombreUsuario;
    private String tiempo;
    private Integer segundos;
    private Integer numeroLineas;
    private Integer numeroLineasTotales;
    /**
     * Starts at zero rather than null so callers can increment it without a null check.
     */
    private Integer numeroTareas = 0;
    private Integer numeroContenedores;
    private Float unidades;
    private Float cantidadConversion; // cantidadConversion de tarea
    /**
     * Overwritten on every getLineasPorMinuto call, so a value given to the setter only survives
     * until the getter runs.
     */
    private Float lineasPorMinuto;
    private String almacen;
    private String serie;
    private String numero;
    private Integer lineasSinServir;
    private Date inicio;
    private Date fin;
    private String tiempoEntreTareas;
    private long segundosEntreTareas;
    /**
     * Zero, not null, so the fallback in getMediaLineasPorMinuto only applies after a caller sets
     * it to null; add and sumaConMedia unbox it, so it must stay non-null there.
     */
    private Float mediaLineasPorMinuto = Float.parseFloat("0");
    private Float mediaMinutosPorLinea = Float.parseFloat("0");
    /**
     * Starts at one because the record itself counts as the first day; sumaConMedia adds one per
     * merged record and add sums the other record's count.
     */
    private Integer numeroDias = 1;
    private Integer posicion;
    private Date fecha;
    /**
     * Neutral weight of one; it only affects getLineasPorHora when mostrarPonderacion is true.
     */
    private float ponderacion = 1;
    private boolean mostrarPonderacion;
    private Float nuevaPonderacion;
    private Integer totalExpediciones;
    private Integer totalOperarios;
    private Float lineasPorHoraPDF;
    private Float unidadesPorLineaPDF;
    private Float minutosPorLineaPDF;
    private String horaInicioPDF;
    private String horaFinPDF;
    private String nombreInforme;
    private String tipologia; //tipologia de tarea a la que pertenece
    private int lineas;
    private boolean noComputable;
    private Double lineasHoraObjetivo;
    private Integer totalTareas = 0;
    private Float mediaLineasHoras;
    private int idEquipo;
    private String nombreEquipo;
    /**
     * Nested list of records of this same type; nothing in this class reads it beyond the getter
     * and setter.
     */
    private List<UsuarioRendimiento> users;
    private double minutosComida;
    private double minutosComidaRealizados;
    private Date fechaAlta;
    private boolean tareasComida;
    private boolean incidenciaComida;
    private int totalDiasTardeComida;
    private int totalDiasSinPickarComida;
    private int totalIncidenciasYear;
    private boolean noComprobarComida;
    private Double lineasHoraObjetivoLimite;
    
    public UsuarioRendimiento(){
    }
    
    /**
     * Leaves every boxed counter null, so add and sumaConMedia cannot be called on such an
     * instance until segundos, numeroLineas and the other summed fields are set.
     */
    public UsuarioRendimiento(boolean mostrarPonderacion){
        this.mostrarPonderacion = mostrarPonderacion;
    }
    
    /**
     * Argument names do not match the fields they fill: name goes to username, nombreInforme goes
     * to nombreUsuario (the nombreInforme field stays null) and lineas goes to numeroLineas, not
     * to the lineas field.
     */
    public UsuarioRendimiento(String id, String name, String nombreInforme,String tiempo, Integer segundos, Integer lineas, Integer numeroLineasTotales, 
            Float unidades, Float lineasPorMinuto, String almacen, String serie, String numero, Integer lineasSinServir, Date inicio, Date fin, String tiempoEntreTareas, long segundosEntreTareas, Integer posicion){
        
        this.idUsuario = id;
        this.username = name;
        this.nombreUsuario = nombreInforme;
        this.tiempo = tiempo;
        this.segundos = segundos;
        this.numeroLineas = lineas;
        this.numeroLineasTotales = numeroLineasTotales;
        this.unidades = unidades;
        this.lineasPorMinuto = lineasPorMinuto;
        this.almacen = almacen;
        this.serie = serie;
        this.numero = numero;
        this.lineasSinServir = lineasSinServir;
        this.inicio = inicio;
        this.fin = fin;
        this.tiempoEntreTareas = tiempoEntreTareas;
        this.segundosEntreTareas = segundosEntreTareas;
        this.posicion = posicion;
    }

    public int getIdTareaTipo() {
        return idTareaTipo;
    }
    
    public long getIdTarea() {
        return idTarea;
    }

    public void setIdTarea(long idActividad) {
        this.idTarea = idActividad;
    }
    
    public void setIdTareaTipo(int idActividadTipo) {
        this.idTareaTipo = idActividadTipo;
    }

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(String id) {
        this.idUsuario = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String name) {
        this.username = name;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }
    
    public Integer getNumeroLineas() {
        return numeroLineas;
    }

    public void setNumeroLineas(Integer lineas) {
        this.numeroLineas = lineas;
    }

    public Integer getNumeroTareas() {
        return numeroTareas;
    }

    public void setNumeroTareas(Integer numeroTareas) {
        this.numeroTareas = numeroTareas;
    }

    public Integer getNumeroContenedores() {
        return numeroContenedores;
    }

    public void setNumeroContenedores(Integer numeroContenedores) {
        this.numeroContenedores = numeroContenedores;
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

    /**
     * Replaces null numeroLineas or segundos with zero in the fields themselves, then stores the
     * rate in lineasPorMinuto before returning it. For example, 30 lines over 900 seconds is 30 /
     * 15 minutes = 2.0 lines per minute; zero lines and zero seconds give 0.
     */
    public Float getLineasPorMinuto() {
        if(this.getNumeroLineas() == null) {
            numeroLineas = 0;
        }
        
        if(this.getSegundos() == null) {
            segundos = 0;
        }
        
        // Only the case where both are zero is short-circuited to 0.
        if(this.getNumeroLineas() == 0 && this.getSegundos() == 0) {
            lineasPorMinuto = 0f;
        } else {
            // The 60f makes the seconds-to-minutes step float division, so 90 seconds becomes 1.5
            // minutes instead of 1.
            lineasPorMinuto = this.getNumeroLineas() / (this.getSegundos() / 60f);
        }
        
        return lineasPorMinuto;
    }

    public void setLineasPorMinuto(float lineasPorMinuto) {
        this.lineasPorMinuto = lineasPorMinuto;
    }

    /**
     * Unlike the per-minute getter this one leaves the fields untouched and returns 0 when either
     * value is null. For example, 30 lines over 1800 seconds is 30 / 0.5 hours = 60 lines per
     * hour; with mostrarPonderacion true and ponderacion 1.2 the result is 72. The returned value
     * is never null, because every path yields a Float.
     */
    public Float getLineasPorHora() {
        if(this.getNumeroLineas() == null || this.getSegundos() == null) {
            return new Float(0);
        }
        
        if(this.getNumeroLineas() == 0 && this.getSegundos() == 0) {
            return new Float(0);
        } else {
            float salida;
            if(mostrarPonderacion) {
                salida = this.getNumeroLineas() / (this.getSegundos() / 3600f) * ponderacion;
            } else {
                salida = this.getNumeroLineas() / (this.getSegundos() / 3600f);
            }
            return salida;
        }
    }

    /**
     * Divides units by lines, so 120 units over 30 lines gives 4.0; a null in either value, or
     * both at zero, gives 0.
     */
    public Float getUnidadesPorLinea() {
        if(this.getNumeroLineas() == null || this.getUnidades() == null) {
            return new Float(0);
        }

        if(this.getNumeroLineas() == 0 && this.getUnidades() == 0) {
            return new Float(0);
        } else {
            return (this.getUnidades() / this.getNumeroLineas());
        }
    }

    public Integer getSegundos() {
        return segundos;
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

    public void setNumeroLineasTotales(Integer numeroLineasTotales) {
        this.numeroLineasTotales = numeroLineasTotales;
    }
    
    /**
     * segundos / 60 is integer division, so the seconds are truncated to whole minutes before
     * dividing: 150 seconds over 2 lines gives 2 / 2 = 1.0, not 1.25. Both fields are unboxed
     * here, so neither may be null.
     */
    public float getMinutosLinea(){
        if(numeroLineas > 0){
            return ((segundos/60) / (float)numeroLineas);
        }else{
            return 0;
        }
    }

    public Date getInicio() {
        return inicio;
    }

    public void setInicio(Date inicio) {
        this.inicio = inicio;
    }

    public Date getFin() {
        return fin;
    }

    public void setFin(Date fin) {
        this.fin = fin;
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

    /**
     * Returns the stored sum when present and falls back to the record's own current rate only
     * when the field has been set to null.
     */
    public Float getMediaLineasPorMinuto() {
        if(mediaLineasPorMinuto == null) {
            return this.getLineasPorMinuto();
        }
        return mediaLineasPorMinuto;
    }

    public void setMediaLineasPorMinuto(Float mediaLineasPorMinuto) {
        this.mediaLineasPorMinuto = mediaLineasPorMinuto;
    }

    /**
     * Same fallback pattern, using getMinutosLinea, with its truncation to whole minutes, for the
     * null case.
     */
    public Float getMediaMinutosPorLinea() {
        if(mediaMinutosPorLinea == null) {
            return this.getMinutosLinea();
        }
        return mediaMinutosPorLinea;
    }

    public void setMediaMinutosPorLinea(Float mediaMinutosPorLinea) {
        this.mediaMinutosPorLinea = mediaMinutosPorLinea;
    }

    
    /**
     * Adds the other record's counters into this one, treating null values on the other side as
     * zero. The fields of this record are unboxed before adding, so each summed field here must
     * already be non-null. Dates, ids and names of this record are kept unchanged.
     */
    public void add(UsuarioRendimiento ur) {
        this.segundos = this.segundos + (ur.getSegundos() == null ? 0 : ur.getSegundos());
        this.numeroDias = this.numeroDias + (ur.getNumeroDias() == null ? 0 : ur.getNumeroDias());
        this.numeroLineas = this.numeroLineas + (ur.getNumeroLineas() == null ? 0 : ur.getNumeroLineas());
        this.numeroLineasTotales = this.numeroLineasTotales + (ur.getNumeroLineasTotales() == null ? 0 : ur.getNumeroLineasTotales());
        this.lineasSinServir = this.lineasSinServir + (ur.getLineasSinServir() == null ? 0 : ur.getLineasSinServir());
        
        // Calling getLineasPorMinuto on the other record normalizes its null lines or seconds to
        // zero and refreshes its cached rate as a side effect; the result is summed, not
        // recomputed from the totals.
        this.lineasPorMinuto = this.lineasPorMinuto + (ur.getLineasPorMinuto());
        // Positions are summed like the counters, so after merging posicion holds a total rather
        // than a single rank.
        this.posicion = this.posicion + (ur.getPosicion() == null ? 0 : ur.getPosicion());
        this.mediaLineasPorMinuto = this.mediaLineasPorMinuto + (ur.getMediaLineasPorMinuto() == null ? 0 : ur.getMediaLineasPorMinuto());
        this.mediaMinutosPorLinea = this.mediaMinutosPorLinea + (ur.getMediaMinutosPorLinea() == null ? 0 : ur.getMediaMinutosPorLinea());
        this.segundosEntreTareas = this.segundosEntreTareas + ur.getSegundosEntreTareas();
        this.unidades = this.unidades + (ur.getUnidades() == null ? 0 : ur.getUnidades());
        
        // Rebuilt last so the text matches the seconds summed above.
        this.tiempo = RendimientoController.sec_to_time(segundos);
        
    }
    

    /**
     * Merges another record and rebuilds the derived values from the new totals. The other
     * record's lines, seconds and units are unboxed without null checks, so they must be set. For
     * example, 30 lines over 900 seconds merged with 10 lines over 300 seconds gives 40 lines over
     * 1200 seconds, and lineasPorMinuto becomes 40 / 20 = 2.0.
     */
    public void sumaConMedia(UsuarioRendimiento ur) {
        // fin is taken from the incoming record, so merging records in time order leaves fin at
        // the end of the last one while inicio keeps this record's start.
        this.fin = ur.getFin();
        this.numeroLineas = this.numeroLineas + ur.getNumeroLineas();
        this.segundos = this.segundos + ur.getSegundos();
        this.segundosEntreTareas = this.segundosEntreTareas + ur.getSegundosEntreTareas();
        this.tiempo = RendimientoController.sec_to_time(segundos);
        this.tiempoEntreTareas = RendimientoController.sec_to_time(this.segundosEntreTareas);
        this.unidades = this.unidades + ur.getUnidades();
        // The guard keeps a zero total of seconds from reaching the division; the rate is then
        // recomputed from the combined totals rather than summed.
        if(this.getSegundos() > 0) {
            this.lineasPorMinuto = this.numeroLineas / (this.segundos / 60f);
        } else {
            this.lineasPorMinuto = 0f;
        }
        // These two accumulate the per-record rates of every merged record, and numeroDias counts
        // how many records have been folded in, including this one.
        this.mediaLineasPorMinuto = this.mediaLineasPorMinuto + ur.getLineasPorMinuto();
        this.mediaMinutosPorLinea = this.mediaMinutosPorLinea + ur.getMinutosLinea();
        
        this.numeroDias++;

    }

    public Integer getNumeroDias() {
        return numeroDias;
    }

    public void setNumeroDias(Integer numeroDias) {
        this.numeroDias = numeroDias;
    }

    public Integer getPosicion() {
        return posicion;
    }

    public void setPosicion(Integer posicion) {
        this.posicion = posicion;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public float getPonderacion() {
        return ponderacion;
    }

    public void setPonderacion(float ponderacion) {
        this.ponderacion = ponderacion;
    }

    public boolean isMostrarPonderacion() {
        return mostrarPonderacion;
    }

    public void setMostrarPonderacion(boolean mostrarPonderacion) {
        this.mostrarPonderacion = mostrarPonderacion;
    }

    public int getLineas() {
        return lineas;
    }

    public void setLineas(int lineas) {
        this.lineas = lineas;
    }

    public String getTipologia() {
        return tipologia;
    }

    public void setTipologia(String tipologia) {
        this.tipologia = tipologia;
    }

    public boolean isNoComputable() {
        return noComputable;
    }

    public void setNoComputable(boolean noComputable) {
        this.noComputable = noComputable;
    }

    public Double getLineasHoraObjetivo() {
        return lineasHoraObjetivo;
    }

    public void setLineasHoraObjetivo(Double lineasHoraObjetivo) {
        this.lineasHoraObjetivo = lineasHoraObjetivo;
    }

    public Integer getTotalTareas() {
        return totalTareas;
    }

    public void setTotalTareas(Integer totalTareas) {
        this.totalTareas = totalTareas;
    }

    public Float getMediaLineasHoras() {
        return mediaLineasHoras;
    }

    public void setMediaLineasHoras(Float mediaLineasHoras) {
        this.mediaLineasHoras = mediaLineasHoras;
    }

    public int getIdEquipo() {
        return idEquipo;
    }

    public void setIdEquipo(int idEquipo) {
        this.idEquipo = idEquipo;
    }

    public String getNombreEquipo() {
        return nombreEquipo;
    }

    public void setNombreEquipo(String nombreEquipo) {
        this.nombreEquipo = nombreEquipo;
    }

    public List<UsuarioRendimiento> getUsers() {
        return users;
    }

    public void setUsers(List<UsuarioRendimiento> users) {
        this.users = users;
    }
    
    /**
     * Only idUsuario feeds the hash, matching equals, so hashed collections keep one entry per
     * user whatever the figures are.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 89 * hash + Objects.hashCode(this.idUsuario);
        return hash;
    }

    /**
     * Two records are equal when their idUsuario values are equal, with two null ids counting as
     * equal; the exact class must match, so subclass instances never equal this class.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final UsuarioRendimiento other = (UsuarioRendimiento) obj;
        if (!Objects.equals(this.idUsuario, other.idUsuario)) {
            return false;
        }
        return true;
    }
    
    /**
     * Sorts highest lines per minute first, because f2 is compared with f1. Calling
     * getLineasPorMinuto here normalizes null fields and refreshes the cached rate of every record
     * being sorted.
     */
    public static Comparator<UsuarioRendimiento> LineasMinutoComparator = new Comparator<UsuarioRendimiento>() {

	public int compare(UsuarioRendimiento e1, UsuarioRendimiento e2) {
            Float f1 = e1.getLineasPorMinuto();
            Float f2 = e2.getLineasPorMinuto();
            return f2.compareTo(f1);
        }};
        
        /**
         * Sorts highest lines per hour first; the weighting applies to each record whose
         * mostrarPonderacion flag is set.
         */
        public static Comparator<UsuarioRendimiento> LineasHoraComparator = new Comparator<UsuarioRendimiento>() {

	public int compare(UsuarioRendimiento e1, UsuarioRendimiento e2) {
            Float f1 = e1.getLineasPorHora();
            Float f2 = e2.getLineasPorHora();
            return f2.compareTo(f1);
        }};
        
        /**
         * Despite the name, f1.compareTo(f2) orders lowest lines per minute first.
         */
        public static Comparator<UsuarioRendimiento> LineasMinutoComparatorDesc = new Comparator<UsuarioRendimiento>() {

	public int compare(UsuarioRendimiento e1, UsuarioRendimiento e2) {
            Float f1 = e1.getLineasPorMinuto();
            Float f2 = e2.getLineasPorMinuto();
            return f1.compareTo(f2);
        }};
        
        /**
         * Sorts highest mediaLineasHoras first; the field has no default and is unboxed through
         * compareTo, so every record must have it set before sorting.
         */
        public static Comparator<UsuarioRendimiento> MediaLineasHoraComparator = new Comparator<UsuarioRendimiento>() {

	public int compare(UsuarioRendimiento e1, UsuarioRendimiento e2) {
            Float f1 = e1.getMediaLineasHoras();
            Float f2 = e2.getMediaLineasHoras();
            return f2.compareTo(f1);
        }};
        
        /**
         * Orders lowest mediaLineasHoras first, with the same requirement that the field is set on
         * every record.
         */
        public static Comparator<UsuarioRendimiento> MediaLineasHoraComparatorDesc = new Comparator<UsuarioRendimiento>() {

	public int compare(UsuarioRendimiento e1, UsuarioRendimiento e2) {
            Float f1 = e1.getMediaLineasHoras();
            Float f2 = e2.getMediaLineasHoras();
            return f1.compareTo(f2);
        }};
        
        /**
         * Lines per minute times units per line gives units per minute, e.g. 2.0 lines per minute
         * times 4.0 units per line is 8.0; records are sorted highest first.
         */
        public static Comparator<UsuarioRendimiento> UnidadesMinutoComparator = new Comparator<UsuarioRendimiento>() {

	public int compare(UsuarioRendimiento e1, UsuarioRendimiento e2) {
            Float f1 = e1.getLineasPorMinuto() * e1.getUnidadesPorLinea();
            Float f2 = e2.getLineasPorMinuto() * e2.getUnidadesPorLinea();
            return f2.compareTo(f1);
        }};
        
        /**
         * Same units-per-minute value as above, ordered lowest first.
         */
        public static Comparator<UsuarioRendimiento> UnidadesMinutoComparatorDesc = new Comparator<UsuarioRendimiento>() {

	public int compare(UsuarioRendimiento e1, UsuarioRendimiento e2) {
            Float f1 = e1.getLineasPorMinuto() * e1.getUnidadesPorLinea();
            Float f2 = e2.getLineasPorMinuto() * e2.getUnidadesPorLinea();
            return f1.compareTo(f2);
        }};
        
            /**
             * Sorts by totalIncidenciasYear with the highest count first, since f2 is compared
             * with f1.
             */
            public static Comparator<UsuarioRendimiento> IncidenciasYearDesc = new Comparator<UsuarioRendimiento>() {

	public int compare(UsuarioRendimiento e1, UsuarioRendimiento e2) {
            Integer f1 = e1.getTotalIncidenciasYear();
            Integer f2 = e2.getTotalIncidenciasYear();
            return f2.compareTo(f1);
        }};

    public Float getNuevaPonderacion() {
        return nuevaPonderacion;
    }

    public void setNuevaPonderacion(Float nuevaPonderacion) {
        this.nuevaPonderacion = nuevaPonderacion;
    }

    public Integer getTotalExpediciones() {
        return totalExpediciones;
    }

    public void setTotalExpediciones(Integer totalExpediciones) {
        this.totalExpediciones = totalExpediciones;
    }

    public Integer getTotalOperarios() {
        return totalOperarios;
    }

    public void setTotalOperarios(Integer totalOperarios) {
        this.totalOperarios = totalOperarios;
    }

    public Float getLineasPorHoraPDF() {
        return lineasPorHoraPDF;
    }

    public void setLineasPorHoraPDF(Float lineasPorHoraPDF) {
        this.lineasPorHoraPDF = lineasPorHoraPDF;
    }

    public Float getUnidadesPorLineaPDF() {
        return unidadesPorLineaPDF;
    }

    public void setUnidadesPorLineaPDF(Float unidadesPorLineaPDF) {
        this.unidadesPorLineaPDF = unidadesPorLineaPDF;
    }

    public Float getMinutosPorLineaPDF() {
        return minutosPorLineaPDF;
    }

    public void setMinutosPorLineaPDF(Float minutosPorLineaPDF) {
        this.minutosPorLineaPDF = minutosPorLineaPDF;
    }

    public String getHoraInicioPDF() {
        return horaInicioPDF;
    }

    public void setHoraInicioPDF(String horaInicioPDF) {
        this.horaInicioPDF = horaInicioPDF;
    }

    public String getHoraFinPDF() {
        return horaFinPDF;
    }

    public void setHoraFinPDF(String horaFinPDF) {
        this.horaFinPDF = horaFinPDF;
    }

    public String getNombreInforme() {
        return nombreInforme;
    }

    public void setNombreInforme(String nombreInforme) {
        this.nombreInforme = nombreInforme;
    }

    public double getMinutosComida() {
        return minutosComida;
    }

    public void setMinutosComida(double minutosComida) {
        this.minutosComida = minutosComida;
    }

    public double getMinutosComidaRealizados() {
        return minutosComidaRealizados;
    }

    public void setMinutosComidaRealizados(double minutosComidaRealizados) {
        this.minutosComidaRealizados = minutosComidaRealizados;
    }

    public Date getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(Date fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public boolean isTareasComida() {
        return tareasComida;
    }

    public void setTareasComida(boolean tareasComida) {
        this.tareasComida = tareasComida;
    }

    public boolean isIncidenciaComida() {
        return incidenciaComida;
    }

    public void setIncidenciaComida(boolean incidenciaComida) {
        this.incidenciaComida = incidenciaComida;
    }

    public int getTotalDiasTardeComida() {
        return totalDiasTardeComida;
    }

    public void setTotalDiasTardeComida(int totalDiasTardeComida) {
        this.totalDiasTardeComida = totalDiasTardeComida;
    }

    public int getTotalDiasSinPickarComida() {
        return totalDiasSinPickarComida;
    }

    public void setTotalDiasSinPickarComida(int totalDiasSinPickarComida) {
        this.totalDiasSinPickarComida = totalDiasSinPickarComida;
    }

    public int getTotalIncidenciasYear() {
        return totalIncidenciasYear;
    }

    public void setTotalIncidenciasYear(int totalIncidenciasYear) {
        this.totalIncidenciasYear = totalIncidenciasYear;
    }

    public boolean isNoComprobarComida() {
        return noComprobarComida;
    }

    public void setNoComprobarComida(boolean noComprobarComida) {
        this.noComprobarComida = noComprobarComida;
    }

    public Double getLineasHoraObjetivoLimite() {
        return lineasHoraObjetivoLimite;
    }

    public void setLineasHoraObjetivoLimite(Double lineasHoraObjetivoLimite) {
        this.lineasHoraObjetivoLimite = lineasHoraObjetivoLimite;
    }

    /**
     * Natural order is ascending by lines per hour, weighting included. Because the ordering uses
     * the rate while equals uses idUsuario, sorted sets or maps treat two different users with the
     * same rate as the same key.
     */
    @Override
    public int compareTo(UsuarioRendimiento u) {
        if(this.getLineasPorHora() != null && u.getLineasPorHora() != null) {
            return this.getLineasPorHora().compareTo(u.getLineasPorHora());
        }
        return 0;
    }
}

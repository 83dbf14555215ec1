/*
 * Holds warehouse performance figures (lines, units, seconds worked, tasks and seconds between
 * tasks) for one group, together with rates derived from them. The totals come either from the
 * constructor, from summing a list of per-user UsuarioRendimiento entries in setUsuarios, or from
 * folding other instances in through sumaConMedia or add. Several getters recompute their rate
 * from the current totals on each call instead of returning a stored value. The static comparators
 * sort instances by those recomputed rates, so sorting also refreshes the cached lines-per-minute
 * field of every element.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.RendimientoController;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class UsuariosRendimiento  {

    /**
     * Formatted form of segundos via RendimientoController.sec_to_time; setUsuarios, sumaConMedia
     * and add rewrite it whenever segundos changes.
     */
    private String tiempo;
    private Integer segundos;
    private Integer numeroLineas;
    private Integer numeroLineasTotales;
    /**
     * Starts at 0 because the constructors never set it; only setUsuarios or the setter change it.
     */
    private Integer numeroTareas=0;
    private Float unidades;
    private Float lineasPorMinuto;
    private String almacen;
    private String serie;
    private String numero;
    private Integer lineasSinServir;
    private String tiempoEntreTareas;
    private long segundosEntreTareas;
    /**
     * Both means start at 0 rather than null, so their getters fall back to a computed rate only
     * after a setter stores null.
     */
    private Float mediaLineasPorMinuto=(float) 0.0;
    private Float mediaMinutosPorLinea=(float) 0.0;
    
    /**
     * Package-private and not copied: setUsuarios keeps the caller's list, so later changes to
     * that list show through getUsuarios and equals but do not update the totals.
     */
    List<UsuarioRendimiento> usuarios;
    
    /**
     * Written only by setUsuarios (or its setter), so these two totals are stale after add or
     * sumaConMedia.
     */
    private Float lineasPorHoraTotal = (float) 0.0;
    private Float unidadesPorLineaTotal = (float) 0.0;
    
    public UsuariosRendimiento() { }

    /**
     * numeroTareas, both means and the two total rates keep their initial zeros, and usuarios
     * stays null.
     */
    public UsuariosRendimiento(String tiempo, Integer segundos, Integer numeroLineas,Integer numeroLineasTotales,Float unidades, Float lineasPorMinuto, String almacen, String serie, String numero,Integer lineasSinServir,String tiempoEntreTareas, long segundosEntreTareas) {
        this.tiempo = tiempo;
        this.segundos = segundos;
        this.numeroLineas = numeroLineas;
        this.numeroLineasTotales=numeroLineasTotales;
        this.unidades = unidades;
        this.lineasPorMinuto = lineasPorMinuto;
        this.almacen = almacen;
        this.serie = serie;
        this.numero = numero;
        this.lineasSinServir = lineasSinServir;
        this.tiempoEntreTareas = tiempoEntreTareas;
        this.segundosEntreTareas = segundosEntreTareas;
    }

    public List<UsuarioRendimiento> getUsuarios() {
        return usuarios;
    }

    /**
     * Only a non-null, non-empty list resets and rebuilds the totals; a null or empty list is
     * stored but leaves every total as it was. numeroLineasTotales and lineasSinServir are never
     * touched here. Every entry's counts are unboxed, so each must be non-null.
     */
    public void setUsuarios(List<UsuarioRendimiento> usuarios) {
        this.usuarios = usuarios;
        if(this.usuarios!=null && !this.usuarios.isEmpty()){
            numeroLineas=0;
            unidades=0f;
            segundos=0;
            numeroTareas=0;
            segundosEntreTareas=0;
            Iterator it = this.usuarios.iterator();
            while(it.hasNext()){
                UsuarioRendimiento ur = (UsuarioRendimiento) it.next();
                this.numeroLineas+=ur.getNumeroLineas();
                this.numeroTareas+=ur.getNumeroTareas();
                this.unidades+=ur.getUnidades();
                this.segundos+=ur.getSegundos();
                this.segundosEntreTareas+=ur.getSegundosEntreTareas();
                // Reformatted on every pass, but only the value from the last pass, built from the
                // full sum of seconds, remains.
                this.tiempo = RendimientoController.sec_to_time(segundos);
            }
            
            if(this.getNumeroLineas()==0 && this.getSegundos()==0){
                this.lineasPorHoraTotal =0f;
            }else{
                // Seconds are turned into hours before dividing, e.g. 30 lines over 1800 s gives
                // 30 / 0.5 = 60 lines per hour.
                this.lineasPorHoraTotal = new Float(this.getNumeroLineas() / (this.getSegundos() / 3600f));
            }
            
            if(this.getUnidades()==0 && this.getNumeroLineas()==0){
                this.unidadesPorLineaTotal=0f;
            }else{
                // Example: 120 units over 40 lines gives 3 units per line.
                this.unidadesPorLineaTotal = (this.getUnidades() / this.getNumeroLineas());
            }
        }
    }
    
    public int getNumeroUsuarios(){
        return this.usuarios==null?0:this.usuarios.size();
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

    public Integer getNumeroTareas() {
        return numeroTareas;
    }

    public void setNumeroTareas(Integer numeroTareas) {
        this.numeroTareas = numeroTareas;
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

    /**
     * Has side effects: null counts are replaced by 0 in the fields themselves, and the result
     * overwrites lineasPorMinuto, so any value passed to setLineasPorMinuto is lost on the next
     * call. Example: 45 lines in 900 s is 15 minutes, giving 3 lines per minute.
     */
    public Float getLineasPorMinuto() {
        if(this.getNumeroLineas()==null)
            this.numeroLineas=0;
        if(this.getSegundos()==null)
            this.segundos=0;
        if(this.getNumeroLineas()==0 && this.getSegundos()==0){
            this.lineasPorMinuto = 0f;
        }else{
            this.lineasPorMinuto = new Float(this.getNumeroLineas() / ((float) this.getSegundos() / 60f));
        }
        return lineasPorMinuto;
    }

    public void setLineasPorMinuto(Float lineasPorMinuto) {
        this.lineasPorMinuto = lineasPorMinuto;
    }

    /**
     * Unlike getLineasPorMinuto this neither changes fields nor caches; null counts yield 0.
     * Example: 45 lines in 900 s gives 45 / 0.25 = 180 lines per hour.
     */
    public Float getLineasPorHora() {
        if(this.getNumeroLineas()==null || this.getSegundos()==null){
            return (float) 0.0;
        }
        if(this.getNumeroLineas()==0 && this.getSegundos()==0){
            
            return new Float(0f);
        }
        return new Float(this.getNumeroLineas() / ((float) this.getSegundos() / 3600f));
    }
    
    /**
     * Null inputs yield 0 without touching the fields; otherwise units are divided by lines.
     */
    public Float getUnidadesPorLinea() {
        if(this.getNumeroLineas()==null || this.getUnidades()==null){
            return (float) 0.0;
        }
        if(this.getNumeroLineas()==0 && this.getUnidades()==0){
            
            return new Float(0f);
        }
        return this.getUnidades() / this.getNumeroLineas();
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
     * The seconds are divided by 60 as integers before the cast, so partial minutes are dropped:
     * 150 s becomes 2 minutes, and with 4 lines the result is 0.5. Both numeroLineas and segundos
     * must be non-null, as they are unboxed.
     */
    public float getMinutosLinea() {
        if(this.numeroLineas>0){
            return ((float) (this.getSegundos()/60)/this.numeroLineas);
        }else{
            return 0;
        }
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
     * Falls back to the live rate only when the stored mean is null.
     */
    public Float getMediaLineasPorMinuto() {
        if(this.mediaLineasPorMinuto==null){
            return this.getLineasPorMinuto();
        }
            return mediaLineasPorMinuto;
    }

    public void setMediaLineasPorMinuto(Float mediaLineasPorMinuto) {
        this.mediaLineasPorMinuto = mediaLineasPorMinuto;
    }

    public Float getMediaMinutosPorLinea() {
        if(this.mediaMinutosPorLinea==null){
            return this.getMinutosLinea();
        }
            return mediaMinutosPorLinea;
    }

    public void setMediaMinutosPorLinea(Float mediaMinutosPorLinea) {
        this.mediaMinutosPorLinea = mediaMinutosPorLinea;
    }
    
    /**
     * Adds the other instance's counts into this one and rebuilds both time strings and
     * lineasPorMinuto from the new totals. The two mean fields receive the other instance's own
     * rates and so hold a running sum; no division by a count happens here. This instance's
     * numeroLineas, segundos and unidades must already be non-null.
     */
    public void sumaConMedia(UsuariosRendimiento ur){
            this.numeroLineas            += ur.getNumeroLineas();
            this.segundos                += ur.getSegundos();
            this.segundosEntreTareas     += ur.getSegundosEntreTareas();
            this.tiempo                   = RendimientoController.sec_to_time(segundos);
            this.tiempoEntreTareas        = RendimientoController.sec_to_time(segundosEntreTareas);
            this.unidades                += ur.getUnidades();
            // Guards against dividing by zero seconds; with 0 s the rate is set to 0.
            if(this.getSegundos()>0)
                this.lineasPorMinuto          = this.numeroLineas / ((float)segundos/60f);
            else
                this.lineasPorMinuto          = 0f;
            
            // Calling getLineasPorMinuto also refreshes the other instance's cached rate and may
            // replace its null counts with 0.
            this.mediaLineasPorMinuto    += ur.getLineasPorMinuto();
            this.mediaMinutosPorLinea    +=ur.getMinutosLinea();
            
    }

    /**
     * Every instance hashes to the same constant, which stays consistent with equals whatever
     * fields it compares.
     */
    @Override
    public int hashCode() {
        return 7;
    }

    /**
     * Compares most stored fields, including the per-user list, but leaves out numeroTareas,
     * lineasPorHoraTotal and unidadesPorLineaTotal.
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
        final UsuariosRendimiento other = (UsuariosRendimiento) obj;
        if (this.segundosEntreTareas != other.segundosEntreTareas) {
            return false;
        }
        if (!Objects.equals(this.tiempo, other.tiempo)) {
            return false;
        }
        if (!Objects.equals(this.almacen, other.almacen)) {
            return false;
        }
        if (!Objects.equals(this.serie, other.serie)) {
            return false;
        }
        if (!Objects.equals(this.numero, other.numero)) {
            return false;
        }
        if (!Objects.equals(this.tiempoEntreTareas, other.tiempoEntreTareas)) {
            return false;
        }
        if (!Objects.equals(this.segundos, other.segundos)) {
            return false;
        }
        if (!Objects.equals(this.numeroLineas, other.numeroLineas)) {
            return false;
        }
        if (!Objects.equals(this.numeroLineasTotales, other.numeroLineasTotales)) {
            return false;
        }
        if (!Objects.equals(this.unidades, other.unidades)) {
            return false;
        }
        if (!Objects.equals(this.lineasPorMinuto, other.lineasPorMinuto)) {
            return false;
        }
        if (!Objects.equals(this.lineasSinServir, other.lineasSinServir)) {
            return false;
        }
        if (!Objects.equals(this.mediaLineasPorMinuto, other.mediaLineasPorMinuto)) {
            return false;
        }
        if (!Objects.equals(this.mediaMinutosPorLinea, other.mediaMinutosPorLinea)) {
            return false;
        }
        if (!Objects.equals(this.usuarios, other.usuarios)) {
            return false;
        }
        return true;
    }
    
    /**
     * Sorts by lines per minute, highest first; the getter recomputes and caches each element's
     * rate as the sort runs.
     */
    public static Comparator<UsuariosRendimiento> LineasMinutoComparator = new Comparator<UsuariosRendimiento>() {
        @Override
        public int compare(UsuariosRendimiento e1, UsuariosRendimiento e2) {
            Float f1 = e1.getLineasPorMinuto();
            Float f2 = e2.getLineasPorMinuto();
            
            /*For descending order*/
           return f2.compareTo(f1);

            }
    };
    /**
     * Same highest-first order, but by lines per hour, computed without side effects.
     */
    public static Comparator<UsuariosRendimiento> LineasHoraComparator = new Comparator<UsuariosRendimiento>() {
        @Override
        public int compare(UsuariosRendimiento e1, UsuariosRendimiento e2) {
            Float f1 = e1.getLineasPorHora();
            Float f2 = e2.getLineasPorHora();
            
            /*For descending order*/
           return f2.compareTo(f1);

            }
    };
    /**
     * Despite its name, this compares f1 to f2 and so orders from lowest to highest lines per
     * minute.
     */
    public static Comparator<UsuariosRendimiento> LineasMinutoComparatorDesc = new Comparator<UsuariosRendimiento>() {
        @Override
        public int compare(UsuariosRendimiento e1, UsuariosRendimiento e2) {
            Float f1 = e1.getLineasPorMinuto();
            Float f2 = e2.getLineasPorMinuto();
            
            /*For ascending order*/
           return f1.compareTo(f2);

            }
    };
    /**
     * Lines per minute times units per line gives units per minute, e.g. 3 lines/min × 2
     * units/line = 6; highest first.
     */
    public static Comparator<UsuariosRendimiento> UnidadesMinutoComparator = new Comparator<UsuariosRendimiento>() {
        @Override
        public int compare(UsuariosRendimiento e1, UsuariosRendimiento e2) {
            Float f1 = e1.getLineasPorMinuto()*e1.getUnidadesPorLinea();
            Float f2 = e2.getLineasPorMinuto()*e2.getUnidadesPorLinea();
            /*For descending order*/
           return f2.compareTo(f1);

            }
    };
    /**
     * Same units-per-minute product, ordered lowest first.
     */
    public static Comparator<UsuariosRendimiento> UnidadesMinutoComparatorDesc = new Comparator<UsuariosRendimiento>() {
        @Override
        public int compare(UsuariosRendimiento e1, UsuariosRendimiento e2) {
            Float f1 = e1.getLineasPorMinuto()*e1.getUnidadesPorLinea();
            Float f2 = e2.getLineasPorMinuto()*e2.getUnidadesPorLinea();
            /*For ascending order*/
           return f1.compareTo(f2);

            }
    };
    /**
     * Accumulates another instance into this one, counting the other's null values as zero. This
     * instance's own counters, including numeroLineasTotales and lineasSinServir, which the
     * no-argument constructor leaves null, must be non-null before the call.
     */
    public void add(UsuariosRendimiento ur){
        // segundos is updated first, so the final time string sees the new total.
        this.segundos+=ur.getSegundos()==null?0:ur.getSegundos();
        this.numeroLineas+=ur.getNumeroLineas()==null?0:ur.getNumeroLineas();
        this.numeroLineasTotales+=ur.getNumeroLineasTotales()==null?0:ur.getNumeroLineasTotales();
        this.lineasSinServir+=ur.getLineasSinServir()==null?0:ur.getLineasSinServir();
        // The rates are added together rather than recomputed from the new totals, so
        // lineasPorMinuto becomes a sum of rates.
        this.lineasPorMinuto+=ur.getLineasPorMinuto();
        // A non-null mean is added as it is; a null mean counts as zero.
        this.mediaLineasPorMinuto+=ur.getMediaLineasPorMinuto()==null?0:ur.getMediaLineasPorMinuto();
        this.mediaMinutosPorLinea+=ur.getMediaMinutosPorLinea()==null?0:ur.getMediaMinutosPorLinea();
        this.segundosEntreTareas+=ur.getSegundosEntreTareas();
        this.unidades+=ur.getUnidades()==null?0:ur.getUnidades();
        // Writes the formatted total time to standard output each time an instance is added.
        System.out.println(RendimientoController.sec_to_time(segundos));
        this.tiempo=RendimientoController.sec_to_time(segundos);
    }
}

/*
 * Holds reception and placement figures for one pallet: start and end timestamps, article and unit
 * counts, and the user id and username for each of the two phases. Callers fill it through
 * setters. The only logic is getTiempoColocacion, which reads the two end timestamps and the
 * placement start and returns either an elapsed-time text or a phase label. All fields start null,
 * so any count or date that is never set stays null rather than zero.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class UbicacionMercanciaPalet {

    private String palet;
    private Date fechaInicioRecepcion;
    private Date fechaFinRecepcion;
    /**
     * Counts are boxed Integers, like the other counters here, so null means not supplied, and
     * callers that unbox them must check first.
     */
    private Integer articulosRecepcionados;
    private Integer unidadesRecepcionadas;
    /**
     * The user id and username of each phase are set independently, and nothing here checks that
     * they describe the same user.
     */
    private Integer idUsuarioRecepcion;
    private String usernameRecepcion;
    private Date fechaInicioColocacion;
    private Date fechaFinColocacion;
    private Integer articulosColocados;
    private Integer unidadesColocadas;
    private Integer idUsuarioColocacion;
    private String usernameColocacion;

    public UbicacionMercanciaPalet() {
    }

    public String getPalet() {
        return palet;
    }

    public void setPalet(String palet) {
        this.palet = palet;
    }

    public Date getFechaInicioRecepcion() {
        return fechaInicioRecepcion;
    }

    public void setFechaInicioRecepcion(Date fechaInicioRecepcion) {
        this.fechaInicioRecepcion = fechaInicioRecepcion;
    }

    public Integer getArticulosRecepcionados() {
        return articulosRecepcionados;
    }

    public void setArticulosRecepcionados(Integer articulosRecepcionados) {
        this.articulosRecepcionados = articulosRecepcionados;
    }

    public Integer getUnidadesRecepcionadas() {
        return unidadesRecepcionadas;
    }

    public void setUnidadesRecepcionadas(Integer unidadesRecepcionadas) {
        this.unidadesRecepcionadas = unidadesRecepcionadas;
    }

    public Integer getIdUsuarioRecepcion() {
        return idUsuarioRecepcion;
    }

    public void setIdUsuarioRecepcion(Integer idUsuarioRecepcion) {
        this.idUsuarioRecepcion = idUsuarioRecepcion;
    }

    public String getUsernameRecepcion() {
        return usernameRecepcion;
    }

    public void setUsernameRecepcion(String usernameRecepcion) {
        this.usernameRecepcion = usernameRecepcion;
    }

    public Date getFechaInicioColocacion() {
        return fechaInicioColocacion;
    }

    public void setFechaInicioColocacion(Date fechaInicioColocacion) {
        this.fechaInicioColocacion = fechaInicioColocacion;
    }

    public Integer getArticulosColocados() {
        return articulosColocados;
    }

    public void setArticulosColocados(Integer articulosColocados) {
        this.articulosColocados = articulosColocados;
    }

    public Integer getUnidadesColocadas() {
        return unidadesColocadas;
    }

    public void setUnidadesColocadas(Integer unidadesColocadas) {
        this.unidadesColocadas = unidadesColocadas;
    }

    public Integer getIdUsuarioColocacion() {
        return idUsuarioColocacion;
    }

    public void setIdUsuarioColocacion(Integer idUsuarioColocacion) {
        this.idUsuarioColocacion = idUsuarioColocacion;
    }

    public String getUsernameColocacion() {
        return usernameColocacion;
    }

    public void setUsernameColocacion(String usernameColocacion) {
        this.usernameColocacion = usernameColocacion;
    }

    public Date getFechaFinColocacion() {
        return fechaFinColocacion;
    }

    public void setFechaFinColocacion(Date fechaFinColocacion) {
        this.fechaFinColocacion = fechaFinColocacion;
    }

    public Date getFechaFinRecepcion() {
        return fechaFinRecepcion;
    }

    public void setFechaFinRecepcion(Date fechaFinRecepcion) {
        this.fechaFinRecepcion = fechaFinRecepcion;
    }
    
    /**
     * Returns an empty string when fechaFinRecepcion is null, whatever else is set. If both end
     * dates are present and placement ends strictly after reception, the result is
     * Comun.sec_to_time of the gap in whole seconds. If placement ends at or before the end of
     * reception, it returns "Recepcionando". With no placement end, a placement start gives
     * "Ubicando" and its absence gives "Recepcionando". fechaInicioRecepcion plays no part.
     */
    public String getTiempoColocacion(){
        String salida = "";
        if (this.fechaFinRecepcion != null){
            if (this.fechaFinColocacion != null){
                if(this.fechaFinColocacion.after(this.fechaFinRecepcion)){
                    // Each timestamp is cut to whole seconds before subtracting. A reception end
                    // of 10:00:00.900 and a placement end of 10:05:30.100 give 330 seconds, though
                    // the exact gap is 329.2.
                    long segColocacion  = this.fechaFinColocacion.getTime() / 1000;
                    long segRecepcion   = this.fechaFinRecepcion.getTime() / 1000;
                    salida              = Comun.sec_to_time(segColocacion-segRecepcion);
                }else{
                    salida = "Recepcionando";
                }
            }else if(this.fechaInicioColocacion != null){
                salida = "Ubicando";
            }else{
                salida = "Recepcionando";
            }
        }
        return salida;
    }
}

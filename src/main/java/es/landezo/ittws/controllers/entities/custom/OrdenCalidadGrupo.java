/*
 * Holds one quality-order entry: a group's order and name, a question with its answer and notes, a
 * batch, an error value, the creation date in raw and formatted form, the creating user, and a
 * list of OrdenCalidadPreguntas. Equality and hashing look only at the group's order and name, so
 * two rows that differ in question or answer still compare equal when their group matches.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class OrdenCalidadGrupo {

    private int ordenGrupo;
    private String nombreGrupo;
    private int ordenPregunta;
    private String lote;
    private String pregunta;
    private String respuesta;
    private String observaciones;
    private int erroneo;
    private Date fechaCreacion;
    /**
     * The formatted string is kept beside fechaCreacion and the two are set separately, so
     * changing the date does not refresh the text.
     */
    private String fechaCreacionFormateada;
    private int idUsuarioCreacion;
    private String nombreUsuarioCreacion;
    /**
     * The question list is stored and returned by reference and stays null until setPreguntas
     * runs.
     */
    private List<OrdenCalidadPreguntas> preguntas;

    public OrdenCalidadGrupo() {
    }

    public int getOrdenGrupo() {
        return ordenGrupo;
    }

    public void setOrdenGrupo(int ordenGrupo) {
        this.ordenGrupo = ordenGrupo;
    }

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    public void setNombreGrupo(String nombreGrupo) {
        this.nombreGrupo = nombreGrupo;
    }

    public int getOrdenPregunta() {
        return ordenPregunta;
    }

    public void setOrdenPregunta(int ordenPregunta) {
        this.ordenPregunta = ordenPregunta;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getPregunta() {
        return pregunta;
    }

    public void setPregunta(String pregunta) {
        this.pregunta = pregunta;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getErroneo() {
        return erroneo;
    }

    public void setErroneo(int erroneo) {
        this.erroneo = erroneo;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getFechaCreacionFormateada() {
        return fechaCreacionFormateada;
    }

    public void setFechaCreacionFormateada(String fechaCreacionFormateada) {
        this.fechaCreacionFormateada = fechaCreacionFormateada;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    public List<OrdenCalidadPreguntas> getPreguntas() {
        return preguntas;
    }

    public void setPreguntas(List<OrdenCalidadPreguntas> preguntas) {
        this.preguntas = preguntas;
    }

    // Equal by group, so FabricacionController gathers the questions of one group through indexOf.
    @Override
    public int hashCode() {
        // Worked case: ordenGrupo 2 with a null nombreGrupo gives 97*7 = 679, plus 2 = 681, then
        // 97*681 = 66057 plus Objects.hashCode(null), which is 0, for a result of 66057.
        int hash = 7;
        hash = 97 * hash + this.ordenGrupo;
        hash = 97 * hash + Objects.hashCode(this.nombreGrupo);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes instead of using instanceof means a subclass instance never equals a
        // plain OrdenCalidadGrupo, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final OrdenCalidadGrupo other = (OrdenCalidadGrupo) obj;
        // Must use the same two fields as hashCode. While an instance sits in a HashSet or
        // HashMap, ordenGrupo and nombreGrupo must not change, or lookups will miss it.
        return this.ordenGrupo == other.ordenGrupo && Objects.equals(this.nombreGrupo, other.nombreGrupo);
    }

}

/*
 * Holds one row of per-article figures as plain mutable state: an article id, referencia,
 * descripcion, idCarga, a unit text, and six numeric quantities, each paired with a String
 * companion whose name ends in Redondeado. Every method reads or writes exactly one field, so
 * nothing here computes a String companion from its double. Whoever fills an instance must set
 * both halves of each pair. Fields that are never set keep the Java defaults of 0.0, 0 or null.
 */
package es.landezo.ittws.controllers.entities.custom;

/**
 * Has no explicit constructor, so the implicit no-argument one is the only way to create it. It
 * also defines no equals or hashCode, so two instances holding identical values still compare
 * unequal and hash differently in collections.
 */
public class ArticuloFaltas {
    
    private String idArticulo;
    /**
     * Numeric half of the pendiente pair. Setting 500.0 here leaves pendienteRedondeado null until
     * setPendienteRedondeado is also called, because the two fields are stored independently.
     */
    private double pendiente;
    private String pendienteRedondeado;
    private double recoger;
    private String recogerRedondeado;
    private String referencia;
    private double faltas;
    private String faltasRedondeado;
    private String descripcion;
    /**
     * Primitive int, so an unset idCarga reads as 0 rather than null, and callers cannot tell an
     * unset value from an explicit 0.
     */
    private int idCarga;
    /**
     * The three faltas breakdowns (cajas, kilos, unid) are separate fields with no link to faltas
     * itself, and nothing here checks that they agree with each other or with faltas.
     */
    private double faltasCajas;
    private String faltasCajasRedondeado;
    private double faltasKilos;
    private String faltasKilosRedondeado;
    private double faltasUnid;
    private String faltasUnidRedondeado;
    private String textoUnidad;

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public double getPendiente() {
        return pendiente;
    }

    public void setPendiente(double pendiente) {
        this.pendiente = pendiente;
    }

    public String getPendienteRedondeado() {
        return pendienteRedondeado;
    }

    public void setPendienteRedondeado(String pendienteRedondeado) {
        this.pendienteRedondeado = pendienteRedondeado;
    }

    public double getRecoger() {
        return recoger;
    }

    public void setRecoger(double recoger) {
        this.recoger = recoger;
    }

    public String getRecogerRedondeado() {
        return recogerRedondeado;
    }

    public void setRecogerRedondeado(String recogerRedondeado) {
        this.recogerRedondeado = recogerRedondeado;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public double getFaltas() {
        return faltas;
    }

    public void setFaltas(double faltas) {
        this.faltas = faltas;
    }

    public String getFaltasRedondeado() {
        return faltasRedondeado;
    }

    public void setFaltasRedondeado(String faltasRedondeado) {
        this.faltasRedondeado = faltasRedondeado;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public double getFaltasCajas() {
        return faltasCajas;
    }

    public void setFaltasCajas(double faltasCajas) {
        this.faltasCajas = faltasCajas;
    }

    public String getFaltasCajasRedondeado() {
        return faltasCajasRedondeado;
    }

    public void setFaltasCajasRedondeado(String faltasCajasRedondeado) {
        this.faltasCajasRedondeado = faltasCajasRedondeado;
    }

    public double getFaltasKilos() {
        return faltasKilos;
    }

    public void setFaltasKilos(double faltasKilos) {
        this.faltasKilos = faltasKilos;
    }

    public String getFaltasKilosRedondeado() {
        return faltasKilosRedondeado;
    }

    public void setFaltasKilosRedondeado(String faltasKilosRedondeado) {
        this.faltasKilosRedondeado = faltasKilosRedondeado;
    }

    public double getFaltasUnid() {
        return faltasUnid;
    }

    public void setFaltasUnid(double faltasUnid) {
        this.faltasUnid = faltasUnid;
    }

    public String getFaltasUnidRedondeado() {
        return faltasUnidRedondeado;
    }

    public void setFaltasUnidRedondeado(String faltasUnidRedondeado) {
        this.faltasUnidRedondeado = faltasUnidRedondeado;
    }

    public String getTextoUnidad() {
        return textoUnidad;
    }

    public void setTextoUnidad(String textoUnidad) {
        this.textoUnidad = textoUnidad;
    }
    
}

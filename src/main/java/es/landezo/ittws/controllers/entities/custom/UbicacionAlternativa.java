/*
 * Records a location for an sscc as centro, almacen, zona, calle, seccion and nivel ints, and
 * hueco and subHueco Strings, plus tracking, the creating user and an expedicion id. Identity
 * rests on the sscc alone: equals and hashCode ignore every other field. Two instances for the
 * same sscc at different locations therefore compare equal, and a HashSet keeps only the first.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Objects;

/**
 * Esta clase contiene la información de la ubicación alternativa de un
 * sscc (generados por confección por ejemplo)
 */
public class UbicacionAlternativa {
    private String sscc;
    private int centro;
    private int almacen;
    private int zona;
    private int calle;
    private int seccion;
    private int nivel;
    private String hueco;
    private String subHueco;
    private String tracking;
    private int idUsuarioCreacion;
    private int idExpedicion;

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public int getCentro() {
        return centro;
    }

    public void setCentro(int centro) {
        this.centro = centro;
    }

    public int getAlmacen() {
        return almacen;
    }

    public void setAlmacen(int almacen) {
        this.almacen = almacen;
    }

    public int getZona() {
        return zona;
    }

    public void setZona(int zona) {
        this.zona = zona;
    }

    public int getCalle() {
        return calle;
    }

    public void setCalle(int calle) {
        this.calle = calle;
    }

    public int getSeccion() {
        return seccion;
    }

    public void setSeccion(int seccion) {
        this.seccion = seccion;
    }

    public int getNivel() {
        return nivel;
    }

    public void setNivel(int nivel) {
        this.nivel = nivel;
    }

    public String getHueco() {
        return hueco;
    }

    public void setHueco(String hueco) {
        this.hueco = hueco;
    }

    public String getSubHueco() {
        return subHueco;
    }

    public void setSubHueco(String subHueco) {
        this.subHueco = subHueco;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    @Override
    public int hashCode() {
        // Starts from 5 and mixes in the sscc hash with multiplier 23. A null sscc hashes as 0
        // through Objects.hashCode, giving 23 * 5 + 0 = 115.
        int hash = 5;
        hash = 23 * hash + Objects.hashCode(this.sscc);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact runtime classes, so a subclass instance never equals a plain
        // UbicacionAlternativa even with the same sscc.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final UbicacionAlternativa other = (UbicacionAlternativa) obj;
        // Objects.equals lets two null ssccs count as equal.
        return Objects.equals(this.sscc, other.sscc);
    }
}

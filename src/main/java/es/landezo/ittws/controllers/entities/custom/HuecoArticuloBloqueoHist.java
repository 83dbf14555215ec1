/*
 * Holds one historical block record for an article in a slot as a mutable bean: the slot and
 * article objects, the block's composite key, creation and block dates, the two user names and the
 * reason. With no declared constructor every field starts null. Each setter only stores its
 * argument, so the key and the slot and article objects are not kept consistent with each other.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.HuecoArticuloBloqueoPK;

import java.util.Date;

public class HuecoArticuloBloqueoHist {
    
    /**
     * The explicit import makes this es.landezo.ittws.controllers.entities.Hueco. A single-type
     * import shadows the Hueco class of this package.
     */
    private Hueco hueco;
    private Articulo articulo;
    private HuecoArticuloBloqueoPK huecoArticuloBloqueoPK;
    private Date fechaCreacion;
    /**
     * fechaBloqueo and fechaCreacion are independent; no setter checks which one comes first.
     */
    private Date fechaBloqueo;
    /**
     * Users are stored as text here, while the Hueco class of this package records its last
     * modifier as an int.
     */
    private String usuarioIncidencia;
    private String usuarioBloqueo;
    private String motivo;

    public Hueco getHueco() {
        return hueco;
    }

    public void setHueco(Hueco hueco) {
        this.hueco = hueco;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Date getFechaBloqueo() {
        return fechaBloqueo;
    }

    public void setFechaBloqueo(Date fechaBloqueo) {
        this.fechaBloqueo = fechaBloqueo;
    }

    public String getUsuarioIncidencia() {
        return usuarioIncidencia;
    }

    public void setUsuarioIncidencia(String usuarioIncidencia) {
        this.usuarioIncidencia = usuarioIncidencia;
    }

    public String getUsuarioBloqueo() {
        return usuarioBloqueo;
    }

    public void setUsuarioBloqueo(String usuarioBloqueo) {
        this.usuarioBloqueo = usuarioBloqueo;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public HuecoArticuloBloqueoPK getHuecoArticuloBloqueoPK() {
        return huecoArticuloBloqueoPK;
    }

    public void setHuecoArticuloBloqueoPK(HuecoArticuloBloqueoPK huecoArticuloBloqueoPK) {
        this.huecoArticuloBloqueoPK = huecoArticuloBloqueoPK;
    }

    
    
}

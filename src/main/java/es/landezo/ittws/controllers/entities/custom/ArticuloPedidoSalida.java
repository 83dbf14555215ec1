/*
 * Groups a list of ArticuloCustom entries under one idPedidoSalida, together with its serieNumero,
 * fechaPedido, a preformatted date string, razonSocial and textoUnidad. equals and hashCode use
 * only idPedidoSalida, so two instances with different article lists but the same id count as one
 * entry in sets and as map keys.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class ArticuloPedidoSalida {
    
    private int idPedidoSalida;
    private String serieNumero;
    private Date fechaPedido;
    /**
     * Kept separately from fechaPedido; setting the Date does not refresh this text.
     */
    private String fechaPedidoFormateada;
    private String razonSocial;
    private String textoUnidad;
    private List<ArticuloCustom> articulos;

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getFechaPedidoFormateada() {
        return fechaPedidoFormateada;
    }

    public void setFechaPedidoFormateada(String fechaPedidoFormateada) {
        this.fechaPedidoFormateada = fechaPedidoFormateada;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public List<ArticuloCustom> getArticulos() {
        return articulos;
    }

    public void setArticulos(List<ArticuloCustom> articulos) {
        this.articulos = articulos;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public String getTextoUnidad() {
        return textoUnidad;
    }

    public void setTextoUnidad(String textoUnidad) {
        this.textoUnidad = textoUnidad;
    }

    @Override
    public int hashCode() {
        // The result is 97 * 3 + idPedidoSalida, for example 291 + 12 = 303 for id 12. Because it
        // depends on a mutable field, changing the id after the object is put in a HashSet or
        // HashMap leaves the entry in the wrong bucket.
        int hash = 3;
        hash = 97 * hash + this.idPedidoSalida;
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
        // Requires an exact class match, so a subclass instance with the same id is never equal to
        // a plain ArticuloPedidoSalida.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ArticuloPedidoSalida other = (ArticuloPedidoSalida) obj;
        return this.idPedidoSalida == other.idPedidoSalida;
    }
    
}

package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;

public class TareaDetalle extends es.landezo.ittws.controllers.entities.TareaDetalle {

    private String tipoTarea;
    private String nombreUsuario;
    private String articulo;
    private BigDecimal cantidad;
    private String carga;
    private String cargaAnt;

    public TareaDetalle() {
    }

    public void setTipoTarea(String tipoTarea) {
        this.tipoTarea = tipoTarea;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public void setArticulo(String articulo) {
        this.articulo = articulo;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setCarga(String carga) {
        this.carga = carga;
    }

    public void setCargaAnt(String cargaAnt) {
        this.cargaAnt = cargaAnt;
    }

}

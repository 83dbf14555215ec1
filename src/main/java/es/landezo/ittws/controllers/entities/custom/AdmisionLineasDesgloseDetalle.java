package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class AdmisionLineasDesgloseDetalle {

    private int idAdmision;
    private String idArticulo;
    private int idPedidoEntrada;
    private String seriePedido;
    private int numeroPedido;
    private String lote;
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    private boolean menorDeUnAnio;
    private double unidadesRecibidasLote;
    private String unidadesRecibidasLoteRedondeada;
    private float unidadesColocadasLote;
    private String unidadesColocadasLoteRedondeada;

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public void setSeriePedido(String seriePedido) {
        this.seriePedido = seriePedido;
    }

    public void setNumeroPedido(int numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    public void setMenorDeUnAnio(boolean menorDeUnAnio) {
        this.menorDeUnAnio = menorDeUnAnio;
    }

    public void setUnidadesRecibidasLote(double unidadesRecibidasLote) {
        this.unidadesRecibidasLote = unidadesRecibidasLote;
    }

    public void setUnidadesRecibidasLoteRedondeada(String unidadesRecibidasLoteRedondeada) {
        this.unidadesRecibidasLoteRedondeada = unidadesRecibidasLoteRedondeada;
    }

    public void setUnidadesColocadasLote(float unidadesColocadasLote) {
        this.unidadesColocadasLote = unidadesColocadasLote;
    }

    public void setUnidadesColocadasLoteRedondeada(String unidadesColocadasLoteRedondeada) {
        this.unidadesColocadasLoteRedondeada = unidadesColocadasLoteRedondeada;
    }
}

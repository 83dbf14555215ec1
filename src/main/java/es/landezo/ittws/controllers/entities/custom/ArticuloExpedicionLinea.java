/*
 * Carries one article line with identifiers, description, packaging type, customs code, weight and
 * volume, plus a list of ArticuloLote entries. It is filled and read purely through setters and
 * getters, and relies on the implicit no-argument constructor. Weight and volume exist both as
 * doubles and as separate rounded strings that the caller must set.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.ArticuloLote;

import java.util.List;

public class ArticuloExpedicionLinea {

    private String codigoBarras;
    private String idArticulo;
    private String descripcion;

    private String referencia;
    private String referenciaExterna;
    private String tipoEmbalaje;
    /**
     * peso and pesoRedondeado are independent: setPeso does not refresh the rounded text, and the
     * same holds for volumen and volumenRedondeado. Both pairs must be set together or they can
     * disagree.
     */
    private double peso;
    private String pesoRedondeado;
    private double volumen;
    private String volumenRedondeado;

    private String codigoArancelario;

    /**
     * Null until set. The setter stores the list reference as passed and the getter returns that
     * same object, so changes made through either side show up in both.
     */
    private List<ArticuloLote> articuloLoteList;

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<ArticuloLote> getArticuloLoteList() {
        return articuloLoteList;
    }

    public void setArticuloLoteList(List<ArticuloLote> articuloLoteList) {
        this.articuloLoteList = articuloLoteList;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getCodigoArancelario() {
        return codigoArancelario;
    }

    public void setCodigoArancelario(String codigoArancelario) {
        this.codigoArancelario = codigoArancelario;
    }

    public String getReferenciaExterna() {
        return referenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        this.referenciaExterna = referenciaExterna;
    }

    public String getTipoEmbalaje() {
        return tipoEmbalaje;
    }

    public void setTipoEmbalaje(String tipoEmbalaje) {
        this.tipoEmbalaje = tipoEmbalaje;
    }

    public double getPeso() {
        return peso;
    }

    public void setPeso(double peso) {
        this.peso = peso;
    }

    public String getPesoRedondeado() {
        return pesoRedondeado;
    }

    public void setPesoRedondeado(String pesoRedondeado) {
        this.pesoRedondeado = pesoRedondeado;
    }

    public double getVolumen() {
        return volumen;
    }

    public void setVolumen(double volumen) {
        this.volumen = volumen;
    }

    public String getVolumenRedondeado() {
        return volumenRedondeado;
    }

    public void setVolumenRedondeado(String volumenRedondeado) {
        this.volumenRedondeado = volumenRedondeado;
    }

}

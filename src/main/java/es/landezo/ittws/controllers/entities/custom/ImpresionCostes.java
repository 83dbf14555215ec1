/*
 * Holds one cost line: identifiers, a description, type text, and four numeric quantities (valor,
 * coste, costeTotal, cantidadTotal), each stored twice, once as a float and once as a String. The
 * class only stores these values through its getters and setters; it does no rounding, formatting
 * or totalling. Whoever fills it decides how each String is produced from its float. Instances of
 * this class make up the costesFabricacionLineas list in ImpresionMPPT.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ImpresionCostes {
    
    private String idCosteFabricacion;
    private String descripcion;
    private String textoTipoCosteFabricacion;
    /**
     * Each float has a matching Redondeado String next to it. Setting one never updates the other,
     * so both must be set together to keep the output consistent.
     */
    private float valor;
    private String valorRedondeado;
    /**
     * preguntarFab, lineaPt and idOrdenFabricacionPT are plain ints that default to 0 when never
     * set, so a real 0 cannot be told apart from a value that was never set.
     */
    private int preguntarFab;
    private int lineaPt;
    private int idOrdenFabricacionPT;
    private float coste;
    private String costeRedondeado;
    /**
     * costeTotal is not computed here from coste and cantidadTotal; it holds whatever value the
     * caller supplies.
     */
    private float costeTotal;
    private String costeTotalRedondeado;
    private float cantidadTotal;
    private String cantidadTotalRedondeada;

    /**
     * The explicit no-argument constructor does nothing beyond default initialisation; every value
     * arrives through a setter.
     */
    public ImpresionCostes() {
    }
    
    public String getIdCosteFabricacion() {
        return idCosteFabricacion;
    }

    public void setIdCosteFabricacion(String idCosteFabricacion) {
        this.idCosteFabricacion = idCosteFabricacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getTextoTipoCosteFabricacion() {
        return textoTipoCosteFabricacion;
    }

    public void setTextoTipoCosteFabricacion(String textoTipoCosteFabricacion) {
        this.textoTipoCosteFabricacion = textoTipoCosteFabricacion;
    }

    public float getValor() {
        return valor;
    }

    public void setValor(float valor) {
        this.valor = valor;
    }

    public String getValorRedondeado() {
        return valorRedondeado;
    }

    public void setValorRedondeado(String valorRedondeado) {
        this.valorRedondeado = valorRedondeado;
    }

    public int getPreguntarFab() {
        return preguntarFab;
    }

    public void setPreguntarFab(int preguntarFab) {
        this.preguntarFab = preguntarFab;
    }

    public int getLineaPt() {
        return lineaPt;
    }

    public void setLineaPt(int lineaPt) {
        this.lineaPt = lineaPt;
    }

    public int getIdOrdenFabricacionPT() {
        return idOrdenFabricacionPT;
    }

    public void setIdOrdenFabricacionPT(int idOrdenFabricacionPT) {
        this.idOrdenFabricacionPT = idOrdenFabricacionPT;
    }

    public float getCoste() {
        return coste;
    }

    public void setCoste(float coste) {
        this.coste = coste;
    }

    public String getCosteRedondeado() {
        return costeRedondeado;
    }

    public void setCosteRedondeado(String costeRedondeado) {
        this.costeRedondeado = costeRedondeado;
    }

    public float getCosteTotal() {
        return costeTotal;
    }

    public void setCosteTotal(float costeTotal) {
        this.costeTotal = costeTotal;
    }

    public String getCosteTotalRedondeado() {
        return costeTotalRedondeado;
    }

    public void setCosteTotalRedondeado(String costeTotalRedondeado) {
        this.costeTotalRedondeado = costeTotalRedondeado;
    }

    public float getCantidadTotal() {
        return cantidadTotal;
    }

    public void setCantidadTotal(float cantidadTotal) {
        this.cantidadTotal = cantidadTotal;
    }

    public String getCantidadTotalRedondeada() {
        return cantidadTotalRedondeada;
    }

    public void setCantidadTotalRedondeada(String cantidadTotalRedondeada) {
        this.cantidadTotalRedondeada = cantidadTotalRedondeada;
    }
    
    
}

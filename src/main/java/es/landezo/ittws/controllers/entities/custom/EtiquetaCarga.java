/*
 * Carries four independent text values with plain getter and setter pairs; nothing checks,
 * converts or links them.
 */
package es.landezo.ittws.controllers.entities.custom;

public class EtiquetaCarga {

    /**
     * The implicit no-argument constructor assigns nothing, so each of these fields reads as null
     * until its setter runs.
     */
    private String nombreAgencia;
    private String numeroCarga;
    private String codigoBarras;
    private String textoCodigoBarras;

    public String getNombreAgencia() {
        return nombreAgencia;
    }

    public void setNombreAgencia(String nombreAgencia) {
        this.nombreAgencia = nombreAgencia;
    }

    public String getNumeroCarga() {
        return numeroCarga;
    }

    public void setNumeroCarga(String numeroCarga) {
        this.numeroCarga = numeroCarga;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    /**
     * Stores the argument as given, null or empty included; no barcode format is checked.
     */
    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getTextoCodigoBarras() {
        return textoCodigoBarras;
    }

    public void setTextoCodigoBarras(String textoCodigoBarras) {
        this.textoCodigoBarras = textoCodigoBarras;
    }
}

/*
 * Models an incoming request as a mutable bean. It holds the credentials, the name of the method
 * to run and a tracking text. The arguments come in three shapes: one parametros string, seven
 * numbered slots and a list. This class enforces no rule on which of them are filled.
 */
package es.landezo.ittwsEntidades.rest;

import java.util.List;

public class Peticion {

    private String usuario;
    private String password;
    /**
     * metodo is free text and is not checked against any set of names here.
     */
    private String metodo;
    private String tracking;
    private String parametros;
    /**
     * The seven numbered slots are independent Strings, each null until set; any numeric argument
     * has to be parsed by its reader.
     */
    private String parametro1;
    private String parametro2;
    private String parametro3;
    private String parametro4;
    private String parametro5;
    private String parametro6;
    private String parametro7;
    /**
     * This list is not created up front, unlike those in ExpedicionLinea and PaletReducido, so
     * getListaparametros returns null until setListaparametros is called.
     */
    private List<String> listaparametros;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMetodo() {
        return metodo;
    }

    public void setMetodo(String metodo) {
        this.metodo = metodo;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getParametros() {
        return parametros;
    }

    public void setParametros(String parametros) {
        this.parametros = parametros;
    }

    public String getParametro1() {
        return parametro1;
    }

    public void setParametro1(String parametro1) {
        this.parametro1 = parametro1;
    }

    public String getParametro2() {
        return parametro2;
    }

    public void setParametro2(String parametro2) {
        this.parametro2 = parametro2;
    }

    public String getParametro3() {
        return parametro3;
    }

    public void setParametro3(String parametro3) {
        this.parametro3 = parametro3;
    }

    public String getParametro4() {
        return parametro4;
    }

    public void setParametro4(String parametro4) {
        this.parametro4 = parametro4;
    }

    public String getParametro5() {
        return parametro5;
    }

    public void setParametro5(String parametro5) {
        this.parametro5 = parametro5;
    }

    public String getParametro6() {
        return parametro6;
    }

    public void setParametro6(String parametro6) {
        this.parametro6 = parametro6;
    }

    public String getParametro7() {
        return parametro7;
    }

    public void setParametro7(String parametro7) {
        this.parametro7 = parametro7;
    }

    public List<String> getListaparametros() {
        return listaparametros;
    }

    public void setListaparametros(List<String> listaparametros) {
        this.listaparametros = listaparametros;
    }
}

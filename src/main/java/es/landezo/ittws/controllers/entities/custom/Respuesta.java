/*
 * Models an operation result as an id, where 1 means success and 0 means error, plus a message and
 * a separate codigo. Instances come from the constructor, which starts as success with an empty
 * message, or from the static factories. They can be switched later with respuestaOK,
 * respuestaError or actualizaRespuesta.
 */
package es.landezo.ittws.controllers.entities.custom;

public class Respuesta
{
    //Atributos
    private int id;
    private String mensaje;
    /**
     * codigo is never touched by the factories or the respuesta methods and stays 0 unless
     * setCodigo is called.
     */
    private int codigo;

    //Contructores
    public Respuesta() {
        // The default state is success, so a result that is never updated reads as correct.
        respuestaOK();
    }

    public void respuestaOK(){
        id = 1;
        mensaje = "";
    }

    public void respuestaOK(String texto){
        id = 1;
        mensaje = texto;
    }

    public void respuestaError(String texto){
        id = 0;
        mensaje = texto;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String Mensaje) {
        this.mensaje = Mensaje;
    }

    public static Respuesta ok(){
        Respuesta ret = new Respuesta();
        ret.setId(1);
        ret.setMensaje("");
        return ret;
    }

    public static Respuesta error(String mensaje){
        Respuesta ret = new Respuesta();
        ret.setId(0);
        ret.setMensaje(mensaje);
        return ret;
    }

    public static Respuesta error(){
        Respuesta ret = new Respuesta();
        ret.setId(0);
        ret.setMensaje("Error en la ejecucion del programa");
        return ret;
    }

    public static Respuesta errorMapping(){
        Respuesta ret = new Respuesta();
        ret.setId(0);
        ret.setMensaje("Error al mapear el objeto");
        return ret;
    }

    public static Respuesta errorException(){
        Respuesta ret = new Respuesta();
        ret.setId(0);
        ret.setMensaje("Error por excepcion no controlada");
        return ret;
    }

    public boolean respuestaCorrecta(){
        return this.id==1;
    }

    /**
     * Any id other than 0 counts here, so an id of 2 set through setId passes correcto but fails
     * respuestaCorrecta.
     */
    public boolean correcto(){
        //Si no hay error es correcta. Puede que no haya hecho nada pero no por error
        return this.id!=0;
    }

    public boolean inCorrecto(){
        return this.id==0;
    }

    /**
     * Copies id and mensaje only; codigo keeps this object's own value.
     */
    public void actualizaRespuesta(Respuesta ret) {
        this.id=ret.getId();
        this.mensaje=ret.getMensaje();
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }
}

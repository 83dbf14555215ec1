/*
 * Fetches the PedidosCanarias report from a remote server over REST by wrapping the filters and
 * credentials in a Peticion and posting it as JSON.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittwsEntidades.ittws.FiltrosInformePedidosCanarias;
import es.landezo.ittwsEntidades.ittws.InformePedidosCanariasRespuesta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import es.landezo.utiles.rest.Respuesta;

public class PedidosCanariasController {
    private Configuracion conf;
    
    public PedidosCanariasController(Configuracion conf) {
        this.conf = conf;
    }
    
    public InformePedidosCanariasRespuesta getPedidosCanarias(FiltrosInformePedidosCanarias filtros, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        InformePedidosCanariasRespuesta response = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("getInformePedidosCanarias");
        // The filters travel as JSON text inside parametro1, so they are serialized here and then
        // again inside the request body.
        p.setParametro1(CallREST.objectToJson(filtros));
        
        // The endpoint is the server URL from the config entity with 'post' appended.
        response = (InformePedidosCanariasRespuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), InformePedidosCanariasRespuesta.class, new Respuesta());

        return response;
    }
    
}

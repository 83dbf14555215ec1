package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.EnvioEstado;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EnvioController {

    private final Configuracion conf;

    /**
     * Returns one entry per logistic container of the shipment, covering both outgoing containers
     * and those in the "Recep" tables; the union's first column marks the second kind as
     * reexpedicion.
     */
    public List<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico> getContenedoresLogisticoEnvio(int idEnvio) {
        List<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico> l = new ArrayList<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico>();
        String sql;

        // The inner queries group by container so each yields one row per container; the outer
        // GROUP BY collapses an id present in both tables to a single row, and the plain UNION
        // (not UNION ALL) drops only rows identical in every column.
        sql = "SELECT T.* \n" +
              " FROM ( \n" +
              " SELECT 0 as reexpedicion, CL.idContenedorLogistico, ifnull(TC.nombre, T.razon_social) as nombreCliente,\n" +
              "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, \n" +
              "        count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as paquetes, \n" +
              "        CL.tracking,CL.codigoBarras,CL.bultoNumero,CL.pesoBruto,CL.tara,CL.altura,CL.volumen,\n" +
              "        if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, CL.codigoBulto, \n" +
              "        if( sum(if(ifnull(PS.observaciones,'') <> '', 1, 0)) > 0, 1, 0) as pedido_con_obs, T.idTercero \n" +
              " FROM ContenedorLogistico CL \n" +
              "  LEFT JOIN Tercero T ON T.idTercero = CL.idTercero \n" +
              "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CL.idTerceroCentro \n" +
              "  LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
              "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
              "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
              "  LEFT JOIN AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n" +
              "  LEFT JOIN Expedicion E on E.idExpedicion = CLL.idExpedicion \n" +
              "  LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
              " WHERE CL.idEnvio = "+ idEnvio +"\n" +
              " GROUP BY CL.idContenedorLogistico \n" +
              " UNION \n" +
              "   SELECT 1 as reexpedicion, CLR.idContenedorLogistico, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
              "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa,\n" +
              "        count(distinct concat(CLLR.idContenedorLogistico,CLLR.sscc,CLLR.idExpedicion)) as paquetes, \n" +
              "        CLR.tracking,CLR.codigoBarras,CLR.bultoNumero,CLR.pesoBruto,CLR.tara,CLR.altura,CLR.volumen,\n" +
              "        if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, CLR.codigoBulto, \n" +
              "        if( sum(if(ifnull(PS.observaciones, '') <> '', 1, 0)) > 0, 1, 0) as pedido_con_obs, T.idTercero\n" +
              "  FROM ContenedorLogisticoRecep CLR \n" +
              "  LEFT JOIN Tercero T ON T.idTercero = CLR.idTercero \n" +
              "  LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CLR.idTerceroCentro \n" +
              "  LEFT JOIN ContenedorLogisticoLineasRecep CLLR ON CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" +
              "  LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLLR.idExpedicion and EL.sscc = CLLR.sscc \n" +
              "  LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
              "  LEFT JOIN  AgenciaTransporte AT on CLR.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n" +
              "  LEFT JOIN Expedicion E on E.idExpedicion = CLLR.idExpedicion \n" +
              "  LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
              " WHERE CLR.idEnvio = "+ idEnvio +"\n" +
              " GROUP BY CLR.idContenedorLogistico \n" +
              " \n" +
              " ) T \n" +
              " \n" +
              " GROUP BY T.idContenedorLogistico \n" +
              " ORDER BY T.idContenedorLogistico; ";

        try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql) ){
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    es.landezo.ittws.controllers.entities.custom.ContenedorLogistico cl = new es.landezo.ittws.controllers.entities.custom.ContenedorLogistico();
                    // The id is read as a string because it is compared with concat('E', idEnvio)
                    // elsewhere, so it is not necessarily numeric.
                    cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                    cl.setTercero(new Tercero());
                    // The Tercero object is always set, but its id and name are filled only when
                    // the left join found a third party; otherwise the caller gets an empty
                    // Tercero rather than null.
                    if (rs.getString("idTercero") != null) { cl.getTercero().setIdTercero(rs.getLong("idTercero")); cl.getTercero().setRazonSocial(rs.getString("nombreCliente"));}
                    // The SQL reduces dangerous goods to 0/1: the container is flagged when at
                    // least one of its lines has an article with mercanciaPeligrosa = 1.
                    cl.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                    cl.setTracking(rs.getString("tracking"));
                    cl.setCodigoBarras(rs.getString("codigoBarras"));
                    cl.setNumBultos(rs.getInt("bultoNumero"));
                    cl.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                    cl.setTara(rs.getBigDecimal("tara"));
                    cl.setAltura(rs.getBigDecimal("altura"));
                    cl.setVolumen(rs.getBigDecimal("volumen"));
                    cl.setAgenciaTracking(rs.getString("agencia_tracking"));
                    cl.setCodigoBulto(rs.getString("codigoBulto"));
                    // Packages count distinct container+sscc+expedition combinations, so duplicate
                    // joined rows from articles or orders do not inflate it.
                    cl.setNumPaquetes(rs.getInt("paquetes"));
                    cl.setReexpedicion(rs.getBoolean("reexpedicion"));
                    // True when any order behind the container has non-empty observaciones; a null
                    // observation counts as empty.
                    cl.setTieneObservaciones(rs.getBoolean("pedido_con_obs"));
                    l.add(cl);
                }
            }
        } catch (SQLException ex) {
            // On a SQL error the message is printed and whatever rows were read so far are
            // returned, so a partial or empty list does not prove the shipment has no containers.
            System.out.println("getSSCCEnvio ->" + ex.getMessage());
        }

        return l;
    }

    // Builds a SQL expression that counts the distinct containers (or loose SSCCs) of the given container type
    private String calcularTipo(String CL_alias, String CLR_alias, String CLL_alias, String CLLR_alias, String TCL_alias, String TCLR_alias, String TE_alias, String TER_alias, String tipo){
        String result = "";
        // A missing container type becomes -1 so it never matches a real tipo, and the comparison
        // yields false rather than null. The expression refers to alias E directly, so the calling
        // query must expose Envio as E.
        String A1 = " ( ifnull("+TCL_alias+".idTipoContenedor,-1) = "+ tipo +" and "+CL_alias+".idContenedorLogistico <> concat('E', E.idEnvio) and "+ CL_alias +".tracking <> '' ) ";
        String A2 = " ( ifnull("+TCLR_alias+".idTipoContenedor,-1) = "+ tipo +" and "+CLR_alias+".idContenedorLogistico <> concat('E', E.idEnvio) and "+ CLR_alias +".tracking <> '' ) ";
        String B  = " concat( ifnull("+ CL_alias +".idContenedorLogistico, "+ CLR_alias +".idContenedorLogistico) , '-0') ";
        String C1 = " ( ifnull( "+ TE_alias +".idTipoContenedor,-1) = "+ tipo +" and ("+ CL_alias +".idContenedorLogistico = concat('E', E.idEnvio) or "+ CL_alias +".tracking = '') ) ";
        String C2 = " ( ifnull( "+ TER_alias +".idTipoContenedor,-1) = "+ tipo +" and ("+ CLR_alias +".idContenedorLogistico = concat('E', E.idEnvio) or "+ CLR_alias +".tracking = '') ) ";
        String D  = " concat( ifnull( "+ CLL_alias +".sscc, "+ CLLR_alias +".sscc) , '-1') ";

        result = " count(distinct if( "+ A1 +" or "+ A2 +", "+ B +",  if( "+ C1 +" or "+ C2 +", "+ D +" , null) ) ) ";

        return result;
    }

    public List<EnvioEstado> getEnvioEstados() {
        List<EnvioEstado> l = new ArrayList<EnvioEstado>();

        String sql = "SELECT * FROM EnvioEstado";
        try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql) ){
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    EnvioEstado ee = new EnvioEstado();
                    ee.setIdEnvioEstado(rs.getInt("idEnvioEstado"));
                    ee.setDescripcion(rs.getString("descripcion"));
                    l.add(ee);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getEnvioEstados ->" + ex.getMessage());
        }
        return l;
    }

    /**
     * Delegates the state change to the Java server over REST; the shipment id and option go as
     * text parameters. The result is whatever CallREST.post returns, cast to the custom Respuesta.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta cambiarEstadoEnvio(String usuario, String password, long idEnvio, int opcion, es.landezo.ittws.controllers.entities.Configuracion config){
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("cambiarEstadoEnvio");
        p.setParametro1(String.valueOf(idEnvio));
        p.setParametro2(String.valueOf(opcion));
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta) CallREST.post(config.getUrlServidorJava()+"post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        return r;
    }

    /**
     * Same REST pattern as cambiarEstadoEnvio, with the method name facturarEnvio and only the
     * shipment id as a parameter.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta facturarEnvio(long idEnvio, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("facturarEnvio");
        p.setParametro1(String.valueOf(idEnvio));
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta) CallREST.post(config.getUrlServidorJava()+"post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        return r;
    }

    /**
     * Same REST pattern, with the method name delEnvio; the deletion itself happens on the remote
     * server.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta delEnvio(String usuario, String password, long idEnvio, es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("delEnvio");
        p.setParametro1(String.valueOf(idEnvio));
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta) CallREST.post(config.getUrlServidorJava()+"post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        return r;
    }

    /**
     * Returns "" when the agency has no row or the query fails, and null when the row exists but
     * the column is NULL.
     */
    public String getCorreoEnvio(int idAgenciaTransporte) {
        String email = "";
        String sql = "SELECT email_envioDatos FROM AgenciaTransporte WHERE idAgenciaTransporte = "+ idAgenciaTransporte;
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    email = rs.getString("email_envioDatos");
                }
            }
        } catch (SQLException ex) {
            System.out.println("getCorreoEnvio ->" + ex.getMessage());
        }
        return email;
    }

    /**
     * Lists the expeditions of the shipment that have estado 1, no document number yet
     * (numero_documento <= 0) and a non-blank integration error text. These are the cases that are
     * reported before invoicing. Inner joins mean only outgoing containers are considered, and
     * GROUP BY removes repeats caused by multiple container lines per expedition.
     */
    public List<Expedicion> getIncidenciasExpedicionesFacturar(int idEnvio) {
        List<Expedicion> l = new ArrayList<Expedicion>();
        String sql = "SELECT EX.idExpedicion , trim(EX.textoErrorIntegracion) as textoErrorIntegracion \n" +
                     " FROM Envio E \n" +
                     " INNER JOIN ContenedorLogistico CL ON CL.idEnvio = E.idEnvio \n" +
                     " INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                     " INNER JOIN Expedicion EX ON EX.idExpedicion = CLL.idExpedicion \n" +
                     " WHERE E.idEnvio = "+ idEnvio +" \n" +
                     " AND   EX.estado = 1 \n" +
                     " AND   EX.numero_documento <= 0 \n" +
                     " AND   trim(EX.textoErrorIntegracion) <> ''  \n" +
                     " GROUP BY EX.idExpedicion \n" +
                     " ORDER BY EX.idExpedicion";

        try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Expedicion expedicion = new Expedicion(rs.getInt("idExpedicion"));
                    expedicion.setTextoErrorIntegracion(rs.getString("textoErrorIntegracion"));
                    l.add(expedicion);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getIncidenciasExpedicionesFacturar ->" + ex.getMessage());
        }
        return l;
    }

}

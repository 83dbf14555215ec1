package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoHist;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineasPK;
import es.landezo.ittws.controllers.entities.Envio;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoBultoJSONCustom;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ContenedorLogisticoController
{
    private final Configuracion conf;

    
    /**
     * Devuelve una lista de contendores de logistica para reexpediciones
     * @param idEnvio
     * @param contenedor
     * @param idExpedicion
     * @param sscc
     * @return 
     */
    public List<ContenedorLogistico> getLogReexpediciones(int idEnvio, String contenedor, int idExpedicion, String sscc)
    {
        List<ContenedorLogistico> l = new ArrayList<>();
        // The same filters are built twice with different aliases because each branch of the UNION
        // names its tables differently; the aliases passed here must match the ones used in the
        // SQL below.
        String filtroCLR = cargarFiltrosReexpediciones("CLR", "CLLR", idEnvio, contenedor, idExpedicion, sscc);
        String filtroCL = cargarFiltrosReexpediciones("CL", "CLL", idEnvio, contenedor, idExpedicion, sscc);
        
        // Each container can appear twice, once from the reception tables with orden 1 and once
        // from the regular tables with orden 2. Ordering by id and then orden puts the reception
        // row first. For example, container X present in both gives (X,1) then (X,2).
        String sql = "SELECT T.* \n" +
               "FROM ( " +
               "( SELECT CLR.*, EV.idCentro as centroEnvio, EV.idAlmacen as almacenEnvio, 1 as orden, 0 as reexpedicion \n" +
               "  FROM ContenedorLogisticoRecep CLR \n" +
               "  INNER JOIN ContenedorLogisticoLineasRecep CLLR on CLLR.idContenedorLogistico = CLR.idContenedorLogistico \n" + 
               "LEFT JOIN Envio EV ON EV.idEnvio = CLR.idEnvio \n" +
               "  WHERE 1 = 1 \n" + filtroCLR + "GROUP BY CLR.idContenedorLogistico \n" +
               " ) \n" +
               "UNION \n" +
               "( SELECT CL.*, EV.idCentro as centroEnvio, EV.idAlmacen as almacenEnvio, 2 as orden, \n" +
               "         ifnull( (SELECT 1 FROM ContenedorLogisticoRecep CLR WHERE CLR.idContenedorLogistico = CL.idContenedorLogistico LIMIT 1), 0) as reexpedicion \n" +
               "  FROM ContenedorLogistico CL \n" +
               "  INNER JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n" + 
               "LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio \n" +
               "  WHERE 1 = 1 \n" + filtroCL + "GROUP BY CL.idContenedorLogistico \n" +
               " ) \n" +
               "    ) T \n" +
               "ORDER BY T.idContenedorLogistico, T.orden, T.idEnvio";
       
        // On SQLException the error is printed and the method returns whatever rows were collected
        // so far. An empty list can mean either no matches or a failure.
        try(
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery())
        {
            while (rs.next())
            {
                ContenedorLogistico cl = new ContenedorLogistico();
                cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                cl.setIdCentro(rs.getInt("idCentro"));
                cl.setIdAlmacen(rs.getInt("idAlmacen"));
                cl.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                // The Envio built here carries only its id, centre and warehouse from the LEFT
                // JOIN. With no matching Envio, getInt returns 0 for all three.
                cl.setIdEnvio(new Envio(rs.getInt("idEnvio")));
                cl.getIdEnvio().setIdCentro(rs.getInt("centroEnvio"));
                cl.getIdEnvio().setIdAlmacen(rs.getInt("almacenEnvio"));
                cl.setOrden(rs.getInt("orden"));
                cl.setReexpedicion(rs.getInt("reexpedicion"));
                l.add(cl);
            }
        } 
        catch (SQLException e) 
        {
            System.out.println("getLogReexpediciones -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Devuelve las líneas de contenedores logisticos para reexpediciones
     * @param orden
     * @param idContenedorLogistico
     * @param idExpedicion
     * @param sscc
     * @return
     */
    public List<ContenedorLogisticoLineas> getLineasContenedorLogisticoReexpedicion(int orden,String idContenedorLogistico, int idExpedicion, String sscc)
    {
        List<ContenedorLogisticoLineas> l = new ArrayList<>();
        // orden 1 marks rows from the reception tables and any other value from the regular
        // tables, matching the orden column produced by getLogReexpediciones. The table name is
        // concatenated into the SQL, so it must only come from this fixed pair.
        String tabla = (orden == 1) ? "ContenedorLogisticoLineasRecep" : "ContenedorLogisticoLineas";
        
        // reexpedicion is 1 when a reception line exists with the same container, expedition and
        // SSCC.
        String sql = "SELECT T.*, E.idCentro, E.idAlmacen, \n" +
                     "                        ifnull( (SELECT 1 \n" +
                     "                                 FROM ContenedorLogisticoLineasRecep CLLR \n" +
                     "                                 WHERE CLLR.idContenedorLogistico = T.idContenedorLogistico \n" +
                     "                                 AND   CLLR.idExpedicion = T.idExpedicion \n" +
                     "                                 AND   CLLR.sscc = T.sscc \n" +
                     "                                 LIMIT 1), 0) as reexpedicion \n" +
                     " FROM " + tabla + " T \n" +
                     " LEFT JOIN Expedicion E on E.idExpedicion = T.idExpedicion \n" +
                     " WHERE T.idContenedorLogistico = ? \n";
      
        // A value of 0 or below means "no expedition filter". The value is an int, so it is
        // appended as a number and not bound as a parameter.
        if (idExpedicion > 0)
            sql += " AND T.idExpedicion = " + idExpedicion + " \n";
        
        // The SSCC placeholder is added only for a non-empty value. The binding below must test
        // the same condition so that parameter indexes stay aligned, with the container id at 1
        // and the SSCC at 2.
        if ((sscc!=null) && (!sscc.isEmpty()))
            sql += " AND T.sscc = ? \n";
              
        sql += " ORDER BY T.idExpedicion, T.sscc";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
        {
            st.setString(1, idContenedorLogistico);
            if ((sscc!=null) && (!sscc.isEmpty()))
                st.setString(2, sscc);

            try (ResultSet rs = st.executeQuery())
            {
                while (rs.next())
                {
                    ContenedorLogisticoLineas cll = new ContenedorLogisticoLineas();
                    cll.setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                    cll.getIdExpedicion().setIdCentro(rs.getInt("idCentro"));
                    cll.getIdExpedicion().setIdAlmacen(rs.getInt("idAlmacen"));
                    // reexpedicion is read as a boolean here but as an int in
                    // getLogReexpediciones. The SQL yields 0 or 1, so both readings hold.
                    cll.setReexpedicion(rs.getBoolean("reexpedicion"));
                    cll.setContenedorLogisticoLineasPK(new ContenedorLogisticoLineasPK(rs.getString("idContenedorLogistico"), rs.getInt("idExpedicion"), rs.getString("sscc")));
                    l.add(cll);
                }
            }
        } 
        catch (SQLException e) 
        {
            System.out.println("getLineasContenedorLogisticoReexpedicion -> " + e.getMessage());
        }
        
        return l;
    }


    /**
     * Carga los filtros para las reexpediciones
     * @param tablaCL
     * @param tablaCLL
     * @param idEnvio
     * @param contenedor
     * @param idExpedicion
     * @param sscc
     * @return
     */
    public String cargarFiltrosReexpediciones(String tablaCL, String tablaCLL, int idEnvio, String contenedor, int idExpedicion, String sscc)
    {
        String filtro = "";
        
        if (idEnvio > 0)
            filtro += " AND " + tablaCL + ".idEnvio = " + idEnvio+ "\n";
        
        if ((contenedor != null) && (!contenedor.isEmpty()))
            filtro += " AND " + tablaCL + ".idContenedorLogistico = " + Cadenas.SQLQuoted(contenedor) + " \n";
                  
        if (idExpedicion > 0)
            filtro += " AND " + tablaCLL + ".idExpedicion = " + idExpedicion + "\n";
        
        if ((sscc != null) && (!sscc.isEmpty()))
            filtro += " AND " + tablaCLL + ".sscc = " + Cadenas.SQLQuoted(sscc) + " \n";
        
        return filtro;
    }

    /**
     * Updates the Expedicion row whose idExpedicion equals the given string, not a
     * ContenedorLogistico row. It returns true whenever no SQLException is thrown, even if no row
     * was matched.
     */
    public boolean updateAgenciaTransporteContenedorLogistico(String idContenedorLogistico, int idAgenciaTransporte)
    {
        boolean ok = false;

        String sql =
            "UPDATE Expedicion \n " +
            " SET idAgenciaTransporte=" + idAgenciaTransporte +
            " WHERE idExpedicion=?"
        ;

        try
        {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
            {
                st.setString(1, idContenedorLogistico);
                st.executeUpdate();
            }
            ok = true;
        }
        catch(SQLException e)
        {
            System.out.println(e.getMessage());
        }

        return ok;
    }


    /**
     * Maps one joined row into a ContenedorLogistico. Only the container's own columns use
     * prefijo. The related country and slot are read with an empty prefix, and the carrier,
     * tercero and address mappers use fixed prefixes, so the query must supply those aliases. If
     * any column is missing, the SQLException stops filling at that field and a partially filled
     * object is still returned.
     */
    public static ContenedorLogistico rellenaContenedorLogistico(ResultSet rs, String prefijo)
    {
        ContenedorLogistico contenedor = new ContenedorLogistico();
        try
        {
            contenedor.setIdContenedorLogistico(rs.getString(prefijo + "idContenedorLogistico"));
            contenedor.setAltura(rs.getBigDecimal(prefijo + "altura"));
            contenedor.setAncho(rs.getBigDecimal(prefijo + "ancho"));
            contenedor.setArchivado(rs.getShort(prefijo + "archivado"));
            contenedor.setBultoNumero(rs.getInt(prefijo + "bultoNumero"));
            contenedor.setCodigoBarras(rs.getString(prefijo + "codigoBarras"));
            contenedor.setEnvioCodigoPostal(rs.getString(prefijo + "envioCodigoPostal"));
            contenedor.setEnvioDestinatario(rs.getString(prefijo + "envioDestinatario"));
            contenedor.setEnvioDireccion(rs.getString(prefijo + "envioDireccion"));
            contenedor.setEnvioDni(rs.getString(prefijo + "envioDni"));
            contenedor.setEnvioEmail(rs.getString(prefijo + "envioEmail"));
            contenedor.setEnvioIdpais(PaisController.rellenaPais(rs,""));
            contenedor.setEnvioObservaciones(rs.getString(prefijo + "envioObservaciones"));
            contenedor.setEnvioPoblacion(rs.getString(prefijo + "envioPoblacion"));
            contenedor.setEnvioProvincia(rs.getString(prefijo + "envioProvincia"));
            contenedor.setEnvioReembolso(rs.getBigDecimal(prefijo + "envioReembolso"));
            contenedor.setEnvioTelefono(rs.getString(prefijo + "envioTelefono"));
            contenedor.setEnvioidTerceroDireccionEnvio(TerceroDireccionEnvioController.rellenaTerceroDireccionEnvio(rs, "tde"));
            contenedor.setEnviopersonaContacto(rs.getString(prefijo + "envioPersonaContacto"));
            contenedor.setFechaCarga(rs.getDate(prefijo + "fechaCarga"));
            contenedor.setFechaCierre(rs.getDate(prefijo + "fechaCierre"));
            contenedor.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            contenedor.setFechaEnvio(rs.getDate(prefijo + "fechaEnvio"));
            contenedor.setFechaModificacion(rs.getDate(prefijo + "fechaModificacion"));
            contenedor.setFechaTracking(rs.getDate(prefijo + "fechaTracking"));
            contenedor.setFechaTrackingAnulado(rs.getDate(prefijo + "fechaTrackingAnulado"));
            contenedor.setHueco(HuecoController.rellenaHueco(rs,""));
            contenedor.setIdAgenciaTransporte(AgenciaTransporteController.rellenaAgenciaTransporte(rs, "at"));
            contenedor.setIdAgenciaTransporteTracking(AgenciaTransporteController.rellenaAgenciaTransporte(rs, "att"));
            // The column label is spelled idALmacen; lookup by label is case-insensitive in JDBC
            // drivers such as MySQL's.
            contenedor.setIdAlmacen(rs.getInt(prefijo + "idALmacen"));
            contenedor.setIdCentro(rs.getInt(prefijo + "idCentro"));
            contenedor.setIdContenedorLogistico(rs.getString(prefijo + "idContenedorLogistico"));
            contenedor.setIdTercero(TerceroController.rellenaTercero(rs, "t"));
            contenedor.setIdTerceroCentro(TerceroCentroController.rellenaTerceroCentro(rs, "tc"));
            contenedor.setIdUsuarioCarga(rs.getInt(prefijo + "idUsuarioCarga"));
            contenedor.setIdUsuarioCierre(rs.getInt(prefijo + "idUsuarioCierre"));
            contenedor.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            contenedor.setIdUsuarioEnvio(rs.getInt(prefijo + "idUsuarioEnvio"));
            contenedor.setIdUsuarioModificacion(rs.getInt(prefijo + "idUsuarioModificacion"));
            contenedor.setKilosCobrar(rs.getBigDecimal(prefijo + "kilosCobrar"));
            contenedor.setLargo(rs.getBigDecimal(prefijo + "largo"));
            contenedor.setNumeroBultos(rs.getInt(prefijo + "numeroBultos"));
            contenedor.setNumeroMediosPalets(rs.getInt(prefijo + "numeroMediosPalets"));
            contenedor.setNumeroPalets(rs.getInt(prefijo + "numeroPalets"));
            contenedor.setPesoBruto(rs.getBigDecimal(prefijo + "pesoBruto"));
            contenedor.setTara(rs.getBigDecimal(prefijo + "tara"));
            contenedor.setTracking(rs.getString(prefijo + "tracking"));
            contenedor.setTrackingAnulado(rs.getShort(prefijo + "trackingAnulado"));
            contenedor.setVolumen(rs.getBigDecimal(prefijo + "volumen"));
        }
        catch(SQLException e)
        {
            System.out.println(e.getMessage());
        }
        
        return contenedor;
    }
    
     /**
      * Fills only the composite key (container, expedition, SSCC). On error it returns a line with
      * no key set.
      */
     public static ContenedorLogisticoLineas rellenaContenedorLogisticoLineas(ResultSet rs, String prefijo)
    {
        ContenedorLogisticoLineas lineas = new ContenedorLogisticoLineas();
        try
        {
            ContenedorLogisticoLineasPK cllPK = new ContenedorLogisticoLineasPK();
            cllPK.setIdContenedorLogistico(rs.getString(prefijo + "idContenedorLogistico"));
            cllPK.setIdExpedicion(rs.getInt(prefijo + "idExpedicion"));
            cllPK.setSscc(rs.getString(prefijo + "sscc"));
            lineas.setContenedorLogisticoLineasPK(cllPK);
        }
        catch(SQLException e)
        {
            System.out.println(e.getMessage());
        }
        return lineas;
    }
     
     /**
      * Column labels mix case and abbreviations ("Bultos", "serieNumeroDcmto",
      * "texto_agrupacion"), and the query must expose exactly these aliases after prefijo.
      */
     public static ContenedorLogisticoBultoJSONCustom rellenaBultosContenedorLogisticoJSON(ResultSet rs, String prefijo)
    {
        ContenedorLogisticoBultoJSONCustom bultos = new ContenedorLogisticoBultoJSONCustom();
        
        try 
        {
            bultos.setIdExpedicion(rs.getInt(prefijo+"idexpedicion"));
            bultos.setSerieNumeroPedido(rs.getString(prefijo+"serieNumeroPedido"));
            bultos.setSerieNumeroDocumento(rs.getString(prefijo+"serieNumeroDcmto"));
            bultos.setBultos(rs.getInt(prefijo+"Bultos"));
            bultos.setPeso(rs.getBigDecimal(prefijo+"peso"));
            bultos.setVolumen(rs.getBigDecimal(prefijo+"volumen"));
            bultos.setTextoAgrupacion(rs.getString(prefijo+"texto_agrupacion"));
            bultos.setNombreTercero(rs.getString(prefijo+"nombreTercero"));
            bultos.setSerieDocumento(rs.getString(prefijo+"SerieDcmto"));
            bultos.setFechaPedido(rs.getDate(prefijo+"fechaPedido"));
            bultos.setNumeroDocumento(rs.getInt(prefijo+"numeroDcmto"));
        } 
        catch(SQLException e)
        {
            System.out.println(e.getMessage());
        }
        
        return bultos;
    }
     
     /**
      * Forwards the request to the remote service as a POST to the configured URL with "post"
      * appended. parametros names which field carries the value, here parametro1, which holds the
      * SSCC.
      */
     public es.landezo.ittws.controllers.entities.custom.Respuesta desubicarContenedorLogistico(String usuario, String password, String sscc, es.landezo.ittws.controllers.entities.Configuracion config)
    {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setParametros("parametro1");
        p.setMetodo("desubicarContenedorLogistico");
        p.setParametro1(sscc);
        
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        return r;
    }
        
    /**
     * Función que obtiene las bajas de un contendor logistico
     * @param fechaIni
     * @param fechaFin
     * @param idUsuario
     * @return
     */
    public List<ContenedorLogisticoHist> getContenedoresLogisticosBorrados(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, int idUsuario, String idContenedorLogistico)
    {
        List<ContenedorLogisticoHist> l = new ArrayList<>();
        String col_tercero_nombre = "razon_social";
        
        // The configuration value 0 selects the trade name, and any other value selects the
        // company name. The column name is concatenated, so it must stay one of these two
        // constants.
        if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0)
            col_tercero_nombre = "nombre_comercial";
        
        String sql =
            "SELECT CLH.hist_fecha, \n" +
            "                        if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario, \n" +
            "                        CLH.idContenedorLogistico, CLH.idCentro, CLH.idAlmacen, \n" +
            "                        CLH.observaciones, \n" +
            "                        T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombre_centro, \n" +
            "                        CLH.numBultos, CLH.lista_sscc \n" +
            "\n" +
            "                 FROM ContenedorLogisticoHist CLH \n" +
            "                 LEFT JOIN Usuario U on U.idUsuario = CLH.hist_usuario \n" +
            "                 LEFT JOIN Persona P on P.idPersona = U.idUsuario \n" +
            "                 LEFT JOIN Tercero T on T.idTercero = CLH.idTercero \n" +
            "                 LEFT JOIN TerceroCentro TC on TC.idTercero = CLH.idTercero and \n" +
            "                                               TC.idTerceroCentro = CLH.idTerceroCentro \n" +
            "\n" +
            "                 WHERE CLH.hist_motivo = 'DELETE' \n" +
            "                 AND   CLH.hist_programa not like 'ittws%' \n" +
            "                 AND   CLH.idCentro = " + idCentro + " \n" +
            "                 AND   CLH.idAlmacen = " + idAlmacen + " \n";
        
        // The dates are compared on the day only, so fechaFin includes that whole day.
        if (fechaIni != null)
            sql += "AND date(CLH.hist_fecha) >= '" + Fecha.formateaFechaEng(fechaIni) + "' \n";
        
        if (fechaFin != null)
            sql += "AND date(CLH.hist_fecha) <= '" + Fecha.formateaFechaEng(fechaFin) + "' \n";
             
        if (idUsuario > 0)
            sql += " AND CLH.hist_usuario = " + idUsuario + " \n";
        
        // idContenedorLogistico must not be null, because equals is called on it. A non-empty
        // value is a prefix match: "ABC" matches every id starting with ABC.
        if (!idContenedorLogistico.equals(""))
            sql += " AND CLH.idContenedorLogistico LIKE ? ";
        
        sql += "ORDER BY CLH.hist_fecha DESC";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
        {
            if (!idContenedorLogistico.equals(""))
                st.setString(1, idContenedorLogistico + "%");

            try (ResultSet rs = st.executeQuery())
            {
                while (rs.next())
                {
                    ContenedorLogisticoHist clh = new ContenedorLogisticoHist();
                    clh.setHistFecha(rs.getTimestamp("hist_fecha"));
                    clh.setHistUsuario(rs.getString("nombreUsuario"));
                    clh.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                    clh.setNombreTercero(rs.getString("nombreTercero"));
                    clh.setNombreCentroTercero(rs.getString("nombre_centro"));
                    clh.setIdCentro(rs.getInt("idCentro"));
                    clh.setIdAlmacen(rs.getInt("idAlmacen"));
                    clh.setObservaciones(rs.getString("observaciones"));
                    clh.setNumBultos(rs.getInt("numBultos"));
                    clh.setListaSscc(rs.getString("lista_sscc"));
                   
                    l.add(clh);
                }
            }
        } 
        catch (SQLException e) 
        {
            System.out.println("getContenedoresLogisticosBorrados -> " + e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Returns [idTercero, idTerceroCentro] for the container, or an empty list when it does not
     * exist or the query fails. getLong turns NULL columns into 0.
     */
    public List<Long> getTercerosContenedorLogistico(String idContenedorLogistico)
    {
        List<Long> l = new ArrayList<>();
        
        try 
        {
            String sql =
            " SELECT idTercero, idTerceroCentro \n" +
            " FROM ContenedorLogistico \n" +
            " WHERE idContenedorLogistico = " + Cadenas.SQLQuoted(idContenedorLogistico)
            ;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery())
            {
                if (rs.next())
                {
                    l.add(rs.getLong("idTercero"));
                    l.add(rs.getLong("idTerceroCentro"));
                }
            }
        } 
        catch(SQLException e) 
        {
            System.out.println(e.getMessage());
        }
        
        return l;
    }    
}

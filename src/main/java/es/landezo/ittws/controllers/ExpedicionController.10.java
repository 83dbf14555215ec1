package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionLinea;
import es.landezo.ittws.controllers.entities.ExpedicionLineaPK;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittws.controllers.entities.custom.TareaDetalle;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ExpedicionController  {

    private final Configuracion conf;

    // Consultar el total de unidades de los artículos del contenedor. Es para los contenedores logísticos
    public List<Double> getDatosArticulosContenedor(int idExpedicion) {
        List<Double> l = new ArrayList<>();
        try {

            // The first branch sums the lines of the expedition. The second keeps only containers
            // with no matching line, so its sum is over NULLs and yields a NULL row, which
            // getDouble reads as 0. Both parts can return the same value, and UNION then collapses
            // them into one row.
            String sql = "( SELECT sum(EL.unidad1) as unidad1 \n"+
                         "  FROM ExpedicionLinea EL \n"+
                         "  WHERE EL.idExpedicion = "+ idExpedicion +"\n"+
                         "  GROUP BY EL.idExpedicion ) \n"+
                         " UNION \n"+
                         " ( SELECT sum(EL.unidad1) as unidad1 \n"+
						 "   FROM ExpedicionContenedor EC \n"+
						 "        LEFT JOIN ExpedicionLinea EL ON EC.idExpedicion = EL.idExpedicion and \n" +
						 "                                     EC.sscc = EL.sscc \n"+
						 "   WHERE EC.idExpedicion = "+ idExpedicion +" and EL.idExpedicion is null \n"+
						 "   GROUP BY EL.idExpedicion) ";


            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    // The rows are added into one total, so the list always holds exactly one
                    // value once the query runs. Example: rows 12.0 and 3.5 give [15.5]. A
                    // SQLException leaves the list empty instead.
                    double unidades = 0;
                    while (rs.next()) {
                        unidades += rs.getDouble("unidad1");
                    }
                    l.add(unidades);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    
    
    
    // Consultar los artículos que tiene asignados un contenedor.
    public List<ExpedicionLinea> getArticulosContenedor(int idExpedicion, String sscc) {
        List<ExpedicionLinea> l = new ArrayList<>();

        // The lines are grouped by article, lot and identification, so the same article in two
        // lots comes back as two entries with separate unit sums. Weight and volume are the summed
        // units times the article's pesoBruto or volumen, divided by 1000 and rounded to 2
        // decimals. Example: 250 units of pesoBruto 40 give 10.00 kilos.
        final String sql = "SELECT L.idArticulo, L.lote, L.fechaCaducidad, sum(L.unidad1) as unidad1, A.descripcion, A.referencia, \n"
                            + "                                      A.mercanciaPeligrosa, L.identificacion, A.controlLotes, A.controlCaducidad, A.idArticuloDeposito, A.codigo_Barras, \n\n"+
                            "                                case A.controlSeries WHEN 1 THEN ifnull(TA.descripcion, 'Seriado en Venta') \n"+
                            "                                                     WHEN 2 THEN 'Seriado en Compra/Venta' \n"+
                            "                                                     ELSE 'No' end as txtControlSeries, \n\n"+
                            
                            "                                      Round( (sum(L.unidad1) * A.pesoBruto)/1000 , 2) as peso_teorico_kilos, \n" +
                            "                                      Round( (sum(L.unidad1) * A.volumen)/1000 , 2) as volumen_teorico_litros \n\n"+

                            "                               FROM ExpedicionLinea L \n"+
                            "                                   LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = L.idExpedicion and EC.sscc = L.sscc \n"+
                            "                                   LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"+
                            "                                   LEFT JOIN TipoArticulo TA ON TA.idTipoArticulo = A.idTipoArticulo \n"+
                            "                               WHERE L.idExpedicion = "+ idExpedicion +" and L.sscc = ? \n"+
                            "                               GROUP BY L.idArticulo, L.lote, L.identificacion \n"+
                            "                               ORDER BY L.idArticulo, L.lote, L.identificacion";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // Only sscc is bound as a parameter; idExpedicion is concatenated into the text as an
            // int.
            st.setString(1, sscc);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ExpedicionLinea el = new ExpedicionLinea();

                    el.setArticulo(new Articulo(rs.getString("idArticulo")));
                    el.getArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
                    el.getArticulo().setReferencia(rs.getString("referencia"));
                    el.getArticulo().setDescripcion(rs.getString("descripcion"));
                    el.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                    el.setUnidad1(rs.getBigDecimal("unidad1"));
                    el.getArticulo().setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                    el.setExpedicionLineaPK(new ExpedicionLineaPK());
                    el.getExpedicionLineaPK().setIdArticulo(rs.getString("idArticulo"));
                    el.getExpedicionLineaPK().setIdExpedicion(idExpedicion);
                    // The sscc in the key is the one the caller passed, not a column read from the
                    // row.
                    el.getExpedicionLineaPK().setSscc(sscc);
                    el.getExpedicionLineaPK().setLote(rs.getString("lote"));
                    // The alias is fechaCaducidad. The lowercase name still resolves because JDBC
                    // column labels are matched case-insensitively.
                    el.setFechaCaducidad(rs.getTimestamp("fechacaducidad"));
                    el.setIdentificacion(rs.getString("identificacion"));
                    el.getArticulo().setControlLotes(rs.getBoolean("controlLotes"));
                    el.getArticulo().setTxtControlSeries(rs.getString("txtControlSeries"));
                    el.getArticulo().setControlCaducidad(rs.getBoolean("controlCaducidad"));
                    el.setPesoTeorico(rs.getBigDecimal("peso_teorico_kilos"));
                    el.setVolumenTeorico(rs.getBigDecimal("volumen_teorico_litros"));

                    l.add(el);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;

    }

    // Consultar el total de unidades de los artículos del paquete. Es para los contenedores logísticos
    public List<Double> getDatosArticulosContenedor(int idExpedicion, String sscc) {
        List<Double> l = new ArrayList<>();
        try {

            // Unlike the overload without sscc, this sums the raw lines of one package without
            // grouping. It still returns a one-element list, or an empty list on error.
            String sql = "SELECT L.idArticulo, L.unidad1 \n" +
                    " FROM ExpedicionLinea L \n" +
                    "     LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n" +
                    " WHERE L.idExpedicion = "+ idExpedicion +" and L.sscc = ?\n" +
                    " ORDER BY idArticulo";


            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                double unidades = 0;
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        unidades += rs.getDouble("unidad1");
                    }
                    l.add(unidades);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

   public List<Usuario> getUsuariosExpedicion(es.landezo.ittws.controllers.entities.custom.Expedicion expedicion){
        List<Usuario> l = new ArrayList<>();
        
        // An id of 0 means no user is recorded for that step, and the entry is skipped.
        if (expedicion.getIdUsuarioCreacion() != 0){
            Usuario u = new Usuario(expedicion.getIdUsuarioCreacion());
            u.setUsername(expedicion.getNombreUsuarioCreacion());
            u.setIdPersona(new Persona());
            u.getIdPersona().setNombre(expedicion.getUsuarioCreacion());
            // The password field is reused to carry the description of the task the user did, not
            // a credential.
            u.setPassword("Creación de la Expedición");
            l.add(u);
        }
        if (expedicion.getIdUsuarioFacturacion() != 0){
            Usuario u = new Usuario(expedicion.getIdUsuarioFacturacion());
            u.setUsername(expedicion.getNombreUsuarioFacturacion());
            u.setIdPersona(new Persona());
            u.getIdPersona().setNombre(expedicion.getUsuarioFacturacion());
            u.setPassword("Facturación de la Expedición");
            l.add(u);
        }           
        try {
     
            // Rows with movement origin 90 are left out. Codes 13, 14, 15 and 17 get their own
            // task text below; every other code is reported as picking.
            String sql = "SELECT DM.idDocumentoMovimientoOrigen, U.username ,concat_ws(' ', P.nombre, P.apellidos) as nombre, U.idUsuario \n"+
                        "FROM  DocumentoMovimiento DM  \n"+
                        "LEFT JOIN Usuario U on U.idUsuario = DM.idUsuario \n"+
                        "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"+
                        "WHERE  DM.idExpedicion = "+expedicion.getIdExpedicion()+" and DM.idDocumentoMovimientoOrigen <> 90";
            
            // Unlike the other methods, these statements and result sets are not in
            // try-with-resources. Each reassignment below drops the previous pair without closing
            // it, and only the last pair is closed on the normal path.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            List<Usuario> users = new ArrayList<>();
            while (rs.next()) {               
                
                String tarea = "";
                Usuario u = new Usuario(rs.getInt("idUsuario"));
                u.setUsername(rs.getString("username"));
                u.setIdPersona(new Persona());
                u.getIdPersona().setNombre(rs.getString("nombre"));
                
                switch (rs.getInt("idDocumentoMovimientoOrigen")) {
                    case 13:
                        tarea = "Cierre de la expedición";
                        break; 
                    case 14:
                        tarea = "Apertura de la expedición";
                        break;
                     case 15:
                        tarea = "Verificación de la expedición";
                        break;                     
                    case 17:
                        tarea = "Anulación de la expedición";
                        break;
                    default :
                        tarea = "Tarea de Picking";
                }                
                                
                u.setPassword(tarea);               
                // Duplicates are filtered only within this query, using Usuario.equals. The
                // creation and invoicing users added above can therefore appear again with a
                // different task. A user with several picking movements also keeps only the first
                // task text read.
                if (!users.contains(u)){
                    l.add(u);
                    users.add(u);
                }
            }
                                                
            // Usuarios que han metido mercancía
            sql = "SELECT U.username, concat_ws(' ', P.nombre, P.apellidos) as nombre, U.idUsuario \n" +
                  "FROM ContenedorLogisticoLineas CLL \n" +
                  "INNER JOIN Usuario U on U.idUsuario = CLL.idUsuarioCreacion \n" +
                  "INNER JOIN Persona P on P.idPersona = U.idPersona \n" +
                  "WHERE CLL.idExpedicion = "+expedicion.getIdExpedicion()+" \n"+
                  "GROUP BY U.username";
           
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            // The list is cleared so each section keeps one entry per distinct user on its own.
            // The same user can still be listed once for each different task.
            users.clear();
            while (rs.next()) {             
                Usuario u = new Usuario(rs.getInt("idUsuario"));
                u.setUsername(rs.getString("username"));
                u.setIdPersona(new Persona());
                u.getIdPersona().setNombre(rs.getString("nombre"));
                u.setPassword("Introduce mercancía en el contenedor");                
                if (!users.contains(u)){
                    l.add(u);
                    users.add(u);
                }
            }
            
            // Usuarios que han marcado como enviado ( Cerrado) el envio
            sql = "SELECT U.username, concat_ws(' ', P.nombre, P.apellidos) as nombre, U.idUsuario \n" +
                            "FROM ContenedorLogisticoLineas CLL \n" +
                            "INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                            "INNER JOIN Envio E ON E.idEnvio = CL.idEnvio and E.idEnvioEstado = 1 \n" +
                            "INNER JOIN Usuario U on U.idUsuario  = if( E.idUsuarioEstado <= 0, E.idUsuarioModificacion, E.idUsuarioEstado) \n" +
                            "INNER JOIN Persona P on P.idPersona = U.idPersona \n" +
                            "WHERE CLL.idExpedicion = "+expedicion.getIdExpedicion()+" \n" +
                            "GROUP BY U.username";
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            users.clear();
            while (rs.next()) {
                Usuario u = new Usuario(rs.getInt("idUsuario"));
                u.setUsername(rs.getString("username"));
                u.setIdPersona(new Persona());
                u.getIdPersona().setNombre(rs.getString("nombre"));
                u.setPassword("Envío de mercancía del contenedor");
                
                if (!users.contains(u)){
                    l.add(u);
                    users.add(u);
                }
            } 
            
            // The user credited here is the one stored on the container as having assigned it to
            // the shipment. The shipment state does not matter in this query.
            sql = "SELECT U.username, concat_ws(' ', P.nombre, P.apellidos) as nombre, U.idUsuario \n" +
                            "FROM ContenedorLogisticoLineas CLL \n" +
                            "INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                            "INNER JOIN Envio E ON E.idEnvio = CL.idEnvio \n" +
                            "INNER JOIN Usuario U on U.idUsuario  = CL.idUsuarioEnvio \n" +
                            "INNER JOIN Persona P on P.idPersona = U.idPersona \n" +
                            "WHERE CLL.idExpedicion = "+expedicion.getIdExpedicion()+" \n" +
                            "GROUP BY U.username";
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            users.clear();
            while (rs.next()) {
                Usuario u = new Usuario(rs.getInt("idUsuario"));
                u.setUsername(rs.getString("username"));
                u.setIdPersona(new Persona());
                u.getIdPersona().setNombre(rs.getString("nombre"));
                u.setPassword("Asignar contenedor al envío");
                if (!users.contains(u)){
                    l.add(u);
                    users.add(u);
                }  
            }      
            // If any query above throws, execution jumps to the catch, and the open statement and
            // result set are left unclosed.
            rs.close();
            st.close();                     
            
        } catch (SQLException e) {            
            System.out.println(e.getMessage());
        }
        
        return l;
    }

    
     public List<TareaDetalle> getTareasUsuarios(int idExpedicion){
        List<TareaDetalle> l = new ArrayList<>();
        
        try {

            // Detail type 1 is excluded. The person's name is apellidos directly followed by
            // nombre with an empty separator, and a missing part becomes ''.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                        " SELECT TDT.descripcion as tipoMvto, TD.FechaCreacion, TD.fecha_fin as Fecha, TD.fecha_inicio, \n" +
                        "        concat(ifnull(P.apellidos, ''),  '' , ifnull(P.nombre, '')) as NombrePersona, U.idUsuario, \n" +
                        "        A.descripcion as nombre_articulo, TD.unidad1, TD.idCargaAnt, TD.idCargaNew \n" +
                        " FROM TareaDetalle TD \n" +
                        "    LEFT JOIN TareaDetalleTipo TDT on TD.idTareaDetalleTipo = TDT.idTareaDetalleTipo \n" +
                        "    LEFT JOIN Usuario U on U.idUsuario = TD.idUsuario \n" +
                        "    LEFT JOIN Persona P on P.idPersona = U.idPersona\n" +
                        "    LEFT JOIN Articulo A ON A.idArticulo = TD.idArticulo \n" +
                        " WHERE \n" +
                        "     TD.idExpedicion = "+idExpedicion+" and TD.idTareaDetalleTipo <> 1 \n" +
                        " ORDER BY fechacreacion ")) {

            
                try (ResultSet rs = st.executeQuery()) {               
                    while (rs.next()) {
                        TareaDetalle td = new TareaDetalle();
                        
                        td.setTipoTarea(rs.getString("tipoMvto"));
                        td.setFechaInicio(rs.getTimestamp("fecha_inicio"));
                        // The column aliased as Fecha is fecha_fin, so the end date comes from it.
                        // FechaCreacion is used only for ordering.
                        td.setFechaFin(rs.getTimestamp("Fecha"));                   
                        td.setIdUsuario(rs.getInt("idUsuario"));
                        td.setNombreUsuario(rs.getString("NombrePersona"));
                        td.setArticulo(rs.getString("nombre_articulo"));
                        td.setCantidad(rs.getBigDecimal("unidad1"));
                        td.setCarga(rs.getString("idCargaNew"));
                        td.setCargaAnt(rs.getString("idCargaAnt"));
                        
                        l.add(td);
                    }
                }
            }
        } catch (SQLException e) {            
            System.out.println(e.getMessage());
        }
        return l;
    }

    // Consultar los envios ( contenedores + paquetes ) de la expedicion
    public List<Envio> getEnviosDeLaExpedicion( int idExpedicion ){
        List<Envio> l = new ArrayList<>();
        
        try {
            // There is one row per shipment, reached through the container lines of this
            // expedition. contenedores counts distinct containers. paquetes counts distinct
            // container, sscc and expedition triples, so the concat must keep all three parts.
            // Example: two containers holding 3 and 2 packages give 2 and 5.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                                   "SELECT E.idEnvio, E.fechaEntrada, E.fechaSalida, E.idCentro, E.idAlmacen, E.idEnvioEstado, \n" +
                                   "       E.idAgenciaTransporte, E.idVehiculo, V.matricula, E.idConductor, \n"+
                                   "       CO.conductor_dni, CO.conductor_nombre, E.idMuelle, ifnull(M.descripcion,'') as texto_idMuelle, \n" +
                                   "       count(distinct CL.idContenedorLogistico) as contenedores, count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as paquetes, \n"+
                                   "       if(AT.nombre = '', AT.razon_social, AT.nombre) as nombre_agencia, \n"+
                                   "       if(E.idEnvioEstado = 0, 1, 0) as EnProceso, \n" +
                                   "       if(E.idEnvioEstado = 1, 1, 0) as Terminada, E.idEnvioEstado, \n" +
                                   "       if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa,\n"+
                                   "       if( trim(concat_ws('', P.nombre, P.apellidos)) = '', U.username , trim(concat_ws('', P.nombre, P.apellidos))) as nombreUsuarioEnvio, \n"+
                                   "       fechaUsuarioEnvioDatos \n\n"+

                                   "FROM ContenedorLogisticoLineas CLL \n"+
                                   "INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n"+
                                   "INNER JOIN Envio E ON E.idEnvio = CL.idEnvio \n"+
                                   "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = E.idAgenciaTransporte \n"+
                                   "LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n"+
                                   "LEFT JOIN Conductor CO ON CO.idConductor = E.idConductor \n"+                                      
                                   "LEFT JOIN Muelle M ON M.idCentro = E.idCentro and M.idAlmacen = E.idAlmacen and M.idMuelle = E.idMuelle \n"+
                                   "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"+
                                   "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"+
                                   "LEFT JOIN Usuario U ON U.idUsuario = E.idUsuarioEnvioDatos \n"+
                                   "LEFT JOIN Persona P ON P.idPersona = U.idPersona \n\n"+

                                   "WHERE CLL.idExpedicion = "+idExpedicion+"\n\n"+

                                   "GROUP BY E.idEnvio \n"+
                                   "ORDER BY E.idEnvio;")) {
                
                try ( ResultSet rs = st.executeQuery() ) {
                    while(rs.next()){
                        Envio envio = new Envio();
                        envio.setIdEnvio(rs.getInt("idEnvio"));
                        envio.setFechaEntrada(rs.getTimestamp("fechaEntrada"));
                        envio.setFechaSalida(rs.getTimestamp("fechaSalida"));
                        // The agency name falls back to razon_social only when nombre is an empty
                        // string, not when it is NULL. Several selected columns, such as the state
                        // flags and the dock text, are not copied into the Envio.
                        envio.setAgenciaTransporte(rs.getString("nombre_agencia"));                    
                        envio.setMatricula(rs.getString("matricula"));                                        
                        envio.setDNIConductor(rs.getString("conductor_dni"));
                        envio.setNombreConductor(rs.getString("conductor_nombre"));
                        envio.setIdMuelle(rs.getInt("idMuelle"));
                        envio.setNumContenedores(rs.getInt("contenedores"));
                        envio.setNumPaquetes(rs.getInt("paquetes"));                    
                        envio.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        l.add(envio);
                    }
                }
            }
        } catch (SQLException e) {            
            System.out.println(e.getMessage());
        }
        return l;
    }
     
    
     
    
	
}

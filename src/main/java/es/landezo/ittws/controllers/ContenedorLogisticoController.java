package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ContenedorLogisticoController {
    
    /**
     * Every column is aliased with a "cl" prefix so this list can be combined with columns from
     * other joined tables without name clashes. The trailing space lets it be concatenated
     * directly before a FROM clause.
     */
    public static final String SQL_CONTENEDOR_LOGISTICO = "cl.idContenedorLogistico as clidContenedorLogistico, cl.fechaCreacion as clfechaCreacion, cl.idUsuarioCreacion as clidUsuarioCreacion, cl.idAgenciaTransporte as clidAgenciaTransporte, cl.fechaCierre as clfechaCierre, cl.idUsuarioCierre as clidUsuarioCierre, cl.idEstadoContenedorLogistico as clidEstadoContenedorLogistico, cl.pesoBruto as clpesoBruto, cl.tara as cltara, cl.idCentro as clidCentro, cl.idAlmacen as clidAlmacen, cl.idCarga as clidCarga, cl.fechaCarga as clfechaCarga, cl.idUsuarioCarga as clidUsuarioCarga, cl.altura as claltura, cl.ancho as clancho, cl.largo as cllargo, cl.volumen as clvolumen, cl.idTipoContenedorLogistico as clidTipoContenedorLogistico, cl.kilosCobrar as clkilosCobrar, cl.idRuta as clidRuta, cl.idEnvio as clidEnvio, cl.fechaEnvio as clfechaEnvio, cl.idUsuarioEnvio as clidUsuarioEnvio, cl.idTercero as clidTercero, cl.idTerceroCentro as clidTerceroCentro, cl.tracking as cltrackng, cl.codigoBarras as clcodigoBarras, cl.trackingAnulado as cltrackingAnulado, cl.fechaTrackingAnulado as clfechaTrackingAnulado, cl.idAgenciaTransporteTracking as clidAgenciaTransporteTracking, cl.etiqueta_zpl as cletiqueta_zpl, cl.fechaTracking as clfechaTracking, cl.bultoNumero as clbultoNumero, cl.envio_destinatario as clenvio_destinatario, cl.envio_personaContacto as clenvio_personaContacto, cl.envio_direccion as clenvio_direccion, cl.envio_poblacion as clenvio_poblacion, cl.envio_provincia as clenvio_provincia, cl.envio_codigo_postal as clenvio_codigo_postal, cl.envio_telefono as clenvio_telefono, cl.envio_observaciones as clenvio_observaciones, cl.envio_dni as clenvio_dni, cl.envio_email as clenvio_email, cl.envio_idpais as clenvio_idpais, cl.identificacionEnvio as clidentificacionEnvio, cl.envio_reembolso as clenvio_reembolso, cl.envio_idTerceroDireccionEnvio as clenvio_idTerceroDireccionEnvio, cl.idCentro_alt as clidCentro_alt, cl.idAlmacen_alt as clidAlmacen_alt, cl.idZona_alt as clidZona_alt, cl.idCalle_alt as clidCalle_alt, cl.idSeccion_alt as clidSeccion_alt, cl.idNivel_alt as clidNivel_alt, cl.idHueco_alt as clidHueco_alt, cl.idSubHueco_alt as clidSubHueco_alt, cl.numeroBultos as clnumeroBultos, cl.numeroPalets as clnumeroPalets, cl.archivado as clarchivado, cl.fechaModificacion as clfechaModificacion, cl.idUsuarioModificicacion as clidUsuarioModificicacion, cl.numeroMediosPalets as clnumeroMediosPalets, cl.codigoBulto as clcodigoBulto, cl.fechaImpresion as clfechaImpresion, cl.idUsuarioImpresion as clidUsuarioImpresion, cl.idContenedorOrigen as clidContenedorOrigen, cl.fechaCotenedorOrigen as clfechaCotenedorOrigen, cl.idUsuarioOrigen as clidUsuarioOrigen, cl.division as cldivision, cl.idTipoPalet as clidTipoPalet ";
    private final Configuracion conf;
    
    public ContenedorLogisticoController(Configuracion conf){
        this.conf = conf;
    }

    /**
     * Returns an empty ContenedorLogistico, never null, when the id matches no row or a
     * SQLException occurs.
     */
    public ContenedorLogistico getContenedorLogisticoCompleto(String idContenedorLogistico){
        ContenedorLogistico contenedor = new ContenedorLogistico();
        try (PreparedStatement stmt = conf.getConexion().getConexion().prepareStatement("SELECT *"
                + "FROM ContenedorLogistico cl\n"
                + "LEFT JOIN Hueco h ON H.idHueco = cl.idHueco\n"
                + "LEFT JOIN EstadoContenedorLogistico ecl ON ecl.idEstadoContenedorLogistico = cl.idEstadoContenedorLogistico\n"
                + "LEFT JOIN Carga c ON C.idCarga = cl.idCarga\n"
                + "LEFT JOIN Envio e ON E.idEnvio = cl.idEnvio\n"
                + "LEFT JOIN Tercero t ON T.idTercero = cl.idTercero\n"
                + "LEFT JOIN TerceroCentro tc ON tc.idTerceroCentro = cl.idTerceroCentro\n"
                + "LEFT JOIN Pais p ON P.idPais = cl.idPais\n"
                + "LEFT JOIN AgenciaTransporte at ON at.idAgenciaTransporte = cl.idAgenciaTransporte\n"
                + "LEFT JOIN TerceroDireccionEnvio tde ON tde.idTerceroDireccionEnvio = cl.idTerceroDireccionEnvio\n"
                + "WHERE cl.idContenedorLogistico =?");){
            stmt.setString(1, idContenedorLogistico);
            try(ResultSet rs = stmt.executeQuery()){
                if(rs.next()){
                    contenedor = rellenaContenedorLogistico(rs,"");
                    // The per-centre setting "packing_list_contenedor_logistico_lote" decides
                    // whether lines are loaded by lot. Only a value of exactly 1 enables it.
                    boolean lote = (conf.ConfiguracionValorInteger("packing_list_contenedor_logistico_lote", rs.getInt("idCentro")) == 1);
                    // The full version always loads lines with tipoListado 0 and true. The summary
                    // version passes false.
                    contenedor = getContenedorLogisticoLineas(idContenedorLogistico, 0,contenedor, true, lote);
                }
            }
        }catch(SQLException ex){
            // Errors are only printed, so the caller gets whatever was filled in before the
            // failure.
            System.out.println(ex.getMessage());
        }
        return contenedor;
    }
    
    /**
     * Loads a summary of the container and, optionally, its lines. idCentro stays 0 when the id
     * matches no row, so the lot setting is then looked up for centre 0.
     */
    public ContenedorLogistico getContenedorLogistico(String idContenedorLogistico, int tipoListado, boolean conLineas){
        ContenedorLogistico contenedor = new ContenedorLogistico();
        int idCentro = 0;
        try{
            try(PreparedStatement stmt = conf.getConexion().getConexion().prepareStatement("SELECT cl.idContenedorLogistico, cl.fechaCreacion, cl.fechaCierre, cl.pesoBruto, cl.volumen, cl.idCentro, \n"
                    + "cl.idTipoContenedorLogistico, tcl.descripcion,\n"
                    + "if(at.nombre = '', at.razon_social, at.nombre) as nombreAgenciaTransporte,\n"
                    + "ifnull(ter.razon_social,'') as nombreTercero\n"
                    + "FROM ContenedorLogistico cl\n"
                    + "LEFT JOIN AgenciaTransporte at ON at.idAgenciaTransporte = cl.idAgenciaTransporte\n"
                    + "LEFT JOIN TipoContenedorLogistico tcl ON tcl.idTipoContenedorLogistico = cl.idTipoContenedorLogistico\n"
                    + "LEFT JOIN Tercero ter ON ter.idTercero = cl.idTercero\n"
                    + "WHERE cl.idContenedorLogistico =?");){

                stmt.setString(1, idContenedorLogistico);
                try(ResultSet rs = stmt.executeQuery()){
                    if(rs.next()){
                        contenedor.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        contenedor.setFechaCreacion(rs.getDate("fechaCreacion"));
                        contenedor.setFechaCierre(rs.getDate("fechaCierre"));
                        contenedor.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        contenedor.setVolumen(rs.getBigDecimal("volumen"));
                        // Type, agency and third party are new objects holding only the display
                        // fields selected here, not full entities.
                        contenedor.setIdTipoContenedorLogistico(new TipoContenedorLogistico());
                        contenedor.getIdTipoContenedorLogistico().setIdTipoContenedorLogistico(rs.getInt("idTipoContenedorLogistico"));
                        contenedor.getIdTipoContenedorLogistico().setDescripcion(rs.getString("descripcion"));
                        contenedor.setIdAgenciaTransporte(new AgenciaTransporte());
                        // The SQL falls back to razon_social when the agency's nombre is empty.
                        // The value is null when no agency is linked.
                        contenedor.getIdAgenciaTransporte().setNombre(rs.getString("nombreAgenciaTransporte"));
                        contenedor.setIdTercero(new Tercero());
                        contenedor.getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
                        // Starts with an empty list so callers see a non-null list even when
                        // conLineas is false.
                        contenedor.setContenedorLogisticoLineasList(new ArrayList<>());
                        idCentro = rs.getInt("idCentro");
                    }
                }
            }
            // This runs after the first statement is closed and uses the idCentro read from it.
            boolean lote = (conf.ConfiguracionValorInteger("packing_list_contenedor_logistico_lote", idCentro) == 1);
            // Listing type 1 always ignores the lot setting, whatever the centre is configured
            // with.
            if(tipoListado == 1){
                lote = false;
            }
            // The GROUP BY makes this return at most one row, and only when the container exists.
            // The LEFT JOINs keep containers with no lines, and for them the sums come out as 0. A
            // line's volume is taken from ExpedicionContenedor, or from TipoEmbalaje when that is
            // missing or <= 0, then divided by 1,000,000 and rounded to 4 decimals. For example,
            // 2,500,000 gives 2.5.
            try(PreparedStatement stmtPeso = conf.getConexion().getConexion().prepareStatement("SELECT CL.idContenedorLogistico, CL.pesoBruto as pesoCL, CL.volumen as volumenCL, \n"
                            + "sum(ifnull(EC.pesoFinal,0)) as peso, \n"
                            + "sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen \n"
                            + "FROM ContenedorLogistico CL \n"
                            + "LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
                            + "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n"
                            + "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"
                            + "WHERE CL.idContenedorLogistico =?\n"
                            + "GROUP BY CL.idContenedorLogistico ");){

                stmtPeso.setString(1, idContenedorLogistico);
                try(ResultSet rsPeso = stmtPeso.executeQuery()){
                    if(rsPeso.next()){
                        // Peso and volumen are set again from the container's own stored columns,
                        // replacing the values read by the first query.
                        contenedor.setPesoBruto(rsPeso.getBigDecimal("pesoCL"));
                        contenedor.setVolumen(rsPeso.getBigDecimal("volumenCL"));
                        // Lines are loaded only when this second query finds the container, so a
                        // missing id never triggers a line lookup.
                        if(conLineas){
                            contenedor = getContenedorLogisticoLineas(idContenedorLogistico,tipoListado, contenedor, false, lote);
                        }
                    }
                }
            }
        }catch(SQLException ex){
            // Errors are only printed, so the caller gets a partially filled or empty object.
            System.out.println(ex.getMessage());
        }
        return contenedor;
    }

}

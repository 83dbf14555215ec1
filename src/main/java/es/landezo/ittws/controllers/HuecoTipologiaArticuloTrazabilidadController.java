/*
 * Loads the log of article capacity changes per slot tipologia between two dates and turns each
 * row into a HuecoTipologiaArticuloTrazabilidad, with its Articulo, HuecoTipologia and Usuario
 * filled from left joins. getLogCapacidadesCambiadas builds the whole SQL text, date bounds
 * included, and hands each row to the static mapper. The mapper reads both the old and new values
 * of orden and unidad1 plus the borrado and nuevo flags. Errors are printed to stdout, and the
 * list read so far is returned.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.HuecoTipologia;
import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.HuecoTipologiaArticuloTrazabilidad;
import es.landezo.ittws.controllers.entities.custom.Usuario;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class HuecoTipologiaArticuloTrazabilidadController {
   private final Configuracion conf;
    
    public HuecoTipologiaArticuloTrazabilidadController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Both bounds are inclusive through BETWEEN. fechaIni is formatted by
     * Fecha.formateaFechaHoraInicioEng and fechaFin by Fecha.formateaFechaHoraFinEng, then placed
     * as quoted literals, so the statement has no placeholders to bind. nombreUsuario here has no
     * username fallback: with no Persona row it is an empty string.
     */
    public List<HuecoTipologiaArticuloTrazabilidad> getLogCapacidadesCambiadas(Date fechaIni, Date fechaFin) {
        List<HuecoTipologiaArticuloTrazabilidad> resultado = new ArrayList<>();
        try {
				String sql= "SELECT HTAT.*,  A.descripcion as articuloDescripcion, A.referencia as articuloReferencia, \n" +
				" A.codigo_Barras as articuloCodigoBarras, HT.descripcion as huecoTipologiaDescripcion, U.username as username, trim(concat_ws(' ', P.nombre, P.apellidos)) as nombreUsuario \n" +
				"FROM HuecoTipologiaArticuloTrazabilidad HTAT\n" +
				"LEFT JOIN Articulo A ON A.idArticulo = HTAT.idArticulo\n" +
				"LEFT JOIN HuecoTipologia HT ON HT.idHuecoTipologia = HTAT.idHuecoTipologia\n" +
				"LEFT JOIN Usuario U ON U.idUsuario = HTAT.idUsuario \n" +
				"LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"+
				"WHERE HTAT.fecha BETWEEN '"+Fecha.formateaFechaHoraInicioEng(fechaIni)+"' AND '";
            sql+=Fecha.formateaFechaHoraFinEng(fechaFin);
            sql+="';";
       
         try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
           try (ResultSet rs = st.executeQuery()) {
             while (rs.next()){
						resultado.add(rellenaHuecoTipologiaArticuloTrazabilidad(rs, ""));
						}   
           }
         }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }
    
    /**
     * Every value is read as prefijo + name except nombreUsuario, which is always read unprefixed.
     * The related Articulo, HuecoTipologia and Usuario are built from their ids and then given
     * their descriptive fields. With no matching joined row those fields stay null, while getInt
     * and getBoolean return 0 and false for NULL columns.
     */
    public static HuecoTipologiaArticuloTrazabilidad rellenaHuecoTipologiaArticuloTrazabilidad(ResultSet rs, String prefijo) {
        HuecoTipologiaArticuloTrazabilidad trazabilidad = new HuecoTipologiaArticuloTrazabilidad();
        try {
            trazabilidad.setArticulo(new Articulo(rs.getString(prefijo + "idArticulo")));
						trazabilidad.getArticulo().setDescripcion(rs.getString(prefijo + "articuloDescripcion"));
						trazabilidad.getArticulo().setReferencia(rs.getString(prefijo + "articuloReferencia"));
						trazabilidad.getArticulo().setCodigoBarras(rs.getString(prefijo + "articuloCodigoBarras"));
						trazabilidad.setBorrado(rs.getBoolean(prefijo + "borrado"));
						trazabilidad.setClaveRegistro(rs.getInt(prefijo + "clave_registro"));
						trazabilidad.setFecha(rs.getTimestamp(prefijo + "fecha"));
						trazabilidad.setHuecoTipologia(new HuecoTipologia(rs.getInt(prefijo + "idHuecoTipologia")));
						trazabilidad.getHuecoTipologia().setDescripcion(rs.getString(prefijo + "huecoTipologiaDescripcion"));
						trazabilidad.setNuevo(rs.getBoolean(prefijo + "nuevo"));
						trazabilidad.setOrden(rs.getInt(prefijo + "orden"));
						trazabilidad.setOrden_new(rs.getInt(prefijo + "orden_new"));
						trazabilidad.setUnidad1(rs.getBigDecimal(prefijo + "unidad1"));
						trazabilidad.setUnidad1_new(rs.getBigDecimal(prefijo + "unidad1_new"));
						trazabilidad.setUsuario(new Usuario(rs.getInt(prefijo + "idUsuario")));
						trazabilidad.getUsuario().setUsername(rs.getString(prefijo + "username"));
						trazabilidad.getUsuario().setNombreApellidos(rs.getString("nombreUsuario"));
						trazabilidad.setUbicacion(rs.getString(prefijo + "ubicacion"));	
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return trazabilidad;
    }
    
    
}

/*
 * Turns station rows into label output and maps Estacion rows from result sets.
 * getImprimirEtiquetaEstacion selects the requested stations with their type description and zone
 * name, then builds a zero-padded barcode text for each. It fills a field map and passes it with
 * the format to ComunController.generaZPL, appending every line that call returns. SQL errors are
 * printed, sent to conf.getMensaje and recorded in the caller's Respuesta instead of being thrown.
 * rellenaEstacion reads the full Estacion column set from any result set, optionally with a column
 * prefix.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Estacion;
import es.landezo.ittws.controllers.entities.TipoEstacion;
import es.landezo.ittws.controllers.entities.WamasZona;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EstacionController {
    
    private final Configuracion conf;
    
    public EstacionController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Función que devuelve una ArrayList con el diseño de la etiqueta de una o varias estaciones.
     * 
     * @param idEstacion
     * @param listaIdEstacion
     * @param formato
     * @param identificacionCliente
     * @param copias
     * @param r
     * @return ArrayList con el diseño de la etiqueta de las estaciones.
     */
    public List<String> getImprimirEtiquetaEstacion(int idEstacion, List<Integer> listaIdEstacion, String formato, String identificacionCliente, int copias,
                                                    Respuesta r){
    
        /* INICIALIZACION */
        
        String funcion = "EstacionController.getImprimirEtiquetaEstacion";
        
        List<Estacion> estacion = new ArrayList<>();
        
        List<String> etiqueta = new ArrayList<>();
        
        Map<String, String> lista = new HashMap<>();
        
        /* PROCESO */
        
        try {
            
            String sqlWhere = "WHERE E.idEstacion ";
            
            // A positive idEstacion takes precedence, and the list is then ignored.
            if(idEstacion > 0) sqlWhere += " = " + idEstacion;
            else if(listaIdEstacion != null){
                
                String preSql = "(";
                
                // The list is joined by hand into an IN clause: for [5, 12] preSql grows to
                // "(5,12,", the trailing comma is cut, and it ends as "(5,12)".
                for(Integer i : listaIdEstacion){
                    preSql += i + ",";
                }
                if(preSql.endsWith(",")) preSql = preSql.substring(0, preSql.length() - 1);
                preSql += ")";
                
                sqlWhere += " in " + preSql;
            }
            
            // The LEFT JOINs keep stations with no matching type or zone, whose description then
            // comes back null; the if() gives an empty zone name when idZona is 0.
            try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                                                                                " SELECT E.idEstacion, E.descripcion, T.Descripcion as tipo, if(E.idZona <> 0, Z.nombre,'') as zona\n" +
                                                                                    "FROM Estacion E \n" +
                                                                                    "   LEFT JOIN TipoEstacion T on T.idTipoEstacion = E.idTipoEstacion\n" +
                                                                                    "   LEFT JOIN Zona Z ON Z.idCentro = E.idCentro and \n" +
                                                                                    "                       Z.idAlmacen = E.idAlmacen and \n" +
                                                                                    "                       Z.idZona = E.idZona \n" + sqlWhere)){
                try(ResultSet rs = st.executeQuery()){

                    Estacion c;

                    while (rs.next()){

                        c = new Estacion();
                        c.setIdEstacion(rs.getInt("idEstacion"));
                        c.setDescripcion(rs.getString("descripcion"));

                        // The type and zone objects are created only to carry the descriptions
                        // read here; their ids are left unset.
                        c.setIdTipoEstacion(new TipoEstacion());
                        c.getIdTipoEstacion().setDescripcion(rs.getString("tipo"));

                        c.setIdWamasZona(new WamasZona());
                        c.getIdWamasZona().setDescripcion(rs.getString("zona"));

                        estacion.add(c);
                    }
                }                
            }            
            
            if(!estacion.isEmpty()){

                String text;
                int nDigitos;

                for(Estacion e :  estacion){

                    // Pads the id with zeros to four digits: id 7 has one digit, so three zeros
                    // give "0007" and the barcode EST0007. Ids of four or more digits get no zeros
                    // and are never cut, so 12345 gives EST12345.
                    nDigitos = String.valueOf(e.getIdEstacion()).length();
                    text = "";
                    for(int i = 1 ; i <= (4 - nDigitos) ; i++) text += "0";
                    text += e.getIdEstacion();

                    // The same map is reused for every station; all five keys are overwritten on
                    // each pass, so no value carries over from the previous station.
                    lista.put("codigoBarras", "EST" + text);
                    lista.put("textoCodigoBarras", "EST" + text);
                    lista.put("descripcion", e.getDescripcion());
                    lista.put("tipo", e.getIdTipoEstacion().getDescripcion());
                    lista.put("zona", e.getIdWamasZona().getDescripcion());

                    // Every station uses the same format, client identification, copy count and
                    // Respuesta, and its output lines are appended in query order.
                    etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r));
                }
            }
        }catch(SQLException s){
            // Only SQLException is caught here, and the list built so far is still returned after
            // the error is recorded.
            System.out.println(funcion + ": ERROR SQLException -> " + s.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + s.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + s.getMessage());
        }
        
        /* FIN */
        
        return etiqueta;
    }
    
    /**
     * Metodo que simplifica hacer un getEstacion desde un SELECT en cualquier Entity
     * 
     * @param rs ResultSet con la query SELECT
     * @param prefijo String antes de cada campo. Ejemplo: comprobarExisteID.idMarca
     * @return Estacion
     */
    public static Estacion rellenaEstacion(ResultSet rs, String prefijo){
        
        // Reads every Estacion column as prefix plus name; getInt gives 0 for SQL NULL and
        // getBigDecimal gives null. Type and zone are built from their ids alone. A missing column
        // stops the reads at that point, prints the message and returns the object filled up to
        // there.
        Estacion estacion = new Estacion();
        
        try {
            
            estacion.setIdEstacion(rs.getInt(prefijo+"idEstacion"));
            estacion.setIdCentro(rs.getInt(prefijo+"idCentro"));
            estacion.setIdAlmacen(rs.getInt(prefijo+"idAlmacen"));
            estacion.setCodEstacion(rs.getString(prefijo+"codEstacion"));
            estacion.setDescripcion(rs.getString(prefijo+"descripcion"));
            estacion.setIdTipoEstacion(new TipoEstacion(rs.getInt(prefijo+"idTipoEstacion")));
            // These three columns are read with the prefix as well, so in an aliased join they
            // are taken from the same table as the rest.
            estacion.setIdZona(rs.getInt(prefijo+"idZona"));
            estacion.setOrdenVisita(rs.getInt(prefijo+"ordenVisita"));
            estacion.setNumPaquetesAcum(rs.getInt(prefijo+"numPaquetesAcum"));
            estacion.setBloqueado(rs.getInt(prefijo+"bloqueado"));
            estacion.setVolumenMedioArticulo(rs.getBigDecimal(prefijo+"volumenMedioArticulo"));
            estacion.setImpresora(rs.getInt(prefijo+"impresora"));
            estacion.setImpresora2(rs.getInt(prefijo+"impresora2"));
            estacion.setIdWamasZona(new WamasZona(rs.getInt(prefijo+"idWamasZona")));
            
        } catch (SQLException e) {
            
            System.out.println("rellenaEmpresaRemitente -> " + e.getMessage());
        }
        
        return estacion;
    }
}

/*
 * Keeps, per article and third party, the value diasMinimoCaducidadEnvio in the
 * ArticuloTerceroCaducidad table. Reads append their own WHERE clause to the shared SELECT in
 * SQL_ARTICULOTERCEROCADUCIDAD and map each row through the static
 * rellenaArticuloTerceroCaducidad, which sets only the ids and the day count. Writes validate the
 * ids first, then upsert or delete by the (idArticulo, idTercero) pair and report failures through
 * Respuesta. Every instance uses the connection held by the Configuracion passed to its
 * constructor; SQL errors are printed, not thrown.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloTerceroCaducidad;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArticuloTerceroCaducidadController {

    /**
     * Ends with a space and has no WHERE, so callers append a clause starting with WHERE, as both
     * reads do.
     */
    private final String SQL_ARTICULOTERCEROCADUCIDAD =
            " SELECT atc.* " +
            " FROM ArticuloTerceroCaducidad atc ";

    private final Configuracion conf;

    public ArticuloTerceroCaducidadController(Configuracion conf){
        this.conf = conf;
    }

    /**
     * Devuelve un {@link ArticuloTerceroCaducidad}
     *
     * @param idArticulo Identificador del artículo
     * @param idTercero Identificador del tercero
     * @return {@link ArticuloTerceroCaducidad}
     */
    public ArticuloTerceroCaducidad getArticuloTerceroCaducidad(String idArticulo, long idTercero){
        // Stays null when no row matches or the query fails, unlike the empty object other
        // controllers return; callers must check before use.
        ArticuloTerceroCaducidad l = null;
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                                            this.SQL_ARTICULOTERCEROCADUCIDAD +
                                            " WHERE atc.idArticulo = ? " +
                                            " AND   atc.idTercero = ? ")){
            st.setString(1, idArticulo);
            st.setLong(2, idTercero);
            try (ResultSet rs = st.executeQuery()){
                if (rs.next()){
                    l= rellenaArticuloTerceroCaducidad(rs, "");
                }
            }
        }catch (SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Consultamos los datos de la configuración de caducidad de artículos de un tercero.
     *
     *
     * @param idTercero ID del tercero al que le queremos consultar sus artículos y configuraciones de caducidad.
     * @return Lista con las configuraciones del tercero indicado en el parámetro.
     */
    public List<ArticuloTerceroCaducidad> getArticuloTerceroCaducidad(long idTercero){

        // Rows come sorted by idArticulo; an empty list means either no configuration or a failed
        // query, which the caller cannot tell apart.
        List<ArticuloTerceroCaducidad> l = new ArrayList<>();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                                            this.SQL_ARTICULOTERCEROCADUCIDAD +
                                            " WHERE atc.idTercero = ? " +
                                            " ORDER BY atc.idArticulo ")){
            st.setLong(1, idTercero);
            try (ResultSet rs = st.executeQuery()){
                while (rs.next()){
                    // rellenaArticuloTerceroCaducidad returns null for a NULL idArticulo, in which
                    // case a null element is added.
                    l.add(rellenaArticuloTerceroCaducidad(rs, ""));
                }
            }
        }catch (SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Actualiza ó agrega una configuración de caducidades de un artículo con un cliente.
     *
     * @param atc {@link ArticuloTerceroCaducidad}
     * @return Respuesta
     */
    public Respuesta setArticuloTerceroCaducidad(ArticuloTerceroCaducidad atc){
        String funcion = this.getClass().getName()+".setArticuloTerceroCaducidad";
        Respuesta r = new Respuesta();

        PreparedStatement 	st = null;
        ResultSet rs = null;

        try{
            // Each failed check throws and is turned into a Respuesta error by the
            // catch(Exception) branch, the NullPointerException for idTercero included.
            if(atc == null)
                throw new Exception("Objeto ArticuloTerceroCaducidad es nulo.");

            // An empty idArticulo is rejected like a null one, and idTercero must be strictly
            // positive, so 0 is refused.
            if(atc.getArticulo() == null || atc.getArticulo().getIdArticulo() == null || atc.getArticulo().getIdArticulo().equals(""))
                throw new Exception("idArticulo nulo o vacío");

            if(atc.getTercero() == null || atc.getTercero().getIdTercero() <= 0)
                throw new NullPointerException("idTercero nulo ó <= 0");

            //INSERT INTO ArticuloTerceroCaducidad
            st = this.conf.getConexion().getConexion().prepareStatement(
                    "INSERT INTO ArticuloTerceroCaducidad " +
                    "(idArticulo,"                 +
                    "\t\tidTercero,"              +
                    "\t\t\tdiasMinimoCaducidadEnvio) " +
                    "values "+
                    " (?,"                                                +
                    "             ?,"                                  +
                    "                  ?)  "                                    +
                    "on duplicate key update  " +
                    "diasMinimoCaducidadEnvio = values(diasMinimoCaducidadEnvio) ");
            st.setString(1, atc.getArticulo().getIdArticulo());
            st.setLong(2, atc.getTercero().getIdTercero());
            st.setInt(3, atc.getDiasMinimoCaducidadEnvio());

            st.executeUpdate();
        }
        catch(SQLException e)
        {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        }
        catch(Exception e)
        {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        }
        //cerrar resultset
        finally
        {
            // Errors while closing are swallowed so they cannot overwrite the result already in r.
            try{
                if(st!=null)
                    st.close();
                if(rs!=null)
                    rs.close();
            } catch(SQLException e) { }
        }
        return r;
    }

    /**
     * Rellena los datos de una {@link ArticuloTerceroCaducidad}
     *
     * @param rs Resultado de la query
     * @param prefijo Prefijos en los campos
     * @return {@link ArticuloTerceroCaducidad}
     */
    public static ArticuloTerceroCaducidad rellenaArticuloTerceroCaducidad(ResultSet rs, String prefijo){
        ArticuloTerceroCaducidad a = new ArticuloTerceroCaducidad();
        try {
            // A NULL idArticulo, as an outer join with no matching row would give, yields null
            // instead of an object with empty fields; an SQLException after this check returns the
            // partly filled object.
            if(rs.getString(prefijo + "idArticulo") != null){
                a.setArticulo(new Articulo(rs.getString(prefijo + "idArticulo")));
                // The nested Articulo and Tercero are built from their ids alone.
                a.setTercero(new Tercero(rs.getInt(prefijo + "idTercero")));
                a.setDiasMinimoCaducidadEnvio(rs.getInt(prefijo + "diasMinimoCaducidadEnvio"));
            } else {
                a = null;
            }

        }catch (SQLException e){
            System.out.println("rellenaArticuloTerceroCaducidad -> " + e.getMessage());
        }
        return a;
    }

    /**
     * Deletes the configuration of one article and third party after the same checks as
     * setArticuloTerceroCaducidad; the single catch(Exception) also takes SQLException, so
     * validation and database failures both end as a Respuesta error.
     */
    public Respuesta deleteArticuloTerceroCaducidad(ArticuloTerceroCaducidad atc){
        String funcion = this.getClass().getName()+".deleteArticuloTerceroCaducidad";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        try{
            if(atc == null)
                throw new Exception("Objeto ArticuloTerceroCaducidad es nulo.");

            if(atc.getArticulo() == null || atc.getArticulo().getIdArticulo() == null || atc.getArticulo().getIdArticulo().equals(""))
                throw new Exception("idArticulo nulo o vacío");

            if(atc.getTercero() == null || atc.getTercero().getIdTercero() <= 0)
                throw new Exception("idTercero nulo ó <= 0");

            st = this.conf.getConexion().getConexion().prepareStatement(
                    "delete from ArticuloTerceroCaducidad " +
                    " where idArticulo = ? " +
                    " and   idTercero = ? ");
            st.setString(1, atc.getArticulo().getIdArticulo());
            st.setLong(2, atc.getTercero().getIdTercero());

            // The affected-row count is ignored, so deleting a pair with no row still returns a
            // Respuesta without error.
            st.executeUpdate();
        }
        catch(Exception e)
        {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        }
        //cerrar resultset
        finally
        {
            try{	if(st!=null) st.close();} catch(SQLException e) { }
        }
        return r;
    }

    /**
     * Comprobamos si ya existe en la base de datos un registro de caducidad para el artículo y tercero indicados.
     *
     * @param idArticulo id del artículo sobre el queremos comprobar si existen registros.
     * @param idTercero id del tercero que estamos comprobando si tiene registros.
     * @return Booleano true/false.
     */
    public boolean comprobarExiste(String idArticulo, int idTercero){
        // True when at least one row has this idArticulo and idTercero (taken as int here, long
        // elsewhere); an SQLException leaves r false, so a failed query reads the same as absence.
        boolean r = false;
        String funcion = this.getClass().getName()+".comprobarExiste";
        String sql;
        sql = " SELECT * \n" +
                "                   FROM ArticuloTerceroCaducidad \n" +
                "                   WHERE idArticulo = ? AND idTercero = ? ";

        try{
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, idArticulo);
            st.setInt(2, idTercero);
            ResultSet rs = st.executeQuery();

            if (rs.next()) {
                r = true;
            } else {
                r = false;
            }

            rs.close();
            st.close();
        }catch (SQLException e){
            System.out.println(e.getMessage());
        }

        return r;
    }



}

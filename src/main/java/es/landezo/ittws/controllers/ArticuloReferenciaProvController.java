/*
 * Reads, upserts and deletes rows of the ArticuloReferenciaProv table, which pairs an article
 * (idArticulo, a string) with a third party (idTercero) and stores that party's own reference and
 * description for the article. Each instance borrows the JDBC connection from the Configuracion it
 * is given and prepares a fresh statement per call. Single reads go through the static
 * rellenaArticuloReferenciaProv, which fills the nested Articulo and Tercero by delegating to
 * ArticuloController and TerceroController with the same column prefix; the list read maps its few
 * columns by hand. SQL errors are printed, not thrown: reads return an empty object or list, and
 * writes report through Respuesta.respuestaError.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloReferenciaProv;
import es.landezo.ittws.controllers.entities.ArticuloReferenciaProvPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ArticuloReferenciaProvController {

    /**
     * Column list for queries that join ArticuloReferenciaProv under the alias arp; each label is
     * "arp" glued to the column name (arpreferencia, arpidTercero), which is what
     * rellenaArticuloReferenciaProv reads for its own four columns when called with prefijo "arp".
     */
    public static String SQL_ARTICULO_REFERENCIA_PROV =     " arp.idArticulo as arpidArticulo, arp.idTercero as arpidTercero, arp.referencia as arpreferencia, arp.descripcionProveedor as arpdescripcionProveedor ";

    private final Configuracion conf;

    public ArticuloReferenciaProvController(Configuracion conf){
        this.conf = conf;
    }

    /**
     * Obtenemos una {@link es.landezo.ittws.controllers.entities.ArticuloReferenciaProv}
     * **/
    public ArticuloReferenciaProv getArticuloReferenciaProv (String idArticulo, int idTercero){
        // Never returns null: with no matching row, or after an SQLException, the caller gets this
        // empty instance with its nested objects unset.
        ArticuloReferenciaProv l = new ArticuloReferenciaProv();
        // Joins the article with its family, brand and owning third party (alias ter), and
        // separately the supplier third party (alias T); the column lists come from
        // FamiliaController, MarcaController and TerceroController. The WHERE clause fixes the
        // whole (idArticulo, idTercero) pair, and only the first row is read.
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("SELECT AR.*, A.referencia as referenciaArticulo, A.descripcion, A.codigo_barras, A.alto, A.ancho, A.largo, A.volumen, A.controlSeries, A.seriado_expresion_regular, A.valoracion, " +
                                                                                                    FamiliaController.SQL_FAMILIA + "," + MarcaController.SQL_MARCA + "," + TerceroController.SQL + ", T.* FROM ArticuloReferenciaProv AR " +
                                                                                                    "LEFT JOIN Articulo A on A.idArticulo = AR.idArticulo LEFT JOIN Familia f on f.idFamilia = A.idFamilia LEFT JOIN Marca m on m.idMarca = A.idMarca " +
                                                                                                    "LEFT JOIN Tercero ter on ter.idTercero = A.idTercero LEFT JOIN Tercero T on T.idTercero = AR.idTercero " +
                                                                                                    "WHERE AR.idArticulo=? and AR.idTercero=?")){
            st.setString(1, idArticulo);
            st.setInt(2, idTercero);
            try (ResultSet rs = st.executeQuery()){
                if (rs.next()){
                    // Passes an empty prefix: AR.*, the article columns and T.* keep their bare names.
                    l= rellenaArticuloReferenciaProv(rs, "");
                    // A.referencia is aliased because JDBC resolves a repeated label to its first
                    // column, so the bare label referencia means AR.referencia, the supplier's
                    // reference; this line sets the article's own reference from the alias, over
                    // whatever the fill step put there.
                    l.getArticulo().setReferencia(rs.getString("referenciaArticulo"));
                }
            }
        }catch (SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }

    /***
     * Obtenemos lista de {@link es.landezo.ittws.controllers.entities.ArticuloReferenciaProv} a partir del id del articulo
     *
     * @param idArticulo Identificador del articulo
     * @return Lista de {@link es.landezo.ittws.controllers.entities.ArticuloReferenciaProv}
     */
    public List<ArticuloReferenciaProv> getArticuloReferenciaProvs(String idArticulo){
        List<ArticuloReferenciaProv> l = new ArrayList<>();
        // Only the article reference and the supplier's razon_social are joined in; the left joins
        // keep a reference row even if its Articulo or Tercero is missing, leaving those fields
        // null. Rows come sorted by supplier name, and the list stays empty on no rows or an
        // error.
        try (PreparedStatement st = this.conf.getConexion().getConexion().
                    prepareStatement("SELECT AR.*, A.referencia as referenciaArticulo, T.razon_social as nombreTercero\n" +
                                            "FROM ArticuloReferenciaProv AR\n" +
                                            "LEFT JOIN Articulo A on AR.idArticulo = A.idArticulo\n" +
                                            "LEFT JOIN Tercero T on AR.idTercero = T.idTercero\n" +
                                            "WHERE AR.idArticulo =?\n" +
                                            "ORDER BY nombreTercero")){
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()){
                String prefijo = "";
                while (rs.next()){
                    ArticuloReferenciaProv arp = new ArticuloReferenciaProv();
                    Articulo articulo = new Articulo();
                    articulo.setIdArticulo(rs.getString(prefijo  + "idArticulo"));
                    articulo.setReferencia(rs.getString(prefijo + "referenciaArticulo"));
                    arp.setArticulo(articulo);

                    Tercero tercero = new Tercero();
                    tercero.setIdTercero(rs.getInt(prefijo  + "idTercero"));
                    tercero.setRazonSocial(rs.getString(prefijo + "nombreTercero"));
                    arp.setTercero(tercero);

                    // Here the bare label referencia can only mean AR.referencia, since
                    // A.referencia is selected only as referenciaArticulo.
                    arp.setReferencia(rs.getString(prefijo + "referencia"));
                    arp.setDescripcionProveedor(rs.getString(prefijo + "descripcionProveedor"));

                    // The key repeats the ids already set on the nested objects;
                    // setArticuloReferenciaProv and deleteArticuloReferenciaProv bind their ids
                    // from this key.
                    ArticuloReferenciaProvPK arpPK = new ArticuloReferenciaProvPK();
                    arpPK.setIdArticulo(rs.getString(prefijo  + "idArticulo"));
                    arpPK.setIdTercero(rs.getInt(prefijo  + "idTercero"));
                    arp.setArticuloReferenciaProvPK(arpPK);

                    l.add(arp);
                }
            }
        }catch (SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }

    /***
     * Agrega un nueva {@link es.landezo.ittws.controllers.entities.ArticuloReferenciaProv} (ó actualiza si ya existe una anterior)
     *
     * @param arp {@link es.landezo.ittws.controllers.entities.ArticuloReferenciaProv} a modificar o agregar
     * @return Respuesta
     */
    public Respuesta setArticuloReferenciaProv(ArticuloReferenciaProv arp){
        String funcion = this.getClass().getName()+".setArticuloReferenciaProv";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs      = null;
        ResultSet rs_key  = null;

        // Each failed check throws, lands in the catch(Exception) branch and becomes a Respuesta
        // error instead of propagating.
        try{
            if(arp==null)
                throw new Exception("Objeto ArticuloReferenciaProv es nulo.");
            //idArticulo debe estar lleno
            if(arp.getArticulo()==null)
                throw new NullPointerException("Objeto Articulo es nulo");
            if(arp.getArticulo().getIdArticulo()==null || arp.getArticulo().getIdArticulo().isEmpty())
                throw new NullPointerException("idArticulo es nulo o vacío");
            //idTercero debe ser mayor que 0
            if(arp.getTercero()==null)
                throw new NullPointerException("Objeto Tercero es nulo");
            if(arp.getTercero().getIdTercero()<=0)
                throw new NullPointerException("idTercero es nulo o vacío");

            //insert into ArticuloReferenciaProv
            st = this.conf.getConexion().getConexion().prepareStatement("insert into ArticuloReferenciaProv (idArticulo,idTercero,referencia,descripcionProveedor) values (?,?,?,?) on duplicate key update referencia=?, descripcionProveedor=? ",Statement.RETURN_GENERATED_KEYS);
            // The ids bound come from getArticuloReferenciaProvPK(), not from the Articulo and
            // Tercero checked above, so the caller must fill the key too; a null key throws
            // NullPointerException, which the catch(Exception) branch reports.
            st.setString(1, arp.getArticuloReferenciaProvPK().getIdArticulo());
            st.setLong(2, arp.getArticuloReferenciaProvPK().getIdTercero());
            st.setString(3, arp.getReferencia());
            st.setString(4, arp.getDescripcionProveedor());
            st.setString(5, arp.getReferencia());
            st.setString(6, arp.getDescripcionProveedor());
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
            // Runs whether or not the insert succeeded; an SQLException while closing is ignored
            // so it cannot change the Respuesta already built.
            try{
                if(st!=null)
                    st.close();
                if(rs!=null)
                    rs.close();
                if(rs_key!=null)
                    rs_key.close();
            } catch(SQLException e) { }
        }
        return r;
    }

    /***
     * Borra una {@link es.landezo.ittws.controllers.entities.ArticuloReferenciaProv}
     *
     * @param arp {@link es.landezo.ittws.controllers.entities.ArticuloReferenciaProv}
     * @return Respuesta
     */
    public Respuesta deleteArticuloReferenciaProv(ArticuloReferenciaProv arp){
        String funcion = this.getClass().getName()+".deleteArticuloReferenciaProv";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        // No checks on arp here: a null arp or null key throws NullPointerException, which the
        // second catch turns into an error Respuesta.
        try
        {
            //Borrar
            st = this.conf.getConexion().getConexion().prepareStatement("delete from ArticuloReferenciaProv where idArticulo=? and idTercero=?");
            st.setString(1, arp.getArticuloReferenciaProvPK().getIdArticulo());
            st.setLong(2, arp.getArticuloReferenciaProvPK().getIdTercero());
            // The affected-row count is ignored, so deleting a pair that has no row still returns
            // a Respuesta without error.
            st.executeUpdate();
        }
        catch(SQLException e)
        {
            r.respuestaError(funcion+": No se ha borrado la ArticuloReferenciaProv seleccionada.\n"+e.getMessage());
            System.out.println(funcion+": No se ha borrado la ArticuloReferenciaProv seleccionada.\n"+e.getMessage());
        }
        catch(Exception e)
        {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+" -> "+e.getMessage());
        }
        //cerrar resultset
        finally
        {
            try{ if(st!=null) st.close(); } catch(SQLException e) { }
        }
        return r;
    }

    /**
     * Rellena los datos de una {@link es.landezo.ittws.controllers.entities.ArticuloReferenciaProv}
     *
     * @param rs Resultado de la query
     * @param prefijo Prefijos en los campos
     * @return {@link es.landezo.ittws.controllers.entities.ArticuloReferenciaProv}
     */
    public static ArticuloReferenciaProv rellenaArticuloReferenciaProv(ResultSet rs, String prefijo){
        // rs must already be on a row; if a read fails partway, the instance is still returned
        // with the fields set so far.
        ArticuloReferenciaProv a    = new ArticuloReferenciaProv();
        try {
            // Articulo and Tercero are filled by their own controllers from the same row and
            // prefix, so with prefijo "" any label they share with AR.* resolves to the AR column,
            // JDBC taking the first match.
            a.setArticulo(ArticuloController.rellenaArticulo(rs, prefijo));
            a.setTercero(TerceroController.rellenaTercero(rs, prefijo));
            a.setDescripcionProveedor(rs.getString(prefijo + "descripcionProveedor"));
            a.setReferencia(rs.getString(prefijo + "referencia"));

            ArticuloReferenciaProvPK arpPK = new ArticuloReferenciaProvPK();
            arpPK.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            arpPK.setIdTercero(rs.getInt(prefijo + "idTercero"));
            a.setArticuloReferenciaProvPK(arpPK);
         }catch (SQLException e){
            System.out.println(e.getMessage());
        }
        return a;
    }
}

/*
 * Reads, reserves, writes, deletes and checks rows of the Numeradores table through the JDBC
 * connection held by the shared Configuracion. getNumeradores builds a filtered SELECT joined to
 * TipoPedido and Centro, and maps each row into a Numeradores that carries a NumeradoresPK key.
 * getNumerador locks one counter row inside a named transaction, hands back the next number and
 * increments the stored one. setNumeradores inserts or overwrites a row, delNumeradores removes
 * one by its full key, and both report errors through a Respuesta. Exceptions are caught inside
 * every method and printed, and the method then returns an empty or partial list, null, false or
 * an error Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Numeradores;
import es.landezo.ittws.controllers.entities.NumeradoresPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class NumeradoresController {

    /**
     * Supplies the database connection to every method, and the transaction calls that
     * getNumerador uses.
     */
    private final Configuracion conf;

    public NumeradoresController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns every counter that matches the active filters, each with its order-type description
     * and centre name; the left joins leave these two null when nothing matches. A tipo of 0 or
     * less, an idCentro or idTipoPedido below 0, or a null or blank serie turns that filter off,
     * so getNumeradores(0, -1, null, -1) lists the whole table. On SQLException the rows read so
     * far are returned.
     */
    public List<Numeradores> getNumeradores(int tipo, int idCentro, String serie, int idTipoPedido) {

        List<Numeradores> l = new ArrayList();

        // "WHERE 1=1" lets each optional filter below be appended as " and ..." without checking
        // whether it is the first condition.
        String sql = "SELECT n.tipo, \n n.idCentro, n.serie, n.numero, n.traspasos, n.idTipoPedido, tp.Descripcion as descripcionTipoPedido, c.nombre as nombreCentro \n FROM Numeradores n\n Left join TipoPedido tp on tp.idTipoPedido = n.idTipoPedido\n Left join Centro c on n.idcentro = c.idCentro \n WHERE 1=1 \n";

        if (tipo > 0) {
            sql += " and n.tipo = " + tipo + " \n";
        }

        if (idCentro > -1) {
            sql += " and n.idCentro = " + idCentro + " \n";
        }

        // The same flag decides both whether the placeholder is added and whether it is bound
        // further down, which keeps parameter index 1 in step with the SQL.
        boolean filtroSerie = serie != null && !serie.trim().isEmpty();
        if (filtroSerie) {
            sql += " and n.serie = ? \n";
        }

        if (idTipoPedido > -1) {
            sql += " and n.idTipoPedido = " + idTipoPedido;
        }

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);) {

            // La serie es el único parámetro de la consulta
            if (filtroSerie) {
                st.setString(1, serie);
            }

            try (ResultSet rs = st.executeQuery();) {

                while (rs.next()) {

                    Numeradores n = new Numeradores();
                    // The key object must exist before the next lines call getNumeradoresPK() and
                    // set fields on it.
                    n.setNumeradoresPK(new NumeradoresPK());

                    n.getNumeradoresPK().setTipo(rs.getShort("tipo"));
                    n.getNumeradoresPK().setIdCentro(rs.getInt("idCentro"));
                    n.getNumeradoresPK().setSerie(rs.getString("serie"));
                    n.setNumero(rs.getInt("numero"));
                    n.setTraspasos(rs.getShort("traspasos"));
                    n.setIdTipoPedido(rs.getShort("idTipoPedido"));
                    n.setTipoPedido(rs.getString("descripcionTipoPedido"));
                    n.setCentroNombre(rs.getString("nombreCentro"));

                    l.add(n);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Reserves the next number of the counter with the given tipo and idCentro. It returns a
     * Numeradores that holds only the serie and the stored numero plus one: a stored 41 yields 42
     * and leaves 42 in the table. The result is null when no row matches, when the commit reports
     * failure, or on SQLException.
     */
    public Numeradores getNumerador(int tipo, int idCentro) {

        String nombreFuncion = "getNumerador";
        Numeradores n = null;

        try {

            // Every step up to commit shares one transaction named after this function. On
            // SQLException it is rolled back and the method returns null.
            this.conf.iniciarTransaccion(nombreFuncion);

            // Obtengo número
            try (PreparedStatement st = this.conf.getConexion().getConexion()
                    .prepareStatement("SELECT serie, numero \nFROM Numeradores \nWHERE tipo = ? \nAND idCentro = ? FOR UPDATE");) {
                // FOR UPDATE keeps the row locked until commit or rollback, so a concurrent caller
                // cannot read the same numero before this transaction increments it.
                st.setInt(1, tipo);
                st.setInt(2, idCentro);

                try (ResultSet rs = st.executeQuery();) {
                    if (rs.next()) {

                        n = new Numeradores();
                        n.setNumeradoresPK(new NumeradoresPK());

                        n.getNumeradoresPK().setSerie(rs.getString("serie"));
                        // The returned value is computed from the locked read and equals what the
                        // UPDATE below stores.
                        n.setNumero(rs.getInt("numero") + 1);

                    }
                }
            }

            // Incremento número
            try (PreparedStatement st2 = this.conf.getConexion().getConexion()
                    .prepareStatement("UPDATE Numeradores SET numero=numero+1\nWHERE tipo = ? \nAND idCentro = ?");) {
                st2.setInt(1, tipo);
                st2.setInt(2, idCentro);
                // When the SELECT found no row, this UPDATE changes nothing and n stays null.
                st2.execute();
            }

            // When the Respuesta from commit reports failure through inCorrecto(), the number is
            // dropped, so the caller never receives a value that was not stored.
            if (this.conf.commit(nombreFuncion).inCorrecto()) {
                n = null;
            }

            // The transaction is ended on both paths: here after commit, and in the catch after
            // rollback.
            this.conf.FinalizarTransaccion(nombreFuncion);

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
            n = null;
            this.conf.rollback(nombreFuncion);
            this.conf.FinalizarTransaccion(nombreFuncion);
        }

        return n;
    }

    /**
     * Stores n as a counter row. It inserts the row, or overwrites numero, traspasos and
     * idTipoPedido when a row with the same key already exists. The serie is upper-cased before it
     * is stored. A null n, a null key or a blank serie gives an error Respuesta before any SQL
     * runs.
     */
    public Respuesta setNumeradores(Numeradores n) {
        String funcion = this.getClass().getName() + ".setNumeradores";

        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        try {
            // These validation exceptions reach the general catch, which prefixes the message with
            // the class and method name.
            if (n == null) {
                throw new Exception("Objeto Numerador es nulo");
            }

            if (n.getNumeradoresPK() == null) {
               throw new Exception("Las claves del numerador son nulas");
            }

            if (n.getNumeradoresPK().getSerie() == null || n.getNumeradoresPK().getSerie().trim().isEmpty()) {
                throw new Exception("Serie no indicada");
            }
            
            st = this.conf.getConexion().getConexion().prepareStatement(
                        "INSERT INTO Numeradores (tipo, idCentro, serie, numero, traspasos, idTipoPedido)\nVALUES (?,?,?,?,?,?) ON DUPLICATE KEY UPDATE numero=VALUES(numero), traspasos=VALUES(traspasos), idTipoPedido=VALUES(idTipoPedido)", Statement.RETURN_GENERATED_KEYS);

                st.setShort(1, n.getNumeradoresPK().getTipo());
                st.setInt(2, n.getNumeradoresPK().getIdCentro());
                st.setString(3, n.getNumeradoresPK().getSerie().toUpperCase());
                st.setInt(4, n.getNumero());
                st.setShort(5, n.getTraspasos());
                st.setShort(6, n.getIdTipoPedido());

                st.executeUpdate();
               
         
        } catch (SQLException e) {
           r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
           r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }
    
    
    /**
     * Deletes the row that matches n's tipo, idCentro and serie; the serie is bound exactly as
     * given and is not upper-cased. n and its key must be non-null, because they are read before
     * the try block. Deleting zero rows does not mark the Respuesta with an error.
     */
    public Respuesta delNumeradores(Numeradores n) {
        String funcion = this.getClass().getName() + ".setNumeradores";

        Respuesta r = new Respuesta();
        String sql="DELETE FROM Numeradores WHERE tipo ="+n.getNumeradoresPK().getTipo()+
                " and idCentro ="+n.getNumeradoresPK().getIdCentro()+
                " and serie = ?";
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        try {
           
            
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, n.getNumeradoresPK().getSerie());

                st.executeUpdate();
               
         
        } catch (SQLException e) {
           r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
           r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }
    
    /**
     * Returns true when at least one row of almacenmpapel.Numeradores has this key; returns false
     * when none does or when the query fails.
     */
    public boolean existeNumeradore(int tipo, int idCentro, String serie){
        boolean c=false;
        String sql="Select * FROM almacenmpapel.Numeradores where tipo = "+tipo+" and idCentro ="+idCentro+" and serie= ?";
        try {
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, serie);
            ResultSet rs = st.executeQuery();
            
            while(rs.next()){c=true;}
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage()); 
        }
        return c;
    
    }

}

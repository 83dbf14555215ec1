/*
 * Reads store rows from TiendasPrimor through the connection in the given Configuracion. It can
 * return one store by idTienda, all stores ordered by idTienda, or a list of stores paired with
 * active Tercero rows. The first two pass each row to the static rellenaTiendasPrimor, which maps
 * columns by name with an optional prefix, while the tercero list fills only a few fields itself.
 * SQL errors are printed and swallowed, giving null, an empty list or a partial list.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TiendasPrimor;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TiendasPrimorController {

    private final Configuracion conf;

    public TiendasPrimorController(Configuracion conf) {
        this.conf = conf;
    }

    // Devuelve la tienda por su idTienda
    public TiendasPrimor getTipoAgenciaTransporte(final int id) {
        TiendasPrimor tiendasPrimor = null;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    " select tp.* "
                  + " from TiendasPrimor tp "
                  + " where tp.idTienda = ? ")) {
                st.setInt(1, id);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        tiendasPrimor = rellenaTiendasPrimor(rs, "");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return tiendasPrimor;
    }

    // Devuelve todas las tiendas ordenadas por idTienda
    public List<TiendasPrimor> getTiendasPrimor() {
        List<TiendasPrimor> tiendasPrimor = new ArrayList<>();
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    " select tp.* "
                  + " from TiendasPrimor tp "
                  + " order by idTienda ")) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        tiendasPrimor.add(rellenaTiendasPrimor(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tiendasPrimor;
    }
    
    // Metodo para devolver todas las tiendas, segun cod_cliente
    public List<TiendasPrimor> getTiendasPrimorTerceros() {
        List<TiendasPrimor> tiendasPrimor = new ArrayList<>();
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    "SELECT TP.nombre, T.cod_cliente, T.idTercero, 0 as seleccion \n"
                  + "                 FROM TiendasPrimor TP \n"
                  + "                 INNER JOIN Tercero T on T.cod_cliente = TP.cod_cliente and T.estado = 0 \n"
                  + "                 GROUP BY T.idTercero \n"
                  + "                 ORDER BY TP.nombre;")) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        TiendasPrimor tp = new TiendasPrimor();
                        tp.setNombre(rs.getString("nombre"));
                        tp.setCodCliente(rs.getString("cod_cliente"));
                        tp.setIdTienda(rs.getInt("idTercero"));
                        tiendasPrimor.add(tp);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tiendasPrimor;
    }

    // Metodo que rellena una tienda
    public static TiendasPrimor rellenaTiendasPrimor(final ResultSet rs, final String prefijo) {
        final TiendasPrimor tiendasPrimor = new TiendasPrimor();
        try {
            tiendasPrimor.setIdTienda(rs.getInt(prefijo + "idTienda"));
            tiendasPrimor.setNombre(rs.getString(prefijo + "nombre"));
            tiendasPrimor.setDireccion(rs.getString(prefijo + "direccion"));
            tiendasPrimor.setCp(rs.getString(prefijo + "cp"));
            tiendasPrimor.setPoblacion(rs.getString(prefijo + "poblacion"));
            tiendasPrimor.setProvincia(rs.getString(prefijo + "provincia"));
            tiendasPrimor.setTelefono(rs.getString(prefijo + "telefono"));
            tiendasPrimor.setRazonSocial(rs.getString(prefijo + "razonSocial"));
            tiendasPrimor.setCif(rs.getString(prefijo + "cif"));
            tiendasPrimor.setCodCliente(rs.getString(prefijo + "cod_cliente"));
            tiendasPrimor.setSepararMarca(rs.getShort(prefijo + "separarMarca"));
        } catch (SQLException e) {
            System.out.println("rellenaTiendasPrimor -> " + e.getMessage());
        }
        return tiendasPrimor;
    }
}

package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.TareaTipo;
import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
import es.landezo.ittws.controllers.entities.UsuarioRendimientoDetalleLinea;
import es.landezo.ittwscomun.Configuracion;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class RendimientoController {
    private final Configuracion conf;

    public RendimientoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Maps one task type row. The prefix argument is not used; column names are read as they are.
     * On an SQL error the message is printed and a partly filled object is returned, never null.
     */
    public static TareaTipo rellenaTareaTipo(ResultSet rs, String prefijo) {
        TareaTipo tt = new TareaTipo();

        try {
            tt.setAnulado(rs.getBoolean("anulado"));
            tt.setCierreautomatico(rs.getBoolean("cierreautomatico"));
            tt.setDescripcion(rs.getString("descripcion"));
            tt.setIdTareaTipo(rs.getInt("idTareaTipo"));
            tt.setNocomputable(rs.getBoolean("nocomputable"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return tt;
    }
    
    /**
     * Fills the fields shared by the variants 1, 2 and 4. A failing column read is only printed,
     * which leaves the remaining fields at their defaults, and the caller still goes on with its
     * own columns.
     */
    private static void rellenaUsuarioRendimientoComun(UsuarioRendimiento ur, ResultSet rs) {
        try {
            ur.setIdUsuario(rs.getString("idUsuario"));
            ur.setUsername(rs.getString("username"));
            // Name and surname are joined with a space without a null check, so a null column
            // shows up as the text "null" in the full name.
            ur.setNombreUsuario(rs.getString("nombre") + " " + rs.getString("apellidos"));
            ur.setNumeroLineas(rs.getInt("lineas"));
            ur.setUnidades(rs.getFloat("unidades"));
            ur.setCantidadConversion(rs.getFloat("cantidadConversion"));
            ur.setSegundos(rs.getInt("segundos"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
    }

    public static UsuarioRendimiento rellenaUsuarioRendimiento(ResultSet rs, String prefijo) {
        UsuarioRendimiento ur = new UsuarioRendimiento();

        try {
            rellenaUsuarioRendimientoComun(ur, rs);
            ur.setTiempo(rs.getString("tiempo_trabajado"));
            ur.setPonderacion(rs.getFloat("ponderacion"));
            // Both the container count and the task count are read from the same "numeroTareas"
            // column, so the two values are always equal here.
            ur.setNumeroContenedores(rs.getInt("numeroTareas"));
            ur.setNumeroTareas(rs.getInt("numeroTareas"));
          
            // Lines per minute divides the line count by the worked time in minutes, e.g. 90 lines
            // in 1800 s gives 90 / 30 = 3.0. The guard keeps the division away from zero when no
            // time was recorded, so idle users report 0 instead of Infinity or NaN.
            if (ur.getSegundos() > 0)
                ur.setLineasPorMinuto((float)ur.getNumeroLineas() / ((float)ur.getSegundos() / 60));
            else
                ur.setLineasPorMinuto(0);
        } catch (SQLException e) {
            System.out.println("rellenaUsuarioRendimiento");
            System.out.println(e.getMessage());
        }

        return ur;
    }
    
    public static UsuarioRendimiento rellenaUsuarioRendimiento2(ResultSet rs, boolean mostrarPonderacion) {
        return rellenaUsuarioRendimiento2(rs, mostrarPonderacion, false);
    }

    public static UsuarioRendimiento rellenaUsuarioRendimiento2(ResultSet rs, boolean mostrarPonderacion, boolean tareas) {
        UsuarioRendimiento ur = new UsuarioRendimiento(mostrarPonderacion);
        try {
            rellenaUsuarioRendimientoComun(ur, rs);
            ur.setLineasHoraObjetivo(rs.getDouble("lineasHoraObjetivo"));
            ur.setNumeroTareas(rs.getInt("numeroTareas"));
            ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));

            // Unlike the first variant, the displayed time is built from the seconds column here,
            // not read from a "tiempo_trabajado" column. This has to run after the shared fill,
            // which is what sets the seconds.
            ur.setTiempo(sec_to_time(ur.getSegundos()));
            ur.setPonderacion(rs.getFloat("ponderacion"));
            ur.setTiempoEntreTareas(sec_to_time(ur.getSegundosEntreTareas()));

            if (ur.getSegundos() > 0)
                ur.setLineasPorMinuto((float)ur.getNumeroLineas() / ((float)ur.getSegundos() / 60));
            else
                ur.setLineasPorMinuto(0);

            // The "tareas" column is read only when asked for, because not every query that feeds
            // this method selects it.
            if (tareas)
                ur.setTotalTareas(rs.getInt("tareas"));
            
            // Each row is treated as a single sample, so its averages start equal to its own rate.
            // This must come after the rate is computed above.
            ur.setMediaLineasPorMinuto(ur.getLineasPorMinuto());
            ur.setMediaMinutosPorLinea(ur.getMinutosLinea());
        } catch (SQLException e) {
            System.out.println("rellenaUsuarioRendimiento2");
            System.out.println(e.getMessage());
        }

        return ur;
    }

    /**
     * Builds one row per task rather than per user. It does not call the shared fill, so the user
     * identity, name and conversion quantity are left unset.
     */
    public static UsuarioRendimiento rellenaUsuarioRendimiento3(ResultSet rs, String prefijo, boolean mostrarPonderacion) {
        UsuarioRendimiento ur = new UsuarioRendimiento(mostrarPonderacion);

        try {
            ur.setIdTarea(rs.getLong("idTarea"));
            ur.setIdTareaTipo(rs.getInt("idTareaTipo"));
            ur.setInicio(rs.getTimestamp("inicio"));
            ur.setFin(rs.getTimestamp("fin"));
            ur.setNumeroLineas(rs.getInt("lineas"));
            ur.setUnidades(rs.getFloat("unidades"));
            ur.setSegundos(rs.getInt("segundos"));
            ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));

            ur.setTiempo(sec_to_time(ur.getSegundos()));
            ur.setPonderacion(rs.getFloat("ponderacion"));
            ur.setTiempoEntreTareas(sec_to_time(ur.getSegundosEntreTareas()));

            if (ur.getSegundos() > 0)
                ur.setLineasPorMinuto((float)ur.getNumeroLineas() / ((float)ur.getSegundos() / 60));
            else
                ur.setLineasPorMinuto(0);
            
            ur.setMediaLineasPorMinuto(ur.getLineasPorMinuto());
            ur.setMediaMinutosPorLinea(ur.getMinutosLinea());

        } catch (SQLException e) {
            System.out.println("rellenaUsuarioRendimiento3");
            System.out.println(e.getMessage());
        }

        return ur;
    }
    
    public static UsuarioRendimiento rellenaUsuarioRendimiento4(ResultSet rs, String prefijo, boolean mostrarPonderacion) {
        UsuarioRendimiento ur = new UsuarioRendimiento(mostrarPonderacion);

        try {
            rellenaUsuarioRendimientoComun(ur, rs);
            ur.setInicio(rs.getTimestamp("inicio"));
            ur.setFin(rs.getTimestamp("fin"));
            ur.setSegundosEntreTareas(rs.getInt("segundosEntreTareas"));

            ur.setTiempo(sec_to_time(ur.getSegundos()));
            ur.setPonderacion(rs.getFloat("ponderacion"));
            ur.setTiempoEntreTareas(sec_to_time(ur.getSegundosEntreTareas()));

            if (ur.getSegundos() > 0)
                ur.setLineasPorMinuto((float)ur.getNumeroLineas() / ((float)ur.getSegundos() / 60));
            else
                ur.setLineasPorMinuto(0);
            
            ur.setMediaLineasPorMinuto(ur.getLineasPorMinuto());
            ur.setMediaMinutosPorLinea(ur.getMinutosLinea());

        } catch (SQLException e) {
            System.out.println("rellenaUsuarioRendimiento4");
            System.out.println(e.getMessage());
        }

        return ur;
    }
    

    /**
     * Article columns are read under the "a" prefixed aliases ("aidArticulo", "adescripcion",
     * "areferencia"), so the query must alias them that way. The prefix argument itself is
     * ignored.
     */
    public static UsuarioRendimientoDetalleLinea rellenaUsuarioRendimientoDetalleLinea(ResultSet rs, String prefijo) {
        UsuarioRendimientoDetalleLinea ur = new UsuarioRendimientoDetalleLinea();

        try {
            ur.setFecha(rs.getTimestamp("fecha_creacion"));
            ur.setUnidades(rs.getFloat("unidades"));
            ur.setCantidadConversion(rs.getFloat("cantidadConversion"));
            
            ur.setArticulo(new Articulo());
            ur.getArticulo().setIdArticulo(rs.getString("aidArticulo"));
            ur.getArticulo().setDescripcion(rs.getString("adescripcion"));
            ur.getArticulo().setReferencia(rs.getString("areferencia"));
            ur.setHuecoOrigen(rs.getString("etiqueta_hueco_origen"));            
            ur.setHuecoDestino(rs.getString("etiqueta_hueco_destino"));                 
            ur.setIdExpedicion(rs.getLong("idExpedicion"));
            ur.setSeriePedido(rs.getString("seriePedido"));
            ur.setNumeroPedido(rs.getLong("numeroPedido"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return ur;
    }

    /**
     * The overloads differ by parameters and all funnel into the String-dated version. A user id
     * of 0 is passed when no single user is chosen.
     */
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoTarea(tipo, idCentro, inicio, fin, 0L, mostrarUsuariosSinRendimientos);
    }
    
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, boolean mostrarUsuariosSinRendimientos,
            Date horaInicio, Date horaFin) {
        return getRendimientoTarea(tipo, idCentro, inicio, fin, 0L, mostrarUsuariosSinRendimientos, horaInicio, horaFin);
    }
    
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, long idUsuario, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoTarea(tipo, idCentro, inicio, fin, idUsuario, false, mostrarUsuariosSinRendimientos);
    }
    
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, long idUsuario, 
            boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin) {
        return getRendimientoTarea(tipo, idCentro, inicio, fin, idUsuario, false, mostrarUsuariosSinRendimientos, horaInicio, horaFin);
    }

    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, long idUsuario, boolean finTareaMismoFin, 
            boolean mostrarUsuariosSinRendimientos) {
        
        // Dates are expanded to the start of the first day and the end of the last day in the
        // formatted form expected by the query. Team and user lists are passed as null and the
        // non-computable filter as -1, which is the value these overloads use to leave those
        // filters unset.
        return getRendimientoTarea(tipo, idCentro, Fecha.formateaFechaHoraInicioEng(inicio), 
                                                    Fecha.formateaFechaHoraFinEng(fin), 
                                                    idUsuario, finTareaMismoFin, null, null, -1, mostrarUsuariosSinRendimientos);
    }
    
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, Date inicio, Date fin, long idUsuario, boolean finTareaMismoFin, 
            boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin) {
        
        return getRendimientoTarea(tipo, idCentro, Fecha.formateaFechaHoraInicioEng(inicio), 
                                                    Fecha.formateaFechaHoraFinEng(fin), 
                                                    idUsuario, finTareaMismoFin, null, null, -1, mostrarUsuariosSinRendimientos, horaInicio,horaFin);
    }
    
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo,
            int idCentro, String inicio, String fin, long idUsuario, boolean finTareaMismoFin, 
            List<Integer> equipos, List<Integer> usuarios, int noComputable, boolean mostrarUsuariosSinRendimientos) {
        // Without an hour window both hour bounds are passed as null.
        return getRendimientoTarea(tipo, idCentro, inicio, fin, idUsuario, finTareaMismoFin, equipos, usuarios, noComputable, mostrarUsuariosSinRendimientos, null, null);
    }
    
}

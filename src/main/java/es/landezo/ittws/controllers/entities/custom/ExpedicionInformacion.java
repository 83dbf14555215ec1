/*
 * Summarises one Expedicion for display. It wraps the entity together with container counters,
 * volume and weight totals, packing dates and users, and the list of logistic containers, all set
 * from outside. The one derived value is estado. getEstado builds it from the wrapped expedition's
 * authorisation code and state, plus fechaEnvio, enMuelleExpedicion and the counters, then caches
 * it in the field. Every input it reads must therefore be set before its first call, and
 * expedicion must not be null at that point. Identity in equals and hashCode rests on the wrapped
 * expedicion alone.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Usuario;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ExpedicionInformacion {

    private Expedicion expedicion;
    private int numeroContenedores;
    private int numeroContenedoresVerificados;
    private int numeroContenedoresEnContenedorLogistico;
    private int numeroContenedoresLogisticosMedidos;
    private double volumen;
    private double peso;
    private String estado;
    private int numeroPalets;
    private int numeroBultos;
    private int numeroContenedoresTipo0;
    private int numeroContenedoresTipo1;
    private int numeroContenedoresTipo2;
    private Date fechaEnvio;
    private Usuario usuarioEnvio;
    private boolean enMuelleExpedicion;
    private Date fechaEmpaquetadoInicio;
    private Date fechaEmpaquetadoFin;
    private Usuario usuarioEmpaquetadoInicio;
    private Usuario usuarioEmpaquetadoFin;
    private List<ContenedorLogistico> contenedores;

    public Date getFechaEmpaquetadoInicio() {
        return fechaEmpaquetadoInicio;
    }

    public void setFechaEmpaquetadoInicio(Date fechaEmpaquetadoInicio) {
        this.fechaEmpaquetadoInicio = fechaEmpaquetadoInicio;
    }

    public Date getFechaEmpaquetadoFin() {
        return fechaEmpaquetadoFin;
    }

    public void setFechaEmpaquetadoFin(Date fechaEmpaquetadoFin) {
        this.fechaEmpaquetadoFin = fechaEmpaquetadoFin;
    }

    /**
     * Never returns null. On the first call with no user set, it creates an empty Usuario and
     * keeps it, so later calls return that same instance and a mere getter call changes the
     * object's state. getUsuarioEnvio has no such default and may return null.
     */
    public Usuario getUsuarioEmpaquetadoInicio() {
        if (this.usuarioEmpaquetadoInicio == null) {
            this.usuarioEmpaquetadoInicio = new Usuario();
        }
        return usuarioEmpaquetadoInicio;
    }

    public void setUsuarioEmpaquetadoInicio(Usuario usuarioEmpaquetadoInicio) {
        this.usuarioEmpaquetadoInicio = usuarioEmpaquetadoInicio;
    }

    /**
     * Applies the same lazy default as getUsuarioEmpaquetadoInicio, stored in its own field.
     */
    public Usuario getUsuarioEmpaquetadoFin() {
        if (this.usuarioEmpaquetadoFin == null) {
            this.usuarioEmpaquetadoFin = new Usuario();
        }
        return usuarioEmpaquetadoFin;
    }

    public void setUsuarioEmpaquetadoFin(Usuario usuarioEmpaquetadoFin) {
        this.usuarioEmpaquetadoFin = usuarioEmpaquetadoFin;
    }

    public Expedicion getExpedicion() {
        return expedicion;
    }

    public void setExpedicion(Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    public int getNumeroContenedores() {
        return numeroContenedores;
    }

    public void setNumeroContenedores(int numeroContenedores) {
        this.numeroContenedores = numeroContenedores;
    }

    public int getNumeroContenedoresVerificados() {
        return numeroContenedoresVerificados;
    }

    public void setNumeroContenedoresVerificados(int numeroContenedoresVerificados) {
        this.numeroContenedoresVerificados = numeroContenedoresVerificados;
    }

    public int getNumeroContenedoresEnContenedorLogistico() {
        return numeroContenedoresEnContenedorLogistico;
    }

    public void setNumeroContenedoresEnContenedorLogistico(int numeroContenedoresEnContenedorLogistico) {
        this.numeroContenedoresEnContenedorLogistico = numeroContenedoresEnContenedorLogistico;
    }

    public int getNumeroContenedoresLogisticosMedidos() {
        return numeroContenedoresLogisticosMedidos;
    }

    public void setNumeroContenedoresLogisticosMedidos(int numeroContenedoresLogisticosMedidos) {
        this.numeroContenedoresLogisticosMedidos = numeroContenedoresLogisticosMedidos;
    }

    public double getVolumen() {
        return volumen;
    }

    public void setVolumen(double volumen) {
        this.volumen = volumen;
    }

    public double getPeso() {
        return peso;
    }

    public void setPeso(double peso) {
        this.peso = peso;
    }

    /**
     * Computes the label only while estado is null and then stores it. Later changes to the
     * expedition or the counters are not reflected until setEstado(null) clears the field or
     * setEstado replaces it.
     */
    public String getEstado() {
        if (estado == null) {
            // The autorizado code is checked first, in the order 4, 3, 2. Any other value,
            // including 1, falls through to the switch on the expedition's own state.
            if (expedicion.getAutorizado() == 4) {
                estado = "Almacenaje Externo";
            } else if (expedicion.getAutorizado() == 3) {
                // With autorizado 3 the result depends only on fechaEnvio. If fechaEnvio is set
                // after the first call, "Pdte. Expedición" has already been cached.
                if (getFechaEnvio() != null) {
                    estado = "Enviado";
                } else {
                    estado = "Pdte. Expedición";
                }
            } else if (expedicion.getAutorizado() == 2) {
                estado = "Anulada";
            } else {
                switch (expedicion.getEstado()) {
                    case TipoEstadoExpedicion.CERRADO:
                        // For a closed expedition, autorizado 1 is tested before the packing
                        // counters, so an authorised expedition reports "Pdte. Expedición" or
                        // "Autorizada" from enMuelleExpedicion alone.
                        if (expedicion.getAutorizado() == 1) {
                            if (enMuelleExpedicion) {
                                estado = "Pdte. Expedición";
                            } else {
                                estado = "Autorizada";
                            }
                        } else if (numeroContenedoresEnContenedorLogistico > 0) {
                            if (numeroContenedoresEnContenedorLogistico == numeroContenedores) {
                                estado = "Embalada";
                            } else {
                                estado = "Embalando";
                            }
                        } else if (expedicion.getFechaInicioVerificacion() != null) {
                            estado = "Verificada";
                        } else {
                            estado = "Cerrado Sin Verif.";
                        }
                        break;
                    case TipoEstadoExpedicion.ANULADO:
                        estado = "Anulada";
                        break;
                    case TipoEstadoExpedicion.PENDIENTE_VERIFICAR:
                        if (expedicion.getFechaInicioVerificacion() != null) {
                            estado = "Verificando";
                        } else {
                            estado = "Pdte. Verificar";
                        }
                        break;
                    // Any state other than the three handled constants yields "Proceso".
                    default:
                        estado = "Proceso";
                        break;
                }
            }
        }
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public int getNumeroPalets() {
        return numeroPalets;
    }

    public void setNumeroPalets(int numeroPalets) {
        this.numeroPalets = numeroPalets;
    }

    public int getNumeroBultos() {
        return numeroBultos;
    }

    public void setNumeroBultos(int numeroBultos) {
        this.numeroBultos = numeroBultos;
    }

    public int getNumeroContenedoresTipo0() {
        return numeroContenedoresTipo0;
    }

    public void setNumeroContenedoresTipo0(int numeroContenedoresTipo0) {
        this.numeroContenedoresTipo0 = numeroContenedoresTipo0;
    }

    public int getNumeroContenedoresTipo1() {
        return numeroContenedoresTipo1;
    }

    public void setNumeroContenedoresTipo1(int numeroContenedoresTipo1) {
        this.numeroContenedoresTipo1 = numeroContenedoresTipo1;
    }

    public int getNumeroContenedoresTipo2() {
        return numeroContenedoresTipo2;
    }

    public void setNumeroContenedoresTipo2(int numeroContenedoresTipo2) {
        this.numeroContenedoresTipo2 = numeroContenedoresTipo2;
    }

    public Date getFechaEnvio() {
        return fechaEnvio;
    }

    public void setFechaEnvio(Date fechaEnvio) {
        this.fechaEnvio = fechaEnvio;
    }

    public Usuario getUsuarioEnvio() {
        return usuarioEnvio;
    }

    public void setUsuarioEnvio(Usuario usuarioEnvio) {
        this.usuarioEnvio = usuarioEnvio;
    }

    public boolean isEnMuelleExpedicion() {
        return enMuelleExpedicion;
    }

    public void setEnMuelleExpedicion(boolean enMuelleExpedicion) {
        this.enMuelleExpedicion = enMuelleExpedicion;
    }

    /**
     * Uses only expedicion, matching equals, so summaries of the same expedition hash alike
     * whatever their counters. With a null expedicion, Objects.hashCode gives 0 and the result is
     * 29 * 5 = 145.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 29 * hash + Objects.hashCode(this.expedicion);
        return hash;
    }

    public List<ContenedorLogistico> getContenedores() {
        return contenedores;
    }

    public void setContenedores(List<ContenedorLogistico> contenedores) {
        this.contenedores = contenedores;
    }

    /**
     * Two instances are equal when they are exactly the same class and Objects.equals holds for
     * their expedicion values, so two instances with null expedicion are equal. Because getClass
     * is compared rather than instanceof, a subclass instance never equals an instance of this
     * class.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ExpedicionInformacion other = (ExpedicionInformacion) obj;
        if (!Objects.equals(this.expedicion, other.expedicion)) {
            return false;
        }
        return true;
    }
    
}

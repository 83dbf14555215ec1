/*
 * Holds one device session record: an Integer id, creation, login and logout dates, the Usuario,
 * Centro and CentroAlmacen objects, and a short type code with its name. Three constructors fill
 * differing subsets of these fields, setters cover all of them, and no accessor has any logic.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.Usuario;

import java.util.Date;

public class DispositivoLogin  {

	/**
	 * Integer, so the no-argument constructor leaves it null; the int constructor boxes its
	 * argument, so that path never yields null.
	 */
	private Integer idDispositivo;
    private Date fechaCreacion;
    private Usuario usuario;
    private Date fechaLogin;
    private Date fechaLogout;
    /**
     * Typed Centro and CentroAlmacen, so getIdCentro and getIdAlmacen return those objects, not
     * numbers.
     */
    private Centro idCentro;
    private CentroAlmacen idAlmacen;
    /**
     * Primitive short, so it reads 0 unless a constructor or setter supplies a value; nombreTipo
     * is held separately and never derived from it.
     */
    private short tipo;
    private String nombreTipo;

    public DispositivoLogin() {
    }

    public DispositivoLogin(int idDispositivo) {
        this.idDispositivo = idDispositivo;
    }

    /**
     * Sets every field except fechaLogout, which stays null until setFechaLogout is called.
     */
    public DispositivoLogin(Integer idDispositivo, Date fechaCreacion, Usuario usuario, Date fechaLogin, Centro idCentro, CentroAlmacen idAlmacen, short tipo, String nombreTipo) {
        this.idDispositivo = idDispositivo;
        this.fechaCreacion = fechaCreacion;
        this.usuario = usuario;
        this.fechaLogin = fechaLogin;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.tipo = tipo;
        this.nombreTipo = nombreTipo;
    }

	public Integer getIdDispositivo() {
		return idDispositivo;
	}

	public void setIdDispositivo(Integer idDispositivo) {
		this.idDispositivo = idDispositivo;
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Date getFechaLogin() {
		return fechaLogin;
	}

	public void setFechaLogin(Date fechaLogin) {
		this.fechaLogin = fechaLogin;
	}

	public Date getFechaLogout() {
		return fechaLogout;
	}

	public void setFechaLogout(Date fechaLogout) {
		this.fechaLogout = fechaLogout;
	}

	public Centro getIdCentro() {
		return idCentro;
	}

	public void setIdCentro(Centro idCentro) {
		this.idCentro = idCentro;
	}

	public CentroAlmacen getIdAlmacen() {
		return idAlmacen;
	}

	public void setIdAlmacen(CentroAlmacen idAlmacen) {
		this.idAlmacen = idAlmacen;
	}

	public short getTipo() {
		return tipo;
	}

	public void setTipo(short tipo) {
		this.tipo = tipo;
	}

	public String getNombreTipo() {
		return nombreTipo;
	}

	public void setNombreTipo(String nombreTipo) {
		this.nombreTipo = nombreTipo;
	}

}

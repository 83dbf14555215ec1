package es.landezo.ittws.controllers.entities.custom;

/**
 * Holds values only; no method checks or derives anything.
 */
public class GrupoUsuarioAccesoMenu {

	private int idGrupoUsuario;
	private int idMenu;
	private int idMenuPadre;
	/**
	 * acceso and activado are ints rather than booleans, and no setter limits their range.
	 */
	private int acceso;
	private String nombre;
	private String nombrePadre;
	private String nombrePadrePadre;
	/**
	 * The getter is named isEsFormulario, so bean-style tools see this property as esFormulario.
	 */
	private boolean esFormulario;
	private String formulario;
	private String idCaracteristica;
	private int activado;

	public GrupoUsuarioAccesoMenu() {
		super();
	}

	/**
	 * @param idGrupoUsuario
	 * @param idMenu
	 * @param idMenuPadre
	 * @param acceso
	 * @param nombre
	 */
	public GrupoUsuarioAccesoMenu(int idGrupoUsuario, int idMenu, int idMenuPadre, int acceso, String nombre) {
		// This constructor sets five fields and leaves the rest at their defaults: nombrePadre,
		// nombrePadrePadre, formulario and idCaracteristica are null, esFormulario is false and
		// activado is 0.
		super();
		this.idGrupoUsuario = idGrupoUsuario;
		this.idMenu = idMenu;
		this.idMenuPadre = idMenuPadre;
		this.acceso = acceso;
		this.nombre = nombre;
	}

	public int getIdGrupoUsuario() {
		return this.idGrupoUsuario;
	}

	public void setIdGrupoUsuario(int idGrupoUsuario) {
		this.idGrupoUsuario = idGrupoUsuario;
	}

	public int getIdMenu() {
		return this.idMenu;
	}

	public void setIdMenu(int idMenu) {
		this.idMenu = idMenu;
	}

	public int getIdMenuPadre() {
		return this.idMenuPadre;
	}

	public void setIdMenuPadre(int idMenuPadre) {
		this.idMenuPadre = idMenuPadre;
	}

	public int getAcceso() {
		return this.acceso;
	}

	public void setAcceso(int acceso) {
		this.acceso = acceso;
	}

	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getNombrePadre() {
		return this.nombrePadre;
	}

	public void setNombrePadre(String nombrePadre) {
		this.nombrePadre = nombrePadre;
	}

	/**
	 * @return the nombrePadrePadre
	 */
	public String getNombrePadrePadre() {
		return nombrePadrePadre;
	}

	/**
	 * @param nombrePadrePadre the nombrePadrePadre to set
	 */
	public void setNombrePadrePadre(String nombrePadrePadre) {
		this.nombrePadrePadre = nombrePadrePadre;
	}

	/**
	 * @return the esFormulario
	 */
	public boolean isEsFormulario() {
		return esFormulario;
	}

	/**
	 * @param esFormulario the esFormulario to set
	 */
	public void setEsFormulario(boolean esFormulario) {
		this.esFormulario = esFormulario;
	}

	
	/**
	 * @return the formulario
	 */
	public String getFormulario() {
		return formulario;
	}

	/**
	 * @param formulario the formulario to set
	 */
	public void setFormulario(String formulario) {
		this.formulario = formulario;
	}

	/**
	 * @return the idCaracteristica
	 */
	public String getIdCaracteristica() {
		return idCaracteristica;
	}

	/**
	 * @param idCaracteristica the idCaracteristica to set
	 */
	public void setIdCaracteristica(String idCaracteristica) {
		this.idCaracteristica = idCaracteristica;
	}

	/**
	 * @return the activado
	 */
	public int getActivado() {
		return activado;
	}

	/**
	 * @param activado the activado to set
	 */
	public void setActivado(int activado) {
		this.activado = activado;
	}

	

}

/*
 * Models one node of a menu tree: its identity, parent id, type, name, order, level, the program
 * or form it opens, its icon, access and activation values, and a list of child nodes of the same
 * type. The parent and grandparent names are stored as plain strings beside the parent id.
 * isMenuHoja decides leaf status only from whether the child list is null.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class Menu {

    private int idMenu;
    /**
     * Links to the parent only by number. This id and a parent's submenu list are set separately,
     * so a node placed in one parent's list need not carry that parent's id.
     */
    private int idMenuPadre;
    private int tipo;
    private String nombre;
    private int orden;
    private int nivel;
    private String programa;
    private String icono;
    /**
     * acceso and activado are ints rather than booleans, and this class gives their values no
     * meaning of its own.
     */
    private int acceso;
    private String idCaracteristica;
    private int activado;
    private String formulario;
    private int idFormulario;
    /**
     * Names of the parent and grandparent, copied in as strings, so renaming the parent node
     * elsewhere does not update them.
     */
    private String nombrePadre;
    private String nombrePadrePadre;
    /**
     * An empty list still counts as a branch: isMenuHoja returns true only when this field is
     * null, so setSubmenu(new ArrayList<>()) turns a leaf into a branch with no children.
     */
    private List<Menu> submenu;

    public Menu() {
    }

    public int getIdMenu() {
        return idMenu;
    }

    public void setIdMenu(int idMenu) {
        this.idMenu = idMenu;
    }

    public int getIdMenuPadre() {
        return idMenuPadre;
    }

    public void setIdMenuPadre(int idMenuPadre) {
        this.idMenuPadre = idMenuPadre;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public int getNivel() {
        return nivel;
    }

    public void setNivel(int nivel) {
        this.nivel = nivel;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public int getAcceso() {
        return acceso;
    }

    public void setAcceso(int acceso) {
        this.acceso = acceso;
    }

    public String getIdCaracteristica() {
        return idCaracteristica;
    }

    public void setIdCaracteristica(String idCaracteristica) {
        this.idCaracteristica = idCaracteristica;
    }

    public int getActivado() {
        return activado;
    }

    public void setActivado(int activado) {
        this.activado = activado;
    }

    public String getFormulario() {
        return formulario;
    }

    public void setFormulario(String formulario) {
        this.formulario = formulario;
    }

    public int getIdFormulario() {
        return idFormulario;
    }

    public void setIdFormulario(int idFormulario) {
        this.idFormulario = idFormulario;
    }

    public String getNombrePadre() {
        return nombrePadre;
    }

    public void setNombrePadre(String nombrePadre) {
        this.nombrePadre = nombrePadre;
    }

    public String getNombrePadrePadre() {
        return nombrePadrePadre;
    }

    public void setNombrePadrePadre(String nombrePadrePadre) {
        this.nombrePadrePadre = nombrePadrePadre;
    }

    public List<Menu> getSubmenu() {
        return submenu;
    }

    public void setSubmenu(List<Menu> submenu) {
        this.submenu = submenu;
    }

    // A leaf is a node without a submenu list; branch nodes always get one.
    public boolean isMenuHoja() {
        return submenu == null;
    }

}

/*
 * Pairs a version string with its list of devices. The getter returns the stored list itself, so
 * changes to that list show up in this object; both fields start null.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

/**
 * Versión junto con la lista de dispositivos asociados a ella.
 */
public class VersionDispositivos {

    private String version;
    private List<UsuarioDispositivo> dispositivos;

    public VersionDispositivos() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<UsuarioDispositivo> getDispositivos() {
        return dispositivos;
    }

    public void setDispositivos(List<UsuarioDispositivo> dispositivos) {
        this.dispositivos = dispositivos;
    }

}

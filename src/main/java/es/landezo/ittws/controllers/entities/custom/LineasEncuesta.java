/*
 * Holds one survey group, a group key and its list of question rows; equals and hashCode use only
 * the group key.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;
import java.util.Objects;

public class LineasEncuesta{
    private String grupo;
    private List<DetalleLineasEncuesta> preguntas;

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public List<DetalleLineasEncuesta> getPreguntas() {
        return preguntas;
    }

    public void setPreguntas(List<DetalleLineasEncuesta> preguntas) {
        this.preguntas = preguntas;
    }

    @Override
    public int hashCode() {
        // Only grupo feeds the hash, which keeps it in step with equals; a null grupo hashes as 0,
        // giving 67 * 3 = 201.
        int hash = 3;
        hash = 67 * hash + Objects.hashCode(this.grupo);
        return hash;
    }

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
        final LineasEncuesta other = (LineasEncuesta) obj;
        // The preguntas list is ignored, so two groups with the same key but different questions
        // are equal.
        return Objects.equals(this.grupo, other.grupo);
    }
}

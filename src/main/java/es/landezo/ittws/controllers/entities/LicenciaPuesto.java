/*
 * Maps each row of the licencia_puesto table to an object identified by the integer pid, with
 * three required string columns alongside it. JPA fills the fields through the no-argument
 * constructor, and the other two constructors build either a key-only instance or a complete row.
 * Equality and hashing look at pid alone, so two instances with the same pid count as the same row
 * whatever their other values.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "licencia_puesto")
@NamedQueries({
    // JPQL query that selects every row of the table when run by the name LicenciaPuesto.findAll;
    // it sets no ordering.
    @NamedQuery(name = "LicenciaPuesto.findAll", query = "SELECT l FROM LicenciaPuesto l")})
public class LicenciaPuesto implements Serializable {
    private static final long serialVersionUID = 1L;
    // Primary key; hashCode, equals and toString read only this field.
    @Id
    @Basic(optional = false)
    @Column(name = "pid")
    private Integer pid;
    @Basic(optional = false)
    @Column(name = "computerName")
    private String computerName;
    @Basic(optional = false)
    @Column(name = "userName")
    private String userName;
    @Basic(optional = false)
    @Column(name = "pathInstalacion")
    private String pathInstalacion;

    public LicenciaPuesto() {
    }

    // Builds an instance that holds only the key, with the three string columns left null until
    // set.
    public LicenciaPuesto(Integer pid) {
        this.pid = pid;
    }

    public LicenciaPuesto(Integer pid, String computerName, String userName, String pathInstalacion) {
        this.pid = pid;
        this.computerName = computerName;
        this.userName = userName;
        this.pathInstalacion = pathInstalacion;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public String getComputerName() {
        return computerName;
    }

    public void setComputerName(String computerName) {
        this.computerName = computerName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPathInstalacion() {
        return pathInstalacion;
    }

    public void setPathInstalacion(String pathInstalacion) {
        this.pathInstalacion = pathInstalacion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null pid adds 0, so an instance without a key hashes to 0; otherwise the result is the
        // Integer's own value, e.g. pid 42 gives 42.
        hash += (pid != null ? pid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof LicenciaPuesto)) {
            return false;
        }
        LicenciaPuesto other = (LicenciaPuesto) object;
        if ((this.pid == null && other.pid != null) || (this.pid != null && !this.pid.equals(other.pid))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.LicenciaPuesto[ pid=" + pid + " ]";
    }
}

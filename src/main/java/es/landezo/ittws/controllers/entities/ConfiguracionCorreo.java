/*
 * A JPA entity for table ConfiguracionCorreo with one row per Integer idConfiguracionCorreo. Its
 * columns carry names for SMTP use: host and puerto_smtp, usuario and password, address columns
 * dirusuario, direnvio, dircc and dirbcc, the sender name nombre_from, plantilla_html,
 * texto_adicional, and six short columns. It has no relationship to other entities. Rows come from
 * the ConfiguracionCorreo.findAll named query or a lookup by id, and equals and hashCode compare
 * only the id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ConfiguracionCorreo")
@NamedQueries({
    // findAll returns every row, unfiltered and unordered.
    @NamedQuery(name = "ConfiguracionCorreo.findAll", query = "SELECT c FROM ConfiguracionCorreo c")})
public class ConfiguracionCorreo implements Serializable {

    private static final long serialVersionUID = 1L;
    // The caller assigns the id: there is no @GeneratedValue, so it must be set before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idConfiguracionCorreo")
    private Integer idConfiguracionCorreo;
    @Basic(optional = false)
    @Column(name = "host")
    private String host;
    @Basic(optional = false)
    @Column(name = "dirusuario")
    private String dirusuario;
    @Basic(optional = false)
    @Column(name = "direnvio")
    private String direnvio;
    // @Lob without @Basic(optional = false), so dircc may be null and is not set by the full
    // constructor; the provider maps it as a large character column.
    @Lob
    @Column(name = "dircc")
    private String dircc;
    @Basic(optional = false)
    @Column(name = "usuario")
    private String usuario;
    @Basic(optional = false)
    @Column(name = "password")
    private String password;
    // activar, autenticacion, copia, servidorcorreo, acuseRecibo and certificadoSasl are all
    // shorts; this class attaches no meaning to their values and checks none of them.
    @Basic(optional = false)
    @Column(name = "activar")
    private short activar;
    @Basic(optional = false)
    @Column(name = "autenticacion")
    private short autenticacion;
    // The field puertoSmtp maps to column puerto_smtp; like the other int and short fields it
    // accepts any value.
    @Basic(optional = false)
    @Column(name = "puerto_smtp")
    private int puertoSmtp;
    @Basic(optional = false)
    @Column(name = "copia")
    private short copia;
    // Unlike dircc, dirbcc is a non-optional plain column and is part of the full constructor.
    @Basic(optional = false)
    @Column(name = "dirbcc")
    private String dirbcc;
    @Basic(optional = false)
    @Column(name = "servidorcorreo")
    private short servidorcorreo;
    @Basic(optional = false)
    @Column(name = "acuse_recibo")
    private short acuseRecibo;
    @Basic(optional = false)
    @Column(name = "nombre_from")
    private String nombreFrom;
    // A second @Lob column, also optional and left out of the full constructor, so it stays null
    // unless setTextoAdicional is called.
    @Lob
    @Column(name = "texto_adicional")
    private String textoAdicional;
    // A regular non-optional column rather than a @Lob, so its length follows the schema's column
    // definition.
    @Basic(optional = false)
    @Column(name = "plantilla_html")
    private String plantillaHtml;
    @Basic(optional = false)
    @Column(name = "certificado_sasl")
    private short certificadoSasl;

    // Needed by JPA; reference fields start null and the short and int fields start at 0.
    public ConfiguracionCorreo() {
    }

    public ConfiguracionCorreo(Integer idConfiguracionCorreo) {
        this.idConfiguracionCorreo = idConfiguracionCorreo;
    }

    // Sets every non-optional column; dircc and textoAdicional are left null because they are the
    // optional @Lob columns.
    public ConfiguracionCorreo(Integer idConfiguracionCorreo, String host, String dirusuario, String direnvio, String usuario, String password, short activar, short autenticacion, int puertoSmtp, short copia, String dirbcc, short servidorcorreo, short acuseRecibo, String nombreFrom, String plantillaHtml, short certificadoSasl) {
        this.idConfiguracionCorreo = idConfiguracionCorreo;
        this.host = host;
        this.dirusuario = dirusuario;
        this.direnvio = direnvio;
        this.usuario = usuario;
        this.password = password;
        this.activar = activar;
        this.autenticacion = autenticacion;
        this.puertoSmtp = puertoSmtp;
        this.copia = copia;
        this.dirbcc = dirbcc;
        this.servidorcorreo = servidorcorreo;
        this.acuseRecibo = acuseRecibo;
        this.nombreFrom = nombreFrom;
        this.plantillaHtml = plantillaHtml;
        this.certificadoSasl = certificadoSasl;
    }

    public Integer getIdConfiguracionCorreo() {
        return idConfiguracionCorreo;
    }

    public void setIdConfiguracionCorreo(Integer idConfiguracionCorreo) {
        this.idConfiguracionCorreo = idConfiguracionCorreo;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDirusuario() {
        return dirusuario;
    }

    public void setDirusuario(String dirusuario) {
        this.dirusuario = dirusuario;
    }

    public String getDirenvio() {
        return direnvio;
    }

    public void setDirenvio(String direnvio) {
        this.direnvio = direnvio;
    }

    public String getDircc() {
        return dircc;
    }

    public void setDircc(String dircc) {
        this.dircc = dircc;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public short getActivar() {
        return activar;
    }

    public void setActivar(short activar) {
        this.activar = activar;
    }

    public short getAutenticacion() {
        return autenticacion;
    }

    public void setAutenticacion(short autenticacion) {
        this.autenticacion = autenticacion;
    }

    public int getPuertoSmtp() {
        return puertoSmtp;
    }

    public void setPuertoSmtp(int puertoSmtp) {
        this.puertoSmtp = puertoSmtp;
    }

    public short getCopia() {
        return copia;
    }

    public void setCopia(short copia) {
        this.copia = copia;
    }

    public String getDirbcc() {
        return dirbcc;
    }

    public void setDirbcc(String dirbcc) {
        this.dirbcc = dirbcc;
    }

    public short getServidorcorreo() {
        return servidorcorreo;
    }

    public void setServidorcorreo(short servidorcorreo) {
        this.servidorcorreo = servidorcorreo;
    }

    public short getAcuseRecibo() {
        return acuseRecibo;
    }

    public void setAcuseRecibo(short acuseRecibo) {
        this.acuseRecibo = acuseRecibo;
    }

    public String getNombreFrom() {
        return nombreFrom;
    }

    public void setNombreFrom(String nombreFrom) {
        this.nombreFrom = nombreFrom;
    }

    public String getTextoAdicional() {
        return textoAdicional;
    }

    public void setTextoAdicional(String textoAdicional) {
        this.textoAdicional = textoAdicional;
    }

    public String getPlantillaHtml() {
        return plantillaHtml;
    }

    public void setPlantillaHtml(String plantillaHtml) {
        this.plantillaHtml = plantillaHtml;
    }

    public short getCertificadoSasl() {
        return certificadoSasl;
    }

    public void setCertificadoSasl(short certificadoSasl) {
        this.certificadoSasl = certificadoSasl;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the id's hash, or 0 while the id is null, which agrees with equals.
        hash += (idConfiguracionCorreo != null ? idConfiguracionCorreo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionCorreo)) {
            return false;
        }
        ConfiguracionCorreo other = (ConfiguracionCorreo) object;
        // Integer ids compare with equals, not ==, and a null id equals only another null id.
        if ((this.idConfiguracionCorreo == null && other.idConfiguracionCorreo != null) || (this.idConfiguracionCorreo != null && !this.idConfiguracionCorreo.equals(other.idConfiguracionCorreo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so address and credential fields never reach log output through
        // toString.
        return "es.landezo.ittws.controllers.entities.ConfiguracionCorreo[ idConfiguracionCorreo=" + idConfiguracionCorreo + " ]";
    }
    
}

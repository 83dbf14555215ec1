/*
 * Maps one row of the WamasConfiguracion table to a JPA entity with a database-generated integer
 * key and eighteen required numeric columns, each reached through a plain getter and setter. The
 * named query WamasConfiguracion.findAll loads every row. Identity depends on the key alone:
 * equals and hashCode read only idWamasConfiguracion, and toString prints only that key. Two
 * instances with different column values but the same key therefore compare equal and hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "WamasConfiguracion")
@NamedQueries({
    // The query is JPQL over the entity name rather than SQL over the table. It has no ORDER BY,
    // so the order of the returned list is left to the database.
    @NamedQuery(name = "WamasConfiguracion.findAll", query = "SELECT w FROM WamasConfiguracion w")})
public class WamasConfiguracion implements Serializable {

    // Fixed at 1, so serialized instances keep the same stream identifier across builds even when
    // the fields change. Incompatible field changes are then not detected by this value.
    private static final long serialVersionUID = 1L;
    // With IDENTITY the database assigns the key when the row is inserted. Until that insert runs,
    // the field stays null unless it is set by hand.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idWamasConfiguracion")
    private Integer idWamasConfiguracion;
    // optional=false marks the column as non-null in the mapping. Because the field is a primitive
    // short, an unset value is 0, never null, and it can only hold -32768 to 32767.
    @Basic(optional = false)
    @Column(name = "parada_pedidos")
    private short paradaPedidos;
    @Basic(optional = false)
    @Column(name = "parada_sistema")
    private short paradaSistema;
    @Basic(optional = false)
    @Column(name = "parada_envio_cajas")
    private short paradaEnvioCajas;
    @Basic(optional = false)
    @Column(name = "parada_induccion")
    private short paradaInduccion;
    // Like every int column here, this is a primitive, so a new instance carries 0 until it is
    // set.
    @Basic(optional = false)
    @Column(name = "segundos")
    private int segundos;
    @Basic(optional = false)
    @Column(name = "idTipoEmbalajeOrden")
    private int idTipoEmbalajeOrden;
    @Basic(optional = false)
    @Column(name = "idTipoEmbalajePickingInverso")
    private int idTipoEmbalajePickingInverso;
    @Basic(optional = false)
    @Column(name = "transferid")
    private int transferid;
    @Basic(optional = false)
    @Column(name = "idEstacionSalidaPickingInverso")
    private int idEstacionSalidaPickingInverso;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "diasArchivado")
    private int diasArchivado;
    @Basic(optional = false)
    @Column(name = "mesArchivadoBorrar")
    private int mesArchivadoBorrar;
    @Basic(optional = false)
    @Column(name = "terminarCajas")
    private int terminarCajas;
    // Uses short like the four columns at the top of the class, so it has the same -32768 to 32767
    // range as those.
    @Basic(optional = false)
    @Column(name = "terminarHora")
    private short terminarHora;
    @Basic(optional = false)
    @Column(name = "terminarMinuto")
    private short terminarMinuto;
    @Basic(optional = false)
    @Column(name = "numLinea")
    private int numLinea;
    @Basic(optional = false)
    @Column(name = "idTipoEmbalajeDivision")
    private int idTipoEmbalajeDivision;

    // JPA uses this constructor to build instances when loading rows. It leaves the key null and
    // every numeric column at 0.
    public WamasConfiguracion() {
    }

    // Sets only the key, so the eighteen other columns stay at 0. That is enough for comparisons
    // through equals, which reads only the key.
    public WamasConfiguracion(Integer idWamasConfiguracion) {
        this.idWamasConfiguracion = idWamasConfiguracion;
    }

    // Assigns the key and all eighteen columns in declaration order. Many neighbouring parameters
    // share the int or short type, so arguments passed in the wrong order still compile.
    public WamasConfiguracion(Integer idWamasConfiguracion, short paradaPedidos, short paradaSistema, short paradaEnvioCajas, short paradaInduccion, int segundos, int idTipoEmbalajeOrden, int idTipoEmbalajePickingInverso, int transferid, int idEstacionSalidaPickingInverso, int idCentro, int idAlmacen, int diasArchivado, int mesArchivadoBorrar, int terminarCajas, short terminarHora, short terminarMinuto, int numLinea, int idTipoEmbalajeDivision) {
        this.idWamasConfiguracion = idWamasConfiguracion;
        this.paradaPedidos = paradaPedidos;
        this.paradaSistema = paradaSistema;
        this.paradaEnvioCajas = paradaEnvioCajas;
        this.paradaInduccion = paradaInduccion;
        this.segundos = segundos;
        this.idTipoEmbalajeOrden = idTipoEmbalajeOrden;
        this.idTipoEmbalajePickingInverso = idTipoEmbalajePickingInverso;
        this.transferid = transferid;
        this.idEstacionSalidaPickingInverso = idEstacionSalidaPickingInverso;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.diasArchivado = diasArchivado;
        this.mesArchivadoBorrar = mesArchivadoBorrar;
        this.terminarCajas = terminarCajas;
        this.terminarHora = terminarHora;
        this.terminarMinuto = terminarMinuto;
        this.numLinea = numLinea;
        this.idTipoEmbalajeDivision = idTipoEmbalajeDivision;
    }

    public Integer getIdWamasConfiguracion() {
        return idWamasConfiguracion;
    }

    // Changing the key changes the results of equals and hashCode. An instance stored in a
    // HashSet, or used as a HashMap key, would then no longer be found under its old hash.
    public void setIdWamasConfiguracion(Integer idWamasConfiguracion) {
        this.idWamasConfiguracion = idWamasConfiguracion;
    }

    public short getParadaPedidos() {
        return paradaPedidos;
    }

    public void setParadaPedidos(short paradaPedidos) {
        this.paradaPedidos = paradaPedidos;
    }

    public short getParadaSistema() {
        return paradaSistema;
    }

    public void setParadaSistema(short paradaSistema) {
        this.paradaSistema = paradaSistema;
    }

    public short getParadaEnvioCajas() {
        return paradaEnvioCajas;
    }

    public void setParadaEnvioCajas(short paradaEnvioCajas) {
        this.paradaEnvioCajas = paradaEnvioCajas;
    }

    public short getParadaInduccion() {
        return paradaInduccion;
    }

    public void setParadaInduccion(short paradaInduccion) {
        this.paradaInduccion = paradaInduccion;
    }

    public int getSegundos() {
        return segundos;
    }

    public void setSegundos(int segundos) {
        this.segundos = segundos;
    }

    public int getIdTipoEmbalajeOrden() {
        return idTipoEmbalajeOrden;
    }

    public void setIdTipoEmbalajeOrden(int idTipoEmbalajeOrden) {
        this.idTipoEmbalajeOrden = idTipoEmbalajeOrden;
    }

    public int getIdTipoEmbalajePickingInverso() {
        return idTipoEmbalajePickingInverso;
    }

    public void setIdTipoEmbalajePickingInverso(int idTipoEmbalajePickingInverso) {
        this.idTipoEmbalajePickingInverso = idTipoEmbalajePickingInverso;
    }

    public int getTransferid() {
        return transferid;
    }

    public void setTransferid(int transferid) {
        this.transferid = transferid;
    }

    public int getIdEstacionSalidaPickingInverso() {
        return idEstacionSalidaPickingInverso;
    }

    public void setIdEstacionSalidaPickingInverso(int idEstacionSalidaPickingInverso) {
        this.idEstacionSalidaPickingInverso = idEstacionSalidaPickingInverso;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public int getDiasArchivado() {
        return diasArchivado;
    }

    public void setDiasArchivado(int diasArchivado) {
        this.diasArchivado = diasArchivado;
    }

    public int getMesArchivadoBorrar() {
        return mesArchivadoBorrar;
    }

    public void setMesArchivadoBorrar(int mesArchivadoBorrar) {
        this.mesArchivadoBorrar = mesArchivadoBorrar;
    }

    public int getTerminarCajas() {
        return terminarCajas;
    }

    public void setTerminarCajas(int terminarCajas) {
        this.terminarCajas = terminarCajas;
    }

    public short getTerminarHora() {
        return terminarHora;
    }

    public void setTerminarHora(short terminarHora) {
        this.terminarHora = terminarHora;
    }

    public short getTerminarMinuto() {
        return terminarMinuto;
    }

    public void setTerminarMinuto(short terminarMinuto) {
        this.terminarMinuto = terminarMinuto;
    }

    public int getNumLinea() {
        return numLinea;
    }

    public void setNumLinea(int numLinea) {
        this.numLinea = numLinea;
    }

    public int getIdTipoEmbalajeDivision() {
        return idTipoEmbalajeDivision;
    }

    public void setIdTipoEmbalajeDivision(int idTipoEmbalajeDivision) {
        this.idTipoEmbalajeDivision = idTipoEmbalajeDivision;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the key: a null key gives 0, otherwise Integer.hashCode, which
        // is the int value itself. For example, key 42 hashes to 42, matching equals, which also
        // compares only the key.
        int hash = 0;
        hash += (idWamasConfiguracion != null ? idWamasConfiguracion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasConfiguracion)) {
            return false;
        }
        WamasConfiguracion other = (WamasConfiguracion) object;
        // Returns false when exactly one key is null, or when both are set and differ. When both
        // keys are null the check falls through to true, so two instances that were never
        // persisted compare equal.
        if ((this.idWamasConfiguracion == null && other.idWamasConfiguracion != null) || (this.idWamasConfiguracion != null && !this.idWamasConfiguracion.equals(other.idWamasConfiguracion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the fully qualified class name and the key. For example, key 5 prints the
        // name followed by [ idWamasConfiguracion=5 ]; the column values never appear.
        return "es.landezo.ittws.controllers.entities.WamasConfiguracion[ idWamasConfiguracion=" + idWamasConfiguracion + " ]";
    }
    
}

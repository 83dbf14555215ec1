/*
 * Maps one row of the HOST2WAMASCJOB table to a JPA entity keyed by TRANSFERID, holding two
 * timestamp columns and five string columns, none of them marked as required. The persistence
 * provider fills the fields through the accessors or directly, and callers read and change them
 * with the plain getters and setters. Identity for equals and hashCode rests only on transferid,
 * so two instances with the same id compare equal whatever their other columns hold.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entity class for HOST2WAMASCJOB table.
 *
 */
@Entity
@Table(name = "HOST2WAMASCJOB")
@NamedQueries({
    // Returns every row with no ORDER BY, so the order of the result list is whatever the database
    // hands back.
    @NamedQuery(name = "Host2wamascjob.findAll", query = "SELECT h FROM Host2wamascjob h")})
public class Host2wamascjob implements Serializable
{
    private static final long serialVersionUID = 1L;
    // Primary key, declared non-optional and with no generation strategy, so the caller must set
    // transferid before persisting a new row.
    @Id
    @Basic(optional = false)
    @Column(name = "TRANSFERID")
    private Integer transferid;
    // TIMESTAMP mapping keeps both the date and the time of day, unlike DATE or TIME.
    @Column(name = "CREATIONTIME")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationtime;
    @Column(name = "LATESTUPDATE")
    @Temporal(TemporalType.TIMESTAMP)
    private Date latestupdate;
    @Column(name = "SENDERID")
    private String senderid;
    @Column(name = "RECEIVERID")
    private String receiverid;
    @Column(name = "HOST_STATUS")
    private String hostStatus;
    @Column(name = "RECORDTYPE")
    private String recordtype;
    @Column(name = "INFOTXT")
    private String infotxt;

    public Host2wamascjob()
    {
    }

    // Sets only the key; every other column stays null until its setter is called.
    public Host2wamascjob(Integer transferid)
    {
        this.transferid = transferid;
    }

    public Integer getTransferid()
    {
        return transferid;
    }

    public void setTransferid(Integer transferid)
    {
        this.transferid = transferid;
    }

    public Date getCreationtime()
    {
        return creationtime;
    }

    public void setCreationtime(Date creationtime)
    {
        this.creationtime = creationtime;
    }

    public Date getLatestupdate()
    {
        return latestupdate;
    }

    public void setLatestupdate(Date latestupdate)
    {
        this.latestupdate = latestupdate;
    }

    public String getSenderid()
    {
        return senderid;
    }

    public void setSenderid(String senderid)
    {
        this.senderid = senderid;
    }

    public String getReceiverid()
    {
        return receiverid;
    }

    public void setReceiverid(String receiverid)
    {
        this.receiverid = receiverid;
    }

    public String getHostStatus()
    {
        return hostStatus;
    }

    public void setHostStatus(String hostStatus)
    {
        this.hostStatus = hostStatus;
    }

    public String getRecordtype()
    {
        return recordtype;
    }

    public void setRecordtype(String recordtype)
    {
        this.recordtype = recordtype;
    }

    public String getInfotxt()
    {
        return infotxt;
    }

    public void setInfotxt(String infotxt)
    {
        this.infotxt = infotxt;
    }

    @Override
    public int hashCode()
    {
        // The hash comes from transferid alone, so it agrees with equals; for example, id 42 gives
        // Integer.hashCode 42 and so hash 42, while a null id gives 0.
        int hash = 0;
        hash += (transferid != null ? transferid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Host2wamascjob))
        {
            return false;
        }
        Host2wamascjob other = (Host2wamascjob) object;
        // Returns false when only this id is null, or when this id is set and differs from the
        // other's; if both ids are null the check falls through and the two instances count as
        // equal.
        if ((this.transferid == null && other.transferid != null) || (this.transferid != null && !this.transferid.equals(other.transferid)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        // Prints the fully qualified class name and the id only, so two instances with different
        // column values but the same id print the same.
        return "es.landezo.ittws.controllers.entities.Host2wamascjob[ transferid=" + transferid + " ]";
    }

}

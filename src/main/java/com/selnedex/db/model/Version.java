/*
 * Holds one version record: an id, create and update times, a version name, a status, a numeric
 * version, a url, a channel and info text, all read and written through plain getters and setters.
 */
package com.selnedex.db.model;

import java.util.Date;

public class Version extends DbModel{
	/**
	 * The Integer fields may be null until set, so unboxing getId, getStatus or getVersion into an
	 * int throws in that case.
	 */
	private Integer id;

    private Date createtime;

    private Date updatetime;

    private String versionname;

    private Integer status;

    private Integer version;

    private String url;
    
    private String channel;
    
    private String info;

    public Integer getId() {
        return id;
    }

    /**
     * The Date object handed to the setter is stored and returned as is, so a caller that mutates
     * it also changes this record.
     */
    public Date getCreatetime() {
        return createtime;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public String getVersionname() {
        return versionname;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public void setVersionname(String versionname) {
        // Only versionname and url are trimmed on set; channel and info are stored exactly as
        // given. A null stays null rather than becoming an empty string.
        this.versionname = versionname == null ? null : versionname.trim();
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url == null ? null : url.trim();
    }

	public String getChannel() {
		return channel;
	}

	public String getInfo() {
		return info;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	
}

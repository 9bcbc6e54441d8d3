/*
 * Holds one user record as a DbModel: a numeric id, nick, account, sex, image, time and a lonlat
 * string. Identity is decided by the account string alone.
 */
package com.selnedex.db.model;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RoamUser extends DbModel {
	long userid ;
	String nick;
	String account;
	String sex;
	String img;
	long time;
	String lonlat;
	
	/**
	 * hashCode and equals both use only account. Two records with the same account therefore count
	 * as one key in a HashSet or HashMap, even when every other field differs.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(account).toHashCode();
	}
	@Override
	public boolean equals( Object o ) {
		// A null or non-RoamUser argument falls through to the superclass equals. Two records
		// whose accounts are both null compare equal through StringUtils.equals.
		RoamUser item = o instanceof RoamUser ? (RoamUser) o : null;
		if (item != null)
			return StringUtils.equals(item.getAccount(), account);
		return super.equals(o);
	}
	public String getAccount() {
		return account;
	}
	public String getImg() {
		return img;
	}
	public String getLonlat() {
		return lonlat;
	}
	public String getNick() {
		return nick;
	}
	public String getSex() {
		return sex;
	}
	public long getTime() {
		return time;
	}
	public long getUserid() {
		return userid;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setLonlat(String lonlat) {
		this.lonlat = lonlat;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public void setUserid(long userid) {
		this.userid = userid;
	}
	
}

/*
 * Serializable holder of a user's profile (id, nickname, sex, location, avatar address, union id)
 * with plain getters and setters and no validation.
 */
package com.ta.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * changing fields makes previously serialized instances unreadable.
 */
public class WxUser implements Serializable{

	private String openid;
	private String nickname;
	/**
	 * A primitive int, so an unset value reads as 0 rather than null.
	 */
	private int sex;
	private String province;
	private String city;
	private String country;
	private String headimgurl;
	private String unionid;

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOpenid() {
		return openid;
	}

	public String getProvince() {
		return province;
	}

	public int getSex() {
		return sex;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
	
}

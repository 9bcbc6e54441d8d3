/*
 * Bean holding one event's listing data, mostly as strings, plus a nested DoubanOwner and an int
 * participant count. It has a getter and setter per field and a toString that prints them all. Its
 * equals and hashCode let hash-based collections merge events that share a non-blank title while
 * keeping untitled ones distinct.
 */
package com.selnedex.web.api.model;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Serializable value for one event. Equality and hash code key on the title when StringUtils.isNotBlank accepts it,
 * and fall back to object identity otherwise.
 */
public class DoubanEvent implements Serializable {
	/**
	 * Java serialization matches streams against this fixed value instead of a computed one, so
	 * field changes must stay compatible with data already serialized.
	 */
	private static final long serialVersionUID = 1L;
	private String is_priv;
	/**
	 * The only numeric field, so it reads 0 when never set, while wisher_count is a String and
	 * stays null.
	 */
	private int participant_count;
	private String image;
	private String adapt_url;
	private String begin_time;
	/**
	 * Nested object that toString prints through its own toString; if it is non-null it must
	 * itself be Serializable, or serializing the event throws NotSerializableException.
	 */
	private DoubanOwner owner;
	private String alt;
	private String geo;
	private String id;
	private String album;
	private String title;
	private String wisher_count;
	private String content;
	private String image_hlarge;
	private String end_time;
	private String image_lmobile;
	private String has_invited;
	private String can_invite;
	private String address;
	private String loc_name;
	private String loc_id;

	public String getAdapt_url() {
		return adapt_url;
	}

	public String getAddress() {
		return address;
	}

	public String getAlbum() {
		return album;
	}

	public String getAlt() {
		return alt;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public String getCan_invite() {
		return can_invite;
	}

	public String getContent() {
		return content;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getGeo() {
		return geo;
	}

	public String getHas_invited() {
		return has_invited;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getImage_hlarge() {
		return image_hlarge;
	}

	public String getImage_lmobile() {
		return image_lmobile;
	}

	public String getIs_priv() {
		return is_priv;
	}

	public String getLoc_id() {
		return loc_id;
	}

	public String getLoc_name() {
		return loc_name;
	}

	public DoubanOwner getOwner() {
		return owner;
	}

	public int getParticipant_count() {
		return participant_count;
	}

	public String getTitle() {
		return title;
	}

	public String getWisher_count() {
		return wisher_count;
	}

	public void setAdapt_url(String adapt_url) {
		this.adapt_url = adapt_url;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public void setCan_invite(String can_invite) {
		this.can_invite = can_invite;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setGeo(String geo) {
		this.geo = geo;
	}

	public void setHas_invited(String has_invited) {
		this.has_invited = has_invited;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImage_hlarge(String image_hlarge) {
		this.image_hlarge = image_hlarge;
	}

	public void setImage_lmobile(String image_lmobile) {
		this.image_lmobile = image_lmobile;
	}

	public void setIs_priv(String is_priv) {
		this.is_priv = is_priv;
	}

	public void setLoc_id(String loc_id) {
		this.loc_id = loc_id;
	}

	public void setLoc_name(String loc_name) {
		this.loc_name = loc_name;
	}

	public void setOwner(DoubanOwner owner) {
		this.owner = owner;
	}

	public void setParticipant_count(int participant_count) {
		this.participant_count = participant_count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWisher_count(String wisher_count) {
		this.wisher_count = wisher_count;
	}

	@Override
	public String toString() {
		// Prints fields in declaration order, and a null field prints as "null".
		return "DoubanEvent [is_priv=" + is_priv + ", participant_count="
				+ participant_count + ", image=" + image + ", adapt_url="
				+ adapt_url + ", begin_time=" + begin_time + ", owner=" + owner
				+ ", alt=" + alt + ", geo=" + geo + ", id=" + id + ", album="
				+ album + ", title=" + title + ", wisher_count="
				+ wisher_count + ", content=" + content + ", image_hlarge="
				+ image_hlarge + ", end_time=" + end_time
				+ ", image_lmobile=" + image_lmobile + ", has_invited="
				+ has_invited + ", can_invite=" + can_invite + ", address="
				+ address + ", loc_name=" + loc_name + ", loc_id=" + loc_id
				+ "]";
	}

	@Override
	public int hashCode() {
		// isNotBlank rejects null, empty and whitespace-only titles, so a title of "   " falls
		// back to identity hashing. Only the title feeds the hash, so two events titled "A" hash
		// alike whatever their other fields.
		if (StringUtils.isNotBlank(title)) {
			return new HashCodeBuilder().append(title).toHashCode();
		}
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument or one of another type becomes null here and falls through to
		// Object.equals, which gives false for null.
		DoubanEvent that = obj instanceof DoubanEvent ? (DoubanEvent) obj : null;
		// Only the argument's title is tested for blankness; a non-blank one is compared with
		// String.equals, so this.title of null gives false. Example: both titled "A" gives true,
		// while an argument titled "" is compared by reference.
		if (that != null && StringUtils.isNotBlank(that.getTitle())) {
			return that.getTitle().equals(this.title);
		}
		return super.equals(obj);
	}

}

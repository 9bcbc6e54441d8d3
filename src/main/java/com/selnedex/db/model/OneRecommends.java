/*
 * Holds one recommendation as plain fields behind getters and setters, with no checks, defaults or
 * logic between them. Setters store exactly what they are given, null included, and getters return
 * it unchanged. The object is serializable as a whole, with its content items nested inside it.
 */
package com.selnedex.db.model;

import com.selnedex.web.api.model.ContentFactor;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One day's recommendation as the server sends it: the product, its pictures, its time window,
 * its praise count and its content list.
 */
public class OneRecommends implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive, so an unset id reads as 0, whereas the Integer praise reads as null until it is
	 * set.
	 */
	private long id;
	private String name;
	private String title;
	private String price;
	private String label;
	private String buyLink;
	private String headPic;
	private String pics;
	private String content;
	/**
	 * Dates are stored and returned by reference, so a caller that changes a Date after passing or
	 * reading it also changes this object's time window.
	 */
	private Date starttime;
	private Date endtime;
	private Integer praise;
	/**
	 * Each ContentFactor is Serializable, but the whole object serializes only if the List passed
	 * in is a serializable implementation too.
	 */
	private List<ContentFactor> contentList;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getBuyLink() {
		return buyLink;
	}

	public void setBuyLink(String buyLink) {
		this.buyLink = buyLink;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getPics() {
		return pics;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public Date getEndtime() {
		return endtime;
	}

	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}

	public Integer getPraise() {
		return praise;
	}

	public void setPraise(Integer praise) {
		this.praise = praise;
	}

	public List<ContentFactor> getContentList() {
		return contentList;
	}

	public void setContentList(List<ContentFactor> contentList) {
		this.contentList = contentList;
	}
}

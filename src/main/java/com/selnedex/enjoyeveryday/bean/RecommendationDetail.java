/*
 * Holds the cached detail of one recommendation in the RecommendationDetail table, looked up by
 * recommendId and carrying a like state that the list rows lack. parsrToCacheData copies only
 * name, headPic, content, praise and the content factor list from OneRecommends, turning the
 * factors into a JSON array string the same way the list row class does. parseToOneRecommends
 * rebuilds a model from those same fields plus recommendId. Callers set recommendId themselves,
 * since the conversion from the model does not copy it.
 */
package com.selnedex.enjoyeveryday.bean;

import com.alibaba.fastjson.JSON;
import com.ta.common.EmptyUtil;
import com.ta.util.db.annotation.Column;
import com.ta.util.db.annotation.PrimaryKey;
import com.ta.util.db.annotation.Table;
import com.ta.util.db.annotation.Transient;
import com.selnedex.db.model.OneRecommends;
import com.selnedex.web.api.model.ContentFactor;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注意并不是所有的Recommentdations都能获取到本地缓存详情
 * 
 */
@Table(name = "RecommendationDetail")
public class RecommendationDetail implements Serializable {
	@Transient
	private static final long serialVersionUID = 1L;
	@PrimaryKey(autoincrement = true)
	private long id;
	@Column(name = "recommendID")
	private long recommendId;
	@Column(name = "name")
	private String name;
	@Column(name = "headPic")
	private String headPic;
	@Column(name = "content")
	private String content;
	@Column(name = "praise")
	private int praise;
	@Column(name = "listContents")
	private String listContents;
	/**
	 * Like state read by the cache: 1 counts as liked, while 0 and the initial -1 both count as
	 * not liked; updateLike writes only 0 or 1.
	 */
	@Column(name = "like")
	private int like=-1;//默认值是未点

	private static String serializeFactors(List<ContentFactor> factors) {
		// A null factor list stays null; on a JSONException the factors added so far are still
		// returned.
		if (factors == null) {
			return null;
		}
		JSONArray array = new JSONArray();
		try {
			for (ContentFactor cf : factors) {
				JSONObject obj = new JSONObject();
				obj.put("type", cf.getType());
				obj.put("data", cf.getData());
				array.put(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array.toString();
	}

	private List<ContentFactor> parseFactors(String sererializedFactors) {
		return JSON.parseArray(sererializedFactors, ContentFactor.class);
	}

	public static RecommendationDetail parsrToCacheData(OneRecommends origin) {
		if (origin == null) {
			return null;
		}
		// A new detail keeps like at -1 and recommendId at 0 until the caller sets them.
		RecommendationDetail detail = new RecommendationDetail();
		detail.setContent(origin.getContent());
		detail.setHeadPic(origin.getHeadPic());
		detail.setName(origin.getName());
		detail.setPraise(EmptyUtil.isEmpty(origin.getPraise()) ? 0 : origin
				.getPraise());
		detail.setListContents(serializeFactors(origin.getContentList()));
		return detail;
	}

	public String getContent() {
		return content;
	}

	public String getHeadPic() {
		return headPic;
	}

	public long getId() {
		return id;
	}
	
	public int getLike(){
		return like;
	}

	public String getListContents() {
		return listContents;
	}

	public String getName() {
		return name;
	}

	public int getPraise() {
		return praise;
	}

	public long getRecommendID() {
		return recommendId;
	}

	/**
	 * Title, price, pictures and dates are not stored here, so they are not set on the returned
	 * model.
	 */
	public OneRecommends parseToOneRecommends() {
		OneRecommends one = new OneRecommends();
		one.setId(recommendId);
		one.setName(name);
		one.setContent(content);
		one.setHeadPic(headPic);
		one.setPraise(praise);
		one.setContentList(parseFactors(listContents));
		return one;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public void setLike(int like){
		this.like=like;
	}

	public void setListContents(String listContents) {
		this.listContents = listContents;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public void setRecommendID(long recommendID) {
		this.recommendId = recommendID;
	}

	@Override
	public String toString() {
		return "RecommendationDetail{id=" + id + ", recommendID="
				+ recommendId + ", name='" + name + "', headPic='" + headPic
				+ "', content='" + content + "', praise=" + praise
				+ ", listContents='" + listContents + "'}";
	}

}

/*
 * Maps a recommendation between the OneRecommends model and a flat row in the Recommendation
 * table. Plain fields are copied one to one, the start and end Date values are stored as epoch
 * milliseconds, and the content factor list is kept as one JSON array string in listContents.
 * oneRecommentsToCacheData and parseToOneRecommends are the two directions of the mapping, and the
 * list helpers apply them element by element in the same order. serializeFactors and parseFactors
 * handle the JSON step of each direction.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a cache wrapper class for the class<code>OneRecommends</code>
 *
 */
@Table(name = "Recommendation")
public class Recommendation implements Serializable {
	@Transient
	private static final long serialVersionUID = 1L;
	/**
	 * Row key assigned by the database on insert; it is separate from recommendId, which holds the
	 * OneRecommends id and is the value copied back as the model id.
	 */
	@PrimaryKey(autoincrement = true)
	private int id;
	@Column(name = "recommendID")
	private long recommendId;
	@Column(name = "name")
	private String name;
	@Column(name = "title")
	private String title;
	@Column(name = "imageUrl")
	private String imageUrl;
	@Column(name = "price")
	private String price;
	@Column(name = "label")
	private String label;
	@Column(name = "buyLink")
	private String buyLink;
	@Column(name = "headPic")
	private String headPic;
	@Column(name = "starttime")
	private long starttime;
	@Column(name = "endtime")
	private long endtime;
	@Column(name = "content")
	private String content;
	@Column(name = "praise")
	private int praise;
	/**
	 * JSON array text made by serializeFactors, one object with type and data keys per factor;
	 * null when the source list was null.
	 */
	@Column(name = "listContents")
	private String listContents;

	/**
	 * 序列化内容因子列表
	 * 
	 * @param factors
	 * @return
	 */
	private static String serializeFactors(List<ContentFactor> factors) {
		// A null list stays null rather than becoming "[]", so the column is left null; an empty
		// list still yields "[]".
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
			// On a JSONException the loop stops, and the factors already added are still returned
			// as a shorter array.
			e.printStackTrace();
		}
		return array.toString();
	}
	
	/**
	 * 将字符串表示反序列化为内容因子列表
	 * 可以理解为serializeFactors的逆向方法
	 * @param sererializedFactors
	 * @return
	 */
	private List<ContentFactor> parseFactors(String sererializedFactors) {
		// fastjson reads the text back into ContentFactor objects, matching the type and data keys
		// written by serializeFactors.
		return JSON.parseArray(sererializedFactors, ContentFactor.class);
	}

	/**
	 * 将OneRecommends对象转化为与之对应的Recommendation，这里主要的工作是
	 * 将OneRecommends.contentList转化为Recommendation.listContents字段的字符串表示
	 * 
	 * @param origin
	 *            原始的OneRecommends数据包
	 * @return 转换后的Recommendation数据包，当origin数据包为null时，该返回也可能为null
	 */
	public static Recommendation oneRecommentsToCacheData(OneRecommends origin) {
		if (origin == null) {
			return null;
		}
		Recommendation cd = new Recommendation();
		cd.setRecommendID(origin.getId());
		cd.setBuyLink(origin.getBuyLink());
		cd.setContent(origin.getContent());
		// A missing date is stored as 0 instead of epoch milliseconds; parseToOneRecommends later
		// turns that 0 into the epoch Date, not null.
		cd.setEndtime(EmptyUtil.isEmpty(origin.getEndtime()) ? 0 : origin
				.getEndtime().getTime());
		cd.setHeadPic(origin.getHeadPic());
		// The model's pics value is stored under imageUrl, and parseToOneRecommends puts it back
		// through setPics.
		cd.setImageUrl(origin.getPics());
		cd.setLabel(origin.getLabel());
		cd.setName(origin.getName());
		// An empty praise count becomes 0 because the column is a primitive int.
		cd.setPraise(EmptyUtil.isEmpty(origin.getPraise()) ? 0 : origin.getPraise());
		cd.setPrice(origin.getPrice());
		cd.setStarttime(EmptyUtil.isEmpty(origin.getStarttime()) ? 0 : origin
				.getStarttime().getTime());
		cd.setTitle(origin.getTitle());
		// Only the factor list needs conversion; every other field is already a column type.
		cd.setListContents(serializeFactors(origin.getContentList()));
		return cd;
	}

	/**
	 * 将推荐列表集合转化为与之对应的缓存数据包列表
	 * 
	 * @param origin
	 *            原始的推荐列表
	 * @return 转化后的缓存数据包列表
	 */
	public static List<Recommendation> parseToCacheDataList(
			List<OneRecommends> origin) {
		if (origin == null) {
			return null;
		}
		List<Recommendation> dataList = new ArrayList<Recommendation>();
		for (OneRecommends one : origin) {
			// A null element maps to a null entry, so the output keeps the input's size and order.
			dataList.add(oneRecommentsToCacheData(one));
		}
		return dataList;
	}
	
	public static List<OneRecommends> parseToOneRecommendsList(List<Recommendation> recommendations){
		if(recommendations==null){
			return null;
		}
		List<OneRecommends> list=new ArrayList<OneRecommends>();
		for(Recommendation cache:recommendations){
			// Each cached row is expanded by parseToOneRecommends, keeping the query order.
			list.add(cache.parseToOneRecommends());
		}
		return list;
	}

	public String getBuyLink() {
		return buyLink;
	}

	public String getContent() {
		return content;
	}

	public long getEndtime() {
		return endtime;
	}

	public String getHeadPic() {
		return headPic;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLabel() {
		return label;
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

	public String getPrice() {
		return price;
	}

	public long getRecommendID() {
		return recommendId;
	}

	public long getStarttime() {
		return starttime;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * 转化为推荐详情
	 * 
	 * @return
	 */
	public OneRecommends parseToOneRecommends() {
		// Rebuilds the model from the row: recommendId becomes the model id and stored
		// milliseconds become Date objects, so a starttime of 0 gives the Unix epoch Date.
		OneRecommends one = new OneRecommends();
		one.setId(recommendId);
		one.setTitle(title);
		one.setPrice(price);
		one.setName(name);
		one.setBuyLink(buyLink);
		one.setContent(content);
		one.setEndtime(new Date(endtime));
		one.setHeadPic(headPic);
		one.setLabel(label);
		one.setPics(imageUrl);
		one.setPraise(praise);
		one.setPrice(price);
		one.setStarttime(new Date(starttime));
		// listContents goes back through parseFactors, reversing serializeFactors.
		one.setContentList(parseFactors(listContents));
		return one;
	}

	public void setBuyLink(String buyLink) {
		this.buyLink = buyLink;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLabel(String label) {
		this.label = label;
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

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRecommendID(long recommendID) {
		this.recommendId = recommendID;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "Recommendation{id=" + id + ", recommendID=" + recommendId
				+ ", name='" + name + "', title='" + title + "', imageUrl='"
				+ imageUrl + "', price='" + price + "', label='" + label
				+ "', buyLink='" + buyLink + "', headPic='" + headPic
				+ "', starttime=" + starttime + ", endtime=" + endtime
				+ ", content='" + content + "', praise=" + praise
				+ ", listContents='" + listContents + "'}";
	}

	
}

/*
 * Reads and writes the recommendation cache kept in two tables, one row per list item and one per
 * fetched detail. Both constructors create the tables, but only the two-argument one keeps a
 * mapper, which the two load methods query. Each save, like update and cleanup call acquires its
 * own mapper from the application's helper and hands it back through closeDatabase. The list is
 * replaced as a whole, while details are inserted or updated by recommendID and keep their like
 * state across saves.
 */
package com.selnedex.enjoyeveryday.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;

import com.ta.common.EmptyUtil;
import com.ta.common.DateUtils;
import com.ta.util.db.DatabaseMapper;
import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.EnjoyApplication;
import com.selnedex.enjoyeveryday.bean.Recommendation;
import com.selnedex.enjoyeveryday.bean.RecommendationDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于缓存首页推荐的缓存读写类
 * 
 */
public class RecommendationCache {
	private EnjoyApplication app;
	private DatabaseMapper database;

	/**
	 * 传入Activity上下文构造
	 * 
	 * @param context
	 */
	public RecommendationCache(Context context) {
		super();
		this.app = (EnjoyApplication) context.getApplicationContext();
		// This connection is used only to create the tables and is closed at once; the database
		// field is not assigned here.
		DatabaseMapper db = app.getDbHelper().acquire();
		db.createTable(Recommendation.class);
		db.createTable(RecommendationDetail.class);
		closeDatabase(db);
	}

	/**
	 * 传入自定义上下文和数据库连接构造
	 * 
	 * @param context
	 * @param db
	 */
	public RecommendationCache(Context context, DatabaseMapper db) {
		super();
		this.app = (EnjoyApplication) context.getApplicationContext();
		this.database = db;
		db.createTable(Recommendation.class);
		db.createTable(RecommendationDetail.class);
	}

	/**
	 * 关闭数据库
	 * @param db
	 */
	private void closeDatabase(DatabaseMapper db) {
		app.closeDatabase(db);
	}

	/**
	 * 从缓存中获取首页推荐列表
	 * 
	 * @return 查询结果为null时返回null
	 */
	public List<OneRecommends> loadRecommendations() {
		// Rows come back newest first by starttime.
		List<Recommendation> list = database.query(Recommendation.class, true, null, null, null, "starttime desc", null);
		return Recommendation.parseToOneRecommendsList(list);
	}

	/**
	 * 从缓存中获取推荐详情
	 * 
	 * @return 当取出数据时,Map中包含一个key为data的数据包,为OneRecommends类型的实例,另外liked为点赞情况
	 *         如果没有获取到缓存数据返回null
	 */
	public Map<String, Object> loadDetail(long id, CheckBox boxLike) {
		List<RecommendationDetail> list = database.query(RecommendationDetail.class, true, "recommendID=" + id, null, null, null, null);
		Map<String, Object> map = null;
		if (!EmptyUtil.isEmpty(list)) {
			map = new HashMap<String, Object>();
			RecommendationDetail detail = list.get(0);
			int like=detail.getLike();
			// Only 1 ticks boxLike; 0 and the default -1 both report liked as false and leave the
			// box as it was.
			if (like==1) {
				boxLike.setChecked(true);
				map.put("liked", true);
			} else if(like==0){
				map.put("liked", false);
			}else{
				map.put("liked", false);
			}
			map.put("data", detail.parseToOneRecommends());
			return map;
		}
		// Reaching here means no detail row matched, so map is still null.
		return map;
	}

	/**
	 * 缓存推荐详情
	 * 
	 * @param one 推荐详情的数据包
	 * @param id 推荐的id
	 */
	public void saveDetail(OneRecommends one, long id) {
		if (!EmptyUtil.isEmpty(one)) {
			RecommendationDetail detail = RecommendationDetail.parsrToCacheData(one);
			detail.setRecommendID(id);
			DatabaseMapper db = app.getDbHelper().acquire();
			SQLiteDatabase database = db.getDatabase(null, true);
			database.beginTransaction();
			try {
				List<RecommendationDetail> list = db.query(RecommendationDetail.class, false, "recommendID=" + id, null, null, null, null);
				if (!EmptyUtil.isEmpty(list)) {
					//如果已存在该数据,就把like保留，改变其他字段
					RecommendationDetail oldDetail = list.get(0);
					// Copying the old like value keeps the user's choice when the detail is saved
					// again; update matches on recommendID, not on the row id.
					detail.setLike(oldDetail.getLike());
					db.update(detail,"recommendID="+id);
				} else {
					db.insert(detail);
				}
				database.setTransactionSuccessful();
			} catch (Exception e) {
				// Errors are only printed; without setTransactionSuccessful, endTransaction rolls
				// the changes back.
				e.printStackTrace();
			} finally {
				database.endTransaction();
			}
			closeDatabase(db);
		}
	}

	/**
	 * 缓存推荐列表
	 * 
	 * @param recommends 推荐列表
	 */
	public void saveRecommendations(List<OneRecommends> recommends) {
		if (!EmptyUtil.isEmpty(recommends)) {
			List<Recommendation> list = Recommendation.parseToCacheDataList(recommends);
			DatabaseMapper db = app.getDbHelper().acquire();
			SQLiteDatabase database = db.getDatabase(null, true);
			database.beginTransaction();
			try {
				// Clearing and refilling inside one transaction means a failed insert leaves the
				// previous rows in place; a null or empty input skips this and keeps the old list.
				db.delete(Recommendation.class, null);
				for (Recommendation temp : list) {
					db.insert(temp);
				}
				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				database.endTransaction();
			}
			closeDatabase(db);
		}
	}

	/**
	 * 点赞或者取消点赞
	 * @param id 推荐的id
	 * @param oldStatus 过去的点赞状态, true表示已点,则需要取消点赞
	 * @return 是否成功
	 */
	public boolean updateLike(long id, boolean oldStatus) {
		DatabaseMapper db = app.getDbHelper().acquire();
		db.getDatabase(null, true);
		// The stored value is the inverse of oldStatus, so updateLike(42, false) sets like=1 where
		// recommendID is 42.
		boolean result = db.tryExecSQL("update RecommendationDetail set like="+(oldStatus?0:1) + " where recommendID=" + id);
		closeDatabase(db);
		return result;
	}
	
	/**
	 * 删除过期的详情缓存信息
	 */
	public void deleteExpiredDetails(){
		DatabaseMapper db=app.getDbHelper().acquire();
		SQLiteDatabase database=db.getDatabase(null, true);
		database.beginTransaction();
		try{
			// Matches only details whose recommendID still has a list row with starttime older
			// than DateUtils.daysAgoMillis(15).
			db.execSQL("delete from RecommendationDetail where recommendID in( select recommendID from Recommendation where starttime<"+DateUtils.daysAgoMillis(15)+")");
			database.setTransactionSuccessful();
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			database.endTransaction();
		}
		closeDatabase(db);
	}
}

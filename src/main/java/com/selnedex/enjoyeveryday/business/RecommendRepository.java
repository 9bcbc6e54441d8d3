/*
 * Reads recommendation data synchronously from the local cache. Praise, detail and latest-list
 * calls start HTTP requests whose callbacks write their results back into that same cache before
 * notifying the caller. The database handle is acquired once in the constructor and shared with
 * the cache, so release must be called once the repository is no longer used.
 */
package com.selnedex.enjoyeveryday.business;

import android.content.Context;
import android.widget.CheckBox;

import com.ta.util.db.DatabaseMapper;
import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.EnjoyApplication;
import com.selnedex.enjoyeveryday.cache.RecommendationCache;

import java.util.List;
import java.util.Map;

public class RecommendRepository {

	private Context context = null;

	private EnjoyApplication app = null;

	private DatabaseMapper db = null;

	/**
	 * Package-private so the request callbacks and SaveRecommendTask all write through this one
	 * cache.
	 */
	RecommendationCache recommendDao = null;

	public RecommendRepository(Context context) {
		this.context = context;
		// The application object must be an EnjoyApplication, or this cast throws.
		app = (EnjoyApplication) context.getApplicationContext();
		db = app.getDbHelper().acquire();

		recommendDao = new RecommendationCache(context, db);
	}

	public List<OneRecommends> getRecommends() {
		return recommendDao.loadRecommendations();
	}

	public Map<String, Object> getRecommendState(long recommendId,
			CheckBox check) {
		return recommendDao.loadDetail(recommendId, check);
	}

	public void praiseRecommend(final long recommendId, final int praiseType,
			final ResultCallback<Boolean> callback) {
		new PraiseRequest(this, context, false, false, recommendId, praiseType,
				callback);
	}

	public void loadRecommendDetail(final long recommendId,
			final ResultCallback<OneRecommends> callback) {
		new RecommendDetailRequest(this, context, false, false, recommendId,
				callback);
	}

	public void saveRecommend(final long recommendId, final boolean wasPraised) {
		// updateLike runs on a background thread, so this method returns before the write
		// finishes.
		new SaveRecommendTask(this, recommendId, wasPraised).execute();
	}

	public void loadLastRecommends(
			final ResultCallback<List<OneRecommends>> callback) {
		new LastRecommendsRequest(this, context, false, false, callback);
	}

	public void release() {
		app.closeDatabase(db);
	}

}

/*
 * Writes a recommendation's praised flag to the cache off the main thread, so
 * RecommendRepository.saveRecommend returns without waiting for the database. The task gives no
 * result and no completion callback.
 */
package com.selnedex.enjoyeveryday.business;

import android.os.AsyncTask;

class SaveRecommendTask extends AsyncTask<Void, Void, Void> {

	final RecommendRepository repository;
	final long recommendId;
	final boolean wasPraised;

	SaveRecommendTask(RecommendRepository repository, long recommendId,
			boolean wasPraised) {
		this.repository = repository;
		this.recommendId = recommendId;
		this.wasPraised = wasPraised;
	}

	@Override
	protected Void doInBackground(Void... data) {
		repository.recommendDao.updateLike(recommendId, wasPraised);
		return null;
	}
}

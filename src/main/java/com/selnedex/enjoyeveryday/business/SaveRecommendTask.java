package com.selnedex.enjoyeveryday.business;

import android.os.AsyncTask;

class SaveRecommendTask extends AsyncTask<Void, Void, Void> {

	final RecommendRepository repository;
	final long recommendId;
	final boolean praised;

	SaveRecommendTask(RecommendRepository repository, long recommendId,
			boolean praised) {
		this.repository = repository;
		this.recommendId = recommendId;
		this.praised = praised;
	}

	@Override
	protected Void doInBackground(Void... data) {
		repository.recommendDao.updateLike(recommendId, praised);
		return null;
	}
}

/*
 * Finishes a like toggle; liked is the state the user chose. Success updates the praise display in
 * the list, and failure sets the checkbox back to the opposite state.
 */
package com.selnedex.enjoyeveryday.ui.index;

import com.selnedex.enjoyeveryday.business.ResultCallback;

class LikeToggleCallback implements ResultCallback<Boolean> {

	final IndexDescActivity activity;
	final boolean liked;

	LikeToggleCallback(IndexDescActivity activity, boolean liked) {
		this.activity = activity;
		this.liked = liked;
	}

	@Override
	public void onSuccess(Boolean result) {
		activity.detailAdapter.updatePraise(activity.listView, liked);
	}

	@Override
	public void onError(String msg) {
		// revert the checkbox when the request fails
		activity.cbLike.setChecked(!liked);
	}
}

/*
 * Shows the update dialog only when the version check parses to a Version and the checker still
 * has a context; parse errors and empty results do nothing.
 */
package com.selnedex.enjoyeveryday.business.update;

import com.selnedex.db.model.Version;

import java.util.List;

class CheckVersionCallback extends com.ta.common.ResultCallback<Version> {

	final CheckVersionRequest request;

	CheckVersionCallback(CheckVersionRequest request) {
		this.request = request;
	}

	@Override
	public void onResult(Version newDataObject, List<Version> data) {
		if (newDataObject != null && request.checker.context != null) {
			request.checker.showUpdateDialog(newDataObject);
		}
	}

	@Override
	public void onError(String errorMsg) {
	}

}

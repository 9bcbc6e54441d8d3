package com.selnedex.enjoyeveryday.business.update;

import com.ta.common.aa;
import com.selnedex.db.model.Version;

import java.util.List;

class CheckVersionCallback extends aa<Version> {

	final CheckVersionRequest request;

	CheckVersionCallback(CheckVersionRequest request) {
		this.request = request;
	}

	@Override
	public void a(Version newDataObject, List<Version> data) {
		if (newDataObject != null && request.checker.context != null) {
			request.checker.showUpdateDialog(newDataObject);
		}
	}

	@Override
	public void a(String errorMsg) {
	}

}

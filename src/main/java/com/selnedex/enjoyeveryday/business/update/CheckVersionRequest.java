package com.selnedex.enjoyeveryday.business.update;

import android.content.Context;

import com.ta.common.v;
import com.ta.common.z;
import com.ta.util.http.l;
import com.selnedex.db.model.Version;

class CheckVersionRequest extends v {

	final UpdateChecker checker;

	CheckVersionRequest(UpdateChecker checker, Context context, boolean displayProgressDialog) {
		super(context, displayProgressDialog);
		this.checker = checker;
	}

	@Override
	public String d() {
		return "/sys/checkVersion";
	}

	@Override
	public void a(l params) {
		params.a("app", "one");
	}

	@Override
	public void a(String result) {
		z.a(result, Version.class, new CheckVersionCallback(this));
	}

	@Override
	public void b(String errorMessage) {
	}

}

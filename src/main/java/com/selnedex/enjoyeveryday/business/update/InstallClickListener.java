/*
 * On the dialog's positive button, starts UpdateService with the chosen Version attached under the
 * key "version". This key must match the one UpdateService reads in onStartCommand.
 */
package com.selnedex.enjoyeveryday.business.update;

import android.content.DialogInterface;
import android.content.Intent;

import com.selnedex.db.model.Version;

class InstallClickListener implements android.content.DialogInterface.OnClickListener {

	final Version version;
	final UpdateChecker checker;

	InstallClickListener(UpdateChecker checker, Version version) {
		this.checker = checker;
		this.version = version;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(checker.context, UpdateService.class);
		intent.putExtra("version", version);
		checker.context.startService(intent);
	}

}

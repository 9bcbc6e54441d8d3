/*
 * Negative-button handler for the update dialog. It takes no action, so the dialog closes without
 * starting a download.
 */
package com.selnedex.enjoyeveryday.business.update;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	final UpdateChecker checker;

	CancelClickListener(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}

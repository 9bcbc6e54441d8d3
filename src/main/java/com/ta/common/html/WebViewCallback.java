/*
 * When the web view reports the page loaded, advances the owner's state and replays the first
 * image and the show-all signal.
 */
package com.ta.common.html;

import com.ta.util.customview.PageLoadListener;

class WebViewCallback implements PageLoadListener {

	final HtmlLoadTask owner;

	WebViewCallback(HtmlLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onPageLoaded() {

		owner.state <<= 1;
		owner.publishProgressFromCallback(new String[]{"1", owner.currentUrl, "0"});
		owner.publishProgressFromCallback(new String[]{"2", ""});

	}

}

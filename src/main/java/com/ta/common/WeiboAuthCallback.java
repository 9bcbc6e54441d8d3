/*
 * Receives the outcome of the Weibo authorization started with a share request. On completion it
 * parses the returned bundle into an access token and stores it through
 * WeiboShare.saveAccessToken; errors and cancellation are ignored.
 */
package com.ta.common;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener{

		final WeiboShare owner;
		WeiboAuthCallback(WeiboShare owner){
			this.owner=owner;
		}

	    @Override
	    public void onWeiboException( WeiboException e ) {
	    }

	    @Override
	    public void onComplete( Bundle bundle ) {
	        Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
	        WeiboShare.saveAccessToken(owner.context.getApplicationContext(), newToken);
	    }

	    @Override
	    public void onCancel() {
	    }
	}

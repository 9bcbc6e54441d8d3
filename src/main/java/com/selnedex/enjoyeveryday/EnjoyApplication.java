/*
 * Supplies BaseApplication with this app's accent colour and logo resource ids by overriding its
 * two getters.
 */
package com.selnedex.enjoyeveryday;

import com.ta.BaseApplication;

public class EnjoyApplication extends BaseApplication {
    @Override
    public int getAccentColorRes() {
        return R.color.colorAccent;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.logo;
    }
}

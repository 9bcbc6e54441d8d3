/*
 * Plain holder for one list row's views: a fade-in image view and two text views, kept as public
 * fields.
 */
package com.selnedex.enjoyeveryday.holder;

import android.widget.TextView;

import com.ta.util.customview.FadeInImageView;

public class ItemHolder {
	public FadeInImageView customView;
	public TextView firstText;
	public TextView secondText;
}

/*
 * Splash screen. onCreate creates the recommendation cache, and startLoading posts
 * LoadingNavigateRunnable for 3 s later, then asks the cache to delete expired details.
 * jumpToIndex starts IndexActivity as a new task with a scale transition, then posts
 * LoadingFinishRunnable for 1 s later.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.Bind;

import com.ta.BaseActivity;
import com.ta.common.ActivityUtils;
import com.selnedex.enjoyeveryday.EnjoyApplication;
import com.selnedex.enjoyeveryday.R;
import com.selnedex.enjoyeveryday.cache.RecommendationCache;

/**
 * 开始启动页，初始化
 *
 * @menu 启动页
 */
public class LoadingActivity extends BaseActivity {
  @Bind(R.id.image) ImageView imageView;

  private RecommendationCache preloader;
  private EnjoyApplication app;

  @Override protected String getPageName() {
    return "启动页";
  }

  private void startLoading() {
    new Handler().postDelayed(new LoadingNavigateRunnable(this), 3000);
    // Called right after the post, so the cleanup starts before the 3 s delay is over.
    preloader.deleteExpiredDetails();
  }

  final void jumpToIndex() {
    ActivityUtils.startActivityNewTask(this, IndexActivity.class, null);
    overridePendingTransition(R.anim.fragment_scale_in, R.anim.fragment_scale_out);
    new Handler().postDelayed(new LoadingFinishRunnable(this), 1000);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loading);
    app = (EnjoyApplication) this.getApplication();
    preloader = new RecommendationCache(this);
    startLoading();
  }

  @Override protected void onResume() {
    super.onResume();
    // Registers this screen as the application's current activity each time it resumes.
    app.setCurrentActivity(this);
  }
}

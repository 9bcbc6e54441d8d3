/*
 * Home screen for the daily recommends. onCreate creates the repository, and setupViews fills a
 * pager with the recommends the repository already holds, then asks for the latest ones through
 * IndexRecommendsCallback. Page scrolls move an indicator bar under the pager. Each page selection
 * restarts a minute-by-minute countdown to that recommend's end time. The bar and pager widths
 * used for that math are measured once, on the first window focus, and tapping the countdown label
 * slides it sideways.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ta.BaseActivity;
import com.ta.common.EmptyUtil;
import com.ta.common.ScreenUtils;
import com.ta.util.customview.ViewPagerEx;
import com.ta.util.customview.overscroll.OverScrollHelper;
import com.ta.util.image.loader.ImageLoader;
import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.R;
import com.selnedex.enjoyeveryday.adapter.RecommendPagerAdapter;
import com.selnedex.enjoyeveryday.business.RecommendRepository;
import com.selnedex.enjoyeveryday.business.update.UpdateChecker;

import java.util.Date;
import java.util.List;

public class IndexActivity extends BaseActivity implements View.OnClickListener {

  @Bind(R.id.index_viewpager) ViewPagerEx viewPager;
  @Bind(R.id.index_countdown) TextView tvCountDown;
  @Bind(R.id.bar_background) View backView;
  @Bind(R.id.bar_item) View viewBar;
  public ImageLoader imageLoader;
  /**
   * Widths in pixels. They stay 0 until onWindowFocusChanged measures them.
   */
  private Integer barWidth = 0;
  private Integer pagerWidth = 0;
  /**
   * True until the first onWindowFocusChanged, so the widths are measured only once.
   */
  private boolean firstLayout = true;
  /**
   * Indicator bar's layout params, fetched in setupViews and reused for every width and position
   * change.
   */
  private RelativeLayout.LayoutParams barParams;
  private Integer barLeft;
  /**
   * Set by slideBar: true when the countdown label's left edge plus 1 dp is at or right of its
   * parent's left edge.
   */
  private boolean atStart = false;
  private CountDownTimer countDownTimer;
  RecommendRepository dataManager;
  RecommendPagerAdapter pagerAdapter;

  @Override protected String getPageName() {
    return null;
  }

  /**
   * Moves the countdown label along x over 200 ms with an overshoot. CountDownShiftAnimListener
   * receives both end offsets, target first.
   */
  private void slideCountDown(float fromX, float toX) {
    TranslateAnimation tran = new TranslateAnimation(fromX, toX, 0, 0);
    tran.setInterpolator(new OvershootInterpolator());
    tran.setDuration(200);
    tran.setAnimationListener(new CountDownShiftAnimListener(this, toX, fromX));
    tvCountDown.startAnimation(tran);
  }

  /**
   * 设置指示条的位置
   */
  void updateBarPosition(int pageIndex, int positionOffset) {
    // offset is in pixels, so it is turned into a fraction of a page, then into bar pixels.
    // Example: barWidth 40, pagerWidth 1080, page 2, offset 540 gives 80 + 0.5 × 40 = 100. The
    // double cast keeps the fraction; integer division would give 0 for any offset smaller than
    // pagerWidth.
    barLeft = (int) (pageIndex * barWidth + (double) positionOffset / pagerWidth * barWidth);
    barParams.leftMargin = barLeft;
    viewBar.setLayoutParams(barParams);
  }

  /**
   * Used by setupViews and by ActivityCallback.onRefresh. IndexRecommendsCallback handles the
   * loaded list, and a null repository makes this a no-op.
   */
  void registerDataListener(RecommendRepository dataManager) {
    if (dataManager == null) {
      return;
    }

    dataManager.loadLastRecommends(new IndexRecommendsCallback(this));
  }

  /**
   * 开始倒计时，每分钟一次
   */
  void startCountDown(Date endTime) {
    // endTime must be non-null; a past endTime gives a negative remaining time. Each call stops the
    // running timer and starts a new one ticking every 60000 ms.
    long remain = endTime.getTime() - System.currentTimeMillis();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    // Example: an end time 90 minutes ahead gives remain 5 400 000 ms, counted down in 60 000 ms
    // steps.
    countDownTimer = new ActivityCountDownTimer(this, remain, 60 * 1000).start();
  }

  /**
   * @param recommends 推荐列表
   */
  void showIndicator(List<OneRecommends> recommends) {
    // With zero or one recommend there is nothing to page through, so both indicator views are
    // hidden. INVISIBLE keeps their layout space.
    if (EmptyUtil.isEmpty(recommends) || recommends.size() <= 1) {
      backView.setVisibility(View.INVISIBLE);
      viewBar.setVisibility(View.INVISIBLE);
    } else {
      backView.setVisibility(View.VISIBLE);
      viewBar.setVisibility(View.VISIBLE);
      //设置background的宽度
      RelativeLayout.LayoutParams params =
          (RelativeLayout.LayoutParams) backView.getLayoutParams();
      // Background width = per-item dimension × count. For example, a 40 px item and 5 recommends
      // give 200 px.
      params.width = getResources().getDimensionPixelOffset(R.dimen.index_indicator_item)
          * recommends.size();
      backView.setLayoutParams(params);
    }
  }

  /**
   * Order matters here. The image loader must exist before pages bind, and the pager is filled
   * before the fresh load is requested. barParams must be set before the page listener can call
   * updateBarPosition.
   */
  private void setupViews() {
    // Created first because IndexFragment.bindData reads this field from the activity.
    imageLoader = new ImageLoader(this);
    List<OneRecommends> recommends = dataManager.getRecommends();
    showIndicator(recommends);
    pagerAdapter = new RecommendPagerAdapter(getSupportFragmentManager(), recommends);
    pagerAdapter.setListener(new ActivityCallback(this));
    viewPager.setAdapter(pagerAdapter);
    registerDataListener(dataManager);
    // updateBarPosition and onWindowFocusChanged both write into these params, so they must be set
    // before the page listener below.
    barParams = (RelativeLayout.LayoutParams) viewBar.getLayoutParams();
    viewPager.setOnPageChangeListener(new PageChangeListener(this));
    OverScrollHelper.attach(viewPager);
    // IndexResetPagerTask runs on this thread's looper 500 ms from now.
    new Handler().postDelayed(new IndexResetPagerTask(this), 500);
    new UpdateChecker(this).checkUpdate();
  }

  /**
   * Slides the countdown label by its left margin plus 1 dp: to the right when atStart is true, to
   * the left otherwise. Example: a margin of 30 px with 1 dp = 3 px gives 33, so a label whose
   * left is 0 animates from 0 to 33.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB) public void slideBar() {
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) tvCountDown.getLayoutParams();
    int margin = layoutParams.leftMargin;
    int value = margin + ScreenUtils.dp2px(this, 1);
    atStart = tvCountDown.getLeft() + ScreenUtils.dp2px(this, 1) >= 0;
    if (atStart) {
      slideCountDown(0, value);
    } else {
      slideCountDown(0, 0 - value);
    }
  }

  /**
   * Only the countdown label is handled. Its clicks arrive here through ActivityClickListener.
   */
  @Override @OnClick(R.id.index_countdown) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.index_countdown:
        slideBar();
        break;

      default:
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_index);
    // The repository must exist before setupViews, which reads its recommends right away.
    dataManager = new RecommendRepository(this);
    setupViews();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Releases the loader created in setupViews; the repository is released after it.
    imageLoader.clear();
    if (dataManager != null) {
      dataManager.release();
    }
  }

  /**
   * Real view sizes are known once the window first gains focus. The bar and pager widths are read
   * then, and the bar's layout width is pinned to its measured value.
   */
  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (firstLayout) {
      firstLayout = false;
      barWidth = viewBar.getWidth();
      pagerWidth = viewPager.getWidth();
      barParams.width = barWidth;
      viewBar.setLayoutParams(barParams);
    }
  }
}

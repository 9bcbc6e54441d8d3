/*
 * One pager page showing a recommend's date, picture, name, title, price and label. The recommend
 * comes from the "node" argument written by newInstance, unless setRecommend supplied one before
 * onCreate. bindData copies it into the views using the IndexActivity's shared image loader and
 * runs again in onActivityCreated. Tapping the picture opens IndexDescActivity with the
 * recommend's id and buy link.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ta.BaseFragment;
import com.ta.common.ActivityUtils;
import com.ta.common.DateUtils;
import com.ta.common.LogUtil;
import com.ta.util.customview.CircleImageView;
import com.ta.util.image.loader.ImageLoader;
import com.ta.util.stats.AnalyticsHelper;
import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.R;

/**
 * 主页ViewPager里Fragment
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {

  @Bind(R.id.index_date) TextView tvDate;
  @Bind(R.id.image) CircleImageView imageView;
  @Bind(R.id.ystitle) TextView tvTitle;
  @Bind(R.id.shortdesc) TextView tvDesc;
  @Bind(R.id.price) TextView tvPrice;
  @Bind(R.id.off) TextView tvOff;
  private OneRecommends recommend;

  /**
   * The recommend is stored as a serializable argument, so it is still there when the fragment is
   * rebuilt from its arguments.
   */
  public static IndexFragment newInstance(OneRecommends recommend) {
    IndexFragment sf = new IndexFragment();
    Bundle args = new Bundle();
    args.putSerializable("node", recommend);
    sf.setArguments(args);
    return sf;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_index;
  }

  @Override protected String getPageName() {
    return "首页";
  }

  /**
   * Only stores the recommend; the views change only when bindData runs.
   */
  public void setRecommend(OneRecommends recommend) {
    this.recommend = recommend;
  }

  public void bindData() {
    LogUtil.debug("img", (recommend == null ? null : recommend.getPics()) + "-" + toString());
    // No bound views, so there is nothing to fill yet.
    if (tvDate == null) {
      return;
    }

    // Casts the host to IndexActivity, so this page works only inside that activity.
    ImageLoader imageLoader = ((IndexActivity) getActivity()).imageLoader;
    if (recommend == null) {
      return;
    }
    tvDate.setText(DateUtils.formatDateOrEmpty(recommend.getStarttime(), "MM.dd"));
    imageLoader.display(imageView, recommend.getPics());
    tvDate.setText(DateUtils.formatDate("MM.dd", recommend.getStarttime()));
    tvTitle.setText(recommend.getName());
    tvDesc.setText(recommend.getTitle());
    tvPrice.setText(recommend.getPrice());
    tvOff.setText(recommend.getLabel());
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    LogUtil.debug("img", "onActivityCreated-" + toString());
    bindData();
  }

  @Override @OnClick(R.id.image) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.image:
        AnalyticsHelper.trackButtonClick(getActivity(), "首页—商品详情");
        Bundle bundle = new Bundle();
        // recommend must be non-null here. The detail screen reads these two extras.
        bundle.putLong("node", recommend.getId());
        bundle.putString("url", recommend.getBuyLink());
        ActivityUtils.startActivity(getActivity(), IndexDescActivity.class, bundle);
        break;

      default:
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogUtil.debug("img", "onCreate-" + toString());
    Bundle args = getArguments();
    // A recommend set before the pager created this page is newer than the arguments.
    if (args != null && recommend == null) {
      recommend = (OneRecommends) getArguments().getSerializable("node");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();
  }
}

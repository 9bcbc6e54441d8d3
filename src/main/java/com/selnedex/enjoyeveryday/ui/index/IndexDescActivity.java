/*
 * Detail screen for one recommend. onCreate inflates the over-scroll root, creates the repository
 * and calls loadData. loadData reads the node id and buy link from the intent, takes the cached
 * recommend and like state, requests the detail and fills the list. Clicks share the recommend,
 * send a like toggle to the repository, or open the buy link in LinkActivity. onDestroy recycles
 * the adapter and releases the repository.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.ta.BaseSubActivity;
import com.ta.common.ActivityUtils;
import com.ta.common.EmptyUtil;
import com.ta.util.customview.ListViewEx;
import com.ta.util.customview.overscroll.OverScrollHelper;
import com.ta.util.customview.overscroll.OverScrollRelativeLayout;
import com.ta.util.stats.AnalyticsHelper;
import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.R;
import com.selnedex.enjoyeveryday.adapter.ContentAdapter;
import com.selnedex.enjoyeveryday.business.RecommendRepository;
import com.selnedex.enjoyeveryday.ui.share.ShareCommonActivity;

import java.util.Map;

/**
 * 推荐商品的详情页面
 */
public class IndexDescActivity extends BaseSubActivity implements View.OnClickListener {

    @Bind(R.id.listview) ListViewEx listView;
    @Bind(R.id.btn_share) ImageButton btnShare;
    @Bind(R.id.cb_like) CheckBox cbLike;
    /**
     * Inflated in onCreate and handed to OverScrollHelper together with the list.
     */
    private OverScrollRelativeLayout rootView;
    private Context context;
    /**
     * Buy link taken from the intent. When it is empty, the link click opens nothing.
     */
    private String linkUrl = "";
    private long nodeId;
    private RecommendRepository dataManager;
    /**
     * Filled from the repository state in loadData.
     */
    private boolean liked = false;
    OneRecommends recommend;
    ContentAdapter detailAdapter;

    @Override protected String getPageName() {
        return "商品概况";
    }

    private void loadData() {
        // Expects the "node" and "url" extras that IndexFragment puts. A missing node reads as 0.
        Bundle bundle = getIntent().getExtras();
        nodeId = bundle.getLong("node");
        linkUrl = bundle.getString("url");
        // The checkbox is passed along too. The map holds the cached recommend under "data" and
        // the like flag under "liked". A null map leaves recommend null, so the adapter starts
        // without data.
        Map<String, Object> result = dataManager.getRecommendState(nodeId, cbLike);
        if (result != null) {
            recommend = (OneRecommends) result.get("data");
            liked = (Boolean) result.get("liked");
        }
        // IndexDescRecommendCallback receives the loaded detail.
        dataManager.loadRecommendDetail(nodeId, new IndexDescRecommendCallback(this));
        detailAdapter = new ContentAdapter(context, recommend);
        listView.setAdapter(detailAdapter);
        //为列表设置上下滚动监听
        listView.setOnScrollUpOrDown(new ShareButtonsVisibilityListener(this));
        //设置overscroll效果
        OverScrollHelper.attach(listView, rootView);
    }

    /**
     * 点赞操作
     */
    private void toggleLike() {
        boolean isCurrentChecked = cbLike.isChecked();
        // The checkbox has already toggled, so this is the new state: checked is sent as type 0
        // and unchecked as type 1. LikeToggleCallback gets the same state so it can handle the
        // reply.
        int type = isCurrentChecked ? 0 : 1;
        dataManager.praiseRecommend(nodeId, type, new LikeToggleCallback(this, isCurrentChecked));
    }

    @Override @OnClick({R.id.btn_share, R.id.cb_like, R.id.link})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                AnalyticsHelper.trackButtonClick(this, "分享");
                // The shared link is built from the node id, not from linkUrl.
                String articleUrl = "http://shop.example/recommend/getContent?contentId=" + nodeId;
                // An empty name, or no recommend yet, falls back to the fixed app title; an empty
                // head picture sends an empty image.
                String memo = recommend == null || EmptyUtil.isEmpty(recommend.getName()) ? "一日一品" : recommend.getName();
                String thumb = recommend == null || EmptyUtil.isEmpty(recommend.getHeadPic()) ? "" : recommend.getHeadPic();
                Bundle bundle = new Bundle();
                // The type is fixed at 1 and the description is sent empty.
                bundle.putInt("NODE_TYPE", 1);
                bundle.putString("NODE_TITLE", memo);
                bundle.putString("NODE_URL", articleUrl);
                bundle.putString("NODE_DESC", "");
                bundle.putString("NODE_IMAGE", thumb);
                ActivityUtils.startActivity(this, ShareCommonActivity.class, bundle);
                // The share screen slides up over this one.
                overridePendingTransition(R.anim.push_up_in, R.anim.push_bottom_out);
                break;
            case R.id.cb_like:
                AnalyticsHelper.trackButtonClick(this, "点赞");
                toggleLike();
                break;
            case R.id.link:
                AnalyticsHelper.trackButtonClick(this, "去看看");
                // With an empty link, the click is still tracked but nothing opens.
                if (!EmptyUtil.isEmpty(linkUrl)) {
                    Bundle linkBundle = new Bundle();
                    linkBundle.putString("url", linkUrl);
                    ActivityUtils.startActivity(this, LinkActivity.class, linkBundle);
                }
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand rather than by layout id, so the root can be kept for OverScrollHelper.
        rootView = (OverScrollRelativeLayout) View.inflate(this, R.layout.activity_index_desc, null);
        setContentView(rootView);
        context = this;
        dataManager = new RecommendRepository(this);
        // Runs after the repository exists, because loadData uses it right away.
        loadData();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The adapter is null if loadData did not get far enough to create it.
        if (detailAdapter != null) {
            detailAdapter.recycle();
        }
        dataManager.release();
    }

}

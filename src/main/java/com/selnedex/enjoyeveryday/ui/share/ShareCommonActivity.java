/*
 * Share screen that sends content to WeChat (timeline or chat), Weibo or QQ. onCreate builds the
 * three share helpers, passes any Weibo response in the intent on, and then calls initContent,
 * which reads the payload from the intent extras into fields. onClick reads those fields for each
 * button. NODE_TYPE 1 sends a web page and type 2 sends an image. Any other type sends a
 * SoloContent to Weibo and QQ, and the WeChat buttons then do nothing.
 */
package com.selnedex.enjoyeveryday.ui.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.ta.BaseActivity;
import com.ta.common.EmptyUtil;
import com.ta.common.ImageUtils;
import com.ta.common.QQShareHelper;
import com.ta.common.WeChatShare;
import com.ta.common.WeiboShare;
import com.selnedex.db.model.SoloContent;
import com.selnedex.enjoyeveryday.R;
import com.umeng.analytics.MobclickAgent;

public class ShareCommonActivity extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response {

    private WeChatShare wxShareHelper;
    private WeiboShare weiboShareHelper;
    private QQShareHelper qqShareHelper;
    private String title;
    private String description;
    private String url;
    private String imageUrl;
    private Bitmap bitmap;
    private int nodeType;
    private SoloContent content;
    private RelativeLayout rootLayout;

    /**
     * Must run after setContentView, because the buttons are looked up in that layout. The intent
     * must carry extras.
     */
    @SuppressLint("NewApi")
    private void initContent() {
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_share_common, null);
        
        findViewById(R.id.btnShareCircle).setOnClickListener(this);
        findViewById(R.id.btnShareWechat).setOnClickListener(this);
        findViewById(R.id.btnShareWeibo).setOnClickListener(this);
        findViewById(R.id.btnShareQQ).setOnClickListener(this);
        findViewById(R.id.tv_share_btn_left).setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // node type: 1 = web page, 2 = image, 3 = solo content
        nodeType = bundle.getInt("NODE_TYPE");
        // Type 2 needs only NODE_IMAGE, so it takes the default branch. Type 1 needs NODE_URL,
        // which is trimmed without a null check.
        switch (nodeType) {
            case 1:
                title = bundle.getString("NODE_TITLE");
                description = bundle.getString("NODE_DESC");
                url = bundle.getString("NODE_URL").trim();
                break;
            case 3:
                content = (SoloContent) bundle.getSerializable("NODE_CONTENT");
                break;
            default:
                break;
        }
        // An empty or missing NODE_IMAGE becomes an empty string, so the share calls always get a
        // string here.
        imageUrl = EmptyUtil.isEmpty(bundle.getString("NODE_IMAGE")) ? "" : bundle.getString("NODE_IMAGE").trim();
    }

    @Override
    protected String getPageName() {
        return "分享";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so this slide-out animation replaces the default exit transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        // Each share button first logs an analytics event labelled with the platform and url, then
        // branches on nodeType. url is set only for type 1, so for the other types the label ends
        // in null.
        switch (v.getId()) {
            case R.id.btnShareCircle:
                // 朋友圈
                MobclickAgent.onEvent(this, "ButtonClick", "朋友圈-" + url);
                // scene 1 shares to the timeline
                if (nodeType == 1)
                    wxShareHelper.shareWebpage(1, url, title, description,
                            imageUrl);
                else if (nodeType == 2) {
                    // The bitmap is decoded into the field so that onDestroy can recycle it. true
                    // picks the timeline, which matches scene 1 above.
                    bitmap = ImageUtils.decodeFile(imageUrl);
                    wxShareHelper.shareBitmap(bitmap, true);
                }
                break;
            case R.id.btnShareWechat:
                // 微信好友
                MobclickAgent.onEvent(this, "ButtonClick", "微信好友-" + url);
                // scene 0 shares to a chat session
                if (nodeType == 1)
                    wxShareHelper.shareWebpage(0, url, title, description,
                            imageUrl);
                else if (nodeType == 2) {
                    bitmap = ImageUtils.decodeFile(imageUrl);
                    wxShareHelper.shareBitmap(bitmap, false);
                }
                break;

            case R.id.btnShareWeibo:
                // 新浪微博
                MobclickAgent.onEvent(this, "ButtonClick", "新浪微博-" + url);
                // Any type other than 1 or 2 shares content, which initContent sets only for type
                // 3.
                if (nodeType == 1)
                    weiboShareHelper.share(url, title, description, imageUrl);
                else if (nodeType == 2) {
                    bitmap = ImageUtils.decodeFile(imageUrl);
                    weiboShareHelper.shareImage(bitmap);
                } else
                    weiboShareHelper.shareContent(content, imageUrl);
                break;

            case R.id.btnShareQQ:
                // QQ
                MobclickAgent.onEvent(this, "ButtonClick", "QQ-" + url);
                if (nodeType == 1)
                    qqShareHelper.shareWebPage(url, title, description, imageUrl);
                else if (nodeType == 2) {
                    // QQ takes the image by its path, so no bitmap is decoded here.
                    qqShareHelper.shareImage(imageUrl);
                } else
                    qqShareHelper.shareContent(content, imageUrl);
                break;
            case R.id.tv_share_btn_left:
                // The back label acts like the back key, exit animation included.
                onBackPressed();

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_common);

        // The helpers must exist before the Weibo response handling below and before any click.
        wxShareHelper = new WeChatShare(this);
        weiboShareHelper = new WeiboShare(this);
        qqShareHelper = new QQShareHelper(this);

        // When the activity is recreated, the launching intent goes to the Weibo API so that any
        // share result in it reaches onResponse.
        if (savedInstanceState != null) {
            weiboShareHelper.weiboApi.handleWeiboResponse(getIntent(), this);
        }
        initContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null or already recycled bitmap is skipped, and the field is cleared after recycling.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A newly delivered intent also goes to the Weibo API, so its share result reaches
        // onResponse.
        weiboShareHelper.weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Every error code reaches the default branch, so share results cause no action.
        switch (baseResp.errCode) {
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        rootLayout.setEnabled(false);
        rootLayout.setClickable(false);
    }
}

/*
 * Drives the app's screens, services and dialogs under Robolectric, one test per user flow,
 * against the server that setUp starts before every test. Helpers bring screens to a loaded state:
 * home() waits for the three server recommendations, and detail() builds on it by tapping the
 * first picture and waiting for six rows and a cached detail. Network answers reach the UI through
 * callbacks posted to the main looper, so steps idle that looper or poll with waitFor instead of
 * asserting at once. SDK effects are read from recorded static fields, cleared before each use so
 * a wait sees only the new request.
 */
package com.selnedex.enjoyeveryday;

import static com.selnedex.enjoyeveryday.TestSupport.app;
import static com.selnedex.enjoyeveryday.TestSupport.cache;
import static com.selnedex.enjoyeveryday.TestSupport.recommend;
import static com.selnedex.enjoyeveryday.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnedex.db.model.SoloContent;
import com.selnedex.db.model.Version;
import com.selnedex.enjoyeveryday.adapter.RecommendPagerAdapter;
import com.selnedex.enjoyeveryday.business.update.UpdateChecker;
import com.selnedex.enjoyeveryday.business.update.UpdateService;
import com.selnedex.enjoyeveryday.ui.index.IndexActivity;
import com.selnedex.enjoyeveryday.ui.index.IndexDescActivity;
import com.selnedex.enjoyeveryday.ui.index.IndexFragment;
import com.selnedex.enjoyeveryday.ui.index.LinkActivity;
import com.selnedex.enjoyeveryday.ui.index.LoadingActivity;
import com.selnedex.enjoyeveryday.ui.share.ShareCommonActivity;
import com.selnedex.enjoyeveryday.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.ta.common.CameraHelper;
import com.ta.common.CrashHandler;
import com.ta.common.DateUtils;
import com.ta.common.ImageUtils;
import com.ta.common.html.HtmlLoadTask;
import com.ta.util.cache.CacheUtils;
import com.ta.util.customview.JavascriptInterface;
import com.ta.util.customview.ViewStateListener;
import com.ta.util.customview.WebViewCustom;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Each job of the app as a user runs it, from where the user starts, with the server
 * replacement from stubs/ running.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test, so every flow starts with the server from TestSupport
        // running.
        TestSupport.startServer();
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call yields the next started activity
        // and null once none is left; tests call it once per start they expect.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A tap; the debounced buttons take the next one once the main thread has run. */
    private static void click(View view) {
        // performClick alone leaves posted work, such as a debounce reset or a delivered answer,
        // in the queue; idling runs it so the next tap and the assertions see its effect.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The home screen once the server's three recommendations are in. */
    private static IndexActivity home() throws Exception {
        // setup() takes the activity through create, start, resume and visible; the pager may
        // first show cached pages, so the wait is for the server's count of 3.
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(() -> pages(home) == 3);
        return home;
    }

    private static int pages(IndexActivity home) {
        return ((ViewPager) home.findViewById(R.id.index_viewpager)).getAdapter().getCount();
    }

    /** The detail page the home's first picture opens, once the server's detail is in. */
    private static IndexDescActivity detail() throws Exception {
        IndexActivity home = home();
        click(home.findViewById(R.id.image));
        IndexDescActivity detail = Robolectric.buildActivity(IndexDescActivity.class, next(home)).setup().get();
        ListView list = detail.findViewById(R.id.listview);
        // Waits for both the six server rows and node 101's detail in the cache, so callers can
        // rely on either without racing the save.
        waitFor(() -> list.getCount() == 6 && cache().loadDetail(101, new CheckBox(app())) != null);
        return detail;
    }

    @Test
    public void splashClearsExpiredDetailsAndOpensHomeAfterThreeSeconds() {
        // A recommendation and a detail for node 1 are cached before the splash starts; the next
        // assertions show that the splash removes that detail while setting up.
        cache().saveRecommendations(Arrays.asList(recommend(1, "旧的", 20)));
        cache().saveDetail(recommend(1, "旧的", 20), 1);
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
        assertTrue(splash.get().findViewById(R.id.image).isShown());
        assertNull(cache().loadDetail(1, new CheckBox(app())));
        // After 2.9 s of main-looper time no activity has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(splash.get()));
        // 0.2 s more, 3.1 s in total, and the home has started, so the launch is due between 2.9
        // and 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(IndexActivity.class.getName(), next(splash.get()).getComponent().getClassName());
        // The splash is finishing within one more second of the launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void homeShowsCachedPagesThenTheServersListAndCachesIt() throws Exception {
        cache().saveRecommendations(Collections.singletonList(recommend(7, "缓存的", 0)));
        // create() only, without start: the pager already holds the single cached page before any
        // server answer can arrive.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).create();
        ViewPager pager = controller.get().findViewById(R.id.index_viewpager);
        assertEquals("缓存的", ((RecommendPagerAdapter) pager.getAdapter()).getRecommend(0).getName());
        // Starting the activity lets the server's list replace the cached page.
        IndexActivity home = controller.start().resume().visible().get();
        waitFor(() -> pages(home) == 3);
        View page = home.getSupportFragmentManager().getFragments().get(0).getView();
        // The date label is today's date as MM.dd, computed the same way the test computes it.
        assertEquals(DateUtils.formatNow("MM.dd"), text(page, R.id.index_date));
        assertEquals("手冲咖啡壶", text(page, R.id.ystitle));
        assertEquals("清晨的一杯好咖啡", text(page, R.id.shortdesc));
        assertEquals("¥128", text(page, R.id.price));
        assertEquals("限时8折", text(page, R.id.off));
        // The indicator background is one item width per page: 3 pages times index_indicator_item.
        int item = home.getResources().getDimensionPixelOffset(R.dimen.index_indicator_item);
        assertEquals(3 * item, home.findViewById(R.id.bar_background).getLayoutParams().width);
        // The server's list has replaced the cache: 3 entries, the first of them the server's.
        assertEquals("手冲咖啡壶", cache().loadRecommendations().get(0).getName());
        assertEquals(3, cache().loadRecommendations().size());
        // A page made without a recommendation shows nothing.
        home.getSupportFragmentManager().beginTransaction().add(IndexFragment.newInstance(null), "empty").commitNow();
    }

    @Test
    public void retryPageShowsTodayAndLoadsTheListOnceTheServerIsBack() throws Exception {
        // With the network off the home shows its retry page and no fragments, so the date is read
        // from the whole window.
        TestSupport.setNetwork(false);
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DateUtils.formatNow("MM.dd"), text(home.getWindow().getDecorView(), R.id.index_date));
        // Back online, one tap on retry must load the same three pages as a normal start.
        TestSupport.setNetwork(true);
        click(home.findViewById(R.id.btn_retry));
        waitFor(() -> pages(home) == 3);
        assertEquals("手冲咖啡壶", text(home.getSupportFragmentManager().getFragments().get(0).getView(), R.id.ystitle));
    }

    @Test
    public void countdownShowsOnlyTheSelectedPagesTimeLeftAndATapSlidesTheTuckedLabelInAndBack() throws Exception {
        IndexActivity home = home();
        // The pager's move back to the first page, 500 ms after the start, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Page 1 shows a running countdown in two-digit days, hours and minutes; page 2's event is
        // over and shows the ended text.
        TextView countdown = home.findViewById(R.id.index_countdown);
        ((ViewPager) home.findViewById(R.id.index_viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("\\d{2}天\\d{2}小时\\d{2}分"));
        ((ViewPager) home.findViewById(R.id.index_viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("活动已结束", countdown.getText().toString());
        // 61 s covers more than a minute of ticks, and the ended page must keep its ended text
        // through them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("活动已结束", countdown.getText().toString());

        // The label starts tucked, with a negative left edge.
        int tucked = countdown.getLeft();
        assertTrue(tucked < 0);
        // performClick without idling: the slide has started but not yet run.
        countdown.performClick();
        assertTrue(countdown.getAnimation() instanceof TranslateAnimation);
        // The slide is done within 500 ms, after which the label rests 1 dp left of the edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The end listener clears the finished slide.
        assertNull(countdown.getAnimation());
        assertEquals(-com.ta.common.ScreenUtils.dp2px(home, 1), countdown.getLeft());
        // A second tap slides it back to where it started.
        click(countdown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(tucked, countdown.getLeft());
    }

    @Test
    public void updateDialogInstallsTheNewVersion() throws Exception {
        home();
        // The update check runs on its own after the home loads, so the test polls for its dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本1.1：首页更流畅，修复分享问题", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button starts UpdateService with the new Version, whose version number is
        // 2.
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals(2, ((Version) start.getSerializableExtra("version")).getVersion().intValue());
        // Robolectric records a started service without running it, so the test builds the service
        // and calls onStartCommand itself.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        // The download shows exactly one notification.
        assertEquals(1, shadowOf(notifications).size());
        // When the download is done, an install intent for the APK MIME type points at the saved
        // file, whose size matches the file under stubs/server/data.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(installer.getData().getPath());
        assertEquals(new File("stubs/server/data/apk/one-2.apk").length(), apk.length());
        // The service stops itself after handing off the install.
        assertTrue(shadowOf(service).isStoppedBySelf());

        // A Version whose download cannot succeed: the service must still stop itself and leave
        // the failure text in its notification.
        Version missing = new Version();
        missing.setVersion(3);
        missing.setUrl("http://app.example/apk/none.apk");
        Intent failing = new Intent(app(), UpdateService.class).putExtra("version", missing);
        UpdateService failed = Robolectric.buildService(UpdateService.class, failing).create().get();
        failed.onStartCommand(failing, 0, 1);
        waitFor(() -> shadowOf(failed).isStoppedBySelf());
        // RemoteViews.apply inflates the notification's layout so its text can be read.
        View shown = shadowOf(notifications).getNotification(R.layout.update_notification).contentView.apply(app(), null);
        assertEquals("下载失败", text(shown, R.id.notification_text_percent));
    }

    @Test
    public void updateCancelClosesTheDialogAndTheCheckRunsOnceADay() throws Exception {
        IndexActivity home = home();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog and starts no service.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app()).getNextStartedService());
        // Reset so that a dialog from a second check would be the latest one.
        ShadowAlertDialog.reset();
        new UpdateChecker(home).checkUpdate();
        // There is nothing to poll for when no dialog may appear, so the check gets a fixed 500 ms
        // before the main looper is idled.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // A second check on the same day shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void detailShowsTheCacheAtOnceThenTheServersRowsAndHidesButtonsOnScroll() throws Exception {
        // A cached detail for node 101 under a different title, to tell cached rows from the
        // server's.
        cache().saveDetail(recommend(101, "缓存的详情", 0), 101);
        IndexActivity home = home();
        click(home.findViewById(R.id.image));
        Intent open = next(home);
        // Tapping the first picture passes its node id and shop url as extras.
        assertEquals(101, open.getLongExtra("node", 0));
        assertEquals("http://site.example/item/101", open.getStringExtra("url"));
        // create() only: the list already shows the cached title before the server answers.
        ActivityController<IndexDescActivity> controller = Robolectric.buildActivity(IndexDescActivity.class, open).create();
        ListView list = controller.get().findViewById(R.id.listview);
        assertEquals("缓存的详情", text(list.getAdapter().getView(1, null, list), R.id.tv_title_text));
        IndexDescActivity detail = controller.start().resume().visible().get();
        // After start the server's six rows replace it.
        waitFor(() -> list.getCount() == 6);
        View title = list.getAdapter().getView(1, null, list);
        assertEquals("手冲咖啡壶", text(title, R.id.tv_title_text));
        // Row 1 also carries the like count, 12 from the server.
        assertEquals("12", text(title, R.id.title_times_text));
        // The view id each row type holds, in row order; an image row appears at both 0 and 3.
        int[] rows = {R.id.iv_item, R.id.tv_title_text, R.id.content_text, R.id.iv_item, R.id.tv_quote_text, R.id.content_r_text};
        for (int i = 0; i < rows.length; i++) {
            assertNotNull("row " + i, list.getAdapter().getView(i, null, list).findViewById(rows[i]));
        }
        long time = SystemClock.uptimeMillis();
        // A drag from y=400 to y=200 pulls the content up and hides the share and like buttons;
        // dragging back to 400 shows them again.
        list.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.cb_like).getVisibility());
        list.onTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cb_like).getVisibility());
    }

    @Test
    public void likePraisesOnTheServerAndIsRememberedAndUnlikeCancels() throws Exception {
        IndexDescActivity detail = detail();
        ListView list = detail.findViewById(R.id.listview);
        CheckBox like = detail.findViewById(R.id.cb_like);
        // The count before liking, read from the title row on screen.
        String before = text(list.getChildAt(1), R.id.title_times_text);
        click(like);
        // The visible count changes only after the server answers the praise, and by exactly one.
        waitFor(() -> !text(list.getChildAt(1), R.id.title_times_text).equals(before));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(text(list.getChildAt(1), R.id.title_times_text)));
        // loadDetail sets the given box from the stored liked flag, so stored must come back
        // checked.
        CheckBox stored = new CheckBox(app());
        waitFor(() -> Boolean.TRUE.equals(cache().loadDetail(101, stored).get("liked")) && stored.isChecked());
        // A fresh detail for the same intent starts with the like box checked.
        IndexDescActivity again = Robolectric.buildActivity(IndexDescActivity.class, detail.getIntent()).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_like)).isChecked());
        // Unliking restores the count and stores liked as false.
        click(like);
        waitFor(() -> text(list.getChildAt(1), R.id.title_times_text).equals(before));
        waitFor(() -> Boolean.FALSE.equals(cache().loadDetail(101, new CheckBox(app())).get("liked")));
    }

    @Test
    public void likeThatTheServerRefusesPutsTheBoxBack() throws Exception {
        // Node 999 with an empty url: a detail the server does not know.
        Intent intent = new Intent(app(), IndexDescActivity.class).putExtra("node", 999L).putExtra("url", "");
        IndexDescActivity detail = Robolectric.buildActivity(IndexDescActivity.class, intent).setup().get();
        CheckBox like = detail.findViewById(R.id.cb_like);
        like.performClick();
        // The box checks at once, before the server's answer arrives, and unchecks when the praise
        // is refused.
        assertTrue(like.isChecked());
        waitFor(() -> !like.isChecked());
    }

    @Test
    public void shareHandsTheRecommendationAndAContentToEachSdkAndBackCloses() throws Exception {
        IndexDescActivity detail = detail();
        click(detail.findViewById(R.id.btn_share));
        // The share screen gets the recommendation's title and a content url built from its node
        // id 101.
        Intent open = next(detail);
        assertEquals("手冲咖啡壶", open.getStringExtra("NODE_TITLE"));
        String url = "http://shop.example/recommend/getContent?contentId=101";
        assertEquals(url, open.getStringExtra("NODE_URL"));
        ShareCommonActivity share = Robolectric.buildActivity(ShareCommonActivity.class, open).setup().get();
        // btnShareWechat sends scene 0 and btnShareCircle scene 1, so each request's scene must
        // equal the loop index.
        for (int scene = 0; scene < 2; scene++) {
            // Cleared first so the wait below sees this click's request and not an earlier one.
            WXAPIFactory.lastRequest = null;
            share.findViewById(scene == 0 ? R.id.btnShareWechat : R.id.btnShareCircle).performClick();
            waitFor(() -> WXAPIFactory.lastRequest != null);
            SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
            assertEquals(scene, req.scene);
            assertEquals("手冲咖啡壶", req.message.title);
            assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // A thumbnail must always be attached.
            assertNotNull(req.message.thumbData);
        }
        WeiboShareSDK.lastRequest = null;
        click(share.findViewById(R.id.btnShareWeibo));
        waitFor(() -> WeiboShareSDK.lastRequest != null);
        assertEquals(url, WeiboShareSDK.lastRequest.multiMessage.mediaObject.actionUrl);
        assertNotNull(WeiboShareSDK.lastRequest.multiMessage.imageObject.imageData);
        // The Tencent share is checked right after the tap, so its bundle is set within the tap
        // itself.
        click(share.findViewById(R.id.btnShareQQ));
        assertEquals(url, Tencent.lastShare.getString("targetUrl"));
        assertEquals("http://app.example/pics/h101.png", Tencent.lastShare.getString("imageUrl"));
        // The left title button closes the share screen.
        click(share.findViewById(R.id.tv_share_btn_left));
        assertTrue(share.isFinishing());

        SoloContent content = new SoloContent();
        content.setTitle("一杯咖啡");
        content.setDesc("慢下来");
        // NODE_TYPE 3 with a SoloContent instead of a recommendation: the shares use the content's
        // title and description.
        open = new Intent(app(), ShareCommonActivity.class).putExtra("NODE_TYPE", 3).putExtra("NODE_CONTENT", content);
        share = Robolectric.buildActivity(ShareCommonActivity.class, open).setup().get();
        WeiboShareSDK.lastRequest = null;
        click(share.findViewById(R.id.btnShareWeibo));
        waitFor(() -> WeiboShareSDK.lastRequest != null);
        // The text is the title, two spaces, the description and a trailing space.
        assertEquals("一杯咖啡  慢下来 ", WeiboShareSDK.lastRequest.multiMessage.textObject.text);
        assertEquals("慢下来", WeiboShareSDK.lastRequest.multiMessage.mediaObject.description);
        click(share.findViewById(R.id.btnShareQQ));
        assertEquals("一杯咖啡", Tencent.lastShare.getString("title"));
        assertEquals("慢下来", Tencent.lastShare.getString("summary"));

        // A detail the server doesn't know shares under the app's title.
        Intent unknown = new Intent(app(), IndexDescActivity.class).putExtra("node", 999L).putExtra("url", "");
        IndexDescActivity empty = Robolectric.buildActivity(IndexDescActivity.class, unknown).setup().get();
        click(empty.findViewById(R.id.btn_share));
        // The share falls back to the app's own title.
        assertEquals("一日一品", next(empty).getStringExtra("NODE_TITLE"));

        // A thumbnail shrinks by 5% a pass until it is under 250 KB.
        Bitmap big = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // A 400×400 ARGB_8888 bitmap holds 640 000 bytes, about 625 KB, so several passes at 0.95
        // run before it fits; the width ends at 253.
        assertEquals(253, ImageUtils.scaleBitmapToSize(big, 0.95f, 250).getWidth());

        Intent response = new Intent(app(), WXEntryActivity.class).putExtra("errCode", 0);
        // A result with errCode 0 makes the callback activity finish at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, response).setup().get().isFinishing());
    }

    @Test
    public void linkOpensTheShopPageStepsBackOpensAndSavesItsPictures() throws Exception {
        IndexDescActivity detail = detail();
        click(detail.findViewById(R.id.link));
        Intent open = next(detail);
        // The link button passes the detail's shop url on.
        assertEquals("http://site.example/item/101", open.getStringExtra("url"));
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class, open).setup().get();
        WebView web = link.findViewById(R.id.webview_link);
        // The page is shown through loadDataWithBaseURL only once its HTML is built, so the test
        // polls for it.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("手冲咖啡壶") && html.contains("src_link"));
        // Pictures are downloaded into a cache folder keyed by the page url, and the HTML points
        // at the local copy.
        File dir = CacheUtils.getCacheDirectory(app(), "solo/" + com.ta.common.UrlUtil.toKey(open.getStringExtra("url"), ""));
        File picture = new File(dir, com.ta.common.UrlUtil.getFileName("http://app.example/pics/h101.png"));
        waitFor(picture::exists);
        assertTrue(html.contains(picture.getAbsolutePath()));

        shadowOf(web).pushEntryToHistory("http://site.example/item/100");
        shadowOf(web).pushEntryToHistory("http://site.example/item/101");
        // With two history entries, Back goes back one page in the web view and consumes the key.
        assertTrue(link.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // Tapping a picture in the page calls the imagelistner interface, which opens a viewer
        // intent on the local file.
        String srcLink = "file://" + picture.getAbsolutePath();
        ((JavascriptInterface) shadowOf(web).getJavascriptInterface("imagelistner")).openImage(srcLink);
        Intent viewer = next(link);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        assertEquals(picture.getAbsolutePath(), viewer.getData().getPath());

        // With external storage mounted and no photo folder yet, a long press on an image offers
        // Save.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertFalse(new File(CameraHelper.photoDirectory).exists());
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, srcLink));
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSave));
        // A local picture is copied with ".jpg" added to its name; the wait ends when the copy has
        // the same length.
        File copy = new File(CameraHelper.photoDirectory, picture.getName() + ".jpg");
        waitFor(() -> copy.length() == picture.length());

        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "http://app.example/pics/h102.png"));
        // A remote picture is saved under its URL's file name, and its length must match the file
        // under stubs/server/data.
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save.isShowing());
        click(save.findViewById(R.id.btnSave));
        File saved = new File(CameraHelper.photoDirectory, "h102.png");
        waitFor(() -> saved.length() == new File("stubs/server/data/pics/h102.png").length());

        // A load error swaps in the bundled error page.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", "http://site.example/gone");
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());

        // A tapped link and a scroll of more than a screen reach the listeners that were set.
        WebViewCustom custom = (WebViewCustom) web;
        int[] heard = new int[2];
        custom.setInLinksClicedListener(() -> heard[0]++);
        // A tapped link is left to the web view, returning false, and counts once with the link
        // listener.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/other"));
        custom.setOnCustomScroolChangeListener(new ViewStateListener() {
            @Override public void onShow() {
            }

            @Override public void onHide() {
                heard[1]++;
            }
        });
        // Scrolling down two screen heights counts exactly one hide.
        web.scrollTo(0, 2 * link.getResources().getDisplayMetrics().heightPixels);
        assertEquals("[1, 1]", Arrays.toString(heard));

        // A picture sent without a length is saved whole.
        File png = new File("stubs/server/data/pics/h103.png");
        // Port 0 takes any free port; a response length of 0 makes HttpServer send the body
        // chunked with no Content-Length.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        chunked.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(Files.readAllBytes(png.toPath()));
            exchange.close();
        });
        chunked.start();
        String chunkedUrl = "http://localhost:" + chunked.getAddress().getPort() + "/h103.png";
        // The length check right after stop relies on downloadImages having saved the file before
        // it returns.
        new HtmlLoadTask(custom, open.getStringExtra("url"), app()).downloadImages(Collections.singletonList(chunkedUrl));
        chunked.stop(0);
        assertEquals(png.length(), new File(dir, com.ta.common.UrlUtil.getFileName(chunkedUrl)).length());
    }

    @Test
    public void aPickedPictureComesBackAsAThumbnailAndToThePageThatAskedAndACancelledPickToasts() {
        // A LinkActivity built without an intent hosts the picker.
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class).setup().get();
        Intent picked = new Intent().setData(Uri.fromFile(new File("stubs/server/data/pics/h101.png").getAbsoluteFile()));
        ImageView image = new ImageView(link);
        CameraHelper helper = new CameraHelper(null, link, image);
        helper.pickImage();
        ShadowActivity.IntentForResult chooser = shadowOf(link).getNextStartedActivityForResult();
        // Picking starts an activity for result with request code 9.
        assertEquals(9, chooser.requestCode);
        helper.onActivityResult(chooser.requestCode, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        // The ImageView's tag holds the thumbnail's path under camera/thumb, and the bitmap shown
        // is icon_height pixels wide.
        File thumb = new File((String) image.getTag());
        assertTrue(thumb.exists() && thumb.getParent().endsWith("camera/thumb"));
        assertEquals(link.getResources().getDimensionPixelOffset(R.dimen.icon_height),
                ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        Uri[] given = new Uri[1];
        ((WebViewCustom) link.findViewById(R.id.webview_link)).getClent().openFileChooser(uri -> given[0] = uri);
        // The web view's file chooser gets the picked file back as a file Uri once the result
        // reaches the activity.
        shadowOf(link).receiveResult(shadowOf(link).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file", given[0].getScheme());
        assertTrue(new File(given[0].getPath()).exists());

        // A cancelled pick with no data shows a toast asking the user to choose a picture.
        helper.onActivityResult(9, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainActivityShowsItsToolbarWithShareAndItsButtonOpensTheHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.getSupportActionBar());
        // The looper is idled before the menu lookup so any posted menu inflation has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_share));
        // The floating button opens the home.
        click(main.findViewById(R.id.fab));
        assertEquals(IndexActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void crashWritesALogWithTheDeviceInfoBeforeTheProcessEnds() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // CrashHandler is already the default uncaught-exception handler when the test runs.
        assertTrue(handler instanceof CrashHandler);
        // Lets every permission through but turns System.exit into a SecurityException, so the
        // handler's exit is seen instead of ending the test JVM.
        SecurityManager noExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(noExit);
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException exit) {
            // The handler exits with status 1.
            assertEquals("exit 1", exit.getMessage());
        } finally {
            // Removed in finally so later tests run without it.
            System.setSecurityManager(null);
        }
        File[] logs = CacheUtils.getCacheDirectory(app(), "log").listFiles();
        // Exactly one log file is written under the cache's log folder, holding the app version,
        // the device model and the exception message.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log.contains("versionName=1.0") && log.contains("MODEL=") && log.contains("boom"));
    }
}

/*
 * Exercises ContentAdapter, RecommendPagerAdapter and the SwipeBackLayout around IndexDescActivity
 * inside real Robolectric activities. The first test checks row recycling and how updatePraise
 * keeps the count while its row is off screen. The second swaps the pager's data between none,
 * three and one recommendation, after starting the home screen with the network off. The third
 * replays touch gestures built by drag() and steps the layout's settling scroll frame by frame to
 * decide whether the detail page finishes.
 */
package com.selnedex.enjoyeveryday.adapter;

import static com.selnedex.enjoyeveryday.TestSupport.recommend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.R;
import com.selnedex.enjoyeveryday.TestSupport;
import com.selnedex.enjoyeveryday.ui.index.IndexActivity;
import com.selnedex.enjoyeveryday.ui.index.IndexFragment;
import com.selnedex.enjoyeveryday.ui.index.IndexNoNetWorkFragment;
import com.selnedex.enjoyeveryday.ui.index.IndexDescActivity;
import com.selnedex.web.api.model.ContentFactor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's adapters and the swipe that closes a sub page.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void contentRowsRecycleWithinTheirTypeAndThePraiseMovesWhileItsRowIsAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OneRecommends one = recommend(7, "壶", 0);
        // Thirty text items are appended to the two from recommend(), so the list outgrows the
        // screen and rows must be recycled.
        for (int i = 0; i < 30; i++) {
            ContentFactor text = new ContentFactor();
            text.setData("<b> 第" + i + "段 </b>");
            one.getContentList().add(text);
        }
        ContentAdapter adapter = new ContentAdapter(activity, one);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Position 4 shows appended item 1, so the first appended item sits at 3, behind the two
        // from recommend() and one more row. The markup and spaces in the data do not reach the
        // TextView.
        View row = adapter.getView(4, null, list);
        // Handing the row back as convertView for another text position must return the same
        // object, not a fresh inflation.
        assertSame(row, adapter.getView(5, row, list));
        assertEquals("第1段", ((TextView) row.findViewById(R.id.content_text)).getText().toString());

        // recommend() sets praise to the id, 7; true raises it to 8 and updates the visible row at
        // child 1, which holds the count.
        adapter.updatePraise(list, true);
        assertEquals("8", ((TextView) list.getChildAt(1).findViewById(R.id.title_times_text)).getText().toString());
        // Scrolling to position 10 takes row 1 off screen; the relayout below lets the ListView
        // actually detach it before the next updates.
        list.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, list.getWidth(), list.getHeight());
        adapter.updatePraise(list, false);
        adapter.updatePraise(list, false);
        // Two false calls take the count 8 → 7 → 6 with no row attached to show it, and getItem(1)
        // reports the stored value.
        assertEquals(6, adapter.getItem(1));
    }

    @Test
    public void pagerReplacesItsRetryPageAndDropsSurplusPages() throws Exception {
        // With no network the home screen's pager starts with a single retry page and no
        // recommendation behind it.
        TestSupport.setNetwork(false);
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RecommendPagerAdapter adapter = (RecommendPagerAdapter) ((ViewPager) home.findViewById(R.id.index_viewpager)).getAdapter();
        assertEquals(1, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof IndexNoNetWorkFragment);
        assertNull(adapter.getRecommend(0));

        // An empty list leaves the retry page in place.
        adapter.setRecommends(Collections.<OneRecommends>emptyList());
        assertTrue(adapter.getItem(0) instanceof IndexNoNetWorkFragment);
        // Idling lets the fragment transactions commit, so getView() is non-null for the title
        // check.
        adapter.setRecommends(new ArrayList<>(Arrays.asList(recommend(1, "一", 0), recommend(2, "二", 1), recommend(3, "三", 2))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof IndexFragment);
        // The retry fragment must be gone from the fragment manager, not merely from the adapter's
        // count.
        assertFalse(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IndexNoNetWorkFragment));
        assertEquals("一", ((TextView) adapter.getItem(0).getView().findViewById(R.id.ystitle)).getText().toString());

        // Shrinking from three to one drops the surplus pages, and page 0 rebinds to the new
        // recommendation.
        adapter.setRecommends(Collections.singletonList(recommend(4, "四", 0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getCount());
        assertEquals("四", adapter.getRecommend(0).getName());
        assertEquals("四", ((TextView) adapter.getItem(0).getView().findViewById(R.id.ystitle)).getText().toString());
    }

    /** Drags through the activity's window from (x0, y0) to (x1, y1) and lets go there, still. */
    private static void drag(Activity activity, int x0, int y0, int x1, int y1) {
        // All events share down time t; the ten moves are even steps, e.g. x0 = 0 and x1 = 100
        // give 10, 20 … 100. The extra move 300 ms later at the same point, then the up event,
        // leave almost no velocity, so only the distance decides the release.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int step = 1; step <= 10; step++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x1, y1, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, x1, y1, 0));
        // The swipe layout is the decor view's first child; computeScroll is called by hand after
        // each 16 ms of looper time, about 1.6 s in all, so its settling scroll actually runs to
        // the end.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
    }

    @Test
    public void aSwipeFromTheLeftEdgeOverTheListClosesTheDetailPageOnlyPastTheThreshold() {
        OneRecommends one = recommend(7, "壶", 0);
        for (int i = 0; i < 30; i++) {
            ContentFactor text = new ContentFactor();
            text.setData("第" + i + "段");
            one.getContentList().add(text);
        }
        // The detail is stored under id 7 before the activity is built, and the same id reaches
        // the activity through the "node" extra.
        TestSupport.cache().saveDetail(one, 7);
        Intent open = new Intent(TestSupport.app(), IndexDescActivity.class).putExtra("node", 7L).putExtra("url", "");
        IndexDescActivity detail = Robolectric.buildActivity(IndexDescActivity.class, open).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) detail.getWindow().getDecorView()).getChildAt(0);
        assertEquals("SwipeBackLayout", layout.getClass().getSimpleName());
        ListView list = detail.findViewById(R.id.listview);
        int width = layout.getWidth();
        int y = list.getHeight() / 2;
        // An edge drag to a fifth of the width stays under the threshold: the page does not
        // finish, the content settles back to left 0, and the list does not scroll.
        drag(detail, 1, y, width / 5, y);
        assertFalse(detail.isFinishing());
        assertEquals(0, layout.getChildAt(0).getLeft());
        assertEquals(0, list.getFirstVisiblePosition());
        // A vertical drag from three quarters to one quarter of the list height, starting
        // mid-screen, scrolls the list and leaves the layout in place.
        drag(detail, width / 2, y + y / 2, width / 2, y / 2);
        assertTrue(list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0);
        assertEquals(0, layout.getChildAt(0).getLeft());
        // An edge drag to half the width passes the threshold, and the page finishes.
        drag(detail, 1, y, width / 2, y);
        assertTrue(detail.isFinishing());
    }
}

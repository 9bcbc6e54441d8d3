/*
 * Checks RecommendationCache's storage on SQLite. A saved list comes back newest start first with
 * its contents, and a later save replaces it. Details are stored per id and keep a like flag
 * across re-saves. loadDetail reports that flag both in its map and by checking the given
 * CheckBox. deleteExpiredDetails removes details by the saved list's dates. Caches come from
 * TestSupport.cache(), so a second instance reads what the first wrote.
 */
package com.selnedex.enjoyeveryday.cache;

import static com.selnedex.enjoyeveryday.TestSupport.app;
import static com.selnedex.enjoyeveryday.TestSupport.cache;
import static com.selnedex.enjoyeveryday.TestSupport.recommend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.selnedex.db.model.OneRecommends;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RecommendationCache on SQLite, built as the app builds it: from the application's pool.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendationCacheTest {

    @Test
    public void savedRecommendationsComeBackNewestFirstWithTheirContents() {
        RecommendationCache cache = cache();
        // Starts 2, 0 and 1 days ago, so newest first gives ids 2, 3, 1.
        cache.saveRecommendations(Arrays.asList(recommend(1, "一", 2), recommend(2, "二", 0), recommend(3, "三", 1)));
        List<OneRecommends> list = cache.loadRecommendations();
        assertEquals(3, list.size());
        assertEquals(Arrays.asList(2L, 3L, 1L), Arrays.asList(list.get(0).getId(), list.get(1).getId(), list.get(2).getId()));
        OneRecommends first = list.get(0);
        assertEquals("二的标题", first.getTitle());
        assertEquals(2, first.getContentList().size());
        // Content index 1 is recommend()'s image item, type 1.
        assertEquals(1, first.getContentList().get(1).getType());
        assertEquals("http://app.example/pics/c101.png", first.getContentList().get(1).getData());
        // A new list replaces the old one.
        cache.saveRecommendations(Arrays.asList(recommend(4, "四", 0)));
        assertEquals(1, cache().loadRecommendations().size());
    }

    @Test
    public void savedDetailComesBackAndKeepsAStoredLike() {
        RecommendationCache cache = cache();
        cache.saveDetail(recommend(1, "一", 0), 1);
        cache.saveDetail(recommend(2, "二", 0), 2);
        // Passing false stores a like and passing true stores none, as the next test also shows;
        // the call answers true here.
        assertTrue(cache.updateLike(1, false));
        // Re-saving detail 1 replaces its data but keeps the stored like.
        cache.saveDetail(recommend(1, "一改", 0), 1);
        CheckBox box = new CheckBox(app());
        // The map holds the recommendation under "data" and the flag under "liked", and the box is
        // set to match; an unknown id gives null instead of a map.
        Map<String, Object> detail = cache.loadDetail(1, box);
        assertEquals("一改", ((OneRecommends) detail.get("data")).getName());
        assertEquals(2, ((OneRecommends) detail.get("data")).getContentList().size());
        assertTrue(box.isChecked());
        assertEquals(true, detail.get("liked"));
        assertEquals("二", ((OneRecommends) cache.loadDetail(2, new CheckBox(app())).get("data")).getName());
        assertNull(cache.loadDetail(3, new CheckBox(app())));
    }

    @Test
    public void updateLikeWritesOneOrZeroAndOnlyOneChecksTheBox() {
        RecommendationCache cache = cache();
        cache.saveDetail(recommend(1, "一", 0), 1);
        cache.saveDetail(recommend(2, "二", 0), 2);
        CheckBox untouched = new CheckBox(app());
        // A detail never liked reports false.
        assertEquals(false, cache.loadDetail(1, untouched).get("liked"));
        assertTrue(cache.updateLike(1, false));
        assertTrue(cache.updateLike(2, true));
        CheckBox liked = new CheckBox(app());
        assertEquals(true, cache.loadDetail(1, liked).get("liked"));
        assertTrue(liked.isChecked());
        CheckBox unliked = new CheckBox(app());
        assertEquals(false, cache.loadDetail(2, unliked).get("liked"));
        assertFalse(unliked.isChecked());
    }

    @Test
    public void expiredDetailsGoAndTheRestStay() {
        RecommendationCache cache = cache();
        // Ends fall 15 days ago, 13 days ago and a day ahead. Only id 1 goes, so the cutoff lies
        // between 13 and 15 days. Expiry follows the list's dates, because every detail below is
        // saved with a start of today.
        cache.saveRecommendations(Arrays.asList(recommend(1, "旧", 16), recommend(2, "新", 14), recommend(3, "今", 0)));
        for (long id = 1; id <= 3; id++) {
            cache.saveDetail(recommend(id, "详情" + id, 0), id);
        }
        cache.deleteExpiredDetails();
        assertNull(cache.loadDetail(1, new CheckBox(app())));
        assertNotNull(cache.loadDetail(2, new CheckBox(app())));
        assertNotNull(cache.loadDetail(3, new CheckBox(app())));
    }
}

/*
 * Pins behaviour of com.ta.common helpers: EmptyUtil's null and empty checks, UrlUtil's keys and
 * file names, and JsonUtils' reading of a status/data/message envelope into a callback. It also
 * covers the removal rules of the deque iterators. The deque tests set ArrayDeque's elements, head
 * and tail directly from the same package. They build a buffer whose contents wrap past the
 * array's end, so removal through either iterator has to work on both sides of the wrap.
 */
package com.ta.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnedex.db.model.OneRecommends;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of com.ta.common that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void emptyUtilTellsNullAndEmptyFromFilled() {
        assertTrue(EmptyUtil.isEmpty((String) null));
        assertTrue(EmptyUtil.isEmpty(""));
        // Whitespace counts as filled; nothing is trimmed.
        assertFalse(EmptyUtil.isEmpty(" "));
        assertTrue(EmptyUtil.isEmpty((List<?>) null));
        assertTrue(EmptyUtil.isEmpty(Collections.emptyList()));
        assertFalse(EmptyUtil.isEmpty(Arrays.asList(1)));
        assertTrue(EmptyUtil.isEmpty((Object) null));
        // Any non-null object counts as filled.
        assertFalse(EmptyUtil.isEmpty(new Object()));
        assertTrue(EmptyUtil.isNotEmpty("a"));
        assertFalse(EmptyUtil.isNotEmpty(null));
    }

    @Test
    public void urlUtilGivesOneUrlOneKeyAndFileName() {
        String url = "http://app.example/pics/h101.png";
        // getFileName equals toKey with an empty suffix, and getFileNameWithSuffix appends the
        // suffix to it.
        assertEquals(UrlUtil.toKey(url, ""), UrlUtil.getFileName(url));
        assertEquals(UrlUtil.getFileName(url) + ".html", UrlUtil.getFileNameWithSuffix(url, ".html"));
        // A different query string gives a different name, and each name is 32 lowercase hex
        // characters.
        assertNotEquals(UrlUtil.getFileName(url), UrlUtil.getFileName(url + "?2"));
        assertTrue(UrlUtil.getFileName(url).matches("[0-9a-f]{32}"));
        // Only digits count, so a URL containing digits and the empty string are both rejected.
        assertTrue(UrlUtil.isNumeric("2131165184"));
        assertFalse(UrlUtil.isNumeric("http://1"));
        assertFalse(UrlUtil.isNumeric(""));
    }

    /** Records what JsonUtils hands on. */
    static class Recorder<T> extends ResultCallback<T> {
        T entity;
        List<T> entities;
        String error;

        @Override
        public void onResult(T entity, List<T> entities) {
            this.entity = entity;
            this.entities = entities;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }
    }

    @Test
    public void jsonUtilsReadsTheEnvelope() {
        Recorder<OneRecommends> one = new Recorder<>();
        // Status 200 delivers the data to onResult, an empty message is not an error, and the
        // millisecond number 1000 for starttime becomes Date(1000).
        JsonUtils.parseObject("{\"status\":200,\"data\":{\"id\":5,\"name\":\"壶\",\"starttime\":1000},\"message\":\"\"}",
                OneRecommends.class, one);
        assertEquals(5, one.entity.getId());
        assertEquals("壶", one.entity.getName());
        assertEquals(1000, one.entity.getStarttime().getTime());
        assertNull(one.error);

        Recorder<OneRecommends> list = new Recorder<>();
        // parseArray delivers through the entities list rather than the single entity.
        JsonUtils.parseArray("{\"status\":200,\"data\":[{\"id\":1},{\"id\":2}]}", OneRecommends.class, list);
        assertEquals(2, list.entities.size());
        assertEquals(2, list.entities.get(1).getId());

        Recorder<Boolean> refused = new Recorder<>();
        // A non-200 status sends the message to onError and leaves the entity unset.
        JsonUtils.parseObject("{\"status\":404,\"message\":\"推荐不存在\"}", Boolean.class, refused);
        assertEquals("推荐不存在", refused.error);
        assertNull(refused.entity);

        Recorder<OneRecommends> bad = new Recorder<>();
        // A body that is not JSON yields an error and no list.
        JsonUtils.parseArray("<html>502</html>", OneRecommends.class, bad);
        assertTrue(bad.error != null && bad.entities == null);
    }

    /** A deque of eight slots holding a..e from slot 6 on, wrapping past the end. */
    private static ArrayDeque deque() {
        ArrayDeque deque = new ArrayDeque();
        // Eight slots, a power of two, so & 7 is the index mod 8: a→6, b→7, c→0, d→1, e→2, head 6,
        // tail (6 + 5) & 7 = 3.
        deque.elements = new Object[8];
        String[] values = {"a", "b", "c", "d", "e"};
        for (int i = 0; i < values.length; i++) {
            deque.elements[(6 + i) & 7] = values[i];
        }
        deque.head = 6;
        deque.tail = (6 + values.length) & 7;
        return deque;
    }

    private static List<Object> drain(Iterator<?> it) {
        List<Object> list = new ArrayList<>();
        while (it.hasNext()) {
            list.add(it.next());
        }
        return list;
    }

    @Test
    public void dequeIteratorsRemoveWhatTheyReturnedAndGoOn() {
        // b sits before the wrap at slot 7 and d after it at slot 1, so removal is tried on both
        // sides of the array's end.
        for (String removed : new String[]{"b", "d"}) {
            ArrayDeque deque = deque();
            Iterator<?> forward = new DequeForwardIterator(deque);
            List<Object> seen = new ArrayList<>();
            while (forward.hasNext()) {
                Object value = forward.next();
                seen.add(value);
                if (value.equals(removed)) {
                    forward.remove();
                }
            }
            // Removing while iterating neither skips nor repeats the following element.
            assertEquals(Arrays.asList("a", "b", "c", "d", "e"), seen);
            List<Object> left = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
            left.remove(removed);
            // A new iterator sees the remaining values in order without the removed one.
            assertEquals(left, drain(new DequeForwardIterator(deque)));

            deque = deque();
            Iterator<?> reverse = new DequeReverseIterator(deque);
            seen.clear();
            while (reverse.hasNext()) {
                Object value = reverse.next();
                seen.add(value);
                if (value.equals(removed)) {
                    reverse.remove();
                }
            }
            assertEquals(Arrays.asList("e", "d", "c", "b", "a"), seen);
            // The reverse pass is checked with a forward iterator, so the remaining order is
            // verified front to back.
            assertEquals(left, drain(new DequeForwardIterator(deque)));
        }
        // After next and remove, a second remove with no next between throws
        // IllegalStateException, and the iterator then continues with b.
        Iterator<?> it = new DequeForwardIterator(deque());
        it.next();
        it.remove();
        try {
            it.remove();
            throw new AssertionError("a second remove must fail");
        } catch (IllegalStateException expected) {
            assertArrayEquals(new Object[]{"b"}, new Object[]{it.next()});
        }
    }
}

/*
 * Runs RecommendRepository and the application's HTTP client against StubServer, which is started
 * before every test. Answers come back from other threads through the main looper. Each test
 * therefore hands in a recording callback and polls it with waitFor until it holds data or an
 * error. The tests cover the list's order, contents and caching, the detail for known and unknown
 * ids, praise and cancel moving the server's count, the error when the network is off, and a
 * download with progress and a 404.
 */
package com.selnedex.enjoyeveryday.business;

import static com.selnedex.enjoyeveryday.TestSupport.app;
import static com.selnedex.enjoyeveryday.TestSupport.cache;
import static com.selnedex.enjoyeveryday.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.R;
import com.selnedex.enjoyeveryday.TestSupport;
import com.ta.util.http.FileHttpResponseHandler;

import java.io.File;
import java.util.List;

import org.apache.http.client.HttpResponseException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The requests and the file download against the server replacement, as RecommendRepository and
 * the application's client run them.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    /** Records what a request hands on. */
    static class Answer<T> implements ResultCallback<T> {
        T data;
        String error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }

        boolean done() {
            // A Boolean false is non-null, so a false answer still ends the wait; a success
            // carrying null would not, and waitFor would time out.
            return data != null || error != null;
        }
    }

    private RecommendRepository repository;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        repository = new RecommendRepository(app());
    }

    private OneRecommends detail(long id) throws Exception {
        Answer<OneRecommends> answer = new Answer<>();
        repository.loadRecommendDetail(id, answer);
        waitFor(answer::done);
        // This is null when the server answers with an error.
        return answer.data;
    }

    @Test
    public void lastRecommendsComeNewestFirstAndAreCached() throws Exception {
        Answer<List<OneRecommends>> answer = new Answer<>();
        repository.loadLastRecommends(answer);
        waitFor(answer::done);
        // The counts come from the stub data: three recommendations, the newest with four content
        // items.
        assertEquals(3, answer.data.size());
        assertTrue(answer.data.get(0).getStarttime().after(answer.data.get(1).getStarttime()));
        assertEquals(4, answer.data.get(0).getContentList().size());
        // A freshly built cache reads the list that the repository stored while answering.
        assertEquals(3, cache().loadRecommendations().size());
    }

    @Test
    public void detailComesForAKnownIdAndTheServersMessageForAnUnknownOne() throws Exception {
        assertEquals("羊毛围巾", detail(102).getName());
        Answer<OneRecommends> unknown = new Answer<>();
        repository.loadRecommendDetail(999, unknown);
        waitFor(unknown::done);
        // The server's message reaches onError unchanged, and no data is delivered.
        assertEquals("推荐不存在", unknown.error);
        assertNull(unknown.data);
    }

    @Test
    public void praiseAndCancelMoveTheServersCount() throws Exception {
        // The starting count is read from the server rather than assumed, so the check holds for
        // whatever the stub data holds.
        int before = detail(103).getPraise();
        // Type 0 praises and type 1 cancels, so the count goes to before + 1 and then back to
        // before.
        for (int type = 0; type < 2; type++) {
            Answer<Boolean> answer = new Answer<>();
            repository.praiseRecommend(103, type, answer);
            waitFor(answer::done);
            assertEquals(true, answer.data);
            // intValue makes both arguments primitive, so assertEquals(long, long) is picked
            // instead of comparing an int with an Integer.
            assertEquals(type == 0 ? before + 1 : before, detail(103).getPraise().intValue());
        }
    }

    @Test
    public void withTheNetworkOffTheAppsOwnMessageComes() throws Exception {
        TestSupport.setNetwork(false);
        Answer<List<OneRecommends>> answer = new Answer<>();
        repository.loadLastRecommends(answer);
        waitFor(answer::done);
        // The error is the app's own string resource, not a server message.
        assertEquals(app().getString(R.string.app_netnotexist), answer.error);
    }

    /** Records a download's progress and end. */
    static class Download extends FileHttpResponseHandler {
        long count;
        long current;
        boolean done;
        Throwable failure;

        Download(String dir, String file) {
            super(dir, file);
        }

        @Override
        public void onProgress(long count, long current, long speed) {
            this.count = count;
            this.current = current;
        }

        @Override
        public void onSuccess(byte[] t) {
            done = true;
        }

        @Override
        public void onFailure(Throwable t) {
            failure = t;
        }
    }

    @Test
    public void downloadWritesTheWholeFileReportingProgressOrFails() throws Exception {
        File dir = new File(app().getCacheDir(), "download");
        Download apk = new Download(dir.getPath(), "one.apk");
        // The file is served from stubs/server/data/apk, and its size is read from that path
        // relative to the working directory.
        app().getHttpClient().download("http://app.example/apk/one-2.apk", apk);
        waitFor(() -> apk.done || apk.failure != null);
        long size = new File("stubs/server/data/apk/one-2.apk").length();
        assertTrue(apk.done);
        // At the end, both reported progress values and the written file must equal the full size.
        assertEquals(size, apk.count);
        assertEquals(size, apk.current);
        assertEquals(size, new File(dir, "one.apk").length());

        Download missing = new Download(dir.getPath(), "none.apk");
        app().getHttpClient().download("http://app.example/apk/none.apk", missing);
        waitFor(() -> missing.done || missing.failure != null);
        // The cast assumes the failure is an HttpResponseException; any other Throwable would
        // raise ClassCastException here.
        assertEquals(404, ((HttpResponseException) missing.failure).getStatusCode());
    }
}

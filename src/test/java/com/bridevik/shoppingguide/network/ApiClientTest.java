/*
 * Tests ApiClient.get against the stub server on a free port. It covers lists, an empty result,
 * failures for an unknown path and for a stopped server, and answers that follow the server's data
 * file. Before each test the server starts with the sample data and the client is pointed at it.
 * After each test the server is stopped and the base address cleared. The get helper waits in real
 * time while idling the paused main looper.
 */
package com.bridevik.shoppingguide.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bridevik.shoppingguide.server.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The client against the stand-in server, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getPort then reports.
        server = StubServer.start("stubs/sample-data.json", 0);
        ApiClient.setBaseUrl("http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the address set for this test so it does not carry over into later tests.
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void readsList() throws Exception {
        Result result = get("/api/classify");
        assertNull(result.failure);
        // The callback must be delivered on the main looper, not on a background thread.
        assertTrue("answer posted on the main looper", result.onMainThread);
        JSONArray list = result.data.getJSONArray("list");
        assertEquals(6, list.length());
        assertEquals("女装", list.getJSONObject(0).getString("name"));
    }

    @Test
    public void readsEmptyList() throws Exception {
        // The keyword is encoded because Chinese characters must be percent-encoded in a query
        // string.
        Result result = get("/api/goods?keyword=" + ApiClient.encode("没有这种商品"));
        assertNull(result.failure);
        assertEquals(0, result.data.getInt("total"));
        assertEquals(0, result.data.getJSONArray("list").length());
    }

    @Test
    public void reportsFailures() throws Exception {
        // An unknown path must reach onFailure with a message and no data.
        Result notFound = get("/api/no_such_thing");
        assertNull(notFound.data);
        assertNotNull(notFound.failure);

        // With nothing listening, the request must still end in onFailure; a hang would fail get's
        // ten-second deadline.
        server.stop();
        Result noAnswer = get("/api/classify");
        assertNull(noAnswer.data);
        assertNotNull(noAnswer.failure);
    }

    @Test
    public void answersComeFromTheDataFile() throws Exception {
        server.stop();
        // The new server has a new free port, so the client has to be pointed at it again.
        server = StubServer.start("src/test/resources/second-data.json", 0);
        ApiClient.setBaseUrl("http://127.0.0.1:" + server.getPort());

        JSONArray list = get("/api/classify").data.getJSONArray("list");
        assertEquals(2, list.length());
        assertEquals("图书", list.getJSONObject(0).getString("name"));
        assertEquals("/img/float_second.png", get("/api/float_ad").data.getJSONObject("ad").getString("img_url"));
        assertEquals(1, get("/api/version").data.getJSONObject("old").getInt("version_code"));
    }

    /**
     * The callback fills these fields. Robolectric runs it on the test thread while the main
     * looper is idled, so plain fields are enough. done is set by either callback.
     */
    private static final class Result {
        JSONObject data;
        String failure;
        boolean done;
        boolean onMainThread;
    }

    /** Waits in real time for the answer; the paused main looper runs the posted callback. */
    private static Result get(String pathAndQuery) throws InterruptedException {
        final Result result = new Result();
        ApiClient.get(pathAndQuery, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                result.data = data;
                finish();
            }

            @Override
            public void onFailure(String message) {
                result.failure = message;
                finish();
            }

            private void finish() {
                result.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                result.done = true;
            }
        });
        // Each pass idles the main looper to deliver any posted answer, then sleeps 5 ms so the
        // background request can progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The failure message names the path that got no answer within ten seconds.
        assertTrue("no answer from " + pathAndQuery, result.done);
        return result;
    }
}

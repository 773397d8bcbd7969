package com.bridevik.shoppingguide.network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Reads JSON objects over HTTP from one base address. Requests run on a small background pool;
 * results are posted back to the main looper.
 */
public final class ApiClient {

    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(String message);
    }

    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8808";
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 10000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ApiClient");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static volatile String baseUrl;

    private ApiClient() {
    }

    /**
     * The set address, else the system property "shoppingguide.server", else this machine.
     */
    public static String getBaseUrl() {
        String url = baseUrl;
        return url != null ? url : System.getProperty("shoppingguide.server", DEFAULT_BASE_URL);
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * The full address of a server path; a value that already starts with http stays as it is.
     */
    public static String url(String pathAndQuery) {
        if (pathAndQuery == null || pathAndQuery.startsWith("http")) {
            return pathAndQuery;
        }
        return getBaseUrl() + pathAndQuery;
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * GETs the address and hands the body, parsed as a JSON object, to the callback on the main
     * looper. No answer, a status other than 200 or a body that is not a JSON object reach
     * onFailure.
     */
    public static void get(final String pathAndQuery, final Callback cb) {
        final String address = url(pathAndQuery);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject data = null;
                String failure = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(address).openConnection();
                    conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
                    conn.setReadTimeout(READ_TIMEOUT_MS);
                    int status = conn.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        failure = "HTTP " + status + " for " + address;
                    } else {
                        data = new JSONObject(readBody(conn.getInputStream()));
                    }
                } catch (IOException | JSONException e) {
                    failure = e.getClass().getSimpleName() + ": " + e.getMessage() + " for " + address;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final JSONObject result = data;
                final String message = failure;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            cb.onSuccess(result);
                        } else {
                            cb.onFailure(message);
                        }
                    }
                });
            }
        });
    }

    private static String readBody(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}

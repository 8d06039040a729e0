package com.dalnetra.gallerylock.store_token;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GET calls to the API server; callers run them off the main thread. The answer comes back
 * through a ResultCallBack: onSuccess on a 2xx status, onFailure on any other, onCancelled when the
 * server can't be reached.
 */
public class CallAPI {

    /**
     * Base address of the API server; the system property "gallerylock.api" sets it.
     */
    public static String BASE_URL = System.getProperty("gallerylock.api", "http://localhost:8080/");

    public interface ResultCallBack {
        void onSuccess(int responseCode, String strResponse);

        void onFailure(int responseCode, String strResponse);

        void onCancelled();
    }

    /**
     * GETs BASE_URL + path. With sendToken, the token goes along in the "token" header.
     */
    public static void callGet(String token, String path, boolean sendToken, ResultCallBack callBack) {
        int responseCode;
        String strResponse;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
            if (sendToken) {
                connection.setRequestProperty("token", token);
            }
            responseCode = connection.getResponseCode();
            InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            strResponse = body.toString("UTF-8");
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            callBack.onCancelled();
            return;
        }
        if (responseCode >= 200 && responseCode < 300) {
            callBack.onSuccess(responseCode, strResponse);
        } else {
            callBack.onFailure(responseCode, strResponse);
        }
    }
}

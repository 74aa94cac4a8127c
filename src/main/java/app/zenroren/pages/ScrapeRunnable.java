/*
 * Downloads a page over HTTP, sends any WebView cookies stored for that URL, and hands the body
 * text to RepostParser on the main thread, so it must itself run off the main thread. An
 * IOException posts a CallbackRunnable for the same target instead, and any opened connection is
 * disconnected.
 */
package app.zenroren.pages;

import android.webkit.CookieManager;

import app.data.dao.AndroidUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ScrapeRunnable implements Runnable {
    public final void run() {
        String str = this.url;
        CallbackTarget callbackTarget = this.target;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            if (CookieManager.getInstance().getCookie(str) != null) {
                httpURLConnection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(str));
            }
            // The whole body is read into a string on this thread before posting, so disconnecting
            // afterwards does not affect parsing.
            ThreadUtils.runOnMainThread(new RepostParser(callbackTarget, AndroidUtils.readStream(new BufferedInputStream(httpURLConnection.getInputStream()))));
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ThreadUtils.runOnMainThread(new CallbackRunnable(callbackTarget));
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        } catch (Throwable th) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // Errors other than IOException are rethrown after disconnecting, and nothing is
            // posted to the target.
            throw th;
        }


    }

    public ScrapeRunnable(String url, CallbackTarget target) {
        this.url = url;
        this.target = target;
    }

    public final String url;

    public final CallbackTarget target;
}

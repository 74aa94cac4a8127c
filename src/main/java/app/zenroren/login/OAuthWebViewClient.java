/*
 * Drives the OAuth login page inside the fragment's WebView. Ordinary page loads pass through,
 * with the progress bar shown when a page starts and hidden when it finishes, while a redirect to
 * the app's callback prefix is caught instead. That redirect's oauth_token is checked against the
 * token stored on the fragment. When a verifier is present, the token, secret and verifier are
 * sent to the backend, and LoginApiCallback handles the reply.
 */
package app.zenroren.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.api.ApiClient;
import app.api.BackendAccountService;
import app.twitter.model.TwitterAddAccountBody;

import com.dalnera.zenroren.R;

import kotlin.jvm.internal.Intrinsics;

public final class OAuthWebViewClient extends WebViewClient {
    public final TwitterLoginFragment fragment;

    public OAuthWebViewClient(TwitterLoginFragment twitterLoginFragment) {
        this.fragment = twitterLoginFragment;
    }

    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    // Catches the OAuth callback redirect and sends the verifier to the backend
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri requestUrl;
        String url = (webResourceRequest == null || (requestUrl = webResourceRequest.getUrl()) == null) ? null : requestUrl.toString();
        // Only URLs with the callback prefix are handled here; everything else, including a
        // request with no URL, keeps the default WebView handling.
        if (url == null || !url.startsWith("https://app-callback.example")) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        Uri parsed = Uri.parse(url);
        String token = parsed.getQueryParameter("oauth_token");
        String verifier = parsed.getQueryParameter("oauth_verifier");
        // Returning true, here and in the later handled cases, stops the WebView from loading the
        // callback URL itself.
        if (verifier == null) {
            this.fragment.showGenericError();
            return true;
        }
        String expectedToken = this.fragment.oAuthToken;
        if (expectedToken == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oAuthToken");
            throw null;
        } else if (!Intrinsics.areEqual(token, expectedToken)) {
            this.fragment.showGenericError();
            return true;
        } else {
            TwitterLoginFragment twitterLoginFragment = this.fragment;
            // The loading message covers the wait for the backend reply, and LoginApiCallback
            // calls dismissDialog on either outcome.
            twitterLoginFragment.showLoading(twitterLoginFragment.getString(R.string.fetch_data_message));
            BackendAccountService accountApi = ApiClient.INSTANCE.getAccountApi();
            String oAuthToken = twitterLoginFragment.oAuthToken;
            if (oAuthToken != null) {
                String oAuthSecret = twitterLoginFragment.oAuthSecret;
                if (oAuthSecret != null) {
                    accountApi.addTwitterAccount(new TwitterAddAccountBody(oAuthToken, oAuthSecret, verifier)).enqueue(new LoginApiCallback(twitterLoginFragment));
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("oAuthSecret");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("oAuthToken");
            throw null;
        }
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Page events can arrive after the fragment is detached, so the progress bar is touched
        // only while the fragment is added.
        if (this.fragment.isAdded()) {
            ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);
        }
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        if (this.fragment.isAdded()) {
            ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}

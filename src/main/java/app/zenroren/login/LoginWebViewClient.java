/*
 * Web view client for the Instagram login page. It shows the fragment's progress bar while a page
 * loads and hides it when loading ends, but only while the fragment is attached. It watches for
 * navigation through a redirect wrapper whose u parameter points to the OAuth callback, takes the
 * authorization code from that target and sends it to the backend. LoginResponseCallback handles
 * the backend's reply.
 */
package app.zenroren.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalnera.zenroren.R;

import app.api.ApiClient;
import app.zenroren.network.models.AddAccountRequestBody;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class LoginWebViewClient extends WebViewClient {
  public final InstagramLoginFragment fragment;

  @Override
  public void onPageFinished(WebView webView, String url) {
    super.onPageFinished(webView, url);
    // Page events can still arrive after the fragment has been detached, and its views must not be
    // touched then.
    if (this.fragment.isAdded()) {
      ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(R.id.progressBar);
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    super.onPageStarted(webView, url, bitmap);
    if (this.fragment.isAdded()) {
      ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(R.id.progressBar);
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  public LoginWebViewClient(InstagramLoginFragment instagramLoginFragment) {
    this.fragment = instagramLoginFragment;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
    // Tests the web view's current URL rather than the URL of the request, so the match happens
    // once the wrapper page itself is the one being shown.
    String url = webView != null ? webView.getUrl() : null;
    if (url != null && url.startsWith("https://l.dalnera.com")) {
      // The callback address is carried in the u query parameter, and getQueryParameter decodes it
      // before the prefix test.
      String queryParameter = Uri.parse(url).getQueryParameter("u");
      if (queryParameter != null && queryParameter.startsWith("https://oauth-redirect.example/callback")) {
        InstagramLoginFragment instagramLoginFragment = this.fragment;
        instagramLoginFragment.showLoading(instagramLoginFragment.getString(R.string.fetch_data_message));
        queryParameter = Uri.parse(queryParameter).getQueryParameter("code");
        // Without a code, the loading dialog is dismissed, the URL and an exception are reported,
        // the generic error is shown and the fragment is closed.
        if (queryParameter == null) {
          instagramLoginFragment.dismissDialog();
          FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
          crashlytics.log(url);
          crashlytics.recordException(new Exception("Error extracting token from redirect url"));
          instagramLoginFragment.showGenericError();
          instagramLoginFragment.dismiss();
        } else {
          // Cut off a trailing URL fragment from the code
          if (queryParameter.indexOf('#') != -1) {
            // For example, abc#_ is cut to abc.
            queryParameter = queryParameter.substring(0, queryParameter.indexOf('#'));
          }
          ApiClient.INSTANCE.getAccountApi().addInstagramAccount(new AddAccountRequestBody(queryParameter)).enqueue(new LoginResponseCallback(instagramLoginFragment));
        }
        // Returning true stops the web view from loading the request, whether or not a code was
        // found.
        return true;
      }
    }
    // Any other navigation gets the default handling.
    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
  }
}

/*
 * Completes a Twitter OAuth sign-in in a full-screen web view, using a request token and secret
 * passed in the arguments. It reuses the Instagram login layout for its toolbar and web view,
 * clears any stored browsing state, then loads the authorize page for the token. Page navigation
 * goes to OAuthWebViewClient along with this fragment, and the host activity must implement
 * LoginResultCallback.
 */
package app.zenroren.login

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import com.dalnera.zenroren.R
import app.zenroren.fragment.BaseDialogFragment
import d.b.a.a.login.callback.LoginResultCallback
import kotlinx.android.synthetic.main.dialog_login_instagram.*

class TwitterLoginFragment : BaseDialogFragment() {

    // Only the token goes into the authorize URL; the secret is kept here beside it.
    lateinit var oAuthToken: String
    lateinit var oAuthSecret: String
    lateinit var callback: LoginResultCallback

    override fun getLayoutResId(): Int = R.layout.dialog_login_instagram
    override fun shouldUseFullScreen(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            // Missing keys become empty strings, which the check below rejects.
            oAuthToken = getString("oauth_token").orEmpty()
            oAuthSecret = getString("oauth_token_secret").orEmpty()
        }

        // Without both values there is nothing to authorize, so the dialog closes before the
        // callback, toolbar or web view is set up.
        if (oAuthSecret.isEmpty() || oAuthToken.isEmpty()) {
            dismiss()
            return
        }

        callback = activity as LoginResultCallback

        toolbar.apply {
            title = ""
            setNavigationOnClickListener(DismissClickListener(this@TwitterLoginFragment))
        }

        webview.apply {
            settings.apply {
                javaScriptEnabled = true
                setSaveFormData(false)
                setSavePassword(false)
                cacheMode = WebSettings.LOAD_NO_CACHE
                // Unlike the Instagram login, this web view lets pages ask for extra windows.
                setSupportMultipleWindows(true)
            }

            clearFormData()
            clearHistory()
            clearCache(true)

            CookieManager.getInstance().removeAllCookies(null)
            webViewClient = OAuthWebViewClient(this@TwitterLoginFragment)

            // Opens the OAuth authorize page for this request token.
            loadUrl(
                String.format(
                    "https://api.twitter.com/oauth/authorize?oauth_token=%s",
                    oAuthToken
                )
            )
        }

    }

    // Returns null once the fragment has no view.
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        webview.destroy()
        super.onDestroyView()
    }
}

/*
 * Shows the Instagram authorization page in a full-screen dialog web view. It starts from a blank
 * browser state, so no earlier session, form data or cookies carry over. The host activity must
 * implement LoginStateCallback, and page navigation is handed to LoginWebViewClient, which
 * receives this fragment.
 */
package app.zenroren.login

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import com.dalnera.zenroren.R
import app.zenroren.fragment.BaseDialogFragment
import d.b.a.a.login.callback.LoginStateCallback
import kotlinx.android.synthetic.main.dialog_login_instagram.*

class InstagramLoginFragment : BaseDialogFragment() {

    lateinit var callback: LoginStateCallback

    override fun getLayoutResId(): Int = R.layout.dialog_login_instagram
    override fun shouldUseFullScreen(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException if the host activity does not implement LoginStateCallback.
        callback = activity as LoginStateCallback
        toolbar.apply {
            title = ""
            setNavigationOnClickListener(RetryClickListener(this@InstagramLoginFragment))
        }

        webview.apply {

            settings.apply {
                javaScriptEnabled = true
                setSaveFormData(false)
                setSavePassword(false)
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            clearFormData()
            clearHistory()
            clearCache(true)

            // Cookie removal is requested without a completion callback.
            CookieManager.getInstance().removeAllCookies(null)
            webViewClient = LoginWebViewClient(this@InstagramLoginFragment)

            // Requests an authorization code (response_type=code) for the profile and media
            // scopes. The client id and redirect URI are filled into the query string.
            loadUrl(
                String.format(
                    "https://api.dalnera.com/oauth/authorize?client_id=%s&redirect_uri=%s&scope=user_profile,user_media&response_type=code",
                    "YOUR_INSTAGRAM_CLIENT_ID",
                    "https://oauth-redirect.example"
                )
            )
        }

    }

    // Returns null once the fragment has no view, for example after onDestroyView.
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        webview.destroy()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

/*
 * Shows a web page in a WebView with JavaScript on and passes the page's file-input requests to
 * FileChooserClient, which is given this fragment. The pending file request is kept in
 * filePathCallback. When the picker returns, onActivityResult hands the chosen media URIs, or
 * null, to that callback and then clears it.
 */
package app.bio.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import app.account2.AccountManager
import app.zenroren.fragment.BaseFragment
import app.zenroren.pages.MediaPickerKt.getMediaFromIntent
import app.zenroren.pages.MediaPickerKt.isPickResult
import com.dalnera.zenroren.R

internal class BioSiteWebViewFragment : BaseFragment() {
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    override val layoutResId: Int
        get() = R.layout.fragment_bio_site_web_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView: WebView = requireView().findViewById(R.id.webview)

        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true
        webView.webChromeClient = FileChooserClient(this)
        val bioSiteAliases = AccountManager.getBioSiteAliases()

        val appDatabase = AccountManager.getAppDatabase()
        // The page loads only when there is at least one alias and a database; otherwise the
        // WebView stays empty.
        if (!bioSiteAliases.isEmpty() && appDatabase != null) {
            requireView().findViewById<WebView>(R.id.webview).loadUrl(
                String.format(
                    "https://bio-site.example/?alias=%s&userId=%s&accessToken=%s",
                    Uri.encode(bioSiteAliases.joinToString()),
                    Uri.encode(appDatabase.getUid()),
                    Uri.encode(appDatabase.getAccessToken())
                )
            )
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (isPickResult(requestCode, resultCode, data)) {
            val media = getMediaFromIntent(data)

            val callback = filePathCallback

            // An empty pick answers null, which closes the page's chooser with no file chosen.
            if (media.isEmpty()) {
                callback?.onReceiveValue(null)
            } else {
                callback?.onReceiveValue(media.map { it.uri }.toTypedArray())
            }

            // Clearing the field means a later result cannot answer the same request twice.
            filePathCallback = null
        } else if (requestCode == 111) {
            // The picker was left without a choice: the file input is answered with nothing.
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }
}

// Views of layout dialog_login_instagram, under the names that the Kotlin Android Extensions
// import `kotlinx.android.synthetic.main.dialog_login_instagram.*` gives them
// (InstagramLoginFragment, TwitterLoginFragment).
package kotlinx.android.synthetic.main.dialog_login_instagram

import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dalnera.zenroren.R

val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.webview: WebView get() = requireView().findViewById(R.id.webview)

package app.dialog

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores taps coming less than a second after the last handled one, so a
 * double tap does not run the action twice.
 */
class SafeClickListener(private val onSafeClick: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(view)
    }
}

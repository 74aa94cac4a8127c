package app.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.dalnera.zenroren.R

class HashtagTextWatcher(val view: View) : TextWatcher {
    /**
     * Set by a deletion in beforeTextChanged and cleared by the next afterTextChanged.
     */
    var skipNextChange = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Check if this change is a deletion
        if (count > 0 && after == 0) {
            // Leave the text as the user left it
            skipNextChange = true
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // No need to handle here - we'll do the main logic in afterTextChanged
    }

    override fun afterTextChanged(s: Editable) {
        // This check runs before the skip check, so deleting everything still restores "#". The
        // setText call triggers this watcher again.
        if (s.isEmpty()) {
            view.findViewById<EditText>(R.id.hashtagsEditText).setText("#")
            view.findViewById<EditText>(R.id.hashtagsEditText).setSelection(1)
            return
        }

        // Skip the change that follows a deletion
        if (skipNextChange) {
            skipNextChange = false
            return
        }

        val text = s.toString()
        // Typing "#a " gives "#a #" with the cursor at 4. The new text ends in '#', so this
        // doesn't run again.
        if (text.last() == ' ') {
            // Add a new # after the space
            view.findViewById<EditText>(R.id.hashtagsEditText).setText("$s#")
            view.findViewById<EditText>(R.id.hashtagsEditText).setSelection(s.length + 1)
        }
    }
}

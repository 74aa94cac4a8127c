/*
 * Copies text to the system clipboard as plain text labelled "Feed Planner".
 */
package app.zenroren.pages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {
    public static final boolean copyToClipboard(CharSequence text, Context context) {
        // Empty text returns false and leaves the clipboard untouched, while a missing clipboard
        // service still returns true.
        if (text.length() == 0) {
            return false;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        ClipData newPlainText = ClipData.newPlainText("Feed Planner", text);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(newPlainText);
        }
        return true;
    }
}

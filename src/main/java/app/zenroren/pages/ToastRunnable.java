/*
 * Runnable that shows a toast with the stored context and message, long when isLong is true and
 * short otherwise; post it to a thread with a Looper, such as the main thread.
 */
package app.zenroren.pages;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final void run() {
        Toast.makeText(this.context, this.message, this.isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public ToastRunnable(Context context, String str, boolean z) {
        this.context = context;
        this.message = str;
        this.isLong = z;
    }

    public final Context context;

    public final String message;

    public final boolean isLong;
}

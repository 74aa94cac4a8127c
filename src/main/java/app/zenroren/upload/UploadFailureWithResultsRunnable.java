/*
 * Carousel counterpart of UploadFailureRunnable, posted when an item's media URL request (index 0)
 * or thumbnail URL request (index 1) fails. For both indices it calls onError(null) on the task's
 * callback, and the partly filled map is not passed on.
 */
package app.zenroren.upload;

public final class UploadFailureWithResultsRunnable implements Runnable {
    public final int index;
    public final Object task;
    public final Object uploadInfos;

    public UploadFailureWithResultsRunnable(int i, Object obj, Object obj2) {
        this.index = i;
        this.task = obj;
        this.uploadInfos = obj2;
    }

    @Override
    public final void run() {
        int i = this.index;
        if (i == 0) {
            ((UploadTask) this.task).callback.onError(null);
        } else if (i == 1) {
            ((UploadTask) this.task).callback.onError(null);
        } else {
            throw null;
        }
    }
}

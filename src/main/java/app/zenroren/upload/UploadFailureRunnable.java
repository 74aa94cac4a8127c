/*
 * Reports UploadTask failures as callback.onError(null). Index 0 is posted when the media URL
 * request fails; index 1 when the thumbnail URL request fails or thumbnail creation throws.
 */
package app.zenroren.upload;

public final class UploadFailureRunnable implements Runnable {
    public final int index;
    public final Object task;

    public UploadFailureRunnable(int i, Object obj) {
        this.index = i;
        this.task = obj;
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

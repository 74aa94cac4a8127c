/*
 * Compression listener that turns an asynchronous outcome into a flag and a latch release, so a
 * waiting thread can block until compression ends and then read the result.
 */
package app.zenroren.pages;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DownloadListener implements CompressionListener {

    /**
     * Written before the latch counts down, so a thread returning from latch.await sees the final
     * value: success sets true, while cancel and failure set false.
     */
    public final AtomicBoolean succeeded;

    public final CountDownLatch latch;

    @Override
    public final void onCancelled() {
        this.succeeded.set(false);
        this.latch.countDown();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess() {
        this.succeeded.set(true);
        this.latch.countDown();
    }

    public DownloadListener(AtomicBoolean atomicBoolean, CountDownLatch countDownLatch) {
        this.succeeded = atomicBoolean;
        this.latch = countDownLatch;
    }

    @Override
    public final void onFailure(String str) {
        Intrinsics.checkNotNullParameter(str, "failureMessage");
        this.succeeded.set(false);
        this.latch.countDown();
    }

    @Override
    public final void onProgress(float f) {
    }
}

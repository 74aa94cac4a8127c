package app.zenroren.pages;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each outcome callback sets succeeded before counting down the latch, so a thread returning from
 * await reads the final value.
 */
public final class DownloadListener implements d.c.a.a_2 {

    public final AtomicBoolean succeeded;

    public final CountDownLatch latch;

    @Override
    public final void c() {
        this.succeeded.set(false);
        this.latch.countDown();
    }

    @Override
    public final void a() {
    }

    @Override
    public final void d() {
        this.succeeded.set(true);
        this.latch.countDown();
    }

    public DownloadListener(AtomicBoolean atomicBoolean, CountDownLatch countDownLatch) {
        this.succeeded = atomicBoolean;
        this.latch = countDownLatch;
    }

    @Override
    public final void e(String str) {
        Intrinsics.checkNotNullParameter(str, "failureMessage");
        this.succeeded.set(false);
        this.latch.countDown();
    }

    @Override
    public final void b(float f) {
    }
}

package app.captions;

import r0.r.c.j;

import v0.k0_2;

import y0.a0;
import y0.f;

/**
 * Both outcomes are dropped. No failed upload is retried or reported.
 */
public final class NoOpCallback implements f<k0_2> {
    @Override
    public void a(y0.d_2<k0_2> call, a0<k0_2> response) {
        j.e(call, "call");
        j.e(response, "response");
    }

    @Override
    public void b(y0.d_2<k0_2> call, Throwable t) {
        j.e(call, "call");
        j.e(t, "t");
    }
}

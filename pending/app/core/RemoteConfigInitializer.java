package app.core;

import d.j.b.d.h.a.v23;
import d.j.e.d_2;
import d.j.e.f0.n;

import r0.r.b.a_2;
import r0.r.c.j;
import r0.r.c.k;

public final class RemoteConfigInitializer extends k implements a_2<d.j.e.f0.f> {
    public static final RemoteConfigInitializer instance = new RemoteConfigInitializer();

    public RemoteConfigInitializer() {
        super(0);
    }

    /**
     * Gets the config instance and applies settings with the fetch interval set below, then
     * returns the same instance.
     */
    @Override
    public Object b() {
        d_2 firebaseApp = d_2.c();
        firebaseApp.a();
        d.j.e.f0.f config = ((n) firebaseApp.d_5.a(n.class)).c();
        j.b(config, "FirebaseRemoteConfig.getInstance()");
        d.j.e.f0.k.b settingsBuilder = new d.j.e.f0.k.b();
        j.e(settingsBuilder, "$receiver");
        // Minimum fetch interval in seconds
        settingsBuilder.a = 3600L;
        d.j.e.f0.k settings = new d.j.e.f0.k(settingsBuilder, null);
        j.b(settings, "builder.build()");
        v23.c(config.b, new d.j.e.f0.e(config, settings));
        return config;
    }
}

package app.zenroren.reminders;

import com.google.gson.Gson;

import r0.r.c.k;

/**
 * Factory behind DeepLinkHandler's gson holder; every b() call builds a fresh default Gson.
 */
public final class GsonProvider extends k implements r0.r.b.a_2<Gson> {
    public static final GsonProvider INSTANCE = new GsonProvider();

    public GsonProvider() {
        super(0);
    }

    @Override
    public Gson b() {
        return new Gson();
    }
}

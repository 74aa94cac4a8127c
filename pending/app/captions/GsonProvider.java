package app.captions;

import com.google.gson.Gson;

import r0.r.c.k;

/**
 * Factory whose b() returns a new Gson. It backs ScheduleManager.gson.
 */
public final class GsonProvider extends k implements r0.r.b.a_2<Gson> {

    public static final GsonProvider INSTANCE = new GsonProvider();

    public GsonProvider() {
        super(0);
    }

    @Override
    public Object b() {
        return new Gson();
    }
}

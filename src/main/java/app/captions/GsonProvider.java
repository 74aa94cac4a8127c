package app.captions;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory whose invoke() returns a new Gson. It backs ScheduleManager.gson.
 */
public final class GsonProvider extends Lambda<Gson> implements Function0<Gson> {

    public static final GsonProvider INSTANCE = new GsonProvider();

    public GsonProvider() {
        super(0);
    }

    @Override
    public Gson invoke() {
        return new Gson();
    }
}

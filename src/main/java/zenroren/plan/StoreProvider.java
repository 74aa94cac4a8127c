/*
 * Zero-argument Kotlin function used as PlanViewModel's lazy store initializer; each invoke
 * fetches draftDao2 from the app database, and the shared INSTANCE holds no state.
 */
package zenroren.plan;

import com.dalnera.zenroren.PlannerApp;

import app.data.dao.DraftDao2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda<DraftDao2> implements Function0<DraftDao2> {
    public static final StoreProvider INSTANCE = new StoreProvider();

    public StoreProvider() {
        super(0);
    }

    @Override
    public DraftDao2 invoke() {
        return PlannerApp.Accessors.getAppDb().draftDao2();
    }
}

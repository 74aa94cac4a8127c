package zenroren.plan;

import com.dalnera.zenroren.PlannerApp;

import app.data.dao.DraftDao2;

import r0.r.c.k;

/**
 * Supplies the DAO for PlanViewModel's lazy store, read from the app database on each call.
 */
public final class StoreProvider extends k implements r0.r.b.a_2<DraftDao2> {
    public static final StoreProvider INSTANCE = new StoreProvider();

    public StoreProvider() {
        super(0);
    }

    @Override
    public DraftDao2 b() {
        return PlannerApp.Accessors.getAppDb().draftPostDao();
    }
}

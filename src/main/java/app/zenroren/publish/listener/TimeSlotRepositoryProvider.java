/*
 * Supplies the draft DAO for the fragment's lazy repository field through one shared instance
 * whose invoke asks the app database for it on first access of the lazy value.
 */
package app.zenroren.publish.listener;

import app.data.dao.DraftDao;
import com.dalnera.zenroren.PlannerApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimeSlotRepositoryProvider extends Lambda<DraftDao> 
implements Function0<DraftDao> {
    public static final TimeSlotRepositoryProvider INSTANCE = new TimeSlotRepositoryProvider();

        @Override
        public DraftDao invoke() {
            return PlannerApp.Accessors.getAppDb().draftDao();
        }

    public TimeSlotRepositoryProvider() {
        // 0 is the arity passed to Kotlin's Lambda, matching the no-argument invoke.
        super(0);
    }
}

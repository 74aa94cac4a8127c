/*
 * Gives FeedPostViewModel's lazy scheduleDao the app database's DraftDao each time it is invoked.
 */
package zenroren.plan

import app.data.dao.DraftDao
import com.dalnera.zenroren.PlannerApp

internal object ScheduleDaoProvider : Function0<DraftDao> {
    override fun invoke(): DraftDao {
        return PlannerApp.appDb.draftDao()
    }
}

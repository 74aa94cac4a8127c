/*
 * Gives FeedPostViewModel's lazy the app database's HashtagDao each time it is invoked.
 */
package zenroren.plan

import app.data.dao.HashtagDao
import com.dalnera.zenroren.PlannerApp

internal object PostDaoProvider : Function0<HashtagDao> {
    override fun invoke(): HashtagDao {
        return PlannerApp.appDb.hashtagDao()
    }
}

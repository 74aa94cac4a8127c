/*
 * Gives FeedPostViewModel's lazy postDao the app database's PostDao each time it is invoked.
 */
package zenroren.plan

import app.data.dao.PostDao
import com.dalnera.zenroren.PlannerApp

internal object PostRepoProvider : Function0<PostDao> {
    override fun invoke(): PostDao {
        return PlannerApp.appDb.postDao()
    }

}

/*
 * Sets the view model's loading flag when run: step 0 turns it on, 1 off, any other step throws.
 */
package app.feed.post

import zenroren.plan.FeedPostViewModel

class CallbackRunnable(private val step: Int, private val viewModel: FeedPostViewModel) : java.lang.Runnable {
    override fun run() {
        when (step) {
            0 -> viewModel.setLoading(true)
            1 -> viewModel.setLoading(false)
            else -> throw NullPointerException()
        }
    }
}

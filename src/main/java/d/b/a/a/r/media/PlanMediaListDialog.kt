/*
 * Shows one scheduled post's media as a horizontal list in a full-screen dialog, and a tap on the
 * parent layout closes the dialog. The post is read from the "post" argument in onViewCreated. The
 * adapter gets a ConfirmDeleteMediaHandler bound to this dialog. refresh builds a new adapter from
 * the same post, so the list shows whatever media the post holds at that moment.
 */
package d.b.a.a.r.media

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.ScheduledPost
import app.zenroren.fragment.BaseDialogFragment
import com.dalnera.zenroren.R

class PlanMediaListDialog : BaseDialogFragment() {

    @JvmField
    var onPostSelected: ((ScheduledPost) -> Unit)? = null
    lateinit var post: ScheduledPost

    override fun getLayoutResId(): Int = R.layout.dialog_plan_screen_media_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // post is set only here, so refresh must not run before the view exists: the lateinit
        // throws, and a null view fails the RecyclerView cast.
        post = requireArguments().getSerializable("post") as ScheduledPost
        val recyclerView = view.findViewById<RecyclerView>(R.id.mediaRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = MediaAdapter(post, true, ConfirmDeleteMediaHandler(this))
        recyclerView.setOnClickListener(NoOpClickListener.INSTANCE)
        view.findViewById<FrameLayout>(R.id.parentLayout).setOnClickListener {
            dismiss()
        }
    }

    override fun shouldUseFullScreen(): Boolean = true

    fun getViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Lists the post's media again after it changed.
     */
    fun refresh() {
        (getViewById(R.id.mediaRecyclerView) as RecyclerView).adapter =
            MediaAdapter(post, true, ConfirmDeleteMediaHandler(this))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}

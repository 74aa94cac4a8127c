/*
 * Gives fragments a common base that inflates the layout named by the subclass, caches view
 * lookups by id, and shows or dismisses a progress dialog through posts on one handler. The cache
 * is emptied on each onStart and onDestroyView, so lookups after a view is rebuilt search the new
 * hierarchy.
 */
package app.zenroren.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.data.dao.AndroidUtils
import app.zenroren.pages.DialogHelper
import androidx.appcompat.app.AlertDialog
import com.dalnera.zenroren.R

abstract class BaseFragment : Fragment() {

    abstract val layoutResId: Int

    val handler = Handler()

    private var progressDialog: AlertDialog? = null

    /**
     * Created on the first lookup and keyed by view id; only ids that were actually found are
     * stored.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns the view for id from this fragment's view and keeps it; null while there is no view.
     */
    open fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var found = cache[id]
        if (found == null) {
            // Returns without caching when there is no view or the id is not in it, so a later
            // call tries the lookup again.
            found = view?.findViewById<View>(id) ?: return null
            cache[id] = found
        }
        return found
    }

    /**
     * Empties the view cache, so that later lookups search the current view again.
     */
    protected open fun onStartHook() {
        viewCache?.clear()
    }

    open fun showProgressDialog(message: String) {
        handler.post {
            // The dialog is created in a posted task, so a dismiss posted later on the same
            // handler runs after it and finds the dialog set.
            progressDialog = DialogHelper.showProgressDialog(activity, message)
        }
    }

    fun showGenericError2() {
        activity?.let {
            AndroidUtils.showToast(it, getString(R.string.generic_error_message), true)
        }
    }

    override fun onStart() {
        super.onStart()
        onStartHook()
    }

    open fun dismissProgressDialog() {
        handler.post {
            // When the fragment is no longer attached, the task does nothing and the dialog
            // reference is kept.
            if (!isAdded)
                return@post

            val dialog = progressDialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
                progressDialog = null
            }
        }
    }

    fun requireBaseActivity() = activity as BaseActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here; the fragment manager adds the returned
        // view itself.
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
        progressDialog = null
        // Clearing the cache drops references to views of the hierarchy just destroyed.
        onStartHook()
    }

}

package app.zenroren.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.data.dao.AndroidUtils
import app.zenroren.pages.DialogHelper
import com.dalnera.zenroren.R
import k0.b.c.g

/**
 * Base for fragments that inflate one layout and share a handler-driven progress dialog.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutResId(): Int

    protected val handler = Handler()

    private var progressDialog: g? = null

    protected open fun onStartHook() {
    }

    protected open fun showProgressDialog(message: String) {
        // Posted so the dialog is created on the handler's thread, after the current message, even
        // when called from a background thread.
        handler.post {
            progressDialog = DialogHelper.showProgressDialog(activity, message)
        }
    }

    fun showGenericError() {
        activity?.let {
            AndroidUtils.showToast(it, getString(R.string.generic_error_message), true)
        }
    }

    override fun onStart() {
        super.onStart()
        onStartHook()
    }

    protected open fun dismissProgressDialog() {
        handler.post {
            // Posting through the same handler keeps a dismiss after any earlier pending show; a
            // detached fragment skips it.
            if (!isAdded)
                return@post

            val dialog = progressDialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
                progressDialog = null
            }
        }
    }

    /**
     * Throws if the fragment is detached or its host is not a BaseActivity.
     */
    protected fun requireBaseActivity() = activity as BaseActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(getLayoutResId(), container, false)
    }

}

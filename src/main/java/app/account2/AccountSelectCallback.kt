/*
 * Confirms a multi-account selection: when invoked as the dialog's action, it closes the stored
 * dialog and hands the adapter's current selection to onConfirm.
 */
package app.account2

import app.data.model.SocialAccount
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getListAdapter
import app.account2.AccountUtils.SelectAccountDialogAdapter

internal class AccountSelectCallback(
    private val dialog: MaterialDialog,
    private val accounts: List<SocialAccount>,
    private val initialSelectedAccounts: List<SocialAccount>,
    private val onConfirm: (List<SocialAccount>) -> Unit
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        this.dialog.dismiss()
        // The cast assumes this dialog's list adapter is a SelectAccountDialogAdapter; any other
        // adapter throws ClassCastException.
        val adapter = this.dialog.getListAdapter() as SelectAccountDialogAdapter
        onConfirm(adapter.selectedAccounts)
    }
}

package app.account2

import app.data.model.SocialAccount
import d.a.a.d_2
import d.a.a.f

internal class AccountSelectCallback(
    private val dialog: d_2,
    private val accounts: List<SocialAccount>,
    private val initialSelectedAccounts: List<SocialAccount>,
    private val onConfirm: (List<SocialAccount>) -> Unit
) : (d_2) -> Unit {

    override fun invoke(dialog: d_2) {
        this.dialog.dismiss()
        // The selection comes from the adapter, not initialSelectedAccounts, so it holds what was
        // toggled in the dialog.
        val adapter = f.v(this.dialog) as SelectAccountDialogAdapter
        onConfirm(adapter.selectedAccounts)
    }
}

/*
 * Builds the account tab: a header with the current user's name, email, photo and premium state,
 * and a RecyclerView of account rows followed by settings entries. refreshList flattens everything
 * into ListItem values tagged with integer type codes and hands them to AccountAdapter. This
 * fragment is the adapter's click listener, so taps, switch toggles and removals come back here
 * and are dispatched on those same codes. Adding or linking an account starts
 * ConnectSocialMediaActivity with request code 100 or 6666, and onActivityResult matches those
 * codes to show a toast and rebuild the list. Account and preference state lives in AccountManager
 * and AndroidUtils; the only state held here is the host activity in tabContainer.
 */
package app.account.logout

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account2.AccountManager
import app.core.AppConfig
import app.data.dao.AndroidUtils
import app.data.model.SocialAccount
import app.dialog.AppDialogs
import app.zenroren.fragment.BaseFragment
import app.zenroren.login.LoginParams
import app.zenroren.pages.ThreadUtils
import app.model.PostBase
import app.account.logout.model.AccountData
import app.account.logout.model.CategoryData
import app.account.logout.model.SettingsData
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.R
import app.planner.ui.NavigationHost as TabFragmentContainer
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity
import com.dalnera.zenroren.ui.premium.PurchasePlanActivity
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the adapter's callback target, so every row action built in refreshList is handled by
 * the overrides below.
 */
class AccountTabFragment : BaseFragment(), AccountAdapter.AccountClickListener {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val accountName = requireView().findViewById(R.id.accountName) as TextView
        accountName.text = AccountManager.getCurrentUser().displayName

        val emailAsset = requireView().findViewById(R.id.accountEmail) as TextView
        emailAsset.text = AccountManager.getCurrentUser().email

        // Both branches set the badge and label explicitly, so the header matches the subscription
        // state whichever way it changed.
        if (AccountManager.isSubscribed()) {
            val premiumMemberBadge = requireView().findViewById(R.id.premiumUserBadge) as ImageView
            premiumMemberBadge.visibility = View.VISIBLE

            val getPremiumText = requireView().findViewById(R.id.getPremiumText) as TextView
            getPremiumText.text = getString(R.string.premium_member)
        } else {
            val premiumMemberBadge = requireView().findViewById(R.id.premiumUserBadge) as ImageView
            premiumMemberBadge.visibility = View.GONE

            val getPremiumText = requireView().findViewById(R.id.getPremiumText) as TextView
            getPremiumText.text = getString(R.string.get_premium)
        }

        val imageView = requireView().findViewById(R.id.accountImage) as CircleImageView
        // The placeholder shows while loading and stays if the user has no photo URL or the load
        // fails.
        Glide.with(imageView).load(AccountManager.getCurrentUser().photoUrl)
            .placeholder(R.drawable.user_placeholder).into(imageView)

        // refreshList reads only AccountManager and preferences, so it can run before tabContainer
        // is assigned. Only click handling needs tabContainer.
        refreshList()

        // The cast throws ClassCastException if the hosting activity is not a NavigationHost. It
        // must be assigned before any row click reaches the restore-subscription branch.
        this.tabContainer = activity as TabFragmentContainer

        val logoutBtn = requireView().findViewById<ImageView>(R.id.logoutBtn)
        logoutBtn.setOnClickListener {
            val message = MaterialDialog(requireContext()).apply {
                title(R.string.confirm_logout)
                message(R.string.logout_confirm_message)
                // The confirm action gets both the dialog and this fragment, so it can act on
                // either when Yes is tapped. The dialog is not cancelable, so only Yes or No close
                // it.
                positiveButton(R.string.yes, click = LogoutConfirmAction(this, this@AccountTabFragment))
                negativeButton(R.string.no) {
                    dismiss()
                }
                cancelable(false)
            }
            message.show()

        }

        val getPremium = requireView().findViewById<LinearLayout>(R.id.getPremiumBtn)
        getPremium.setOnClickListener {
            PurchasePlanActivity.start(requireActivity())
        }
    }

    override fun onRemoveAccount(user: SocialAccount) {
        // Comparing against the current account id decides the third argument to
        // DeleteAccountAction. Removing the active account is passed true, any other account
        // false.
        val isCurrentAccount = AccountManager.findCurrentAccountId() == user.id

        val dialog = MaterialDialog(requireContext()).apply {
            title(R.string.delete_account_title)
            message(R.string.delete_account_message)
            positiveButton(R.string.yes) {
                dismiss()
                // Both branches run the removal through ThreadUtils.runInBackground, keeping the
                // deletion off the UI thread.
                if (isCurrentAccount) ThreadUtils.runInBackground(RemoveAccountTask(DeleteAccountAction(this@AccountTabFragment, user, true)), true)
                else ThreadUtils.runInBackground(RemoveAccountTask(DeleteAccountAction(this@AccountTabFragment, user, false)), true)
            }
            negativeButton(R.string.no) {
                dismiss()
            }
            cancelable(false)
        }

        dialog.show()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 comes from the add-account row and 6666 from onLinkFbPage. A result other than
        // RESULT_OK, such as the user backing out, does nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            AndroidUtils.showToast(requireActivity(), getString(R.string.account_added_success), true)
            refreshList()
            // After a successful add, a returned user_id switches straight to that account. With
            // no extra, the list is refreshed but the current account stays.
            data?.getStringExtra("user_id")?.let {
                val selectedUser = AccountManager.getAccountById(it)
                AccountManager.switchAccount(requireActivity(), selectedUser, null)
            }
        } else if (requestCode == 6666 && resultCode == Activity.RESULT_OK) {
            AndroidUtils.showToast(requireActivity(), getString(R.string.account_linked_successfully), true)
            refreshList()
        }

    }

    override fun onSettingToggled(item: ListItem<out Any>, isChecked: Boolean) {
        // 14: Instagram post indicator switch
        if (item.type == 14) {
            AndroidUtils.putBoolean("show_ig_post_indicator", isChecked)
            refreshList()
            EventBus.getDefault().post(PostBase())
        }
    }

    /**
     * Each call creates a new layout manager, item list and adapter instead of updating the
     * existing adapter, so it is called again after every change that affects the rows.
     */
    fun refreshList() {
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        val items: MutableList<ListItem<Any>> = mutableListOf()


        // Kotlin's mutableSetOf keeps insertion order, so accounts appear grouped by type in the
        // order added below. An account equal to one already added is not repeated.
        val accounts = mutableSetOf<SocialAccount>()
        accounts.addAll(AccountManager.getAccountsByType(SocialAccount.AccountType.FACEBOOK))
        accounts.addAll(AccountManager.getAccountsByType(SocialAccount.AccountType.TWITTER))
        accounts.addAll(AccountManager.getAccountsByType(SocialAccount.AccountType.INSTAGRAM))
        accounts.addAll(AccountManager.getAccountsByType(SocialAccount.AccountType.ANONYMOUS))

        // Item types: 0 account, 1 add account, 2 header, 3 divider, 13 spacer
        for ((index, account) in accounts.withIndex()) {
            val isCurrentAccount = AccountManager.findCurrentAccountId() == account.id
            items.add(ListItem(AccountData(account, isCurrentAccount), 0))

            // Adds a divider after every account except the last. Example: with 3 accounts,
            // dividers follow indexes 0 and 1, and none follows index 2.
            if (index < AccountManager.getAccounts().size - 1) {
                items.add(ListItem(Any(), 3))
            }
        }

        items.add(ListItem(Any(), 13))

        items.add(ListItem(Any(), 1))

        items.add(ListItem(CategoryData(getString(R.string.subscription)), 2))

        items.add(ListItem(SettingsData(getString(R.string.restore_subscription),
                getString(R.string.restore_subscription_message), R.drawable.ic_subscription), 4))
        items.add(ListItem(Any(), 3))
        items.add(ListItem(SettingsData(getString(R.string.cancel_subscription),
                getString(R.string.cancel_subscription_message), R.drawable.ic_cancel), 5))

        items.add(ListItem(CategoryData(getString(R.string.feed_settings)), 2))
        // The switch starts on when the preference was never stored, because the default passed is
        // true.
        items.add(ListItem(SettingsData(getString(R.string.instagram_indicator),
                getString(R.string.instagram_indicator_message), R.drawable.ic_feed, false, AndroidUtils.getBoolean2("show_ig_post_indicator", true)), 14))

        items.add(ListItem(CategoryData(getString(R.string.more)), 2))

        items.add(ListItem(SettingsData(getString(R.string.get_help),
                getString(R.string.get_help_message), R.drawable.ic_help), 6))
        items.add(ListItem(Any(), 3))
        items.add(ListItem(SettingsData(getString(R.string.rate_us),
                getString(R.string.rate_us_message), R.drawable.ic_star_outline), 7))
        items.add(ListItem(Any(), 3))
        items.add(ListItem(SettingsData(getString(R.string.share_app),
                getString(R.string.share_app_message), R.drawable.ic_share), 10))
        items.add(ListItem(Any(), 3))
        items.add(ListItem(SettingsData(getString(R.string.follow_us),
                getString(R.string.follow_us_message), R.drawable.ic_follow_us), 12))

        items.add(ListItem(Any(), 3))
        items.add(ListItem(SettingsData(getString(R.string.privacy_policy),
                getString(R.string.privacy_policy_setting_message), R.drawable.ic_lock), 16))

        val adapter = AccountAdapter(items, requireActivity(), this)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * Dispatches on the type code given to each ListItem in refreshList. Codes with no branch
     * here, such as headers, dividers and the spacer, do nothing when clicked.
     */
    override fun onSettingClicked(item: ListItem<out Any>) {
        when (item.type) {
            // account row
            0 -> {
                val data = item.data as AccountData
                AccountManager.switchAccount(requireActivity(), data.user, null)
            }

            // add account; free users are limited to a number of accounts
            1 -> {
                // Subscribers can always add accounts. Example: with a free limit of 2 and 2
                // accounts, 2 < 2 is false, so the subscription dialog shows instead of the login
                // screen.
                if (AccountManager.isSubscribed() || AccountManager.getAccounts().size < AppConfig.getFreeAccountsLimit()) {
                    // Request code 100 is what onActivityResult matches to report the added
                    // account.
                    ConnectSocialMediaActivity.COMPANION.startForResult(this, LoginParams(LoginParams.LoginType.ADD_ACCOUNT, null), 100)
                } else {
                    AppDialogs.show(AppDialogs.DialogType.SUBSCRIPTION_NEEDED, requireActivity(), any = getString(R.string.free_accounts_limit_reached))
                }
            }
            // privacy policy
            16 -> {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home"))
                requireContext().startActivity(browserIntent)
            }

            // restore subscription
            4 -> {
                // A toast is shown only while the host reports isEditing; otherwise the tap has no
                // visible effect.
                if (tabContainer.isEditing) {
                    AndroidUtils.showToast(requireContext(), getString(R.string.purchase_restored), false)
                }
            }
            // cancel subscription
            5 -> {
                try {
                    // The subscriptions page URL carries this app's package name. If no activity
                    // can open it, the exception is printed and the tap is otherwise ignored.
                    requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/account/subscriptions?package=%s", requireContext().packageName))))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            // get help
            6 -> AndroidUtils.sendSupportEmail(requireContext())

            // share app
            10 -> {
                // The share event is logged before the chooser opens, so it is counted even if the
                // user cancels the chooser.
                Firebase.analytics.logEvent("share", null)
                val context = requireContext()
                val link = "https://play.google.com/store/apps/details?id=${context.packageName}"
                val text = context.getString(R.string.share_app_text) + " " + link
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_using)))
            }

            // rate us
            7 -> AndroidUtils.rateApp(requireContext())
            // get premium
            8 -> PurchasePlanActivity.start(requireActivity())

            // toggles the stored subscription flag
            9 -> {
                // Flips the stored flag by reading it with a false default and writing the
                // opposite value back.
                AndroidUtils.putBoolean("is_subscribed", !AndroidUtils.getBoolean2("is_subscribed", false))
                AndroidUtils.showToast(requireContext(), getString(R.string.setting_updated), true)
            }

            // follow us
            12 -> {
                val userName = AppConfig.getIgUserName()
                val uri = Uri.parse("https://dalnera.com/_u/$userName")
                val likeIng = Intent(Intent.ACTION_VIEW, uri)

                // Restricting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is not installed, which triggers the
                // plain browser fallback below.
                likeIng.setPackage("com.dalnera.android")

                try {
                    startActivity(likeIng)
                } catch (e: ActivityNotFoundException) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://dalnera.com/$userName")))
                    } catch (ignored: Exception) {
                        // If the fallback also fails, it is swallowed and the first exception's
                        // stack trace is printed.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * BaseFragment inflates the view from this layout, so every findViewById above expects ids
     * from it.
     */
    override val layoutResId: Int get() = R.layout.fragment_account_tab

    override fun onLinkFbPage(account: SocialAccount) {
        // Request code 6666 lets onActivityResult show the linked-account toast and refresh the
        // list.
        ConnectSocialMediaActivity.COMPANION.startForResult(this, LoginParams(LoginParams.LoginType.CONVERT_TO_BUSINESS_ACCOUNT, account.id), 6666)
    }

    override fun onLearnHowToLink() {
        AndroidUtils.openUrl(requireContext(), "https://video.example/tutorial")
    }

    /**
     * lateinit: reading it before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabContainer: TabFragmentContainer

    /**
     * Pairs a row payload with the integer type code that both AccountAdapter and onSettingClicked
     * use to choose behaviour. Rows with no payload use a plain Any().
     */
    class ListItem<T>(val data: T, val type: Int)


}

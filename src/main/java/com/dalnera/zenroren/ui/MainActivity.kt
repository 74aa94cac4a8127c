/*
 * Hosts the app's main tabbed screen and handles what happens on launch. Setup first checks
 * account state and may send the user to splash, login or account connection instead. Otherwise it
 * picks the current account, builds three bottom tabs and connects billing. It records any
 * deep-link target from the intent, shows update and rating dialogs, counts launches and registers
 * for EventBus events. handleIntent stores the target in pendingScreen, and navigate consumes it;
 * once navigate has run, the resumed flag makes later intents navigate at once.
 */
package com.dalnera.zenroren.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.AppConfig
import com.dalnera.zenroren.R
import app.account2.AccountManager
import app.billing.PurchaseAcknowledger
import app.data.dao.AndroidUtils
import app.dialog.AppDialogs
import com.dalnera.zenroren.dialog.LaunchCountKey
import app.zenroren.fragment.BaseActivity
import app.hashtag.HashtagGroupSync
import app.model.PostSchedule
import app.model.PostSettings
import app.zenroren.reminders.DeepLinkHandler
import app.zenroren.reminders.DeepLinkScreen
import app.zenroren.reminders.NavigationListener
import com.dalnera.zenroren.service.AppFCMService
import app.account.logout.AccountTabFragment
import app.bio.onboarding.BioSiteTabFragment
import app.zenroren.filterpack.FilterPacksKt
import app.feed.home.TabListener
import app.feed.home.HomeFragment
import app.planner.ui.BillingSetupListener
import app.planner.ui.NavigationHost
import app.planner.ui.NoOpPurchasesListener
import app.planner.ui.TabSelectListener
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity
import com.dalnera.zenroren.ui.login.GoogleLoginActivity
import com.dalnera.zenroren.ui.splash.SplashActivity
import kotlinx.android.synthetic.main.activity_main.bottomTabView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class MainActivity : BaseActivity(), NavigationListener, NavigationHost {
    private lateinit var homeFragment: HomeFragment
    /**
     * Deep-link target waiting to be handled; each navigate call passes it on and then clears it.
     */
    private var pendingScreen: DeepLinkScreen? = null
    /**
     * Stays false until the first navigate call; after that, handleIntent navigates right away
     * instead of waiting.
     */
    private var resumed = false
    private lateinit var billingClient: BillingClient

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun getCurrentFragment(): Fragment = homeFragment.fragments[INITIAL_TAB]

    /**
     * Delegates to checkPurchases, so the result is false while billing is not ready and true
     * otherwise; the call also refreshes the stored purchase preferences.
     */
    override fun isEditing(): Boolean = checkPurchases()

    /**
     * Each of the three checks starts another activity, finishes this one and returns, so the code
     * below can assume an initialized, logged-in user with at least one account.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        if (!AccountManager.initialized.get()) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }
        if (!AccountManager.isLoggedIn()) {
            startActivity(Intent(this, GoogleLoginActivity::class.java))
            finish()
            return
        }
        if (!AccountManager.hasAccounts()) {
            ConnectSocialMediaActivity.COMPANION.start(this)
            finish()
            return
        }

        val userId = intent.getStringExtra("user_id")
        // A user_id extra overrides the saved account; if that id is unknown or setCurrentAccount
        // returns false, the first account is used.
        if (userId != null) {
            val account = AccountManager.accounts.firstOrNull { it.id == userId }
            if (account == null || !AccountManager.setCurrentAccount(account)) {
                AccountManager.setCurrentAccount(AccountManager.getFirstAccount())
            }
        } else {
            // Without the extra, the saved id is used, or else the first account's id; an id that
            // no longer resolves also falls back to the first account.
            val savedAccountId = AndroidUtils.getString2("current_account_id_v2", null)
                ?: AccountManager.getFirstAccount().id
            val account =
                (AccountManager.getAccountById(savedAccountId) ?: AccountManager.getFirstAccount())
            AccountManager.setCurrentAccount(account)
        }

        val fragments = arrayListOf<Fragment>()
        // Fragments are looked up by class simple name, the same tag showHideFragment adds them
        // under, so instances restored after recreation are reused rather than duplicated.
        homeFragment = supportFragmentManager.findFragmentByTag(HomeFragment::class.java.simpleName) as HomeFragment? ?: HomeFragment()
        fragments.add(homeFragment)

        // Tab order is home at 0, bio site at 1 and account at 2; goToHomeTab and INITIAL_TAB both
        // rely on home being index 0.
        fragments.add((supportFragmentManager.findFragmentByTag(BioSiteTabFragment::class.java.simpleName) as BioSiteTabFragment? ?: BioSiteTabFragment()))
        fragments.add((supportFragmentManager.findFragmentByTag(AccountTabFragment::class.java.simpleName) as AccountTabFragment? ?: AccountTabFragment()))

        bottomTabView.onItemSelectedListener = TabSelectListener(this, fragments)
        // The listener is invoked so the initial tab is actually shown, and the active index is
        // set so a later selectTab(0) sees no change.
        bottomTabView.onItemSelectedListener?.onItemSelect(INITIAL_TAB)
        bottomTabView.itemActiveIndex = INITIAL_TAB

        // checkPurchases reads this lateinit property, so calling isEditing before this line would
        // throw.
        billingClient = BillingClient.newBuilder(this).setListener(NoOpPurchasesListener.instance).enablePendingPurchases().build()
        billingClient.startConnection(BillingSetupListener(this))

        handleIntent(intent)

        // The hard threshold is checked first: if hardUpdateAppVersion is 56 or more, only the
        // blocking dialog appears, even if the soft threshold also matches.
        val versionCode = 56L
        if (versionCode <= AppConfig.getLong("hardUpdateAppVersion")) {
            // Non-cancelable and never auto-dismissed, so tapping update opens the store listing
            // while the dialog stays up.
            MaterialDialog(this).show {
                title(R.string.app_version_not_supported)
                message(R.string.hard_update_message)
                positiveButton(R.string.update_app) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
                cancelable(false)
                noAutoDismiss()
            }
        } else if (versionCode <= AppConfig.getLong("softUpdateAppVersion")) {
            MaterialDialog(this).show {
                title(R.string.new_app_version)
                message(R.string.new_app_version_message)
                positiveButton(R.string.update_app) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    dismiss()
                }
                negativeButton(R.string.dismiss) {
                    dismiss()
                }
            }
        }
        // The global counter is incremented before AppDialogs.show runs, so the count already
        // includes this launch.
        AndroidUtils.putInt("app_launch_count", AndroidUtils.getInt2("app_launch_count", 0) + 1)
        AppDialogs.show(AppDialogs.DialogType.RATE_US, this)
        // Each LaunchCountKey gets its own counter named by appending the key to
        // "app_launch_count"; on the first launch each one goes from 0 to 1.
        for (launchCountKey in LaunchCountKey.values()) {
            val i = AndroidUtils.getInt2("app_launch_count$launchCountKey", 0)
            AndroidUtils.putInt("app_launch_count$launchCountKey", (i + 1))
        }

        HashtagGroupSync.INSTANCE.sync(null)

        EventBus.getDefault().register(this)

        // tag crash reports with the current user
        FirebaseCrashlytics.getInstance().setUserId(AccountManager.getCurrentUser().uid)
        AppFCMService.requestTokenIfNeeded()
    }

    /**
     * Back first returns to the home tab; the default handling runs only when home is already
     * active.
     */
    override fun onBackPressed() {
        if (goToHomeTab()) return
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReLoginUserEvent(event: PostSchedule) {
        AndroidUtils.showToast(this, getString(R.string.re_login_message), true)
        startActivity(Intent(this@MainActivity, GoogleLoginActivity::class.java))
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeFeeds(event: PostSettings) {
        // Every added home child is cast to TabListener and refreshed.
        homeFragment.fragments.filter { it.isAdded }
            .map { it as TabListener }
            .forEach(TabListener::showPlaceholder)
    }

    /**
     * A Serializable DeepLinkScreen under "screen" is used first. Failing that, a string under
     * "screen" or "notification_screen" is uppercased and matched against each screenName; for
     * example "settings" becomes "SETTINGS". A string with no match leaves the target null.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val deepLinkScreenKey = "screen"
        val hasDeepLinkScreen = intent.hasExtra(deepLinkScreenKey)
        var pendingScreen: DeepLinkScreen? =
            if (hasDeepLinkScreen) intent.getSerializableExtra(deepLinkScreenKey) as? DeepLinkScreen else null
        if (pendingScreen == null) {
            val screenName = if (hasDeepLinkScreen) {
                val data = intent.getStringExtra(deepLinkScreenKey)
                // String extras are removed after they are read, so the same intent does not
                // trigger the screen twice.
                intent.removeExtra(deepLinkScreenKey)
                data
            } else {
                val key = "notification_screen"
                if (!intent.hasExtra(key)) null
                else {
                    val data = intent.getStringExtra(key)
                    intent.removeExtra(key)
                    data
                }
            }?.uppercase(Locale.ENGLISH)
            for (screen in DeepLinkScreen.values()) {
                if (screen.screenName == screenName) {
                    pendingScreen = screen
                    break
                }
            }
        }

        // Overwrites any earlier pending target, including with null.
        this.pendingScreen = pendingScreen

        if (resumed) navigate()
    }

    /**
     * Queries both subscriptions and in-app purchases and writes the results to preferences; each
     * query's results are applied only when its response code is OK.
     */
    fun checkPurchases(): Boolean {
        if (!billingClient.isReady) return false

        val subscription = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        val inAppPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP)

        if (subscription.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val subs = subscription.purchasesList
            // Subscribed means any purchase holds the monthly_plan or yearly_plan SKU; a null list
            // counts as not subscribed.
            val subscribed = subs?.any { it.skus.contains("monthly_plan") || it.skus.contains("yearly_plan") } ?: false
            PurchaseAcknowledger.acknowledgePurchases(billingClient, subscription.purchasesList)
            AccountManager.onSubscriptionChecked()
            AndroidUtils.putBoolean("is_subscribed", subscribed)
        }

        if (inAppPurchases.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only retro_filter_pack maps to a pack id, and other SKUs are dropped; for example,
            // SKUs [retro_filter_pack, x] give the set {RETRO.id}. A null list gives an empty set.
            val ownedProducts = inAppPurchases.purchasesList
                    ?.filterNotNull()
                    ?.flatMap(Purchase::getSkus)
                    ?.map {
                        when (it) {
                            "retro_filter_pack" -> FilterPacksKt.FilterPack.RETRO.id
                            else -> null
                        }
                    }
                    ?.filterNotNull()
                    ?.toSet()
                    ?: setOf()

            // Replaces the whole stored set, so packs missing from this query are removed.
            AndroidUtils.getPrefs().edit {
                putStringSet("purchased_filter_packs", ownedProducts)
            }
        }
        // Returns true whenever the client was ready, whatever the query results were.
        return true
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is needed because navigate reads the activity's intent.
        setIntent(intent)
        val userId = intent?.getStringExtra("user_id")
        // If the intent names a different account, switchAccount receives the extras and deep-link
        // handling here is skipped.
        if (userId != null && AccountManager.findCurrentAccountId() != userId) {
            AccountManager.switchAccount(this, AccountManager.getAccountById(userId), intent?.extras)
            return
        }
        handleIntent(intent)
    }

    override fun selectTab(index: Int): Boolean {
        // Returns false when the tab is already active, which lets onBackPressed fall through to
        // the default handling on the home tab.
        if (bottomTabView.itemActiveIndex == index) return false
        bottomTabView.onItemSelectedListener?.onItemSelect(index)
        bottomTabView.itemActiveIndex = index
        return true
    }

    fun goToHomeTab() = selectTab(0)

    @Synchronized
    override fun navigate() {
        resumed = true
        DeepLinkHandler.handleDeepLink(pendingScreen, intent, this)
        pendingScreen = null
    }

    companion object {
        // Shows the given fragment (adding it if needed) and hides the other added ones
        @JvmStatic
        fun showHideFragment(activity: MainActivity, fragment: Fragment, fragmentList: List<Fragment>, transaction: FragmentTransaction) {
            fragmentList.forEach {
                if (fragment != it && it.isAdded) {
                    transaction.hide(it)
                }
            }
            // New fragments are added under their class simple name, the tag initViews looks up;
            // the caller must commit the transaction.
            if (fragment.isAdded) transaction.show(fragment)
            else transaction.add(
                R.id.fragmentContainer,
                fragment,
                fragment.javaClass.simpleName
            )
        }

        @JvmStatic
        fun launch(context: Activity, userId: String) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("user_id", userId)
            context.finish()
            context.startActivity(intent)
        }

        const val INITIAL_TAB = 0
    }
}

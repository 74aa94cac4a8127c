/*
 * Turns Instagram, Facebook and Twitter API responses into SocialAccount records, keeping
 * type-specific fields as Gson JSON metadata, and maps account types to the names the server
 * expects. migrateAccountData first asks the server to remap the old account's data. Then it
 * rewrites local posts, hashtags and story drafts to the new account id, moving any still-pending
 * alarms. Finally it swaps the account in AccountManager and removes the old one through
 * deleteAccount. deleteAccount removes an account on the server before removing it locally. The
 * nested adapter holds the mutable selection that AccountSelectCallback reads when the dialog is
 * confirmed.
 */
package app.account2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dalnera.zenroren.PlannerApp
import com.dalnera.zenroren.R
import com.dalnera.zenroren.view.AccountImageItem
import app.api.ApiClient
import app.data.model.SocialAccount
import app.data.model.SocialAccount.AccountType
import app.zenroren.network.models.AccountResponse
import app.zenroren.network.models.FbAccountResponse
import app.zenroren.network.models.RemapPostsBody
import app.zenroren.pages.AppLog
import app.zenroren.reminders.AlarmScheduler
import app.twitter.model.TwitterAccount
import com.facebook.login.LoginManager
import java.util.concurrent.atomic.AtomicBoolean

object AccountUtils {
    @JvmField val migrating = AtomicBoolean(false)
    @JvmField val deleting = AtomicBoolean(false)

    /**
     * The Instagram id becomes the account id and the username becomes its name; the username,
     * token expiry and account type are serialized together as the meta string.
     */
    fun fromInstagramResponse(accountResponse: AccountResponse): SocialAccount {
        val metadata = InstagramAccountMeta(
            accountResponse.instagramUsername,
            accountResponse.tokenExpiresIn,
            accountResponse.accountType
        )

        return SocialAccount(
            accountResponse.instagramId,
            AccountType.INSTAGRAM,
            accountResponse.accessToken,
            Gson().toJson(metadata),
            accountResponse.instagramUsername
        )
    }

    /**
     * Username, display name, profile picture URL and page id are serialized as the meta string,
     * and the username doubles as the account name.
     */
    fun fromFacebookResponse(accountResponse: FbAccountResponse): SocialAccount {
        val metadata = FacebookAccountMeta(
            accountResponse.username,
            accountResponse.name,
            accountResponse.profilePicUrl,
            accountResponse.pageId
        )

        return SocialAccount(
            accountResponse.instagramId,
            AccountType.FACEBOOK,
            accountResponse.accessToken,
            Gson().toJson(metadata),
            accountResponse.username
        )
    }

    /**
     * The OAuth token is stored as the access token, while the token secret goes into the JSON
     * meta alongside the name and picture URL.
     */
    fun fromTwitterResponse(accountResponse: TwitterAccount): SocialAccount {
        val metadata = TwitterAccountMeta(
            accountResponse.oauthTokenSecret,
            accountResponse.name,
            accountResponse.profilePictureUrl
        )

        return SocialAccount(
            accountResponse.twitterId,
            AccountType.TWITTER,
            accountResponse.oauthToken,
            Gson().toJson(metadata),
            accountResponse.username
        )
    }

    /**
     * The when is exhaustive over AccountType, so adding a type forces a new branch here;
     * anonymous accounts report as "instagram_skipped".
     */
    fun getAccountTypeName(appAccountType: AccountType): String {
        return when (appAccountType) {
            AccountType.INSTAGRAM -> "instagram"
            AccountType.FACEBOOK -> "facebook"
            AccountType.TWITTER -> "twitter"
            AccountType.ANONYMOUS -> "instagram_skipped"
        }
    }

    /**
     * Migrate data from oldAccount to newAccount. Attempts to remap account data on the server,
     * then remaps local data to the new account. Alarms of posts and story groups that are
     * scheduled and not yet due are cancelled and reset under the new account with new alarm ids.
     * The old account is deleted afterwards.
     */
    fun migrateAccountData(oldAccount: SocialAccount, newAccount: SocialAccount, context: Context): Boolean {
        AppLog.logDebug(
            "AccountUtils",
            "Migrating data from user ${oldAccount.id} to ${newAccount.id}"
        )

        try {
            // Attempt to remap the old account's data to the new account on the server
            val from = RemapPostsBody.Account2(getAccountTypeName(oldAccount.type), oldAccount.id)
            val to = RemapPostsBody.Account2(getAccountTypeName(newAccount.type), newAccount.id)
            val body = RemapPostsBody(from, to)
            // execute() is a blocking call, so this method must run off the main thread; a
            // non-successful response returns false before any local row is touched.
            val resp = ApiClient.INSTANCE.postApi.remapPosts(body).execute()
            if (!resp.isSuccessful) {
                return false
            }

            // Remap and cancel scheduled posts
            val postDao = PlannerApp.appDb.postDao()
            postDao.findPostsByAccount(oldAccount.id).forEach {
                // Remap posts to the new account
                it.accountId = newAccount.id

                // Only posts with a future scheduled time get their alarm moved; unscheduled or
                // already-due posts just take the new account id.
                if (it.hasScheduledTime() && !it.isDue()) {
                    // Cancel pending alarms on this device. Reset alarm with old scheduled time
                    // using updated account Id
                    AlarmScheduler.cancelPlanPost(context, it, oldAccount.id, it.position)
                    val scheduledTime = it.scheduledTime
                    it.position = AlarmScheduler.schedulePlanPost(
                        context, it, scheduledTime, newAccount.id
                    )
                }

                // Every post of the old account is saved, whether or not its alarm changed.
                postDao.update(it)
            }

            // Re-map hashtags
            val hashtagDao = PlannerApp.appDb.hashtagDao()
            hashtagDao.findByName(oldAccount.id).forEach {
                // Remap hashtags to the new account
                it.accountId = newAccount.id
                // The account id is stored both on the hashtag row and on its embedded postInfo,
                // so both are rewritten before saving.
                it.postInfo.accountId = newAccount.id

                hashtagDao.update(it)
            }

            // Remap and cancel scheduled drafts
            val draftDao = PlannerApp.appDb.draftDao2()
            draftDao.getByAccountId(oldAccount.id).forEach { storyGroup ->
                // Remap drafts to the new account
                storyGroup.accountId = newAccount.id

                if (storyGroup.isScheduled() && !storyGroup.isDue()) {
                    // Cancel pending story alarms on this device. Reschedule new alarms with old
                    // scheduled time using updated account Id, overwriting the old alarm id
                    AlarmScheduler.cancelPlanStory(context, storyGroup, oldAccount.id, storyGroup.alarmId)
                    val scheduledTime = storyGroup.scheduledTime
                    storyGroup.alarmId = AlarmScheduler.schedulePlanStory(
                        context, storyGroup, scheduledTime, newAccount.id
                    )
                }

                // Update drafts in place
                draftDao.update(storyGroup)
            }

            // The local account swap happens only after every row has been rewritten.
            // deleteAccount's return value is not checked, so reaching this point makes the method
            // return true.
            AccountManager.replaceAccount(oldAccount, newAccount)
            deleteAccount(oldAccount, context)
        } catch (e: Exception) {
            return false
        }

        return true
    }

    /**
     * Anonymous accounts have no server record and are removed locally only. Other accounts are
     * removed locally only after the server call succeeds. Removing the last Facebook account also
     * logs the Facebook SDK out.
     */
    fun deleteAccount(account: SocialAccount, context: Context): Boolean {
        if (account.type === AccountType.ANONYMOUS) {
            AccountManager.removeAccount(account.id, context)
            return true
        }

        try {
            val resp =
                ApiClient.INSTANCE.accountApi.removeAccount(account.id, getAccountTypeName(account.type)).execute()
            if (resp.isSuccessful) {
                AccountManager.removeAccount(account.id, context)
                if (account.type === AccountType.FACEBOOK
                    && AccountManager
                        .getAccountsByType(AccountType.FACEBOOK).isEmpty()
                ) {
                    LoginManager.getInstance().logOut()
                }
            }
            // Returns the server's success flag; an exception is printed and falls through to
            // false.
            return resp.isSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    @JvmStatic
    fun getAccountMetaId(account: SocialAccount): String? {
        when (account.type) {
            AccountType.FACEBOOK -> {
                val facebookAccountMeta = account.parseMeta() as FacebookAccountMeta
                return facebookAccountMeta.profilePicUrl
            }
            AccountType.TWITTER -> {
                val twitterAccountMeta = account.parseMeta() as TwitterAccountMeta
                return twitterAccountMeta.profilePictureUrl
            }
            else -> return null
        }
    }

    /**
     * Adapter for the account list in the selection dialog; each row shows the account's image,
     * name and a checkbox reflecting whether it is selected.
     */
    class SelectAccountDialogAdapter (
        private val accounts: List<SocialAccount>,
        private val initialSelectedAccounts: List<SocialAccount>)
        : RecyclerView.Adapter<SelectAccountDialogAdapter.AccountViewHolder>() {

        class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        /**
         * A separate ArrayList copy, so changes to the selection leave the caller's initial list
         * untouched; contains() relies on SocialAccount equality.
         */
        @JvmField
        val selectedAccounts = ArrayList<SocialAccount>(initialSelectedAccounts)

        override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
            val account = accounts[position]
            val item = holder.itemView
            with(item) {
                val imageVew = findViewById<AccountImageItem>(R.id.accountImageItem)
                imageVew.setAccount(account)
                findViewById<TextView>(R.id.accountName).text = account.name
                val checkBox = findViewById<CheckBox>(R.id.checkbox)
                // The checkbox is set from selectedAccounts on every bind, because a recycled row
                // would otherwise keep the previous account's checked state.
                checkBox.isChecked = selectedAccounts.contains(account)
                // A new listener per bind ties clicks on the row to this adapter and the account
                // currently shown in it.
                setOnClickListener(AccountSelectListener(this@SelectAccountDialogAdapter, account))
            }
        }

        override fun getItemCount(): Int = accounts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
            // attachToRoot is false because RecyclerView attaches the returned view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_account_select_dialog, parent, false)
            return AccountViewHolder(view)
        }
    }
}

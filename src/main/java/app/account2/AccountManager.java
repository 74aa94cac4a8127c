/*
 * Keeps an insertion-ordered in-memory set of the user's linked social accounts. Each add, replace
 * or remove changes the set at once and sends the matching database write to the shared database
 * write executor. The DAOs are resolved lazily from the app database on first use, and
 * migrateAccounts moves a JSON account list from preferences into database rows. A current account
 * is picked from the set and its id saved in preferences, and switching accounts restarts the main
 * screen for that id. Removing an account also cleans up its posts, stories, media files, alarms
 * and hashtag rows, and logout does this for every account before clearing session state.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.db.AppDb;
import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.login.ConnectSocialMediaActivity;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.reflect.TypeToken;

import androidx.fragment.app.Fragment;

import app.data.dao.AccountDao;
import app.data.dao.AndroidUtils;
import app.data.dao.DraftDao2;
import app.data.dao.HashtagDao;
import app.data.dao.PostDao;
import app.data.model.DraftPost;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.zenroren.model.PostDraft;
import app.zenroren.model.UserAccount;
import app.zenroren.login.LoginParams;
import app.hashtag.HashtagGroupSync;
import app.zenroren.reminders.AlarmScheduler;
import app.zenroren.pages.AppLog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountManager {
    /**
     * Singleton handle; the members are static, and the inner tasks reach the DAO through this
     * instance.
     */
    public static final AccountManager INSTANCE;
    /**
     * A LinkedHashSet, so iteration follows insertion order and getFirstAccount returns the
     * earliest remaining entry; contains and remove rely on SocialAccount's equals and hashCode,
     * not on id.
     */
    public static final Set<SocialAccount> accounts;
    public static final Lazy<AccountDao> accountDao$delegate;
    /**
     * isLoggedIn treats null as logged out, and removeAllAccounts resets it to null.
     */
    public static LoggedInUser appDatabase;
    public static final Gson gson;
    /**
     * The same executor AppDb uses for writes, so account rows are written off the caller's thread
     * after the in-memory set has already changed.
     */
    public static final ExecutorService executor;
    public static final AtomicBoolean initialized;
    /**
     * May be null; getCurrentAccountId fails in that case, while findCurrentAccountId returns
     * null.
     */
    public static SocialAccount currentAccount;
    public static final Lazy<PostDao> postDao$delegate;
    public static final Lazy<DraftDao2> storyDao$delegate;
    public static final Lazy<HashtagDao> contentDao$delegate;

    static {
        AccountManager accountManager = new AccountManager();
        INSTANCE = accountManager;
        accounts = new LinkedHashSet<>();
        // Each Lazy only calls its provider on the first getValue, so loading this class does not
        // touch the database.
        postDao$delegate = LazyKt.lazy(PostDaoProvider.INSTANCE);
        storyDao$delegate = LazyKt.lazy(DraftDaoProvider.INSTANCE);
        accountDao$delegate = LazyKt.lazy(AccountDaoProvider.INSTANCE);
        contentDao$delegate = LazyKt.lazy(HashtagDaoProvider.INSTANCE);
        gson = new Gson();
        executor = AppDb.writeExecutor;
        initialized = new AtomicBoolean(false);
    }

    /**
     * Supplier handed to LazyKt.lazy; invoke runs once, on first access to the post DAO.
     */
    public static final class PostDaoProvider extends Lambda<PostDao> implements Function0<PostDao> {
        public static final PostDaoProvider INSTANCE = new PostDaoProvider();

        public PostDaoProvider() {
            super(0);
        }

        @Override
        public final PostDao invoke() {
            return PlannerApp.Accessors.getAppDb().postDao();
        }
    }

    /**
     * Supplier for the draft DAO; removeAccount reads stories through it.
     */
    public static final class DraftDaoProvider extends Lambda<DraftDao2> implements Function0<DraftDao2> {
        public static final DraftDaoProvider INSTANCE = new DraftDaoProvider();

        public DraftDaoProvider() {
            super(0);
        }

        @Override
        public final DraftDao2 invoke() {
            return PlannerApp.Accessors.getAppDb().draftDao2();
        }
    }

    /**
     * Supplier for the account DAO used by migrateAccounts and the write tasks.
     */
    public static final class AccountDaoProvider extends Lambda<AccountDao> implements Function0<AccountDao> {
        public static final AccountDaoProvider INSTANCE = new AccountDaoProvider();

        public AccountDaoProvider() {
            super(0);
        }

        @Override
        public final AccountDao invoke() {
            return PlannerApp.Accessors.getAppDb().accountDao();
        }
    }

    /**
     * Supplier for the hashtag DAO; removeAccount deletes an account's hashtag rows through it.
     */
    public static final class HashtagDaoProvider extends Lambda<HashtagDao> implements Function0<HashtagDao> {
        public static final HashtagDaoProvider INSTANCE = new HashtagDaoProvider();

        public HashtagDaoProvider() {
            super(0);
        }

        @Override
        public final HashtagDao invoke() {
            return PlannerApp.Accessors.getAppDb().hashtagDao();
        }
    }

    public static boolean hasAccounts() {
        return !accounts.isEmpty();
    }

    public static boolean isSubscribed() {
        // Reads the stored "is_subscribed" flag and gives false when it was never written.
        return AndroidUtils.getBoolean2("is_subscribed", false);
    }

    public static boolean isLoggedIn() {
        // Needs both a Firebase session and a non-null appDatabase, so a Firebase user alone does
        // not count as logged in.
        return FirebaseAuth.getInstance().getCurrentUser() != null && appDatabase != null;
    }

    public static FirebaseUser getCurrentUser() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Throws when no Firebase user is signed in, so callers check isLoggedIn first.
        Intrinsics.checkNotNull(user);
        return user;
    }

    /**
     * Finds the account by id with a linear scan and returns false if no account has that id.
     * Otherwise it cleans up the account's data and returns true.
     */
    public static boolean removeAccount(String accountId, Context context) {
        SocialAccount found;
        Iterator<SocialAccount> iterator = accounts.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            if (Intrinsics.areEqual(found.id, accountId)) {
                break;
            }
        }
        SocialAccount socialAccount = found;
        if (socialAccount != null) {
            // Anonymous accounts skip the cleanup of posts, stories, files and alarms and lose only
            // the account record (their data has moved to the account they were linked to).
            if (socialAccount.type != SocialAccount.AccountType.ANONYMOUS) {
                // Posts are read before their rows are deleted below, because the loop needs their
                // media paths and alarm positions.
                for (ScheduledPost post : ((PostDao) postDao$delegate.getValue()).findPostsByAccount(accountId)) {
                    String imageFilePath = post.mediaUrl;
                    try {
                        // File.delete reports a missing file by returning false, and the catch
                        // covers paths that make new File throw, such as a null path.
                        new File(imageFilePath).delete();
                    } catch (Exception e) {
                        // a file that cannot be deleted is left behind
                    }
                    Iterable<ScheduledPost> children = post.carouselItems;
                    for (ScheduledPost child : children) {
                        String childFilePath = child.mediaUrl;
                        try {
                            new File(childFilePath).delete();
                        } catch (Exception e) {
                            // a file that cannot be deleted is left behind
                        }
                    }
                    AlarmScheduler scheduler = AlarmScheduler.INSTANCE;
                    // The alarm is cancelled per post using the account id and post.position.
                    scheduler.cancelPlanPost(context, post, accountId, post.position);
                }
                // Drafts follow the same order as posts: delete every story file, then cancel the
                // draft's alarm by its alarmId.
                for (DraftPost draftPost : ((DraftDao2) storyDao$delegate.getValue()).getByAccountId(accountId)) {
                    Iterator storyIterator = draftPost.stories.iterator();
                    while (storyIterator.hasNext()) {
                        String filePath = ((PostDraft) storyIterator.next()).filePath;
                        try {
                            new File(filePath).delete();
                        } catch (Exception e) {
                            // a file that cannot be deleted is left behind
                        }
                    }
                    AlarmScheduler scheduler = AlarmScheduler.INSTANCE;
                    scheduler.cancelPlanStory(context, draftPost, accountId, draftPost.alarmId);
                }
                ((PostDao) postDao$delegate.getValue()).deleteByAccount(accountId);
                ((HashtagDao) contentDao$delegate.getValue()).deleteByName(accountId);
                ((DraftDao2) storyDao$delegate.getValue()).deleteByAccountId(accountId);
            }
            // The set changes immediately, but the account row is deleted later on the executor,
            // so getAccountById returns null before the row is gone.
            accounts.remove(socialAccount);
            executor.submit(new DeleteAccountTask(socialAccount));
            return true;
        }
        return false;
    }

    /**
     * Deletes one account row; removeAccount queues it after it has already dropped the account
     * from the set.
     */
    public static final class DeleteAccountTask implements Runnable {
        public final SocialAccount account;

        public DeleteAccountTask(SocialAccount socialAccount) {
            this.account = socialAccount;
        }

        @Override
        public final void run() {
            AccountManager.INSTANCE.getAccountDao().delete(this.account);
        }
    }

    /**
     * The first call resolves the DAO from the app database, and later calls reuse it.
     */
    public static AccountDao getAccountDao() {
        return (AccountDao) accountDao$delegate.getValue();
    }

    // Moves accounts stored as JSON in preferences into the database.
    public static void migrateAccounts() {
        // A null value means there is nothing to migrate; the key is removed after a run, so later
        // calls do nothing.
        String json = AndroidUtils.getString2("accounts", null);
        if (json != null) {
            AppLog.logDebug("AccountManager", "Migrating accounts from Preferences to DB");
            // The TypeToken subclass keeps the generic Set<UserAccount> type for Gson, which
            // erasure would otherwise lose.
            Type type = new AccountSetTypeToken().getType();
            Set<UserAccount> savedAccounts = gson.fromJson(json, type);
            for (UserAccount userAccount : savedAccounts) {
                // The branch is chosen by ordinal: 0 gives INSTAGRAM, 1 gives FACEBOOK and 2 gives
                // ANONYMOUS. Any other ordinal throws mid-loop, leaving earlier rows inserted and
                // the preference keys in place.
                int ordinal = userAccount.getAccountKind().ordinal();
                SocialAccount socialAccount;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The anonymous metadata holds only the username, serialized to JSON for
                        // the metadata column.
                        AnonymousAccountMeta credentials = new AnonymousAccountMeta(userAccount.getUsername());
                        // Anonymous accounts are stored without an access token.
                        socialAccount = new SocialAccount(String.valueOf(userAccount.getId()),
                                SocialAccount.AccountType.ANONYMOUS, null, gson.toJson(credentials),
                                userAccount.getUsername());
                    } else {
                        // The Facebook metadata keeps the username, full name, picture URL and
                        // page id; the access token goes in its own column.
                        FacebookAccountMeta credentials = new FacebookAccountMeta(userAccount.getUsername(),
                                userAccount.getFullName(), userAccount.getProfilePicUrl(),
                                userAccount.getFbPageId());
                        // The numeric legacy id becomes the string id used everywhere else in this
                        // class.
                        socialAccount = new SocialAccount(String.valueOf(userAccount.getId()),
                                SocialAccount.AccountType.FACEBOOK, userAccount.getAccessToken(),
                                gson.toJson(credentials), userAccount.getUsername());
                    }
                } else {
                    // The Instagram metadata keeps the username, token expiry and account type
                    // alongside the token column.
                    InstagramAccountMeta credentials = new InstagramAccountMeta(userAccount.getUsername(),
                            userAccount.getAccessTokenExpiry(), userAccount.getAccountType());
                    socialAccount = new SocialAccount(String.valueOf(userAccount.getId()),
                            SocialAccount.AccountType.INSTAGRAM, userAccount.getAccessToken(),
                            gson.toJson(credentials), userAccount.getUsername());
                }
                ((AccountDao) accountDao$delegate.getValue()).insert(socialAccount);
            }
            // Once all rows are inserted, the list-style keys are removed too. For example,
            // "accounts#LENGTH" = 3 removes accounts[0] to accounts[2]; a missing or negative
            // length skips the indexed keys.
            SharedPreferences preferences = AndroidUtils.getPrefs();
            SharedPreferences.Editor editor = preferences.edit();
            if (preferences.contains("accounts#LENGTH")) {
                int length = preferences.getInt("accounts#LENGTH", -1);
                if (length >= 0) {
                    editor.remove("accounts#LENGTH");
                    for (int index = 0; index < length; index++) {
                        editor.remove("accounts[" + index + "]");
                    }
                }
            }
            editor.remove("accounts");
            // apply writes the removals asynchronously, but later reads through the same
            // preferences already see them.
            editor.apply();
        }
    }

    /**
     * Strict variant: throws when no account is current.
     */
    public static String getCurrentAccountId() {
        SocialAccount account = currentAccount;
        Intrinsics.checkNotNull(account);
        String accountId = account.id;
        return accountId;
    }

    /**
     * Accepts only an account already in the set, by equality; otherwise it changes nothing and
     * returns false. On success the id is saved under "current_account_id_v2".
     */
    public static boolean setCurrentAccount(SocialAccount account) {
        if (accounts.contains(account)) {
            currentAccount = account;
            if (account != null) {
                AndroidUtils.putString("current_account_id_v2", account.id);
            }
            return true;
        } else {
            return false;
        }
    }

    public static SocialAccount getFirstAccount() {
        // Returns the oldest entry by insertion order, and throws NoSuchElementException when the
        // set is empty.
        return CollectionsKt.first(accounts);
    }

    public static Set<String> getBioSiteAliases() {
        // Returns an empty set when no aliases were ever saved.
        return AndroidUtils.getPrefs().getStringSet("bio_site_alias", java.util.Collections.<String>emptySet());
    }

    public static void setBioSiteAliases(List<String> aliases) {
        // Copying the list into a set drops duplicate aliases before they are stored.
        LinkedHashSet<String> aliasSet = new LinkedHashSet<>(aliases);
        SharedPreferences.Editor editor = AndroidUtils.getPrefs().edit();
        editor.putStringSet("bio_site_alias", aliasSet);
        editor.apply();
    }

    /**
     * Does nothing for a null account or one whose id matches the current account. Otherwise it
     * restarts MainActivity with the id under "user_id", and a bundle passed in is changed in
     * place.
     */
    public static void switchAccount(Activity activity, SocialAccount socialAccount, Bundle bundle) {
        if (socialAccount != null) {
            String accountId = socialAccount.id;
            SocialAccount current = currentAccount;
            if (!Intrinsics.areEqual(current != null ? current.id : null, accountId)) {
                Bundle extras = bundle != null ? bundle : new Bundle();
                extras.putString("user_id", socialAccount.id);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtras(extras);
                activity.finish();
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Works out isCurrent by id before the set changes. It does nothing when oldAccount is not in
     * the set. The updated account is re-added, so it moves to the end of the iteration order.
     */
    public static void replaceAccount(SocialAccount oldAccount, SocialAccount updatedAccount) {
        String accountId = oldAccount.id;
        SocialAccount current = currentAccount;
        boolean isCurrent = true;
        if (!Intrinsics.areEqual(current != null ? current.id : null, accountId)) {
            isCurrent = false;
        }
        if (accounts.contains(oldAccount)) {
            accounts.remove(oldAccount);
            accounts.add(updatedAccount);
            // The delete and the insert run in one task, so the old row is removed before the new
            // one is written.
            executor.submit(new ReplaceAccountTask(oldAccount, updatedAccount));
            if (isCurrent) {
                // This cannot fail, because updatedAccount was just added to the set.
                setCurrentAccount(updatedAccount);
            }
        }
    }

    /**
     * Swaps the stored row: delete the old account, then insert the updated one.
     */
    public static final class ReplaceAccountTask implements Runnable {
        public final SocialAccount oldAccount;
        public final SocialAccount updatedAccount;

        public ReplaceAccountTask(SocialAccount oldAccount, SocialAccount updatedAccount) {
            this.oldAccount = oldAccount;
            this.updatedAccount = updatedAccount;
        }

        @Override
        public final void run() {
            AccountManager accountManager = AccountManager.INSTANCE;
            accountManager.getAccountDao().delete(this.oldAccount);
            accountManager.getAccountDao().insert(this.updatedAccount);
        }
    }

    /**
     * Removing first matters, because adding to a set that holds an equal element keeps the old
     * instance. Doing so stores the new instance and moves it to the end of the order.
     */
    public static void addAccount(SocialAccount account) {
        if (accounts.contains(account)) {
            accounts.remove(account);
        }
        accounts.add(account);
        executor.submit(new SaveAccountTask(account));
    }

    public static final class SaveAccountTask implements Runnable {
        public final SocialAccount account;

        public SaveAccountTask(SocialAccount socialAccount) {
            this.account = socialAccount;
        }

        @Override
        public final void run() {
            AccountManager.INSTANCE.getAccountDao().insert(this.account);
        }
    }

    /**
     * Decides by equality, then looks up the stored instance by id. checkNotNull throws if an
     * equal account has a different id.
     */
    public static void upsertAccount(SocialAccount account) {
        if (accounts.contains(account)) {
            String accountId = account.id;
            SocialAccount accountById = getAccountById(accountId);
            Intrinsics.checkNotNull(accountById);
            replaceAccount(accountById, account);
            return;
        }
        addAccount(account);
    }

    /**
     * Linear scan that returns the first account whose id equals accountId, or null.
     */
    public static SocialAccount getAccountById(String accountId) {
        SocialAccount found;
        Iterator<SocialAccount> iterator = accounts.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            if (Intrinsics.areEqual(found.id, accountId)) {
                break;
            }
        }
        return found;
    }

    /**
     * Builds a new list on each call, in set order.
     */
    public static List<SocialAccount> getAccountsByType(SocialAccount.AccountType accountType) {
        ArrayList<SocialAccount> arrayList = new ArrayList<>();
        for (SocialAccount account : accounts) {
            if (account.type == accountType) {
                arrayList.add(account);
            }
        }
        return arrayList;
    }

    /**
     * The result follows set order, not the order of accountIds; ids that match no account are
     * ignored.
     */
    public static List<SocialAccount> getAccountsByIds(List<String> accountIds) {
        ArrayList<SocialAccount> arrayList = new ArrayList<>();
        for (SocialAccount account : accounts) {
            if (accountIds.contains(account.id)) {
                arrayList.add(account);
            }
        }
        return arrayList;
    }

    public static List<SocialAccount> getAccounts() {
        // Returns a copy, so callers cannot change the set through it.
        return new ArrayList<>(accounts);
    }

    public static SocialAccount getCurrentAccount() {
        return currentAccount;
    }

    public static SocialAccount getAccount(String accountId) {
        return getAccountById(accountId);
    }

    public static LoggedInUser getAppDatabase() {
        return appDatabase;
    }

    /**
     * Signed up means the backend already holds accounts of this user (loaded at login).
     */
    public static boolean isSignedUp() {
        return hasAccounts();
    }

    /**
     * Called once at start, before the accounts are read from the database.
     */
    public static void prepare() {
        migrateAccounts();
    }

    /**
     * Set once the store has been asked for the user's subscriptions in this session; the
     * "is_subscribed" preference written right after holds the answer.
     */
    public static volatile boolean subscriptionChecked;

    /**
     * Sets the flag described above; removeAllAccounts clears it again.
     */
    public static void onSubscriptionChecked() {
        subscriptionChecked = true;
    }

    /**
     * Opens the connect screen to log the Instagram account in again; the screen refreshes the
     * stored account and returns its id under "user_id".
     */
    public static void reAuthInstagramAccount(Fragment fragment, String accountId) {
        // The connect screen is started for a result with request code 7777 and login type
        // INSTAGRAM_AUTH for this account id.
        ConnectSocialMediaActivity.COMPANION.startForResult(fragment,
                new LoginParams(LoginParams.LoginType.INSTAGRAM_AUTH, accountId), 7777);
    }

    /**
     * Logout: removes every account with its posts, stories, files and alarms, clears all
     * preferences but the FCM token, empties the hashtag-group cache and logs out of Facebook.
     * Runs off the main thread (database work).
     */
    public static void removeAllAccounts(Context context) {
        Iterable<SocialAccount> accounts = AccountManager.accounts;
        // The ids are copied first because removeAccount removes from the set, and changing it
        // while iterating it would throw ConcurrentModificationException.
        ArrayList<String> accountIds = new ArrayList<>(AccountManager.accounts.size());
        for (SocialAccount account : accounts) {
            accountIds.add(account.id);
        }
        for (String accountId : accountIds) {
            AccountManager.INSTANCE.removeAccount(accountId, context);
        }
        // Current account and user are cleared only after every account has been removed.
        currentAccount = null;
        appDatabase = null;
        subscriptionChecked = false;

        // Clear all preferences but keep the FCM token.
        String fcmToken = AndroidUtils.getString2("fcm_token", null);
        AndroidUtils.putString("logged_in_user_v3", null);
        AndroidUtils.getPrefs().edit().clear().apply();
        AndroidUtils.putString("fcm_token", fcmToken);

        // Resetting the flag makes the next HashtagGroupSync.sync fetch the groups again instead
        // of answering from the emptied cache.
        HashtagGroupSync.synced.set(false);
        HashtagGroupSync.groups.clear();
        LoginManager.getInstance().logOut();
    }

    /**
     * Null-safe variant of getCurrentAccountId.
     */
    public static String findCurrentAccountId() {
        SocialAccount socialAccount = currentAccount;
        if (socialAccount != null) {
            return socialAccount.id;
        }
        return null;
    }

    /**
     * migrateAccounts reads this token's type as the Type it hands to gson.fromJson.
     */
    public static final class AccountSetTypeToken extends TypeToken<Set<UserAccount>> {
    }
}

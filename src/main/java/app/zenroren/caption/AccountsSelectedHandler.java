/*
 * Applies a list of selected social accounts to the activity's post and then refreshes the screen.
 * The account ids are copied into the post's cross-posting list. After that, the activity redraws
 * its account strip, auto-post switch, first comment and counters, in that order.
 */
package app.zenroren.caption;

import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Built as a one-argument Kotlin function, so it can be passed wherever a callback that takes an
 * account list is expected.
 */
public final class AccountsSelectedHandler extends Lambda<Unit> implements Function1<List<? extends SocialAccount>, Unit> {
    public final PlanPublishPostActivity activity;

    public AccountsSelectedHandler(PlanPublishPostActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(List<? extends SocialAccount> accounts) {
        ScheduledPost post = this.activity.getPost();
        // Sized to the number of accounts. An empty selection leaves the post with an empty id
        // list, not null.
        ArrayList<String> accountIds = new ArrayList<>(accounts.size());
        for (SocialAccount account : accounts) {
            accountIds.add(account.id);
        }

        // Replaces any earlier cross-posting ids rather than adding to them.
        post.crossPostingAccountIds = new ArrayList<>(accountIds);
        this.activity.updateAccountStrip();
        this.activity.updateAutoPostSwitch();
        PlanPublishPostActivity activity = this.activity;
        // Passes the post's current first comment back through the setter. The value stays the
        // same, but the activity redoes whatever that setter does now that the accounts have
        // changed.
        activity.setFirstComment(activity.getPost().firstComment);
        this.activity.updateCountViews();
        return Unit.INSTANCE;
    }
}

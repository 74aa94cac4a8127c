/*
 * Controls the shared parts of the post planning screen: the first-comment field, the how-to-post
 * section and the character counters. Each is shown or hidden based on the current account,
 * subscription state, media type and chosen accounts. Views are looked up through findViewCached,
 * which keeps them in a map keyed by id. setFirstComment sets the field's focus rule, tap dialogs
 * and text watcher before filling it, and setHowToPostHidden swaps the how-to section against the
 * first-comment section. updateCountViews runs from initViews after the base setup.
 */
package app.zenroren.caption;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.account2.AccountManager;
import app.data.dao.AndroidUtils;
import app.data.model.ScheduledPost.MediaType;
import app.data.model.SocialAccount;
import app.data.model.SocialAccount.AccountType;
import app.dialog.AppDialogs;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.view.CharacterCountView;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class PlanPublishBaseFragment extends ScheduleBaseActivity {
  /**
   * Id-to-view map, created on first use and used only by findViewCached.
   */
  public HashMap viewCache2;

  @Override
  public View findViewCached(int i) {
    if (this.viewCache2 == null) {
      this.viewCache2 = new HashMap();
    }
    // A stored null result looks the same as a miss, so ids missing from the layout are searched
    // again on each call.
    View view = (View) this.viewCache2.get(Integer.valueOf(i));
    if (view != null) {
      return view;
    }
    View findViewById = findViewById(i);
    this.viewCache2.put(Integer.valueOf(i), findViewById);
    return findViewById;
  }

  /**
   * Having no current account counts as not Twitter, so the first-comment section stays available
   * in that case.
   */
  public boolean isNotTwitterAccount() {
    AccountManager accountManager = AccountManager.INSTANCE;
    SocialAccount socialAccount = AccountManager.currentAccount;
    return (socialAccount != null ? socialAccount.type : null) != AccountType.TWITTER;
  }

  public void setFirstComment(String str) {
    EditText editText = (EditText) findViewCached(R.id.firstCommentEditText);
    Intrinsics.checkNotNullExpressionValue(editText, "firstCommentEditText");
    // The field is typeable only when the user is subscribed, the current account supports the
    // media type, and the post is not a carousel. Otherwise taps reach the click listener below
    // without opening typing.
    boolean z = false;
    if (AccountManager.INSTANCE.isSubscribed()) {
      SocialAccount socialAccount = AccountManager.currentAccount;
      // Throws if the user is subscribed but no account is current.
      Intrinsics.checkNotNull(socialAccount);
      if (socialAccount.supportsMediaType(getMediaType()) && getMediaType() != MediaType.CAROUSEL) {
        z = true;
      }
    }
    editText.setFocusableInTouchMode(z);
    ((EditText) findViewCached(R.id.firstCommentEditText)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        AppDialogs.DialogType dialogType;
        Activity activity;
        String message;
        // Not subscribed: a subscription dialog with its message. Subscribed and supported:
        // nothing, or a toast for carousel posts. Subscribed but unsupported: an
        // incompatible-account dialog with no message.
        if (!AccountManager.INSTANCE.isSubscribed()) {
          dialogType = AppDialogs.DialogType.SUBSCRIPTION_NEEDED;
          activity = PlanPublishBaseFragment.this;
          message = activity.getString(R.string.first_comment_subscription_needed);
        } else {
          SocialAccount socialAccount = AccountManager.currentAccount;
          Intrinsics.checkNotNull(socialAccount);
          if (socialAccount.supportsMediaType(PlanPublishBaseFragment.this.getMediaType())) {
            if (PlanPublishBaseFragment.this.getMediaType() == MediaType.CAROUSEL) {
              AndroidUtils.showToastResource(PlanPublishBaseFragment.this, R.string.first_comment_not_supported, false);
            }
            return;
          }
          dialogType = AppDialogs.DialogType.INCOMPATIBLE_ACCOUNT_TYPE;
          activity = PlanPublishBaseFragment.this;
          message = null;
        }
        AppDialogs.show(dialogType, activity, null, message);
      }
    });
    ((EditText) findViewCached(R.id.firstCommentEditText)).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        PlanPublishBaseFragment.this.resetPublishButton();
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }
    });
    ((EditText) findViewCached(R.id.firstCommentEditText)).setText(str);
    // Twitter accounts never see the first-comment section; it is shown here for all other
    // accounts.
    if (!isNotTwitterAccount()) {
      LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.firstCommentLayout);
      Intrinsics.checkNotNullExpressionValue(linearLayout, "firstCommentLayout");
      linearLayout.setVisibility(View.GONE);
      return;
    }
    LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.id.firstCommentLayout);
    Intrinsics.checkNotNullExpressionValue(linearLayout2, "firstCommentLayout");
    linearLayout2.setVisibility(View.VISIBLE);
  }

  public final void setHowToPostHidden(boolean hidden) {
    // Hiding how-to shows the first-comment section for non-Twitter accounts and leaves it
    // unchanged for Twitter. Showing how-to always hides the first comment.
    if (hidden) {
      LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.howToPostLayout);
      Intrinsics.checkNotNullExpressionValue(linearLayout, "howToPostLayout");
      linearLayout.setVisibility(View.GONE);
      if (isNotTwitterAccount()) {
        LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.id.firstCommentLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "firstCommentLayout");
        linearLayout2.setVisibility(View.VISIBLE);
        return;
      }
      return;
    }
    LinearLayout linearLayout3 = (LinearLayout) findViewCached(R.id.howToPostLayout);
    Intrinsics.checkNotNullExpressionValue(linearLayout3, "howToPostLayout");
    linearLayout3.setVisibility(View.VISIBLE);
    LinearLayout linearLayout4 = (LinearLayout) findViewCached(R.id.firstCommentLayout);
    Intrinsics.checkNotNullExpressionValue(linearLayout4, "firstCommentLayout");
    linearLayout4.setVisibility(View.GONE);
  }

  public final void updateCountViews() {
    boolean z;
    boolean z2;
    // All three counters start hidden, and each is turned on only if some chosen account needs it.
    CharacterCountView characterCountView = (CharacterCountView) findViewCached(R.id.tweetCountText);
    Intrinsics.checkNotNullExpressionValue(characterCountView, "tweetCountText");
    characterCountView.setVisibility(View.GONE);
    CharacterCountView characterCountView2 = (CharacterCountView) findViewCached(R.id.charCountText);
    Intrinsics.checkNotNullExpressionValue(characterCountView2, "charCountText");
    characterCountView2.setVisibility(View.GONE);
    CharacterCountView characterCountView3 = (CharacterCountView) findViewCached(R.id.hashtagsCountText);
    Intrinsics.checkNotNullExpressionValue(characterCountView3, "hashtagsCountText");
    characterCountView3.setVisibility(View.GONE);
    List<SocialAccount> accountList = getAccountList();
    boolean z3 = accountList instanceof Collection;
    // A List is always a Collection, so an empty account list leaves every counter hidden.
    if (z3 && accountList.isEmpty()) {
      z = false;
    } else {
      // Stops at the first Twitter account. For [FACEBOOK, TWITTER], z is set on the second item
      // and the tweet counter is shown.
      Iterator<SocialAccount> it = accountList.iterator();
      while (true) {
        if (!it.hasNext()) {
          z = false;
          break;
        } else if (it.next().type == AccountType.TWITTER) {
          z = true;
          break;
        }
      }
    }
    if (z) {
      CharacterCountView characterCountView4 = (CharacterCountView) findViewCached(R.id.tweetCountText);
      Intrinsics.checkNotNullExpressionValue(characterCountView4, "tweetCountText");
      characterCountView4.setVisibility(View.VISIBLE);
    }
    if (z3 && accountList.isEmpty()) {
      z2 = false;
    } else {
      Iterator<SocialAccount> it2 = accountList.iterator();
      while (true) {
        if (!it2.hasNext()) {
          z2 = false;
          break;
        }
        SocialAccount socialAccount = it2.next();
        // Instagram, Facebook and anonymous accounts share the caption and hashtag counters. With
        // [TWITTER, FACEBOOK], these two and the tweet counter are all shown.
        if (Arrays.asList(AccountType.INSTAGRAM, AccountType.FACEBOOK, AccountType.ANONYMOUS).contains(socialAccount.type)) {
          z2 = true;
          break;
        }
      }
    }
    if (z2) {
      CharacterCountView characterCountView5 = (CharacterCountView) findViewCached(R.id.charCountText);
      Intrinsics.checkNotNullExpressionValue(characterCountView5, "charCountText");
      characterCountView5.setVisibility(View.VISIBLE);
      CharacterCountView characterCountView6 = (CharacterCountView) findViewCached(R.id.hashtagsCountText);
      Intrinsics.checkNotNullExpressionValue(characterCountView6, "hashtagsCountText");
      characterCountView6.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void initViews(Bundle bundle) {
    // The base setup runs first, so the counters are only updated after it.
    super.initViews(bundle);
    updateCountViews();
  }
}

/*
 * Builds the row of post filter tabs for an account, each tab pairing a PostFilter with a
 * localized label and a selected flag. buildFilters picks one of three fixed layouts from the
 * account type and the feed type. It marks as selected whichever tab holds the same enum constant
 * as the filter passed in. The class keeps no state between calls, and every call builds and
 * returns a fresh list.
 */
package app.zenroren.pages;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dalnera.zenroren.R;

import app.data.model.SocialAccount;
import app.feed.home.FilterOption;
import app.feed.home.FilterOption.PostFilter;
import app.zenroren.model.FeedType;

import java.util.ArrayList;
import java.util.List;

public final class FilterTabs {
  public static final FilterTabs INSTANCE = null;

  static {
    List filters = new ArrayList();
    filters.add(PostFilter.ALL);
    filters.add(PostFilter.SCHEDULED);
    filters.add(PostFilter.DRAFTS);
    filters.add(PostFilter.MISSED);
    filters.add(PostFilter.POSTED);
  }

  /**
   * Each of the four parameters is checked for null first, so a null argument fails before any
   * string resource is loaded. Every branch assigns the list, so the result is never null.
   * Selection is by identity and each filter appears at most once per layout, so at most one tab
   * is marked. No tab is marked when the chosen filter is absent from the layout, for example ALL
   * with the account type handled by case 2.
   */
  public static final List<FilterOption> buildFilters(Context context, PostFilter postFilter, SocialAccount.AccountType accountType, FeedType feedType) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(postFilter, "selectedFilterType");
    Intrinsics.checkNotNullParameter(accountType, "accountType");
    Intrinsics.checkNotNullParameter(feedType, "feedType");
    ArrayList arrayList = null;
    // Branches on the declaration position of the SocialAccount.AccountType constants, so
    // reordering that enum changes which account type gets the four-tab layout.
    switch (accountType.ordinal()) {
      // This account type gets no "all" tab
      case 2:
        arrayList = new ArrayList();
        PostFilter scheduledFilter = PostFilter.SCHEDULED;
        String scheduledLabel = context.getString(R.string.upcoming);
        Intrinsics.checkNotNullExpressionValue(scheduledLabel, "context.getString(R.string.upcoming)");
        // SCHEDULED is labelled with the upcoming string and DRAFTS with the unscheduled string;
        // the same pairing is repeated in every layout below.
        arrayList.add(new FilterOption(scheduledFilter, scheduledLabel, postFilter == scheduledFilter));
        PostFilter draftsFilter = PostFilter.DRAFTS;
        String draftsLabel = context.getString(R.string.unscheduled);
        Intrinsics.checkNotNullExpressionValue(draftsLabel, "context.getString(R.string.unscheduled)");
        arrayList.add(new FilterOption(draftsFilter, draftsLabel, postFilter == draftsFilter));
        PostFilter missedFilter = PostFilter.MISSED;
        String missedLabel = context.getString(R.string.schedule_missed);
        Intrinsics.checkNotNullExpressionValue(missedLabel, "context.getString(R.string.schedule_missed)");
        arrayList.add(new FilterOption(missedFilter, missedLabel, postFilter == missedFilter));
        PostFilter postedFilter = PostFilter.POSTED;
        String postedLabel = context.getString(R.string.posted);
        Intrinsics.checkNotNullExpressionValue(postedLabel, "context.getString(R.string.posted)");
        arrayList.add(new FilterOption(postedFilter, postedLabel, postFilter == postedFilter));
        break;
      default:
        // Any feed type other than POST takes this story layout, which differs from the post
        // layout only in the label of the ALL tab (all_story_groups instead of all_posts).
        if (feedType != FeedType.POST) {
          arrayList = new ArrayList();
          PostFilter storyAllFilter = PostFilter.ALL;
          String storyAllLabel = context.getString(R.string.all_story_groups);
          Intrinsics.checkNotNullExpressionValue(storyAllLabel, "context.getString(R.string.all_story_groups)");
          arrayList.add(new FilterOption(storyAllFilter, storyAllLabel, postFilter == storyAllFilter));
          PostFilter storyScheduledFilter = PostFilter.SCHEDULED;
          String storyScheduledLabel = context.getString(R.string.upcoming);
          Intrinsics.checkNotNullExpressionValue(storyScheduledLabel, "context.getString(R.string.upcoming)");
          arrayList.add(new FilterOption(storyScheduledFilter, storyScheduledLabel, postFilter == storyScheduledFilter));
          PostFilter storyDraftsFilter = PostFilter.DRAFTS;
          String storyDraftsLabel = context.getString(R.string.unscheduled);
          Intrinsics.checkNotNullExpressionValue(storyDraftsLabel, "context.getString(R.string.unscheduled)");
          arrayList.add(new FilterOption(storyDraftsFilter, storyDraftsLabel, postFilter == storyDraftsFilter));
          PostFilter storyMissedFilter = PostFilter.MISSED;
          String storyMissedLabel = context.getString(R.string.schedule_missed);
          Intrinsics.checkNotNullExpressionValue(storyMissedLabel, "context.getString(R.string.schedule_missed)");
          arrayList.add(new FilterOption(storyMissedFilter, storyMissedLabel, postFilter == storyMissedFilter));
          PostFilter storyPostedFilter = PostFilter.POSTED;
          String storyPostedLabel = context.getString(R.string.posted);
          Intrinsics.checkNotNullExpressionValue(storyPostedLabel, "context.getString(R.string.posted)");
          arrayList.add(new FilterOption(storyPostedFilter, storyPostedLabel, postFilter == storyPostedFilter));
          break;
        } else {
          // Example for the post layout: with selectedFilterType MISSED this yields ALL,
          // SCHEDULED, DRAFTS, MISSED, POSTED in that order, with only the fourth tab flagged as
          // selected.
          arrayList = new ArrayList();
          PostFilter postAllFilter = PostFilter.ALL;
          String postAllLabel = context.getString(R.string.all_posts);
          Intrinsics.checkNotNullExpressionValue(postAllLabel, "context.getString(R.string.all_posts)");
          arrayList.add(new FilterOption(postAllFilter, postAllLabel, postFilter == postAllFilter));
          PostFilter postScheduledFilter = PostFilter.SCHEDULED;
          String postScheduledLabel = context.getString(R.string.upcoming);
          Intrinsics.checkNotNullExpressionValue(postScheduledLabel, "context.getString(R.string.upcoming)");
          arrayList.add(new FilterOption(postScheduledFilter, postScheduledLabel, postFilter == postScheduledFilter));
          PostFilter postDraftsFilter = PostFilter.DRAFTS;
          String postDraftsLabel = context.getString(R.string.unscheduled);
          Intrinsics.checkNotNullExpressionValue(postDraftsLabel, "context.getString(R.string.unscheduled)");
          arrayList.add(new FilterOption(postDraftsFilter, postDraftsLabel, postFilter == postDraftsFilter));
          PostFilter postMissedFilter = PostFilter.MISSED;
          String postMissedLabel = context.getString(R.string.schedule_missed);
          Intrinsics.checkNotNullExpressionValue(postMissedLabel, "context.getString(R.string.schedule_missed)");
          arrayList.add(new FilterOption(postMissedFilter, postMissedLabel, postFilter == postMissedFilter));
          PostFilter postPostedFilter = PostFilter.POSTED;
          String postPostedLabel = context.getString(R.string.posted);
          Intrinsics.checkNotNullExpressionValue(postPostedLabel, "context.getString(R.string.posted)");
          arrayList.add(new FilterOption(postPostedFilter, postPostedLabel, postFilter == postPostedFilter));
          break;
        }
    }
    // The tabs come back in the order they were added in the chosen branch.
    return arrayList;
  }
}

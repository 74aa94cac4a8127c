/*
 * Keeps the home fragment in step with its two-page pager. When a page is selected, it picks the
 * feed type, rebuilds the filter tabs, selects a default filter and restyles the Post and Story
 * tab headers. The fragment's account must be set before any page change, because the default
 * filter depends on its type.
 */
package app.feed.home;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dalnera.zenroren.R;

import app.data.model.SocialAccount;
import app.zenroren.model.FeedType;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class TabPageListener extends ViewPager2.OnPageChangeCallback {
    public final HomeFragment fragment;

    public TabPageListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onPageSelected(int i2) {
        FilterOption.PostFilter postFilter;
        // Only page 0 is the post feed; any other index, such as 1, is treated as stories.
        FeedType feedType = i2 == 0 ? FeedType.POST : FeedType.STORY;
        SocialAccount account = this.fragment.account;
        // A missing account throws rather than falling back to a default filter.
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("account");
            throw null;
        }
        // Twitter accounts start on the scheduled filter; all others start on ALL.
        if (account.type == SocialAccount.AccountType.TWITTER) {
            postFilter = FilterOption.PostFilter.SCHEDULED;
        } else {
            postFilter = FilterOption.PostFilter.ALL;
        }
        this.fragment.setupFilters(feedType);
        HomeFragment.selectFilter(this.fragment, postFilter, false);
        // The selected tab gets white text and the highlighted rectangle background, and the other
        // tab loses its background and turns black_85, so exactly one header looks active.
        if (feedType == FeedType.POST) {
            ((TextView) this.fragment.findCachedView(R.id.tabPost)).setTextColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.white));
            TextView textView = (TextView) this.fragment.findCachedView(R.id.tabPost);
            Intrinsics.checkNotNullExpressionValue(textView, "tabPost");
            textView.setBackground(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.bg_rect_captions_hashtags_tabs));
            TextView textView2 = (TextView) this.fragment.findCachedView(R.id.tabStory);
            Intrinsics.checkNotNullExpressionValue(textView2, "tabStory");
            textView2.setBackground(null);
            ((TextView) this.fragment.findCachedView(R.id.tabStory)).setTextColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.black_85));
            // The return keeps the story-tab styling below from overwriting the post-tab styling
            // just applied.
            return;
        }
        ((TextView) this.fragment.findCachedView(R.id.tabStory)).setTextColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.white));
        TextView textView3 = (TextView) this.fragment.findCachedView(R.id.tabStory);
        Intrinsics.checkNotNullExpressionValue(textView3, "tabStory");
        textView3.setBackground(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.bg_rect_captions_hashtags_tabs));
        TextView textView4 = (TextView) this.fragment.findCachedView(R.id.tabPost);
        Intrinsics.checkNotNullExpressionValue(textView4, "tabPost");
        textView4.setBackground(null);
        ((TextView) this.fragment.findCachedView(R.id.tabPost)).setTextColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.black_85));
    }
}

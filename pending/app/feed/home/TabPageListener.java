package app.feed.home;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dalnera.zenroren.R;

import app.data.model.SocialAccount;
import app.zenroren.model.FeedType;
import k0.i.c.a_2;
import r0.r.c.j;

public final class TabPageListener extends ViewPager2.e {
    public final HomeFragment fragment;

    public TabPageListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.e
    public void c(int i2) {
        FilterOption.PostFilter postFilter;
        // Page 0 is the post tab. Any other page index is treated as stories.
        FeedType feedType = i2 == 0 ? FeedType.POST : FeedType.STORY;
        SocialAccount account = this.fragment.account;
        // A null account never reaches the filter logic, because this branch always throws.
        if (account == null) {
            j.k("account");
            throw null;
        }
        // Twitter accounts start on SCHEDULED instead of ALL after each page change.
        if (account.type == SocialAccount.AccountType.TWITTER) {
            postFilter = FilterOption.PostFilter.SCHEDULED;
        } else {
            postFilter = FilterOption.PostFilter.ALL;
        }
        // Filters are rebuilt for the new feed type before one is selected, so the selection
        // applies to the new set.
        this.fragment.setupFilters(feedType);
        HomeFragment.selectFilter(this.fragment, postFilter, false);
        // The active tab gets white text and the highlighted background. The other tab loses its
        // background and goes back to black_85 text.
        if (feedType == FeedType.POST) {
            ((TextView) this.fragment.findCachedView(R.id.tabPost)).setTextColor(a_2.b(this.fragment.W0(), R.color.white));
            TextView textView = (TextView) this.fragment.findCachedView(R.id.tabPost);
            j.d(textView, "tabPost");
            textView.setBackground(((a_2.b) null).b(this.fragment.W0(), R.drawable.bg_rect_captions_hashtags_tabs));
            TextView textView2 = (TextView) this.fragment.findCachedView(R.id.tabStory);
            j.d(textView2, "tabStory");
            textView2.setBackground(null);
            ((TextView) this.fragment.findCachedView(R.id.tabStory)).setTextColor(a_2.b(this.fragment.W0(), R.color.black_85));
            return;
        }
        ((TextView) this.fragment.findCachedView(R.id.tabStory)).setTextColor(a_2.b(this.fragment.W0(), R.color.white));
        TextView textView3 = (TextView) this.fragment.findCachedView(R.id.tabStory);
        j.d(textView3, "tabStory");
        textView3.setBackground(((a_2.b) null).b(this.fragment.W0(), R.drawable.bg_rect_captions_hashtags_tabs));
        TextView textView4 = (TextView) this.fragment.findCachedView(R.id.tabPost);
        j.d(textView4, "tabPost");
        textView4.setBackground(null);
        ((TextView) this.fragment.findCachedView(R.id.tabPost)).setTextColor(a_2.b(this.fragment.W0(), R.color.black_85));
    }
}

/*
 * Plan-feed variant of FeedPostViewModel that reads posts through a ZenroRenRepository and prefers
 * the SCHEDULED filter.
 */
package zenroren.plan;

import app.data.model.SocialAccount;
import app.feed.home.FilterOption;
import app.feed.planner.ZenroRenRepository;
import app.feed.planner.PostSource;

import kotlin.jvm.internal.Intrinsics;

public final class PlanViewModelImpl extends FeedPostViewModel {
    @Override
    public FilterOption.PostFilter getDefaultFilterType() {
        // ALL and an unset value both resolve to SCHEDULED; any other selected filter is returned
        // as is.
        if (getFilterLiveData().getValue() == FilterOption.PostFilter.ALL) {
            return FilterOption.PostFilter.SCHEDULED;
        }
        FilterOption.PostFilter filterType = getFilterLiveData().getValue();
        if (filterType == null) {
            filterType = FilterOption.PostFilter.SCHEDULED;
        }
        Intrinsics.checkNotNullExpressionValue(filterType, "selectedFilterLiveData.v…lter.FilterType.SCHEDULED");
        return filterType;
    }

    @Override
    public PostSource createRepository(SocialAccount socialAccount) {
        Intrinsics.checkNotNullParameter(socialAccount, "account");
        // The repository is built from the account plus the post and schedule DAOs provided by the
        // base class.
        return new ZenroRenRepository(socialAccount, getPostDao(), getScheduleDao());
    }
}

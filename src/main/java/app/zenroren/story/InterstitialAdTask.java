package app.zenroren.story;

import app.core.AppConfig;
import app.zenroren.helper.AddPostHelper;

public final class InterstitialAdTask implements Runnable {
    public final StoryGroupsFragment fragment;

    public InterstitialAdTask(StoryGroupsFragment storyGroupsFragment) {
        this.fragment = storyGroupsFragment;
    }

    @Override
    public final void run() {
        // The counter is static, so it keeps counting across fragments. It is incremented before
        // the check: with threshold 5, copies 5, 10, 15 show an ad.
        AddPostHelper.copyCount++;
        AppConfig appConfig = AppConfig.instance;
        // An ad is shown on every N-th copy; N comes from the config and defaults to 5
        long threshold = AppConfig.getLong("add_post_show_ad_threshold");
        if (threshold == 0) {
            threshold = 5;
        }
        // The long threshold is cast to int before the modulo.
        boolean showAd = AddPostHelper.copyCount % ((int) threshold) == 0;
        if (showAd) {
            this.fragment.requireBaseActivity().tryShowInterstitialAd();
        }
    }
}

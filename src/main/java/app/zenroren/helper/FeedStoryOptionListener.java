/*
 * Handles a tap in the story import sheet just as the post listener does, except that the
 * analytics event carries the feed type story. Dispatch then goes to the shared
 * launchImportAction.
 */
package app.zenroren.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.dialog.AddPostBottomSheet.OnItemClickListener;
import app.dialog.AddPostBottomSheet.SheetItem;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FeedStoryOptionListener implements OnItemClickListener {
    public final Fragment fragment;

    public FeedStoryOptionListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SheetItem item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        Bundle bundle = new Bundle();
        bundle.putString("option_type", item.getType().name());
        bundle.putString("feed_type", "story");
        // Logging comes first, so the event is recorded whatever launchImportAction then does with
        // the item.
        analytics.logEvent("select_add_post_option", bundle);
        ImportPostLauncher.launchImportAction(ImportPostLauncher.INSTANCE, this.fragment, item);
    }
}

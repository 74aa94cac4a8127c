/*
 * Saves the posts prepared on the import screen when the add button is clicked. On a background
 * thread it walks the view model's post list in order, gives each manually imported draft a
 * timestamp taken from the entry before it, and inserts it. It then logs an analytics event and
 * returns to the UI thread to finish the activity with RESULT_OK.
 */
package app.feed.importpost;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;

import app.data.dao.HashtagDao;
import app.data.model.PostDraft;
import app.zenroren.pages.ThreadUtils;

import java.util.List;
import java.util.Objects;

public final class ImportClickListener implements View.OnClickListener {
    public final ButtonStateObserver parent;

    public ImportClickListener(ButtonStateObserver buttonStateObserver) {
        this.parent = buttonStateObserver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public final void run() {
                PlannerViewModel requireViewModel = ImportMissingPostActivity.requireViewModel(ImportClickListener.this.parent.activity);
                Objects.requireNonNull(requireViewModel);
                // Starting value for the walk, so a manual import at the head of the list gets now
                // minus one second.
                long currentTimeMillis = System.currentTimeMillis();
                Iterable<PostDraft> iterable = (List<PostDraft>) requireViewModel.posts.getValue();
                // An unset list skips saving but still logs the event and finishes.
                if (iterable != null) {
                    for (PostDraft postDraft : iterable) {
                        if (!postDraft.manualImport) {
                            currentTimeMillis = postDraft.timestamp;
                        } else {
                            // Imported posts are placed just before the previous one
                            currentTimeMillis -= 1000;
                            // Example: a synced post at 50000 followed by two imports gives them
                            // 49000 and 48000. Only these manual imports are inserted; synced
                            // posts just reset the reference time.
                            postDraft.timestamp = currentTimeMillis;
                            ((HashtagDao) requireViewModel.service.getValue()).insert(postDraft);
                        }
                    }
                }
                FirebaseAnalytics analytics = com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE);
                Bundle bundle = new Bundle();
                String str = requireViewModel.lastQuery;
                // The source parameter (gallery or repost, set by OptionSelectedHandler) is left
                // out if no option was chosen.
                if (str != null) {
                    bundle.putString("source", str);
                }
                analytics.logEvent("missing_post_imported", bundle);
                ImportClickListener.this.parent.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Finishing runs on the UI thread, after all inserts have returned.
                        ImportClickListener.this.parent.activity.setResult(Activity.RESULT_OK);
                        ImportClickListener.this.parent.activity.finish();
                    }
                });
            }
        }, true);
    }
}

package app.editimage.filter;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dalnera.zenroren.R;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.data.model.ScheduledPost;
import app.zenroren.fragment.BaseActivity;
import app.zenroren.model.FeedType;
import app.zenroren.model.PostDraft;
import app.zenroren.pages.ResultCallback2;

import java.util.HashMap;

/**
 * Base of the photo and carousel editors. The launching intent carries the feed post ("post") or
 * the story ("story") being edited; the toolbar's Done action saves the edit (savePost), and each
 * editor returns its result from there.
 */
public abstract class EditPostBaseActivity extends BaseActivity implements ResultCallback2 {
    private static final int MENU_DONE = 1;

    public ScheduledPost post;
    public PostDraft story;
    public FeedType feedType;
    public String filePath;
    public HashMap<Integer, View> viewCache;

    @Override
    public void initViews(Bundle bundle) {
        post = (ScheduledPost) getIntent().getSerializableExtra("post");
        story = (PostDraft) getIntent().getSerializableExtra("story");
        if (post != null) {
            feedType = FeedType.POST;
            filePath = post.mediaUrl;
        } else if (story != null) {
            feedType = FeedType.STORY;
            filePath = story.filePath;
        }
        setTitleRes(R.string.edit_post);
        enableHomeAsUp();
    }

    public final String getFilePath() {
        return filePath;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, R.string.done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DONE) {
            savePost();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the edit; editors extend this with their own result.
     */
    public void savePost() {
        trackPostEdited();
    }

    public void trackPostEdited() {
        Bundle params = new Bundle();
        params.putString("feed_type", feedType != null ? feedType.getFeedName() : null);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("post_edited", params);
    }

    /**
     * Drops every edit and starts again from the file at filePath. Editors that keep no edit
     * state of their own have nothing to drop.
     */
    public void resetEdits() {
    }

    /**
     * A filter thumbnail was tapped (FilterThumbnailAdapter).
     */
    @Override
    public void onResult(EditImageState editImageState) {
        onThumbnailSelected(editImageState);
    }

    /**
     * Editors without filter thumbnails ignore the selection.
     */
    public void onThumbnailSelected(EditImageState editImageState) {
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}

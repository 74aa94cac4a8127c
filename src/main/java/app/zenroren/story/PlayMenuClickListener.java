/*
 * Toolbar menu listener that opens the story preview for the fragment's current story group when
 * the play item is tapped.
 */
package app.zenroren.story;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.story.PreviewStoryActivity;

public final class PlayMenuClickListener implements Toolbar.OnMenuItemClickListener {

    public final StoriesFragment fragment;

    public PlayMenuClickListener(StoriesFragment storiesFragment) {
        this.fragment = storiesFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_play) {
            StoriesFragment storiesFragment = this.fragment;
            androidx.fragment.app.FragmentActivity activity = storiesFragment.requireActivity();
            PreviewStoryActivity.start(activity, storiesFragment.storyGroup);
        }
        // Returns true for every item, so other menu items are also reported as handled, with
        // nothing done for them.
        return true;
    }
}

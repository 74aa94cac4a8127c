/*
 * Click listener that closes the stories fragment by calling its dismiss method on any tap.
 */
package app.zenroren.story;

import android.view.View;

public final class StoryCloseClickListener implements View.OnClickListener {

    public final StoriesFragment fragment;

    public StoryCloseClickListener(StoriesFragment storiesFragment) {
        this.fragment = storiesFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}

/*
 * Plays the stories of a DraftPost full screen, one image per story, timed by a
 * StoriesProgressView that gives each story five seconds. start puts the group into the intent
 * under "story_group", and initViews reads it back. initViews sizes the progress bar to the story
 * count and wires the previous, next and close taps to StoryNavClickListener with codes 0, 1 and
 * 2. It then shows story 0 and starts the timer. The progress view calls back onNext, onPrev and
 * onComplete, which move currentIndex through showStory or finish the activity, while
 * findCachedView memoises view lookups by id.
 */
package com.dalnera.zenroren.ui.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.Glide;
import com.dalnera.zenroren.R;

import app.data.model.DraftPost;
import app.zenroren.fragment.BaseActivity;
import app.zenroren.model.PostDraft;

import java.util.HashMap;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import unnamed.StoryNavClickListener;

/**
 * Plays one story group full screen, as Instagram would show it: each story stays for a few
 * seconds under its progress segment, a tap on the left goes back, a tap on the right skips
 * ahead (StoryNavClickListener), and the preview closes after the last story.
 */
public final class PreviewStoryActivity extends BaseActivity implements StoriesProgressView.StoriesListener {
    public DraftPost storyGroup;
    public int currentIndex;
    public HashMap<Integer, View> viewCache;

    public static void start(Context context, DraftPost storyGroup) {
        Intent intent = new Intent(context, PreviewStoryActivity.class);
        intent.putExtra("story_group", storyGroup);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview_story;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The cast relies on start having stored a DraftPost under the same "story_group" key.
        storyGroup = (DraftPost) getIntent().getSerializableExtra("story_group");
        StoriesProgressView progressView = (StoriesProgressView) findCachedView(R.id.storiesProgressView);
        progressView.setStoriesCount(storyGroup.stories.size());
        progressView.setStoryDuration(5000L);
        progressView.setStoriesListener(this);
        findCachedView(R.id.previousView).setOnClickListener(new StoryNavClickListener(0, this));
        findCachedView(R.id.nextView).setOnClickListener(new StoryNavClickListener(1, this));
        findCachedView(R.id.closeImage).setOnClickListener(new StoryNavClickListener(2, this));
        // The first image is requested before startStories, so it is already loading when the
        // first segment begins.
        showStory(0);
        progressView.startStories();
    }

    /**
     * Shows the story at this index; a video story shows its first frame.
     */
    public final void showStory(int index) {
        // currentIndex is set first, so onNext and onPrev always step from the story on screen.
        currentIndex = index;
        PostDraft story = storyGroup.stories.get(index);
        Glide.with(this).load(story.filePath).placeholder(R.drawable.ic_placeholder)
                .into((ImageView) findCachedView(R.id.storyImage));
    }

    @Override
    public void onNext() {
        showStory(currentIndex + 1);
    }

    @Override
    public void onPrev() {
        // The guard keeps a back tap on the first story from moving: at index 0 nothing changes,
        // while at 2 the preview goes to 1.
        if (currentIndex > 0) {
            showStory(currentIndex - 1);
        }
    }

    @Override
    public void onComplete() {
        finish();
    }

    @Override
    public void onDestroy() {
        ((StoriesProgressView) findCachedView(R.id.storiesProgressView)).destroy();
        // The progress view is destroyed before super.onDestroy, while the cached view can still
        // be reached.
        super.onDestroy();
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing id stores null, and get then returns null again, so such an id is searched
        // anew on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}

// Stand-in for storiesprogressview (not served on Maven Central): one bar per story that fills over the story's duration, then the next; skip and reverse move between stories.
package jp.shts.android.storiesprogressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's StoriesProgressView, this stub has no pause() or resume() and no per-story
 * durations through setStoriesCountWithDurations. Every story runs for the one storyDuration, and
 * only skip, reverse and destroy interrupt it.
 */
public class StoriesProgressView extends LinearLayout {
    private static final int MAX = 1000;

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private final List<ProgressBar> bars = new ArrayList<>();
    private long storyDuration = 2000L;
    private StoriesListener storiesListener;
    private int current = -1;
    private ValueAnimator animator;

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        removeAllViews();
        bars.clear();
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(i == 0 ? 0 : gap, 0, 0, 0);
            addView(bar, params);
            bars.add(bar);
        }
    }

    public void setStoryDuration(long duration) {
        this.storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    public void startStories() {
        if (!bars.isEmpty()) {
            play(0);
        }
    }

    /** Fills the bars before index, empties those after it, and animates the bar at index. */
    private void play(int index) {
        stop();
        current = index;
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setProgress(i < index ? MAX : 0);
        }
        final ProgressBar bar = bars.get(index);
        animator = ValueAnimator.ofInt(0, MAX);
        animator.setDuration(storyDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> bar.setProgress((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    next();
                }
            }
        });
        animator.start();
    }

    private void next() {
        if (current + 1 < bars.size()) {
            play(current + 1);
            if (storiesListener != null) {
                storiesListener.onNext();
            }
        } else {
            bars.get(current).setProgress(MAX);
            stop();
            if (storiesListener != null) {
                storiesListener.onComplete();
            }
        }
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** Ends the current story at once and goes on to the next (or completes). */
    public void skip() {
        if (current >= 0) {
            stop();
            bars.get(current).setProgress(MAX);
            next();
        }
    }

    /** Goes back to the previous story (or restarts the first). */
    public void reverse() {
        if (current >= 0) {
            play(Math.max(0, current - 1));
            if (storiesListener != null) {
                storiesListener.onPrev();
            }
        }
    }

    public void destroy() {
        stop();
    }
}

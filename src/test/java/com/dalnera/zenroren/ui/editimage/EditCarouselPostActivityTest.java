/*
 * Drives the carousel editor. Tapping a row opens the image editor with that child, and the
 * editor's result replaces the child's file. The delete icon removes another child, and the Done
 * menu item finishes the screen with the remaining children in order. Rows are created and bound
 * by hand, so each row's click handlers are attached without a layout pass.
 */
package com.dalnera.zenroren.ui.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.ScheduledPost;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing a carousel: a tapped photo opens the image editor and takes its file, the delete icon drops a child, Done returns the children. */
@RunWith(RobolectricTestRunner.class)
public class EditCarouselPostActivityTest {

    @Test
    public void editOneChildDeleteAnotherAndReturnTheChildren() throws Exception {
        // The parent carousel holds three photo children, a, b and c, in that order.
        ScheduledPost carousel = new ScheduledPost("ig-1", "/m/a.jpg", "Trip", ScheduledPost.MediaType.CAROUSEL);
        for (String path : List.of("/m/a.jpg", "/m/b.jpg", "/m/c.jpg")) {
            carousel.carouselItems.add(new ScheduledPost("ig-1", path, null, ScheduledPost.MediaType.PHOTO));
        }
        Intent intent = new Intent(PlannerApp.getApp(), EditCarouselPostActivity.class).putExtra("post", carousel);
        EditCarouselPostActivity activity = Robolectric.buildActivity(EditCarouselPostActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.carouselRecyclerView);

        // Row 1 is the b child, built with its own view type and bound so its click handler is
        // set.
        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(second, 1);
        second.itemView.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImagePostActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the child post itself, so its media path must be b's.
        ScheduledPost child = (ScheduledPost) edit.getSerializableExtra("post");
        assertEquals("/m/b.jpg", child.mediaUrl);
        // Feeds back the editor's result with request code 1000, an edited path and the same
        // child; the child's mediaUrl then becomes the edited file.
        activity.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("file_path", "/m/b-edited.jpg").putExtra("post", child));

        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(first, 0);
        // Deleting row 0 drops a, leaving the edited b and then c.
        first.itemView.findViewById(R.id.deleteIcon).performClick();

        // Menu item 1 is the Done action that returns the children.
        shadowOf(activity).clickMenuItem(1);
        assertTrue(activity.isFinishing());
        ArrayList<ScheduledPost> children = (ArrayList<ScheduledPost>) shadowOf(activity).getResultIntent().getSerializableExtra("post_children");
        assertEquals(2, children.size());
        assertEquals("/m/b-edited.jpg", children.get(0).mediaUrl);
        assertEquals("/m/c.jpg", children.get(1).mediaUrl);
        // The adapter shows the same two children that the result carries.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}

/*
 * Edits the children of a carousel post, which EditPostBaseActivity supplies as post. initViews
 * fills children from the post's carousel items and shows them in a horizontal, page-snapping
 * list. The adapter keeps its own list, so each change to children is copied into adapter.items
 * and followed by notifyDataSetChanged. Deleting a child removes it by mediaUrl. Clicking a child
 * opens an editor for result, and a returned file path replaces the matching child's mediaUrl.
 * trackPostEdited returns the children and the post as the result and finishes the activity.
 */
package com.dalnera.zenroren.ui.editimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.dalnera.zenroren.R;

import app.data.model.ScheduledPost;
import app.editimage.filter.CarouselAdapter;
import app.editimage.filter.EditImageState;
import app.editimage.filter.EditPostBaseActivity;
import app.editimage.filter.ItemMoveCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Edits the children of a carousel post and returns them as the activity result.
 */
public final class EditCarouselPostActivity extends EditPostBaseActivity implements CarouselAdapter.CarouselCallback {

   /**
    * The RecyclerView is bound in initViews.
    */
   public RecyclerView carouselRecyclerView;

   /**
    * The adapter is created in initViews and must exist before any delete or edit callback
    * arrives.
    */
   public CarouselAdapter adapter;

   /**
    * children is the working list that is returned as the result. Adapter items are refreshed from
    * it after each change.
    */
   public final List<ScheduledPost> children = new ArrayList<>();

   /**
    * Removes the first child whose mediaUrl equals the deleted child's, so of several children
    * sharing a URL only one goes. The adapter is reloaded even when nothing matched.
    */
   @Override
   public void onItemDelete(ScheduledPost child) {
      // The loop finds the first index with an equal mediaUrl. For mediaUrls [a, b, a], deleting a
      // removes index 0 and leaves [b, a].
      Iterator<ScheduledPost> iterator = this.children.iterator();

      int index = 0;
      while(true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }

         // Objects.equals also matches two children whose mediaUrl is null.
         if (Objects.equals(iterator.next().mediaUrl, child.mediaUrl)) {
            break;
         }
         index++;
      }

      if (index != -1) {
         this.children.remove(index);
      }

      CarouselAdapter carouselAdapter = this.adapter;
      List<ScheduledPost> list = this.children;
      carouselAdapter.items.clear();
      carouselAdapter.items.addAll(list);
      carouselAdapter.notifyDataSetChanged();
   }

   @Override
   public void onItemClick(ScheduledPost child) {
      // Video children are not opened for editing.
      if (child.mediaType == ScheduledPost.MediaType.VIDEO) {
      } else {
         Intent intent;
         // A nested carousel opens this same activity again, and any other media type opens the
         // image editor.
         if (child.mediaType == ScheduledPost.MediaType.CAROUSEL) {
            intent = new Intent(this, EditCarouselPostActivity.class);
         } else {
            intent = new Intent(this, EditImagePostActivity.class);
         }

         intent.putExtra("post", child);
         // Request code 1000 is the one onActivityResult checks for.
         this.startActivityForResult(intent, 1000);
      }
   }

   @Override
   public void onThumbnailSelected(EditImageState thumbnailItem) {

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Cancelled edits and other request codes are ignored.
      if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
         String filePath;
         if (data != null) {
            filePath = data.getStringExtra("file_path");
         } else {
            filePath = null;
         }

         Object extra;
         if (data != null) {
            extra = data.getSerializableExtra("post");
         } else {
            extra = null;
         }

         // Any extra that is not a ScheduledPost, including null, is treated as missing.
         if (!(extra instanceof ScheduledPost)) {
            extra = null;
         }

         ScheduledPost editedPost = (ScheduledPost)extra;
         // Both the path and the post are needed. For example, with children [a, b], an edited
         // post whose mediaUrl is b and the path /x, the list becomes [a, /x].
         if (filePath != null && editedPost != null) {
            ArrayList<ScheduledPost> updated = new ArrayList<>();
            for (ScheduledPost item : this.children) {
               // The child showing the edited media gets the new file path, changed in place on
               // the objects held in children. Children are matched by media, because new
               // children all share localId 0.
               if (Objects.equals(item.mediaUrl, editedPost.mediaUrl)) {
                  item.mediaUrl = filePath;
               }
               updated.add(item);
            }

            // The list is refilled with the same objects in the same order, and the adapter is
            // then refreshed from it.
            this.children.clear();
            this.children.addAll(updated);
            CarouselAdapter carouselAdapter = this.adapter;
            List<ScheduledPost> list = this.children;
            carouselAdapter.items.clear();
            carouselAdapter.items.addAll(list);
            carouselAdapter.notifyDataSetChanged();
         }
      }
   }

   @Override
   public void trackPostEdited() {
      // The base class runs its own handling first, then the result is set and the activity
      // finishes.
      super.trackPostEdited();
      Intent intent = new Intent();
      // A new ArrayList of the children is sent next to the inherited post.
      intent.putExtra("post_children", new ArrayList<>(this.children));
      intent.putExtra("post", post);
      this.setResult(Activity.RESULT_OK, intent);
      this.finish();
   }

   @Override
   public void initViews(Bundle bundle) {
      super.initViews(bundle);
      View view = this.findViewById(R.id.carouselRecyclerView);
      this.carouselRecyclerView = (RecyclerView)view;
      List<ScheduledPost> list = this.children;
      // requireNonNull throws if the base class left post unset.
      ScheduledPost parentPost = Objects.requireNonNull(this.post);
      Iterable<ScheduledPost> items = parentPost.carouselItems;
      // Presize with the collection's size, or 10 when it is not a collection
      Collection<ScheduledPost> copies = new ArrayList<>(items instanceof Collection ? ((Collection<?>) items).size() : 10);

      for (ScheduledPost item : items) {
         // children holds what copy() returns for each carousel item, and the edits in this
         // activity change those objects.
         copies.add(item.copy());
      }

      list.addAll(copies);
      // Orientation 0 is horizontal, and the layout is not reversed.
      this.carouselRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
      // PagerSnapHelper makes the list settle on one item at a time.
      SnapHelper snapHelper = new PagerSnapHelper();
      snapHelper.attachToRecyclerView(this.carouselRecyclerView);
      // The adapter gets its own list, separate from children.
      ArrayList<ScheduledPost> adapterItems = new ArrayList<>();
      adapterItems.addAll(this.children);
      this.adapter = new CarouselAdapter(adapterItems, this, this);
      this.carouselRecyclerView.setAdapter(this.adapter);
      // The touch helper is built from an ItemMoveCallback for this activity and attached to the
      // carousel list.
      ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback(this));
      itemTouchHelper.attachToRecyclerView(this.carouselRecyclerView);
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_edit_carousel_post;
   }
}

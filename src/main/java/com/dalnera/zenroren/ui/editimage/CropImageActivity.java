/*
 * Lets the user crop an image passed in the "image_uri" extra, with three aspect-ratio choices and
 * a save button. Each of these is wired to a CropOptionClickListener that is given an option
 * number from 0 to 3. Local URIs load straight into the crop view, with the square ratio
 * preselected. http and https URIs are loaded by LoadCropImageTask in the background while a
 * loading view is shown. Views are looked up through findCachedView, which the listener also uses.
 */
package com.dalnera.zenroren.ui.editimage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalnera.zenroren.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.editimage.filter.LoadCropImageTask;
import app.zenroren.fragment.BaseActivity;
import app.zenroren.pages.ThreadUtils;

import java.util.HashMap;

/**
 * This is an activity that handles image cropping.
 * */
public final class CropImageActivity extends BaseActivity {
   /**
    * Maps view ids to views. It is created lazily by findCachedView.
    */
   public HashMap viewCache;
   public Uri imageUri;
   public static final int UNSET_FLAG = 0;

   @Override
   public void initViews(Bundle bundle) {
      Intent it = this.getIntent();
      Bundle ext = it.getExtras();
      if (ext != null) {
         // The URI must be stored as a Parcelable extra, as start does. A missing or null URI
         // falls through to the exception below.
         Uri parcelable = (Uri)ext.getParcelable("image_uri");
         if (parcelable != null) {
            this.imageUri = parcelable;
            String title = this.getString(R.string.crop_image);
            this.setTitleText(title);
            this.enableHomeAsUp();
            ((LinearLayout)this.findCachedView(R.id.squareLayout)).setOnClickListener(new CropOptionClickListener(0, this));
            ((LinearLayout)this.findCachedView(R.id._45Layout)).setOnClickListener(new CropOptionClickListener(1, this));
            ((LinearLayout)this.findCachedView(R.id._16_9Layout)).setOnClickListener(new CropOptionClickListener(2, this));
            ((Button)this.findCachedView(R.id.saveBtn)).setOnClickListener(new CropOptionClickListener(3, this));
            Uri uri = this.imageUri;

            String uriText = uri.toString();
            if (!uriText.startsWith("http://")) {
               uriText = uri.toString();
               // performClick runs option 0, so the 1:1 ratio and its highlight are applied as the
               // starting state.
               if (!uriText.startsWith("https://")) {
                  ((CropImageView)this.findCachedView(R.id.cropImageView)).setImageUriAsync(uri);
                  ((LinearLayout)this.findCachedView(R.id.squareLayout)).performClick();
                  return;
               }
            }

            // Remote images are loaded in the background while the loading view is shown
            LinearLayout loadingLayout = (LinearLayout)this.findCachedView(R.id.loadingLoading);
            loadingLayout.setVisibility(View.VISIBLE);
            ThreadUtils.runInBackground(new LoadCropImageTask(this, uri), true);
            return;
         }
      }

      // The exception is reached when there are no extras or no "image_uri", so the activity
      // cannot open without an image.
      throw new NullPointerException("image Uri cannot be null");
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_image_crop;
   }

   /**
    * Each id is resolved with findViewById only once. A null result is stored as well, but it is
    * looked up again on the next call, because a null from get counts as a miss.
    */
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * The crop result comes back to the caller's onActivityResult under the given requestCode.
    */
   public static void start(Activity activity, int requestCode, Uri imageUri) {
      Intent intent = new Intent(activity, CropImageActivity.class);
      intent.putExtra("image_uri", imageUri);
      activity.startActivityForResult(intent, requestCode);
   }

}

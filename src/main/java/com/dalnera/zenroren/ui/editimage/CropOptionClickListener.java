/*
 * Handles clicks on the crop screen. The option number picks one of three fixed aspect ratios or
 * the save action, and target is the CropImageActivity whose views are changed. A ratio choice
 * sets the crop view's aspect ratio and highlights the matching icon. Save shows loading, crops
 * the bitmap and hands it to CropResultSaver on a background thread.
 */
package com.dalnera.zenroren.ui.editimage;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dalnera.zenroren.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.editimage.filter.CropResultSaver;
import app.zenroren.pages.ThreadUtils;

/**
 * OnClickListener for the crop aspect-ratio options and the save button.
 */
public final class CropOptionClickListener implements View.OnClickListener {

   /**
    * The target is stored as an Object and cast to CropImageActivity on every click, so any other
    * type fails with a ClassCastException at click time.
    */
   public CropOptionClickListener(int option, Object target) {
     this.option = option;
     this.target = target;
   }

   @Override
   public final void onClick(View it) {
      // The selected option is tinted black, the others light gray
      switch(this.option){
         // For a square crop, -16777216 is opaque black (0xFF000000) and -3355444 is 0xFFCCCCCC.
         case 0:
            ((CropImageView)((CropImageActivity)this.target).findCachedView(R.id.cropImageView)).setAspectRatio(1, 1);
            ((ImageView)((CropImageActivity)this.target).findCachedView(R.id.squareImage)).setColorFilter(-16777216);
            ((ImageView)((CropImageActivity)this.target).findCachedView(R.id._45Image)).setColorFilter(-3355444);
            ((ImageView)((CropImageActivity)this.target).findCachedView(R.id._16_9Image)).setColorFilter(-3355444);
            break;
         // 4:5 is a portrait ratio: width 4, height 5.
         case 1:
            ((CropImageView)((CropImageActivity)this.target).findCachedView(R.id.cropImageView)).setAspectRatio(4, 5);
            ((ImageView)((CropImageActivity)this.target).findCachedView(R.id.squareImage)).setColorFilter(-3355444);
            ((ImageView)((CropImageActivity)this.target).findCachedView(R.id._45Image)).setColorFilter(-16777216);
            ((ImageView)((CropImageActivity)this.target).findCachedView(R.id._16_9Image)).setColorFilter(-3355444);
            break;
         // 16:9 is a wide landscape ratio.
         case 2:
            ((CropImageView)((CropImageActivity)this.target).findCachedView(R.id.cropImageView)).setAspectRatio(16, 9);
            ((ImageView)((CropImageActivity)this.target).findCachedView(R.id.squareImage)).setColorFilter(-3355444);
            ((ImageView)((CropImageActivity)this.target).findCachedView(R.id._45Image)).setColorFilter(-3355444);
            ((ImageView)((CropImageActivity)this.target).findCachedView(R.id._16_9Image)).setColorFilter(-16777216);
            break;
         // Option values other than 0 to 3 match no case and do nothing.
         case 3:
            ((CropImageActivity)this.target).showLoading();
            CropImageActivity activity = (CropImageActivity)this.target;
            CropImageView cropView = (CropImageView)activity.findCachedView(R.id.cropImageView);
            // Cropping happens on the main thread, and only the saving is moved to the background.
            Bitmap croppedImage = cropView.getCroppedImage();
            ThreadUtils.runInBackground(new CropResultSaver(activity, croppedImage), true);
      }
   }
   /**
    * The option number selects the switch case on each click.
    */
   public final int option;
   public final Object target;
}

/*
 * Forwards each panel option to the activity. onClear starts the crop screen on the current file.
 * Every other option makes one call on the image view that EditImagePostActivity.getEditImageView
 * returns, passing its values through unchanged.
 */
package app.editimage.filter;

import android.net.Uri;

import com.dalnera.zenroren.ui.editimage.CropImageActivity;
import com.dalnera.zenroren.ui.editimage.EditImagePostActivity;
import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView;

import java.io.File;

/**
 * The "More" panel of the edit screen: crop opens the crop screen (result 203), the other options
 * change the edited image.
 */
public final class MoreEditOptionsListener implements MoreEditOptionsView.EditOptionListener {
    public final EditImagePostActivity activity;

    public MoreEditOptionsListener(EditImagePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        // new File(null) throws NullPointerException, so filePath must already be set by
        // initViews, from the post's mediaUrl or the story's filePath.
        CropImageActivity.start(activity, 203, Uri.fromFile(new File(activity.getFilePath())));
    }

    @Override
    public void onRotationChanged(int degrees) {
        // The view is fetched again on every call, so the listener holds only the activity.
        EditImagePostActivity.getEditImageView(activity).rotate(degrees);
    }

    @Override
    public void onWhiteBrushChanged(int width, int color) {
        EditImagePostActivity.getEditImageView(activity).padToSquare(width, color);
    }

    @Override
    public void onColorChanged(int color) {
        EditImagePostActivity.getEditImageView(activity).cropToSquare(color);
    }

    @Override
    public void onBlackBrushChanged(int width, int color) {
        EditImagePostActivity.getEditImageView(activity).addBorder(width, color);
    }
}

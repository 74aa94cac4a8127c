package com.dalnera.zenroren.ui.editimage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnera.zenroren.R;

public class EditImageView_ViewBinding implements Unbinder {
    public EditImageView_ViewBinding(EditImageView editImageView, View view) {
        // This throws if view_edit_image has no R.id.imageView or if that view is not an
        // ImageView.
        editImageView.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
    }
}

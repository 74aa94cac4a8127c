/*
 * Links EditImageView's imageView field to the R.id.imageView child, failing when that child is
 * missing or not an ImageView, and clears the link on unbind.
 */
package com.dalnera.zenroren.ui.editimage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnera.zenroren.R;

public class EditImageView_ViewBinding implements Unbinder {
    private EditImageView target;

    public EditImageView_ViewBinding(EditImageView editImageView, View view) {
        this.target = editImageView;
        editImageView.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        EditImageView target = this.target;
        // A second unbind throws, as target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageView = null;
    }
}

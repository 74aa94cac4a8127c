/*
 * ButterKnife binder for CharacterCountView that fills its imageView and textView from the source
 * view by id and nulls them again on unbind; container is set by the view itself and is left alone
 * here.
 */
package com.dalnera.zenroren.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import butterknife.internal.Utils;

public class CharacterCountView_ViewBinding implements Unbinder {
    public CharacterCountView_ViewBinding(CharacterCountView target, View source) {
        this.target = target;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    private CharacterCountView target;

    @Override
    public void unbind() {
        CharacterCountView target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageView = null;
        target.textView = null;
    }
}

package com.dalnera.zenroren.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalnera.zenroren.R;

import l0.b.c;

/**
 * Fills imageView and textView of CharacterCountView from source by id.
 */
public class CharacterCountView_ViewBinding implements Unbinder {
    public CharacterCountView_ViewBinding(CharacterCountView target, View source) {
        target.imageView = c.b(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textView = c.b(source, R.id.textView, "field 'textView'", TextView.class);
    }
}

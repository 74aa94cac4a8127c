/*
 * Edit text that recolours every "#word" in the brand colour after each edit by rebuilding the
 * whole text as a SpannableString and setting it back, detaching its own watcher meanwhile so the
 * reset does not start another pass.
 */
package com.dalnera.zenroren.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalnera.zenroren.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;

public class HashTagEditText extends AppCompatEditText {

    public HashTagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            addTextChangedListener(hashTagWatcher);
        }
    }

    public final TextWatcher hashTagWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if(!text.isEmpty()) {
                // \w+ matches letters, digits and underscore, so "#tag_1!" colours "#tag_1" and a
                // lone "#" stays plain.
                Matcher matcher = Pattern.compile("#(\\w+)").matcher(text);
                SpannableString spanText = new SpannableString(text);
                // Starting as changed when colour spans already exist lets the rebuild, which
                // carries only the new matches, clear colour left on a tag that was edited away.
                boolean changed = s.getSpans(0, s.length(), ForegroundColorSpan.class).length > 0;
                while(matcher.find()) {
                    changed = true;
                    spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.app_brand)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if(changed) {
                    removeTextChangedListener(hashTagWatcher);
                    // The cursor position is saved before setText and restored after it, since
                    // replacing the text would otherwise move the cursor.
                    int pos = getSelectionStart();
                    setText(spanText);
                    setSelection(pos);
                    addTextChangedListener(hashTagWatcher);
                }
            }
        }
    };
}

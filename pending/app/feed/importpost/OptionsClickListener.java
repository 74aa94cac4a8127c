package app.feed.importpost;

import android.view.View;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;

import app.feed.post.PostOptionActions;
import app.zenroren.model.PostOption;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Offers the two import sources in a dialog. ButtonStateObserver binds this only while the screen
 * is not in import mode.
 */
public final class OptionsClickListener implements View.OnClickListener {
    public final ButtonStateObserver parent;

    public OptionsClickListener(ButtonStateObserver buttonStateObserver) {
        this.parent = buttonStateObserver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImportMissingPostActivity importMissingPostActivity = this.parent.activity;
        Objects.requireNonNull(importMissingPostActivity);
        // List order sets the dialog order, with Instagram first and gallery second. The same list
        // is passed to the handler that reacts to a pick.
        ArrayList arrayList = new ArrayList();
        PostOption.OptionType optionType = PostOption.OptionType.IMPORT_FROM_INSTAGRAM;
        String string = importMissingPostActivity.getString(R.string.import_from_instagram);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.import_from_instagram)");
        arrayList.add(new PostOption(optionType, string, true, R.drawable.ic_instagram_hollow));
        PostOption.OptionType optionType2 = PostOption.OptionType.IMPORT_FROM_GALLERY;
        String string2 = importMissingPostActivity.getString(R.string.add_from_gallery);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.add_from_gallery)");
        arrayList.add(new PostOption(optionType2, string2, true, R.drawable.ic_image_multiple));
        d.a.a.d_2 dialog = new d.a.a.d_2(importMissingPostActivity, new d.a.a.h.c(d.a.a.c.WRAP_CONTENT));
        d.a.a.d_2.j(dialog, R.string.import_options, null, 2);
        d.a.a.d_2.e(dialog, R.string.import_missing_post_message, null, null, 6);
        OptionSelectedHandler handler = new OptionSelectedHandler(dialog, importMissingPostActivity, arrayList);
        d.a.a.f.k(dialog, new PostOptionActions.PostOptionAdapter(arrayList, handler), null, 2);
        dialog.show();
    }
}

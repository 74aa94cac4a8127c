/*
 * Opens the import options bottom sheet when the action button is clicked outside import mode. It
 * builds two enabled options, Instagram first and gallery second, each with its label and icon. It
 * shows them in a wrap-content bottom sheet with a title and an explanatory message. Selections go
 * to OptionSelectedHandler, which receives the dialog so it can close it.
 */
package app.feed.importpost;

import android.view.View;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;

import app.feed.post.PostOptionAdapter;
import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import app.zenroren.model.PostOption;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

public final class OptionsClickListener implements View.OnClickListener {
    public final ButtonStateObserver parent;

    public OptionsClickListener(ButtonStateObserver buttonStateObserver) {
        this.parent = buttonStateObserver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImportMissingPostActivity importMissingPostActivity = this.parent.activity;
        Objects.requireNonNull(importMissingPostActivity);
        ArrayList arrayList = new ArrayList();
        PostOption.OptionType optionType = PostOption.OptionType.IMPORT_FROM_INSTAGRAM;
        String string = importMissingPostActivity.getString(R.string.import_from_instagram);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.import_from_instagram)");
        arrayList.add(new PostOption(optionType, string, true, R.drawable.ic_instagram_hollow));
        PostOption.OptionType optionType2 = PostOption.OptionType.IMPORT_FROM_GALLERY;
        String string2 = importMissingPostActivity.getString(R.string.add_from_gallery);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.add_from_gallery)");
        arrayList.add(new PostOption(optionType2, string2, true, R.drawable.ic_image_multiple));
        // A fresh dialog and option list are built on each click, and nothing is reused between
        // clicks.
        MaterialDialog dialog = new MaterialDialog(importMissingPostActivity, new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(R.string.import_options, null);
        dialog.message(R.string.import_missing_post_message, null, null);
        // The handler gets the same list the adapter displays.
        OptionSelectedHandler handler = new OptionSelectedHandler(dialog, importMissingPostActivity, arrayList);
        DialogListExtKt.customListAdapter(dialog, new PostOptionAdapter(arrayList, handler), null);
        dialog.show();
    }
}

/*
 * Handles a choice in the import options sheet, which is closed first. The gallery option starts a
 * file picker, and the Instagram option opens Instagram, after a how-to dialog on the first two
 * tries. Each branch records lastQuery as the source that ImportClickListener later logs; any
 * other option type only closes the sheet.
 */
package app.feed.importpost;

import android.content.Intent;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;

import app.data.dao.AndroidUtils;
import app.zenroren.model.PostOption;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class OptionSelectedHandler extends Lambda<Unit> implements Function1<PostOption, Unit> {
    public final MaterialDialog dialog;
    public final ImportMissingPostActivity activity;
    public final List options;

    public OptionSelectedHandler(MaterialDialog confirmDialog, ImportMissingPostActivity importMissingPostActivity, List list) {
        super(1);
        this.dialog = confirmDialog;
        this.activity = importMissingPostActivity;
        this.options = list;
    }

    @Override
    public Unit invoke(PostOption postOption) {
        PostOption postOption2 = postOption;
        Intrinsics.checkNotNullParameter(postOption2, "option");
        this.dialog.dismiss();
        ImportMissingPostActivity importMissingPostActivity = this.activity;
        Objects.requireNonNull(importMissingPostActivity);
        PostOption.OptionType optionType = postOption2.type;
        PlannerViewModel viewModel;
        if (optionType == PostOption.OptionType.IMPORT_FROM_GALLERY) {
            // The picker accepts any type, narrowed by the MIME extra to images and videos, and
            // its result returns to the activity under request code 111.
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*", "video/*"});
            importMissingPostActivity.startActivityForResult(intent, 111);
            viewModel = importMissingPostActivity.viewModel;
            // Reading viewModel before it is initialised throws.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.lastQuery = "gallery";
        } else if (optionType == PostOption.OptionType.IMPORT_FROM_INSTAGRAM) {
            // The count defaults to 0 when nothing is stored.
            int tutorialCount = AndroidUtils.getInt2("show_import_post_tutorial_count", 0);
            // The how-to dialog is shown only the first two times
            if (tutorialCount >= 2) {
                AndroidUtils.openInstagram(importMissingPostActivity);
            } else {
                MaterialDialog tutorialDialog = new MaterialDialog(importMissingPostActivity, ModalDialog.INSTANCE);
                DialogCustomViewExtKt.customView(tutorialDialog, R.layout.view_image, null, false, false, false, false);
                tutorialDialog.title(R.string.how_to_import, null);
                // Only the positive button advances the count. Example: at 0 the dialog shows and
                // Open Instagram stores 1; at 1 it stores 2; from 2 on, Instagram opens directly.
                // Cancel leaves the count, so the dialog appears again next time.
                tutorialDialog.positiveButton(R.string.open_instagram, null, new TutorialDismissHandler(importMissingPostActivity, tutorialCount));
                tutorialDialog.negativeButton(R.string.cancel, null, null);
                tutorialDialog.show();
            }
            // Set on both paths before the user acts on any dialog, so it is true even if the
            // tutorial is cancelled.
            importMissingPostActivity.clipboardCheckPending = true;
            viewModel = importMissingPostActivity.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.lastQuery = "repost";
        }
        return kotlin.Unit.INSTANCE;
    }
}

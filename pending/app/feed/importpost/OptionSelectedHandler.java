package app.feed.importpost;

import android.content.Intent;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;

import app.data.dao.AndroidUtils;
import app.zenroren.model.PostOption;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

/**
 * Handles a pick in the import options dialog. The dialog closes before either branch runs.
 */
public final class OptionSelectedHandler extends r0.r.c.k implements r0.r.b.l<PostOption, r0.l> {
    public final d.a.a.d_2 dialog;
    public final ImportMissingPostActivity activity;
    public final List options;

    public OptionSelectedHandler(d.a.a.d_2 confirmDialog, ImportMissingPostActivity importMissingPostActivity, List list) {
        super(1);
        this.dialog = confirmDialog;
        this.activity = importMissingPostActivity;
        this.options = list;
    }

    @Override // r0.r.b.l
    public r0.l f(PostOption postOption) {
        PostOption postOption2 = postOption;
        Intrinsics.checkNotNullParameter(postOption2, "option");
        this.dialog.dismiss();
        ImportMissingPostActivity importMissingPostActivity = this.activity;
        Objects.requireNonNull(importMissingPostActivity);
        PostOption.OptionType optionType = postOption2.type;
        PlannerViewModel viewModel;
        if (optionType == PostOption.OptionType.IMPORT_FROM_GALLERY) {
            // Lets the user pick an image or a video. The result arrives under request code 111.
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*", "video/*"});
            importMissingPostActivity.startActivityForResult(intent, 111);
            viewModel = importMissingPostActivity.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // lastQuery becomes the source that ImportClickListener logs when the drafts are
            // imported.
            viewModel.lastQuery = "gallery";
        } else if (optionType == PostOption.OptionType.IMPORT_FROM_INSTAGRAM) {
            // The count rises only when the tutorial's open button is pressed, so cancelling does
            // not use up a showing.
            int tutorialCount = AndroidUtils.getInt("show_import_post_tutorial_count", 0);
            // The how-to dialog is shown only the first two times
            if (tutorialCount >= 2) {
                AndroidUtils.openInstagram(importMissingPostActivity);
            } else {
                d.a.a.d_2 tutorialDialog = new d.a.a.d_2(importMissingPostActivity, d.a.a.a_2.a);
                d.a.a.f.l(tutorialDialog, R.layout.view_image, null, false, false, false, false, 62);
                d.a.a.d_2.j(tutorialDialog, R.string.how_to_import, null, 2);
                d.a.a.d_2.h(tutorialDialog, R.string.open_instagram, null, new TutorialDismissHandler(importMissingPostActivity, tutorialCount), 2);
                d.a.a.d_2.f(tutorialDialog, R.string.cancel, null, null, 6);
                tutorialDialog.show();
            }
            // Set whether or not the tutorial showed, including when the user then cancels it.
            importMissingPostActivity.instagramImportStarted = true;
            viewModel = importMissingPostActivity.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.lastQuery = "repost";
        }
        // Any other option type only closes the dialog.
        return kotlin.Unit.INSTANCE;
    }
}

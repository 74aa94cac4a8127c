package app.zenroren.story;

import app.data.model.DraftPost;
import zenroren.plan.PlanViewModel;

import java.util.Objects;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback that renames a story group to the entered text.
 */
public final class RenameStoryGroupCallback extends Lambda<Unit> implements Function2<MaterialDialog, CharSequence, Unit> {
    public final DraftPost storyGroup;
    public final PlanViewModel viewModel;

    public RenameStoryGroupCallback(DraftPost draftPost, PlanViewModel planViewModel) {
        super(2);
        this.storyGroup = draftPost;
        this.viewModel = planViewModel;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, CharSequence text) {
        CharSequence input = (CharSequence) text;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(input, "text");
        // Empty input leaves the dialog open and the name unchanged. Only length is checked, so
        // whitespace-only text is accepted.
        if (((input.length() > 0 ? 1 : 0)) != 0) {
            dialog.dismiss();
            PlanViewModel repository = this.viewModel;
            DraftPost draftPost = this.storyGroup;
            String name = input.toString();
            Objects.requireNonNull(repository);
            Intrinsics.checkNotNullParameter(draftPost, "storyGroup");
            Intrinsics.checkNotNullParameter(name, "name");
            // The group object is changed in place before updateGroup is called.
            draftPost.name = name;
            repository.updateGroup(draftPost);
        }
        return Unit.INSTANCE;
    }
}

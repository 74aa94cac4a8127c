package app.zenroren.story;

import app.data.model.DraftPost;
import zenroren.plan.PlanViewModel;

import java.util.Objects;

import r0.r.c.j;

/**
 * Dialog callback that renames a story group to the entered text.
 */
public final class RenameStoryGroupCallback extends r0.r.c.k implements r0.r.b.p<d.a.a.d_2, CharSequence, r0.l> {
    public final DraftPost $storyGroup;
    public final PlanViewModel $viewModel;

    public RenameStoryGroupCallback(DraftPost draftPost, PlanViewModel planViewModel) {
        super(2);
        this.$storyGroup = draftPost;
        this.$viewModel = planViewModel;
    }

    @Override
    public Object d(Object confirmDialog, Object text) {
        d.a.a.d_2 dialog = (d.a.a.d_2) confirmDialog;
        CharSequence input = (CharSequence) text;
        j.e(dialog, "dialog");
        j.e(input, "text");
        // Empty input leaves the dialog open and the name unchanged. Only length is checked, so
        // whitespace-only text is accepted.
        if (((input.length() > 0 ? 1 : 0)) != 0) {
            dialog.dismiss();
            PlanViewModel repository = this.$viewModel;
            DraftPost draftPost = this.$storyGroup;
            String name = input.toString();
            Objects.requireNonNull(repository);
            j.e(draftPost, "storyGroup");
            j.e(name, "name");
            // The group object is changed in place before updateGroup is called.
            draftPost.name = name;
            repository.updateGroup(draftPost);
        }
        return r0.l.a;
    }
}

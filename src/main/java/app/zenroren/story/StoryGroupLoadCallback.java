/*
 * Receives a story-group result for a fragment: on success it closes the progress dialog and
 * passes the group to the view model's updateGroup, and on error it only closes the dialog.
 */
package app.zenroren.story;

import app.zenroren.fragment.BaseFragment;
import app.data.model.DraftPost;
import zenroren.plan.PlanViewModel;
import app.zenroren.pages.ResultListener;

import kotlin.jvm.internal.Intrinsics;

public final class StoryGroupLoadCallback implements ResultListener {
    public final BaseFragment fragment;
    public final PlanViewModel viewModel;

    public StoryGroupLoadCallback(BaseFragment baseFragment, PlanViewModel planViewModel) {
        this.fragment = baseFragment;
        this.viewModel = planViewModel;
    }

    @Override
    public void onResult(Object data) {
        // data must be a DraftPost; any other type throws ClassCastException, and null throws at
        // the check below before the dialog is dismissed.
        DraftPost draftPost = (DraftPost) data;
        Intrinsics.checkNotNullParameter(draftPost, "data");
        this.fragment.dismissProgressDialog();
        this.viewModel.updateGroup(draftPost);
    }

    @Override
    public void onError(Throwable error) {
        this.fragment.dismissProgressDialog();
    }
}

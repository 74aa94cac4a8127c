/*
 * Runs after an image upload: it writes the uploaded file's URL and name into the first media item
 * of the screen's scheduledPost, then sends the whole post as an update. The reply goes to
 * ScheduledPostFetchCallback, which stores it and turns on auto post. Upload errors dismiss the
 * loading dialog and show the generic error.
 */
package app.zenroren.caption;

import app.api.ApiClient;
import app.api.PostService;
import app.data.model.PostResponse;
import app.zenroren.network.models.Media;
import app.zenroren.pages.ResultListener;
import app.zenroren.upload.PostUploader;
import com.dalnera.zenroren.ui.plan.PlanPublishScheduledPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledPostSaveCallback implements ResultListener {
  public final PlanPublishScheduledPostActivity activity;

  public ScheduledPostSaveCallback(PlanPublishScheduledPostActivity planPublishScheduledPostActivity) {
    this.activity = planPublishScheduledPostActivity;
  }

  @Override
  public void onError(Throwable th) {
    this.activity.dismissLoadingDialog();
    this.activity.showGenericError();
  }

  @Override
  public void onResult(Object obj) {
    PostUploader.UploadImageResult uploadImageResult = (PostUploader.UploadImageResult) obj;
    Intrinsics.checkNotNullParameter(uploadImageResult, "data");
    PostResponse postResponse = this.activity.scheduledPost;
    // scheduledPost must be set before an upload finishes; otherwise an uninitialized-property
    // exception is thrown.
    if (postResponse != null) {
      // Requires at least one media item, and only the first is updated.
      Media media = postResponse.media.get(0);
      media.setUrl(uploadImageResult.url);
      // The thumbnail reuses the same uploaded URL and file name as the full image.
      media.setThumbnailUrl(uploadImageResult.url);
      media.setFilename(uploadImageResult.fileName);
      media.setThumbnailFileName(uploadImageResult.fileName);
      PostService postApi = ApiClient.INSTANCE.getPostApi();
      PostService.PostRequestMapper requestConverter = PostService.PostRequestMapper.INSTANCE;
      // Read again after the media edits, so the request carries the updated media.
      PostResponse postResponse2 = this.activity.scheduledPost;
      if (postResponse2 != null) {
        postApi.updatePost(requestConverter.toRequest(postResponse2)).enqueue(new ScheduledPostFetchCallback(this));
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("scheduledPost");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("scheduledPost");
      throw null;
    }
  }
}

/*
 * Uploads one photo and reports the outcome to a ResultListener. run builds a file name and MIME
 * type through PostUploader and obtains an UploadUrlResponse. It then PUTs the file to the
 * response's put URL with a gotev BinaryUploadRequest tied to the given lifecycle owner. On
 * success the listener receives the get URL and the file name; on failure it receives the error,
 * or null when no upload URL came back. Every call into the listener, and the subscribe step, goes
 * through ThreadUtils.runOnMainThread.
 */
package app.zenroren.upload;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.data.model.ScheduledPost;
import app.zenroren.network.models.UploadUrlResponse;
import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;

import java.util.Objects;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest;

public final class UploadImageTask implements Runnable {
    /**
     * Used both to build the upload file name and as the file handed to setFileToUpload.
     */
    public final String userId;

    public final ResultListener callback;

    public final Context context;

    /**
     * The upload observer is bound to this owner's lifecycle by subscribe.
     */
    public final LifecycleOwner lifecycleOwner;

    public UploadImageTask(String userId, ResultListener callback, Context context, LifecycleOwner lifecycleOwner) {
        this.userId = userId;
        this.callback = callback;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void run() {
        PostUploader postUploader = PostUploader.INSTANCE;
        String fileName = postUploader.buildFileName(userId, ScheduledPost.MediaType.PHOTO);
        String contentType = PostUploader.getMimeType(postUploader, ScheduledPost.MediaType.PHOTO);
        // A null response means no upload URL was obtained. The listener then gets onError with
        // null rather than an exception, so callers must handle a null error.
        UploadUrlResponse uploadUrl = PostUploader.uploadFile(postUploader, fileName, contentType);
        if (uploadUrl == null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    UploadImageTask.this.callback.onError(null);
                }
            });
        } else {
            final BinaryUploadRequest uploadRequest = new BinaryUploadRequest(context, uploadUrl.getPutUrl().getUrl());
            // The file goes up with PUT to the put URL; the get URL is kept for the result.
            uploadRequest.setMethod("PUT");
            uploadRequest.setFileToUpload(userId);
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    BinaryUploadRequest finalRequest = uploadRequest;
                    UploadImageTask task = UploadImageTask.this;
                    Context context = task.context;
                    LifecycleOwner lifecycleOwner = task.lifecycleOwner;
                    // Captured so that onSuccess can read the get URL after the upload finishes.
                    final UploadUrlResponse uploadUrlResponse = uploadUrl;
                    // Only onError and onSuccess reach the listener; progress and completion
                    // events are ignored.
                    RequestObserverDelegate delegate = new RequestObserverDelegate() {
                        @Override
                        public void onProgress(Context context, UploadInfo uploadInfo) {
                        }

                        @Override
                        public void onCompleted(Context context, UploadInfo uploadInfo) {
                        }

                        @Override
                        public void onError(Context context, UploadInfo uploadInfo, final Throwable exception) {
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public final void run() {
                                    UploadImageTask.this.callback.onError(exception);
                                }
                            });
                        }

                        @Override
                        public void onCompletedWhileNotObserving() {
                        }

                        @Override
                        public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public final void run() {
                                    // The result pairs the get URL with a file name from a fresh
                                    // buildFileName call on the same userId and PHOTO type.
                                    PostUploader.UploadImageResult result = new PostUploader.UploadImageResult(uploadUrlResponse.getGetUrl().getUrl(), postUploader.buildFileName(UploadImageTask.this.userId, ScheduledPost.MediaType.PHOTO));
                                    UploadImageTask.this.callback.onResult(result);
                                }
                            });
                        }
                    };
                    Objects.requireNonNull(finalRequest);
                    // subscribe starts the upload once and binds the observer to the lifecycle.
                    finalRequest.subscribe(context, lifecycleOwner, delegate);
                }
            });
        }
    }
}

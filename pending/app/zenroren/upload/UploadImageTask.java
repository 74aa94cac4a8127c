package app.zenroren.upload;

import android.content.Context;

import app.data.model.ScheduledPost;
import app.zenroren.network.models.UploadUrlResponse;
import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;

import java.util.Objects;

import k0.q.l;

import net.gotev.uploadservice.observer.request.RequestObserver;

import r0.r.c.j;

import u0.a.a.h.g;
import u0.a.a.m.a.i;

/**
 * Runs the photo upload for userId and reports the outcome to callback, always through
 * ThreadUtils.runOnMainThread. PostUploader.uploadFile is called on whichever thread runs this
 * task.
 */
public final class UploadTask implements Runnable {
    public final String userId;

    public final ResultListener callback;

    public final Context context;

    public final l lifecycleOwner;

    public UploadTask(String userId, ResultListener callback, Context context, l lifecycleOwner) {
        this.userId = userId;
        this.callback = callback;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void run() {
        PostUploader postUploader = PostUploader.INSTANCE;
        String fileName = postUploader.buildFileName(userId, ScheduledPost.MediaType.PHOTO);
        String contentType = PostUploader.getContentType(postUploader, ScheduledPost.MediaType.PHOTO);
        // A null response means no upload URL was obtained. The listener then gets onError with a
        // null Throwable, so it must accept null.
        UploadUrlResponse uploadUrl = PostUploader.uploadFile(postUploader, fileName, contentType);
        if (uploadUrl == null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    UploadTask.this.callback.onError(null);
                }
            });
        } else {
            // The file goes to the putUrl with PUT, while the result given to the listener carries
            // the getUrl from the same response.
            u0.a.a.a_2<u0.a.a.p.a.a_2> request = new u0.a.a.p.a.a_2(context, uploadUrl.getPutUrl().getUrl());
            request.d("PUT");
            final u0.a.a.p.a.a_2 uploadRequest = (u0.a.a.p.a.a_2) request;
            uploadRequest.e(userId);
            // The observer is built and the request started together on the main thread, after
            // uploadRequest is fully configured.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    u0.a.a.p.a.a_2 finalRequest = uploadRequest;
                    UploadTask task = UploadTask.this;
                    Context context = task.context;
                    l lifecycleOwner = task.lifecycleOwner;
                    final UploadUrlResponse uploadUrlResponse = uploadUrl;
                    // Only failure (c) and completion (e) reach the callback; the other delegate
                    // methods ignore their events.
                    i delegate = new i() {
                        @Override
                        public void a(Context context, g uploadInfo) {
                            j.e(context, "context");
                            j.e(uploadInfo, "uploadInfo");
                        }

                        @Override
                        public void b(Context context, g uploadInfo) {
                            j.e(context, "context");
                            j.e(uploadInfo, "uploadInfo");
                        }

                        @Override
                        public void c(Context context, g uploadInfo, final Throwable exception) {
                            j.e(context, "context");
                            j.e(uploadInfo, "uploadInfo");
                            j.e(exception, "exception");
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public final void run() {
                                    UploadTask.this.callback.onError(exception);
                                }
                            });
                        }

                        @Override
                        public void d() {
                        }

                        @Override
                        public void e(Context context, g uploadInfo, u0.a.a.l.d_2 serverResponse) {
                            j.e(context, "context");
                            j.e(uploadInfo, "uploadInfo");
                            j.e(serverResponse, "serverResponse");
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public final void run() {
                                    // The file name is built again from userId here. It matches
                                    // the uploaded name only while buildFileName returns the same
                                    // value for the same input.
                                    PostUploader.UploadImageResult result = new PostUploader.UploadImageResult(uploadUrlResponse.getGetUrl().getUrl(), postUploader.buildFileName(UploadTask.this.userId, ScheduledPost.MediaType.PHOTO));
                                    UploadTask.this.callback.onResult(result);
                                }
                            });
                        }
                    };
                    Objects.requireNonNull(finalRequest);
                    j.e(context, "context");
                    j.e(lifecycleOwner, "lifecycleOwner");
                    j.e(delegate, "delegate");
                    RequestObserver observer = new RequestObserver(context, lifecycleOwner, delegate, null, 8);
                    j.e(finalRequest, "request");
                    observer.k = finalRequest.c();
                    u0.a.a.m.a.h requestFilter = new u0.a.a.m.a.h(observer);
                    j.e(requestFilter, "<set-?>");
                    observer.j_2 = requestFilter;
                    // Called last, after the observer holds the request and its filter.
                    uploadRequest.c();
                }
            });
        }
    }
}

/*
 * Prepares a post's media for upload on a background thread. For each media item (the post itself
 * for a photo or video, otherwise each carousel item), it requests a URL pair for the file,
 * creates a thumbnail and requests a URL pair for it. It then builds one PUT request per file and
 * per thumbnail. The map and requests go to UploadCompletionTask on the main thread; a failed URL
 * request or a thumbnail error instead posts a failure runnable and ends the task.
 */
package app.zenroren.upload;

import android.content.Context;

import app.data.model.ScheduledPost;
import app.data.model.UploadInfo;
import app.zenroren.network.models.UploadUrlResponse;
import app.zenroren.pages.MediaFileManager;
import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest;

import unnamed.ContextStringLambda;

public final class UploadTask implements Runnable {
    public final ScheduledPost post;
    public final ResultListener callback;
    public final Context context;

    public UploadTask(ScheduledPost post, ResultListener callback, Context context) {
        this.post = post;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
      // Thumbnails are made synchronously; a failure there ends the task like any other error.
      try {
        // Insertion order keeps the index used in upload IDs in carousel order. Keys are local
        // media paths, which later serve as the file to upload and as deleteFiles targets.
        LinkedHashMap<String, UploadInfo.FileUploadInfo> linkedHashMap = new LinkedHashMap<>();
        // Index of each map entry, used in the upload IDs built below.
        int i = 0;
        if (this.post.mediaType == ScheduledPost.MediaType.PHOTO || this.post.mediaType == ScheduledPost.MediaType.VIDEO) {
            PostUploader postUploader = PostUploader.INSTANCE;
            String str = this.post.mediaUrl;
            ScheduledPost.MediaType mediaType = this.post.mediaType;
            String buildFileName = postUploader.buildFileName(str, mediaType);
            PostUploader postUploader2 = PostUploader.INSTANCE;
            ScheduledPost.MediaType mediaType2 = this.post.mediaType;
            // Both URL requests run synchronously on this thread, before any bytes are sent.
            UploadUrlResponse uploadFile = PostUploader.uploadFile(postUploader, buildFileName, PostUploader.getMimeType(postUploader2, mediaType2));
            // Without a URL pair for the media, the failure is reported before any thumbnail is
            // made.
            if (uploadFile == null) {
                ThreadUtils.runOnMainThread(new UploadFailureRunnable(0, this));
                return;
            }
            PostUploader postUploader3 = PostUploader.INSTANCE;
            MediaFileManager mediaFileManager = MediaFileManager.INSTANCE;
            Context context = this.context;
            String str2 = this.post.mediaUrl;
            File createThumbnail = mediaFileManager.createThumbnail(context, str2);
            String absolutePath = createThumbnail.getAbsolutePath();
            UploadUrlResponse uploadFile2 = PostUploader.uploadFile(postUploader3, postUploader3.buildFileName(absolutePath, ScheduledPost.MediaType.PHOTO), PostUploader.getMimeType(postUploader3, ScheduledPost.MediaType.PHOTO));
            if (uploadFile2 == null) {
                ThreadUtils.runOnMainThread(new UploadFailureRunnable(1, this));
                return;
            } else {
                String str3 = this.post.mediaUrl;
                // Both states start as "uploading". The key is post.mediaUrl, which buildRequest
                // later uses to find this entry.
                linkedHashMap.put(str3, new UploadInfo.FileUploadInfo(new UploadInfo.UploadState("uploading"), createThumbnail.getAbsolutePath(), new UploadInfo.UploadState("uploading"), uploadFile, uploadFile2));
            }
        } else {
            // Any type other than photo or video walks carouselItems. An empty list leaves the map
            // empty, so no requests are built and the callback gets an empty UploadInfo.
            Iterable<ScheduledPost> iterable = this.post.carouselItems;
            for (ScheduledPost it : iterable) {
                PostUploader postUploader4 = PostUploader.INSTANCE;
                String str4 = it.mediaUrl;
                ScheduledPost.MediaType mediaType3 = it.mediaType;
                String buildFileName2 = postUploader4.buildFileName(str4, mediaType3);
                PostUploader postUploader5 = PostUploader.INSTANCE;
                ScheduledPost.MediaType mediaType4 = it.mediaType;
                UploadUrlResponse uploadFile3 = PostUploader.uploadFile(postUploader4, buildFileName2, PostUploader.getMimeType(postUploader5, mediaType4));
                if (uploadFile3 == null) {
                    // A failure midway drops the pairs already requested for earlier items;
                    // nothing has been uploaded yet, because requests are built only after this
                    // loop.
                    ThreadUtils.runOnMainThread(new UploadFailureWithResultsRunnable(0, this, linkedHashMap));
                    return;
                }
                PostUploader postUploader6 = PostUploader.INSTANCE;
                MediaFileManager mediaFileManager2 = MediaFileManager.INSTANCE;
                Context context2 = this.context;
                String str5 = it.mediaUrl;
                File createThumbnail2 = mediaFileManager2.createThumbnail(context2, str5);
                String absolutePath2 = createThumbnail2.getAbsolutePath();
                UploadUrlResponse uploadFile4 = PostUploader.uploadFile(postUploader6, postUploader6.buildFileName(absolutePath2, ScheduledPost.MediaType.PHOTO), PostUploader.getMimeType(postUploader6, ScheduledPost.MediaType.PHOTO));
                if (uploadFile4 == null) {
                    ThreadUtils.runOnMainThread(new UploadFailureWithResultsRunnable(1, this, linkedHashMap));
                    return;
                } else {
                    String str6 = it.mediaUrl;
                    linkedHashMap.put(str6, new UploadInfo.FileUploadInfo(new UploadInfo.UploadState("uploading"), createThumbnail2.getAbsolutePath(), new UploadInfo.UploadState("uploading"), uploadFile3, uploadFile4));
                }
            }
        }
        PostUploader postUploader7 = PostUploader.INSTANCE;
        Context context3 = this.context;
        ScheduledPost post = this.post;
        ResultListener callback = this.callback;
        ArrayList<BinaryUploadRequest> uploadRequests = new ArrayList<>();
        for (Object obj : linkedHashMap.keySet()) {
            // The index check only guards against int overflow.
            if (i >= 0) {
                String str7 = (String) obj;
                UploadInfo.FileUploadInfo fileUploadInfo = linkedHashMap.get(str7);
                if (fileUploadInfo != null) {
                    // Each PUT goes to the put URL of its pair, while the matching get URL stays
                    // in the map for buildRequest.
                    BinaryUploadRequest fileRequest = new BinaryUploadRequest(context3, fileUploadInfo.fileUrlResponse.getPutUrl().getUrl());
                    fileRequest.setMethod("PUT");
                    // Upload IDs join localId, "$$$" and the entry index, with "THUMB" added for
                    // the thumbnail. For example, localId "p7" at index 1 gives "p7$$$1" and
                    // "p7$$$1THUMB".
                    fileRequest.setUploadID(((Object) post.localId) + "$$$" + i);
                    fileRequest.setFileToUpload(str7);
                    fileRequest.setNotificationConfig(ContextStringLambda.DEFAULT_INSTANCE);
                    BinaryUploadRequest thumbnailRequest = new BinaryUploadRequest(context3, fileUploadInfo.thumbnailUrlResponse.getPutUrl().getUrl());
                    thumbnailRequest.setMethod("PUT");
                    thumbnailRequest.setUploadID(((Object) post.localId) + "$$$" + i + "THUMB");
                    thumbnailRequest.setFileToUpload(fileUploadInfo.thumbnailFilePath);
                    thumbnailRequest.setNotificationConfig(ContextStringLambda.ALTERNATE_INSTANCE);
                    uploadRequests.add(fileRequest);
                    uploadRequests.add(thumbnailRequest);
                    i += 1;
                } else {
                    throw new IllegalStateException("".toString());
                }
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // The requests are handed over unstarted, and UploadCompletionTask starts them.
        ThreadUtils.runOnMainThread(new UploadCompletionTask(callback, linkedHashMap, uploadRequests));
      } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
        // Reported the same way as a thumbnail URL failure, through onError(null).
        ThreadUtils.runOnMainThread(new UploadFailureRunnable(1, this));
      }
    }
}

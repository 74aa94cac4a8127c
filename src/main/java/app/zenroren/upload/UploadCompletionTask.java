/*
 * Last step of UploadTask, run on the main thread: it hands the callback an UploadInfo wrapping
 * the filled map and then starts the prepared upload requests.
 */
package app.zenroren.upload;

import app.data.model.UploadInfo;
import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;

import java.util.List;
import java.util.Map;

import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest;

public final class UploadCompletionTask implements Runnable {
    public final ResultListener callback;
    public final Map<String, UploadInfo.FileUploadInfo> uploadInfos;
    public final List<BinaryUploadRequest> uploadRequests;

    public UploadCompletionTask(ResultListener callback, Map<String, UploadInfo.FileUploadInfo> uploadInfos, List<BinaryUploadRequest> uploadRequests) {
        this.callback = callback;
        this.uploadInfos = uploadInfos;
        this.uploadRequests = uploadRequests;
    }

    @Override
    public final void run() {
        // The callback receives the map while every state still reads "uploading", before any
        // request has started.
        this.callback.onResult(new UploadInfo(this.uploadInfos));
        // Requests start 2000 ms later on the main handler, in list order: each entry's file, then
        // its thumbnail.
        ThreadUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                for (BinaryUploadRequest request : UploadCompletionTask.this.uploadRequests) {
                    request.startUpload();
                }
            }
        }, 2000L);
    }
}

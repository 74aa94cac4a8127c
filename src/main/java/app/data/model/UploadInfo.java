/*
 * Tracks upload progress for one post: a map of per-file records, each with separate states for
 * the main file and its thumbnail plus their upload URL responses, and a single state for the
 * final schedule API call. The constructor starts the schedule call as "pending", and
 * ScheduledPost.getUploadStatus compares that state with "success".
 */
package app.data.model;

import app.zenroren.network.models.UploadUrlResponse;

import java.io.Serializable;
import java.util.Map;

public class UploadInfo implements Serializable {
    @com.google.gson.annotations.SerializedName("fileUploadInfoMap")
    public Map<String, FileUploadInfo> fileUploadInfoMap;
    @com.google.gson.annotations.SerializedName("scheduleApiState")
    public UploadState scheduleApiState;

    public UploadInfo(Map<String, UploadInfo.FileUploadInfo> fileUploadInfoMap) {
        this.fileUploadInfoMap = fileUploadInfoMap;
        scheduleApiState = new UploadState("pending");
    }

    public static class FileUploadInfo implements Serializable {
        @com.google.gson.annotations.SerializedName("fileUploadState")
        public UploadState fileUploadState;
        @com.google.gson.annotations.SerializedName("thumbnailFilePath")
        public String thumbnailFilePath;
        @com.google.gson.annotations.SerializedName("thumbnailUploadState")
        public UploadState thumbnailUploadState;
        @com.google.gson.annotations.SerializedName("fileUrlResponse")
        public UploadUrlResponse fileUrlResponse;
        @com.google.gson.annotations.SerializedName("thumbnailUrlResponse")
        public UploadUrlResponse thumbnailUrlResponse;

        public FileUploadInfo(UploadState fileUploadState, String thumbnailFilePath, UploadState thumbnailUploadState, UploadUrlResponse fileUrlResponse, UploadUrlResponse thumbnailUrlResponse) {
            this.fileUploadState = fileUploadState;
            this.thumbnailFilePath = thumbnailFilePath;
            this.thumbnailUploadState = thumbnailUploadState;
            this.fileUrlResponse = fileUrlResponse;
            this.thumbnailUrlResponse = thumbnailUrlResponse;
        }
    }

    /**
     * A free-form state string with an integer progress; progress starts at 0, and nothing here
     * limits its range.
     */
    public static class UploadState implements Serializable {
        @com.google.gson.annotations.SerializedName("state")
        public String state;
        @com.google.gson.annotations.SerializedName("progress")
        public int progress;

        public UploadState(String state) {
            this.state = state;
        }
    }
}

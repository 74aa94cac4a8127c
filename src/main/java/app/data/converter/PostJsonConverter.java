/*
 * Converts between JSON text and post data through one shared Gson instance: it decodes account id
 * lists, scheduled post lists and upload info, and it encodes media lists. The list decoders rely
 * on the TypeToken subclasses to keep the generic element type. Two string matchers map state and
 * media type names to ScheduledPost enums, and an unknown name falls back to ADDED or PHOTO
 * instead of failing.
 */
package app.data.converter;

import app.data.model.ScheduledPost;
import app.data.model.UploadInfo;
import app.zenroren.network.models.Media;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PostJsonConverter {
    public final Gson gson = new Gson();

    public final ArrayList<String> toAccountIds(String json) {
        Type type = new PostStringListTypeToken().getType();
        ArrayList<String> arrayList = (ArrayList) this.gson.fromJson(json, type);
        // Gson returns null for null input, so callers always get a list here, possibly empty.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }

    public final ArrayList<ScheduledPost> toPostList(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Type type = new PostListTypeToken().getType();
        Object fromJson = this.gson.fromJson(data, type);
        // Unlike toAccountIds, a null decode result is not replaced with an empty list; the check
        // fails instead.
        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(data, type)");
        return (ArrayList) fromJson;
    }

    public final String toJson(List<Media> mediaList) {
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
        String jsonData = this.gson.toJson(mediaList);
        Intrinsics.checkNotNullExpressionValue(jsonData, "gson.toJson(mediaList)");
        return jsonData;
    }

    public final UploadInfo toUploadInfo(String json) {
        // No null checks: whatever Gson yields, including null for null input, is returned as is.
        return this.gson.fromJson(json, UploadInfo.class);
    }

    public final ScheduledPost.PostState parsePostState(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Each branch compares the hash first and then confirms with equals, so only exact,
        // case-sensitive matches count; for example, "posted" ends at the ADDED default.
        int hashCode = data.hashCode();
        if (hashCode != -1929121473) {
            if (hashCode != -1669082995) {
                if (hashCode == 1513250722 && data.equals("SYNCED_FROM_INSTAGRAM")) {
                    return ScheduledPost.PostState.SYNCED_FROM_INSTAGRAM;
                }
            } else if (data.equals("SCHEDULED")) {
                return ScheduledPost.PostState.SCHEDULED;
            }
        } else if (data.equals("POSTED")) {
            return ScheduledPost.PostState.POSTED;
        }
        return ScheduledPost.PostState.ADDED;
    }

    public final ScheduledPost.MediaType toPostType(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Matching works the same way, hash first and then equals, so any other text, such as
        // "PHOTO" or "video", yields PHOTO.
        int hashCode = data.hashCode();
        if (hashCode != 2571565) {
            if (hashCode != 81665115) {
                if (hashCode == 785535328 && data.equals("CAROUSEL")) {
                    return ScheduledPost.MediaType.CAROUSEL;
                }
            } else if (data.equals("VIDEO")) {
                return ScheduledPost.MediaType.VIDEO;
            }
        } else if (data.equals("TEXT")) {
            return ScheduledPost.MediaType.TEXT;
        }
        return ScheduledPost.MediaType.PHOTO;
    }
}

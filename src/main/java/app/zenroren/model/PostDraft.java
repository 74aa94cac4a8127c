/*
 * Serializable, Gson-mapped draft that points at a media file by path and is tagged with a
 * ScheduledPost.MediaType; the numeric id alone decides identity.
 */
package app.zenroren.model;

import app.data.model.ScheduledPost.MediaType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class PostDraft implements Serializable {
    
    public PostDraft(long j2, String str, MediaType mediaType) {
        this.id = j2;
        this.filePath = str;
        this.postType = mediaType;
    }

    /**
     * Two drafts with the same id are equal even if filePath or postType differ, and because
     * getClass is compared, a subclass instance never equals a base instance.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return ((PostDraft) obj).id == this.id;
    }

    /**
     * Objects.hash over the single id; for example, id 5 gives 31 + 5 = 36.
     */
    public int hashCode() {
        return Objects.hash(Long.valueOf(this.id));
    }

    @SerializedName("id")
    public long id;

    @SerializedName("filePath")
    public String filePath;

    @SerializedName("postType")
    public MediaType postType;
}

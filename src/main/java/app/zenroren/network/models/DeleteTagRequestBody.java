/*
 * Request body carrying one tag id that Gson writes under tag_id. toString prints it with the
 * label id, and equals and hashCode use only that field.
 */
package app.zenroren.network.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteTagRequestBody {
    @SerializedName("tag_id")
    private final String tagId;

    @Override
    public String toString() {
        return "DeleteTagRequestBody(id=" + this.tagId + ")";
    }

    @Override
    public int hashCode() {
        String value = this.tagId;
        // A null tag id hashes to 0 and equals another body whose tag id is also null.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeleteTagRequestBody) {
                DeleteTagRequestBody body = (DeleteTagRequestBody)other;
                if (Intrinsics.areEqual(this.tagId, body.tagId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public DeleteTagRequestBody(String tagId) {
        super();
        this.tagId = tagId;
    }
}

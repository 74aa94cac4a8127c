/*
 * Response wrapper whose data array Gson reads into a list of IgMedia, each of which may hold
 * nested children. toString labels it IGMediaResponse, and equals and hashCode delegate to the
 * list, with a null list hashing to 0.
 */
package app.zenroren.network.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class IgMediaResponse {
    @SerializedName("data")
    private List<IgMedia> data;

    public final List<IgMedia> getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "IGMediaResponse(data=" + this.data + ")";
    }

    @Override
    public int hashCode() {
        List<IgMedia> value = this.data;
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IgMediaResponse) {
                IgMediaResponse response = (IgMediaResponse)other;
                if (Intrinsics.areEqual(this.data, response.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

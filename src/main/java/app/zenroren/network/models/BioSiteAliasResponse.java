/*
 * Response model for one alias string. Gson fills the field by reflection through the implicit
 * constructor, so it stays null when the JSON has no alias key.
 */
package app.zenroren.network.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BioSiteAliasResponse {
    @SerializedName("alias")
    private String alias;

    public final String getAlias() {
        return this.alias;
    }

    @Override
    public String toString() {
        return "BioSiteAliasResponse(alias=" + this.alias + ")";
    }

    @Override
    public int hashCode() {
        String value = this.alias;
        // Hash and equals rest on alias alone, and a null alias hashes to 0.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BioSiteAliasResponse) {
                BioSiteAliasResponse response = (BioSiteAliasResponse)other;
                if (Intrinsics.areEqual(this.alias, response.alias)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

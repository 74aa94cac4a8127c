/*
 * Immutable value pairing a preview URL with the ViewType that decides its layout in
 * FilterPreviewAdapter; equality, hashing and the text form are all built from both fields.
 */
package app.zenroren.filterpack;

import app.zenroren.filterpack.FilterPackItem.ViewType;
import app.support.helpers.text.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class FilterPreviewData {
    public final ViewType type;
    public final String url;

    /**
     * Both arguments must be non-null; a null one throws at construction.
     */
    public FilterPreviewData(ViewType viewType, String url) {
        Intrinsics.checkNotNullParameter(viewType, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        this.type = viewType;
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be a
        // FilterPreviewData with an equal type and url.
        if (this != obj) {
            if (obj instanceof FilterPreviewData) {
                FilterPreviewData filterPreviewData = (FilterPreviewData) obj;
                if (!Intrinsics.areEqual(this.type, filterPreviewData.type) || !Intrinsics.areEqual(this.url, filterPreviewData.url)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ViewType viewType = this.type;
        // The result is 31 times the type hash plus the url hash, the same mix used by the other
        // value classes here.
        int hashCode = (viewType != null ? viewType.hashCode() : 0) * 31;
        String url = this.url;
        return hashCode + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = TextBuilder.newBuilder("FilterPreviewData(type=");
        builder.append(this.type);
        builder.append(", url=");
        return TextBuilder.appendStringAndBuild(builder, this.url, ")");
    }
}

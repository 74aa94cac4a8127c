/*
 * Keeps caption and hashtag groups in two shared static lists, plus a shared Gson instance.
 * loadCaptions rebuilds both lists from parsed CaptionsData. Each entry with non-empty captions
 * yields a CaptionGroup, and each with non-empty hashtags yields a HashTagGroup, both tagged with
 * the entry's group name. The two nested classes are value holders with final fields and
 * field-based equality.
 */
package app.captions;

import com.google.gson.Gson;

import app.zenroren.model.CaptionsData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionRepository {

    public static final CaptionRepository INSTANCE = new CaptionRepository();

    /**
     * Cleared and refilled in place by loadCaptions, so the same list object stays referenced
     * throughout.
     */
    public static final List<CaptionGroup> captionGroups = new ArrayList();

    public static final List<HashTagGroup> hashTagGroups = new ArrayList();

    /**
     * Also used by CaptionLoader to parse the captions JSON.
     */
    public static final Gson gson = new Gson();

    /**
     * Replaces rather than merges: both lists are emptied first, so an empty input leaves no
     * groups. Example: entry A with captions [x] and no hashtags and entry B with hashtags [#y]
     * give one CaptionGroup for A and one HashTagGroup for B.
     */
    public static final void loadCaptions(CaptionRepository captionRepository, List list) {
        captionGroups.clear();
        hashTagGroups.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CaptionsData captionsData = (CaptionsData) it.next();
            List<String> captions = captionsData.getCaptions();
            // Null and empty lists are both skipped, so no group ever holds empty data.
            if (captions != null && !captions.isEmpty()) {
                // A null group name throws in the constructor and stops the load partway, after
                // the lists were already cleared.
                captionGroups.add(new CaptionGroup(captionsData.getGroup(), captionsData.getCaptions()));
            }
            List<String> hashTags = captionsData.getHashTags();
            if (hashTags != null && !hashTags.isEmpty()) {
                hashTagGroups.add(new HashTagGroup(captionsData.getGroup(), captionsData.getHashTags()));
            }
        }
    }

    /**
     * Pairs a group name with its captions. equals and hashCode both use both fields.
     */
    public static final class CaptionGroup {

        public final String group;

        public final List<String> data;

        public CaptionGroup(String group, List<String> data) {
            Intrinsics.checkNotNullParameter(group, "group");
            Intrinsics.checkNotNullParameter(data, "data");
            this.group = group;
            this.data = data;
        }

        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof CaptionGroup) && Intrinsics.areEqual(this.group, ((CaptionGroup) other).group) && Intrinsics.areEqual(this.data, ((CaptionGroup) other).data);
            }
            return true;
        }

        public int hashCode() {
            String str = this.group;
            // Group hash times 31 plus the list hash. The null checks never fire because the
            // constructor rejects nulls.
            int hash = (str != null ? str.hashCode() : 0) * 31;
            List<String> list = this.data;
            return hash + (list != null ? list.hashCode() : 0);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Captions(group=");
            builder.append(this.group);
            builder.append(", data=");
            builder.append(this.data);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Same shape as CaptionGroup but for hashtags. Only the toString label differs.
     */
    public static final class HashTagGroup {

        public final String group;

        public final List<String> data;

        public HashTagGroup(String group, List<String> data) {
            Intrinsics.checkNotNullParameter(group, "group");
            Intrinsics.checkNotNullParameter(data, "data");
            this.group = group;
            this.data = data;
        }

        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof HashTagGroup) && Intrinsics.areEqual(this.group, ((HashTagGroup) other).group) && Intrinsics.areEqual(this.data, ((HashTagGroup) other).data);
            }
            return true;
        }

        public int hashCode() {
            String str = this.group;
            // Same 31-multiplier combination as CaptionGroup.hashCode.
            int hash = (str != null ? str.hashCode() : 0) * 31;
            List<String> list = this.data;
            return hash + (list != null ? list.hashCode() : 0);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("HashTags(group=");
            builder.append(this.group);
            builder.append(", data=");
            builder.append(this.data);
            builder.append(")");
            return builder.toString();
        }
    }
}

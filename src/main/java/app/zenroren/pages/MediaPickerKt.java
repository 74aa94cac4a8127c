/*
 * Turns a media-picker result Intent into a list of content URIs whose MIME type is an image or
 * video. isPickResult screens the activity result, and getMediaFromIntent gathers URIs from the
 * clip data or the single data URI. Each SelectedMedia asks the app's ContentResolver for its type
 * on every check.
 */
package app.zenroren.pages;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.dalnera.zenroren.PlannerApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPickerKt {

    public static final class SelectedMedia {
        
        /**
         * Always null as constructed here; isVideoContent reports the kind from the resolver
         * instead.
         */
        public final Boolean isVideo;

        /**
         * True for MIME types that start with image or video; an unknown type, where getType
         * returns null, counts as not media.
         */
        public final boolean isMedia() {
            String type = PlannerApp.Accessors.getApp().getContentResolver().getType(this.uri);
            if (type == null) {
                return false;
            }
            Intrinsics.checkNotNullExpressionValue(type, "PlannerApp.getApp().cont\u2026Type(uri) ?: return false");
            if (type.startsWith("video") || type.startsWith("image")) {
                return true;
            }
            return false;
        }

        /**
         * Queries the resolver again instead of caching, so the answer follows the provider's
         * current type for the URI.
         */
        public final boolean isVideoContent() {
            String type = PlannerApp.Accessors.getApp().getContentResolver().getType(this.uri);
            if (type == null) {
                return false;
            }
            Intrinsics.checkNotNullExpressionValue(type, "PlannerApp.getApp().cont\u2026Type(uri) ?: return false");
            return type.startsWith("video");
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof SelectedMedia) && Intrinsics.areEqual(this.uri, ((SelectedMedia) obj).uri) && Intrinsics.areEqual(this.isVideo, ((SelectedMedia) obj).isVideo);
            }
            return true;
        }

        /**
         * Hash of uri times 31 plus the isVideo hash, with 0 for null, matching equals over the
         * same two fields.
         */
        public int hashCode() {
            Uri uri = this.uri;
            int i = 0;
            int hashCode = (uri != null ? uri.hashCode() : 0) * 31;
            Boolean bool = this.isVideo;
            if (bool != null) {
                i = bool.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            StringBuilder D = new StringBuilder("Media(uri=");
            D.append(this.uri);
            D.append(", isVideo=");
            D.append(this.isVideo);
            D.append(")");
            return D.toString();
        }

        public SelectedMedia(Uri uri, Boolean bool, int i) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            boolean z = (i & 2) != 0;
            this.uri = uri;
            this.isVideo = null;
        }

        
        public final Uri uri;


    }

    
    /**
     * Accepts only request code 111 or 222, together with result code -1 (Activity.RESULT_OK) and
     * a non-null Intent.
     */
    public static final boolean isPickResult(int i, int i2, Intent intent) {
        return (i == 111 || i == 222) && i2 == -1 && intent != null;
    }

    
    public static final List<SelectedMedia> getMediaFromIntent(Intent intent) {
        ArrayList arrayList = new ArrayList();
        if (intent == null) {
            return arrayList;
        }
        // With neither data nor clip data the list stays empty; when both are present, clip data
        // wins and data is ignored.
        if (!(intent.getData() == null && intent.getClipData() == null)) {
            if (intent.getClipData() != null) {
                ClipData clipData = intent.getClipData();
                Intrinsics.checkNotNull(clipData);
                Intrinsics.checkNotNullExpressionValue(clipData, "data.clipData!!");
                int itemCount = clipData.getItemCount();
                // Items whose URI is null are skipped, so the list can be shorter than
                // getItemCount.
                for (int i = 0; i < itemCount; i++) {
                    ClipData clipData2 = intent.getClipData();
                    if (clipData2 != null) {
                        ClipData.Item itemAt = clipData2.getItemAt(i);
                        if (itemAt != null) {
                            Uri uri = itemAt.getUri();
                            if (uri != null) {
                                arrayList.add(new SelectedMedia(uri, null, 2));
                            }
                        }
                    }
                }
            } else if (intent.getData() != null) {
                Uri data = intent.getData();
                Intrinsics.checkNotNull(data);
                Intrinsics.checkNotNullExpressionValue(data, "data.data!!");
                arrayList.add(new SelectedMedia(data, null, 2));
            }
        }
        // Keeps only entries whose resolver type is an image or video, in the order they were
        // picked.
        Iterable iterable = arrayList;
        ArrayList arrayList2 = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            SelectedMedia t = (SelectedMedia) it.next();
            if (t.isMedia()) {
                arrayList2.add(t);
            }
        }
        return arrayList2;
    }
}

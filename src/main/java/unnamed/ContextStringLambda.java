/*
 * Supplies a two-argument Kotlin function from a Context and a String to an upload notification
 * config, as two shared instances. Both variants check that neither argument is null and then
 * return the same PostUploader.UPLOAD_STATE value whatever the arguments hold, so the two
 * instances give the same result. Any variant other than 0 or 1 throws NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.zenroren.upload.PostUploader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import net.gotev.uploadservice.data.UploadNotificationConfig;

public final class ContextStringLambda extends Lambda<UploadNotificationConfig> implements Function2<Context, String, UploadNotificationConfig> {
    public static final ContextStringLambda DEFAULT_INSTANCE = new ContextStringLambda(0);
    public static final ContextStringLambda ALTERNATE_INSTANCE = new ContextStringLambda(1);
    public final int variant;

    public ContextStringLambda(int arg) {
        // Arity 2 tells the Kotlin Lambda base that invoke takes two parameters.
        super(2);
        this.variant = arg;
    }

    @Override
    public final UploadNotificationConfig invoke(Context context, String string) {
        switch (this.variant) {
            case 0:
                // Throws NullPointerException naming the parameter if context is null, and the
                // string is checked the same way next.
                Intrinsics.checkNotNullParameter((Context) context, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter((String) string, "<anonymous parameter 1>");
                PostUploader uploader = PostUploader.INSTANCE;
                // Returns the config held in a static field of PostUploader, so every call gets
                // that same object.
                return PostUploader.UPLOAD_STATE;
            case 1:
                Intrinsics.checkNotNullParameter((Context) context, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter((String) string, "<anonymous parameter 1>");
                PostUploader uploaderInstance = PostUploader.INSTANCE;
                return PostUploader.UPLOAD_STATE;
            default:
                throw null;
        }
    }


}

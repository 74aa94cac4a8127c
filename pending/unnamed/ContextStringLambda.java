package unnamed;

import android.content.Context;

import app.zenroren.upload.PostUploader;

/**
 * Both inputs are checked and then ignored. Both shared instances return
 * PostUploader.UPLOAD_STATE, so every caller gets that same object whatever context or string it
 * passes.
 */
public final class ContextStringLambda extends r0.r.c.k implements r0.r.b.p<Context, String, u0.a.a.h.i> {
    public static final ContextStringLambda DEFAULT_INSTANCE = new ContextStringLambda(0);
    public static final ContextStringLambda ALTERNATE_INSTANCE = new ContextStringLambda(1);
    public final int variant;

    public ContextStringLambda(int arg) {
        super(2);
        this.variant = arg;
    }

    @Override
    public final Object d(Object context, Object string) {
        switch (this.variant) {
            case 0:
                r0.r.c.j.e((Context) context, "<anonymous parameter 0>");
                r0.r.c.j.e((String) string, "<anonymous parameter 1>");
                PostUploader uploader = PostUploader.INSTANCE;
                return PostUploader.UPLOAD_STATE;
            case 1:
                r0.r.c.j.e((Context) context, "<anonymous parameter 0>");
                r0.r.c.j.e((String) string, "<anonymous parameter 1>");
                PostUploader uploaderInstance = PostUploader.INSTANCE;
                return PostUploader.UPLOAD_STATE;
            default:
                // Only variants 0 and 1 exist. Any other value throws NullPointerException.
                throw null;
        }
    }


}

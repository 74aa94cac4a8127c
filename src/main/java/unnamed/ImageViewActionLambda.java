package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import android.widget.ImageView;

/**
 * Both variants do the same thing. They check the ImageView argument, then call invoke() on the target,
 * which must be a Function0.
 */
public final class ImageViewActionLambda extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final int variant;

    public ImageViewActionLambda(int arg, Object o) {
        super(1);
        this.variant = arg;
        this.target = o;
    }

    public final Object target;

    @Override
    public final Unit invoke(ImageView view) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "it");
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(view, "it");
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                // Only variants 0 and 1 exist. Any other value throws NullPointerException.
                throw null;
        }
    }
}

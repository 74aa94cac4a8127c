/*
 * A Kotlin one-argument callback that takes the tapped TextView and switches a date picker's
 * layout manager between views: variant 0 shows the year list and variant 1 shows the calendar.
 * The TextView is only null-checked. The selector given at construction must be a
 * DatePickerLayoutManager, and other variants throw NullPointerException.
 */
package unnamed;

import com.afollestad.date.managers.DatePickerLayoutManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import android.widget.TextView;

public final class ViewModeClickLambda extends Lambda<Unit> implements Function1<TextView, Unit> {
    public final int variant;

    public ViewModeClickLambda(int arg, Object obj) {
        // Arity 1 matches invoke's single TextView parameter.
        super(1);
        this.variant = arg;
        this.selector = obj;
    }

    public final Object selector;

    @Override
    public final Unit invoke(TextView view) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "it");
                ((DatePickerLayoutManager) this.selector).setMode(DatePickerLayoutManager.Mode.YEAR_LIST);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(view, "it");
                ((DatePickerLayoutManager) this.selector).setMode(DatePickerLayoutManager.Mode.CALENDAR);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}

/*
 * Carries a Calendar through Android's view state saving: a view builds it from its current
 * Calendar and the parent state, the framework writes it into a Parcel, and CREATOR rebuilds it
 * from that Parcel. The parent state is written and read first, then the Calendar as a
 * Serializable, so both sides must keep that order.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.io.Serializable;
import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarSavedState extends View.BaseSavedState {
    public static final CalendarSavedStateCreator CREATOR = new CalendarSavedStateCreator(null);
    public Calendar calendar;

    public static final class CalendarSavedStateCreator implements Parcelable.Creator {
        public CalendarSavedStateCreator(DefaultConstructorMarker marker) {
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new CalendarSavedState(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            return new CalendarSavedState[i];
        }
    }

    @Override // android.view.View.BaseSavedState, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public CalendarSavedState(Calendar calendar2, Parcelable source) {
        super(source);
        this.calendar = calendar2;
    }

    public CalendarSavedState(Parcel source) {
        super(source);
        Intrinsics.checkParameterIsNotNull(source, "source");
        Serializable readSerializable = source.readSerializable();
        // Any deserialized value that is not a Calendar, including null, leaves calendar null
        // instead of throwing a ClassCastException.
        this.calendar = (Calendar) (readSerializable instanceof Calendar ? readSerializable : null);
    }

    @Override // android.view.View.BaseSavedState, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        super.writeToParcel(parcel, i);
        // Must come after super.writeToParcel, because the Parcel constructor calls super(source)
        // before readSerializable.
        parcel.writeSerializable(this.calendar);
    }
}

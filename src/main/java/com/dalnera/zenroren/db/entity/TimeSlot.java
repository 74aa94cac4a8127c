package com.dalnera.zenroren.db.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.Objects;

@Keep
public class TimeSlot {
    @SerializedName("id")
    public String id; // Unique identifier for the time slot
    @SerializedName("hour")
    public int hour; // Hour of the time
    @SerializedName("minute")
    public int minute; // Minute of the time

    // Constructs a new TimeSlot instance with the given ID, hour, and minute
    public TimeSlot(String id, int hour,int minute){
        this.id = id;
        this.hour = hour;
        this.minute = minute;

    }
    // Checks if this TimeSlot is equal to the given object, based on the unique ID
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeSlot timeSlot = (TimeSlot) o;
        // Equality uses only id, so slots with the same id but different hour or minute are equal.
        // This instance's id must not be null.
        return id.equals(timeSlot.id);
    }
    // Returns the hour, formatted as a 2-digit string (e.g. "08")
    public String getDisplayHour() {
        // Values of 100 or more keep all their digits, since %02d only pads short numbers.
        return String.format(Locale.getDefault(), "%02d", hour);
    }
    // Returns the minute, formatted as a 2-digit string (e.g. "30" for half past the hour)
    public String getDisplayMinute() {
        return String.format(Locale.getDefault(), "%02d", minute);
    }
    // Returns the hash code for this TimeSlot, based on the unique ID
    @Override
    public int hashCode() {
        // Hashes only id, to match equals.
        return Objects.hash(id);
    }

}

/*
 * A date validator for the Material date picker that accepts only moments strictly before a stored
 * time in milliseconds. It is parcelable so the picker can save and restore it: the time is
 * written as one long, and CREATOR reads it back. The companion builds one from a given time or
 * from the current time.
 */
package app.core.optional;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedDay implements CalendarConstraints.DateValidator {
  public final long millis;

  public SelectedDay(long millis) {
    this.millis = millis;
  }

  public SelectedDay(long millis, DefaultConstructorMarker defaultConstructorMarker) {
    this(millis);
  }

  // Only dates before the stored moment are valid
  @Override
  public boolean isValid(long date) {
    // Strict comparison: with millis 1000, a date of 999 is valid and 1000 is not.
    return date < this.millis;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "dest");
    // Must stay in step with createFromParcel, which reads this single long back.
    parcel.writeLong(this.millis);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SelectedDay)) {
      return false;
    }
    return this.millis == ((SelectedDay) obj).millis;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(this.millis);
  }

  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public final SelectedDay fromMillis(long millis) {
      return new SelectedDay(millis,null);
    }

    public final SelectedDay today() {
      // Uses the current moment, not the start of the day, so the exact time of this call becomes
      // the boundary.
      return fromMillis(Calendar.getInstance().getTimeInMillis());
    }
  }

  public static final Parcelable.Creator<SelectedDay> CREATOR = new Parcelable.Creator<SelectedDay>() {

    @Override
    public SelectedDay createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter((Object) parcel, "source");
      return new SelectedDay(parcel.readLong(), (DefaultConstructorMarker) null);
    }

    @Override
    public SelectedDay[] newArray(int size) {
      return new SelectedDay[size];
    }
  };
}

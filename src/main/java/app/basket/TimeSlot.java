/*
 * Describes a numbered time window by start and end Calendar values, and passes it between Android
 * components as a Parcelable. It writes start, end and id in that order and reads them back the
 * same way. Two shared slots, firstSlot and secondSlot, are built when the class initializes and
 * are reached through the Companion getters.
 */
package app.basket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeSlot implements Parcelable {

	public final Calendar start;

	public final Calendar end;

	public final int id;

	public static final Companion Companion = new Companion(null);

	public static final TimeSlot firstSlot;

	public static final TimeSlot secondSlot;

	public static final Parcelable.Creator<TimeSlot> CREATOR = new TimeSlotCreator();

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final TimeSlot getFirstSlot() {
			return TimeSlot.access$getFirstSlot$cp();
		}

		public final TimeSlot getSecondSlot() {
			return TimeSlot.access$getSecondSlot$cp();
		}
	}

	public static final class TimeSlotCreator implements Parcelable.Creator<TimeSlot> {

		@Override
		public TimeSlot createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Both calendars come back as Serializables; a null one makes the constructor's checks
			// throw.
			return new TimeSlot((Calendar) parcel.readSerializable(), (Calendar) parcel.readSerializable(), parcel.readInt());
		}

		@Override
		public TimeSlot[] newArray(int size) {
			return new TimeSlot[size];
		}
	}

	static {
		// Each Calendar.getInstance call returns a new calendar set to the current time in the
		// default time zone and locale. So the start and end of both shared slots hold the moment
		// the class initialized, with ids 1 and 2.
		Calendar calendar = Calendar.getInstance();
		Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
		Calendar calendar2 = Calendar.getInstance();
		Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance()");
		firstSlot = new TimeSlot(calendar, calendar2, 1);
		Calendar calendar3 = Calendar.getInstance();
		Intrinsics.checkNotNullExpressionValue(calendar3, "getInstance()");
		Calendar calendar4 = Calendar.getInstance();
		Intrinsics.checkNotNullExpressionValue(calendar4, "getInstance()");
		secondSlot = new TimeSlot(calendar3, calendar4, 2);
	}

	/**
	 * start and end are stored as given, with no check that start comes before end.
	 */
	public TimeSlot(Calendar start, Calendar end, int id) {
		Intrinsics.checkNotNullParameter(start, "start");
		Intrinsics.checkNotNullParameter(end, "end");
		this.start = start;
		this.end = end;
		this.id = id;
	}

	// Bit 4 of mask makes id fall back to 0.
	public TimeSlot(Calendar start, Calendar end, int id, int mask, DefaultConstructorMarker marker) {
		this(start, end, (mask & 4) != 0 ? 0 : id);
	}

	public static final TimeSlot access$getFirstSlot$cp() {
		return firstSlot;
	}

	public static final TimeSlot access$getSecondSlot$cp() {
		return secondSlot;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * getEnd and getStart return the stored Calendar itself; Calendar is mutable, so changing it
	 * alters this slot's equals and hashCode, including for the shared slots.
	 */
	public final Calendar getEnd() {
		return this.end;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof TimeSlot)) {
			return false;
		}
		TimeSlot timeSlot = (TimeSlot) object;
		// Calendar.equals compares the time and the calendar settings, such as time zone, so slots
		// at the same instant in different zones are unequal.
		return Intrinsics.areEqual(this.start, timeSlot.start) && Intrinsics.areEqual(this.end, timeSlot.end) && this.id == timeSlot.id;
	}

	public final Calendar getStart() {
		return this.start;
	}

	@Override
	public int hashCode() {
		return (((this.start.hashCode() * 31) + this.end.hashCode()) * 31) + Integer.hashCode(this.id);
	}

	@Override
	public String toString() {
		return "TimeSlot(start=" + this.start + ", end=" + this.end + ", id=" + this.id + ')';
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeSerializable(this.start);
		out.writeSerializable(this.end);
		out.writeInt(this.id);
	}
}

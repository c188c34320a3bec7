/*
 * A parcelable outcome that is either a Failure carrying a non-null message or the stateless Done
 * singleton. Each variant writes itself to a Parcel and supplies a CREATOR that reads back the
 * same layout, so writer and reader must stay in step: Failure uses one string, Done one int.
 */
package app.menu.product;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public interface Result extends Parcelable {

    final class Failure implements Result {

        public final String message;

        public Failure(String message) {
            Intrinsics.checkNotNullParameter((Object) message, "message");
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter((Object) parcel, "out");
            parcel.writeString(this.message);
        }

        public static final class FailureCreator implements Parcelable.Creator<Failure> {
            @Override
            public final Failure createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter((Object) parcel, "parcel");
                // readString can return null, which the Failure constructor rejects with an
                // exception.
                return new Failure(parcel.readString());
            }

            @Override
            public final Failure[] newArray(int i) {
                return new Failure[i];
            }
        }

        public static final Parcelable.Creator<Failure> CREATOR = new FailureCreator();
    }

    final class Done implements Result {
        public static final Parcelable.Creator<Done> CREATOR = new DoneCreator();


        public static final Done INSTANCE = new Done();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter((Object) parcel, "out");
            // Done has no state; it writes one int, which DoneCreator reads and discards so the
            // parcel position stays aligned.
            parcel.writeInt(1);
        }

        public static final class DoneCreator implements Parcelable.Creator<Done> {
            @Override
            public final Done createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter((Object) parcel, "parcel");
                // Returns the shared INSTANCE rather than a new object, so an unparcelled Done is
                // identical to Done.INSTANCE.
                parcel.readInt();
                return Done.INSTANCE;
            }

            @Override
            public final Done[] newArray(int i) {
                return new Done[i];
            }
        }
    }
}

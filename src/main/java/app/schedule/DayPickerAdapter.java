/*
 * RecyclerView adapter for a list of selectable days. Each TimeSlotDay wraps a Calendar and has
 * value equality. A single shared ASAP instance, created when the class first loads, marks the
 * entry that shows the ASAP text instead of a relative day label. Holders are built through
 * DayBindingInflater and get their text colours once at creation. Each bind sets a click listener
 * that passes the row's model to onDayPicked.
 */
package app.schedule;

import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.TimeSlotItemBinding;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.theporter.app.R;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import app.ui.theme.TemplatedUiStyler;
import app.util2.DateFormatter;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DayPickerAdapter extends BaseAdapter<DayPickerAdapter.TimeSlotDay, DayPickerAdapter.DayViewHolder> {

    public final TemplatedUiStyler uiDecorator;
    public final Function1<TimeSlotDay, Unit> onDayPicked;

    public DayPickerAdapter(TemplatedUiStyler uiDecorator, Function1<? super TimeSlotDay, Unit> onDayPicked) {
        super(null, 1, null);
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        Intrinsics.checkNotNullParameter(onDayPicked, "onDayPicked");
        this.uiDecorator = uiDecorator;
        this.onDayPicked = (Function1<TimeSlotDay, Unit>) onDayPicked;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the day's Calendar hash, so two days with equal Calendars get the same
        // id.
        return getItemAt(position).hashCode();
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final TimeSlotDay model = getItemAt(position);

        // now initialize data
        if (Intrinsics.areEqual(model, TimeSlotDay.Companion.getAsapSlot())) {
            holder.getTitleView().setText(holder.itemView.getResources().getString(R.string.preorder_timeslot_asap));
        } else {
            // mask 4: the third argument takes its default value
            holder.getTitleView().setText(DateFormatter.formatRelativeDay$default(
                model.getDay(),
                holder.itemView.getResources(),
                false,
                4,
                null
            ));
        }

        // The listener is replaced on every bind, so a recycled holder reports the model of its
        // current position, not a stale one.
        holder.itemView.setOnClickListener(v -> onDayPicked.invoke(model));
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DayViewHolder holder = new DayViewHolder(parent);
        // Colours are applied once per holder, not on each bind.
        uiDecorator.applyTextColors(holder.getTitleView());
        return holder;
    }

    public static final class DayViewHolder extends BaseViewHolderBinding<TimeSlotItemBinding> {

        public final TextView titleView;

        public DayViewHolder(ViewGroup parent) {
            super(parent, DayBindingInflater.INSTANCE);
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The title view is looked up once from the binding and kept for every later bind.
            DefaultFontTextView defaultFontTextView = getBinding().textView;
            Intrinsics.checkNotNullExpressionValue(defaultFontTextView, "binding.titleTv");
            titleView = defaultFontTextView;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * Value type for one day entry. equals and hashCode both go only through the wrapped Calendar.
     */
    public static final class TimeSlotDay {

        public final Calendar day;
        public static final TimeSlotDay asapSlot;
        public static final Companion Companion = new Companion(null);

        public TimeSlotDay(Calendar day) {
            Intrinsics.checkNotNullParameter(day, "day");
            this.day = day;
        }

        public final Calendar getDay() {
            return day;
        }

        static {
            // Runs once, when the class is first used, so the ASAP slot holds that moment's time
            // and is never updated.
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
            asapSlot = new TimeSlotDay(instance);
        }

        public static final TimeSlotDay getAsapSlot() {
            return asapSlot;
        }

        @Override
        public String toString() {
            return "TimeSlotDay(day=" + day + ")";
        }

        @Override
        public int hashCode() {
            Calendar calendar = day;
            return calendar != null? calendar.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            // Same reference is equal; otherwise the other object must be a TimeSlotDay with an
            // equal Calendar.
            if (this != other) {
                if (other instanceof TimeSlotDay) {
                    TimeSlotDay timeSlotDay = (TimeSlotDay) other;
                    if (Intrinsics.areEqual(day, timeSlotDay.day)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public static final class Companion {
            public Companion() {
            }

            /**
             * Returns the same shared instance as the static getter.
             */
            public final TimeSlotDay getAsapSlot() {
                return TimeSlotDay.asapSlot;
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

    }
}

/*
 * RecyclerView adapter for a list of selectable time slots. The slot equal to TimeSlot's shared
 * first slot shows a time-until-ready text built from the settings and stepMinutes. Every other
 * slot shows its start to end range. Holders get their text colours once at creation, and each
 * bind sets a click listener that passes the bound slot to onTimePicked.
 */
package app.schedule;

import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.TimeSlotItemBinding;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

import adapters.BaseAdapter;
import adapters.BaseViewHolderBinding;
import app.basket.PreorderUtils;
import app.basket.TimeSlot;
import app.core.TenantSettingsRepository;
import app.ui.theme.TemplatedUiStyler;
import app.util2.DateFormatter;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TimePickerAdapter extends BaseAdapter<TimeSlot, TimePickerAdapter.TimeViewHolder> {

    public final TemplatedUiStyler uiDecorator;
    public final TenantSettingsRepository configDataManager;
    /**
     * Used only to build the label of the first slot.
     */
    public final int stepMinutes;
    public final Function1<TimeSlot, Unit> onTimePicked;
    public TimePickerAdapter(
            TemplatedUiStyler uiDecorator,
            TenantSettingsRepository configDataManager,
            int stepMinutes,
            Function1<? super TimeSlot, Unit> onTimePicked
    ) {
        super(null, 1, null);

        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(onTimePicked, "onTimePicked");
        this.uiDecorator = uiDecorator;
        this.configDataManager = configDataManager;
        this.stepMinutes = stepMinutes;
        this.onTimePicked = (Function1<TimeSlot, Unit>) onTimePicked;
    }


    @Override
    public long getItemId(int position) {
        // The id comes from the slot's own hashCode.
        return getItemAt(position).hashCode();
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final TimeSlot model = getItemAt(position);

        // now initialize data
        if (Intrinsics.areEqual(model, TimeSlot.Companion.getFirstSlot())) {
            holder.getTitleView().setText(PreorderUtils.instance.formatTimeUntilReady(
                    holder.itemView.getResources(),
                    configDataManager,
                    stepMinutes
                )
            );
        } else {
            // The start and end Calendars are turned into Dates through their millisecond values
            // before formatting.
            holder.getTitleView().setText(DateFormatter.instance.formatTimeRange(
                    new Date(model.getStart().getTimeInMillis()),
                    new Date(model.getEnd().getTimeInMillis()),
                    false,
                    holder.itemView.getResources()
            ));
        }

        // Replaced on every bind, so a recycled holder reports its current slot.
        holder.itemView.setOnClickListener(v -> onTimePicked.invoke(model));
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TimeViewHolder holder = new TimeViewHolder(parent);
        // Styling happens once per holder, not on each bind.
        uiDecorator.applyTextColors(holder.getTitleView());
        return holder;
    }

    public static final class TimeViewHolder extends BaseViewHolderBinding<TimeSlotItemBinding> {

        public final TextView titleView;

        public TimeViewHolder(ViewGroup parent) {
            // The row binding comes from TimeBindingInflater, and its text view is kept as the
            // title.
            super(parent, TimeBindingInflater.INSTANCE);
            Intrinsics.checkNotNullParameter(parent, "parent");
            DefaultFontTextView defaultFontTextView = getBinding().textView;
            Intrinsics.checkNotNullExpressionValue(defaultFontTextView, "binding.titleTv");
            titleView = defaultFontTextView;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }
}

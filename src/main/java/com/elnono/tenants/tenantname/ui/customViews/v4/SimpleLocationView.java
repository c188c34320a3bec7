/*
 * Card that shows the nearest location's name and distance in two animated ticker views, with a
 * label. onFinishInflate looks up the three child views and setEventBus stores the bus and shows
 * placeholders. Attaching then registers with the bus, so each location-list event shows the first
 * location in the list. setEventBus and setTextColor both need inflation to have run, and
 * attaching needs setEventBus; otherwise an uninitialized-property exception is thrown.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;
import com.dorvono.peppersdk.model.locations.Location;
import com.theporter.app.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

import events.Events;
import app.util2.LocationHelper;

import eventbus.EventBus;
import eventbus.Subscribe;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

 /**
 * simple location view
 */
public final class SimpleLocationView extends MaterialCardView{

    public TextView labelView;
    public TickerView locationNameView;
    public TickerView distanceView;
    public EventBus eventBus;
    /**
     * Keeps register and unregister paired across repeated attach and detach.
     */
    public boolean registered;


    public final void setEventBus(EventBus eventBus) {
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        this.eventBus = eventBus;
        // Resets both tickers to dash placeholders until the first location event arrives; this
        // needs onFinishInflate to have run already.
        this.setLocation(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard stops a second registration if attach runs again while the view is still
        // registered.
        if (!this.registered) {
            EventBus bus = this.eventBus;
            if (bus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventBus");
            }

            bus.register(this);
            this.registered = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a view that registered unregisters, so a detach with no earlier attach does not
        // touch the bus.
        if (this.registered) {
            EventBus bus = this.eventBus;
            if (bus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventBus");
            }

            bus.unregister(this);
            this.registered = false;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Each lookup throws at once if the layout lacks the id, so all three fields are non-null
        // after this method.
        View view = this.findViewById(R.id.labelTv);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.labelTv)");
        this.labelView = (TextView)view;
        view = this.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.title)");
        this.locationNameView = (TickerView)view;
        view = this.findViewById(R.id.distanceTv);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.distanceTv)");
        this.distanceView = (TickerView)view;
        TickerView tickerView = this.locationNameView;
        if (tickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationNameTv");
        }

        // Both tickers get the same character list, a dash plus letters and digits.
        tickerView.setCharacterLists("-abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
        tickerView = this.distanceView;
        if (tickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceTv");
        }

        tickerView.setCharacterLists("-abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
    }

    @Subscribe
    public final void onNearbyLocationsUpdated(Events.LocationsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Collection locations = event.locations;
        // Only the first location in the list's order is shown; a null or empty list leaves the
        // current text.
        if (locations != null && !locations.isEmpty()) {
            setLocation(event.locations.get(0));
        }

    }

    public final void setLocation(Location location) {
        // With no location, the name shows "--------" and the distance shows "--.-".
        if (location == null) {
            TickerView tickerView = this.locationNameView;
            if (tickerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationNameTv");
            }

            tickerView.setText("--------");
            tickerView = this.distanceView;
            if (tickerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("distanceTv");
            }

            tickerView.setText("--.-");
        } else {
            TickerView nameView = this.locationNameView;
            if (nameView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationNameTv");
            }

            nameView.setText(location.getTitle());
            TickerView distanceTextView = this.distanceView;
            if (distanceTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("distanceTv");
            }

            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Locale locale = Locale.getDefault();
            Object[] args = new Object[2];
            LocationHelper locationHelper = LocationHelper.INSTANCE;
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // This value fills %.1f, so it must be a floating-point number; otherwise
            // String.format throws IllegalFormatConversionException.
            args[0] = locationHelper.formatLocationDistance(context, location);
            // The unit string comes from resources and is appended right after the number with no
            // space.
            args[1] = this.getResources().getString(R.string.region_distanceUnit);
            // The distance is shown to one decimal, as the "--.-" placeholder, and followed by the
            // unit string, e.g. 2.4 and "mi" give "2.4mi".
            String distanceText = String.format(locale, "%.1f%s", Arrays.copyOf(args, 2));
            Intrinsics.checkNotNullExpressionValue(distanceText, "format(locale, format, *args)");
            distanceTextView.setText(distanceText);
        }

    }

    @Override
    public void setBackgroundColor(int color) {
        // The plain view color call is sent to the card's own background color setter.
        this.setCardBackgroundColor(color);
    }

    /**
     * Applies one color to the label, name and distance views; it throws if called before
     * inflation.
     */
    public final void setTextColor(int color) {
        TextView labelTextView = this.labelView;
        if (labelTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelTv");
        }

        labelTextView.setTextColor(color);
        TickerView locationNameTextView = this.locationNameView;
        if (locationNameTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationNameTv");
        }

        locationNameTextView.setTextColor(color);
        TickerView distanceTextView = this.distanceView;
        if (distanceTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceTv");
        }

        distanceTextView.setTextColor(color);
    }

    public SimpleLocationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

}

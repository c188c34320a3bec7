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

import eventbus.b_2;
import eventbus.h_2;

import kk.m0_2;
import kk.r_2;

 /**
 * simple location view
 */
public final class SimpleLocationView extends MaterialCardView{

    public TextView labelView;
    public TickerView locationNameView;
    public TickerView distanceView;
    public b_2 eventBus;
    public boolean registered;


    public final void setEventBus(b_2 eventBus) {
        r_2.h(eventBus, "eventBus");
        this.eventBus = eventBus;
        // Resets both ticker fields to their dash placeholders until a location arrives.
        this.setLocation(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // registered prevents registering twice when the view is attached again.
        if (!this.registered) {
            b_2 bus = this.eventBus;
            if (bus == null) {
                r_2.y("eventBus");
            }

            // If setEventBus was never called, attaching fails here.
            bus.j(this);
            this.registered = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.registered) {
            b_2 bus = this.eventBus;
            if (bus == null) {
                r_2.y("eventBus");
            }

            bus.l(this);
            this.registered = false;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View view = this.findViewById(R.id.labelTv);
        r_2.g(view, "findViewById(R.id.labelTv)");
        this.labelView = (TextView)view;
        view = this.findViewById(R.id.title);
        r_2.g(view, "findViewById(R.id.title)");
        this.locationNameView = (TickerView)view;
        view = this.findViewById(R.id.distanceTv);
        r_2.g(view, "findViewById(R.id.distanceTv)");
        this.distanceView = (TickerView)view;
        TickerView tickerView = this.locationNameView;
        if (tickerView == null) {
            r_2.y("locationNameTv");
        }

        // The ticker animates only between characters in this list. Including '-' lets the dash
        // placeholders scroll into letters and digits.
        tickerView.setCharacterLists("-abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
        tickerView = this.distanceView;
        if (tickerView == null) {
            r_2.y("distanceTv");
        }

        tickerView.setCharacterLists("-abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
    }

    @h_2
    public final void onNearbyLocationsUpdated(Events.LocationsEvent event) {
        r_2.h(event, "event");
        Collection locations = event.locations;
        if (locations != null && !locations.isEmpty()) {
            // Only the first location is shown. A null or empty list keeps the current display.
            setLocation(event.locations.get(0));
        }

    }

    public final void setLocation(Location location) {
        // null shows the placeholders "--------" and "--.-" instead of a name and distance.
        if (location == null) {
            TickerView tickerView = this.locationNameView;
            if (tickerView == null) {
                r_2.y("locationNameTv");
            }

            tickerView.setText("--------");
            tickerView = this.distanceView;
            if (tickerView == null) {
                r_2.y("distanceTv");
            }

            tickerView.setText("--.-");
        } else {
            TickerView nameView = this.locationNameView;
            if (nameView == null) {
                r_2.y("locationNameTv");
            }

            nameView.setText(location.getTitle());
            TickerView distanceTextView = this.distanceView;
            if (distanceTextView == null) {
                r_2.y("distanceTv");
            }

            m0_2 stringCompanion = m0_2.a;
            Locale locale = Locale.getDefault();
            Object[] args = new Object[2];
            LocationHelper locationHelper = LocationHelper.INSTANCE;
            Context context = this.getContext();
            r_2.g(context, "context");
            args[0] = locationHelper.formatLocationDistance(context, location);
            args[1] = this.getResources().getString(R.string.region_distanceUnit);
            // The distance is rounded to a whole number and followed by the unit string, e.g. 2.4
            // and "mi" give "2mi".
            String distanceText = String.format(locale, "%.0f%s", Arrays.copyOf(args, 2));
            r_2.g(distanceText, "format(locale, format, *args)");
            distanceTextView.setText(distanceText);
        }

    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour is routed to the card background, so the card keeps its own background
        // handling.
        this.setCardBackgroundColor(color);
    }

    /**
     * Applies one colour to the label, the name and the distance. All three views must exist, so
     * this is called after inflation.
     */
    public final void setTextColor(int color) {
        TextView labelTextView = this.labelView;
        if (labelTextView == null) {
            r_2.y("labelTv");
        }

        labelTextView.setTextColor(color);
        TickerView locationNameTextView = this.locationNameView;
        if (locationNameTextView == null) {
            r_2.y("locationNameTv");
        }

        locationNameTextView.setTextColor(color);
        TickerView distanceTextView = this.distanceView;
        if (distanceTextView == null) {
            r_2.y("distanceTv");
        }

        distanceTextView.setTextColor(color);
    }

    public SimpleLocationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

}

/*
 * Google map view that forwards its host's lifecycle to the map, draws a marker for each location
 * and moves the camera to a default region or to the user's position. All work that needs the map
 * goes through getMapAsync: it runs at once when googleMap is set, and otherwise queues the
 * callback in pendingCallbacks until onMapReady drains the queue. setup supplies the event bus
 * that onAttachedToWindow registers with, and location-list and user-location events then feed
 * showLocations and updateUserLocation. While a gesture is in progress on the map, touch dispatch
 * asks the parent not to intercept, unless the map's scroll gestures are off.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.maps.model.LatLng;
import com.elnono.tenants.tenantname.ui.customViews.lifecycle_aware.LifecycleAwareViewHelper;
import events.Events;
import app.util2.MarkerFactory;
import app.core.optional.MarkerExtensionsKt;
import app.core.optional.MarkerIcon;
import app.core.optional.ViewUtilsKt;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.view.Module;
import com.dorvono.peppersdk.model.view.ModuleProperties;
import com.dorvono.peppersdk.model.view.Region;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import eventbus.EventBus;
import eventbus.Subscribe;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.Marker;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/**
 * class for map view
 */
public final class MapView extends com.google.android.gms.maps.MapView {

    public static final Companion Companion = new Companion(null);
    /**
     * Long-press handler that is set on the map in onMapReady; it forwards the press to
     * mapClickListener.
     */
    public final GoogleMap.OnMapLongClickListener mapLongClickListener;
    /**
     * True only between a register in onAttachedToWindow and the matching unregister, so detaching
     * never unregisters from a bus this view did not join.
     */
    public boolean registered;
    public EventBus eventBus;
    public View.OnClickListener mapClickListener;
    public final LifecycleAwareViewHelper lifecycleHelper;
    /**
     * Overwritten from the map's scroll-gesture setting in onMapReady. It starts true, so the
     * parent is held off even before the map is ready.
     */
    public boolean parentInterceptEnabled = true;
    /**
     * Null until onMapReady runs; once it is set, getMapAsync calls back directly.
     */
    public GoogleMap googleMap;
    // Callbacks waiting for the map to become ready
    public final List<OnMapReadyCallback> pendingCallbacks = new LinkedList<>();
    /**
     * Marker icons currently on the map, keyed by location; the map is cleared and rebuilt on
     * every non-empty showLocations.
     */
    public final HashMap<Location, MarkerIcon> markers = new HashMap<Location, MarkerIcon>();

    public MapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        final MapView view=this;
        // The helper gets one forwarding action per lifecycle step, each calling the matching map
        // method, and starts listening when the view is attached.
        this.lifecycleHelper = new LifecycleAwareViewHelper(this,
                () -> lifecycleCreate(view),
                () -> lifecycleStart(view),
                () -> lifecycleResume(view),
                () -> lifecyclePause(view),
                () -> lifecycleStop(view),
                () -> lifecycleDestroy(view));
        this.lifecycleHelper.registerOnAttach();
        // Built once here, so the same listener instance is set on the map each time onMapReady
        // runs.
        this.mapLongClickListener = latLng -> onMapLongClicked(view, latLng);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Runs on a ready map. It clears every tracked icon, empties the markers map, then adds one
     * marker per location in list order, so the markers show only the latest list.
     */
    public static final void addLocationMarkers(MapView mapView, List locations, GoogleMap map){
        Intrinsics.checkNotNullParameter(mapView, "this$0");
        Intrinsics.checkNotNullParameter(locations, "$locations");
        Intrinsics.checkNotNullParameter(map, "map");
        for (Map.Entry<Location, MarkerIcon> entry : mapView.markers.entrySet()) {
            entry.getValue().clear();
        }

        mapView.markers.clear();
        Iterator iterator = locations.iterator();

        while(iterator.hasNext()) {
            Object el = iterator.next();
            mapView.addMarker(map, (Location)el);
        }

    }

    /**
     * A long press is reported to the click listener with this view as the source; nothing happens
     * when no listener is set.
     */
    public static final void onMapLongClicked(MapView this$0, LatLng it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        View.OnClickListener listener = this$0.mapClickListener;
        if (listener != null) {
            listener.onClick(this$0);
        }
    }

    public static final void onMapReadyCallback(MapView this$0, GoogleMap it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.onMapReady(it);
    }

    public static final void moveToRegion(Region it, final GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(it, "$it");
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        // The default region is shown at zoom level 12, the same level that moveCameraTo uses.
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(it.getLatitude(), it.getLongitude()), 12F));
    }
    public static final void lifecycleCreate(final MapView this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // No saved-state bundle is passed, so the map always starts fresh.
        this$0.onCreate(null);
    }

    public static final void lifecycleStart(final MapView this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onStart();
    }
    public static final void lifecycleResume(final MapView this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onResume();
    }

    public static final void lifecyclePause(final MapView this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onPause();
    }

    public static final void lifecycleStop(final MapView this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onStop();
    }

    public static final void lifecycleDestroy(final MapView this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onDestroy();
    }

    public void showLocations(List<? extends Location> locations) {
        Intrinsics.checkNotNullParameter(locations, "locations");
        // An empty list returns before anything is cleared, so the markers from the last non-empty
        // list stay on the map.
        if(locations.isEmpty()){
            return;
        }
        final MapView view=this;
        getMapAsync(map->addLocationMarkers(view,locations,map));
    }

    @Subscribe
    public final void onNearbyLocationsUpdated(Events.LocationsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        List<Location> locations = event.locations;
        // A null list is treated as empty, so it also leaves the current markers in place.
        showLocations(locations == null ? CollectionsKt.emptyList() : locations);
    }

    public void updateUserLocation(android.location.Location location) {
        if(location==null){
            return;
        }
        // The coordinates are read now and captured as values by the callback that runs once the
        // map is ready.
        double lat=location.getLatitude();
        double log=location.getLongitude();
        final MapView view=this;
        getMapAsync(map-> moveCameraTo(view,lat,log,map));
    }

    public static final void moveCameraTo(MapView mapView,double lat,double log,GoogleMap map){
        Intrinsics.checkNotNullParameter(mapView, "this$0");
        Intrinsics.checkNotNullParameter(map, "map");
        // A result of 0 is PERMISSION_GRANTED. The my-location layer is turned on only when coarse
        // location is granted, while the camera moves to the point at zoom 12 either way.
        if(androidx.core.content.ContextCompat.checkSelfPermission(mapView.getContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            map.setMyLocationEnabled(true);
        }
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(lat,log), 12.0F));
    }

    @Subscribe
    public final void onUserLocationUpdated(Events.LocationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        updateUserLocation(event.location);
    }

    @Override
    public void getMapAsync(OnMapReadyCallback onMapReadyCallback) {
        Intrinsics.checkNotNullParameter(onMapReadyCallback, "onMapReadyCallback");
        GoogleMap readyMap = this.googleMap;
        // With a ready map, the callback runs synchronously on the caller's thread. Otherwise it
        // is queued and another framework request is made. Each request ends in onMapReady, whose
        // first run drains the whole queue, so later runs find it empty.
        if (readyMap != null) {
            onMapReadyCallback.onMapReady(readyMap);
        } else {
            // Adding to the queue and draining it share the class lock, so no callback is added
            // while onMapReady is iterating.
            synchronized(MapView.class){
                this.pendingCallbacks.add( onMapReadyCallback);
            }
            final MapView view=this;
            super.getMapAsync(map->onMapReadyCallback(view,map));
        }

    }

    /**
     * Either argument may be null. A default region's camera move waits for the map through
     * getMapAsync. The bus is only stored here and is registered on the next attach, so calling
     * setup after attach leaves the view unregistered until it is attached again.
     */
    public final void setup(Module module, EventBus eventBus) {
        if (module != null) {
            ModuleProperties properties = module.getProperties();
            if (properties != null) {
                Region defaultRegion = properties.getDefaultRegion();
                if (defaultRegion != null) {
                    getMapAsync((map)->moveToRegion(defaultRegion,map));
                }
            }
        }

        this.eventBus = eventBus;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus bus = this.eventBus;
        if (bus != null) {
            this.registered = true;
            bus.register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.registered) {
            EventBus bus = this.eventBus;
            if (bus != null) {
                this.registered = false;
                bus.unregister(this);
            }
        }
    }

    // Keeps the parent from intercepting touches while the map is being touched
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // When the map's scroll gestures are off, touches pass through without any request to the
        // parent.
        if (this.parentInterceptEnabled) {
            Integer action;
            if (me != null) {
                action = me.getAction();
            } else {
                action = null;
            }

            // Action 0 is ACTION_DOWN, so the parent is told not to take the gesture. Action 1 is
            // ACTION_UP, so the parent may intercept again. Other actions change nothing.
            if (action != null && action == 0) {
                ViewParent parent = this.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            } else if (action != null && action == 1) {
                ViewParent parent = this.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // The event always goes on to the map, whether or not the parent was told anything.
        return super.dispatchTouchEvent(me);
    }


    /**
     * Stores the map, sets the long-press listener and reads the scroll setting, then runs and
     * removes each queued callback under the class lock. Callbacks from setup, showLocations and
     * updateUserLocation therefore run in the order they were queued.
     */
    public final void onMapReady(final GoogleMap googleMap) {
        synchronized(MapView.class){
            // googleMap is set first, so later calls to getMapAsync() run directly instead of queueing.
            this.googleMap = googleMap;
            googleMap.setOnMapLongClickListener(this.mapLongClickListener);
            // With scroll gestures off this becomes false and dispatchTouchEvent leaves the parent
            // free, so an enclosing scroll container can still scroll over the map.
            this.parentInterceptEnabled = googleMap.getUiSettings().isScrollGesturesEnabled();
            Iterator<OnMapReadyCallback> iterator = this.pendingCallbacks.iterator();

            while (iterator.hasNext()) {
                OnMapReadyCallback cb = iterator.next();
                cb.onMapReady(googleMap);
                // Each callback is removed after it runs, so none runs twice.
                iterator.remove();
            }
            Unit unit = Unit.INSTANCE;

        }
    }

    /**
     * Adds a marker titled with the location's name and records its icon in markers; when the map
     * returns no marker, nothing is recorded.
     */
    public final void addMarker(GoogleMap map, Location location) {

        double lat=location.getLatitude();
        double lng=location.getLongitude();
        Marker marker = map.addMarker(MarkerFactory.INSTANCE.createMarker(this.getContext(), location.getTitle(), lat, lng));
        if (marker != null) {
            MarkerIcon markerIcon = MarkerExtensionsKt.toMarkerIcon(marker);
            String mapPinIconUrl = location.getMapPinIconUrl();

            // A null or whitespace-only pin URL gets the default icon, and any other URL is loaded
            // as an image. Both are sized at 30dp converted to pixels, with the fraction dropped
            // by the int cast.
            if (mapPinIconUrl == null || kotlin.text.StringsKt.isBlank(mapPinIconUrl)) {
                Context context = this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Resources resources = this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                markerIcon.setIcon(context, (int) ViewUtilsKt.dpToPx(30.0F, resources));
            } else {
                String iconUrl = location.getMapPinIconUrl();
                Resources resources = this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                markerIcon.loadImage(iconUrl, (int) ViewUtilsKt.dpToPx(30.0F, resources));
            }

            this.markers.put(location, markerIcon);
        }
    }

}

package dagger.hilt.android.internal.managers;

/**
 * The public face of ActivityRetainedComponentManager's entry point, which is nested in a
 * package-private class: the app's component (app.di2.AppComponent) implements this. Hilt's
 * processor writes the same wrapper into this package; the app carries its generated half by hand.
 */
public interface HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
        extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
}

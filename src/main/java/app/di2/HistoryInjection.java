package app.di2;

/**
 * Injection of the activity history and receipt screens: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here.
 */
public interface HistoryInjection {
    ActivityComponentImpl activityComponent();
}

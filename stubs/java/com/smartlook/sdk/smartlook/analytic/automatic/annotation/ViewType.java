// Stand-in for Smartlook's view types (com.smartlook.recording), which are not served on Maven Central.
package com.smartlook.sdk.smartlook.analytic.automatic.annotation;

public @interface ViewType {
    String ACTIVITY = "activity";
    String FRAGMENT = "fragment";
}
